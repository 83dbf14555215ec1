/*
 * Reads and writes rows of the ConfiguracionRobotRecogidaDetalle table, each identified by the
 * triple idConfiguracionRobotRecogida, idCentro and idAlmacen held in a
 * ConfiguracionRobotRecogidaDetallePK, plus an orden that sets its place in the sequence. Every
 * method gets its JDBC connection from the Configuracion given to the constructor, and no other
 * state is shared between calls. The insert, delete and order-change methods catch their
 * exceptions and return them as an error Respuesta instead of throwing. The exists check reports
 * false when the query fails. Inserting does not check for an existing row first, because that
 * check is a separate call.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ConfiguracionRobotRecogidaDetalle;
import es.landezo.ittws.controllers.entities.ConfiguracionRobotRecogidaDetallePK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConfiguracionRobotRecogidaDetalleController {
    /**
     * Each method asks this object for the connection again through getConexion().getConexion().
     * Only statements and result sets are closed here; the connection itself is never closed.
     */
    private Configuracion conf;
    public ConfiguracionRobotRecogidaDetalleController(Configuracion config) {
        this.conf = config;
    }

    /**
     * Returns the rows of configuration idConfiguracionRobotRecogida sorted by orden; on a SQL
     * error it prints the message and returns the rows read so far, possibly an empty list, so
     * callers cannot tell failure from no rows.
     */
    public List<ConfiguracionRobotRecogidaDetalle> getConfiguracionRobotRecogidaDetalle(int idConfiguracionRobotRecogida) {
        List<ConfiguracionRobotRecogidaDetalle> lista = new ArrayList<ConfiguracionRobotRecogidaDetalle>();

        // The inner joins drop any detail row whose centre or parent configuration is missing, and
        // the value of idConfiguracionRobotRecogida is concatenated into the text rather than bound.
        String sql = " Select cr.*, c.nombre, crr.tipo from ConfiguracionRobotRecogidaDetalle cr\n" +
                " inner join Centro c on c.idCentro = cr.idCentro\n" +
                " inner join ConfiguracionRobotRecogida crr on cr.idConfiguracionRobotRecogida = crr.idConfiguracionRobotRecogida\n" +
                " where cr.idConfiguracionRobotRecogida = " + idConfiguracionRobotRecogida + "\n" +
                " Order by cr.orden";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // Each row gets a new detail and a new PK object, and the PK setters below
                    // depend on that PK having just been attached.
                    ConfiguracionRobotRecogidaDetalle detalle = new ConfiguracionRobotRecogidaDetalle();
                    detalle.setConfiguracionRobotRecogidaDetallePK(new ConfiguracionRobotRecogidaDetallePK());
                    detalle.getConfiguracionRobotRecogidaDetallePK().setIdConfiguracionRobotRecogida(rs.getInt("idConfiguracionRobotRecogida"));
                    detalle.getConfiguracionRobotRecogidaDetallePK().setIdCentro(rs.getInt("idCentro"));
                    detalle.getConfiguracionRobotRecogidaDetallePK().setIdAlmacen(rs.getInt("idAlmacen"));
                    detalle.setOrden(rs.getInt("orden"));
                    // The centre name is copied only when the parent configuration's tipo is 0. A
                    // tipo of 1 leaves centroNombre at whatever the entity's constructor gave it.
                    if (rs.getInt("tipo") == 0) {
                        detalle.setCentroNombre(rs.getString("nombre"));
                    }
                    lista.add(detalle);
                }
            }

        } catch (SQLException e) {
            System.out.println("getConfiguracionRobotRecogida -> " + e.getMessage());
        }
        return lista;
    }

    /**
     * Inserts one row from c's three key parts and orden. A null c or null PK throws
     * NullPointerException, which the generic catch turns into an error Respuesta. A duplicate key
     * comes back through the SQLException branch instead.
     */
    public Respuesta setConfiguracionRobotRecogidaDetalles(ConfiguracionRobotRecogidaDetalle c) {

        // This prefix starts every message stored in r and every message printed, so a log line
        // shows which class and method failed.
        String funcion = this.getClass().getName() + ".setConfiguracionRobotRecogidaDetalles";

        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs_key = null;
        ResultSet rs = null;

        try {

            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ConfiguracionRobotRecogidaDetalle (idConfiguracionRobotRecogida, idCentro, idAlmacen, orden) VALUES (?, ?, ?, ?)");

            st.setInt(1, c.getConfiguracionRobotRecogidaDetallePK().getIdConfiguracionRobotRecogida());
            st.setInt(2, c.getConfiguracionRobotRecogidaDetallePK().getIdCentro());
            st.setInt(3, c.getConfiguracionRobotRecogidaDetallePK().getIdAlmacen());
            st.setInt(4, c.getOrden());
            // The affected-row count is ignored, so on success the Respuesta is returned as
            // constructed.
            st.executeUpdate();

            // The statement is closed again in finally, which has no effect on a JDBC statement
            // that is already closed.
            st.close();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": Error al Crear.\n" + e.getMessage());
            System.out.println(funcion + ": Error al Crear.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            // Any failure while closing is swallowed, so it can never replace the Respuesta
            // already built by the try or catch blocks.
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

            } catch (SQLException e) {
            }
        }

        return r;
    }

    /**
     * Deletes the row that matches all three key parts, and c's orden plays no part. If no row
     * matches, zero rows are deleted and the Respuesta still carries no error.
     */
    public Respuesta deleteConfiguracionRobotRecogidaDetalles(ConfiguracionRobotRecogidaDetalle c) {
        String funcion = this.getClass().getName() + ".updateConfiguracionRobotRecogida";

        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs_key = null;
        ResultSet rs = null;

        try {

            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ConfiguracionRobotRecogidaDetalle WHERE" +
                    " (idConfiguracionRobotRecogida = ?) and (idCentro = ?) and (idAlmacen = ?)");

            st.setInt(1, c.getConfiguracionRobotRecogidaDetallePK().getIdConfiguracionRobotRecogida());
            st.setInt(2, c.getConfiguracionRobotRecogidaDetallePK().getIdCentro());
            st.setInt(3, c.getConfiguracionRobotRecogidaDetallePK().getIdAlmacen());

            st.executeUpdate();

            st.close();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": Error al borrar.\n" + e.getMessage());
            System.out.println(funcion + ": Error al borrar.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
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

            } catch (SQLException e) {
            }
        }

        return r;

    }

    /**
     * Looks for a row with c's full key. It returns false both when none exists and when the query
     * fails, since the SQLException is only printed.
     */
    public boolean existConfiguracionRobotRecogidaDetalles(ConfiguracionRobotRecogidaDetalle c) {
        boolean existe = false;

        String sql = " Select 1 From ConfiguracionRobotRecogidaDetalle where idConfiguracionRobotRecogida= " + c.getConfiguracionRobotRecogidaDetallePK().getIdConfiguracionRobotRecogida() +
        " and idCentro = " + c.getConfiguracionRobotRecogidaDetallePK().getIdCentro() +" and idAlmacen="+c.getConfiguracionRobotRecogidaDetallePK().getIdAlmacen();

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                // Any returned row sets the flag, whatever the number of rows.
                while (rs.next()) {
                    existe = true;
                }
            }

        } catch (SQLException e) {
            System.out.println("getConfiguracionRobotRecogida -> " + e.getMessage());
        }

        return existe;
    }

    /**
     * Sets only this row's orden to c.getOrden() and leaves the other rows of the configuration
     * untouched. Swapping two entries, for example A from 1 to 2 and B from 2 to 1, therefore
     * takes one call for each row.
     */
    public Respuesta changeOrder(ConfiguracionRobotRecogidaDetalle c) {
        String funcion = this.getClass().getName() + ".changeOrder";

        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs_key = null;
        ResultSet rs = null;

        try {

            st = conf.getConexion().getConexion().prepareStatement("update ConfiguracionRobotRecogidaDetalle set orden = ? " +
                    "where idConfiguracionRobotRecogida = ? and idCentro = ? and idAlmacen = ?");

            st.setInt(1, c.getOrden());
            st.setInt(2, c.getConfiguracionRobotRecogidaDetallePK().getIdConfiguracionRobotRecogida());
            st.setInt(3, c.getConfiguracionRobotRecogidaDetallePK().getIdCentro());
            st.setInt(4, c.getConfiguracionRobotRecogidaDetallePK().getIdAlmacen());

            // If no row matches the key, nothing is updated and no error is reported.
            st.executeUpdate();

            st.close();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": Error al actualizar.\n" + e.getMessage());
            System.out.println(funcion + ": Error al actualizar.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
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

            } catch (SQLException e) {
            }
        }

        return r;
    }

}
