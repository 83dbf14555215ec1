/*
 * Exercises ContratoController against the test database that BaseDatos resets before each test.
 * Contracts, their lines and their line details are written, read back, updated and deleted in
 * dependency order, and a payment form of -1 is stored as none. Depositor stock is then queried by
 * palet, by location and by exit date. Every test starts from a seeded third party 40, liquidation
 * type 1, payment form 2, tariff 3 and article MANZ whose depositor is 40, and later steps reuse
 * the id the controller assigns on insert.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Contrato;
import es.landezo.ittws.controllers.entities.ContratoLinea;
import es.landezo.ittws.controllers.entities.ContratoLineaDetalle;
import es.landezo.ittws.controllers.entities.ContratoLineaDetallePK;
import es.landezo.ittws.controllers.entities.ContratoLineaPK;
import es.landezo.ittws.controllers.entities.FormaPago;
import es.landezo.ittws.controllers.entities.PaletLinea;
import es.landezo.ittws.controllers.entities.Tarifa;
import es.landezo.ittws.controllers.entities.TipoLiquidacion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ContratoControllerTest {

    /**
     * One controller per test instance, built on BaseDatos.conf(), so every call sees the rows
     * inserted by limpiar and by the test itself.
     */
    private final ContratoController ctl = new ContratoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        // Wipes the tables first so the counts asserted later, such as exactly one contract, start
        // from an empty database; the inserts then seed the rows the contracts point at by id.
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Frutas SL')",
                "INSERT INTO TipoLiquidacion(idTipoLiquidacion, nombre, dias) VALUES (1, 'Quincenal', 15)",
                "INSERT INTO FormaPago(idFormaPago, descripcion) VALUES (2, 'Transferencia')",
                "INSERT INTO Tarifa(idTarifa, nombre, importe) VALUES (3, 'Camara', 1.5)",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, idTerceroDeposito, idArticuloDeposito) VALUES ('MANZ', 'Manzana', 'R-M', 40, 'D-M')");
    }

    /**
     * Builds an unsaved contract for user 3 and third party 40, spanning March to December, with
     * liquidation type 1 and tariff 3. Only the payment form id varies, so a test can pass the
     * seeded 2 or -1.
     */
    private static Contrato contrato(String observaciones, int idFormaPago) {
        Contrato c = new Contrato();
        c.setIdUsuario(3);
        c.setIdTercero(40);
        c.setObservaciones(observaciones);
        c.setFechaInicio(Date.valueOf("2024-03-01"));
        c.setFechaFin(Date.valueOf("2024-12-31"));
        c.setIdTipoLiquidacion(new TipoLiquidacion((short) 1));
        FormaPago fp = new FormaPago();
        fp.setIdFormaPago(idFormaPago);
        c.setIdFormaPago(fp);
        Tarifa ta = new Tarifa();
        ta.setIdTarifa(3);
        c.setIdTarifa(ta);
        return c;
    }

    @Test
    void contratosConLineasYDetallesSeEscribenLeenCambianYBorran() {
        Contrato c = contrato("Camara 2", 2);
        // Saving with true inserts; the next line reads the generated id from the same object, so
        // setContrato is expected to fill idContrato on insert.
        assertTrue(ctl.setContrato(c, true));
        int id = c.getIdContrato();
        assertTrue(ctl.setContratoLinea(new ContratoLinea(new ContratoLineaPK(id, "MANZ"), new BigDecimal("800"), null)));
        // A second line with the same contract and article key is refused with false and does not
        // overwrite the stored quantity, which is still 800 when it is read back below.
        assertFalse(ctl.setContratoLinea(new ContratoLinea(new ContratoLineaPK(id, "MANZ"), BigDecimal.ONE, null)));

        Contrato leido = ctl.getContrato(id);
        assertEquals("Camara 2", leido.getObservaciones());
        assertEquals(40, leido.getIdTercero());
        assertEquals("2024-03-01", leido.getFechaInicio().toString());
        assertEquals("Quincenal", leido.getIdTipoLiquidacion().getNombre());
        assertEquals("Transferencia", leido.getIdFormaPago().getDescripcion());
        assertEquals("Camara", leido.getIdTarifa().getNombre());
        // The list queries must agree: one contract overall, one for third party 40 through both
        // overloads, none for 41, and one active while estado keeps its default.
        assertEquals(1, ctl.getContratos().size());
        assertEquals(1, ctl.getContratosByTercero(40).size());
        assertEquals(1, ctl.getContratos(40L).size());
        assertTrue(ctl.getContratos(41L).isEmpty());
        assertEquals(1, ctl.getNumContratosActivos());
        // The read puts a status text in usuarioModificacion's numTarjeta; it is Activo here and
        // becomes empty once estado is set to 1 further down.
        assertEquals("Activo", leido.getUsuarioModificacion().getNumTarjeta());

        List<ContratoLinea> lineas = ctl.getContratosLinea(id);
        assertEquals(1, lineas.size());
        assertEquals("Manzana", lineas.get(0).getDescripcionArticulo());
        // compareTo is used instead of equals so BigDecimal scale does not matter; the line's peso
        // reads as zero because none was stored.
        assertEquals(0, BigDecimal.ZERO.compareTo(lineas.get(0).getPeso()));
        assertEquals(0, new BigDecimal("800").compareTo(ctl.getContratoLinea(id, "MANZ").getCantidad()));
        assertTrue(ctl.existeContratoLinea(id, "MANZ"));

        ContratoLineaDetallePK pk = new ContratoLineaDetallePK(id, "MANZ", "S1", "L1");
        // The boolean selects insert (false) or update (true) on the same key; after both calls
        // the stored quantity is 90, not 100.
        assertTrue(ctl.setContratoLineaDetalle(new ContratoLineaDetalle(pk, new BigDecimal("100"), new BigDecimal("50")), false));
        assertTrue(ctl.setContratoLineaDetalle(new ContratoLineaDetalle(pk, new BigDecimal("90"), new BigDecimal("45")), true));
        assertEquals(0, new BigDecimal("90").compareTo(ctl.getContratoLineaDetalle(pk).getCantidad()));
        assertEquals(1, ctl.getContratosLineaDetalle(id).size());
        // Details read by contract and article come back joined to their contract, so its
        // observaciones can be reached from a detail.
        assertEquals("Camara 2", ctl.getContratosLineaDetalle(id, "MANZ").get(0).getContrato().getObservaciones());
        assertTrue(ctl.existeContratoLineaDetalle(id, "MANZ", "S1", "L1"));

        // A full update and a partial one; estado 1 is no longer active.
        leido.setObservaciones("Camara 3");
        leido.setIdUsuarioModificacion(3);
        // With false, setContrato updates the existing row, which is how observaciones becomes
        // Camara 3.
        assertTrue(ctl.setContrato(leido, false));
        leido.setEstado((short) 1);
        leido.setIdTarifa(null);
        assertTrue(ctl.updateContrato(leido));
        // A tarifa written as null reads back as a Tarifa object with id 0, not as a null
        // reference.
        assertEquals(0, ctl.getContrato(id).getIdTarifa().getIdTarifa());
        // Only the return value of updatePedidoSGAContrato is checked, on the same object already
        // updated.
        assertTrue(ctl.updatePedidoSGAContrato(leido));
        Contrato cambiado = ctl.getContrato(id);
        assertEquals("Camara 3", cambiado.getObservaciones());
        assertEquals("", cambiado.getUsuarioModificacion().getNumTarjeta());
        assertEquals(0, ctl.getNumContratosActivos());
        // Changing estado leaves the contract's single line in place.
        assertEquals(1, ctl.getContratosLinea(id).size());

        // Deletes run child first (detail, then line, then contract), the reverse of the order
        // they were created in.
        assertTrue(ctl.deleteContratoLineaDetalle(new ContratoLineaDetalle(pk)));
        assertTrue(ctl.deleteContratoLinea(new ContratoLinea(id, "MANZ")));
        assertTrue(ctl.deleteContrato(cambiado));
        // A contract that no longer exists is returned as an empty object whose id is null, not as
        // null.
        assertNull(ctl.getContrato(id).getIdContrato());

        // The second line for the same article is not stored, and the save says so.
        Contrato doble = contrato("Doble", 2);
        // Both lines use contract 0 because the contract has no id yet, and both name article
        // MANZ, so the second clashes with the first.
        doble.setContratoLineaList(Arrays.asList(new ContratoLinea(new ContratoLineaPK(0, "MANZ"), BigDecimal.ONE, null),
                new ContratoLinea(new ContratoLineaPK(0, "MANZ"), BigDecimal.TEN, null)));
        assertFalse(ctl.setContrato(doble, true));
    }

    @Test
    void formaDePagoMenosUnoSeGuardaSinFormaDePago() {
        // With -1 the insert still succeeds, and the contract reads back with a FormaPago object
        // whose id is 0.
        Contrato c = contrato("Sin pago", -1);
        assertTrue(ctl.setContrato(c, true));
        assertEquals(0, ctl.getContrato(c.getIdContrato()).getIdFormaPago().getIdFormaPago());
    }

    @Test
    void stockDelDepositantePorPaletHuecoYSalida() {
        // Palet S1 sits in hueco A of centre 1, warehouse 1 with 30 units of lot L1. S2 has every
        // location field at zero and a detail row with an exit date. ArticuloHueco adds a second
        // location in warehouse 4 holding 5 units of lot L3, and StockArticulosReducido gives MANZ
        // 5 return units.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Norte')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre, idTipoAlmacen) VALUES (1, 1, 'General', 1), (1, 4, 'Averias', 4)",
                "INSERT INTO Palet(sscc, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, referenciaExterna) VALUES"
                        + " ('S1', 1, 1, 1, 1, 1, 1, 'A', '', 'REF1'), ('S2', 0, 0, 0, 0, 0, 0, '', '', 'REF2')",
                "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1, fechaCaducidad) VALUES ('S1', 'MANZ', 'L1', 30, '2025-01-01'), ('S2', 'MANZ', 'L2', 8, '2025-02-01')",
                "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, lote, unidad1) VALUES"
                        + " (1, 1, 1, 1, 1, 1, 'A', '', 'MANZ', 'L1', 30), (1, 4, 2, 1, 1, 1, 'B', '', 'MANZ', 'L3', 5)",
                "INSERT INTO ContratoLineaDetalle(idContrato, idArticulo, sscc, lote, fechaSalida) VALUES (9, 'MANZ', 'S2', 'L2', '2024-03-10')",
                "INSERT INTO StockArticulosReducido(idArticulo, udsDevolucion) VALUES ('MANZ', 5)");

        // Only S1 counts as in deposit; S2, with a zero location and a recorded exit, does not.
        // The 5 return units come from StockArticulosReducido.
        List<PaletLinea> enDeposito = ctl.getArticulosPaletByTerceroDeposito(40);
        assertEquals(1, enDeposito.size());
        assertEquals("REF1", enDeposito.get(0).getPalet().getReferenciaExterna());
        assertEquals(0, new BigDecimal("5").compareTo(enDeposito.get(0).getUdsDevolucion()));
        assertEquals("S1", ctl.getArticulosPaletByArticulo("MANZ").get(0).getPaletLineaPK().getSscc());
        // S2 appears in the history because its detail's exit falls inside the month given; a
        // range in the following month returns nothing.
        List<PaletLinea> salidos = ctl.getHistoricoArticulosPaletByTerceroDeposito(40, Date.valueOf("2024-03-01"), Date.valueOf("2024-03-31"));
        assertEquals("S2", salidos.get(0).getPaletLineaPK().getSscc());
        assertTrue(ctl.getHistoricoArticulosPaletByTerceroDeposito(40, Date.valueOf("2024-04-01"), Date.valueOf("2024-04-30")).isEmpty());
        // An exit during the last day of the range is in it.
        BaseDatos.ejecutar("UPDATE ContratoLineaDetalle SET fechaSalida = '2024-03-10 18:30:00'");
        assertEquals(1, ctl.getHistoricoArticulosPaletByTerceroDeposito(40, Date.valueOf("2024-03-01"), Date.valueOf("2024-03-10")).size());

        // Detailed stock yields two rows: palet S1 and the palet-less location in warehouse 4.
        List<PaletLinea> stock = ctl.getStockDetalladoDeposito(40);
        assertEquals(2, stock.size());
        // Filtering to centre 1, warehouse 4 returns the location row. It has no palet, so its
        // sscc is empty; its warehouse text joins id and name with " - ", and its article carries
        // the depositor's own article id.
        PaletLinea averia = ctl.getStockDetalladoDeposito(40, 1, 4).get(0);
        assertEquals("", averia.getPaletLineaPK().getSscc());
        assertEquals(0, new BigDecimal("5").compareTo(averia.getUdsDevolucion()));
        assertEquals("4 - Averias", averia.getAlmacen());
        assertEquals("D-M", averia.getArticulo().getIdArticuloDeposito());
        // With -1 as the second argument and 1 as the third, the article query returns palet S1
        // with its 30 units.
        PaletLinea enPalet = ctl.getStockDetalladoDepositoArticulo(40, -1, 1, "MANZ").get(0);
        assertEquals("S1", enPalet.getPaletLineaPK().getSscc());
        assertEquals(0, new BigDecimal("30").compareTo(enPalet.getUnidad1()));

        // getStockTotales returns four integers, which with this seed are 1, 2, 35 and 5; 35
        // equals the 30 units of S1 plus the 5 in warehouse 4.
        assertEquals(Arrays.asList(1, 2, 35, 5), ctl.getStockTotales(40));
    }
}
