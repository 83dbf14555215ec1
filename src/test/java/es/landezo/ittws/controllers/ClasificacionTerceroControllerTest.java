/*
 * Tests ClasificacionTerceroController, which keeps third-party classifications keyed by a numeric
 * id, each with a description. The first test writes two classifications, links a tercero to one
 * of them with raw SQL, and then checks listing, existence, linked-tercero detection, update by
 * reuse of an id, and deletion. The second test checks that a null object or id 0 is refused.
 * Outcomes are read from the Respuesta id: 1 for success, 0 for refusal.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ClasificacionTercero;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ClasificacionTerceroControllerTest {

    private final ClasificacionTerceroController ctl = new ClasificacionTerceroController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void clasificacionesSeEscribenListanCambianYBorran() {
        assertEquals(1, ctl.setClasificacionTercero(new ClasificacionTercero(5, "Mayorista")).getId());
        // A null description is accepted and is later listed as an empty string.
        assertEquals(1, ctl.setClasificacionTercero(new ClasificacionTercero(6, null)).getId());
        // Links tercero 40 to classification 5 only, so 5 has associated terceros and 6 has none.
        BaseDatos.ejecutar("INSERT INTO RelTerceroClasificacion(idTercero, idClasificacionTercero) VALUES (40, 5)");

        List<ClasificacionTercero> lista = ctl.getClasificacionTerceros();
        assertEquals(2, lista.size());
        ClasificacionTercero sinDescripcion = lista.stream().filter(c -> c.getIdClasificacionTercero() == 6).findFirst().orElseThrow();
        assertEquals("", sinDescripcion.getDescripcion());
        assertTrue(ctl.existeClasificacionTercero(5));
        assertTrue(ctl.existenTercerosAsociados(5));
        assertFalse(ctl.existenTercerosAsociados(6));

        // The same id updates the description.
        assertEquals(1, ctl.setClasificacionTercero(new ClasificacionTercero(5, "Minorista")).getId());
        assertEquals("Minorista", ctl.getClasificacionTerceros().stream()
                .filter(c -> c.getIdClasificacionTercero() == 5).findFirst().orElseThrow().getDescripcion());

        // Classification 6 has no linked tercero; deleting it succeeds and leaves one row.
        assertEquals(1, ctl.deleteClasificacionTercero(6).getId());
        assertFalse(ctl.existeClasificacionTercero(6));
        assertEquals(1, ctl.getClasificacionTerceros().size());
    }

    @Test
    void clasificacionNulaOSinIdSeRechaza() {
        assertEquals(0, ctl.setClasificacionTercero(null).getId());
        // Id 0 counts as no id and is refused, leaving the table empty.
        assertEquals(0, ctl.setClasificacionTercero(new ClasificacionTercero(0, "Cero")).getId());
        assertTrue(ctl.getClasificacionTerceros().isEmpty());
    }
}
