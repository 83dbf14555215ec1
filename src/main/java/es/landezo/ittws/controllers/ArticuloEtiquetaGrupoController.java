/*
 * Reads, inserts, updates and deletes rows of the ArticuloEtiquetaGrupo table, each keyed by the
 * pair idGrupo and variable and carrying a valor. Every query runs on the JDBC connection taken
 * from the constructor's Configuracion, and each method closes only the statements and result sets
 * it opens, not the connection. Readers map rows through rellenaArticuloEtiquetaGrupo. Writers
 * return failures inside a Respuesta rather than throwing.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloEtiquetaGrupo;
import es.landezo.ittws.controllers.entities.ArticuloEtiquetaGrupoPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ArticuloEtiquetaGrupoController {

	/**
	 * Select-list fragment that exposes idGrupo and variable of a table aliased ag under the names
	 * agidGrupo and agvariable, for splicing into a larger query.
	 */
	public static String SQL_ARTICULO_GRUPO = " ag.idGrupo as agidGrupo, ag.variable as agvariable ";

	private final Configuracion conf;

	public ArticuloEtiquetaGrupoController(Configuracion conf) {
		this.conf = conf;
	}

	/**
	 * The list is empty when no row matches. If a SQLException occurs mid-scan, it holds only the
	 * rows read before the failure, and the error is printed, not thrown.
	 */
	public List<ArticuloEtiquetaGrupo> getArticulosEtiquetaGrupo(int idGrupo) {

		List<ArticuloEtiquetaGrupo> lista = new ArrayList<>();
		try {
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select aeg.* from ArticuloEtiquetaGrupo aeg where idGrupo=?")) {
				st.setInt(1, idGrupo);
				
				try (ResultSet rs = st.executeQuery()) {
					while (rs.next()) {
						ArticuloEtiquetaGrupo ag = rellenaArticuloEtiquetaGrupo(rs);
						lista.add(ag);
					}
				}
			}

		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return lista;
	}
	
	/**
	 * Returns a fresh empty ArticuloEtiquetaGrupo, never null, when no row matches or the query
	 * fails. Like the other methods, it keys the row on idGrupo plus variable.
	 */
	public ArticuloEtiquetaGrupo getArticuloEtiquetaGrupo(int idGrupo, String idArticulo) {

		ArticuloEtiquetaGrupo resultado = new ArticuloEtiquetaGrupo();

		try {
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select aeg.* from ArticuloEtiquetaGrupo aeg where idGrupo=? and variable=?")) {
				st.setInt(1, idGrupo);
				st.setString(2, idArticulo);
				
				try (ResultSet rs = st.executeQuery()) {
					if (rs.next()) {
						resultado = rellenaArticuloEtiquetaGrupo(rs);
					}
				}
			}

		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return resultado;
	}
	
	/**
	 * Inserts only when the (idGrupo, variable) pair is absent; a duplicate returns an error
	 * Respuesta and writes nothing. A null argument, a null PK or a null or empty variable is
	 * thrown and then caught by the generic Exception branch, so its message ends up in the
	 * Respuesta.
	 */
	public Respuesta setArticuloEtiquetaGrupo(ArticuloEtiquetaGrupo aeg) {

		String funcion = this.getClass().getName() + ".setEtiquetaArticuloGrupo";
		Respuesta r = new Respuesta();

		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;
		String sql = "";

		try {
			if (aeg == null) {
				throw new Exception("Objeto EtiquetaArticuloGrupo es nulo.");
			} else {

				if (aeg.getArticuloEtiquetaGrupoPK() == null) {
					throw new NullPointerException("Objeto EtiquetaGrupoPK es nulo");
				}
				if (aeg.getArticuloEtiquetaGrupoPK().getVariable()== null || aeg.getArticuloEtiquetaGrupoPK().getVariable().isEmpty()) {
					throw new NullPointerException("Variable es nulo o vacío");
				}

				// Comprobación de etiqueta repetida
				sql = "select COUNT(*) as registros from ArticuloEtiquetaGrupo where idGrupo=? and variable=?";
				// Scroll-insensitive mode lets rs.last() move the cursor. COUNT(*) yields one row,
				// so registros reads the count, for example 1 when the pair already exists.
				st = conf.getConexion().getConexion().prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				st.setInt(1, aeg.getArticuloEtiquetaGrupoPK().getIdGrupo());
				st.setString(2, aeg.getArticuloEtiquetaGrupoPK().getVariable());
				rs = st.executeQuery();
				if (rs != null) {
					rs.last();
					if (rs.getInt("registros") > 0) {
						r.respuestaError("La columna está repetida");
						// Returning here still runs the finally block, which closes this statement
						// and its result set.
						return r;
					}
				}
				// Must close before st is reassigned, since the finally block closes only the
				// statement st holds at the end.
				st.close();

				// Inserta
				sql = "insert into ArticuloEtiquetaGrupo (idGrupo,variable,valor) values (?,?,?)";
				st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
				st.setInt(1, aeg.getArticuloEtiquetaGrupoPK().getIdGrupo());
				st.setString(2, aeg.getArticuloEtiquetaGrupoPK().getVariable());
				st.setString(3, aeg.getValor());

				st.executeUpdate();
			}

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
				if (rs_key!=null) {
					rs_key.close();
				}
			} catch (SQLException e) {
			}
		}

		return r;
	}
	
	/**
	 * Runs the same key checks as setArticuloEtiquetaGrupo, then overwrites valor. The
	 * affected-row count is ignored, so a key with no row changes nothing, records no error and
	 * inserts nothing.
	 */
	public Respuesta updateEtiquetaGrupo(ArticuloEtiquetaGrupo aeg) {

		String funcion = this.getClass().getName() + ".updateEtiquetaArticuloGrupo";
		Respuesta r = new Respuesta();

		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;
		String sql = "";

		try {
			if (aeg == null) {
				throw new Exception("Objeto EtiquetaArticuloGrupo es nulo.");
			} else {

				if (aeg.getArticuloEtiquetaGrupoPK() == null) {
					throw new NullPointerException("Objeto EtiquetaGrupoPK es nulo");
				}
				if (aeg.getArticuloEtiquetaGrupoPK().getVariable()== null || aeg.getArticuloEtiquetaGrupoPK().getVariable().isEmpty()) {
					throw new NullPointerException("Variable es nulo o vacío");
				}
				
				// Actualiza el valor
				sql = "update ArticuloEtiquetaGrupo set valor=? where idGrupo=? and variable=?";
				st = conf.getConexion().getConexion().prepareStatement(sql);
				st.setString(1, aeg.getValor());
				st.setInt(2, aeg.getArticuloEtiquetaGrupoPK().getIdGrupo());
				st.setString(3, aeg.getArticuloEtiquetaGrupoPK().getVariable());

				st.executeUpdate();
			}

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
				if (rs_key!=null) {
					rs_key.close();
				}
			} catch (SQLException e) {
			}
		}

		return r;
	}
	
	/**
	 * Has none of the other writers' null checks: a null aeg or PK raises a NullPointerException
	 * that lands in the generic Exception branch. A key with no row deletes nothing and reports no
	 * error.
	 */
	public Respuesta deleteArticuloEtiquetaGrupo(ArticuloEtiquetaGrupo aeg) {

		String funcion = this.getClass().getName() + ".deleteEtiquetaArticuloGrupo";
		Respuesta r = new Respuesta();

		PreparedStatement st = null;

		try {
			st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloEtiquetaGrupo where idGrupo=? and variable=?");
			st.setInt(1, aeg.getArticuloEtiquetaGrupoPK().getIdGrupo());
			st.setString(2, aeg.getArticuloEtiquetaGrupoPK().getVariable());
			st.executeUpdate();

		} catch (SQLException e) {
			r.respuestaError(funcion + ": No se ha borrado la EtiquetaArticuloGrupo seleccionada.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha borrado la EtiquetaArticuloGrupo seleccionada.\n" + e.getMessage());
		}catch (Exception e) {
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
	 * Reads the unprefixed columns idGrupo, variable and valor, as aeg.* supplies them. On a
	 * SQLException it prints the message and returns the object filled up to the failing column,
	 * for example with its PK set but valor unset when valor is missing.
	 */
	public static ArticuloEtiquetaGrupo rellenaArticuloEtiquetaGrupo(ResultSet rs) {

		ArticuloEtiquetaGrupo ae = new ArticuloEtiquetaGrupo();

		try {

			ArticuloEtiquetaGrupoPK aePK = new ArticuloEtiquetaGrupoPK();
			aePK.setIdGrupo(rs.getInt("idGrupo"));
			aePK.setVariable(rs.getString("variable"));		
			ae.setArticuloEtiquetaGrupoPK(aePK);
			
			ae.setValor(rs.getString("valor"));

		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return ae;
	}

}
