/*
 * Checks EmpaquetadoController's reads of packing sessions, their details, containers and log,
 * along with the customer's expeditions and placed pallets. The seed sets up two sessions for
 * customer 40, one expedition with two lines on pallet P1, that pallet's location, and a detail
 * row linking session 1 to the expedition. The second test also switches the ConfiguracionValores
 * flag that chooses which customer name is returned.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EmpaquetadoActual;
import es.landezo.ittws.controllers.entities.EmpaquetadoActualCL;
import es.landezo.ittws.controllers.entities.EmpaquetadoActualDetalle;
import es.landezo.ittws.controllers.entities.EmpaquetadoActualLog;
import es.landezo.ittws.controllers.entities.Palet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EmpaquetadoControllerTest {

    private final EmpaquetadoController ctl = new EmpaquetadoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Session 1 has no customer centre and estado 0, and user 3 finished it. Session 2 is for
        // centre 5 with estado 1, and user 4 finished it. The sales order has a NULL customer
        // centre.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)",
                "INSERT INTO Tercero(idTercero, razon_social, nombre_comercial) VALUES (40, 'Cliente SA', 'Cliente')",
                "INSERT INTO TerceroCentro(idTercero, idTerceroCentro, nombre) VALUES (40, 5, 'Tienda Lugo')",
                "INSERT INTO EmpaquetadoActual(idEmpaquetadoActual, idCentro, idAlmacen, idTercero, idTerceroCentro, estado, idUsuarioInicio, fechaFin, idUsuarioFin) VALUES"
                        + " (1, 1, 1, 40, 0, 0, 3, '2024-03-01 12:00', 3), (2, 1, 1, 40, 5, 1, 3, '2024-03-02 12:00', 4)",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, su_pedido, idTercero, idTerceroCentro, pedidoERP) VALUES (10, 'A', 5, 'W1', 40, NULL, 'ERP10')",
                "INSERT INTO Expedicion(idExpedicion, estado, idCentro, idPedidoSalida, serie_documento, numero_documento, autorizado) VALUES (100, 1, 1, 10, 'F', 7, 1)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (100, 'A1', '', 'P1', '', 3), (100, 'A2', '', 'P1', '', 1)",
                "INSERT INTO EmpaquetadoActualDetalle(idEmpaquetadoActual, idExpedicion, sscc) VALUES (1, 100, 'P1')",
                "INSERT INTO Palet(sscc, idCentro_alt, idAlmacen_alt, idZona_alt, idCalle_alt, idSeccion_alt, idNivel_alt, idHueco_alt) VALUES ('P1', 1, 1, 2, 3, 4, 5, 'A')");
    }

    @Test
    void sesionesDetallesContenedoresYLog() {
        EmpaquetadoActual ea = ctl.getEmpaquetado(1);
        assertEquals(0, ea.getEstado());
        assertEquals(3, ea.getIdUsuarioFin());
        // A missing id gives null.
        assertNull(ctl.getEmpaquetado(99));
        // GregorianCalendar months are zero-based, so 2 is the third month and the range spans
        // both sessions' end times.
        GregorianCalendar ini = new GregorianCalendar(2024, 2, 1), fin = new GregorianCalendar(2024, 2, 3);
        assertEquals(2, ctl.getEmpaquetados(1, ini, fin, 0).size());
        // Both sessions were started by user 3 but only session 1 was finished by user 3, so this
        // filter goes by the finishing user.
        assertEquals(1, ctl.getEmpaquetados(1, ini, fin, 3).size());
        assertEquals("P1", ctl.getEmpaquetadoDetalle(1).get(0).getEmpaquetadoActualDetallePK().getSscc());

        // Open session of the customer without a customer centre.
        EmpaquetadoActual abierto = ctl.getEmpaquetadoActualTercero(40, 0);
        assertEquals(1, abierto.getIdEmpaquetadoActual());
        assertEquals("Central", abierto.getNombreCentro());
        assertEquals("Ana Ruiz", abierto.getNombreUsuarioInicio());
        // Session 2 is not returned for centre 5; its estado is 1.
        assertNull(ctl.getEmpaquetadoActualTercero(40, 5));

        EmpaquetadoActualDetalle d = ctl.getPedidosExpedicionesEmpaquetado(1).get(0);
        assertEquals("Cerrado", d.getExpedicion().getTextoEstadoTracking());
        // Two lines share pallet P1 and the count is 2, so packages are counted per line, not per
        // distinct pallet.
        assertEquals(2, d.getExpedicion().getNumeroBultos());
        assertEquals("ERP10", d.getExpedicion().getIdPedidoSalida().getPedidoERP());

        BaseDatos.ejecutar("INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, razon_social) VALUES (1, '', 'Rapido SL')",
                "INSERT INTO TipoContenedorLogistico(idTipoContenedorLogistico, descripcion) VALUES (2, 'Caja')",
                "INSERT INTO ContenedorLogistico(idContenedorLogistico, tracking, pesoBruto, idAgenciaTransporteTracking, idTipoContenedorLogistico) VALUES ('CL1', 'T1', 5, 1, 2)",
                "INSERT INTO ContenedorLogisticoLineas(idContenedorLogistico, idExpedicion, sscc) VALUES ('CL1', 100, 'P1'), ('CL1', 100, 'P2')",
                "INSERT INTO EmpaquetadoActualCL(idEmpaquetadoActual, idContenedorLogistico) VALUES (1, 'CL1')",
                "INSERT INTO EmpaquetadoActualLog(idEmpaquetadoActual, descripcion, idUsuario) VALUES (1, 'Inicio', 3)");
        EmpaquetadoActualCL cl = ctl.getContenedoresEmpaquetado(1).get(0);
        // Two line rows belong to CL1.
        assertEquals(2, cl.getNumero());
        assertEquals("T1", cl.getContenedorLogistico().getTracking());
        assertEquals(0, new BigDecimal(5).compareTo(cl.getContenedorLogistico().getPesoBruto()));
        // The agency's nombre is blank, and the expected value is its razon_social.
        assertEquals("Rapido SL", cl.getContenedorLogistico().getIdAgenciaTransporteTracking().getNombre());
        assertEquals("Caja", cl.getContenedorLogistico().getTipoContenedorLogistico().getDescripcion());
        EmpaquetadoActualLog log = ctl.getLogEmpaquetado(1).get(0);
        assertEquals("Inicio", log.getDescripcion());
        assertEquals("Ana Ruiz", log.getNombreUsuario());
    }

    @Test
    void expedicionesYPaletsUbicadosDelCliente() {
        // With 0 the customer name comes from nombre_comercial; after the update to 1 it comes
        // from razon_social.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('tercero_preferencia_nombre', 0)");
        // From the session's own details, or else from the customer's pallets placed in the centre.
        List<EmpaquetadoActualDetalle> deSesion = ctl.getEmpaquetadoDetalleColas(1, 0, 0, 1);
        assertEquals(1, deSesion.get(0).getEmpaquetadoActual().getIdEmpaquetadoActual());
        // The order's serie and numero are joined with a space.
        assertEquals("A 5", deSesion.get(0).getExpedicion().getIdPedidoSalida().getSerie());
        // Session 0 with customer 40 takes the fallback: the customer's pallets in centre 1. Those
        // rows carry session id 0.
        List<EmpaquetadoActualDetalle> dePalets = ctl.getEmpaquetadoDetalleColas(0, 40, 0, 1);
        assertEquals(100, dePalets.get(0).getExpedicion().getIdExpedicion());
        assertEquals(0, dePalets.get(0).getEmpaquetadoActual().getIdEmpaquetadoActual());
        assertEquals("Cliente", dePalets.get(0).getExpedicion().getIdPedidoSalida().getIdTercero().getRazonSocial());
        // The order has no customer centre, so asking for centre 5 finds nothing.
        assertTrue(ctl.getEmpaquetadoDetalleColas(0, 40, 5, 1).isEmpty());
        BaseDatos.ejecutar("UPDATE ConfiguracionValores SET valorNum = 1 WHERE clave = 'tercero_preferencia_nombre'");
        assertEquals("Cliente SA", ctl.getEmpaquetadoDetalleColas(1, 0, 0, 1).get(0).getExpedicion().getIdPedidoSalida().getIdTercero().getRazonSocial());

        EmpaquetadoActualCL cl = ctl.getContenedoresTercero(40, 0, 1).get(0);
        assertEquals("P1", cl.getEmpaquetadoActualCLPK().getIdContenedorLogistico());
        // The pallet's location is padded and joined: centre 1, warehouse 1, zone 2, aisle 3,
        // section 4, level 5 and slot A give 0001/01/02/003/04/05A.
        assertEquals("0001/01/02/003/04/05A", cl.getExpedicion().getTextoErrorIntegracion());
        assertEquals("Autorizado", cl.getExpedicion().getTextoEstadoTracking());
        assertEquals("F 7", cl.getExpedicion().getSerieDocumento());
        // With autorizado 2 the expedition is no longer listed; autorizado 1 showed as
        // "Autorizado".
        BaseDatos.ejecutar("UPDATE Expedicion SET autorizado = 2");
        assertTrue(ctl.getContenedoresTercero(40, 0, 1).isEmpty());

        List<Palet> palets = ctl.getPaletsExpedicionEmpaquetado(0, 100);
        assertEquals("0001/01/02/003/04/05A", palets.get(0).getEtiquetado());
        // A first argument of 1 leaves the location label empty, while 0 fills it.
        assertEquals("", ctl.getPaletsExpedicionEmpaquetado(1, 100).get(0).getEtiquetado());
    }
}
