/*
 * Runs PedidoSalidaLineaController against a database that BaseDatos empties before each test and
 * reseeds with two articles, two customers and order 10 for customer 40. Each test seeds extra
 * rows with BaseDatos.ejecutar, calls the controller and checks what it reads back. The tests
 * cover writing, reading and deleting lines with their pallets, where an article's classification
 * comes from, the sales-block flags set when an order is copied, and the shortages worked out from
 * stock. The ok helper turns each Respuesta into a pass or a fail.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.PedidoSalidaLineaSSCCPK;
import es.landezo.ittws.controllers.entities.custom.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLineaSSCC;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PedidoSalidaLineaControllerTest {

    /**
     * JUnit creates a new test instance for each test, so only the database carries state from one
     * test to the next.
     */
    private final PedidoSalidaLineaController ctl = new PedidoSalidaLineaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // ART-1 is sellable and has pesoBruto 250, while ART-2 has bloqueoVentas 1 and an empty
        // referencia. Customer 40 has NoBloqueoVentas 0 and customer 41 has 1. Order 10 is in
        // centre 1, almacen 1.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, referencia, descripcion, codigo_barras, pesoBruto, volumen, bloqueoVentas) VALUES"
                        + " ('ART-1', 'R1', 'Tornillo', '111', 250, 1000, 0), ('ART-2', '', 'Tuerca', '222', 0, 0, 1)",
                "INSERT INTO Tercero(idTercero, razon_social, NoBloqueoVentas) VALUES (40, 'Tiendas SA', 0), (41, 'Libre SL', 1)",
                "INSERT INTO PedidoSalida(idPedidoSalida, idCentro, idAlmacen, idTercero) VALUES (10, 1, 1, 40)");
    }

    /**
     * Builds a prioritario line for order 10. Passing a null unidad1 lets a test check the
     * quantity a line gets by default on insert.
     */
    private static PedidoSalidaLinea linea(String idArticulo, BigDecimal unidad1, String observaciones) {
        PedidoSalidaLinea l = new PedidoSalidaLinea();
        l.setPedidoSalida(new PedidoSalida(10));
        l.setArticulo(new Articulo(idArticulo));
        l.setUnidad1(unidad1);
        l.setObservaciones(observaciones);
        l.setPrioritario(true);
        return l;
    }

    @Test
    void lineasSeEscribenLeenConSusPaletsYSeBorran() {
        // Pallet S1 holds ART-1 in two lots of 3 and 4 units and sits in hueco 1/2/1/3/4/5/B. The
        // Detalle and Reserva rows give ART-1 a detail lot and an ERP reservation.
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, identificadorArticuloPredef) VALUES (1, 1)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, nombreCentro, nombreAlmacen) VALUES (1, 2, 1, 3, 4, 5, 'B', '', 0, '', '')",
                "INSERT INTO Palet(sscc, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, referenciaExterna) VALUES ('S1', 1, 2, 1, 3, 4, 5, 'B', '', 'EXT-9')",
                "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1) VALUES ('S1', 'ART-1', 'L1', 3), ('S1', 'ART-1', 'L2', 4)",
                "INSERT INTO PedidoSalidaLineaDetalle(idPedidoSalida, idArticulo, lote, unidad1, serv_unidad1, importado) VALUES (10, 'ART-1', 'L1', 6, 2, 1)",
                "INSERT INTO PedidoSalidaLineaReserva(idPedidoSalida, idArticulo, serie_pedido, numero_pedido, pedidoERP, unidades_reserva) VALUES (10, 'ART-1', 'PE', 7, 'ERP-7', 5)");

        assertTrue(ok(ctl.insertarPedidoSalidaLinea(linea("ART-1", new BigDecimal(8), "Fragil"), 3)));
        assertTrue(ok(ctl.insertarPedidoSalidaLinea(linea("ART-2", null, null), 3)));
        PedidoSalidaLineaSSCC sscc = new PedidoSalidaLineaSSCC();
        sscc.setPedidoSalidaLineaSSCCPK(new PedidoSalidaLineaSSCCPK(10, "ART-1", "S1"));
        // Links pallet S1 to the ART-1 line of order 10, so the read below returns it in that
        // line's pallet list.
        assertTrue(ok(ctl.insertarPedidoSalidaLineaSSCC(sscc)));

        List<PedidoSalidaLinea> l = ctl.getLineasPedidoSalida(10);
        assertEquals(2, l.size());
        PedidoSalidaLinea l1 = l.get(0);
        assertEquals("Tornillo", l1.getArticulo().getDescripcion());
        assertEquals(0, new BigDecimal(8).compareTo(l1.getUnidad1()));
        // Expected to stay zero even though the detail row holds serv_unidad1 2.
        assertEquals(0, BigDecimal.ZERO.compareTo(l1.getServUnidad1()));
        assertTrue(l1.getPrioritario());
        // Reads 1 because the line has observations. The ART-2 line was inserted with null
        // observations and reads 0.
        assertEquals(1, l1.getObs());
        assertEquals(0, new BigDecimal(2).compareTo(l1.getPesoTeorico()));
        // True because order 10 has a PedidoSalidaLineaDetalle row for ART-1. ART-2 has no such
        // row.
        assertTrue(l1.isDetalleLinea());
        assertNotNull(l1.getFechaCreacion());
        assertEquals(1, l1.getPedidoSalidaLineaSSCCList().size());
        PedidoSalidaLineaSSCC s = l1.getPedidoSalidaLineaSSCCList().get(0);
        // Adds both lot rows of pallet S1: 3 + 4 = 7.
        assertEquals(7, s.getUnidad1());
        // Hueco (1, 2, 1, 3, 4, 5, 'B') is shown with the centre padded to four digits, almacen,
        // zona, seccion and nivel padded to two, and calle padded to three, then the hueco letter.
        assertEquals("0001/02/01/003/04/05B", s.getUbicacion());
        assertEquals("EXT-9", s.getReferenciaExterna());
        // A line inserted without quantity gets 1.
        PedidoSalidaLinea l2 = l.get(1);
        assertEquals(0, BigDecimal.ONE.compareTo(l2.getUnidad1()));
        assertEquals(0, l2.getObs());
        assertFalse(l2.isDetalleLinea());

        assertEquals("L1", ctl.getPedidoSalidaLineaDetalle(10, "ART-1").get(0).getLote());
        assertEquals("ERP-7", ctl.getArticulosReservaPedidoSalidaLinea(10, "ART-1").get(0).getPedidoERP());

        // Deleting order 10's lines also removes its pallet links, as the last check shows.
        assertTrue(ok(ctl.deletePedidosSalidaLinea(10)));
        assertTrue(ctl.getLineasPedidoSalida(10).isEmpty());
        assertTrue(ctl.getPedidoSalidaLineaSSCC(10, "ART-1").isEmpty());
    }

    @Test
    void laClasificacionSaleDelRankingCuandoHayCentro() {
        // ART-1 gets classification 2 (Ferreteria) and, in centre 1, almacen 1, ranking A for
        // storage and B for sales.
        BaseDatos.ejecutar("INSERT INTO ArticuloClasificacion(idArticuloClasificacion, descripcion) VALUES (2, 'Ferreteria')",
                "UPDATE Articulo SET idArticuloClasificacion = 2 WHERE idArticulo = 'ART-1'",
                "INSERT INTO ArticuloRankingAlmacen(idArticulo, idCentro, idAlmacen, alm_clasificacion, vta_clasificacion) VALUES ('ART-1', 1, 1, 'A', 'B')",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1) VALUES (10, 'ART-1', 1)",
                "INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('articulo_ranking_ventas', 0)");
        // Without a centre and almacen, presentacion is the classification description.
        assertEquals("Ferreteria", ctl.getLineasPedidoSalida(10).get(0).getArticulo().getPresentacion());
        // With a centre and almacen, and articulo_ranking_ventas at 0, presentacion is
        // alm_clasificacion. Setting it to 1 switches it to vta_clasificacion.
        assertEquals("A", ctl.getLineasPedidoSalida(10, 1, 1).get(0).getArticulo().getPresentacion());
        BaseDatos.ejecutar("UPDATE ConfiguracionValores SET valorNum = 1 WHERE clave = 'articulo_ranking_ventas'");
        assertEquals("B", ctl.getLineasPedidoSalida(10, 1, 1).get(0).getArticulo().getPresentacion());
    }

    @Test
    void alCopiarSeMarcanLasLineasBloqueadasParaVender() {
        BaseDatos.ejecutar("INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES (10, 'ART-1', 4, 4), (10, 'ART-2', 2, 0)");
        // Copies order 10 for customer 40, whose NoBloqueoVentas is 0.
        List<PedidoSalidaLinea> l = ctl.getLineasPedidoSalidaCopiar(10, 1, 1, 40L);
        // ART-1 has bloqueoVentas 0, so it is not flagged. Its served quantity, stored as 4, comes
        // back as zero.
        assertEquals(0, l.get(0).getBloqueoVenta());
        assertEquals(0, BigDecimal.ZERO.compareTo(l.get(0).getServUnidad1()));
        // ART-2 is flagged because of its own bloqueoVentas 1.
        assertEquals(1, l.get(1).getBloqueoVenta());
        // A customer without sales blocks gets the article, but not one blocked for it alone.
        assertEquals(0, ctl.getLineasPedidoSalidaCopiar(10, 1, 1, 41L).get(1).getBloqueoVenta());
        // A block row for customer 41 and ART-1 flags ART-1 even for this customer.
        BaseDatos.ejecutar("INSERT INTO ArticuloBloqueoVentaTercero(idCentro, idTercero, idArticulo) VALUES (1, 41, 'ART-1')");
        assertEquals(1, ctl.getLineasPedidoSalidaCopiar(10, 1, 1, 41L).get(0).getBloqueoVenta());
    }

    @Test
    void faltasDelPedidoSegunElStockDeExpedicion() {
        // Pending quantities are 10 − 0 = 10 for ART-1 and 5 − 2 = 3 for ART-2. ART-1 has 4 units
        // in a tipoHueco 1 slot and 3 in a tipoHueco 2 slot. All 9 units of ART-2 are in tipoHueco
        // 2.
        BaseDatos.ejecutar("INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES (10, 'ART-1', 10, 0), (10, 'ART-2', 5, 2)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, nombreCentro, nombreAlmacen, tipoHueco) VALUES"
                        + " (1, 1, 1, 1, 1, 1, 'A', '', 0, '', '', 1), (1, 1, 1, 1, 1, 2, 'A', '', 0, '', '', 2)",
                "INSERT INTO ArticuloHueco(idArticulo, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, unidad1) VALUES"
                        + " ('ART-1', 1, 1, 1, 1, 1, 1, 'A', '', 4), ('ART-1', 1, 1, 1, 1, 1, 2, 'A', '', 3), ('ART-2', 1, 1, 1, 1, 1, 2, 'A', '', 9)");

        // With expedicion_picking at 0 only picking stock counts: ART-1 can take 4 of 10, ART-2 nothing.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('expedicion_picking', 0)");
        List<PedidoSalidaLinea> l = ctl.getFaltasPedidoSalida(10, 1, 1);
        assertEquals(2, l.size());
        // 10 pending − 4 that can be picked = 6 short. The other 3 units are reported separately
        // as storage stock.
        assertEquals(6, l.get(0).getFaltasStock());
        assertEquals(4, l.get(0).getSuceptibleRecoger());
        assertEquals(3, l.get(0).getStockAlmacenamiento());
        // All 3 pending units of ART-2 are short. servidoParcial is 1 because 2 of its 5 units are
        // already served.
        assertEquals(3, l.get(1).getFaltasStock());
        assertEquals(1, l.get(1).getServidoParcial());
        assertEquals(List.of(1.0, 1.0, 0.0, 1.0), ctl.getDatosFaltasPedidoSalida(10, 1, 1));
        assertTrue(ctl.comprobarFaltas(10, 1));

        // Picking plus storage covers both.
        BaseDatos.ejecutar("UPDATE ConfiguracionValores SET valorNum = 1 WHERE clave = 'expedicion_picking'");
        l = ctl.getFaltasPedidoSalida(10, 1, 1);
        // Counting 4 + 3 = 7 units, ART-1 is short by 10 − 7 = 3.
        assertEquals(3, l.get(0).getFaltasStock());
        assertEquals(0, l.get(1).getFaltasStock());
        // ART-2 has 9 units but only 3 pending, so the amount that can be picked is capped at 3.
        assertEquals(3, l.get(1).getSuceptibleRecoger());
        assertEquals(List.of(1.0, 1.0, 0.0, 2.0), ctl.getDatosFaltasPedidoSalida(10, 1, 1));

        // Once every line is fully served nothing is short, and no line is listed.
        BaseDatos.ejecutar("UPDATE PedidoSalidaLinea SET serv_unidad1 = unidad1");
        assertFalse(ctl.comprobarFaltas(10, 1));
        assertTrue(ctl.getFaltasPedidoSalida(10, 1, 1).isEmpty());

        // An article with no stock rows in the centre lacks its whole pending quantity.
        BaseDatos.ejecutar("DELETE FROM ArticuloHueco WHERE idArticulo = 'ART-2'",
                "UPDATE PedidoSalidaLinea SET serv_unidad1 = 0 WHERE idArticulo = 'ART-2'");
        // ART-1 is still fully served, so only ART-2 is listed.
        l = ctl.getFaltasPedidoSalida(10, 1, 1);
        assertEquals(1, l.size());
        assertEquals(5, l.get(0).getFaltasStock());
        assertEquals(List.of(1.0, 0.0, 1.0, 0.0), ctl.getDatosFaltasPedidoSalida(10, 1, 1));
        assertTrue(ctl.comprobarFaltas(10, 1));
    }

    private static boolean ok(Respuesta r) {
        // A Respuesta with id 1 counts as success, and any other id fails the assertion.
        return r.getId() == 1;
    }
}
