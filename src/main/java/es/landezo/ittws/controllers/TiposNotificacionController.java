/*
 * Lists every notification type from TiposNotificacion, sorted by descripcion, mapping each row
 * into a TiposNotificacion over a plain Statement opened on the shared Configuracion connection.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TiposNotificacion;
import es.landezo.ittwscomun.Configuracion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class TiposNotificacionController {
    private final Configuracion conf;

    public TiposNotificacionController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * On SQLException the message is printed and the rows read so far are returned, so an empty
     * list means either no rows or a failure.
     */
    public List<TiposNotificacion> getTiposNotificacion(){
        List<TiposNotificacion> l = new ArrayList<>();
        
        String sql = "SELECT idTiposNotificacion, descripcion \n" +
                    "               FROM TiposNotificacion \n" +
                    "               ORDER BY descripcion";
        
        try(Statement st = conf.getConexion().getConexion().createStatement()){
            try(ResultSet rs = st.executeQuery(sql)){
                while (rs.next()) {
                    TiposNotificacion tn = new TiposNotificacion();
                    
                    // getInt yields 0 when the id column is NULL.
                    tn.setIdTiposNotificacion(rs.getInt("idTiposNotificacion"));
                    tn.setDescripcion(rs.getString("descripcion"));
                    
                    l.add(tn);
                }
            }
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        
        return l;
    }
}
