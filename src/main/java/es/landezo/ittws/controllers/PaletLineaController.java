/*
 * Reads the PaletLinea rows of a pallet identified by its sscc, joined with Articulo, and turns
 * them into PaletLinea or PedidoEntradaLinea objects. Each query uses the connection from the
 * Configuracion given at construction. On SQLException it prints the message and returns the lines
 * collected so far. SQL_PALET_LINEA and the static rellenaPaletLinea form a pair: the column list
 * aliases each PaletLinea column with the pl prefix that the mapper reads when called with prefijo
 * "pl".
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.PaletLinea;
import es.landezo.ittws.controllers.entities.PaletLineaPK;
import es.landezo.ittws.controllers.entities.custom.PedidoEntradaLinea;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PaletLineaController {
	  
	private final Configuracion conf;
	
	/**
	 * Select-list fragment with no SELECT or FROM, ending in a newline; its aliases (plsscc,
	 * pllote, plunidad1 and so on) match the labels rellenaPaletLinea builds from prefijo "pl",
	 * and plidUsuario is selected but not read by that mapper.
	 */
	public final static String SQL_PALET_LINEA = "pl.sscc as plsscc,pl.fecha_creacion as plfecha_creacion,pl.idUsuario as plidUsuario,pl.idArticulo as plidArticulo,pl.lote as pllote,pl.unidad1 as plunidad1,pl.unidad2 as plunidad2,pl.unidad3 as plunidad3,pl.fechaCaducidad as plfechaCaducidad \n";
	
	public PaletLineaController(Configuracion conf){
		this.conf = conf;
	}

	/**
	 * Returns one line per article and lote, with unidad1 summed over the rows of that article and
	 * lote; only rows with unidad1 above zero count.
	 */
	public List<PaletLinea> getLineaContenedoresOrdenRecogida(String sscc){
		List<PaletLinea> lineas = new ArrayList<>();
		PaletLinea pl;
		try (
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT PL.lote, PL.fechaCaducidad, sum(PL.unidad1) as unidad1, \n" +
																						"PL.idArticulo, A.referencia, A.descripcion, A.codigo_Barras \n" +
																						"FROM PaletLinea PL \n" +
																						"INNER JOIN Articulo A on A.idArticulo = PL.idArticulo \n" +
																						"WHERE PL.sscc = ? \n" +
																						"AND   PL.unidad1 > 0 \n" +
																						"GROUP BY PL.lote, PL.idArticulo, PL.fechaCaducidad, A.referencia, A.descripcion, A.codigo_Barras \n" +
																						"ORDER BY PL.lote");
			){
			// Because fechaCaducidad is also a grouping column, rows of one article and lote with
			// different expiry dates stay separate lines; for example, rows with unidad1 5 and 3
			// and the same expiry give one line of 8, while a row with 0 is left out.
			st.setString(1, sscc);
			try (ResultSet rs = st.executeQuery()){
				while (rs.next()){
					pl = new PaletLinea();
					// idArticulo, fechaCaducidad and the Articulo fields come from the grouping
					// columns of each article and lote group.
					pl.setArticulo(new Articulo(rs.getString("idArticulo")));
					pl.getArticulo().setReferencia(rs.getString("referencia"));
					pl.getArticulo().setDescripcion(rs.getString("descripcion"));
					pl.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
					pl.setUnidad1(rs.getBigDecimal("unidad1"));
					pl.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));
					// The key takes sscc from the argument, not from a column, since the grouped
					// query does not select PL.sscc.
					pl.setPaletLineaPK(new PaletLineaPK(sscc, rs.getString("idArticulo"), rs.getString("lote")));
					lineas.add(pl);
				}
			}
		}catch(SQLException ex){
			System.out.println(ex.getMessage());
		}
		return lineas;
	}
	
	public List<PedidoEntradaLinea> getArticulos(String sscc){
		List<PedidoEntradaLinea> lineas = new ArrayList<>();
		PedidoEntradaLinea pel;
		try (
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT L.*, A.descripcion, A.conversion1, A.conversion2, \n" + 
			                                                                            "A.referencia as referencia\n" +
			                                                                            "FROM PaletLinea L \n" + 
			                                                                            "LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" + 
			                                                                            "WHERE L.sscc like ?");
			){
			// Bound to LIKE, so an sscc containing % or _ can match several pallets; each
			// PaletLinea row gives its own line, with no grouping.
			st.setString(1, sscc);
			try (ResultSet rs = st.executeQuery()){
				while (rs.next()){
					pel = new PedidoEntradaLinea();
					Articulo a=new Articulo();
					// Because of the LEFT JOIN, a line whose article is not in Articulo still
					// appears, with referencia and descripcion null.
					a.setIdArticulo(rs.getString("idArticulo"));
					a.setReferencia(rs.getString("referencia"));
					a.setDescripcion(rs.getString("descripcion"));
					pel.setArticulo(a);
					pel.setUnidad1(rs.getInt("unidad1"));
					lineas.add(pel);
				}
			}
		}catch(SQLException ex){
			System.out.println(ex.getMessage());
		}
		return lineas;
	}
	
	/**
	 * Reads the key, both dates and the three unit quantities with prefijo before each label, then
	 * hands the article to ArticuloController.rellenaArticulo with the fixed prefix "a", whatever
	 * prefijo is; a failing read leaves the later fields unset.
	 */
	public static PaletLinea rellenaPaletLinea(ResultSet rs,String prefijo){
		PaletLinea paletLinea=new PaletLinea();
		try{
			PaletLineaPK pk=new PaletLineaPK();
			pk.setSscc(rs.getString(prefijo+"sscc"));
			pk.setIdArticulo(rs.getString(prefijo+"idArticulo"));
			pk.setLote(rs.getString(prefijo+"lote"));
			paletLinea.setPaletLineaPK(pk);
			paletLinea.setFechaCreacion(rs.getTimestamp(prefijo+"fecha_creacion"));
			paletLinea.setUnidad1(rs.getBigDecimal(prefijo+"unidad1"));
			paletLinea.setUnidad2(rs.getBigDecimal(prefijo+"unidad2"));
			paletLinea.setUnidad3(rs.getBigDecimal(prefijo+"unidad3"));
			paletLinea.setFechaCaducidad(rs.getTimestamp(prefijo+"fechaCaducidad"));
			paletLinea.setArticulo(ArticuloController.rellenaArticulo(rs,"a"));
		}catch(SQLException ex){System.out.println(ex.getMessage());}
		return paletLinea;
	}
	
	

}
