/*
 * Exercises PesoVariableController, which turns the kilos of a variable-weight article into boxes
 * and shares the boxes of the playa pallets among outbound orders.
 * calcularFactoresConversionYReparto takes the order ids as text and returns two lists: index 0
 * holds one summary per article, and index 1 holds the per-order entries with their kilos and
 * boxes. calcularFactoresConversionYReparto2 does the same from PedidoSalida objects, using the
 * article's fixed box. Lot rows in ArticuloLoteCentro and two ConfiguracionValores margins change
 * how kilos become boxes and how leftover fractions are counted.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom;
import es.landezo.ittwsEntidades.wsAlmacen.ArticuloLoteCentro;
import es.landezo.ittwscomun.entidades.TDatosUnidadesERP;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PesoVariableControllerTest {

    /**
     * JUnit builds a fresh instance for each test, so the controller is new each time, while
     * limpiar resets the data it reads.
     */
    private final PesoVariableController ctl = new PesoVariableController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        // The error margin of 10 and the counting margin of 30 set here are what the second test
        // raises to change the rounding.
        BaseDatos.limpiar();
        // Boxes of about 5 kg of a variable-weight article kept in kg; two pallets in the playa.
        BaseDatos.ejecutar("INSERT INTO Unidad(idUnidad, texto, referenciaERP, idTipoUnidad) VALUES (1, 'Caja', '1', 2), (2, 'Retractil', '2', 3), (3, 'Kg', '3', 1)",
                "INSERT INTO Articulo(idArticulo, descripcion, pesoVariable, idUnidad) VALUES ('A1', 'Queso', 1, 3)",
                "INSERT INTO ArticuloUnidad(idArticulo, idUnidad, conversion) VALUES ('A1', 1, 5)",
                "INSERT INTO Palet(sscc, idCentro, idAlmacen, idZona, idHueco, fecha_ubicacion) VALUES ('P1', 1, 1, 0, 'PP', now()), ('P2', 1, 1, 0, 'PP', now()), ('P3', 1, 1, 2, 'A', now())",
                "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1, fechaCaducidad) VALUES ('P1', 'A1', 'L1', 21, '2024-05-01'), ('P2', 'A1', 'L2', 12, '2024-06-01'), ('P3', 'A1', 'L3', 50, '2024-04-01')",
                "INSERT INTO PedidoSalida(idPedidoSalida, prioridad, fecha) VALUES (10, 1, '2024-03-01'), (11, 0, '2024-03-01'), (12, 0, '2024-03-02')",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES (10, 'A1', 12, 0), (11, 'A1', 9, 0), (12, 'A1', 5, 5)",
                "INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('ERP_conversion_unidades_especial_MargenError', 10),"
                        + " ('ERP_conversion_unidades_especial_MargenRecuento', 30)");
    }

    @Test
    void repartoDeCajasDeLaPlayaEntrePedidos() {
        // Per pallet: 21 kg are 4 boxes of 5.25 kg, 12 kg are 3 boxes of 4 kg (0.4 box left is over the 30 % margin).
        List<List<ArticuloCustom>> r = ctl.calcularFactoresConversionYReparto(1, 1, "(10, 11, 12)");
        // Pallet P3 lies outside the playa, so its 50 kg of lot L3 are left out of every total
        // below.
        ArticuloCustom a = r.get(0).get(0);
        assertEquals("Queso", a.getDescripcion());
        // Orders 10 and 11 leave 12 + 9 = 21 kg pending, and order 12 has already been served in
        // full.
        assertEquals(21, a.getTotalPendiente());
        // The 25 kg and 5 boxes are the sum of the two orders' shares checked below: 15.75 + 9.25
        // kg and 3 + 2 boxes.
        assertEquals(25, a.getTotalKilos());
        assertEquals(5, a.getTotalCajas());
        // Stock is the 21 + 12 kg of pallets P1 and P2.
        assertEquals(33, a.getTotalStock());
        assertEquals(7, a.getTotalStockCajas());
        // 21 pending kg at the article's 5 kg box give the 4 pending boxes asserted.
        assertEquals(4, a.getTotalPendienteCajas());
        // Order 12 has nothing pending, so it is not among the orders listed.
        assertEquals("10,11", a.getIdsPedidosSalida());
        // Order 10 has priority 1 and comes before order 11.
        assertEquals(List.of(10, 11), r.get(1).stream().map(ArticuloCustom::getIdPedidoSalida).toList());
        // Order 10 takes three 5.25 kg boxes of pallet P1 for its 12 kg.
        assertEquals(15.75, r.get(1).get(0).getKilos());
        assertEquals(3, r.get(1).get(0).getCajas());
        // Order 11 gets the last 5.25 kg box of P1 plus one 4 kg box of P2: 5.25 + 4 = 9.25.
        assertEquals(9.25, r.get(1).get(1).getKilos());

        // In memory, with the article's fixed 5 kg box: 33 kg are 6 boxes.
        List<List<ArticuloCustom>> r2 = ctl.calcularFactoresConversionYReparto2(1, 1, List.of(new PedidoSalida(10), new PedidoSalida(11), new PedidoSalida(12)));
        ArticuloCustom a2 = r2.get(0).get(0);
        assertEquals(25, a2.getTotalKilos());
        assertEquals(6, a2.getTotalStockCajas());
        assertEquals("10,11,12", a2.getIdsPedidosSalida());
        // With 5 kg boxes, order 10 gets 3 boxes (15 kg) and order 11 gets 2 (10 kg). Order 12
        // stays in the list with 0 kg.
        assertEquals(List.of(15.0, 10.0, 0.0), r2.get(1).stream().map(ArticuloCustom::getKilos).toList());

        // The box unit is Unidad 1 'Caja', the one whose ArticuloUnidad conversion for A1 is 5.
        TDatosUnidadesERP u = ctl.getDatosUnidadesERP("A1");
        assertEquals(1, u.getIdUnidadCaja());
        assertEquals("Caja", u.getNombreUnidadCaja());
        assertEquals(5, u.getConversionCaja());
        // An empty article id gives an object with box unit 0, not null.
        assertEquals(0, ctl.getDatosUnidadesERP("").getIdUnidadCaja());

        // Nine orders wanting a box each, but only the 7 boxes of the two pallets to share out;
        // A2 has no playa stock, so its boxes are counted at 1 kg a box.
        BaseDatos.ejecutar("INSERT INTO PedidoSalida(idPedidoSalida, prioridad, fecha) VALUES (13, 0, '2024-03-03'), (14, 0, '2024-03-03'),"
                        + " (15, 0, '2024-03-03'), (16, 0, '2024-03-03'), (17, 0, '2024-03-03'), (18, 0, '2024-03-03'), (19, 0, '2024-03-03'), (20, 0, '2024-03-04')",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES (13, 'A1', 5, 0), (14, 'A1', 5, 0),"
                        + " (15, 'A1', 5, 0), (16, 'A1', 5, 0), (17, 'A1', 5, 0), (18, 'A1', 5, 0), (19, 'A1', 5, 0), (20, 'A2', 10, 0)");
        // The pending A1 kilos (12 + 9 + 7 × 5 = 56) exceed the 33 kg of stock, so the whole stock
        // is handed out.
        List<ArticuloCustom> agotado = ctl.calcularFactoresConversionYReparto(1, 1, "(10, 11, 13, 14, 15, 16, 17, 18, 19, 20)").get(0);
        assertEquals(7, agotado.get(0).getTotalCajas());
        assertEquals(33, agotado.get(0).getTotalKilos());
        assertEquals("A2", agotado.get(1).getIdArticulo());
        assertEquals(10, agotado.get(1).getTotalPendienteCajas());
    }

    @Test
    void conversionDelLoteOLaDelArticuloYMargenes() {
        // Lot L9 in centre 1 is stored as 4 boxes and 22 kg.
        BaseDatos.ejecutar("INSERT INTO ArticuloLoteCentro(idArticulo, lote, idCentro, unidades1, unidades2, unidades3) VALUES ('A1', 'L9', 1, 4, 0, 22)");
        ArticuloLoteCentro lote = ctl.getArticuloLoteCentro(1, "A1", "L9", false);
        // 22 kg over 4 boxes give 5.5 kg a box.
        assertEquals(5.5, lote.getUnidades1());
        assertEquals(22, lote.getKilosLote());
        // A lot with no row gives null unless the last argument asks for the article's own
        // conversion, which is the 5 kg box.
        assertNull(ctl.getArticuloLoteCentro(1, "A1", "X", false));
        assertEquals(5, ctl.getArticuloLoteCentro(1, "A1", "X", true).getUnidades1());
        // Each centre reads its own row of the lot: 4 kg a box in centre 1, 6 kg in centre 2.
        BaseDatos.ejecutar("INSERT INTO ArticuloLoteCentro(idArticulo, lote, idCentro, unidades1, unidades2, unidades3) VALUES ('A1', 'L3', 1, 5, 0, 20), ('A1', 'L3', 2, 2, 0, 12)",
                "INSERT INTO Palet(sscc, idCentro, idAlmacen, idZona, idHueco, fecha_ubicacion) VALUES ('P4', 2, 1, 0, 'PP', now())",
                "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1, fechaCaducidad) VALUES ('P4', 'A1', 'L3', 12, '2024-04-01')");
        assertEquals(6, ctl.getArticuloLoteCentro(2, "A1", "L3", false).getUnidades1());
        // 12 kg of the centre 2 playa are 2 boxes, not 3.
        assertEquals(2, ctl.calcularFactoresConversionYReparto(2, 1, "10,11").get(0).get(0).getTotalStockCajas());

        // A 50 % counting margin drops the 0.4 box of the second pallet: 2 boxes of 6 kg.
        BaseDatos.ejecutar("UPDATE ConfiguracionValores SET valorNum = 50 WHERE clave = 'ERP_conversion_unidades_especial_MargenRecuento'");
        // Quoted ids are accepted too.
        assertEquals(6, ctl.calcularFactoresConversionYReparto(1, 1, "'10','11'").get(0).get(0).getTotalStockCajas());
        // Only full boxes once the error margin is above what is left: 10.5 and 5.25 kg.
        BaseDatos.ejecutar("UPDATE ConfiguracionValores SET valorNum = 99 WHERE clave = 'ERP_conversion_unidades_especial_MargenError'");
        // Order 10 gets two 5.25 kg boxes for its 12 kg and order 11 one box for its 9 kg.
        assertEquals(List.of(10.5, 5.25), ctl.calcularFactoresConversionYReparto(1, 1, "10,11").get(1).stream().map(ArticuloCustom::getKilos).toList());

        // Text that is not a plain list of ids gives null.
        assertNull(ctl.calcularFactoresConversionYReparto(1, 1, "10) OR (1=1"));
        // An empty list of orders gives null, not empty lists.
        assertNull(ctl.calcularFactoresConversionYReparto2(1, 1, List.of()));
    }
}
