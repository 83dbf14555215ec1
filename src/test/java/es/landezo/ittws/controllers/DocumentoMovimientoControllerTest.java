/*
 * Checks the reports DocumentoMovimientoController builds from movement rows: pickings of a
 * replenishment order per user, the inventory spreadsheet by version under many filters, the older
 * inventory listing and its temporary tables, and admission palet labels. A shared seed gives one
 * unit with two decimals and two articles of different brands. It also adds three locations (two
 * of type Picking and one with zeros that labels read as Playa) and one user linked to a person.
 * The movimiento helper then writes each movement with its own id, creation day and source palet.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.DocumentoMovimiento;
import es.landezo.ittws.controllers.entities.custom.InventarioExcel;
import es.landezo.utiles.rest.Respuesta;
import lr.utiles.Fecha;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class DocumentoMovimientoControllerTest {

    private final DocumentoMovimientoController ctl = new DocumentoMovimientoController(BaseDatos.conf());

    @BeforeEach
    void datos() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Unidad(idUnidad, texto, decimales) VALUES (1, 'UD', 2)",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras, idUnidad, idMarca)"
                        + " VALUES ('A1', 'Tornillo', 'R1', 'EAN1', 1, 'M1'), ('A2', 'Tuerca', 'R2', '', 1, 'M2')",
                "INSERT INTO TipoHueco(idTipoHueco, descripcion) VALUES (1, 'Picking')",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, tipoHueco) VALUES"
                        + " (1, 1, 2, 3, 4, 5, 'A', '', 1), (1, 1, 2, 3, 4, 6, 'A', '', 1), (1, 1, 0, 0, 0, 0, 'PP', '', 0)",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'ana', 7)");
    }

    /**
     * Inserts one movement by user 3 from hueco PP of centre 1, warehouse 1 to zone 2, aisle 3,
     * section 4, hueco A at the given level. The id is appended as the single day digit of
     * fecha_creacion and to the source sscc S, so ids above 9 would produce an invalid date;
     * unidad1 and recuento fill unidad1 and unidad1_recuento.
     */
    private static void movimiento(int id, int doc, int tipo, String articulo, String lote, int unidad1, int recuento, int nivel) {
        BaseDatos.ejecutar("INSERT INTO Movimiento(idMovimiento, fecha_creacion, idUsuario, idTipoMvto, idArticulo, lote, unidad1, unidad1_recuento,"
                + " org_idCentro, org_idAlmacen, org_idHueco, dest_idCentro, dest_idAlmacen, dest_idZona, dest_idCalle, dest_idSeccion, dest_idNivel, dest_idHueco,"
                + " org_sscc, idDocumentoMovimiento) VALUES (" + id + ", '2024-03-0" + id + " 10:00:00', 3, " + tipo + ", '" + articulo + "', '" + lote + "', "
                + unidad1 + ", " + recuento + ", 1, 1, 'PP', 1, 1, 2, 3, 4, " + nivel + ", 'A', 'S" + id + "', " + doc + ")");
    }

    @Test
    void recogidasDeUnaOrdenPorUsuario() {
        // Documents 1 and 2 belong to order 5 and document 3 to order 6. The expected result holds
        // only the two movements of document 1, so document 2 (origin 6) and document 3 (order 6)
        // are left out.
        BaseDatos.ejecutar("INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idOrdenReposicion, idDocumentoMovimientoOrigen) VALUES (1, 5, 16), (2, 5, 6), (3, 6, 16)");
        movimiento(2, 1, 1, "A1", "L1", 4, 0, 5);
        movimiento(1, 1, 1, "A2", "", 2, 0, 6);
        movimiento(3, 2, 1, "A1", "L1", 9, 0, 5);
        movimiento(4, 3, 1, "A1", "L1", 9, 0, 5);
        List<DocumentoMovimiento> l = ctl.getOrdenesRecogidasPorUsuario(5);
        // Movement 1 (A2) comes before movement 2 (A1), in the order of their ids and creation
        // days rather than the order they were inserted.
        assertEquals(List.of("A2", "A1"), l.stream().map(d -> d.getArticulo().getIdArticulo()).collect(Collectors.toList()));
        DocumentoMovimiento dm = l.get(1);
        assertEquals("Tornillo", dm.getArticulo().getDescripcion());
        assertEquals("UD", dm.getTextoUnidad());
        assertEquals("L1", dm.getLote());
        assertEquals(4, dm.getCantidad());
        // The username field holds the person's name and surname, not the login stored in Usuario.
        assertEquals("Ana Ruiz", dm.getIdUsuario().getUsername());
        assertEquals("Playa", dm.getEtiquetaOrigen());
        // The destination label starts at the zone and pads each part: zone to two digits, aisle
        // to three, section and level to two, then the hueco, giving 02/003/04/05A.
        assertEquals("02/003/04/05A", dm.getEtiquetaDestino());
        // ssccOrg is the org_sscc the helper derived from movement id 2.
        assertEquals("S2", dm.getSsccOrg());
    }

    @Test
    void excelDeInventarioPorVersionYFiltros() {
        // Inventory 9 has versions 1 and 2, each with one A1 line at the same location on
        // successive days; document 3 belongs to inventory 8 and must stay out of inventory 9's
        // report.
        BaseDatos.ejecutar("INSERT INTO InventarioDetalle(idInventario, version, idTipoInventario) VALUES (9, 1, 2), (9, 2, 2)",
                "INSERT INTO InventarioLinea(idInventario, version, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idArticulo, FechaInicio, FechaFin) VALUES"
                        + " (9, 1, 1, 1, 2, 3, 4, 5, 'A', 'A1', '2024-03-01 08:00:00', '2024-03-01 09:00:00'),"
                        + " (9, 2, 1, 1, 2, 3, 4, 5, 'A', 'A1', '2024-03-02 08:00:00', '2024-03-02 09:00:00')",
                "INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idInventario, version, idDocumentoMovimientoOrigen) VALUES (1, 9, 1, 18), (2, 9, 2, 18), (3, 8, 1, 18)");
        movimiento(1, 1, 3, "A1", "L1", 2, 12, 5);
        movimiento(2, 2, 3, "A1", "L1", 0, 12, 5);
        movimiento(3, 1, 3, "A2", "", 0, 5, 6);
        // Movement 4 has type 7 and unidad1 1; A2's difference in version 1 is still asserted as 0
        // below, so only the type 3 movement counts.
        movimiento(4, 1, 7, "A2", "", 1, 6, 6);
        movimiento(5, 3, 3, "A2", "", 1, 6, 6);

        Respuesta ret = new Respuesta();
        // With zeros, 1 and empty strings the call returns one block for version 1, and ret must
        // report success.
        List<List<InventarioExcel>> bloques = ctl.getExcelInventario(9, 0, 1, 0, 0, 0, "", "", "", "", ret);
        assertTrue(ret.correcto());
        assertEquals(1, bloques.size());
        List<InventarioExcel> l = bloques.get(0);
        assertEquals(List.of("A1", "A2"), l.stream().map(InventarioExcel::getIdArticulo).collect(Collectors.toList()));
        InventarioExcel a1 = l.get(0);
        // The location joins centre through hueco with slashes and ends with a slash for the empty
        // subhueco.
        assertEquals("1/1/2/3/4/5/A/", a1.getUbicacion());
        // unidad1 is read as the difference and unidad1_recuento as the count, so the initial
        // stock is 12 - 2 = 10.
        assertEquals(10f, a1.getStockInicialV1());
        assertEquals(2f, a1.getDiferenciaV1());
        assertEquals(12f, a1.getRecuentoV1());
        assertEquals("2024-03-01", a1.getFechaInicio().toString());
        assertEquals("Picking", a1.getDescripcionTipoHueco());
        // huecosPicking is 1 for the picking location, and decimales comes from the article's
        // unit, which has 2.
        assertEquals(1, a1.getHuecosPicking());
        assertEquals(2, a1.getDecimales());
        assertEquals(0f, l.get(1).getDiferenciaV1());

        // Asking for version 2 reads the version 2 movement, whose count of 12 lands in
        // recuentoV2, and takes that version's start day.
        InventarioExcel v2 = ctl.getExcelInventario(9, 1, 2, 1, 0, 0, "", "", "", "", ret).get(0).get(0);
        assertEquals("A1", v2.getIdArticulo());
        assertEquals(12f, v2.getRecuentoV2());
        assertEquals("2024-03-02", v2.getFechaInicio().toString());

        // Lines with or without a difference, lots, brand filters and differences in earlier counts.
        assertEquals(List.of("A1"), articulos(ctl.getExcelInventario(9, 0, 1, 0, 1, 0, "", "", "", "", ret)));
        assertEquals(List.of("A2"), articulos(ctl.getExcelInventario(9, 0, 1, 0, 2, 0, "", "", "", "", ret)));
        assertEquals(List.of("A2"), articulos(ctl.getExcelInventario(9, 0, 1, 2, 0, 0, "", "", "", "", ret)));
        // The brand filter is a parenthesised SQL-style list mixing a single-quoted M2 with a
        // double-quoted item that contains a comma; only A2, of brand M2, matches.
        assertEquals(List.of("A2"), articulos(ctl.getExcelInventario(9, 0, 1, 0, 0, 0, "", "('M2', \"X,Y\")", "", "", ret)));
        // An empty list in the first text filter matches no line, and the result is an empty list
        // of blocks, not one empty block.
        assertTrue(ctl.getExcelInventario(9, 0, 1, 0, 0, 0, "()", "", "", "", ret).isEmpty());
        // In version 2, A1's own movement has no difference, but its version 1 count differed by
        // 2, which a sixth argument of 1 accepts; 2 returns nothing until movement 6 adds a
        // difference in version 2 too.
        assertEquals(List.of("A1"), articulos(ctl.getExcelInventario(9, 2, 2, 0, 0, 1, "", "", "", "", ret)));
        assertTrue(ctl.getExcelInventario(9, 2, 2, 0, 0, 2, "", "", "", "", ret).isEmpty());
        // ret stays successful across all the filtered calls above.
        assertTrue(ret.correcto());
        // A difference in both counts of the same article and location.
        movimiento(6, 2, 3, "A1", "L1", 1, 13, 5);
        assertEquals(List.of("A1"), articulos(ctl.getExcelInventario(9, 2, 2, 0, 0, 2, "", "", "", "", ret)));

        // The older listing filters on its computed columns.
        BaseDatos.ejecutar("INSERT INTO Inventario(idInventario, version) VALUES (9, 3)");
        // The older listing runs first for version 1 with the fifth filter set, then up to version
        // 3; only ret's state is checked for each run.
        ctl.getExcelInventarioDelphi(9, 0, 1, 0, 1, 0, "", "", "", "", ret);
        assertTrue(ret.correcto());
        // The time is captured before the call so that every table name that could have been
        // generated up to now can be tried.
        String antes = Fecha.FechaHoraActual();
        ctl.getExcelInventarioDelphi(9, 0, 3, 0, 0, 2, "", "", "", "", ret);
        assertTrue(ret.correcto());
        // Its temporary tables of versions 2 and 3 are gone from the connection.
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        // Steps one second at a time from the stamp taken before the call to the current time,
        // parsing both with the same pattern Fecha.FechaHoraActual produces.
        for (LocalDateTime t = LocalDateTime.parse(antes, f); !t.isAfter(LocalDateTime.parse(Fecha.FechaHoraActual(), f)); t = t.plusSeconds(1)) {
            for (String v : List.of("V2", "V3")) {
                String tabla = "ftmpInventario" + t.format(f) + v;
                // Dropping each candidate must fail, surfacing from BaseDatos.ejecutar as
                // IllegalStateException, which shows no such temporary table remains.
                assertThrows(IllegalStateException.class, () -> BaseDatos.ejecutar("DROP TEMPORARY TABLE " + tabla));
            }
        }
    }

    /**
     * Returns the article ids of the first block only; an empty list of blocks would make get(0)
     * throw.
     */
    private static List<String> articulos(List<List<InventarioExcel>> bloques) {
        return bloques.get(0).stream().map(InventarioExcel::getIdArticulo).collect(Collectors.toList());
    }

    @Test
    void etiquetasDePaletsDeAdmision() {
        Respuesta r = new Respuesta();
        r.respuestaOK();
        // With no admission document yet, the call returns an empty list and marks r as failed
        // even though r was set OK just before.
        assertTrue(ctl.getEtiquetaPaletAdmision(7, "F1", "", "", 1, r).isEmpty());
        assertFalse(r.correcto());

        // Document 1 links admission 7 to movement 1, whose destination palet S1 has a PaletLinea
        // for A1; r is reset to OK so the second call's own result is what gets asserted.
        BaseDatos.ejecutar("INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idAdmision, idDocumentoMovimientoOrigen) VALUES (1, 7, 6)",
                "INSERT INTO PaletLinea(sscc, idArticulo, lote) VALUES ('S1', 'A1', '')");
        movimiento(1, 1, 2, "A1", "", 1, 0, 5);
        BaseDatos.ejecutar("UPDATE Movimiento SET dest_sscc = 'S1'");
        r.respuestaOK();
        ctl.getEtiquetaPaletAdmision(7, "F1", "1", "", 1, r);
        assertTrue(r.correcto());
    }
}
