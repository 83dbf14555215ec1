/*
 * Checks VehiculoGastoController using rows inserted straight into the tables. getVehiculoGasto
 * filters by vehicle and fills each expense with its vehicle, its trip, its user with that user's
 * person, and its concept with that concept's group. Vehicle 2's expense has a null trip, concept
 * and user, and passing 0 must still list it. The test then writes an expense with
 * setVehiculoGasto, counts it, and removes it with deleteVehiculoGasto.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Vehiculo;
import es.landezo.ittws.controllers.entities.VehiculoGasto;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class VehiculoGastoControllerTest {

    private final VehiculoGastoController ctl = new VehiculoGastoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void gastosSeListanPorVehiculoConSusDatos() {
        // Expense 10 links to every row inserted before it, so each nested getter below has data
        // to return. Expense 11 links only to vehicle 2.
        BaseDatos.ejecutar("INSERT INTO Vehiculo(idVehiculo, tipoVehiculo, matricula, descripcion) VALUES (1, 1, '1234ABC', 'Camion'), (2, 2, '5678DEF', 'Furgoneta')",
                "INSERT INTO VehiculoViaje(idVehiculoViaje, idVehiculo, origen, destino) VALUES (5, 1, 'Madrid', 'Toledo')",
                "INSERT INTO VehiculoGastoGrupoConcepto(idVehiculoGastoGrupoConcepto, nombre, tipo) VALUES (1, 'Combustible', 1)",
                "INSERT INTO VehiculoGastoConcepto(idVehiculoGastoConcepto, nombre, idVehiculoGastoGrupoConcepto) VALUES (1, 'Gasoil', 1)",
                "INSERT INTO Persona(idPersona, nombre) VALUES (7, 'Ana')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)",
                "INSERT INTO VehiculoGasto(idVehiculoGasto, idVehiculo, idVehiculoViaje, idVehiculoGastoConcepto, idUsuario, fecha, valor, observaciones)"
                        + " VALUES (10, 1, 5, 1, 3, '2024-03-01 10:00:00', 50.5, 'Repostaje'), (11, 2, NULL, NULL, NULL, '2024-03-02', 8, NULL)");

        List<VehiculoGasto> gastos = ctl.getVehiculoGasto(1);
        assertEquals(1, gastos.size());
        VehiculoGasto g = gastos.get(0);
        assertEquals(10, g.getIdVehiculoGasto());
        assertEquals("1234ABC", g.getIdVehiculo().getMatricula());
        assertEquals("Toledo", g.getIdVehiculoViaje().getDestino());
        assertEquals("Ana", g.getIdUsuario().getIdPersona().getNombre());
        assertEquals("Combustible", g.getIdVehiculoGastoConcepto().getIdVehiculoGastoGrupoConcepto().getNombre());
        assertEquals(1, g.getIdVehiculoGastoConcepto().getIdVehiculoGastoGrupoConcepto().getTipo());
        // compareTo is used because BigDecimal.equals also compares scale, so 50.5 read back as
        // 50.50 would not be equal.
        assertEquals(0, new BigDecimal("50.5").compareTo(g.getValor()));
        assertEquals("Repostaje", g.getObservaciones());

        // Zero lists the expenses of every vehicle.
        assertEquals(2, ctl.getVehiculoGasto(0).size());
        // A null expense must come back as an answer with respuestaCorrecta false, not as an
        // exception.
        assertFalse(ctl.setVehiculoGasto(null).respuestaCorrecta());

        // An expense is written and deleted.
        VehiculoGasto nuevo = new VehiculoGasto();
        // Only the vehicle and the amount are set, so the write must succeed with no date, trip,
        // concept or user.
        nuevo.setIdVehiculo(new Vehiculo(2));
        nuevo.setValor(new BigDecimal("12"));
        assertTrue(ctl.setVehiculoGasto(nuevo).respuestaCorrecta());
        assertEquals(2, ctl.getVehiculoGasto(2).size());
        // The delete gets the same object that was written, and the test itself never set an id on
        // it.
        assertTrue(ctl.deleteVehiculoGasto(nuevo).respuestaCorrecta());
        // After the delete, vehicle 2 has only its preloaded expense 11 left.
        assertEquals(List.of(11), ctl.getVehiculoGasto(2).stream().map(VehiculoGasto::getIdVehiculoGasto).toList());
    }
}
