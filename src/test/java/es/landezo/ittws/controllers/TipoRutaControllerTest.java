/*
 * Checks that TipoRutaController returns every route type sorted by id, on a table seeded fresh
 * before the test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoRuta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoRutaControllerTest {

    private final TipoRutaController ctl = new TipoRutaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Rows go in as 2 then 1, so a list that starts at id 1 shows ordering done by the
        // controller, not insertion order.
        BaseDatos.ejecutar("INSERT INTO TipoRuta(idTipoRuta, descripcion) VALUES (2, 'Recogida'), (1, 'Reparto')");
    }

    @Test
    void tiposSeListanPorId() {
        List<TipoRuta> tipos = ctl.getTiposRutas();
        assertEquals(2, tipos.size());
        assertEquals(1, tipos.get(0).getIdTipoRuta());
        assertEquals("Reparto", tipos.get(0).getDescripcion());
        assertEquals("Recogida", tipos.get(1).getDescripcion());
    }
}
