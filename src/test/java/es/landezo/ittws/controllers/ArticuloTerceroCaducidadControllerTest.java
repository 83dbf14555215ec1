/*
 * Tests ArticuloTerceroCaducidadController, which keeps a minimum number of days before expiry for
 * shipping, per article and tercero. A second save with the same key overwrites the first, a read
 * of a missing row returns null, and comprobarExiste reports whether a row exists.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloTerceroCaducidad;
import es.landezo.ittws.controllers.entities.Tercero;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloTerceroCaducidadControllerTest {

    private final ArticuloTerceroCaducidadController ctl = new ArticuloTerceroCaducidadController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds the entity from an article id, a tercero id and a day count; the deletes reuse it
     * with 0 days.
     */
    private static ArticuloTerceroCaducidad caducidad(String articulo, long tercero, int dias) {
        ArticuloTerceroCaducidad atc = new ArticuloTerceroCaducidad();
        atc.setArticulo(new Articulo(articulo));
        atc.setTercero(new Tercero(tercero));
        atc.setDiasMinimoCaducidadEnvio(dias);
        return atc;
    }

    @Test
    void caducidadesSeGuardanLeenYBorran() {
        assertEquals(1, ctl.setArticuloTerceroCaducidad(caducidad("B2", 40, 10)).getId());
        assertEquals(1, ctl.setArticuloTerceroCaducidad(caducidad("A1", 40, 20)).getId());
        // Same article and tercero as the line above, so 30 replaces 20.
        assertEquals(1, ctl.setArticuloTerceroCaducidad(caducidad("A1", 40, 30)).getId());
        assertEquals(1, ctl.setArticuloTerceroCaducidad(caducidad("A1", 41, 5)).getId());

        ArticuloTerceroCaducidad atc = ctl.getArticuloTerceroCaducidad("A1", 40);
        assertEquals(30, atc.getDiasMinimoCaducidadEnvio());
        assertEquals(40, atc.getTercero().getIdTercero());
        List<ArticuloTerceroCaducidad> l = ctl.getArticuloTerceroCaducidad(40);
        assertEquals(2, l.size());
        // A1 is listed first, although B2 was saved first.
        assertEquals("A1", l.get(0).getArticulo().getIdArticulo());
        assertTrue(ctl.comprobarExiste("B2", 40));

        assertEquals(1, ctl.deleteArticuloTerceroCaducidad(caducidad("A1", 40, 0)).getId());
        // Unlike the priority and supplier-reference controllers, a missing row reads as null
        // here.
        assertNull(ctl.getArticuloTerceroCaducidad("A1", 40));
        assertFalse(ctl.comprobarExiste("A1", 40));
        // Deleting A1 for tercero 40 leaves its row for tercero 41.
        assertTrue(ctl.comprobarExiste("A1", 41));
    }

    @Test
    void sinArticuloOTerceroNoSeGuardaNiBorra() {
        // An empty article id, tercero id 0 and a null entity are refused with id 0, and nothing
        // is stored.
        assertEquals(0, ctl.setArticuloTerceroCaducidad(caducidad("", 40, 1)).getId());
        assertEquals(0, ctl.setArticuloTerceroCaducidad(caducidad("A1", 0, 1)).getId());
        assertEquals(0, ctl.setArticuloTerceroCaducidad(null).getId());
        assertTrue(ctl.getArticuloTerceroCaducidad(40).isEmpty());
        // Deletes are refused as well for a negative tercero id or a null article id.
        assertEquals(0, ctl.deleteArticuloTerceroCaducidad(caducidad("A1", -1, 1)).getId());
        assertEquals(0, ctl.deleteArticuloTerceroCaducidad(caducidad(null, 40, 1)).getId());
    }
}
