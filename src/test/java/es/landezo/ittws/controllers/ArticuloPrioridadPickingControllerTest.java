/*
 * Checks how ArticuloPrioridadPickingController saves, reads, lists and deletes picking priorities
 * keyed by centro, almacen and article, on a database emptied before each test. Saves and deletes
 * answer with Respuesta id 1 on success and 0 on refusal.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloPrioridadPicking;
import es.landezo.ittws.controllers.entities.ArticuloPrioridadPickingPK;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloPrioridadPickingControllerTest {

    private final ArticuloPrioridadPickingController ctl = new ArticuloPrioridadPickingController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds the entity with its composite key and a matching Articulo; the refusal test shows
     * saves are rejected when the article is missing.
     */
    private static ArticuloPrioridadPicking prioridad(int centro, int almacen, String articulo, int valor) {
        ArticuloPrioridadPicking app = new ArticuloPrioridadPicking(new ArticuloPrioridadPickingPK(centro, almacen, articulo), valor);
        app.setArticulo(new Articulo(articulo));
        return app;
    }

    @Test
    void prioridadesSeGuardanLeenYBorran() {
        // Only almacen 2 gets Centro and CentroAlmacen rows, so only that priority can show joined
        // names.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 2, 'Picking')");
        assertEquals(1, ctl.setArticuloPrioridadPicking(prioridad(1, 2, "A1", 5)).getId());
        // Same key as the line above, so the value is replaced: the read below returns 8.
        assertEquals(1, ctl.setArticuloPrioridadPicking(prioridad(1, 2, "A1", 8)).getId());
        // Almacen 3 has no CentroAlmacen row yet is still saved, which gives A1 two priorities.
        assertEquals(1, ctl.setArticuloPrioridadPicking(prioridad(1, 3, "A1", 1)).getId());

        ArticuloPrioridadPicking app = ctl.getArticuloPrioridadPicking(1, 2, "A1");
        assertEquals(8, app.getPrioridadPicking());
        assertEquals("Central", app.getCentroAlmacen().getCentro().getNombre());
        assertEquals("Picking", app.getCentroAlmacen().getNombre());
        assertEquals("A1", app.getArticuloPrioridadPickingPK().getIdArticulo());
        assertEquals(2, ctl.getArticuloPrioridadPickings("A1").size());

        assertEquals(1, ctl.deleteArticuloPrioridadPicking(prioridad(1, 2, "A1", 0)).getId());
        // After the delete the read returns an object with a null key rather than null, so callers
        // must test the key.
        assertNull(ctl.getArticuloPrioridadPicking(1, 2, "A1").getArticuloPrioridadPickingPK());
        assertEquals(1, ctl.getArticuloPrioridadPickings("A1").size());
    }

    @Test
    void sinArticuloNoSeGuarda() {
        // A null article here, then an empty article id and a null entity, are each refused with
        // id 0, and nothing reaches the list.
        ArticuloPrioridadPicking sinArticulo = prioridad(1, 2, "A1", 5);
        sinArticulo.setArticulo(null);
        assertEquals(0, ctl.setArticuloPrioridadPicking(sinArticulo).getId());
        assertEquals(0, ctl.setArticuloPrioridadPicking(prioridad(1, 2, "", 5)).getId());
        assertEquals(0, ctl.setArticuloPrioridadPicking(null).getId());
        assertTrue(ctl.getArticuloPrioridadPickings("A1").isEmpty());
    }
}
