/*
 * Exercises the urgent-replenishment controller in several steps. It reads lines for a centre and
 * warehouse with their article, unit, user, zone, street and destination locations joined in. It
 * computes quantity, weight and volume totals, reads header data, and assigns and removes users
 * and streets. It also maps a row through the controller's public column fragment and requests the
 * calculation from a local ServidorJava. limpiar empties the database before each test, and parar
 * stops the server only when a test started it.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ReposicionUrgente;
import es.landezo.ittws.controllers.entities.ReposicionUrgenteLinea;
import es.landezo.ittws.controllers.entities.ReposicionUrgenteLineaUbic;
import es.landezo.ittws.controllers.entities.custom.ReposicionUrgenteCallesUsuario;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ReposicionUrgenteLineaControllerTest {

    private final ReposicionUrgenteLineaController ctl = new ReposicionUrgenteLineaController(BaseDatos.conf());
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
    void lineasUbicacionesTotalesUsuariosYCalles() {
        // User 3 is linked to a person; user 4 is not. A1 has volume 2, gross weight 10 and a
        // repo-urgente category, while A2 has volume 3, weight 5 and no category. Warehouse 1 has
        // an A1 line (quantity 12, ordenlista 2, user 3, zona 2, calle 3) and an A2 line (4,
        // ordenlista 1). Warehouse 2 has one A1 line of 6. Only warehouse 1's A1 line has a
        // destination location and a header.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7), (4, 'pepe', NULL)",
                "INSERT INTO Unidad(idUnidad, texto) VALUES (1, 'UD')",
                "INSERT INTO ArticuloRepoUrgente(idArticuloRepoUrgente, descripcion) VALUES (2, 'Siempre')",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, volumen, pesoBruto, idUnidad, idArticuloRepoUrgente)"
                        + " VALUES ('A1', 'Tornillo', 'R1', 2, 10, 1, 2), ('A2', 'Tuerca', 'R2', 3, 5, 1, NULL)",
                "INSERT INTO Zona(idCentro, idAlmacen, idZona, nombre) VALUES (1, 1, 2, 'Picking')",
                "INSERT INTO Calle(idCentro, idAlmacen, idZona, idCalle, nombre) VALUES (1, 1, 2, 3, 'Calle 3')",
                "INSERT INTO ReposicionUrgenteLinea(idCentro, idAlmacen, idArticulo, cantidadReponer, ordenlista, idUsuario, idZona, idCalle)"
                        + " VALUES (1, 1, 'A1', 12, 2, 3, 2, 3), (1, 1, 'A2', 4, 1, 0, 0, 0), (1, 2, 'A1', 6, 1, 0, 0, 0)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco)"
                        + " VALUES (1, 1, 2, 3, 4, 5, 'A', '')",
                "INSERT INTO ReposicionUrgenteLineaUbic(idCentro, idAlmacen, idArticulo, idCentro_dest, idAlmacen_dest, idZona_dest,"
                        + " idCalle_dest, idSeccion_dest, idNivel_dest, idHueco_dest, idSubhueco_dest, cantidadReponer, stock, capacidad)"
                        + " VALUES (1, 1, 'A1', 1, 1, 2, 3, 4, 5, 'A', '', 12, 3, 20)",
                "INSERT INTO ReposicionUrgente(idCentro, idAlmacen, fechaInicioCalculo, fechaFinCalculo, idUsuarioCalculo)"
                        + " VALUES (1, 1, '2024-03-01 08:00:00', '2024-03-01 08:05:00', 3)");

        List<ReposicionUrgenteLinea> l = ctl.getReposicionUrgenteLinea(1, 1);
        // The warehouse 2 line is excluded. A2 comes first even though it was inserted after A1
        // and sorts after it by article, which matches its lower ordenlista.
        assertEquals(2, l.size());
        assertEquals("A2", l.get(0).getReposicionUrgenteLineaPK().getIdArticulo());
        ReposicionUrgenteLinea a1 = l.get(1);
        assertEquals("Tornillo", a1.getArticulo().getDescripcion());
        assertEquals("UD", a1.getArticulo().getIdUnidad().getTexto());
        assertEquals(0, new BigDecimal(12).compareTo(a1.getCantidadReponer()));
        // The user name is the linked person's nombre and apellidos joined by a space, reached
        // through user 3 and person 7.
        assertEquals("Ana Ruiz", a1.getNombreUsuario());
        assertEquals("Picking", a1.getZona().getNombre());
        assertEquals("Calle 3", a1.getCalle().getNombre());
        assertEquals("Siempre", a1.getArticuloRepoUrgente().getDescripcion());
        // The location collection is copied into a list so it can be indexed.
        List<ReposicionUrgenteLineaUbic> ubic = new ArrayList<>(a1.getReposicionUrgenteLineaUbicCollection());
        assertEquals(1, ubic.size());
        // The destination label pads zona to two digits, calle to three, and seccion and nivel to
        // two, then appends hueco A. This is the same layout as the pickup label without its
        // leading four-digit part.
        assertEquals("01/02/003/04/05A", ubic.get(0).getEtiqueta());
        assertEquals(0, new BigDecimal(3).compareTo(ubic.get(0).getStock()));
        assertEquals(0, new BigDecimal(20).compareTo(ubic.get(0).getCapacidad()));
        // With almacen -1, all three lines of centre 1 are returned.
        assertEquals(3, ctl.getReposicionUrgenteLinea(1, -1).size());

        // Total to replenish, weight and volume (quantity times the article's unit figures).
        assertEquals(List.of(16.0, 140.0, 36.0), ctl.getTotalesReposicionUrgenteLinea(1, 1));
        // Worked totals for warehouse 1: quantity 12 + 4 = 16, weight 12×10 + 4×5 = 140, volume
        // 12×2 + 4×3 = 36. All warehouses add the A1 line of 6 in warehouse 2, giving 22, 200 and
        // 48.
        assertEquals(List.of(22.0, 200.0, 48.0), ctl.getTotalesReposicionUrgenteLinea(1, -1));
        // With no lines the list is empty rather than holding zeros, so callers must check its
        // size before reading positions.
        assertTrue(ctl.getTotalesReposicionUrgenteLinea(9, 1).isEmpty());

        ReposicionUrgente datos = ctl.getDatosReposicion(1, 1);
        assertEquals(3, datos.getIdUsuarioCalculo());
        // Timestamp.toString always prints at least one fractional digit, hence the trailing .0.
        assertEquals("2024-03-01 08:05:00.0", datos.getFechaFinCalculo().toString());
        assertEquals("2024-03-01 08:00:00.0", ctl.getReposicionUrgenteCentroAlmacen(1, 1).getFechaInicioCalculo().toString());
        // The two header readers differ on a missing header: getDatosReposicion still returns an
        // object with a null centroAlmacen, while getReposicionUrgenteCentroAlmacen returns null.
        assertNull(ctl.getDatosReposicion(1, 2).getCentroAlmacen());
        assertNull(ctl.getReposicionUrgenteCentroAlmacen(1, 2));

        // Assigning the same user twice still reports success, and the count of 2 below shows that
        // no duplicate row was added.
        assertTrue(ok(ctl.setReposicionUrgenteUsuario(1, 1, 3)));
        assertTrue(ok(ctl.setReposicionUrgenteUsuario(1, 1, 3)));
        assertTrue(ok(ctl.setReposicionUrgenteUsuario(1, 1, 4)));
        assertEquals(2, ctl.getUsuariosReposicionUrgente(1, 1).size());
        assertEquals("Ana Ruiz", ctl.getUsuariosReposicionUrgente(1, 1).stream()
                .filter(u -> u.getUsuario().getIdUsuario() == 3).findFirst().orElseThrow().getUsuario().getNombreApellidos());

        // setReposicionUrgenteCalle takes centre, warehouse, user, zone and street. Repeating
        // street 3 also succeeds without adding a second row.
        assertTrue(ok(ctl.setReposicionUrgenteCalle(1, 1, 3, 2, 3)));
        assertTrue(ok(ctl.setReposicionUrgenteCalle(1, 1, 3, 2, 4)));
        assertTrue(ok(ctl.setReposicionUrgenteCalle(1, 1, 3, 2, 3)));
        List<ReposicionUrgenteCallesUsuario> calles = ctl.getReposicionUrgenteCallesUsuario(1, 1, 3);
        assertEquals(2, calles.size());
        // Street 4 has no Calle row, so the name is read from street 3's entry.
        assertEquals("Calle 3", calles.stream().filter(c -> c.getCalle().getCallePK().getIdCalle() == 3)
                .findFirst().orElseThrow().getCalle().getNombre());
        // Both streets are in zona 2, so any entry shows the seeded zone name.
        assertEquals("Picking", calles.get(0).getZona().getNombre());

        // deleteReposicionUrgenteCalle orders its arguments differently from the setter: centre,
        // warehouse, zone 2, street 4 and then user 3.
        assertTrue(ok(ctl.deleteReposicionUrgenteCalle(1, 1, 2, 4, 3)));
        assertEquals(1, ctl.getReposicionUrgenteCallesUsuario(1, 1, 3).size());
        // Removes user 3 only; user 4 stays assigned.
        assertTrue(ok(ctl.deleteReposicionUrgenteUsuario(1, 1, 3)));
        assertEquals(1, ctl.getUsuariosReposicionUrgente(1, 1).size());
        // Removing the user leaves the streets until they are removed too.
        assertEquals(1, ctl.getReposicionUrgenteCallesUsuario(1, 1, 3).size());
        // Clears every street still assigned to user 3.
        assertTrue(ok(ctl.deleteAllReposicionUrgenteCalleByUsuario(1, 1, 3)));
        assertTrue(ctl.getReposicionUrgenteCallesUsuario(1, 1, 3).isEmpty());
    }

    @Test
    void lineaLeidaConElFragmentoDeColumnas() throws Exception {
        // Only the origin location columns are set; the other columns take their defaults.
        BaseDatos.ejecutar("INSERT INTO ReposicionUrgenteLinea(idCentro, idAlmacen, idArticulo, idCentroOrigen, idAlmacenOrigen, idZonaOrigen,"
                + " idCalleOrigen, idSeccionOrigen, idNivelOrigen, idHuecoOrigen, idSubHuecoOrigen) VALUES (1, 1, 'A1', 1, 2, 3, 4, 5, 6, 'H', 'S')");
        // Plain JDBC on the test connection, closed by try-with-resources. The fragment is
        // selected with table alias rul, and the same alias is passed to
        // rellenaReposicionUrgenteLinea.
        try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             ResultSet rs = st.executeQuery("SELECT " + ReposicionUrgenteLineaController.SQL_REPOSICION_URGENTE_LINEA + " FROM ReposicionUrgenteLinea rul")) {
            assertTrue(rs.next());
            ReposicionUrgenteLinea l = ReposicionUrgenteLineaController.rellenaReposicionUrgenteLinea(rs, "rul");
            // The six numeric origin fields and the two string ones come back exactly as inserted.
            assertEquals(List.of(1, 2, 3, 4, 5, 6), List.of(l.getIdCentroOrigen(), l.getIdAlmacenOrigen(), l.getIdZonaOrigen(),
                    l.getIdCalleOrigen(), l.getIdSeccionOrigen(), l.getIdNivelOrigen()));
            assertEquals(List.of("H", "S"), List.of(l.getIdHuecoOrigen(), l.getIdSubHuecoOrigen()));
        }
    }

    @Test
    void elCalculoSePideAlServidorJava() throws Exception {
        servidor = new ServidorJava();
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + servidor.start() + "')");
        es.landezo.ittws.controllers.entities.Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();

        // With no prepared answer for this method the call still succeeds, and the server records
        // the request for inspection.
        assertTrue(ok(ctl.calcularReposicionUrgente("u", "p", 1, 2, config, "T-9")));
        ServidorJava.Recibida r = servidor.ultima();
        // The request goes to the post path and names the method. It carries the centre as
        // parameter 1, the tracking value, and a JSON parametros body with idCentro and idAlmacen
        // as numbers.
        assertEquals("post", r.ruta);
        assertEquals("ReposicionUrgenteCalcular", r.peticion.getMetodo());
        assertEquals("1", r.peticion.getParametro1());
        assertEquals("T-9", r.peticion.getTracking());
        assertTrue(r.peticion.getParametros().contains("\"idCentro\":1"));
        assertTrue(r.peticion.getParametros().contains("\"idAlmacen\":2"));

        // Once the server answers with id 0, the controller reports failure and passes the
        // server's message through unchanged.
        servidor.responder("ReposicionUrgenteCalcular", "{\"id\":0,\"mensaje\":\"Calculo en curso\"}");
        Respuesta error = ctl.calcularReposicionUrgente("u", "p", 1, 2, config, "T-10");
        assertFalse(ok(error));
        assertEquals("Calculo en curso", error.getMensaje());
    }

    /**
     * Success means a Respuesta id of exactly 1; the id 0 answer above therefore counts as
     * failure.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
