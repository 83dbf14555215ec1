package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.CabeceraInformeEnvioPackingList;
import es.landezo.ittws.controllers.entities.custom.DatosEmpresa;
import es.landezo.ittws.controllers.entities.custom.EnvioPackingList;
import es.landezo.ittws.controllers.entities.custom.LineasDetalleEnvioPackingList;
import es.landezo.ittws.controllers.entities.custom.LineasEnvioPackingListCL;
import es.landezo.ittws.controllers.entities.custom.LineasPedidoSsccEnvioPackingList;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class EnvioController {
	private final Configuracion conf;

	public EnvioPackingList getImprimirEnvioPackingList(Integer idEnvio, int tipoListado, Respuesta ret) {
		String funcion = "EnvioController.getImprimirEnvioPackingList";
		// The response starts as OK, so correcto() reflects only the errors raised in this call.
		ret.respuestaOK();
		// The header and lines are created up front, so the caller always gets a non-null
		// structure, even on error.
		EnvioPackingList envio = new EnvioPackingList();
		envio.setCabecera(new CabeceraInformeEnvioPackingList());
		envio.setLineas(new ArrayList<>());
		
		try {
			ConfiguracionController ctl4 = new ConfiguracionController(conf);
			DatosEmpresa dt = ctl4.getDatosEmpresa();
			int identificadorArticulo = dt.getIdentificadorArticulo();
			
			ConfiguracionEmpresaController ctl5 = new ConfiguracionEmpresaController(conf);
			// The flag selects how total weight and volume are computed after the line loop.
			boolean PRIMOR_INTERNET = ctl5.getIdentificacionCliente("identificacion_cliente").equals("PRIMOR");
			
			// The result is concatenated into the header SELECT as a column expression. It must
			// use the table aliases CL, CLR, CLL, CLLR, TCL, TCLR, TE and TER defined in that
			// query.
			String calcula_tipo0 = CalculaTipo("CL", "CLR", "CLL", "CLLR", "TCL", "TCLR", "TE", "TER", "0");
			String calcula_tipo1 = CalculaTipo("CL", "CLR", "CLL", "CLLR", "TCL", "TCLR", "TE", "TER", "1");
            String calcula_tipo2 = CalculaTipo("CL", "CLR", "CLL", "CLLR", "TCL", "TCLR", "TE", "TER", "2");
			
			// The header aggregates over all joined rows of one envio. Packages without tracking
			// are counted per joined row. Containers with tracking are counted once each through
			// the subquery.
			String sqlCabecera = "SELECT E.idEnvio, V.matricula, C.conductor_dni, C.conductor_nombre, \n" +
			                     "        if(ifnull(AT.nombre,'') = '', AT.razon_social, AT.nombre) as nombreAgencia, \n" +
			                     "        E.fechaEntrada, E.fechaSalida, AT.direccion, AT.poblacion, AT.provincia, \n" +
                                 "        AT.codigo_postal, AT.dni_cif, AT.razon_social, \n\n" +
			                     "        (sum(if( CL.tracking = '', 1, 0)) + (select count(*) from ContenedorLogistico CLA where CLA.idEnvio = E.idEnvio and CLA.tracking <> '')) as total_bultos_envio, \n" +
			                     "        count(distinct CLL.idExpedicion) as total_expediciones_envio, \n" +
			                     "        0 as total_peso, 0 as total_volumen, \n\n" +
			                     calcula_tipo0 + " as tipo0, \n" +
			                     calcula_tipo1 + " as tipo1, \n" +
			                     calcula_tipo2 + " as tipo2 \n\n" +
			                     "FROM Envio E \n" +
			                     "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = E.idAgenciaTransporte \n" +
			                     "LEFT JOIN Conductor C ON C.idConductor = E.idConductor \n" +
			                     "LEFT JOIN Vehiculo V ON V.idVehiculo = E.idVehiculo \n\n" +
			                     "LEFT JOIN ContenedorLogistico CL ON CL.idEnvio = E.idEnvio \n" +
			                     "LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
			                     "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc and CL.tracking = ''\n" +
			                     "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
			                     "LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico \n\n" +
			                     "LEFT JOIN ContenedorLogisticoRecep CLR ON CLR.idEnvio = E.idEnvio \n" +
			                     "LEFT JOIN ContenedorLogisticoLineasRecep CLLR ON CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
			                     "LEFT JOIN ExpedicionContenedor ECR ON ECR.idExpedicion = CLLR.idExpedicion and ECR.sscc = CLLR.sscc and CLR.tracking = ''\n" +
			                     "LEFT JOIN TipoEmbalaje TER ON TER.idTipoEmbalaje = ECR.idTipoEmbalaje \n" +
			                     "LEFT JOIN TipoContenedorLogistico TCLR ON TCLR.idTipoContenedorLogistico = CLR.idTipoContenedorLogistico \n" +
			                     "WHERE E.idEnvio = " + idEnvio + " \n" +
			                     "GROUP BY E.idEnvio";
			
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlCabecera);
			
			ResultSet rs = st.executeQuery();
			// idEnvio should match at most one row because of GROUP BY E.idEnvio. When no row
			// comes back, the envio does not exist and the line queries are skipped.
			if (rs.next()) {
				envio.getCabecera().setIdEnvio(rs.getLong("idEnvio"));
				envio.getCabecera().setMatricula(rs.getString("matricula"));
				envio.getCabecera().setConductorDni(rs.getString("conductor_dni"));
				envio.getCabecera().setConductorNombre(rs.getString("conductor_nombre"));
				envio.getCabecera().setNombreAgencia(rs.getString("nombreAgencia"));
				envio.getCabecera().setFechaEntrada(rs.getTimestamp("fechaEntrada"));
				// The formatted date is set only when the timestamp is not null.
				if(envio.getCabecera().getFechaEntrada() != null) {
					envio.getCabecera().setFechaEntradaFormateada(Fecha.formateaFechaHora(envio.getCabecera().getFechaEntrada()));
				}
				envio.getCabecera().setFechaSalida(rs.getTimestamp("fechaSalida"));
				if(envio.getCabecera().getFechaSalida() != null) {
					envio.getCabecera().setFechaSalidaFormateada(Fecha.formateaFechaHora(envio.getCabecera().getFechaSalida()));
				}
				envio.getCabecera().setDireccion(rs.getString("direccion"));
				envio.getCabecera().setPoblacion(rs.getString("poblacion"));
				envio.getCabecera().setProvincia(rs.getString("provincia"));
				envio.getCabecera().setCodigoPostal(rs.getString("codigo_postal"));
				envio.getCabecera().setDniCif(rs.getString("dni_cif"));
				envio.getCabecera().setRazonSocial(rs.getString("razon_social"));
				envio.getCabecera().setTipo0(rs.getInt("tipo0"));
				envio.getCabecera().setTipo1(rs.getInt("tipo1"));
				envio.getCabecera().setTipo2(rs.getInt("tipo2"));
				envio.getCabecera().setTotalNumeroExpediciones(rs.getLong("total_expediciones_envio"));
				envio.getCabecera().setTotalNumeroBultos(rs.getLong("total_bultos_envio"));
			} else {
				ret.respuestaError("Número de envío indicado no existe");
			}
			
			// The line queries run only when the header was found. The listing type then decides
			// which query to build.
			if (ret.correcto()) { // Antes de ejecutar la sentencia de las líneas, se comprueba el tipo de listado que se debe realizar
				String sentencia = "";
				if(tipoListado == 0) { // Sale el detalle de los pedidos
					// Dispatched containers and reception containers are read with the same column
					// list and merged by UNION. UNION also drops rows that are identical in both
					// parts. The column order must stay the same in both SELECTs.
					sentencia = "SELECT T.* \n" +
   		                "FROM (SELECT ifnull(CL.idEnvio,0) as idEnvio, CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, TCL.descripcion as TipoContenedorLogistico, CL.idTercero, CL.idTerceroCentro, \n" +
   		                "T1.razon_social as nombreTerceroCL, TC1.nombre as nombreTerceroCentroCL, CLL.sscc, ifnull(EC.tracking,'') as tracking, ifnull(EC.bultoNumero,0) as bultoNumero, \n" +
   		                "ifnull(EC.pesoFinal,0) as pesoBulto, if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ) as volumenBulto, \n" +
   		                "ifnull(TE.descripcion,'') as tipoEmbalaje, PS.fecha as fechaPedido,  CLL.idExpedicion, E.idPedidoSalida, concat_ws(' ', PS.serie, PS.numero) as SerieNumeroPedido, \n" +
   		                "concat_ws(' ', E.serie_documento, E.numero_documento) as documentoERP, T.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, T.identificacion as codigoTercero, \n" +
   		                "TC.centro as TerceroCentro, ifnull(EL.idArticulo,'') as idArticulo, ifnull(sum(EL.unidad1),0) as unidades, ifnull(A.descripcion,'') as descripcion, \n" +
   		                "ifnull(A.referencia,'') as referencia, \n" +
   		                "if("+ identificadorArticulo +" = 0 or ifnull(A.referencia,'')='', ifnull(EL.idArticulo,''), ifnull(A.referencia,'')) as referenciaArticulo, \n" +
   		                "PS.su_pedido, sum(EL.unidad1) * A.pesoBruto as pesoArticulo, sum(EL.unidad1) * A.volumen as volumenArticulo, \n" +
   		                "ifnull(EL.lote, '') as lote, EL.fechaCaducidad \n" +
   		                "FROM ContenedorLogistico CL \n" +
   		                "LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico \n" +
   		                "LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
   		                "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
   		                "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
   		                "LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n" +
   		                "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
   		                "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
   		                "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
   		                "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n" +
   		                "LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
   		                "LEFT JOIN Tercero T1 ON T1.idTercero = CL.idTercero \n" +
   		                "LEFT JOIN TerceroCentro TC1 ON TC1.idTerceroCentro = CL.idTerceroCentro \n" +
   		                "WHERE CL.idEnvio = " + idEnvio + " and CLL.idContenedorLogistico is not null \n" +
                                "GROUP BY CL.idContenedorLogistico, CLL.idExpedicion, CLL.sscc, EL.idArticulo \n" +
   		                "UNION \n" +
   		                "SELECT ifnull(CLR.idEnvio,0) as idEnvio, CLR.idContenedorLogistico, CLR.pesoBruto as pesoCL, CLR.volumen as volumenCL, \n" +
   		                "TCL.descripcion as TipoContenedorLogistico, CLR.idTercero, CLR.idTerceroCentro, \n" +
   		                "T1.razon_social as nombreTerceroCL, TC1.nombre as nombreTerceroCentroCL, \n" +
   		                "CLLR.sscc, ifnull(EC.tracking,'') as tracking, ifnull(EC.bultoNumero,0) as bultoNumero, \n" +
   		                "ifnull(EC.pesoFinal,0) as pesoBulto, \n" +
   		                "if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ) as volumenBulto, \n" +
   		                "ifnull(TE.descripcion,'') as tipoEmbalaje, PS.fecha as fechaPedido, \n" +
   		                "CLLR.idExpedicion, E.idPedidoSalida, concat_ws(' ', PS.serie, PS.numero) as SerieNumeroPedido, \n" +
   		                "concat_ws(' ', E.serie_documento, E.numero_documento) as documentoERP, \n" +
   		                "T.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, T.identificacion as codigoTercero, \n" +
   		                "TC.centro as TerceroCentro, ifnull(EL.idArticulo,'') as idArticulo, \n" +
   		                "ifnull(sum(EL.unidad1),0) as unidades, ifnull(A.descripcion,'') as descripcion, \n" +
   		                "ifnull(A.referencia,'') as referencia, \n" +
      	                "if("+ identificadorArticulo +" = 0 or ifnull(A.referencia,'')='', ifnull(EL.idArticulo,''), ifnull(A.referencia,'')) as referenciaArticulo, \n" +
   		                "PS.su_pedido, sum(EL.unidad1) * A.pesoBruto as pesoArticulo, sum(EL.unidad1) * A.volumen as volumenArticulo, \n" +
   		                "ifnull(EL.lote, '') as lote, EL.fechaCaducidad \n" +
   		                "FROM ContenedorLogisticoRecep CLR \n" +
   		                "LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CLR.idTipoContenedorLogistico \n" +
   		                "LEFT JOIN ContenedorLogisticoLineasRecep CLLR on CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
   		                "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLLR.idExpedicion and EC.sscc = CLLR.sscc \n" +
   		                "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
   		                "LEFT JOIN Expedicion E ON E.idExpedicion = CLLR.idExpedicion \n" +
   		                "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
   		                "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
   		                "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
   		                "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLLR.idExpedicion and EL.sscc = CLLR.sscc \n" +
   		                "LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
   		                "LEFT JOIN Tercero T1 ON T1.idTercero = CLR.idTercero \n" +
   		                "LEFT JOIN TerceroCentro TC1 ON TC1.idTerceroCentro = CLR.idTerceroCentro \n" +
   		                "WHERE CLR.idEnvio = " + idEnvio + " and CLLR.idContenedorLogistico is not null \n" +
                                "GROUP BY CLR.idContenedorLogistico, CLLR.idExpedicion, CLLR.sscc, EL.idArticulo \n" +
                                ") T \n" +
                                "ORDER BY idContenedorLogistico, sscc, SerieNumeroPedido, idPedidoSalida, bultoNumero, idArticulo"; 
				} else if(tipoListado == 1) { // Sale el detalle de los contenedores por pedido
					// The article columns are constants here, so each container/expedition/SSCC
					// gives one row. Its detail line has 0 units and empty text.
					sentencia = "SELECT T.* \n" +
                                "FROM (\n" +
                                "SELECT ifnull(CL.idEnvio,0) as idEnvio, CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, \n" +
                                "\t  TCL.descripcion as TipoContenedorLogistico, CL.idTercero, CL.idTerceroCentro, \n" +
                                "\t  T1.razon_social as nombreTerceroCL, TC1.nombre as nombreTerceroCentroCL, \n" +
                                "\t  CLL.sscc, ifnull(EC.tracking,'') as tracking, ifnull(EC.bultoNumero,0) as bultoNumero, \n" +
                                "\t  ifnull(EC.pesoFinal,0) as pesoBulto, \n" +
                                "\t  if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ) as volumenBulto, \n" +
                                "\t  ifnull(TE.descripcion,'') as tipoEmbalaje, PS.fecha as fechaPedido,  \n" +
                                "\t  CLL.idExpedicion, E.idPedidoSalida, concat_ws(' ', PS.serie, PS.numero) as SerieNumeroPedido, \n" +
                                "\t  concat_ws(' ', E.serie_documento, E.numero_documento) as documentoERP, \n" +
                                "\t  T.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, T.identificacion as codigoTercero, \n" +
                                "\t  TC.centro as TerceroCentro, '' as idArticulo, 0 as unidades, '' as descripcion, '' as referencia, '' as referenciaArticulo,  \n" +
                                "\t  PS.su_pedido, 0 as pesoArticulo, 0 as volumenArticulo, '' as lote, null as fechaCaducidad \n" +
                                "FROM ContenedorLogistico CL \n" +                                
                                "   LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico \n" +
                                "   LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                                "   LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
                                "   LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
                                "   LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n" +
                                "   LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                                "   LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                                "   LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                                "   LEFT JOIN Tercero T1 ON T1.idTercero = CL.idTercero \n" +
                                "   LEFT JOIN TerceroCentro TC1 ON TC1.idTerceroCentro = CL.idTerceroCentro \n" +
                                "WHERE CL.idEnvio = " + idEnvio + " and CLL.idContenedorLogistico is not null \n" +
                                "GROUP BY CL.idContenedorLogistico, CLL.idExpedicion, CLL.sscc \n" +
                                "UNION \n" +
                                "SELECT ifnull(CLR.idEnvio,0) as idEnvio, CLR.idContenedorLogistico, CLR.pesoBruto as pesoCL, CLR.volumen as volumenCL, \n" +
                                "   TCL.descripcion as TipoContenedorLogistico, CLR.idTercero, CLR.idTerceroCentro, \n" +
                                "   T1.razon_social as nombreTerceroCL, TC1.nombre as nombreTerceroCentroCL, \n" +
                                "   CLLR.sscc, ifnull(EC.tracking,'') as tracking, ifnull(EC.bultoNumero,0) as bultoNumero, \n" +
                                "   ifnull(EC.pesoFinal,0) as pesoBulto, \n" +
                                "   if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ) as volumenBulto, \n" +
                                "   ifnull(TE.descripcion,'') as tipoEmbalaje, PS.fecha as fechaPedido, \n" +
                                "   CLLR.idExpedicion, E.idPedidoSalida, concat_ws(' ', PS.serie, PS.numero) as SerieNumeroPedido, \n" +
                                "   concat_ws(' ', E.serie_documento, E.numero_documento) as documentoERP, \n" +
                                "   T.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, T.identificacion as codigoTercero, \n" +
                                "   TC.centro as TerceroCentro, '' as idArticulo, 0 as unidades, '' as descripcion, '' as referencia, '' as referenciaArticulo, \n" +
                                "   PS.su_pedido,0 as pesoArticulo, 0 as volumenArticulo, '' as lote, null as fechaCaducidad  \n" +
                                "FROM ContenedorLogisticoRecep CLR \n" +
                                "   LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CLR.idTipoContenedorLogistico \n" +
                                "   LEFT JOIN ContenedorLogisticoLineasRecep CLLR on CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
                                "   LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLLR.idExpedicion and EC.sscc = CLLR.sscc \n" +
                                "   LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
                                "   LEFT JOIN Expedicion E ON E.idExpedicion = CLLR.idExpedicion \n" +
                                "   LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                                "   LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                                "   LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                                "   LEFT JOIN Tercero T1 ON T1.idTercero = CLR.idTercero \n" +
                                "   LEFT JOIN TerceroCentro TC1 ON TC1.idTerceroCentro = CLR.idTerceroCentro \n" +
                                "WHERE CLR.idEnvio = " + idEnvio + " and CLLR.idContenedorLogistico is not null \n" +
                                "GROUP BY CLR.idContenedorLogistico, CLLR.idExpedicion, CLLR.sscc \n" +
                                ") T \n" +
                                "ORDER BY idContenedorLogistico, sscc, SerieNumeroPedido, idPedidoSalida, bultoNumero, idExpedicion"; 
				} else {
					// Any other listing type sets the error, so no line query runs and only the
					// header is returned.
					ret.respuestaError("Opción no disponible");
				}
				// An empty string is never prepared, because an unknown listing type has already
				// cleared correcto().
				if (ret.correcto()){		
					st = conf.getConexion().getConexion().prepareStatement(sentencia);
					rs = st.executeQuery();
					int numeroBultosTotal = 0;
					int numeroContenedoresLogisticosTotal = 0;
					double pesoTeoricoTotal = 0;
					double volumenTeoricoTotal = 0;
					double pesoTeoricoCL = 0;
					double volumenTeoricoCL = 0;
					double pesoTeoricoSSCC = 0;
					double volumenTeoricoSSCC = 0;
					int indiceCL = -1;
					int indiceSscc = -1;
					String contenedorLogistico = "";
					
					while(rs.next()) {	
						LineasEnvioPackingListCL lineaCL = new LineasEnvioPackingListCL(rs.getString("idContenedorLogistico"));
						// The lookup finds an existing container only when an instance built from
						// the same idContenedorLogistico compares equal to one already in the
						// list. Both queries order by idContenedorLogistico and then sscc, so all
						// rows for one container arrive together. That is why the running SSCC and
						// container accumulators are reset only here.
						indiceCL = envio.getLineas().indexOf(lineaCL);
						if(indiceCL == -1) {
						    numeroContenedoresLogisticosTotal++;
						    contenedorLogistico = rs.getString("idContenedorLogistico");
						    pesoTeoricoCL = 0;
						    volumenTeoricoCL = 0;
						    pesoTeoricoSSCC = 0;
						    volumenTeoricoSSCC = 0;
						    
						    lineaCL.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
						    lineaCL.setPesoCL(rs.getDouble("pesoCL"));
						    // Displayed figures are stored as strings with 2 decimals, next to the
						    // raw double values.
						    lineaCL.setPesoCLRedondeado(Cadenas.formateaNumeroES(lineaCL.getPesoCL(), 2));
						    lineaCL.setVolumenCL(rs.getDouble("volumenCL"));
							lineaCL.setVolumenCLRedondeado(Cadenas.formateaNumeroES(lineaCL.getVolumenCL(), 2));
						    lineaCL.setTipoContenedorLogistico(rs.getString("TipoContenedorLogistico"));
							lineaCL.setNombreTercero(rs.getString("nombreTercero"));
							numeroBultosTotal++;
							
							// Each new container starts with an empty SSCC list before its first
							// SSCC is added.
							lineaCL.setListaPedidosSscc(new ArrayList<>());
							
							LineasPedidoSsccEnvioPackingList lineaSscc = new LineasPedidoSsccEnvioPackingList(rs.getString("sscc"));
							lineaSscc.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
							lineaSscc.setTipoEmbalaje(rs.getString("tipoEmbalaje"));
							lineaSscc.setPesoBulto(rs.getDouble("pesoBulto"));
							// The first package's real weight seeds the container's theoretical
							// weight. Later new SSCCs in the same container add to it in the else
							// branch.
							pesoTeoricoCL = lineaSscc.getPesoBulto();
							lineaSscc.setPesoBultoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getPesoBulto(), 2));
							lineaSscc.setVolumenBulto(rs.getDouble("volumenBulto"));
							volumenTeoricoCL = lineaSscc.getVolumenBulto();
							lineaSscc.setVolumenBultoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getVolumenBulto(), 2));
							lineaSscc.setNombreTercero(rs.getString("nombreTercero"));
							lineaSscc.setSerieNumeroPedido(rs.getString("SerieNumeroPedido"));
							lineaSscc.setFechaPedido(rs.getDate("fechaPedido"));
							if(lineaSscc.getFechaPedido() != null) {
								lineaSscc.setFechaPedidoFormateada(Fecha.formateaFecha(lineaSscc.getFechaPedido()));
							}
							lineaSscc.setDocumentoERP(rs.getString("documentoERP"));

							lineaCL.getListaPedidosSscc().add(lineaSscc);
						    lineaCL.setNumLineasListaPedidosSscc(lineaCL.getListaPedidosSscc().size());

							lineaSscc.setListaDetalle(new ArrayList<>());

							LineasDetalleEnvioPackingList lineaDetalle = new LineasDetalleEnvioPackingList();
							lineaDetalle.setUnidades(rs.getInt("unidades"));
							lineaDetalle.setDescripcion(rs.getString("descripcion"));
							lineaDetalle.setReferencia(rs.getString("referencia"));
							lineaDetalle.setReferenciaArticulo(rs.getString("referenciaArticulo"));
							// Article weight and volume come from the query as units times the
							// article's unit value. Both are divided by 1000 here. Example: 4
							// units of pesoBruto 250 give 1000, stored as 1.0.
							lineaDetalle.setPesoArticulo(rs.getDouble("pesoArticulo")/1000);
							lineaDetalle.setVolumenArticulo(rs.getDouble("volumenArticulo")/1000);
							lineaDetalle.setLote(rs.getString("lote"));
							lineaDetalle.setFechaCaducidad(rs.getDate("fechaCaducidad"));
							lineaDetalle.setFechaCaducidadFormateada(Fecha.formateaFecha(rs.getDate("fechaCaducidad")));
							
							// The first detail line of a container starts the SSCC accumulators.
							// Later rows for the same container add to them rather than
							// restarting.
							pesoTeoricoSSCC = lineaDetalle.getPesoArticulo();
							lineaSscc.setPesoBultoTeorico(pesoTeoricoSSCC);
							lineaSscc.setPesoBultoTeoricoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getPesoBultoTeorico(), 2));
							volumenTeoricoSSCC = lineaDetalle.getVolumenArticulo();
							lineaSscc.setVolumenBultoTeorico(volumenTeoricoSSCC);
							lineaSscc.setVolumenBultoTeoricoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getVolumenBultoTeorico(), 2));
							lineaSscc.getListaDetalle().add(lineaDetalle);
														
							lineaCL.setPesoCLTeorico(pesoTeoricoCL);
							lineaCL.setPesoCLTeoricoRedondeado(Cadenas.formateaNumeroES(lineaCL.getPesoCLTeorico(), 2));
							lineaCL.setVolumenCLTeorico(volumenTeoricoCL);
							lineaCL.setVolumenClTeoricoRedondeado(Cadenas.formateaNumeroES(lineaCL.getVolumenCLTeorico(), 2));
							// Only the first package of each new container reaches the grand
							// totals here. Further SSCCs are added to the grand totals in the else
							// branch.
							pesoTeoricoTotal += lineaCL.getPesoCLTeorico();
							volumenTeoricoTotal += lineaCL.getVolumenCLTeorico();
							
							envio.getLineas().add(lineaCL);		
						} else {
							// Every result row counts as a package, including extra article rows
							// for an SSCC already seen. In listing 0 an SSCC with three articles
							// therefore adds 3.
							numeroBultosTotal++;
							lineaCL = envio.getLineas().get(indiceCL);
							
							LineasPedidoSsccEnvioPackingList lineaSscc = new LineasPedidoSsccEnvioPackingList(rs.getString("sscc"));
							indiceSscc = lineaCL.getListaPedidosSscc().indexOf(lineaSscc);
							// A new SSCC within a known container adds its package weight and
							// volume to the container's theoretical figures and to the grand
							// totals.
							if(indiceSscc == -1) {
								lineaCL.setTotalBultos(lineaCL.getTotalBultos() + 1);
								lineaCL.setPesoCL(lineaCL.getPesoCL() + rs.getDouble("pesoCL"));
								lineaCL.setPesoCLRedondeado(Cadenas.formateaNumeroES(lineaCL.getPesoCL(), 2));
								lineaCL.setVolumenCL(lineaCL.getVolumenCL() + rs.getDouble("volumenCL"));
								lineaCL.setVolumenCLRedondeado(Cadenas.formateaNumeroES(lineaCL.getVolumenCL(), 2));
								
								lineaSscc.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
								lineaSscc.setSscc(rs.getString("sscc"));
								lineaSscc.setTipoEmbalaje(rs.getString("tipoEmbalaje"));
								lineaSscc.setPesoBulto(lineaSscc.getPesoBulto() + rs.getDouble("pesoBulto"));
								pesoTeoricoCL += lineaSscc.getPesoBulto();
								lineaSscc.setPesoBultoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getPesoBulto(), 2));
								lineaSscc.setVolumenBulto(lineaSscc.getVolumenBulto() + rs.getDouble("volumenBulto"));
								volumenTeoricoCL += lineaSscc.getVolumenBulto();
								lineaSscc.setVolumenBultoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getVolumenBulto(), 2));
								lineaSscc.setNombreTercero(rs.getString("nombreTercero"));
								lineaSscc.setSerieNumeroPedido(rs.getString("SerieNumeroPedido"));
								lineaSscc.setFechaPedido(rs.getDate("fechaPedido"));
								if(lineaSscc.getFechaPedido() != null) {
									lineaSscc.setFechaPedidoFormateada(Fecha.formateaFecha(lineaSscc.getFechaPedido()));
								}
								lineaSscc.setDocumentoERP(rs.getString("documentoERP"));
								// The list is already created when a container is first seen. This
								// check only covers lines that reach here without it.
								if(lineaCL.getListaPedidosSscc() == null) {
									lineaCL.setListaPedidosSscc(new ArrayList<>());
								}
								lineaCL.setPesoCLTeorico(pesoTeoricoCL);
								lineaCL.setPesoCLTeoricoRedondeado(Cadenas.formateaNumeroES(lineaCL.getPesoCLTeorico(), 2));
								lineaCL.setVolumenCLTeorico(volumenTeoricoCL);
								lineaCL.setVolumenClTeoricoRedondeado(Cadenas.formateaNumeroES(lineaCL.getVolumenCLTeorico(), 2));
								lineaCL.getListaPedidosSscc().add(lineaSscc);
							    lineaCL.setNumLineasListaPedidosSscc(lineaCL.getListaPedidosSscc().size());
								pesoTeoricoTotal += lineaSscc.getPesoBulto();
								volumenTeoricoTotal += lineaSscc.getVolumenBulto();
								
								LineasDetalleEnvioPackingList lineaDetalle = new LineasDetalleEnvioPackingList();
								lineaDetalle.setUnidades(rs.getInt("unidades"));
								lineaDetalle.setDescripcion(rs.getString("descripcion"));
								lineaDetalle.setReferencia(rs.getString("referencia"));
								lineaDetalle.setReferenciaArticulo(rs.getString("referenciaArticulo"));
								lineaDetalle.setPesoArticulo(rs.getDouble("pesoArticulo")/1000);
								lineaDetalle.setVolumenArticulo(rs.getDouble("volumenArticulo")/1000);
								lineaDetalle.setLote(rs.getString("lote"));
								lineaDetalle.setFechaCaducidad(rs.getDate("fechaCaducidad"));
								lineaDetalle.setFechaCaducidadFormateada(Fecha.formateaFecha(rs.getDate("fechaCaducidad")));

								// The SSCC accumulators are not reset when a new SSCC starts
								// inside the same container. They keep adding from the previous
								// value.
								pesoTeoricoSSCC += lineaDetalle.getPesoArticulo();
								lineaSscc.setPesoBultoTeorico(pesoTeoricoSSCC);
								lineaSscc.setPesoBultoTeoricoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getPesoBultoTeorico(), 2));
								volumenTeoricoSSCC += lineaDetalle.getVolumenArticulo();
								lineaSscc.setVolumenBultoTeorico(volumenTeoricoSSCC);
								lineaSscc.setVolumenBultoTeoricoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getVolumenBultoTeorico(), 2));
								
								if(lineaSscc.getListaDetalle() == null) {
									lineaSscc.setListaDetalle(new ArrayList<>());
								}
								lineaSscc.getListaDetalle().add(lineaDetalle);
							} else {
								// This is another article row for an SSCC already listed. Only a
								// detail line is appended and the theoretical SSCC figures are
								// increased. Package and container totals stay unchanged.
								lineaSscc = lineaCL.getListaPedidosSscc().get(indiceSscc);
								LineasDetalleEnvioPackingList lineaDetalle = new LineasDetalleEnvioPackingList();
								lineaDetalle.setUnidades(rs.getInt("unidades"));
								lineaDetalle.setDescripcion(rs.getString("descripcion"));
								lineaDetalle.setReferencia(rs.getString("referencia"));
								lineaDetalle.setReferenciaArticulo(rs.getString("referenciaArticulo"));
								lineaDetalle.setPesoArticulo(rs.getDouble("pesoArticulo")/1000);
								lineaDetalle.setVolumenArticulo(rs.getDouble("volumenArticulo")/1000);
								lineaDetalle.setLote(rs.getString("lote"));
								lineaDetalle.setFechaCaducidad(rs.getDate("fechaCaducidad"));
								lineaDetalle.setFechaCaducidadFormateada(Fecha.formateaFecha(rs.getDate("fechaCaducidad")));

								pesoTeoricoSSCC += lineaDetalle.getPesoArticulo();
								lineaSscc.setPesoBultoTeorico(pesoTeoricoSSCC);
								lineaSscc.setPesoBultoTeoricoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getPesoBultoTeorico(), 2));
								volumenTeoricoSSCC += lineaDetalle.getVolumenArticulo();
								lineaSscc.setVolumenBultoTeorico(volumenTeoricoSSCC);
								lineaSscc.setVolumenBultoTeoricoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getVolumenBultoTeorico(), 2));
								lineaSscc.getListaDetalle().add(lineaDetalle);
							}
						}
					}

					// The weight and volume adjustments run only when the loop produced at least
					// one container.
					if(envio.getLineas() != null && !envio.getLineas().isEmpty()) {
					    if(PRIMOR_INTERNET && tipoListado == 1) {
					        // The inner query sums package weight and volume per container. The
					        // outer query adds up the per-container values for the whole envio.
					        String sqlFinal = " SELECT T.idEnvio, \n" +
                            "                sum(if(T.pesoCL > 0, T.pesoCL, T.peso)) as total_peso, \n" +
                            "                sum(if(T.volumenCL > 0, T.volumenCL, T.volumen)) as total_volumen \n\n" +
                            " FROM ( \n" +
                            " \n" +
                            " SELECT CL.idEnvio, CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, \n" +
                            "        sum(ifnull(EC.pesoFinal,0)) as peso, \n" +
                            "        sum(ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0)) as volumen \n" +
                            " FROM ContenedorLogistico CL \n" +
                            " LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                            " LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
                            " LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
                            " WHERE CL.idEnvio = " + idEnvio + " and CLL.idContenedorLogistico is not null \n" +
                            " GROUP BY CL.idContenedorLogistico \n\n" +
                            " UNION \n\n" +
                            " SELECT CLR.idEnvio, CLR.idContenedorLogistico, CLR.pesoBruto as pesoCL, CLR.volumen as volumenCL, \n" +
                            "        sum(ifnull(EC.pesoFinal,0)) as peso, \n" +
                            "        sum(ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0)) as volumen \n" +
                            " FROM ContenedorLogisticoRecep CLR \n" +
                            " LEFT JOIN ContenedorLogisticoLineasRecep CLLR on CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
                            " LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLLR.idExpedicion and EC.sscc = CLLR.sscc \n" +
                            " LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
                            " WHERE CLR.idEnvio = " + idEnvio + " and CLLR.idContenedorLogistico is not null \n" +
                            " GROUP BY CLR.idContenedorLogistico \n" +
                                                        " ) T \n" +
                                                        " GROUP BY idEnvio ";

                        st = conf.getConexion().getConexion().prepareStatement(sqlFinal);
                        
                        rs = st.executeQuery();
                        if(rs.next()) {
                            // For this client identification with listing 1, the totals
                            // accumulated in the loop are replaced by the query result. Each
                            // container contributes its own pesoBruto/volumen when that value is
                            // greater than 0, and otherwise the sum of its packages. Example: a
                            // container of 0 kg holding packages of 5 and 7 kg adds 12.
                            pesoTeoricoTotal = rs.getDouble("total_peso");
                            volumenTeoricoTotal = rs.getDouble("total_volumen");
                        }      
                        
                        rs.close();
                        st.close();
                                                         
					    } else {
	                        // One row is returned per container with its header weight/volume and
	                        // the sum of its packages. These are used to fill containers whose
	                        // header values are 0.
	                        String sqlFinal = "SELECT T.* \n" +
	                                        "FROM ( \n" +
	                                        "    SELECT CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, \n" +
	                                        "            sum(ifnull(EC.pesoFinal,0)) as peso, \n" +
	                                        "            sum(ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0)) as volumen \n" +
	                                        "    FROM ContenedorLogistico CL \n" +
	                                        "         LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
	                                        "         LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
	                                        "         LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
	                                        "    WHERE CL.idEnvio = " + idEnvio + " and CLL.idContenedorLogistico is not null \n" +
	                                        "    GROUP BY CL.idContenedorLogistico \n" +
	                                        "    UNION \n" +
	                                        "    SELECT CLR.idContenedorLogistico, CLR.pesoBruto as pesoCL, CLR.volumen as volumenCL, \n" +
	                                        "            sum(ifnull(EC.pesoFinal,0)) as peso, \n" +
	                                        "            sum(ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0)) as volumen \n" +
	                                        "    FROM ContenedorLogisticoRecep CLR \n" +
	                                        "         LEFT JOIN ContenedorLogisticoLineasRecep CLLR on CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
	                                        "         LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLLR.idExpedicion and EC.sscc = CLLR.sscc \n" +
	                                        "         LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
	                                        "    WHERE CLR.idEnvio = " + idEnvio + " and CLLR.idContenedorLogistico is not null \n" +
	                                        "    GROUP BY CLR.idContenedorLogistico \n" +
	                                        ") T \n" +
	                                        "GROUP BY T.idContenedorLogistico"; 

	                            
                        st = conf.getConexion().getConexion().prepareStatement(sqlFinal);
                        
                        rs = st.executeQuery();
                        
                        while(rs.next()) {
                            double peso = 0;
                            double volumen = 0;
                            
                            // A container's weight is replaced only when its own value is exactly
                            // 0 and its packages sum to more than 0. A container with a non-zero
                            // pesoBruto keeps it, matching the note below.
                            if(rs.getDouble("pesoCL") == 0 && rs.getDouble("peso") > 0) {
                                peso = rs.getDouble("peso");
                            }
                            
                            if(rs.getDouble("volumenCL") == 0 && rs.getDouble("volumen") > 0) {
                                volumen = rs.getDouble("volumen");
                            }
                            
                            // Containers with no replacement value skip the scan of the line list.
                            if(peso > 0 || volumen > 0) {
                                if(envio.getLineas() != null && !envio.getLineas().isEmpty()) {
                                    for(LineasEnvioPackingListCL l : envio.getLineas()) {
                                        // Matching is by the container id string. It relies on the
                                        // same id being stored on the line during the main loop.
                                        if(l.getIdContenedorLogistico().equals(rs.getString("idContenedorLogistico"))) {
                                            // Solo se sustituyen los valores de cabecera cuando son 0
                                            if(peso > 0) {
                                                l.setPesoCL(peso);
                                                l.setPesoCLRedondeado(Cadenas.formateaNumeroES(l.getPesoCL(), 2));
                                            }
                                            if(volumen > 0) {
                                                l.setVolumenCL(volumen);
                                                l.setVolumenCLRedondeado(Cadenas.formateaNumeroES(l.getVolumenCL(), 2));
                                            }
                                        }
                                    }
                                } 
                            } 
                        }
                        
                        rs.close();
                        st.close();
					    }
					}
	
					// The bultos count read from the header query is overwritten here with the
					// number of rows the line loop processed.
					envio.getCabecera().setTotalNumeroBultos(numeroBultosTotal);
					envio.getCabecera().setTotalContenedoresLogisticos(numeroContenedoresLogisticosTotal);
					envio.getCabecera().setTotalPesoTeorico(pesoTeoricoTotal);
					envio.getCabecera().setTotalPesoTeoricoFormateado(Cadenas.formateaNumeroES(envio.getCabecera().getTotalPesoTeorico(), 2));
					envio.getCabecera().setTotalVolumenTeorico(volumenTeoricoTotal);
					envio.getCabecera().setTotalVolumenTeoricoFormateado(Cadenas.formateaNumeroES(envio.getCabecera().getTotalVolumenTeorico(), 2));
				}
		   }
		} catch (SQLException e) {
			System.out.println(e.getMessage());
			conf.getMensaje(funcion + ": ERROR SQLException -> "+e.getMessage());
			// An SQL error is reported through ret. The envio built so far is still returned,
			// possibly only partly filled.
			ret.respuestaError(funcion + ": " + e.getMessage());
		}
		return envio;
	}
}
