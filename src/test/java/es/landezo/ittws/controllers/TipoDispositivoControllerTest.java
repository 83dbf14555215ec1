/*
 * Tests the device type controller. Before each test the database is cleared, and the test saves,
 * overwrites, lists, checks and deletes types by their explicit ids. The other test checks that
 * input without an id is rejected with response id 0 and nothing is stored.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoDispositivo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoDispositivoControllerTest {

    private final TipoDispositivoController ctl = new TipoDispositivoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void losTiposSeGuardanCambianListanYBorran() {
        assertEquals(1, ctl.setTipoDispositivo(new TipoDispositivo(1, "PDA")).getId());
        assertEquals(1, ctl.setTipoDispositivo(new TipoDispositivo(2, "Impresora")).getId());
        // Saving id 2 again replaces its description instead of adding a third row, as the
        // two-element list below shows.
        assertEquals(1, ctl.setTipoDispositivo(new TipoDispositivo(2, "Impresora térmica")).getId());

        List<TipoDispositivo> tipos = ctl.getTipoDispositivos();
        // The list holds one entry per id, in the order 1 then 2, and shows the overwritten
        // description.
        assertEquals(List.of("PDA", "Impresora térmica"), tipos.stream().map(TipoDispositivo::getDescripcion).toList());
        assertTrue(ctl.existeTipoDispositivo(2));

        // Deleting needs only the id; the description is left unset.
        assertEquals(1, ctl.deleteTipoDispositivo(new TipoDispositivo(2)).getId());
        assertFalse(ctl.existeTipoDispositivo(2));
        assertEquals(1, ctl.getTipoDispositivos().size());
    }

    @Test
    void sinIdentificadorSeRechaza() {
        // A null entity, a null id, or an empty entity all give response id 0, and the list stays
        // empty.
        assertEquals(0, ctl.setTipoDispositivo(null).getId());
        assertEquals(0, ctl.setTipoDispositivo(new TipoDispositivo(null, "Sin id")).getId());
        assertEquals(0, ctl.deleteTipoDispositivo(new TipoDispositivo()).getId());
        assertTrue(ctl.getTipoDispositivos().isEmpty());
    }
}
