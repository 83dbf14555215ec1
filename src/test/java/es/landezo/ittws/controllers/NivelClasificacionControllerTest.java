/*
 * Tests the classification-level controller against an emptied database. Levels are saved with
 * setNivelClasificacion, read singly or as a list, looked up by all five level codes, and deleted.
 * Success shows as a Respuesta id of 1, which ok() checks. Saving with an existing id only changes
 * the description, and a null level or one without an id is refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.NivelClasificacion;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class NivelClasificacionControllerTest {

    private final NivelClasificacionController ctl = new NivelClasificacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    private static NivelClasificacion nivel(Integer id, String n1, String n2, String descripcion) {
        NivelClasificacion n = new NivelClasificacion(id);
        n.setNivel1(n1);
        n.setNivel2(n2);
        n.setDescripcion(descripcion);
        return n;
    }

    @Test
    void nivelesSeEscribenLeenCambianYBorran() {
        // This level has no second level. The list below returns it after the "A" level even
        // though it was saved first.
        assertTrue(ok(ctl.setNivelClasificacion(nivel(null, "B", null, "Bebidas"))));
        assertTrue(ok(ctl.setNivelClasificacion(nivel(null, "A", "A1", "Alimentación seca"))));

        List<NivelClasificacion> l = ctl.getNivelesClasificacion();
        assertEquals(2, l.size());
        // Index 0 is the "A" level although it was inserted second, so the list comes back sorted.
        NivelClasificacion seca = l.get(0);
        assertEquals("A", seca.getNivel1());
        assertEquals("A1", seca.getNivel2());
        // Missing lower levels are stored empty, so lookups match them with "".
        assertEquals("", seca.getNivel3());
        assertTrue(ctl.existeNivelClasificacion("A", "A1", "", "", ""));
        assertFalse(ctl.existeNivelClasificacion("A", "A2", "", "", ""));

        int id = seca.getIdNivelClasificacion();
        assertEquals("Alimentación seca", ctl.getNivelClasificacion(id).getDescripcion());

        // An existing id only gets its description changed.
        assertTrue(ok(ctl.setNivelClasificacion(nivel(id, "Z", null, "Secos"))));
        NivelClasificacion cambiado = ctl.getNivelClasificacion(id);
        assertEquals("Secos", cambiado.getDescripcion());
        assertEquals("A", cambiado.getNivel1());

        assertTrue(ok(ctl.deleteNivelClasificacion(cambiado)));
        // A deleted id is read back as an object with a null id, not as null.
        assertNull(ctl.getNivelClasificacion(id).getIdNivelClasificacion());
        assertEquals(1, ctl.getNivelesClasificacion().size());
    }

    @Test
    void nivelNuloOSinIdSeRechaza() {
        assertFalse(ok(ctl.setNivelClasificacion(null)));
        // A level with no id cannot be deleted.
        assertFalse(ok(ctl.deleteNivelClasificacion(new NivelClasificacion())));
        assertFalse(ok(ctl.deleteNivelClasificacion(null)));
    }

    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
