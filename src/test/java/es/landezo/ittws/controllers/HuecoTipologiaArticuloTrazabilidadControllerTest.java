/*
 * Checks the log of capacity changes: a row written in the log is read back with its article,
 * location type, user name and old and new values, and only when its date falls between the two
 * given dates. The controller is built once per test instance, and BaseDatos empties the tables
 * before each test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.HuecoTipologiaArticuloTrazabilidad;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class HuecoTipologiaArticuloTrazabilidadControllerTest {

    private final HuecoTipologiaArticuloTrazabilidadController ctl = new HuecoTipologiaArticuloTrazabilidadController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void registroDeCapacidadesCambiadasEntreDosFechas() {
        // One log row is dated now() and one is dated 2020-01-01, so the two date ranges below
        // find different counts.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia) VALUES ('ART1', 'Tornillo', 'T-1')",
                "INSERT INTO HuecoTipologia(idHuecoTipologia, descripcion) VALUES (2, 'Palet')",
                "INSERT INTO HuecoTipologiaArticuloTrazabilidad(fecha, idArticulo, idHuecoTipologia, unidad1, unidad1_new, orden, orden_new, nuevo, idUsuario, ubicacion) "
                        + "VALUES (now(), 'ART1', 2, 10, 40, 1, 2, 0, 3, '01/02/003/04/05A'), ('2020-01-01', 'ART1', 2, 0, 10, 0, 1, 1, 3, '')");

        // Today is passed as both bounds, and the row stamped now() is still found, so the range
        // reaches past the start of the day.
        Date hoy = new Date();
        List<HuecoTipologiaArticuloTrazabilidad> l = ctl.getLogCapacidadesCambiadas(hoy, hoy);
        assertEquals(1, l.size());
        HuecoTipologiaArticuloTrazabilidad t = l.get(0);
        assertEquals("Tornillo", t.getArticulo().getDescripcion());
        assertEquals("Palet", t.getHuecoTipologia().getDescripcion());
        // The name joins the Persona's nombre and apellidos, "Ana" and "Ruiz", and is reached
        // through the Usuario's idPersona.
        assertEquals("Ana Ruiz", t.getUsuario().getNombreApellidos());
        assertEquals(40, t.getUnidad1_new().intValue());
        assertEquals(2, t.getOrden_new());
        // A stored nuevo of 0 reads as false.
        assertFalse(t.isNuevo());
        assertEquals("01/02/003/04/05A", t.getUbicacion());
        // From the epoch to today, the 2020 row is found too, which gives 2.
        assertEquals(2, ctl.getLogCapacidadesCambiadas(new Date(0), hoy).size());
    }
}
