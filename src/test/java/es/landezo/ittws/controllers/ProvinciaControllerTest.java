/*
 * Tests ProvinciaController's write, read, list, existence and delete calls against a cleared
 * database. setProvincia both inserts and updates by id. Every write reports 1 on success and 0
 * when the province or its id is missing.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Provincia;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ProvinciaControllerTest {

    private final ProvinciaController ctl = new ProvinciaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    private static Provincia provincia(String id, String nombre) {
        Provincia p = new Provincia();
        p.setIdProvincia(id);
        p.setNombre(nombre);
        return p;
    }

    @Test
    void provinciasSeEscribenLeenListanCambianYBorran() {
        assertEquals(1, ctl.setProvincia(provincia("28", "Madrid")).getId());
        assertEquals(1, ctl.setProvincia(provincia("08", "Barcelona")).getId());

        assertEquals("Madrid", ctl.getProvincia("28").getNombre());
        // A province can also be found by its name.
        assertEquals("08", ctl.getProvinciaByNombre("Barcelona").getIdProvincia());
        assertEquals(2, ctl.getProvincias().size());
        assertTrue(ctl.existeProvincia("08"));

        // Writing an existing id again changes the name in place, and the count stays at 2.
        assertEquals(1, ctl.setProvincia(provincia("28", "Comunidad de Madrid")).getId());
        assertEquals("Comunidad de Madrid", ctl.getProvincia("28").getNombre());
        assertEquals(2, ctl.getProvincias().size());

        // Delete needs only the id.
        assertEquals(1, ctl.deleteProvincia(provincia("08", null)).getId());
        assertFalse(ctl.existeProvincia("08"));
        // A missing province reads as an object with a null id, not as null.
        assertNull(ctl.getProvincia("08").getIdProvincia());
    }

    @Test
    void provinciaNulaOSinIdSeRechaza() {
        assertEquals(0, ctl.setProvincia(null).getId());
        // An empty id is rejected the same way as a null one.
        assertEquals(0, ctl.setProvincia(provincia("", "Vacia")).getId());
        assertEquals(0, ctl.deleteProvincia(null).getId());
        assertEquals(0, ctl.deleteProvincia(provincia(null, null)).getId());
        // None of the rejected writes left a row.
        assertTrue(ctl.getProvincias().isEmpty());
    }
}
