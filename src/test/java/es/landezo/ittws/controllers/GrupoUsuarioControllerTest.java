/*
 * Checks the user group controller's listing and single read against two groups inserted out of id
 * order, so the listing is shown to come back sorted by id, 2 before 4.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.GrupoUsuario;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class GrupoUsuarioControllerTest {

    private final GrupoUsuarioController ctl = new GrupoUsuarioController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO GrupoUsuario(idGrupoUsuario, descripcion, rol, acceso, forzarCierre, controlCenter) VALUES "
                + "(4, 'Carretilleros', 2, 1, 0, 0), (2, 'Administracion', 1, 3, 1, 1)");
    }

    @Test
    void gruposSeListanYLeen() {
        assertEquals(List.of(2, 4), ctl.getGrupoUsuario().stream().map(GrupoUsuario::getIdGrupoUsuario).toList());

        // Group 2 is read with each column into its matching getter; its values differ from group
        // 4's, so a mixed-up row would fail.
        GrupoUsuario g = ctl.getUsuarioGrupoUsuario(2);
        assertEquals("Administracion", g.getDescripcion());
        assertEquals(1, g.getRol());
        assertEquals(3, g.getAcceso());
        assertEquals(1, g.getForzarCierre());
        assertEquals(1, g.getControlCenter());

        // An unknown id gives an empty group, not null.
        assertNull(ctl.getUsuarioGrupoUsuario(9).getIdGrupoUsuario());
    }
}
