package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.CabeceraInformeEnvioListadoTracking;
import es.landezo.ittws.controllers.entities.custom.InformeEnvioListadoTracking;
import es.landezo.ittws.controllers.entities.custom.LineasInformeEnvioListadoTracking;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

/**
 * Report queries over shipments (Envio) and their logistic containers.
 */
public class EnvioController {

    private final Configuracion conf;
    
	/**
	 * Builds the shipment tracking report for one idEnvio: header, one line per expedicion, and
	 * totals per tercero. It always returns the report object, partly filled when ret ends in
	 * error, so callers must check ret before using the data.
	 */
	public InformeEnvioListadoTracking getImprimirInformeEnvio(Integer idEnvio, Respuesta ret){
		
        String funcion = "EnvioController.getImprimirInformeEnvio";
        // Starts as OK; any later step that fails switches ret to error, and the line and total
        // queries only run while it is still OK.
        ret.respuestaOK();

        InformeEnvioListadoTracking envio = new InformeEnvioListadoTracking();
        envio.setCabecera(new CabeceraInformeEnvioListadoTracking());
        envio.setLineas(new ArrayList<LineasInformeEnvioListadoTracking>());
        envio.setTotalesTercero(new ArrayList<LineasInformeEnvioListadoTracking>());
        int numBultos = 0;
        
        try {
        	
			// Cabecera
			String sqlCabecera = "SELECT E.idEnvio, V.matricula, C.conductor_dni, C.conductor_nombre, \n" + 
						"                        if(ifnull(AT.nombre,'') = '', AT.razon_social, AT.nombre) as nombreAgencia, \n" + 
						"                        E.fechaEntrada, E.fechaSalida \n" + 
						"                 FROM Envio E \n" + 
						"                   LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = E.idAgenciaTransporte \n" + 
						"                   LEFT JOIN Conductor C ON C.idConductor = E.idConductor \n" + 
						"                   LEFT JOIN Vehiculo V ON V.idVehiculo = E.idVehiculo \n" + 
						"                 WHERE idEnvio = " + idEnvio;
			// Try-with-resources closes the header statement and result set even when the query
			// throws.
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlCabecera)) {
				try (ResultSet rs = st.executeQuery()) {
					// Only the first row is read; if there is none, the id does not exist and
					// nothing else is queried.
					if (rs.next()) {
						envio.getCabecera().setIdEnvio(rs.getInt("idEnvio"));
						envio.getCabecera().setMatricula(rs.getString("matricula"));
						envio.getCabecera().setConductorDni(rs.getString("conductor_dni"));
						envio.getCabecera().setConductorNombre(rs.getString("conductor_nombre"));
						envio.getCabecera().setNombreAgencia(rs.getString("nombreAgencia"));
						envio.getCabecera().setFechaEntrada(rs.getTimestamp("fechaEntrada"));
						envio.getCabecera().setFechaSalida(rs.getTimestamp("fechaSalida"));

						if (envio.getCabecera().getFechaEntrada() != null) {
							envio.getCabecera().setFechaEntradaFormateada(Fecha.formateaFechaHora(envio.getCabecera().getFechaEntrada()));
						}
						if (envio.getCabecera().getFechaSalida() != null) {
							envio.getCabecera().setFechaSalidaFormateada(Fecha.formateaFechaHora(envio.getCabecera().getFechaSalida()));
						}
					} else {
						ret.respuestaError("N\u00famero de env\u00edo indicado no existe");
					}
				}
			}

