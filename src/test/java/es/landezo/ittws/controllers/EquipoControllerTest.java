/*
 * Exercises EquipoController creating, reading and deleting teams and assigning users to them, on
 * a database emptied before each test. setEquipo creates a team when the id is null and otherwise
 * updates it. setEquipo2 needs a non-null, non-zero id.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Equipo;
import es.landezo.ittws.controllers.entities.Usuario;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EquipoControllerTest {

    private final EquipoController ctl = new EquipoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    private static Equipo equipo(Integer id, String descripcion) {
        Equipo e = new Equipo(id);
        e.setDescripcion(descripcion);
        return e;
    }

    @Test
    void losEquiposSeGuardanLeenYRecibenUsuarios() {
        // On the empty table the new team gets id 1.
        assertEquals(1, ctl.setEquipo(equipo(null, "Turno mañana")).getId());
        assertEquals(1, ctl.setEquipo2(equipo(5, "Turno tarde")).getId());
        // Id 5 already exists through setEquipo2, so this call updates its description, as the
        // names read below show.
        assertEquals(1, ctl.setEquipo(equipo(5, "Turno noche")).getId());

        assertEquals("Turno mañana", ctl.getEquipo(1).getDescripcion());
        assertEquals(5, ctl.getEquipo(5).getIdEquipo());
        assertEquals(2, ctl.getEquipos().size());
        // Unknown id 9 is skipped, and an empty id list gives an empty result.
        assertEquals(List.of("Turno mañana", "Turno noche"), ctl.getNombresByIds(List.of(1, 5, 9)));
        assertTrue(ctl.getNombresByIds(List.of()).isEmpty());

        BaseDatos.ejecutar("INSERT INTO Usuario(idUsuario, username) VALUES (3, 'ana'), (4, 'luis')");
        assertTrue(ctl.isEquipoVacio(5));
        assertEquals(1, ctl.setUsuariosEnEquipo(5, List.of(new Usuario(3), new Usuario(4))).getId());
        assertFalse(ctl.isEquipoVacio(5));
        assertTrue(ctl.isEquipoVacio(1));

        assertEquals(1, ctl.deleteEquipo(equipo(1, null)).getId());
        // After deletion, getEquipo still returns an object, but its id is null.
        assertNull(ctl.getEquipo(1).getIdEquipo());
    }

    @Test
    void setEquipo2ExigeIdentificador() {
        // A null or 0 id is refused with 0, and so is a null team, leaving the table empty.
        assertEquals(0, ctl.setEquipo2(equipo(null, "Sin id")).getId());
        assertEquals(0, ctl.setEquipo2(equipo(0, "Cero")).getId());
        assertEquals(0, ctl.setEquipo(null).getId());
        assertTrue(ctl.getEquipos().isEmpty());
    }
}
