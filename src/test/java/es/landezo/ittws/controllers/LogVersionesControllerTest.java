/*
 * Covers three parts of LogVersionesController. getLicencia is called on an empty licencia table.
 * The column types of that table are checked. getVersiones is expected to ask an update service
 * over HTTP. That last test starts its own ServidorJava on a fixed host and port and stops it in
 * finally, so a failed assertion does not leave the port in use.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittwsEntidades.wsAlmacen.Version;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class LogVersionesControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void sinFilaDeLicenciaNoHayLicencia() {
        // With no licence row the result is null rather than an empty object.
        assertNull(new LogVersionesController(BaseDatos.conf()).getLicencia());
    }

    @Test
    void lasColumnasCifradasDeLaLicenciaGuardanBinario() throws Exception {
        // AES_ENCRYPT gives bytes, which a text column refuses ("Incorrect string value").
        List<String> deTexto = new ArrayList<>();
        // information_schema gives a character set only to text columns. Any listed column that
        // still has one would be returned here, so the expected result is an empty list.
        try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             ResultSet rs = st.executeQuery("SELECT column_name FROM information_schema.columns WHERE table_schema = database()"
                     + " AND table_name = 'licencia' AND character_set_name IS NOT NULL AND column_name IN ('ult_acceso', 'valida',"
                     + " 'password', 'permanente', 'num_puestos', 'instancias', 'control', 'fechaAlta', 'fechaActivacion',"
                     + " 'licenciado_empresa', 'licenciado_contacto', 'licenciasPda', 'autoLicenciarPda')")) {
            while (rs.next()) {
                deTexto.add(rs.getString(1));
            }
        }
        assertEquals(List.of(), deTexto);
    }

    @Test
    void lasVersionesSePidenAlServicioDeActualizaciones() throws Exception {
        // getVersiones reads the client's identification through new Configuracion(), on the
        // database that ittws.properties names.
        BaseDatos.ejecutar("CREATE DATABASE IF NOT EXISTS almacenmpapel");
        // update.example is this machine in the tests' hosts file (surefire's argLine); 8585 is
        // the port that verificar chooses.
        ServidorJava servicio = new ServidorJava();
        servicio.start("update.example", 8585);
        try {
            // Three versions are published for program almacen, and asking from version 1.9 is
            // expected to give back exactly one of them.
            servicio.publicar("almacen", "1.0", "1.9", "1.10");
            LogVersionesController ctl = new LogVersionesController(BaseDatos.conf());
            List<Version> versiones = ctl.getVersiones("1.9", true, "versiones", "", "almacen");
            assertEquals(1, versiones.size());
            ServidorJava.Recibida r = servicio.ultima();
            assertEquals("Update/webresources/versiones", r.ruta);
            // The first, fourth and fifth arguments of getVersiones are expected to arrive
            // unchanged as the version, pagina and programa query parameters, including the empty
            // pagina.
            assertEquals(List.of("1.9", "", "almacen"), List.of(r.parametros.get("version"), r.parametros.get("pagina"), r.parametros.get("programa")));
        } finally {
            servicio.stop();
        }
    }
}
