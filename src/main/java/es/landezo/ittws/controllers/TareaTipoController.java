/*
 * Reads and writes rows of the TareaTipo table through the JDBC connection held by the
 * Configuracion. Lookups select the aliased column list and pass each row to the static
 * rellenaTareaTipo, whose prefix argument must match how the query named the columns. Reads print
 * any SQLException and return an empty object or list. The write and delete methods report
 * failures in a Respuesta instead of throwing.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TareaTipo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class TareaTipoController {

	private final Configuracion conf;
	
	/**
	 * Each column is aliased as "tt" plus its name, so a row selected with this list is read by
	 * rellenaTareaTipo with prefix "tt", e.g. ttdescripcion.
	 */
	private final String SQL_TAREATIPO = "tt.idTareaTipo as ttidTareaTipo,"
			+ "tt.descripcion as ttdescripcion,"
			+ "tt.anulado as ttanulado,"
			+ "tt.nocomputable as ttnocomputable,"
			+ "tt.cierreautomatico as ttcierreautomatico,"
			+ "tt.movimiento as ttmovimiento,"
			+ "tt.minutosComida as ttminutosComida";
	
	public TareaTipoController(Configuracion conf) {
		this.conf = conf;
	}
	
	/**
	 * Returns a fresh, unfilled TareaTipo when no row has the id or the query fails, so callers
	 * get an object in every case.
	 */
	public TareaTipo getTareaTipo(Integer idTareaTipo) {
		TareaTipo t = new TareaTipo();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select "
				+ SQL_TAREATIPO + " "
				+ "from TareaTipo tt where idTareaTipo=?");) {
			st.setInt(1, idTareaTipo);
			try (ResultSet rs = st.executeQuery();) {
				if (rs.next()) {
					t = rellenaTareaTipo(rs, "tt");
				}
			}
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return t;
	}
	
	/**
	 * Matches descripcion exactly; if several rows share it, only the first row the result set
	 * returns is used.
	 */
	public TareaTipo getTareaTipoByDescripcion(String descripcion) {
		TareaTipo t = new TareaTipo();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select "
				+ SQL_TAREATIPO + " "
				+ "from TareaTipo tt where descripcion=?");) {
			st.setString(1, descripcion);
			try (ResultSet rs = st.executeQuery();) {
				if (rs.next()) {
					t = rellenaTareaTipo(rs, "tt");
				}
			}
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return t;
	}
	
	public List<TareaTipo> getTareaTipos() {
		List<TareaTipo> t = new ArrayList<>();
		// select * yields unaliased column names, so rows are read with an empty prefix rather
		// than "tt".
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from TareaTipo");) {
			try (ResultSet rs = st.executeQuery();) {
				while (rs.next()) {
					t.add(rellenaTareaTipo(rs, ""));
				}
			}
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return t;
	}
	
	/**
	 * Inserts the type or, when idTareaTipo already exists, overwrites its other columns, so the
	 * caller must supply the id. Problems come back in the Respuesta, prefixed with the class and
	 * method name.
	 */
	public Respuesta setTareaTipo(TareaTipo tareaTipo) {
		String funcion = this.getClass().getName() + ".setTareaTipo";
		Respuesta respuesta = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			if (tareaTipo == null) {
				throw new Exception("Objeto TareaTipo es nulo.");
			}
			if (tareaTipo.getIdTareaTipo() == null || tareaTipo.getIdTareaTipo().toString().equals("")) {
				throw new Exception("idTareaTipo nulo o vacío");
			}

			// movimiento is not in the column list, so this call never writes it; values(col)
			// refers to the value the insert would have used.
			String sql =
					"INSERT INTO TareaTipo (idTareaTipo,"
							+ "\t\tdescripcion,"
							+ "\t\tanulado, "
							+ "\t\tnocomputable,"
							+ "\t\tcierreautomatico,"
							+ "              minutosComida) "
							+ "values  (?,             ?,             ?,              ?,             ?,              ?)  on duplicate key update "
							+ " descripcion = values(descripcion), "
							+ "anulado = values(anulado), "
							+ "nocomputable = values(nocomputable), "
							+ "cierreautomatico = values(cierreautomatico), "
							+ "minutosComida = values(minutosComida)";

			st = conf.getConexion().getConexion().prepareStatement(sql, PreparedStatement.RETURN_GENERATED_KEYS);

			st.setInt(1, tareaTipo.getIdTareaTipo());
			st.setString(2, tareaTipo.getDescripcion());
			// Booleans are stored as 0 or 1, e.g. anulado true binds 1.
			st.setShort(3, (short) (tareaTipo.getAnulado() ? 1 : 0));
			st.setShort(4, (short) (tareaTipo.getNocomputable() ? 1 : 0));
			st.setShort(5, (short) (tareaTipo.getCierreautomatico() ? 1 : 0));
			st.setInt(6, tareaTipo.getMinutosComida());

			st.executeUpdate();

		}
		catch (SQLException e) {
			respuesta.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		}
		catch (Exception e) {
			respuesta.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		}
		finally {
			try {
				if (st != null) {
					st.close();
				}
				if (rs != null) {
					rs.close();
				}
			}
			catch (SQLException e) {
			}
		}
		return respuesta;
	}

	/**
	 * Deletes by id only; the affected row count is not checked, so an id with no row still
	 * returns without respuestaError being called.
	 */
	public Respuesta deleteTareaTipo(TareaTipo tareaTipo) {
		String funcion = this.getClass().getName() + ".deleteTareaTipo";	
		Respuesta respuesta = new Respuesta();
		PreparedStatement st = null;
		try {
			if (tareaTipo == null) {
				throw new Exception("Objeto TareaTipo es nulo.");
			}
			if (tareaTipo.getIdTareaTipo() == null || tareaTipo.getIdTareaTipo().toString().equals("")) {
				throw new Exception("idTareaTipo nulo o vacío");
			}
			
			String sql =  			
				"delete from TareaTipo "
				+ " where idTareaTipo = ? ";

			st = conf.getConexion().getConexion().prepareStatement(sql);

			st.setInt(1, tareaTipo.getIdTareaTipo());
			st.executeUpdate();

		}
        catch (SQLException e) {
        	// Database failures get a notice that the task type was not deleted ahead of the
        	// driver message.
        	respuesta.respuestaError(funcion + ": No se ha borrado el Tipo de Tarea seleccionada.\n" + e.getMessage());
        	System.out.println(funcion + ": No se ha borrado el Tipo de Tarea seleccionada.\n" + e.getMessage());
        }
		catch (Exception e) {
			respuesta.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		}
		finally {
			try {
				if (st != null) {
					st.close();
				}
			}
			   catch (SQLException e) {}
		   }
	   return respuesta;
	}
   		
	/**
	 * Shared by every query in this class: prefijo is prepended to each column name, so "tt" reads
	 * ttidTareaTipo while "" reads idTareaTipo. On a missing column the error is printed and the
	 * object keeps only the fields set before it.
	 */
	public static TareaTipo rellenaTareaTipo(ResultSet rs, String prefijo) {
		TareaTipo t = new TareaTipo();
		try {
			t.setIdTareaTipo(rs.getInt(prefijo + "idTareaTipo"));
			t.setDescripcion(rs.getString(prefijo + "descripcion"));
			t.setAnulado(rs.getBoolean(prefijo + "anulado"));
			t.setCierreautomatico(rs.getBoolean(prefijo + "cierreautomatico"));
			t.setMovimiento(rs.getShort(prefijo + "movimiento"));
			t.setNocomputable(rs.getBoolean(prefijo + "nocomputable"));
			t.setMinutosComida(rs.getInt(prefijo + "minutosComida"));
		}
		catch (SQLException se) {
			System.out.println(se.getMessage());
		}
		return t;
	}
	
	/**
	 * Returns one entry per matching row, each ending in a newline; ids with no row are absent,
	 * and order follows the database, not the input list.
	 */
	public List<String> getDescripcionesByIds(List<Integer> ids) {
        List<String> descripciones = new ArrayList<>();
        try {
        	// Returns before querying, since an empty list would produce an empty IN clause.
        	if (ids.isEmpty()) {
        		return descripciones;
        	}
            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                String sql = "SELECT descripcion\n" +
                             "FROM TareaTipo\n" +
                             "WHERE idTareaTipo IN (" + ids.toString().substring(1, ids.toString().length() - 1) + ")";

                try (ResultSet rs = st.executeQuery(sql)) {
                    while (rs.next()) {
                        descripciones.add(rs.getString("descripcion") + "\n");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return descripciones;
    }

	
}
