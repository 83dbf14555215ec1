/*
 * Checks the incoming goods breakdown controller. It covers listing an order's breakdowns with
 * their joined centre, warehouse, order, supplier and creating user, and reading lines grouped by
 * parent SSCC. It also covers assigning an admission, marking a breakdown manual, deleting one,
 * and posting a breakdown to the import server. The setup has breakdowns 1 and 2 for incoming
 * order 9, where only 2 has admission 5, and breakdown 3 for order 10. Breakdown 1 has four lines,
 * one of them for an article with no Articulo row.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.DesgloseEntrada;
import es.landezo.ittws.controllers.entities.DesgloseEntradaLinea;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DesgloseEntradaControllerTest {

    private final DesgloseEntradaController ctl = new DesgloseEntradaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (2, 'Madrid')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (2, 1, 'General')",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Proveedor SL')",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)",
                "INSERT INTO PedidoEntrada(idPedidoEntrada, serie, numero) VALUES (9, 'PE', 15)",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras) VALUES ('A1', 'Tornillo', 'R1', '841'), ('A2', 'Arandela', 'R2', '842')",
                "INSERT INTO DesgloseEntrada(idDesgloseEntrada, idPedidoEntrada, idAdmision, idCentro, idAlmacen, documentoProveedor, fechaDocumento, idTercero, fechaCreacion, idUsuarioCreacion, resumido, manual) VALUES "
                        + "(1, 9, NULL, 2, 1, 'ALB-1', '2024-03-05', 40, now(), 3, 0, 0),"
                        + "(2, 9, 5, 2, 1, 'ALB-2', '2024-03-06', 40, now(), 3, 1, 0),"
                        + "(3, 10, NULL, 2, 1, 'ALB-3', '2024-03-07', 40, now(), 3, 0, 0)",
                "INSERT INTO DesgloseEntradaLinea(idDesgloseEntrada, sscc, idArticulo, lote, fechaCaducidad, cantidad, sscc_padre) VALUES "
                        + "(1, 'S1', 'A1', 'L1', '2025-01-31', 12, 'P1'), (1, 'S2', 'A2', 'L1', NULL, 3, 'P1'),"
                        + "(1, 'S3', 'A1', 'L2', NULL, 4, ''), (1, 'S4', 'NOEXISTE', 'L2', NULL, 4, '')");
    }

    @Test
    void desglosesDeUnPedidoConSusLineas() {
        // Admission 0 and the flag false apply no admission filter, so both of order 9's
        // breakdowns come back, breakdown 1 first.
        List<DesgloseEntrada> l = ctl.getDesgloseEntrada(9, 0, false);
        assertEquals(2, l.size());
        DesgloseEntrada d = l.get(0);
        assertEquals("ALB-1", d.getDocumentoProveedor());
        // Centre and warehouse names come back prefixed with their id and a dot. The order's serie
        // joins serie and numero, and the creating user shows the person's name and surnames.
        assertEquals("2.Madrid", d.getCentroAlmacen().getCentro().getNombre());
        assertEquals("1.General", d.getCentroAlmacen().getNombre());
        assertEquals("PE 15", d.getIdPedidoEntrada().getSerie());
        assertEquals("Proveedor SL", d.getIdTercero().getRazonSocial());
        assertEquals("Ana Ruiz", d.getUsuarioCreacion());
        // A null admission reads back as an admission object with id 0.
        assertEquals(0, d.getIdAdmision().getIdAdmision());
        assertNull(ctl.getDesgloseEntradaIdDesglose(99));

        // There are two parent groups, P1 and the empty parent. The empty one is shown under the
        // label Sin sscc padre and comes first.
        List<DesgloseEntradaLinea> padres = ctl.getDesgloseEntradaPadrePedidoEntrada(1);
        assertEquals(2, padres.size());
        assertEquals("Sin sscc padre", padres.get(0).getSsccPadre());
        List<DesgloseEntradaLinea> p1 = ctl.getDesgloseEntradaLineaPadrePedidoEntrada(1, "P1");
        assertEquals(2, p1.size());
        assertEquals("S1", p1.get(0).getDesgloseEntradaLineaPK().getSscc());
        assertEquals(0, new BigDecimal(12).compareTo(p1.get(0).getCantidad()));
        // Passing that label back selects the lines with an empty parent, S3 and S4.
        assertEquals(2, ctl.getDesgloseEntradaLineaPadrePedidoEntrada(1, "Sin sscc padre").size());
        // The plain line list keeps all four lines, including the one whose article is missing.
        assertEquals(4, ctl.getLineasDesgloseEntrada(1).size());
        // Lines of an article that does not exist are left out, the rest sorted by description.
        List<es.landezo.ittws.controllers.entities.custom.DesgloseEntradaLinea> lp = ctl.getDesglosePedidoEntrada(9);
        assertEquals(3, lp.size());
        assertEquals("Arandela", lp.get(0).getArticulo().getDescripcion());
    }

    @Test
    void filtrosDesgloseLibreYAdmision() {
        // Free breakdowns only: the one without admission.
        List<DesgloseEntrada> libres = ctl.getDesgloseEntrada(9, 5, true);
        assertEquals(1, libres.size());
        assertEquals(1, libres.get(0).getIdDesgloseEntrada());
        // Order 0 with admission 5 returns breakdown 2, and 0 in both arguments returns all three
        // breakdowns.
        assertEquals(2, ctl.getDesgloseEntrada(0, 5, false).get(0).getIdDesgloseEntrada());
        assertEquals(3, ctl.getDesgloseEntrada(0, 0, false).size());
        // Order 9 has one document, the breakdown without an admission. Once breakdown 1 also gets
        // admission 5 in the next test, the list is empty.
        assertEquals(1, ctl.getDocumentosDesgloseEntrada(9).size());
    }

    @Test
    void asignarAdmisionMarcarManualYBorrar() {
        assertTrue(ok(ctl.setAdmisionEnDesgloseEntrada(1, 5)));
        assertEquals(5, ctl.getDesgloseEntradaIdDesglose(1).getIdAdmision().getIdAdmision());
        assertTrue(ctl.getDocumentosDesgloseEntrada(9).isEmpty());
        // A 0 breakdown id or a 0 admission is refused with id 0.
        assertFalse(ok(ctl.setAdmisionEnDesgloseEntrada(0, 5)));
        assertFalse(ok(ctl.setAdmisionEnDesgloseEntrada(1, 0)));

        // Sets the manual flag of breakdown 3 to 1, and the document of order 10 then reports it
        // as manual.
        assertTrue(ok(ctl.setDesgloseEntradaManual(3, 3)));
        assertEquals(1, ctl.getDesgloseEntradaIdDesglose(3).getManual());
        assertTrue(ctl.getDocumentosDesgloseEntrada(10).get(0).isManual());

        // Deletion needs only the id, so the entity is built from id 3 alone.
        assertTrue(ok(ctl.deleteDesgloseEntrada(new DesgloseEntrada(3))));
        assertNull(ctl.getDesgloseEntradaIdDesglose(3));
    }

    @Test
    void elDesgloseSeEnviaAlServidorDeImportacion() throws Exception {
        // A local stub server records the last request. Its start address is stored as the import
        // server URL of configuration 1, and that row is read back through the configuration
        // controller before the send.
        ServidorJava servidor = new ServidorJava();
        try {
            BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_importacion) VALUES (1, '" + servidor.start() + "')");
            es.landezo.ittws.controllers.entities.Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();
            es.landezo.ittwsEntidades.Respuesta r = ctl.setDesgloseEntrada(new es.landezo.ittwsEntidades.importacion.DesgloseEntrada(), "u", "p", config);
            assertTrue(r.correcto());
            assertEquals("importar/desglose-entrada", servidor.ultima().ruta);
            assertEquals("POST", servidor.ultima().metodoHttp);
        } finally {
            // Stopping in finally shuts the stub down even when an assertion above fails.
            servidor.stop();
        }
        // Without an import server nothing is sent.
        BaseDatos.ejecutar("UPDATE Configuracion SET url_servidor_importacion = ''");
        es.landezo.ittws.controllers.entities.Configuracion sin = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();
        // With an empty import server URL the call reports failure.
        assertFalse(ctl.setDesgloseEntrada(new es.landezo.ittwsEntidades.importacion.DesgloseEntrada(), "u", "p", sin).correcto());
    }

    /**
     * Treats response id 1 as success and any other id as failure.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
