/*
 * Reads Unidad rows by id, in full, or by idTipoUnidad, and inserts new ones, mapping each row
 * through the static rellenaUnidad. The read methods print any SQLException and return a blank
 * Unidad or the rows gathered so far. setUnidad reports its outcome as a Boolean.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Unidad;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class UnidadController {

    /**
     * Aliases carry the "un" prefix, matching rellenaUnidad(rs, "un") for joined queries.
     */
    public static String SQL_UNIDAD = "un.idUnidad as unidUnidad,un.texto as untexto,un.idTipoUnidad as unidTipoUnidad,un.minimo as unminimo ";
    
    private final Configuracion conf;

    public UnidadController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * A null id fails when unboxed for setInt with a NullPointerException, which this catch does
     * not handle; no matching row returns a blank Unidad.
     */
    public Unidad getUnidad(Integer id){
        Unidad l = new Unidad();
        
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from Unidad where idUnidad=?");){
            st.setInt(1, id);
            
            try(ResultSet rs = st.executeQuery();){
                if(rs.next()){
                    l = UnidadController.rellenaUnidad(rs, "");
                }
            }
            
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    public List<Unidad> getUnidades(){
        List<Unidad> l = new ArrayList<>();
        
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from Unidad");){
            try(ResultSet rs = st.executeQuery();){
                while(rs.next()){
                    l.add(UnidadController.rellenaUnidad(rs, ""));
                }
            }
            
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    public List<Unidad> getUnidadesTipoUnidad(int idTipoUnidad){
        List<Unidad> l = new ArrayList<>();
        
        // The int idTipoUnidad is concatenated into the statement text rather than bound.
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM Unidad WHERE idTipoUnidad = " + idTipoUnidad);){
            try(ResultSet rs = st.executeQuery();){
                while(rs.next()){
                    l.add(UnidadController.rellenaUnidad(rs, ""));
                }
            }
            
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    public static Unidad rellenaUnidad(ResultSet rs, String prefijo){
        Unidad unidad = new Unidad();
        
        try{
            // getInt and getShort yield 0 for NULL ids, while minimo stays null for a NULL value.
            unidad.setIdUnidad(rs.getInt(prefijo+"idUnidad"));
            unidad.setTexto(rs.getString(prefijo+"texto"));
            unidad.setIdTipoUnidad(rs.getShort(prefijo+"idTipoUnidad"));
            unidad.setMinimo(rs.getBigDecimal(prefijo+"minimo"));
            
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        
        return unidad;
    }

    /**
     * Only texto is inserted, so the other columns take database defaults. The result is false for
     * a null u, an SQLException or zero affected rows; a single inserted row gives 1 and so true.
     */
    public Boolean setUnidad(Unidad u) {
        int ret = 0;

        if (u != null) {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("insert into Unidad (texto) \n"
                    + " values(?)", Statement.RETURN_GENERATED_KEYS);) {
                st.setString(1, u.getTexto());

                ret = st.executeUpdate();

                // The generated key is read from the same statement after the update and is
                // written back into u, so the caller's object carries the new idUnidad.
                try (ResultSet grs = st.getGeneratedKeys();) {
                    if (grs.next()) {
                        u.setIdUnidad(grs.getInt(1));
                    }
                }
            } catch (SQLException e) {
                System.out.println(e.getMessage());
            }
        }

        return ret > 0;
    }
}
