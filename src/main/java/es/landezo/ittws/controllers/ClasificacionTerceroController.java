/*
 * Manages third-party classification codes in the ClasificacionTercero table and checks their use
 * in RelTerceroClasificacion, using the connection from the shared Configuracion. Reads map rows
 * through the static rellenaClasificacionTercero. Writes upsert or delete by
 * idClasificacionTercero and return a Respuesta that carries any error message. Database errors
 * never propagate: read methods print them and fall back to the rows gathered so far or to false.
 * deleteClasificacionTercero does not itself call existenTercerosAsociados, so any such check is
 * left to the caller.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ClasificacionTercero;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import static java.sql.Statement.RETURN_GENERATED_KEYS;

public class ClasificacionTerceroController {
    private             Configuracion conf;

    public ClasificacionTerceroController(Configuracion conf) {
        this.conf=conf;
    }

    /**
     * Lists all codes without ordering; on error the message is printed and the rows read so far
     * are returned.
     */
    public List<ClasificacionTercero> getClasificacionTerceros() {
        List<ClasificacionTercero> l=new ArrayList<>();
        String sql= "SELECT * FROM ClasificacionTercero";
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){
            try (ResultSet rs=st.executeQuery()){
                while(rs.next()){
                    l.add(rellenaClasificacionTercero(rs,""));
                }
            }
        }catch(SQLException e) {
            System.out.println("getClasificacionTerceros -> " + e.getMessage());
        }
        return l;
    }

    /**
     * True when a row with this id exists; SELECT 1 only tests for presence. Errors are printed
     * and yield false.
     */
    public boolean existeClasificacionTercero(int idClasificacionTercero) {
        boolean existe=false;
        String sql= "SELECT 1 \n"+
                    " FROM ClasificacionTercero \n"+
                    " WHERE idClasificacionTercero = "+idClasificacionTercero;
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){
            try (ResultSet rs=st.executeQuery()){
                if(rs.next()) {
                    existe = true;
                }
            }
        }catch(SQLException e) {
            System.out.println("getClasificacionTerceros -> " + e.getMessage());
        }
        return existe;
    }

    /**
     * Counts links in RelTerceroClasificacion for the id and returns true only when the count is
     * above 0, so 2 links give true and 0 give false. A failed query also gives false.
     */
    public boolean existenTercerosAsociados(int idClasificacionTercero) {
        boolean existe=false;
        String sql= "SELECT count(*) as total \n"+
                    " FROM RelTerceroClasificacion \n"+
                    " WHERE idClasificacionTercero = "+idClasificacionTercero;
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){
            try (ResultSet rs=st.executeQuery()){
                if(rs.next() && rs.getInt("total")>0){
                    existe=true;
                }
            }
        }catch(SQLException e) {
            System.out.println("existenTercerosAsociados -> " + e.getMessage());
        }
        return existe;
    }

    /**
     * Upserts by idClasificacionTercero: a new id is inserted, while an existing one only has its
     * descripcion replaced.
     */
    public Respuesta setClasificacionTercero(ClasificacionTercero ct) {
        final String			funcion=getClass().getName()+".setClasificacionTercero";
        Respuesta               r=new Respuesta();
        PreparedStatement       st = null;
        ResultSet               rs = null;
        ResultSet               rs_key = null;
        try {
            if (ct==null) throw new Exception("Objeto ClasificacionTercero es nulo.");
            // Zero counts as missing, so id 0 can never be stored through this method; the
            // exception ends up as an error Respuesta through the generic catch.
            if(ct.getIdClasificacionTercero()==null ||
               ct.getIdClasificacionTercero()==0
            ) {
                throw new NullPointerException("idClasificacionTercero nulo o vacío");
            }
            st = conf.getConexion().getConexion().prepareStatement("insert into ClasificacionTercero "+
                                                                        "(idClasificacionTercero,descripcion) "+
                                                                        "values (?,?) "+
                                                                        "on duplicate key update "+
                                                                            "descripcion=values(descripcion)",RETURN_GENERATED_KEYS);
            st.setInt(1, ct.getIdClasificacionTercero());
            // A null descripcion is stored as an empty string, not as SQL NULL.
            st.setString(2, ct.getDescripcion()!=null?ct.getDescripcion():"");

            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException e) { }
        }
        return r;
    }

    /**
     * Removes the row with this id. An id with no row deletes nothing and raises no error, and if
     * the database refuses the delete, its SQL message goes into the Respuesta.
     */
    public Respuesta deleteClasificacionTercero(int idClasificacionTercero) {
        final String			funcion=getClass().getName()+".deleteClasificacionTercero";
        Respuesta               r=new Respuesta();
        PreparedStatement       st = null;
        ResultSet               rs = null;
        ResultSet               rs_key = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ClasificacionTercero "+
                                                                        "WHERE idClasificacionTercero = "+idClasificacionTercero);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException e) { }
        }
        return r;
    }

    public static ClasificacionTercero rellenaClasificacionTercero(ResultSet rs, String prefijo) {
        // getInt turns a NULL id into 0. If a column is missing, the error is printed and the
        // object is returned with whatever was set before the failure.
        ClasificacionTercero ct=new ClasificacionTercero();
        try {
            ct.setIdClasificacionTercero(rs.getInt(prefijo+"idClasificacionTercero"));
            ct.setDescripcion(rs.getString(prefijo+"descripcion"));
        } catch (SQLException e) {
            System.out.println("rellenaClasificacionTercero -> " + e.getMessage());
        }
        return ct;
    }
}
