/*
 * Exercises the controller that records sales blocks of an article for a third party at a center,
 * against the shared test database, which is emptied before each test. Requests are built with the
 * bloqueo helper. Each write is judged by the Respuesta id it returns: 1 when saved or deleted, 0
 * when rejected. Reads go through the list for a center and third party, and through the existence
 * check.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.ArticuloBloqueoVentaTercero;
import es.landezo.ittws.controllers.entities.custom.ArticuloBloqueoVentaTerceroPK;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloBloqueoVentaTerceroControllerTest {

    /**
     * JUnit builds a fresh test instance for each test method by default, so each test gets its
     * own controller over the same BaseDatos configuration.
     */
    private final ArticuloBloqueoVentaTerceroController ctl = new ArticuloBloqueoVentaTerceroController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        // Runs before every test, so rows saved by one test are never seen by another.
        BaseDatos.limpiar();
    }

    /**
     * Only ids are filled in: the key's center, third party and article, plus the creating user.
     * Any description or user name seen on read must therefore come from the database.
     */
    private static ArticuloBloqueoVentaTercero bloqueo(int centro, long tercero, String articulo, int usuario) {
        ArticuloBloqueoVentaTerceroPK pk = new ArticuloBloqueoVentaTerceroPK();
        pk.setIdCentro(new Centro(centro));
        pk.setIdTercero(new Tercero(tercero));
        pk.setIdArticulo(new Articulo(articulo));
        ArticuloBloqueoVentaTercero b = new ArticuloBloqueoVentaTercero();
        b.setArticuloBloqueoVentaTerceroPK(pk);
        b.setIdUsuarioCreacion(usuario);
        return b;
    }

    @Test
    void bloqueosDeTerceroSeGuardanListanYBorran() {
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, referencia, descripcion) VALUES ('A1', 'R1', 'Tornillo')",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7), (4, 'pepe', NULL)");

        assertEquals(1, ctl.setArticuloBloqueoVentaTercero(bloqueo(1, 40, "A1", 4)).getId());
        // Same key as the line above, now with user 3. The later list still holds one A1 row and
        // reports user 3, so a repeated key replaces the row rather than adding one.
        assertEquals(1, ctl.setArticuloBloqueoVentaTercero(bloqueo(1, 40, "A1", 3)).getId());
        // SIN-FICHA has no Articulo row, yet the block is stored.
        assertEquals(1, ctl.setArticuloBloqueoVentaTercero(bloqueo(1, 40, "SIN-FICHA", 4)).getId());
        assertEquals(1, ctl.setArticuloBloqueoVentaTercero(bloqueo(1, 41, "A1", 4)).getId());

        // Expects 2: A1 once despite two saves, plus SIN-FICHA. The block for third party 41 falls
        // outside this list.
        List<ArticuloBloqueoVentaTercero> l = ctl.getArticuloBloqueoVentaTercero(1, 40);
        assertEquals(2, l.size());
        ArticuloBloqueoVentaTercero a1 = l.stream()
                .filter(b -> b.getArticuloBloqueoVentaTerceroPK().getIdArticulo().getIdArticulo().equals("A1")).findFirst().orElseThrow();
        assertEquals("Tornillo", a1.getArticuloBloqueoVentaTerceroPK().getIdArticulo().getDescripcion());
        assertEquals(3, a1.getIdUsuarioCreacion());
        // User 3 points to person 7, so the name is nombre and apellidos joined by a space.
        assertEquals("Ana Ruiz", a1.getNombreUsuarioCreacion());
        // User 0 here and below shows that the creating user plays no part in the lookup.
        assertTrue(ctl.comprobarArticuloBloqueoVentaTercero(bloqueo(1, 40, "SIN-FICHA", 0)));

        // Deletes by key only; the third party 41 block on the same article survives.
        assertEquals(1, ctl.deleteArticuloBloqueoVentaTercero(bloqueo(1, 40, "A1", 0)).getId());
        assertFalse(ctl.comprobarArticuloBloqueoVentaTercero(bloqueo(1, 40, "A1", 0)));
        assertTrue(ctl.comprobarArticuloBloqueoVentaTercero(bloqueo(1, 41, "A1", 0)));
    }

    @Test
    void sinTerceroOArticuloNoSeGuarda() {
        assertEquals(0, ctl.setArticuloBloqueoVentaTercero(bloqueo(1, 0, "A1", 3)).getId());
        // A blank article id, a null article and an empty entity are all turned away, like third
        // party 0. The final list shows that none of them reached the table.
        assertEquals(0, ctl.setArticuloBloqueoVentaTercero(bloqueo(1, 40, " ", 3)).getId());
        ArticuloBloqueoVentaTercero sinArticulo = bloqueo(1, 40, "A1", 3);
        sinArticulo.getArticuloBloqueoVentaTerceroPK().setIdArticulo(null);
        assertEquals(0, ctl.setArticuloBloqueoVentaTercero(sinArticulo).getId());
        assertEquals(0, ctl.deleteArticuloBloqueoVentaTercero(new ArticuloBloqueoVentaTercero()).getId());
        assertTrue(ctl.getArticuloBloqueoVentaTercero(1, 40).isEmpty());
    }
}
