/*
 * Reads and writes contract headers (Contrato), their lines (ContratoLinea) and the line details
 * (ContratoLineaDetalle) over JDBC, and builds deposit stock reports for a third party from pallet
 * and location tables. Every query method asks conf for the connection, runs a select whose
 * columns are aliased with table prefixes (co, cl, cld, tl, fp, ter or terd, ta), and passes each
 * row to the static rellena* mappers at the end of the class, which read those aliases back.
 * rellenaContratoLinea and rellenaContratoLineaDetalle both call rellenaContrato on the same row,
 * so any query that feeds them must also select SQL_CONTRATO and the joined tl, fp and ta columns.
 * Each method catches SQLException, prints the message and returns what it has so far: an empty
 * entity, a partial list, 0 or false. Write methods report success as an affected row count above
 * zero. The only state is conf, which is set once in the constructor.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Contrato;
import es.landezo.ittws.controllers.entities.ContratoLinea;
import es.landezo.ittws.controllers.entities.ContratoLineaDetalle;
import es.landezo.ittws.controllers.entities.ContratoLineaDetallePK;
import es.landezo.ittws.controllers.entities.ContratoLineaPK;
import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.Palet;
import es.landezo.ittws.controllers.entities.PaletLinea;
import es.landezo.ittws.controllers.entities.PaletLineaPK;
import es.landezo.ittws.controllers.entities.PaletTipologia;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class ContratoController {

	/**
	 * Select list for a Contrato row. Each column is aliased with the co prefix, and
	 * rellenaContrato(rs, "co") reads the columns by those aliases, so a field added to that
	 * mapper must also be added here. The trailing space lets the constant be concatenated
	 * directly before the next fragment or a comma.
	 */
	public static final String SQL_CONTRATO = "co.idContrato as coidContrato,co.idUsuario as coidUsuario,co.fechaCreacion as cofechaCreacion,co.idTercero as coidTercero,co.observaciones as coobservaciones,co.estado as coestado,co.idCentro as coidCentro,co.idAlmacen as coidAlmacen,co.fechaInicio as cofechaInicio,co.fechaFin as cofechaFin,co.idTipoLiquidacion as coidTipoLiquidacion,co.idUsuarioModificacion as coidUsuarioModificacion,co.fechaUltModificacion as cofechaUltModificacion,co.fechaFacturacion as cofechaFacturacion,co.idFormaPago as coidFormaPago,co.pedidoSGA as copedidoSGA,co.idTarifa as coidTarifa,co.importeAsegurado as coimporteAsegurado ";
	/**
	 * Select list for a ContratoLinea row, aliased with the cl prefix that
	 * rellenaContratoLinea(rs, "cl") reads. It includes importeKgQuincena, which the insert
	 * statements in this class do not write.
	 */
	public static final String SQL_CONTRATO_LINEA = "cl.idContrato as clidContrato,cl.idArticulo as clidArticulo,cl.cantidad as clcantidad,cl.cantidadRecepcionada as clcantidadRecepcionada,cl.peso as clpeso, cl.importeKgQuincena as climporteKgQuincena ";
	/**
	 * Select list for a ContratoLineaDetalle row, aliased with the cld prefix that
	 * rellenaContratoLineaDetalle(rs, "cld") reads. idPedidoSalida and fechaSalida are read here,
	 * but setContratoLineaDetalle does not write them.
	 */
	public static final String SQL_CONTRATO_LINEA_DETALLE = "cld.idContrato as cldidContrato,cld.idArticulo as cldidArticulo,cld.sscc as cldsscc,cld.lote as cldlote,cld.fechaCaducidad as cldfechaCaducidad,cld.cantidad as cldcantidad,cld.peso as cldpeso,cld.idPedidoSalida as cldidPedidoSalida,cld.fechaSalida as cldfechaSalida ";

	/**
	 * Source of the JDBC connection. Each method gets the connection through
	 * conf.getConexion().getConexion() and closes its own statements and result sets with
	 * try-with-resources; it does not close the connection.
	 */
	private final Configuracion conf;

	/**
	 * Only stores conf. No query runs until one of the methods is called.
	 */
	public ContratoController(Configuracion conf) {
		this.conf = conf;
	}

	// Metodos para Contratos
	public Contrato getContrato(Integer idContrato) {
		// The method starts with an empty Contrato, so callers get that object rather than null
		// when no row matches or the query fails.
		Contrato l = new Contrato();
		// Left joins keep the contract row even when its tercero, tariff, payment form or user row
		// is missing; those mappers then see NULL columns. If the joins produce several rows, only
		// the first one is read.
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select \n"
				+ SQL_CONTRATO + ",\n"
				+ "tl.idTipoLiquidacion as tlidTipoLiquidacion, tl.nombre as tlnombre,tl.dias as tldias " + ",\n"
				+ UsuarioController.SQL_USUARIO + ",\n"
				+ "p.idPersona as pidPersona,p.apellidos as papellidos, p.nombre as pnombre, p.dni as pdni, p.domicilio as pdomicilio, p.idProvincia as pidProvincia, p.idMunicipio as pidMunicipio, p.telefono as ptelefono, p.fax as pfax, p.movil as pmovil, p.email as pemail, p.cp as pcp, p.pais as ppais" + ",\n"
				+ "fp.idFormaPago as fpidFormaPago,fp.descripcion as fpdescripcion,fp.referenciaExterna as fpreferenciaExterna " + ",\n"
				+ "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep " + ",\n"
				+ "ta.idTarifa as taidTarifa,ta.nombre as tanombre,ta.importe as taimporte,ta.estiba as taestiba,ta.desestiba as tadesestiba " + " \n" //
				+ "from Contrato co \n" //
				+ "left join Tercero ter on ter.idTercero=co.idTercero \n" //
				+ "left join TipoLiquidacion tl on tl.idTipoLiquidacion=co.idTipoLiquidacion \n" //
				+ "left join Usuario u on u.idUsuario=co.idUsuario \n" //
				+ "left join Persona p on u.idPersona=p.idPersona \n" //
				+ "left join CentroAlmacen ca on ca.idCentro=co.idCentro and ca.idAlmacen=co.idAlmacen \n" //
				+ "left join GrupoUsuario gu on gu.idGrupoUsuario=u.idGrupoUsuario \n" //
				+ "left join FormaPago fp on fp.idFormaPago=co.idFormaPago \n" //
				+ "left join Tarifa ta on ta.idTarifa=co.idTarifa \n" //
				+ "left join Centro ce on ce.idCentro = co.idCentro \n" //
				+ "left join Tercero terd on terd.idTercero = co.idTercero \n" //
				+ "where co.idContrato=?");) {
			// idContrato must not be null. Unboxing it for setInt would throw a
			// NullPointerException, and the SQLException handler does not catch that.
			st.setInt(1, idContrato);
			try (ResultSet rs = st.executeQuery();) {
				if (rs.next()) {
					l = rellenaContrato(rs, "co");
					// The prefix is empty because the user columns come from
					// UsuarioController.SQL_USUARIO as it is embedded in the select list, not from
					// a prefixed alias set of this class.
					l.setUsuario(UsuarioController.rellenaUsuario(rs, ""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Returns every contract, each with its user, ordered by the tercero's razon_social. The list
	 * is empty when there are no contracts and holds whatever rows were read before a failure.
	 */
	public List<Contrato> getContratos() {
		List<Contrato> l = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select \n" + SQL_CONTRATO
				+ ",\n" //
				+ "fp.idFormaPago as fpidFormaPago,fp.descripcion as fpdescripcion,fp.referenciaExterna as fpreferenciaExterna " + ",\n"
				+ "tl.idTipoLiquidacion as tlidTipoLiquidacion, tl.nombre as tlnombre,tl.dias as tldias " + ",\n"
				+ UsuarioController.SQL_USUARIO + ",\n"
				+ "p.idPersona as pidPersona,p.apellidos as papellidos, p.nombre as pnombre, p.dni as pdni, p.domicilio as pdomicilio, p.idProvincia as pidProvincia, p.idMunicipio as pidMunicipio, p.telefono as ptelefono, p.fax as pfax, p.movil as pmovil, p.email as pemail, p.cp as pcp, p.pais as ppais" + ",\n"
				+ "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep " + ",\n"
				+ "ta.idTarifa as taidTarifa,ta.nombre as tanombre,ta.importe as taimporte,ta.estiba as taestiba,ta.desestiba as tadesestiba " + " \n" //
				+ "from Contrato co \n" //
				+ "left join Tercero ter on ter.idTercero=co.idTercero \n" //
				+ "left join TipoLiquidacion tl on tl.idTipoLiquidacion=co.idTipoLiquidacion \n" //
				+ "left join Usuario u on u.idUsuario=co.idUsuario \n" //
				+ "left join Persona p on u.idPersona=p.idPersona \n" //
				+ "left join CentroAlmacen ca on ca.idCentro=co.idCentro and ca.idAlmacen=co.idAlmacen \n" //
				+ "left join FormaPago fp on fp.idFormaPago=co.idFormaPago \n" //
				+ "left join GrupoUsuario gu on gu.idGrupoUsuario=u.idGrupoUsuario \n" //
				+ "left join Tarifa ta on ta.idTarifa=co.idTarifa \n" //
				+ "left join Centro ce on ce.idCentro = co.idCentro \n" //
				+ "left join Tercero terd on terd.idTercero = co.idTercero \n" //
				+ "order by ter.razon_social");) {
			// Each row becomes one new Contrato, so the list keeps the order set by the order-by
			// clause.
			try (ResultSet rs = st.executeQuery();) {
				while (rs.next()) {
					Contrato con = rellenaContrato(rs, "co");
					con.setUsuario(UsuarioController.rellenaUsuario(rs, ""));
					l.add(con);
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Unlike getContratos(long), this method always filters, even when idTercero is 0. The query
	 * has no order-by clause, so the row order is whatever the database returns.
	 */
	public List<Contrato> getContratosByTercero(Integer idTercero) {
		List<Contrato> l = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select \n" + SQL_CONTRATO
				+ ",\n" //
				+ "fp.idFormaPago as fpidFormaPago,fp.descripcion as fpdescripcion,fp.referenciaExterna as fpreferenciaExterna " + ",\n"
				+ "tl.idTipoLiquidacion as tlidTipoLiquidacion, tl.nombre as tlnombre,tl.dias as tldias " + ",\n"
				+ UsuarioController.SQL_USUARIO + ",\n"
				+ "p.idPersona as pidPersona,p.apellidos as papellidos, p.nombre as pnombre, p.dni as pdni, p.domicilio as pdomicilio, p.idProvincia as pidProvincia, p.idMunicipio as pidMunicipio, p.telefono as ptelefono, p.fax as pfax, p.movil as pmovil, p.email as pemail, p.cp as pcp, p.pais as ppais" + ",\n"
				+ "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep " + ",\n"
				+ "ta.idTarifa as taidTarifa,ta.nombre as tanombre,ta.importe as taimporte,ta.estiba as taestiba,ta.desestiba as tadesestiba " + " \n" //
				+ "from Contrato co \n" //
				+ "left join Tercero ter on ter.idTercero=co.idTercero \n" //
				+ "left join TipoLiquidacion tl on tl.idTipoLiquidacion=co.idTipoLiquidacion \n" //
				+ "left join Usuario u on u.idUsuario=co.idUsuario \n" //
				+ "left join Persona p on u.idPersona=p.idPersona \n" //
				+ "left join CentroAlmacen ca on ca.idCentro=co.idCentro and ca.idAlmacen=co.idAlmacen \n" //
				+ "left join FormaPago fp on fp.idFormaPago=co.idFormaPago \n" //
				+ "left join GrupoUsuario gu on gu.idGrupoUsuario=u.idGrupoUsuario \n" //
				+ "left join Tarifa ta on ta.idTarifa=co.idTarifa \n" //
				+ "left join Centro ce on ce.idCentro = co.idCentro \n" //
				+ "left join Tercero terd on terd.idTercero = co.idTercero \n" //
				+ "where co.idTercero=?");) {
			// A null idTercero fails when it is unboxed for setInt, before any query runs, and the
			// resulting NullPointerException is not caught here.
			st.setInt(1, idTercero);
			try (ResultSet rs = st.executeQuery();) {
				while (rs.next()) {
					Contrato con = rellenaContrato(rs, "co");
					con.setUsuario(UsuarioController.rellenaUsuario(rs, ""));
					l.add(con);
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * 
	 * @param idTercero id del tercero; con 0 o un valor negativo se devuelven todos
	 */
	public List<Contrato> getContratos(long idTercero) {
		// The list is returned as it stands even if the query fails partway, so callers cannot
		// tell an error from a tercero that has no contracts.
		List<Contrato> l = new ArrayList<>();
		try {
			String sql = "";
			// Any value above zero narrows the result to one tercero; 0 or a negative value leaves
			// sql empty, so all contracts are returned. For example, 15 produces " where
			// co.idTercero=15", while 0 and -3 add no filter. The value goes into the text as a
			// long literal, so this statement has no placeholders.
			if (idTercero > 0) {
				sql = " where co.idTercero=" + idTercero;
			}
			// The replace turns every terd into ter in the third-party column list, so both the
			// table and the alias prefix point to the ter join, which is the only Tercero join in
			// this query. The aliases become tercod_cliente, terrazon_social and so on, matching
			// the ter prefix that rellenaContrato passes to TerceroController.rellenaTercero.
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select \n" + SQL_CONTRATO
					+ ",\n" //
					+ "tl.idTipoLiquidacion as tlidTipoLiquidacion, tl.nombre as tlnombre,tl.dias as tldias " + ",\n"
					+ "fp.idFormaPago as fpidFormaPago,fp.descripcion as fpdescripcion,fp.referenciaExterna as fpreferenciaExterna " + ",\n" //
					+ UsuarioController.SQL_USUARIO + ",\n"
					+ "p.idPersona as pidPersona,p.apellidos as papellidos, p.nombre as pnombre, p.dni as pdni, p.domicilio as pdomicilio, p.idProvincia as pidProvincia, p.idMunicipio as pidMunicipio, p.telefono as ptelefono, p.fax as pfax, p.movil as pmovil, p.email as pemail, p.cp as pcp, p.pais as ppais" + ",\n"
					+ "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep "
							.replace("terd", "ter")
					+ ",\n" + "ta.idTarifa as taidTarifa,ta.nombre as tanombre,ta.importe as taimporte,ta.estiba as taestiba,ta.desestiba as tadesestiba " + " \n" //
					+ "from Contrato co \n" //
					+ "left join Tercero ter on ter.idTercero=co.idTercero \n" //
					+ "left join TipoLiquidacion tl on tl.idTipoLiquidacion=co.idTipoLiquidacion \n"//
					+ "left join Usuario u on u.idUsuario=co.idUsuario \n"//
					+ "left join Persona p on u.idPersona=p.idPersona \n"//
					+ "left join CentroAlmacen ca on ca.idCentro=co.idCentro and ca.idAlmacen=co.idAlmacen \n"//
					+ "left join GrupoUsuario gu on gu.idGrupoUsuario=u.idGrupoUsuario \n"//
					+ "left join Centro ce on ce.idCentro = co.idCentro \n"
					+ "left join FormaPago fp on fp.idFormaPago=co.idFormaPago \n"//
					+ "left join Tarifa ta on ta.idTarifa=co.idTarifa \n" + sql + "\n" //
					+ " order by ter.razon_social");) {

				// The result is read in the order of ter.razon_social from the order-by clause
				// that closes the statement.
				try (ResultSet rs = st.executeQuery();) {
					while (rs.next()) {
						Contrato con = rellenaContrato(rs, "co");
						con.setUsuario(UsuarioController.rellenaUsuario(rs, ""));
						l.add(con);
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Lists the lines of one contract. rellenaContratoLinea rebuilds the full contract header on
	 * every row, so each line carries its own Contrato object with the same values.
	 */
	public List<ContratoLinea> getContratosLinea(Integer idContrato) {
		List<ContratoLinea> l = new ArrayList<>();
		// The article columns a.idArticulo, descripcionArticulo and referenciaArticulo are
		// selected without a prefix and are read by name right after the mapper runs.
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select " //
				+ "a.idArticulo, " //
				+ "a.descripcion as descripcionArticulo," //
				+ "a.referencia as referenciaArticulo, \n" //
				+ SQL_CONTRATO_LINEA + ",\n" //
				+ SQL_CONTRATO + ",\n" //
				+ "tl.idTipoLiquidacion as tlidTipoLiquidacion, tl.nombre as tlnombre,tl.dias as tldias " + ",\n" //
				+ "fp.idFormaPago as fpidFormaPago,fp.descripcion as fpdescripcion,fp.referenciaExterna as fpreferenciaExterna " + ",\n" //
				+ UsuarioController.SQL_USUARIO + ",\n" //
				+ "p.idPersona as pidPersona,p.apellidos as papellidos, p.nombre as pnombre, p.dni as pdni, p.domicilio as pdomicilio, p.idProvincia as pidProvincia, p.idMunicipio as pidMunicipio, p.telefono as ptelefono, p.fax as pfax, p.movil as pmovil, p.email as pemail, p.cp as pcp, p.pais as ppais" + ",\n" //
				+ "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep " + ",\n" //
				+ "ta.idTarifa as taidTarifa,ta.nombre as tanombre,ta.importe as taimporte,ta.estiba as taestiba,ta.desestiba as tadesestiba " + " \n" //
				+ "from ContratoLinea cl \n" //
				+ "left join Contrato co on co.idContrato=cl.idContrato \n" //
				+ "left join FormaPago fp on fp.idFormaPago=co.idFormaPago \n" //
				+ "left join Tercero ter on ter.idTercero=co.idTercero \n" //
				+ "left join TipoLiquidacion tl on tl.idTipoLiquidacion=co.idTipoLiquidacion \n" //
				+ "left join Usuario u on u.idUsuario=co.idUsuario \n" //
				+ "left join Persona p on u.idPersona=p.idPersona \n" //
				+ "left join CentroAlmacen ca on ca.idCentro=co.idCentro and ca.idAlmacen=co.idAlmacen \n" //
				+ "left join GrupoUsuario gu on gu.idGrupoUsuario=u.idGrupoUsuario \n" //
				+ "left join Articulo a on a.idArticulo=cl.idArticulo \n" //
				+ "left join Tarifa ta on ta.idTarifa=co.idTarifa \n" //
				+ "left join Centro ce on ce.idCentro = co.idCentro \n" //
				+ "left join Tercero terd on terd.idTercero = co.idTercero \n" //
				+ "where cl.idContrato=?");) {
			// A null idContrato throws a NullPointerException on unboxing, which the handler does
			// not catch.
			st.setInt(1, idContrato);
			try (ResultSet rs = st.executeQuery();) {
				while (rs.next()) {
					// The key from cl.idArticulo is set by the mapper. The plain idArticulo below
					// comes from the Articulo join and is null when no article row matches, while
					// the key still holds the line's article id.
					ContratoLinea cc = rellenaContratoLinea(rs, "cl");
					cc.setDescripcionArticulo(rs.getString("descripcionArticulo"));
					cc.setReferenciaArticulo(rs.getString("referenciaArticulo"));
					cc.setIdArticulo(rs.getString("idArticulo"));
					l.add(cc);
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Returns one line identified by its contract and article, or an empty ContratoLinea when
	 * there is no match or the query fails.
	 */
	public ContratoLinea getContratoLinea(Integer idContrato, String idArticulo) {
		ContratoLinea l = new ContratoLinea();
		// Only the article description is selected, so unlike getContratosLinea this method leaves
		// the article reference and the separate idArticulo unset.
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select a.descripcion as descripcionArticulo, \n"
				+ SQL_CONTRATO_LINEA + ",\n" 
				+ SQL_CONTRATO + ",\n" 
				+ "tl.idTipoLiquidacion as tlidTipoLiquidacion, tl.nombre as tlnombre,tl.dias as tldias " + ",\n"
				+ "fp.idFormaPago as fpidFormaPago,fp.descripcion as fpdescripcion,fp.referenciaExterna as fpreferenciaExterna " + ",\n"
				+ UsuarioController.SQL_USUARIO + ",\n" 
				+ "p.idPersona as pidPersona,p.apellidos as papellidos, p.nombre as pnombre, p.dni as pdni, p.domicilio as pdomicilio, p.idProvincia as pidProvincia, p.idMunicipio as pidMunicipio, p.telefono as ptelefono, p.fax as pfax, p.movil as pmovil, p.email as pemail, p.cp as pcp, p.pais as ppais" + ",\n" 
				+ "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep " + ",\n" 
				+ "ta.idTarifa as taidTarifa,ta.nombre as tanombre,ta.importe as taimporte,ta.estiba as taestiba,ta.desestiba as tadesestiba " + " \n" 
				+ "from ContratoLinea cl \n" 
				+ "left join Contrato co on co.idContrato=cl.idContrato \n" 
				+ "left join FormaPago fp on fp.idFormaPago=co.idFormaPago \n" 
				+ "left join Tercero ter on ter.idTercero=co.idTercero \n" 
				+ "left join TipoLiquidacion tl on tl.idTipoLiquidacion=co.idTipoLiquidacion \n" 
				+ "left join Usuario u on u.idUsuario=co.idUsuario \n" 
				+ "left join Persona p on u.idPersona=p.idPersona \n" 
				+ "left join CentroAlmacen ca on ca.idCentro=co.idCentro and ca.idAlmacen=co.idAlmacen \n" 
				+ "left join GrupoUsuario gu on gu.idGrupoUsuario=u.idGrupoUsuario \n"
				+ "left join Articulo a on a.idArticulo=cl.idArticulo \n" 
				+ "left join Tarifa ta on ta.idTarifa=co.idTarifa \n" 
				+ "left join Centro ce on ce.idCentro = co.idCentro \n" //
				+ "left join Tercero terd on terd.idTercero = co.idTercero \n" //
				+ "where cl.idContrato=? and cl.idArticulo=?");) {
			// The two placeholders are bound in the same order as the where clause: contract
			// first, then article.
			st.setInt(1, idContrato);
			st.setString(2, idArticulo);

			try (ResultSet rs = st.executeQuery();) {
				if (rs.next()) {
					l = rellenaContratoLinea(rs, "cl");
					l.setDescripcionArticulo(rs.getString("descripcionArticulo"));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Inserts one line. A duplicate key or any other database error makes executeUpdate throw, so
	 * the method returns false; a successful insert returns true. importeKgQuincena is not
	 * written.
	 */
	public Boolean setContratoLinea(ContratoLinea p) {
		int ret = 0;

		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("insert into ContratoLinea (idContrato,idArticulo,cantidad,cantidadRecepcionada,peso) \n"
				+ " values(?,?,?,?,?)");) {
			// The key must already hold the contract id, because nothing in this method fills it
			// in.
			st.setInt(1, p.getContratoLineaPK().getIdContrato());
			st.setString(2, p.getContratoLineaPK().getIdArticulo());
			st.setBigDecimal(3, p.getCantidad());
			// A null received quantity is stored as SQL NULL.
			if (p.getCantidadRecepcionada() != null)
				st.setBigDecimal(4, p.getCantidadRecepcionada());
			else
				st.setNull(4, Types.NULL);

			// A null weight is not stored as NULL; it is stored as zero. For example, a line built
			// with only cantidad 5 is inserted with cantidadRecepcionada NULL and peso 0.
			if (p.getPeso() != null)
				st.setBigDecimal(5, p.getPeso());
			else
				st.setBigDecimal(5, new BigDecimal(BigInteger.ZERO));
			ret = st.executeUpdate();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return ret > 0;
	}

	/**
	 * Only idContrato is read from p. The flag is set to 1, which rellenaContrato reads back as
	 * pedidoSGA true; the method returns false when no contract has that id.
	 */
	public Boolean updatePedidoSGAContrato(Contrato p) {
		int ret = 0;

		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("update Contrato set pedidoSGA=1 where idContrato=?");) {
			st.setInt(1, p.getIdContrato());
			ret = st.executeUpdate();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return ret > 0;
	}

	/**
	 * esNuevo chooses between insert and update. In both cases the result reports whether the
	 * Contrato header row changed and its lines were written. The first
	 * SQLException stops the work, prints its message and returns false.
	 * Earlier statements are not undone by this code.
	 */
	public Boolean setContrato(Contrato p, boolean esNuevo) {
		int ret = 0;
		// hoy is used only in the insert branch, as fechaCreacion. The update branch leaves the
		// creation date as stored.
		Date hoy = new Date();
		try {
			if (esNuevo) {
				// Generated keys are requested so that the new idContrato can be read back after
				// the insert and used for the lines.
				try (PreparedStatement st = conf.getConexion().getConexion()
						.prepareStatement("insert into Contrato (idUsuario,fechaCreacion,idTercero,observaciones,estado,idCentro,idAlmacen,fechaInicio,fechaFin,idTipoLiquidacion,idUsuarioModificacion,fechaFacturacion,idFormaPago,idTarifa,importeAsegurado) \n"
								+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);) {

					// fechaInicio, fechaFin and idTipoLiquidacion must not be null on either
					// branch. Their getTime and getIdTipoLiquidacion calls would throw a
					// NullPointerException, which the handler below does not catch.
					st.setInt(1, p.getIdUsuario());
					st.setTimestamp(2, new Timestamp(hoy.getTime()));
					st.setLong(3, p.getIdTercero());
					st.setString(4, p.getObservaciones());
					st.setShort(5, p.getEstado());
					st.setInt(6, p.getIdCentro());
					st.setInt(7, p.getIdAlmacen());
					st.setTimestamp(8, new Timestamp(p.getFechaInicio().getTime()));
					st.setTimestamp(9, new Timestamp(p.getFechaFin().getTime()));
					st.setShort(10, p.getIdTipoLiquidacion().getIdTipoLiquidacion());
					st.setInt(11, p.getIdUsuarioModificacion());
					// A missing billing date is stored as SQL NULL.
					if (p.getFechaFacturacion() != null)
						st.setTimestamp(12, new Timestamp(p.getFechaFacturacion().getTime()));
					else
						st.setNull(12, Types.NULL);

					// A payment form id of -1 is treated like no payment form. For example,
					// idFormaPago 3 is stored as 3, while -1, a null id or a null FormaPago is
					// stored as NULL.
					if (p.getIdFormaPago() != null && p.getIdFormaPago().getIdFormaPago() != null && !p.getIdFormaPago().getIdFormaPago().equals(-1))
						st.setInt(13, p.getIdFormaPago().getIdFormaPago());
					else
						st.setNull(13, Types.NULL);

					// A tariff has no -1 case: only a null Tarifa or a null id is stored as NULL.
					if (p.getIdTarifa() != null && p.getIdTarifa().getIdTarifa() != null)
						st.setInt(14, p.getIdTarifa().getIdTarifa());
					else
						st.setNull(14, Types.NULL);

					// A null insured amount is stored as zero.
					if (p.getImporteAsegurado() != null)
						st.setBigDecimal(15, p.getImporteAsegurado());
					else
						st.setBigDecimal(15, BigDecimal.ZERO);

					// ret holds only the header insert count, and it becomes the method's result
					// unless a later statement throws.
					ret = st.executeUpdate();

					// Recogemos el id generado
					try (ResultSet grs = st.getGeneratedKeys();) {

						// The generated key is written into p, so the caller's object carries the
						// new id afterwards. If the driver returns no key, p keeps whatever
						// idContrato it already had.
						if (grs.next()) {
							p.setIdContrato(grs.getInt(1));
						}
					}
				}
				// Insertamos sus lineas
				if (p.getContratoLineaList() != null && !p.getContratoLineaList().isEmpty()) {
					for (ContratoLinea cc : p.getContratoLineaList()) {
						// Each caller-owned line object has the id in its key overwritten with the
						// contract's id, so lines built without an id or with a different one are
						// linked to this contract.
						cc.getContratoLineaPK().setIdContrato(p.getIdContrato());

						try (PreparedStatement st2 = conf.getConexion().getConexion()
								.prepareStatement("insert into ContratoLinea (idContrato,idArticulo,cantidad,cantidadRecepcionada,peso) \n"
										+ " values(?,?,?,?,?)");) {
							st2.setInt(1, cc.getContratoLineaPK().getIdContrato());
							st2.setString(2, cc.getContratoLineaPK().getIdArticulo());
							st2.setBigDecimal(3, cc.getCantidad());
							if (cc.getCantidadRecepcionada() != null)
								st2.setBigDecimal(4, cc.getCantidadRecepcionada());
							else
								st2.setNull(4, Types.NULL);

							if (cc.getPeso() != null)
								st2.setBigDecimal(5, cc.getPeso());
							else
								st2.setBigDecimal(5, new BigDecimal(BigInteger.ZERO));
							// The line count is not checked. A failing line insert throws, which
							// goes to the handler and gives false, and the remaining lines are not
							// inserted.
							st2.executeUpdate();
						}
					}
				}
			} else {
				// The update does not touch fechaCreacion or fechaUltModificacion; updateContrato
				// is the method that refreshes the modification time.
				try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("update Contrato \n"
						+ "set idUsuario=?,idTercero=?,observaciones=?,estado=?,idCentro=?,idAlmacen=?,fechaInicio=?,fechaFin=?,idTipoLiquidacion=?,idUsuarioModificacion=?,fechaFacturacion=?,idFormaPago=?,idTarifa=?,importeAsegurado=? \n"
						+ "where idContrato=? ")) {
					st.setInt(1, p.getIdUsuario());
					st.setLong(2, p.getIdTercero());
					st.setString(3, p.getObservaciones());
					st.setShort(4, p.getEstado());
					st.setInt(5, p.getIdCentro());
					st.setInt(6, p.getIdAlmacen());
					st.setTimestamp(7, new Timestamp(p.getFechaInicio().getTime()));
					st.setTimestamp(8, new Timestamp(p.getFechaFin().getTime()));
					st.setShort(9, p.getIdTipoLiquidacion().getIdTipoLiquidacion());
					st.setInt(10, p.getIdUsuarioModificacion());

					if (p.getFechaFacturacion() != null)
						st.setTimestamp(11, new Timestamp(p.getFechaFacturacion().getTime()));
					else
						st.setNull(11, Types.NULL);

					if (p.getIdFormaPago() != null && p.getIdFormaPago().getIdFormaPago() != null && !p.getIdFormaPago().getIdFormaPago().equals(-1))
						st.setInt(12, p.getIdFormaPago().getIdFormaPago());
					else
						st.setNull(12, Types.NULL);

					if (p.getIdTarifa() != null && p.getIdTarifa().getIdTarifa() != null)
						st.setInt(13, p.getIdTarifa().getIdTarifa());
					else
						st.setNull(13, Types.NULL);

					if (p.getImporteAsegurado() != null)
						st.setBigDecimal(14, p.getImporteAsegurado());
					else
						st.setBigDecimal(14, BigDecimal.ZERO);

					// The contract to update is chosen by p's idContrato, which is bound last to
					// match the where clause.
					st.setInt(15, p.getIdContrato());
					ret = st.executeUpdate();
				}

				// Sustituimos sus lineas
				if (p.getContratoLineaList() != null && !p.getContratoLineaList().isEmpty()) {
					// All stored lines are deleted before the list is reinserted, so lines left
					// out of the list disappear and stored received quantities are replaced by the
					// values in the passed objects. This step still runs when the header update
					// matched no row; the method then returns false.
					try (PreparedStatement st3 = conf.getConexion().getConexion().prepareStatement("delete from ContratoLinea where idContrato=?");) {
						st3.setInt(1, p.getIdContrato());
						st3.executeUpdate();
					}

					for (ContratoLinea cc : p.getContratoLineaList()) {
						cc.getContratoLineaPK().setIdContrato(p.getIdContrato());

						try (PreparedStatement st2 = conf.getConexion().getConexion()
								.prepareStatement("insert into ContratoLinea (idContrato,idArticulo,cantidad,cantidadRecepcionada,peso) \n"
										+ " values(?,?,?,?,?)");) {
							st2.setInt(1, cc.getContratoLineaPK().getIdContrato());
							st2.setString(2, cc.getContratoLineaPK().getIdArticulo());
							st2.setBigDecimal(3, cc.getCantidad());

							if (cc.getCantidadRecepcionada() != null)
								st2.setBigDecimal(4, cc.getCantidadRecepcionada());
							else
								st2.setNull(4, Types.NULL);

							if (cc.getPeso() != null)
								st2.setBigDecimal(5, cc.getPeso());
							else
								st2.setBigDecimal(5, new BigDecimal(BigInteger.ZERO));
							// As in the insert branch, each line is inserted with its own
							// statement, and the first failure ends the loop through the handler.
							st2.executeUpdate();
						}
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
			// ret is cleared so that a failure after a successful header statement still returns
			// false.
			ret = 0;
		}

		return ret > 0;
	}

	/**
	 * Partial update: it refreshes fechaUltModificacion to the current time. idUsuario, idTercero,
	 * idCentro, idAlmacen and importeAsegurado are left as stored. A missing tariff is stored as
	 * NULL.
	 */
	public Boolean updateContrato(Contrato p) {
		int ret = 0;
		// hoy becomes fechaUltModificacion, so each successful call stamps the current time.
		Date hoy = new Date();

		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement("update Contrato set fechaInicio=?,fechaFin=?,idTipoLiquidacion=?,estado=?,observaciones=?,idUsuarioModificacion=?,fechaUltModificacion=?,fechaFacturacion=?,idFormaPago=?,idTarifa=? \n"
						+ "where idContrato=?");) {
			// fechaInicio, fechaFin and idTipoLiquidacion must be set; a null for any of them
			// throws a NullPointerException that is not caught here.
			st.setTimestamp(1, new Timestamp(p.getFechaInicio().getTime()));
			st.setTimestamp(2, new Timestamp(p.getFechaFin().getTime()));
			st.setShort(3, p.getIdTipoLiquidacion().getIdTipoLiquidacion());
			st.setShort(4, p.getEstado());
			st.setString(5, p.getObservaciones());
			st.setInt(6, p.getIdUsuarioModificacion());
			st.setTimestamp(7, new Timestamp(hoy.getTime()));
			if (p.getFechaFacturacion() != null)
				st.setTimestamp(8, new Timestamp(p.getFechaFacturacion().getTime()));
			else
				st.setNull(8, Types.NULL);
			// The same payment form rule as setContrato applies: -1, a null id or a null FormaPago
			// is stored as NULL.
			if (p.getIdFormaPago() != null && p.getIdFormaPago().getIdFormaPago() != null && !p.getIdFormaPago().getIdFormaPago().equals(-1))
				st.setInt(9, p.getIdFormaPago().getIdFormaPago());
			else
				st.setNull(9, Types.NULL);

			if (p.getIdTarifa() != null && p.getIdTarifa().getIdTarifa() != null)
				st.setInt(10, p.getIdTarifa().getIdTarifa());
			else
				st.setNull(10, Types.NULL);

			// Returns false when no contract has this id, because executeUpdate then reports zero
			// rows.
			st.setInt(11, p.getIdContrato());
			ret = st.executeUpdate();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return ret > 0;
	}

	/**
	 * Only the Contrato row matched by p's idContrato is addressed. This method does not delete
	 * its ContratoLinea or ContratoLineaDetalle rows.
	 */
	public Boolean deleteContrato(Contrato p) {
		int ret = 0;

		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("delete from Contrato where idContrato=?");) {
			st.setInt(1, p.getIdContrato());
			ret = st.executeUpdate();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return ret > 0;
	}

	/**
	 * Deletes one line by its contract and article key. The details under that line are not
	 * deleted by this method.
	 */
	public Boolean deleteContratoLinea(ContratoLinea p) {
		int ret = 0;

		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement("delete from ContratoLinea where idContrato=? and idArticulo=?");) {
			st.setInt(1, p.getContratoLineaPK().getIdContrato());
			st.setString(2, p.getContratoLineaPK().getIdArticulo());
			ret = st.executeUpdate();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return ret > 0;
	}

	/**
	 * The detail is identified by all four parts of its key. A row whose sscc or lote differs in
	 * any character is not matched, and the method then returns false.
	 */
	public Boolean deleteContratoLineaDetalle(ContratoLineaDetalle p) {
		int ret = 0;

		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement("delete from ContratoLineaDetalle where idContrato=? and idArticulo=? and sscc=? and lote=?");) {
			st.setInt(1, p.getContratoLineaDetallePK().getIdContrato());
			st.setString(2, p.getContratoLineaDetallePK().getIdArticulo());
			st.setString(3, p.getContratoLineaDetallePK().getSscc());
			st.setString(4, p.getContratoLineaDetallePK().getLote());
			ret = st.executeUpdate();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return ret > 0;
	}

	/**
	 * Returns true when the count is at least one. A query failure also returns false, so callers
	 * cannot tell an error from a line that does not exist.
	 */
	public boolean existeContratoLinea(Integer idContrato, String idArticulo) {
		int ret = 0;
		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement("select count(*) from ContratoLinea where idContrato=? and idArticulo=?");) {
			st.setInt(1, idContrato);
			st.setString(2, idArticulo);

			try (ResultSet rs = st.executeQuery();) {
				if (rs.next())
					ret = rs.getInt(1);
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return ret > 0;
	}

	/**
	 * Returns an empty ContratoLineaDetalle when the four-part key matches nothing or the query
	 * fails.
	 */
	public ContratoLineaDetalle getContratoLineaDetalle(ContratoLineaDetallePK pk) {
		ContratoLineaDetalle l = new ContratoLineaDetalle();
		// The detail is joined to its line and then to the contract, so
		// rellenaContratoLineaDetalle can fill the nested Contrato through rellenaContrato(rs,
		// "co").
		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement("select \n" + SQL_CONTRATO_LINEA_DETALLE + ",\n" //
						+ SQL_CONTRATO + ",\n"
						+ "tl.idTipoLiquidacion as tlidTipoLiquidacion, tl.nombre as tlnombre,tl.dias as tldias " + ",\n"
						+ UsuarioController.SQL_USUARIO + ",\n"
						+ "p.idPersona as pidPersona,p.apellidos as papellidos, p.nombre as pnombre, p.dni as pdni, p.domicilio as pdomicilio, p.idProvincia as pidProvincia, p.idMunicipio as pidMunicipio, p.telefono as ptelefono, p.fax as pfax, p.movil as pmovil, p.email as pemail, p.cp as pcp, p.pais as ppais" + ",\n"
						+ "fp.idFormaPago as fpidFormaPago,fp.descripcion as fpdescripcion,fp.referenciaExterna as fpreferenciaExterna " + ",\n"
						+ "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep " + ",\n"
						+ "ta.idTarifa as taidTarifa,ta.nombre as tanombre,ta.importe as taimporte,ta.estiba as taestiba,ta.desestiba as tadesestiba " + " \n" //
						+ "from ContratoLineaDetalle cld \n" //
						+ "left join ContratoLinea cl on cl.idContrato=cld.idContrato and cl.idArticulo=cld.idArticulo \n" //
						+ "left join Contrato co on co.idContrato=cl.idContrato \n" //
						+ "left join Tercero ter on ter.idTercero=co.idTercero \n" //
						+ "left join TipoLiquidacion tl on tl.idTipoLiquidacion=co.idTipoLiquidacion \n" //
						+ "left join Usuario u on u.idUsuario=co.idUsuario \n" //
						+ "left join Persona p on u.idPersona=p.idPersona \n" //
						+ "left join CentroAlmacen ca on ca.idCentro=co.idCentro and ca.idAlmacen=co.idAlmacen \n" //
						+ "left join GrupoUsuario gu on gu.idGrupoUsuario=u.idGrupoUsuario \n" //
						+ "left join FormaPago fp on fp.idFormaPago=co.idFormaPago \n" //
						+ "left join Tarifa ta on ta.idTarifa=co.idTarifa \n" //
						+ "left join Centro ce on ce.idCentro = co.idCentro \n" //
						+ "left join Tercero terd on terd.idTercero = co.idTercero \n" //
						+ "where cld.idContrato=? and cld.idArticulo=? and cld.sscc=? and cld.lote=?");) {
			st.setInt(1, pk.getIdContrato());
			st.setString(2, pk.getIdArticulo());
			st.setString(3, pk.getSscc());
			st.setString(4, pk.getLote());

			try (ResultSet rs = st.executeQuery();) {
				if (rs.next()) {
					l = rellenaContratoLineaDetalle(rs, "cld");
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}
	
	/**
	 * Lists the details of one contract line. In this query the terd join follows the article's
	 * idTerceroDeposito rather than the contract's tercero, so the terd-aliased columns describe
	 * the article's deposit third party.
	 */
	public List<ContratoLineaDetalle> getContratosLineaDetalle(Integer idContrato, String idArticulo) {
		List<ContratoLineaDetalle> l = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement("select \n" + SQL_CONTRATO_LINEA_DETALLE + ",\n" //
						+ SQL_CONTRATO + ",\n"
						+ "tl.idTipoLiquidacion as tlidTipoLiquidacion, tl.nombre as tlnombre,tl.dias as tldias " + ",\n"
						+ UsuarioController.SQL_USUARIO + ",\n"
						+ "p.idPersona as pidPersona,p.apellidos as papellidos, p.nombre as pnombre, p.dni as pdni, p.domicilio as pdomicilio, p.idProvincia as pidProvincia, p.idMunicipio as pidMunicipio, p.telefono as ptelefono, p.fax as pfax, p.movil as pmovil, p.email as pemail, p.cp as pcp, p.pais as ppais" + ",\n" //
						+ "fp.idFormaPago as fpidFormaPago,fp.descripcion as fpdescripcion,fp.referenciaExterna as fpreferenciaExterna " + ",\n"
						+ "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep " + ",\n"
						+ "ta.idTarifa as taidTarifa,ta.nombre as tanombre,ta.importe as taimporte,ta.estiba as taestiba,ta.desestiba as tadesestiba " + " \n" //
						+ "from ContratoLineaDetalle cld \n" //
						+ "left join ContratoLinea cl on cl.idContrato=cld.idContrato and cl.idArticulo=cld.idArticulo \n" //
						+ "left join Contrato co on co.idContrato=cl.idContrato \n" //
						+ "left join Tercero ter on ter.idTercero=co.idTercero \n" //
						+ "left join TipoLiquidacion tl on tl.idTipoLiquidacion=co.idTipoLiquidacion \n" //
						+ "left join Usuario u on u.idUsuario=co.idUsuario \n" //
						+ "left join Persona p on u.idPersona=p.idPersona \n" //
						+ "left join CentroAlmacen ca on ca.idCentro=co.idCentro and ca.idAlmacen=co.idAlmacen \n" //
						+ "left join GrupoUsuario gu on gu.idGrupoUsuario=u.idGrupoUsuario \n" //
						+ "left join FormaPago fp on fp.idFormaPago=co.idFormaPago \n" //
						+ "left join Tarifa ta on ta.idTarifa=co.idTarifa \n" //
						+ "left join Centro ce on ce.idCentro = co.idCentro \n" //
						+ " left join Articulo a on a.idArticulo = cld.idArticulo \n"
						+ " left join Tercero terd on terd.idTercero=a.idTerceroDeposito \n"
						+ "where cld.idContrato=? and cld.idArticulo=?");) {
			// The contract id and article id are bound in where-clause order; a null idContrato
			// throws on unboxing.
			st.setInt(1, idContrato);
			st.setString(2, idArticulo);

			try (ResultSet rs = st.executeQuery();) {
				while (rs.next()) {
					l.add(rellenaContratoLineaDetalle(rs, "cld"));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Lists every detail of a contract across all of its articles. Here terd is joined on the
	 * contract's tercero.
	 */
	public List<ContratoLineaDetalle> getContratosLineaDetalle(Integer idContrato) {
		List<ContratoLineaDetalle> l = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement("select \n" + SQL_CONTRATO_LINEA_DETALLE + ",\n" //
						+ SQL_CONTRATO + ",\n" //
						+ "tl.idTipoLiquidacion as tlidTipoLiquidacion, tl.nombre as tlnombre,tl.dias as tldias " + ",\n" //
						+ UsuarioController.SQL_USUARIO + ",\n" //
						+ "p.idPersona as pidPersona,p.apellidos as papellidos, p.nombre as pnombre, p.dni as pdni, p.domicilio as pdomicilio, p.idProvincia as pidProvincia, p.idMunicipio as pidMunicipio, p.telefono as ptelefono, p.fax as pfax, p.movil as pmovil, p.email as pemail, p.cp as pcp, p.pais as ppais" + ",\n" //
						+ "fp.idFormaPago as fpidFormaPago,fp.descripcion as fpdescripcion,fp.referenciaExterna as fpreferenciaExterna " + ",\n" //
						+ "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep " + ",\n" //
						+ "ta.idTarifa as taidTarifa,ta.nombre as tanombre,ta.importe as taimporte,ta.estiba as taestiba,ta.desestiba as tadesestiba " + " \n" //
						+ "from ContratoLineaDetalle cld \n" //
						+ "left join ContratoLinea cl on cl.idContrato=cld.idContrato and cl.idArticulo=cld.idArticulo \n" //
						+ "left join Contrato co on co.idContrato=cl.idContrato \n" //
						+ "left join Tercero ter on ter.idTercero=co.idTercero \n" //
						+ "left join TipoLiquidacion tl on tl.idTipoLiquidacion=co.idTipoLiquidacion \n" //
						+ "left join Usuario u on u.idUsuario=co.idUsuario \n" //
						+ "left join Persona p on u.idPersona=p.idPersona \n" //
						+ "left join CentroAlmacen ca on ca.idCentro=co.idCentro and ca.idAlmacen=co.idAlmacen \n" //
						+ "left join GrupoUsuario gu on gu.idGrupoUsuario=u.idGrupoUsuario \n" //
						+ "left join FormaPago fp on fp.idFormaPago=co.idFormaPago \n" //
						+ "left join Tarifa ta on ta.idTarifa=co.idTarifa \n" //
						+ "left join Centro ce on ce.idCentro = co.idCentro \n" //
						+ "left join Tercero terd on terd.idTercero = co.idTercero \n" //
						+ "where cld.idContrato=? ");) {
			st.setInt(1, idContrato);

			try (ResultSet rs = st.executeQuery();) {
				while (rs.next()) {
					l.add(rellenaContratoLineaDetalle(rs, "cld"));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * When modificando is false the detail is inserted; when it is true, fechaCaducidad, cantidad
	 * and peso are updated for the four-part key. An update that matches no row returns false and
	 * does not fall back to an insert. idPedidoSalida and fechaSalida are not written on either
	 * path.
	 */
	public Boolean setContratoLineaDetalle(ContratoLineaDetalle p, boolean modificando) {
		int ret = 0;

		try {
			if (!modificando) {
				try (PreparedStatement st = conf.getConexion().getConexion()
						.prepareStatement("insert into ContratoLineaDetalle(idContrato,idArticulo,sscc,lote,fechaCaducidad,cantidad,peso) \n"
								+ " values(?,?,?,?,?,?,?)");) {
					st.setInt(1, p.getContratoLineaDetallePK().getIdContrato());
					st.setString(2, p.getContratoLineaDetallePK().getIdArticulo());
					st.setString(3, p.getContratoLineaDetallePK().getSscc());
					st.setString(4, p.getContratoLineaDetallePK().getLote());
					// The expiry date is sent as java.sql.Date, so it is bound as an SQL DATE
					// value; a null date is stored as NULL.
					if (p.getFechaCaducidad() != null)
						st.setDate(5, new java.sql.Date(p.getFechaCaducidad().getTime()));
					else
						st.setNull(5, Types.NULL);

					// Quantity and weight are passed as given. Unlike the ContratoLinea inserts, a
					// null weight is not replaced with zero here.
					st.setBigDecimal(6, p.getCantidad());
					st.setBigDecimal(7, p.getPeso());
					ret = st.executeUpdate();
				}
			} else {
				try (PreparedStatement st = conf.getConexion().getConexion()
						.prepareStatement("update ContratoLineaDetalle set fechaCaducidad=?,cantidad=?,peso=? "
								+ "where idContrato=? and idArticulo=? and sscc=? and lote=?");) {

					if (p.getFechaCaducidad() != null)
						st.setDate(1, new java.sql.Date(p.getFechaCaducidad().getTime()));
					else
						st.setNull(1, Types.NULL);

					st.setBigDecimal(2, p.getCantidad());
					st.setBigDecimal(3, p.getPeso());
					// The key parameters come after the three updated values, matching the order
					// of the placeholders in the statement.
					st.setInt(4, p.getContratoLineaDetallePK().getIdContrato());
					st.setString(5, p.getContratoLineaDetallePK().getIdArticulo());
					st.setString(6, p.getContratoLineaDetallePK().getSscc());
					st.setString(7, p.getContratoLineaDetallePK().getLote());
					ret = st.executeUpdate();
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return ret > 0;
	}

	/**
	 * Counts the details that have this exact four-part key; a query failure returns false, the
	 * same as no match.
	 */
	public boolean existeContratoLineaDetalle(Integer idContrato, String idArticulo, String sscc, String lote) {
		int ret = 0;
		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement("select count(*) from ContratoLineaDetalle where idContrato=? and idArticulo=? and sscc=? and lote=? ");) {
			st.setInt(1, idContrato);
			st.setString(2, idArticulo);
			st.setString(3, sscc);
			st.setString(4, lote);

			try (ResultSet rs = st.executeQuery();) {
				if (rs.next())
					ret = rs.getInt(1);
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return ret > 0;
	}

	/**
	 * Counts contracts whose estado is 0, the same state that rellenaContrato labels "Activo".
	 * Returns 0 both when there are none and when the query fails.
	 */
	public int getNumContratosActivos() {
		int l = 0;
		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement("select count(*) as total \n" //
						+ "from Contrato \n" //
						+ "where estado=0");) {

			try (ResultSet rs = st.executeQuery();) {
				if (rs.next()) {
					l = rs.getInt("total");
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Lists the pallet lines of articles whose deposit third party is idTercero, ordered by the
	 * pallet line's expiry date. Lines whose sscc appears in a ContratoLineaDetalle row with a
	 * fechaSalida are left out. Lines with no detail row are kept, because the left join then
	 * gives a null fechaSalida. A pallet line is repeated once for each row that the cld,
	 * ArticuloGrupo or StockArticulosReducido joins produce.
	 */
	public List<PaletLinea> getArticulosPaletByTerceroDeposito(long idTercero) {
		List<PaletLinea> l = new ArrayList<>();
		// The expression returned by Comun.huecoEditado is placed in the select list. It must
		// yield a column labelled etiqueta, because the loop reads that label.
		String etiqueta = Comun.huecoEditado("p.", "etiqueta");
		try {
			String sql = "select \n" 
					+ "pl.sscc as plsscc,pl.fecha_creacion as plfecha_creacion,pl.idUsuario as plidUsuario,pl.idArticulo as plidArticulo,pl.lote as pllote,pl.unidad1 as plunidad1,pl.unidad2 as plunidad2,pl.unidad3 as plunidad3,pl.fechaCaducidad as plfechaCaducidad " + "\n,\n"
					+ ArticuloController.SQL_CONSULTA_ARTICULO 
					+ ", p.referenciaExterna as preferenciaExterna, p.fecha_creacion as pfechaCreacion, p.idAlmacen as pidAlmacen, p.idCentro as pidCentro, "+
					etiqueta+"\n, SAR.udsDevolucion \n"
					+ "from Articulo a \n"
					+ "left join Familia f ON a.idFamilia=f.idFamilia \n"
					+ "left join Marca m on a.idMarca=m.idMarca \n"
					+ "left join Tercero ter on ter.idTercero=a.idTercero \n"
					+ "left join Tercero terd on terd.idTercero=a.idTerceroDeposito \n"
					+ "inner join PaletLinea pl on pl.idArticulo=a.idArticulo \n"
					+ "left join ContratoLineaDetalle cld on cld.sscc=pl.sscc \n"
					+ "left join Tercero ters on ters.idTercero=a.idTerceroSecundario \n"
					+ "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase \n"
					+ "left join Unidad un on un.idUnidad=a.idUnidad \n"
					+ "left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion \n"
					+ "left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion \n"
					+ "left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo \n"
					+ "left join Palet p on p.sscc = pl.sscc \n"
					+ "left join StockArticulosReducido SAR ON SAR.idArticulo = a.idArticulo\n"
					+ "where a.idTerceroDeposito=? and cld.fechaSalida is null \n"
					+ "order by pl.fechaCaducidad ";

			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {

				// The deposit third party is the only placeholder; the rest of the query is fixed
				// text.
				st.setLong(1, idTercero);

				try (ResultSet rs = st.executeQuery();) {
					while (rs.next()) {
						// rellenaPaletLinea reads the pl-prefixed aliases. The Palet is then
						// rebuilt from plsscc with only its reference, creation date, label,
						// centre and warehouse, since no other palet columns are selected.
						PaletLinea pl = PaletLineaController.rellenaPaletLinea(rs, "pl");
						pl.setPalet(new Palet(rs.getString("plsscc")));
						pl.getPalet().setReferenciaExterna(rs.getString("preferenciaExterna"));
						pl.getPalet().setFechaCreacion(rs.getDate("pfechaCreacion"));
						pl.getPalet().setEtiquetado(rs.getString("etiqueta"));
						pl.getPalet().setIdCentroalt(rs.getInt("pidCentro"));
						pl.getPalet().setIdAlmacenalt(rs.getInt("pidAlmacen"));
						// udsDevolucion comes from the StockArticulosReducido join and is null
						// when that view has no row for the article.
						pl.setUdsDevolucion(rs.getBigDecimal("udsDevolucion"));
						l.add(pl);
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	public List<PaletLinea> getStockDetalladoDeposito(long idTercero) {
		// -1 for both centre and warehouse means that neither filter is applied.
		return getStockDetalladoDeposito(idTercero, -1, -1);
	}

	/**
	 * Builds one row per ArticuloHueco entry of the third party's deposit articles, joined to the
	 * pallet at the same location. The where clause keeps locations with no pallet and pallets
	 * whose line has the same article and lot; pallets at the location without such a line are
	 * dropped. unidades takes the pallet line's unidad1 when there is a pallet and the location's
	 * otherwise. averias repeats that figure when the warehouse type is 4 and is 0 otherwise. For
	 * example, 10 loose units in a type 4 warehouse give unidades 10 and averias 10, and in a type
	 * 1 warehouse averias is 0.
	 */
	public List<PaletLinea> getStockDetalladoDeposito(long idTercero, int idCentro, int idAlmacen) {
		List<PaletLinea> l = new ArrayList<>();
		try {
			String sql = "SELECT " 
					+ "concat(C.idCentro, ' - ', C.nombre) as nombreCentro, "
					+ "concat(CA.idAlmacen, ' - ', CA.nombre) as nombreAlmacen, "
					+ "AH.idCentro, AH.idAlmacen, AH.idArticulo,A.idArticuloDeposito,A.descripcion, A.referencia, A.codigo_barras, F.idFamilia, F.nombre as nombreFamilia,\n"
					+ "\tif(P.sscc is null,AH.unidad1,PL.unidad1) as unidades, "
					+ "if(CA.idTipoAlmacen = 4, if(P.sscc is null,AH.unidad1,PL.unidad1),0) as averias,\n"
					+ "\tifnull(P.sscc,'') as sscc,  P.referenciaExterna, P.fecha_creacion,\n"
					+ "\tetiquetaFormateada(AH.idAlmacen, AH.idZona, AH.idCAlle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubhueco) as etiqueta,\n"
					+ "\tAH.lote, AH.fechaCaducidad,ifnull(PLT.descripcion,'') as paletTipologia\n"
					+ "FROM ArticuloHueco AH\n" 
					+ "LEFT JOIN Centro C ON C.idCentro = AH.idCentro \n"
					+ "LEFT JOIN CentroAlmacen CA ON CA.idCentro = AH.idCentro AND CA.idAlmacen = AH.idAlmacen\n"
					+ "LEFT JOIN Palet P  ON P.idCentro   = AH.idCentro\n" 
					+ "\t\t\t AND P.idAlmacen  = AH.idAlmacen\n"
					+ "                  AND P.idZona     = AH.idZona \n"
					+ "                  AND P.idCalle    = AH.idCalle\n"
					+ "                  AND P.idSeccion  = AH.idSeccion\n"
					+ "                  AND P.idNivel    = AH.idNivel\n"
					+ "                  AND P.idHueco    = AH.idHueco\n"
					+ "                  AND P.idSubHueco = AH.idSubhueco \n"
					+ "LEFT JOIN PaletTipologia PLT on P.idPaletTipologia=PLT.idPaletTipologia\n"
					+ "LEFT JOIN PaletLinea PL  ON PL.sscc       = P.sscc\n" 
					+ "\t\t\t\t\t\tAND PL.idArticulo = AH.idArticulo \n"
					+ "\t\t\t\t\t\tAND PL.lote       = AH.lote \n" 
					+ "LEFT JOIN Articulo A ON A.idArticulo = AH.idArticulo\n"
					+ "LEFT JOIN Familia F ON F.idFamilia = A.idFamilia\n"
					+ "WHERE (NOT PL.sscc IS NULL OR P.sscc IS NULL)\n" + "AND A.idTerceroDeposito = " + idTercero;
					
			// Only -1 turns a filter off; 0 or any other value filters. For example, idCentro 2
			// adds " AND AH.idCentro = 2". The filters are written into the text, so this
			// statement has no placeholders.
			if (idCentro != -1)
				sql += " AND AH.idCentro = " + idCentro + " \n";
			
			if (idAlmacen != -1)
				sql += " AND AH.idAlmacen = " + idAlmacen;

			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
				try (ResultSet rs = st.executeQuery();) {
					while (rs.next()) {
						PaletLinea pl = new PaletLinea();
						PaletLineaPK pk = new PaletLineaPK();
						// For loose stock with no pallet, sscc arrives as '' because of the
						// ifnull, not as null, so both the key and the Palet carry an empty sscc.
						pk.setSscc(rs.getString("sscc"));
						pk.setIdArticulo(rs.getString("idArticulo"));
						pk.setLote(rs.getString("lote"));
						pl.setPaletLineaPK(pk);
						pl.setFechaCreacion(rs.getTimestamp("fecha_creacion"));
						pl.setUnidad1(rs.getBigDecimal("unidades"));
						pl.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));
						// rellenaArticuloSimple is given an empty prefix because the article
						// columns (idArticulo, descripcion, referencia, codigo_barras) are
						// selected without aliases.
						pl.setArticulo(ArticuloController.rellenaArticuloSimple(rs, ""));
						pl.getArticulo().setIdFamilia(new Familia(rs.getString("idFamilia"), rs.getString("nombreFamilia")));
						pl.getArticulo().setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
						pl.setPalet(new Palet(rs.getString("sscc")));
						pl.getPalet().setReferenciaExterna(rs.getString("referenciaExterna"));
						pl.getPalet().setReferenciaExterna(rs.getString("referenciaExterna"));
						pl.getPalet().setIdPaletTipologia(new PaletTipologia());
						pl.getPalet().getIdPaletTipologia().setDescripcion(rs.getString("paletTipologia"));
						pl.getPalet().setEtiquetado(rs.getString("etiqueta"));
						pl.getPalet().setIdCentroalt(rs.getInt("idCentro"));
						pl.getPalet().setIdAlmacenalt(rs.getInt("idAlmacen"));
						// Here udsDevolucion holds the averias figure computed in the query, not a
						// StockArticulosReducido value as in getArticulosPaletByTerceroDeposito.
						pl.setUdsDevolucion(rs.getBigDecimal("averias"));
						pl.setCentro(rs.getString("nombreCentro"));
						pl.setAlmacen(rs.getString("nombreAlmacen"));
						l.add(pl);
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Builds the same report as getStockDetalladoDeposito, limited to one article. The article is
	 * the statement's only placeholder; the third party, centre and warehouse are written into the
	 * text, and -1 again turns the centre or warehouse filter off.
	 */
	public List<PaletLinea> getStockDetalladoDepositoArticulo(long idTercero, int idCentro, int idAlmacen, String idArticulo) {
		List<PaletLinea> l = new ArrayList<>();
		try {
			String sql = "SELECT " 
					+ "concat(C.idCentro, ' - ', C.nombre) as nombreCentro, "
					+ "concat(CA.idAlmacen, ' - ', CA.nombre) as nombreAlmacen, "
					+ "AH.idCentro, AH.idAlmacen, AH.idArticulo,A.idArticuloDeposito,A.descripcion, A.referencia, A.codigo_barras, F.idFamilia, F.nombre as nombreFamilia,\n"
					+ "\tif(P.sscc is null,AH.unidad1,PL.unidad1) as unidades, "
					+ "if(CA.idTipoAlmacen = 4, if(P.sscc is null,AH.unidad1,PL.unidad1),0) as averias,\n"
					+ "\tifnull(P.sscc,'') as sscc,  P.referenciaExterna, P.fecha_creacion,\n"
					+ "\tetiquetaFormateada(AH.idAlmacen, AH.idZona, AH.idCAlle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubhueco) as etiqueta,\n"
					+ "\tAH.lote, AH.fechaCaducidad,ifnull(PLT.descripcion,'') as paletTipologia\n"
					+ "FROM ArticuloHueco AH\n"
					+ "LEFT JOIN Centro C ON C.idCentro = AH.idCentro \n"
					+ "LEFT JOIN CentroAlmacen CA ON CA.idCentro = AH.idCentro AND CA.idAlmacen = AH.idAlmacen\n"
					+ "LEFT JOIN Palet P  ON P.idCentro   = AH.idCentro\n"
					+ "\t\t\t AND P.idAlmacen  = AH.idAlmacen\n"
					+ "                  AND P.idZona     = AH.idZona \n"
					+ "                  AND P.idCalle    = AH.idCalle\n"
					+ "                  AND P.idSeccion  = AH.idSeccion\n"
					+ "                  AND P.idNivel    = AH.idNivel\n"
					+ "                  AND P.idHueco    = AH.idHueco\n"
					+ "                  AND P.idSubHueco = AH.idSubhueco \n"
					+ "LEFT JOIN PaletTipologia PLT on P.idPaletTipologia=PLT.idPaletTipologia\n"
					+ "LEFT JOIN PaletLinea PL  ON PL.sscc       = P.sscc\n"
					+ "\t\t\t\t\t\tAND PL.idArticulo = AH.idArticulo \n"
					+ "\t\t\t\t\t\tAND PL.lote       = AH.lote \n"
					+ "LEFT JOIN Articulo A ON A.idArticulo = AH.idArticulo\n"
					+ "LEFT JOIN Familia F ON F.idFamilia = A.idFamilia\n"
					+ "WHERE (NOT PL.sscc IS NULL OR P.sscc IS NULL)\n" + "AND A.idTerceroDeposito = " + idTercero
					+ " and AH.idArticulo =? \n";

			if (idCentro != -1)
				sql += " AND AH.idCentro = " + idCentro + " \n";

			if (idAlmacen != -1)
				sql += " AND AH.idAlmacen = " + idAlmacen;

			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
				// The single placeholder sits in the base text before the optional centre and
				// warehouse clauses, so binding position 1 stays correct whichever filters are
				// appended.
				st.setString(1, idArticulo);
				try (ResultSet rs = st.executeQuery();) {
					while (rs.next()) {
						PaletLinea pl = new PaletLinea();
						PaletLineaPK pk = new PaletLineaPK();
						pk.setSscc(rs.getString("sscc"));
						pk.setIdArticulo(rs.getString("idArticulo"));
						pk.setLote(rs.getString("lote"));
						pl.setPaletLineaPK(pk);
						pl.setFechaCreacion(rs.getTimestamp("fecha_creacion"));
						pl.setUnidad1(rs.getBigDecimal("unidades"));
						pl.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));
						pl.setArticulo(ArticuloController.rellenaArticuloSimple(rs, ""));
						pl.getArticulo().setIdFamilia(new Familia(rs.getString("idFamilia"), rs.getString("nombreFamilia")));
						pl.getArticulo().setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
						pl.setPalet(new Palet(rs.getString("sscc")));
						pl.getPalet().setReferenciaExterna(rs.getString("referenciaExterna"));
						pl.getPalet().setReferenciaExterna(rs.getString("referenciaExterna"));
						pl.getPalet().setIdPaletTipologia(new PaletTipologia());
						pl.getPalet().getIdPaletTipologia().setDescripcion(rs.getString("paletTipologia"));
						pl.getPalet().setEtiquetado(rs.getString("etiqueta"));
						pl.getPalet().setIdCentroalt(rs.getInt("idCentro"));
						pl.getPalet().setIdAlmacenalt(rs.getInt("idAlmacen"));
						// As in the unfiltered report, the warehouse-type-4 quantity is stored in
						// udsDevolucion.
						pl.setUdsDevolucion(rs.getBigDecimal("averias"));
						pl.setCentro(rs.getString("nombreCentro"));
						pl.setAlmacen(rs.getString("nombreAlmacen"));
						l.add(pl);
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Returns four totals for the third party's deposit articles: index 0 is distinct articles in
	 * locations, 1 is distinct pallets, 2 is units in locations, and 3 is units in warehouses of
	 * type 4. The list starts as four zeros, and the two queries are run and caught separately, so
	 * a failure in one leaves only its own slots at 0.
	 */
	public List<Integer> getStockTotales(long idTercero) {
		List<Integer> l = new ArrayList<>(Arrays.asList(0, 0, 0, 0));
		try {
			String sql = "SELECT count(distinct(AH.idArticulo)) as articulos,sum(AH.unidad1) as unidades, sum(if(CA.idTipoAlmacen = 4, AH.unidad1,0)) as averias\n"
					+ "FROM ArticuloHueco AH\n"
					+ "INNER JOIN CentroAlmacen CA ON CA.idCentro = AH.idCentro AND CA.idAlmacen = AH.idAlmacen\n"
					+ "INNER JOIN Articulo A ON A.idArticulo = AH.idArticulo\n"
					+ "WHERE A.idTerceroDeposito = " + idTercero;

			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
				try (ResultSet rs = st.executeQuery();) {
					// With no matching rows, count gives 0 and sum gives NULL, which getInt reads
					// as 0, so the slots stay zero.
					if (rs.next()) {
						l.set(0, rs.getInt("articulos"));
						l.set(2, rs.getInt("unidades"));
						l.set(3, rs.getInt("averias"));
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		
		try {
			// The pallet count covers every PaletLinea of the third party's deposit articles,
			// whether or not it is linked to an ArticuloHueco location, so it is not derived from
			// the same rows as the other totals.
			String sql = "SELECT count(distinct(PL.sscc)) as palets\n" + "FROM PaletLinea PL \n"
					+ "INNER JOIN Articulo A ON A.idArticulo = PL.idArticulo\n" + "WHERE A.idTerceroDeposito = "
					+ idTercero;

			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
				try (ResultSet rs = st.executeQuery();) {
					if (rs.next()) {
						l.set(1, rs.getInt("palets"));
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Lists the pallet lines of one article, excluding those whose sscc has a ContratoLineaDetalle
	 * with a fechaSalida, ordered by expiry date. Unlike the per-third-party version, it does not
	 * join StockArticulosReducido, so udsDevolucion is left unset.
	 */
	public List<PaletLinea> getArticulosPaletByArticulo(String idArticulo) {
		List<PaletLinea> l = new ArrayList<>();
		String etiqueta = Comun.huecoEditado("p.", "etiqueta");
		try {
			String sql = "select \n" 
					+ "pl.sscc as plsscc,pl.fecha_creacion as plfecha_creacion,pl.idUsuario as plidUsuario,pl.idArticulo as plidArticulo,pl.lote as pllote,pl.unidad1 as plunidad1,pl.unidad2 as plunidad2,pl.unidad3 as plunidad3,pl.fechaCaducidad as plfechaCaducidad " + "\n,\n"
					+ ArticuloController.SQL_CONSULTA_ARTICULO 
					+ ", p.referenciaExterna as preferenciaExterna, p.fecha_creacion as pfechaCreacion, p.idAlmacen as pidAlmacen, p.idCentro as pidCentro, "+
					etiqueta+"\n"
					+ "from Articulo a \n"
					+ "left join Familia f ON a.idFamilia=f.idFamilia \n"
					+ "left join Marca m on a.idMarca=m.idMarca \n"
					+ "left join Tercero ter on ter.idTercero=a.idTercero \n"
					+ "left join Tercero terd on terd.idTercero=a.idTerceroDeposito \n"
					+ "inner join PaletLinea pl on pl.idArticulo=a.idArticulo \n"
					+ "left join ContratoLineaDetalle cld on cld.sscc=pl.sscc \n"
					+ "left join Tercero ters on ters.idTercero=a.idTerceroSecundario \n"
					+ "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase \n"
					+ "left join Unidad un on un.idUnidad=a.idUnidad \n"
					+ "left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion \n"
					+ "left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion \n"
					+ "left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo \n"
					+ "left join Palet p on p.sscc = pl.sscc \n"
					+ "where a.idArticulo=? and cld.fechaSalida is null \n" + "order by pl.fechaCaducidad ";

			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {

				// The article id is the only placeholder, bound as a string.
				st.setString(1, idArticulo);

				try (ResultSet rs = st.executeQuery();) {
					while (rs.next()) {
						PaletLinea pl = PaletLineaController.rellenaPaletLinea(rs, "pl");
						pl.setPalet(new Palet(rs.getString("plsscc")));
						pl.getPalet().setReferenciaExterna(rs.getString("preferenciaExterna"));
						pl.getPalet().setFechaCreacion(rs.getDate("pfechaCreacion"));
						pl.getPalet().setEtiquetado(rs.getString("etiqueta"));
						pl.getPalet().setIdCentroalt(rs.getInt("pidCentro"));
						pl.getPalet().setIdAlmacenalt(rs.getInt("pidAlmacen"));
						l.add(pl);
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Lists pallet lines of the third party's deposit articles whose ContratoLineaDetalle
	 * fechaSalida date falls between fechaInicio and fechaFin, both days included. The condition
	 * on cld.fechaSalida in the where clause removes rows with no detail, so the left join acts as
	 * an inner join here.
	 */
	public List<PaletLinea> getHistoricoArticulosPaletByTerceroDeposito(long idTercero, Date fechaInicio, Date fechaFin) {
		List<PaletLinea> l = new ArrayList<>();
		String etiqueta = Comun.huecoEditado("p.", "etiqueta");
		try {
			// Both dates are turned into quoted literals by Fecha.formateaFechaEng and compared
			// with date(cld.fechaSalida), so the time of day in the stored exit timestamp is
			// ignored.
			String sql = "select \n" 
					+ "pl.sscc as plsscc,pl.fecha_creacion as plfecha_creacion,pl.idUsuario as plidUsuario,pl.idArticulo as plidArticulo,pl.lote as pllote,pl.unidad1 as plunidad1,pl.unidad2 as plunidad2,pl.unidad3 as plunidad3,pl.fechaCaducidad as plfechaCaducidad " + "\n,\n"
					+ ArticuloController.SQL_CONSULTA_ARTICULO 
					+ ", p.referenciaExterna as preferenciaExterna, p.fecha_creacion as pfechaCreacion, p.idAlmacen as pidAlmacen, p.idCentro as pidCentro, "+
					etiqueta+"\n"
					+ "from Articulo a \n"
					+ "left join Familia f ON a.idFamilia=f.idFamilia \n"
					+ "left join Marca m on a.idMarca=m.idMarca \n"
					+ "left join Tercero ter on ter.idTercero=a.idTercero \n"
					+ "left join Tercero terd on terd.idTercero=a.idTerceroDeposito \n"
					+ "inner join PaletLinea pl on pl.idArticulo=a.idArticulo \n"
					+ "left join Tercero ters on ters.idTercero=a.idTerceroSecundario \n"
					+ "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase \n"
					+ "left join Unidad un on un.idUnidad=a.idUnidad \n"
					+ "left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion \n"
					+ "left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion \n"
					+ "left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo \n"
					+ "left join ContratoLineaDetalle cld on cld.sscc=pl.sscc \n"
					+ "left join Palet p on p.sscc = pl.sscc \n"
					+ "where a.idTerceroDeposito="
					+ idTercero + " and date(cld.fechaSalida) between '" + Fecha.formateaFechaEng(fechaInicio) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "'\n"
					+ "order by pl.fechaCaducidad ";

			// Everything is written into the text, so the statement runs with no parameters bound.
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {

				try (ResultSet rs = st.executeQuery();) {
					while (rs.next()) {
						PaletLinea pl = PaletLineaController.rellenaPaletLinea(rs, "pl");
						pl.setPalet(new Palet(rs.getString("plsscc")));
						pl.getPalet().setReferenciaExterna(rs.getString("preferenciaExterna"));
						pl.getPalet().setFechaCreacion(rs.getDate("pfechaCreacion"));
						pl.getPalet().setEtiquetado(rs.getString("etiqueta"));
						pl.getPalet().setIdCentroalt(rs.getInt("pidCentro"));
						pl.getPalet().setIdAlmacenalt(rs.getInt("pidAlmacen"));
						l.add(pl);
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Maps the current row into a new Contrato; the caller must already have moved rs onto a row.
	 * prefijo applies only to the contract's own columns, while the tipo de liquidación, payment
	 * form, tercero and tariff are always read with the fixed prefixes tl, fp, ter and ta, so
	 * every caller's select must supply those aliases. The first missing column throws, is
	 * printed, and stops the mapping, leaving the remaining fields unset in the returned object.
	 */
	public static Contrato rellenaContrato(ResultSet rs, String prefijo) {
		Contrato co = new Contrato();
		try {
			co.setIdContrato(rs.getInt(prefijo + "idContrato"));
			co.setIdUsuario(rs.getInt(prefijo + "idUsuario"));
			co.setFechaCreacion(rs.getTimestamp(prefijo + "fechaCreacion"));
			co.setIdTercero(rs.getInt(prefijo + "idTercero"));
			co.setObservaciones(rs.getString(prefijo + "observaciones"));
			co.setEstado(rs.getShort(prefijo + "estado"));
			co.setUsuarioModificacion(new Usuario());
			// The modifying user's numTarjeta does not come from a user column. It is set to
			// "Activo" when estado is 0, the state getNumContratosActivos counts, and to "" for any
			// other state.
			co.getUsuarioModificacion().setNumTarjeta(rs.getShort(prefijo + "estado") == 0 ? "Activo" : "");
			// idCentro and idAlmacen are plain ints; getInt gives 0 for a NULL column.
			co.setIdCentro(rs.getInt(prefijo + "idCentro"));
			co.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
			co.setFechaInicio(rs.getDate(prefijo + "fechaInicio"));
			co.setFechaFin(rs.getDate(prefijo + "fechaFin"));
			co.setFechaFacturacion(rs.getDate(prefijo + "fechaFacturacion"));
			// Objetos
			co.setIdTipoLiquidacion(TipoLiquidacionController.rellenaTipoLiquidacion(rs, "tl"));
			co.setIdFormaPago(FormaPagoController.rellenaFormaPago(rs, "fp"));
			co.setIdUsuarioModificacion(rs.getInt(prefijo + "idUsuarioModificacion"));
			co.setFechaUltModificacion(rs.getTimestamp(prefijo + "fechaUltModificacion"));
			co.setTercero(TerceroController.rellenaTercero(rs, "ter"));
			// pedidoSGA is read as a boolean, so the 1 written by updatePedidoSGAContrato comes
			// back as true.
			co.setPedidoSGA(rs.getBoolean(prefijo + "pedidoSGA"));
			co.setIdTarifa(TarifaController.rellenaTarifa(rs, "ta"));
			co.setImporteAsegurado(rs.getBigDecimal(prefijo + "importeAsegurado"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return co;
	}

	/**
	 * Maps the line columns under prefijo. The nested contract is always read with the co prefix,
	 * whatever prefijo is.
	 */
	public static ContratoLinea rellenaContratoLinea(ResultSet rs, String prefijo) {
		ContratoLinea c = new ContratoLinea();
		try {
			ContratoLineaPK pk = new ContratoLineaPK();
			pk.setIdArticulo(rs.getString(prefijo + "idArticulo"));
			pk.setIdContrato(rs.getInt(prefijo + "idContrato"));
			c.setContratoLineaPK(pk);
			c.setCantidad(rs.getBigDecimal(prefijo + "cantidad"));
			c.setCantidadRecepcionada(rs.getBigDecimal(prefijo + "cantidadRecepcionada"));
			c.setPeso(rs.getBigDecimal(prefijo + "peso"));
			// rellenaContrato catches its own SQLException, so a missing contract column does not
			// stop this method from reading importeKgQuincena afterwards.
			c.setContrato(rellenaContrato(rs, "co"));
			c.setImporteKgQuincena(rs.getBigDecimal(prefijo + "importeKgQuincena"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return c;
	}

	/**
	 * Maps a detail row, including its nested contract read with the fixed co prefix. A NULL
	 * idPedidoSalida comes back as 0 through getInt, and a NULL fechaSalida comes back as null.
	 */
	public static ContratoLineaDetalle rellenaContratoLineaDetalle(ResultSet rs, String prefijo) {
		ContratoLineaDetalle c = new ContratoLineaDetalle();
		try {
			ContratoLineaDetallePK pk = new ContratoLineaDetallePK();
			pk.setIdContrato(rs.getInt(prefijo + "idContrato"));
			pk.setIdArticulo(rs.getString(prefijo + "idArticulo"));
			pk.setSscc(rs.getString(prefijo + "sscc"));
			pk.setLote(rs.getString(prefijo + "lote"));
			c.setContratoLineaDetallePK(pk);
			// The nested Contrato is filled before the quantities. Because rellenaContrato handles
			// its own errors, a failure there still lets cantidad, peso and the dates be read.
			c.setContrato(rellenaContrato(rs, "co"));
			c.setCantidad(rs.getBigDecimal(prefijo + "cantidad"));
			c.setPeso(rs.getBigDecimal(prefijo + "peso"));
			c.setFechaCaducidad(rs.getDate(prefijo + "fechaCaducidad"));
			c.setIdPedidoSalida(rs.getInt(prefijo + "idPedidoSalida"));
			c.setFechaSalida(rs.getTimestamp(prefijo + "fechaSalida"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return c;
	}

	// FIN Metodos para Contratos

}
