/*
 * Reads, upserts and deletes rows of the IncidenciaAdmisionTipo table through a connection taken
 * from the shared Configuracion, mapping each row to a TipoIncidenciaAdmision with the static
 * rellenaTipoIncidencia. Readers print SQL errors and return a blank object or list instead of
 * throwing, so callers cannot tell a missing row from a failed query. Writers report failures
 * inside a Respuesta. Each call closes its statement, while the connection belongs to conf and is
 * not closed here.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoIncidenciaAdmision;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class TipoIncidenciaAdmisionController {

    /**
     * Source of the JDBC connection; each method fetches it again through
     * conf.getConexion().getConexion().
     */
    private final Configuracion conf;

    public TipoIncidenciaAdmisionController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns the row for the given id, or a blank TipoIncidenciaAdmision when no row matches or
     * the query fails; only the first row is read.
     */
    public TipoIncidenciaAdmision getTipoIncidencia(int idTipoIncidencia) {
        TipoIncidenciaAdmision l = new TipoIncidenciaAdmision();
        try (PreparedStatement st = conf.getConexion().getConexion()
                .prepareStatement("select tia.* from IncidenciaAdmisionTipo tia where tia.idIncidenciaAdmisionTipo=?")) {
            st.setInt(1, idTipoIncidencia);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    l = rellenaTipoIncidencia(rs);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns the rows in the order the driver yields them; on a SQL error, the rows read before
     * it are kept and returned.
     */
    public List<TipoIncidenciaAdmision> getTipoIncidencias() {
        List<TipoIncidenciaAdmision> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion()
                .prepareStatement("select tia.* from IncidenciaAdmisionTipo tia")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaTipoIncidencia(rs));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Upsert: a new id inserts a row, and an existing id keeps its key and only has descripcion
     * replaced. A null argument or any SQL error is stored in the returned Respuesta through
     * respuestaError and printed; nothing is thrown.
     */
    public Respuesta setTipoIncidencia(TipoIncidenciaAdmision tia) {
        String funcion = this.getClass().getName() + ".setIncidenciaTipoAdmision";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            // Thrown here so that the generic Exception branch turns a null argument into an error
            // Respuesta.
            if (tia == null) {
                throw new Exception("Objeto IncidenciaTipoAdmision es nulo.");
            }
            st = conf.getConexion().getConexion().prepareStatement("insert into IncidenciaAdmisionTipo(idIncidenciaAdmisionTipo,descripcion) values(?,?) on duplicate key update descripcion = values(descripcion)", Statement.RETURN_GENERATED_KEYS);
            st.setInt(1, tia.getIdIncidenciaAdmisionTipo());
            st.setString(2, tia.getDescripcion());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Errors raised while closing are discarded, so the method still returns r.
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
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Deletes by the id of tia. A null tia raises a NullPointerException, which the Exception
     * branch reports in the Respuesta. The affected-row count is not checked, so an id with no row
     * returns r with no error recorded.
     */
    public Respuesta deleteTipoIncidencia(TipoIncidenciaAdmision tia) {
        String funcion = this.getClass().getName() + ".deleteIncidenciaTipoAdmision";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from IncidenciaAdmisionTipo where idIncidenciaAdmisionTipo=?");
            st.setInt(1, tia.getIdIncidenciaAdmisionTipo());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la IncidenciaTipoAdmision seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la IncidenciaTipoAdmision seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Maps the current row by plain column names. On a SQLException, the message is printed and
     * the object comes back with only the fields set before the failure, for example an id but no
     * descripcion.
     */
    public static TipoIncidenciaAdmision rellenaTipoIncidencia(ResultSet rs) {
        TipoIncidenciaAdmision tia = new TipoIncidenciaAdmision();
        try {
            tia.setIdIncidenciaAdmisionTipo(rs.getInt("idIncidenciaAdmisionTipo"));
            tia.setDescripcion(rs.getString("descripcion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tia;
    }
}
