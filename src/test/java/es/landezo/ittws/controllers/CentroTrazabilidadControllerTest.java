/*
 * Checks how CentroTrazabilidadController turns a centre's audit rows into readable log entries.
 * Persons, users and four trace rows are inserted directly, three for centre 1 and one for centre
 * 2. getLogsCentro is then expected to return centre 1's rows newest first, each with a text
 * label, the old and new values and the acting user's display name.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.CentroTrazabilidad;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CentroTrazabilidadControllerTest {

    private final CentroTrazabilidadController ctl = new CentroTrazabilidadController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void logsDelCentroDelMasRecienteAlMasAntiguo() {
        // Person 8 has an empty name and surname, which drives the username fallback asserted
        // below.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz'), (8, '', '')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7), (4, 'sinnombre', 8)",
                "INSERT INTO CentroTrazabilidad(fecha, idUsuario, idCentro, nuevo, borrado, nombre, nombre_new, enBaja, enBaja_new) VALUES"
                        + " ('2024-01-01', 3, 1, 1, 0, '', 'Norte', 0, 0),"
                        + " ('2024-02-01', 4, 1, 0, 0, 'Norte', 'Norte 2', 0, 1),"
                        + " ('2024-03-01', 3, 1, 0, 1, 'Norte 2', '', 1, 1),"
                        + " ('2024-03-01', 3, 2, 1, 0, '', 'Sur', 0, 0)");

        // The centre 2 row is left out, so three rows come back in descending date order: the
        // delete, then the edit, then the creation.
        List<CentroTrazabilidad> logs = ctl.getLogsCentro(1);
        assertEquals(3, logs.size());
        // Labels follow the flags: borrado 1 gives Borrado, nuevo 1 gives Nuevo, and a row with
        // both at 0 gives Edición.
        assertEquals("Borrado", logs.get(0).getTextoLog());
        // User 3 links to person 7, so the display name is nombre and apellidos joined by a space.
        assertEquals("Ana Ruiz", logs.get(0).getNombreUsuario());

        CentroTrazabilidad edicion = logs.get(1);
        assertEquals("Edición", edicion.getTextoLog());
        assertEquals("Norte", edicion.getNombre());
        assertEquals("Norte 2", edicion.getNombreNew());
        // enBaja 0 and enBaja_new 1 come back as false and true, the old and new state recorded in
        // the row.
        assertFalse(edicion.getEnBaja());
        assertTrue(edicion.getEnBajanew());
        // Without a person's name the user name is shown.
        assertEquals("sinnombre", edicion.getNombreUsuario());
        assertEquals("Nuevo", logs.get(2).getTextoLog());
        // A centre with no rows yields an empty list rather than null.
        assertTrue(ctl.getLogsCentro(9).isEmpty());
    }
}
