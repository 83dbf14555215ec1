package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.custom.ExpedicionContenedor;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import lr.utiles.Fecha;

/**
 * Reads and updates expediciones and their containers through the connection held in conf. Each
 * method reports errors through its Respuesta or by printing, never by throwing, except
 * bloqueoSSCC.
 */
public class ExpedicionController {


    private final Configuracion conf;
    
    /**
     * Devuelve el pedido iuncdado por el idExpedicion para poder imprimir la etiqueta; 
     * @param idExpedicion
     * @param ret
     * @return
     */
    public PedidoSalida existeImprimirEtiquetaExpedicionCajas(int idExpedicion, es.landezo.utiles.rest.Respuesta ret) {
        
        String funcion = "ExpedicionController.existeImprimirEtiquetaExpedicionCajas";
        
        PedidoSalida ps = null;
        
        PreparedStatement st = null;
        ResultSet rs = null;
        
        try {
            
            String sql = "SELECT PS.idTercero, PS.idTerceroCentro, E.idCentro \n" +
                    "FROM Expedicion E \n" +
                    "INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                    "WHERE E.idExpedicion = " + idExpedicion;
            
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            
            // Only the first matching row is read. The result is null both when the expedición
            // does not exist and after an SQL error, and in the latter case ret also carries the
            // message.
            if(rs.next()) {
                ps = new PedidoSalida();
                ps.setIdCentro(rs.getInt("idCentro"));
                // Tercero and TerceroCentro are built only with their ids, and no other field of
                // them is filled.
                ps.setIdTercero(new Tercero(rs.getLong("idTercero")));
                ps.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
            }
            
        } catch (SQLException e) {
            
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());

            // The same text goes to standard output, to ret, to conf and to the logger, so each
            // channel gets the full message.
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, e);
            
        } finally {
            // The result set is closed before its statement.
            try {
                if (rs != null) { rs.close(); }
                if (st != null) { st.close(); }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        return ps;
        
    }

    // ARCHIVAR EXPEDICIONES //
    
    /**
     * ARCHIVAR EXPEDICIONES.  Archiva todas las expediciones cerradas y no archivadas de un centro y almacén.
     * @param idCentro Centro
     * @param idAlmacen Almacén
     * @param fecha Hasta fecha máxima
     * @return Respuesta con el resultado de la operación
     */
    public Respuesta archivarExpeciciones(int idCentro, int idAlmacen, Date fecha) {
        // The same Respuesta is returned on success and on failure. Only respuestaError marks the
        // failure.
        String funcion = getClass().getName() + ".archivarExpeciciones";

        PreparedStatement st = null;

        Respuesta r = new Respuesta();

        ResultSet rs = null;
        ResultSet rs_key = null;
        
        // Only closed (estado = 1) and not yet archived rows with fecha_cierre up to and including
        // fecha are touched. Running it again for the same arguments changes nothing new.
        String sql = "UPDATE Expedicion SET archivado = 1 \n" +
        "   WHERE idCentro = ? and idAlmacen = ? and estado = 1 and archivado = 0 and fecha_cierre <= ?";

        try {

            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setInt(1, idCentro);
            st.setInt(2, idAlmacen);
            // A null fecha throws here, and the generic catch below turns that into an error
            // Respuesta.
            st.setTimestamp(3, new Timestamp(fecha.getTime()));
            
            st.executeUpdate();
            // Closing here and again in finally is harmless, because closing an already closed
            // JDBC statement has no effect.
            st.close();
            

        } catch (SQLException e) {
            
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
            
        } catch (Exception e) {
            
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
            
        } finally {
            
            try {
                
                if (st != null) { st.close(); }
                
                if (rs != null) { rs.close(); }
                if (rs_key != null) { rs_key.close(); }
                
            } catch (SQLException e) {
            }
        }

        return r;
        
    }
    
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpedicionesArchivadas(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin) {
        
        List<es.landezo.ittws.controllers.entities.custom.Expedicion> l = new ArrayList<>();
        
        // serie_numero is '' when numero is 0, otherwise serie and numero joined by a space, e.g.
        // serie "A", numero 15 gives "A 15". factura is 1 whenever numero_documento is not 0.
        String sql = "SELECT E.idExpedicion, cast(E.idExpedicion as char) as idExpedicion_texto, E.fecha_cierre, \n" +
                "         PS.idPedidoSalida, cast(PS.idPedidoSalida as char) as idPedidoSalida_texto, \n" +
                "         if(PS.numero <> 0, concat_ws(' ', PS.serie, PS.numero), '') as serie_numero, PS.su_pedido, \n" +
                "         if(E.numero_documento <> 0, 1, 0)  as factura, T.razon_social as nombre_tercero, \n" +
                "         ifnull(TC.nombre, '') as nombre_centro_tercero, \n" + 
                "         0 as seleccion \n" +
                "\n" + 
                "  FROM Expedicion E \n" + 
                "  INNER JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
                "  LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n" +
                "  LEFT JOIN TerceroCentro TC on TC.idTercero = PS.idTercero and \n" + 
                "                                TC.idTerceroCentro = PS.idTerceroCentro \n" +
                "\n" + 
                "  WHERE E.idCentro = " + idCentro + " \n" +
                "  AND   E.idAlmacen = " + idAlmacen + " \n" +
                "  AND   E.estado = 1 \n" +
                "  AND   E.archivado = 1 \n" +
                "  AND   E.fecha_cierre >= '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' and E.fecha_cierre <= '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "' \n" + 
                "\n" +
                "  ORDER BY E.fecha_cierre desc";
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            while(rs.next()) {
                es.landezo.ittws.controllers.entities.custom.Expedicion e = new es.landezo.ittws.controllers.entities.custom.Expedicion();
                e.setIdExpedicion(rs.getInt("idExpedicion"));
                e.setFechaCierre(rs.getTimestamp("fecha_cierre"));
                e.setIdPedidoSalida(new es.landezo.ittws.controllers.entities.custom.PedidoSalida(rs.getInt("idPedidoSalida")));
                e.getIdPedidoSalida().setSerieNumero(rs.getString("serie_numero"));
                e.getIdPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                e.setFacturado(rs.getBoolean("factura"));
                
                e.getIdPedidoSalida().setIdTercero(new Tercero());
                e.getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("nombre_tercero"));
                
                e.getIdPedidoSalida().setIdTerceroCentro(new TerceroCentro());
                e.getIdPedidoSalida().getIdTerceroCentro().setNombre(rs.getString("nombre_centro_tercero"));
                
                l.add(e);
            }
            
        } catch (SQLException e) {
            // On an SQL error only the message is printed and the rows already read are returned,
            // so the caller cannot tell a failure from a short list.
            System.out.println(e.getMessage());
        }
        
        return l;

    }
    
    /**
     * Clears archivado for one expedición without checking its estado. An id that matches no row
     * still ends without error.
     */
    public Respuesta desarchivarExpediciones(int idExpedicion) {
        String funcion = getClass().getName() + ".desarchivarExpediciones";

        PreparedStatement st = null;

        Respuesta r = new Respuesta();

        ResultSet rs = null;
        ResultSet rs_key = null;
        
        String sql = "UPDATE Expedicion \n" +
        "  SET archivado = 0 \n" +
        "  WHERE idExpedicion = ?";

        try {

            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setInt(1, idExpedicion);
            st.executeUpdate();
            st.close();
            
        } catch (SQLException e) {
            
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
            
        } catch (Exception e) {
            
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
            
        } finally {
            
            try {
                
                if (st != null) { st.close(); }
                
                if (rs != null) { rs.close(); }
                if (rs_key != null) { rs_key.close(); }
                
            } catch (SQLException e) {
            }
        }

        return r;
        
    }
    
    /**
     * Devuelve los SSCC de los contenedores de la expedición
     * @param idExpedicion
     * @param ret
     * @return
     */
    public List<String> getImprimirEtiquetaExpedicionCajas(int idExpedicion, es.landezo.utiles.rest.Respuesta ret) {
        
        String funcion = "ExpedicionController.getImprimirEtiquetaExpedicionCajas";
        
        List<String> etiquetas = new ArrayList<>();
        
        PreparedStatement st = null;
        ResultSet rs = null;
        
        try {
            
            // GROUP BY gives one label per distinct SSCC even when several container rows share
            // it, and ORDER BY makes the print order fixed.
            String sql = "SELECT sscc \n" +
                    "FROM ExpedicionContenedor \n" +
                    "WHERE idExpedicion = " + idExpedicion + "\n" +
                    "GROUP BY sscc \n" +
                    "ORDER BY sscc";
            
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            
            // The first next() only tells an empty result apart from a full one. beforeFirst()
            // rewinds the cursor so that the loop below reads the first row again instead of
            // skipping it.
            if(rs.next()) {
                rs.beforeFirst();
                while(rs.next()) {
                    etiquetas.add(rs.getString("sscc"));
                }
            } else {
                // With no containers, the caller gets an empty list and the error is set on ret,
                // so the error is what tells "no containers" apart from a normal result.
                ret.respuestaError("No hay contenedores en la expedición " + idExpedicion);
            }
            
        } catch (SQLException e) {
            
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());

            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, e);
            
        } finally {
            try {
                if (rs != null) { rs.close(); }
                if (st != null) { st.close(); }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        return etiquetas;
        
    }
    
    
    /**
     * Annulled trackings (trackingAnulado = 1) are never matched. If several rows share a
     * tracking, the first one returned wins.
     */
    public Integer getIdExpedicionPorTracking(String tracking) {
        
        int id = 0;
        
        try {
            String sql = " select idExpedicion from Expedicion where tracking=?"
                    + " and trackingAnulado = 0";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, tracking);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        id = rs.getInt("idExpedicion");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        // 0 means either no match or an SQL error, which is only printed.
        return id;
        
    }
    
    public Integer getNumerosContenedoresExpedicion(int idExpedicion) {
        int num = 0;
        try {
            // COUNT always returns one row, so num is 0 when the expedición has no containers. It
            // counts container rows, not distinct SSCCs.
            String sql = " SELECT count(idExpedicion) as num FROM ExpedicionContenedor where idExpedicion = " + idExpedicion;
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    num = rs.getInt("num");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return num;
    }
    

    public Respuesta setPesoAgenciaExpedicionContenedor(ExpedicionContenedor ec) {
        Respuesta r = new Respuesta();
        // An id of 0 is rejected before any connection is used.
        if (ec.getIdExpedicion() == 0) {
            r.respuestaError("No se ha especificado expedicion");
            return r;
        }
        String funcion = getClass().getName() + ".setPesoAgenciaExpedicionContenedor";
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            // The same pesoAgencia is written to every container row of the expedición, not only
            // to one container.
            st = conf.getConexion().getConexion().prepareStatement("UPDATE ExpedicionContenedor set pesoAgencia = ? WHERE idExpedicion = ?");
            st.setBigDecimal(1, ec.getPesoAgencia());
            st.setInt(2, ec.getIdExpedicion());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());

        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());

        } finally {
            try {
                if (st != null) {
                    st.close();
                }

                if (rs != null) {
                    rs.close();
                }
                if (rs_key != null) {
                    rs_key.close();
                }

            } catch (SQLException e) {
            }
        }
        return r;

    }
    
    
    
    /**
     * Always throws, so no caller can use this yet.
     */
    public Respuesta bloqueoSSCC(String sscc, int option, String referenciaExterna, String username, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    
}
