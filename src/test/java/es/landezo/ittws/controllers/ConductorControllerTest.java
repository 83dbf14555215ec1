/*
 * Exercises ConductorController against the database from BaseDatos, which is cleared before each
 * test. The first test takes one driver through save, rename, linking to transport agencies, the
 * agency queries, unlinking and deletion. The second test checks that a driver with id 0 and
 * malformed id lists are left out of the results. The helpers build drivers and map results to
 * names, so the assertions compare plain name lists in order.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Conductor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class ConductorControllerTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own
     * controller, configured by BaseDatos.conf().
     */
    private final ConductorController ctl = new ConductorController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    private static Conductor conductor(String dni, String nombre) {
        Conductor c = new Conductor();
        c.setConductorDni(dni);
        c.setConductorNombre(nombre);
        return c;
    }

    private static List<String> nombres(List<Conductor> l) {
        return l.stream().map(Conductor::getConductorNombre).collect(Collectors.toList());
    }

    @Test
    void conductoresSeGuardanYAsocianAAgencias() {
        Conductor luis = conductor("1X", "Luis"), ana = conductor("2Y", "Ana");
        assertTrue(ctl.setConductor(luis).respuestaCorrecta());
        assertTrue(ctl.setConductor(ana).respuestaCorrecta());
        // Saving fills in the generated id on the same object, and the later link, unlink and
        // delete calls rely on that id.
        assertNotNull(luis.getIdConductor());
        luis.setConductorNombre("Luis Gil");
        // Saving a driver that already has an id updates it: the list below still holds two
        // drivers, and Luis has the new name.
        assertTrue(ctl.setConductor(luis).respuestaCorrecta());
        // Ana comes first although Luis was saved first, so index 1 on the next line is Luis.
        assertEquals(List.of("Ana", "Luis Gil"), nombres(ctl.getConductores()));
        assertEquals("1X", ctl.getConductores().get(1).getConductorDni());

        assertTrue(ctl.addConductorAgenciaTransporte(luis, 7).respuestaCorrecta());
        assertTrue(ctl.addConductorAgenciaTransporte(ana, 8).respuestaCorrecta());
        // Linking the same driver to the same agency a second time is refused.
        assertFalse(ctl.addConductorAgenciaTransporte(luis, 7).respuestaCorrecta());
        assertEquals(List.of("Luis Gil"), nombres(ctl.getConductores(7)));
        // Agency 0 returns both linked drivers, so 0 acts as no agency filter here.
        assertEquals(2, ctl.getConductores(0).size());
        assertEquals(List.of("Luis Gil"), nombres(ctl.getConductoresAgenciaTransporte(7)));
        assertTrue(ctl.existeConductorAgenciaTransporte(luis.getIdConductor()));
        // The id list is padded with spaces and still matches; drivers whose ids are listed are
        // excluded, which leaves Ana.
        assertEquals(List.of("Ana"), nombres(ctl.getConductoresAgenciaTransporteNotAdd(" " + luis.getIdConductor() + " ")));

        assertTrue(ctl.deleteConductorAgenciaTransporte(luis, 7).respuestaCorrecta());
        assertFalse(ctl.existeConductorAgenciaTransporte(luis.getIdConductor()));
        assertTrue(ctl.getConductores(7).isEmpty());
        assertTrue(ctl.deleteConductor(luis).respuestaCorrecta());
        assertEquals(List.of("Ana"), nombres(ctl.getConductores()));
    }

    @Test
    void elConductorCeroYLasListasNoNumericasSeDescartan() {
        // The row with id 0 is reached by inserting it as id 1 and then updating it.
        BaseDatos.ejecutar("INSERT INTO Conductor(idConductor, conductor_nombre) VALUES (1, 'Sin conductor'), (2, 'Eva')",
                "UPDATE Conductor SET idConductor = 0 WHERE idConductor = 1");
        assertEquals(List.of("Eva"), nombres(ctl.getConductores()));
        // A null list excludes nothing, yet the driver with id 0 still does not appear.
        assertEquals(List.of("Eva"), nombres(ctl.getConductoresAgenciaTransporteNotAdd(null)));
        // Text that is not a list of numbers gives an empty result, not the unfiltered list.
        assertTrue(ctl.getConductoresAgenciaTransporteNotAdd("2) or (1=1").isEmpty());
        // Excluding Eva's id 2 leaves nothing, since the driver with id 0 is never returned.
        assertTrue(ctl.getConductoresAgenciaTransporteNotAdd("2").isEmpty());
        // A driver without id cannot be linked.
        assertFalse(ctl.addConductorAgenciaTransporte(conductor("3Z", "Nuevo"), 7).respuestaCorrecta());
    }
}
