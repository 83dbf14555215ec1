/*
 * Tests PrevisionCargaTransporteController, which adds up the load for each transport agency in
 * four groups: closed expeditions not yet collected, outbound orders still to serve, expeditions
 * in progress, and logistic containers not yet gone. The shared setup has article A1 at 500 g and
 * volumen 100, with a unit of tipo 1 holding 10 and one of tipo 2 holding 4. Its expeditions
 * differ in state, centre, closing date and tracking state, and its orders differ in state and
 * service date. Each getter takes a centre id.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.PrevisionCarga;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PrevisionCargaTransporteControllerTest {

    private final PrevisionCargaTransporteController ctl = new PrevisionCargaTransporteController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO AgenciaTransporte(idAgenciaTransporte, mensajeria_servicio) VALUES (1, 'SEUR')",
                "INSERT INTO Articulo(idArticulo, pesoBruto, volumen) VALUES ('A1', 500, 100)",
                "INSERT INTO Unidad(idUnidad, idTipoUnidad) VALUES (1, 1), (2, 2)",
                "INSERT INTO ArticuloUnidad(idArticulo, idUnidad, conversion) VALUES ('A1', 1, 10), ('A1', 2, 4)",
                "INSERT INTO Expedicion(idExpedicion, estado, idCentro, idAgenciaTransporte, fecha_creacion, fecha_cierre, estadoTracking) VALUES"
                        + " (1, 1, 1, 1, now(), now() - INTERVAL 1 DAY, '2'), (2, 1, 1, 1, now(), now() - INTERVAL 1 DAY, '3'),"
                        + " (3, 0, 1, NULL, now(), NULL, '0'), (4, 1, 2, 1, now(), now() - INTERVAL 1 DAY, '0'),"
                        + " (5, 1, 1, 1, now(), now() - INTERVAL 9 DAY, '0')",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES"
                        + " (1, 'A1', '', 'S1', '', 12), (2, 'A1', '', 'S2', '', 1), (3, 'A1', '', 'S3', '', 5), (4, 'A1', '', 'S4', '', 1), (5, 'A1', '', 'S5', '', 1)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc, pesofinal) VALUES (1, 'S1', 3), (1, 'S1B', 0)",
                "INSERT INTO PedidoSalida(idPedidoSalida, estado, idCentro, idAgenciaTransporte, fechaServicio) VALUES"
                        + " (10, 0, 1, 1, curdate()), (11, 0, 1, 1, curdate() + INTERVAL 2 DAY), (12, 1, 1, 1, curdate())",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES (10, 'A1', 10, 2), (11, 'A1', 5, 0), (12, 'A1', 5, 0)");
    }

    @Test
    void previsionesPorAgencia() {
        // Closed in the last week and not yet collected (tracking state below 3).
        List<PrevisionCarga> servido = ctl.getTransportesServido(1);
        // Only expedicion 1 qualifies: 2 is in tracking state 3, 3 is still open, 4 is in centre
        // 2, and 5 closed nine days ago.
        assertEquals(1, servido.size());
        PrevisionCarga s = servido.get(0);
        assertEquals("SEUR", s.getNombreAgencia());
        assertEquals(1, s.getNumExpediciones());
        assertEquals(0, new BigDecimal(12).compareTo(s.getUnidades()));
        // 12 units at 10 a pallet round up to 2 pallets.
        assertEquals(2, s.getCantidadPalets());
        // 12 units at 4 a box make 3 boxes.
        assertEquals(3, s.getCantidadCajas());
        // Both packages of expedicion 1, S1 and S1B, count.
        assertEquals(2, s.getNumContenedores());
        // 12 units of 500 g give 6 kg, so the packages' pesofinal values play no part.
        assertEquals(0, new BigDecimal(6).compareTo(s.getPeso()));
        // 12 units of volumen 100 give 1.2.
        assertEquals(0, new BigDecimal("1.2").compareTo(s.getVolumen()));
        // Centre -1 covers every centre, which adds expedicion 4 of centre 2.
        assertEquals(2, ctl.getTransportesServido(-1).get(0).getNumExpediciones());

        // Two open expeditions of order 10 do not repeat its lines.
        BaseDatos.ejecutar("INSERT INTO Expedicion(idExpedicion, estado, idPedidoSalida) VALUES (20, 0, 10), (21, 0, 10)");
        // Only order 10 is pending: order 11 is for a later day and order 12 is in state 1.
        PrevisionCarga p = ctl.getTransportesPendienteServir(1).get(0);
        assertEquals(1, p.getNumPedidos());
        // 10 units ordered minus 2 served leave 8, which weigh 4 kg.
        assertEquals(0, new BigDecimal(8).compareTo(p.getUnidades()));
        assertEquals(0, new BigDecimal(4).compareTo(p.getPeso()));

        List<PrevisionCarga> proceso = ctl.getTransportesEnProceso(1);
        assertEquals(1, proceso.size());
        // Expedicion 3 has no agency, so the agency name is empty.
        assertEquals("", proceso.get(0).getNombreAgencia());
        assertEquals(0, new BigDecimal(5).compareTo(proceso.get(0).getUnidades()));
        // Centre 2 has only a closed expedicion.
        assertTrue(ctl.getTransportesEnProceso(2).isEmpty());
    }

    @Test
    void cajasPaletsYBultosDeExpedicionesDeVariasLineas() {
        // A1: 8 units, 10 a pallet, 4 a box; A2: 5 units, half a box each ('*'): 1 pallet and 2 + 3 boxes.
        // Each expedition has 2 lines and 2 packages.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo) VALUES ('A2')",
                "INSERT INTO ArticuloUnidad(idArticulo, idUnidad, conversion, operacion) VALUES ('A2', 2, 0.5, '*')",
                "INSERT INTO Expedicion(idExpedicion, estado, idCentro, idAgenciaTransporte, fecha_creacion, fecha_cierre, estadoTracking) VALUES"
                        + " (6, 1, 3, 1, now(), now() - INTERVAL 1 DAY, '0'), (7, 0, 4, 1, now(), NULL, '0')",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES"
                        + " (6, 'A1', '', 'S6', '', 8), (6, 'A2', '', 'S6', '', 5), (7, 'A1', '', 'S7', '', 8), (7, 'A2', '', 'S7', '', 5)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc) VALUES (6, 'S6'), (6, 'S6B'), (7, 'S7'), (7, 'S7B')",
                "INSERT INTO PedidoSalida(idPedidoSalida, estado, idCentro, idAgenciaTransporte, fechaServicio) VALUES (13, 0, 3, 1, curdate())",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES (13, 'A1', 8, 0), (13, 'A2', 5, 0)");
        PrevisionCarga servido = ctl.getTransportesServido(3).get(0);
        PrevisionCarga proceso = ctl.getTransportesEnProceso(4).get(0);
        // A1 needs 1 pallet and 2 boxes, and A2 needs 3 boxes, so each of the three views sums to
        // 1 pallet and 5 boxes.
        for (PrevisionCarga p : List.of(servido, proceso, ctl.getTransportesPendienteServir(3).get(0))) {
            assertEquals(1, p.getCantidadPalets());
            assertEquals(5, p.getCantidadCajas());
        }
        assertEquals(2, servido.getNumContenedores());
        assertEquals(2, proceso.getNumContenedores());
    }

    @Test
    void contenedoresSinSalidaConSuPesoOElDeSusBultos() {
        // CL1 has no envio; CL2's envio 5 has not left; CL3's envio 6 has left; CL4 was made nine
        // days ago.
        BaseDatos.ejecutar("INSERT INTO ContenedorLogistico(idContenedorLogistico, fechaCreacion, idAgenciaTransporte, pesoBruto, idEnvio) VALUES"
                        + " ('CL1', now(), 1, 0, NULL), ('CL2', now(), 1, 7, 5), ('CL3', now(), 1, 9, 6), ('CL4', now() - INTERVAL 9 DAY, 1, 9, NULL)",
                "INSERT INTO ContenedorLogisticoLineas(idContenedorLogistico, idExpedicion, sscc) VALUES ('CL1', 1, 'S1')",
                "INSERT INTO Envio(idEnvio, fechaSalida) VALUES (5, NULL), (6, now())");
        List<PrevisionCarga> l = ctl.getTransportesContenedoresLogisticos(1);
        // The two containers CL1 and CL2 make a single row for agency 1.
        assertEquals(1, l.size());
        assertEquals(2, l.get(0).getNumContenedoresLogisticos());
        // CL1 weighs 0, so the pesofinal 3 of its package S1 is used, plus CL2's own 7, giving 10.
        assertEquals(0, new BigDecimal(10).compareTo(l.get(0).getPesoContenedorLogistico()));
    }
}
