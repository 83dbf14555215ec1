/*
 * Runs a save, read, update and delete cycle through MPFormaEnvasadoController. setMPFormaEnvasado
 * inserts or overwrites by id. A missing id reads back as an object with a null id, and a null
 * form or a form with no id is refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MPFormaEnvasado;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MPFormaEnvasadoControllerTest {

    private final MPFormaEnvasadoController ctl = new MPFormaEnvasadoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void formasSeGuardanLeenCambianYBorran() {
        assertTrue(ctl.setMPFormaEnvasado(new MPFormaEnvasado(1, "Cantidad limitada")).respuestaCorrecta());
        assertTrue(ctl.setMPFormaEnvasado(new MPFormaEnvasado(2, "Cantidad exceptuada")).respuestaCorrecta());
        // Id 1 again only changes its description, so the count stays at two.
        assertTrue(ctl.setMPFormaEnvasado(new MPFormaEnvasado(1, "LQ")).respuestaCorrecta());

        assertEquals("LQ", ctl.getMPFormaEnvasado(1).getDescripcion());
        assertEquals(2, ctl.getMPFormaEnvasados().size());

        // Only the id is needed to delete.
        assertTrue(ctl.deleteMPFormaEnvasado(new MPFormaEnvasado(1)).respuestaCorrecta());
        assertNull(ctl.getMPFormaEnvasado(1).getIdMPFormaEnvasado());
        assertEquals(1, ctl.getMPFormaEnvasados().size());
    }

    @Test
    void sinIdONulaSeRechaza() {
        // Neither rejected call may write a row, as the empty list confirms.
        assertFalse(ctl.setMPFormaEnvasado(null).respuestaCorrecta());
        assertFalse(ctl.setMPFormaEnvasado(new MPFormaEnvasado(null, "X")).respuestaCorrecta());
        assertTrue(ctl.getMPFormaEnvasados().isEmpty());
    }
}
