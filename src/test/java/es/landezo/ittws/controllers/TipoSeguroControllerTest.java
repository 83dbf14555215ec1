/*
 * Takes TipoSeguroController through saving with and without an id, updating, reading, deleting
 * and refusing bad input, all in one test on a table emptied before it runs. Each result is
 * checked through respuestaCorrecta on the returned response.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoSeguro;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoSeguroControllerTest {

    private final TipoSeguroController ctl = new TipoSeguroController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds an insurance type with only id and description set. A null id leaves the numbering to
     * the database.
     */
    private static TipoSeguro seguro(Short id, String descripcion) {
        TipoSeguro t = new TipoSeguro();
        t.setIdTipoSeguro(id);
        t.setDescripcion(descripcion);
        return t;
    }

    @Test
    void segurosSeGuardanLeenCambianYBorran() {
        assertTrue(ctl.setTipoSeguro(seguro((short) 4, "Porcentaje")).respuestaCorrecta());
        // Without an id the database assigns the next one.
        assertTrue(ctl.setTipoSeguro(seguro(null, "Fijo")).respuestaCorrecta());
        assertTrue(ctl.setTipoSeguro(seguro((short) 4, "Porcentual")).respuestaCorrecta());

        List<TipoSeguro> seguros = ctl.getTipoSeguros();
        assertEquals(2, seguros.size());
        // The type saved without an id got 5, one above the 4 written first.
        assertEquals("Fijo", ctl.getTipoSeguro(5).getDescripcion());
        assertEquals("Porcentual", ctl.getTipoSeguro(4).getDescripcion());

        assertTrue(ctl.deleteTipoSeguro(seguro((short) 4, null)).respuestaCorrecta());
        // A deleted id reads back as an object whose id is null, not as null.
        assertNull(ctl.getTipoSeguro(4).getIdTipoSeguro());
        assertFalse(ctl.setTipoSeguro(null).respuestaCorrecta());
        // A delete with no id is refused.
        assertFalse(ctl.deleteTipoSeguro(seguro(null, null)).respuestaCorrecta());
        assertEquals(1, ctl.getTipoSeguros().size());
    }
}
