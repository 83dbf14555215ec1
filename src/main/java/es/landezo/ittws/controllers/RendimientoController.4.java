package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.UsuarioRendimiento;
import es.landezo.ittwscomun.Configuracion;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import lr.utiles.Fecha;

public class RendimientoController {
    private final Configuracion conf;

    public List<UsuarioRendimiento> getRendimiento(Integer idCentro, Date inicio, Date fin, int idTareaTipo, int noComputable, boolean mostrarPonderacion, boolean mostrarUsuariosSinRendimientos) {
        return getRendimiento(idCentro, inicio, fin, idTareaTipo, noComputable, mostrarPonderacion, null, null, mostrarUsuariosSinRendimientos);
    }

    public List<UsuarioRendimiento> getRendimiento(Integer idCentro, Date inicio, Date fin, int idTareaTipo, int noComputable, boolean mostrarPonderacion, List<Integer> usuarios, List<Integer> equipos, boolean mostrarUsuariosSinRendimientos) {
        return getRendimiento(idCentro, inicio, fin, idTareaTipo, noComputable, mostrarPonderacion, usuarios, equipos, mostrarUsuariosSinRendimientos, null, null);
    }

    public List<UsuarioRendimiento> getRendimiento(Integer idCentro, Date inicio, Date fin, int idTareaTipo, int noComputable, boolean mostrarPonderacion, List<Integer> usuarios, List<Integer> equipos, boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin) {
        // Si el rendimiento es del día de hoy, lo obtiene mediante getRendimientoTarea
        GregorianCalendar hoy = new GregorianCalendar();
        // The today check compares only the formatted start date, so a range that starts today
        // goes to getRendimientoTarea whatever the end date is. The unboxing of idCentro on that
        // path throws NullPointerException when idCentro is null, although the historical path
        // below accepts null.
        if (Fecha.formateaFechaEng(inicio).equals(Fecha.formateaFechaEng(hoy.getTime()))) {
            return getRendimientoTarea(idTareaTipo, idCentro.intValue(), Fecha.formateaFechaHoraInicioEng(inicio), Fecha.formateaFechaHoraFinEng(fin), 0L, false, equipos, usuarios, noComputable, mostrarUsuariosSinRendimientos);
        }
        List<UsuarioRendimiento> l = new ArrayList<>();
        try {
            String sqlIdCentro = "";
            // A value of -1 or null means no centre filter is applied. Note that idCentro is still
            // concatenated into the CentroTareaRatio join below, so -1 or null reaches that clause
            // as the literal text.
            if (idCentro != null && !idCentro.equals(-1)) {
                sqlIdCentro = " and r.idCentro=" + idCentro;
            }
            String sqlUsuario = "";
            String sqlEquipos = "";
            if (usuarios != null && !usuarios.isEmpty()) {
                String idsUsuarios = usuarios.toString();
                // List.toString gives "[1, 2, 3]"; stripping the first and last character leaves
                // "1, 2, 3", a valid SQL IN list. Callers must pass a non-empty list or null,
                // because an empty list is skipped here and never reaches the query.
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
                // Type 1000 works as an aggregate. With noComputable 0 it selects every type at or
                // above 1000, plus types below 1000 that are outside the listed exclusions. With
                // noComputable 1 it selects only types at or above 1000 that are flagged
                // non-computable. Any other value filters on that exact type.
                if (idTareaTipo == 1000 && noComputable == 0) {
                    sql2 = "(r.idtareatipo>=1000 or (r.idTareatipo<1000 and not r.idTareaTipo in(5,1,16,4,7,6,15,3,22,2,18,21,11))) and nocomputable = 0 ";
                } else if (idTareaTipo == 1000 && noComputable == 1) {
                    sql2 = "((r.idtareatipo>=1000 and nocomputable=1)) ";
                } else {
                    sql2 = "r.idtareatipo=" + idTareaTipo;
                }
                // The sums only add rows whose nocomputable matches the requested flag.
                // numeroTareas counts rows with lines > 0 regardless of that flag, and tareas
                // counts every joined row.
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
                // This fragment extends the INNER JOIN's ON clause. It must be appended before the
                // LEFT JOINs, otherwise it would attach to the wrong join.
                if (!mostrarUsuariosSinRendimientos) sql += "and u.sinRendimientos = 0 \n";
                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona \n" +
                        "LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo \n" +
                        "LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = r.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE " + sql2 + sqlUsuario + sqlEquipos + " and r.fecha between '" + Fecha.formateaFechaEng(inicio) + " 00:00:00' and '" + Fecha.formateaFechaEng(fin) + " 23:59:59'" + sqlIdCentro + "\n";
                // The optional hours further restrict r.inicio. Each bound is combined with the
                // start or end date respectively, so a multi-day range with both hours is one
                // continuous span, not a daily time window.
                if (horaInicio != null && horaFin != null) {
                    sql += " AND r.inicio between '" + Fecha.formateaFechaEng(inicio) + " " + Fecha.formateaHora(horaInicio) + "' and '" + Fecha.formateaFechaEng(fin) + " " + Fecha.formateaHora(horaFin) + "' \n";
                } else if (horaInicio != null) {
                    sql += " AND r.inicio >= '" + Fecha.formateaFechaEng(inicio) + " " + Fecha.formateaHora(horaInicio) + "' \n";
                } else if (horaFin != null) {
                    sql += " AND r.inicio <= '" + Fecha.formateaFechaEng(fin) + " " + Fecha.formateaHora(horaFin) + "' \n";
                }
                // The query groups only by user. The non-aggregated columns, such as fecha,
                // lineasHoraObjetivo and the team columns, take a value from one row of each
                // group.
                sql += "group by r.idUsuario";
                System.out.println(idTareaTipo + "-->>" + sql);
                try (ResultSet rs = st.executeQuery(sql)) {
                    while (rs.next()) {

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

    public List<UsuarioRendimiento> getRendimientoVerificacionAgrupada(Integer idCentro, Date inicio, Date fin, int idTareaTipo, int noComputable, boolean mostrarPonderacion, List<Integer> usuarios, List<Integer> equipos, boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin) {
        // Si el rendimiento es del día de hoy, lo obtiene mediante getRendimientoTarea
        GregorianCalendar hoy = new GregorianCalendar();
        if (Fecha.formateaFechaEng(inicio).equals(Fecha.formateaFechaEng(hoy.getTime()))) {
            return getRendimientoTarea(idTareaTipo, idCentro.intValue(), Fecha.formateaFechaHoraInicioEng(inicio), Fecha.formateaFechaHoraFinEng(fin), 0L, false, equipos, usuarios, noComputable, mostrarUsuariosSinRendimientos);
        }
        List<UsuarioRendimiento> l = new ArrayList<>();
        try {
            String sqlIdCentro = "";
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
                if (idTareaTipo == 1000 && noComputable == 0) {
                    // Unlike getRendimiento, this branch has no nocomputable filter in the WHERE
                    // clause. The metric sums below always use nocomputable = 0, and only
                    // cantidadConversion follows the requested flag.
                    sql2 = "(r.idtareatipo>=1000 or (r.idTareatipo<1000 and not r.idTareaTipo in(5,1,16,4,7,6,15,3,22,2,18,21,11))) \n";
                } else if (idTareaTipo == 1000 && noComputable == 1) {
                    // Types 8 and 9 are counted together with the non-computable types at or above
                    // 1000.
                    sql2 = "((r.idtareatipo>=1000 and nocomputable=1) or r.idtareatipo in (8,9) ) \n";
                } else if (idTareaTipo == 2) {
                    sql2 = "r.idtareatipo in (2,18,21) \n";
                } else {
                    sql2 = "r.idtareatipo=" + idTareaTipo + " \n";
                }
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
     * This method returns the totals for a single user, or null when that user has no matching
     * rows or the query fails. Here the sums are unconditional and numeroTareas is count(*), so
     * the figures differ from getRendimiento. The CentroTareaRatio join has no centre condition,
     * so a type with ratios in several centres multiplies the joined rows.
     */
    public UsuarioRendimiento getPonderacionUsuario(Date inicio, Date fin, int idTareaTipo, int noComputable, boolean mostrarPonderacion, Integer idUsuario) {
        UsuarioRendimiento l = null;
        try {
            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                String sql2;
                if (idTareaTipo == 1000 && noComputable == 0) {
                    sql2 = "r.idtareatipo>=1000 and nocomputable=0 ";
                } else if (idTareaTipo == 1000 && noComputable == 1) {
                    sql2 = "((r.idtareatipo>=1000 and nocomputable=1) or r.idtareatipo in (8,9) ) ";
                } else {
                    sql2 = "r.idtareatipo=" + idTareaTipo;
                }
                String sql = "select r.fecha,r.idusuario,u.username,p.nombre,p.apellidos,sum(r.lineas) as lineas,sum(r.unidades) as unidades,sum(r.segundos) as segundos,count(*) as numeroTareas,sum(r.segundosEntreTareas) as segundosEntreTareas,ctr.lineasHoraObjetivo, \n" +
                        "ifnull(avg(ifnull(r.ponderacion,1)),1) as ponderacion  from  Rendimiento r INNER JOIN Usuario u on r.idUsuario=u.idUsuario and u.baja = 0 \n" +
                        "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = r.idTareaTipo \n" +
                        "WHERE " + sql2 + " and r.idusuario=" + idUsuario + " and r.fecha between '" + Fecha.formateaFechaEng(inicio) + "' and '" + Fecha.formateaFechaEng(fin) + "' group by r.idusuario";
                try (ResultSet rs = st.executeQuery(sql)) {
                    if (rs.next()) {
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
     * The idUsuario argument is used as the HuecoTipologiaRendimiento key, and mostrarPonderacion
     * is not read. The method returns null when no row exists or the query fails.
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
     * This method follows the same contract as getPonderacionTipologiaPicking but reads
     * ponderacionUbicacion.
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
     * This method follows the same contract as getPonderacionTipologiaPicking but reads
     * ponderacionReposicion.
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

}
