package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Cola;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.custom.ColaCalleSalida;
import es.landezo.ittws.controllers.entities.custom.ColaClasificacion;
import es.landezo.ittws.controllers.entities.custom.ColaTrabajo;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ColaTrabajoController {
	private final Configuracion conf;

	
	/// getDatosColaTrabajoExcel: obtiene los datos para generar el Excel de cola trabajo
	public List<ColaTrabajo> getDatosColaTrabajoExcel(int idCola, int idColaRegla) {
		List<ColaTrabajo> l = new ArrayList<>();
		
		String col_tercero_nombre = "razon_social";
		// The "tercero_preferencia_nombre" setting picks the column. 0 selects the trade name, and
		// any other value keeps the legal name.
		if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
			col_tercero_nombre = "nombre_comercial";
		}
		// Boxes come from the units still pending (ordered minus served), converted with the
		// article's box unit. For example, 25 ordered, 5 served and conversion 10 with '/' give
		// 2.00; with '*' they give 200.00. Over-served lines, zero conversions and missing units
		// all give 0.
		String campo_cajas =" ifnull(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU2.conversion = 0, 0, if(AU2.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU2.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU2.conversion)) , 2) ), 0) as TotalCajas ";
		// Same rule as the box total, using the shrink-wrap unit joined as AU3.
		String campo_retractiles =" ifnull(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU3.conversion = 0, 0, if(AU3.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU3.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU3.conversion)) , 2) ), 0) as TotalRetractiles ";
		// These stay null when the unit lookup returns no row, which keeps the fallback joins that
		// match nothing.
		Integer unidad1 = null;
		Integer unidad2 = null;
		
		try {
			// Comparing with "= null" is never true in SQL, so while no box unit is found this
			// join matches no row and the box total falls back to 0 through ifnull.
			String leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n" +
									"AU2.idUnidad = null \n" ;
			String leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n" +
									"AU3.idUnidad = null \n" ;
			
			// Obtenemos Unidad1 (Cajas)
			String sql = Comun.getIdUnidad(2);
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
			ResultSet rs = st.executeQuery();
			if (rs.next()) {
				unidad1 = rs.getInt("idUnidad");
			}
			// Si tenemos unidad1 
			if (unidad1 != null) {
				leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n" +
											"AU2.idUnidad = " + unidad1 + " \n" ;
			}
			
			// Obtenemos Unidad2 (Retractiles)
			sql = Comun.getIdUnidad(5);
			st = conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			if (rs.next()) {
				unidad2 = rs.getInt("idUnidad");
			}
			// Si tenemos unidad2 
			if (unidad2 != null) {
				leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n" +
											"AU3.idUnidad = " + unidad2 + " \n" ;
			}
			
			
			sql = "SELECT  A.idArticulo,A.referencia,A.descripcion, A.codigo_barras, PSL.unidad1, PSL.serv_unidad1, ifnull(AT.nombre,'') as nombre_agencia, \n" +
					campo_cajas + ", \n" +
					campo_retractiles + ", \n" +
					" CT.prioridad, PS.idPedidoSalida, concat_ws('/', PS.serie, PS.numero) as serieNumero, PS.fecha as fechaPedido, PS.fechaServicio, T." + col_tercero_nombre + " as nombreTercero, TC.nombre as nombreTerceroCentro, \n" +
				    " ifnull(E.idExpedicion, 0) as idExpedicion, ifnull(E.idCarga, 0) as idCarga, PS.pedidoERP, PS.idTercero, PS.idTerceroCentro, CT.fechaCreacion, if(PS.idTipoPedido = 1, T.cod_proveedor, T.cod_cliente) as codigoERP, CRT.idColaTrabajo \n" + 
				    " FROM ColaTrabajo CT \n" + 
				    " LEFT JOIN  ColaReglaTrabajo CRT on CT.idColaTrabajo = CRT.idColaTrabajo  \n" + 
				    " LEFT JOIN ColaReglaTrabajoLinea CRTL on CRT.idColaReglaTrabajo = CRTL.idColaReglaTrabajo \n" + 
				    " LEFT JOIN Articulo A on A.idArticulo = CRTL.idArticulo \n" + 
				    " LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = CT.idTrabajo and \n" + 
				    " PSL.idArticulo = CRTL.idarticulo \n" +
				    leftJoinUnidadCajas + leftJoinUnidadRetractiles +
				    " INNER JOIN PedidoSalida PS on PS.idPedidoSalida = PSL.idPedidoSalida\n" + 
				    " LEFT JOIN Tercero T on T.idTercero = PS.idTercero\n" + 
				    " LEFT JOIN TerceroCentro TC on TC.idTercero = PS.idTercero and \n" + 
				    " TC.idTerceroCentro = PS.idTerceroCentro \n" + 
				    " LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
				    " LEFT JOIN Expedicion E on E.idPedidoSalida = PS.idPedidoSalida  and \n" + 
				    "                           not (E.estado in (1,2)) \n" + 
				    " WHERE CRT.idCola = " + idCola + " and CRT.idColaRegla = " + idColaRegla + " \n" +
				    " ORDER BY PSL.idPedidoSalida, A.idArticulo" ;	
			st = conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			while(rs.next()) {
				ColaTrabajo ct = new ColaTrabajo();
				ct.setIdArticulo(rs.getString("idArticulo"));
				ct.setDescripcionArticulo(rs.getString("descripcion"));
				ct.setReferenciaArticulo(rs.getString("referencia"));
				ct.setCodigoBarrasArticulo(rs.getString("codigo_barras"));
				ct.setPedido(rs.getInt("unidad1"));
				ct.setServido(rs.getInt("serv_unidad1"));
				ct.setTotalCajas(rs.getBigDecimal("totalCajas"));
	            ct.setTotalRetractiles(rs.getBigDecimal("totalRetractiles"));
				ct.setPrioridad(rs.getShort("prioridad"));
				ct.setPedidoSalida(new es.landezo.ittws.controllers.entities.PedidoSalida(Integer.valueOf(rs.getInt("idPedidoSalida"))));
				ct.getPedidoSalida().setSerie(rs.getString("serieNumero"));
				ct.getPedidoSalida().setFecha(rs.getTimestamp("fechaPedido"));
				ct.getPedidoSalida().setFechaServicio(rs.getTimestamp("fechaServicio"));
				ct.getPedidoSalida().setIdTercero(new Tercero(rs.getInt("idTercero")));
				// Holds the name chosen by the configuration, so it may be the trade name and not
				// the legal name.
				ct.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
				ct.getPedidoSalida().setIdTerceroCentro(new TerceroCentro(Integer.valueOf(rs.getInt("idTerceroCentro"))));
				ct.getPedidoSalida().getIdTerceroCentro().setNombre(rs.getString("nombreTerceroCentro"));
				ct.getPedidoSalida().setPedidoERP(rs.getString("pedidoERP"));
				// This field is filled with the supplier code when the order type is 1 and with
				// the customer code otherwise.
				ct.getPedidoSalida().getIdTercero().setCodProveedor(rs.getString("codigoERP"));
				ct.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
				ct.setIdColaTrabajo(rs.getInt("idColaTrabajo"));
				ct.setIdExpedicion(rs.getInt("idExpedicion"));
				ct.setNombreAgenciaTransporte(rs.getString("nombre_agencia"));
				l.add(ct);
			}
		} catch (SQLException e) {
			System.out.println("getDatosColaTrabajoExcel -> " + e.getMessage());
		}
		return l;
	}
	
	/**
	 * Lists the queues in the same centre that the current queue's work can be moved to, ordered
	 * by description. On error the list comes back empty or partial.
	 */
	public List<Cola> getColasSeleccionar(int idTipoCola, int idCentro, int idAlmacen, int idCola, boolean controlDividirPedido, int dividirPedido) {
		List<Cola> l = new ArrayList<>();
		String sql = "SELECT idCola, Descripcion " +
				"\nFROM Cola \n" +
				" WHERE idCentro = " + idCentro + " \n" + 
				" AND idCola <> " + idCola + " \n" ;
		// The split-order flag is compared only when the caller asks for it.
		if (controlDividirPedido) {
			sql += " AND dividirPedido = " + dividirPedido + " \n";
		}
		// An almacen of 0 or below means no warehouse filter.
		if (idAlmacen > 0) {
			sql += " AND idAlmacen = "+ idAlmacen +" \n";
		}
		
		// Type 5 queues are offered to every queue type. Any other type sees only type 5 queues
		// and queues of its own type, while a type 5 caller sees all types.
		if(idTipoCola != 5){
			sql += " AND (idColaTipo = 5 or idColaTipo = "+idTipoCola+" ) ";
		}
		
		sql += " ORDER BY Descripcion";
		
		try {
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				Cola c = new Cola();
				c.setIdCola(rs.getInt("idCola"));
				c.setDescripcion(rs.getString("Descripcion"));
				l.add(c);
			}
		} catch (SQLException e) {
			System.out.println("getColasSeleccionar -> " + e.getMessage());
		}
		return l;
	}
	
	/**
	 * Lists the exit streets of a queue in their configured order, with names and the number of
	 * free exit holes in each.
	 */
	public List<ColaCalleSalida> getColasUbicacionSalida(int idCola) {
		List<ColaCalleSalida> l = new ArrayList<>();
		String sql = "SELECT CCS.*,  CA.nombre as nombreAlmacen, Z.nombre as nombreZona, \n" + 
				"   C.etiqueta as etiquetaCalle, C.nombre as nombreCalle, \n" + 
				"   ifnull( (SELECT count(*) as totalHuecosSalida \n" + 
				"   FROM Hueco H \n" + 
				"   WHERE H.idCentro = CCS.idCentro and \n" + 
				"   H.idAlmacen = CCS.idAlmacen and \n" + 
				"   H.idZona = CCS.idZona and \n" + 
				"   H.idCalle = CCS.idCalle and \n" + 
				"   H.tipoHueco = 9 and \n" + 
				"   H.idEstadoHueco = 0) , 0) as numHuecos \n" + 
				"   FROM ColaCalleSalida CCS \n" + 
				"   INNER JOIN Calle C on C.idCentro = CCS.idCentro and \n" + 
				"   C.idAlmacen = CCS.idAlmacen and \n" + 
				"   C.idZona = CCS.idZona and \n" + 
				"   C.idCalle = CCS.idCalle \n" + 
				"   INNER JOIN Zona Z on Z.idCentro = CCS.idCentro and \n" + 
				"   Z.idAlmacen = CCS.idAlmacen and \n" + 
				"   Z.idZona = CCS.idZona \n" + 
				"   INNER JOIN CentroAlmacen CA on CA.idCentro = CCS.idCentro and \n" + 
				"   CA.idAlmacen = CCS.idAlmacen \n" + 
				"   WHERE  CCS.idCola = " + idCola + " \n" + 
				"   ORDER BY CCS.idCola, CCS.orden, CCS.idCentro, CCS.idAlmacen, CCS.idZona, CCS.idCalle ";
		
		try {
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				ColaCalleSalida c = new ColaCalleSalida();
				c.setIdAlmacen(rs.getInt("idAlmacen"));
				c.setNombreAlmacen(rs.getString("nombreAlmacen"));
				c.setIdZona(rs.getInt("idZona"));
				c.setNombreZona(rs.getString("nombreZona"));
				c.setIdCalle(rs.getInt("idCalle"));
				c.setEtiquetaCalle(rs.getString("etiquetaCalle"));
				c.setNombreCalle(rs.getString("nombreCalle"));
				c.setNumUbicSalida(rs.getInt("numHuecos"));
				c.setOrden(rs.getInt("orden"));
				l.add(c);
			}
		} catch (SQLException e) {
			System.out.println("getColasUbicacionSalida -> " + e.getMessage());
		}
		return l;
	}

	/**
	 * The centre and queue come from the arguments, not from the object passed in. Errors are
	 * reported in the response and are not thrown.
	 */
	public Respuesta addColaCalleSalida(ColaCalleSalida c, int idCola, int idCentro) {
		String funcion = this.getClass().getName() + ".addColaCalleSalida";
		Respuesta r = new Respuesta();
		
		PreparedStatement st = null;
		try {
			// INSERT IGNORE skips a row that clashes with an existing key without raising an
			// error, so a duplicate still returns a successful response.
			st = conf.getConexion().getConexion().prepareStatement("INSERT IGNORE INTO ColaCalleSalida (idCola, idCentro, idAlmacen, idZona, idCalle, orden) " +
																				"VALUES (?, ?, ?, ?, ?, ?) ");
			st.setInt(1, idCola);
			st.setInt(2, idCentro);
			st.setInt(3, c.getIdAlmacen());
			st.setInt(4, c.getIdZona());
			st.setInt(5, c.getIdCalle());
			st.setInt(6, c.getOrden());
			st.executeUpdate();
		} catch (SQLException e) {
			r.respuestaError(funcion + ": No se ha añadido la Cola Regla.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha añadido la Cola Regla.\n" + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + " -> " + e.getMessage());
		} finally {
			try {
				if (st != null) st.close();
			} catch (SQLException e) {}
		}
		
		return r;
	}

	/**
	 * Removes every exit street of the queue, which is normally done before adding them again.
	 * Deleting a queue with no streets still succeeds.
	 */
	public Respuesta deleteColaCalleSalida(int idCola) {
		String funcion = this.getClass().getName() + ".deleteColaCalleSalida";
		Respuesta r = new Respuesta();
		
		PreparedStatement st = null;
		try {
			st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaCalleSalida WHERE idCola=" + idCola);
			st.executeUpdate();
		} catch (SQLException e) {
			r.respuestaError(funcion + ": No se ha borrado la Cola Regla.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha borrado la Cola Regla.\n" + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + " -> " + e.getMessage());
		} finally {
			try {
				if (st != null) st.close();
			} catch (SQLException e) {}
		}
		
		return r;
	}
	
	/**
	 * Errors go to the configured log and return whatever was read before the failure.
	 */
	public List<ColaClasificacion> getColaClasificacion() {
		String funcion = "getColaClasificacion";
		List<ColaClasificacion> l = new ArrayList<>();
		try {
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM ColaClasificacion");
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				ColaClasificacion cc = new ColaClasificacion();
				cc.setIdColaClasificacion(rs.getInt("idColaClasificacion"));
				cc.setDescripcion(rs.getString("descripcion"));
				l.add(cc);
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			conf.getLog().error(funcion + ": " + e.getMessage());
		}
		return l;
	}
}
