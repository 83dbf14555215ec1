/*
 * Lists every HuecoPosicion row and maps each one through the static rellenaHuecoPosicion, which
 * other queries can reuse with a column prefix. Database errors are printed to stdout, and the
 * rows read so far are returned.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.HuecoPosicion;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HuecoPosicionController {
    
    private Configuracion conf;
 
    public HuecoPosicionController(Configuracion conf) {
        this.conf = conf;
    }
    
    public List<HuecoPosicion> getHuecosPosicion() {
        List<HuecoPosicion> resultado = new ArrayList<>();
        // ORDER BY 1 sorts by the first column of SELECT *, so the order follows the table's
        // column layout.
        String sql = "SELECT * \n FROM HuecoPosicion \n ORDER BY 1";
				try {
						PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
						final ResultSet rs = st.executeQuery();
						while (rs.next()) {
								resultado.add(rellenaHuecoPosicion(rs, ""));
						}
						rs.close();
						st.close();
				} catch (SQLException e) {
						System.out.println("getHuecosPosicion -> " + e.getMessage());
				}
        return resultado;
    }
    
    /**
     * Fills only descripcion and idHuecoPosicion, reading each as prefijo + name; on SQLException
     * the partly filled object is still returned.
     */
    public static HuecoPosicion rellenaHuecoPosicion(ResultSet rs, String prefijo) {
        HuecoPosicion huecoPosicion = new HuecoPosicion();
        try {
            huecoPosicion.setDescripcion(rs.getString(prefijo + "descripcion"));
            huecoPosicion.setIdHuecoPosicion(rs.getInt(prefijo + "idHuecoPosicion"));
        } catch (SQLException e) {
            System.out.println("rellenaHuecoPosicion -> " + e.getMessage());
        }
        return huecoPosicion;
    }
    
}
