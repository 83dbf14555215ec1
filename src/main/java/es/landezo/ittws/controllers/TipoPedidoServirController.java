/*
 * Loads every serving order type from TipoPedidoServir, ordered by id, building each id and
 * description object directly from its row.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoPedidoServir;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoPedidoServirController {
    
    private final Configuracion conf;

    public TipoPedidoServirController(Configuracion conf) {
        this.conf = conf;
    } 
    
    /**
     * On an SQL error the message is printed and the rows read so far are returned, so an empty
     * list does not by itself show that the table is empty.
     */
    public List<TipoPedidoServir> getTiposPedidoServir(){
        
        List<TipoPedidoServir> l = new ArrayList<>();
        String sql;
        
        try{
            
            sql = "SELECT * FROM TipoPedidoServir ORDER BY idTipoPedidoServir";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery();) {
                while (rs.next()) {  
                    TipoPedidoServir tp = new TipoPedidoServir();
                    tp.setIdTipoPedidoServir(rs.getInt("idTipoPedidoServir"));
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
