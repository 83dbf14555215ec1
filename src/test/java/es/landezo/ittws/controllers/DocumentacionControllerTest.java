/*
 * Checks DocumentacionController's handling of documentation rows, admissions lacking a type of
 * documentation, external documents with their lines, and remote saves sent to a stub
 * ServidorJava. BaseDatos wipes the database and reseeds document types, documentation types, one
 * user and two articles before every test. Ids the database generates (1, 2, 3 in insert order)
 * are relied on in later assertions, so the order of saves inside each test matters. The remote
 * test reads the server URL from a Configuracion row it inserts, then checks the JSON parameters
 * the stub received.
 */
package es.landezo.ittws.controllers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Documentacion;
import es.landezo.ittws.controllers.entities.TipoDocumentacion;
import es.landezo.ittws.controllers.entities.TipoDocumento;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.DocumentoExterno;
import es.landezo.ittws.controllers.entities.custom.DocumentoExternoLinea;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DocumentacionControllerTest {

    private final DocumentacionController ctl = new DocumentacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO TipoDocumento(idTipoDocumento, descripcion) VALUES (1, 'Admision'), (2, 'Articulo')",
                "INSERT INTO TipoDocumentacion(idTipoDocumentacion, descripcion) VALUES (3, 'Ficha tecnica'), (7, 'Escaneado')",
                "INSERT INTO Usuario(idUsuario, username) VALUES (4, 'ana')",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras) VALUES ('A1', 'Tornillo', 'R-1', '8400000000017'), ('A2', 'Tuerca', 'R-2', '')");
    }

    /**
     * Always uses documentation type 3 and user 4 as creator and last modifier. A null article
     * leaves the article unset, and a null id lets the database assign the key.
     */
    private static Documentacion documentacion(Integer id, int tipoDocumento, int id1, String articulo, String descripcion) {
        Documentacion d = new Documentacion(id);
        d.setIdTipoDocumentacion(new TipoDocumentacion(3));
        d.setIdTipoDocumento(new TipoDocumento(tipoDocumento));
        d.setId1(id1);
        d.setIdArticulo(articulo == null ? null : new Articulo(articulo));
        d.setDescripcion(descripcion);
        d.setIdUsuario(new Usuario(4));
        d.setIdUsuarioUltModif(new Usuario(4));
        return d;
    }

    private static List<Integer> ids(List<Documentacion> l) {
        return l.stream().map(Documentacion::getIdDocumentacion).toList();
    }

    @Test
    void documentacionSeGuardaLeeFiltraYBorra() {
        // These three saves get ids 1, 2 and 3. Rows 1 and 2 are document type 2 and row 3 is type
        // 1.
        assertTrue(ctl.setDocumentacion(documentacion(null, 2, 10, "A1", "Ficha del tornillo")).correcto());
        assertTrue(ctl.setDocumentacion(documentacion(null, 2, 11, "A2", "Ficha de la tuerca")).correcto());
        assertTrue(ctl.setDocumentacion(documentacion(null, 1, 10, null, "Albaran")).correcto());

        // Lookup by id returns a list, filled with the joined article, user and documentation
        // type.
        Documentacion d = ctl.getDocumentacion(1).get(0);
        assertEquals("Ficha del tornillo", d.getDescripcion());
        assertEquals("Tornillo", d.getIdArticulo().getDescripcion());
        assertEquals("8400000000017", d.getIdArticulo().getCodigoBarras());
        assertEquals("ana", d.getIdUsuario().getUsername());
        assertEquals("Ficha tecnica", d.getIdTipoDocumentacion().getDescripcion());
        assertNotNull(d.getFechaCreacion());

        // An id1 of 0 applies no filter and returns both type-2 rows. Passing 11 keeps only row 2.
        assertEquals(List.of(1, 2), ids(ctl.getDocumentacion(2, 0, 0)));
        assertEquals(List.of(2), ids(ctl.getDocumentacion(2, 11, 0)));

        // Saving an existing id overwrites it; voided rows leave the non-voided list.
        Documentacion anulada = documentacion(2, 2, 11, "A2", "Ficha vieja");
        // Row 2 is resaved as voided, which removes it from the non-voided listing and from the
        // date search below.
        anulada.setAnulado((short) 1);
        assertTrue(ctl.setDocumentacion(anulada).correcto());
        assertEquals("Ficha vieja", ctl.getDocumentacion(2).get(0).getDescripcion());
        assertEquals(List.of(1), ids(ctl.getDocumentacionNoAnulados(2, 0, 0)));

        // By creation date, type and article; voided rows are left out.
        Date hoy = new Date();
        // Passing today as both ends covers rows created now. The -1 values and null articles
        // apply no filter, and row 2 is missing only because it is voided.
        List<Documentacion> l = ctl.getDocumentaciones(hoy, hoy, -1, -1, null);
        assertEquals(List.of(1, 3), ids(l));
        assertEquals("Admision", l.get(1).getIdTipoDocumento().getDescripcion());
        // Documentation type 3, document type 2 and either article leave only row 1, since row 2
        // is voided.
        assertEquals(List.of(1), ids(ctl.getDocumentaciones(hoy, hoy, 3, 2, List.of(new Articulo("A1"), new Articulo("A2")))));
        // No row has documentation type 7.
        assertTrue(ctl.getDocumentaciones(hoy, hoy, 7, -1, null).isEmpty());

        assertEquals(2, ctl.getDocumentacionTipos().size());
        assertEquals("Articulo", ctl.getTipoDocumento(2));

        assertTrue(ctl.deleteDocumentacion(1).correcto());
        assertTrue(ctl.getDocumentacion(1).isEmpty());
    }

    @Test
    void admisionesSinDocumentacionDelTipo() {
        // Admission 50 already has type-3 documentation and 51 only type 7. Admission 52 is in
        // warehouse 2 and 53 in centre 2. Only 51 and 52 have lines, with articles A1 and A2.
        BaseDatos.ejecutar("INSERT INTO EstadoAdmision(idEstadoAdmision, descripcion) VALUES (1, 'Abierta')",
                "INSERT INTO Admision(idAdmision, descripcion, idCentro, idAlmacen, fecha, estado) VALUES"
                        + " (50, 'Con ficha', 1, 1, curdate(), 1), (51, 'Sin ficha', 1, 1, curdate(), 1), (52, 'Otro almacen', 1, 2, curdate(), 1),"
                        + " (53, 'Otro centro', 2, 1, curdate(), 1)",
                "INSERT INTO AdmisionLinea(idAdmision, idPedidoEntrada, idArticulo, lote, idTipoLineaAdmision) VALUES (51, 1, 'A1', '', 1), (52, 1, 'A2', '', 1)",
                "INSERT INTO Documentacion(idTipoDocumento, idTipoDocumentacion, id1, anulado) VALUES (1, 3, 50, 0), (1, 7, 51, 0)");
        Date hoy = new Date();

        // Centre 1, any warehouse, document type 1 and documentation type 3: admission 51
        // qualifies because its only documentation is type 7, and 52 has none. The admission state
        // description comes back in observaciones.
        List<Documentacion> l = ctl.getArticulosSinDocumentacion(1, -1, 1, 3, null, hoy, hoy);
        assertEquals(List.of(51, 52), l.stream().map(Documentacion::getId1).toList());
        assertEquals("Abierta", l.get(0).getObservaciones());
        assertEquals(2, l.get(1).getIdDocumentacion());
        // Any type of documentation counts when none is given; the warehouse and articles narrow the list.
        assertEquals(List.of(52), ctl.getArticulosSinDocumentacion(1, -1, 1, -1, null, hoy, hoy).stream().map(Documentacion::getId1).toList());
        // Warehouse 1 drops admission 52; an article list holding only A2 keeps just 52.
        assertEquals(List.of(51), ctl.getArticulosSinDocumentacion(1, 1, 1, 3, null, hoy, hoy).stream().map(Documentacion::getId1).toList());
        assertEquals(List.of(52), ctl.getArticulosSinDocumentacion(1, -1, 1, 3, List.of(new Articulo("A2")), hoy, hoy).stream().map(Documentacion::getId1).toList());
        // Only admissions (document type 1) are handled.
        assertTrue(ctl.getArticulosSinDocumentacion(1, -1, 2, 3, null, hoy, hoy).isEmpty());
    }

    /**
     * The quantity string fills both the ordered and the actual quantity. Lote is always L1 unless
     * the caller clears it.
     */
    private static DocumentoExternoLinea linea(DocumentoExterno de, String idLinea, String articulo, String sscc, String cantidad) {
        DocumentoExternoLinea l = new DocumentoExternoLinea();
        l.setIdDocumentoExterno(de);
        l.setIdDocumentoExternoLinea(idLinea);
        Articulo a = new Articulo(articulo);
        a.setDescripcion("Art " + articulo);
        l.setIdArticulo(a);
        l.setSscc(sscc);
        l.setLote("L1");
        l.setSeriado("");
        l.setCantidadPedido(new BigDecimal(cantidad));
        l.setCantidad(new BigDecimal(cantidad));
        return l;
    }

    @Test
    void documentosExternosConSusLineas() {
        DocumentoExterno de = new DocumentoExterno(40);
        de.setTipo((short) 1);
        de.setIdDocumento("PED-77");
        de.setReferencia("ref");
        assertTrue(ctl.setDocumentoExterno(de).correcto());
        assertTrue(ctl.documentoExternoExiste(de));
        // The generated key is looked up from the document's fields; it is 1 because the table
        // starts empty.
        int id = ctl.getIdDocumentoExterno(de);
        assertEquals(1, id);
        assertTrue(ctl.documentoExternoExiste(id));

        // The same third party, document and type update the row instead of adding one.
        de.setReferencia("ref nueva");
        assertTrue(ctl.setDocumentoExterno(de).correcto());
        // Arguments are third party 40, two nulls, today as both dates, and type 1. Below, type 0
        // or third party 41 find nothing.
        List<DocumentoExterno> l = ctl.getDocumentoExterno(40, null, null, new Date(), new Date(), 1);
        assertEquals(1, l.size());
        assertEquals("ref nueva", l.get(0).getReferencia());
        assertEquals("PED-77", l.get(0).getIdDocumento());
        assertTrue(ctl.getDocumentoExterno(40, null, null, null, null, 0).isEmpty());
        assertTrue(ctl.getDocumentoExterno(41, null, null, null, null, -1).isEmpty());

        // Lines need the generated key, so it replaces the 40 set at construction.
        de.setIdDocumentoExterno(id);
        assertTrue(ctl.setDocumentoExternoLinea(linea(de, "1", "A1", "S1", "5")).correcto());
        assertTrue(ctl.setDocumentoExternoLinea(linea(de, "2", "A2", "S1", "3")).correcto());
        // The same line id 2 is saved again with quantity 4. The count stays 2 and the stored
        // quantity becomes 4, so this updates the line instead of adding one.
        assertTrue(ctl.setDocumentoExternoLinea(linea(de, "2", "A2", "S1", "4")).correcto());
        List<DocumentoExternoLinea> lineas = ctl.getDocumentoExternoLinea(id);
        assertEquals(2, lineas.size());
        assertEquals("Art A1", lineas.get(0).getDescripcion());
        // compareTo ignores scale, so the check holds however many decimals the column returns.
        assertEquals(0, new BigDecimal("4").compareTo(lineas.get(1).getCantidad()));
        assertTrue(ctl.documentoExternoLineaExiste("2"));

        // The delete goes by a freshly built line with the same values, not by a stored entity.
        assertTrue(ctl.deleteDocumentoExternoLinea(linea(de, "2", "A2", "S1", "4")).correcto());
        assertFalse(ctl.documentoExternoLineaExiste("2"));
        // A line without lote is found by its NULL lote.
        DocumentoExternoLinea sinLote = linea(de, "3", "A1", "S2", "1");
        sinLote.setLote(null);
        assertTrue(ctl.setDocumentoExternoLinea(sinLote).correcto());
        assertTrue(ctl.deleteDocumentoExternoLinea(sinLote).correcto());
        assertFalse(ctl.documentoExternoLineaExiste("3"));
        assertTrue(ctl.updateFechaImportacion(id).correcto());

        // Deleting the document also removes its lines, as the final check shows.
        assertTrue(ctl.deleteDocumentoExterno(de).correcto());
        assertFalse(ctl.documentoExternoExiste(id));
        assertTrue(ctl.getDocumentoExternoLinea(id).isEmpty());
    }

    @Test
    void documentacionRemotaSeMandaAlServidorJava() throws Exception {
        // The stub records the last request it receives; stop in finally frees it even when an
        // assertion fails.
        ServidorJava servidor = new ServidorJava();
        try {
            BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + servidor.start() + "')");
            Documentacion d = new Documentacion();
            d.setId1(10);
            d.setIdTipoDocumento(new TipoDocumento(2));

            // Operation 1 with the credential strings. The request goes to the URL stored in the
            // Configuracion row, and id 1 signals success.
            assertEquals(1, ctl.setDocumentacion(d, 1, "ws", "clave", new ConfiguracionController(BaseDatos.conf()).getConfiguracion()).getId());
            assertEquals("setDocumentacion", servidor.ultima().peticion.getMetodo());
            JsonNode p = new ObjectMapper().readTree(servidor.ultima().peticion.getParametros());
            assertEquals(1, p.get("operacion").asInt());
            assertEquals(2, p.get("idTipoDocumento").asInt());
            // Fields the caller never set arrive as 0 or an empty string.
            assertEquals(0, p.get("idTipoDocumentacion").asInt());
            assertEquals("", p.get("idArticulo").asText());
            assertEquals("", p.get("descripcion").asText());
            // The remote save writes nothing to the local Documentacion table.
            assertTrue(ctl.getDocumentacion(2, 0, 0).isEmpty());
        } finally {
            servidor.stop();
        }
    }
}
