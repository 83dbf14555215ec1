/*
 * Checks the sales traceability of an article in TrazabilidadController. The detail query gives
 * one row per SSCC followed by a totals row, and the total query gives three figures.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Trazabilidad;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TrazabilidadControllerTest {

    private final TrazabilidadController ctl = new TrazabilidadController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        // Expedition 12 has estado 0, and its SSCC S4 does not appear below. Expeditions 10 and 11
        // are closed on 10 and 12 March.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social, nombre_comercial) VALUES (40, 'Cliente SA', 'Cli'), (41, 'Otro SL', '')",
                "INSERT INTO TerceroCentro(idTercero, idTerceroCentro, nombre) VALUES (40, 2, 'Tienda Norte')",
                "INSERT INTO PedidoSalida(idPedidoSalida, idTercero, idTerceroCentro) VALUES (1, 40, 2), (2, 41, NULL), (3, 41, NULL)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, idCentro, idAlmacen, estado, fecha_cierre) VALUES "
                        + "(10, 1, 1, 1, 1, '2024-03-10 12:00:00'), (11, 2, 1, 1, 1, '2024-03-12 12:00:00'), (12, 3, 1, 1, 0, '2024-03-12 12:00:00')",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES "
                        + "(10, 'A1', 'L1', 'S1', '', 3), (10, 'A1', 'L2', 'S1', '', 2), (10, 'A1', 'L1', 'S2', '', 4), "
                        + "(11, 'A1', 'L1', 'S3', '', 5), (12, 'A1', 'L1', 'S4', '', 9)");
    }

    @Test
    void ventasDeUnArticuloConFilaDeTotales() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        List<Trazabilidad> l = ctl.getTrazabilidadVentas("A1", "", f.parse("2024-03-01"), f.parse("2024-03-31"));
        // Rows are grouped by SSCC: S1 adds lots L1 and L2 of expedition 10, so 3 + 2 = 5 units.
        assertEquals(List.of("S1", "S2", "S3"), l.subList(0, 3).stream().map(Trazabilidad::getSscc).toList());
        // Order 1 has a customer centre, so the centre's name is shown. Customer 41 has an empty
        // commercial name and shows its razon_social.
        assertEquals(List.of("Tienda Norte", "Otro SL"), List.of(l.get(0).getNombre(), l.get(2).getNombre()));
        assertEquals(5, l.get(0).getUnidades().intValue());
        // The last element carries the totals: customers in idTercero, orders in idExpedicion.
        Trazabilidad total = l.get(3);
        assertEquals(List.of(2, 2, 14), List.of(total.getIdTercero(), total.getIdExpedicion(), total.getUnidades().intValue()));

        // The middle figure is units: 3 + 2 + 4 + 5 = 14 with no lot, and 3 + 4 + 5 = 12 for L1.
        assertEquals(List.of(2, 14, 2), ctl.getTrazabilidadVentasTotal("A1", null));
        assertEquals(List.of(2, 12, 2), ctl.getTrazabilidadVentasTotal("A1", "L1"));
        // Ending on 10 March keeps expedition 10, closed at noon that day, and drops 11. S1 gives
        // 3 and S2 gives 4, so the totals row holds 7.
        l = ctl.getTrazabilidadVentas("A1", "L1", f.parse("2024-03-01"), f.parse("2024-03-10"));
        assertEquals(List.of(3, 4, 7), l.stream().map(t -> t.getUnidades().intValue()).toList());
        assertTrue(ctl.getTrazabilidadVentas("A1", "L1", new Date(), new Date()).isEmpty());
        assertTrue(ctl.getTrazabilidadVentas("A2", null, f.parse("2024-03-01"), f.parse("2024-03-31")).isEmpty());
    }
}
