package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.Transporte;
import es.landezo.ittws.controllers.entities.custom.CargaCustom;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLinea;
import es.landezo.ittws.controllers.entities.custom.ExpedicionLineaLog;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ExpedicionController {

	private final Configuracion conf;

	public es.landezo.ittws.controllers.entities.custom.Expedicion getExpedicion( int idExpedicion ) {
		es.landezo.ittws.controllers.entities.custom.Expedicion expedicion = new es.landezo.ittws.controllers.entities.custom.Expedicion();

		String sql = "SELECT  E.idPedidoSalida,PE.idAgenciaTransporte,E.idExpedicion,ifnull(PE.fechaServicio, PE.fecha) as fechaServicio,E.estado, E.fecha_creacion as fecha_expedicion,\n"
				+ "        E.fecha_cierre, E.fecha_verificacion,  E.idCarga,concat_ws(' ', P.nombre, P.apellidos) as usuario, E.fecha_actualizacion_tracking, \n"
				+ "        PE.serie, PE.numero,if(PE.numero <> 0, concat_ws(' ', PE.serie, PE.numero), ' ') as serie_numero, PE.su_pedido,  E.fecha_verificacion as fechaEstado,\n"
				+ "       (case ifnull(E.estado,-1) \n"
				+ "             WHEN 1 THEN 'Cerrado'\n"
				+ "             WHEN 0 THEN 'En proceso'\n"
				+ "\t\t\t WHEN 2 THEN 'Anulado'\n"
				+ "             WHEN 4 THEN 'Pdte. Verificaci\u00f3n' \n"
				+ "\t\t\t WHEN -1 THEN ' ' \n"
				+ "\t\t\t ELSE 'En proceso'\n"
				+ "        end) as nombre_estado, C.nombre as nombre_centro, CA.nombre as nombre_almacen, \n"
				+ "        0 as seleccionar,PE.estado,PE.fecha as fecha_pedido,PE.idTiendaWeb, \n"
				+ "        if(E.numero_documento <> 0, 1, 0)  as factura, \n"
				+ "        E.tipo_documento,E.serie_documento, E.numero_documento, E.idCentro,E.idAlmacen, PE.idCentro as idCentroPed, PE.idAlmacen as idAlmacenPed, \n"
				+ "        if(E.numero_documento <> 0 , trim(concat_ws(' ', E.serie_documento, E.numero_documento)), '') as num_documento,\n"
				+ "        E.tracking, ifnull(AT1.nombre,'') as AgenciaTransporteExpedicion,E.idTransporte, \n"
				+ "        T.idTercero,T.razon_social as nombre_tercero,ifnull(ATP.nombre,'') as AgenciaTransportePedido, \n"
				+ "        TC.nombre as nombre_centro_tercero, \n"
				+ "        ifnull(SPS.descripcion, 'Por Defecto') as texto_agrupacion, \n"
				+ "        if(E.estado = 0, 1, 0) as Proceso, \n"
				+ "        if(E.estado = 1, 1, 0) as Cerrada, \n"
				+ "        if(E.estado = 2, 1, 0) as Anulada, \n"
				+ "        if(E.estado = 4, 1, 0) as Pendiente, \n"
				+ "        PE.idTipoPedido,TP.descripcion as tipo_pedido,PE.estado as estado_pedido,\n"
				+ "        E.serie_factura,E.numero_factura,E.fechaFacturacion,E.idUsuarioFacturacion,E.idUsuarioCreacion, \n"
				+ "        UF.username as username_facturacion,concat_ws(' ', PF.nombre, PF.apellidos) as usuario_facturacion, \n"
				+ "        E.fechaAnulacion,E.idUsuarioAnulacion, \n"
				+ "        UC.username as username_usuario_creacion, concat_ws(' ', PC.nombre, PC.apellidos) as usuario_creacion, \n"
				+ "        concat_ws(' ', PF.nombre, PF.apellidos) as usuario_facturacion, \n"
				+ "        concat_ws(' ', PF1.nombre, PF1.apellidos) as usuario_anulacion, \n"
				+ "        concat_ws(' ', PV.nombre, PV.apellidos) as usuario_verificacion, \n"
				+ "        if(PE.estado = 1,'Cerrado','Abierto') as texto_estado,PE.pedidoERP,TPE.descripcion as tipoExpedicion, \n"
				+ "        TC.centro as idTerceroCentro_Centro,CAR.idTransporte as transporte,ifnull(E.sinControlEnvio,0) as sinControlEnvio, \n"
				+ "        E.documentoERP, E.textoErrorIntegracion, E.integracionError, E.textoEstadoTracking, E.estadoTracking, \n"
				+ "\n"
				+ "        (SELECT min(M.fecha_creacion) \n"
				+ "         FROM DocumentoMovimiento DM \n"
				+ "         INNER JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n"
				+ "         WHERE DM.idDocumentoMovimientoOrigen = 15 \n"
				+ "         AND   DM.idExpedicion = E.idExpedicion) as Fecha_Inicio_Verificacion, \n"
				+ "\n"
				+ "         ifnull(EDA.video, 0) as video, ifnull(VP.URLVideo,'') as URLVideo, \n"
				+ "         E.idExpedicionRelacionada, ifnull(EDA.reembolso,0) as reembolso, ifnull(EDA.importeTotal,0) as importeTotal, \n"
				+ "         ifnull(EDA.pesoVolumetrico,0) as pesoVolumetrico, ifnull(EDA.reembolso,0) as reembolsoOrg,         PE.envio_destinatario, PE.envio_personaContacto, PE.envio_direccion, PE.envio_poblacion, PE.envio_provincia, PE.envio_codigo_postal,\n"
				+ "         PE.envio_telefono, PE.envio_observaciones, PE.envio_dni, PE.envio_email, PE.envio_idpais ,PA.nombre as nombrePais, PE.envio_reembolso, PE.envio_zonareparto, \n"
				+ "         PE.envio_retorno, PE.envio_puntoRecogida, count(S.seriado) as totalSeriados, \n"
				+ "         ifnull(EDA.pesoVolumetrico, 0) as pesoVolumetricoAgencia  \n"
				+ " FROM Expedicion E \n"
				+ "     LEFT JOIN Centro C on C.idCentro = E.idCentro \n"
				+ "     LEFT JOIN CentroAlmacen CA  on CA.idCentro = E.idCentro and CA.idAlmacen = E.idAlmacen \n"
				+ "     LEFT JOIN PedidoSalida PE on PE.idPedidoSalida = E.idPedidoSalida \n"
				+ "     LEFT JOIN Pais PA on PA.idPais = PE.envio_idpais \n"
				+ "     LEFT JOIN TipoPedido TP on TP.idTipoPedido = PE.idTipoPedido \n"
				+ "     LEFT JOIN Usuario U on U.idUsuario = E.idUsuario \n"
				+ "     LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
				+ "     LEFT JOIN Usuario UF on UF.idUsuario = E.idUsuarioFacturacion \n"
				+ "     LEFT JOIN Persona PF on PF.idPersona = UF.idPersona \n"
				+ "     LEFT JOIN Usuario UF1 on UF1.idUsuario = E.idUsuarioAnulacion \n"
				+ "     LEFT JOIN Persona PF1 on PF1.idPersona = UF1.idPersona \n"
				+ "     LEFT JOIN Usuario UC on UC.idUsuario = E.idUsuarioCreacion\n"
				+ "     LEFT JOIN Persona PC on PC.idPersona = UC.idPersona \n"
				+ "     LEFT JOIN Usuario UV on UV.idUsuario = E.idUsuarioVerificacion \n"
				+ "     LEFT JOIN Persona PV on PV.idPersona = UV.idPersona \n"
				+ "     LEFT JOIN AgenciaTransporte AT1 on AT1.idAgenciaTransporte = E.idAgenciaTransporte \n"
				+ "     LEFT JOIN AgenciaTransporte ATP on ATP.idAgenciaTransporte = PE.idAgenciaTransporte \n"
				+ "     LEFT JOIN Tercero T on T.idTercero = PE.idTercero \n"
				+ "     LEFT JOIN TerceroCentro TC on TC.idTercero = PE.idTercero and TC.idTerceroCentro = PE.idTerceroCentro \n"
				+ "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PE.idCentro and SPS.idSepararPedidoSalida = PE.idSeparacion \n"
				+ "     LEFT JOIN TipoPedidoExpedicion TPE on TPE.idTipoPedidoExpedicion = PE.idTipoPedidoExpedicion \n"
				+ "     LEFT JOIN Carga CAR on CAR.idCarga = E.idCarga \n"
				+ "     LEFT JOIN ExpedicionDatosAdic EDA ON EDA.idExpedicion = E.idExpedicion \n"
				+ "     LEFT JOIN VerificacionPuesto VP ON VP.idVerificacionPuesto = EDA.idVerificacionPuesto \n"
				+ "     LEFT JOIN Seriados S ON S.idExpedicion = E.idExpedicion \n"
				+ "WHERE E.idExpedicion = " + idExpedicion
				+ "\n GROUP BY E.idExpedicion \n";

		// The SQL text is built by concatenating the int id, so it is fully formed before
		// prepareStatement; no parameters are bound.
		try ( PreparedStatement statement = conf.getConexion().getConexion().prepareStatement( sql )) {

			try ( ResultSet rs = statement.executeQuery()) {
				// At most one row is expected because of the id filter and grouping; if none
				// match, the caller gets the freshly created object with all fields at their
				// defaults rather than null.
				while ( rs.next()) {
					expedicion.setIdExpedicion( rs.getInt( "idExpedicion" ));
					expedicion.setIdCentro( rs.getInt( "idCentro" ));
					expedicion.setIdAlmacen( rs.getInt( "idAlmacen" ));
					expedicion.setFechaCreacion( rs.getTimestamp( "fecha_expedicion" ));
					expedicion.setIdCarga( new CargaCustom( rs.getInt( "idCarga" )));
					// rs.getInt returns 0 when the load or its transport is NULL, so a missing
					// load still yields a CargaCustom and Transporte with id 0, never a null
					// reference.
					expedicion.getIdCarga().setTransporte( new Transporte( Integer.valueOf( rs.getInt( "transporte" ))));
					expedicion.setNombreUsuarioCreacion( rs.getString( "username_usuario_creacion" ));
					expedicion.setUsuarioCreacion( rs.getString( "usuario_creacion" ));
					// The tracking-state date is filled from the expedition's verification date,
					// aliased as fechaEstado in the query.
					expedicion.setFechaEstadoTracking( rs.getTimestamp( "fechaEstado" ));
					expedicion.setEstadoTexto( rs.getString( "texto_estado" ));
					expedicion.setNombreAgenciaTransporte( rs.getString( "AgenciaTransporteExpedicion" ));
					expedicion.setTracking( rs.getString( "tracking" ));
					expedicion.setFechaAnulacion( rs.getTimestamp( "fechaAnulacion" ));
					expedicion.setNombreUsuarioAnulacion( rs.getString( "usuario_anulacion" ));
					// FechaVerificacion is the earliest movement creation time from documents
					// whose origin id is 15 for this expedition, while FechaVerificacionFin is the
					// stored verification date.
					expedicion.setFechaVerificacion( rs.getTimestamp( "Fecha_Inicio_Verificacion" ));
					expedicion.setFechaVerificacionFin( rs.getTimestamp( "fecha_verificacion" ));
					expedicion.setNombreUsuarioVerificacion( rs.getString( "usuario_verificacion" ));
					expedicion.setSinControlEnvio( rs.getBoolean( "sinControlEnvio" ));
					// factura is 1 whenever numero_documento is non-zero, so an expedition counts
					// as invoiced as soon as it has a document number.
					expedicion.setFacturado( rs.getBoolean( "factura" ));
					expedicion.setTipoDocumento( rs.getShort( "tipo_documento" ));
					expedicion.setSerieDocumento( rs.getString( "serie_documento" ));
					expedicion.setNumeroDocumento( rs.getLong( "numero_documento" ));
					expedicion.setNumDocumento( rs.getString( "num_documento" ));
					expedicion.setSerieFactura( rs.getString( "serie_factura" ));
					expedicion.setNumeroFactura( rs.getInt( "numero_factura" ));
					expedicion.setFechaFacturacion( rs.getTimestamp( "fechaFacturacion" ));
					expedicion.setNombreUsuarioFacturacion( rs.getString( "username_facturacion" ));
					expedicion.setUsuarioFacturacion( rs.getString( "usuario_facturacion" ));
					// The order object is created here so the setters below can fill it; this must
					// stay ahead of every getIdPedidoSalida() call or those calls would hit a
					// null.
					expedicion.setIdPedidoSalida( new es.landezo.ittws.controllers.entities.custom.PedidoSalida( Integer.valueOf( rs.getInt( "idPedidoSalida" ))));
					expedicion.setIdTipoPedido( rs.getInt( "idTipoPedido" ));
					expedicion.setTipoPedido( rs.getString( "tipo_pedido" ));
					expedicion.setTextoEstadoTracking( rs.getString( "textoEstadoTracking" ));
					expedicion.setAgrupacion( rs.getString( "texto_agrupacion" ));
					expedicion.setPedidoERP( rs.getString( "pedidoERP" ));
					expedicion.setEstadoTracking( rs.getString( "estadoTracking" ));
					expedicion.setNombreEstado( rs.getString( "nombre_estado" ));
					expedicion.setDocumentoERP( rs.getString( "documentoERP" ));
					// When no ERP document is stored, the displayed number falls back to
					// num_documento, e.g. serie "A" and number 125 give "A 125", or '' when the
					// number is 0.
					if ( expedicion.getDocumentoERP() == null || expedicion.getDocumentoERP().isEmpty()) {
						expedicion.setDocumentoERP( rs.getString( "num_documento" ));
					}
					expedicion.setSuPedido( rs.getString( "su_pedido" ));
					expedicion.setNombreCentroCliente( rs.getString( "nombre_centro" ));
					expedicion.setNombreAlmacenCliente( rs.getString( "nombre_almacen" ));
					expedicion.setCliente( rs.getString( "nombre_tercero" ));
					expedicion.setNombreCentroTercero( rs.getString( "nombre_centro_tercero" ));
					expedicion.setNombreAgenciaTransportePedido( rs.getString( "AgenciaTransportePedido" ));
					expedicion.setImporteReembolso( rs.getDouble( "reembolso" ));
					expedicion.setImporteTotal( rs.getDouble( "importeTotal" ));
					expedicion.setPesoVolumetrico( rs.getDouble( "pesoVolumetrico" ));
					expedicion.setIdUsuarioCreacion( rs.getInt( "idUsuarioCreacion" ));
					expedicion.setIdUsuarioFacturacion( rs.getInt( "idUsuarioFacturacion" ));
					expedicion.setVideo( rs.getBoolean( "video" ));
					expedicion.setUrlVideo( rs.getString( "URLVideo" ));
					// A missing customer still produces a Tercero with id 0, because getLong
					// returns 0 for NULL.
					expedicion.getIdPedidoSalida().setIdTercero( new Tercero( rs.getLong( "idTercero" )));
					expedicion.getIdPedidoSalida().setIdTiendaWeb( rs.getInt( "idTiendaWeb" ));
					expedicion.getIdPedidoSalida().setPedidoERP( rs.getString( "pedidoERP" ));
					expedicion.getIdPedidoSalida().setEnvioDestinatario( rs.getString( "envio_destinatario" ));
					expedicion.getIdPedidoSalida().setEnviopersonaContacto( rs.getString( "envio_personaContacto" ));
					expedicion.getIdPedidoSalida().setEnvioDireccion( rs.getString( "envio_direccion" ));
					expedicion.getIdPedidoSalida().setEnvioPoblacion( rs.getString( "envio_poblacion" ));
					expedicion.getIdPedidoSalida().setEnvioProvincia( rs.getString( "envio_provincia" ));
					expedicion.getIdPedidoSalida().setEnvioCodigoPostal( rs.getString( "envio_codigo_postal" ));
					expedicion.getIdPedidoSalida().setEnvioTelefono( rs.getString( "envio_telefono" ));
					expedicion.getIdPedidoSalida().setEnvioObservaciones( rs.getString( "envio_observaciones" ));
					expedicion.getIdPedidoSalida().setEnvioDni( rs.getString( "envio_dni" ));
					expedicion.getIdPedidoSalida().setEnvioEmail( rs.getString( "envio_email" ));
					// The country is wrapped even when envio_idpais is NULL, so getEnvioIdpais()
					// is never null when the next line sets the name.
					expedicion.getIdPedidoSalida().setEnvioIdpais( new Pais( rs.getString( "envio_idpais" )));
					expedicion.getIdPedidoSalida().getEnvioIdpais().setNombre( rs.getString( "nombrePais" ));
					expedicion.getIdPedidoSalida().setEnvioReembolso( rs.getBigDecimal( "envio_reembolso" ));
					expedicion.getIdPedidoSalida().setEnvioZonaReparto( rs.getString( "envio_zonareparto" ));
					expedicion.getIdPedidoSalida().setEnvioRetorno( rs.getShort( "envio_retorno" ));
					expedicion.getIdPedidoSalida().setEnvioPuntoRecogida( rs.getString( "envio_puntoRecogida" ));
					// This counts non-NULL seriado values across all joined serial rows; an
					// expedition with no serials gives 0.
					expedicion.setTotalSeriados( rs.getInt( "totalSeriados" ));
					expedicion.setFechaActualizacionTracking( rs.getTimestamp( "fecha_actualizacion_tracking" ));
					expedicion.setPesoVolumetricoAgencia( rs.getBigDecimal( "pesoVolumetricoAgencia" ));
				}
			}
		} catch ( SQLException ex ) {
			// SQL errors are only printed, so callers get a partially filled or empty object and
			// cannot tell a failure from a missing expedition.
			System.out.println( ex.getMessage());
		}
		return expedicion;
	}

	/**
	 * Returns one log entry per article for the expedition, with pending units computed as ordered
	 * minus served, e.g. 10 ordered and 7 served give 3; the list is empty when there are no rows
	 * or the query fails.
	 */
	public List<ExpedicionLineaLog> getExpedicionLineasLog( int idExpedicion ) {
		List<ExpedicionLineaLog> lineas = new ArrayList<>();

		try ( PreparedStatement statement = conf.getConexion().getConexion().prepareStatement(
				"SELECT L.idArticulo, L.unidad_pedido, L.unidad_servido, L.opcion_incidencia, L.opcion_otros_almacenes, \n"
				+ "        L.opcion_picking, L.fechaCreacion, L.idUsuario, A.referencia, A.descripcion, A.codigo_barras, \n"
				+ "        concat_ws(' ', P.nombre, P.apellidos) as usuario, (L.unidad_pedido - L.unidad_servido) as pendiente \n "
				+ "FROM ExpedicionLineaLog L \n"
				+ " \tLEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n"
				+ "     LEFT JOIN Usuario U ON U.idUsuario = L.idUsuario \n"
				+ "     LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
				+ " WHERE L.idExpedicion = " + idExpedicion
				+ "\n GROUP BY L.idArticulo" )) {

			try ( ResultSet rs = statement.executeQuery()) {
				ExpedicionLineaLog linea;
				while ( rs.next()) {
					linea = new ExpedicionLineaLog();
					linea.setCodigoBarras( rs.getString( "codigo_barras" ));
					linea.setDescripcion( rs.getString( "descripcion" ));
					linea.setIdArticulo( rs.getString( "idArticulo" ));
					linea.setPedido( rs.getInt( "unidad_pedido" ));
					// pendiente can be negative when more units were served than ordered, since
					// the subtraction is not clamped.
					linea.setPendiente( rs.getInt( "pendiente" ));
					linea.setReferencia( rs.getString( "referencia" ));
					linea.setServido( rs.getInt( "unidad_servido" ));
					linea.setOpcionIncidencia( rs.getBoolean( "opcion_incidencia" ));
					linea.setOpcionOtrosAlmacenes( rs.getBoolean( "opcion_otros_almacenes" ));
					linea.setOpcionPicking( rs.getShort( "opcion_picking" ));
					linea.setUsuario( rs.getString( "usuario" ));
					lineas.add( linea );
				}
			}
		} catch ( SQLException ex ) {
			// Errors are only printed; the list returned may be empty or hold the rows read before
			// the failure.
			System.out.println( ex.getMessage());
		}
		return lineas;
	}

	/**
	 * Returns one line per SSCC of the given logistic container that belongs to the expedition,
	 * sorted by SSCC; the container id is bound as a parameter while the expedition id is
	 * concatenated.
	 */
	public List<ContenedorLogisticoLinea> getSSCCTracking( int idExpedicion, String contenedorLogistico ) {
		List<ContenedorLogisticoLinea> lineas = new ArrayList<>();
		try ( PreparedStatement statement = conf.getConexion().getConexion()
				.prepareStatement( "SELECT CLL.idContenedorLogistico, CLL.sscc, CLL.fechaCreacion, CLL.idUsuarioCreacion, \n"
						+ "        CLL.idExpedicion, E.idPedidoSalida, concat_ws('',PS.serie, PS.numero) as serieNumero,\n"
						+ "        if(trim(concat_ws('' '', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws('', P.nombre, P.apellidos))) as nombreUsuario, \n"
						+ "        EC.codigoBarras, EC.tracking, ifnull(SPS.descripcion, '') as texto_agrupacion, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n"
						+ "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa \n"
						+ "\n"
						+ " FROM ContenedorLogisticoLineas CLL \n"
						+ "     LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n"
						+ "     LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
						+ "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n"
						+ "     LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n"
						+ "     LEFT JOIN Usuario U ON U.idUsuario = CLL.idUsuarioCreacion \n"
						+ "     LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
						+ "     LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
						+ "     LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n"
						+ "     LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"
						+ "     LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
						+ " WHERE CLL.idContenedorLogistico = ? \n "
						+ "AND   E.idExpedicion = " + idExpedicion + "\n "
						+ "GROUP BY CLL.sscc \n "
						+ "ORDER BY sscc " )) {
			// Parameter 1 is the only placeholder in the statement, the container id in the WHERE
			// clause.
			statement.setString( 1, contenedorLogistico );
			try ( ResultSet rs = statement.executeQuery()) {
				while ( rs.next()) {
					// Each row is mapped by rellenaContenedorLogisticoLinea with an empty string
					// as its second argument.
					lineas.add( rellenaContenedorLogisticoLinea( rs, "" ));
				}
			}
		} catch ( SQLException ex ) {
			// Failures are only printed, so an empty list can mean either no matching SSCCs or a
			// query error.
			System.out.println( ex.getMessage());
		}
		return lineas;
	}


}
