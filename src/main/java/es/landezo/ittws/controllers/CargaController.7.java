package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.CabeceraCarga;
import es.landezo.ittws.controllers.entities.custom.CargaTracking;
import es.landezo.ittws.controllers.entities.custom.CargaTrackingLineas;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class CargaController {

    private final Configuracion conf;

	public CargaTracking getImprimirCargaListadoTracking(int idCarga, int identificadorArticulo, String identificacionCliente, Respuesta ret) {
		/*
		Procedimiento que recupera una carga de transporte y sus lineas de expedición con sus datos de envío
		*/
		String funcion = "CargaController.getImprimirCargaListadoTracking";
		ret.respuestaOK();
		CargaTracking c = new CargaTracking();
		// ret is set OK first and only switched to error on the failure branches; SQLException
		// from any of the nested queries ends here too.
		try {
			// Recupera datos de cabecera y si es o no Carga de Agencia de Transporte
			String sql = "SELECT C.idCarga, C.fecha, T.fechaEntrada, T.fechaSalida, \n" +
                "    V1.matricula, V2.matricula as remolque, \n" +
                "    ifnull(CO.conductor_dni, '') as conductor_dni, \n" +
                "    ifnull(CO.conductor_nombre, '') as conductor_nombre, \n" +
                "    ifnull(A.razon_social, '') as nombreAgenciaTransporte, \n" +
                "    ifnull(T.idAgenciaTransporte,0) as idAgenciaTransporte, \n" +
                "    A.mensajeria_codigoAgencia as codigoRemitente, \n" +
                "    E.nombre, E.direccion, E.municipio, E.provincia, E.cp, E.telefono \n" +
                "FROM Carga C \n" +
                " LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte \n" +
                " LEFT JOIN AgenciaTransporte A ON A.idAgenciaTransporte = T.idAgenciaTransporte \n" +
                " LEFT JOIN Vehiculo V1 ON V1.idVehiculo = T.idVehiculo \n" +
                " LEFT JOIN Vehiculo V2 ON V2.idVehiculo = T.idVehiculoRemolque \n" +
                " LEFT JOIN Conductor CO ON CO.idConductor = T.idConductor \n" +
                " LEFT JOIN EmpresaRemitente E ON E.idEmpresaRemitente = A.idEmpresaRemitente \n" +
                " WHERE C.idCarga = " + idCarga;
			try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
					ResultSet rs = st.executeQuery()) {
				// idCarga is the key, so at most one row is read. No row means the load does not
				// exist, and the returned object then has no header and no lines.
				if (rs.next()) {
					// Comprueba si es una Carga de Agencia de Transporte
					if ( rs.getDate("fechaEntrada") != null && rs.getInt("idAgenciaTransporte") != 0 ) {
						// Comprueba que tenga Fecha de Salida
						if ( rs.getDate("fechaSalida") != null ) {
							// Crea lista de expediciones
							List<Integer> listaExpediciones = new ArrayList<Integer>();

							// Header and lines are created only on the success path. On any error
							// the caller gets an empty CargaTracking together with an error in
							// ret.
							c.setCabecera(new CabeceraCarga());
							c.setLineas(new ArrayList<CargaTrackingLineas>());
							c.getCabecera().setNombreAgencia(rs.getString("nombreAgenciaTransporte"));
							c.getCabecera().setIdCarga(idCarga);
							c.getCabecera().setFechaSalida(rs.getTimestamp("fechaSalida"));
							c.getCabecera().setFechaSalidaFormateada(Fecha.formateaFechaHora(rs.getTimestamp("fechaSalida")));
							c.getCabecera().setConductorNombre(rs.getString("conductor_nombre"));
							c.getCabecera().setConductorDni(rs.getString("conductor_dni"));
							c.getCabecera().setMatricula(rs.getString("matricula"));
							c.getCabecera().setMatriculaRemolque(rs.getString("remolque"));
								
							// Pone los totales por defecto a cero (se calcularán posteriormente)
							c.getCabecera().setTotalPedidos(0);
							c.getCabecera().setTotalBultos(0);
							c.getCabecera().setTotalPeso(0);
							c.getCabecera().setTotalVolumen(0);

							// Datos de Remitente
							c.getCabecera().setRemitenteNombre((rs.getString("nombre") != null ? rs.getString("nombre").trim() : ""));
							c.getCabecera().setRemitenteDireccion((rs.getString("direccion") != null ? rs.getString("direccion").trim() : ""));
							c.getCabecera().setRemitentePoblacion((rs.getString("municipio") != null ? rs.getString("municipio").trim() : ""));
							c.getCabecera().setRemitenteProvincia((rs.getString("provincia") != null ? rs.getString("provincia").trim() : ""));
							c.getCabecera().setRemitenteCodigoPostal((rs.getString("cp") != null ? rs.getString("cp").trim() : ""));
							c.getCabecera().setRemitenteTelefono((rs.getString("telefono") != null ? rs.getString("telefono").trim() : ""));
							c.getCabecera().setRemitenteEmail("");
							c.getCabecera().setRemitenteCodigo((rs.getString("codigoRemitente") != null ? rs.getString("codigoRemitente").trim() : ""));

							// Obtiene la información de las líneas de la carga
							String sqlLineas = "";
							// For PRIMOR the tracking comes from the expedition itself and there
							// is one row per expedition; bultos and kilos are then fetched per
							// line further down. Any other value takes the grouped container
							// query.
							if ( identificacionCliente.equals("PRIMOR") ) {
								sqlLineas = "SELECT E.idExpedicion, E.tracking, PS.idPedidoSalida, PS.serie, PS.numero, PS.fecha, \n" +
                                    "    PS.envio_destinatario, PS.envio_direccion, PS.envio_poblacion, \n" +
                                    "    PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, PS.envio_observaciones, \n" +
                                    "    T.razon_social, PS.su_pedido, PS.envio_email, IPC.destinatario_reembolso \n" +
                                    "FROM Expedicion E \n" +
                                    " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                                    " LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                                    " LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = E.idPedidoSalida \n" +
                                    "WHERE E.idCarga = " + idCarga + " and E.estado = 1 and E.tracking <> ''";
							}
							else {
								// Groups by expedition and tracking, so bultos is the number of
								// containers that share a tracking code and peso is their summed
								// final weight. Rows without a non-empty EC.tracking are dropped
								// by the WHERE even though the join is LEFT.
								sqlLineas = "SELECT E.idExpedicion, EC.tracking, PS.idPedidoSalida, PS.serie, PS.numero, PS.fecha, \n" +
                                    "        PS.envio_destinatario, PS.envio_direccion, PS.envio_poblacion, \n" +
                                    "        PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, PS.envio_observaciones, \n" +
                                    "        T.razon_social, PS.su_pedido, PS.envio_email, IPC.destinatario_reembolso, \n" +
                                    "        count(*) as bultos, sum(EC.pesofinal) as peso \n" +
                                    " FROM Expedicion E \n" +
                                    "     left join ExpedicionContenedor EC on E.idExpedicion = EC.idExpedicion \n" +
                                    "     LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                                    "     LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                                    "     LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = E.idPedidoSalida \n" +
                                    " WHERE E.idCarga = " + idCarga + " and E.estado = 1 and EC.tracking <> ''\n" +
                                    " group by E.idExpedicion, EC.tracking;";
							}
							// Bucle principal
							try (PreparedStatement st2 = this.conf.getConexion().getConexion().prepareStatement(sqlLineas);
									ResultSet rs2 = st2.executeQuery()) {
								while (rs2.next()) {
									CargaTrackingLineas linea = new CargaTrackingLineas();
									linea.setIdExpedicion(rs2.getInt("idExpedicion"));
									// Comprueba si exite o no serie y número
									if ( rs2.getLong("numero") > 0) {
										String n = rs2.getString("numero") != null ? rs2.getString("numero").trim() : "";
										String s = rs2.getString("serie") + " " + n;
										linea.setSerieNumero(s);
									}
									else {
										linea.setSerieNumero("");
									}
									linea.setSuPedido(rs2.getString("su_pedido"));
									linea.setTracking(rs2.getString("tracking"));
									linea.setVolumen(0); // No se calcula el Volumen
									linea.setReembolso(rs2.getDouble("destinatario_reembolso"));
									linea.setReembolsoRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("destinatario_reembolso"),2));
									linea.setPortes("Pagados");
									
									// Comprueba destinatario
									linea.setDestinatarioNombre((rs2.getString("envio_destinatario") != null ? rs2.getString("envio_destinatario").trim() : ""));
									// Falls back to the customer's company name only when the
									// shipping recipient is null or blank after trimming.
									if ( linea.getDestinatarioNombre().isEmpty() ) {
										linea.setDestinatarioNombre((rs2.getString("razon_social") != null ? rs2.getString("razon_social").trim() : ""));
									}

									linea.setDestinatarioDireccion((rs2.getString("envio_direccion") != null ? rs2.getString("envio_direccion").trim() : ""));
									linea.setDestinatarioPoblacion((rs2.getString("envio_poblacion") != null ? rs2.getString("envio_poblacion").trim() : ""));
									linea.setDestinatarioProvincia((rs2.getString("envio_provincia") != null ? rs2.getString("envio_provincia").trim() : ""));
									linea.setDestinatarioCodigoPostal((rs2.getString("envio_codigo_postal") != null ? rs2.getString("envio_codigo_postal").trim() : ""));
									linea.setDestinatarioTelefono((rs2.getString("envio_telefono") != null ? rs2.getString("envio_telefono").trim() : ""));
									// Para el cliente identificado recupera bultos y kilos de los contenedores de la Expedición, si no los toma de la query anterior
									if( identificacionCliente.equals("PRIMOR")) {
										// Runs one extra query per line. count(sscc) skips null
										// sscc values, and kilos is rounded to one decimal in SQL
										// before it is formatted with two.
										String sql2 = "SELECT count(sscc) as bultos, round(sum(pesofinal),1) as kilos \n" +
										  	"FROM ExpedicionContenedor \n" + 
										  	"WHERE idExpedicion = " + rs2.getInt("idExpedicion");
										try (PreparedStatement st3 = this.conf.getConexion().getConexion().prepareStatement(sql2);
												ResultSet rs3 = st3.executeQuery()) {
											if( rs3.next()) {
												linea.setBultos(rs3.getInt("bultos"));
												linea.setPeso(rs3.getDouble("kilos"));
												linea.setPesoRedondeado(Cadenas.formateaNumeroES(rs3.getDouble("kilos"),2));
										  	}
                                       	}
									}
									else {
										linea.setBultos(rs2.getInt("bultos"));
										linea.setPeso(rs2.getDouble("peso"));
										linea.setPesoRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("peso"),2));
									}

									// Si no hay bultos la carga es de 1 bulto
									if ( linea.getBultos() <= 0) {
										linea.setBultos(1);
									}

									// Si no existe peso debe ser de 1 kilo
									if ( linea.getPeso() <= 0) {
										linea.setPeso(1);
										linea.setPesoRedondeado("1");
									}

									// Registra las expediciones distintas
									if ( listaExpediciones.indexOf(rs2.getInt("idExpedicion")) == -1 ) {
										listaExpediciones.add(rs2.getInt("idExpedicion"));
									}
									
									// Pone los totales a pedidos, bultos y peso
									int totalPedidos = c.getCabecera().getTotalPedidos() + 1;
									c.getCabecera().setTotalPedidos(totalPedidos);
									int totalBultos = c.getCabecera().getTotalBultos() + linea.getBultos();
									c.getCabecera().setTotalBultos(totalBultos);
									double totalPeso = c.getCabecera().getTotalPeso() + linea.getPeso();
									c.getCabecera().setTotalPeso(totalPeso);
									// Reformatted on every row so that it always matches totalPeso
									// after the last line; with no lines it stays unset.
									c.getCabecera().setTotalPesoRedondeado(Cadenas.formateaNumeroES(totalPeso,2));
										
									c.getLineas().add(linea);
								}
								// Pone el total de Expediciones tras salir del bucle principal
								c.getCabecera().setTotalPedidos(listaExpediciones.size());

							}
						} else {
							ret.respuestaError("Carga nº " + idCarga + " no tiene fecha de salida. Hay que dar salida a la carga antes de imprimir el listado definitivo");
						}
					}
					else {
						ret.respuestaError("Carga nº " + idCarga + " no es una carga de transporte");
					}
				}
				else {
					ret.respuestaError("Carga nº " + idCarga + " no existe");
				}
			}
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
			this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
			ret.respuestaError(funcion + ": " + e.getMessage());
		}
		return c;
	}
    
	/**
	 * With temporary true the statement becomes DROP TEMPORARY TABLE IF EXISTS, which affects only
	 * a session temporary table. SQL errors are printed and swallowed.
	 */
	private void borrarTablaTemporal (String nombreTabla, boolean temporary) {
		try {

			String temporal = "";
			if ( temporary ) {
				temporal = " TEMPORARY ";
			}
			String sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
			PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
		}
	}

	public CargaTracking getImprimirCargaAduana(int idCarga, int identificadorArticulo, String identificacionCliente, Respuesta ret) {
		// obtiene la información relativa a la carga
		String funcion = "CargaController.getImprimirCargaAduana";
		ret.respuestaOK();
		CargaTracking c = new CargaTracking();
		try {
			// Recupera fecha de envío y agencia de transporte de la carga
			String sql = "SELECT ifnull(T.fechaSalida, ifnull(T.fechaEntrada, C.fechaCreacion)) as fechaEnvio,\n" +
					"        ifnull(T.idAgenciaTransporte,0) as idAgenciaTransporte \n" + 
					"FROM Carga C \n" +
					"LEFT JOIN Transporte T ON C.idTransporte = T.idTransporte \n" +
					"WHERE C.idCarga = " + idCarga;
			PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
			ResultSet rs = st.executeQuery();
			// If the load is missing, the header and lines stay null and the article loop below
			// would fail on getLineas() with a NullPointerException, not an SQLException.
			if (rs.next()) {
				c.setCabecera(new CabeceraCarga());
				c.setLineas(new ArrayList<CargaTrackingLineas>());
				c.getCabecera().setFecha(rs.getDate("fechaEnvio"));
				c.getCabecera().setFechaFormateada(Fecha.formateaFecha(rs.getDate("fechaEnvio")));
				c.getCabecera().setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
				c.getCabecera().setIdCarga(idCarga);
				}

			// Busca artículos
			sql = "SELECT EL.idArticulo, ifnull(F.nombre,A.descripcion) as descripcion, sum(EL.unidad1) as unidades, \n" +
				"    Round(ifnull(TMP.precio_unitario, 0),2) as precio_unitario, \n" +
				"    ROUND(sum(EL.unidad1) * Round(ifnull(TMP.precio_unitario, 0),2),2) as TotalLinea \n" +
				"FROM CargaPedido CP \n" +
				" INNER JOIN Expedicion E ON E.idCarga = CP.idCarga and \n" +
				"                            E.idPedidoSalida = CP.idPedidoSalida \n" +
				" LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion \n" +
				" LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
				" LEFT JOIN Familia F ON F.idFamilia = A.idFamilia \n" +
				" LEFT JOIN (SELECT articulo, max(pvp) as precio_unitario \n" +
				"            FROM CargaPedido CP \n" +
				"                 LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = CP.idPedidoSalida \n" +
				"                 LEFT JOIN ImpPedidoClienteLin IPCL ON IPCL.idImpPedidoCliente = IPC.idImpPedidoCliente \n" +
				"            WHERE CP.idCarga = " + idCarga + " \n" +
				"            GROUP BY articulo ) TMP ON TMP.articulo = EL.idArticulo \n" +
				"WHERE CP.idCarga = " + idCarga + " \n" +
				"GROUP BY idArticulo \n" +
				"HAVING EL.idArticulo is not null \n" +
				"ORDER BY 1,2;";
			// The first statement and result set are replaced here without being closed; only the
			// second pair is closed below.
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			while (rs.next()){
				CargaTrackingLineas ctl = new CargaTrackingLineas();
				ctl.setIdArticulo(rs.getString("idArticulo"));
				ctl.setDescripcion(rs.getString("descripcion"));
				ctl.setUnidades(rs.getInt("unidades"));
				ctl.setPrecioUnitario(rs.getDouble("precio_unitario"));
				ctl.setPrecioUnitarioRedondeado(Cadenas.formateaNumeroES(rs.getDouble("precio_unitario"),2));
				ctl.setTotalLinea(rs.getDouble("TotalLinea"));
				ctl.setTotalLineaRedondeado(Cadenas.formateaNumeroES(rs.getDouble("TotalLinea"),2));
				c.getLineas().add(ctl);
			}
			rs.close();
			st.close();			
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
			this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
			ret.respuestaError(funcion + ": " + e.getMessage());
		}
		return c;
	}
}
