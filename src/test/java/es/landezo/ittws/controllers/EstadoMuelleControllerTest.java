/*
 * Checks that EstadoMuelleController reads one dock state by id and lists them all, and that an
 * unknown id gives an object with a null id, not null.
 */
package es.landezo.ittws.controllers;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class EstadoMuelleControllerTest {

    private final EstadoMuelleController ctl = new EstadoMuelleController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void estadosDeMuelleSeLeenYListan() {
        BaseDatos.ejecutar("INSERT INTO EstadoMuelle(idEstadoMuelle, descripcion) VALUES (0, 'Activo'), (1, 'Cerrado')");
        assertEquals("Cerrado", ctl.getEstadoMuelle(1).getDescripcion());
        // Id 0 is a stored state here, so a count of 2 shows zero is not skipped.
        assertEquals(2, ctl.getEstadosMuelle().size());
        assertNull(ctl.getEstadoMuelle(9).getIdEstadoMuelle());
    }
}
