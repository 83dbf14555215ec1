package es.landezo.ittwscomun;

import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittwsEntidades.Respuesta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import lr.utiles.Mensajes;

/**
 * The JDBC connection of a Configuracion, with the statement helpers its callers use.
 */
public class Conexion {

    /**
     * Held for the object's whole life, until Configuracion.cerrar closes it.
     */
    private final Connection conexion;

    public Conexion(Connection conexion) {
        this.conexion = conexion;
    }

    public Connection getConexion() {
        return conexion;
    }

    /** A new Statement, or null (with the error logged) when it can't be made. */
    public Statement createStatement(String funcion) {
        try {
            return conexion.createStatement();
        } catch (SQLException e) {
            Mensajes.error(funcion + ": Error al crear el Statement -> " + e.getMessage());
            return null;
        }
    }

    /** Runs the SQL; the Respuesta is correct, or an error carrying mensajeError and the cause. */
    public Respuesta executeUpdate(String sql, String funcion, String mensajeError) {
        Respuesta r = new Respuesta();
        // The statement is closed even when the update fails. No SQLException escapes; only the
        // Respuesta reports the failure.
        try (Statement st = conexion.createStatement()) {
            st.executeUpdate(sql);
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + mensajeError + " -> " + e.getMessage());
            Mensajes.error(r.getMensaje() + "\nSQL -> " + sql);
        }
        return r;
    }

    public void cerrarST(Statement st) {
        Comun.cerrarST(st);
    }

    /** Sets @idUsuario on this connection, read by the database during the writes that follow. */
    public void iniciaVariableUsuario(Configuracion conf, int idUsuario) {
        // @idUsuario is a session variable. It lasts as long as this connection, so it applies to
        // every later write on it until set again.
        try (PreparedStatement st = conexion.prepareStatement("SET @idUsuario = ?")) {
            st.setInt(1, idUsuario);
            st.executeUpdate();
        } catch (SQLException e) {
            // A failure is only logged. Later writes go on with whatever @idUsuario held before,
            // or NULL if it was never set.
            conf.getLog().error("iniciaVariableUsuario: " + e.getMessage());
        }
    }
}
