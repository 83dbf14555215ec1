/*
 * Checks two lookups on the print controller. The first builds a transport label from a logistics
 * container and its tracking agency, and reports whether the stored label is a PDF. The second
 * returns a configured server address chosen by a number from 1 to 6. An Impresion id of 1 means a
 * label was found and 0 means none was.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Impresion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ImprimirControllerTest {

    private final ImprimirController ctl = new ImprimirController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void etiquetaDeTransporteDelContenedor() {
        // CL3 points to agency 9, which has no row.
        BaseDatos.ejecutar("INSERT INTO AgenciaTransporte(idAgenciaTransporte, mensajeria_servicio) VALUES (3, 'EXPRESS')",
                "INSERT INTO ContenedorLogistico(idContenedorLogistico, etiqueta_zpl, idAgenciaTransporteTracking) VALUES"
                        + " ('CL1', '^XA^FDHola^XZ', 3), ('CL2', 'etiquetas/cl2.pdf', 3), ('CL3', '^XA^XZ', 9)");
        Impresion zpl = ctl.getImprimirEtiquetaTransporteCL("CL1", "zebra");
        assertEquals(1, zpl.getId());
        assertEquals("^XA^FDHola^XZ", zpl.getEtiqueta());
        assertEquals("EXPRESS", zpl.getMensajeriaServicio());
        // The ZPL text is reported as not a PDF. CL2's stored value, a path ending in .pdf, is
        // reported as one.
        assertFalse(zpl.getPdf());
        assertTrue(ctl.getImprimirEtiquetaTransporteCL("CL2", "zebra").getPdf());
        // No label without the container or its tracking agency.
        assertEquals(0, ctl.getImprimirEtiquetaTransporteCL("CL3", "zebra").getId());
        // CL9 has no container row, so it gives the same id 0 as a container whose agency is
        // missing.
        assertEquals(0, ctl.getImprimirEtiquetaTransporteCL("CL9", "zebra").getId());
    }

    @Test
    void direccionesDeServidoresConfiguradas() {
        // With no Configuracion row, the result is an empty string, not null.
        assertEquals("", ctl.configuracion(6));
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_mensajeria, url_servidor_integracion, url_servidor_importacion,"
                + " url_servidor_integraciones, url_servidor_documental, url_servidor_impresion)"
                + " VALUES (1, 'http://m/', 'http://i/', 'http://imp/', 'http://is/', 'http://d/', 'http://print/')");
        // Keys 1 to 6 pick the six URL columns in the order they are listed in the insert.
        assertEquals("http://m/", ctl.configuracion(1));
        assertEquals("http://i/", ctl.configuracion(2));
        assertEquals("http://imp/", ctl.configuracion(3));
        assertEquals("http://is/", ctl.configuracion(4));
        assertEquals("http://d/", ctl.configuracion(5));
        assertEquals("http://print/", ctl.configuracion(6));
        // Key 7 is past the last column and gives an empty string.
        assertEquals("", ctl.configuracion(7));
    }
}
