/*
 * Tests ArticuloTerceroCentroCaducidadController, which keeps the minimum days before expiry for
 * shipping per article and TerceroCentro id. A second save with the same key overwrites the first,
 * and a read of a missing row returns null. The listing method, despite its name, lists by
 * TerceroCentro id.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloTerceroCentroCaducidad;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloTerceroCentroCaducidadControllerTest {

    private final ArticuloTerceroCentroCaducidadController ctl = new ArticuloTerceroCentroCaducidadController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * The TerceroCentro id is an Integer, so the refusal test can pass null.
     */
    private static ArticuloTerceroCentroCaducidad caducidad(String articulo, Integer terceroCentro, int dias) {
        ArticuloTerceroCentroCaducidad atcc = new ArticuloTerceroCentroCaducidad();
        atcc.setArticulo(new Articulo(articulo));
        atcc.setTerceroCentro(new TerceroCentro(terceroCentro));
        atcc.setDiasMinimoCaducidadEnvio(dias);
        return atcc;
    }

    @Test
    void caducidadesPorCentroSeGuardanLeenYBorran() {
        assertEquals(1, ctl.setArticuloTerceroCentroCaducidad(caducidad("B2", 7, 10)).getId());
        assertEquals(1, ctl.setArticuloTerceroCentroCaducidad(caducidad("A1", 7, 20)).getId());
        // Same key as the line above, so 30 replaces the 20 days.
        assertEquals(1, ctl.setArticuloTerceroCentroCaducidad(caducidad("A1", 7, 30)).getId());
        assertEquals(1, ctl.setArticuloTerceroCentroCaducidad(caducidad("A1", 8, 5)).getId());

        ArticuloTerceroCentroCaducidad atcc = ctl.getArticuloTerceroCentroCaducidad("A1", 7);
        assertEquals(30, atcc.getDiasMinimoCaducidadEnvio());
        assertEquals(7, atcc.getTerceroCentro().getIdTerceroCentro());
        // Lists the two articles of TerceroCentro 7, with A1 first although B2 was saved first.
        List<ArticuloTerceroCentroCaducidad> l = ctl.getArticuloTerceroCaducidad(7);
        assertEquals(2, l.size());
        assertEquals("A1", l.get(0).getArticulo().getIdArticulo());

        assertEquals(1, ctl.deleteArticuloTerceroCentroCaducidad(caducidad("A1", 7, 0)).getId());
        assertNull(ctl.getArticuloTerceroCentroCaducidad("A1", 7));
        // TerceroCentro 8 keeps its A1 row after the delete for 7.
        assertEquals(1, ctl.getArticuloTerceroCaducidad(8).size());
    }

    @Test
    void sinArticuloOCentroNoSeGuardaNiBorra() {
        // An empty article id, a null centro and centro 0 are all refused with id 0, and nothing
        // is stored.
        assertEquals(0, ctl.setArticuloTerceroCentroCaducidad(caducidad("", 7, 1)).getId());
        assertEquals(0, ctl.setArticuloTerceroCentroCaducidad(caducidad("A1", null, 1)).getId());
        assertEquals(0, ctl.setArticuloTerceroCentroCaducidad(caducidad("A1", 0, 1)).getId());
        assertTrue(ctl.getArticuloTerceroCaducidad(7).isEmpty());
        // Deletes with centro 0 or a null entity are refused too.
        assertEquals(0, ctl.deleteArticuloTerceroCentroCaducidad(caducidad("A1", 0, 1)).getId());
        assertEquals(0, ctl.deleteArticuloTerceroCentroCaducidad(null).getId());
    }
}
