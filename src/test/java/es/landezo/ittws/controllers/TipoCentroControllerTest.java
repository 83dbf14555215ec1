/*
 * Checks that TipoCentroController lists every centre type from a database cleared before each
 * test, with accented descriptions read back intact.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoCentro;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoCentroControllerTest {

    private final TipoCentroController ctl = new TipoCentroController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposDeCentroSeListan() {
        BaseDatos.ejecutar("INSERT INTO TipoCentro(idTipoCentro, descripcion) VALUES (1, 'Tienda'), (2, 'Almacén')");
        List<TipoCentro> tipos = ctl.getTiposCentro();
        assertEquals(2, tipos.size());
        // The type is found by id rather than by position, so the test assumes no list order.
        assertEquals("Almacén", tipos.stream().filter(t -> t.getIdTipoCentro() == 2).findFirst().orElseThrow().getDescripcion());
    }
}
