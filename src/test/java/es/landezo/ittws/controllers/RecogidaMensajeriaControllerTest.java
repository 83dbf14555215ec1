/*
 * Tests RecogidaMensajeriaController.consultarRecogidasMensajeria, which lists closed courier
 * expeditions with their order, centre, agency, sender, customer, weights, logistic containers,
 * envios and whether and when the goods were collected. The setup ties two orders to agencies SEUR
 * and MRW. The tests check the derived fields and then the filters, one at a time and combined.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.RecogidaMensajeria;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class RecogidaMensajeriaControllerTest {

    private final RecogidaMensajeriaController ctl = new RecogidaMensajeriaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Expedicion 1 puts packages S1 and S2 in containers CL1 and CL2, whose envios 7 and 8 are
        // gone and pending. Expedicion 2 is sinControlEnvio, and expedicion 3 is still open.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'Nave')",
                "INSERT INTO AgenciaTransporte(idAgenciaTransporte, razon_social, mensajeria_servicio) VALUES (1, 'Rapido SL', 'SEUR'), (2, 'Lento SL', 'MRW')",
                "INSERT INTO EmpresaRemitente(idEmpresaRemitente, nombre) VALUES (1, 'Tienda web')",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Cliente SA')",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, su_pedido, idEmpresaRemitente, idAgenciaTransporte, idTercero, envio_destinatario) VALUES"
                        + " (10, 'A', 5, 'WEB-1', 1, 1, 40, 'Ana'), (11, 'B', 0, 'WEB-2', 2, 2, 40, 'Luis')",
                "INSERT INTO ImpPedidoCliente(idPedidoSalida, FormaDePago, ImporteTotal) VALUES (10, 'TARJETA', 30)",
                "INSERT INTO Articulo(idArticulo, pesoBruto, volumen) VALUES ('A1', 500, 2000)",
                "INSERT INTO TipoEmbalaje(idTipoEmbalaje, descripcion, peso) VALUES (3, 'Caja', 200)",
                "INSERT INTO Expedicion(idExpedicion, estado, idCentro, idAlmacen, idPedidoSalida, fecha_cierre, tracking, estadoTracking, sinControlEnvio) VALUES"
                        + " (1, 1, 1, 1, 10, '2024-03-01 10:00', 'TRK1', '2', 0), (2, 1, 1, 1, 11, '2024-03-03 10:00', 'TRK2', '10', 1),"
                        + " (3, 0, 1, 1, 10, '2024-03-01 10:00', '', '0', 0)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (1, 'A1', '', 'S1', '', 4), (2, 'A1', '', 'S3', '', 2)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc, idTipoEmbalaje, pesoAgencia, pesofinal) VALUES (1, 'S1', 3, 2.5, 2.2), (1, 'S2', 3, 1.5, 1)",
                "INSERT INTO ContenedorLogistico(idContenedorLogistico, idEnvio) VALUES ('CL1', 7), ('CL2', 8)",
                "INSERT INTO ContenedorLogisticoLineas(idContenedorLogistico, idExpedicion, sscc) VALUES ('CL1', 1, 'S1'), ('CL2', 1, 'S2')",
                "INSERT INTO Envio(idEnvio, idEnvioEstado, fechaSalida) VALUES (7, 1, '2024-03-02 08:00'), (8, 0, NULL)");
    }

    /**
     * Fixes centre 1 and almacen 1, passes only the filters under test, and leaves the rest null.
     */
    private List<RecogidaMensajeria> consultar(String suPedido, int idAgencia, String empresas, String tracking, String formaPago,
            String estadosSga, String servicio, int idEstadoAgencia) {
        return ctl.consultarRecogidasMensajeria(1, 1, null, null, suPedido, idAgencia, empresas, null, null, null, null, tracking,
                formaPago, estadosSga, servicio, idEstadoAgencia, null, null);
    }

    @Test
    void recogidasConPesosContenedoresYEstado() {
        List<RecogidaMensajeria> l = consultar(null, -1, null, null, null, null, null, -1);
        // Open expedicion 3 is left out.
        assertEquals(List.of(1, 2), l.stream().map(RecogidaMensajeria::getIdExpedicion).toList());
        RecogidaMensajeria r = l.get(0);
        // Serie and numero are joined with a slash.
        assertEquals("A/5", r.getSerieNumero());
        assertEquals("WEB-1", r.getPedidoInternet());
        // Here the id and the name are joined by a dot with no space.
        assertEquals("1.Central", r.getNombreCentro());
        assertEquals("1.Nave", r.getNombreAlmacen());
        assertEquals("Rapido SL", r.getNombreAgencia());
        assertEquals("Tienda web", r.getNombreRemitente());
        assertEquals("Preparado", r.getEstadoSGA());
        assertEquals("TARJETA", r.getFormaDePago());
        assertEquals("Cliente SA", r.getNombreTercero());
        // 4 units of 500 g plus two 200 g boxes.
        assertEquals(2.4f, r.getPesoTeorico(), 0.001);
        // 2.4 kg is rounded up to 3.
        assertEquals(3f, r.getPesoTeoricoCeil());
        assertEquals(0.4f, r.getPesoEmbalaje(), 0.001);
        // The agency weights of the two packages add up: 2.5 + 1.5.
        assertEquals(4f, r.getPesoAgencia(), 0.001);
        // The final weights of the packages add up: 2.2 + 1.
        assertEquals(3.2f, r.getPesoReal(), 0.001);
        assertEquals("CL1,CL2", r.getContenedores());
        assertEquals("7,8", r.getEnvios());
        // One of its two envios has not left yet.
        assertFalse(r.isPedidoEnviado());
        // With an envio still pending, there is no collection date.
        assertNull(r.getFechaRecogida());

        // Without envio control an expedicion counts as collected when it closes.
        RecogidaMensajeria sinControl = l.get(1);
        // Numero 0 leaves only the serie.
        assertEquals("B", sinControl.getSerieNumero());
        assertTrue(sinControl.isPedidoEnviado());
        assertEquals(sinControl.getFechaCierre(), sinControl.getFechaRecogida());
        assertEquals("Entregado", sinControl.getEstadoSGA());

        BaseDatos.ejecutar("UPDATE Envio SET idEnvioEstado = 1, fechaSalida = '2024-03-02 09:00' WHERE idEnvio = 8");
        // After envio 8 leaves, agency state 1 returns expedicion 1, now sent, with the latest
        // departure as its collection date.
        RecogidaMensajeria enviado = consultar(null, -1, null, null, null, null, null, 1).get(0);
        assertTrue(enviado.isPedidoEnviado());
        assertEquals(java.sql.Timestamp.valueOf("2024-03-02 09:00:00"), enviado.getFechaRecogida());
    }

    @Test
    void filtrosDelSgaYDelEstadoDeAgencia() {
        // suPedido matches part of the order reference: EB-1 finds WEB-1.
        assertEquals(1, consultar("EB-1", -1, null, null, null, null, null, -1).get(0).getIdExpedicion());
        assertEquals(2, consultar(null, 2, null, null, null, null, null, -1).get(0).getIdExpedicion());
        // All filters at once: sender list, part of the tracking, payment method, SGA states,
        // service and agency state 0, while envio 8 is still pending.
        assertEquals(1, consultar(null, -1, "(1)", "RK1", "TARJETA", "(2)", "SEUR", 0).size());
        // No expedicion has SGA state 3.
        assertTrue(consultar(null, -1, null, null, null, "(3)", null, -1).isEmpty());
        // Agency state 1 with service MRW leaves only expedicion 2, counted as sent.
        assertEquals(List.of(2), consultar(null, -1, null, null, null, null, "MRW", 1).stream().map(RecogidaMensajeria::getIdExpedicion).toList());
        List<RecogidaMensajeria> cerradas = ctl.consultarRecogidasMensajeria(-1, -1, java.sql.Date.valueOf("2024-03-02"), null, null, -1, null,
                null, null, null, null, null, null, null, null, -1, java.sql.Date.valueOf("2024-03-01"), null);
        // With centre and almacen set to -1 and the two dates given, only expedicion 2, closed on
        // 2024-03-03, passes, while expedicion 1 closed on 2024-03-01.
        assertEquals(List.of(2), cerradas.stream().map(RecogidaMensajeria::getIdExpedicion).toList());
    }
}
