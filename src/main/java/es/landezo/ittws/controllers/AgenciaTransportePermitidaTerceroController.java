/*
 * Reads, checks, upserts and deletes rows of the AgenciaTransportePermitidaTercero table over
 * JDBC. Each method prepares a new statement on the connection reached through the shared
 * Configuracion. Read methods turn each row into an AgenciaTransportePermitidaTercero that holds
 * its composite key (a string id plus idTercero) and stub AgenciaTransporte and Tercero objects.
 * No method throws: a failed read is printed and returns the rows collected so far or false, and a
 * failed write is printed and recorded in the returned Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransportePermitidaTercero;
import es.landezo.ittws.controllers.entities.AgenciaTransportePermitidaTerceroPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AgenciaTransportePermitidaTerceroController {

    /**
     * Supplies the database connection; every method reaches it through
     * conf.getConexion().getConexion() at call time, so no connection is kept in this class.
     */
    private final Configuracion conf;

    public AgenciaTransportePermitidaTerceroController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns every row with its ids and nombre only; the related agency and third party objects
     * carry just their ids and no razon_social, unlike the filtered query below.
     */
    public List<AgenciaTransportePermitidaTercero> getTodasAgenciaTransportePermitidaTercero() {
        List<AgenciaTransportePermitidaTercero> l = new ArrayList<>();
        String sql = "SELECT * FROM AgenciaTransportePermitidaTercero";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                AgenciaTransportePermitidaTercero atpt = new AgenciaTransportePermitidaTercero();
                AgenciaTransportePermitidaTerceroPK pk = new AgenciaTransportePermitidaTerceroPK();
                AgenciaTransporte at = new AgenciaTransporte();
                Tercero t = new Tercero();
                at.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                t.setIdTercero(rs.getInt("idTercero"));
                // idTercero fills both the Tercero stub and the key, so the two always agree for
                // rows read here.
                pk.setIdTercero(rs.getInt("idTercero"));
                pk.setIdAgenciaTransportePermitidaTercero(rs.getString("idAgenciaTransportePermitidaTercero"));
                atpt.setNombre(rs.getString("nombre"));
                atpt.setTercero(t);
                atpt.setAgenciaTransportePermitidaTerceroPK(pk);
                atpt.setIdAgenciaTransporte(at);
                l.add(atpt);
            }
        } catch (SQLException e) {
            // An SQLException ends the loop, and the list is returned with whatever rows were
            // added before it, possibly none.
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * A zero argument means no filter on that column, so (0, 0) returns every row, this time with
     * both razon_social names taken from the joins.
     */
    public List<AgenciaTransportePermitidaTercero> getAgenciaTransportePermitidaTercero(int idAgenciaTransporte, int idTercero) {
        List<AgenciaTransportePermitidaTercero> l = new ArrayList<>();
        String sql = "SELECT ATPT.*, T.razon_social as nombreTercero, AG.razon_social as nombreAgenciaTransporte\n"
                + "FROM AgenciaTransportePermitidaTercero ATPT\n"
                + "LEFT JOIN Tercero T ON T.idTercero = ATPT.idTercero\n"
                + "LEFT JOIN AgenciaTransporte AG ON AG.idAgenciaTransporte = ATPT.idAgenciaTransporte\n"
                + "WHERE 1=1\n";
        // WHERE 1=1 lets each optional filter start with AND; for example (5, 0) adds only the
        // agency condition, giving WHERE 1=1 AND ATPT.idAgenciaTransporte = 5.
        if (idAgenciaTransporte != 0) {
            sql += "AND ATPT.idAgenciaTransporte = " + idAgenciaTransporte + "\n";
        }
        if (idTercero != 0) {
            sql += "and ATPT.idTercero = " + idTercero + "\n";
        }

        // The joins are LEFT, so a row whose third party or agency has no match is still returned,
        // with a null name in that object.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                AgenciaTransportePermitidaTercero atpt = new AgenciaTransportePermitidaTercero();
                AgenciaTransportePermitidaTerceroPK pk = new AgenciaTransportePermitidaTerceroPK();
                AgenciaTransporte at = new AgenciaTransporte();
                Tercero t = new Tercero();
                at.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                at.setRazonSocial(rs.getString("nombreAgenciaTransporte"));
                t.setIdTercero(rs.getInt("idTercero"));
                t.setRazonSocial(rs.getString("nombreTercero"));
                pk.setIdTercero(rs.getInt("idTercero"));
                pk.setIdAgenciaTransportePermitidaTercero(rs.getString("idAgenciaTransportePermitidaTercero"));
                atpt.setNombre(rs.getString("nombre"));
                atpt.setTercero(t);
                atpt.setAgenciaTransportePermitidaTerceroPK(pk);
                atpt.setIdAgenciaTransporte(at);
                l.add(atpt);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Returns true when at least one row matches both the string id and the third party id. A
     * query failure is printed and also yields false, so false does not prove the row is absent.
     */
    public boolean existeAgenciaTransportePermitidaTercero(String idAgenciaTransportePermitidaTercero, long idTercero) {
        boolean existe = false;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT 1\n"
                + "FROM AgenciaTransportePermitidaTercero \n"
                + "WHERE idAgenciaTransportePermitidaTercero=? and idTercero=?");) {

            st.setString(1, idAgenciaTransportePermitidaTercero);
            st.setLong(2, idTercero);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException e) {
            System.out.println("existeAgenciaTransportePermitidaTercero -> " + e.getMessage());
        }

        return existe;
    }

    /**
     * Inserts the row or, when its key already exists, overwrites only nombre, leaving the
     * existing idAgenciaTransporte as it was. The Respuesta is marked as an error only when
     * validation or the statement fails.
     */
    public Respuesta setAgenciaTransportePermitidaTercero(AgenciaTransportePermitidaTercero at) {
        String funcion = this.getClass().getName() + ".setAgenciaTransportePermitidaTercero";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            if (at == null || at.getAgenciaTransportePermitidaTerceroPK() == null) {
                throw (new Exception("El objeto Agencia Transporte Permitida Tercero es nulo"));
            }

            // The emptiness check runs before trimming, so an id made only of spaces passes and is
            // stored as an empty string.
            if (at.getAgenciaTransportePermitidaTerceroPK().getIdAgenciaTransportePermitidaTercero() == null || at.getAgenciaTransportePermitidaTerceroPK().getIdAgenciaTransportePermitidaTercero().isEmpty()) {
                throw (new Exception("El ID de la Agencia Transporte Permitida Tercero es nulo o vacío"));
            }

            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO AgenciaTransportePermitidaTercero (idAgenciaTransportePermitidaTercero, idTercero, idAgenciaTransporte, nombre) VALUES (?, ?, ?, ?) ON DUPLICATE KEY UPDATE nombre=VALUES(nombre)");
            st.setString(1, at.getAgenciaTransportePermitidaTerceroPK().getIdAgenciaTransportePermitidaTercero().trim());
            // Tercero and the agency object are not checked above; if either is null, the
            // NullPointerException is caught by the general handler and reported in the Respuesta.
            st.setLong(2, at.getTercero().getIdTercero());
            st.setInt(3, at.getIdAgenciaTransporte().getIdAgenciaTransporte());
            // A null nombre is stored as an empty string, not as NULL.
            st.setString(4, at.getNombre() != null ? at.getNombre().trim() : "");

            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Errors while closing are ignored so they cannot replace the outcome of the insert in
            // the Respuesta.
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
     * Deletes by the string id from the key and by the id of the attached Tercero, not by the
     * key's own idTercero. The id is sent untrimmed, so it must equal the trimmed value the upsert
     * stored. A key matching no row deletes nothing and still returns a Respuesta with no error.
     */
    public Respuesta deleteAgenciaTransportePermitidaTercero(AgenciaTransportePermitidaTercero at) {
        String funcion = this.getClass().getName() + ".deleteAgenciaTransportePermitidaTercero";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        String sql = "DELETE FROM AgenciaTransportePermitidaTercero WHERE (idAgenciaTransportePermitidaTercero = ?) and (idTercero = ?)";

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, at.getAgenciaTransportePermitidaTerceroPK().getIdAgenciaTransportePermitidaTercero());
            st.setLong(2, at.getTercero().getIdTercero());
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
}
