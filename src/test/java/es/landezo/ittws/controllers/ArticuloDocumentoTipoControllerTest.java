/*
 * Tests the article document type controller's insert, update, read, list and delete on an emptied
 * database. Each write's outcome is read from the Respuesta id: 1 for done, 0 for refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloDocumentoTipo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloDocumentoTipoControllerTest {

    private final ArticuloDocumentoTipoController ctl = new ArticuloDocumentoTipoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposSeCreanCambianYBorran() {
        // The getters below show the constructor order: id, description, allowed extensions, image
        // flag, image count, image height and width, second image height and width, then
        // guardarVersion, mostrarEnGrid and unico.
        assertEquals(1, ctl.insertArticuloDocumentoTipo(new ArticuloDocumentoTipo(1, "Foto", "jpg,png", true, 3, 600, 800, 60, 80, false, true, true)).getId());
        assertEquals(1, ctl.insertArticuloDocumentoTipo(new ArticuloDocumentoTipo(2, "Ficha", "pdf", false, 0, 0, 0, 0, 0, true, false, false)).getId());

        ArticuloDocumentoTipo t = ctl.getArticuloDocumentoTipo(1);
        assertEquals("Foto", t.getDescripcion());
        assertEquals("jpg,png", t.getExtensionesPermitidas());
        assertTrue(t.getImagen());
        assertEquals(3, t.getImagenes());
        assertEquals(600, t.getImagenAlto());
        assertEquals(800, t.getImagenAncho());
        assertEquals(60, t.getImagen2Alto());
        assertEquals(80, t.getImagen2Ancho());
        assertFalse(t.getGuardarVersion());
        assertTrue(t.getMostrarEnGrid());
        assertTrue(t.getUnico());

        // Type 2 is rewritten in full, but only the description, the second image height and unico
        // change.
        assertEquals(1, ctl.updateArticuloDocumentoTipo(new ArticuloDocumentoTipo(2, "Ficha tecnica", "pdf", false, 0, 0, 0, 70, 0, true, false, true)).getId());
        ArticuloDocumentoTipo ficha = ctl.getArticuloDocumentoTipo(2);
        assertEquals("Ficha tecnica", ficha.getDescripcion());
        assertEquals(70, ficha.getImagen2Alto());
        assertTrue(ficha.getUnico());
        assertEquals(2, ctl.getArticuloDocumentoTipos().size());

        assertEquals(1, ctl.deleteArticuloDocumentoTipo(new ArticuloDocumentoTipo(1)).getId());
        // A deleted id reads back as an object with a null id, and the list shrinks to one.
        assertNull(ctl.getArticuloDocumentoTipo(1).getIdArticuloDocumentoTipo());
        assertEquals(1, ctl.getArticuloDocumentoTipos().size());
    }

    @Test
    void sinIdNoSeGuarda() {
        // Types with no id, and a null type, are refused on insert and update, leaving the table
        // empty.
        assertEquals(0, ctl.insertArticuloDocumentoTipo(new ArticuloDocumentoTipo()).getId());
        assertEquals(0, ctl.updateArticuloDocumentoTipo(new ArticuloDocumentoTipo()).getId());
        assertEquals(0, ctl.insertArticuloDocumentoTipo(null).getId());
        assertTrue(ctl.getArticuloDocumentoTipos().isEmpty());
    }
}
