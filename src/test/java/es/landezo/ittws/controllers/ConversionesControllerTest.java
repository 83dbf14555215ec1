/*
 * Checks the conversion performance reports, which join closed expedition lines, article unit
 * conversions and task seconds. The reports are grouped per user, per document and per day. The
 * setup has one user, three articles, two orders, expeditions 10 and 11 in estado 1 and expedition
 * 12 in estado 0, and three task rows. The 100 units on expedition 12 never appear in any total.
 * Each test reads the same day with different warehouse, user and grouping filters.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.RendimientoUsuario;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ConversionesControllerTest {

    private final ConversionesController ctl = new ConversionesController(BaseDatos.conf());
    /**
     * The test day at local midnight, passed as both the start and the end of the range.
     */
    private static final Date DIA = dia("2024-03-05");

    /**
     * Turns an ISO day into a Date at the start of that day in the system time zone, so the range
     * bounds fall on local midnight.
     */
    private static Date dia(String d) {
        return Date.from(LocalDate.parse(d).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        // Unit 1: A1 is counted in it, A3 converts 12 per unit with '/', A2 has no conversion.
        BaseDatos.ejecutar("INSERT INTO Usuario(idUsuario, username) VALUES (3, 'jperez')",
                "INSERT INTO Articulo(idArticulo, idUnidad, pesoBruto) VALUES ('A1', 1, 2), ('A2', 2, 1), ('A3', 2, 1)",
                "INSERT INTO ArticuloUnidad(idArticulo, idUnidad, conversion, operacion) VALUES ('A3', 1, 12, '/')",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero) VALUES (50, 'A', 7), (51, 'A', 8)",
                "INSERT INTO Expedicion(idExpedicion, idCentro, idAlmacen, estado, fecha_cierre, idUsuarioCierre, idPedidoSalida) VALUES "
                        + "(10, 1, 1, 1, '2024-03-05 10:00', 3, 50), (11, 1, 1, 1, '2024-03-05 12:00', 3, 51), (12, 1, 1, 0, '2024-03-05 13:00', 3, 51)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (10, 'A1', '', '', '', 5), "
                        + "(10, 'A2', '', '', '', 4), (10, 'A3', '', '', '', 25), (11, 'A1', '', '', '', 2), (12, 'A1', '', '', '', 100)",
                "INSERT INTO Rendimiento(idTarea, idUsuario, idTareaTipo, fecha, idCentro, segundos) VALUES "
                        + "(1, 3, 5, '2024-03-05', 1, 600), (2, 3, 5, '2024-03-05', 1, 300), (3, 3, 4, '2024-03-05', 1, 999)");
    }

    @Test
    void conversionesPorUsuarioYPorDocumento() {
        // Warehouse -1 still finds the rows stored in warehouse 1, and the user list restricts the
        // report to user 3.
        List<RendimientoUsuario> l = ctl.getConversionesFecha(1, -1, DIA, DIA, 1, List.of(3), false);
        assertEquals(1, l.size());
        RendimientoUsuario ru = l.get(0);
        assertEquals("jperez", ru.getUsuario().getUsername());
        // Four lines come from expeditions 10 and 11, three plus one. One of them, A2, has no
        // ArticuloUnidad row for unit 1 and counts as without conversion.
        assertEquals(4, ru.getLineas());
        assertEquals(1, ru.getLineasSinConversion());
        // 5 + 2 units of A1, ceil(25 / 12) = 3 for A3, nothing for A2.
        assertEquals(0, new BigDecimal("10").compareTo(ru.getBultos()));
        // Units are the plain sum of unidad1 over the counted lines, with no conversion applied: 5
        // + 4 + 25 + 2 = 36.
        assertEquals(36, ru.getUnidades());
        // Weight of the lines: (5 + 2) x 2 for A1, 4 x 1 for A2, 25 x 1 for A3.
        assertEquals(0, new BigDecimal("43").compareTo(ru.getPeso()));
        // 900 = 600 + 300 from the two tasks of type 5; the 999 seconds of the type 4 task are not
        // added. The time text shows those 900 seconds as hours, minutes and seconds.
        assertEquals(900, ru.getSegundos());
        assertEquals("00:15:00", ru.getTiempo());

        // A null user list applies no user filter, and the result is one row per order document.
        List<RendimientoUsuario> docs = ctl.getConversionesFechaDocumento(1, -1, DIA, DIA, 1, null, false);
        assertEquals(2, docs.size());
        // The document label joins serie and numero with a space.
        assertEquals("A 7", docs.get(0).getSerie());
        assertEquals(3, docs.get(0).getLineas());
        assertEquals(0, new BigDecimal("39").compareTo(docs.get(0).getPeso()));
        // Per document the A3 division is not rounded up: 5 + 25 / 12 = 7.0833. The per-user
        // report above gives 10 instead, because there the same lines add ceil(25 / 12) = 3.
        assertEquals(0, new BigDecimal("7.0833").compareTo(docs.get(0).getBultos().setScale(4, java.math.RoundingMode.HALF_UP)));
        assertEquals("A 8", docs.get(1).getSerie());
        // Document A 8 gets only the 2 units of expedition 11. The open expedition 12 on the same
        // order adds nothing.
        assertEquals(2, docs.get(1).getUnidades());
        // The n-th document of a user takes the seconds of the n-th task.
        assertEquals(600, docs.get(0).getSegundos());
        assertEquals(300, docs.get(1).getSegundos());
    }

    @Test
    void filtrosDeAlmacenUsuarioYAgrupacionPorDias() {
        // No expedition is stored in warehouse 2 and no expedition was closed by user 4, so every
        // one of these calls is empty.
        assertTrue(ctl.getConversionesFecha(1, 2, DIA, DIA, 1, null, false).isEmpty());
        assertTrue(ctl.getConversionesFecha(1, 1, DIA, DIA, 1, List.of(4), false).isEmpty());
        assertTrue(ctl.getConversionesFechaDocumento(1, 2, DIA, DIA, 1, null, false).isEmpty());
        assertTrue(ctl.getConversionesFechaDocumento(1, 1, DIA, DIA, 1, List.of(4), false).isEmpty());

        // Adds a 60 second task of type 5 on the day before the test day.
        BaseDatos.ejecutar("INSERT INTO Rendimiento(idTarea, idUsuario, idTareaTipo, fecha, idCentro, segundos) VALUES (4, 3, 5, '2024-03-04', 1, 60)");
        Date desde = dia("2024-03-04");
        // Widening the range back one day adds that task to the user's seconds: 900 + 60 = 960.
        assertEquals(960, ctl.getConversionesFecha(1, 1, desde, DIA, 1, null, false).get(0).getSegundos());
        // With grouping by day there is one row per day. Since the row order is not asserted, only
        // the sum of both rows' seconds is checked.
        List<RendimientoUsuario> porDia = ctl.getConversionesFecha(1, 1, desde, DIA, 1, null, true);
        assertEquals(2, porDia.size());
        assertEquals(900 + 60, porDia.get(0).getSegundos() + porDia.get(1).getSegundos());
    }
}
