/*
 * Checks report format names read from the single Configuracion row by a numeric code, and label
 * formats read by code into an entity while a caller-supplied Respuesta carries the outcome.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EtiquetasFormatos;
import es.landezo.utiles.rest.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FormatoControllerTest {

    private final FormatoController ctl = new FormatoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void formatoDeInformePorCodigo() {
        // With no Configuracion row at all, the result is an empty string.
        assertEquals("", ctl.getFormato(2));
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, formato_exp_albaran, formato_exp_factura, formato_etiq_cl, formato_pedido_salida)"
                + " VALUES (1, ' Albaran.RPT ', 'factura_exp.rpt', 'etiqueta_cl', '  ')");
        // Code 2 reads formato_exp_albaran: ' Albaran.RPT ' is trimmed, lowercased and loses
        // '.rpt', which gives 'albaran'.
        assertEquals("albaran", ctl.getFormato(2));
        // Code 17 gives 'factura_exp' with its '.rpt' removed, and code 18 gives 'etiqueta_cl'
        // unchanged.
        assertEquals("factura_exp", ctl.getFormato(17));
        assertEquals("etiqueta_cl", ctl.getFormato(18));
        // A blank value and an unknown code give "".
        assertEquals("", ctl.getFormato(0));
        assertEquals("", ctl.getFormato(99));
    }

    @Test
    void formatoDeEtiqueta() {
        BaseDatos.ejecutar("INSERT INTO etiquetas_formatos(codigo, modelo, impresora) VALUES ('CAJA', 'zebra_10x15', 2)");
        Respuesta r = new Respuesta();
        EtiquetasFormatos f = ctl.getEtiquetaFormato("CAJA", r);
        // The Respuesta passed in is set to id 1 when the format is found.
        assertEquals(1, r.getId());
        assertEquals("zebra_10x15", f.getModelo());
        assertEquals(2, f.getImpresora());
        // A missing code gives an empty entity; the reused Respuesta still reads 1 afterwards.
        assertNull(ctl.getEtiquetaFormato("NINGUNO", r).getModelo());
        assertEquals(1, r.getId());
    }
}
