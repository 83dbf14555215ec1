/*
 * Checks the lines of one pallet, keyed by sscc and lot, and the article summary, whose sscc
 * argument is matched as a LIKE pattern. S1 holds three lots of A1 (4, 6 and 0 units) and S2 holds
 * 1.5 units.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PaletLinea;
import es.landezo.ittws.controllers.entities.custom.PedidoEntradaLinea;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PaletLineaControllerTest {

    private final PaletLineaController ctl = new PaletLineaController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras) VALUES ('A1', 'Tornillo', 'R1', '841')",
                "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1, fechaCaducidad) VALUES "
                        + "('S1', 'A1', 'L2', 4, '2025-01-31'), ('S1', 'A1', 'L1', 6, NULL), ('S1', 'A1', 'L3', 0, NULL), ('S2', 'A1', 'L1', 1.5, NULL)");
    }

    @Test
    void lineasDeUnContenedor() {
        // One line per lot with stock, in lot order.
        List<PaletLinea> l = ctl.getLineaContenedoresOrdenRecogida("S1");
        // L3 has 0 units and is left out. L1 sorts before L2 even though it was inserted second.
        assertEquals(List.of("L1", "L2"), l.stream().map(p -> p.getPaletLineaPK().getLote()).toList());
        assertEquals(4, l.get(1).getUnidad1().intValue());
        // fechaCaducidad converts back to the stored day through java.sql.Date.
        assertEquals("2025-01-31", new java.sql.Date(l.get(1).getFechaCaducidad().getTime()).toString());
        assertEquals(List.of("S1", "R1", "841"), List.of(l.get(0).getPaletLineaPK().getSscc(), l.get(0).getArticulo().getReferencia(), l.get(0).getArticulo().getCodigoBarras()));
        assertTrue(ctl.getLineaContenedoresOrdenRecogida("S9").isEmpty());

        // The sscc is a LIKE pattern; units are whole numbers.
        List<PedidoEntradaLinea> articulos = ctl.getArticulos("S%");
        // S% matches S1 and S2, and the count of 4 includes S1's zero-unit L3 line.
        assertEquals(4, articulos.size());
        assertEquals("Tornillo", articulos.get(0).getArticulo().getDescripcion());
        // S2's 1.5 units come back as 1.
        assertEquals(1, ctl.getArticulos("S2").get(0).getUnidad1());

        // Two articles with the same lot on one palet give one line each.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion) VALUES ('A2', 'Tuerca')",
                "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1) VALUES ('T1', 'A1', 'L1', 2), ('T1', 'A2', 'L1', 3)");
        // The result is sorted before comparing because the test does not assert its order.
        assertEquals(List.of("A1 2", "A2 3"), ctl.getLineaContenedoresOrdenRecogida("T1").stream()
                .map(p -> p.getArticulo().getIdArticulo() + " " + p.getUnidad1().intValue()).sorted().toList());
    }
}
