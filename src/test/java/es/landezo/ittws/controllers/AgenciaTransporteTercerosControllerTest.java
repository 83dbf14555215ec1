/*
 * Checks AgenciaTransporteTercerosController, which keeps one courier setup row per tercero: an
 * agency, a courier service, a flag and credentials. Reads join the agency identification, the
 * tercero data and the service description. Agencies 5 and 6, tercero 40 and service S24 are
 * seeded, so tercero 41 can be saved but has no joined data. Saving with true inserts and refuses
 * a tercero that already has a row, saving with false updates it, and rows missing the tercero,
 * the agency or the service are refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransporteTercero;
import es.landezo.ittws.controllers.entities.MensajeriaServicio;
import es.landezo.ittws.controllers.entities.Tercero;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AgenciaTransporteTercerosControllerTest {

    private final AgenciaTransporteTercerosController ctl = new AgenciaTransporteTercerosController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Two agencies are seeded so the update can move tercero 40 from RAP to LEN.
        BaseDatos.ejecutar("INSERT INTO AgenciaTransporte(idAgenciaTransporte, identificacion) VALUES (5, 'RAP'), (6, 'LEN')",
                "INSERT INTO Tercero(idTercero, identificacion, razon_social) VALUES (40, 'B123', 'Cliente SL')",
                "INSERT INTO MensajeriaServicio(idMensajeriaServicio, descripcion) VALUES ('S24', 'Urgente')");
    }

    /**
     * Every row uses service S24 with the courier flag on, and the tests vary the tercero, the
     * agency and the user.
     */
    private static AgenciaTransporteTercero tercero(long idTercero, int agencia, String usuario) {
        AgenciaTransporteTercero t = new AgenciaTransporteTercero();
        t.setTercero(new Tercero(idTercero));
        t.setAgenciaTransporte(new AgenciaTransporte(agencia));
        t.setIdentificacionMensajeriaServicio(new MensajeriaServicio("S24"));
        t.setMensajeriaBoolean(true);
        t.setMensajeriaUsuario(usuario);
        return t;
    }

    @Test
    void datosDeMensajeriaDelTerceroSeGrabanLeenCambianYBorran() {
        assertEquals(1, ctl.setTerceros(tercero(40, 5, "u1"), true).getId());
        // Tercero 41 has no Tercero row, yet the save succeeds.
        assertEquals(1, ctl.setTerceros(tercero(41, 5, null), true).getId());

        AgenciaTransporteTercero t = ctl.getTercero(40);
        assertEquals("RAP", t.getAgenciaTransporte().getIdentificacion());
        assertEquals("B123", t.getTercero().getIdentificacion());
        assertEquals("Cliente SL", t.getTercero().getRazonSocial());
        assertEquals("S24", t.getIdentificacionMensajeriaServicio().getIdMensajeriaServicio());
        // getMensajeriaServicio holds the joined description, while the reference keeps the id.
        assertEquals("Urgente", t.getMensajeriaServicio());
        assertTrue(t.getMensajeriaBoolean());
        assertEquals("u1", t.getMensajeriaUsuario());
        assertEquals("", t.getMensajeriaPassword());
        assertEquals("", ctl.getTercero(41).getMensajeriaUsuario());
        // An unknown tercero yields an object without a tercero rather than null.
        assertNull(ctl.getTercero(42).getTercero());
        assertEquals(2, ctl.getTerceros().size());

        // A tercero has one row: a second new one is refused, an update changes it.
        assertEquals("La columna está repetida", ctl.setTerceros(tercero(40, 6, "u2"), true).getMensaje());
        AgenciaTransporteTercero cambio = tercero(40, 6, "u2");
        cambio.setMensajeriaBoolean(false);
        // With false the existing row for tercero 40 takes the new agency, user and flag.
        assertEquals(1, ctl.setTerceros(cambio, false).getId());
        t = ctl.getTercero(40);
        assertEquals("LEN", t.getAgenciaTransporte().getIdentificacion());
        assertEquals("u2", t.getMensajeriaUsuario());
        assertFalse(t.getMensajeriaBoolean());

        assertEquals(1, ctl.deleteTercero(t).getId());
        // After deleting, the lookup again returns an empty object, and tercero 41's row remains.
        assertNull(ctl.getTercero(40).getTercero());
        assertEquals(1, ctl.getTerceros().size());
    }

    @Test
    void datosIncompletosSeRechazan() {
        assertEquals(0, ctl.setTerceros(null, true).getId());
        AgenciaTransporteTercero t = tercero(40, 5, "u");
        t.setTercero(null);
        assertEquals(0, ctl.setTerceros(t, true).getId());
        t = tercero(40, 5, "u");
        t.setAgenciaTransporte(null);
        assertEquals(0, ctl.setTerceros(t, true).getId());
        t = tercero(40, 5, "u");
        t.setIdentificacionMensajeriaServicio(null);
        assertEquals(0, ctl.setTerceros(t, true).getId());
        assertTrue(ctl.getTerceros().isEmpty());
    }
}
