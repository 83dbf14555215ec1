/*
 * Lists, deletes and maps the file entries attached to a documentation record, working directly on
 * the DocumentacionFichero table through the shared Configuracion connection. File contents are
 * instead sent and fetched by posting a Peticion to a remote Java server. All three list queries
 * feed their rows to rellenaDocumentacionFichero, which reads only id, name and extension.
 * Database failures are printed and give an empty or partial list, or an error Respuesta for the
 * delete. The query by document type also reports its outcome through the Respuesta passed in.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.DocumentacionFichero;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DocumentacionFicheroController {

	/**
	 * Database source for the local queries; the entity Configuracion passed to the REST methods
	 * is a different type that carries the server URL.
	 */
	private final es.landezo.ittwscomun.Configuracion conf;

	public DocumentacionFicheroController(es.landezo.ittwscomun.Configuracion conf) {
		super();
		this.conf = conf;
	}
	
	/**
	 * Returns every file of the documentation record, including those marked anulado; only the
	 * three columns read by the mapper end up in each entity.
	 */
	public List<DocumentacionFichero> getDocumentacionFicheros(int idDocumentacion) {
		List<DocumentacionFichero> l = new ArrayList<>();
		try {
			String sql = "SELECT * \n" + 
				"FROM DocumentacionFichero \n" + 
				"WHERE idDocumentacion = " + idDocumentacion;
			PreparedStatement st = conf.getConexion().getConexion()
					.prepareStatement(sql);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				l.add(rellenaDocumentacionFichero(rs, ""));
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}
	/**
	 * Same as getDocumentacionFicheros, but keeps only rows with anulado = 0.
	 */
	public List<DocumentacionFichero> getDocumentacionFicherosNoAnulados(int idDocumentacion) {
		List<DocumentacionFichero> l = new ArrayList<>();
		try {
			String sql = "SELECT * \n" + 
				"FROM DocumentacionFichero \n" + 
				"WHERE idDocumentacion = " + idDocumentacion +
				" and anulado = 0";
			
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
				try (ResultSet rs = st.executeQuery()) {
					while (rs.next()) {
						l.add(rellenaDocumentacionFichero(rs, ""));
					}
				}
			}

		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}	
	
	/**
	 * Deletes a single row by id. An id with no row deletes nothing and still returns the
	 * untouched Respuesta.
	 */
	public Respuesta deleteDocumentacionFichero(int idDocumentacionFichero) {
		String funcion = this.getClass().getName() + ".deleteDocumentacionFichero";
		
		Respuesta r = new Respuesta();
		PreparedStatement st = null;

		try {
			st = conf.getConexion().getConexion().prepareStatement(
					"DELETE FROM DocumentacionFichero WHERE idDocumentacionFichero = ?");
			st.setInt(1,idDocumentacionFichero);
			st.executeUpdate();
		} catch (SQLException e) {
			r.respuestaError(funcion + ": No se ha borrado el documentacionFichero seleccionada.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha borrado el documentacionFichero seleccionada.\n" + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + " -> " + e.getMessage());
		} finally {
			try {
				if(st != null) st.close();
			} catch (SQLException e) {
			}
		}
		return r;
	}

	/**
	 * Nothing is written to the local database here; the remote setDocumentacionArchivo method
	 * receives the id in parametro1, the base64 content in parametro2, the name in parametro3 and
	 * opcion in parametro4. The server's reply is cast to Respuesta and returned.
	 */
	public Respuesta setDocumentacionFichero(int idDocumentacion, int opcion, String ficheroBase64, String
			nombreFichero, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
		Respuesta r = null;

		Peticion p =  new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setParametros("");
		p.setParametro1(String.valueOf(idDocumentacion));
		p.setParametro2(ficheroBase64);
		p.setParametro3(nombreFichero);
		p.setParametro4(String.valueOf(opcion));
		p.setMetodo("setDocumentacionArchivo");

		// The endpoint is the configured base URL with "post" appended, so the base must end in a
		// separator; for example, a base ending "/api/" gives "/api/post".
		r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());

		return r;
	}

	/**
	 * Asks the remote getDocumentacionArchivo method for one file by id, sending the unused
	 * parameters as empty strings; the caller reads the file from the returned Respuesta.
	 */
	public Respuesta getDocumentacionArchivo(int idDocumentacionFichero, String usuario, String password,  es.landezo.ittws.controllers.entities.Configuracion config) {
		Respuesta r = null;

		Peticion p =  new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setParametros("");
		p.setParametro1(String.valueOf(idDocumentacionFichero));
		p.setParametro2("");
		p.setParametro3("");
		p.setParametro4("");
		p.setMetodo("getDocumentacionArchivo");

		r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());

		return r;
	}
	
	/**
	 * Lists the active files of the active documentation of one type linked to an entity through
	 * id1, ordered by file id. ret is set to OK first and switched to error on SQLException, so
	 * the caller can tell an empty result from a failed query. ret must not be null.
	 */
	public List<DocumentacionFichero> getDocumentacionFicherosNoAnuladosTipoDocumento(int id, int idTipoDocumento, es.landezo.utiles.rest.Respuesta ret) {
		String funcion = "DocumentacionFicheroController.getDocumentacionFicherosNoAnuladosTipoDocumento";
		ret.respuestaOK();
		
		List<DocumentacionFichero> l = new ArrayList<>();
		try {
			String sql = "SELECT DF.idDocumentacionFichero, DF.nombre, DF.extension \n" + 
				"FROM Documentacion D\n" + 
				"INNER JOIN DocumentacionFichero DF on DF.idDocumentacion = D.idDocumentacion\n" + 
				"WHERE D.id1="+ id + "\n" + 
				"AND D.idTipoDocumento="+ idTipoDocumento + "\n" +  
				"AND D.anulado=0 \n" +
				"AND DF.anulado=0 \n" + 
				"ORDER BY DF.idDocumentacionFichero;";
			
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
				try (ResultSet rs = st.executeQuery()) {
					while (rs.next()) {
						l.add(rellenaDocumentacionFichero(rs, ""));
					}
				}
			}

		} catch (SQLException e) {
			System.out.println(e.getMessage());
			// The error text also goes to conf.getMensaje, besides the console and ret.
			conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
			ret.respuestaError(funcion + ": " + e.getMessage());			
		}
		return l;
	}

	/**
	 * Rellena un objeto DocumentacionFichero a partir del result set.
	 * 
	 * @param rs El ResultSet.
	 * @param prefijo Prefijo del nombre de los campos; no se aplica.
	 * @return DocumentacionFichero relleno.
	 */
	public static DocumentacionFichero rellenaDocumentacionFichero(ResultSet rs, String prefijo) {
		// The columns must be selected unaliased under these exact names. An absent column prints
		// the error and returns the object filled up to that field.
		DocumentacionFichero df = new DocumentacionFichero();
		
		try {
			df.setIdDocumentacionFichero(rs.getInt("idDocumentacionFichero"));
			df.setNombre(rs.getString("nombre"));
			df.setExtension(rs.getString("extension"));
			
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return df;
		
	}
	
}
