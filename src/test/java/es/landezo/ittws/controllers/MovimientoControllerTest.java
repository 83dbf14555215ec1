/*
 * Tests MovimientoController's queries against one warehouse-movement fixture, which datos
 * rebuilds before each test. The fixture holds five movements of two articles over two days. They
 * are linked to an admission document, a version-1 inventory document and a plain document, and to
 * pallet S1. The queries covered are the general search and its count, the lookups by document,
 * the reception-and-placement report and the recount report. Marking movements as synchronised is
 * also checked. Most calls take long positional argument lists, so each test changes a few values
 * from a baseline and compares the ids it gets back, in order.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.ArticuloRecuento;
import es.landezo.ittws.controllers.entities.custom.Movimiento;
import es.landezo.ittws.controllers.entities.custom.UbicacionMercanciaPalet;
import lr.utiles.Fecha;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class MovimientoControllerTest {

    private final MovimientoController ctl = new MovimientoController(BaseDatos.conf());
    /**
     * Fecha.convierteFecha parses year/month/day text, so these are the fixture's two movement
     * days.
     */
    private final Date dia1 = Fecha.convierteFecha("2024/03/01");
    private final Date dia2 = Fecha.convierteFecha("2024/03/02");

    @BeforeEach
    void datos() {
        BaseDatos.limpiar();
        // Movement 1 is an entry on day 1 by user 3 into pallet S1, destination 1/1/PP, with
        // document 1 (admission 7 of third party 40). Movement 2 is a transfer by user 4 from S1
        // at 1/1/PP to 1/1/2/3/4/5/A. Day 2 has recount 3 (-2, counted 8, reason 5, inventory
        // document 2), adjustment 4 (+3, counted 11, warehouse 2) and recount 5 of A2 in centre 2,
        // both of the last two with document 3.
        BaseDatos.ejecutar("INSERT INTO TipoMvto(idTipoMvto, descripcion) VALUES (1, 'Traslado'), (2, 'Entrada'), (3, 'Recuento'), (7, 'Ajuste')",
                "INSERT INTO TipoRecuento(idTipoRecuento, Descripcion) VALUES (5, 'Rotura')",
                "INSERT INTO Usuario(idUsuario, username) VALUES (3, 'ana'), (4, 'pepe')",
                "INSERT INTO Unidad(idUnidad, decimales) VALUES (1, 2)",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras, idUnidad, idMarca) VALUES ('A1', 'Tornillo', 'R1', 'EAN1', 1, 'M1'), ('A2', 'Tuerca', 'R2', '', 1, 'M2')",
                "INSERT INTO DocumentoMovimientoOrigen(idDocumentoMovimientoOrigen, descripcion) VALUES (6, 'Admision'), (18, 'Inventario')",
                "INSERT INTO Tercero(idTercero, razon_social, identificacion) VALUES (40, 'Proveedor SA', 'B40')",
                "INSERT INTO Admision(idAdmision, idTercero) VALUES (7, 40)",
                "INSERT INTO Inventario(idInventario, descripcion) VALUES (9, 'Anual')",
                "INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idAdmision, idInventario, version, idDocumentoMovimientoOrigen) VALUES"
                        + " (1, 7, 0, 0, 6), (2, 0, 9, 1, 18), (3, 0, 0, 0, 0)",
                "INSERT INTO PaletTipologia(idPaletTipologia, descripcion) VALUES (1, 'Europeo')",
                "INSERT INTO Palet(sscc, referenciaExterna, idPaletTipologia) VALUES ('S1', 'EXT1', 1)",
                "INSERT INTO Movimiento(idMovimiento, fecha_creacion, fechamvto, idUsuario, idTipoMvto, idArticulo, lote, unidad1, unidad1_recuento, id, org_sscc, dest_sscc,"
                        + " org_idCentro, org_idAlmacen, org_idZona, org_idCalle, org_idSeccion, org_idNivel, org_idHueco,"
                        + " dest_idCentro, dest_idAlmacen, dest_idZona, dest_idCalle, dest_idSeccion, dest_idNivel, dest_idHueco, idDocumentoMovimiento) VALUES"
                        + " (1, '2024-03-01 10:00:00', '2024-03-01', 3, 2, 'A1', 'L1', 10, NULL, 0, NULL, 'S1', 0, 0, 0, 0, 0, 0, '', 1, 1, 0, 0, 0, 0, 'PP', 1),"
                        + " (2, '2024-03-01 11:00:00', '2024-03-01', 4, 1, 'A1', 'L1', 10, NULL, 0, 'S1', NULL, 1, 1, 0, 0, 0, 0, 'PP', 1, 1, 2, 3, 4, 5, 'A', NULL),"
                        + " (3, '2024-03-02 09:00:00', '2024-03-02', 3, 3, 'A1', 'L1', -2, 8, 5, NULL, NULL, 0, 0, 0, 0, 0, 0, '', 1, 1, 2, 3, 4, 5, 'A', 2),"
                        + " (4, '2024-03-02 10:00:00', '2024-03-02', 4, 7, 'A1', 'L1', 3, 11, 0, NULL, NULL, 0, 0, 0, 0, 0, 0, '', 1, 2, 2, 3, 4, 5, 'A', 3),"
                        + " (5, '2024-03-02 11:00:00', '2024-03-02', 4, 3, 'A2', '', 0, 4, 0, NULL, NULL, 0, 0, 0, 0, 0, 0, '', 2, 1, 2, 3, 4, 5, 'A', 3)",
                "INSERT INTO MovimientoDatosAdic(idMovimiento, palet, cajas, unidades) VALUES (1, 1, 2, 10)");
    }

    /**
     * Reduces results to their ids, so each assertion also checks the order.
     */
    private List<Integer> ids(List<Movimiento> l) {
        return l.stream().map(Movimiento::getIdMovimiento).collect(Collectors.toList());
    }

    @Test
    void movimientosSeConsultanCuentanInformanYSincronizan() throws Exception {
        // Links user 3 to a person and gives document 1 a series and a number, so the display
        // fields below have something to join.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "UPDATE Usuario SET idPersona = 7 WHERE idUsuario = 3",
                "UPDATE DocumentoMovimiento SET serie = 'PV', numero = 15 WHERE idDocumentoMovimiento = 1");
        // Days 1 to 3 are searched with session centre 1 and warehouse 1. Movement 4 (warehouse 2)
        // and movement 5 (centre 2) are therefore left out.
        List<Movimiento> l = ctl.getMovimientosConsulta("", dia1, Fecha.convierteFecha("2024/03/03"), "", null, "", "", 1, 1,
                0, 0, 0, 0, "", "", false, false, "", "", 0, "", -1, 0, false);
        assertEquals(List.of(1, 2, 3), ids(l));
        Movimiento m1 = l.get(0);
        assertEquals("Entrada", m1.getIdTipoMvto().getDescripcion());
        assertEquals("Tornillo", m1.getArticulo().getDescripcion());
        // The person's surname and name, and the document's series and number, with a space between.
        assertEquals("Ruiz Ana", m1.getIdUsuario().getUsername());
        assertEquals("PV 15", m1.getIdDocumentoMovimiento().getSerie());
        // The destination label pads centre to four digits and warehouse to two. With zeros below
        // them and hueco PP it ends in "Playa", giving "0001/01/Playa".
        assertEquals("0001/01/Playa", m1.getEtiquetaDestino());
        // Pallet S1 is joined to Palet for its external reference and type, as the destination
        // here and as the origin in movement 2.
        assertEquals("EXT1", m1.getDestSsccReferenciaExterna());
        assertEquals("Europeo", m1.getDestSsccTipologiaPalet());
        assertEquals("Admision", m1.getIdDocumentoMovimiento().getIdDocumentoMovimientoOrigen().getDescripcion());
        assertEquals("Proveedor SA", m1.getIdDocumentoMovimiento().getAdmision().getIdTercero().getRazonSocial());
        // Boxes come from MovimientoDatosAdic, which has a row for movement 1 only.
        assertEquals(0, new BigDecimal(2).compareTo(m1.getCajas()));
        // With every level set, the label pads centre 1 to 0001, warehouse to 01, zone to 02,
        // street to 003, section to 04, and writes level 05 followed by hueco A.
        assertEquals("0001/01/02/003/04/05A", l.get(1).getEtiquetaDestino());
        assertEquals("EXT1", l.get(1).getOrgSsccReferenciaExterna());
        Movimiento m3 = l.get(2);
        // Recount reason 5 comes from TipoRecuento through the movement's id column.
        assertEquals("Rotura", m3.getMotivoRecuento());
        assertEquals(0, new BigDecimal(8).compareTo(m3.getUnidad1Recuento()));
        assertEquals("Anual", m3.getIdDocumentoMovimiento().getDescripcionInventario());

        // The count uses the same filters and gives 3, matching the three rows listed above.
        assertEquals(3, ctl.getTotalMovimientos("", dia1, Fecha.convierteFecha("2024/03/03"), "", null, "", "", 1, 1,
                0, 0, 0, 0, "", "", false, false, "", "", 0, "", -1, -1, false));
        // The fourth argument 7 finds movement 1, whose document has admission 7. Arguments 9 and
        // 1 find the movement of the version-1 inventory-9 document. 3 in the seventh position
        // finds both movements of document 3.
        assertEquals(List.of(1), ids(ctl.getMovimientosParametrosBasicos(0, 0, 0, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0)));
        assertEquals(List.of(3), ids(ctl.getMovimientosParametrosBasicos(0, 9, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)));
        assertEquals(List.of(4, 5), ids(ctl.getMovimientosParametrosBasicos(0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 0)));

        // Pallet S1 gives one row that pairs its reception (movement 1, by ana) with its placement
        // (movement 2, by pepe), with 10 units placed.
        List<UbicacionMercanciaPalet> rec = ctl.getMovimientosRecepcionColocacion(1, dia1, dia1);
        assertEquals(1, rec.size());
        assertEquals("S1", rec.get(0).getPalet());
        assertEquals("ana", rec.get(0).getUsernameRecepcion());
        assertEquals("pepe", rec.get(0).getUsernameColocacion());
        assertEquals(10, rec.get(0).getUnidadesColocadas());

        // Recounts of the centre's destinations: inventory (version 1) and manual ones.
        List<ArticuloRecuento> informe = ctl.getInformeRecuento("(1)", "", dia2, dia2, "", "", "", 2, 0);
        // Only A1 appears: A2 moved only in centre 2, and the centre list here is (1).
        assertEquals(1, informe.size());
        ArticuloRecuento a1 = informe.get(0);
        // Two recounts: movement 3 from the inventory document and movement 4 from a plain
        // document. They net -2 + 3 = 1, with -2 as the negative inventory part and 3 as the
        // positive manual part.
        assertEquals(2, a1.getRecuentos());
        assertEquals(1, a1.getRecuentosInventario());
        assertEquals(1, a1.getRecuentosManual());
        assertEquals(0, BigDecimal.ONE.compareTo(a1.getTotalRecuento()));
        assertEquals(0, new BigDecimal(-2).compareTo(a1.getInvRecuentoNegativo()));
        assertEquals(0, new BigDecimal(3).compareTo(a1.getManRecuentoPositivo()));
        // The decimals come from A1's unit, which has 2.
        assertEquals(2, a1.getNumDecimales());

        // Only the ids passed in are flagged, so the query must see exactly 1 and 2 as
        // synchronised.
        assertTrue(ctl.sincronizaMovimientos(List.of(1, 2)));
        try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             ResultSet rs = st.executeQuery("SELECT group_concat(idMovimiento ORDER BY idMovimiento) FROM Movimiento WHERE sincronizado = 1")) {
            assertTrue(rs.next());
            assertEquals("1,2", rs.getString(1));
        }
    }

    @Test
    void filtrosDeLaConsultaDeMovimientos() {
        // In the recount mode, selected by the last argument, movement 4 in warehouse 2 and
        // movement 5 in centre 2 still come back. The session centre and warehouse of 1 and 1 do
        // not limit that search.
        Date fin = Fecha.convierteFecha("2024/03/03");
        // The recount query filters on fechamvto, centres and types.
        assertEquals(List.of(3, 4), ids(ctl.getMovimientosConsulta("A1", dia2, dia2, "", List.of(3, 7), "(0)", "", 1, 1,
                0, 0, 0, 0, "", "", false, false, "", "", 0, "", -1, 0, true)));
        // Leaving out the article and allowing type 3 only gives the two recounts, 3 and 5.
        assertEquals(List.of(3, 5), ids(ctl.getMovimientosConsulta("", dia2, dia2, "", List.of(3), "(0)", "", 1, 1,
                0, 0, 0, 0, "", "", false, false, "", "", 0, "", -1, 0, true)));
        // A session warehouse of 0 widens the search to the whole centre.
        assertEquals(List.of(1, 2, 3, 4), ids(ctl.getMovimientosConsulta("A1", dia1, fin, "", null, "", "", 1, 0,
                0, 0, 0, 0, "", "", false, false, "", "", 0, "", -1, 0, false)));
        // S1 matches movement 1 as its destination pallet and movement 2 as its origin pallet.
        // Both also have lot L1.
        assertEquals(List.of(1, 2), ids(ctl.getMovimientosConsulta("", dia1, fin, "S1", null, "", "", 1, 1,
                0, 0, 0, 0, "", "", false, false, "4,3", "", 0, "L1", -1, 0, false)));
        // Entry type 2, third party (40) and origin 6 narrow the search to movement 1, whose
        // document is admission 7 of third party 40.
        assertEquals(List.of(1), ids(ctl.getMovimientosConsulta("", dia1, fin, "", List.of(2), "", "", 1, 1,
                0, 0, 0, 0, "", "", false, false, "", "(40)", 6, "", -1, 0, false)));
        // Replacing the -1 used elsewhere with 0 returns nothing.
        assertTrue(ctl.getMovimientosConsulta("", dia1, fin, "", null, "", "", 1, 1,
                0, 0, 0, 0, "", "", false, false, "", "", 0, "", 0, 0, false).isEmpty());
        // Raising the argument after it from 0 to 1 also returns nothing.
        assertTrue(ctl.getMovimientosConsulta("", dia1, fin, "", null, "", "", 1, 1,
                0, 0, 0, 0, "", "", false, false, "", "", 0, "", -1, 1, false).isEmpty());
        // Pages of 10000 rows from offset 0: with 10002 rows page 1 holds the last two.
        BaseDatos.ejecutar("INSERT INTO Movimiento(idMovimiento, fecha_creacion, idArticulo, idDocumentoMovimiento)"
                + " SELECT 100 + seq, '2024-03-04 00:00:00' + INTERVAL seq SECOND, 'A1', 4 FROM seq_1_to_10002");
        // Only the bulk rows use document 4, so they alone are paged. Ids run from 101 to 10102,
        // one second apart in creation time.
        List<Movimiento> pagina0 = ctl.getMovimientosParametrosBasicos(0, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0, 0, 0);
        assertEquals(10000, pagina0.size());
        assertEquals(101, pagina0.get(0).getIdMovimiento());
        assertEquals(List.of(10101, 10102), ids(ctl.getMovimientosParametrosBasicos(0, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0, 0, 1)));

        // A location given by hand: destination, origin, or either side.
        assertEquals(List.of(2, 3), ids(ctl.getMovimientos(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, "X", "", "", "", "",
                false, true, "", "", 1, 1, 2, 3, 4, 5, "A", "", null, 0, "", -1, 0, false)));
        // The two booleans pick the side of the given location. The call just before (false, true)
        // matched destination 1/1/2/3/4/5/A, giving movements 2 and 3, since movements 4 and 5 lie
        // in another warehouse and another centre. Here (true, false) matches origin 1/1/PP, which
        // only movement 2 has.
        assertEquals(List.of(2), ids(ctl.getMovimientos(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, "X", "", "", "", "",
                true, false, "", "", 1, 1, 0, 0, 0, 0, "PP", "", null, 0, "", -1, 0, false)));
        // With both sides allowed, hueco PP matches movement 1 as its destination and movement 2
        // as its origin.
        assertEquals(List.of(1, 2), ids(ctl.getMovimientos(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, "X", "", "", "", "",
                true, true, "(1)", "('1')", 1, 1, 0, 0, 0, 0, "PP", "", null, 0, "", -1, 0, false)));
    }
}
