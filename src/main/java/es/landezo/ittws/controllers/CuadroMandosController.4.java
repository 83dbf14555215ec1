package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Expedicion;
import es.landezo.ittws.controllers.entities.custom.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CuadroMandosController {

	private final Configuracion conf;
	
	/**
	 * Returns one entry per order line of the given order. situacion 4 reads shipped quantity from
	 * expedition lines; any other value reads it from PSL.serv_unidad1 and also fills pending
	 * quantity, centre/warehouse and classification.
	 */
	public List<PedidoSalidaLinea> getDetallePedidos(int idPedidoSalida, final int situacion) {
		List<PedidoSalidaLinea> l = new ArrayList<>();
		String sql = "";
		if (situacion == 4) {
			// Shipped quantity is summed per article over this order's expeditions with estado
			// other than 2; lines with no matching expedition line get 0 through ifnull, and their
			// idExpedicion comes back null, read as 0 by getInt.
			sql = "SELECT PSL.idPedidoSalida, A.descripcion, PSL.Unidad1 as Pedido, ifnull(TE.Enviado,0) as enviado, \n" +
					"A.idArticulo, A.referencia, A.codigo_barras, TE.idExpedicion \n" +
					"FROM PedidoSalidaLinea PSL \n" +
					"LEFT JOIN ( SELECT EL.idExpedicion, E.idPedidoSalida, idArticulo, sum(unidad1) as Enviado \n" +
					"FROM ExpedicionLinea EL \n" +
					"INNER JOIN Expedicion E on E.idExpedicion = EL.idExpedicion \n" +
					"WHERE E.idPedidoSalida = " + idPedidoSalida + " and E.estado <> 2 \n" +
					"GROUP BY idArticulo) as TE on PSL.idPedidoSalida = TE.idPedidoSalida and PSL.idArticulo = TE.idArticulo \n" +
					"LEFT JOIN Articulo A on PSL.idArticulo = A.idArticulo \n" +
					"WHERE PSL.idPedidoSalida = " + idPedidoSalida;
		} else {
			// Pendiente never goes negative: ordered 10, served 12 gives 0; ordered 10, served 4
			// gives 6. The expedition join is not per article, so GROUP BY keeps one row per order
			// line when the order has several open expeditions.
			sql = "SELECT PSL.idPedidoSalida, A.descripcion, PSL.Unidad1 as Pedido, PSL.serv_unidad1 as enviado, \n" +
					"PSL.idArticulo, A.referencia, A.codigo_barras, TE.idExpedicion, AC.idArticuloClasificacion, AC.descripcion as descClasificacion, PS.idCentro, PS.idAlmacen,\n" +
					"0 as sinStock, " +
					"if(PSL.unidad1 > PSL.serv_unidad1, PSL.unidad1 - PSL.serv_unidad1, 0) as Pendiente \n" +
					"from PedidoSalidaLinea PSL \n" +
					"left join PedidoSalida PS ON PS.idPedidoSalida = PSL.idPedidoSalida \n" +
					"left join ( SELECT E.idExpedicion, E.idPedidoSalida \n" +
					"FROM Expedicion E \n" +
					" WHERE E.idPedidoSalida = " + idPedidoSalida + " and E.estado in (0,5,6) ) TE on PSL.idPedidoSalida = TE.idPedidoSalida \n" +
					"left join Articulo A on PSL.idArticulo = A.idArticulo \n" +
					"LEFT JOIN ArticuloClasificacion AC ON AC.idArticuloClasificacion = A.idArticuloClasificacion\n" +
					"WHERE PSL.idPedidoSalida = " + idPedidoSalida + " \n" +
					"GROUP BY PSL.idPedidoSalida, PSL.idArticulo";
		}
		// On SQLException only the message is printed and the rows read so far are returned, so an
		// empty list can mean either no lines or a failed query.
		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
			while (rs.next()) {
				PedidoSalidaLinea psl = new PedidoSalidaLinea();
				psl.setArticulo(new Articulo(rs.getString("idArticulo")));
				psl.getArticulo().setReferencia(rs.getString("referencia"));
				psl.getArticulo().setDescripcion(rs.getString("descripcion"));
				psl.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
				psl.setUnidad1(rs.getBigDecimal("Pedido"));
				psl.setServUnidad1(rs.getBigDecimal("enviado"));
				psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
				psl.getPedidoSalida().setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
				// These columns exist only in the non-4 query; reading them for situacion 4 would
				// throw SQLException for an unknown column.
				if (situacion != 4) {
					psl.setPendiente(rs.getBigDecimal("Pendiente"));
					// getInt returns 0 when idCentro or idAlmacen is null, which happens when the
					// order header is missing from the left join.
					psl.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
					psl.setClasificacion(new ArticuloClasificacion(rs.getInt("idArticuloClasificacion"),rs.getString("descClasificacion")));
				}
				l.add(psl);
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Lists closed expeditions (estado 1, not archived, control enabled, closed within the last
	 * month) whose load has no departure date and that still have at least one container without a
	 * send state. idTipoPedido 1 excludes load type 2, 2 keeps only load type 2, any other value
	 * applies no filter; idAlmacen -1 means every warehouse of the centre.
	 */
	public List<PedidoSalidaLinea> getPedidosCerrados(int idTipoPedido, int idCentro, int idAlmacen) {
		List<PedidoSalidaLinea> l = new ArrayList<>();
		// Compared with equalsIgnoreCase, so a null configuration value throws
		// NullPointerException here.
		final String identificacion_cliente = this.conf.ConfiguracionValorString("Identificacion_Cliente");
		String wherePrimor = "", whereTipoPedido = "", whereAlmacen = "";

		if (idTipoPedido == 1) {
			whereTipoPedido = " and C.idTipoCarga <> 2 \n";
		} else if (idTipoPedido == 2) {
			whereTipoPedido = " and C.idTipoCarga = 2 \n";
		}

		if (identificacion_cliente.equalsIgnoreCase("PRIMOR")) {
			// Applied in the outer query, so it filters on the per-expedition count after
			// grouping: only expeditions with no sent container remain for this client.
			wherePrimor = " and P.Enviado = 0 \n";
		}

		if (idAlmacen != -1) {
			// Ends with "and" because it is spliced between the centre condition and the
			// departure-date condition in the WHERE clause.
			whereAlmacen = " CA.idAlmacen = " + idAlmacen + " and \n";
		}

		// noEnviado and Enviado count joined container rows with and without a send state; an
		// expedition with no containers still yields one row with a null state, so it counts as
		// noEnviado 1. ORDER BY 7 sorts by the seventh selected column, su_pedido; reordering the
		// select list changes the sort.
		final String sql = "SELECT P.* FROM (SELECT E.idExpedicion, PS.idPedidoSalida, PS.fecha, PS.envio_destinatario, PS.envio_telefono, PS.envio_email, \n" +
				"PS.su_pedido, E.fecha_cierre as minFecha, E.estado, \n" +
				"concat(PS.serie, if(PS.numero = 0, '', concat(' ', PS.Numero)) ) as serienumero, E.tracking, AT.idAgenciaTransporte, \n" +
				"if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, IPC.FormaDePago, \n" +
				"E.idCarga, ifnull(SPS.descripcion, '') as texto_agrupacion, \n" +
				"if(C.idTipoCarga = 2, 1, 0) as PickingInverso, \n" +
				"sum(if(ifnull(EV.idEnvioEstado,0) =0, 1, 0)) as noEnviado, \n" +
				"sum(if(ifnull(EV.idEnvioEstado,0) =0, 0, 1)) as Enviado, E.textoEstadoTracking, \n" +
				"PS.fecha_creacion, TER.idTercero, TER.razon_social, concat_ws('.', CE.idCentro, CE.nombre) as nombre_centro, PS.idCentro, PS.idAlmacen \n" +
				"FROM Centro CE \n" +
				"INNER JOIN CentroAlmacen CA ON CA.idCentro = CE.idCentro\n" +
				"INNER JOIN Expedicion E  ON E.idCentro = CA.idCentro and \n" +
				"                           E.idAlmacen = CA.idAlmacen and \n" +
				"                           E.archivado = 0 and \n" +
				"\t\t\t      E.estado = 1 and \n" +
				"\t\t\t      E.sinControlEnvio = 0 and E.fecha_cierre> date_sub(now(),interval 1 month)\n" +
				"LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
				"LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = ifnull(E.idAgenciaTransporte, PS.idAgenciaTransporte) \n" +
				"LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
				"LEFT JOIN Carga C ON C.idCarga = E.idCarga \n" +
				"LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte \n" +
				"LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion \n" +
				"LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and CLL.sscc = EC.sscc \n" +
				"LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
				"LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio  \n" +
				"LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
				"LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
				"WHERE CE.idCentro = " + idCentro + " and \n" + whereAlmacen + "T.fechaSalida is null \n" + whereTipoPedido +
				"GROUP BY E.idExpedicion) P \n" +
				"WHERE P.noEnviado >= 1 \n " + wherePrimor + " ORDER BY 7 ";
		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
			while (rs.next()) {
				PedidoSalidaLinea psl = new PedidoSalidaLinea();
				psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
				psl.getPedidoSalida().setSerie(rs.getString("serienumero"));
				psl.getPedidoSalida().setFecha(rs.getTimestamp("fecha"));
				psl.getPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
				psl.getPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
				psl.getPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
				psl.getPedidoSalida().setSuPedido(rs.getString("su_pedido"));
				psl.getPedidoSalida().setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
				psl.getPedidoSalida().getIdExpedicion().setFechaCierre(rs.getTimestamp("minFecha"));
				psl.getPedidoSalida().getIdExpedicion().setTracking(rs.getString("tracking"));
				psl.getPedidoSalida().setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
				psl.getPedidoSalida().getIdAgenciaTransporte().setNombre(rs.getString("NombreAgenciaTransporte"));
				psl.setFormaPago(rs.getString("FormaDePago"));
				// Pending holds the count of unsent containers and unidad1 the count of sent ones,
				// not article units.
				psl.setPendiente(rs.getBigDecimal("noEnviado"));
				psl.setUnidad1(rs.getBigDecimal("Enviado"));
				psl.getPedidoSalida().setTextoAgrupacion(rs.getString("texto_agrupacion"));
				psl.getPedidoSalida().getIdExpedicion().setTextoEstadoTracking(rs.getString("textoEstadoTracking"));
				psl.setPickingInverso(rs.getBoolean("PickingInverso"));
				psl.setCentro(new Centro(rs.getInt("idCentro")));
				psl.getCentro().setNombre(rs.getString("nombre_centro"));
				// Centre and warehouse come from the order header; when the header is missing
				// getInt yields 0 for both.
				psl.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
				psl.getPedidoSalida().setFechaCreacion(rs.getTimestamp("fecha_creacion"));
				psl.getPedidoSalida().setIdTercero(new Tercero(rs.getLong("idTercero")));
				psl.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
				l.add(psl);
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Same line detail as getDetallePedidos with situacion 4: ordered quantity against units
	 * summed over expedition lines of non-2 expeditions, 0 when nothing was shipped for the
	 * article.
	 */
	public List<PedidoSalidaLinea> getDetallePedidosCerrados(final int idPedidoSalida) {
		final List<PedidoSalidaLinea> l = new ArrayList<>();
		final String sql = "select PSL.idPedidoSalida, A.descripcion, PSL.Unidad1 as Pedido, ifnull(TE.Enviado,0) as Enviado, \n" +
				"A.idArticulo, A.referencia, A.codigo_barras, TE.idExpedicion \n" +
				"from PedidoSalidaLinea PSL \n" +
				"left join (select EL.idExpedicion, E.idPedidoSalida, idArticulo, sum(unidad1) as Enviado \n" +
				"from ExpedicionLinea EL inner join Expedicion E on E.idExpedicion = EL.idExpedicion \n" +
				"where E.idPedidoSalida = " + idPedidoSalida + " and E.estado <> 2 \n" +
				"group by idArticulo) as TE on PSL.idPedidoSalida = TE.idPedidoSalida and PSL.idArticulo = TE.idArticulo \n" +
				"left join Articulo A on PSL.idArticulo = A.idArticulo \n" +
				"where PSL.idPedidoSalida = " + idPedidoSalida;
		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
			while (rs.next()) {
				PedidoSalidaLinea psl = new PedidoSalidaLinea();
				psl.setArticulo(new Articulo(rs.getString("idArticulo")));
				psl.getArticulo().setDescripcion(rs.getString("descripcion"));
				psl.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
				psl.getArticulo().setReferencia(rs.getString("referencia"));
				psl.setUnidad1(rs.getBigDecimal("Pedido"));
				psl.setServUnidad1(rs.getBigDecimal("Enviado"));
				psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
				psl.getPedidoSalida().setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
				l.add(psl);
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}
}
