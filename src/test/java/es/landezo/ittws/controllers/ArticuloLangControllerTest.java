/*
 * Tests ArticuloLangController with translations keyed by article and country. Saving an existing
 * pair replaces it, and reads return every field of the translation together with its article.
 * Deleting removes one language only, and a translation with no article is refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloLang;
import es.landezo.ittws.controllers.entities.ArticuloLangPK;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloLangControllerTest {

    private final ArticuloLangController ctl = new ArticuloLangController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds a full translation: descripcion2 is the descripcion plus " 2", etiqueta is true, and
     * the format is ETQ- plus the country, which the checks below compare against.
     */
    private static ArticuloLang traduccion(String articulo, String pais, String descripcion) {
        ArticuloLang al = new ArticuloLang(new ArticuloLangPK(articulo, pais), descripcion, descripcion + " 2", true, "ETQ-" + pais);
        al.setArticulo(new Articulo(articulo));
        return al;
    }

    @Test
    void traduccionesSeGuardanLeenYBorran() {
        assertEquals(1, ctl.setArticuloLang(traduccion("A1", "FR", "Vis")).getId());
        assertEquals(1, ctl.setArticuloLang(traduccion("A1", "EN", "Screw")).getId());
        // The same A1/EN key again: Bolt replaces Screw, and A1 still has two translations.
        assertEquals(1, ctl.setArticuloLang(traduccion("A1", "EN", "Bolt")).getId());
        assertEquals(1, ctl.setArticuloLang(traduccion("A2", "DE", "Mutter")).getId());

        List<ArticuloLang> l = ctl.getArticuloLangs("A1");
        assertEquals(2, l.size());
        ArticuloLang en = l.stream().filter(a -> a.getPais().getIdPais().equals("EN")).findFirst().orElseThrow();
        assertEquals("Bolt", en.getDescripcion());
        assertEquals("Bolt 2", en.getDescripcion2());
        assertTrue(en.getEtiqueta());
        assertEquals("ETQ-EN", en.getFormatoEtiqueta());
        assertEquals("A1", en.getArticuloLangPK().getIdArticulo());

        // The single read is by country only; here DE exists only for A2.
        ArticuloLang de = ctl.getArticuloLang("DE");
        assertEquals("Mutter", de.getDescripcion());
        assertEquals("A2", de.getArticulo().getIdArticulo());

        // Deleting removes only that language of the article.
        assertEquals(1, ctl.deleteArticuloLang(traduccion("A1", "FR", "")).getId());
        l = ctl.getArticuloLangs("A1");
        assertEquals(1, l.size());
        assertEquals("EN", l.get(0).getPais().getIdPais());
        assertEquals(1, ctl.getArticuloLangs("A2").size());
    }

    @Test
    void sinArticuloNoSeGuarda() {
        ArticuloLang sinArticulo = traduccion("A1", "FR", "Vis");
        sinArticulo.setArticulo(null);
        // A null Articulo, an empty article id and a null translation are each refused with id 0.
        assertEquals(0, ctl.setArticuloLang(sinArticulo).getId());
        assertEquals(0, ctl.setArticuloLang(traduccion("", "FR", "Vis")).getId());
        assertEquals(0, ctl.setArticuloLang(null).getId());
        // Nothing was stored, so the read returns an object with a null key rather than null.
        assertNull(ctl.getArticuloLang("FR").getArticuloLangPK());
    }
}
