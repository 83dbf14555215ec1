/*
 * Checks the urgent-pickup line controller against the shared test database, which limpiar empties
 * before each test so that only the inserted rows exist. The test seeds units, articles, two
 * pickup headers and three lines. It then reads lines ordered by their label, sums quantities per
 * centre and warehouse, and fetches headers. Finally it asks a local ServidorJava for a
 * calculation, reaching it through the URL stored in Configuracion. The server is started only
 * when needed, and parar stops it even after a failed assertion.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.RecogidaUrgenteLinea;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class RecogidaUrgenteLineaControllerTest {

    private final RecogidaUrgenteLineaController ctl = new RecogidaUrgenteLineaController(BaseDatos.conf());
    /**
     * Stays null until the test starts the server, which is why parar checks for null.
     */
    private ServidorJava servidor;

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @AfterEach
    void parar() {
        if (servidor != null) {
            servidor.stop();
        }
    }

    @Test
    void lineasTotalesCabeceraYCalculoRemoto() throws Exception {
        // Header 1 belongs to warehouse 1 and has a calculation start time; header 2, for
        // warehouse 2, has none. ART-2 has no unit. Warehouse 1 has lines of 5 and 2.5, and
        // warehouse 2 has a line of 4.
        BaseDatos.ejecutar("INSERT INTO Unidad(idUnidad, texto) VALUES (1, 'Caja')",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras, idUnidad) VALUES ('ART-1', 'Tornillo', 'R1', '111', 1), ('ART-2', 'Tuerca', 'R2', '222', NULL)",
                "INSERT INTO RecogidaUrgente(idRecogidaUrgente, idCentro, idAlmacen, fechaInicioCalculo) VALUES (1, 1, 1, '2024-03-01 10:00'), (2, 1, 2, NULL)",
                "INSERT INTO RecogidaUrgenteLinea(idRecogidaUrgente, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo,"
                        + " diasMinimoCaducidad, cantidadRecoger, robot) VALUES (1, 1, 1, 2, 3, 4, 5, 'A', '', 'ART-1', 0, 5, 1),"
                        + " (1, 1, 1, 1, 1, 1, 1, 'B', '', 'ART-2', 0, 2.5, 0), (2, 1, 2, 1, 1, 1, 1, 'C', '', 'ART-1', 0, 4, 0)");

        List<RecogidaUrgenteLinea> lineas = ctl.getLineasRecogidaUrgenteCentroAlmacen(1, 1);
        // The line in zona 1 with hueco B comes first although it was inserted second, because
        // 0001/01/01/001/01/01B sorts before 0001/01/02/003/04/05A. The label pads zona, seccion
        // and nivel to two digits and calle to three, then appends the hueco.
        assertEquals(List.of("0001/01/01/001/01/01B", "0001/01/02/003/04/05A"), lineas.stream().map(RecogidaUrgenteLinea::getEtiquetaOrden).toList());
        RecogidaUrgenteLinea l = lineas.get(1);
        assertEquals("Tornillo", l.getArticulo().getDescripcion());
        assertEquals("Caja", l.getArticulo().getIdUnidad().getTexto());
        // compareTo ignores BigDecimal scale, so 5 and 5.00 still match.
        assertEquals(0, new BigDecimal(5).compareTo(l.getCantidadRecoger()));
        assertEquals(1, l.getRobot());
        assertEquals(1, l.getRecogidaUrgente().getIdRecogidaUrgente());
        // ART-2 has a NULL unit, yet the unit object is present with a null text, so
        // getIdUnidad().getTexto() can be chained.
        assertNull(lineas.get(0).getArticulo().getIdUnidad().getTexto());
        // An almacen of -1 drops the warehouse filter and returns all three lines of centre 1.
        assertEquals(3, ctl.getLineasRecogidaUrgenteCentroAlmacen(1, -1).size());

        // Worked sums: warehouse 1 gives 5 + 2.5 = 7.5. All warehouses add the 4 of warehouse 2,
        // giving 11.5. A centre without lines yields 0.
        assertEquals(7.5, ctl.getTotalRecogerLineasRecogidaUrgenteCentroAlmacen(1, 1));
        assertEquals(11.5, ctl.getTotalRecogerLineasRecogidaUrgenteCentroAlmacen(1, -1));
        assertEquals(0, ctl.getTotalRecogerLineasRecogidaUrgenteCentroAlmacen(9, -1));

        assertEquals(2, ctl.getRecogidaUrgenteCentroAlmacen(1, 2).getIdRecogidaUrgente());
        assertNotNull(ctl.getRecogidaUrgenteCentroAlmacen(1, 1).getFechaInicioCalculo());
        // An unknown centre and warehouse pair returns null.
        assertNull(ctl.getRecogidaUrgenteCentroAlmacen(5, 5));

        // start() returns the base URL the server listens on, stored as url_servidor_java so the
        // configuration read next points the controller at it.
        servidor = new ServidorJava();
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + servidor.start() + "')");
        es.landezo.ittws.controllers.entities.Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();
        // The server answers the recogidaUrgenteCalcular method with id 0 and a message, which the
        // controller hands back in its Respuesta.
        servidor.responder("recogidaUrgenteCalcular", "{\"id\":0,\"mensaje\":\"En curso\"}");
        Respuesta r = ctl.calcularRecogidaUrgente("ana", "clave", 1, 2, config, "T-9");
        assertEquals("En curso", r.getMensaje());
        // Centre and warehouse travel as string parameters 1 and 2 of the last recorded request,
        // together with the tracking value.
        assertEquals("1", servidor.ultima().peticion.getParametro1());
        assertEquals("2", servidor.ultima().peticion.getParametro2());
        assertEquals("T-9", servidor.ultima().peticion.getTracking());
    }
}
