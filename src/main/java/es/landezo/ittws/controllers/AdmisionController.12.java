package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.AdmisionDocumento;
import es.landezo.ittws.controllers.entities.AdmisionLineaReserva;
import es.landezo.ittws.controllers.entities.AdmisionLineaReservaPK;
import es.landezo.ittws.controllers.entities.AdmisionPedidoEntrada;
import es.landezo.ittws.controllers.entities.PedidoEntradaClasificacion;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoAdmision;
import es.landezo.ittws.controllers.entities.custom.Articulo;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom2;
import es.landezo.ittws.controllers.entities.custom.IncidenciaAdmisionCustom;
import es.landezo.ittws.controllers.entities.custom.PedidoAdmisionLinea;
import es.landezo.ittws.controllers.entities.custom.PedidoEntrada;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

/**
 * Controller for admissions. Among other things it stores and updates
 * admissions, changes their state, and builds admission-related objects
 * from database result set rows.
 */
public class AdmisionController {
	
	/**
	 * Configuración que da acceso a la conexión con la base de datos.
	 */
	private final Configuracion conf;
	/**
	 * Stores an admission, inserting it or updating the existing row, and writes the generated id
	 * back into the object. Failures, including a null admission, never propagate. They are
	 * reported through the returned Respuesta and printed to standard output.
	 */
	public es.landezo.ittws.controllers.entities.custom.Respuesta setAdmision(Admision admision) {
    	final String funcion = this.getClass().getName() + ".setAdmision";
		es.landezo.ittws.controllers.entities.custom.Respuesta respuesta = new es.landezo.ittws.controllers.entities.custom.Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;
		try {
			if (admision == null) {
				throw new Exception("Objeto Admision es nulo.");
			}
			// One statement both inserts and updates. When the key already exists, only the
			// columns listed after "on duplicate key update" are overwritten. idUsuario, fecha,
			// idTercero, idCentro, idAlmacen and idTipoAdmision keep their stored values on an
			// update.
			st = this.conf.getConexion().getConexion().prepareStatement(
					"insert into "
							+ "Admision(idUsuario, fecha, idTercero, "
							+ "observaciones, estado, fechaEstado, idUsuarioestado, "
							+ "idCentro, idAlmacen, numBultos, idTipoAdmision, "
							+ "idUsuarioModificacion, fechaUltModificacion, bloqueoVentas, "
							+ "idPedidoEntradaClasificacion, descripcion, prioridad, desglose) values"
							+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
							+ " on duplicate key "
							+ "update "
							+ "observaciones=values(observaciones), "
							+ "estado=values(estado), "
							+ "fechaEstado=values(fechaEstado), "
							+ "idUsuarioestado=values(idUsuarioestado), "
							+ "numBultos=values(numBultos), "
							+ "idUsuarioModificacion=values(idUsuarioModificacion), "
							+ "fechaUltModificacion=values(fechaUltModificacion), "
							+ "bloqueoVentas=values(bloqueoVentas), "
							+ "idPedidoEntradaClasificacion=values(idPedidoEntradaClasificacion), "
							+ "descripcion=values(descripcion), "
							+ "prioridad=values(prioridad), "
							+ "desglose=values(desglose)",
					Statement.RETURN_GENERATED_KEYS);
			st.setInt(1, admision.getIdUsuario());
			// getFecha, getFechaEstado, getIdTercero, getCentroAlmacen and getIdTipoAdmision must
			// all be non-null. Otherwise the resulting NullPointerException is caught below and
			// turned into an error response. java.sql.Date binds only the day part of these
			// values.
			st.setDate(2, new java.sql.Date(admision.getFecha().getTime()));
			st.setLong(3, admision.getIdTercero().getIdTercero());
			st.setString(4, admision.getObservaciones());
			st.setInt(5, admision.getEstado());
			st.setDate(6, new java.sql.Date(admision.getFechaEstado().getTime()));
			st.setInt(7, admision.getIdUsuarioestado());
			st.setInt(8, admision.getCentroAlmacen().getCentroAlmacenPK()
					.getIdCentro());
			st.setInt(9, admision.getCentroAlmacen().getCentroAlmacenPK()
					.getIdAlmacen());
			st.setInt(10, admision.getNumBultos());
			st.setInt(11, admision.getIdTipoAdmision().getIdTipoAdmision());
			st.setInt(12, admision.getIdUsuarioModificacion());
			// fechaUltModificacion always takes the current server time, not the value carried by
			// the admission.
			st.setTimestamp(13, new Timestamp(new Date().getTime()));
			st.setBoolean(14, admision.getBloqueoVentas());
			// The classification column becomes SQL NULL when either the classification object or
			// its id is null. Any other id is bound as an int.
			if (admision.getIdPedidoEntradaClasificacion() != null && 
					admision.getIdPedidoEntradaClasificacion().getIdPedidoEntradaClasificacion() != null) {
				st.setInt(15, admision.getIdPedidoEntradaClasificacion().getIdPedidoEntradaClasificacion());
			} else {
				st.setNull(15, Types.NULL);
			}
			st.setString(16, admision.getDescripcion());
			st.setInt(17, admision.getPrioridad());
			st.setBoolean(18, admision.isDesglose());
			st.executeUpdate();
			// Generated keys are read only to fill idAdmision on the passed object. If no key
			// comes back, the object keeps whatever id it already had.
			rs = st.getGeneratedKeys();
			if (rs.next()) {
				admision.setIdAdmision(rs.getInt(1));
			}
		} catch (SQLException e) {
			respuesta.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} catch (Exception e) {
			respuesta.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} finally {
			try {
				if (st != null)
					st.close();
				if (rs != null)
					rs.close();
				if (rs_key != null)
					rs_key.close();
			} catch (SQLException ex) {

			}
		}
    	return respuesta;
	}

