/*
 * Tests ArticuloUnidadController in two parts. The first saves, lists and deletes an article's
 * alternative units with their conversion, operation, weight and verification data. Each save
 * takes the acting user id, which the test expects to be kept as creator from the first save and
 * as last modifier from the latest. The second asks a remote Java server whether an article's
 * verification is pending: the test starts a local ServidorJava, stores its address in
 * Configuracion and reads that back through ConfiguracionController before calling the controller.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloUnidad;
import es.landezo.ittws.controllers.entities.ArticuloUnidadPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloUnidadControllerTest {

    private final ArticuloUnidadController ctl = new ArticuloUnidadController(BaseDatos.conf());
    /**
     * Only the server test assigns this; JUnit makes a new instance per test, so it stays null
     * elsewhere and the after-each stop is skipped.
     */
    private ServidorJava servidor;

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @AfterEach
    void parar() {
        if (servidor != null) {
            servidor.stop();
        }
    }

    /**
     * Builds a unit with the given conversion, operation "*", four BigDecimal.ONE values and
     * weight 2.5; a null verification string leaves the date null.
     */
    private static ArticuloUnidad unidad(String articulo, int idUnidad, String conversion, String verificacion) throws Exception {
        ArticuloUnidad au = new ArticuloUnidad(new ArticuloUnidadPK(articulo, idUnidad), new BigDecimal(conversion), "*",
                BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, new BigDecimal("2.5"));
        au.setFechaUltimaVerificacion(verificacion == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(verificacion));
        return au;
    }

    @Test
    void unidadesSeGuardanListanYBorran() throws Exception {
        BaseDatos.ejecutar("INSERT INTO Usuario(idUsuario, username) VALUES (3, 'ana'), (4, 'luis')",
                "INSERT INTO Unidad(idUnidad, texto) VALUES (2, 'Caja')");
        // User 3 saves first; user 4 then saves the same key with conversion 24 and a later
        // verification day.
        assertEquals(1, ctl.setArticuloUnidad(unidad("A1", 2, "12", "2024-05-01"), 3).getId());
        assertEquals(1, ctl.setArticuloUnidad(unidad("A1", 2, "24", "2024-05-02"), 4).getId());
        // Unit 3 has no Unidad row but is stored anyway, which gives A1 two units.
        assertEquals(1, ctl.setArticuloUnidad(unidad("A1", 3, "6", null), 3).getId());

        List<ArticuloUnidad> l = ctl.getArticulosUnidadByArticulo("A1");
        assertEquals(2, l.size());
        ArticuloUnidad caja = l.stream().filter(u -> u.getArticuloUnidadPK().getIdUnidad() == 2).findFirst().orElseThrow();
        assertEquals(0, new BigDecimal("24").compareTo(caja.getConversion()));
        assertEquals("*", caja.getOperacion());
        assertEquals(0, new BigDecimal("2.5").compareTo(caja.getPeso()));
        // The creator stays user 3 from the first save, while the last modifier becomes 4.
        assertEquals(3, caja.getIdUsuarioCreacion());
        assertEquals(4, caja.getIdUsuarioUltModif());
        // The verifying user's name is taken from Usuario for id 4.
        assertEquals("luis", caja.getNombreUsuarioUltimaVerificacion());
        // The test expects toString to print only the day, in year-month-day form.
        assertEquals("2024-05-02", caja.getFechaUltimaVerificacion().toString());

        // Saving without a verification date clears it.
        assertEquals(1, ctl.setArticuloUnidad(unidad("A1", 2, "24", null), 4).getId());
        assertNull(ctl.getArticulosUnidadByArticulo("A1").stream()
                .filter(u -> u.getArticuloUnidadPK().getIdUnidad() == 2).findFirst().orElseThrow().getFechaUltimaVerificacion());

        // The conversion passed is 0, so the key is what identifies the row to delete.
        assertEquals(1, ctl.deleteArticuloUnidad(unidad("A1", 2, "0", null)).getId());
        assertEquals(1, ctl.getArticulosUnidadByArticulo("A1").size());
        // An empty article id or a null entity is refused with id 0.
        assertEquals(0, ctl.setArticuloUnidad(unidad("", 2, "1", null), 3).getId());
        assertEquals(0, ctl.setArticuloUnidad(null, 3).getId());
    }

    @Test
    void comprobarVerificacionPreguntaAlServidor() throws Exception {
        servidor = new ServidorJava();
        // start() returns the server's address, which is stored as the Java server URL so the
        // controller can reach it through the configuration.
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + servidor.start() + "')");
        es.landezo.ittws.controllers.entities.Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();

        // Sets the JSON the server answers for the articuloComprobarVerificacion call.
        servidor.responder("articuloComprobarVerificacion", "{\"id\":0,\"mensaje\":\"Pendiente de verificar\"}");
        // The article, user name and password are sent on; the returned Respuesta carries the
        // server's id and message.
        Respuesta r = ctl.comprobarVerificacion("A1", "ana", "clave", config);
        assertEquals(0, r.getId());
        assertEquals("Pendiente de verificar", r.getMensaje());
        // ultima() holds the last request received: it came by the post route, with the article as
        // first parameter and the user name set.
        assertEquals("post", servidor.ultima().ruta);
        assertEquals("A1", servidor.ultima().peticion.getParametro1());
        assertEquals("ana", servidor.ultima().peticion.getUsuario());
    }
}
