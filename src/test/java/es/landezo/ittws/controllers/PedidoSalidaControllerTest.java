/*
 * Exercises the outbound sales-order controller against the shared test database. Before each test
 * the database is emptied and reseeded with customers 40 and 41, centre 1 with warehouse 2, a
 * country, a carrier and service, a sender company, an order type and two articles with weights
 * and volumes. Tests cover creating and editing orders and lines, adding with automatic RR
 * numbering inside one transaction, lookups, expeditions and tracking URLs, number counters,
 * pending and stock allocation, load and service-status queries, customer totals and shortages.
 * Another test covers calls to a stub Java server whose address is read from configuration.
 * `valor` reads single values straight through the controller's connection.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransporteServicio;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Configuracion;
import es.landezo.ittws.controllers.entities.EmpresaRemitente;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.ExpedicionPedidoSalida;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.PedidoSalidaLineaPK;
import es.landezo.ittws.controllers.entities.StockDisponibleCentro;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoPedido;
import es.landezo.ittws.controllers.entities.custom.ExpedicionTracking;
import es.landezo.ittws.controllers.entities.custom.FaltasPedidoLineas;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLog;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.TerceroPedidos;
import es.landezo.ittwsEntidades.ittws.ListaPedidoSalidaFiltroABC;
import es.landezo.ittwsEntidades.params.ListaPedidosBorrar;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PedidoSalidaControllerTest {

    private final PedidoSalidaController ctl = new PedidoSalidaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social, nombre_comercial, cod_cliente) VALUES (40, 'Tiendas SA', 'Tiendas', 'C40'), (41, 'Otra SL', 'Otra', 'C41')",
                "INSERT INTO TerceroCentro(idTerceroCentro, idTercero, nombre) VALUES (5, 40, 'Tienda Centro')",
                "INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Madrid')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 2, 'General')",
                "INSERT INTO Pais(idPais, nombre) VALUES ('ES', 'Espana')",
                "INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, razon_social) VALUES (3, 'Rapido', 'Rapido SA')",
                "INSERT INTO AgenciaTransporteServicio(idAgenciaTransporteServicio, nombre) VALUES (8, '24 horas')",
                "INSERT INTO EmpresaRemitente(idEmpresaRemitente, nombre, cif) VALUES (4, 'Remite SL', 'B1')",
                "INSERT INTO TipoPedido(idTipoPedido, Descripcion) VALUES (1, 'Normal')",
                "INSERT INTO Articulo(idArticulo, referencia, descripcion, pesoBruto, pesoNeto, volumen) VALUES ('ART-1', 'R1', 'Tornillo', 2, 1, 3), ('ART-2', 'R2', 'Tuerca', 1, 1, 1)");
    }

    /**
     * Builds a complete order DTO for customer 40 at centre 1, warehouse 2, as serie A number 15
     * with `su_pedido` REF-1. It has shipping data, a billing phone and all of the reference ids
     * seeded above, so the joined reads can resolve names.
     */
    private static es.landezo.ittws.controllers.entities.custom.PedidoSalida pedido() {
        es.landezo.ittws.controllers.entities.custom.PedidoSalida p = new es.landezo.ittws.controllers.entities.custom.PedidoSalida();
        p.setIdCentro(1);
        p.setIdAlmacen(2);
        p.setIdTercero(new Tercero(40));
        p.setIdTerceroCentro(new TerceroCentro(5));
        p.setSerie("A");
        p.setNumero(15);
        p.setFecha(java.sql.Timestamp.valueOf("2024-03-01 10:00:00"));
        p.setSuPedido("REF-1");
        p.setEnvioDestinatario("Ana");
        p.setEnvioDireccion("Mayor 1");
        p.setEnvioPoblacion("Lugo");
        p.setEnvioIdpais(new Pais("ES"));
        p.setDireccionFacturacionTelefono("600");
        p.setIdAgenciaTransporte(new AgenciaTransporte(3));
        p.setIdAgenciaTransporteServicio(new AgenciaTransporteServicio(8));
        p.setIdEmpresaRemitente(new EmpresaRemitente(4));
        p.setIdTipoPedido(new TipoPedido(1));
        p.setPrioridad(3);
        return p;
    }

    /**
     * Builds an order line keyed by order id and article. The observation is `obs` plus the
     * article id, and modified-by is user 3.
     */
    private static es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea linea(int idPedidoSalida, String idArticulo, int unidades) {
        es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea l = new es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea(new PedidoSalidaLineaPK(idPedidoSalida, idArticulo));
        l.setArticulo(new Articulo(idArticulo));
        l.setUnidad1(new BigDecimal(unidades));
        l.setObservaciones("obs " + idArticulo);
        l.setPrioritario(false);
        l.setIdUsuarioModificado(3);
        return l;
    }

    @Test
    void pedidoSeEscribeLeeListaCambiaYCopia() {
        var nuevo = pedido();
        // The creation date is set apart from the order date, 2025 against 2024, so the state
        // search below is known to match the creation date.
        nuevo.setFechaCreacion(java.sql.Timestamp.valueOf("2025-03-15 10:00:00"));
        assertTrue(ok(ctl.setPedidoSalida(nuevo, 3, true)));
        // The save does not hand back the id here, so the order is found again by serie and
        // number.
        int id = ctl.getIdPedidoSalida("A", 15);
        assertTrue(id > 0);
        // fechaPedido is stored as yyyyMMdd, the form the search by state reads.
        java.sql.Date creado = java.sql.Date.valueOf("2025-03-15");
        assertEquals(List.of(id), ctl.getPedidosSalidaEstado(1, 2, creado, creado, 0).stream().map(p -> p.getIdPedidoSalida()).toList());
        assertTrue(ok(ctl.setPedidoSalidaLinea(linea(id, "ART-1", 10))));
        assertTrue(ok(ctl.setPedidoSalidaLinea(linea(id, "ART-2", 4))));
        // A second save for the same order and article replaces the line's units (4 becomes 6)
        // instead of adding a line, so the order keeps two lines.
        assertTrue(ok(ctl.setPedidoSalidaLinea(linea(id, "ART-2", 6))));
        // The sender's invoice template is set after the save, so the editing read must take it
        // from the sender row at read time.
        BaseDatos.ejecutar("UPDATE EmpresaRemitente SET zplFactura1 = 'ZPL-1' WHERE idEmpresaRemitente = 4");

        var e = ctl.getPedidoSalidaEdit(id);
        assertEquals("Tiendas SA", e.getIdTercero().getRazonSocial());
        assertEquals("ZPL-1", e.getIdEmpresaRemitente().getZplFactura1());
        assertEquals("Rapido", e.getIdAgenciaTransporte().getNombre());
        assertEquals("24 horas", e.getIdAgenciaTransporteServicio().getNombre());
        assertEquals("Remite SL", e.getIdEmpresaRemitente().getNombre());
        assertEquals("600", e.getDireccionFacturacionTelefono());

        // The two boolean arguments control loading of related data. Here the customer, order type
        // and line list all come back filled.
        PedidoSalida p = ctl.getPedidoSalida(id, true, true);
        assertEquals("REF-1", p.getSuPedido());
        assertEquals("Normal", p.getIdTipoPedido().getDescripcion());
        assertEquals("C40", p.getIdTercero().getCodCliente());
        assertEquals(2, p.getPedidoSalidaLineaList().size());
        PedidoSalidaLinea l2 = ctl.getLineasPedidoSalida(id, "ART-2");
        assertEquals(0, new BigDecimal(6).compareTo(l2.getUnidad1()));
        // The line's parent order shows serie and number joined by a slash.
        assertEquals("A/15", l2.getPedidoSalida().getSerie());

        java.util.Date dia = java.sql.Date.valueOf("2024-03-01");
        // Searches between two dates by customer, serie and number. The other overload searches by
        // `su_pedido` instead. Customer 41 has no orders, so its search is empty.
        assertEquals(1, ctl.getPedidosSalida(dia, dia, 40, "A", 15L, false).size());
        assertEquals(1, ctl.getPedidosSalida(dia, dia, null, null, null, "REF-1", false, false).size());
        assertTrue(ctl.getPedidosSalida(dia, dia, 41, null, null, false).isEmpty());

        // Matches the single order A 15 at centre 1, warehouse 2. `(3)` is a parenthesised id list
        // and customer 40 is a filter; the remaining arguments apply no filter.
        var consulta = ctl.getPedidosSalidaConsulta(1, 2, 0, null, null, "A", 0, null, 0, -1,
                null, null, 4, -1, 0, "(3)", -1, -1, null, new Tercero(40), null, null, null, null, null, null);
        assertEquals(1, consulta.size());
        assertEquals(2, consulta.get(0).getLineas());
        // The first three totals are units ordered, served and pending (10 + 6 = 16, none served).
        // The last three are the same for lines: 2 lines, 0 served and 2 pending.
        assertEquals(List.of(16.0, 0.0, 16.0, 2.0, 0.0, 2.0), ctl.getPedidosSalidaConsultaCantidades(1, 2, 0, null, null, "A", 0, null, 0, -1,
                null, null, 4, -1, 0, "(3)", -1, -1, null, new Tercero(40), null, null, null, null, null, null));

        e.setEnvioPoblacion("Vigo");
        e.setEnvioReembolso(new BigDecimal("12.50"));
        assertTrue(ok(ctl.updatePedidoSalidaEnvio(e)));
        // Only the line key matters for a delete, so the 0 units are not used.
        assertTrue(ok(ctl.deletePedidoSalidaLinea(linea(id, "ART-1", 0))));
        var copia = ctl.getPedidoSalidaCopiar(id);
        // The copy comes back with id 0 and no service date. It keeps the updated town and the
        // sender company with its template, ready to be saved as a new order.
        assertEquals(0, copia.getIdPedidoSalida());
        assertEquals("Vigo", copia.getEnvioPoblacion());
        assertEquals("Remite SL", copia.getIdEmpresaRemitente().getNombre());
        assertEquals("ZPL-1", copia.getIdEmpresaRemitente().getZplFactura1());
        assertNull(copia.getFechaServicio());
        assertEquals(1, ctl.getPedidoSalida(id, true, false).getPedidoSalidaLineaList().size());
    }

    @Test
    void altaConNumeracionRRYLineasQueSeAcumulan() throws Exception {
        PedidoSalida p = new PedidoSalida();
        p.setIdusuario(3);
        p.setIdCentro(1);
        p.setIdAlmacen(2);
        p.setIdTercero(new Tercero(40));
        p.setFecha(java.sql.Date.valueOf("2024-03-01"));
        p.setFechaServicio(java.sql.Date.valueOf("2024-03-04"));
        p.setEnvioIdpais(new Pais("ES"));
        p.setIdAgenciaTransporte(new AgenciaTransporte(3));
        p.setDireccionFacturacionTelefono("600");
        // Both lines use the same article, ART-1, so the add must merge them.
        PedidoSalidaLinea a = new PedidoSalidaLinea(0, "ART-1");
        a.setArticulo(new Articulo("ART-1"));
        a.setUnidad1(new BigDecimal(2));
        a.setObservaciones("uno");
        a.setFechaCreacion(new java.util.Date());
        PedidoSalidaLinea b = new PedidoSalidaLinea(0, "ART-1");
        b.setArticulo(new Articulo("ART-1"));
        b.setUnidad1(new BigDecimal(3));
        b.setObservaciones("dos");
        b.setFechaCreacion(new java.util.Date());
        // A line without an article fails the add, and nothing of it stays stored.
        p.setPedidoSalidaLineaList(List.of(a, new PedidoSalidaLinea(0, "ART-2")));
        // The second line has no article, so the add fails with a NullPointerException part way
        // through. The count below shows that the order row already written was also undone.
        assertThrows(NullPointerException.class, () -> ctl.addPedidoSalida(p));
        assertEquals(0, valor("SELECT count(*) FROM PedidoSalida") + valor("SELECT count(*) FROM PedidoSalidaLinea"));
        p.setPedidoSalidaLineaList(List.of(a, b));

        // With no serie set, the order gets serie RR from the centre counter. The same
        // PedidoSalida object is reused, so its lines are now the two ART-1 lines.
        assertTrue(ctl.addPedidoSalida(p));
        // The connection commits each statement again afterwards.
        assertTrue(BaseDatos.conf().getConexion().getConexion().getAutoCommit());
        int id = p.getIdPedidoSalida();
        assertEquals(id, ctl.getIdPedidoSalida("RR", 1));
        PedidoSalidaLinea l = ctl.getLineasPedidoSalida(id, "ART-1");
        // The two ART-1 lines were merged into one: 2 + 3 = 5 units, and their observations were
        // joined with a carriage return.
        assertEquals(0, new BigDecimal(5).compareTo(l.getUnidad1()));
        assertEquals("uno\rdos", l.getObservaciones());
        assertEquals("600", ctl.getPedidoSalidaEdit(id).getDireccionFacturacionTelefono());

        p.setPedidoSalidaLineaList(List.of());
        // The id that the first add wrote into `p` is cleared, and the second add is stored as RR
        // number 2.
        p.setIdPedidoSalida(null);
        assertTrue(ctl.addPedidoSalida(p));
        assertEquals(2, ctl.getPedidoSalidaBySerieNumeroSuPedido("RR", 2, null).getNumero());
        // The RR counter row for centre 1 now holds the last number given out, 2.
        assertEquals(2, valor("SELECT numero FROM NumeracionPedidoSalida WHERE idCentro = 1 AND serie = 'RR'"));
    }

    @Test
    void busquedasPorSerieNumeroYSuPedido() {
        // The shop URL has an `<ID>` placeholder. Order 10 has ERP code E1, a classification, a
        // shop, an import row with a payment method and one line. Order 11 shares `su_pedido` REF
        // with order 10, and order 12 has OTRA.
        BaseDatos.ejecutar("INSERT INTO TiendaWeb(idTiendaWeb, nombre, urlPedido) VALUES (2, 'Web', 'http://tienda/pedido/<ID>')",
                "INSERT INTO PedidoSalidaClasificacion VALUES (4, 'Normal')",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, su_pedido, pedidoERP, idTercero, estado, idCentro, idAlmacen, idTiendaWeb, idPedidoSalidaClasificacion, fecha_creacion) VALUES"
                        + " (10, 'A', 1, 'REF', 'E1', 40, 0, 1, 2, 2, 4, '2024-03-01'), (11, 'A', 2, 'REF', 'E2', 40, 1, 1, 2, 0, NULL, '2024-03-02'), (12, 'B', 1, 'OTRA', '', 40, 0, 1, 2, 0, NULL, '2024-03-03')",
                "INSERT INTO ImpPedidoCliente(idImpPedidoCliente, serie, numero, idPedidoSalida, FormaDePago) VALUES (1, 'A', 1, 10, 'Tarjeta')",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1) VALUES (10, 'ART-1', 1)");

        assertEquals("Normal", ctl.getPedidoSalidaBySerieNumeroSuPedido("A", 1, null).getIdPedidoSalidaClasificacion().getDescripcion());
        // A non-null `su_pedido` pattern decides the match. `OT%` finds order 12 even though serie
        // A number 1 is order 10.
        assertEquals(12, ctl.getPedidoSalidaBySerieNumeroSuPedido("A", 1, "OT%").getIdPedidoSalida());
        // Two orders have `su_pedido` REF; the one returned has ERP code E2.
        assertEquals("E2", ctl.buscarPorSuPedido("REF").getPedidoERP());
        assertNull(ctl.buscarPorSuPedido("NADA"));

        PedidoSalida d = ctl.getPedidoSalidaDetalleSuPedido("A", 1, null, "E1");
        // The `<ID>` placeholder in the shop URL is replaced by the order's ERP code, E1.
        assertEquals("http://tienda/pedido/E1", d.getTiendaWeb().getUrlPedido());
        // The payment method from the import row is returned in `nVale`.
        assertEquals("Tarjeta", d.getnVale());
        assertEquals(1, d.getPedidoSalidaLineaList().size());
        // Serie A number 1 is order 10, whose ERP code is E1, so asking for E2 gives null.
        assertNull(ctl.getPedidoSalidaDetalleSuPedido("A", 1, null, "E2"));

        // Two of customer 40's three orders count as pending.
        assertEquals(2, ctl.getTotalPedidosSalidaPendientes(40));
        assertEquals(1, ctl.getEstadoCentroAlmacenPedidoSalida(11).getEstado());
        assertNull(ctl.getEstadoCentroAlmacenPedidoSalida(99));
        assertEquals(10, ctl.getIdPedidoSalidaImpPedidoCliente(10));
        // Order 11 has no import row, so the answer is -1 rather than null.
        assertEquals(-1, ctl.getIdPedidoSalidaImpPedidoCliente(11));
        // Parses the number after the prefix, so PS-1234 gives 1234.
        assertEquals(1234, PedidoSalidaController.getIdPedido("PS-1234"));
    }

    @Test
    void cambiosSueltosDelPedidoYSusLineas() throws Exception {
        // Order 10 starts with estado 1 and expedition flag 1. Container C1 belongs to customer 40
        // and holds an SSCC of expedition 50, which belongs to order 10.
        BaseDatos.ejecutar("INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, pedidoERP, idTercero, estado, expedicion) VALUES (10, 'A', 1, 'E1', 40, 1, 1)",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1) VALUES (10, 'ART-1', 10)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, estado) VALUES (50, 10, 0)",
                "INSERT INTO ContenedorLogistico(idContenedorLogistico, idTercero) VALUES ('C1', 40)",
                "INSERT INTO ContenedorLogisticoLineas(idContenedorLogistico, idExpedicion, sscc) VALUES ('C1', 50, 'S1')");
        PedidoSalida p = new PedidoSalida(10);
        p.setIdAgenciaTransporte(new AgenciaTransporte(3));
        p.setEnvioReembolso(new BigDecimal("9.5"));
        assertTrue(ctl.updateAgenciaTransportePedidoSalida(p));
        assertTrue(ctl.updateReembolso(p));
        // Reopening takes estado from 1 back to 0, as the edit read below shows.
        ctl.abrirPedido(10);
        assertTrue(ok(ctl.updatePedidoSalidaExpedicion(10)));
        var e = ctl.getPedidoSalidaEdit(10);
        assertEquals(3, e.getIdAgenciaTransporte().getIdAgenciaTransporte());
        assertEquals(0, new BigDecimal("9.5").compareTo(e.getEnvioReembolso()));
        assertEquals(0, e.getEstado());
        assertEquals(0, valor("SELECT expedicion FROM PedidoSalida WHERE idPedidoSalida = 10"));

        // A change of customer by ERP order also moves its containers to the new customer.
        Tercero t = new Tercero(41);
        t.setRazonSocial("Otra SL");
        t.setPoblacion("Vigo");
        t.setIdPais(new Pais("ES"));
        // With id 0, the order is found by its ERP code E1. Customer 41's name and town are copied
        // into the order's shipping data, and container C1, reached through expedition 50, moves
        // to customer 41.
        assertTrue(ctl.updateTercero(0, "E1", t));
        assertEquals(41, valor("SELECT idTercero FROM ContenedorLogistico WHERE idContenedorLogistico = 'C1'"));
        e = ctl.getPedidoSalidaEdit(10);
        assertEquals("Otra SL", e.getIdTercero().getRazonSocial());
        assertEquals("Vigo", e.getEnvioPoblacion());
        t.setPoblacion("Lugo");
        assertTrue(ctl.updateDatosEnvio(10, t));
        // The customer passed in has no phone set, and the shipping phone reads back as an empty
        // string, not null.
        assertEquals("", ctl.getPedidoSalidaEdit(10).getEnvioTelefono());
        assertEquals("Lugo", ctl.getPedidoSalidaEdit(10).getEnvioPoblacion());

        // The first change keeps the original quantity; later ones do not overwrite it.
        PedidoSalidaLinea l = new PedidoSalidaLinea(10, "ART-1");
        l.setUnidad1(new BigDecimal(7));
        // The first change records 10, the quantity before it, as the original. The second change,
        // to 5, leaves that record at 10.
        assertTrue(ctl.updateUnidadReparto(l));
        l.setUnidad1(new BigDecimal(5));
        assertTrue(ctl.updateUnidadReparto(l));
        assertEquals(10, valor("SELECT cantidadOriginal FROM PedidoSalidaLinea WHERE idPedidoSalida = 10"));
        l.setUnidad1(new BigDecimal(4));
        assertTrue(ctl.updateUnidadPedidoSalidaLinea(l));
        assertEquals(4, valor("SELECT unidad1 FROM PedidoSalidaLinea WHERE idPedidoSalida = 10"));
    }

    @Test
    void expedicionesYSeguimientoDelPedido() {
        // The carrier tracking URL has placeholders for tracking, postcode and year. Orders 10 and
        // 11 are dated March 1; order 12 is dated March 2. Order 10 has expedition 50, which is
        // loaded with two SSCC lines and a tracking event, and expedition 51, which is open. Order
        // 12 has expedition 52 with no tracking.
        BaseDatos.ejecutar("INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, razon_social, url_seguimiento) VALUES (6, 'Lenta', 'Lenta SA', 'http://t/?n=[tracking]&cp=[cp]&y=[any]')",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, fecha, fecha_creacion, idTercero, idCentro, idAlmacen, estado, idAgenciaTransporte, envio_codigo_postal) VALUES"
                        + " (10, 'A', 1, '2024-03-01', '2024-03-01', 40, 1, 2, 1, 6, '27001'), (11, 'A', 2, '2024-03-01', '2024-03-01', 40, 1, 2, 1, 6, ''), (12, 'A', 3, '2024-03-02', '2024-03-02', 40, 1, 2, 0, 6, '')",
                "INSERT INTO Carga(idCarga, fecha) VALUES (70, '2024-03-02')",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, idCarga, estado, tracking, numero_documento, idCentro, idAlmacen, fecha_ult_modif) VALUES"
                        + " (50, 10, 70, 1, 'TR1', 33, 1, 2, '2024-03-03'), (51, 10, NULL, 0, '', 0, 1, 2, '2024-03-04'), (52, 12, NULL, 2, '', 0, 1, 2, NULL)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion) VALUES (50, 'ART-1', '', 'S1', ''), (50, 'ART-1', '', 'S2', '')",
                "INSERT INTO ExpedicionEstadoTracking(idExpedicion, fecha, estado, texto) VALUES (50, '2024-03-03 10:00:00', 1, 'Entregado')",
                "INSERT INTO PedidoSalidaLog(idPedidoSalida, fechaCreacion, idUsuario, idAgenciaTransporteNew, programa) VALUES (10, '2024-03-02', 0, 6, 'web')");

        java.util.Date dia = java.sql.Date.valueOf("2024-03-01");
        List<ExpedicionPedidoSalida> l = ctl.getPedidosByFechas(dia, dia, 40, 2, 1, null);
        // The two orders of March 1 give three rows, and the state strings are sorted here because
        // the row order is not under test.
        assertEquals(3, l.size());
        assertEquals(List.of("Cerrado", "En proceso", "Registrado"), l.stream().map(ExpedicionPedidoSalida::getEstado).sorted().toList());
        assertEquals(1, ctl.getPedidosByFechas(dia, dia, 0, 2, 1, "0").size());
        // Of the March 1 orders, only order 11 has no expedition.
        assertEquals(List.of(11), ctl.getPedidosSinExpediciones(dia, dia, 2, 1).stream().map(p -> p.getIdPedidoSalida()).toList());

        List<Expedicion> ex = ctl.getExpedicionPedidoSalida(10);
        assertEquals(2, ex.size());
        assertEquals("Cerrado", ex.get(0).getEstadoTracking());
        assertEquals(1, ex.get(0).getNumeroDocumento());
        // The bundle count is the number of expedition lines, here the two SSCCs S1 and S2.
        assertEquals(2, ex.get(0).getNumeroBultos());
        // Of order 10's two expeditions, the one returned is 51 and not the loaded 50.
        assertEquals(51, ctl.getIdExpedicionPedidoSalida(10));
        assertEquals(10, ctl.getIdPedidoSalidaEstado(10));
        assertEquals(1, ctl.getExpedicionesPedidoSalidaCerrar(10).size());
        assertTrue(ctl.getTrackingExpedicionPedidoSalida(10));
        // Order 12's only expedition has an empty tracking number, so the answer is false.
        assertFalse(ctl.getTrackingExpedicionPedidoSalida(12));
        assertEquals(4, ctl.getPedidosSalidaEstadoExpedicion(40, 1, 2, dia, java.sql.Date.valueOf("2024-03-02")).size());

        List<ExpedicionTracking> t = ctl.getUrlSeguimiento(10);
        assertEquals(List.of(51, 50), t.stream().map(ExpedicionTracking::getIdExpedicion).toList());
        // Placeholders are filled from the expedition and its order: tracking TR1, postcode 27001,
        // and the year of the load date, 2024. Expedition 51 is listed before 50.
        assertEquals("http://t/?n=TR1&cp=27001&y=2024", t.get(1).getUrlTracking());
        assertEquals(1, t.get(1).getLog().size());

        List<PedidoSalidaLog> log = ctl.getPedidoSalidaLog(10);
        assertEquals(1, log.size());
        // The log stores only the new carrier id 6, and the read resolves it to that carrier's
        // business name.
        assertEquals("Lenta SA", log.get(0).getNombreAgenciaTransporteNew());
    }

    @Test
    void contadorDelCentroTomaElMayorNoAgotado() throws Exception {
        // For centre 1, B is at 9999999 and is taken as exhausted. Of the rest, A at 41 is higher
        // than C at 7, so A is chosen. Centre 2's row is ignored.
        BaseDatos.ejecutar("INSERT INTO NumeracionPedidoSalida(idCentro, serie, numero) VALUES (1, 'A', 41), (1, 'B', 9999999), (1, 'C', 7), (2, 'D', 3)");
        PedidoSalida p = ctl.getContador(1);
        assertEquals("A", p.getSerie());
        // The next number is 41 + 1 = 42, and the counter row is updated to 42 at the same time.
        assertEquals(42, p.getNumero());
        assertEquals(42, valor("SELECT numero FROM NumeracionPedidoSalida WHERE idCentro = 1 AND serie = 'A'"));
        // A centre with no counter rows gives null.
        assertNull(ctl.getContador(3));
    }

    @Test
    void pendientesDeServirYRepartoDelStock() {
        // Orders 20 and 21 are open (estado 0). Order 22 has estado 1 and today's date. Order 21
        // has an internet reservation and a queue job with priority 9.
        BaseDatos.ejecutar("INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, fecha, idTercero, idCentro, idAlmacen, estado, prioridad, noAutorizarEnvio) VALUES"
                        + " (20, 'A', 1, '2024-03-01', 40, 2, 1, 0, 5, 0), (21, 'A', 2, '2024-03-02', 40, 2, 1, 0, 5, 0), (22, 'A', 3, now(), 40, 2, 1, 1, 5, 0)",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES (20, 'ART-1', 4, 0), (21, 'ART-1', 3, 0), (22, 'ART-1', 2, 0)",
                "INSERT INTO PedidoInternetReserva(idPedidoSalida, idExpedicion) VALUES (21, 60)",
                "INSERT INTO Cola(idCola, idCentro, idAlmacen, descripcion) VALUES (1, 2, 1, 'Cola')",
                "INSERT INTO ColaTrabajo(idColaTrabajo, idCola, idTipoTrabajo, idTrabajo, prioridad) VALUES (1, 1, 2, 21, 9)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, nombreCentro, nombreAlmacen, tipoHueco) VALUES (2, 1, 1, 1, 1, 1, 'A', '', 0, '', '', 1)",
                "INSERT INTO ArticuloHueco(idArticulo, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, unidad1) VALUES ('ART-1', 2, 1, 1, 1, 1, 1, 'A', '', 10)");

        List<PedidoSalida> l = ctl.getPedidosSalidaPendienteServir(2, 1, false, null, null, -1);
        // By default only the open orders 20 and 21 are listed; passing `true` also includes order
        // 22.
        assertEquals(List.of(20, 21), l.stream().map(p -> p.getIdPedidoSalida()).toList());
        // Order 21 shows the queue job's priority 9 instead of its own 5.
        assertEquals(9, l.get(1).getPrioridad());
        assertEquals(0, l.get(0).getReserva());
        assertEquals(1, l.get(1).getReserva());
        assertEquals(3, ctl.getPedidosSalidaPendienteServir(2, 1, true, null, null, -1).size());

        // The reservation takes its 3 units first; order 20 can then only get 2 of its 4.
        StockDisponibleCentro stock = new StockDisponibleCentro();
        stock.setIdCentro(2);
        stock.setIdArticulo("ART-1");
        stock.setStock(new BigDecimal(5));
        // Five units are available at centre 2. Order 21's reservation takes its 3 first, leaving
        // 2 for order 20.
        ctl.repartirStock(2, l, List.of(stock));
        assertEquals(0, new BigDecimal(2).compareTo(l.get(0).getPedidoSalidaLineaList().get(0).getServUnidad3()));
        // Order 20 can get only 2 of its 4 units, so none of its lines counts as fully servable.
        assertEquals(0, l.get(0).getLineasPuedenServir());

        // Holes of type 1 hold 10; the queued order 21 still needs 3.
        assertEquals(0, new BigDecimal(7).compareTo(ctl.stockDisponible("ART-1", 2, 1, "(1)")));
        // Holes of type 2 hold none of the article, so the stock is zero.
        assertEquals(0, BigDecimal.ZERO.compareTo(ctl.stockDisponible("ART-1", 2, 1, "(2)")));

        assertEquals(List.of(20, 21), ctl.getPedidosPendienteEnviar(2, "ART-1", false, "(1)").stream().map(p -> p.getIdPedidoSalida()).toList());
        // With the flag set, only order 21 is returned, the one with the reservation and the queue
        // job.
        assertEquals(List.of(21), ctl.getPedidosPendienteEnviar(2, "ART-1", true, "").stream().map(p -> p.getIdPedidoSalida()).toList());
        // Totals are units, served and pending: 4 + 3 = 7 across orders 20 and 21. With the flag,
        // only order 21's 3 are counted.
        assertEquals(List.of(7.0, 0.0, 7.0), ctl.getDatosPedidosPendienteEnviar(2, "ART-1", false, "(1)"));
        assertEquals(List.of(3.0, 0.0, 3.0), ctl.getDatosPedidosPendienteEnviar(2, "ART-1", true, ""));

        // Orders reserved for internet or with an open expedition are not offered for assignment.
        BaseDatos.ejecutar("INSERT INTO PedidoSalida(idPedidoSalida, fecha, idCentro, idAlmacen, estado) VALUES (23, '2024-03-03', 2, 1, 0)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, idCentro, idAlmacen, estado, tracking) VALUES (61, 23, 2, 1, 0, '')");
        var asignar = ctl.getAsignarPedidos(2, 1, null, null, null, null, 0, 0, null, 0, 0);
        // Of orders 20, 21, 22 and 23, only order 20 is offered for assignment.
        assertEquals(List.of(20), asignar.stream().map(p -> p.getIdPedidoSalida()).toList());
        assertTrue(ctl.getAsignarPedidos(2, 1, null, null, null, null, 0, 0, null, 2, 0).isEmpty());

        BaseDatos.ejecutar("INSERT INTO CargaPedido(idCarga, idPedidoSalida) VALUES (70, 20), (70, 21)");
        // Both orders in load 70 contain ART-1.
        assertEquals(List.of(20, 21), ctl.getPedidosEnUnArticulo("ART-1", 70).stream().map(p -> p.getIdPedidoSalida()).toList());
    }

    @Test
    void consultaPorEstadoDeServicioYDeCarga() {
        // Order 20 is partly served (4 of 4 and 0 of 2). Order 21 has nothing served and is in
        // load 70, whose `idEstadoCarga` is 1. Order 22 is fully served.
        BaseDatos.ejecutar("INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, fecha, idTercero, idCentro, idAlmacen, estado) VALUES"
                        + " (20, 'A', 1, '2024-03-01', 40, 1, 2, 0), (21, 'A', 2, '2024-03-02', 40, 1, 2, 0), (22, 'A', 3, '2024-03-03', 41, 1, 2, 0)",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES"
                        + " (20, 'ART-1', 4, 4), (20, 'ART-2', 2, 0), (21, 'ART-1', 3, 0), (22, 'ART-1', 1, 1)",
                "INSERT INTO Carga(idCarga, idEstadoCarga) VALUES (70, 1)",
                "INSERT INTO CargaPedido(idCarga, idPedidoSalida) VALUES (70, 21)");
        // The filter value picks service status: 0 for nothing served, 1 for partly served, 2 for
        // fully served.
        assertEquals(List.of(21), consulta(0, 0));
        assertEquals(List.of(20), consulta(1, 0));
        assertEquals(List.of(22), consulta(2, 0));
        // With the load argument, 1 returns the orders outside any load (20 and 22) and 3 returns
        // the one in load 70 (21).
        assertEquals(List.of(20, 22), consulta(-1, 1));
        assertEquals(List.of(21), consulta(-1, 3));
        // For orders 20 and 22, units are 4 + 2 + 1 = 7, served 4 + 1 = 5, pending 2. Lines are 3,
        // of which 2 are fully served and 1 is pending.
        assertEquals(List.of(7.0, 5.0, 2.0, 3.0, 2.0, 1.0), ctl.getPedidosSalidaConsultaCantidades(1, 2, -1, null, null, null, 0, null, 0, -1,
                null, null, 4, -1, 1, null, -1, -1, null, null, null, null, null, null, null, null));

        // Orders to add to a new load: pending units and not in another open load of the warehouse.
        BaseDatos.ejecutar("UPDATE Carga SET idCentro = 1, idAlmacen = 2");
        // Order 21 is left out because it is already in load 70, which is now tied to this centre
        // and warehouse. Order 22 is left out because it has nothing pending.
        var enCarga = ctl.getPedidosEnCarga(0, "", "", "", "", null, null, null, "", 1, 2, "", "", "", "", "", 0, 0, 0, 0, "");
        assertEquals(List.of(20), enCarga.stream().map(p -> p.getNumPedido()).toList());
        // The serie and number are joined with a space, and the customer is shown by business
        // name.
        assertEquals("A 1", enCarga.get(0).getSerieNumero());
        assertEquals("Tiendas SA", enCarga.get(0).getCliente());
        // Order 22 stays out with its 10 units and 2 boxes all served.
        BaseDatos.ejecutar("UPDATE PedidoSalidaLinea SET unidad1 = 10, serv_unidad1 = 10, unidad2 = 2, serv_unidad2 = 2 WHERE idPedidoSalida = 22");
        assertEquals(List.of(20), ctl.getPedidosEnCarga(0, "", "", "", "", null, null, null, "", 1, 2, "", "", "", "", "", 0, 0, 0, 0, "")
                .stream().map(p -> p.getNumPedido()).toList());
        // A route, address filters and a line range (2 to 5) keep order 20 and leave out 23.
        BaseDatos.ejecutar("INSERT INTO Ruta(idRuta, identificacion) VALUES (1, 'R1')",
                "INSERT INTO RutaTercero(idRuta, idTercero, idTerceroCentro, dia) VALUES (1, 40, 0, 1)",
                "UPDATE PedidoSalida SET envio_direccion = 'Calle Uno', envio_poblacion = 'Lugo' WHERE idPedidoSalida = 20",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, fecha, idTercero, idCentro, idAlmacen, estado) VALUES (23, 'A', 4, '2024-03-04', 41, 1, 2, 0)",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1) VALUES (23, 'ART-1', 1)");
        // The route list, address and town filters keep order 20. The line range 2 to 5 drops
        // order 23, which has one line.
        assertEquals(List.of(20), ctl.getPedidosEnCarga(0, "", "", "('R1')", "", null, null, null, "Uno", 1, 2, "", "Lugo", "", "", "", 2, 5, 0, 0, "")
                .stream().map(p -> p.getNumPedido()).toList());
    }

    /**
     * Shortcut for `getPedidosSalidaConsulta` on centre 1, warehouse 2, varying only the status
     * filter and the load argument, and returning just the order ids in result order.
     */
    private List<Integer> consulta(int filtro, int idCarga) {
        return ctl.getPedidosSalidaConsulta(1, 2, -1, null, null, null, 0, null, 0, -1, null, null, 4, filtro, idCarga, null, -1, -1,
                null, null, null, null, null, null, null, null).stream().map(p -> p.getIdPedidoSalida()).toList();
    }

    @Test
    void totalesPorClienteYFaltasDelPedido() {
        // Customer 40 is in group 1. Order 30 has `fechaPedido` stored as the yyyyMMdd number
        // 20240305. ART-1 is 7.5 of 10 served. ART-2 is blocked for sale at centre 1 and has none
        // served. ABC classes A and C are recorded for the order.
        BaseDatos.ejecutar("INSERT INTO GrupoTercero(idGrupoTercero, nombre) VALUES (1, 'Grandes')",
                "INSERT INTO GrupoTerceroTercero(idGrupoTercero, idTercero) VALUES (1, 40)",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, fecha, idTercero, idCentro, idAlmacen, estado, fechaPedido) VALUES (30, 'A', 7, '2024-03-05', 40, 1, 2, 0, 20240305)",
                "INSERT INTO ImpPedidoCliente(idImpPedidoCliente, idPedidoSalida) VALUES (1, 30)",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES (30, 'ART-1', 10, 7.5), (30, 'ART-2', 3, 0)",
                "INSERT INTO ArticuloBloqueoVenta(idCentro, idArticulo, lote) VALUES (1, 'ART-2', '')",
                "INSERT INTO PedidoSalidaFiltroABC(idPedidoSalida, clasificacion) VALUES (30, 'A'), (30, 'C')");

        java.sql.Date dia = java.sql.Date.valueOf("2024-03-05");
        GregorianCalendar fecha = new GregorianCalendar(2024, java.util.Calendar.MARCH, 5);
        // The list arguments are filters. Here only group 1 is given; putting 3 in the first list,
        // as below, filters the customer out.
        List<TerceroPedidos> t = ctl.getTerceroPedidosTotalizado(fecha, 1, 1, 1, 2, List.of(), List.of(1), List.of());
        assertEquals(1, t.size());
        assertEquals(1, t.get(0).getNumeroPedidos());
        assertEquals(2, t.get(0).getLineas());
        // ART-2 is the blocked line, so one of the two lines is counted as blocked.
        assertEquals(1, t.get(0).getLineasBloqueadas());
        assertEquals(0.03, t.get(0).getVolumen());
        assertEquals("Grandes", t.get(0).getNombreGrupoTercero());
        assertTrue(ctl.getTerceroPedidosTotalizado(fecha, 1, 1, 1, 2, List.of(3), List.of(), List.of()).isEmpty());

        assertEquals(2, ctl.getArticulosPedidosTotalizados(1, 2, 40, dia, 0).size());
        // With the last argument 1, only ART-2 is returned of the order's two articles.
        assertEquals(List.of("ART-2"), ctl.getArticulosPedidosTotalizados(1, 2, 40, dia, 1).stream().map(Articulo::getIdArticulo).toList());
        assertEquals(List.of("A", "C"), ctl.getClasificacionABCPedidoSalida(30));
        // The stored `fechaPedido` number is read back as a date equal to March 5.
        assertEquals(dia, ctl.getPedidosSalidaEstado(1, 2, dia, dia, 0).get(0).getFecha());

        // 2.5 boxes pending at 12 units per box: 2 boxes and 6 units.
        BaseDatos.ejecutar("INSERT INTO Unidad(idUnidad, idTipoUnidad) VALUES (1, 2), (2, 4), (3, 3)",
                "UPDATE Articulo SET idUnidad = 1 WHERE idArticulo = 'ART-1'",
                "INSERT INTO ArticuloUnidad(idArticulo, idUnidad, conversion, operacion) VALUES ('ART-1', 2, 12, '*')");
        es.landezo.utiles.rest.Respuesta r = new es.landezo.utiles.rest.Respuesta();
        // The shortage call fills the REST `Respuesta` passed in: id 1 when there are shortages,
        // and 0 with null lines when there are none, as below.
        List<FaltasPedidoLineas> f = ctl.getFaltasPedido(30, 3, r).getLineas();
        assertEquals(1, r.getId());
        assertEquals(2.5, f.get(0).getFaltas());
        // The 10 - 7.5 = 2.5 missing are counted in boxes of 12 units, from unit 2's conversion
        // factor with `*`. That gives 2 whole boxes, and the half box is 0.5 × 12 = 6 units.
        assertEquals(2.0, f.get(0).getFaltasCajas());
        assertEquals(6.0, f.get(0).getFaltasUnid());
        BaseDatos.ejecutar("UPDATE PedidoSalidaLinea SET serv_unidad1 = unidad1");
        assertNull(ctl.getFaltasPedido(30, 3, r).getLineas());
        assertEquals(0, r.getId());
    }

    @Test
    void llamadasAlServidorJava() throws Exception {
        // Stub Java server whose URL is stored in configuration row 1, so the controller sends its
        // calls there. `ultima` returns the last request received, and `responder` sets a canned
        // reply for a named method.
        ServidorJava servidor = new ServidorJava();
        try {
            BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + servidor.start() + "')");
            Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();
            ListaPedidosBorrar lista = new ListaPedidosBorrar();

            // The warehouse argument 2 is sent as `parametro2`, and the stub answers with id 1
            // unless told otherwise.
            assertEquals(1, ctl.bloquearPedidos(lista, 2, "ws", "clave", config).getId());
            assertEquals("bloquearPedidos", servidor.ultima().peticion.getMetodo());
            assertEquals("2", servidor.ultima().peticion.getParametro2());
            // A canned reply is set for the unblock call, and its message is passed back to the
            // caller.
            servidor.responder("desBloquearPedidos", "{\"id\":0,\"mensaje\":\"Bloqueado\"}");
            assertEquals("Bloqueado", ctl.desbloquearPedidos(lista, 2, "ws", "clave", config).getMensaje());

            PedidoSalidaLinea l = new PedidoSalidaLinea(10, "ART-1");
            l.setPedidoSalida(new PedidoSalida(10));
            l.setEtiqueta("0101");
            ctl.setUbicarPedidoSalidaPickingInverso(l, "T1", "ws", "clave", config);
            // The line's label goes in `parametro2` and the tracking argument T1 in the tracking
            // field.
            assertEquals("0101", servidor.ultima().peticion.getParametro2());
            assertEquals("T1", servidor.ultima().peticion.getTracking());
            ctl.imprimirPedidosPickingInverso("10,11", 4, 2, "ws", "clave", config);
            assertEquals("2", servidor.ultima().peticion.getParametro3());
            ctl.setListaPedidoSalidaFiltroABC(new ListaPedidoSalidaFiltroABC(), "ws", "clave", config);
            assertEquals("setListaPedidoSalidaFiltroABC", servidor.ultima().peticion.getMetodo());
            assertEquals(1, ctl.cambiarPedidoCentroAlmacen(List.of("10"), "ws", "clave", config).getId());
            assertEquals(List.of("10"), servidor.ultima().peticion.getListaparametros());
            // The stub returns no counters, so the result is empty, and centre 3 is sent as
            // `parametro1`.
            assertTrue(ctl.getContadorPS(3, "X", 9, "ws", "clave", config).isEmpty());
            assertEquals("3", servidor.ultima().peticion.getParametro1());
        } finally {
            // Stopped in `finally` so that a failed assertion does not leave the stub server
            // running.
            servidor.stop();
        }
    }

    /**
     * Reads the first column of the first row as a long through the connection the controller
     * uses, so rows written by the controller are visible.
     */
    private static long valor(String sql) throws Exception {
        try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement(); ResultSet rs = st.executeQuery(sql)) {
            rs.next();
            return rs.getLong(1);
        }
    }

    private static boolean ok(Respuesta r) {
        // A `Respuesta` id of 1 is the success code.
        return r.getId() == 1;
    }
}
