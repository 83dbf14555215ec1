package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.ExpedicionTipoPalet;
import es.landezo.ittws.controllers.entities.custom.CabeceraAlbaran;
import es.landezo.ittws.controllers.entities.custom.ImpresionAlbaran;
import es.landezo.ittws.controllers.entities.custom.ImpresionAlbaranCompleto;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

/**
 * Builds the data needed to print delivery notes for an expedition. Query columns and unit
 * conversions change with the configured "identificacion_cliente".
 */
public class ExpedicionController {

	private final Configuracion conf;

	/**
	 * Datos para imprimir albaran
	 */
	public List<ImpresionAlbaranCompleto> getImprimirAlbaran(Integer idExpedicion, int identificadorArticulo,
			es.landezo.utiles.rest.Respuesta ret) {
		String funcion = "ExpedicionController.getImprimirAlbaran";
		// The response starts as OK and becomes an error only when a SQLException is caught.
		ret.respuestaOK();
		List<ImpresionAlbaranCompleto> listaEnvioCompleto = new ArrayList<ImpresionAlbaranCompleto>();
		ImpresionAlbaran envio = new ImpresionAlbaran();
		envio.setCabecera(new CabeceraAlbaran());
		envio.setLineas(new ArrayList<>());
		List<ExpedicionTipoPalet> listaExpedicionTipoPalet = new ArrayList<ExpedicionTipoPalet>();
		String envioCodigoPostal = "";
		int idUnidadCaja = 0;
		int idUnidades = 0;
		int idUnidadArticulo = 0;
		double factor = 0;
		double unid1 = 0;
		double tunid1 = 0;
		String codBarras = idExpedicion.toString();
		boolean entraCodigoTienda = false;

		try {
			// The barcode printed on the header is the expedition id at a fixed width of 10. The
			// plain id set above only remains if this call throws.
			codBarras = Cadenas.tamanioFijoNumero(idExpedicion, 10);
			String sqlExpedicion = "";
			if (conf.ConfiguracionValorString("identificacion_cliente").equalsIgnoreCase("PRIMOR")) {
				sqlExpedicion = sqlExpedicion + " SELECT E.idExpedicion as numero_albaran, Date(E.fecha_creacion) as fecha_albaran, P.fechaServicio, P.su_pedido, E.idCarga as ref_carga, " +
				"\nP.envio_telefono, P.envio_observaciones, ifnull(PA.nombre,'') as envio_pais, P.direccionFacturacionTelefono, ";
			} else {
				// When the customer order number is empty, the query falls back to "serie numero".
				// If that number is 0 as well, the field is left empty.
				sqlExpedicion = sqlExpedicion + "SELECT E.idExpedicion as numero_albaran, E.fecha_cierre as fecha_albaran, P.fechaServicio, " +
				"\nE.idCarga as ref_carga, T.cod_cliente, TC.centro, " +
				"\nif(ifnull(P.su_pedido,'') = '', if(P.numero = 0, '', concat_ws(' ', P.serie, P.numero)), P.su_pedido) as su_pedido, " +
				"\nP.envio_telefono, P.envio_observaciones, PA.nombre as envio_pais, P.direccionFacturacionTelefono, ";
			}
			sqlExpedicion = sqlExpedicion + "P.envio_destinatario, P.idEmpresaRemitente,P.envio_personaContacto, P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, " +
				"\nT.identificacion, T.razon_social, T.nombre_comercial, T.direccion, T.poblacion, T.provincia, T.codigo_postal, T.telefono_1, T.pais, " +
				"\nif(ifnull(P.idTerceroCentro,0) = 0, '', TC.nombre) as centro_nombre, " +
				"\nif(ifnull(P.idTerceroCentro,0) = 0, '', TC.direccion) as centro_direccion, " +
				"\nif(ifnull(P.idTerceroCentro,0) = 0, '', TC.poblacion) as centro_poblacion, " +
				"\nif(ifnull(P.idTerceroCentro,0) = 0, '', TC.provincia) as centro_provincia, " +
				"\nif(ifnull(P.idTerceroCentro,0) = 0, '', TC.codigo_postal) as centro_codigo_postal, " +
				"\nif(ifnull(P.idTerceroCentro,0) = 0, '', TC.telefono_1) as centro_telefono_1, " +
				"\nif(ifnull(P.idTerceroCentro,0) = 0, '', TC.pais) as centro_pais, " +
				"\nL.idArticulo, if('"+identificadorArticulo+"' = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referencia, " +
				"\nA.descripcion, L.lote, L.sscc, L.fechaCaducidad, L.unidad1, L.unidad2, L.unidad3, " +
				"\nTOT.unidad1 as total_unidad1, TOT.unidad2 as total_unidad2, TOT.unidad3 as total_unidad3, " +
				"\nTR.conductor_dni, TR.conductor_nombre, TR.matricula, TR.matricula_remolque, AT.razon_social as nombre_agencia_transporte, " +
				"\nTR.observaciones as observaciones_transporte, " +
				"\nif(ifnull(A.codigo_barras,'') = '', ifnull(CB.ean13,''), A.codigo_barras) as codigo_barras, " +
				"\nconcat_ws(' ',P.serie,cast(P.numero as char)) as pedido, " +
				"\nE.serie_documento, E.numero_documento, trim(concat_ws(' ',E.serie_documento,cast(E.numero_documento as char))) as documento, ";
			// PRIMOR reads centro and cod_cliente here, because its opening column list leaves
			// them out.
			if (conf.ConfiguracionValorString("identificacion_cliente").equalsIgnoreCase("PRIMOR")) {
				sqlExpedicion += " P.pedidoDeInternet, P.fecha as fecha_pedido, TC.centro, T.cod_cliente, ";
			} else {
				sqlExpedicion += " P.pedidoDeInternet, P.fecha as fecha_pedido, ";
			}

			sqlExpedicion = sqlExpedicion + " F.nombre as descripcion_familia," +
				"ER.nombre as nombre_remitente, \n" +
				"        ER.cif as cif_remitente,ER.direccion as direccion_remitente,\n" +
				"        ER.municipio as municipio_remitente,ER.provincia as provincia_remitente,\n" +
				"        ER.cp as cp_remitente ,ER.idPais as pais_remitente ,ER.telefono as telefono_remitente,ER.email as email_remitente  " +
				"\n FROM Expedicion E " +
				"\n      LEFT JOIN ExpedicionLinea L on L.idExpedicion = E.idExpedicion " +
				"\n      LEFT JOIN PedidoSalida P on P.idPedidoSalida = E.idPedidoSalida " +
				"\n      LEFT JOIN EmpresaRemitente ER on P.idEmpresaRemitente = ER.idEmpresaRemitente " +
				"\n      LEFT JOIN Pais PA on PA.idPais = P.envio_idpais " +
				"\n      LEFT JOIN Tercero T on T.idTercero = P.idTercero " +
				"\n      LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro " +
				"\n      LEFT JOIN Carga C on C.idCarga = E.idCarga " +
				"\n      LEFT JOIN Transporte TR on TR.idTransporte = ifnull(E.idTransporte, ifnull(C.idTransporte,0)) " +
				"\n      LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = TR.idAgenciaTransporte " +
				"\n      LEFT JOIN Articulo A on A.idArticulo = L.idArticulo " +
				"\n      LEFT JOIN Familia F ON F.idFamilia = A.idFamilia " +
				"\n      LEFT JOIN ( SELECT L.idArticulo, sum(L.unidad1) as unidad1, sum(L.unidad2) as unidad2, sum(L.unidad3) as unidad3 " +
				"\n                  FROM Expedicion E " +
				"\n                      LEFT JOIN ExpedicionLinea L on L.idExpedicion = E.idExpedicion " +
				"\n                  WHERE E.idExpedicion = " + idExpedicion +
				" \n                  GROUP BY L.idArticulo ) as TOT on TOT.idArticulo = L.idArticulo " +
				"\n      LEFT JOIN ( SELECT idArticulo, min(idCodBarras) as ean13 " +
				"\n                  FROM CodigoBarras " +
				"\n                  WHERE length(idCodBarras) = 13 and idArticulo in (SELECT idArticulo FROM ExpedicionLinea WHERE idExpedicion = " + idExpedicion +
				") \n                  GROUP BY idArticulo ) CB on CB.idArticulo = L.idArticulo " +
				"\n WHERE E.idExpedicion = " + idExpedicion + " \n ORDER BY L.idArticulo";

			PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlExpedicion);

			ResultSet rs = st.executeQuery();

			// Produces one result row per expedition line, with the header data repeated on every
			// row.
			while (rs.next()) {
				ImpresionAlbaranCompleto envioCompleto = new ImpresionAlbaranCompleto();
				envioCompleto.setCodigoBarrasCabecera(codBarras);
				envioCompleto.setNumeroAlbaran(rs.getInt("numero_albaran"));
				envioCompleto.setFechaAlbaran(rs.getDate("fecha_albaran"));
				if (envioCompleto.getFechaAlbaran()!=null)
					envioCompleto.setFechaAlbaranFormateada(Fecha.formateaFecha(envioCompleto.getFechaAlbaran()));
				envioCompleto.setFechaServicio(rs.getDate("fechaServicio"));
				if (envioCompleto.getFechaServicio()!=null)
					envioCompleto.setFechaServicioFormateada(Fecha.formateaFecha(envioCompleto.getFechaServicio()));
				envioCompleto.setSuPedido(rs.getString("su_pedido"));
				envioCompleto.setNombreComerical(rs.getString("nombre_comercial"));
				envioCompleto.setRazonSocial(rs.getString("razon_social"));
				envioCompleto.setIdentificacion(rs.getString("identificacion"));
				envioCompleto.setEnvioDireccion(rs.getString("envio_direccion"));
				envioCompleto.setEnvioPoblacion(rs.getString("envio_poblacion"));
				envioCompleto.setEnvioProvincia(rs.getString("envio_provincia"));
				envioCompleto.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
				// Kept outside the loop so the PRIMOR store lookup after the loop can use it.
				// Every row comes from the same order, so any row's value serves.
				envioCodigoPostal = envioCompleto.getEnvioCodigoPostal();
				envioCompleto.setEnvioDestinatario(rs.getString("envio_destinatario"));
				envioCompleto.setEnvioPersonaContacto(rs.getString("envio_personaContacto"));
				envioCompleto.setIdArticulo(rs.getString("idArticulo"));
				envioCompleto.setReferencia(rs.getString("referencia"));
				envioCompleto.setCodigoBarras(rs.getString("codigo_barras"));
				envioCompleto.setDescripcion(rs.getString("descripcion"));
				envioCompleto.setUnidad1(rs.getDouble("unidad1"));
				envioCompleto.setTotalUnidad1(rs.getDouble("total_unidad1"));
				envioCompleto.setUnidad2(rs.getDouble("unidad2"));
				envioCompleto.setTotalUnidad2(rs.getDouble("total_unidad2"));
				envioCompleto.setUnidad3(rs.getDouble("unidad3"));
				envioCompleto.setTotalUnidad3(rs.getDouble("total_unidad3"));
				envioCompleto.setIdArticulo(rs.getString("idArticulo"));
				envioCompleto.setFechaCaducidad(rs.getDate("fechaCaducidad"));
				if (envioCompleto.getFechaCaducidad()!=null)
					envioCompleto.setFechaCaducidadFormateada(Fecha.formateaFecha(envioCompleto.getFechaCaducidad()));
				envioCompleto.setLote(rs.getString("lote"));
				envioCompleto.setSscc(rs.getString("sscc"));
				// Conversión de cantidades entre cajas y unidades según la unidad del artículo
				if (conf.ConfiguracionValorString("identificacion_cliente").equalsIgnoreCase("IROSALES")) {
					// Looks up the ids of the "cajas" and "unid." units by their text. If either
					// is missing, its id stays at 0.
					PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement("SELECT idUnidad FROM Unidad WHERE texto = 'cajas'");
					ResultSet rs2 = st2.executeQuery();
					if (rs2.next()) {
						idUnidadCaja = rs2.getInt("idUnidad");
					}
					
					st2 = conf.getConexion().getConexion().prepareStatement("SELECT idUnidad FROM Unidad WHERE texto = 'unid.'");
					rs2 = st2.executeQuery();
					if (rs2.next()) {
						idUnidades = rs2.getInt("idUnidad");
					}
					
					if (!listaEnvioCompleto.isEmpty()) {
						st2 = conf.getConexion().getConexion().prepareStatement("SELECT idUnidad FROM Articulo WHERE idArticulo = ?");
						st2.setString(1, envioCompleto.getIdArticulo());
						rs2 = st2.executeQuery();
						if (rs2.next()) {
							idUnidadArticulo = rs2.getInt("idUnidad");
						}
						
						// When the article is managed in boxes, unidad2 and its total become units
						// per box and unidad3 becomes the unit count. For example, 3 boxes at a
						// factor of 12 give 36 units.
						if (idUnidadArticulo == idUnidadCaja) {
							st2 = conf.getConexion().getConexion().prepareStatement("SELECT if(operacion = '*', conversion, (1/conversion)) as conversion \n"
																					+ "FROM ArticuloUnidad WHERE idArticulo = ? and idUnidad = " +idUnidades);
							st2.setString(1, envioCompleto.getIdArticulo());
							rs2 = st2.executeQuery();
							if (rs2.next()) {
								factor = rs2.getDouble("conversion");
								envioCompleto.setTotalUnidad2(factor);
								envioCompleto.setUnidad2(factor);
								envioCompleto.setUnidad3(Matematicas.redondea((envioCompleto.getUnidad1()*factor), 4));
								envioCompleto.setTotalUnidad3(Matematicas.redondea((envioCompleto.getTotalUnidad1()*factor), 4));
							}
						} else if (idUnidadArticulo == idUnidades) {
							st2 = conf.getConexion().getConexion().prepareStatement("SELECT if(operacion = '*', conversion, (1/conversion)) as conversion \n"
																					+ "FROM ArticuloUnidad WHERE idArticulo = ? and idUnidad = " +idUnidades);
							st2.setString(1, envioCompleto.getIdArticulo());
							rs2 = st2.executeQuery();
							if (rs2.next()) {
								factor = rs2.getDouble("conversion");
								envioCompleto.setTotalUnidad2(Matematicas.redondea(factor, 4));
								envioCompleto.setUnidad2(Matematicas.redondea(factor, 4));
								envioCompleto.setUnidad3(envioCompleto.getUnidad1());
								envioCompleto.setTotalUnidad3(envioCompleto.getTotalUnidad1());
								envioCompleto.setUnidad1(Matematicas.redondea((envioCompleto.getUnidad1()*factor), 4));
								envioCompleto.setTotalUnidad1(Matematicas.redondea((envioCompleto.getTotalUnidad1()*factor), 4));
							}
						} else {
							// The original quantities are saved first, because unidad1 is
							// overwritten below and unidad3 still has to be computed from the
							// original values.
							unid1 = envioCompleto.getUnidad1();
							tunid1 = envioCompleto.getTotalUnidad1();
							st2 = conf.getConexion().getConexion().prepareStatement("SELECT if(operacion = '*', conversion, (1/conversion)) as conversion \n"
																				   + "FROM ArticuloUnidad WHERE idArticulo = ? and idUnidad = " +idUnidades);
							st2.setString(1, envioCompleto.getIdArticulo());
							rs2 = st2.executeQuery();
							if (rs2.next()) {
								factor = rs2.getDouble("conversion");
								envioCompleto.setUnidad1(Matematicas.redondea((unid1*factor), 4));
								envioCompleto.setTotalUnidad1(Matematicas.redondea((tunid1*factor), 4));
							}
							
							st2 = conf.getConexion().getConexion().prepareStatement("SELECT if(operacion = '*', conversion, (1/conversion)) as conversion \n"
																					 + "FROM ArticuloUnidad WHERE idArticulo = ? and idUnidad = " +idUnidades);
							st2.setString(1, envioCompleto.getIdArticulo());
							rs2 = st2.executeQuery();
							if (rs2.next()) {
								factor = rs2.getDouble("conversion");
								envioCompleto.setUnidad3(Matematicas.redondea((unid1*factor), 4));
								envioCompleto.setTotalUnidad3(Matematicas.redondea((tunid1*factor), 4));
								try {
									// Derives the factor back as total unidad3 divided by total
									// unidad1, rounded to 4 decimals. If that fails, it is set to
									// 0.
									envioCompleto.setTotalUnidad2(Matematicas.redondea((envioCompleto.getTotalUnidad3() / envioCompleto.getTotalUnidad1()), 4));
								} catch (Exception ex) {
									envioCompleto.setTotalUnidad2(0D);
								}
								envioCompleto.setUnidad2(envioCompleto.getTotalUnidad2());
							}
						}
					}
					rs2.close();
					st2.close();
				}
				listaEnvioCompleto.add(envioCompleto);
			}
			
			// Pallet types and quantities of the expedition, sorted by description.
			String sqlExpedicionTipoPalet = "SELECT TP.descripcion, ETP.cantidad " +
											"\nFROM ExpedicionTipoPalet ETP " +
											"\nLEFT JOIN TipoPalet TP ON TP.idTipoPalet = ETP.idTipoPalet " +
											"\nWHERE  ETP.idExpedicion = "+idExpedicion+" " +
											"\nORDER BY TP.descripcion";
			
			st = conf.getConexion().getConexion().prepareStatement(sqlExpedicionTipoPalet);
			rs = st.executeQuery();
			while (rs.next()) {
				ExpedicionTipoPalet etp = new ExpedicionTipoPalet();
				etp.setTipoPalet(new es.landezo.ittws.controllers.entities.TipoPalet());
				etp.getTipoPalet().setDescripcion(rs.getString("descripcion"));
				etp.setCantidad(rs.getInt("cantidad"));
				listaExpedicionTipoPalet.add(etp);
			}
			
			if (conf.ConfiguracionValorString("identificacion_cliente").equalsIgnoreCase("PRIMOR")) {
				// Turns the postal code into a store id by subtracting 10000, so "10025" looks up
				// store 25. It uses the postal code of the last row read.
				int int_envioCodigoPostal = Integer.parseInt(envioCodigoPostal) - 10000;
				String sqlTiendasPrimor = "select * from TiendasPrimor where idTienda = "+int_envioCodigoPostal;
				st = conf.getConexion().getConexion().prepareStatement(sqlTiendasPrimor);
				rs = st.executeQuery();
				if (rs.next()) {
					entraCodigoTienda = true;
					envio.getCabecera().setEnvioDestinatario(rs.getString("nombre"));
					envio.getCabecera().setEnvioDireccion(rs.getString("direccion"));
					envio.getCabecera().setEnvioCodigoPostal(rs.getString("cp"));
					envio.getCabecera().setEnvioPoblacion(rs.getString("poblacion"));
					envio.getCabecera().setEnvioProvincia(rs.getString("provincia"));
					envio.getCabecera().setEnvioTelefono(rs.getString("telefono"));
				}
			}

			rs.close();
			st.close();
			
			// A matching store replaces the shipping address on every row, and also adds its phone
			// number.
			if (!listaEnvioCompleto.isEmpty() && entraCodigoTienda) {
				for (ImpresionAlbaranCompleto iac : listaEnvioCompleto) {
					iac.setEnvioDestinatario(envio.getCabecera().getEnvioDestinatario());
					iac.setEnvioDireccion(envio.getCabecera().getEnvioDireccion());
					iac.setEnvioCodigoPostal(envio.getCabecera().getEnvioCodigoPostal());
					iac.setEnvioPoblacion(envio.getCabecera().getEnvioPoblacion());
					iac.setEnvioProvincia(envio.getCabecera().getEnvioProvincia());
					iac.setEnvioTelefono(envio.getCabecera().getEnvioTelefono());
				}
			}

		} catch (SQLException e) {
			System.out.println( e.getMessage() );
			conf.getMensaje( funcion + ": ERROR SQLException -> " + e.getMessage() );
			ret.respuestaError(funcion + ": " + e.getMessage());
		}

		return listaEnvioCompleto;
	}

}
