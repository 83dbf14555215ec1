/*
 * Checks that DocumentoMovimientoOrigenController lists every origin row with its description,
 * sorted by id ascending.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.DocumentoMovimientoOrigen;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DocumentoMovimientoOrigenControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void seListanLosOrigenesPorId() {
        // Inserted with id 18 first, so the result showing 6 first proves the controller sorts.
        BaseDatos.ejecutar("INSERT INTO DocumentoMovimientoOrigen(idDocumentoMovimientoOrigen, descripcion)"
                + " VALUES (18, 'Inventario'), (6, 'Admision')");
        List<DocumentoMovimientoOrigen> l = new DocumentoMovimientoOrigenController(BaseDatos.conf()).getDocumentosMovimientoOrigen();
        assertEquals(2, l.size());
        assertEquals(6, l.get(0).getIdDocumentoMovimientoOrigen());
        assertEquals("Admision", l.get(0).getDescripcion());
        assertEquals("Inventario", l.get(1).getDescripcion());
    }
}
