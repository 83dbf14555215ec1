/*
 * Tests that order expedition types come back sorted by id even when inserted in another order.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoPedidoExpedicion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoPedidoExpedicionControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposSeListanOrdenadosPorId() {
        // Id 3 is inserted before id 1.
        BaseDatos.ejecutar("INSERT INTO TipoPedidoExpedicion(idTipoPedidoExpedicion, Descripcion) VALUES (3, 'Export'), (1, 'Nacional')");
        List<TipoPedidoExpedicion> tipos = new TipoPedidoExpedicionController(BaseDatos.conf()).getTiposPedidoExpedicion();
        assertEquals(2, tipos.size());
        // Id 1 comes first, so the list is ordered by id, not by insertion.
        assertEquals(1, tipos.get(0).getIdTipoPedidoExpedicion());
        assertEquals("Nacional", tipos.get(0).getDescripcion());
        assertEquals("Export", tipos.get(1).getDescripcion());
    }
}
