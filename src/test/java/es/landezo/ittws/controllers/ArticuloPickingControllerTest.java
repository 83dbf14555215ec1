/*
 * Exercises ArticuloPickingController against a test database that BaseDatos resets before every
 * test and seeds with two centros, one almacen and two articles. Each test writes picking limits
 * through the controller, and sometimes adds rows by raw SQL for tables the controller only reads,
 * such as storage limits, rankings, history and settings. It then checks the controller's
 * listings, stock forecasts and deletes. Writes answer with a Respuesta whose id 1 the tests read
 * as success, and lists are checked by size and by the joined article and location fields.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloPicking;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.custom.ArticuloPickingHist;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloPickingControllerTest {

    /**
     * JUnit creates a new test instance per test method, so each test gets its own controller on
     * the shared test configuration.
     */
    private final ArticuloPickingController ctl = new ArticuloPickingController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central'), (2, 'Norte')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'General')",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras) VALUES ('A1', 'Tornillo', 'R1', 'E1'), ('A2', 'Tuerca', 'R2', 'E2')");
    }

    /**
     * Builds a picking-limit entity keyed by article and centro/almacen and marked as a manual
     * change; the delete calls reuse it with zero limits, so only its key is what they rely on.
     */
    private static ArticuloPicking picking(String idArticulo, int idCentro, int idAlmacen, int minimo, int maximo) {
        ArticuloPicking ap = new ArticuloPicking();
        ap.setArticulo(new Articulo(idArticulo));
        ap.setCentroAlmacen(new CentroAlmacen(idCentro, idAlmacen));
        ap.setMinimo(BigDecimal.valueOf(minimo));
        ap.setMaximo(BigDecimal.valueOf(maximo));
        ap.setModifManual(true);
        return ap;
    }

    @Test
    void limitesDePickingSeEscribenListanYBorran() {
        assertTrue(ok(ctl.setArticuloPicking(picking("A1", 1, 1, 5, 20))));
        // Same article and location as the line above, so the test expects the limits to be
        // replaced rather than a second row added: the listing below finds one row with maximum
        // 30.
        assertTrue(ok(ctl.setArticuloPicking(picking("A1", 1, 1, 8, 30))));
        assertTrue(ok(ctl.setArticuloPicking(picking("A1", 2, 1, 1, 2))));
        assertTrue(ok(ctl.setArticuloPicking(picking("A2", 1, 1, 3, 9))));
        // Storage limits for A2 go straight into the table, so the combined listing further down
        // has a non-picking row to return.
        BaseDatos.ejecutar("INSERT INTO ArticuloAlmacenamiento(idArticulo, idCentro, idAlmacen, minimo, maximo) VALUES ('A2', 1, 1, 40, 90)");

        List<ArticuloPicking> delCentro = ctl.getArticuloPickings("A1", 1);
        assertEquals(1, delCentro.size());
        assertEquals(0, BigDecimal.valueOf(30).compareTo(delCentro.get(0).getMaximo()));
        assertTrue(delCentro.get(0).getModifManual());
        // A1 now has picking rows in centros 1 and 2, hence two centros.
        assertEquals(2, ctl.getCentrosArticulosPickings("A1").size());

        // Here the article filter is a parenthesised list of quoted ids; the forecast horizon is 0
        // and the below-maximum flag is false.
        List<ArticuloPicking> lista = ctl.getArticulosPicking(1, 1, "('A1','A2')", 0, false);
        assertEquals(2, lista.size());
        assertEquals("Tornillo", lista.stream().filter(p -> p.getArticulo().getIdArticulo().equals("A1"))
                .findFirst().orElseThrow().getArticulo().getDescripcion());
        // Almacen -1 with an empty filter is expected to match A2's single storage row in centro
        // 1.
        assertEquals(1, ctl.getArticulosAlmacenamiento(1, -1, "", 0, false).size());
        // This call takes a bare article id instead of a list and returns both A2's picking row
        // and its storage row; the storage row is the one with idTipoPicking 2 and maximum 90.
        List<ArticuloPicking> ambos = ctl.getArticulosPickingAlmacenamiento(1, 1, "A2", 0, false);
        assertEquals(2, ambos.size());
        assertTrue(ambos.stream().anyMatch(p -> p.getArticulo().getIdTipoPicking() == 2
                && BigDecimal.valueOf(90).compareTo(p.getMaximo()) == 0));

        // Deleting by centro/almacen removes only the centro 2 row, leaving A1 in one centro.
        assertTrue(ok(ctl.deleteArticuloPickingCentroAlmacen(picking("A1", 2, 1, 0, 0))));
        assertEquals(1, ctl.getCentrosArticulosPickings("A1").size());
        assertTrue(ok(ctl.deleteArticuloPicking(picking("A1", 1, 1, 0, 0))));
        assertTrue(ctl.getArticuloPickings("A1", 1).isEmpty());
        // The overload by centro and almacen then clears what is left there, A2's picking row; a
        // null article filter lists every article, so the empty result shows nothing remains.
        assertTrue(ok(ctl.deleteArticuloPicking(1, 1)));
        assertTrue(ctl.getArticulosPicking(1, -1, null, 0, false).isEmpty());
    }

    @Test
    void previsionDeStockSegunRankingYMaximosPorDebajo() {
        assertTrue(ok(ctl.setArticuloPicking(picking("A1", 1, 1, 5, 20))));
        assertTrue(ok(ctl.setArticuloPicking(picking("A2", 1, 1, 5, 100))));
        // Both articles share sales class A but differ in warehouse class, which the last part of
        // the test relies on.
        BaseDatos.ejecutar("INSERT INTO ArticuloRankingAlmacen(idArticulo, idCentro, idAlmacen, vta_clasificacion, alm_clasificacion, alm_unidades) "
                + "VALUES ('A1', 1, 1, 'A', 'B', 90), ('A2', 1, 1, 'A', 'A', 60)");

        // 90 units a month over 10 days is 30, above A1's maximum of 20; A2 needs 20 of its 100.
        List<ArticuloPicking> prevision = ctl.getArticulosPicking(1, 1, "", 10, false);
        assertEquals(2, prevision.size());
        assertEquals(30, prevision.stream().filter(p -> p.getArticulo().getIdArticulo().equals("A1"))
                .findFirst().orElseThrow().getPrevistoStock());
        // With the flag set, only articles whose forecast exceeds their maximum remain: A1 needs
        // 30 against 20, while A2 needs 20 against 100.
        List<ArticuloPicking> porDebajo = ctl.getArticulosPicking(1, 1, "", 10, true);
        assertEquals(1, porDebajo.size());
        assertEquals("A1", porDebajo.get(0).getArticulo().getIdArticulo());

        // With the almacen ranking setting only A2 is classed A.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('articulo_ranking_ventas', 1)");
        // Same call as the first forecast; A1 drops out because the class now counted for it is B.
        List<ArticuloPicking> almacen = ctl.getArticulosPicking(1, 1, "", 10, false);
        assertEquals(1, almacen.size());
        assertEquals("A2", almacen.get(0).getArticulo().getIdArticulo());
    }

    @Test
    void historicoDePickingYAlmacenamiento() {
        // Two picking changes and one storage change are inserted directly, so A1 has one change
        // of each kind.
        BaseDatos.ejecutar("INSERT INTO ArticuloPickingHist(idArticulo, idCentro, idAlmacen, minimo_old, minimo_new, maximo_old, maximo_new, modifManual_new, fechaCambio) "
                        + "VALUES ('A1', 1, 1, 5, 8, 20, 30, 1, '2024-03-10 10:00:00'), ('A2', 1, 1, 1, 2, 3, 4, 0, '2024-05-10 10:00:00')",
                "INSERT INTO ArticuloAlmacenamientoHist(idArticulo, idCentro, idAlmacen, minimo_old, minimo_new, maximo_old, maximo_new, fechaCambio) "
                        + "VALUES ('A1', 1, 1, 40, 50, 80, 90, '2024-03-11 10:00:00')");

        // Null dates skip the date filter and tipo 0 returns picking and storage history together,
        // so A1's two changes come back.
        List<ArticuloPickingHist> todos = ctl.getArticuloPickingHist(1, 1, null, null, "('A1')", 0);
        assertEquals(2, todos.size());
        // isPicking tells the picking change apart from the storage one.
        ArticuloPickingHist picking = todos.stream().filter(ArticuloPickingHist::isPicking).findFirst().orElseThrow();
        assertEquals(0, BigDecimal.valueOf(30).compareTo(picking.getMaximoNew()));
        assertTrue(picking.isModifManualNew());
        // Centro and almacen names are joined from Centro and CentroAlmacen, and the description
        // from Articulo.
        assertEquals("Central", picking.getNombreCentro());
        assertEquals("General", picking.getNombreAlmacen());
        assertEquals("Tornillo", picking.getIdArticulo().getDescripcion());

        // Centro and almacen 0 apply no location filter, and tipo 1 keeps picking changes only, so
        // A1's storage change in the same month is left out. GregorianCalendar months count from
        // 0, so 2 and 3 bound the third month.
        List<ArticuloPickingHist> marzo = ctl.getArticuloPickingHist(0, 0,
                new GregorianCalendar(2024, 2, 1).getTime(), new GregorianCalendar(2024, 3, 1).getTime(), "", 1);
        assertEquals(1, marzo.size());
        assertEquals("A1", marzo.get(0).getIdArticulo().getIdArticulo());
        // A range of one day includes the changes made during that day.
        assertEquals(1, ctl.getArticuloPickingHist(0, 0, new GregorianCalendar(2024, 2, 10).getTime(),
                new GregorianCalendar(2024, 2, 10).getTime(), "", 1).size());
        // Tipo 2 returns storage history only, which here is A1's single storage change.
        List<ArticuloPickingHist> almacenamiento = ctl.getArticuloPickingHist(1, 1, null, null, "", 2);
        assertEquals(1, almacenamiento.size());
        assertFalse(almacenamiento.get(0).isPicking());
    }

    @Test
    void articuloNuloOVacioSeRechaza() {
        // A null entity, an empty article id and a null article are each refused, and the final
        // check shows none of them was stored.
        assertFalse(ok(ctl.setArticuloPicking(null)));
        assertFalse(ok(ctl.setArticuloPicking(picking("", 1, 1, 1, 2))));
        ArticuloPicking sinArticulo = picking("A1", 1, 1, 1, 2);
        sinArticulo.setArticulo(null);
        assertFalse(ok(ctl.setArticuloPicking(sinArticulo)));
        assertTrue(ctl.getCentrosArticulosPickings("A1").isEmpty());
    }

    /**
     * Respuesta id 1 is read as success; any other id as refusal.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
