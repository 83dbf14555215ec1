/*
 * Checks the imported customer orders. Every test starts from the same set of rows: four order
 * headers, three lines and four shipped-quantity rows. The tests read them through the list,
 * lines, lines-by-shipment and payment-form queries, and check the joins to centre and warehouse
 * names, the state text worked out from importado, and the filters on state, dates and sort order.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ImpPedidoCliente;
import es.landezo.ittws.controllers.entities.ImpPedidoClienteLin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class ImpPedidoClienteControllerTest {

    private final ImpPedidoClienteController ctl = new ImpPedidoClienteController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Madrid')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 2, 'General')",
                "INSERT INTO ImpPedidoCliente(idImpPedidoCliente, serie, numero, fecha, cliente, idCentro, idAlmacen, importado, idPedidoSalida, pedidoERP, FormaDePago, ErroresImportacion) VALUES"
                        + " (1, 'B', 2, '2024-03-02 10:00:00', 'C1', 1, 2, 1, 10, 'ERP-1', 'Tarjeta', ''),"
                        + " (2, 'A', 9, '2024-03-01 18:00:00', 'C2', 1, 2, 2, 0, '', 'Contado', 'Sin articulo'),"
                        + " (3, 'A', 9, '2024-03-01 18:00:00', 'C2', 1, 2, 2, 0, '', ' ', ''),"
                        + " (4, 'C', 1, '2024-04-01 10:00:00', 'C3', 1, 2, 0, 0, '', 'Tarjeta', '')",
                "INSERT INTO ImpPedidoClienteLin(idimpPedidoClienteLin, idimpPedidoCliente, linea, articulo, descripcion, unidad1, unidades, pvp) VALUES"
                        + " (20, 1, 2, 'ART-2', 'Dos', 3, 3, 1.5), (21, 1, 1, 'ART-1', 'Uno', 5, 5, 2.25), (22, 2, 1, 'ART-9', 'Nueve', 1, 1, 0)",
                "INSERT INTO ImpPedidoClienteLinServido(idimpPedidoClienteLin, idExpedicion, idArticulo, lote, sscc, unidades_enviadas) VALUES"
                        + " (21, 50, 'ART-1', 'L1', 'S1', 3), (21, 50, 'ART-1', 'L2', 'S1', 2), (20, 50, 'ART-2', '', 'S2', 1), (20, 51, 'ART-2', '', 'S3', 2)");
    }

    @Test
    void pedidosImportadosConSusLineasYEnvios() {
        // Both dates are null and the state is -1, and all three series come back.
        List<ImpPedidoCliente> l = ctl.getImpPedidosCliente(null, null, -1, 0);
        // Imports of the same series and number come back once.
        assertEquals(List.of("A", "B", "C"), l.stream().map(ImpPedidoCliente::getSerie).collect(Collectors.toList()));
        ImpPedidoCliente b = l.get(1);
        // Header 1 has importado 1 and reads as "Ya Importado". The centre and warehouse names
        // come from the Centro and CentroAlmacen rows.
        assertEquals("Ya Importado", b.getEstado());
        assertEquals("Madrid", b.getNombreCentro());
        assertEquals("General", b.getNombreAlmacen());
        assertEquals(10, b.getIdPedidoSalida());
        assertEquals("ERP-1", b.getPedidoERP());
        // The state text of the A row ends in a space, and the exact string is compared.
        assertEquals("Con Errores ", l.get(0).getEstado());

        List<ImpPedidoClienteLin> lineas = ctl.getImpPedidoClienteLineas(1);
        // The lines come back ordered by linea, not by id: ART-1 has linea 1 although its id, 21,
        // is higher.
        assertEquals(List.of("ART-1", "ART-2"), lineas.stream().map(ImpPedidoClienteLin::getArticulo).collect(Collectors.toList()));
        assertEquals(0, new BigDecimal("2.25").compareTo(lineas.get(0).getPvp()));
        assertEquals(1, lineas.get(0).getIdimpPedidoCliente().getIdImpPedidoCliente());

        List<ImpPedidoClienteLin> enviadas = ctl.getImpPedidoClienteLineasByExpedicion(50);
        assertEquals(2, enviadas.size());
        assertEquals("ART-1", enviadas.get(0).getArticulo());
        assertEquals(0, new BigDecimal("5").compareTo(enviadas.get(0).getUnidadesEnviadas()));
        assertEquals(0, BigDecimal.ONE.compareTo(enviadas.get(1).getUnidadesEnviadas()));

        // Each payment form appears once, so "Tarjeta" appears once although rows 1 and 4 both use
        // it. The blank value of row 3 is not in the list.
        assertEquals(List.of("Contado", "Tarjeta"), ctl.getImpPedidoClienteFormaPago().stream().map(ImpPedidoCliente::getFormaDePago).sorted().collect(Collectors.toList()));
    }

    @Test
    void filtrosDeEstadoYFechaYOrden() {
        // State 0 keeps only header 4, the one with importado 0.
        assertEquals(List.of("C"), series(ctl.getImpPedidosCliente(null, null, 0, 0)));
        // Both bounds include their whole day.
        java.util.Date dia = java.sql.Date.valueOf("2024-03-01");
        // The A orders were placed at 18:00 on that day, and they are still inside a range that
        // starts and ends on the same date.
        assertEquals(List.of("A"), series(ctl.getImpPedidosCliente(dia, dia, -1, 0)));
        // B, at 10:00 on the upper date, is included.
        assertEquals(List.of("A", "B"), series(ctl.getImpPedidosCliente(dia, java.sql.Date.valueOf("2024-03-02"), -1, 1)));
    }

    private static List<String> series(List<ImpPedidoCliente> l) {
        return l.stream().map(ImpPedidoCliente::getSerie).collect(Collectors.toList());
    }
}
