/*
 * Tests AdmisionController against the database reached through BaseDatos.conf(). Each test starts
 * from BaseDatos.limpiar() plus the fixed rows of limpiar, then adds its own rows with
 * BaseDatos.ejecutar. It checks what the controller saves, queries, reports and distributes. The
 * helpers admision and recepcion build an admission object and a received and placed admission 5,
 * which several tests share. Results come back either as a Respuesta whose correcto() is checked,
 * or as entity lists that are read field by field.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoAdmision;
import es.landezo.ittws.controllers.entities.custom.AdmisionColocacion;
import es.landezo.ittws.controllers.entities.custom.AdmisionLineas;
import es.landezo.ittws.controllers.entities.custom.ImpresionAdmision;
import es.landezo.ittwsEntidades.exportacion.LineaExportacionSGA;
import es.landezo.utiles.rest.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AdmisionControllerTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own controller on the
     * shared BaseDatos.conf() configuration.
     */
    private final AdmisionController ctl = new AdmisionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        // Runs before every test so that ids and counts start from the same rows. The first test
        // expects the first saved admission to get id 1.
        BaseDatos.limpiar();
        // Center 2 with warehouse 1, supplier 40, admission types 1 and 2, state 2 and a unit with
        // no decimals all support order 9 (series PE, number 15). That order asks for 10 of A1 and
        // 5 of A2, with nothing received yet.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (2, 'Madrid')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (2, 1, 'General')",
                "INSERT INTO Tercero(idTercero, razon_social, identificacion) VALUES (40, 'Proveedor SL', 'B40')",
                "INSERT INTO TipoAdmision(idTipoAdmision, descripcion) VALUES (1, 'Compra'), (2, 'Deposito')",
                "INSERT INTO EstadoAdmision(idEstadoAdmision, descripcion) VALUES (2, 'En Proceso')",
                "INSERT INTO Unidad(idUnidad, decimales) VALUES (1, 0)",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, idUnidad) VALUES ('A1', 'Tornillo', 'R1', 1), ('A2', 'Tuerca', 'R2', 1)",
                "INSERT INTO PedidoEntrada(idPedidoEntrada, serie, numero, fecha, idCentro, idAlmacen, idTercero) VALUES (9, 'PE', 15, '2024-03-05', 2, 1, 40)",
                "INSERT INTO PedidoEntradaLinea(idPedidoEntrada, idArticulo, unidad1, ent_unidad1) VALUES (9, 'A1', 10, 0), (9, 'A2', 5, 0)");
    }

    /**
     * Admission for user 3 and supplier 40 in center 2, warehouse 1, type 1. The description
     * carries the state so results can be told apart, and no id is set, so setAdmision inserts it.
     */
    private static Admision admision(int estado) {
        Admision a = new Admision();
        a.setIdUsuario(3);
        a.setFecha(new Date());
        a.setFechaEstado(new Date());
        a.setIdTercero(new Tercero(40L));
        a.setEstado((short) estado);
        a.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(2, 1)));
        a.setIdTipoAdmision(new TipoAdmision(1));
        a.setNumBultos(2);
        a.setDescripcion("Entrada " + estado);
        return a;
    }

    /** Admission 5 in progress on order 9: A1 gets 6 units placed straight in location ..05A, and
     *  4 units to the dock under SSCC S1, of which 3 were later moved to location ..06B. */
    private static void recepcion() {
        // Document 2 belongs to no admission and points back to document 1 as its origin. Movement
        // 3 on document 2 is the only one that moves the dock units, and the reports below count
        // it for admission 5.
        BaseDatos.ejecutar("INSERT INTO Admision(idAdmision, fecha, estado, idCentro, idAlmacen, idTercero, idTipoAdmision) VALUES (5, '2024-03-08 10:00:00', 2, 2, 1, 40, 1)",
                "INSERT INTO AdmisionPedidoEntrada(idAdmision, idPedidoEntrada) VALUES (5, 9)",
                "INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idAdmision, idDocumentoMovimientoOrigen) VALUES (1, 5, 6), (2, 0, 1)",
                "INSERT INTO Movimiento(idMovimiento, idDocumentoMovimiento, idTipoMvto, idArticulo, lote, fechaCaducidad, unidad1, fecha_creacion, "
                        + "org_idCentro, org_idAlmacen, org_idZona, org_idCalle, org_idSeccion, org_idNivel, org_idHueco, org_sscc, "
                        + "dest_idCentro, dest_idAlmacen, dest_idZona, dest_idCalle, dest_idSeccion, dest_idNivel, dest_idHueco, dest_sscc) VALUES "
                        + "(1, 1, 2, 'A1', 'L1', '2025-01-31', 6, '2024-03-08 10:00:00', 0, 0, 0, 0, 0, 0, '', '', 2, 1, 2, 3, 4, 5, 'A', ''),"
                        + "(2, 1, 2, 'A1', 'L1', '2025-01-31', 4, '2024-03-08 10:05:00', 0, 0, 0, 0, 0, 0, '', '', 2, 1, 0, 0, 0, 0, 'PP', 'S1'),"
                        + "(3, 2, 3, 'A1', 'L1', '2025-01-31', 3, '2024-03-09 09:00:00', 2, 1, 0, 0, 0, 0, 'PP', 'S1', 2, 1, 2, 3, 4, 6, 'B', '')");
    }

    @Test
    void admisionSeGrabaConsultaYCambiaDeEstado() {
        Admision a = admision(0);
        assertTrue(ctl.setAdmision(a).correcto());
        // Saving writes the generated id into the same object.
        assertTrue(a.getIdAdmision() > 0);
        assertTrue(ctl.setAdmision(admision(1)).correcto());

        // The same id updates that admission; no other is added.
        a.setObservaciones("Revisada");
        assertTrue(ctl.setAdmision(a).correcto());
        // The first saved admission got id 1 and keeps it after the update.
        assertEquals(1, a.getIdAdmision());

        BaseDatos.ejecutar("UPDATE Tercero SET cod_proveedor = 'P40', contenidoEnvio = 'Cajas' WHERE idTercero = 40");
        // Argument order as used here and below: center and warehouse first, order series and
        // number fifth and sixth, admission id seventh, and supplier tenth. With the zeros and
        // nulls given here, both admissions come back.
        List<Admision> l = ctl.getConsultaAdmisiones(2, 1, null, null, null, 0, 0, null, null, 40, -1, 0, 0);
        assertEquals(2, l.size());
        // The admission saved first, and later revised, is first in the list.
        assertEquals("Entrada 0", l.get(0).getDescripcion());
        assertEquals("Revisada", l.get(0).getObservaciones());
        assertEquals("Compra", l.get(0).getIdTipoAdmision().getDescripcion());
        // The admission's third party comes with its state, supplier mark and shipment contents.
        Tercero proveedor = l.get(0).getIdTercero();
        // The Tercero row sets no state, yet the text reads ACTIVO.
        assertEquals("ACTIVO", proveedor.getTextoEstado());
        assertTrue(proveedor.isEsProveedor());
        assertEquals("Cajas", proveedor.getContenidoEnvio());
        // One count for each of the two saved admissions, which have states 0 and 1.
        assertEquals(1, ctl.getAdmisionesBloqueadas());
        assertEquals(1, ctl.getAdmisionesCreadas());

        // Only a blocked admission changes state; its user's name and surname are read apart.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)");
        // The arguments are center, warehouse, admission, user 3 and the new state; admission a,
        // in state 0, moves to 2.
        assertTrue(ctl.cambiarEstadoAdmision(2, 1, a.getIdAdmision(), 3, 2).correcto());
        // The call still reports correcto for the state-1 admission, though its state stays 1, as
        // checked below.
        assertTrue(ctl.cambiarEstadoAdmision(2, 1, l.get(1).getIdAdmision(), 3, 4).correcto());
        List<Admision> despues = ctl.getConsultaAdmisiones(2, 1, null, null, null, 0, a.getIdAdmision(), null, null, null, -1, 0, 0);
        assertEquals(2, despues.get(0).getEstado());
        // Built from Persona 7, reached through Usuario 3, which is the user passed to
        // cambiarEstadoAdmision.
        assertEquals("Ana Ruiz", despues.get(0).getUsuarioEstado());
        assertEquals(1, ctl.getConsultaAdmisiones(2, 1, null, null, null, 0, l.get(1).getIdAdmision(), null, null, null, -1, 0, 0).get(0).getEstado());

        // The order number finds the admissions linked to it.
        BaseDatos.ejecutar("INSERT INTO AdmisionPedidoEntrada(idAdmision, idPedidoEntrada) VALUES (" + a.getIdAdmision() + ", 9)");
        // Series PE and number 15 match order 9. The second admission has no link to that order
        // and is left out.
        List<Admision> porPedido = ctl.getConsultaAdmisiones(2, 1, null, null, "PE", 15, 0, null, null, null, -1, 0, 0);
        assertEquals(List.of(a.getIdAdmision()), porPedido.stream().map(Admision::getIdAdmision).toList());
    }

    @Test
    void devolucionesDeUnaTienda() {
        // Order 10 belongs to web store 5 and order 9 to none. Admission 6 is linked to order 10
        // and admission 7 to order 9.
        BaseDatos.ejecutar("INSERT INTO PedidoEntrada(idPedidoEntrada, idCentro, idAlmacen, idTercero, idTiendaWeb) VALUES (10, 2, 1, 40, 5)",
                "INSERT INTO Admision(idAdmision, fecha, estado, idCentro, idAlmacen, idTercero, idTipoAdmision) VALUES (6, '2024-03-08 10:00:00', 3, 2, 1, 40, 1), (7, '2024-03-08 11:00:00', 3, 2, 1, 40, 1)",
                "INSERT INTO AdmisionPedidoEntrada(idAdmision, idPedidoEntrada) VALUES (6, 10), (7, 9)");
        // Only the admission on store 5's order comes back.
        assertEquals(List.of(6), ctl.getDevoluciones(5, null, null, false, null).stream().map(Admision::getIdAdmision).toList());
    }

    @Test
    void datosQueFaltanSeRechazan() {
        // A null admission and an admission without a supplier are both refused.
        assertFalse(ctl.setAdmision(null).correcto());
        Admision sinTercero = admision(1);
        sinTercero.setIdTercero(null);
        assertFalse(ctl.setAdmision(sinTercero).correcto());
        // Each call sets one argument to zero: the center, then the user, then the admission.
        assertFalse(ctl.cambiarEstadoAdmision(0, 1, 5, 3, 2).correcto());
        assertFalse(ctl.cambiarEstadoAdmision(2, 1, 5, 0, 2).correcto());
        assertFalse(ctl.cambiarEstadoAdmision(2, 1, 0, 3, 2).correcto());
        Respuesta ret = new Respuesta();
        // With admission 0 the report is null, and the Respuesta passed in is marked.
        assertNull(ctl.getImpresionAdmision(0, 0, 3, 0, ret));
        assertFalse(ret.correcto());
    }

    @Test
    void informeDeAdmisionConRecibidoYColocado() {
        recepcion();
        Respuesta ret = new Respuesta();
        ImpresionAdmision inf = ctl.getImpresionAdmision(5, 0, 3, 0, ret);
        assertTrue(ret.correcto(), ret.getMensaje());
        // The text of state 2 comes from EstadoAdmision.
        assertEquals("En Proceso", inf.getCabecera().getTextoEstado());
        // The prefix is followed by admission id 5, padded to eleven digits.
        assertEquals("EDC00000000005", inf.getCabecera().getCodigoBarras());
        // One line per order line, A1 and A2.
        assertEquals(2, inf.getLineas().size());
        AdmisionLineas a1 = inf.getLineas().stream().filter(x -> x.getIdArticulo().equals("A1")).findFirst().orElseThrow();
        assertEquals(10, a1.getUnidadesPedidas());
        // 6 placed plus 4 sent to the dock, both moved by document 1.
        assertEquals(10, a1.getUnidadesRecibidas());
        // 6 placed directly plus 3 of the 4 moved on from the dock.
        assertEquals(9, a1.getUnidadesColocadas());
        List<AdmisionColocacion> col = a1.getLineasColocacion();
        // The dock under SSCC S1 is not a placement, so only 05A and 06B remain.
        assertEquals(2, col.size());
        assertEquals(6, col.stream().filter(x -> x.getDestino().endsWith("05A")).findFirst().orElseThrow().getUnidadesColocadas());
        assertEquals(3, col.stream().filter(x -> x.getDestino().endsWith("06B")).findFirst().orElseThrow().getUnidadesColocadas());
        AdmisionLineas a2 = inf.getLineas().stream().filter(x -> x.getIdArticulo().equals("A2")).findFirst().orElseThrow();
        // A2 is still listed with its ordered 5, though no movement received it.
        assertEquals(5, a2.getUnidadesPedidas());
        assertEquals(15, inf.getPedidos().get(0).getNumeroPedido());

        // The per-location setting does not stop the report.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('admision_colocado_ubicacion', 1)");
        inf = ctl.getImpresionAdmision(5, 0, 3, 0, ret);
        assertTrue(ret.correcto(), ret.getMensaje());
        assertEquals(9, inf.getLineas().stream().filter(x -> x.getIdArticulo().equals("A1")).findFirst().orElseThrow().getUnidadesColocadas());
    }

    @Test
    void colocadoPorUbicacionDeCadaArticulo() throws Exception {
        recepcion();
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('admision_colocado_ubicacion', 1)",
                // Cancelled movement into another location: left out.
                "INSERT INTO Movimiento(idMovimiento, idDocumentoMovimiento, idTipoMvto, idArticulo, lote, unidad1, fecha_creacion, dest_idCentro, dest_idAlmacen, dest_idZona, dest_idHueco, dest_sscc) "
                        + "VALUES (4, 2, 99, 'A1', 'L1', 8, '2024-03-09 10:00:00', 2, 1, 2, 'C', '')",
                // Work tables as getImpresionAdmision creates them (numbers as double, texts as text).
                "CREATE TEMPORARY TABLE t_datos (idArticulo varchar(50) PRIMARY KEY, descripcion text, referencia text, codigoBarras text, refProveedor text, "
                        + "pendiente double, recibido double, unidad1Albaran double, exceso double, devolucion double, noRecuperable double, colocado double, "
                        + "idUnidad int, decimales int, seriado_compras int)",
                "CREATE TEMPORARY TABLE t_detalle (idMovimiento int PRIMARY KEY, idArticulo text, fecha datetime, tipoOrigen int, origen text, fechaCaducidad datetime, "
                        + "unidad1 double, unidad1Movimiento double, idTipoLineaAdmision int, textoTipoLineaAdmision text, nombreUsuario text, colocado double, lote text)",
                "CREATE TEMPORARY TABLE t_destinos (idMovimientoDestino int PRIMARY KEY, fecha datetime, idMovimiento int, idCentro int, idAlmacen int, idZona int, "
                        + "idCalle int, idSeccion int, idNivel int, idHueco text, idSubHueco text, destino text, sscc text, nombreUsuario text, unidad1 double)",
                "CREATE TEMPORARY TABLE t_colocacion (idAdmision int, idArticulo text, lote text, destino text, sscc text, fechaCaducidad datetime, unidades_colocadas double)",
                "CREATE TEMPORARY TABLE t_ubicacion (idMovimiento int PRIMARY KEY, colocado double, destino text, sscc text)");
        // Temporary tables exist only in the session that created them, so the controller call and
        // the read below must run on the same connection as these statements.
        try {
            // For admission 5 with both flags false, the result is written into t_ubicacion, which
            // the caller names along with the other work tables.
            assertTrue(ctl.calcularAdmisionUbicaciones(5, false, false, "t_ubicacion", "t_datos", "t_detalle", "t_destinos", "t_colocacion").correcto());
            List<String> filas = new ArrayList<>();
            try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
                 ResultSet rs = st.executeQuery("SELECT idMovimiento, colocado, destino, sscc FROM t_ubicacion ORDER BY idMovimiento")) {
                while (rs.next()) {
                    // colocado is a double read with getInt, so 6.0 prints as 6.
                    filas.add(rs.getInt(1) + " " + rs.getInt(2) + " " + rs.getString(3) + " " + rs.getString(4));
                }
            }
            // One row per movement that put the article in a location, also for movements after
            // the admission; the dock movement and the cancelled one are not there.
            assertEquals(List.of("1 6 0002/01/02/003/04/05A ", "3 3 0002/01/02/003/04/06B "), filas);
        } finally {
            // Dropping the tables in finally lets the next test create them again, even after a
            // failure.
            BaseDatos.ejecutar("DROP TEMPORARY TABLE t_datos, t_detalle, t_destinos, t_colocacion, t_ubicacion");
        }
    }

    @Test
    void repartoDeLaAdmisionSobreLasLineasDelPedidoImportado() {
        // Admission 5 is type 2, state 3. Its document ALB-1 for order 9 records 7 received of A1,
        // lot L1. Imported supplier order 15 has two A1 lines, of 4 and 6 units, with none
        // received.
        BaseDatos.ejecutar("INSERT INTO Admision(idAdmision, fecha, estado, idCentro, idAlmacen, idTercero, idTipoAdmision) VALUES (5, '2024-03-08 10:00:00', 3, 2, 1, 40, 2)",
                "INSERT INTO AdmisionDocumento(idAdmisionDocumento, idAdmision, numero_documento, fecha_documento) VALUES (1, 5, 'ALB-1', '2024-03-08')",
                "INSERT INTO AdmisionDocumentoPedido(idAdmision, idAdmisionDocumento, idPedidoEntrada) VALUES (5, 1, 9)",
                "INSERT INTO AdmisionDocumentoArticuloPedido(idAdmisionDocumento, idPedidoEntrada, idArticulo, lote, recibido, rotura, documento, idAdmision) VALUES (1, 9, 'A1', 'L1', 7, 0, 7, 5)",
                "INSERT INTO ImpPedidoProveedor(idImpPedidoProveedor, serie, numero, idPedidoEntrada) VALUES (1, 'PE', 15, 9)",
                "INSERT INTO ImpPedidoProveedorLin(idimpPedidoProveedorLin, idimpPedidoProveedor, linea, articulo, unidades, unidades_recibidas) VALUES (10, 1, 1, 'A1', 4, 0), (11, 1, 2, 'A1', 6, 0)");
        Admision ad = admision(3);
        // The id and type 2 match the Admision row inserted above.
        ad.setIdAdmision(5);
        ad.setIdTipoAdmision(new TipoAdmision(2));
        // A second run first undoes the previous distribution, so it gives the same lines.
        for (int vez = 0; vez < 2; vez++) {
            es.landezo.ittwsEntidades.Respuesta ret = new es.landezo.ittwsEntidades.Respuesta();
            List<LineaExportacionSGA> l = ctl.repartirAdmision(ad, ret);
            assertTrue(ret.correcto(), ret.getMensaje());
            // 7 received fill line 1 (4 pending) and then line 2.
            assertEquals(2, l.size());
            assertEquals(1, l.get(0).getLinea());
            assertEquals(4, l.get(0).getCantidadReal());
            assertEquals(3, l.get(1).getCantidadReal());
            // The delivery note number comes from the AdmisionDocumento row.
            assertEquals("ALB-1", l.get(0).getNumeroAlbaran());
        }
    }
}
