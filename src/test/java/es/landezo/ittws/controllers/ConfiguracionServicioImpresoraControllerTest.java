/*
 * Checks that the printer service controller reads one printer by its number, mapping each column
 * into the entity, and returns null when no row has that number.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ConfiguracionServicioImpresora;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ConfiguracionServicioImpresoraControllerTest {

    private final ConfiguracionServicioImpresoraController ctl = new ConfiguracionServicioImpresoraController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void impresoraSeLeePorSuNumero() {
        // Two rows are inserted so that the lookup has to choose by number rather than return the
        // only row.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionServicioImpresora(impresora, NombreImpresora, idTipoImpresora, impresoraExt, ImpresoraServicio)"
                + " VALUES (4, 'Zebra muelle', 2, 40, 'zebra01'), (5, 'Laser oficina', 1, 0, 'laser01')");

        ConfiguracionServicioImpresora c = ctl.getConfiguracionServicioImpresora(4);
        assertEquals(4, c.getImpresora());
        assertEquals("Zebra muelle", c.getNombreImpresora());
        assertEquals(2, c.getIdTipoImpresora());
        assertEquals(40, c.getImpresoraExt());
        assertEquals("zebra01", c.getImpresoraServicio());
        // Number 9 matches no row, and the result is null rather than an empty entity.
        assertNull(ctl.getConfiguracionServicioImpresora(9));
    }
}
