/*
 * Checks AgenciaTransporteTarifaController, which stores tariffs and derives precioRappel from the
 * courier contract for the tariff's service. The seeded contracts give S24 a 10 percent discount
 * and S48 a fixed discount of 2, both current until 2099. The tests save tariffs and check the
 * computed price in memory and in the database. They read tariffs back with joined descriptions,
 * search by name, service pattern and weight, recompute prices in bulk, and cover the refusals and
 * the case of a contract that has expired.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporteTarifa;
import es.landezo.ittws.controllers.entities.MensajeriaServicio;
import es.landezo.ittws.controllers.entities.TipoContenedor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AgenciaTransporteTarifaControllerTest {

    private final AgenciaTransporteTarifaController ctl = new AgenciaTransporteTarifaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Each MensajeriaContrato row sets only one of the two discounts: a percentage for S24 and
        // an amount for S48.
        BaseDatos.ejecutar("INSERT INTO MensajeriaServicio(idMensajeriaServicio, descripcion) VALUES ('S24', 'Urgente'), ('S48', 'Normal')",
                "INSERT INTO TipoContenedor(idTipoContenedor, descripcion) VALUES (3, 'Caja')",
                "INSERT INTO AgenciaTransporteServicio(idAgenciaTransporteServicio, nombre) VALUES (1, 'Peninsula')",
                "INSERT INTO MensajeriaContrato(idMensajeriaServicio, fechaInicio, fechaFin, dtoPorcentajeRappel, dtoImporteRappel)"
                        + " VALUES ('S24', '2000-01-01', '2099-12-31', 10, NULL), ('S48', '2000-01-01', '2099-12-31', NULL, 2)");
    }

    /**
     * All tariffs share the 2024 dates, price type 1 and one additional kilo, so the tests vary
     * only the service, name, weights and price.
     */
    private static AgenciaTransporteTarifa tarifa(String servicio, String nombre, String pesoIni, String pesoFin, String precio) {
        AgenciaTransporteTarifa t = new AgenciaTransporteTarifa();
        t.setIdMensajeriaServicio(servicio == null ? null : new MensajeriaServicio(servicio));
        t.setNombre(nombre);
        t.setFechaIni(Date.valueOf("2024-01-01"));
        t.setFechaFin(Date.valueOf("2024-12-31"));
        t.setPesoIni(pesoIni == null ? null : new BigDecimal(pesoIni));
        t.setPesoFin(pesoFin == null ? null : new BigDecimal(pesoFin));
        t.setPrecio(new BigDecimal(precio));
        t.setTipoPrecio((short) 1);
        t.setKiloAdicional(BigDecimal.ONE);
        return t;
    }

    /**
     * compareTo ignores scale, so "9" equals 9.00 while assertEquals on BigDecimal would not.
     */
    private static void igual(String esperado, BigDecimal valor) {
        assertEquals(0, new BigDecimal(esperado).compareTo(valor), esperado + " <> " + valor);
    }

    private static List<String> nombres(List<AgenciaTransporteTarifa> l) {
        return l.stream().map(AgenciaTransporteTarifa::getNombre).toList();
    }

    @Test
    void tarifasSeGrabanLeenBuscanCambianYBorran() {
        AgenciaTransporteTarifa t1 = tarifa("S24", "Peso 0-5", "0.5", "5", "10");
        t1.setIdTipoContenedor(new TipoContenedor(3));
        t1.setIdAgenciaTransporteServicio(1);
        // Saving fills the generated id back into t1 and sets precioRappel: 10 less 10 percent is
        // 9.
        assertEquals(1, ctl.setAgenciaTransporteTarifa(t1).getId());
        assertNotNull(t1.getIdAgenciaTransporteTarifa());
        igual("9", t1.getPrecioRappel());
        AgenciaTransporteTarifa t2 = tarifa("S48", "Peso 5-10", "5", "10", "20");
        t2.setBultosIni(1);
        t2.setBultosFin(3);
        assertEquals(1, ctl.setAgenciaTransporteTarifa(t2).getId());
        // The amount discount gives 20 - 2 = 18.
        igual("18", t2.getPrecioRappel());
        assertEquals(1, ctl.setAgenciaTransporteTarifa(tarifa(null, "Libre", null, null, "7")).getId());

        AgenciaTransporteTarifa leida = ctl.getAgenciaTransporteTarifa(t1.getIdAgenciaTransporteTarifa());
        assertEquals("Peso 0-5", leida.getNombre());
        assertEquals("Urgente", leida.getIdMensajeriaServicio().getDescripcion());
        assertEquals("Caja", leida.getIdTipoContenedor().getDescripcion());
        assertEquals("Peninsula", leida.getNombreAgenciaTransporteServicio());
        assertEquals(Date.valueOf("2024-12-31"), leida.getFechaFin());
        igual("9", leida.getPrecioRappel());
        // bultosIni was never set, so it reads back as null.
        assertNull(leida.getBultosIni());
        assertEquals(3, ctl.getAgenciaTransporteTarifaByNombre("Peso 5-10").getBultosFin());
        // Without a rappel price the plain price stands in.
        igual("7", ctl.getAgenciaTransporteTarifaByNombre("Libre").getPrecioRappel());
        assertNull(ctl.getAgenciaTransporteTarifa(999));

        // The full list is ordered by name.
        assertEquals(List.of("Libre", "Peso 0-5", "Peso 5-10"), nombres(ctl.getAgenciasTransporteTarifa()));
        // "S%" is used as a pattern over the service id, so both services match and the
        // service-less tariff does not.
        assertEquals(List.of("Peso 0-5", "Peso 5-10"), nombres(ctl.getAgenciasTransporteTarifaByMensajeriaServicio("S%")));
        // Weight 3 lies only in the 0.5-5 tariff. By-weight results come back with a bracketed
        // range prefixed to the name, as the expected strings show.
        assertEquals(List.of("(1 - 5) Peso 0-5"), nombres(ctl.getAgenciasTransporteTarifaByPeso(3f, null)));
        assertEquals(List.of("(5 - 10) Peso 5-10"), nombres(ctl.getAgenciasTransporteTarifaByPeso(null, "S48")));
        // A weight and a service together must both match, and the S48 tariff does not cover 3.
        assertTrue(ctl.getAgenciasTransporteTarifaByPeso(3f, "S48").isEmpty());
        // Weight 0 and an empty service act as no filter, so all three tariffs return. Only the
        // service-less one has no prefix.
        assertEquals(List.of("Libre", "(1 - 5) Peso 0-5", "(5 - 10) Peso 5-10"), nombres(ctl.getAgenciasTransporteTarifaByPeso(0f, "")));

        // Saving again recomputes the rappel price from the contract.
        leida.setPrecio(new BigDecimal("20"));
        // The price is now 20, so the 10 percent discount gives 18.
        assertEquals(1, ctl.setAgenciaTransporteTarifa(leida).getId());
        igual("18", ctl.getAgenciaTransporteTarifa(t1.getIdAgenciaTransporteTarifa()).getPrecioRappel());
        // With false the 5 is taken as an amount: 20 - 5 = 15. With true the 50 is a percentage:
        // 20 less half is 10. Only S24 tariffs change, and t2 stays at 18.
        assertEquals(1, ctl.setAgenciaTransporteTarifaRappel("S24", new BigDecimal("5"), false).getId());
        igual("15", ctl.getAgenciaTransporteTarifa(t1.getIdAgenciaTransporteTarifa()).getPrecioRappel());
        assertEquals(1, ctl.setAgenciaTransporteTarifaRappel("S24", new BigDecimal("50"), true).getId());
        igual("10", ctl.getAgenciaTransporteTarifa(t1.getIdAgenciaTransporteTarifa()).getPrecioRappel());
        igual("18", ctl.getAgenciaTransporteTarifa(t2.getIdAgenciaTransporteTarifa()).getPrecioRappel());

        assertEquals(1, ctl.deleteAgenciaTransporteTarifa(t2).getId());
        assertNull(ctl.getAgenciaTransporteTarifa(t2.getIdAgenciaTransporteTarifa()));
    }

    @Test
    void datosObligatoriosYContratoVigente() throws Exception {
        assertEquals(0, ctl.setAgenciaTransporteTarifa(null).getId());
        AgenciaTransporteTarifa sinFecha = tarifa("S24", "X", "0", "1", "10");
        sinFecha.setFechaIni(null);
        assertEquals(0, ctl.setAgenciaTransporteTarifa(sinFecha).getId());
        // The bulk update needs both a service and a value.
        assertEquals(0, ctl.setAgenciaTransporteTarifaRappel(null, BigDecimal.ONE, true).getId());
        assertEquals(0, ctl.setAgenciaTransporteTarifaRappel("S24", null, true).getId());
        assertEquals(0, ctl.deleteAgenciaTransporteTarifa(null).getId());
        assertTrue(ctl.getAgenciasTransporteTarifa().isEmpty());

        // 100 less the 10 percent S24 discount is 90.
        igual("90", ctl.calcularPrecioRappel("S24", new BigDecimal("100")));
        BaseDatos.ejecutar("UPDATE MensajeriaContrato SET fechaFin = '2001-01-01' WHERE idMensajeriaServicio = 'S48'");
        // Once the S48 contract has ended, no contract applies today and the result is null.
        assertNull(ctl.calcularPrecioRappel("S48", new BigDecimal("100")));
        // A null price makes the calculation throw instead of returning null.
        assertThrows(Exception.class, () -> ctl.calcularPrecioRappel("S24", null));
    }
}
