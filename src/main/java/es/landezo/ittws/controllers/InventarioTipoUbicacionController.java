/*
 * Loads every row of InventarioTipoUbicacion into objects holding the id and description, using
 * the connection from conf. An SQLException is printed and the list built so far, possibly empty,
 * is returned.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.InventarioTipoUbicacion;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class InventarioTipoUbicacionController {
    private final Configuracion conf;
    
    public InventarioTipoUbicacionController (Configuracion conf){
        this.conf = conf;
    }
    
    public List<InventarioTipoUbicacion> getInventariosTipoUbicacion(){

        List<InventarioTipoUbicacion> tipos = new ArrayList<>();

        // With no WHERE or ORDER BY, the list holds all rows in whatever order the database
        // returns them.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from InventarioTipoUbicacion");
                ResultSet rs = st.executeQuery()) {

            while (rs.next()) {
                InventarioTipoUbicacion itu = new InventarioTipoUbicacion();
                itu.setIdInventarioTipoUbicacion(rs.getInt("idInventarioTipoUbicacion"));
                // Column lookup ignores case, so "Descripcion" matches the column whatever its
                // stored case.
                itu.setDescripcion(rs.getString("Descripcion"));
                tipos.add(itu);

            }
        } catch (SQLException sqlException) {
            System.out.println(sqlException.getMessage());
        }
        return tipos;
    }  
}
