/*
 * Reads, inserts, updates and deletes rows of the MPEnvase table over the JDBC connection held by
 * the shared Configuracion, keyed by a String id. Reads map each row with rellenaMPEnvase and only
 * print SQL errors, returning an empty object or a partial list, while writes collect their errors
 * in a Respuesta. Insert and update are separate calls, so a caller must know whether the row
 * already exists before choosing one.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MPEnvase;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class MPEnvaseController {
    /**
     * Aliases are "mpe" plus the column name, to be read with rellenaMPEnvase(rs, "mpe"); only the
     * id and descripcion are included.
     */
    public static String SQL_MPENVASE =" mpe.idMPEnvase as mpeidMPEnvase,mpe.descripcion as mpedescripcion ";
    private final Configuracion conf;
    
    public MPEnvaseController(Configuracion conf) {
        this.conf=conf;
    }
    
    // Obtiene una Materia Prima Envase a partir de su id.
    public MPEnvase getMPEnvase(String idMPEnvase) {
        // Stays an empty MPEnvase when no row matches or the query fails, so a non-null result
        // does not prove the row exists.
        MPEnvase mpEnvase = new MPEnvase();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select mpe.* from MPEnvase mpe where mpe.idMPEnvase=?")) {
            st.setString(1, idMPEnvase);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // Plain column names are selected, so the prefix is empty; only the first
                    // matching row is used.
                    mpEnvase = rellenaMPEnvase(rs,"");
                }
            }
        } catch (SQLException sqlException) {
            System.out.println(sqlException.getMessage());
        }
        return mpEnvase;
    }
    
    
    // Obtiene todas las Materia Prima Envase que haya en la base de datos.
    public List<MPEnvase> getMPEnvases() {
        // Rows read before an SQL error remain in the list that is returned.
        List<MPEnvase> mpEnvases = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select mpe.* from MPEnvase mpe")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    mpEnvases.add(rellenaMPEnvase(rs,""));
                }
            }
        } catch (SQLException sqlException) {
            System.out.println(sqlException.getMessage());
        }
        return mpEnvases;
    }
    
    /**
     * Adds a new row with the id set by the caller; nothing in this method updates an existing
     * row.
     */
    public Respuesta insertMPEnvase(MPEnvase mpe) {
        String funcion = this.getClass().getName() + ".insertMPEnvase";
        PreparedStatement st = null;
        Respuesta respuesta = new Respuesta();
        ResultSet rs = null;
        ResultSet rsKey = null;
        try {
            if (mpe == null) {
                throw new Exception("Objeto MPEnvase es nulo.");
            }
            // An empty id is rejected with this message; a null id makes isEmpty itself throw
            // NullPointerException, which the generic catch also reports, but with the runtime's
            // own message.
            if (mpe.getIdMPEnvase().isEmpty()) {
                throw new NullPointerException("idMPEnvase nulo o vacío");
            }
            st = conf.getConexion().getConexion().prepareStatement("insert into MPEnvase (idMPEnvase,descripcion) values(?,?)", Statement.RETURN_GENERATED_KEYS);
            
            st.setString(1, mpe.getIdMPEnvase());
            st.setString(2, mpe.getDescripcion());
            
            st.executeUpdate();
        } catch(SQLException sqlException) {
            respuesta.respuestaError(funcion + ": " + sqlException.getMessage());
            System.out.println(funcion + ": " + sqlException.getMessage());
        } catch(Exception exception) {
            respuesta.respuestaError(funcion + ": " + exception.getMessage());
            System.out.println(funcion + ": " + exception.getMessage());
        } finally {
            try {
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rsKey != null) rsKey.close();
            } catch (SQLException e) { /* ignored */}
        }
        return respuesta;
    }
    
    public Respuesta updateMPEnvase(MPEnvase mpe) {
        String funcion = this.getClass().getName() + ".updateMPEnvase";
        PreparedStatement st = null;
        Respuesta respuesta = new Respuesta();
        ResultSet rs = null;
        ResultSet rsKey = null;
        try {
            if (mpe == null) {
                throw new Exception("Objeto MPEnvase es nulo.");
            }
            if (mpe.getIdMPEnvase().isEmpty()) {
                throw new NullPointerException("idMPEnvase nulo ó vacío");
            }
            // The id is the second parameter because it sits in the WHERE clause; if no row has
            // that id, executeUpdate changes nothing and no error is recorded.
            st = conf.getConexion().getConexion().prepareStatement("update MPEnvase set descripcion=? where idMPEnvase=?");
            
            st.setString(1, mpe.getDescripcion());
            
            st.setString(2, mpe.getIdMPEnvase());
            
            st.executeUpdate();
        } catch(SQLException sqlException) {
            respuesta.respuestaError(funcion + ": " + sqlException.getMessage());
            System.out.println(funcion + ": " + sqlException.getMessage());
        } catch(Exception exception) {
            respuesta.respuestaError(funcion + ": " + exception.getMessage());
            System.out.println(funcion + ": " + exception.getMessage());
        } finally {
            // Close failures are ignored so the result already recorded is kept.
            try {
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rsKey != null) rsKey.close();
            } catch (SQLException e) { /* ignored */}
        }
        return respuesta;
    }
    
    /**
     * Deletes by id only; a null m throws NullPointerException inside the try, which the generic
     * catch turns into an error Respuesta.
     */
    public Respuesta deleteMPEnvase(MPEnvase m) {
        String funcion = this.getClass().getName() + ".deleteMPEnvase";
        Respuesta respuesta = new Respuesta();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("delete from MPEnvase where idMPEnvase=?")) {
            st.setString(1, m.getIdMPEnvase());
            st.executeUpdate();
        } catch (SQLException sqlException) {
            respuesta.respuestaError(funcion + ": No se ha borrado la MPEnvase seleccionada.\n" + sqlException.getMessage());
            System.out.println(funcion + ": No se ha borrado la MPEnvase seleccionada.\n" + sqlException.getMessage());
        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }
        return respuesta;
    }
    
        /**
         * Fills an MPEnvase from the current row using columns named prefijo plus the field name,
         * so the same method serves plain and aliased queries. The id is read as a String, so a
         * NULL column gives a null id. On an SQL error the partly filled object is still returned.
         */
        public static MPEnvase rellenaMPEnvase(ResultSet rs, String prefijo) {
        MPEnvase mpEnvase = new MPEnvase();
        try {
            mpEnvase.setIdMPEnvase(rs.getString(prefijo + "idMPEnvase"));
            mpEnvase.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException sqlException) {
            System.out.println(sqlException.getMessage());
        }
        return mpEnvase;
    }

}
