/*
 * Lists every row of the TipoDocumento table as TipoDocumento objects, mapping the descripcion and
 * idTipoDocumento columns directly. An SQL error is printed, and the rows read so far, possibly
 * none, are returned.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoDocumento;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoDocumentoController
{
	private final Configuracion				conf;
	
	public TipoDocumentoController(Configuracion conf)
	{
		this.conf = conf;
	}
	
	public List<TipoDocumento> getTiposDocumento()
	{
		List<TipoDocumento> tipos = new ArrayList<TipoDocumento>(); 
		String sql = "SELECT * FROM TipoDocumento";
		try (PreparedStatement statement = conf.getConexion().getConexion().prepareStatement(sql))
		{
			try(ResultSet resultSet = statement.executeQuery())
			{
				// Each row gets a fresh object, so no instance is shared between list entries.
				while(resultSet.next())
				{
					TipoDocumento td = new TipoDocumento();
					td.setDescripcion(resultSet.getString("descripcion"));
					td.setIdTipoDocumento(resultSet.getInt("idTipoDocumento"));
					tipos.add(td);
				}
			}
		}
		catch (SQLException e)
		{
			System.out.println(e.getMessage());
		}
		
		return tipos;
	}	
}
