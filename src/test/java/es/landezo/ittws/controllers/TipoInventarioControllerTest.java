/*
 * Tests the read-only inventory type listing on rows inserted by SQL after clearing the database.
 * Id 0 is a valid type.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoInventario;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoInventarioControllerTest {

    private final TipoInventarioController ctl = new TipoInventarioController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposDeInventarioSeListan() {
        // Id 0 is inserted as a real type, so 0 must not be read as "missing" here.
        BaseDatos.ejecutar("INSERT INTO TipoInventario(idTipoInventario, Descripcion) VALUES (0, 'Total'), (1, 'Parcial')");
        List<TipoInventario> tipos = ctl.getTiposInventario();
        // Types come back in id order, 0 then 1.
        assertEquals(List.of(0, 1), tipos.stream().map(TipoInventario::getIdTipoInventario).toList());
        assertEquals("Parcial", tipos.get(1).getDescripcion());
    }
}
