/*
 * Checks that ConfiguracionCorreoController reads the mail settings only from the row with id 1,
 * returns an object with a null id when that row is absent, and passes every inserted column to
 * its getter.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ConfiguracionCorreo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ConfiguracionCorreoControllerTest {

    private final ConfiguracionCorreoController ctl = new ConfiguracionCorreoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void correoSeLeeDeLaFilaUnoOVieneVacio() {
        // The table is empty at this point, so the result is a blank object rather than null.
        assertNull(ctl.getConfiguracionCorreo().getIdConfiguracionCorreo());

        BaseDatos.ejecutar("INSERT INTO ConfiguracionCorreo(idConfiguracionCorreo, host, usuario, puerto_smtp, activar, dircc, nombre_from)"
                + " VALUES (1, 'smtp.example.org', 'avisos', 587, 1, 'a@example.org;b@example.org', 'Almacen')");
        ConfiguracionCorreo c = ctl.getConfiguracionCorreo();
        assertEquals(1, c.getIdConfiguracionCorreo());
        assertEquals("smtp.example.org", c.getHost());
        assertEquals("avisos", c.getUsuario());
        assertEquals(587, c.getPuertoSmtp());
        assertEquals(1, c.getActivar());
        // The cc field keeps the semicolon-separated addresses as one string.
        assertEquals("a@example.org;b@example.org", c.getDircc());
        assertEquals("Almacen", c.getNombreFrom());
    }
}
