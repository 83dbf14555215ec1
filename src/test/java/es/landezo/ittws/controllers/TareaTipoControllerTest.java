/*
 * Tests the task type controller: an upsert by id; reads by id, by description and by id list;
 * listing and delete; and the rejections for a null type or one without an id.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TareaTipo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TareaTipoControllerTest {

    private final TareaTipoController ctl = new TareaTipoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Every type built here has automatic closing switched on, which the read below checks.
     */
    private static TareaTipo tipo(Integer id, String descripcion, boolean anulado, int minutosComida) {
        TareaTipo t = new TareaTipo(id);
        t.setDescripcion(descripcion);
        t.setAnulado(anulado);
        t.setCierreautomatico(true);
        t.setMinutosComida(minutosComida);
        return t;
    }

    @Test
    void tiposDeTareaSeGuardanLeenListanYBorran() {
        assertTrue(ok(ctl.setTareaTipo(tipo(1, "Picking", false, 30))));
        // Type 2 stays as saved and is later found by its description.
        assertTrue(ok(ctl.setTareaTipo(tipo(2, "Descarga", false, 0))));
        // movimiento is set straight in the table, so the next save shows whether the upsert keeps
        // it.
        BaseDatos.ejecutar("UPDATE TareaTipo SET movimiento = 4 WHERE idTareaTipo = 1");
        // Same id: the row is overwritten except movimiento, which the upsert never writes.
        assertTrue(ok(ctl.setTareaTipo(tipo(1, "Picking noche", true, 45))));

        TareaTipo leido = ctl.getTareaTipo(1);
        assertEquals("Picking noche", leido.getDescripcion());
        assertTrue(leido.getAnulado());
        assertTrue(leido.getCierreautomatico());
        // nocomputable is never set, so it reads back false.
        assertFalse(leido.getNocomputable());
        assertEquals(45, leido.getMinutosComida());
        assertEquals(4, leido.getMovimiento());
        assertEquals(2, ctl.getTareaTipoByDescripcion("Descarga").getIdTareaTipo());
        assertEquals(2, ctl.getTareaTipos().size());
        // One text comes back per id found, ending in a newline; id 9 has no row and adds nothing.
        assertEquals(List.of("Picking noche\n"), ctl.getDescripcionesByIds(List.of(1, 9)));

        assertTrue(ok(ctl.deleteTareaTipo(new TareaTipo(1))));
        // A missing type reads back as an empty object with a null id, not as null.
        assertNull(ctl.getTareaTipo(1).getIdTareaTipo());
        assertEquals(1, ctl.getTareaTipos().size());
    }

    @Test
    void tipoNuloOSinIdSeRechazaYListaVaciaNoConsulta() {
        assertFalse(ok(ctl.setTareaTipo(null)));
        assertFalse(ok(ctl.setTareaTipo(tipo(null, "Sin id", false, 0))));
        // A delete without an id is refused too.
        assertFalse(ok(ctl.deleteTareaTipo(new TareaTipo())));
        assertTrue(ctl.getTareaTipos().isEmpty());
        // An empty id list returns an empty list.
        assertTrue(ctl.getDescripcionesByIds(List.of()).isEmpty());
        assertNull(ctl.getTareaTipoByDescripcion("Nada").getIdTareaTipo());
    }

    /**
     * Replies use id 1 for success.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
