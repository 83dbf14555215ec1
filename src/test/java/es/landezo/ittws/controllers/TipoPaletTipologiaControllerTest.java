/*
 * Tests that pallet typologies inserted by SQL after clearing the database are listed with their
 * descriptions.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoPaletTipologia;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoPaletTipologiaControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tipologiasSeListan() {
        BaseDatos.ejecutar("INSERT INTO TipoPaletTipologia(idTipoPaletTipologia, descripcion) VALUES (1, 'Completo'), (2, 'Mixto')");

        // The controller is built after the rows exist.
        List<TipoPaletTipologia> l = new TipoPaletTipologiaController(BaseDatos.conf()).getTipoPaletTipologias();
        assertEquals(2, l.size());
        // Found by id, so list order does not matter.
        TipoPaletTipologia mixto = l.stream().filter(t -> t.getIdTipoPaletTipologia() == 2).findFirst().orElseThrow();
        assertEquals("Mixto", mixto.getDescripcion());
    }
}
