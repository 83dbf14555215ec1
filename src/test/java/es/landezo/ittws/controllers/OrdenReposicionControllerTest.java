/*
 * Exercises the replenishment order controller against a cleaned database: creating and updating
 * an order, reading it back with its lines and pallets, listing orders that can still be queued,
 * queuing one, and building the two printable reports. The orden helper must run before datos,
 * because every row datos inserts is keyed by the id that create returns. The report methods take
 * a Respuesta, and the tests read its correcto flag afterwards to learn whether the call
 * succeeded.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.OrdenReposicion;
import es.landezo.ittws.controllers.entities.OrdenReposicionArticulo;
import es.landezo.ittws.controllers.entities.custom.ImpresionCarga;
import es.landezo.ittws.controllers.entities.custom.InformeOrdenReposicion;
import es.landezo.ittws.controllers.entities.custom.LineasOrdenReposicion;
import es.landezo.ittws.controllers.entities.custom.RepartoPedidos;
import es.landezo.utiles.rest.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class OrdenReposicionControllerTest {

    private final OrdenReposicionController ctl = new OrdenReposicionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Creates an order for user 3 in centre 1, warehouse 1, with state 1 and the given order type,
     * and returns the id the controller assigns.
     */
    private int orden(String descripcion, int tipoOrden) {
        OrdenReposicion or = new OrdenReposicion();
        or.setDescripcion(descripcion);
        or.setIdUsuario(3);
        or.setIdCentro(1);
        or.setIdAlmacen(1);
        or.setSsccDestino("S-DEST");
        or.setIdTipoOrden((short) tipoOrden);
        or.setIdEstadoOrdenReposicion(1);
        return ctl.create(or);
    }

    /**
     * Builds the request for insertOrdenRecogidaEnCola: the given order on queue 5, with priority
     * 3 and multiusuario set.
     */
    private static es.landezo.ittws.controllers.entities.custom.OrdenReposicion enCola(int id) {
        es.landezo.ittws.controllers.entities.custom.OrdenReposicion o = new es.landezo.ittws.controllers.entities.custom.OrdenReposicion();
        o.setIdOrdenReposicion(id);
        o.setIdCola(5);
        o.setPrioridad(3);
        o.setMultiusuario(true);
        return o;
    }

    /**
     * Fills the rows that the order with the given id points at. Its location lines are A1 at
     * level 5 (30 to pick, 6 picked), A1 at level 6 (6 of 6, the only completed line) and A2 at
     * level 7 (2, none picked, tipo 1). A1 has stock 40 in lot L1 at level 5, and ArticuloUnidad
     * gives A1 unit 2 (CJ) with conversion 12.
     */
    private void datos(int id) {
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)",
                "INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Norte')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'General')",
                "INSERT INTO EstadoOrdenReposicion(idEstadoOrdenReposicion, Texto) VALUES (1, 'Pendiente'), (2, 'En curso')",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Cliente SA')",
                "INSERT INTO Unidad(idUnidad, texto, idTipoUnidad) VALUES (1, 'UD', 4), (2, 'CJ', 2), (3, 'KG', 3)",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, idUnidad, pesoBruto, idTercero)"
                        + " VALUES ('A1', 'Tornillo', 'R1', 1, 500, 40), ('A2', 'Tuerca', '', 1, 0, NULL)",
                "INSERT INTO ArticuloUnidad(idArticulo, idUnidad, conversion, operacion) VALUES ('A1', 2, 12, '/')",
                "INSERT INTO OrdenReposicionArticulo(idOrdenReposicion, idArticulo, unidad1, colocado_unidad1)"
                        + " VALUES (" + id + ", 'A1', 36, 12), (" + id + ", 'A2', 2, 0)",
                "INSERT INTO OrdenReposicionPalet(idOrdenReposicion, sscc, idArticulo, unidad1) VALUES (" + id + ", 'P1', 'A1', 5)",
                "INSERT INTO OrdenReposicionHueco(idOrdenReposicion, idArticulo, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, unidad1, recogido1, tipo) VALUES"
                        + " (" + id + ", 'A1', 1, 1, 2, 3, 4, 5, 'A', 30, 6, 0), (" + id + ", 'A1', 1, 1, 2, 3, 4, 6, 'A', 6, 6, 0),"
                        + " (" + id + ", 'A2', 1, 1, 2, 3, 4, 7, 'A', 2, 0, 1)",
                "INSERT INTO ArticuloHuecoStock(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idArticulo, unidad1)"
                        + " VALUES (1, 1, 2, 3, 4, 5, 'A', 'A1', 40)",
                "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, lote, unidad1)"
                        + " VALUES (1, 1, 2, 3, 4, 5, 'A', '', 'A1', 'L1', 40)",
                "INSERT INTO Cola(idCola, descripcion) VALUES (5, 'Recogidas')");
    }

    @Test
    void ordenSeCreaLeeEncolaEImprime() {
        int id = orden("Repo", 100);
        assertTrue(id > 0);
        datos(id);
        // The change object sets only the state. The reads below show that the description and the
        // destination SSCC keep their created values.
        OrdenReposicion cambio = new OrdenReposicion(id);
        cambio.setIdEstadoOrdenReposicion(2);
        assertTrue(ctl.update(cambio));

        OrdenReposicion or = ctl.getOrdenReposicion(id);
        assertEquals("Repo", or.getDescripcion());
        assertEquals("S-DEST", or.getSsccDestino());
        assertEquals(2, or.getIdEstadoOrdenReposicion());
        assertNotNull(or.getFechaCreacion());
        // Both OrdenReposicionArticulo rows from datos come back, each with its Articulo and that
        // article's Tercero joined.
        assertEquals(2, or.getOrdenReposicionArticuloList().size());
        OrdenReposicionArticulo a1 = or.getOrdenReposicionArticuloList().stream()
                .filter(a -> a.getOrdenReposicionArticuloPK().getIdArticulo().equals("A1")).findFirst().orElseThrow();
        assertEquals("Tornillo", a1.getArticulo().getDescripcion());
        assertEquals("Cliente SA", a1.getArticulo().getIdTercero().getRazonSocial());
        assertEquals(0, new BigDecimal(12).compareTo(a1.getColocadoUnidad1()));
        assertEquals("P1", or.getOrdenReposicionPaletList().get(0).getOrdenReposicionPaletPK().getSscc());

        // With empty strings, zeros and the final 0 to 100 pair, the order created above is the
        // only match.
        List<es.landezo.ittws.controllers.entities.custom.OrdenReposicion> colas
                = ctl.getOrdenesReposicionAñadirColas(1, 1, "", "", 0, "", "", 0, 0, 0, 0, 0, 0, 0, 100);
        assertEquals(1, colas.size());
        es.landezo.ittws.controllers.entities.custom.OrdenReposicion c = colas.get(0);
        assertEquals(id, c.getIdOrdenReposicion());
        assertEquals("En curso", c.getEstado());
        assertEquals("Ana Ruiz", c.getNombreUsuario());
        // The three lines are the location lines. Only one of them has recogido1 equal to unidad1,
        // so one is processed.
        assertEquals(3, c.getLineas());
        assertEquals(1, c.getLineasProcesadas());
        // Totals come from the article lines: 36 + 2 = 38 ordered, and (36 - 12) + (2 - 0) = 26
        // still pending.
        assertEquals(2, c.getNumArticulos());
        assertEquals(38, c.getTotalArticulos());
        assertEquals(26, c.getArticulosPendientes());
        assertEquals(12.0, c.getPeso());

        // Once queued, the order leaves the list of orders to queue.
        assertTrue(ctl.insertOrdenRecogidaEnCola(enCola(id), 3, 1).correcto());
        assertTrue(ctl.getOrdenesReposicionAñadirColas(1, 1, "", "", 0, "", "", 0, 0, 0, 0, 0, 0, 0, 100).isEmpty());

        Respuesta ret = new Respuesta();
        // The general report for centre 1, warehouse 1 has one line per location line, so three.
        InformeOrdenReposicion informe = ctl.getImprimirOrdenRecogidaGeneral(id, 1, 1, ret);
        assertTrue(ret.correcto());
        assertEquals("En curso", informe.getCabecera().getEstadoOrden());
        assertEquals(3, informe.getLineas().size());
        LineasOrdenReposicion primera = informe.getLineas().stream().filter(x -> x.getIdNivel() == 5).findFirst().orElseThrow();
        assertEquals("R1", primera.getReferencia());
        // stockActual comes from ArticuloHuecoStock for that location, and pendiente is 30 - 6 =
        // 24.
        assertEquals(40.0, primera.getStockActual());
        assertEquals(24.0, primera.getPendiente());
        // Without the client identification the article id stands for the reference.
        assertEquals("A1", ctl.getImprimirOrdenRecogidaGeneral(id, 0, 0, ret).getLineas().get(0).getReferencia());

        // On the goods sheet, 0 as the second argument returns one RepartoPedidos line, and 1
        // returns two.
        ImpresionCarga impresion = ctl.getImprimirOrdenRecogidaMercancia(id, 0, 1, 1, 0, ret);
        assertTrue(ret.correcto());
        assertEquals("Norte", impresion.getCabecera().getNombreCentro());
        List<RepartoPedidos> lineas = impresion.getLineasRepartoPedidos();
        assertEquals(1, lineas.size());
        RepartoPedidos l = lineas.get(0);
        // The single line is A1's: lot L1 and stock 40 both match A1's level-5 rows. Its two
        // ubicaciones match A1's two location lines, with level 5 first.
        assertEquals(2, l.getUbicaciones().size());
        // The label joins almacen 1, idZona 2, idCalle 3 padded to three digits, idSeccion 4 and
        // idNivel 5, followed by idHueco A.
        assertEquals("01/02/003/04/05A", l.getUbicaciones().get(0).getUbicacion());
        assertEquals("L1", l.getLote());
        assertEquals(40.0, l.getStockActual());
        // 30 units at 12 per box: 2 boxes and 6 units.
        assertEquals(30.0, l.getPdteUbic());
        assertEquals(2.0, l.getPdteUbicCajas());
        assertEquals(6.0, l.getPdteUbicUnid());
        assertEquals(0.0, l.getPdteUbicKilos());
        assertEquals(2, ctl.getImprimirOrdenRecogidaMercancia(id, 1, 1, 1, 0, ret).getLineasRepartoPedidos().size());
    }

    @Test
    void fichaConCargaYPedido() {
        int id = orden("Ficha", 101);
        // A direct UPDATE after create links the order to carga 4 and PedidoSalida 10, because the
        // orden helper sets neither.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Norte')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'General')",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Cliente SA')",
                "INSERT INTO TerceroCentro(idTerceroCentro, idTercero, nombre) VALUES (8, 40, 'Tienda')",
                "INSERT INTO PedidoSalida(idPedidoSalida, idTercero, idTerceroCentro, serie, numero) VALUES (10, 40, 8, 'A', 15)",
                "INSERT INTO CargaPedido(idCarga, idPedidoSalida) VALUES (4, 10)",
                "INSERT INTO Vehiculo(idVehiculo, matricula) VALUES (2, '1234ABC')",
                "INSERT INTO Conductor(idConductor, conductor_nombre) VALUES (6, 'Luis')",
                "INSERT INTO Transporte(idTransporte, idVehiculo, idConductor) VALUES (9, 2, 6)",
                "INSERT INTO Carga(idCarga, idTransporte) VALUES (4, 9)",
                "INSERT INTO EstadoOrdenReposicion(idEstadoOrdenReposicion, Texto) VALUES (1, 'Pendiente')",
                "UPDATE OrdenReposicion SET idCarga = 4, idPedidoSalida = 10 WHERE idOrdenReposicion = " + id);

        // The sheet resolves the centre name and the state text, the plate and driver through the
        // carga's Transporte, and the client and client site through the PedidoSalida.
        es.landezo.ittws.controllers.entities.custom.OrdenReposicion f = ctl.getOrdenRecogidaFicha(id);
        assertEquals("Norte", f.getNombreCentro());
        assertEquals("Pendiente", f.getEstado());
        assertEquals(4, f.getIdCarga());
        assertEquals("1234ABC", f.getMatricula());
        assertEquals("Luis", f.getNombreConductor());
        assertEquals("Cliente SA", f.getNombreTercero());
        assertEquals("Tienda", f.getNombreTerceroCentro());

        Respuesta ret = new Respuesta();
        // With no location lines the report still succeeds: the line list is empty and the header
        // client is taken from the linked order.
        InformeOrdenReposicion informe = ctl.getImprimirOrdenRecogidaGeneral(id, 0, 0, ret);
        assertTrue(ret.correcto());
        assertEquals("Cliente SA", informe.getCabecera().getNombreTercero());
        assertTrue(informe.getLineas().isEmpty());
    }

    @Test
    void ordenDesconocidaYFiltrosDeColas() {
        // Unknown ids behave differently per method. The sheet is null, getOrdenReposicion gives
        // an object with a null id, and the general report returns null lines and marks ret as
        // failed.
        assertNull(ctl.getOrdenRecogidaFicha(99));
        assertNull(ctl.getOrdenReposicion(99).getIdOrdenReposicion());
        Respuesta ret = new Respuesta();
        assertNull(ctl.getImprimirOrdenRecogidaGeneral(99, 0, 0, ret).getLineas());
        assertFalse(ret.correcto());

        int id = orden("Filtros", 101);
        datos(id);
        // There is no WHERE clause, so every OrdenReposicion row changes, which here is only the
        // order just created. That row now has idZona 2, idCalle 3, prioridad 5 and a creation
        // date of 2024-03-02.
        BaseDatos.ejecutar("UPDATE OrdenReposicion SET idZona = 2, idCalle = 3, prioridad = 5, fechaCreacion = '2024-03-02 10:00:00'");
        // Every filter is set to match that row: both dates, type 101, the list (1,'2'), and the
        // pairs 3..3 and 5..5.
        assertEquals(1, ctl.getOrdenesReposicionAñadirColas(1, 1, "2024-03-02", "2024-03-02", 101, "(1,'2')", "3", 3, 3, 0, 0, 0, 0, 5, 5).size());
        // Each call below changes one filter so that the row drops out: type 100, an end date
        // before creation, a list without '2' or the empty list, 4..9 instead of 3..3, 13..20 on
        // the next pair, and 6 as the lower bound of the last pair.
        assertTrue(ctl.getOrdenesReposicionAñadirColas(1, 1, "", "", 100, "", "", 0, 0, 0, 0, 0, 0, 0, 100).isEmpty());
        assertTrue(ctl.getOrdenesReposicionAñadirColas(1, 1, "", "2024-03-01", 0, "", "", 0, 0, 0, 0, 0, 0, 0, 100).isEmpty());
        assertTrue(ctl.getOrdenesReposicionAñadirColas(1, 1, "", "", 0, "(1)", "", 0, 0, 0, 0, 0, 0, 0, 100).isEmpty());
        // The empty list () excludes the row, whereas an empty string at the same position does
        // not.
        assertTrue(ctl.getOrdenesReposicionAñadirColas(1, 1, "", "", 0, "()", "", 0, 0, 0, 0, 0, 0, 0, 100).isEmpty());
        assertTrue(ctl.getOrdenesReposicionAñadirColas(1, 1, "", "", 0, "", "", 4, 9, 0, 0, 0, 0, 0, 100).isEmpty());
        assertTrue(ctl.getOrdenesReposicionAñadirColas(1, 1, "", "", 0, "", "", 0, 0, 13, 20, 0, 0, 0, 100).isEmpty());
        assertTrue(ctl.getOrdenesReposicionAñadirColas(1, 1, "", "", 0, "", "", 0, 0, 0, 0, 0, 0, 6, 100).isEmpty());
    }
}
