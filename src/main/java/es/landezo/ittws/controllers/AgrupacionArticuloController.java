/*
 * Manages AgrupacionArticulo rows, where each row links an idAgrupacionArticulos to an idArticulo.
 * Callers can list a group's rows together with article data, delete every row of a group, or add
 * one link, which is inserted only if the group does not already hold that article. The list
 * method only prints SQL errors and returns whatever it has collected so far. The write methods
 * record failures in the returned Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgrupacionArticulos;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.custom.AgrupacionArticulo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class AgrupacionArticuloController {

    private final Configuracion conf;

    public AgrupacionArticuloController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Uses a LEFT JOIN, so a link whose idArticulo has no Articulo row is still returned, with
     * referencia, descripcion and codigo_barras set to null.
     */
    public List<AgrupacionArticulo> getAgrupacionArticuloAgrupacionArticulos(int idAgrupacionArticulos) {

        List<AgrupacionArticulo> l = new ArrayList<>();
        // The int group id is written directly into the SQL text, so this statement has no
        // parameters to bind.
        String sql = "SELECT AA.*, A.referencia, A.descripcion, A.codigo_barras \n"
                + " FROM AgrupacionArticulo AA \n"
                + " LEFT JOIN Articulo A on A.idArticulo = AA.idArticulo \n"
                + " WHERE AA.idAgrupacionArticulos = " + idAgrupacionArticulos;
        try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    AgrupacionArticulo aa = new AgrupacionArticulo();
                    // Each row becomes a new Articulo built from idArticulo plus the joined
                    // columns, and a new AgrupacionArticulos that carries only its id.
                    aa.setArticulo(new Articulo(rs.getString("idArticulo")));
                    aa.getArticulo().setReferencia(rs.getString("referencia"));
                    aa.getArticulo().setDescripcion(rs.getString("descripcion"));
                    aa.setIdAgrupacionArticulos(new AgrupacionArticulos(rs.getInt("idAgrupacionArticulos")));
                    aa.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                    l.add(aa);
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Removes every link of the given group in one statement; when the group has no rows, nothing
     * is deleted and no error is reported.
     */
    public Respuesta deleteAgrupacionReglaAgrupacionArticulos(int idAgrupacionArticulos) {
        String funcion = this.getClass().getName() + ".deleteAgrupacionReglaAgrupacionArticulos";
        Respuesta r = new Respuesta();

        ResultSet rs_key = null;
        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            String sql = "DELETE FROM AgrupacionArticulo WHERE idAgrupacionArticulos = " + idAgrupacionArticulos;
            st = conf.getConexion().getConexion().prepareStatement(sql);

            st.executeUpdate();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (rs_key != null) {
                    rs_key.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) { /* ignored */
            }
        }
        return r;
    }

    /**
     * Checks whether the link already exists and inserts it only when it does not; when it exists,
     * nothing is written and the Respuesta carries no error. A null aa, group or article throws
     * NullPointerException, which the generic catch records.
     */
    public Respuesta addAgrupacionArticulo(AgrupacionArticulo aa) {
        String funcion = this.getClass().getName() + ".addAgrupacionArticulo";
        Respuesta r = new Respuesta();

        ResultSet rs_key = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        boolean existe = false;
        try {

            // The article id is bound to like ?, which behaves as an equality test unless the id
            // contains % or _, since LIKE treats those characters as wildcards.
            String sql = "SELECT idAgrupacionArticulos \n"
                    + " FROM AgrupacionArticulo \n"
                    + " WHERE idAgrupacionArticulos = " + aa.getIdAgrupacionArticulos().getIdAgrupacionArticulos() + " \n"
                    + " and idArticulo like ? \n"
                    + " LIMIT 1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, aa.getArticulo().getIdArticulo());

            rs = st.executeQuery();
            if (rs.next()) {
                existe = true;
            }

            if (!existe) {
                // The lookup's result set and statement are closed before st is replaced by the
                // insert statement; the finally block closes them again, and closing a JDBC object
                // that is already closed has no effect.
                rs.close();
                st.close();
                st = conf.getConexion().getConexion().prepareStatement(
                                "INSERT INTO AgrupacionArticulo  (idAgrupacionArticulos, idArticulo) values (?, ?)",
                                Statement.RETURN_GENERATED_KEYS);

                int contPar = 0;
                st.setInt(++contPar, aa.getIdAgrupacionArticulos().getIdAgrupacionArticulos());
                st.setString(++contPar, aa.getArticulo().getIdArticulo());

                st.executeUpdate();
            }

        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (rs_key != null) {
                    rs_key.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) { /* ignored */
            }
        }
        return r;
    }
}
