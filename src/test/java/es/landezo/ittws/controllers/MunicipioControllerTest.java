/*
 * Tests the municipality controller, keyed by province id plus municipality id, against a database
 * that is emptied before each test. The main test stores municipalities with and without a
 * matching Provincia row, reads them by key, by name and by province, overwrites one by saving its
 * key again, and deletes it. The second test checks that a null municipality or one with a missing
 * or empty key part gets a Respuesta id of 0 and stores nothing.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Municipio;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class MunicipioControllerTest {

    private final MunicipioController ctl = new MunicipioController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    private static Municipio municipio(String idProvincia, String idMunicipio, String nombre) {
        Municipio m = new Municipio(idProvincia, idMunicipio);
        m.setNombre(nombre);
        return m;
    }

    @Test
    void municipiosSeEscribenLeenConSuProvinciaCambianYBorran() {
        // Only province 28 is seeded. The municipality in province 99 below is still accepted
        // without a matching Provincia row.
        BaseDatos.ejecutar("INSERT INTO Provincia(idProvincia, nombre) VALUES ('28', 'Madrid')");
        assertEquals(1, ctl.setMunicipio(municipio("28", "079", "Madrid")).getId());
        assertEquals(1, ctl.setMunicipio(municipio("28", "005", "Alcala")).getId());
        assertEquals(1, ctl.setMunicipio(municipio("99", "001", "Sin provincia")).getId());

        Municipio m = ctl.getMunicipio("28", "005");
        assertEquals("Alcala", m.getNombre());
        assertEquals("005", m.getMunicipioPK().getIdMunicipio());
        assertEquals("Madrid", m.getProvincia().getNombre());
        // This finds the municipality named "Madrid" (079), not the province with the same name.
        assertEquals("079", ctl.getMunicipioByNombre("Madrid").getMunicipioPK().getIdMunicipio());
        List<Municipio> deMadrid = ctl.getMunicipios("28");
        assertEquals(2, deMadrid.size());
        // Without a Provincia row the join leaves the province empty.
        assertNull(ctl.getMunicipio("99", "001").getProvincia().getIdProvincia());
        assertTrue(ctl.existeMunicipioProvincia("079", "28"));
        // The arguments are municipality id first and province id second, so the swapped call is
        // false.
        assertFalse(ctl.existeMunicipioProvincia("28", "079"));

        // Saving an existing key again replaces the name instead of failing.
        assertEquals(1, ctl.setMunicipio(municipio("28", "005", "Alcala de Henares")).getId());
        assertEquals("Alcala de Henares", ctl.getMunicipio("28", "005").getNombre());

        assertEquals(1, ctl.deleteMunicipio(municipio("28", "005", null)).getId());
        assertFalse(ctl.existeMunicipioProvincia("005", "28"));
        // After a delete the lookup still returns an object, but with a null key, so callers test
        // the key and not the reference.
        assertNull(ctl.getMunicipio("28", "005").getMunicipioPK());
    }

    @Test
    void municipioNuloOSinClaveSeRechaza() {
        assertEquals(0, ctl.setMunicipio(null).getId());
        assertEquals(0, ctl.setMunicipio(new Municipio()).getId());
        // An empty string in either key part is refused just like null.
        assertEquals(0, ctl.setMunicipio(municipio("28", "", "Sin id")).getId());
        assertEquals(0, ctl.setMunicipio(municipio("", "001", "Sin provincia")).getId());
        assertEquals(0, ctl.deleteMunicipio(null).getId());
        assertEquals(0, ctl.deleteMunicipio(municipio("28", null, null)).getId());
        assertTrue(ctl.getMunicipios("28").isEmpty());
    }
}
