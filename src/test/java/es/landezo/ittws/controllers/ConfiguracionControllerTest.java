/*
 * Tests ConfiguracionController, which serves the settings row, company data drawn from it, the
 * server URLs and the per-centre service URLs. The first two tests show that the settings object
 * and the company data come only from the row with id 1, while the URL getters read whichever
 * settings row exists. The third test shows how a service URL is picked by its flag and centre,
 * falling back to centre 0.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Configuracion;
import es.landezo.ittws.controllers.entities.ConfiguracionURL;
import es.landezo.ittws.controllers.entities.custom.DatosEmpresa;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.text.SimpleDateFormat;

import static org.junit.jupiter.api.Assertions.*;

class ConfiguracionControllerTest {

    private final ConfiguracionController ctl = new ConfiguracionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void configuracionSeLeeDeLaFilaUno() {
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, nombre_empresa, unidad1, identificadorArticuloPredef, url_servidor_java,"
                + " url_servidor_importacion, url_servidor_impresion, url_servidor_documental, CargaAuto_horaBloqueo_Pedidos) VALUES"
                + " (1, 'Almacenes SA', 'Uds', 1, 'http://java/', 'http://imp/', 'http://print/', 'http://docs/', '14:30:00')");

        Configuracion c = ctl.getConfiguracion();
        assertEquals(1, c.getIdConfiguracion());
        assertEquals("Almacenes SA", c.getNombreEmpresa());
        assertEquals("Uds", c.getUnidad1());
        assertEquals("http://java/", c.getUrlServidorJava());
        assertEquals("http://imp/", c.getUrlServidorImportacion());
        // The time column is compared through an HH:mm format, so only the hour and minute of the
        // returned Date matter.
        assertEquals("14:30", new SimpleDateFormat("HH:mm").format(c.getCargaAutohoraBloqueoPedidos()));

        DatosEmpresa datos = ctl.getDatosEmpresa();
        assertEquals("Almacenes SA", datos.getNombreEmpresa());
        // The row's identificadorArticuloPredef value of 1 is what the company data reports as its
        // article identifier.
        assertEquals(1, datos.getIdentificadorArticulo());

        assertEquals("http://print/", ctl.getUrlImpresion());
        assertEquals("http://docs/", ctl.getUrlServidorDocumental());
        assertEquals("http://java/", ctl.getUrlServidorJava());
    }

    @Test
    void sinFilaUnoLaConfiguracionVieneVacia() {
        // Only a row with id 2 exists, so the lookups that need id 1 return empty objects.
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (2, 'http://otra/')");

        assertNull(ctl.getConfiguracion().getIdConfiguracion());
        assertNull(ctl.getConfiguracion().getUrlServidorJava());
        assertNull(ctl.getDatosEmpresa().getNombreEmpresa());
        // The URL readers take whatever row there is.
        assertEquals("http://otra/", ctl.getUrlServidorJava());
    }

    @Test
    void urlDelServicioEsLaDelCentroOLaDeLaCasaMadre() {
        // There are type-0 rows for centres 0 and 3, a type-1 row only for centre 5, and a type-0
        // row for centre 3 with debug set.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionURL(tipo, url_servicio, debug, idCentro) VALUES"
                + " (0, 'http://madre/', 0, 0), (0, 'http://centro3/', 0, 3), (1, 'http://otro-tipo/', 0, 5), (0, 'http://debug/', 1, 3)");

        ConfiguracionURL c = ctl.getConfiguracionURL(0, 3);
        assertEquals("http://centro3/", c.getConfiguracionURLPK().getUrlServicio());
        assertEquals(3, c.getConfiguracionURLPK().getIdCentro());
        // The first argument selects on the debug column rather than on tipo: (1, 3) returns the
        // debug row, although that row's tipo is 0.
        assertEquals("http://debug/", ctl.getConfiguracionURL(1, 3).getConfiguracionURLPK().getUrlServicio());
        // A centre without a type-0 row of its own gets the head office's.
        assertEquals("http://madre/", ctl.getConfiguracionURL(0, 5).getConfiguracionURLPK().getUrlServicio());
        // No debug row exists for centre 5 or for centre 0, so nothing matches, not even centre
        // 5's tipo-1 row, and the result is null rather than an empty object.
        assertNull(ctl.getConfiguracionURL(1, 5));
    }
}
