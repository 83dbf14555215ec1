/*
 * Stores postal codes per route and weekday with a municipio and an order. It lists them for a
 * route and day and deletes one entry or all of a day. limpiar creates route 4, which every entry
 * uses, before each test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.RutaCodigoPostal;
import es.landezo.ittws.controllers.entities.RutaCodigoPostalPK;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class RutaCodigoPostalControllerTest {

    private final RutaCodigoPostalController ctl = new RutaCodigoPostalController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Ruta(idRuta, identificacion) VALUES (4, 'R4')");
    }

    /**
     * Builds an entry for route 4, narrowing dia to short to fit the key type.
     */
    private static RutaCodigoPostal cp(String codigo, int dia, String municipio, int orden) {
        return new RutaCodigoPostal(new RutaCodigoPostalPK(4, codigo, (short) dia), municipio, orden);
    }

    private List<String> codigos(int dia) {
        return ctl.getCodigosPostalesRuta(4, (short) dia).stream().map(c -> c.getRutaCodigoPostalPK().getCodigoPostal()).collect(Collectors.toList());
    }

    @Test
    void codigosSeGuardanEnOrdenYSeBorran() {
        assertTrue(ctl.setRutaCodigoPostal(cp("28001", 1, "Madrid", 2)).respuestaCorrecta());
        assertTrue(ctl.setRutaCodigoPostal(cp("28100", 1, "Alcobendas", 1)).respuestaCorrecta());
        assertTrue(ctl.setRutaCodigoPostal(cp("28100", 2, "Alcobendas", 1)).respuestaCorrecta());
        // The same key again changes municipio and orden.
        assertTrue(ctl.setRutaCodigoPostal(cp("28001", 1, "Madrid centro", 0)).respuestaCorrecta());

        List<RutaCodigoPostal> lunes = ctl.getCodigosPostalesRuta(4, (short) 1);
        // Day 1 holds two codes, so resaving the first code replaced its row instead of adding
        // one; day 2's entry is excluded.
        assertEquals(List.of("28001", "28100"), codigos(1));
        assertEquals("Madrid centro", lunes.get(0).getMunicipio());
        // Each entry carries its route object with the route id filled in.
        assertEquals(4, lunes.get(0).getRuta().getIdRuta());

        // Deletes only day 1's entry, keyed by route, code and day.
        assertTrue(ctl.deleteRutaCodigoPostal(4, "28001", (short) 1).respuestaCorrecta());
        assertEquals(List.of("28100"), codigos(1));
        // Clearing day 1 leaves day 2 untouched.
        assertTrue(ctl.deleteAllRutaCodigoPostalByRutaDia(4, (short) 1).respuestaCorrecta());
        assertTrue(codigos(1).isEmpty());
        assertEquals(List.of("28100"), codigos(2));
    }

    @Test
    void sinClaveSeRechaza() {
        // A null entity or one without a key returns a failed response instead of throwing.
        assertFalse(ctl.setRutaCodigoPostal(null).respuestaCorrecta());
        assertFalse(ctl.setRutaCodigoPostal(new RutaCodigoPostal()).respuestaCorrecta());
    }
}
