/*
 * Saves route groups and checks identification uniqueness. It assigns routes to a group, counts
 * them, and reports a route already held by another group. It also deletes a group. limpiar seeds
 * three routes before each test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Ruta;
import es.landezo.ittws.controllers.entities.RutaGrupo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class RutaGrupoControllerTest {

    private final RutaGrupoController ctl = new RutaGrupoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Ruta(idRuta, identificacion, descripcion) VALUES (1, 'R1', 'Norte'), (2, 'R2', 'Sur'), (3, 'R0', 'Este')");
    }

    @Test
    void gruposSeGuardanYAgrupanRutas() {
        // Ids null and 0 both insert new groups.
        assertTrue(ctl.setRutaGrupo(new RutaGrupo(null, "G1", "Madrid", true)).respuestaCorrecta());
        assertTrue(ctl.setRutaGrupo(new RutaGrupo(0, "G2", "Toledo", false)).respuestaCorrecta());
        List<RutaGrupo> grupos = ctl.getRutasGrupo();
        assertEquals(2, grupos.size());
        RutaGrupo g1 = grupos.stream().filter(g -> g.getIdentificacion().equals("G1")).findFirst().orElseThrow();
        // The boolean flag is stored and read back.
        assertTrue(g1.getSeleccionCargasAuto());
        int id1 = g1.getIdRutaGrupo();
        assertTrue(ctl.setRutaGrupo(new RutaGrupo(id1, "G1", "Madrid norte", false)).respuestaCorrecta());
        // Saving with an existing id updates that group, so the count stays at 2.
        assertEquals(2, ctl.getRutasGrupo().size());

        assertTrue(ctl.comprobarExisteIdentificacion(new RutaGrupo(null, "G2", "", false)));
        // As with routes, the group's own id excludes its row from the clash check.
        assertFalse(ctl.comprobarExisteIdentificacion(new RutaGrupo(id1, "G1", "", false)));

        assertTrue(ctl.setRutaGrupoRuta(1, id1).respuestaCorrecta());
        assertTrue(ctl.setRutaGrupoRuta(3, id1).respuestaCorrecta());
        List<Ruta> rutas = ctl.getRutasRutaGrupo(id1);
        // Route 3 (R0) is listed first although it was assigned second.
        assertEquals(List.of("R0", "R1"), rutas.stream().map(Ruta::getIdentificacion).collect(Collectors.toList()));
        // Each listed route carries the group it was assigned to.
        assertEquals(id1, rutas.get(0).getIdRutaGrupo());
        assertEquals(2, ctl.totalRutasRutaGrupo(id1));
        // A route in another group is reported by name; one without group or in the same group is not.
        assertEquals("Norte", ctl.comprobarRutaGrupoAsignadaRuta(id1 + 1, 1));
        // Arguments are group then route. An empty string, not null, means no conflict, and route
        // 2 has no group at all.
        assertEquals("", ctl.comprobarRutaGrupoAsignadaRuta(id1, 1));
        assertEquals("", ctl.comprobarRutaGrupoAsignadaRuta(id1, 2));

        assertTrue(ctl.deleteRutaGrupo(new RutaGrupo(id1)).respuestaCorrecta());
        assertEquals(List.of("G2"), ctl.getRutasGrupo().stream().map(RutaGrupo::getIdentificacion).collect(Collectors.toList()));
        // Deleting the group also detaches its routes.
        assertTrue(ctl.getRutasRutaGrupo(id1).isEmpty());
        // A null group returns a failed response.
        assertFalse(ctl.setRutaGrupo(null).respuestaCorrecta());
    }
}
