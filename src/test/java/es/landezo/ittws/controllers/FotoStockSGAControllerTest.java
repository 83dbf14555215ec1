/*
 * Checks the stock-photo controller across several reports. These cover the daily stock snapshot
 * and the reconciliation (arqueo) between two days from movements, and the ERP balances mapped to
 * SGA warehouses. They also cover daily pallet occupancy computed from two photo tables, photos by
 * location, pallet and article, and transport containers per day. The common seed has centre 1
 * with warehouse 1 and warehouse 4 'Averias', A1 owned by depositor 40 and A2 and A3 by depositor
 * 41, and the days 10 to 12 March. The two occupancy tests share the ocupacion fixture and the
 * compruebaOcupacion checks, and differ only in the photo table they fill.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.FotoStockSGA;
import es.landezo.ittws.controllers.entities.custom.Arqueo;
import es.landezo.ittws.controllers.entities.custom.ContenedorTransporteDia;
import es.landezo.ittws.controllers.entities.custom.FotoArticuloHueco;
import es.landezo.ittws.controllers.entities.custom.OcupacionDia;
import es.landezo.ittws.controllers.entities.custom.OcupacionTipologia;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FotoStockSGAControllerTest {

    private final FotoStockSGAController ctl = new FotoStockSGAController(BaseDatos.conf());
    /**
     * These are java.util.Date values at local midnight, parsed by the helper below.
     */
    private final Date d10 = dia("2024-03-10"), d11 = dia("2024-03-11"), d12 = dia("2024-03-12");

    /**
     * The checked ParseException is rethrown unchecked, so the helper can be used in the field
     * initialisers above.
     */
    private static Date dia(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(s);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre, idTipoAlmacen) VALUES (1, 1, 'Principal', 1), (1, 4, 'Averias', 4)",
                "INSERT INTO Articulo(idArticulo, descripcion, idTerceroDeposito) VALUES ('A1', 'Tornillo', 40), ('A2', 'Tuerca', 41), ('A3', 'Clavo', 41)",
                "INSERT INTO Dias(fecha) VALUES ('2024-03-10'), ('2024-03-11'), ('2024-03-12')");
    }

    @Test
    void fotoDeStockPorDiaYArqueo() {
        // On the 10th, A1 has 10 units in warehouse 1 (playa 1) and 2 in warehouse 4, and A2 has
        // 5. On the 11th, A1 has 7.
        BaseDatos.ejecutar("INSERT INTO FotoStockSGA(idCentro, idAlmacen, fecha, idArticulo, lote, idCentroERP, idAlmacenERP, stock, playa) VALUES "
                        + "(1, 1, '2024-03-10', 'A1', 'L1', '', '', 10, 1), (1, 4, '2024-03-10', 'A1', 'L1', '', '', 2, 0), "
                        + "(1, 1, '2024-03-10', 'A2', '', '', '', 5, 0), (1, 1, '2024-03-11', 'A1', 'L1', '', '', 7, 0)",
                "INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idAdmision, idExpedicion) VALUES (1, 9, 0), (2, 0, 8)",
                "INSERT INTO Movimiento(idDocumentoMovimiento, idTipoMvto, idArticulo, lote, unidad1, org_idCentro, org_idAlmacen, dest_idCentro, fechamvto) VALUES "
                        + "(1, 2, 'A1', 'L1', 3, 0, 0, 1, '2024-03-10 09:00:00'), (2, 1, 'A1', 'L1', 8, 1, 1, 0, '2024-03-11 18:00:00'), "
                        + "(2, 3, 'A1', 'L1', -1, 1, 4, 0, '2024-03-11 19:00:00'), (2, 1, 'A1', 'L1', 50, 1, 1, 0, '2024-03-12 09:00:00')",
                "INSERT INTO ArticuloLoteCentro(idArticulo, lote, idCentro, fechaCaducidad) VALUES ('A1', 'L1', 1, '2025-01-31')");

        FotoStockSGA f = ctl.getFotoStockSGA(1, 1, "A1", d10).get(0);
        assertEquals(List.of(10, 1), List.of(f.getStock().intValue(), f.getPlaya().intValue()));
        assertEquals("Principal", f.getCentroAlmacen().getNombre());
        // Without detail the stock adds up per article, over every warehouse when idAlmacen is -1.
        assertEquals(List.of(12, 5), ctl.getFotoStockSGA(1, -1, d10, false).stream().map(x -> x.getStock().intValue()).toList());
        assertEquals(List.of(10, 5), ctl.getFotoStockSGA(1, 1, d10, false).stream().map(x -> x.getStock().intValue()).toList());
        // With detail on, rows are kept per warehouse: two for A1 and one for A2.
        List<FotoStockSGA> detalle = ctl.getFotoStockSGA(1, -1, d10, true);
        assertEquals(3, detalle.size());
        assertEquals("Tornillo", detalle.get(0).getArticulo().getDescripcion());

        // GregorianCalendar months count from zero, so 2 here is March.
        List<Arqueo> arqueo = ctl.getArqueo(1, new GregorianCalendar(2024, 2, 10), new GregorianCalendar(2024, 2, 11));
        assertEquals(List.of("L1", "", ""), arqueo.stream().map(Arqueo::getLote).toList());
        Arqueo a = arqueo.get(0);
        // The opening stock is 10 + 2 = 12 on the 10th and the closing stock is 7 on the 11th.
        // Entries are the 3 admitted units, and exits are 8 + 1 = 9, where the -1 from warehouse 4
        // also counts as 1 averias exit; the 50 on the 12th is left out.
        assertEquals(List.of(12.0, 7.0, 3.0, 9.0, 1.0), List.of(a.getStockIni(), a.getStockFin(), a.getEntradas(), a.getSalidas(), a.getSalidasAverias()));
        // The 3 and 8 come from the documents tied to an admission and to an expedition. The
        // expiry date comes from ArticuloLoteCentro.
        assertEquals(List.of("A1", 3.0, 8.0, "2025-01-31"), List.of(a.getIdArticulo().getIdArticulo(), a.getAdmisiones(), a.getExpediciones(),
                new java.text.SimpleDateFormat("yyyy-MM-dd").format(a.getFechaCaducidad())));
        // A2 opens with its 5 units from warehouse 1.
        assertEquals(5.0, arqueo.get(1).getStockIni());
    }

    @Test
    void saldosDelErp() {
        // A1 has rows in ERP centres 1 and 2. A2 sits in ERP warehouse 4 with stockERP 8 against
        // stock 5, the only pair that differ.
        BaseDatos.ejecutar("INSERT INTO FotoStockERP(fecha, idArticulo, idCentroERP, idAlmacenERP, stockERP, stock) VALUES "
                        + "('2024-03-10', 'A1', '1', '1', 10, 10), ('2024-03-10', 'A2', '1', '4', 8, 5), ('2024-03-10', 'A1', '2', '1', 3, 3)",
                "INSERT INTO CentroAlmacenERP(idCentro, idAlmacen, idCentroERP, idAlmacenERP) VALUES (1, 1, '1', '1'), (1, 4, '1', '4'), (2, 1, '2', '1')");

        // Null filters without detail add A1 across both ERP centres, 10 + 3 = 13, and leave A2 at
        // 8.
        List<FotoStockSGA> l = ctl.getFotoStockERP(d10, null, null, false);
        assertEquals(List.of(13, 8), l.stream().map(x -> x.getStockERP().intValue()).toList());
        // Centre "1" with warehouse "-1" and the flag true returns only A2, the row whose stockERP
        // 8 differs from stock 5; A1, with 10 and 10, does not come back.
        l = ctl.getFotoStockERP(d10, "1", "-1", true);
        assertEquals(1, l.size());
        assertEquals(List.of("A2", "Averias", "Central"), List.of(l.get(0).getArticulo().getIdArticulo(), l.get(0).getCentroAlmacen().getNombre(),
                l.get(0).getCentroAlmacen().getCentro().getNombre()));
        assertTrue(l.get(0).isConDiferencia());
        assertEquals(10, ctl.getFotoStockERP(d10, "1", "1", false).get(0).getStock().intValue());
        // Empty codes with the extra argument 41 keep only A2, which belongs to depositor 41.
        assertEquals("A2", ctl.getFotoStockERP(d10, "", "", false, 41).get(0).getArticulo().getIdArticulo());
        // There are no ERP rows on the 11th, so the result is empty.
        assertTrue(ctl.getFotoStockERP(d11, "", "", false).isEmpty());

        assertEquals(List.of("1", "2"), ctl.getCentrosERP());
        assertEquals(List.of("1", "4"), ctl.getCentrosAlmacenERP("1"));
    }

    /**
     * Shared occupancy fixture: the location has typology volume 2.5, and admission 1 for
     * depositor 40 receives P1 on the 10th and P3 on the 11th. P1, the only pallet with typology 3
     * 'Europeo' of type 'Estandar', leaves in an expedition closed on the 12th, and a type 4
     * movement from 'PP' on the 10th counts as a placement. tablaFoto is the one insert that
     * differs between the two tests.
     */
    private void ocupacion(String tablaFoto) {
        BaseDatos.ejecutar("INSERT INTO HuecoTipologia(idHuecoTipologia, descripcion, volumen) VALUES (1, 'Estandar', 2.5)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idHuecoTipologia) VALUES (1, 1, 2, 3, 4, 5, 'A', '', 1)",
                tablaFoto,
                "INSERT INTO Admision(idAdmision, idTipoAdmision, estado, idTercero) VALUES (1, 4, 0, 40)",
                "INSERT INTO AdmisionPalet(idAdmision, sscc, fechaCreacion) VALUES (1, 'P1', '2024-03-10 08:00:00'), (1, 'P3', '2024-03-11 09:00:00')",
                "INSERT INTO AgenciaTransporte(idAgenciaTransporte, controlPaqueteria) VALUES (5, 0)",
                "INSERT INTO PedidoSalida(idPedidoSalida, idTipoPedido, idTercero) VALUES (1, 4, 40)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, fecha_cierre, idAgenciaTransporte) VALUES (1, 1, '2024-03-12 10:00:00', 5)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc) VALUES (1, 'P1')",
                "INSERT INTO Movimiento(idTipoMvto, idArticulo, org_idHueco, org_idSubHueco, fecha_creacion) VALUES (4, 'A1', 'PP', 'PP', '2024-03-10 12:00:00')",
                "INSERT INTO TipoPaletTipologia(idTipoPaletTipologia, descripcion) VALUES (2, 'Estandar')",
                "INSERT INTO PaletTipologia(idPaletTipologia, descripcion, idArticulo, idTipoPaletTipologia) VALUES (3, 'Europeo', 'A1', 2)",
                "INSERT INTO Palet(sscc, idPaletTipologia, idTerceroDeposito) VALUES ('P1', 3, 40)");
    }

    private static void compruebaOcupacion(List<OcupacionDia> l) {
        // Three days and the totals. P1 enters on the 10th and leaves the stock on the 12th; P2 is
        // only in the photo of the 11th; P3 is admitted on the 11th but never placed.
        assertEquals(4, l.size());
        assertEquals(List.of(1, 2, 0, 3), l.stream().map(OcupacionDia::getNumeroPalets).toList());
        assertEquals(List.of(1, 2, 0, 3), l.stream().map(OcupacionDia::getNumeroHuecos).toList());
        assertEquals(List.of(1, 1, 0, 2), l.stream().map(OcupacionDia::getNumeroPaletsEntrada).toList());
        assertEquals(List.of(0, 1, 1, 2), l.stream().map(OcupacionDia::getNumeroPaletsSalidaStock).toList());
        assertEquals(List.of(0, 0, 1, 1), l.stream().map(OcupacionDia::getNumeroPaletsSalidaExternas).toList());
        assertEquals(List.of(1, 0, 0, 1), l.stream().map(OcupacionDia::getUbicados).toList());
        // The volume is the 2.5 of the typology of the one location that P1 occupies on the 10th.
        assertEquals(2.5, l.get(0).getVolumen());
        List<OcupacionTipologia> dia11 = l.get(1).getDetallePaletTipologia();
        // P2 has no Palet row, so on the 11th it appears under the 'Sin tipología asignada' entry,
        // ahead of P1's 'Europeo'.
        assertEquals(List.of("Sin tipología asignada", "Europeo"), dia11.stream().map(o -> o.getPaletTipologia().getDescripcion()).toList());
        // The totals list id 0 for pallets without a typology alongside typology 3.
        assertEquals(List.of(0, 3), l.get(3).getPaletTipologiaDisponibles().stream().map(p -> p.getIdPaletTipologia()).toList());
        assertEquals(2, l.get(1).getDetalleTipoPaletTipologia().get(0).getNumeroPalets());
        assertEquals("Estandar", l.get(3).getTipoPaletTipologiaDisponibles().get(0).getDescripcion());
    }

    @Test
    void ocupacionDiariaDelDepositante() {
        // P1 is valid in the location from the 10th to the 11th, and P2 only on the 11th.
        ocupacion("INSERT INTO FotoArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, sscc, fechaEntrada, fechaValidez) VALUES "
                + "(1, 1, 2, 3, 4, 5, 'A', '', 'A1', 'P1', '2024-03-10', '2024-03-11'), (1, 1, 2, 3, 4, 6, 'B', '', 'A1', 'P2', '2024-03-11', '2024-03-11')");
        // The arguments are centre 1, warehouse 1, the 10th to the 12th and depositor 40.
        compruebaOcupacion(ctl.getFotoStockSGADia(1, 1, d10, d12, 40, false, true));
        assertEquals("Europeo", ctl.getPaletTipologiasDisponibles(d10, d12, 40).get(0).getDescripcion());
        // Depositor 41 owns none of these pallets, so every day counts zero.
        assertTrue(ctl.getFotoStockSGADia(1, 1, d10, d12, 41, false, false).stream().allMatch(o -> o.getNumeroPalets() == 0));
        // April is not among the seeded days, so the list is empty rather than made of zero-filled
        // days.
        assertTrue(ctl.getFotoStockSGADia(1, 1, dia("2024-04-01"), dia("2024-04-02"), 40, false, true).isEmpty());

        // P4 leaves the stock on the 11th like P3, each by its own branch; P5 is admitted after
        // midnight on the 12th and never placed, and a pallet is placed that day too.
        BaseDatos.ejecutar("INSERT INTO FotoArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, sscc, fechaEntrada, fechaValidez) VALUES "
                        + "(1, 1, 2, 3, 4, 7, 'C', '', 'A1', 'P4', '2024-03-10', '2024-03-10')",
                "INSERT INTO AdmisionPalet(idAdmision, sscc, fechaCreacion) VALUES (1, 'P4', '2024-03-10 08:00:00'), (1, 'P5', '2024-03-12 10:00:00')",
                "INSERT INTO Movimiento(idTipoMvto, idArticulo, org_idHueco, org_idSubHueco, fecha_creacion) VALUES (4, 'A1', 'PP', 'PP', '2024-03-12 11:00:00')");
        List<OcupacionDia> l = ctl.getFotoStockSGADia(1, 1, d10, d12, 40, false, true);
        // The exits from stock on the 11th rise from 1 to 2 with P4, and the total goes to 4.
        // Entries on the 10th now count P1 and P4, and entries on the 12th count P5. The placement
        // on the 12th adds 1, for 2 in total.
        assertEquals(List.of(0, 2, 2, 4), l.stream().map(OcupacionDia::getNumeroPaletsSalidaStock).toList());
        assertEquals(List.of(2, 1, 1, 4), l.stream().map(OcupacionDia::getNumeroPaletsEntrada).toList());
        assertEquals(List.of(1, 0, 1, 2), l.stream().map(OcupacionDia::getUbicados).toList());
        // A one-day range keeps that day's admission (P3 at 09:00 on the 11th).
        assertEquals(List.of(1, 1), ctl.getFotoStockSGADia(1, 1, d11, d11, 40, false, true).stream().map(OcupacionDia::getNumeroPaletsEntrada).toList());
    }

    @Test
    void ocupacionDiariaDesdeLaFotoDeCadaDia() {
        // Per-day rows carry the same pallets as the range version: P1 on the 10th and 11th, and
        // P2 on the 11th. getFotoStockSGADia2 is then expected to give the same figures.
        ocupacion("INSERT INTO FotoArticuloHuecoDia(fecha, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, sscc, cantidad) VALUES "
                + "('2024-03-10', 1, 1, 2, 3, 4, 5, 'A', '', 'A1', 'P1', 1), ('2024-03-11', 1, 1, 2, 3, 4, 5, 'A', '', 'A1', 'P1', 1), "
                + "('2024-03-11', 1, 1, 2, 3, 4, 6, 'B', '', 'A1', 'P2', 1)");
        compruebaOcupacion(ctl.getFotoStockSGADia2(1, 1, d10, d12, 40, false, true));

        // P4 leaves the stock on the 11th like P3, each by its own branch; P5 is admitted after
        // midnight on the 12th and never placed, and a pallet is placed that day too.
        BaseDatos.ejecutar("INSERT INTO FotoArticuloHuecoDia(fecha, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, sscc, cantidad) VALUES "
                        + "('2024-03-10', 1, 1, 2, 3, 4, 7, 'C', '', 'A1', 'P4', 1)",
                "INSERT INTO AdmisionPalet(idAdmision, sscc, fechaCreacion) VALUES (1, 'P4', '2024-03-10 08:00:00'), (1, 'P5', '2024-03-12 10:00:00')",
                "INSERT INTO Movimiento(idTipoMvto, idArticulo, org_idHueco, org_idSubHueco, fecha_creacion) VALUES (4, 'A1', 'PP', 'PP', '2024-03-12 11:00:00')");
        List<OcupacionDia> l = ctl.getFotoStockSGADia2(1, 1, d10, d12, 40, false, true);
        assertEquals(List.of(0, 2, 2, 4), l.stream().map(OcupacionDia::getNumeroPaletsSalidaStock).toList());
        assertEquals(List.of(2, 1, 1, 4), l.stream().map(OcupacionDia::getNumeroPaletsEntrada).toList());
        assertEquals(List.of(1, 0, 1, 2), l.stream().map(OcupacionDia::getUbicados).toList());
    }

    @Test
    void fotoPorUbicacionPaletYArticulo() {
        // The seed has one picking location of typology 'Estandar' holding pallet P1 with A1 6
        // (lot L1) and A2 4 on the 10th. It also has 2 units of A1 in warehouse 4 with no pallet,
        // a row on the 11th, and two FotoStock rows.
        BaseDatos.ejecutar("INSERT INTO TipoHueco(idTipoHueco, descripcion) VALUES (1, 'Picking')",
                "INSERT INTO HuecoTipologia(idHuecoTipologia, descripcion) VALUES (1, 'Estandar')",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, tipoHueco, idHuecoTipologia) VALUES (1, 1, 2, 3, 4, 5, 'A', '', 1, 1)",
                "INSERT INTO PaletTipologia(idPaletTipologia, descripcion) VALUES (3, 'Europeo')",
                "INSERT INTO Palet(sscc, idPaletTipologia, referenciaExterna) VALUES ('P1', 3, 'EXT-1')",
                "INSERT INTO FotoArticuloHuecoDia(fecha, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, lote, sscc, cantidad) VALUES "
                        + "('2024-03-10', 1, 1, 2, 3, 4, 5, 'A', '', 'A1', 'L1', 'P1', 6), ('2024-03-10', 1, 1, 2, 3, 4, 5, 'A', '', 'A2', '', 'P1', 4), "
                        + "('2024-03-10', 1, 4, 0, 0, 0, 0, 'SS', '', 'A1', 'L1', '', 2), ('2024-03-11', 1, 1, 2, 3, 4, 5, 'A', '', 'A1', 'L1', 'P1', 6)",
                "INSERT INTO FotoStock(fecha, idCentro, almacen, idArticulo, stock, fabricado) VALUES ('2024-03-10', 1, 1, 'A1', 5, 1), ('2024-03-10', 1, 4, 'A2', 3, 0)");

        // Warehouse -1 and depositor 0 leave both filters off, so the three rows of the 10th come
        // back and the row of the 11th does not.
        List<FotoArticuloHueco> l = ctl.getFotoArticuloHueco(1, -1, d10, 0);
        assertEquals(List.of(6, 4, 2), l.stream().map(f -> f.getCantidad().intValue()).toList());
        FotoArticuloHueco h = l.get(0);
        // This label has no centre part; it pads warehouse, zone, aisle, section and level to 2,
        // 2, 3, 2 and 2 digits, then adds the hueco letter. The warehouse is shown as 'id - name'.
        assertEquals(List.of("01/02/003/04/05A", "L1", "P1", "Picking", "Estandar", "1 - Principal"),
                List.of(h.getEtiqueta(), h.getLote(), h.getSscc().getSscc(), h.getTipoHuecoTexto(), h.getHuecoTipologiaTexto(), h.getAlmacen()));
        // The row from warehouse 4 reports its 2 units as averias.
        assertEquals(2, l.get(2).getAverias().intValue());
        // Per location only, adding the articles of each location.
        assertEquals(List.of(10, 2), ctl.getFotoArticuloHueco(1, -1, d10, 0, false).stream().map(f -> f.getCantidad().intValue()).toList());
        // Depositor 40 keeps A1's two rows; warehouse 4 alone keeps only the 2 units of A1.
        assertEquals(2, ctl.getFotoArticuloHueco(1, 0, d10, 40).size());
        assertEquals(1, ctl.getFotoArticuloHueco(1, 4, d10, 0).size());

        // Grouped by pallet, only P1 appears, with its external reference and typology joined from
        // Palet and PaletTipologia.
        FotoArticuloHueco p = ctl.getFotoArticuloSSCC(1, 0, d10, 0).get(0);
        assertEquals(List.of("P1", "EXT-1", "Europeo"), List.of(p.getSscc().getSscc(), p.getSscc().getReferenciaExterna(), p.getSscc().getIdPaletTipologia().getDescripcion()));
        assertEquals(1, ctl.getFotoArticuloSSCC(1, 0, d10, 0).size());

        List<FotoArticuloHueco> articulos = ctl.getFotoArticulo(1, 0, d10, 0);
        // Grouped by article, A1 adds 6 + 2 = 8, and its 2 units from warehouse 4 appear as
        // averias; A2 has 4.
        assertEquals(List.of(8, 4), articulos.stream().map(f -> f.getCantidad().intValue()).toList());
        assertEquals(2, articulos.get(0).getAverias().intValue());
        // Depositor 41 keeps only A2 'Tuerca'.
        assertEquals("Tuerca", ctl.getFotoArticulo(0, 0, d10, 41).get(0).getIdArticulo().getDescripcion());

        assertEquals(2, ctl.getFotoStock(0, 0, d10, 0).size());
        // Both centre and warehouse are shown as 'id - name'.
        assertEquals(List.of("1 - Central", "1 - Principal"), List.of(ctl.getFotoStock(1, 1, d10, 0).get(0).getCentro(), ctl.getFotoStock(1, 1, d10, 0).get(0).getAlmacen()));
        // Depositor 41 keeps A2's 3 units from warehouse 4.
        assertEquals(3.0, ctl.getFotoStock(1, 0, d10, 41).get(0).getStock());
        assertTrue(ctl.getFotoStock(1, 0, d11, 0).isEmpty());
    }

    @Test
    void contenedoresDeTransportePorDia() {
        // Transport 1 enters on the 10th with two 'Camion' containers, and admission 1 ties it to
        // depositor 40 in centre 1, warehouse 1.
        BaseDatos.ejecutar("INSERT INTO TipoContenedorTransporte(idTipoContenedorTransporte, nombre) VALUES (1, 'Camion'), (2, 'Furgoneta')",
                "INSERT INTO Transporte(idTransporte, fechaEntrada) VALUES (1, '2024-03-10 09:00:00')",
                "INSERT INTO Admision(idAdmision, idTransporte, idTercero, idCentro, idAlmacen) VALUES (1, 1, 40, 1, 1)",
                "INSERT INTO ContenedorTransporte(idContenedorTransporte, idTipoContenedorTransporte, idTransporte) VALUES (1, 1, 1), (2, 1, 1)");

        // The list has one entry per day from the 10th to the 11th. Each entry lists every
        // container type, with zero where none arrived.
        List<ContenedorTransporteDia> l = ctl.getContenedoresTransporte(1, 1, 40, d10, d11);
        assertEquals(2, l.size());
        assertEquals(List.of("Camion", "Furgoneta"), l.get(0).getTiposContenedor().stream().map(t -> t.getNombre()).toList());
        assertEquals(List.of(2, 0), l.get(0).getTiposContenedor().stream().map(t -> t.getNumeroContenedores()).toList());
        assertEquals(0, l.get(1).getTiposContenedor().get(0).getNumeroContenedores());
        assertEquals(0, ctl.getContenedoresTransporte(1, 1, 41, d10, d11).get(0).getTiposContenedor().get(0).getNumeroContenedores());

        // Only 'Camion' was used between the 10th and the 11th; nothing arrived on the 11th or
        // 12th at this point.
        assertEquals(List.of("Camion"), ctl.getContenedoresDisponibles(d10, d11).stream().map(t -> t.getNombre()).toList());
        assertTrue(ctl.getContenedoresDisponibles(d11, d12).isEmpty());
        // The last day counts until its end.
        BaseDatos.ejecutar("INSERT INTO Transporte(idTransporte, fechaEntrada) VALUES (2, '2024-03-11 18:00:00')",
                "INSERT INTO ContenedorTransporte(idContenedorTransporte, idTipoContenedorTransporte, idTransporte) VALUES (3, 2, 2)");
        // d11 is midnight, yet the transport at 18:00 on the 11th is counted, so 'Furgoneta' now
        // joins the list.
        assertEquals(List.of("Camion", "Furgoneta"), ctl.getContenedoresDisponibles(d10, d11).stream().map(t -> t.getNombre()).toList());
    }
}