	/**
	 * Changes the state of one admission identified by centre, warehouse and admission id,
	 * stamping the state date with the database's now() and recording the user. A zero in any id
	 * or in the user makes the call return an error response without touching the database.
	 */
	public es.landezo.ittws.controllers.entities.custom.Respuesta cambiarEstadoAdmision(int idCentro, int idAlmacen, int idAdmision, int idUsuario, int estado) {
		final String funcion = this.getClass().getName() + ".bloquearAdmision";
		es.landezo.ittws.controllers.entities.custom.Respuesta respuesta = new es.landezo.ittws.controllers.entities.custom.Respuesta();

		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;
		
		try {
			if (idCentro == 0) {
				throw new Exception("No se ha especificado el idCentro.");
			}
			if (idAlmacen == 0) {
				throw new Exception("No se ha especificado el idAlmacen.");
			}
			if (idUsuario == 0) {
				throw new Exception("No se ha especificado el idUsuario.");
			} 
			if (idAdmision == 0) {
				throw new Exception("No se ha especificado el idAdmision.");
			} 
			st = this.conf.getConexion().getConexion().prepareStatement(
		"UPDATE Admision SET estado = ?, fechaEstado = now(), idUsuarioEstado = ? WHERE idCentro = ? AND idAlmacen =? AND idAdmision = ? and Estado = 0 ");
			st.setInt(1, estado);
			st.setInt(2, idUsuario);
			st.setInt(3, idCentro);
			st.setInt(4, idAlmacen);
			st.setInt(5, idAdmision);
			st.executeUpdate();
		} catch (SQLException e) {
			respuesta.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} catch (Exception e) {
			respuesta.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} finally {
			try {
				if (st != null)
					st.close();
				if (rs != null)
					rs.close();
				if (rs_key != null)
					rs_key.close();
			} catch (SQLException ex) {

			}
		}

		return respuesta;
		
	}
	/**
	 * The rellena methods build an object from the current row of rs, reading every column as the
	 * prefix followed by the column name. For example, prefix "a" reads "aidAdmision". They never
	 * move the cursor. If a column is missing, the SQLException is printed and the partly filled
	 * object is still returned.
	 */
	public static IncidenciaAdmisionCustom rellenaIncidenciaAdmision(ResultSet rs, String prefijo) {
		final IncidenciaAdmisionCustom obj = new IncidenciaAdmisionCustom();
		try {
			obj.setIdIncidencia(rs.getInt(prefijo + "idIncidenciaAdmision"));
			obj.setIdAdmision(rs.getInt(prefijo + "idAdmision"));
			obj.setPedido(rs.getString(prefijo + "serie_numero"));
			obj.setFechaCreacion(rs.getString(prefijo + "fechaCreacion"));
			obj.setUsuario(rs.getString(prefijo + "nombreUsuario"));
			obj.setFechaTerminacion(rs.getString(prefijo + "fechaTerminacion"));
			obj.setUsuarioTerminacion(rs.getString(prefijo + "nombreUsuarioTerminacion"));
			obj.setNumLineas(rs.getInt(prefijo + "numLineas"));
			obj.setTercero(rs.getString(prefijo + "nombreTercero"));
			obj.setAlbaran(rs.getString(prefijo + "num_albaran"));
			obj.setDescripcion(rs.getString(prefijo + "descripcion"));
			obj.setEstado(rs.getString(prefijo + "EstadoIncidencia"));
			obj.setAutomatico(rs.getBoolean(prefijo + "automatico"));
			obj.setFechaModificacion(rs.getString(prefijo + "fechaModificacion"));
			obj.setUsuarioModificacion(rs.getString(prefijo + "nombreUsuarioModificacion"));
			obj.setNumLineasPendientes(rs.getInt(prefijo + "numLineasPendientes"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}

	/**
	 * Only the ids of the admission and the incoming order are filled in the nested objects. The
	 * document fields are set on the link object itself.
	 */
	public static AdmisionPedidoEntrada rellenaAdmisionPedidoEntrada (ResultSet rs, String prefijo) {
		final AdmisionPedidoEntrada obj = new AdmisionPedidoEntrada();
		try {
			obj.setAdmision(new Admision());
			obj.getAdmision().setIdAdmision(rs.getInt(prefijo + "idAdmision"));
			obj.setPedidoEntrada(new es.landezo.ittws.controllers.entities.PedidoEntrada());
			obj.getPedidoEntrada().setIdPedidoEntrada(rs.getInt(prefijo + "idPedidoEntrada"));
			obj.setSerieDocumento(rs.getString(prefijo + "serie_documento"));
			obj.setNumeroDocumento(rs.getInt(prefijo + "numero_documento"));
			obj.setTipoDocumento(rs.getShort(prefijo + "tipo_documento"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}

	/**
	 * The owning admission is represented by a new Admision holding only its id.
	 */
	public static AdmisionDocumento rellenaAdmisionDocumento (ResultSet rs, String prefijo) {
		final AdmisionDocumento obj = new AdmisionDocumento();
		try {
			obj.setIdAdmisionDocumento(rs.getLong(prefijo + "idAdmisionDocumento"));
			obj.setIdAdmision(new Admision());
			obj.getIdAdmision().setIdAdmision(rs.getInt((prefijo + "idAdmision")));
			obj.setNumeroDocumento(rs.getString(prefijo + "numero_documento"));
			obj.setFechaDocumento(rs.getDate(prefijo + "fecha_documento"));
			obj.setObservaciones(rs.getString(prefijo + "observaciones")); 
			obj.setEstadoGestion(rs.getShort(prefijo + "estado_gestion"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}


	public static PedidoAdmisionLinea rellenaPedidoAdmisionLinea (ResultSet rs, String prefijo) {
		final PedidoAdmisionLinea obj = new PedidoAdmisionLinea();
		try {
			obj.setIdArticulo(rs.getString(prefijo + "idArticulo"));
			obj.setReferencia(rs.getString(prefijo + "referencia"));
			obj.setDescripcion(rs.getString(prefijo + "descripcion"));
			obj.setPedido(rs.getInt(prefijo + "pedido"));
			obj.setRecibido(rs.getInt(prefijo + "recibido"));
			obj.setRecibidoAd(rs.getInt(prefijo + "recibidoAd"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}

	/**
	 * Same line type as rellenaPedidoAdmisionLinea, but it fills the excess, recoverable,
	 * non-recoverable and placed quantities instead of recibidoAd.
	 */
	public static PedidoAdmisionLinea rellenaMercanciaRecepcionada (ResultSet rs, String prefijo) {
		final PedidoAdmisionLinea obj = new PedidoAdmisionLinea();
		try {
			obj.setIdArticulo(rs.getString(prefijo + "idArticulo"));
			obj.setReferencia(rs.getString(prefijo + "referencia"));
			obj.setDescripcion(rs.getString(prefijo + "descripcion"));
			obj.setPedido(rs.getInt(prefijo + "pedido"));
			obj.setRecibido(rs.getInt(prefijo + "recibido"));
			obj.setExceso(rs.getInt(prefijo + "exceso"));
			obj.setRecuperable(rs.getInt(prefijo + "recuperable"));
			obj.setNoRecuperable(rs.getInt(prefijo + "noRecuperable"));
			obj.setColocado(rs.getInt(prefijo + "colocado"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}

	public static Admision rellenaAdmision(ResultSet rs, String prefijo) {
		final Admision obj = new Admision();
		try {
			obj.setIdAdmision(rs.getInt(prefijo + "idAdmision"));
			obj.setIdUsuario(rs.getInt(prefijo + "idUsuario"));
			obj.setFecha(rs.getTimestamp(prefijo + "fecha"));
			// The tercero, the centre/warehouse and the admission type are read with the fixed
			// prefixes "ter", "ca" and "tadm" rather than prefijo, so the query must alias those
			// columns that way.
			obj.setIdTercero(TerceroController.rellenaTercero(rs, "ter"));
			obj.setObservaciones(rs.getString(prefijo + "observaciones"));
			obj.setEstado(rs.getShort(prefijo + "estado"));
			obj.setCentroAlmacen(CentroAlmacenController.rellenaCentroAlmacen(rs, "ca"));
			obj.setIdTransporte(rs.getInt(prefijo + "idTransporte"));
			obj.setNumBultos(rs.getInt(prefijo + "numBultos"));
			obj.setIdTransaccion(rs.getString(prefijo + "idTransaccion"));
			obj.setIdUsuarioestado(rs.getInt(prefijo + "idUsuarioestado"));
			obj.setFechaEstado(rs.getTimestamp(prefijo + "fechaEstado"));
			obj.setIdTipoAdmision(TipoAdmisionController.rellenaTipoAdmision(rs, "tadm"));
			obj.setTipoCierre(rs.getInt(prefijo + "tipoCierre"));
			obj.setIdUsuarioModificacion(rs.getInt(prefijo + "idUsuarioModificacion"));
			obj.setFechaUltModificacion(rs.getTimestamp(prefijo + "fechaUltModificacion"));
			obj.setBloqueoVentas(rs.getBoolean(prefijo + "bloqueoVentas"));
			// A NULL classification column reads as 0 through getInt, so this always yields a
			// classification object, with id 0 when none is stored.
			obj.setIdPedidoEntradaClasificacion(new PedidoEntradaClasificacion(rs.getInt(prefijo + "idPedidoEntradaClasificacion")));
			obj.setIdUsuarioFacturacion(rs.getInt(prefijo + "idUsuarioFacturacion"));
			obj.setFechaFacturacion(rs.getTimestamp(prefijo + "fechaFacturacion"));
			obj.setIncidencia(rs.getBoolean(prefijo + "incidencia"));
			obj.setImporteTransporte(rs.getBigDecimal(prefijo + "importeTransporte"));
			obj.setDescripcion(rs.getString(prefijo + "descripcion"));
			obj.setPrioridad(rs.getShort(prefijo + "prioridad"));
			obj.setPrioridadAuto(rs.getShort(prefijo + "prioridadAuto"));
			obj.setTerminado(rs.getBoolean(prefijo + "terminado"));
			obj.setIdUsuarioTerminado(rs.getInt(prefijo + "idUsuarioTerminado"));
			obj.setFechaTerminado(rs.getTimestamp(prefijo + "fechaTerminado"));
			obj.setBultosTransporte(rs.getInt(prefijo + "bultosTransporte"));
			obj.setIntegracionError(rs.getBoolean(prefijo + "integracionError"));
			obj.setTextoErrorIntegracion(rs.getString(prefijo + "textoErrorIntegracion"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}

	/**
	 * All six key parts are read before the key is attached, and unidades is read as BigDecimal to
	 * keep the stored scale.
	 */
	public static AdmisionLineaReserva rellenaAdmisionLineaReserva(ResultSet rs, String prefijo) {
		final AdmisionLineaReserva obj = new AdmisionLineaReserva();
		try {
			final AdmisionLineaReservaPK pk = new AdmisionLineaReservaPK();
			pk.setIdAdmision(rs.getInt(prefijo + "idAdmision"));
			pk.setIdPedidoEntrada(rs.getInt(prefijo + "idPedidoEntrada"));
			pk.setIdArticulo(rs.getString(prefijo + "idArticulo"));
			pk.setSeriePedido(rs.getString(prefijo + "serie_pedido"));
			pk.setNumeroPedido(rs.getLong(prefijo + "numero_pedido"));
			pk.setIdMovimiento(rs.getInt(prefijo + "idMovimiento"));
			obj.setAdmisionLineaReservaPK(pk);
			obj.setUnidades(rs.getBigDecimal(prefijo + "unidades"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}

	/**
	 * Builds an admission together with one article line from a joined row. The classification is
	 * read with the fixed prefix "PEC", and the multiple column is read without prefijo.
	 */
	public static AdmisionPedidoEntrada rellenaAdmisionPedidoEntrada2(ResultSet rs, String prefijo) {
		final AdmisionPedidoEntrada obj = new AdmisionPedidoEntrada();
		try {
			obj.setAdmision(new Admision());
			obj.getAdmision().setIdAdmision(rs.getInt(prefijo+"idAdmision"));
			obj.getAdmision().setFecha(rs.getDate(prefijo+"fecha"));
			obj.getAdmision().setIdTipoAdmision(new TipoAdmision());
			obj.getAdmision().getIdTipoAdmision().setIdTipoAdmision(rs.getInt(prefijo+"TAidTipoAdmision"));
			obj.getAdmision().getIdTipoAdmision().setDescripcion(rs.getString(prefijo+"TAdescripcion"));
			obj.getAdmision().setIdTercero(new Tercero(rs.getLong(prefijo+"idTercero")));
			obj.getAdmision().getIdTercero().setRazonSocial(rs.getString(prefijo+"razon_social"));
			// The numBultos column is stored here in bultosTransporte.
			obj.getAdmision().setBultosTransporte(rs.getInt(prefijo+"numBultos"));
			obj.getAdmision().setEstado(rs.getShort(prefijo+"EAidEstadoAdmision"));
			obj.getAdmision().setTexto_estado(rs.getString(prefijo+"EAdescripcion"));
			obj.getAdmision().setFechaEstado(rs.getDate(prefijo+"fechaEstado"));
			obj.getAdmision().setUsuarioEstado(rs.getString(prefijo+"usuarioEstado"));
			obj.getAdmision().setAlbaran(rs.getString(prefijo+"albaran"));
			obj.getAdmision().setIdPedidoEntradaClasificacion(PedidoEntradaClasificacionController.rellenaPedidoEntradaClasificacion(rs, "PEC"));
			obj.getAdmision().setBloqueoVentas(rs.getBoolean(prefijo+"bloqueoVentas"));
			obj.getAdmision().setUsuarioFacturacion(rs.getString(prefijo+"usuarioFacturacion"));
			obj.getAdmision().setFechaFacturacion(rs.getDate(prefijo+"fechaFacturacion"));
			obj.getAdmision().setIncidencia(rs.getBoolean(prefijo+"incidencia"));
			obj.getAdmision().setDescripcion(rs.getString(prefijo+"descripcionAdmision"));
			obj.getAdmision().setColaDeTrabajo(rs.getString(prefijo+"colaDeTrabajo"));
			obj.setArticulosAdmisiones(new ArticuloCustom2());
			obj.getArticulosAdmisiones().setSuPedido(rs.getString(prefijo + "su_pedido"));
			obj.getArticulosAdmisiones().setArticulo(new Articulo(rs.getString(prefijo+"idArticulo")));
			obj.getArticulosAdmisiones().getArticulo().setIdArticuloDeposito(rs.getString(prefijo+"idArticuloDeposito"));
			obj.getArticulosAdmisiones().getArticulo().setReferencia(rs.getString(prefijo+"referencia"));
			obj.getArticulosAdmisiones().getArticulo().setDescripcion(rs.getString(prefijo+"descripcion"));
			obj.getArticulosAdmisiones().getArticulo().setCodigoBarras(rs.getString(prefijo+"codigo_barras"));
			// Ordered, received and received-in-admission quantities are read as float into
			// unidad1, unidad2 and unidad3, in that order.
			obj.getArticulosAdmisiones().setUnidad1(rs.getFloat(prefijo+"pedido"));
			obj.getArticulosAdmisiones().setUnidad2(rs.getFloat(prefijo+"recibido"));
			obj.getArticulosAdmisiones().setUnidad3(rs.getFloat(prefijo+"recibidoAd"));
			obj.getArticulosAdmisiones().setExceso(rs.getInt(prefijo+"exceso"));
			obj.getArticulosAdmisiones().setDevolucionRecuperable(rs.getInt(prefijo+"devolucionRecuperable"));
			obj.getArticulosAdmisiones().setAveria(rs.getInt(prefijo+"rotura"));
			// Serie and number are joined with a single space. For example, serie "A" and numero
			// 15 give "A 15". A NULL serie appears as "null" and a NULL numero as 0.
			obj.getArticulosAdmisiones().setSerieNumero(rs.getString(prefijo+"serie") + " " + rs.getInt(prefijo+"numero"));
			obj.getArticulosAdmisiones().setMultiple(rs.getBoolean("multiple"));
			// The idPedidoEntrada column is stored in the idPedidoSalida field.
			obj.getArticulosAdmisiones().setIdPedidoSalida(rs.getInt(prefijo+"idPedidoEntrada"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}

	

}
