/*
 * Reads and writes rows of the AgenciaTransporteServicio table, with each method preparing its own
 * statement on the connection reached through conf.getConexion().getConexion(). The read methods
 * catch only SQLException, print its message and then return what they hold: a list, false or
 * null. Because of this, a caller cannot tell a failed query from a table with no matching rows.
 * The write methods catch every exception and record it in the returned Respuesta through
 * respuestaError, so callers must inspect that object rather than expect a throw.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporteServicio;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

// Trabaja sobre agenciasTransportesServicios
public class AgenciaTransporteServicioController
{

    // Variables globales.
    private Configuracion conf;

    // Constructor.
    public AgenciaTransporteServicioController(Configuracion conf) {
        // Every query goes through this reference. A null conf makes the read methods throw
        // NullPointerException, because they catch only SQLException.
        this.conf = conf;
    }

    // Lista todos los agenciasTransportesServicios.
    public List<AgenciaTransporteServicio> getAgenciasTransportesServicios() {
        List<AgenciaTransporteServicio> l = new ArrayList<>();

        try {

            // Try-with-resources closes the statement and the result set, but the connection
            // itself is left open for later calls.
            try (PreparedStatement st = conf.getConexion().getConexion()
                    .prepareStatement("SELECT * FROM AgenciaTransporteServicio")) {

                try (ResultSet rs = st.executeQuery()) {
                    // Each row becomes one object from its idAgenciaTransporteServicio and nombre
                    // columns. The query has no ORDER BY, so the list order is whatever the
                    // database returns.
                    while (rs.next())
                        l.add(new AgenciaTransporteServicio(rs.getInt("idAgenciaTransporteServicio"),
                                rs.getString("nombre")));
                }
            }
        } catch (SQLException e) {
            // If reading fails partway through, the rows already added are still returned, so the
            // list can be partial.
            System.out.println("getAgenciasTransportesServicios -> " + e.getMessage());
        }

        return l;
    }

    // Verifica si existe el agenciasTransportesServicios.
    public boolean existeAgenciaTransporteServicio(int idAgenciaTransporteServicio) {
        boolean existe = false;

        try {

            try (PreparedStatement st = conf.getConexion().getConexion()
                    .prepareStatement("SELECT 1 FROM AgenciaTransporteServicio where idAgenciaTransporteServicio=?")) {

                st.setInt(1, idAgenciaTransporteServicio);
                try (ResultSet rs = st.executeQuery()) {
                    // The query selects a constant 1, so only whether a row exists matters. Any
                    // row at all sets the flag.
                    while (rs.next())
                        existe = true;
                }
            }
        } catch (SQLException e) {
            System.out.println("existeAgenciaTransporteServicio -> " + e.getMessage());
        }

        return existe;
    }

    // Lee un agenciasTransportesServicios.
    public AgenciaTransporteServicio getAgenciaTransportesServicioByNombre(String nombre) {
        AgenciaTransporteServicio l = null;

        try {

            // Tramita la conexion.
            try (PreparedStatement st = conf.getConexion().getConexion()
                    .prepareStatement("SELECT * FROM AgenciaTransporteServicio where nombre=?")) {

                // Prepara y ejecuta la consulta.
                st.setString(1, nombre);
                try (ResultSet rs = st.executeQuery()) {
                    // If several rows share the same nombre, each one overwrites the last, and the
                    // final row read is returned. If no row matches, the result stays null.
                    while (rs.next())
                        l = new AgenciaTransporteServicio(
                                rs.getInt("idAgenciaTransporteServicio"),
                                rs.getString("nombre"));
                }
            }
        } catch (SQLException e) {
            System.out.println("getAgenciasTransportesServicioByNombre -> " + e.getMessage());
        }

        return l;
    }

    // Actualiza o crea el agenciasTransportesServicios.
    public Respuesta setAgenciaTransporteServicio(AgenciaTransporteServicio ats) {

        // This prefix labels both the error text and the printed message, for example
        // "…AgenciaTransporteServicioController.setAgenciaTransporteServicio: <message>".
        final String funcion = getClass().getName() + ".setAgenciaTransporteServicio";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {

            // These validation failures are thrown as plain Exception so that the generic catch
            // turns them into an error Respuesta.
            if (ats == null)
                throw new Exception("El objeto Agencia Transporte Servicio es nulo");

            // El ID es obligatorio.
            if (ats.getIdAgenciaTransporteServicio() == null)
                throw new Exception("El ID de la Agencia Transporte Servicio es nulo");

            // Tramita la sentencia.
            st = conf.getConexion()
                    .getConexion()
                    .prepareStatement("INSERT INTO AgenciaTransporteServicio (idAgenciaTransporteServicio, nombre) VALUES (?, ?) ON DUPLICATE KEY UPDATE nombre=VALUES(nombre)");
            // This is an upsert. A new id inserts a row, while an existing id keeps its row and
            // replaces only nombre.
            st.setInt(1, ats.getIdAgenciaTransporteServicio());
            // Surrounding spaces are trimmed before storing. A null nombre raises
            // NullPointerException here, which the generic catch reports as an error.
            st.setString(2, ats.getNombre().trim());
            st.executeUpdate();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Errors raised while closing are ignored and leave the response unchanged.
            try {
                if (st != null)
                    st.close();
                if (rs != null)
                    rs.close();
                if (rs_key != null)
                    rs_key.close();
            } catch (SQLException e) {
            }
        }

        return r;
    }

    // Borra el agenciasTransportesServicios.
    public Respuesta deleteAgenciaTransporteServicio(AgenciaTransporteServicio ats) {

        final String funcion = getClass().getName() + ".deleteAgenciaTransporteServicio";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        // A null ats fails with NullPointerException inside this try and becomes an error
        // response. An id that matches no row deletes nothing and produces no error.
        try {

            // Tramita la conexion con la BD.
            st = conf.getConexion().getConexion()
                    .prepareStatement("DELETE FROM AgenciaTransporteServicio WHERE idAgenciaTransporteServicio=?");

            // Prepara el parametro de la consulta.
            st.setInt(1, ats.getIdAgenciaTransporteServicio());

            // Ejecuta la consulta.
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null)
                    st.close();
                if (rs != null)
                    rs.close();
                if (rs_key != null)
                    rs_key.close();
            } catch (SQLException e) {
            }
        }

        // The response carries an error only when preparing or running the delete threw.
        return r;
    }
}
