package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloRankingDeposito;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Controlador con operaciones sobre {@link ArticuloRankingDeposito}
 *
 */
public class ArticuloRankingDepositoController {

	private final Configuracion conf;

	/**
	 * Constructor
	 *
	 * @param conf parametros de funcionamiento del controlador
	 *
	 */
	public ArticuloRankingDepositoController(Configuracion conf) {
		super();
		this.conf = conf;
	}
	/**
	 * Devuelve el listado de rankings de artículos para un tercero
	 * @param idTercero tercero a buscar
	 *
	 * @return lista de {@link ArticuloRankingDeposito}
	 */
	public List<ArticuloRankingDeposito> getRanking(long idTercero) {
		List<ArticuloRankingDeposito> l = new ArrayList<>();
		// Rows come ordered by alm_ranking. The inner join leaves out rankings whose article does
		// not exist in Articulo.
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT ARD.*,A.descripcion,A.referencia,A.idArticuloDeposito FROM ArticuloRankingDeposito ARD INNER JOIN Articulo A on ARD.idArticulo=A.idArticulo WHERE ARD.idTercero=? order by ARD.alm_ranking")) {
			st.setLong(1, idTercero);
			try (ResultSet rs = st.executeQuery()) {
				while(rs.next()) {
					l.add(rellenaArticuloRankingDeposito(rs, ""));
				}
			}
		} catch (SQLException e) { System.out.println(e.getMessage()); }
		return l;
	}

	/**
	 * Rellena un objeto {@link ArticuloRankingDeposito} con los datos del resultset
	 * de la BD
	 *
	 * @param rs resultset de datos
	 * @param prefijo prefijo a usar en los nombres de campo para obtener los valores
	 *
	 * @return un {@link ArticuloRankingDeposito}
	 */
	public static ArticuloRankingDeposito rellenaArticuloRankingDeposito(ResultSet rs, String prefijo) {
		ArticuloRankingDeposito a = new ArticuloRankingDeposito();
		try {
			// Reading starts with the article, so if a column read fails, the object keeps the
			// fields set before it, and the rest stay at their defaults.
			a.setArticulo(new Articulo(rs.getString(prefijo+"idArticulo")));
			a.getArticulo().setDescripcion(rs.getString(prefijo+"descripcion"));
			a.getArticulo().setReferencia(rs.getString(prefijo+"referencia"));
			a.getArticulo().setIdArticuloDeposito(rs.getString(prefijo+"idArticuloDeposito"));
			a.setAlmRanking(rs.getInt(prefijo+"alm_ranking"));
			a.setAlmClasificacion(rs.getString(prefijo+"alm_clasificacion"));
			a.setAlmUnidades(rs.getBigDecimal(prefijo+"alm_unidades"));
			// alm_operaciones must be a column of ArticuloRankingDeposito. It is reached through
			// ARD.* with no prefix.
			a.setAlmOperaciones(rs.getInt(prefijo+"alm_operaciones"));
		} catch (SQLException e) { System.out.println(e.getMessage()); }
		return a;
	}
}
