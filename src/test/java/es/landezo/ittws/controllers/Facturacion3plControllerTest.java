/*
 * Tests the 3PL billing controller against warehouse data for tercero 40, reset before each test.
 * The data holds daily stock snapshots in three locations, one completed admission with its
 * movement, one closed expedition and an additional charge. Most queries take a date range, the
 * tercero and a subtype number, and return lines with a counted or summed valor. Tercero 41, which
 * has no data, gets empty lists. calculaFacturacion writes billing rows, which are read back
 * through FacturacionDepositoController.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.FacturacionDeposito;
import es.landezo.ittws.controllers.entities.custom.depositos.ExpedicionTransporte;
import es.landezo.ittws.controllers.entities.custom.depositos.FacturacionDepositoLinea;
import es.landezo.ittws.controllers.entities.custom.depositos.FacturacionDepositoLineam;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class Facturacion3plControllerTest {

    private final Facturacion3plController ctl = new Facturacion3plController(BaseDatos.conf());
    /**
     * GregorianCalendar months are zero-based, so month 2 is March: DIA1 and DIA2 are 1 and 2
     * March 2024, matching the Dias rows.
     */
    private static final GregorianCalendar DIA1 = new GregorianCalendar(2024, 2, 1), DIA2 = new GregorianCalendar(2024, 2, 2);
    /**
     * Column prefix shared by the stock snapshot inserts: one row per date, location, article and
     * sscc.
     */
    private static final String FOTO = "INSERT INTO FotoArticuloHuecoDia(fecha, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, cantidad, sscc) VALUES ";

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Day one holds A1 10 and A2 5 at level 1 (tipoHueco 1, tipologia 2), A1 20 at level 2
        // (tipoHueco 2), and A1 7 on pallet S1 at the PP location (tipoHueco 0). Day two keeps
        // only the level 2 stock. A1 has no classification and A2 has 6. The admission moved 250
        // units of A1 (5 boxes, 1 pallet). Expedition 20 shipped 3 units of A1 for a 'Web' order.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Frutas SL')",
                "INSERT INTO Articulo(idArticulo, descripcion, idTerceroDeposito, idArticuloClasificacion, pesoBruto) VALUES ('A1', 'Manzana', 40, NULL, 500), ('A2', 'Pera', 40, 6, 0)",
                "INSERT INTO Dias(fecha) VALUES ('2024-03-01'), ('2024-03-02')",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, tipoHueco, idHuecoTipologia) VALUES"
                        + " (1, 1, 1, 1, 1, 1, 'A', '', 1, 2), (1, 1, 1, 1, 1, 2, 'A', '', 2, NULL), (1, 1, 0, 0, 0, 0, 'PP', '', 0, NULL)",
                FOTO + "('2024-03-01', 1, 1, 1, 1, 1, 1, 'A', '', 'A1', 10, ''), ('2024-03-01', 1, 1, 1, 1, 1, 1, 'A', '', 'A2', 5, ''),"
                        + " ('2024-03-01', 1, 1, 1, 1, 1, 2, 'A', '', 'A1', 20, ''), ('2024-03-02', 1, 1, 1, 1, 1, 2, 'A', '', 'A1', 20, ''),"
                        + " ('2024-03-01', 1, 1, 0, 0, 0, 0, 'PP', '', 'A1', 7, 'S1')",
                "INSERT INTO Palet(sscc, idPaletTipologia) VALUES ('S1', 3)",
                "INSERT INTO PaletTipologia(idPaletTipologia, descripcion) VALUES (3, 'Europeo')",
                "INSERT INTO Admision(idAdmision, idTercero, fechaEstado, estado, idTipoAdmision) VALUES (50, 40, '2024-03-01 10:00', 3, 4)",
                "INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idAdmision) VALUES (60, 50)",
                "INSERT INTO Movimiento(idMovimiento, idDocumentoMovimiento, idArticulo, idTipoMvto, unidad1, dest_sscc, fecha_creacion) VALUES (70, 60, 'A1', 2, 250, 'S9', '2024-03-01 10:00')",
                "INSERT INTO MovimientoDatosAdic(idMovimiento, unidades, cajas, palet) VALUES (70, 250, 5, 1)",
                "INSERT INTO Unidad(idUnidad, texto, idTipoUnidad) VALUES (1, 'Palet', 1)",
                "INSERT INTO ArticuloUnidad(idArticulo, idUnidad, conversion) VALUES ('A1', 1, 100)",
                "INSERT INTO PedidoSalidaClasificacion(idPedidoSalidaClasificacion, descripcion) VALUES (2, 'Web')",
                "INSERT INTO PedidoSalida(idPedidoSalida, idTercero, su_pedido, idPedidoSalidaClasificacion) VALUES (30, 40, 'W-1', 2)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, estado, fecha_cierre, sinControlEnvio) VALUES (20, 30, 1, '2024-03-01 18:00', 1)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (20, 'A1', '', 'E1', '', 3)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc, pesofinal) VALUES (20, 'E1', 1.5)",
                "INSERT INTO ExpedicionDatosAdic(idExpedicion, pesoVolumetricoAgencia) VALUES (20, 4)",
                "INSERT INTO FacturacionDepositoConcepto(idFacturacionDepositoConcepto, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, nombre) VALUES (10, 0, 1, 'Extra')",
                "INSERT INTO FacturacionDepositoAdicional(idFacturacionDepositoAdicional, idTercero, fecha, idFacturacionDepositoConcepto, valor, precio) VALUES (1, 40, '2024-03-01', 10, 2, 5)");
    }

    @Test
    void calculaFacturacionEscribeUnaLineaPorConceptoYDiaConValor() {
        // Each rate row links a concept type and subtype to tercero 40, with a price and an orden.
        BaseDatos.ejecutar("INSERT INTO FacturacionDepositoConceptoTipo(idFacturacionDepositoConceptoTipo, nombre) VALUES (0, 'Adicional'), (1, 'Almacenaje'), (2, 'Entradas'), (3, 'Salidas')",
                "INSERT INTO FacturacionDepositoConceptoSubtipo(idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, nombre, tipo) VALUES"
                        + " (0, 1, 'Manual', 0), (1, 1, 'Huecos picking', NULL), (1, 29, 'Palets', 2), (2, 4, 'Unidades', NULL), (3, 5, 'Unidades', 4)",
                "INSERT INTO FacturacionDepositoTercero(idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, idTercero, tipo, orden, precio) VALUES"
                        + " (0, 1, 40, '10', 0, NULL), (1, 1, 40, '0', 1, 0.5), (1, 29, 40, '3', 2, 2), (2, 4, 40, '0', 3, 0.01), (3, 5, 40, '2', 4, 1)");
        // Running the calculation twice over the same days still leaves five rows, so a rerun does
        // not add duplicates.
        ctl.calculaFacturacion(DIA1, DIA2);
        ctl.calculaFacturacion(DIA1, DIA2);

        List<FacturacionDeposito> l = new FacturacionDepositoController(BaseDatos.conf()).getFacturacionDepositoData(40L, Date.valueOf("2024-03-01"), Date.valueOf("2024-03-02"));
        // Five rows over two days; in this data they line up with the rates' orden values 0 to 4.
        assertEquals(5, l.size());
        assertEquals("2024-03-01", l.get(0).getFecha().toString());
        // The additional charge: valor 2 times precio 5 gives an importe of 10.
        assertEquals(0, new BigDecimal("10").compareTo(l.get(0).getImporte()));
        assertEquals(0, BigDecimal.ONE.compareTo(l.get(1).getValor()));
        assertEquals("Europeo", l.get(2).getTextoTipo());
        // 250 is the unit count of the admission movement, under the entradas subtype 4.
        assertEquals(0, new BigDecimal("250").compareTo(l.get(3).getValor()));
        assertEquals("Web", l.get(4).getTextoTipo());
        // The salidas row carries the order classification 'Web' and counts the 3 shipped units.
        assertEquals(0, new BigDecimal("3").compareTo(l.get(4).getValor()));
    }

    @Test
    void almacenajeCuentaHuecosArticulosUnidadesYPalets() {
        List<FacturacionDepositoLinea> huecos = ctl.getHuecosOcupados(DIA1, DIA2, 40, 9, false);
        // One line per day: day one counts 2 of its three stocked locations, and day two counts
        // its single one.
        assertEquals(2, huecos.size());
        assertEquals(1.0, huecos.get(0).getPicking());
        assertEquals(2.0, huecos.get(0).getValor());
        assertEquals(1.0, huecos.get(1).getValor());
        // After the level 2 location is reserved, subtypes 3 and 4 with the flag set each report
        // one location on day one.
        BaseDatos.ejecutar("INSERT INTO HuecoArticuloReservado(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco) VALUES (1, 1, 1, 1, 1, 2, 'A', '')");
        assertEquals(1.0, ctl.getHuecosOcupados(DIA1, DIA1, 40, 3, true).get(0).getValor());
        // Subtipo 4 bills the reserved storage huecos.
        assertEquals(1.0, ctl.getHuecosOcupados(DIA1, DIA1, 40, 4, true).get(0).getValor());
        assertEquals(2.0, ctl.getHuecosArticulosOcupados(DIA1, DIA1, 40, 31).get(0).getValor());
        // Only the level 1 location has tipologia 2.
        assertEquals(1.0, ctl.getHuecosOcupadosPorTipologiaHueco(DIA1, DIA1, 40, 11, false, 2).get(0).getValor());
        // Only A2 has classification 6, and it sits only at level 1.
        assertEquals(1.0, ctl.getHuecosOcupadosClasificacionArticulo(DIA1, DIA1, 40, 81, 6).get(0).getValor());
        assertEquals(1.0, ctl.getHuecosOcupadosClasificacionArticulo(DIA1, DIA1, 40, 83, 0).get(0).getValor());

        assertEquals(2.0, ctl.getArticulosDiferentes(DIA1, DIA1, 40, 60).get(0).getValor());
        assertEquals(2.0, ctl.getArticulosDiferentesPorTipoHueco(DIA1, DIA1, 40, 61, 1).get(0).getValor());
        // Only A1 and A2 exist, and A2 has classification 6, so the one article matched by 0 is
        // A1, whose classification is NULL.
        assertEquals(1.0, ctl.getArticulosDiferentesClasificacionArticulo(DIA1, DIA1, 40, 63, 0).get(0).getValor());
        // 15 can only be 10 + 5, the level 1 stock; the 20 and 7 held elsewhere are not summed for
        // subtype 41.
        assertEquals(15.0, ctl.getUnidadesAlmacenadas(DIA1, DIA1, 40, 41).get(0).getValor());
        // 20 is exactly the A1 stock at level 2.
        assertEquals(20.0, ctl.getUnidadesAlmacenadasClasificacionArticulo(DIA1, DIA1, 40, 53, 0).get(0).getValor());
        // 7 is the stock on pallet S1 at the PP location.
        assertEquals(7.0, ctl.getUnidadesAlmacenadasEspeciales(DIA1, DIA1, 40, 47).get(0).getValor());
        assertEquals(1.0, ctl.getPaletsOcupadosEspeciales(DIA1, DIA1, 40, 20).get(0).getValor());
        // getId holds the pallet tipologia of S1, which is 3.
        assertEquals(3, ctl.getPaletsOcupadosPorTipologia(DIA1, DIA1, 40, 3).get(0).getId());
        assertTrue(ctl.getHuecosOcupados(DIA1, DIA2, 41, 9, false).isEmpty());
    }

    @Test
    void entradasSalidasDocumentosYAdicionalesPorDia() {
        // A one-day range keeps the whole day: the admission was completed at 10:00.
        assertEquals(1.0, ctl.getEntradas(DIA1, DIA1, 40, 4).get(0).getValor());
        // The same admission is not counted under 5, even over both days.
        assertTrue(ctl.getEntradas(DIA1, DIA2, 40, 5).isEmpty());
        assertEquals(250.0, ctl.getEntradasUnidades(DIA1, DIA1, 40, 4, 4).get(0).getValor());
        // Subtype 8 reports 3 for the same movement instead of its 250 units.
        assertEquals(3.0, ctl.getEntradasUnidades(DIA1, DIA2, 40, 4, 8).get(0).getValor());
        // 5 matches the movement's box count, for A1 under classification 0.
        assertEquals(5.0, ctl.getEntradasUnidadesClasificacionArticulo(DIA1, DIA1, 40, 4, 55, 0).get(0).getValor());
        // A1 is not in classification 6, so nothing is found.
        assertTrue(ctl.getEntradasUnidadesClasificacionArticulo(DIA1, DIA2, 40, 4, 55, 6).isEmpty());

        List<ExpedicionTransporte> exp = ctl.getExpediciones(DIA1, DIA2);
        assertEquals(1, exp.size());
        assertEquals("Frutas SL", exp.get(0).getIdTercero().getRazonSocial());
        // The volumetric weight is the agency value 4, not the container's final weight of 1.5.
        assertEquals(0, new BigDecimal("4").compareTo(exp.get(0).getPesoVolumetrico()));
        // fechaEnvio carries the expedition's closing timestamp.
        assertEquals("2024-03-01 18:00:00.0", exp.get(0).getFechaEnvio().toString());
        assertTrue(ctl.getExpediciones(DIA1, DIA2, 41).isEmpty());
        // Classification 2 is the order's 'Web', and 3 is the shipped unidad1.
        List<FacturacionDepositoLineam> salidas = ctl.getExpedicionesUnidades(DIA1, DIA1, 40, 5, 4, 2);
        assertEquals(3.0, salidas.get(0).getValor());
        assertTrue(ctl.getExpedicionesUnidades(DIA1, DIA2, 40, 5, 4, 9).isEmpty());

        BaseDatos.ejecutar("INSERT INTO DocumentoExterno(idDocumentoExterno, idTercero, tipo, fecha) VALUES (1, 40, 0, '2024-03-01 09:00')",
                "INSERT INTO DocumentoExternoLinea(idDocumentoExterno, idArticulo, sscc, cantidad) VALUES (1, 'A1', 'S5', 12)");
        // The tipo 0 external document, dated 09:00 on day one, adds its 12 units; tipo 1 finds
        // none.
        assertEquals(12.0, ctl.getDocumentosExternos(DIA1, DIA1, 40, 0, 107).get(0).getValor());
        assertTrue(ctl.getDocumentosExternos(DIA1, DIA2, 40, 1, 107).isEmpty());

        // Concept 10 returns the stored valor 2 and precio 5 of the additional row.
        FacturacionDepositoLinea adicional = ctl.getFacturacionAdicional(DIA1, DIA2, 40, 10).get(0);
        assertEquals(2.0, adicional.getValor());
        assertEquals(0, new BigDecimal("5").compareTo(adicional.getPrecio()));
    }
}
