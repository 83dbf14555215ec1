/*
 * Exercises the controller that lists and removes blocked-location records of outbound orders. The
 * records are read joined with their order, customer and customer centre. One test seeds two
 * blocks and checks their order, the label built from the location parts, the joined names and
 * deletion by order id.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoSalida;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PedidoSalidaBloqueoControllerTest {

    private final PedidoSalidaBloqueoController ctl = new PedidoSalidaBloqueoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void huecosBloqueadosSeListanPorAntiguedadYSeBorranPorPedido() {
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Tiendas SA')",
                "INSERT INTO TerceroCentro(idTerceroCentro, idTercero, nombre) VALUES (5, 40, 'Tienda Centro')",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, fecha, idTercero, idTerceroCentro) VALUES (10, 'A', 15, '2024-03-01', 40, 5), (11, 'B', 3, '2024-03-02', 40, NULL)",
                "INSERT INTO PedidoSalidaBloqueo VALUES (10, 1, 2, 3, 4, 5, 6, 'A', '', '2024-03-05 10:00:00')",
                "INSERT INTO PedidoSalidaBloqueo VALUES (11, 0, 0, 0, 0, 0, 0, '', '', '2024-03-04 10:00:00')");

        List<PedidoSalida> l = ctl.getPedidosSalidaBloqueoHuecos();
        assertEquals(2, l.size());
        // Order 11 comes first because its block is older, even though its id is higher.
        assertEquals(11, l.get(0).getIdPedidoSalida());
        // A block whose parts are all zero gives an empty label.
        assertEquals("", l.get(0).getEtiquetado());
        PedidoSalida p = l.get(1);
        // Serie and number are joined with a space, A and 15.
        assertEquals("A 15", p.getSerie());
        assertEquals("Tiendas SA", p.getIdTercero().getRazonSocial());
        assertEquals("Tienda Centro", p.getIdTerceroCentro().getNombre());
        // The label pads the numeric parts to widths 4, 2, 2, 3, 2 and 2 (1 becomes 0001, 4
        // becomes 004), separates them with slashes, and appends the letter part with no
        // separator.
        assertEquals("0001/02/03/004/05/06A", p.getEtiquetado());

        assertEquals(1, ctl.deletePedidosSalidaBloqueoHuecos(10).getId());
        // Deleting an order with no blocks still reports success.
        assertEquals(1, ctl.deletePedidosSalidaBloqueoHuecos(99).getId());
        assertEquals(List.of(11), ctl.getPedidosSalidaBloqueoHuecos().stream().map(PedidoSalida::getIdPedidoSalida).toList());
    }
}
