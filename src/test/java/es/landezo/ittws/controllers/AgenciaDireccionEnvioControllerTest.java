/*
 * Checks the shipping addresses of transport agency 5. A single add method both inserts and
 * updates, and the tests read results back through AgenciaTransporteController. They cover the
 * one-default rule, withdrawal dates, deletion, and rejection of incomplete or failing addresses.
 * A rejected write leaves the stored rows as they were.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.custom.AgenciaDireccionEnvioCustom;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AgenciaDireccionEnvioControllerTest {

    private final AgenciaDireccionEnvioController ctl = new AgenciaDireccionEnvioController(BaseDatos.conf());
    /**
     * Reads go through the agency controller's address list, so the saved rows are checked as that
     * listing returns them.
     */
    private final AgenciaTransporteController agencias = new AgenciaTransporteController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Only Portugal is seeded, so the joined country name and EU flag can be checked.
        BaseDatos.ejecutar("INSERT INTO Pais(idPais, nombre, UE) VALUES ('PT', 'Portugal', 1)");
    }

    /**
     * Builds a complete address for agency 5 with no withdrawal user. The tests blank one field to
     * see it rejected, and usuario is used as both the creation and the last-modifying user.
     */
    private static AgenciaDireccionEnvioCustom direccion(String destinatario, boolean defecto, int usuario) {
        AgenciaDireccionEnvioCustom d = new AgenciaDireccionEnvioCustom();
        d.setIdAgenciaTransporte(new AgenciaTransporte(5));
        d.setDestinatario(destinatario);
        d.setProvincia("Lisboa");
        d.setPoblacion("Lisboa");
        d.setCodigoPostal("1000");
        d.setDireccion("Rua 1");
        d.setDefecto(defecto);
        d.setIdUsuarioBaja(0);
        d.setIdUsuarioCreacion(usuario);
        d.setIdUsuarioUltModif(usuario);
        return d;
    }

    private List<AgenciaDireccionEnvioCustom> leer() {
        // The agency id is passed as the string "5".
        return agencias.getDireccionesEnvioAgenciaTransporte("5");
    }

    @Test
    void direccionesSeAnadenLeenCambianYBorran() {
        AgenciaDireccionEnvioCustom a = direccion("Ana", true, 3);
        a.setIdPais(new Pais("PT"));
        a.setRegion("Norte");
        assertEquals(1, ctl.addAgenciaTransporteDireccionesEnvio(a).getId());
        // The add writes the generated id back onto the object, so later adds with the same object
        // change that row.
        assertNotNull(a.getIdAgenciaDireccionEnvio());
        AgenciaDireccionEnvioCustom b = direccion("Luis", false, 3);
        assertEquals(1, ctl.addAgenciaTransporteDireccionesEnvio(b).getId());

        List<AgenciaDireccionEnvioCustom> l = leer();
        assertEquals(List.of("Ana", "Luis"), l.stream().map(AgenciaDireccionEnvioCustom::getDestinatario).toList());
        assertEquals("Portugal", l.get(0).getIdPais().getNombre());
        assertTrue(l.get(0).getIdPais().isUe());
        assertEquals("Norte", l.get(0).getRegion());
        // Luis never had a region set, and it reads back as an empty string rather than null.
        assertEquals("", l.get(1).getRegion());
        assertTrue(l.get(0).getDefecto());
        assertEquals(3, l.get(0).getIdUsuarioCreacion());

        // A new default takes the flag from the others.
        b.setDefecto(true);
        b.setEnBaja((short) 1);
        b.setIdUsuarioUltModif(8);
        // b already carries its id, so this add updates the row: there are still two rows
        // afterwards. It is marked as withdrawn without a date, and the stored row gets one.
        assertEquals(1, ctl.addAgenciaTransporteDireccionesEnvio(b).getId());
        l = leer();
        assertEquals(2, l.size());
        // Ana has lost the default because Luis took it.
        assertFalse(l.get(0).getDefecto());
        AgenciaDireccionEnvioCustom luis = l.get(1);
        assertTrue(luis.getDefecto());
        assertEquals(1, luis.getEnBaja());
        assertNotNull(luis.getFechaBaja());
        // The creation user stays 3, while the last-modifying user becomes 8.
        assertEquals(3, luis.getIdUsuarioCreacion());
        assertEquals(8, luis.getIdUsuarioUltModif());
        // A withdrawal date given is kept; an active address has none.
        b.setFechaBaja(java.sql.Timestamp.valueOf("2024-03-01 10:00:00"));
        assertEquals(1, ctl.addAgenciaTransporteDireccionesEnvio(b).getId());
        // getTime compares only the instant, in epoch milliseconds.
        assertEquals(java.sql.Timestamp.valueOf("2024-03-01 10:00:00").getTime(), leer().get(1).getFechaBaja().getTime());
        b.setEnBaja((short) 0);
        assertEquals(1, ctl.addAgenciaTransporteDireccionesEnvio(b).getId());
        // With enBaja back to 0, the stored date is cleared even though b still carries one.
        assertNull(leer().get(1).getFechaBaja());

        assertEquals(1, ctl.deleteAgenciaDireccionEnvio(a).getId());
        assertEquals(List.of("Luis"), leer().stream().map(AgenciaDireccionEnvioCustom::getDestinatario).toList());
    }

    @Test
    void direccionIncompletaOFallidaNoCambiaNada() {
        assertEquals(1, ctl.addAgenciaTransporteDireccionesEnvio(direccion("Ana", true, 3)).getId());
        AgenciaDireccionEnvioCustom sinAgencia = direccion("Luis", true, 3);
        sinAgencia.setIdAgenciaTransporte(null);
        // A missing agency, an empty recipient and an empty postcode each return 0.
        assertEquals(0, ctl.addAgenciaTransporteDireccionesEnvio(sinAgencia).getId());
        assertEquals(0, ctl.addAgenciaTransporteDireccionesEnvio(direccion("", true, 3)).getId());
        AgenciaDireccionEnvioCustom sinCp = direccion("Luis", true, 3);
        sinCp.setCodigoPostal("");
        assertEquals(0, ctl.addAgenciaTransporteDireccionesEnvio(sinCp).getId());

        // A failing insert also undoes the reset of the previous default.
        AgenciaDireccionEnvioCustom larga = direccion("x".repeat(300), true, 3);
        assertEquals(0, ctl.addAgenciaTransporteDireccionesEnvio(larga).getId());
        List<AgenciaDireccionEnvioCustom> l = leer();
        // A single row shows the long-named address was not inserted.
        assertEquals(1, l.size());
        assertTrue(l.get(0).getDefecto());

        // Neither a null address nor one without an id deletes anything.
        assertEquals(0, ctl.deleteAgenciaDireccionEnvio(null).getId());
        assertEquals(0, ctl.deleteAgenciaDireccionEnvio(new AgenciaDireccionEnvioCustom()).getId());
        assertEquals(1, leer().size());
    }
}