        	// Lines and totals are only queried when the header was found.
        	if (ret.correcto()) {
        	    // Expediciones
				String sqlLineas = "SELECT T2.idexpedicion, T2.serieNumeroPedido, T2.serieNumeroDcmto, count(distinct sscc) as Bultos, \n" +
						"        sum(pesoSSCC) as peso, sum(volumenSSCC) as volumen, T2.texto_agrupacion, \n" +
						"        T.razon_social as nombreTercero, T2.idContenedorLogistico, T2.fechaPedido, \n" +
						"        T2.serie_documento as SerieDcmto, T2.numero_documento as numeroDcmto \n" +
						"FROM ( SELECT T1.idContenedorLogistico, T1.sscc, T1.idExpedicion, T1.serieNumeroPedido, T1.serieNumeroDcmto, \n" +
						"               T1.texto_agrupacion, T1.serie_documento, T1.numero_documento, \n" +
						"               T1.pesofinal as pesoSSCC, \n" +
						"               T1.volumen as volumenSSCC, \n" +
						"               T1.TerceroPedido as idTercero, T1.fecha as fechaPedido \n" +
						"         FROM ( SELECT CL.idContenedorLogistico, CLL.sscc, CLL.idExpedicion,  PS.idTercero as TerceroPedido, PS.fecha, \n" +
						"                       if(E.numero_documento > 0, concat_ws(' ', E.serie_documento, E.numero_documento), 'Sin Facturar') as serieNumeroDcmto, \n" +
						"                       ifnull(SPS.descripcion,'Por defecto') as texto_agrupacion, E.serie_documento, E.numero_documento, \n" +
						"                       if(PS.numero > 0, concat_ws(' ', PS.serie, PS.numero), PS.idPedidoSalida) as SerieNumeroPedido, \n" +
						"                       EC.pesofinal, EC.bultoNumero, \n" +
						"                       ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0) as volumen, \n" +
						"                       ifnull(ROUND(EL.unidad1 * A.pesoBruto / 1000,4),0) as pesoArticulo, \n" + 
						"                       ifnull(Round(ROUND(EL.unidad1 * A.volumen,4)/ 1000000,4),0) as volumenArticulo \n" +
						"                FROM ContenedorLogistico CL \n" +
						"                   INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
						"                   INNER JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n" +
						"                   INNER JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
						"                   LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
						"                   INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
						"                   LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
						"                   LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion and EL.sscc = CLL.sscc \n" +
						"                   LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
						"                WHERE CL.idEnvio = " + idEnvio + "\n" +
						" UNION \n" +
						"                SELECT CLR.idContenedorLogistico, CLLR.sscc, CLLR.idExpedicion,  PS.idTercero as TerceroPedido, PS.fecha, \n" +
						"                       if(E.numero_documento > 0, concat_ws(' ', E.serie_documento, E.numero_documento), 'Sin Facturar') as serieNumeroDcmto, \n" +
						"                       ifnull(SPS.descripcion,'Por defecto') as texto_agrupacion, E.serie_documento, E.numero_documento, \n" +
						"                       if(PS.numero > 0, concat_ws(' ', PS.serie, PS.numero), PS.idPedidoSalida) as SerieNumeroPedido, \n" +
						"                       EC.pesofinal, EC.bultoNumero, \n" +
						"                       ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0) as volumen, \n" +
						"                       ifnull(ROUND(EL.unidad1 * A.pesoBruto / 1000,4),0) as pesoArticulo, \n" +
						"                       ifnull(Round(ROUND(EL.unidad1 * A.volumen,4)/ 1000000,4),0) as volumenArticulo \n" +
						"                FROM ContenedorLogisticoRecep CLR \n" +
						"                   INNER JOIN ContenedorLogisticoLineasRecep CLLR ON CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
						"                   INNER JOIN Expedicion E ON E.idExpedicion = CLLR.idExpedicion \n" +
						"                   INNER JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLLR.idExpedicion and EC.sscc = CLLR.sscc \n" +
						"                   LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
						"                   INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
						"                   LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
						"                   LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion and EL.sscc = CLLR.sscc \n" +
						"                   LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
						"                WHERE CLR.idEnvio = " + idEnvio + "\n" +
						"              ) T1 \n" +
						"         GROUP BY 1,2,3 ) T2 \n" +
						"    LEFT JOIN Tercero T ON T.idTercero = T2.idTercero \n" +
						" GROUP BY T2.idExpedicion \n" +
						" ORDER BY SerieDcmto, numeroDcmto, serieNumeroPedido";

				boolean tieneLineas = false;
				// This statement and result set are closed by hand, once here and once after the
				// totals query.
				PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sqlLineas);
				// Inside the SQL, each SSCC is first collapsed by GROUP BY 1,2,3, container, sscc
				// and expedicion. This stops the ExpedicionLinea join from repeating an SSCC's
				// weight and volume for every article line before they are summed per expedicion.
				// Volume is divided by 1,000,000 and rounded to 4 decimals. For example, 1,200,000
				// becomes 1.2. When the container's own volume is null or not positive, the
				// packaging type's volume is used instead, and 0 is used if that is missing too.
				// Both the outbound (ContenedorLogistico) and reception (…Recep) containers of the
				// shipment are merged by the UNION.
				ResultSet rs2 = st2.executeQuery();
				while (rs2.next()) {
					tieneLineas = true;
					LineasInformeEnvioListadoTracking linea = new LineasInformeEnvioListadoTracking();
					linea.setIdExpedicion(rs2.getInt("idexpedicion"));
					linea.setSerieNumeroPedido(rs2.getString("serieNumeroPedido"));
					linea.setSerieNumeroDcmto(rs2.getString("serieNumeroDcmto"));
					linea.setBultos(rs2.getInt("Bultos"));
					// Running sum of distinct SSCC per expedicion. For lines with 2, 5 and 1
					// bultos it ends at 8.
					numBultos = numBultos + linea.getBultos();

					linea.setPeso(rs2.getDouble("peso"));
					// A zero weight is shown as the literal "0" instead of a formatted number.
					if (linea.getPeso() != 0) {
						linea.setPesoRedondeado(Cadenas.formateaNumeroES(linea.getPeso(), 2));
					}  else {
						linea.setPesoRedondeado("0");
					}
					linea.setVolumen(rs2.getDouble("volumen"));
					if (linea.getVolumen() != 0) {
						linea.setVolumenRedondeado(Cadenas.formateaNumeroES(linea.getVolumen(), 2));
					} else {
						linea.setVolumenRedondeado("0");
					}

					linea.setTextoAgrupacion(rs2.getString("texto_agrupacion"));
					linea.setNombreTercero(rs2.getString("nombreTercero"));
					linea.setIdContenedorLogistico(rs2.getString("idContenedorLogistico"));

					// getDate keeps only the day part of the order date.
					linea.setFechaPedido(rs2.getDate("fechaPedido"));
					if (linea.getFechaPedido() != null) {
						linea.setFechaPedidoFormateada(Fecha.formateaFecha(linea.getFechaPedido()));
					}
					linea.setSerieDcmto(rs2.getString("SerieDcmto"));
					linea.setNumeroDcmto(rs2.getInt("numeroDcmto"));

					// Counts lines, not bultos. Overwritten after the loop by the SSCC sum.
					envio.getCabecera().setTotalBultos(envio.getCabecera().getTotalBultos() + 1 );
					envio.getCabecera().setTotalPeso(envio.getCabecera().getTotalPeso() + linea.getPeso());
					// The formatted total is only set once the running total is non-zero. If every
					// line weighs 0 it is never set here.
					if (envio.getCabecera().getTotalPeso() != 0) {
						envio.getCabecera().setTotalPesoRedondeado(Cadenas.formateaNumeroES(envio.getCabecera().getTotalPeso(), 2));
					} 
					envio.getCabecera().setTotalVolumen(envio.getCabecera().getTotalVolumen() + linea.getVolumen());
					if (envio.getCabecera().getTotalVolumen() != 0) {
						envio.getCabecera().setTotalVolumenRedondeado(Cadenas.formateaNumeroES(envio.getCabecera().getTotalVolumen(), 2));
					}

					envio.getLineas().add(linea);
				}

