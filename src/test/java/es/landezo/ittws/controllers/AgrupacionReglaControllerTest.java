/*
 * Tests the rules of an article grouping. A rule combines a rule type with optional family, brand,
 * classification level and third party, and listing a grouping's rules fills in their names from
 * the lookup tables. Adding a rule whose criteria match one already stored for the grouping is
 * skipped but still answers 1.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgrupacionArticulos;
import es.landezo.ittws.controllers.entities.AgrupacionRegla;
import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittws.controllers.entities.NivelClasificacion;
import es.landezo.ittws.controllers.entities.Tercero;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AgrupacionReglaControllerTest {

    private final AgrupacionReglaController ctl = new AgrupacionReglaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Every rule built here belongs to grouping 5 with rule type 2; only the criteria vary, and
     * the level's description is set separately because the constructor takes only its id.
     */
    private static AgrupacionRegla regla(String familia, String marca, Integer nivel, String descNivel, long tercero) {
        AgrupacionRegla ar = new AgrupacionRegla();
        ar.setIdAgrupacionArticulos(new AgrupacionArticulos(5));
        ar.setIdTipoRegla((short) 2);
        ar.setIdFamilia(new Familia(familia));
        ar.setIdMarca(new Marca(marca));
        ar.setIdNivelClasificacion(new NivelClasificacion(nivel));
        ar.getIdNivelClasificacion().setDescripcion(descNivel);
        ar.setIdTercero(new Tercero(tercero));
        return ar;
    }

    @Test
    void reglasSeAnadenListanConNombresYBorran() {
        // Lookup rows so the listing can join in family, brand, level and third-party names.
        BaseDatos.ejecutar("INSERT INTO Familia(idFamilia, nombre) VALUES ('F1', 'Ferreteria')",
                "INSERT INTO Marca(idMarca, nombre) VALUES ('M1', 'Acme')",
                "INSERT INTO NivelClasificacion(idNivelClasificacion, descripcion) VALUES (7, 'Nivel A')",
                "INSERT INTO Tercero(idTercero, razon_social, identificacion) VALUES (40, 'Proveedor SL', 'B123')");

        // All four criteria point at seeded rows, so the listing below finds every name.
        assertEquals(1, ctl.addAgrupacionRegla(regla("F1", "M1", 7, "Nivel A", 40)).getId());

        List<AgrupacionRegla> l = ctl.getAgrupacionesReglaAgrupacionArticulos(5);
        assertEquals(1, l.size());
        AgrupacionRegla r = l.get(0);
        assertEquals(2, r.getIdTipoRegla());
        assertEquals("Ferreteria", r.getIdFamilia().getNombre());
        assertEquals("Acme", r.getIdMarca().getNombre());
        assertEquals("Nivel A", r.getIdNivelClasificacion().getDescripcion());
        assertEquals("Proveedor SL", r.getIdTercero().getRazonSocial());
        assertEquals("B123", r.getIdTercero().getIdentificacion());

        // Removes every rule of grouping 5 in one call, by grouping id.
        assertEquals(1, ctl.deleteAgrupacionReglaAgrupacionArticulos(5).getId());
        assertTrue(ctl.getAgrupacionesReglaAgrupacionArticulos(5).isEmpty());
    }

    @Test
    void unaReglaRepetidaNoSeAnade() {
        assertEquals(1, ctl.addAgrupacionRegla(regla("F1", "M1", 7, "Nivel A", 40)).getId());
        // Same criteria again: answers 1 but adds nothing.
        assertEquals(1, ctl.addAgrupacionRegla(regla("F1", "M1", 7, "Nivel A", 40)).getId());
        // Criteria left out are stored as NULL and the check matches them; a level without
        // description counts as absent.
        assertEquals(1, ctl.addAgrupacionRegla(regla(null, null, 7, null, 0)).getId());
        // After level 9 with an empty description is dropped, this rule has the same empty
        // criteria as the previous line, so it is skipped and the grouping keeps 2 rules.
        assertEquals(1, ctl.addAgrupacionRegla(regla(null, null, 9, "", 0)).getId());

        List<AgrupacionRegla> l = ctl.getAgrupacionesReglaAgrupacionArticulos(5);
        assertEquals(2, l.size());
        // The rule without criteria is picked out by its null family id.
        AgrupacionRegla vacia = l.stream().filter(r -> r.getIdFamilia().getIdFamilia() == null).findFirst().orElseThrow();
        // Absent level and third party read back as 0 rather than as null objects.
        assertEquals(0, vacia.getIdNivelClasificacion().getIdNivelClasificacion());
        assertEquals(0, vacia.getIdTercero().getIdTercero());
    }
}
