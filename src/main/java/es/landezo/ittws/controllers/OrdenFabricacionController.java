/*
 * Looks up data linked to a fabrication order in OrdenFabricacion, using the connection supplied
 * by Configuracion. One method returns the linked idFabricacion, the other the trimmed codigo_sat
 * of the joined Fabricacion row; both print SQL errors and return their default value.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OrdenFabricacionController {
    private Configuracion conf;
    
    public OrdenFabricacionController(Configuracion conf) {
        this.conf = conf;           
    }
    
    
    /**
     * Returns the idFabricacion of the given order, or -1 when no row matches or the query fails.
     * If several rows matched, the last one read would win.
     */
    public int getIdFabricacion(int idOrdenFabricacion){
        int idFabricacion = -1;
        
        String sql = "SELECT idFabricacion \n" +
                     "FROM OrdenFabricacion \n" +                     
                     "WHERE idOrdenFabricacion = " + idOrdenFabricacion;
        
        PreparedStatement st;
        ResultSet rs;
        
        try {
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            
            while (rs.next()){                              
                idFabricacion = rs.getInt("idFabricacion");
            }
            rs.close();
            st.close();
            
        } catch (SQLException ex) {
            System.out.println("getIdFabricacion -> " + ex.getMessage());
        } 
        
        return idFabricacion;
        
    }
    
    /**
     * Returns the Fabricacion's codigo_sat for the order; the query trims it and turns NULL into
     * an empty string. It also returns "" when the order or its Fabricacion is absent, because of
     * the inner join, and on SQLException.
     */
    public String getCodigoSATOrdenFabricacion(int idOrdenFabricacion){
        String codigoSAT = "";
        
        try {
            
            String sql = "SELECT trim(ifnull(F.codigo_sat, '')) as codigo_sat \n" +
                         "FROM OrdenFabricacion OF \n" +
                         "INNER JOIN Fabricacion F on F.idFabricacion = OF.idFabricacion \n" +
                         "WHERE OF.idOrdenFabricacion = " + idOrdenFabricacion;
            
            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            
            if (rs.next()){
                codigoSAT = rs.getString("codigo_sat");
            }
            rs.close();
            st.close();
            
        } catch (SQLException ex) {
            System.out.println("getIdFabricacion -> " + ex.getMessage());
        }
        
        return codigoSAT;
        
    }
}
