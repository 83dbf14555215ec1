/*
 * Data access for the WamasAgrupacionTercero table, whose rows tie a tercero, a centro and an
 * almacen to an article grouping, with an orden, a line count and an activado flag. The code reads
 * a tercero's groupings sorted by orden, deletes them by tercero or by id lists, switches activado
 * for all of a tercero's rows, and appends a new grouping at the end of the orden sequence. Every
 * method asks conf for the connection when it prepares a statement, so no connection state lives
 * in this class. Write methods report failures inside the returned Respuesta instead of throwing.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgrupacionArticulos;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.WamasAgrupacionTercero;
import es.landezo.ittws.controllers.entities.WamasAgrupacionTerceroPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class WamasAgrupacionTerceroController {

    private final Configuracion conf;

    public WamasAgrupacionTerceroController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns the rows for one tercero in one centro and almacen, ordered by orden. Because of the
     * LEFT JOIN, a grouping id with no AgrupacionArticulos row still comes back, with a null
     * description. On SQLException the message is printed and the rows read so far are returned,
     * so an error can look like an empty result.
     */
    public List<WamasAgrupacionTercero> getWamasAgrupacionTerceroByTercero(long idTercero, int idCentro, int idAlmacen) {
        List<WamasAgrupacionTercero> l = new ArrayList<>();
        String sql = "SELECT WAT.*, AA.descripcion as descripcionAgrupacion \n"
                + " FROM WamasAgrupacionTercero WAT \n"
                + " LEFT JOIN AgrupacionArticulos AA on AA.idAgrupacionArticulos = WAT.idAgrupacionArticulos "
                + "WHERE WAT.idTercero = " + idTercero + " and WAT.idCentro = " + idCentro + " and WAT.idAlmacen = " + idAlmacen + " \n"
                + " ORDER BY WAT.orden";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    WamasAgrupacionTercero wat = new WamasAgrupacionTercero();
                    wat.setActivado(rs.getShort("activado"));
                    wat.setAgrupacionArticulos(new AgrupacionArticulos(rs.getInt("idAgrupacionArticulos"), rs.getString("descripcionAgrupacion")));
                    wat.setOrden(rs.getInt("orden"));
                    // Only the id is loaded for the Tercero; its other fields stay unset.
                    wat.setTercero(new Tercero(rs.getLong("idTercero")));
                    wat.setNumLineas(rs.getInt("numLineas"));
                    // The key is rebuilt from the same row's columns, so it matches the tercero
                    // and grouping set above.
                    wat.setWamasAgrupacionTerceroPK(new WamasAgrupacionTerceroPK(rs.getLong("idTercero"), rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getInt("idAgrupacionArticulos")));
                    l.add(wat);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Removes every grouping of the tercero in that centro and almacen. Deleting zero rows is not
     * an error, and on success the Respuesta is returned as it was created.
     */
    public Respuesta deleteWamasAgrupacionTerceroByTercero(long idTercero, int idCentro, int idAlmacen) {
        String funcion = this.getClass().getName() + ".deleteAgrupacionReglaAgrupacionArticulos";
        Respuesta r = new Respuesta();
        ResultSet rsKey = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        String sql;
        try {
            sql = "DELETE FROM WamasAgrupacionTercero \n"
                    + " WHERE idTercero = " + idTercero + " and idCentro = " + idCentro + " and idAlmacen = " + idAlmacen;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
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
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * Deletes every row whose grouping is in one list and whose tercero is in the other, within
     * one centro and almacen. Both lists are comma-separated ids, optionally in parentheses, such
     * as "(3, 7)". A bad or null list throws before any statement is prepared and is reported
     * through the generic catch, so nothing is deleted.
     */
    public Respuesta borrarAgrupacionesDeTerceros(int idCentro, int idAlmacen, String tercerosIds, String agrupacionesArticulosIds) {
        String funcion = this.getClass().getName() + ".borrarAgrupacionesDeTerceros";
        Respuesta r = new Respuesta();
        ResultSet rsKey = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        String sql;

        try {
            List<Long> agrupaciones = parseIdList(agrupacionesArticulosIds);
            List<Long> terceros = parseIdList(tercerosIds);
            sql = "DELETE FROM WamasAgrupacionTercero "
                    + "WHERE idCentro = ? and idAlmacen = ? and idAgrupacionArticulos in " + placeholders(agrupaciones.size()) + " and idTercero in " + placeholders(terceros.size());
            st = conf.getConexion().getConexion().prepareStatement(sql);
            // Binding must follow the placeholder order in the SQL. With 2 groupings and 3
            // terceros, index 1 is centro, 2 is almacen, 3 and 4 are groupings, and 5 to 7 are
            // terceros.
            int idx = 1;
            st.setInt(idx++, idCentro);
            st.setInt(idx++, idAlmacen);
            for (Long id : agrupaciones) {
                st.setLong(idx++, id);
            }
            for (Long id : terceros) {
                st.setLong(idx++, id);
            }
            st.executeUpdate();
        } catch (SQLException ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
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
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * Trims the text and strips one outer pair of parentheses. It then parses each comma-separated
     * piece, so "(4, 9)" gives [4, 9]. An empty string or "()" yields one empty piece and throws
     * NumberFormatException, so the list returned is never empty. A trailing comma is tolerated
     * because split drops trailing empty strings, but "4,,9" throws.
     */
    private static List<Long> parseIdList(String ids) {
        String s = ids.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1);
        }
        List<Long> l = new ArrayList<>();
        for (String p : s.split(",")) {
            l.add(Long.parseLong(p.trim()));
        }
        return l;
    }

    /**
     * Builds an IN list of n markers, so 3 gives "(?, ?, ?)". Callers here always pass n of at
     * least 1, since parseIdList never returns an empty list.
     */
    private static String placeholders(int n) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "?" : ", ?");
        }
        return sb.append(")").toString();
    }

    /**
     * Sets activado on every grouping row of the tercero in that centro and almacen, not on a
     * single grouping. The boolean is written into the SQL as the word true or false.
     */
    public Respuesta updateActive(int idCentro, int idAlmacen, long idTercero, boolean activado) {
        String funcion = this.getClass().getName() + ".updateActive";
        Respuesta r = new Respuesta();
        ResultSet rsKey = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        String sql;

        try {
            sql = "UPDATE WamasAgrupacionTercero "
                    + "\n SET activado=" + activado
                    + " \n WHERE idTercero = " + idTercero + " and idCentro = " + idCentro + " and idAlmacen = " + idAlmacen;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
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
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * Inserts the grouping only if its full key is absent. An existing row leaves the table
     * unchanged, and a Respuesta with no error is still returned. The orden on wat is ignored: the
     * new row gets one more than the tercero's highest orden in that centro and almacen.
     */
    public Respuesta addWamasAgrupacionTercero(WamasAgrupacionTercero wat) {
        String funcion = this.getClass().getName() + ".addWamasAgrupacionTercero";
        Respuesta r = new Respuesta();
        ResultSet rsKey = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        boolean existe = false;
        int maxOrden = 0;
        String sql;
        try {
            sql = "SELECT idAgrupacionArticulos \n "
                    + "FROM WamasAgrupacionTercero \n "
                    + "WHERE idAgrupacionArticulos = " + wat.getWamasAgrupacionTerceroPK().getIdAgrupacionArticulos() + " \n and idTercero = " + wat.getWamasAgrupacionTerceroPK().getIdTercero() + " \n and idCentro = " + wat.getWamasAgrupacionTerceroPK().getIdCentro() + " \n and idAlmacen = " + wat.getWamasAgrupacionTerceroPK().getIdAlmacen() + " \n LIMIT 1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            if (rs.next()) {
                existe = true;
            }
            if (!existe) {
                // The first statement is closed before the variables are reused, so the finally
                // block only has to close the last one.
                rs.close();
                st.close();
                sql = "SELECT max(orden) as ordenMaximo\n "
                        + "FROM WamasAgrupacionTercero \n "
                        + "WHERE idTercero = " + wat.getWamasAgrupacionTerceroPK().getIdTercero() + " \n and idCentro = " + wat.getWamasAgrupacionTerceroPK().getIdCentro() + " \n and idAlmacen = " + wat.getWamasAgrupacionTerceroPK().getIdAlmacen() + " \n LIMIT 1";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                // max() always returns one row. With no rows it is SQL NULL, which getInt reads as
                // 0, so the first grouping gets orden 1. Existing orden values 1, 2 and 5 give 6.
                if (rs.next()) {
                    maxOrden = rs.getInt("ordenMaximo");
                }
                rs.close();
                st.close();
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO WamasAgrupacionTercero  (idTercero, idCentro, idAlmacen, idAgrupacionArticulos, orden, numLineas, activado) values (?, ?, ?, ?, ?, ?, ?)", PreparedStatement.RETURN_GENERATED_KEYS);
                st.setLong(1, wat.getWamasAgrupacionTerceroPK().getIdTercero());
                st.setInt(2, wat.getWamasAgrupacionTerceroPK().getIdCentro());
                st.setInt(3, wat.getWamasAgrupacionTerceroPK().getIdAlmacen());
                st.setInt(4, wat.getWamasAgrupacionTerceroPK().getIdAgrupacionArticulos());
                st.setInt(5, maxOrden + 1);
                st.setInt(6, wat.getNumLineas());
                st.setShort(7, wat.getActivado());
                st.executeUpdate();
            }
        } catch (SQLException ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
            // On the insert path rs was already closed above; closing a closed ResultSet again has
            // no effect under JDBC.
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
            } catch (SQLException ex) {
            }
        }
        return r;
    }
}
