/*
 * Tests MenuController's menu tree for a menu type and user group, path and id lookups by form
 * name, and the forms a group has not been given. The seed builds a web tree under menu 1:
 * Clientes with Alta and Vacio, Pedidos behind an active characteristic and Oculto behind an
 * inactive one. It also adds a hidden entry, one pointing at a missing form 99, and a separate
 * mobile menu 9. Group 5 is denied access to Alta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Menu;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class MenuControllerTest {

    private final MenuController ctl = new MenuController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Caracteristica(idCaracteristica, activado) VALUES ('MOD', 1), ('OFF', 0)",
                "INSERT INTO Formulario(idFormulario, formulario) VALUES (1, '/clientes'), (2, '/pedidos'), (3, '/off')",
                "INSERT INTO Menu(idMenu, idMenuPadre, tipo, orden, nombre, idFormulario, idCaracteristica, mostrar) VALUES "
                        + "(1, NULL, 2, 0, 'Web', NULL, NULL, 1), (2, 1, 2, 1, 'Clientes', NULL, NULL, 1), "
                        + "(3, 2, 2, 1, 'Alta', 1, NULL, 1), (4, 1, 2, 2, 'Pedidos', 2, 'MOD', 1), "
                        + "(5, 1, 2, 4, 'Oculto', 3, 'OFF', 1), (6, 2, 2, 2, 'Vacio', NULL, NULL, 1), "
                        + "(7, 1, 2, 5, 'No mostrar', NULL, NULL, 0), (8, 1, 2, 3, 'Roto', 99, NULL, 1), "
                        + "(9, NULL, 1, 0, 'Movil', 1, NULL, 1)",
                "INSERT INTO GrupoUsuarioAccesoMenu(idGrupoUsuario, idMenu, acceso) VALUES (5, 3, 0)");
    }

    @Test
    void arbolDeMenusYRutas() {
        // Shown menus of active characteristics; leaves without a form are dropped, branches kept.
        Menu raiz = ctl.getMenuFormulario(2, 5);
        assertEquals(1, raiz.getIdMenu());
        // Oculto, No mostrar and Roto are dropped, leaving Clientes and Pedidos in their orden.
        assertEquals(List.of(2, 4), raiz.getSubmenu().stream().map(Menu::getIdMenu).toList());
        List<Menu> clientes = raiz.getSubmenu().get(0).getSubmenu();
        assertEquals(List.of(3, 6), clientes.stream().map(Menu::getIdMenu).toList());
        assertEquals("/clientes", clientes.get(0).getFormulario());
        // Group 5's access row gives Alta acceso 0, while Pedidos, which has no row, reads 1.
        assertEquals(0, clientes.get(0).getAcceso());
        assertTrue(clientes.get(1).getSubmenu().isEmpty());
        assertEquals(1, raiz.getSubmenu().get(1).getAcceso());
        // No menu has tipo 3, so there is no root.
        assertNull(ctl.getMenuFormulario(3, 5));

        // Form lookups take the path without its leading slash.
        assertEquals(1, ctl.getIdFormulario("clientes"));
        // Tipo and form both 1 select the mobile menu 9.
        assertEquals(9, ctl.getIdMenu(1, 1));
        // The path lists the names below the root, joined by three spaces, a ">" and three spaces.
        assertEquals("Clientes   >   Alta", ctl.getRutaPaginaByFormulario(2, "clientes"));
        assertEquals("", ctl.getRutaPaginaByFormulario(2, "nada"));
        // A chain that never reaches a root gives up after 10 steps.
        assertEquals("", ctl.getRutaPagina(99));
    }

    @Test
    void formulariosSinAsignarAlGrupo() {
        // Group 5 already has Alta, so the entries with forms still open to it are Pedidos, Oculto
        // and Roto, including two that the tree drops.
        List<Menu> libres = ctl.getDatosMenuParaAccesoUsuario(2, 5);
        assertEquals(List.of(4, 5, 8), libres.stream().map(Menu::getIdMenu).sorted().toList());
        // Group 6 has nothing assigned, so Alta is open to it and carries the name of its
        // grandparent menu.
        Menu alta = ctl.getDatosMenuParaAccesoUsuario(2, 6).stream().filter(m -> m.getIdMenu() == 3).findFirst().orElseThrow();
        assertEquals("Web", alta.getNombrePadrePadre());

        // isMenuAsignado needs the whole form name and follows the group's rows; a prefix such as
        // client does not match.
        assertTrue(ctl.isMenuAsignado(5, "clientes"));
        assertFalse(ctl.isMenuAsignado(6, "clientes"));
        assertFalse(ctl.isMenuAsignado(5, "client"));
        // Two menus now share form 1, and group 7 holds both; the check still answers true.
        BaseDatos.ejecutar("INSERT INTO Menu(idMenu, idMenuPadre, tipo, nombre, idFormulario) VALUES (10, 2, 2, 'Alta 2', 1)",
                "INSERT INTO GrupoUsuarioAccesoMenu(idGrupoUsuario, idMenu) VALUES (7, 3), (7, 10)");
        assertTrue(ctl.isMenuAsignado(7, "clientes"));
    }
}
