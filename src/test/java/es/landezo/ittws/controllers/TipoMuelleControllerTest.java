/*
 * Tests the dock type controller on rows inserted by SQL after clearing the database. It checks
 * lookup by id and the full list.
 */
package es.landezo.ittws.controllers;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TipoMuelleControllerTest {

    private final TipoMuelleController ctl = new TipoMuelleController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposDeMuelleSeLeenYListan() {
        BaseDatos.ejecutar("INSERT INTO TipoMuelle(idTipoMuelle, descripcion) VALUES (0, 'Mixto'), (1, 'Salida'), (2, 'Entrada')");
        assertEquals("Entrada", ctl.getTipoMuelle(2).getDescripcion());
        // getEstadosMuelle returns every dock type, three here.
        assertEquals(3, ctl.getEstadosMuelle().size());
        // An unknown id gives an entity with a null id.
        assertNull(ctl.getTipoMuelle(9).getIdTipoMuelle());
    }
}
