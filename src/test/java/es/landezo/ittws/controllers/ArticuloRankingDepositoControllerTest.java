/*
 * Checks that ArticuloRankingDepositoController.getRanking returns one tercero's ranking rows
 * joined with their article's reference, description and deposit id. Rows of other terceros and
 * rows whose article has no Articulo record are left out, and rank 1 comes before rank 2.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloRankingDeposito;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloRankingDepositoControllerTest {

    private final ArticuloRankingDepositoController ctl = new ArticuloRankingDepositoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void rankingDelTerceroOrdenadoYSoloConArticulo() {
        // Tercero 40 has three ranking rows, but BORRADO has no article record; tercero 41 also
        // ranks A1.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, referencia, descripcion, idArticuloDeposito) VALUES"
                        + " ('A1', 'R1', 'Tornillo', 'D-1'), ('A2', 'R2', 'Tuerca', 'D-2')",
                "INSERT INTO ArticuloRankingDeposito(idTercero, idArticulo, alm_ranking, alm_clasificacion, alm_operaciones, alm_unidades)"
                        + " VALUES (40, 'A1', 2, 'B', 5, 12.5), (40, 'A2', 1, 'A', 9, 30), (40, 'BORRADO', 3, 'C', 1, 1),"
                        + " (41, 'A1', 1, 'A', 1, 1)");

        List<ArticuloRankingDeposito> l = ctl.getRanking(40);
        // Two rows, because the BORRADO row and tercero 41's row are excluded.
        assertEquals(2, l.size());
        ArticuloRankingDeposito primero = l.get(0);
        // A2 comes first as rank 1, although its ranking row was inserted after A1's.
        assertEquals("A2", primero.getArticulo().getIdArticulo());
        assertEquals("Tuerca", primero.getArticulo().getDescripcion());
        assertEquals("R2", primero.getArticulo().getReferencia());
        assertEquals("D-2", primero.getArticulo().getIdArticuloDeposito());
        assertEquals(1, primero.getAlmRanking());
        assertEquals("A", primero.getAlmClasificacion());
        assertEquals(9, primero.getAlmOperaciones());
        assertEquals(0, new BigDecimal("30").compareTo(primero.getAlmUnidades()));
        assertEquals("A1", l.get(1).getArticulo().getIdArticulo());
        // An unknown tercero yields an empty list, not null.
        assertTrue(ctl.getRanking(99).isEmpty());
    }
}
