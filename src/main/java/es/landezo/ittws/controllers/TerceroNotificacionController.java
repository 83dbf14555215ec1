/*
 * Reads and writes the TerceroNotificacion table, which links a tercero id to a notification type
 * from TiposNotificacion. Each call fetches a JDBC connection through the shared Configuracion and
 * closes only its own statement, never the connection. The two read methods build one
 * TerceroNotificacion per result row, creating fresh PK and TiposNotificacion children for each.
 * The insert and the delete take such an object and report failures in a Respuesta rather than
 * throwing. Read errors are only printed, so callers get an empty or partial list, or false,
 * instead of an exception.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TerceroNotificacion;
import es.landezo.ittws.controllers.entities.TerceroNotificacionPK;
import es.landezo.ittws.controllers.entities.TiposNotificacion;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class TerceroNotificacionController {

    /**
     * Source of the database connection; every method calls conf.getConexion().getConexion() again
     * instead of keeping a connection in a field.
     */
    private final Configuracion conf;

    public TerceroNotificacionController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtiene las notificaciones asignadas a un id Tercero
     *
     * @param id id de Tercero
     * @return los TerceroNotificacion asociados
     */
    public List<TerceroNotificacion> getTerceroNotificacionByIdTercero(Long id) {

        // Returned even when the query fails, so a SQL error looks the same as a tercero with no
        // notifications.
        List<TerceroNotificacion> result = new ArrayList<>();

        // Joins to TiposNotificacion so that each row carries the type's descripcion, and the rows
        // come back sorted by that description.
        String sql = "SELECT TN.idTercero, TN.idTiposNotificacion, T.descripcion \n"
                + "                    FROM TerceroNotificacion TN \n"
                + "                    INNER JOIN TiposNotificacion T on T.idTiposNotificacion = TN.idTiposNotificacion \n"
                + "                    WHERE TN.idTercero =" + id + "\n"
                + "                    ORDER BY T.descripcion";

        try (Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                TerceroNotificacion tn = new TerceroNotificacion();
                // The PK and type objects are attached first so that the chained getters below
                // have objects to write into.
                tn.setTerceroNotificacionPK(new TerceroNotificacionPK());
                tn.setTiposNotificacion(new TiposNotificacion());
                // Here the type id goes into TiposNotificacion and the PK gets only idTercero,
                // which is the layout that setTerceroNotificacion and delTerceroNotificacion read.
                tn.getTiposNotificacion().setIdTiposNotificacion(rs.getInt("idTiposNotificacion"));
                tn.getTerceroNotificacionPK().setIdTercero(rs.getInt("idTercero"));
                tn.getTiposNotificacion().setDescripcion(rs.getString("descripcion"));

                result.add(tn);
            }
        } catch (SQLException ex) {
            // The error is only printed: the loop stops, and any rows already read are still
            // returned.
            System.out.println(ex.getMessage());
        }
        return result;
    }

    /**
     * Obtiene todos los tipos de notificacion
     *
     * @return un TerceroNotificacion por cada tipo de notificacion
     */
    public List<TerceroNotificacion> getTerceroNotificacion() {
        // Builds one object per row of TiposNotificacion rather than per stored link, so idTercero
        // in the PK is never set.
        List<TerceroNotificacion> result = new ArrayList<>();

        String sql = "SELECT idTiposNotificacion, descripcion \n"
                + "   FROM TiposNotificacion \n"
                + "   ORDER BY descripcion";

        try (Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                TerceroNotificacion tn = new TerceroNotificacion();
                tn.setTerceroNotificacionPK(new TerceroNotificacionPK());
                tn.setTiposNotificacion(new TiposNotificacion());

                // Unlike getTerceroNotificacionByIdTercero, the type id goes into the PK and
                // TiposNotificacion holds only the description, so callers must know which of the
                // two lists they hold before reading the type id.
                tn.getTerceroNotificacionPK().setIdTiposNotificacion(rs.getInt("idTiposNotificacion"));
                tn.getTiposNotificacion().setDescripcion(rs.getString("descripcion"));
                result.add(tn);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return result;
    }

    /**
     * Crea el registro en la tabla TerceroNotificacion
     *
     * @param tn Objeto por separado
     * @return respuesta con los errores, si los hubo
     */
    public Respuesta setTerceroNotificacion(TerceroNotificacion tn) {
        // Prefix for error text, built from the runtime class name plus the method name.
        String funcion = this.getClass().getName() + ".setTerceroNotificacion";
        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;
        try {
            // Validation failures are thrown as plain Exception so that they reach the second
            // catch and become a Respuesta error, for example "...setTerceroNotificacion:
            // idTercero <= 0".
            if (tn == null) {
                throw new Exception("Objeto TerceroNotificacionEmail es nulo.");
            }
            // Only idTercero is checked; when it fails, no statement is prepared, st stays null
            // and finally skips the close.
            if (tn.getTerceroNotificacionPK().getIdTercero() <= 0) {
                throw new Exception("idTercero <= 0");
            }
            st = conf.getConexion().getConexion().prepareStatement(" INSERT INTO TerceroNotificacion (idTercero, idTiposNotificacion)\n"
                    + "VALUES (?, ?)");

            st.setInt(1, tn.getTerceroNotificacionPK().getIdTercero());
            // The type id is read from getTiposNotificacion(), the field that
            // getTerceroNotificacionByIdTercero fills.
            st.setInt(2, tn.getTiposNotificacion().getIdTiposNotificacion());
            st.executeUpdate();

        } catch (SQLException ex) {
            // Any SQLException from prepare or execute ends up here, with the driver's message
            // appended after the fixed text.
            respuesta.respuestaError(funcion + ": No se ha borrado el tercero seleccionado. Revise que no Exista en los Pedidos.\n"
                    + ex.getMessage());
            System.out.println(funcion + ": No se ha borrado el tercero seleccionado. Revise que no Exista en los Pedidos.\n"
                    + ex.getMessage());
        } catch (Exception ex) {
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            // Closing in finally runs on success and on both error paths; a failed close is
            // swallowed so that it cannot replace the respuesta already built.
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
     * Borra el registro en la tabla TerceroNotificacion
     *
     * @param tn Objeto por separado
     * @return respuesta con los errores, si los hubo
     */
    public Respuesta delTerceroNotificacion(TerceroNotificacion tn) {
        // Same validation, parameters and error flow as setTerceroNotificacion; the update count
        // is ignored, so deleting a pair that does not exist returns a respuesta with no error.
        String funcion = this.getClass().getName() + ".delTerceroNotificacion";
        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;
        try {
            if (tn == null) {
                throw new Exception("Objeto TerceroNotificacionEmail es nulo.");
            }
            if (tn.getTerceroNotificacionPK().getIdTercero() <= 0) {
                throw new Exception("idTercero <= 0");
            }
            st = conf.getConexion().getConexion().prepareStatement(" DELETE FROM TerceroNotificacion \n"
                    + "		WHERE idTercero = ?\n"
                    + "		AND   idTiposNotificacion = ?");

            st.setInt(1, tn.getTerceroNotificacionPK().getIdTercero());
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
     * @param idTercero tercero
     * @param idTipoNotificacion Tipo De notificacion
     * @return true: Ya existe, false: noExiste
     */
    public boolean existTercero(int idTercero, int idTipoNotificacion) {

        boolean existe = false;

        // Both ids are ints placed directly in the SQL text, so the statement is prepared with no
        // parameters; SELECT 1 only needs to show whether some row matches.
        String sql = "SELECT 1 \n"
                + "	FROM TerceroNotificacion \n"
                + "     WHERE idTercero = " + idTercero + "\n"
                + "     AND   idTiposNotificacion =" + idTipoNotificacion;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {

            // Any matching row gives true; a SQL error leaves existe false, which callers cannot
            // tell apart from a missing row.
            if (rs.next()) {
                existe = true;
            }

        } catch (SQLException ex) {
            System.out.println(this.getClass().getName() + " -> " + ex.getMessage());
        }

        return existe;
    }
}