				// Final bultos total is the sum of each line's distinct SSCC count.
				envio.getCabecera().setTotalBultos(numBultos);

				// Totales
				String sqlTotales = "SELECT T2.idexpedicion, T2.serieNumeroPedido, T2.serieNumeroDcmto, count(distinct sscc) as Bultos, \n" +
						"\tsum(pesoSSCC) as peso, sum(volumenSSCC) as volumen, T2.texto_agrupacion, \n" +
						"\tT.idTercero, T.razon_social as nombreTercero, count(distinct T2.idContenedorLogistico) as num_contenedores_logisticos, T2.fechaPedido, \n" +
						"\tT2.serie_documento as SerieDcmto, T2.numero_documento as numeroDcmto \n" +
						"FROM ( SELECT T1.idContenedorLogistico, T1.sscc, T1.idExpedicion, T1.serieNumeroPedido, T1.serieNumeroDcmto, \n" +
						"\t\t   T1.texto_agrupacion, T1.serie_documento, T1.numero_documento, \n" +
						"\t\t   T1.pesofinal as pesoSSCC, \n" +
						"\t\t   T1.volumen as volumenSSCC, \n" +
						"\t\t   T1.TerceroPedido as idTercero, T1.fecha as fechaPedido \n" +
						"\t FROM ( SELECT CL.idContenedorLogistico, CLL.sscc, CLL.idExpedicion,  PS.idTercero as TerceroPedido, PS.fecha, \n" +
						"\t\t\t\t   if(E.numero_documento > 0, concat_ws('' '', E.serie_documento, E.numero_documento), 'Sin Facturar') as serieNumeroDcmto, \n" +
						"\t\t\t\t   ifnull(SPS.descripcion,'Por defecto') as texto_agrupacion, E.serie_documento, E.numero_documento, \n" +
						"\t\t\t\t   if(PS.numero > 0, concat_ws(' ', PS.serie, PS.numero), PS.idPedidoSalida) as SerieNumeroPedido, \n" +
						"\t\t\t\t   EC.pesofinal, EC.bultoNumero, \n" +
						"\t\t\t\t   ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0) as volumen,\n" +
						"\t\t\t\t   ifnull(ROUND(EL.unidad1 * A.pesoBruto / 1000,4),0) as pesoArticulo,\n" +
						"\t\t\t\t   ifnull(Round(ROUND(EL.unidad1 * A.volumen,4)/ 1000000,4),0) as volumenArticulo \n" +
						"\t\t\tFROM ContenedorLogistico CL \n" +
						"\t\t\t   INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
						"\t\t\t   INNER JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n" +
						"\t\t\t   INNER JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
						"\t\t\t   LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
						"\t\t\t   INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
						"\t\t\t   LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
						"\t\t\t   LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion and EL.sscc = CLL.sscc \n" +
						"\t\t\t   LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
						"\t\t\tWHERE CL.idEnvio = " + idEnvio + " \n" +
						"\t\t  ) T1 \n" +
						"\t GROUP BY 1,2,3 ) T2 \n" +
						"LEFT JOIN Tercero T ON T.idTercero = T2.idTercero \n" +
						"GROUP BY T.idTercero\n" +
						"ORDER BY SerieDcmto, numeroDcmto, serieNumeroPedido;";

