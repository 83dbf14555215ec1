package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Municipio;
import es.landezo.ittws.controllers.entities.MunicipioPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Controlador para la tabla "Municipio"
 * 
 * 
 */
public class MunicipioController {
	// Consultas
	private final String SQL_COMPLETA_MUNICIPIO = "select * from Municipio \n";
	// Campos
	public final static String SQL_MUNICIPIO = "muni.idProvincia as muniidProvincia, muni.idMunicipio as muniidMunicipio, muni.nombre as muninombre ";
	// Conexión a la BBDD
	private final Configuracion conf;

	/**
	 * Constructor
	 * 
	 * @param conf
	 *            Objeto con los datos del sistema
	 */
	public MunicipioController(Configuracion conf) {
		this.conf = conf;
	}

	/**
	 * Devuelve el objeto completo para una idProvincia e idMunicipio
	 * 
	 * @param idProvincia
	 * 
	 * @param idMunicipio
	 * 
	 * @return Objeto con los datos de la fila obtenida
	 */
	public Municipio getMunicipio(String idProvincia, String idMunicipio) {
		Municipio municipio = new Municipio();
		try {
			// The left join keeps a Municipio row even when no Provincia matches; the "prov"
			// columns then come back as SQL NULL.
			String query = "select \n" + MunicipioController.SQL_MUNICIPIO + "," + "\nprov.idProvincia as providProvincia, prov.nombre as provnombre " + " \n"
					+ "from Municipio muni left join Provincia prov on prov.idProvincia=muni.idProvincia \n" + "where muni.idProvincia=?"
					+ " and muni.idMunicipio=?";
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query);) {
				st.setString(1, idProvincia);
				st.setString(2, idMunicipio);
				try (ResultSet rs = st.executeQuery();) {
					if (rs.next()) {
						// The aliases in SQL_MUNICIPIO prefix every column with "muni", so this
						// prefix must match them; Provincia columns are read separately with the
						// fixed "prov" prefix.
						municipio = rellenaMunicipio(rs, "muni");
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		// When no row matches or the query fails, an empty Municipio is returned rather than null,
		// so callers cannot tell "not found" from "error" by the return value.
		return municipio;
	}
	
	/**
	 * Devuelve el objeto completo para un nombre de municipio
	 * 
	 * @param nombre
	 * 
	 * @return Objeto con los datos de la fila obtenida
	 */
	public Municipio getMunicipioByNombre(String nombre) {
		Municipio municipio = new Municipio();
		try (
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select \n" + MunicipioController.SQL_MUNICIPIO + "," + "\nprov.idProvincia as providProvincia, prov.nombre as provnombre " + " \n"
					+ "from Municipio muni left join Provincia prov on prov.idProvincia=muni.idProvincia \n" + "where muni.nombre=?");
		) {
			st.setString(1, nombre);
			try (ResultSet rs = st.executeQuery();) {
				if (rs.next()) {
					// Only the first row is used; if several municipalities share the same name,
					// which one is returned depends on the database's row order.
					municipio = rellenaMunicipio(rs, "muni");				
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return municipio;
	}

	/**
	 * Devuelve la lista de objetos asociados a una Provincia
	 * @param idProvincia Código de provincia
	 * @return Lista de objetos obtenida
	 */
	public List<Municipio> getMunicipios(String idProvincia) {
		List<Municipio> municipios = new ArrayList<>();
		try (
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select \n" + MunicipioController.SQL_MUNICIPIO + "," + "\nprov.idProvincia as providProvincia, prov.nombre as provnombre " + " \n"
					+ "from Municipio muni \n" + "left join Provincia prov on prov.idProvincia=muni.idProvincia \n" + "where muni.idProvincia=?")
		) {
			st.setString(1, idProvincia);
			try (ResultSet rs = st.executeQuery();) {
				// An empty list is returned when the province has no municipalities or when the
				// query fails.
				while (rs.next()) {
					municipios.add(rellenaMunicipio(rs, "muni"));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return municipios;
	}

	/**
	 * Crea un objeto para la entidad "Municipio" y lo rellena con los datos de la sentencia SQL,
	 * incluida su Provincia (campos con prefijo "prov").
	 * @param rs
	 *            Resutlset de la consulta
	 * @param prefijo Prefijo con el que se pedirán los campos al ResultSet
	 * @return Objeto con los datos obtenidos en el Resultset
	 */
	public static Municipio rellenaMunicipio(ResultSet rs, String prefijo) {
		Municipio municipio = new Municipio();
		try {
			// The key is built from the two prefixed id columns, so any query passed here must
			// alias them as prefijo + "idProvincia" and prefijo + "idMunicipio".
			municipio.setMunicipioPK(new MunicipioPK(rs.getString(prefijo + "idProvincia"), rs.getString(prefijo + "idMunicipio")));
			// The Provincia is always read with the "prov" prefix, regardless of prefijo, so every
			// query using this method must also select the Provincia columns with that alias.
			municipio.setProvincia(ProvinciaController.rellenaProvincia(rs, "prov"));
			municipio.setNombre(rs.getString(prefijo + "nombre"));
		} catch (SQLException e) {
			// A missing column is only logged; the partly filled object is still returned.
			System.out.println(e.getMessage());
		}
		return municipio;
	}


	/**
	 * Guarda el objeto Municipio.
	 *
	 * @param municipio
	 *            Municipio a guardar.
	 *
	 */
	public Respuesta setMunicipio(Municipio municipio) {
		// Nombre de la función para registrarla en el log
		String funcion = getClass().getName() + ".setMunicipio";
		// Objeto de respuesta
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		
		try {
			/*
			 * Se comprueba que el objeto no sea nulo
			 */
			if (municipio == null){
				throw new Exception("Objeto Municipio es nulo.");
			} 
			/*
			 * Se comprueba que se haya rellenado idMunicipio
			 */
			if (municipio.getMunicipioPK() ==null || municipio.getMunicipioPK().getIdMunicipio() ==null || municipio.getMunicipioPK().getIdMunicipio().equals("")){
				throw new Exception("idMunicipio nulo o vacío");
			} 
			/*
			 * Se comprueba que se haya rellenado idProvincia
			 */
			if (municipio.getMunicipioPK() ==null  || municipio.getMunicipioPK().getIdProvincia() ==null || municipio.getMunicipioPK().getIdProvincia().equals("")){
				throw new Exception("idProvincia nulo o vacío");
			} 
			// The composite key (idProvincia, idMunicipio) decides between insert and update: on a
			// duplicate key only nombre is overwritten.
			st = conf.getConexion().getConexion()
				.prepareStatement("INSERT INTO Municipio (idProvincia,\t\tidMunicipio,\t\tnombre) values "
					+ " (?,             ?,             ?) "
					+ " on duplicate key update "
					+" nombre = values(nombre) "
					, Statement.RETURN_GENERATED_KEYS);
			st.setString(1, municipio.getMunicipioPK().getIdProvincia());
			st.setString(2, municipio.getMunicipioPK().getIdMunicipio());
			st.setString(3, municipio.getNombre());
			st.executeUpdate();
		} catch (SQLException e) {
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
			} catch (SQLException e) {
			}
		}
		// Failures never throw; they are reported through Respuesta, which the caller must check.
		return r;
	}

	
	/**
	 * Borra Municipio.
	 *
	 * @param municipio
	 *            Municipio a borrar.
	 *
	 */
	public Respuesta deleteMunicipio(Municipio municipio) {
		// Nombre de la función para registrarla en el log
		String funcion = getClass().getName() + ".deleteMunicipio";
		// Objeto de respuesta
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		
		try {
			/*
			 * Se comprueba que el objeto no sea nulo
			 */
			if (municipio == null){
				throw new Exception("Objeto Municipio es nulo.");
			} 
			/*
			 * Se comprueba que se haya rellenado idMunicipio
			 */
			if (municipio.getMunicipioPK() ==null || municipio.getMunicipioPK().getIdMunicipio() ==null || municipio.getMunicipioPK().getIdMunicipio().equals("")){
				throw new Exception("idMunicipio nulo o vacío");
			} 
			// Only idMunicipio is validated above, so a null idProvincia reaches the statement and
			// no row is deleted without any error being reported.
			st = conf.getConexion().getConexion().prepareStatement("delete from Municipio  where idProvincia = ?  and   idMunicipio = ? ");
			st.setString(1, municipio.getMunicipioPK().getIdProvincia());
			st.setString(2, municipio.getMunicipioPK().getIdMunicipio());
			// Deleting a key that does not exist affects zero rows and still returns a Respuesta
			// without error.
			st.executeUpdate();
		}
		catch (SQLException e) {
			r.respuestaError(funcion + ": No se ha borrado el Municipio seleccionado.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha borrado el Municipio seleccionado.\n" + e.getMessage());
		}catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} finally {
			try {
				if (st != null) {
					st.close();
				}
			} catch (SQLException e) {
			}
		}
		return r;
	}
	
	/**
	 * Devuelve true si ya existe el idMunicipio, idProvincia
	 * 
	 * @param idMunicipio
	 * 
	 * @param idProvincia
	 * 
	 * @return true si ya existe el idMunicipio, idProvincia
	 */
	public boolean existeMunicipioProvincia(String idMunicipio, String idProvincia) {
		// Note the parameter order: idMunicipio comes first here, the reverse of getMunicipio.
		boolean existe = false;
		String sql = "SELECT 1 \n" +
			" FROM Municipio \n" +
			" WHERE idMunicipio = ? and idProvincia = ?";
		try (
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
		) {
			st.setString(1, idMunicipio);
			st.setString(2, idProvincia);
			try (ResultSet rs = st.executeQuery();) {
				if (rs.next()) {
					existe = true;
				}
			}
		} catch (SQLException e) {
			System.out.println("existeMunicipioProvincia -> " + e.getMessage());
		}
		// A query failure is logged and reported as false, the same as "does not exist".
		return existe;
	}
	
	
}
