package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Cola;
import es.landezo.ittws.controllers.entities.EmpaquetadoActual;
import es.landezo.ittws.controllers.entities.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.custom.ColaReglaDetalle;
import es.landezo.ittws.controllers.entities.custom.ColaTrabajo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ColaTrabajoController {
	
	private final Configuracion conf;
	
	
	/** 
	* Parameters:
	* 	idPedidoSalida: 	Id del pedido a revisar
	*	noCalcularStock: Evitar el cálculo del stock
	*	idCentro: 		Centro del pedido
	*	idAlmacen: 		Almacén del pedido
	*	stockReservado: Stock en preparación, reservado por otros pedidos
	*	idsPedidos: 	Pedidos seleccionados que se están revisando
	*/
	public List<es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea> getPedidosSalidaLinea(int idPedidoSalida, boolean noCalcularStock, int idCentro, int idAlmacen, boolean stockReservado, List<Integer> idsPedidos) {
		List<es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea> l = new ArrayList<>();
		try {
			// idPedidoSalida is joined into the text directly. Only lines with units still to
			// serve (serv_unidad1 < unidad1) are listed, ordered by article.
			String sql = "SELECT PSL.idArticulo, A.descripcion, A.referencia, A.codigo_Barras, PSL.prioritario, \n" +
						"(PSL.unidad1 * 0) as stockDisponible, PSL.unidad1 - PSL.serv_unidad1 as pendiente, \n" +
						"TP.descripcion as textoTipoPicking \n" +
						"FROM PedidoSalidaLinea PSL \n" +
						"LEFT JOIN Articulo A on A.idArticulo = PSL.idArticulo \n" +
						"LEFT JOIN TipoPicking TP ON TP.idTipoPicking = A.idTipoPicking \n" +
						"WHERE PSL.idPedidoSalida = " + idPedidoSalida + " and \n" +
						"PSL.serv_unidad1 < PSL.unidad1 \n"+
						" ORDER BY A.idArticulo, A.descripcion;";
			// The statement and result set are closed by try-with-resources. On an SQL error the
			// message is printed and the lines read so far are returned.
			try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
					ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea psl = new es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea();
					Articulo a = new Articulo();
					a.setIdArticulo(rs.getString("idArticulo"));
					a.setDescripcion(rs.getString("descripcion"));
					a.setReferencia(rs.getString("referencia"));
					a.setCodigoBarras(rs.getString("codigo_Barras"));
					psl.setArticulo(a);
					psl.setTextoTipoPicking(rs.getString("textoTipoPicking"));
					psl.setPrioritario(rs.getBoolean("prioritario"));
					psl.setPendiente(rs.getBigDecimal("pendiente"));
					psl.setStockDisponible(rs.getDouble("stockDisponible"));
					// The query always returns 0 for stockDisponible (unidad1 * 0), so a real
					// value only comes from this per-article lookup. It runs one or two extra
					// queries per line.
					if (!noCalcularStock)
						psl.setStockDisponible(getStockDisponible(psl.getArticulo().getIdArticulo(), idPedidoSalida, idCentro, idAlmacen, stockReservado, idsPedidos));
					l.add(psl);
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		return l;
	}
	
	/** 
	 * Parameters:
	 * 	idPedidoSalida: 	Pedido del que se quiere saber el stock disponible
	 *	idCentro: 		Centro del pedido
	 *	idAlmacen: 		Almacén del pedido
	 *	chkStock: 		Saber si se debe revisar también el stock de los pedidos que están en preparación
	 *	idsPedidos: 	Ids de los pedidos que se han seleccionado para saber el stock disponible
	 */
	private double getStockDisponible(String idArticulo, int idPedidoSalida, int idCentro, int idAlmacen, boolean chkStock, List<Integer> idsPedidos){
		double stockDisponible = 0;
		double stockEnHuecos = 0;
		double stockEnPedidos = 0;
		double stockSeleccionado = 0;
		String tipoHueco = " = 1 ";

		// These three flags are read per centre and warehouse on every call, so one order's lines
		// may trigger many configuration lookups.
		int bloquear_huecos_con_incidencia = this.conf.ConfiguracionValorInteger("bloquear_huecos_con_incidencia", idCentro, idAlmacen);
		int expedicion_almacenes = this.conf.ConfiguracionValorInteger("expedicion_almacenes", idCentro, idAlmacen);
		int expedicion_picking = this.conf.ConfiguracionValorInteger("expedicion_picking", idCentro, idAlmacen);
		
		// With expedicion_picking set to 1, location types 1 and 2 both count as stock; otherwise
		// only type 2 counts. The " = 1 " initial value is always replaced here.
		if (expedicion_picking == 1)
			tipoHueco = " in (1,2) ";
		else
			tipoHueco = " = 2 ";
		try {
			String	sql = "SELECT ifnull(sum(AH.unidad1),0) as stock \n" +
					"FROM ArticuloHueco AH \n" +
					"INNER JOIN Hueco H on H.idCentro = AH.idCentro and \n" +
					"H.idAlmacen = AH.idAlmacen and \n" +
					"H.idZona = AH.idZona and \n" +
					"H.idCalle = AH.idCalle and \n" +
					"H.idSeccion = AH.idSeccion and \n" +
					"H.idNivel = AH.idNivel and \n" +
					"H.idHueco = AH.idHueco and \n" +
					"H.idSubHueco = AH.idSubHueco \n" +
					"LEFT JOIN HuecoArticuloBloqueo HAB on HAB.idCentro = AH.idCentro and \n" +
					"HAB.idAlmacen = AH.idAlmacen and \n" +
					"HAB.idZona = AH.idZona and \n" +
					"HAB.idCalle = AH.idCalle and \n" +
					"HAB.idSeccion = AH.idSeccion and \n" +
					"HAB.idNivel = AH.idNivel and \n" +
					"HAB.idHueco = AH.idHueco and \n" +
					"HAB.idSubHueco = AH.idSubHueco and \n" +
					"HAB.idArticulo = AH.idArticulo and \n" +
					"HAB.noBloquear = 0 \n" +
					"INNER JOIN CentroAlmacen CA on CA.idCentro = H.idCentro and CA.idAlmacen = H.idAlmacen \n" +
					"WHERE AH.idCentro = " + idCentro + "\n" +
					"and H.tipoHueco " + tipoHueco + "\n" +
					"and H.idEstadoHueco = 0 \n" +
					"and AH.idArticulo =  ?\n" +
					"and AH.idZona <> 0 " ;


					// When expedicion_almacenes is 1, stock from every warehouse of the centre is
					// summed; otherwise only the order's warehouse counts.
					if (expedicion_almacenes != 1) sql += "and AH.idAlmacen = " + idAlmacen + " ";
					// The left join only matches blocking rows with noBloquear = 0, so this keeps
					// just the locations with no active block for the article.
					if (bloquear_huecos_con_incidencia == 1) sql += " and HAB.idCentro is null ";
			
					PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
					st.setString(1, idArticulo);

					ResultSet rs = st.executeQuery();
					while (rs.next()) {
						stockEnHuecos = rs.getDouble("stock");
					}
					
					// With chkStock, units still pending on orders in type-2 jobs of this centre
					// and warehouse's queues are subtracted. Without it, only the other orders in
					// idsPedidos are subtracted.
					if(chkStock){
						sql = " SELECT ifnull(sum(PSL.unidad1 - PSL.serv_unidad1),0) as StockEnPedidos \n"+
								" FROM ColaTrabajo CT \n" +
								"LEFT JOIN Cola C ON CT.idCola = C.idCola \n" +
								"LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = CT.idTrabajo and \n" +
								"idArticulo = ? and \n" +
								"PSL.serv_unidad1 < PSL.unidad1 \n" + 
								" WHERE C.idCentro = " + idCentro + " and\n" +
								"C.idAlmacen = " + idAlmacen + " and \n" +
								"CT.idTipoTrabajo = 2 and \n" +
								"PSL.idPedidoSalida is not null";

						st = this.conf.getConexion().getConexion().prepareStatement(sql);
						st.setString(1, idArticulo);
						rs = st.executeQuery();
						while (rs.next()) {
							stockEnPedidos = rs.getDouble("StockEnPedidos");
						}
					}else{
						// This removes the current order from the caller's list itself, so the
						// caller sees the list shrink after each call; the current order's own
						// pending units are not counted again as selected stock.
						idsPedidos.remove(Integer.valueOf(idPedidoSalida));
						// Turns the list's text form into an SQL IN list, e.g. [12, 15] becomes
						// (12, 15). If the list is left empty this gives "()", the query fails and
						// the SQLException handler returns 0.
						String ids = idsPedidos.toString().replace("[", "(").replace("]", ")");
						stockEnPedidos = 0;
						sql = "SELECT ifnull(sum(unidad1 - serv_unidad1),0) as StockSeleccionado \n" + 
								" FROM PedidoSalidaLinea\n" + 
								" where idPedidoSalida in " + ids +
								" and idArticulo = ? and \n" +
								" serv_unidad1 < unidad1;";
						st = this.conf.getConexion().getConexion().prepareStatement(sql);
						st.setString(1, idArticulo);
						rs = st.executeQuery();
						while (rs.next()) {
							stockSeleccionado = rs.getDouble("StockSeleccionado");
						}
					}
					
					// Only the last statement and result set are closed here. An exception before
					// this point skips these calls.
					rs.close();
					st.close();

					// Free stock is what sits in the locations minus what other orders still need.
					// Only one of stockEnPedidos and stockSeleccionado is ever filled, so for
					// example 40 in locations and 25 pending gives 15.
					stockDisponible = stockEnHuecos - stockEnPedidos - stockSeleccionado;

					// Demand above the stock held gives a negative result, e.g. 10 - 25 = -15,
					// which is reported as 0 available.
					if(stockDisponible < 0)
						stockDisponible = 0;
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}	
		return stockDisponible;
	}
	
	/**
	 * Obtiene el resto de reglas el grupo de recogida seleccionado
	 * Parámetros:
	 * 	- Grupo de recogida por el que se buscarán el resto de reglas
	 */
	public List<ColaReglaDetalle> getColaReglaDetalleOrdenRecogida(int idCola) {
		List<ColaReglaDetalle> l = new ArrayList<>();
		try {
			// Calle 0 is shown as 'Todas' instead of a street name. identidadZona joins centre,
			// warehouse and zone with spaces, e.g. "1 2 3".
			String sql = "SELECT CT.idCola,CT.idZona,CT.idCalle, C.idCentro, C.idAlmacen,  \n" +
					"Z.nombre as zona , \n" +
					"if(CT.idCalle = 0,'Todas',CA.nombre)  as calle,concat(C.idCentro,' ',C.idAlmacen, ' ',Z.idZona) as identidadZona \n" +
					"FROM ColaTrabajoUbicaciones CT \n" +
					"LEFT JOIN Cola C on C.idCola = CT.idCola \n" +
					"LEFT JOIN Zona Z on Z.idCentro = C.idCentro and \n" +
					"Z.idAlmacen = C.idAlmacen and \n" +
					"Z.idZona = CT.idZona \n" +
					"LEFT JOIN Calle CA on CA.idCentro = C.idCentro and \n" +
					"CA.idAlmacen = C.idAlmacen and \n" +
					"CA.idZona = CT.idZona and \n" +
					"CA.idCalle = CT.idCalle \n"+
					"WHERE CT.idCola = " + idCola;
			try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
					ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					ColaReglaDetalle crd = new ColaReglaDetalle();
					crd.setIdCola(rs.getInt("idCola"));
					crd.setIdCalle(rs.getInt("idCalle"));
					crd.setIdZona(rs.getInt("idZona"));
					crd.setNombreCalle(rs.getString("calle"));
					crd.setNombreZona(rs.getString("zona"));
					crd.setIdentidadZona(rs.getString("identidadZona"));
					crd.setIdCentro(rs.getInt("idCentro"));
					crd.setIdAlmacen(rs.getInt("idAlmacen"));
					l.add(crd);
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		return l;
	}

	/** 
	* Parametros:
	* 	idCentro: 		Id del centro donde se buscaran los contenedores pendientes de empaquetar
	*/
	public List<ColaTrabajo> getEmpaquetadosAñadirCola(int idCentro) {
		List<ColaTrabajo> l = new ArrayList<>();
		// The name is suffixed with the current time in milliseconds so that two calls on the same
		// connection in different milliseconds get different temporary tables; the IF NOT EXISTS
		// lets a same-millisecond call reuse the existing table.
		String tablaTemporal = "tmp_empaquetado_" + (new Date().getTime());
		String sql = "CREATE TEMPORARY TABLE IF NOT EXISTS " + tablaTemporal + " \n" +
					"(id int(11) unsigned NOT NULL AUTO_INCREMENT, \n" +
					"idCentro int(10) NOT NULL DEFAULT 0, \n" +
					"idTercero int(10) NOT NULL DEFAULT 0, \n" +
					"idTerceroCentro int(10) DEFAULT NULL, \n" +
					"cod_cliente varchar(15) DEFAULT '', \n" +
					"nombreTercero varchar(250) DEFAULT '', \n" +
					"cod_centro varchar(15) DEFAULT '', \n" +
					"nombreTerceroCentro varchar(250) DEFAULT '', \n" +
					"idEmpaquetadoActual int(11) NOT NULL DEFAULT 0, \n" +
					"empaquetado int(11) NOT NULL DEFAULT 0, \n" +
					"contenedoresSalida int(11) NOT NULL DEFAULT 0, \n" +
					"prioridadOrg int(11) NOT NULL DEFAULT 0, \n" +
					"prioridad int(11) NOT NULL DEFAULT 0, \n" +
					"nombreColaTrabajo varchar(500) DEFAULT '', \n" +
					"idCola int(8) NOT NULL DEFAULT 0, \n" +
					"seleccion int(11) NOT NULL DEFAULT 0, \n" +
					"noEmpaquetar int(11) NOT NULL DEFAULT 0, \n" +
					"autorizado int(11) NOT NULL DEFAULT 0, \n" +
					"quitarSeleccion int(11) NOT NULL DEFAULT 0, \n" +
					"PRIMARY KEY (id), \n" +
					"UNIQUE INDEX (idCentro, idTercero, idTerceroCentro) \n" +
					") ENGINE=MyISAM;";
		
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			/* Insertar la opción de Empaquetado en cada uno de los destinos con contenedores formados por pedido (Expedidiendo) */
			sql = "INSERT IGNORE INTO " + tablaTemporal + " \n" +
					" (idCentro, idTercero, idTerceroCentro, cod_cliente, nombreTercero, cod_centro, nombreTerceroCentro, contenedoresSalida, prioridadOrg, \n" +
					" prioridad, noEmpaquetar, autorizado) \n" +
					" SELECT 1 as idCentro, TMP.idTercero, TMP.idTerceroCentro, T.cod_cliente, \n" +
					" T.razon_social as nombreTercero, TC.centro AS cod_centro, ifnull(TC.nombre,'') as nombreTerceroCentro, \n" +
					" ifnull(sum(TMP.contenedoresPorPedido),0) as contenedores, \n" +
					" max(TMP.prioridad) as prioridadOrg, max(TMP.prioridad) as prioridad, \n" +
					" if(TMP.idTerceroCentro is not null, TC.NoEmpaquetar, T.NoEmpaquetar) as NoEmpaquetar, \n" +
					" max(autorizado) as autorizado \n" +
					" FROM ( SELECT PS.idTercero, ifnull(PS.idTerceroCentro,0) as idTerceroCentro, PS.idPedidoSalida, \n" +
					" PS.fecha, E.autorizado, PS.prioridad, count(distinct sscc) as contenedoresPorPedido \n" +
					" FROM ( SELECT T.sscc, ifnull(max(EL.idExpedicion),0) as idExpedicion \n" +
					" FROM ( SELECT P.sscc, H.idCentro \n" +
					" FROM Hueco H \n" +
					" INNER JOIN Palet P ON P.idCentro_alt = H.idCentro and \n" +
					"                       P.idAlmacen_alt = H.idAlmacen and \n" +
					"                       P.idZona_alt = H.idZona and \n" +
					"                       P.idCalle_alt = H.idCalle and \n" +
					"                       P.idSeccion_alt = H.idSeccion and \n" +
					"                       P.idNivel_alt = H.idNivel and \n" +
					"                       P.idHueco_alt = H.idHueco and \n" +
					"                       P.idSubHueco_alt = H.idSubHueco \n" +
					" WHERE H.idCentro = " + idCentro + " \n" +
					" and H.tipoHueco = 9 \n" +
					" ) T \n" +
					" INNER JOIN ExpedicionLinea EL ON EL.sscc = T.sscc \n" +
					" INNER JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion and E.idCentro = T.idCentro \n" +
					" GROUP BY 1 \n" +
					" ) P1 \n" +
					" INNER JOIN Expedicion E ON E.idExpedicion = P1.idExpedicion and E.estado = 1 and E.numero_documento > 0 and E.autorizado <> 2 \n" +
					" INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
					" GROUP BY 3 \n" +
					" ) TMP \n" +
					" INNER JOIN Tercero T ON T.idTercero = TMP.idTercero \n" +
					" LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = TMP.idTerceroCentro \n" +
					" GROUP BY 2, 3 \n" +
					" HAVING autorizado <> 2;";
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();


			/* Insertar la opción de Empaquetado en cada uno de los destinos con contenedores formados Manualmente */
			sql = "INSERT IGNORE INTO " + tablaTemporal + " \n" +
					" (idCentro, idTercero, idTerceroCentro, cod_cliente, nombreTercero, cod_centro, nombreTerceroCentro, idEmpaquetadoActual, empaquetado, \n" +
					" prioridadOrg, prioridad) \n" +
					" SELECT EA.idCentro, EA.idTercero, EA.idTerceroCentro, T.cod_cliente, \n" +
					" T.razon_social as nombreTercero, TC.centro AS cod_centro, ifnull(TC.nombre,'') as nombreTerceroCentro, idEmpaquetadoActual, \n" +
					" 1 as empaquetado, 100 as prioridadOrg, 100 as prioridad \n" +
					" FROM EmpaquetadoActual EA \n" +
					" INNER JOIN Tercero T ON T.idTercero = EA.idTercero \n" +
					" LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = EA.idTerceroCentro \n" +
					" WHERE EA.idCentro = " + idCentro + " \n" +
					" and EA.estado = 0 \n" +
					" ON DUPLICATE KEY UPDATE idEmpaquetadoActual = VALUES(idEmpaquetadoActual), \n" +
					"                         empaquetado = VALUES(empaquetado);";
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();


			/* Borrar destinos que no se deben de empaquetar */
			sql = "DELETE FROM " + tablaTemporal + " WHERE noEmpaquetar = 1 and empaquetado = 0";
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();


			/* Borrar destinos que están en colas de Empaquetado automático */
			sql = "DELETE E \n" +
					" FROM " + tablaTemporal + " E \n" +
					" INNER JOIN \n" +
					" ( \n" +
					" SELECT CT.idCentro, T.idTercero, ifnull(TC.idTerceroCentro,0) as idTerceroCentro  \n" +
					" FROM Cola C \n" +
					" INNER JOIN ColaTrabajo CT ON CT.idCola = C.idCola and CT.idTipoTrabajo in (8,9) \n" +
					" LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = if(CT.idTipoTrabajo = 9, CT.idTrabajo, -1) \n" +
					" INNER JOIN Tercero T ON T.idTercero = if(CT.idTipoTrabajo = 9, TC.idTercero, CT.idTrabajo) \n" +
					" WHERE C.idCentro = " + idCentro + " \n" +
					" ) TMP ON TMP.idCentro = E.idCentro and TMP.idTercero = E.idTercero and TMP.idTerceroCentro = E.idTerceroCentro;";
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			sql = 	" SELECT * FROM " + tablaTemporal;
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			while (rs.next()) {
				ColaTrabajo ct = new ColaTrabajo();

				ct.setEmpaquetadoActual(new EmpaquetadoActual(rs.getInt("idEmpaquetadoActual")));
				ct.getEmpaquetadoActual().setIdCentro(rs.getInt("idCentro"));
				ct.getEmpaquetadoActual().setEstado(rs.getShort("empaquetado"));
				// The container count is stored in the idTercero field of the EmpaquetadoActual
				// object, so readers of this list must take it from there.
				ct.getEmpaquetadoActual().setIdTercero(rs.getInt("contenedoresSalida"));

				ct.setIdTercero(new Tercero(rs.getLong("idTercero")));
				ct.getIdTercero().setCodCliente(rs.getString("cod_cliente"));
				ct.getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
				ct.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
				ct.getIdTerceroCentro().setCentro(rs.getString("cod_centro"));
				ct.getIdTerceroCentro().setNombre(rs.getString("nombreTerceroCentro"));
				ct.setPrioridad(rs.getShort("prioridad"));

				ct.setIdCola(new Cola());

				l.add(ct);
			}
		} catch (SQLException ex) {
			System.out.println("getEmpaquetadosAñadirCola -> " + ex.getMessage());
		} finally {
			try {
				if (rs != null)
					rs.close();
				// The temporary table is only dropped if at least one statement was prepared. The
				// drop reuses the shared connection, so it only works on the same session that
				// created the table.
				if (st != null) {
					sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaTemporal;
					st = this.conf.getConexion().getConexion().prepareStatement(sql);
					st.executeUpdate();
					st.close();
				}
			} catch (SQLException ex) {
				System.out.println("getEmpaquetadosAñadirCola -> " + ex.getMessage());
			}
		}

		return l;
	}


	/**
	 * Cambiar la prioridad una tarea que está en una cola de trabajo
	 * Parametros:
	 * 	idColaTrabajo:	Id de la tarea en cola de trabajo
	 *  prioridad: 		Prioridad
	 * 	usuario Usuario del sistema para conectar con el servidor
	 *  password Password del usuario del sistema para conectar con el servidor
	 */
	public Respuesta cambiarPrioridadColaTrabajo(int idColaTrabajo, int prioridad, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
		Respuesta r = null;

		// Only the id and the new priority are filled in. The priority is cast to short, so values
		// outside the short range wrap around.
		es.landezo.ittws.controllers.entities.ColaTrabajo ct = new es.landezo.ittws.controllers.entities.ColaTrabajo();
		ct.setIdColaTrabajo(idColaTrabajo);
		ct.setPrioridad((short)prioridad);

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("CambiarPrioridadColaTrabajo");
		p.setParametros(CallREST.objectToJson(ct));
		
		// Sends the change as a JSON request to the configured Java server's "post" endpoint. The
		// result is whatever CallREST returns, cast to Respuesta.
		r = (Respuesta)CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());

		return r;
	}

}
