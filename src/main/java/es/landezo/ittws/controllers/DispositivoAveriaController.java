/*
 * Reads, upserts and deletes the fault records of a device in the DispositivoAveria table, using
 * the JDBC connection obtained from the shared Configuracion on each call. The list read hands
 * every row to the static rellenaDispositivoAveria, which maps columns by name and can also be
 * reused by other queries with a column prefix. The write methods report failure in a Respuesta
 * filled through respuestaError and also print the message. The read method only prints, and
 * returns whatever rows it gathered before the failure.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Dispositivo;
import es.landezo.ittws.controllers.entities.DispositivoAveria;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class DispositivoAveriaController {
	
	/**
	 * Supplies the connection for every query; no method keeps a connection or statement between
	 * calls.
	 */
	private final Configuracion conf;

	public DispositivoAveriaController(Configuracion conf) {
		super();
		this.conf = conf;
	}
	
	/**
	 * Returns all faults of one device in the order the database yields them, never null. On
	 * SQLException the message is printed and the rows collected until then are returned. Columns
	 * are read without a prefix.
	 */
	public List<DispositivoAveria> getDispositivoAverias(int idDispositivo) {
		List<DispositivoAveria> l = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement("SELECT * FROM DispositivoAveria WHERE idDispositivo = " + idDispositivo)) {
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					l.add(rellenaDispositivoAveria(rs, ""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}
	
	/**
	 * Inserts a fault or, when a key already exists, updates its dates, cost and description;
	 * idDispositivo is not in the update list, so a fault never moves to another device. A null
	 * argument becomes an error Respuesta instead of an exception.
	 */
	public Respuesta setDispositivoAveria(DispositivoAveria da) {
		String funcion = this.getClass().getName() + ".setDispositivoAveria";
		
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;

		try {
			if (da == null) {
				throw new Exception("Objeto DispositivoAveria es nulo.");
			}
			st = conf.getConexion().getConexion().
				prepareStatement("insert into DispositivoAveria\n" + 
					"(idDispositivoAveria, idDispositivo, fechaAveria, fechaEnvioSAT, fechaRecepcionSAT, coste, descripcion) \n" + 
					"values(?,?,?,?,?,?,?) on duplicate key update fechaAveria=?, fechaEnvioSAT=?, fechaRecepcionSAT=?, coste=?, descripcion=?",Statement.RETURN_GENERATED_KEYS);
			// A null, zero or negative id binds SQL NULL, so the database chooses the key. For
			// example, id 0 always inserts, while id 7 updates row 7 if it exists.
			if(da.getIdDispositivoAveria() != null && da.getIdDispositivoAveria() > 0) 
				st.setInt(1, da.getIdDispositivoAveria());
			else
				st.setNull(1, Types.NULL); // idDispositivoAveria = autoincremental
			// The device must be present: a null getIdDispositivo() throws NullPointerException,
			// which the generic handler returns as an error Respuesta.
			st.setInt(2,da.getIdDispositivo().getIdDispositivo());
			// Each date is rebuilt as java.sql.Date from its millisecond value, and null binds SQL
			// NULL.
			if(da.getFechaAveria() == null) 
				st.setNull(3, Types.NULL);
			else
				st.setDate(3,new Date(da.getFechaAveria().getTime()));
			if(da.getFechaEnvioSAT() == null)
				st.setNull(4, Types.NULL);
			else
				st.setDate(4,new Date(da.getFechaEnvioSAT().getTime()));
			if(da.getFechaRecepcionSAT() == null)
				st.setNull(5, Types.NULL);
			else
				st.setDate(5,new Date(da.getFechaRecepcionSAT().getTime()));
			st.setBigDecimal(6,da.getCoste());
			st.setString(7,da.getDescripcion());

			// Parameters 8 to 12 repeat 3 to 7 for the update branch, so a column added to the
			// insert must be bound twice, in the same order.
			if(da.getFechaAveria() == null)
				st.setNull(8, Types.NULL);
			else
				st.setDate(8,new Date(da.getFechaAveria().getTime()));
			if(da.getFechaEnvioSAT() == null)
				st.setNull(9, Types.NULL);
			else
				st.setDate(9,new Date(da.getFechaEnvioSAT().getTime()));
			if(da.getFechaRecepcionSAT() == null)
				st.setNull(10, Types.NULL);
			else
				st.setDate(10,new Date(da.getFechaRecepcionSAT().getTime()));
			st.setBigDecimal(11,da.getCoste());
			st.setString(12,da.getDescripcion());
			
			st.executeUpdate();
			
		} catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} finally {
			// Close errors are swallowed so they can't replace the result already held in r.
			try {
				if(st != null) st.close();
				if(rs != null) rs.close();
				if(rs_key != null) rs_key.close();
			} catch (SQLException e) {
			}
		}
		return r;
	}
	
	/**
	 * Deletes by idDispositivoAveria only. An id with no row deletes nothing and returns the
	 * untouched Respuesta. A null argument or null id throws NullPointerException, returned as an
	 * error by the generic handler.
	 */
	public Respuesta deleteDispositivoAveria(DispositivoAveria d) {
		String funcion = this.getClass().getName() + ".deleteDispositivoAveria";
		
		Respuesta r = new Respuesta();
		PreparedStatement st = null;

		try {
			st = conf.getConexion().getConexion().prepareStatement("delete from DispositivoAveria where idDispositivoAveria=?");
			st.setInt(1,d.getIdDispositivoAveria());
			st.executeUpdate();
		} catch (SQLException e) {
			r.respuestaError(funcion + ": No se ha borrado la DispositivoAveria seleccionada.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha borrado la DispositivoAveria seleccionada.\n" + e.getMessage());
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
	 * Prefixes every column name so joined queries can alias columns; for example, prefijo "da"
	 * reads "daidDispositivoAveria". The device is only a Dispositivo carrying its id, and a NULL
	 * id column maps to 0 through getInt. A missing column prints the error and returns the object
	 * filled up to that point.
	 */
	public static DispositivoAveria rellenaDispositivoAveria(ResultSet rs, String prefijo) {
		DispositivoAveria a = new DispositivoAveria();

		try {
		a.setIdDispositivoAveria(rs.getInt(prefijo + "idDispositivoAveria"));
		a.setIdDispositivo(new Dispositivo(rs.getInt(prefijo + "idDispositivo")));
		a.setCoste(rs.getBigDecimal(prefijo + "coste"));
		a.setDescripcion(rs.getString(prefijo + "descripcion"));
		a.setFechaAveria(rs.getDate(prefijo + "fechaAveria"));
		a.setFechaEnvioSAT(rs.getDate(prefijo + "fechaEnvioSAT"));
		a.setFechaRecepcionSAT(rs.getDate(prefijo + "fechaRecepcionSAT"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return a;
	}

}
