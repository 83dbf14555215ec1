/*
 * Checks the sale orders and loads recorded for a replenishment order, each returned with its
 * PedidoSalida, TipoPedido, Tercero and TerceroCentro. Rows of other orders, and rows whose
 * PedidoSalida does not exist, are left out.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.OrdenReposicionPedidoCarga;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class OrdenReposicionPedidoCargaControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void pedidosYCargasDeLaOrden() {
        BaseDatos.ejecutar("INSERT INTO TipoPedido(idTipoPedido, Descripcion) VALUES (2, 'Traspaso')",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Cliente SA')",
                "INSERT INTO TerceroCentro(idTerceroCentro, idTercero, nombre) VALUES (8, 40, 'Tienda')",
                "INSERT INTO PedidoSalida(idPedidoSalida, idTercero, idTerceroCentro, idTipoPedido, serie, numero, su_pedido, fecha) VALUES"
                        + " (10, 40, 8, 2, 'A', 15, 'SP-1', '2024-03-01'), (11, 40, NULL, NULL, 'B', 0, '', NULL)",
                "INSERT INTO OrdenReposicionPedidoCarga(idOrdenReposicion, idPedidoSalida, idCarga) VALUES (1, 10, 4), (1, 11, 0), (1, 12, 5), (2, 10, 6)");
        List<OrdenReposicionPedidoCarga> l = new OrdenReposicionPedidoCargaController(BaseDatos.conf()).getPedidosOrdenRecogida(1);
        // The line whose order does not exist is left out.
        assertEquals(2, l.size());
        // Lines are picked out by idCarga because the test does not assert the list order.
        OrdenReposicionPedidoCarga p = l.stream().filter(x -> x.getIdCarga() == 4).findFirst().orElseThrow();
        // serie and numero are joined with a space into the serie field.
        assertEquals("A 15", p.getPedidoSalida().getSerie());
        assertEquals("SP-1", p.getPedidoSalida().getSuPedido());
        assertEquals("2024-03-01", p.getPedidoSalida().getFecha().toString());
        assertEquals("Traspaso", p.getTipoPedido().getDescripcion());
        assertEquals("Cliente SA", p.getTercero().getRazonSocial());
        assertEquals("Tienda", p.getTerceroCentro().getNombre());
        OrdenReposicionPedidoCarga sinNumero = l.stream().filter(x -> x.getIdCarga() == 0).findFirst().orElseThrow();
        // A numero of 0 blanks the whole serie field, so the B is dropped as well.
        assertEquals("", sinNumero.getPedidoSalida().getSerie());
        // A NULL idTerceroCentro still gives a TerceroCentro object, with its nombre null.
        assertNull(sinNumero.getTerceroCentro().getNombre());
    }
}
