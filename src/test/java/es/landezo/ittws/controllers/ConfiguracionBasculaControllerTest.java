/*
 * Checks that ConfiguracionBasculaController returns one scale's full settings by centre and scale
 * number, and a blank object when no row matches. Every column set in the insert is compared
 * against its getter.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ConfiguracionBascula;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;

import static org.junit.jupiter.api.Assertions.*;

class ConfiguracionBasculaControllerTest {

    private final ConfiguracionBasculaController ctl = new ConfiguracionBasculaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void laBasculaDelCentroSeLeeConSusAjustes() {
        // Centre 3 gets two scales, so the lookup below must match on both the centre and the
        // scale number to return 'Muelle'.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionBascula(idCentro, numBascula, descripcion, tipoBascula, ipDireccion,"
                + " ipPuertoTCP, puertoSerie, puertoSerieVelocidad, puertoSerieParidad, porcToleracion, paso)"
                + " VALUES (3, 2, 'Muelle', 1, '10.0.0.9', 4001, 'COM2', 9600, 'N', 2.5, 0.005)",
                "INSERT INTO ConfiguracionBascula(idCentro, numBascula, descripcion) VALUES (3, 1, 'Otra')");

        ConfiguracionBascula b = ctl.getConfiguracionBascula(3, 2);
        assertEquals(3, b.getConfiguracionBasculaPK().getIdCentro());
        assertEquals(2, b.getConfiguracionBasculaPK().getNumBascula());
        assertEquals("Muelle", b.getDescripcion());
        assertEquals(1, b.getTipoBascula());
        assertEquals("10.0.0.9", b.getIpDireccion());
        assertEquals(4001, b.getIpPuertoTCP());
        assertEquals("COM2", b.getPuertoSerie());
        assertEquals(9600, b.getPuertoSerieVelocidad());
        assertEquals("N", b.getPuertoSerieParidad());
        // Decimals are compared with compareTo, which ignores scale, so a stored 2.50 still equals
        // 2.5; equals would fail on the different scale.
        assertEquals(0, new BigDecimal("2.5").compareTo(b.getPorcToleracion()));
        assertEquals(0, new BigDecimal("0.005").compareTo(b.getPaso()));

        // An unknown scale comes back blank rather than null.
        ConfiguracionBascula nada = ctl.getConfiguracionBascula(3, 9);
        // The returned object has no key, so callers must test the key rather than test for null.
        assertNull(nada.getConfiguracionBasculaPK());
        assertNull(nada.getDescripcion());
    }
}
