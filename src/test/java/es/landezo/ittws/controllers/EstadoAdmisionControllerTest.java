/*
 * Checks that EstadoAdmisionController lists every row of EstadoAdmision; the table is emptied by
 * limpiar before each test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EstadoAdmision;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EstadoAdmisionControllerTest {

    private final EstadoAdmisionController ctl = new EstadoAdmisionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void estadosSeListan() {
        BaseDatos.ejecutar("INSERT INTO EstadoAdmision(idEstadoAdmision, descripcion) VALUES (1, 'Creada'), (3, 'Terminada')");
        List<EstadoAdmision> l = ctl.getEstadosAdmision();
        assertEquals(2, l.size());
        // The row is found by id rather than by position, so the test does not depend on the order
        // the controller returns, and a missing id 3 fails through orElseThrow.
        EstadoAdmision e = l.stream().filter(x -> x.getIdEstadoAdmision() == 3).findFirst().orElseThrow();
        assertEquals("Terminada", e.getDescripcion());
    }
}
