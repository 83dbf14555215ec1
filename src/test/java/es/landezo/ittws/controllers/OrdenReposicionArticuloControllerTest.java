/*
 * Checks the article lines of a replenishment order and the stock figure the controller puts in
 * unidad1 for each article. Every test starts from the same rows: order 1 with A1 and A2, orders 2
 * and 3 with A1, a queued job for order 3, and A1 stock in three locations across warehouses 1 and
 * 2. The second test adds ConfiguracionValores and lock rows to show which locations count.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.OrdenReposicionArticulo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class OrdenReposicionArticuloControllerTest {

    private final OrdenReposicionArticuloController ctl = new OrdenReposicionArticuloController(BaseDatos.conf());

    @BeforeEach
    void datos() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras)"
                        + " VALUES ('A1', 'Tornillo', 'R1', 'EAN1'), ('A2', 'Tuerca', '', 'EAN2')",
                "INSERT INTO OrdenReposicionArticulo(idOrdenReposicion, idArticulo, unidad1, colocado_unidad1, tipo)"
                        + " VALUES (1, 'A1', 10, 4, 1), (1, 'A2', 5, 5, 0), (2, 'A1', 8, 2, 0), (3, 'A1', 3, 0, 0)",
                "INSERT INTO Cola(idCola, idCentro, idAlmacen) VALUES (5, 1, 1)",
                "INSERT INTO ColaTrabajo(idCola, idTrabajo, idTipoTrabajo) VALUES (5, 3, 4)",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen) VALUES (1, 1), (1, 2)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, tipoHueco) VALUES"
                        + " (1, 1, 2, 3, 4, 5, 'A', '', 2), (1, 1, 2, 3, 4, 6, 'A', '', 1), (1, 2, 2, 3, 4, 5, 'A', '', 2)",
                "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, unidad1) VALUES"
                        + " (1, 1, 2, 3, 4, 5, 'A', '', 'A1', 100), (1, 1, 2, 3, 4, 6, 'A', '', 'A1', 20), (1, 2, 2, 3, 4, 5, 'A', '', 'A1', 50)");
    }

    /**
     * Calls getOrdenReposicionPalets for order 1 in centre 1, warehouse 1, with the given ids as
     * the selected orders, and returns A1's unidad1. orElseThrow fails the test if A1 is missing
     * from the result.
     */
    private double stockA1(boolean stockReservado, Integer... seleccion) {
        List<Integer> pedidos = new ArrayList<>(List.of(seleccion));
        return ctl.getOrdenReposicionPalets(1, 1, 1, false, stockReservado, pedidos).stream()
                .filter(o -> o.getArticulo().getIdArticulo().equals("A1")).findFirst().orElseThrow().getUnidad1().doubleValue();
    }

    @Test
    void articulosDeLaOrdenConPendienteYStockDisponible() {
        List<OrdenReposicionArticulo> l = ctl.getOrdenReposicionPalets(1, 1, 1, true, false, new ArrayList<>());
        assertEquals(2, l.size());
        OrdenReposicionArticulo a1 = l.get(0);
        assertEquals("A1", a1.getArticulo().getIdArticulo());
        assertEquals("Tornillo", a1.getArticulo().getDescripcion());
        assertEquals("EAN1", a1.getArticulo().getCodigoBarras());
        // With the fourth argument true, unidad1 comes back 0 and colocadoUnidad1 carries A1's
        // pending 10 - 4 = 6.
        assertEquals(0, BigDecimal.ZERO.compareTo(a1.getUnidad1()));
        assertEquals(0, new BigDecimal(6).compareTo(a1.getColocadoUnidad1()));

        // Storage stock of the warehouse less what the other selected orders still have to place,
        // or less what the queued collection jobs still have to place.
        assertEquals(94.0, stockA1(false, 1, 2));
        // 97 = 100 - 3: with the fifth argument true, order 3's pending 3 - 0 = 3 from the queued
        // job is taken off instead of order 2's 8 - 2 = 6, which gave 94 above.
        assertEquals(97.0, stockA1(true, 1, 2));
        // With only this order selected nothing is deducted.
        assertEquals(100.0, stockA1(false, 1));

        List<OrdenReposicionArticulo> articulos = ctl.getArticulosOrdenReposicion(1, 1);
        assertEquals("R1", articulos.get(0).getArticulo().getReferencia());
        // An empty referencia falls back to the article id, so A2 reports A2. With 0 as the first
        // argument the id replaces even A1's R1.
        assertEquals("A2", articulos.get(1).getArticulo().getReferencia());
        assertEquals(1, articulos.get(0).getTipo());
        // Here unidad1 is the ordered quantity of 10, not stock, and tipo is read back as stored.
        assertEquals(0, new BigDecimal(10).compareTo(articulos.get(0).getUnidad1()));
        assertEquals("A1", ctl.getArticulosOrdenReposicion(0, 1).get(0).getArticulo().getReferencia());
    }

    @Test
    void losAjustesCambianLosHuecosQueCuentan() {
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES"
                + " ('expedicion_picking', 1), ('expedicion_almacenes', 0), ('bloquear_huecos_con_incidencia', 0)");
        // With expedicion_picking at 1 the tipoHueco 1 location also counts: 100 + 20 - 6 = 114.
        assertEquals(114.0, stockA1(false, 1, 2));
        BaseDatos.ejecutar("UPDATE ConfiguracionValores SET valorNum = 1 WHERE clave = 'expedicion_almacenes'");
        // With expedicion_almacenes at 1, warehouse 2 of the same centre is added: 114 + 50 = 164.
        assertEquals(164.0, stockA1(false, 1, 2));
        BaseDatos.ejecutar("INSERT INTO HuecoArticuloBloqueo(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo)"
                + " VALUES (1, 1, 2, 3, 4, 5, 'A', '', 'A1')");
        // A lock row on its own changes nothing while bloquear_huecos_con_incidencia is 0.
        assertEquals(164.0, stockA1(false, 1, 2));
        BaseDatos.ejecutar("UPDATE ConfiguracionValores SET valorNum = 1 WHERE clave = 'bloquear_huecos_con_incidencia'");
        // Once that setting is 1, the locked level-5 location with 100 units drops out: 164 - 100
        // = 64.
        assertEquals(64.0, stockA1(false, 1, 2));
    }
}
