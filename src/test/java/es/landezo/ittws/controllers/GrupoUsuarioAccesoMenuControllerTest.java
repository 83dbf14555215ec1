/*
 * Tests the controller that reads and changes which menus a user group may open. The BeforeEach
 * step builds a small menu tree: root 1 with children 3, 4, 5 and 6, plus a separate menu 7, and
 * one row denying group 5 access to menu 3. The expected maps show which menus the listing
 * returns: 5 carries the disabled characteristic 'OFF', 6 has mostrar 0 and 7 has tipo 1, and none
 * of them appear.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.GrupoUsuarioAccesoMenu;
import es.landezo.ittws.controllers.entities.custom.Menu;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class GrupoUsuarioAccesoMenuControllerTest {

    private final GrupoUsuarioAccesoMenuController ctl = new GrupoUsuarioAccesoMenuController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Caracteristica(idCaracteristica, activado) VALUES ('OFF', 0)",
                "INSERT INTO Formulario(idFormulario, formulario) VALUES (1, '/clientes'), (2, '/pedidos')",
                "INSERT INTO Menu(idMenu, idMenuPadre, tipo, nombre, idFormulario, idCaracteristica, mostrar) VALUES "
                        + "(1, NULL, 2, 'Web', NULL, NULL, 1), (3, 1, 2, 'Alta', 1, NULL, 1), (4, 1, 2, 'Pedidos', 2, NULL, 1), "
                        + "(5, 1, 2, 'Oculto', 2, 'OFF', 1), (6, 1, 2, 'No mostrar', 2, NULL, 0), (7, NULL, 1, 'Movil', 1, NULL, 1)",
                "INSERT INTO GrupoUsuarioAccesoMenu(idGrupoUsuario, idMenu, acceso) VALUES (5, 3, 0)");
    }

    @Test
    void accesosDelGrupoSeLeenYCambian() {
        // Menus without a row count as allowed.
        assertEquals(Map.of(1, 1, 3, 0, 4, 1), accesos(5));
        // Looking up by form path finds menu 3 through Formulario 1; for '/pedidos' group 5 has no
        // row, so that lookup returns null even though menu 4 counts as allowed in the listing.
        GrupoUsuarioAccesoMenu alta = ctl.getGrupoUsuarioAccesoMenu("/clientes", 5);
        assertEquals("Alta", alta.getNombre());
        assertEquals(0, alta.getAcceso());
        assertTrue(alta.isEsFormulario());
        assertNull(ctl.getGrupoUsuarioAccesoMenu("/pedidos", 5));

        alta.setAcceso(1);
        assertEquals(1, ctl.setAcceso(alta).getId());
        assertEquals(1, ctl.getGrupoUsuarioAccesoMenu("/clientes", 5).getAcceso());

        // Inserting a row for menu 4 stores acceso 0, and a second insert of the same pair is not
        // reported as success.
        assertEquals(1, ctl.insertGrupoUsuarioAccesoMenu(5, 4).getId());
        assertEquals(0, ctl.getGrupoUsuarioAccesoMenu("/pedidos", 5).getAcceso());
        assertNotEquals(1, ctl.insertGrupoUsuarioAccesoMenu(5, 4).getId());

        // Deleting the row for menu 3 makes the '/clientes' lookup return null again.
        assertEquals(1, ctl.deleteGrupoUsuarioAccesoMenu(alta).getId());
        assertNull(ctl.getGrupoUsuarioAccesoMenu("/clientes", 5));

        // Insert or update.
        Menu m = new Menu();
        m.setIdMenu(3);
        m.setAcceso(0);
        // setAccesoGrupoUsuarioAccesoMenus inserts when the pair has no row (menu 3 after the
        // delete) and updates when it has one (menu 4).
        assertEquals(1, ctl.setAccesoGrupoUsuarioAccesoMenus(5, m).getId());
        m.setIdMenu(4);
        m.setAcceso(1);
        assertEquals(1, ctl.setAccesoGrupoUsuarioAccesoMenus(5, m).getId());
        assertEquals(Map.of(1, 1, 3, 0, 4, 1), accesos(5));
        // Group 6 has no rows at all, so every listed menu reads as allowed.
        assertEquals(Map.of(1, 1, 3, 1, 4, 1), accesos(6));
    }

    /**
     * Maps menu id to acceso for one group and checks that each entry belongs to that group; toMap
     * throws on a repeated key, so this also asserts one entry per menu.
     */
    private Map<Integer, Integer> accesos(int grupo) {
        List<GrupoUsuarioAccesoMenu> l = ctl.getUsuarioAccesoMenus(grupo);
        assertTrue(l.stream().allMatch(g -> g.getIdGrupoUsuario() == grupo));
        return l.stream().collect(Collectors.toMap(GrupoUsuarioAccesoMenu::getIdMenu, GrupoUsuarioAccesoMenu::getAcceso));
    }
}
