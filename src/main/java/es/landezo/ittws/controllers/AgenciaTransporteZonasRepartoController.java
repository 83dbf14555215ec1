/*
 * Reads, upserts and deletes rows of the AgenciaTransporteZonasReparto table, using the connection
 * that the shared Configuracion hands out on each call. Both read methods turn rows into entities
 * through the static rellenaAgenciaTransporteZonasReparto, which callers can also reuse with a
 * column prefix. The write methods check the entity first, run one statement, and report any
 * failure inside the returned Respuesta instead of throwing. When a read hits an SQLException it
 * only prints the message, so the caller gets null or whatever rows were collected up to that
 * point.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransporteZonasReparto;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class AgenciaTransporteZonasRepartoController {

    /**
     * Column list written with the alias atzr and with no leading select and no trailing comma, so
     * it can be placed straight into a select that names the table atzr.
     */
    public static String SQL_AGENCIATRANSPORTEZONAREPARTO =
                    " atzr.idAgenciaTransporteZonasReparto, "
                    + " atzr.idAgenciaTransporte, "
                    + " atzr.idPais, "
                    + " atzr.cp_Ini, "
                    + " atzr.cp_Fin ";

    /**
     * Gives access to the connection through conf.getConexion().getConexion() on every call; the
     * methods here close their statements and result sets but never the connection itself.
     */
    private final Configuracion conf;

    public AgenciaTransporteZonasRepartoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns null when no row matches the id and also when an SQLException occurs, so a null
     * result does not tell the two cases apart.
     */
    public AgenciaTransporteZonasReparto getAgenciaTransporteZonasReparto(int idAgenciaTransporteZonasReparto) {
        AgenciaTransporteZonasReparto c = null;
        try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                                " select atzr.* "
                                        + " from AgenciaTransporteZonasReparto atzr "
                                        + " where atzr.idAgenciaTransporteZonasReparto = ?")) {
            st.setInt(1, idAgenciaTransporteZonasReparto);
            try (ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    // The prefix is empty because select atzr.* returns the columns under their
                    // plain names.
                    c = rellenaAgenciaTransporteZonasReparto(rs, "");
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return c;
    }

    /**
     * Returns an empty list when the agency has no rows; if an SQLException is thrown partway
     * through, the rows already added are still returned.
     */
    public List<AgenciaTransporteZonasReparto> getAgenciaTransporteZonasRepartoByIdAgenciaTransporte(int idAgenciaTransporte) {
        List<AgenciaTransporteZonasReparto> l = new ArrayList<>();
        try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                                " select atzr.* "
                                        + " from AgenciaTransporteZonasReparto atzr "
                                        + " where atzr.idAgenciaTransporte = ?")) {
            st.setInt(1, idAgenciaTransporte);
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaAgenciaTransporteZonasReparto(rs, ""));
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Each column label is built as prefijo plus the column name, so prefijo "z_" reads
     * "z_cp_Ini"; this lets joined queries that alias the columns reuse the same mapping. An
     * SQLException is printed and the partly filled object is still returned.
     */
    public static AgenciaTransporteZonasReparto rellenaAgenciaTransporteZonasReparto(ResultSet rs, String prefijo) {
        AgenciaTransporteZonasReparto a = new AgenciaTransporteZonasReparto();
        try {
            a.setIdAgenciaTransporteZonasReparto(rs.getInt(prefijo + "idAgenciaTransporteZonasReparto"));
            // getInt returns 0 for SQL NULL, so a NULL or 0 agency id leaves the agency reference
            // unset instead of creating an AgenciaTransporte with id 0.
            if (rs.getInt(prefijo + "idAgenciaTransporte") > 0) {
                a.setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt(prefijo + "idAgenciaTransporte")));
            }
            // A NULL or empty idPais leaves the idPais reference unset.
            if (rs.getString(prefijo + "idPais") != null && !rs.getString(prefijo + "idPais").equals("")) {
                a.setIdPais(new Pais(rs.getString(prefijo + "idPais")));
            }
            a.setCpIni(rs.getString(prefijo + "cp_Ini"));
            a.setCpFin(rs.getString(prefijo + "cp_Fin"));
        } catch (SQLException e) {
            System.out.println("rellenaAgenciaTransporteZonasReparto -> " + e.getMessage());
        }
        return a;
    }

    /**
     * Inserts a new zone or updates an existing one, then writes any generated key back into atzr.
     * The checks run in order and stop at the first failure, and that exception's message is what
     * ends up in the Respuesta.
     */
    public Respuesta setAgenciaTransporteZonasReparto(AgenciaTransporteZonasReparto atzr) {
        String funcion = this.getClass().getName() + ".setAgenciaTransporteZonasReparto";
        Respuesta r = new Respuesta();

        ResultSet rs_key = null;
        PreparedStatement st = null;
        ResultSet rs = null;

        try {

            if (atzr == null) {
                throw new Exception("Objeto AgenciaTransporteZonasReparto es nulo.");
            } else if (atzr.getIdAgenciaTransporte() == null || atzr.getIdAgenciaTransporte().getIdAgenciaTransporte() == null || atzr.getIdAgenciaTransporte().getIdAgenciaTransporte() <= 0) {
                throw new Exception("Objeto AgenciaTransporte es nulo ó 0.");
            } else if (atzr.getIdPais() == null || atzr.getIdPais().getIdPais().equals("")) {
                throw new Exception("Indique el valor del campo Pais");
            } else if (atzr.getCpIni() == null || atzr.getCpIni().equals("")) {
                throw new Exception("Indique Código Postal Inicial.");
            } else if (atzr.getCpFin() == null || atzr.getCpFin().equals("")) {
                throw new Exception("Indique Código Postal Final.");
            }

            // With on duplicate key update, an id that already exists makes the statement
            // overwrite that row's agency, idPais and postal-code range instead of failing with a
            // duplicate key.
            st = conf.getConexion().getConexion().prepareStatement(
                            "insert into AgenciaTransporteZonasReparto (idAgenciaTransporteZonasReparto,        idAgenciaTransporte,        idPais,     cp_Ini,     cp_Fin)"
                                    + " values  (?,                                     ?,                          ?,          ?,          ?) "
                                    + " on duplicate key update "
                                    + " idAgenciaTransporte = values(idAgenciaTransporte), "
                                    + " idPais = values(idPais), "
                                    + " cp_Ini = values(cp_Ini), "
                                    + " cp_Fin = values(cp_Fin) ",
                            Statement.RETURN_GENERATED_KEYS);

            // contPar fills the parameter positions 1 to 5 in the order of the insert column list:
            // id, agency, idPais, cp_Ini, cp_Fin. Reordering those columns requires reordering
            // these set calls to match.
            int contPar = 0;
            if (atzr.getIdAgenciaTransporteZonasReparto() == null) {
                // A missing id is sent as SQL NULL, so the database decides the key value.
                st.setNull(++contPar, Types.NULL);
            } else {
                st.setInt(++contPar, atzr.getIdAgenciaTransporteZonasReparto());
            }
            st.setInt(++contPar, atzr.getIdAgenciaTransporte().getIdAgenciaTransporte());
            st.setString(++contPar, atzr.getIdPais().getIdPais());
            st.setString(++contPar, atzr.getCpIni());
            st.setString(++contPar, atzr.getCpFin());

            st.executeUpdate();

            rs_key = st.getGeneratedKeys();

            // The id is copied back only when the driver returns a generated key, so callers can
            // read the new id from the same object they passed in.
            if (rs_key.next()) {
                atzr.setIdAgenciaTransporteZonasReparto(rs_key.getInt(1));
            }

        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Cleanup runs on success and on error alike, and an exception from closing is ignored
            // so it cannot replace the result already stored in r.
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
     * Deletes one zone by its id. The affected-row count is ignored, so deleting an id that has no
     * row still returns a Respuesta with no error.
     */
    public Respuesta delAgenciaTransporteZonasReparto(AgenciaTransporteZonasReparto atzr) {
        String funcion = this.getClass().getName() + ".delAgenciaTransporteZonasReparto";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;

        try {

            // Rejects a null entity or a null id before any statement is prepared.
            if (atzr == null || atzr.getIdAgenciaTransporteZonasReparto() == null) {
                throw new Exception("Objeto AgenciaTransporteZonasReparto es nulo.");
            }

            st = conf.getConexion().getConexion().prepareStatement(
                            " delete from AgenciaTransporteZonasReparto "
                                    + " where idAgenciaTransporteZonasReparto = ? "
            );

            st.setInt(1, atzr.getIdAgenciaTransporteZonasReparto());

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
            } catch (SQLException e) { /* ignored */

            }
        }
        return r;
    }
}
