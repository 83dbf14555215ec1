/*
 * Assigns users as drivers of routes, lists them with a display name, and removes one or all of a
 * route's drivers. limpiar seeds routes 4 and 5, one user linked to a person and one without.
 * nombres sorts the names so that the checks do not depend on query order.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.RutaRepartidor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class RutaRepartidorControllerTest {

    private final RutaRepartidorController ctl = new RutaRepartidorController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Ruta(idRuta, identificacion) VALUES (4, 'R4'), (5, 'R5')",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7), (8, 'pepe', NULL)");
    }

    private List<String> nombres(int idRuta) {
        return ctl.getRepartidoresRuta(idRuta).stream().map(RutaRepartidor::getNombreRepartidor).sorted().collect(Collectors.toList());
    }

    @Test
    void repartidoresSeAsignanListanYQuitan() {
        // User 3 drives routes 4 and 5; user 8 drives only route 4.
        assertTrue(ctl.setRutaRepartidor(new RutaRepartidor(4, 3)).respuestaCorrecta());
        assertTrue(ctl.setRutaRepartidor(new RutaRepartidor(4, 8)).respuestaCorrecta());
        assertTrue(ctl.setRutaRepartidor(new RutaRepartidor(5, 3)).respuestaCorrecta());

        // Without a person the user name is shown.
        assertEquals(List.of("Ana Ruiz", "pepe"), nombres(4));
        // Each entry carries its route with the id filled in.
        assertEquals(4, ctl.getRepartidoresRuta(4).get(0).getRuta().getIdRuta());

        // Removes one driver, keyed by route and user.
        assertTrue(ctl.deleteRutaRepartidor(4, 8).respuestaCorrecta());
        assertEquals(List.of("Ana Ruiz"), nombres(4));
        // Clearing route 4 leaves route 5's driver in place.
        assertTrue(ctl.deleteAllRutaRepartidorByRuta(4).respuestaCorrecta());
        assertTrue(nombres(4).isEmpty());
        assertEquals(List.of("Ana Ruiz"), nombres(5));
    }

    @Test
    void repetidoOSinClaveEsError() {
        assertTrue(ctl.setRutaRepartidor(new RutaRepartidor(4, 3)).respuestaCorrecta());
        // A repeated route and user pair fails rather than being overwritten. An empty or null
        // entity also fails, and only one row remains.
        assertFalse(ctl.setRutaRepartidor(new RutaRepartidor(4, 3)).respuestaCorrecta());
        assertFalse(ctl.setRutaRepartidor(new RutaRepartidor()).respuestaCorrecta());
        assertFalse(ctl.setRutaRepartidor(null).respuestaCorrecta());
        assertEquals(1, ctl.getRepartidoresRuta(4).size());
    }
}
