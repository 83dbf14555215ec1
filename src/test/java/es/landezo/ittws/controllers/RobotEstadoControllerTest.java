/*
 * Reads and writes robot state rows keyed by centre, robot number and division. One division's row
 * is read back field by field, updated with new values, and then has its next priority promoted.
 * limpiar empties the database before the test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.RobotEstado;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class RobotEstadoControllerTest {

    private final RobotEstadoController ctl = new RobotEstadoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void elEstadoDeCadaDivisionSeLeeYCambia() {
        BaseDatos.ejecutar("INSERT INTO RobotEstado(idCentro, numRobot, idDivision, estado, idSeccion, ubicacion, idSeccionNext,"
                + " ubicacionNext, permitidoMover, prioridad, prioridadNext) VALUES (5, 1, 1, 2, 7, 'A-01', 8, 'A-02', 1, 3, 9),"
                + " (5, 1, 2, 0, 0, '', 0, '', 0, 0, 0), (5, 2, 1, 0, 0, '', 0, '', 0, 0, 0)");

        RobotEstado e = ctl.getEstado(5, 1, 1);
        assertEquals(List.of(2, 7, 8, 3, 9), List.of(e.getEstado(), e.getIdSeccion(), e.getIdSeccionNext(), e.getPrioridad(), e.getPrioridadNext()));
        assertEquals(List.of("A-01", "A-02"), List.of(e.getUbicacion(), e.getUbicacionNext()));
        assertEquals(1, e.getPermitidoMover());
        // Robot 1 has two divisions; robot 2's row is left out.
        assertEquals(2, ctl.getEstados(5, 1).size());
        // A division with no row returns null.
        assertNull(ctl.getEstado(5, 1, 9));

        e.setEstado(4);
        e.setUbicacion("B-10");
        e.setIdSeccion(11);
        e.setPrioridad(5);
        // update writes the changed state, location, section and priority, which re-reading the
        // row confirms.
        assertTrue(ctl.update(e));
        RobotEstado cambiado = ctl.getEstado(5, 1, 1);
        assertEquals(List.of(4, 11, 5), List.of(cambiado.getEstado(), cambiado.getIdSeccion(), cambiado.getPrioridad()));
        assertEquals("B-10", cambiado.getUbicacion());

        // The next priority becomes the current one; prioridadNext itself stays.
        assertTrue(ctl.updatePrioridad(cambiado));
        RobotEstado priorizado = ctl.getEstado(5, 1, 1);
        assertEquals(List.of(9, 9), List.of(priorizado.getPrioridad(), priorizado.getPrioridadNext()));
        // Division 2 of the same robot keeps priority 0, so only the given row changes.
        assertEquals(0, ctl.getEstado(5, 1, 2).getPrioridad());
    }
}
