/*
 * Checks LiquidacionController's reads of settlements, each with its contract, customer, payment
 * form, settlement type and tariff, and its reads of settlement lines. In the fixture, liquidation
 * 5 of contract 9 (tercero 40) has a fixed date and one line. Liquidation 6 of the same contract
 * is dated today, and liquidation 7 belongs to contract 10 (tercero 41), which has no tariff.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Liquidacion;
import es.landezo.ittws.controllers.entities.LiquidacionLinea;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class LiquidacionControllerTest {

    private final LiquidacionController ctl = new LiquidacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Frutas SL'), (41, 'Otro SA')",
                "INSERT INTO TipoLiquidacion(idTipoLiquidacion, nombre, dias) VALUES (1, 'Quincenal', 15)",
                "INSERT INTO FormaPago(idFormaPago, descripcion) VALUES (2, 'Transferencia')",
                "INSERT INTO Tarifa(idTarifa, nombre) VALUES (3, 'Camara')",
                "INSERT INTO Contrato(idContrato, idTercero, estado, idTipoLiquidacion, idFormaPago, observaciones, idTarifa) VALUES (9, 40, 1, 1, 2, 'Camara 2', 3), (10, 41, 1, 1, 2, '', NULL)",
                "INSERT INTO Liquidacion(idLiquidacion, idContrato, fecha, estiba, desestiba) VALUES (5, 9, '2024-03-15', 12.5, 3), (6, 9, curdate(), 1, 1), (7, 10, '2024-03-15', 0, 0)",
                "INSERT INTO Articulo(idArticulo, descripcion, idTercero) VALUES ('MANZ', 'Manzana', 41)",
                "INSERT INTO LiquidacionLinea(idLiquidacion, idArticulo, cantidadBruta, cantidadDiaria) VALUES (5, 'MANZ', 800, 40)");
    }

    @Test
    void liquidacionesSeLeenConContratoYLineas() {
        Liquidacion l = ctl.getLiquidacion(5);
        assertEquals(5, l.getIdLiquidacion());
        // Estiba is a BigDecimal, so compareTo ignores the stored scale.
        assertEquals(0, new BigDecimal("12.5").compareTo(l.getEstiba()));
        assertEquals(9, l.getIdContrato().getIdContrato());
        assertEquals("Camara 2", l.getIdContrato().getObservaciones());
        assertEquals("Quincenal", l.getIdContrato().getIdTipoLiquidacion().getNombre());
        assertEquals("Transferencia", l.getIdContrato().getIdFormaPago().getDescripcion());
        assertEquals("Frutas SL", l.getIdContrato().getTercero().getRazonSocial());
        assertEquals("Camara", l.getIdContrato().getIdTarifa().getNombre());
        // An unknown id gives an empty Liquidacion with a null id rather than null.
        assertNull(ctl.getLiquidacion(99).getIdLiquidacion());

        // A tercero with several articles still gets each Liquidacion once.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, idTercero) VALUES ('PERA', 'Pera', 40), ('UVA', 'Uva', 40)");
        // Tercero 40 now owns two articles, and the query by tercero and date must still return
        // liquidation 5 just once, without 6, which is dated today.
        List<Liquidacion> delTercero = ctl.getLiquidaciones(40, Date.valueOf("2024-03-15"));
        assertEquals(1, delTercero.size());
        assertEquals(5, delTercero.get(0).getIdLiquidacion());
        assertEquals("Camara", delTercero.get(0).getIdContrato().getIdTarifa().getNombre());
        // The next day matches no liquidation.
        assertTrue(ctl.getLiquidaciones(40, Date.valueOf("2024-03-16")).isEmpty());

        List<LiquidacionLinea> lineas = ctl.getLiquidacionesLinea(5);
        assertEquals(1, lineas.size());
        assertEquals(0, new BigDecimal("800").compareTo(lineas.get(0).getCantidadBruta()));
        assertEquals("Manzana", lineas.get(0).getArticulo().getDescripcion());
        // The article belongs to tercero 41 while the liquidation's contract belongs to tercero
        // 40, and each is read on its own.
        assertEquals("Otro SA", lineas.get(0).getArticulo().getIdTercero().getRazonSocial());
        assertEquals(9, lineas.get(0).getLiquidacion().getIdContrato().getIdContrato());
        assertEquals("Frutas SL", lineas.get(0).getLiquidacion().getIdContrato().getTercero().getRazonSocial());
        assertEquals("Camara", lineas.get(0).getLiquidacion().getIdContrato().getIdTarifa().getNombre());
        // Liquidation 6 has no lines.
        assertTrue(ctl.getLiquidacionesLinea(6).isEmpty());

        // Only liquidation 6 carries today's date.
        assertEquals(1, ctl.getNumLiquidacionesHoy());
    }
}
