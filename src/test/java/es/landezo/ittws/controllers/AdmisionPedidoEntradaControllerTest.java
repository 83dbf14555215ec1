/*
 * Exercises the controller that links incoming orders to admissions, against a database that
 * BaseDatos wipes and reseeds before every test so each test starts from the same rows. One test
 * links orders and reads the links back from both sides. One lists orders still to admit, with
 * their filters and the multiple-admissions setting. One renders admission labels from a ZPL
 * template written to a temporary folder, pointing the path_zpl system property at it and putting
 * the old value back afterwards.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.AdmisionPedidoEntrada;
import es.landezo.ittws.controllers.entities.PedidoEntrada;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AdmisionPedidoEntradaControllerTest {

    /**
     * JUnit builds a fresh test instance for each test method, so each test gets its own
     * controller; all of them share the database behind BaseDatos.conf().
     */
    private final AdmisionPedidoEntradaController ctl = new AdmisionPedidoEntradaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Seed: orders 9 and 10 have estado 0 and order 11 estado 1, all of centre 2, warehouse 1,
        // third party 40 and order type 1; order 10 has number 0 and blank ERP and supplier-note
        // fields. Admission 5 (estado 2) has 2 parcels and classification 2, 'Urgente'. Admission
        // 6 (estado 3) has no parcels and a NULL classification. Order 9 also has a breakdown row.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Proveedor SL')",
                "INSERT INTO Usuario(idUsuario, username) VALUES (3, 'aruiz')",
                "INSERT INTO TipoAdmision(idTipoAdmision, descripcion) VALUES (1, 'Compra')",
                "INSERT INTO PedidoEntradaClasificacion(idPedidoEntradaClasificacion, descripcion) VALUES (2, 'Urgente')",
                "INSERT INTO PedidoEntrada(idPedidoEntrada, serie, numero, fecha, pedidoERP, albaranProveedor, idCentro, idAlmacen, idTercero, idTipoPedido, estado) VALUES "
                        + "(9, 'PE', 15, '2024-03-05', 'ERP9', 'ALB9', 2, 1, 40, 1, 0), (10, 'PE', 0, '2024-03-06', '', '', 2, 1, 40, 1, 0),"
                        + "(11, 'PE', 17, '2024-03-07', '', '', 2, 1, 40, 1, 1)",
                "INSERT INTO Admision(idAdmision, fecha, estado, idTercero, idCentro, idAlmacen, idTipoAdmision, idUsuario, idUsuarioestado, numBultos, idPedidoEntradaClasificacion, descripcion, observaciones) VALUES "
                        + "(5, '2024-03-08 10:00:00', 2, 40, 2, 1, 1, 3, 3, 2, 2, 'Entrada', 'Fragil'), (6, '2024-03-09', 3, 40, 2, 1, 1, 3, 3, 0, NULL, '', '')",
                "INSERT INTO DesgloseEntrada(idDesgloseEntrada, idPedidoEntrada) VALUES (1, 9)");
    }

    /**
     * Builds a link that carries only the two ids, which is all setAdmisionPedidoEntrada is given
     * here.
     */
    private static AdmisionPedidoEntrada enlace(int idAdmision, int idPedido) {
        AdmisionPedidoEntrada ape = new AdmisionPedidoEntrada();
        ape.setAdmision(new Admision(idAdmision));
        ape.setPedidoEntrada(new PedidoEntrada(idPedido));
        return ape;
    }

    @Test
    void pedidosSeEnlazanAAdmisionesYSeConsultan() {
        assertTrue(ok(ctl.setAdmisionPedidoEntrada(enlace(5, 9), 0)));
        // The link's admission id is 0, so the admission comes from the second argument, 5;
        // admission 5 later lists order 10 beside order 9.
        assertTrue(ok(ctl.setAdmisionPedidoEntrada(enlace(0, 10), 5)));
        // The same order may sit in two admissions: order 9 ends up linked to both 5 and 6.
        assertTrue(ok(ctl.setAdmisionPedidoEntrada(enlace(6, 9), 0)));
        // Linking the same pair twice fails, and a null link returns a failed Respuesta rather
        // than throwing.
        assertFalse(ok(ctl.setAdmisionPedidoEntrada(enlace(5, 9), 0)));
        assertFalse(ok(ctl.setAdmisionPedidoEntrada(null, 5)));

        List<AdmisionPedidoEntrada> pedidos = ctl.getAdmisionesPedidoEntradaAdmision(5);
        assertEquals(2, pedidos.size());
        AdmisionPedidoEntrada p9 = pedidos.stream().filter(x -> x.getPedidoEntrada().getIdPedidoEntrada() == 9).findFirst().orElseThrow();
        // Read through the admission, the series comes back joined to the number with a space, "PE
        // 15", unlike the plain "PE" of the pending list.
        assertEquals("PE 15", p9.getPedidoEntrada().getSerie());
        assertTrue(p9.getPedidoEntrada().getEstado());
        assertEquals(5, p9.getAdmisionPedidoEntradaPK().getIdAdmision());

        List<AdmisionPedidoEntrada> admisiones = ctl.getAdmisionesPedidoEntrada(9);
        assertEquals(2, admisiones.size());
        Admision a = admisiones.stream().filter(x -> x.getAdmision().getIdAdmision() == 5).findFirst().orElseThrow().getAdmision();
        // Admission 5 was seeded with estado 2, which reads as "En Proceso"; the third party and
        // the username come through idTercero 40 and idUsuarioestado 3.
        assertEquals("En Proceso", a.getTextoTerminado());
        assertEquals("Proveedor SL", a.getIdTercero().getRazonSocial());
        assertEquals("aruiz", a.getUsuarioEstado());

        // Order 9 belongs to admissions 5 and 6, yet 5 is returned; order 11, linked to none,
        // gives -1.
        assertEquals(5, ctl.getIdAdmisionFromPedidoEntrada(9));
        assertEquals(5, ctl.getIdAdmisionFromPedidoEntradaCerrar(10));
        assertEquals(-1, ctl.getIdAdmisionFromPedidoEntrada(11));
        // Of order 9's two links only one is offered for removal, and order 11, with no link,
        // gives an empty list.
        assertEquals(1, ctl.getAdmisionesPedidoEntradaBorrar(9).size());
        assertTrue(ctl.getAdmisionesPedidoEntradaBorrar(11).isEmpty());
    }

    @Test
    void pedidosPendientesDeAdmitir() {
        // Arguments are centre 2, warehouse 1, third party 40 and order type 1, which match all
        // three seeded orders, and two come back; none is linked yet, so each row's admission id
        // is 0.
        List<AdmisionPedidoEntrada> l = ctl.getPedidosPendientes(2, 1, 40, 1, null);
        assertEquals(2, l.size());
        assertEquals("PE", l.get(1).getPedidoEntrada().getSerie());
        assertTrue(l.get(0).getPedidoEntrada().getEstado());
        assertEquals(0, l.get(0).getAdmisionPedidoEntradaPK().getIdAdmision());
        // An id list in parentheses narrows the result to one order.
        assertEquals(1, ctl.getPedidosPendientes(2, 1, 40, 1, "(9)").size());
        // A list that is not ids is ignored.
        assertEquals(2, ctl.getPedidosPendientes(2, 1, 40, 1, "(9) or 1=1").size());

        // Every open candidate order, the one in an open admission too unless the setting forbids orders in several admissions.
        assertTrue(ok(ctl.setAdmisionPedidoEntrada(enlace(5, 9), 0)));
        // The four-argument overload lists candidate orders for these filters; here the series is
        // joined to the number with no space, "PE15".
        List<AdmisionPedidoEntrada> c = ctl.getAdmisionesPedidoEntradaAdmision(2, 1, 40, 1);
        assertEquals(List.of(9, 10), c.stream().map(x -> x.getPedidoEntrada().getIdPedidoEntrada()).toList());
        assertEquals(9, c.get(0).getPedidoEntrada().getIdPedidoEntrada());
        assertEquals("PE15", c.get(0).getPedidoEntrada().getSerie());
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('admision_pedido_en_multiples_admisiones', 1)");
        // With the setting at 1, order 9, now in admission 5, drops out and order 10 comes first.
        assertEquals(10, ctl.getAdmisionesPedidoEntradaAdmision(2, 1, 40, 1).get(0).getPedidoEntrada().getIdPedidoEntrada());
    }

    @Test
    void etiquetasDeAdmision(@TempDir Path dir) throws Exception {
        Files.write(dir.resolve("admision.zpl"), List.of("^XA", "^FD[CodigoBarras1]|[TextoCodigoBarras1_2]|[razon_social]|[clasificacion]|[Urgente]^FS", "^PQ1", "^XZ"));
        String anterior = System.getProperty("path_zpl");
        // The template is read from path_zpl followed by the file name, so the trailing slash is
        // needed.
        System.setProperty("path_zpl", dir + "/");
        try {
            // The label call takes the utilities Respuesta, a different class from the custom one
            // that ok reads.
            es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
            // Documentation label plus one per parcel (2 parcels).
            List<String> zpl = ctl.getEtiquetaAdmision(5, "admision.zpl", true, false, "CLIENTE", 0, 1, 1, ret);
            assertTrue(ret.correcto(), ret.getMensaje());
            // Only field-data lines are compared; the generator puts ^FH_ in front of each ^FD,
            // which turns on hex escapes for the accented text.
            List<String> campos = zpl.stream().filter(x -> x.startsWith("^FH_^FD")).toList();
            // The documentation label shows admission 5's classification; the parcel labels leave
            // it empty, and the [Urgente] mark is empty on all three while no reservation is
            // outstanding.
            assertEquals(List.of("^FH_^FDAD00000000005002|Etiqueta para documentaci_A2n|Proveedor SL|Urgente|^FS",
                    "^FH_^FDAD00000000005002|Bulto 1/2|Proveedor SL||^FS",
                    "^FH_^FDAD00000000005002|Bulto 2/2|Proveedor SL||^FS"), campos);

            // An outstanding reservation marks the labels as urgent; only the documentation label asked.
            BaseDatos.ejecutar("INSERT INTO AdmisionPedidoEntrada(idAdmision, idPedidoEntrada) VALUES (5, 9)",
                    "INSERT INTO PedidoEntradaLineaReserva(idPedidoEntrada, idArticulo, serie_pedido, numero_pedido, unidades_reserva) VALUES (9, 'A1', 'PS', 1, 10)");
            // With the fourth argument now true, only the documentation label comes back, and the
            // reservation on linked order 9 fills [Urgente].
            zpl = ctl.getEtiquetaAdmision(5, "admision.zpl", true, true, "CLIENTE", 0, 1, 1, ret);
            assertEquals(List.of("^FH_^FDAD00000000005002|Etiqueta para documentaci_A2n|Proveedor SL|Urgente|URGENTE^FS"),
                    zpl.stream().filter(x -> x.startsWith("^FH_^FD")).toList());

            // With a printer, each parcel label prints copias (2) times in all, the documentation label copiasEtiqueta (3).
            zpl = ctl.getEtiquetaAdmision(5, "admision.zpl", true, false, "CLIENTE", 1, 2, 3, ret);
            // Two parcels times copias 2 give four ^PQ1 labels, followed by one documentation
            // label with ^PQ3.
            assertEquals(List.of("^PQ1", "^PQ1", "^PQ1", "^PQ1", "^PQ3"), zpl.stream().filter(x -> x.startsWith("^PQ")).toList());
        } finally {
            if (anterior == null) System.clearProperty("path_zpl"); else System.setProperty("path_zpl", anterior);
        }
    }

    /**
     * Success in the custom Respuesta is an id of 1; any other id counts as failure.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
