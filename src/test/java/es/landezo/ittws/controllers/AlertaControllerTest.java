/*
 * Tests the alert controller against seeded lookup data: creating and updating alerts, reading one
 * with all its related names and its log, listing and counting with filters, and cancelling
 * through an external server stub. Every alert is dated today, so the date filters hoy to hoy take
 * in all of them. Cancelling does not touch the database; the controller sends the request to the
 * server whose URL is stored in Configuracion, and the test checks the exact parameters.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Alerta;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.EstadoAlerta;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoAlerta;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class AlertaControllerTest {

    private final AlertaController ctl = new AlertaController(BaseDatos.conf());
    // Midnight, as a date picker gives it.
    private final Date hoy = java.sql.Date.valueOf(java.time.LocalDate.now());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Users 3 and 4 differ: 3 is linked to person 7, while 4 has idPersona 0 with no Persona
        // row, which the read-back assertions rely on.
        BaseDatos.ejecutar("INSERT INTO TipoAlerta(idTipoAlerta, descripcion) VALUES (1, 'Calidad'), (2, 'Caducidad')",
                "INSERT INTO EstadoAlerta(idEstadoAlerta, descripcion) VALUES (0, 'Activa'), (1, 'Anulada'), (2, 'Atendida')",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7), (4, 'pda4', 0)",
                "INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 2, 'Nave')",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Papeles SL')",
                "INSERT INTO Articulo(idArticulo, descripcion) VALUES ('A1', 'Folio')",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, idTercero) VALUES (60, 'PS', 12, 40)");
    }

    /**
     * Each alert is created by user 3 at centre 1 with the given type, state, warehouse and third
     * party; a third party of 0 stands for none.
     */
    private Alerta alerta(int tipo, int estado, int almacen, long tercero) {
        Alerta a = new Alerta();
        a.setFechaCreacion(hoy);
        a.setIdUsuarioCreacion(new Usuario(3));
        TipoAlerta t = new TipoAlerta();
        t.setIdTipoAlerta(tipo);
        a.setIdTipoAlerta(t);
        CentroAlmacen ca = new CentroAlmacen(1, almacen);
        ca.setCentro(new Centro(1));
        a.setCentroAlmacen(ca);
        a.setIdEstadoAlerta(new EstadoAlerta(estado));
        a.setIdTercero(new Tercero(tercero));
        a.setObservaciones("Revisar");
        return a;
    }

    @Test
    void alertasSeCreanLeenCambianYCuentan() {
        Alerta a = alerta(1, 0, 2, 40);
        a.setIdUsuarioAlerta(new Usuario(4));
        a.setIdArticulo(new Articulo("A1"));
        a.setIdPedidoSalida(new PedidoSalida(60));
        a.setValidarConEtiqueta(true);
        assertTrue(ok(ctl.setAlerta(a)));
        assertTrue(ok(ctl.setAlerta(alerta(1, 2, 5, 0))));
        // Three alerts: two of type 1 (warehouses 2 and 5, states 0 and 2) and one of type 2.
        assertTrue(ok(ctl.setAlerta(alerta(2, 0, 2, 0))));

        // The second argument filters by warehouse: -1 gives both type-1 alerts, 2 only the first
        // one.
        List<Alerta> calidad = ctl.getAlertas(1, -1, hoy, hoy, 0, -1, 1);
        assertEquals(2, calidad.size());
        int id = ctl.getAlertas(1, 2, hoy, hoy, 0, -1, 1).get(0).getIdAlerta();
        // A log row is inserted directly so the read checks that getAlerta also loads the alert's
        // log.
        BaseDatos.ejecutar("INSERT INTO AlertaLog(idAlerta, fechaCreacion, observaciones, idUsuario, idUsuarioSupervisor)"
                + " VALUES (" + id + ", now(), 'Avisado', 4, 3)");

        Alerta leida = ctl.getAlerta(id);
        assertEquals("Calidad", leida.getIdTipoAlerta().getDescripcion());
        assertEquals("Activa", leida.getIdEstadoAlerta().getDescripcion());
        // The creator comes back with the person's full name in place of the username.
        assertEquals("Ana Ruiz", leida.getIdUsuarioCreacion().getUsername());
        // User 4 has no person, so the login name is carried in the person's nombre field instead.
        assertEquals("pda4", leida.getIdUsuarioAlerta().getIdPersona().getNombre());
        assertEquals("Papeles SL", leida.getIdTercero().getRazonSocial());
        assertEquals("Folio", leida.getIdArticulo().getDescripcion());
        // Series and number come back joined as "PS 12" in the series field.
        assertEquals("PS 12", leida.getIdPedidoSalida().getSerie());
        assertEquals("Papeles SL", leida.getIdPedidoSalida().getIdTercero().getRazonSocial());
        assertEquals("Nave", leida.getCentroAlmacen().getNombre());
        // A label never set is read back as an empty string, not null.
        assertEquals("", leida.getEtiqueta());
        assertTrue(leida.getValidarConEtiqueta());
        assertEquals(1, leida.getAlertaLogList().size());
        assertEquals("Ana Ruiz", leida.getAlertaLogList().get(0).getIdUsuarioSupervisor().getIdPersona().getNombre());

        // An update writes only label, validation flag, end date and remarks.
        leida.setEtiqueta("E-9");
        leida.setObservaciones("Hecho");
        leida.setIdEstadoAlerta(new EstadoAlerta(2));
        assertTrue(ok(ctl.setAlerta(leida)));
        Alerta cambiada = ctl.getAlerta(id);
        assertEquals("E-9", cambiada.getEtiqueta());
        assertEquals("Hecho", cambiada.getObservaciones());
        // The state was set to 2 above but still reads 0.
        assertEquals(0, cambiada.getIdEstadoAlerta().getIdEstadoAlerta());

        // Type 1 now holds one alert in state 0 and one in state 2, giving 2,1,0,1; passing 2
        // instead of -1 narrows it to 1,0,0,1.
        assertEquals(List.of(2, 1, 0, 1), ctl.getAlertasTotales(1, -1, hoy, hoy, -1, 1));
        assertEquals(List.of(1, 0, 0, 1), ctl.getAlertasTotales(1, -1, hoy, hoy, 2, 1));
        // "Caducidad" (id 2) comes first, so types are not listed in id order.
        assertEquals("Caducidad", ctl.getTiposAlerta().get(0).getDescripcion());
        assertEquals("Calidad", ctl.getTipoAlerta(1).getDescripcion());
        assertEquals(3, ctl.getEstadosAlerta().size());
        assertEquals("Atendida", ctl.getEstadoAlerta(2).getDescripcion());
    }

    @Test
    void filtrosDeListadoYAlertasIncompletas() {
        assertTrue(ok(ctl.setAlerta(alerta(1, 2, 5, 0))));
        assertTrue(ok(ctl.setAlerta(alerta(1, 0, 2, 0))));
        assertEquals(1, ctl.getAlertas(1, -1, hoy, hoy, 0, 2, 1).size());
        assertEquals(1, ctl.getAlertas(1, 5, hoy, hoy, 0, -1, 1).size());
        assertTrue(ctl.getAlertas(1, -1, hoy, hoy, 1, -1, 1).isEmpty());
        assertTrue(ctl.getAlertas(2, -1, hoy, hoy, 0, -1, 1).isEmpty());
        // Unlike the zone controller, a missing id returns an empty alert whose id is null, not
        // null itself.
        assertNull(ctl.getAlerta(999).getIdAlerta());

        assertFalse(ok(ctl.setAlerta(null)));
        Alerta sinTipo = alerta(1, 0, 2, 0);
        sinTipo.setIdTipoAlerta(null);
        // An alert without a type is refused.
        assertFalse(ok(ctl.setAlerta(sinTipo)));
        // Both refused saves leave the type-1 total at 2.
        assertEquals(2, ctl.getAlertasTotales(1, -1, hoy, hoy, -1, 1).get(0));
    }

    @Test
    void anularSeEnviaAlServidorJava() throws Exception {
        ServidorJava servidor = new ServidorJava();
        try {
            // The stub's address is stored as the Java server URL so the controller reaches it
            // through the configuration it reads.
            BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + servidor.start() + "')");
            es.landezo.ittws.controllers.entities.Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();
            // The stub answers setAlerta with id 0 and a message, and the assertion checks that
            // this message is passed back to the caller.
            servidor.responder("setAlerta", "{\"id\":0,\"mensaje\":\"Supervisor no valido\"}");

            Respuesta r = ctl.anularAlerta(8, 1, "Consola & PDA", 3, "ana", "c/1", config);
            assertEquals("Supervisor no valido", r.getMensaje());
            assertEquals("setAlerta", servidor.ultima().ruta);
            // Every argument is sent as a string parameter, including the "&" in the program name,
            // and the request path is setAlerta.
            assertEquals(Map.of("usuario", "ana", "password", "c/1", "idAlerta", "8", "opcion", "1",
                    "programa", "Consola & PDA", "idUsuarioSupervisor", "3"), servidor.ultima().parametros);
        } finally {
            // Stopped in finally so a failed assertion does not leave the stub running.
            servidor.stop();
        }
    }

    /**
     * A response with id 1 counts as success; the controllers answer 0 when they refuse.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
