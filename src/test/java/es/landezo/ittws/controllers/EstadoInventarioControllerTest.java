/*
 * Checks that EstadoInventarioController gives an empty list for an empty table and, after two
 * inserts, gives both states in ascending id order.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EstadoInventario;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EstadoInventarioControllerTest {

    private final EstadoInventarioController ctl = new EstadoInventarioController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void estadosDeInventarioSeListan() {
        assertTrue(ctl.getEstadosInventario().isEmpty());
        BaseDatos.ejecutar("INSERT INTO EstadoInventario(idEstadoInventario, descripcion) VALUES (0, 'Creado'), (2, 'Terminado')");
        List<EstadoInventario> estados = ctl.getEstadosInventario();
        // Ids 0 and 2 come back in that order, so index 1 below is the 'Terminado' row; id 0 is
        // included, which shows zero is not treated as a missing id.
        assertEquals(List.of(0, 2), estados.stream().map(EstadoInventario::getIdEstadoInventario).toList());
        assertEquals("Terminado", estados.get(1).getDescripcion());
    }
}
