/*
 * Checks AgenciaTransporteZonaController, whose zones are named country and postcode ranges. The
 * zona helper saves through the controller and asserts success, so every zone used has a generated
 * id. The first test covers reads, name lookup, listings by country or without one, update and
 * delete. The second seeds tariffs bound to zones in centre 1 and checks which zones count as
 * available for a centre and a weight range.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporteTarifa;
import es.landezo.ittws.controllers.entities.AgenciaTransporteZona;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AgenciaTransporteZonaControllerTest {

    private final AgenciaTransporteZonaController ctl = new AgenciaTransporteZonaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Saving fills the generated id into the same object, which later tests use to build SQL.
     */
    private AgenciaTransporteZona zona(String nombre, String pais, String cpIni, String cpFin) {
        AgenciaTransporteZona z = new AgenciaTransporteZona();
        z.setNombre(nombre);
        z.setIdPais(pais);
        z.setCpIni(cpIni);
        z.setCpFin(cpFin);
        assertEquals(1, ctl.setAgenciaTransporteZona(z).getId());
        return z;
    }

    private static List<String> nombres(List<AgenciaTransporteZona> l) {
        return l.stream().map(AgenciaTransporteZona::getNombre).toList();
    }

    @Test
    void zonasSeGrabanLeenListanCambianYBorran() {
        AgenciaTransporteZona madrid = zona("Madrid", "ES", "28000", "28999");
        zona("Barcelona", "ES", "08000", "08999");
        zona("Lisboa", "PT", "1000", "1999");
        // A zone with no country or postcodes, which only the null-country listing returns.
        zona("Resto", null, null, null);
        assertNotNull(madrid.getIdAgenciaTransporteZona());

        AgenciaTransporteZona leida = ctl.getAgenciaTransporteZona(madrid.getIdAgenciaTransporteZona());
        assertEquals("ES", leida.getIdPais());
        assertEquals("28999", leida.getCpFin());
        assertEquals("08000", ctl.getAgenciaTransporteZonaByNombre("Barcelona").getCpIni());
        assertNull(ctl.getAgenciaTransporteZonaByNombre("Roma"));
        assertEquals(List.of("Barcelona", "Lisboa", "Madrid", "Resto"), nombres(ctl.getAgenciasTransporteZonas()));
        assertEquals(List.of("Resto"), nombres(ctl.getAgenciasTransporteZonasByNull()));
        assertEquals(List.of("Barcelona", "Madrid"), nombres(ctl.getAgenciasTransporteZonasByPais("ES")));

        leida.setNombre("Madrid capital");
        leida.setCpFin("28080");
        // The entity keeps its id, so saving it updates Madrid in place and the count stays 4.
        assertEquals(1, ctl.setAgenciaTransporteZona(leida).getId());
        assertEquals("28080", ctl.getAgenciaTransporteZonaByNombre("Madrid capital").getCpFin());
        assertEquals(4, ctl.getAgenciasTransporteZonas().size());

        assertEquals(1, ctl.deleteAgenciaTransporteZona(leida).getId());
        assertNull(ctl.getAgenciaTransporteZona(leida.getIdAgenciaTransporteZona()));
        assertEquals(0, ctl.setAgenciaTransporteZona(null).getId());
        // A zone without an id cannot be deleted, so the call returns 0.
        assertEquals(0, ctl.deleteAgenciaTransporteZona(new AgenciaTransporteZona()).getId());
    }

    @Test
    void zonasDisponiblesSonLasSinTarifaDelMismoPesoVigenteEnElCentro() {
        AgenciaTransporteZona madrid = zona("Madrid", "ES", "28000", "28999");
        AgenciaTransporteZona barcelona = zona("Barcelona", "ES", "08000", "08999");
        zona("Lisboa", "PT", "1000", "1999");
        // Tariff 1 runs until 2099 and tariff 2 ended in 2001, both for weights 0 to 5. In centre
        // 1 Madrid is bound to the current one and Barcelona to the expired one.
        BaseDatos.ejecutar("INSERT INTO AgenciaTransporteTarifa(idAgenciaTransporteTarifa, nombre, fechaIni, fechaFin, pesoIni, pesoFin)"
                        + " VALUES (1, 'Vigente', '2000-01-01', '2099-12-31', 0, 5), (2, 'Caducada', '2000-01-01', '2001-01-01', 0, 5)",
                "INSERT INTO AgenciaTransporteZonaTarifa(idCentro, idAgenciaTransporteZona, idAgenciaTransporteTarifa) VALUES"
                        + " (1, " + madrid.getIdAgenciaTransporteZona() + ", 1), (1, " + barcelona.getIdAgenciaTransporteZona() + ", 2)");
        AgenciaTransporteTarifa peso = new AgenciaTransporteTarifa();
        peso.setPesoIni(BigDecimal.ZERO);
        peso.setPesoFin(new BigDecimal(5));

        // For ES, centre 1 and weight 0-5, Madrid is excluded because it holds a current tariff
        // for that range. Barcelona stays because its tariff has expired, and Lisboa is excluded
        // by country.
        assertEquals(List.of("Barcelona"), nombres(ctl.getAgenciasTransporteZonasDisponibles("ES", 1, peso)));
        // Centre 2 has no bindings, so both Spanish zones are available.
        assertEquals(2, ctl.getAgenciasTransporteZonasDisponibles("ES", 2, peso).size());
        peso.setPesoFin(new BigDecimal(10));
        // With range 0-10, Madrid's 0-5 tariff no longer blocks it, so both zones are returned
        // again.
        assertEquals(2, ctl.getAgenciasTransporteZonasDisponibles("ES", 1, peso).size());
    }
}
