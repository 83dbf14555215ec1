/*
 * Tests the order type controller on three rows inserted out of id order before each test. The
 * full list comes back sorted by id. Lookup by description returns the match, or null when none
 * exists, and the list meant for deletion leaves out type 6.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoPedido;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class TipoPedidoControllerTest {

    private final TipoPedidoController ctl = new TipoPedidoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Rows are inserted as 6, 2, 1, so the sorted result below shows the controller orders by
        // id and not by insertion.
        BaseDatos.ejecutar("INSERT INTO TipoPedido(idTipoPedido, Descripcion) VALUES (6, 'Traspaso'), (2, 'Web'), (1, 'Normal')");
    }

    @Test
    void tiposSeListanOrdenadosYSeBuscanPorDescripcion() {
        List<TipoPedido> tipos = ctl.getTiposPedido();
        // Ids come back as 1, 2, 6, so position 1 holds "Web".
        assertEquals(List.of(1, 2, 6), tipos.stream().map(TipoPedido::getIdTipoPedido).collect(Collectors.toList()));
        assertEquals("Web", tipos.get(1).getDescripcion());

        // Lookup uses the exact description and returns both id and description.
        TipoPedido web = ctl.getTipoPedido("Web");
        assertEquals(2, web.getIdTipoPedido());
        assertEquals("Web", web.getDescripcion());
        // An unknown description gives null rather than an empty entity.
        assertNull(ctl.getTipoPedido("Otro"));
    }

    @Test
    void laListaParaEliminarNoTraeElTipo6() {
        // Of the ids 1, 2 and 6, only 1 and 2 are offered for deletion.
        assertEquals(List.of(1, 2), ctl.getTiposPedidoEliminar().stream().map(TipoPedido::getIdTipoPedido).collect(Collectors.toList()));
    }
}
