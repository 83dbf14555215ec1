/*
 * Checks the service-performance report of InformeRendimientoController against a small database
 * that each test rebuilds. Every test clears the tables and loads orders, expedition lines, boxes
 * and pallets. It then reads the report lists and asserts the per-customer, per-centre and total
 * rows by position, since each list ends with a totals element whose own list holds one line per
 * centre. Rows added mid-test with BaseDatos.ejecutar go in before the call that should see them,
 * because each call reads the tables as they stand.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.InformeRendimientoServicioLinea;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class InformeRendimientoControllerTest {

    /**
     * Built from the shared test configuration, so every call reads the rows the current test has
     * loaded.
     */
    private final InformeRendimientoController ctl = new InformeRendimientoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        // Wiping first keeps fixed ids such as order 10 or expedition 30 from clashing with rows
        // left by an earlier test.
        BaseDatos.limpiar();
        // Order 10 was shipped today (A1 complete, A2 in part); order 11 has no expedition yet.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'General')",
                "INSERT INTO TipoTercero(idTipoTercero, descripcion) VALUES (1, 'Cliente')",
                "INSERT INTO Tercero(idTercero, razon_social, cod_cliente, idTipoTercero) VALUES (7, 'Cliente SL', 'C7', 1)",
                "INSERT INTO Articulo(idArticulo, pesoBruto, volumen) VALUES ('A1', 500, 1000), ('A2', 0, 0)",
                "INSERT INTO PedidoSalida(idPedidoSalida, idCentro, idAlmacen, idTercero, estado, fecha, fecha_creacion)"
                        + " VALUES (10, 1, 1, 7, 1, now(), now()), (11, 1, 1, 7, 0, now(), now())",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1) VALUES (10, 'A1', 10), (10, 'A2', 4), (11, 'A1', 3)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, idCentro, idAlmacen, estado, fecha_cierre) VALUES (30, 10, 1, 1, 1, now())",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (30, 'A1', '', 'S1', '', 10), (30, 'A2', '', 'S1', '', 2)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc) VALUES (30, 'S1')",
                "INSERT INTO ContenedorLogisticoLineas(idContenedorLogistico, idExpedicion, sscc) VALUES ('CL1', 30, 'S1')");
    }

    @Test
    void lineasServidasPorCentroYTercero() {
        // Centre 1, warehouse 1 and the SQL list (7) select customer 7; both dates are today,
        // matching the now() dates of the fixture.
        List<InformeRendimientoServicioLinea> l = ctl.getInformeRendimientoServicioLineas(1, 1, "(7)", new Date(), new Date());
        assertEquals(2, l.size());
        InformeRendimientoServicioLinea t = l.get(0);
        assertEquals("Cliente SL", t.getTercero().getRazonSocial());
        // Traced from the fixture: order 10 has lines A1 (10) and A2 (4), so 2 lines and 14 units
        // are ordered; expedition 30 ships 10 of A1 and 2 of A2, so 2 lines and 12 units are
        // served, but only A1 in full. Order 11's line of 3 units is not counted.
        assertEquals(2, t.getLineasPedidas());
        assertEquals(2, t.getLineasServidas());
        assertEquals(1, t.getLineasServidasCompletas());
        assertEquals(14, t.getUnidadesPedidas());
        assertEquals(12, t.getUnidadesServidas());
        // Kilos is a BigDecimal, so compareTo is used to ignore scale; the box S1 and the pallet
        // CL1 give the counts of one.
        assertEquals(0, new BigDecimal(5).compareTo(t.getKilos()));
        assertEquals(1, t.getCajas());
        assertEquals(1, t.getPalets());
        // The last element holds the totals, with one line per centre.
        InformeRendimientoServicioLinea total = l.get(1);
        assertEquals(2, total.getLineasPedidas());
        assertEquals(1, total.getLista().size());
        assertEquals(1, total.getLista().get(0).getIdCentro());

        // A customer list with no matching customer leaves only the totals element.
        assertEquals(1, ctl.getInformeRendimientoServicioLineas(0, 0, "(8)", new Date(), new Date()).size());

        // An expedition with no line of the ordered article weighs nothing.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social, cod_cliente, idTipoTercero) VALUES (8, 'Otro SL', 'C8', 1)",
                "INSERT INTO PedidoSalida(idPedidoSalida, idCentro, idAlmacen, idTercero, estado, fecha, fecha_creacion) VALUES (12, 1, 1, 8, 1, now(), now())",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1) VALUES (12, 'A1', 1)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, idCentro, idAlmacen, estado, fecha_cierre) VALUES (31, 12, 1, 1, 1, now())");
        // Customer 8's expedition 31 has no lines, so the totals row, now at index 2, still weighs
        // 5.
        l = ctl.getInformeRendimientoServicioLineas(1, 1, "(7, 8)", new Date(), new Date());
        assertEquals(3, l.size());
        assertEquals(0, new BigDecimal(5).compareTo(l.get(2).getKilos()));
    }

    @Test
    void resumenDePedidosServidosYSinServir() {
        // With a null customer list and empty filters, customer 7's orders in centre 1, warehouse
        // 1 are read.
        List<InformeRendimientoServicioLinea> l = ctl.getInformeRendimientoServicioLineasDelphi(1, 1, null, new Date(), new Date(),
                false, null, null, null, "", null);
        // Three elements: the centre row, a row whose list has one entry per customer, and the
        // totals.
        assertEquals(3, l.size());
        InformeRendimientoServicioLinea centro = l.get(0);
        assertEquals(2, centro.getPedidos());
        // Order 10 lacks two units of A2, so only its line of A1 counts as served.
        assertEquals(0, centro.getPedidosServidos());
        // Three lines are ordered: A1 and A2 of order 10 plus A1 of order 11. Only order 10's A1
        // line is served.
        assertEquals(3, centro.getLineasPedidas());
        assertEquals(1, centro.getLineasServidas());
        assertEquals(1, l.get(1).getLista().size());
        assertEquals(7, l.get(1).getLista().get(0).getTercero().getIdTercero());
        InformeRendimientoServicioLinea total = l.get(2);
        assertEquals(2, total.getPedidos());
        // One pallet, CL1, is recorded for expedition 30.
        assertEquals(1, total.getPalets());
        assertEquals(1, total.getLista().size());

        // Orders without an expedition can be left out.
        assertEquals(1, ctl.getInformeRendimientoServicioLineasDelphi(1, 1, "(7)", new Date(), new Date(),
                true, "('A1','A2')", List.of(), List.of(), "", null).get(2).getPedidos());

        // For this client, imported orders of type 4 without an expedition count as served.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorCad) VALUES ('Identificacion_Cliente', 'PROINCO')",
                "INSERT INTO ImpPedidoCliente(idImpPedidoCliente, idPedidoSalida, tipo) VALUES (1, 11, 4)");
        // Order 11 becomes the centre's one served order, although it still has no expedition.
        assertEquals(1, ctl.getInformeRendimientoServicioLineasDelphi(1, 1, null, new Date(), new Date(),
                false, null, null, null, null, null).get(0).getPedidosServidos());
    }

    @Test
    void cajasDeCadaTercero() {
        // A second customer with its own order, shipped today in one box.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social, cod_cliente, idTipoTercero) VALUES (8, 'Otro SL', 'C8', 1)",
                "INSERT INTO PedidoSalida(idPedidoSalida, idCentro, idAlmacen, idTercero, estado, fecha, fecha_creacion) VALUES (12, 1, 1, 8, 1, now(), now())",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1) VALUES (12, 'A1', 1)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, idCentro, idAlmacen, estado, fecha_cierre) VALUES (31, 12, 1, 1, 1, now())",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc) VALUES (31, 'S2')");
        // Index 1 is the per-customer row, and its list holds one entry for each customer.
        List<InformeRendimientoServicioLinea> terceros = ctl.getInformeRendimientoServicioLineasDelphi(1, 1, null, new Date(), new Date(),
                false, null, null, null, "", null).get(1).getLista();
        assertEquals(List.of(7L, 8L), terceros.stream().map(t -> t.getTercero().getIdTercero()).toList());
        // Each customer has one box in ExpedicionContenedor: S1 for expedition 30 and S2 for
        // expedition 31.
        assertEquals(List.of(1, 1), terceros.stream().map(InformeRendimientoServicioLinea::getCajas).toList());

        // Order 12 gets a second article and is served in full, each article on its own pallet;
        // a third order, in centre 2, ships one box.
        BaseDatos.ejecutar("INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1) VALUES (12, 'A2', 1)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (31, 'A1', '', 'S2', '', 1), (31, 'A2', '', 'S3', '', 1)",
                "INSERT INTO ContenedorLogisticoLineas(idContenedorLogistico, idExpedicion, sscc) VALUES ('CL2', 31, 'S2'), ('CL3', 31, 'S3')",
                "INSERT INTO Centro(idCentro, nombre) VALUES (2, 'Norte')",
                "INSERT INTO PedidoSalida(idPedidoSalida, idCentro, idAlmacen, idTercero, estado, fecha, fecha_creacion) VALUES (13, 2, 1, 8, 1, now(), now())",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1) VALUES (13, 'A3', 1)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, idCentro, idAlmacen, estado, fecha_cierre) VALUES (32, 13, 2, 1, 1, now())",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc) VALUES (32, 'S4')");
        // With centre 0 and warehouse 0 the result covers centres 1 and 2, so the totals move to
        // index 3.
        List<InformeRendimientoServicioLinea> l = ctl.getInformeRendimientoServicioLineasDelphi(0, 0, null, new Date(), new Date(),
                false, null, null, null, "", null);
        // Centre 1: one of three orders served, although customer 7 (its first row) has none; two boxes.
        assertEquals(0, new BigDecimal("33.3333").compareTo(l.get(0).getPorcPedidosServidos()));
        // S1 and S2 are the centre's boxes; S3 appears only as an expedition line, not in
        // ExpedicionContenedor.
        assertEquals(2, l.get(0).getCajas());
        // Articles per customer and centre: A1 and A2 for each customer of centre 1, A3 in centre 2.
        assertEquals(List.of(2, 2, 1), l.get(2).getLista().stream().map(InformeRendimientoServicioLinea::getArticulos).toList());
        InformeRendimientoServicioLinea total = l.get(3);
        // The pallets are CL1, CL2 and CL3, across both centres.
        assertEquals(3, total.getPalets());
        // Two boxes fall in centre 1 (S1, S2) and one in centre 2 (S4).
        assertEquals(List.of(2, 1), total.getLista().stream().map(InformeRendimientoServicioLinea::getCajas).toList());
        // An article ordered in both centres counts in each.
        BaseDatos.ejecutar("INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1) VALUES (13, 'A1', 1)");
        total = ctl.getInformeRendimientoServicioLineasDelphi(0, 0, null, new Date(), new Date(), false, null, null, null, "", null).get(3);
        // Centre 2 now orders A3 and A1, so both centres count two articles.
        assertEquals(List.of(2, 2), total.getLista().stream().map(InformeRendimientoServicioLinea::getArticulos).toList());
    }
}
