/*
 * Exercises InventarioController over one inventory, number 5, with two versions, rebuilt before
 * each test. The first test walks the inventory's life in a fixed order: it reads the header,
 * versions, zones and lines, summarises by zone, filters queries, then closes, reopens and deletes
 * it. Each of these steps sees the writes of the one before. The second test checks which
 * inventories can be queued as work and the row written to ColaTrabajo. The third feeds count data
 * as SQL subqueries and checks the per-article totals and differences across versions.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.InventarioLinea;
import es.landezo.ittws.controllers.entities.LineasInventario;
import es.landezo.ittws.controllers.entities.LineasInventarioCalleSeccion;
import es.landezo.ittws.controllers.entities.custom.ArticuloInventario;
import es.landezo.ittws.controllers.entities.custom.Inventario;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class InventarioControllerTest {

    /**
     * Each test runs against the rows loaded in preparar, which the controller reads through the
     * shared configuration.
     */
    private final InventarioController ctl = new InventarioController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        // Version 1 has three lines: zone 2 holds one line finished by user 3 and one started by
        // user 4, who has no person; zone 7 holds one line not started. Version 2 holds a single
        // line.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'Principal')",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7), (4, 'pepe', NULL)",
                "INSERT INTO EstadoInventario(idEstadoInventario, descripcion) VALUES (0, 'Creado'), (1, 'En proceso'), (2, 'Terminado')",
                "INSERT INTO TipoInventario(idTipoInventario, Descripcion) VALUES (1, 'Total')",
                "INSERT INTO InventarioTipoUbicacion(idInventarioTipoUbicacion, descripcion) VALUES (1, 'Picking')",
                "INSERT INTO Articulo(idArticulo, descripcion) VALUES ('A1', 'Tornillo'), ('A2', 'Tuerca')",
                "INSERT INTO Inventario(idInventario, idCentro, idAlmacen, idUsuarioCreacion, fechaCreacion, descripcion, "
                        + "idInventarioTipoUbicacion, version, idEstadoInventario, Ciego) VALUES (5, 1, 1, 3, '2024-03-10 09:00:00', 'Anual', 1, 1, 1, 1)",
                "INSERT INTO InventarioDetalle(idInventario, version, idUsuarioInicio, FechaInicio, idTipoInventario) VALUES (5, 1, 4, '2024-03-10 10:00:00', 1)",
                "INSERT INTO InventarioLinea(idInventario, version, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, "
                        + "idArticulo, idUsuario, FechaInicio, FechaFin) VALUES "
                        + "(5, 1, 1, 1, 2, 3, 4, 5, 'A', '', 'A1', 3, '2024-03-10 10:00:00', '2024-03-10 10:01:40'),"
                        + "(5, 1, 1, 1, 2, 3, 4, 6, 'B', 'X', 'A2', 4, '2024-03-10 10:05:00', NULL),"
                        + "(5, 1, 1, 1, 7, 1, 1, 1, 'C', '', 'A1', 0, NULL, NULL),"
                        + "(5, 2, 1, 1, 2, 3, 4, 5, 'A', '', 'A1', 0, NULL, NULL)");
    }

    @Test
    void inventarioSeLeeResumeCierraReabreYBorra() {
        assertEquals("Anual", ctl.getInventario(5).getDescripcion());
        assertEquals("En proceso", ctl.getInventarios().get(0).getIdEstadoInventario().getDescripcion());
        // Versions come back as shorts, so the expected list uses short values for equals to hold.
        assertEquals(List.of((short) 1, (short) 2), ctl.getVersiones(5));
        assertEquals(List.of(2, 7), ctl.getZonasInventario(5, (short) 1));
        // Version 1 has 3 lines; the version-2 line is not counted.
        assertEquals(3, ctl.getTotalInventario(5, (short) 1));

        // Zone 2 holds a finished line of 100 s and a started one; zone 7 a line not started.
        List<LineasInventario> zonas = ctl.getCabecerasInventarioByZona(5, (short) 1);
        assertEquals(List.of(2, 7), zonas.stream().map(LineasInventario::getIdZona).toList());
        LineasInventario z2 = zonas.get(0);
        assertEquals(2, z2.getTotal());
        // One of the zone's two lines has an end time, which gives 50.
        assertEquals(50, z2.getPorcFinalizado());
        assertEquals(100, z2.getSegundos());
        assertEquals(1, z2.getNumUsuarios());
        assertEquals(1, z2.getNumUsuariosActivos());
        LineasInventarioCalleSeccion sec = z2.getLineasInventarioCalle().get(0).getLineasInventarioCalleSeccion().get(0);
        InventarioLinea l1 = sec.getLineasInventario().get(0), l2 = sec.getLineasInventario().get(1);
        // The location joins level and hole (5 and A), the time is shown as hh:mm:ss, and user 3's
        // person name is used.
        assertEquals(List.of("5A", "Ana Ruiz", "A1 Tornillo", "00:01:40"), List.of(l1.getUbicacion(), l1.getNombre(), l1.getArticulo(), l1.getTiempoLinea()));
        // The sub-hole follows a slash; user 4 has no person, so the username is shown instead.
        assertEquals(List.of("6B/X", "pepe"), List.of(l2.getUbicacion(), l2.getNombre()));
        // Each line links back to its inventory header.
        assertEquals("Anual", l1.getIdInventario().getDescripcion());
        assertEquals(0, zonas.get(1).getPorcFinalizado());

        // With these arguments the single inventory is returned. Its pending lines are the two of
        // version 1 that have no end time.
        Inventario consulta = ctl.getInventariosConsulta(1, 1, null, null, 0, -1, -1, -1).get(0);
        assertEquals(List.of("Ana Ruiz", "Total"), List.of(consulta.getUsuarioCreacion(), consulta.getTipoInventario()));
        assertEquals(2, consulta.getLineasPendientes());
        assertEquals(1, ctl.getInventariosConsulta(1, 1, null, null, 5, 9, 9, 9).size());
        // Passing today's date as the third argument leaves no match for the inventory, which was
        // created on a fixed past date.
        assertTrue(ctl.getInventariosConsulta(1, 1, new Date(), null, 0, -1, -1, -1).isEmpty());
        // A 2 as the seventh argument leaves no match.
        assertTrue(ctl.getInventariosConsulta(1, 1, null, null, 0, -1, 2, -1).isEmpty());

        Inventario ficha = ctl.getInventarioFicha(5, 1);
        assertEquals(List.of("Central", "En proceso"), List.of(ficha.getNombreCentro(), ficha.getIdEstadoInventario().getDescripcion()));
        // Ciego was stored as 1 for this inventory.
        assertEquals(1, ficha.getCiego());
        assertEquals("Total", ctl.getInventarioFichaVersion(5).getNombreTipoInventario());

        // Closing with user 3 returns a result with id 1. It moves the state to Terminado and
        // records user 3 as the one who closed it.
        assertEquals(1, ctl.cerrarInventario(5, 1, 3).getId());
        ficha = ctl.getInventarioFicha(5, 1);
        assertEquals("Terminado", ficha.getIdEstadoInventario().getDescripcion());
        assertEquals("Ana Ruiz", ficha.getNombreUsuarioCierre());
        // Reopening with user 4 brings the state back to En proceso and clears the closing user.
        assertEquals(1, ctl.abrirInventario(5, 1, 4).getId());
        assertEquals("En proceso", ctl.getInventarioFichaVersion(5).getIdEstadoInventario().getDescripcion());
        assertNull(ctl.getInventarioFicha(5, 1).getNombreUsuarioCierre());

        // After the delete, getInventario gives an empty object with a null id rather than null,
        // and no lines remain.
        assertEquals(1, ctl.deleteInventario(5).getId());
        assertNull(ctl.getInventario(5).getIdInventario());
        assertEquals(0, ctl.getTotalInventario(5, (short) 1));
    }

    @Test
    void inventariosParaColasDeTrabajo() throws Exception {
        // usuarios is a SQL list of ids; anything that is not a list of numbers gives no rows.
        assertEquals("Ana Ruiz", ctl.getInventariosAñadirColas(1, 1, "", "", -1, -1, 0, "").get(0).getUsuarioCreacion());
        // Both dates set to the creation day, with the list ('3') naming the creator as a quoted
        // number, still match.
        assertEquals(1, ctl.getInventariosAñadirColas(1, 1, "2024-03-10", "2024-03-10", 1, 1, 1, "('3')").size());
        // User 3 is the creator, and a list holding only user 4 gives no rows.
        assertTrue(ctl.getInventariosAñadirColas(1, 1, "", "", -1, -1, 0, "(4)").isEmpty());
        assertTrue(ctl.getInventariosAñadirColas(1, 1, "", "", -1, -1, 0, "(x)").isEmpty());
        // A start date one day after creation excludes the inventory.
        assertTrue(ctl.getInventariosAñadirColas(1, 1, "2024-03-11", "", -1, -1, 0, "").isEmpty());

        // The inventory to queue: id 5, priority 2, queue 4, multi-user.
        Inventario inv = new Inventario();
        inv.setIdInventario(5);
        inv.setPrioridad(2);
        inv.setIdCola(4);
        inv.setMultiusuario(true);
        // The other two arguments become the user (3) and the centre (1) of the queued work.
        assertEquals(1, ctl.insertInventarioEnCola(inv, 3, 1).getId());
        try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             ResultSet rs = st.executeQuery("SELECT idTrabajo, idTipoTrabajo, prioridad, idUsuario, idCentro, idCola, multiUsuario FROM ColaTrabajo")) {
            assertTrue(rs.next());
            // The row takes idTrabajo from the inventory id, work type 6, and the priority, user
            // and centre passed in; the multi-user flag true is stored as 1.
            assertEquals(List.of(5, 6, 2, 3, 1), List.of(rs.getInt(1), rs.getInt(2), rs.getInt(3), rs.getInt(4), rs.getInt(5)));
            assertEquals(List.of(4, 1), List.of(rs.getInt(6), rs.getInt(7)));
        }
        // Once queued, the inventory is no longer offered.
        assertTrue(ctl.getInventariosAñadirColas(1, 1, "", "", -1, -1, 0, "").isEmpty());
    }

    @Test
    void articulosDelInventarioPorVersion() {
        // The caller passes the counts of each version as SQL subqueries.
        String v1 = "SELECT 5 idInventario, 1 version, 'A1' idArticulo, 'L1' Lote, NULL fechaCaducidad, 1 idCentro, 1 idAlmacen, 2 idZona, 3 idCalle, "
                + "4 idSeccion, 5 idNivel, 'A' idHueco, '' idSubHueco, 10 stock_inicial, 2 diferencia, 12 recuento, 3 idUsuario "
                + "UNION ALL SELECT 5, 1, 'A1', 'L1', NULL, 1, 1, 2, 3, 4, 6, 'B', 'X', 6, -1, 5, 3";
        // v2 sets both differences to 0 and the recounts to 10 and 6 (16 in all), with user 4 on
        // the second row. v3 recounts 11 on the first row.
        String v2 = v1.replace("2 diferencia, 12 recuento", "0 diferencia, 10 recuento").replace("-1, 5, 3", "0, 6, 4");
        String v3 = v1.replace("2 diferencia, 12 recuento", "1 diferencia, 11 recuento");

        // Version 1 with only v1: the two rows sum to stock 10 + 6 = 16 and recount 12 + 5 = 17, a
        // difference of 1. Both rows differ, which makes 2 lines with a difference.
        ArticuloInventario a = ctl.getArticulosInventario(5, 1, v1, "", "").get(0);
        assertEquals(List.of("Tornillo", "L1"), List.of(a.getArticulo().getDescripcion(), a.getLote()));
        assertEquals(List.of(17.0, 1.0, 16.0), List.of(a.getRecuento(), a.getUnidadDiferencia(), a.getStock()));
        assertEquals(2, a.getLineasDiferencia());
        assertEquals(List.of(16.0, 17.0, 1.0, 1.0), ctl.getDatosArticulosInventario(1, v1, "", ""));

        // For version 2 the current values come from v2 and the previous ones (Ant1) from v1.
        a = ctl.getArticulosInventario(5, 2, v1, v2, "").get(0);
        assertEquals(List.of(16.0, 16.0, 0.0), List.of(a.getRecuento(), a.getStock(), a.getUnidadDiferencia()));
        assertEquals(List.of(16.0, 17.0, 1.0), List.of(a.getStockAnt1(), a.getRecuentoAnt1(), a.getDiferenciaAnt1()));
        // For version 3 the current recount is v3's 11 + 5 = 16. Ant2 is v2's 16, while v1 would
        // sum to 17.
        a = ctl.getArticulosInventario(5, 3, v1, v2, v3).get(0);
        assertEquals(List.of(16.0, 16.0), List.of(a.getRecuento(), a.getRecuentoAnt2()));
        assertEquals(List.of(16.0, 16.0, 0.0, 2.0), ctl.getDatosArticulosInventario(2, v1, v2, ""));

        // The detail lists each location of the article: zone, street and section are zero-padded
        // to two, three and two digits, followed by level and hole, then a slash and the sub-hole.
        List<ArticuloInventario> detalle = ctl.getArticulosInventarioDetail(5, 1, "A1", v1, "", "");
        assertEquals(List.of("02/003/04/05A", "02/003/04/06B/X"), detalle.stream().map(ArticuloInventario::getUbicacion).toList());
        assertEquals("Ana Ruiz", detalle.get(0).getNombreUsuario());
        assertEquals(10.0, detalle.get(0).getStockInicial());
        // In version 3 the first row's Ant1 recount is 12, the value from v1.
        assertEquals(12.0, ctl.getArticulosInventarioDetail(5, 3, "A1", v1, v2, v3).get(0).getRecuentoAnt1());
        // 'A%' matches both A1 rows in version 2.
        assertEquals(2, ctl.getArticulosInventarioDetail(5, 2, "A%", v1, v2, "").size());
        assertEquals(List.of(16.0, 17.0), ctl.getDatosArticulosInventarioDetail(1, "A1", v1, "", ""));
        assertEquals(List.of(16.0, 16.0), ctl.getDatosArticulosInventarioDetail(3, "A1", v1, v2, v3));
        // v1 has no A2 row, so the detail is empty.
        assertTrue(ctl.getArticulosInventarioDetail(5, 1, "A2", v1, "", "").isEmpty());
    }
}
