/*
 * Lists article types from TipoArticulo through the connection held by the given Configuracion,
 * ordered by id.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoArticulo;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoArticuloController {
    
    private final Configuracion conf;
    
    public TipoArticuloController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Each row is built with the two-argument TipoArticulo constructor from idTipoArticulo and
     * descripcion. An SQL error is printed with the runtime class name and yields an empty or
     * partial list.
     */
    public List<TipoArticulo> getTiposArticulo(){
        List<TipoArticulo> tiposArticulo = new ArrayList<>();
        
        String sql="SELECT idTipoArticulo, descripcion \n"+
                            "  FROM TipoArticulo \n"+
                            "  ORDER BY idTipoArticulo";
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
                try (ResultSet rs = st.executeQuery()) {
                    while(rs.next()){
                        tiposArticulo.add(new TipoArticulo(rs.getInt("idTipoArticulo"), rs.getString("descripcion")));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(getClass().getName()+" -> "+e.getMessage());
        }
        
        return tiposArticulo;
    }
    
    
}
