/*
 * Exercises CentroTareaRatioController against the test database that BaseDatos supplies, wiping
 * it before every test so each one starts empty. One test seeds two centres and a task type with
 * raw SQL, writes ratios through the controller and reads them back through its lookup, listings,
 * existence check and delete. The other checks that incomplete ratios are refused and that nothing
 * is stored. Write results are judged by the Respuesta id, with 1 meaning success.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.CentroTareaRatio;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CentroTareaRatioControllerTest {

    /**
     * One controller per test instance, built on the shared BaseDatos configuration, so every call
     * here hits the same database that limpiar resets.
     */
    private final CentroTareaRatioController ctl = new CentroTareaRatioController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds a ratio keyed by centre and task type; objetivo and limite are BigDecimal text, so a
     * malformed string throws NumberFormatException before the controller is reached.
     */
    private static CentroTareaRatio ratio(int idCentro, int idTareaTipo, String objetivo, String limite) {
        CentroTareaRatio r = new CentroTareaRatio(idCentro, idTareaTipo);
        r.setLineasHoraObjetivo(new BigDecimal(objetivo));
        r.setLineasHoraObjetivoLimite(new BigDecimal(limite));
        return r;
    }

    @Test
    void ratiosSeGuardanLeenListanYBorran() {
        // Centre and task type rows must exist because the listing checks below read the centre
        // name and task description through the ratio.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Norte'), (2, 'Sur')",
                "INSERT INTO TareaTipo(idTareaTipo, descripcion) VALUES (5, 'Picking')");
        assertTrue(ok(ctl.setCentroTareaRatio(ratio(1, 5, "120.5", "90"))));
        assertTrue(ok(ctl.setCentroTareaRatio(ratio(2, 5, "80", "60"))));
        // Saving the same pair again overwrites it.
        assertTrue(ok(ctl.setCentroTareaRatio(ratio(1, 5, "130", "95"))));

        // compareTo is used because BigDecimal equals also compares scale, so a value read back as
        // 130.0 or 130.00 still matches.
        assertEquals(0, new BigDecimal("130").compareTo(ctl.getRatio(1, 5)));
        assertTrue(ctl.existeCentroTareaRatio(2, 5));
        // -1 as centre lists every centre: pairs (1,5) and (2,5) give 2, because the overwrite of
        // (1,5) added no row.
        assertEquals(2, ctl.getCentroTareaRatios(-1).size());

        List<CentroTareaRatio> norte = ctl.getCentroTareaRatios(1);
        assertEquals(1, norte.size());
        assertEquals("Norte", norte.get(0).getCentro().getNombre());
        assertEquals("Picking", norte.get(0).getTareaTipo().getDescripcion());
        // The limit 95 comes from the overwriting save, so the second write of (1,5) replaced both
        // amounts.
        assertEquals(0, new BigDecimal("95").compareTo(norte.get(0).getLineasHoraObjetivoLimite()));

        // Deletion matches on centre and task type; the amounts given here differ from the stored
        // ones and the delete still succeeds.
        assertTrue(ok(ctl.deleteCentroTareaRatio(ratio(2, 5, "0", "0"))));
        assertFalse(ctl.existeCentroTareaRatio(2, 5));
        // A missing pair yields BigDecimal.ZERO; assertEquals uses equals, so the result must also
        // carry scale 0.
        assertEquals(BigDecimal.ZERO, ctl.getRatio(2, 5));
    }

    @Test
    void ratioSinCentroOTipoSeRechaza() {
        // A null ratio and a zero id on either side of the key are each refused, and the empty
        // listing afterwards shows none was stored.
        assertFalse(ok(ctl.setCentroTareaRatio(null)));
        assertFalse(ok(ctl.setCentroTareaRatio(ratio(0, 5, "1", "1"))));
        assertFalse(ok(ctl.setCentroTareaRatio(ratio(1, 0, "1", "1"))));
        assertTrue(ctl.getCentroTareaRatios(-1).isEmpty());
    }

    /**
     * Only the Respuesta id is read: 1 counts as success and any other value as failure; the
     * message is not inspected.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
