/*
 * Lists all centre groups from the GrupoCentro table. It exposes the row-to-object mapping as a
 * static helper so other queries can map joined columns.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.GrupoCentro;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GrupoCentroController {

	private Configuracion conf;

	public GrupoCentroController(Configuracion conf) {
		this.conf = conf;
	}

	public List<GrupoCentro> getGruposCentro() {
		List<GrupoCentro> l = new ArrayList<>();

		String sql = "SELECT * FROM GrupoCentro";

		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
				ResultSet rs = st.executeQuery()) {
			while (rs.next()) {
				// An empty prefix is passed because this query selects the table's columns under
				// their own names.
				l.add(rellenaGrupoCentro(rs, ""));
			}
		} catch (SQLException e) {
			System.out.println("getGruposCentro -> " + e.getMessage());
		}

		return l;
	}

	/**
	 * prefijo is prepended to each column name, so a join that aliases columns, say
	 * "gc_descripcion", can reuse this mapping.
	 */
	public static GrupoCentro rellenaGrupoCentro(ResultSet rs, String prefijo) {
		GrupoCentro grupoCentro = new GrupoCentro();

		try {
			grupoCentro.setDescripcion(rs.getString(prefijo + "descripcion"));
			grupoCentro.setIdGrupoCentro(rs.getInt(prefijo + "idGrupoCentro"));
		} catch (SQLException e) {
			// A missing column is only printed, leaving a partly filled GrupoCentro that is still
			// returned.
			System.out.println(e.getMessage());
		}
		return grupoCentro;
	}
}
