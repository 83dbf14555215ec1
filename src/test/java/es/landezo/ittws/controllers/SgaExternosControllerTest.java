/*
 * Tests reading external warehouse systems: the full list and a single row by id, with every
 * column mapped to its getter.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.SgaExternos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class SgaExternosControllerTest {

    private final SgaExternosController ctl = new SgaExternosController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        // Nothing is seeded here; the test inserts its own two rows.
        BaseDatos.limpiar();
    }

    @Test
    void losSgaExternosSeListanYLeen() {
        BaseDatos.ejecutar("INSERT INTO SgaExternos(idSgaExterno, idCentro, idAlmacen, URL, DescripcionCentro, DescripcionAlmacen,"
                + " usuario, password, playa, tipo) VALUES (4, 2, 3, 'http://sga/', 'Sevilla', 'Norte', 'u1', 'p1', 'P-01', 2),"
                + " (5, 6, 1, 'http://otro/', 'Bilbao', 'Sur', 'u2', 'p2', 'P-02', 1)");

        List<SgaExternos> todos = ctl.getSgaExternos();
        assertEquals(2, todos.size());

        SgaExternos s = ctl.getSgaExterno(4);
        // The id, centre and almacen are checked together as one list, so a swapped column shows
        // up.
        assertEquals(List.of(4, 2, 3), List.of(s.getIdSgaExterno(), s.getIdCentro(), s.getIdAlmacen()));
        assertEquals(List.of("http://sga/", "Sevilla", "Norte", "u1", "p1", "P-01"), List.of(s.getUrl(),
                s.getDescripcionCentro(), s.getDescripcionAlmacen(), s.getUsuario(), s.getPassword(), s.getPlaya()));
        // tipo is read back as the number stored for row 4, not the other row's 1.
        assertEquals(2, s.getTipo());

        // An unknown id gives null.
        assertNull(ctl.getSgaExterno(9));
    }
}
