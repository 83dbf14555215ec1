/*
 * Tests the logistic container type controller against the shared test database. Before each test
 * the database is emptied, so generated ids start from scratch. Entities are built with fixed
 * dimensions, and one test checks that save, read, list, the in-use check and delete agree with
 * rows inserted directly by SQL. The other test checks that incomplete input writes nothing. A
 * response counts as success only when its id is 1.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoContenedor;
import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;

import static org.junit.jupiter.api.Assertions.*;

class TipoContenedorLogisticoControllerTest {

    private final TipoContenedorLogisticoController ctl = new TipoContenedorLogisticoController(BaseDatos.conf());

    /**
     * The main test expects the first two generated ids to be 1 and 2, so it depends on this
     * clearing running before each test.
     */
    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * A null id asks the controller to create a row, and any other id updates that row. The
     * constructor's fourth and fifth arguments are what the test later reads back as largo (1.2)
     * and verifVolumetria (1). Container type 4 must exist for the joined description to read
     * back.
     */
    private static TipoContenedorLogistico tipo(Integer id, String descripcion, boolean anulado) {
        TipoContenedorLogistico t = new TipoContenedorLogistico(id, descripcion, new BigDecimal("0.8"), new BigDecimal("1.2"), (short) 1, anulado);
        t.setIdTipoContenedor(new TipoContenedor(4));
        t.setBaseAltura(new BigDecimal("0.15"));
        t.setBasePeso(new BigDecimal("25"));
        t.setPesoTeorico((short) 1);
        return t;
    }

    @Test
    void tiposSeEscribenLeenCambianYBorran() {
        // Container type 4 is inserted first so that reading a logistic type back can fill in its
        // container type description, "Palet".
        BaseDatos.ejecutar("INSERT INTO TipoContenedor(idTipoContenedor, descripcion) VALUES (4, 'Palet')");

        assertTrue(ok(ctl.setTipoContenedorLogistico(tipo(null, "Europalet", false))));
        assertTrue(ok(ctl.setTipoContenedorLogistico(tipo(null, "Medio", true))));
        // Two saves with null ids produce ids 1 and 2, so the last id is 2.
        assertEquals(2, ctl.getUltimoId());

        TipoContenedorLogistico leido = ctl.getTipoContenedorLogistico(1);
        assertEquals("Europalet", leido.getDescripcion());
        // The check uses compareTo because BigDecimal.equals also compares scale, and a value read
        // back from the database may come with a different scale than "1.2".
        assertEquals(0, new BigDecimal("1.2").compareTo(leido.getLargo()));
        assertEquals(1, leido.getVerifVolumetria());
        assertFalse(leido.getAnulado());
        assertEquals("Palet", leido.getIdTipoContenedor().getDescripcion());
        assertEquals(0, new BigDecimal("25").compareTo(leido.getBasePeso()));
        assertEquals(0, new BigDecimal("0.15").compareTo(leido.getBaseAltura()));
        assertEquals(1, leido.getPesoTeorico());
        assertTrue(ctl.getTipoContenedorLogistico(2).getAnulado());
        assertEquals(2, ctl.getTipoContenedorLogisticos().size());

        // The same id updates the row.
        assertTrue(ok(ctl.setTipoContenedorLogistico(tipo(2, "Medio palet", false))));
        assertEquals("Medio palet", ctl.getTipoContenedorLogistico(2).getDescripcion());
        assertEquals(2, ctl.getTipoContenedorLogisticos().size());

        // The check turns true only after a ContenedorLogistico row references type 1.
        assertFalse(ctl.tipoContenedorLogisticoAsignado(1));
        BaseDatos.ejecutar("INSERT INTO ContenedorLogistico(idContenedorLogistico, idTipoContenedorLogistico) VALUES ('C1', 1)");
        assertTrue(ctl.tipoContenedorLogisticoAsignado(1));

        // The delete still succeeds while container C1 references type 1.
        assertTrue(ok(ctl.deleteTipoContenedorLogistico(leido)));
        // Reading a deleted id returns an entity whose id is null, not a null reference.
        assertNull(ctl.getTipoContenedorLogistico(1).getIdTipoContenedorLogistico());
        assertEquals(1, ctl.getTipoContenedorLogisticos().size());
    }

    @Test
    void tipoNuloOSinTipoContenedorSeRechaza() {
        // A null entity, a type without a container type, and a delete of an entity without an id
        // are all rejected, and the final check confirms nothing was written.
        assertFalse(ok(ctl.setTipoContenedorLogistico(null)));
        TipoContenedorLogistico sinContenedor = tipo(null, "Suelto", false);
        sinContenedor.setIdTipoContenedor(null);
        assertFalse(ok(ctl.setTipoContenedorLogistico(sinContenedor)));
        assertFalse(ok(ctl.deleteTipoContenedorLogistico(new TipoContenedorLogistico())));
        assertTrue(ctl.getTipoContenedorLogisticos().isEmpty());
    }

    /**
     * The controller's Respuesta signals success with id 1. Any other id, including 0, counts as
     * failure here.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
