/*
 * Tests the admission incident type controller with caller-chosen ids. It saves, overwrites, lists
 * and deletes types, and a null entity is rejected on both save and delete. Success means a
 * response id of 1.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoIncidenciaAdmision;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TipoIncidenciaAdmisionControllerTest {

    private final TipoIncidenciaAdmisionController ctl = new TipoIncidenciaAdmisionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * The id is set explicitly, so saving either inserts that id or overwrites it.
     */
    private static TipoIncidenciaAdmision tipo(int id, String descripcion) {
        TipoIncidenciaAdmision t = new TipoIncidenciaAdmision();
        t.setIdIncidenciaAdmisionTipo(id);
        t.setDescripcion(descripcion);
        return t;
    }

    @Test
    void tiposSeEscribenLeenCambianYBorran() {
        // Id 120 is stored exactly as given.
        assertTrue(ok(ctl.setTipoIncidencia(tipo(120, "Embalaje"))));
        assertTrue(ok(ctl.setTipoIncidencia(tipo(5, "Falta"))));
        assertEquals("Embalaje", ctl.getTipoIncidencia(120).getDescripcion());

        // Saving id 120 again replaces the description, and the list stays at two types.
        assertTrue(ok(ctl.setTipoIncidencia(tipo(120, "Embalaje roto"))));
        assertEquals(2, ctl.getTipoIncidencias().size());
        assertEquals("Embalaje roto", ctl.getTipoIncidencia(120).getDescripcion());

        // Deleting needs only the id, so the description is null.
        assertTrue(ok(ctl.deleteTipoIncidencia(tipo(120, null))));
        // A deleted id reads back as an entity with id 0, not null.
        assertEquals(0, ctl.getTipoIncidencia(120).getIdIncidenciaAdmisionTipo());
        assertEquals(1, ctl.getTipoIncidencias().size());
    }

    @Test
    void objetoNuloSeRechaza() {
        // Null on save or delete gives a response id other than 1.
        assertFalse(ok(ctl.setTipoIncidencia(null)));
        assertFalse(ok(ctl.deleteTipoIncidencia(null)));
    }

    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
