/*
 * Tests the pallet type controller. Ids are generated on save and written back into the saved
 * object. It checks reading one type, listing with the joined article fields, updating by id and
 * deleting. A pallet type may have no article. Null input is rejected, and success means a
 * response id of 1.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Articulo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.TipoPalet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoPaletControllerTest {

    private final TipoPaletController ctl = new TipoPaletController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * estado is always true. The CHEP code is "CH-" plus the description, and a null article id
     * leaves the article unset.
     */
    private static TipoPalet tipo(int id, String descripcion, String idArticulo) {
        TipoPalet tp = new TipoPalet(id, descripcion);
        tp.setEstado(true);
        tp.setArticulo(idArticulo == null ? null : new Articulo(idArticulo));
        tp.setCodigoChep("CH-" + descripcion);
        return tp;
    }

    @Test
    void tiposPaletSeEscribenLeenCambianYBorran() {
        // The article row supplies the description, reference and bar code that are joined into
        // the list.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras) VALUES ('PAL', 'Palet europeo', 'R-PAL', '8400001')");

        TipoPalet europeo = tipo(0, "Europeo", "PAL");
        // Id 0 asks for a new row, and the generated id is written back into europeo, as the next
        // check shows.
        assertTrue(ok(ctl.setTipoPalet(europeo)));
        assertTrue(europeo.getIdTipoPalet() > 0);
        TipoPalet medio = tipo(0, "Medio", null);
        assertTrue(ok(ctl.setTipoPalet(medio)));

        TipoPalet leido = ctl.getTipoPalet(europeo.getIdTipoPalet());
        assertEquals("Europeo", leido.getDescripcion());
        assertTrue(leido.isEstado());
        assertEquals("PAL", leido.getArticulo().getIdArticulo());
        assertEquals("CH-Europeo", leido.getCodigoChep());

        List<TipoPalet> tipos = ctl.getTiposPalet();
        assertEquals(2, tipos.size());
        TipoPalet conArticulo = tipos.stream().filter(t -> t.getIdTipoPalet() == europeo.getIdTipoPalet()).findFirst().orElseThrow();
        // Listed types carry the joined article description, reference and bar code.
        assertEquals("Palet europeo", conArticulo.getArticulo().getDescripcion());
        assertEquals("R-PAL", conArticulo.getArticulo().getReferencia());
        assertEquals("8400001", conArticulo.getArticulo().getCodigoBarras());
        // A type without an article reads back with an Articulo whose id is null, not a null
        // article.
        assertNull(ctl.getTipoPalet(medio.getIdTipoPalet()).getArticulo().getIdArticulo());
        assertEquals(2, ctl.getTiposPaletEntities().size());

        // The same id updates the row.
        assertTrue(ok(ctl.setTipoPalet(tipo(medio.getIdTipoPalet(), "Medio palet", "PAL"))));
        assertEquals("Medio palet", ctl.getTipoPalet(medio.getIdTipoPalet()).getDescripcion());
        assertEquals(2, ctl.getTiposPaletEntities().size());

        assertTrue(ok(ctl.deleteTipoPalet(europeo)));
        // A deleted id reads back as an entity with id 0.
        assertEquals(0, ctl.getTipoPalet(europeo.getIdTipoPalet()).getIdTipoPalet());
        assertEquals(1, ctl.getTiposPalet().size());
    }

    @Test
    void tipoPaletNuloSeRechaza() {
        // Null on save or delete does not return response id 1.
        assertFalse(ok(ctl.setTipoPalet(null)));
        assertFalse(ok(ctl.deleteTipoPalet(null)));
    }

    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
