package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoPicking;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Data-access controller for TipoPicking rows; every method borrows the shared connection from
 * conf and reports failures by return value rather than by exception.
 */
public class TipoPickingController {
	private final Configuracion conf;

	/**
	 * Constructor de la clase
	 * 
	 * @param conf Configuracion de la aplicación
	 */
	public TipoPickingController(Configuracion conf) {
		this.conf = conf;
	}

	/**
	 * Recupera un objeto TipoPicking segun su id
	 * 
	 * @param id idTipoPicking buscado
	 * @return objeto TipoPicking
	 */
	public TipoPicking getTipoPicking(int id) {
		// Starts as an empty TipoPicking so an unknown id or a SQL error returns an empty object,
		// never null.
		TipoPicking l = new TipoPicking();
		try {
			try (PreparedStatement st = conf.getConexion().getConexion()
					.prepareStatement("select * from TipoPicking where idTipoPicking=?")) {
				st.setInt(1, id);
				try (ResultSet rs = st.executeQuery()) {
					// At most one row is read; idTipoPicking is treated as unique.
					if (rs.next())
						l = rellenaTipoPicking(rs, "");
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Recupera una lista de todos los TipoPicking disponibles
	 * 
	 * @return Lista de objetos TipoPicking
	 */
	public List<TipoPicking> getTiposPicking() {
		// On a SQL error the rows read so far are returned, so a partial or empty list does not
		// prove the table is empty.
		List<TipoPicking> l = new ArrayList<>();
		try {
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from TipoPicking")) {
				try (ResultSet rs = st.executeQuery()) {
					while (rs.next())
						l.add(rellenaTipoPicking(rs, ""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Inserta o actualiza un objeto TipoPicking en la base de datos
	 * 
	 * @param tp Objeto TipoPicking a insertar
	 * @return Objeto Respuesta
	 */
	public Respuesta setTipoPicking(TipoPicking tp) {
		String funcion = this.getClass().getName() + ".setTipoPicking";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;

		try {
			if (tp == null)
				throw new Exception("Objeto TipoPicking es nulo.");

			// Zero is rejected along with null, so id 0 can never be stored through this method;
			// the id must always come from the caller.
			if (tp.getIdTipoPicking() == null || tp.getIdTipoPicking() == 0)
				throw new NullPointerException("insertTipoPicking nulo o vacío");

			// Upsert: an existing idTipoPicking gets its descripcion and porcTolerancia
			// overwritten instead of failing on the duplicate key.
			st = conf.getConexion().getConexion().prepareStatement(
					"insert into TipoPicking (idTipoPicking,descripcion,porcTolerancia) values(?,?,?) "
							+ "on duplicate key update descripcion = ?, porcTolerancia = ?",
					Statement.RETURN_GENERATED_KEYS);
			st.setInt(1, tp.getIdTipoPicking());
			st.setString(2, tp.getDescripcion());
			st.setBigDecimal(3, tp.getPorcTolerancia());
			// Parameters 4 and 5 repeat 2 and 3 for the update branch and must stay in step with
			// them.
			st.setString(4, tp.getDescripcion());
			st.setBigDecimal(5, tp.getPorcTolerancia());
			st.executeUpdate();
		} catch (SQLException e) {
			// Errors go into the Respuesta, and the caller must inspect it because nothing is
			// thrown.
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} finally {
			try {
				if (st != null)
					st.close();
				if (rs != null)
					rs.close();
				if (rs_key != null)
					rs_key.close();
			} catch (SQLException e) {
			}
		}
		return r;
	}

	/**
	 * Borra un TipoPicking seleccionado
	 * 
	 * @param tp Objeto TipoPicking a borrar
	 * @return Objeto Respuesta
	 */
	public Respuesta deleteTipoPicking(TipoPicking tp) {
		String funcion = this.getClass().getName() + ".deleteTipoPicking";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;

		try {
			st = conf.getConexion().getConexion().prepareStatement("delete from TipoPicking where idTipoPicking=?");
			// A null tp or null id lands in the generic Exception branch, not the SQL one.
			st.setInt(1, tp.getIdTipoPicking());
			st.executeUpdate();
		} catch (SQLException e) {
			r.respuestaError(funcion + ": No se ha borrado la TipoPicking seleccionada.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha borrado la TipoPicking seleccionada.\n" + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + " -> " + e.getMessage());
		} finally {
			try {
				if (st != null)
					st.close();
			} catch (SQLException e) {
			}
		}
		return r;
	}

	/**
	 * @param rs      ResultSet con columnas idTipoPicking, descripcion y porcTolerancia
	 * @param prefijo Prefijo a aplicar las columnas en el ResultSet
	 * @return Objeto TipoPicking
	 */
	public static TipoPicking rellenaTipoPicking(ResultSet rs, String prefijo) {
		TipoPicking a = new TipoPicking();
		try {
			a.setIdTipoPicking(rs.getInt(prefijo + "idTipoPicking"));
			a.setDescripcion(rs.getString(prefijo + "descripcion"));
			a.setPorcTolerancia(rs.getBigDecimal(prefijo + "porcTolerancia"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return a;
	}
}
