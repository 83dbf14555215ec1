/*
 * Reads, counts, writes and deletes rows of the PaletTipologia table over the JDBC connection held
 * by the Configuracion given at construction. Reads join the article, pallet type and
 * TipoPaletTipologia tables, so every mapped object carries their descriptions;
 * rellenaPaletTipologia turns each row into an object. setPaletTipologia takes the next id from
 * getUltimoId when the object has none, and overwrites the row when it has one. Read methods print
 * SQL errors and return an empty object, an empty or partial list, or zero. Write methods report
 * failures through the returned Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.PaletTipologia;
import es.landezo.ittws.controllers.entities.TipoPalet;
import es.landezo.ittws.controllers.entities.TipoPaletTipologia;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class PaletTipologiaController {
	private final Configuracion conf;

	public PaletTipologiaController(Configuracion conf) {
		super();
		this.conf = conf;
	}

	/**
	 * Returns a new, empty PaletTipologia when no row matches or the query fails, never null, so
	 * callers cannot tell a missing row from an error.
	 */
	public PaletTipologia getPaletTipologia(int id) {
		PaletTipologia pt = new PaletTipologia();
		try (
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT PT.*, A.descripcion as descripcionArticulo, A.referencia, A.codigo_barras, "
					+ "TP.descripcion as descripcionTipoPalet, TPT.descripcion as descripcionTipoPaletTipologia \n"
					+ "FROM PaletTipologia PT \n"
					+ "LEFT JOIN TipoPalet TP ON TP.idTipoPalet = PT.idTipoPalet \n"
					+ "LEFT JOIN Articulo A ON A.idArticulo = PT.idArticulo \n"
					+ "LEFT JOIN TipoPaletTipologia TPT ON TPT.idTipoPaletTipologia = PT.idTipoPaletTipologia \n"
					+ "WHERE PT.idPaletTipologia = " + id);
			ResultSet rs = st.executeQuery()
		) {
			// The id is the primary key, so at most one row is expected and only the first is
			// mapped.
			if (rs.next()) {
				pt = rellenaPaletTipologia(rs, "");
			}
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return pt;
	}

	/**
	 * Because the joins are LEFT JOINs, every PaletTipologia row is listed even when its article
	 * or types are missing; those descriptions then come back null.
	 */
	public List<PaletTipologia> getPaletTipologias() {
		List<PaletTipologia> lista = new ArrayList<>();
		try (
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT PT.*, A.descripcion as descripcionArticulo, A.referencia, A.codigo_barras, "
					+ "TP.descripcion as descripcionTipoPalet, TPT.descripcion as descripcionTipoPaletTipologia \n"
					+ "FROM PaletTipologia PT \n"
					+ "LEFT JOIN TipoPalet TP ON TP.idTipoPalet = PT.idTipoPalet \n"
					+ "LEFT JOIN Articulo A ON A.idArticulo = PT.idArticulo \n"
					+ "LEFT JOIN TipoPaletTipologia TPT ON TPT.idTipoPaletTipologia = PT.idTipoPaletTipologia");
			ResultSet rs = st.executeQuery()
		) {
		    while(rs.next()) {
		    	lista.add(rellenaPaletTipologia(rs, ""));
		    }
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return lista;
	}

	/**
	 * Counts other PaletTipologia rows that use the same article. When idPaletTipologia is null or
	 * not positive, every row with that article is counted; for example, article "A1" with
	 * idPaletTipologia 7 counts the rows for "A1" other than row 7. Returns 0 when the query
	 * fails.
	 */
	public int getTotalPaletTipologiaIdArticulo(String idArticulo, Integer idPaletTipologia) {
		int total = 0;
		try {
			String sql = "SELECT count(*) as total FROM PaletTipologia where idArticulo = ? \n";
			if (idPaletTipologia != null && idPaletTipologia > 0) {
				sql += " and idPaletTipologia <> " + idPaletTipologia;
			}
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
				st.setString(1, idArticulo);
				try (ResultSet rs = st.executeQuery()) {
					if (rs.next()) {
						total = rs.getInt("total");
					}
				}
			}
		}
		catch (SQLException e) {
			System.out.println("getTotalPaletTipologiaIdArticulo -> " + e.getMessage());
		}
		return total;
	}
	
	
	/**
	 * Inserts or, when the given id already exists, overwrites every column; errors end up in the
	 * returned Respuesta instead of being thrown.
	 */
	public Respuesta setPaletTipologia(PaletTipologia pt)
    {
		String funcion = this.getClass().getName() + ".setPaletTipologia";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try
        {
            if (pt == null)
                throw new Exception("Objeto PaletTipologia es nulo.");
            String sql = "insert into PaletTipologia (idPaletTipologia,descripcion,ancho,largo,alto,idArticulo,idTipoPalet, idTipoPaletTipologia) values (?,?,?,?,?,?,?,?)";
            // The upsert clause is appended only when the caller supplies an id, so an existing
            // row is replaced column by column rather than rejected.
            if (pt.getIdPaletTipologia() != null)
            	sql += " on duplicate key update descripcion=VALUES(descripcion),ancho=VALUES(ancho),largo=VALUES(largo),alto=VALUES(alto),idArticulo=VALUES(idArticulo),idTipoPalet=VALUES(idTipoPalet), idTipoPaletTipologia=VALUES(idTipoPaletTipologia)";
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            // With no id, the next id is max+1 read beforehand and inserted without the
            // duplicate-key clause, so an id already taken is reported as an error.
            if (pt.getIdPaletTipologia() == null)
            	st.setInt(1, this.getUltimoId() + 1);
            else
            	st.setInt(1, pt.getIdPaletTipologia());
            st.setString(2, pt.getDescripcion());
            st.setBigDecimal(3, pt.getAncho());
            st.setBigDecimal(4, pt.getLargo());
            st.setBigDecimal(5, pt.getAlto());
            // An article that is missing, has a null code or has an empty code is stored as SQL
            // NULL rather than as an empty string.
            if (pt.getIdArticulo() == null || pt.getIdArticulo().getIdArticulo() == null || pt.getIdArticulo().getIdArticulo().isEmpty()) {
            	st.setNull(6, java.sql.Types.NULL);
            } else {
            	st.setString(6, pt.getIdArticulo().getIdArticulo());	            	
            }
            // A pallet type id of zero or below is stored as NULL. This matches the 0 that
            // rellenaPaletTipologia builds when the column is NULL, so a read-then-save round trip
            // keeps it NULL.
            if (pt.getIdTipoPalet() == null || pt.getIdTipoPalet().getIdTipoPalet() <= 0) {
            	st.setNull(7, java.sql.Types.NULL);
            } else {
            	st.setInt(7, pt.getIdTipoPalet().getIdTipoPalet());	            	
            }
            if (pt.getIdTipoPaletTipologia() == null || pt.getIdTipoPaletTipologia().getIdTipoPaletTipologia() == null || pt.getIdTipoPaletTipologia().getIdTipoPaletTipologia() <= 0) {
            	st.setNull(8, java.sql.Types.NULL);
            } else {
            	st.setInt(8, pt.getIdTipoPaletTipologia().getIdTipoPaletTipologia());	            	
            }
            st.executeUpdate();
        }
        catch (SQLException e)
        {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());

        }
        catch (Exception e)
        {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        finally
        {
            try
            {
                // rs and rs_key are never assigned in this method; only the statement is actually
                // closed here.
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            }
            catch (SQLException e)
            {
            	
            }
        }
        return r;
    }

    /**
     * Reads the largest id in the table. MAX over an empty table gives SQL NULL, which getInt
     * returns as 0, so the first generated id is 1. A failed query also gives 0.
     */
    public int getUltimoId()
    {
        int id = 0;
        try (
        	PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select max(idPaletTipologia) as max from PaletTipologia");
        	ResultSet rs = st.executeQuery()
        ) {
        	if (rs.next()) {
    			id = rs.getInt("max");
    		}
        }
        catch (SQLException e)
        {
            System.out.println(e.getMessage());
        }
        return id;
    }

	/**
	 * Deleting an id that does not exist affects no rows and still returns a Respuesta without
	 * error. A null pt or a null id throws NullPointerException, which the generic catch turns
	 * into an error Respuesta.
	 */
	public Respuesta deletePaletTipologia(PaletTipologia pt)
	{
		String funcion = this.getClass().getName() + ".deletePaletTipologia";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		try
		{
			st = conf.getConexion().getConexion().prepareStatement("delete from PaletTipologia where idPaletTipologia=?");
			st.setInt(1, pt.getIdPaletTipologia());
			st.executeUpdate();
		}
		catch (SQLException e)
		{
			r.respuestaError(funcion + ": No se ha borrado la PaletTipologia seleccionada.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha borrado la PaletTipologia seleccionada.\n" + e.getMessage());
		}
		catch (Exception e)
		{
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + " -> " + e.getMessage());
		}
		finally
		{
			try
			{
				if (st != null)
					st.close();
			}
			catch (SQLException e)
			{
			}
		}
		return r;
	}
	
	/**
	 * Only the PaletTipologia columns take the prefix. The joined columns (referencia,
	 * descripcionArticulo, codigo_barras, idTipoPalet and the type descriptions) are read by their
	 * bare names, so the query must alias them exactly so.
	 */
	public static PaletTipologia rellenaPaletTipologia(ResultSet rs, String prefijo)
	{
		PaletTipologia pt = new PaletTipologia();
		try
		{
			pt.setIdPaletTipologia(rs.getInt(prefijo + "idPaletTipologia"));
			pt.setDescripcion(rs.getString(prefijo + "descripcion"));
			pt.setAncho(rs.getBigDecimal(prefijo + "ancho"));
			pt.setLargo(rs.getBigDecimal(prefijo + "largo"));
			pt.setAlto(rs.getBigDecimal(prefijo + "alto"));
			pt.setIdArticulo(new Articulo(rs.getString(prefijo + "idArticulo")));
			pt.getIdArticulo().setReferencia(rs.getString("referencia"));
			pt.getIdArticulo().setDescripcion(rs.getString("descripcionArticulo"));
			pt.getIdArticulo().setCodigoBarras(rs.getString("codigo_barras"));
			// getInt gives 0 when the LEFT JOIN finds no pallet type, so the object always holds a
			// TipoPalet, with id 0 when there is none.
			pt.setIdTipoPalet(new TipoPalet(rs.getInt("idTipoPalet")));
			pt.getIdTipoPalet().setDescripcion(rs.getString("descripcionTipoPalet"));
			pt.setIdTipoPaletTipologia(new TipoPaletTipologia(rs.getInt("idTipoPaletTipologia"), rs.getString("descripcionTipoPaletTipologia")));
		}
		catch (SQLException e)
		{
			// A failing column read is only printed, so the returned object may be filled only up
			// to the column that failed.
			System.out.println(e.getMessage());
		}
		return pt;
	}
}
