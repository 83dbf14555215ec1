package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AdmisionPedidoEntrada;
import es.landezo.ittws.controllers.entities.custom.AdmisionCustom;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

public class AdmisionController {
    
    private final Configuracion conf;

    // Turns a comma-separated list, optionally enclosed in parentheses and with quoted items,
    // into one placeholder per item and queues the items as statement parameters
    private static String marcadores(String lista, List<String> parametros) {
        String valores = lista.trim();
        if (valores.startsWith("(") && valores.endsWith(")")) {
            valores = valores.substring(1, valores.length() - 1);
        }
        StringBuilder sb = new StringBuilder();
        for (String valor : valores.split(",")) {
            String v = valor.trim();
            if (v.length() >= 2 && ((v.startsWith("'") && v.endsWith("'")) || (v.startsWith("\"") && v.endsWith("\"")))) {
                v = v.substring(1, v.length() - 1);
            }
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append("?");
            parametros.add(v);
        }
        return sb.toString();
    }

    /**
     * Builds the web admission search and returns one AdmisionCustom per admission. When
     * idAdmision is positive, only the origen3PL filter is added and every other filter is
     * ignored. On SQLException the message is printed and whatever rows were read so far are
     * returned, so an empty list can mean either no matches or a failed query.
     */
    public List <AdmisionCustom> getAdmisionesConsultaWeb(int idCentro, int idAlmacen, 
			Date fechaIni, Date fechaFin, 
			String serie, int numero, int idAdmision, String articulos, 
			String estados, int incidencias, long idTercero, String suPedido,
                        boolean origen3PL ) {
        List<AdmisionCustom> l = new ArrayList<>();
        // Text values bound as statement parameters, in the order their placeholders appear
        List<String> parametros = new ArrayList<>();
        String sql = "SELECT AD.idCentro, AD.idAlmacen, AD.idAdmision, AD.fecha, AD.numBultos, AD.fechaEstado, AD.bloqueoVentas, AD.fechaFacturacion, AD.incidencia, AD.descripcion, AD.prioridad, AD.integracionError, AD.observaciones, AD.fechaTerminado, AD.idUsuarioestado,\n"
				+ "\t   TA.idTipoAdmision as TAidTipoAdmision, TA.descripcion as TAdescripcion,\n"
				+ "\t   TER.idTercero, TER.razon_social,\n"
				+ "\t   EA.idEstadoAdmision as EAidEstadoAdmision, EA.descripcion as EAdescripcion,\n"
				+ "\t   PEC.idPedidoEntradaClasificacion as PECidPedidoEntradaClasificacion, PEC.descripcion as PECdescripcion,\n"
				+ "       if( trim(concat_ws(' ', USFACP.nombre, USFACP.apellidos)) = '', USFAC.username ,trim(concat_ws(' ', USFACP.nombre, USFACP.apellidos))) as usuarioFacturacion,\n"
				+ "       if( trim(concat_ws(' ', USFINP.nombre, USFINP.apellidos)) = '', USFIN.username ,trim(concat_ws(' ', USFINP.nombre, USFINP.apellidos))) as usuarioFinalizadoPDA,\n"
				+ "       if( trim(concat_ws(' ', USESTP.nombre, USESTP.apellidos)) = '', USEST.username ,trim(concat_ws(' ', USESTP.nombre, USESTP.apellidos))) as usuarioEstado,\n"
				+ "        CO.descripcion as colaDeTrabajo,\n"
				+ "\t   if(ADP.idAdmision is null, if(sum(if(ifnull(APE.numero_documento,0) <> 0, 1, 0)) > 0, 1, 0), 1) as facturado,\n"
				+ "        ifnull((SELECT 1 \n"
				+ "                FROM Documentacion D \n"
				+ "\t\t   INNER JOIN DocumentacionFichero F ON F.idDocumentacion = D.idDocumentacion and \n"
				+ "\t\t\t\t\t\t\tF.anulado = 0 and \n"
				+ "\t\t\t\t\t\t\tF.extension = '.pdf' \n"
				+ "\t\t   WHERE D.idTipoDocumento = 1 -- 1- Admision\n"
				+ "\t\t   AND   D.anulado = 0 \n"
				+ "\t\t   AND   D.idTipoDocumentacion = 7 -- 7 - Documentación\n"
				+ "\t\t   AND   D.id1 = AD.idAdmision  -- Nº de Admision\n"
				+ "\t\t   LIMIT 1 ), 0) as documentacionPDF,\n"
				+ "        (SELECT if(count(idAdmisionDocumento) > 1, 'varios', numero_documento) FROM AdmisionDocumento WHERE idAdmision = AD.idAdmision) as albaran\n"
				+ "\n"
                + "FROM Admision AD\n"
                + "LEFT JOIN AdmisionPedidoEntrada      APE    ON APE.idAdmision                    = AD.idAdmision \n"
                + "LEFT JOIN PedidoEntrada \t\tPE     ON PE.idPedidoEntrada                = APE.idPedidoEntrada\n"
                + "LEFT JOIN TipoAdmision               TA     ON TA.idTipoAdmision                 = AD.idTipoAdmision\n"
                + "LEFT JOIN Tercero                    TER    ON TER.idTercero                     = AD.idTercero\n"
                + "LEFT JOIN EstadoAdmision             EA     ON EA.idEstadoAdmision               = AD.estado\n"
                + "LEFT JOIN PedidoEntradaClasificacion PEC    ON PEC.idPedidoEntradaClasificacion  = AD.idPedidoEntradaClasificacion\n"
                + "LEFT JOIN Usuario                    USFAC  ON USFAC.idUsuario                   = AD.idUsuarioFacturacion\n"
                + "LEFT JOIN Persona                    USFACP ON USFACP.idPersona                  = USFAC.idPersona\n"
                + "LEFT JOIN Usuario                    USFIN  ON USFIN.idUsuario                   = AD.idUsuarioTerminado\n"
                + "LEFT JOIN Persona                    USFINP ON USFINP.idPersona                  = USFIN.idPersona\n"
                + "LEFT JOIN Usuario                    USEST  ON USEST.idUsuario                   = AD.idUsuarioestado\n"
                + "LEFT JOIN Persona                    USESTP ON USESTP.idPersona                  = USEST.idPersona\n"
                + "LEFT JOIN ColaTrabajo \t        CT    ON CT.idTrabajo \t\t\t    = AD.idAdmision                    AND CT.idTipoTrabajo = 10 \n"
                + "LEFT JOIN Cola \t\t\tCO    ON CO.idCola \t\t\t    = CT.idCola\n"
                + "LEFT JOIN AdmisionDocumentoPedido    ADP   ON ADP.idAdmision                     = AD.idAdmision                    AND ADP.gestion_numero <> 0\n";
        // This join is appended before WHERE, so its article values are queued ahead of any WHERE
        // parameters. That matches their textual order, which positional binding in the loop below
        // depends on. The article filter sits in the ON clause, so the LEFT JOIN by itself never
        // drops an admission.
        if (articulos != null && !articulos.isEmpty() ) {
			sql += "LEFT JOIN AdmisionLinea              ADL   ON ADL.idAdmision                   = AD.idAdmision                     AND ADL.idArticulo IN ("
                                + marcadores(articulos, parametros) + ") \n";
		}
		sql += "WHERE ";
		try {
            if (idAdmision > 0) 
				{
				sql += "AD.idAdmision LIKE '" + idAdmision + "'\n";
                                if (origen3PL) {
                                       sql += " AND AD.idTipoAdmision in (4,5) \n";  // Origen 3PL
                                }
                } else {
				sql += "AD.idCentro = " + idCentro + " \n";
                                if (origen3PL) {
                                       sql += " AND AD.idTipoAdmision in (4,5) \n";  // Origen 3PL
                                }
				// -1 means any warehouse; any other value, including 0, filters by that warehouse.
				if (idAlmacen != -1) 
					sql += " AND AD.idAlmacen = " + idAlmacen + " \n";
				if (fechaIni!=null) 
					sql += "AND AD.fecha >= '"+Fecha.formateaFechaHoraInicioEng(fechaIni)+"'\n";
				if (fechaFin!=null) 
					sql += "AND AD.fecha <= '"+Fecha.formateaFechaHoraFinEng(fechaFin)+"'\n";
				// The order reference is trimmed and wrapped in % for a substring match. For
				// example, "123" matches "PO-1234".
				if (suPedido != null && !suPedido.trim().isEmpty() ) {
					sql += "AND PE.su_pedido LIKE ? \n";
					parametros.add("%" + suPedido.trim() + "%");
				}
				// The series is not wrapped, so it matches exactly unless the caller includes its
				// own % or _.
				if (serie != null && !serie.isEmpty() ) {
					sql += "AND PE.serie LIKE ? \n";
					parametros.add(serie);
				}
				if (numero > 0 ) 
					sql += "AND PE.numero LIKE " + numero + " \n";
				if (estados != null && !estados.isEmpty() ) 
					sql += "AND AD.estado IN ("+marcadores(estados, parametros)+")\n";
				// Only this check turns the article join into a real filter. It is added only on
				// the branch without idAdmision, so a search by idAdmision ignores the articles
				// even though the join and its parameters are still present.
				if (articulos != null && !articulos.isEmpty() ) 
					sql += "AND ADL.idPedidoEntrada IS NOT NULL \n";
				// 1 keeps only admissions with an incidence and 2 keeps only those without one.
				// Any other value applies no incidence filter.
				switch(incidencias)
					{
					case 1: 
						sql += "AND AD.incidencia = 1 \n"; 
					break;
					case 2: 
						sql += "AND AD.incidencia = 0 \n"; 
					break;
					default: 
					break;
					}
					
				if (idTercero > 0) 
					sql += "AND AD.idTercero = " + idTercero + " \n";
			}
            // The joins to orders, queue and documents can repeat an admission, and grouping folds
            // these repeats into one row. The facturado column sums over those joined order rows,
            // so it depends on this grouping.
            sql += "GROUP BY AD.idAdmision\n";
										
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // JDBC parameter indexes start at 1, so list entry i goes to index i + 1.
                for (int i = 0; i < parametros.size(); i++) {
                    st.setString(i + 1, parametros.get(i));
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        AdmisionCustom entidadTmp = (AdmisionController.rellenaAdmisionCustom(rs, "")); 
                        l.add(entidadTmp); 	  
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
	/**
	 * Returns one row per admission, order and article, with pedido summing the order-line units
	 * and the exceso, devolucionRecuperable and rotura columns summing movement units by line
	 * type. When idAdmision is positive, every other filter is ignored, including the article
	 * join's filter, whose parameters are still bound. On SQLException the message is printed and
	 * the rows read so far are returned.
	 */
	public List <AdmisionPedidoEntrada> getAdmisionesConsultaWeb2(int idCentro, int idAlmacen, 
			Date fechaIni, Date fechaFin, 
			String serie, int numero, int idAdmision, String articulos, 
			String estados, int incidencias, long idTercero, String suPedido) {
        List<AdmisionPedidoEntrada> l = new ArrayList<>();
        // Text values bound as statement parameters, in the order their placeholders appear
        List<String> parametros = new ArrayList<>();
        String sql = "SELECT AD.idCentro, AD.idAlmacen, AD.idAdmision, AD.fecha, AD.numBultos, AD.fechaEstado, AD.bloqueoVentas, AD.fechaFacturacion, AD.incidencia, AD.descripcion as descripcionAdmision, AD.prioridad, AD.integracionError, AD.observaciones, AD.fechaTerminado, AD.idUsuarioestado,\n"
				+ "\t   TA.idTipoAdmision as TAidTipoAdmision, TA.descripcion as TAdescripcion,\n"
				+ "\t   TER.idTercero, TER.razon_social,\n"
				+ "\t   EA.idEstadoAdmision as EAidEstadoAdmision, EA.descripcion as EAdescripcion,\n"
				+ "\t   PEC.idPedidoEntradaClasificacion as PECidPedidoEntradaClasificacion, PEC.descripcion as PECdescripcion,\n"
				+ "       if( trim(concat_ws(' ', USFACP.nombre, USFACP.apellidos)) = '', USFAC.username ,trim(concat_ws(' ', USFACP.nombre, USFACP.apellidos))) as usuarioFacturacion,\n"
				+ "       if( trim(concat_ws(' ', USFINP.nombre, USFINP.apellidos)) = '', USFIN.username ,trim(concat_ws(' ', USFINP.nombre, USFINP.apellidos))) as usuarioFinalizadoPDA,\n"
				+ "       if( trim(concat_ws(' ', USESTP.nombre, USESTP.apellidos)) = '', USEST.username ,trim(concat_ws(' ', USESTP.nombre, USESTP.apellidos))) as usuarioEstado,\n"
				+ "        CO.descripcion as colaDeTrabajo,\n"
				+ "        ifnull((SELECT 1 \n"
				+ "                FROM Documentacion D \n"
				+ "\t\t   INNER JOIN DocumentacionFichero F ON F.idDocumentacion = D.idDocumentacion and \n"
				+ "\t\t\t\t\t\t\tF.anulado = 0 and \n"
				+ "\t\t\t\t\t\t\tF.extension = '.pdf' \n"
				+ "\t\t   WHERE D.idTipoDocumento = 1 -- 1- Admision\n"
				+ "\t\t   AND   D.anulado = 0 \n"
				+ "\t\t   AND   D.idTipoDocumentacion = 7 -- 7 - Documentación\n"
				+ "\t\t   AND   D.id1 = AD.idAdmision  -- Nº de Admision\n"
				+ "\t\t   LIMIT 1 ), 0) as documentacionPDF,\n"
				+ "        (SELECT if(count(idAdmisionDocumento) > 1, 'varios', numero_documento) FROM AdmisionDocumento WHERE idAdmision = AD.idAdmision) as albaran,         APE.idPedidoEntrada, \n"
				+ "         IF(COUNT(DISTINCT (PEL.idPedidoEntrada)) > 1, 1, 0) as multiple, \n"
				+ "         PE.serie, PE.numero, PE.su_pedido,PEL.idArticulo, A.idArticuloDeposito, A.referencia, A.descripcion, A.codigo_barras,\n"
				+ "         sum(PEL.unidad1) as pedido,\n"
				+ "         PEL.ent_unidad1 as recibido,\n"
				+ "         (ifnull(M.unidad1,0)) as recibidoAd,\n"
				+ "         sum(if(M.idTipoLineaAdmision = 1, M.unidad1, 0)) as exceso,\n"
				+ "         sum(if(M.idTipoLineaAdmision = 2, M.unidad1, 0)) as devolucionRecuperable,\n"
				+ "         sum(if((M.idTipoLineaAdmision = 3 or M.idTipoLineaAdmision = 4), M.unidad1, 0)) as rotura\n"

				+ "\n"
				+ "FROM AdmisionPedidoEntrada APE\n"
				+ "INNER JOIN Admision     \t\t\t AD     ON AD.idAdmision                     = APE.idAdmision \n"
				+ "LEFT JOIN PedidoEntrada \t\t\t PE     ON PE.idPedidoEntrada                = APE.idPedidoEntrada\n"
				+ "LEFT JOIN PedidoEntradaLinea \t\t PEL\tON PEL.idPedidoEntrada\t\t\t\t = PE.idPedidoEntrada\n"
				+ "LEFT JOIN TipoAdmision               TA     ON TA.idTipoAdmision                 = AD.idTipoAdmision\n"
				+ "LEFT JOIN Tercero                    TER    ON TER.idTercero                     = AD.idTercero\n"
				+ "LEFT JOIN EstadoAdmision             EA     ON EA.idEstadoAdmision               = AD.estado\n"
				+ "LEFT JOIN PedidoEntradaClasificacion PEC    ON PEC.idPedidoEntradaClasificacion  = AD.idPedidoEntradaClasificacion\n"
				+ "LEFT JOIN Usuario                    USFAC  ON USFAC.idUsuario                   = AD.idUsuarioFacturacion\n"
				+ "LEFT JOIN Persona                    USFACP ON USFACP.idPersona                  = USFAC.idPersona\n"
				+ "LEFT JOIN Usuario                    USFIN  ON USFIN.idUsuario                   = AD.idUsuarioTerminado\n"
				+ "LEFT JOIN Persona                    USFINP ON USFINP.idPersona                  = USFIN.idPersona\n"
				+ "LEFT JOIN Usuario                    USEST  ON USEST.idUsuario                   = AD.idUsuarioestado\n"
				+ "LEFT JOIN Persona                    USESTP ON USESTP.idPersona                  = USEST.idPersona\n"
				+ "LEFT JOIN ColaTrabajo \t        CT    ON CT.idTrabajo \t\t\t    = AD.idAdmision                    AND CT.idTipoTrabajo = 10 \n"
				+ "LEFT JOIN Cola \t\t\tCO    ON CO.idCola \t\t\t    = CT.idCola\n"
				+ "LEFT JOIN AdmisionDocumentoPedido    ADP   ON ADP.idAdmision                     = AD.idAdmision                    AND ADP.gestion_numero <> 0 \n"
				+ "LEFT JOIN DocumentoMovimiento DM ON DM.idAdmision = APE.idAdmision\n"
				+ "LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento\n"
				+ "LEFT JOIN Articulo A ON A.idArticulo = PEL.idArticulo \n";
									
        // This is appended before WHERE, so the article values come first in parametros, matching
        // their position in the SQL text.
        if (articulos != null && !articulos.isEmpty() ) {
			sql += "LEFT JOIN AdmisionLinea              ADL   ON ADL.idAdmision                   = AD.idAdmision                     AND ADL.idArticulo IN ("
                                + marcadores(articulos, parametros) + ") \n";
		}
		sql += "WHERE ";
		try {
            if (idAdmision > 0) 
				{
				sql += "AD.idAdmision = " + idAdmision + "\n";
                } else {
				sql += "AD.idCentro = " + idCentro + " \n";
				// -1 means any warehouse.
				if (idAlmacen != -1) 
					sql += " AND AD.idAlmacen = " + idAlmacen + " \n";
				if (fechaIni!=null) 
					sql += "AND AD.fecha >= '"+Fecha.formateaFechaHoraInicioEng(fechaIni)+"'\n";
				if (fechaFin!=null) 
					sql += "AND AD.fecha <= '"+Fecha.formateaFechaHoraFinEng(fechaFin)+"'\n";
				// The order reference is trimmed and wrapped in % for a substring match.
				if (suPedido != null && !suPedido.trim().isEmpty() ) {
					sql += "AND PE.su_pedido LIKE ? \n";
					parametros.add("%" + suPedido.trim() + "%");
				}
				// The series is matched as given, without added wildcards.
				if (serie != null && !serie.isEmpty() ) {
					sql += "AND PE.serie LIKE ? \n";
					parametros.add(serie);
				}
				if (numero > 0 ) 
					sql += "AND PE.numero LIKE " + numero + " \n";
				if (estados != null && !estados.isEmpty() ) 
					sql += "AND AD.estado IN ("+marcadores(estados, parametros)+")\n";
				// This is what restricts the results to admissions that have one of the requested
				// articles.
				if (articulos != null && !articulos.isEmpty() ) 
					sql += "AND ADL.idPedidoEntrada IS NOT NULL \n";
				// 1 keeps only admissions with an incidence and 2 keeps only those without one.
				// Other values apply no incidence filter.
				switch(incidencias)
					{
					case 1: 
						sql += "AND AD.incidencia = 1 \n"; 
					break;
					case 2: 
						sql += "AND AD.incidencia = 0 \n"; 
					break;
					default: 
					break;
					}
					
				if (idTercero > 0) 
					sql += "AND AD.idTercero = " + idTercero + " \n";
			}
            // Grouping by order and article gives one row per article line. Because the movement
            // join can repeat order lines, the sums are taken over every joined combination.
            sql += "GROUP BY AD.idAdmision, PEL.idPedidoEntrada, PEL.idArticulo\n";
										
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // JDBC parameter indexes start at 1.
                for (int i = 0; i < parametros.size(); i++) {
                    st.setString(i + 1, parametros.get(i));
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        AdmisionPedidoEntrada entidadTmp = (AdmisionController.rellenaAdmisionPedidoEntrada2(rs, "")); 
                        l.add(entidadTmp);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

}
