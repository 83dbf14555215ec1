/*
 * Checks the country controller's write, read, list, update and delete calls. Writes and deletes
 * report their result through getId: 1 when the call succeeds, 0 when it is rejected.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Pais;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PaisControllerTest {

    private final PaisController ctl = new PaisController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void paisesSeEscribenLeenListanCambianYBorran() {
        assertEquals(1, ctl.setPais(new Pais("PT", "Portugal", true)).getId());
        assertEquals(1, ctl.setPais(new Pais("AD", "Andorra", false)).getId());

        Pais pt = ctl.getPais("PT");
        assertEquals("Portugal", pt.getNombre());
        assertTrue(pt.isUe());
        assertEquals("AD", ctl.getPaisByNombre("Andorra"));
        List<Pais> paises = ctl.getPaises();
        // The list is ordered by id: AD comes before PT, although PT was written first.
        assertEquals(List.of("AD", "PT"), paises.stream().map(Pais::getIdPais).toList());
        assertTrue(ctl.comprobarExistePais("AD"));

        // The same id updates name and UE flag in place.
        assertEquals(1, ctl.setPais(new Pais("PT", "Portugalia", false)).getId());
        assertFalse(ctl.getPais("PT").isUe());
        assertEquals("Portugalia", ctl.getPais("PT").getNombre());
        assertEquals(2, ctl.getPaises().size());

        assertEquals(1, ctl.deletePais(new Pais("AD")).getId());
        assertFalse(ctl.comprobarExistePais("AD"));
        // A missing country comes back as a Pais with a null id rather than as null, and the name
        // lookup gives an empty string.
        assertNull(ctl.getPais("AD").getIdPais());
        assertEquals("", ctl.getPaisByNombre("Andorra"));
    }

    @Test
    void paisNuloOSinIdSeRechaza() {
        // A null country and an empty or null id are each rejected with 0 and write nothing, as
        // the empty list below shows.
        assertEquals(0, ctl.setPais(null).getId());
        assertEquals(0, ctl.setPais(new Pais("", "Vacio", false)).getId());
        assertEquals(0, ctl.setPais(new Pais(null, "Nulo", false)).getId());
        assertEquals(0, ctl.deletePais(null).getId());
        assertTrue(ctl.getPaises().isEmpty());
    }
}
