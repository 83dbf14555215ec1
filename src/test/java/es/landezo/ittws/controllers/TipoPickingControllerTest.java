/*
 * Checks TipoPickingController against the database from BaseDatos.conf(): one test writes two
 * picking types, then reads, updates and deletes them, and the other shows which inputs are
 * refused. Both tests rely on BaseDatos.limpiar leaving the table empty, because the counts assume
 * only the rows written here. Success is read through the ok helper from the Respuesta that each
 * write returns.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoPicking;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;

import static org.junit.jupiter.api.Assertions.*;

class TipoPickingControllerTest {

    private final TipoPickingController ctl = new TipoPickingController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposDePickingSeEscribenLeenCambianYBorran() {
        assertTrue(ok(ctl.setTipoPicking(new TipoPicking(1, "Unidades", new BigDecimal("5.5")))));
        assertTrue(ok(ctl.setTipoPicking(new TipoPicking(2, "Cajas", BigDecimal.ZERO))));

        TipoPicking leido = ctl.getTipoPicking(1);
        assertEquals("Unidades", leido.getDescripcion());
        // Tolerance is compared with compareTo, so 5.5 read back with another scale, such as 5.50,
        // still passes.
        assertEquals(0, new BigDecimal("5.5").compareTo(leido.getPorcTolerancia()));
        assertEquals(2, ctl.getTiposPicking().size());

        // An existing id is updated, not duplicated.
        assertTrue(ok(ctl.setTipoPicking(new TipoPicking(1, "Piezas", BigDecimal.ONE))));
        assertEquals("Piezas", ctl.getTipoPicking(1).getDescripcion());
        assertEquals(2, ctl.getTiposPicking().size());

        assertTrue(ok(ctl.deleteTipoPicking(new TipoPicking(1))));
        // A deleted or missing row comes back as an empty TipoPicking rather than null, so the
        // test checks its id instead.
        assertNull(ctl.getTipoPicking(1).getIdTipoPicking());
        assertEquals(1, ctl.getTiposPicking().size());
    }

    @Test
    void tipoNuloOSinIdSeRechaza() {
        assertFalse(ok(ctl.setTipoPicking(null)));
        // For picking types, id 0 is refused just like a null id.
        assertFalse(ok(ctl.setTipoPicking(new TipoPicking(0, "Cero", BigDecimal.ZERO))));
        assertFalse(ok(ctl.setTipoPicking(new TipoPicking(null, "Nulo", BigDecimal.ZERO))));
        assertFalse(ok(ctl.deleteTipoPicking(null)));
        assertTrue(ctl.getTiposPicking().isEmpty());
    }

    /**
     * Respuesta id 1 marks success, and any other id counts as a failure.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
