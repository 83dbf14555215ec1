package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.NivelClasificacion;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Controlador para la tabla "NivelClasificacion"
 * 
 * 
 */
public class NivelClasificacionController {
	// Conexión a la BBDD
	private final Configuracion conf;

	
	/**
	 * Each column is aliased with the "nc" prefix so rellenaNivelClasificacion can be called with
	 * prefijo "nc" when this fragment is joined into other queries.
	 */
	public static String SQL_NIVEL_CLASIFICACION  = " nc.idNivelClasificacion as ncidNivelClasificacion ,nc.nivel1 as ncnivel1, nc.nivel2 as ncnivel2, nc.nivel3 as ncnivel3, nc.nivel4 as ncnivel4, nc.nivel5 as ncnivel5, nc.descripcion as ncdescripcion ";
	/**
	 * Constructor
	 * 
	 * @param conf
	 *            Objeto con los datos del sistema
	 */
	public NivelClasificacionController(Configuracion conf) {
		this.conf = conf;
	}

	/**
	 * Devuelve el objeto completo de NivelClasificacion para el id de la BBDD
	 * 
	 * @param idNivelClasificacion
	 *            Id del NivelClasificacion buscado
	 * @return Objeto con los datos de la fila obtenida
	 */
	public NivelClasificacion getNivelClasificacion(int idNivelClasificacion) {
		NivelClasificacion nivelClasificacion = new NivelClasificacion();
		try (
			PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement("select * from NivelClasificacion where idNivelClasificacion=?");
		) {
			st.setInt(1, idNivelClasificacion);
			try (ResultSet rs = st.executeQuery();) {
				if (rs.next()) {
					// The query uses "select *" without aliases, so the prefix must be empty.
					nivelClasificacion = rellenaNivelClasificacion(rs, "");
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		// When the id does not exist or the query fails, an empty NivelClasificacion is returned
		// rather than null.
		return nivelClasificacion;
	}

	/**
	 * Devuelve todos los NivelClasificacion
	 * 
	 * @return Todos los objetos de la BBDD
	 */
	public List<NivelClasificacion> getNivelesClasificacion() {
		List<NivelClasificacion> nivelesClasificacion = new ArrayList<>();
		try (
			PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement("select * \n" + 
						"from NivelClasificacion \n"
						+ " ORDER BY nivel1, nivel2, nivel3, nivel4, nivel5");
		) {
			try (ResultSet rs = st.executeQuery();) {
				while (rs.next()) {
					nivelesClasificacion.add(rellenaNivelClasificacion(rs, ""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return nivelesClasificacion;
	}
	
	/**
	 * Guarda el objeto NivelClasificacion. Inserta la fila o, si ya existe,
	 * actualiza su descripción.
	 *
	 * @param nivelClasificacion
	 *            NivelClasificacion a guardar.
	 *
	 */
	public Respuesta setNivelClasificacion(NivelClasificacion nivelClasificacion) {
		// Nombre de la función para registrarla en el log
		String funcion = getClass().getName() + ".setNivelClasificacion";
		// Objeto de respuesta
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;
		
		try {
			/*
			 * Se comprueba que se haya rellenado nivelClasificacion
			 */
			if (nivelClasificacion == null){
				throw new Exception("Objeto NivelClasificacion es nulo.");
			} 
			st = conf.getConexion().getConexion()
				.prepareStatement("insert into NivelClasificacion (idNivelClasificacion,nivel1,nivel2,nivel3,nivel4,nivel5,descripcion) values" + "(?,?,?,?,?,?,?) on duplicate key update descripcion = ? "
									, Statement.RETURN_GENERATED_KEYS);
			if (nivelClasificacion.getIdNivelClasificacion() != null) {
				st.setInt(1, nivelClasificacion.getIdNivelClasificacion());
			} else {
				// A null id is bound as SQL NULL, which lets the database assign a new id for a
				// new row.
				st.setNull(1, java.sql.Types.NULL);
			}
			st.setString(2, nivelClasificacion.getNivel1());
			if (nivelClasificacion.getNivel2() != null) {
				st.setString(3, nivelClasificacion.getNivel2());
			} else {
				// Missing lower levels are stored as empty strings, so lookups such as
				// existeNivelClasificacion must pass "" for those levels, because NULL never
				// matches with "=".
				st.setString(3, "");
			}
			if (nivelClasificacion.getNivel3() != null) {
				st.setString(4, nivelClasificacion.getNivel3());
			} else {
				st.setString(4, "");
			}
			if (nivelClasificacion.getNivel4() != null) {
				st.setString(5, nivelClasificacion.getNivel4());
			} else {
				st.setString(5, "");
			}
			if (nivelClasificacion.getNivel5() != null) {
				st.setString(6, nivelClasificacion.getNivel5());
			} else {
				st.setString(6, "");
			}
			st.setString(7, nivelClasificacion.getDescripcion());
			// The descripcion is bound twice: parameter 7 for the insert and parameter 8 for the
			// "on duplicate key update" clause.
			st.setString(8, nivelClasificacion.getDescripcion());
			// On a duplicate key only descripcion changes; the level fields of the existing row
			// are left as they were.
			st.executeUpdate();
		}  catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} finally {
			try {
				if (st != null) {
					st.close();
				}
				if (rs != null) {
					rs.close();
				}
				if (rs_key != null) {
					rs_key.close();
				}
			} catch (SQLException e) {
			}
		}
		return r;
	}
	
	/**
	 * Borra NivelClasificacion.
	 *
	 * @param nivelClasificacion
	 *            NivelClasificacion a borrar.
	 *
	 */
	public Respuesta deleteNivelClasificacion(NivelClasificacion nivelClasificacion) {
		// Nombre de la función para registrarla en el log
		String funcion = getClass().getName() + ".deleteNivelClasificacion";
		// Objeto de respuesta
		Respuesta r = new Respuesta();
		
		try (
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement("delete from NivelClasificacion where idNivelClasificacion=?")
		) {
			// A null object or a null id raises a NullPointerException when unboxed; the generic
			// catch turns this into an error Respuesta.
			st.setInt(1, nivelClasificacion.getIdNivelClasificacion());
			st.executeUpdate();
		}
		catch (SQLException e) {
			r.respuestaError(funcion + ": No se ha borrado la NivelClasificacion seleccionada.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha borrado la NivelClasificacion seleccionada.\n" + e.getMessage());
		}catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + " -> " + e.getMessage());
		} 
		return r;
	}
	
	/**
	 * Devuelve true si ya existe el nivel1, nivel2, nivel3, nivel4, nivel5
	 * 
	 * @param nivel1
	 * 
	 * @param nivel2
	 * 
	 * @param nivel3
	 * 
	 * @param nivel4
	 * 
	 * @param nivel5
	 * 
	 * @return true si ya existe el nivel1, nivel2, nivel3, nivel4, nivel5
	 */
	public boolean existeNivelClasificacion(String nivel1, String nivel2, String nivel3, String nivel4, String nivel5) {
		// The levels are compared with "=", so a null argument never matches a row; pass "" to
		// match levels stored empty.
		boolean existe = false;
		String sql = "SELECT 1 \n" +
			" FROM NivelClasificacion \n" +
			" WHERE nivel1 = ? \n" +
			" AND   nivel2 = ? \n" +
			" AND   nivel3 = ? \n" +
			" AND   nivel4 = ? \n" +
			" AND   nivel5 = ?";
		try (
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
		) {
			st.setString(1, nivel1);
			st.setString(2, nivel2);
			st.setString(3, nivel3);
			st.setString(4, nivel4);
			st.setString(5, nivel5);
			try (ResultSet rs = st.executeQuery();) {
				if (rs.next()) {
					existe = true;
				}
			}
		} catch (SQLException e) {
			System.out.println("existeNivelClasificacion -> " + e.getMessage());
		}
		return existe;
	}
	
	
	/**
	 * Crea un objeto para la entidad "NivelClasificacion" y lo rellena con los datos de la sentencia SQL. Solo
	 * se rellenan los datos básicos referentes a la entidad "NivelClasificacion" y no se puede utilizar para
	 * entidades con relaciones padre-hijo. 
	 * @param rs
	 *            Resutlset de la consulta
	 * @param prefijo Prefijo con el que se pedirán los campos al ResultSet
	 * @return Objeto con los datos obtenidos en el Resultset
	 */
	public static NivelClasificacion rellenaNivelClasificacion(ResultSet rs, String prefijo) {
		NivelClasificacion nivelClasificacion = new NivelClasificacion();
		try {
			// getInt returns 0 for an SQL NULL id, so the field is never left null after this
			// call.
			nivelClasificacion.setIdNivelClasificacion(rs.getInt(prefijo + "idNivelClasificacion"));
			nivelClasificacion.setNivel1(rs.getString(prefijo + "nivel1"));
			nivelClasificacion.setNivel2(rs.getString(prefijo + "nivel2"));
			nivelClasificacion.setNivel3(rs.getString(prefijo + "nivel3"));
			nivelClasificacion.setNivel4(rs.getString(prefijo + "nivel4"));
			nivelClasificacion.setNivel5(rs.getString(prefijo + "nivel5"));			
			nivelClasificacion.setDescripcion(rs.getString(prefijo + "descripcion"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return nivelClasificacion;
	}
}
