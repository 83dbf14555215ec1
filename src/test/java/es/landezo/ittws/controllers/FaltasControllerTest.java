/*
 * Checks the picking-shortage controller on four orders of depositor 40. Each order line has
 * ordered units (unidad1) and served units (serv_unidad1), and the two ART-1 locations hold 3 and
 * 2 units, the first of them reserved. getFaltasPickingPedidosArticulos takes 23 positional
 * arguments and returns two lists: the orders with pending units, then one entry per short article
 * with its totals. getPedidosFaltasPickingArticulo summarises the orders named in a
 * comma-separated id string.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FaltasControllerTest {

    private final FaltasController ctl = new FaltasController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Order 13 differs by estado 1, and order 12 has its one unit already served; these are
        // the two orders the first query leaves out.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social, nombre_comercial) VALUES (40, 'Tiendas SA', 'Tiendas')",
                "INSERT INTO Articulo(idArticulo, referencia, descripcion, codigo_barras, pesoBruto, pesoNeto, volumen) VALUES"
                        + " ('ART-1', 'R1', 'Tornillo', '111', 2, 1, 3), ('ART-2', 'R2', 'Tuerca', '222', 1, 1, 1)",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, fecha, idCentro, idAlmacen, idTercero, estado, prioridad, envio_poblacion) VALUES"
                        + " (10, 'A', 1, '2024-03-01', 1, 1, 40, 0, 1, 'Lugo'), (11, 'A', 2, '2024-03-02', 1, 1, 40, 0, 2, 'Vigo'),"
                        + " (12, 'A', 3, '2024-03-02', 1, 1, 40, 0, 2, 'Vigo'), (13, 'A', 4, '2024-03-02', 1, 1, 40, 1, 2, 'Vigo')",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES"
                        + " (10, 'ART-1', 10, 2), (10, 'ART-2', 5, 5), (11, 'ART-1', 4, 0), (12, 'ART-2', 1, 1), (13, 'ART-1', 9, 0)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, nombreCentro, nombreAlmacen, tipoHueco) VALUES"
                        + " (1, 1, 1, 2, 3, 4, 'A', '', 0, '', '', 1), (1, 1, 1, 2, 3, 5, 'A', '', 0, '', '', 2)",
                "INSERT INTO ArticuloHueco(idArticulo, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, unidad1) VALUES"
                        + " ('ART-1', 1, 1, 1, 2, 3, 4, 'A', '', 3), ('ART-1', 1, 1, 1, 2, 3, 5, 'A', '', 2)",
                "INSERT INTO HuecoArticuloReservado(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo) VALUES (1, 1, 1, 2, 3, 4, 'A', '', 'ART-1')");
    }

    @Test
    void pedidosConFaltasYArticulosQueLesFaltan() {
        // With this setting at 0, the name read through getRazonSocial below is the seeded
        // nombre_comercial 'Tiendas'.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('tercero_preferencia_nombre', 0)");
        // Only centre 1, warehouse 1 and the fourth flag are set; the remaining nulls and zeros
        // leave the other filters off.
        List<List<PedidoSalidaLinea>> l = ctl.getFaltasPickingPedidosArticulos(1, 1, null, true, null, null, null, null,
                null, null, null, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, null);
        assertEquals(2, l.size());
        // Open orders with something pending, by priority.
        List<PedidoSalidaLinea> pedidos = l.get(0);
        assertEquals(List.of(10, 11), pedidos.stream().map(p -> p.getPedidoSalida().getIdPedidoSalida()).toList());
        PedidoSalidaLinea p10 = pedidos.get(0);
        // The series and the number come back joined, as 'A 1'.
        assertEquals("A 1", p10.getPedidoSalida().getSerie());
        assertEquals("Tiendas", p10.getPedidoSalida().getIdTercero().getRazonSocial());
        // Order 10 needs 10 − 2 = 8 of ART-1 and 5 − 5 = 0 of ART-2. Its gross weight is 8 × 2
        // (the pesoBruto of ART-1), which gives 16.
        assertEquals(8, p10.getNecesario());
        assertEquals(0, new BigDecimal(16).compareTo(p10.getPesoBruto()));
        // Order 12 stays out with its 10 units and 2 boxes all served.
        BaseDatos.ejecutar("UPDATE PedidoSalidaLinea SET unidad1 = 10, serv_unidad1 = 10, unidad2 = 2, serv_unidad2 = 2 WHERE idPedidoSalida = 12");
        assertEquals(List.of(10, 11), ctl.getFaltasPickingPedidosArticulos(1, 1, null, true, null, null, null, null,
                null, null, null, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, null).get(0).stream().map(p -> p.getPedidoSalida().getIdPedidoSalida()).toList());

        // ART-1 needs 12 units: 3 in picking, 5 in all; ART-2 needs nothing.
        List<PedidoSalidaLinea> articulos = l.get(1);
        assertEquals(1, articulos.size());
        PedidoSalidaLinea a = articulos.get(0);
        assertEquals("ART-1", a.getArticulo().getIdArticulo());
        assertEquals("Tornillo", a.getArticulo().getDescripcion());
        // The 12 units are 8 for order 10 plus 4 for order 11.
        assertEquals(12, a.getNecesario());
        // The shortage is 12 − 3 = 9, where 3 is the stock in the reserved location at level 4.
        assertEquals(9, a.getFalta());
        // The stock shortage is 12 − (3 + 2) = 7, using both locations.
        assertEquals(7, a.getFaltasStock());
        // The ids of the orders that need the article are joined with commas and no spaces.
        assertEquals("10,11", a.getListaPedidosId());
        assertEquals(1, a.getPedidoSalida().getIdCentro());
        // The label of its reserved location.
        assertEquals("0001/01/01/002/03/04A", a.getEtiqueta());

        // The ids go in as one string, spaces included. Order 13 is summarised here even though
        // the shortage query leaves it out.
        List<PedidoSalidaLinea> resumen = ctl.getPedidosFaltasPickingArticulo(1, 1, "10, 13");
        assertEquals(2, resumen.size());
        assertEquals(2, resumen.get(0).getPedidoSalida().getLineas());
        assertEquals(9, resumen.get(1).getNecesario());
    }

    @Test
    void filtrosDeTextoFechasYLineas() {
        // Warehouse -1, the date 2024-03-02, the text 'vig' and '(0)' are set. Only order 11
        // remains: order 10 is dated the 1st, 'vig' matches 'Vigo' in lower case, order 12 has
        // nothing pending and order 13 has estado 1.
        List<List<PedidoSalidaLinea>> l = ctl.getFaltasPickingPedidosArticulos(1, -1, null, true, java.sql.Date.valueOf("2024-03-02"), null, null, null,
                null, "vig", null, null, "(0)", null, 1, 1, 0, 0, 0, 0, 0, 0, null);
        assertEquals(List.of(11), l.get(0).stream().map(p -> p.getPedidoSalida().getIdPedidoSalida()).toList());
        // With only order 11 left, ART-1 needs its 4 units.
        assertEquals(4, l.get(1).get(0).getNecesario());
        assertTrue(ctl.getFaltasPickingPedidosArticulos(1, 1, null, true, null, null, null, null,
                null, "Orense", null, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, null).get(0).isEmpty());

        // Route R1 serves depositor 40, who owns every order, while R2 serves depositor 41, who
        // has none.
        BaseDatos.ejecutar("INSERT INTO Ruta(idRuta, identificacion, idTipoRuta) VALUES (1, 'R1', 0), (2, 'R2', 0)",
                "INSERT INTO RutaTercero(idRuta, idTercero, idTerceroCentro, dia) VALUES (1, 40, 0, 1), (2, 41, 0, 1)");
        // The route filter is a parenthesised, quoted list given as a string.
        assertEquals(2, ctl.getFaltasPickingPedidosArticulos(1, 1, "('R1')", true, null, null, null, null,
                null, null, null, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, null).get(0).size());
        assertTrue(ctl.getFaltasPickingPedidosArticulos(1, 1, "('R2')", true, null, null, null, null,
                null, null, null, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, null).get(0).isEmpty());
    }
}
