/*
 * Exercises the inbound-order classification controller against the shared test database, which is
 * emptied before each test. Rows use explicit ids. One test writes, reads, lists, updates and
 * deletes rows. The other shows that null and non-positive ids are refused and nothing is stored.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoEntradaClasificacion;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PedidoEntradaClasificacionControllerTest {

    private final PedidoEntradaClasificacionController ctl = new PedidoEntradaClasificacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void clasificacionesSeEscribenLeenListanCambianYBorran() {
        assertTrue(ok(ctl.insertPedidoEntradaClasificacion(new PedidoEntradaClasificacion(4, "Urgente"))));
        // Inserted after id 4 so that the list below shows that it is ordered by id, not by
        // insertion order.
        assertTrue(ok(ctl.insertPedidoEntradaClasificacion(new PedidoEntradaClasificacion(2, "Normal"))));
        assertEquals("Urgente", ctl.getPedidoEntradaClasificacion(4).getDescripcion());

        assertTrue(ok(ctl.updatePedidoEntradaClasificacion(new PedidoEntradaClasificacion(4, "Muy urgente"))));
        List<PedidoEntradaClasificacion> l = ctl.getPedidosEntradaClasificacion();
        assertEquals(2, l.size());
        // Id 2 comes first and the updated id 4 comes second, so the list is in ascending id
        // order.
        assertEquals(2, l.get(0).getIdPedidoEntradaClasificacion());
        assertEquals("Muy urgente", l.get(1).getDescripcion());

        assertTrue(ok(ctl.deletePedidoEntradaClasificacion(new PedidoEntradaClasificacion(4))));
        // A lookup of a deleted id returns an empty object whose id is null.
        assertNull(ctl.getPedidoEntradaClasificacion(4).getIdPedidoEntradaClasificacion());
    }

    @Test
    void idNoPositivoONuloSeRechaza() {
        assertFalse(ok(ctl.insertPedidoEntradaClasificacion(null)));
        // Zero is refused as well as negatives, so an id must be strictly positive.
        assertFalse(ok(ctl.insertPedidoEntradaClasificacion(new PedidoEntradaClasificacion(0, "Cero"))));
        assertFalse(ok(ctl.updatePedidoEntradaClasificacion(new PedidoEntradaClasificacion(-1, "Neg"))));
        assertFalse(ok(ctl.deletePedidoEntradaClasificacion(null)));
        assertTrue(ctl.getPedidosEntradaClasificacion().isEmpty());
    }

    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
