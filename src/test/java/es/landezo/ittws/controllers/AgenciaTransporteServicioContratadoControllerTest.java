/*
 * Checks AgenciaTransporteServicioContratadoController, whose rows are keyed by agency and service
 * id and hold three texts: contracted service, dangerous goods and return. Only service 1 is
 * seeded, so a row for service 2 reads back with a null service name. The tests save, list by
 * agency, overwrite, delete, and send null or keyless entities that must be refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporteServicioContratado;
import es.landezo.ittws.controllers.entities.AgenciaTransporteServicioContratadoPK;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AgenciaTransporteServicioContratadoControllerTest {

    private final AgenciaTransporteServicioContratadoController ctl = new AgenciaTransporteServicioContratadoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Service 2 is left unseeded on purpose, so l.get(1) has no joined name.
        BaseDatos.ejecutar("INSERT INTO AgenciaTransporteServicio(idAgenciaTransporteServicio, nombre) VALUES (1, '24 horas')");
    }

    private List<AgenciaTransporteServicioContratado> de(int agencia) {
        return ctl.getAgenciasTransporteServiciosContratadosByAgencia(agencia);
    }

    @Test
    void serviciosContratadosSeGrabanListanCambianYBorran() {
        // Saved with key (agency 5, service 1). " S24 " comes back trimmed as "S24", and the null
        // return text comes back as "".
        assertEquals(1, ctl.setAgenciaTransporteServicioContratado(new AgenciaTransporteServicioContratado(
                new AgenciaTransporteServicioContratadoPK(5, 1), " S24 ", "ADR", null)).getId());
        assertEquals(1, ctl.setAgenciaTransporteServicioContratado(new AgenciaTransporteServicioContratado(
                new AgenciaTransporteServicioContratadoPK(5, 2), "S48", null, "R48")).getId());
        assertEquals(1, ctl.setAgenciaTransporteServicioContratado(new AgenciaTransporteServicioContratado(
                new AgenciaTransporteServicioContratadoPK(6, 1), "X", null, null)).getId());

        List<AgenciaTransporteServicioContratado> l = de(5);
        // Agency 6's row is excluded. In the list, service 1 comes before service 2, as the
        // index-based checks below rely on.
        assertEquals(2, l.size());
        AgenciaTransporteServicioContratado s = l.get(0);
        assertEquals(1, s.getAgenciaTransporteServicioContratadoPK().getIdAgenciaTransporteServicio());
        assertEquals("24 horas", s.getAgenciaTransporteServicio().getNombre());
        assertEquals("S24", s.getServicioContratado());
        assertEquals("ADR", s.getMercanciaPeligrosa());
        assertEquals("", s.getRetorno());
        assertNull(l.get(1).getAgenciaTransporteServicio().getNombre());

        // The same key overwrites its three texts.
        assertEquals(1, ctl.setAgenciaTransporteServicioContratado(new AgenciaTransporteServicioContratado(
                new AgenciaTransporteServicioContratadoPK(5, 1), "S24B", null, "R")).getId());
        s = de(5).get(0);
        assertEquals("S24B", s.getServicioContratado());
        // Overwriting with a null dangerous-goods text replaces "ADR" with "", so all three texts
        // are written on every save.
        assertEquals("", s.getMercanciaPeligrosa());
        assertEquals("R", s.getRetorno());

        assertEquals(1, ctl.deleteAgenciaTransporteServicioContratado(s).getId());
        // The delete removes only (5, 1). Agency 5 keeps (5, 2) and agency 6 keeps its single row.
        assertEquals(1, de(5).size());
        assertEquals(1, de(6).size());
    }

    @Test
    void sinObjetoOClaveSeRechaza() {
        assertEquals(0, ctl.setAgenciaTransporteServicioContratado(null).getId());
        // A no-argument entity has no key, so it is refused with id 0.
        assertEquals(0, ctl.setAgenciaTransporteServicioContratado(new AgenciaTransporteServicioContratado()).getId());
        assertEquals(0, ctl.deleteAgenciaTransporteServicioContratado(null).getId());
    }
}
