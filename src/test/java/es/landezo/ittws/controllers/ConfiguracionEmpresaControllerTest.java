/*
 * Checks that ConfiguracionEmpresaController lists every key/value row and reads a key's text
 * value by its name.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ConfiguracionEmpresa;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ConfiguracionEmpresaControllerTest {

    private final ConfiguracionEmpresaController ctl = new ConfiguracionEmpresaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void clavesSeListanYSeLeenPorNombre() {
        BaseDatos.ejecutar("INSERT INTO ConfiguracionEmpresa(clave, valorCad, valorNum) VALUES ('identificacion', 'CLIENTE1', 0), ('diasStock', '', 30)");

        List<ConfiguracionEmpresa> l = ctl.getConfiguraciones();
        assertEquals(2, l.size());
        // The entry is found by key, so the assertion does not depend on the order of the list.
        ConfiguracionEmpresa dias = l.stream().filter(c -> c.getClave().equals("diasStock")).findFirst().orElseThrow();
        assertEquals(30, dias.getValorNum());

        assertEquals("CLIENTE1", ctl.getIdentificacionCliente("identificacion"));
        // An unknown key yields null, not an empty string.
        assertNull(ctl.getIdentificacionCliente("noExiste"));
    }
}
