/*
 * Exercises EntradaSalidaController's per-day and total counts of shipments and admissions for one
 * third party over a date range. Dias holds the three dates, and the daily result has one entry
 * per date even when a day has no activity. Shipments reach the third party through PedidoSalida;
 * admissions carry their own idTercero. Both tests add rows partway through, to check that lines,
 * units and containers are each counted once across joins, and that warehouse -1 takes in every
 * warehouse.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.EntradaSalidaTercero;
import lr.utiles.Fecha;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EntradaSalidaControllerTest {

    private final EntradaSalidaController ctl = new EntradaSalidaController(BaseDatos.conf());
    private final Date ini = Fecha.convierteFecha("2024/03/01");
    private final Date fin = Fecha.convierteFecha("2024/03/03");

    @BeforeEach
    void datos() {
        BaseDatos.limpiar();
        // Shipments 1 and 2 differ only in estado (1 and 0); admission 8 belongs to third party
        // 41, and admission 9 is in warehouse 2.
        BaseDatos.ejecutar("INSERT INTO Dias(fecha) VALUES ('2024-03-01'), ('2024-03-02'), ('2024-03-03')",
                "INSERT INTO PedidoSalida(idPedidoSalida, idTercero) VALUES (10, 40)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, fecha_cierre, idCentro, idAlmacen, estado) VALUES"
                        + " (1, 10, '2024-03-01 10:00:00', 1, 1, 1), (2, 10, '2024-03-01 11:00:00', 1, 1, 0)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES"
                        + " (1, 'A', '', 'S1', '', 5), (1, 'B', '', 'S1', '', 3), (2, 'A', '', 'S2', '', 9)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc) VALUES (1, 'S1'), (2, 'S2')",
                "INSERT INTO Admision(idAdmision, fecha, idCentro, idAlmacen, idTercero, estado) VALUES"
                        + " (7, '2024-03-02 09:00:00', 1, 1, 40, 3), (8, '2024-03-02 09:00:00', 1, 1, 41, 3),"
                        + " (9, '2024-03-03 09:00:00', 1, 2, 40, 3)",
                "INSERT INTO AdmisionLinea(idAdmision, idPedidoEntrada, idArticulo, lote, idTipoLineaAdmision, unidad1) VALUES"
                        + " (7, 1, 'A', '', 0, 10), (7, 1, 'B', '', 0, 4), (8, 1, 'A', '', 0, 50), (9, 1, 'A', '', 0, 2)",
                "INSERT INTO AdmisionPalet(idAdmision, sscc) VALUES (7, 'P1')");
    }

    @Test
    void entradasYSalidasDelTerceroPorDiaYTotales() {
        List<EntradaSalidaTercero> dias = ctl.getEntradasSalidaTercero(1, 1, ini, fin, 40);
        // The range from 1 to 3 March returns three entries, so both end dates are included.
        assertEquals(3, dias.size());
        EntradaSalidaTercero d1 = dias.get(0);
        // The day comes back as a date whose text has the form yyyy-MM-dd.
        assertEquals("2024-03-01", d1.getFecha().toString());
        // Only shipment 1 counts, so the estado 0 shipment is left out: two lines with 5 + 3 = 8
        // units in container S1.
        assertEquals(1, d1.getExpediciones());
        assertEquals(2, d1.getLineasExpedicion());
        // BigDecimal is compared with compareTo because equals also compares scale, which would
        // make 8 and 8.00 differ.
        assertEquals(0, new BigDecimal(8).compareTo(d1.getUnidadesExpedicion()));
        assertEquals(1, d1.getContenedoresExpedicion());
        assertEquals(0, d1.getAdmisiones());
        EntradaSalidaTercero d2 = dias.get(1);
        assertEquals(1, d2.getAdmisiones());
        // Only admission 7 counts for third party 40 in warehouse 1: two lines with 10 + 4 = 14
        // units and palet P1.
        assertEquals(2, d2.getLineasAdmision());
        assertEquals(0, new BigDecimal(14).compareTo(d2.getUnidadesAdmision()));
        assertEquals(1, d2.getContenedoresAdmision());
        assertEquals(0, d2.getExpediciones());
        // Day 3's only admission, 9, is in warehouse 2, so warehouse 1 shows none.
        assertEquals(0, dias.get(2).getAdmisiones());

        // A second container on shipment 1: each line and unit still counts once.
        BaseDatos.ejecutar("INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (1, 'C', '', 'S3', '', 1)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc) VALUES (1, 'S3')");
        EntradaSalidaTercero t = ctl.getEntradasSalidaTerceroTotales(1, 1, ini, fin, 40);
        // The totals carry no date.
        assertNull(t.getFecha());
        assertEquals(1, t.getExpediciones());
        // Lines are 2 + 1 = 3 and units 5 + 3 + 1 = 9, while the containers rise to two.
        assertEquals(3, t.getLineasExpedicion());
        assertEquals(0, new BigDecimal(9).compareTo(t.getUnidadesExpedicion()));
        assertEquals(2, t.getContenedoresExpedicion());
        assertEquals(1, t.getAdmisiones());
        assertEquals(0, new BigDecimal(14).compareTo(t.getUnidadesAdmision()));

        // A second admission at the same time: the palets of both count.
        BaseDatos.ejecutar("INSERT INTO Admision(idAdmision, fecha, idCentro, idAlmacen, idTercero, estado) VALUES (10, '2024-03-02 09:00:00', 1, 1, 40, 3)",
                "INSERT INTO AdmisionLinea(idAdmision, idPedidoEntrada, idArticulo, lote, idTipoLineaAdmision, unidad1) VALUES (10, 1, 'A', '', 0, 1)",
                "INSERT INTO AdmisionPalet(idAdmision, sscc) VALUES (10, 'P2')");
        // Index 1 is 2 March, where admissions 7 and 10 bring palets P1 and P2.
        assertEquals(2, ctl.getEntradasSalidaTercero(1, 1, ini, fin, 40).get(1).getContenedoresAdmision());
        assertEquals(2, ctl.getEntradasSalidaTerceroTotales(1, 1, ini, fin, 40).getContenedoresAdmision());
    }

    @Test
    void almacenMenosUnoSumaTodosLosAlmacenes() {
        // With warehouse -1, admission 9 of warehouse 2 shows on day 3, and the totals count
        // admissions 7 and 9.
        assertEquals(1, ctl.getEntradasSalidaTercero(1, -1, ini, fin, 40).get(2).getAdmisiones());
        assertEquals(2, ctl.getEntradasSalidaTerceroTotales(1, -1, ini, fin, 40).getAdmisiones());
        // A third party with no activity gets zero days and empty totals.
        assertEquals(0, ctl.getEntradasSalidaTercero(1, 1, ini, fin, 99).get(0).getExpediciones());
        EntradaSalidaTercero vacio = ctl.getEntradasSalidaTerceroTotales(1, 1, ini, fin, 99);
        assertEquals(0, vacio.getAdmisiones());
        // Totals with no admissions give a zero count but null units, not zero.
        assertNull(vacio.getUnidadesAdmision());
    }
}
