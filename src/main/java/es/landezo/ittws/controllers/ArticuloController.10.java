package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom;
import es.landezo.ittws.controllers.entities.custom.ArticuloEtiquetado;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

public class ArticuloController {

	private final Configuracion conf;

	/**
	 * Returns one row per article across the given outgoing orders, with ordered, served and
	 * pending units plus pick-zone stock, each also converted to boxes. A null or empty order list
	 * returns an empty list without touching the database. On SQLException the message is printed
	 * and whatever rows were already read are returned.
	 */
	public List<ArticuloCustom> getArticulosByPedidosSalida(List<PedidoSalida> listaPedidosSalida, int idCentro, int idAlmacen) {

		String funcion = "ArticuloController.getArticulosByPedidosSalida";

		List<ArticuloCustom> l = new ArrayList<>();

		int idUnidad = 0;
		double conversion = 1;

		if (listaPedidosSalida == null || listaPedidosSalida.isEmpty()) {
			return l;
		}

		PreparedStatement st = null;
		ResultSet rs = null;
		String temp_sql;

		GregorianCalendar gc = new GregorianCalendar();
		long milis = gc.getTimeInMillis();
		// The millisecond suffix gives each call its own temporary table name. The drop in the
		// finally block needs this same name.
		String nombre_temporal = "tmp_pedidoSalida" + milis;

		try {
			//--------------------------------------------------------------
			// Obtenemos el ID de la unidad de tipo 2, usada para la conversión a cajas
			try (
					PreparedStatement stUnidad = conf.getConexion().getConexion().prepareStatement("SELECT idUnidad FROM Unidad WHERE idTipoUnidad=2;");
					ResultSet rsUnidad = stUnidad.executeQuery();
					) {
				// If no unit of type 2 exists, idUnidad stays 0, so the ArticuloUnidad join
				// matches nothing and conversion reads as 0.
				if (rsUnidad.next())
					idUnidad = rsUnidad.getInt("idUnidad");
			}
			//--------------------------------------------------------------

			//INICIO - Crear tabla temporal con los pedidos de salida

			temp_sql = "DROP TEMPORARY TABLE IF EXISTS " + nombre_temporal + ";";
			st = conf.getConexion().getConexion().prepareStatement(temp_sql);
			st.executeUpdate();

			// idPedidoSalida is the primary key, so a repeated order id in the list makes its
			// insert throw. Processing then jumps to the catch.
			temp_sql = "CREATE TEMPORARY TABLE IF NOT EXISTS " + nombre_temporal + " ( \n"
					+ "      idPedidoSalida int(11) NOT NULL,\n"
					+ "      PRIMARY KEY (idPedidoSalida) \n"
					+ " ) ENGINE=MyISAM;";
			st = conf.getConexion().getConexion().prepareStatement(temp_sql);
			st.executeUpdate();

			if (listaPedidosSalida != null && !listaPedidosSalida.isEmpty()) {
				for (PedidoSalida ps : listaPedidosSalida) {
					temp_sql = "INSERT INTO " + nombre_temporal + " (idPedidoSalida)\n"
							+ "values ("+ps.getIdPedidoSalida()+")";
					st = conf.getConexion().getConexion().prepareStatement(temp_sql);
					st.executeUpdate();
				}
			}

			//FIN - Crear tabla temporal con los pedidos de salida

			String sql = "SELECT  PSL.idArticulo, PS.idPedidoSalida, A.referencia, A.descripcion, A.codigo_barras,\n"
					+ "        sum(if(PSL.cantidadOriginal > 0, PSL.cantidadOriginal, PSL.unidad1)) as unidades_pedidas,\n"
					+ "        sum(PSL.serv_unidad1) as unidades_servidas,\n"
					+ "        sum(if(PSL.cantidadOriginal > 0, PSL.cantidadOriginal, PSL.unidad1) - PSL.serv_unidad1) as unidades_pendientes, \n"
					+ "        sum(PSL.unidad1) as pedido,\n"
					+ "        sum(PSL.cantidadOriginal) as pedido_original,\n"
					+ "        ifnull(AU.conversion, 0) as conversion, \n"
					+ "        (SELECT ifnull(sum(PL.unidad1), 0) as total_stock\n"
					+ "             FROM Palet P\n"
					+ "             INNER JOIN PaletLinea PL ON PL.sscc = P.sscc\n"
					+ "             WHERE P.idCentro = " + idCentro + "\n"
					+ "             AND P.idAlmacen = " + idAlmacen + "\n"
					+ "             AND P.idZona = 0\n"
					+ "             AND P.idHueco = 'PP'"
					+ "             AND PL.idArticulo = A.idArticulo\n"
					+ "        )  as total_stock\n"
					+ "FROM PedidoSalida PS\n"
					+ "INNER JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = PS.idPedidoSalida and\n"
					+ "                                    PSL.unidad1 > 0 and \n"
					+ "                                    (if(PSL.cantidadOriginal > 0, PSL.cantidadOriginal, PSL.unidad1) - PSL.serv_unidad1) > 0 \n"
					+ "INNER JOIN Articulo A on A.idArticulo = PSL.idArticulo \n"
					+ "LEFT JOIN ArticuloUnidad AU on AU.idArticulo=A.idArticulo and AU.idUnidad="+idUnidad+" \n"
					+ "INNER JOIN " + nombre_temporal + " T on T.idPedidoSalida = PS.idPedidoSalida \n"
					+ "AND   PS.estado = 0 \n"
					+ "GROUP BY 1\n"
					+ "ORDER BY PS.prioridad DESC, PS.fecha, PS.idPedidoSalida";
			
			System.out.println(sql);

			st = conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();

			while (rs.next()) {
				// A row without a positive box conversion reuses the last positive value read, or
				// 1 if none has been read yet. For example, with conversion 12, 30 pending units
				// become 2.5 boxes.
				if (rs.getDouble("conversion") > 0) {
					conversion = rs.getDouble("conversion");
				}
				ArticuloCustom ac = new ArticuloCustom();
				ac.setIdArticulo(rs.getString("idArticulo"));
				ac.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
				ac.setReferencia(rs.getString("referencia"));
				ac.setDescripcion(rs.getString("descripcion"));
				ac.setCodigoBarras(rs.getString("codigo_barras"));
				ac.setTotalPedido(rs.getDouble("unidades_pedidas"));
				ac.setTotalPedidoCajas(Matematicas.redondea(rs.getDouble("unidades_pedidas") / conversion,4));
				ac.setTotalServido(rs.getDouble("unidades_servidas"));
				ac.setTotalServidoCajas(Matematicas.redondea(rs.getDouble("unidades_servidas") / conversion,4));
				ac.setTotalPendiente(rs.getDouble("unidades_pendientes"));
				ac.setTotalPendienteCajas(Matematicas.redondea(rs.getDouble("unidades_pendientes") / conversion,4));
				ac.setTotalPedidoOriginal(rs.getDouble("pedido_original"));
				ac.setTotalStock(rs.getDouble("total_stock"));
				ac.setTotalStockCajas(Matematicas.redondea(rs.getDouble("total_stock") / conversion,4));
				ac.setTotalKilos(0.0);
				ac.setTotalCajas(0.0);
				l.add(ac);
			}

		} catch (SQLException e) {

			System.out.println(e.getMessage());

		} finally {
			
			// The result set is closed before the statement that produced it.
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ex) {
					Logger.getLogger(ArticuloController.class.getName()).log(Level.SEVERE, null, ex);
				}
			// st is assigned from the first prepare onward, so this block runs whenever a
			// statement was opened. The table is dropped before the statement is closed.
			if (st != null) {
				try {

					temp_sql = "DROP TEMPORARY TABLE IF EXISTS " + nombre_temporal + ";";
					st = conf.getConexion().getConexion().prepareStatement(temp_sql);
					st.executeUpdate();

					conf.cerrarST(st);

				} catch (SQLException ex) {
					Logger.getLogger(ArticuloController.class.getName()).log(Level.SEVERE, null, ex);
				}

			}
			// Runs even when st is null, so the table name is always passed on for removal.
			conf.dropTemporaryTable(nombre_temporal, funcion);

		}

