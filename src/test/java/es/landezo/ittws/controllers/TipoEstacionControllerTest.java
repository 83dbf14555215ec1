/*
 * Tests the read-only station type lookups on rows inserted by SQL after clearing the database. An
 * unknown id returns null here, which differs from the other controllers.
 */
package es.landezo.ittws.controllers;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TipoEstacionControllerTest {

    private final TipoEstacionController ctl = new TipoEstacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposDeEstacionSeLeenYListan() {
        BaseDatos.ejecutar("INSERT INTO TipoEstacion(idTipoEstacion, descripcion) VALUES (1, 'Empaquetado'), (2, 'Picking')");
        // Lookup by id 2 returns the matching description.
        assertEquals("Picking", ctl.getTipoEstacion(2).getDescripcion());
        // The full list holds both inserted types.
        assertEquals(2, ctl.getAllTiposEstacion().size());
        // Unlike the other lookups, an unknown type gives null.
        assertNull(ctl.getTipoEstacion(9));
    }
}
