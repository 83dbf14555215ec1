/*
 * Checks the admission-line read queries against rows seeded before each test. It covers lines by
 * inbound order and by admission, the lots of one article in a finished or an open admission, and
 * whether an article belongs to an admission, either as a line or through a linked order.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AdmisionLinea;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AdmisionLineaControllerTest {

    private final AdmisionLineaController ctl = new AdmisionLineaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Seed: admission 5 has order-9 lines for A1 (lot L1, document quantity 12) and A2, and
        // admission 6 has one order-10 line. Admission 5 is also linked to order 11, whose only
        // line is A3, and movement document 1 of admission 5 holds lot LM with 7 units and a type
        // 99 lot LX.
        BaseDatos.ejecutar("INSERT INTO Familia(idFamilia, nombre) VALUES ('F1', 'Ferreteria')",
                "INSERT INTO Articulo(idArticulo, descripcion, idFamilia) VALUES ('A1', 'Tornillo', 'F1'), ('A2', 'Tuerca', 'F1'), ('A3', 'Clavo', 'F1')",
                "INSERT INTO Admision(idAdmision) VALUES (5), (6)",
                "INSERT INTO AdmisionLinea(idAdmision, idPedidoEntrada, idArticulo, lote, idTipoLineaAdmision, fechaCaducidad, unidad1, unidad2, unidad3, unidadDocumento) VALUES "
                        + "(5, 9, 'A1', 'L1', 0, '2025-01-31', 10, 1, 0, 12), (5, 9, 'A2', '', 1, NULL, 2, 0, 0, 0), (6, 10, 'A1', 'L2', 0, NULL, 4, 0, 0, 4)",
                "INSERT INTO AdmisionPedidoEntrada(idAdmision, idPedidoEntrada) VALUES (5, 9), (5, 11)",
                "INSERT INTO PedidoEntradaLinea(idPedidoEntrada, idArticulo, unidad1) VALUES (11, 'A3', 5)",
                // Movements of the admission still open: one live, one cancelled (type 99).
                "INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idAdmision, idDocumentoMovimientoOrigen) VALUES (1, 5, 6)",
                "INSERT INTO Movimiento(idMovimiento, idDocumentoMovimiento, idTipoMvto, idArticulo, lote, unidad1, unidad2, unidad3) VALUES "
                        + "(1, 1, 2, 'A1', 'LM', 7, 0, 0), (2, 1, 99, 'A1', 'LX', 3, 0, 0)");
    }

    @Test
    void lineasPorPedidoYPorAdmisionConSuArticulo() {
        // Order 9 has lines only in admission 5, for A1 and A2, so the count is 2.
        List<AdmisionLinea> porPedido = ctl.getAdmisionesLineaByPedidoEntrada(9);
        assertEquals(2, porPedido.size());
        AdmisionLinea l = porPedido.stream().filter(x -> x.getAdmisionLineaPK().getIdArticulo().equals("A1")).findFirst().orElseThrow();
        assertEquals(5, l.getAdmisionLineaPK().getIdAdmision());
        assertEquals("L1", l.getAdmisionLineaPK().getLote());
        // compareTo ignores BigDecimal scale, which equals would also compare, so 10 matches a
        // stored 10.00.
        assertEquals(0, new BigDecimal(10).compareTo(l.getUnidad1()));
        assertEquals(0, new BigDecimal(12).compareTo(l.getUnidadDocumento()));
        assertNotNull(l.getFechaCaducidad());
        assertEquals("Tornillo", l.getArticulo().getDescripcion());

        List<AdmisionLinea> porAdmision = ctl.getAdmisionesLineas(6);
        assertEquals(1, porAdmision.size());
        assertEquals(10, porAdmision.get(0).getAdmisionLineaPK().getIdPedidoEntrada());
    }

    @Test
    void lotesDeUnArticuloSegunLaAdmisionEsteTerminadaONo() {
        // With the finished flag set, the A1 lot of admission 5 comes from its own line: L1 with
        // document quantity 12.
        List<AdmisionLinea> terminada = ctl.getAdmisionLineas(5, "A1", true);
        assertEquals(1, terminada.size());
        assertEquals("L1", terminada.get(0).getAdmisionLineaPK().getLote());
        assertEquals(0, new BigDecimal(12).compareTo(terminada.get(0).getUnidadDocumento()));
        // While open, the live movements count, not the cancelled one.
        List<AdmisionLinea> abierta = ctl.getAdmisionLineas(5, "A1", false);
        // Lot L1 from the line is absent here: the open admission yields the movement lot LM with
        // its 7 units instead.
        assertEquals(1, abierta.size());
        assertEquals("LM", abierta.get(0).getAdmisionLineaPK().getLote());
        assertEquals(0, new BigDecimal(7).compareTo(abierta.get(0).getUnidad1()));
    }

    @Test
    void articuloEnLineaOEnPedidoDeLaAdmision() {
        // A2 is a line of admission 5, while A3 appears only in order 11, which is linked to
        // admission 5, and still counts.
        assertTrue(ctl.comprobarAdmisionLinea(5, "A2"));
        assertTrue(ctl.comprobarAdmisionLinea(5, "A3"));
        // Admission 6 has neither an A3 line nor a link to order 11, and admission 7 has no rows
        // at all.
        assertFalse(ctl.comprobarAdmisionLinea(6, "A3"));
        assertFalse(ctl.comprobarAdmisionLinea(7, "A1"));
    }
}
