package es.landezo.ittws.controllers;

import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

public class PedidoSalidaController {

	private final Configuracion conf;

	/**
	 * Recupera una lista de pedidos de salida que cumplan con las condiciones seleccionadas
	 * @param tercero Puede ser null
	 * @param terceroCentro Puede ser null
	 */
	public List<es.landezo.ittws.controllers.entities.custom.PedidoSalida> getPedidosSalidaConsulta(int idCentro, int idAlmacen, int estado, Date fechaInicio, Date fechaFin, String serie, int numero, String suPedido, int idPedidoSalida, int idTipoPedido, Date fechaServidoInicio, Date fechaServidoFin, int ordenacion, int filtro, int idCarga, String agencias, int idAgrupacion, int idClasificacion, es.landezo.ittws.controllers.entities.Articulo articulo, es.landezo.ittws.controllers.entities.Tercero tercero, es.landezo.ittws.controllers.entities.TerceroCentro terceroCentro, String nombre, String personaContacto, String email, String telefono, String cif)
	{
		java.util.List<es.landezo.ittws.controllers.entities.custom.PedidoSalida> l = new java.util.ArrayList<>();
		//Valores de texto del filtro, en el orden de sus '?' en la consulta
		List<String> params = new ArrayList<>();
		String col_tercero_nombre = "razon_social";
		// Tercero names come from razon_social unless the setting is 0, and then from
		// nombre_comercial. The chosen value is still stored through setRazonSocial.
		if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) col_tercero_nombre = "nombre_comercial";
		String sql = " SELECT TP.descripcion as tipoPedido,P.idTipoPedido,P.idPedidoSalida, concat_ws(' ', P.serie, P.numero) as serie_numero, P.fecha, P.fechaServicio, \n" +
								 " P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, T." + col_tercero_nombre + " as nombreTercero, T.idTercero, TC.idTerceroCentro, TC.nombre as nombre_centro, \n" +
								 " 0 as seleccionado, P.estado,  if(P.estado = 1, 1, 0) as cerrado, P.su_pedido, \n" +
								 " sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) as lineas_servidas, count(PSL.idArticulo) as lineas, \n" +
								 " ifnull(P.fechaServicio, '9999-01-01') as FechaServicioOrden, P.FechaMaxEntregaTercero, \n" +
								 " sum(PSL.unidad1) as TotalArticulo, sum(PSL.serv_unidad1) as TotalServido, \n" +
								 " ifnull(SPS.descripcion, '\'\'') as texto_agrupacion,PSC.descripcion as clasificacion,P.urgente, \n" + 
								 " CO.descripcion as nombreCola, ifnull(if(ifnull(AT.nombre,'') = '', AT.razon_social, AT.nombre),'') as nombreAgenciaTransporte, AT.idAgenciaTransporte, \n" +
								 " P.prioridad, P.cerradoERP, if(P.reserva in (0,2), 0, 1) as reserva, if(P.reserva in (0,2), null, P.FechaInicioReserva) as FechaInicioReserva,\n" + 
								 " concat_ws('.' , P.idCentro, CEP.nombre)  as nombre_centro_ped, P.idCentro, \n" +
								 " concat_ws('.' , P.idAlmacen, CAP.nombre) as nombre_almacen_ped, P.idAlmacen \n" +
								 " FROM PedidoSalida P \n" +
								 " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n" +
								 " LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
								 " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = P.idPedidoSalida \n" +
								 " LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = P.idCentro and SPS.idSepararPedidoSalida = P.idSeparacion \n" +
								 " LEFT JOIN TipoPedido TP ON TP.idTipoPedido = P.idTipoPedido \n" +
                                                                 " LEFT JOIN PedidoSalidaClasificacion PSC on PSC.idPedidoSalidaClasificacion = P.idPedidoSalidaClasificacion \n" +
                                                                 " LEFT JOIN ColaTrabajo CT on CT.idTrabajo = P.idPedidoSalida and CT.idTipoTrabajo = 2 \n" +
                                                                 " LEFT JOIN Cola CO on CO.idCola = CT.idCola \n" +
                                                                 " LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = P.idAgenciaTransporte \n" +
                                                                 " LEFT JOIN Centro CEP ON CEP.idCentro = P.idCentro \n" +
                                                                 " LEFT JOIN CentroAlmacen CAP ON CAP.idCentro = P.idCentro AND \n" +
                                                                 " CAP.idAlmacen = P.idAlmacen \n" +
								 " WHERE 1 = 1 \n";

