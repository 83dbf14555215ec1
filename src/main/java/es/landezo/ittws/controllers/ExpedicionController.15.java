package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.CabeceraExpedicionPackingList;
import es.landezo.ittws.controllers.entities.custom.ExpedicionPackingList;
import es.landezo.ittws.controllers.entities.custom.ImpresionPackingListExpedicionCompleto;
import es.landezo.ittws.controllers.entities.custom.UbicacionAlternativa;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class ExpedicionController {
	
	private final Configuracion conf;
	
	public List<ImpresionPackingListExpedicionCompleto> getPackingList(Integer idExpedicion, String identificacionCliente, int identificadorArticulo, String formato, es.landezo.utiles.rest.Respuesta ret) {
		String funcion = "ExpedicionController.getPackingList";
		// The response starts as correct. It is changed to an error only when there are no rows or
		// an SQLException occurs, and the list built so far is returned in either case.
		ret.respuestaOK();
		List<ImpresionPackingListExpedicionCompleto> listaPackingListExpedicionCompleta = new ArrayList<ImpresionPackingListExpedicionCompleto>();
		ExpedicionPackingList expedicionPackingList = new ExpedicionPackingList();
		expedicionPackingList.setCabecera(new CabeceraExpedicionPackingList());
		expedicionPackingList.setLineasSscc(new ArrayList<>());
		List<UbicacionAlternativa> listaUbicacionesAlternativas = new ArrayList<UbicacionAlternativa>();
		boolean hayResultados = false;
		int estado = 0, bultos = 0;
		boolean lote = false;
		double ps_unidad1 = 0, serv_unidad1 = 0, servido_despues = 0;
		// This is compared case-sensitively, and a null identification throws before the try
		// block.
		boolean clientePROINCO = identificacionCliente.equals("PROINCO");
		
		try {
			// The header query returns one row per SSCC and article pair, ordered by the client's
			// order line and then by article. Unit columns are summed per pair, while the TOT
			// subquery gives the whole-shipment total per article.
			String sqlCabecera = "SELECT E.idExpedicion as numero_albaran, E.tracking, Date(E.fecha_creacion) as fecha_albaran, " +
									"P.fechaServicio, P.su_pedido, E.idCarga as ref_carga, \n";
			
			// The series and number column comes from pedidoERP for the special client. For other
			// clients it is series and number joined, or empty when the number is not positive.
			if(clientePROINCO)
				sqlCabecera += " P.pedidoERP as serieNumero, \n";
			else
				sqlCabecera +=  " if(P.numero > 0 , trim(concat_ws(' ', P.serie, P.numero)), '') as serieNumero, \n";
			
			sqlCabecera += "P.envio_destinatario,E.estado, P.observaciones, P.envio_personaContacto, " +
					"P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, \n" +
					"         P.envio_telefono, P.envio_observaciones, T.identificacion, " + 
					"T.razon_social, T.idTercero, \n" +
					"         if(ifnull(P.idTerceroCentro,0) = 0, T.nombre_comercial, TC.nombre) as nombre_comercial, \n" +
					"         if(ifnull(P.idTerceroCentro,0) = 0, T.direccion, TC.direccion) as direccion, \n" +
					"         if(ifnull(P.idTerceroCentro,0) = 0, T.poblacion, TC.poblacion) as poblacion, \n" +
					"         if(ifnull(P.idTerceroCentro,0) = 0, T.provincia, TC.provincia) as provincia, \n" +
					"         if(ifnull(P.idTerceroCentro,0) = 0, T.codigo_postal, TC.codigo_postal) as codigo_postal, \n" +
					"         if(ifnull(P.idTerceroCentro,0) = 0, T.telefono_1, TC.telefono_1) as telefono_1, \n" +
					"         if(ifnull(P.idTerceroCentro,0) = 0, T.email_1, TC.email_1) as email_1, \n" +
					"         T.dni_cif, L.idArticulo, A.idArticuloDeposito, if(" + identificadorArticulo + " = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referencia, \n" + 
					"         A.descripcion, L.lote, L.sscc, L.fechaCaducidad, \n" +
					"         sum(L.unidad1) as unidad1, sum(L.unidad2) as unidad2, sum(L.unidad3) as unidad3, \n" +
					"         TOT.unidad1 as total_unidad1, TOT.unidad2 as total_unidad2, TOT.unidad3 as total_unidad3, \n" +
					"         TR.conductor_dni, TR.conductor_nombre, TR.matricula, TR.matricula_remolque, AT.razon_social as nombre_agencia_transporte, \n" +
					"         TR.observaciones as observaciones_transporte, \n" +
					"         if(ifnull(A.codigo_barras,'') = '', ifnull(CB.ean13,''), A.codigo_barras) as codigo_barras, \n" +
					"         E.serie_documento, E.numero_documento, trim(concat_ws(' ',E.serie_documento,cast(E.numero_documento as char))) as documento, \n" +
					"         00000 as bultos, if(P.idTipoPedido = 1, T.cod_proveedor, T.cod_cliente) as cod_cliente, T.codigo_ntra_identif, E.idPedidoSalida, \n" +
					"         0 as pedido_unidad1, P.pedidoERP, ifnull(TMP.pesoContenedor,0) as pesoSSCCTeorico, ifnull(EC.pesofinal,0) as pesoSSCC, \n" +
					"         ifnull(PA.referenciaExterna, '') as referenciaExterna, \n" +
					"         ifnull(trim(APR.referencia), A.idArticulo) as codbarras_linea, \n" +
					"         cast('' as char(100)) as codbarras_legible_linea, P.fecha as fecha_pedido, P.idTipoPedido, L.identificacion as seriado, \n" +
					"         (SELECT ifnull(min(IL.linea),0) as linea FROM ImpPedidoClienteLin IL WHERE IL.articulo = L.idArticulo and IL.idImpPedidoCliente = I.idimpPedidoCliente) as linea \n" +
					"\n" +
					"  FROM Expedicion E \n" +
					"       LEFT JOIN ExpedicionLinea L on L.idExpedicion = E.idExpedicion \n" +
					"       LEFT JOIN ExpedicionContenedor EC on EC.idExpedicion = E.idExpedicion and EC.sscc = L.sscc \n" +
					"       LEFT JOIN PedidoSalida P on P.idPedidoSalida = E.idPedidoSalida \n" +
					"       LEFT JOIN Tercero T on T.idTercero = P.idTercero \n" +
					"       LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
					"       LEFT JOIN Carga C on C.idCarga = E.idCarga \n" +
					"       LEFT JOIN Transporte TR on TR.idTransporte = ifnull(E.idTransporte, ifnull(C.idTransporte,0)) \n" +
					"       LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = TR.idAgenciaTransporte \n" +
					"       LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
					"       LEFT JOIN ( SELECT L.idArticulo, sum(L.unidad1) as unidad1, sum(L.unidad2) as unidad2, sum(L.unidad3) as unidad3 \n" +
					"                   FROM Expedicion E \n" +
					"                       LEFT JOIN ExpedicionLinea L on L.idExpedicion = E.idExpedicion \n" +
					"                   WHERE E.idExpedicion = " + idExpedicion + " \n" +
					"                   GROUP BY L.idArticulo ) as TOT on TOT.idArticulo = L.idArticulo \n" +
					"\n" +
					"       LEFT JOIN ( SELECT idArticulo, min(idCodBarras) as ean13 \n" +
					"                   FROM CodigoBarras \n" +
					"                   WHERE length(idCodBarras) = 13 and idArticulo in (SELECT idArticulo FROM ExpedicionLinea WHERE idExpedicion = " + idExpedicion + ") \n" +
					"                   GROUP BY idArticulo ) CB on CB.idArticulo = L.idArticulo \n" +
					"\n" +
					"       LEFT JOIN ( SELECT TMP.sscc, sum(TMP.pesoTeoricoArt) as pesoContenedor \n" +
					"                   FROM ( SELECT EL.sscc, EL.idArticulo, round((sum(EL.unidad1) * A.pesoBruto / 1000),4) as PesoTeoricoArt \n" +
					"                          FROM ExpedicionLinea EL \n" +
					"                          LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
					"                          WHERE EL.idExpedicion = " + idExpedicion + " \n" +
					"                          GROUP BY 1,2 ) TMP \n" +
					"                   GROUP BY 1 ) TMP ON TMP.sscc = L.sscc \n" +
					"        LEFT JOIN Palet PA on PA.sscc = L.sscc \n" +
					"        LEFT JOIN ArticuloReferenciaProv APR ON APR.idArticulo = A.idArticulo and \n" +
					"                                                APR.idTercero = P.idTercero \n" +
					"        LEFT JOIN ImpPedidoCliente I ON I.idPedidoSalida = P.idPedidoSalida \n" +
					"  WHERE E.idExpedicion = " + idExpedicion + " \n" +
					"  GROUP BY L.sscc, L.idArticulo \n" +
					"  ORDER BY linea, L.idArticulo"; 
			// Reading the rows marks that the shipment exists. If no row comes back, the response
			// is turned into an error and the later steps are skipped by the check on ret.
			PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sqlCabecera);			
			ResultSet rs = st.executeQuery();
			while(rs.next()) {
				hayResultados = true;				
				
				ImpresionPackingListExpedicionCompleto impresionCompleta = new ImpresionPackingListExpedicionCompleto();
				impresionCompleta.setNumeroAlbaran(rs.getInt("numero_albaran"));
				impresionCompleta.setFechaAlbaran(rs.getDate("fecha_albaran"));
				if (impresionCompleta.getFechaAlbaran()!=null) impresionCompleta.setFechaAlbaranFormateada(Fecha.formateaFecha(impresionCompleta.getFechaAlbaran()));			
				if (impresionCompleta.getFechaServicio()!=null) impresionCompleta.setFechaServicioFormateada(Fecha.formateaFecha(impresionCompleta.getFechaServicio()));
				impresionCompleta.setSuPedido(rs.getString("su_pedido"));
				impresionCompleta.setRefCarga(rs.getInt("ref_carga"));
				impresionCompleta.setSerieNumero(rs.getString("serieNumero"));				
				impresionCompleta.setEnvioDestinatario(rs.getString("envio_destinatario"));
				impresionCompleta.setEstado(rs.getInt("estado"));
				// The state of the last row read is kept, since the alternative-location query
				// below depends on it. All rows share the same shipment, so every row carries the
				// same state.
				estado = impresionCompleta.getEstado();
				impresionCompleta.setObservaciones(rs.getString("observaciones"));
				impresionCompleta.setEnvioPersonaContacto(rs.getString("envio_personaContacto"));
				impresionCompleta.setEnvioDireccion(rs.getString("envio_direccion"));			
				impresionCompleta.setEnvioPoblacion(rs.getString("envio_poblacion"));
				impresionCompleta.setEnvioProvincia(rs.getString("envio_provincia"));
				impresionCompleta.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
				impresionCompleta.setEnvioTelefono(rs.getString("envio_telefono"));
				impresionCompleta.setEnvioObservaciones(rs.getString("envio_observaciones"));
				impresionCompleta.setIdentificacion(rs.getString("identificacion"));
				impresionCompleta.setIdTercero(rs.getInt("idTercero"));
				impresionCompleta.setRazonSocial(rs.getString("razon_social"));
				impresionCompleta.setNombreComercial(rs.getString("nombre_comercial"));
				impresionCompleta.setDireccion(rs.getString("direccion"));
				impresionCompleta.setPoblacion(rs.getString("poblacion"));
				impresionCompleta.setProvincia(rs.getString("provincia"));
				impresionCompleta.setCodigoPostal(rs.getString("codigo_postal"));
				impresionCompleta.setTelefono1(rs.getString("telefono_1"));
				impresionCompleta.setEmail_1(rs.getString("email_1"));
				impresionCompleta.setIdArticulo(rs.getString("idArticulo"));
				impresionCompleta.setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
				impresionCompleta.setDniCif(rs.getString("dni_cif"));
				impresionCompleta.setReferencia(rs.getString("referencia"));
				impresionCompleta.setDescripcion(rs.getString("descripcion"));
				impresionCompleta.setLote(rs.getString("lote"));
				impresionCompleta.setSeriado(rs.getString("seriado"));
				impresionCompleta.setSscc(rs.getString("sscc"));				
				impresionCompleta.setFechaCaducidad(rs.getDate("fechaCaducidad"));
				impresionCompleta.setTracking(rs.getString("tracking"));
				impresionCompleta.setIdTipoPedido(rs.getInt("idTipoPedido"));
				if (impresionCompleta.getFechaCaducidad()!=null) impresionCompleta.setFechaCaducidadFormateada(Fecha.formateaFecha(impresionCompleta.getFechaCaducidad()));
				impresionCompleta.setUnidad1(rs.getDouble("unidad1"));
				// The formatted text is filled in only for non-zero quantities, so zero units
				// leave the formatted field unset rather than showing "0,00".
				if(impresionCompleta.getUnidad1() != 0) impresionCompleta.setUnidad1Redondeada(Cadenas.formateaNumeroES(impresionCompleta.getUnidad1(), 2));
				impresionCompleta.setUnidad2(rs.getDouble("unidad2"));
				if(impresionCompleta.getUnidad2() != 0) impresionCompleta.setUnidad2Redondeada(Cadenas.formateaNumeroES(impresionCompleta.getUnidad2(), 2));
				impresionCompleta.setUnidad3(rs.getDouble("unidad3"));
				if(impresionCompleta.getUnidad3() != 0) impresionCompleta.setUnidad3Redondeada(Cadenas.formateaNumeroES(impresionCompleta.getUnidad3(), 2));
				impresionCompleta.setTotalUnidad1(rs.getDouble("total_unidad1"));
				if(impresionCompleta.getTotalUnidad1() != 0) impresionCompleta.setTotalUnidad1Redondeada(Cadenas.formateaNumeroES(impresionCompleta.getTotalUnidad1(), 2));
				impresionCompleta.setTotalUnidad2(rs.getDouble("total_unidad2"));
				if(impresionCompleta.getTotalUnidad2() != 0) impresionCompleta.setTotalUnidad2Redondeada(Cadenas.formateaNumeroES(impresionCompleta.getTotalUnidad2(), 2));
				impresionCompleta.setTotalUnidad3(rs.getDouble("total_unidad3"));
				if(impresionCompleta.getTotalUnidad3() != 0) impresionCompleta.setTotalUnidad3Redondeada(Cadenas.formateaNumeroES(impresionCompleta.getTotalUnidad3(), 2));
				impresionCompleta.setConductorDni(rs.getString("conductor_dni"));
				impresionCompleta.setConductorNombre(rs.getString("conductor_nombre"));
				impresionCompleta.setMatricula(rs.getString("matricula"));
				impresionCompleta.setMatriculaRemolque(rs.getString("matricula_remolque"));
				impresionCompleta.setNombreAgenciaTransporte(rs.getString("nombre_agencia_transporte"));
				impresionCompleta.setObservacionesTransporte(rs.getString("observaciones_transporte"));
				impresionCompleta.setCodigoBarras(rs.getString("codigo_barras"));
				impresionCompleta.setSerieDocumento(rs.getString("serie_documento"));
				impresionCompleta.setNumeroDocumento(rs.getInt("numero_documento"));
				impresionCompleta.setDocumento(rs.getString("documento"));
				// This reads the 00000 placeholder, which is replaced by the computed package
				// count further on.
				impresionCompleta.setBultos(rs.getInt("bultos"));
				impresionCompleta.setCodCliente(rs.getString("cod_cliente"));
				impresionCompleta.setCodigoNtraIdentif(rs.getString("codigo_ntra_identif"));
				impresionCompleta.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
				impresionCompleta.setTracking(rs.getString("tracking"));
				// This reads the constant 0 from the query. Only the special client gets a
				// calculated value below.
				impresionCompleta.setPedidoUnidad1(rs.getInt("pedido_unidad1"));
				impresionCompleta.setPedidoERP(rs.getString("pedidoERP"));
				impresionCompleta.setPesoSsccTeorico(rs.getDouble("pesoSSCCTeorico"));
				impresionCompleta.setPesoSscc(rs.getDouble("pesoSSCC"));
				impresionCompleta.setReferenciaExterna(rs.getString("referenciaExterna"));
				String codbarras_linea_aux = rs.getString("codbarras_linea");  
				// The line barcode is built twice from the same code, lot and quantity: once
				// encoded and once in human-readable form, chosen by the last flag.
				impresionCompleta.setCodBarrasLinea(ComunController.componerCogidoEAN128(codbarras_linea_aux, rs.getString("lote"), rs.getDouble("unidad1"), false));				
				impresionCompleta.setCodBarrasLegibleLinea(ComunController.componerCogidoEAN128(codbarras_linea_aux, rs.getString("lote"), rs.getDouble("unidad1"), true));				
				impresionCompleta.setFechaPedido( rs.getDate("fecha_pedido") );			
				impresionCompleta.setFechaPedidoFormateada(Fecha.formateaFecha(rs.getString("fecha_pedido")));
				
				listaPackingListExpedicionCompleta.add(impresionCompleta);
			}
			// The shipment is reported missing only when the main query returned no rows at all. A
			// shipment with no lines still yields one row because of the left joins.
			if (hayResultados == false) {
				ret.respuestaError("Expedición nº " + idExpedicion + " no existe");
			}
			
			if(ret.correcto()) {
				
				//Si el cliente no es PROINCO, se componen aquí los códigos EAN128
				if(!clientePROINCO) {
					// Componer los códigos de barra de la listaPackingListExpedicionCompleta 
					for (ImpresionPackingListExpedicionCompleto exp : listaPackingListExpedicionCompleta) {
						String codBarrasLineaAux = exp.getCodBarrasLinea();
						exp.setCodBarrasLinea(this.componerCodigoEAN128(codBarrasLineaAux, exp.getLote(), exp.getUnidad1(), false, ret));
						exp.setCodBarrasLegibleLinea(this.componerCodigoEAN128(codBarrasLineaAux, exp.getLote(), exp.getUnidad1(), true, ret));
					}					
				}
				/*
				 * El cálculo de pedido_unidad1 es distinto para PROINCO:
				 * pedido_unidad1 = unidad1 del pedido - lo servido después de esta expedición
				 */
				if (clientePROINCO && !listaPackingListExpedicionCompleta.isEmpty()) {
					// This applies only when the client identification matches the literal checked
					// at the start. For each row it runs two queries: the order line's ordered and
					// served units, then the units sent by shipments with a higher id on the same
					// order and article.
					for (ImpresionPackingListExpedicionCompleto completo : listaPackingListExpedicionCompleta) {
						String sqlAux = "SELECT unidad1, serv_unidad1 \n" + 
								"FROM PedidoSalidaLinea \n" + 
								" WHERE idPedidoSalida = " + completo.getIdPedidoSalida() + "\n" + 
								" and idArticulo = " + Cadenas.SQLQuoted(completo.getIdArticulo());
						st = this.conf.getConexion().getConexion().prepareStatement(sqlAux);
						rs = st.executeQuery();
						if (rs.next()) {
							ps_unidad1 = rs.getDouble("unidad1");
							serv_unidad1 = rs.getDouble("serv_unidad1");
						}
						
						//Saber cuanto se sirve tras esta Expedición para este pedido
						sqlAux = "SELECT idArticulo, sum(EL.unidad1) as unidades_periodo \n" + 
								"FROM Expedicion E \n" + 
								"LEFT JOIN  ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion \n" + 
								"WHERE E.idExpedicion > " + idExpedicion + " \n" + 
								"and idPedidoSalida = " + completo.getIdPedidoSalida() + " \n" + 
								"and idArticulo = " + Cadenas.SQLQuoted(completo.getIdArticulo()) + " \n" + 
								"group by idArticulo";
						st = this.conf.getConexion().getConexion().prepareStatement(sqlAux);
						rs = st.executeQuery();
						// The amount served after this shipment is the order line's served total
						// minus the units from later shipments of the same order and article; a
						// negative result is clamped to zero just below.
						if (rs.next())
							servido_despues = serv_unidad1 - rs.getDouble("unidad1") - rs.getDouble("unidades_periodo");
						if(servido_despues < 0)
							servido_despues = 0;

						// Pending units are the ordered units minus what was served after this
						// shipment. For example, 100 ordered and 30 served afterwards gives 70.
						completo.setPedidoUnidad1(ps_unidad1 - servido_despues); 
					}
				}
				
				//Número de bultos
				String sqlExpedicion = "SELECT if(ifnull(T1.bultosCerrados,0) > 0, T1.bultosCerrados, T2.bultosLinea) as bultos \n" + 
						"FROM (SELECT count(*) as bultosCerrados FROM ExpedicionContenedor WHERE idExpedicion = " + idExpedicion + ") T1, \n" + 
						"     (SELECT count(distinct sscc) as bultosLinea FROM ExpedicionLinea WHERE idExpedicion = " + idExpedicion  + ") T2;";
				st = this.conf.getConexion().getConexion().prepareStatement(sqlExpedicion);				
				rs = st.executeQuery();
				if(rs.next()) {
					bultos = rs.getInt("bultos");
				}
				
				/*
				 *  A cada ImpresionPackingListExpedicionCompleto le ponemos numBultos.
				 *  Además, miramos si en alguna tiene Lote
				 */
				if(!listaPackingListExpedicionCompleta.isEmpty()) {
					for (ImpresionPackingListExpedicionCompleto completo : listaPackingListExpedicionCompleta ) {
						// Every row gets the same shipment-wide package count, overwriting the
						// placeholder 0 read from the main query.
						completo.setBultos(bultos);
						// The lot flag becomes true if any row has a non-empty lot and stays true.
						// Null and empty lots count as having no lot.
						if (completo.getLote() != null && !completo.getLote().isEmpty())
							lote = true;						
					}
				}
				
				/*
				 * Guardamos a todos los usuarios que han participado en esta expedición.
				 */
				String sqlPersonasExpedicion = "SELECT distinct U.idUsuario,  ifnull(U.username,U.idUsuario) as username ,trim(concat_ws(' ', P.nombre, P.apellidos)) as usuario \n" +
											   " FROM DocumentoMovimiento DM \n" + 
											   "    left join Movimiento M on DM.idDocumentoMovimiento = M.idDocumentoMovimiento \n" +
											   "    left join Usuario U on U.idUsuario = M.idUsuario \n" +
											   "    left join Persona P on P.idPersona = U.idPersona \n" +
											   " WHERE DM.idExpedicion = " + idExpedicion + " and DM.idDocumentoMovimientoOrigen in (3,4,10,13,14,15) \n" +
											   "   and M.idDocumentoMovimiento is not null \n" + 
											   " ORDER BY M.fecha_creacion;";
				st = this.conf.getConexion().getConexion().prepareStatement(sqlPersonasExpedicion);
				rs = st.executeQuery();
				//Lista de Usuarios con menos información
				List<es.landezo.ittws.controllers.entities.custom.Usuario> usuariosExpedicion = new ArrayList<es.landezo.ittws.controllers.entities.custom.Usuario>();
				while(rs.next()) {
					es.landezo.ittws.controllers.entities.custom.Usuario u = new es.landezo.ittws.controllers.entities.custom.Usuario();
					u.setIdUsuario(rs.getInt("idUsuario"));
					u.setUsername(rs.getString("username"));
					u.setNombreApellidos(rs.getString("usuario"));
					
					usuariosExpedicion.add(u);
				}
				
				if(!listaPackingListExpedicionCompleta.isEmpty()) {
					//La lista de usuarios sólo se añade a la primera impresionCompleta
					for (ImpresionPackingListExpedicionCompleto completo : listaPackingListExpedicionCompleta ) {
						if (completo.getUsuariosExpedicion() == null) {
							completo.setUsuariosExpedicion(new ArrayList<>());
						}
						completo.getUsuariosExpedicion().addAll(usuariosExpedicion);
						break;
					}				
				}
				
				//Añadir a la lista de unidades que no tienen SSCC en ExpedicionContenedor
				String sqlSinContenedor = "";
				// In state 1, unassigned SSCCs come from the closed containers with their real
				// tracking and package number. In any other state they come from the shipment
				// lines, with empty tracking and barcode and 0 packages.
				if (estado == 1) {
					//Estado 1, se mira en ExpedicionContenedor
					sqlSinContenedor = "SELECT EC.sscc, EC.tracking, EC.codigoBarras,EC.fechaCreacion , EC.idUsuarioCreacion, \n" +
										"        CLL.idExpedicion, ifnull(EC.bultonumero,0) as numbultos,P.idcentro_alt,P.idAlmacen_alt,P.idZona_alt, \n" +
										"           P.idCalle_alt,P.idSeccion_alt,P.idNivel_alt,P.idHueco_alt,P.idSubHueco_alt \n" +
										" FROM ExpedicionContenedor EC \n" +
										"         LEFT JOIN  ContenedorLogisticoLineas  CLL on  EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
										"         LEFT JOIN  Palet P on P.sscc = EC.sscc \n" +
										" WHERE EC.idExpedicion = " + idExpedicion + " and CLL.sscc is null \n" +
										" GROUP BY EC.sscc \n" +
										" ORDER BY sscc;";
				}else {
					//tracking y codigoBarras vacío ''
					sqlSinContenedor = "SELECT EL.sscc,\n" +
										"        '' as tracking, '' as codigoBarras, EC.fechaCreacion , EC.idUsuarioCreacion, \n" +
										"        CLL.idExpedicion, 0 as numbultos, P.idcentro_alt,P.idAlmacen_alt,P.idZona_alt, \n" +
										"        P.idCalle_alt, P.idSeccion_alt, P.idNivel_alt, P.idHueco_alt, P.idSubHueco_alt \n" +
										" FROM ExpedicionLinea EL \n" +
										"         LEFT JOIN  ContenedorLogisticoLineas  CLL on  EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n" +
										"         LEFT JOIN ExpedicionContenedor EC on EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
										"         LEFT JOIN  Palet P on P.sscc = EL.sscc \n" +
										" WHERE EL.idExpedicion = " + idExpedicion + " and CLL.sscc is null \n" +
										" GROUP BY EL.sscc \n" +
										" ORDER BY sscc;";
				}
				st = this.conf.getConexion().getConexion().prepareStatement(sqlSinContenedor);
				rs = st.executeQuery();
				while(rs.next()) {
					UbicacionAlternativa ua = new UbicacionAlternativa();
					ua.setSscc(rs.getString("sscc"));
					ua.setCentro(rs.getInt("idcentro_alt"));
					ua.setAlmacen(rs.getInt("idAlmacen_alt"));
					ua.setZona(rs.getInt("idZona_alt"));
					ua.setCalle(rs.getInt("idCalle_alt"));
					ua.setSeccion(rs.getInt("idSeccion_alt"));
					ua.setNivel(rs.getInt("idNivel_alt"));
					ua.setHueco(rs.getString("idHueco_alt"));
					ua.setSubHueco(rs.getString("idSubHueco_alt"));
					ua.setTracking(rs.getString("tracking"));
					ua.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
					ua.setIdExpedicion(rs.getInt("idExpedicion"));
			
					listaUbicacionesAlternativas.add(ua);
					
				}
				
				// As with the users, alternative locations go only on the first row. The loop
				// breaks after adding them once.
				if(!listaPackingListExpedicionCompleta.isEmpty()) {
					for (ImpresionPackingListExpedicionCompleto completo : listaPackingListExpedicionCompleta ) {
						if (completo.getListaUbicacionesAlternativas() == null) {
							completo.setListaUbicacionesAlternativas(new ArrayList<UbicacionAlternativa>());
						}
						completo.getListaUbicacionesAlternativas().addAll(listaUbicacionesAlternativas);
						//La lista de ubicaciones sólo se añade a la primera impresionCompleta
						break;
					}				
				}				
			}
			
			rs.close();
			st.close();
			
		} catch (SQLException e) {
			// On a database error the message is printed, passed to the configuration, and stored
			// in the response. The caller still receives the rows collected before the failure.
			System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
			this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
			ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
		}	

		return listaPackingListExpedicionCompleta;
	}
	

}
