/*
 * Tests the settlement type controller on two rows inserted before each test. It checks lookup by
 * id, including a missing id, and the full list.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoLiquidacion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoLiquidacionControllerTest {

    private final TipoLiquidacionController ctl = new TipoLiquidacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Both settlement types are inserted right after the clear, so every test starts with
        // exactly ids 1 and 2.
        BaseDatos.ejecutar("INSERT INTO TipoLiquidacion(idTipoLiquidacion, nombre, dias) VALUES (1, 'Quincenal', 15), (2, 'Mensual', 30)");
    }

    @Test
    void tiposSeLeenYListan() {
        TipoLiquidacion mensual = ctl.getTipoLiquidacion(2);
        // The id comes back as a short, so the expected value is cast to match.
        assertEquals((short) 2, mensual.getIdTipoLiquidacion());
        assertEquals("Mensual", mensual.getNombre());
        assertEquals(30, mensual.getDias());
        // A missing id gives an entity with a null id, not null.
        assertNull(ctl.getTipoLiquidacion(5).getIdTipoLiquidacion());

        List<TipoLiquidacion> tipos = ctl.getTiposLiquidacion();
        assertEquals(2, tipos.size());
        // The list is searched by id rather than by position, so no order is assumed.
        assertEquals(15, tipos.stream().filter(t -> t.getIdTipoLiquidacion() == 1).findFirst().orElseThrow().getDias());
    }
}
