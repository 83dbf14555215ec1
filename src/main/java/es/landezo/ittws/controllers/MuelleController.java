package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Muelle;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class MuelleController {

	/**
	 * Column aliases put "mu" in front of each name, so rows selected with this fragment must be
	 * read with rellenaMuelle(rs, "mu"). The trailing space lets the caller append the next clause
	 * straight after it.
	 */
	public static String SQL_MUELLE =
				"mu.idMuelle as muidMuelle," +
				"mu.idCentro as muidCentro," +
				"mu.idAlmacen as muidAlmacen," +
				"mu.numeroMuelle as munumeroMuelle," +
				"mu.descripcion as mudescripcion," +
				"mu.idEstadoMuelle as muidEstadoMuelle," +
				"mu.etiquetaMuelle as muetiquetaMuelle," +
				"mu.idTipoMuelle as muidTipoMuelle ";
	
	private final Configuracion conf;
	
	public MuelleController(Configuracion conf) {
		this.conf = conf;
	}

	/**
	 * 
	 * @param idMuelle es el identificador del muelle
	 * @return <b>Muelle</b> es un objeto de la clase Muelle con los datos cargados, o vacío si no se encuentra.
	 */
	public Muelle getMuelle(Integer idMuelle) {
		Muelle muelle = new Muelle();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(""
				+ "select mu.*, \n" + 
				CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n" + 
				EstadoMuelleController.SQL_ESTADO_MUELLE + ",\n" + 
				TipoMuelleController.SQL_TIPO_MUELLE + " \n" + 
				"from Muelle mu \n" + 
				"left join EstadoMuelle em on em.idEstadoMuelle=mu.idEstadoMuelle \n" + 
				"left join TipoMuelle tm on tm.idTipoMuelle=mu.idTipoMuelle \n" + 
				"left join CentroAlmacen ca on ca.idCentro=mu.idCentro and ca.idAlmacen=mu.idAlmacen \n" + 
				"where mu.idMuelle=?")) {
			st.setInt(1, idMuelle);
			try (ResultSet rs = st.executeQuery()) {
				// idMuelle selects at most one row, so only the first row is read.
				if (rs.next()) {
					muelle = rellenaMuelle(rs, "");
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return muelle;
	}
	
	/**
	 * 
	 * @return <b>List&lt;Muelle&gt;</b> listado con los muelles en estado 0
	 */
	public List<Muelle> getMuelles() {
		List<Muelle> lista = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(""
				+ "select mu.*, \n" + 
				CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n" + 
				EstadoMuelleController.SQL_ESTADO_MUELLE + ",\n" + 
				TipoMuelleController.SQL_TIPO_MUELLE + " \n" + 
				"from Muelle mu \n" + 
				"left join EstadoMuelle em on em.idEstadoMuelle=mu.idEstadoMuelle \n" + 
				"left join TipoMuelle tm on tm.idTipoMuelle=mu.idTipoMuelle \n" + 
				"left join CentroAlmacen ca on ca.idCentro=mu.idCentro and ca.idAlmacen=mu.idAlmacen \n" + 
				"where mu.idEstadoMuelle=0")) {
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					lista.add(rellenaMuelle(rs, ""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return lista;
	}
	
	/**
	 * 
	 * @param idCentro es el identificador del centro
	 * @param idAlmacen es el identificador del almacen
	 * @return <b>List&lt;Muelle&gt;</b> listado con los muelles (simple) en estado 0.
	 */
	public List<Muelle> getMuellesLista(int idCentro, int idAlmacen) {
		List<Muelle> lista = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(""
				+ "SELECT idMuelle, Descripcion \n" + 
				"FROM Muelle \n" + 
				"WHERE idCentro = " + idCentro + " and idAlmacen = " + idAlmacen + " \n" +
				"and idEstadoMuelle = 0 \n" +
				"ORDER BY numeromuelle")) {
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					// A new object is created for each row so the entries in the list do not share
					// state.
					Muelle m = new Muelle();
					m.setIdMuelle(rs.getInt("idMuelle"));
					m.setDescripcion(rs.getString("Descripcion"));
					lista.add(m);
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return lista;
	}
	
	/**
	 * 
	 * @param idCentro es el identificador del centro
	 * @param idAlmacen es el identificador del almacen
	 * @return <b>List&lt;Muelle&gt;</b> listado con los muelles (simple) en estado 0 y de tipo 0 o 2.
	 */
	public List<Muelle> getMuellesListaPedidosEntrada(int idCentro, int idAlmacen) {
		List<Muelle> lista = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(""
				+ "SELECT idMuelle, Descripcion \n" + 
				"FROM Muelle \n" + 
				"WHERE idCentro = " + idCentro + " and idAlmacen = " + idAlmacen + " \n" +
				"and idEstadoMuelle = 0 \n" +
				"and idTipoMuelle in (0,2) \n" +  
				"ORDER BY numeromuelle")) {
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					Muelle m = new Muelle();
					m.setIdMuelle(rs.getInt("idMuelle"));
					m.setDescripcion(rs.getString("Descripcion"));
					lista.add(m);
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return lista;
	}
	
	/**
	 * 
	 * @param idCentro es el identificador del centro
	 * @param idAlmacen es el identificador del almacen, si es -1 entonces no filtra por éste campo.
	 * @param idTipoMuelle es el identificador del tipo de muelle, si es -1 entonces no filtra por éste campo.
	 * @return <b>List&lt;Muelle&gt;</b> listado de objetos de la clase Muelle con los datos cargados.
	 */
	public List<Muelle> getMuellesListaCompleto(int idCentro, int idAlmacen, int idTipoMuelle) {
		List<Muelle> lista = new ArrayList<>();
		try {
			String sql = ""
					+ "select mu.*, \n" + 
					CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n" + 
					EstadoMuelleController.SQL_ESTADO_MUELLE + ",\n" + 
					TipoMuelleController.SQL_TIPO_MUELLE + " \n" + 
					"from Muelle mu \n" + 
					"left join EstadoMuelle em on em.idEstadoMuelle=mu.idEstadoMuelle \n" + 
					"left join TipoMuelle tm on tm.idTipoMuelle=mu.idTipoMuelle \n" + 
					"left join CentroAlmacen ca on ca.idCentro=mu.idCentro and ca.idAlmacen=mu.idAlmacen \n" + 
					"WHERE mu.idCentro = " + idCentro + " \n";
			// A value of -1 means "no filter". Any other value, including 0, adds a condition.
			if (idAlmacen != -1) {
				sql = sql + " and mu.idAlmacen = " + idAlmacen + " \n";
			}
			if (idTipoMuelle != -1) {
				sql = sql + " and mu.idTipoMuelle = " + idTipoMuelle + " \n";
			}
			// ORDER BY must come last, so every optional condition has to be appended before this
			// line.
			sql = sql + "ORDER BY mu.numeromuelle";
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
				try (ResultSet rs = st.executeQuery()) {
					while (rs.next()) {
						lista.add(rellenaMuelle(rs, ""));
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return lista;
	}
	
	/**
	 * 
	 * @param idCentro es el identificador del centro
	 * @param idAlmacen es el identificador del almacen, si es -1 entonces no filtra por éste campo.
	 * @param idTipoMuelle es el identificador del tipo de muelle, si es -1 entonces no filtra por éste campo.
	 * @return <b>List&lt;Muelle&gt;</b> listado de objetos de la clase Muelle en estado 0 con los datos cargados.
	 */
	public List<Muelle> getMuellesListaCompletoDisponibles(int idCentro, int idAlmacen, int idTipoMuelle) {
		List<Muelle> lista = new ArrayList<>();
		try {
			String sql = ""
					+ "select mu.*, \n" + 
					CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n" + 
					EstadoMuelleController.SQL_ESTADO_MUELLE + ",\n" + 
					TipoMuelleController.SQL_TIPO_MUELLE + " \n" + 
					"from Muelle mu \n" + 
					"left join EstadoMuelle em on em.idEstadoMuelle=mu.idEstadoMuelle \n" + 
					"left join TipoMuelle tm on tm.idTipoMuelle=mu.idTipoMuelle \n" + 
					"left join CentroAlmacen ca on ca.idCentro=mu.idCentro and ca.idAlmacen=mu.idAlmacen \n" + 
					"WHERE mu.idCentro = " + idCentro + " \n";
			// A value of -1 means "no filter", the same rule as in getMuellesListaCompleto.
			if (idAlmacen != -1) {
				sql = sql + " and mu.idAlmacen = " + idAlmacen + " \n";
			}
			if (idTipoMuelle != -1) {
				sql = sql + " and mu.idTipoMuelle = " + idTipoMuelle + " \n";
			}
			// The estado = 0 condition goes after the optional filters and before ORDER BY, so the
			// clauses keep a valid order.
			sql = sql + "and mu.idEstadoMuelle = 0 \n" +
				"ORDER BY mu.numeromuelle";
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
				try (ResultSet rs = st.executeQuery()) {
					while (rs.next()) {
						lista.add(rellenaMuelle(rs, ""));
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return lista;
	}

	/**
	 * 
	 * @param mu es un objeto de la clase Muelle relleno de los campos necesarios para realizar la inserción
	 * @param idCentro es el identificador del centro
	 * @param idAlmacen es el identificador del almacen
	 * @return <b>Respuesta</b>
	 */
	public Respuesta setArticuloEtiquetaGrupo(Muelle mu, int idCentro, int idAlmacen) {
		// The label reads ".setMuelle" whatever the method name, so error messages carry that
		// name.
		String funcion = this.getClass().getName() + ".setMuelle";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rsKey = null;
		try {
			// A null mu is reported through the Exception branch as an error Respuesta rather than
			// thrown to the caller.
			if (mu == null) {
				throw new Exception("Objeto Muelle es nulo.");
			}
			
			// Before inserting, checks whether numeroMuelle already exists within the same centro
			// and almacen. If a row is found, the insert is skipped and only an error Respuesta is
			// returned.
			st = conf.getConexion().getConexion().prepareStatement("select 1 from Muelle where idCentro="+idCentro+" and idAlmacen="+idAlmacen+" and numeroMuelle="+mu.getNumeroMuelle());
			rs = st.executeQuery();
			if (rs.next()) {
				r.respuestaError("La columna está repetida");
			} else {
				st = conf.getConexion().getConexion().prepareStatement("insert into Muelle (idCentro, idAlmacen, numeroMuelle, descripcion, idEstadoMuelle, idTipoMuelle, etiquetaMuelle) values (?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
				st.setInt(1, idCentro);
				st.setInt(2, idAlmacen);
				st.setInt(3, mu.getNumeroMuelle());
				st.setString(4, mu.getDescripcion());
				// A null estado or tipo object throws a NullPointerException here. The Exception
				// branch turns it into an error Respuesta, and no row is inserted.
				st.setInt(5, mu.getIdEstadoMuelle().getIdEstadoMuelle());
				st.setInt(6, mu.getIdTipoMuelle().getIdTipoMuelle());
				st.setString(7, mu.getEtiquetaMuelle());
				st.executeUpdate();
			}
		} catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} finally {
			// Closes the last statement assigned to st. Any close failure is ignored so that it
			// cannot replace the error already recorded in r.
			try {
				if (st != null) {
					st.close();
				}
				if (rs != null) {
					rs.close();
				}
				if (rsKey != null) {
					rsKey.close();
				}
			} catch (SQLException e) {
				
			}
		}
		return r;
	}
	
	/**
	 * 
	 * @param mu es un objeto de la clase Muelle relleno de los campos necesarios para realizar la actualización
	 * @param idCentro es el identificador del centro
	 * @param idAlmacen es el identificador del almacen
	 * @return <b>Respuesta</b>
	 */
	public Respuesta updateEtiquetaGrupo(Muelle mu, int idCentro, int idAlmacen) {
		String funcion = this.getClass().getName() + ".updateMuelle";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rsKey = null;
		try {
			if (mu == null) {
				throw new Exception("Objeto Muelle es nulo.");
			}
			
			// The row is matched by idMuelle; idCentro and idAlmacen are written as new values.
			st = conf.getConexion().getConexion().prepareStatement("update Muelle set idCentro=?, idAlmacen=?, descripcion=?, idEstadoMuelle=?, idTipoMuelle=?, etiquetaMuelle=? where idMuelle=?");
			st.setInt(1, idCentro);
			st.setInt(2, idAlmacen);
			st.setString(3, mu.getDescripcion());
			// A null estado or tipo object also ends in the Exception branch, before executeUpdate
			// runs.
			st.setInt(4, mu.getIdEstadoMuelle().getIdEstadoMuelle());
			st.setInt(5, mu.getIdTipoMuelle().getIdTipoMuelle());
			st.setString(6, mu.getEtiquetaMuelle());
			st.setInt(7, mu.getIdMuelle());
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
				if (rsKey != null) {
					rsKey.close();
				}
			} catch (SQLException e) {
				
			}
		}
		return r;
	}

	/**
	 * 
	 * @param mu es un objeto de la clase Muelle con el identificador del muelle a borrar
	 * @return <b>Respuesta</b>
	 */
	public Respuesta deleteMuelle(Muelle mu) {
		String funcion = this.getClass().getName() + ".deleteMuelle";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		try {
			st = conf.getConexion().getConexion().prepareStatement("delete from Muelle where idMuelle=?");
			// A null mu or null idMuelle throws a NullPointerException, which the Exception branch
			// reports instead of the SQL message.
			st.setInt(1, mu.getIdMuelle());
			st.executeUpdate();
		} catch (SQLException e) {
			r.respuestaError(funcion + ": No se ha borrado el Muelle seleccionado.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha borrado el Muelle" + 
					"seleccionado.\n" + 
					e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + " -> " + e.getMessage());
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
	 * @param rs resultado de la consulta del que se leen los campos
	 * @param prefijo añadir al inicio del campo
	 * @return <b>Muelle</b> objeto de la clase Muelle
	 */
	public static Muelle rellenaMuelle(ResultSet rs, String prefijo) {
		Muelle muelle = new Muelle();
		try {
			muelle.setIdMuelle(rs.getInt(prefijo+"idMuelle"));
			muelle.setDescripcion(rs.getString(prefijo+"descripcion"));
			muelle.setEtiquetaMuelle(rs.getString(prefijo+"etiquetaMuelle"));
			muelle.setNumeroMuelle(rs.getInt(prefijo+"numeroMuelle"));
			// With a left join and no matching CentroAlmacen row, the "ca" columns come back as
			// SQL NULL.
			muelle.setCentroAlmacen(CentroAlmacenController.rellenaCentroAlmacen(rs, "ca"));
			muelle.setIdEstadoMuelle(EstadoMuelleController.rellenaEstadoMuelle(rs, "em"));
			muelle.setIdTipoMuelle(TipoMuelleController.rellenaTipoMuelle(rs, "tm"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return muelle;
	}

}
