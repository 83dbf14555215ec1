/*
 * Reads the whole TipoPaletTipologia table into a list of id and description pairs, using the
 * connection from the shared configuration.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoPaletTipologia;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoPaletTipologiaController {
    
    private final Configuracion conf;

    public TipoPaletTipologiaController(Configuracion conf) {
        this.conf = conf;
    }
     
    /**
     * The query has no ORDER BY, so rows come back in whatever order the database gives. On an SQL
     * error the message is printed and the rows read so far, possibly none, are returned.
     */
    public List<TipoPaletTipologia> getTipoPaletTipologias(){
        
        List<TipoPaletTipologia> l = new ArrayList<>();
        String sql;
        
        try{         
            
            sql = "SELECT * FROM TipoPaletTipologia";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(new TipoPaletTipologia(rs.getInt("idTipoPaletTipologia"), rs.getString("descripcion")));
                }
            }
            
        }
        catch(SQLException e){
            
            System.out.println("getTipoPaletTipologias -> " + e.getMessage());
            
        }
        
        return l;
        
    }
    
}
