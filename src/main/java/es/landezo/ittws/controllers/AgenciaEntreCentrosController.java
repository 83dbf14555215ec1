/*
 * Reads and writes the AgenciaEntreCentros links, which tie an origin centre and a destination
 * centre to a transport agency, using JDBC statements on the connection that Configuracion
 * supplies. The list queries map each row through the static rellena helpers, print any
 * SQLException and return whatever list they had built so far. The write methods report failure
 * through a Respuesta instead of throwing. compruebaErrores marks a link as inconsistent, and it
 * runs both on every row that is read and after each save. Saving also rewrites the destination
 * centre's pickup agency.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaEntreCentros;
import es.landezo.ittws.controllers.entities.AgenciaEntreCentrosPK;
import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class AgenciaEntreCentrosController {

	/**
	 * Supplies the connection for every statement; statements are closed here, but no method here
	 * closes the connection itself.
	 */
	private final Configuracion conf;

	public AgenciaEntreCentrosController(Configuracion conf) {
		this.conf = conf;
	}
	
	/**
	 * The AT and AT2 aliases give both agency column groups the same names behind different
	 * prefixes, so rellenaAgenciaTransporte can read each one. IF falls back to razon_social when
	 * nombre is empty. With LEFT JOINs a link still comes back when its destination or agency has
	 * no row; the missing columns read as 0 or false.
	 */
	public List<AgenciaEntreCentros> getAgenciaEntreCentros(int idCentroOrigen) {
		List<AgenciaEntreCentros> l = new ArrayList<>();
		try (
				PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
						  "SELECT AEC.*, \n"
						+ "C.nombre as centroDestinoNombre, C.idAgenciaRecogidaTienda as idAgenciaRecogidaTienda, C.enBaja as bajaCentro, C.idGrupoCentro,\n"
						+ "GC.idGrupoCentro as GCidGrupoCentro, GC.descripcion as GCdescripcion, \n"
						+ "AT.idAgenciaTransporte as ATidAgenciaTransporte, if(AT.nombre = '', AT.razon_social, AT.nombre) as ATNombre, AT.recogidaTienda as ATrecogidaTienda, AT.idCentro as ATidCentro, AT.Baja as ATBaja, CAT.nombre as ATcentroNombre,\n"
						+ "AT2.idAgenciaTransporte as AT2idAgenciaTransporte, if(AT2.nombre = '', AT2.razon_social, AT2.nombre)  AS AT2Nombre, AT2.recogidaTienda as AT2recogidaTienda, AT2.idCentro as AT2idCentro, AT2.Baja as AT2Baja, CAT2.nombre as AT2centroNombre\n"
						+ "FROM AgenciaEntreCentros AEC\n"
						+ "LEFT JOIN Centro C ON C.idCentro = AEC.idCentroDestino\n"
						+ "LEFT JOIN GrupoCentro GC ON GC.idGrupoCentro = C.idGrupoCentro\n"
						+ "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = AEC.idAgenciaTransporte\n"
						+ "LEFT JOIN Centro CAT ON CAT.idCentro = AT.idCentro\n"
						+ "LEFT JOIN AgenciaTransporte AT2 ON AT2.idAgenciaTransporte = C.idAgenciaRecogidaTienda \n"
						+ "LEFT JOIN Centro CAT2 ON CAT2.idCentro = AT2.idCentro\n"
						+ "WHERE AEC.idCentroOrigen = " + idCentroOrigen + ";");
				ResultSet rs = st.executeQuery();
				){
				while(rs.next()) {
					// The empty prefix applies only to the AEC and destination columns;
					// rellenaAgenciaEntreCentros uses the fixed AT, AT2 and GC prefixes itself.
					l.add(rellenaAgenciaEntreCentros(rs, ""));
				}
		} catch (SQLException e) {
			// A failed query leaves the list empty or partial, and the caller cannot tell this
			// from a centre with no links.
			System.out.println(e.getMessage());
		}
		return l;
	}
	
	/**
	 * Candidates for new destinations: type-1 centres with a positive id, other than the origin,
	 * and not already linked from it.
	 */
	public List<Centro> getCentrosDisponibles(int idCentroOrigen) {
		List<Centro> l = new ArrayList<>();
		try (
				PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
						"SELECT C.*, GC.*\n"
						+ "FROM Centro C\n"
						+ "LEFT JOIN GrupoCentro GC ON GC.idGrupoCentro = C.idGrupoCentro\n"
						+ "WHERE idCentro NOT IN (SELECT idCentroDestino FROM AgenciaEntreCentros WHERE idCentroOrigen = " + idCentroOrigen + ") \n"
						+ "AND idCentro > 0 \n"
						+ "AND idCentro != " + idCentroOrigen + "\n"
						+ "AND idTipoCentro = 1;"					
				);
				ResultSet rs = st.executeQuery();
				) {
				while(rs.next()) {
					// Centre and group columns share each row because of the C.* and GC.* select,
					// so both helpers read them with the empty prefix.
					Centro c = CentroController.rellenaCentro(rs, "");
					c.setIdGrupoCentro(CentroController.rellenaGrupoCentro(rs, ""));
					l.add(c);
				}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;		
	}
	
	/**
	 * Filters on the same agency conditions that compruebaErrores checks: pickup enabled, not
	 * retired, and tied to the origin or to no centre. Agencies listed here therefore pass those
	 * three checks once linked from this origin.
	 */
	public List<AgenciaTransporte> getAgenciasTransporteDisponibles(int idCentroOrigen) {
		List<AgenciaTransporte> l = new ArrayList<>();
		try (
				PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
						"SELECT AT.idAgenciaTransporte, if(AT.nombre = '', AT.razon_social, AT.nombre) as nombre, AT.recogidaTienda , AT.idCentro as idCentro, C.nombre as centroNombre, AT.Baja\n"
						+ "FROM AgenciaTransporte AT \n"
						+ "LEFT JOIN Centro C ON C.idCentro = AT.idCentro\n"
						+ "WHERE AT.recogidaTienda = 1\n"
						+ "AND (AT.idCentro = " + idCentroOrigen + " or AT.idCentro is null)\n"
						+ "AND AT.Baja = 0"
				);
				ResultSet rs = st.executeQuery();
				) {
				while(rs.next()) {
					l.add(rellenaAgenciaTransporte(rs, ""));
				}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;		
	}
	
	/**
	 * Upsert: a new pair is inserted, and an existing one keeps its idUsuarioCreacion while its
	 * agency, modifier and date are overwritten.
	 */
	public Respuesta setAgenciaEntreCentros(AgenciaEntreCentros agenciaEntreCentros) {
		String funcion = this.getClass().getName() + ".setAgenciaEntreCentros";
		Respuesta r = new Respuesta();		
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rsKey = null;
		try {
			// Thrown as a plain Exception so the generic catch turns it into an error Respuesta.
			if (agenciaEntreCentros == null) throw new Exception("Objeto AgenciaEntreCentros es nulo.");
			st = conf.getConexion().getConexion().prepareStatement("insert into AgenciaEntreCentros (idCentroOrigen,idCentroDestino, idAgenciaTransporte, idUsuarioCreacion, idUsuarioUltModif, fechaUltModif) "
							+ " values (?,?,?,?,?,?) "
							+ "\non duplicate key update "
							+ "\nidCentroDestino = values(idCentroDestino), idAgenciaTransporte = values(idAgenciaTransporte), idUsuarioUltModif = values(idUsuarioUltModif)" 
							+ ",fechaUltModif = values(fechaUltModif) ", Statement.RETURN_GENERATED_KEYS);
				// The origin comes from the key, but the destination comes from the centroDestino
				// object. deleteAgenciaEntreCentros reads the destination from the key instead.
				st.setInt(1, agenciaEntreCentros.getAgenciaEntreCentrosPK().getIdCentroOrigen());
				st.setInt(2, agenciaEntreCentros.getCentroDestino().getIdCentro());
				st.setInt(3, agenciaEntreCentros.getIdAgenciaTransporte().getIdAgenciaTransporte());
				st.setInt(4, agenciaEntreCentros.getIdUsuarioCreacion());
				st.setInt(5, agenciaEntreCentros.getIdUsuarioUltModif());
				// Stores only the current date, built from the system clock.
				st.setDate(6, new java.sql.Date(System.currentTimeMillis()));
				st.executeUpdate();
				// Closed before st is reassigned, because the finally block only sees the last
				// statement.
				st.close();
				
				// Actualizamos la Agencia de recogida en Tienda del centro destino
				st = conf.getConexion().getConexion().prepareStatement("update Centro set idAgenciaRecogidaTienda=? where idCentro =?", Statement.RETURN_GENERATED_KEYS);							
				// When the destination has no pickup agency, or its id is null, the column is set
				// to NULL, which clears any agency stored before.
				if (agenciaEntreCentros.getCentroDestino().getIdAgenciaRecogidaTienda() != null &&
					agenciaEntreCentros.getCentroDestino().getIdAgenciaRecogidaTienda().getIdAgenciaTransporte() != null) {
					st.setInt(1, agenciaEntreCentros.getCentroDestino().getIdAgenciaRecogidaTienda().getIdAgenciaTransporte());
				}
				else {
					st.setNull(1, Types.NULL);
				}
				st.setInt(2, agenciaEntreCentros.getCentroDestino().getIdCentro());
				
				st.executeUpdate();
				
				// The flag goes onto the caller's object, not onto the Respuesta. compruebaErrores
				// needs a non-null agency with a non-null centre.
				agenciaEntreCentros.setError(compruebaErrores(agenciaEntreCentros));
	
		}
		 catch (SQLException e) {
			    // Both catches log the error and mark it on the Respuesta; on success r keeps its
			    // default state.
			    r.respuestaError(funcion + ": " + e.getMessage());
				System.out.println(funcion + ": " + e.getMessage());
			} 
			catch (Exception e) {
				r.respuestaError(funcion + ": " + e.getMessage());
				System.out.println(funcion + ": " + e.getMessage());
			}
			finally {
				try {
					if (st != null) st.close();
					if (rs != null) rs.close();
					if (rsKey != null) rsKey.close();
				} catch (SQLException e) {
				}
			}
		return r;
	}

	/**
	 * Deletes by both key fields. If the pair does not exist, no row changes and the Respuesta
	 * still reports success. A null argument fails in the generic catch.
	 */
	public Respuesta deleteAgenciaEntreCentros(AgenciaEntreCentros agenciaEntreCentros) {
		String funcion = this.getClass().getName() + ".deleteAgenciaEntreCentros";
		Respuesta r = new Respuesta();		
		PreparedStatement st = null;
		try {
			st = conf.getConexion().getConexion().prepareStatement("delete from AgenciaEntreCentros where idCentroOrigen=? and idCentroDestino=?");
			
			st.setInt(1, agenciaEntreCentros.getAgenciaEntreCentrosPK().getIdCentroOrigen());
			st.setInt(2, agenciaEntreCentros.getAgenciaEntreCentrosPK().getIdCentroDestino());
			st.executeUpdate();
			
		}
		 catch (SQLException e) {
			    r.respuestaError(funcion + ": No se ha borrado el objeto AgenciaEntreCentros seleccionado.\n" + e.getMessage());
				System.out.println(funcion + ": No se ha borrado el objeto AgenciaEntreCentros seleccionado.\n" + e.getMessage());
			} 
			catch (Exception e) {
				r.respuestaError(funcion + ": " + e.getMessage());
				System.out.println(funcion + " -> " + e.getMessage());
			}
			finally {
				try {
					if (st != null) st.close();
				} catch (SQLException e) {
				}
			}
		return r;
	}

	/**
	 * Copies every link of idCentroDesde onto idCentroHasta as origin. Links whose destination is
	 * idCentroHasta itself are left out, since a centre can't be its own destination.
	 */
	public Respuesta duplicarAgenciasEntreCentros(int idCentroDesde, int idCentroHasta, int idUsuarioCreacion, boolean actualizar) {
		String funcion = this.getClass().getName() + ".duplicarAgenciasEntreCentros";
		Respuesta r = new Respuesta();		
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rsKey = null;
		try {
			// Ids must be positive; a failed check skips the SQL and comes back as an error
			// Respuesta.
			if (idCentroDesde <= 0) throw new Exception("idCentroDesde no válido");
			if (idCentroHasta <= 0) throw new Exception("idCentroHasta no válido");
			if (idUsuarioCreacion <= 0) throw new Exception("idUsuarioCreacion no válido");
			// Example: desde 5, hasta 7, with links (5,7,A) and (5,9,B). (5,7) is filtered out and
			// (7,9,B) is copied. If (7,9,C) already exists, IGNORE keeps C, unless actualizar is
			// set. The modifier and date columns are not filled in.
			String sql = "INSERT IGNORE INTO AgenciaEntreCentros (idCentroOrigen, idCentroDestino, idAgenciaTransporte, idUsuarioCreacion)\n"
					   + "SELECT " + idCentroHasta + " as idCentroOrigen, idCentroDestino, idAgenciaTransporte, " + idUsuarioCreacion + " as idUsuarioCreacion\n"
					   + "FROM AgenciaEntreCentros where idCentroOrigen = " + idCentroDesde + " and idCentroDestino != " + idCentroHasta + "\n";
			// The clause makes a clashing row take the source agency instead of being skipped.
			if (actualizar) {
				sql += "ON DUPLICATE KEY UPDATE idAgenciaTransporte = VALUES(idAgenciaTransporte)";
			}
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();
			
		}
		catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} 
		catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		}
		finally {
			try {
				if (st != null) st.close();
				if (rs != null) rs.close();
				if (rsKey != null) rsKey.close();
			} catch (SQLException e) {
			}
		}
		return r;
	}
	
	/**
	 * Only fits the column aliases of getAgenciaEntreCentros, because the nested prefixes are
	 * fixed.
	 */
	public static AgenciaEntreCentros rellenaAgenciaEntreCentros(ResultSet rs, String prefijo) {
		AgenciaEntreCentros agenciaEntreCentros = new AgenciaEntreCentros();
		try {
			agenciaEntreCentros.setAgenciaEntreCentrosPK(new AgenciaEntreCentrosPK(rs.getInt(prefijo + "idCentroOrigen"), rs.getInt(prefijo + "idCentroDestino")));
			agenciaEntreCentros.setIdAgenciaTransporte(rellenaAgenciaTransporte(rs, "AT"));
			agenciaEntreCentros.setCentroDestino(new Centro(rs.getInt(prefijo + "idCentroDestino"), rs.getString(prefijo + "centroDestinoNombre")));
			agenciaEntreCentros.getCentroDestino().setIdGrupoCentro(CentroController.rellenaGrupoCentro(rs, "GC"));
			agenciaEntreCentros.getCentroDestino().setIdAgenciaRecogidaTienda(rellenaAgenciaTransporte(rs, "AT2"));
			// Read as a short because compruebaErrores compares it with 1.
			agenciaEntreCentros.getCentroDestino().setEnBaja(rs.getShort(prefijo + "bajaCentro"));
			
			// Each row gets its own flag while it is mapped.
			agenciaEntreCentros.setError(compruebaErrores(agenciaEntreCentros));
		
			
		} catch (SQLException e) {
			// If a column read fails, the object is returned with only the fields set before the
			// failure and without an error flag.
			System.out.println(e.getMessage());
		}
		return agenciaEntreCentros;
	}
	
	/**
	 * Returns true at the first rule that fails, checking the link's agency first and then the
	 * destination's pickup agency. It dereferences the destination, the agency and the agency's
	 * centre without null checks.
	 */
	public static boolean compruebaErrores(AgenciaEntreCentros agenciaEntreCentros) {
		// Centro dado de baja
		if (agenciaEntreCentros.getCentroDestino().getEnBaja() == 1) {
			return true;
		}
		// Recogida en tienda false
		if (!agenciaEntreCentros.getIdAgenciaTransporte().getRecogidaTienda()) return true;
		
		// Agencia en baja
		if (agenciaEntreCentros.getIdAgenciaTransporte().getBaja()) return true;
		
		// Comprobamos si la agencia está asociada a un centro que no coincide con el actual
		if (agenciaEntreCentros.getIdAgenciaTransporte().getIdCentro().getIdCentro() != 0 &&
			agenciaEntreCentros.getIdAgenciaTransporte().getIdCentro().getIdCentro() != agenciaEntreCentros.getAgenciaEntreCentrosPK().getIdCentroOrigen()) {
			return true;
		}
		
		// Comprobamos si la agencia del centro destino no es de recogida en tienda
		if (agenciaEntreCentros.getCentroDestino().getIdAgenciaRecogidaTienda() != null &&
			agenciaEntreCentros.getCentroDestino().getIdAgenciaRecogidaTienda().getIdAgenciaTransporte() != null &&
			agenciaEntreCentros.getCentroDestino().getIdAgenciaRecogidaTienda().getIdAgenciaTransporte() != 0 &&
			!agenciaEntreCentros.getCentroDestino().getIdAgenciaRecogidaTienda().getRecogidaTienda()) return true;	
		
		// Comprobamos si la agencia del centro destino está en baja
		if (agenciaEntreCentros.getCentroDestino().getIdAgenciaRecogidaTienda() != null &&
			agenciaEntreCentros.getCentroDestino().getIdAgenciaRecogidaTienda().getBaja()) {
			return true;
		}
		
		// Comprobamos si la agencia del centro destino está asociada a un centro que no coincide con el actual
		if (agenciaEntreCentros.getCentroDestino().getIdAgenciaRecogidaTienda() != null &&
			agenciaEntreCentros.getCentroDestino().getIdAgenciaRecogidaTienda().getIdCentro() != null &&
			agenciaEntreCentros.getCentroDestino().getIdAgenciaRecogidaTienda().getIdCentro().getIdCentro() != 0 &&
			!agenciaEntreCentros.getCentroDestino().getIdAgenciaRecogidaTienda().getIdCentro().getIdCentro().equals(agenciaEntreCentros.getCentroDestino().getIdCentro())) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * The prefix selects a column group, such as "AT" for ATidAgenciaTransporte. getInt and
	 * getBoolean return 0 or false for SQL NULL, so an agency that was not matched comes back with
	 * id 0 rather than null.
	 */
	public static AgenciaTransporte rellenaAgenciaTransporte(ResultSet rs, String prefijo) {
		AgenciaTransporte agenciaTransporte = new AgenciaTransporte();
		try {
			agenciaTransporte.setIdAgenciaTransporte(rs.getInt(prefijo + "idAgenciaTransporte"));
			agenciaTransporte.setNombre(rs.getString(prefijo + "nombre"));
			agenciaTransporte.setRecogidaTienda(rs.getBoolean(prefijo + "recogidaTienda"));
			// The centre is always set, even with id 0, which compruebaErrores depends on when it
			// reads the agency's centre.
			agenciaTransporte.setIdCentro(new Centro(rs.getInt(prefijo + "idCentro"), rs.getString(prefijo + "centroNombre")));
			// In the AT and AT2 aliases and the unprefixed query, the column is named Baja with a
			// capital letter.
			agenciaTransporte.setBaja(rs.getBoolean(prefijo + "Baja"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return agenciaTransporte;
	}
}
