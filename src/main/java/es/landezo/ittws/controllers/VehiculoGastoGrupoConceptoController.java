/*
 * Reads, upserts and deletes rows of the VehiculoGastoGrupoConcepto table through the JDBC
 * connection taken from the Configuracion given to the constructor. The read maps each row's id,
 * nombre and tipo into an entity and returns them as a list. SQL errors in the read are only
 * printed, so callers receive a possibly empty list. The two write methods never throw to the
 * caller: validation and SQL failures are stored in the returned Respuesta through respuestaError
 * and printed, and the prepared statement is closed in finally.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.VehiculoGastoGrupoConcepto;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Esta clase hace peticiones a la base de datos para la correspondiente entidad
 * VehiculoGastoGrupoConcepto
 * 
 *
 */
public class VehiculoGastoGrupoConceptoController {

    /**
     * Objeto con la configuración
     */
    private Configuracion conf;

    /**
     * Constructor que asigna el objeto de configuración local.
     *
     */
    public VehiculoGastoGrupoConceptoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtenemos los VehiculoGastoGrupoConcepto
     *
     * @return List<VehiculoGastoGrupoConcepto>
     */
    public List<VehiculoGastoGrupoConcepto> getVehiculoGastoGrupoConcepto() {
        // The list is created before the query, so a failure while reading rows still returns the
        // rows already mapped, or an empty list if the query itself fails.
        List<VehiculoGastoGrupoConcepto> l = new ArrayList<>();
        // try-with-resources closes the ResultSet and then the statement, including when mapping a
        // row throws SQLException.
        try (PreparedStatement st = conf.getConexion().getConexion()
                    .prepareStatement("SELECT * FROM VehiculoGastoGrupoConcepto");
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                VehiculoGastoGrupoConcepto vggc = new VehiculoGastoGrupoConcepto();
                vggc.setIdVehiculoGastoGrupoConcepto(rs.getInt("idVehiculoGastoGrupoConcepto"));
                vggc.setNombre(rs.getString("nombre"));
                vggc.setTipo(rs.getInt("tipo"));
                l.add(vggc);
            }
        } catch (SQLException e) {
            // The error is printed and not rethrown, so an empty result can mean an empty table or
            // a failed query.
            System.out.println("getAgenciasTransportesServicios -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Método para insertar o actualizar un VehiculoGastoGrupoConcepto
     *
     * @param vggc objeto a guardar
     * @return respuesta con el posible error
     */
    public Respuesta setVehiculoGastoGrupoConcepto(VehiculoGastoGrupoConcepto vggc) {
        // Fully qualified class name plus method name, put in front of every error message so the
        // Respuesta shows where the failure happened.
        String funcion = getClass().getName() + ".setVehiculoGastoGrupoConcepto";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            // Validation throws a plain Exception so it reaches the generic catch and becomes an
            // error in the Respuesta instead of reaching the caller.
            if (vggc == null) {
                throw new Exception("El objeto Vehiculo Gasto Grupo Concepto es nulo");
            }
            // A whitespace-only name is rejected because of trim; a null nombre throws
            // NullPointerException here, which the generic catch also turns into an error
            // response.
            if (vggc.getNombre().trim().isEmpty()) {
                throw new Exception("El Nombre del Vehiculo Gasto Grupo Concepto es nulo");
            }
            // One statement does both insert and update: with MySQL's ON DUPLICATE KEY UPDATE, an
            // id matching an existing key overwrites that row's nombre and tipo, otherwise a new
            // row is inserted.
            st = conf.getConexion().getConexion()
                    .prepareStatement("INSERT INTO VehiculoGastoGrupoConcepto (idVehiculoGastoGrupoConcepto, nombre, tipo) VALUES (?, ?, ?) "
                            + "ON DUPLICATE KEY UPDATE nombre=VALUES(nombre), tipo=values(tipo);");
            // Every id of 0 or below is bound as 0, so for example -5 and 0 take the same path;
            // only a positive id can target an existing row.
            if (vggc.getIdVehiculoGastoGrupoConcepto() > 0) {
                st.setInt(1, vggc.getIdVehiculoGastoGrupoConcepto());
            } else {
                st.setInt(1, 0);
            }
            st.setString(2, vggc.getNombre());
            st.setInt(3, vggc.getTipo());
            // Any generated key is not read back, so after an insert the caller's object keeps the
            // id it had.
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Close failures are ignored so they cannot replace the Respuesta already built.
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
                // Los errores al cerrar se ignoran
            }
        }
        // r holds an error only if one of the catch blocks called respuestaError.
        return r;
    }
    /**
     * Método para borrar un VehiculoGastoGrupoConcepto
     * @param vggc objeto a borrar
     * @return respuesta con el posible error
     */
    public Respuesta deleteVehiculoGastoGrupoContepto(VehiculoGastoGrupoConcepto vggc) {
         String funcion = getClass().getName() + ".deleteVehiculoGastoGrupoContepto";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            st = conf.getConexion().getConexion()
                    .prepareStatement("DELETE FROM VehiculoGastoGrupoConcepto WHERE idVehiculoGastoGrupoConcepto=?");
           // Only the id is used; a null vggc throws NullPointerException, caught as a generic
           // Exception, and an id with no matching row deletes nothing without producing an error.
           st.setInt(1, vggc.getIdVehiculoGastoGrupoConcepto());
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
                // Los errores al cerrar se ignoran
            }
        }
        return r;
    }
}
