package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineas;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineasPK;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.ExpedicionLinea;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoPedido;
import es.landezo.ittws.controllers.entities.TipoTercero;
import es.landezo.ittws.controllers.entities.custom.Envio;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import lr.utiles.Fecha;

public class ExpedicionController {

    private final Configuracion conf;
   
  
    /**
     * Returns served units per article and closed expedition (estado 1) of the centre whose close
     * date falls within fechaInicio..fechaFin, both days included because date() drops the time.
     * On SQLException the message is printed and the partial list is returned.
     */
    public List<ExpedicionLinea> getInformeLineasExpedicion(int idCentro, Date fechaInicio, Date fechaFin){
        List<ExpedicionLinea> l = new ArrayList();
        String sql = "SELECT PS.idPedidoSalida,if(PS.numero > 0,concat_ws('/', PS.serie, PS.numero),'') as serie_numero, PS.fecha, PS.fechaServicio, E.idExpedicion, date(E.fecha_cierre) as fecha_cierre,\n"
                + " EL.idArticulo, A.referencia, A.descripcion, A.codigo_barras, sum(EL.unidad1) as servido,\n"
                + " T.idTercero, T.razon_social as nombreCliente, TC.idTerceroCentro, TC.nombre as centroCliente, PS.idTipoPedido, TP.descripcion as tipoPedido,\n"
                + " ELE.idCola, EE.descripcion as cola_donde_estuvo_expedicion, ELE.descripcion as cola_donde_estuvo_articulo\n"
                + " FROM Expedicion E\n"
                + " INNER JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion\n"
                + " INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n"
                + " LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo\n"
                + " LEFT JOIN Tercero T ON T.idTercero = PS.idTercero\n"
                + " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro\n"
                + " LEFT JOIN TipoPedido TP ON TP.idTipoPedido = PS.idTipoPedido\n"
                + " LEFT JOIN ExpedicionEstadistica EE ON EE.idExpedicion = EL.idExpedicion\n"
                + " LEFT JOIN ExpedicionLineaEstadistica ELE ON ELE.idExpedicion = EL.idExpedicion and\n"
                + " ELE.idArticulo = EL.idArticulo\n"
                + " WHERE E.idCentro = "+idCentro+" and E.estado = 1 and date(E.fecha_cierre) between '"+Fecha.formateaFechaEng(fechaInicio)+"' and '"+Fecha.formateaFechaEng(fechaFin)+"'\n"+
                  " GROUP BY E.idExpedicion, EL.idArticulo\n ORDER BY E.fecha_cierre, E.idExpedicion, EL.idArticulo";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                ExpedicionLinea el = new ExpedicionLinea();
                el.setUnidad1(rs.getBigDecimal("servido"));
                el.setArticulo(new Articulo(rs.getString("idArticulo")));
                el.getArticulo().setDescripcion(rs.getString("descripcion"));
                el.getArticulo().setReferencia(rs.getString("referencia"));
                el.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
           
                el.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                el.getExpedicion().setFechaCierre(rs.getDate("fecha_cierre"));
                el.getExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                // serie_numero holds "serie/numero", or '' when numero is not positive, so the
                // Serie field carries the combined text here.
                el.getExpedicion().getIdPedidoSalida().setSerie(rs.getString("serie_numero"));
                
                el.getExpedicion().getIdPedidoSalida().setFecha(rs.getDate("fecha"));
                el.getExpedicion().getIdPedidoSalida().setFechaServicio(rs.getTimestamp("fechaServicio"));
                el.getExpedicion().getIdPedidoSalida().setIdTercero(new Tercero(rs.getInt("idTercero")));
                el.getExpedicion().getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("nombreCliente"));
                el.getExpedicion().getIdPedidoSalida().setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                el.getExpedicion().getIdPedidoSalida().getIdTerceroCentro().setNombre(rs.getString("centroCliente"));
                el.getExpedicion().getIdPedidoSalida().setIdTipoPedido(new TipoPedido(rs.getInt("idTipoPedido"),rs.getString("tipoPedido")));
                // The tracking fields are reused to carry the queue descriptions from the
                // statistics tables, not real tracking states.
                el.getExpedicion().setEstadoTracking(rs.getString("cola_donde_estuvo_expedicion"));
                el.getExpedicion().setTextoEstadoTracking(rs.getString("cola_donde_estuvo_articulo"));      

