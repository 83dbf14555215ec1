/*
 * Tests the serial number controller. It covers listing and filtered queries over seeded serials,
 * checks by serial and by expedicion, and sending a list of serials to an import server stub whose
 * address is stored in the configuration table.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Seriados;
import es.landezo.ittwsEntidades.wsAlmacen.ListaSeriadosArticuloAdmision;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class SeriadosControllerTest {

    private final SeriadosController ctl = new SeriadosController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // SN1 and SN2 are article A1 from admision 5, and SN1 is also in expedicion 8. SN3 is
        // article A2 from admision 6, which has no Admision row. Admision 5 is in almacen 1 and
        // expedicion 8 in almacen 3.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (2, 'Madrid')",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras, idArticuloDeposito) VALUES ('A1', 'Movil', 'R1', '841', 'D1'), ('A2', 'Tablet', 'R2', '842', '')",
                "INSERT INTO Admision(idAdmision, idCentro, idAlmacen) VALUES (5, 2, 1)",
                "INSERT INTO Expedicion(idExpedicion, idCentro, idAlmacen) VALUES (8, 2, 3)",
                "INSERT INTO Seriados(idArticulo, seriado, fechaEntrada, sscc, referencia, referencia2, referencia3, idExpedicion, idCentro, idAdmision) VALUES "
                        + "('A1', 'SN1', '2024-03-05 10:00:00', 'S1', 'IMEI1', 'r2', 'r3', 8, 2, 5),"
                        + "('A1', 'SN2', '2024-03-06 10:00:00', 'S2', 'IMEI2', '', '', 0, 2, 5),"
                        + "('A2', 'SN3', '2024-04-01 10:00:00', 'S3', 'IMEI3', '', '', 0, 2, 6)");
    }

    @Test
    void seriadosSeListanYConsultan() {
        List<Seriados> todos = ctl.getSeriados();
        assertEquals(3, todos.size());
        // The first element is SN1, and it arrives with its article, centre and admision joined
        // in.
        Seriados s = todos.get(0);
        assertEquals("SN1", s.getSeriadosPK().getSeriado());
        assertEquals("IMEI1", s.getReferencia());
        assertEquals("Movil", s.getArticulo().getDescripcion());
        assertEquals("R1", s.getArticulo().getReferencia());
        assertEquals("Madrid", s.getIdCentro().getNombre());
        assertEquals(5, s.getIdAdmision().getIdAdmision());

        // With 2 and 5 given, SN1 and SN2 (the two rows of centre 2 in admision 5) come back; SN3
        // of admision 6 does not.
        List<Seriados> porAdmision = ctl.getSeriadosConsulta(2, null, null, null, 5, 0, null);
        assertEquals(2, porAdmision.size());
        assertEquals(1, porAdmision.get(0).getIdAdmision().getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
        // The admision's almacen (1) and the expedicion's almacen (3) come back as separate values
        // on the same serial.
        assertEquals(3, porAdmision.get(0).getIdAlmacenExpedicion());
        assertEquals("R1", porAdmision.get(0).getArticulo().getReferencia());
        assertEquals(2, ctl.getSeriadosArticuloAdmision("A1", 5).size());
        // The lookup is by serial alone, so SN3 is found although its admision has no row.
        assertTrue(ctl.seriadoExiste("SN3"));
        assertFalse(ctl.seriadoExiste("SN9"));

        List<Seriados> exp = ctl.getSeriadosConExpedicion(8);
        assertEquals(1, exp.size());
        assertEquals("D1", exp.get(0).getArticulo().getIdArticuloDeposito());
        assertEquals("IMEI1", exp.get(0).getReferencia());
        // True for expedicion 8, which has SN1; false for 9, which has no serials.
        assertTrue(ctl.comprobarSeriados(8));
        assertFalse(ctl.comprobarSeriados(9));
    }

    @Test
    void consultaPorFiltrosOPorFechas() {
        // The article filter is a parenthesised list of quoted ids; here it keeps only SN3.
        assertEquals(1, ctl.getSeriadosConsulta(-1, "('A2')", null, null, 0, 0, null).size());
        assertEquals("SN2", ctl.getSeriadosConsulta(-1, null, null, null, 0, 0, "S2").get(0).getSeriadosPK().getSeriado());
        // An expedicion of 8 in the sixth argument keeps SN1, the one row in that expedicion.
        assertEquals(1, ctl.getSeriadosConsulta(-1, null, null, null, 0, 8, null).size());
        // Without other filters the entry dates limit the rows, both days included.
        List<Seriados> marzo = ctl.getSeriadosConsulta(-1, null, new GregorianCalendar(2024, 2, 5).getTime(),
                new GregorianCalendar(2024, 2, 6).getTime(), 0, 0, null);
        assertEquals(2, marzo.size());
    }

    @Test
    void losSeriadosSeEnvianAlServidorDeImportacion() throws Exception {
        ServidorJava servidor = new ServidorJava();
        try {
            // start() returns the stub's address, which is stored as the import server address the
            // controller reads.
            BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_importacion) VALUES (1, '" + servidor.start() + "')");
            // The configuration is read back through its own controller, so the call below gets it
            // as it is stored.
            es.landezo.ittws.controllers.entities.Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();
            // An empty list is still sent, and an id of 1 marks success.
            assertEquals(1, ctl.addSeriadosArticuloAdmision(new ListaSeriadosArticuloAdmision(), "u", "p", config).getId());
            // ultima() exposes the last request the stub received: its path and its parameters,
            // here the user passed in.
            assertEquals("importar/seriados", servidor.ultima().ruta);
            assertEquals("u", servidor.ultima().parametros.get("usuario"));
        } finally {
            // Stopping in finally frees the stub even when an assertion fails.
            servidor.stop();
        }
    }
}
