package es.landezo.ittwscomun;

import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittwsEntidades.Respuesta;

import java.io.IOException;
import java.io.InputStream;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import lr.utiles.Mensajes;

/**
 * What every controller works with: the MariaDB connection, the settings stored in the
 * configuration tables, the log and the user on whose behalf it works.
 *
 * The settings come from the caller, or from the file ittws.properties on the classpath: url,
 * usuarioBD and passwordBD for the database; usuario, password, idUsuario, idCentro, idAlmacen and
 * urlServicioIntegracion for the user.
 */
public class Configuracion {

    public static final String FICHERO_AJUSTES = "ittws.properties";

    private final Conexion conexion;
    private final UsuarioSesion usuario;
    private final Mensajes log = new Mensajes();

    public Configuracion() {
        // Reads the file first, so a missing or unreadable file throws IllegalStateException
        // before any connection is tried.
        this(leerAjustes());
    }

    public Configuracion(Properties ajustes) {
        try {
            conexion = new Conexion(DriverManager.getConnection(ajustes.getProperty("url"),
                    ajustes.getProperty("usuarioBD"), ajustes.getProperty("passwordBD")));
        } catch (SQLException e) {
            // A failed connect aborts construction, so there is never a Configuracion without an
            // open connection.
            throw new IllegalStateException("No se puede conectar con la base de datos: " + e.getMessage(), e);
        }
        // A non-numeric idUsuario, idCentro or idAlmacen throws NumberFormatException from here.
        usuario = new UsuarioSesion(ajustes);
    }

    private static Properties leerAjustes() {
        Properties ajustes = new Properties();
        // A null resource is allowed here and is simply not closed.
        try (InputStream in = Configuracion.class.getClassLoader().getResourceAsStream(FICHERO_AJUSTES)) {
            if (in == null) {
                throw new IllegalStateException("No se encuentra " + FICHERO_AJUSTES);
            }
            ajustes.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("No se puede leer " + FICHERO_AJUSTES + ": " + e.getMessage(), e);
        }
        return ajustes;
    }

    public Conexion getConexion() {
        return conexion;
    }

    public UsuarioSesion getUsuario() {
        return usuario;
    }

    public Mensajes getLog() {
        return log;
    }

    /** Logs the message as an error and hands it back. */
    public String getMensaje(String mensaje) {
        Mensajes.error(mensaje);
        return mensaje;
    }

    public void cerrarST(Statement st) {
        conexion.cerrarST(st);
    }

    public void cerrar() {
        try {
            conexion.getConexion().close();
        } catch (SQLException e) {
            Mensajes.error("Configuracion.cerrar: " + e.getMessage());
        }
    }

    // A text setting by its key (clave): the warehouse's value where there is one, else the
    // centre's, else the general one in ConfiguracionValores.
    private String valorCad(String clave, int idCentro, int idAlmacen) {
        // Rows come only from ConfiguracionValores: a key stored for a centre or warehouse but
        // absent there gives null. coalesce skips a NULL valorCad in a more specific row and falls
        // back to the next one.
        try (PreparedStatement st = conexion.getConexion().prepareStatement(
                "SELECT coalesce(A.valorCad, C.valorCad, V.valorCad)\n"
                + " FROM ConfiguracionValores V\n"
                + " LEFT JOIN ConfiguracionCentro C ON C.clave = V.clave AND C.idCentro = ?\n"
                + " LEFT JOIN ConfiguracionAlmacen A ON A.clave = V.clave AND A.idCentro = ? AND A.idAlmacen = ?\n"
                + " WHERE V.clave = ?")) {
            // idCentro is bound twice, once for each join, in the order of the ? marks.
            st.setInt(1, idCentro);
            st.setInt(2, idCentro);
            st.setInt(3, idAlmacen);
            st.setString(4, clave);
            try (ResultSet rs = st.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        } catch (SQLException e) {
            // An error ends as null, which ConfiguracionValorString turns into "". A failed query
            // therefore looks like an unset key.
            getMensaje("ConfiguracionValor " + clave + ": " + e.getMessage());
            return null;
        }
    }

    public int ConfiguracionValorInteger(String clave) {
        return ConfiguracionValorInteger(clave, 0, 0);
    }

    public int ConfiguracionValorInteger(String clave, int idCentro) {
        return ConfiguracionValorInteger(clave, idCentro, 0);
    }

    /** As the project reads numeric settings everywhere: Comun.configuracionValorInteger, -1 when not set. */
    public int ConfiguracionValorInteger(String clave, int idCentro, int idAlmacen) {
        return Comun.configuracionValorInteger(this, clave, idCentro, idAlmacen);
    }

    public String ConfiguracionValorString(String clave) {
        return ConfiguracionValorString(clave, 0, 0);
    }

    public String ConfiguracionValorString(String clave, int idCentro) {
        return ConfiguracionValorString(clave, idCentro, 0);
    }

    /** An empty string when the key is not set. */
    public String ConfiguracionValorString(String clave, int idCentro, int idAlmacen) {
        String v = valorCad(clave, idCentro, idAlmacen);
        return v == null ? "" : v;
    }

    public Respuesta iniciarTransaccion(String funcion) {
        return iniciarTransaccion(funcion, 0);
    }

    /** Starts a transaction on the connection; tipo is the caller's kind of transaction. */
    public Respuesta iniciarTransaccion(String funcion, int tipo) {
        Respuesta r = new Respuesta();
        try {
            // Under JDBC the transaction starts with the next statement. Commit or rollback must
            // follow, then FinalizarTransaccion.
            conexion.getConexion().setAutoCommit(false);
        } catch (SQLException e) {
            r.respuestaError(getMensaje(funcion + ": Error al iniciar la transacción -> " + e.getMessage()));
        }
        return r;
    }

    /** Commits the transaction; the Respuesta is an error when the database rejects the commit. */
    public Respuesta commit(String funcion) {
        Respuesta r = new Respuesta();
        try {
            conexion.getConexion().commit();
        } catch (SQLException e) {
            r.respuestaError(getMensaje(funcion + ": Error en commit -> " + e.getMessage()));
        }
        return r;
    }

    public void rollback(String funcion) {
        try {
            conexion.getConexion().rollback();
        } catch (SQLException e) {
            getMensaje(funcion + ": Error en rollback -> " + e.getMessage());
        }
    }

    /** Ends the transaction: the connection goes back to committing each statement. */
    public void FinalizarTransaccion(String funcion) {
        try {
            // Under JDBC, switching auto-commit back on commits any pending work, so after a
            // failure rollback must come first.
            conexion.getConexion().setAutoCommit(true);
        } catch (SQLException e) {
            getMensaje(funcion + ": Error al finalizar la transacción -> " + e.getMessage());
        }
    }

    public Respuesta dropTable(String tabla, String funcion, boolean temporal) {
        // Table names can't be bound as parameters, so tabla enters the SQL as is and must be a
        // bare name. IF EXISTS makes a missing table no error.
        return conexion.executeUpdate("DROP " + (temporal ? "TEMPORARY " : "") + "TABLE IF EXISTS " + tabla,
                funcion, "Error al borrar la tabla " + tabla);
    }

    public void dropTemporaryTable(String tabla, String funcion) {
        dropTable(tabla, funcion, true);
    }
}
