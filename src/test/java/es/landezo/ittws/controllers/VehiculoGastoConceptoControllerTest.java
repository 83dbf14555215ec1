/*
 * Exercises VehiculoGastoConceptoController against the database given by BaseDatos.conf().
 * Concepts are saved with setVehiculoGastoConcepto, read back with getVehiculoGastoConcepto and
 * getVehiculoGastoConceptoPorGrupo, and removed with deleteVehiculoGastoContepto. Before each
 * test, BaseDatos.limpiar runs and groups 1 and 2 are inserted, so group names and types are
 * known. The first test runs its steps in a chain, because the update and the delete use the id
 * that the listing returned.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.VehiculoGastoConcepto;
import es.landezo.ittws.controllers.entities.VehiculoGastoGrupoConcepto;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class VehiculoGastoConceptoControllerTest {

    /**
     * JUnit's default lifecycle makes a new test instance for each test method, so each test gets
     * its own controller.
     */
    private final VehiculoGastoConceptoController ctl = new VehiculoGastoConceptoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO VehiculoGastoGrupoConcepto(idVehiculoGastoGrupoConcepto, nombre, tipo) VALUES (1, 'Combustible', 1), (2, 'Seguro', 2)");
    }

    /**
     * Sets only an id and a group id, and 0 is the id the tests pass for a new row. The delete
     * call later passes the real id with an empty name and group 0, and still succeeds.
     */
    private static VehiculoGastoConcepto concepto(int id, String nombre, int grupo) {
        VehiculoGastoConcepto c = new VehiculoGastoConcepto(id, nombre);
        c.setIdVehiculoGastoGrupoConcepto(new VehiculoGastoGrupoConcepto(grupo));
        return c;
    }

    private List<String> nombres(List<VehiculoGastoConcepto> l) {
        return l.stream().map(VehiculoGastoConcepto::getNombre).collect(Collectors.toList());
    }

    @Test
    void conceptosSeGuardanListanCambianYBorran() {
        assertTrue(ctl.setVehiculoGastoConcepto(concepto(0, "Gasoil", 1)).respuestaCorrecta());
        assertTrue(ctl.setVehiculoGastoConcepto(concepto(0, "Poliza", 2)).respuestaCorrecta());
        // A concept whose group does not exist is left out of the lists.
        assertTrue(ctl.setVehiculoGastoConcepto(concepto(0, "Suelto", 9)).respuestaCorrecta());
        List<VehiculoGastoConcepto> todos = ctl.getVehiculoGastoConcepto();
        assertEquals(List.of("Gasoil", "Poliza"), nombres(todos));
        assertEquals("Seguro", todos.get(1).getIdVehiculoGastoGrupoConcepto().getNombre());

        int gasoil = todos.get(0).getIdVehiculoGastoConcepto();
        // Saving with the existing id renames Gasoil and moves it to group 2. After that, group 2
        // lists Gasoleo and Poliza, and group 1 is empty.
        assertTrue(ctl.setVehiculoGastoConcepto(concepto(gasoil, "Gasoleo", 2)).respuestaCorrecta());
        List<VehiculoGastoConcepto> seguro = ctl.getVehiculoGastoConceptoPorGrupo(2);
        assertEquals(List.of("Gasoleo", "Poliza"), nombres(seguro));
        assertEquals(2, seguro.get(0).getIdVehiculoGastoGrupoConcepto().getTipo());
        assertTrue(ctl.getVehiculoGastoConceptoPorGrupo(1).isEmpty());

        assertTrue(ctl.deleteVehiculoGastoContepto(concepto(gasoil, "", 0)).respuestaCorrecta());
        assertEquals(List.of("Poliza"), nombres(ctl.getVehiculoGastoConcepto()));
    }

    @Test
    void conceptoSinNombreOGrupoEsError() {
        // Each of these must fail: a null concept, a blank name, and a concept with no group. None
        // of them may leave a row behind, as the empty listing afterwards shows.
        assertFalse(ctl.setVehiculoGastoConcepto(null).respuestaCorrecta());
        assertFalse(ctl.setVehiculoGastoConcepto(concepto(0, "  ", 1)).respuestaCorrecta());
        assertFalse(ctl.setVehiculoGastoConcepto(new VehiculoGastoConcepto(0, "Sin grupo")).respuestaCorrecta());
        assertTrue(ctl.getVehiculoGastoConcepto().isEmpty());
    }
}
