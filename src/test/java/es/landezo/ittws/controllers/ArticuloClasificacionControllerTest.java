/*
 * Checks the article classification controller's insert, update, read, list, delete and existence
 * checks on an emptied database. Each write's outcome is read from the Respuesta id: 1 for done, 0
 * for refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloClasificacionControllerTest {

    private final ArticuloClasificacionController ctl = new ArticuloClasificacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void clasificacionesSeCreanCambianYBorran() {
        assertEquals(1, ctl.insertArticuloClasificacion(new ArticuloClasificacion(4, "Alimentacion")).getId());
        assertEquals(1, ctl.insertArticuloClasificacion(new ArticuloClasificacion(5, "Textil")).getId());
        // Changes only the description of the row inserted with id 4.
        assertEquals(1, ctl.updateArticuloClasificacion(new ArticuloClasificacion(4, "comida")).getId());

        assertEquals("comida", ctl.getArticuloClasificacion(4).getDescripcion());
        assertEquals(2, ctl.getArticuloClasificacions().size());
        assertTrue(ctl.comprobarExisteId(5));
        // The row's own description does not count as a clash.
        assertFalse(ctl.comprobarExisteDescripcion(new ArticuloClasificacion(4, "comida")));
        // Another id carrying the same description does count as a clash.
        assertTrue(ctl.comprobarExisteDescripcion(new ArticuloClasificacion(5, "comida")));

        assertEquals(1, ctl.deleteArticuloClasificacion(new ArticuloClasificacion(4)).getId());
        assertFalse(ctl.comprobarExisteId(4));
        // A missing id yields an object whose id is null, not a null result.
        assertNull(ctl.getArticuloClasificacion(4).getIdArticuloClasificacion());
    }

    @Test
    void idNuloCeroORepetidoSeRechaza() {
        // Ids 0 and null are refused on insert, and 0 is refused on update. A second insert of id
        // 4 is refused while the first row stays, leaving one classification.
        assertEquals(0, ctl.insertArticuloClasificacion(new ArticuloClasificacion(0, "Cero")).getId());
        assertEquals(0, ctl.insertArticuloClasificacion(new ArticuloClasificacion(null, "Nulo")).getId());
        assertEquals(0, ctl.updateArticuloClasificacion(new ArticuloClasificacion(0, "Cero")).getId());
        assertEquals(1, ctl.insertArticuloClasificacion(new ArticuloClasificacion(4, "Uno")).getId());
        assertEquals(0, ctl.insertArticuloClasificacion(new ArticuloClasificacion(4, "Otro")).getId());
        assertEquals(1, ctl.getArticuloClasificacions().size());
    }
}
