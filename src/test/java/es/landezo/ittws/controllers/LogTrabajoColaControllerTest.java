/*
 * Checks LogTrabajoColaController.getObjectLog, which returns the log of one job given its job id
 * and job type. Each row comes joined to its reason and to a display name for the user who wrote
 * it.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.LogTrabajoCola;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class LogTrabajoColaControllerTest {

    private final LogTrabajoColaController ctl = new LogTrabajoColaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void elLogDeUnTrabajoSaleEnOrdenConMotivoYUsuario() {
        // Four rows exist for job 50. The type-6 row and the row with reason 9 (which has no
        // MotivoLogTrabajoCola row) are both expected to be left out. The two that remain come
        // back oldest first, even though the later one was inserted first.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7), (4, 'pda4', 0)",
                "INSERT INTO MotivoLogTrabajoCola(idMotivoLogTrabajoCola, nombre) VALUES (1, 'Alta'), (2, 'Asignado')",
                "INSERT INTO LogTrabajoCola(fecha_hora, texto, idMotivoLogTrabajoCola, idTrabajo, idTipoTrabajo, usuario) VALUES"
                        + " ('2024-05-02 10:00', 'asigna', 2, 50, 2, 4),"
                        + " ('2024-05-01 09:00', 'entra', 1, 50, 2, 3),"
                        + " ('2024-05-01 09:30', 'otro tipo', 1, 50, 6, 3),"
                        + " ('2024-05-01 09:45', 'sin motivo', 9, 50, 2, 3)");

        List<LogTrabajoCola> log = ctl.getObjectLog(50, 2);
        assertEquals(2, log.size());
        assertEquals("entra", log.get(0).getTexto());
        assertEquals("Alta", log.get(0).getIdMotivoLogTrabajoCola().getNombre());
        // For a user linked to a person, the entry point is the person's name, a space, then the
        // surnames.
        assertEquals("Ana Ruiz", log.get(0).getPuntoEntrada());
        assertEquals(2, log.get(1).getIdMotivoLogTrabajoCola().getIdMotivoLogTrabajoCola());
        // A user with no person falls back to the username.
        assertEquals("pda4", log.get(1).getPuntoEntrada());
        // A job with no rows gives an empty list, not null.
        assertTrue(ctl.getObjectLog(51, 2).isEmpty());
    }
}
