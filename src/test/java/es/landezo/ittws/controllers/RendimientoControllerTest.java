/*
 * Checks RendimientoController's performance queries against a database that is reset and seeded
 * before each test. A shared fixture is inserted first: one person, one team, two users (user 4
 * flagged sinRendimientos), three task types and centre-1 line targets. Each test then adds its
 * own rows with raw SQL. Past days are read from stored tables such as Rendimiento,
 * RendimientoPorTipologia and RendimientoDia, while today's figures come from Tarea, Movimiento
 * and expedition rows timed from curdate(). The Java dates passed to the controller and the SQL
 * date expressions must name the same days for the assertions to hold.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TareaTipo;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.UsuarioRendimiento;
import es.landezo.ittws.controllers.entities.UsuarioRendimientoAgrupado;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

class RendimientoControllerTest {

    /**
     * JUnit's default lifecycle builds a fresh instance per test method, so each test gets its own
     * controller over the connection settings from BaseDatos.conf().
     */
    private final RendimientoController ctl = new RendimientoController(BaseDatos.conf());
    // Historical figures live in Rendimiento; only today's are computed from tasks and movements.
    private static final Date DIA = new Date(System.currentTimeMillis() - 3 * 86_400_000L);
    /**
     * SQL twin of DIA, three days before the database's current date. Rows written with D are only
     * found when the controller is queried with DIA, so both clocks must agree on the day.
     */
    private static final String D = "curdate() - interval 3 day";
    // Today's tasks and movements end by noon today, so they fall on today whatever the hour the
    // test runs at; today's figures cover the whole day, from 00:00:00 to 23:59:59.
    private static final String H = "timestamp(curdate(), '12:00')";

    @BeforeEach
    void limpiar() {
        // Runs before every test so counts such as the three task types or the single expected row
        // are not skewed by another test's inserts. User 3 is the normal operator (Ana Ruiz, Turno
        // A). User 4 has sinRendimientos = 1 and no person or team. Type 30 is the only meal and
        // non-computable type. Centre 1 targets 60 lines/hour for type 5 and 50 for type 2.
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Equipo(idEquipo, descripcion) VALUES (2, 'Turno A')",
                "INSERT INTO Usuario(idUsuario, username, idPersona, idEquipo, idCentro, sinRendimientos) VALUES (3, 'aruiz', 7, 2, 1, 0), (4, 'oculto', null, null, 1, 1)",
                "INSERT INTO TareaTipo(idTareaTipo, descripcion, nocomputable, comida, minutosComida) VALUES (2, 'Carga', 0, 0, 0), (5, 'Picking', 0, 0, 0), (30, 'Comida', 1, 1, 30)",
                "INSERT INTO CentroTareaRatio(idCentro, idTareaTipo, lineasHoraObjetivo) VALUES (1, 5, 60), (1, 2, 50)");
    }

    /**
     * Writes one stored Rendimiento row on day D for centre 1. The row starts at the given time,
     * ends segundos later, has twice as many units as lines, a conversion quantity equal to the
     * lines and a fixed 60 s between tasks. For example, (1, 3, 5, 60, 3600, "08:00:00") gives
     * 08:00–09:00 with 60 lines, 120 units and 60 conversion.
     */
    private static void rendimiento(int idTarea, int idUsuario, int tipo, int lineas, int segundos, String hora) {
        BaseDatos.ejecutar("INSERT INTO Rendimiento(idTarea, fecha, inicio, fin, lineas, unidades, cantidadConversion, segundos, segundosEntreTareas, idUsuario, idTareaTipo, idCentro)"
                + " VALUES (" + idTarea + ", " + D + ", timestamp(" + D + ", '" + hora + "'), timestamp(" + D + ", '" + hora + "') + interval " + segundos + " second, "
                + lineas + ", " + lineas * 2 + ", " + lineas + ", " + segundos + ", 60, " + idUsuario + ", " + tipo + ", 1)");
    }

    @Test
    void rendimientoHistoricoPorUsuarioDiaYTarea() {
        // Two type-5 rows for user 3 and one for the sinRendimientos user 4, all on DIA.
        rendimiento(1, 3, 5, 60, 3600, "08:00:00");
        rendimiento(2, 3, 5, 30, 1800, "10:00:00");
        rendimiento(3, 4, 5, 10, 600, "11:00:00");

        // With the last flag false, user 4's row is dropped, so only user 3 remains.
        List<UsuarioRendimiento> l = ctl.getRendimiento(1, DIA, DIA, 5, 0, true, false);
        assertEquals(1, l.size());
        UsuarioRendimiento ur = l.get(0);
        assertEquals("Ana Ruiz", ur.getNombreUsuario());
        assertEquals("Turno A", ur.getNombreEquipo());
        assertEquals(90, ur.getNumeroLineas());
        assertEquals(180f, ur.getUnidades());
        assertEquals(90f, ur.getCantidadConversion());
        assertEquals(5400, ur.getSegundos());
        assertEquals("01:30:00", ur.getTiempo());
        assertEquals(1f, ur.getLineasPorMinuto());
        assertEquals(60.0, ur.getLineasHoraObjetivo());
        // Setting the last flag to true brings user 4 back, giving one row per user.
        assertEquals(2, ctl.getRendimiento(1, DIA, DIA, 5, 0, true, true).size());
        // User 4 (sinRendimientos) is left out of the day's totals too.
        assertEquals(120, ctl.getSegundosEntreTareasPonderacionRendimiento(1, DIA, 5, 0, true, null, null, false).getSegundosEntreTareas());
        assertEquals(List.of(5400), ctl.getRendimientoVariosGeneralDesglose(DIA, DIA, false).stream().map(UsuarioRendimientoAgrupado::getSegundos).toList());

        assertEquals(90, ctl.getRendimientoUsuario(DIA, DIA, 3, 5, 0, true, false).get(0).getNumeroLineas());
        assertEquals(90f, ctl.getPonderacionUsuario(DIA, DIA, 5, 0, true, 3).getCantidadConversion());
        // One detail row per stored task of user 3 (tasks 1 and 2).
        assertEquals(2, ctl.getRendimientoDetalle(DIA, DIA, 5, 0, 3, true).size());
        UsuarioRendimiento dia = ctl.getRendimientoDiasGeneral(1, DIA, DIA, List.of(5), 0, true, false).get(0);
        assertEquals(90, dia.getNumeroLineas());
        // Only user 3 contributes to the day, so one operator is counted.
        assertEquals(1, dia.getTotalOperarios());
        assertEquals("Picking", ctl.getTareaTipo(5).getDescripcion());
        // The three task types inserted by the fixture.
        assertEquals(3, ctl.getTareasTipo().size());
    }

    @Test
    void rendimientoDeHoySeCalculaConTareasYMovimientos() {
        // Tasks are anchored on H (today 12:00). Task 1 (type 5) runs 10:00–11:00 and task 2 (type
        // 2) runs 11:00–11:30. Movements 1 and 2 (4 and 2 units) fall inside task 1, and movement
        // 3 to container C1 falls inside task 2.
        BaseDatos.ejecutar("INSERT INTO Tarea(idTarea, idUsuario, idTareaTipo, fecha_inicio, fecha_fin) VALUES"
                        + " (1, 3, 5, " + H + " - interval 2 hour, " + H + " - interval 1 hour), (2, 3, 2, " + H + " - interval 1 hour, " + H + " - interval 30 minute)",
                "INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idExpedicion, idDocumentoMovimientoOrigen) VALUES (1, 30, 3), (2, 30, 15)",
                "INSERT INTO Movimiento(idMovimiento, idDocumentoMovimiento, idUsuario, fecha_creacion, unidad1, org_idCentro,"
                        + " org_idHueco, org_idSubHueco, dest_idHueco, dest_idSubHueco, dest_sscc) VALUES"
                        + " (1, 1, 3, " + H + " - interval 90 minute, 4, 1, '1', '1', '', '', null), (2, 1, 3, " + H + " - interval 80 minute, 2, 1, '1', '1', '', '', null),"
                        + " (3, 2, 3, " + H + " - interval 45 minute, 1, 1, 'SS', 'SS', 'MM', 'MM', 'C1')");

        List<UsuarioRendimiento> picking = ctl.getRendimiento(1, new Date(), new Date(), 5, 0, true, false);
        assertEquals(1, picking.size());
        // Two lines are the two movements inside task 1, units are 4+2 = 6, and seconds are task
        // 1's span of 3600.
        assertEquals(2, picking.get(0).getNumeroLineas());
        assertEquals(6f, picking.get(0).getUnidades());
        assertEquals(1, picking.get(0).getNumeroTareas());
        assertEquals(3600, picking.get(0).getSegundos());
        assertEquals(60.0, picking.get(0).getLineasHoraObjetivo());
        // No centre (null) means every centre, today as on earlier days.
        assertEquals(2, ctl.getRendimiento(null, new Date(), new Date(), 5, 0, true, false).get(0).getNumeroLineas());

        // Loading into the dock (type 2) counts containers and reads its own target.
        List<UsuarioRendimiento> carga = ctl.getRendimientoTarea(2, 1, new Date(), new Date(), false);
        // One loading row for user 3, whose task 2 has the single movement to container C1. Its
        // target, 50, is type 2's own CentroTareaRatio value, not type 5's 60.
        assertEquals(1, carga.size());
        assertEquals(1, carga.get(0).getNumeroTareas());
        assertEquals(50.0, carga.get(0).getLineasHoraObjetivo());

        // Put-away (type 7) counts the movements inside its tasks, within the hour window if given.
        BaseDatos.ejecutar("INSERT INTO Tarea(idTarea, idUsuario, idTareaTipo, fecha_inicio, fecha_fin) VALUES (3, 3, 7, " + H + " - interval 20 minute, " + H + ")",
                "INSERT INTO Movimiento(idMovimiento, idUsuario, idTipoMvto, fecha_creacion, unidad1, org_idCentro) VALUES (4, 3, 4, " + H + " - interval 10 minute, 5, 1)");
        // Calendar keeps the current seconds and milliseconds; only the hour and minute are set,
        // giving 11:00 today. Task 3 (11:40–12:00) and its movement at 11:50 are after it, so one
        // line is found.
        Calendar hora = Calendar.getInstance(); // an hour before H
        hora.set(Calendar.HOUR_OF_DAY, 11);
        hora.set(Calendar.MINUTE, 0);
        assertEquals(1, ctl.getRendimientoTarea(7, 1, new Date(), new Date(), false, hora.getTime(), null).get(0).getNumeroLineas());
        // Moves the window start to 13:00, after task 3 ends, so nothing is returned.
        hora.add(Calendar.HOUR, 2);
        assertTrue(ctl.getRendimientoTarea(7, 1, new Date(), new Date(), false, hora.getTime(), null).isEmpty());
        // Centre 2 has no ratios, users or movements in these inserts, so the result is empty.
        assertTrue(ctl.getRendimientoTarea(5, 2, new Date(), new Date(), false).isEmpty());

        // User 5 has several tasks of each type; user 6 one loading check (type 18).
        BaseDatos.ejecutar("INSERT INTO Usuario(idUsuario, username, idCentro) VALUES (5, 'u5', 1), (6, 'u6', 1)",
                "INSERT INTO TareaTipo(idTareaTipo, descripcion) VALUES (1001, 'Varios')",
                "INSERT INTO Tarea(idTarea, idUsuario, idTareaTipo, fecha_inicio, fecha_fin) VALUES"
                        + " (10, 5, 3, timestamp(curdate(), '08:00'), timestamp(curdate(), '08:30')), (11, 5, 3, timestamp(curdate(), '10:00'), timestamp(curdate(), '10:30')),"
                        + " (12, 5, 3, timestamp(curdate(), '13:00'), timestamp(curdate(), '13:30')), (13, 5, 6, timestamp(curdate(), '14:00'), timestamp(curdate(), '14:10')),"
                        + " (14, 5, 6, timestamp(curdate(), '14:20'), timestamp(curdate(), '14:30')), (15, 5, 7, timestamp(curdate(), '15:00'), timestamp(curdate(), '15:10')),"
                        + " (16, 5, 7, timestamp(curdate(), '15:20'), timestamp(curdate(), '15:30')), (17, 5, 11, timestamp(curdate(), '16:00'), timestamp(curdate(), '16:10')),"
                        + " (18, 5, 11, timestamp(curdate(), '16:20'), timestamp(curdate(), '16:30')), (19, 5, 1001, timestamp(curdate(), '17:00'), timestamp(curdate(), '17:10')),"
                        + " (20, 5, 1001, timestamp(curdate(), '17:20'), timestamp(curdate(), '17:30')), (21, 5, 18, timestamp(curdate(), '18:00'), timestamp(curdate(), '18:20')),"
                        + " (22, 6, 18, timestamp(curdate(), '18:00'), timestamp(curdate(), '18:40'))",
                "INSERT INTO TareaDetalle(idTareaDetalleTipo, idTarea, idExpedicion) VALUES (24, 17, 200), (24, 17, 201), (24, 18, 202), (0, 21, 40)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion) VALUES"
                        + " (200, 'A1', '', '', ''), (200, 'A2', '', '', ''), (201, 'A1', '', '', ''), (202, 'A1', '', '', ''), (202, 'A2', '', '', '')",
                "INSERT INTO ExpedicionDatosAdic(idExpedicion, fechaEmpaquetadoIni, fechaEmpaquetadoFin, idUsuarioEmpaquetadoFin) VALUES"
                        + " (50, timestamp(curdate(), '10:00'), timestamp(curdate(), '10:10'), 5), (51, timestamp(curdate(), '11:00'), timestamp(curdate(), '11:05'), 5)",
                "INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idExpedicion, idDocumentoMovimientoOrigen) VALUES (10, 0, 11), (11, 40, 15)",
                "INSERT INTO Movimiento(idMovimiento, idDocumentoMovimiento, idUsuario, idTipoMvto, fecha_creacion, unidad1, org_idCentro, dest_sscc) VALUES"
                        + " (10, 10, 5, 3, timestamp(curdate(), '08:10'), 5, 1, null), (11, 10, 5, 3, timestamp(curdate(), '10:10'), 5, 1, null),"
                        + " (12, 10, 5, 3, timestamp(curdate(), '13:10'), 5, 1, null), (13, null, 5, 4, timestamp(curdate(), '15:05'), 1, 1, null),"
                        + " (14, 11, 5, 1, timestamp(curdate(), '18:05'), 2, 1, 'C1'), (15, 11, 5, 1, timestamp(curdate(), '18:10'), 3, 1, 'C2'),"
                        + " (16, 11, 6, 1, timestamp(curdate(), '18:05'), 4, 1, 'C3')");
        // User 5 has three type-3 tasks and two each of types 6, 7, 11 and 1001. User 6 has only
        // task 22 (type 18, 18:00–18:40).
        Date hoy = new Date();
        // Each task counts once, whatever movements it has.
        assertEquals(List.of(3, 2, 2, 2, 2), Stream.of(3, 6, 7, 11, 1000).map(t -> ctl.getRendimientoTarea(t, 1, hoy, hoy, 5L, false).get(0).getNumeroTareas()).toList());
        assertEquals(2, ctl.getRendimiento(1, hoy, hoy, 1000, 0, false, List.of(5), null, false).get(0).getNumeroTareas());
        assertEquals(List.of(3, 2, 2), Stream.of(3, 6, 7).map(t -> ctl.getRendimientoTareaMPapel(t, hoy, hoy, 5).get(0).getNumeroTareas()).toList());
        // Loading checks give a row per user.
        assertEquals(List.of("5: 2/5.0/1200", "6: 1/4.0/2400"), ctl.getRendimientoTarea(18, 1, hoy, hoy, false).stream()
                .map(u -> u.getIdUsuario() + ": " + u.getNumeroTareas() + "/" + u.getUnidades() + "/" + u.getSegundos()).sorted().toList());
        // Today's figures keep to the hours asked for.
        Calendar doce = Calendar.getInstance();
        doce.set(Calendar.HOUR_OF_DAY, 12);
        doce.set(Calendar.MINUTE, 0);
        // Cloning keeps the same day and minute, so the window is today 12:00–17:00.
        Calendar cinco = (Calendar) doce.clone();
        cinco.set(Calendar.HOUR_OF_DAY, 17);
        // Of user 5's type-3 tasks (08:00, 10:00, 13:00), only task 12 falls in the window: 1 line
        // from movement 12, 5 units, and 30 minutes = 1800 s. Each of the three calls, including
        // the null-centre one, must give that same row.
        for (List<UsuarioRendimiento> tarde : List.of(ctl.getRendimiento(1, hoy, hoy, 3, 0, false, List.of(5), null, false, doce.getTime(), cinco.getTime()),
                ctl.getRendimientoVerificacionAgrupada(1, hoy, hoy, 3, 0, false, List.of(5), null, false, doce.getTime(), cinco.getTime()),
                ctl.getRendimientoVerificacionAgrupada(null, hoy, hoy, 3, 0, false, List.of(5), null, false, doce.getTime(), cinco.getTime()))) {
            assertEquals(List.of(1, 5f, 1800), List.of(tarde.get(0).getNumeroLineas(), tarde.get(0).getUnidades(), tarde.get(0).getSegundos()));
        }

        // On paper: lines of every expedition of a task, units and packing time summed per user, no row without work.
        assertEquals(5, ctl.getRendimientoTareaMPapel(11, hoy, hoy, 5).get(0).getNumeroLineas());
        // The units equal movements 14 and 15 of user 5, 2+3 = 5.
        assertEquals(5f, ctl.getRendimientoTareaMPapel(18, hoy, hoy, 5).get(0).getUnidades());
        // Expeditions 50 and 51 were packed by user 5 in 10 and 5 minutes: 600+300 = 900 s.
        assertEquals(900, ctl.getRendimientoTareaMPapel(23, hoy, hoy, 5).get(0).getSegundos());
        // User 3 has no tasks or expeditions among these inserts, so no row is produced rather
        // than a row of zeros.
        assertTrue(ctl.getRendimientoTareaMPapel(18, hoy, hoy, 3).isEmpty());
        assertTrue(ctl.getRendimientoTareaMPapel(11, hoy, hoy, 3).isEmpty());
    }

    @Test
    void ponderacionesYRendimientoPorTipologiaDeHueco() {
        // A typology row on DIA for user 3 with its own weighting of 1.75, distinct from the
        // values set just below.
        BaseDatos.ejecutar("INSERT INTO HuecoTipologiaRendimiento(idHuecoTipologiaRendimiento, descripcion) VALUES (4, 'Estanteria')",
                "INSERT INTO RendimientoPorTipologia(idTarea, idHuecoTipologiaRendimiento, fecha, lineas, unidades, cantidadConversion, segundos, ponderacion, idUsuario, idTareaTipo, idCentro)"
                        + " VALUES (1, 4, " + D + ", 20, 40, 40, 1200, 1.75, 3, 5, 1)");
        assertTrue(ctl.actualizarPonderacionPicking(1.5f, 4));
        assertTrue(ctl.actualizarPonderacionUbicacion(2f, 4));
        // Both weightings read back as they were set. An unknown typology (9) yields null rather
        // than a default.
        assertEquals(1.5f, ctl.getPonderacionTipologiaPicking(4, false));
        assertEquals(2f, ctl.getPonderacionTipologiaUbicacion(4, false));
        assertNull(ctl.getPonderacionTipologiaPicking(9, false));

        UsuarioRendimiento t = ctl.getRendimientoPorTipologia(1, DIA, DIA, 5, 0).get(0);
        // For this query the name field carries the typology description, padded, hence the trim.
        // The username field carries the picking weighting formatted to four decimals.
        assertEquals("Estanteria", t.getNombreUsuario().trim());
        assertEquals("1.5000", t.getUsername());
        assertEquals(20, t.getNumeroLineas());

        UsuarioRendimiento porDia = ctl.getRendimientoDias(1, DIA, DIA, 5, 0, true, 4, true, List.of(3), null, false).get(0);
        // The per-day row id is suffixed with the typology description.
        assertTrue(porDia.getIdUsuario().endsWith("-Estanteria"));
        assertEquals(20, porDia.getNumeroLineas());
        // The typology keeps its own time between tasks and weighting, not the day's in Rendimiento.
        rendimiento(1, 3, 5, 20, 1200, "08:00:00");
        porDia = ctl.getRendimientoDias(1, DIA, DIA, 5, 0, true, 4, true, List.of(3), null, false).get(0);
        // Stays 0 even though the Rendimiento row just added has 60 s between tasks. The weighting
        // is the row's own 1.75, not the 1.5 picking value set above.
        assertEquals(0, porDia.getSegundosEntreTareas());
        assertEquals(1.75f, porDia.getPonderacion());
        assertEquals(1, ctl.getRendimientoDiasGeneral(1, DIA, DIA, List.of(5), 0, true, 4, true, false).size());
        assertEquals(1200, ctl.getRendimientoTipologiaDetalle(DIA, DIA, 5, 0, 4, true, false).get(0).getSegundos());
    }

    @Test
    void comidasDeLosOperarios() {
        rendimiento(1, 3, 5, 60, 3600, "08:00:00");
        // A 1500 s meal task (type 30) next to a 3600 s picking task, mirrored in RendimientoDia
        // for the same day.
        rendimiento(2, 3, 30, 0, 1500, "13:00:00");
        BaseDatos.ejecutar("INSERT INTO RendimientoDia(fecha, idUsuario, idCentro, idTareaTipo, lineas, unidades, segundos) VALUES"
                + " (" + D + ", 3, 1, 5, 60, 120, 3600), (" + D + ", 3, 1, 30, 0, 0, 1500)");

        List<TareaTipo> comidas = ctl.getIdTareaTipoComida();
        assertEquals(1, comidas.size());
        assertEquals(30, comidas.get(0).getMinutosComida());

        UsuarioRendimiento ur = ctl.getUsuariosRendimientoComida(1, DIA, DIA, false, false).get(0);
        // 1500 s / 60 = 25 minutes of meal taken.
        assertEquals(25.0, ur.getMinutosComidaRealizados());
        assertTrue(ur.isTareasComida());
        assertEquals(1, ur.getUsers().size());

        Calendar c = Calendar.getInstance();
        c.setTime(DIA);
        // The year of DIA is taken from Calendar so the yearly query covers the seeded day.
        // Expected minutes (30) come from type 30's minutosComida.
        UsuarioRendimiento anual = ctl.getRendimientoDia(1, c.get(Calendar.YEAR), comidas, false, false).get(0);
        assertEquals(25.0, anual.getMinutosComidaRealizados());
        assertEquals(30.0, anual.getMinutosComida());
        // With no meal task types configured, no task counts as a meal.
        assertEquals(0.0, ctl.getRendimientoDia(1, c.get(Calendar.YEAR), List.of(), false, false).get(0).getMinutosComidaRealizados());

        UsuarioRendimiento diario = ctl.getRendimientoDias(1, DIA, DIA, 5, 0, false, null, null, false).get(0);
        assertEquals(60, diario.getNumeroLineas());
        // Only the type-5 figures count here (60 lines); one operator, user 3.
        assertEquals(1, diario.getTotalOperarios());
    }

    @Test
    void desgloseDeTiempoEfectivoYNoComputable() {
        rendimiento(1, 3, 5, 60, 3600, "08:00:00");
        rendimiento(2, 3, 30, 0, 1800, "13:00:00");
        // Stored rows for user 3: 3600 s of type 5 and 1800 s of non-computable type 30.
        List<UsuarioRendimientoAgrupado> l = ctl.getRendimientoVariosDesglose(1, -1, DIA, DIA, null, null, true, null, false);
        assertEquals(1, l.size());
        assertEquals(2, l.get(0).getTareas().size());
        // Effective time is the type-5 hour, non-computable time is type 30's half hour, and the
        // time between tasks is 2 rows × 60 s = 00:02:00.
        assertEquals("01:00:00", l.get(0).getTiempoEfectivo());
        assertEquals("00:30:00", l.get(0).getTiempoNoComputable());
        assertEquals("00:02:00", l.get(0).getTiempoEntreTareas());
        // Restricting to type 30 leaves the single meal row.
        assertEquals(1, ctl.getRendimientoTareaSeleccionada(1, -1, DIA, DIA, 30, false).size());

        // Today a task of 1 hour with 2 movements counts its span once.
        BaseDatos.ejecutar("INSERT INTO Tarea(idTarea, idUsuario, idTareaTipo, fecha_inicio, fecha_fin) VALUES (1, 3, 5, timestamp(curdate(), '08:00'), timestamp(curdate(), '09:00'))",
                "INSERT INTO Movimiento(idMovimiento, idUsuario, idTipoMvto, fecha_creacion, unidad1) VALUES (1, 3, 3, timestamp(curdate(), '08:10'), 1), (2, 3, 3, timestamp(curdate(), '08:20'), 1)");
        // Task 1 spans 08:00–09:00 with movements at 08:10 and 08:20. Both the task and the user
        // total stay 3600 s, not 7200 s, so the span is not added once per movement.
        UsuarioRendimientoAgrupado hoy = ctl.getRendimientoVariosDesgloseByUsuario(new Date(), new Date(), new Usuario(3), 1, false).get(0);
        assertEquals(3600, hoy.getTareas().get(0).getSegundos());
        assertEquals(3600, hoy.getSegundos());
    }
}
