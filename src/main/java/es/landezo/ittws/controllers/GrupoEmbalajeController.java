/*
 * Loads every packaging group from the GrupoEmbalaje table into a list, using the connection held
 * by the shared Configuracion.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.GrupoEmbalaje;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GrupoEmbalajeController {

	private Configuracion conf;

	public GrupoEmbalajeController(Configuracion conf) {
		this.conf = conf;
	}

	public List<GrupoEmbalaje> getGruposEmbalaje() {
		List<GrupoEmbalaje> l = new ArrayList<>();

		String sql = "SELECT * FROM GrupoEmbalaje";

		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
				ResultSet rs = st.executeQuery()) {
			while (rs.next()) {
				// Each row is mapped directly through the constructor from its id and description
				// columns.
				l.add(new GrupoEmbalaje(rs.getInt("idGrupoEmbalaje"), rs.getString("descripcion")));
			}

			rs.close();
		} catch (SQLException ex) {
			// Errors are printed and the list built so far is returned, so callers never receive
			// an exception.
			System.out.println("getGruposEmbalaje -> " + ex.getMessage());
		}

		return l;
	}
}
