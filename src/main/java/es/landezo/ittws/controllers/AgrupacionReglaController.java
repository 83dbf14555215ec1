/*
 * Manages the rules attached to an article grouping in the AgrupacionRegla table, over the
 * connection taken from the shared Configuracion. One method lists a grouping's rules with the
 * names of the referenced family, brand, classification level and third party; one removes all
 * rules of a grouping; one inserts a rule unless an identical one already exists. Each rule pins
 * up to four optional dimensions, and an absent dimension is stored and matched as NULL. Write
 * methods report failures through the returned Respuesta; the reader prints them and returns what
 * it has.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgrupacionArticulos;
import es.landezo.ittws.controllers.entities.AgrupacionRegla;
import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittws.controllers.entities.NivelClasificacion;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class AgrupacionReglaController {

    private final Configuracion conf;

    public AgrupacionReglaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * LEFT JOINs keep rules whose optional references are NULL, and for those the joined name
     * columns come back null. The parent grouping object is built from the argument, not from the
     * row, and carries only its id.
     */
    public List<AgrupacionRegla> getAgrupacionesReglaAgrupacionArticulos(int idAgrupacionArticulo) {

        List<AgrupacionRegla> l = new ArrayList<>();
        String sql = "SELECT AR.*, F.nombre as nombreFamilia, M.nombre as nombreMarca, NC.descripcion as descripcionNivel, T.razon_social as razon_social, T.identificacion \n"
                + " FROM AgrupacionRegla AR\n"
                + " LEFT JOIN Familia F on F.idFamilia = AR.idFamilia \n"
                + " LEFT JOIN NivelClasificacion NC on NC.idNivelClasificacion = AR.idNivelClasificacion \n"
                + " LEFT JOIN Marca M on M.idMarca = AR.idMarca \n"
                + " LEFT JOIN Tercero T on T.idTercero = AR.idTercero \n"
                + " WHERE AR.idAgrupacionArticulos = " + idAgrupacionArticulo;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                AgrupacionRegla ar = new AgrupacionRegla();
                ar.setIdAgrupacionArticulos(new AgrupacionArticulos());
                ar.getIdAgrupacionArticulos().setIdAgrupacionArticulos(idAgrupacionArticulo);
                ar.setIdFamilia(new Familia(rs.getString("idFamilia"), rs.getString("nombreFamilia")));
                ar.setIdMarca(new Marca(rs.getString("idMarca")));
                ar.getIdMarca().setNombre(rs.getString("nombreMarca"));
                // getLong and getInt return 0 for SQL NULL, so a rule without a third party or
                // level still gets a Tercero or NivelClasificacion object, with id 0, rather than
                // null.
                ar.setIdTercero(new Tercero(rs.getLong("idTercero")));
                ar.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                ar.getIdTercero().setIdentificacion(rs.getString("identificacion"));
                ar.setIdAgrupacionRegla(rs.getInt("idAgrupacionRegla"));
                ar.setIdTipoRegla(rs.getShort("idTipoRegla"));
                ar.setIdNivelClasificacion(new NivelClasificacion(rs.getInt("idNivelClasificacion")));
                ar.getIdNivelClasificacion().setDescripcion(rs.getString("descripcionNivel"));

                l.add(ar);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Removes every rule of the grouping in one statement; matching zero rows is not an error and
     * leaves r untouched.
     */
    public Respuesta deleteAgrupacionReglaAgrupacionArticulos(int idAgrupacionArticulos) {
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".deleteAgrupacionReglaAgrupacionArticulos";
        ResultSet rsKey = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            String sql = "DELETE FROM AgrupacionRegla WHERE idAgrupacionArticulos = " + idAgrupacionArticulos;
            st = conf.getConexion().getConexion().prepareStatement(sql);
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
        return r;
    }

    /**
     * Inserts a rule only if the grouping has no rule with the same combination of family, brand,
     * level and third party; if such a rule exists nothing is written and r is returned with no
     * error or message. A null grouping on the rule fails while the lookup is being built and
     * comes back as respuestaError.
     */
    public Respuesta addAgrupacionRegla(AgrupacionRegla ar) {

        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".addAgrupacionRegla";
        ResultSet rsKey = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            boolean existe = false;
            // Text values for the LIKE filters, bound in order as parameters
            List<String> params = new ArrayList<>();
            // The lookup adds one condition per dimension: a supplied value must match and an
            // absent one must be NULL, so a rule with only a family does not match one with both
            // family and brand.
            String sql = "SELECT idAgrupacionArticulos \n"
                    + " FROM AgrupacionRegla \n"
                    + " WHERE idAgrupacionArticulos = " + ar.getIdAgrupacionArticulos().getIdAgrupacionArticulos() + " \n";
            // Family is tested before brand, which keeps the params order equal to the placeholder
            // order; e.g. family "F1" and no brand give one placeholder, bound to "F1".
            if (ar.getIdFamilia() != null && ar.getIdFamilia().getIdFamilia() != null) {
                sql += " and idFamilia like ? \n";
                params.add(ar.getIdFamilia().getIdFamilia());
            } else {
                sql += " and idFamilia is null \n";
            }
            if (ar.getIdMarca() != null && ar.getIdMarca().getIdMarca() != null) {
                sql += " and idMarca like ? \n";
                params.add(ar.getIdMarca().getIdMarca());
            } else {
                sql += " and idMarca is null \n";
            }
            // The level counts as present only when its descripcion is non-empty, whatever its id;
            // the insert below applies the same test.
            if (ar.getIdNivelClasificacion() != null && ar.getIdNivelClasificacion().getDescripcion() != null && !ar.getIdNivelClasificacion().getDescripcion().isEmpty()) {
                sql += " and idNivelClasificacion = " + ar.getIdNivelClasificacion().getIdNivelClasificacion() + " \n";
            } else {
                sql += " and idNivelClasificacion is null \n";
            }
            // A third party with id 0, as the reader produces for a rule without one, is treated
            // as absent.
            if (ar.getIdTercero() != null && ar.getIdTercero().getIdTercero() != 0) {
                sql += " and idTercero = " + ar.getIdTercero().getIdTercero() + " \n";
            } else {
                sql += " and idTercero is null \n";
            }
            sql += "LIMIT 1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            for (int i = 0; i < params.size(); i++) {
                st.setString(i + 1, params.get(i));
            }
            rs = st.executeQuery();
            if (rs.next()) {
                existe = true;
            }
            if (!existe) {
                sql = "INSERT INTO AgrupacionRegla "
                        + " (idAgrupacionRegla, idAgrupacionArticulos, idTipoRegla, idFamilia, idMarca, idNivelClasificacion, idTercero) values "
                        + "(?, ?, ?, ?, ?, ?, ?)";
                rs.close();
                st.close();
                st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
                // The rule id is bound as SQL NULL instead of being read from the object.
                st.setNull(1, Types.NULL);
                st.setInt(2, ar.getIdAgrupacionArticulos().getIdAgrupacionArticulos());
                st.setShort(3, ar.getIdTipoRegla());
                // Family and brand are stored only when non-null and non-empty, otherwise the
                // column gets NULL; e.g. an empty brand string ends up NULL.
                if (ar.getIdFamilia() != null && ar.getIdFamilia().getIdFamilia() != null && !ar.getIdFamilia().getIdFamilia().isEmpty()) {
                    st.setString(4, ar.getIdFamilia().getIdFamilia());
                } else {
                    st.setNull(4, Types.NULL);
                }
                if (ar.getIdMarca() != null && ar.getIdMarca().getIdMarca() != null && !ar.getIdMarca().getIdMarca().isEmpty()) {
                    st.setString(5, ar.getIdMarca().getIdMarca());
                } else {
                    st.setNull(5, Types.NULL);
                }
                if (ar.getIdNivelClasificacion() != null && ar.getIdNivelClasificacion().getDescripcion() != null && !ar.getIdNivelClasificacion().getDescripcion().isEmpty()) {
                    st.setInt(6, ar.getIdNivelClasificacion().getIdNivelClasificacion());
                } else {
                    st.setNull(6, Types.NULL);
                }
                // Only a positive third-party id is stored; zero or a negative value becomes NULL.
                if (ar.getIdTercero() != null && ar.getIdTercero().getIdTercero() > 0) {
                    st.setLong(7, ar.getIdTercero().getIdTercero());
                } else {
                    st.setNull(7, Types.NULL);
                }
                st.executeUpdate();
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
        // r is the same whether the insert ran or a duplicate was found, so callers cannot tell
        // those two cases apart from r alone.
        return r;
    }
}
