/*
 * Checks that TiposNotificacionController lists notification types sorted by description rather
 * than by id.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TiposNotificacion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TiposNotificacionControllerTest {

    private final TiposNotificacionController ctl = new TiposNotificacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposSeListanPorDescripcion() {
        // Id 11 holds the description that sorts first, so a list ordered by id would fail the
        // checks below: Destinatario has to come before Tercero even though its id is higher.
        BaseDatos.ejecutar("INSERT INTO TiposNotificacion(idTiposNotificacion, descripcion) VALUES (10, 'Tercero'), (11, 'Destinatario')");

        List<TiposNotificacion> tipos = ctl.getTiposNotificacion();
        assertEquals(2, tipos.size());
        assertEquals(11, tipos.get(0).getIdTiposNotificacion());
        assertEquals("Destinatario", tipos.get(0).getDescripcion());
        assertEquals("Tercero", tipos.get(1).getDescripcion());
    }
}
