/*
 * Exercises ExpedicionController over one closed expedition, 100, of order 10 for customer 5,
 * whose two lines share SSCC S1: reads, listings, invoicing, archiving, reports, label and
 * packing-list printing, and calls forwarded to a Java server. A ServidorJava stub is started once
 * for the class and keeps the last request it receives, so forwarding tests check the method name
 * and parameters the controller sent. Printing tests write a ZPL template into a temporary folder
 * and point the path_zpl system property at it. Two Respuesta types are used,
 * es.landezo.ittwsEntidades.Respuesta and es.landezo.utiles.rest.Respuesta, each where the method
 * under test takes it. The helpers leer and listar read raw numbers through SQL and run the
 * listing call shared by the tests.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Expedicion;
import es.landezo.ittws.controllers.entities.custom.ExpedicionInformeDiario;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ExpedicionControllerTest {

    private final ExpedicionController ctl = new ExpedicionController(BaseDatos.conf());
    /**
     * Static so that one stub serves every test; arrancar starts it and parar stops it.
     */
    private static final ServidorJava servidor = new ServidorJava();
    /**
     * Set by start and later stored in Configuracion.url_servidor_java so the controller sends its
     * requests to the stub.
     */
    private static String urlServidor;
    /**
     * Taken when the instance is built; the setup dates use now(), so the hoy..hoy ranges below
     * find expedition 100.
     */
    private final Date hoy = new Date();

    @BeforeAll
    static void arrancar() throws Exception {
        urlServidor = servidor.start();
    }

    @AfterAll
    static void parar() {
        servidor.stop();
    }

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Expedition 100 is closed (estado 1) with tracking TRK1; its lines ship 3 of ART1 with
        // lot L1 and 2 of ART2 with no lot, both in S1, which also has a container row. The order
        // has serie A, number 77, su_pedido SP-1 and postal code 41001.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'Nave')",
                "INSERT INTO Tercero(idTercero, razon_social, nombre_comercial, cod_cliente) VALUES (5, 'Cliente SA', 'Cli', 'C5')",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia) VALUES ('ART1', 'Tornillo', 'R1'), ('ART2', 'Tuerca', 'R2')",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, su_pedido, fecha, idTercero, idCentro, idAlmacen, idTipoPedido,"
                        + " envio_provincia, envio_codigo_postal, observaciones, envio_observaciones)"
                        + " VALUES (10, 'A', 77, 'SP-1', now(), 5, 1, 1, 0, 'Sevilla', '41001', '', '')",
                "INSERT INTO Expedicion(idExpedicion, estado, idPedidoSalida, idCentro, idAlmacen, fecha_creacion, fecha_cierre, tracking)"
                        + " VALUES (100, 1, 10, 1, 1, now(), now(), 'TRK1')",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1)"
                        + " VALUES (100, 'ART1', 'L1', 'S1', '', 3), (100, 'ART2', '', 'S1', '', 2)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc) VALUES (100, 'S1')");
    }

    @Test
    void expedicionSeLeeListaFacturaArchivaYResume() {
        // With tercero_preferencia_nombre at 0 the single read still gives the legal name 'Cliente
        // SA', while the listing below gives the trade name 'Cli'.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('tercero_preferencia_nombre', 0)");
        Expedicion e = ctl.getExpedicion(100);
        assertEquals("SP-1", e.getSuPedido());
        assertEquals("Cliente SA", e.getCliente());
        assertEquals("Cerrado", e.getNombreEstado());
        assertEquals("TRK1", e.getTracking());
        // No ERP document has been stored yet, so the expedition is not invoiced.
        assertFalse(e.getFacturado());
        assertEquals("TRK1", ctl.getImprimirTransporte(100, new es.landezo.utiles.rest.Respuesta()).getTracking());

        List<Expedicion> l = listar();
        assertEquals(1, l.size());
        assertEquals("Cli", l.get(0).getCliente());
        // The listing joins serie and number as 'A/77'.
        assertEquals("A/77", l.get(0).getIdPedidoSalida().getSerie());
        assertEquals(2, ctl.getLineasExpedicion(100).size());
        // S1 is the only SSCC and has no logistic container, so it is the one listed.
        assertEquals(List.of("S1"), ctl.getSSCCSinContenedorLogistico(100).stream().map(c -> c.getSscc()).toList());
        // Links the container to user 1 so the checking user's full name, first name then
        // surnames, can be read back.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (1, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (1, 'ana', 1)", "UPDATE ExpedicionContenedor SET idUsuarioVerificacion = 1");
        assertEquals("Ana Ruiz", ctl.getArticulosContenedor(100).get(0).getUsuarioVerificacion());

        // Storing an ERP document is enough for the next read to show the expedition as invoiced.
        assertTrue(ctl.updateDocumentoERP(100, 3, "F", 55, "F-55"));
        // The first amount is read back below as the refund and the second as the total.
        assertTrue(ctl.updateImporte(100, new BigDecimal("2.5"), BigDecimal.TEN));
        e = ctl.getExpedicion(100);
        assertEquals("F-55", e.getDocumentoERP());
        assertTrue(e.getFacturado());
        assertEquals(2.5, e.getImporteReembolso());
        assertEquals(10.0, e.getImporteTotal());

        // Archives expediciones of centre 1, warehouse 1 up to one minute from now, which covers
        // expedition 100 created at now().
        assertTrue(ctl.archivarExpeciciones(1, 1, new Date(hoy.getTime() + 60000)).correcto());
        assertEquals(100, ctl.getExpedicionesArchivadas(1, 1, hoy, hoy).get(0).getIdExpedicion());
        // Unarchiving by id takes it out of the archived list again.
        assertTrue(ctl.desarchivarExpediciones(100).correcto());
        assertTrue(ctl.getExpedicionesArchivadas(1, 1, hoy, hoy).isEmpty());
        // Finds the expedition from its tracking code.
        assertEquals(100, ctl.getIdExpedicionPorTracking("TRK1"));

        List<es.landezo.ittws.controllers.entities.custom.ExpedicionInformacion> estado = ctl.getEstadoExpediciones(hoy, hoy, 0, false, -1);
        assertEquals(1, estado.size());
        // Expedition 100 has one container row, so the count is 1.
        assertEquals(1, estado.get(0).getNumeroContenedores());
        assertEquals("TRK1", estado.get(0).getExpedicion().getTracking());

        Respuesta res = new Respuesta();
        // Report type 2 for today: one expedition with 2 lines and 3 + 2 = 5 units gives the
        // averages checked below.
        List<ExpedicionInformeDiario> informe = ctl.getInformeDiario(2, hoy, res);
        assertTrue(res.correcto());
        assertEquals(1, informe.get(0).getCantidad());
        assertEquals(2, informe.get(0).getMediaLineas());
        assertEquals(5, informe.get(0).getMediaUnidades());
    }

    @Test
    void packingListDevuelveLaCabeceraYSusLineas() {
        es.landezo.ittws.controllers.entities.custom.ImpresionPackingListExpedicionCompleto pl = ctl.getImprimirPackingListZPL(100, 0, "");
        assertEquals("SP-1", pl.getSuPedido());
        // Quantities are read as decimals, so 3 and 2 show as 3.0 and 2.0.
        assertEquals(List.of("ART1 3.0", "ART2 2.0"), pl.getLineasExpedicion().stream().map(a -> a.getIdArticulo() + " " + a.getEnviado()).toList());

        es.landezo.utiles.rest.Respuesta r = new es.landezo.utiles.rest.Respuesta();
        var linea = ctl.getPackingList(100, "", 0, "", r).get(0);
        assertEquals("241ART1\u001d10L1\u001d3703\u001d", linea.getCodBarrasLinea());
        assertEquals("(241)ART1(10)L1(37)3.0", linea.getCodBarrasLegibleLinea());
    }

    @Test
    void packingListZplLlevaTodasLasLineasYSoloDeExpedicionesCerradas(@TempDir Path dir) throws Exception {
        // Two numbered line slots, l1 and l2, plus page and invoice placeholders; each template
        // line becomes one output line.
        Files.writeString(dir.resolve("pl.zpl"), "^XA\n[l1_idArticulo] [l1_cantidad]\n[l2_idArticulo] [l2_cantidad]\n[pagina] [fact_serienumero]\n^XZ\n");
        System.setProperty("path_zpl", dir + "/");
        es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();

        // With two lines both slots fill; pagina gives 1/1 and fact_serienumero joins serie and
        // number as A-77.
        assertEquals(List.of("^XA", "ART1 3.0", "ART2 2.0", "1/1 A-77", "^XZ"), ctl.getImprimirPackingListZPL(100, "pl.zpl", ret));
        assertTrue(ret.correcto(), ret.getMensaje());
        BaseDatos.ejecutar("DELETE FROM ExpedicionLinea WHERE idArticulo = 'ART2'");
        // With one line left the second slot is blanked, which leaves only the space between its
        // two placeholders.
        assertEquals(List.of("^XA", "ART1 3.0", " ", "1/1 A-77", "^XZ"), ctl.getImprimirPackingListZPL(100, "pl.zpl", ret));
        assertTrue(ret.correcto(), ret.getMensaje());

        // Once the expedition is reopened, printing returns nothing and the message says 'no
        // cerrada'.
        BaseDatos.ejecutar("UPDATE Expedicion SET estado = 0");
        assertTrue(ctl.getImprimirPackingListZPL(100, "pl.zpl", ret).isEmpty());
        assertTrue(ret.getMensaje().contains("no cerrada"));
        // An unknown expedition id gives a 'no existe' message in the same reused Respuesta.
        ctl.getImprimirPackingListZPL(999, "pl.zpl", ret);
        assertTrue(ret.getMensaje().contains("no existe"));
    }

    @Test
    void cambiosDeEstadoLosHaceElServidorJava() {
        // Points the configuration at the stub, so each call below becomes a request the stub
        // keeps.
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + urlServidor + "')");
        es.landezo.ittws.controllers.entities.Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();

        // The request comes in on the post route with the method name, the user and the expedition
        // id as parameter1, as text.
        assertTrue(ctl.cerrarExpedicion(100, "ws", "clave", config).correcto());
        ServidorJava.Recibida r = servidor.ultima();
        assertEquals("post", r.ruta);
        assertEquals("cerrarExpedicion", r.peticion.getMetodo());
        assertEquals("ws", r.peticion.getUsuario());
        assertEquals("100", r.peticion.getParametro1());

        // Parameters keep the call's argument order: 7 first, then 100.
        ctl.abrirExpedicion(7, 100, "ws", "clave", config);
        assertEquals(List.of("abrirExpedicion", "7", "100"), List.of(servidor.ultima().peticion.getMetodo(),
                servidor.ultima().peticion.getParametro1(), servidor.ultima().peticion.getParametro2()));
        // The third number travels as parameter3.
        ctl.anularExpedicionCarga(7, 100, 2, "ws", "clave", config);
        assertEquals("2", servidor.ultima().peticion.getParametro3());
        // Only the method and the first three parameters are checked: 100, 4 and the text
        // 'revisar'.
        ctl.cambiarEstadoExpedicion(100, 4, "revisar", "prog", "tx", "ws", "clave", config);
        assertEquals(List.of("cambiarEstadoExpedicion", "100", "4", "revisar"), List.of(servidor.ultima().peticion.getMetodo(),
                servidor.ultima().peticion.getParametro1(), servidor.ultima().peticion.getParametro2(), servidor.ultima().peticion.getParametro3()));
        // This call sends its values as JSON in getParametros, with keys idPedidoSalida,
        // prioridad_new and origenLlamada, instead of numbered parameters.
        ctl.cambiarPrioridadPedidoYColaTrabajo(10, 9, 1, "ws", "clave", config);
        assertTrue(servidor.ultima().peticion.getParametros().contains("\"idPedidoSalida\":10"));
        assertTrue(servidor.ultima().peticion.getParametros().contains("\"prioridad_new\":9"));
        assertTrue(servidor.ultima().peticion.getParametros().contains("\"origenLlamada\":1"));
        // Sends the SSCC, the number and the reference as parameters 1 to 3 and reports success.
        assertTrue(ctl.bloqueoSSCC("S1", 1, "REF", "ws", "clave", config).correcto());
        assertEquals(List.of("bloqueoSSCC", "S1", "1", "REF"), List.of(servidor.ultima().peticion.getMetodo(),
                servidor.ultima().peticion.getParametro1(), servidor.ultima().peticion.getParametro2(), servidor.ultima().peticion.getParametro3()));

        // The stub answers facturarExpedicion with id 0 and a message, and the controller hands
        // that answer back as its Respuesta.
        servidor.responder("facturarExpedicion", "{\"id\":0,\"mensaje\":\"sin serie\"}");
        Respuesta f = ctl.facturarExpedicion(100, 0, 1, "ws", "clave", config);
        assertEquals(0, f.getId());
        assertEquals("sin serie", f.getMensaje());
        assertEquals("facturarExpedicion", servidor.ultima().peticion.getMetodo());
    }

    @Test
    void facturaSeValidaYLlevaElReembolsoAlPedido() {
        // An expedition id of 0 is rejected, and so is an invoice number of 0 in the second call;
        // neither writes the ERP document, which stays empty.
        assertEquals(0, ctl.asignarFacturaAExpedicion(3, 0, 1, "F", 9, "F-9", BigDecimal.ONE, 1, "F", 9, BigDecimal.TEN).getId());
        assertEquals(0, ctl.asignarFacturaAExpedicion(3, 100, 1, "F", 0, "F-0", BigDecimal.ONE, 1, "F", 0, BigDecimal.TEN).getId());
        assertEquals("", ctl.getExpedicion(100).getDocumentoERP());

        BaseDatos.ejecutar("INSERT INTO ImpPedidoCliente(idImpPedidoCliente, idPedidoSalida) VALUES (1, 10)");
        // The amount 4.5 is stored as the refund and also copied to the order's envioReembolso, 10
        // as the total and the first argument, 3, as the invoicing user.
        Respuesta r = ctl.asignarFacturaAExpedicion(3, 100, 1, "F", 9, "F-9", new BigDecimal("4.5"), 1, "F", 9, BigDecimal.TEN);
        assertTrue(r.correcto(), r.getMensaje());
        Expedicion e = ctl.getExpedicion(100);
        assertEquals("F-9", e.getDocumentoERP());
        assertEquals(4.5, e.getImporteReembolso());
        assertEquals(10.0, e.getImporteTotal());
        assertEquals(3, e.getIdUsuarioFacturacion());
        assertEquals(0, new BigDecimal("4.5").compareTo(e.getIdPedidoSalida().getEnvioReembolso()));

        // An integration error is kept until the next ERP document; cancelling the invoice puts
        // the expedition's own number back and keeps an authorisation of 2.
        assertTrue(ctl.updateErrorIntegracion(100, 5, "ERP caido"));
        // The listing shows the error flag once updateErrorIntegracion has stored it.
        assertTrue(listar().get(0).getIntegracionError());
        BaseDatos.ejecutar("UPDATE Expedicion SET autorizado = 2");
        // After the invoice is deleted, documentoERP falls back to the expedition id as text,
        // '100', and the serie is cleared.
        assertTrue(ctl.deleteNumeroFactura(100, 1));
        e = ctl.getExpedicion(100);
        assertEquals("100", e.getDocumentoERP());
        assertEquals("", e.getSerieFactura());
        // Listing by order 10 gives 100 as the document number.
        assertEquals(100, ctl.getExpedicionesByPedidoSalida(10).get(0).getNumeroDocumento());
        assertEquals(List.of(2.0), leer("SELECT autorizado FROM Expedicion"));
        assertTrue(ctl.updateDocumentoERP(100, 3, "F", 56, "F-56"));
        // Storing a new ERP document clears the integration error.
        assertFalse(listar().get(0).getIntegracionError());
    }

    @Test
    void ticketDeRecogidaSeparaNumeroYFechaDeLaFactura() {
        // A sender company is attached to order 10 before the ticket is built.
        BaseDatos.ejecutar("INSERT INTO EmpresaRemitente(idEmpresaRemitente, cif, nombre, direccion, Municipio, provincia, cp)"
                        + " VALUES (1, 'B1', 'Remite', 'Calle 1', 'Sevilla', 'Sevilla', '41001')",
                "UPDATE PedidoSalida SET idEmpresaRemitente = 1");
        es.landezo.ittwsEntidades.impresion.TFactura f = new es.landezo.ittwsEntidades.impresion.TFactura();
        f.setSerie("T");
        f.setNumero(31);
        f.setFecha("12/12/2026");
        // The invoice's serie and number are joined as T-31, followed by its date text after a
        // space.
        assertTrue(ctl.getImprimirTicketRecogidaTienda(100, f, new es.landezo.utiles.rest.Respuesta()).contains("Operacion: T-31 12/12/2026"));
    }

    @Test
    void estadisticaDeColasSeGuardaUnaVezYSaleEnElInforme() {
        // Links a movement of ART1 in expedition 100 to queue 3, named 'Rapida'.
        BaseDatos.ejecutar("INSERT INTO Cola(idCola, descripcion) VALUES (3, 'Rapida')",
                "INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idExpedicion) VALUES (1, 100)",
                "INSERT INTO Movimiento(idMovimiento, idDocumentoMovimiento, idArticulo) VALUES (1, 1, 'ART1')",
                "INSERT INTO MovimientoDatosAdic(idMovimiento, idCola, idColaRegla) VALUES (1, 3, 0)");
        assertTrue(ctl.calcularEstadisticaExpedicion(100).correcto());
        // A second run for the same expedition also succeeds, and the report below still has one
        // row per line.
        assertTrue(ctl.calcularEstadisticaExpedicion(100).correcto());
        // Id 0 also returns success.
        assertTrue(ctl.calcularEstadisticaExpedicion(0).correcto());

        List<es.landezo.ittws.controllers.entities.ExpedicionLinea> l = ctl.getInformeLineasExpedicion(1, hoy, hoy);
        // Two rows, one per expedition line; the first carries the queue name in both tracking
        // fields and the second has no text.
        assertEquals(2, l.size());
        assertEquals("Rapida", l.get(0).getExpedicion().getEstadoTracking());
        assertEquals("Rapida", l.get(0).getExpedicion().getTextoEstadoTracking());
        assertNull(l.get(1).getExpedicion().getTextoEstadoTracking());
    }

    @Test
    void etiquetasDeBultosYPreferenciaDeNombreDelTercero(@TempDir Path dir) throws Exception {
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('tercero_preferencia_nombre', 0)");
        // One line per SSCC with its code, bundle position, customer name, postal code and
        // expedition state.
        Files.writeString(dir.resolve("sscc.zpl"), "[sscc] [bultoDe] [nombreClienteUnico] [envio_codigo_postal] [estado_expedicion]\n");
        System.setProperty("path_zpl", dir + "/");
        es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
        // A second SSCC, S2, makes the expedition two bundles.
        BaseDatos.ejecutar("INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (100, 'ART1', '', 'S2', '', 1)");

        // Each code is printed with a 00 prefix and numbered 1/2 and 2/2; with the setting at 0
        // the name is the trade name 'Cli'.
        assertEquals(List.of("00S1 1/2 Cli 41001 Cerrado", "00S2 2/2 Cli 41001 Cerrado"), ctl.getImprimirExpedicionSSCC(100, "", 1, "sscc.zpl", "", 1, ret));
        assertTrue(ret.correcto(), ret.getMensaje());
        assertEquals(List.of("S1"), ctl.getImprimirEtiquetaExpedicionCajas(100, ret));
        // An unknown expedition, 101, gives an empty list and a failed Respuesta.
        assertTrue(ctl.getImprimirEtiquetaExpedicionCajas(101, ret).isEmpty());
        assertFalse(ret.correcto());

        // With tercero_preferencia_nombre other than 0 the customer goes by its legal name.
        BaseDatos.ejecutar("UPDATE ConfiguracionValores SET valorNum = 1 WHERE clave = 'tercero_preferencia_nombre'");
        // S2 asked for alone is still numbered 2/2, out of all the expedition's bundles.
        assertEquals(List.of("00S2 2/2 Cliente SA 41001 Cerrado"), ctl.getImprimirExpedicionSSCC(100, "S2", 0, "sscc.zpl", "", 1, ret));
        // The listing follows the same setting.
        assertEquals("Cliente SA", listar().get(0).getCliente());
    }

    @Test
    void repartoLlenaLasLineasDelPedidoEnOrdenYElRestoVaALaUltima() {
        // Order 10 asks for 2 and then 0.5 of ART1 on two lines, while expedition 100 ships 3 of
        // ART1.
        BaseDatos.ejecutar("INSERT INTO ImpPedidoCliente(idImpPedidoCliente, idPedidoSalida) VALUES (1, 10)",
                "INSERT INTO ImpPedidoClienteLin(idimpPedidoClienteLin, idImpPedidoCliente, linea, articulo, unidades, unidades_enviadas, unidades_devolucion_ERP)"
                        + " VALUES (11, 1, 1, 'ART1', 2, 0, 0), (12, 1, 2, 'ART1', 0.5, 0, 0)");
        // Runs twice to show that a repeat gives the same figures instead of adding to them.
        for (int vez = 0; vez < 2; vez++) {
            assertTrue(ctl.repartirExpedicion(100).correcto());
            // The first order line fills to its 2 and the remaining 1 goes to the last line,
            // beyond its 0.5.
            assertEquals(List.of(2.0, 1.0), leer("SELECT unidades_enviadas FROM ImpPedidoClienteLin ORDER BY linea"));
        }
        // An unknown expedition still reports success.
        assertTrue(ctl.repartirExpedicion(999).correcto());
    }

    @Test
    void devolucionDescuentaLoYaRecibidoEnLosPedidosDeEntrada() {
        // Return order 20 is tied to expedition 100 and order 10 and has already received 2 of
        // ART1 and 2 of ART2; an extra ART1 line with lot L2 brings ART1 shipped to 4.
        BaseDatos.ejecutar("INSERT INTO PedidoEntrada(idPedidoEntrada, serie, numero, idCentro, idAlmacen, idExpedicionRel, idPedidoSalidaRel)"
                        + " VALUES (20, 'D', 3, 1, 1, 100, 10)",
                "INSERT INTO PedidoEntradaLinea(idPedidoEntrada, idArticulo, unidad1) VALUES (20, 'ART1', 2), (20, 'ART2', 2)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (100, 'ART1', 'L2', 'S1', '', 1)");
        List<es.landezo.ittws.controllers.entities.ExpedicionLinea> l = ctl.getLineasExpedicionDevolucion(100);
        // ART2 shipped 2 and got 2 back, so it drops out; ART1 shipped 3 + 1 = 4, less 2 received,
        // leaves 2.
        assertEquals(1, l.size());
        assertEquals("ART1", l.get(0).getArticulo().getIdArticulo());
        assertEquals(0, new BigDecimal(2).compareTo(l.get(0).getUnidad1()));
        // The line keeps the return order it was counted against, 20.
        assertEquals(20, l.get(0).getIdPedidoEntradaExpedicionRel());

        var pedidos = ctl.getPedidosEntradaSalida(100);
        assertEquals(List.of("Entrada", "Salida"), pedidos.stream().map(p -> p.getTipoPedido()).toList());
        // The entry order comes first, then the exit order, each as serie and number separated by
        // a space.
        assertEquals(List.of("D 3", "A 77"), pedidos.stream().map(p -> p.getSerieNumero()).toList());
        // The listing shows the related expedition, 100.
        assertEquals(100, listar().get(0).getIdExpedicionRelacionada());
    }

    @Test
    void filtrosDelListadoYTipoDeInformeDesconocido() {
        // Values that match the order, A, 77, SP-1 and customer 5, together with ART2 still find
        // the expedition.
        assertEquals(1, ctl.getExpediciones(1, 1, 0, "ART2", hoy, hoy, 0, "A", 77, null, 0, "SP-1", 5, 0, 0, 0, 2, 1).size());
        // The call listar uses ends in 0 and -1; ending in 1 and -1 here, or 0 and 0 next, finds
        // nothing.
        assertTrue(ctl.getExpediciones(1, -1, 0, null, hoy, hoy, 0, null, 0, null, 0, null, 0, 0, -1, 0, 1, -1).isEmpty());
        assertTrue(ctl.getExpediciones(1, -1, 0, null, hoy, hoy, 0, null, 0, null, 0, null, 0, 0, -1, 0, 0, 0).isEmpty());
        assertEquals(1, ctl.getExpediciones(1, -1, 0, "ART2", hoy, hoy, 0, null, 0, null, 0, null, 0, 0, -1, 0, 0, -1).size());
        // An article the expedition does not ship, ART9, finds nothing.
        assertTrue(ctl.getExpediciones(1, -1, 0, "ART9", hoy, hoy, 0, null, 0, null, 0, null, 0, 0, -1, 0, 0, -1).isEmpty());
        // Expedition id 100 together with ART1 finds it.
        assertEquals(1, ctl.getExpediciones(1, -1, 100, "ART1", hoy, hoy, 0, null, 0, null, 0, null, 0, 0, -1, 0, 0, -1).size());

        // ART1 shipped in two lines (3 + 1) with two serial numbers. Totals filter the article through
        // the expedition's lines and the agency through its own column, counting the expedition once.
        BaseDatos.ejecutar("UPDATE Expedicion SET idAgenciaTransporte = 1",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (100, 'ART1', 'L2', 'S1', '', 1)",
                "INSERT INTO Seriados(idArticulo, seriado, idExpedicion) VALUES ('ART1', 'SN1', 100), ('ART1', 'SN2', 100)");
        // The article filter and the agency filter give the same five totals, with the expedition
        // counted once in two of them.
        assertEquals(List.of(0, 0, 1, 0, 1), ctl.getTotalesExpediciones(1, 1, 0, "ART1", hoy, hoy, 0, null, 0, null, 0, null, 0, 0, -1, 0, 0, -1));
        assertEquals(List.of(0, 0, 1, 0, 1), ctl.getTotalesExpediciones(1, 1, 0, null, hoy, hoy, 1, null, 0, null, 0, null, 0, 0, -1, 0, 0, -1));
        // The grouping filters on the order's own grouping column.
        BaseDatos.ejecutar("UPDATE PedidoSalida SET idSeparacion = 3");
        // Grouping 3 matches; grouping 4 gives no totals at all rather than zeros.
        assertEquals(List.of(0, 0, 1, 0, 1), ctl.getTotalesExpediciones(1, 1, 0, null, hoy, hoy, 0, null, 0, null, 0, null, 0, 0, -1, 3, 0, -1));
        assertTrue(ctl.getTotalesExpediciones(1, 1, 0, null, hoy, hoy, 0, null, 0, null, 0, null, 0, 0, -1, 4, 0, -1).isEmpty());
        // The serial numbers do not multiply the shipped units.
        Expedicion s = ctl.getExpedicionesArticuloSeriados(1, -1, 100, "ART1", hoy, hoy, 0, null, 0, null, 0, null, 0, 0, -1, 0, 0).get(0);
        // getPendiente holds the shipped ART1 units, 3 + 1 = 4, and not 8 for two serials.
        assertEquals(4, s.getIdPedidoSalida().getPendiente());
        // Here serie and number are joined with nothing between, 'A77', unlike 'A/77' in the
        // listing.
        assertEquals("A77", s.getIdPedidoSalida().getSerie());

        Respuesta res = new Respuesta();
        // Report type 9 gives an empty list and a failed Respuesta.
        assertTrue(ctl.getInformeDiario(9, hoy, res).isEmpty());
        assertFalse(res.correcto());
    }

    /**
     * Runs raw SQL on the shared connection and returns the first column of each row as a double;
     * an SQLException becomes an IllegalStateException so the test fails at once.
     */
    private static List<Double> leer(String sql) {
        List<Double> l = new java.util.ArrayList<>();
        try (var rs = BaseDatos.conf().getConexion().getConexion().createStatement().executeQuery(sql)) {
            while (rs.next()) {
                l.add(rs.getDouble(1));
            }
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
        return l;
    }

    /**
     * The listing most tests read: centre 1, today's range and the argument set that finds
     * expedition 100 in the tests above.
     */
    private List<Expedicion> listar() {
        return ctl.getExpediciones(1, -1, 0, null, hoy, hoy, 0, null, 0, null, 0, null, 0, 0, -1, 0, 0, -1);
    }

    @Test
    void etiquetaDeCajaSinFormatoQuedaEnLaRespuesta(@TempDir Path dir) {
        // Adds an S2 line for the label request below.
        BaseDatos.ejecutar("INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (100, 'ART1', 'L1', 'S2', '', 4)");
        String anterior = System.getProperty("path_zpl");
        System.setProperty("path_zpl", dir + "/");
        try {
            es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
            // The temporary folder holds no template, so the call returns an empty list and the
            // Respuesta names the format file it looked for.
            assertTrue(ctl.getImprimirEtiquetaExpedicionCajaArticulo("S2", 100, 1, "", 0, "zebra", ret).isEmpty());
            assertTrue(ret.getMensaje().contains("No existe el formato EtiquetaExpedicionCajaArticulo3.zpl"), ret.getMensaje());
        } finally {
            // Clears the property when it was unset before, so later tests see the same
            // environment.
            if (anterior == null) System.clearProperty("path_zpl"); else System.setProperty("path_zpl", anterior);
        }
    }
}
