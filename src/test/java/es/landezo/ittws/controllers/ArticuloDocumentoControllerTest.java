/*
 * Tests the article document controller on an emptied database. It covers saves that insert or
 * overwrite by document id; reads by id, by article and in full; an article's image file name; the
 * SQL column fragment the controller exposes; and deletion. Each write is judged by its Respuesta
 * id: 1 for done, 0 for refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloDocumento;
import es.landezo.ittws.controllers.entities.ArticuloDocumentoTipo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloDocumentoControllerTest {

    private final ArticuloDocumentoController ctl = new ArticuloDocumentoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Fixes version 2, extension .jpg, user 3 and both dates at the current time. Only id, type,
     * article, file name and annulment vary between calls.
     */
    private static ArticuloDocumento documento(int id, int tipo, String articulo, String fichero, boolean anulado) {
        ArticuloDocumento ad = new ArticuloDocumento();
        ad.setIdArticulo(new Articulo(articulo));
        ad.setIdArticuloDocumento(id);
        ad.setIdArticuloDocumentoTipo(new ArticuloDocumentoTipo(tipo));
        ad.setVersion(2);
        ad.setNombreFichero(fichero);
        ad.setExtension(".jpg");
        ad.setObservaciones("obs");
        ad.setFechaCreacion(new Date());
        ad.setFechaAnulacion(new Date());
        ad.setIdUsuario(3);
        ad.setAnulado(anulado);
        return ad;
    }

    @Test
    void documentosSeGuardanLeenYBorran() throws Exception {
        // Type 1 is marked as an image and type 2 is not.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo) VALUES ('A1'), ('A2')",
                "INSERT INTO ArticuloDocumentoTipo(idArticuloDocumentoTipo, descripcion, imagen) VALUES (1, 'Foto', 1), (2, 'Ficha', 0)");

        assertEquals(1, ctl.setArticuloDocumento(documento(10, 1, "A1", "foto", false)).getId());
        assertEquals(1, ctl.setArticuloDocumento(documento(11, 2, "A1", "ficha", false)).getId());
        assertEquals(1, ctl.setArticuloDocumento(documento(12, 1, "A2", "vieja", true)).getId());
        // An existing id gets the new values.
        assertEquals(1, ctl.setArticuloDocumento(documento(10, 1, "A1", "foto2", false)).getId());
        // Re-saving id 11 with the annulled flag switches it on.
        assertEquals(1, ctl.setArticuloDocumento(documento(11, 2, "A1", "ficha", true)).getId());
        assertTrue(ctl.getArticuloDocumento(11).getAnulado());

        ArticuloDocumento d = ctl.getArticuloDocumento(10);
        assertEquals("foto2", d.getNombreFichero());
        assertEquals(".jpg", d.getExtension());
        assertEquals(2, d.getVersion());
        assertEquals(3, d.getIdUsuario());
        assertEquals("Foto", d.getIdArticuloDocumentoTipo().getDescripcion());
        assertEquals("A1", d.getIdArticulo().getIdArticulo());
        // The full list still includes annulled document 12.
        List<ArticuloDocumento> todos = ctl.getArticuloDocumentos();
        assertEquals(3, todos.size());
        assertEquals("Ficha", todos.stream().filter(x -> x.getIdArticuloDocumento() == 11).findFirst().orElseThrow().getIdArticuloDocumentoTipo().getDescripcion());

        List<ArticuloDocumento> l = ctl.getArticuloDocumentosByArticulo("A1");
        assertEquals(2, l.size());
        ArticuloDocumento foto = l.stream().filter(x -> x.getIdArticuloDocumento() == 10).findFirst().orElseThrow();
        assertEquals("Foto", foto.getIdArticuloDocumentoTipo().getDescripcion());
        // The image flag comes from the joined document type.
        assertTrue(foto.getIdArticuloDocumentoTipo().getImagen());

        // A1's image is its file name plus extension. A2's only image document is annulled, and
        // the result for A2 is an empty string.
        assertEquals("foto2.jpg", ctl.getImagen("A1"));
        assertEquals("", ctl.getImagen("A2"));
        // A document that was never annulled has no annulment date.
        ArticuloDocumento plano = documento(13, 2, "A2", "plano", false);
        plano.setFechaAnulacion(null);
        assertEquals(1, ctl.setArticuloDocumento(plano).getId());
        assertNull(ctl.getArticuloDocumento(13).getFechaAnulacion());
        // SQL_FAMILIA sits between select and from with no spaces added, so it must carry its own
        // leading and trailing whitespace. Its columns come back labelled with the ad alias as a
        // prefix.
        try (PreparedStatement st = BaseDatos.conf().getConexion().getConexion().prepareStatement(
                "select" + ArticuloDocumentoController.SQL_FAMILIA + "from ArticuloDocumento ad where ad.idArticuloDocumento = 13");
             ResultSet rs = st.executeQuery()) {
            assertTrue(rs.next());
            assertEquals(2, rs.getInt("adidArticuloDocumentoTipo"));
        }

        // Delete needs only the id; the file name can be null.
        assertEquals(1, ctl.deleteArticuloDocumento(documento(10, 1, "A1", null, false)).getId());
        // A missing id reads back as an object with a null id.
        assertNull(ctl.getArticuloDocumento(10).getIdArticuloDocumento());
    }

    @Test
    void sinIdNoSeGuarda() {
        ArticuloDocumento sinId = documento(1, 1, "A1", "foto", false);
        sinId.setIdArticuloDocumento(null);
        // A null id and a null document are both refused, and the table stays empty.
        assertEquals(0, ctl.setArticuloDocumento(sinId).getId());
        assertEquals(0, ctl.setArticuloDocumento(null).getId());
        assertTrue(ctl.getArticuloDocumentos().isEmpty());
    }
}
