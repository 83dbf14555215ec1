/*
 * Produces warehouse performance (rendimiento) reports per user, per day, per task type or per
 * location tipologia. Each report builds SQL text for tables such as Movimiento, Tarea,
 * Rendimiento, RendimientoDia and RendimientoPorTipologia, runs it on the connection held by the
 * shared Configuracion, and maps each row through the static rellena* helpers into
 * UsuarioRendimiento, UsuarioRendimientoAgrupado or detail-line objects. Most public methods are
 * overload chains that fill in defaults (no user, no filter lists, no hour window) before reaching
 * one full variant. Several reports switch to live Tarea and Movimiento queries when the requested
 * range starts today. SQL errors are printed or logged, and the method returns whatever it has
 * collected so far.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.TareaTipo;
import es.landezo.ittws.controllers.entities.TipoTarea;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.UsuarioActivo;
import es.landezo.ittws.controllers.entities.UsuarioRendimiento;
import es.landezo.ittws.controllers.entities.UsuarioRendimientoAgrupado;
import es.landezo.ittws.controllers.entities.UsuarioRendimientoDetalleLinea;
import es.landezo.ittws.controllers.entities.UsuarioRendimientoServicio;
import es.landezo.ittws.controllers.entities.custom.RendimientoEmpresa;
import es.landezo.ittws.controllers.entities.custom.RendimientoOperaciones;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Fecha;

/**
 * Holds no state besides the Configuracion, and no call depends on an earlier one: each public
 * method opens its own statement, reads the rows it needs and returns a new list or object. The
 * static mappers and sec_to_time also work without an instance.
 */
public class RendimientoController {
    /**
     * Source of the JDBC connection, reached through conf.getConexion().getConexion() in every
     * method. Methods close the statements and result sets they open but never the connection,
     * which stays with the Configuracion.
     */
    private final Configuracion conf;

