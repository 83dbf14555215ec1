/*
 * Exercises ContenedorLogisticoController against a database that BaseDatos empties and refills
 * before every test. Each test therefore starts from the same two containers: CL1, on shipment 5
 * and holding packages S1 and S2 of expedition 100, and CL2, with no shipment and holding package
 * S3. Each test adds the extra rows it needs with BaseDatos.ejecutar, calls the controller, and
 * checks the returned entities against values traced from those rows. The first test covers reads
 * of one container, its reports, an agency update checked with plain SQL and a call through a stub
 * server. The second covers the date-range summaries and their filters, and the third covers
 * reshipments, location moves, tracked siblings and deleted-container history.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoHist;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineas;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoExpedicionAgrupado;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLinea;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLogReexpedicion;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoMovimientos;
import es.landezo.ittws.controllers.entities.custom.InformeContenedorLogistico;
import es.landezo.ittws.controllers.entities.custom.TotalesFecha;
import es.landezo.stubs.ServidorJava;
import es.landezo.utiles.rest.Respuesta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ContenedorLogisticoControllerTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own controller over
     * the shared test configuration.
     */
    private final ContenedorLogisticoController ctl = new ContenedorLogisticoController(BaseDatos.conf());
    /**
     * The one day that every fixture date falls on, used as both ends of the date range in the
     * summary queries.
     */
    private final Date dia = Date.valueOf("2024-03-01");
    /**
     * Passed wherever a filter list is not wanted; with it, the summaries cover both containers.
     */
    private final List<Integer> ninguno = List.of();
    /**
     * Set only by the test that needs the stub server, and left null elsewhere, which is why the
     * cleanup checks it.
     */
    private ServidorJava servidor;

    @BeforeEach
    void limpiar() {
        // Emptying first keeps rows added by one test, such as shipment 6 or the history entries,
        // from leaking into the next.
        BaseDatos.limpiar();
        // S1 weighs 2 with tara 0.5, S2 weighs 3 and S3 weighs 1. Only S1 and S2 have article
        // lines (4 and 2 units of A1). CL1 sits at centre 1, warehouse 1, hueco MM, while CL2 has
        // no shipment, pallet type or agency.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO MensajeriaServicio(idMensajeriaServicio, descripcion) VALUES ('SEUR', 'Seur 24')",
                "INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, razon_social, mensajeria_servicio) VALUES (1, 'Rapido', 'Rapido SL', 'SEUR')",
                "INSERT INTO TipoContenedorLogistico(idTipoContenedorLogistico, descripcion) VALUES (2, 'Palet')",
                "INSERT INTO TipoPalet(idTipoPalet, descripcion) VALUES (3, 'Chep')",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Cliente SA')",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, fecha, idTercero, envio_destinatario, envio_direccion, envio_poblacion, envio_provincia) VALUES"
                        + " (10, 'A', 5, '2024-02-28', 40, 'Ana', 'Rua 1', 'Lugo', 'Lugo')",
                "INSERT INTO Expedicion(idExpedicion, estado, idPedidoSalida, serie_documento, numero_documento) VALUES (100, 1, 10, 'F', 7)",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, pesoBruto) VALUES ('A1', 'Libro', 'R1', 500)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc, pesofinal, tara, bultoNumero) VALUES (100, 'S1', 2, 0.5, 1), (100, 'S2', 3, 0, 2), (100, 'S3', 1, 0, 3)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (100, 'A1', 'L1', 'S1', '', 4), (100, 'A1', 'L1', 'S2', '', 2)",
                "INSERT INTO Envio(idEnvio, idCentro, idAgenciaTransporte, fechaSalida) VALUES (5, 1, 1, '2024-03-01 10:00')",
                "INSERT INTO ContenedorLogistico(idContenedorLogistico, idCentro, idAlmacen, fechaCreacion, idEnvio, idTercero, pesoBruto, volumen, idTipoContenedorLogistico,"
                        + " idTipoPalet, idAgenciaTransporte, idEstadoContenedorLogistico, idCentro_alt, idAlmacen_alt, idZona_alt, idHueco_alt, idSubHueco_alt) VALUES"
                        + " ('CL1', 1, 1, '2024-03-01 08:00', 5, 40, 5, 1, 2, 3, 1, 1, 1, 1, 0, 'MM', ''),"
                        + " ('CL2', 1, 1, '2024-03-01 09:00', NULL, 40, 0, 0, 2, NULL, NULL, 0, 0, 0, 0, '', '')",
                "INSERT INTO ContenedorLogisticoLineas(idContenedorLogistico, idExpedicion, sscc) VALUES ('CL1', 100, 'S1'), ('CL1', 100, 'S2'), ('CL2', 100, 'S3')");
    }

    @AfterEach
    void parar() {
        // Stopping here rather than at the end of the test means a failed assertion still shuts
        // the stub server down.
        if (servidor != null) {
            servidor.stop();
        }
    }

    @Test
    void contenedorSusLineasInformesYFicha() throws Exception {
        // Links CL1 to the customer's branch 6 so the readers below have a branch name to return.
        BaseDatos.ejecutar("INSERT INTO TerceroCentro(idTerceroCentro, idTercero, nombre) VALUES (6, 40, 'Tienda Sur')",
                "UPDATE ContenedorLogistico SET idTerceroCentro = 6 WHERE idContenedorLogistico = 'CL1'");
        ContenedorLogistico cl = ctl.getContenedorLogistico("CL1", 0, true);
        // compareTo is used because BigDecimal.equals also compares scale, so a value read back as
        // 5.00 would not equal 5.
        assertEquals(0, new BigDecimal(5).compareTo(cl.getPesoBruto()));
        assertEquals("Palet", cl.getIdTipoContenedorLogistico().getDescripcion());
        // The header read from the lines' first row.
        assertEquals(5, cl.getIdEnvio().getIdEnvio());
        assertEquals("Palet", cl.getTipoContenedorLogistico().getDescripcion());
        assertEquals("Tienda Sur", cl.getIdTerceroCentro().getNombre());
        assertEquals(40, cl.getIdTercero().getIdTercero());
        List<ContenedorLogisticoLineas> lineas = cl.getContenedorLogisticoLineasList();
        // Only S1 and S2 come back, because S3 belongs to CL2.
        assertEquals(List.of("S1", "S2"), lineas.stream().map(l -> l.getContenedorLogisticoLineasPK().getSscc()).toList());
        // The expected text joins the expedition's serie_documento F and numero_documento 7 with a
        // space.
        assertEquals("F 7", lineas.get(0).getIdExpedicion().getSerieDocumento());
        assertEquals("Libro", lineas.get(0).getIdExpedicion().getExpedicionLineaList().get(0).getArticulo().getDescripcion());
        // The first article line is the one for S1, which carries 4 units.
        assertEquals(0, new BigDecimal(4).compareTo(lineas.get(0).getIdExpedicion().getExpedicionLineaList().get(0).getUnidad1()));

        Respuesta ret = new Respuesta();
        // The report is requested with mode 2 and true and must report success through ret, which
        // the later calls reuse.
        InformeContenedorLogistico informe = ctl.getInformeContenedorLogistico("CL1", 2, true, ret);
        assertTrue(ret.correcto());
        assertEquals(2, informe.getContenedorLogistico().getContenedorLogisticoLineasList().size());
        assertEquals(5, informe.getCabecera().getTotalPeso());
        assertEquals(5, informe.getContenedorLogistico().getIdEnvio().getIdEnvio());
        // The packing list is built on top of a report read with mode 0 and false, and it must
        // still list the same two packages in order.
        InformeContenedorLogistico completoPL = ctl.getContenedorLogisticoLineasPackingList("CL1", 0, ctl.getInformeContenedorLogistico("CL1", 0, false, ret), true, false);
        assertEquals(List.of("S1", "S2"), completoPL.getContenedorLogistico().getContenedorLogisticoLineasList().stream()
                .map(l -> l.getContenedorLogisticoLineasPK().getSscc()).toList());

        var ficha = ctl.getContenedorLogisticoFicha("CL1");
        // Two packages, S1 and S2, with pesofinal 2 and 3, matching the expected SSCC weight of 5.
        assertEquals(2, ficha.getNumBultos());
        assertEquals(0, new BigDecimal(5).compareTo(ficha.getPesoBrutoSscc()));
        assertEquals(0, new BigDecimal(3).compareTo(ficha.getPesoBrutoArticulos()));
        assertEquals("Chep", ficha.getTipoPalet().getDescripcion());
        // The expected location pairs centre 1 (padded to four digits) and warehouse 1 (padded to
        // two) with the hueco MM, which is shown as Muelle.
        assertEquals("0001/01/Muelle", ficha.getUbicacion());
        // An unknown container id yields null rather than an empty sheet.
        assertNull(ctl.getContenedorLogisticoFicha("X"));
        // The 0.5 matches the tara of S1, the only package with a non-zero tara.
        assertEquals(List.of(5.0, 3.0, 0.5), ctl.getLineasContenedorLogisticoDetalle("CL1"));

        List<ContenedorLogisticoLinea> sscc = ctl.getLineasContenedorLogistico("CL1");
        // Here the document text comes from the order instead, joining serie A and numero 5.
        assertEquals("A 5", sscc.get(0).getExpedicion().getSerieDocumento());
        // The lookup is keyed by package, expedition and container together.
        assertEquals("Libro", ctl.getArticulosLineasContenedorLogistico("S1", 100, "CL1").get(0).getArticulo().getDescripcion());

        assertEquals(2, ctl.getBultosContenedorLogisticoJSON("CL1").getBultos().get(0).getBultos());
        ContenedorLogisticoExpedicionAgrupado agrupado = ctl.getContenedorLogisticoAgrupadoExpedicion("CL1", ret);
        assertEquals(5, agrupado.getTotalizado().getTotalPeso());
        // One expedition with two packages: the total counts the packages.
        assertEquals(2, agrupado.getTotalizado().getTotalBultos());
        // The address starts with the order's addressee and street, each followed by a newline.
        assertTrue(agrupado.getContenedorLogisticoExpedicionAgrupadoLineasList().get(0).getEnvioDireccion().startsWith("Ana\nRua 1\n"));
        ContenedorLogistico porEnvio = ctl.getContenedoresLogisticosByEnvio(5).get(0);
        assertEquals(2, porEnvio.getNumeroMediosPalets());
        // The container's own third party 40 comes first, then the branch 6 set at the start of
        // this test.
        assertEquals(List.of(40L, 6L), ctl.getTercerosContenedorLogistico("CL1"));

        // The full read takes the container's own address, its tracking agency and its lines.
        BaseDatos.ejecutar("INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre) VALUES (2, 'Lento')",
                "UPDATE ContenedorLogistico SET envio_poblacion = 'Vigo', idAgenciaTransporteTracking = 2 WHERE idContenedorLogistico = 'CL1'");
        ContenedorLogistico completo = ctl.getContenedorLogisticoCompleto("CL1");
        assertEquals("Vigo", completo.getEnvioPoblacion());
        assertEquals(1, completo.getIdCentro());
        assertEquals("Rapido", completo.getIdAgenciaTransporte().getNombre());
        assertEquals("Cliente SA", completo.getIdTercero().getRazonSocial());
        assertEquals("Lento", completo.getIdAgenciaTransporteTracking().getNombre());
        assertEquals("Tienda Sur", completo.getIdTerceroCentro().getNombre());
        assertEquals(List.of("S1", "S2"), completo.getContenedorLogisticoLineasList().stream().map(l -> l.getContenedorLogisticoLineasPK().getSscc()).toList());

        // CL2 started with no agency, so reading 1 back proves the update reached the row.
        assertTrue(ctl.updateAgenciaTransporteContenedorLogistico("CL2", 1));
        // The check goes straight to the connection with SQL so it does not depend on any of the
        // controller's own readers.
        try (var rs = BaseDatos.conf().getConexion().getConexion().createStatement().executeQuery(
                "SELECT idAgenciaTransporte FROM ContenedorLogistico WHERE idContenedorLogistico = 'CL2'")) {
            assertTrue(rs.next());
            assertEquals(1, rs.getInt(1));
        }

        servidor = new ServidorJava();
        // The stub's address is stored in the Configuracion row so the configuration read next
        // points the controller at it.
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + servidor.start() + "')");
        es.landezo.ittws.controllers.entities.Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();
        assertEquals(1, ctl.desubicarContenedorLogistico("ana", "clave", "S1", config).getId());
        // The stub records the last request it received, so the test can check the method name and
        // the package passed as the first parameter.
        assertEquals("desubicarContenedorLogistico", servidor.ultima().peticion.getMetodo());
        assertEquals("S1", servidor.ultima().peticion.getParametro1());
    }

    @Test
    void resumenesPorFechaAgenciaYDestino() {
        // Option 0: CL1 left on that day, CL2 was created that day and has no envio.
        List<ContenedorLogistico> detalle = ctl.getContenedorLogisticoDetalle(dia, dia, 1, 1, ninguno, -1, 0, ninguno, ninguno, false);
        assertEquals(List.of("CL1", "CL2"), detalle.stream().map(ContenedorLogistico::getIdContenedorLogistico).toList());
        assertEquals(2, detalle.get(0).getNumeroBultos());
        assertEquals("Lugo", detalle.get(0).getEnvioPoblacion());
        // With option 1 and the list holding 1, only CL1 is kept, the container with shipment 5
        // and agency 1.
        assertEquals(List.of("CL1"), ctl.getContenedorLogisticoDetalle(dia, dia, 1, 1, List.of(1), -1, 1, ninguno, ninguno, false)
                .stream().map(ContenedorLogistico::getIdContenedorLogistico).toList());
        // Without centre or warehouse (-1), with type 2, option 2 and third party 40, only CL2,
        // the container without a shipment, comes back.
        assertEquals(List.of("CL2"), ctl.getContenedorLogisticoDetalle(dia, dia, -1, -1, ninguno, 2, 2, ninguno, List.of(40), true)
                .stream().map(ContenedorLogistico::getIdContenedorLogistico).toList());
        // Group 9 holds third party 40, which owns both containers, so filtering by it keeps both,
        // while the unknown group 8 keeps none.
        BaseDatos.ejecutar("INSERT INTO GrupoTerceroTercero(idGrupoTercero, idTercero) VALUES (9, 40)");
        assertEquals(2, ctl.getContenedorLogisticoDetalle(dia, dia, 1, 1, ninguno, -1, 0, List.of(9), ninguno, false).size());
        assertTrue(ctl.getContenedorLogisticoDetalle(dia, dia, 1, 1, ninguno, -1, 0, List.of(8), ninguno, false).isEmpty());
        // Three packages in all: S1 and S2 in CL1 and S3 in CL2.
        assertEquals(3, ctl.getContenedorLogisticoDetalleTotalBultos(dia, dia, 1, 1, ninguno, -1, 0, ninguno, ninguno));

        List<ContenedorLogistico> porFecha = ctl.getContenedoresLogisticosFechaCuentaPalets(dia, dia, 1, 1, ninguno, -1, 0, ninguno, ninguno, false);
        assertEquals(2, porFecha.size());
        // The second row is CL1's, grouped under shipment 5's departure day with its two packages.
        assertEquals(dia, porFecha.get(1).getIdEnvio().getFechaSalida());
        assertEquals(2, porFecha.get(1).getNumeroBultos());
        assertEquals(2, ctl.getContenedoresLogisticosFechaCuentaPaletsTotal(dia, dia, 1, 1, ninguno, -1, 0, ninguno, ninguno));
        // Option 2 narrows the count to a single container.
        assertEquals(1, ctl.getContenedoresLogisticosFechaCuentaPaletsTotal(dia, dia, 1, 1, ninguno, -1, 2, ninguno, ninguno));
        List<ContenedorLogistico> porAgencia = ctl.getContenedoresLogisticosDescripcionCuentaPalets(dia, dia, -1, -1, ninguno, -1, 0, ninguno, ninguno, false);
        // The description comes through agency 1's messaging service SEUR.
        assertEquals("Seur 24", porAgencia.get(1).getIdEnvio().getAgenciaTransporte().getIdMensajeriaServicio().getDescripcion());

        // By addressee: CL1 takes the order's, CL2 has none of its own either.
        List<TotalesFecha> totales = new ArrayList<>();
        // The totales list is filled by the call itself, one entry per row, alongside the returned
        // containers.
        List<ContenedorLogistico> destinos = ctl.getContenedoresLogisticosDatosEnvio(dia, dia, true, 1, 1, ninguno, -1, 0, ninguno, ninguno, totales, false);
        assertEquals(2, destinos.size());
        assertEquals("Ana", destinos.get(1).getEnvioDestinatario());
        assertEquals(2, totales.get(1).getTotal2());
        // Without centre or warehouse, the call returns a single row that holds all three
        // packages.
        List<ContenedorLogistico> provincias = ctl.getContenedoresLogisticosDatosEnvioProvincia(dia, dia, false, -1, -1, ninguno, -1, 0, ninguno, ninguno, false);
        assertEquals(1, provincias.size());
        assertEquals(3, provincias.get(0).getNumeroBultos());
        assertEquals("Lugo", ctl.getContenedoresLogisticosDatosEnvioPoblacion(dia, dia, false, 1, 1, ninguno, -1, 1, ninguno, ninguno, false).get(0).getEnvioPoblacion());
        assertEquals(3, ctl.getContenedoresLogisticosDatosEnvioProvinciaTotalBultos(dia, dia, 1, 1, ninguno, -1, 0, ninguno, ninguno));
        // The total counts containers: CL2 without shipment counts, shipment 6 without containers does not.
        assertEquals(2, ctl.getContenedoresLogisticosDatosEnvioProvinciaTotal(dia, dia, 1, 1, ninguno, -1, 0, ninguno, ninguno));
        // The container type together with a third-party group.
        assertEquals(2, ctl.getContenedoresLogisticosDatosEnvioProvinciaTotal(dia, dia, 1, 1, ninguno, 2, 0, List.of(9), ninguno));
        // Shipment 6 leaves the same day but has no containers.
        BaseDatos.ejecutar("INSERT INTO Envio(idEnvio, idCentro, fechaSalida) VALUES (6, 1, '2024-03-01 11:00')");
        assertEquals(1, ctl.getContenedoresLogisticosDatosEnvioProvinciaTotal(dia, dia, -1, -1, ninguno, -1, 1, ninguno, ninguno));
    }

    @Test
    void reexpedicionesMovimientosAsociadosYBorrados() {
        BaseDatos.ejecutar("INSERT INTO ContenedorLogisticoRecep(idContenedorLogistico, idEnvio, fechaCreacion) VALUES ('CL1', 4, '2024-02-29 10:00')",
                "INSERT INTO ContenedorLogisticoLineasRecep(idContenedorLogistico, idExpedicion, sscc) VALUES ('CL1', 100, 'S1')");
        // The reception row puts CL1 on shipment 4 first, then on its current shipment 5, which is
        // marked as the reshipment.
        List<ContenedorLogistico> log = ctl.getLogReexpediciones(0, "CL1", 0, null);
        assertEquals(List.of(4, 5), log.stream().map(c -> c.getIdEnvio().getIdEnvio()).toList());
        assertEquals(1, log.get(1).getReexpedicion());
        assertTrue(ctl.getLineasContenedorLogisticoReexpedicion(1, "CL1", 0, null).get(0).isReexpedicion());
        // S2 appears only in CL1's current lines, not in the received ones, so it is not flagged.
        assertFalse(ctl.getLineasContenedorLogisticoReexpedicion(2, "CL1", 100, "S2").get(0).isReexpedicion());
        // The partial id CL still finds CL1's entry, and the partial package S does the same in
        // the line log below.
        ContenedorLogisticoLogReexpedicion r = ctl.getLogReexpedicionContenedorLogistico(0, "CL", 0, null).get(0);
        assertEquals(5, r.getIdEnvioReexpedicion());
        assertEquals(1, r.getReexpedicion());
        assertEquals(5, ctl.getLogLineasReexpedicionContenedorLogistico("CL1", 100, "S").get(0).getIdEnvioReexpedicion());
        // Shipment 4 with package S2 finds nothing, since only S1 was received under shipment 4.
        assertTrue(ctl.getLogReexpedicionContenedorLogistico(4, null, 0, "S2").isEmpty());

        BaseDatos.ejecutar("INSERT INTO ContenedorLogisticoLog(idContenedor, Fecha, Usuario, idCentro_orig, idAlmacen_orig, idZona_orig, idCalle_orig, idSeccion_orig,"
                + " idNivel_orig, idHueco_orig, idCentro, idAlmacen, idHueco) VALUES ('CL1', '2024-03-01 09:00', 3, 1, 1, 2, 3, 4, 5, 'A', 1, 1, 'MM')");
        ContenedorLogisticoMovimientos m = ctl.getMovimientosContenedorLogistico("CL1").get(0);
        // The expected origin traces centre 1 as 0001, warehouse 1 as 01, zone 2 as 02, street 3
        // as 003, section 4 as 04, and level 5 followed by hueco A as 05A.
        assertEquals("0001/01/02/003/04/05A", m.getOrigen());
        assertEquals("0001/01/Muelle", m.getDestino());

        // Both containers get the same tracking number and agency, then CL2 loses its tracking
        // date.
        BaseDatos.ejecutar("UPDATE ContenedorLogistico SET tracking = 'TR1', idAgenciaTransporteTracking = 1, fechaTracking = '2024-03-01 09:30'",
                "UPDATE ContenedorLogistico SET fechaTracking = NULL WHERE idContenedorLogistico = 'CL2'");
        // With a tracking date given, CL2 (whose date is null) does not match, and CL1 itself is
        // never listed among its own siblings.
        assertTrue(ctl.getContenedoresLogisticosAsociados("CL1", 1, "TR1", java.sql.Timestamp.valueOf("2024-03-01 09:30:00"), (short) 0).isEmpty());
        assertEquals("CL2", ctl.getContenedoresLogisticosAsociados("CL1", 1, "TR1", null, (short) 0).get(0).getIdContenedorLogistico());

        // The user 3 is the person 7: the person's name shows.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)",
                "INSERT INTO ContenedorLogisticoHist(idContenedorLogistico, idCentro, idAlmacen, hist_motivo, hist_programa, hist_fecha, idTercero, numBultos, hist_usuario)"
                + " VALUES ('CL7', 1, 1, 'DELETE', 'web', '2024-03-01 12:00', 40, 2, '3'), ('CL8', 1, 1, 'DELETE', 'ittws', '2024-03-01 12:00', 40, 1, '3')");
        // Only CL7 comes back: CL8, recorded by the ittws program, is left out.
        List<ContenedorLogisticoHist> borrados = ctl.getContenedoresLogisticosBorrados(1, 1, dia, dia, 0, "");
        assertEquals(List.of("CL7"), borrados.stream().map(h -> h.getIdContenedorLogistico()).toList());
        assertEquals("Ana Ruiz", borrados.get(0).getHistUsuario());
        // CL8 stays absent even when asked for by id with no date range.
        assertTrue(ctl.getContenedoresLogisticosBorrados(1, 1, null, null, 0, "CL8").isEmpty());
    }
}
