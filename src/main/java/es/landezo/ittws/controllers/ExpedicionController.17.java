package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.ImprimirCodBarras;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

public class ExpedicionController {
	private final Configuracion conf;
	
	public ImprimirCodBarras getImprimirCodBarrasExpedicion(int idExpedicion, es.landezo.utiles.rest.Respuesta ret){
		String funcion = "ExpedicionController.getImprimirCodBarrasExpedicion";
		ret.respuestaOK();

		ImprimirCodBarras codBarras = new ImprimirCodBarras();
						  codBarras.setId(idExpedicion);
		try{
			
			String sqlAux = "SELECT E.fecha_creacion, PS.idPedidoSalida, PS.serie, PS.numero, \n" +
							"if( PS.idTerceroCentro is null, PS.idTercero, PS.idTerceroCentro) as cliente, \n" +
							"if( PS.idTerceroCentro is null, T.razon_social, TC.nombre) as nombre_cliente \n" +
							"FROM Expedicion E \n" +
							"LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
							"LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n" +
							"LEFT JOIN TerceroCentro TC on TC.idTercero = PS.idTercero and TC.idTerceroCentro = PS.idTerceroCentro \n" +
							"WHERE E.idExpedicion = " + idExpedicion + "\n" +
							"GROUP BY E.idExpedicion;";
			
			// The id goes into the SQL text as an int, so only numeric values can reach the query.
			// GROUP BY E.idExpedicion keeps one row even if the joins match several centres.
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlAux);
					ResultSet rs = st.executeQuery();){
				
				// When no row matches, the result holds only the id and ret stays OK, so callers
				// cannot tell a missing expedition from an empty one.
				if(rs.next()) {
					codBarras.setCliente(rs.getString("cliente"));
					codBarras.setNombreCliente(rs.getString("nombre_cliente"));
					codBarras.setFecha(rs.getDate("fecha_creacion"));
					// fecha_creacion can be null, so the formatted date is only set when a date
					// was read.
					if(codBarras.getFecha() != null) {
						codBarras.setFechaFormateada(Fecha.formateaFecha(codBarras.getFecha()));
					}
					codBarras.setPedidos(rs.getString("idPedidoSalida"));
					codBarras.setSerie(rs.getString("serie"));
					codBarras.setNumero(rs.getLong("numero"));
					// A documentation record is looked up or registered with type 2 for this
					// expedition and the current user, while the result set is still open.
					codBarras.setIdDocumentacion(ComunController.getRegistroDocumentacion(conf, 2, idExpedicion, 0, conf.getUsuario().getIdUsuario()));
				}
			}
		}catch(SQLException e) {
			System.out.println(e.getMessage());
			conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
			// On an SQL error the caller still gets the partly filled object; ret carries the
			// error message.
			ret.respuestaError(funcion + ": " + e.getMessage());
		}

		return codBarras;
	}

	public ImprimirCodBarras getImprimirTransporte(int idExpedicion, es.landezo.utiles.rest.Respuesta ret){
		String funcion = "ExpedicionController.getImprimirTransporte";
		ret.respuestaOK();

		ImprimirCodBarras codBarras = new ImprimirCodBarras();
		codBarras.setId(idExpedicion);
		try{

			String sql="SELECT ifnull(PS.idAgenciaTransporte,0) as idAgenciaTransporte, \n" + 
						"    ifnull(ifnull(ATT.mensajeria,AT.mensajeria),0) as mensajeria, \n" + 
						"    ifnull(ifnull(ATT.mensajeria_servicio,AT.mensajeria_servicio),'') as mensajeria_servicio, \n" + 
						"    ifnull(AT.etiqueta_copias,1) as etiqueta_copias, E.etiqueta_zpl, E.tracking, E.estado, \n" + 
						"    E.numero_documento, E.idCentro, E.idAlmacen, PS.idTipoPedido, \n" + 
						"    ifnull(I.idImpPedidoCliente, 0) as idImpPedidoCliente \n" + 
						"FROM Expedicion E \n" + 
						" LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" + 
						" LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" + 
						" LEFT JOIN AgenciaTransporteTercero ATT ON ATT.idAgenciaTransporte = AT.idAgenciaTransporte and ATT.idTercero = PS.idTercero \n" + 
						" LEFT JOIN ImpPedidoCliente I ON I.idPedidoSalida = PS.idPedidoSalida \n" + 
						"WHERE E.idExpedicion = " + idExpedicion;
			
			// The SQL error is logged but ret is left OK, so a failed query looks like success to
			// the caller.
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); 
					ResultSet rs = st.executeQuery()){
					// the row is read but its values are not used
					if(rs.next()){
						
					}
			}
		}catch(SQLException e) {
			System.out.println(e.getMessage());
			conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
		}

		// Only the id is set on the returned object.
		return codBarras;
	}
	
	
	/**
	 * Same as the three-argument form with sinNotificar false, so already notified expeditions are
	 * included.
	 */
	public List<Expedicion> getExpedicionesTracking(Long idTiendaWeb, int dias){
		return getExpedicionesTracking(idTiendaWeb, dias, false);
	}
    
	/**
	 * Returns closed expeditions whose tracking should be queried again. A null idTiendaWeb means
	 * any web store.
	 */
	public List<Expedicion> getExpedicionesTracking(Long idTiendaWeb, int dias, boolean sinNotificar){
		// When sinNotificar is true, only closed expeditions with no fecha_actualizacion_tracking
		// are listed; the other filters still apply. The closing date must fall within the last 3
		// days, whatever the value of dias.
		List<Expedicion> l = new ArrayList<Expedicion>();

		// Tracking states '0', '1' and '2' are left out, except state '2' on an expedition with
		// sinControlEnvio=1. For example, dias=7 keeps rows tracked within the last week and
		// closed within the last 3 days.
		String sql = "SELECT E.idCentro,E.idExpedicion,E.tracking,E.fechaTracking,ifnull(E.estadoTracking,0) as estadoTracking,"
	                + "E.fechaEstadoTracking,E.fecha_cierre,E.fecha_ult_modif,E.idAgenciaTransporte," 
					+ "PS.idPedidoSalida,PS.su_pedido,PS.envio_destinatario,PS.envio_direccion,PS.envio_codigo_postal," 
					+ "PS.envio_poblacion,PS.envio_provincia,PS.envio_idPais,PS.direccionFacturacionNombre,"
					+ "PS.direccionFacturacionDomicilio,PS.direccionFacturacionPoblacion,PS.direccionFacturacionProvincia," 
					+ "PS.direccionFacturacionCP,PS.direccionFacturacionDni,PS.direccionFacturacionTelefono,PS.pedidoERP,"
					+ "IFNULL(PS.centroRecogida,'') AS centroRecogida,PS.envio_email,PS.envio_dni,PS.envio_reembolso,"
					+ "PS.su_pedido,E.idAgenciaTransporte,A.mensajeria_servicio,A.url_seguimiento " 
					+ " FROM Expedicion E \n" 
					+ "   LEFT JOIN PedidoSalida PS on E.idPedidoSalida = PS.idPedidoSalida \n" 
					+ "   LEFT JOIN TiendaWeb TW on PS.idTiendaWeb = TW.idTiendaWeb \n" 
					+ "   LEFT JOIN AgenciaTransporte A ON A.idAgenciaTransporte = E.idAgenciaTransporte \n"
			        + " WHERE E.estado = 1 "
			        + (sinNotificar?"and E.fecha_actualizacion_tracking is null":"")
			        + " and E.fecha_cierre > date_sub(now(), interval 3 day) and E.fechaTracking > date_sub(now(), interval " + dias + " day) and\n"
			        + "      (not E.estadoTracking in('" + 0 + "','" 
			                                     + 1 + "','"
			                                     + 2 + "') or "
			        + "        (E.sinControlEnvio=1 and E.estadoTracking ='" + 2 + "') ) and "
			        + "      E.tracking <> '' and E.trackingAnulado = 0 " 
			        + "  \n"
			        + (idTiendaWeb!=null?" and PS.idTiendaWeb=" + idTiendaWeb:"");
		// The full query is printed on every call.
		System.out.println(sql);
		try {
			
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
					ResultSet rs = st.executeQuery();){
				// Each row becomes an Expedicion with a new AgenciaTransporte and PedidoSalida
				// built only from the ids and columns read here, not from full records.
				while (rs.next()) {
					Expedicion expedicion = new Expedicion(rs.getInt("idExpedicion"));
					expedicion.setIdCentro(rs.getInt("idCentro"));
					expedicion.setTracking(rs.getString("tracking"));
					expedicion.setEstadoTracking(rs.getString("estadoTracking"));
					expedicion.setFechaEstadoTracking(rs.getTimestamp("fechaEstadoTracking"));
					expedicion.setFechaCierre(rs.getTimestamp("fecha_cierre"));
					expedicion.setFechaUltModif(rs.getTimestamp("fecha_ult_modif"));
					expedicion.setAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
					expedicion.getAgenciaTransporte().setMensajeriaServicio(rs.getString("mensajeria_servicio"));		
					expedicion.getAgenciaTransporte().setUrlSeguimiento(rs.getString("url_seguimiento"));		

					PedidoSalida ps = new PedidoSalida(rs.getInt("idPedidoSalida"));
					ps.setSuPedido(rs.getString("su_pedido"));
					ps.setPedidoERP(rs.getString("pedidoERP"));
					ps.setDireccionFacturacionNombre(rs.getString("direccionFacturacionNombre"));
					ps.setDireccionFacturacionDomicilio(rs.getString("direccionFacturacionDomicilio"));
					ps.setDireccionFacturacionPoblacion(rs.getString("direccionFacturacionPoblacion"));
					ps.setDireccionFacturacionProvincia(rs.getString("direccionFacturacionProvincia"));
					ps.setDireccionFacturacionCP(rs.getString("direccionFacturacionCP"));
					ps.setDireccionFacturacionDni(rs.getString("direccionFacturacionDni"));
					ps.setDireccionFacturacionTelefono(rs.getString("direccionFacturacionTelefono"));
					ps.setCentroRecogida(rs.getString("centroRecogida"));
					ps.setEnvioDestinatario(rs.getString("envio_destinatario"));
					ps.setEnvioDireccion(rs.getString("envio_direccion"));
					ps.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
					ps.setEnvioPoblacion(rs.getString("envio_poblacion"));
					ps.setEnvioProvincia(rs.getString("envio_provincia"));
					// The country is built from its code alone; a null envio_idPais is passed as
					// it is.
					ps.setEnvioIdpais(new Pais(rs.getString("envio_idPais")));
					ps.setEnvioEmail(rs.getString("envio_email"));
					ps.setEnvioDni(rs.getString("envio_dni"));
					ps.setEnvioReembolso(rs.getBigDecimal("envio_reembolso"));
					expedicion.setIdPedidoSalida(ps);
					l.add(expedicion);
				}
			}
		}catch(SQLException ex) {
			// On an SQL error the rows read so far are returned, and the caller gets no other sign
			// of failure.
			System.out.println(ex.getMessage());
		}

		return l;
	}
	
	/**
	 * Returns true once the update runs without an exception, even if no row had that
	 * idExpedicion.
	 */
	public boolean updateAgenciaTransporteExpedicion(int idExpedicion, int idAgenciaTransporte){
		boolean ok = false;

		try {
			try (Statement st=conf.getConexion().getConexion().createStatement()){
				 st.executeUpdate("UPDATE Expedicion \n SET idAgenciaTransporte=" + idAgenciaTransporte + " WHERE idExpedicion=" + idExpedicion);
			}
			ok = true;
		}catch(SQLException ex){
			System.out.println(ex.getMessage());
		}

		return ok;
	}
	
	/**
	 * Counts expeditions per tracking state over the date range. Those with sinControlEnvio=1 are
	 * dated by their closing date; those with sinControlEnvio=0 are dated by the fechaSalida of
	 * the shipment that holds them through a logistic container.
	 */
	public List<Expedicion> getTotalExpedicionesEstadosTracking(Date fechaIni, Date fechaFin){
		List<Expedicion> l = new ArrayList<Expedicion>();

		// Both dates are widened to whole days, from 00:00:00 on fechaIni to 23:59:59 on fechaFin.
		// UNION removes an expedition that appears twice in the same branch before counting.
		String sql = "SELECT count(*) as totalExpediciones, TMP.estadoTracking, TMP.descripcion, TMP.fecha_creacion FROM \n" + 
					 " (SELECT e.idExpedicion, e.estadoTracking, tee.descripcion, e.fecha_creacion \n" + 
					 " FROM Expedicion e \n" + 
					 " LEFT JOIN TipoEstadoExpedicion tee on tee.idTipoEstadoExpedicion = CAST(e.estadoTracking AS SIGNED) \n" + 
					 " WHERE (e.fecha_cierre between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" + Fecha.formateaFechaEng(fechaFin)+" 23:59:59' and not e.estadoTracking in('')"
					 + " and e.estado = 1 and e.sinControlEnvio = 1) \n" + 
					 " UNION\n" + 
					 " SELECT e.idExpedicion, e.estadoTracking, tee.descripcion, e.fecha_creacion \n" + 
					 " FROM Envio ev\n" + 
					 " LEFT JOIN ContenedorLogistico cl ON cl.idEnvio = ev.idEnvio\n" + 
					 " LEFT JOIN ContenedorLogisticoLineas cll ON cll.idContenedorLogistico = cl.idContenedorLogistico\n" + 
					 " LEFT JOIN Expedicion e on e.idExpedicion = cll.idExpedicion\n" +
					 " LEFT JOIN TipoEstadoExpedicion tee on tee.idTipoEstadoExpedicion = CAST(e.estadoTracking AS SIGNED) \n" + 
					 " WHERE (ev.fechaSalida between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" + Fecha.formateaFechaEng(fechaFin)+" 23:59:59' and not e.estadoTracking in('')"
					 + " and e.estado = 1 and e.sinControlEnvio = 0)  \n" + 
					 " ) TMP\n" + 
					 "GROUP BY TMP.estadoTracking \n" + 
					 "ORDER BY CAST(TMP.estadoTracking AS SIGNED);";
		
		try {
			try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
					ResultSet rs = st.executeQuery();) {
				while (rs.next()){
					Expedicion expedicion = new Expedicion();
					expedicion.setEstadoTracking(rs.getString("estadoTracking"));
					// The count per state is stored in numeroBultos. fecha_creacion is taken from
					// any one row of that group.
					expedicion.setNumeroBultos(rs.getInt("totalExpediciones"));
					expedicion.setTextoEstadoTracking(rs.getString("descripcion"));
					expedicion.setFechaCreacion(rs.getTimestamp("fecha_creacion"));
					l.add(expedicion);
				}
			}
		}catch(SQLException ex) {
			System.out.println("getTotalExpedicionesEstadosTracking ->" + ex.getMessage());
		}
		
		return l;
	}
    
}
