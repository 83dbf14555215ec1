package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TareaTipo;
import es.landezo.ittws.controllers.entities.UsuarioRendimiento;
import es.landezo.ittws.controllers.entities.UsuarioRendimientoAgrupado;
import es.landezo.ittwscomun.Configuracion;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Fecha;

public class RendimientoController {

    private final Configuracion conf;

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
        // If the query fails, the error is printed and the list is returned partly filled or
        // empty. Callers cannot tell this apart from a table with no meal task types.
        return l;
    }

    public List<UsuarioRendimiento> getRendimientoDia(int idCentro, int anyo, List<TareaTipo> tareasTipo, boolean mostrarPonderacion, boolean mostrarUsuariosSinRendimientos) {

        int idUsuarioAnterior = -1;
        UsuarioRendimiento ur = null;
        // This builds an SQL IN list such as "(3,7)" from the given task types. With an empty list
        // it stays "()", which is not valid SQL, so the query fails and an empty list is returned.
        String idsTareaTipo = "(";
        for (TareaTipo tt : tareasTipo) {
            if (!idsTareaTipo.equals("(")) {
                idsTareaTipo += ",";
            }
            idsTareaTipo += tt.getIdTareaTipo();
        }
        idsTareaTipo += ")";

        List<UsuarioRendimiento> l = new ArrayList<>();

        // The inner query groups by day, user and task type. The outer one sums per day and user:
        // minutosComida is added once per task-type group, segundosComida counts seconds only for
        // meal task types, and totalComida counts how many of the groups are meal types.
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

                // Rows arrive sorted by idUsuario, so a change of id means the previous user is
                // complete and is added to the list before a new one starts. If the ORDER BY is
                // removed, one user can appear several times.
                if (idUsuarioAnterior != rs.getInt("idUsuario")) {
                    if (ur != null) {
                        l.add(ur);
                    }
                    idUsuarioAnterior = rs.getInt("idUsuario");
                    // The first row of each user fills both the header entry and its first detail.
                    // The header takes its fields from that first day only.
                    ur = rellenaUsuarioRendimientoComida(mostrarPonderacion, rs);
                    // If the first day carries no meal-task minutes, the header falls back to that
                    // day's total of configured meal minutes.
                    if (ur.getMinutosComida() == 0) {
                        ur.setMinutosComida(rs.getDouble("totalMinutosComida"));
                    }
                    ur.setUsers(new ArrayList<>());

                    // The first row also goes into the detail list as its own entry, so the
                    // header's users list holds one entry per day, including the first.
                    UsuarioRendimiento ur2 = rellenaUsuarioRendimientoComida(mostrarPonderacion, rs);
                    ur2.setMinutosComida(rs.getDouble("totalMinutosComida"));
                    ur.getUsers().add(ur2);
                } else {
                    UsuarioRendimiento ur2 = rellenaUsuarioRendimientoComida(mostrarPonderacion, rs);
                    ur2.setMinutosComida(rs.getDouble("totalMinutosComida"));

                    ur.getUsers().add(ur2);
                }
            }

            // The last user never meets a following id change, so it is added here. With an empty
            // result, ur stays null and nothing is added.
            if (ur != null) {
                l.add(ur);
            }

        } catch (SQLException ex) {
            System.out.println("getRendimientoDia");
            System.out.println(ex.getMessage());
        }

        return l;
    }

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
            // The average is taken from the entity's own lines-per-hour figure, after lineas and
            // segundos have been set above.
            ur.setMediaLineasHoras(ur.getLineasPorHora());

        } catch (SQLException ex) {
            Logger.getLogger(RendimientoController.class.getName()).log(Level.SEVERE, null, ex);
        }

        return ur;
    }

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
            // A day counts as having meal tasks when at least one of its task-type groups is in
            // the meal list.
            ur.setTareasComida(rs.getInt("totalComida") > 0 ? true : false);
            ur.setIdTareaTipo(rs.getInt("idTareaTipo"));

        } catch (SQLException ex) {
            Logger.getLogger(RendimientoController.class.getName()).log(Level.SEVERE, null, ex);
        }

        return ur;
    }

    public List<UsuarioRendimiento> getRendimientoDiasGeneral(Integer idCentro, Date inicio, Date fin, List<Integer> tareasTipo, int noComputable, boolean mostrarPonderacion, boolean mostrarUsuariosSinRendimientos) {

        // This delegates with porTipologia false and typology -1, which gives the plain per-day,
        // per-task-type view.
        return getRendimientoDiasGeneral(idCentro, inicio, fin, tareasTipo, noComputable, false, -1, mostrarPonderacion, mostrarUsuariosSinRendimientos);
    }

    public List<UsuarioRendimiento> getRendimientoDiasGeneral(Integer idCentro, Date inicio, Date fin, List<Integer> tareasTipo, int noComputable, boolean porTipologia, int idHuecoTipologiaRendimiento, boolean mostrarPonderacion, boolean mostrarUsuariosSinRendimientos) {

        List<UsuarioRendimiento> l = new ArrayList<>();

        try (Statement st = conf.getConexion().getConexion().createStatement();) {

            String sql;
            String sql2 = "";
            if (tareasTipo != null && !tareasTipo.isEmpty()) {
                // List.toString gives "[1, 2]". Swapping the brackets turns it into the SQL IN
                // list "(1, 2)".
                String ids = tareasTipo.toString().replace("[", "(");
                ids = ids.replace("]", ")");
                // The trailing "and" is completed by the date condition that always follows in the
                // WHERE clause.
                sql2 = "r.idtareatipo in " + ids + " and \n ";
                System.out.println(tareasTipo.toString());
            }

            if (porTipologia) {

                // A value of -1 means no single slot typology, so every typology is included.
                if (idHuecoTipologiaRendimiento > -1) {
                    sql2 += "r.idHuecoTipologiaRendimiento=" + idHuecoTipologiaRendimiento + " and \n ";
                }

                // In this mode idusuario carries a "dd/mm/yyyy-typology" label rather than a user
                // id, so each row is a day, typology and task type instead of a person.
                sql = "select concat(date_format(r.fecha,'%d/%m/%Y'),'-',htr.descripcion) as idusuario,'' as username,'' as nombre,'' as apellidos,\n"
                        + "sum(r.lineas) as lineas,\n"
                        + "sum(r.unidades) as unidades,\n"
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
                sql = "select date_format(r.fecha,'%d/%m/%Y') as idusuario,'' as username,'' as nombre,'' as apellidos,\n"
                        + "sum(r.lineas) as lineas,\n"
                        + "sum(r.unidades) as unidades,\n"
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
                    // The operator and task counts are copied only in the daily mode. Rows grouped
                    // by typology do not carry them into the entity.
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

    public List<UsuarioRendimientoAgrupado> getRendimientoVariosDesglose(Integer idCentro, Integer idAlmacen, Date inicio, Date fin, boolean mostrarUsuariosSinRendimientos) {

        List<UsuarioRendimientoAgrupado> l = new ArrayList<>();
        UsuarioRendimientoAgrupado ura;
        String sqlIdCentro = "";
        // A null or -1 centro or almacén means no filter on that field.
        if (idCentro != null && !idCentro.equals(-1)) {
            sqlIdCentro = " and u.idCentro=" + idCentro;
        }
        if (idAlmacen != null && !idAlmacen.equals(-1)) {
            sqlIdCentro += " and u.idAlmacen=" + idAlmacen;
        }

        // Adding day-start and day-end times makes the date range include every moment of both the
        // first and the last day.
        String fini = Fecha.formateaFechaEng(inicio) + " 00:00:00";
        String ffin = Fecha.formateaFechaEng(fin) + " 23:59:59";

        try (Statement st = conf.getConexion().getConexion().createStatement();) {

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
            // Ordering by inicio keeps each user's task list in chronological order.
            sql += " order by tt.inicio;";

            try (final ResultSet rs = st.executeQuery(sql);) {

                while (rs.next()) {

                    try {
                        ura = new UsuarioRendimientoAgrupado();
                        ura.setIdUsuario(rs.getString("idUsuario"));
                        ura.setNombreUsuario(rs.getString("nombre") + " " + rs.getString("apellidos"));
                        ura.setUsername(rs.getString("username"));

                        // The task detail reuses the fields of UsuarioRendimiento. idUsuario holds
                        // the task type id, nombreUsuario holds the task name and serie holds the
                        // nocomputable flag.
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

                        // indexOf depends on how UsuarioRendimientoAgrupado defines equality to
                        // find an earlier entry for the same user. A match takes the new task and
                        // the fresh object is discarded.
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

        Iterator<UsuarioRendimientoAgrupado> it = l.iterator();
        while (it.hasNext()) {
            ura = it.next();
            // The segundos value is reset first so that repeated calls do not keep adding onto an
            // earlier total.
            ura.setSegundos(0);
            long efectivo = 0;
            long entreTareas = 0;
            long noComputable = 0;

            Iterator<UsuarioRendimiento> itu = ura.getTareas().iterator();
            while (itu.hasNext()) {
                UsuarioRendimiento ur = itu.next();
                ura.setSegundos(ura.getSegundos() + ur.getSegundos());
                // Only serie "1" counts as non-computable. Any other value, including "0", counts
                // as effective time. A null serie would throw here.
                if (!ur.getSerie().equals("1")) {
                    efectivo += ur.getSegundos();
                } else {
                    noComputable += ur.getSegundos();
                }
                entreTareas += ur.getSegundosEntreTareas();
            }

            // Total time is effective plus between-task plus non-computable seconds. For example,
            // 3600 + 300 + 600 gives 4500 seconds before formatting.
            ura.setTiempo(sec_to_time(efectivo + entreTareas + noComputable));
            ura.setTiempoEfectivo(sec_to_time(efectivo));
            ura.setTiempoEntreTareas(sec_to_time(entreTareas));
            ura.setTiempoNoComputable(sec_to_time(noComputable));
        }

        return l;
    }
}
