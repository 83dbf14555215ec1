/*
 * Reads, inserts, updates and deletes rows of the PedidoEntradaClasificacion table, which has an
 * id and a description. All database access goes through the connection in the Configuracion given
 * to the constructor. rellenaPedidoEntradaClasificacion maps rows for the read methods here and is
 * public and static. It returns null for a row whose id is not positive. Write methods never
 * throw: they collect any failure into the returned Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoEntradaClasificacion;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class PedidoEntradaClasificacionController {
		
	/*** CAMPOS DE CONSULTA ***/
	public static String SQL_PEDIDO_ENTRADA_CLASIFICACION = "pec.idPedidoEntradaClasificacion as idPedidoEntradaClasificacion, "
			+ "pec.descripcion as descripcion";
	
	private final Configuracion conf;

	public PedidoEntradaClasificacionController(Configuracion conf) {
		super();
		this.conf = conf;
	}
	
	public List<PedidoEntradaClasificacion> getPedidosEntradaClasificacion() {
		List<PedidoEntradaClasificacion> lista = new ArrayList<>();
		try (
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from PedidoEntradaClasificacion order by idPedidoEntradaClasificacion");
			ResultSet rs = st.executeQuery()
		) {
		    while(rs.next()) {
		    	// The mapper returns null for a row with an id of zero or below, so the list can
		    	// contain null entries.
		    	lista.add(rellenaPedidoEntradaClasificacion(rs, ""));
		    }
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return lista;
	}

	/**
	 * Returns an empty object when no row matches or the query fails. It returns null if the
	 * matching row has an id that is not positive.
	 */
	public PedidoEntradaClasificacion getPedidoEntradaClasificacion(int id) {
		PedidoEntradaClasificacion pec = new PedidoEntradaClasificacion();
		try (
			PreparedStatement st = conf
					.getConexion()
					.getConexion()
					.prepareStatement("select * from PedidoEntradaClasificacion where idPedidoEntradaClasificacion=?"))
		{
			st.setInt(1, id);
			try (ResultSet rs = st.executeQuery())
			{
				if (rs.next())
				{
					pec = rellenaPedidoEntradaClasificacion(rs, "");
				}
			}
		}
		catch (SQLException e)
		{
			System.out.println(e.getMessage());
		}
		return pec;
	}

	public Respuesta insertPedidoEntradaClasificacion(PedidoEntradaClasificacion pec) {
		String funcion = this.getClass().getName() + ".setPedidoEntradaClasificacion";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;
		try {
			if (pec == null)
				throw new Exception("Objeto PedidoEntradaClasificacion es nulo.");
			// The id must be supplied by the caller and be positive; nothing is generated here.
			// The thrown NullPointerException is caught below and becomes the error text of the
			// Respuesta.
			if (pec.getIdPedidoEntradaClasificacion() <= 0)
				throw new NullPointerException("idPedidoEntradaClasificacion nulo ó <= 0");
			// With the duplicate-key clause, inserting an id that already exists replaces its
			// description instead of failing, so this also acts as an update.
			st = conf.getConexion().getConexion().prepareStatement("insert into PedidoEntradaClasificacion "
					+ "(idPedidoEntradaClasificacion,descripcion) values(?,?) "
					+ "on duplicate key update descripcion=values(descripcion)", Statement.RETURN_GENERATED_KEYS);
			st.setInt(1, pec.getIdPedidoEntradaClasificacion());
			st.setString(2, pec.getDescripcion());
			st.executeUpdate();
		}
		catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		}
		catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		}
		finally {
			try {
				if (st != null)
					st.close();
				if (rs != null)
					rs.close();
				if (rs_key != null)
					rs_key.close();
			}
			catch (SQLException e) {

			}
		}
		return r;
	}

	/**
	 * An id with no row updates nothing and still returns a Respuesta without error. Error
	 * messages are prefixed with the same ".setPedidoEntradaClasificacion" label that insert uses.
	 */
	public Respuesta updatePedidoEntradaClasificacion(PedidoEntradaClasificacion pec) {
		String funcion = this.getClass().getName() + ".setPedidoEntradaClasificacion";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;
		try {
			if (pec == null)
				throw new Exception("Objeto PedidoEntradaClasificacion es nulo.");
			if (pec.getIdPedidoEntradaClasificacion() <= 0)
				throw new NullPointerException("idPedidoEntradaClasificacion nulo ó <= 0");
			st = conf.getConexion().getConexion()
					.prepareStatement(
							"update PedidoEntradaClasificacion set descripcion=? where idPedidoEntradaClasificacion=?");
			st.setString(1, pec.getDescripcion());
			st.setInt(2, pec.getIdPedidoEntradaClasificacion());
			st.executeUpdate();
		}
		catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		}
		catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		}
		finally {
			try {
				if (st != null)
					st.close();
				if (rs != null)
					rs.close();
				if (rs_key != null)
					rs_key.close();
			}
			catch (SQLException e) {

			}
		}
		return r;
	}

	/**
	 * A null argument throws NullPointerException, which the generic catch turns into an error
	 * Respuesta. Deleting an absent id is not reported.
	 */
	public Respuesta deletePedidoEntradaClasificacion(PedidoEntradaClasificacion pec)
	{
		String funcion = this.getClass().getName() + ".deletePedidoEntradaClasificacion";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		try
		{
			st = conf.getConexion().getConexion().prepareStatement("delete from PedidoEntradaClasificacion where idPedidoEntradaClasificacion=?");
			st.setInt(1, pec.getIdPedidoEntradaClasificacion());
			st.executeUpdate();
		}
		catch (SQLException e)
		{
			r.respuestaError(funcion + ": No se ha borrado el PedidoEntradaClasificacion seleccionado.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha borrado el PedidoEntradaClasificacion seleccionado.\n" + e.getMessage());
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
	
	public static PedidoEntradaClasificacion rellenaPedidoEntradaClasificacion(ResultSet rs, String prefijo)
	{
		PedidoEntradaClasificacion pec = new PedidoEntradaClasificacion();
		try
		{
			// The id is read as an int, so SQL NULL becomes 0. A missing joined row, or a row with
			// id 0 or below, then yields null instead of an empty object, and callers must check
			// for null.
			if (rs.getInt(prefijo + "idPedidoEntradaClasificacion") > 0)
			{
				pec.setIdPedidoEntradaClasificacion(rs.getInt(prefijo + "idPedidoEntradaClasificacion"));
				pec.setDescripcion(rs.getString(prefijo + "descripcion"));
			}
			else
			{
				pec = null;
			}
		}
		catch (SQLException e)
		{
			// On a read error the partly filled object is returned after the message is printed.
			System.out.println("rellenaAgenciaTransporteTarifa -> " + e.getMessage());
		}
		return pec;
	}
}
