/*
 * Checks that PedidoSalidaPaletController lists an order's pallets with a readable location and
 * the user who created each one. The data covers three cases: a full hueco address, zona 0 with
 * hueco PP, and centre 0.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.PedidoSalidaPalet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PedidoSalidaPaletControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void paletsDelPedidoConUbicacionYUsuario() {
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7), (4, 'pepe', NULL)",
                "INSERT INTO Palet(sscc, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, idUsuario, fecha_creacion)"
                        + " VALUES ('S1', 12, 3, 1, 7, 2, 4, 'A', '', 3, '2024-03-01 08:00:00'),"
                        + " ('S2', 12, 3, 0, 0, 0, 0, 'PP', '', 4, NULL), ('S3', 0, 0, 0, 0, 0, 0, '', '', 4, NULL)",
                "INSERT INTO PedidoSalidaPalet VALUES (10, 'S1'), (10, 'S2'), (10, 'S3'), (11, 'S3')");

        List<PedidoSalidaPalet> l = new PedidoSalidaPaletController(BaseDatos.conf()).getContenedoresDepositoPedidoSalida(10);
        assertEquals(3, l.size());
        assertEquals("S1", l.get(0).getSscc());
        assertEquals("0012/03/01/007/02/04A", l.get(0).getUbicacion());
        // User 3 is linked to a person, so the name shown is nombre plus apellidos instead of
        // aruiz.
        assertEquals("Ana Ruiz", l.get(0).getUsuarioCreacion().getUsername());
        assertEquals(3, l.get(0).getUsuarioCreacion().getIdUsuario());
        assertNotNull(l.get(0).getFechaCreacion());
        // With zona 0 and hueco PP, only the centre and almacen are kept, followed by Playa.
        assertEquals("0012/03/Playa", l.get(1).getUbicacion());
        // User 4 has no linked person, so the login name is shown.
        assertEquals("pepe", l.get(1).getUsuarioCreacion().getUsername());
        assertEquals("Exterior", l.get(2).getUbicacion());
        assertEquals(10, l.get(2).getPedidoSalida().getIdPedidoSalida());
    }
}
