/*
 * Tests sale blocks keyed by centre, article and lot: creating, checking existence, finding by lot
 * or by article, a filtered query that joins centre, article and creator names, changing the
 * creator, and deleting by centre and lot or by whole article. A block without a lot is refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloBloqueoVenta;
import es.landezo.ittws.controllers.entities.ArticuloBloqueoVentaPK;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloBloqueoVentaControllerTest {

    private final ArticuloBloqueoVentaController ctl = new ArticuloBloqueoVentaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // User 4 has no person, so its name in the query falls back to the login.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central'), (2, 'Norte')",
                "INSERT INTO Articulo(idArticulo, referencia, descripcion, codigo_barras) VALUES"
                        + " ('A1', 'REF-X', 'Tornillo Largo', '8401'), ('B2', 'REF-Y', 'Tuerca', '8402')",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7), (4, 'pepe', NULL)");
    }

    /**
     * Builds a block for one centre, article and lot, with the given creator and the current time.
     */
    private static ArticuloBloqueoVenta bloqueo(int centro, String articulo, String lote, int usuario) {
        ArticuloBloqueoVenta abv = new ArticuloBloqueoVenta(new ArticuloBloqueoVentaPK(centro, articulo, lote));
        abv.setIdUsuarioCreacion(usuario);
        abv.setFechaCreacion(new Date());
        return abv;
    }

    @Test
    void bloqueosSeCreanConsultanCambianYBorran() {
        assertEquals(1, ctl.setArticuloBloqueoVenta(bloqueo(1, "A1", "L1", 3)).getId());
        assertEquals(1, ctl.setArticuloBloqueoVenta(bloqueo(1, "A1", "L2", 3)).getId());
        assertEquals(1, ctl.setArticuloBloqueoVenta(bloqueo(2, "A1", "L1", 3)).getId());
        assertEquals(1, ctl.setArticuloBloqueoVenta(bloqueo(1, "B2", "L9", 4)).getId());
        // Blocking again keeps the first creator.
        assertEquals(1, ctl.setArticuloBloqueoVenta(bloqueo(1, "B2", "L9", 3)).getId());

        // Existence checks the whole key: lot L2 exists for A1 only in centre 1.
        assertTrue(ctl.existeArticuloBloqueoVenta(bloqueo(1, "A1", "L2", 0)));
        assertFalse(ctl.existeArticuloBloqueoVenta(bloqueo(2, "A1", "L2", 0)));
        // Looks up by lot alone; L9 exists only once, for B2.
        ArticuloBloqueoVenta l9 = ctl.getArticuloBloqueoVenta("L9");
        assertEquals("B2", l9.getArticuloBloqueoVentaPK().getIdArticulo());
        // B2/L9 was blocked by user 4 and then again by user 3; the stored creator is still 4.
        assertEquals(4, l9.getIdUsuarioCreacion());
        // A1 is blocked in three rows across both centres.
        assertEquals(3, ctl.getArticuloBloqueoVentasByArticulo("A1").size());

        // Null filters leave the three centre 1 blocks; the first one is A1/L1.
        List<ArticuloBloqueoVenta> l = ctl.getArticulosBloqueoVentaConsulta(1, null, null, null, null);
        assertEquals(3, l.size());
        ArticuloBloqueoVenta primero = l.get(0);
        assertEquals("L1", primero.getArticuloBloqueoVentaPK().getLote());
        assertEquals("Central", primero.getCentro().getNombre());
        assertEquals("REF-X", primero.getArticulo().getReferencia());
        assertEquals("Tornillo Largo", primero.getArticulo().getDescripcion());
        // The creator is shown as the person's full name.
        assertEquals("Ana Ruiz", primero.getNombreUsuarioCreacion());
        // The third row is B2/L9 by user 4, which has no person, so the username is used.
        assertEquals("pepe", l.get(2).getNombreUsuarioCreacion());

        assertEquals(1, ctl.updateArticuloBloqueoVenta(bloqueo(1, "A1", "L1", 4)).getId());
        // "a1" finds A1, so the article filter ignores case.
        assertEquals(4, ctl.getArticulosBloqueoVentaConsulta(1, "a1", null, null, null).get(0).getIdUsuarioCreacion());

        // Removes only centre 1, A1, L2.
        assertEquals(1, ctl.deleteArticuloBloqueoVentaCentroLote(bloqueo(1, "A1", "L2", 0)).getId());
        assertEquals(2, ctl.getArticuloBloqueoVentasByArticulo("A1").size());
        // Centre 0 and a null lot make this remove A1 in every centre and lot; B2 is left.
        assertEquals(1, ctl.deleteArticuloBloqueoVenta(bloqueo(0, "A1", null, 0)).getId());
        assertTrue(ctl.getArticuloBloqueoVentasByArticulo("A1").isEmpty());
        assertEquals(1, ctl.getArticuloBloqueoVentasByArticulo("B2").size());
    }

    @Test
    void consultaFiltraPorTextosYSinLoteNoSeBloquea() {
        ctl.setArticuloBloqueoVenta(bloqueo(1, "A1", "L1", 3));
        ctl.setArticuloBloqueoVenta(bloqueo(1, "B2", "L1", 3));

        // Empty strings act like null, and "ref-x" finds A1 by its reference whatever the case.
        assertEquals("A1", ctl.getArticulosBloqueoVentaConsulta(1, "", "ref-x", "", "").get(0).getArticulo().getIdArticulo());
        // "02" appears only in B2's barcode 8402 and "TUER" only in its description.
        assertEquals("B2", ctl.getArticulosBloqueoVentaConsulta(1, null, null, "02", "TUER").get(0).getArticulo().getIdArticulo());
        // Filters combine: article A1 with description "tuerca" matches nothing.
        assertTrue(ctl.getArticulosBloqueoVentaConsulta(1, "a1", null, null, "tuerca").isEmpty());
        assertTrue(ctl.getArticulosBloqueoVentaConsulta(2, null, null, null, null).isEmpty());

        // A null lot is refused and nothing is added, so centre 1 still has 2 blocks.
        assertEquals(0, ctl.setArticuloBloqueoVenta(bloqueo(1, "A1", null, 3)).getId());
        assertEquals(0, ctl.setArticuloBloqueoVenta(null).getId());
        assertEquals(2, ctl.getArticulosBloqueoVentaConsulta(1, null, null, null, null).size());
    }
}
