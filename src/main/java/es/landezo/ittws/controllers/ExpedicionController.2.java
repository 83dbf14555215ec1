package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.ContenedorExpedicion;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.Hueco;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;
import es.landezo.ittws.controllers.entities.custom.ExpedicionInformacion;
import es.landezo.ittwscomun.Configuracion;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

public class ExpedicionController {

	private final Configuracion conf;
	
	public List<ExpedicionInformacion> getExpedicionesEnviadas(Date fechaIni, Date fechaFin) {
		List<ExpedicionInformacion> ret = new ArrayList<>();
		
		// The inner TMP query picks expediciones that have at least one container in an Envio
		// leaving between the two dates. The outer query then counts all of their containers,
		// including ones in envios outside the range. fechaEnvio is the earliest fechaSalida of
		// any of those envios, so it can fall before fechaIni.
		String sql = "SELECT TT.* \n"
				+ "                                \n"
				+ "                FROM (SELECT \n"
				+ "                e.idExpedicion,\n"
				+ "                ifnull(cl.idAgenciaTransporteTracking, e.idAgenciaTransporte) as idAgenciaTransporte,\n"
				+ "                agt.nombre as nombreAgenciaTransporte,\n"
				+ "                sum(if(cl.idTipoContenedorLogistico=0,1,0)) as numeroTipo0,\n"
				+ "                sum(if(cl.idTipoContenedorLogistico=1,1,0)) as numeroTipo1,\n"
				+ "                sum(if(cl.idTipoContenedorLogistico=2,1,0)) as numeroTipo2,\n"
				+ "                min(EV.fechaSalida) as fechaEnvio \n"
				+ "                FROM (  SELECT distinct CLL.idExpedicion \n"
				+ "                 FROM Envio EV \n"
				+ "                \t   INNER JOIN ContenedorLogistico CL ON CL.idEnvio = EV.idEnvio \n"
				+ "                    INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
				+ "                    INNER JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n"
				+ "                 WHERE EV.fechaSalida between '"+Fecha.formateaFechaHoraEng(fechaIni)+"'\n"
				+ "                    and '"+Fecha.formateaFechaHoraEng(fechaFin)+"' \n"
				+ "                   ) TMP \n"
				+ "                 INNER JOIN Expedicion e ON e.idExpedicion = TMP.idExpedicion \n"
				+ "                left join ExpedicionContenedor ec on e.idExpedicion=ec.idExpedicion \n"
				+ "                left join ContenedorLogisticoLineas cll on cll.idExpedicion=ec.idExpedicion and ec.sscc=cll.sscc\n"
				+ "                left join ContenedorLogistico cl on cll.idContenedorLogistico=cl.idContenedorLogistico\n"
				+ "                left join AgenciaTransporte agt on agt.idAgenciaTransporte= ifnull(cl.idAgenciaTransporteTracking,e.idAgenciaTransporte)\n"
				+ "                left join Envio EV ON EV.idEnvio = cl.idEnvio \n"
				+ "                group by e.idExpedicion) AS TT";					
		// An SQL error is printed and the rows read so far are returned, so a failure cannot be
		// told apart from an empty or shorter result.
		try(Statement st = conf.getConexion().getConexion().createStatement();
			ResultSet rs = st.executeQuery(sql)){
			while (rs.next()){
				ExpedicionInformacion info = new ExpedicionInformacion();
				Expedicion expedicion = new Expedicion();
				expedicion.setIdExpedicion(rs.getInt("idExpedicion"));
				// The agency per expedicion is the container's tracking agency when one exists,
				// otherwise the expedicion's own agency. With several containers under GROUP BY,
				// the value comes from one row of the group.
				expedicion.setAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
				expedicion.getAgenciaTransporte().setNombre(rs.getString("nombreAgenciaTransporte"));
				info.setExpedicion(expedicion);
				info.setNumeroContenedoresTipo0(rs.getInt("numeroTipo0"));
				info.setNumeroContenedoresTipo1(rs.getInt("numeroTipo1"));
				info.setNumeroContenedoresTipo2(rs.getInt("numeroTipo2"));
				info.setFechaEnvio(rs.getTimestamp("fechaEnvio"));
				
				ret.add(info);
			}
		} catch (SQLException e){
			System.err.println(e.getMessage());
			System.err.println(sql);
		}
		return ret;
	}
	
