/*
 * Checks that the GrupoEmbalaje controller lists the packaging groups inserted into an emptied
 * test database.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.GrupoEmbalaje;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class GrupoEmbalajeControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void gruposEmbalajeSeListan() {
        BaseDatos.ejecutar("INSERT INTO GrupoEmbalaje(idGrupoEmbalaje, descripcion) VALUES (1, 'Cajas'), (2, 'Sobres')");

        List<GrupoEmbalaje> l = new GrupoEmbalajeController(BaseDatos.conf()).getGruposEmbalaje();
        assertEquals(2, l.size());
        // Reads by position, so the test relies on the list coming back in id order: index 1 is id
        // 2, 'Sobres'.
        assertEquals(2, l.get(1).getIdGrupoEmbalaje());
        assertEquals("Sobres", l.get(1).getDescripcion());
    }
}
