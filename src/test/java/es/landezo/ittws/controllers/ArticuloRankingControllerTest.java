/*
 * Tests ArticuloRankingController's ranking lookups and its picking-optimisation report against a
 * seeded database. The seed has one centro ranked in almacen 2, article rankings at almacen and
 * centro level, A1's picking limits, occupied and reserved huecos in almacen 1, hueco capacity and
 * movements. The report combines these into daily dispatch, days of stock at each limit, stock in
 * picking, hueco capacity and replenishment counts, and the tests check each figure.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.ArticuloRankingCentroAlmacen;
import es.landezo.ittws.controllers.entities.custom.OptimizacionPicking;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloRankingControllerTest {

    private final ArticuloRankingController ctl = new ArticuloRankingController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // A2 differs from A1 in estado and A3 has no units; A1's picking limits of 40 and 100 and
        // its huecos sit in almacen 1, while its ranking rows are in almacen 2.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 2, 'Picking')",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras, estado) VALUES"
                        + " ('A1', 'Tornillo', 'R1', '8401', 0), ('A2', 'Baja', 'R2', '', 1), ('A3', 'Parado', 'R3', '', 0)",
                "INSERT INTO ArticuloRankingAlmacen(idArticulo, idCentro, idAlmacen, alm_ranking, alm_clasificacion, alm_unidades, vta_clasificacion, demanda)"
                        + " VALUES ('A1', 1, 2, 1, 'A', 600, 'X', 7), ('A2', 1, 2, 2, 'A', 300, 'Y', 0), ('A3', 1, 2, 3, 'B', 0, 'Z', 0)",
                "INSERT INTO ArticuloRankingCentro(idArticulo, idCentro, alm_ranking, alm_clasificacion, alm_unidades, vta_ranking)"
                        + " VALUES ('A1', 1, 4, 'C', 300, 9)",
                "INSERT INTO ArticuloPicking(idArticulo, idCentro, idAlmacen, minimo, maximo) VALUES ('A1', 1, 1, 40, 100)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, nombreCentro, nombreAlmacen)"
                        + " VALUES (1, 1, 1, 1, 1, 1, 'H1', 'S', 1, 'C', 'A'), (1, 1, 1, 1, 1, 1, 'H2', 'S', 1, 'C', 'A')",
                "INSERT INTO ArticuloHueco(idArticulo, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, unidad1)"
                        + " VALUES ('A1', 1, 1, 1, 1, 1, 1, 'H1', 'S', 30)",
                "INSERT INTO HuecoArticuloReservado(idArticulo, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco)"
                        + " VALUES ('A1', 1, 1, 1, 1, 1, 1, 'H2', 'S')",
                "INSERT INTO HuecoTipologiaArticulo(idArticulo, idHuecoTipologia, unidad1) VALUES ('A1', 1, 50)",
                "INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idDocumentoMovimientoOrigen, idCentro, idAlmacen) VALUES (1, 11, 1, 2), (2, 5, 1, 2)",
                "INSERT INTO Movimiento(idArticulo, unidad1, fechamvto, idDocumentoMovimiento) VALUES"
                        + " ('A1', 5, '2024-01-15', 1), ('A1', 5, '2024-03-15', 1), ('A1', 5, '2024-01-15', 2)");
    }

    /**
     * Parses a yyyy-MM-dd day as midnight in the default time zone.
     */
    private static Date dia(String d) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(d);
    }

    @Test
    void rankingsClasificacionesEInformeDePicking() throws Exception {
        // A1 gets one centro-level row, shown with almacen 0 and listed first, and one row for
        // almacen 2.
        List<ArticuloRankingCentroAlmacen> r = ctl.getArticulosUnidadByArticulo("A1");
        assertEquals(2, r.size());
        assertEquals(0, r.get(0).getIdAlmacen());
        assertEquals("C", r.get(0).getAlm_clasificacion());
        assertEquals(9, r.get(0).getVta_ranking());
        assertEquals("Central", r.get(0).getNombreCentro());
        assertEquals(2, r.get(1).getIdAlmacen());
        assertEquals("Picking", r.get(1).getNombreAlmacen());
        assertEquals(0, new BigDecimal("7").compareTo(r.get(1).getDemanda()));

        // Without the setting the warehouse class, each once; with 1 the sales class.
        assertEquals(Set.of("A", "B"), Set.copyOf(ctl.getClasificaciones()));
        // Two values from three ranking rows, because A appears twice.
        assertEquals(2, ctl.getClasificaciones().size());
        BaseDatos.ejecutar("INSERT INTO ConfiguracionEmpresa(clave, valorNum) VALUES ('articulo_ranking_ventas', 1)");
        assertEquals(Set.of("X", "Y", "Z"), Set.copyOf(ctl.getClasificaciones()));

        // As used here: centro 1, ranking almacen 2, picking almacen 1, no day limits, class A,
        // and the flag true together with a date range.
        List<OptimizacionPicking> l = ctl.getInformeDeOptimizacionPicking(1, 2, 1, 0, 0, "A", true, dia("2024-01-01"), dia("2024-01-31"));
        // Only A1 is listed, even though A2 is also classed A in almacen 2.
        assertEquals(1, l.size());
        OptimizacionPicking o = l.get(0);
        assertEquals("A1", o.getArticulo().getIdArticulo());
        assertEquals("Tornillo", o.getArticulo().getDescripcion());
        // Daily dispatch is the ranking's 600 units divided by 30, that is 20.
        assertEquals(20, o.getExpedicionDiaria());
        assertEquals(40, o.getMinimo());
        assertEquals(100, o.getMaximo());
        // Days at maximum are 100 / 20 = 5, and at minimum 40 / 20 = 2.
        assertEquals(0, new BigDecimal("5").compareTo(o.getDiasMaximoStock()));
        assertEquals(0, new BigDecimal("2").compareTo(o.getDiasMinimoStock()));
        // Stock in picking is the 30 units in hueco H1, which gives 30 / 20 = 1.5 days.
        assertEquals(0, new BigDecimal("30").compareTo(o.getStockPicking()));
        assertEquals(0, new BigDecimal("1.5").compareTo(o.getDiasStock()));
        // Both capacities come from the 50 units of A1's hueco typology, counted once for the
        // reserved hueco H2 and once for H1, the hueco in use.
        assertEquals(50, o.getCapacidadPickingReservado());
        assertEquals(50, o.getCapacidadPickingHuecosEnUso());
        assertEquals(1, o.getNumHuecosReservados());
        // One of the three movements counts: the one inside the range on the document with origin
        // 11. The other movement on that document falls outside the range, and the third is on the
        // document with origin 5.
        assertEquals(1, o.getTotalReposiciones());
        assertEquals("A", o.getClasificacion());
    }

    @Test
    void informeUsaElRankingDelCentroSinAlmacenYFiltraPorDias() {
        // Almacen 0 makes the report use the centro ranking, giving 300 / 30 = 10 a day and class
        // C; an empty class applies no filter, and with the flag false and no dates no
        // replenishment is counted.
        List<OptimizacionPicking> l = ctl.getInformeDeOptimizacionPicking(1, 0, 1, 0, 0, "", false, null, null);
        assertEquals(1, l.size());
        assertEquals(10, l.get(0).getExpedicionDiaria());
        assertEquals("C", l.get(0).getClasificacion());
        assertEquals(0, l.get(0).getTotalReposiciones());

        // 100 / 10 = 10 days for the maximum and 40 / 10 = 4 days for the minimum.
        assertEquals(1, ctl.getInformeDeOptimizacionPicking(1, 0, 1, 4, 10, null, false, null, null).size());
        // Nonzero day limits filter the article: a minimum of 5 drops it because it has 4 days,
        // and a maximum of 9 drops it because it has 10, while 4 and 10 keep it.
        assertTrue(ctl.getInformeDeOptimizacionPicking(1, 0, 1, 5, 0, null, false, null, null).isEmpty());
        assertTrue(ctl.getInformeDeOptimizacionPicking(1, 0, 1, 0, 9, null, false, null, null).isEmpty());
        // Almacen 2 with class B lists nothing.
        assertTrue(ctl.getInformeDeOptimizacionPicking(1, 2, 1, 0, 0, "B", false, null, null).isEmpty());
    }
}
