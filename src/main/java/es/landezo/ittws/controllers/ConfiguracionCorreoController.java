/*
 * Loads the mail settings row whose idConfiguracionCorreo is 1 and maps it to a
 * ConfiguracionCorreo entity through the static rellenaConfiguracionCorreo. That mapper reads each
 * column under a name prefix, so it can also map a row from any result set that exposes the same
 * columns under prefixed names. SQL errors are printed and never thrown, so callers receive an
 * empty or partly filled entity rather than an exception.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ConfiguracionCorreo;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ConfiguracionCorreoController {

    /**
     * Unfiltered base query; getConfiguracionCorreo appends its WHERE clause after an extra
     * newline.
     */
    private final String SQL_COMPLETA_CONFIGURACION_CORREO = "select * \n"
            + "from ConfiguracionCorreo \n";
    private final Configuracion conf;

    public ConfiguracionCorreoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns a new empty entity, never null, when row 1 is missing or the query fails.
     */
    public ConfiguracionCorreo getConfiguracionCorreo() {
        ConfiguracionCorreo resultado = new ConfiguracionCorreo();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(SQL_COMPLETA_CONFIGURACION_CORREO
                + "\n" + "where idConfiguracionCorreo=?")) {
            st.setInt(1, 1);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    resultado = rellenaConfiguracionCorreo(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }

    /**
     * Reads the current row's columns as prefijo plus the column name without moving the cursor. A
     * failure on any column stops the copy and returns only the fields set before it. Short and
     * int columns that are SQL NULL come back as 0.
     */
    public static ConfiguracionCorreo rellenaConfiguracionCorreo(ResultSet rs, String prefijo) {
        ConfiguracionCorreo configuracionCorreo = new ConfiguracionCorreo();
        try {
            configuracionCorreo.setIdConfiguracionCorreo(rs.getInt(prefijo + "idConfiguracionCorreo"));
            configuracionCorreo.setHost(rs.getString(prefijo + "host"));
            configuracionCorreo.setDirusuario(rs.getString(prefijo + "dirusuario"));
            configuracionCorreo.setDirenvio(rs.getString(prefijo + "direnvio"));
            configuracionCorreo.setDircc(rs.getString(prefijo + "dircc"));
            configuracionCorreo.setUsuario(rs.getString(prefijo + "usuario"));
            configuracionCorreo.setPassword(rs.getString(prefijo + "password"));
            configuracionCorreo.setActivar(rs.getShort(prefijo + "activar"));
            configuracionCorreo.setAutenticacion(rs.getShort(prefijo + "autenticacion"));
            configuracionCorreo.setPuertoSmtp(rs.getInt(prefijo + "puerto_smtp"));
            configuracionCorreo.setCopia(rs.getShort(prefijo + "copia"));
            configuracionCorreo.setDirbcc(rs.getString(prefijo + "dirbcc"));
            configuracionCorreo.setServidorcorreo(rs.getShort(prefijo + "servidorcorreo"));
            configuracionCorreo.setAcuseRecibo(rs.getShort(prefijo + "acuse_recibo"));
            configuracionCorreo.setNombreFrom(rs.getString(prefijo + "nombre_from"));
            configuracionCorreo.setTextoAdicional(rs.getString(prefijo + "texto_adicional"));
            configuracionCorreo.setPlantillaHtml(rs.getString(prefijo + "plantilla_html"));
            configuracionCorreo.setCertificadoSasl(rs.getShort(prefijo + "certificado_sasl"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return configuracionCorreo;
    }

}
