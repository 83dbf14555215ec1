/*
 * Checks that payment methods are read by id and listed from two inserted rows, and that an
 * unknown id gives an empty FormaPago whose fields are null instead of null itself.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.FormaPago;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FormaPagoControllerTest {

    private final FormaPagoController ctl = new FormaPagoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void formasDePagoSeLeenYListan() {
        BaseDatos.ejecutar("INSERT INTO FormaPago(idFormaPago, descripcion, referenciaExterna) VALUES (2, 'Transferencia', 'TR'), (3, 'Recibo', 'RC')");

        assertEquals("Transferencia", ctl.getTipoLiquidacion(2).getDescripcion());
        List<FormaPago> formas = ctl.getFormasPago();
        assertEquals(2, formas.size());
        // The method is looked up by id rather than by position, because the order of the list is
        // not asserted.
        assertEquals("Recibo", formas.stream().filter(f -> f.getIdFormaPago() == 3).findFirst().orElseThrow().getDescripcion());

        // An unknown id gives an empty FormaPago.
        FormaPago vacia = ctl.getTipoLiquidacion(9);
        assertNull(vacia.getIdFormaPago());
        assertNull(vacia.getDescripcion());
    }
}
