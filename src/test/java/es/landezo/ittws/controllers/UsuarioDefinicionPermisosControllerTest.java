/*
 * Checks UsuarioDefinicionPermisosController reading permission definitions and merging them with
 * one user's stored values. User 3 has rows for B0, N1 and M3. User 4 has no rows, so every field
 * falls back to its definition's default.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.UsuarioDefinicionPermisos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class UsuarioDefinicionPermisosControllerTest {

    private final UsuarioDefinicionPermisosController ctl = new UsuarioDefinicionPermisosController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO UsuarioDefinicionPermisos(campo, tipo_campo, valor_por_defecto, descripcion) VALUES "
                        + "('B0', 0, '1', 'Puede borrar'), ('N1', 1, '5', 'Limite'), ('S2', 2, 'A', 'Serie'), ('M3', 3, '', 'Lista')",
                "INSERT INTO UsuarioPermisos(idUsuario, campo, validar, valor, mvalor) VALUES (3, 'B0', 0, '', ''), (3, 'N1', 0, '7', ''), (3, 'M3', 0, '', 'a;b')");
    }

    @Test
    void definicionesYValoresDeUnUsuario() {
        // All four seeded definitions are listed, whatever the stored user rows.
        assertEquals(4, ctl.getDefinicionPermisos().size());
        UsuarioDefinicionPermisos n1 = ctl.getPermiso("N1");
        assertEquals(1, n1.getTipoCampo());
        assertEquals("5", n1.getValorPorDefecto());
        assertEquals("Limite", n1.getDescripcion());

        // The user's own values override the defaults; fields without a row keep the default.
        Map<String, UsuarioDefinicionPermisos> usuario = ctl.getDefinicionPermisosUsuario(3).stream()
                .collect(Collectors.toMap(UsuarioDefinicionPermisos::getCampo, Function.identity()));
        // User 3's B0 row has validar 0, which overrides the default '1'.
        assertFalse(usuario.get("B0").getValidar());
        assertEquals("7", usuario.get("N1").getValor());
        // S2 has no row for user 3, so its default A is used.
        assertEquals("A", usuario.get("S2").getValor());
        assertEquals("a;b", usuario.get("M3").getMvalor());
        // User 4 has no rows, so the default '1' of B0 turns validar on.
        assertTrue(ctl.getDefinicionPermisoUsuario(4, "B0").getValidar());
        assertEquals("5", ctl.getDefinicionPermisoUsuario(4, "N1").getValor());
    }

    @Test
    void campoDesconocido() {
        // An unknown field gives null from getPermiso, but from getDefinicionPermisoUsuario it
        // gives an empty object whose campo is null.
        assertNull(ctl.getPermiso("ZZ"));
        assertNull(ctl.getDefinicionPermisoUsuario(3, "ZZ").getCampo());
    }
}
