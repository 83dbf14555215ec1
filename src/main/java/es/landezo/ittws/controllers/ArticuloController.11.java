package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.ArticuloStockCentroAlmacen;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArticuloController {
	
	private final Configuracion conf;
	
	public List<ArticuloStockCentroAlmacen> getStockArticulo(String idArticulo) {
	    List<ArticuloStockCentroAlmacen> stocks = new ArrayList<>();
	    // The outer select sums seven UNION branches into a single row. Each branch fills only its
	    // own column and returns 0 for all the others, so each outer sum receives the value from
	    // one branch. Because the outer select has aggregates and no GROUP BY, it always returns
	    // exactly one row, even when no branch matches.
	    try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
	        "\tselect sum(t.stockUbicado) as stockUbicado,\n" +
	        "\t\t\t\tsum(t.stockPlaya) AS stockPlaya,\n" +
	        "\t\t\t\tsum(t.stockSuelo) AS stockSuelo,\n" +
	        "\t\t\t\tsum(t.stockMuelle) AS stockMuelle,\n" +
	        "                sum(t.udsPdteServir) as udsPdteServir,\n" +
	        "                sum(t.udsPdteRecibir) as udsPdteRecibir,\n" +
	        "                sum(t.udsPdteRecibirAdmision) as udsPdteContar,\n" +
	        "                sum(t.udsPdteRecibirAdmision) as udsPdteRecibirAdmision,\n" +
	        "                sum(t.udsContadas) as udsContadas,\n" +
	        "                sum(t.udsReservadas) as udsReservadas,\n" +
	        "                sum(t.udsDevolucion) as udsDevolucion,\n" +
	        "                sum(t.udsPdteServirCola) as udsPdteServirCola  \n" +
	        "\tfrom\t(select \n" +
	        "\t\t\t\tifnull(if(idTipoAlmacen<4,sum( if(ah.idZona > 0,ah.unidad1,0) ),0),0) as stockUbicado,\n" +
	        "\t\t\t\tifnull(if(idTipoAlmacen<4,sum( if(ah.idZona = 0 and ah.idHueco = 'PP',ah.unidad1,0) ),0),0) AS stockPlaya,\n" +
	        "\t\t\t\tifnull(if(idTipoAlmacen<4,sum( if(ah.idZona = 0 and ah.idHueco = 'SS',ah.unidad1,0) ),0),0) AS stockSuelo,\n" +
	        "\t\t\t\tifnull(if(idTipoAlmacen<4,sum( if(ah.idZona = 0 and ah.idHueco = 'MM',ah.unidad1,0) ),0),0) AS stockMuelle,\n" +
	        "                0 as udsPdteServir,\n" +
	        "                0 as udsPdteRecibir,\n" +
	        "                0 as udsPdteRecibirAdmision,\n" +
	        "                0 as udsContadas,\n" +
	        "                0 as udsReservadas,\n" +
	        "                ifnull(if(idTipoAlmacen=4,sum(ah.unidad1),0),0) as udsDevolucion,\n" +
	        "                0 as udsPdteServirCola \n" +
	        "\t\t\tfrom  ArticuloHueco ah \n" +
	        "            inner join CentroAlmacen ca on ah.idCentro = ca.idCentro and ah.idAlmacen = ca.idAlmacen and ca.idTipoAlmacen <= 4\n" +
	        "\t\t\twhere  ah.idArticulo=?            \n" +
	        "\t\t\tunion\n" +
	        "\t\t\tselect \n" +
	        "\t\t\t\t0 as stockUbicado,\n" +
	        "\t\t\t\t0 AS stockPlaya,\n" +
	        "\t\t\t\t0 AS stockSuelo,\n" +
	        "\t\t\t\t0 AS stockMuelle,\n" +
	        "                sum(if((psl.unidad1 > psl.serv_unidad1),(psl.unidad1 - psl.serv_unidad1),0)) as udsPdteServir,\n" +
	        "                0 as udsPdteRecibir,\n" +
	        "                0 as udsPdteRecibirAdmision,\n" +
	        "                0 as udsContadas,\n" +
	        "                0 as udsReservadas,\n" +
	        "                0 as udsDevolucion,\n" +
	        "                0 as udsPdteServirCola                 \n" +
	        "\t\t\tfrom (PedidoSalida ps inner join PedidoSalidaLinea psl on((ps.idPedidoSalida = psl.idPedidoSalida))) \n" +
	        "\t\t\twhere (ps.estado = 0) and psl.idArticulo=?\n" +
	        "\t\t\tunion           \n" +
	        "             select \n" +
	        "\t\t\t\t0 as stockUbicado,\n" +
	        "\t\t\t\t0 AS stockPlaya,\n" +
	        "\t\t\t\t0 AS stockSuelo,\n" +
	        "\t\t\t\t0 AS stockMuelle,\n" +
	        "                0 as udsPdteServir,\n" +
	        "                sum(pel.unidad1 - pel.ent_unidad1) as udsPdteRecibir,\n" +
	        "                0 as udsPdteRecibirAdmision,\n" +
	        "                0 as udsContadas,\n" +
	        "                0 as udsReservadas,\n" +
	        "                0 as udsDevolucion,\n" +
	        "                0 as udsPdteServirCola                    \n" +
	        "\t\t\tfrom PedidoEntrada pe \n" +
	        "            inner  join PedidoEntradaLinea pel on pe.idPedidoEntrada = pel.idPedidoEntrada\n" +
	        "\t\t\twhere pe.estado = 0   and pel.idArticulo=?\n             " +
	        "union\n" +
	        "            (select \n" +
	        "\t\t\t\t0 as stockUbicado,\n" +
	        "\t\t\t\t0 AS stockPlaya,\n" +
	        "\t\t\t\t0 AS stockSuelo,\n" +
	        "\t\t\t\t0 AS stockMuelle,\n" +
	        "                0 as udsPdteServir,\n" +
	        "                0 as udsPdteRecibir,\n" +
	        "                sum(pel.unidad1 - pel.ent_unidad1)  as udsPdteRecibirAdmision,\n" +
	        "                0 as udsContadas,\n" +
	        "                0 as udsReservadas,\n" +
	        "                0 as udsDevolucion,\n" +
	        "\t\t\t\t0 as udsPdteServirCola \n" +
	        "\t\t\t\t\tfrom ( select ape.idPedidoEntrada \n" +
	        "\t\t\t\t\t\tfrom Admision ad \n" +
	        "\t\t\t\t\t\tinner join AdmisionPedidoEntrada ape on ad.idAdmision=ape.idAdmision\n" +
	        "                        where ad.estado in (0,1,2) group by ape.idPedidoEntrada) as t\n" +
	        "\t\t\t\t\tinner join PedidoEntrada pe on t.idPedidoEntrada=pe.idPedidoEntrada\n" +
	        "\t\t\t\t\tinner  join PedidoEntradaLinea pel on pe.idPedidoEntrada = pel.idPedidoEntrada and pel.unidad1 > pel.ent_unidad1\n" +
	        "\t\t\t\t\twhere  pe.estado = 0   and pel.idArticulo=? )\n" +
	        "            union\n" +
	        "\t\t\t\t(SELECT \n" +
	        "                0 as stockUbicado,\n" +
	        "\t\t\t\t0 AS stockPlaya,\n" +
	        "\t\t\t\t0 AS stockSuelo,\n" +
	        "\t\t\t\t0 AS stockMuelle,\n" +
	        "                0 as udsPdteServir,\n" +
	        "                0 as udsPdteRecibir,\n" +
	        "                0 as udsPdteRecibirAdmision, \n" +
	        "                sum(ifnull( M.unidad1,0)) as udsContadas,\n" +
	        "                0 as udsReservadas,\n" +
	        "                0 as udsDevolucion,\n" +
	        "\t\t\t\t0 as udsPdteServirCola \n" +
	        "\t\t\t\t\tFROM Admision A\n" +
	        "\t\t\t\t\tINNER JOIN DocumentoMovimiento DM ON DM.idDocumentoMovimientoOrigen = 6 and DM.idAdmision = A.idAdmision\n" +
	        "\t\t\t\t\tINNER JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento and  M.idTipoMvto = 2 \n" +
	        "\t\t\t\t\tWHERE M.idArticulo=? and A.estado in (0,1,2))\n            " +
	        "union\n" +
	        "            select\n" +
	        "\t\t\t\t0 as stockUbicado,\n" +
	        "\t\t\t\t0 AS stockPlaya,\n" +
	        "\t\t\t\t0 AS stockSuelo,\n" +
	        "\t\t\t\t0 AS stockMuelle,\n" +
	        "                0 as udsPdteServir,\n" +
	        "                0 as udsPdteRecibir,\n" +
	        "                0 as udsPdteRecibirAdmision,\n" +
	        "                0 as udsContadas,\n" +
	        "                ifnull(sum(pl.unidad1),0) as udsReservadas,\n" +
	        "                0 as udsDevolucion,\n" +
	        "                0 as udsPdteServirCola \n" +
	        "\t\t\tfrom Palet p inner join PaletLinea pl on p.sscc = pl.sscc\n" +
	        "\t\t\twhere p.idCentro>0 and p.numero_pedido>0 and pl.idArticulo=?\n" +
	        "            union\n" +
	        "            SELECT \n" +
	        "            \t0 as stockUbicado,\n" +
	        "\t\t\t\t0 AS stockPlaya,\n" +
	        "\t\t\t\t0 AS stockSuelo,\n" +
	        "\t\t\t\t0 AS stockMuelle,\n" +
	        "                0 as udsPdteServir,\n" +
	        "                0 as udsPdteRecibir,\n" +
	        "\t\t\t\t0 as udsPdteRecibirAdmision,\n" +
	        "                0 as udsContadas,\n" +
	        "                0 as udsReservadas,\n" +
	        "                0 as udsDevolucion,    \n" +
	        "\t\t\t\tifnull(sum(if(T1.pdtePedido > T1.reservado + T1.reservado1, T1.pdtePedido - T1.reservado - T1.reservado1, 0)),0) as udsPdteServirCola \n" +
	        "\t\t\t\t\t FROM ( SELECT T.idCentro,T.idAlmacen,T.pdtePedido, ifnull(T2.reservas,0) as reservado1,\n" +
	        "\t\t\t\t\t               ifnull( (SELECT sum(PL.unidad1) as reservas \n" +
	        "\t\t\t\t\t \t\t               FROM Palet P \n" +
	        "\t\t\t\t\t \t\t                  INNER JOIN PaletLinea PL ON PL.sscc = P.sscc \n" +
	        "\t\t\t\t\t \t\t               WHERE (P.serie_pedido = T.serie and P.numero_pedido = T.numero) and \n" +
	        "\t\t\t\t\t                               P.idCentro = T.idCentro  and \n" +
	        "\t\t\t\t\t                               PL.idArticulo = T.idArticulo) \n" +
	        "\t\t\t\t\t                       ,0) as reservado\n" +
	        "\t\t\t\t\t        FROM ( SELECT   C.idCentro,C.idAlmacen,PSL.idPedidoSalida, PSL.idArticulo, \n" +
	        "\t\t\t\t\t                      if(ifnull(IPC.tipo,0) in (4,5) and ifnull(IPC.numero_pedido_reserva,0) > 0, IPC.serie_pedido_reserva, PS.serie) as serie, \n" +
	        "\t\t\t\t\t \t                  if(ifnull(IPC.tipo,0) in (4,5) and ifnull(IPC.numero_pedido_reserva,0) > 0, IPC.numero_pedido_reserva, PS.numero) as numero, \n" +
	        "\t\t\t\t\t                      if(PSL.unidad1 > serv_unidad1, PSL.unidad1 - PSL.serv_unidad1, 0) as pdtePedido, IPC.tipo\n" +
	        "\t\t\t\t\t\t\t\t      FROM Cola C \n" +
	        "\t\t\t\t\t                   INNER JOIN ColaTrabajo CT ON CT.idCola = C.idCola \n" +
	        "\t\t\t\t\t \t              INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = CT.idTrabajo \n" +
	        "\t\t\t\t\t                   INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida and \n" +
	        "\t\t\t\t\t                                                       PSL.idArticulo = ?  and \n" +
	        "\t\t\t\t\t                                                       PSL.serv_unidad1 < PSL.unidad1 \n" +
	        "\t\t\t\t\t                   LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
	        "\t\t\t\t\t               WHERE CT.idTipoTrabajo = 2  \n" +
	        "\t\t\t\t\t               GROUP BY 1,2,3 ) T \n" +
	        "\t\t\t\t\t\t\t   LEFT JOIN ( SELECT NR.idPedidoSalida, NR.idArticulo, sum(PL.unidad1) as reservas \n" +
	        "\t\t\t\t\t                    FROM ( SELECT PS.idCentro,PSL.idPedidoSalida, PSL.idArticulo, PSLR.serie_pedido, PSLR.numero_pedido\n" +
	        "\t\t\t\t\t                           FROM Cola C\n" +
	        "\t\t\t\t\t                             INNER JOIN ColaTrabajo CT  ON CT.idCola = C.idCola \n" +
	        "\t\t\t\t\t                             INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = CT.idTrabajo\n" +
	        "\t\t\t\t\t\t                            INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida and \n" +
	        "\t\t\t\t\t                                                                 PSL.idArticulo = ?  and \n" +
	        "\t\t\t\t\t                                                                 PSL.unidad1 > PSL.serv_unidad1\n" +
	        "\t\t\t\t\t\t                            INNER JOIN PedidoSalidaLineaReserva PSLR ON PSLR.idPedidoSalida = PSL.idPedidoSalida and \n" +
	        "\t\t\t\t\t                                                                         PSLR.idArticulo = PSL.idArticulo \n" +
	        "\t\t\t\t\t                           WHERE CT.idTipoTrabajo = 2\n" +
	        "\t\t\t\t\t\t                          GROUP BY 1,2,3,4,5 ) NR\n" +
	        "\t\t\t\t\t\t                      INNER JOIN Palet P ON P.serie_pedido = NR.serie_pedido and\n" +
	        "\t\t\t\t\t                                             P.numero_pedido = NR.numero_pedido and\n" +
	        "\t\t\t\t\t                                             P.idCentro = NR.idCentro\n" +
	        "\t\t\t\t\t\t                      INNER JOIN PaletLinea PL ON PL.sscc = P.sscc and PL.idArticulo = NR.idArticulo\n" +
	        "\t\t\t\t\t                     GROUP BY 1,2\n" +
	        "\t\t\t\t\t\t\t\t\t     ) T2 ON T2.idPedidoSalida = T.idPedidoSalida and\n" +
	        "\t\t\t\t\t                          T2.idArticulo = T.idArticulo\n" +
	        "\t\t\t\t\t       ) T1 \n" +
	        "            ) as t;")) {
	        // Cada uno de los 8 parámetros de la consulta es el idArticulo
	        for (int i = 1; i <= 8; i++) {
	            // All eight placeholders take the same article id, in query order. Adding or
	            // removing a branch with a placeholder means changing the loop bound to match.
	            st.setString(i, idArticulo);
	        }
	        try (ResultSet rs = st.executeQuery()) {
	            // The aggregate query yields one row, so this list normally holds a single entry
	            // carrying the totals for the article.
	            while (rs.next()) {
	                ArticuloStockCentroAlmacen stock = new ArticuloStockCentroAlmacen();
	                stock.setIdArticulo(idArticulo);
	                stock.setIdCentro(rs.getInt("idCentro"));
	                stock.setStockUbicado(rs.getBigDecimal("stockUbicado"));
	                stock.setStockPlaya(rs.getBigDecimal("stockPlaya"));
	                stock.setStockSuelo(rs.getBigDecimal("stockSuelo"));
	                stock.setStockMuelle(rs.getBigDecimal("stockMuelle"));
	                stock.setUdsPdteServir(rs.getBigDecimal("udsPdteServir"));
	                stock.setUdsPdteRecibir(rs.getBigDecimal("udsPdteRecibir"));
	                stock.setUdsPdteContar(rs.getBigDecimal("udsPdteContar"));
	                stock.setUdsPdteRecibirAdmision(rs.getBigDecimal("udsPdteRecibirAdmision"));
	                stock.setUdsContadas(rs.getBigDecimal("udsContadas"));
	                stock.setUdsReservadas(rs.getBigDecimal("udsReservadas"));
	                stock.setUdsDevolucion(rs.getBigDecimal("udsDevolucion"));
	                stock.setUdsPdteServirCola(rs.getBigDecimal("udsPdteServirCola"));
	                stocks.add(stock);
	            }
	        }
	    } catch (SQLException ex) {
	        // On a database error the message is only printed and the method returns whatever was
	        // collected, normally an empty list. Callers cannot tell this apart from an article
	        // with no data.
	        System.out.println(ex.getMessage());
	    }
	    return stocks;
	}
	
	/**
	 * Este metodo busca en los articulos del idTerceroDeposito el mayor numerador
	 * (la parte final del idArticulo tras el ultimo '-')
	 * @param idTerceroDeposito ID del tercero con el que se va a buscar
	 * @return el mayor numerador encontrado, 0 si no hay ninguno
	 */
	public int getContadorIdArticuloDeposito(long idTerceroDeposito) {
		// Stays 0 when the tercero has no articles or when the query fails.
		int ret = 0;
		
		//Se busca el mayor numerador de los idArticulo del tercero
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
			"SELECT CAST(substring_index(idArticulo,'-',-1) as unsigned) as numerador\n" +
			"FROM Articulo\n" +
			"WHERE idTerceroDeposito = " + idTerceroDeposito + "\n" +
			"ORDER BY 1 DESC;")) {
			// The query takes the text after the last '-' of each idArticulo and casts it to an
			// unsigned number, so "X-0042" gives 42. An id without '-' is cast as a whole. The
			// descending sort puts the largest numerator first, so reading the first row gives the
			// maximum.
			try (ResultSet rs = st.executeQuery()) {
				// No row means no article for this tercero, and the default 0 is returned.
				if (rs.next()) {
					//max
					ret = rs.getInt("numerador");
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		
		return ret;
	}
		
	/**
	 * Este metodo trata de buscar un idArticulo en un tercero de deposito y lo devuelve,
	 * si no existe lo devolverá un string vacío
	 * @param idArticuloDeposito El idArticulo por el que se va a buscar en el terceros designado
	 * @param idTerceroDeposito El idTercero donde se va a buscar el idArticuloDeposito
	 * @return El idArticulo designado al idArticuloDeposito, devuelve vacío si no lo encuentra
	 */
	public String getIdArticuloDesdeIdArticuloDeposito(String idArticuloDeposito, long idTerceroDeposito) {
		// Remains empty when no article matches or when the query fails, so an empty result does
		// not distinguish the two cases.
		String idArticulo = "";
		
		// The article is matched on both idArticuloDeposito and idTerceroDeposito. The same
		// deposit id under another tercero is not found.
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
			"SELECT idArticulo\n" +
			"FROM Articulo\n" +
			"WHERE idArticuloDeposito = ? AND idTerceroDeposito = " + idTerceroDeposito + ";")) {
			st.setString(1, idArticuloDeposito);
			try (ResultSet rs = st.executeQuery()) {
				// Only the first matching row is read. If several articles share the same pair,
				// which one is returned depends on the order the database returns them in.
				if (rs.next()) {
					idArticulo = rs.getString("idArticulo");
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		
		return idArticulo;
	}
	
/**
 * Este metodo comprueba si existe algun articulo con el idArticulo o idArticuloDeposito especificado
 * y si pertenece al tercero indicado
 * @param id Es el idArticulo o idArticuloDeposito que se quiere buscar en la base de datos
 * @param idTercero Es el id del tercero con el que se compara el idTerceroDeposito del articulo
 * @param deposito Es verdadero si se busca un idArticuloDeposito y falso si es un idArticulo
 * @return 2 = existe y es del tercero, 1 = existe con idArticulo nulo, 0 = no existe o es de otro tercero
 */
public int compruebaArticuloDeposito(String id, long idTercero, boolean deposito) {
	// Stays 0 when no article matches and also when the query fails, so "not found" and "error"
	// return the same value.
	int disponible = 0;
	
	// The flag selects which column the id is compared against: idArticuloDeposito when true,
	// idArticulo when false. The selected value is 1 when idArticulo is null, 2 when
	// idTerceroDeposito equals idTercero, and 0 otherwise.
	try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
		    "SELECT if(idArticulo is null, 1, if(idTerceroDeposito = " + idTercero + 
		    ", 2, 0)) as disponible\n" +
		    "FROM Articulo\n" +
		    "WHERE " + (deposito ? "idArticuloDeposito" : "idArticulo") + " = ?;")) {
		st.setString(1, id);
		try (ResultSet rs = st.executeQuery()) {
			// Only the first row is read. When several articles match, the result depends on the
			// order the database returns them in.
			if (rs.next()) {
				disponible = rs.getInt("disponible");
			}
		}
	} catch (SQLException ex) {
		System.out.println(ex.getMessage());
	}
	
	return disponible;
}

}
