/*
 * Tests the numerator controller, keyed by type, centre and series, against an emptied database.
 * Numerators are saved and overwritten with setNumeradores and listed with getNumeradores, with
 * joined centre and order-type names. getNumerador hands out and stores the next number, and
 * delNumeradores removes a row. Success shows as a Respuesta id of 1, and a missing, blank or null
 * series is refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Numeradores;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class NumeradoresControllerTest {

    private final NumeradoresController ctl = new NumeradoresController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Type and order type are narrowed to short to fit the entity, and traspasos is always 1.
     */
    private static Numeradores numerador(int tipo, int idCentro, String serie, int numero, int idTipoPedido) {
        Numeradores n = new Numeradores((short) tipo, idCentro, serie);
        n.setNumero(numero);
        n.setTraspasos((short) 1);
        n.setIdTipoPedido((short) idTipoPedido);
        return n;
    }

    @Test
    void numeradoresSeEscribenListanNumeranYBorran() {
        // Centre 3 and order type 2 are seeded so the list can return their names through joins.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (3, 'Norte')",
                "INSERT INTO TipoPedido(idTipoPedido, Descripcion) VALUES (2, 'Traspaso')");
        // The series is saved as "ab" but read back as "AB", so series are stored in upper case.
        assertTrue(ok(ctl.setNumeradores(numerador(1, 3, "ab", 41, 2))));
        assertTrue(ok(ctl.setNumeradores(numerador(2, 3, "C", 0, 0))));
        assertTrue(ok(ctl.setNumeradores(numerador(1, 0, "D", 5, 0))));

        List<Numeradores> l = ctl.getNumeradores(1, 3, "AB", 2);
        assertEquals(1, l.size());
        Numeradores n = l.get(0);
        assertEquals("AB", n.getNumeradoresPK().getSerie());
        assertEquals(41, n.getNumero());
        assertEquals(1, n.getTraspasos());
        assertEquals("Traspaso", n.getTipoPedido());
        assertEquals("Norte", n.getCentroNombre());
        // Type 0, centre -1, an empty series and order type -1 apply no filters, so all three rows
        // come back.
        assertEquals(3, ctl.getNumeradores(0, -1, "", -1).size());
        // Centre 0 is a real filter here, not a wildcard: of the two type-1 rows only the one with
        // centre 0 ("D") matches.
        assertEquals(1, ctl.getNumeradores(1, 0, null, -1).size());
        // A blank series also applies no filter, so both centre-3 rows come back.
        assertEquals(2, ctl.getNumeradores(0, 3, " ", -1).size());

        // Each call hands out the next number and keeps it.
        assertEquals(42, ctl.getNumerador(1, 3).getNumero());
        Numeradores siguiente = ctl.getNumerador(1, 3);
        assertEquals(43, siguiente.getNumero());
        assertEquals("AB", siguiente.getNumeradoresPK().getSerie());
        assertEquals(43, ctl.getNumeradores(1, 3, "AB", -1).get(0).getNumero());
        // No type-9 numerator exists for centre 3, so the result is null.
        assertNull(ctl.getNumerador(9, 3));

        // An existing key is overwritten.
        assertTrue(ok(ctl.setNumeradores(numerador(1, 3, "AB", 7, 0))));
        assertEquals(7, ctl.getNumeradores(1, 3, "AB", -1).get(0).getNumero());

        assertTrue(ok(ctl.delNumeradores(numerador(2, 3, "C", 0, 0))));
        assertEquals(2, ctl.getNumeradores(0, -1, "", -1).size());
    }

    @Test
    void numeradorIncompletoSeRechaza() {
        assertFalse(ok(ctl.setNumeradores(null)));
        assertFalse(ok(ctl.setNumeradores(new Numeradores())));
        // A blank series is refused, as is a null one on the next line.
        assertFalse(ok(ctl.setNumeradores(numerador(1, 3, " ", 0, 0))));
        assertFalse(ok(ctl.setNumeradores(numerador(1, 3, null, 0, 0))));
        assertTrue(ctl.getNumeradores(0, -1, "", -1).isEmpty());
    }

    /** The query names the database almacenmpapel: this passes where the test database has that name. */
    @Test
    void existeNumeradorPorTipoCentroYSerie() {
        assertTrue(ok(ctl.setNumeradores(numerador(1, 3, "AB", 0, 0))));
        // Only the exact type, centre and series saved above match; changing the series or the
        // type gives false.
        assertTrue(ctl.existeNumeradore(1, 3, "AB"));
        assertFalse(ctl.existeNumeradore(1, 3, "ZZ"));
        assertFalse(ctl.existeNumeradore(2, 3, "AB"));
    }

    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
