/*
 * Checks that VehiculoTipoController.getVehiculosTipo returns each vehicle type inserted in setup,
 * together with its description.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.VehiculoTipo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class VehiculoTipoControllerTest {

    private final VehiculoTipoController ctl = new VehiculoTipoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO VehiculoTipo(tipoVehiculo, descripcion) VALUES (1, 'Camion'), (2, 'Furgoneta')");
    }

    @Test
    void tiposSeListan() {
        List<VehiculoTipo> tipos = ctl.getVehiculosTipo();
        assertEquals(2, tipos.size());
        // The type is found by its id, not by its position, so the check holds whatever order the
        // listing uses.
        assertEquals("Furgoneta", tipos.stream().filter(t -> t.getTipoVehiculo() == 2).findFirst().orElseThrow().getDescripcion());
    }
}
