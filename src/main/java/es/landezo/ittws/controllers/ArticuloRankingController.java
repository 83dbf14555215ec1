/*
 * Reads article ranking rows and a picking optimisation report from the database through the
 * connection held by the Configuracion passed to the constructor. Each query method prepares a
 * statement, walks the ResultSet, and hands each row to a static filler. The filler maps columns
 * by label, with an optional prefix. Any SQLException is printed and swallowed, so callers receive
 * an empty or partial list instead of an exception. The report SQL is assembled from the call's
 * filters, and only the classification value is bound as a parameter.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Articulo;
import es.landezo.ittws.controllers.entities.custom.ArticuloRankingCentroAlmacen;
import es.landezo.ittws.controllers.entities.custom.OptimizacionPicking;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

/**
 * Controlador con operaciones sobre {@link ArticuloRankingCentroAlmacen}
 *
 */
public class ArticuloRankingController {

	/**
	 * The output name of each column is the column name prefixed with the table alias. For
	 * example, arc.alm_ranking comes out as arcalm_ranking, the form a filler reads when given the
	 * prefix arc.
	 */
	public static String SQL_ARTICULO_RANKING_CENTRO = " arc.idArticulo as arcidArticulo, arc.idCentro as arcidCentro, "
			+ "arc.alm_ranking as arcalm_ranking, arc.alm_clasificacion as arcalm_clasificacion, arc.alm_unidades as arcalm_unidades, arc.vta_ranking as arcvta_ranking, arc.vta_clasificacion as arcvta_clasificacion, "
			+ "arc.vta_unidades as arcvta_unidades, arc.fecha as arcfecha, arc.fechavta as arcfechavta, arc.demanda as arcdemanda, arc.demandaweb as arcdemandaweb ";
	/**
	 * Same aliasing for the per-warehouse table, so ara.idAlmacen comes out as araidAlmacen.
	 */
	public static String SQL_ARTICULO_RANKING_ALMACEN = " ara.idArticulo as araidArticulo, ara.idCentro as araidCentro, ara.idAlmacen as araidAlmacen, ara.alm_ranking as araalm_ranking, "
			+ "ara.alm_clasificacion as araalm_clasificacion, ara.alm_unidades as araalm_unidades, ara.vta_ranking as aravta_ranking, ara.vta_clasificacion as aravta_clasificacion, "
			+ "ara.vta_unidades as aravta_unidades, ara.fecha as arafecha, ara.fechavta as arafechavta, ara.demanda as arademanda, ara.demandaweb as arademandaweb ";

	/**
	 * Only the connection is taken from here. Statements and result sets are closed by the
	 * try-with-resources blocks, but the connection itself is never closed in this class.
	 */
	private final Configuracion conf;

	/**
	 * Constructor
	 *
	 * @param conf parametros de funcionamiento del controlador
	 *
	 */
	public ArticuloRankingController(Configuracion conf) {
		super();
		this.conf = conf;
	}

