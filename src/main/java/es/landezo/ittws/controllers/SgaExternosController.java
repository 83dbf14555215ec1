/*
 * Reads SgaExternos rows, either all of them or one by id, and maps each row through
 * rellenaSgaExternos. SQL errors are printed and swallowed, so callers see an empty list, null, or
 * a partly filled object.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.SgaExternos;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SgaExternosController {

	private final Configuracion conf;

	public SgaExternosController (Configuracion conf) {
		this.conf  = conf; 
	}

	public List<SgaExternos> getSgaExternos() {
		List<SgaExternos> t = new ArrayList<>();
		
		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement("select * from SgaExternos tt");
				ResultSet rs = st.executeQuery()) {

			while (rs.next()) {
				t.add(rellenaSgaExternos(rs,""));
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}

		return t;
	}
	
	/**
	 * Returns null when no row has the id or the query fails; if several rows matched, the last
	 * one read would be kept.
	 */
	public SgaExternos getSgaExterno(int idSgaExterno) {
		SgaExternos t = null;
		
		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement("select * from SgaExternos tt where idSgaExterno=?");
				) {
			st.setInt(1, idSgaExterno);
				try (ResultSet rs = st.executeQuery()) {
			while (rs.next()) {
				t = rellenaSgaExternos(rs,"");
			}
				}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}

		return t;
	}

	/**
	 * Only idSgaExterno, idCentro and idAlmacen are read with prefijo; the other columns are read
	 * by their bare names. A failing column stops the mapping and the partly filled object is
	 * returned.
	 */
	public static SgaExternos rellenaSgaExternos(ResultSet rs, String prefijo) {
		SgaExternos t = new SgaExternos();

		try {
			t.setIdSgaExterno(rs.getInt(prefijo + "idSgaExterno"));
			t.setIdCentro(rs.getInt(prefijo + "idCentro"));
			t.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
			t.setDescripcionCentro(rs.getString("descripcionCentro"));
			t.setDescripcionAlmacen(rs.getString("descripcionAlmacen"));
			t.setPassword(rs.getString("password"));
			t.setPlaya(rs.getString("playa"));
			t.setUrl(rs.getString("url"));
			t.setUsuario(rs.getString("usuario"));
			t.setTipo(rs.getShort("tipo"));
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}

		return t;
	}
}
