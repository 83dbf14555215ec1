/*
 * Tests CentroConfiguracionController's round trip of a centre's configuration: reading it,
 * changing fields, saving with setCentroConfiguracion and reading it back. The three boolean
 * arguments of the save choose which sscc counters are reset, and a Respuesta id of 1 marks
 * success.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.CentroConfiguracion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CentroConfiguracionControllerTest {

    private final CentroConfiguracionController ctl = new CentroConfiguracionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void laConfiguracionSeCreaAlLeerlaYSeGuarda() {
        // Centre 4 has no row after cleanup, yet the read returns a configuration for it with an
        // empty email.
        CentroConfiguracion cc = ctl.getCentroConfiguracion(4);
        assertEquals(4, cc.getIdCentro());
        assertEquals("", cc.getEmailIncidencias());

        cc.setEmailIncidencias("inc@almacen.es");
        cc.setNombreEmailIncid("Incidencias");
        cc.setSsccInicio1("100");
        cc.setSsccFinal1("999");
        assertEquals(1, ctl.setCentroConfiguracion(4, cc, false, false, false).getId());

        CentroConfiguracion leida = ctl.getCentroConfiguracion(4);
        assertEquals("inc@almacen.es", leida.getEmailIncidencias());
        assertEquals("Incidencias", leida.getNombreEmailIncid());
        assertEquals("100", leida.getSsccInicio1());
        assertEquals("999", leida.getSsccFinal1());

        // A configuration with fields left unset is still saved.
        CentroConfiguracion parcial = new CentroConfiguracion();
        parcial.setEmailIncidencias("otro@almacen.es");
        assertEquals(1, ctl.setCentroConfiguracion(4, parcial, false, false, false).getId());
        assertEquals("otro@almacen.es", ctl.getCentroConfiguracion(4).getEmailIncidencias());
    }

    @Test
    void soloSeReinicianLosContadoresPedidos() {
        // Centre 2 starts with all three counters set, so the test can see which ones the save
        // clears.
        BaseDatos.ejecutar("INSERT INTO CentroConfiguracion(idCentro, sscc_contador1, sscc_contador2, sscc_contador3) VALUES (2, '11', '22', '33')");
        CentroConfiguracion cc = ctl.getCentroConfiguracion(2);
        assertEquals("22", cc.getSsccContador2());

        // Flags true, false, true clear counters 1 and 3 to an empty string and keep counter 2 as
        // it was.
        assertEquals(1, ctl.setCentroConfiguracion(2, cc, true, false, true).getId());
        CentroConfiguracion leida = ctl.getCentroConfiguracion(2);
        assertEquals("", leida.getSsccContador1());
        assertEquals("22", leida.getSsccContador2());
        assertEquals("", leida.getSsccContador3());
    }
}
