/*
 * Checks AgenciaTransporteZonaTarifaController, which binds tariffs to zones per centre with an
 * order, notes and a withdrawn flag. It also builds courier recommendations for shipped orders.
 * The seeds give two centres, zone 1 for Madrid postcodes and tariffs T1 (service S1, price 5) and
 * T2 (service S2, price 3), both for weights 0 to 10. The first test covers writing, reading,
 * ordering, copying to another centre and deleting. The other two read the CSV report and the
 * per-shipment recommendation, which both pick services from the contracts seeded in each test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporteZonaTarifa;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AgenciaTransporteZonaTarifaControllerTest {

    private final AgenciaTransporteZonaTarifaController ctl = new AgenciaTransporteZonaTarifaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Centre 1002 has an empty postcode and gets bindings only through the copy.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre, cp) VALUES (1001, 'Tienda Sol', '28013'), (1002, 'Tienda Luna', '')",
                "INSERT INTO AgenciaTransporteZona(idAgenciaTransporteZona, nombre, idPais, cpIni, cpFin) VALUES (1, 'Madrid', 'ES', '28000', '28999')",
                "INSERT INTO MensajeriaServicio(idMensajeriaServicio, descripcion) VALUES ('S1', 'Lento'), ('S2', 'Barato')",
                "INSERT INTO AgenciaTransporteTarifa(idAgenciaTransporteTarifa, nombre, idMensajeriaServicio, fechaIni, fechaFin, pesoIni, pesoFin, precio)"
                        + " VALUES (1, 'T1', 'S1', '2000-01-01', '2099-12-31', 0, 10, 5), (2, 'T2', 'S2', '2000-01-01', '2099-12-31', 0, 10, 3)");
    }

    /**
     * Always uses zone 1, so the key varies only by centre and tariff.
     */
    private static AgenciaTransporteZonaTarifa zt(int centro, int tarifa, int orden, String observaciones) {
        AgenciaTransporteZonaTarifa z = new AgenciaTransporteZonaTarifa(centro, 1, tarifa);
        z.setOrden(orden);
        z.setObservaciones(observaciones);
        return z;
    }

    /**
     * Reduced to centre/tariff, because the zone is always 1.
     */
    private static List<String> claves(List<AgenciaTransporteZonaTarifa> l) {
        return l.stream().map(z -> z.getAgenciaTransporteZonaTarifaPK().getIdCentro() + "/"
                + z.getAgenciaTransporteZonaTarifaPK().getIdAgenciaTransporteTarifa()).toList();
    }

    @Test
    void tarifasDeZonaSeGrabanLeenCambianDuplicanYBorran() {
        assertEquals(1, ctl.setAgenciaTransporteZona(zt(1001, 2, 2, "segunda")).getId());
        assertEquals(1, ctl.setAgenciaTransporteZona(zt(1001, 1, 1, "primera")).getId());
        // Reusing the key (1001, zone 1, tariff 1) is refused with id 0, whatever the order and
        // notes.
        assertEquals(0, ctl.setAgenciaTransporteZona(zt(1001, 1, 3, "repetida")).getId());

        // Lookup uses only the key, so the order 0 and null notes passed here have no effect.
        AgenciaTransporteZonaTarifa leida = ctl.getAgenciaTransporteZonaTarifa(zt(1001, 1, 0, null));
        assertEquals("primera", leida.getObservaciones());
        assertEquals("Tienda Sol", leida.getCentro().getNombre());
        assertEquals("Madrid", leida.getAgenciaTransporteZona().getNombre());
        assertEquals("T1", leida.getAgenciaTransporteTarifa().getNombre());
        assertEquals("Lento", leida.getAgenciaTransporteTarifa().getIdMensajeriaServicio().getDescripcion());
        assertNull(ctl.getAgenciaTransporteZonaTarifa(zt(1002, 1, 0, null)));
        // With orders 1 and 2 saved for 1001 this returns 2, and 0 for a centre with no rows.
        assertEquals(2, ctl.getAgenciaTransporteZonaTarifaOrden(1001));
        assertEquals(0, ctl.getAgenciaTransporteZonaTarifaOrden(1002));

        assertEquals(List.of("1001/1", "1001/2"), claves(ctl.getAgenciasTransporteZonaTarifa()));
        leida.setOrden(5);
        leida.setBaja(true);
        // The update changes order and withdrawn flag on the row found by key.
        assertEquals(1, ctl.updateAgenciaTransporteZona(leida).getId());
        assertTrue(ctl.getAgenciaTransporteZonaTarifa(leida).isBaja());
        // Per centre, rows come sorted by order: T2 (order 2) now comes before T1 (order 5).
        assertEquals(List.of("1001/2", "1001/1"), claves(ctl.getAgenciasTransporteZonaTarifaByCenter("1001")));

        // Copying twice to another centre adds each row once.
        assertEquals(1, ctl.duplicarAgenciasEnOtroCentro(1001, 1002).getId());
        assertEquals(1, ctl.duplicarAgenciasEnOtroCentro(1001, 1002).getId());
        // The copies keep the source order, T2 before T1.
        assertEquals(List.of("1002/2", "1002/1"), claves(ctl.getAgenciasTransporteZonaTarifaByCenter("1002")));
        // Sorted here because this test does not fix the order across centres.
        assertEquals(List.of("1001/1", "1002/1"), claves(ctl.getAgenciasTransporteZonaTarifaByTarifa("1")).stream().sorted().toList());

        // Only 1001/1 goes. The copy in 1002 and 1001/2 stay.
        assertEquals(1, ctl.deleteAgenciaTransporteZona(leida).getId());
        assertEquals(List.of("1001/2"), claves(ctl.getAgenciasTransporteZonaTarifaByCenter("1001")));
        assertEquals(0, ctl.setAgenciaTransporteZona(null).getId());
        // An entity without a key cannot be updated, so the call returns 0.
        assertEquals(0, ctl.updateAgenciaTransporteZona(new AgenciaTransporteZonaTarifa()).getId());
        assertEquals(0, ctl.deleteAgenciaTransporteZona(null).getId());
    }

    @Test
    void informeDePedidosEnviadosRecomiendaUnServicioPorEnvio() throws Exception {
        ctl.setAgenciaTransporteZona(zt(1001, 1, 1, ""));
        ctl.setAgenciaTransporteZona(zt(1001, 2, 2, ""));
        // S1 needs at least one order a day and allows at most one, with no cash on delivery. S2
        // has no daily limits and allows cash on delivery at a cost of 1.5. All three orders were
        // shipped from centre 1001 by agency 7 on the same day. P2 carries a 50 cash-on-delivery
        // amount, and P3's postcode falls outside zone 1.
        BaseDatos.ejecutar("INSERT INTO MensajeriaContrato(idMensajeriaServicio, fechaInicio, fechaFin, minimoPedidosDiario, maximoPedidosDiario,"
                        + " permitirReembolso, conLimiteReembolso, costeReembolso) VALUES"
                        + " ('S1', '2000-01-01', '2099-12-31', 1, 1, 0, 0, 0), ('S2', '2000-01-01', '2099-12-31', 0, 0, 1, 0, 1.5)",
                "INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, recogidaTienda, mensajeria_servicio) VALUES (7, 'Rapido', 0, 'S1')",
                "INSERT INTO Articulo(idArticulo, pesoBruto) VALUES ('A', 1000)",
                "INSERT INTO PedidoSalida(idPedidoSalida, su_pedido, serie, numero, fecha, envio_codigo_postal, envio_idpais, envio_reembolso) VALUES"
                        + " (1, 'P1', 'A', 1, '2024-03-10 08:00', '28001', 'ES', 0), (2, 'P2', 'A', 2, '2024-03-10 09:00', '28002', 'ES', 50),"
                        + " (3, 'P3', 'A', 3, '2024-03-10 10:00', '99999', 'ES', 0)",
                "INSERT INTO ImpPedidoCliente(idPedidoSalida) VALUES (1), (2), (3)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, idAgenciaTransporte, idCentro, estado, tracking, fecha_cierre) VALUES"
                        + " (11, 1, 7, 1001, 1, 'T1', '2024-03-10 12:00'), (12, 2, 7, 1001, 1, 'T2', '2024-03-10 12:00'),"
                        + " (13, 3, 7, 1001, 1, 'T3', '2024-03-10 12:00')",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (11, 'A', '', '', '', 2), (12, 'A', '', '', '', 2)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc) VALUES (11, 'C1'), (12, 'C2'), (13, 'C3')",
                // Two zones (of different agencies) cover P3's postcode.
                "INSERT INTO AgenciaTransporteZona(idAgenciaTransporteZona, nombre, idPais, cpIni, cpFin) VALUES (2, 'Sur', 'ES', '99000', '99999'), (3, 'Sur2', 'ES', '99900', '99999')");

        // The report goes to prueba.csv in the working directory.
        Path csv = Path.of("prueba.csv");
        // The finally block deletes the report even when an assertion fails, so no file is left
        // for later runs.
        try {
            ctl.getPedidosEnviados(Date.valueOf("2024-03-10"), Date.valueOf("2024-03-10"));
            List<String> lineas = Files.readAllLines(csv);
            // One header line plus one line for each of the three shipped orders.
            assertEquals(4, lineas.size());
            assertTrue(lineas.get(0).startsWith("su_pedido;serie;numero;"));
            // Two candidates: the one owed its daily minimum goes first.
            assertTrue(lineas.get(1).startsWith("P1;A;1;"));
            assertTrue(lineas.get(1).contains(";Tienda Sol;28013;7,;Rapido;2.00"), lineas.get(1));
            // P1 gets service S1 with tariff T1's price 5, written with a comma as the decimal
            // sign.
            assertTrue(lineas.get(1).endsWith("S1;T1;5,0;"), lineas.get(1));
            // Cash on delivery leaves only the contract that allows it, with its cost added.
            assertTrue(lineas.get(2).endsWith("S2;T2;4,5;"), lineas.get(2));
            // Only zone 1 has tariffs bound in centre 1001, so P3's zones offer nothing and its
            // line carries the fallback text with empty fields.
            assertTrue(lineas.get(3).startsWith("P3;") && lineas.get(3).endsWith("SIN AGENCIA RECOMENDADA;;;"), lineas.get(3));
        } finally {
            Files.deleteIfExists(csv);
        }
    }

    @Test
    void unControladorNuevoRecomiendaSinElInformePrevio() throws Exception {
        // Only T1 is bound, and its contract has no daily limits and no cash on delivery.
        ctl.setAgenciaTransporteZona(zt(1001, 1, 1, ""));
        BaseDatos.ejecutar("INSERT INTO MensajeriaContrato(idMensajeriaServicio, fechaInicio, fechaFin, minimoPedidosDiario, maximoPedidosDiario,"
                + " permitirReembolso, conLimiteReembolso, costeReembolso) VALUES ('S1', '2000-01-01', '2099-12-31', 0, 0, 0, 0, 0)");
        // A temporary file stands for the writer target, so this test does not touch prueba.csv.
        Path csv = Files.createTempFile("recomendada", ".csv");
        try {
            // The try-with-resources closes the writer before the file is read, so everything
            // written is on disk.
            try (FileWriter w = new FileWriter(csv.toFile())) {
                // A fresh controller shows the recommendation does not need state left by an
                // earlier report run. It writes the chosen service, tariff and price for the
                // centre and postcode given.
                new AgenciaTransporteZonaTarifaController(BaseDatos.conf())
                        .getAgenciasTransporteRecomendadas("1001", "28013", "ES", "2", "1", 0, Date.valueOf("2024-03-10"), w);
            }
            assertEquals("S1;T1;5,0;", Files.readString(csv));
        } finally {
            Files.deleteIfExists(csv);
        }
    }
}
