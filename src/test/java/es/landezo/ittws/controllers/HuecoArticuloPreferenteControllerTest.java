/*
 * Tests saving, listing and deleting preferred huecos for an article, and the static reader that
 * builds a HuecoArticuloPreferente from a result set whose columns carry a prefix. The helper
 * builds a preference at one fixed position with a chosen level and hueco, user 3 and the current
 * time. The second test checks which missing fields make the save fail.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.HuecoArticuloPreferente;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class HuecoArticuloPreferenteControllerTest {

    private final HuecoArticuloPreferenteController ctl = new HuecoArticuloPreferenteController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * The key numbers 1, 2, 3, 4 and the level give the label traced below: they are padded as
     * 01/02/003/04/05, then the hueco letter is appended, giving '01/02/003/04/05A'.
     */
    private static HuecoArticuloPreferente preferente(int idNivel, String idHueco, String idArticulo) {
        HuecoArticuloPreferente hap = new HuecoArticuloPreferente(1, 1, 2, 3, 4, idNivel, idHueco, "", idArticulo);
        hap.setArticulo(new Articulo(idArticulo));
        hap.setFechaCreacion(new Date());
        hap.setUsuario(3);
        return hap;
    }

    @Test
    void huecosPreferentesDeUnArticuloSeGuardanYBorran() throws Exception {
        // Gives user 3 a username so that the listing's username can be checked.
        BaseDatos.ejecutar("INSERT INTO Usuario(idUsuario, username) VALUES (3, 'aruiz')");
        assertEquals(1, ctl.setHuecoArticuloPreferente(preferente(5, "A", "ART1")).getId());
        List<HuecoArticuloPreferente> l = ctl.getHuecoArticuloPreferentesByCentro(1, "ART1");
        assertEquals(1, l.size());
        assertEquals("01/02/003/04/05A", l.get(0).getHueco().getEtiqueta());
        assertEquals("aruiz", l.get(0).getUsername());
        assertEquals("ART1", l.get(0).getArticulo().getIdArticulo());
        // The "hap" column list is read back with the prefix "hap".
        try (java.sql.Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             java.sql.ResultSet rs = st.executeQuery("SELECT '' as etiqueta, " + HuecoArticuloPreferenteController.SQL_HUECO_ARTICULO_PREFERENTE + " FROM HuecoArticuloPreferente hap")) {
            // Moves to the single stored row; the result of next() is not checked because one save
            // has just succeeded.
            rs.next();
            HuecoArticuloPreferente leido = HuecoArticuloPreferenteController.rellenaHuecoArticuloPreferente(rs, "hap");
            assertEquals("A", leido.getHuecoArticuloPreferentePK().getIdHueco());
            assertEquals("ART1", leido.getArticulo().getIdArticulo());
        }

        // An article may prefer several huecos; saving one again does not repeat it.
        assertEquals(1, ctl.setHuecoArticuloPreferente(preferente(6, "B", "ART1")).getId());
        // Saving the same preference a second time still reports 1, and the listing below holds B
        // only once.
        assertEquals(1, ctl.setHuecoArticuloPreferente(preferente(6, "B", "ART1")).getId());
        l = ctl.getHuecoArticuloPreferentesByCentro(1, "ART1");
        assertEquals(List.of("01/02/003/04/05A", "01/02/003/04/06B"), l.stream().map(h -> h.getHueco().getEtiqueta()).toList());

        // Deleting matches on the built object's key; the other preference for ART1 stays.
        assertEquals(1, ctl.deleteHuecoArticuloPreferente(preferente(5, "A", "ART1")).getId());
        l = ctl.getHuecoArticuloPreferentesByCentro(1, "ART1");
        assertEquals(List.of("01/02/003/04/06B"), l.stream().map(h -> h.getHueco().getEtiqueta()).toList());
    }

    @Test
    void preferenteSinArticuloOSinFechaSeRechaza() {
        // Each case below is rejected with id 0 and nothing is stored, as the final empty listing
        // confirms.
        HuecoArticuloPreferente sinArticulo = preferente(5, "A", "ART1");
        sinArticulo.setArticulo(null);
        Respuesta r = ctl.setHuecoArticuloPreferente(sinArticulo);
        assertEquals(0, r.getId());
        assertTrue(r.getMensaje().contains("Articulo es nulo"));
        // An empty article id is rejected like a null article.
        assertEquals(0, ctl.setHuecoArticuloPreferente(preferente(5, "A", "")).getId());
        HuecoArticuloPreferente sinFecha = preferente(5, "A", "ART1");
        sinFecha.setFechaCreacion(null);
        assertEquals(0, ctl.setHuecoArticuloPreferente(sinFecha).getId());
        assertEquals(0, ctl.setHuecoArticuloPreferente(null).getId());
        assertTrue(ctl.getHuecoArticuloPreferentesByCentro(1, "ART1").isEmpty());
    }
}
