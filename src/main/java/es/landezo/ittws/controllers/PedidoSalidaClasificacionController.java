/*
 * Reads, creates, updates and deletes PedidoSalidaClasificacion rows, and assigns a classification
 * to one PedidoSalida. Reads map each row through rellenaPedidoSalidaClasificacion and, on error,
 * print the message and return what they have. Writes return a Respuesta that holds any error, set
 * with respuestaError, which is also printed. The four-argument updatePedidoSalidaClasificacion
 * looks a classification up by description, creates it with the next free id when none matches,
 * and then hands the id to updateClasificacion, which sets it on the order found by serie and
 * numero or by su_pedido. A null classification clears the order's value instead.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoSalidaClasificacion;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class PedidoSalidaClasificacionController {

    public static String SQL_PEDIDO_SALIDA_CLASIFICACION
            = "pec.idPedidoSalidaClasificacion ad idPedidoSalidaClasificacion"
            + "pec.descripcion as descripcion";

    /**
     * Source of the JDBC connection, fetched again by each method through
     * conf.getConexion().getConexion().
     */
    private final Configuracion conf;

    public PedidoSalidaClasificacionController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns every row ordered by id. A row whose id is 0 or less is mapped to null by
     * rellenaPedidoSalidaClasificacion, and that null is added to the list as an element.
     */
    public List<PedidoSalidaClasificacion> getPedidosSalidaClasificacion() {
        List<PedidoSalidaClasificacion> pedidos = new ArrayList<>();

        try (PreparedStatement st = this.conf.getConexion().getConexion()
                .prepareStatement("select * "
                        + "from PedidoSalidaClasificacion "
                        + "order by idPedidoSalidaClasificacion")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    pedidos.add(rellenaPedidoSalidaClasificacion(rs));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return pedidos;
    }

    /**
     * With no matching row, or after an SQLException, this returns the empty object built first,
     * not null. It returns null only when the stored id is 0 or less.
     */
    public PedidoSalidaClasificacion getPedidoSalidaClasificacion(int id) {
        PedidoSalidaClasificacion pec = new PedidoSalidaClasificacion();

        try (PreparedStatement st = this.conf.getConexion().getConexion()
                .prepareStatement("select * "
                        + "from PedidoSalidaClasificacion "
                        + "where idPedidoSalidaClasificacion=?")) {
            st.setInt(1, id);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    pec = rellenaPedidoSalidaClasificacion(rs);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return pec;
    }

    /**
     * The order is located by sp when sp is non-null, matching su_pedido LIKE sp. Otherwise it
     * matches serie LIKE serie and numero = numero. Because LIKE is used, % or _ in serie or sp
     * act as wildcards. A null psc sets the order's classification to NULL; any other psc is
     * resolved by its description.
     */
    public Respuesta updatePedidoSalidaClasificacion(PedidoSalidaClasificacion psc, String serie, long numero, String sp) {
        String funcion = this.getClass().getName() + ".updatePedidoSalidaClasificacion";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        String sql = "";
        PedidoSalidaClasificacion pscConsulta = null;
        // Used in the LIMIT clause so at most one PedidoSalida row is changed per call.
        int numLimitPedidoSalida = 1;
        int maximoClasificacion = 0;

        if (psc == null) {
            sql = "UPDATE PedidoSalida \n"
                    + "set idPedidoSalidaClasificacion = NULL \n"
                    + "WHERE ";
            if (sp == null) {
                sql += "serie like ? and numero = ?\n";
            } else {
                sql += "su_pedido like ? \n";
            }
            // With sp null the statement ends "WHERE serie like ? and numero = ?\nLIMIT 1"; with
            // sp set it ends "WHERE su_pedido like ? \nLIMIT 1".
            sql += ("LIMIT " + numLimitPedidoSalida);
            try {
                st = this.conf.getConexion().getConexion()
                        .prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
                if (sp == null) {
                    st.setString(1, serie);
                    st.setLong(2, numero);
                } else {
                    st.setString(1, sp);
                }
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
                } catch (SQLException ex) {
                }
            }
        } else {
            // The description is matched with LIKE and LIMIT 1, so the first matching row is used,
            // and wildcards in the description can match a different description.
            sql = "SELECT idPedidoSalidaClasificacion \n"
                    + "FROM PedidoSalidaClasificacion \n"
                    + "WHERE descripcion like ? LIMIT 1";
            // Si no encuentro la descripcion indicada la agrego antes de actualizar el pedido
            try {
                st = this.conf.getConexion().getConexion()
                        .prepareStatement(sql);
                st.setString(1, psc.getDescripcion());
                rs = st.executeQuery();
                if (rs.next()) {
                    pscConsulta = new PedidoSalidaClasificacion();
                    pscConsulta.setIdPedidoSalidaClasificacion(rs.getInt("idPedidoSalidaClasificacion"));
                }
                // The new id is MAX(id) + 1. If the highest id is 7, the new row gets 8. On an
                // empty table MAX yields NULL, getInt reads it as 0, and the new id is 1.
                if (pscConsulta == null) {
                    sql = "SELECT MAX(idPedidoSalidaClasificacion) as maximoClasificacion\n"
                            + "FROM PedidoSalidaClasificacion";
                    st = this.conf.getConexion().getConexion().prepareStatement(sql);
                    rs = st.executeQuery();
                    // An aggregate MAX query returns one row even on an empty table, so the insert
                    // and the order update run whenever this query succeeds.
                    if (rs.next()) {
                        maximoClasificacion = rs.getInt("maximoClasificacion") + 1;
                        // maximoClasificacion is an int, so concatenating it writes a plain number
                        // literal. Only the description is bound as a parameter.
                        sql = "INSERT INTO PedidoSalidaClasificacion (idPedidoSalidaClasificacion,descripcion) "
                                + "VALUES(" + maximoClasificacion + ",?)" ;
                        st = this.conf.getConexion().getConexion()
                                .prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
                        st.setString(1, psc.getDescripcion());
                        st.executeUpdate();
                        // The Respuesta from updateClasificacion replaces r, so the caller sees
                        // any error from the order update.
                        r = updateClasificacion(maximoClasificacion, serie, numero, sp);
                    }

                } else {
                    // An existing classification is reused and no row is inserted.
                    r = updateClasificacion(pscConsulta.getIdPedidoSalidaClasificacion(), serie, numero, sp);
                }
                rs.close();
                st.close();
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
                } catch (SQLException ex) {
                }
            }
        }

        return r;
    }

    /**
     * Builds the same WHERE and LIMIT as the clearing branch above, but sets the given id, written
     * as a number literal. A call that matches no order still returns a Respuesta with no error.
     */
    private Respuesta updateClasificacion(int idPedidoSalidaClasificacion, String serie, long numero, String sp) {
        String funcion = this.getClass().getName() + ".updateClasificacion";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        String sql = "";
        int numLimitPedidoSalida = 1;

        sql = "UPDATE PedidoSalida \n"
                + "set idPedidoSalidaClasificacion = " + idPedidoSalidaClasificacion + " \n"
                + "WHERE ";
        if (sp == null) {
            sql += "serie like ? and numero = ?\n";
        } else {
            sql += "su_pedido like ? \n";
        }
        sql += ("LIMIT " + numLimitPedidoSalida);
        try {
            st = this.conf.getConexion().getConexion()
                    .prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            if (sp == null) {
                st.setString(1, serie);
                st.setLong(2, numero);
            } else {
                st.setString(1, sp);
            }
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
            } catch (SQLException ex) {
            }
        }

        return r;
    }

    /**
     * The insert uses MySQL's ON DUPLICATE KEY UPDATE, so an id that already exists gets its
     * description replaced instead of causing an error. The id must be greater than 0.
     */
    public Respuesta insertPedidoSalidaClasificacion(PedidoSalidaClasificacion pec) {
        String funcion = this.getClass().getName() + ".setPedidoSalidaClasificacion";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            // A null pec and an id of 0 or less are both thrown here and caught by the catch
            // (Exception) below. They reach the caller only as an error message in r.
            if (pec == null) {
                throw new Exception("Objeto PedidoSalidaClasificacion es nulo.");
            }

            if (pec.getIdPedidoSalidaClasificacion() <= 0) {
                throw new NullPointerException("idPedidoEntradaClasificacion nulo ó <= 0");
            }

            String sql = "insert into PedidoSalidaClasificacion"
                    + " (idPedidoSalidaClasificacion,descripcion)"
                    + " values(?,?)"
                    + " on duplicate key update descripcion=values(descripcion)";
            st = this.conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            st.setInt(1, pec.getIdPedidoSalidaClasificacion());
            st.setString(2, pec.getDescripcion());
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
            } catch (SQLException ex) {
            }
        }

        return r;
    }

    /**
     * Changes the description of the row with the given id. An id with no row changes nothing and
     * is not reported as an error. The null and id checks behave as in
     * insertPedidoSalidaClasificacion.
     */
    public Respuesta updatePedidoSalidaClasificacion(PedidoSalidaClasificacion pec) {
        String funcion = this.getClass().getName() + ".setPedidoSalidaClasificacion";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            if (pec == null) {
                throw new Exception("Objeto PedidoSalidaClasificacion es nulo.");
            }

            if (pec.getIdPedidoSalidaClasificacion() <= 0) {
                throw new NullPointerException("idPedidoEntradaClasificacion nulo ó <= 0");
            }

            String sql = "update PedidoSalidaClasificacion"
                    + " set descripcion=?"
                    + " where idPedidoSalidaClasificacion=?";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, pec.getDescripcion());
            st.setInt(2, pec.getIdPedidoSalidaClasificacion());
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
            } catch (SQLException ex) {
            }
        }

        return r;
    }

    /**
     * A null pec causes a NullPointerException at getIdPedidoSalidaClasificacion. That falls into
     * the generic catch, whose printed message uses "->" instead of ":". SQLExceptions get a fixed
     * prefix, followed by the driver message on a new line.
     */
    public Respuesta deletePedidoSalidaClasificacion(PedidoSalidaClasificacion pec) {
        String funcion = this.getClass().getName() + ".deletePedidoSalidaClasificacion";

        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            st = this.conf.getConexion().getConexion()
                    .prepareStatement("delete from "
                            + "PedidoSalidaClasificacion "
                            + "where idPedidoSalidaClasificacion=?");
            st.setInt(1, pec.getIdPedidoSalidaClasificacion());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado el PedidoSalidaClasificacion seleccionado."
                    + "\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el PedidoSalidaClasificacion seleccionado.\n"
                    + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }

        return r;
    }

    /**
     * Maps the current row's idPedidoSalidaClasificacion and descripcion columns. It returns null
     * when the id is 0 or less, which includes SQL NULL because getInt reads it as 0. On an
     * SQLException it prints the message and returns the object as filled so far. Being static, it
     * needs only an open ResultSet positioned on a row.
     */
    public static PedidoSalidaClasificacion rellenaPedidoSalidaClasificacion(ResultSet rs) {
        PedidoSalidaClasificacion pec = new PedidoSalidaClasificacion();
        try {
            if (rs.getInt("idPedidoSalidaClasificacion") > 0) {
                pec.setIdPedidoSalidaClasificacion(rs.getInt("idPedidoSalidaClasificacion"));
                pec.setDescripcion(rs.getString("descripcion"));
            } else {
                pec = null;
            }

        } catch (SQLException e) {
            System.out.println("rellenaAgenciaTransporteTarifa -> " + e.getMessage());
        }
        return pec;
    }

}
