package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.TareaTipo;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.UsuarioActivo;
import es.landezo.ittws.controllers.entities.UsuarioRendimiento;
import es.landezo.ittws.controllers.entities.UsuarioRendimientoAgrupado;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import lr.utiles.Fecha;

public class RendimientoController {

    private final Configuracion conf;

	/**
	 * Formats seconds as HH:MM:SS with at least two digits per part; hours are not wrapped at 24,
	 * so 90061 gives "25:01:01". The value is cast to int before dividing, so inputs beyond the
	 * int range are truncated.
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
	 * Converts seconds to fractional minutes, e.g. 90 gives 1.5.
	 */
	public static double sec_to_minutes(double longVal) {
		return (double) longVal / 60;
	}
    
    /**
     * Returns one entry per task type for the user, with the summed seconds; the task type id goes
     * in serie and its description in nombreUsuario.
     */
    public List<UsuarioRendimientoAgrupado> getRendimientoGeneralVariosDesgloseByUsuario(Date inicio, Date fin, Usuario u, boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin) {
        List<UsuarioRendimientoAgrupado> l = new ArrayList<>();
        // The day bounds cover each whole day, from 00:00:00 on the first day to 23:59:59 on the
        // last.
        String fini = Fecha.formateaFechaEng(inicio) + " 00:00:00";
        String ffin = Fecha.formateaFechaEng(fin) + " 23:59:59";
        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            String sql = "SELECT u.idusuario,p.nombre,p.apellidos,sum(segundos) as segundos,tp.idTareaTipo,tp.descripcion as descr, u.baja, u.sinRendimientos \n"
                    + "FROM  Rendimiento tt\n"
                    + "LEFT JOIN TareaTipo tp on tt.idTareaTipo=tp.idTareaTipo\n"
                    + "INNER JOIN Usuario u on tt.idUsuario=u.idUsuario \n"
                    + "LEFT JOIN Persona p on u.idPersona=p.idPersona\n"
                    + "WHERE tt.idUsuario=" + u.getIdUsuario() + " and tt.FECHA  between '" + fini + "' and '" + ffin + "' \n";
            
            // The optional hour limits are combined with the first and last dates of the range, so
            // they bound the whole period, not each day.
            if(horaInicio!=null && horaFin!=null){
                sql+= " AND tt.inicio between '" + Fecha.formateaFechaEng(inicio) + " " + Fecha.formateaHora(horaInicio) + "' and '" + Fecha.formateaFechaEng(fin) + " " + Fecha.formateaHora(horaFin) + "' \n";
            }else if(horaInicio!=null){
                sql+= " AND tt.inicio >= '" + Fecha.formateaFechaEng(inicio) + " " + Fecha.formateaHora(horaInicio) + "' \n";
            }else if(horaFin != null){
                sql+= " AND tt.inicio <= '" + Fecha.formateaFechaEng(fin) + " " + Fecha.formateaHora(horaFin) + "' \n";
            }
            
            // HAVING filters on inactive users and on sinRendimientos after grouping, so each
            // group is checked by its user's flags.
            sql+= " group by tt.idTareaTipo HAVING u.baja = 0 \n";
            if(!mostrarUsuariosSinRendimientos){
                sql += "and u.sinRendimientos = 0 \n";
            }
            sql += "order by tt.inicio;";
            try ( ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    try {
                        // Task types whose total is zero or less are left out.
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
    
    /**
     * Same as the full overload with no hour limits.
     */
    public List<UsuarioRendimientoAgrupado> getRendimientoTareaSeleccionadaByUsuario(Date inicio, Date fin, Usuario u, int tareaSeleccionada,boolean mostrarUsuariosSinRendimientos) {
        return getRendimientoTareaSeleccionadaByUsuario(inicio, fin, u, tareaSeleccionada, mostrarUsuariosSinRendimientos, null, null);
    }
    
    /**
     * Returns one entry per user holding that user's rows for the selected task type, in start
     * order, with effective, between-task and non-computable totals.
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
                        // The task type id, its name and its nocomputable flag are stored in the
                        // idUsuario, nombreUsuario and serie fields of the per-task entry.
                        ur.setIdUsuario(String.valueOf(rs.getInt("idTareaTipo")));
                        ur.setNombreUsuario(rs.getString("nombreTarea"));
                        ur.setSerie(rs.getString("nocomputable"));
                        ur.setSegundos(rs.getInt("segundos"));
                        ur.setTiempo(rs.getString("tiempo"));
                        ur.setInicio(rs.getTimestamp("inicio"));
                        ur.setFin(rs.getTimestamp("fin"));
                        ur.setSegundosEntreTareas(rs.getInt("segundosEntreTareas"));
                        ur.setTiempoEntreTareas(rs.getString("tiempoEntreTareas"));
                        // Rows are merged by user through indexOf, so the result depends on
                        // UsuarioRendimientoAgrupado.equals. The first row seen for a user creates
                        // the entry and its task list; later rows only append to that list.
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
        // The totals are rebuilt from the task rows; segundos is reset first because the grouped
        // entry holds no total before this point.
        Iterator<UsuarioRendimientoAgrupado> it = l.iterator();

        while (it.hasNext()) {
            UsuarioRendimientoAgrupado ura = it.next();
            // Totals use long, so they do not overflow in the sums; sec_to_time still casts them
            // to int.
            ura.setSegundos(0);
            long efectivo = 0, entreTareas = 0, noComputable = 0;
            
            Iterator<UsuarioRendimiento> itu = ura.getTareas().iterator();

            while (itu.hasNext()) {

                UsuarioRendimiento ur = itu.next();
                ura.setSegundos(ura.getSegundos() + ur.getSegundos());
                // A serie of "1" marks a non-computable task, so its seconds go to noComputable;
                // any other value counts as effective time. A null serie would throw here.
                if(!ur.getSerie().equals("1")){
                    efectivo+=ur.getSegundos();
                }else{
                    noComputable+=ur.getSegundos();
                }
                entreTareas+=ur.getSegundosEntreTareas();
            }
            
            // The total is effective plus between-task plus non-computable seconds, e.g. 3600 +
            // 300 + 600 = 4500 gives "01:15:00".
            ura.setTiempo(sec_to_time(efectivo+entreTareas+noComputable));
            ura.setTiempoEfectivo(sec_to_time(efectivo));
            ura.setTiempoEntreTareas(sec_to_time(entreTareas));
            ura.setTiempoNoComputable(sec_to_time(noComputable));
        }
        return l;
    }
    
    // historial usuarios activos inactivos mostrando el último movimiento hasta que se inactivan
    public List<List<UsuarioActivo>> getUsuariosActivosInactivos(int idCentro, int idAlmacen, long seconds, List<Integer> idsTipoTarea) {
        List<List<UsuarioActivo>> l = new ArrayList<>();
        String condicion = "";
        // The millisecond timestamp suffix keeps the name distinct between calls made at different
        // instants; the table is temporary, so it is visible only to this connection.
        String tablaTemporal = "tmp_control_usuarios_" + new Date().getTime();
        // The warehouse filter applies only when a centre is given; -1 means no filter on that
        // level.
        if (idCentro != -1) {
            condicion = " and U.idCentro = " + idCentro + " ";
            if (idAlmacen != -1) {
                condicion += " and U.idAlmacen = " + idAlmacen + " ";
            }
        }
    
        PreparedStatement st = null;
        String sql = "";
        try {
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
            
            // The union has one branch for users with an open task in the window and one for users
            // whose tasks today are all finished; the NOT IN subquery keeps a user out of the
            // second branch when the first already lists them, so each user appears at most once.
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
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            // segundosinactivos is zero while a task is still open (fecha_fin null) unless the
            // task type counts movements, in which case it is measured from the latest movement at
            // or after the task start; that movement may be null, which makes the value null.
            sql = "SELECT TMP.idUsuario, TMP.fechaUlt, TMP.descripcion, TMP.movimiento, if(TMP.idTarea = 0, 0, 1) as activo, if(TMP.movimiento = 1, TO_SECONDS(now()) - TO_SECONDS(TMP.fechaUlt) , if(TMP.fecha_fin is null, 0, TO_SECONDS(now()) - TO_SECONDS(TMP.fecha_fin)) ) as segundosinactivos, U.username, P.nombre, P.apellidos,if(TMP.idTarea = 0, 0, TO_SECONDS(now()) - TO_SECONDS(TMP.fecha_fin)) as segundosActivos\n"
                    + "FROM (\n"
                    + "SELECT C.*, if(C.movimiento = 1, (SELECT max(M.fecha_creacion) FROM Movimiento M WHERE M.idUsuario = C.idUsuario  and M.fecha_creacion >= C.fecha_fin), C.fecha_fin) as fechaUlt\n"
                    + "FROM " + tablaTemporal + " C\n"
                    + ") TMP   \n"
                    + "    INNER JOIN Usuario U ON U.idUsuario = TMP.idUsuario\n"
                    + "    LEFT JOIN Persona P ON P.idPersona = U.idPersona\n";
            // The threshold in seconds splits users into recent and idle; the same expression as
            // segundosinactivos is repeated because an alias cannot be used in WHERE.
            sql += "where if(TMP.movimiento = 1, TO_SECONDS(now()) - TO_SECONDS(TMP.fechaUlt) , if(TMP.fecha_fin is null, 0, TO_SECONDS(now()) - TO_SECONDS(TMP.fecha_fin)) ) < " + seconds + " \n";
            
            // List.toString gives "[3, 7]"; stripping the brackets leaves "3, 7" for the IN
            // clause. Rows with idTarea 0 (users with only finished tasks) pass the filter
            // whatever the task types are.
            if(idsTipoTarea != null && idsTipoTarea.isEmpty() == false){
                String tareas = idsTipoTarea.toString();
                tareas = tareas.substring(1, tareas.length()-1);
                sql += " and (TMP.idTarea = 0 or TMP.idTareaTipo IN (" + tareas +") \n)";
            }
            
            sql += "ORDER BY activo, segundosinactivos\n";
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
            
            try {
                st = conf.getConexion().getConexion().prepareStatement("drop temporary table if exists " + tablaTemporal);
                st.executeUpdate();
                st.close();
            } catch (SQLException ex) {
                System.out.println(ex.getMessage());
            }
        }
        return l;
    }
}
