/*
 * Tests the controller for an agency's delivery zones, each a country plus a postal-code range,
 * against the test database from BaseDatos, which is emptied before every test. One test walks
 * through saving, reading by agency and by id, updating and deleting, including moving a zone to
 * another agency. The other checks that a zone missing its agency, country or either postal code
 * is refused with a response id of 0 and leaves nothing stored.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransporteZonasReparto;
import es.landezo.ittws.controllers.entities.Pais;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AgenciaTransporteZonasRepartoControllerTest {

    private final AgenciaTransporteZonasRepartoController ctl = new AgenciaTransporteZonasRepartoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds an unsaved zone (null id); a null agency or country leaves that reference null, so
     * the validation cases can drop one field at a time.
     */
    private static AgenciaTransporteZonasReparto zona(Integer agencia, String pais, String cpIni, String cpFin) {
        AgenciaTransporteZonasReparto z = new AgenciaTransporteZonasReparto(null, cpIni, cpFin);
        z.setIdAgenciaTransporte(agencia == null ? null : new AgenciaTransporte(agencia));
        z.setIdPais(pais == null ? null : new Pais(pais));
        return z;
    }

    /**
     * Flattens an agency's zones to strings like "ES28000-28999" (country, start code, "-", end
     * code), kept in the order the controller returns them.
     */
    private List<String> rangos(int agencia) {
        return ctl.getAgenciaTransporteZonasRepartoByIdAgenciaTransporte(agencia).stream()
                .map(z -> z.getIdPais().getIdPais() + z.getCpIni() + "-" + z.getCpFin()).toList();
    }

    @Test
    void zonasDeRepartoSeGrabanLeenCambianYBorran() {
        AgenciaTransporteZonasReparto a = zona(5, "ES", "28000", "28999");
        // A null id means insert; the id is written back into the same object, which the next
        // assertion and the later lookup by id depend on.
        assertEquals(1, ctl.setAgenciaTransporteZonasReparto(a).getId());
        assertNotNull(a.getIdAgenciaTransporteZonasReparto());
        assertEquals(1, ctl.setAgenciaTransporteZonasReparto(zona(5, "PT", "1000", "1999")).getId());
        assertEquals(1, ctl.setAgenciaTransporteZonasReparto(zona(6, "ES", "08000", "08999")).getId());

        // Agency 6's zone must not appear, so the listing filters by agency.
        assertEquals(List.of("ES28000-28999", "PT1000-1999"), rangos(5));
        AgenciaTransporteZonasReparto leida = ctl.getAgenciaTransporteZonasReparto(a.getIdAgenciaTransporteZonasReparto());
        assertEquals(5, leida.getIdAgenciaTransporte().getIdAgenciaTransporte());
        // An id with no row gives null here, not an empty object.
        assertNull(ctl.getAgenciaTransporteZonasReparto(999));

        // The same id updates the row, also moving it to another agency.
        leida.setCpFin("28500");
        leida.setIdAgenciaTransporte(new AgenciaTransporte(6));
        assertEquals(1, ctl.setAgenciaTransporteZonasReparto(leida).getId());
        assertEquals(List.of("PT1000-1999"), rangos(5));
        // "ES28000-28500" comes before "ES08000-08999", so this list is not sorted by code and the
        // assertion depends on the order the controller returns.
        assertEquals(List.of("ES28000-28500", "ES08000-08999"), rangos(6));

        // Deleting takes the whole entity and uses its id.
        assertEquals(1, ctl.delAgenciaTransporteZonasReparto(leida).getId());
        assertEquals(List.of("ES08000-08999"), rangos(6));
    }

    @Test
    void datosIncompletosSeRechazan() {
        assertEquals(0, ctl.setAgenciaTransporteZonasReparto(null).getId());
        // Agency null and agency 0 are both refused, as are a null or empty country and an empty
        // or null postal code.
        assertEquals(0, ctl.setAgenciaTransporteZonasReparto(zona(null, "ES", "1", "2")).getId());
        assertEquals(0, ctl.setAgenciaTransporteZonasReparto(zona(0, "ES", "1", "2")).getId());
        assertEquals(0, ctl.setAgenciaTransporteZonasReparto(zona(5, null, "1", "2")).getId());
        assertEquals(0, ctl.setAgenciaTransporteZonasReparto(zona(5, "", "1", "2")).getId());
        assertEquals(0, ctl.setAgenciaTransporteZonasReparto(zona(5, "ES", "", "2")).getId());
        assertEquals(0, ctl.setAgenciaTransporteZonasReparto(zona(5, "ES", "1", null)).getId());
        // A default-constructed zone has no id, so there is nothing to delete and the call answers
        // 0.
        assertEquals(0, ctl.delAgenciaTransporteZonasReparto(new AgenciaTransporteZonasReparto()).getId());
        assertTrue(rangos(5).isEmpty());
    }
}
