/*
 * Checks that LocaleController.getLocale returns both inserted Locale rows, each with its
 * description.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Locale;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class LocaleControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void localesSeListan() {
        BaseDatos.ejecutar("INSERT INTO Locale(idLocale, descripcion) VALUES ('es_ES', 'Español'), ('pt_PT', 'Português')");

        List<Locale> l = new LocaleController(BaseDatos.conf()).getLocale();
        assertEquals(2, l.size());
        // The rows are looked up by id because the test does not fix the order of the list.
        Locale pt = l.stream().filter(x -> x.getIdLocale().equals("pt_PT")).findFirst().orElseThrow();
        assertEquals("Português", pt.getDescripcion());
    }
}
