/*
 * Provides create, read, update and delete access to the ArticuloClasificacion table, which holds
 * an id and a descripcion, plus two existence checks that callers can run before writing. Read
 * methods print SQL errors and fall back to an empty object or list. Write methods return a
 * Respuesta flagged through respuestaError. rellenaArticuloClasificacion maps a row to the entity
 * and takes a column prefix, so queries that select these columns under aliases can reuse it; the
 * "ac" aliases in SQL_ARTICULO_CLASIFICACION are an example.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ArticuloClasificacionController {
    /**
     * A select-list fragment for joins that alias this table as ac. Its column aliases match
     * rellenaArticuloClasificacion(rs, "ac"), which reads "ac" + "idArticuloClasificacion" =
     * "acidArticuloClasificacion".
     */
    public static String SQL_ARTICULO_CLASIFICACION
            = " ac.idArticuloClasificacion as acidArticuloClasificacion ,ac.descripcion as acdescripcion ";
    private final Configuracion conf;

    public ArticuloClasificacionController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Never returns null: for an unknown id, or after an SQL error, the caller gets a freshly
     * constructed ArticuloClasificacion.
     */
    public ArticuloClasificacion getArticuloClasificacion(int id) {
        ArticuloClasificacion l = new ArticuloClasificacion();

        // try-with-resources closes both the statement and the result set, even when reading
        // throws.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from ArticuloClasificacion where idArticuloClasificacion=?")) {
            st.setInt(1, id);

            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // An empty prefix makes the mapper read the plain column names that select *
                    // returns.
                    l = rellenaArticuloClasificacion(rs, "");
                }

            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Returns every row, in whatever order the database yields, since there is no ORDER BY. The
     * list is empty when the table is empty or the query fails.
     */
    public List<ArticuloClasificacion> getArticuloClasificacions() {
        List<ArticuloClasificacion> l = new ArrayList<>();

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from ArticuloClasificacion")) {

            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaArticuloClasificacion(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * The id must be supplied by the caller and be non-zero; this insert does not let the database
     * assign it. A null or zero id throws a NullPointerException that the generic handler returns
     * as an error Respuesta. A database rejection, such as a conflicting id, is returned the same
     * way through the SQLException handler.
     */
    public Respuesta insertArticuloClasificacion(ArticuloClasificacion ac) {
        String funcion = this.getClass().getName() + ".insertArticuloClasificacion";

        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            if (ac == null) {
                throw new Exception("Objeto ArticuloClasificacion es nulo.");
            }

            // The null test must come first: comparing with 0 unboxes the Integer, which would
            // itself throw on null.
            if (ac.getIdArticuloClasificacion() == null || ac.getIdArticuloClasificacion() == 0) {
                throw new NullPointerException("idArticuloClasificacion nulo o vacío");
            }

            st = conf.getConexion().getConexion().prepareStatement("insert into ArticuloClasificacion (idArticuloClasificacion,descripcion) values(?,?)", Statement.RETURN_GENERATED_KEYS);

            st.setInt(1, ac.getIdArticuloClasificacion());
            st.setString(2, ac.getDescripcion());

            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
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
            } catch (SQLException e) {

            }
        }

        return r;
    }

    /**
     * Only descripcion is changed, and the id selects the row. An id with no matching row updates
     * nothing and still returns a Respuesta with no error.
     */
    public Respuesta updateArticuloClasificacion(ArticuloClasificacion ac) {
        String funcion = this.getClass().getName() + ".updateArticuloClasificacion";

        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            if (ac == null) {
                throw new Exception("Objeto ArticuloClasificacion es nulo.");
            }

            if (ac.getIdArticuloClasificacion() == null || ac.getIdArticuloClasificacion() == 0) {
                throw new NullPointerException("idArticuloClasificacion nulo ó vacío");
            }

            st = conf.getConexion().getConexion().prepareStatement("update ArticuloClasificacion set descripcion=? where idArticuloClasificacion=?");

            st.setString(1, ac.getDescripcion());
            st.setInt(2, ac.getIdArticuloClasificacion());

            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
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
            } catch (SQLException e) {

            }
        }

        return r;
    }

    /**
     * There is no explicit null check here. A null object, or a null id unboxed by setInt, throws
     * a NullPointerException that the generic handler returns as an error Respuesta.
     */
    public Respuesta deleteArticuloClasificacion(ArticuloClasificacion f) {
        String funcion = this.getClass().getName() + ".deleteArticuloClasificacion";

        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloClasificacion where idArticuloClasificacion=?");

            st.setInt(1, f.getIdArticuloClasificacion());

            st.executeUpdate();
        } catch (SQLException e) {
            // A database refusal gets an extra explanatory sentence before the driver's message,
            // unlike the other write methods.
            r.respuestaError(funcion + ": No se ha borrado el ArticuloClasificacion seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el ArticuloClasificacion seleccionado.\n" + e.getMessage());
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
     * Returns true when a row with this id exists. It returns false when none exists or the query
     * fails, so an SQL error reads as "does not exist".
     */
    public boolean comprobarExisteId(int idArticuloClasificacion) {
        boolean existe = false;

        // Comprobamos ArticuloClasificaciones...
        String sql = "SELECT 1 \n" +
                "FROM ArticuloClasificacion \n" +
                "WHERE idArticuloClasificacion = " + idArticuloClasificacion;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            try (ResultSet rs = st.executeQuery();) {
                // Setting the flag inside the loop gives the same result for one row or many.
                while (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException e) {
            System.out.println("comprobarExisteId -> " + e.getMessage());
        }

        return existe;
    }

    /**
     * Finds another row with the same description, excluding the row's own id so an update can
     * keep its name. Both the column and ac.getDescripcion() are lowercased, so the match
     * ignores case. With a null id, "<> NULL" matches no rows and
     * the check returns false.
     */
    public boolean comprobarExisteDescripcion(ArticuloClasificacion ac) {
        boolean existe = false;

        // Comprobamos ArticuloClasificaciones...
        String sql = "SELECT 1\n" +
                "FROM ArticuloClasificacion \n" +
                "WHERE idArticuloClasificacion <> ? \n" +
                "AND   lower(descripcion) = lower(?)";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            st.setObject(1, ac.getIdArticuloClasificacion());
            // A null description makes lower(?) NULL, so the comparison never holds and the check
            // returns false.
            st.setString(2, ac.getDescripcion());
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException e) {
            System.out.println("comprobarExisteDescripcion -> " + e.getMessage());
        }

        return existe;
    }

    /**
     * Builds the entity from the current row, reading "prefijo + column name". If a column is
     * missing, the SQLException is printed and the partly filled entity is still returned. For
     * example, when the id column is found but descripcion is not, the id is set and the
     * description is left as it was. getInt turns an SQL NULL id into 0.
     */
    public static ArticuloClasificacion rellenaArticuloClasificacion(ResultSet rs, String prefijo) {
        ArticuloClasificacion a = new ArticuloClasificacion();
        try {
            a.setIdArticuloClasificacion(rs.getInt(prefijo + "idArticuloClasificacion"));
            a.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return a;
    }
}
