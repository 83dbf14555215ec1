/*
 * Manages ArticuloGrupo rows, each linking one group id to one article id. The two readers
 * left-join Articulo to attach each article's referencia and descripcion, building the key through
 * rellenaArticuloGrupo. The insert checks for an existing pair first, and the delete removes a
 * pair by key. Every query uses the connection from the constructor's Configuracion and closes
 * only the statements it opens; failures are printed or returned in a Respuesta rather than
 * thrown.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloGrupo;
import es.landezo.ittws.controllers.entities.ArticuloGrupoPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ArticuloGrupoController {

	/**
	 * Select-list fragment naming ag's columns agidGrupo and agidArticulo; rellenaArticuloGrupo
	 * with prefijo "ag" reads exactly these names.
	 */
	public static String SQL_ARTICULO_GRUPO = " ag.idGrupo as agidGrupo, ag.idArticulo as agidArticulo ";

	private final Configuracion conf;

	public ArticuloGrupoController(Configuracion conf) {
		this.conf = conf;
	}

	public List<ArticuloGrupo> getArticulosGrupo(int idGrupo) {

		List<ArticuloGrupo> lista = new ArrayList<>();
		try {
			// The left join keeps group rows whose idArticulo has no Articulo row. referencia and
			// descripcion then read as null, yet an Articulo object is still attached.
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select ag.*, art.referencia, art.descripcion from ArticuloGrupo ag left join Articulo art on ag.idArticulo = art.idArticulo where idGrupo=?")) {
				st.setInt(1, idGrupo);
				
				try (ResultSet rs = st.executeQuery()) {
					while (rs.next()) {
						ArticuloGrupo ag = rellenaArticuloGrupo(rs, "");
						// This Articulo carries only referencia and descripcion; the article id
						// stays in the ArticuloGrupoPK.
						Articulo articulo = new Articulo();
						articulo.setReferencia(rs.getString("referencia"));
						articulo.setDescripcion(rs.getString("descripcion"));
						ag.setArticulo(articulo);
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
	 * Returns a fresh empty ArticuloGrupo when no row matches or the query fails, so callers
	 * cannot test for null to detect absence.
	 */
	public ArticuloGrupo getArticuloGrupo(int idGrupo, String idArticulo) {

		ArticuloGrupo resultado = new ArticuloGrupo();

		try {
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select ag.*, art.referencia, art.descripcion from ArticuloGrupo ag left join Articulo art on ag.idArticulo = art.idArticulo where idGrupo=? and ag.idArticulo=?")) {
				st.setInt(1, idGrupo);
				st.setString(2, idArticulo);
				
				try (ResultSet rs = st.executeQuery()) {
					if (rs.next()) {
						resultado = rellenaArticuloGrupo(rs, "");
						Articulo articulo = new Articulo();
						articulo.setReferencia(rs.getString("referencia"));
						articulo.setDescripcion(rs.getString("descripcion"));
						resultado.setArticulo(articulo);
					}
				}
			}

		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return resultado;
	}
	
	/**
	 * Validation checks ag.getArticulo() and its idArticulo, while the count and the insert bind
	 * values from getArticuloGrupoPK(), so both must be set. A null PK raises a
	 * NullPointerException that the generic Exception branch puts into the Respuesta.
	 */
	public Respuesta setArticuloGrupo(ArticuloGrupo ag) {

		String funcion = this.getClass().getName() + ".setArticuloGrupo";
		Respuesta r = new Respuesta();

		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;
		String sql = "";

		try {
			if (ag == null) {
				throw new Exception("Objeto ArticuloGrupo es nulo.");
			} else {

				if (ag.getArticulo()== null) {
					throw new NullPointerException("Objeto Articulo es nulo");
				}
				if (ag.getArticulo().getIdArticulo()== null || ag.getArticulo().getIdArticulo().isEmpty()) {
					throw new NullPointerException("idArticulo es nulo o vacío");
				}

				// Comprobación de artículo repetido en el grupo
				sql = "select COUNT(*) as registros from ArticuloGrupo where idGrupo=? and idArticulo=?";
				st = conf.getConexion().getConexion().prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				st.setInt(1, ag.getArticuloGrupoPK().getIdGrupo());
				st.setString(2, ag.getArticuloGrupoPK().getIdArticulo());
				rs = st.executeQuery();
				if (rs != null) {
					// rs.last() relies on the scroll-insensitive statement. The single COUNT(*)
					// row gives registros, for example 0 for a new pair, which lets the insert
					// proceed.
					rs.last();
					if (rs.getInt("registros") > 0) {
						r.respuestaError("La columna está repetida");
						return r;
					}
				}
				// Closed before st is reused for the insert, because the finally block closes only
				// the last statement.
				st.close();

				// Inserta
				sql = "insert into ArticuloGrupo (idGrupo,idArticulo) values (?,?)";
				st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
				st.setInt(1, ag.getArticuloGrupoPK().getIdGrupo());
				st.setString(2, ag.getArticuloGrupoPK().getIdArticulo());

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
	 * No null checks here: a null ag or PK surfaces as a NullPointerException in the generic
	 * branch, and a missing pair deletes nothing without error.
	 */
	public Respuesta deleteArticuloGrupo(ArticuloGrupo ag) {

		String funcion = this.getClass().getName() + ".deleteArticuloGrupo";
		Respuesta r = new Respuesta();

		PreparedStatement st = null;

		try {
			st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloGrupo where idGrupo=? and idArticulo=?");
			st.setInt(1, ag.getArticuloGrupoPK().getIdGrupo());
			st.setString(2, ag.getArticuloGrupoPK().getIdArticulo());
			st.executeUpdate();

		} catch (SQLException e) {
			r.respuestaError(funcion + ": No se ha borrado la ArticuloGrupo seleccionada.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha borrado la ArticuloGrupo seleccionada.\n" + e.getMessage());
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
	 * Builds only the key, reading prefijo + "idGrupo" and prefijo + "idArticulo". With "" these
	 * are idGrupo and idArticulo from ag.*; with "ag" they are agidGrupo and agidArticulo from
	 * SQL_ARTICULO_GRUPO. On a SQLException it prints the message and returns the object before
	 * its PK is set.
	 */
	public static ArticuloGrupo rellenaArticuloGrupo(ResultSet rs, String prefijo) {

		ArticuloGrupo a = new ArticuloGrupo();

		try {

			ArticuloGrupoPK agPK = new ArticuloGrupoPK();
			agPK.setIdGrupo(rs.getInt(prefijo + "idGrupo"));
			agPK.setIdArticulo(rs.getString(prefijo + "idArticulo"));	
			a.setArticuloGrupoPK(agPK);
			
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return a;
	}

}
