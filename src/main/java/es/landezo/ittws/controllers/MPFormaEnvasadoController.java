/*
 * Reads, upserts and deletes rows of the MPFormaEnvasado table through JDBC, using the connection
 * reached through the Configuracion given to the constructor. Every read turns rows into entities
 * through the static rellenaMPFormaEnvasado, which other queries can also use by selecting the
 * SQL_MPFORMAENVASADO column list and passing its prefix. The write methods report failures inside
 * a Respuesta instead of throwing. The read methods only print the error and return an empty
 * entity or the rows gathered so far.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MPFormaEnvasado;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class MPFormaEnvasadoController
{
    /**
     * Column list for queries that alias this table as mpfe; each column is renamed with the mpfe
     * prefix, so passing "mpfe" to rellenaMPFormaEnvasado reads mpfeidMPFormaEnvasado and
     * mpfedescripcion.
     */
    public static String SQL_MPFORMAENVASADO=" mpfe.idMPFormaEnvasado as mpfeidMPFormaEnvasado, mpfe.descripcion as mpfedescripcion";
    private final Configuracion conf;

    public MPFormaEnvasadoController(Configuracion conf) {
        this.conf=conf;
    }

    public MPFormaEnvasado getMPFormaEnvasado(int id) {
        // Starts as a fresh entity so that an unknown id and a SQL error both return a non-null
        // object rather than null.
        MPFormaEnvasado resultado = new MPFormaEnvasado();
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("select mpfe.* from MPFormaEnvasado mpfe where idMPFormaEnvasado=?");) {
            st.setInt(1, id);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // The prefix is empty because select mpfe.* yields the plain column names.
                    resultado = rellenaMPFormaEnvasado(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }

    public List<MPFormaEnvasado> getMPFormaEnvasados() {
        List<MPFormaEnvasado> lista = new ArrayList<>();
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("select mpfe.* from MPFormaEnvasado mpfe ");) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    lista.add(rellenaMPFormaEnvasado(rs, ""));
                }
            }
        } catch (SQLException e) {
            // After an error the list still holds any rows added before it failed.
            System.out.println(e.getMessage());
        }
        return lista;
    }

    public Respuesta setMPFormaEnvasado(MPFormaEnvasado mpfe) {
        String funcion=getClass().getName()+".setMPFormaEnvasado";
        Respuesta r = new Respuesta();
        PreparedStatement st=null;
        ResultSet rs=null, rs_key=null;
        
        try {
            if(mpfe==null){
                throw new Exception("Objeto MPFormaEnvasado es nulo.");
            }
            // The key is supplied by the caller rather than generated, so a null id is rejected
            // here and ends up as an error in the response.
            if(mpfe.getIdMPFormaEnvasado()==null) throw new NullPointerException("idMPFormaEnvasado nulo o vacío");
            
            // MySQL upsert: a new id inserts a row, while an existing id only overwrites
            // descripcion, which is why parameter 3 repeats the value bound to parameter 2.
            st=this.conf.getConexion().getConexion().prepareStatement("insert into MPFormaEnvasado (idMPFormaEnvasado,descripcion) values (?,?) on duplicate key update descripcion=?",Statement.RETURN_GENERATED_KEYS);
            
            st.setInt(1, mpfe.getIdMPFormaEnvasado());
            st.setString(2, mpfe.getDescripcion());
            st.setString(3, mpfe.getDescripcion());
            
            st.executeUpdate();
        }
        catch(SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        finally{
            try{
                if(st!=null)st.close();
                if(rs!=null)rs.close();
                if(rs_key!=null)rs_key.close();
            }catch(SQLException e){}
        }

        // r is returned untouched when the upsert succeeds.
        return r;
        
    }

    public Respuesta deleteMPFormaEnvasado(MPFormaEnvasado mpfe) {
        String funcion=getClass().getName()+".deleteMPFormaEnvasado";
        Respuesta r = new Respuesta();
        PreparedStatement st=null;
        
        try{
            st=this.conf.getConexion().getConexion().prepareStatement("delete from MPFormaEnvasado where idMPFormaEnvasado=?");
            // A null mpfe, or a null id unboxed to int, throws NullPointerException and is turned
            // into an error response by the generic catch. An id that matches no row deletes
            // nothing and is not reported.
            st.setInt(1, mpfe.getIdMPFormaEnvasado());
            st.executeUpdate();
        }
        catch(SQLException e){
            r.respuestaError(funcion + ": No se ha borrado la MPFormaEnvasado seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la MPFormaEnvasado seleccionada.\n" + e.getMessage());
        }
        catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }
        finally{
            try{
                if(st!=null)st.close();
            }catch(SQLException e){}
        }

        return r;
        
    }

    /**
     * Reads the row the cursor is already on, so callers must have called rs.next() first. A SQL
     * NULL id comes back as 0 from getInt. If a prefixed column is missing, the error is printed
     * and the entity is returned with only the fields set before the failure.
     */
    public static MPFormaEnvasado rellenaMPFormaEnvasado(ResultSet rs, String prefijo) {
        MPFormaEnvasado mpfe = new MPFormaEnvasado();
        try {
            mpfe.setIdMPFormaEnvasado(rs.getInt(prefijo+"idMPFormaEnvasado"));
            mpfe.setDescripcion(rs.getString(prefijo+"descripcion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return mpfe;
    }

}