    public RendimientoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Copies the TareaTipo columns of the current row into a new TareaTipo, using fixed column
     * names whatever prefijo holds. A SQLException is printed and the object is still returned, so
     * any field after the failing column keeps its default value. getTareasTipo and getTareaTipo
     * call this once per row.
     */
    public static TareaTipo rellenaTareaTipo(ResultSet rs, String prefijo) {
        TareaTipo tt = new TareaTipo();

        try {
            tt.setAnulado(rs.getBoolean("anulado"));
            tt.setCierreautomatico(rs.getBoolean("cierreautomatico"));
            tt.setDescripcion(rs.getString("descripcion"));
            tt.setIdTareaTipo(rs.getInt("idTareaTipo"));
            tt.setNocomputable(rs.getBoolean("nocomputable"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return tt;
    }
    
    /**
     * Fills the identity and volume fields shared by the rellenaUsuarioRendimiento variants that
     * call it. Every query feeding those variants must therefore select idUsuario, username,
     * nombre, apellidos, lineas, unidades and segundos. Errors are printed and swallowed here, so
     * the caller goes on with whatever fields were set before the failure.
     */
    private static void rellenaUsuarioRendimientoComun(UsuarioRendimiento ur, ResultSet rs) {
        try {
            ur.setIdUsuario(rs.getString("idUsuario"));
            ur.setUsername(rs.getString("username"));
            // The separator space is always added, so an empty apellidos, as in
            // getRendimientoUsuario, leaves a trailing space. Java string concatenation turns a
            // missing Persona value from a LEFT JOIN into the text null.
            ur.setNombreUsuario(rs.getString("nombre") + " " + rs.getString("apellidos"));
            ur.setNumeroLineas(rs.getInt("lineas"));
            ur.setUnidades(rs.getFloat("unidades"));
            // Seconds are read as an int, and the rate calculations in the callers divide this int
            // total, which the queries produce as a SUM.
            ur.setSegundos(rs.getInt("segundos"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
    }

    /**
     * Maps a row of the live Movimiento and Tarea queries built by getRendimientoTarea and
     * getRendimientoTareaMPapel. Unlike variant 2, it takes the worked time as the text
     * tiempo_trabajado, already formatted by SEC_TO_TIME inside the query, instead of rebuilding
     * it from the seconds.
     */
    public static UsuarioRendimiento rellenaUsuarioRendimiento(ResultSet rs, String prefijo) {
        UsuarioRendimiento ur = new UsuarioRendimiento();

        try {
            rellenaUsuarioRendimientoComun(ur, rs);
            ur.setTiempo(rs.getString("tiempo_trabajado"));
            ur.setPonderacion(rs.getFloat("ponderacion"));
            ur.setNumeroContenedores(rs.getInt("numeroTareas"));
            ur.setNumeroTareas(rs.getInt("numeroTareas"));
          
            // Lines per minute is lineas divided by minutes worked, using float division. For
            // example, 150 lines over 5400 seconds is 150 / 90 = 1.67. With no recorded seconds
            // the rate is set to 0, so the float division cannot produce Infinity or NaN.
            if (ur.getSegundos() > 0)
                ur.setLineasPorMinuto((float)ur.getNumeroLineas() / ((float)ur.getSegundos() / 60));
            else
                ur.setLineasPorMinuto(0);
        } catch (SQLException e) {
            System.out.println("rellenaUsuarioRendimiento");
            System.out.println(e.getMessage());
        }

        return ur;
    }
    
    /**
     * Shortcut for rows that carry no tareas column. The Rendimiento aggregates of
     * getPonderacionUsuario, getRendimientoUsuario, getRendimientoDias, getRendimientoDiasGeneral
     * and getRendimientoPorTipologia all come through this form.
     */
    public static UsuarioRendimiento rellenaUsuarioRendimiento2(ResultSet rs, boolean mostrarPonderacion) {
        return rellenaUsuarioRendimiento2(rs, mostrarPonderacion, false);
    }

    /**
     * Maps aggregate rows read from the Rendimiento, RendimientoDia and RendimientoPorTipologia
     * queries. The query must select the common columns plus lineasHoraObjetivo, numeroTareas,
     * segundosEntreTareas and ponderacion. Both time strings are rebuilt here from the second
     * counts with sec_to_time rather than read from the row, so they always agree with segundos
     * and segundosEntreTareas.
     */
    public static UsuarioRendimiento rellenaUsuarioRendimiento2(ResultSet rs, boolean mostrarPonderacion, boolean tareas) {
        UsuarioRendimiento ur = new UsuarioRendimiento(mostrarPonderacion);
        try {
            rellenaUsuarioRendimientoComun(ur, rs);
            // Only the variant-2 queries select cantidadConversion.
            ur.setCantidadConversion(rs.getFloat("cantidadConversion"));
            // lineasHoraObjetivo comes from a LEFT JOIN on CentroTareaRatio. With no matching
            // ratio row, getDouble reads the SQL NULL as 0.0, so a missing target shows as zero
            // and not as an error.
            ur.setLineasHoraObjetivo(rs.getDouble("lineasHoraObjetivo"));
            ur.setNumeroTareas(rs.getInt("numeroTareas"));
            ur.setSegundosEntreTareas(rs.getInt("segundosEntreTareas"));

            // Example: 5400 seconds becomes 01:30:00 through sec_to_time, whatever text the table
            // may hold for the same time.
            ur.setTiempo(sec_to_time(ur.getSegundos()));
            ur.setPonderacion(rs.getFloat("ponderacion"));
            ur.setTiempoEntreTareas(sec_to_time(ur.getSegundosEntreTareas()));

            // Same rate as rellenaUsuarioRendimiento: 240 lines in 7200 seconds gives 240 / 120 =
            // 2.0 lines per minute, and 0 seconds gives 0.
            if (ur.getSegundos() > 0)
                ur.setLineasPorMinuto((float)ur.getNumeroLineas() / ((float)ur.getSegundos() / 60));
            else
                ur.setLineasPorMinuto(0);

            // Only getRendimiento and getRendimientoVerificacionAgrupada pass tareas as true.
            // Their queries select sum(1) as tareas, the number of Rendimiento rows for the user.
            // Other queries lack that column, so they must keep the flag false.
            if (tareas)
                ur.setTotalTareas(rs.getInt("tareas"));
            
            // A single row has nothing to average, so the media fields start as this row's own
            // lines per minute and the entity's own minutes per line.
            ur.setMediaLineasPorMinuto(ur.getLineasPorMinuto());
            ur.setMediaMinutosPorLinea(ur.getMinutosLinea());
        } catch (SQLException e) {
            System.out.println("rellenaUsuarioRendimiento2");
            System.out.println(e.getMessage());
        }

        return ur;
    }

    /**
     * Maps one Rendimiento row per task for getRendimientoDetalle. That query selects no user name
     * columns, so this variant reads each field itself instead of calling
     * rellenaUsuarioRendimientoComun, and it keeps the task id, the task type and the start and
     * end timestamps.
     */
    public static UsuarioRendimiento rellenaUsuarioRendimiento3(ResultSet rs, String prefijo, boolean mostrarPonderacion) {
        UsuarioRendimiento ur = new UsuarioRendimiento(mostrarPonderacion);

        try {
            ur.setIdTarea(rs.getLong("idTarea"));
            ur.setIdTareaTipo(rs.getInt("idTareaTipo"));
            ur.setInicio(rs.getTimestamp("inicio"));
            ur.setFin(rs.getTimestamp("fin"));
            ur.setNumeroLineas(rs.getInt("lineas"));
            ur.setUnidades(rs.getFloat("unidades"));
            ur.setSegundos(rs.getInt("segundos"));
            ur.setSegundosEntreTareas(rs.getInt("segundosEntreTareas"));

            ur.setTiempo(sec_to_time(ur.getSegundos()));
            ur.setPonderacion(rs.getFloat("ponderacion"));
            ur.setTiempoEntreTareas(sec_to_time(ur.getSegundosEntreTareas()));

            // Per-task rate, same formula: 30 lines over 600 seconds is 30 / 10 = 3.0 lines per
            // minute; a task with 0 seconds gets 0.
            if (ur.getSegundos() > 0)
                ur.setLineasPorMinuto((float)ur.getNumeroLineas() / ((float)ur.getSegundos() / 60));
            else
                ur.setLineasPorMinuto(0);
            
            ur.setMediaLineasPorMinuto(ur.getLineasPorMinuto());
            ur.setMediaMinutosPorLinea(ur.getMinutosLinea());

        } catch (SQLException e) {
            System.out.println("rellenaUsuarioRendimiento3");
            System.out.println(e.getMessage());
        }

        return ur;
    }
    
    /**
     * Maps the per-user rows of getRendimientoTipologiaDetalle. It reads the shared fields through
     * rellenaUsuarioRendimientoComun, then the start and end timestamps that query returns for
     * each user group, and rebuilds both time strings from the second counts.
     */
    public static UsuarioRendimiento rellenaUsuarioRendimiento4(ResultSet rs, String prefijo, boolean mostrarPonderacion) {
        UsuarioRendimiento ur = new UsuarioRendimiento(mostrarPonderacion);

        try {
            rellenaUsuarioRendimientoComun(ur, rs);
            ur.setInicio(rs.getTimestamp("inicio"));
            ur.setFin(rs.getTimestamp("fin"));
            ur.setSegundosEntreTareas(rs.getInt("segundosEntreTareas"));

            ur.setTiempo(sec_to_time(ur.getSegundos()));
            ur.setPonderacion(rs.getFloat("ponderacion"));
            ur.setTiempoEntreTareas(sec_to_time(ur.getSegundosEntreTareas()));

            if (ur.getSegundos() > 0)
                ur.setLineasPorMinuto((float)ur.getNumeroLineas() / ((float)ur.getSegundos() / 60));
            else
                ur.setLineasPorMinuto(0);
            
            ur.setMediaLineasPorMinuto(ur.getLineasPorMinuto());
            ur.setMediaMinutosPorLinea(ur.getMinutosLinea());

        } catch (SQLException e) {
            System.out.println("rellenaUsuarioRendimiento4");
            System.out.println(e.getMessage());
        }

        return ur;
    }
    

    /**
     * Maps one movement line for the detail reports. The query must alias the article columns as
     * aidArticulo, adescripcion and areferencia, and must provide fecha_creacion, unidades,
     * cantidadConversion, both hueco labels, idExpedicion, seriePedido and numeroPedido. When the
     * task type has no order join, getRendimientoPickingDetalleLineas2 supplies constant order
     * columns so that this same mapper serves every type.
     */
    public static UsuarioRendimientoDetalleLinea rellenaUsuarioRendimientoDetalleLinea(ResultSet rs, String prefijo) {
        UsuarioRendimientoDetalleLinea ur = new UsuarioRendimientoDetalleLinea();

        try {
            ur.setFecha(rs.getTimestamp("fecha_creacion"));
            ur.setUnidades(rs.getFloat("unidades"));
            ur.setCantidadConversion(rs.getFloat("cantidadConversion"));
            
            // Each line gets its own new Articulo, so two lines never share an article object,
            // even when they refer to the same article.
            ur.setArticulo(new Articulo());
            ur.getArticulo().setIdArticulo(rs.getString("aidArticulo"));
            ur.getArticulo().setDescripcion(rs.getString("adescripcion"));
            ur.getArticulo().setReferencia(rs.getString("areferencia"));
            ur.setHuecoOrigen(rs.getString("etiqueta_hueco_origen"));            
            ur.setHuecoDestino(rs.getString("etiqueta_hueco_destino"));                 
            // getLong returns 0 both for the constant 0 placeholder and for a SQL NULL from the
            // Expedicion LEFT JOIN. A 0 here therefore means that no expedition is linked to the
            // line.
            ur.setIdExpedicion(rs.getLong("idExpedicion"));
            ur.setSeriePedido(rs.getString("seriePedido"));
            ur.setNumeroPedido(rs.getLong("numeroPedido"));

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return ur;
    }

    /**
     * Entry overload for all users with no hour window. Each overload in this chain adds defaults
     * and delegates, ending in the String-dated variant that builds the SQL.
     */
    public List<UsuarioRendimiento> getRendimientoTarea(int tipo,
            int idCentro, Date inicio, Date fin, boolean mostrarUsuariosSinRendimientos) {
        return getRendimientoTarea(tipo, idCentro, inicio, fin, 0L, mostrarUsuariosSinRendimientos);
    }
    
    public List<UsuarioRendimiento> getRendimientoTarea(int tipo,
            int idCentro, Date inicio, Date fin, boolean mostrarUsuariosSinRendimientos,
            Date horaInicio, Date horaFin) {
        return getRendimientoTarea(tipo, idCentro, inicio, fin, 0L, mostrarUsuariosSinRendimientos, horaInicio, horaFin);
    }
    
    /**
     * Passes finTareaMismoFin as false, so open tasks are timed up to now() and are not cut off at
     * the end of the range.
     */
    public List<UsuarioRendimiento> getRendimientoTarea(int tipo,
            int idCentro, Date inicio, Date fin, long idUsuario, boolean mostrarUsuariosSinRendimientos) {
        return getRendimientoTarea(tipo, idCentro, inicio, fin, idUsuario, false, mostrarUsuariosSinRendimientos);
    }
    
    public List<UsuarioRendimiento> getRendimientoTarea(int tipo,
            int idCentro, Date inicio, Date fin, long idUsuario, 
            boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin) {
        return getRendimientoTarea(tipo, idCentro, inicio, fin, idUsuario, false, mostrarUsuariosSinRendimientos, horaInicio, horaFin);
    }

    public List<UsuarioRendimiento> getRendimientoTarea(int tipo,
            int idCentro, Date inicio, Date fin, long idUsuario, boolean finTareaMismoFin, 
            boolean mostrarUsuariosSinRendimientos) {
        
        // Dates are expanded to the start of the first day and the end of the last day in the
        // formatted form expected by the query. Team and user lists are passed as null, leaving
        // those filters unset, and noComputable as 0, so type 1000 takes the computable
        // miscellaneous tasks, as getRendimiento does with 0; the other types ignore it.
        return getRendimientoTarea(tipo, idCentro, Fecha.formateaFechaHoraInicioEng(inicio), 
                                                    Fecha.formateaFechaHoraFinEng(fin), 
                                                    idUsuario, finTareaMismoFin, null, null, 0, mostrarUsuariosSinRendimientos);
    }
    
    /**
     * Same Date-to-string conversion as the overload above, keeping the optional hour window. The
     * team and user filters stay unset and noComputable stays 0.
     */
    public List<UsuarioRendimiento> getRendimientoTarea(int tipo,
            int idCentro, Date inicio, Date fin, long idUsuario, boolean finTareaMismoFin, 
            boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin) {
        
        return getRendimientoTarea(tipo, idCentro, Fecha.formateaFechaHoraInicioEng(inicio), 
                                                    Fecha.formateaFechaHoraFinEng(fin), 
                                                    idUsuario, finTareaMismoFin, null, null, 0, mostrarUsuariosSinRendimientos, horaInicio,horaFin);
    }
    
    /**
     * Bridge for callers that already hold formatted date strings and filter lists but no hour
     * window. horaInicio and horaFin are passed as null, so no hour clause is added.
     */
    public List<UsuarioRendimiento> getRendimientoTarea(int tipo,
            int idCentro, String inicio, String fin, long idUsuario, boolean finTareaMismoFin, 
            List<Integer> equipos, List<Integer> usuarios, int noComputable, boolean mostrarUsuariosSinRendimientos) {
        return getRendimientoTarea(tipo, idCentro, inicio, fin, idUsuario, finTareaMismoFin, equipos, usuarios, noComputable, mostrarUsuariosSinRendimientos, null, null);
    }

    /**
     * Builds one query per task type. In each one, the user's movements (Movimiento, usually
     * narrowed through DocumentoMovimiento by origin) supply lines, units and task counts, and a
     * per-user subquery over Tarea supplies the seconds worked. Dates are bound as parameters,
     * while ids, list filters and hour windows are concatenated into the text. An unknown type
     * leaves the SQL empty and returns an empty list without touching the database.
     */
    public List<UsuarioRendimiento> getRendimientoTarea(int tipo, int idCentro,
                                                      String inicio, String fin, long idUsuario, boolean finTareaMismoFin,
                                                        List<Integer> equipos, List<Integer> usuarios, int noComputable,
                                                        boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin
    ) {
        // Las fechas se pasan a la consulta como parámetros
        String fini = inicio;
        // ffin serves both as the cut-off value in finTarea and as the upper bound of every date
        // range. It must therefore be a complete datetime string that the database can compare
        // with FECHA_FIN and fecha_creacion.
        String ffin = fin;
        // Values for the ? placeholders, appended by param() while the SQL is being concatenated.
        // Java evaluates concatenation operands left to right, so the list order matches the
        // placeholder order in the final text. Moving a piece of a query string moves its bindings
        // with it; the two must never be reordered apart.
        List<String> params = new ArrayList<>();

        String sql="";
        // Default document origins for the expedition cases. Only case 1 replaces it, just before
        // falling through into the query shared with cases 5 and 16.
        String documentoOrigen = "(3,4)";
        String sqlCentro = "";
        String sqlUsuario = "";
        String sqlUsuario2 = "";
        String sqlFiltroUsuarios = "";
        String sqlEquipos = "";
        String sqlVarios = "";
        String sqlHoraTarea = "";
        String sqlHoraMovimiento = "";

        // The hour window is one continuous span, not a slot repeated each day. It runs from the
        // day of fini at the time of horaInicio to the day of ffin at the time of horaFin. With
        // 08:00 and 14:00 over two days, work at 20:00 on the first day is still included. The
        // same span is applied to task starts and to movement creation times.
        if(horaInicio != null && horaFin != null){
            sqlHoraTarea += " AND t.fecha_inicio between '" + Fecha.formateaFechaEng(Fecha.convierteFecha(fini)) + " " + Fecha.formateaHora(horaInicio) + "' and '" + Fecha.formateaFechaEng(Fecha.convierteFecha(ffin)) + " " + Fecha.formateaHora(horaFin) + "' \n";
            sqlHoraMovimiento += " AND m.fecha_creacion between '" + Fecha.formateaFechaEng(Fecha.convierteFecha(fini)) + " " + Fecha.formateaHora(horaInicio) + "' and '" + Fecha.formateaFechaEng(Fecha.convierteFecha(ffin)) + " " + Fecha.formateaHora(horaFin) + "' \n";
        } else if(horaInicio != null){
            // With only one hour bound, only that side is narrowed; the other side keeps the bound
            // of the main date range.
            sqlHoraTarea += " AND t.fecha_inicio >= '" + Fecha.formateaFechaEng(Fecha.convierteFecha(fini)) + " " + Fecha.formateaHora(horaInicio) + "' \n";
            sqlHoraMovimiento += " AND m.fecha_creacion >= '" + Fecha.formateaFechaEng(Fecha.convierteFecha(fini)) + " " + Fecha.formateaHora(horaInicio) + "' \n";
        } else if(horaFin != null){
            sqlHoraTarea += " AND t.fecha_inicio <= '" + Fecha.formateaFechaEng(Fecha.convierteFecha(ffin)) + " " + Fecha.formateaHora(horaFin) + "' \n";
            sqlHoraMovimiento += " AND m.fecha_creacion <= '" + Fecha.formateaFechaEng(Fecha.convierteFecha(ffin)) + " " + Fecha.formateaHora(horaFin) + "' \n";
        }

        // Type 1000 gathers the miscellaneous tasks. With noComputable 0 it takes every type from
        // 1000 up, plus any type below 1000 missing from the fixed list, restricted to computable
        // types. With 1 it takes only the non-computable types from 1000 up. tati is the TareaTipo
        // join inside the case 1000 subquery, so this fragment is used only there.
        if (tipo == 1000 && noComputable == 0) {
            sqlVarios = "(t.IDTAREATIPO>=1000 or (t.IDTAREATIPO<1000 and not t.IDTAREATIPO in(5,1,16,4,7,6,15,3,22,2,18,21,11))) and tati.nocomputable = 0";
        } else if (tipo == 1000 && noComputable == 1) {
            sqlVarios = "((t.IDTAREATIPO>=1000 and tati.nocomputable=1))";
        }

        // The list's text form loses its brackets to become an SQL IN list: [4, 9] prints as [4,
        // 9], and substring keeps 4, 9. A null or empty list adds no team filter.
        if(equipos != null && equipos.isEmpty() == false) {
            String idsEquipos = equipos.toString();
            idsEquipos = idsEquipos.substring(1, idsEquipos.length() - 1);
            sqlEquipos = " and e.idEquipo in (" + idsEquipos + ") \n";
        }

        // A movement belongs to its origin centre, or to its destination centre when the origin is
        // 0. The fragment ends in and because it goes in front of another condition. An idCentro
        // of 0 or below, including the -1 that the today paths pass for null, means no centre
        // filter.
        if(idCentro>0){
            sqlCentro = " if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro)=" + idCentro + " and ";
        }
        // Two forms of the same user filter: m. for movements and t. for the Tarea subqueries.
        // Only some cases use sqlUsuario2, but the join of tt on idUsuario keeps the result
        // limited to that user either way. Both fragments end in and, so each must come before
        // another condition.
        if(idUsuario>0){
            sqlUsuario = " m.idUsuario=" + idUsuario + " and ";
            sqlUsuario2 = " t.idUsuario=" + idUsuario + " and ";
        }
        // The explicit user list filters the movements only. The Tarea subquery is grouped per
        // user and then joined on idUsuario, so filtering the movements is enough to limit the
        // rows returned.
        if(usuarios != null && usuarios.isEmpty() == false) {
            String idsUsuarios = usuarios.toString();
            idsUsuarios = idsUsuarios.substring(1, idsUsuarios.length() - 1);
            sqlFiltroUsuarios = " and m.idUsuario in (" + idsUsuarios + ") \n";
        }

        // Unless noted, each case has the same layout: movements in the range; a subquery tt with
        // the seconds per user from Tarea; active users from Usuario (baja 0); optional Persona
        // and Equipo; the origin Hueco with its HuecoTipologiaRendimiento weighting; and
        // CentroTareaRatio for the line target. Results are grouped per user.
        switch(tipo){
            // Case 1 has no break after setting the origins. It therefore runs the case 5 and 16
            // query with origin 10 in place of 3 and 4.
            case 1:
                documentoOrigen="(10)";
            case 5:
            case 16:


                // Expedition tasks: numeroTareas counts distinct expeditions, and ponderacion
                // averages ponderacionExpedicion, using 1 for a hueco without a tipologia.
                // finTarea is called twice, once for TIEMPO_TRABAJADO and once for SEGUNDOS. With
                // finTareaMismoFin it therefore binds six ffin values, then the two subquery
                // dates, then the two outer dates: ten parameters in all, or four without it.
                sql = "select e.idEquipo, e.descripcion as nombreEquipo, ctr.lineasHoraObjetivo, m.idusuario,u.username,p.nombre,p.apellidos,count(distinct(dm.idExpedicion)) as numeroTareas,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionExpedicion,1)),1) as ponderacion  from  Movimiento m\n" +
                        "inner join  DocumentoMovimiento dm  use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen in" + documentoOrigen + "\n" +
                        "inner join\n" +
                        "(SELECT t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "WHERE t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND IDTAREATIPO=" + tipo + sqlHoraTarea + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja=0 \n";

                // Appended directly after the Usuario ON clause, so it starts with and and must be
                // added before the LEFT JOINs that follow. The same holds in every case below.
                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                // The Hueco join needs all eight origin location columns to match.
                // CentroTareaRatio is joined with idCentro written as a number, so a call with -1
                // finds no ratio row and lineasHoraObjetivo reads as 0.
                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE " + sqlCentro + sqlUsuario + " m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";
                break;
            // Here the time subquery sums task types 2, 18 and 21 together, the weighting is fixed
            // at 1, and only movements whose origin hueco and subhueco are SS and whose
            // destination ones are MM are counted. Those codes are compared as literal text.
            case 2:
                // Type 2 counts distinct destination SSCCs as tasks.
                sql = "select e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,m.idusuario,u.username,p.nombre,p.apellidos,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,1 as ponderacion,count(distinct m.dest_sscc) as numeroTareas  from  Movimiento m\n" +
                        "inner join  DocumentoMovimiento dm  use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen=15\n" +
                        "inner join\n" +
                        "(SELECT t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "WHERE t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND IDTAREATIPO in (2,18,21) " + sqlHoraTarea + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE " + sqlCentro + sqlUsuario + "  m.org_idhueco=\'SS\' and m.org_idSubhueco=\'SS\'  and m.dest_idhueco='MM' and m.dest_idSubhueco='MM' and\n" +
                        "m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";

                break;
            // Types 3 and 22 share this query, but the Tarea subquery filters IDTAREATIPO by the
            // requested tipo, so each type is reported on its own. Here numeroTareas is the number
            // of Tarea rows counted in the subquery, not a count over movements.
            case 3:
            case 22:
                // Movements come from documents of origins 11, 16 and 22, with no expedition
                // check, and the weighting averages ponderacionReposicion.
                sql = "select e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,m.idusuario,u.username,p.nombre,p.apellidos,tt.numeroTareas,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionReposicion,1)),1) as ponderacion from  Movimiento m\n" +
                        "inner join DocumentoMovimiento dm  use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.iddocumentomovimientoorigen in(11,16,22)\n" +
                        "inner join\n" +
                        "(SELECT count(t.idTarea) as numeroTareas,t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "WHERE" + sqlUsuario2 + " t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND IDTAREATIPO=" + tipo + sqlHoraTarea + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                // sqlCentro follows WHERE without a space; that works because the fragment starts
                // with a space. With no centre filter, sqlUsuario or the padded date condition
                // supplies the leading space.
                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE" + sqlCentro + sqlUsuario + "  m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";
                break;
            // Admission task: numeroTareas counts distinct admissions, only documents with an
            // admission and origin 6 are joined, and only movements with idTipoMvto 2 count. The
            // weighting is fixed at 1.
            case 4:
                sql = "select e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,m.idusuario,u.username,p.nombre,p.apellidos,count(distinct(dm.idadmision)) as numeroTareas,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,1 as ponderacion from  Movimiento m\n" +
                        "inner join DocumentoMovimiento dm  use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idadmision<>0  and dm.iddocumentomovimientoorigen=6\n" +
                        "inner join\n" +
                        "(SELECT t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "WHERE t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND IDTAREATIPO=4 " + sqlHoraTarea + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE" + sqlCentro + sqlUsuario + "  m.idTipoMvto=2 and m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";
                break;
            // Unlike the cases that use finTarea, an open task here is timed to 23:59:59 of its
            // start day: one started at 22:00 counts 7199 seconds. This subquery binds no end
            // parameters and ignores finTareaMismoFin. There is no DocumentoMovimiento join, so
            // every movement with idTipoMvto 3 counts, units are reported as 0 and the weighting
            // averages ponderacionInventario.
            case 6:
                sql = "select e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,m.idusuario,u.username,p.nombre,p.apellidos,tt.numeroTareas,count(*) as lineas,0 as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionInventario,1)),1) as ponderacion\n" +
                        "from  Movimiento m\n" +
                        "inner join\n" +
                        "(SELECT count(t.idTarea) as numeroTareas,t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "WHERE" + sqlUsuario2 + " t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND IDTAREATIPO=6 " + sqlHoraTarea + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE" + sqlCentro + sqlUsuario + "  m.idTipoMvto=3 and m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";
                break;
            // Types 7 and 15 count only movements made during one of the user's own tasks of this
            // type. Subquery T lists the tasks. The movement subquery keeps idTipoMvto 4 through a
            // HAVING on an ungrouped SELECT, which works as a row filter. The LEFT JOIN followed
            // by is not null keeps only the matched movements. A task with a null fecha_fin
            // matches no movement, because BETWEEN with a null bound is never true.
            case 7:
            case 15:
                // Six date parameters are bound here, in this order: the task subquery, the
                // movement subquery, then the TT time subquery. TT times open tasks with NOW()
                // whatever finTareaMismoFin says. sqlHoraTarea is repeated in T and TT, and
                // sqlHoraMovimiento goes into the movement subquery.
                sql = "SELECT e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,M.idusuario, U.username, P.nombre, P.apellidos, COUNT(*) AS lineas, TT.numeroTareas,SUM(M.unidad1) AS unidades, TT.segundos, CAST(TT.tiempo_trabajado AS CHAR) AS tiempo_trabajado,\n" +
                        "ifnull(avg(ifnull(htr.ponderacionUbicacion,1)),1) as ponderacion\n" +
                        "FROM ( SELECT M.*\n" +
                        "       FROM ( SELECT idUsuario, fecha_inicio, fecha_fin\n" +
                        "              FROM Tarea t\n" +
                        "              WHERE" + sqlUsuario2 + " FECHA_INICIO BETWEEN " + param(params, fini) + " and " + param(params, ffin) + " and idTareaTipo = " + tipo + sqlHoraTarea + " ) T\n" +
                        "       LEFT JOIN (SELECT * FROM Movimiento m        WHERE " + sqlCentro + sqlUsuario + "  fecha_creacion BETWEEN " + param(params, fini) + " and " + param(params, ffin) + sqlHoraMovimiento + " HAVING idTipoMvto=4) M ON M.idUsuario = T.idUsuario and M.fecha_creacion between T.fecha_inicio and T.fecha_fin\n" +
                        "       WHERE M.idUsuario is not null) M\n" +
                        "INNER JOIN (SELECT count(idTarea) as numeroTareas,idUsuario,\n" +
                        "                   SEC_TO_TIME(SUM(TO_SECONDS(IFNULL(fecha_fin, NOW())) - TO_SECONDS(fecha_inicio))) AS TIEMPO_TRABAJADO,\n" +
                        "                   SUM(TO_SECONDS(IFNULL(fecha_fin, NOW())) - TO_SECONDS(fecha_inicio)) AS SEGUNDOS, idTareaTipo\n" +
                        "            FROM Tarea t\n" +
                        "            WHERE fecha_inicio BETWEEN " + param(params, fini) + " AND " + param(params, ffin) + " AND IDTAREATIPO =" + tipo + sqlHoraTarea + " \n" +
                        "            GROUP BY idUsuario) AS TT ON TT.idUsuario = M.idUsuario\n" +
                        "INNER JOIN Usuario U ON U.idUsuario = M.idUsuario and u.baja = 0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                // From here on, the outer query uses the upper-case aliases M, U, P and TT. The
                // lower-case filter fragments therefore cannot all be pasted in unchanged, which
                // is why they are added separately below.
                sql += "LEFT JOIN Persona P ON P.idPersona = U.idPersona\n" +
                        "LEFT JOIN Equipo e on U.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "M.org_idCentro=h.idCentro and\n" +
                        "M.org_idAlmacen=h.idAlmacen and\n" +
                        "M.org_idZona=h.idZona and\n" +
                        "M.org_idCalle=h.idCalle and\n" +
                        "M.org_idSeccion=h.idSeccion and\n" +
                        "M.org_idNivel=h.idNivel and\n" +
                        "M.org_idHueco=h.idHueco and\n" +
                        "M.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = TT.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE 1 = 1 ";

                // The team filter works unchanged because this query keeps the lower-case e alias
                // for Equipo. WHERE 1 = 1 lets every optional filter start with and.
                if(sqlEquipos.isEmpty() == false)
                    sql += sqlEquipos;
                if(sqlFiltroUsuarios.isEmpty() == false) {
                    // Only the user-list fragment needs a different alias. Replacing every
                    // lowercase m is enough because the alias is the fragment's only m: " and
                    // m.idUsuario in (4, 9) " becomes " and M.idUsuario in (4, 9) ".
                    sqlFiltroUsuarios = sqlFiltroUsuarios.replace("m", "M");
                    sql += sqlFiltroUsuarios;
                }
                // The fragments before it end in a newline, or the WHERE text ends in a space, so
                // GROUP BY can be appended without a leading space.
                sql += "GROUP BY M.idusuario";
                break;
            // Type 11 repeats the case 6 layout for IDTAREATIPO 11: open tasks are timed to the
            // end of their start day, movements with idTipoMvto 3 count, units are reported as 0,
            // and the weighting comes from ponderacionInventario.
            case 11:
                sql = "select e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,m.idusuario,u.username,p.nombre,p.apellidos,tt.numeroTareas,count(*) as lineas,0 as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionInventario,1)),1) as ponderacion\n" +
                        "from  Movimiento m\n" +
                        "inner join\n" +
                        "(SELECT count(t.idTarea) as numeroTareas,t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "WHERE " + sqlUsuario2 + " t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND IDTAREATIPO=11" + sqlHoraTarea + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE" + sqlCentro + sqlUsuario + "  m.idTipoMvto=3 and m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";
                break;
            // Type 18 times only tasks of TipoTarea.VERIFICACION_PEDIDO_SALIDA_PDA, counts
            // distinct destination SSCCs as tasks, and skips movements whose idTipoMvto is 5 or 6.
            // The weighting is fixed at 1.
            case 18:
                sql = "select e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,m.idusuario,u.username,p.nombre,p.apellidos,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,1 as ponderacion,count(distinct m.dest_sscc) as numeroTareas   from  Movimiento m\n" +
                        "inner join  DocumentoMovimiento dm  use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen=15\n" +
                        "inner join\n" +
                        "(SELECT t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "WHERE" + sqlUsuario2 + " t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND IDTAREATIPO=" + TipoTarea.VERIFICACION_PEDIDO_SALIDA_PDA + sqlHoraTarea + " GROUP BY t.idUsuario) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja=0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE" + sqlCentro + sqlUsuario + " not m.idTipoMvto in(5,6) and m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";
                break;
            // Type 1000 times the tasks selected by sqlVarios, joining TareaTipo as tati inside
            // the subquery to read the nocomputable flag, and counts every movement of idTipoMvto
            // 3 for the user. As in case 6, open tasks end at 23:59:59 of their start day.
            case 1000:
                sql = "select e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,m.idusuario,u.username,p.nombre,p.apellidos,tt.numeroTareas,count(*) as lineas,0 as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionInventario,1)),1) as ponderacion\n" +
                        "from  Movimiento m\n" +
                        "inner join\n" +
                        "(SELECT count(t.idTarea) as numeroTareas,t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "left join TareaTipo tati on tati.idTareaTipo = t.idTareaTipo\n" +
                        "WHERE " + sqlUsuario2 + " t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND " + sqlVarios + sqlHoraTarea + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE" + sqlCentro + sqlUsuario + "  m.idTipoMvto=3 and m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";

                break;

            // Any other type leaves sql empty, which skips the query below.
            default:
                break;
        }

        // The list is created before the check, so an unknown type or a failed query returns it
        // empty rather than null.
        List<UsuarioRendimiento> l = new ArrayList<>();

        if(sql.isEmpty() == false){
            // Prepared so that the date strings are bound instead of quoted. The connection comes
            // from conf and is left open; try-with-resources closes the statement and its result
            // set.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
            {
                // JDBC parameters start at 1, hence i + 1. Every value is bound as a string, and
                // the database compares it with the datetime columns.
                for (int i = 0; i < params.size(); i++) {
                    st.setString(i + 1, params.get(i));
                }
                try (ResultSet rs = st.executeQuery())
                {
                    while (rs.next()) {
                        // rellenaUsuarioRendimiento reads the shared columns. The target and team
                        // columns, which only these queries select, are then set on the same
                        // object.
                        UsuarioRendimiento ur = rellenaUsuarioRendimiento(rs,"");
                        ur.setLineasHoraObjetivo(rs.getDouble("lineasHoraObjetivo"));
                        ur.setIdEquipo(rs.getInt("idEquipo"));
                        ur.setNombreEquipo(rs.getString("nombreEquipo"));
                        l.add( ur );
                    }
                }
            }
            catch (SQLException e)
            {
                System.out.println(e.getMessage());
            }
        }
        return l;
    }

    /**
     * Records value as the next bound parameter and returns the ? to splice into the SQL. Each
     * call appends, so a value used twice, such as ffin, is stored twice and binds twice.
     */
    private static String param(List<String> params, String value) {
        params.add(value);
        return "?";
    }

    /**
     * Builds the end expression for a task's duration. With finTareaMismoFin, a task that ends
     * after ffin, or is still open, is cut off at ffin, using three bound copies of it. For
     * example, with ffin at 23:59:59, a task ending at 00:30 the next day counts only up to
     * 23:59:59. Otherwise, open tasks run to now() and nothing is bound.
     */
    private static String finTarea(List<String> params, boolean finTareaMismoFin, String ffin) {
        if (finTareaMismoFin) {
            return "if(FECHA_FIN>" + param(params, ffin) + "," + param(params, ffin) + ",ifnull(FECHA_FIN," + param(params, ffin) + ")) ";
        }
        return "ifnull(FECHA_FIN,now()) ";
    }

	/**
	 * Obtiene el rendimiento por usuario de un tipo de tarea en un intervalo de
	 * fechas
	 * 
	 * @param tipo       tipo de tarea
	 * @param inicio     fecha de inicio del intervalo
	 * @param fin        fecha de fin del intervalo
	 * @param idUsuario  Usuario a consultar (0 o menos para todos, según el tipo)
	 * @return Lista de UsuarioRendimiento con los datos de rendimiento por
	 *         usuario
	 */
	public List<UsuarioRendimiento> getRendimientoTareaMPapel(int tipo, Date inicio, Date fin, long idUsuario) {
		// Variant that writes the dates into the SQL as quoted literals instead of binding them,
		// so it uses a plain Statement. It has no centre, team or hour filter, always drops users
		// flagged sinRendimientos, and times open tasks to now(), except for type 6, which stops
		// them at the end of their start day.
		String fini = Fecha.formateaFechaHoraInicioEng(inicio);
		String ffin = Fecha.formateaFechaHoraFinEng(fin);
		String sql = "";
		String documentoOrigen = "(3,4)";
		String sqlUsuario = "";
		String sqlUsuario2 = "";
		// As in getRendimientoTarea, 0 or below means all users. The case 11 and case 18 queries
		// do not use these fragments and compare idUsuario directly, so a 0 there matches only
		// tasks of user 0.
		if (idUsuario > 0) {
			sqlUsuario = " m.idUsuario=" + idUsuario + " and ";
			sqlUsuario2 = " t.idUsuario=" + idUsuario + " and ";
		}
		switch (tipo) {
		// Case 1 falls through into the case 5 and 16 query with origin 10.
		case 1:
			documentoOrigen = "(10)";
		case 5:
		case 16:
			// Expedition tasks: distinct expeditions count as tasks, every movement counts as a
			// line, and the seconds per user come from a Tarea subquery of the same type.
			sql = "select m.idusuario,u.username,1 as ponderacion,p.nombre,p.apellidos,count(distinct(dm.idExpedicion)) as numeroTareas,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionExpedicion,1)),1) as ponderacion  from  Movimiento m\n"
					+ "inner join  DocumentoMovimiento dm  use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen in"
					+ documentoOrigen
					+ "\n"
					+ "inner join\n"
					+ "(SELECT t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS\n"
					+ "FROM  Tarea t\n" + "WHERE t.FECHA_INICIO between '" + fini + "' and '" + ffin
					+ "'  AND IDTAREATIPO=" + tipo + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n"
					+ "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 and u.sinRendimientos = 0 " +
                    "LEFT JOIN Persona p on u.idPersona=p.idPersona " +
                    "left join Hueco h on\n" +
                    "m.org_idCentro=h.idCentro and\n" +
                    "m.org_idAlmacen=h.idAlmacen and\n" +
                    "m.org_idZona=h.idZona and\n" +
                    "m.org_idCalle=h.idCalle and\n" +
                    "m.org_idSeccion=h.idSeccion and\n" +
                    "m.org_idNivel=h.idNivel and\n" +
                    "m.org_idHueco=h.idHueco and\n" +
                    "m.org_idSubhueco=h.idSubhueco\n" +
                    "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
					"WHERE " + sqlUsuario + " m.fecha_creacion between '" + fini + "' and '" + ffin
					+ "' group by m.idusuario";
			break;
		// Only tasks of type 2 are timed here, whereas getRendimientoTarea sums types 2, 18 and 21
		// for the same case. The movement rules are the same in both.
		case 2:
			sql = "select m.idusuario,u.username,1 as ponderacion,p.nombre,p.apellidos,count(distinct m.dest_sscc) as numeroTareas,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,1 as ponderacion  from  Movimiento m\n"
					+ "inner join  DocumentoMovimiento dm  use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen=15\n"
					+ "inner join\n"
					+ "(SELECT t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS\n"
					+ "FROM  Tarea t\n" + "WHERE t.FECHA_INICIO between '" + fini + "' and '" + ffin
					+ "'  AND IDTAREATIPO=2 GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n"
					+ "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 and u.sinRendimientos = 0 " +
                    "LEFT JOIN Persona p on u.idPersona=p.idPersona " +
                    "left join Hueco h on\n" +
                    "m.org_idCentro=h.idCentro and\n" +
                    "m.org_idAlmacen=h.idAlmacen and\n" +
                    "m.org_idZona=h.idZona and\n" +
                    "m.org_idCalle=h.idCalle and\n" +
                    "m.org_idSeccion=h.idSeccion and\n" +
                    "m.org_idNivel=h.idNivel and\n" +
                    "m.org_idHueco=h.idHueco and\n" +
                    "m.org_idSubhueco=h.idSubhueco\n" +
                    "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
					"WHERE " + sqlUsuario + "  m.org_idhueco='SS' and m.org_idSubhueco='SS'  and m.dest_idhueco='MM' and m.dest_idSubhueco='MM' and\n"
					+ "m.fecha_creacion between '" + fini + "' and '" + ffin + "' group by m.idusuario";
			break;
		// For either requested type, the tasks of types 3 and 22 are timed together, and
		// numeroTareas counts those Tarea rows.
		case 3:
		case 22:						
			sql = "select m.idusuario,u.username,1 as ponderacion,p.nombre,p.apellidos,tt.numeroTareas,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionReposicion,1)),1) as ponderacion from  Movimiento m\n"
					+ "inner join DocumentoMovimiento dm use index(PRIMARY)  on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.iddocumentomovimientoorigen in(11,16,22)\n"
					+ "inner join\n"
					+ "(SELECT count(t.idTarea) as numeroTareas,t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS\n"
					+ "FROM  Tarea t\n" + "WHERE" + sqlUsuario2 + " t.FECHA_INICIO between '" + fini + "' and '" + ffin
					+ "'  AND IDTAREATIPO in(3,22) GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n"
					+ "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 and u.sinRendimientos = 0 " +
                    "LEFT JOIN Persona p on u.idPersona=p.idPersona " +
                    "left join Hueco h on\n" +
                    "m.org_idCentro=h.idCentro and\n" +
                    "m.org_idAlmacen=h.idAlmacen and\n" +
                    "m.org_idZona=h.idZona and\n" +
                    "m.org_idCalle=h.idCalle and\n" +
                    "m.org_idSeccion=h.idSeccion and\n" +
                    "m.org_idNivel=h.idNivel and\n" +
                    "m.org_idHueco=h.idHueco and\n" +
                    "m.org_idSubhueco=h.idSubhueco\n" +
                    "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
					"WHERE" + sqlUsuario + "  m.fecha_creacion between '" + fini + "' and '" + ffin + "'  group by m.idusuario";
			break;
		// Admissions: distinct idadmision values count as tasks, and only movements with
		// idTipoMvto 2 count.
		case 4:
			sql = "select m.idusuario,u.username,1 as ponderacion,p.nombre,p.apellidos,count(distinct(dm.idadmision)) as numeroTareas,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,1 as ponderacion from  Movimiento m\n"
					+ "inner join DocumentoMovimiento dm use index(PRIMARY)  on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idadmision<>0  and dm.iddocumentomovimientoorigen=6\n"
					+ "inner join\n"
					+ "(SELECT t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS\n"
					+ "FROM  Tarea t\n" + "WHERE t.FECHA_INICIO between '" + fini + "' and '" + ffin
					+ "'  AND IDTAREATIPO=4 GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n"
					+ "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 and u.sinRendimientos = 0 " +
                        "LEFT JOIN Persona p on u.idPersona=p.idPersona " +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "WHERE" + sqlUsuario + "  m.idTipoMvto=2 and m.fecha_creacion between '"
					+ fini + "' and '" + ffin + "'  group by m.idusuario";
			break;
		// Open tasks are timed to 23:59:59 of their start day, units are reported as 0, and every
		// movement with idTipoMvto 3 counts.
		case 6:// Inventario
			sql = "select m.idusuario,u.username,1 as ponderacion,p.nombre,p.apellidos,tt.numeroTareas,count(*) as lineas,0 as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionInventario,1)),1) as ponderacion\n"
					+ "from  Movimiento m\n"
					+ "inner join\n"
					+ "(SELECT count(t.idTarea) as numeroTareas,t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS\n"
					+ "FROM  Tarea t\n" + "WHERE" + sqlUsuario2 + " t.FECHA_INICIO between '" + fini + "' and '" + ffin
					+ "'  AND IDTAREATIPO=6 GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n"
					+ "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 and u.sinRendimientos = 0 " +
                    "LEFT JOIN Persona p on u.idPersona=p.idPersona " +
                    "left join Hueco h on\n" +
                    "m.org_idCentro=h.idCentro and\n" +
                    "m.org_idAlmacen=h.idAlmacen and\n" +
                    "m.org_idZona=h.idZona and\n" +
                    "m.org_idCalle=h.idCalle and\n" +
                    "m.org_idSeccion=h.idSeccion and\n" +
                    "m.org_idNivel=h.idNivel and\n" +
                    "m.org_idHueco=h.idHueco and\n" +
                    "m.org_idSubhueco=h.idSubhueco\n" +
                    "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
					"WHERE" + sqlUsuario + "  m.idTipoMvto=3 and m.fecha_creacion between '" + fini + "' and '" + ffin
					+ "'  group by m.idusuario";
			break;
		// Same task-bounded movement selection as getRendimientoTarea, with literal dates, plus an
		// extra constant 0 as numeroContenedores column.
		case 7:
		case 15:// Ubicación
			sql = "SELECT M.idusuario, U.username,1 as ponderacion, P.nombre, P.apellidos, TT.numeroTareas,COUNT(*) AS lineas, SUM(M.unidad1) AS unidades, TT.segundos, CAST(TT.tiempo_trabajado AS CHAR) AS tiempo_trabajado,\n"
					+ "ifnull(avg(ifnull(htr.ponderacionUbicacion,1)),1) as ponderacion,0 as numeroContenedores\n"
					+ "FROM ( SELECT M.*\n"
					+ "       FROM ( SELECT idUsuario, fecha_inicio, fecha_fin\n"
					+ "              FROM Tarea t\n" + "              WHERE" + sqlUsuario2 + " FECHA_INICIO BETWEEN '"
					+ fini + "' and '" + ffin + "' and idTareaTipo = " + tipo + " ) T\n"
					+ "       LEFT JOIN (SELECT * FROM Movimiento m" + "        WHERE" + sqlUsuario
					+ "  fecha_creacion BETWEEN '" + fini + "' and '" + ffin + "' HAVING idTipoMvto=4) M ON M.idUsuario = T.idUsuario and M.fecha_creacion between T.fecha_inicio and T.fecha_fin\n"
					+ "       WHERE M.idUsuario is not null) M\n" + "INNER JOIN (SELECT count(idTarea) as numeroTareas,idUsuario,\n"
					+ "                   SEC_TO_TIME(SUM(TO_SECONDS(IFNULL(fecha_fin, NOW())) - TO_SECONDS(fecha_inicio))) AS TIEMPO_TRABAJADO,\n"
					+ "                   SUM(TO_SECONDS(IFNULL(fecha_fin, NOW())) - TO_SECONDS(fecha_inicio)) AS SEGUNDOS\n"
					+ "            FROM Tarea\n" + "            WHERE fecha_inicio BETWEEN '" + fini + "' AND '" + ffin
					+ "' AND IDTAREATIPO =" + tipo + " \n"
					+ "            GROUP BY idUsuario) AS TT ON TT.idUsuario = M.idUsuario\n"
					+ "INNER JOIN Usuario U ON U.idUsuario = M.idUsuario and U.baja = 0 and U.sinRendimientos = 0 \n"
                    + "LEFT JOIN Persona P ON P.idPersona = U.idPersona\n"
                    + "left join Hueco h on\n" +
                       "M.org_idCentro=h.idCentro and\n" +
                       "M.org_idAlmacen=h.idAlmacen and\n" +
                       "M.org_idZona=h.idZona and\n" +
                       "M.org_idCalle=h.idCalle and\n" +
                       "M.org_idSeccion=h.idSeccion and\n" +
                       "M.org_idNivel=h.idNivel and\n" +
                       "M.org_idHueco=h.idHueco and\n" +
                       "M.org_idSubhueco=h.idSubhueco\n" +
                       "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
					"GROUP BY M.idusuario";
			break;
        // Counts per expedition for the task type. TMP1 lists each task with the expeditions in
        // its TareaDetalle rows of detail type 24. TMP2 turns each expedition into the number of
        // distinct articles on its lines, and lineas is their sum: expeditions with 5 and 3
        // articles give 8. TMP3 is grouped to one row per user and joined without a condition,
        // which attaches the name and time columns to the totals.
        case 11:// Valorar carga por expedición
            sql = "SELECT TMP2.idUsuario, " +
                    "       count(distinct TMP2.idTarea) as numeroTareas, \n" +
                    "sum(TMP2.lineasPorExpedicion) as lineas, 1 as ponderacion, 0 as unidades,TMP3.*\n" +
                    "FROM (\n" +
                    "SELECT TMP1.idusuario, TMP1.idExpedicion, TMP1.idTarea, count(distinct EL.idArticulo) as lineasPorExpedicion\n" +
                    "FROM \n" +
                    "(\n" +
                    "SELECT T.idTarea,T.idUsuario, TD.idExpedicion \n" +
                    "FROM Tarea T \n" +
                    "INNER JOIN TareaDetalle TD ON TD.idTarea = T.idTarea and TD.idTareaDetalleTipo = 24 \n" +
                    "WHERE T.fecha_inicio >= '" + fini + "' \n" +
                    "AND T.fecha_inicio <= '" + ffin + "' \n" +
                    "AND T.idTareaTipo = " + tipo + "\n" +
                    "and T.idUsuario = " + idUsuario + "\n" +
                    "GROUP BY 1,2,3\n" +
                    ") TMP1\n" +
                    "\tLEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = TMP1.idExpedicion\n" +
                    "GROUP BY 1,2\n" +
                    ") TMP2\n" +
                    "\n" +
                    "JOIN (SELECT us.username,pe.nombre,pe.apellidos,\n" +
                    "\t\tSEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS\n" +
                    "\t  FROM  Tarea t\n" +
                    "       INNER join Usuario us on us.idUsuario=t.idUsuario and us.baja = 0 and us.sinRendimientos = 0 \n" +
                    "       left join Persona pe on pe.idPersona=us.idPersona\n" +
                    "\t  WHERE t.FECHA_INICIO between '" + fini + "' and '" + ffin + "'  AND IDTAREATIPO=" + tipo + " and t.IDUSUARIO = " + idUsuario +
                    " GROUP BY t.IDUSUARIO ) TMP3\n" +
                    "GROUP BY TMP2.idUsuario";
            break;
            // Verification: expeditions come from the TareaDetalle rows of the user's tasks of the
            // two TipoTarea constants tipo1 and tipo2. For each expedition and movement date, TMP
            // counts distinct articles as lines and distinct destination SSCCs as containers, and
            // sums units. Their sums become lineas, numeroTareas and unidades, and TMP2 adds the
            // user and the worked time.
            case 18:
                int tipo1 = TipoTarea.VERIFICACION_PEDIDO_SALIDA_PDA;
                int tipo2 = TipoTarea.VERIFICACION_PEDIDO_SALIDA_PDA_AUTOMATICA;
                sql = "select sum(num_contenedores) as numeroTareas,sum(TMP.lineas) as lineas , TMP2.*, 1 as ponderacion, sum(num_unidades) as unidades \n" +
                        "FROM (\n" +
                        "SELECT DM.idExpedicion, M.fechamvto, count( distinct M.idArticulo) as lineas, count(distinct M.dest_sscc) as num_contenedores, sum(M.unidad1) as num_unidades\n" +
                        "FROM DocumentoMovimiento DM \n" +
                        "                INNER JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento and M.idUsuario=" + idUsuario + " and M.fecha_creacion >= '" + fini + "' and M.fecha_creacion <= '" + ffin + "' \n" +
                        "WHERE DM.idExpedicion in (SELECT TD.idExpedicion\n" +
                        "FROM Tarea T\n" +
                        "                INNER JOIN TareaDetalle TD ON TD.idTarea = T.idTarea\n" +
                        "WHERE T.fecha_inicio >= '" + fini + "'\n" +
                        "  AND T.fecha_inicio <= '" + ffin + "'\n" +
                        "  AND T.idTareaTipo IN ( " + tipo1 + "," + tipo2 + ")\n" +
                        "  AND T.idUsuario = " + idUsuario + "\n" + "GROUP BY 1) \n" +
                        "  and DM.idDocumentoMovimientoOrigen = 15 \n" +
                        "GROUP BY 1, 2\n" +
                        ") TMP \n" +
                        "\tJOIN \n" +
                        "(SELECT t.IDUSUARIO,us.username,pe.nombre,pe.apellidos,\n" +
                        "\t SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS\n" +
                        "\t FROM  Tarea t\n" +
                        "  INNER join Usuario us on us.idUsuario=t.idUsuario and us.baja = 0 and us.sinRendimientos = 0\n" +
                        "  left join Persona pe on pe.idPersona=us.idPersona\n" +
                        "\t WHERE t.FECHA_INICIO between '" + fini + "' and '" + ffin + "' AND IDTAREATIPO IN ( " + tipo1 + "," + tipo2 + ") and t.IDUSUARIO = " + idUsuario + " GROUP BY t.IDuSUARIO ) TMP2\n" +
                        "GROUP BY TMP2.IDUSUARIO";
                break;
            case 23 :
                // Packing is read from ExpedicionDatosAdic and not from Tarea. The user is whoever
                // finished the packing, and the time is the sum of the user's packing spans, each
                // from start to finish, or to now() when the finish is null. The user filter is
                // applied only when idUsuario is greater than 0.
                sql = "SELECT Z.idUsuario,U1.username,1 as ponderacion, Z.idEmpaquetado, \n" +
                    "       count(distinct Z.idExpedicion) as numeroTareas, \n" +
                    "       count(distinct Z.idExpedicion) as expediciones, \n" +
                    "       sum(Z.lineasPorExpedicion) as lineas, \n" +
                    "       date(Z.fechaEmpaquetadoFin) as FechaPago,\n" +
                    "       SEC_TO_TIME(SUM(TO_SECONDS(ifnull(Z.fechaEmpaquetadoFin,now()))-TO_SECONDS(Z.fechaEmpaquetadoIni))) as TIEMPO_TRABAJADO, \n" +
                    "       SUM(TO_SECONDS(ifnull(Z.fechaEmpaquetadoFin,now()))-TO_SECONDS(Z.fechaEmpaquetadoIni)) as segundos, \n" +
                    "       Z.fechaEmpaquetadoIni, Z.fechaEmpaquetadoFin,\n" +
                    "       P1.nombre,P1.apellidos," +
                    "       0 as unidades\n" +
                    "FROM (\n" +
                    "SELECT EDA.idExpedicion, EDA.idUsuarioEmpaquetadoFin as idUsuario, EDA.idEmpaquetado,\n" +
                    "       EDA.fechaEmpaquetadoIni, EDA.fechaEmpaquetadoFin, count(distinct EL.idArticulo) as lineasPorExpedicion \n" +
                    "FROM ExpedicionDatosAdic EDA\n" +
                    "    LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = EDA.idExpedicion\n" +
                    "WHERE EDA.fechaEmpaquetadoFin>='" + fini + "' and EDA.fechaEmpaquetadoFin<='" + ffin + "' " + (idUsuario>0L ? "and EDA.idUsuarioEmpaquetadoFin=" + idUsuario + "\n": "") +
                    "GROUP BY EDA.idExpedicion\n" +
                    ") Z\n" +
                    "    INNER JOIN Usuario U1 ON U1.idUsuario = Z.idUsuario and U1.baja = 0 and U1.sinRendimientos = 0 \n" +
                    "    LEFT JOIN Persona P1 on P1.idPersona = U1.idPersona\n" +
                    "GROUP BY 1,2";
                break;
            default:
            break;
		}
        List<UsuarioRendimiento> l = new ArrayList<>();
        if(!sql.isEmpty()) {
            // A plain Statement is used because nothing is bound; the statement and the result set
            // close together at the end of the try.
            try(Statement st =conf.getConexion().getConexion().createStatement();
                ResultSet rs =st.executeQuery(sql);) {
                // Rows go through rellenaUsuarioRendimiento, so every query above must provide
                // columns named lineas, unidades, segundos, tiempo_trabajado, ponderacion and
                // numeroTareas. Column labels are matched without regard to case.
                while(rs.next())
                    l.add(rellenaUsuarioRendimiento(rs,""));
            }catch(SQLException e) {
                System.out.println(e.getMessage());
            }
        }
        return l;
	}

    /**
     * Entry overload with no user or team filter and no hour window.
     */
    public List<UsuarioRendimiento> getRendimiento(Integer idCentro, Date inicio, Date fin, int idTareaTipo, int noComputable, boolean mostrarPonderacion, boolean mostrarUsuariosSinRendimientos) {
        return getRendimiento(idCentro, inicio, fin, idTareaTipo, noComputable, mostrarPonderacion, null, null, mostrarUsuariosSinRendimientos);
    }

    public List<UsuarioRendimiento> getRendimiento(Integer idCentro, Date inicio, Date fin, int idTareaTipo, int noComputable, boolean mostrarPonderacion, List<Integer> usuarios, List<Integer> equipos, boolean mostrarUsuariosSinRendimientos) {
        return getRendimiento(idCentro, inicio, fin, idTareaTipo, noComputable, mostrarPonderacion, usuarios, equipos, mostrarUsuariosSinRendimientos, null, null);
    }

    /**
     * Reads the Rendimiento table for past ranges, and hands ranges that start today to the live
     * getRendimientoTarea. Rows are grouped per user. The noComputable flag chooses both the task
     * types and which rows feed the sums.
     */
    public List<UsuarioRendimiento> getRendimiento(Integer idCentro, Date inicio, Date fin, int idTareaTipo, int noComputable, boolean mostrarPonderacion, List<Integer> usuarios, List<Integer> equipos, boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin) {
        // Si el rendimiento es del día de hoy, lo obtiene mediante getRendimientoTarea
        GregorianCalendar hoy = new GregorianCalendar();
        // The today check compares only the formatted start date, so a range that starts today
        // goes to getRendimientoTarea whatever the end date is. A null idCentro is passed on that
        // path as -1, so it means no centre filter, as on the historical path below.
        if (Fecha.formateaFechaEng(inicio).equals(Fecha.formateaFechaEng(hoy.getTime()))) {
            return getRendimientoTarea(idTareaTipo, idCentro == null ? -1 : idCentro.intValue(), Fecha.formateaFechaHoraInicioEng(inicio), Fecha.formateaFechaHoraFinEng(fin), 0L, false, equipos, usuarios, noComputable, mostrarUsuariosSinRendimientos, horaInicio, horaFin);
        }
        List<UsuarioRendimiento> l = new ArrayList<>();
        try {
            String sqlIdCentro = "";
            // A null or -1 idCentro leaves out the centre condition. The CentroTareaRatio join
            // still writes the value into the text, so with null it compares against NULL, matches
            // nothing, and the line target reads as 0.
            if (idCentro != null && !idCentro.equals(-1)) {
                sqlIdCentro = " and r.idCentro=" + idCentro;
            }
            String sqlUsuario = "";
            String sqlEquipos = "";
            // Each list becomes an IN filter: [4, 9] gives r.idUsuario in (4, 9). Team ids filter
            // on the user's Equipo.
            if (usuarios != null && !usuarios.isEmpty()) {
                String idsUsuarios = usuarios.toString();
                idsUsuarios = idsUsuarios.substring(1, idsUsuarios.length() - 1);
                sqlUsuario = " and r.idUsuario in (" + idsUsuarios + ") \n";
            }
            if (equipos != null && !equipos.isEmpty()) {
                String idsEquipos = equipos.toString();
                idsEquipos = idsEquipos.substring(1, idsEquipos.length() - 1);
                sqlEquipos = " and e.idEquipo in (" + idsEquipos + ") \n";
            }

            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                String sql2;
                // Chooses the task types. For 1000 with noComputable 0: every type from 1000 up,
                // plus any type below 1000 missing from the fixed list, restricted to computable
                // ones. For 1000 with 1: the non-computable types from 1000 up. Otherwise, the
                // exact type.
                if (idTareaTipo == 1000 && noComputable == 0) {
                    sql2 = "(r.idtareatipo>=1000 or (r.idTareatipo<1000 and not r.idTareaTipo in(5,1,16,4,7,6,15,3,22,2,18,21,11))) and nocomputable = 0 ";
                } else if (idTareaTipo == 1000 && noComputable == 1) {
                    sql2 = "((r.idtareatipo>=1000 and nocomputable=1)) ";
                } else {
                    sql2 = "r.idtareatipo=" + idTareaTipo;
                }
                // Every sum keeps only rows whose nocomputable matches the argument; other rows
                // add 0 instead of being dropped. numeroTareas counts rows that have lines, while
                // tareas counts every row: rows of 12, 0 and 5 lines give numeroTareas 2 and
                // tareas 3. The date runs from 00:00:00 on the first day to 23:59:59 on the last.
                String sql = "select r.fecha,r.idusuario,u.username,u.fechaAlta,p.nombre,p.apellidos,\n" +
                        "sum(if(nocomputable = " + noComputable + ", r.lineas, 0)) as lineas, \n" +
                        "sum(if(nocomputable = " + noComputable + ", r.unidades, 0)) as unidades, \n" +
                        "sum(if(nocomputable = " + noComputable + ", r.cantidadConversion, 0)) as cantidadConversion, \n" +
                        "sum(if(nocomputable = " + noComputable + ", r.segundos, 0)) as segundos, \n" +
                        "sum(if(nocomputable = " + noComputable + ", r.segundosEntreTareas, 0)) as segundosEntreTareas, \n" +
                        "sum(if(lineas>0,1,0)) as numeroTareas,\n" +
                        "ctr.lineasHoraObjetivo, \n" +
                        "sum(1) as tareas, \n" +
                        "e.idEquipo, e.descripcion as nombreEquipo, \n" +
                        "ifnull(avg(ifnull(r.ponderacion,1)),1) as ponderacion \n" +
                        "from  Rendimiento r  use index(ix_Rendimiento_fecha_tarea_centro)\n" +
                        "INNER JOIN Usuario u on r.idUsuario=u.idUsuario and u.baja=0 \n";
                // Added to the Usuario ON clause, hence the leading and.
                if (!mostrarUsuariosSinRendimientos) sql += "and u.sinRendimientos = 0 \n";
                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona \n" +
                        "LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo \n" +
                        "LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = r.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE " + sql2 + sqlUsuario + sqlEquipos + " and r.fecha between '" + Fecha.formateaFechaEng(inicio) + " 00:00:00' and '" + Fecha.formateaFechaEng(fin) + " 23:59:59'" + sqlIdCentro + "\n";
                // Optional hour span on the task start: one continuous span from the first day at
                // horaInicio to the last day at horaFin, or a single bound when only one hour is
                // given.
                if (horaInicio != null && horaFin != null) {
                    sql += " AND r.inicio between '" + Fecha.formateaFechaEng(inicio) + " " + Fecha.formateaHora(horaInicio) + "' and '" + Fecha.formateaFechaEng(fin) + " " + Fecha.formateaHora(horaFin) + "' \n";
                } else if (horaInicio != null) {
                    sql += " AND r.inicio >= '" + Fecha.formateaFechaEng(inicio) + " " + Fecha.formateaHora(horaInicio) + "' \n";
                } else if (horaFin != null) {
                    sql += " AND r.inicio <= '" + Fecha.formateaFechaEng(fin) + " " + Fecha.formateaHora(horaFin) + "' \n";
                }
                sql += "group by r.idUsuario";
                // Prints the task type and the full SQL to standard output on every call.
                System.out.println(idTareaTipo + "-->>" + sql);
                try (ResultSet rs = st.executeQuery(sql)) {
                    while (rs.next()) {

                        // tareas is true because this query selects sum(1) as tareas. The team and
                        // the alta date are set afterwards, since the mapper does not read them.
                        UsuarioRendimiento ur = rellenaUsuarioRendimiento2(rs, mostrarPonderacion, true);
                        ur.setIdEquipo(rs.getInt("idEquipo"));
                        ur.setNombreEquipo(rs.getString("nombreEquipo"));
                        ur.setFechaAlta(rs.getTimestamp("fechaAlta"));
                        l.add(ur);

                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /***
     * Función similar a getRendimiento, pero que agrupa los tipos de verificación (2, 18 y 21)
     ***/
    public List<UsuarioRendimiento> getRendimientoVerificacionAgrupada(Integer idCentro, Date inicio, Date fin, int idTareaTipo, int noComputable, boolean mostrarPonderacion, boolean mostrarUsuariosSinRendimientos) {
        return getRendimientoVerificacionAgrupada(idCentro, inicio, fin, idTareaTipo, noComputable, mostrarPonderacion, null, null, mostrarUsuariosSinRendimientos);
    }

    public List<UsuarioRendimiento> getRendimientoVerificacionAgrupada(Integer idCentro, Date inicio, Date fin, int idTareaTipo, int noComputable, boolean mostrarPonderacion, List<Integer> usuarios, List<Integer> equipos, boolean mostrarUsuariosSinRendimientos) {
        return getRendimientoVerificacionAgrupada(idCentro, inicio, fin, idTareaTipo, noComputable, mostrarPonderacion, usuarios, equipos, mostrarUsuariosSinRendimientos, null, null);
    }

    /**
     * Same flow as getRendimiento, with different type rules: the verification type gathers types
     * 2, 18 and 21, and the 1000 options differ as described below. On the today path, idTareaTipo
     * is passed unchanged to getRendimientoTarea.
     */
    public List<UsuarioRendimiento> getRendimientoVerificacionAgrupada(Integer idCentro, Date inicio, Date fin, int idTareaTipo, int noComputable, boolean mostrarPonderacion, List<Integer> usuarios, List<Integer> equipos, boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin) {
        // Si el rendimiento es del día de hoy, lo obtiene mediante getRendimientoTarea
        GregorianCalendar hoy = new GregorianCalendar();
        if (Fecha.formateaFechaEng(inicio).equals(Fecha.formateaFechaEng(hoy.getTime()))) {
            return getRendimientoTarea(idTareaTipo, idCentro == null ? -1 : idCentro.intValue(), Fecha.formateaFechaHoraInicioEng(inicio), Fecha.formateaFechaHoraFinEng(fin), 0L, false, equipos, usuarios, noComputable, mostrarUsuariosSinRendimientos, horaInicio, horaFin);
        }
        List<UsuarioRendimiento> l = new ArrayList<>();
        try {
            String sqlIdCentro = "";
            // A null or -1 idCentro skips the centre filter, as in getRendimiento.
            if (idCentro != null && !idCentro.equals(-1)) {
                sqlIdCentro = " and r.idCentro=" + idCentro;
            }
            String sqlUsuario = "";
            String sqlEquipos = "";
            if (usuarios != null && !usuarios.isEmpty()) {
                String idsUsuarios = usuarios.toString();
                idsUsuarios = idsUsuarios.substring(1, idsUsuarios.length() - 1);
                sqlUsuario = " and r.idUsuario in (" + idsUsuarios + ") \n";
            }
            if (equipos != null && !equipos.isEmpty()) {
                String idsEquipos = equipos.toString();
                idsEquipos = idsEquipos.substring(1, idsEquipos.length() - 1);
                sqlEquipos = " and e.idEquipo in (" + idsEquipos + ") \n";
            }

            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                String sql2;
                // For 1000 with 0, the type list matches getRendimiento but without the
                // nocomputable restriction. For 1000 with 1, types 8 and 9 are added.
                // TipoTarea.VERIFICACION_PEDIDO_SALIDA widens to the three types 2, 18 and 21.
                if (idTareaTipo == 1000 && noComputable == 0) {
                    sql2 = "(r.idtareatipo>=1000 or (r.idTareatipo<1000 and not r.idTareaTipo in(5,1,16,4,7,6,15,3,22,2,18,21,11))) \n";
                } else if (idTareaTipo == 1000 && noComputable == 1) {
                    sql2 = "((r.idtareatipo>=1000 and nocomputable=1) or r.idtareatipo in (8,9) ) \n";
                } else if (idTareaTipo == TipoTarea.VERIFICACION_PEDIDO_SALIDA) {
                    sql2 = "r.idtareatipo in (2,18,21) \n";
                } else {
                    sql2 = "r.idtareatipo=" + idTareaTipo + " \n";
                }
                // lineas, unidades, segundos and segundosEntreTareas add only rows whose
                // nocomputable is 0, whatever the argument. cantidadConversion follows the
                // noComputable argument. numeroTareas counts rows with lines, and tareas counts
                // every row.
                String sql = "select r.fecha,r.idusuario,u.username,p.nombre,p.apellidos,\n" +
                        "sum(if(nocomputable = 0, r.lineas, 0)) as lineas, \n" +
                        "sum(if(nocomputable = 0, r.unidades, 0)) as unidades, \n" +
                        "sum(if(nocomputable = 0, r.segundos, 0)) as segundos, \n" +
                        "sum(if(nocomputable = 0, r.segundosEntreTareas, 0)) as segundosEntreTareas, \n" +
                        "sum(if(nocomputable = " + noComputable + ", r.cantidadConversion, 0)) as cantidadConversion, \n" +
                        "sum(if(lineas>0,1,0)) as numeroTareas,\n" +
                        "ctr.lineasHoraObjetivo, \n" +
                        "e.idEquipo, e.descripcion as nombreEquipo, \n" +
                        "sum(1) as tareas, \n" +
                        "ifnull(avg(ifnull(r.ponderacion,1)),1) as ponderacion \n" +
                        "from  Rendimiento r \n" +
                        "INNER JOIN Usuario u on r.idUsuario=u.idUsuario and u.baja = 0 \n";
                if (!mostrarUsuariosSinRendimientos) sql += "and u.sinRendimientos = 0 \n";
                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona \n" +
                        "LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo \n" +
                        "LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = r.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE " + sql2 + sqlUsuario + sqlEquipos + " and r.fecha between '" + Fecha.formateaFechaEng(inicio) + "' and '" + Fecha.formateaFechaEng(fin) + "'" + sqlIdCentro + "\n";
                if (horaInicio != null && horaFin != null) {
                    sql += " AND r.inicio between '" + Fecha.formateaFechaEng(inicio) + " " + Fecha.formateaHora(horaInicio) + "' and '" + Fecha.formateaFechaEng(fin) + " " + Fecha.formateaHora(horaFin) + "' \n";
                } else if (horaInicio != null) {
                    sql += " AND r.inicio >= '" + Fecha.formateaFechaEng(inicio) + " " + Fecha.formateaHora(horaInicio) + "' \n";
                } else if (horaFin != null) {
                    sql += " AND r.inicio <= '" + Fecha.formateaFechaEng(fin) + " " + Fecha.formateaHora(horaFin) + "' \n";
                }
                sql += "group by r.idusuario";
                try (ResultSet rs = st.executeQuery(sql)) {
                    while (rs.next()) {
                        // tareas is true because the query selects sum(1) as tareas. The team
                        // fields are set afterwards.
                        UsuarioRendimiento ur = rellenaUsuarioRendimiento2(rs, mostrarPonderacion, true);
                        ur.setIdEquipo(rs.getInt("idEquipo"));
                        ur.setNombreEquipo(rs.getString("nombreEquipo"));
                        l.add(ur);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns one aggregate for a single user over a date range, or null when the user has no
     * matching rows or the query fails. All matching rows are summed, with no nocomputable test
     * inside the sums, and numeroTareas is the plain row count.
     */
    public UsuarioRendimiento getPonderacionUsuario(Date inicio, Date fin, int idTareaTipo, int noComputable, boolean mostrarPonderacion, Integer idUsuario) {
        UsuarioRendimiento l = null;
        try {
            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                String sql2;
                // Here 1000 with 0 means only the computable types from 1000 up, without the types
                // below 1000 that getRendimiento adds. 1000 with 1 also takes types 8 and 9.
                if (idTareaTipo == 1000 && noComputable == 0) {
                    sql2 = "r.idtareatipo>=1000 and nocomputable=0 ";
                } else if (idTareaTipo == 1000 && noComputable == 1) {
                    sql2 = "((r.idtareatipo>=1000 and nocomputable=1) or r.idtareatipo in (8,9) ) ";
                } else {
                    sql2 = "r.idtareatipo=" + idTareaTipo;
                }
                String sql = "select r.fecha,r.idusuario,u.username,p.nombre,p.apellidos,sum(r.lineas) as lineas,sum(r.unidades) as unidades,sum(r.cantidadConversion) as cantidadConversion,sum(r.segundos) as segundos,count(*) as numeroTareas,sum(r.segundosEntreTareas) as segundosEntreTareas,ctr.lineasHoraObjetivo, \n" +
                        "ifnull(avg(ifnull(r.ponderacion,1)),1) as ponderacion  from  Rendimiento r INNER JOIN Usuario u on r.idUsuario=u.idUsuario and u.baja = 0 \n" +
                        "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = r.idTareaTipo \n" +
                        "WHERE " + sql2 + " and r.idusuario=" + idUsuario + " and r.fecha between '" + Fecha.formateaFechaEng(inicio) + "' and '" + Fecha.formateaFechaEng(fin) + "' group by r.idusuario";
                try (ResultSet rs = st.executeQuery(sql)) {
                    if (rs.next()) {
                        // Only the first row is read. The query groups by user and filters to a
                        // single user, so it returns at most one row.
                        l = rellenaUsuarioRendimiento2(rs, mostrarPonderacion);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Reads ponderacionExpedicion from the HuecoTipologiaRendimiento row whose id equals the value
     * passed as idUsuario. Returns null when no row matches or the query fails; getFloat reads an
     * SQL NULL weight as 0.
     */
    public Float getPonderacionTipologiaPicking(Integer idUsuario, boolean mostrarPonderacion) {
        Float l = null;
        try {
            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                String sql = "select ponderacionExpedicion from  HuecoTipologiaRendimiento WHERE idHuecoTipologiaRendimiento=" + idUsuario;
                try (ResultSet rs = st.executeQuery(sql)) {
                    if (rs.next()) {
                        l = rs.getFloat("ponderacionExpedicion");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Same lookup as getPonderacionTipologiaPicking, for the ponderacionUbicacion column: null
     * when no row matches, 0 for an SQL NULL weight.
     */
    public Float getPonderacionTipologiaUbicacion(Integer idUsuario, boolean mostrarPonderacion) {
        Float l = null;
        try {
            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                String sql = "select ponderacionUbicacion from  HuecoTipologiaRendimiento WHERE idHuecoTipologiaRendimiento=" + idUsuario;
                try (ResultSet rs = st.executeQuery(sql)) {
                    if (rs.next()) {
                        l = rs.getFloat("ponderacionUbicacion");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Same lookup as getPonderacionTipologiaPicking, for the ponderacionReposicion column.
     */
    public Float getPonderacionTipologiaReposicion(Integer idUsuario, boolean mostrarPonderacion) {
        Float l = null;
        try {
            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                String sql = "select ponderacionReposicion from  HuecoTipologiaRendimiento WHERE idHuecoTipologiaRendimiento=" + idUsuario;
                try (ResultSet rs = st.executeQuery(sql)) {
                    if (rs.next()) {
                        l = rs.getFloat("ponderacionReposicion");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Same lookup as getPonderacionTipologiaPicking, for the ponderacionInventario column, with a
     * single try around the statement.
     */
    public Float getPonderacionTipologiaInventario(Integer idUsuario, boolean mostrarPonderacion) {
        Float ponderacion = null;

        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            String sql = "select ponderacionInventario from  HuecoTipologiaRendimiento WHERE idHuecoTipologiaRendimiento=" + idUsuario;
            try (ResultSet rs = st.executeQuery(sql)) {
                if (rs.next()) {
                    ponderacion = rs.getFloat("ponderacionInventario");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return ponderacion;
    }

    /**
     * Returns one row per day for a single user. The query renames columns to fit
     * rellenaUsuarioRendimiento2: idusuario carries the day as dd/mm/yyyy, and nombre carries it
     * as yyyy/mm/dd with an empty apellidos, so nombreUsuario becomes the day followed by a space.
     */
    public List<UsuarioRendimiento> getRendimientoUsuario(Date inicio, Date fin, long idUsuario, int idTareaTipo, int noComputable, boolean mostrarPonderacion, boolean mostrarUsuariosSinRendimientos) {
        List<UsuarioRendimiento> resultado = new ArrayList<UsuarioRendimiento>();

        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            String sql2;
            // Same type choice as getPonderacionUsuario: 1000 with 0 takes the computable types
            // from 1000 up, and 1000 with 1 also takes types 8 and 9.
            if (idTareaTipo == 1000 && noComputable == 0) {
                sql2 = "r.idtareatipo>=1000 and nocomputable=0 ";
            } else if (idTareaTipo == 1000 && noComputable == 1) {
                sql2 = "((r.idtareatipo>=1000 and nocomputable=1) or r.idtareatipo in (8,9) ) ";
            } else {
                sql2 = "r.idtareatipo=" + idTareaTipo;
            }

            String sql = "select DATE_FORMAT(r.fecha, '%d/%m/%Y') AS idusuario, u.username AS username, DATE_FORMAT(r.fecha, '%Y/%m/%d') AS nombre, '' AS apellidos, sum(r.lineas) as lineas,sum(r.unidades) as unidades,sum(r.cantidadConversion) as cantidadConversion,sum(r.segundos) as segundos,sum(r.segundosEntreTareas) as segundosEntreTareas,count(*) as numeroTareas,ctr.lineasHoraObjetivo, \n"
                    + "ifnull(avg(ifnull(r.ponderacion,1)),1) as ponderacion  from  Rendimiento r INNER JOIN Usuario u on r.idUsuario=u.idUsuario and u.baja = 0 \n";
            if (!mostrarUsuariosSinRendimientos) {
                sql += "and u.sinRendimientos = 0 \n";
            }
            sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = r.idTareaTipo \n"
                    + "WHERE " + sql2 + " and u.idUsuario=" + idUsuario + " and r.fecha between '" + Fecha.formateaFechaEng(inicio) + "' and '" + Fecha.formateaFechaEng(fin) + "' group by r.fecha";
            try (ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    resultado.add(rellenaUsuarioRendimiento2(rs, mostrarPonderacion));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return resultado;

    }

    /**
     * Returns each Rendimiento row of one user in the range, one per task, mapped by
     * rellenaUsuarioRendimiento3. There is no Usuario join, so the baja and sinRendimientos flags
     * play no part.
     */
    public List<UsuarioRendimiento> getRendimientoDetalle(Date inicio, Date fin, int idTareaTipo, int noComputable, int idUsuario, boolean mostrarPonderacion) {
        List<UsuarioRendimiento> resultado = new ArrayList<UsuarioRendimiento>();

        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            String sql2;
            if (idTareaTipo == 1000 && noComputable == 0) {
                sql2 = "r.idtareatipo>=1000 and nocomputable=0 ";
            } else if (idTareaTipo == 1000 && noComputable == 1) {
                sql2 = "((r.idtareatipo>=1000 and nocomputable=1) or r.idtareatipo in (8,9) ) ";
            } else {
                // For TipoTarea.VERIFICACION_PEDIDO_SALIDA the list is 2 and 18; any other type
                // gives a one-element list, such as in (7).
                sql2 = "r.idtareatipo in (" + ((idTareaTipo == TipoTarea.VERIFICACION_PEDIDO_SALIDA) ? ("2,18") : (idTareaTipo)) + ")";
            }

            // The nested ifnull turns a missing weight into 1.
            String sql = "select r.idTarea,r.idTareaTipo,r.idusuario,r.inicio,r.fin,r.lineas as lineas,r.unidades as unidades,r.segundos as segundos,r.segundosEntreTareas as segundosEntreTareas,ifnull(ifnull(r.ponderacion,1),1) as ponderacion  from  Rendimiento r LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo WHERE " + sql2 + " and r.fecha between '" + Fecha.formateaFechaEng(inicio) + "' and '" + Fecha.formateaFechaEng(fin) + "' and r.idUsuario=" + idUsuario;

            try (ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    resultado.add(rellenaUsuarioRendimiento3(rs, "", mostrarPonderacion));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return resultado;

    }

    /**
     * Per-user totals for one location tipologia. The id passed as idUsuario is matched against
     * htr.idHuecoTipologiaRendimiento, and rows are summed per user and sorted by first name.
     */
    public List<UsuarioRendimiento> getRendimientoTipologiaDetalle(Date inicio, Date fin, int idTareaTipo, int noComputable, int idUsuario, boolean mostrarPonderacion, boolean mostrarUsuariosSinRendimientos) {
        List<UsuarioRendimiento> resultado = new ArrayList<UsuarioRendimiento>();

        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            String sql2;
            if (idTareaTipo == 1000 && noComputable == 0) {
                sql2 = "r.idtareatipo>=1000 and nocomputable=0 ";
            } else if (idTareaTipo == 1000 && noComputable == 1) {
                sql2 = "((r.idtareatipo>=1000 and nocomputable=1) or r.idtareatipo in (8,9) ) ";
            } else {
                sql2 = "r.idtareatipo=" + idTareaTipo;
            }

            String sql = "select r.idusuario,u.username,p.nombre,p.apellidos,r.inicio,r.fin,SUM(r.lineas) AS lineas,SUM(r.unidades) AS unidades,SUM(r.segundos) AS segundos,SUM(r.segundosEntreTareas) AS segundosEntreTareas,IFNULL(IFNULL(r.ponderacion, 1), 1) AS ponderacion  from  RendimientoPorTipologia r INNER JOIN Usuario u ON r.idUsuario = u.idUsuario and u.baja = 0 \n";
            if (!mostrarUsuariosSinRendimientos) {
                sql += "and u.sinRendimientos = 0 \n";
            }
            // The WHERE condition on htr drops rows without a tipologia, even though htr is joined
            // with a LEFT JOIN.
            sql += "LEFT JOIN Persona p ON u.idPersona = p.idPersona LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo LEFT JOIN HuecoTipologiaRendimiento htr ON htr.idHuecoTipologiaRendimiento = r.idHuecoTipologiaRendimiento WHERE " + sql2 + " AND htr.idHuecoTipologiaRendimiento=" + idUsuario + " and r.fecha between '" + Fecha.formateaFechaEng(inicio) + "' and '" + Fecha.formateaFechaEng(fin) + "' group by r.idUsuario order by p.nombre ASC";
            try (ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    resultado.add(rellenaUsuarioRendimiento4(rs, "", mostrarPonderacion));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return resultado;

    }

    /**
     * Lists every movement a user made between two full timestamps, with its article, its quantity
     * converted with the article's idUnidad 2 entry, its origin and destination hueco labels and,
     * for expedition types, its order. For CREACION_CONTENEDORES_LOGISTICOS, the query is replaced
     * by one over the logistic container lines the user created.
     */
    public List<UsuarioRendimientoDetalleLinea> getRendimientoPickingDetalleLineas2(Date inicio, Date fin, int idUsuario, int tareaTipo) {
        List<UsuarioRendimientoDetalleLinea> resultado = new ArrayList<UsuarioRendimientoDetalleLinea>();
        // Defaults for types without an Expedicion join: sqlInner adds no filter, and sqlPedido2
        // supplies constant order columns, so the row mapper finds idExpedicion, seriePedido,
        // numeroPedido and idPedidoSalida on every path.
        String sqlInner = "", sqlPedido = "", sqlPedido2 = ",0 as idExpedicion,'' as seriePedido,0 as numeroPedido, 0 as idPedidoSalida ";
        // The movement filter and the order joins depend on the task type
        switch (tareaTipo) {
            // Each case narrows the DocumentoMovimiento join, or the movement type, to the
            // documents that task type produces. The expedition types also join Expedicion and
            // PedidoSalida to get the order series and number.
            case TipoTarea.PICKING_INVERSO:
                sqlInner = " and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen in (10) ";
                sqlPedido = " left join Expedicion e on e.idExpedicion=dm.idExpedicion left join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida ";
                sqlPedido2 = ",dm.idExpedicion as idExpedicion,ps.serie as seriePedido,ps.numero as numeroPedido, e.idPedidoSalida ";
                break;
            case TipoTarea.VERIFICACION_PEDIDO_SALIDA:
                sqlInner = " and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen=15 ";
                sqlPedido = " left join Expedicion e on e.idExpedicion=dm.idExpedicion left join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida ";
                sqlPedido2 = ",dm.idExpedicion as idExpedicion,ps.serie as seriePedido,ps.numero as numeroPedido, e.idPedidoSalida ";
                break;
            case TipoTarea.REPOSICION:
            case TipoTarea.REPOSICION_URGENTE:
                sqlInner = " and dm.iddocumentomovimientoorigen in(11,16,22) ";
                break;
            case TipoTarea.ADMISION:
                sqlInner = " and dm.idadmision<>0  and dm.iddocumentomovimientoorigen=6 ";
                break;
            case TipoTarea.PICKING_DIRECTO:
            case TipoTarea.PICKING_WAMAS:
                sqlInner = " and ((dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen in (2,3,4)) or (dm.idexpedicion=0  and dm.iddocumentomovimientoorigen in (16,26) )) ";
                sqlPedido = " left join Expedicion e on e.idExpedicion=dm.idExpedicion left join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida ";
                sqlPedido2 = ",dm.idExpedicion as idExpedicion,ps.serie as seriePedido,ps.numero as numeroPedido, e.idPedidoSalida ";
                break;
            case TipoTarea.INVENTARIO:
                // sqlInner goes into the ON clause of the inner dm join, so the m.idtipomvto
                // conditions sit there as well and still limit the rows returned.
                sqlInner = " and m.idtipomvto=3 ";
                break;
            case TipoTarea.UBICACION_MERCANCIA:
            case TipoTarea.CLASIFICAR_ARTICULOS:
                sqlInner = " and m.idtipomvto=4 ";
                break;
            // An unlisted type keeps the defaults: every movement of the user in the range that
            // has a document is listed.
            default:
                break;
        }
        try (Statement st = conf.getConexion().getConexion().createStatement()) {

            // cantidadConversion converts unidad1 with the article's idUnidad 2 entry. With no
            // entry, unidad1 is kept; operacion / divides and any other value multiplies, so 24
            // units with conversion 12 and / give 2. Each label part is zero-padded with
            // right(concat('0000', x), n): almacen 1, zona 2, calle 15, seccion 4, nivel 3, hueco
            // A and an empty subhueco give 01/02/015/04/03A.
            String sql = "select m.fecha_creacion,a.idArticulo as aidArticulo, a.descripcion as adescripcion,a.referencia as areferencia, \n"
                    + "m.unidad1 as unidades, dm.idAdmision, \n"
                    + "ifnull(if(au.idUnidad is null,m.unidad1,if(au.operacion='/',m.unidad1/au.conversion,m.unidad1*au.conversion) ),0) as cantidadConversion, \n"
                    + "concat(\n"
                    + "right(concat('0000',org_idAlmacen),2),'/',\n"
                    + "right(concat('0000',org_idZona),2),'/',\n"
                    + "right(concat('0000',org_idCalle),3),'/',\n"
                    + "right(concat('0000',org_idSeccion),2),'/',\n"
                    + "concat(right(concat('0000',org_idNivel),2),org_idHueco),\n"
                    + "if(org_idSubhueco = '', '', concat('/',org_idSubHueco))\n"
                    + ") as etiqueta_hueco_origen,\n"
                    + "concat(\n"
                    + "right(concat('0000',dest_idAlmacen),2),'/',\n"
                    + "right(concat('0000',dest_idZona),2),'/',\n"
                    + "right(concat('0000',dest_idCalle),3),'/',\n"
                    + "right(concat('0000',dest_idSeccion),2),'/',\n"
                    + "concat(right(concat('0000',dest_idNivel),2),dest_idHueco),\n"
                    + "if(dest_idSubhueco = '', '', concat('/',dest_idSubHueco))\n"
                    + ") as etiqueta_hueco_destino\n"
                    + sqlPedido2
                    + "from  Movimiento m\n"
                    + "left join Hueco h on m.org_idCentro=h.idCentro and \n"
                    + "                     m.org_idAlmacen=h.idAlmacen and \n"
                    + "                     m.org_idZona=h.idZona and \n"
                    + "                     m.org_idCalle=h.idCalle and \n"
                    + "                     m.org_idSeccion=h.idSeccion and \n"
                    + "                     m.org_idNivel=h.idNivel and \n"
                    + "                     m.org_idHueco=h.idHueco and \n"
                    + "                     m.org_idSubhueco=h.idSubhueco \n"
                    + "inner join  DocumentoMovimiento dm use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento " + sqlInner + "\n"
                    + sqlPedido
                    + "left join Articulo a on m.idArticulo=a.idArticulo\n"
                    + "LEFT JOIN ArticuloUnidad au on m.idArticulo=au.idArticulo and au.idUnidad=2\n"
                    + "WHERE m.fecha_creacion between '" + Fecha.formateaFechaHoraEng(inicio) + "' and '" + Fecha.formateaFechaHoraEng(fin) + "' and m.idUsuario=" + idUsuario + " order by m.fecha_creacion";
            // This type reads ContenedorLogisticoLineas instead. The range is the full timestamps
            // given, not widened to whole days.
            if (tareaTipo == TipoTarea.CREACION_CONTENEDORES_LOGISTICOS) {
                sql = " SELECT cl.idCentro,cll.idContenedorLogistico,cll.sscc,cll.fechaCreacion, cll.idExpedicion, cl.fechaCreacion as fechaCreacionLogistico, cl.fechaCierre, E.idPedidoSalida \n"
                        + " FROM ContenedorLogisticoLineas cll\n"
                        + " INNER JOIN ContenedorLogistico cl on cl.idContenedorLogistico=cll.idContenedorLogistico\n"
                        + " LEFT JOIN Expedicion E on E.idExpedicion=cll.idExpedicion \n"
                        + " WHERE cll.fechaCreacion between '" + Fecha.formateaFechaHoraEng(inicio) + "' and '" + Fecha.formateaFechaHoraEng(fin) + "' and cll.idUsuarioCreacion=" + idUsuario + "\n"
                        + " ORDER BY cll.fechaCreacion";
            }

            try (ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    // The mapping follows the query chosen above, so this test must stay the same
                    // as the one that replaced the SQL.
                    if (tareaTipo == TipoTarea.CREACION_CONTENEDORES_LOGISTICOS) {
                        UsuarioRendimientoDetalleLinea urdl = new UsuarioRendimientoDetalleLinea();
                        urdl.setIdExpedicion(rs.getLong("idExpedicion"));
                        urdl.setFecha(rs.getTimestamp("fechaCreacion"));
                        urdl.setSscc(rs.getString("sscc"));
                        urdl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        urdl.setFechaCreacionLogistico(rs.getTimestamp("fechaCreacionLogistico"));
                        urdl.setFechaCierre(rs.getTimestamp("fechaCierre"));
                        urdl.setIdPedidoSalida(rs.getLong("idPedidoSalida"));
                        resultado.add(urdl);
                    } else {
                        UsuarioRendimientoDetalleLinea urdl = rellenaUsuarioRendimientoDetalleLinea(rs, "");
                        // idAdmision and idPedidoSalida are read here because the shared mapper
                        // does not read them. idPedidoSalida comes from the Expedicion join, or
                        // from the constant 0 when there is none.
                        urdl.setIdAdmision(rs.getLong("idAdmision"));
                        urdl.setIdPedidoSalida(rs.getLong("idPedidoSalida"));
                        resultado.add(urdl);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return resultado;

    }

    /**
     * Lists the expedition lines behind one task's TareaDetalle rows of detail type 17. Only lines
     * whose SSCC has a container verified by user 0 or by the detail's user are joined. The hueco
     * labels are empty strings because no movement is involved.
     */
    public List<UsuarioRendimientoDetalleLinea> getRendimientoVerificacionPDADetalleLineas(long idTarea) {
        List<UsuarioRendimientoDetalleLinea> resultado = new ArrayList<UsuarioRendimientoDetalleLinea>();

        try (Statement st = conf.getConexion().getConexion().createStatement()) {

            String sql = "select td.fecha_inicio as fecha_creacion,a.idArticulo as aidArticulo, a.descripcion as adescripcion,a.referencia as areferencia,el.unidad1 as unidades,'' as etiqueta_hueco_origen,'' as etiqueta_hueco_destino,e.idExpedicion as idExpedicion,ps.serie as seriePedido,ps.numero as numeroPedido  FROM TareaDetalle td\n"
                    + "inner join Expedicion e on td.idExpedicion=e.idExpedicion\n"
                    + "inner join ExpedicionLinea el on e.idExpedicion=el.idExpedicion\n"
                    + "inner join ExpedicionContenedor ec on e.idExpedicion=ec.idExpedicion and ec.sscc=el.sscc and ec.idUsuarioVerificacion in(0,td.idUsuario)"
                    + "left join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida \n"
                    + "left join Articulo a on el.idArticulo=a.idArticulo\n"
                    + "where td.idtarea=" + idTarea + " and idTareaDetalleTipo=17;";

            try (ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    resultado.add(rellenaUsuarioRendimientoDetalleLinea(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return resultado;

    }

    /**
     * Per-day overload with no tipologia breakdown; -1 means every tipologia.
     */
    public List<UsuarioRendimiento> getRendimientoDias(Integer idCentro, Date inicio, Date fin, int idTareaTipo, int noComputable, boolean mostrarPonderacion, List<Integer> usuarios, List<Integer> equipos, boolean mostrarUsuariosSinRendimientos) {
        return getRendimientoDias(idCentro, inicio, fin, idTareaTipo, noComputable, false, -1, mostrarPonderacion, usuarios, equipos, mostrarUsuariosSinRendimientos);
    }

    /**
     * Builds one row per day, or per day and tipologia when porTipologia is set, for a centre. The
     * day goes into idusuario so the shared mapper can be reused. Per-day rows then call
     * getSegundosEntreTareasPonderacionRendimiento for the gap seconds and the weighting, which
     * this query selects as 0.
     */
    public List<UsuarioRendimiento> getRendimientoDias(Integer idCentro,
            Date inicio,
            Date fin,
            int idTareaTipo,
            int noComputable,
            boolean porTipologia,
            int idHuecoTipologiaRendimiento,
            boolean mostrarPonderacion,
            List<Integer> usuarios,
            List<Integer> equipos,
            boolean mostrarUsuariosSinRendimientos) {
        List<UsuarioRendimiento> l = new ArrayList();
        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            String sql2;
            // Same type rules as getRendimiento, written with the rd alias of the per-day table.
            if (idTareaTipo == 1000 && noComputable == 0) {
                sql2 = "(rd.idtareatipo>=1000 or (rd.idTareatipo<1000 and not rd.idTareaTipo in(5,1,16,4,7,6,15,3,22,2,18,21,11))) and nocomputable = 0 ";
            } else if (idTareaTipo == 1000 && noComputable == 1) {
                sql2 = "((rd.idtareatipo>=1000 and nocomputable=1)) ";
            } else {
                sql2 = "rd.idtareatipo=" + idTareaTipo;
            }

            String sqlUsuario = "";
            String sqlEquipos = "";
            if(usuarios != null && !usuarios.isEmpty()) {
                String idsUsuarios = usuarios.toString();
                idsUsuarios = idsUsuarios.substring(1, idsUsuarios.length()-1);
                sqlUsuario = " and rd.idUsuario in (" + idsUsuarios + ") \n";
            }
            
            if(equipos != null && !equipos.isEmpty()) {
                String idsEquipos = equipos.toString();
                idsEquipos = idsEquipos.substring(1, idsEquipos.length()-1);
                sqlEquipos = " and e.idEquipo in (" + idsEquipos + ") \n";
            }            
            
            String sql;
            if (porTipologia) {
                // The filters above use rd, the alias of the per-day query; this one reads r.
                sql2 = sql2.replace("rd.", "r.");
                sqlUsuario = sqlUsuario.replace("rd.", "r.");
                // A tipologia id of -1 or less keeps every tipologia.
                if (idHuecoTipologiaRendimiento > -1) {
                    sql2 += " and r.idHuecoTipologiaRendimiento=" + idHuecoTipologiaRendimiento;
                }
                // Grouped by day and tipologia. idusuario holds the day as dd/mm/yyyy followed by
                // a dash and the tipologia description, and totalOperarios counts distinct users.
                sql = "select concat(date_format(r.fecha,'%d/%m/%Y'),'-',htr.descripcion) as idusuario,'' as username,'' as nombre,'' as apellidos, r.fecha,\n"
                        + "sum(r.lineas) as lineas,\n"
                        + "sum(r.unidades) as unidades,\n"
                        + "sum(r.segundos) as segundos,\n"
                        + "sum(r.segundosEntreTareas) as segundosEntreTareas,\n"
                        + "sum(if(nocomputable = " + noComputable + ", r.cantidadConversion, 0)) as cantidadConversion,count(*) as numeroTareas,\n"
                        + "count(distinct u.idUsuario) as totalOperarios, \n"
                        + "ctr.lineasHoraObjetivo, 0 as tareas, \n"
                        + "e.idEquipo, e.descripcion as nombreEquipo, ifnull(avg(ifnull(r.ponderacion,1)),1) as ponderacion \n"
                        + "from  RendimientoPorTipologia r \n"
                        + "INNER JOIN Usuario u on r.idUsuario=u.idUsuario and u.baja = 0 \n";
                if (!mostrarUsuariosSinRendimientos){
                    sql += "and u.sinRendimientos = 0 \n";
                }
                // r.idCentro is compared with idCentro as written, so this report has no
                // all-centres option; a null or -1 centre matches no rows.
                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona \n"
                        + "LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo \n"
                        + "LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n"
                        + "LEFT JOIN HuecoTipologiaRendimiento htr on r.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento \n"
                        + "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = r.idTareaTipo and ctr.idCentro = " + idCentro + " \n"
                        + "WHERE " + sql2 + " and r.fecha between '" + Fecha.formateaFechaEng(inicio) + "' and '" + Fecha.formateaFechaEng(fin) + "' and r.idCentro=" + idCentro
                        + sqlUsuario + sqlEquipos
                        + "\ngroup by r.fecha,r.idHuecoTipologiaRendimiento";
            } else {
                // Per-day rows read RendimientoDia. segundosEntreTareas and ponderacion are
                // selected as 0 and filled in for each row below.
                sql = "select date_format(rd.fecha,'%d/%m/%Y') as idusuario,'' as username,'' as nombre,'' as apellidos, rd.fecha as fecha, \n"
                        + "sum(rd.lineas) as lineas,\n"
                        + "sum(rd.unidades) as unidades,\n"
                        + "sum(rd.segundos) as segundos,\n"
                        + "sum(if(nocomputable = " + noComputable + ", rd.cantidadConversion, 0)) as cantidadConversion, \n"
                        + "0 as segundosEntreTareas,\n"
                        + "count(*) as numeroTareas,\n"
                        + "count(distinct u.idUsuario) as totalOperarios, \n"
                        + "ctr.lineasHoraObjetivo, 0 as tareas, \n"
                        + "e.idEquipo, e.descripcion as nombreEquipo, \n"
                        + "0 as ponderacion, u.baja, u.sinRendimientos \n"
                        + "from  RendimientoDia rd \n"
                        + "INNER JOIN Usuario u on u.idUsuario=rd.idUsuario and u.baja = 0 \n";
                if (!mostrarUsuariosSinRendimientos){
                    sql += "and u.sinRendimientos = 0 \n";
                }
                sql += "LEFT JOIN Persona p on p.idPersona=u.idPersona \n"
                        + "LEFT JOIN TareaTipo tt on tt.idtareaTipo=rd.idtareaTipo \n"
                        + "LEFT JOIN Equipo e on e.idEquipo = u.idEquipo \n"
                        + "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = rd.idTareaTipo and ctr.idCentro = " + idCentro + " \n"
                        + "WHERE " + sql2 + " and rd.fecha between '" + Fecha.formateaFechaEng(inicio) + "' and '" + Fecha.formateaFechaEng(fin) + "' and rd.idCentro=" + idCentro
                        + sqlUsuario + sqlEquipos
                        + "\ngroup by rd.fecha";
            }
            // Prints the SQL to standard output on every call.
            System.out.println(sql);
            try (ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    UsuarioRendimiento ur = rellenaUsuarioRendimiento2(rs, mostrarPonderacion);
                    // Only per-day rows get these totals. totalExpediciones repeats numeroTareas,
                    // the number of RendimientoDia rows for that day.
                    if (!porTipologia) {
                        ur.setTotalOperarios(rs.getInt("totalOperarios"));
                        ur.setTotalExpediciones(rs.getInt("numeroTareas"));
                    }
                    ur.setTotalTareas(rs.getInt("numeroTareas"));
                    ur.setIdEquipo(rs.getInt("idEquipo"));
                    ur.setNombreEquipo(rs.getString("nombreEquipo"));

                    // A per-day row runs one extra query, filtering by that row's date; a tipologia
                    // row keeps its own figures.
                    UsuarioRendimiento urSeg = porTipologia ? null : getSegundosEntreTareasPonderacionRendimiento(idCentro, rs.getDate("fecha"), idTareaTipo, noComputable, mostrarPonderacion, usuarios, equipos, mostrarUsuariosSinRendimientos);
                    // When the lookup finds no Rendimiento rows for that day it returns null, and
                    // the zeros from the query stay.
                    if (urSeg != null) {
                        ur.setSegundosEntreTareas(urSeg.getSegundosEntreTareas());
                        ur.setPonderacion(urSeg.getPonderacion());
                    }
                    l.add(ur);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Returns the gap seconds summed over Rendimiento for one day and centre, with the average
     * weighting, using the same type, user and team filters as getRendimientoDias. Returns null
     * when there are no rows or the query fails.
     */
    public UsuarioRendimiento getSegundosEntreTareasPonderacionRendimiento(Integer idCentro, Date fecha, int idTareaTipo, int noComputable, boolean mostrarPonderacion, List<Integer> usuarios, List<Integer> equipos, boolean mostrarUsuariosSinRendimientos) {
        UsuarioRendimiento ur = null;

        String sql2;
        if (idTareaTipo == 1000 && noComputable == 0) {
            sql2 = "(r.idtareatipo>=1000 or (r.idTareatipo<1000 and not r.idTareaTipo in(5,1,16,4,7,6,15,3,22,2,18,21,11))) and nocomputable = 0 ";
        } else if (idTareaTipo == 1000 && noComputable == 1) {
            sql2 = "((r.idtareatipo>=1000 and nocomputable=1)) ";
        } else {
            sql2 = "r.idtareatipo=" + idTareaTipo;
        }

        String sqlUsuario = "";
        String sqlEquipos = "";
        if(usuarios != null && !usuarios.isEmpty()) {
            String idsUsuarios = usuarios.toString();
            idsUsuarios = idsUsuarios.substring(1, idsUsuarios.length()-1);
            sqlUsuario = " and r.idUsuario in (" + idsUsuarios + ") \n";
        }

        if(equipos != null && !equipos.isEmpty()) {
            String idsEquipos = equipos.toString();
            idsEquipos = idsEquipos.substring(1, idsEquipos.length()-1);
            sqlEquipos = " and e.idEquipo in (" + idsEquipos + ") \n";
        }

        // The baja and sinRendimientos conditions sit in the WHERE here instead of the join, which
        // has the same effect on an INNER JOIN.
        String sql = "select sum(r.segundosEntreTareas) as segundosEntreTareas,\n"
                + "ifnull(avg(ifnull(r.ponderacion,1)),1) as ponderacion, u.baja, u.sinRendimientos \n"
                + "from  Rendimiento r use index(ix_Rendimiento_fecha_tarea_centro)\n"
                + "INNER JOIN Usuario u on r.idUsuario=u.idUsuario\n"
                + "LEFT JOIN Persona p on u.idPersona=p.idPersona \n"
                + "LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo \n"
                + "LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n"
                + "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = r.idTareaTipo and ctr.idCentro = " + idCentro + " \n"
                + "WHERE " + sql2 + " and r.fecha = '" + Fecha.formateaFechaEng(fecha) + "' and r.idCentro=" + idCentro
                + sqlUsuario + sqlEquipos
                + " and u.baja = 0 \n";
        if (!mostrarUsuariosSinRendimientos){
            sql += "and u.sinRendimientos = 0";
        }
        // Grouping by a single date gives at most one row, so the loop keeps that one.
        sql += "\ngroup by r.fecha \n";
        try (Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery(sql)) {

            while (rs.next()) {
                ur = new UsuarioRendimiento(mostrarPonderacion);
                ur.setSegundosEntreTareas(rs.getLong("segundosEntreTareas"));
                ur.setPonderacion(rs.getFloat("ponderacion"));
            }
        } catch (SQLException ex) {
            System.out.println("getSegundosEntreTareasPonderacionRendimiento -> " + ex.getMessage());
        }

        return ur;
    }

    /**
     * Reads one row per user and day from Rendimiento and keeps the days with at least segundos
     * seconds. It then nests them: each returned object is a user whose users list holds the day
     * rows, and whose mediaLineasHoras is the mean of the days' lines per hour. Days of 100, 120
     * and 140 lines per hour give 120.
     */
    public List<UsuarioRendimiento> getUsuariosRendimientoSemanal(Integer idCentro,
            Date inicio,
            Date fin,
            boolean mostrarPonderacion,
            List<Integer> usuarios,
            long segundos,
            int idTipoTarea,
            List<Integer> equipos,
            boolean mostrarUsuariosSinRendimientos) {
        List<UsuarioRendimiento> l = new ArrayList();
        // State for grouping consecutive rows: the current user id, the parent object being
        // filled, the number of day rows added to it (totalUsuarios) and the running sum of their
        // lines per hour.
        int idUsuarioAnterior = -1;
        UsuarioRendimiento ur = null, ur2;
        int totalUsuarios = 0;
        Float mediaLineasHoras = 0f;
        try (Statement st = conf.getConexion().getConexion().createStatement()) {

            String sqlUsuario = "";
            String sqlEquipos = "";
            String sql2 = "";

            // The verification type gathers 2, 18 and 21; any other type is matched exactly.
            if(idTipoTarea == TipoTarea.VERIFICACION_PEDIDO_SALIDA){
                sql2 = " and r.idtareatipo in (2,18,21) \n";
            } else {
                sql2 = " and r.idtareatipo="+ idTipoTarea+" \n";
            }
            
            if (usuarios != null && !usuarios.isEmpty()) {
                String idsUsuarios = usuarios.toString();
                idsUsuarios = idsUsuarios.substring(1, idsUsuarios.length() - 1);
                sqlUsuario = " and r.idUsuario in (" + idsUsuarios + ") \n";
            }

            if (equipos != null && !equipos.isEmpty()) {
                String idsEquipos = equipos.toString();
                idsEquipos = idsEquipos.substring(1, idsEquipos.length() - 1);
                sqlEquipos = " and e.idEquipo in (" + idsEquipos + ") \n";
            }

            // The per-day totals are grouped inside a derived table so that the outer WHERE can
            // filter on the summed seconds. Inside it, rows are ordered by user and then by date.
            String sql = "SELECT TMP.* FROM (SELECT r.fecha, r.idUsuario, u.username,u.fechaAlta,p.nombre,p.apellidos, e.idEquipo, e.descripcion as nombreEquipo,\n"
                    + "sum(r.lineas) as lineas,\n"
                    + "sum(r.unidades) as unidades,\n"
                    + "sum(r.segundos) as segundos,\n"
                    + "sum(r.segundosEntreTareas) as segundosEntreTareas,\n"
                    + "count(*) as numeroTareas,\n"
                    + "ctr.lineasHoraObjetivo, ctr.lineasHoraObjetivoLimite, \n"
                    + "ifnull(avg(ifnull(r.ponderacion,1)),1) as ponderacion \n"
                    + "from  Rendimiento r use index(ix_Rendimiento_fecha_tarea_centro) \n"
                    + "INNER JOIN Usuario u on r.idUsuario=u.idUsuario and u.baja = 0 \n";
            if (!mostrarUsuariosSinRendimientos){
                sql += "and u.sinRendimientos = 0 \n";
            }
            sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona \n"
                    + "LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo \n"
                    + "LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n"
                    + "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = r.idTareaTipo and ctr.idCentro = " + idCentro + " \n"
                    + "WHERE r.fecha between '" + Fecha.formateaFechaEng(inicio) + " 00:00:00' and '" + Fecha.formateaFechaEng(fin) + " 23:59:59' and r.idCentro=" + idCentro
                    + sqlUsuario + sqlEquipos + " \n"
                    + sql2 
                    + "group by r.fecha, r.idUsuario \n"
                    + "order by r.idUsuario, r.fecha) TMP WHERE TMP.segundos >= " + segundos;
            try (ResultSet rs = st.executeQuery(sql)) {
                // Las filas vienen ordenadas por usuario: se agrupan sus días y se calcula su media de líneas por hora
                while (rs.next()) {
                    // A change of idUsuario closes the previous parent: its mean is stored, it is
                    // added to the list, and the counters restart for the new user.
                    if (idUsuarioAnterior != rs.getInt("idUsuario")) {
                        if (ur != null){
                            // The zero check avoids dividing by zero for a parent with no day
                            // rows.
                            ur.setMediaLineasHoras(totalUsuarios == 0 ? 0f : mediaLineasHoras / totalUsuarios);
                            l.add(ur);
                            totalUsuarios = 0;
                            mediaLineasHoras = 0f;
                        }
                        idUsuarioAnterior = rs.getInt("idUsuario");
                        ur = new UsuarioRendimiento(mostrarPonderacion);
                        ur.setIdUsuario(rs.getString("idUsuario"));
                        ur.setUsername(rs.getString("username"));
                        ur.setNombreUsuario(rs.getString("nombre") + " " + rs.getString("apellidos"));
                        // The target, limit, weighting and team come from the user's first day
                        // row.
                        ur.setLineasHoraObjetivo(rs.getDouble("lineasHoraObjetivo"));
                        ur.setLineasHoraObjetivoLimite(rs.getDouble("lineasHoraObjetivoLimite"));
                        ur.setPonderacion(rs.getFloat("ponderacion"));
                        ur.setIdEquipo(rs.getInt("idEquipo"));
                        ur.setNombreEquipo(rs.getString("nombreEquipo"));
                        ur.setFechaAlta(rs.getTimestamp("fechaAlta"));
                        ur.setUsers(new ArrayList());
                        
                        // The first day row also becomes the first child and starts the mean.
                        ur2 = rellenaUsuarioRendimientoSemanal(mostrarPonderacion, rs);
                        
                        totalUsuarios++;
                        mediaLineasHoras += ur2.getLineasPorHora();
                        
                        ur.getUsers().add(ur2);
                    } else {
                        ur2 = rellenaUsuarioRendimientoSemanal(mostrarPonderacion, rs);
                        ur.getUsers().add(ur2);
                        mediaLineasHoras += ur2.getLineasPorHora();
                        totalUsuarios++;
                    }
                }
                // The last user has no following row to trigger the flush, so it is added here.
                if (ur != null) {
                    ur.setMediaLineasHoras(totalUsuarios == 0 ? 0f : mediaLineasHoras / totalUsuarios);
                    l.add(ur);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getUsuariosRendimientoSemanal");
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Per-user, per-day meal report from Rendimiento for a centre. segundos sums only rows whose
     * task type is flagged comida, minutosComida adds the configured minutes of every row's type,
     * and minutosTotal is segundos / 60, so 1800 seconds give 30. Rows are nested as in
     * getUsuariosRendimientoSemanal, with the parent built from the user's first day.
     */
    public List<UsuarioRendimiento> getUsuariosRendimientoComida(Integer idCentro,
            Date inicio,
            Date fin,
            boolean mostrarPonderacion,
            boolean mostrarUsuariosSinRendimientos) {
        List<UsuarioRendimiento> l = new ArrayList();
        int idUsuarioAnterior = -1;
        UsuarioRendimiento ur = null, ur2;
        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            String sql = " SELECT TMP.*, TMP.segundos / 60 as minutosTotal FROM (SELECT r.fecha, r.idUsuario, u.username,p.nombre,p.apellidos, e.idEquipo, e.descripcion as nombreEquipo,\n"
                    + " sum(if(tt.comida,r.segundos,0)) as segundos,sum(ifnull(tt.minutosComida,0)) as minutosComida, u.fechaAlta,sum(if(tt.comida,1,0)) as totalComida, r.idTareaTipo \n"
                    + " from  Rendimiento r \n"
                    + " INNER JOIN Usuario u on r.idUsuario=u.idUsuario and u.baja = 0 \n";
            if (!mostrarUsuariosSinRendimientos){
                sql += "and u.sinRendimientos = 0 \n";
            }
            sql += " LEFT JOIN Persona p on u.idPersona=p.idPersona \n"
                    + " LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo \n"
                    + " LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n"
                    + " WHERE r.fecha between '" + Fecha.formateaFechaEng(inicio) + " 00:00:00' and '" + Fecha.formateaFechaEng(fin) + "  23:59:59' and r.idCentro=" + idCentro
                    + "\n group by r.fecha, r.idUsuario \n"
                    + " order by r.idUsuario, r.fecha) TMP";
            try (ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    // Each user's rows must arrive together, as the inner order by user provides;
                    // a change of user flushes the previous parent into the list.
                    if (idUsuarioAnterior != rs.getInt("idUsuario")) {
                        if (ur != null) {
                            l.add(ur);
                        }
                        idUsuarioAnterior = rs.getInt("idUsuario");
                        // The parent and its first child are mapped from the same row as separate
                        // objects, so changing one does not change the other.
                        ur = rellenaUsuarioRendimientoComida(mostrarPonderacion, rs);
                        ur.setUsers(new ArrayList());
                        
                        ur2 = rellenaUsuarioRendimientoComida(mostrarPonderacion, rs);
                        ur.getUsers().add(ur2);
                    } else {
                        ur2 = rellenaUsuarioRendimientoComida(mostrarPonderacion, rs);
                        ur.getUsers().add(ur2);
                    }
                }
                if (ur != null) {
                    l.add(ur);
                }                
            }
        } catch (SQLException ex) {
            System.out.println("getUsuariosRendimientoComida");
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Returns the task types flagged comida, with only their id and minutosComida filled in.
     */
    public List<TareaTipo> getIdTareaTipoComida() {

        List<TareaTipo> l = new ArrayList<>();
        String sql = "SELECT * FROM TareaTipo where comida = 1";
        try (
                Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery(sql);) {

            while (rs.next()) {
                TareaTipo tt = new TareaTipo();
                tt.setIdTareaTipo(rs.getInt("idTareaTipo"));
                tt.setMinutosComida(rs.getInt("minutosComida"));
                l.add(tt);

            }

        } catch (SQLException ex) {
            System.out.println("getIdTareaTipoComida");
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Yearly meal report from RendimientoDia. The inner query marks each user, day and task type
     * as meal or not, using the given types. The outer query then sums, per user and day, the meal
     * seconds, the configured minutes and the meal count. Rows are nested per user as in the other
     * grouped reports.
     */
    public List<UsuarioRendimiento> getRendimientoDia(int idCentro, int anyo, List<TareaTipo> tareasTipo, boolean mostrarPonderacion, boolean mostrarUsuariosSinRendimientos) {

        int idUsuarioAnterior = -1;
        UsuarioRendimiento ur = null;
        // This builds an SQL IN list such as "(3,7)" from the given task types. With an empty list
        // it is "(null)", which matches no task type.
        String idsTareaTipo = "(";
        for (TareaTipo tt : tareasTipo) {
            if (!idsTareaTipo.equals("(")) {
                idsTareaTipo += ",";
            }
            idsTareaTipo += tt.getIdTareaTipo();
        }
        idsTareaTipo += tareasTipo.isEmpty() ? "null)" : ")";

        List<UsuarioRendimiento> l = new ArrayList<>();

        // segundosComida keeps seconds only for the listed types, so minutosTotal is the day's
        // meal time: 1500 seconds give 25. The range runs from anyo/01/01 to anyo/12/31.
        String sql = "SELECT TMP.*, sum(TMP.minutosComida) as totalMinutosComida, sum(TMP.segundosComida) as segundosTotalComida, sum(TMP.segundosComida) / 60 as minutosTotal, sum(TMP.comida) as totalComida\n"
                + " FROM (SELECT r.*,ifnull(tt.minutosComida,0) as minutosComida, if(r.idTareaTipo in " + idsTareaTipo + ", 1, 0) as comida, if(r.idTareaTipo in " + idsTareaTipo + ", r.segundos, 0) as segundosComida, u.username, u.fechaAlta, e.idEquipo, e.descripcion as nombreEquipo,p.nombre,p.apellidos \n"
                + " FROM RendimientoDia r\n"
                + " INNER JOIN Usuario u on u.idUsuario = r.idUsuario and u.baja = 0 \n";
        if (!mostrarUsuariosSinRendimientos) {
            sql += "and u.sinRendimientos = 0 \n";
        }
        sql += " LEFT JOIN Persona p on p.idPersona = u.idPersona\n"
                + " LEFT JOIN Equipo e on e.idEquipo = u.idEquipo \n"
                + " LEFT JOIN TareaTipo tt on tt.idTareaTipo = r.idTareaTipo \n"
                + " WHERE r.idCentro = " + idCentro + " and r.fecha between '" + anyo + "/01/01' and '" + anyo + "/12/31'\n"
                + " group by r.fecha, r.idUsuario, r.idTareaTipo) TMP \n"
                + " group by TMP.fecha, TMP.idUsuario \n"
                + " order by TMP.idUsuario";

        try (
                Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery(sql);) {

            // las filas vienen ordenadas por usuario: cada fila se añade como detalle del usuario actual
            while (rs.next()) {

                if (idUsuarioAnterior != rs.getInt("idUsuario")) {
                    if (ur != null) {
                        l.add(ur);
                    }
                    idUsuarioAnterior = rs.getInt("idUsuario");
                    ur = rellenaUsuarioRendimientoComida(mostrarPonderacion, rs);
                    // If the mapped parent reports 0 minutes, it takes the first day's
                    // totalMinutosComida. Each child always gets its own day's total.
                    if (ur.getMinutosComida() == 0) {
                        ur.setMinutosComida(rs.getDouble("totalMinutosComida"));
                    }
                    ur.setUsers(new ArrayList<>());

                    UsuarioRendimiento ur2 = rellenaUsuarioRendimientoComida(mostrarPonderacion, rs);
                    ur2.setMinutosComida(rs.getDouble("totalMinutosComida"));
                    ur.getUsers().add(ur2);
                } else {
                    UsuarioRendimiento ur2 = rellenaUsuarioRendimientoComida(mostrarPonderacion, rs);
                    ur2.setMinutosComida(rs.getDouble("totalMinutosComida"));

                    ur.getUsers().add(ur2);
                }
            }

            if (ur != null) {
                l.add(ur);
            }

        } catch (SQLException ex) {
            System.out.println("getRendimientoDia");
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Maps one user-day row of getUsuariosRendimientoSemanal; mediaLineasHoras starts as that
     * day's own lines per hour. Errors are logged at SEVERE and the partly filled object is still
     * returned.
     */
    private UsuarioRendimiento rellenaUsuarioRendimientoSemanal(boolean mostrarPonderacion, ResultSet rs) {

        UsuarioRendimiento ur = new UsuarioRendimiento(mostrarPonderacion);
        try {
            ur.setFecha(rs.getDate("fecha"));
            ur.setIdUsuario(rs.getString("idUsuario"));
            ur.setUsername(rs.getString("username"));
            ur.setNombreUsuario(rs.getString("nombre") + " " + rs.getString("apellidos"));
            ur.setNumeroLineas(rs.getInt("lineas"));
            ur.setUnidades(rs.getFloat("unidades"));
            ur.setSegundos(rs.getInt("segundos"));
            ur.setSegundosEntreTareas(rs.getLong("segundosEntreTareas"));
            ur.setNumeroTareas(rs.getInt("numeroTareas"));
            ur.setLineasHoraObjetivo(rs.getDouble("lineasHoraObjetivo"));
            ur.setPonderacion(rs.getFloat("ponderacion"));
            ur.setIdEquipo(rs.getInt("idEquipo"));
            ur.setNombreEquipo(rs.getString("nombreEquipo"));
            ur.setMediaLineasHoras(ur.getLineasPorHora());

        } catch (SQLException ex) {
            Logger.getLogger(RendimientoController.class.getName()).log(Level.SEVERE, null, ex);
        }

        return ur;
    }

    /**
     * Maps a meal row. The query must select fecha, fechaAlta, the user and team columns,
     * minutosTotal, totalComida and idTareaTipo. tareasComida is true when the row contains at
     * least one meal task.
     */
    private UsuarioRendimiento rellenaUsuarioRendimientoComida(boolean mostrarPonderacion, ResultSet rs) {

        UsuarioRendimiento ur = new UsuarioRendimiento(mostrarPonderacion);
        try {
            ur.setFecha(rs.getDate("fecha"));
            ur.setFechaAlta(rs.getTimestamp("fechaAlta"));
            ur.setIdUsuario(rs.getString("idUsuario"));
            ur.setUsername(rs.getString("username"));

            ur.setNombreUsuario(rs.getString("nombre") + " " + rs.getString("apellidos"));
            ur.setIdEquipo(rs.getInt("idEquipo"));
            ur.setNombreEquipo(rs.getString("nombreEquipo"));
            ur.setMinutosComidaRealizados(rs.getDouble("minutosTotal"));
            ur.setTareasComida(rs.getInt("totalComida") > 0 ? true : false);
            ur.setIdTareaTipo(rs.getInt("idTareaTipo"));

        } catch (SQLException ex) {
            Logger.getLogger(RendimientoController.class.getName()).log(Level.SEVERE, null, ex);
        }

        return ur;
    }

    /**
     * Overload with no tipologia breakdown.
     */
    public List<UsuarioRendimiento> getRendimientoDiasGeneral(Integer idCentro, Date inicio, Date fin, List<Integer> tareasTipo, int noComputable, boolean mostrarPonderacion, boolean mostrarUsuariosSinRendimientos) {

        return getRendimientoDiasGeneral(idCentro, inicio, fin, tareasTipo, noComputable, false, -1, mostrarPonderacion, mostrarUsuariosSinRendimientos);
    }

    /**
     * Per-day rows for a centre, split by task type (and also by tipologia when porTipologia is
     * set), for the listed types, or for all types when the list is null or empty.
     */
    public List<UsuarioRendimiento> getRendimientoDiasGeneral(Integer idCentro, Date inicio, Date fin, List<Integer> tareasTipo, int noComputable, boolean porTipologia, int idHuecoTipologiaRendimiento, boolean mostrarPonderacion, boolean mostrarUsuariosSinRendimientos) {

        List<UsuarioRendimiento> l = new ArrayList<>();

        try (Statement st = conf.getConexion().getConexion().createStatement();) {

            String sql;
            String sql2 = "";
            if (tareasTipo != null && !tareasTipo.isEmpty()) {
                // The brackets become parentheses: [3, 7] gives (3, 7). The fragment ends in and
                // so that it can come before the date condition.
                String ids = tareasTipo.toString().replace("[", "(");
                ids = ids.replace("]", ")");
                sql2 = "r.idtareatipo in " + ids + " and \n ";
                System.out.println(tareasTipo.toString());
            }

            if (porTipologia) {

                // A tipologia id of -1 or less keeps every tipologia.
                if (idHuecoTipologiaRendimiento > -1) {
                    sql2 += "r.idHuecoTipologiaRendimiento=" + idHuecoTipologiaRendimiento + " and \n ";
                }

                // Grouped by day, tipologia and task type. idusuario holds the day and the
                // tipologia description, and totalOperarios counts distinct users.
                sql = "select concat(date_format(r.fecha,'%d/%m/%Y'),'-',htr.descripcion) as idusuario,'' as username,'' as nombre,'' as apellidos,\n"
                        + "sum(r.lineas) as lineas,\n"
                        + "sum(r.unidades) as unidades,\n"
                        + "sum(r.cantidadConversion) as cantidadConversion,\n"
                        + "sum(r.segundos) as segundos,\n"
                        + "sum(r.segundosEntreTareas) as segundosEntreTareas,\n"
                        + "count(*) as numeroTareas,\n"
                        + "count(distinct u.idUsuario) as totalOperarios, \n"
                        + "ctr.lineasHoraObjetivo, \n"
                        + "ifnull(avg(ifnull(r.ponderacion,1)),1) as ponderacion, \n"
                        + "tt.descripcion as tarea \n"
                        + "from  RendimientoPorTipologia r \n"
                        + "INNER JOIN Usuario u on r.idUsuario=u.idUsuario and u.baja = 0 \n";
                if (!mostrarUsuariosSinRendimientos) {
                    sql += " and u.sinRendimientos = 0 \n";
                }
                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona \n"
                        + "LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo \n"
                        + "LEFT JOIN HuecoTipologiaRendimiento htr on r.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento \n"
                        + "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = r.idTareaTipo and ctr.idCentro = " + idCentro + " \n"
                        + "WHERE " + sql2 + " r.fecha between '" + Fecha.formateaFechaEng(inicio) + "' and '" + Fecha.formateaFechaEng(fin) + "' and r.idCentro=" + idCentro + " \n"
                        + "group by r.fecha,r.idHuecoTipologiaRendimiento, r.idTareaTipo";

            } else {
                // Grouped by day and task type; idusuario holds the day as dd/mm/yyyy.
                sql = "select date_format(r.fecha,'%d/%m/%Y') as idusuario,'' as username,'' as nombre,'' as apellidos,\n"
                        + "sum(r.lineas) as lineas,\n"
                        + "sum(r.unidades) as unidades,\n"
                        + "sum(r.cantidadConversion) as cantidadConversion,\n"
                        + "sum(r.segundos) as segundos,\n"
                        + "sum(r.segundosEntreTareas) as segundosEntreTareas,\n"
                        + "count(*) as numeroTareas,\n"
                        + "count(distinct u.idUsuario) as totalOperarios, \n"
                        + "ctr.lineasHoraObjetivo, \n"
                        + "ifnull(avg(ifnull(r.ponderacion,1)),1) as ponderacion, \n"
                        + "tt.descripcion as tarea \n"
                        + "from  Rendimiento r \n"
                        + "INNER JOIN Usuario u on r.idUsuario=u.idUsuario and u.baja = 0 \n";
                if (!mostrarUsuariosSinRendimientos) {
                    sql += " and u.sinRendimientos = 0 \n";
                }
                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona \n"
                        + "LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo \n"
                        + "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = r.idTareaTipo and ctr.idCentro = " + idCentro + " \n"
                        + "WHERE " + sql2 + " r.fecha between '" + Fecha.formateaFechaEng(inicio) + "' and '" + Fecha.formateaFechaEng(fin) + "' and r.idCentro=" + idCentro + "\n"
                        + "group by r.fecha, r.idTareaTipo";
            }

            try (final ResultSet rs = st.executeQuery(sql);) {
                while (rs.next()) {
                    UsuarioRendimiento ur = rellenaUsuarioRendimiento2(rs, mostrarPonderacion);
                    // Only per-day rows fill totalOperarios and totalExpediciones, and
                    // totalExpediciones repeats the row count numeroTareas.
                    if (!porTipologia) {
                        ur.setTotalOperarios(rs.getInt("totalOperarios"));
                        ur.setTotalExpediciones(rs.getInt("numeroTareas"));
                    }
                    l.add(ur);
                }
            }

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Reads every TareaTipo row, cancelled ones included, through rellenaTareaTipo.
     */
    public List<TareaTipo> getTareasTipo() {
        List<TareaTipo> l = new ArrayList<>();
        try (Statement st = conf.getConexion().getConexion().createStatement();) {

            String sql = "select * from TareaTipo ";

            try (final ResultSet rs = st.executeQuery(sql);) {
                while (rs.next()) {

                    l.add(rellenaTareaTipo(rs, ""));
                }
            }

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Returns the task type with that id. It returns null when no row matches, when idTareaTipo is
     * null (the text null matches nothing), or when the query fails.
     */
    public TareaTipo getTareaTipo(Integer idTareaTipo) {
        TareaTipo l = null;
        try (Statement st = conf.getConexion().getConexion().createStatement();) {

            String sql = "select * from TareaTipo where idTareaTipo=" + idTareaTipo;

            try (final ResultSet rs = st.executeQuery(sql);) {
                if (rs.next()) {
                    l = rellenaTareaTipo(rs, "");
                }
            }

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Breakdown (desglose) of every Rendimiento row in the range, grouped under its user. Each
     * child carries the task type id in idUsuario, the type's name in nombreUsuario and its
     * nocomputable flag as text in serie. The centre and almacen filters apply to the user's own
     * centre and almacen, not to the Rendimiento row.
     */
    public List<UsuarioRendimientoAgrupado> getRendimientoVariosDesglose(Integer idCentro, Integer idAlmacen, Date inicio, Date fin, boolean mostrarUsuariosSinRendimientos) {

        List<UsuarioRendimientoAgrupado> l = new ArrayList<>();
        UsuarioRendimientoAgrupado ura;
        String sqlIdCentro = "";
        // A null or -1 value skips each filter, so almacen can be filtered without a centre.
        if (idCentro != null && !idCentro.equals(-1)) {
            sqlIdCentro = " and u.idCentro=" + idCentro;
        }
        if (idAlmacen != null && !idAlmacen.equals(-1)) {
            sqlIdCentro += " and u.idAlmacen=" + idAlmacen;
        }

        String fini = Fecha.formateaFechaEng(inicio) + " 00:00:00";
        String ffin = Fecha.formateaFechaEng(fin) + " 23:59:59";

        try (Statement st = conf.getConexion().getConexion().createStatement();) {

            // HAVING without GROUP BY filters rows here, which lets the sinRendimientos condition
            // be appended after it with and.
            String sql = "SELECT u.idusuario,p.nombre,p.apellidos,u.username,0 as lineas,0 as unidades,\n"
                    + "tiempo,tiempoEntreTareas,inicio,fin,segundos,segundosEntreTareas,tp.idTareaTipo,tp.descripcion as nombreTarea,tp.nocomputable, u.baja, u.sinRendimientos\n"
                    + "FROM  Rendimiento tt\n"
                    + "LEFT JOIN TareaTipo tp on tt.idTareaTipo=tp.idTareaTipo\n"
                    + "INNER JOIN Usuario u on tt.idUsuario=u.idUsuario \n"
                    + "LEFT JOIN Persona p on u.idPersona=p.idPersona\n"
                    + "WHERE tt.FECHA  between '" + fini + "' and '" + ffin + "'" + sqlIdCentro + " HAVING u.baja = 0 \n";
            if (!mostrarUsuariosSinRendimientos) {
                sql += "and u.sinRendimientos = 0 \n";
            }
            sql += " order by tt.inicio;";

            try (final ResultSet rs = st.executeQuery(sql);) {

                while (rs.next()) {

                    try {
                        ura = new UsuarioRendimientoAgrupado();
                        ura.setIdUsuario(rs.getString("idUsuario"));
                        ura.setNombreUsuario(rs.getString("nombre") + " " + rs.getString("apellidos"));
                        ura.setUsername(rs.getString("username"));

                        UsuarioRendimiento ur = new UsuarioRendimiento();
                        ur.setIdUsuario(String.valueOf(rs.getInt("idTareaTipo")));
                        ur.setNombreUsuario(rs.getString("nombreTarea"));
                        ur.setSerie(rs.getString("nocomputable"));
                        ur.setSegundos(rs.getInt("segundos"));
                        ur.setTiempo(rs.getString("tiempo"));
                        ur.setInicio(rs.getTimestamp("inicio"));
                        ur.setFin(rs.getTimestamp("fin"));
                        ur.setSegundosEntreTareas(rs.getInt("segundosEntreTareas"));
                        ur.setTiempoEntreTareas(rs.getString("tiempoEntreTareas"));

                        // indexOf compares with UsuarioRendimientoAgrupado.equals. When a matching
                        // entry exists, that entry is reused and the new ura is dropped. The
                        // search is linear over the entries found so far.
                        int indice = l.indexOf(ura);
                        if (indice >= 0) {
                            ura = l.get(indice);
                        } else {
                            ura.setTareas(new ArrayList<>());
                            l.add(ura);
                        }
                        ura.getTareas().add(ur);

                    } catch (SQLException e) {
                        System.out.println(e.getMessage());
                    }

                }
            }

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        // Totals per user: segundos sums task seconds only, while tiempo also adds the gaps. For
        // example, tasks of 600 computable and 300 non-computable seconds with 120 seconds of gaps
        // give segundos 900, tiempo 00:17:00, efectivo 00:10:00, entre tareas 00:02:00 and no
        // computable 00:05:00.
        Iterator<UsuarioRendimientoAgrupado> it = l.iterator();
        while (it.hasNext()) {
            ura = it.next();
            ura.setSegundos(0);
            long efectivo = 0;
            long entreTareas = 0;
            long noComputable = 0;

            Iterator<UsuarioRendimiento> itu = ura.getTareas().iterator();
            while (itu.hasNext()) {
                UsuarioRendimiento ur = itu.next();
                ura.setSegundos(ura.getSegundos() + ur.getSegundos());
                // serie holds nocomputable as text: 1 marks non-computable time, and any other
                // value counts as effective time.
                if (!ur.getSerie().equals("1")) {
                    efectivo += ur.getSegundos();
                } else {
                    noComputable += ur.getSegundos();
                }
                entreTareas += ur.getSegundosEntreTareas();
            }

            ura.setTiempo(sec_to_time(efectivo + entreTareas + noComputable));
            ura.setTiempoEfectivo(sec_to_time(efectivo));
            ura.setTiempoEntreTareas(sec_to_time(entreTareas));
            ura.setTiempoNoComputable(sec_to_time(noComputable));
        }

        return l;
    }

    public List<UsuarioRendimientoAgrupado> getRendimientoVariosDesglose(Integer idCentro,Integer idAlmacen,
                                                          Date inicio,Date fin,
                                                          List<Integer> idsUsuario,List<Integer> idsTipoTarea, boolean agruparUsuario
                                                          ,List<Integer> equipos, boolean mostrarUsuariosSinRendimientos) {
        return getRendimientoVariosDesglose(idCentro,idAlmacen,
                inicio,fin,
                idsUsuario,idsTipoTarea, agruparUsuario
                ,equipos, mostrarUsuariosSinRendimientos, null, null);
    }

    /**
     * Grouped breakdown from Rendimiento, with user, task type, team and hour filters.
     * agruparUsuario chooses the nesting: true gives one entry per user holding its tasks, and
     * false gives one entry per task type holding each user's rows. A range that starts today is
     * answered by getRendimientoVariosDesgloseToday.
     */
    public List<UsuarioRendimientoAgrupado> getRendimientoVariosDesglose(Integer idCentro,Integer idAlmacen,
                                                          Date inicio,Date fin,
                                                          List<Integer> idsUsuario,List<Integer> idsTipoTarea, boolean agruparUsuario
                                                          ,List<Integer> equipos, boolean mostrarUsuariosSinRendimientos, Date horaInicio,Date horaFin) {
        List<UsuarioRendimientoAgrupado> l = new ArrayList();
        
        GregorianCalendar hoy = new GregorianCalendar();
        if (Fecha.formateaFechaEng(inicio).equals(Fecha.formateaFechaEng(hoy.getTime()))) // Consulta de hoy
            return getRendimientoVariosDesgloseToday(idCentro, idAlmacen, inicio, fin, idsUsuario, idsTipoTarea, agruparUsuario, equipos, mostrarUsuariosSinRendimientos);
        
        String sqlIdCentro="";
        // Here the centre filter applies to the Rendimiento row itself (tt.idCentro).
        if (idCentro!=null && !idCentro.equals(-1))
            sqlIdCentro=" and tt.idCentro="+idCentro;

        String fini = Fecha.formateaFechaEng(inicio)+" 00:00:00";
        String ffin = Fecha.formateaFechaEng(fin)+" 23:59:59";
        
        try (Statement st = conf.getConexion().getConexion().createStatement();) {
            String sql = "SELECT u.idusuario,p.nombre,p.apellidos,u.username,u.fechaAlta,u.baja,tt.lineas as lineas,0 as unidades,"+
                    "\ntiempo,tiempoEntreTareas,inicio,fin,segundos,segundosEntreTareas,tp.idTareaTipo,tp.descripcion as nombreTarea,tp.nocomputable, tt.idTarea, e.idEquipo, e.descripcion as nombreEquipo, u.sinRendimientos "+
                    "\nFROM Rendimiento tt"+
                    "\nLEFT JOIN TareaTipo tp on tt.idTareaTipo=tp.idTareaTipo"+
                    "\nINNER JOIN Usuario u on tt.idUsuario=u.idUsuario "+
                    "\nLEFT JOIN Persona p on u.idPersona=p.idPersona"+
                    "\nLEFT JOIN Equipo e on u.idEquipo = e.idEquipo "+
                    "\nWHERE tt.FECHA  between '"+fini+"' and '"+ffin+"'"+sqlIdCentro+" \n";
                
            // Same continuous hour span on tt.inicio as in the other reports.
            if(horaInicio != null && horaFin != null) {
                sql += " AND tt.inicio between '" +Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) + "' and '" + Fecha.formateaFechaEng(fin)+" "+ Fecha.formateaHora(horaFin) + "' \n";
            } else if(horaInicio != null) {
                sql += " AND tt.inicio >= '" + Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) + "' \n";
            } else if(horaFin != null) {
                sql += " AND tt.inicio <= '" + Fecha.formateaFechaEng(fin)+" "+ Fecha.formateaHora(horaFin) + "' \n";
            }
            // The user list becomes an IN filter: [4, 9] gives tt.idUsuario IN (4, 9).
            if (idsUsuario!=null) 
                if (!idsUsuario.isEmpty()) {
                    String usuarios = idsUsuario.toString();
                    usuarios = usuarios.substring(1,usuarios.length()-1);
                    sql+=" and tt.idUsuario IN ("+usuarios+") \n";
                }
            if (idsTipoTarea!=null)
                    if (!idsTipoTarea.isEmpty()) {
                    String tareas = idsTipoTarea.toString();
                    tareas = tareas.substring(1,tareas.length()-1);
                    sql+=" and tt.idTareaTipo IN ("+tareas+" \n)";
               }
            if(equipos != null)
                if(!equipos.isEmpty()) {
                    String idsEquipos = equipos.toString();
                    idsEquipos = idsEquipos.substring(1, idsEquipos.length()-1);
                    sql += " and e.idEquipo in (" + idsEquipos + ") \n";
                }

            // HAVING without GROUP BY works as a final row filter, after the optional filters
            // above.
            sql += " HAVING u.baja = 0 \n";
            if(!mostrarUsuariosSinRendimientos)
                sql += "and u.sinRendimientos = 0 \n";

            // The order sets the order of the children in each entry: by user, start and type when
            // grouping per user, or by start and type otherwise.
            if (agruparUsuario) {
                sql+=" order by tt.idUsuario, inicio, tt.idTareaTipo";
            } else {
                sql+=" order by inicio, tt.idTareaTipo";
            }
            try (ResultSet rs = st.executeQuery(sql);) {
                while (rs.next()) {
                 try {
                    UsuarioRendimientoAgrupado ura = new UsuarioRendimientoAgrupado();
                    UsuarioRendimiento ur = new UsuarioRendimiento();
                    // Per-user nesting: the parent is the user and each child names its task type.
                    // Otherwise, the parent is the task type, with its id in idUsuario, and each
                    // child is a user.
                    if (agruparUsuario) {
                        ura.setIdUsuario(rs.getString("idUsuario"));
                        ura.setNombreUsuario(rs.getString("nombre")+" "+rs.getString("apellidos"));
                        ura.setUsername(rs.getString("username"));
                        
                        ura.setNombreEquipo(rs.getString("nombreEquipo"));

                        ur.setIdUsuario(String.valueOf(rs.getInt("idUsuario")));
                        ur.setNombreUsuario(rs.getString("nombreTarea"));
                        ur.setUsername("");
                        ur.setIdTareaTipo(rs.getInt("idTareaTipo"));
                        
                        ur.setFechaAlta(rs.getTimestamp("fechaAlta"));
                    }
                    else {
                        ura.setIdUsuario(rs.getString("idTareaTipo"));
                        ura.setNombreUsuario(rs.getString("nombreTarea"));
                        ur.setIdUsuario(rs.getString("idUsuario"));
                        ur.setNombreUsuario(rs.getString("nombre")+" "+rs.getString("apellidos"));
                        ur.setUsername(rs.getString("username"));
                    }
                    // Set in both nesting modes. serie keeps nocomputable as text for the totals
                    // loop.
                    ur.setIdTarea(rs.getInt("idTarea"));                    
                    ur.setSerie(rs.getString("nocomputable"));
                    ur.setSegundos(rs.getInt("segundos"));
                    ur.setTiempo(rs.getString("tiempo"));
                    ur.setInicio(rs.getTimestamp("inicio"));
                    ur.setFin(rs.getTimestamp("fin"));
                    ur.setSegundosEntreTareas(rs.getInt("segundosEntreTareas"));
                    ur.setTiempoEntreTareas(rs.getString("tiempoEntreTareas"));
                    ur.setNoComputable(rs.getBoolean("noComputable"));
                    ur.setIdEquipo(rs.getInt("idEquipo"));
                    ur.setNombreEquipo(rs.getString("nombreEquipo"));
                    ur.setFechaAlta(rs.getTimestamp("fechaAlta"));
                    
                    //Consultamos a ver si ya existe en la listo del General creada
                    int indice = l.indexOf(ura);
                    if(indice >= 0) {
                        ura = l.get(indice);
                    } else {
                        ura.setTareas(new ArrayList<UsuarioRendimiento>());
                        l.add(ura);
                    }

                    // Overwritten for each row added, so the parent keeps the flag and alta date
                    // of its last row.
                    ura.setNoComputable(rs.getBoolean("noComputable"));
                    ura.setFechaAlta(rs.getTimestamp("fechaAlta"));
                    
                    // alimento la lista de tareas dentro del USUARIORENDIMIENTOAGRUPADO
                    ura.getTareas().add(ur);
                    
                } catch (SQLException exc) {
                  System.out.println(exc.getMessage());
                }
                }
            }
        } catch (SQLException e) {
          System.out.println(e.getMessage());
        }

        // obtenemos tiempos COMPUTABLE,NOCOMPUTABLE y ENTRETAREAS
        for (Iterator<UsuarioRendimientoAgrupado> it = l.iterator(); it.hasNext();) {
            UsuarioRendimientoAgrupado ura = it.next();
            ura.setSegundos(0);
            long efectivo=0,entreTareas=0,noComputable=0;
            for (Iterator<UsuarioRendimiento> itu = ura.getTareas().iterator(); itu.hasNext();) {
                UsuarioRendimiento ur = itu.next();
                ura.setSegundos(ura.getSegundos()+ur.getSegundos());
                if (!ur.getSerie().equals("1"))
                    efectivo+=ur.getSegundos();
                else
                    noComputable+=ur.getSegundos();
                entreTareas+=ur.getSegundosEntreTareas();
            }
            ura.setTiempo(sec_to_time(efectivo+entreTareas+noComputable));
            ura.setTiempoEfectivo(sec_to_time(efectivo));
            ura.setTiempoEntreTareas(sec_to_time(entreTareas));
            ura.setTiempoNoComputable(sec_to_time(noComputable));
        }
        
        return l;
    }

    /**
     * Live version for today. It reads Tarea directly, timing open tasks to now(), and computes
     * the gap before each task in Java as its start minus the end of the previous row of the same
     * user. A task ending at 10:00:00 followed by one starting at 10:05:30 gives 330 seconds,
     * shown as 00:05:30. Line, unit and task counts are set to 0.
     */
    public List<UsuarioRendimientoAgrupado> getRendimientoVariosDesgloseToday(Integer idCentro,Integer idAlmacen,
                                                          Date inicio,Date fin,
                                                          List<Integer> idsUsuario,List<Integer> idsTipoTarea, boolean agruparUsuario,
                                                          List<Integer> equipos, boolean mostrarUsuariosSinRendimientos) {
        List<UsuarioRendimientoAgrupado> l = new ArrayList();       

        String sqlIdCentro="";
        // Filters by the user's own centre; null or -1 skips it.
        if (idCentro!=null && !idCentro.equals(-1))
            sqlIdCentro=" and u.idCentro="+idCentro;
        // The previous row's user and end time, kept across rows to compute the gaps.
        int idUsuarioAnt = -1;
        Date finalDateAnt = null;

        String fini = Fecha.formateaFechaEng(inicio)+" 00:00:00";
        String ffin = Fecha.formateaFechaEng(fin)+" 23:59:59";
        try (Statement st = conf.getConexion().getConexion().createStatement();) {
            String sql = " SELECT t.*, \n"
                      + " SEC_TO_TIME(SUM(TO_SECONDS(ifnull(t.fecha_fin,now()))-TO_SECONDS(t.fecha_inicio))) AS tiempo,\n"
                      + " SUM(TO_SECONDS(ifnull(t.fecha_fin,now()))-TO_SECONDS(t.fecha_inicio)) AS segundos, e.idEquipo, e.descripcion as nombreEquipo, ctr.lineasHoraObjetivo,\n"
                      + " p.nombre,p.apellidos,u.username, u.idCentro, tp.nocomputable, tp.descripcion as nombreTarea \n"
                      + " FROM Tarea t\n"
                      + " INNER JOIN Usuario u on t.idUsuario=u.idUsuario and u.baja = 0 \n";
            if(!mostrarUsuariosSinRendimientos)
                sql += " and u.sinRendimientos = 0 \n";
            sql += " LEFT JOIN Persona p on u.idPersona=p.idPersona\n" +
                    " LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                    " LEFT JOIN TareaTipo tp on t.idTareaTipo=tp.idTareaTipo \n" +
                    " LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = t.idTareaTipo and ctr.idCentro = "+idCentro+" \n" +
                    " WHERE t.fecha_inicio between '"+fini+"' and '"+ffin+"' "+sqlIdCentro+" \n";
            if (idsUsuario!=null) 
                if (!idsUsuario.isEmpty()) {
                    String usuarios = idsUsuario.toString();
                    usuarios = usuarios.substring(1,usuarios.length()-1);
                    sql+=" and t.idUsuario IN ("+usuarios+") \n";
                }
            if (idsTipoTarea!=null)
                    if (!idsTipoTarea.isEmpty()) {
                    String tareas = idsTipoTarea.toString();
                    tareas = tareas.substring(1,tareas.length()-1);
                    sql+=" and t.idTareaTipo IN ("+tareas+" \n)";
               }
            if(equipos != null)
                if(!equipos.isEmpty()) {
                    String idsEquipos = equipos.toString();
                    idsEquipos = idsEquipos.substring(1, idsEquipos.length()-1);
                    sql += " and e.idEquipo in (" + idsEquipos + ") \n";
                }
            // Grouping by user, type and start keeps one row per task start. Ordering by user
            // first puts each user's tasks in time order, which the gap calculation needs. Without
            // agruparUsuario, rows of different users interleave, and a gap is computed only
            // between consecutive rows of the same user.
            if (agruparUsuario) {
                sql+=" group by t.idusuario, t.idTareaTipo, t.fecha_inicio \n"+
                      "order by t.idusuario, t.fecha_inicio, t.idTareaTipo\n";
            }
            else {
                sql+=" group by t.idTareaTipo, t.fecha_inicio\n"+
                      "order by t.fecha_inicio, t.idTareaTipo";
            }
            try (ResultSet rs = st.executeQuery(sql);) {
                while (rs.next()) {
                 try {
                    UsuarioRendimientoAgrupado ura = new UsuarioRendimientoAgrupado();
                    UsuarioRendimiento ur = new UsuarioRendimiento();
                    if (agruparUsuario) {
                        ura.setIdUsuario(rs.getString("idUsuario"));
                        ura.setNombreUsuario(rs.getString("nombre")+" "+rs.getString("apellidos"));
                        ura.setUsername(rs.getString("username"));
                        
                        ura.setNombreEquipo(rs.getString("nombreEquipo"));

                        ur.setIdUsuario(String.valueOf(rs.getInt("idUsuario")));
                        ur.setNombreUsuario(rs.getString("nombre")+" "+rs.getString("apellidos"));
                        ur.setUsername(rs.getString("username"));
                        ur.setIdTareaTipo(rs.getInt("idTareaTipo"));
                    }
                    else {
                        ura.setIdUsuario(rs.getString("idTareaTipo"));
                        ura.setNombreUsuario(rs.getString("nombreTarea"));
                        ur.setIdUsuario(rs.getString("idUsuario"));
                        ur.setNombreUsuario(rs.getString("nombre")+" "+rs.getString("apellidos"));
                        ur.setUsername(rs.getString("username"));
                    }
                    ur.setLineasHoraObjetivo(rs.getDouble("lineasHoraObjetivo"));
                    ur.setIdTarea(rs.getInt("idTarea"));                    
                    ur.setSerie(rs.getString("nocomputable"));
                    ur.setSegundos(rs.getInt("segundos"));
                    ur.setTiempo(rs.getString("tiempo"));
                    ur.setInicio(rs.getTimestamp("fecha_inicio"));
                    ur.setFin(rs.getTimestamp("fecha_fin"));
                    // No gap is set when the previous row belongs to another user or has no end
                    // time, so an open task never gives a gap to the task after it.
                    if (idUsuarioAnt==rs.getInt("idUsuario") && ur.getInicio()!=null && finalDateAnt!=null) {
                        long segundos = (ur.getInicio().getTime() - finalDateAnt.getTime())/1000;
                        ur.setSegundosEntreTareas(segundos);
                        ur.setTiempoEntreTareas(sec_to_time(segundos));
                    }
                    ur.setNoComputable(rs.getBoolean("noComputable"));
                    ur.setIdEquipo(rs.getInt("idEquipo"));
                    ur.setNombreEquipo(rs.getString("nombreEquipo"));
                    
                    // The live query has no line or unit counts, so these fields are zeroed.
                    ur.setNumeroTareas(0);
                    ur.setNumeroLineas(0);
                    ur.setUnidades(0f);
                    
                    // Recorded after the gap is computed, so the next row is compared with this
                    // one.
                    idUsuarioAnt = rs.getInt("idUsuario");
                    finalDateAnt = rs.getTimestamp("fecha_fin");
                    
                    ur.setIdTarea(rs.getInt("idTarea"));
                    
                    //Consultamos a ver si ya existe en la listo del General creada
                    int indice = l.indexOf(ura);
                    if(indice >= 0) {
                        ura = l.get(indice);
                    } else {
                        ura.setTareas(new ArrayList<UsuarioRendimiento>());
                        l.add(ura);
                    }

                    ura.setNoComputable(rs.getBoolean("noComputable"));   
                    
                    // alimento la lista de tareas dentro del USUARIORENDIMIENTOAGRUPADO
                    ura.getTareas().add(ur);
                    
                } catch (SQLException exc) {
                  System.out.println(exc.getMessage());
                }
                }
            }
        } catch (SQLException e) {
          System.out.println(e.getMessage());
        }

        // obtenemos tiempos COMPUTABLE,NOCOMPUTABLE y ENTRETAREAS
        for (Iterator<UsuarioRendimientoAgrupado> it = l.iterator(); it.hasNext();) {
            // Same totals per entry: effective, non-computable and gap seconds, with tiempo
            // summing all three.
            UsuarioRendimientoAgrupado ura = it.next();
            ura.setSegundos(0);
            long efectivo=0,entreTareas=0,noComputable=0;
            for (Iterator<UsuarioRendimiento> itu = ura.getTareas().iterator(); itu.hasNext();) {
                UsuarioRendimiento ur = itu.next();
                ura.setSegundos(ura.getSegundos()+ur.getSegundos());
                if (!ur.getSerie().equals("1"))
                    efectivo+=ur.getSegundos();
                else
                    noComputable+=ur.getSegundos();
                entreTareas+=ur.getSegundosEntreTareas();
            }
            ura.setTiempo(sec_to_time(efectivo+entreTareas+noComputable));
            ura.setTiempoEfectivo(sec_to_time(efectivo));
            ura.setTiempoEntreTareas(sec_to_time(entreTareas));
            ura.setTiempoNoComputable(sec_to_time(noComputable));
        }
        
        return l;
    }

    public List<UsuarioRendimientoAgrupado> getRendimientoVariosGeneralDesglose(Date inicio,Date fin, boolean mostrarUsuariosSinRendimientos) {
        return getRendimientoVariosGeneralDesglose(inicio, fin, mostrarUsuariosSinRendimientos, null, null);
    }
    
    
    /**
     * Totals per task type across all users from Rendimiento, leaving out types with 0 seconds.
     * Each entry stores the type id in serie, its description in nombreUsuario, and the summed
     * seconds both as a number and as text.
     */
    public List<UsuarioRendimientoAgrupado> getRendimientoVariosGeneralDesglose(Date inicio, Date fin, boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin)
    {
        List<UsuarioRendimientoAgrupado> l=  new ArrayList<UsuarioRendimientoAgrupado>();
        String fini=Fecha.formateaFechaEng(inicio)+ " 00:00:00";
        String ffin=Fecha.formateaFechaEng(fin)+ " 23:59:59";
        
        try {
            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                String sql="SELECT u.idusuario,p.nombre as nombre,p.apellidos as apellidos,sum(segundos) as segundos,tp.idTareaTipo,tp.descripcion as descr,tt.FECHA, u.baja, u.sinRendimientos \n" +
                    "FROM  Rendimiento tt\n" +
                    "LEFT JOIN TareaTipo tp on tt.idTareaTipo=tp.idTareaTipo\n" +
                    "INNER JOIN Usuario u on tt.idUsuario=u.idUsuario \n" +
                    "LEFT JOIN Persona p on u.idPersona=p.idPersona\n" +
                    "WHERE tt.FECHA  between '"+fini+"' and '"+ffin+"' \n";
                
                if(horaInicio!=null && horaFin!=null)
                    sql += " AND tt.inicio between '"+Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) +"' and '"+ Fecha.formateaFechaEng(fin) +" "+ Fecha.formateaHora(horaFin) +"' \n";
                else if(horaInicio!=null)
                    sql += " AND tt.inicio >= '"+ Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) +"' \n";
                else if(horaFin!=null)
                    sql += " AND tt.inicio <= '"+ Fecha.formateaFechaEng(fin) +" "+ Fecha.formateaHora(horaFin) +"' \n";
                // Users who are off (baja) or without rendimientos are dropped before grouping.
                sql += " AND u.baja = 0 \n";
                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";
                // Grouped by task type only, so each row is one type; the user columns beside it
                // are not part of the grouping.
                sql += " group by tt.idTareaTipo order by tt.inicio;";

                try (ResultSet rs = st.executeQuery(sql)) {
                    while (rs.next())
                    {
                        try{
                            // Types whose summed seconds are 0 or less are skipped.
                            if (rs.getInt("segundos")>0)
                            {
                                UsuarioRendimientoAgrupado ura = new UsuarioRendimientoAgrupado();
                                ura.setIdUsuario(rs.getString("idUsuario"));
                                ura.setTiempo(sec_to_time(rs.getInt("segundos")));
                                ura.setSerie(String.valueOf(rs.getInt("idTareaTipo")));
                                ura.setNombreUsuario(rs.getString("descr"));
                                ura.setSegundos(rs.getInt("segundos"));
                                ura.setFecha(rs.getDate("FECHA"));
                                ura.setUsername(rs.getString("nombre")+" "+rs.getString("apellidos"));
                                
                                l.add(ura);
                            }
                        }catch (SQLException ex) { System.out.println(ex.getMessage());}
                }
                }
            }
        }
        catch (SQLException e) {System.out.println(e.getMessage());}
        
        
        
        
        return l;
    }

    public List<UsuarioRendimientoAgrupado> getRendimientoTareaSeleccionada(Integer idCentro, Integer idAlmacen,Date inicio, Date fin, int tareaSeleccionada, boolean mostrarUsuariosSinRendimientos)
    {
        return getRendimientoTareaSeleccionada(idCentro, idAlmacen,inicio, fin,tareaSeleccionada, mostrarUsuariosSinRendimientos, null, null);
    }
    
    /**
     * All tasks of one selected type in the range, nested under each user, with the user's centre
     * and almacen as optional filters, then totalled like the other breakdown reports.
     */
    public List<UsuarioRendimientoAgrupado> getRendimientoTareaSeleccionada(Integer idCentro, Integer idAlmacen,Date inicio, Date fin, int tareaSeleccionada, boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin)
    {
        List<UsuarioRendimientoAgrupado> l=  new ArrayList<>();
        String fini=Fecha.formateaFechaEng(inicio)+ " 00:00:00";
        String ffin=Fecha.formateaFechaEng(fin)+ " 23:59:59";
        String sqlIdCentro="";
        // The filters use the user's centre and almacen; null or -1 skips each one.
        if(idCentro!=null && !idCentro.equals(-1))
            sqlIdCentro= " and u.idCentro="+idCentro;
        if(idAlmacen!=null && !idAlmacen.equals(-1))
            sqlIdCentro= sqlIdCentro+" and u.idAlmacen="+idAlmacen;
        
        try {
            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                String sql="SELECT u.idusuario,p.nombre,p.apellidos,u.username,0 as lineas,0 as unidades,\n" +
                            "tiempo,tiempoEntreTareas,inicio,fin,segundos,segundosEntreTareas,tp.idTareaTipo,tp.descripcion as nombreTarea,tp.nocomputable, u.baja, u.sinRendimientos\n" +
                            "FROM  Rendimiento tt\n" +
                            "LEFT JOIN TareaTipo tp on tt.idTareaTipo=tp.idTareaTipo\n" +
                            "INNER JOIN Usuario u on tt.idUsuario=u.idUsuario \n" +
                            "LEFT JOIN Persona p on u.idPersona=p.idPersona\n" +
                            "WHERE tt.FECHA  between '"+fini+"' and '"+ffin+"' and tt.idTareaTipo="+tareaSeleccionada+" "+sqlIdCentro+" \n";

                if(horaInicio!=null && horaFin!=null)
                    sql += " AND tt.inicio between '"+Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) +"' and '"+ Fecha.formateaFechaEng(fin) +" "+ Fecha.formateaHora(horaFin) +"' \n";
                else if(horaInicio!=null)
                    sql += " AND tt.inicio >= '"+ Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) +"' \n";
                else if(horaFin!=null)
                    sql += " AND tt.inicio <= '"+ Fecha.formateaFechaEng(fin) +" "+ Fecha.formateaHora(horaFin) +"' \n";
                // HAVING without GROUP BY acts as a row filter here.
                sql += " HAVING u.baja = 0 \n";
                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";
                sql += "order by tt.inicio;";

                // This result set is closed by hand after the loop; closing the statement at the
                // end of the try would also close it.
                ResultSet rs = st.executeQuery(sql);
                while (rs.next())
                {
                    try{
                        UsuarioRendimientoAgrupado ura = new UsuarioRendimientoAgrupado();
                        ura.setIdUsuario(rs.getString("idUsuario"));
                        ura.setNombreUsuario(rs.getString("nombre")+" "+rs.getString("apellidos"));
                        ura.setUsername(rs.getString("username"));


                        UsuarioRendimiento ur = new UsuarioRendimiento();
                                // As in getRendimientoVariosDesglose, each child carries the task
                                // type id in idUsuario and the nocomputable flag in serie.
                                ur.setIdUsuario(String.valueOf(rs.getInt("idTareaTipo")));
                                ur.setNombreUsuario(rs.getString("nombreTarea"));
                                ur.setSerie(rs.getString("nocomputable"));
                                ur.setSegundos(rs.getInt("segundos"));
                                ur.setTiempo(rs.getString("tiempo"));
                                ur.setInicio(rs.getTimestamp("inicio"));
                                ur.setFin(rs.getTimestamp("fin"));
                                ur.setSegundosEntreTareas(rs.getInt("segundosEntreTareas"));
                                ur.setTiempoEntreTareas(rs.getString("tiempoEntreTareas"));

                        // Group the tasks under their user
                        int indice = l.indexOf(ura);
                        if (indice>=0)
                            ura=l.get(indice);
                        else
                        {
                            ura.setTareas(new ArrayList<UsuarioRendimiento>());
                            l.add(ura);
                        }
                        ura.getTareas().add(ur);
                    }catch (SQLException ex) { System.out.println(ex.getMessage());}
                }
                rs.close();
            }
        }
        catch (SQLException e) {System.out.println(e.getMessage());}
        // Totals as in the other breakdown methods: tiempo includes the gaps, segundos does not.
        Iterator<UsuarioRendimientoAgrupado> it = l.iterator();
        UsuarioRendimientoAgrupado ura;
        UsuarioRendimiento ur;
        Iterator<UsuarioRendimiento> itu;
        while (it.hasNext())
        {
            ura=it.next();
            ura.setSegundos(0);
            long efectivo=0, entreTareas=0, noComputable=0;
            itu = ura.getTareas().iterator();
            while (itu.hasNext())
            {
                ur = itu.next();
                ura.setSegundos(ura.getSegundos()+ur.getSegundos());
                if(!ur.getSerie().equals("1"))
                    efectivo+=ur.getSegundos();
                else
                    noComputable+=ur.getSegundos();
                entreTareas+=ur.getSegundosEntreTareas();
            }
            ura.setTiempo(sec_to_time(efectivo+entreTareas+noComputable));
            ura.setTiempoEfectivo(sec_to_time(efectivo));
            ura.setTiempoEntreTareas(sec_to_time(entreTareas));
            ura.setTiempoNoComputable(sec_to_time(noComputable));
        } 
        
        
        
        return l;
    }
    
    public List<UsuarioRendimientoAgrupado> getRendimientoVariosDesgloseByUsuario(Date inicio, Date fin, Usuario u,int idCentro, boolean mostrarUsuariosSinRendimientos)
    {
        return getRendimientoVariosDesgloseByUsuario(inicio, fin, u, idCentro, mostrarUsuariosSinRendimientos,null, null);
    }
    
    /**
     * Breakdown for one user and centre, with one child per Rendimiento task. When the range
     * starts today, the SQL is replaced by a live UNION over Tarea, and the gap before each task
     * is computed in Java from the previous row's end. Otherwise the stored gaps are read.
     */
    public List<UsuarioRendimientoAgrupado> getRendimientoVariosDesgloseByUsuario(Date inicio, Date fin, Usuario u,int idCentro, boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin)
    {
        List<UsuarioRendimientoAgrupado> l=  new ArrayList<UsuarioRendimientoAgrupado>();
        String fini=Fecha.formateaFechaEng(inicio)+ " 00:00:00";
        String ffin=Fecha.formateaFechaEng(fin)+ " 23:59:59";
        boolean today=false;
        
        try {
            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                String sql="SELECT u.baja,tt.idTarea,tt.fecha,tt.idusuario,p.nombre,p.apellidos,u.username,tt.lineas as lineas,0 as unidades,\n" +
                            "tiempo,tiempoEntreTareas,inicio,fin,segundos,segundosEntreTareas,tp.idTareaTipo,tp.descripcion as nombreTarea,tp.nocomputable, u.sinRendimientos\n" +
                            "FROM  Rendimiento tt\n" +
                            "LEFT JOIN TareaTipo tp on tt.idTareaTipo=tp.idTareaTipo\n" +
                            "INNER JOIN Usuario u on tt.idUsuario=u.idUsuario \n" +
                            "LEFT JOIN Persona p on u.idPersona=p.idPersona\n" +
                            "WHERE tt.idUsuario="+u.getIdUsuario()+" and tt.FECHA  between '"+fini+"' and '"+ffin+"' and tt.idCentro = "+idCentro+" \n";
                
                if(horaInicio!=null && horaFin!=null)
                    sql += " AND tt.inicio between '"+Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) +"' and '"+ Fecha.formateaFechaEng(fin) +" "+ Fecha.formateaHora(horaFin) +"' \n";
                else if(horaInicio!=null)
                    sql += " AND tt.inicio >= '"+ Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) +"' \n";
                else if(horaFin!=null)
                    sql += " AND tt.inicio <= '"+ Fecha.formateaFechaEng(fin) +" "+ Fecha.formateaHora(horaFin) +"' \n";

                // Grouping by day and task id keeps one row per stored task. HAVING then drops
                // users with baja set and, unless they are requested, those flagged
                // sinRendimientos.
                sql += " group by tt.fecha, tt.idTarea HAVING u.baja = 0 \n";
                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";
                sql += "order by tt.inicio;";

                        // When the range starts today, the query reads the Tarea table directly
                        GregorianCalendar hoy = new GregorianCalendar();
                        // When the range starts today, the query built above is replaced by a live
                        // UNION over Tarea and Movimiento, which filters only by the user and the
                        // whole-day range.
                        if(Fecha.formateaFechaEng(inicio).equals(Fecha.formateaFechaEng(hoy.getTime())))
                        {
                            today=true;
                            // First part: tasks whose movements, made during the task, have a
                            // document origin or movement type in the listed sets, one row per
                            // task with its line count and units. Second part: the user's
                            // computable miscellaneous tasks, chosen by the same type rule as type
                            // 1000, with 0 lines. The union is ordered by start time for the gap
                            // calculation.
                            sql = "SELECT TMP.* FROM (SELECT t.*, u.username, p.nombre,p.apellidos, sum(m.unidad1) as unidades, count(*) as lineas, \n" +
                                "cast(t.fecha_inicio as date) as fecha, t.fecha_inicio as inicio, t.fecha_fin as fin,\n" +
                                "cast(SEC_TO_TIME(TO_SECONDS(ifnull(t.fecha_fin,now()))-TO_SECONDS(t.fecha_inicio)) as char) AS tiempo,\n" +
                                "TO_SECONDS(ifnull(t.fecha_fin,now()))-TO_SECONDS(t.fecha_inicio) AS SEGUNDOS, tt.descripcion as nombreTarea, tt.nocomputable\n" +
                                "FROM Tarea t \n" +
                                "INNER JOIN Movimiento m on m.idUsuario = t.idUsuario and m.fecha_creacion between t.fecha_inicio and t.fecha_fin\n" +
                                "LEFT JOIN  DocumentoMovimiento dm use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento  and dm.idexpedicion<>0 \n"+
                                "INNER JOIN Usuario u on u.idUsuario=t.idUsuario and u.baja = 0 and u.sinRendimientos = 0 \n" +
                                "LEFT JOIN Persona p on p.idPersona=u.idPersona \n" +
                                "LEFT JOIN TareaTipo tt on tt.idTareaTipo = t.idTareaTipo\n" +
                                "WHERE t.idUsuario = "+u.getIdUsuario()+" and t.fecha_inicio between '"+fini+"' and '"+ffin+"' and (dm.iddocumentomovimientoorigen in (3,4,10,6,11,16,22,15) or m.idtipomvto in (3,4)) \n" +
                                "GROUP BY t.idTarea\n" +
                                "UNION\n" +
                                "SELECT t.*, u.username, p.nombre,p.apellidos, 0 as unidades, 0 as lineas, \n" +
                                "cast(t.fecha_inicio as date) as fecha, t.fecha_inicio as inicio, t.fecha_fin as fin,\n" +
                                "cast(SEC_TO_TIME(SUM(TO_SECONDS(ifnull(t.fecha_fin,now()))-TO_SECONDS(t.fecha_inicio))) as char) AS tiempo,\n" +
                                "SUM(TO_SECONDS(ifnull(t.fecha_fin,now()))-TO_SECONDS(t.fecha_inicio)) AS SEGUNDOS, tt.descripcion as nombreTarea, tt.nocomputable\n" +
                                "FROM Tarea t \n" +
                                "INNER JOIN Usuario u on u.idUsuario=t.idUsuario and u.baja = 0 \n"; 
                            if(!mostrarUsuariosSinRendimientos)
                                sql += "and u.sinRendimientos = 0  \n";
                            sql += "LEFT JOIN Persona p on p.idPersona=u.idPersona \n" +
                                "LEFT JOIN TareaTipo tt on tt.idTareaTipo = t.idTareaTipo\n" +
                                "WHERE t.idUsuario = "+u.getIdUsuario()+" and t.fecha_inicio between '"+fini+"' and '"+ffin+"' and tt.nocomputable = 0 and (t.IDTAREATIPO>=1000 or (t.idTareaTipo<1000 and not t.idTareaTipo in(5,1,16,4,7,6,15,3,22,2,18,21,11)))\n" +
                                "GROUP BY t.idTarea)TMP\n" +
                                "ORDER BY TMP.fecha_inicio";
                        }

                ResultSet rs = st.executeQuery(sql);
                
                
                // End time of the previous row. All rows belong to one user, so a single value is
                // enough.
                java.util.Date finalDateAnt=null;
                while (rs.next())
                {
                    try{
                        UsuarioRendimientoAgrupado ura = new UsuarioRendimientoAgrupado();
                        ura.setIdUsuario(rs.getString("idUsuario"));
                        ura.setNombreUsuario(rs.getString("nombre")+" "+rs.getString("apellidos"));
                        ura.setUsername(rs.getString("username"));
                        
                                
                        UsuarioRendimiento ur = new UsuarioRendimiento();
                                ur.setIdUsuario(String.valueOf(rs.getInt("idTareaTipo")));
                                ur.setNombreUsuario(rs.getString("nombreTarea"));
                                ur.setIdTarea(rs.getInt("idTarea"));
                                ur.setIdTareaTipo(rs.getInt("idTareaTipo"));
                                ur.setSerie(rs.getString("nocomputable"));
                                ur.setSegundos(rs.getInt("segundos"));
                                ur.setTiempo(rs.getString("tiempo"));
                                ur.setInicio(rs.getTimestamp("inicio"));
                                ur.setFin(rs.getTimestamp("fin"));
                                ur.setFecha(rs.getDate("fecha"));
                                // lineas is filled in both modes: the stored value, or the live
                                // movement count.
                                ur.setLineas(rs.getInt("lineas"));
                                if (today)
                                {
                                    // Time between tasks: gap from the end of the previous task
                                    if (rs.getTimestamp("fecha_inicio")!=null && finalDateAnt!=null)
                                    {
                                        // Example: a previous end of 09:00:00 and this start of
                                        // 09:12:00 give 720 seconds, shown as 00:12:00.
                                        long segundos = (rs.getTimestamp("fecha_inicio").getTime()-(finalDateAnt).getTime())/1000;
                                        ur.setSegundosEntreTareas(segundos);
                                        ur.setTiempoEntreTareas(sec_to_time(segundos));
                                    }
                                    finalDateAnt = rs.getTimestamp("fecha_fin");
                                }
                                else
                                {
                                    // The stored gap seconds and their text come from Rendimiento.
                                    ur.setSegundosEntreTareas(rs.getInt("segundosEntreTareas"));
                                    ur.setTiempoEntreTareas(rs.getString("tiempoEntreTareas"));
                                }
                                

                        int indice = l.indexOf(ura);
                        if (indice>=0)
                            ura=l.get(indice);
                        else
                        {
                            ura.setTareas(new ArrayList<UsuarioRendimiento>());
                            l.add(ura);
                        }
                        ura.getTareas().add(ur);
                    }catch (SQLException ex) { System.out.println(ex.getMessage());}
                }
                rs.close();
            }
        }
        catch (SQLException e) {System.out.println(e.getMessage());}
        // Same totals loop as in the other breakdown methods.
        Iterator<UsuarioRendimientoAgrupado> it = l.iterator();
        UsuarioRendimientoAgrupado ura;
        UsuarioRendimiento ur;
        Iterator<UsuarioRendimiento> itu;
        while (it.hasNext())
        {
            ura=it.next();
            ura.setSegundos(0);
            long efectivo=0, entreTareas=0, noComputable=0;
            itu = ura.getTareas().iterator();
            while (itu.hasNext())
            {
                ur = itu.next();
                ura.setSegundos(ura.getSegundos()+ur.getSegundos());
                if(!ur.getSerie().equals("1"))
                    efectivo+=ur.getSegundos();
                else
                    noComputable+=ur.getSegundos();
                entreTareas+=ur.getSegundosEntreTareas();
            }
            ura.setTiempo(sec_to_time(efectivo+entreTareas+noComputable));
            ura.setTiempoEfectivo(sec_to_time(efectivo));
            ura.setTiempoEntreTareas(sec_to_time(entreTareas));
            ura.setTiempoNoComputable(sec_to_time(noComputable));
        } 
        
        
        
        return l;
    }

    public List<UsuarioRendimientoAgrupado> getRendimientoGeneralVariosDesgloseByUsuario(Date inicio, Date fin, Usuario u, boolean mostrarUsuariosSinRendimientos)
    {
        return getRendimientoGeneralVariosDesgloseByUsuario(inicio, fin, u, mostrarUsuariosSinRendimientos,null, null);
    }

	/**
	 * Formats seconds as HH:MM:SS, padding each part below 10 with one 0: 3725 gives 01:02:05.
	 * Hours are not limited to two digits, so 360000 gives 100:00:00. The cast applies before the
	 * division, so longVal is narrowed to int first.
	 */
	public static String sec_to_time(long longVal) {
		int hours = (int) longVal / 3600;
		int remainder = (int) longVal - hours * 3600;
		int mins = remainder / 60;
		remainder = remainder - mins * 60;
		int secs = remainder;
		String h;
		if (hours < 10) {
			h = "0" + hours + ":";
		} else {
			h = hours + ":";
		}
		if (mins < 10) {
			h += "0" + mins + ":";
		} else {
			h += mins + ":";
		}
		if (secs < 10) {
			h += "0" + secs;
		} else {
			h += String.valueOf(secs);
		}

		return h;
	}

	/**
	 * Seconds to minutes as a double: 90 gives 1.5.
	 */
	public static double sec_to_minutes(double longVal) {
		return longVal / 60;
	}
    
    /**
     * Seconds per task type for one user from Rendimiento, grouped by type after the date and hour
     * filters, leaving out types with 0 seconds. Each entry keeps the type id in serie and the
     * description in nombreUsuario.
     */
    public List<UsuarioRendimientoAgrupado> getRendimientoGeneralVariosDesgloseByUsuario(Date inicio, Date fin, Usuario u, boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin) {
        List<UsuarioRendimientoAgrupado> l = new ArrayList<>();
        String fini = Fecha.formateaFechaEng(inicio) + " 00:00:00";
        String ffin = Fecha.formateaFechaEng(fin) + " 23:59:59";
        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            String sql = "SELECT u.idusuario,p.nombre,p.apellidos,sum(segundos) as segundos,tp.idTareaTipo,tp.descripcion as descr, u.baja, u.sinRendimientos \n"
                    + "FROM  Rendimiento tt\n"
                    + "LEFT JOIN TareaTipo tp on tt.idTareaTipo=tp.idTareaTipo\n"
                    + "INNER JOIN Usuario u on tt.idUsuario=u.idUsuario \n"
                    + "LEFT JOIN Persona p on u.idPersona=p.idPersona\n"
                    + "WHERE tt.idUsuario=" + u.getIdUsuario() + " and tt.FECHA  between '" + fini + "' and '" + ffin + "' \n";
            
            if(horaInicio!=null && horaFin!=null){
                sql+= " AND tt.inicio between '" + Fecha.formateaFechaEng(inicio) + " " + Fecha.formateaHora(horaInicio) + "' and '" + Fecha.formateaFechaEng(fin) + " " + Fecha.formateaHora(horaFin) + "' \n";
            }else if(horaInicio!=null){
                sql+= " AND tt.inicio >= '" + Fecha.formateaFechaEng(inicio) + " " + Fecha.formateaHora(horaInicio) + "' \n";
            }else if(horaFin != null){
                sql+= " AND tt.inicio <= '" + Fecha.formateaFechaEng(fin) + " " + Fecha.formateaHora(horaFin) + "' \n";
            }
            
            // Here HAVING follows GROUP BY and checks the user flags of each type group.
            sql+= " group by tt.idTareaTipo HAVING u.baja = 0 \n";
            if(!mostrarUsuariosSinRendimientos){
                sql += "and u.sinRendimientos = 0 \n";
            }
            sql += "order by tt.inicio;";
            try ( ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    try {
                        if (rs.getInt("segundos") > 0) {
                            UsuarioRendimientoAgrupado ura = new UsuarioRendimientoAgrupado();
                            ura.setIdUsuario(rs.getString("idUsuario"));
                            ura.setTiempo(sec_to_time(rs.getInt("segundos")));
                            ura.setSerie(String.valueOf(rs.getInt("idTareaTipo")));
                            ura.setNombreUsuario(rs.getString("descr"));
                            ura.setSegundos(rs.getInt("segundos"));
                            l.add(ura);
                        }
                    } catch (SQLException ex) {
                        System.out.println(ex.getMessage());
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    public List<UsuarioRendimientoAgrupado> getRendimientoTareaSeleccionadaByUsuario(Date inicio, Date fin, Usuario u, int tareaSeleccionada,boolean mostrarUsuariosSinRendimientos) {
        return getRendimientoTareaSeleccionadaByUsuario(inicio, fin, u, tareaSeleccionada, mostrarUsuariosSinRendimientos, null, null);
    }
    
    /**
     * Every Rendimiento task of one user and one type in the range, nested under the user and
     * totalled like the other breakdown reports.
     */
    public List<UsuarioRendimientoAgrupado> getRendimientoTareaSeleccionadaByUsuario(Date inicio, Date fin, Usuario u, int tareaSeleccionada,boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin) {
        List<UsuarioRendimientoAgrupado> l = new ArrayList<>();
        String fini = Fecha.formateaFechaEng(inicio) + " 00:00:00";
        String ffin = Fecha.formateaFechaEng(fin) + " 23:59:59";
        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            String sql = "SELECT u.idusuario,p.nombre,p.apellidos,u.username,0 as lineas,0 as unidades,\n"
                        + "tiempo,tiempoEntreTareas,inicio,fin,segundos,segundosEntreTareas,tp.idTareaTipo,tp.descripcion as nombreTarea,tp.nocomputable, u.baja, u.sinRendimientos \n"
                        + "FROM  Rendimiento tt\n"
                        + "LEFT JOIN TareaTipo tp on tt.idTareaTipo=tp.idTareaTipo\n"
                        + "INNER JOIN Usuario u on tt.idUsuario=u.idUsuario \n"
                        + "LEFT JOIN Persona p on u.idPersona=p.idPersona\n"
                        + "WHERE tt.idUsuario=" + u.getIdUsuario() + " and tt.FECHA  between '" + fini + "' and '" + ffin + "' and tt.idTareaTipo="+tareaSeleccionada+" \n";
            if(horaInicio!=null && horaFin!=null){
                sql+= " AND tt.inicio between '" + Fecha.formateaFechaEng(inicio) + " " + Fecha.formateaHora(horaInicio) + "' and '" + Fecha.formateaFechaEng(fin) + " " + Fecha.formateaHora(horaFin) + "' \n";
            }else if(horaInicio!=null){
                sql+= " AND tt.inicio >= '" + Fecha.formateaFechaEng(inicio) + " " + Fecha.formateaHora(horaInicio) + "' \n";
            }else if(horaFin != null){
                sql+= " AND tt.inicio <= '" + Fecha.formateaFechaEng(fin) + " " + Fecha.formateaHora(horaFin) + "' \n";
            }
            sql += " HAVING u.baja = 0 \n";
            if(!mostrarUsuariosSinRendimientos){
                sql += "and u.sinRendimientos = 0 \n";
            }
            sql += "order by tt.inicio;";
            
            try ( ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    try {
                        UsuarioRendimientoAgrupado ura = new UsuarioRendimientoAgrupado();
                        ura.setIdUsuario(rs.getString("idUsuario"));
                        ura.setNombreUsuario(rs.getString("nombre") + " " + rs.getString("apellidos"));
                        ura.setUsername(rs.getString("username"));
                        UsuarioRendimiento ur = new UsuarioRendimiento();
                        ur.setIdUsuario(String.valueOf(rs.getInt("idTareaTipo")));
                        ur.setNombreUsuario(rs.getString("nombreTarea"));
                        ur.setSerie(rs.getString("nocomputable"));
                        ur.setSegundos(rs.getInt("segundos"));
                        ur.setTiempo(rs.getString("tiempo"));
                        ur.setInicio(rs.getTimestamp("inicio"));
                        ur.setFin(rs.getTimestamp("fin"));
                        ur.setSegundosEntreTareas(rs.getInt("segundosEntreTareas"));
                        ur.setTiempoEntreTareas(rs.getString("tiempoEntreTareas"));
                        // indexOf uses UsuarioRendimientoAgrupado.equals to look for an existing
                        // entry before a new one is added.
                        int indice = l.indexOf(ura);
                        if (indice >= 0) {
                            ura = l.get(indice);
                        } else {
                            ura.setTareas(new ArrayList<UsuarioRendimiento>());
                            l.add(ura);
                        }
                        ura.getTareas().add(ur);
                    } catch (SQLException ex) {
                        System.out.println(ex.getMessage());
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        Iterator<UsuarioRendimientoAgrupado> it = l.iterator();

        // Totals as elsewhere: segundos without the gaps, tiempo with them.
        while (it.hasNext()) {
            UsuarioRendimientoAgrupado ura = it.next();
            ura.setSegundos(0);
            long efectivo = 0, entreTareas = 0, noComputable = 0;
            
            Iterator<UsuarioRendimiento> itu = ura.getTareas().iterator();

            while (itu.hasNext()) {

                UsuarioRendimiento ur = itu.next();
                ura.setSegundos(ura.getSegundos() + ur.getSegundos());
                if(!ur.getSerie().equals("1")){
                    efectivo+=ur.getSegundos();
                }else{
                    noComputable+=ur.getSegundos();
                }
                entreTareas+=ur.getSegundosEntreTareas();
            }
            
            ura.setTiempo(sec_to_time(efectivo+entreTareas+noComputable));
            ura.setTiempoEfectivo(sec_to_time(efectivo));
            ura.setTiempoEntreTareas(sec_to_time(entreTareas));
            ura.setTiempoNoComputable(sec_to_time(noComputable));
        }
        return l;
    }
    
    // historial usuarios activos inactivos mostrando el último movimiento hasta que se inactivan
    public List<List<UsuarioActivo>> getUsuariosActivosInactivos(int idCentro, int idAlmacen, long seconds, List<Integer> idsTipoTarea) {
        // Returns two lists built from the same temporary snapshot: index 0 holds users idle for
        // less than seconds, and index 1 holds those idle for seconds or more.
        List<List<UsuarioActivo>> l = new ArrayList<>();
        String condicion = "";
        // The name is unique per millisecond, and a temporary table exists only for this
        // connection; the finally block drops it.
        String tablaTemporal = "tmp_control_usuarios_" + new Date().getTime();
        // The almacen filter is added only when a centre is given; -1 means no filter.
        if (idCentro != -1) {
            condicion = " and U.idCentro = " + idCentro + " ";
            if (idAlmacen != -1) {
                condicion += " and U.idAlmacen = " + idAlmacen + " ";
            }
        }
    
        PreparedStatement st = null;
        String sql = "";
        try {
            // Snapshot table holding one row per user, with either the open task or the time the
            // user's last task ended.
            sql = "CREATE TEMPORARY TABLE `" + tablaTemporal + "` (\n"
                    + "  `idUsuario` int(11) NOT NULL DEFAULT '0',\n"
                    + "  `fecha_fin` datetime DEFAULT NULL,\n"
                    + "  `idTarea` bigint(20) NOT NULL DEFAULT '0',\n"
                    + "  `baja` int(11) DEFAULT NULL,\n"
                    + "  `sinRendimientos` tinyint(4) DEFAULT NULL,\n"
                    + "  `idTareaTipo` bigint(20) NOT NULL DEFAULT '0',\n"
                    + "  `movimiento` tinyint(4) DEFAULT '0',\n"
                    + "  `descripcion` varchar(250) DEFAULT '',\n"
                    + "  `fecha_inicio` datetime DEFAULT NULL\n"
                    + ") ENGINE=MyIsam DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            // First part: open tasks started after curdate() minus 8 hours, which is 16:00 of the
            // previous day, storing the start as fecha_fin. Second part: users with no open task
            // whose tasks ended today, with their latest end and idTarea 0. Both parts drop users
            // with baja or sinRendimientos set. Each row then gets its task type's movimiento flag
            // and description.
            sql = "insert into " + tablaTemporal + " \n"
                    + "SELECT C.*, TT.movimiento, TT.descripcion, T.fecha_inicio\n"
                    + "FROM\n"
                    + "( \n"
                    + "\t( Select T.idUsuario, T.fecha_inicio as fecha_fin, T.idTarea,U.baja,U.sinRendimientos, T.idTareaTipo from Tarea T \n"
                    + "\tLEFT JOIN Usuario U on U.idUsuario = T.idUsuario \n"
                    + "\twhere T.fecha_fin is null " + condicion + " and T.fecha_inicio>date_sub(curdate(),interval 8 hour) \n"
                    + "\thaving U.baja = 0 and U.sinRendimientos = 0 \n"
                    + "    )\n"
                    + "union\n"
                    + "  /*tareas finalizadas*/\n"
                    + "  ( Select T.idUsuario, max(T.fecha_fin) as fecha_fin, 0 as idTarea,U.baja,U.sinRendimientos, 0 as idTareaTipo from Tarea T \n"
                    + " INNER JOIN Usuario U on U.idUsuario = T.idUsuario\n"
                    + "    where T.fecha_inicio>date_sub(curdate(),interval 8 hour) and T.fecha_fin >= current_date " + condicion + " \n"
                    + "    and not T.idUsuario in \n"
                    + "\t\t((SELECT idUsuario from (Select T.idUsuario,U.baja,U.sinRendimientos from Tarea T \n"
                    + "\t\tinner JOIN Usuario U on U.idUsuario = T.idUsuario\n"
                    + "\t\twhere T.fecha_inicio>date_sub(curdate(),interval 8 hour) and T.fecha_fin is null " + condicion + " \n"
                    + "        having U.baja = 0 and U.sinRendimientos = 0\n"
                    + "        ) tu) \n"
                    + "        )  \n"
                    + "    group by 1\n"
                    + "\thaving U.baja = 0 and U.sinRendimientos = 0\n"
                    + "  )\n"
                    + "  \n"
                    + ") C\n"
                    + "    LEFT JOIN Tarea T ON T.idTarea = C.idTarea\n"
                    + "    LEFT JOIN TareaTipo TT ON TT.idTareaTipo =  T.idTareaTipo";
            // Each statement is closed through conf.cerrarST before the variable is reused.
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            // fechaUlt is the latest movement since fecha_fin when the task type has movimiento 1,
            // and fecha_fin otherwise. Idle seconds are now minus fechaUlt for those types, 0 when
            // fecha_fin is null, and now minus fecha_fin otherwise. For an open task of another
            // type, that is the time since the task started. With seconds at 300, a user whose
            // last movement was 120 seconds ago goes into this first list.
            sql = "SELECT TMP.idUsuario, TMP.fechaUlt, TMP.descripcion, TMP.movimiento, if(TMP.idTarea = 0, 0, 1) as activo, if(TMP.movimiento = 1, TO_SECONDS(now()) - TO_SECONDS(TMP.fechaUlt) , if(TMP.fecha_fin is null, 0, TO_SECONDS(now()) - TO_SECONDS(TMP.fecha_fin)) ) as segundosinactivos, U.username, P.nombre, P.apellidos,if(TMP.idTarea = 0, 0, TO_SECONDS(now()) - TO_SECONDS(TMP.fecha_fin)) as segundosActivos\n"
                    + "FROM (\n"
                    + "SELECT C.*, if(C.movimiento = 1, (SELECT max(M.fecha_creacion) FROM Movimiento M WHERE M.idUsuario = C.idUsuario  and M.fecha_creacion >= C.fecha_fin), C.fecha_fin) as fechaUlt\n"
                    + "FROM " + tablaTemporal + " C\n"
                    + ") TMP   \n"
                    + "    INNER JOIN Usuario U ON U.idUsuario = TMP.idUsuario\n"
                    + "    LEFT JOIN Persona P ON P.idPersona = U.idPersona\n";
            // The idle expression is repeated in the WHERE because a select alias cannot be used
            // there.
            sql += "where if(TMP.movimiento = 1, TO_SECONDS(now()) - TO_SECONDS(TMP.fechaUlt) , if(TMP.fecha_fin is null, 0, TO_SECONDS(now()) - TO_SECONDS(TMP.fecha_fin)) ) < " + seconds + " \n";
            
            // The task type filter applies to open tasks only; users with idTarea 0 always pass
            // it.
            if(idsTipoTarea != null && idsTipoTarea.isEmpty() == false){
                String tareas = idsTipoTarea.toString();
                tareas = tareas.substring(1, tareas.length()-1);
                sql += " and (TMP.idTarea = 0 or TMP.idTareaTipo IN (" + tareas +") \n)";
            }
            
            // Users without an open task (activo 0) come first, and each group is sorted by idle
            // seconds in ascending order.
            sql += "ORDER BY activo, segundosinactivos\n";
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            List<UsuarioActivo> list = new ArrayList<>();
            while (rs.next()) {
                try {
                    UsuarioActivo ua = new UsuarioActivo();
                    ua.setUsuario(new es.landezo.ittws.controllers.entities.Usuario());
                    ua.getUsuario().setIdUsuario(rs.getInt("idUsuario"));
                    ua.getUsuario().setUsername(rs.getString("username"));
                    ua.getUsuario().setIdPersona(new es.landezo.ittws.controllers.entities.Persona());
                    ua.getUsuario().getIdPersona().setNombre(rs.getString("nombre"));
                    ua.getUsuario().getIdPersona().setApellidos(rs.getString("apellidos"));
                    ua.setTarea(new es.landezo.ittws.controllers.entities.TareaTipo());
                    ua.getTarea().setDescripcion(rs.getString("descripcion"));
                    ua.getTarea().setMovimiento(rs.getShort("movimiento"));
                    ua.setActivo(rs.getBoolean("activo"));
                    ua.setFechaUltimoMovimiento(rs.getTimestamp("fechaUlt"));
                    ua.setSegundosActivos(rs.getLong("segundosActivos"));
                    ua.setSegundosInactivos(rs.getLong("segundosinactivos"));
                    list.add(ua);
                } catch (SQLException ex) {
                    System.out.println(ex.getMessage());
                }
            }
            l.add(list);

            // Second list: the same query with the threshold reversed to seconds or more.
            sql = "SELECT TMP.idUsuario, TMP.fechaUlt, TMP.descripcion, TMP.movimiento, if(TMP.idTarea = 0, 0, 1) as activo, if(TMP.movimiento = 1, TO_SECONDS(now()) - TO_SECONDS(TMP.fechaUlt) , if(TMP.fecha_fin is null, 0, TO_SECONDS(now()) - TO_SECONDS(TMP.fecha_fin)) ) as segundosinactivos, U.username, P.nombre, P.apellidos,if(TMP.idTarea = 0, 0, TO_SECONDS(now()) - TO_SECONDS(TMP.fecha_fin)) as segundosActivos\n"
                    + "FROM (\n"
                    + "SELECT C.*, if(C.movimiento = 1, (SELECT max(M.fecha_creacion) FROM Movimiento M WHERE M.idUsuario = C.idUsuario  and M.fecha_creacion >= C.fecha_fin), C.fecha_fin) as fechaUlt\n"
                    + "FROM " + tablaTemporal + " C\n"
                    + ") TMP   \n"
                    + "    INNER JOIN Usuario U ON U.idUsuario = TMP.idUsuario\n"
                    + "    LEFT JOIN Persona P ON P.idPersona = U.idPersona\n";
            sql += "where if(TMP.movimiento = 1, TO_SECONDS(now()) - TO_SECONDS(TMP.fechaUlt) , if(TMP.fecha_fin is null, 0, TO_SECONDS(now()) - TO_SECONDS(TMP.fecha_fin)) ) >= " + seconds + " \n";
            
            if(idsTipoTarea != null && idsTipoTarea.isEmpty() == false){
                String tareas = idsTipoTarea.toString();
                tareas = tareas.substring(1, tareas.length()-1);
                sql += " and (TMP.idTarea = 0 or TMP.idTareaTipo IN (" + tareas +") \n)";
            }
            
            sql += "ORDER BY activo, segundosinactivos\n";
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            list = new ArrayList<>();
            while (rs.next()) {
                try {
                    UsuarioActivo ua = new UsuarioActivo();
                    ua.setUsuario(new es.landezo.ittws.controllers.entities.Usuario());
                    ua.getUsuario().setIdUsuario(rs.getInt("idUsuario"));
                    ua.getUsuario().setUsername(rs.getString("username"));
                    ua.getUsuario().setIdPersona(new es.landezo.ittws.controllers.entities.Persona());
                    ua.getUsuario().getIdPersona().setNombre(rs.getString("nombre"));
                    ua.getUsuario().getIdPersona().setApellidos(rs.getString("apellidos"));
                    ua.setTarea(new es.landezo.ittws.controllers.entities.TareaTipo());
                    ua.getTarea().setDescripcion(rs.getString("descripcion"));
                    ua.getTarea().setMovimiento(rs.getShort("movimiento"));
                    ua.setActivo(rs.getBoolean("activo"));
                    ua.setFechaUltimoMovimiento(rs.getTimestamp("fechaUlt"));
                    ua.setSegundosActivos(rs.getLong("segundosActivos"));
                    ua.setSegundosInactivos(rs.getLong("segundosinactivos"));
                    list.add(ua);
                } catch (SQLException ex) {
                    System.out.println(ex.getMessage());
                }
            }
            l.add(list);
            rs.close();
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        } finally {
            
            // Runs after success or failure alike, so the temporary table is dropped before the
            // method returns.
            try {
                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement("drop temporary table if exists " + tablaTemporal);
                st.executeUpdate();
                st.close();
            } catch (SQLException ex) {
                System.out.println(ex.getMessage());
            }
        }
        return l;
    }

    /**
     * Obtiene el rendimiento agrupado por tipología de hueco de un centro en unas fechas dadas para un tipo de tarea
     * @param idCentro
     *   El id del centro
     * @param inicio
     *   Fecha de inicio
     * @param fin
     *   Fecha de fin
     * @param idTareaTipo
     *   Tipo de tarea; 1000 agrupa las tareas a partir de ese código según noComputable
     * @param noComputable
     *   Solo se tiene en cuenta cuando idTareaTipo es 1000
     * @return
     *   La lista de rendimientos, vacía si falla la consulta
     */
    public List<UsuarioRendimiento> getRendimientoPorTipologia(Integer idCentro, Date inicio, Date fin, int idTareaTipo, int noComputable){
        // Rows are grouped by tipologia and mapped with rellenaUsuarioRendimiento2: idUsuario
        // carries the tipologia id, nombre its description, and username the weight column chosen
        // below.
        List<UsuarioRendimiento> l=new ArrayList();
        try(Statement st=conf.getConexion().getConexion().createStatement()){
            String condicionTipo;
            // Same type rule as getPonderacionUsuario: computable types from 1000 up, or the
            // non-computable ones plus types 8 and 9.
            if (idTareaTipo==1000 && noComputable==0){
                condicionTipo="r.idtareatipo>=1000 and nocomputable=0 ";
            }else if(idTareaTipo==1000 && noComputable==1){
                condicionTipo="((r.idtareatipo>=1000 and nocomputable=1) or r.idtareatipo in (8,9) ) ";
            }else{
                condicionTipo="r.idtareatipo="+idTareaTipo;
            }
            // Columna de ponderación que se devuelve en el campo username
            String ponderacionCampo;
            // Types without a weight column select the empty string literal instead.
            switch (idTareaTipo) {
                case TipoTarea.PICKING_INVERSO:
                    ponderacionCampo="htr.ponderacionPickInv";
                    break;
                case TipoTarea.REPOSICION:
                    ponderacionCampo="htr.ponderacionReposicion";
                    break;
                case TipoTarea.REPOSICION_URGENTE:
                    ponderacionCampo="htr.ponderacionReposicion";
                    break;
                case TipoTarea.PICKING_DIRECTO:
                    ponderacionCampo="htr.ponderacionExpedicion";
                    break;
                case TipoTarea.INVENTARIO:
                    ponderacionCampo="htr.ponderacionInventario";
                    break;
                case TipoTarea.UBICACION_MERCANCIA:
                    ponderacionCampo="htr.ponderacionUbicacion";
                    break;
                case TipoTarea.PICKING_WAMAS:
                    ponderacionCampo="htr.ponderacionExpedicion";
                    break;
                default:
                    ponderacionCampo="''";
                    break;
            }
            // r.idCentro is compared with idCentro as written, so a null centre matches nothing.
            String sql="select r.fecha,htr.idHuecoTipologiaRendimiento as idUsuario,htr.descripcion as nombre,'' as apellidos, \n" +
                ponderacionCampo + " as username, \n" +
                "sum(r.lineas) as lineas, \n" +
                "sum(r.unidades) as unidades, \n" +
                "sum(r.cantidadConversion) as cantidadConversion, \n" +
                "sum(r.segundos) as segundos, \n" + 
                "sum(r.segundosEntreTareas) as segundosEntreTareas, \n" +
                "count(*) as numeroTareas, \n" +
                "ctr.lineasHoraObjetivo, \n" +
                "ifnull(avg(ifnull(r.ponderacion,1)),1) as ponderacion \n" +
                "from  RendimientoPorTipologia r \n" +
                "LEFT JOIN HuecoTipologiaRendimiento htr on r.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento \n" +
                "LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo \n" +
                "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = r.idTareaTipo and ctr.idCentro = " + idCentro + " \n" + 
                "WHERE " +condicionTipo+ " and r.fecha between '"+ Fecha.formateaFechaEng(inicio) +"' and '"+Fecha.formateaFechaEng(fin)+"' and r.idCentro=" + idCentro + " \n" + 
                "group by r.idHuecoTipologiaRendimiento";
            try(ResultSet rs=st.executeQuery(sql)){
                while(rs.next()){
                    l.add(rellenaUsuarioRendimiento2(rs, false));
                }
            }
        }catch(SQLException e){System.out.println(e.getMessage());}
        return l;
    }

    /**
     * Actualiza la ponderación de expedición de una tipología de hueco
     * @param ponderacion
     *   Multiplicador del ratio para calcular el % de rendimiento
     * @param id
     *   El id de la tipología de hueco
     * @return 
     *   Siempre true
     */
    public boolean actualizarPonderacionPicking(Float ponderacion, int id){
        try(Statement st=conf.getConexion().getConexion().createStatement()){
            // The value is written into the SQL as text; a null Float becomes the literal null and
            // stores SQL NULL.
            String sql="UPDATE HuecoTipologiaRendimiento SET ponderacionExpedicion="+ponderacion+" WHERE idHuecoTipologiaRendimiento="+id;
            st.executeUpdate(sql);
        }catch(SQLException e){System.out.println(e.getMessage());}
        return true;
    }

    /**
     * Actualiza la ponderación de ubicación de una tipología de hueco
     * @param ponderacion
     *   Multiplicador del ratio para calcular el % de rendimiento
     * @param id
     *   El id de la tipología de hueco
     * @return 
     *   Siempre true
     */
    public boolean actualizarPonderacionUbicacion(Float ponderacion, int id){
        try(Statement st=conf.getConexion().getConexion().createStatement()){
            // Same update as actualizarPonderacionPicking, on ponderacionUbicacion; a null Float
            // stores SQL NULL.
            String sql="UPDATE HuecoTipologiaRendimiento SET ponderacionUbicacion="+ponderacion+" WHERE idHuecoTipologiaRendimiento="+id;
            st.executeUpdate(sql);
        }catch(SQLException e){System.out.println(e.getMessage());}
        return true;
    }

    /**
     * Actualiza la ponderación de reposición de una tipología de hueco
     * @param ponderacion
     *   Multiplicador del ratio para calcular el % de rendimiento
     * @param id
     *   El id de la tipología de hueco
     * @return 
     *   Siempre true
     */
    public boolean actualizarPonderacionReposicion(Float ponderacion, int id){
        try(Statement st=conf.getConexion().getConexion().createStatement()){
            // Same update as actualizarPonderacionPicking, on ponderacionReposicion.
            String sql="UPDATE HuecoTipologiaRendimiento SET ponderacionReposicion="+ponderacion+" WHERE idHuecoTipologiaRendimiento="+id;
            st.executeUpdate(sql);
        }catch(SQLException e){System.out.println(e.getMessage());}
        return true;
    }

    /**
     * Actualiza la ponderación de inventario de una tipología de hueco
     * @param ponderacion
     *   Multiplicador del ratio para calcular el % de rendimiento
     * @param id
     *   El id de la tipología de hueco
     * @return 
     *   Siempre true
     */
    public boolean actualizarPonderacionInventario(Float ponderacion, int id){
        try(Statement st=conf.getConexion().getConexion().createStatement()){
            // Same update as actualizarPonderacionPicking, on ponderacionInventario.
            String sql="UPDATE HuecoTipologiaRendimiento SET ponderacionInventario="+ponderacion+" WHERE idHuecoTipologiaRendimiento="+id;
            st.executeUpdate(sql);
        }catch(SQLException e){System.out.println(e.getMessage());}
        return true;
    }

    /**
     * Daily service report by expedition creation date. For each day it sums the ordered and
     * served units of the pedido lines, and counts the lines with units above 0, separately for
     * expeditions with wamas 0 and with wamas 1. ifnull turns days without pedido lines into 0
     * instead of NULL.
     */
    public List<UsuarioRendimientoServicio> consultarDiasServicio(String inicio, String fin){
        List<UsuarioRendimientoServicio> l=new ArrayList();
        String sql="SELECT e.wamas, \n" +
         "DATE(e.fecha_creacion) AS fecha,\n" +
         "    ifnull(SUM(IF(e.wamas = 0, ps.unidad1, 0)),0) AS unidades,\n" +
         "    ifnull(SUM(IF(e.wamas = 0, ps.serv_unidad1, 0)),0) AS unidades_servidas,\n" +
         "    ifnull(SUM(IF(e.wamas = 0 and ps.unidad1 > 0, 1, 0)),0) AS lineas,\n" +
         "    ifnull(SUM(IF(e.wamas = 0 and ps.serv_unidad1 > 0, 1, 0)),0) AS lineas_servidas,\n" +
         "    ifnull(SUM(IF(e.wamas = 1, ps.unidad1, 0)),0) AS unidades_w,\n" +
         "    ifnull(SUM(IF(e.wamas = 1, ps.serv_unidad1, 0)),0) AS unidades_servidas_w,\n" +
         "    ifnull(SUM(IF(e.wamas = 1 and ps.unidad1 > 0, 1, 0)),0) AS lineas_w,\n" +
         "    ifnull(SUM(IF(e.wamas = 1 and ps.serv_unidad1 > 0, 1, 0)),0) AS lineas_servidas_w FROM \n" +
         "    Expedicion e \n" +
         "        LEFT JOIN \n" +
         "    PedidoSalidaLinea ps ON ps.idPedidoSalida = e.idPedidoSalida \n" +
         "WHERE \n" +
         "    e.fecha_creacion BETWEEN ? AND ? \n" +
         "GROUP BY DATE(e.fecha_creacion);";
        try(PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){
            // The dates arrive as day strings and are widened to 00:00:00 and 23:59:59 before
            // binding.
            st.setString(1, inicio+" 00:00:00");
            st.setString(2, fin+" 23:59:59");
            try(ResultSet rs=st.executeQuery()){
                while(rs.next()){
                    UsuarioRendimientoServicio urs=new UsuarioRendimientoServicio();
                    urs.setFecha(rs.getDate("fecha"));
                    urs.setUnidades(rs.getFloat("unidades"));
                    urs.setUnidadesServidas(rs.getFloat("unidades_servidas"));
                    urs.setLineas(rs.getInt("lineas"));
                    urs.setLineasServidas(rs.getInt("lineas_servidas"));

                    urs.setUnidadesWamas(rs.getFloat("unidades_w"));
                    urs.setUnidadesServidasWamas(rs.getFloat("unidades_servidas_w"));
                    urs.setLineasWamas(rs.getInt("lineas_w"));
                    urs.setLineasServidasWamas(rs.getInt("lineas_servidas_w"));

                    l.add(urs);
                }
            }
        }catch(SQLException e){System.out.println(e.getMessage());}
        return l;
    }
    /**
     * Per task type for a centre: the number of distinct users and the total seconds from
     * Rendimiento, largest total first. The bounds come from Fecha.formateaFechaHoraInicioEng and
     * Fecha.formateaFechaHoraFinEng.
     */
    public List<RendimientoEmpresa> getRendimientoEmpresa(Date fechaInicio, Date fechaFin, Integer idCentro){
        List<RendimientoEmpresa> l=new ArrayList();
        try(Statement st=conf.getConexion().getConexion().createStatement()){
            String sql="select tt.descripcion, count(distinct r.idUsuario) as numOperarios, sum(r.segundos) as seg \n"
                    + "from Rendimiento r \n"
                    + "left join TareaTipo tt on tt.idTareaTipo=r.idTareaTipo \n"
                    + "left join Usuario u on u.idUsuario = r.idUsuario and u.baja = 0 and u.sinRendimientos = 0 \n"
                    + "where r.fecha between '"+Fecha.formateaFechaHoraInicioEng(fechaInicio)+"' and '"+Fecha.formateaFechaHoraFinEng(fechaFin)+"' and r.idCentro="+idCentro+"\n"
                    + "group by r.idTareaTipo \n"
                    + "order by seg desc";
            try(ResultSet rs=st.executeQuery(sql)){
                while(rs.next()){
                    RendimientoEmpresa re=new RendimientoEmpresa();
                    re.setNumOperarios(rs.getInt("numOperarios"));
                    re.setSeg(rs.getInt("seg"));
                    re.setTarea(rs.getString("descripcion"));
                    l.add(re);
                }
            }
        }catch(SQLException e){System.out.println(e.getMessage());}
        return l;
        
    }
    
    /**
     * Per closing day for a centre: the closed expeditions (estado 1), their lines and units, and
     * the total importe from ExpedicionDatosAdic, counting 0 for expeditions without that row. The
     * bounds come from Fecha.fechaIni and Fecha.fechaFin applied to the two calendars.
     */
    public List<RendimientoOperaciones> getRendimientoExpediciones(GregorianCalendar fechaInicio, GregorianCalendar fechaFin, int idCentro){
        List<RendimientoOperaciones> l=new ArrayList<>();
        try(PreparedStatement st=conf.getConexion().getConexion().prepareStatement("select t.fecha_cierre,count(*) as expediciones,sum(t.lineas) as lineas,sum(t.unidades) as unidades,sum(ifnull(eda.importeTotal,0)) as importe  \n" +
"from (\n" +
"	select e.idExpedicion,date(e.fecha_cierre) as fecha_cierre,count(*) as lineas,sum(ifnull(el.unidad1,0)) as unidades \n" +
"	from Expedicion e \n" +
"	left join ExpedicionLinea el on e.idExpedicion=el.idExpedicion\n" +
"	where e.idcentro=? and e.estado=1 and e.fecha_cierre between ? and ?\n" +
"	group by e.idexpedicion) as t\n" +
"left join ExpedicionDatosAdic eda on t.idexpedicion=eda.idexpedicion\n" +
"group by 1")){
            st.setInt(1, idCentro);
            st.setTimestamp(2, new Timestamp(Fecha.fechaIni(fechaInicio).getTimeInMillis()));
            st.setTimestamp(3, new Timestamp(Fecha.fechaFin(fechaFin).getTimeInMillis()));
            try(ResultSet rs=st.executeQuery()){
                while(rs.next()){
                    RendimientoOperaciones re=new RendimientoOperaciones();
                    re.setFecha(rs.getDate("fecha_cierre"));
                    re.setOperaciones(rs.getInt("expediciones"));
                    re.setLineas(rs.getInt("lineas"));
                    re.setUnidades(rs.getDouble("unidades"));
                    re.setImporte(rs.getDouble("importe"));
                    l.add(re);
                }
            }
        }catch(SQLException e){System.out.println(e.getMessage());}
        return l;
    }
	
	/**
	 * Returns [lineas, unidades] for one user, task type and day by summing the per-task rows of
	 * that type's query. It returns an empty list for an unlisted type or a failed query. Only the
	 * day of fecha matters: both bounds are that day at 00:00:00 and 23:59:59.
	 */
	public List<Integer> getLineasUnidadesTareaTipo(int tareaTipo, int idUsuario, Date fecha) {
		String sql = "";
		List<Integer> l = new ArrayList<>();
		int lineas = 0;
		int unidades = 0;
		
		
		switch(tareaTipo)
		{
			// Movements of the day from documents with origin 10 and an expedition, created during
			// one of the user's tasks of this type (open tasks up to now()), one row per task.
			case 1://picking
				sql = "select if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro) as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,ifnull(avg(ifnull(htr.ponderacionPickInv,1)),1) as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo " +
	            	  "  from  Movimiento m\n" +
					  "INNER JOIN Tarea t on t.idUsuario = "+idUsuario+" and t.fecha_inicio between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and t.idTareaTipo = "+tareaTipo+"\n" +
					  "inner join  DocumentoMovimiento dm on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen in (10) \n" +
					  "and dm.fecha_creacion between t.fecha_inicio and ifnull(t.fecha_fin,now())\n" +
					  "left join Hueco h on\n" +
					  "m.org_idCentro=h.idCentro and\n" +
					  "m.org_idAlmacen=h.idAlmacen and\n" +
					  "m.org_idZona=h.idZona and\n" +
					  "m.org_idCalle=h.idCalle and\n" +
					  "m.org_idSeccion=h.idSeccion and\n" +
					  "m.org_idNivel=h.idNivel and\n" +
					  "m.org_idHueco=h.idHueco and\n" +
					  "m.org_idSubhueco=h.idSubhueco\n" +
					  "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
					  "WHERE m.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and m.idusuario="+idUsuario+" group by t.fecha_inicio, t.idTarea"; //picking
				break;
			// Same shape with origin 15, counting only movements from the SS hueco codes to the MM
			// ones.
			case 2://distribución transpaleta
				sql = "select if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro) as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,1 as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo " +
			  	  "  from  Movimiento m\n" +
			  	  "INNER JOIN Tarea t on t.idUsuario = "+idUsuario+" and t.fecha_inicio between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and t.idTareaTipo = "+tareaTipo+"\n" +
			  	  "inner join  DocumentoMovimiento dm on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen=15\n" +
				  "and dm.fecha_creacion between t.fecha_inicio and ifnull(t.fecha_fin,now())\n" +
				  "left join Hueco h on\n" +
				  "m.org_idCentro=h.idCentro and\n" +
				  "m.org_idAlmacen=h.idAlmacen and\n" +
				  "m.org_idZona=h.idZona and\n" +
				  "m.org_idCalle=h.idCalle and\n" +
				  "m.org_idSeccion=h.idSeccion and\n" +
				  "m.org_idNivel=h.idNivel and\n" +
				  "m.org_idHueco=h.idHueco and\n" +
				  "m.org_idSubhueco=h.idSubhueco\n" +
				  "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
				  "WHERE  m.org_idhueco='SS' and m.org_idSubhueco='SS'  and m.dest_idhueco='MM' and m.dest_idSubhueco='MM' and\n" +
				  "m.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and m.idusuario="+idUsuario+" group by t.fecha_inicio, t.idTarea";//distribución transpaleta
				break;
			// Types 3 and 22 count the movements created exactly at a task's end time; apart from
			// that, there is no date condition on the movement.
			case 3: //reposición
			case 22: //reposición sincronizada
				sql = "select if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro) as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,ifnull(avg(ifnull(htr.ponderacionReposicion,1)),1) as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo " +
			  	  " from  Movimiento m\n" +
	  			  "INNER JOIN Tarea t on t.idUsuario = "+idUsuario+" and t.fecha_inicio between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and t.idTareaTipo = "+tareaTipo+"\n" +
			  	  "inner join  DocumentoMovimiento dm on m.iddocumentomovimiento=dm.iddocumentomovimiento  and dm.iddocumentomovimientoorigen in(11,16,22)\n" +
				  "left join Hueco h on\n" +
				  "m.org_idCentro=h.idCentro and\n" +
				  "m.org_idAlmacen=h.idAlmacen and\n" +
				  "m.org_idZona=h.idZona and\n" +
				  "m.org_idCalle=h.idCalle and\n" +
				  "m.org_idSeccion=h.idSeccion and\n" +
				  "m.org_idNivel=h.idNivel and\n" +
				  "m.org_idHueco=h.idHueco and\n" +
				  "m.org_idSubhueco=h.idSubhueco\n" +
				  "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
				  "WHERE m.fecha_creacion = t.fecha_fin and m.idusuario="+idUsuario+" group by t.fecha_inicio, t.idTarea";//reposición 
				break;
			// Admission documents of origin 6 created that day, with no time link to the task.
			// Each task row therefore repeats the same movements, which is why only the first row
			// is read below.
			case 4: //descargar camion lote único
				sql = "select if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro) as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,1 as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo " +
				  " from  Movimiento m\n" +
				  "INNER JOIN Tarea t on t.idUsuario = "+idUsuario+" and t.fecha_inicio between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and t.idTareaTipo = "+tareaTipo+"\n" +
				  "inner join  DocumentoMovimiento dm on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idadmision<>0  and dm.iddocumentomovimientoorigen=6\n" +
				  "left join Hueco h on\n" +
				  "m.org_idCentro=h.idCentro and\n" +
				  "m.org_idAlmacen=h.idAlmacen and\n" +
				  "m.org_idZona=h.idZona and\n" +
				  "m.org_idCalle=h.idCalle and\n" +
				  "m.org_idSeccion=h.idSeccion and\n" +
				  "m.org_idNivel=h.idNivel and\n" +
				  "m.org_idHueco=h.idHueco and\n" +
				  "m.org_idSubhueco=h.idSubhueco\n" +
				  "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
				  "WHERE m.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and m.idusuario="+idUsuario+" group by t.fecha_inicio, t.idTarea";//descargar camion lote unico
				break;
			// Types 5 and 16: expedition documents of origins 2, 3 and 4, or documents without an
			// expedition of origins 16 and 26, created during the task.
			case 5: //carga directa
			case 16://ASIGNACION DESDE RUTA
				sql = "select m.org_idCentro as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,ifnull(avg(ifnull(htr.ponderacionExpedicion,1)),1) as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo " +
	              "from  Movimiento m\n" +
				  "INNER JOIN Tarea t on t.idUsuario = "+idUsuario+" and t.fecha_inicio between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and t.idTareaTipo = "+tareaTipo+"\n" +
	              "inner join  DocumentoMovimiento dm on m.iddocumentomovimiento=dm.iddocumentomovimiento and ( (dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen in (2,3,4)) or (dm.idexpedicion=0  and dm.iddocumentomovimientoorigen in (16,26) ))" +
	              "and dm.fecha_creacion between t.fecha_inicio and ifnull(t.fecha_fin,now())\n" +
				  "left join Hueco h on\n" +
				  "m.org_idCentro=h.idCentro and\n" +
				  "m.org_idAlmacen=h.idAlmacen and\n" +
				  "m.org_idZona=h.idZona and\n" +
				  "m.org_idCalle=h.idCalle and\n" +
				  "m.org_idSeccion=h.idSeccion and\n" +
				  "m.org_idNivel=h.idNivel and\n" +
				  "m.org_idHueco=h.idHueco and\n" +
				  "m.org_idSubhueco=h.idSubhueco\n" +
				  "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
				  "WHERE m.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00 ' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and m.idusuario="+idUsuario+" group by t.fecha_inicio, t.idTarea"; //carga directa
				break;
			// Inventory: every movement of idTipoMvto 3 that day, as one aggregate row, with no
			// task join.
			case 6:
				sql = "select if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro) as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,ifnull(avg(ifnull(htr.ponderacionInventario,1)),1) as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo  \n" +
					  "from  Movimiento m \n" +
					  "left join Hueco h on\n" +
					  "m.org_idCentro=h.idCentro and\n" +
					  "m.org_idAlmacen=h.idAlmacen and\n" +
					  "m.org_idZona=h.idZona and\n" +
					  "m.org_idCalle=h.idCalle and\n" +
					  "m.org_idSeccion=h.idSeccion and\n" +
					  "m.org_idNivel=h.idNivel and\n" +
					  "m.org_idHueco=h.idHueco and\n" +
					  "m.org_idSubhueco=h.idSubhueco\n" +
					  "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
					  "WHERE m.idtipomvto=3 and m.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and m.idusuario="+idUsuario; //inventario
				  break;
			// Sum of two parts. The first is movements of idTipoMvto 4 made during the tasks whose
			// origin and destination differ in any location part or in the SSCC. The second is one
			// line per document of origin 2 created that day. The outer select adds the two
			// together.
			case 7://reubicacion
			case 15://listo
				sql = "select idCentro,sum(lineas) as lineas,sum(unidades) as unidades,ifnull(avg(ifnull(ponderacion,1)),1) as ponderacion,idHuecoTipologiaRendimiento,max(ultimo) as ultimo from " +
					  "(select if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro) as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,ifnull(avg(ifnull(htr.ponderacionUbicacion,1)),1) as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo  \n" +
					  "from  Movimiento m \n" +
					  "INNER JOIN Tarea t on t.idUsuario = "+idUsuario+" and t.fecha_inicio between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and t.idTareaTipo = "+tareaTipo+"\n" +
					  "inner join DocumentoMovimiento dm on m.idDocumentoMovimiento=dm.idDocumentoMovimiento and dm.idDocumentoMovimientoOrigen<>2\n" +
					  "and dm.fecha_creacion between t.fecha_inicio and ifnull(t.fecha_fin,now()) \n" +
					  "left join Hueco h on\n" +
					  "m.org_idCentro=h.idCentro and\n" +
					  "m.org_idAlmacen=h.idAlmacen and\n" +
					  "m.org_idZona=h.idZona and\n" +
					  "m.org_idCalle=h.idCalle and\n" +
					  "m.org_idSeccion=h.idSeccion and\n" +
					  "m.org_idNivel=h.idNivel and\n" +
					  "m.org_idHueco=h.idHueco and\n" +
					  "m.org_idSubhueco=h.idSubhueco\n" +
					  "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
					  "WHERE m.idtipomvto=4 and m.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and m.idusuario="+idUsuario+" and (m.org_idCentro<>m.dest_idCentro or \n" +
					  "m.org_idAlmacen<>m.dest_idAlmacen or \n" +
					  "m.org_idZona<>m.dest_idZona or \n" +
					  "m.org_idCalle<>m.dest_idCalle or\n" +
					  "m.org_idSeccion<>m.dest_idSeccion or\n" +
					  "m.org_idNivel<>m.dest_idNivel or\n" +
					  "m.org_idHueco<>m.dest_idHueco or\n" +
					  "m.org_idSubhueco<>m.dest_idSubhueco or \n" +
					  "m.org_sscc<>m.dest_sscc)\n" +//reubicacion
					  "UNION\n" +
					  "select dm.idCentro,count(*) as lineas,count(*) as unidades,1 as ponderacion,1 as idHuecoTipologiaRendimiento,max(dm.fecha_creacion) as ultimo  \n" +
					  "from  DocumentoMovimiento dm\n" +
					  "WHERE dm.idDocumentoMovimientoOrigen=2 and dm.fecha='"+Fecha.formateaFechaEng(fecha)+"' and dm.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and dm.idusuario="+idUsuario+") as s \n" +
					  "order by ultimo";
				break;
            // Container lines created by the user that day, each counted as one line and one unit.
            case 11: //etiquetado
                sql = "select cl.idCentro,count(*) as lineas,count(*) as unidades,1 as ponderacion,1 as idHuecoTipologiaRendimiento,max(cll.fechaCreacion) as ultimo \n" +
                      "from ContenedorLogisticoLineas cll\n" +
                      "inner join ContenedorLogistico cl on cl.idContenedorLogistico=cll.idContenedorLogistico\n" +
                      "where cll.fechaCreacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and cll.idUsuarioCreacion="+idUsuario;
                break;
			// Types 18 and 21: expedition documents of origin 15 created during the task, leaving
			// out movements of idTipoMvto 5 and 6.
			case 18: //vaciar carro-picking
            case 21: //cargar picking
                sql = "select if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro) as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,1 as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo " +
			  	  "  from  Movimiento m\n" +
			  	  "INNER JOIN Tarea t on t.idUsuario = "+idUsuario+" and t.fecha_inicio between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and t.idTareaTipo = "+tareaTipo+"\n" +
			  	  "inner join  DocumentoMovimiento dm on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen=15\n" +
				  "and dm.fecha_creacion between t.fecha_inicio and ifnull(t.fecha_fin,now())\n" +
				  "left join Hueco h on\n" +
				  "m.org_idCentro=h.idCentro and\n" +
				  "m.org_idAlmacen=h.idAlmacen and\n" +
				  "m.org_idZona=h.idZona and\n" +
				  "m.org_idCalle=h.idCalle and\n" +
				  "m.org_idSeccion=h.idSeccion and\n" +
				  "m.org_idNivel=h.idNivel and\n" +
				  "m.org_idHueco=h.idHueco and\n" +
				  "m.org_idSubhueco=h.idSubhueco\n" +
				  "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
				  "WHERE  not m.idTipoMvto in(5,6) and m.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and m.idusuario="+idUsuario+" group by t.fecha_inicio, t.idTarea";
                break;
		}
		
		if(!sql.isEmpty())
		{		
			try (Statement st = conf.getConexion().getConexion().createStatement()) {
				// The result set is closed by hand after reading; the statement is closed by the
				// try.
				ResultSet rs = st.executeQuery(sql);
				if(tareaTipo==4)
				{
					// nos quedamos con la primera línea (única que hay)
					if (rs.next()) {
						lineas += rs.getInt("lineas");
						unidades += rs.getInt("unidades");
					}
				}
				else 
				{
					// Other types add up every row: rows of 10 and 4 lines give 14 lines.
					while (rs.next()) {
						lineas += rs.getInt("lineas");
						unidades += rs.getInt("unidades");
					}
				}
				// lineas goes first and unidades second; callers reading by index depend on that
				// order.
				l.add(lineas);
				l.add(unidades);
				rs.close();
			} catch (SQLException e) {
				System.out.println(e.getMessage());
			}
		}
		return l;
	}
    
}
