/*
 * Manages the stops of route 4 per weekday; each stop names a third party, an optional third-party
 * centre and an order. Listing joins the third party's name, chosen by the ConfiguracionValores
 * key tercero_preferencia_nombre (0 gives nombre_comercial, 1 gives razon_social). It also joins
 * the centre's name and code. limpiar seeds two third parties and one centre before each test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.RutaTercero;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class RutaTerceroControllerTest {

    private final RutaTerceroController ctl = new RutaTerceroController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social, nombre_comercial) VALUES (40, 'Sol SL', 'Bar Sol'), (41, 'Luna SA', 'Bar Luna')",
                "INSERT INTO TerceroCentro(idTerceroCentro, idTercero, centro, nombre) VALUES (2, 40, 'C2', 'Local centro')");
    }

    /**
     * The constructor takes route 4, third party, centre and the day narrowed to short; orden is
     * set separately.
     */
    private static RutaTercero parada(long idTercero, int idCentro, int dia, int orden) {
        RutaTercero rt = new RutaTercero(4, idTercero, idCentro, (short) dia);
        rt.setOrden(orden);
        return rt;
    }

    @Test
    void paradasSeGuardanEnOrdenYSeBorran() {
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('tercero_preferencia_nombre', 0)");
        // Third party 41 uses centre 0, which matches no TerceroCentro row.
        assertTrue(ctl.setRutaTercero(parada(41, 0, 1, 2)).respuestaCorrecta());
        assertTrue(ctl.setRutaTercero(parada(40, 2, 1, 1)).respuestaCorrecta());
        assertTrue(ctl.setRutaTercero(parada(40, 2, 3, 1)).respuestaCorrecta());

        List<RutaTercero> lunes = ctl.getTercerosRuta(4, (short) 1);
        // Day 3's stop is excluded from the day 1 list.
        assertEquals(List.of(40L, 41L), lunes.stream().map(r -> r.getRutaTerceroPK().getIdTercero()).collect(Collectors.toList()));
        // With the setting at 0 the trade name is shown.
        assertEquals("Bar Sol", lunes.get(0).getNombreTercero());
        // The centre's name and code are joined from TerceroCentro 2.
        assertEquals("Local centro", lunes.get(0).getNombreTerceroCentro());
        assertEquals("C2", lunes.get(0).getCentro());
        // With no matching centre, the code is null.
        assertNull(lunes.get(1).getCentro());

        // Deleting needs route, third party, centre and day.
        assertTrue(ctl.deleteRutaTercero(4, 40, 2, (short) 1).respuestaCorrecta());
        assertEquals(1, ctl.getTercerosRuta(4, (short) 1).size());
        // Clearing day 1 leaves day 3's stop.
        assertTrue(ctl.deleteAllRutaTerceroByRutaDia(4, (short) 1).respuestaCorrecta());
        assertTrue(ctl.getTercerosRuta(4, (short) 1).isEmpty());
        assertEquals(1, ctl.getTercerosRuta(4, (short) 3).size());
    }

    @Test
    void elAjusteEligeLaRazonSocialYLaClaveRepetidaEsError() {
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('tercero_preferencia_nombre', 1)");
        assertTrue(ctl.setRutaTercero(parada(40, 2, 1, 1)).respuestaCorrecta());
        // With the setting at 1, the legal name razon_social is shown.
        assertEquals("Sol SL", ctl.getTercerosRuta(4, (short) 1).get(0).getNombreTercero());

        // The same key with a new orden fails instead of updating, unlike the postal-code entries.
        // An empty or null stop also fails, so one row remains.
        assertFalse(ctl.setRutaTercero(parada(40, 2, 1, 5)).respuestaCorrecta());
        assertFalse(ctl.setRutaTercero(new RutaTercero()).respuestaCorrecta());
        assertFalse(ctl.setRutaTercero(null).respuestaCorrecta());
        assertEquals(1, ctl.getTercerosRuta(4, (short) 1).size());
    }
}
