/*
 * Tests CodigoBarrasController, which stores extra barcodes for an article, keyed by article and
 * code, with a quantity and audit users. Each test starts from one brand, article A1, person 7 and
 * user 3, all inserted after the reset. Codes are written, looked up by code, listed per article
 * in entity form and in a detailed custom form, and deleted. The second test covers refusal of a
 * missing or empty code, a zero quantity and a repeated pair.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.CodigoBarras;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CodigoBarrasControllerTest {

    private final CodigoBarrasController ctl = new CodigoBarrasController(BaseDatos.conf());

    /**
     * Fixture rows are inserted again after every reset because the lookups below read the article
     * description, the brand and the user's person through them.
     */
    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Marca(idMarca, nombre) VALUES ('M1', 'Acme')",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras, idMarca) VALUES ('A1', 'Tornillo', 'R-1', '8400000000001', 'M1')",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)");
    }

    /**
     * Builds a manual code that user 3 created and last modified at the current time; cantidad is
     * BigDecimal text.
     */
    private static CodigoBarras codigo(String idArticulo, String idCodBarras, String cantidad) {
        CodigoBarras cb = new CodigoBarras(idArticulo, idCodBarras);
        cb.setCantidad(new BigDecimal(cantidad));
        cb.setManual(true);
        cb.setFechaCreacion(new Date());
        cb.setIdUsuarioCreacion(3);
        cb.setIdUsuarioUltModif(3);
        return cb;
    }

    @Test
    void codigosSeEscribenLeenYBorran() {
        assertTrue(ok(ctl.setCodigoBarras(codigo("A1", "8400000000018", "6"))));
        assertTrue(ok(ctl.setCodigoBarras(codigo("A1", "8400000000025", "1"))));
        assertTrue(ctl.compruebaSiExiste("A1", "8400000000018"));

        // The lookup takes only the code and returns the article key, the quantity, the last
        // modifier and the article filled in.
        CodigoBarras leido = ctl.getCodigoBarras("8400000000018");
        assertEquals("A1", leido.getCodigoBarrasPK().getIdArticulo());
        assertEquals(0, new BigDecimal("6").compareTo(leido.getCantidad()));
        assertEquals("Tornillo", leido.getArticulo().getDescripcion());
        assertEquals(3, leido.getIdUsuarioUltModif());

        // Article ids are passed as a parenthesised list string, here holding only A1.
        List<CodigoBarras> delArticulo = ctl.getCodigoBarrasByArticulo("('A1')");
        assertEquals(2, delArticulo.size());
        assertTrue(delArticulo.stream().allMatch(c -> c.getManual() && "R-1".equals(c.getArticulo().getReferencia())));

        // The custom CodigoBarras type carries nested article, brand, user and person objects in
        // place of plain keys.
        List<es.landezo.ittws.controllers.entities.custom.CodigoBarras> detalle = ctl.getCodigoBarrasByIdArticulo("('A1')");
        assertEquals(2, detalle.size());
        // The nested article's codigoBarras holds this row's extra code, 8400000000018, not the
        // article's own 8400000000001.
        assertEquals("8400000000018", detalle.get(0).getArticulo().getCodigoBarras());
        assertEquals("Acme", detalle.get(0).getArticulo().getIdMarca().getNombre());
        assertEquals("aruiz", detalle.get(0).getIdUsuarioUltModif().getUsername());
        assertEquals("Ana", detalle.get(0).getIdUsuarioUltModif().getIdPersona().getNombre());

        assertTrue(ok(ctl.deleteCodigoBarras(codigo("A1", "8400000000018", "6"))));
        assertFalse(ctl.compruebaSiExiste("A1", "8400000000018"));
        // After the delete only 8400000000025 remains, and this call still returns it.
        assertEquals(1, ctl.getCodigoBarrasByIdArticulo("").size());

        // The same code on another article stays when this article's one is deleted.
        assertTrue(ok(ctl.setCodigoBarras(codigo("A2", "8400000000025", "1"))));
        // Deleting the A1 entry removes only that article and code pair.
        assertTrue(ok(ctl.deleteCodigoBarras(codigo("A1", "8400000000025", "1"))));
        assertTrue(ctl.compruebaSiExiste("A2", "8400000000025"));
    }

    @Test
    void codigoVacioCantidadCeroORepetidoSeRechazan() {
        assertFalse(ok(ctl.setCodigoBarras(null)));
        assertFalse(ok(ctl.setCodigoBarras(codigo("A1", "", "1"))));
        // Quantity zero is refused with a message containing the text checked below.
        Respuesta cero = ctl.setCodigoBarras(codigo("A1", "8400000000018", "0"));
        assertFalse(ok(cero));
        assertTrue(cero.getMensaje().contains("La cantidad no puede ser 0."));

        assertTrue(ok(ctl.setCodigoBarras(codigo("A1", "8400000000018", "2"))));
        // The same article and code again is refused, and the stored quantity 2 is kept rather
        // than replaced by 4.
        Respuesta repetido = ctl.setCodigoBarras(codigo("A1", "8400000000018", "4"));
        assertFalse(ok(repetido));
        assertTrue(repetido.getMensaje().contains("Ya existe"));
        assertEquals(0, new BigDecimal("2").compareTo(ctl.getCodigoBarras("8400000000018").getCantidad()));
    }

    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
