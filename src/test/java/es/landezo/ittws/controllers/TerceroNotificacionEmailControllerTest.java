/*
 * Exercises TerceroNotificacionEmailController, which stores e-mail addresses keyed by tercero,
 * notification type and address, on a database cleared before each test. The first test adds three
 * addresses, lists them per tercero and type, checks and removes one, then removes every address
 * of one type at once. The second checks that null input, tercero 0 and a repeated key answer 0.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TerceroNotificacion;
import es.landezo.ittws.controllers.entities.TerceroNotificacionEmail;
import es.landezo.ittws.controllers.entities.TiposNotificacion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TerceroNotificacionEmailControllerTest {

    private final TerceroNotificacionEmailController ctl = new TerceroNotificacionEmailController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void emailsSeAnadenListanYBorran() {
        assertEquals(1, ctl.setTerceroNotificacionEmail(new TerceroNotificacionEmail(40L, 1, "b@x.es")).getId());
        assertEquals(1, ctl.setTerceroNotificacionEmail(new TerceroNotificacionEmail(40L, 1, "a@x.es")).getId());
        assertEquals(1, ctl.setTerceroNotificacionEmail(new TerceroNotificacionEmail(40L, 2, "c@x.es")).getId());

        assertEquals(java.util.List.of("a@x.es", "b@x.es"), ctl.getTerceroNotificacionEmail(40L, 1).stream()
                .map(e -> e.getTerceroNotificacionEmailPK().getEmail()).toList());
        assertEquals(40L, ctl.getTerceroNotificacionEmail(40L, 2).get(0).getTerceroNotificacionEmailPK().getIdTercero());
        assertTrue(ctl.existTercero(new TerceroNotificacionEmail(40L, 1, "a@x.es")));

        assertEquals(1, ctl.delTerceroNotificacionEmail(new TerceroNotificacionEmail(40L, 1, "a@x.es")).getId());
        assertFalse(ctl.existTercero(new TerceroNotificacionEmail(40L, 1, "a@x.es")));
        assertEquals(1, ctl.getTerceroNotificacionEmail(40L, 1).size());

        // Every address of the tercero and type goes; other types stay.
        TerceroNotificacion tn = new TerceroNotificacion(40, 0);
        tn.setTiposNotificacion(new TiposNotificacion(1));
        // The bulk delete takes the tercero from the constructor and the type from the
        // TiposNotificacion set on the object.
        assertEquals(1, ctl.delAllByTerceroNotificacion(tn).getId());
        assertTrue(ctl.getTerceroNotificacionEmail(40L, 1).isEmpty());
        assertEquals(1, ctl.getTerceroNotificacionEmail(40L, 2).size());
    }

    @Test
    void emailSinTerceroORepetidoSeRechaza() {
        assertEquals(0, ctl.setTerceroNotificacionEmail(null).getId());
        // Tercero 0 is refused alike by add, single delete and bulk delete.
        assertEquals(0, ctl.setTerceroNotificacionEmail(new TerceroNotificacionEmail(0L, 1, "a@x.es")).getId());
        assertEquals(0, ctl.delTerceroNotificacionEmail(new TerceroNotificacionEmail(0L, 1, "a@x.es")).getId());
        assertEquals(0, ctl.delAllByTerceroNotificacion(new TerceroNotificacion(0, 1)).getId());
        assertEquals(1, ctl.setTerceroNotificacionEmail(new TerceroNotificacionEmail(40L, 1, "a@x.es")).getId());
        // Adding the exact same tercero, type and address again answers 0.
        assertEquals(0, ctl.setTerceroNotificacionEmail(new TerceroNotificacionEmail(40L, 1, "a@x.es")).getId());
    }
}
