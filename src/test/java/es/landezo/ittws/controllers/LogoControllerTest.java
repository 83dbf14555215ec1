/*
 * Checks that LogoController.getLogo returns the stored base64 text for a name, and null for a
 * name with no row.
 */
package es.landezo.ittws.controllers;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LogoControllerTest {

    private final LogoController ctl = new LogoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void logoPorNombre() {
        // 11 characters repeated 100 times gives a 1100-character string, to show the whole text
        // comes back.
        String imagen = "iVBORw0KGgo".repeat(100);
        BaseDatos.ejecutar("INSERT INTO Logo(nombre, cadena64) VALUES ('empresa', '" + imagen + "')");
        assertEquals(imagen, ctl.getLogo("empresa").getCadena64());
        assertNull(ctl.getLogo("otro"));
    }
}
