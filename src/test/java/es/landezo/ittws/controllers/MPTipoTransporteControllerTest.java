/*
 * Runs a save, read, update and delete cycle through MPTipoTransporteController.
 * setMPTipoTransporte inserts or overwrites by id. A missing id reads back as an object with a
 * null id, and a null type or a type with no id is refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MPTipoTransporte;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MPTipoTransporteControllerTest {

    private final MPTipoTransporteController ctl = new MPTipoTransporteController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposSeGuardanLeenCambianYBorran() {
        assertTrue(ctl.setMPTipoTransporte(new MPTipoTransporte(1, "Carretera")).respuestaCorrecta());
        assertTrue(ctl.setMPTipoTransporte(new MPTipoTransporte(2, "Aereo")).respuestaCorrecta());
        // Id 1 again renames it to ADR, leaving two rows.
        assertTrue(ctl.setMPTipoTransporte(new MPTipoTransporte(1, "ADR")).respuestaCorrecta());

        assertEquals("ADR", ctl.getMPTipoTransporte(1).getDescripcion());
        assertEquals(2, ctl.getMPTipoTransportes().size());

        // A type built from its id alone is enough to delete it.
        assertTrue(ctl.deleteMPTipoTransporte(new MPTipoTransporte(1)).respuestaCorrecta());
        assertNull(ctl.getMPTipoTransporte(1).getIdMPTipoTransporte());
        assertEquals(1, ctl.getMPTipoTransportes().size());
    }

    @Test
    void sinIdONuloSeRechaza() {
        // Neither rejected call may write a row, as the empty list confirms.
        assertFalse(ctl.setMPTipoTransporte(null).respuestaCorrecta());
        assertFalse(ctl.setMPTipoTransporte(new MPTipoTransporte(null, "X")).respuestaCorrecta());
        assertTrue(ctl.getMPTipoTransportes().isEmpty());
    }
}