				// The first statement is closed before the variable is reused for the totals
				// query.
				rs2.close();
				st2.close();
				// The totals query reads only the ContenedorLogistico tables, grouped by tercero,
				// and its rows are sorted by the document and order columns of each group.
				st2 = conf.getConexion().getConexion().prepareStatement(sqlTotales);
				rs2 = st2.executeQuery();
				// One entry per tercero. Each entry counts distinct SSCC and distinct logistic
				// containers of that tercero within this shipment.
				while (rs2.next()) {
					LineasInformeEnvioListadoTracking lineaTotales = new LineasInformeEnvioListadoTracking();
					lineaTotales.setBultos(rs2.getInt("Bultos"));

					lineaTotales.setPeso(rs2.getDouble("peso"));
					if (lineaTotales.getPeso() != 0) {
						lineaTotales.setPesoRedondeado(Cadenas.formateaNumeroES(lineaTotales.getPeso(), 2));
					}  else {
						lineaTotales.setPesoRedondeado("0");
					}
					lineaTotales.setVolumen(rs2.getDouble("volumen"));
					if (lineaTotales.getVolumen() != 0) {
						lineaTotales.setVolumenRedondeado(Cadenas.formateaNumeroES(lineaTotales.getVolumen(), 2));
					} else {
						lineaTotales.setVolumenRedondeado("0");
					}

					// getLong returns 0 when idTercero is NULL, as with expediciones whose tercero
					// has no Tercero row.
					lineaTotales.setIdTercero(rs2.getLong("idTercero"));
					lineaTotales.setNombreTercero(rs2.getString("nombreTercero"));
					lineaTotales.setNumContenedoresLogisticos(rs2.getInt("num_contenedores_logisticos"));

					envio.getTotalesTercero().add(lineaTotales);
				}

