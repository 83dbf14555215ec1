/*
 * Reads and writes rows of the MPClase table over the JDBC connection held by the shared
 * Configuracion. Read methods turn each row into an MPClase through rellenaMPClase and only print
 * SQL errors, while write methods record errors in a returned Respuesta. The static SQL_MPCLASE
 * select list together with rellenaMPClase lets other queries that join MPClase read its columns
 * by alias.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MPClase;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class MPClaseController {
    /**
     * Each alias is "mpc" followed by the column name, so rows selected with this fragment are
     * read back with rellenaMPClase(rs, "mpc"); for example mpc.codigo arrives as mpccodigo.
     */
    public static String SQL_MPCLASE = " mpc.idMPClase as mpcidMPClase, mpc.codigo as mpccodigo, mpc.descripcion as mpcdescripcion";
    /**
     * Supplies the connection on which every method prepares its statement.
     */
    private final Configuracion conf;

    public MPClaseController(Configuracion conf) {
        this.conf = conf;
    }

    // Obtiene una Materia Prima Clase a partir de su id.
    public MPClase getMPClase(int id) {
        // Starts as an empty MPClase, so callers get a non-null object both when no row has the id
        // and when the query fails, and cannot tell those cases apart.
        MPClase mpClase = new MPClase();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select mpc.* from MPClase mpc where idMPClase=?")) {
            st.setInt(1, id);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // The query selects plain column names, so no prefix is needed, and only the
                    // first row is read.
                    mpClase = rellenaMPClase(rs, "");
                }
            }
        } catch (SQLException sqlException) {
            System.out.println(sqlException.getMessage());
        }
        return mpClase;
    }

    // Obtiene todas las Materia Prima Clase que haya en la base de datos.
    public List<MPClase> getMPClases() {
        // On an SQL error the rows already added are kept, so a failure part-way gives a partial
        // list instead of an exception.
        List<MPClase> mpClases = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select mpc.* from MPClase mpc ")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    mpClases.add(rellenaMPClase(rs, ""));
                }
            }
        } catch (SQLException sqlException) {
            System.out.println(sqlException.getMessage());
        }
        return mpClases;
    }
    
    /**
     * Inserts the row, or when the insert hits a duplicate key overwrites codigo and descripcion,
     * so the same call serves new and existing classes.
     */
    public Respuesta setMPClase(MPClase mpc) {
        String funcion = this.getClass().getName() + ".setMPClase";
        PreparedStatement st = null;
        Respuesta respuesta = new Respuesta();
        ResultSet rs = null;
        ResultSet rsKey = null;
        try {
            if (mpc == null) {
                throw new Exception("Objeto MPClase es nulo.");
            }
            // The id comes from the caller, and a null one would fail when unboxed in setInt, so
            // it is rejected here with a readable message.
            if (mpc.getIdMPClase() == null) {
                throw new NullPointerException("idMPClase nulo o vacío");
            }
            st = conf.getConexion().getConexion().prepareStatement("insert into MPClase (idMPClase,codigo,descripcion) "
                    + "values (?,?,?) on duplicate key update codigo=?, descripcion=?", Statement.RETURN_GENERATED_KEYS);
            st.setInt(1, mpc.getIdMPClase());
            st.setString(2, mpc.getCodigo());
            st.setString(3, mpc.getDescripcion());
            // Parameters 4 and 5 repeat the values for the update branch of the statement.
            st.setString(4, mpc.getCodigo());
            st.setString(5, mpc.getDescripcion());
            st.executeUpdate();
        } catch(SQLException sqlException) {
            respuesta.respuestaError(funcion + ": " + sqlException.getMessage());
            System.out.println(funcion + ": " + sqlException.getMessage());
        } catch(Exception exception) {
            respuesta.respuestaError(funcion + ": " + exception.getMessage());
            System.out.println(funcion + ": " + exception.getMessage());
        } finally {
            // Close failures are ignored so they cannot replace the result already recorded in
            // respuesta.
            try {
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rsKey != null) rsKey.close();
            } catch (SQLException e) { /* ignored */}
        }
        return respuesta;
    }
    
    /**
     * Deletes by id only and ignores the other fields; a null mpc or null id throws
     * NullPointerException inside the try, which the generic catch turns into an error Respuesta.
     */
    public Respuesta deleteMPClase(MPClase mpc) {
        String funcion = this.getClass().getName() + ".deleteMPClase";
        Respuesta respuesta = new Respuesta();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("delete from MPClase where idMPClase=?")) {
            st.setInt(1, mpc.getIdMPClase());
            st.executeUpdate();
        } catch (SQLException sqlException) {
            respuesta.respuestaError(funcion + ": No se ha borrado la MPClase seleccionada.\n" + sqlException.getMessage());
            System.out.println(funcion + ": No se ha borrado la MPClase seleccionada.\n" + sqlException.getMessage());
        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }
        return respuesta;
    }

    /**
     * Builds an MPClase from the current row, reading columns named prefijo plus the field name.
     * On an SQL error, such as a missing column, the fields set so far are kept and the object is
     * still returned. A NULL idMPClase is read by getInt as 0.
     */
    public static MPClase rellenaMPClase(ResultSet rs, String prefijo) {
        MPClase mpClase = new MPClase();
        try {
            mpClase.setIdMPClase(rs.getInt(prefijo + "idMPClase"));
            mpClase.setCodigo(rs.getString(prefijo + "codigo"));
            mpClase.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException sqlException) {
            System.out.println(sqlException.getMessage());
        }

        return mpClase;
    }

}
