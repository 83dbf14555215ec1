/*
 * Tests ArticuloGrupoController, which links articles to numbered groups. Links are added, listed
 * per group, read one at a time with the article's referencia and descripcion, and deleted.
 * Repeated links, links with an empty id and links with no Articulo are refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloGrupo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloGrupoControllerTest {

    private final ArticuloGrupoController ctl = new ArticuloGrupoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Sets the Articulo as well as the key, because a link built without one is refused (see the
     * last save in articuloRepetidoOVacioNoSeEnlaza).
     */
    private static ArticuloGrupo enlace(int grupo, String articulo) {
        ArticuloGrupo ag = new ArticuloGrupo(grupo, articulo);
        ag.setArticulo(new Articulo(articulo));
        return ag;
    }

    @Test
    void articulosSeEnlazanListanYBorran() {
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, referencia, descripcion) VALUES ('A1', 'R1', 'Tornillo')");
        assertEquals(1, ctl.setArticuloGrupo(enlace(2, "A1")).getId());
        // SIN-FICHA has no Articulo row, yet the link is stored and counts in group 2's list of
        // two.
        assertEquals(1, ctl.setArticuloGrupo(enlace(2, "SIN-FICHA")).getId());
        assertEquals(1, ctl.setArticuloGrupo(enlace(3, "A1")).getId());

        List<ArticuloGrupo> l = ctl.getArticulosGrupo(2);
        assertEquals(2, l.size());
        ArticuloGrupo g = ctl.getArticuloGrupo(2, "A1");
        assertEquals(2, g.getArticuloGrupoPK().getIdGrupo());
        // The single read fills the article's referencia and descripcion from its Articulo row.
        assertEquals("R1", g.getArticulo().getReferencia());
        assertEquals("Tornillo", g.getArticulo().getDescripcion());

        assertEquals(1, ctl.deleteArticuloGrupo(enlace(2, "A1")).getId());
        // A deleted link reads back as an object with a null key.
        assertNull(ctl.getArticuloGrupo(2, "A1").getArticuloGrupoPK());
        assertEquals(1, ctl.getArticulosGrupo(2).size());
        assertEquals(1, ctl.getArticulosGrupo(3).size());
    }

    @Test
    void articuloRepetidoOVacioNoSeEnlaza() {
        assertEquals(1, ctl.setArticuloGrupo(enlace(2, "A1")).getId());
        Respuesta r = ctl.setArticuloGrupo(enlace(2, "A1"));
        assertEquals(0, r.getId());
        assertEquals("La columna está repetida", r.getMensaje());
        assertEquals(0, ctl.setArticuloGrupo(enlace(2, "")).getId());
        // Only the key is set here, with no Articulo, so the save is refused.
        assertEquals(0, ctl.setArticuloGrupo(new ArticuloGrupo(2, "A2")).getId());
        assertEquals(1, ctl.getArticulosGrupo(2).size());
    }
}
