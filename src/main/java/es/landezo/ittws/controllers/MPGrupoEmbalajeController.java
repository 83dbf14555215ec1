/*
 * Reads, upserts and deletes rows of the MPGrupoEmbalaje table, whose rows carry grupo,
 * descripcion and descripcion2 besides the integer key. All access goes through the connection
 * reached from the Configuracion held since construction. Rows become entities only through
 * rellenaMPGrupoEmbalaje, so the read methods and any joined query selecting SQL_MPGRUPOEMBALAJE
 * share one mapping. Writes return a Respuesta carrying any error message. Reads swallow SQL
 * errors after printing them and return an empty entity or a partial list.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MPGrupoEmbalaje;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class MPGrupoEmbalajeController
{
    /**
     * Columns are aliased with the mpge prefix for joined queries that name this table mpge;
     * rellenaMPGrupoEmbalaje(rs, "mpge") then finds, for example, mpgegrupo.
     */
    public static String SQL_MPGRUPOEMBALAJE=" mpge.idMPGrupoEmbalaje as mpgeidMPGrupoEmbalaje, mpge.grupo as mpgegrupo, mpge.descripcion as mpgedescripcion, mpge.descripcion2 as mpgedescripcion2";
    private final Configuracion conf;

    public MPGrupoEmbalajeController(Configuracion conf) {
        this.conf=conf;
    }

    public MPGrupoEmbalaje getMPGrupoEmbalaje(int id) {
        // A missing id and a failed query both leave this empty entity as the result, never null.
        MPGrupoEmbalaje resultado = new MPGrupoEmbalaje();
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("select mpge.* from MPGrupoEmbalaje mpge where idMPGrupoEmbalaje=?");) {
            st.setInt(1, id);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // Only the first matching row is used.
                    resultado = rellenaMPGrupoEmbalaje(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }

    public List<MPGrupoEmbalaje> getMPGrupoEmbalajes() {
        List<MPGrupoEmbalaje> lista = new ArrayList<>();
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("select mpge.* from MPGrupoEmbalaje mpge ");) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    lista.add(rellenaMPGrupoEmbalaje(rs, ""));
                }
            }
        } catch (SQLException e) {
            // On failure the list returned contains the rows read before the error, possibly none.
            System.out.println(e.getMessage());
        }
        return lista;
    }

    public Respuesta setMPGrupoEmbalaje(MPGrupoEmbalaje mpge) {
        String funcion=getClass().getName()+".setMPGrupoEmbalaje";
        Respuesta r = new Respuesta();
        PreparedStatement st=null;
        ResultSet rs=null, rs_key=null;
        
        try {
            if(mpge==null){
                throw new Exception("Objeto MPGrupoEmbalaje es nulo.");
            }
            // The caller must set the key, because the statement writes it explicitly instead of
            // letting the database assign it.
            if(mpge.getIdMPGrupoEmbalaje()==null) throw new NullPointerException("idMPGrupoEmbalaje nulo o vacío");
            
            // Parameters 1 to 4 fill the insert values and 5 to 7 fill the update clause. Adding a
            // column means keeping both sets and their indexes in step.
            st=this.conf.getConexion().getConexion().prepareStatement("insert into MPGrupoEmbalaje (idMPGrupoEmbalaje,grupo,descripcion,descripcion2) values (?,?,?,?) on duplicate key update descripcion=?, descripcion2=?, grupo=?",Statement.RETURN_GENERATED_KEYS);
            
            // Unboxing the Integer id is safe here only because the null check above has already
            // run.
            st.setInt(1, mpge.getIdMPGrupoEmbalaje());
            st.setString(2, mpge.getGrupo());
            st.setString(3, mpge.getDescripcion());
            st.setString(4, mpge.getDescripcion2());
            st.setString(5, mpge.getDescripcion());
            st.setString(6, mpge.getDescripcion2());
            st.setString(7, mpge.getGrupo());
            
            // On a duplicate key, all three non-key columns are overwritten, so a null field in
            // the entity clears the stored value.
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

        return r;
        
    }

    public Respuesta deleteMPGrupoEmbalaje(MPGrupoEmbalaje mpge) {
        String funcion=getClass().getName()+".deleteMPGrupoEmbalaje";
        Respuesta r = new Respuesta();
        PreparedStatement st=null;
        
        try{
            st=this.conf.getConexion().getConexion().prepareStatement("delete from MPGrupoEmbalaje where idMPGrupoEmbalaje=?");
            // A null entity or null id fails here with NullPointerException, which the generic
            // catch reports. Removing an id that does not exist completes without any error.
            st.setInt(1, mpge.getIdMPGrupoEmbalaje());
            st.executeUpdate();
        }
        catch(SQLException e){
            // SQL failures, for example a row still referenced elsewhere, get an explanatory
            // prefix before the driver's message.
            r.respuestaError(funcion + ": No se ha borrado la MPGrupoEmbalaje seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la MPGrupoEmbalaje seleccionada.\n" + e.getMessage());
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
     * Maps the current row without advancing the cursor. The prefix must match how the columns
     * were named in the query: empty for mpge.*, "mpge" for SQL_MPGRUPOEMBALAJE. A column lookup
     * that fails stops the mapping there, and the partly filled entity is still returned.
     */
    public static MPGrupoEmbalaje rellenaMPGrupoEmbalaje(ResultSet rs, String prefijo) {
        MPGrupoEmbalaje mpge = new MPGrupoEmbalaje();
        try {
            mpge.setIdMPGrupoEmbalaje(rs.getInt(prefijo+"idMPGrupoEmbalaje"));
            mpge.setGrupo(rs.getString(prefijo+"grupo"));
            mpge.setDescripcion(rs.getString(prefijo+"descripcion"));
            mpge.setDescripcion2(rs.getString(prefijo+"descripcion2"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return mpge;
    }

}
