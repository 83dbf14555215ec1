/*
 * Reads and maintains article groupings in the AgrupacionArticulos table over the JDBC connection
 * held by the shared Configuracion. Two readers map every row into AgrupacionArticulos objects,
 * and one of them adds per-grouping counts of rules and member articles plus a running position.
 * An upsert writes a grouping, and a guarded delete removes one only when no article or rule still
 * points at it. Read failures are printed, and the reader returns whatever it collected so far;
 * write methods report failures through the returned Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgrupacionArticulos;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class AgrupacionArticulosController {

    /**
     * Source of the database connection; each method asks it for the connection at the moment it
     * prepares a statement.
     */
    private final Configuracion conf;

    public AgrupacionArticulosController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Maps only the descripcion and id columns of every row; on a SQLException the message is
     * printed and the list built so far, possibly empty, is returned instead of an error.
     */
    public List<AgrupacionArticulos> getAgrupacionArticulos() {

        List<AgrupacionArticulos> l = new ArrayList<>();
        String sql = "SELECT * FROM AgrupacionArticulos";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                AgrupacionArticulos aa = new AgrupacionArticulos();
                aa.setDescripcion(rs.getString("descripcion"));
                aa.setIdAgrupacionArticulos(rs.getInt("idAgrupacionArticulos"));
                l.add(aa);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    public List<AgrupacionArticulos> getAgrupacionArticulosTotal() {

        List<AgrupacionArticulos> l = new ArrayList<>();
        // Each grouping gets two correlated counts, of its rules in AgrupacionRegla and of its
        // member rows in AgrupacionArticulo; a grouping with neither gets 0 for both rather than
        // being dropped.
        String sql = "SELECT AA.*, \n"
                + "(SELECT count(*) FROM AgrupacionRegla AR WHERE AR.idAgrupacionArticulos = AA.idAgrupacionArticulos) as totalReglas,\n"
                + "(SELECT count(*) FROM AgrupacionArticulo AAR WHERE AAR.idAgrupacionArticulos = AA.idAgrupacionArticulos) as totalArticulos\n"
                + "FROM AgrupacionArticulos AA";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            // orden is the 1-based position in the result, e.g. the third row read gets orden 3;
            // the query has no ORDER BY, so this follows whatever row order the database returns.
            int cont = 1;
            while (rs.next()) {
                AgrupacionArticulos aa = new AgrupacionArticulos();
                aa.setDescripcion(rs.getString("descripcion"));
                aa.setIdAgrupacionArticulos(rs.getInt("idAgrupacionArticulos"));
                aa.setTotalArticulos(rs.getInt("totalArticulos"));
                aa.setTotalReglas(rs.getInt("totalReglas"));
                aa.setOrden(cont);
                cont++;
                l.add(aa);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    public Respuesta setArticuloAgrupacion(AgrupacionArticulos aa) {
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".setArticuloAgrupacion";
        ResultSet rsKey = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            // A null argument is turned into an exception so it lands in the generic catch and
            // comes back as an error Respuesta instead of escaping.
            if (aa == null) {
                throw new Exception("Objeto AgrupacionArticulos es nulo.");
            }
            // MySQL-style upsert: if the given id already exists only descripcion is overwritten,
            // otherwise a new row is inserted.
            String sql = "insert into AgrupacionArticulos  (idAgrupacionArticulos, descripcion) values  (?, ?)  on duplicate key update descripcion = values(descripcion)";
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            // A null id is bound as SQL NULL, so the insert carries no key value from the object.
            if (aa.getIdAgrupacionArticulos() == null) {
                st.setNull(1, Types.NULL);
            } else {
                st.setInt(1, aa.getIdAgrupacionArticulos());
            }
            st.setString(2, aa.getDescripcion());

            st.executeUpdate();
        } catch (SQLException sqlEx) {
            r.respuestaError(funcion + ": " + sqlEx.getMessage());
            System.out.println(funcion + ": " + sqlEx.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
            try {
                if (rsKey != null) {
                    rsKey.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException sqlEx) {
            }
        }
        // On success r is returned as newly constructed; only the catch branches call
        // respuestaError on it.
        return r;
    }

    /**
     * Deletes a grouping only if nothing references it: AgrupacionArticulo is probed first, then
     * AgrupacionRegla, each with LIMIT 1 since one hit is enough. When a reference is found
     * nothing is deleted and r carries id 0 with a message naming what blocks it; SQL errors and a
     * null argument, which fails on the first getter call, end as respuestaError.
     */
    public Respuesta deleteAgrupacionArticulo(AgrupacionArticulos aa) {
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".deleteAgrupacionArticulo";
        ResultSet rsKey = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        // Stays -1 while no referencing row has been found; a hit replaces it with the id read
        // back.
        int idAgrupacionArticulo = -1;
        try {
            String sql = "SELECT idAgrupacionArticulos \n"
                    + "FROM AgrupacionArticulo \n"
                    + "WHERE idAgrupacionArticulos = " + aa.getIdAgrupacionArticulos() + "\n"
                    + "LIMIT 1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                idAgrupacionArticulo = rs.getInt("idAgrupacionArticulos");
            }
            if (idAgrupacionArticulo == -1) {
                sql = "SELECT idAgrupacionArticulos \n"
                        + "FROM AgrupacionRegla \n"
                        + "WHERE idAgrupacionArticulos = " + aa.getIdAgrupacionArticulos() + "\n"
                        + "LIMIT 1";
                // The earlier statement and result set are closed before st and rs are reassigned.
                // The last ones are closed in finally.
                rs.close();
                st.close();
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                if (rs.next()) {
                    idAgrupacionArticulo = rs.getInt("idAgrupacionArticulos");
                }
                if (idAgrupacionArticulo == -1) {
                    // Reached only when both probes came back empty.
                    sql = "DELETE FROM AgrupacionArticulos WHERE idAgrupacionArticulos = " + aa.getIdAgrupacionArticulos();
                    rs.close();
                    st.close();
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();
                } else {
                    r.setId(0);
                    r.setMensaje("La agrupación posee Reglas");
                }
            } else {
                r.setId(0);
                r.setMensaje("La agrupación posee Articulos");
            }
        } catch (SQLException sqlEx) {
            r.respuestaError(funcion + ": " + sqlEx.getMessage());
            System.out.println(funcion + ": " + sqlEx.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
            try {
                if (rsKey != null) {
                    rsKey.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException sqlEx) {
            }
        }
        return r;
    }
}
