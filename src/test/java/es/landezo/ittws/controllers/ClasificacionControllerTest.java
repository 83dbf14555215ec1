/*
 * Tests ClasificacionController's storage of stock classifications, each identified by a string
 * code and carrying an order plus day limits for picking and storage. Classifications are written
 * through setClasificacion and read back as a list, in order, and by an existence check.
 * updateClasificacionOrden changes the order separately, and a later write of the same code must
 * leave that order alone. A second test checks that null or blank codes are refused and nothing is
 * stored.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Clasificacion;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ClasificacionControllerTest {

    private final ClasificacionController ctl = new ClasificacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds a classification with fixed inventory and storage days (30, 10 and 60), so only the
     * code, order, percentage and picking range vary per call; a null porcentaje stays null to
     * test nullable storage.
     */
    private static Clasificacion clasificacion(String id, int orden, String porcentaje, int minPicking, int maxPicking) {
        Clasificacion c = new Clasificacion();
        c.setClasificacion(id);
        c.setOrden(orden);
        c.setDiasInventarioContinuo(30);
        c.setPorcentaje(porcentaje == null ? null : new BigDecimal(porcentaje));
        c.setMinimoDiasPicking(minPicking);
        c.setMaximoDiasPicking(maxPicking);
        c.setMinimoDiasAlmacenamiento(10);
        c.setMaximoDiasAlmacenamiento(60);
        return c;
    }

    /**
     * Picks a classification by code from a list; orElseThrow fails the test with
     * NoSuchElementException if the code is missing.
     */
    private static Clasificacion buscar(List<Clasificacion> l, String id) {
        return l.stream().filter(c -> c.getClasificacion().equals(id)).findFirst().orElseThrow();
    }

    @Test
    void clasificacionesSeEscribenOrdenanYCambian() {
        assertTrue(ok(ctl.setClasificacion(clasificacion("A", 2, "80", 1, 7))));
        assertTrue(ok(ctl.setClasificacion(clasificacion("B", 1, null, 3, 14))));

        // Both writes create separate rows: A with order 2 and B with order 1.
        List<Clasificacion> l = ctl.getClasificaciones();
        assertEquals(2, l.size());
        Clasificacion a = buscar(l, "A");
        assertEquals(0, new BigDecimal("80").compareTo(a.getPorcentaje()));
        assertEquals(30, a.getDiasInventarioContinuo());
        assertEquals(7, a.getMaximoDiasPicking());
        assertEquals(60, a.getMaximoDiasAlmacenamiento());
        // B was written with a null percentage and must read back as null, not zero.
        assertNull(buscar(l, "B").getPorcentaje());

        // Ordering is by orden ascending, so B (1) comes before A (2).
        assertEquals("B", ctl.getClasificacionesPorOrden().get(0).getClasificacion());
        // Raising B to order 5 puts A (2) first.
        assertTrue(ok(ctl.updateClasificacionOrden(5, "B")));
        assertEquals("A", ctl.getClasificacionesPorOrden().get(0).getClasificacion());

        // A second write of the same class changes its days but keeps its order.
        assertTrue(ok(ctl.setClasificacion(clasificacion("B", 0, "20", 2, 9))));
        Clasificacion b = buscar(ctl.getClasificaciones(), "B");
        assertEquals(9, b.getMaximoDiasPicking());
        // This write passed order 0, yet the 5 set by updateClasificacionOrden remains.
        assertEquals(5, b.getOrden());

        assertTrue(ctl.comprobarClasificacionExistente("A"));
        assertFalse(ctl.comprobarClasificacionExistente("Z"));
    }

    @Test
    void clasificacionNulaOVaciaSeRechaza() {
        assertFalse(ok(ctl.setClasificacion(null)));
        // A code made of a single space is refused as well, and the order update refuses an empty
        // code.
        assertFalse(ok(ctl.setClasificacion(clasificacion(" ", 1, null, 1, 1))));
        assertFalse(ok(ctl.updateClasificacionOrden(1, "")));
        assertTrue(ctl.getClasificaciones().isEmpty());
    }

    /**
     * Same success rule as the other controller tests: id 1 means the call succeeded.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
