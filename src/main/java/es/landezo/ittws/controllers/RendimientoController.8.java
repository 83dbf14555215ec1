package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.UsuarioRendimiento;
import es.landezo.ittws.controllers.entities.UsuarioRendimientoAgrupado;
import es.landezo.ittwscomun.Configuracion;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import lr.utiles.Fecha;

public class RendimientoController {
    private final Configuracion conf;

    public List<UsuarioRendimientoAgrupado> getRendimientoVariosDesglose(Integer idCentro,Integer idAlmacen,
                                                          Date inicio,Date fin,
                                                          List<Integer> idsUsuario,List<Integer> idsTipoTarea, boolean agruparUsuario
                                                          ,List<Integer> equipos, boolean mostrarUsuariosSinRendimientos) {
        return getRendimientoVariosDesglose(idCentro,idAlmacen,
                inicio,fin,
                idsUsuario,idsTipoTarea, agruparUsuario
                ,equipos, mostrarUsuariosSinRendimientos, null, null);
    }

    public List<UsuarioRendimientoAgrupado> getRendimientoVariosDesglose(Integer idCentro,Integer idAlmacen,
                                                          Date inicio,Date fin,
                                                          List<Integer> idsUsuario,List<Integer> idsTipoTarea, boolean agruparUsuario
                                                          ,List<Integer> equipos, boolean mostrarUsuariosSinRendimientos, Date horaInicio,Date horaFin) {
        List<UsuarioRendimientoAgrupado> l = new ArrayList();
        
        GregorianCalendar hoy = new GregorianCalendar();
        // When the start day equals the current date, the query goes to the live Tarea table
        // instead of the precomputed Rendimiento table; the end date and the hour filters are
        // ignored on that path.
        if (Fecha.formateaFechaEng(inicio).equals(Fecha.formateaFechaEng(hoy.getTime()))) // Consulta de hoy
            return getRendimientoVariosDesgloseToday(idCentro, idAlmacen, inicio, fin, idsUsuario, idsTipoTarea, agruparUsuario, equipos, mostrarUsuariosSinRendimientos);
        
        String sqlIdCentro="";
        if (idCentro!=null && !idCentro.equals(-1))
            sqlIdCentro=" and tt.idCentro="+idCentro;

        String fini = Fecha.formateaFechaEng(inicio)+" 00:00:00";
        String ffin = Fecha.formateaFechaEng(fin)+" 23:59:59";
        
        // Any SQLException, whether from the connection or the query, is only printed. The method
        // then returns whatever groups were built so far, which may be an empty list, instead of
        // failing.
        try (Statement st = conf.getConexion().getConexion().createStatement();) {
            String sql = "SELECT u.idusuario,p.nombre,p.apellidos,u.username,u.fechaAlta,u.baja,tt.lineas as lineas,0 as unidades,"+
                    "\ntiempo,tiempoEntreTareas,inicio,fin,segundos,segundosEntreTareas,tp.idTareaTipo,tp.descripcion as nombreTarea,tp.nocomputable, tt.idTarea, e.idEquipo, e.descripcion as nombreEquipo, u.sinRendimientos "+
                    "\nFROM Rendimiento tt"+
                    "\nLEFT JOIN TareaTipo tp on tt.idTareaTipo=tp.idTareaTipo"+
                    "\nINNER JOIN Usuario u on tt.idUsuario=u.idUsuario "+
                    "\nLEFT JOIN Persona p on u.idPersona=p.idPersona"+
                    "\nLEFT JOIN Equipo e on u.idEquipo = e.idEquipo "+
                    "\nWHERE tt.FECHA  between '"+fini+"' and '"+ffin+"'"+sqlIdCentro+" \n";
                
            if(horaInicio != null && horaFin != null) {
                // The time window combines the start date with horaInicio and the end date with
                // horaFin. It is a single continuous range across days, not a daily time slot.
                sql += " AND tt.inicio between '" +Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) + "' and '" + Fecha.formateaFechaEng(fin)+" "+ Fecha.formateaHora(horaFin) + "' \n";
            } else if(horaInicio != null) {
                sql += " AND tt.inicio >= '" + Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) + "' \n";
            } else if(horaFin != null) {
                sql += " AND tt.inicio <= '" + Fecha.formateaFechaEng(fin)+" "+ Fecha.formateaHora(horaFin) + "' \n";
            }
            if (idsUsuario!=null) 
                if (!idsUsuario.isEmpty()) {
                    // List.toString produces "[1, 2, 3]". Stripping the first and last characters
                    // leaves "1, 2, 3" for the IN clause. An empty list is skipped because "IN ()"
                    // is not valid SQL.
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

            // HAVING is applied without GROUP BY, so it filters individual rows by the selected
            // u.baja and u.sinRendimientos columns; both columns must stay in the SELECT list for
            // this to work.
            sql += " HAVING u.baja = 0 \n";
            if(!mostrarUsuariosSinRendimientos)
                sql += "and u.sinRendimientos = 0 \n";

            if (agruparUsuario) {
                sql+=" order by tt.idUsuario, inicio, tt.idTareaTipo";
            } else {
                sql+=" order by inicio, tt.idTareaTipo";
            }
            try (ResultSet rs = st.executeQuery(sql);) {
                while (rs.next()) {
                 // A failing column read skips only that row; the outer loop carries on with the
                 // next row.
                 try {
                    UsuarioRendimientoAgrupado ura = new UsuarioRendimientoAgrupado();
                    UsuarioRendimiento ur = new UsuarioRendimiento();
                    if (agruparUsuario) {
                        ura.setIdUsuario(rs.getString("idUsuario"));
                        ura.setNombreUsuario(rs.getString("nombre")+" "+rs.getString("apellidos"));
                        ura.setUsername(rs.getString("username"));
                        
                        ura.setNombreEquipo(rs.getString("nombreEquipo"));

                        // When grouping by user, each task entry holds the task type name in its
                        // user-name field and an empty username.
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

                    // These fields are overwritten by each row that joins the group, so the group
                    // keeps the values from its last row in the sort order.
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
                // A null "nocomputable" (a task type missing from the LEFT JOIN) reaches getSerie
                // and equals is called on it; only the string "1" marks time as non-computable.
                if (!ur.getSerie().equals("1"))
                    efectivo+=ur.getSegundos();
                else
                    noComputable+=ur.getSegundos();
                entreTareas+=ur.getSegundosEntreTareas();
            }
            // The total includes gaps between tasks. For example, 3600 effective seconds plus 600
            // between tasks plus 300 non-computable gives sec_to_time(4500).
            ura.setTiempo(sec_to_time(efectivo+entreTareas+noComputable));
            ura.setTiempoEfectivo(sec_to_time(efectivo));
            ura.setTiempoEntreTareas(sec_to_time(entreTareas));
            ura.setTiempoNoComputable(sec_to_time(noComputable));
        }
        
        return l;
    }

    public List<UsuarioRendimientoAgrupado> getRendimientoVariosDesgloseToday(Integer idCentro,Integer idAlmacen,
                                                          Date inicio,Date fin,
                                                          List<Integer> idsUsuario,List<Integer> idsTipoTarea, boolean agruparUsuario,
                                                          List<Integer> equipos, boolean mostrarUsuariosSinRendimientos) {
        List<UsuarioRendimientoAgrupado> l = new ArrayList();       

        String sqlIdCentro="";
        if (idCentro!=null && !idCentro.equals(-1))
            sqlIdCentro=" and u.idCentro="+idCentro;
        // These track the previous row's user and end time so the gap between consecutive tasks
        // can be computed. They only make sense if rows arrive ordered by user and then start
        // time, which holds only when agruparUsuario is true.
        int idUsuarioAnt = -1;
        Date finalDateAnt = null;

        String fini = Fecha.formateaFechaEng(inicio)+" 00:00:00";
        String ffin = Fecha.formateaFechaEng(fin)+" 23:59:59";
        try (Statement st = conf.getConexion().getConexion().createStatement();) {
            // Unfinished tasks (null fecha_fin) are measured up to now(), so their seconds grow
            // with each call. SUM groups by user, task type and start instant, so tasks sharing a
            // start time are merged into one row.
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
                    // The closing parenthesis comes after the line break, so the SQL still reads
                    // "IN (a, b\n)", which is valid.
                    sql+=" and t.idTareaTipo IN ("+tareas+" \n)";
               }
            if(equipos != null)
                if(!equipos.isEmpty()) {
                    String idsEquipos = equipos.toString();
                    idsEquipos = idsEquipos.substring(1, idsEquipos.length()-1);
                    // Filtering on e.idEquipo in WHERE turns the LEFT JOIN to Equipo into an inner
                    // match, so users with no team drop out whenever a team list is given.
                    sql += " and e.idEquipo in (" + idsEquipos + ") \n";
                }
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
                    // The gap is computed only between consecutive rows of the same user that both
                    // have timestamps. A negative value results if a task started before the
                    // previous one ended. The gap is stored as whole seconds, truncated.
                    if (idUsuarioAnt==rs.getInt("idUsuario") && ur.getInicio()!=null && finalDateAnt!=null) {
                        long segundos = (ur.getInicio().getTime() - finalDateAnt.getTime())/1000;
                        ur.setSegundosEntreTareas((long)segundos);
                        ur.setTiempoEntreTareas(sec_to_time(segundos));
                    }
                    ur.setNoComputable(rs.getBoolean("noComputable"));
                    ur.setIdEquipo(rs.getInt("idEquipo"));
                    ur.setNombreEquipo(rs.getString("nombreEquipo"));
                    
                    ur.setNumeroTareas(0);
                    ur.setNumeroLineas(0);
                    ur.setUnidades(0f);
                    
                    // The previous-row state is updated after the gap calculation, so the first
                    // task of each user never gets a gap.
                    idUsuarioAnt = rs.getInt("idUsuario");
                    // A still-open previous task leaves finalDateAnt null, so the next task of
                    // that user gets no gap.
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
}