		//Comprobar los campos del filtro para ir añadiendo lineas
		if (idCentro != -1) sql = sql + " and P.idCentro = " + idCentro + " \n";
		if (idAlmacen != -1) sql = sql + " and P.idAlmacen = " + idAlmacen + " \n";
		// Values of 0 or below for idPedidoSalida, and 0 for numero, mean "no filter". Most other
		// ids use -1 for that instead.
		if (idPedidoSalida > 0) sql = sql + " and P.idPedidoSalida = " + idPedidoSalida + " \n";
		// Any estado other than 0 or 1 adds no state condition.
		if (estado == 0) sql = sql + " and P.estado = 0 \n";
		else if (estado == 1) sql = sql + " and P.estado = 1 \n";
		// Bounds are inclusive and span whole days, from 00:00:00 of the start date to 23:59:59 of
		// the end date.
		if (fechaInicio != null) sql = sql + " and P.fecha >= '" + Fecha.formateaFechaEng(fechaInicio) + " 00:00:00' \n";
		if (fechaFin != null) sql = sql + " and P.fecha <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' \n";
		// date() drops the time of fechaServicio, so these bounds compare whole days. Pedidos with
		// a null fechaServicio never pass either bound.
		if (fechaServidoInicio != null) sql = sql + " and date(P.fechaServicio) >= '" + Fecha.formateaFechaEng(fechaServidoInicio) + " 00:00:00' \n";
		if (fechaServidoFin != null) sql = sql + " and date(P.fechaServicio) <= '" + Fecha.formateaFechaEng(fechaServidoFin) + " 23:59:59' \n";
		if (serie != null && !serie.isEmpty()) {
			sql = sql + " and P.serie = ? \n";
			params.add(serie);
		}
		if (numero != 0) sql = sql + " and P.numero = " + numero + " \n";
		if (suPedido != null && !suPedido.isEmpty()) {
			sql = sql + " and P.su_pedido = ? \n";
			params.add(suPedido);
		}
		if (agencias != null && !agencias.isEmpty()) {
			// Each agency value gets its own placeholder. Example: "(3,5)" produces "in (?,?)" and
			// adds "3" and "5" to params.
			List<String> valoresAgencias = valoresLista(agencias);
			StringBuilder marcas = new StringBuilder();
			for (int i = 0; i < valoresAgencias.size(); i++) {
				if (i > 0) marcas.append(",");
				marcas.append("?");
			}
			sql = sql + " and P.idAgenciaTransporte in (" + marcas + ") \n";
			params.addAll(valoresAgencias);
		}
		if (idTipoPedido != -1) sql = sql + " and P.idTipoPedido = " + idTipoPedido + " \n";
		// These conditions refer to joined columns. A value other than -1 therefore excludes
		// pedidos that have no agrupación or clasificación row.
		if (idAgrupacion != -1) sql = sql + " and SPS.idSepararPedidoSalida = " + idAgrupacion + " \n";
		if(idClasificacion != -1) sql = sql + " and PSC.idPedidoSalidaClasificacion = " + idClasificacion + " \n";
		if (tercero != null && tercero.getIdTercero() > 0) {
			sql = sql + " and P.idTercero = " + tercero.getIdTercero() + " \n";
			// The centre filter is applied only together with a positive tercero id. Without one,
			// a given terceroCentro is ignored.
			if (terceroCentro != null  && terceroCentro.getIdTerceroCentro() != null) {
				sql = sql + " and P.idTerceroCentro = " + terceroCentro.getIdTerceroCentro() + " \n";
			}
		}
		// Filtering on PSL.idArticulo before grouping leaves only the matching lines in each
		// group. lineas, lineas_servidas and both totals then describe that article alone, not the
		// whole pedido.
		if (articulo != null && articulo.getIdArticulo() != null) {
			sql = sql + " and PSL.idArticulo = ? \n";
			params.add(String.valueOf(articulo.getIdArticulo()));
		}
		if (nombre != null && !nombre.isEmpty()) {
			sql = sql + " and trim(P.envio_destinatario) = ? \n";
			params.add(nombre);
		}
		if (personaContacto != null && !personaContacto.isEmpty()) {
			sql = sql + " and trim(P.envio_personaContacto) = ? \n";
			params.add(personaContacto);
		}
		if (email != null && !email.isEmpty()) {
			sql = sql + " and trim(P.envio_email) = ? \n";
			params.add(email);
		}
		if (telefono != null && !telefono.isEmpty()) {
			sql = sql + " and trim(P.envio_telefono) = ? \n";
			params.add(telefono);
		}
		if (cif != null && !cif.isEmpty()) {
			sql = sql + " and trim(P.envio_dni) = ? \n";
			params.add(cif);
		}
		//Agrupación por pedido
		sql = sql + " GROUP BY P.idPedidoSalida \n";

