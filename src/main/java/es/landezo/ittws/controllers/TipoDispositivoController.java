/*
 * Reads and writes rows of the TipoDispositivo table through the connection held by the shared
 * Configuracion, fetching that connection again on every call. Reads turn each row into a
 * TipoDispositivo with the static rellenaTipoDispositivo, which takes a column-name prefix so that
 * queries with aliased columns can reuse it. Writes return a Respuesta marked with an error
 * message instead of throwing. Reads print SQL errors and return whatever was collected, so
 * callers get an empty list or false rather than an exception.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoDispositivo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class TipoDispositivoController
{
	private final Configuracion conf;
	
	public TipoDispositivoController(Configuracion conf)
	{
		this.conf = conf;
	}
	
	/**
	 * Returns one TipoDispositivo per table row, passing an empty prefix because select * yields
	 * the bare column names; on an SQL error the list holds only the rows read before it, often
	 * none.
	 */
	public List<TipoDispositivo> getTipoDispositivos()
	{	
		List<TipoDispositivo> tipos = new ArrayList<TipoDispositivo>();
		
		try (PreparedStatement statement = conf.getConexion().getConexion().prepareStatement("SELECT * FROM TipoDispositivo"))
		{
			try(ResultSet resultSet = statement.executeQuery())
			{
				while(resultSet.next())
					tipos.add(rellenaTipoDispositivo(resultSet, ""));
			}
		}
		catch (SQLException e)
		{
			System.out.println(e.getMessage());
		}	
		return tipos;
	}	
		
	/**
	 * Inserts the row or, when idTipoDispositivo already exists, overwrites only its descripcion,
	 * which is why the description is bound a second time for the update clause. A null object or
	 * null id is thrown and caught below, so it reaches the caller only as an error in the
	 * returned Respuesta.
	 */
	public Respuesta setTipoDispositivo(TipoDispositivo td)
	{
		String funcion = getClass().getName() + ".setTipoDispositivo";
		Respuesta r = new Respuesta();		
		PreparedStatement statement = null;
        ResultSet resultSet = null;
        ResultSet generatedKeys = null;		
		try
		{
			if (td == null)
				throw new Exception("Objeto TipoDispositivo es nulo.");
			else if (td.getIdTipoDispositivo() == null)
				throw new NullPointerException("idTipoDispositivo nulo o vacío");
			else
			{
				statement = conf.getConexion().getConexion().prepareStatement(
						"insert into TipoDispositivo(idTipoDispositivo, descripcion) values(?,?) on duplicate key update descripcion=?", Statement.RETURN_GENERATED_KEYS);
				statement.setInt(1, td.getIdTipoDispositivo());
				statement.setString(2, td.getDescripcion());
				statement.setString(3, td.getDescripcion());
				statement.executeUpdate();										
			} 
		}
		catch (SQLException e)
		{
			r.respuestaError(funcion + ": " + e.getMessage());	
			System.out.println(funcion + ": " + e.getMessage());				
		}
		catch (Exception e)
		{
			r.respuestaError(funcion + ": "+e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		}
		finally
		{
			try
			{
                if (statement != null)   
                	statement.close();
                if (resultSet != null)
                  resultSet.close();
                if (generatedKeys != null)
                	 generatedKeys.close();
            } 
			catch (SQLException e) {}
		}
		return r;
	}	

	/**
	 * Deletes by id; an id with no row deletes nothing and still returns a Respuesta without
	 * error. A null object or null id fails in setInt and is reported through the generic
	 * Exception branch.
	 */
	public Respuesta deleteTipoDispositivo(TipoDispositivo td)
	{
		String funcion = getClass().getName() + ".deleteTipoDispositivo";
		Respuesta r = new Respuesta();		
		PreparedStatement statement = null;
		
		try
		{ 
			statement = conf.getConexion().getConexion().prepareStatement("delete from TipoDispositivo where idTipoDispositivo=?");
			statement.setInt(1, td.getIdTipoDispositivo());
			statement.executeUpdate();
		}
		catch (SQLException e)
		{
			r.respuestaError(funcion + ": No se ha borrado la TipoDispositivo seleccionada.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha borrado la TipoDispositivo seleccionada.\n" + e.getMessage());
		}
		catch (Exception e)
		{
			r.respuestaError(funcion + ": "+e.getMessage());
			System.out.println(funcion + " -> " + e.getMessage());
		}
		finally
		{
			try
            {
                if (statement != null)   
                	statement.close();
            } 
            catch (SQLException e) {}
		}			
		return r;
	}
	
	/**
	 * True when at least one row has this id; an SQL error also yields false, the same as not
	 * found.
	 */
	public boolean existeTipoDispositivo(int idTipoDispositivo)
	{
		boolean existe = false;
		String sql = "SELECT 1 \n"
				+    "FROM TipoDispositivo \n"
				+    "WHERE idTipoDispositivo = " + idTipoDispositivo;
		try
		{
			try(PreparedStatement statement = conf.getConexion().getConexion().prepareStatement(sql))
			{
				try(ResultSet resultSet = statement.executeQuery())
				{
					while(resultSet.next())
						existe = true;
				}
			}
		}
		catch (SQLException e)
		{
			System.out.println("existeTipoDispositivo -> " + e.getMessage());
		}
		
		return existe;
	}
	
	/**
	 * Reads prefijo plus the column name, so the prefix "td" would read "tdidTipoDispositivo". If
	 * the id column is missing, the error skips the rest and neither field is set.
	 */
	public static TipoDispositivo rellenaTipoDispositivo(ResultSet resultSet, String prefijo)
	{
		TipoDispositivo tipo = new TipoDispositivo();
		try
		{
			tipo.setIdTipoDispositivo(resultSet.getInt(prefijo + "idTipoDispositivo"));
			tipo.setDescripcion(resultSet.getString(prefijo + "descripcion"));
		}
		catch (SQLException e)
		{
			System.out.println(e.getMessage());
		}
		return tipo;
	}	
}