	/**
	 * Only expediciones with estado 1 closed between the start of fechaInicio's day and the end of
	 * fechaFin's day, going by the Fecha helpers used.
	 */
	public List<Expedicion> getExpedicionesCerradas(int idCentro, Date fechaInicio, Date fechaFin){
		List<Expedicion> expediciones = new ArrayList<>();
		try (Statement st = conf.getConexion().getConexion().createStatement()){
			String sql = "select e.*\n" +
						"from Expedicion e \n" +
						"where e.idCentro="+idCentro+" and e.estado=1 and e.fecha_cierre between'"+Fecha.formateaFechaHoraInicioEng(fechaInicio)+"' and '"+Fecha.formateaFechaHoraFinEng(fechaFin)+"'";
			try(ResultSet rs = st.executeQuery(sql)){
				while (rs.next()){
					Expedicion expedicion = rellenaExpedicion(rs,"");
					
					expediciones.add(expedicion);
				}
			}
		}
		catch (SQLException e){
			System.out.println(e.getMessage());
		}
		return expediciones;
	}
	
	/**
	 * Returns one entry per SSCC in the expedicion. The logistic container is filled in only when
	 * a ContenedorLogisticoLineas row matches the SSCC; otherwise it stays unset and only the
	 * pallet's alternative label is loaded.
	 */
	public List<ContenedorExpedicion> getContenedoresExpedicion(long idExpedicion){
		List<ContenedorExpedicion> ret = new ArrayList<>();
		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT \n" +
								"ec.sscc,H.etiquetaAlternativa,H2.etiquetaAlternativa as etiquetaAlternativaCL,cl.idContenedorLogistico,cl.altura,cl.ancho,cl.largo,cl.volumen,cl.pesoBruto,cl.tracking,ifnull(tcl.idTipoContenedorLogistico,-1) as tclidTipoContenedorLogistico,tcl.descripcion as tcldescripcion,"+AgenciaTransporteController.SQL_AGENCIA_TRANSPORTE+
								"FROM ExpedicionContenedor ec \n" +
								"left join ContenedorLogisticoLineas cll on ec.sscc=cll.sscc\n" +
								"left join ContenedorLogistico cl on cll.idContenedorLogistico=cl.idContenedorLogistico\n" +
								"left join TipoContenedorLogistico tcl on cl.idTipoContenedorLogistico=tcl.idTipoContenedorLogistico\n" +
								"left join AgenciaTransporte at on cl.idAgenciaTransporteTracking=at.idAgenciaTransporte\n" +
								"LEFT JOIN Palet P ON P.sscc=ec.sscc\n" +
								"LEFT JOIN Hueco  H ON P.idCentro_alt  = H.idCentro and \n" +
								"P.idAlmacen_alt = H.idAlmacen and \n" +
								"P.idZona_alt = H.idZona and\n" +
								"P.idCalle_alt = H.idCalle and \n" +
								"P.idSeccion_alt = H.idSeccion and \n" +
								"P.idNivel_alt = H.idNivel and \n" +
								"P.idHueco_alt = H.idHueco and \n" +
								"P.idSubhueco_alt = H.idSubhueco\n" +
								"LEFT JOIN Hueco  H2 ON cl.idCentro_alt  = H2.idCentro and \n" +
								"cl.idAlmacen_alt = H2.idAlmacen and \n" +
								"cl.idZona_alt = H2.idZona and\n" +
								"cl.idCalle_alt = H2.idCalle and \n" +
								"cl.idSeccion_alt = H2.idSeccion and \n" +
								"cl.idNivel_alt = H2.idNivel and \n" +
								"cl.idHueco_alt = H2.idHueco and \n" +
								"cl.idSubhueco_alt = H2.idSubhueco\n" +
								"where ec.idExpedicion=?")){
				st.setLong(1, idExpedicion);
				try(ResultSet rs = st.executeQuery()){
					while (rs.next()){
						ContenedorExpedicion ce = new ContenedorExpedicion();
						ce.setSscc(rs.getString("sscc"));
						ce.setHueco(new Hueco());
						ce.getHueco().setEtiquetaAlternativa(rs.getString("etiquetaAlternativa"));
						// A null idContenedorLogistico means the left join matched no line for
						// this SSCC.
						if (rs.getString("idContenedorLogistico")!=null){
							ce.setContenedorLogistico(new ContenedorLogistico(rs.getString("idContenedorLogistico")));
							ce.getContenedorLogistico().setAltura(rs.getBigDecimal("altura"));
							ce.getContenedorLogistico().setAncho(rs.getBigDecimal("ancho"));
							ce.getContenedorLogistico().setLargo(rs.getBigDecimal("largo"));
							ce.getContenedorLogistico().setVolumen(rs.getBigDecimal("volumen"));
							ce.getContenedorLogistico().setPesoBruto(rs.getBigDecimal("pesoBruto"));
							ce.getContenedorLogistico().setTracking(rs.getString("tracking"));
							ce.getContenedorLogistico().setIdAgenciaTransporteTracking(AgenciaTransporteController.rellenaAgenciaTransporte(rs, "at"));
							ce.getContenedorLogistico().setHueco(new Hueco());
							ce.getContenedorLogistico().getHueco().setEtiquetaAlternativa(rs.getString("etiquetaAlternativaCL"));
							// The query maps a missing container type to -1, so a type is attached
							// only when the join found one; getInt would read a SQL null as 0.
							if (rs.getInt("tclidTipoContenedorLogistico")>=0){
								ce.getContenedorLogistico().setTipoContenedorLogistico(new TipoContenedorLogistico());
								ce.getContenedorLogistico().getTipoContenedorLogistico().setIdTipoContenedorLogistico(rs.getInt("tclidTipoContenedorLogistico"));
								ce.getContenedorLogistico().getTipoContenedorLogistico().setDescripcion(rs.getString("tcldescripcion"));
							}
						}
						ret.add(ce);
					}
				}
			}catch (SQLException e){
			System.out.println(e.getMessage());
		}
		return ret;
	}
	
	/**
	 * Returns true when the statement runs without error, even if no row has that id.
	 */
	public boolean archivaExpedicion(Expedicion expedicion){
		boolean ok = false;
		try (Statement st = conf.getConexion().getConexion().createStatement()) {
			st.executeUpdate("UPDATE Expedicion \n"+
							" SET archivado=1\n"+
							" WHERE idExpedicion="+expedicion.getIdExpedicion());
			ok = true;
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		return ok;
	}
	
	public boolean updateAutorizado(Expedicion expedicion,short autorizado){
		// intValue() truncates ids beyond the int range before they reach the long overload.
		return updateAutorizado(expedicion.getIdExpedicion().intValue(), autorizado);
	}
	
	public boolean updateAutorizado(long idExpedicion,short autorizado){
		boolean ok = false;
		try (Statement st = conf.getConexion().getConexion().createStatement()) {
			st.executeUpdate("UPDATE Expedicion \n"+
							" SET autorizado="+autorizado+
							" WHERE idExpedicion="+idExpedicion);
			ok = true;
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		return ok;
	}
	
	public boolean updateImporte(Expedicion expedicion, BigDecimal reembolso, BigDecimal importe){
		// Same int truncation as updateAutorizado before calling the long overload.
		return updateImporte(expedicion.getIdExpedicion().intValue(), reembolso, importe);
	}
	
	/**
	 * Upsert keyed on idExpedicion: the first call inserts, and later calls overwrite both
	 * amounts. Null amounts are bound as SQL NULL.
	 */
	public boolean updateImporte(long idExpedicion, BigDecimal reembolso, BigDecimal importe){
		boolean ok = false;
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ExpedicionDatosAdic(idExpedicion,reembolso,importeTotal) values(?,?,?) "
				+ "ON DUPLICATE KEY UPDATE reembolso=VALUES(reembolso),importeTotal=VALUES(importeTotal)")) {
			st.setLong(1,idExpedicion);
			st.setBigDecimal(2,reembolso);
			st.setBigDecimal(3,importe);
			st.execute();
			ok = true;
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		return ok;
	}	
	
	/**
	 * Returns closed expediciones (estado 1) with a live tracking number and no tracking-update
	 * date, limited to one centro, almacen and web shop. The PS.idTiendaWeb condition drops
	 * expediciones with no matching PedidoSalida despite the left join.
	 */
	public List<Expedicion> getExpedicionesActualizarMensajeria(int idCentro, int idAlmacen, int idTiendaWeb){		
		List<Expedicion> ret = new ArrayList<>();				
		// Expediciones cerradas con tracking y sin fecha de actualización de tracking
		String sql = "SELECT  e.idExpedicion, e.serie_documento, e.numero_documento, e.tracking, e.fecha_actualizacion_tracking, e.documentoERP ,  \n" +  
				"       ifnull(IPC.remitente_cif, '') as remitente_cif, \n" + 
				"       ifnull(IPC.destinatario_suReferencia, PS.su_pedido) as destinatario_suReferencia, \n" + 
				"       if(PS.numero > 0, trim(concat(PS.serie, ' ', PS.numero)), '') as serie_numero, \n" + 
				"       ifnull(PS.su_pedido,'') as su_pedido,PS.serie as psserie, PS.numero as psnumero, \n" + 
				"       if(e.fecha_actualizacion_tracking is null, 1, 0) as NoTracking, \n" +
				"       A.mensajeria_servicio,A.url_seguimiento,"+
				"       PS.envio_codigo_postal,"+
				"       e.fecha_cierre  \n"+
				"FROM Expedicion e \n" +
				"    LEFT JOIN ImpPedidoCliente IPC  on IPC.idPedidoSalida = e.idPedidoSalida \n" + 
				"    LEFT JOIN PedidoSalida PS on e.idPedidoSalida = PS.idPedidoSalida \n" + 
				"    LEFT JOIN AgenciaTransporte A on A.idAgenciaTransporte = e.idAgenciaTransporte \n" + 
				"WHERE e.estado = 1 and \n" + 
				"      e.fecha_actualizacion_tracking is null and \n" + 
				"      e.idCentro = "+idCentro+" and \n" + 
				"      e.idAlmacen = "+idAlmacen+" and \n" + 
				"      e.tracking <> '' and e.trackingAnulado = 0 and \n" + 
				"      PS.idTiendaWeb ="+idTiendaWeb+" \n"+
				"GROUP BY 1 " ;
		
		// The reassignment of sql inside the loop means an error prints the last UPDATE rather
		// than the SELECT.
		try (Statement st = conf.getConexion().createStatement("getExpedicionesActualizarMensajeria")) {
			
			try(ResultSet rs = st.executeQuery(sql)){
				while (rs.next()){					
					// Primero se pone el estadoTracking a recogido.
					sql = " UPDATE Expedicion SET " + 
						  "   estadoTracking = if(estadoTracking in ('4','5','6','10'), estadoTracking, '3'),\n" +
						  "   textoEstadoTracking = if(estadoTracking in ('4','5','6','10'), textoEstadoTracking, 'Recogido Mensajeria'), \n" +
						  "   fechaEstadoTracking = if(estadoTracking in ('4','5','6','10'), fechaEstadoTracking, now()),\n" +
						  "   fechaActualizacionEstado = if(estadoTracking in ('4','5','6','10'), fechaActualizacionEstado, null) " +
						  " WHERE idExpedicion = " + rs.getInt("idExpedicion");
					// A new statement is created for every row and is not in the
					// try-with-resources, so it is not closed here. A null statement skips the
					// update without failing the row.
					Statement updateSt = conf.getConexion().createStatement("getExpedicionesActualizarMensajeria->update");
					if (updateSt != null){
						updateSt.executeUpdate(sql);
					}

					// Solo se devuelven las expediciones sin fecha de actualización de tracking
					if(rs.getInt("NoTracking")==1){					
						Expedicion expedicion = rellenaExpedicion(rs,"");
						String prefijoPS = "ps";
						// The PedidoSalida is rebuilt from the joined columns with the "ps"
						// prefix. suPedido takes the import reference first, falling back to the
						// order's own su_pedido.
						expedicion.setIdPedidoSalida(new PedidoSalida());
						expedicion.getIdPedidoSalida().setSerie(rs.getString(prefijoPS+"serie"));
						expedicion.getIdPedidoSalida().setNumero(rs.getLong(prefijoPS+"numero"));
						expedicion.getIdPedidoSalida().setSuPedido(rs.getString("destinatario_suReferencia"));
						expedicion.setAgenciaTransporte(new AgenciaTransporte());
						expedicion.getAgenciaTransporte().setMensajeriaServicio(rs.getString("mensajeria_servicio"));
						expedicion.getAgenciaTransporte().setUrlSeguimiento(rs.getString("url_seguimiento"));
						expedicion.getIdPedidoSalida().setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
						expedicion.setFechaCierre(rs.getTimestamp("fecha_cierre"));
						ret.add(expedicion);
					}
				}
			}
		}
		catch (SQLException e){
			System.out.println(sql);
			System.out.println(e.getMessage());
		}
		return ret;
	}	
	
	/**
	 * fechaInicio and fechaFin are used with their full time, unlike getExpedicionesCerradas. An
	 * expedicion with several containers or lines in range is returned once per joined row.
	 */
	public List<Expedicion> getExpedicionesEnviadas(int idCentro, int idAlmacen, Date fechaInicio, Date fechaFin){
		List<Expedicion> ret = new ArrayList<>();	
		
		String sql = "select  e.idExpedicion, e.serie_documento, e.numero_documento, e.tracking, e.fecha_actualizacion_tracking, e.documentoERP  from Envio env \n" +
				"inner join ContenedorLogistico cl on env.idenvio=cl.idEnvio\n" +
				"inner join ContenedorLogisticoLineas cll on cl.idContenedorLogistico=cll.idContenedorLogistico\n" +
				"inner join Expedicion e on cll.idExpedicion=e.idExpedicion\n" +
				"where env.fechaSalida between ? and ?";
		// Placeholder positions depend on these filters. The almacen filter is added only when a
		// centro is given, so an idAlmacen above 0 is ignored when idCentro is 0 or less. The
		// binding below must follow the same branches.
		if (idCentro>0){
			sql += " and env.idCentro=? ";
			if (idAlmacen>0)
				sql += " and env.idAlmacen=? ";
		}
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
			st.setTimestamp(1, new Timestamp(fechaInicio.getTime()));
			st.setTimestamp(2, new Timestamp(fechaFin.getTime()));
			// Binds in the same order the SQL was built: 3 is the centro and 4 the almacen, set
			// only under the same conditions that appended them.
			if (idCentro > 0){
				st.setInt(3, idCentro);
				if (idAlmacen>0)
					st.setInt(4, idAlmacen);
			}
			try(ResultSet rs = st.executeQuery()){
				while (rs.next()){
					Expedicion expedicion = rellenaExpedicion(rs,"");			
					ret.add(expedicion);
				}
			}
		}
		catch (SQLException e){
			System.out.println(e.getMessage());
		}
		return ret;
	}
	
	/**
	 * Sets the date that excludes the expedicion from getExpedicionesActualizarMensajeria. Returns
	 * false if no statement could be created, and the statement is not closed here.
	 */
	public boolean setFechaActualizarTracking(long idExpedicion){
		boolean ret = false;
		
		try{
			Statement st = conf.getConexion().createStatement("setFechaActualizarTracking");
			if (st!=null){
				String sql = " UPDATE Expedicion SET" + 
							  " fecha_actualizacion_tracking = now() " +
							  " WHERE idExpedicion = " + idExpedicion;
				st.executeUpdate(sql);
				ret = true;
			}
			
		}catch (SQLException e){
			System.out.println(e.getMessage());
		}
		return ret;
	}
		
}
