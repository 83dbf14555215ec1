/*
 * Manages the email addresses stored for each tercero and notification type in
 * TerceroNotificacionEmail, identified in these objects by idTercero, idTiposNotificacion and
 * email together. The lookup returns objects that hold only those three values. Inserts and
 * deletes take a TerceroNotificacionEmail, or a TerceroNotificacion for the bulk delete, and
 * report problems in a Respuesta instead of throwing. As in TerceroNotificacionController, each
 * call fetches the connection from Configuracion and closes only its own statement. Query errors
 * are printed and turn into an empty list or false.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TerceroNotificacion;
import es.landezo.ittws.controllers.entities.TerceroNotificacionEmail;
import es.landezo.ittws.controllers.entities.TerceroNotificacionEmailPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class TerceroNotificacionEmailController {

    /**
     * Source of the database connection, asked for a new one on every call.
     */
    private final Configuracion conf;

    public TerceroNotificacionEmailController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Trae los emails asociados a un id_tercero y tipoNotificacion
     *
     * @param idTercero tercero
     * @param idTiposNotificacion tipo de notificacion
     * @return lista de objetos TerceroNotificacionEmail, vacia si no hay ninguno
     */
    public List<TerceroNotificacionEmail> getTerceroNotificacionEmail(Long idTercero, int idTiposNotificacion) {
        // Stays empty when nothing matches or when the query fails.
        List<TerceroNotificacionEmail> result = new ArrayList<>();

        // Selects every column but reads only the three key columns below; rows are sorted by
        // email.
        String sql = "SELECT * FROM TerceroNotificacionEmail  \n"
                + "          WHERE idTercero =" + idTercero + "\n"
                + "           AND   idTiposNotificacion =" + idTiposNotificacion + "\n"
                + "           ORDER BY email";

        try (Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                TerceroNotificacionEmail tne = new TerceroNotificacionEmail();
                tne.setTerceroNotificacionEmailPK(new TerceroNotificacionEmailPK());
                tne.getTerceroNotificacionEmailPK().setEmail(rs.getString("email"));
                // idTercero is read as a long here, whereas TerceroNotificacion stores the same
                // column as an int.
                tne.getTerceroNotificacionEmailPK().setIdTercero(rs.getLong("idTercero"));
                tne.getTerceroNotificacionEmailPK().setIdTiposNotificacion(rs.getInt("idTiposNotificacion"));

                result.add(tne);
            }
        } catch (SQLException ex) {
            // Printed only; any emails read before the error are still returned.
            System.out.println(ex.getMessage());
        }
        return result;
    }

    /**
     * Carga un email en la notificacion
     *
     * @param tne email a dar de alta
     * @return respuesta con los errores, si los hubo
     */
    public Respuesta setTerceroNotificacionEmail(TerceroNotificacionEmail tne) {
        // Error prefix made of the runtime class name plus this method name.
        String funcion = this.getClass().getName() + ".setTerceroNotificacionEmail";
        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;
        try {
            // Thrown as plain Exception so that the second catch turns it into a Respuesta error
            // prefixed by funcion.
            if (tne == null) {
                throw new Exception("Objeto TerceroNotificacionEmail es nulo.");
            }
            // Only idTercero is validated; a null or empty email is passed on to the insert
            // unchecked.
            if (tne.getTerceroNotificacionEmailPK().getIdTercero() <= 0) {
                throw new Exception("idTercero <= 0");
            }
            st = conf.getConexion().getConexion().prepareStatement(" INSERT INTO TerceroNotificacionEmail (idTercero, idTiposNotificacion, email)\n"
                    + "VALUES (?, ?, ?)");

            // Parameter order follows the column list: idTercero, then idTiposNotificacion, then
            // email.
            st.setLong(1, tne.getTerceroNotificacionEmailPK().getIdTercero());
            st.setInt(2, tne.getTerceroNotificacionEmailPK().getIdTiposNotificacion());
            st.setString(3, tne.getTerceroNotificacionEmailPK().getEmail());

            st.executeUpdate();
        } catch (SQLException ex) {
            // Any SQLException from prepare or execute is reported with the driver's message
            // appended after the fixed text.
            respuesta.respuestaError(funcion + ": No se ha añadido el tercero seleccionado. Revise que no Exista.\n"
                    + ex.getMessage());
            System.out.println(funcion + ": No se ha añadido el tercero seleccionado. Revise que no Exista.\n"
                    + ex.getMessage());
        } catch (Exception ex) {
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            // Runs on every path; a failure to close is ignored so that the respuesta is still
            // returned.
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }

        return respuesta;
    }

    /**
     * Borra un Email seleccionado
     *
     * @param tne objeto entero
     * @return respuesta con los errores, si los hubo
     */
    public Respuesta delTerceroNotificacionEmail(TerceroNotificacionEmail tne) {
        String funcion = this.getClass().getName() + ".delTerceroNotificacionEmail";
        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;
        try {
            if (tne == null) {
                throw new Exception("Objeto TerceroNotificacionEmail es nulo.");
            }
            if (tne.getTerceroNotificacionEmailPK().getIdTercero() <= 0) {
                throw new Exception("idTercero <= 0");
            }
            // All three values must match, so only that one address is removed for that tercero
            // and type; matching no row is not reported as an error.
            st = conf.getConexion().getConexion().prepareStatement(" DELETE FROM TerceroNotificacionEmail \n"
                    + "                  WHERE idTercero = ?\n"
                    + "                  AND idTiposNotificacion = ?\n"
                    + "                  AND email =?");

            st.setLong(1, tne.getTerceroNotificacionEmailPK().getIdTercero());
            st.setInt(2, tne.getTerceroNotificacionEmailPK().getIdTiposNotificacion());
            st.setString(3, tne.getTerceroNotificacionEmailPK().getEmail());
            st.executeUpdate();
        } catch (SQLException ex) {
            respuesta.respuestaError(funcion + ": No se ha borrado el tercero seleccionado. Revise que no Exista.\n"
                    + ex.getMessage());
            System.out.println(funcion + ": No se ha borrado el tercero seleccionado. Revise que no Exista.\n"
                    + ex.getMessage());
        } catch (Exception ex) {
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }

        return respuesta;
    }

    /**
     * Borra todos los emails de un TerceroNotificacion
     *
     * @param tn Objeto por separado
     * @return respuesta con los errores, si los hubo
     */
    public Respuesta delAllByTerceroNotificacion(TerceroNotificacion tn) {
        // The prefix reuses the name delTerceroNotificacionEmail, so errors from this bulk delete
        // appear under that method name.
        String funcion = this.getClass().getName() + ".delTerceroNotificacionEmail";
        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;
        try {
            // Takes a TerceroNotificacion rather than an email object, and checks only its
            // idTercero.
            if (tn == null) {
                throw new Exception("Objeto TerceroNotificacionEmail es nulo.");
            }
            if (tn.getTerceroNotificacionPK().getIdTercero() <= 0) {
                throw new Exception("idTercero <= 0");
            }
            // Matching only idTercero and type removes every email stored for that pair in one
            // statement.
            st = conf.getConexion().getConexion().prepareStatement(" Delete From TerceroNotificacionEmail\n"
                    + "           where idTercero = ?\n"
                    + "           And idTiposNotificacion = ?");

            st.setInt(1, tn.getTerceroNotificacionPK().getIdTercero());
            // The type id comes from getTiposNotificacion(); an object built by
            // getTerceroNotificacion carries it in its PK instead.
            st.setInt(2, tn.getTiposNotificacion().getIdTiposNotificacion());

            st.executeUpdate();
        } catch (SQLException ex) {
            respuesta.respuestaError(funcion + ": No se ha borrado el tercero seleccionado. Revise que no Exista en los Pedidos.\n"
                    + ex.getMessage());
            System.out.println(funcion + ": No se ha borrado el tercero seleccionado. Revise que no Exista en los Pedidos.\n"
                    + ex.getMessage());
        } catch (Exception ex) {
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }

        return respuesta;
    }

    /**
     * Comprueba que existe un tercero para un Tipo de notificacion
     *
     * @param tne un TerceroNotificacionEmail
     * @return true: Ya existe, false: noExiste
     */
    public boolean existTercero(TerceroNotificacionEmail tne) {

        boolean existe = false;

        // Checks the full triple, so it tests for one specific email rather than for the tercero
        // and type alone.
        String sql = "SELECT 1 \n"
                + "	FROM TerceroNotificacionEmail \n"
                + "	WHERE idTercero =? \n"
                + "     AND  idTiposNotificacion = ? \n"
                + "     AND  email= ? ";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {

            st.setLong(1, tne.getTerceroNotificacionEmailPK().getIdTercero());
            st.setInt(2, tne.getTerceroNotificacionEmailPK().getIdTiposNotificacion());
            st.setString(3, tne.getTerceroNotificacionEmailPK().getEmail());

            // rs stays outside the try-with-resources; closing st at the end of the block also
            // closes its current ResultSet under JDBC.
            ResultSet rs = st.executeQuery();
            // Any row means the triple exists; a SQL error leaves existe false.
            if (rs.next()) {
                existe = true;
            }

        } catch (SQLException ex) {
            System.out.println(this.getClass().getName() + " -> " + ex.getMessage());
        }

        return existe;
    }
}
