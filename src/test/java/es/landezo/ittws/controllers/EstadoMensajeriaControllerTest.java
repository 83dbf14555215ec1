/*
 * Checks the courier-state list and the shipment indicators of EstadoMensajeriaController over a
 * fixed date window and over the last month. The setup gives SEUR a 24-hour service and MRW a
 * 48-hour one, links SEUR expeditions to a Spanish order and MRW expeditions to a Portuguese
 * order, and inserts five expediciones: four with fixed dates early in March 2024 and one dated
 * relative to now. The fixed window never sees expedition 5, while the last-month methods see only
 * that one. Service, country, town and postal code filters are strings, and null leaves that
 * filter off.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Expediciones;
import es.landezo.ittws.controllers.entities.custom.ExpedicionesGrafica;
import es.landezo.ittws.controllers.entities.custom.KPIExpedicionesMensajeria;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EstadoMensajeriaControllerTest {

    private final EstadoMensajeriaController ctl = new EstadoMensajeriaController(BaseDatos.conf());
    /**
     * GregorianCalendar months start at 0, so 2 is March: the window runs from 1 to 3 March 2024.
     */
    private final GregorianCalendar ini = new GregorianCalendar(2024, 2, 1);
    private final GregorianCalendar fin = new GregorianCalendar(2024, 2, 3);

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Expediciones 1 and 2 (SEUR, closed at 10:00 on 1 March) share tracking state '10' with
        // tracking dates 22 h and 48 h after closing; 3 (MRW) has '20' and no tracking date; 4 is
        // still open with estado 0; 5 closed a day ago.
        BaseDatos.ejecutar("INSERT INTO AgenciaTransporte(idAgenciaTransporte, mensajeria_servicio, horasServicio) VALUES (1, 'SEUR', 24), (2, 'MRW', 48)",
                "INSERT INTO PedidoSalida(idPedidoSalida, envio_idpais, envio_poblacion, envio_codigo_postal) VALUES (10, 'ES', 'Lugo', '27001'), (11, 'PT', 'Porto', '4000')",
                "INSERT INTO Expedicion(idExpedicion, estado, idAgenciaTransporte, idPedidoSalida, fecha_creacion, fecha_cierre, estadoTracking, fechaEstadoTracking) VALUES"
                        + " (1, 1, 1, 10, '2024-03-01 09:00', '2024-03-01 10:00', '10', '2024-03-02 08:00'),"
                        + " (2, 1, 1, 10, '2024-03-01 09:00', '2024-03-01 10:00', '10', '2024-03-03 10:00'),"
                        + " (3, 1, 2, 11, '2024-03-02 09:00', '2024-03-02 12:00', '20', NULL),"
                        + " (4, 0, 1, 10, '2024-03-01 09:00', '2024-03-01 11:00', '0', NULL),"
                        + " (5, 1, 2, 11, now() - INTERVAL 2 DAY, now() - INTERVAL 1 DAY, '10', NULL)");
    }

    @Test
    void estadosIndicadoresYExpedicionesPorDia() {
        BaseDatos.ejecutar("INSERT INTO EstadoMensajeria(idEstadoMensajeria, descripcion) VALUES ('E', 'Entregado'), ('A', 'Anulado')");
        // E was inserted before A yet comes second, so the list is sorted by id, and index 1 below
        // is 'E'.
        assertEquals(List.of("A", "E"), ctl.getEstadosMensajeria().stream().map(e -> e.getIdEstadoMensajeria()).toList());
        assertEquals("Entregado", ctl.getEstadosMensajeria().get(1).getDescripcion());

        // Only closed expediciones (estado 1); 22 h is in time, 48 h is late for SEUR's 24 h.
        List<KPIExpedicionesMensajeria> kpi = ctl.getKPIExpedicionesMensajeria(ini, fin, null, null, null, null);
        // MRW comes before SEUR, so the operators are sorted by name.
        assertEquals(List.of("MRW", "SEUR"), kpi.stream().map(KPIExpedicionesMensajeria::getOperadorLogistico).toList());
        KPIExpedicionesMensajeria seur = kpi.get(1);
        // The array reads expediciones, entregados, noEntregados, incidencias, fueraPlazo,
        // enPlazo; SEUR's two deliveries split one late and one in time.
        assertArrayEquals(new int[]{2, 2, 0, 0, 1, 1}, new int[]{seur.getExpediciones(), seur.getEntregados(),
            seur.getNoEntregados(), seur.getIncidencias(), seur.getFueraPlazo(), seur.getEnPlazo()});
        // MRW has only expedition 3 in the window; its state '20' is counted once as an incidence
        // and once as not delivered.
        assertEquals(1, kpi.get(0).getIncidencias());
        assertEquals(1, kpi.get(0).getNoEntregados());

        // The last month only holds expedicion 5.
        List<KPIExpedicionesMensajeria> mes = ctl.getKPIExpedicionesMensajeriaIndex();
        assertEquals(1, mes.size());
        // Expedition 5 belongs to agency 2, so the one row is MRW.
        assertEquals("MRW", mes.get(0).getOperadorLogistico());
        // The global call gives one total for the same month instead of one row per operator;
        // expedition 5, with state '10', counts as delivered.
        KPIExpedicionesMensajeria global = ctl.getKPIExpedicionesMensajeriaGlobal();
        assertEquals(1, global.getExpediciones());
        assertEquals(1, global.getEntregados());

        // By creation date, whatever the estado, grouped by closing day.
        List<Expediciones> dia = ctl.getExpedicionesDia(ini, fin, null, null, null, null);
        // 1 March closes expediciones 1, 2 and 4, the open one included, and 2 March closes
        // expedition 3, which gives 3 then 1.
        assertEquals(List.of(3, 1), dia.stream().map(Expediciones::getExpediciones).toList());
        assertEquals(java.sql.Date.valueOf("2024-03-01"), dia.get(0).getFecha());
        List<Expediciones> incidencias = ctl.getExpedicionesIncidenciasDia(ini, fin, null, null, null, null);
        assertEquals(1, incidencias.size());
        // Only expedition 3 counts as an incidence, and it closed on 2 March.
        assertEquals(java.sql.Date.valueOf("2024-03-02"), incidencias.get(0).getFecha());
        ExpedicionesGrafica g = ctl.getExpedicionesIncidenciasRepartidasDia(ini, fin, null, null, null, null).get(0);
        // The first day holds three expediciones: 1 in time, 2 late and 4, which has no tracking
        // date, in neither column; none is an incidence.
        assertArrayEquals(new int[]{3, 1, 1, 0}, new int[]{g.getExpediciones(), g.getEnPlazo(), g.getFueraDePlazo(), g.getIncidencias()});
    }

    @Test
    void filtrosPorServicioPaisPoblacionYCodigoPostal() {
        // Service SEUR keeps only agency 1.
        assertEquals("SEUR", ctl.getKPIExpedicionesMensajeria(ini, fin, "SEUR", null, null, null).get(0).getOperadorLogistico());
        // Country PT keeps only order 11, so only MRW is left.
        assertEquals("MRW", ctl.getKPIExpedicionesMensajeria(ini, fin, null, "PT", null, null).get(0).getOperadorLogistico());
        // All four filters match order 10, which gives one SEUR row.
        assertEquals(1, ctl.getKPIExpedicionesMensajeria(ini, fin, "SEUR", "ES", "Lugo", "27001").size());
        // A postal code from the other order empties the result even though the other filters
        // match, so every filter must hold.
        assertTrue(ctl.getKPIExpedicionesMensajeria(ini, fin, "SEUR", "ES", "Lugo", "4000").isEmpty());
        // The daily count keeps expediciones 1, 2 and 4 of order 10 on 1 March; expedition 3
        // belongs to order 11.
        assertEquals(3, ctl.getExpedicionesDia(ini, fin, "SEUR", "ES", "Lugo", "27001").get(0).getExpediciones());
        // Country ES keeps only order 10, whose expediciones have no incidence.
        assertTrue(ctl.getExpedicionesIncidenciasDia(ini, fin, null, "ES", null, null).isEmpty());
        // The Portuguese order's expedition 3 gives its one incidence day.
        assertEquals(1, ctl.getExpedicionesIncidenciasRepartidasDia(ini, fin, "MRW", "PT", "Porto", "4000").size());
        // The end date is a day: closings and creations later on that day fall inside.
        assertEquals(1, ctl.getKPIExpedicionesMensajeria(ini, new GregorianCalendar(2024, 2, 2), "MRW", null, null, null).size());
        // Both 1 and 2 March appear as days when fin is 2 March.
        assertEquals(2, ctl.getExpedicionesDia(ini, new GregorianCalendar(2024, 2, 2), null, null, null, null).size());
    }
}
