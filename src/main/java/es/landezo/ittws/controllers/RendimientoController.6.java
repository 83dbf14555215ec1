package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.UsuarioRendimiento;
import es.landezo.ittwscomun.Configuracion;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class RendimientoController {

    private final Configuracion conf;

    /**
     * Builds one UsuarioRendimiento per day, or per day and hueco tipología when porTipologia is
     * set. The idusuario column holds a formatted label rather than a user id. On a SQLException
     * the error is printed and the rows collected so far are returned, possibly an empty list.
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
            if (idTareaTipo == 1000 && noComputable == 0) {
                // With type 1000 and noComputable 0, this keeps every type at or above 1000, plus
                // any type below 1000 that is not in the fixed exclusion list. It also keeps only
                // computable rows.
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
                // List.toString gives "[a, b]"; stripping the first and last character leaves "a,
                // b", which is pasted straight into the IN clause. The emptiness check above
                // matters, because an empty list would give "in ()", which is invalid SQL.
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
                // A negative value means no filter on hueco tipología.
                if (idHuecoTipologiaRendimiento > -1) {
                    sql2 += " and r.idHuecoTipologiaRendimiento=" + idHuecoTipologiaRendimiento;
                }
                sql = "select concat(date_format(r.fecha,'%d/%m/%Y'),'-',htr.descripcion) as idusuario,'' as username,'' as nombre,'' as apellidos,\n"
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
                // This condition is appended to the INNER JOIN's ON clause, so it must come before
                // the LEFT JOINs that follow.
                if (!mostrarUsuariosSinRendimientos){
                    sql += "and u.sinRendimientos = 0 \n";
                }
                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona \n"
                        + "LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo \n"
                        + "LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n"
                        + "LEFT JOIN HuecoTipologiaRendimiento htr on r.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento \n"
                        + "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = r.idTareaTipo and ctr.idCentro = " + idCentro + " \n"
                        + "WHERE " + sql2 + " and r.fecha between '" + Fecha.formateaFechaEng(inicio) + "' and '" + Fecha.formateaFechaEng(fin) + "' and r.idCentro=" + idCentro
                        + sqlUsuario + sqlEquipos
                        + "\ngroup by r.fecha,r.idHuecoTipologiaRendimiento";
            } else {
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
            System.out.println(sql);
            try (ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    UsuarioRendimiento ur = rellenaUsuarioRendimiento2(rs, mostrarPonderacion);
                    // In the tipologia grouping, one row per date and hueco mixes operarios, so
                    // these totals are set only for the per-day grouping. numeroTareas is reused
                    // both as expediciones and as tareas.
                    if (!porTipologia) {
                        ur.setTotalOperarios(rs.getInt("totalOperarios"));
                        ur.setTotalExpediciones(rs.getInt("numeroTareas"));
                    }
                    ur.setTotalTareas(rs.getInt("numeroTareas"));
                    ur.setIdEquipo(rs.getInt("idEquipo"));
                    ur.setNombreEquipo(rs.getString("nombreEquipo"));

                    // This runs one extra query per result row, filtering by that row's date. The
                    // value comes from rs.getDate("fecha"), and only the non-tipologia query
                    // selects a fecha column.
                    UsuarioRendimiento urSeg = getSegundosEntreTareasPonderacionRendimiento(idCentro, rs.getDate("fecha"), idTareaTipo, noComputable, mostrarPonderacion, usuarios, equipos, mostrarUsuariosSinRendimientos);
                    // A null result means no Rendimiento rows survived the HAVING filter for that
                    // day. In that case the row keeps the values set by
                    // rellenaUsuarioRendimiento2.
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
     * Returns the summed seconds between tasks and the average ponderacion for one centro and day,
     * using the same tarea, usuario and equipo filters as getRendimientoDias. Null ponderacion
     * counts as 1. Returns null when no row matches or the query fails.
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

        // The index hint ties this query to that index name on Rendimiento. If the index is
        // renamed or dropped, the query fails with a SQLException and the method returns null.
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
                + "\ngroup by r.fecha \n"
                + "HAVING u.baja = 0 \n";
        if (!mostrarUsuariosSinRendimientos){
            sql += "and u.sinRendimientos = 0";
        }
        try (Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery(sql)) {

            // The query groups by r.fecha with a single fecha, so at most one row is expected. If
            // several rows came back, the last one would win.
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
     * Returns one entry per user, each holding a list of per-day entries in users.
     * mediaLineasHoras is the plain mean of the daily líneas por hora. For example, days at 80 and
     * 100 give 90.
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
        int idUsuarioAnterior = -1;
        UsuarioRendimiento ur = null, ur2;
        int totalUsuarios = 0;
        Float mediaLineasHoras = 0f;
        try (Statement st = conf.getConexion().getConexion().createStatement()) {

            String sqlUsuario = "";
            String sqlEquipos = "";
            String sql2 = "";

            // Type 2 widens to the group 2, 18 and 21. Any other value filters on that one type
            // only.
            if(idTipoTarea == 2){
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
                    if (idUsuarioAnterior != rs.getInt("idUsuario")) {
                        if (ur != null){
                            // The previous user is closed here, before the counters are reset for
                            // the new user. totalUsuarios counts days, not users.
                            ur.setMediaLineasHoras(totalUsuarios == 0 ? 0f : (Float) mediaLineasHoras / totalUsuarios);
                            l.add(ur);
                            totalUsuarios = 0;
                            mediaLineasHoras = 0f;
                        }
                        idUsuarioAnterior = rs.getInt("idUsuario");
                        ur = new UsuarioRendimiento(mostrarPonderacion);
                        ur.setIdUsuario(rs.getString("idUsuario"));
                        ur.setUsername(rs.getString("username"));
                        ur.setNombreUsuario(rs.getString("nombre") + " " + rs.getString("apellidos"));
                        // Targets, ponderacion and equipo are taken from the user's first row
                        // only, which is the earliest date. Later days do not overwrite them.
                        ur.setLineasHoraObjetivo(rs.getDouble("lineasHoraObjetivo"));
                        ur.setLineasHoraObjetivoLimite(rs.getDouble("lineasHoraObjetivoLimite"));
                        ur.setPonderacion(rs.getFloat("ponderacion"));
                        ur.setIdEquipo(rs.getInt("idEquipo"));
                        ur.setNombreEquipo(rs.getString("nombreEquipo"));
                        ur.setFechaAlta(rs.getTimestamp("fechaAlta"));
                        ur.setUsers(new ArrayList());
                        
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
                // The last user never meets a change of id, so it is closed here after the loop.
                if (ur != null) {
                    ur.setMediaLineasHoras(totalUsuarios == 0 ? 0f : (Float) mediaLineasHoras / totalUsuarios);
                    l.add(ur);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getUsuariosRendimientoSemanal");
            System.out.println(ex.getMessage());
        }
        return l;
    }

    public List<UsuarioRendimiento> getUsuariosRendimientoComida(Integer idCentro,
            Date inicio,
            Date fin,
            boolean mostrarPonderacion,
            boolean mostrarUsuariosSinRendimientos) {
        List<UsuarioRendimiento> l = new ArrayList();
        int idUsuarioAnterior = -1;
        UsuarioRendimiento ur = null, ur2;
        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            // segundos sums only tasks whose type is marked comida. A null tt from the LEFT JOIN
            // gives 0. minutosTotal divides that by 60, so 1800 seconds gives 30.
            String sql = " SELECT TMP.*, TMP.segundos / 60 as minutosTotal FROM (SELECT r.fecha, r.idUsuario, u.username,p.nombre,p.apellidos, e.idEquipo, e.descripcion as nombreEquipo,\n"
                    + " sum(if(tt.comida,r.segundos,0)) as segundos,sum(ifnull(tt.minutosComida,0)) as minutosComida, u.fechaAlta,sum(if(tt.comida,1,0)) as tareasComida \n"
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
                    if (idUsuarioAnterior != rs.getInt("idUsuario")) {
                        if (ur != null) {
                            l.add(ur);
                        }
                        idUsuarioAnterior = rs.getInt("idUsuario");
                        // The first row is filled twice: once as the user's header entry and once
                        // as its first day, so the header copies the first day's figures rather
                        // than a total.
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
}
