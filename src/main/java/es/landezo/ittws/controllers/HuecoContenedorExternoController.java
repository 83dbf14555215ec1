/*
 * Deletes the HuecoContenedorExterno rows of one container within a centre and almacen, filtered
 * by the incompleto flag, and reports the outcome as a boolean; try-with-resources closes the
 * statement.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class HuecoContenedorExternoController {
    private final Configuracion conf;
    
    public HuecoContenedorExternoController(Configuracion conf) {
        this.conf = conf;
    }
    
    public boolean deleteHuecoContenedorExternoByContenedor(int idCentro, int idAlmacen, String contenedor, int incompleto) {
        String sql = "delete from HuecoContenedorExterno \n" +
"where idCentro=? and idAlmacen=? and contenedor=? and incompleto=?";
				try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
						st.setInt(1, idCentro);
						st.setInt(2, idAlmacen);
						st.setString(3, contenedor);
						st.setInt(4, incompleto);
						st.executeUpdate();
						// true only means the statement ran: deleting zero rows also returns true,
						// and false comes only from an SQLException.
						return true;
				} catch (SQLException e) {
						System.out.println("deleteHuecoContenedorExternoByContenedor -> " + e.getMessage());
						return false;
				}
    }
}
