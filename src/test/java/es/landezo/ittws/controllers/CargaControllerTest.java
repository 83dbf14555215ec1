/*
 * Tests the load controller: listing and filtering loads, their orders and missing stock, printed
 * load sheets, tracking and customs listings, summaries, load labels and picking by location. Each
 * test starts from a wiped database seeded with load 20. The load holds order 10 directly and
 * order 11 as an annexed order, plus transport 8 with a vehicle and a driver, and an expedition of
 * order 10 with one container and one line. The second test adds rows step by step, so later
 * assertions depend on rows inserted before them. path_zpl, set for the load label, is cleared
 * after every test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.ArticuloCargaLineas;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom;
import es.landezo.ittws.controllers.entities.custom.CargaCustom;
import es.landezo.ittws.controllers.entities.custom.CargaPedido;
import es.landezo.ittws.controllers.entities.custom.CargaPesoVariableLineas;
import es.landezo.ittws.controllers.entities.custom.CargaTracking;
import es.landezo.ittws.controllers.entities.custom.ImpresionCarga;
import es.landezo.ittws.controllers.entities.custom.LineaPedido;
import es.landezo.ittws.controllers.entities.custom.PedidosIncluidosEnCarga;
import es.landezo.ittws.controllers.entities.custom.RepartoPedidos;
import es.landezo.ittws.controllers.entities.custom.ResumenArticulos;
import es.landezo.utiles.rest.Respuesta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CargaControllerTest {

    private final CargaController ctl = new CargaController(BaseDatos.conf());
    /**
     * Used as both ends of the date range; load 20 is dated that day.
     */
    private final Date dia = Date.valueOf("2024-03-01");

    /**
     * JUnit makes a fresh temporary folder for each test to hold the load label template.
     */
    @TempDir
    Path formatos;

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Order 10 asks for 10 A1 with 4 served and 2 A2 with none served; order 11 asks for 5 A1.
        // A1 counts in Cajas; A2 counts in Kilos and is the variable-weight article. Expedition
        // 100 ships 4 A1 of order 10 in container S1, with tracking T1 and weight 2.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)",
                "INSERT INTO EstadoCarga(idEstadoCarga, descripcion) VALUES (1, 'Pendiente servir'), (3, 'Expedido')",
                "INSERT INTO TipoCarga(idTipoCarga, descripcion) VALUES (1, 'Ruta')",
                "INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, razon_social) VALUES (1, 'Rapido', 'Rapido SL')",
                "INSERT INTO Vehiculo(idVehiculo, matricula) VALUES (2, '1234ABC')",
                "INSERT INTO Conductor(idConductor, conductor_nombre) VALUES (3, 'Pepe')",
                "INSERT INTO Transporte(idTransporte, idAgenciaTransporte, idVehiculo, idConductor, fechaEntrada, fechaSalida, fecha_recogida) VALUES"
                        + " (8, 1, 2, 3, '2024-03-01 08:00', '2024-03-01 10:00', '2024-03-01')",
                "INSERT INTO Carga(idCarga, idCentro, idAlmacen, fecha, idEstadoCarga, idTipoCarga, idUsuario, idTransporte, fechaCreacion) VALUES"
                        + " (20, 1, 1, '2024-03-01 07:00', 1, 1, 3, 8, now())",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Cliente SA')",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, su_pedido, idTercero, fecha, idCentro, idAlmacen, envio_destinatario) VALUES"
                        + " (10, 'A', 5, 'W1', 40, '2024-02-28', 1, 1, 'Ana Gil'), (11, 'A', 6, 'W2', 40, '2024-02-29', 1, 1, '')",
                "INSERT INTO CargaPedido(idCarga, idPedidoSalida, orden) VALUES (20, 10, 1)",
                "INSERT INTO CargaAnexaPedido(idCarga, idPedidoSalida, orden, idCargaAnexa) VALUES (20, 11, 2, 21)",
                "INSERT INTO Unidad(idUnidad, texto) VALUES (1, 'Cajas'), (2, 'Unid'), (3, 'Kilos')",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, idUnidad, pesoVariable) VALUES ('A1', 'Libro', 'R1', 1, 0), ('A2', 'Queso', 'R2', 3, 1)",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES (10, 'A1', 10, 4), (10, 'A2', 2, 0), (11, 'A1', 5, 0)",
                "INSERT INTO Expedicion(idExpedicion, idCarga, idPedidoSalida, estado, tracking, fecha_creacion) VALUES (100, 20, 10, 1, 'TRK', '2024-03-01 09:00')",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc, tracking, pesofinal) VALUES (100, 'S1', 'T1', 2)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (100, 'A1', '', 'S1', '', 4)");
    }

    @AfterEach
    void sinFormatos() {
        // Clears the label folder setting that the first test sets, so it does not carry into
        // later tests.
        System.clearProperty("path_zpl");
    }

    @Test
    void cargasSusPedidosEImpresos() throws Exception {
        // Only centre, warehouse and the one-day range filter here; the two orders counted are the
        // direct one and the annexed one.
        CargaCustom c = ctl.getCargas(1, 1, 0, null, 0, null, 0, dia, dia, 0, 0, null).get(0);
        assertEquals(20, c.getNumCarga());
        assertEquals(2, c.getNumPedidos());
        // The list shows the agency's nombre, while getCarga below gives its razon_social.
        assertEquals("Rapido", c.getAgenciaTransporte());
        assertEquals("Pendiente servir", c.getEstado());
        assertEquals("Ruta", c.getTipoCargaDescripcion());
        assertEquals("1234ABC", c.getTransporte().getMatricula());
        assertFalse(c.isFacturado());
        CargaCustom carga = ctl.getCarga(20, 1, 1);
        assertEquals("Rapido SL", carga.getAgenciaTransporte());
        assertEquals("Pendiente servir", carga.getEstado());
        // One load in state 1, so the totals read [1].
        assertEquals(List.of(1), ctl.getTotalesCarga(1, 1, 0, null, 0, null, 0, dia, dia, 0, 0, null));
        assertEquals(List.of("Pendiente servir", "Expedido"), ctl.getDescripcionesEstadoCarga());
        assertEquals("Ruta", ctl.getTipoCargas().get(0).getDescripcion());

        // Gives expedition 100 an invoicing user, whose name is then built from the person row of
        // user 3.
        BaseDatos.ejecutar("UPDATE Expedicion SET idUsuarioFacturacion = 3 WHERE idExpedicion = 100");
        List<PedidosIncluidosEnCarga> pedidos = ctl.getPedidosIncluidosEnCarga(20);
        assertEquals(List.of(10, 11), pedidos.stream().map(PedidosIncluidosEnCarga::getNumPedido).toList());
        // Order 10, which has an expedition, reads "Cerrado" with tracking TRK; order 11 has no
        // expedition and an empty state.
        assertEquals("Cerrado", pedidos.get(0).getEstado());
        assertTrue(pedidos.get(0).isFinalizacion());
        assertEquals("TRK", pedidos.get(0).getTracking());
        assertEquals("Ana Ruiz", pedidos.get(0).getUsuarioFacturacion());
        assertEquals("", pedidos.get(1).getEstado());
        List<LineaPedido> lineas = ctl.getLineasPedido(10);
        assertEquals(2, lineas.size());
        assertEquals("Libro", lineas.get(0).getArticulo().getDescripcion());

        List<CargaPedido> cargaPedidos = ctl.getCargaPedidos(20);
        assertEquals(List.of(10, 11), cargaPedidos.stream().map(CargaPedido::getNumPedido).toList());
        assertEquals(8, cargaPedidos.get(0).getPedido());
        BaseDatos.ejecutar("INSERT INTO ArticuloHueco(idArticulo, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, unidad1)"
                + " VALUES ('A1', 1, 1, 1, 1, 1, 1, 'A', '', 3)");
        // With 3 A1 placed in stock, both articles show as faults; the first is against order 11,
        // and its served value equals those 3 units.
        List<LineaPedido> faltas = ctl.getFaltasArticulo(20, cargaPedidos, 1, 1);
        assertEquals(List.of("Libro", "Queso"), faltas.stream().map(LineaPedido::getDescripcion).toList());
        assertEquals(11, faltas.get(0).getPedido());
        assertEquals(3, faltas.get(0).getServido());
        // An order whose 10 units and 2 boxes are all served has no fault.
        BaseDatos.ejecutar("INSERT INTO PedidoSalida(idPedidoSalida, idTercero, fecha, idCentro, idAlmacen) VALUES (12, 40, '2024-02-29', 1, 1)",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1, unidad2, serv_unidad2) VALUES (12, 'A1', 10, 10, 2, 2)");
        // Order 12 has all 10 units and 2 boxes served, so passing only it gives no fault.
        CargaPedido servido = new CargaPedido();
        servido.setNumPedido(12);
        assertTrue(ctl.getFaltasArticulo(20, List.of(servido), 1, 1).isEmpty());
        // No order given: no fault, and no SQL error printed.
        PrintStream salida = System.out;
        // Standard output is captured and restored in the finally block, so the test can show that
        // an empty order list prints nothing.
        ByteArrayOutputStream impreso = new ByteArrayOutputStream();
        System.setOut(new PrintStream(impreso));
        try {
            assertTrue(ctl.getFaltasArticulo(20, List.of(), 1, 1).isEmpty());
        } finally {
            System.setOut(salida);
        }
        assertEquals("", impreso.toString());

        // With only the load id, A1's pending amount is 11: order 10's 10 minus 4 served, plus
        // order 11's 5.
        Respuesta ret = new Respuesta();
        CargaCustom impresa = ctl.getImprimirCarga(20, 0, 0, 0, ret);
        assertTrue(ret.correcto());
        assertEquals(2, impresa.getNumPedidos());
        assertEquals(11, impresa.getArticulos().get(0).getPendiente());
        assertEquals("Cajas", impresa.getArticulos().get(0).getTextoUnidad());
        assertEquals("Rapido SL", impresa.getAgenciaTransporte());
        // Filtered to order 10, the sheet shows series and number "A 5" and both of its articles.
        CargaCustom porPedido = ctl.getImprimirCarga(20, 10, 0, 1, ret);
        assertEquals("A 5", porPedido.getSerieNumero());
        assertEquals(List.of("R1", "R2"), porPedido.getArticulos().stream().map(ArticuloCustom::getReferencia).toList());
        assertEquals(2, ctl.getImprimirCarga(20, 0, 2, 0, ret).getArticulosPedidoSalida().size());

        // The id list is given in parentheses; load 20's row counts its 2 orders.
        assertEquals(2, ctl.getInformeGeneral("(20)", 0, ret).getLineas().get(0).getNumPedidos());
        // The tracking listing reads container S1: its tracking T1, its weight 2 and order 10's
        // recipient name.
        CargaTracking tracking = ctl.getImprimirCargaListadoTracking(20, 0, "", ret);
        assertTrue(ret.correcto());
        assertEquals("T1", tracking.getLineas().get(0).getTracking());
        assertEquals(2, tracking.getLineas().get(0).getPeso());
        assertEquals("Ana Gil", tracking.getLineas().get(0).getDestinatarioNombre());
        // The customs listing takes the 4 units of the expedition line.
        assertEquals(4, ctl.getImprimirCargaAduana(20, 0, "", ret).getLineas().get(0).getUnidades());

        // Summary by load id with no list: A1 totals 15, order 10's 10 plus order 11's 5, shown in
        // Cajas.
        ImpresionCarga resumen = ctl.getResumenCarga(20, null, 0, 0, "", ret);
        assertTrue(ret.correcto());
        List<ResumenArticulos> porArticulo = resumen.getLineasResumen();
        assertEquals(List.of("A1", "A2"), porArticulo.stream().map(ResumenArticulos::getIdArticulo).toList());
        assertEquals(15, porArticulo.get(0).getUnidades());
        assertEquals("Cajas", porArticulo.get(0).getNombreUnidad1());

        // Template for the load label; its values are filled from load 20 and its agency's legal
        // name.
        Files.writeString(formatos.resolve("carga.zpl"), "^XA\n^FD[NumeroCarga] [NombreAgencia] [CodigoBarras]^FS\n^XZ\n");
        System.setProperty("path_zpl", formatos + "/");
        // The barcode placeholder becomes C followed by the load number padded to nine digits.
        assertTrue(String.join("\n", ctl.getImprimirEtiquetaCarga(20, "carga.zpl", "", 1, ret)).contains("20 Rapido SL C000000020"));
    }

    @Test
    void filtrosErroresYRecogidaPorOrdenes() {
        // Series A with number 5 picks out order 10's load, and customer reference W2 finds order
        // 11, which is only annexed.
        assertEquals(1, ctl.getCargas(1, 1, 0, "A", 5, null, 0, dia, dia, 0, 0, null).size());
        assertEquals(1, ctl.getCargas(1, 1, 0, null, 0, "W2", 1, dia, dia, 2, 0, null).size());
        // An unknown reference, the invoiced filter 1 and a last argument of F each leave nothing
        // for load 20, and series B has no totals.
        assertTrue(ctl.getCargas(1, 1, 0, null, 0, "X", 0, dia, dia, 0, 0, null).isEmpty());
        assertTrue(ctl.getCargas(1, 1, 0, null, 0, null, 0, dia, dia, 1, 0, null).isEmpty());
        assertTrue(ctl.getCargas(1, 1, 0, null, 0, null, 0, dia, dia, 0, 0, "F").isEmpty());
        assertTrue(ctl.getTotalesCarga(1, 1, 0, "B", 0, null, 0, dia, dia, 0, 0, null).isEmpty());
        // Load 23 has its only expedition invoiced, load 20 none.
        BaseDatos.ejecutar("INSERT INTO Carga(idCarga, idCentro, idAlmacen, fecha) VALUES (23, 1, 1, '2024-03-01 07:00')",
                "INSERT INTO Expedicion(idExpedicion, idCarga, numero_documento) VALUES (101, 23, 5)");
        // Filter 1 keeps loads whose expedition has a document number, here 23; filter 2 keeps the
        // others, here load 20.
        assertEquals(List.of(23), ctl.getCargas(1, 1, 0, null, 0, null, 0, dia, dia, 1, 0, null).stream().map(CargaCustom::getNumCarga).toList());
        assertEquals(List.of(20), ctl.getCargas(1, 1, 0, null, 0, null, 0, dia, dia, 2, 0, null).stream().map(CargaCustom::getNumCarga).toList());
        // A load with two expeditions is counted once in its state.
        BaseDatos.ejecutar("INSERT INTO Expedicion(idExpedicion, idCarga, numero_documento) VALUES (102, 23, 6)");
        // Load 23 now has two expeditions, but its state still counts once, beside load 20's.
        assertEquals(List.of(1, 1), ctl.getTotalesCarga(1, 1, 0, null, 0, null, 0, dia, dia, 0, 0, null));

        Respuesta ret = new Respuesta();
        // A list that is not plain parenthesised ids is refused with a message.
        ctl.getInformeGeneral("(20) or 1=1", 0, ret);
        assertTrue(ret.getMensaje().endsWith("listaIdCarga no valida"));
        // A list of "20,x" is refused as well, while "(20)" is accepted.
        ctl.getResumenCarga(0, "20,x", 0, 0, "", ret);
        assertTrue(ret.getMensaje().endsWith("Lista de cargas no válida"));
        // A third argument of 3 gives three summary lines, and 1 puts A2 first.
        assertEquals(3, ctl.getResumenCarga(0, "(20)", 3, 0, "", ret).getLineasResumen().size());
        assertEquals("A2", ctl.getResumenCarga(20, null, 1, 0, "", ret).getLineasResumen().get(0).getIdArticulo());
        // The weighed article of the load's own order, with no weighed line yet.
        CargaPesoVariableLineas pesada = ctl.getPackingListCargaPesoVariable(20, 0, ret).getLineas().get(0);
        // A2 is order 10's variable-weight article; with no weighed line yet, its order counts as
        // one faulty order.
        assertEquals("A2", pesada.getIdArticulo());
        assertEquals(1, pesada.getPedidosErroneos());

        BaseDatos.ejecutar("INSERT INTO Transporte(idTransporte, idAgenciaTransporte, fechaEntrada) VALUES (9, 1, '2024-03-01 08:00')",
                "INSERT INTO Carga(idCarga, idTransporte) VALUES (21, 9), (22, NULL)");
        // Load 21's transport has no departure time, load 22 has no transport and load 99 does not
        // exist; each gives its own message.
        ctl.getImprimirCargaListadoTracking(21, 0, "", ret);
        assertTrue(ret.getMensaje().contains("no tiene fecha de salida"));
        ctl.getImprimirCargaListadoTracking(22, 0, "", ret);
        assertEquals("Carga nº 22 no es una carga de transporte", ret.getMensaje());
        ctl.getImprimirCargaListadoTracking(99, 0, "", ret);
        assertEquals("Carga nº 99 no existe", ret.getMensaje());

        // A picking order of the load covers 6 of the 10 units of the main order.
        BaseDatos.ejecutar("INSERT INTO EstadoOrdenReposicion(idEstadoOrdenReposicion, texto) VALUES (1, 'Pendiente')",
                "INSERT INTO OrdenReposicion(idOrdenReposicion, idTipoOrden, idEstadoOrdenReposicion, idCentro, idAlmacen, idCarga, fechaCreacion)"
                        + " VALUES (50, 100, 1, 1, 1, 20, '2024-03-01 06:00')",
                "INSERT INTO OrdenReposicionPedidoCarga(idOrdenReposicion, idPedidoSalida, idCarga) VALUES (50, 10, 20)",
                "INSERT INTO OrdenReposicionHueco(idOrdenReposicionHueco, idOrdenReposicion, idArticulo, unidad1, recogido1, idCentro, idAlmacen, idZona, idCalle,"
                        + " idSeccion, idNivel, idHueco, idSubHueco) VALUES (60, 50, 'A1', 6, 2, 1, 1, 2, 3, 4, 5, 'A', '')",
                "UPDATE PedidoSalida SET prioridad = 97 WHERE idPedidoSalida = 10");
        // Here the load list is the plain string "20"; A1 has 6 to pick, taken from picking order
        // 50's location.
        List<RepartoPedidos> faltas = ctl.getFaltasRecogida("20", 0, "", ret).getLineasRepartoPedidos();
        assertTrue(ret.correcto());
        assertEquals(List.of(9.0, 2.0), faltas.stream().map(RepartoPedidos::getFaltas).toList());
        assertEquals(6, faltas.get(0).getRecoger());

        // Read by picking order 50, the state text is "Pendiente" and 4 A1 are pending: 6 ordered
        // minus 2 picked.
        ImpresionCarga orden = ctl.getRecogidaPorUbicacion(50, 0, 1, 1, 0, "", ret);
        assertTrue(ret.correcto());
        assertEquals("Pendiente", orden.getLineasRecogidaCarga().get(0).getEstadoOrden());
        ArticuloCargaLineas linea = orden.getArticulosCarga().get(0).getArticulosCargaLineas().get(0);
        assertEquals("A1", linea.getIdArticulo());
        assertEquals(4, linea.getPdteArt());
        // Pallets of the load sorted by the route's orden columns.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('ruta_recogida', 2)");
        // With the global route setting at 2, mode 4 on load 20 gives two pallet lines.
        assertEquals(2, ctl.getRecogidaPorUbicacion(20, 4, 1, 1, 0, "", ret).getLineasCargaPalets().size());
        assertTrue(ret.correcto());
        // Unit 3 of a pallet line is its own; the route of the load's warehouse orders its lines.
        BaseDatos.ejecutar("UPDATE PedidoSalidaLinea SET unidad3 = 7 WHERE idPedidoSalida = 10 AND idArticulo = 'A1'",
                "UPDATE ConfiguracionValores SET valorNum = 0, visibleEnAlmacen = 1 WHERE clave = 'ruta_recogida'",
                "INSERT INTO ConfiguracionAlmacen(clave, idCentro, idAlmacen, valorNum) VALUES ('ruta_recogida', 1, 1, 2)",
                "INSERT INTO Calle(idCentro, idAlmacen, idZona, idCalle, orden) VALUES (1, 1, 2, 3, 1)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, etiqueta, orden)"
                        + " VALUES (1, 1, 2, 3, 4, 5, 'A', '', 0, 'E-A', 1)");
        // The route setting now comes from the row for centre 1, warehouse 1, since the global one
        // is set to 0 and visible per warehouse; the street and location orden columns feed the
        // ordering label.
        ImpresionCarga palets = ctl.getRecogidaPorUbicacion(20, 4, 1, 1, 0, "", ret);
        // The A1 pallet line carries the unidad3 of 7 just set on order 10's line.
        assertEquals(7, palets.getLineasCargaPalets().stream().filter(p -> p.getIdArticulo().equals("A1")).findFirst().orElseThrow().getUnidad3());
        assertEquals("01020010030000001" + "0405A ", palets.getArticulosCarga().get(0).getArticulosCargaLineas().get(0).getEtiquetaOrden());
        // The same route orders the lines of a single picking order, by the order's warehouse.
        assertEquals("01020010030000001" + "0405A ", ctl.getRecogidaPorUbicacion(50, 1, 1, 1, 0, "", ret)
                .getArticulosCarga().get(0).getArticulosCargaLineas().get(0).getEtiquetaOrden());
        // An unknown picking order id gives "Orden indicada no existe".
        ctl.getRecogidaPorUbicacion(99, 0, 1, 1, 0, "", ret);
        assertEquals("Orden indicada no existe", ret.getMensaje());
        // Picking order 52 of load 20 also holds sales order 11 of load 21, whose picking order 51 adds 4 A1.
        BaseDatos.ejecutar("INSERT INTO OrdenReposicion(idOrdenReposicion, idTipoOrden, idEstadoOrdenReposicion) VALUES (51, 100, 1), (52, 100, 1)",
                "INSERT INTO OrdenReposicionPedidoCarga(idOrdenReposicion, idPedidoSalida, idCarga) VALUES (52, 10, 20), (52, 11, 21), (51, 11, 21)",
                "INSERT INTO OrdenReposicionHueco(idOrdenReposicionHueco, idOrdenReposicion, idArticulo, unidad1) VALUES (61, 51, 'A1', 4)");
        // Mode 6 adds up both picking orders' A1: 6 from order 50 and 4 from order 51 give 10.
        assertEquals(10, ctl.getRecogidaPorUbicacion(20, 6, 1, 1, 0, "", ret).getArticulosCarga().get(0).getArticulosCargaLineas().get(0).getRecoger());
    }
}
