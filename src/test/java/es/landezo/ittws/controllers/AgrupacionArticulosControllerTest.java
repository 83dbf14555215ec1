/*
 * Tests the controller for article groupings: create and update, plain listing, a listing with
 * counts of linked articles and rules, and deletion. Deletion is refused with a specific message
 * while the grouping still has articles or rules.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgrupacionArticulos;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AgrupacionArticulosControllerTest {

    private final AgrupacionArticulosController ctl = new AgrupacionArticulosController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void agrupacionesSeCreanCuentanYBorran() {
        assertEquals(1, ctl.setArticuloAgrupacion(new AgrupacionArticulos(null, "Verano")).getId());
        // The generated id is read back from the listing, since the test does not assume which id
        // the insert gave.
        int id = ctl.getAgrupacionArticulos().get(0).getIdAgrupacionArticulos();
        // Sending an existing id updates its description instead of adding a row.
        assertEquals(1, ctl.setArticuloAgrupacion(new AgrupacionArticulos(id, "Invierno")).getId());
        // Id 50 has no row yet, so this adds a second grouping under that id; the count of 2 below
        // shows nothing was duplicated.
        assertEquals(1, ctl.setArticuloAgrupacion(new AgrupacionArticulos(50, "Otra")).getId());

        List<AgrupacionArticulos> l = ctl.getAgrupacionArticulos();
        assertEquals(2, l.size());
        assertEquals("Invierno", l.stream().filter(a -> a.getIdAgrupacionArticulos() == id).findFirst().orElseThrow().getDescripcion());

        // Links and rules are inserted directly so the counting query has something to count: two
        // articles and one rule for grouping 50.
        BaseDatos.ejecutar("INSERT INTO AgrupacionArticulo(idAgrupacionArticulos, idArticulo) VALUES (50, 'A1'), (50, 'A2')",
                "INSERT INTO AgrupacionRegla(idAgrupacionArticulos, idTipoRegla) VALUES (50, 1)");
        AgrupacionArticulos otra = ctl.getAgrupacionArticulosTotal().stream()
                .filter(a -> a.getIdAgrupacionArticulos() == 50).findFirst().orElseThrow();
        assertEquals(2, otra.getTotalArticulos());
        assertEquals(1, otra.getTotalReglas());

        // The grouping being deleted has no articles or rules, so the delete goes through and
        // leaves one grouping.
        assertEquals(1, ctl.deleteAgrupacionArticulo(new AgrupacionArticulos(id)).getId());
        assertEquals(1, ctl.getAgrupacionArticulos().size());
    }

    @Test
    void noSeBorraLaAgrupacionConArticulosOReglas() {
        ctl.setArticuloAgrupacion(new AgrupacionArticulos(1, "Con articulos"));
        ctl.setArticuloAgrupacion(new AgrupacionArticulos(2, "Con reglas"));
        BaseDatos.ejecutar("INSERT INTO AgrupacionArticulo(idAgrupacionArticulos, idArticulo) VALUES (1, 'A1')",
                "INSERT INTO AgrupacionRegla(idAgrupacionArticulos, idTipoRegla) VALUES (2, 1)");

        // Grouping 1 has one article link, so the delete answers 0 with the articles message.
        Respuesta r = ctl.deleteAgrupacionArticulo(new AgrupacionArticulos(1));
        assertEquals(0, r.getId());
        assertEquals("La agrupación posee Articulos", r.getMensaje());
        // Grouping 2 has no articles but one rule, so the rules message is the one returned.
        r = ctl.deleteAgrupacionArticulo(new AgrupacionArticulos(2));
        assertEquals(0, r.getId());
        assertEquals("La agrupación posee Reglas", r.getMensaje());
        assertEquals(2, ctl.getAgrupacionArticulos().size());

        // A null grouping is refused with id 0.
        assertEquals(0, ctl.setArticuloAgrupacion(null).getId());
    }
}
