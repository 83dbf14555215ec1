/*
 * Tests ArticuloReferenciaProvController, which stores a supplier's own reference and description
 * for an article, keyed by article and tercero. Saves and deletes answer with Respuesta id 1 or 0,
 * and reads join the tercero's business name and the article's own reference and description.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloReferenciaProv;
import es.landezo.ittws.controllers.entities.ArticuloReferenciaProvPK;
import es.landezo.ittws.controllers.entities.Tercero;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloReferenciaProvControllerTest {

    private final ArticuloReferenciaProvController ctl = new ArticuloReferenciaProvController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds the entity with its key, the given reference, and "Desc " plus the reference as
     * description, and sets the Articulo and Tercero that saves require.
     */
    private static ArticuloReferenciaProv referencia(String articulo, long tercero, String ref) {
        ArticuloReferenciaProv arp = new ArticuloReferenciaProv(new ArticuloReferenciaProvPK(articulo, tercero), ref, "Desc " + ref);
        arp.setArticulo(new Articulo(articulo));
        arp.setTercero(new Tercero(tercero));
        return arp;
    }

    @Test
    void referenciasSeGuardanListanYBorran() {
        // Zeta gets the lower tercero id and Alfa the higher, which lets the list order show
        // below.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, referencia, descripcion) VALUES ('A1', 'R-PROPIA', 'Tornillo')",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Zeta SL'), (41, 'Alfa SA')");
        assertEquals(1, ctl.setArticuloReferenciaProv(referencia("A1", 40, "Z-1")).getId());
        // Same key as the line above, so Z-2 replaces Z-1.
        assertEquals(1, ctl.setArticuloReferenciaProv(referencia("A1", 40, "Z-2")).getId());
        assertEquals(1, ctl.setArticuloReferenciaProv(referencia("A1", 41, "AL-9")).getId());

        ArticuloReferenciaProv r = ctl.getArticuloReferenciaProv("A1", 40);
        assertEquals("Z-2", r.getReferencia());
        assertEquals("Desc Z-2", r.getDescripcionProveedor());
        assertEquals(40, r.getArticuloReferenciaProvPK().getIdTercero());
        assertEquals("Zeta SL", r.getTercero().getRazonSocial());
        assertEquals("Tornillo", r.getArticulo().getDescripcion());
        assertEquals("R-PROPIA", r.getArticulo().getReferencia());

        List<ArticuloReferenciaProv> l = ctl.getArticuloReferenciaProvs("A1");
        assertEquals(2, l.size());
        // Alfa SA's row comes first although its tercero id is higher.
        assertEquals("Alfa SA", l.get(0).getTercero().getRazonSocial());
        assertEquals("AL-9", l.get(0).getReferencia());
        assertEquals("R-PROPIA", l.get(0).getArticulo().getReferencia());

        // The delete passes a null reference; the key is what identifies the row.
        assertEquals(1, ctl.deleteArticuloReferenciaProv(referencia("A1", 41, null)).getId());
        // A missing row comes back as an object with a null key, not as null.
        assertNull(ctl.getArticuloReferenciaProv("A1", 41).getArticuloReferenciaProvPK());
        assertEquals(1, ctl.getArticuloReferenciaProvs("A1").size());
    }

    @Test
    void sinArticuloOTerceroNoSeGuarda() {
        // An empty article id, tercero id 0 and a null tercero are each refused with id 0, and
        // nothing is stored.
        assertEquals(0, ctl.setArticuloReferenciaProv(referencia("", 40, "X")).getId());
        assertEquals(0, ctl.setArticuloReferenciaProv(referencia("A1", 0, "X")).getId());
        ArticuloReferenciaProv sinTercero = referencia("A1", 40, "X");
        sinTercero.setTercero(null);
        assertEquals(0, ctl.setArticuloReferenciaProv(sinTercero).getId());
        assertTrue(ctl.getArticuloReferenciaProvs("A1").isEmpty());
    }
}
