/*
 * Checks the full round trip of location-type performance weights through the controller: insert,
 * list, update by id, delete, and insert again from an object whose id is not set. An id of 1 in
 * the returned Respuesta means success, and 0 means the request was refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.HuecoTipologiaRendimiento;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class HuecoTipologiaRendimientoControllerTest {

    private final HuecoTipologiaRendimientoController ctl = new HuecoTipologiaRendimientoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void rendimientosSeEscribenLeenCambianYBorran() {
        // An id of -1 is treated as new, so this object is inserted.
        HuecoTipologiaRendimiento htr = new HuecoTipologiaRendimiento(-1);
        htr.setDescripcion("Altura");
        htr.setPonderacionUbicacion(new BigDecimal("1.5"));
        assertEquals(1, ctl.setHuecoTipologiaRendimiento(htr).getId());

        List<HuecoTipologiaRendimiento> l = ctl.getHuecoTipologiasRendimiento();
        assertEquals(1, l.size());
        HuecoTipologiaRendimiento leido = l.get(0);
        assertEquals("Altura", leido.getDescripcion());
        assertEquals(0, leido.getPonderacionUbicacion().compareTo(new BigDecimal("1.5")));
        // A weight left empty is stored as 1.
        assertEquals(0, leido.getPonderacionPickInv().compareTo(BigDecimal.ONE));

        leido.setDescripcion("Altura alta");
        leido.setPonderacionExpedicion(new BigDecimal("2"));
        // The object read back keeps the id the database gave it, so saving it changes that row
        // and the count stays at 1.
        assertEquals(1, ctl.setHuecoTipologiaRendimiento(leido).getId());
        l = ctl.getHuecoTipologiasRendimiento();
        assertEquals(1, l.size());
        assertEquals("Altura alta", l.get(0).getDescripcion());
        assertEquals(0, l.get(0).getPonderacionExpedicion().compareTo(new BigDecimal("2")));

        assertEquals(1, ctl.deleteHuecoTipologiaRendimiento(leido.getIdHuecoTipologiaRendimiento()).getId());
        assertTrue(ctl.getHuecoTipologiasRendimiento().isEmpty());
        // A null object gives an id of 0, the failure result, and nothing is written.
        assertEquals(0, ctl.setHuecoTipologiaRendimiento(null).getId());

        // A new object whose id is not set is inserted.
        HuecoTipologiaRendimiento nuevo = new HuecoTipologiaRendimiento();
        nuevo.setDescripcion("Fondo");
        assertEquals(1, ctl.setHuecoTipologiaRendimiento(nuevo).getId());
        assertEquals("Fondo", ctl.getHuecoTipologiasRendimiento().get(0).getDescripcion());
    }
}
