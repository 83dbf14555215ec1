package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.UsuarioRendimiento;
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
import java.util.List;

import lr.utiles.Fecha;

public class RendimientoController {
    private final Configuracion conf;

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
        List<UsuarioRendimiento> l=new ArrayList();
        try(Statement st=conf.getConexion().getConexion().createStatement()){
            String condicionTipo;
            if (idTareaTipo==1000 && noComputable==0){
                condicionTipo="r.idtareatipo>=1000 and nocomputable=0 ";
            }else if(idTareaTipo==1000 && noComputable==1){
                // For 1000 with noComputable 1, task types 8 and 9 are also included whatever
                // their nocomputable flag. Any other noComputable value with 1000 falls through to
                // an exact match on 1000.
                condicionTipo="((r.idtareatipo>=1000 and nocomputable=1) or r.idtareatipo in (8,9) ) ";
            }else{
                condicionTipo="r.idtareatipo="+idTareaTipo;
            }
            // Columna de ponderación que se devuelve en el campo username
            String ponderacionCampo;
            // The chosen column is returned under the alias username, so callers read the
            // weighting from that field. Types 3 and 22 share the replenishment weighting, 5 and
            // 16 share the shipping one, and any other type, including 1000, gets an empty string.
            switch (idTareaTipo) {
                case 1:
                    ponderacionCampo="htr.ponderacionPickInv";
                    break;
                case 3:
                    ponderacionCampo="htr.ponderacionReposicion";
                    break;
                case 22:
                    ponderacionCampo="htr.ponderacionReposicion";
                    break;
                case 5:
                    ponderacionCampo="htr.ponderacionExpedicion";
                    break;
                case 6:
                    ponderacionCampo="htr.ponderacionInventario";
                    break;
                case 7:
                    ponderacionCampo="htr.ponderacionUbicacion";
                    break;
                case 16:
                    ponderacionCampo="htr.ponderacionExpedicion";
                    break;
                default:
                    ponderacionCampo="''";
                    break;
            }
            String sql="select r.fecha,htr.idHuecoTipologiaRendimiento as idUsuario,htr.descripcion as nombre,'' as apellidos, \n" +
                ponderacionCampo + " as username, \n" +
                "sum(r.lineas) as lineas, \n" +
                "sum(r.unidades) as unidades, \n" +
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
                    // The false flag is passed through to rellenaUsuarioRendimiento2 unchanged.
                    // The mapper reads the aliased columns, so the typology id arrives as
                    // idUsuario and its description as nombre.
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
            // Despite the method name, this writes ponderacionExpedicion, the column
            // getRendimientoPorTipologia reads for task types 5 and 16. The update is not checked,
            // so a missing id or a failed statement still returns true.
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
        // Same pattern as actualizarPonderacionPicking: a failed update is only printed and the
        // method still returns true. A null ponderacion is concatenated as the literal text null.
        try(Statement st=conf.getConexion().getConexion().createStatement()){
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
            String sql="UPDATE HuecoTipologiaRendimiento SET ponderacionInventario="+ponderacion+" WHERE idHuecoTipologiaRendimiento="+id;
            st.executeUpdate(sql);
        }catch(SQLException e){System.out.println(e.getMessage());}
        return true;
    }

    public List<UsuarioRendimientoServicio> consultarDiasServicio(String inicio, String fin){
        List<UsuarioRendimientoServicio> l=new ArrayList();
        // Lines with wamas 0 and wamas 1 are counted in separate column sets. A line counts toward
        // lineas only when its requested units are above 0, and toward lineas_servidas only when
        // its served units are above 0. The LEFT JOIN keeps shipments that have no lines, and
        // ifnull turns their null sums into 0.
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
            // inicio and fin are expected as date text. The time suffixes make the range cover
            // whole days: for example, "2020-01-01" to "2020-01-02" becomes 00:00:00 on the first
            // day to 23:59:59 on the second.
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
    public List<RendimientoEmpresa> getRendimientoEmpresa(Date fechaInicio, Date fechaFin, Integer idCentro){
        List<RendimientoEmpresa> l=new ArrayList();
        try(Statement st=conf.getConexion().getConexion().createStatement()){
            // Only Rendimiento rows are filtered by date and centre. The Usuario join is a LEFT
            // JOIN, so users who are off or flagged sinRendimientos are still counted in
            // numOperarios and seg.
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
                    // seg is read as an int, so a total above Integer.MAX_VALUE seconds cannot be
                    // represented.
                    re.setSeg(rs.getInt("seg"));
                    re.setTarea(rs.getString("descripcion"));
                    l.add(re);
                }
            }
        }catch(SQLException e){System.out.println(e.getMessage());}
        return l;
        
    }
    
    public List<RendimientoOperaciones> getRendimientoExpediciones(GregorianCalendar fechaInicio, GregorianCalendar fechaFin, int idCentro){
        List<RendimientoOperaciones> l=new ArrayList<>();
        // The inner query gives one row per closed shipment (estado 1) with its line and unit
        // totals. The outer query adds the shipment amount and groups by closing day. count(*)
        // inside the subquery is 1 for a shipment with no lines, because the LEFT JOIN still
        // yields one row.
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
            // fechaIni and fechaFin from Fecha are applied to the start and end calendars before
            // being turned into timestamps.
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
}
