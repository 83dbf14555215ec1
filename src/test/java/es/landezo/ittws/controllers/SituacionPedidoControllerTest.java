/*
 * Tests the order situation controller, which spreads picking stock over pending output orders by
 * priority and summarises the result per order, line, article and group. A first call with the
 * filters builds the working data. Every read after it takes no filters of its own, so it reflects
 * the last such call. The seed has three orders, two articles, and stock in one picking hueco and
 * one storage hueco.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.SepararPedidoSalidaPK;
import es.landezo.ittws.controllers.entities.custom.Articulo;
import es.landezo.ittws.controllers.entities.custom.SepararPedidoSalida;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class SituacionPedidoControllerTest {

    private final SituacionPedidoController ctl = new SituacionPedidoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Orders 10, 11 and 12 have priorities 1, 2 and 3. Orders 10 and 11 belong to tercero 40
        // and are in separation 1; order 12 belongs to tercero 41, who asks for 30 days of shelf
        // life. Order 10's ART-2 line has 3 units, with 1 already served.
        BaseDatos.ejecutar("INSERT INTO SepararPedidoSalida(idCentro, idSepararPedidoSalida, descripcion) VALUES (1, 1, 'Tiendas')",
                "INSERT INTO Tercero(idTercero, razon_social, diasMinimoCaducidadEnvio) VALUES (40, 'Tiendas SA', 0), (41, 'Exigente SL', 30)",
                "INSERT INTO Articulo(idArticulo, referencia, descripcion, pesoBruto, pesoNeto, volumen, controlCaducidad) VALUES ('ART-1', 'R1', 'Tornillo', 1000, 900, 1, 1), ('ART-2', 'R2', 'Tuerca', 500, 400, 2, 0)",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, fecha, idCentro, idAlmacen, idTercero, estado, prioridad, idSeparacion) VALUES"
                        + " (10, 'A', 1, '2024-03-01', 1, 1, 40, 0, 1, 1), (11, 'A', 2, '2024-03-02', 1, 1, 40, 0, 2, 1), (12, 'A', 3, '2024-03-03', 1, 1, 41, 0, 3, 0)",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES"
                        + " (10, 'ART-1', 6, 0), (10, 'ART-2', 3, 1), (11, 'ART-1', 5, 0), (12, 'ART-1', 1, 0)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, nombreCentro, nombreAlmacen, tipoHueco) VALUES"
                        + " (1, 1, 1, 1, 1, 1, 'A', '', 0, '', '', 1), (1, 1, 1, 1, 1, 2, 'A', '', 0, '', '', 2)",
                // ART-1: 8 units in picking expiring in 10 days, 4 more in storage.
                "INSERT INTO ArticuloHueco(idArticulo, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, unidad1, lote, fechaCaducidad) VALUES"
                        + " ('ART-1', 1, 1, 1, 1, 1, 1, 'A', '', 8, 'L1', date_add(curdate(), interval 10 day)), ('ART-1', 1, 1, 1, 1, 1, 2, 'A', '', 4, 'L2', NULL),"
                        + " ('ART-2', 1, 1, 1, 1, 1, 1, 'A', '', 2, '', NULL)");
    }

    @Test
    void elStockDePickingSeRepartePorPrioridadYSeResume() {
        // Must run before the reads below; only centre 1 and almacen 1 are given, and every other
        // filter is empty.
        ctl.createTablasTemporales(null, 1, 1, null, null, null, null, null, 0, null, null, null, false);

        // Order 10 gets all it needs; order 11 gets the 2 units of ART-1 left; order 12's customer
        // wants 30 days of shelf life, so the lot expiring in 10 days is not given to it.
        List<PedidoSalidaLinea> pedidos = ctl.getPedidosSituacionPedido();
        assertEquals(List.of(10, 11, 12), pedidos.stream().map(p -> p.getPedidoSalida().getIdPedidoSalida()).toList());
        assertEquals("A 1", pedidos.get(0).getPedidoSalida().getSerie());
        assertEquals("Tiendas", pedidos.get(0).getObservaciones());
        // Order 10 takes 6 of ART-1's 8 picking units and the 2 ART-2 units it still needs (3 -
        // 1), so no line falls short and unidad3 is 0. Order 11 needs 5 with only 2 left, and
        // order 12's line gets nothing, so each of those has 1.
        assertEquals(0, pedidos.get(0).getUnidad3().intValue());
        assertEquals(1, pedidos.get(1).getUnidad3().intValue());
        assertEquals(1, pedidos.get(2).getUnidad3().intValue());
        assertEquals(List.of(3.0, 4.0, 2.0, 1.0), ctl.getPedidosSituacionPedidoDetalle().subList(0, 4));

        List<PedidoSalidaLinea> lineas = ctl.getLineasSituacionPedidos(1, 1);
        assertEquals(4, lineas.size());
        PedidoSalidaLinea l11 = lineas.stream().filter(l -> l.getPedidoSalida().getIdPedidoSalida() == 11).findFirst().orElseThrow();
        assertEquals(2, l11.getServUnidad1().intValue());
        // On order 11's line, 2 units are assigned and 5 - 2 = 3 are missing; unidad1 comes back
        // as 12, not the line's 5 units.
        assertEquals(3, l11.getUnidad3().intValue());
        assertEquals(12, l11.getUnidad1().intValue());
        assertEquals(List.of(4.0, 2.0, 2.0, 50.0), ctl.getLineasSituacionPedidosDetalle(1, 1).subList(0, 4));

        List<Articulo> articulos = ctl.getArticulosSituacionPedido(1, 1);
        assertEquals(2, articulos.size());
        // ART-1 comes first: need 6 + 5 + 1 = 12, picking stock 8, shortfall 12 - 8 = 4 and total
        // stock 8 + 4 = 12.
        Articulo a1 = articulos.get(0);
        assertEquals(12, a1.getNecesidad());
        assertEquals(8, a1.getStockPicking());
        assertEquals(4, a1.getFaltasPicking());
        assertEquals(12, a1.getStock());
        assertEquals(List.of(2.0, 1.0, 1.0, 50.0), ctl.getArticulosSituacionPedidoDetalle(1, 1).subList(0, 4));

        SepararPedidoSalida sps = new SepararPedidoSalida();
        sps.setSepararPedidoSalidaPK(new SepararPedidoSalidaPK(1, 1));
        // The method fills the object passed in rather than returning one, so only its key needs
        // setting first.
        ctl.getCantidadesAgrupacion(sps, 1, 1);
        // Group 1 holds orders 10 and 11, and only order 10 is fully covered. Of their three
        // lines, order 10's two are covered.
        assertEquals(2, sps.getPedidos());
        assertEquals(1, sps.getPedidosStock());
        assertEquals(3, sps.getLineas());
        assertEquals(2, sps.getLineasStock());
        assertEquals(2, sps.getArticulos());
    }

    @Test
    void filtrosYRepartoSinCaducidad() {
        // Of tercero 40's two orders, only 11, dated 2024-03-02, passes these filters.
        ctl.createTablasTemporales(null, 1, 1, "(1)", null, "(40)", null, null, 1, java.sql.Date.valueOf("2024-03-02"), null, null, true);
        assertEquals(List.of(11), ctl.getPedidosSituacionPedido().stream().map(p -> p.getPedidoSalida().getIdPedidoSalida()).toList());
        // With order 10 out, order 11 gets all 5 units it needs from the 8 in picking.
        assertEquals(5, ctl.getLineasSituacionPedidos(1, 1).get(0).getServUnidad1().intValue());

        // Without expiry, the customer asking for 30 days still gets the lot.
        ctl.createTablasTemporales(null, 1, 1, null, null, "(41)", null, null, 0, null, null, null, true);
        // The second call replaces the first one's results, so the only line left is order 12's,
        // which gets its 1 unit.
        assertEquals(1, ctl.getLineasSituacionPedidos(1, 1).get(0).getServUnidad1().intValue());
    }
}
