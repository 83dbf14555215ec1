/*
 * Checks AgenciaTransportePermitidaTerceroController, whose rows are keyed by a text id plus a
 * tercero number and carry an agency and a name. Only tercero 40 and agency 5 are seeded, so rows
 * that point elsewhere read back with null joined names. The tests cover saving, filtered listing,
 * existence checks, updates that change only the name, deletes, and refusal of rows without a
 * usable key.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransportePermitidaTercero;
import es.landezo.ittws.controllers.entities.AgenciaTransportePermitidaTerceroPK;
import es.landezo.ittws.controllers.entities.Tercero;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AgenciaTransportePermitidaTerceroControllerTest {

    private final AgenciaTransportePermitidaTerceroController ctl = new AgenciaTransportePermitidaTerceroController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Tercero 41 and agency 6 get no rows, which is why X2's joined razon_social is null.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Cliente SL')",
                "INSERT INTO AgenciaTransporte(idAgenciaTransporte, razon_social) VALUES (5, 'Rapido SA')");
    }

    /**
     * The tercero number is used both in the key and in the Tercero reference, so the two always
     * agree.
     */
    private static AgenciaTransportePermitidaTercero permitida(String id, int tercero, int agencia, String nombre) {
        AgenciaTransportePermitidaTercero p = new AgenciaTransportePermitidaTercero();
        p.setAgenciaTransportePermitidaTerceroPK(new AgenciaTransportePermitidaTerceroPK(id, tercero));
        p.setTercero(new Tercero(tercero));
        p.setIdAgenciaTransporte(new AgenciaTransporte(agencia));
        p.setNombre(nombre);
        return p;
    }

    /**
     * Sorting makes the comparison independent of the order the controller returns.
     */
    private static List<String> ids(List<AgenciaTransportePermitidaTercero> l) {
        return l.stream().map(p -> p.getAgenciaTransportePermitidaTerceroPK().getIdAgenciaTransportePermitidaTercero()).sorted().toList();
    }

    @Test
    void permitidasSeGrabanListanCambianYBorran() {
        // " Express " reads back as "Express" and " X2 " as "X2", so the key and the name are
        // trimmed when saved. A null name reads back as "".
        assertEquals(1, ctl.setAgenciaTransportePermitidaTercero(permitida("X1", 40, 5, " Express ")).getId());
        assertEquals(1, ctl.setAgenciaTransportePermitidaTercero(permitida(" X2 ", 41, 6, null)).getId());

        assertEquals(List.of("X1", "X2"), ids(ctl.getTodasAgenciaTransportePermitidaTercero()));
        // Zero works as "no filter" on agency and on tercero. (5, 0) finds X1, (0, 41) finds X2,
        // and (5, 41) needs both to match, so it is empty.
        assertEquals(List.of("X1", "X2"), ids(ctl.getAgenciaTransportePermitidaTercero(0, 0)));
        AgenciaTransportePermitidaTercero x1 = ctl.getAgenciaTransportePermitidaTercero(5, 0).get(0);
        assertEquals("Express", x1.getNombre());
        assertEquals("Cliente SL", x1.getTercero().getRazonSocial());
        assertEquals("Rapido SA", x1.getIdAgenciaTransporte().getRazonSocial());
        AgenciaTransportePermitidaTercero x2 = ctl.getAgenciaTransportePermitidaTercero(0, 41).get(0);
        assertEquals("", x2.getNombre());
        assertNull(x2.getTercero().getRazonSocial());
        assertTrue(ctl.getAgenciaTransportePermitidaTercero(5, 41).isEmpty());
        // Existence needs both parts of the key: X1 exists only with tercero 40.
        assertTrue(ctl.existeAgenciaTransportePermitidaTercero("X1", 40));
        assertFalse(ctl.existeAgenciaTransportePermitidaTercero("X1", 41));

        // An existing key only changes its name.
        assertEquals(1, ctl.setAgenciaTransportePermitidaTercero(permitida("X1", 40, 6, "Urgente")).getId());
        x1 = ctl.getAgenciaTransportePermitidaTercero(0, 40).get(0);
        assertEquals("Urgente", x1.getNombre());
        // The save above passed agency 6, yet agency 5 stays.
        assertEquals(5, x1.getIdAgenciaTransporte().getIdAgenciaTransporte());

        assertEquals(1, ctl.deleteAgenciaTransportePermitidaTercero(x1).getId());
        assertEquals(List.of("X2"), ids(ctl.getTodasAgenciaTransportePermitidaTercero()));
    }

    @Test
    void sinClaveSeRechaza() {
        assertEquals(0, ctl.setAgenciaTransportePermitidaTercero(null).getId());
        assertEquals(0, ctl.setAgenciaTransportePermitidaTercero(permitida("", 40, 5, "A")).getId());
        assertEquals(0, ctl.setAgenciaTransportePermitidaTercero(permitida(null, 40, 5, "A")).getId());
        assertEquals(0, ctl.deleteAgenciaTransportePermitidaTercero(null).getId());
        assertTrue(ctl.getTodasAgenciaTransportePermitidaTercero().isEmpty());
    }
}
