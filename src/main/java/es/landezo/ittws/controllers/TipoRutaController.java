package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoRuta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only controller for TipoRuta rows, using the shared connection from conf.
 */
public class TipoRutaController {
	private final Configuracion conf;

	/**
	 * Constructor de la clase
	 * 
	 * @param conf Configuracion de la aplicación
	 */
	public TipoRutaController(Configuracion conf) {
		this.conf = conf;
	}

	/**
	 * Recupera la lista de todos los TipoRuta registrados en la aplicación
	 * 
	 * @return Lista de todos los TipoRuta
	 */
	public List<TipoRuta> getTiposRutas() {
		List<TipoRuta> l = new ArrayList<>();
		try {
			// Sorted by id so callers get a stable order.
			String sql = "SELECT * FROM TipoRuta ORDER BY idTipoRuta ";

			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
				try (ResultSet rs = st.executeQuery()) {
					while (rs.next())
						l.add(rellenaTipoRuta(rs, ""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Rellena un objeto TipoRuta desde un ResultSet
	 * 
	 * @param rs      ResultSet con columnas idTipoRuta y descripcion
	 * @param prefijo Prefijo a aplicar las columnas en el ResultSet
	 * @return Objeto TipoRuta
	 */
	public static TipoRuta rellenaTipoRuta(ResultSet rs, String prefijo) {
		TipoRuta tr = new TipoRuta();
		try {
			tr.setIdTipoRuta(rs.getInt(prefijo + "idTipoRuta"));
			tr.setDescripcion(rs.getString(prefijo + "descripcion"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return tr;
	}
}
