package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Usuario;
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
    
    
    /**
     * Returns one entry per task type with its summed seconds. Any query failure is printed, and
     * the list collected so far, possibly empty, is returned.
     */
    public List<UsuarioRendimientoAgrupado> getRendimientoVariosGeneralDesglose(Date inicio, Date fin, boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin)
    {
        List<UsuarioRendimientoAgrupado> l=  new ArrayList<UsuarioRendimientoAgrupado>();
        // The bounds cover both whole days, so passing the same date for start and end selects
        // that single day.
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
                
                // The hours attach to the first and last dates of the range, not to each day. For
                // example, 1 to 3 March with 08:00 to 14:00 keeps everything from 1 March 08:00 to
                // 3 March 14:00.
                if(horaInicio!=null && horaFin!=null)
                    sql += " AND tt.inicio between '"+Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) +"' and '"+ Fecha.formateaFechaEng(fin) +" "+ Fecha.formateaHora(horaFin) +"' \n";
                else if(horaInicio!=null)
                    sql += " AND tt.inicio >= '"+ Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) +"' \n";
                else if(horaFin!=null)
                    sql += " AND tt.inicio <= '"+ Fecha.formateaFechaEng(fin) +" "+ Fecha.formateaHora(horaFin) +"' \n";
                // HAVING filters the rows after grouping, so users who are off (baja) or without
                // rendimientos are dropped from the grouped result.
                sql += " group by tt.idTareaTipo HAVING u.baja = 0 \n";
                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";
                sql += "order by tt.inicio;";

                try (ResultSet rs = st.executeQuery(sql)) {
                    while (rs.next())
                    {
                        // A failure reading one row is printed and that row is skipped. The
                        // remaining rows are still read.
                        try{
                            // Task types whose total is zero or negative are left out of the list.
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
        // Passing null hours means no hour filter is applied.
        return getRendimientoTareaSeleccionada(idCentro, idAlmacen,inicio, fin,tareaSeleccionada, mostrarUsuariosSinRendimientos, null, null);
    }
    
    /**
     * Returns one entry per user for the selected task type, with the tasks listed and the times
     * split into effective, between-tasks and non-computable.
     */
    public List<UsuarioRendimientoAgrupado> getRendimientoTareaSeleccionada(Integer idCentro, Integer idAlmacen,Date inicio, Date fin, int tareaSeleccionada, boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin)
    {
        List<UsuarioRendimientoAgrupado> l=  new ArrayList<>();
        // The bounds cover both whole days, so passing the same date for start and end selects
        // that single day.
        String fini=Fecha.formateaFechaEng(inicio)+ " 00:00:00";
        String ffin=Fecha.formateaFechaEng(fin)+ " 23:59:59";
        String sqlIdCentro="";
        // A null value or -1 means no filter on centre; the same rule applies to warehouse.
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

                // The hours attach to the first and last dates of the range, not to each day. A
                // single bound only trims the first or last day.
                if(horaInicio!=null && horaFin!=null)
                    sql += " AND tt.inicio between '"+Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) +"' and '"+ Fecha.formateaFechaEng(fin) +" "+ Fecha.formateaHora(horaFin) +"' \n";
                else if(horaInicio!=null)
                    sql += " AND tt.inicio >= '"+ Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) +"' \n";
                else if(horaFin!=null)
                    sql += " AND tt.inicio <= '"+ Fecha.formateaFechaEng(fin) +" "+ Fecha.formateaHora(horaFin) +"' \n";
                sql += " HAVING u.baja = 0 \n";
                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";
                sql += "order by tt.inicio;";

                ResultSet rs = st.executeQuery(sql);
                while (rs.next())
                {
                    // A failure reading one row is printed and that row is skipped. The remaining
                    // rows are still read.
                    try{
                        UsuarioRendimientoAgrupado ura = new UsuarioRendimientoAgrupado();
                        ura.setIdUsuario(rs.getString("idUsuario"));
                        ura.setNombreUsuario(rs.getString("nombre")+" "+rs.getString("apellidos"));
                        ura.setUsername(rs.getString("username"));


                        UsuarioRendimiento ur = new UsuarioRendimiento();
                                // In this per-task entry, idUsuario carries the task type id and
                                // nombreUsuario carries the task description.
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
        // This runs even after a query failure, over whatever rows were collected before it. An
        // empty list is returned unchanged.
        Iterator<UsuarioRendimientoAgrupado> it = l.iterator();
        UsuarioRendimientoAgrupado ura;
        UsuarioRendimiento ur;
        Iterator<UsuarioRendimiento> itu;
        while (it.hasNext())
        {
            ura=it.next();
            // The total is reset before summing, so it holds only the seconds of the tasks in this
            // list.
            ura.setSegundos(0);
            long efectivo=0, entreTareas=0, noComputable=0;
            itu = ura.getTareas().iterator();
            while (itu.hasNext())
            {
                ur = itu.next();
                ura.setSegundos(ura.getSegundos()+ur.getSegundos());
                // serie holds the nocomputable flag as text. Only "1" counts as non-computable;
                // any other value counts as effective time.
                if(!ur.getSerie().equals("1"))
                    efectivo+=ur.getSegundos();
                else
                    noComputable+=ur.getSegundos();
                entreTareas+=ur.getSegundosEntreTareas();
            }
            // The total is effective time plus time between tasks plus non-computable time. For
            // example, 3600 + 300 + 600 gives 4500 seconds.
            ura.setTiempo(sec_to_time(efectivo+entreTareas+noComputable));
            ura.setTiempoEfectivo(sec_to_time(efectivo));
            ura.setTiempoEntreTareas(sec_to_time(entreTareas));
            ura.setTiempoNoComputable(sec_to_time(noComputable));
        } 
        
        
        
        return l;
    }
    
    public List<UsuarioRendimientoAgrupado> getRendimientoVariosDesgloseByUsuario(Date inicio, Date fin, Usuario u,int idCentro, boolean mostrarUsuariosSinRendimientos)
    {
        // Passing null hours means no hour filter is applied.
        return getRendimientoVariosDesgloseByUsuario(inicio, fin, u, idCentro, mostrarUsuariosSinRendimientos,null, null);
    }
    
    /**
     * Returns this user's tasks in one centre, with the same time split. When the range starts
     * today, the times are read from live Tarea rows instead.
     */
    public List<UsuarioRendimientoAgrupado> getRendimientoVariosDesgloseByUsuario(Date inicio, Date fin, Usuario u,int idCentro, boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin)
    {
        List<UsuarioRendimientoAgrupado> l=  new ArrayList<UsuarioRendimientoAgrupado>();
        // The bounds cover both whole days, so passing the same date for start and end selects
        // that single day.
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
                
                // The hours attach to the first and last dates of the range, not to each day. A
                // single bound only trims the first or last day.
                if(horaInicio!=null && horaFin!=null)
                    sql += " AND tt.inicio between '"+Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) +"' and '"+ Fecha.formateaFechaEng(fin) +" "+ Fecha.formateaHora(horaFin) +"' \n";
                else if(horaInicio!=null)
                    sql += " AND tt.inicio >= '"+ Fecha.formateaFechaEng(inicio)+" "+ Fecha.formateaHora(horaInicio) +"' \n";
                else if(horaFin!=null)
                    sql += " AND tt.inicio <= '"+ Fecha.formateaFechaEng(fin) +" "+ Fecha.formateaHora(horaFin) +"' \n";

                sql += " group by tt.fecha, tt.idTarea HAVING u.baja = 0 \n";
                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";
                sql += "order by tt.inicio;";

                        // When the range starts today, the query reads the Tarea table directly
                        GregorianCalendar hoy = new GregorianCalendar();
                        if(Fecha.formateaFechaEng(inicio).equals(Fecha.formateaFechaEng(hoy.getTime())))
                        {
                            today=true;
                            // The whole query built above is replaced here, so the hour filters,
                            // grouping and ordering added earlier do not apply when the range
                            // starts today. Only the start date is compared with today; the end
                            // date may be later.
                            sql = "SELECT TMP.* FROM (SELECT t.*, u.username, p.nombre,p.apellidos, sum(m.unidad1) as unidades, count(*) as lineas, \n" +
                                "cast(t.fecha_inicio as date) as fecha, t.fecha_inicio as inicio, t.fecha_fin as fin,\n" +
                                "cast(SEC_TO_TIME(SUM(TO_SECONDS(ifnull(t.fecha_fin,now()))-TO_SECONDS(t.fecha_inicio))) as char) AS tiempo,\n" +
                                "SUM(TO_SECONDS(ifnull(t.fecha_fin,now()))-TO_SECONDS(t.fecha_inicio)) AS SEGUNDOS, tt.descripcion as nombreTarea, tt.nocomputable\n" +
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
                            // The first branch always excludes users with sinRendimientos set.
                            // This flag only affects the second branch.
                            if(!mostrarUsuariosSinRendimientos)
                                sql += "and u.sinRendimientos = 0  \n";
                            sql += "LEFT JOIN Persona p on p.idPersona=u.idPersona \n" +
                                "LEFT JOIN TareaTipo tt on tt.idTareaTipo = t.idTareaTipo\n" +
                                "WHERE t.idUsuario = "+u.getIdUsuario()+" and t.fecha_inicio between '"+fini+"' and '"+ffin+"' and tt.nocomputable = 0 and (t.IDTAREATIPO>=1000 or (t.idTareaTipo<1000 and not t.idTareaTipo in(5,1,16,4,7,6,15,3,22,2,18,21,11)))\n" +
                                "GROUP BY t.idTarea)TMP\n" +
                                "ORDER BY TMP.fecha_inicio";
                        }

                ResultSet rs = st.executeQuery(sql);
                
                
                java.util.Date finalDateAnt=null;
                while (rs.next())
                {
                    try{
                        UsuarioRendimientoAgrupado ura = new UsuarioRendimientoAgrupado();
                        ura.setIdUsuario(rs.getString("idUsuario"));
                        ura.setNombreUsuario(rs.getString("nombre")+" "+rs.getString("apellidos"));
                        ura.setUsername(rs.getString("username"));
                        
                                
                        UsuarioRendimiento ur = new UsuarioRendimiento();
                                // In this per-task entry, idUsuario carries the task type id and
                                // nombreUsuario carries the task description.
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
                                ur.setLineas(rs.getInt("lineas"));
                                if (today)
                                {
                                    // Time between tasks: gap from the end of the previous task
                                    if (rs.getTimestamp("fecha_inicio")!=null && finalDateAnt!=null)
                                    {
                                        // The rows must be in start order, which the today query
                                        // gives with ORDER BY fecha_inicio, for the gap to mean
                                        // time since the previous task. For example, a previous
                                        // end of 10:00:00 and a start of 10:05:30 give 330
                                        // seconds. The first row has no previous task, so it gets
                                        // no gap.
                                        long segundos = (rs.getTimestamp("fecha_inicio").getTime()-(finalDateAnt).getTime())/1000;
                                        ur.setSegundosEntreTareas(segundos);
                                        ur.setTiempoEntreTareas(sec_to_time(segundos));
                                    }
                                    // This is overwritten on every row, even when fecha_fin is
                                    // null. A null end means the next row gets no gap.
                                    finalDateAnt = rs.getTimestamp("fecha_fin");
                                }
                                else
                                {
                                    // On past dates the gap comes precomputed from the Rendimiento
                                    // table.
                                    ur.setSegundosEntreTareas(rs.getInt("segundosEntreTareas"));
                                    ur.setTiempoEntreTareas(rs.getString("tiempoEntreTareas"));
                                }
                                

                        // Grouping depends on UsuarioRendimientoAgrupado.equals finding the entry
                        // already added for this user. When a match is found, the name and
                        // username from the first row are kept and only the task is appended.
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
        // This runs even after a query failure, over whatever rows were collected before it. An
        // empty list is returned unchanged.
        Iterator<UsuarioRendimientoAgrupado> it = l.iterator();
        UsuarioRendimientoAgrupado ura;
        UsuarioRendimiento ur;
        Iterator<UsuarioRendimiento> itu;
        while (it.hasNext())
        {
            ura=it.next();
            // The total is reset before summing, so it holds only the seconds of the tasks in this
            // list.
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
            // The total is effective time plus time between tasks plus non-computable time. For
            // example, 3600 + 300 + 600 gives 4500 seconds.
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
    
}
