/*
 * Tests the documentation type controller with explicit ids. It covers lookup by id and by
 * description, overwriting an existing id, filtering out types marked noUsar from the usable list,
 * and deleting. Results are checked through Respuesta.correcto() and, for a null entity, through
 * the message text.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoDocumentacion;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoDocumentacionControllerTest {

    private final TipoDocumentacionController ctl = new TipoDocumentacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiposSeGuardanLeenListanYBorran() {
        // Ids are given by the caller, so 3 and 5 are stored as-is.
        assertTrue(ctl.setTipoDocumentacion(new TipoDocumentacion(3, "Albaran", false)).correcto());
        assertTrue(ctl.setTipoDocumentacion(new TipoDocumentacion(5, "Foto", false)).correcto());

        assertEquals("Albaran", ctl.getTipoDocumentacion(3).getDescripcion());
        // Lookup by exact description returns the full entity with its id.
        assertEquals(5, ctl.getTipoDocumentoByDescripcion("Foto").getIdTipoDocumentacion());
        assertEquals(2, ctl.getTiposDocumentacion().size());

        // Saving an existing id overwrites it; types marked noUsar drop out of the usable list.
        assertTrue(ctl.setTipoDocumentacion(new TipoDocumentacion(5, "Fotografia", true)).correcto());
        TipoDocumentacion foto = ctl.getTipoDocumentacion(5);
        assertEquals("Fotografia", foto.getDescripcion());
        assertTrue(foto.getNoUsar());
        List<TipoDocumentacion> usables = ctl.getTiposDocumentacionUsables();
        // Only type 3 remains usable because type 5 was just saved with noUsar set to true.
        assertEquals(List.of(3), usables.stream().map(TipoDocumentacion::getIdTipoDocumentacion).toList());

        assertTrue(ctl.deleteTipoDocumentacion(new TipoDocumentacion(3)).correcto());
        // A deleted id reads back as an entity with a null id, not as null. The lookup by
        // description behaves the same way on the next line.
        assertNull(ctl.getTipoDocumentacion(3).getIdTipoDocumentacion());
        assertNull(ctl.getTipoDocumentoByDescripcion("Albaran").getIdTipoDocumentacion());
        assertEquals(1, ctl.getTiposDocumentacion().size());
    }

    @Test
    void sinObjetoOSinIdNoSeEscribe() {
        Respuesta r = ctl.setTipoDocumentacion(null);
        // For a null entity the message contains "nulo", and no row is written.
        assertTrue(r.getMensaje().contains("nulo"));
        assertFalse(ctl.setTipoDocumentacion(new TipoDocumentacion(null, "Sin id", false)).correcto());
        // Deleting null or an entity without an id fails, and the list stays empty.
        assertFalse(ctl.deleteTipoDocumentacion(null).correcto());
        assertFalse(ctl.deleteTipoDocumentacion(new TipoDocumentacion()).correcto());
        assertTrue(ctl.getTiposDocumentacion().isEmpty());
    }
}
