/*
 * Tests StockController against the BaseDatos test database, which each test empties and refills
 * with one fixture. The fixture holds article A1 in centre 1: 10 units of lot L1 and 2 expired
 * units of lot L0 in a picking hole, 3 units of L1 on the dock, and 1 unit in the damaged-goods
 * warehouse 4. It also holds an inbound order with 4 units left to receive, an outbound order with
 * 6 to serve, and pallet P1 with 4 reserved units. The tests check the stock totals, the lot,
 * location and pallet breakdowns, the available stock and the reservations that the controller
 * derives from these rows.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.custom.ArticuloStock;
import es.landezo.ittws.controllers.entities.custom.ArticuloStockCentroAlmacen;
import es.landezo.ittws.controllers.entities.custom.ReservaPedido;
import es.landezo.ittws.controllers.parameters.consultaStock.PConsultaStockArticulo;
import es.landezo.ittws.controllers.parameters.consultaStock.PConsultaStockIN;
import es.landezo.ittws.controllers.parameters.consultaStock.PConsultaStockLote;
import es.landezo.ittws.controllers.parameters.consultaStock.PConsultaStockOUT;
import es.landezo.ittws.controllers.parameters.consultaStock.PConsultaStockPalet;
import es.landezo.ittws.controllers.parameters.consultaStock.PConsultaStockUbicacion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class StockControllerTest {

    /**
     * One controller serves every test and reads the database that BaseDatos.conf() points at, so
     * it sees whatever the last preparar() left there.
     */
    private final StockController ctl = new StockController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        // Emptying first keeps rows added inside one test, such as admissions or blocks, from
        // leaking into the next.
        BaseDatos.limpiar();
        // A1 in centre 1: 10 of L1 and 2 expired of L0 in a picking hueco, 3 of L1 on the dock
        // area (not placed) and 1 of L1 in the damaged-goods warehouse; 4 to receive, 6 to serve.
        BaseDatos.ejecutar("INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre, idTipoAlmacen) VALUES (1, 1, 'Principal', 1), (1, 4, 'Averias', 4)",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras, controlCaducidad, idTerceroDeposito, preventa) VALUES "
                        + "('A1', 'Tornillo', 'R1', '841', 1, 40, 1), ('A2', 'Tuerca', 'R2', '842', 0, 41, 0)",
                "INSERT INTO TipoHueco(idTipoHueco, descripcion) VALUES (1, 'Picking')",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, tipoHueco, idEstadoHueco, etiqueta) VALUES "
                        + "(1, 1, 2, 3, 4, 5, 'A', '', 1, 0, '01020030405A'), (1, 4, 2, 3, 4, 5, 'A', '', 2, 0, '04020030405A')",
                "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, lote, fechaCaducidad, unidad1) VALUES "
                        + "(1, 1, 2, 3, 4, 5, 'A', '', 'A1', 'L1', '2099-01-31', 10), (1, 1, 2, 3, 4, 5, 'A', '', 'A1', 'L0', '2020-01-31', 2), "
                        + "(1, 1, 0, 0, 0, 0, 'PP', '', 'A1', 'L1', '2099-01-31', 3), (1, 4, 2, 3, 4, 5, 'A', '', 'A1', 'L1', '2099-01-31', 1)",
                "INSERT INTO PedidoEntrada(idPedidoEntrada, idCentro, idAlmacen, estado) VALUES (1, 1, 1, 0)",
                "INSERT INTO PedidoEntradaLinea(idPedidoEntrada, idArticulo, unidad1, ent_unidad1) VALUES (1, 'A1', 5, 1)",
                "INSERT INTO PedidoSalida(idPedidoSalida, idCentro, idAlmacen, estado, serie, numero) VALUES (1, 1, 1, 0, 'W', 5)",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES (1, 'A1', 6, 0)",
                "INSERT INTO Palet(sscc, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, serie_pedido, numero_pedido, referenciaExterna) VALUES "
                        + "('P1', 1, 1, 2, 3, 4, 5, 'A', '', 'X', 6, 'EXT-1')",
                "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1, fechaCaducidad) VALUES ('P1', 'A1', 'L1', 4, '2099-01-31')");
    }

    /**
     * Builds the smallest query that only sets centre 1 and leaves every other filter at its
     * default, so each test can change one filter at a time.
     */
    private static PConsultaStockIN entrada() {
        PConsultaStockIN e = new PConsultaStockIN();
        e.setIdCentro(1);
        return e;
    }

    @Test
    void consultaDeStockDeUnCentro() {
        // A2 has no stock rows, so the Tornillo row comes first here.
        ArticuloStockCentroAlmacen a = ctl.getConsultaStock(1, entrada()).get(0);
        assertEquals("Tornillo", a.getArticulo().getDescripcion());
        // Stock 16 is 10 + 2 + 3 + 1, the four ArticuloHueco rows. To receive is 5 ordered minus 1
        // entered, which gives 4. To serve is 6 ordered minus 0 served. Caducado 2 is the L0 row
        // dated in the past, and averiado 1 is the row in warehouse 4.
        assertEquals(List.of(16, 3, 4, 6, 2, 1, 0), List.of(a.getStock().intValue(), a.getNoColocado().intValue(), a.getPrevistoRecibir().intValue(),
                a.getPrevistoServir().intValue(), a.getCaducado().intValue(), a.getAveriado().intValue(), a.getExceso().intValue()));
        // The available figure of 7 depends on which of the counts above are deducted from 16.
        assertEquals(7, a.getDisponible().intValue());

        // The lists are SQL lists, as the caller builds them.
        PConsultaStockIN e = entrada();
        e.setAlmacenes("(1)");
        e.setTerceroDeposito("(40)");
        e.setReferencia("R1");
        a = ctl.getConsultaStock(1, e).get(0);
        // Limiting to warehouse 1 drops the damaged unit, so 10 + 2 + 3 = 15 and averiado falls to
        // 0.
        assertEquals(List.of(15, 0), List.of(a.getStock().intValue(), a.getAveriado().intValue()));
        e.setTerceroDeposito("(41)");
        // Depositor 41 owns only A2, which has no stock, so no row is left.
        assertTrue(ctl.getConsultaStock(1, e).isEmpty());
        // The article list's ids are bound as values, an id with a quote too.
        e = entrada();
        e.setIdArticulos("('A1', 'O'Neil')");
        // The second id carries an unescaped quote inside the SQL list, and the call must still
        // return A1 instead of failing.
        assertEquals(List.of("A1"), ctl.getConsultaStock(1, e).stream().map(x -> x.getArticulo().getIdArticulo()).toList());
        e = entrada();
        e.setLote("L0");
        e.setNoColocadoConsideraDisponible(true);
        e.setPrevistoServirSoloColaTrabajo(true);
        a = ctl.getConsultaStock(1, e).get(0);
        // Lot L0 has only the 2 units in the picking hole, so nothing of it sits on the dock. The
        // 6 units to serve drop to 0 once only the work queue counts.
        assertEquals(List.of(2, 0, 0), List.of(a.getStock().intValue(), a.getNoColocado().intValue(), a.getPrevistoServir().intValue()));

        // Only orders in an open admission are to receive, in the centre passed, whatever the
        // filter holds.
        BaseDatos.ejecutar("INSERT INTO Admision(idAdmision, estado) VALUES (1, 0)",
                "INSERT INTO AdmisionPedidoEntrada(idAdmision, idPedidoEntrada) VALUES (1, 1)");
        // No centre is set on this input, so the 4 can only come from the centre passed as the
        // first argument.
        e = new PConsultaStockIN();
        e.setPrevistoRecibirSoloAdmision(true);
        assertEquals(4, ctl.getConsultaStock(1, e).get(0).getPrevistoRecibir().intValue());

        // The earlier form, through temporary tables in a transaction.
        PConsultaStockOUT out = ctl.getConsultaStock(entrada());
        assertTrue(out.getRespuesta().correcto());
        PConsultaStockArticulo art = out.getLista_Articulos().get(0);
        // The older form deducts every figure from stock, so its available count is 16 − 6 − 3 − 2
        // − 1 = 4.
        assertEquals(List.of(16.0, 4.0, 6.0, 2.0, 1.0, 3.0, 4.0), List.of(art.getUnidad1(), art.getRecibido1(), art.getEnviado1(),
                art.getCaducado1(), art.getAveria1(), art.getNo_colocado1(), art.getDisponible1()));
        e = entrada();
        e.setTerceroDeposito("(41)");
        // The old form filters by depositor as the new one does, and returns an empty list rather
        // than a failure.
        assertTrue(ctl.getConsultaStock(e).getLista_Articulos().isEmpty());
        // A family list filters the articles.
        BaseDatos.ejecutar("UPDATE Articulo SET idFamilia = 'F1' WHERE idArticulo = 'A1'");
        e = entrada();
        e.setFamilias("('F1', 'F2')");
        // Only A1 has family F1, so the list with F1 in it returns one article.
        assertEquals(1, ctl.getConsultaStock(e).getLista_Articulos().size());
        e.setFamilias("('F2')");
        out = ctl.getConsultaStock(e);
        // A family list that matches nothing still reports a correct answer with an empty list.
        assertTrue(out.getRespuesta().correcto() && out.getLista_Articulos().isEmpty());
    }

    @Test
    void lotesUbicacionesYPaletsDeUnArticulo() {
        PConsultaStockIN e = entrada();
        PConsultaStockArticulo art = new PConsultaStockArticulo();
        art.setIdArticulo("A1");
        // Passing null as the third argument lists every lot of the article, with no location
        // filter.
        assertTrue(ctl.getConsultaStock_Cargar_Lista_Lotes(e, art, null).correcto());
        // Lots come back in lot order, L0 before L1.
        assertEquals(List.of("L0", "L1"), art.getLista_lotes().stream().map(PConsultaStockLote::getLote).toList());
        PConsultaStockLote l1 = art.getLista_lotes().get(1);
        // L1 adds 10 in the hole, 3 on the dock and 1 in warehouse 4, which gives 14.
        assertEquals(14.0, l1.getUnidad1());
        // The expiry date comes back as day/month/year text.
        assertEquals("31/01/2099", l1.getFechaCaducidad());

        assertTrue(ctl.getConsultaStock_Cargar_Lista_Ubicaciones(e, art, l1).correcto());
        // The label of a hole joins warehouse, zone, aisle, section, level and hole, as in
        // 01/02/003/04/05A. The dock row of warehouse 1 is shown as 01/Playa and sorts first.
        assertEquals(List.of("01/Playa", "01/02/003/04/05A", "04/02/003/04/05A"), l1.getLista_ubicaciones().stream().map(PConsultaStockUbicacion::getEtiqueta).toList());
        PConsultaStockUbicacion u = l1.getLista_ubicaciones().get(1);
        // The hole type text comes from TipoHueco and the warehouse name from CentroAlmacen.
        assertEquals(List.of("Picking", "Principal"), List.of(u.getTextoTipoHueco(), u.getNombreAlmacen()));

        // With lot grouping and no lot, each lot of each location is a row of the article.
        PConsultaStockArticulo todos = new PConsultaStockArticulo();
        todos.setIdArticulo("A1");
        assertTrue(ctl.getConsultaStock_Cargar_Lista_Ubicaciones(e, todos, null).correcto());
        // The rows run location by location: 3 of L1 on the dock, then 2 of L0 and 10 of L1 in the
        // picking hole, then 1 in warehouse 4.
        assertEquals(List.of(3.0, 2.0, 10.0, 1.0), todos.getLista_ubicaciones().stream().map(PConsultaStockUbicacion::getUnidad1).toList());

        // Without lot grouping and no lot, the locations add up all lots.
        e.setAgrupadoLote(false);
        assertTrue(ctl.getConsultaStock_Cargar_Lista_Ubicaciones(e, art, null).correcto());
        // The picking hole now shows one row with 2 + 10 = 12.
        assertEquals(12.0, art.getLista_ubicaciones().get(1).getUnidad1());
        // Passing a location instead of a lot breaks that location down by lot, here 2 of L0 and
        // 10 of L1.
        assertTrue(ctl.getConsultaStock_Cargar_Lista_Lotes(e, art, u).correcto());
        assertEquals(List.of(2.0, 10.0), u.getLista_lotes().stream().map(PConsultaStockLote::getUnidad1).toList());

        // The pallet list needs both the lot and the location, and fills it into the location
        // object.
        assertTrue(ctl.getConsultaStock_Cargar_Lista_Palets(art, l1, u).correcto());
        PConsultaStockPalet p = u.getLista_palet().get(0);
        assertEquals(List.of("P1", "EXT-1"), List.of(p.getSscc(), p.getReferenciaExterna()));
        // The 4 units come from the PaletLinea row of P1.
        assertEquals(4.0, p.getUnidad1());

        // Each export row is a pallet entry that links back to its location, its lot and its
        // article, so the article totals repeat on every row.
        List<PConsultaStockPalet> excel = ctl.getStockExcel(1, entrada());
        PConsultaStockPalet x = excel.stream().filter(r -> r.getSscc().equals("P1")).findFirst().orElseThrow();
        assertEquals(List.of("01/02/003/04/05A", "L1"), List.of(x.getUbicacion().getEtiqueta(), x.getUbicacion().getLote().getLote()));
        // The article total on the pallet row is the full stock of 16, not only the pallet's
        // units.
        assertEquals(16.0, x.getUbicacion().getLote().getArticulo().getUnidad1());
        // The export has four rows in this fixture.
        assertEquals(4, excel.size());

        BaseDatos.ejecutar("INSERT INTO Admision(idAdmision, estado) VALUES (1, 0)",
                "INSERT INTO AdmisionPedidoEntrada(idAdmision, idPedidoEntrada) VALUES (1, 1)");
        e = new PConsultaStockIN();
        e.setPrevistoRecibirSoloAdmision(true);
        // Once the inbound order is in an open admission, its 4 pending units show up on the
        // export too, using the centre passed as the first argument.
        assertEquals(4.0, ctl.getStockExcel(1, e).get(0).getUbicacion().getLote().getArticulo().getPdteRecibir());
    }

    @Test
    void stockDisponibleYReservas() {
        // Only placed, unblocked, unexpired stock of usable warehouses counts.
        List<es.landezo.ittws.controllers.entities.StockDisponibleCentro> d = ctl.getStockDisponible(1, List.of(1, 4), List.of("A1", "A2"));
        // A2 has no stock and yields no row. The 1 unit in warehouse 4 is dropped even though
        // warehouse 4 is passed.
        assertEquals(1, d.size());
        // Only the 10 placed, unexpired units of L1 count. The expired 2, the 3 on the dock and
        // the damaged 1 are all left out.
        assertEquals(10, d.get(0).getStock().intValue());
        BaseDatos.ejecutar("INSERT INTO HuecoArticuloBloqueo(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo) "
                + "VALUES (1, 1, 2, 3, 4, 5, 'A', '', 'A1')");
        // Blocking A1 in its only counted hole removes the article from the result entirely.
        assertTrue(ctl.getStockDisponible(1, List.of(1), List.of("A1")).isEmpty());

        BaseDatos.ejecutar("INSERT INTO StockDisponibleCentro(idCentro, idArticulo, stock) VALUES (1, 'A1', 5)",
                "INSERT INTO StockDisponiblePackCentro(idCentro, idArticulo, stock) VALUES (1, 'A1', 2)",
                "INSERT INTO StockDisponibleCentroAlmacen(idCentro, idAlmacen, idArticulo, stock) VALUES (1, 1, 'A1', 5), (2, 1, 'A2', 3)");
        List<ArticuloStock> s = ctl.getStockDisponible();
        // A1 adds the centre table and the pack table, 5 + 2 = 7. A2 has no row in either table
        // and shows 0.
        assertEquals(List.of(7.0, 0.0), s.stream().map(ArticuloStock::getStock).toList());
        // Preventa is copied from the Articulo row of A1.
        assertEquals(1, s.get(0).getPreventa());
        // The cast selects the List<CentroAlmacen> overload for the null, which returns both
        // StockDisponibleCentroAlmacen rows.
        assertEquals(2, ctl.getStockDisponible((List<CentroAlmacen>) null).size());
        CentroAlmacen c = new CentroAlmacen(new CentroAlmacenPK(2, 1));
        // Filtering to centre 2, warehouse 1 leaves only the A2 row.
        assertEquals("A2", ctl.getStockDisponible(List.of(c)).get(0).getIdArticulo());

        // A reservation of an order that is no longer in the system takes the customer from the
        // obsolete reservation lines.
        BaseDatos.ejecutar("INSERT INTO LineaReservaObsoleta(idCentro, serie_pedido, numero_pedido, idArticulo, no_cliente, nombre_cliente) "
                + "VALUES (1, 'X', 6, 'A1', 'C9', 'Cliente viejo')");
        ReservaPedido r = ctl.getReservas("A1").get(0);
        // Pallet P1 names order X 6, and no PedidoSalida row has that series and number.
        assertEquals(List.of("X", "C9", "Cliente viejo"), List.of(r.getSerie(), r.getTercero().getCodCliente(), r.getTercero().getRazonSocial()));
        // The reserved quantity is the 4 units on the pallet line.
        assertEquals(4.0, r.getCantidad());
        assertTrue(ctl.getReservas("A2").isEmpty());
    }

    @Test
    void resumenDeStockDelArticulo() {
        // Placed stock is 10 + 2 in warehouse 1's hole. The dock units and the damaged unit are
        // left out.
        assertEquals(12f, ctl.getStock("A1").getStockUbicado());
        assertEquals(3f, ctl.getStock("A1").getStockPlaya());
        assertEquals(6f, ctl.getStock("A1").getUdsPdteServir());
        // Reserved units come from pallet P1's 4.
        assertEquals(4f, ctl.getStock("A1").getUdsReservadas());
        // The per-warehouse detail lists warehouses 1 and 4 in that order.
        assertEquals(List.of(1, 4), ctl.getStockDetalleCentroAlmacen("A1").stream().map(c -> c.getIdAlmacen()).toList());
    }
}
