/*
 * Runs a save, read, update and delete cycle through MPCategoriaTransporteController and checks
 * its rejection of bad input. setMPCategoriaTransporte both inserts and updates, keyed on the id.
 * Reading an id that has no row gives an object whose id is null, not a null reference.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MPCategoriaTransporte;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;

import static org.junit.jupiter.api.Assertions.*;

class MPCategoriaTransporteControllerTest {

    private final MPCategoriaTransporteController ctl = new MPCategoriaTransporteController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * The multiplier is built from a decimal string, so the value stored is exactly the one
     * written.
     */
    private static MPCategoriaTransporte categoria(Integer id, String descripcion, String multiplicador) {
        MPCategoriaTransporte c = new MPCategoriaTransporte();
        c.setIdMPCategoriaTransporte(id);
        c.setDescripcion(descripcion);
        c.setMultiplicador(new BigDecimal(multiplicador));
        return c;
    }

    @Test
    void categoriasSeGuardanLeenCambianYBorran() {
        assertTrue(ctl.setMPCategoriaTransporte(categoria(2, "Categoria 2", "3")).respuestaCorrecta());
        assertTrue(ctl.setMPCategoriaTransporte(categoria(4, "Categoria 4", "0")).respuestaCorrecta());
        // The same id again updates description and multiplier.
        assertTrue(ctl.setMPCategoriaTransporte(categoria(2, "Cat. 2", "50")).respuestaCorrecta());

        MPCategoriaTransporte leida = ctl.getMPCategoriaTransporte(2);
        assertEquals("Cat. 2", leida.getDescripcion());
        // compareTo ignores scale, while BigDecimal.equals would treat 50 and 50.00 as different.
        // So the check holds whatever scale the column gives back.
        assertEquals(0, new BigDecimal("50").compareTo(leida.getMultiplicador()));
        assertEquals(2, ctl.getMPCategoriaTransportes().size());

        assertTrue(ctl.deleteMPCategoriaTransporte(leida).respuestaCorrecta());
        // After deletion the getter returns an empty category, so its id is checked instead of the
        // object itself.
        assertNull(ctl.getMPCategoriaTransporte(2).getIdMPCategoriaTransporte());
        assertEquals(1, ctl.getMPCategoriaTransportes().size());
    }

    @Test
    void sinIdONulaSeRechaza() {
        // A null category and a category without an id are both rejected, and the final check
        // confirms neither wrote a row.
        assertFalse(ctl.setMPCategoriaTransporte(null).respuestaCorrecta());
        assertFalse(ctl.setMPCategoriaTransporte(categoria(null, "X", "1")).respuestaCorrecta());
        assertTrue(ctl.getMPCategoriaTransportes().isEmpty());
    }
}
