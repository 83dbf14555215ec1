/*
 * Looks up TipoEstacion rows, one by id or all of them, through the connection held by the shared
 * Configuracion, and converts each row with the static rellenaTipoEstacion. SQL errors are printed
 * rather than thrown.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoEstacion;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoEstacionController
{
	private final Configuracion conf;
	
	public TipoEstacionController(Configuracion conf)
	{
		this.conf = conf;
	}
	
	/**
	 * Returns null, not an empty object, when no row has this id or the query fails; a null id
	 * fails in setInt and is not caught.
	 */
	public TipoEstacion getTipoEstacion(Integer id)
	{
		TipoEstacion tipoEstacion = null; 
		
		try (PreparedStatement statement = conf.getConexion().getConexion().prepareStatement("select * from TipoEstacion where idTipoEstacion=?"))
		{
			statement.setInt(1, id);
			try(ResultSet resultSet = statement.executeQuery())
			{
				if(resultSet.next())
					tipoEstacion = rellenaTipoEstacion(resultSet, "");
			}
		}
		catch (SQLException e)
		{
			System.out.println(e.getMessage());
		}		
		
		return tipoEstacion;	
	}	
	
	public List<TipoEstacion> getAllTiposEstacion()
	{
		List<TipoEstacion> tipos = new ArrayList<TipoEstacion>(); 
		
		try (PreparedStatement statement = conf.getConexion().getConexion().prepareStatement("select * from TipoEstacion"))
		{
			try(ResultSet resultSet = statement.executeQuery())
			{
				while(resultSet.next())
					tipos.add(rellenaTipoEstacion(resultSet, ""));
			}
		}
		catch (SQLException e)
		{
			System.out.println(e.getMessage());
		}	
		
		return tipos;
	}
	
	/**
	 * Column names are prefijo plus the field name; callers here pass an empty prefix because
	 * select * returns the bare names.
	 */
	public static TipoEstacion rellenaTipoEstacion(ResultSet resultSet, String prefijo)
	{
		TipoEstacion tipo = new TipoEstacion();
		try
		{
			tipo.setIdTipoEstacion(resultSet.getInt(prefijo + "idTipoEstacion"));
			tipo.setDescripcion(resultSet.getString(prefijo + "descripcion"));
		}
		catch (SQLException e)
		{
			System.out.println(e.getMessage());
		}
		return tipo;
	}
}
