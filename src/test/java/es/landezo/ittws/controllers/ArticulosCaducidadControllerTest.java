/*
 * Tests the expiry query of ArticulosCaducidadController.getArticulos against a small set of rows.
 * Before each test, limpiar empties the test database through BaseDatos and inserts a brand, three
 * articles, one pallet line and four located lots, one per calle through ubicar. Each test then
 * calls getArticulos with different filter arguments and checks which articles and lots come back,
 * their unit totals, their expiry dates and the pallets under each location. The cutoff date fin
 * is shared by all calls except the ones that use the end of the year.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Articulo;
import es.landezo.ittws.controllers.entities.custom.ArticuloHueco;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticulosCaducidadControllerTest {

    private final ArticulosCaducidadController ctl = new ArticulosCaducidadController(BaseDatos.conf());
    /**
     * GregorianCalendar months start at zero, so 5 is June and fin is 30 June 2024.
     */
    private final Date fin = new GregorianCalendar(2024, 5, 30).getTime();

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // A1 counts as expired 5 days before its expiry date and warns 10 days before it.
        BaseDatos.ejecutar("INSERT INTO Marca(idMarca, nombre) VALUES ('M1', 'Acme')",
                "INSERT INTO Articulo(idArticulo, descripcion, idMarca, controlCaducidad, diasCaducidad, diasCaducado, permiteDevolucion, estado) VALUES "
                        + "('A1', 'Yogur', 'M1', 1, 5, 10, 1, 0), ('A2', 'Queso', NULL, 1, 0, 0, 0, 1), ('A3', 'Sal', NULL, 0, 0, 0, 0, 0)",
                "INSERT INTO Palet(sscc, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco) VALUES ('S1', 1, 1, 1, 1, 1, 1, 'A', '')",
                "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1) VALUES ('S1', 'A1', 'L1', 4)");
        // With fin at 30 June, L1 (expiring 3 July, counted as expired 5 days earlier on 28 June)
        // is expired, and L2 (8 July, warned 10 days earlier on 28 June) is only in warning.
        ubicar(1, "A1", "L1", 4, "2024-07-03");
        ubicar(2, "A1", "L2", 6, "2024-07-08");
        // A2 expires after fin and A3 has no expiry control, so neither is returned unless the
        // cutoff moves to the end of the year.
        ubicar(3, "A2", "L3", 9, "2024-12-31");
        ubicar(4, "A3", "L4", 2, "2024-06-01");
    }

    /**
     * Each call adds a calle whose id and orden are both the given number, plus one hueco and one
     * located lot in it, so every call needs a calle number not used before.
     */
    private static void ubicar(int calle, String idArticulo, String lote, int unidades, String caducidad) {
        BaseDatos.ejecutar("INSERT INTO Calle(idCentro, idAlmacen, idZona, idCalle, orden) VALUES (1, 1, 1, " + calle + ", " + calle + ")",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, nombreCentro, nombreAlmacen, tipoHueco) "
                        + "VALUES (1, 1, 1, " + calle + ", 1, 1, 'A', '', 0, 'C', 'A', 2)",
                "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, lote, unidad1, fechaCaducidad) "
                        + "VALUES (1, 1, 1, " + calle + ", 1, 1, 'A', '', '" + idArticulo + "', '" + lote + "', " + unidades + ", '" + caducidad + "')");
    }

    @Test
    void articulosCaducadosYEnAvisoConSusLotesUbicacionesYPalets() {
        // The demand row takes the database's current year and month, so the test matches it on
        // whatever day it runs.
        BaseDatos.ejecutar("INSERT INTO ArticuloDemandaMensual(idArticulo, idCentro, anio, mes, demanda) VALUES ('A1', 1, year(now()), month(now()), 7)");
        List<Articulo> todos = ctl.getArticulos(1, List.of(1), null, null, -1, null, fin, 2, null, 3, true, null, null);
        assertEquals(1, todos.size());
        Articulo a1 = todos.get(0);
        assertEquals("A1", a1.getIdArticulo());
        assertEquals("Acme", a1.getIdMarca().getNombre());
        assertEquals("ACTIVO", a1.getTextoEstado());
        assertTrue(a1.isPermiteDevolucion());
        // The 10 units are the 4 of L1 plus the 6 of L2, and the amount to withdraw adds the same
        // expired 4 and warning 6.
        assertEquals(10, a1.getUnidad1());
        assertEquals(4, a1.getCaducado1());
        assertEquals(6, a1.getCaducado2());
        assertEquals(10, a1.getCantidadRetirar());
        // The demand is counted once, not once per location of the article.
        assertEquals(7, a1.getDemanda());

        // The result nests three levels: the article holds its lots, each lot holds its locations,
        // and each location holds its pallets.
        ArticuloHueco l1 = a1.getArticuloHuecoList().get(0);
        assertEquals("L1", l1.getLote());
        assertEquals(new GregorianCalendar(2024, 5, 28).getTime(), l1.getFechaConsideraCaducado());
        assertEquals(1, l1.getArticuloHuecoList().size());
        // Pallet S1 sits in calle 1, hueco A, which is where lot L1 was placed.
        assertEquals("S1", l1.getArticuloHuecoList().get(0).getArticuloHuecoList().get(0).getSscc());

        // Lot L1 in a second location: each location lists only its own pallet.
        ubicar(5, "A1", "L1", 3, "2024-07-03");
        BaseDatos.ejecutar("INSERT INTO Palet(sscc, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco) VALUES ('S2', 1, 1, 1, 5, 1, 1, 'A', '')",
                "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1) VALUES ('S2', 'A1', 'L1', 3)");
        List<ArticuloHueco> ubicaciones = ctl.getArticulos(1, List.of(1), null, null, -1, null, fin, 2, null, 3, true, null, null)
                .get(0).getArticuloHuecoList().get(0).getArticuloHuecoList();
        // A location holding anything but exactly one pallet maps to an empty string, so the
        // comparison also checks that there is one pallet per location.
        assertEquals(List.of("S1", "S2"), ubicaciones.stream().map(u -> u.getArticuloHuecoList().size() == 1
                ? u.getArticuloHuecoList().get(0).getSscc() : "").toList());
    }

    @Test
    void filtrosDeCaducadoAvisoYArticulo() {
        // An eighth argument of 0 keeps only expired lots: L1 alone, with no warning units.
        List<Articulo> caducados = ctl.getArticulos(1, null, null, null, -1, null, fin, 0, null, 1, true, null, null);
        assertEquals(1, caducados.get(0).getArticuloHuecoList().size());
        assertEquals(0, caducados.get(0).getCaducado2());

        // An eighth argument of 1 keeps only warning lots: L2 alone, with no expired units.
        List<Articulo> aviso = ctl.getArticulos(1, null, null, null, -1, null, fin, 1, null, 1, true, null, null);
        assertEquals("L2", aviso.get(0).getArticuloHuecoList().get(0).getLote());
        assertEquals(0, aviso.get(0).getCaducado1());

        // Month 11 is December. With this cutoff A1 and A2 are both returned, and A3 still is not.
        Date finDeAnio = new GregorianCalendar(2024, 11, 31).getTime();
        assertEquals(2, ctl.getArticulos(1, null, null, null, -1, null, finDeAnio, 2, null, 1, true, null, null).size());
        // With a fifth argument of 1 and the article list ('A2'), only A2 comes back, and its
        // estado 1 reads as BAJA.
        List<Articulo> dadosDeBaja = ctl.getArticulos(1, null, null, null, 1, null, finDeAnio, 2, "('A2')", 1, true, null, null);
        assertEquals(1, dadosDeBaja.size());
        assertEquals("BAJA", dadosDeBaja.get(0).getTextoEstado());
        // Brand M1 together with article A2 matches nothing, because A2 has no brand.
        assertTrue(ctl.getArticulos(1, null, "('M1')", null, -1, null, fin, 2, "('A2')", 1, true, null, null).isEmpty());
    }
}
