/*
 * Checks that InventarioTipoUbicacionController lists the location-type rows with their ids and
 * descriptions.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.InventarioTipoUbicacion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class InventarioTipoUbicacionControllerTest {

    private final InventarioTipoUbicacionController ctl = new InventarioTipoUbicacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        // Starting from empty tables means the list holds only the rows the test inserts.
        BaseDatos.limpiar();
    }

    @Test
    void tiposDeUbicacionSeListan() {
        BaseDatos.ejecutar("INSERT INTO InventarioTipoUbicacion(idInventarioTipoUbicacion, descripcion) VALUES (0, 'Todas'), (1, 'Picking')");
        List<InventarioTipoUbicacion> tipos = ctl.getInventariosTipoUbicacion();
        // The ids come back as 0 then 1, the order the assertions index by.
        assertEquals(List.of(0, 1), tipos.stream().map(InventarioTipoUbicacion::getIdInventarioTipoUbicacion).toList());
        assertEquals("Picking", tipos.get(1).getDescripcion());
    }
}
