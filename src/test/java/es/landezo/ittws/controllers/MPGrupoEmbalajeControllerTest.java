/*
 * Runs a save, read, update and delete cycle through MPGrupoEmbalajeController. setMPGrupoEmbalaje
 * inserts a new id or overwrites an existing one, including the group code and both descriptions.
 * Reading a deleted id gives an object with a null id, and a null group or a group with no id is
 * refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MPGrupoEmbalaje;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MPGrupoEmbalajeControllerTest {

    private final MPGrupoEmbalajeController ctl = new MPGrupoEmbalajeController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Fills every field, so the update case can show that each one is overwritten.
     */
    private static MPGrupoEmbalaje grupo(Integer id, String grupo, String descripcion, String descripcion2) {
        MPGrupoEmbalaje g = new MPGrupoEmbalaje();
        g.setIdMPGrupoEmbalaje(id);
        g.setGrupo(grupo);
        g.setDescripcion(descripcion);
        g.setDescripcion2(descripcion2);
        return g;
    }

    @Test
    void gruposSeGuardanLeenCambianYBorran() {
        assertTrue(ctl.setMPGrupoEmbalaje(grupo(1, "I", "Peligro alto", "Alto")).respuestaCorrecta());
        assertTrue(ctl.setMPGrupoEmbalaje(grupo(2, "II", "Peligro medio", "Medio")).respuestaCorrecta());
        // An existing id updates the group code and both descriptions.
        assertTrue(ctl.setMPGrupoEmbalaje(grupo(1, "X", "Muy peligroso", "Grave")).respuestaCorrecta());

        MPGrupoEmbalaje leido = ctl.getMPGrupoEmbalaje(1);
        assertEquals("X", leido.getGrupo());
        assertEquals("Muy peligroso", leido.getDescripcion());
        assertEquals("Grave", leido.getDescripcion2());
        assertEquals(2, ctl.getMPGrupoEmbalajes().size());

        // The object just read is passed back to delete it, and only its id matters for finding
        // the row.
        assertTrue(ctl.deleteMPGrupoEmbalaje(leido).respuestaCorrecta());
        assertNull(ctl.getMPGrupoEmbalaje(1).getIdMPGrupoEmbalaje());
        assertEquals(1, ctl.getMPGrupoEmbalajes().size());
    }

    @Test
    void sinIdONuloSeRechaza() {
        // Neither rejected call may write a row, as the empty list confirms.
        assertFalse(ctl.setMPGrupoEmbalaje(null).respuestaCorrecta());
        assertFalse(ctl.setMPGrupoEmbalaje(grupo(null, "I", "X", "Y")).respuestaCorrecta());
        assertTrue(ctl.getMPGrupoEmbalajes().isEmpty());
    }
}
