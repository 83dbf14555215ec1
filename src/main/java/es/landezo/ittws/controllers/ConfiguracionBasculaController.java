/*
 * Reads the configuration of one weighing scale from the ConfiguracionBascula table, keyed by
 * centre and scale number. getConfiguracionBascula runs a parameterised query and passes the
 * current row to the static mapper rellenaConfiguracionBascula. The mapper adds a caller-given
 * prefix to every column name it reads. Neither method throws SQLException: errors are printed,
 * and callers get an empty or partly filled object instead.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ConfiguracionBascula;
import es.landezo.ittws.controllers.entities.ConfiguracionBasculaPK;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ConfiguracionBasculaController {

    private final Configuracion conf;

    public ConfiguracionBasculaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtiene la configuración de la báscula indicada del centro
     *
     * @return {@link ConfiguracionBascula}
     */
    public ConfiguracionBascula getConfiguracionBascula(final int idCentro, final int numBascula) {
        // This default instance is returned unchanged when no row matches or the query fails, so
        // callers cannot tell a missing scale from a database error.
        ConfiguracionBascula configuracion = new ConfiguracionBascula();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT cr.* FROM ConfiguracionBascula cr where idCentro=? and numBascula=?")) {
            st.setInt(1, idCentro);
            st.setInt(2, numBascula);
            try (ResultSet rs = st.executeQuery()) {
                // Only the first matching row is mapped; any further rows with the same centre and
                // scale number are ignored.
                if (rs.next()) {
                    configuracion = rellenaConfiguracionBascula(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return configuracion;
    }

    /**
     * A partir de un resultset con una configuración de báscula, lo transforma en un objeto
     * {@link ConfiguracionBascula}
     *
     * @param rs
     * @param prefijo
     * @return
     */
    public static ConfiguracionBascula rellenaConfiguracionBascula(final ResultSet rs, final String prefijo) {
        ConfiguracionBascula configuracion = new ConfiguracionBascula();
        // A failed column read, such as a missing or wrongly prefixed column, skips all later
        // setters and returns the object filled only up to that point.
        try {
            configuracion.setTipoBascula(rs.getShort(prefijo + "tipoBascula"));
            // The composite key is rebuilt from the row's own idCentro and numBascula columns, not
            // from the query arguments.
            configuracion.setConfiguracionBasculaPK(new ConfiguracionBasculaPK(rs.getInt(prefijo + "idCentro"), rs.getInt(prefijo + "numBascula")));
            configuracion.setDescripcion(rs.getString(prefijo + "descripcion"));
            configuracion.setIpDireccion(rs.getString(prefijo + "ipDireccion"));
            configuracion.setIpProtocolo(rs.getInt(prefijo + "IpProtocolo"));
            configuracion.setIpPuertoTCP(rs.getInt(prefijo + "IpPuertoTCP"));
            // getBigDecimal gives null for a SQL NULL, while the getInt and getShort reads above
            // and below give 0.
            configuracion.setPaso(rs.getBigDecimal(prefijo + "paso"));
            configuracion.setPorcToleracion(rs.getBigDecimal(prefijo + "PorcToleracion"));
            configuracion.setPuertoSerie(rs.getString(prefijo + "PuertoSerie"));
            configuracion.setPuertoSerieBitsDatos(rs.getInt(prefijo + "PuertoSerieBitsDatos"));
            configuracion.setPuertoSerieBitsParidad(rs.getInt(prefijo + "PuertoSerieBitsParidad"));
            configuracion.setPuertoSerieParidad(rs.getString(prefijo + "PuertoSerieParidad"));
            configuracion.setPuertoSerieProtocolo(rs.getInt(prefijo + "PuertoSerieProtocolo"));
            configuracion.setPuertoSerieVelocidad(rs.getInt(prefijo + "PuertoSerieVelocidad"));
        } catch (SQLException e) {
            System.err.println("ConfiguracionBasculaController.rellenaConfiguracionBascula->" + e.getMessage());
        }
        return configuracion;
    }
}