				// Checked after the totals query, so totales may already hold rows when this error
				// is set. The header stays filled.
				if (!tieneLineas) {
					ret.respuestaError("No existen datos de contenedores para el env\u00edo");
				}

				rs2.close();
				st2.close();
			}
        
        } catch (SQLException e) {
            // The SQL error text goes to stdout, to conf and to ret. The partial report is still
            // returned.
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
		    ret.respuestaError(funcion + ": " + e.getMessage());
        }

        return envio;
    }

    /**
     * Returns a SQL aggregate that counts shipping units of container type tipo. Containers with
     * tracking count once per logistic container. The shipment's own container, and containers
     * without tracking, count once per SSCC. The aliases name the joined tables of the enclosing
     * query, which must also expose the Envio table as E. tipo is inserted as written, so it must
     * be a numeric SQL literal.
     */
    public String CalculaTipo(String CL_alias, String CLR_alias, String CLL_alias, String CLLR_alias, 
								String TCL_alias, String TCLR_alias, String TE_alias, String TER_alias,
								String tipo) {
        // Overwritten before return; never returned empty.
        String ret = "";

		// Contenedores logisticos del tipo indicado, distintos del contenedor del envio y con tracking
		String A1 = " ( ifnull(" + TCL_alias + ".idTipoContenedor, -1) = " + tipo + " and " + CL_alias + ".idContenedorLogistico <> concat('E', E.idEnvio) and " + CL_alias + ".tracking <> '')";
		String A2 = " ( ifnull(" + TCLR_alias + ".idTipoContenedor, -1) = " + tipo + " and " + CLR_alias + ".idContenedorLogistico <> concat('E', E.idEnvio) and " + CLR_alias + ".tracking <> '')";

			// Se cuentan agrupando por contenedor logistico + "-0"
		String B = " concat( ifnull(" + CL_alias + ".idContenedorLogistico," + CLR_alias + ".idContenedorLogistico), '-0')";

		// Contenedor del envio o sin tracking
		String C1 = " ( ifnull(" + TE_alias + ".idTipoContenedor, -1) = " + tipo + " and " + CL_alias + ".idContenedorLogistico = concat('E', E.idEnvio) or " + CL_alias +".tracking = '')";
		// AND binds tighter than OR, so a row with empty tracking matches C1/C2 whatever its type.
		String C2 = " ( ifnull(" + TER_alias + ".idTipoContenedor, -1) = " + tipo + " and " + CLR_alias + ".idContenedorLogistico = concat('E', E.idEnvio) or " + CLR_alias +".tracking = '')";

			// Se cuentan agrupando por sscc + "-1"
		String D = " concat( ifnull(" + CLL_alias + ".sscc, " + CLLR_alias + ".sscc), '-1')";

		// The "-0" and "-1" suffixes keep container ids and SSCC codes apart inside one
		// count(distinct). With them, a container id equal to an SSCC is still counted twice. A
		// row matching neither branch gives null and is not counted. Example: one tracked
		// container holding 3 SSCC, plus 2 SSCC in the shipment's own container, gives 1 + 2 = 3.
		ret = " count(distinct if(" + A1 + " or " + A2 + "," + B + ",if(" + C1 + " or " + C2 + ", " + D + ", null)))"; 
		
        return ret;
	}

	
}
