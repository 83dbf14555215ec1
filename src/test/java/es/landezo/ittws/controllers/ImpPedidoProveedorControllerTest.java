/*
 * Checks the imported supplier orders. Every test starts from the same three headers, of which one
 * is linked to an incoming order, and from two lines. The tests check the list with centre and
 * warehouse names and the state text worked out from importado, the lines of one header, and the
 * state, date and sort-order filters.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ImpPedidoProveedor;
import es.landezo.ittws.controllers.entities.ImpPedidoProveedorLin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ImpPedidoProveedorControllerTest {

    private final ImpPedidoProveedorController ctl = new ImpPedidoProveedorController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Headers 1, 2 and 3 have importado 1, 2 and 0. Only header 1 is linked to incoming order
        // 9, and both lines belong to it.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (2, 'Madrid')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (2, 1, 'General')",
                "INSERT INTO PedidoEntrada(idPedidoEntrada, serie, numero) VALUES (9, 'PE', 77)",
                "INSERT INTO ImpPedidoProveedor(idImpPedidoProveedor, serie, numero, fecha, proveedor, idCentro, idAlmacen, importado, ErroresImportacion, idPedidoEntrada, pedidoERP) VALUES "
                        + "(1, 'B', 20, '2024-03-05 10:00:00', 'P1', 2, 1, 1, '', 9, 'ERP-1'),"
                        + "(2, 'A', 10, '2024-03-06 09:00:00', 'P2', 2, 1, 2, 'Articulo X no existe', 0, ''),"
                        + "(3, 'C', 30, '2024-04-01 09:00:00', 'P3', 2, 1, 0, '', 0, '')",
                "INSERT INTO ImpPedidoProveedorLin(idimpPedidoProveedorLin, idimpPedidoProveedor, linea, articulo, unidades, unidades_recibidas, prioritario) VALUES "
                        + "(11, 1, 2, 'ART2', 5, 0, 1), (10, 1, 1, 'ART1', 12.5, 3, 0)");
    }

    @Test
    void pedidosImportadosSeListanConCentroEstadoYLineas() {
        // Sort order 1 puts series A first.
        List<ImpPedidoProveedor> l = ctl.getImpPedidosProveedor(null, null, -1, 1);
        assertEquals(3, l.size());
        assertEquals("A", l.get(0).getSerie());
        // Unlike the customer orders' state, this text has no trailing space.
        assertEquals("Con Errores", l.get(0).getEstado());
        assertEquals("Articulo X no existe", l.get(0).getErroresImportacion());
        ImpPedidoProveedor p = l.get(1);
        assertEquals(20, p.getNumero());
        assertEquals("Madrid", p.getNombreCentro());
        assertEquals("General", p.getNombreAlmacen());
        assertEquals("Ya Importado", p.getEstado());
        assertEquals(9, p.getIdPedidoEntrada());
        assertEquals("ERP-1", p.getPedidoERP());

        List<ImpPedidoProveedorLin> lineas = ctl.getImpPedidosProveedorLines(1);
        assertEquals(2, lineas.size());
        assertEquals("ART1", lineas.get(0).getArticulo());
        assertEquals(0, new BigDecimal("12.5").compareTo(lineas.get(0).getUnidades()));
        // Only ART2 is marked as priority.
        assertEquals(1, lineas.get(1).getPrioritario());
        assertEquals(1, lineas.get(1).getIdimpPedidoProveedor().getIdImpPedidoProveedor());
    }

    @Test
    void filtrosDeEstadoYFechasYOrden() {
        // State 0 keeps only header 3, the one with importado 0.
        assertEquals(1, ctl.getImpPedidosProveedor(null, null, 0, 0).size());
        // Both bound days are included whole.
        List<ImpPedidoProveedor> marzo = ctl.getImpPedidosProveedor(new GregorianCalendar(2024, 2, 5).getTime(),
                new GregorianCalendar(2024, 2, 6).getTime(), -1, 0);
        assertEquals(2, marzo.size());
        // Sort order 0 puts B, dated 5 March, ahead of A, dated 6 March.
        assertEquals("B", marzo.get(0).getSerie());
        // Order 4 sorts by the linked incoming order: rows without one come first.
        assertEquals("B", ctl.getImpPedidosProveedor(null, null, -1, 4).get(2).getSerie());
    }
}
