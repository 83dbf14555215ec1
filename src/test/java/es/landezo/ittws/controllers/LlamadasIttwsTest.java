/*
 * Checks what LlamadasIttws sends to a stub Java server and what it returns. Before each test a
 * fresh ServidorJava is started on its own URL and the database is emptied. A test then stores a
 * Configuracion row that points at the stub and reads it back through ConfiguracionController.
 * After each call it inspects the last request the stub recorded: its route, method name,
 * credentials and JSON or query parameters. The stub is stopped after every test, so no recorded
 * request carries over to the next one.
 */
package es.landezo.ittws.controllers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import es.landezo.ittws.controllers.entities.Configuracion;
import es.landezo.ittws.controllers.entities.custom.Envio;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.importacion.ImpArticulo;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LlamadasIttwsTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own controller
     * and stub server.
     */
    private final LlamadasIttws ctl = new LlamadasIttws();
    private final ServidorJava servidor = new ServidorJava();
    private String urlServidor;

    @BeforeEach
    void limpiar() throws Exception {
        // start returns the stub's base URL, which config writes into the row as the Java server
        // address.
        urlServidor = servidor.start();
        BaseDatos.limpiar();
    }

    @AfterEach
    void parar() {
        servidor.stop();
    }

    /**
     * Inserts row id 1 and reads it back, so it must run after limpiar.
     * importacionesVanAlServidorDeImportacionSoloSiEstaConfigurado empties the database again
     * before its second call. An empty urlImportacion leaves the import server unset.
     */
    private Configuracion config(String urlImportacion) {
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java, url_servidor_importacion) VALUES (1, '"
                + urlServidor + "', '" + urlImportacion + "')");
        return new ConfiguracionController(BaseDatos.conf()).getConfiguracion();
    }

    @Test
    void abrirPedidoEnviaLaListaConElPedidoYSuTipo() throws Exception {
        Configuracion config = config("");

        // Order 345 with type 2 is expected to give id 1 and a POST to route "post" whose method
        // is AbrirListaPedidos. The parametros JSON should hold lista [345] and tipo 2.
        Respuesta r = ctl.abrirPedido(345, 2, "ws", "clave", config);
        assertEquals(1, r.getId());
        ServidorJava.Recibida recibida = servidor.ultima();
        assertEquals("post", recibida.ruta);
        assertEquals("AbrirListaPedidos", recibida.peticion.getMetodo());
        assertEquals("ws", recibida.peticion.getUsuario());
        assertEquals("clave", recibida.peticion.getPassword());
        JsonNode lista = new ObjectMapper().readTree(recibida.peticion.getParametros());
        assertEquals(1, lista.get("lista").size());
        assertEquals(345, lista.get("lista").get(0).asLong());
        assertEquals(2, lista.get("tipo").asInt());

        // The server's answer comes back as it is.
        servidor.responder("CerrarListaPedidos", "{\"id\":0,\"mensaje\":\"pedido bloqueado\"}");
        // The third argument, 1, is expected to reach the server as noAutorizarEnvio 1 in the JSON
        // parameters.
        r = ctl.cerrarPedido(345, 2, 1, "ws", "clave", config);
        assertEquals("pedido bloqueado", r.getMensaje());
        assertEquals(1, new ObjectMapper().readTree(servidor.ultima().peticion.getParametros()).get("noAutorizarEnvio").asInt());
    }

    @Test
    void envioSinFechasNiVehiculoSeMandaConTextosVacios() throws Exception {
        // Only the id and the automatic flag are set, so dates, plate and driver are left null.
        Envio e = new Envio();
        e.setIdEnvio(12);
        e.setAutomatico(true);

        // The absent fields should arrive as empty strings, and automatico true as propuestaAuto
        // 1.
        ctl.setEnvio(e, "ws", "clave", config(""));
        JsonNode enviado = new ObjectMapper().readTree(servidor.ultima().peticion.getParametros());
        assertEquals(12, enviado.get("idEnvio").asInt());
        assertEquals("", enviado.get("fechaEntrada").asText());
        assertEquals("", enviado.get("matricula").asText());
        assertEquals("", enviado.get("conductorDni").asText());
        assertEquals(1, enviado.get("propuestaAuto").asInt());
    }

    @Test
    void importacionesVanAlServidorDeImportacionSoloSiEstaConfigurado() {
        ImpArticulo articulo = new ImpArticulo();

        // With no import URL the call is expected to return id 0 and a "no configurado" message
        // without sending any request, so ultima() stays null.
        Respuesta r = ctl.addArticulo(articulo, "ws", "a&b=c", config(""));
        assertEquals(0, r.getId());
        assertTrue(r.getMensaje().contains("no configurado"));
        assertNull(servidor.ultima());

        BaseDatos.limpiar();
        // With the stub's own URL as the import address the article should go to route
        // importar/articulo, with usuario and password as query parameters.
        r = ctl.addArticulo(articulo, "ws", "a&b=c", config(urlServidor));
        assertEquals(1, r.getId());
        ServidorJava.Recibida recibida = servidor.ultima();
        assertEquals("importar/articulo", recibida.ruta);
        assertEquals("ws", recibida.parametros.get("usuario"));
        // The password is encoded, so its '&' and '=' don't split the query.
        assertEquals("a&b=c", recibida.parametros.get("password"));
    }
}
