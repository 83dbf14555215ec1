/*
 * Reports the activity of one tercero at a centre, optionally limited to one warehouse:
 * expeditions with estado 1 dated by fecha_cierre on one side, admissions with estado 3 on the
 * other. Both queries UNION an expedition subquery and an admission subquery, each filling zeros
 * for the other side, and then sum the result. One query gives a row per day, the other a single
 * row of totals. rellenaEntradaSalidaTercero turns each row into an EntradaSalidaTercero. An
 * idAlmacen of -1 means every warehouse, both in the Java conditions and in the bound palet-count
 * condition.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.EntradaSalidaTercero;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class EntradaSalidaController {

	private final Configuracion conf;

	public EntradaSalidaController(Configuracion conf) {
		this.conf = conf;
	}
	
	/**
	 * Returns one row per day that Dias holds between fechaIni and fechaFin, with idle days at
	 * zero. On a SQL error the error is printed and the list may be empty or partial.
	 */
	public List<EntradaSalidaTercero> getEntradasSalidaTercero(
			int idCentro, 
			int idAlmacen,
			Date fechaIni,
			Date fechaFin, 
			long idTercero){
		List<EntradaSalidaTercero> lista = new ArrayList<>();
		
		// Builds one row per day from Dias within the range, including days with no activity. The
		// outer ifnull turns the left join's nulls into 0. The expedition and admission subqueries
		// each put zeros in the other side's columns so that UNION can stack them and the outer
		// sum can merge them by date. Dates and ids are concatenated into the SQL, not bound,
		// except in the palet count subquery.
		String sql =  "SELECT D.fecha as fecha, ifnull(sum(expediciones),0) " +	
					  "as expediciones, ifnull(sum(lineasExpedicion),0) as lineasExpedicion, " +
					  "ifnull(sum(unidadesExpedicion), 0) as unidadesExpedicion, ifnull(sum(contenedoresExpedicion),0) " +
					  "as contenedoresExpedicion, ifnull(sum(contenedoresLogisticosExpedicion),0) as contenedoresLogisticosExpedicion," + 
					  "ifnull( sum(admisiones),0) as admisiones, ifnull(sum(lineasAdmision),0) as lineasAdmision, " +
					  "ifnull(sum(unidadesAdmision),0) as unidadesAdmision, ifnull(sum(contenedoresAdmision),0) as contenedoresAdmision \n" +
					  "FROM Dias D\n" +
					  "LEFT JOIN \n" +
					  "(SELECT E.fecha_cierre as fecha, count(distinct(E.idExpedicion)) as expediciones,  count(EL.idExpedicion) as lineasExpedicion, " +
					  "ifnull(sum(EL.unidad1), 0) as unidadesExpedicion,  count(distinct(EL.sscc)) as contenedoresExpedicion, 0 as contenedoresLogisticosExpedicion, 0 as admisiones, 0 as lineasAdmision, 0 as unidadesAdmision, 0 as contenedoresAdmision\n" +
					  " FROM Expedicion E\n" +
					  " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n" +
					  " LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion\n" +
					  " WHERE E.fecha_cierre BETWEEN '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' AND '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "' \n" +
					  " AND E.idCentro = " + idCentro + "\n";
		
		// Only -1 skips the warehouse filter; any other value, including 0, restricts the rows to
		// that warehouse.
		if (idAlmacen != -1)
			sql +=    " AND E.idAlmacen = " + idAlmacen + "\n";
		
		// Testing PS.idTercero in the WHERE drops expeditions that have no matching PedidoSalida,
		// even though the join is a left join. lineasAdmision counts distinct
		// admission–order–article triples, so two lines keyed 7-3-12 count once. The palet
		// subquery matches A.fecha exactly to each grouped AD.fecha.
		sql +=        " AND PS.idTercero = " + idTercero + "\n" +
					  " AND E.estado = 1 \n" +
					  " GROUP BY E.fecha_cierre \n" + 
					  " \n UNION\n" + 
					  " \n SELECT AD.fecha as fecha, 0 as expediciones, 0 as lineasExpedicion, 0 as unidadesExpedicion, 0 as contenedoresExpedicion, 0 as contenedoresLogisticosExpedicion, count(distinct(AD.idAdmision)) as admisiones, count(distinct concat_ws('-', ADL.idAdmision, ADL.idPedidoEntrada, ADL.idArticulo)) as lineasAdmision, ifnull(sum(ADL.unidad1),0) as unidadesAdmision, (SELECT count(*) FROM AdmisionPalet AP INNER JOIN Admision A ON A.idAdmision = AP.idAdmision WHERE A.fecha = AD.fecha AND A.idCentro = ? AND (? = -1 OR A.idAlmacen = ?) AND A.idTercero = ? AND A.estado = 3) as contenedoresAdmision\n" + 
					  " FROM Admision AD\n" +
					  " LEFT JOIN AdmisionLinea ADL ON ADL.idAdmision = AD.idAdmision\n" +
					  " WHERE AD.fecha BETWEEN '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' AND '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "' \n" +
					  " AND AD.idCentro = " + idCentro + "\n";
		if (idAlmacen != -1)
			sql +=    " AND AD.idAlmacen = " + idAlmacen + "\n";
		
		// The join compares date() on both sides, so several TMP rows on the same calendar day
		// fold into that day's sums.
		sql +=		  " AND AD.idTercero = " + idTercero + "\n" +
					  " AND AD.estado = 3\n" + 
					  " GROUP BY AD.fecha \n" +
					  ") TMP ON date(TMP.fecha) = date(D.fecha)\n" +
					  " WHERE D.fecha BETWEEN '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' AND '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "' " + "\n" +
					  "GROUP BY date(D.fecha);";

		// The only placeholders are the four inside the palet subquery, so parameter 1 is its
		// idCentro.
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
			// The palet count subquery takes the same filters as its admissions, as parameters.
			st.setInt(1, idCentro);
			// idAlmacen is bound twice for (? = -1 OR A.idAlmacen = ?). With -1 the first test is
			// true and every warehouse counts; with 5 it is false, so only A.idAlmacen = 5 counts.
			st.setInt(2, idAlmacen);
			st.setInt(3, idAlmacen);
			st.setLong(4, idTercero);

			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					lista.add(rellenaEntradaSalidaTercero(rs, ""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		
		
		return lista;
	}
	
	/**
	 * Returns a single totals row for the whole period, or null if the query fails. The outer
	 * select has no GROUP BY, so it yields a row even when neither side has data.
	 */
	public EntradaSalidaTercero getEntradasSalidaTerceroTotales(
			int idCentro, 
			int idAlmacen,
			Date fechaIni,
			Date fechaFin, 
			long idTercero){
		EntradaSalidaTercero resultado = null;
		
		// Unlike the daily query, these sums have no ifnull. With no activity they are SQL NULL,
		// which getInt reads as 0 and getBigDecimal as null, so the unit totals come back null
		// rather than zero.
		String sql =  "SELECT null as fecha, sum(expediciones) as expediciones, sum(lineasExpedicion) as lineasExpedicion, sum(unidadesExpedicion) as unidadesExpedicion, sum(contenedoresExpedicion) as contenedoresExpedicion, sum(contenedoresLogisticosExpedicion) as contenedoresLogisticosExpedicion, sum(admisiones) as admisiones, sum(lineasAdmision) as lineasAdmision, sum(unidadesAdmision) as unidadesAdmision, sum(contenedoresAdmision) as contenedoresAdmision \n" +
					  "FROM( SELECT null as fecha, count(distinct(E.idExpedicion)) as expediciones, count(EL.idExpedicion) as lineasExpedicion, ifnull(sum(EL.unidad1), 0) as unidadesExpedicion, count(distinct(EL.sscc)) as contenedoresExpedicion, 0 as contenedoresLogisticosExpedicion, 0 as admisiones, 0 as lineasAdmision, 0 as unidadesAdmision, 0 as contenedoresAdmision\n" + 
					  " FROM Expedicion E\n" + 
					  " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n" + 
					  " LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion\n" +
					  " WHERE E.fecha_cierre BETWEEN '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' AND '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "' \n" + 
					  " AND E.idCentro = " + idCentro + "\n";
		
		if (idAlmacen != -1)
			sql +=	  " AND E.idAlmacen = " + idAlmacen + "\n";
		
		// The WHERE fixes the tercero, so grouping by it leaves at most one expedition row.
		// Grouping by AD.idTercero does the same for admissions.
		sql +=		  " AND PS.idTercero = " + idTercero + "\n" + 
					  " AND E.estado = 1 \n" + 
					  " GROUP BY PS.idTercero \n" + 
					  " \n UNION\n" + 
					  " \n SELECT null as fecha, 0 as expediciones, 0 as lineasExpedicion, 0 as unidadesExpedicion, 0 as contenedoresExpedicion, 0 as contenedoresLogisticosExpedicion, count(distinct(AD.idAdmision)) as admisiones, count(distinct concat_ws('-', ADL.idAdmision, ADL.idPedidoEntrada, ADL.idArticulo)) as lineasAdmision, ifnull(sum(ADL.unidad1),0) as unidadesAdmision, (SELECT count(*) FROM AdmisionPalet AP INNER JOIN Admision A ON A.idAdmision = AP.idAdmision WHERE A.fecha BETWEEN ? AND ? AND A.idCentro = ? AND (? = -1 OR A.idAlmacen = ?) AND A.idTercero = ? AND A.estado = 3) as contenedoresAdmision\n" + 
					  " FROM Admision AD\n" + 
					  " LEFT JOIN AdmisionLinea ADL ON ADL.idAdmision = AD.idAdmision\n" +
					  " WHERE AD.fecha BETWEEN '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' AND '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "' \n" + 
					  " AND AD.idCentro = " + idCentro + "\n";
		
		if (idAlmacen != -1)
			sql +=    " AND AD.idAlmacen = " + idAlmacen + "\n";
		
		sql +=		  " AND AD.idTercero = " + idTercero + "\n" + 
					  " AND AD.estado = 3\n" + 
					  " GROUP BY AD.idTercero \n" + 
					  ") TMP;";
		
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
			// The palet count subquery takes the same filters as its admissions, as parameters.
			st.setString(1, Fecha.formateaFechaHoraInicioEng(fechaIni));
			st.setString(2, Fecha.formateaFechaHoraFinEng(fechaFin));
			st.setInt(3, idCentro);
			st.setInt(4, idAlmacen);
			st.setInt(5, idAlmacen);
			st.setLong(6, idTercero);

			try (ResultSet rs = st.executeQuery()) {
				if (rs.next()) {
					resultado = rellenaEntradaSalidaTercero(rs, "");
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		
		
		return resultado;
	}

	
	/**
	 * Reads each column as prefijo plus its name; both callers pass an empty string. fecha is null
	 * for the totals row, because that query selects null. Counts use getInt, which maps SQL NULL
	 * to 0, and the unit sums are read as BigDecimal. A failing column stops the mapping at that
	 * point, and the partly filled object is still returned.
	 */
	public static EntradaSalidaTercero rellenaEntradaSalidaTercero(ResultSet rs, String prefijo) {
		EntradaSalidaTercero salida = new EntradaSalidaTercero();
		
		try {
			salida.setFecha(rs.getDate(prefijo + "fecha"));
			salida.setExpediciones(rs.getInt(prefijo + "expediciones"));
			salida.setLineasExpedicion(rs.getInt(prefijo + "lineasExpedicion"));
			salida.setUnidadesExpedicion(rs.getBigDecimal(prefijo + "unidadesExpedicion"));
			salida.setContenedoresExpedicion(rs.getInt(prefijo + "contenedoresExpedicion"));
			salida.setContenedoresLogisticosExpedicion(rs.getInt(prefijo + "contenedoresLogisticosExpedicion"));
			salida.setAdmisiones(rs.getInt(prefijo + "admisiones"));
			salida.setLineasAdmision(rs.getInt(prefijo + "lineasAdmision"));
			salida.setUnidadesAdmision(rs.getBigDecimal(prefijo + "unidadesAdmision"));
			salida.setContenedoresAdmision(rs.getInt(prefijo + "contenedoresAdmision"));
			
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return salida;
	}
}
