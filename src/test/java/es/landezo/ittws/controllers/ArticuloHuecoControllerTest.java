/*
 * Checks ArticuloHuecoController's reads of stock held in storage holes, using rows built by the
 * hueco and stock helpers. The reads cover the stock and capacity of a hole, totals per hole, an
 * article's picking and storage holes, stock in deposit, occupancy, classification, retenes and
 * the locations due for continuous inventory. Every test starts from one centre, almacen and zona
 * plus articles A1 and A2. Capacity comes from the tipologia row, from a per-hole maximum once a
 * setting turns it on, or is 0 in a multi-article hole.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloHueco;
import es.landezo.ittws.controllers.entities.Hueco;
import es.landezo.ittws.controllers.entities.custom.OcupacionCustom;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloHuecoControllerTest {

    private final ArticuloHuecoController ctl = new ArticuloHuecoController(BaseDatos.conf());
    /**
     * Matches the hole that hueco(1, "A", ...) inserts: calle 1, hole A, empty subhueco.
     */
    private final Hueco h = new Hueco(1, 1, 1, 1, 1, 1, "A", "");

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // A1 has idTerceroDeposito 9, used by the deposit stock checks, and a unidad1 of 50 for
        // tipologia 3, the tipologia every helper hole gets. A2 has neither.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'General')",
                "INSERT INTO Zona(idCentro, idAlmacen, idZona, nombre) VALUES (1, 1, 1, 'Baja')",
                "INSERT INTO Articulo(idArticulo, descripcion, idTerceroDeposito) VALUES ('A1', 'Tornillo', 9), ('A2', 'Tuerca', NULL)",
                "INSERT INTO HuecoTipologiaArticulo(idArticulo, idHuecoTipologia, unidad1) VALUES ('A1', 3, 50)");
    }

    /**
     * Builds the Hueco insert. Hole PP goes into zona 0 and every other hole into zona 1;
     * etiquetaAlternativa is always 123456.
     */
    private static String hueco(int calle, String idHueco, int tipo, String etiqueta) {
        return "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, "
                + "nombreCentro, nombreAlmacen, tipoHueco, idHuecoTipologia, etiqueta, etiquetaAlternativa) VALUES (1, 1, "
                + (idHueco.equals("PP") ? 0 : 1) + ", " + calle + ", 1, 1, '" + idHueco + "', '', 0, 'C', 'A', " + tipo + ", 3, '" + etiqueta + "', '123456')";
    }

    /**
     * Builds the stock insert in lot L1 with the same zona rule, so a stock row matches the hole
     * made with the same calle and idHueco.
     */
    private static String stock(int calle, String idHueco, String idArticulo, int unidades, String colocacion) {
        return "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, lote, unidad1, fechaColocacion) "
                + "VALUES (1, 1, " + (idHueco.equals("PP") ? 0 : 1) + ", " + calle + ", 1, 1, '" + idHueco + "', '', '" + idArticulo + "', 'L1', " + unidades + ", '" + colocacion + "')";
    }

    @Test
    void stockDelHuecoSeLeeConSuCapacidad() {
        BaseDatos.ejecutar(hueco(1, "A", 2, "E1"), stock(1, "A", "A1", 10, "2024-01-01 08:00:00"), stock(1, "A", "A2", 5, "2024-02-01 09:30:00"));

        List<ArticuloHueco> enHueco = ctl.getArticuloHueco(h);
        assertEquals(2, enHueco.size());
        ArticuloHueco a1 = enHueco.stream().filter(a -> a.getIdArticulo().getIdArticulo().equals("A1")).findFirst().orElseThrow();
        // unidad2 carries the capacity, 50 from A1's tipologia row, while unidad1 carries the 10
        // units in the hole.
        assertEquals(0, BigDecimal.valueOf(50).compareTo(a1.getUnidad2()));
        assertEquals(0, BigDecimal.TEN.compareTo(a1.getUnidad1()));
        // GregorianCalendar months count from 0, so month 1 here is February, which is A2's
        // placement time. A1's last movement is the latest placement in the whole hole, not A1's
        // own earlier one.
        assertEquals(new GregorianCalendar(2024, 1, 1, 9, 30).getTime(), a1.getFechaUltMvto());
        assertEquals("Tornillo", a1.getIdArticulo().getDescripcion());

        ArticuloHueco detalle = ctl.getArticulosHuecoDetail(h);
        // The detail sums the hole: unidad1 is 10 + 5 = 15 units, and unidad2 is the 2 articles in
        // it.
        assertEquals(0, BigDecimal.valueOf(15).compareTo(detalle.getUnidad1()));
        assertEquals(0, BigDecimal.valueOf(2).compareTo(detalle.getUnidad2()));
        // A2 has no tipologia row, so its capacity is 0.
        assertEquals(0, BigDecimal.ZERO.compareTo(ctl.getArticuloHuecoByArticulo(h, "A2").getUnidad2()));

        GregorianCalendar ahora = new GregorianCalendar(2024, 5, 3, 12, 0);
        // The hole is found by its etiqueta E1, and the date then reads back as A1's last
        // placement.
        ctl.updateFechaUltModificacion("E1", "A1", ahora);
        assertEquals(ahora.getTime(), ctl.getArticuloHuecoByArticulo(h, "A1").getFechaUltColocacion());

        assertEquals("A", ctl.getPicking(1, 1, "A1").get(0).getHuecoPK().getIdHueco());
        List<ArticuloHueco> tipo2 = ctl.getHuecosArticuloTipoHueco(2, "A1", 1, 1);
        assertEquals("E1", tipo2.get(0).getHueco().getEtiqueta());
        assertEquals("Central", tipo2.get(0).getHueco().getHuecoPK().getNombreCentro());
        // Stock in deposit is chosen by idTerceroDeposito 9, which only A1 has.
        assertEquals(0, BigDecimal.TEN.compareTo(ctl.getStockActual(9).get(0).getUnidad1()));
        assertEquals(1, ctl.getTotalArticulos(9));
        // Only A2 was placed after the given date; A1's placement is before it.
        List<Articulo> ubicados = ctl.getArticulosUbicados(1, 1, new GregorianCalendar(2024, 0, 15));
        assertEquals(1, ubicados.size());
        assertEquals("A2", ubicados.get(0).getIdArticulo());
    }

    @Test
    void capacidadSegunAjusteYHuecoMultiarticulo() {
        BaseDatos.ejecutar(hueco(1, "A", 2, "E1"), stock(1, "A", "A1", 10, "2024-01-01 08:00:00"),
                "INSERT INTO HuecoArticuloStockMaximo(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, unidad1) "
                        + "VALUES (1, 1, 1, 1, 1, 1, 'A', '', 'A1', 70)");
        // The maximum of 70 is not used yet, so the capacity is still the tipologia's 50.
        assertEquals(0, BigDecimal.valueOf(50).compareTo(ctl.getArticuloHuecoByArticulo(h, "A1").getUnidad2()));
        // With this setting the per-hole maximum of 70 replaces the tipologia capacity.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('hueco_cantidad_maxima_articulo', 1)");
        assertEquals(0, BigDecimal.valueOf(70).compareTo(ctl.getArticuloHuecoByArticulo(h, "A1").getUnidad2()));
        // A multi-article hole reports a capacity of 0.
        BaseDatos.ejecutar("UPDATE Hueco SET multiArticulo = 1");
        assertEquals(0, BigDecimal.ZERO.compareTo(ctl.getArticuloHueco(h).get(0).getUnidad2()));
    }

    @Test
    void ocupacionClasificacionYRetenes() {
        // The calle 1 hole is type 1, the PP hole type 0, and the calle 2 and 3 holes type 2. A1
        // has 10, 20, 15 and 5 units in them, and only the calle 1 hole is reserved.
        BaseDatos.ejecutar(hueco(1, "A", 1, "E1"), hueco(2, "A", 2, "E2"), hueco(3, "A", 2, "E3"), hueco(0, "PP", 0, "P"),
                stock(1, "A", "A1", 10, "2024-01-01 08:00:00"), stock(2, "A", "A1", 20, "2024-01-01 08:00:00"),
                stock(3, "A", "A1", 15, "2024-01-01 08:00:00"), stock(0, "PP", "A1", 5, "2024-01-01 08:00:00"),
                "INSERT INTO HuecoArticuloReservado(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo) "
                        + "VALUES (1, 1, 1, 1, 1, 1, 'A', '', 'A1')");

        OcupacionCustom oc = ctl.getDatosOcupacionArticulo(1, 1, 0, 0, 0, 0, false).get(0);
        // Worked example: the stock is 10 + 20 + 15 + 5 = 50. There is one picking hole of type 1,
        // there are two storage holes of type 2, and the reserved calle 1 hole holds 10 units.
        assertEquals(0, BigDecimal.valueOf(50).compareTo(oc.getStock()));
        assertEquals(1, oc.getCantidadPicking());
        assertEquals(2, oc.getCantidadAlmacenamiento());
        assertEquals(1, oc.getOcupadoPickingInverso());
        assertEquals(1, oc.getHuecosReservados());
        assertEquals(0, BigDecimal.TEN.compareTo(oc.getStockReservados()));
        assertTrue(ctl.getDatosOcupacionArticulo(1, 1, 0, 3, 0, 0, true).isEmpty());
        // With the same filters, setting the sixth argument to 1 instead of 0 turns the empty
        // result into one row.
        assertEquals(1, ctl.getDatosOcupacionArticulo(1, 1, 0, 3, 0, 1, true).size());

        List<es.landezo.ittws.controllers.entities.Articulo> reservados = ctl.getArticulosClasificacion(1, 1, 1, 9, 0, 9, 0, 9, null, 1, 0);
        assertEquals(1, reservados.get(0).getArticuloHuecoList().size());
        // The one hole in this list is the reserved calle 1 stock.
        assertTrue(reservados.get(0).getArticuloHuecoList().get(0).isReservado());
        assertEquals(2, ctl.getArticulosClasificacion(1, 1, 1, 9, 0, 9, 0, 9, "", 2, 1).get(0).getArticuloHuecoList().size());
        // A reservation on another level of calle 2 marks no stock of calle 2 as reserved, and a
        // ranking of another almacen neither doubles the rows nor matches the filter.
        BaseDatos.ejecutar("INSERT INTO HuecoArticuloReservado(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo) "
                        + "VALUES (1, 1, 1, 2, 1, 2, 'A', '', 'A1')",
                "INSERT INTO ArticuloRankingAlmacen(idArticulo, idCentro, idAlmacen, alm_clasificacion) VALUES ('A1', 1, 1, 'A'), ('A1', 1, 2, 'B')");
        reservados = ctl.getArticulosClasificacion(1, 1, 1, 9, 0, 9, 0, 9, null, 1, 0);
        assertEquals(1, reservados.get(0).getArticuloHuecoList().size());
        // The calle 1 stock was inserted first, so idArticuloHueco 1 is still that row.
        assertEquals(1, reservados.get(0).getArticuloHuecoList().get(0).getIdArticuloHueco());
        assertTrue(ctl.getArticulosClasificacion(1, 1, 1, 9, 0, 9, 0, 9, "B", 0, 0).isEmpty());

        // Two storage holes holding only A1, 20 + 15 units, still fit under the capacity of 50.
        List<es.landezo.ittws.controllers.entities.custom.ArticuloHueco> retenes = ctl.getArticulosRetenes(1, 1, null);
        assertEquals(1, retenes.size());
        assertEquals(2, retenes.get(0).getArticuloHuecoList().size());
    }

    @Test
    void ubicacionesParaInventarioContinuo() {
        // Only A1's stock in calle 1 is forced to recount. A2 in calle 2 is not, which is why the
        // first reads find only zona Baja and calle 1.
        BaseDatos.ejecutar(hueco(1, "A", 1, "E1"), hueco(2, "A", 1, "E2"), stock(1, "A", "A1", 10, "2024-01-01 08:00:00"),
                stock(2, "A", "A2", 3, "2024-01-01 08:00:00"),
                "UPDATE ArticuloHueco SET forzarRecuento = 1 WHERE idArticulo = 'A1'",
                "INSERT INTO TipoHueco(idTipoHueco, descripcion) VALUES (1, 'Picking')",
                "INSERT INTO ConfiguracionValores(clave, valorCad) VALUES ('Identificacion_Cliente', 'MPAPEL')");

        List<es.landezo.ittws.controllers.entities.custom.ArticuloHueco> zonas = ctl.getCargarUbicacionesZonasInventarioContinuo(1, 1, 0, 0, 0, 0, null, null, null);
        assertEquals(1, zonas.size());
        assertEquals("Baja", zonas.get(0).getNombreZona());
        assertEquals(1, ctl.getCargarUbicacionesCallesInventarioContinuo(1, 1, 1, 0, 0, 0, 0, null, null, null).get(0).getIdCalle());
        List<es.landezo.ittws.controllers.entities.custom.ArticuloHueco> completas = ctl.getCargarUbicacionesCompletasInventarioContinuo(1, 1, 1, 1, 0, 0, 0, 0, "A", "", "A1");
        assertEquals(1, completas.size());
        // The etiquetaAlternativa 123456 comes back in pairs as 12-34-56, and the tipo comes from
        // TipoHueco 1.
        assertEquals("12-34-56", completas.get(0).getEtaf());
        assertEquals("Picking", completas.get(0).getTipo());
        // Calle 2 holds only A2, which is not due yet, so nothing is returned.
        assertTrue(ctl.getCargarUbicacionesCompletasInventarioContinuo(1, 1, 1, 2, 0, 0, 0, 0, null, null, null).isEmpty());

        // A classification with 0 days takes the almacen's 30: A2 recounted 40 days ago is due,
        // A3 recounted 10 days ago (alone in calle 3) is not.
        BaseDatos.ejecutar(hueco(3, "A", 1, "E3"), stock(3, "A", "A3", 4, "2024-01-01 08:00:00"),
                "INSERT INTO Articulo(idArticulo, descripcion) VALUES ('A3', 'Arandela')",
                "UPDATE CentroAlmacen SET diasInventarioContinuo = 30",
                "INSERT INTO Clasificacion(clasificacion, diasInventarioContinuo) VALUES ('C', 0)",
                "INSERT INTO ArticuloRankingAlmacen(idArticulo, idCentro, idAlmacen, alm_clasificacion) VALUES ('A2', 1, 1, 'C'), ('A3', 1, 1, 'C')",
                "UPDATE ArticuloHueco SET fechaUltRecuento = now() - interval 40 day WHERE idArticulo = 'A2'",
                "UPDATE ArticuloHueco SET fechaUltRecuento = now() - interval 10 day WHERE idArticulo = 'A3'");
        // The list comes back in calle order. Calle 3 is absent because A3, its only article, is
        // not due.
        assertEquals(List.of(1, 2), ctl.getCargarUbicacionesCallesInventarioContinuo(1, 1, 1, 0, 0, 0, 0, null, null, null).stream()
                .map(es.landezo.ittws.controllers.entities.custom.ArticuloHueco::getIdCalle).toList());
        // Filtering by A3 leaves no zona at all, since A3 is neither due nor forced to recount.
        assertTrue(ctl.getCargarUbicacionesZonasInventarioContinuo(1, 1, 0, 0, 0, 0, null, null, "A3").isEmpty());
        assertTrue(ctl.getCargarUbicacionesCompletasInventarioContinuo(1, 1, 1, 3, 0, 0, 0, 0, null, null, null).isEmpty());
    }
}
