package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom2;
import es.landezo.ittws.controllers.entities.custom.PedidoEntrada;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AdmisionController {

	private final Configuracion conf;
	public List<ArticuloCustom2> getArticulosAdmision(int idAdmision, boolean terminado) {

        List<ArticuloCustom2> l = new ArrayList<>();
        // Lists every ordered article of the pedidos linked to the admission, one row per pedido
        // and article. The TMP2 subquery collapses duplicate AdmisionPedidoEntrada rows so lines
        // are not multiplied.
        String sql = "SELECT TMP.idMovimiento, IF(COUNT(DISTINCT (PEL.idPedidoEntrada)) > 1, 1, 0) as multiple, AE.idPedidoEntrada AS idPedidoEntrada, PE.su_pedido,PE.serie, PE.numero, PEL.idArticulo,A.idArticuloDeposito, A.referencia, A.descripcion,A.codigo_barras, \n"+
                     "sum(PEL.unidad1) as pedido, PEL.ent_unidad1 as recibido, (ifnull(TMP.unidad1,0)) as recibidoAd, A.controlSeries, A.seriado_expresion_regular, A.idArticuloDeposito \n"+
                     "FROM AdmisionPedidoEntrada AE \n"+
                     "LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = AE.idPedidoEntrada\n"+
                     "LEFT JOIN Articulo A ON A.idArticulo = PEL.idArticulo \n"+
                     "LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = AE.idPedidoEntrada \n"+
                     "INNER JOIN ( SELECT AE.idPedidoEntrada\n"+
                     "\t\tFROM AdmisionPedidoEntrada AE  \n"+
                     "\t\tWHERE AE.idAdmision = " + idAdmision + "\n"+
                     "\t\tGROUP BY AE.idPedidoEntrada) TMP2 ON TMP2.idPedidoEntrada = AE.idPedidoEntrada\n";
        // For a finished admission the received quantity comes from AdmisionLinea, matched by
        // pedido and article, and idMovimiento is null.
        if (terminado) {
            sql = sql +
                    "LEFT JOIN ( SELECT idPedidoEntrada, idArticulo, sum(unidad1) as unidad1, null as idMovimiento \n" +
                    "         FROM AdmisionLinea AL \n" +
                    "         WHERE AL.idAdmision = " + idAdmision + "\n" +
                    "         GROUP BY 1,2 ) TMP ON TMP.idArticulo = PEL.idArticulo and TMP.idPedidoEntrada = AE.idPedidoEntrada\n";
        }else {
            // For an open admission it comes from live movements of origin 6, excluding type 99.
            // Grouped by article only, so the same total is joined to every pedido carrying that
            // article.
            sql = sql +
                    "LEFT JOIN ( SELECT M.idMovimiento, M.idArticulo, sum(M.unidad1) as unidad1 \n" +
                    "         FROM DocumentoMovimiento DM \n" +
                    "\t\tLEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n" +
                    "\t\tWHERE DM.idDocumentoMovimientoOrigen = 6 \n" +
                    "\t\tAND DM.idAdmision = " + idAdmision + " \n" +
                    "\t\tAND M.idDocumentoMovimiento is not null  \n" +
                    "\t\tAND M.idTipoMvto <> 99 \n" +
                    "\t\tGROUP BY M.idArticulo ) TMP ON TMP.idArticulo = PEL.idArticulo\n";

        }
        // The WHERE drops pedidos with no lines; ordering keeps each pedido's articles together.
        sql = sql +
                    "WHERE PEL.idArticulo IS NOT NULL \n"+
                    "GROUP BY AE.idPedidoEntrada, PEL.idArticulo\n"+
                    "ORDER BY AE.idPedidoEntrada, PEL.idArticulo;";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
				l.add (rellenaArticuloCustom2(rs, ""));
            }
			// Second pass: per article, sums the movements of type 2 for this admission and splits
			// them into exceso (line type 1), devolucionRecuperable (type 2) and rotura (types 3
			// or 4). Example: rows of 5 type 1 and 2 type 3 give contado 7, exceso 5, rotura 2.
			sql = "SELECT M.idMovimiento, M.idArticulo,A.idArticuloDeposito, A.referencia, A.descripcion, SUM(M.unidad1) as contado,\n" +
                    "\t\t\tsum(if(M.idTipoLineaAdmision = 1, M.unidad1, 0)) as exceso,\n" +
					"\t\t\tsum(if(M.idTipoLineaAdmision = 2, M.unidad1, 0)) as devolucionRecuperable,\n" +
					"\t\t\tsum(if((M.idTipoLineaAdmision = 3 or M.idTipoLineaAdmision = 4), M.unidad1, 0)) as rotura, A.controlSeries, A.seriado_expresion_regular \n" +
					"\t\t\tFROM DocumentoMovimiento DM\n" +
					"\t\t\tLEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento\n" +
                    "            LEFT JOIN Articulo A ON A.idArticulo = M.idArticulo \n" +
					"\t\t\tWHERE DM.idAdmision = " + idAdmision + "\n" +
					"\t\t\tAND M.idTipoMvto = 2\n" +
					"\t\t\tGROUP BY M.idArticulo;";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			while (rs.next()) {
				//Buscar el articulo en l
				ArticuloCustom2 ac = new ArticuloCustom2(rs.getString("idArticulo"));
				// Matching goes through ArticuloCustom2 equality on an instance built only from
				// idArticulo, so an article ordered in two pedidos appears twice in l and only the
				// first entry found receives these counts.
				if(l.indexOf(ac) > -1) {
					//Ya esta este articulo en el array. Solo establecemos exceso, devolución recuperable, rotura e idMovimiento
					l.get(l.indexOf(ac)).setExceso(rs.getInt("exceso"));
					l.get(l.indexOf(ac)).setDevolucionRecuperable(rs.getInt("devolucionRecuperable"));
					l.get(l.indexOf(ac)).setAveria(rs.getInt("rotura"));
					l.get(l.indexOf(ac)).setIdMovimiento(rs.getInt("idMovimiento"));
				}else {
					//El articulo aún no se ha recibido pero se ha contado. A rellenar.
					ac.getArticulo().setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
					ac.getArticulo().setReferencia(rs.getString("referencia"));
					ac.getArticulo().setDescripcion(rs.getString("descripcion"));
					ac.setExceso(rs.getInt("exceso"));
					ac.setDevolucionRecuperable(rs.getInt("devolucionRecuperable"));
					ac.setAveria(rs.getInt("rotura"));
					ac.setUnidad3(rs.getInt("contado"));
					ac.setControlSerie(rs.getInt("controlSeries"));
					ac.setIdMovimiento(rs.getInt("idMovimiento"));
					ac.setSeriadoExpresionRegular(rs.getString("seriado_expresion_regular"));
					l.add(ac);
				}
			}
			//Buscar en los movimientos... a ver si ya tienen registrado algo
			for (ArticuloCustom2 ac : l) {
								sql="SELECT sum(ifnull(mda.palet,0)) as palets,sum(ifnull(mda.cajas,0)) as cajas,sum(ifnull(mda.unidades,0)) as unidades FROM DocumentoMovimiento dm \n" +
										"inner join Movimiento m on dm.idDocumentoMovimiento=m.idDocumentoMovimiento and m.idArticulo=?\n"+
										"left join MovimientoDatosAdic mda on m.idMovimiento=mda.idMovimiento\n"+
										"where dm.idadmision="+idAdmision+"\n";

								st = conf.getConexion().getConexion().prepareStatement(sql);
								st.setString(1, ac.getArticulo().getIdArticulo());
								rs = st.executeQuery();
								if (rs.next()) {
									ac.setPalets(rs.getInt("palets"));
									ac.setCajas(rs.getInt("cajas"));
									ac.setUnidades(rs.getInt("unidades"));
									ac.setTieneMovimiento(true);
								} else
									ac.setTieneMovimiento(false);
			}

				// Only the last statement and result set are closed here; those reassigned earlier
				// in the method are not, and none are closed if an exception is thrown.
				rs.close();
            st.close();
        } catch(SQLException e) {
            // On a SQL error the message is printed and whatever was collected so far is returned,
            // possibly a partial or empty list.
            System.out.println(e.getMessage());
        }
        
        return l;
	}
	
	/**
	 * Returns the units counted for one article in one admission, taken from type 2 movements.
	 * Returns 0 when nothing matches or a SQL error occurs; the GROUP BY yields at most one row,
	 * so the loop adds once at most.
	 */
	public double getContadoAdmisionArticulo(String idArticulo, int idAdmision) {
	    double contado = 0;

        String sql = "SELECT M.idMovimiento, M.idArticulo,A.idArticuloDeposito, A.referencia, A.descripcion, SUM(M.unidad1) as contado,\n" +
                "\t\t\tsum(if(M.idTipoLineaAdmision = 1, M.unidad1, 0)) as exceso,\n" +
                "\t\t\tsum(if(M.idTipoLineaAdmision = 2, M.unidad1, 0)) as devolucionRecuperable,\n" +
                "\t\t\tsum(if((M.idTipoLineaAdmision = 3 or M.idTipoLineaAdmision = 4), M.unidad1, 0)) as rotura, A.controlSeries, A.seriado_expresion_regular \n" +
                "\t\t\tFROM DocumentoMovimiento DM\n" +
                "\t\t\tLEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento\n" +
                "            LEFT JOIN Articulo A ON A.idArticulo = M.idArticulo \n" +
                "\t\t\tWHERE DM.idAdmision = " + idAdmision + " \n" +
                "                 AND M.idArticulo = ? \n" +
                "\t\t\tAND M.idTipoMvto = 2\n" +
                "\t\t\tGROUP BY M.idArticulo;";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    contado += rs.getDouble("contado");
                }
            }
        } catch(SQLException e) {
            System.out.println("getContadoAdmisionArticulo -> " + e.getMessage());
        }
	    return contado;
    }

	/**
	 * Returns the pedidos of the admission that contain idArticulo. The documento column prefers
	 * the grouped gestion serie and number from AdmisionDocumentoPedido, otherwise the admission's
	 * own document, or empty when its number is 0; the result is cut to 500 characters and stored
	 * in observaciones.
	 */
	public List<es.landezo.ittws.controllers.entities.PedidoEntrada> getPedidosEntrada(int idAdmision, String idArticulo) {
		List<es.landezo.ittws.controllers.entities.PedidoEntrada> l = new ArrayList<>();
		String sql = "SELECT PE.idPedidoEntrada, PE.serie, PE.numero, PE.fecha,\n"+
		"left(cast( ifnull(F.numero_documento, if(APE.numero_documento = 0, '', concat_ws('', APE.serie_documento, APE.numero_documento)) ) as char),500)  as documento,\n"+
		"PE.estado\n"+
		"FROM PedidoEntrada PE\n"+
	    "     LEFT JOIN AdmisionPedidoEntrada APE on APE.idPedidoEntrada = PE.idPedidoEntrada \n" +
        "     LEFT JOIN ( SELECT ADP.idPedidoEntrada, cast( group_concat(concat_ws('', ADP.gestion_serie, ADP.gestion_numero)) as char) as numero_documento \n"+
        "                 FROM AdmisionDocumentoPedido ADP \n" +
        "                 WHERE ADP.idAdmision = " + idAdmision + " and ADP.gestion_numero <> 0 \n" +
        "                 GROUP BY ADP.idPedidoEntrada ) F ON F.idPedidoEntrada = PE.idPedidoEntrada \n" +
		"INNER JOIN (\n"+
		"\tSELECT distinct(PEL.idPedidoEntrada)\n"+
		"\tFROM PedidoEntradaLinea PEL\n"+
		"\tINNER JOIN ( SELECT AE.idPedidoEntrada\n"+
		"\t\t\t\t FROM AdmisionPedidoEntrada AE  \n"+
		"\t\t\t\t WHERE AE.idAdmision = " + idAdmision + "\n"+
		"\t\t\t\t GROUP BY AE.idPedidoEntrada) TMP2 ON TMP2.idPedidoEntrada = PEL.idPedidoEntrada\n"+
		"\tWHERE idArticulo = ?) TMP ON TMP.idPedidoEntrada = PE.idPedidoEntrada\n"+
		"    GROUP BY idPedidoEntrada;";
		
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
			st.setString(1, idArticulo);
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					es.landezo.ittws.controllers.entities.PedidoEntrada pe = new es.landezo.ittws.controllers.entities.PedidoEntrada();
					pe.setIdPedidoEntrada(rs.getInt("idPedidoEntrada"));
					pe.setFecha(rs.getDate("fecha"));
					pe.setObservaciones(rs.getString("documento"));
					pe.setEstado(rs.getBoolean("estado"));
					pe.setSerie(rs.getString("serie"));
					pe.setNumero(rs.getInt("numero"));
					l.add(pe);
				}
			}
		} catch(SQLException e) {
		    System.out.println(e.getMessage());
		}
		
		return l;
	}
	
	/**
	 * Same shape as getArticulosAdmision but restricted to one article and without the
	 * pedido-level GROUP BY, so each pedido line is its own row; multiple is always 0.
	 */
	public List<ArticuloCustom2> getArticulos(int idAdmision, String idArticulo, boolean terminado) {
		List<ArticuloCustom2> l = new ArrayList<>();
        String sql = "SELECT PE.serie, PE.numero, PEL.idPedidoEntrada, PEL.idArticulo, A.referencia, A.descripcion, \n"+
		"PEL.unidad1 as pedido, PEL.ent_unidad1 as recibido, (ifnull(TMP.unidad1,0)) as recibidoAd, 0 as multiple, A.seriado_expresion_regular, A.idArticuloDeposito \n"+
		"FROM PedidoEntradaLinea PEL \n"+
        "LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = PEL.idPedidoEntrada \n"+
        "LEFT JOIN Articulo A ON A.idArticulo = PEL.idArticulo \n"+
		"INNER JOIN (\n"+
		"\t\tSELECT AE.idPedidoEntrada\n"+
		"\t\tFROM AdmisionPedidoEntrada AE  \n"+
		"\t\tWHERE AE.idAdmision = " + idAdmision + "\n"+
		"\t\tGROUP BY AE.idPedidoEntrada\n"+
		"\t\t) TMP2 ON TMP2.idPedidoEntrada = PEL.idPedidoEntrada \n";
		if (terminado) {
            sql = sql + 
                    " LEFT JOIN ( SELECT idPedidoEntrada, idArticulo, sum(unidad1) as unidad1 \n" + 
                    "          FROM AdmisionLinea AL \n" +
                    "          WHERE AL.idAdmision = " + idAdmision + "\n" + 
                    "          GROUP BY 1,2 ) TMP ON TMP.idArticulo = PEL.idArticulo and TMP.idPedidoEntrada = PEL.idPedidoEntrada \n";
        } else {
            sql = sql +
                    "LEFT JOIN ( SELECT M.idArticulo, sum(M.unidad1) as unidad1 \n" +
                    "\t\t   FROM DocumentoMovimiento DM \n" + 
                    "            LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n" +
                    "\t\t   WHERE DM.idDocumentoMovimientoOrigen = 6 and \n" +
                    "\t\t\t DM.idAdmision = " + idAdmision + " and \n" + 
                    "\t\t\t M.idDocumentoMovimiento is not null and \n" +
                    "\t\t\t M.idTipoMvto <> 99 \n" +
                    "\t\t   GROUP BY M.idArticulo ) TMP ON TMP.idArticulo = PEL.idArticulo \n";
        }
        sql = sql +
        "WHERE PEL.idArticulo = ?\n"+
        " ORDER BY PEL.idArticulo \n"
        ;

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					l.add (rellenaArticuloCustom2(rs, ""));
				}
			}
        } catch(SQLException e) {
            System.out.println(e.getMessage());
		}
		
        return l;
	}

	/**
	 * True when at least one type 2 movement of origin 6 exists for the admission. Also false when
	 * the query fails, since the error is only printed.
	 */
	public boolean hayMovimientosActivosAdmision(int idAdmision) {
		boolean hayMovimientos = false;
		String sql = "SELECT M.idMovimiento \n"+
		" FROM DocumentoMovimiento DM \n"+
		" LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento\n"+
		" WHERE DM.idDocumentoMovimientoOrigen = 6 \n"+
		" AND   DM.idAdmision = " + idAdmision + 
		" AND   M.idTipoMvto = 2 ";
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
			try (ResultSet rs = st.executeQuery()) {
				if (rs.next())
					hayMovimientos = true;
			}
		} catch (SQLException e) {
		    System.out.println(e.getMessage());
		}
		return hayMovimientos;
	}
}
