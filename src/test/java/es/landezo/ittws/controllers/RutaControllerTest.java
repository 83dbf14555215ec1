/*
 * Covers the route controller. It saves new and existing routes and reads days, names and
 * descriptions. It filters by identification and description patterns and checks identification
 * uniqueness. It lists stops joined with third-party and centre names, deletes a route with its
 * dependent rows, and copies lines between routes. limpiar empties the database and seeds route
 * types 1 and 2 before each test. filas reads the first column of any query as strings.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Ruta;
import es.landezo.ittws.controllers.entities.RutaTercero;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class RutaControllerTest {

    private final RutaController ctl = new RutaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO TipoRuta(idTipoRuta, descripcion) VALUES (1, 'Reparto'), (2, 'Recogida')");
    }

    /**
     * dia1 goes in as the second short. The test reads it back with getDia1, and the final 3 with
     * getPrioridad.
     */
    private static Ruta ruta(Integer id, String identificacion, String descripcion, int tipo, int dia1) {
        Ruta r = new Ruta(id, identificacion, descripcion, tipo, (short) 0, (short) dia1, (short) 0, (short) 0,
                (short) 0, (short) 0, (short) 0, (short) 0, 0, 3);
        r.setObservaciones("Obs " + identificacion);
        return r;
    }

    private static List<String> filas(String sql) {
        List<String> l = new ArrayList<>();
        try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                l.add(rs.getString(1));
            }
        } catch (SQLException e) {
            // Wrapped as unchecked so that the helper can be called inside assertions without a
            // throws clause.
            throw new IllegalStateException(e);
        }
        return l;
    }

    @Test
    void rutasSeGuardanLeenBuscanYBorranConSusLineas() {
        // An id of null or 0 both insert a new route with a generated id.
        assertTrue(ctl.setRuta(ruta(null, "R1", "Norte", 0, 1)).respuestaCorrecta());
        assertTrue(ctl.setRuta(ruta(0, "R2", "Este", 2, 0)).respuestaCorrecta());
        assertTrue(ctl.setRuta(ruta(null, "R3", "Almacen", 1, 0)).respuestaCorrecta());
        List<Ruta> rutas = ctl.getRutas();
        assertEquals(List.of("R1", "R2", "R3"), rutas.stream().map(Ruta::getIdentificacion).collect(Collectors.toList()));
        // The generated ids are read back for later steps.
        int r1 = rutas.get(0).getIdRuta(), r2 = rutas.get(1).getIdRuta();

        Ruta cambio = ruta(r1, "R1", "Norte 2", 0, 1);
        cambio.setDia3((short) 1);
        // Saving with an existing id updates that row rather than adding a fourth route.
        assertTrue(ctl.setRuta(cambio).respuestaCorrecta());
        Ruta dias = ctl.getDiasRuta(r1);
        assertEquals("Norte 2", dias.getDescripcion());
        assertEquals((short) 1, dias.getDia1());
        assertEquals((short) 1, dias.getDia3());
        assertEquals(3, dias.getPrioridad());
        // Unknown ids give null from the day reader and an empty string from the name reader.
        assertNull(ctl.getDiasRuta(999));
        assertEquals("Norte 2", ctl.getNombreRuta(r1));
        assertEquals("", ctl.getNombreRuta(999));

        // The list is sorted by description: R3, inserted last, comes first.
        assertEquals(List.of("Almacen", "Este", "Norte 2"), ctl.getDescripcionRutas().stream().map(Ruta::getDescripcion).collect(Collectors.toList()));
        // Only the route of type 1 is left out.
        assertEquals(List.of("Este", "Norte 2"), ctl.getRutasTipo().stream().map(Ruta::getDescripcion).collect(Collectors.toList()));
        // A null filter is ignored, so R% matches all three identifications.
        assertEquals(3, ctl.getRutas("R%", null).size());
        List<Ruta> este = ctl.getRutas(null, "Est%");
        assertEquals(1, este.size());
        // The type's description is joined from TipoRuta for type 2.
        assertEquals("Recogida", este.get(0).getDescripcionTipoRuta());
        assertEquals("Obs R2", este.get(0).getObservaciones());
        // Both filters apply together, so R1 combined with description Este matches nothing.
        assertTrue(ctl.getRutas("R1", "Este").isEmpty());

        // A new route (id null) reusing R2 is a clash, while R2 checked with its own id is not, so
        // the route's own row is excluded from the check.
        assertTrue(ctl.comprobarExisteIdentificacionOtraRuta(ruta(null, "R2", "", 0, 0)));
        assertFalse(ctl.comprobarExisteIdentificacionOtraRuta(ruta(r2, "R2", "", 0, 0)));

        // Route r1 gets one stop on day 1 with order 4, one stop on day 2, a driver and a postal
        // code. Route r2 gets its own postal code.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, identificacion, razon_social) VALUES (40, '4300', 'Bar Sol')",
                "INSERT INTO TerceroCentro(idTerceroCentro, idTercero, nombre) VALUES (2, 40, 'Local centro')",
                "INSERT INTO RutaTercero(idRuta, idTercero, idTerceroCentro, dia, orden) VALUES (" + r1 + ", 40, 2, 1, 4), (" + r1 + ", 40, 2, 2, 1)",
                "INSERT INTO RutaRepartidor(idRuta, idUsuario) VALUES (" + r1 + ", 5)",
                "INSERT INTO RutaCodigoPostal(idRuta, codigo_postal, dia) VALUES (" + r1 + ", '28001', 1), (" + r2 + ", '28002', 1)");
        List<RutaTercero> lineas = ctl.getRutasTercero(r1, 1);
        assertEquals(1, lineas.size());
        // The identification text 4300 is read back as a number.
        assertEquals(4300, lineas.get(0).getIdentificacionTercero());
        assertEquals("Bar Sol", lineas.get(0).getNombreTercero());
        assertEquals("Local centro", lineas.get(0).getNombreTerceroCentro());
        assertEquals("Norte 2", lineas.get(0).getRuta().getDescripcion());
        assertEquals(4, lineas.get(0).getOrden());

        // Deleting needs only the id. The route's stops, drivers and postal codes go with it,
        // while r2's postal code stays.
        assertTrue(ctl.deleteRuta(new Ruta(r1)).respuestaCorrecta());
        assertEquals(List.of(), filas("SELECT idRuta FROM RutaTercero UNION ALL SELECT idRuta FROM RutaRepartidor"));
        assertEquals(List.of(String.valueOf(r2)), filas("SELECT idRuta FROM RutaCodigoPostal"));
        assertEquals(2, ctl.getRutas().size());
    }

    @Test
    void copiarLineasSoloEntreRutasDelMismoTipo() {
        BaseDatos.ejecutar("INSERT INTO Ruta(idRuta, identificacion, idTipoRuta) VALUES (10, 'A', 0), (11, 'B', 0), (12, 'C', 1), (13, 'D', 1)",
                "INSERT INTO RutaTercero(idRuta, idTercero, idTerceroCentro, dia, orden) VALUES (10, 1, 1, 1, 1), (10, 2, 0, 1, 2), (10, 9, 0, 3, 1), (11, 3, 0, 2, 5)",
                "INSERT INTO RutaRepartidor(idRuta, idUsuario) VALUES (12, 1), (12, 2), (13, 2)");

        // Distribution routes: the destination day is switched on and the lines go after its last one.
        assertEquals(List.of(), ctl.getRutas(10, 11, 1, 2));
        // Worked copy of route 10's day 1 into route 11's day 2. Day 2 is switched on, and after
        // the existing order 5 the two copied stops get orders 6 and 7. Route 10's day 3 stop is
        // not copied. An empty list signals success and null signals failure.
        assertEquals((short) 1, ctl.getDiasRuta(11).getDia2());
        assertEquals(List.of("3-5", "1-6", "2-7"), filas("SELECT concat(idTercero, '-', orden) FROM RutaTercero WHERE idRuta = 11 AND dia = 2 ORDER BY orden"));
        // Copied again, the lines are already on that day: the copy fails.
        assertNull(ctl.getRutas(10, 11, 1, 2));
        // Delivery routes: the drivers are added, those already there are kept once.
        assertEquals(List.of(), ctl.getRutas(12, 13, 0, 0));
        // Driver 2 was already on route 13 and still appears only once.
        assertEquals(List.of("1", "2"), filas("SELECT idUsuario FROM RutaRepartidor WHERE idRuta = 13 ORDER BY idUsuario"));

        // An unknown destination, an unknown origin, or routes of different types all return null.
        assertNull(ctl.getRutas(10, 99, 1, 1));
        assertNull(ctl.getRutas(99, 10, 1, 1));
        assertNull(ctl.getRutas(10, 12, 1, 1));
        // The failed copy into route 12 wrote no stops.
        assertEquals(List.of("0"), filas("SELECT count(*) FROM RutaTercero WHERE idRuta = 12"));
    }
}
