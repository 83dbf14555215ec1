/*
 * Checks that TipoArticuloController lists article types sorted by id, using rows inserted as 5
 * and then 2.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoArticulo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoArticuloControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposArticuloSeListanPorId() {
        BaseDatos.ejecutar("INSERT INTO TipoArticulo(idTipoArticulo, descripcion) VALUES (5, 'Envase'), (2, 'Mercancía')");

        List<TipoArticulo> l = new TipoArticuloController(BaseDatos.conf()).getTiposArticulo();
        assertEquals(2, l.size());
        // Index 0 holds id 2 although it was inserted second, so the order comes from the read.
        assertEquals(2, l.get(0).getIdTipoArticulo());
        assertEquals("Mercancía", l.get(0).getDescripcion());
        assertEquals(5, l.get(1).getIdTipoArticulo());
    }
}
