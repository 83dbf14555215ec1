/*
 * Tests the rate controller: inserting, listing, reading by id and updating rates, and how a
 * missing id is handled.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Tarifa;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TarifaControllerTest {

    private final TarifaController ctl = new TarifaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Null amounts stay null, so a rate can be saved without them.
     */
    private static Tarifa tarifa(String nombre, String importe, String estiba) {
        Tarifa t = new Tarifa();
        t.setNombre(nombre);
        t.setImporte(importe == null ? null : new BigDecimal(importe));
        t.setEstiba(estiba == null ? null : new BigDecimal(estiba));
        return t;
    }

    @Test
    void tarifasSeInsertanLeenYCambian() {
        assertTrue(ctl.setTarifa(tarifa("Palet", "12.5", "3")));
        // A rate with both amounts null is still accepted.
        assertTrue(ctl.setTarifa(tarifa("Caja", null, null)));

        List<Tarifa> tarifas = ctl.getTarifas();
        assertEquals(2, tarifas.size());
        Tarifa palet = tarifas.stream().filter(t -> "Palet".equals(t.getNombre())).findFirst().orElseThrow();
        // compareTo ignores the scale the database gives back, which equals would not.
        assertEquals(0, new BigDecimal("12.5").compareTo(palet.getImporte()));
        // desestiba was never set, so it reads back null.
        assertNull(palet.getDesestiba());

        palet.setImporte(new BigDecimal("14"));
        palet.setDesestiba(BigDecimal.ONE);
        // The rate from the list already carries its generated id, so the update targets that row.
        assertTrue(ctl.updateTarifa(palet));
        Tarifa leida = ctl.getTarifa(palet.getIdTarifa());
        assertEquals(0, new BigDecimal("14").compareTo(leida.getImporte()));
        assertEquals(0, BigDecimal.ONE.compareTo(leida.getDesestiba()));
        assertEquals("Palet", leida.getNombre());
    }

    @Test
    void tarifaInexistenteNoSeCambiaNiSeEncuentra() {
        Tarifa otra = tarifa("Otra", "1", "1");
        otra.setIdTarifa(99);
        // Updating an id with no row returns false.
        assertFalse(ctl.updateTarifa(otra));
        // A missing id reads as an empty rate with a null id.
        assertNull(ctl.getTarifa(99).getIdTarifa());
        assertTrue(ctl.getTarifas().isEmpty());
    }
}
