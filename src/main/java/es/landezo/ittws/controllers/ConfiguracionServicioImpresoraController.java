/*
 * Looks up a printer's service settings by printer number and maps a result-set row onto a
 * ConfiguracionServicioImpresora. The static mapper puts prefijo in front of each column label, so
 * it can read aliased columns. The lookup passes an empty prefix.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ConfiguracionServicioImpresora;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ConfiguracionServicioImpresoraController {

    private final String SQL_COMPLETA_CONFIGURACION_SERVICIO_IMPRESORA
            = "select * \n"
            + "from ConfiguracionServicioImpresora \n";

    private final Configuracion conf;

    public ConfiguracionServicioImpresoraController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns null when no row matches or when the query fails. If several rows share the number,
     * only the first is mapped. A null argument is concatenated as the text null, and impresora =
     * null matches no row in SQL.
     */
    public ConfiguracionServicioImpresora getConfiguracionServicioImpresora(Integer numeroImpresora) {
        ConfiguracionServicioImpresora resultado = null;

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM ConfiguracionServicioImpresora WHERE impresora = " + numeroImpresora);) {
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                resultado = rellenaConfiguracionServicioImpresora(rs, "");
            }
            rs.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return resultado;
    }

    /**
     * Reads five columns in order. On an SQLException it prints the message and still returns the
     * object: a missing impresoraExt column, for example, leaves impresoraExt and
     * impresoraServicio unset.
     */
    public static ConfiguracionServicioImpresora rellenaConfiguracionServicioImpresora(ResultSet rs, String prefijo) {
        ConfiguracionServicioImpresora configuracion = new ConfiguracionServicioImpresora();
        try {
            configuracion.setImpresora(rs.getInt(prefijo + "impresora"));
            configuracion.setNombreImpresora(rs.getString(prefijo + "NombreImpresora"));
            configuracion.setIdTipoImpresora(rs.getInt(prefijo + "idTipoImpresora"));
            configuracion.setImpresoraExt(rs.getInt(prefijo + "impresoraExt"));
            configuracion.setImpresoraServicio(rs.getString(prefijo + "impresoraServicio"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return configuracion;
    }
}
