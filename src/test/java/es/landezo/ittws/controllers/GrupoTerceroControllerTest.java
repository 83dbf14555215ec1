/*
 * Exercises the GrupoTercero controller against the test database: groups are created, filled with
 * terceros, queried, renamed, emptied and deleted, and invalid calls are checked to answer with id
 * 0. Each test starts from an emptied database holding terceros 10, 11 and 12, inserted by the
 * BeforeEach step. Write operations report their outcome through getId() of the returned object, 1
 * for success and 0 for rejection, as the assertions show.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.GrupoTercero;
import es.landezo.ittws.controllers.entities.Tercero;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class GrupoTerceroControllerTest {

    private final GrupoTerceroController ctl = new GrupoTerceroController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social, identificacion) VALUES (10, 'Uno', 'T1'), (11, 'Dos', 'T2'), (12, 'Tres', 'T3')");
    }

    /**
     * Sorts the ids so comparisons do not depend on the order the controller returns terceros in.
     */
    private static List<Long> ids(List<Tercero> l) {
        return l.stream().map(Tercero::getIdTercero).sorted().toList();
    }

    @Test
    void gruposSeCreanLlenanYVacian() {
        // A null id makes the controller create a new group; the generated ids are looked up by
        // name below rather than assumed.
        assertEquals(1, ctl.setGrupoTercero(new GrupoTercero(null, "Norte")).getId());
        assertEquals(1, ctl.setGrupoTercero(new GrupoTercero(null, "Sur")).getId());
        List<GrupoTercero> grupos = ctl.getGruposTercero();
        assertEquals(2, grupos.size());
        int norte = grupos.stream().filter(g -> g.getNombre().equals("Norte")).findFirst().orElseThrow().getIdGrupoTercero();
        int sur = grupos.stream().filter(g -> g.getNombre().equals("Sur")).findFirst().orElseThrow().getIdGrupoTercero();
        // A newly created group holds no terceros.
        assertTrue(ctl.isGrupoTerceroVacio(norte));

        // Norte gets 10 and 11 in one call and Sur gets 12 on its own, so the only tercero outside
        // Norte is 12.
        assertEquals(1, ctl.setTercerosEnGrupoTercero(norte, List.of(new Tercero(10), new Tercero(11))).getId());
        assertEquals(1, ctl.setTerceroEnGrupoTercero(sur, 12).getId());
        List<Tercero> enNorte = ctl.getTercerosByEquipo(norte);
        assertEquals(List.of(10L, 11L), ids(enNorte));
        assertEquals("T1", enNorte.stream().filter(t -> t.getIdTercero() == 10).findFirst().orElseThrow().getIdentificacion());
        assertEquals(List.of(12L), ids(ctl.getTercerosFueraDeGrupo(norte)));
        // This returns plain tercero ids for the given groups; with null the test expects all
        // three placed terceros.
        assertEquals(List.of(12), ctl.getTercerosEnGruposTerceros(List.of(sur)));
        assertEquals(3, ctl.getTercerosEnGruposTerceros(null).size());
        assertFalse(ctl.isGrupoTerceroVacio(norte));

        // Renaming keeps the id.
        assertEquals(1, ctl.setGrupoTercero(new GrupoTercero(norte, "Noroeste")).getId());
        assertEquals("Noroeste", ctl.getGrupoTercero(norte).getNombre());

        // Terceros can be removed as a list of Tercero objects or by a single id; once both are
        // gone Norte is empty again, and only then is the group deleted.
        assertEquals(1, ctl.deleteTercerosDeGrupo(norte, List.of(new Tercero(10))).getId());
        assertEquals(1, ctl.deleteTercerosDeGrupo(norte, 11L).getId());
        assertTrue(ctl.isGrupoTerceroVacio(norte));
        assertEquals(1, ctl.deleteGrupoTercero(new GrupoTercero(norte)).getId());
        // A deleted group is read back as an object with a null id, not as null.
        assertNull(ctl.getGrupoTercero(norte).getIdGrupoTercero());
        assertEquals(1, ctl.getGruposTercero().size());
    }

    /** The query names the database almacenmpapel: it runs where the test database has that name. */
    @Test
    void gruposDeUnTercero() {
        // With an explicit id that no group has yet, setGrupoTercero stores the group under that
        // id, as the lookup by tercero 10 below shows.
        assertEquals(1, ctl.setGrupoTercero(new GrupoTercero(5, "Norte")).getId());
        assertEquals(1, ctl.setGrupoTercero(new GrupoTercero(6, "Sur")).getId());
        assertEquals(1, ctl.setTerceroEnGrupoTercero(5, 10).getId());
        assertEquals(1, ctl.setTerceroEnGrupoTercero(6, 10).getId());
        assertEquals(List.of("Norte", "Sur"), ctl.getGruposTerceroByTercero(10).stream().map(GrupoTercero::getNombre).sorted().toList());
        // A tercero that is in no group gives an empty list.
        assertTrue(ctl.getGruposTerceroByTercero(11).isEmpty());
    }

    @Test
    void grupoNuloOTerceroRepetidoSeRechaza() {
        // A null group, a null group to delete and a null group id are each rejected with id 0.
        assertEquals(0, ctl.setGrupoTercero(null).getId());
        assertEquals(0, ctl.deleteGrupoTercero(null).getId());
        assertEquals(0, ctl.setTerceroEnGrupoTercero(null, 10).getId());
        assertEquals(1, ctl.setTerceroEnGrupoTercero(5, 10).getId());
        // Adding tercero 10 to group 5 a second time, through the list form, is rejected, and the
        // tercero is still listed only once.
        assertEquals(0, ctl.setTercerosEnGrupoTercero(5, List.of(new Tercero(10))).getId());
        assertEquals(List.of(10), ctl.getTercerosEnGruposTerceros(List.of(5)));
    }
}
