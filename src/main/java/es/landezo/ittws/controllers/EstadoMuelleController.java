/*
 * Loads dock states from EstadoMuelle, either one by id or all of them, building each entity with
 * the static rellenaEstadoMuelle. SQL_ESTADO_MUELLE is a select fragment whose aliases match that
 * mapper when it is called with prefix "em".
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EstadoMuelle;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EstadoMuelleController {
    /**
     * Reading a join that includes this fragment with rellenaEstadoMuelle(rs, "em") picks up
     * emidEstadoMuelle and emdescripcion.
     */
    public static String SQL_ESTADO_MUELLE = "em.idEstadoMuelle as emidEstadoMuelle,em.descripcion as emdescripcion ";

    private final Configuracion conf;

    public EstadoMuelleController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Returns a new, empty EstadoMuelle rather than null when no row matches or the query fails. A
     * null id throws NullPointerException when it is unboxed for setInt.
     */
    public EstadoMuelle getEstadoMuelle(Integer id){
        EstadoMuelle estadoMuelle = new EstadoMuelle();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select em.* from EstadoMuelle em where em.idEstadoMuelle=?")){
            st.setInt(1, id);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    estadoMuelle = rellenaEstadoMuelle(rs, "");
                }
            }
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return estadoMuelle;
    }

    public List<EstadoMuelle> getEstadosMuelle(){
        List<EstadoMuelle>lista = new ArrayList<>();
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select em.* from EstadoMuelle em")){
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    lista.add(rellenaEstadoMuelle(rs, ""));
                }
            }
        
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return lista;
    }
    
    /**
     * Reads idEstadoMuelle as an int, so a SQL NULL becomes 0. On an SQLException the object is
     * returned with only the fields set before the failure.
     */
    public static EstadoMuelle rellenaEstadoMuelle(ResultSet rs,String prefijo){
        EstadoMuelle em = new EstadoMuelle();
        try{
            em.setIdEstadoMuelle(rs.getInt(prefijo + "idEstadoMuelle"));
            em.setDescripcion(rs.getString(prefijo + "descripcion"));
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return em;
    }
}