                l.add(el);   
            }
        } catch (SQLException ex) {
            System.out.println("getInformeLineasExpedicion -> "+ex.getMessage());
        }
        return l;
    }
    
     /**
      * Returns one row per container (sscc) of each expedition in the centre; idAlmacen -1 means
      * any almacen. On SQLException the error is printed and whatever rows were read so far are
      * returned.
      */
     public List<ContenedorLogisticoLineas> getPedidosProcesados(int idCentro, int idAlmacen, Date fechaInicio, Date fechaFin, Tercero t, List<Integer> grupoTerceros, List<Integer> tiendas, boolean sinLogistico, boolean filtrarSinFacturar){
        List<ContenedorLogisticoLineas> l = new ArrayList();
        
        String idsGrupoTercerosTercero = ""; 
        
        if(grupoTerceros != null && !grupoTerceros.isEmpty()){
          
            GrupoTerceroController ctl = new GrupoTerceroController(conf);
            List<Integer> idsTerceroList = ctl.getTercerosEnGruposTerceros(grupoTerceros);              
            // List.toString() gives "[a, b]"; the brackets are swapped for parentheses for the SQL IN clause
            idsGrupoTercerosTercero = idsTerceroList.toString();
            // An empty group resolves to "[]", which becomes "()" and yields invalid SQL ("in
            // ()"); the query then fails and the method returns an empty list.
            idsGrupoTercerosTercero = "("+idsGrupoTercerosTercero.substring(1,idsGrupoTercerosTercero.length()-1)+")";
        }
        
        String sql = "SELECT E.idExpedicion, EC.sscc, E.estado, E.fecha_cierre, CLL.idContenedorLogistico, CL.idEnvio, EV.fechaSalida, PS.serie, PS.numero, PS.idPedidoSalida, concat_ws(' ', E.serie_documento, E.numero_documento) as documentoERP, T.razon_social, T.idTipoTercero,   (case ifnull(E.estado,-1) \n" +
                     "   WHEN 1 THEN 'Cerrado' \n" +
                     "   WHEN 0 THEN 'En proceso' \n" +
                     "   WHEN 2 THEN 'Anulado' \n" +
                     "   WHEN 4 THEN 'Pdte. Verificación' \n" +
                     "   WHEN 5 THEN 'Picking Inv. Dar Salida' \n" +
                     "   WHEN 6 THEN 'Picking Inv. Dar Baja' \n" +
                     "   WHEN -1 THEN ' '\n" +
                     "   ELSE 'En proceso' end) as nombre_estado \n" +    
                     "   FROM Expedicion E \n" +
                     "   INNER JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion \n" +
                     "   LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and \n" +
                     "   CLL.sscc = EC.sscc \n" +
                     "   LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico\n" +
                     "   LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio\n" +
                     "   LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n" +
                     "   LEFT JOIN Tercero T ON T.idTercero = PS.idTercero\n";
        sql+= "WHERE E.idCentro = "+idCentro+" \n";
        if(idAlmacen != -1){
            sql+= " and E.idAlmacen = "+idAlmacen+" \n";
        }      
        // Either a tercero, a group or the tiendas list opens one parenthesised OR block;
        // whichever comes first opens it with "and (" and the rest join with "or", and line 135
        // always closes it. tiendas must be non-null here: a null list throws before any SQL runs,
        // even when t and grupoTerceros are both empty.
        if((t != null) || !idsGrupoTercerosTercero.isEmpty() || !tiendas.isEmpty()){
            if(t!=null){
                sql+= " and ( PS.idTercero = "+t.getIdTercero()+" \n";
            }
            if(!idsGrupoTercerosTercero.isEmpty() && t!=null){
                sql+= " or PS.idTercero in "+idsGrupoTercerosTercero+" \n";
            } else if (!idsGrupoTercerosTercero.isEmpty()) {
              sql+= " and ( PS.idTercero in "+idsGrupoTercerosTercero+" \n";  
            }
            if (!tiendas.isEmpty() && (!idsGrupoTercerosTercero.isEmpty() || t != null)) {
                // tiendas.toString() of [3, 7] gives "[3, 7]"; stripping the first and last
                // character leaves "3, 7" for the IN list.
                sql += " or PS.idTercero IN ( " + tiendas.toString().substring(1, tiendas.toString().length() - 1) + " ) \n";
            } else if (!tiendas.isEmpty()) {
                sql += " and ( PS.idTercero IN ( " + tiendas.toString().substring(1, tiendas.toString().length() - 1) + " ) \n";
            }     
            
            
            sql+=" ) \n";
        }
        if(sinLogistico){
            // The empty-string comparison also treats a blank idContenedorLogistico as unassigned.
            sql+= " and (CLL.idContenedorLogistico is null or CLL.idContenedorLogistico = '') \n";
        }     
        // Rows whose shipment already has a fechaSalida are excluded, so only expediciones not yet
        // dispatched are listed; because T.idTipoTercero = 1 sits in the WHERE, rows with no
        // Tercero are dropped too, making that LEFT JOIN act as an inner join.
        sql+= " and E.estado <> 2 and (CLL.sscc is null or EV.fechaSalida is null)\n"+
              "  and E.fecha_creacion >= '"+Fecha.formateaFechaHoraEng(fechaInicio)+"' and E.fecha_creacion <= '"+Fecha.formateaFechaHoraEng(fechaFin)+"' and T.idTipoTercero = 1";
     
    if(filtrarSinFacturar){
        sql += " and not ( E.serie_documento = 'NoFacturar' or (E.serie_documento = 'RP' and E.numero_documento = '9999999'))";
    }    
         
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                ContenedorLogisticoLineas cl = new ContenedorLogisticoLineas();              
                cl.setContenedorLogisticoLineasPK(new ContenedorLogisticoLineasPK(rs.getString("idContenedorLogistico"), rs.getInt("idExpedicion"), rs.getString("sscc")));
                cl.setContenedorLogistico(new ContenedorLogistico(rs.getString("idContenedorLogistico")));
                cl.getContenedorLogistico().setIdEnvio(new es.landezo.ittws.controllers.entities.Envio(rs.getInt("idEnvio")));
                cl.getContenedorLogistico().getIdEnvio().setFechaSalida(rs.getTimestamp("fechaSalida"));
                cl.setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                cl.getIdExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                cl.getIdExpedicion().getIdPedidoSalida().setSerie(rs.getString("serie"));
                cl.getIdExpedicion().getIdPedidoSalida().setNumero(rs.getLong("numero"));
                cl.getIdExpedicion().setEstado(rs.getShort("estado"));
                cl.getIdExpedicion().setTextoEstadoTracking(rs.getString("nombre_estado"));
                cl.getIdExpedicion().setFechaCierre(rs.getTimestamp("fecha_cierre"));
                cl.getIdExpedicion().setDocumentoERP(rs.getString("documentoERP"));
                // Only the razon_social and idTipoTercero are filled; the Tercero id is left
                // unset.
                cl.getIdExpedicion().getIdPedidoSalida().setIdTercero(new Tercero());
                cl.getIdExpedicion().getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                cl.getIdExpedicion().getIdPedidoSalida().getIdTercero().setIdTipoTercero(new TipoTercero(rs.getInt("idTipoTercero")));

                
                l.add(cl);               
            }
        } catch (SQLException ex) {
            System.out.println("getPedidosProcesados -> "+ex.getMessage());
        }
    return l;    
    }    

