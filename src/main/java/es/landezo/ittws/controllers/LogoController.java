/*
 * Looks up one Logo by name with a parameterized query and maps the first matching row through
 * rellenaLogo. It returns null when no row matches or the query fails.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Logo;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LogoController {

    private final Configuracion conf;

    public LogoController(Configuracion conf) {
        this.conf = conf;
    }

    public Logo getLogo(String nombre) {

        String funcion = "LogoController.getLogo";

        Logo logo = null;

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from Logo where nombre=?")) {
            st.setString(1, nombre);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    logo = rellenaLogo(rs, "");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
            // Besides printing, the error text prefixed with the method name is also passed to
            // conf.getMensaje.
            conf.getMensaje(funcion + ": ERROR SQLException -> " + ex.getMessage());
        }
        return logo;
    }

    /**
     * The prefix is put before each column label, so "lg" reads lgnombre and lgcadena64. A missing
     * column is printed, and a Logo with unset fields is returned.
     */
    public static Logo rellenaLogo(ResultSet rs, String prefijo) {

        Logo logo = new Logo();

        try {
            logo.setNombre(rs.getString(prefijo + "nombre"));
            logo.setCadena64(rs.getString(prefijo + "cadena64"));

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return logo;
    }
}