	/**
	 * Devuelve la lista de {@link ArticuloRankingCentroAlmacen} que coinciden con el
	 * articulo indicado como parametro
	 *
	 * @param idArticulo articulo a buscar
	 *
	 * @return lista de {@link ArticuloRankingCentroAlmacen}
	 */
	public List<ArticuloRankingCentroAlmacen> getArticulosUnidadByArticulo(String idArticulo) {
		List<ArticuloRankingCentroAlmacen> l = new ArrayList<>();
		// Centre-level rows get idAlmacen 0 and an empty nombrealmacen, so they have the same
		// twelve columns as the warehouse-level rows. UNION also removes duplicate rows. ORDER BY
		// 2, 3 sorts by centre and then by warehouse, so each centre's own row, with warehouse 0,
		// comes before any warehouse with a positive id.
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("(SELECT AR.idArticulo, AR.idCentro, 0 as idAlmacen, AR.alm_ranking, AR.alm_clasificacion, AR.alm_unidades,\n"
				+ "AR.vta_ranking, AR.vta_clasificacion, AR.vta_unidades, C.nombre as nombrecentro, \n"
				+ "ltrim(space(500)) as nombrealmacen, AR.demanda \n"
				+ "FROM ArticuloRankingCentro AR \n"
				+ "LEFT JOIN Centro C on AR.idCentro = C.idCentro  \n"
				+ "WHERE AR.idArticulo = ?\n"
				+ ") UNION ( \n"
				+ "SELECT AR.idArticulo, AR.idCentro, AR.idAlmacen, AR.alm_ranking, AR.alm_clasificacion, AR.alm_unidades, \n"
				+ "AR.vta_ranking, AR.vta_clasificacion, AR.vta_unidades, C.nombre as nombrecentro, \n"
				+ " CA.nombre as nombrealmacen, AR.demanda \n"
				+ "FROM ArticuloRankingAlmacen AR \n"
				+ "LEFT JOIN Centro C on AR.idCentro = C.idCentro  \n"
				+ "LEFT JOIN CentroAlmacen CA on CA.idCentro = AR.idCentro and CA.idAlmacen = AR.idAlmacen \n"
				+ " WHERE AR.idArticulo = ?) \n"
				+ "ORDER BY 2, 3 ")) {
			// The same article id fills both placeholders, one per branch of the UNION.
			st.setString(1, idArticulo);
			st.setString(2, idArticulo);
			try (ResultSet rs = st.executeQuery()) {
				while(rs.next()) {
					// The prefix is empty because the union exposes the twelve plain names the
					// filler reads, from idArticulo through demanda.
					l.add(rellenaArticuloRankingCentroAlmacen(rs, ""));
				}
			}
		} catch (SQLException e) { System.out.println(e.getMessage()); }
		// After an SQLException, the rows read before the failure are still returned.
		return l;
	}

	/**
	 * Devuelve la lista de clasificaciones de ArticuloRankingAlmacen
	 *
	 * @return lista de Strings
	 */
	public List<String> getClasificaciones() {
		List<String> l = new ArrayList<>();
		// A single company setting picks the column for every row. When articulo_ranking_ventas is
		// 1, vta_clasificacion is returned, otherwise alm_clasificacion. Each value is listed once.
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT DISTINCT IF((SELECT valorNum FROM ConfiguracionEmpresa WHERE clave = 'articulo_ranking_ventas') = 1, vta_clasificacion, alm_clasificacion) AS clasificacion\n"
				+ "FROM ArticuloRankingAlmacen;")) {
			try (ResultSet rs = st.executeQuery()) {
				while(rs.next()) {
					// A null classification comes back as a null element, and DISTINCT keeps only
					// one of it.
					l.add(rs.getString("clasificacion"));
				}
			}
		} catch (SQLException e) { System.out.println(e.getMessage()); }
		return l;
	}

	/**
	 * Rellena un objeto {@link ArticuloRankingCentroAlmacen} con los datos del resultset
	 * de la BD
	 *
	 * @param rs resultset de datos
	 * @param prefijo prefijo a usar en los nombres de campo para obtener los valores
	 *
	 * @return un {@link ArticuloRankingCentroAlmacen}
	 */
	public static ArticuloRankingCentroAlmacen rellenaArticuloRankingCentroAlmacen(ResultSet rs, String prefijo) {
		// Each value is read by its label, prefijo plus the column name. Under JDBC, a NULL read
		// with getInt gives 0, while getString and getBigDecimal give null.
		ArticuloRankingCentroAlmacen a = new ArticuloRankingCentroAlmacen();
		// If any label is missing, the exception is printed and the object is returned with only
		// the fields set before that read.
		try {
			a.setIdArticulo(rs.getString(prefijo+"idArticulo"));
			a.setIdCentro(rs.getInt(prefijo+"idCentro"));
			a.setIdAlmacen(rs.getInt(prefijo+"idAlmacen"));
			a.setAlm_ranking(rs.getInt(prefijo+"alm_ranking"));
			a.setAlm_clasificacion(rs.getString(prefijo+"alm_clasificacion"));
			a.setAlm_unidades(rs.getBigDecimal(prefijo+"alm_unidades"));
			a.setVta_ranking(rs.getInt(prefijo+"vta_ranking"));
			a.setVta_clasificacion(rs.getString(prefijo+"vta_clasificacion"));
			a.setVta_unidades(rs.getBigDecimal(prefijo+"vta_unidades"));
			a.setNombreCentro(rs.getString(prefijo+"nombrecentro"));
			a.setNombreAlmacen(rs.getString(prefijo+"nombrealmacen"));
			a.setDemanda(rs.getBigDecimal(prefijo+"demanda"));
		} catch (SQLException e) { System.out.println(e.getMessage()); }
		return a;
	}

	/**
	 * Devuelve la lista de {@link OptimizacionPicking} con los datos tras aplicar los filtros
	 * indicados como parametro
	 *
	 * @param idCentro centro de trabajo
	 * @param idAlmacen almacen de trabajo
	 * @param idAlmacenComparacion almacen de comparación para capacidad
	 * @param diasParaStockMinimo dias para el stock mínimo
	 * @param diasParaStockMaximo dias para el stock máximo
	 * @param clasificacion clasificación de los artículos a comprobar
	 * @param incluirReposiciones para incluir las reposiciones o no
	 * @param fechaInicioReposicion fecha desde para las reposiciones
	 * @param fechaFinReposicion fecha hasta para las reposiciones
	 *
	 * @return lista de {@link OptimizacionPicking}
	 */
	public List<OptimizacionPicking> getInformeDeOptimizacionPicking(int idCentro, int idAlmacen, int idAlmacenComparacion, int diasParaStockMinimo, int diasParaStockMaximo, String clasificacion, boolean incluirReposiciones, Date fechaInicioReposicion, Date fechaFinReposicion) {
		List<OptimizacionPicking> l = new ArrayList<>();
		// The derived table T computes per-article figures from a 30-day unit total. For example,
		// alm_unidades 300 gives expedicionDiaria 10. Then maximo 50 gives diasStockParaMaximo 5,
		// minimo 20 gives 2, and stockPicking 40 gives diasStockParaStock 4. All capacity and
		// stock subqueries use idCentro and idAlmacenComparacion, not idAlmacen. The ids are
		// concatenated as numbers.
		String sql = "SELECT T.idArticulo, A.descripcion, A.referencia, A.codigo_barras, T.expedicionDiaria, T.minimo, T.maximo, T.diasStockParaMaximo, " +
				"T.diasStockParaMinimo, T.capacidadPickingReservados, T.capacidadPickingHuecosEnUso, T.stockPicking, T.stockPicking / T.expedicionDiaria as diasStockParaStock, T.alm_clasificacion, T.numHuecosReservados, T.totalReposiciones \n" +
				"FROM (\n" +
				"\t\tSELECT ARA.idArticulo, alm_unidades / 30 as expedicionDiaria, minimo, maximo, maximo/(alm_unidades/30) as diasStockParaMaximo, minimo/(alm_unidades/30) as diasStockParaMinimo, ARA.alm_clasificacion, \n" +
				"\t\t\t(SELECT sum(HTAA.unidad1)\n" +
				"            FROM HuecoArticuloReservado HAR\n" +
				"\t\t\tINNER JOIN Hueco HTA ON HTA.idCentro    = HAR.idCentro \n" +
				"\t\t\t\t\t\t\t\t AND HTA.idalmacen  = HAR.idalmacen \n" +
				"\t\t\t\t\t\t\t\t AND HTA.idzona     = HAR.idzona \n" +
				"\t\t\t\t\t\t\t \t AND HTA.idcalle    = HAR.idcalle \n" +
				"\t\t\t\t\t\t\t \t AND HTA.idseccion  = HAR.idseccion \n" +
				"\t\t\t\t\t\t\t\t AND HTA.idnivel    = HAR.idnivel \n" +
				"\t\t\t\t\t\t\t\t AND HTA.idHueco    = HAR.idHueco \n" +
				"\t\t\t\t\t\t\t\t AND HTA.idSubhueco = HAR.idSubhueco\n" +
				"\t\t\tINNER JOIN HuecoTipologiaArticulo HTAA ON HAR.idArticulo = HTAA.idArticulo\n" +
				"\t\t\tWHERE HAR.idArticulo = ARA.idArticulo\n" +
				"                     AND HAR.idCentro = " + idCentro + "\n" +
				"                     AND HAR.idAlmacen = " + idAlmacenComparacion + ") as capacidadPickingReservados,\n" +
				"             (SELECT count(*)\n" +
				"            FROM HuecoArticuloReservado HAR\n" +
				"\t\t\tWHERE HAR.idArticulo = ARA.idArticulo\n" +
				"                     AND HAR.idCentro = " + idCentro + " \n" +
				"                     AND HAR.idAlmacen = " + idAlmacenComparacion + " \n" +
				"                     GROUP BY HAR.idArticulo) as numHuecosReservados,            \n" +
				"\t\t\t(SELECT sum(HTAA.unidad1)\n" +
				"\t\t\tFROM ArticuloHueco HAR\n" +
				"\t\t\tINNER JOIN Hueco HTA ON HTA.idCentro    = HAR.idCentro \n" +
				"\t\t\t\t\t\t\t\t AND HTA.idAlmacen  = HAR.idAlmacen\n" +
				"\t\t\t\t\t\t\t\t AND HTA.idZona     = HAR.idZona \n" +
				"\t\t\t\t\t\t\t\t AND HTA.idCalle    = HAR.idCalle \n" +
				"\t\t\t\t\t\t\t\t AND HTA.idSeccion  = HAR.idSeccion \n" +
				"\t\t\t\t\t\t\t\t AND HTA.idNivel    = HAR.idNivel \n" +
				"\t\t\t\t\t\t\t\t AND HTA.idHueco    = HAR.idHueco \n" +
				"\t\t\t\t\t\t\t\t AND HTA.idSubhueco = HAR.idSubhueco\n" +
				"\t\t\tINNER JOIN HuecoTipologiaArticulo HTAA ON HAR.idArticulo = HTAA.idArticulo\n" +
				"\t\t\tWHERE HAR.idArticulo = ARA.idArticulo\n" +
				"\t\t\tAND HAR.idCentro = " + idCentro + "\n" +
				"\t\t\tAND HAR.idAlmacen = " + idAlmacenComparacion + ") as capacidadPickingHuecosEnUso,\n" +
				"\t\t\t\n" +
				"\t\t\t(SELECT sum(AH.unidad1)\n" +
				"\t\t\tFROM ArticuloHueco AH\n" +
				"\t\t\tWHERE AH.idArticulo = ARA.idArticulo\n" +
				"\t\t\tAND AH.idCentro = " + idCentro + "\n" +
				"\t\t\tAND AH.idAlmacen = " + idAlmacenComparacion + ") as stockPicking, \n";
		// When enabled, this counts Movimiento rows with positive unidad1 for the article. It
		// keeps only documents with origin 11, 16 or 22 in the centre, with fechamvto inside the
		// given range. Both dates are written as quoted text formatted by Fecha.formateaFechaEng.
		if (incluirReposiciones) {
			sql += " (SELECT count(*) \n" +
					" FROM Movimiento M \n" +
					" INNER JOIN DocumentoMovimiento DM on DM.idDocumentoMovimiento = M.idDocumentoMovimiento and DM.idDocumentoMovimientoOrigen in (11,16,22) and DM.idCentro = " + idCentro + " \n";
			// An idAlmacen of zero or less counts movements from every warehouse of the centre.
			if (idAlmacen > 0) {
				sql += " and DM.idAlmacen = " + idAlmacen + " \n";
			}
			sql += " where M.idArticulo = ARA.idArticulo and M.unidad1 > 0 \n"
				+ " and M.fechamvto between '" + Fecha.formateaFechaEng(fechaInicioReposicion) + "' "
				+ "and '" + Fecha.formateaFechaEng(fechaFinReposicion) + "') as totalReposiciones \n";
		} else {
			// A constant 0 keeps the totalReposiciones column present, so the filler can read it
			// in both branches.
			sql += " 0 as totalReposiciones \n";
		}
		// Both source tables are aliased ARA, so the rest of the SQL works on either. With a
		// warehouse given, the per-warehouse rankings are used; otherwise the centre rankings are
		// used.
		if (idAlmacen > 0) {
			sql += "\t\tFROM ArticuloRankingAlmacen ARA\n";
		} else {
			sql += "\t\tFROM ArticuloRankingCentro ARA\n";
		}
		// Articles with estado 1 are excluded. The LEFT JOIN keeps articles that have no
		// ArticuloPicking row for the comparison warehouse.
		sql += "\t\tINNER JOIN Articulo A ON ARA.idArticulo = A.idArticulo \n" +
				"\t\t\t\t\t\t\t  AND A.estado <> 1\n" +
				"\t\tLEFT JOIN ArticuloPicking AP ON ARA.idArticulo = AP.idArticulo\n" +
				"\t\t\t\t\t\t\t\t\t AND AP.idCentro = " + idCentro + "\n" +
				"\t\t\t\t\t\t\t \t AND AP.idAlmacen = " + idAlmacenComparacion + "\n" +
				"\t\tWHERE ARA.idCentro = " + idCentro + "\n";
		// This filter is added only together with the per-warehouse table chosen above, since that
		// table is the one whose ARA rows have an idAlmacen.
		if (idAlmacen > 0) {
			sql += "\t\tAND ARA.idAlmacen = " + idAlmacen + "\n";
		}
		// A null or empty classification means no filter. When the filter is present, it adds the
		// only placeholder in the statement, so its index is 1.
		boolean filtrarClasificacion = (clasificacion != null) && (!clasificacion.isEmpty());
		if (filtrarClasificacion) {
			sql += " AND ARA.alm_clasificacion = ? \n";
		}
		// HAVING on the alias expedicionDiaria drops articles whose daily shipment is zero or
		// NULL, together with the ratios divided by it.
		sql += ") as T\n" +
				"        LEFT JOIN Articulo A ON A.idArticulo = T.idArticulo\n" +
				"        HAVING expedicionDiaria > 0";
		// A value of 0 turns each bound off. For example, diasParaStockMinimo 3 keeps articles
		// whose minimo lasts at least 3 days. diasParaStockMaximo 10 keeps those whose maximo
		// lasts at most 10 days.
		if (diasParaStockMinimo > 0) {
			sql += " and diasStockParaMinimo >= " + diasParaStockMinimo;
		}
		if (diasParaStockMaximo > 0) {
			sql += " and diasStockParaMaximo <= " + diasParaStockMaximo;
		}
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
			// This is bound only when the placeholder was appended, because binding index 1 with
			// no placeholder would fail.
			if (filtrarClasificacion) {
				st.setString(1, clasificacion);
			}
			try (ResultSet rs = st.executeQuery()) {
				while(rs.next()) {
					// The select list uses plain column names and aliases, so no prefix is needed.
					l.add(rellenaOptimizacionPicking(rs, ""));
				}
			}
		} catch (SQLException e) { System.out.println(e.getMessage()); }
		return l;
	}

	/**
	 * Rellena un objeto {@link OptimizacionPicking} con los datos del resultset
	 * de la BD
	 *
	 * @param rs resultset de datos
	 * @param prefijo prefijo a usar en los nombres de campo para obtener los valores
	 *
	 * @return un {@link OptimizacionPicking}
	 */
	public static OptimizacionPicking rellenaOptimizacionPicking(ResultSet rs, String prefijo) {
		// This builds a nested Articulo for the identity fields and copies the computed figures.
		// Sums and counts that are NULL, because an article has no holes or reservations, come
		// back as 0 through getInt. The BigDecimal fields come back as null.
		OptimizacionPicking a = new OptimizacionPicking();
		try {
			a.setArticulo(new Articulo());
			a.getArticulo().setIdArticulo(rs.getString(prefijo+"idArticulo"));
			a.getArticulo().setReferencia(rs.getString(prefijo+"referencia"));
			a.getArticulo().setDescripcion(rs.getString(prefijo+"descripcion"));
			a.getArticulo().setCodigoBarras(rs.getString(prefijo+"codigo_barras"));
			a.setCapacidadPickingHuecosEnUso(rs.getInt(prefijo+"capacidadPickingHuecosEnUso"));
			a.setCapacidadPickingReservado(rs.getInt(prefijo+"capacidadPickingReservados"));
			a.setDiasMaximoStock(rs.getBigDecimal(prefijo+"diasStockParaMaximo"));
			a.setDiasStock(rs.getBigDecimal(prefijo+"diasStockParaStock"));
			a.setExpedicionDiaria(rs.getInt(prefijo+"expedicionDiaria"));
			a.setMaximo(rs.getInt(prefijo+"maximo"));
			a.setMinimo(rs.getInt(prefijo+"minimo"));
			a.setStockPicking(rs.getBigDecimal(prefijo+"stockPicking"));
			a.setDiasMinimoStock(rs.getBigDecimal(prefijo+"diasStockParaMinimo"));
			a.setNumHuecosReservados(rs.getInt(prefijo+"numHuecosReservados"));
			a.setClasificacion(rs.getString(prefijo+"alm_clasificacion"));
			a.setTotalReposiciones(rs.getInt(prefijo+"totalReposiciones"));
		} catch (SQLException e) { System.out.println(e.getMessage()); }
		return a;
	}
}
