/*
 * Loads every shipping order type from TipoPedidoExpedicion, ordered by id, building each id and
 * description object directly from its row.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoPedidoExpedicion;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoPedidoExpedicionController {
    
    private final Configuracion conf;

    public TipoPedidoExpedicionController(Configuracion conf) {
        this.conf = conf;
    } 
    
    /**
     * An SQL error is printed and the rows read before it are returned, so an empty list can mean
     * either no rows or a failed query.
     */
    public List<TipoPedidoExpedicion> getTiposPedidoExpedicion(){
        
        List<TipoPedidoExpedicion> l = new ArrayList<>();
        String sql;
        
        try{
            
            sql = "SELECT * FROM TipoPedidoExpedicion ORDER BY idTipoPedidoExpedicion";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
                while (rs.next()) {                    
                    TipoPedidoExpedicion tp = new TipoPedidoExpedicion();
                    tp.setIdTipoPedidoExpedicion(rs.getInt("idTipoPedidoExpedicion"));
                    tp.setDescripcion(rs.getString("Descripcion"));
                    l.add(tp);                  
                }
            }
        }
        catch(SQLException ex){
  
            System.out.println(ex.getMessage());
        
        }
        return l;
    }
    
}
