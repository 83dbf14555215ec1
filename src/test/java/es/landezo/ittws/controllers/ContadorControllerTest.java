/*
 * Checks the counter controller, which reads the row with id 1 and advances its stored number. The
 * two tests cover the case with that row present and the case without it.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Contador;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ContadorControllerTest {

    private final ContadorController ctl = new ContadorController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void elContadorSeLeeYAvanza() {
        BaseDatos.ejecutar("INSERT INTO Contador(idContador, numero) VALUES (1, 41), (2, 7)");
        // Row 2 is present only to show that it is ignored: id 1 is the row read.
        Contador c = ctl.getContador();
        assertEquals(1, c.getIdContador());
        assertEquals(41, c.getNumero());
        // The same entity, holding 41, is passed twice and the stored number ends at 43. Each call
        // therefore adds one to the value in the table, not to the entity's number.
        assertTrue(ctl.updateContador(c));
        assertTrue(ctl.updateContador(c));
        assertEquals(43, ctl.getContador().getNumero());
    }

    @Test
    void sinFilaUnoDevuelveContadorVacio() {
        BaseDatos.ejecutar("INSERT INTO Contador(idContador, numero) VALUES (2, 7)");
        // Without row 1 the result is an entity with a null id, not null.
        assertNull(ctl.getContador().getIdContador());
        Contador otro = new Contador();
        otro.setIdContador(9);
        // A missing id updates no row.
        assertFalse(ctl.updateContador(otro));
        assertNull(ctl.getContador().getIdContador());
    }
}
