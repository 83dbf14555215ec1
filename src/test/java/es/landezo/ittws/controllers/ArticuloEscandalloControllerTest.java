/*
 * Checks ArticuloEscandalloController against the test database. Lines keyed by article and origin
 * are saved, read one at a time and by origin, and deleted, and lines with no article id are
 * refused. Each test starts from the state BaseDatos.limpiar leaves, so rows from one test never
 * reach the next.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloEscandallo;
import es.landezo.ittws.controllers.entities.ArticuloEscandalloPK;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloEscandalloControllerTest {

    private final ArticuloEscandalloController ctl = new ArticuloEscandalloController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds a line keyed by article and then origin; the quantity is parsed as a BigDecimal, so
     * "3.5" keeps its scale.
     */
    private static ArticuloEscandallo linea(String articulo, String origen, String cantidad) {
        return new ArticuloEscandallo(new ArticuloEscandalloPK(articulo, origen), new BigDecimal(cantidad));
    }

    @Test
    void lineasSeGuardanLeenYBorran() {
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo) VALUES ('PACK')");
        assertEquals(1, ctl.setArticuloEscandallo(linea("A1", "PACK", "2")).getId());
        // Saving the A1/PACK key again replaces the quantity: the read below gets 3.5, not 2, and
        // PACK still lists only two lines.
        assertEquals(1, ctl.setArticuloEscandallo(linea("A1", "PACK", "3.5")).getId());
        assertEquals(1, ctl.setArticuloEscandallo(linea("A2", "PACK", "1")).getId());
        // SIN-FICHA has no Articulo row, yet the save still succeeds, while listing by SIN-FICHA
        // further down comes back empty.
        assertEquals(1, ctl.setArticuloEscandallo(linea("A3", "SIN-FICHA", "1")).getId());

        ArticuloEscandallo e = ctl.getArticuloEscandallo("A1", "PACK");
        // Uses compareTo rather than equals, because BigDecimal.equals would also compare the
        // scale.
        assertEquals(0, new BigDecimal("3.5").compareTo(e.getCantidad()));
        assertEquals("A1", e.getArticulo().getIdArticulo());
        assertEquals("PACK", e.getArticulo1().getIdArticulo());

        List<ArticuloEscandallo> l = ctl.getArticuloEscandalloByArticulo("PACK");
        assertEquals(2, l.size());
        assertTrue(ctl.getArticuloEscandalloByArticulo("SIN-FICHA").isEmpty());

        assertEquals(1, ctl.deleteArticuloEscandallo(linea("A1", "PACK", "0")).getId());
        // A deleted line reads back as an object with a null key, not as null.
        assertNull(ctl.getArticuloEscandallo("A1", "PACK").getArticuloEscandalloPK());
        assertEquals(1, ctl.getArticuloEscandalloByArticulo("PACK").size());
    }

    @Test
    void sinArticuloNoSeGuarda() {
        assertEquals(0, ctl.setArticuloEscandallo(linea("", "PACK", "1")).getId());
        assertEquals(0, ctl.setArticuloEscandallo(new ArticuloEscandallo()).getId());
        assertNull(ctl.getArticuloEscandallo("", "PACK").getArticuloEscandalloPK());
    }
}
