/*
 * Tests that order serving types come back sorted by id even when inserted in another order.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoPedidoServir;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoPedidoServirControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposSeListanOrdenadosPorId() {
        // Id 2 is inserted before id 1.
        BaseDatos.ejecutar("INSERT INTO TipoPedidoServir(idTipoPedidoServir, Descripcion) VALUES (2, 'Completo'), (1, 'Parcial')");
        List<TipoPedidoServir> tipos = new TipoPedidoServirController(BaseDatos.conf()).getTiposPedidoServir();
        assertEquals(2, tipos.size());
        // Id 1 comes first, so the list is ordered by id, not by insertion.
        assertEquals(1, tipos.get(0).getIdTipoPedidoServir());
        assertEquals("Parcial", tipos.get(0).getDescripcion());
        assertEquals("Completo", tipos.get(1).getDescripcion());
    }
}
