/*
 * Exercises TipoContenedorController insert, update, reads and delete, judging each write with the
 * ok helper. A second test checks that null input and an object without an id are refused and
 * store nothing.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoContenedor;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TipoContenedorControllerTest {

    private final TipoContenedorController ctl = new TipoContenedorController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposContenedorSeEscribenLeenCambianYBorran() {
        // A null id makes the save an insert, and the generated id is written back into caja.
        TipoContenedor caja = new TipoContenedor(null, "Caja");
        assertTrue(ok(ctl.setTipoContenedor(caja)));
        assertNotNull(caja.getIdTipoContenedor());
        assertTrue(ok(ctl.setTipoContenedor(new TipoContenedor(null, "Jaula"))));

        assertEquals("Caja", ctl.getTipoContenedor(caja.getIdTipoContenedor()).getDescripcion());
        assertEquals(2, ctl.getTiposContenedor().size());

        // With the id written back, saving again updates the same row.
        caja.setDescripcion("Caja grande");
        // Saving with the written-back id changes the row in place, so the count stays 2 and the
        // old description no longer matches.
        assertTrue(ok(ctl.setTipoContenedor(caja)));
        assertEquals(2, ctl.getTiposContenedor().size());
        assertEquals(caja.getIdTipoContenedor(), ctl.getTipoContenedorByDescripcion("Caja grande").getIdTipoContenedor());
        assertNull(ctl.getTipoContenedorByDescripcion("Caja"));

        assertTrue(ok(ctl.deleteTipoContenedor(caja)));
        assertNull(ctl.getTipoContenedor(caja.getIdTipoContenedor()));
        assertEquals(1, ctl.getTiposContenedor().size());
    }

    @Test
    void tipoContenedorNuloSeRechaza() {
        assertFalse(ok(ctl.setTipoContenedor(null)));
        // An empty object, which has no id, cannot be deleted.
        assertFalse(ok(ctl.deleteTipoContenedor(new TipoContenedor())));
        assertTrue(ctl.getTiposContenedor().isEmpty());
    }

    /**
     * A write counts as done only when the answer's id is 1.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
