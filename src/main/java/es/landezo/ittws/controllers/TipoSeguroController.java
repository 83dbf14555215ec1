/*
 * Reads, lists, inserts or updates, and deletes rows of the TipoSeguro table through the JDBC
 * connection held by the shared Configuracion, and maps each row into a TipoSeguro with the static
 * rellenaTipoSeguro. The read methods print any SQLException and return a blank object or the rows
 * gathered so far. The write methods report failures in the returned Respuesta through
 * respuestaError instead.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoSeguro;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class TipoSeguroController {
    /**
     * Column list aliased tsidTipoSeguro and tsdescripcion, so a query that includes it can map
     * the joined type with rellenaTipoSeguro(rs, "ts").
     */
    public static String SQL_TIPO_SEGURO = " ts.idTipoSeguro as tsidTipoSeguro, ts.descripcion as tsdescripcion";
    
    private final Configuracion conf;

    public TipoSeguroController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Returns a new blank TipoSeguro, never null, both when no row has the id and when the query
     * fails.
     */
    public TipoSeguro getTipoSeguro(int idTipoSeguro){
        TipoSeguro ts = new TipoSeguro();
        
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select ts.* from TipoSeguro ts where ts.idTipoSeguro=?");){
            st.setInt(1, idTipoSeguro);
            
            try(ResultSet rs = st.executeQuery();){
                if(rs.next()){
                    // Only the first matching row is mapped; with the empty prefix the column
                    // names of ts.* match directly.
                    ts = TipoSeguroController.rellenaTipoSeguro(rs, "");
                }
            }
            
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        
        return ts;
    }
    
    /**
     * The query has no ORDER BY, so the list keeps the order the database returns; on SQLException
     * the rows mapped before the failure are still returned.
     */
    public List<TipoSeguro> getTipoSeguros(){
        List<TipoSeguro> l = new ArrayList<>();
        
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select ts.* from TipoSeguro ts ");){
            try(ResultSet rs = st.executeQuery();){
                while(rs.next()){
                    l.add(TipoSeguroController.rellenaTipoSeguro(rs, ""));
                }
            }
            
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Insert-or-update on one statement: a new id inserts a row, and an existing id hits the
     * duplicate key branch, which replaces only descripcion.
     */
    public Respuesta setTipoSeguro(TipoSeguro ts){
        String funcion = this.getClass().getName() + ".setTipoSeguro";
        Respuesta r = new Respuesta();
        
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try{
            // A null argument throws a plain Exception, which the generic catch below turns into
            // an error Respuesta.
            if(ts == null)
                throw new Exception("Objeto TipoSeguro es nulo.");
            
            st = conf.getConexion().getConexion().prepareStatement("insert into TipoSeguro(idTipoSeguro, descripcion) values(?,?) on duplicate key update descripcion=?", Statement.RETURN_GENERATED_KEYS);
            
            // getIdTipoSeguro returns a boxed value, and unboxing null into setInt would throw, so
            // a missing id is bound as SQL NULL instead.
            if(ts.getIdTipoSeguro() != null)
                st.setInt(1, ts.getIdTipoSeguro());
            else
                st.setNull(1, Types.NULL);
            
            st.setString(2, ts.getDescripcion());
            // descripcion is bound twice because the values list and the update clause each have
            // their own ? marker (parameters 2 and 3).
            st.setString(3, ts.getDescripcion());
            st.executeUpdate();
            
        }catch(SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }finally{
            try{
                if(st != null)
                    st.close();
                if(rs != null)
                    rs.close();
                if(rs_key != null)
                    rs_key.close();
            }catch(SQLException e){}
        }
        
        return r;
    }
    
    /**
     * A null ts or null id raises a NullPointerException, which the generic catch returns as an
     * error Respuesta; an id with no row deletes nothing and still returns no error, since the
     * update count is not checked.
     */
    public Respuesta deleteTipoSeguro(TipoSeguro ts){
        String funcion = this.getClass().getName() + ".deleteTipoSeguro";
        Respuesta r = new Respuesta();
        
        PreparedStatement st = null;
        
        try{
            st = conf.getConexion().getConexion().prepareStatement("delete from TipoSeguro where idTipoSeguro=?");
            
            st.setInt(1, ts.getIdTipoSeguro());
            st.executeUpdate();
        }catch(SQLException e){
            // SQL errors carry a fixed message that the type was not deleted, followed by the
            // driver message.
            r.respuestaError(funcion + ": No se ha borrado el TipoSeguro seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el TipoSeguro seleccionada.\n" + e.getMessage());
        
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }finally{
            try{
                if(st != null)
                    st.close();
            }catch(SQLException e){}
        }
        
        return r;
    }
    
    /**
     * Reads columns prefijo+"idTipoSeguro" and prefijo+"descripcion"; the id is read with
     * getShort, so a SQL NULL becomes 0. On SQLException the object is returned with only the
     * fields set before the error.
     */
    public static TipoSeguro rellenaTipoSeguro(ResultSet rs, String prefijo){
        TipoSeguro tipoSeguro  =  new TipoSeguro();
        
        try{
            tipoSeguro.setIdTipoSeguro(rs.getShort(prefijo+"idTipoSeguro"));
            tipoSeguro.setDescripcion(rs.getString(prefijo+"descripcion"));
            
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        
        return tipoSeguro;
    }
}
