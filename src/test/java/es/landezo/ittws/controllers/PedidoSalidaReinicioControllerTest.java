/*
 * Checks that PedidoSalidaReinicioController reads the restarts of one outbound order, joined with
 * the user, the person, and the origin and destination centre and warehouse rows.
 * BaseDatos.limpiar runs before the test, so the rows inserted through ejecutar are the only data
 * the query sees.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.PedidoSalidaReinicio;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PedidoSalidaReinicioControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void reiniciosDelPedidoConCentrosAlmacenesYUsuario() {
        // Restarts for orders 10 and 11 share user 3 and centre 1. Only the row for order 10 must
        // come back, and its origin and destination differ so that each join can be told apart.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)",
                "INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Madrid'), (2, 'Sevilla')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'General'), (2, 4, 'Sur')",
                "INSERT INTO PedidoSalidaReinicio(idPedidoSalida, fechaReincio, idUsuario, idCentroOrigen, idAlmacenOrigen, idCentroDestino, idAlmacenDestino)"
                        + " VALUES (10, '2024-03-01 09:30:00', 3, 1, 1, 2, 4), (11, NULL, 3, 1, 1, 1, 1)");

        List<PedidoSalidaReinicio> l = new PedidoSalidaReinicioController(BaseDatos.conf()).getPedidoSalidaReinicio(10);
        assertEquals(1, l.size());
        PedidoSalidaReinicio r = l.get(0);
        // The stored fechaReincio value comes back unchanged as a Timestamp.
        assertEquals(java.sql.Timestamp.valueOf("2024-03-01 09:30:00"), r.getFechaReinicio());
        assertEquals("aruiz", r.getUsuario().getUsername());
        assertEquals("Ana Ruiz", r.getUsuario().getIdPersona().getNombre());
        // Centre and warehouse names come back prefixed by their id, a dot and a space, so centre
        // 1 'Madrid' reads '1. Madrid'.
        assertEquals("1. Madrid", r.getIdCentroOrigen().getNombre());
        assertEquals("1. General", r.getIdAlmacenOrigen().getNombre());
        assertEquals("2. Sevilla", r.getIdCentroDestino().getNombre());
        assertEquals("4. Sur", r.getIdAlmacenDestino().getNombre());
        // An order with no restart rows gives an empty list, not null.
        assertTrue(new PedidoSalidaReinicioController(BaseDatos.conf()).getPedidoSalidaReinicio(12).isEmpty());
    }
}
