/*
 * Tests VehiculoGastoGrupoConceptoController on a table cleared by BaseDatos.limpiar. Groups are
 * saved, listed, renamed with a new tipo by reusing the listed id, and then deleted. Null or blank
 * input must be refused. The test looks ids up by name, because it never fixes them itself.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.VehiculoGastoGrupoConcepto;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class VehiculoGastoGrupoConceptoControllerTest {

    private final VehiculoGastoGrupoConceptoController ctl = new VehiculoGastoGrupoConceptoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    private static VehiculoGastoGrupoConcepto grupo(int id, String nombre, int tipo) {
        VehiculoGastoGrupoConcepto g = new VehiculoGastoGrupoConcepto(id, nombre);
        g.setTipo(tipo);
        return g;
    }

    @Test
    void gruposSeGuardanListanCambianYBorran() {
        assertTrue(ctl.setVehiculoGastoGrupoConcepto(grupo(0, "Combustible", 1)).respuestaCorrecta());
        // Ids 0 and -1 must both create a new group, which makes two rows in the listing.
        assertTrue(ctl.setVehiculoGastoGrupoConcepto(grupo(-1, "Seguro", 2)).respuestaCorrecta());
        List<VehiculoGastoGrupoConcepto> grupos = ctl.getVehiculoGastoGrupoConcepto();
        assertEquals(2, grupos.size());
        VehiculoGastoGrupoConcepto combustible = grupos.stream().filter(g -> g.getNombre().equals("Combustible")).findFirst().orElseThrow();
        assertEquals(1, combustible.getTipo());

        // Saving with Combustible's id replaces its name and tipo in place, so the count stays at
        // 2.
        assertTrue(ctl.setVehiculoGastoGrupoConcepto(grupo(combustible.getIdVehiculoGastoGrupoConcepto(), "Carburante", 3)).respuestaCorrecta());
        grupos = ctl.getVehiculoGastoGrupoConcepto();
        assertEquals(2, grupos.size());
        assertEquals(3, grupos.stream().filter(g -> g.getNombre().equals("Carburante")).findFirst().orElseThrow().getTipo());

        // combustible still holds the old name Combustible, yet the delete succeeds and one group
        // is left.
        assertTrue(ctl.deleteVehiculoGastoGrupoContepto(combustible).respuestaCorrecta());
        assertEquals(1, ctl.getVehiculoGastoGrupoConcepto().size());
    }

    @Test
    void grupoNuloOSinNombreEsError() {
        assertFalse(ctl.setVehiculoGastoGrupoConcepto(null).respuestaCorrecta());
        assertFalse(ctl.setVehiculoGastoGrupoConcepto(grupo(0, " ", 1)).respuestaCorrecta());
        // A null delete fails just like the null and blank saves, and nothing is stored.
        assertFalse(ctl.deleteVehiculoGastoGrupoContepto(null).respuestaCorrecta());
        assertTrue(ctl.getVehiculoGastoGrupoConcepto().isEmpty());
    }
}
