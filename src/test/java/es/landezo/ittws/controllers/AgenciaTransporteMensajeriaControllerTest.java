/*
 * Checks AgenciaTransporteMensajeriaController against the test database, which BaseDatos empties
 * and reseeds before each test. Entities are written with setMensajeria, where the boolean tells a
 * new row from a change. They are read back through getMensajerias and getMensajeria, and the
 * tests compare the key parts and the names joined from the seeded country, province and agency
 * rows. Deletes take entities that were read back, so their keys come from the database.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransporteMensajeria;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Provincia;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AgenciaTransporteMensajeriaControllerTest {

    /**
     * JUnit makes a fresh test instance per test method by default, so every test gets its own
     * controller over the same configuration.
     */
    private final AgenciaTransporteMensajeriaController ctl = new AgenciaTransporteMensajeriaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Only agency 5, country ES and province 28 exist, so joined names resolve for those ids
        // and an agency lookup for 6 finds nothing.
        BaseDatos.ejecutar("INSERT INTO Pais(idPais, nombre) VALUES ('ES', 'Espana')",
                "INSERT INTO Provincia(idProvincia, nombre) VALUES ('28', 'Madrid')",
                "INSERT INTO AgenciaTransporte(idAgenciaTransporte, identificacion) VALUES (5, 'RAP')");
    }

    /**
     * Always points at agency 5. A null country leaves no Pais object at all, and the province is
     * only attached when one is given.
     */
    private static AgenciaTransporteMensajeria mensajeria(String pais, String provincia, String servicio) {
        AgenciaTransporteMensajeria m = new AgenciaTransporteMensajeria();
        m.setAgenciaTransporte(new AgenciaTransporte(5));
        m.setPais(pais == null ? null : new Pais(pais));
        if (provincia != null) {
            m.setProvincia(new Provincia());
            m.getProvincia().setIdProvincia(provincia);
        }
        m.setServicio(servicio);
        return m;
    }

    /**
     * Builds "codigo/codigo2=servicio" so a whole row can be compared as one string.
     */
    private static String clave(AgenciaTransporteMensajeria m) {
        return m.getAgenciaTransporteMensajeriaPK().getCodigo() + "/" + m.getAgenciaTransporteMensajeriaPK().getCodigo2()
                + "=" + m.getServicio();
    }

    @Test
    void mensajeriasSeGrabanLeenCambianYBorran() {
        assertEquals(1, ctl.setMensajeria(mensajeria("ES", null, "S1"), true).getId());
        assertEquals(1, ctl.setMensajeria(mensajeria(null, "28", "S2"), true).getId());
        assertEquals(1, ctl.setMensajeria(mensajeria("ES", "28", "S3"), true).getId());

        List<AgenciaTransporteMensajeria> l = ctl.getMensajerias();
        // The expected keys show how the key is filled: country alone gives "ES/", province alone
        // gives "28/", and both give "ES/28". The list is sorted first, so row order does not
        // matter.
        assertEquals(List.of("28/=S2", "ES/28=S3", "ES/=S1"), l.stream().map(AgenciaTransporteMensajeriaControllerTest::clave).sorted().toList());
        AgenciaTransporteMensajeria ambos = l.stream().filter(m -> "S3".equals(m.getServicio())).findFirst().orElseThrow();
        assertEquals("Espana", ambos.getPais().getNombre());
        assertEquals("Madrid", ambos.getProvincia().getNombre());
        assertEquals("RAP", ambos.getAgenciaTransporte().getIdentificacion());
        AgenciaTransporteMensajeria provincia = l.stream().filter(m -> "S2".equals(m.getServicio())).findFirst().orElseThrow();
        // A province-only row still comes back with a Pais object, but its id is null.
        assertNull(provincia.getPais().getIdPais());
        assertEquals("Madrid", provincia.getProvincia().getNombre());
        assertEquals(5, ctl.getMensajeria("5").getAgenciaTransporte().getIdAgenciaTransporte());
        // An unknown agency id yields an object with no agency rather than null.
        assertNull(ctl.getMensajeria("6").getAgenciaTransporte());

        // Saving an existing key as not new changes its service.
        assertEquals(1, ctl.setMensajeria(mensajeria("ES", "28", "S9"), false).getId());
        assertTrue(ctl.getMensajerias().stream().anyMatch(m -> clave(m).equals("ES/28=S9")));

        // Each delete returns id 1 when it succeeds, and only the S1 row should be left
        // afterwards.
        assertEquals(1, ctl.deleteMensajeria(provincia).getId());
        assertEquals(1, ctl.deleteMensajeria(ambos).getId());
        assertEquals(List.of("ES/=S1"), ctl.getMensajerias().stream().map(AgenciaTransporteMensajeriaControllerTest::clave).toList());
    }

    @Test
    void repetidaONulaSeRechaza() {
        assertEquals(1, ctl.setMensajeria(mensajeria("ES", null, "S1"), true).getId());
        // The same country with no province repeats the key even though the service differs, so
        // the insert is refused with this message.
        assertEquals("La columna está repetida", ctl.setMensajeria(mensajeria("ES", null, "S2"), true).getMensaje());
        assertEquals(0, ctl.setMensajeria(null, true).getId());
        AgenciaTransporteMensajeria sinAgencia = mensajeria("ES", null, "S2");
        sinAgencia.setAgenciaTransporte(null);
        assertEquals(0, ctl.setMensajeria(sinAgencia, true).getId());
        assertEquals(List.of("S1"), ctl.getMensajerias().stream().map(AgenciaTransporteMensajeria::getServicio).toList());
    }
}