		//Comprobar el campo servido para ir añadiendo los HAVING
		switch (filtro) {
			case 0://no servido
				sql = sql + " HAVING lineas_servidas = 0 \n";
				break;
			case 1://parcialmente servido
				// lineas_servidas counts lines whose served units reach the ordered units, and
				// lineas counts order lines. A pedido with no lines has 0 of 0, so it matches "no
				// servido" and "servido" but never "parcialmente servido".
				sql = sql + " HAVING lineas_servidas < lineas and lineas_servidas > 0 \n";
				break;
			case 2://Servido
				sql = sql + " HAVING lineas_servidas >= lineas \n";
				break;
			default:
				break;
		}
		//Orden del listado
		switch (ordenacion) {
			case 0://fecha servicio
				sql = sql + " ORDER BY FechaServicioOrden, date(P.fecha), P.idPedidoSalida \n";
				break;
			case 1://razón social
				// Sorting always uses razon_social, even when the listed name comes from
				// nombre_comercial.
				sql = sql + " ORDER BY T.razon_social, date(P.fecha), P.idPedidoSalida \n";
				break;
			case 2://serie
				sql = sql + " ORDER BY serie_numero, date(P.fecha), P.idPedidoSalida \n";
				break;
			case 3://fecha pedido
				sql = sql + " ORDER BY date(P.fecha), P.idPedidoSalida \n";
				break;
			case 4://id
				sql = sql + " ORDER BY P.idPedidoSalida \n";
				break;
			// An unknown ordenacion leaves the order unspecified.
			default:
				break;
		}

		// With a load filter, the whole grouped query becomes a subquery T and is grouped again by
		// pedido. An ORDER BY inside the subquery is not guaranteed to survive, so row order may
		// not follow the chosen sort.
		if (idCarga > 0) {
			// cargaActiva counts the loads of this pedido whose state is 0, 1 or 2 and whose
			// expedition is not in state 1 or 2. A missing expedition counts as state 0, so it
			// stays active.
			sql = " SELECT T.*, count(CP.idPedidoSalida) as cargas, \n" +
				" sum(if(C.idEstadoCarga in (0,1,2) and (not ifnull(E.estado,0) in (1,2)), 1, 0)) as cargaActiva \n" +
				" FROM (" + sql + ") T \n" + 
				" LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = T.idPedidoSalida \n" +
				" LEFT JOIN Carga C ON C.idCarga = CP.idCarga \n" +
				" LEFT JOIN Expedicion E ON E.idCarga = CP.idCarga and E.idPedidoSalida = CP.idPedidoSalida \n" +
				" GROUP BY T.idPedidoSalida \n";
			// Values 1 to 4 select not loaded, loaded with none active, loaded with some active,
			// and any load. Any other positive value keeps every row while still adding the cargas
			// and cargaActiva columns.
			switch (idCarga) {
				case 1://no cargado
					sql = sql + " HAVING cargas = 0 \n";
					break;
				case 2://con cargas, ninguna activa
					sql = sql + " HAVING cargas > 0 and cargaActiva = 0 \n";
					break;
				case 3://con alguna carga activa
					sql = sql + " HAVING cargas > 0 and cargaActiva > 0 \n";
					break;
				case 4://cualquier carga
					sql = sql + " HAVING cargas > 0 \n";
					break;
				default:
					break;
			}
		}

