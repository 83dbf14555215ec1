/*
 * Tests the read-only document type listing. It starts from an empty table and then reads rows
 * inserted directly by SQL.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoDocumento;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoDocumentoControllerTest {

    private final TipoDocumentoController ctl = new TipoDocumentoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposDeDocumentoSeListan() {
        // An empty table gives an empty list rather than null.
        assertTrue(ctl.getTiposDocumento().isEmpty());
        BaseDatos.ejecutar("INSERT INTO TipoDocumento(idTipoDocumento, descripcion) VALUES (1, 'Admision'), (2, 'Expedicion')");

        List<TipoDocumento> l = ctl.getTiposDocumento();
        // The list is expected in id order, 1 then 2, so position 1 holds "Expedicion".
        assertEquals(List.of(1, 2), l.stream().map(TipoDocumento::getIdTipoDocumento).toList());
        assertEquals("Expedicion", l.get(1).getDescripcion());
    }
}
