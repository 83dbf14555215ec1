/*
 * Reads, upserts and deletes a tercero's shipping addresses through the JDBC connection that the
 * injected Configuracion supplies. Reads join Pais to get the country name, and each row goes
 * through the static rellenaTerceroDireccionEnvio mapper. The add method turns auto-commit off. If
 * the address is the default, it first clears the default flag on the tercero's other addresses,
 * then sets a session user variable and runs an INSERT ... ON DUPLICATE KEY UPDATE. SQL errors are
 * caught: reads return null or a partial list, and writes report them in the returned Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TerceroDireccionEnvio;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TerceroDireccionEnvioController {
	/**
	 * Every method takes its connection from here on each call, and the add method changes
	 * auto-commit on that connection.
	 */
	private final Configuracion conf;
	
	public TerceroDireccionEnvioController(Configuracion conf){
		this.conf = conf;
	}
	
	/**
	 * Returns null when no row matches, when the key column reads as 0, or after an SQLException,
	 * whose message is only printed.
	 */
	public TerceroDireccionEnvio getTerceroDireccionEnvio(int id){
		TerceroDireccionEnvio resultado = null;
		// The LEFT JOIN keeps addresses whose country is missing or unknown; P.nombre is then
		// null, and the mapper reads it under the column name "nombre".
		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select tde.*, P.nombre from TerceroDireccionEnvio tde LEFT JOIN Pais P ON P.idPais = tde.idpais where idTerceroDireccionEnvio=?");){
			st.setInt(1, id);
			try(ResultSet rs = st.executeQuery();){
				if(rs.next()){
					resultado = rellenaTerceroDireccionEnvio(rs, "");
				}
			}
		} catch (SQLException e) {System.out.println(e.getMessage());}
		
		return resultado;
	}
	/**
	 * An idTerceroCentro of 0 or less drops the centro filter. For example, (5, 0) lists every
	 * address of tercero 5, while (5, 3) lists only centro 3. Rows come default first because of
	 * "order by defecto desc".
	 */
	public List<TerceroDireccionEnvio> getTerceroDireccionesEnvio(long idTercero, int idTerceroCentro){
		List<TerceroDireccionEnvio> lista = new ArrayList<>();
		String sql = "select tde.*, P.nombre from TerceroDireccionEnvio tde "
				+ "LEFT JOIN Pais P ON P.idPais = tde.idpais where tde.idTercero=? " + (idTerceroCentro > 0 ? "and tde.idTerceroCentro=?":"")
				+ " order by tde.defecto desc";
		// Like the other queries, the statement and result set here are closed by this
		// method.
		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);){
			st.setLong(1, idTercero);
			if(idTerceroCentro > 0){
				// This bind must follow the same condition that added the second placeholder to
				// the SQL, or the parameter count won't match.
				st.setInt(2, idTerceroCentro);
			}
			try(ResultSet rs= st.executeQuery();){
				while(rs.next()){
					// The mapper can return null (key column 0, or a mapping SQLException), and
					// such nulls are added to the list unchanged.
					lista.add(rellenaTerceroDireccionEnvio(rs, ""));
				}
			}
		} catch (SQLException e) {System.out.println(e.getMessage());}
		
		return lista;
	}
	public List<TerceroDireccionEnvio> getTerceroDireccionesEnvioByIdTercero(long idTercero){
		// -1 fails the "> 0" test, so every address of the tercero is returned.
		return getTerceroDireccionesEnvio(idTercero, -1);
	}
	public Respuesta addTerceroDireccionesEnvio(TerceroDireccionEnvio tde){
		String funcion = getClass().getName()+".addTerceroDireccionesEnvio";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null, rs_key = null;
		try{
			// Validation failures throw a plain Exception. The generic catch below turns it into
			// an error Respuesta and calls rollback, although nothing has been written yet.
			if(tde.getIdTercero()==null || tde.getIdTercero().getIdTercero() <= 0) throw new Exception("idTercero nulo o sin valor.");
			if(tde.getDestinatario()==null || tde.getDestinatario().equals("")) throw new Exception("El destinatario es campo obligatorio.");
			if(tde.getProvincia()==null || tde.getProvincia().equals("")) throw new Exception("Indique la provincia.");
			if(tde.getPoblacion()==null || tde.getPoblacion().equals("")) throw new Exception("Indique la población.");
			if(tde.getCodigoPostal()==null || tde.getCodigoPostal().equals("")) throw new Exception("Indique el código postal.");
			if(tde.getDireccion()==null || tde.getDireccion().equals("")) throw new Exception("Indique la direccion.");
			
			// With auto-commit off, the default-clearing UPDATE and the upsert form one unit. A
			// catch rolls both back, and the finally block commits them by restoring auto-commit.
			conf.getConexion().getConexion().setAutoCommit(false);
			// Keeps one default address per tercero, or per centro when a centro is given. Without
			// a centro, the flag is cleared across all the tercero's addresses.
			if(tde.getDefecto()){
				st = conf.getConexion().getConexion().prepareStatement("UPDATE TerceroDireccionEnvio "
						+ " SET defecto = 0 "
						+ " WHERE idTercero = ? "+ (tde.getIdTerceroCentro()!=null?" and idTerceroCentro = ? ":""));
				st.setLong(1, tde.getIdTercero().getIdTercero());
				if(tde.getIdTerceroCentro()!=null){
					st.setInt(2, tde.getIdTerceroCentro().getIdTerceroCentro());
				}
				st.executeUpdate();
				st.close();
			}
			// The modifying user is set on the session before the upsert runs, on the same
			// connection.
			conf.getConexion().iniciaVariableUsuario(conf, tde.getIdUsuarioUltModif());
			// When the key already exists, the row is updated. fechaCreacion and idUsuarioCreacion
			// are left out of the update list, so the original creation data is kept. The 21
			// placeholders are bound below in column order.
			st = conf.getConexion().getConexion().prepareStatement("INSERT INTO TerceroDireccionEnvio (idTerceroDireccionEnvio,"
					+ "		idTercero,"
					+ "			idTerceroCentro,"
					+ "		destinatario,"
					+ "			personaContacto, "
					+ " direccion, 						poblacion,			"
					+ "			provincia,				codigo_postal,			"
					+ "			telefono, "
					+ " dni, 							 email,				"
					+ "			idpais,					defecto,				"
					+ "			EnBaja, "
					+ " fechaBaja, 						idUsuarioBaja,		"
					+ "	fechaCreacion,			idUsuarioCreacion,		"
					+ "	fechaUltModif, "
					+ " idUsuarioUltModif) values  (?,                             ?,                  ?,                      ?,                      ? ,"
					+ " ?,                             ?,                  ?,                      ?,                      ? ,"
					+ " ?,                             ?,                  ?,                      ?,                      ? ,"
					+ " ?,                             ?,                  ?,                      ?,                      ? , ?)  "
					+ "on duplicate key update  "
					+ "idTercero = values(idTercero), "
					+ " idTerceroCentro = values(idTerceroCentro), "
					+ " destinatario = values(destinatario), "
					+ " personaContacto = values(personaContacto), "
					+ " direccion = values(direccion), "
					+ " poblacion = values(poblacion), "
					+ " provincia = values(provincia), "
					+ " codigo_postal = values(codigo_postal), "
					+ " telefono = values(telefono), "
					+ " dni = values(dni), "
					+ " email= values(email), "
					+ " idpais = values(idpais), "
					+ " defecto = values(defecto), "
					+ " EnBaja = values(EnBaja), "
					+ " fechaBaja = values(fechaBaja), "
					+ " idUsuarioBaja = values(idUsuarioBaja), "
					+ " fechaUltModif = values(fechaUltModif), "
					+ " idUsuarioUltModif = values(idUsuarioUltModif) ",
					Statement.RETURN_GENERATED_KEYS);
			if(tde.getIdTerceroDireccionEnvio()==null){
				// A null id binds NULL, which lets the database produce the key that is read back
				// after the execute.
				st.setNull(1, Types.NULL);
			}else{
				st.setInt(1, tde.getIdTerceroDireccionEnvio());
			}
			st.setLong(2, tde.getIdTercero().getIdTercero());
			if(tde.getIdTerceroCentro()!=null){
				st.setInt(3, tde.getIdTerceroCentro().getIdTerceroCentro());
			}else{
				st.setNull(3, Types.NULL);
			}
			// Optional text fields are stored as "" instead of NULL. The required ones can't be
			// null here because they were validated above.
			st.setString(4, tde.getDestinatario()!=null?tde.getDestinatario():"");
			st.setString(5, tde.getPersonaContacto()!=null?tde.getPersonaContacto():"");
			st.setString(6, tde.getDireccion()!=null?tde.getDireccion():"");
			st.setString(7, tde.getPoblacion()!=null?tde.getPoblacion():"");
			st.setString(8, tde.getProvincia()!=null?tde.getProvincia():"");
			st.setString(9, tde.getCodigoPostal()!=null?tde.getCodigoPostal():"");
			st.setString(10, tde.getTelefono()!=null?tde.getTelefono():"");
			st.setString(11, tde.getDni()!=null?tde.getDni():"");
			st.setString(12, tde.getEmail()!=null?tde.getEmail():"");
			if(tde.getIdpais()==null || tde.getIdpais().getIdPais()==null){
				st.setNull(13, Types.NULL);
			}else{
				st.setString(13, tde.getIdpais().getIdPais());
			}
			st.setInt(14, tde.getDefecto()?1:0);
			st.setInt(15, tde.getEnBaja()?1:0);
			// fechaBaja is set only for addresses that are en baja: the given date, or the current
			// time if none was given. When EnBaja is false, NULL is written even if a date was
			// supplied.
			if(tde.getEnBaja() && tde.getFechaBaja()==null){
				st.setTimestamp(16, new Timestamp(new Date().getTime()));
			}else if(tde.getEnBaja() && tde.getFechaBaja()!=null){
				st.setTimestamp(16, new Timestamp(tde.getFechaBaja().getTime()));
			}else{
				st.setNull(16, Types.NULL);
			}
			// A missing idUsuarioBaja is stored as 0, not NULL.
			st.setInt(17, tde.getIdUsuarioBaja()!=null?tde.getIdUsuarioBaja():0);
			if(tde.getFechaCreacion()==null){
				st.setTimestamp(18, new Timestamp(new Date().getTime()));
			}else{
				st.setTimestamp(18, new Timestamp(tde.getFechaCreacion().getTime()));
			}
			st.setInt(19, tde.getIdUsuarioCreacion());
			
			if(tde.getFechaUltModif()==null){
				st.setTimestamp(20, new Timestamp(new Date().getTime()));
			}else{
				st.setTimestamp(20, new Timestamp(tde.getFechaUltModif().getTime()));
			}
			st.setInt(21, tde.getIdUsuarioUltModif());
			
			st.executeUpdate();
			// When the driver returns a key, it is written into the caller's object, so after a
			// plain insert the caller sees the new id.
			rs_key = st.getGeneratedKeys();
			if(rs_key.next()){
				tde.setIdTerceroDireccionEnvio(rs_key.getInt(1));
			}
		}catch(SQLException e){
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
			// The rollback also undoes a default-flag reset that ran before the failure.
			try {conf.getConexion().getConexion().rollback();} catch (SQLException ex) {Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);}
		}catch(Exception e){
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
			try {conf.getConexion().getConexion().rollback();} catch (SQLException ex) {Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);}
		}finally{
			try {
				// Re-enabling auto-commit commits any pending changes
				conf.getConexion().getConexion().setAutoCommit(true);
			} catch (SQLException ex) {
				Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
			}
			try{
				// The statement kept in st here is the upsert; the earlier UPDATE statement was
				// already closed after use.
				if(st!=null){st.close();}
				if(rs!=null){rs.close();}
				if(rs_key!=null){rs_key.close();}
			}catch(SQLException e){}
		}
		return r;
	}
	/**
	 * prefijo is put in front of every column name except the key idTerceroDireccionEnvio, which
	 * is always read unprefixed. Callers pass "" for plain queries.
	 */
	public static TerceroDireccionEnvio rellenaTerceroDireccionEnvio(ResultSet rs, String prefijo){
		TerceroDireccionEnvio tde = new TerceroDireccionEnvio();
		try {
			// getInt reads SQL NULL as 0, so a row with no address key (for example, from an outer
			// join) maps to null.
			if(rs.getInt("idTerceroDireccionEnvio")>0){
				tde.setIdTerceroDireccionEnvio(rs.getInt("idTerceroDireccionEnvio"));
				if(rs.getInt(prefijo+"idTercero")>0){
					tde.setIdTercero(new Tercero(rs.getInt(prefijo+"idTercero")));
				}
				if(rs.getInt(prefijo+"idTerceroCentro")>0){
					tde.setIdTerceroCentro(new TerceroCentro(rs.getInt(prefijo+"idTerceroCentro")));
				}
				tde.setDestinatario(rs.getString(prefijo+"destinatario"));
				tde.setPersonaContacto(rs.getString(prefijo+"personaContacto"));
				tde.setDireccion(rs.getString(prefijo+"direccion"));
				tde.setPoblacion(rs.getString(prefijo+"poblacion"));
				tde.setProvincia(rs.getString(prefijo+"provincia"));
				tde.setCodigoPostal(rs.getString(prefijo+"codigo_postal"));
				tde.setTelefono(rs.getString(prefijo+"telefono"));
				tde.setDni(rs.getString(prefijo+"dni"));
				tde.setEmail(rs.getString(prefijo+"email"));
				Pais p = new Pais();
				// The Pais is attached only when idPais is non-empty; otherwise idpais stays unset
				// rather than holding an empty Pais.
				if(rs.getString(prefijo+"idPais")!=null && !rs.getString(prefijo+"idPais").equals("")){
					p.setIdPais(rs.getString(prefijo+"idPais"));
					p.setNombre(rs.getString(prefijo+"nombre"));
					tde.setIdpais(p);
				}
				tde.setDefecto(rs.getBoolean(prefijo+"defecto"));
				// EnBaja counts as true only when the column is exactly 1. Any other value,
				// including NULL, maps to false.
				tde.setEnBaja(rs.getInt(prefijo+"EnBaja")==1);
				tde.setFechaBaja(rs.getTimestamp(prefijo+"fechaBaja"));
				tde.setIdUsuarioBaja(rs.getInt(prefijo+"idUsuarioBaja"));
				tde.setFechaCreacion(rs.getTimestamp(prefijo+"fechaCreacion"));
				tde.setIdUsuarioCreacion(rs.getInt(prefijo+"idUsuarioCreacion"));
				tde.setFechaUltModif(rs.getTimestamp(prefijo+"fechaUltModif"));
				tde.setIdUsuarioUltModif(rs.getInt(prefijo+"idUsuarioUltModif"));
			}else{
				tde = null;
			}
		} catch (SQLException e) {System.out.println("rellenaTerceroDireccionEnvio -> "+e.getMessage());}
		
		return tde;
	}
	
	/**
	 * Deletes by primary key alone and doesn't check the affected row count, so an id that no
	 * longer exists still returns a success Respuesta.
	 */
	public Respuesta deleteTerceroDireccionEnvio(TerceroDireccionEnvio tde){
		String funcion = getClass().getName()+".deleteTerceroDireccionEnvio";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		try{
			if(tde == null) throw new NullPointerException("Objeto TerceroDireccionEnvio es nulo.");
			// Validation failures are thrown as NullPointerException, so they share the error path
			// of an SQLException in the catch blocks.
			if(tde.getIdTerceroDireccionEnvio()==null || tde.getIdTerceroDireccionEnvio() <= 0) throw new NullPointerException("idTerceroDireccionEnvio <= 0");
			// No transaction is set up here; the delete runs under whatever auto-commit state the
			// connection currently has.
			st = conf.getConexion().getConexion().prepareStatement("delete from TerceroDireccionEnvio where idTerceroDireccionEnvio = ?");
			st.setInt(1, tde.getIdTerceroDireccionEnvio());
			st.executeUpdate();
		}catch(NullPointerException e){
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
		}catch(SQLException e){
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
		}finally{
			try{
				if(st!=null)st.close();
			}catch(SQLException e){}
		}
		return r;
	}
}
