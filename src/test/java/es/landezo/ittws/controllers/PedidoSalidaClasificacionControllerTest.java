/*
 * Exercises the outbound-order classification controller, and also uses `PedidoSalidaController`
 * to read the classification assigned to an order. Tests cover CRUD by explicit id, assigning a
 * classification to an order by its description, and refusal of invalid input. When the
 * description is unknown, the assignment creates the classification first. The database is emptied
 * before each test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoSalidaClasificacion;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PedidoSalidaClasificacionControllerTest {

    private final PedidoSalidaClasificacionController ctl = new PedidoSalidaClasificacionController(BaseDatos.conf());
    /**
     * Used only by `clasificacion` to read an order's current classification back.
     */
    private final PedidoSalidaController pedidos = new PedidoSalidaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void clasificacionesSeEscribenLeenCambianYBorran() {
        assertTrue(ok(ctl.insertPedidoSalidaClasificacion(new PedidoSalidaClasificacion(2, "Urgente"))));
        assertTrue(ok(ctl.insertPedidoSalidaClasificacion(new PedidoSalidaClasificacion(1, "Normal"))));
        // A second insert with the same id succeeds and replaces the description instead of adding
        // a row.
        assertTrue(ok(ctl.insertPedidoSalidaClasificacion(new PedidoSalidaClasificacion(1, "Ordinario"))));

        List<PedidoSalidaClasificacion> l = ctl.getPedidosSalidaClasificacion();
        assertEquals(2, l.size());
        // The list has two rows, ordered by id, and id 1 now holds the replacing description.
        assertEquals("Ordinario", l.get(0).getDescripcion());
        assertEquals("Urgente", ctl.getPedidoSalidaClasificacion(2).getDescripcion());

        assertTrue(ok(ctl.updatePedidoSalidaClasificacion(new PedidoSalidaClasificacion(2, "Muy urgente"))));
        assertEquals("Muy urgente", ctl.getPedidoSalidaClasificacion(2).getDescripcion());

        assertTrue(ok(ctl.deletePedidoSalidaClasificacion(new PedidoSalidaClasificacion(2))));
        // A lookup of a deleted id returns an empty object whose id is null.
        assertNull(ctl.getPedidoSalidaClasificacion(2).getIdPedidoSalidaClasificacion());
        assertEquals(1, ctl.getPedidosSalidaClasificacion().size());
    }

    @Test
    void alPedidoSeLeAsignaLaClasificacionPorDescripcionCreandolaSiFalta() {
        BaseDatos.ejecutar("INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, su_pedido) VALUES (10, 'A', 5, 'REF-1'), (11, 'B', 6, 'REF-2')",
                "INSERT INTO PedidoSalidaClasificacion VALUES (4, 'Normal')");

        // This overload looks the order up by serie and number (A 5), or by `su_pedido` when that
        // is given. The classification is matched by description, so the null id is resolved to
        // the existing id 4.
        assertTrue(ok(ctl.updatePedidoSalidaClasificacion(new PedidoSalidaClasificacion(null, "Normal"), "A", 5, null)));
        assertEquals("Normal", clasificacion("A", 5));

        // An unknown description is added with the next id and then assigned (by su_pedido here).
        assertTrue(ok(ctl.updatePedidoSalidaClasificacion(new PedidoSalidaClasificacion(null, "Regalo"), null, 0, "REF-2")));
        // The unknown description Regalo was created with id 5, one above the highest existing id
        // 4.
        assertEquals("Regalo", ctl.getPedidoSalidaClasificacion(5).getDescripcion());
        assertEquals("Regalo", clasificacion("B", 6));

        // A null classification clears the order's one.
        assertTrue(ok(ctl.updatePedidoSalidaClasificacion(null, "A", 5, null)));
        assertNull(clasificacion("A", 5));
    }

    @Test
    void clasificacionNulaOSinIdSeRechaza() {
        assertFalse(ok(ctl.insertPedidoSalidaClasificacion(null)));
        assertFalse(ok(ctl.insertPedidoSalidaClasificacion(new PedidoSalidaClasificacion(0, "Cero"))));
        // Update rejects id 0 just as insert does.
        assertFalse(ok(ctl.updatePedidoSalidaClasificacion(new PedidoSalidaClasificacion(0, "Cero"))));
        assertFalse(ok(ctl.deletePedidoSalidaClasificacion(null)));
        assertTrue(ctl.getPedidosSalidaClasificacion().isEmpty());
    }

    /**
     * Finds the order by serie and number with no `su_pedido`. It returns the description of the
     * classification joined to that order, or null when none is assigned.
     */
    private String clasificacion(String serie, long numero) {
        return pedidos.getPedidoSalidaBySerieNumeroSuPedido(serie, numero, null).getIdPedidoSalidaClasificacion().getDescripcion();
    }

    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
