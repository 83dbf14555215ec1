/*
 * Checks MPEnvaseController, which keys packagings on a text id and has separate insert and update
 * calls instead of one save. The insert refuses an id that already exists. Both insert and update
 * refuse an empty id. Reading an id that has no row gives an object with a null id.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MPEnvase;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MPEnvaseControllerTest {

    private final MPEnvaseController ctl = new MPEnvaseController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void envasesSeInsertanLeenCambianYBorran() {
        assertTrue(ctl.insertMPEnvase(new MPEnvase("1A1", "Bidon de acero")).respuestaCorrecta());
        assertTrue(ctl.insertMPEnvase(new MPEnvase("4G", "Caja de carton")).respuestaCorrecta());
        // update changes the description of the existing 1A1 row and adds no new row.
        assertTrue(ctl.updateMPEnvase(new MPEnvase("1A1", "Bidon")).respuestaCorrecta());

        assertEquals("Bidon", ctl.getMPEnvase("1A1").getDescripcion());
        assertEquals(2, ctl.getMPEnvases().size());

        // Deletion needs only the id, so the one-argument constructor is enough.
        assertTrue(ctl.deleteMPEnvase(new MPEnvase("1A1")).respuestaCorrecta());
        assertNull(ctl.getMPEnvase("1A1").getIdMPEnvase());
        assertEquals(1, ctl.getMPEnvases().size());
    }

    @Test
    void insertarRepetidoOSinIdEsError() {
        assertTrue(ctl.insertMPEnvase(new MPEnvase("4G", "Caja")).respuestaCorrecta());
        // A plain insert: an existing id is an error, not an update.
        assertFalse(ctl.insertMPEnvase(new MPEnvase("4G", "Otra")).respuestaCorrecta());
        // The failed insert left the first description in place.
        assertEquals("Caja", ctl.getMPEnvase("4G").getDescripcion());
        // An empty id fails for both insert and update, and so does a null packaging. Only the 4G
        // row is left.
        assertFalse(ctl.insertMPEnvase(new MPEnvase("", "Vacio")).respuestaCorrecta());
        assertFalse(ctl.updateMPEnvase(new MPEnvase("", "Vacio")).respuestaCorrecta());
        assertFalse(ctl.insertMPEnvase(null).respuestaCorrecta());
        assertEquals(1, ctl.getMPEnvases().size());
    }
}
