/*
 * Checks that ArticuloTipoEmbalajeController lists packaging types: the list is empty on a cleared
 * database, then holds both inserted rows with id and description, with id 2 second.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloTipoEmbalaje;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloTipoEmbalajeControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void listaLosTiposDeEmbalaje() {
        ArticuloTipoEmbalajeController ctl = new ArticuloTipoEmbalajeController(BaseDatos.conf());
        assertTrue(ctl.getArticuloTiposEmbalaje().isEmpty());
        BaseDatos.ejecutar("INSERT INTO ArticuloTipoEmbalaje(idArticuloTipoEmbalaje, descripcion) VALUES (1, 'Caja'), (2, 'Bolsa')");
        List<ArticuloTipoEmbalaje> l = ctl.getArticuloTiposEmbalaje();
        assertEquals(2, l.size());
        assertEquals(2, l.get(1).getIdArticuloTipoEmbalaje());
        assertEquals("Bolsa", l.get(1).getDescripcion());
    }
}
