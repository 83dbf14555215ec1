/*
 * Checks how TerceroNotificacionController links terceros to notification types, on a database
 * cleared before each test and seeded with types 1 Salida and 2 Entrada. The first test reads the
 * type catalogue, assigns types to terceros 40 and 41, lists and probes the links and removes one.
 * The second checks that a null link, tercero 0 or a repeated pair answers 0.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TerceroNotificacion;
import es.landezo.ittws.controllers.entities.TiposNotificacion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TerceroNotificacionControllerTest {

    private final TerceroNotificacionController ctl = new TerceroNotificacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO TiposNotificacion(idTiposNotificacion, descripcion) VALUES (1, 'Salida'), (2, 'Entrada')");
    }

    /**
     * Builds a link for the given tercero with 0 as the second constructor argument; the type
     * travels only in the TiposNotificacion object.
     */
    private static TerceroNotificacion notificacion(int idTercero, int idTipo) {
        TerceroNotificacion tn = new TerceroNotificacion(idTercero, 0);
        tn.setTiposNotificacion(new TiposNotificacion(idTipo));
        return tn;
    }

    @Test
    void notificacionesSeAsignanListanYQuitan() {
        List<TerceroNotificacion> tipos = ctl.getTerceroNotificacion();
        // The expected order 2, 1 follows the descriptions Entrada, Salida rather than the ids.
        assertEquals(List.of(2, 1), tipos.stream().map(t -> t.getTerceroNotificacionPK().getIdTiposNotificacion()).toList());
        assertEquals("Entrada", tipos.get(0).getTiposNotificacion().getDescripcion());

        assertEquals(1, ctl.setTerceroNotificacion(notificacion(40, 1)).getId());
        assertEquals(1, ctl.setTerceroNotificacion(notificacion(40, 2)).getId());
        assertEquals(1, ctl.setTerceroNotificacion(notificacion(41, 1)).getId());
        List<TerceroNotificacion> de40 = ctl.getTerceroNotificacionByIdTercero(40L);
        assertEquals(List.of("Entrada", "Salida"), de40.stream().map(t -> t.getTiposNotificacion().getDescripcion()).toList());
        assertEquals(2, de40.get(0).getTiposNotificacion().getIdTiposNotificacion());
        assertEquals(40, de40.get(0).getTerceroNotificacionPK().getIdTercero());
        assertTrue(ctl.existTercero(40, 2));

        assertEquals(1, ctl.delTerceroNotificacion(notificacion(40, 2)).getId());
        assertFalse(ctl.existTercero(40, 2));
        // Removing tercero 40's link to type 2 leaves its type 1 link and tercero 41's link
        // untouched.
        assertEquals(1, ctl.getTerceroNotificacionByIdTercero(40L).size());
        assertTrue(ctl.existTercero(41, 1));
    }

    @Test
    void notificacionSinTerceroORepetidaSeRechaza() {
        assertEquals(0, ctl.setTerceroNotificacion(null).getId());
        assertEquals(0, ctl.setTerceroNotificacion(notificacion(0, 1)).getId());
        assertEquals(0, ctl.delTerceroNotificacion(notificacion(0, 1)).getId());
        assertEquals(1, ctl.setTerceroNotificacion(notificacion(40, 1)).getId());
        // Sending the same tercero and type a second time answers 0.
        assertEquals(0, ctl.setTerceroNotificacion(notificacion(40, 1)).getId());
    }
}
