/*
 * Tests the links between an article grouping and its articles: adding, listing with article
 * details, and removing all links of a grouping. Adding the same pair twice stores it once, and a
 * link to an article id with no Articulo row is still kept and listed.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgrupacionArticulos;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.custom.AgrupacionArticulo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Comparator;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AgrupacionArticuloControllerTest {

    private final AgrupacionArticuloController ctl = new AgrupacionArticuloController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds a link from only the grouping id and article id; reference, description and barcode
     * are filled in by the listing, not here.
     */
    private static AgrupacionArticulo entrada(int idAgrupacion, String idArticulo) {
        AgrupacionArticulo aa = new AgrupacionArticulo();
        aa.setIdAgrupacionArticulos(new AgrupacionArticulos(idAgrupacion));
        aa.setArticulo(new Articulo(idArticulo));
        return aa;
    }

    @Test
    void articulosSeAnadenUnaVezListanYBorran() {
        // Only A1 has an Articulo row, so only its listed entry gets reference, description and
        // barcode.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, referencia, descripcion, codigo_barras) VALUES ('A1', 'R1', 'Tornillo', '8400001')");

        assertEquals(1, ctl.addAgrupacionArticulo(entrada(3, "A1")).getId());
        // A repeat of the same pair still answers 1 but adds no row; the list below has 2 entries,
        // not 3.
        assertEquals(1, ctl.addAgrupacionArticulo(entrada(3, "A1")).getId());
        assertEquals(1, ctl.addAgrupacionArticulo(entrada(3, "SIN-FICHA")).getId());
        // The same article in grouping 4 is a separate link and must survive the delete of
        // grouping 3.
        assertEquals(1, ctl.addAgrupacionArticulo(entrada(4, "A1")).getId());

        List<AgrupacionArticulo> l = ctl.getAgrupacionArticuloAgrupacionArticulos(3);
        // Sorted here because the assertions index by position and "A1" then "SIN-FICHA" is the
        // order they expect.
        l.sort(Comparator.comparing(a -> a.getArticulo().getIdArticulo()));
        assertEquals(2, l.size());
        assertEquals("R1", l.get(0).getArticulo().getReferencia());
        assertEquals("Tornillo", l.get(0).getArticulo().getDescripcion());
        assertEquals("8400001", l.get(0).getArticulo().getCodigoBarras());
        assertEquals(3, l.get(0).getIdAgrupacionArticulos().getIdAgrupacionArticulos());
        assertEquals("SIN-FICHA", l.get(1).getArticulo().getIdArticulo());
        // An article with no matching row comes back with its id but null details.
        assertNull(l.get(1).getArticulo().getReferencia());

        assertEquals(1, ctl.deleteAgrupacionReglaAgrupacionArticulos(3).getId());
        assertTrue(ctl.getAgrupacionArticuloAgrupacionArticulos(3).isEmpty());
        assertEquals(1, ctl.getAgrupacionArticuloAgrupacionArticulos(4).size());
    }
}
