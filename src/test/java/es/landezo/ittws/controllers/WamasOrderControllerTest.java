/*
 * Tests WamasOrderController against the BaseDatos test database and a stub ServidorJava server.
 * The stub is started once for the class, and every test can read the requests it received or set
 * the replies it gives. Each test resets the database to one fixture: order 100 has sub-order 1
 * (SSCC S1, state 2, two lines at station 9, linked to expedition 30 of outbound order 10) and
 * sub-order 2 (unit UT-7, state 7, no lines). The tests cover reading and changing containers, the
 * counts of a wave load, the correction of picked quantities sent to the server, and launching a
 * wave through the integration service.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.DesgloseEntrada;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.PedidoEntrada;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.WamasOrder;
import es.landezo.ittws.controllers.entities.WamasOrderLinea;
import es.landezo.ittws.controllers.entities.WamasOrderLineaPK;
import es.landezo.ittws.controllers.entities.WamasOrderPK;
import es.landezo.ittws.controllers.entities.custom.EstadoOleada;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.*;

class WamasOrderControllerTest {

    /**
     * The stub lives for the whole class, so its list of received requests builds up across tests
     * unless a test clears it.
     */
    private static final ServidorJava servidor = new ServidorJava();
    private static String urlServidor;
    private final WamasOrderController ctl = new WamasOrderController(BaseDatos.conf());
    /**
     * Key of sub-order 1 of order 100 in centre 1, warehouse 1, the container most tests read.
     */
    private static final WamasOrderPK PK = new WamasOrderPK(1, 1, 100, (short) 1);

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
        // Rows are inserted so that every foreign key the reads follow, from user to person and
        // from order to customer and separation, resolves.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)",
                "INSERT INTO Estacion(idEstacion, codEstacion) VALUES (9, 'E9')",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Modas SL')",
                "INSERT INTO SepararPedidoSalida(idCentro, idSepararPedidoSalida, descripcion) VALUES (1, 2, 'Urgentes')",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, idTercero, idCentro, idSeparacion, fecha) VALUES (10, 'A', 55, 40, 1, 2, '2024-05-09')",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, idCarga, estado) VALUES (30, 10, 20, 1)",
                "INSERT INTO WamasOrder(order_id, sub_order_id, order_idCentro, order_idAlmacen, sscc, idExpedicion, estado, lane_id,"
                        + " idUsuarioCreacion, tu_type, idTipoEmbalaje, incompleto) VALUES (100, 1, 1, 1, 'S1', 30, 2, 9, 3, 2, 4, 1)",
                "INSERT INTO WamasOrder(order_id, sub_order_id, order_idCentro, order_idAlmacen, idCodigoUT, estado) VALUES (100, 2, 1, 1, 'UT-7', 7)",
                "INSERT INTO WamasOrderLinea(order_id, sub_order_id, idEstacion, idArticulo, order_idCentro, order_idAlmacen, unidad1, recogido)"
                        + " VALUES (100, 1, 9, 'ART1', 1, 1, 3, 2), (100, 1, 9, 'ART2', 1, 1, 1, 1)");
    }

    @Test
    void losContenedoresSeLeenConSusLineasYCambian() {
        WamasOrder wo = ctl.getWamasOrder(PK);
        // The lines come back in article order.
        assertEquals(List.of("ART1", "ART2"), wo.getWamasOrderLineaList().stream().map(l -> l.getWamasOrderLineaPK().getIdArticulo()).toList());
        // BigDecimal.equals also compares scale, so compareTo checks only the numeric value of 2.
        assertEquals(0, new BigDecimal(2).compareTo(wo.getWamasOrderLineaList().get(0).getRecogido()));
        assertEquals("S1", wo.getSscc());
        assertTrue(wo.getIncompleto());
        // A container without lines gets an empty list, not null.
        assertTrue(ctl.getWamasOrder(new WamasOrderPK(1, 1, 100, (short) 2)).getWamasOrderLineaList().isEmpty());
        // An unknown order gives null.
        assertNull(ctl.getWamasOrder(new WamasOrderPK(1, 1, 101, (short) 1)));

        assertEquals(2, ctl.getEstadoWamasOrder(PK));
        assertTrue(ctl.setEstadoWamasOrder(PK, 5));
        assertEquals(5, ctl.getEstadoWamasOrder(PK));
        ctl.setUT(PK, "UT-1");
        assertEquals("UT-1", ctl.getWamasOrder(PK).getIdCodigoUT());

        // S1 matches sub-order 1 by SSCC even after its UT changed to UT-1, and UT-7 matches
        // sub-order 2, so both show.
        List<WamasOrder> historico = ctl.getHistoricoUT(1, 1, "S1", "UT-7");
        // The state texts match state 7 of sub-order 2 and state 5, set just above, of sub-order
        // 1.
        assertEquals(List.of("Caja Abortada", "Caja Picking Inverso"), historico.stream().map(WamasOrder::getTextoEstado).toList());
        WamasOrder h = historico.get(1);
        // The station code comes from lane 9 through the Estacion row.
        assertEquals("E9", h.getCodEstacion());
        PedidoSalida ps = h.getExpedicion().getIdPedidoSalida();
        // The series text joins series and number, A and 55. The grouping text comes from
        // separation 2 of centre 1.
        assertEquals(List.of("A 55", "Modas SL", "Urgentes"), List.of(ps.getSerie(), ps.getIdTercero().getRazonSocial(), ps.getTextoAgrupacion()));
        // The person's name joins nombre and apellidos.
        assertEquals(List.of("aruiz", "Ana Ruiz"), List.of(h.getUsuarioCreacion().getUsername(), h.getUsuarioCreacion().getIdPersona().getNombre()));
        // An empty UT or SSCC matches nothing, so only the other criterion finds a container.
        assertEquals(1, ctl.getHistoricoUT(1, 1, "S1", "").size());
        assertEquals(1, ctl.getHistoricoUT(1, 1, "", "UT-7").size());

        BaseDatos.ejecutar("INSERT INTO CargaPedido(idCarga, idPedidoSalida) VALUES (20, 10)",
                "INSERT INTO Articulo(idArticulo, descripcion, codigo_barras) VALUES ('ART1', 'Camisa', '841'), ('ART2', 'Falda', '843')",
                "INSERT INTO CodigoBarras(idArticulo, idCodBarras) VALUES ('ART1', '842')");
        // Load 20 reaches sub-order 1 through order 10 and expedition 30.
        List<WamasOrder> carga = ctl.getPedidosCarga(20);
        assertEquals(1, carga.size());
        List<WamasOrderLinea> lineas = carga.get(0).getWamasOrderLineaList();
        // Each line lists the article's main barcode followed by its extra barcodes, separated by
        // commas.
        assertEquals(List.of("841,842", "843"), lineas.stream().map(WamasOrderLinea::getCodigoBarras).toList());
        assertEquals(4, carga.get(0).getIdTipoEmbalaje());
    }

    @Test
    void elEstadoDeLaOleadaCuentaLoQueCuelgaDeLaCarga() {
        BaseDatos.ejecutar("INSERT INTO Carga(idCarga, idCentro, idAlmacen, idTipoCarga, fecha, estadoOleada) VALUES (20, 1, 1, 4, '2024-05-10', 1),"
                        + " (21, 1, 1, 1, '2024-05-10', 1)",
                "INSERT INTO CargaPedido(idCarga, idPedidoSalida) VALUES (20, 10)",
                "UPDATE WamasOrder SET estado = 82 WHERE sub_order_id = 1",
                "INSERT INTO PedidoEntrada(idPedidoEntrada, idCarga, idTercero) VALUES (50, 20, 40)",
                "INSERT INTO DesgloseEntrada(idDesgloseEntrada, idPedidoEntrada) VALUES (60, 50)",
                "INSERT INTO DesgloseEntradaLinea(idDesgloseEntrada, sscc, sscc_padre, idArticulo, lote) VALUES (60, 'B1', 'P1', 'ART1', ''), (60, 'B2', 'P1', 'ART1', '')",
                "INSERT INTO Palet(sscc) VALUES ('P1')",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, su_pedido) VALUES (11, 'R', 1, 'B-7')",
                "INSERT INTO PedidoSalidaRecogida(idCarga, idPedidoSalida) VALUES (20, 11)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, estado) VALUES (31, 11, 0)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc) VALUES (31, 'C1')");

        // GregorianCalendar months are zero-based, so 4 is May. Load 21 falls in the same range
        // with the same wave state, yet only load 20 is returned.
        List<EstadoOleada> l = ctl.getEstadoOleadas(1, 1, new GregorianCalendar(2024, 4, 1), new GregorianCalendar(2024, 4, 31), 1);
        assertEquals(1, l.size());
        EstadoOleada e = l.get(0);
        assertEquals(20, e.getCarga().getIdCarga());
        // The pickup expedition 31 is still open: none finished, no containers.
        assertEquals(List.of(1, 1, 1, 1, 1, 1, 2, 1, 2, 1, 0, 0), List.of(e.getPedidos(), e.getContenedoresPedidos(),
                e.getContenedoresPedidosFinalizados(), e.getPedidosEntrada(), e.getPedidosEntradaEnviados(), e.getSsccEnviados(),
                e.getBultosEnviados(), e.getSsccRecepcionados(), e.getBultosRecepcionados(), e.getPedidosRecogida(),
                e.getExpedicionesRecogidaTerminadas(), e.getExpedicionesRecogidaContenedores()));
        // Passing 2 as the last argument returns no load, because both loads have wave state 1.
        assertTrue(ctl.getEstadoOleadas(1, 1, new GregorianCalendar(2024, 4, 1), new GregorianCalendar(2024, 4, 31), 2).isEmpty());
        // A load with only a pickup order, whose expedition is closed with container C-404.
        BaseDatos.ejecutar("INSERT INTO Carga(idCarga, idCentro, idAlmacen, idTipoCarga, fecha, estadoOleada) VALUES (22, 1, 1, 4, '2024-06-10', 1)",
                "INSERT INTO PedidoSalidaRecogida(idCarga, idPedidoSalida) VALUES (22, 12)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, estado) VALUES (32, 12, 1)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc) VALUES (32, 'C-404')");
        // Load 22 has no outbound order, only a pickup order and its expedition, and is still
        // listed.
        EstadoOleada soloRecogida = ctl.getEstadoOleadas(1, 1, new GregorianCalendar(2024, 5, 1), new GregorianCalendar(2024, 5, 30), 1).get(0);
        // Expedition 32 is in state 1 and has one container, so both counts are 1.
        assertEquals(List.of(22, 1, 1), List.of(soloRecogida.getCarga().getIdCarga(), soloRecogida.getExpedicionesRecogidaTerminadas(),
                soloRecogida.getExpedicionesRecogidaContenedores()));

        // The orders of a wave are those linked through CargaPedido.
        PedidoSalida pedido = ctl.getPedidosSalidaByOleada(20).get(0);
        assertEquals(List.of(10, 1), List.of(pedido.getIdPedidoSalida(), pedido.getIdCentro()));
        // Only the containers of the load's orders are returned.
        assertEquals(List.of("S1"), ctl.getWamasOrdersByOleada(20).stream().map(WamasOrder::getSscc).toList());
        assertEquals(List.of(50), ctl.getPedidosEntradaByOleada(20).stream().map(PedidoEntrada::getIdPedidoEntrada).toList());
        assertEquals("Modas SL", ctl.getPedidosEntradaByOleada(20).get(0).getIdTercero().getRazonSocial());
        // Inbound breakdown 60 belongs to inbound order 50 of the load.
        assertEquals(List.of(60), ctl.getPedidosEntradaEnviadosByOleada(20).stream().map(DesgloseEntrada::getIdDesgloseEntrada).toList());
        PedidoSalida recogida = ctl.getPedidosRecogidaByOleada(20).get(0);
        // The pickup orders come through PedidoSalidaRecogida and keep the customer's order
        // reference.
        assertEquals(List.of("R", "B-7"), List.of(recogida.getSerie(), recogida.getSuPedido()));
        assertEquals(List.of(31), ctl.getExpedicionesRecogidaByOleada(20).stream().map(Expedicion::getIdExpedicion).toList());
        // Load 21 has none of those rows.
        assertEquals(List.of(0, 0, 0, 0, 0, 0), List.of(ctl.getPedidosEntradaByOleada(21).size(), ctl.getPedidosEntradaEnviadosByOleada(21).size(),
                ctl.getPedidosRecogidaByOleada(21).size(), ctl.getExpedicionesRecogidaByOleada(21).size(),
                ctl.getPedidosSalidaByOleada(21).size(), ctl.getWamasOrdersByOleada(21).size()));
    }

    /**
     * Builds a container with the picked lines to correct. The varargs must come in pairs of
     * article id and picked quantity, since an odd count fails on the i + 1 index.
     */
    private static WamasOrder servido(int subOrder, String ut, String... articuloRecogido) {
        WamasOrder wo = new WamasOrder();
        wo.setWamasOrderPK(new WamasOrderPK(1, 1, 100, (short) subOrder));
        wo.setIdCodigoUT(ut);
        wo.setWamasOrderLineaList(new ArrayList<>());
        for (int i = 0; i < articuloRecogido.length; i += 2) {
            WamasOrderLinea l = new WamasOrderLinea();
            l.setWamasOrderLineaPK(new WamasOrderLineaPK(1, 1, 100, (short) subOrder, 9, articuloRecogido[i]));
            l.setRecogido(new BigDecimal(articuloRecogido[i + 1]));
            wo.getWamasOrderLineaList().add(l);
        }
        return wo;
    }

    @Test
    void loServidoDeMasSeEnviaYElContenedorTomaLaUT() {
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + urlServidor + "')",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, etiquetaAlternativa)"
                        + " VALUES (1, 1, 1, 1, 1, 1, '01', 'A', 'ALT-1')",
                "INSERT INTO HuecoContenedorExterno(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, contenedor)"
                        + " VALUES (1, 1, 1, 1, 1, 1, '01', 'A', 'UT-9')");
        // The stub's list is shared with the other tests, so it is cleared before counting the
        // requests.
        servidor.recibidas().clear();

        // ART1: 5 picked against 2 stored sends 3; ART2 is already complete; ART3 is new.
        assertTrue(ctl.corrigeServidoWamasOrder(List.of(servido(1, "ALT-1", "ART1", "5", "ART2", "1", "ART3", "1")), "PLAYA"));
        // Two requests, one for ART1 and one for ART3. ART2 sends nothing because its 1 picked
        // unit equals the stored 1.
        assertEquals(2, servidor.recibidas().size());
        assertEquals("WamasSetLinea", servidor.recibidas().get(0).peticion.getMetodo());
        String primera = servidor.recibidas().get(0).peticion.getParametros();
        // The line carries only the difference: 5 picked minus 2 stored is 3.
        assertTrue(primera.contains("\"idArticulo\":\"ART1\"") && primera.contains("\"unidad1\":3.0"), primera);
        assertTrue(primera.contains("\"ubicacionOrigen\":\"PLAYA\"") && primera.contains("\"order_id\":100"), primera);
        assertTrue(servidor.recibidas().get(1).peticion.getParametros().contains("\"idArticulo\":\"ART3\""));

        WamasOrder wo = ctl.getWamasOrder(PK);
        // The alternative label ALT-1 finds the hole whose external container is UT-9, and the
        // container takes that UT.
        assertEquals("UT-9", wo.getIdCodigoUT());
        // After the correction, the container state becomes 82.
        assertEquals(82, wo.getEstado());
        // Once UT-9 has been taken, the alternative label no longer yields a UT.
        assertEquals("", ctl.asignaUTDesdeUbicacionAlternativa(PK, "ALT-1"));

        // Without a UT the container stays as it is and the call reports it.
        BaseDatos.ejecutar("INSERT INTO WamasOrder(order_id, sub_order_id, order_idCentro, order_idAlmacen, estado) VALUES (100, 3, 1, 1, 4)");
        assertFalse(ctl.corrigeServidoWamasOrder(List.of(servido(3, "NADA")), "PLAYA"));
        // The failed call leaves the container's state 4 unchanged.
        assertEquals(4, ctl.getEstadoWamasOrder(new WamasOrderPK(1, 1, 100, (short) 3)));

        // A line the server rejects leaves the container and its external container entry as they were.
        WamasOrderPK pk2 = new WamasOrderPK(1, 1, 100, (short) 2);
        BaseDatos.ejecutar("INSERT INTO HuecoContenedorExterno(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, contenedor)"
                + " VALUES (1, 1, 1, 1, 1, 1, '01', 'A', 'UT-7')");
        // A reply with id 0 is taken as a rejection of each WamasSetLinea request.
        servidor.responder("WamasSetLinea", "{\"id\":0,\"mensaje\":\"rechazada\"}");
        assertFalse(ctl.corrigeServidoWamasOrder(List.of(servido(2, "", "ART1", "1")), "PLAYA"));
        assertEquals(7, ctl.getEstadoWamasOrder(pk2));
        assertEquals("UT-7", ctl.asignaUTDesdeUbicacionAlternativa(pk2, "ALT-1"));
    }

    @Test
    void laOleadaSeLanzaEnElServicioDeIntegracion() throws Exception {
        // The integration settings are read from the same classpath file the application uses, and
        // only some keys are replaced.
        Properties ajustes = new Properties();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(Configuracion.FICHERO_AJUSTES)) {
            ajustes.load(in);
        }
        String url = ajustes.getProperty("url");
        // The URL is cut after its last slash, keeping only the directory part.
        ajustes.setProperty("url", url.substring(0, url.lastIndexOf('/') + 1));
        ajustes.setProperty("urlServicioIntegracion", urlServidor);
        // The password holds an ampersand, a space and a plus sign, so the assertion shows that it
        // reaches the server unchanged.
        ajustes.setProperty("password", "pru&eba 1+2");
        Configuracion conf = new Configuracion(ajustes);
        try {
            WamasOrderController integracion = new WamasOrderController(conf);
            assertTrue(integracion.lanzaOleada(1, 20).respuestaCorrecta());
            ServidorJava.Recibida r = servidor.ultima();
            assertEquals("robot/carga-oleada", r.ruta);
            // The user name comes from the settings file. The centre and load passed to
            // lanzaOleada arrive as idCentro and idCarga.
            assertEquals(List.of("prueba", "pru&eba 1+2", "1", "20", "1"), List.of(r.parametros.get("usuario"), r.parametros.get("password"),
                    r.parametros.get("numeroRobot"), r.parametros.get("idCarga"), r.parametros.get("idCentro")));

            servidor.responder("robot/carga-oleada", "{\"id\":0,\"mensaje\":\"robot ocupado\"}");
            // When the stub replies with id 0, the call returns the server's message instead of a
            // correct answer.
            assertEquals("robot ocupado", integracion.lanzaOleada(1, 20).getMensaje());
        } finally {
            // The configuration built here is separate from BaseDatos.conf(), so the test closes
            // it itself, even when an assertion fails.
            conf.cerrar();
        }
    }
}
