/*
 * Checks TipoAdmisionController twice: once listing every admission type, and once listing only
 * the types that have open entry orders for a given centre, warehouse and supplier.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoAdmision;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoAdmisionControllerTest {

    private final TipoAdmisionController ctl = new TipoAdmisionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposSeListanYFiltranPorPedidosAbiertos() {
        BaseDatos.ejecutar("INSERT INTO TipoAdmision(idTipoAdmision, descripcion) VALUES (1, 'Compra'), (4, 'Deposito'), (5, 'Devolucion')",
                // Open orders of supplier 40 in centre 2 / warehouse 1: two of type 4, one of type 1.
                "INSERT INTO PedidoEntrada(idPedidoEntrada, idCentro, idAlmacen, idTercero, estado, idTipoPedido) VALUES "
                        + "(1, 2, 1, 40, 0, 4), (2, 2, 1, 40, 0, 4), (3, 2, 1, 40, 0, 1),"
                        // closed, other supplier, other warehouse: not counted
                        + "(4, 2, 1, 40, 1, 5), (5, 2, 1, 41, 0, 5), (6, 2, 2, 40, 0, 5)");

        // The plain list returns all three types whatever orders exist.
        assertEquals(3, ctl.getTiposAdmision().size());

        // The arguments are centre 2, warehouse 1 and supplier 40. Type 4 has two matching orders
        // yet appears once, and type 5 has none, so two entries come back.
        List<TipoAdmision> l = ctl.getTiposAdmision(2, 1, 40);
        assertEquals(2, l.size());
        // The type is looked up by id because the test assumes no order.
        TipoAdmision t = l.stream().filter(x -> x.getIdTipoAdmision() == 4).findFirst().orElseThrow();
        assertEquals("Deposito", t.getDescripcion());
        assertTrue(l.stream().anyMatch(x -> x.getIdTipoAdmision() == 1));
    }
}
