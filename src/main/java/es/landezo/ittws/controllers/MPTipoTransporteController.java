/*
 * Reads, upserts and deletes rows of the MPTipoTransporte table, a key plus a descripcion, over
 * the JDBC connection supplied through Configuracion. Both readers delegate row mapping to the
 * static rellenaMPTipoTransporte, which joined queries can reuse together with the
 * SQL_MPTIPOTRANSPORTE column list and its mptt prefix. Inserts and updates share one statement
 * keyed on the caller-supplied id. Write failures are returned inside a Respuesta. Read failures
 * are printed and yield an empty entity or a partial list.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MPTipoTransporte;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class MPTipoTransporteController
{
    /**
     * Expects the table aliased as mptt; the renamed columns such as mpttdescripcion are read back
     * by passing "mptt" as the prefix to rellenaMPTipoTransporte.
     */
    public static String SQL_MPTIPOTRANSPORTE=" mptt.idMPTipoTransporte as mpttidMPTipoTransporte, mptt.descripcion as mpttdescripcion";
    private final Configuracion conf;

    public MPTipoTransporteController(Configuracion conf) {
        this.conf=conf;
    }

    public MPTipoTransporte getMPTipoTransporte(int id) {
        // Returned as is when no row matches or the query fails, so the method never returns null.
        MPTipoTransporte resultado = new MPTipoTransporte();
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("select mptt.* from MPTipoTransporte mptt where idMPTipoTransporte=?");) {
            st.setInt(1, id);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // At most one row is read; any further matches are ignored.
                    resultado = rellenaMPTipoTransporte(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }

    public List<MPTipoTransporte> getMPTipoTransportes() {
        List<MPTipoTransporte> lista = new ArrayList<>();
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("select mptt.* from MPTipoTransporte mptt ");) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    lista.add(rellenaMPTipoTransporte(rs, ""));
                }
            }
        } catch (SQLException e) {
            // Errors are only printed, so callers receive an empty or partial list instead of an
            // exception.
            System.out.println(e.getMessage());
        }
        return lista;
    }

    public Respuesta setMPTipoTransporte(MPTipoTransporte mptt) {
        String funcion=getClass().getName()+".setMPTipoTransporte";
        Respuesta r = new Respuesta();
        PreparedStatement st=null;
        ResultSet rs=null, rs_key=null;
        
        try {
            if(mptt==null){
                throw new Exception("Objeto MPTipoTransporte es nulo.");
            }
            // Since the id is inserted explicitly, it cannot be left for the database to fill; a
            // missing one is reported through the response.
            if(mptt.getIdMPTipoTransporte()==null) throw new NullPointerException("idMPTipoTransporte nulo o vacío");
            
            // With MySQL's on duplicate key clause, saving an existing id replaces only its
            // descripcion, bound a second time as parameter 3.
            st=this.conf.getConexion().getConexion().prepareStatement("insert into MPTipoTransporte (idMPTipoTransporte,descripcion) values (?,?) on duplicate key update descripcion=?",Statement.RETURN_GENERATED_KEYS);
            
            st.setInt(1, mptt.getIdMPTipoTransporte());
            st.setString(2, mptt.getDescripcion());
            st.setString(3, mptt.getDescripcion());
            
            st.executeUpdate();
        }
        catch(SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch(Exception e){
            // Handles the null checks above, giving them the same error response as a database
            // failure.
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

        return r;
        
    }

    public Respuesta deleteMPTipoTransporte(MPTipoTransporte mptt) {
        String funcion=getClass().getName()+".deleteMPTipoTransporte";
        Respuesta r = new Respuesta();
        PreparedStatement st=null;
        
        try{
            st=this.conf.getConexion().getConexion().prepareStatement("delete from MPTipoTransporte where idMPTipoTransporte=?");
            // No null guard precedes this: a null entity or id raises NullPointerException, which
            // the generic catch turns into an error response. Zero affected rows is treated as
            // success.
            st.setInt(1, mptt.getIdMPTipoTransporte());
            st.executeUpdate();
        }
        catch(SQLException e){
            r.respuestaError(funcion + ": No se ha borrado la MPTipoTransporte seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la MPTipoTransporte seleccionada.\n" + e.getMessage());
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
     * Fills an entity from the row under the cursor; rs.next() must already have returned true.
     * getInt turns a SQL NULL key into 0. If a column is absent under the given prefix, the
     * exception is printed and the partially filled entity is returned.
     */
    public static MPTipoTransporte rellenaMPTipoTransporte(ResultSet rs, String prefijo) {
        MPTipoTransporte mptt = new MPTipoTransporte();
        try {
            mptt.setIdMPTipoTransporte(rs.getInt(prefijo+"idMPTipoTransporte"));
            mptt.setDescripcion(rs.getString(prefijo+"descripcion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return mptt;
    }

}
