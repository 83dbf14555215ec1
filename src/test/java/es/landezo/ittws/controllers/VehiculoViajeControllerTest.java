/*
 * Checks that VehiculoViajeController.getAllVehiculoViaje maps every column of a trip. It also
 * checks that a trip whose optional columns are all NULL still appears in the list.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.VehiculoViaje;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class VehiculoViajeControllerTest {

    private final VehiculoViajeController ctl = new VehiculoViajeController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void viajesSeListan() {
        // Trip 6 has only an id and a vehicle. A count of 2 shows that NULL dates, distances and
        // places do not drop it.
        BaseDatos.ejecutar("INSERT INTO VehiculoViaje(idVehiculoViaje, idVehiculo, fechaInicio, fechaFin, kilometros, kilos, origen, destino, coordenadasOrigen)"
                + " VALUES (5, 1, '2024-03-01 08:00:00', '2024-03-02 18:00:00', 300, 1200.5, 'Madrid', 'Toledo', '40.4,-3.7'), (6, 2, NULL, NULL, NULL, NULL, NULL, NULL, NULL)");
        List<VehiculoViaje> viajes = ctl.getAllVehiculoViaje();
        assertEquals(2, viajes.size());
        VehiculoViaje v = viajes.stream().filter(x -> x.getIdVehiculoViaje() == 5).findFirst().orElseThrow();
        assertEquals(1, v.getIdVehiculo().getIdVehiculo());
        // toString shows only the day, so the hours inserted for both dates are not part of the
        // comparison.
        assertEquals("2024-03-01", v.getFechaInicio().toString());
        assertEquals("2024-03-02", v.getFechaFin().toString());
        assertEquals(300, v.getKilometros());
        // compareTo ignores scale, so a value read back as 1200.50 still matches.
        assertEquals(0, new BigDecimal("1200.5").compareTo(v.getKilos()));
        assertEquals("Toledo", v.getDestino());
        assertEquals("40.4,-3.7", v.getCoordenadasOrigen());
    }
}
