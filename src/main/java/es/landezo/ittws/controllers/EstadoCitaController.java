/*
 * Reads appointment-state rows from the EstadoCita table over the connection held by the shared
 * Configuracion. Each row becomes an EstadoCita through the static rellenaEstadoCita, which both
 * lookups call with an empty prefix. SQL errors are printed and swallowed, so callers get a blank
 * object or a partial list instead of an exception.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EstadoCita;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EstadoCitaController {

    private final Configuracion conf;

    /**
     * Select-list fragment that prefixes both column aliases with "ec", so rellenaEstadoCita(rs,
     * "ec") reads "ecidEstadoCita" and "ecdescripcion".
     */
    public static final String SQL_ESTADO_CITA
            = "ec.idEstadoCita as ecidEstadoCita, "
            + "ec.descripcion as ecdescripcion ";

    public EstadoCitaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtiene la EstadoCita.
     */
    public EstadoCita getEstadoCita(Integer id) {

        // Starts as a blank EstadoCita, so an unknown id or a failed query returns this object
        // rather than null.
        EstadoCita estado = new EstadoCita();

        try (PreparedStatement preparedStatement = conf.getConexion().
                getConexion().
                prepareStatement("select * from EstadoCita "
                        + "where idEstadoCita=?");) {
            preparedStatement.setInt(1, id);
            try (ResultSet rs = preparedStatement.executeQuery();) {

                // Only the first matching row is mapped, and any further rows are ignored.
                if (rs.next()) {
                    estado = rellenaEstadoCita(rs, "");
                }

            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return estado;
    }

    /**
     * Obtiene la lista de objetos EstadoCita.
     */
    public List<EstadoCita> getEstadosCita() {
        List<EstadoCita> estados = new ArrayList<>();
        try (PreparedStatement preparedStatement = conf.getConexion().
                getConexion().
                prepareStatement("select * from EstadoCita");) {

            try (ResultSet rs = preparedStatement.executeQuery();) {

                //Recorrer el ResultSet con el while, para ir sacando los valores.
                while (rs.next()) {

                    estados.add(rellenaEstadoCita(rs, ""));

                }

            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return estados;
    }

    /**
     * Crea un objeto EstadoCita con los valores obtenidos en un ResultSet.
     */
    public static EstadoCita rellenaEstadoCita(ResultSet rs, String prefijo) {
        // Each column name is the prefix plus the field name. If a column is missing, the
        // SQLException is printed and the object is returned with only the fields set before the
        // failure.
        EstadoCita estadoCita = new EstadoCita();

        try {
            estadoCita.setIdEstadoCita(rs.getInt(prefijo + "idEstadoCita"));
            estadoCita.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return estadoCita;
    }

}
