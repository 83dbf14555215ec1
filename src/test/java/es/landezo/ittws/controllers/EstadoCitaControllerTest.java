/*
 * Checks that EstadoCitaController reads one appointment state by id and lists all of them,
 * starting from an emptied database in each test.
 */
package es.landezo.ittws.controllers;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class EstadoCitaControllerTest {

    private final EstadoCitaController ctl = new EstadoCitaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void estadosDeCitaSeLeenYListan() {
        BaseDatos.ejecutar("INSERT INTO EstadoCita(idEstadoCita, descripcion) VALUES (1, 'Pendiente'), (2, 'Rechazada')");
        // Id 2 holds 'Rechazada' and id 1 holds 'Pendiente', so this read shows the lookup goes by
        // id and not by row order.
        assertEquals("Rechazada", ctl.getEstadoCita(2).getDescripcion());
        assertEquals(2, ctl.getEstadosCita().size());
        // An unknown state comes back empty, not null.
        assertNull(ctl.getEstadoCita(9).getIdEstadoCita());
    }
}
