/*
 * Reads, upserts and deletes rows of the TipoDocumentacion table over the connection from the
 * shared Configuracion. Every query selects through SQL_TIPODOCUMENTACION, whose aliases carry a
 * "td" prefix, and hands each row to the static rellenaTipoDocumentacion with that same prefix so
 * the names line up. Single-row lookups return a blank TipoDocumentacion rather than null when
 * nothing matches, and writes report failures in a Respuesta instead of throwing.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoDocumentacion;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class TipoDocumentacionController
{
	private final Configuracion				conf;
	/**
	 * Column list in which every alias is prefixed with "td", so td.descripcion becomes
	 * tddescripcion; rellenaTipoDocumentacion must receive "td" to find them, and a column added
	 * here must also be read there.
	 */
	private final String					SQL_TIPODOCUMENTACION = "td.idTipoDocumentacion as tdidTipoDocumentacion,td.descripcion as tddescripcion,td.noUsar as tdnoUsar";	
	
	public TipoDocumentacionController(Configuracion conf)
	{
		this.conf = conf;
	}
		
	/**
	 * Returns the matching row, or a new empty TipoDocumentacion when none matches or SQL fails. A
	 * null argument fails in setInt, and that exception is not caught here.
	 */
	public TipoDocumentacion getTipoDocumentacion(Integer idTipoDocumentacion)
	{
		TipoDocumentacion tipoDoc = new TipoDocumentacion();
		
		try (PreparedStatement statement = conf.getConexion().getConexion().prepareStatement("select " + SQL_TIPODOCUMENTACION + " from TipoDocumentacion td where td.idTipoDocumentacion=?"))
		{
			statement.setInt(1, idTipoDocumentacion);
			try(ResultSet resultSet = statement.executeQuery())
			{
				if(resultSet.next())
					tipoDoc = rellenaTipoDocumentacion(resultSet, "td");
			}
		}
		catch (SQLException e)
		{
			System.out.println(e.getMessage());
		}		
		
		return tipoDoc;
	}	
	
	/**
	 * Matches the description exactly; if several rows share it only the first one the database
	 * returns is used, and no match gives an empty object.
	 */
	public TipoDocumentacion getTipoDocumentoByDescripcion(String descripcion)
	{
		TipoDocumentacion tipoDoc = new TipoDocumentacion();
		
		try (PreparedStatement statement = conf.getConexion().getConexion().prepareStatement("select " + SQL_TIPODOCUMENTACION + " from TipoDocumentacion td where td.descripcion=?"))
		{
			statement.setString(1, descripcion);
			try(ResultSet resultSet = statement.executeQuery())
			{
				if(resultSet.next())
					tipoDoc = rellenaTipoDocumentacion(resultSet, "td");
			}
		}
		catch (SQLException e)
		{
			System.out.println(e.getMessage());
		}
		return tipoDoc;
	}
	
	public List<TipoDocumentacion> getTiposDocumentacion()
	{
		List<TipoDocumentacion> tipos = new ArrayList<TipoDocumentacion>(); 
		
		try (PreparedStatement statement = conf.getConexion().getConexion().prepareStatement("select " + SQL_TIPODOCUMENTACION + " from TipoDocumentacion td"))
		{
			try(ResultSet resultSet = statement.executeQuery())
			{
				while(resultSet.next())
					tipos.add(rellenaTipoDocumentacion(resultSet, "td"));
			}
		}
		catch (SQLException e)
		{
			System.out.println(e.getMessage());
		}
	
		return tipos;
	}	
	
	/**
	 * Same as getTiposDocumentacion but keeps only rows whose noUsar is 0.
	 */
	public List<TipoDocumentacion> getTiposDocumentacionUsables()
	{
		List<TipoDocumentacion> tipos = new ArrayList<TipoDocumentacion>(); 
		
		try (PreparedStatement statement = conf.getConexion().getConexion().prepareStatement("select " + SQL_TIPODOCUMENTACION + " from TipoDocumentacion td where td.noUsar = 0"))
		{
			try(ResultSet resultSet = statement.executeQuery())
			{
				while(resultSet.next())
					tipos.add(rellenaTipoDocumentacion(resultSet, "td"));
			}
		}
		catch (SQLException e)
		{
			System.out.println(e.getMessage());
		}
	
		return tipos;
	}
		
	/**
	 * Inserts a row or, on an existing id, replaces descripcion and noUsar with the values just
	 * supplied through values(). Validation failures are thrown and then caught below, so the
	 * caller sees them only in the returned Respuesta.
	 */
	public Respuesta setTipoDocumentacion(TipoDocumentacion tipoDoc)
	{
		String funcion = getClass().getName() + ".setTipoDocumentacion";
		Respuesta r = new Respuesta();		
		PreparedStatement statement = null;
        ResultSet resultSet = null;  	
		try
		{
			if (tipoDoc == null)
				throw new Exception("Objeto TipoDocumentacion es nulo.");
			if (tipoDoc.getIdTipoDocumentacion() == null || tipoDoc.getIdTipoDocumentacion().toString().equals(""))
				throw new Exception("idTipoDocumentacion nulo o vacío");	
			
			statement = conf.getConexion().getConexion().prepareStatement(
					  "INSERT INTO TipoDocumentacion (idTipoDocumentacion,\t\tdescripcion,\t\tnoUsar) "
					+ "values  "
					+ "(?,             ?,             ?)  "
					+ "on duplicate key update "
					+ " descripcion = values(descripcion), noUsar = values(noUsar)", Statement.RETURN_GENERATED_KEYS);					
				statement.setInt(1, tipoDoc.getIdTipoDocumentacion());
				statement.setString(2, tipoDoc.getDescripcion());
				// The flag is written as 1 for true and 0 for false, which matches the noUsar = 0
				// filter in getTiposDocumentacionUsables.
				statement.setInt(3, tipoDoc.getNoUsar() ? 1 : 0);
					
			statement.executeUpdate();	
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
            } 
            catch (SQLException e) {}
		}		
		return r;
	}
	
	/**
	 * Applies the same null checks as setTipoDocumentacion before deleting by id; an id with no
	 * row deletes nothing and is not reported as an error.
	 */
	public Respuesta deleteTipoDocumentacion(TipoDocumentacion tipoDoc)
	{
		String funcion = getClass().getName() + ".deleteTipoDocumentacion";
		Respuesta r = new Respuesta();		
		PreparedStatement statement = null;
		
		try
		{
			if (tipoDoc == null)
				throw new Exception("Objeto TipoDocumentacion es nulo.");
			if (tipoDoc.getIdTipoDocumentacion() == null || tipoDoc.getIdTipoDocumentacion().toString().equals(""))
				throw new Exception("idTipoDocumentacion nulo o vacío");
			
			statement = conf.getConexion().getConexion().prepareStatement("delete from TipoDocumentacion  where idTipoDocumentacion = ? ");
			statement.setInt(1, tipoDoc.getIdTipoDocumentacion());
	
			statement.executeUpdate();
		}
		catch (SQLException e)
		{
			r.respuestaError(funcion + ": No se ha borrado el Tipo de Documento seleccionado.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha borrado el Tipo de Documento seleccionado.\n" + e.getMessage());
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
            } 
            catch (SQLException e) {}
		}			
		return r;
	}
	
	/**
	 * Reads the id, description and noUsar flag from columns prefixed with prefijo; noUsar is read
	 * with getBoolean, so a stored 0 gives false. If a column is missing, the error is printed and
	 * the fields not yet set keep their defaults.
	 */
	public static TipoDocumentacion rellenaTipoDocumentacion(ResultSet resultSet, String prefijo)
	{
		TipoDocumentacion tipoDoc = new TipoDocumentacion();
		try
		{
			tipoDoc.setIdTipoDocumentacion(resultSet.getInt(prefijo + "idTipoDocumentacion"));
			tipoDoc.setDescripcion(resultSet.getString(prefijo + "descripcion"));
			tipoDoc.setNoUsar(resultSet.getBoolean(prefijo + "noUsar")); 
		}
		catch (SQLException e)
		{
			System.out.println(e.getMessage());
		}
		return tipoDoc;
	}	
}
