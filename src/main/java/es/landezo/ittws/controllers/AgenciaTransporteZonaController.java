/*
 * Data access for transport agency zones, kept in the AgenciaTransporteZona table with a name, a
 * country and a start and end postcode. The read methods prepare a statement on the connection
 * from conf, turn each row into an object through rellenaAgenciaTransporteZona with an empty
 * prefix, and on SQLException only print the message, so callers get null or the rows read so far.
 * The save and delete methods do not throw; they put any failure text into the Respuesta they
 * return.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporteTarifa;
import es.landezo.ittws.controllers.entities.AgenciaTransporteZona;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class AgenciaTransporteZonaController {

	/**
	 * Aliases each column as "atz" plus its own name, so a joined query using this list can be
	 * mapped by rellenaAgenciaTransporteZona with prefix "atz".
	 */
	public static String SQL_AGENCIA_TRANSPORTE_ZONA = "atz.idAgenciaTransporteZona as atzidAgenciaTransporteZona, atz.nombre as atznombre,"
			+ "atz.idPais as atzidPais,atz.cpIni as atzcpIni,atz.cpFin as atzcpFin";

	/**
	 * Supplies the connection for every query; statements are closed inside each method, but the
	 * connection itself is never closed here.
	 */
	private final Configuracion conf;
	
	public AgenciaTransporteZonaController(Configuracion conf) {
		this.conf=conf;
	}
	/**
	 * Always throws, so a working instance can only come from the constructor that takes a
	 * Configuracion.
	 */
	AgenciaTransporteZonaController() {
		super();
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Returns null both when no row matches and when the query fails; a null id throws
	 * NullPointerException on unboxing, which is not caught here.
	 */
	public AgenciaTransporteZona getAgenciaTransporteZona(Integer id) {
		AgenciaTransporteZona l = null;
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from AgenciaTransporteZona where idAgenciaTransporteZona=?")) {
			st.setInt(1, id);
			try (ResultSet rs = st.executeQuery()) {
				if (rs.next()) {
					l = rellenaAgenciaTransporteZona(rs,"");
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}
	
	/**
	 * Without an order by, duplicate names leave it to the database which matching row comes first
	 * and is returned.
	 */
	public AgenciaTransporteZona getAgenciaTransporteZonaByNombre(String name) {
		AgenciaTransporteZona l = null;
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from AgenciaTransporteZona where nombre=?")) {
			st.setString(1, name);
			try (ResultSet rs = st.executeQuery()) {
				if (rs.next()) {
					l = rellenaAgenciaTransporteZona(rs,"");
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Gives an empty list when the table is empty or the query fails.
	 */
	public List<AgenciaTransporteZona> getAgenciasTransporteZonas() {
		List<AgenciaTransporteZona> l = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from AgenciaTransporteZona order by nombre")) {
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					l.add(rellenaAgenciaTransporteZona(rs,""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}
        
	/**
	 * Lists only the zones whose country is null, sorted by name.
	 */
	public List<AgenciaTransporteZona> getAgenciasTransporteZonasByNull() {
		List<AgenciaTransporteZona> l = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from AgenciaTransporteZona where idPais is null order by nombre")) {
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					l.add(rellenaAgenciaTransporteZona(rs,""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}
	
	/**
	 * Returns the zones of idPais that no tariff at centre idCentro with the same weight range,
	 * valid today, already uses. For example, with idCentro 3 and a tariff of pesoIni 0 and
	 * pesoFin 5, a zone linked at centre 3 to a current 0–5 tariff is left out, while one linked
	 * only to an expired tariff or a 5–10 tariff is kept. idTarifa must not be null, since its
	 * weights are read while the SQL text is built.
	 */
	public List<AgenciaTransporteZona> getAgenciasTransporteZonasDisponibles(String idPais,int idCentro, AgenciaTransporteTarifa idTarifa) {
		List<AgenciaTransporteZona> l = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM AgenciaTransporteZona Z "
                    + "WHERE Z.idAgenciaTransporteZona NOT IN ( "
                    + "SELECT Z.idAgenciaTransporteZona "
                    + "FROM AgenciaTransporteZona Z "
                    + "   INNER JOIN AgenciaTransporteZonaTarifa ZT ON ZT.idAgenciaTransporteZona = Z.idAgenciaTransporteZona and ZT.idCentro ="+idCentro
                    + "    INNER JOIN AgenciaTransporteTarifa T ON T.idAgenciaTransporteTarifa = ZT.idAgenciaTransporteTarifa and pesoIni = "+idTarifa.getPesoIni()+" and pesoFin = "+idTarifa.getPesoFin()
                    + "	AND fechaini <= curdate() and fechaFin >= curdate()) AND idPais = ?")) {
			st.setString(1, idPais);
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					l.add(rellenaAgenciaTransporteZona(rs,""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}
        
        /**
         * Same mapping as the full list, limited to one country and sorted by name.
         */
        public List<AgenciaTransporteZona> getAgenciasTransporteZonasByPais(String idPais) {
		List<AgenciaTransporteZona> l = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from AgenciaTransporteZona WHERE idPais = ? order by nombre")) {
			st.setString(1, idPais);
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					l.add(rellenaAgenciaTransporteZona(rs,""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * A null id means a new zone to insert; any other id updates that row. A null p is turned into
	 * an error message in the Respuesta rather than a thrown exception.
	 */
	public Respuesta setAgenciaTransporteZona(AgenciaTransporteZona p) {
		String funcion=this.getClass().getName()+".setAgenciaTransporteZona";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;
		try {
                    if (p == null)
                        throw new Exception("Objeto AgenciaTransporteZona es nulo.");
                    
                    if (p.getIdAgenciaTransporteZona() == null) {
                            st = conf.getConexion().getConexion().prepareStatement("insert into AgenciaTransporteZona (nombre,idPais,cpIni,cpFin) values(?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                            st.setString(1, p.getNombre());
                            st.setString(2, p.getIdPais());
                            st.setString(3, p.getCpIni());
                            st.setString(4, p.getCpFin());
                            st.executeUpdate();
                            // Writes the generated key back into p, so after an insert the
                            // caller's object carries its new id.
                            rs_key = st.getGeneratedKeys();
                            if (rs_key.next()) {
                                    p.setIdAgenciaTransporteZona(rs_key.getInt(1));
                            }
                    } else {	
                            st = conf.getConexion().getConexion().prepareStatement("update AgenciaTransporteZona set nombre=?, idPais=?, cpIni=?, cpFin=? where idAgenciaTransporteZona=?");
                            st.setString(1, p.getNombre());
                            st.setString(2, p.getIdPais());
                            st.setString(3, p.getCpIni());
                            st.setString(4, p.getCpFin());
                            st.setInt(5, p.getIdAgenciaTransporteZona());
                            st.executeUpdate();
                    }
		} catch (SQLException e) {
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
		} finally {
			try {
				if (st != null) {st.close();}
				if (rs != null) {rs.close();}
				if (rs_key != null) {rs_key.close();}
			} catch (SQLException e) {}
		}
		return r;
	}

	/**
	 * An id that matches no row deletes nothing and still returns a Respuesta with no error; a
	 * null p or null id ends in the generic error branch.
	 */
	public Respuesta deleteAgenciaTransporteZona(AgenciaTransporteZona p) {
		String funcion = this.getClass().getName()+".deleteAgenciaTransporteZona";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		try {
			st = conf.getConexion().getConexion().prepareStatement("delete from AgenciaTransporteZona where idAgenciaTransporteZona=?");
			st.setInt(1, p.getIdAgenciaTransporteZona());
			st.executeUpdate();
		} catch (SQLException e) {
			r.respuestaError(funcion+": No se ha borrado la agenciaTransporteZona seleccionada.\n"+e.getMessage());
			System.out.println(funcion+": No se ha borrado la agenciaTransporteZona seleccionada.\n"+e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+" -> "+e.getMessage());
		} finally {
			try {
				if (st != null) {
					st.close();
				}
			} catch (SQLException e) {}
		}
		return r;
	}

	/**
	 * Reads the current row using columns named prefix plus column name. Since getInt gives 0 for
	 * SQL NULL, an id of 0 or less returns null, for example an outer join with no matching zone.
	 * If a column read fails, the partly filled object is returned instead of null.
	 */
	public static AgenciaTransporteZona rellenaAgenciaTransporteZona(ResultSet rs, String prefijo) {
		AgenciaTransporteZona a = new AgenciaTransporteZona();
		try {
			if (rs.getInt(prefijo+"idAgenciaTransporteZona") > 0) {
				a.setIdAgenciaTransporteZona(rs.getInt(prefijo+"idAgenciaTransporteZona"));
				a.setNombre(rs.getString(prefijo+"nombre"));
                                a.setIdPais(rs.getString(prefijo +"idPais"));
                                a.setCpIni(rs.getString(prefijo + "cpIni"));
                                a.setCpFin(rs.getString(prefijo+"cpFin"));
			} else {
				a = null;
			}
		} catch (SQLException e) {
			System.out.println("rellenaAgenciaTransporteZona -> "+e.getMessage());
		}
		return a;
	}
}
