/*
 * Tests listing a centre's output order separations while excluding the ids given as
 * comma-separated text.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.SepararPedidoSalida;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class SepararPedidosSalidaControllerTest {

    private final SepararPedidosSalidaController ctl = new SepararPedidosSalidaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Centre 1 has separations 1, 2 and 3; centre 2's row must never show up.
        BaseDatos.ejecutar("INSERT INTO SepararPedidoSalida(idCentro, idSepararPedidoSalida, descripcion) VALUES (1, 1, 'Tiendas'), (1, 2, 'Web'), (1, 3, 'Regalos'), (2, 1, 'Otro')");
    }

    @Test
    void separacionesDelCentroMenosLasExcluidas() {
        assertEquals(List.of(1, 2, 3), ids(ctl.getPedidosSalidasCentro(1, null)));
        // Excluding "1, 3" leaves only Web, so it is the first element.
        assertEquals("Web", ctl.getPedidosSalidasCentro(1, "1, 3").get(0).getDescripcion());
        assertEquals(List.of(2), ids(ctl.getPedidosSalidasCentro(1, "1, 3")));
        // The text "null" and an empty list exclude nothing.
        assertEquals(3, ctl.getPedidosSalidasCentro(1, "null").size());
        // An empty exclusion text also returns all three.
        assertEquals(3, ctl.getPedidosSalidasCentro(1, "").size());
    }

    /**
     * Sorting the ids keeps the checks independent of the order the controller returns.
     */
    private static List<Integer> ids(List<SepararPedidoSalida> l) {
        return l.stream().map(s -> s.getSepararPedidoSalidaPK().getIdSepararPedidoSalida()).sorted().collect(Collectors.toList());
    }
}
