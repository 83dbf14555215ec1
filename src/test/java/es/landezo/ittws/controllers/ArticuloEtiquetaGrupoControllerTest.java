/*
 * Covers ArticuloEtiquetaGrupoController: a group's label variables are added, changed, read one
 * at a time and per group, and deleted. A repeated, empty or null variable is refused without
 * touching what is already stored. Groups 4 and 5 are kept apart, so each check also shows that
 * changes to one group leave the other alone.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloEtiquetaGrupo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloEtiquetaGrupoControllerTest {

    private final ArticuloEtiquetaGrupoController ctl = new ArticuloEtiquetaGrupoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Keys a variable by group and name; the value is set separately and may be null when the
     * variable is only being deleted.
     */
    private static ArticuloEtiquetaGrupo variable(int idGrupo, String variable, String valor) {
        ArticuloEtiquetaGrupo aeg = new ArticuloEtiquetaGrupo(idGrupo, variable);
        aeg.setValor(valor);
        return aeg;
    }

    @Test
    void variablesDelGrupoSeEscribenCambianYBorran() {
        assertTrue(ok(ctl.setArticuloEtiquetaGrupo(variable(4, "ORIGEN", "España"))));
        assertTrue(ok(ctl.setArticuloEtiquetaGrupo(variable(4, "LOTE", "L1"))));
        assertTrue(ok(ctl.setArticuloEtiquetaGrupo(variable(5, "ORIGEN", "Italia"))));

        // An update changes the value of an existing key, whereas setArticuloEtiquetaGrupo would
        // refuse the same key as repeated.
        assertTrue(ok(ctl.updateEtiquetaGrupo(variable(4, "LOTE", "L2"))));
        List<ArticuloEtiquetaGrupo> grupo = ctl.getArticulosEtiquetaGrupo(4);
        assertEquals(2, grupo.size());
        assertEquals("L2", grupo.stream().filter(v -> v.getArticuloEtiquetaGrupoPK().getVariable().equals("LOTE"))
                .findFirst().orElseThrow().getValor());

        assertEquals("España", ctl.getArticuloEtiquetaGrupo(4, "ORIGEN").getValor());
        // An unknown variable returns an object whose value is null, not null itself.
        assertNull(ctl.getArticuloEtiquetaGrupo(4, "OTRO").getValor());

        assertTrue(ok(ctl.deleteArticuloEtiquetaGrupo(variable(4, "ORIGEN", null))));
        assertEquals(1, ctl.getArticulosEtiquetaGrupo(4).size());
        assertEquals(1, ctl.getArticulosEtiquetaGrupo(5).size());
    }

    @Test
    void variableVaciaRepetidaONulaSeRechaza() {
        assertTrue(ok(ctl.setArticuloEtiquetaGrupo(variable(4, "ORIGEN", "España"))));
        // The second insert of ORIGEN in group 4 is refused with the message below and does not
        // overwrite España, as the last line checks.
        Respuesta repetida = ctl.setArticuloEtiquetaGrupo(variable(4, "ORIGEN", "Italia"));
        assertFalse(ok(repetida));
        assertEquals("La columna está repetida", repetida.getMensaje());

        assertFalse(ok(ctl.setArticuloEtiquetaGrupo(null)));
        assertFalse(ok(ctl.setArticuloEtiquetaGrupo(variable(4, "", "x"))));
        assertFalse(ok(ctl.updateEtiquetaGrupo(new ArticuloEtiquetaGrupo())));
        assertFalse(ok(ctl.deleteArticuloEtiquetaGrupo(null)));
        assertEquals("España", ctl.getArticulosEtiquetaGrupo(4).get(0).getValor());
    }

    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
