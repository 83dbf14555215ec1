/*
 * Checks that ListadoController finds a report's Jasper route in Listado and its file in
 * ListadoConfiguracion, and returns null for an unknown report.
 */
package es.landezo.ittws.controllers;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ListadoControllerTest {

    private final ListadoController ctl = new ListadoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void rutaYFicheroJasperDelListado() {
        // The configuration row uses centre 0 and warehouse 0.
        BaseDatos.ejecutar("INSERT INTO Listado(idListado, ruta_llamada_jasper) VALUES (12, 'informes/albaran')",
                "INSERT INTO ListadoConfiguracion(idListado, idCentro, idAlmacen, fichero_jasper) VALUES (12, 0, 0, 'albaran.jasper')");
        assertEquals("informes/albaran", ctl.getBuscarRutaListadoJasper(12));
        assertEquals("albaran.jasper", ctl.getFicheroJasper(12));
        // Listado 13 has no row in either table.
        assertNull(ctl.getBuscarRutaListadoJasper(13));
        assertNull(ctl.getFicheroJasper(13));
    }
}
