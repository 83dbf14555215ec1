/*
 * Runs TipoRecuentoController through a write, list, update and delete cycle, then through the
 * inputs it refuses, on a table emptied by BaseDatos.limpiar before each test. Unlike picking
 * types, id 0 is a valid key here. A null object, a null id or a missing description is refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoRecuento;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoRecuentoControllerTest {

    private final TipoRecuentoController ctl = new TipoRecuentoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposDeRecuentoSeEscribenListanCambianYBorran() {
        assertTrue(ok(ctl.setTipoRecuento(new TipoRecuento(4, "  Rotura  ", 0))));
        // Id 0 is accepted here and is later counted as one of the two types.
        assertTrue(ok(ctl.setTipoRecuento(new TipoRecuento(0, "Sin motivo", 1))));
        assertTrue(ctl.existeTipoRecuento(4));
        assertTrue(ctl.existeTipoRecuento(0));

        // Writing id 4 again replaces its description and nousar flag, and the list still holds
        // two entries.
        assertTrue(ok(ctl.setTipoRecuento(new TipoRecuento(4, "Rotura", 1))));
        List<TipoRecuento> l = ctl.getTiposRecuento();
        assertEquals(2, l.size());
        TipoRecuento rotura = l.stream().filter(t -> t.getIdTipoRecuento() == 4).findFirst().orElseThrow();
        assertEquals("Rotura", rotura.getDescripcion());
        assertEquals(1, rotura.getNousar());

        assertTrue(ok(ctl.deleteTipoRecuento(new TipoRecuento(4))));
        assertFalse(ctl.existeTipoRecuento(4));
        assertEquals(1, ctl.getTiposRecuento().size());
    }

    @Test
    void tipoNuloSinIdOSinDescripcionSeRechaza() {
        assertFalse(ok(ctl.setTipoRecuento(null)));
        assertFalse(ok(ctl.setTipoRecuento(new TipoRecuento(null, "Nulo", 0))));
        // Built from the id alone, this type has no description and is refused.
        assertFalse(ok(ctl.setTipoRecuento(new TipoRecuento(5))));
        assertFalse(ok(ctl.deleteTipoRecuento(null)));
        // A delete needs an id, so an empty TipoRecuento is refused.
        assertFalse(ok(ctl.deleteTipoRecuento(new TipoRecuento())));
        assertTrue(ctl.getTiposRecuento().isEmpty());
    }

    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
