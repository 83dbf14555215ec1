/*
 * Tests VehiculoGastoFijoController, whose listing merges recurring expenses saved through
 * setVehiculoGastoFijo with one-off VehiculoGasto rows, all returned as VehiculoGastoFijo. Setup
 * inserts two vehicles plus concept Gasoil in group Combustible and concept Poliza in group
 * Seguro. The main test writes, lists, updates by id and deletes in that order, and it reads the
 * generated id from the listing. The second test checks that incomplete input is refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Vehiculo;
import es.landezo.ittws.controllers.entities.VehiculoGastoConcepto;
import es.landezo.ittws.controllers.entities.custom.VehiculoGastoFijo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class VehiculoGastoFijoControllerTest {

    private final VehiculoGastoFijoController ctl = new VehiculoGastoFijoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Vehiculo(idVehiculo, tipoVehiculo, matricula) VALUES (1, 1, '1234ABC'), (2, 2, '5678DEF')",
                "INSERT INTO VehiculoGastoGrupoConcepto(idVehiculoGastoGrupoConcepto, nombre, tipo) VALUES (1, 'Combustible', 1), (2, 'Seguro', 2)",
                "INSERT INTO VehiculoGastoConcepto(idVehiculoGastoConcepto, nombre, idVehiculoGastoGrupoConcepto) VALUES (1, 'Gasoil', 1), (2, 'Poliza', 2)");
    }

    /**
     * Builds a complete recurring expense with every field set, a fixed 2024 date range, and the
     * amount copied into the observations. A test can then clear just the one field it wants to be
     * missing.
     */
    private static VehiculoGastoFijo fijo(int id, int vehiculo, int concepto, int periodicidad, String valor) {
        VehiculoGastoFijo f = new VehiculoGastoFijo();
        f.setIdVehiculoGastoFijo(id);
        f.setIdVehiculo(new Vehiculo(vehiculo));
        f.setIdVehiculoGastoConcepto(new VehiculoGastoConcepto(concepto));
        f.setPeriodicidad(periodicidad);
        f.setValor(new BigDecimal(valor));
        f.setFechaInicio(Date.valueOf("2024-01-01"));
        f.setFechaFin(Date.valueOf("2024-12-31"));
        f.setObservaciones("Fijo " + valor);
        return f;
    }

    @Test
    void gastosFijosYPuntualesSeListanJuntos() {
        // A one-off Gasoil expense for vehicle 1, which the listing for vehicle 1 must show next
        // to the recurring one.
        BaseDatos.ejecutar("INSERT INTO VehiculoGasto(idVehiculoGasto, idVehiculo, idVehiculoGastoConcepto, fecha, valor) VALUES (7, 1, 1, '2024-03-01 10:00:00', 50)");
        assertTrue(ctl.setVehiculoGastoFijo(fijo(0, 1, 2, 12, "600")).respuestaCorrecta());
        assertTrue(ctl.setVehiculoGastoFijo(fijo(0, 2, 2, 12, "400")).respuestaCorrecta());

        List<VehiculoGastoFijo> gastos = ctl.getVehiculoGastoFijo(1);
        // For vehicle 1 the listing gives the one-off Gasoil expense first and then the recurring
        // Poliza one. The one-off's date comes back as fechaInicio, and its toString shows only
        // the day.
        assertEquals(List.of("Combustible", "Seguro"), gastos.stream().map(g -> g.getIdVehiculoGastoConcepto().getIdVehiculoGastoGrupoConcepto().getNombre()).collect(Collectors.toList()));
        assertEquals("2024-03-01", gastos.get(0).getFechaInicio().toString());
        VehiculoGastoFijo seguro = gastos.get(1);
        assertEquals(12, seguro.getPeriodicidad());
        assertEquals("2024-12-31", seguro.getFechaFin().toString());
        assertEquals("1234ABC", seguro.getIdVehiculo().getMatricula());
        // Zero asks for every vehicle: one one-off expense plus the recurring ones of vehicles 1
        // and 2 makes 3.
        assertEquals(3, ctl.getVehiculoGastoFijo(0).size());

        // The same id updates amount and period.
        VehiculoGastoFijo cambio = fijo(seguro.getIdVehiculoGastoFijo(), 1, 2, 1, "50");
        assertTrue(ctl.setVehiculoGastoFijo(cambio).respuestaCorrecta());
        // After the update, index 1 is still the recurring expense, now with period 1 instead of
        // 12 and amount 50 instead of 600.
        VehiculoGastoFijo leido = ctl.getVehiculoGastoFijo(1).get(1);
        assertEquals(1, leido.getPeriodicidad());
        assertEquals(0, new BigDecimal("50").compareTo(leido.getValor()));

        // Deleting needs vehicle and concept to match as well.
        assertTrue(ctl.deleteVehiculoGastoFijo(fijo(seguro.getIdVehiculoGastoFijo(), 2, 2, 0, "0")).respuestaCorrecta());
        assertEquals(2, ctl.getVehiculoGastoFijo(1).size());
        // With the matching vehicle the recurring row goes, leaving only the one-off expense.
        assertTrue(ctl.deleteVehiculoGastoFijo(cambio).respuestaCorrecta());
        assertEquals(1, ctl.getVehiculoGastoFijo(1).size());
    }

    @Test
    void gastoFijoIncompletoEsError() {
        assertFalse(ctl.setVehiculoGastoFijo(null).respuestaCorrecta());
        VehiculoGastoFijo sinFecha = fijo(0, 1, 1, 1, "1");
        // Every other field is filled, so the refusal comes from the missing end date alone.
        sinFecha.setFechaFin(null);
        assertFalse(ctl.setVehiculoGastoFijo(sinFecha).respuestaCorrecta());
        // The list is empty because this test inserts no one-off expense and both writes were
        // refused.
        assertTrue(ctl.getVehiculoGastoFijo(0).isEmpty());
    }
}
