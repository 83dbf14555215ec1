/*
 * Checks customs-destination rows keyed by centro, country and postcode range. The tests cover
 * saving, filtered listing, lookup, changing the whole key, copying a centro's rows to another
 * centro, deletion, and rejection of duplicate keys. Write calls return a result whose getId is 1
 * on success and 0 on failure.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AduanaDestino;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AduanaDestinoControllerTest {

    private final AduanaDestinoController ctl = new AduanaDestinoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Centro 0 is stored as 'Cero', yet the listing is expected to name it Global.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (0, 'Cero'), (1, 'Madrid'), (2, 'Lisboa')",
                "INSERT INTO Pais(idPais, nombre, UE) VALUES ('AD', 'Andorra', 0), ('CH', 'Suiza', 0), ('ES', 'Espana', 1)");
    }

    /**
     * Flattens each key into one string so whole lists compare at once. For example, centro 1, AD,
     * 100 and 700 give "1AD100-700".
     */
    private static List<String> claves(List<AduanaDestino> l) {
        return l.stream().map(a -> a.getAduanaDestinoPK().getIdCentro() + a.getAduanaDestinoPK().getIdPais()
                + a.getAduanaDestinoPK().getCpIni() + "-" + a.getAduanaDestinoPK().getCpFin()).toList();
    }

    @Test
    void aduanasSeGrabanListanCambianCopianYBorran() {
        assertEquals(1, ctl.setAduanaDestino(new AduanaDestino(1, "35000", "35999", "ES")).getId());
        assertEquals(1, ctl.setAduanaDestino(new AduanaDestino(1, "100", "700", "AD")).getId());
        assertEquals(1, ctl.setAduanaDestino(new AduanaDestino(0, "1000", "9999", "CH")).getId());

        // Here -1 and null apply no filter. Rows come back ordered as 0CH, 1AD, 1ES.
        List<AduanaDestino> todas = ctl.getAduanasDestinos(-1, null);
        assertEquals(List.of("0CH1000-9999", "1AD100-700", "1ES35000-35999"), claves(todas));
        assertEquals("Global", todas.get(0).getCentro().getNombre());
        assertEquals("Madrid", todas.get(1).getCentro().getNombre());
        assertEquals("Andorra", todas.get(1).getPais().getNombre());
        assertTrue(todas.get(2).getPais().isUe());
        // The country filter accepts a comma-separated list of quoted codes. Combined with centro
        // 1, only AD matches.
        assertEquals(List.of("1AD100-700"), claves(ctl.getAduanasDestinos(1, "'AD', 'FR'")));

        AduanaDestino es = new AduanaDestino(1, "35000", "35999", "ES");
        assertTrue(ctl.existAduanaDestino(es));
        assertEquals("35999", ctl.getAduanaDestino(es).getAduanaDestinoPK().getCpFin());
        // A key that is not found gives an object whose key is null, not a null result.
        assertNull(ctl.getAduanaDestino(new AduanaDestino(1, "1", "2", "ES")).getAduanaDestinoPK());

        // The whole key can change, the centro included.
        assertEquals(1, ctl.updateAduanaDestino(new AduanaDestino(2, "38000", "38999", "ES"), es).getId());
        assertFalse(ctl.existAduanaDestino(es));
        // Centro 2 now has rows, the moved ES range among them.
        assertTrue(ctl.centroConAduanas(2));

        // Copying twice adds each row once.
        assertEquals(1, ctl.copyNuevoCentro(2, 1).getId());
        // The first argument is the target and the second the source. Centro 1 then held only AD
        // 100-700, so centro 2 ends with AD plus its own ES 38000-38999.
        assertEquals(1, ctl.copyNuevoCentro(2, 1).getId());
        // An empty country filter, like null, lists every country of the centro.
        assertEquals(List.of("2AD100-700", "2ES38000-38999"), claves(ctl.getAduanasDestinos(2, "")));

        assertEquals(1, ctl.delAduanaDestino(new AduanaDestino(2, "100", "700", "AD")).getId());
        assertEquals(List.of("2ES38000-38999"), claves(ctl.getAduanasDestinos(2, null)));
        assertFalse(ctl.centroConAduanas(3));
    }

    @Test
    void claveRepetidaEsError() {
        assertEquals(1, ctl.setAduanaDestino(new AduanaDestino(1, "35000", "35999", "ES")).getId());
        // Saving the same key a second time fails.
        assertEquals(0, ctl.setAduanaDestino(new AduanaDestino(1, "35000", "35999", "ES")).getId());
        assertEquals(1, ctl.setAduanaDestino(new AduanaDestino(1, "36000", "36999", "ES")).getId());
        // Moving the 35000 row onto the key of the existing 36000 row fails, and the count below
        // shows both rows remain.
        assertEquals(0, ctl.updateAduanaDestino(new AduanaDestino(1, "36000", "36999", "ES"),
                new AduanaDestino(1, "35000", "35999", "ES")).getId());
        assertEquals(2, ctl.getAduanasDestinos(1, "ES").size());
    }
}
