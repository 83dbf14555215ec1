/*
 * Lists, upserts and deletes the services an agency has contracted, kept in
 * AgenciaTransporteServicioContratado under the pair of agency id and service id. Listing joins
 * the service table for the service name and rebuilds each row as an entity with its key, stub
 * agency and service objects and three text fields. Writes take the row's identity only from the
 * entity's key object and report failures in a Respuesta instead of throwing; a failed listing is
 * printed and returns the rows read so far.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransporteServicio;
import es.landezo.ittws.controllers.entities.AgenciaTransporteServicioContratado;
import es.landezo.ittws.controllers.entities.AgenciaTransporteServicioContratadoPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AgenciaTransporteServicioContratadoController {

    /**
     * Source of the connection used by every statement in this class.
     */
    private Configuracion conf;

    public AgenciaTransporteServicioContratadoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns the services contracted by one agency, or an empty list when it has none or the
     * query fails. The LEFT JOIN keeps a contracted row whose service is missing from the service
     * table; that row's service name is then null.
     */
    public List<AgenciaTransporteServicioContratado> getAgenciasTransporteServiciosContratadosByAgencia(int idAgenciaTransporte) {
        List<AgenciaTransporteServicioContratado> l = new ArrayList<>();

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT ATSC.*, ATS.nombre as nombreServicio \n"
                + " FROM AgenciaTransporteServicioContratado ATSC \n"
                + " LEFT JOIN AgenciaTransporteServicio ATS on ATS.idAgenciaTransporteServicio=ATSC.idAgenciaTransporteServicio \n"
                + " WHERE ATSC.idAgenciaTransporte=?");) {
            st.setInt(1, idAgenciaTransporte);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    AgenciaTransporteServicioContratado atsc = new AgenciaTransporteServicioContratado();
                    atsc.setAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                    atsc.setAgenciaTransporteServicio(new AgenciaTransporteServicio(rs.getInt("idAgenciaTransporteServicio")));
                    atsc.getAgenciaTransporteServicio().setNombre(rs.getString("nombreServicio"));
                    // The key is built from the same two columns as the agency and service stubs,
                    // so for rows read here the key and the stubs always agree.
                    atsc.setAgenciaTransporteServicioContratadoPK(new AgenciaTransporteServicioContratadoPK(rs.getInt("idAgenciaTransporte"), rs.getInt("idAgenciaTransporteServicio")));
                    atsc.setServicioContratado(rs.getString("servicioContratado"));
                    atsc.setMercanciaPeligrosa(rs.getString("mercanciaPeligrosa"));
                    atsc.setRetorno(rs.getString("retorno"));
                    l.add(atsc);
                }
            }
        } catch (SQLException e) {
            System.out.println("getAgenciasTransporteServiciosContratadosByAgencia -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Inserts the contracted service or, when the agency and service pair already exists,
     * overwrites its three text fields. The nested agency and service objects are not used; only
     * the key object decides which row is written.
     */
    public Respuesta setAgenciaTransporteServicioContratado(AgenciaTransporteServicioContratado atsc) {
        String funcion = this.getClass().getName() + ".setAgenciaTransporteServicioContratado";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            if (atsc == null) {
                throw (new Exception("El objeto Agencia Transporte Servicio Contratado es nulo"));
            }
            if (atsc.getAgenciaTransporteServicioContratadoPK() == null) {
                throw (new Exception("La clave es nula"));
            }
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO AgenciaTransporteServicioContratado (idAgenciaTransporte, idAgenciaTransporteServicio, servicioContratado, mercanciaPeligrosa, retorno) VALUES (?, ?, ?, ?, ?) ON DUPLICATE KEY UPDATE servicioContratado=VALUES(servicioContratado), mercanciaPeligrosa=VALUES(mercanciaPeligrosa), retorno=VALUES(retorno)");
            st.setInt(1, atsc.getAgenciaTransporteServicioContratadoPK().getIdAgenciaTransporte());
            st.setInt(2, atsc.getAgenciaTransporteServicioContratadoPK().getIdAgenciaTransporteServicio());
            // Each text field is trimmed, and a null becomes an empty string, so a later read
            // returns empty strings rather than null for these columns.
            st.setString(3, atsc.getServicioContratado() != null ? atsc.getServicioContratado().trim() : "");
            st.setString(4, atsc.getMercanciaPeligrosa() != null ? atsc.getMercanciaPeligrosa().trim() : "");
            st.setString(5, atsc.getRetorno() != null ? atsc.getRetorno().trim() : "");

            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Errors while closing are ignored so the Respuesta reflects only the outcome of the
            // insert.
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
     * Deletes the row for the key's agency and service ids. The argument is not checked: a null
     * entity or key raises a NullPointerException that the general handler turns into an error
     * Respuesta. A key matching no row deletes nothing and is not reported as an error.
     */
    public Respuesta deleteAgenciaTransporteServicioContratado(AgenciaTransporteServicioContratado atsc) {
        String funcion = this.getClass().getName() + ".deleteAgenciaTransporteServicioContratado";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM AgenciaTransporteServicioContratado WHERE idAgenciaTransporte=? and idAgenciaTransporteServicio=?");
            st.setInt(1, atsc.getAgenciaTransporteServicioContratadoPK().getIdAgenciaTransporte());
            st.setInt(2, atsc.getAgenciaTransporteServicioContratadoPK().getIdAgenciaTransporteServicio());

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