		// Every '?' added above goes into params in the same order it appears in the SQL, and the
		// outer load-status wrapper adds no '?' of its own, so the values bind by position 1..n.
		// Adding a placeholder without adding its value in the same order shifts every later
		// binding.
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
			for (int i = 0; i < params.size(); i++) {
				st.setString(i + 1, params.get(i));
			}
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					es.landezo.ittws.controllers.entities.custom.PedidoSalida ps = new es.landezo.ittws.controllers.entities.custom.PedidoSalida();
					ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
					ps.setIdCentro(rs.getInt("idCentro"));
					ps.setIdAlmacen(rs.getInt("idAlmacen"));
					ps.setFecha(rs.getDate("fecha"));
					ps.setFechaServicio(rs.getDate("fechaServicio"));
					// A null idTercero or idTerceroCentro reads as 0, so every row gets non-null
					// Tercero and TerceroCentro objects.
					ps.setIdTercero(new es.landezo.ittws.controllers.entities.Tercero(rs.getLong("idTercero")));
					ps.getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
					ps.setIdTerceroCentro(new es.landezo.ittws.controllers.entities.TerceroCentro(rs.getInt("idTerceroCentro")));
					ps.getIdTerceroCentro().setNombre(rs.getString("nombre_centro"));
					ps.setSerie(rs.getString("serie_numero"));
					ps.setTextoCentro(rs.getString("nombre_centro_ped"));
					ps.setTextoAlmacen(rs.getString("nombre_almacen_ped"));
					ps.setTextoAgrupacion(rs.getString("texto_agrupacion"));
					ps.setSuPedido(rs.getString("su_pedido"));
					ps.setLineas(rs.getInt("lineas"));
					ps.setServido(rs.getInt("lineas_servidas"));
					ps.setCerrado(rs.getBoolean("cerrado"));
					ps.setFechaMaxEntregaTercero(rs.getDate("FechaMaxEntregaTercero"));
					ps.setIdTipoPedido(new es.landezo.ittws.controllers.entities.TipoPedido(rs.getInt("idTipoPedido"), rs.getString("tipoPedido")));
					ps.setClasificacion(rs.getString("clasificacion"));
					ps.setUrgente(rs.getBoolean("urgente"));
                                	ps.setIdAgenciaTransporte(new es.landezo.ittws.controllers.entities.AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                                	ps.getIdAgenciaTransporte().setRazonSocial(rs.getString("nombreAgenciaTransporte"));
                                                                	ps.setNombreColaTrabajo(rs.getString("nombreCola"));
                                	ps.setPrioridad(rs.getInt("prioridad"));
					ps.setEstado(rs.getShort("estado"));
					l.add(ps);
				}
			}
		} catch (SQLException ex) {
			// On a database error the message is printed and the rows read so far are returned,
			// which may be an empty list.
			System.out.println(ex.getMessage());
		}
		return l;
	}

	/**
	 * Separa una lista de valores con formato "(v1,v2,...)" en sus valores
	 */
	private static List<String> valoresLista(String lista) {
		String s = lista.trim();
		// Parentheses are removed only when both are present. "1,2" and "(1,2)" both give the same
		// values.
		if (s.startsWith("(") && s.endsWith(")")) s = s.substring(1, s.length() - 1);
		List<String> valores = new ArrayList<>();
		for (String v : s.split(",")) {
			v = v.trim();
			// Single quotes are stripped only when they wrap a value of at least two characters.
			// Example: "('12', 7)" yields "12" and "7". An empty or "()" input yields one empty
			// string.
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) v = v.substring(1, v.length() - 1);
			valores.add(v);
		}
		return valores;
	}
}
