/*
 * Checks that EstacionController fills station label templates from the database and that it reads
 * a station row through a column prefix. Each test starts from BaseDatos.limpiar; the setup then
 * inserts one station type, one zone (centre 1, warehouse 1, zone 3) and three stations, two of
 * them in zone 0, which has no Zona row. The label test points the path_zpl system property at a
 * temporary folder holding the template and puts the old value back afterwards.
 */
package es.landezo.ittws.controllers;

import es.landezo.utiles.rest.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EstacionControllerTest {

    /**
     * JUnit makes a new test instance per method, so this controller only carries state across
     * tests through the database that limpiar resets.
     */
    private final EstacionController ctl = new EstacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Station 42 lies in zone 3, which exists, so its label can show the zone name; stations
        // 12345 and 7 point to zone 0, which has no Zona row, so their zone value comes out empty.
        BaseDatos.ejecutar("INSERT INTO TipoEstacion(idTipoEstacion, descripcion) VALUES (1, 'Empaquetado')",
                "INSERT INTO Zona(idCentro, idAlmacen, idZona, nombre) VALUES (1, 1, 3, 'Expediciones')",
                "INSERT INTO Estacion(idEstacion, idCentro, idAlmacen, idZona, descripcion, idTipoEstacion) VALUES"
                        + " (42, 1, 1, 3, 'Mesa 1', 1), (12345, 1, 1, 0, 'Mesa 2', 1), (7, 1, 1, 0, 'Otra', 1)");
    }

    @Test
    void etiquetasDeUnaOVariasEstaciones(@TempDir Path dir) throws Exception {
        // Two template lines with bracketed placeholders; each output line below matches one
        // template line.
        Files.writeString(dir.resolve("estacion.zpl"), "^XA^FD[codigoBarras]^FS\n^FD[descripcion] [tipo] [zona]^FS^XZ\n");
        String antes = System.getProperty("path_zpl");
        // The value ends with a separator so that it works as a folder prefix.
        System.setProperty("path_zpl", dir + File.separator);
        try {
            Respuesta r = new Respuesta();
            List<String> una = ctl.getImprimirEtiquetaEstacion(42, null, "estacion.zpl", "", 1, r);
            assertTrue(r.correcto());
            // [codigoBarras] became EST0042, with the id padded to four digits, and ^FH_ was put
            // before each ^FD.
            assertEquals(List.of("^XA^FH_^FDEST0042^FS", "^FH_^FDMesa 1 Empaquetado Expediciones^FS^XZ"), una);

            // With id 0 the list is used instead: two stations with two lines each give four
            // lines.
            List<String> varias = ctl.getImprimirEtiquetaEstacion(0, List.of(42, 12345), "estacion.zpl", "", 1, r);
            assertEquals(4, varias.size());
            // 12345 already has more than four digits and is printed whole.
            assertTrue(varias.contains("^XA^FH_^FDEST12345^FS"));
            // No zone row matches station 12345, so the zone placeholder is empty and leaves a
            // trailing space.
            assertTrue(varias.contains("^FH_^FDMesa 2 Empaquetado ^FS^XZ"));

            // The same Respuesta is reused, so this failure is the state the next assertion reads.
            assertTrue(ctl.getImprimirEtiquetaEstacion(42, null, "no_existe.zpl", "", 1, r).isEmpty());
            assertFalse(r.correcto());
        } finally {
            // Clears the property when it was unset before, so later tests see the same
            // environment.
            if (antes == null) System.clearProperty("path_zpl"); else System.setProperty("path_zpl", antes);
        }
    }

    @Test
    void estacionLeidaConElPrefijoDeSuTabla() throws Exception {
        // The zone joined first has its own idZona; the station's is the one read.
        try (PreparedStatement st = BaseDatos.conf().getConexion().getConexion().prepareStatement("SELECT Z.*, E.* FROM Estacion E"
                + " LEFT JOIN Zona Z ON Z.idCentro = E.idCentro AND Z.idAlmacen = E.idAlmacen WHERE E.idEstacion = 12345");
             ResultSet rs = st.executeQuery()) {
            assertTrue(rs.next());
            // Here the joined zone has idZona 3 while station 12345 has 0, so reading 0 shows that
            // the E. prefix was honoured.
            assertEquals(0, EstacionController.rellenaEstacion(rs, "E.").getIdZona());
        }
    }

    @Test
    void listaVaciaDeEstacionesFallaYSeMarcaEnLaRespuesta() {
        Respuesta r = new Respuesta();
        // This test never sets path_zpl, so it only shows that the list is empty and the Respuesta
        // failed, not which check failed.
        assertTrue(ctl.getImprimirEtiquetaEstacion(0, List.of(), "estacion.zpl", "", 1, r).isEmpty());
        assertFalse(r.correcto());
    }
}
