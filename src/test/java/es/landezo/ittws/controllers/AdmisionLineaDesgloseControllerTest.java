/*
 * Checks the SSCC breakdown lines of an admission. The tests group lines by parent SSCC, list the
 * lines under one parent, filter by the verified flag, and check that existence lookups ignore
 * cancelled lines. All seeded lines belong to breakdown 5, and each expectation traces back to
 * them.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AdmisionLineaDesglose;
import es.landezo.ittws.controllers.entities.DesgloseEntradaLinea;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AdmisionLineaDesgloseControllerTest {

    private final AdmisionLineaDesgloseController ctl = new AdmisionLineaDesgloseController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Only article A1 has a row, so S2 (article A2) has no article data. S1 and S2 sit under
        // P1, S3 has an empty parent, S4 under P2 is verified, and S5 under P3 is cancelled
        // (anulado 1).
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras) VALUES ('A1', 'Tornillo', 'R-1', '8400000000001')",
                "INSERT INTO AdmisionLineaDesglose(idAdmision, idDesgloseEntrada, sscc, idArticulo, lote, fechaCaducidad, cantidad, sscc_padre, entrada_sscc, verificado, anulado, fechaCreacion) VALUES "
                        + "(1, 5, 'S1', 'A1', 'L1', '2025-01-31', 12, 'P1', 'E1', 0, 0, now()),"
                        + "(1, 5, 'S2', 'A2', 'L1', NULL, 3, 'P1', '', 0, 0, now()),"
                        + "(1, 5, 'S3', 'A1', 'L2', NULL, 4, '', '', 0, 0, now()),"
                        + "(1, 5, 'S4', 'A1', 'L3', NULL, 1, 'P2', '', 1, 0, now()),"
                        + "(1, 5, 'S5', 'A1', 'L4', NULL, 1, 'P3', '', 0, 1, now())");
    }

    @Test
    void lineasDeDesglosePorSsccPadre() {
        // With verified 0, only the empty parent and P1 remain: P2 holds only the verified S4, and
        // P3 only the cancelled S5. The empty parent is listed first under its label.
        List<AdmisionLineaDesglose> padres = ctl.getSSCCPadreLineasAdmisionDesglose(5, 0);
        assertEquals(2, padres.size());
        assertEquals("Sin sscc padre", padres.get(0).getSsccPadre());
        assertEquals("P1", padres.get(1).getSsccPadre());

        // P1 holds S1 and S2, and S1 comes first with its article joined in.
        List<AdmisionLineaDesglose> l = ctl.getLineasAdmisionDesglose(5, "P1", 0);
        assertEquals(2, l.size());
        AdmisionLineaDesglose a = l.get(0);
        assertEquals("S1", a.getSscc());
        assertEquals("Tornillo", a.getArticulo().getDescripcion());
        assertEquals("8400000000001", a.getArticulo().getCodigoBarras());
        assertEquals(0, new BigDecimal(12).compareTo(a.getCantidad()));
        assertEquals("E1", a.getEntradaSscc());
        assertNotNull(a.getFechaCaducidad());

        // The label of lines without parent finds them again.
        assertEquals("S3", ctl.getLineasAdmisionDesglose(5, "Sin sscc padre", 0).get(0).getSscc());
        // A verified value of 1 selects S4, the only verified line, under P2.
        assertEquals("S4", ctl.getLineasAdmisionDesglose(5, "P2", 1).get(0).getSscc());
    }

    @Test
    void existeSoloLaLineaNoAnulada() {
        // The key is breakdown, SSCC, article and lot. Lot L9 does not match, and S5 matches but
        // is cancelled, so both lookups return false.
        assertTrue(ctl.existeAdmisionLineaDesglose(new DesgloseEntradaLinea(5, "S1", "A1", "L1")));
        assertFalse(ctl.existeAdmisionLineaDesglose(new DesgloseEntradaLinea(5, "S1", "A1", "L9")));
        assertFalse(ctl.existeAdmisionLineaDesglose(new DesgloseEntradaLinea(5, "S5", "A1", "L4")));
        assertTrue(ctl.getSSCCPadreLineasAdmisionDesglose(5, 0).stream().noneMatch(x -> x.getSsccPadre().equals("P3")));
    }
}
