/*
 * Reads, inserts and updates rows of the Tarifa table using the JDBC connection from the
 * Configuracion. Queries select the shared SQL_TARIFA column list aliased with the "ta" prefix,
 * and rellenaTarifa turns each row into a Tarifa. Errors are printed and become an empty result or
 * a false return instead of being thrown.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Tarifa;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class TarifaController {
	
	/**
	 * Public so other queries that join Tarifa as "ta" can reuse it and read the row with
	 * rellenaTarifa(rs, "ta"); the trailing space lets a FROM clause follow directly.
	 */
	public static final String SQL_TARIFA = "ta.idTarifa as taidTarifa,"
			+ "ta.nombre as tanombre,"
			+ "ta.importe as taimporte,"
			+ "ta.estiba as taestiba,"
			+ "ta.desestiba as tadesestiba ";
	private final Configuracion conf;
	
	public TarifaController(Configuracion conf) {
		this.conf = conf;
	}

	/**
	 * Yields an empty Tarifa when the id has no row or the query fails.
	 */
	public Tarifa getTarifa(Integer idTarifa) {
		Tarifa tarifa = new Tarifa();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select \n"
				+ SQL_TARIFA + " \n"
				+ "from Tarifa ta \n"
				+ "where ta.idTarifa=?");) {
			st.setInt(1, idTarifa);
			try (ResultSet rs = st.executeQuery();) {
				if (rs.next()) {
					tarifa = rellenaTarifa(rs, "ta");
				}
			}
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return tarifa;
	}

	public List<Tarifa> getTarifas() {
		List<Tarifa> tarifas = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select \n"
				+ SQL_TARIFA + " \n"
				+ "from Tarifa ta \n");) {
			try (ResultSet rs = st.executeQuery();) {
				while (rs.next()) {
					tarifas.add(rellenaTarifa(rs, "ta"));
				}
			}
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return tarifas;
	}

	/**
	 * Inserts a new row; idTarifa is left to the database and is not read back into the object.
	 * Returns true only when a row was written, false on any SQLException.
	 */
	public Boolean setTarifa(Tarifa tarifa) {
		int ret = 0;;
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
				"insert into Tarifa (nombre,importe,estiba,desestiba) \n"
				        + " values(?,?,?,?)",  PreparedStatement.RETURN_GENERATED_KEYS);) {

			if (tarifa.getNombre() != null) {
				st.setString(1, tarifa.getNombre());
			}
			else {
				// Every parameter must be bound before executeUpdate, so a null field gets an
				// explicit SQL NULL.
				st.setNull(1, Types.NULL);
			}
			if (tarifa.getImporte() != null) {
				st.setBigDecimal(2, tarifa.getImporte());
			}
			else {
				st.setNull(2, Types.NULL);
			}
			if (tarifa.getEstiba() != null) {
				st.setBigDecimal(3, tarifa.getEstiba());
			}
			else {
				st.setNull(3, Types.NULL);
			}
			if (tarifa.getDesestiba() != null) {
				st.setBigDecimal(4, tarifa.getDesestiba());
			}
			else {
				st.setNull(4, Types.NULL);
			}
			
			ret = st.executeUpdate();

		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return ret > 0;
	}

	/**
	 * Overwrites all four value columns, writing NULL for null fields; returns false both when no
	 * row has the id and when the update fails.
	 */
	public Boolean updateTarifa(Tarifa tarifa) {
		int ret = 0;
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
				"update Tarifa set nombre=?,importe=?,estiba=?,desestiba=? \n"
				+ "where idTarifa=?");) {
			if (tarifa.getNombre() != null) {
				st.setString(1, tarifa.getNombre());
			}
			else {
				st.setNull(1, Types.NULL);
			}
			if (tarifa.getImporte() != null) {
				st.setBigDecimal(2, tarifa.getImporte());
			}
			else {
				st.setNull(2, Types.NULL);
			}
			if (tarifa.getEstiba() != null) {
				st.setBigDecimal(3, tarifa.getEstiba());
			}
			else {
				st.setNull(3, Types.NULL);
			}
			if (tarifa.getDesestiba() != null) {
				st.setBigDecimal(4, tarifa.getDesestiba());
			}
			else {
				st.setNull(4, Types.NULL);
			}
			st.setInt(5, tarifa.getIdTarifa());
			ret = st.executeUpdate();
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return ret > 0;
	}

	/**
	 * prefijo is prepended to each column name to match the aliases, e.g. "ta" reads taimporte. On
	 * a missing column the error is printed and the partly filled object returned.
	 */
	public static Tarifa rellenaTarifa(ResultSet rs, String prefijo) {
		Tarifa ta = new Tarifa();

		try {
			ta.setIdTarifa(rs.getInt(prefijo + "idTarifa"));
			ta.setNombre(rs.getString(prefijo + "nombre"));
			ta.setImporte(rs.getBigDecimal(prefijo + "importe"));
			ta.setEstiba(rs.getBigDecimal(prefijo + "estiba"));
			ta.setDesestiba(rs.getBigDecimal(prefijo + "desestiba"));
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return ta;
	}

}