/**
 * Lists non-cancelled expediciones with a tracking state other than 0, 1 or 2 that have never been
 * marked in fechaActualizacionEstado, created within the last dias days counted from today's
 * midnight. A null idTiendaWeb means all web shops.
 */
public List<Expedicion> getExpedicionesEstadosSinNotificar(Integer idTiendaWeb,int dias) {
 

        List<Expedicion> l = new ArrayList();
        String sql = new StringBuilder("SELECT E.idExpedicion,      ifnull(P.pedidoERP, '') as pedidoERP,E.fechaEstadoTracking,      E.estadoTracking,ifnull(E.textoEstadoTracking,'') as  textoEstadoTracking\n").append(" FROM Expedicion E \n")
                .append("    INNER JOIN PedidoSalida P ON P.idPedidoSalida = E.idPedidoSalida \n").append(" WHERE E.estado <> 2 ").append(idTiendaWeb==null?"": " and P.idTiendaWeb="+idTiendaWeb)
                .append(" and not E.estadoTracking is null and not E.estadoTracking in (").append(1)
                .append(",").append(0).append(",").append(2).append(")")
                .append(" and E.fechaActualizacionEstado is null ")
                .append("  and E.fecha_creacion> DATE_SUB(CURDATE(), INTERVAL " + dias + " DAY)").toString();

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                Expedicion expedicion = new Expedicion(rs.getInt("idExpedicion"));
                expedicion.setIdPedidoSalida(new PedidoSalida());
                // ifnull in the query turns a missing pedidoERP and textoEstadoTracking into '',
                // so these setters never receive null.
                expedicion.getIdPedidoSalida().setPedidoERP(rs.getString("pedidoERP"));
                expedicion.setEstadoTracking(rs.getString("estadoTracking"));
                expedicion.setTextoEstadoTracking(rs.getString("textoEstadoTracking"));
                expedicion.setFechaEstadoTracking(rs.getTimestamp("fechaEstadoTracking"));
                l.add(expedicion);
            }
        } catch (SQLException ex) {
            System.out.println("getExpedicionesEstadosSinNotificar ->" + ex.getMessage());
        }

        return l;

    }                           
/**
 * Returns true even when no row matches the id, since the update count is not checked; false only
 * on SQLException.
 */
public boolean actualizafechaActualizacionTracking(long idExpedicion) {
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Expedicion e \n"
                + "SET fecha_actualizacion_tracking=now() where e.idExpedicion=?")) {

            st.setLong(1, idExpedicion);
            st.executeUpdate();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
/**
 * Setting fechaActualizacionEstado removes the expedicion from getExpedicionesEstadosSinNotificar
 * on later calls. Returns true regardless of how many rows changed.
 */
public boolean actualizafechaActualizacionEstado(long idExpedicion) {
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Expedicion e \n"
                + "SET fechaActualizacionEstado=now() where e.idExpedicion=?")) {        
            st.setLong(1, idExpedicion);
            st.executeUpdate();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }    
}
