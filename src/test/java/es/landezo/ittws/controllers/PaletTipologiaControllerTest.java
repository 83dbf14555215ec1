/*
 * Exercises the pallet-typology controller against the shared test database, which is emptied
 * before each test. The `palet` helper builds rows with fixed dimensions. The first test writes
 * two rows, reads one back with its joined article, pallet type and typology descriptions, counts
 * by article, overwrites a row and deletes one. The second test checks that invalid input is
 * refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.PaletTipologia;
import es.landezo.ittws.controllers.entities.TipoPalet;
import es.landezo.ittws.controllers.entities.TipoPaletTipologia;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PaletTipologiaControllerTest {

    private final PaletTipologiaController ctl = new PaletTipologiaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Every row gets the same dimensions, and the second constructor value is what `getLargo`
     * returns. A null article id leaves the article unset.
     */
    private static PaletTipologia palet(Integer id, String descripcion, String idArticulo, int idTipoPalet, int idTipologia) {
        PaletTipologia pt = new PaletTipologia(id, descripcion, new BigDecimal("0.8"), new BigDecimal("1.2"), new BigDecimal("1.5"));
        pt.setIdArticulo(idArticulo == null ? null : new Articulo(idArticulo));
        pt.setIdTipoPalet(new TipoPalet(idTipoPalet));
        pt.setIdTipoPaletTipologia(new TipoPaletTipologia(idTipologia));
        return pt;
    }

    @Test
    void paletsTipologiaSeEscribenLeenCuentanYBorran() {
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras) VALUES ('A1', 'Agua', 'R-A1', '8411')",
                "INSERT INTO TipoPalet(idTipoPalet, descripcion) VALUES (3, 'Europeo')",
                "INSERT INTO TipoPaletTipologia(idTipoPaletTipologia, descripcion) VALUES (2, 'Alto')");

        assertTrue(ok(ctl.setPaletTipologia(palet(null, "Agua alto", "A1", 3, 2))));
        // Stores a row whose article is the empty string and whose type ids are 0, none of which
        // exist in the reference tables inserted above.
        assertTrue(ok(ctl.setPaletTipologia(palet(null, "Sin articulo", "", 0, 0))));
        // Both rows were saved with a null id, so they took ids 1 and 2, and the last id reported
        // is 2.
        assertEquals(2, ctl.getUltimoId());

        PaletTipologia leido = ctl.getPaletTipologia(1);
        assertEquals("Agua alto", leido.getDescripcion());
        // Compared with `compareTo` so that a different decimal scale read back from the database
        // still counts as equal.
        assertEquals(0, new BigDecimal("1.2").compareTo(leido.getLargo()));
        assertEquals("R-A1", leido.getIdArticulo().getReferencia());
        assertEquals("Agua", leido.getIdArticulo().getDescripcion());
        assertEquals("Europeo", leido.getIdTipoPalet().getDescripcion());
        assertEquals("Alto", leido.getIdTipoPaletTipologia().getDescripcion());

        List<PaletTipologia> l = ctl.getPaletTipologias();
        assertEquals(2, l.size());
        PaletTipologia vacio = l.stream().filter(p -> p.getIdPaletTipologia() == 2).findFirst().orElseThrow();
        // Read back, the empty article comes out as an article object whose id is null, and the
        // missing pallet type comes out as id 0.
        assertNull(vacio.getIdArticulo().getIdArticulo());
        assertEquals(0, vacio.getIdTipoPalet().getIdTipoPalet());

        // The second argument is an id to leave out of the count. Null leaves nothing out, so row
        // 1 is counted; passing 1 excludes the only A1 row and gives 0.
        assertEquals(1, ctl.getTotalPaletTipologiaIdArticulo("A1", null));
        assertEquals(0, ctl.getTotalPaletTipologiaIdArticulo("A1", 1));

        // The same id overwrites every column.
        assertTrue(ok(ctl.setPaletTipologia(palet(2, "Agua bajo", "A1", 3, 0))));
        assertEquals("A1", ctl.getPaletTipologia(2).getIdArticulo().getIdArticulo());
        // Row 2 now also points to A1, so with -1, which matches no id, both rows count.
        assertEquals(2, ctl.getTotalPaletTipologiaIdArticulo("A1", -1));

        assertTrue(ok(ctl.deletePaletTipologia(leido)));
        // After the delete, a lookup of the removed id returns an empty object rather than null.
        assertNull(ctl.getPaletTipologia(1).getIdPaletTipologia());
        assertEquals(1, ctl.getPaletTipologias().size());
    }

    @Test
    void paletTipologiaNuloSeRechaza() {
        assertFalse(ok(ctl.setPaletTipologia(null)));
        // An entity with no id is refused, and the null save above stores nothing, so the last id
        // stays 0.
        assertFalse(ok(ctl.deletePaletTipologia(new PaletTipologia())));
        assertEquals(0, ctl.getUltimoId());
    }

    private static boolean ok(Respuesta r) {
        // A `Respuesta` id of 1 is the success code these controllers return.
        return r.getId() == 1;
    }
}
