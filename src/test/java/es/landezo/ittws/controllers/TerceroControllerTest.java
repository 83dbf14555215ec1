/*
 * Tests the third party controller end to end. It covers saving and updating by generated id,
 * deactivating and deleting, lookups by CIF and codes, text and type searches, and third parties
 * found through orders, logistic containers and input orders. It also covers depot checks, type
 * lists, grouping figures and ERP settings. Most tests seed four third parties through a shared
 * helper, then add the order, container or article rows their queries join. The static helpers
 * sqlTercero and rellenaTercero build the select columns and map a row back, and are used here
 * with the same alias.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoTercero;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TerceroControllerTest {

    private final TerceroController ctl = new TerceroController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /** Four terceros: 10 client, 11 supplier, 12 neither (depot GA), 13 both. */
    private static void terceros() {
        // Tercero 10 has only a client code, 11 only a supplier code, 12 neither but has depot
        // prefix GA, and 13 has both. Terceros 11 and 12 are type 2, 10 is type 1 and 13 is type
        // 3. Terceros 10 and 12 are in Madrid, and only 10 and 11 have a region, both Norte.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social, identificacion, nombre_comercial, telefono_1, email_1,"
                + " poblacion, cod_cliente, cod_proveedor, dni_cif, idTipoTercero, region, prefijoDeposito) VALUES"
                + " (10, 'Alfa', 'I10', 'Alfa SL', '', '', 'Madrid', 'C10', '', 'B10', 1, 'Norte', ''),"
                + " (11, 'Beta', 'I11', 'Beta SA', '', '', 'Bilbao', '', 'P11', 'B11', 2, 'Norte', NULL),"
                + " (12, 'Gamma', 'I12', 'Gamma SL', '', '', 'Madrid', '', '', 'B12', 2, '', 'GA'),"
                + " (13, 'Delta 13', 'I13', 'Delta SL', '', '', 'Leon', 'C13', 'P13', 'B13', 3, NULL, '')");
    }

    /**
     * Keeps the order the controller returns, for checks where that order matters.
     */
    private static List<Long> ids(List<Tercero> l) {
        return l.stream().map(Tercero::getIdTercero).toList();
    }

    /**
     * Sorts the ids, for checks where the order is not checked.
     */
    private static List<Long> idsOrdenados(List<Tercero> l) {
        return ids(l).stream().sorted().toList();
    }

    @Test
    void tercerosSeEscribenLeenCambianDanDeBajaYBorran() {
        // A new third party has no id; the save assigns one and writes it back into t.
        Tercero t = new Tercero();
        t.setIdentificacion("I20");
        t.setRazonSocial("Nuevo");
        t.setCodCliente("C20");
        t.setDniCif("B20");
        t.setIdPais(new Pais("ES"));
        t.setPesoMedioArticulo(new BigDecimal("-2.5"));
        t.setIdUsuarioCreacion(3);
        t.setIdUsuarioUltModif(3);
        assertEquals(1, ctl.setTercero(t).getId());
        long id = t.getIdTercero();
        assertTrue(id > 0);

        Tercero leido = ctl.getTerceroById(id);
        assertEquals("Nuevo", leido.getRazonSocial());
        assertEquals("ES", leido.getIdPais().getIdPais());
        // A weight of -2.5 is saved and read back as 2.5.
        assertEquals(0, new BigDecimal("2.5").compareTo(leido.getPesoMedioArticulo()));
        // A new third party reads back as ACTIVO without any state being set.
        assertEquals("ACTIVO", leido.getTextoEstado());
        assertEquals(3, leido.getIdUsuarioCreacion());
        assertEquals(id, ctl.getTerceroByCIF("B20").getIdTercero());
        assertEquals(id, ctl.getTerceroByCodCliente("C20").getIdTercero());
        // C20 is a client code, so the supplier code lookup gives null and the supplier code check
        // gives false.
        assertNull(ctl.getTerceroByCodProveedor("C20"));
        assertTrue(ctl.existeTerceroByCIF("B20"));
        assertTrue(ctl.existeTerceroByCodCliente("C20"));
        assertFalse(ctl.existeTerceroByCodProveedor("C20"));

        // The same id updates the row; the modifying user is recorded.
        t.setRazonSocial("Renombrado");
        t.setIdUsuarioUltModif(8);
        // The same object now has an id, so the row is updated: the creation user stays 3 and the
        // modifying user becomes 8.
        assertEquals(1, ctl.setTercero(t).getId());
        leido = ctl.getTerceroById(id);
        assertEquals("Renombrado", leido.getRazonSocial());
        assertEquals(3, leido.getIdUsuarioCreacion());
        assertEquals(8, leido.getIdUsuarioUltModif());

        t.setTelefono1("600");
        assertTrue(ctl.updateTercero(t));
        assertEquals("600", ctl.getTerceroById(id).getTelefono1());
        // An update of an id with no row returns false.
        assertFalse(ctl.updateTercero(new Tercero(999)));

        // Deactivation changes the state text to BAJA; the row stays until deleteTercero.
        assertEquals(1, ctl.darDeBajaTercero(t).getId());
        assertEquals("BAJA", ctl.getTerceroById(id).getTextoEstado());
        assertEquals(1, ctl.deleteTercero(t).getId());
        // After deletion, the read by id gives an object with id 0, while the CIF lookup gives
        // null.
        assertEquals(0, ctl.getTerceroById(id).getIdTercero());
        assertNull(ctl.getTerceroByCIF("B20"));
    }

    @Test
    void terceroIncompletoORepetidoSeRechaza() {
        terceros();
        // Null, an empty third party, and one repeating identificacion I10 are each refused with
        // 0, as are deletes of null and of id 0.
        assertEquals(0, ctl.setTercero(null).getId());
        assertEquals(0, ctl.setTercero(new Tercero()).getId());
        Tercero repetido = new Tercero();
        repetido.setIdentificacion("I10");
        assertEquals(0, ctl.setTercero(repetido).getId());
        assertEquals(0, ctl.deleteTercero(null).getId());
        assertEquals(0, ctl.deleteTercero(new Tercero(0)).getId());
        // The refused saves added nothing, so the four seeded rows remain.
        assertEquals(4, ctl.getConsultaTerceros("", "", "", "", "", "", "").size());
    }

    @Test
    void busquedasPorTextoTipoYCodigo() {
        terceros();
        // Only tercero 10 has centros, two of them.
        BaseDatos.ejecutar("INSERT INTO TerceroCentro(idTerceroCentro, idTercero, centro) VALUES (1, 10, 'A'), (2, 10, 'B')");

        // The seventh text filter matches the town: Madrid gives 10 and 12.
        assertEquals(List.of(10L, 12L), idsOrdenados(ctl.getConsultaTerceros("", "", "", "", "", "", "Madrid")));
        // The extra 2 restricts the result to type 2: 11 and 12.
        assertEquals(List.of(11L, 12L), idsOrdenados(ctl.getConsultaTerceros("", "", "", "", "", "", "", 2)));
        // Tercero 11, which has only a supplier code, is the one left out.
        assertEquals(List.of(10L, 12L, 13L), idsOrdenados(ctl.getConsultaTercerosCliente("", "", "")));
        // I1 matches all four identificaciones, I10 to I13.
        List<Tercero> conCentros = ctl.getTercerosConCentros("I1", "", "", "", "", "", "");
        assertEquals(4, conCentros.size());
        // Only a tercero with centros carries the (empty) list that marks it.
        assertEquals(List.of(10L), ids(conCentros.stream().filter(x -> x.getTerceroCentroList() != null).toList()));
        assertEquals(List.of(13L), ids(ctl.getTercerosConCentros("", "", "", "", "", "", "", 3)));

        // opcion 1: suppliers only, 2: clients only, other: the code in either field.
        assertEquals(List.of(11L), ids(ctl.getTerceros(null, null, null, 1)));
        assertEquals(List.of(10L), ids(ctl.getTerceros("", "Al", "C10", 2)));
        assertEquals(List.of(13L), ids(ctl.getTerceros(null, null, "P13", 0)));
        // The code filter does not cancel the CIF filter before it.
        assertEquals(List.of(11L), ids(ctl.getTerceros("B11", "", "", 0)));
        assertEquals(List.of(13L), ids(ctl.getTerceros("B13", null, null, 0)));
        // Only tercero 10 is left out.
        assertEquals(List.of(11L, 12L, 13L), idsOrdenados(ctl.getTercerosProvedores()));
        // The condition matches name and CIF as substrings; with opcion 1 or 2 it is also the code.
        assertEquals(List.of(11L), ids(ctl.getTerceros("", 1)));
        assertEquals(List.of(13L), ids(ctl.getTerceros("13", 0)));
        // Tercero 13 is also a supplier, so opcion 2 drops it whatever the text matches.
        assertTrue(ctl.getTerceros("13", 2).isEmpty());
        assertEquals(List.of(10L), ids(ctl.getTerceros("Alfa", 0)));
        assertEquals(List.of(11L), ids(ctl.getTerceros("B11", 0)));
        BaseDatos.ejecutar("UPDATE Tercero SET contenidoEnvio = 'Libros', notificarTercero = 1, emailNotificar = 'aviso@alfa.es' WHERE idTercero = 10");
        List<Tercero> todos = ctl.getTerceros();
        // The list is ordered by razon social: Alfa, Beta, Delta 13, Gamma.
        assertEquals(List.of(10L, 11L, 13L, 12L), ids(todos));
        // Each third party comes with its state, client, supplier and depot marks and its notice data.
        Tercero alfa = todos.get(0);
        assertEquals("ACTIVO", alfa.getTextoEstado());
        assertTrue(alfa.isEsCliente());
        assertFalse(alfa.isEsProveedor());
        assertEquals("Libros", alfa.getContenidoEnvio());
        assertEquals(1, alfa.getNotificarTercero());
        assertEquals("aviso@alfa.es", alfa.getEmailNotificar());
        assertTrue(todos.get(1).isEsProveedor());
        // Gamma is the depot, the one with prefix GA.
        assertTrue(todos.get(3).isDeposito());

        // Each region comes back once, and the empty and NULL regions are dropped.
        assertEquals(List.of("Norte"), ctl.getAutocompleteRegion());
        // Two parallel lists come back, ids as text and supplier codes, matched by position.
        List<List<String>> codigos = ctl.getTercerosCodProveedor();
        assertEquals("P11", codigos.get(1).get(codigos.get(0).indexOf("11")));
        assertEquals(12, ctl.getIdTerceroNombreComercial("Gamma SL"));
        // A name with no match gives -1.
        assertEquals(-1, ctl.getIdTerceroNombreComercial("Nadie"));
    }

    @Test
    void tercerosDePedidosYContenedores() {
        terceros();
        // Output orders 1 and 2 are in centre 1 for terceros 10 and 11, and order 3 is in centre
        // 2. Order 2 has a closed expedicion. Tercero 13 has one logistic container in May. Input
        // orders 1 and 2 are in centre 1 for 11 and 13, and order 3, with the same A 5, is in
        // centre 2 for 10.
        BaseDatos.ejecutar("INSERT INTO PedidoSalida(idPedidoSalida, idCentro, idAlmacen, idTercero, estado, fecha, fechaServicio) VALUES"
                        + " (1, 1, 1, 10, 0, '2024-01-10', '2024-02-10'), (2, 1, 1, 11, 3, '2024-03-01', '2024-03-05'),"
                        + " (3, 2, 1, 12, 0, '2024-01-10', '2024-01-10')",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, estado, fecha_cierre) VALUES (1, 2, 1, '2024-03-06')",
                "INSERT INTO ContenedorLogistico(idContenedorLogistico, idTercero, fechaCreacion) VALUES ('CL1', 13, '2024-05-01')",
                "INSERT INTO PedidoEntrada(idPedidoEntrada, idCentro, idAlmacen, idTercero, estado, serie, numero) VALUES"
                        + " (1, 1, 1, 11, 0, 'A', 5), (2, 1, 1, 13, 0, 'B', 6), (3, 2, 1, 10, 0, 'A', 5)");

        // Only order 1 is dated in January in centre 1, so the result is 10.
        assertEquals(List.of(10L), ids(ctl.getTercerosContenedor(1, 1, -1, 0, 0, "2024-01-01", "2024-01-31")));
        // With estado 3 and no dates, the result is order 2's tercero 11.
        assertEquals(List.of(11L), ids(ctl.getTercerosContenedor(1, 1, 3, 1, 0, "", null)));
        assertEquals(List.of(11L), ids(ctl.getTercerosContenedor(1, 1, -1, 2, 0, "2024-03-01", "")));
        // A fifth argument of 1 looks at logistic containers instead of orders, giving 13 with its
        // client code filled in.
        List<Tercero> deContenedor = ctl.getTercerosContenedor(0, 0, 0, 0, 1, "2024-01-01", "2024-12-31");
        assertEquals(List.of(13L), ids(deContenedor));
        assertEquals("C13", deContenedor.get(0).getCodCliente());

        assertEquals(List.of(10L, 11L), idsOrdenados(ctl.getTercerosConContenedor(1, 1)));
        // Centre and almacen 0 take every centre, which adds 12 from order 3.
        assertEquals(List.of(10L, 11L, 12L), idsOrdenados(ctl.getTercerosConContenedor(0, 0)));
        // Bet in the second text filter keeps Beta.
        assertEquals(List.of(11L), ids(ctl.getTercerosConContenedor(0, 0, "", "Bet", "", "", "", "", "")));
        assertEquals(List.of(11L, 13L), idsOrdenados(ctl.getTercerosConPedidosEntrada(1, 1)));
        // Across all centres the result is 10, 11 and 13.
        assertEquals(3, ctl.getTercerosConPedidosEntrada(0, 0).size());

        assertEquals(List.of(11L, 13L), ids(ctl.getConsultaTercerosProveedores(1, 1)));
        // Serie A number 5 keeps 11; input order 3 is also A 5 but is in centre 2.
        assertEquals(List.of(11L), ids(ctl.getConsultaTercerosProveedores(1, 1, null, null, null, null, null, null, null, 0, "A", 5)));
        assertEquals(List.of(13L), ids(ctl.getConsultaTercerosProveedores(1, 1, null, null, null, null, null, null, null, 0, "", 6)));

        // With admisiones de pedido en multiples admisiones on, orders in an open admision are hidden.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('admision_pedido_en_multiples_admisiones', 1)",
                "INSERT INTO Admision(idAdmision, idCentro, idAlmacen, estado) VALUES (1, 1, 1, 0), (2, 1, 1, 3)",
                "INSERT INTO AdmisionPedidoEntrada(idAdmision, idPedidoEntrada) VALUES (1, 2), (2, 1)");
        // Admision 1 is open (estado 0) and holds tercero 13's order 2, so 13 is hidden. Admision
        // 2 has estado 3, and its order 1 still shows 11.
        assertEquals(List.of(11L), ids(ctl.getConsultaTercerosProveedores(1, 1)));
    }

    @Test
    void depositosTiposYConfiguracionErp() throws Exception {
        terceros();
        // Articles A1 and A2 are in tercero 12's depot. Tercero 11 has three grouping rows: two in
        // centre 1 almacen 1 with 4 and 3 lines, and one in centre 2 with 9. Only tercero 10 has
        // ERP settings.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, idTerceroDeposito) VALUES ('A1', 12), ('A2', 12)",
                "INSERT INTO TipoTercero(idTipoTercero, descripcion) VALUES (1, 'Tienda'), (2, 'Proveedor')",
                "INSERT INTO WamasAgrupacionTercero(idTercero, idCentro, idAlmacen, idAgrupacionArticulos, numLineas, activado)"
                        + " VALUES (11, 1, 1, 1, 4, 1), (11, 1, 1, 2, 3, 1), (11, 2, 1, 1, 9, 1)",
                "INSERT INTO TerceroConfiguracionERP(idTercero, tipo, url) VALUES (10, 'SAGE', 'http://erp')");

        assertEquals(List.of(12L), ids(ctl.getTercerosDeposito()));
        assertTrue(ctl.getTerceroDeposito(12));
        assertFalse(ctl.getTerceroDeposito(10));
        // The lookup finds Gamma but returns null for Alfa.
        assertEquals(12, ctl.getTerceroByRazonSocialOrNombreComercial("Gamma").getIdTercero());
        assertNull(ctl.getTerceroByRazonSocialOrNombreComercial("Alfa"));
        // GA is taken by 12, so it is unavailable for 10 and available to 12 itself.
        assertFalse(ctl.prefijoDepositoDisponible(10, "GA"));
        assertTrue(ctl.prefijoDepositoDisponible(12, "GA"));
        assertTrue(ctl.terceroConArticulos(12));
        assertFalse(ctl.terceroConArticulos(10));
        assertEquals(List.of(12L), ids(ctl.getTercerosConDeposito()));
        // A select built from sqlTercero fills the whole third party.
        try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             ResultSet rs = st.executeQuery("SELECT " + TerceroController.sqlTercero("x") + " FROM Tercero x WHERE x.idTercero = 12")) {
            assertTrue(rs.next());
            Tercero gamma = TerceroController.rellenaTercero(rs, "x");
            assertEquals("GA", gamma.getPrefijoDeposito());
            assertTrue(gamma.isDeposito());
        }

        assertEquals(List.of("Tienda", "Proveedor"), ctl.getTipoTerceros().stream().map(TipoTercero::getDescripcion).toList());
        // Type 2 gives 11 and 12, and type 1, Tienda, belongs to tercero 10.
        assertEquals(List.of(11L, 12L), idsOrdenados(ctl.getTercerosByTipoTercero(2)));
        assertEquals(List.of(10L), ids(ctl.getTerceroTienda()));
        Tercero beta = ctl.getTercerosByTipoTerceroAgrupaciones(2, 1, 1).stream().filter(x -> x.getIdTercero() == 11).findFirst().orElseThrow();
        // The values match the centre 1 almacen 1 rows, two groupings with 4 + 3 = 7 lines; the
        // centre 2 row with 9 is left out.
        assertEquals(2, beta.getDiasMinimoCaducidadEnvio());
        assertEquals(7, beta.getExpedicionDiasCaducidad());

        assertEquals("http://erp", ctl.getConfiguracionERP(10).getUrl());
        // Tercero 11 has no ERP row, so the result is null.
        assertNull(ctl.getConfiguracionERP(11));
    }
}
