/*
 * Checks the reception-incident types. The caller chooses each id. Saving an id that already
 * exists replaces its description. The list is ordered by id, and null, 0 and 100 are refused as
 * ids. A Respuesta id of 1 is counted as success.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.IncidenciaAdmisionTipo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class IncidenciaAdmisionTipoControllerTest {

    private final IncidenciaAdmisionTipoController ctl = new IncidenciaAdmisionTipoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    private static IncidenciaAdmisionTipo tipo(Integer id, String descripcion) {
        // The constructor takes the id as given, null included, so the tests can send ids the
        // controller must refuse.
        IncidenciaAdmisionTipo t = new IncidenciaAdmisionTipo(id);
        t.setDescripcion(descripcion);
        return t;
    }

    @Test
    void tiposSeEscribenLeenListanCambianYBorran() {
        assertTrue(ok(ctl.setIncidenciaAdmisionTipo(tipo(7, "Rotura"))));
        assertTrue(ok(ctl.setIncidenciaAdmisionTipo(tipo(3, "Falta"))));
        assertEquals("Rotura", ctl.getIncidenciaAdmisionTipo(7).getDescripcion());

        // The same id again only replaces the description.
        assertTrue(ok(ctl.setIncidenciaAdmisionTipo(tipo(7, "Rotura parcial"))));
        List<IncidenciaAdmisionTipo> l = ctl.getIncidenciasAdmisionTipo();
        assertEquals(2, l.size());
        // The list is ordered by id: 3 comes before 7, although 7 was written first.
        assertEquals(3, l.get(0).getIdIncidenciaAdmisionTipo());
        assertEquals("Rotura parcial", l.get(1).getDescripcion());

        // Only the id is needed to delete, so the description is left null.
        assertTrue(ok(ctl.deleteIncidenciaAdmisionTipo(tipo(7, null))));
        // Reading a missing id returns an object with a null id, not null itself.
        assertNull(ctl.getIncidenciaAdmisionTipo(7).getIdIncidenciaAdmisionTipo());
        assertEquals(1, ctl.getIncidenciasAdmisionTipo().size());
    }

    @Test
    void idNuloCeroOReservadoSeRechaza() {
        assertFalse(ok(ctl.setIncidenciaAdmisionTipo(null)));
        assertFalse(ok(ctl.setIncidenciaAdmisionTipo(tipo(null, "Sin id"))));
        assertFalse(ok(ctl.setIncidenciaAdmisionTipo(tipo(0, "Cero"))));
        assertFalse(ok(ctl.setIncidenciaAdmisionTipo(tipo(100, "Reservado"))));
        // None of the four refused writes stored a row.
        assertTrue(ctl.getIncidenciasAdmisionTipo().isEmpty());
    }

    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
