/*
 * Reads, for one depositor, the out-of-stock snapshot rows per article and location, enriched with
 * article, centre and warehouse data, and returns them as FotoArticuloHuecoDia objects. The SQL
 * text is assembled step by step from the arguments: optional centre and warehouse filters, then a
 * grouping that depends on whether the client is 3PL. It is executed over the connection held by
 * the shared Configuracion.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.custom.Articulo;
import es.landezo.ittws.controllers.entities.custom.FotoArticuloHuecoDia;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FotoArticuloHuecoDiaController 
{
	private final Configuracion conf;
	
	public FotoArticuloHuecoDiaController(Configuracion conf)
	{
		this.conf = conf;
	}
	
	public List<FotoArticuloHuecoDia> getFotoArticuloHuecoDia(long idTerceroDeposito, int idCentro, int idAlmacen, boolean is3PL)
	{
		List<FotoArticuloHuecoDia> l = new ArrayList<FotoArticuloHuecoDia>();
		
		try
		{
			String sql = "SELECT F.*, max(F.fecha) as fechaSinStock,\n" +
						"A.codigo_barras, A.referencia, A.descripcion, A.idArticuloDeposito, C.nombre as nombreCentro, CA.nombre as nombreAlmacen  \n" +
						"FROM FotoArticuloHuecoDia F\n" +
						"INNER JOIN Articulo A ON A.idArticulo = F.idArticulo \n" +
						"INNER JOIN Centro C ON C.idCentro = F.idCentro \n" +
						"INNER JOIN CentroAlmacen CA on CA.idCentro = F.idCentro and CA.idAlmacen = F.idAlmacen \n" +
						"where A.idTerceroDeposito = " + idTerceroDeposito + " \n";
			
			// A value of -1 means "all centres": the filter is left out. The same convention
			// applies to idAlmacen below.
			if (idCentro != -1)
			{
				sql += "AND F.idCentro = " + idCentro + " \n";
			}
			
			if (idAlmacen != -1)
			{
				sql += "AND F.idAlmacen = " + idAlmacen + " \n";
			}
			
			// With is3PL true, warehouses of a centre are grouped together. For example,
			// idCentro=3, idAlmacen=-1, is3PL=true yields "AND F.idCentro = 3", then "GROUP BY
			// F.idCentro, F.idArticulo ORDER BY fechaSinStock".
			sql += "GROUP BY F.idCentro,  \n";
			
			if (!is3PL)
			{
				sql += "F.idAlmacen,";
			}
			
			// Ascending order puts the earliest latest-stockout date first.
			sql += "F.idArticulo \n" +
						"ORDER BY fechaSinStock";
			
			 // Try-with-resources closes the statement and result set. The connection from conf
			 // stays open for other callers.
			 try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
	                 ResultSet rs = st.executeQuery()) 
			 {
				 while (rs.next()) 
				 {
					 FotoArticuloHuecoDia f = new FotoArticuloHuecoDia();
					 f.setIdCentro(rs.getInt("idCentro"));
					 f.setIdAlmacen(rs.getInt("idAlmacen"));
					 f.setArticulo(new Articulo(rs.getString("idArticulo")));
					 f.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
					 f.getArticulo().setReferencia(rs.getString("referencia"));
					 f.getArticulo().setDescripcion(rs.getString("descripcion"));
					 f.getArticulo().setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
					 f.setCantidad(rs.getBigDecimal("cantidad"));
					 // The date comes from the max(F.fecha) alias, not from the raw F.fecha
					 // column.
					 f.setFecha(rs.getDate("fechaSinStock"));
					 f.setCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
					 // The warehouse key reuses the row's own centre and warehouse ids, so it
					 // matches the Centro set just above.
					 f.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
					 f.getCentroAlmacen().setNombre(rs.getString("nombreAlmacen"));
					 l.add(f);
				 }
			 }
		}
		catch (SQLException e) 
		{
			// On an SQL error the method returns whatever rows were already added, possibly none,
			// instead of throwing.
			System.out.println(e.getMessage());
		}
		
		return l;
	}
}
