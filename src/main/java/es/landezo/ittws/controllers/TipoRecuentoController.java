/*
 * Reads, upserts and deletes rows of the TipoRecuento table over the connection taken from the
 * Configuracion given to the constructor, which is the only state the class holds. Each method
 * prepares and closes its own statement. The two read methods catch SQLException, print its
 * message and return what they had so far. The two write methods return a Respuesta that gets
 * respuestaError, with the class-qualified method name prefixed to the message, when anything
 * fails.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoRecuento;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class TipoRecuentoController {
	private Configuracion conf;

	public TipoRecuentoController(Configuracion conf) {
		this.conf = conf;
	}

	/**
	 * @return Listado de todos los tipos de recuento
	 */
	public List<TipoRecuento> getTiposRecuento() {
		List<TipoRecuento> l = new ArrayList<>();
		try {
			try (PreparedStatement st = conf.getConexion().getConexion()
					.prepareStatement("SELECT * FROM TipoRecuento")) {
				try (ResultSet rs = st.executeQuery()) {
					while (rs.next()) {
						TipoRecuento tr = new TipoRecuento();
						tr.setDescripcion(rs.getString("descripcion"));
						tr.setIdTipoRecuento(rs.getInt("idTipoRecuento"));
						tr.setNousar(rs.getInt("nousar"));
						l.add(tr);
					}
				}
			}
		} catch (SQLException e) {
			// If reading fails partway, the rows already mapped stay in the returned list, so an
			// error and a short result look alike to the caller.
			System.out.println("getTiposRecuento -> " + e.getMessage());
		}
		return l;
	}

	/**
	 * @param idTipoRecuento Id del tipo de recuento a buscar
	 * @return boolean indicando si existe el tipo de recuento
	 */
	public boolean existeTipoRecuento(int idTipoRecuento) {
		boolean existe = false;
		try {
			try (PreparedStatement st = conf.getConexion().getConexion()
					.prepareStatement("SELECT * FROM TipoRecuento where idTipoRecuento=?")) {
				st.setInt(1, idTipoRecuento);
				try (ResultSet rs = st.executeQuery()) {
					// The loop only sets the flag, so any matching row (one or several) gives
					// true; a database error leaves it false.
					while (rs.next())
						existe = true;
				}
			}
		} catch (SQLException e) {
			System.out.println("existeTipoRecuento -> " + e.getMessage());
		}
		return existe;
	}

	public Respuesta setTipoRecuento(TipoRecuento tr) {
		String funcion = this.getClass().getName() + ".setTipoRecuento";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;

		try {
			if (tr == null)
				throw new Exception("Objeto TipoRecuento es nulo.");

			// Checking for null first gives a readable message, since passing a null id to setInt
			// would otherwise fail when unboxing.
			if (tr.getIdTipoRecuento() == null)
				throw new Exception("Id tipo recuento es nulo");

			// The caller chooses the id. If that id already exists, VALUES(...) takes the values
			// from this insert row, so the existing row's descripcion and nousar are overwritten
			// and no new row is added.
			st = conf.getConexion().getConexion().prepareStatement(
					"insert into TipoRecuento (idTipoRecuento, descripcion, nousar) values(?,?,?)"
							+ " on duplicate key update descripcion=VALUES(descripcion),nousar=VALUES(nousar)",
					Statement.RETURN_GENERATED_KEYS);
			st.setInt(1, tr.getIdTipoRecuento());
			// A null descripcion makes trim() throw NullPointerException. The general catch turns
			// it into an error Respuesta.
			st.setString(2, tr.getDescripcion().trim());
			st.setInt(3, tr.getNousar());
			st.executeUpdate();
			rs_key = st.getGeneratedKeys();
		} catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} finally {
			// Errors while closing are ignored, so the Respuesta built above is always returned.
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

	public Respuesta deleteTipoRecuento(TipoRecuento tr) {
		String funcion = this.getClass().getName() + ".deleteTipoRecuento";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;

		try {
			if (tr == null)
				throw new Exception("Objeto TipoRecuento es nulo.");

			if (tr.getIdTipoRecuento() == null)
				throw new Exception("Id tipo recuento es nulo");

			st = conf.getConexion().getConexion()
					.prepareStatement("DELETE FROM TipoRecuento where idTipoRecuento=?");
			st.setInt(1, tr.getIdTipoRecuento());
			// An id with no row deletes nothing, and the Respuesta still reports success.
			st.executeUpdate();
		} catch (SQLException e) {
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
}
