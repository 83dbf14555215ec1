/*
 * Checks the dashboard controller, which reports pending articles, outgoing orders, expeditions by
 * state, totals, packed orders, centre stock and internet requests. The shared setup has one
 * centre and warehouse, one client, two articles and two outgoing orders. Order 10 has no
 * expedition, and order 11 sits in load 20 with expedition 30 in estado 0. Each test adds or
 * updates rows for one area and compares the controller's lists and counts with values worked out
 * from those rows. The first three arguments of most calls act as order type, centre and
 * warehouse.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.StockCentros;
import es.landezo.ittws.controllers.entities.custom.ArticuloPendiente;
import es.landezo.ittws.controllers.entities.custom.CuadroMandosExcel;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class CuadroMandosControllerTest {

    private final CuadroMandosController ctl = new CuadroMandosController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // On order 10, A1 has 10 ordered and 4 served, and A2 is fully served. Order 11 asks for 3
        // of A1 with none served, so A1 is the only article with units pending.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre, enBaja, idTipoCentro) VALUES (1, 'Central', 0, 0)",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre, idTipoAlmacen) VALUES (1, 1, 'General', 1)",
                "INSERT INTO Tercero(idTercero, razon_social, nombre_comercial) VALUES (7, 'Cliente SL', 'Cliente')",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia) VALUES ('A1', 'Tornillo', 'R1'), ('A2', 'Tuerca', 'R2')",
                // Order 10 waits for picking; order 11 is in a load with an expedition being prepared.
                "INSERT INTO PedidoSalida(idPedidoSalida, idCentro, idAlmacen, estado, expedicion, serie, numero, fecha, idTercero)"
                        + " VALUES (10, 1, 1, 0, 0, 'PS', 5, now(), 7), (11, 1, 1, 0, 1, 'PS', 6, now(), 7)",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1)"
                        + " VALUES (10, 'A1', 10, 4), (10, 'A2', 2, 2), (11, 'A1', 3, 0)",
                "INSERT INTO Carga(idCarga, idCentro, idAlmacen, idEstadoCarga, idTipoCarga) VALUES (20, 1, 1, 1, 1)",
                "INSERT INTO CargaPedido(idCarga, idPedidoSalida) VALUES (20, 11)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, idCarga, idCentro, idAlmacen, estado) VALUES (30, 11, 20, 1, 1, 0)");
    }

    @Test
    void cuadroDeMandosMuestraPendientesPreparacionYTotales() {
        // Incoming order 40 expects 8 units of A1 and has entered 2, leaving 6 still to receive.
        BaseDatos.ejecutar("INSERT INTO PedidoEntrada(idPedidoEntrada, idCentro, estado) VALUES (40, 1, 0)",
                "INSERT INTO PedidoEntradaLinea(idPedidoEntrada, idArticulo, unidad1, ent_unidad1) VALUES (40, 'A1', 8, 2)");

        // Order type 0 takes both kinds of order that the next test separates as types 1 and 2.
        List<ArticuloPendiente> articulos = ctl.getArticulosPendientesCuadroMandos(0, 1, 1);
        assertEquals(1, articulos.size());
        ArticuloPendiente a1 = articulos.get(0);
        // Ordered is 10 + 3 = 13 across both orders, needed is (10 - 4) + 3 = 9 unserved, and
        // expected is 8 - 2 = 6. A2 is missing from the list because nothing of it is pending.
        assertEquals(13, a1.getPedido());
        assertEquals(9, a1.getNecesario());
        assertEquals(6, a1.getPrevistoRecibir());

        // Maps each order id to the state text of its expedition. Order 10 has no expedition and
        // reads Pendiente, while order 11's expedition 30, in estado 0, reads Preparación.
        Map<Integer, String> situaciones = ctl.getPedidosArticulosPendientesCuadroMandos(0, 1, 1, "A1").stream()
                .collect(Collectors.toMap(p -> p.getPedidoSalida().getIdPedidoSalida(),
                        p -> p.getPedidoSalida().getIdExpedicion().getEstadoTexto()));
        assertEquals(Map.of(10, "Pendiente", 11, "Preparación"), situaciones);

        // There is one row per order, so the row for order 10 is located by id because the order
        // of the rows is not asserted.
        List<PedidoSalidaLinea> pedidos = ctl.getPedidos(0, 1, 1, false);
        assertEquals(2, pedidos.size());
        PedidoSalidaLinea p10 = pedidos.get(pedidos(pedidos).indexOf(10));
        assertEquals(0, new BigDecimal(2).compareTo(p10.getUnidad1()));
        assertEquals(0, BigDecimal.ONE.compareTo(p10.getPendiente()));
        // With the flag set, only order 10 is kept, the order that has no expedition or load.
        assertEquals(List.of(10), pedidos(ctl.getPedidos(0, 1, 1, true)));

        // Expedition 30 in estado 0 puts order 11 under preparation. No expedition is in estado 4,
        // the state that the next test shows under verification.
        List<PedidoSalidaLinea> preparacion = ctl.getPedidosPreparacion(0, 1, 1);
        assertEquals(1, preparacion.size());
        assertEquals(30, preparacion.get(0).getPedidoSalida().getIdExpedicion().getIdExpedicion());
        assertTrue(ctl.getPedidosVerificacion(0, 1, 1).isEmpty());

        // Articles pending, orders, unsent, sent today, in preparation, in verification.
        assertEquals(List.of(1, 2, 0, 0, 1, 0), ctl.getTotales(0, 1, 1));
        assertEquals(List.of(3.0, 2.0, 0.0, 0.0), ctl.getLineasPedidos(0, 1, 1, 0));
        // Warehouse 0 filters no warehouse in either branch, as with -1.
        assertEquals(List.of(3.0, 2.0, 0.0, 0.0), ctl.getLineasPedidos(0, 1, 0, 0));

        // Priority 9 is stored on order 10, and the export below reads it back.
        assertEquals(1, ctl.setPrioridadPedidoSalida(10, 9).getId());
        // The detail returns both lines of order 10, with A1 pending 10 - 4 = 6.
        List<PedidoSalidaLinea> detalle = ctl.getDetallePedidos(10, 0);
        assertEquals(2, detalle.size());
        assertEquals(0, new BigDecimal(6).compareTo(detalle.stream()
                .filter(l -> l.getArticulo().getIdArticulo().equals("A1")).findFirst().orElseThrow().getPendiente()));

        // With -1 for type, centre and warehouse, the export returns a single sheet. Its first row
        // for order 10 carries the priority just set and a need of 6.
        List<List<CuadroMandosExcel>> excel = ctl.getTodosPedidosArticulosPendientesCuadroMandos(-1, -1, -1, 0, "X", new Date(), new Date());
        assertEquals(1, excel.size());
        CuadroMandosExcel e10 = excel.get(0).stream().filter(e -> e.getIdPedidoSalida() == 10).findFirst().orElseThrow();
        assertEquals(9, e10.getPrioridad());
        assertEquals(6, e10.getNecesidad());

        // The session tables: outgoing lines first, then the incoming lines of those articles.
        assertEquals(2, ctl.getTotalLineasSalidasTodosCentros());
        assertEquals(2, ctl.getLineasSalidaTodosCentros(0).size());
        assertEquals(1, ctl.getTotalLineasEntradaTodosCentros());
        assertEquals(6, ctl.getLineasEntradaTodosCentros(0).get(0).getPrevistoRecibir());

        // Units still to receive from the import supplier count for the order's own centre only.
        BaseDatos.ejecutar("INSERT INTO PedidoEntrada(idPedidoEntrada, idCentro, estado, idTercero) VALUES (41, 2, 0, 757005), (42, 1, 0, 757005)",
                "INSERT INTO PedidoEntradaLinea(idPedidoEntrada, idArticulo, unidad1, ent_unidad1) VALUES (41, 'A1', 5, 0), (42, 'A1', 3, 0)");
        // Order 41 is in centre 2, so its 5 units are ignored. Order 42 is in centre 1, the
        // order's own centre, and supplies the 3 units expected.
        CuadroMandosExcel trending = ctl.getTodosPedidosArticulosPendientesCuadroMandos(-1, -1, -1, 0, "PRIMOR", new Date(), new Date())
                .get(0).stream().filter(e -> e.getIdPedidoSalida() == 10 && e.getIdArticulo().equals("A1")).findFirst().orElseThrow();
        assertEquals(0, new BigDecimal(3).compareTo(trending.getStockTrendingImport()));
    }

    @Test
    void tipoDePedidoSeparaPickingInverso() {
        // Switching load 20 to type 2 and expedition 30 to estado 4 moves order 11 into the second
        // kind of order and into verification.
        BaseDatos.ejecutar("UPDATE Carga SET idTipoCarga = 2", "UPDATE Expedicion SET estado = 4");
        // Type 1 keeps order 10, and type 2 keeps order 11, whose load is now type 2.
        assertEquals(List.of(10), pedidos(ctl.getPedidos(1, 1, 1, false)));
        assertEquals(List.of(11), pedidos(ctl.getPedidos(2, 1, 1, false)));
        assertEquals(List.of(11), pedidos(ctl.getPedidosVerificacion(2, 1, 1)));
        assertTrue(ctl.getPedidosVerificacion(1, 1, 1).isEmpty());
        // For type 2 the totals are one pending article and one order, nothing unsent or sent
        // today, nothing in preparation and one in verification.
        assertEquals(List.of(1, 1, 0, 0, 0, 1), ctl.getTotales(2, 1, 1));
    }

    @Test
    void expedicionesCerradasSinEnviarYEnviadasHoy() {
        // Expedition 30 is closed with a tracking code and an agency. Expedition 31 for order 10
        // is closed with sinControlEnvio set. Container S1 of expedition 30 sits in logistic
        // container CL1 of shipment 50, whose state is 1.
        BaseDatos.ejecutar("UPDATE Expedicion SET estado = 1, fecha_cierre = now(), tracking = 'TRK', idAgenciaTransporte = 3",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, idCentro, idAlmacen, estado, sinControlEnvio, fecha_cierre)"
                        + " VALUES (31, 10, 1, 1, 1, 1, now())",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (30, 'A1', '', 'S1', '', 2)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc, tracking) VALUES (30, 'S1', 'T1'), (30, 'S2', 'T2')",
                "INSERT INTO ContenedorLogistico(idContenedorLogistico, idEnvio) VALUES ('CL1', 50)",
                "INSERT INTO ContenedorLogisticoLineas(idContenedorLogistico, idExpedicion, sscc) VALUES ('CL1', 30, 'S1')",
                "INSERT INTO Envio(idEnvio, idEnvioEstado) VALUES (50, 1)");

        // Only expedition 30 is closed and unsent. Expedition 31, with sinControlEnvio set, shows
        // up in the sent list instead.
        List<PedidoSalidaLinea> cerrados = ctl.getPedidosCerrados(0, 1, -1);
        assertEquals(1, cerrados.size());
        assertEquals(0, BigDecimal.ONE.compareTo(cerrados.get(0).getPendiente()));
        assertEquals(0, BigDecimal.ONE.compareTo(cerrados.get(0).getUnidad1()));
        assertEquals(List.of(31), ctl.getPedidosEnviados(0, 1, -1).stream()
                .map(p -> p.getPedidoSalida().getIdExpedicion().getIdExpedicion()).toList());
        // The totals now count one closed unsent order and one sent today, with nothing left in
        // preparation.
        assertEquals(List.of(1, 2, 1, 1, 0, 0), ctl.getTotales(0, 1, 1));

        // The label reaches shipment 50 and its state through container S1 and CL1.
        assertEquals(1, ctl.getExpedicionEtiqueta(30).getEnvio().getIdEnvioEstado());
        // The closed detail of order 11 shows the 2 units on the expedition line, not the 0 served
        // recorded on the order line.
        assertEquals(0, new BigDecimal(2).compareTo(ctl.getDetallePedidosCerrados(11).get(0).getServUnidad1()));
        assertNotNull(ctl.getExpedicionCambiarPicking(30));
        // Expedition 31, which has no load, gives null.
        assertNull(ctl.getExpedicionCambiarPicking(31));
        // Looking up order 11 with load 20 finds expedition 30.
        assertEquals(30, ctl.getExpedicionCambiarPicking(11, 20).getIdExpedicion());

        assertEquals(1, ctl.updateExpedicion(30).getId());
        assertEquals(1, ctl.updateExpedicionContenedor(30).getId());
        // After both updates on expedition 30, its label tracking reads back empty.
        assertEquals("", ctl.getExpedicionEtiqueta(30).getTracking());

        // For this client an expedition with a container already sent no longer counts as pending.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorCad) VALUES ('Identificacion_Cliente', 'PRIMOR')");
        assertTrue(ctl.getPedidosCerrados(0, 1, -1).isEmpty());
    }

    @Test
    void pedidosEmpaquetadosConElNombreQueDiceLaConfiguracion() {
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('tercero_preferencia_nombre', 0)");
        BaseDatos.ejecutar("INSERT INTO EmpaquetadoActual(idEmpaquetadoActual, idCentro, estado) VALUES (1, 1, 0), (2, 1, 1)",
                "INSERT INTO EmpaquetadoActualDetalle(idEmpaquetadoActual, idExpedicion, sscc) VALUES (1, 30, 'S1'), (1, 30, 'S2'), (2, 30, 'S3')");
        // The configuration value is read on each call, so updating it between calls switches the
        // name shown. With 0 the name is the commercial one, and with 1 the razón social appears
        // in the same field.
        assertEquals(1, ctl.getTotalPedidosEmpaquetados(1));
        assertEquals("Cliente", ctl.getPedidosEmpaquetados(1).get(0).getExpedicion().getIdPedidoSalida().getIdTercero().getNombreComercial());
        BaseDatos.ejecutar("UPDATE ConfiguracionValores SET valorNum = 1 WHERE clave = 'tercero_preferencia_nombre'");
        assertEquals("Cliente SL", ctl.getPedidosEmpaquetados(1).get(0).getExpedicion().getIdPedidoSalida().getIdTercero().getNombreComercial());
        assertEquals(0, ctl.getTotalPedidosEmpaquetados(2));
    }

    @Test
    void stockDeCentrosYPeticionesDeHoy() {
        BaseDatos.ejecutar("INSERT INTO StockCentros(idArticulo, centro, almacen, stock) VALUES"
                        + " ('A1', 10090, '60-1', 5), ('A1', 10090, '65-1', 2), ('A2', 10090, '70', 3), ('A2', 20, '70', 9)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, tipoHueco)"
                        + " VALUES (90, 7, 1, 1, 1, 1, '1', '1', 1)",
                "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, idArticulo, unidad1)"
                        + " VALUES (90, 7, 1, 1, 1, 1, '1', '1', 'A3', 4)",
                "INSERT INTO PeticionesInternet(fecha, idCentro, idArticulo, serie, documento, linea, orden, unidades, procesado, fechaCreacion) VALUES"
                        + " (now(), 5, 'A1', 'W', 1, 1, 1, 2, 0, now()), (now(), 10090, 'A1', 'W', 2, 1, 1, 1, 0, now()),"
                        + " (now(), 5, 'A2', 'W', 3, 1, 1, 1, 2, now())");

        // Stock is summed per article: A1 gives 5 + 2 = 7 from two warehouses of centre 10090. A2
        // gives only the 3 in centre 10090, because the 9 in centre 20 is not included.
        Map<String, BigDecimal> todos = ctl.getTotalCentroArticuloPrimor(1).stream()
                .collect(Collectors.toMap(s -> s.getStockCentrosPK().getIdArticulo(), StockCentros::getStock));
        assertEquals(0, new BigDecimal(7).compareTo(todos.get("A1")));
        assertEquals(0, new BigDecimal(3).compareTo(todos.get("A2")));
        List<StockCentros> s61 = ctl.getTotalCentroArticuloPrimor(61);
        assertEquals(1, s61.size());
        assertEquals(0, new BigDecimal(5).compareTo(s61.get(0).getStock()));
        // Article A3 exists only as location stock in ArticuloHueco, and this call returns its 4
        // units.
        List<StockCentros> s50 = ctl.getTotalCentroArticuloPrimor(50);
        assertEquals("A3", s50.get(0).getStockCentrosPK().getIdArticulo());
        assertEquals(0, new BigDecimal(4).compareTo(s50.get(0).getStock()));
        // The list is sorted because the order of the distinct articles is not asserted.
        assertEquals(List.of("A1", "A2", "A3"), ctl.getArticulosDistintosStockCentros().stream().sorted().toList());

        // The argument is spliced in as an SQL list of article ids. Only centre 5's request for A1
        // with procesado 0 comes back: the centre 10090 request and the request with procesado 2
        // are left out.
        var peticiones = ctl.getPeticionesInternet("('A1', 'A2')");
        assertEquals(1, peticiones.size());
        assertEquals(5, peticiones.get(0).getPeticionesInternetPK().getIdCentro());
        assertTrue(ctl.getPeticionesInternet("").isEmpty());
    }

    /**
     * Reduces a result list to its order ids, keeping the order of the rows.
     */
    private static List<Integer> pedidos(List<PedidoSalidaLinea> l) {
        return l.stream().map(p -> p.getPedidoSalida().getIdPedidoSalida()).toList();
    }
}