		return l;

	}

	/**
	 * Lists stocked articles that lack a label for at least one of the given countries. Each row
	 * carries last purchase date, classification, and whether the article is in an open outgoing
	 * order dated on or after fechaPedidos.
	 */
	public List<ArticuloEtiquetado> getArticulosSinEtiquetado(
			List<Integer> centros,
			List<String> paises,
			Date fechaPedidos) {
		List<ArticuloEtiquetado> l = new ArrayList<>();

		// At most five countries are allowed because the result only has setters for etiqueta1 to
		// etiqueta5. A null or empty list also returns an empty list.
		if (paises == null || paises.isEmpty() || paises.size() > 5) {
			System.out.println("Seleccione un máximo de 5 Países");
			return l;
		}

		String select = "concat(C.idCentro,' - ', C.nombre) as centro, C.idCentro as idCentro, A.idArticulo, A.descripcion, A.referencia, A.codigo_barras, \n";
		String leftJoin = "";
		String having = "HAVING ";
		String sql;

		int counter = 1;
		for (String pais : paises) {
			select += "if(AL" + counter + ".etiqueta IS NULL, 0, AL" + counter + ".etiqueta) as etiqueta" + counter + ", if(AL" + counter + ".etiqueta IS NULL, 0, 1) as etiquetado" + counter + ", \n";
			// El país se enlaza como parámetro de la consulta final
			leftJoin += "LEFT JOIN ArticuloLang AL" + counter + " ON AL" + counter + ".idArticulo = TMP.idArticulo AND AL" + counter + ".idPais = ?\n";
			having += " etiquetado" + counter + " = 0 OR";
			counter++;
		}
		select += " ifnull(if(1= 0, AR.alm_clasificacion, AR.vta_clasificacion), 'N') as clasificacion,\n\tTMP.fechaUltCompra as ultimaCompra, \n\tif((SELECT if(PSL.idArticulo IS NULL, 0, 1) \n\t\tFROM PedidoSalidaLinea PSL \n\t\tLEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = PSL.idPedidoSalida\n\t\tWHERE PS.estado = 0\n\t\tAND PS.fecha >= '" + Fecha.formateaFechaHoraEng(fechaPedidos) + "'\n\t\tAND PSL.idArticulo = TMP.idArticulo\n\t\tLIMIT 1) is null, 0 , 1) as enPedido";
		leftJoin += "LEFT JOIN Centro C  \t            ON C.idCentro = TMP.idCentro\n"
				+ "LEFT JOIN Articulo A               ON A.idArticulo = TMP.idArticulo\n"
				+ "LEFT JOIN ArticuloRankingCentro AR ON AR.idArticulo = TMP.idArticulo AND AR.idCentro = TMP.idCentro\n";

		// Removes the trailing "OR" left by the loop. For example, "HAVING  etiquetado1 = 0 OR
		// etiquetado2 = 0 OR" becomes "HAVING  etiquetado1 = 0 OR etiquetado2 = 0 ". An article is
		// kept if any one country lacks a label.
		having = having.substring(0, having.length() - 2);
		// Both names use the current millisecond so that concurrent calls on the connection do not
		// collide.
		String articulosSinEtiquetado = "tmp_articulos_sin_etiquetado" + (new Date().getTime());
		String tmp1 = "tmp_1_" + (new Date().getTime());

		PreparedStatement st = null;
		ResultSet rs = null;

		try {

			sql = "DROP TEMPORARY TABLE IF EXISTS " + articulosSinEtiquetado + ";";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			sql = "CREATE TEMPORARY TABLE IF NOT EXISTS " + articulosSinEtiquetado + " ( \n"
					+ "      idCentro int(10) unsigned NOT NULL,\n"
					+ "      idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '',\n"
					+ "      fechaUltCompra datetime default null,\n"
					+ "      PRIMARY KEY (idArticulo) \n"
					+ " ) ENGINE=MyISAM;";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			// idArticulo is the primary key and the query groups by article. Each article appears
			// once, with the idCentro of one of its locations.
			sql = "INSERT INTO " + articulosSinEtiquetado + " (idCentro, idArticulo)\n"
					+ "SELECT AH.idCentro, AH.idArticulo\n"
					+ "FROM ArticuloHueco AH\n"
					+ "LEFT JOIN CentroAlmacen CA \t\tON CA.idCentro = AH.idCentro AND CA.idAlmacen = AH.idAlmacen\n"
					+ "LEFT JOIN Hueco H                    ON H.idCentro = AH.idCentro AND H.idAlmacen = AH.idAlmacen AND H.idZona = AH.idZona AND H.idCalle = AH.idCalle AND H.idSeccion = AH.idSeccion AND H.idNivel = AH.idNivel AND H.idHueco = AH.idHueco AND H.idSubhueco = AH.idSubhueco \n";

			if (centros != null && !centros.isEmpty()) {
				// List.toString gives "[1, 2]", and stripping the brackets leaves "1, 2" for the
				// IN list.
				sql += "WHERE AH.idCentro IN (" + centros.toString().substring(1, centros.toString().length() - 1) + ")\n";
			} else {
				// With no centres given, every centre with an id above 0 is included.
				sql += "WHERE AH.idCentro > 0\n";
			}
			sql += "AND H.tipoHueco IN (1,2,5)\n"
					+ "AND (AH.idZona = 0 AND AH.idHueco <> 'MM') \n"
					+ "AND CA.idTipoAlmacen IN (1,2,3)\n"
					+ "GROUP BY AH.idArticulo;";

			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			//INICIO - Obtenemos la fecha de última compra del artículo
			sql = "DROP TEMPORARY TABLE IF EXISTS " + tmp1;
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			sql = "CREATE TEMPORARY TABLE IF NOT EXISTS " + tmp1 + " (\n"
					+ "  `idArticulo` varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '',\n"
					+ "  `fecha` datetime NOT NULL DEFAULT '1900-01-01 00:00:00',\n"
					+ "  PRIMARY KEY (idArticulo)   \n"
					+ ") ENGINE=MyISAM DEFAULT CHARSET=latin1;";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			// Centre 90 / warehouse 60 is loaded first. The next insert merges centre 91 /
			// warehouse 65, and on a duplicate key the later of the two dates is kept.
			sql = "INSERT INTO " + tmp1 + "(idArticulo, fecha)\n"
					+ "SELECT TMP.idArticulo, MA.fecha\n"
					+ "FROM " + articulosSinEtiquetado + " TMP\n"
					+ "INNER JOIN MovimientoArticulo MA ON (MA.idCentro = 90 and MA.idALmacen = 60)  AND MA.idArticulo = TMP.idArticulo AND MA.tipo = 1\n"
					+ "GROUP BY TMP.idArticulo    \n"
					+ "ON DUPLICATE KEY UPDATE fecha = if(fecha < VALUES(fecha), VALUES(fecha), fecha);";

			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			sql = "INSERT INTO " + tmp1 + "(idArticulo, fecha)\n"
					+ "SELECT  TMP.idArticulo, MA.fecha\n"
					+ "FROM " + articulosSinEtiquetado + " TMP\n"
					+ "INNER JOIN MovimientoArticulo MA ON (MA.idCentro = 91 and MA.idALmacen = 65) AND MA.idArticulo = TMP.idArticulo AND MA.tipo = 1\n"
					+ "GROUP BY TMP.idArticulo    \n"
					+ "ON DUPLICATE KEY UPDATE fecha = if(fecha < VALUES(fecha), VALUES(fecha), fecha);";

			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			// Articles with no purchase movement in either warehouse keep fechaUltCompra as NULL.
			sql = "UPDATE " + tmp1 + " T\n"
					+ "INNER JOIN " + articulosSinEtiquetado + " TMP ON TMP.idArticulo = T.idArticulo\n"
					+ "SET TMP.fechaUltCompra = T.fecha;";

			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			// tmp1 is only needed to fill fechaUltCompra, so it is dropped before the final query.
			// The finally block drops it again in case an earlier step failed.
			sql = "DROP TEMPORARY TABLE IF EXISTS " + tmp1;
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			//FIN - Obtenemos la fecha de última compra del artículo
			sql = "SELECT " + select + " \n"
					+ "FROM " + articulosSinEtiquetado + " TMP\n"
					+ leftJoin
					+ having;

			st = conf.getConexion().getConexion().prepareStatement(sql);
			// The only placeholders are the country ids in the LEFT JOINs, bound in list order.
			// Index 1 is AL1, index 2 is AL2, and so on.
			int indicePais = 1;
			for (String pais : paises) {
				st.setString(indicePais++, String.valueOf(pais));
			}
			rs = st.executeQuery();

			while (rs.next()) {
				ArticuloEtiquetado a = new ArticuloEtiquetado();
				a.setIdCentro(rs.getInt("idCentro"));
				a.setCentro(rs.getString("centro"));
				a.setArticulo(rellenaArticuloSimple(rs, ""));

				a.setEtiqueta1(rs.getBoolean("etiqueta1"));
				a.setEtiquetado1(rs.getBoolean("etiquetado1"));

				// The etiquetaN and etiquetadoN columns exist only for N up to the number of
				// countries. Reading any beyond that would fail.
				if (paises.size() > 1) {
					a.setEtiqueta2(rs.getBoolean("etiqueta2"));
					a.setEtiquetado2(rs.getBoolean("etiquetado2"));
				}
				if (paises.size() > 2) {
					a.setEtiqueta3(rs.getBoolean("etiqueta3"));
					a.setEtiquetado3(rs.getBoolean("etiquetado3"));
				}
				if (paises.size() > 3) {
					a.setEtiqueta4(rs.getBoolean("etiqueta4"));
					a.setEtiquetado4(rs.getBoolean("etiquetado4"));
				}
				if (paises.size() > 4) {
					a.setEtiqueta5(rs.getBoolean("etiqueta5"));
					a.setEtiquetado5(rs.getBoolean("etiquetado5"));
				}

				a.setFechaUltimaCompra(rs.getDate("ultimaCompra"));
				a.setIncluidoEnPedidoSalida(rs.getBoolean("enPedido"));
				a.setClasificacion(rs.getString("clasificacion"));
				l.add(a);

			}

		} catch (SQLException e) {
			System.out.println(" getArticulosSinEtiquetado -> " + e.getMessage());
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ex) {
					System.out.println(" getArticulosSinEtiquetado -> " + ex.getMessage());
				}
			}
			// Both temporary tables are dropped here. This covers failures partway through, when
			// one or both tables may still exist.
			if (st != null) {
				try {
					sql = "DROP TEMPORARY TABLE IF EXISTS " + articulosSinEtiquetado + ";";
					st = conf.getConexion().getConexion().prepareStatement(sql);
					st.executeUpdate();

					sql = "DROP TEMPORARY TABLE IF EXISTS " + tmp1 + ";";
					st = conf.getConexion().getConexion().prepareStatement(sql);
					st.executeUpdate();

					st.close();
				} catch (SQLException ex) {
					System.out.println(" getArticulosSinEtiquetado -> " + ex.getMessage());
				}
			}
		}

		return l;
	}

}
