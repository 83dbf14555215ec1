/*
 * Reads the courier-state catalogue and builds delivery KPIs and per-day shipment counts from the
 * Expedicion, PedidoSalida and AgenciaTransporte tables, using the connection reached through the
 * Configuracion given to the constructor. Each query method prepares a statement, binds its
 * parameters, maps each row to an entity and returns the result. An SQLException is printed and
 * whatever was collected so far is returned, so an empty list can mean either no data or a failed
 * query. The filtered methods share one scheme: each non-null optional filter is appended to the
 * SQL and then bound in that same order, starting at parameter 3.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EstadoMensajeria;
import es.landezo.ittws.controllers.entities.custom.Expediciones;
import es.landezo.ittws.controllers.entities.custom.ExpedicionesGrafica;
import es.landezo.ittws.controllers.entities.custom.KPIExpedicionesMensajeria;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Controller para el estado de mensajería.
 *
 */
public class EstadoMensajeriaController {
    /**
     * Every query reaches its JDBC connection through this object on each call; try-with-resources
     * closes the statements and result sets, but the connection itself is not closed here.
     */
    private Configuracion conf;
    
    public EstadoMensajeriaController(Configuracion conf){
        this.conf = conf;
    }
    
    /**
     * Returns every row of EstadoMensajeria sorted by descripcion.
     */
    public List<EstadoMensajeria> getEstadosMensajeria(){
        List<EstadoMensajeria> lista = new ArrayList<>();
        
        String sql = "SELECT idEstadoMensajeria, descripcion \n FROM EstadoMensajeria \n ORDER BY descripcion";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
            try(ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    // The prefix is empty because the SELECT reads the columns without aliases.
                    lista.add(EstadoMensajeriaController.rellenaEstadoMensajeria(rs, ""));
                }
            }
        }catch(SQLException e){
            System.out.println("getEstadosMensajeria -> " + e.getMessage());
        }
        return lista;
    }
    
    /**
     * The prefix is prepended to each column name, so prefijo "x" reads "xidEstadoMensajeria" and
     * "xdescripcion"; this lets the mapper read aliased columns from joined queries. If a column
     * is missing, the SQLException is printed and the object is returned with only the fields set
     * before the failure.
     */
    public static EstadoMensajeria rellenaEstadoMensajeria(ResultSet rs,String prefijo){
        EstadoMensajeria em = new EstadoMensajeria();
        try{
            em.setIdEstadoMensajeria(rs.getString(prefijo + "idEstadoMensajeria"));
            em.setDescripcion(rs.getString(prefijo + "descripcion"));
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return em;
    }
    
    /**
     * Returns one KPI per mensajeria_servicio value, counting only shipments with estado=1 whose
     * fecha_cierre lies between the days of ini and fin. A null filter argument leaves that column
     * unfiltered, while a null ini or fin throws NullPointerException at getTimeInMillis.
     */
    public List<KPIExpedicionesMensajeria> getKPIExpedicionesMensajeria(GregorianCalendar ini, GregorianCalendar fin,String mensajeriaServicio,String idPais,String poblacion,String cp){
        List<KPIExpedicionesMensajeria> lista = new ArrayList<>();
        
        // Rows with estadoTracking 10 count as entregados, every other value counts as
        // noEntregados, and 20 also counts as incidencias. fueraPlazo compares the whole hours
        // from fecha_cierre to fechaEstadoTracking with horasServicio for any state. For example,
        // with horasServicio 48, a gap of 50h30m gives hour() 50, which is greater than 48, so the
        // row counts as fueraPlazo; a gap of 47h59m gives 47 and counts as enPlazo only when the
        // state is 10. A NULL fechaEstadoTracking makes both conditions NULL, so the row adds 0 to
        // both.
        String sql = "SELECT ag.mensajeria_servicio,count(*) as expediciones,\n" +
                    "sum(if(e.estadoTracking=10,1,0)) as entregados, \n" +
                    "sum(if(e.estadoTracking<>10,1,0)) as noEntregados, \n" +
                    "sum(if(e.estadoTracking=20,1,0)) as incidencias, \n" +
                    "sum(if(hour(timediff(e.fechaEstadoTracking,e.fecha_cierre))>ag.horasServicio,1,0)) as fueraPlazo,\n" +
                    "sum(if(hour(timediff(e.fechaEstadoTracking,e.fecha_cierre))<=ag.horasServicio and e.estadoTracking=10,1,0)) as enPlazo \n" +
                    "FROM Expedicion e inner join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida\n" +
                    "inner join AgenciaTransporte ag on e.idAgenciaTransporte=ag.idAgenciaTransporte\n" +
                    "where e.estado=1 and e.fecha_cierre >= ? and e.fecha_cierre < date_add(?, interval 1 day)\n" +
                    (mensajeriaServicio!=null?" and ag.mensajeria_servicio=? ":"") + 
                    (idPais!=null?" and ps.envio_idpais=? ":"") + 
                    (poblacion!=null?" and ps.envio_poblacion=? ":"") + 
                    (cp!=null?" and ps.envio_codigo_postal=? ":"") + 
                    "group by ag.mensajeria_servicio";
        // Parameters 1 and 2 are the range bounds, so the optional filters begin at index 3.
        int idx=3;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
            // java.sql.Date keeps only the day, so the time of day in ini and fin is ignored and
            // the whole end day is included.
            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            // The bind order must match the order in which the filters were appended to the SQL
            // above. For example, if only idPais and cp are set, idPais is bound at 3 and cp at 4.
            if(mensajeriaServicio!=null){
                st.setString(idx, mensajeriaServicio);
                idx++;
            }
            if(idPais!=null){
                st.setString(idx, idPais);
                idx++;
            }
            if(poblacion!=null){
                st.setString(idx, poblacion);
                idx++;
            }
            if(cp!=null){
                // There is no increment here because cp is the last placeholder.
                st.setString(idx, cp);
            }
            try(ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    KPIExpedicionesMensajeria k = new KPIExpedicionesMensajeria();
                    // The grouping column mensajeria_servicio is stored as operadorLogistico.
                    k.setOperadorLogistico(rs.getString("mensajeria_servicio"));
                    k.setExpediciones(rs.getInt("expediciones"));
                    k.setEntregados(rs.getInt("entregados"));
                    k.setNoEntregados(rs.getInt("noEntregados"));
                    k.setFueraPlazo(rs.getInt("fueraPlazo"));
                    k.setEnPlazo(rs.getInt("enPlazo"));
                    k.setIncidencias(rs.getInt("incidencias"));
                    lista.add(k);
                }
            }
        }catch(SQLException e){
            System.out.println("getKPIExpedicionesMensajeria -> " + e.getMessage());
        }
        return lista;
    }
    /**
     * Computes the same per-service KPIs without parameters, over shipments closed since exactly
     * one month before the database's now(). The window is not truncated to whole days, so it
     * rolls with the current time.
     */
    public List<KPIExpedicionesMensajeria> getKPIExpedicionesMensajeriaIndex(){
        List<KPIExpedicionesMensajeria> lista = new ArrayList<>();
        
        String sql = "SELECT ag.mensajeria_servicio,count(*) as expediciones,\n" +
                    "sum(if(e.estadoTracking=10,1,0)) as entregados, \n" +
                    "sum(if(e.estadoTracking<>10,1,0)) as noEntregados, \n" +
                    "sum(if(e.estadoTracking=20,1,0)) as incidencias, \n" +
                    "sum(if(hour(timediff(e.fechaEstadoTracking,e.fecha_cierre))>ag.horasServicio,1,0)) as fueraPlazo,\n" +
                    "sum(if(hour(timediff(e.fechaEstadoTracking,e.fecha_cierre))<=ag.horasServicio and e.estadoTracking=10,1,0)) as enPlazo \n" +
                    "FROM Expedicion e inner join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida\n" +
                    "inner join AgenciaTransporte ag on e.idAgenciaTransporte=ag.idAgenciaTransporte\n" +
                    "where e.estado=1 and e.fecha_cierre>=date_sub(now(),interval 1 month)\n" +
                    "group by ag.mensajeria_servicio";
        int idx=3;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){

            try(ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    KPIExpedicionesMensajeria k = new KPIExpedicionesMensajeria();
                    k.setOperadorLogistico(rs.getString("mensajeria_servicio"));
                    k.setExpediciones(rs.getInt("expediciones"));
                    k.setEntregados(rs.getInt("entregados"));
                    k.setNoEntregados(rs.getInt("noEntregados"));
                    k.setFueraPlazo(rs.getInt("fueraPlazo"));
                    k.setEnPlazo(rs.getInt("enPlazo"));
                    k.setIncidencias(rs.getInt("incidencias"));
                    lista.add(k);
                }
            }
        }catch(SQLException e){
            System.out.println("getKPIExpedicionesMensajeria -> " + e.getMessage());
        }
        return lista;
    }
    
    /**
     * Computes the same counts as one total across all services for the last month. Without GROUP
     * BY the aggregate always yields one row; when no rows match, count is 0 and the sums are SQL
     * NULL, which getInt reads as 0. kpi therefore stays null only when the query throws.
     */
    public KPIExpedicionesMensajeria getKPIExpedicionesMensajeriaGlobal(){
        KPIExpedicionesMensajeria kpi = null;
        String sql = "SELECT count(*) as expediciones,\n" +
                    "sum(if(e.estadoTracking=10,1,0)) as entregados, \n" +
                    "sum(if(e.estadoTracking<>10,1,0)) as noEntregados, \n" +
                    "sum(if(e.estadoTracking=20,1,0)) as incidencias, \n" +
                    "sum(if(hour(timediff(e.fechaEstadoTracking,e.fecha_cierre))>ag.horasServicio,1,0)) as fueraPlazo,\n" +
                    "sum(if(hour(timediff(e.fechaEstadoTracking,e.fecha_cierre))<=ag.horasServicio and e.estadoTracking=10,1,0)) as enPlazo \n" +
                    "FROM Expedicion e inner join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida\n" +
                    "inner join AgenciaTransporte ag on e.idAgenciaTransporte=ag.idAgenciaTransporte\n" +
                    "where e.estado=1 and e.fecha_cierre>=date_sub(now(),interval 1 month)\n" ;
        int idx=3;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){

            
            try(ResultSet rs = st.executeQuery()){
                // This loop runs once because the aggregate returns a single row.
                while(rs.next()){
                    kpi = new KPIExpedicionesMensajeria();
                    kpi.setExpediciones(rs.getInt("expediciones"));
                    kpi.setEntregados(rs.getInt("entregados"));
                    kpi.setNoEntregados(rs.getInt("noEntregados"));
                    kpi.setFueraPlazo(rs.getInt("fueraPlazo"));
                    kpi.setEnPlazo(rs.getInt("enPlazo"));
                    kpi.setIncidencias(rs.getInt("incidencias"));
                }
            }
        }catch(SQLException e){
            System.out.println("getKPIExpedicionesMensajeriaGlobal -> " + e.getMessage());
        }
        return kpi;
    }
    
    /**
     * Counts shipments per day with the same optional filters, but without the estado=1 condition
     * of the KPI methods. Rows are chosen by fecha_creacion within ini..fin yet grouped by the day
     * of fecha_cierre, so a returned fecha is a closing day and need not lie inside the range.
     */
    public List<Expediciones> getExpedicionesDia(GregorianCalendar ini,GregorianCalendar fin,String mensajeriaServicio,String idPais,String poblacion,String cp){
        List<Expediciones> lista = new ArrayList<>();
        
        String sql = "SELECT date(e.fecha_cierre) as fecha,count(*) as expediciones\n" +
                    "FROM Expedicion e \n" +
                    "inner join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida\n" +
                    "inner join AgenciaTransporte ag on e.idAgenciaTransporte=ag.idAgenciaTransporte\n" +
                    "where e.fecha_creacion >= ? and e.fecha_creacion < date_add(?, interval 1 day)\n" +
                    (mensajeriaServicio!=null?" and ag.mensajeria_servicio=? " : "") + 
                    (idPais!=null?" and ps.envio_idpais=? ":"") + 
                    (poblacion!=null?" and ps.envio_poblacion=? ":"") + 
                    (cp!=null?" and ps.envio_codigo_postal=? ":"") + 
                    "group by date(e.fecha_cierre)";
        int idx=3;
        // Binding follows the same scheme as getKPIExpedicionesMensajeria: the two range days
        // first, then each non-null filter from index 3.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            if(mensajeriaServicio!=null){
                st.setString(idx, mensajeriaServicio);
                idx++;
            }
            if(idPais!=null){
                st.setString(idx, idPais);
                idx++;
            }
            if(poblacion!=null){
                st.setString(idx, poblacion);
                idx++;
            }
            if(cp!=null){
                st.setString(idx, cp);
            }
            try(ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    Expediciones k = new Expediciones();
                    // A group of rows with NULL fecha_cierre comes back with a null fecha, since
                    // getDate returns null for SQL NULL.
                    k.setFecha(rs.getDate("fecha"));
                    k.setExpediciones(rs.getInt("expediciones"));
                    lista.add(k);
                }
            }
        }catch(SQLException e){
            System.out.println("getExpedicionesDia -> " + e.getMessage());
        }
        return lista;
    }
    /**
     * Same per-day count as getExpedicionesDia, restricted to estadoTracking 20. That extra
     * condition is a literal with no placeholder, so the optional filters still start at index 3.
     */
    public List<Expediciones> getExpedicionesIncidenciasDia(GregorianCalendar ini,GregorianCalendar fin,String mensajeriaServicio,String idPais,String poblacion,String cp){
        List<Expediciones> lista = new ArrayList<>();
        
        String sql = "SELECT date(e.fecha_cierre) as fecha,count(*) as expediciones\n" +
                    "FROM Expedicion e \n" +
                    "inner join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida\n" +
                    "inner join AgenciaTransporte ag on e.idAgenciaTransporte=ag.idAgenciaTransporte\n" +
                    "where e.fecha_creacion >= ? and e.fecha_creacion < date_add(?, interval 1 day)\n" +
                    "and estadoTracking = 20  \n" +
                    (mensajeriaServicio!=null?" and ag.mensajeria_servicio=? " : "") + 
                    (idPais!=null?" and ps.envio_idpais=? ":"") + 
                    (poblacion!=null?" and ps.envio_poblacion=? ":"") + 
                    (cp!=null?" and ps.envio_codigo_postal=? ":"") + 
                    "group by date(e.fecha_cierre)";
        int idx=3;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            if(mensajeriaServicio!=null){
                st.setString(idx, mensajeriaServicio);
                idx++;
            }
            if(idPais!=null){
                st.setString(idx, idPais);
                idx++;
            }
            if(poblacion!=null){
                st.setString(idx, poblacion);
                idx++;
            }
            if(cp!=null){
                st.setString(idx, cp);
            }
            try(ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    Expediciones k = new Expediciones();
                    k.setFecha(rs.getDate("fecha"));
                    k.setExpediciones(rs.getInt("expediciones"));
                    lista.add(k);
                }
            }
        }catch(SQLException e){
            System.out.println("getExpedicionesDia -> " + e.getMessage());
        }
        return lista;
    }
    
    /**
     * Per-day breakdown with the same selection and grouping as getExpedicionesDia. Each day gets
     * its total, its incidencias and its enPlazo and fueraPlazo counts, computed as in the KPI
     * query. Rows in neither deadline bucket, such as non-10 states within the deadline, are
     * counted only in expediciones.
     */
    public List<ExpedicionesGrafica> getExpedicionesIncidenciasRepartidasDia(GregorianCalendar ini,GregorianCalendar fin,String mensajeriaServicio,String idPais,String poblacion,String cp){
        List<ExpedicionesGrafica> lista = new ArrayList<>();
        
        String sql = "SELECT date(e.fecha_cierre) as fecha,count(*) as expediciones, \n" +
                    "sum(if(e.estadoTracking=20,1,0)) as incidencias, \n" +
                    "sum(if(hour(timediff(e.fechaEstadoTracking,e.fecha_cierre))>ag.horasServicio,1,0)) as fueraPlazo,\n" +
                    "sum(if(hour(timediff(e.fechaEstadoTracking,e.fecha_cierre))<=ag.horasServicio and e.estadoTracking=10,1,0)) as enPlazo \n" +
                    "FROM Expedicion e \n" +
                    "inner join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida\n" +
                    "inner join AgenciaTransporte ag on e.idAgenciaTransporte=ag.idAgenciaTransporte\n" +
                    "where e.fecha_creacion >= ? and e.fecha_creacion < date_add(?, interval 1 day)\n" +
                    (mensajeriaServicio!=null?" and ag.mensajeria_servicio=? " : "") + 
                    (idPais!=null?" and ps.envio_idpais=? ":"") + 
                    (poblacion!=null?" and ps.envio_poblacion=? ":"") + 
                    (cp!=null?" and ps.envio_codigo_postal=? ":"") + 
                    "group by date(e.fecha_cierre)";
        int idx=3;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            if(mensajeriaServicio!=null){
                st.setString(idx, mensajeriaServicio);
                idx++;
            }
            if(idPais!=null){
                st.setString(idx, idPais);
                idx++;
            }
            if(poblacion!=null){
                st.setString(idx, poblacion);
                idx++;
            }
            if(cp!=null){
                st.setString(idx, cp);
            }
            try(ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    ExpedicionesGrafica k = new ExpedicionesGrafica();
                    k.setFecha(rs.getDate("fecha"));
                    k.setEnPlazo(rs.getInt("enPlazo"));
                    // The fueraPlazo column is stored through setFueraDePlazo.
                    k.setFueraDePlazo(rs.getInt("fueraPlazo"));
                    k.setExpediciones(rs.getInt("expediciones"));
                    k.setIncidencias(rs.getInt("incidencias"));
                    lista.add(k);
                }
            }
        }catch(SQLException e){
            System.out.println("getExpedicionesDia -> " + e.getMessage());
        }
        return lista;
    }
}
