/*
 * Checks that the position controller lists rows in id order, whatever order they were inserted
 * in, against the database that BaseDatos empties before each test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.HuecoPosicion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class HuecoPosicionControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void posicionesSeListanPorId() {
        // Id 2 goes in first, so a list in insertion order would fail both assertions below.
        BaseDatos.ejecutar("INSERT INTO HuecoPosicion(idHuecoPosicion, descripcion) VALUES (2, 'Derecha'), (1, 'Izquierda')");
        List<HuecoPosicion> l = new HuecoPosicionController(BaseDatos.conf()).getHuecosPosicion();
        assertEquals(List.of("Izquierda", "Derecha"), l.stream().map(HuecoPosicion::getDescripcion).toList());
        assertEquals(2, l.get(1).getIdHuecoPosicion());
    }
}
