/*
 * Reads order types from the TipoPedido table through two list queries ordered by id and one
 * lookup by description. The two list queries differ only in a fixed id exclusion and share
 * rellenaTipoPedido for row mapping, while the lookup maps its columns inline. Each method prints
 * SQL errors and returns what it has instead of throwing.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoPedido;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoPedidoController {
    
    private final Configuracion conf;

    public TipoPedidoController(Configuracion conf) {
        this.conf = conf;
    } 
    
    /**
     * On an SQL error the list may be empty or hold only the rows read before the failure.
     */
    public List<TipoPedido> getTiposPedido(){
        
        List<TipoPedido> l = new ArrayList<>();
        String sql;
        
        try{
            
            sql = "SELECT * FROM TipoPedido ORDER BY idTipoPedido";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaTipoPedido(rs, ""));
                }
            }
        }
        catch(SQLException ex){
  
            System.out.println(ex.getMessage());
        
        }
        return l;
    }
    
    /*
     * Devuelve los tipos de pedido excepto el de id 6.
     */
    public List<TipoPedido> getTiposPedidoEliminar(){
        
        List<TipoPedido> l = new ArrayList<>();
        String sql;
        
        try{
            
            sql = "SELECT * FROM TipoPedido where idTipoPedido <> 6 ORDER BY idTipoPedido";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaTipoPedido(rs, ""));
                }
            }
        }
        catch(SQLException ex){
  
            System.out.println(ex.getMessage());
        
        }
        return l;
    }

    /**
     * Reads idTipoPedido and descripcion, each prefixed by prefijo. If a column read fails, that
     * field and any after it stay unset and the object is still returned.
     */
    public static TipoPedido rellenaTipoPedido(ResultSet rs, String prefijo){
        TipoPedido tipoPedido = new TipoPedido();
        try{
            tipoPedido.setIdTipoPedido(rs.getInt(prefijo + "idTipoPedido"));
            tipoPedido.setDescripcion(rs.getString(prefijo + "descripcion"));
        }
        catch(SQLException e){
            
            System.out.println(e.getMessage());
            
        }
        return tipoPedido;        
    }
    
    /**
     * @param tipoPedido Por el cual se debe realizar la 
     * búsqueda del registro en la base de datos.
     * @return Objeto TipoPedido completo encontrado en la base de datos.
     */
    public TipoPedido getTipoPedido(String tipoPedido){
        
        // Stays null when no row has that description or the query fails, so callers must check
        // for null. When several rows match, only the first one returned is used.
        TipoPedido tp = null;
        String sql;
        
        try{
            
            sql = "SELECT * FROM TipoPedido WHERE Descripcion = ?";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                
                st.setString(1, tipoPedido);
                
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        tp = new TipoPedido();
                        tp.setIdTipoPedido(rs.getInt("idTipoPedido"));
                        tp.setDescripcion(rs.getString("Descripcion"));                        
                    }
                }
            }
        }
        catch(SQLException ex){
  
            System.out.println("getTipoPedido -> " + ex.getMessage());
        
        }
        return tp;
    }    
    
}
