/*
 * Exercises the inbound purchase-order controller against the shared test database. Before each
 * test the database is emptied and reseeded with centre 2 and its warehouse 1, supplier 40, order
 * type 1 and articles A1 and A2. The `pedido` and `linea` helpers build the order and line DTOs.
 * Orders go through creation, line insertion, editing reads, update, filtered queries with their
 * quantity totals, closing and deletion. Other tests cover pending-to-receive figures per
 * warehouse and an external deposit supplier with pickup tracking.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.PedidoEntrada;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroExternoDeposito;
import es.landezo.ittws.controllers.entities.custom.PedidoEntradaLinea;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PedidoEntradaControllerTest {

    private final PedidoEntradaController ctl = new PedidoEntradaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (2, 'Madrid')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (2, 1, 'General')",
                "INSERT INTO Tercero(idTercero, razon_social, identificacion) VALUES (40, 'Proveedor SL', 'B40')",
                "INSERT INTO TipoPedido(idTipoPedido, Descripcion) VALUES (1, 'Compra')",
                "INSERT INTO Articulo(idArticulo, descripcion) VALUES ('A1', 'Tornillo'), ('A2', 'Tuerca')");
    }

    /**
     * Fills every field that the save needs. The fully qualified name separates this DTO from the
     * entity `PedidoEntrada` that is imported above. `su_pedido` is built as `SU-` plus the
     * number, so it can be checked on read-back.
     */
    private static es.landezo.ittws.controllers.entities.custom.PedidoEntrada pedido(Integer id, String serie, int numero) {
        es.landezo.ittws.controllers.entities.custom.PedidoEntrada pe = new es.landezo.ittws.controllers.entities.custom.PedidoEntrada(id);
        pe.setSerie(serie);
        pe.setNumero(numero);
        // `GregorianCalendar` months start at 0, so 2 is March.
        pe.setFecha(new GregorianCalendar(2024, 2, 5).getTime());
        pe.setIdTercero(new Tercero(40L));
        pe.setIdCentro(2);
        pe.setIdAlmacen(1);
        pe.setIdTipoPedido((short) 1);
        pe.setSuPedido("SU-" + numero);
        return pe;
    }

    /**
     * Only A1 lines get an observation, which lets the read-back check the observation flag on one
     * line and not the other.
     */
    private static PedidoEntradaLinea linea(int idPedido, String articulo, int unidades, int recibidas) {
        PedidoEntradaLinea l = new PedidoEntradaLinea();
        l.setPedidoEntrada(new es.landezo.ittws.controllers.entities.custom.PedidoEntrada(idPedido));
        l.setArticulo(new Articulo(articulo));
        l.setUnidad1(unidades);
        l.setEntUnidad1(recibidas);
        l.setObservaciones(articulo.equals("A1") ? "fragil" : null);
        return l;
    }

    @Test
    void pedidoSeGrabaConLineasSeConsultaCierraYBorra() {
        es.landezo.ittws.controllers.entities.custom.PedidoEntrada pe = pedido(null, "PE", 15);
        pe.setPedidoERP(null);
        // When the id is null, saving writes the generated id back into `pe`, and the next line
        // reads it from there.
        assertTrue(ok(ctl.setPedidoEntrada(pe, 3, true)));
        int id = pe.getIdPedidoEntrada();
        assertTrue(id > 0);
        assertTrue(ok(ctl.insertarPedidoEntradaLinea(linea(id, "A1", 10, 4), 3)));
        // A line with 0 units still saves; see the read-back below.
        assertTrue(ok(ctl.insertarPedidoEntradaLinea(linea(id, "A2", 0, 0), 3)));

        es.landezo.ittws.controllers.entities.custom.PedidoEntrada leido = ctl.getPedidoEntradaEdit(id);
        assertEquals("PE", leido.getSerie());
        assertEquals("SU-15", leido.getSuPedido());
        assertEquals("Proveedor SL", leido.getIdTercero().getRazonSocial());
        assertEquals("Abierto", leido.getEstadoPedido());
        List<PedidoEntradaLinea> lineas = ctl.getPedidoEntradaLineasEdit(id);
        assertEquals(2, lineas.size());
        PedidoEntradaLinea l1 = lineas.stream().filter(x -> x.getArticulo().getIdArticulo().equals("A1")).findFirst().orElseThrow();
        // Pending is units minus received, 10 - 4 = 6.
        assertEquals(6, l1.getPendiente());
        // `getObs` is 1 because the A1 line has an observation text.
        assertEquals(1, l1.getObs());
        // A line without units is stored with one unit.
        assertEquals(1, lineas.stream().filter(x -> x.getArticulo().getIdArticulo().equals("A2")).findFirst().orElseThrow().getUnidad1());
        // The single-line lookup by order id reports the 4 received units.
        assertEquals(0, new BigDecimal(4).compareTo(ctl.getPedidoEntradaLinea(id).getEntUnidad1()));

        // The same id updates the order.
        es.landezo.ittws.controllers.entities.custom.PedidoEntrada cambio = pedido(id, "PF", 16);
        cambio.setObservaciones("cambiado");
        // The update passes `false` where creation passed `true`, and the supplier that `pedido`
        // sets is kept.
        assertTrue(ok(ctl.setPedidoEntrada(cambio, 3, false)));
        PedidoEntrada entidad = ctl.getPedidoEntrada(id);
        assertEquals("PF", entidad.getSerie());
        assertEquals(16, entidad.getNumero());
        assertEquals("cambiado", entidad.getObservaciones());
        assertEquals("Proveedor SL", entidad.getIdTercero().getRazonSocial());

        // Filters on centre 2 and warehouse 1. The final 0 applies no receipt-status filter.
        List<es.landezo.ittws.controllers.entities.custom.PedidoEntrada> consulta = ctl.getPedidosEntradaConsulta(2, 1, 0, null, null, null, 0, -1, null, null, -1, null, null, 3, 0);
        assertEquals(1, consulta.size());
        // In query results the serie field holds the serie and number joined by a slash.
        assertEquals("PF/16", consulta.get(0).getSerie());
        assertEquals(0, consulta.get(0).getRecibido());
        // Totals are units, received and pending. Units are 10 + 1 = 11, because the A2 line was
        // stored with one unit. Received is 4 + 0 = 4, and pending is 11 - 4 = 7.
        assertEquals(List.of(11.0, 4.0, 7.0), ctl.getPedidosEntradaConsultaCantidades(2, 1, 0, null, null, null, 0, -1, null, null, -1, null, null, 3, 0));

        // A closed order no longer appears in the supplier's list or in its pending count.
        assertTrue(ok(ctl.cerrarPedidoEntrada(id, 3)));
        assertEquals("Cerrado", ctl.getPedidoEntradaEdit(id).getEstadoPedido());
        assertTrue(ctl.getPedidosEntradaByTercero(40).isEmpty());
        assertEquals(0, ctl.getTotalPedidosEntradaPendientes(40));

        // Lines are deleted before the order header, and the editing read then returns null.
        assertTrue(ok(ctl.deletePedidosEntradaLinea(id)));
        assertTrue(ctl.getPedidoEntradaLineas(id).isEmpty());
        assertTrue(ok(ctl.deletePedidoEntrada(id)));
        assertNull(ctl.getPedidoEntradaEdit(id));
    }

    @Test
    void filtrosDeLaConsultaDePedidos() {
        // Order 1 has 10 units and none received. Order 2 received 5 of 5 and 1 of 5, so it is
        // partly received. Order 3 received all 2. Only order 1 has `su_pedido` REF-X1, and orders
        // 2 and 3 have delivery dates.
        BaseDatos.ejecutar("INSERT INTO PedidoEntrada(idPedidoEntrada, serie, numero, fecha, fecha_Entrega, idCentro, idAlmacen, idTercero, idTipoPedido, estado, su_pedido) VALUES "
                        + "(1, 'A', 1, '2024-03-05', NULL, 2, 1, 40, 1, 0, 'REF-X1'), (2, 'B', 2, '2024-03-06', '2024-03-10', 2, 1, 40, 1, 0, ''),"
                        + "(3, 'C', 3, '2024-03-07', '2024-03-08', 2, 1, 40, 1, 0, '')",
                "INSERT INTO PedidoEntradaLinea(idPedidoEntrada, idArticulo, unidad1, ent_unidad1) VALUES "
                        + "(1, 'A1', 10, 0), (2, 'A1', 5, 5), (2, 'A2', 5, 1), (3, 'A2', 2, 2)");
        // Filter 1: nothing received; 2: partly; 3: all.
        assertEquals(1, ctl.getPedidosEntradaConsulta(2, -1, -1, null, null, null, 0, -1, null, null, -1, null, null, 3, 1).get(0).getIdPedidoEntrada());
        assertEquals(2, ctl.getPedidosEntradaConsulta(2, -1, -1, null, null, null, 0, -1, null, null, -1, null, null, 3, 2).get(0).getIdPedidoEntrada());
        assertEquals(3, ctl.getPedidosEntradaConsulta(2, -1, -1, null, null, null, 0, -1, null, null, -1, null, null, 3, 3).get(0).getIdPedidoEntrada());
        // Article with pending units, together with a status filter.
        List<es.landezo.ittws.controllers.entities.custom.PedidoEntrada> conA2 = ctl.getPedidosEntradaConsulta(2, -1, -1, null, null, null, 0, -1, null, new Articulo("A2"), -1, null, null, 3, 2);
        // With an article filter on A2 and status 2 (partly received), only order 2 matches,
        // because order 3 has received all of its A2.
        assertEquals(1, conA2.size());
        assertEquals(2, conA2.get(0).getIdPedidoEntrada());
        // A1 has pending units only in order 1, since order 2 received all 5.
        assertEquals(1, ctl.getPedidosEntradaConsulta(2, -1, -1, null, null, null, 0, -1, null, new Articulo("A1"), -1, null, null, 3, 0).get(0).getIdPedidoEntrada());
        // su_pedido is matched as a part of the text; delivery dates order with those without last.
        assertEquals(1, ctl.getPedidosEntradaConsulta(2, -1, -1, null, null, "A", 0, -1, null, null, -1, null, null, 3, 0, -1, "X1").size());
        // Only order 1 passes the serie A and su_pedido X1 filters: 10 units, 0 received, 10
        // pending.
        assertEquals(List.of(10.0, 0.0, 10.0), ctl.getPedidosEntradaConsultaCantidades(2, -1, -1, null, null, "A", 0, -1, null, null, -1, null, null, 3, 0, -1, "X1"));
        List<es.landezo.ittws.controllers.entities.custom.PedidoEntrada> porEntrega = ctl.getPedidosEntradaConsulta(2, -1, -1, null, null, null, 0, -1, null, null, -1, null, null, 1, 0);
        // The ordering argument 1 sorts by delivery date: order 3 (March 8), then 2 (March 10),
        // then order 1, which has no date.
        assertEquals(List.of(3, 2, 1), porEntrega.stream().map(x -> x.getIdPedidoEntrada()).toList());
        // Over all three orders, units are 10 + 5 + 5 + 2 = 22, received are 0 + 5 + 1 + 2 = 8,
        // and pending is 22 - 8 = 14.
        assertEquals(List.of(22.0, 8.0, 14.0), ctl.getPedidosEntradaConsultaCantidades(2, -1, -1, null, null, null, 0, -1, null, null, -1, null, null, 3, 0));
    }

    @Test
    void pendienteDeRecibirPorArticuloYAlmacenes() {
        // Order 3 has estado 1 and is left out of the results below. Order 1 received 7 of 5 and
        // sits in warehouse 1. Order 2 received 2 of 10 in warehouse 2 and is linked to admission
        // 5.
        BaseDatos.ejecutar("INSERT INTO PedidoEntrada(idPedidoEntrada, serie, numero, fecha, idCentro, idAlmacen, idTercero, idTipoPedido, estado) VALUES "
                        + "(1, 'A', 1, '2024-03-05', 2, 1, 40, 1, 0), (2, 'B', 2, '2024-03-06', 2, 2, 40, 1, 0), (3, 'C', 3, '2024-03-06', 2, 1, 40, 1, 1)",
                "INSERT INTO PedidoEntradaLinea(idPedidoEntrada, idArticulo, unidad1, ent_unidad1) VALUES (1, 'A1', 5, 7), (2, 'A1', 10, 2), (3, 'A1', 9, 0)",
                "INSERT INTO Admision(idAdmision, estado) VALUES (5, 2)",
                "INSERT INTO AdmisionPedidoEntrada(idAdmision, idPedidoEntrada) VALUES (5, 2)");
        List<es.landezo.ittws.controllers.entities.custom.PedidoEntrada> l = ctl.getPedidosPendienteRecibir(2, "A1", false, "");
        assertEquals(2, l.size());
        // The over-received line reports 0 pending, not -2, and order 2 reports 10 - 2 = 8.
        assertEquals(0, l.get(0).getPendiente());
        assertEquals(8, l.get(1).getPendiente());
        // The last argument is a parenthesised list of warehouses; only order 2 is in warehouse 2.
        assertEquals(1, ctl.getPedidosPendienteRecibir(2, "A1", false, "('2')").size());
        assertEquals(2, ctl.getPedidosPendienteRecibir(2, "A1", true, "('1','2')").get(0).getIdPedidoEntrada());
        // Totals are units 5 + 10 = 15 and received 7 + 2 = 9. Pending is 0 + 8 = 8 and not 15 - 9
        // = 6, because each line's pending is floored at zero before summing.
        assertEquals(List.of(15.0, 9.0, 8.0), ctl.getDatosPedidosPendienteRecibir(2, "A1", ""));
        // Restricted to warehouse 1, only order 1 is counted: 5 units, 7 received, 0 pending.
        assertEquals(List.of(5.0, 7.0, 0.0), ctl.getDatosPedidosPendienteRecibir(2, "A1", "(1)"));
    }

    @Test
    void proveedorExternoDeDepositoYRecogida() {
        // On success the `Respuesta` code carries the new deposit id, and the read below compares
        // against it.
        Respuesta r = ctl.insertarTerceroExternoDeposito(40, "EXT1", "Externo SA");
        assertTrue(ok(r));
        TerceroExternoDeposito d = ctl.getTerceroExternoDeposito("EXT1", 40);
        assertEquals(r.getCodigo(), d.getIdTerceroExternoDeposito());
        assertEquals("Externo SA", d.getRazonSocial());

        es.landezo.ittws.controllers.entities.custom.PedidoEntrada pe = pedido(null, "PE", 20);
        pe.setIdTerceroExternoDeposito(d);
        assertTrue(ok(ctl.setPedidoEntrada(pe, 3, true)));
        // The pickup row is inserted directly because only its tracking read is under test.
        BaseDatos.ejecutar("INSERT INTO PedidoEntradaRecogida(idPedidoEntrada, envio_destinatario, tracking) VALUES (" + pe.getIdPedidoEntrada() + ", 'Almacen', 'TRK-1')");
        es.landezo.ittws.controllers.entities.custom.PedidoEntrada leido = ctl.getPedidoEntradaEdit(pe.getIdPedidoEntrada());
        assertEquals("EXT1", leido.getIdTerceroExternoDeposito().getCodProveedor());
        assertEquals("TRK-1", ctl.getTrackingPedidoEntradaRecogida(pe.getIdPedidoEntrada()));
    }

    /**
     * A `Respuesta` id of 1 is the success code.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
