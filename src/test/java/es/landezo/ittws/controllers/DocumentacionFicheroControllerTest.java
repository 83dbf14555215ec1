/*
 * Checks DocumentacionFicheroController against two documentation rows and their file rows, one
 * documentation row and one file row being voided. Listing and delete calls read the database.
 * Uploading and downloading file content go through a stub ServidorJava whose URL each test stores
 * in Configuracion, and its recorded request is then checked.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Configuracion;
import es.landezo.ittws.controllers.entities.DocumentacionFichero;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DocumentacionFicheroControllerTest {

    private final DocumentacionFicheroController ctl = new DocumentacionFicheroController(BaseDatos.conf());
    /**
     * Started in limpiar and stopped in parar, so each test gets a running stub.
     */
    private final ServidorJava servidor = new ServidorJava();
    private String urlServidor;

    @BeforeEach
    void limpiar() throws Exception {
        urlServidor = servidor.start();
        BaseDatos.limpiar();
        // Documentation 1 (id1 500) has files 10 and 12 active and 11 voided. Documentation 2 (id1
        // 600) is itself voided.
        BaseDatos.ejecutar("INSERT INTO Documentacion(idDocumentacion, idTipoDocumento, idTipoDocumentacion, id1, anulado) VALUES"
                        + " (1, 1, 7, 500, 0), (2, 1, 7, 600, 1)",
                "INSERT INTO DocumentacionFichero(idDocumentacionFichero, idDocumentacion, nombre, extension, anulado) VALUES"
                        + " (10, 1, 'albaran', 'pdf', 0), (11, 1, 'foto', 'jpg', 1), (12, 1, 'carta', 'pdf', 0), (20, 2, 'otro', 'pdf', 0)");
    }

    @AfterEach
    void parar() {
        servidor.stop();
    }

    private static List<Integer> ids(List<DocumentacionFichero> l) {
        return l.stream().map(DocumentacionFichero::getIdDocumentacionFichero).toList();
    }

    @Test
    void ficherosSeListanConOSinAnuladosYSeBorran() {
        List<DocumentacionFichero> todos = ctl.getDocumentacionFicheros(1);
        assertEquals(List.of(10, 11, 12), ids(todos));
        assertEquals("albaran", todos.get(0).getNombre());
        assertEquals("pdf", todos.get(0).getExtension());
        assertEquals(List.of(10, 12), ids(ctl.getDocumentacionFicherosNoAnulados(1)));

        // By the document's owner: voided documentation (id1 600) gives no files.
        es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
        // Looks files up by the owner id1 and the document type, not by documentation id.
        assertEquals(List.of(10, 12), ids(ctl.getDocumentacionFicherosNoAnuladosTipoDocumento(500, 1, ret)));
        assertTrue(ret.correcto());
        assertTrue(ctl.getDocumentacionFicherosNoAnuladosTipoDocumento(600, 1, ret).isEmpty());
        // Document type 2 matches no documentation row.
        assertTrue(ctl.getDocumentacionFicherosNoAnuladosTipoDocumento(500, 2, ret).isEmpty());

        assertTrue(ctl.deleteDocumentacionFichero(12).correcto());
        assertEquals(List.of(10, 11), ids(ctl.getDocumentacionFicheros(1)));
    }

    @Test
    void contenidoDelFicheroVaYVieneDelServidorJava() {
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + urlServidor + "')");
        Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();

        // The four strings go out in the order documentation id, content, file name, then the
        // second argument; the credentials and config are not among them.
        assertEquals(1, ctl.setDocumentacionFichero(1, 2, "SGVsbG8=", "carta.pdf", "ws", "clave", config).getId());
        Peticion p = servidor.ultima().peticion;
        assertEquals("setDocumentacionArchivo", p.getMetodo());
        assertEquals(List.of("1", "SGVsbG8=", "carta.pdf", "2"), List.of(p.getParametro1(), p.getParametro2(), p.getParametro3(), p.getParametro4()));

        // Preloads the stub's reply for that method; its mensaje is returned unchanged.
        servidor.responder("getDocumentacionArchivo", "{\"id\":1,\"mensaje\":\"SGVsbG8=\"}");
        assertEquals("SGVsbG8=", ctl.getDocumentacionArchivo(12, "ws", "clave", config).getMensaje());
        assertEquals("12", servidor.ultima().peticion.getParametro1());
    }
}
