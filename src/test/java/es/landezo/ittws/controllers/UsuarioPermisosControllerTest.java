/*
 * Checks UsuarioPermisosController reading a user's stored permission rows and the validar flag of
 * a single field, on three seeded rows for users 3 and 4.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.UsuarioPermisos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class UsuarioPermisosControllerTest {

    private final UsuarioPermisosController ctl = new UsuarioPermisosController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO UsuarioPermisos(idUsuario, campo, validar, valor, mvalor) VALUES "
                + "(3, 'BORRAR', 1, '', ''), (3, 'LIMITE', 0, '7', 'a;b'), (4, 'BORRAR', 0, '', '')");
    }

    @Test
    void permisosDeUnUsuario() {
        List<UsuarioPermisos> permisos = ctl.getPermisosByUsuario(3);
        // The row for user 4 is left out, so only user 3's two fields come back.
        assertEquals(2, permisos.size());
        UsuarioPermisos limite = permisos.stream().filter(p -> p.getUsuarioPermisosPK().getCampo().equals("LIMITE")).findFirst().orElseThrow();
        assertEquals("7", limite.getValor());
        assertEquals("a;b", limite.getMvalor());

        // The boolean comes from validar, which is 1 for user 3's BORRAR and 0 for user 4's.
        assertTrue(ctl.getValorPermisoUsuario(3, "BORRAR"));
        assertFalse(ctl.getValorPermisoUsuario(4, "BORRAR"));
        // Without a row the permission is not granted.
        assertFalse(ctl.getValorPermisoUsuario(5, "BORRAR"));
        // A user with no rows gets an empty list.
        assertTrue(ctl.getPermisosByUsuario(5).isEmpty());
    }
}
