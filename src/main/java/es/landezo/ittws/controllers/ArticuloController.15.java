package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class ArticuloController {
	
	private final Configuracion conf;
	
	public String getImprimirEtiquetaArticuloEuropea(String idArticulo, String temporalArticulo, String sscc,
              int numeroImpresora, String nombreImpresora, int copias, 
              int orderId, int subOrderId, int orderIdCentro, int orderIdAlmacen, int idEstacion,
              boolean etiqModulo, String idPais, long idTercero, long idExpedicion, String identificacionCliente, 
              List<String> etiquetaModulo, es.landezo.utiles.rest.Respuesta ret) {
		String funcion = "ArticuloController.getImprimirEtiquetaArticuloEuropea";
		List<String> etiqueta = new ArrayList<>();
		Map lista = new HashMap();
		String result = "";
		String formato = "";
		String codBarras = "";
		String mensaje = "";
		try {
			if (idArticulo.isEmpty() && sscc.isEmpty() && orderId == 0 && temporalArticulo.isEmpty()) {
				result = "Articulos o SSCC no indicados";
				System.out.println(result);
				conf.getMensaje(funcion + ": " + result);
				ret.respuestaError(funcion + ": " + result);
				return result;
			}
			if (numeroImpresora <= 0) {
				result = "Impresora no indicada";
				System.out.println(result);
				conf.getMensaje(funcion + ": " + result);
				ret.respuestaError(funcion + ": " + result);
				return result;
			}

			if (copias == 0) {
				copias = 1;
			}
			String sqlArt = "";
			if (!temporalArticulo.isEmpty()) {
				sqlArt = sqlArt + "select A.idArticulo, \n"
						+ "    if(AL.idArticulo is null, A.formato_etiqueta, AL.formato_etiqueta) as formato_etiqueta, \n"
						+ "    if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta, \n"
						+ "    " + copias + " as copias, " + Cadenas.SQLQuoted(idPais) + " as idPais, 0 as idTercero \n"
						+ " from " + temporalArticulo + "  T \n"
						+ " inner join Articulo A on T.idArticulo = A.idArticulo \n"
						+ " LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n"
						+ "                             AL.idPais = " + Cadenas.SQLQuoted(idPais) + " \n"
						+ " HAVING etiqueta = 1 ";
			} else {
				if (!idArticulo.isEmpty()) {
					sqlArt = sqlArt + "select A.idArticulo, \n"
							+ "       if(AL.idArticulo is null, A.formato_etiqueta, AL.formato_etiqueta) as formato_etiqueta, \n"
							+ "       if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta, \n"
							+ "       " + copias + " as copias, " + Cadenas.SQLQuoted(idPais) + " as idPais, 0 as idTercero \n"
							+ " from Articulo A \n"
							+ " LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n"
							+ "                             AL.idPais = " + Cadenas.SQLQuoted(idPais) + " \n"
							+ " where A.idArticulo = " + Cadenas.SQLQuoted(idArticulo) + " \n"
							+ " HAVING etiqueta = 1 ";
				} else {
					if (!sscc.isEmpty()) {
						sqlArt = sqlArt + "select A.idArticulo,  \n"
								+ "       if(AL.idArticulo is null, A.formato_etiqueta, AL.formato_etiqueta) as formato_etiqueta, \n"
								+ "       if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta, T.idTercero, \n"
								+ "       EL.unidad1 * " + copias + " as copias, if(" + Cadenas.SQLQuoted(idPais) + " = '', T.idPais, " + Cadenas.SQLQuoted(idPais) + ") as idPais \n"
								+ " from ContenedorLogistico C \n"
								+ " inner join ContenedorLogisticoLineas L on C.idContenedorLogistico = L.idContenedorLogistico \n"
								+ " inner join ExpedicionLinea EL on L.idExpedicion = EL.idExpedicion and "
								+ "L.sscc = EL.sscc \n"
								+ " inner join Articulo A on EL.idArticulo = A.idArticulo \n"
								+ " LEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion \n"
								+ " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
								+ " LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
								+ " LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n"
								+ "                              AL.idPais = if( "+Cadenas.SQLQuoted(idPais)+"  = '', T.idPais, "+Cadenas.SQLQuoted(idPais)+" ) \n"
								+ " WHERE C.idContenedorLogistico = " + Cadenas.SQLQuoted(sscc) + "\n"
								+ " HAVING etiqueta = 1 ";
						PreparedStatement stArt = conf.getConexion().getConexion().prepareStatement(sqlArt);
						ResultSet rsArt = stArt.executeQuery();
						if (!rsArt.next()) {
							idExpedicion = buscarExpedicionPalet(sscc, ret);
							if (ret.correcto()) {
								String sqlAuxArt = "";
								if (idExpedicion > 0) {
									sqlAuxArt = sqlAuxArt + "select A.idArticulo, \n"
											+ "        if(AL.idArticulo is null, A.formato_etiqueta, AL.formato_etiqueta) as formato_etiqueta, \n"
											+ "        if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta, T.idTercero, \n"
											+ "        L.unidad1 * " + copias + " as copias, if(" + Cadenas.SQLQuoted(idPais) + " = '', T.idPais, " + Cadenas.SQLQuoted(idPais) + " ) as idPais \n"
											+ " from PaletLinea L \n"
											+ " inner join Articulo A on L.idArticulo = A.idArticulo \n"
											+ " LEFT JOIN Expedicion E ON E.idExpedicion = "+idExpedicion + "\n"
											+ " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
											+ " LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
											+ " LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n"
											+ "                             AL.idPais = if("+ Cadenas.SQLQuoted(idPais) + " = '', T.idPais, " + Cadenas.SQLQuoted(idPais) + " ) \n"
											+ " where L.sscc = " + Cadenas.SQLQuoted(sscc) + "\n"
											+ " HAVING etiqueta = 1 ";
								} else {
									sqlAuxArt = sqlAuxArt + "select A.idArticulo, \n"
											+ "    if(AL.idArticulo is null, A.formato_etiqueta, AL.formato_etiqueta) as formato_etiqueta, \n"
											+ "    if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta, 0 as idTercero, \n"
											+ "    L.unidad1 * " + copias + " as copias, " + Cadenas.SQLQuoted(idPais) + " as idPais \n"
											+ " from PaletLinea L \n"
											+ " inner join Articulo A on L.idArticulo = A.idArticulo \n"
											+ " LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n"
											+ "                             AL.idPais = " + Cadenas.SQLQuoted(idPais) + "\n"
											+ " WHERE L.sscc = " + Cadenas.SQLQuoted(sscc) + "\n"
											+ " HAVING etiqueta = 1 ";
								}
								if (idExpedicion > 0) {
									PreparedStatement stAuxArt = conf.getConexion().getConexion().prepareStatement(sqlAuxArt);
									ResultSet rsAuxArt = stAuxArt.executeQuery();
									if (rsAuxArt.next()) {
										idTercero = rsAuxArt.getLong("idTercero");
									} else {
										if (idExpedicion > 0) {
											sqlAuxArt = "select A.idArticulo, \n"
													+ "         if(AL.idArticulo is null, A.formato_etiqueta, AL.formato_etiqueta) as formato_etiqueta, \n"
													+ "         if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta, T.idTercero, \n"
													+ "         L.unidad1 * " + copias + " as copias, if(" + Cadenas.SQLQuoted(idPais) + " = '', T.idPais, " + Cadenas.SQLQuoted(idPais) + " ) as idPais \n"
													+ " from ExpedicionLinea L \n"
													+ " inner join Articulo A on L.idArticulo = A.idArticulo \n"
													+ " LEFT JOIN Expedicion E ON E.idExpedicion = L.idExpedicion \n"
													+ " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
													+ " LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
													+ " LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n"
													+ "                               AL.idPais = if("+ Cadenas.SQLQuoted(idPais) + " = '', T.idPais, " + Cadenas.SQLQuoted(idPais) + " ) \n"
													+ " where L.sscc = " + Cadenas.SQLQuoted(sscc) + "  and L.idExpedicion = " + idExpedicion + "\n"
													+ " HAVING etiqueta = 1 ";
											stAuxArt = conf.getConexion().getConexion().prepareStatement(sqlAuxArt);
											rsAuxArt = stAuxArt.executeQuery();
											if (rsAuxArt.next()) {
												if (idExpedicion > 0) {
													idTercero = rsAuxArt.getLong("idTercero");
												}
											}
										}
									}
									rsAuxArt.close();
									stAuxArt.close();
								}
							}
						}
						rsArt.close();
						stArt.close();
					} else {
						if (orderId != 0) {
							sqlArt = sqlArt
									+ "SELECT WOL.idArticulo, \n"
									+ "      if(AL.idArticulo is null, A.formato_etiqueta, AL.formato_etiqueta) as formato_etiqueta, \n"
									+ "      if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta, T.idTercero, \n"
									+ "      (WOL.recogido * " + copias + ") as copias, if(" + Cadenas.SQLQuoted(idPais) + " = '', T.idPais, " + Cadenas.SQLQuoted(idPais) + ") as idPais, \n"
									+ "      WO.idExpedicion \n"
									+ " FROM WamasOrder WO \n"
									+ "      INNER JOIN WamasOrderLinea WOL ON WOL.order_id = WO.order_id and \n"
									+ "                                 WOL.sub_order_id = WO.sub_order_id and \n"
									+ "                                 WOL.order_idCentro = WO.order_idCentro and \n"
									+ "                                 WOL.order_idAlmacen = WO.order_idAlmacen ";
							if (idEstacion > 0) {
								sqlArt = sqlArt + "             and WOL.idEstacion = " + idEstacion + " \n";
							}
							sqlArt = sqlArt
									+" INNER JOIN Articulo A ON A.idArticulo = WOL.idArticulo \n"
									+" LEFT JOIN Expedicion E ON E.idExpedicion = WO.idExpedicion \n"
									+" LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
									+" LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
									+ " LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n"
									+ "                             AL.idPais = if("+ Cadenas.SQLQuoted(idPais) + " = '', T.idPais, " + Cadenas.SQLQuoted(idPais) + ") \n"
									+ " WHERE WO.order_id = " + orderId + " \n"
									+ "     and WO.sub_order_id = " + subOrderId + " \n"
									+ "     and WO.order_idCentro = " + orderIdCentro + " \n"
									+ "     and WO.order_idAlmacen = " + orderIdAlmacen + " \n"
									+ " HAVING etiqueta = 1 ";
							
							PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlArt);
							ResultSet rsAux = stAux.executeQuery();
							if (rsAux.next()) {
								idExpedicion = rsAux.getLong("idExpedicion");
							}
							rsAux.close();
							stAux.close();
						}
					}
				}
			}
			
			PreparedStatement stArt = conf.getConexion().getConexion().prepareStatement(sqlArt);
			ResultSet rsArt = stArt.executeQuery();
			
			while (rsArt.next()) {
				if (rsArt.getString("idPais").isEmpty()) {
					String sqlAux = "select variable, valor \n"
							+ "from ArticuloEtiqueta \n"
							+ "where idArticulo = " + Cadenas.SQLQuoted(rsArt.getString("idArticulo")) + " and idPais = ''";
					PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
					ResultSet rsAux = stAux.executeQuery();
					lista.clear();
					while (rsAux.next()) {
						lista.put(rsAux.getString("variable"), rsAux.getString("valor"));
					}
					rsAux.close();
					stAux.close();
				} else {
					String sqlAux = "select variable, valor \n"
							+ "from ArticuloEtiqueta \n"
							+ "where idArticulo = " + Cadenas.SQLQuoted(rsArt.getString("idArticulo")) + " \n"
							+ "and idPais = " + Cadenas.SQLQuoted(rsArt.getString("idPais"));
					PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
					ResultSet rsAux = stAux.executeQuery();
					lista.clear();
					while (rsAux.next()) {
						lista.put(rsAux.getString("variable"), rsAux.getString("valor"));
					}
					sqlAux = "select variable, valor \n"
							+ "from ArticuloEtiqueta \n"
							+ "where idArticulo = " + Cadenas.SQLQuoted(rsArt.getString("idArticulo")) + " \n"
							+ "and idPais = ''";
					stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
					rsAux = stAux.executeQuery();
					while (rsAux.next()) {
						if (lista.get(rsAux.getString("variable")) == null) {
							lista.put(rsAux.getString("variable"), rsAux.getString("valor"));
						}
					}
					rsAux.close();
					stAux.close();
				}
				lista.put("PT_RazonSocial", "");
				lista.put("PT_Telefono", "");
				lista.put("IT_RazonSocial", "");
				lista.put("IT_Telefono", "");
				// Importer data printed on the label for certain customers
				if (idTercero == 2861817 || rsArt.getLong("idTercero") == 2861817 || idTercero == 2862017	|| rsArt.getLong("idTercero") == 2862017
						|| idTercero == 2862488|| rsArt.getLong("idTercero") == 2862488 ) {
					lista.put("IT_RazonSocial", "ACME ITALIA S.P.A.");
					lista.put("IT_Telefono", "+34 000000001");
				} else {
					if(idTercero == 2856774 || rsArt.getLong("idTercero") == 2856774) {
						lista.put("PT_RazonSocial", "EXAMPLE TRADING - FILIAL");
						lista.put("PT_Telefono", "+35 1000000002");
					}
					else {
						if(idTercero == 2857453 		|| rsArt.getLong("idTercero") == 2857453
						|| idTercero == 2857588 		|| rsArt.getLong("idTercero") == 2857588
						|| idTercero == 2858575 		|| rsArt.getLong("idTercero") == 2858575
						|| idTercero == 2858390 		|| rsArt.getLong("idTercero") == 2858390
						|| idTercero == 2859070 		|| rsArt.getLong("idTercero") == 2859070
						|| idTercero == 2861938 		|| rsArt.getLong("idTercero") == 2861938) {
							lista.put("PT_RazonSocial", "SAMPLE COMMERCE - SA");
							lista.put("PT_Telefono", "+35 1000000002");						
						}
						else {
							lista.put("PT_RazonSocial", "");
							lista.put("PT_Telefono", "");
						}
					}
				}
				lista.put("pvp", "");
				lista.put("pvr", "");
				lista.put("textoEtiqueta", "");
				lista.put("fechaImpresion", Fecha.fecha());
				lista.put("ImprimirEtiquetaArticuloEuropea", "1");
				if (idExpedicion > 0) {
					String sqlAux = "SELECT L.pvp, L.pvr, L.textoEtiqueta \n"
							+ " FROM Expedicion E \n"
							+ "     INNER JOIN ImpPedidoCliente I ON I.idPedidoSalida = E.idPedidoSalida \n"
							+ "     INNER JOIN ImpPedidoClienteLin L ON I.idImpPedidoCliente = L.idImpPedidoCliente and "
							+ "L.articulo = " + Cadenas.SQLQuoted(rsArt.getString("idArticulo")) + " \n"
							+ " WHERE E.idExpedicion = " + idExpedicion;
					PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
					ResultSet rsAux = stAux.executeQuery();
					if (rsAux.next()) {
						if (rsAux.getFloat("pvr") > 0) {
							lista.put("pvr", rsAux.getFloat( "pvr"));
						}
						if (rsAux.getFloat("pvp") > 0) {
							lista.put("pvp", rsAux.getFloat( "pvp"));
						} else {
							lista.put("pvp", "");
						}
						lista.put("textoEtiqueta", rsAux.getString("textoEtiqueta"));
					}
					rsAux.close();
					stAux.close();
				}
				
				formato = rsArt.getString("formato_etiqueta");
				if (formato.isEmpty()) {
					formato = "EtiquetaEuropea.zpl";
				}
				if (!formato.isEmpty() && !rsArt.getString("idPais").isEmpty()) {
					String ext = formato.substring(formato.lastIndexOf('.'), formato.length());
					String nombre = formato.replaceAll(ext, "_" + rsArt.getString("idPais") + ext);
					formato = nombre;
				}
				
				if (!formato.isEmpty() 
						&& rsArt.getString("idPais").toUpperCase().equals("IT")
						&& (numeroImpresora == 999 || numeroImpresora == 18 || numeroImpresora == 20 || numeroImpresora == 25 
						|| numeroImpresora == 28 || numeroImpresora == 51 || numeroImpresora == 6534 || numeroImpresora == 6541 
						|| numeroImpresora == 6053)) {
					formato = "Etiqueta300_IT.zpl";
				}
				
				if (!formato.isEmpty() 
						&& rsArt.getString("idPais").toUpperCase().equals("PT")
						&& (numeroImpresora == 999 || numeroImpresora == 18 || numeroImpresora == 20 || numeroImpresora == 25 
						|| numeroImpresora == 28 || numeroImpresora == 51 || numeroImpresora == 6534 || numeroImpresora == 6541 
						|| numeroImpresora == 6053)) {
					formato = "Etiqueta300_PT.zpl";
				}
				
				if(formato.isEmpty()) {
					if (result.isEmpty()) {
						result = result + "\n";
					}
					result = result + "Sin formato el artículo " + rsArt.getString("idArticulo");
					System.out.println(result);
					conf.getMensaje(funcion + ": " + result);
					ret.respuestaError(funcion + ": " + result);
				}
				if (!formato.isEmpty() && !lista.isEmpty()) {
					
					
					lista.put("idArticulo", rsArt.getString("idArticulo"));
					String sqlAux = "SELECT codigo_barras FROM Articulo WHERE idArticulo = "
							+ Cadenas.SQLQuoted(rsArt.getString("idArticulo"));
					PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
					ResultSet rsAux = stAux.executeQuery();
					if (rsAux.next()) {
						codBarras	= rsAux.getString("codigo_barras");
					}
					if (codBarras.isEmpty()) {
						sqlAux = "SELECT idCodBarras, cantidad \n"
								+ "FROM CodigoBarras \n"
								+ "WHERE idArticulo = " + Cadenas.SQLQuoted(rsArt.getString("idArticulo")) + "  \n"
								+ "ORDER BY idCodBarras \n"
								+ "LIMIT 1 ";
						stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
						rsAux = stAux.executeQuery();
						if (rsAux.next()) {
							codBarras = rsAux.getString("idCodBarras");
						}
					}
					rsAux.close();
					stAux.close();
					
					
					lista.put("idArticulo", rsArt.getString("idArticulo"));
					lista.put("CodigoBarras", codBarras);
					
					if (!etiqModulo) {
						List<String> s = ComunController.generaZPL(formato, lista, identificacionCliente, rsArt.getInt("copias"), 
								idPais, ret);
						if (ret.correcto()) {
							etiqueta.addAll(s);
						}
					} else {
						List<String> s = ComunController.generaZPL(formato, lista, identificacionCliente, rsArt.getInt("copias"), 
								idPais, ret);
						if (ret.correcto()) {
							etiquetaModulo.addAll(s);
						}
					}
				}
			}
			rsArt.close();
			stArt.close();
			if (!etiqModulo && !etiqueta.isEmpty() && nombreImpresora.equals("@ZPL")) {
				for (String s : etiqueta) {
					mensaje = mensaje + s;
				}
			}
		} catch (SQLException e) {
			lista.put("PT_RazonSocial", "");
			lista.put("PT_Telefono", "");
			lista.put("IT_RazonSocial", "");
			lista.put("IT_Telefono", "");
			System.out.println(e.getMessage());
			conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
			ret.respuestaError(funcion + ": " + e.getMessage());
		}
		return result;
	}	
	
}
