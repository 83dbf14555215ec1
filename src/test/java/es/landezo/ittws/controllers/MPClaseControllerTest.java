/*
 * Runs a save, read, update and delete cycle through MPClaseController. setMPClase inserts a new
 * id and overwrites an existing one. A read of a missing id gives an object with a null id, and a
 * null class or a class with no id is refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MPClase;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MPClaseControllerTest {

    private final MPClaseController ctl = new MPClaseController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    private static MPClase clase(Integer id, String codigo, String descripcion) {
        MPClase c = new MPClase();
        c.setIdMPClase(id);
        c.setCodigo(codigo);
        c.setDescripcion(descripcion);
        return c;
    }

    @Test
    void clasesSeGuardanLeenCambianYBorran() {
        assertTrue(ctl.setMPClase(clase(3, "3", "Liquidos inflamables")).respuestaCorrecta());
        assertTrue(ctl.setMPClase(clase(8, "8", "Corrosivos")).respuestaCorrecta());
        // Id 3 again replaces both the code and the description, so two classes remain, not three.
        assertTrue(ctl.setMPClase(clase(3, "3.1", "Inflamables")).respuestaCorrecta());

        MPClase leida = ctl.getMPClase(3);
        assertEquals("3.1", leida.getCodigo());
        assertEquals("Inflamables", leida.getDescripcion());
        assertEquals(2, ctl.getMPClases().size());

        assertTrue(ctl.deleteMPClase(leida).respuestaCorrecta());
        // The deleted id now reads back as an empty class, not null.
        assertNull(ctl.getMPClase(3).getIdMPClase());
        assertEquals(1, ctl.getMPClases().size());
    }

    @Test
    void sinIdONulaSeRechaza() {
        // Both calls must fail without writing, which the empty list then confirms.
        assertFalse(ctl.setMPClase(null).respuestaCorrecta());
        assertFalse(ctl.setMPClase(clase(null, "1", "X")).respuestaCorrecta());
        assertTrue(ctl.getMPClases().isEmpty());
    }
}
