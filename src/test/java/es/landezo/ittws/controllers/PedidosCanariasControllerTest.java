/*
 * Checks that PedidosCanariasController does not build the Canarias orders report itself but
 * forwards it to the Java server whose URL is read from Configuracion. A ServidorJava stub records
 * the last request it gets and is stopped after each test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittwsEntidades.ittws.FiltrosInformePedidosCanarias;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PedidosCanariasControllerTest {

    private final ServidorJava servidor = new ServidorJava();

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @AfterEach
    void parar() {
        servidor.stop();
    }

    @Test
    void elInformeSePideAlServidorJava() throws Exception {
        // servidor.start() returns the stub's address, which is stored as url_servidor_java so
        // that the configuration read on the next line points at the stub.
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + servidor.start() + "')");
        es.landezo.ittws.controllers.entities.Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();

        assertNotNull(new PedidosCanariasController(BaseDatos.conf()).getPedidosCanarias(new FiltrosInformePedidosCanarias(), "ws", "clave", config));
        ServidorJava.Recibida r = servidor.ultima();
        // The request reaches the stub's post route and carries the method name and the
        // credentials given to the call.
        assertEquals("post", r.ruta);
        assertEquals("getInformePedidosCanarias", r.peticion.getMetodo());
        assertEquals("ws", r.peticion.getUsuario());
        assertEquals("clave", r.peticion.getPassword());
        // An empty filter object is sent as the JSON text {} in the first parameter.
        assertEquals("{}", r.peticion.getParametro1());
    }
}
