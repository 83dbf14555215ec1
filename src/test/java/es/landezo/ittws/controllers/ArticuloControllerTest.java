/*
 * Exercises the article controller against the test database and a stub Java server, both reset
 * for every test. The server is started before each test and stopped after it. The database is
 * emptied and seeded with center 1, its two warehouses and third party 40. Tests cover saving,
 * reading, listing and deleting articles; text searches; stock figures, cross-checked with the
 * stock controller; barcode and reference lookup; the general query; exit and sales reports; label
 * printing from a ZPL template; and forwarding a sales block to the server. Writes are judged
 * through the ok helper.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloGrupo;
import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.Unidad;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.ArticuloStockCentroAlmacen;
import es.landezo.ittws.controllers.entities.custom.ArticulosSinMovimientos;
import es.landezo.ittws.controllers.entities.custom.CentroAlmacenStock;
import es.landezo.ittws.controllers.entities.custom.EnvioEmailVentas;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.Stock;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloControllerTest {

    private final ArticuloController ctl = new ArticuloController(BaseDatos.conf());
    /**
     * One stub server per test instance. Its URL matters only where a test writes it into
     * Configuracion.
     */
    private final ServidorJava servidor = new ServidorJava();
    private String urlServidor;

    @BeforeEach
    void limpiar() throws Exception {
        // The server is started before the database is cleaned. parar stops it after every test,
        // so no listener outlives its test.
        urlServidor = servidor.start();
        BaseDatos.limpiar();
        // Center 1 with warehouses 1 and 2 and third party 40 is the fixture every test builds on.
        // The two warehouses differ in idTipoAlmacen.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre, idTipoAlmacen) VALUES (1, 1, 'General', 1), (1, 2, 'Devoluciones', 4)",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Depositos SL')");
    }

    @AfterEach
    void parar() {
        servidor.stop();
    }

    /**
     * Sets descripcion2 and the barcode to empty strings, so the saved article carries no null
     * text in those fields.
     */
    private static Articulo articulo(String id, String descripcion, String referencia) {
        Articulo a = new Articulo(id);
        a.setDescripcion(descripcion);
        a.setDescripcion2("");
        a.setReferencia(referencia);
        a.setCodigoBarras("");
        return a;
    }

    @Test
    void articulosSeGuardanLeenListanYBorran() {
        BaseDatos.ejecutar("INSERT INTO Familia(idFamilia, nombre) VALUES ('F1', 'Ferreteria')",
                "INSERT INTO Marca(idMarca, nombre) VALUES ('M1', 'Acme')", "INSERT INTO Unidad(idUnidad, texto) VALUES (1, 'Ud')");
        // A deposit article for third party 40, whose own code is T-9. The counter check further
        // down depends on this id.
        Articulo a = articulo("DEP-0042", "Tornillo", "R1");
        a.setIdFamilia(new Familia("F1"));
        a.setIdMarca(new Marca("M1"));
        a.setIdUnidad(new Unidad(1));
        a.setIdTerceroDeposito(new Tercero(40));
        a.setIdArticuloDeposito("T-9");
        // Group 5, keyed to this same article id.
        a.setArticuloGrupo(new ArticuloGrupo(5, "DEP-0042"));
        assertTrue(ok(ctl.setArticulo(a, new Usuario(3))));

        Articulo leido = ctl.getArticulo("DEP-0042", true);
        assertEquals("Ferreteria", leido.getIdFamilia().getNombre());
        assertEquals("Acme", leido.getIdMarca().getNombre());
        assertEquals("Ud", leido.getIdUnidad().getTexto());
        assertEquals("Depositos SL", leido.getIdTerceroDeposito().getRazonSocial());
        assertEquals(5, leido.getArticuloGrupo().getArticuloGrupoPK().getIdGrupo());

        // Saving again overwrites the row, keeps its creator and drops the group it no longer has.
        a.setDescripcion("Tornillo M6");
        a.setArticuloGrupo(null);
        // Saves with user 8 this time; the test expects user 8 as last modifier while the creator
        // stays 3.
        assertTrue(ok(ctl.setArticulo(a, new Usuario(8))));
        leido = ctl.getArticulo("DEP-0042", true);
        assertEquals("Tornillo M6", leido.getDescripcion());
        assertEquals(3, leido.getIdUsuarioCreacion());
        assertEquals(8, leido.getIdUsuarioUltModif());
        // With the group removed, the article reads back with an empty group whose id is 0, rather
        // than a null group.
        assertEquals(0, leido.getArticuloGrupo().getArticuloGrupoPK().getIdGrupo());

        // The text search matches the new description.
        assertEquals(1, ctl.getArticulos("M6").size());
        assertEquals("Tornillo M6", ctl.getArticulosByTerceroDeposito(40).get(0).getDescripcion());
        // The secondary third party comes with its tax id and country.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social, dni_cif, idPais) VALUES (41, 'Segundo SA', 'C12', 'PT')",
                "UPDATE Articulo SET idTerceroSecundario = 41");
        // Both the unfiltered list and the text search fill in the secondary third party from its
        // row.
        Tercero secundario = ctl.getArticulos().get(0).getIdTerceroSecundario();
        assertEquals("C12", secundario.getDniCif());
        assertEquals("PT", secundario.getIdPais().getIdPais());
        assertEquals("C12", ctl.getArticulos("M6").get(0).getIdTerceroSecundario().getDniCif());
        // Looking up by the third party's own article code resolves to the internal id.
        assertEquals("DEP-0042", ctl.getArticuloPorIdArticuloDeposito(40, "T-9", false).getIdArticulo());
        // Third party 40's only deposit article is DEP-0042, and the counter is expected to be 42.
        assertEquals(42, ctl.getContadorIdArticuloDeposito(40));

        // Both flags passed as 1 come back as lot and expiry control switched on.
        assertTrue(ok(ctl.setControlLote("DEP-0042", (short) 1, (short) 1)));
        assertTrue(ok(ctl.updatePreventa("DEP-0042", true)));
        leido = ctl.getArticulo("DEP-0042", true);
        assertTrue(leido.getControlLotes() && leido.getControlCaducidad() && leido.isPreventa());

        // After deletion, the existence check is false and the one-argument read returns null
        // rather than an empty article.
        assertTrue(ok(ctl.deleteArticulo(a)));
        assertFalse(ctl.articuloExiste("DEP-0042"));
        assertNull(ctl.getArticulo("DEP-0042"));
    }

    @Test
    void buscadorSimplificadoFiltraYRellenaFamiliaMarcaYTercero() {
        BaseDatos.ejecutar("INSERT INTO Familia(idFamilia, nombre) VALUES ('F1', 'Bebidas')",
                "INSERT INTO Marca(idMarca, nombre) VALUES ('M1', 'Fuente')",
                "INSERT INTO Articulo(idArticulo, descripcion, idFamilia, idMarca, idTercero, controlLotes) VALUES "
                        + "('A1', 'Agua 1L', 'F1', 'M1', 40, 0), ('A2', 'Agua 5L', 'F1', 'M1', 40, 1), ('A3', 'Zumo', 'F1', 'M1', 40, 1)");
        // Two of the three rows contain Agua. Each comes back with family, brand and third-party
        // names filled from their tables.
        List<Articulo> l = ctl.buscadorSimplificado("Agua", 0, 0);
        assertEquals(2, l.size());
        assertEquals("Bebidas", l.get(0).getIdFamilia().getNombre());
        assertEquals("Fuente", l.get(0).getIdMarca().getNombre());
        assertEquals("Depositos SL", l.get(0).getIdTercero().getRazonSocial());
        // With the second argument at 1, only A2 remains: the Agua row with controlLotes 1.
        l = ctl.buscadorSimplificado("Agua", 1, 0);
        assertEquals(1, l.size());
        assertEquals("A2", l.get(0).getIdArticulo());
    }

    @Test
    void busquedaPorTextoFiltraLotesYCaducidad() {
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, controlLotes, controlCaducidad) VALUES "
                + "('S1', 'x', 0, 0), ('S2', 'x', 1, 1), ('S3', 'x', 0, 0), ('S4', 'x', 1, 1)");
        // Only S2 and S4 have both controls set. Sorting makes the check independent of row order.
        List<Articulo> l = ctl.getArticulos("S", false, (short) 1, (short) 1);
        assertEquals(List.of("S2", "S4"), l.stream().map(Articulo::getIdArticulo).sorted().toList());
    }

    @Test
    void articulosSinPesoPorPagina() {
        // A2 weighs 2 and A1 has gross weight 0, so only A1 is counted and listed.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, pesoBruto) VALUES ('A1', 'Tornillo', 0), ('A2', 'Tuerca', 2)");
        assertEquals(1, ctl.getTotalArticulosSinPeso(1, 1));
        assertEquals("A1", ctl.getArticulosSinPeso(1, 1, 0).get(0).getIdArticulo());
    }

    @Test
    void articuloSinIdentificadorSeRechaza() {
        // A null article, an empty id for delete or lot control, and a null id for preventa are
        // each answered with an id other than 1.
        assertFalse(ok(ctl.deleteArticulo(null)));
        assertFalse(ok(ctl.deleteArticulo(articulo("", "x", "x"))));
        assertFalse(ok(ctl.setControlLote("", (short) 1, (short) 0)));
        assertFalse(ok(ctl.updatePreventa(null, true)));
    }

    @Test
    void stockDisponibleYStockDelArticulo() {
        // 30 units in an available hole, 5 in a blocked one, 4 on the staging area and 2 in the
        // returns warehouse; an order in a work queue still needs 8, of which a pallet reserves 3.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion) VALUES ('A1', 'Tornillo')",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, nombreCentro, nombreAlmacen) "
                        + "VALUES (1, 1, 1, 1, 1, 1, 'A', '', 0, 'C', 'A'), (1, 1, 1, 2, 1, 1, 'A', '', 1, 'C', 'A'), (1, 2, 1, 1, 1, 1, 'A', '', 0, 'C', 'A')",
                "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, unidad1) "
                        + "VALUES (1, 1, 1, 1, 1, 1, 'A', '', 'A1', 30), (1, 1, 1, 2, 1, 1, 'A', '', 'A1', 5), (1, 1, 0, 0, 0, 0, 'PP', '', 'A1', 4), "
                        + "(1, 2, 1, 1, 1, 1, 'A', '', 'A1', 2)",
                "INSERT INTO Cola(idCola, idCentro, idAlmacen) VALUES (1, 1, 1)",
                "INSERT INTO ColaTrabajo(idColaTrabajo, idTrabajo, idTipoTrabajo, idCola) VALUES (1, 10, 2, 1)",
                "INSERT INTO PedidoSalida(idPedidoSalida, idCentro, idAlmacen, serie, numero, estado) VALUES (10, 1, 1, 'S', 7, 0)",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES (10, 'A1', 12, 4)",
                "INSERT INTO Palet(sscc, idCentro, idAlmacen, serie_pedido, numero_pedido) VALUES ('S1', 1, 1, 'S', 7)",
                "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1) VALUES ('S1', 'A1', '', 3)");

        // The overall figure and the center 1, warehouse 1 figure agree at 22, below the 30 units
        // in the available hole. Warehouse 2 has nothing available.
        assertEquals(22f, ctl.getStockDisponible("A1"));
        assertEquals(22f, ctl.getStockDisponible(1, 1, "A1"));
        assertEquals(0f, ctl.getStockDisponible(1, 2, "A1"));

        // The same figures through the stockArticulo procedures that the stock query reads.
        StockController stock = new StockController(BaseDatos.conf());
        Stock s = stock.getStock("A1");
        // 35 is the 30 available units plus the 5 in the blocked hole. Staging and returned units
        // are reported separately.
        assertEquals(35f, s.getStockUbicado());
        assertEquals(4f, s.getStockPlaya());
        assertEquals(2f, s.getUdsDevolucion());
        // 8 is the 12 ordered less the 4 already served.
        assertEquals(8f, s.getUdsPdteServir());
        // 5 is the 8 pending less the 3 on pallet S1. The pallet reaches the order through its
        // serie S and number 7.
        assertEquals(5f, s.getUdsPdteServirCola());
        assertEquals(3f, s.getUdsReservadas());
        List<CentroAlmacenStock> porAlmacen = stock.getStockDetalleCentroAlmacen("A1");
        // One entry per warehouse holding stock, and the returned units belong to warehouse 2.
        assertEquals(2, porAlmacen.size());
        assertEquals(2f, porAlmacen.stream().filter(c -> c.getIdAlmacen() == 2).findFirst().orElseThrow().getStock().getUdsDevolucion());

        // Leaves stock only in warehouse 1 before reading the first row of getStockArticulo.
        BaseDatos.ejecutar("DELETE FROM ArticuloHueco WHERE idAlmacen = 2");
        ArticuloStockCentroAlmacen totales = ctl.getStockArticulo("A1").get(0);
        // compareTo is used because BigDecimal.equals also compares scale, so 35 and 35.00 would
        // not be equal.
        assertEquals(0, BigDecimal.valueOf(35).compareTo(totales.getStockUbicado()));
        assertEquals(0, BigDecimal.valueOf(8).compareTo(totales.getUdsPdteServir()));
        assertEquals(0, BigDecimal.valueOf(5).compareTo(totales.getUdsPdteServirCola()));

        // Demand above the stock leaves nothing available.
        BaseDatos.ejecutar("UPDATE PedidoSalidaLinea SET unidad1 = 60");
        // Now 56 units are pending, more than the stock, and the figure is 0 rather than negative.
        assertEquals(0f, ctl.getStockDisponible("A1"));
    }

    @Test
    void lecturaDeCodigosPorBarrasReferenciaOIdentificador() {
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras) VALUES "
                        + "('A1', 'a', 'REF1', '8412345678905'), ('A2', 'b', 'REF2', '111'), ('A3', 'c', 'REF2', '111'), ('REF1', 'd', 'X', '')",
                "INSERT INTO CodigoBarras(idArticulo, idCodBarras, cantidad) VALUES ('A2', '8400000000011', 6)");
        // Surrounding spaces are ignored.
        assertEquals("A1", ctl.LeerArticulo(" 8412345678905 "));
        // A leading zero in front of the 13-digit code still finds A1.
        assertEquals("A1", ctl.LeerArticulo("08412345678905"));
        // Codes held in the CodigoBarras table also resolve to their article.
        assertEquals("A2", ctl.LeerArticulo("8400000000011"));
        // 111 belongs to both A2 and A3. An ambiguous code gives an empty string instead of either
        // article.
        assertEquals("", ctl.LeerArticulo("111"));
        // Setting 0 puts the reference before the identifier; a repeated reference finds nothing.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('busqueda_articulo', 0)");
        assertEquals("A1", ctl.LeerArticulo("REF1"));
        assertEquals("", ctl.LeerArticulo("REF2"));
        BaseDatos.ejecutar("UPDATE ConfiguracionValores SET valorNum = 1 WHERE clave = 'busqueda_articulo'");
        // With the setting at 1, REF1 resolves to the article whose id is REF1, not to A1, whose
        // reference it is.
        assertEquals("REF1", ctl.LeerArticulo("REF1"));
    }

    @Test
    void consultaGeneralPorUbicacionYBloqueoDeVentas() {
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, bloqueoVentas) VALUES ('A1', 'Tornillo', 0), ('A2', 'Tuerca', 1)",
                "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idArticulo, unidad1) VALUES (1, 1, 1, 'A1', 3)",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (7, 'aruiz', 7), (3, 'pgil', NULL)",
                "INSERT INTO ArticuloBloqueoVentaHist(clave_registro, idCentro, idArticulo, fechaBloqueo, idUsuarioBloqueo) "
                        + "VALUES (1, 1, 'A2', '2024-01-01 10:00:00', 3), (2, 1, 'A2', '2024-03-01 10:00:00', 7)");

        // With stock argument 0, A1 comes first.
        assertEquals("A1", consulta(-1, 0).get(0).getIdArticulo());
        // Stock argument 1 keeps only A2, the article with no ArticuloHueco row.
        List<es.landezo.ittws.controllers.entities.custom.Articulo> sinHueco = consulta(-1, 1);
        assertEquals(1, sinHueco.size());
        assertEquals("A2", sinHueco.get(0).getIdArticulo());
        // Of A2's two block records, the later one is reported. GregorianCalendar months count
        // from 0, so 2 is March.
        assertEquals(new GregorianCalendar(2024, 2, 1, 10, 0).getTime(), sinHueco.get(0).getFechaUltBloqueoVentas());
        // The blocking user is user 7. The value returned through getUsername is the person's full
        // name, not the login.
        assertEquals("Ana Ruiz", sinHueco.get(0).getUsuarioUltBloqueoVentas().getUsername());
        // Block argument 1 with stock argument 2 returns A2, the only article with bloqueoVentas
        // set.
        assertEquals("A2", consulta(1, 2).get(0).getIdArticulo());
    }

    /**
     * Only the block and stock arguments vary; every other filter keeps the same value in all
     * three calls.
     */
    private List<es.landezo.ittws.controllers.entities.custom.Articulo> consulta(int bloqueo, int stock) {
        return ctl.getArticulosConsultaGeneral(1, 1, null, "", "", "", "", "-1", -1, bloqueo, -1, "", "", "", "",
                -1, -1, -1, -1, -1, -1, -1, -1, -1, stock, -1, 0, null, -1, -1, 0, 0);
    }

    @Test
    void informesDeArticulosSinSalidaYVentasDelTercero() {
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, controlLotes) VALUES ('A1', 'Tornillo', 1), ('A2', 'Tuerca', 0)",
                "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idArticulo, unidad1) VALUES (1, 1, 1, 'A1', 3), (1, 1, 1, 'A2', 9)",
                "INSERT INTO PedidoSalida(idPedidoSalida, idTercero) VALUES (10, 40)",
                "INSERT INTO Expedicion(idExpedicion, idCentro, idAlmacen, estado, fecha_cierre, idPedidoSalida) VALUES "
                        + "(70, 1, 1, 1, '2024-05-10 12:00:00', 10), (60, 1, 1, 1, '2024-01-15 09:30:00', 10)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES "
                        + "(70, 'A2', '', 'S1', '', 1), (70, 'A1', 'L1', 'S1', '', 2), (70, 'A1', 'L2', 'S2', '', 1), (60, 'A1', 'L0', 'S0', '', 1), "
                        + "(60, 'A2', '', 'S0', '', 1)",
                "INSERT INTO Admision(idAdmision, idCentro, idAlmacen, estado, fecha, fechaEstado) VALUES (5, 1, 1, 3, '2023-12-01', '2023-12-02 08:15:00')",
                "INSERT INTO AdmisionLinea(idAdmision, idPedidoEntrada, idArticulo, lote, idTipoLineaAdmision) VALUES (5, 1, 'A1', '', 1), (5, 1, 'A2', '', 1)");
        // Collects the outcome of the report calls. Each call is checked with correcto, and the
        // message is shown on failure.
        es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();

        // Between February and April nothing left; A1 last left in January's expedition 60.
        List<ArticulosSinMovimientos> sinSalida = ctl.getArticulosSinMovimientosEnExpedicion(1, 1,
                new GregorianCalendar(2024, 1, 1).getTime(), new GregorianCalendar(2024, 3, 30).getTime(), "", ret);
        assertTrue(ret.correcto(), ret.getMensaje());
        assertEquals(2, sinSalida.size());
        ArticulosSinMovimientos a1 = sinSalida.stream().filter(x -> x.getIdArticulo().equals("A1")).findFirst().orElseThrow();
        // Stock comes from A1's hole. The last exit is expedition 60's closing time, and the last
        // entry is the admission's fechaEstado, not its fecha.
        assertEquals(3, a1.getStock());
        assertEquals("15/01/2024 09:30:00", a1.getFechaHoraUltimaSalida());
        assertEquals("02/12/2023 08:15:00", a1.getFechaHoraUltimaEntrada());
        // In May, expedition 70 shipped both articles to third party 40. With the third-party list
        // ('40'), nothing is left without an exit.
        assertTrue(ctl.getArticulosSinMovimientosEnExpedicion(1, 1, new GregorianCalendar(2024, 4, 1).getTime(),
                new GregorianCalendar(2024, 4, 31).getTime(), "('40')", ret).isEmpty());
        // Expedition 70 went to customer 40, so for customer 41 nothing left in May.
        assertEquals(2, ctl.getArticulosSinMovimientoseEnExpedicion(1, 1, new GregorianCalendar(2024, 4, 1).getTime(),
                new GregorianCalendar(2024, 4, 31).getTime(), 41, ret).size());

        // A second expedition in May: each expedition keeps its own row, total and lots.
        BaseDatos.ejecutar("INSERT INTO Expedicion(idExpedicion, idCentro, idAlmacen, estado, fecha_cierre, idPedidoSalida) VALUES (80, 1, 1, 1, '2024-05-20 12:00:00', 10)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (80, 'A1', 'L3', 'S3', '', 4)");
        // Dates are passed here as text rather than as Date values.
        List<EnvioEmailVentas> ventas = ctl.getImprimirVentasTercero(40, 1, 1, "2024-05-01", "2024-05-31", ret);
        assertTrue(ret.correcto(), ret.getMensaje());
        // Three rows: A2 and A1 from expedition 70, and A1 from expedition 80.
        assertEquals(3, ventas.size());
        EnvioEmailVentas conLotes = ventas.stream().filter(v -> v.getIdArticulo().equals("A1") && v.getIdExpedicion() == 70).findFirst().orElseThrow();
        // 3 is lot L1's 2 units plus lot L2's 1, and both lots are listed.
        assertEquals(3, conLotes.getVentas());
        assertEquals(2, conLotes.getLotesSeriados().size());
        EnvioEmailVentas otra = ventas.stream().filter(v -> v.getIdArticulo().equals("A1") && v.getIdExpedicion() == 80).findFirst().orElseThrow();
        // Expedition 80 holds only lot L3, with 4 units.
        assertEquals(4, otra.getVentas());
        assertEquals(1, otra.getLotesSeriados().size());
    }

    @Test
    void etiquetaEuropeaDelArticuloYDeUnPalet(@TempDir Path formatos) throws Exception {
        // A template with bracketed placeholders, which the controller fills in from the article.
        Files.writeString(formatos.resolve("EtiquetaEuropea.zpl"), "^XA\n^FD[idArticulo] [CodigoBarras] [Origen]^FS\n^XZ\n");
        // The controller builds the template path by appending the file name to this property,
        // hence the trailing slash.
        System.setProperty("path_zpl", formatos + "/");
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, etiqueta, codigo_barras) VALUES ('A1', 'Tornillo', 1, '8412345678905'), ('A2', 'Tuerca', 0, '')",
                "INSERT INTO ArticuloEtiqueta(idArticulo, variable, idPais, valor) VALUES ('A1', 'Origen', '', 'UE')",
                "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1) VALUES ('S1', 'A1', '', 2)");
        es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
        List<String> modulo = new ArrayList<>();
        try {
            // An empty string means success, and the printer commands land in modulo.
            assertEquals("", ctl.getImprimirEtiquetaArticuloEuropea("A1", "", "", 1, "", 1, 0, 0, 0, 0, 0, true, "", 0, 0, "", modulo, ret));
            assertTrue(ret.correcto(), ret.getMensaje());
            // The placeholders are replaced by idArticulo, the article's barcode and the Origen
            // variable from ArticuloEtiqueta.
            assertTrue(String.join("", modulo).contains("^FDA1 8412345678905 UE^FS"));
            // Articles not marked for the label print nothing; a pallet outside any container is looked up by SSCC.
            modulo.clear();
            ctl.getImprimirEtiquetaArticuloEuropea("A2", "", "", 1, "", 1, 0, 0, 0, 0, 0, true, "", 0, 0, "", modulo, ret);
            ctl.getImprimirEtiquetaArticuloEuropea("", "", "S1", 1, "", 1, 0, 0, 0, 0, 0, true, "", 0, 0, "", modulo, ret);
            assertTrue(ret.correcto(), ret.getMensaje());
            assertTrue(modulo.isEmpty());
            // Printer 0 is refused with a message instead of an empty string.
            assertEquals("Impresora no indicada", ctl.getImprimirEtiquetaArticuloEuropea("A1", "", "", 0, "", 1, 0, 0, 0, 0, 0, true, "", 0, 0, "", modulo, ret));
        } finally {
            // Cleared in finally, so the property does not leak into other tests even when an
            // assertion fails.
            System.clearProperty("path_zpl");
        }
    }

    @Test
    void bloqueoDeVentasSeEnviaAlServidorJava() {
        // Stores the stub server's URL in the configuration that the controller later receives as
        // an argument.
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + urlServidor + "')");
        es.landezo.ittws.controllers.entities.Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();

        assertTrue(ok(ctl.getRegistrarBloqueoDesbloqueArticulo("PRG", 2, "rotura", 1, "A1", "L1", true, "ws", "clave", config)));
        // The stub keeps the last request it received.
        ServidorJava.Recibida r = servidor.ultima();
        assertEquals("registrarBloqueoDesbloqueoArticulo", r.peticion.getMetodo());
        assertTrue(r.peticion.getParametro1().contains("\"idArticulo\":\"A1\""));
        // The true block flag arrives as 1 in the JSON parameter.
        assertTrue(r.peticion.getParametro1().contains("\"bloqueo\":1"));
    }

    /**
     * Success means Respuesta id 1; any other id counts as failure.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
