package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class PedidoSalidaController {
    private final Configuracion conf;

	/**
	 * Overwrites every shipping field of the order in one statement, so any field left null in ps
	 * is cleared in the row rather than kept. Errors are reported through the returned Respuesta,
	 * not thrown.
	 */
	public Respuesta updatePedidoSalidaEnvio(es.landezo.ittws.controllers.entities.custom.PedidoSalida ps) {
		
		String funcion=this.getClass().getName() +".updatePedidoSalidaEnvio";
		Respuesta r = new Respuesta();
		
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;		
		String sql;
		int ret=0;
		
		try {			

			sql = "UPDATE PedidoSalida \n" 
					+ " SET envio_destinatario = ?, envio_personaContacto = ?, envio_dni=?, envio_direccion=?, envio_provincia=?, envio_poblacion=?, "
					+ "envio_codigo_postal=?, envio_idpais=?, envio_telefono=?, envio_email=?, envio_reembolso=?, idAgenciaTransporte=?, envio_retorno=?, noAutorizarEnvio=?, "
					+ "envio_zonareparto=?, envio_puntoRecogida=?, envio_observaciones=? "
					+ " WHERE idPedidoSalida = " + ps.getIdPedidoSalida();
			st = conf.getConexion().getConexion().prepareStatement(sql);
		
			if(ps.getEnvioDestinatario()!=null)
				st.setString(1,ps.getEnvioDestinatario());
			else
				st.setNull(1, Types.NULL);
            if(ps.getEnviopersonaContacto()!=null)
                st.setString(2,ps.getEnviopersonaContacto());
            else
                st.setNull(2, Types.NULL);
			if(ps.getEnvioDni()!=null)
				st.setString(3,ps.getEnvioDni());
			else
				st.setNull(3, Types.NULL);
			if(ps.getEnvioDireccion()!=null)
				st.setString(4,ps.getEnvioDireccion());
			else
				st.setNull(4, Types.NULL);
			if(ps.getEnvioProvincia()!=null)
				st.setString(5,ps.getEnvioProvincia());
			else
				st.setNull(5, Types.NULL);
			if(ps.getEnvioPoblacion()!=null)
				st.setString(6,ps.getEnvioPoblacion());
			else
				st.setNull(6, Types.NULL);
			if(ps.getEnvioCodigoPostal()!=null)
				st.setString(7,ps.getEnvioCodigoPostal());
			else
				st.setNull(7, Types.NULL);
			// The country column takes the country's id string, so both the country object and its
			// id must be present before binding; otherwise NULL is stored.
			if (ps.getEnvioIdpais()!= null && ps.getEnvioIdpais().getIdPais()!=null)
				st.setString(8, ps.getEnvioIdpais().getIdPais());
			else
				st.setNull(8, Types.NULL);
			if(ps.getEnvioTelefono()!=null)
				st.setString(9,ps.getEnvioTelefono());
			else
				st.setNull(9, Types.NULL);
			if(ps.getEnvioEmail()!=null)
				st.setString(10,ps.getEnvioEmail());
			else
				st.setNull(10, Types.NULL);
			if(ps.getEnvioReembolso()!=null)
				st.setBigDecimal(11,ps.getEnvioReembolso());
			else
				st.setNull(11, Types.NULL);
			// The carrier id is written only when it is positive; a missing, null or zero id
			// stores NULL instead of 0.
			if(ps.getIdAgenciaTransporte()!=null && ps.getIdAgenciaTransporte().getIdAgenciaTransporte()!=null && ps.getIdAgenciaTransporte().getIdAgenciaTransporte()>0)
				st.setInt(12,ps.getIdAgenciaTransporte().getIdAgenciaTransporte());
			else
				st.setNull(12, Types.NULL);
			// Unlike the nullable fields above, these two are bound directly, so a null
			// getEnvioRetorno or getNoAutorizarEnvio unboxes and throws before the update runs;
			// the error is then caught and returned in the Respuesta.
			st.setShort(13,ps.getEnvioRetorno());
			st.setInt(14, ps.getNoAutorizarEnvio());
			if(ps.getEnvioZonaReparto()!=null)
				st.setString(15,ps.getEnvioZonaReparto());
			else
				st.setNull(15, Types.NULL);
			if(ps.getEnvioPuntoRecogida()!=null)
				st.setString(16,ps.getEnvioPuntoRecogida());
			else
				st.setNull(16, Types.NULL);
			if(ps.getEnvioObservaciones()!=null)
				st.setString(17,ps.getEnvioObservaciones());
			else
				st.setNull(17, Types.NULL);
			ret = st.executeUpdate();
			st.close();
					
		} catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} finally {
			
			try {
				if(st!=null){st.close();}
				if(rs!=null){rs.close();}
				if(rs_key!=null){rs_key.close();}
			} catch (SQLException e) {}		
					
		}
		return r;
	}
	
	/**
	 * Adds or replaces one order line; calling it twice with the same order and article updates
	 * the row instead of adding a duplicate.
	 */
	public Respuesta setPedidoSalidaLinea(es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea psl) {
		
		String funcion=this.getClass().getName() +".setPedidoSalidaLinea";
		Respuesta r = new Respuesta();
		
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;		
		String sql;
		int ret=0;
		
		try {			
			
			// Upserts a line keyed on the order and article: a new pair is inserted, an existing
			// one gets its quantity, priority and notes replaced and is flagged modificado=1.
			// Parameter 6 is used only on that update path.
			sql = "INSERT INTO PedidoSalidaLinea (idPedidoSalida, idArticulo, unidad1, observaciones, prioritario) \n"
					+ " VALUES (?,?,?,?,?)  "
					+ "ON DUPLICATE KEY UPDATE unidad1=VALUES(unidad1), prioritario=VALUES(prioritario), idUsuarioModificado=?, observaciones=VALUES(observaciones), modificado=1";

			st = conf.getConexion().getConexion().prepareStatement(sql);
		
			st.setLong(1,psl.getPedidoSalidaLineaPK().getIdPedidoSalida());
			st.setString(2,psl.getArticulo().getIdArticulo());
			st.setBigDecimal(3,psl.getUnidad1());
			st.setString(4,psl.getObservaciones());
			// The boolean is stored as 1 or 0; a null getPrioritario throws on unboxing and is
			// reported as an error.
			st.setShort(5,psl.getPrioritario()?(short) 1: (short) 0);
			st.setInt(6,psl.getIdUsuarioModificado());
			ret = st.executeUpdate();
			st.close();
					
		} catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} finally {
			
			try {
				if(st!=null){st.close();}
				if(rs!=null){rs.close();}
				if(rs_key!=null){rs_key.close();}
			} catch (SQLException e) {}		
					
		}
		return r;
	}
	
	/**
	 * Removes the line matching the order and article; when no such line exists the update count
	 * is 0 and the Respuesta still reports no error.
	 */
	public Respuesta deletePedidoSalidaLinea(es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea psl) {
		
		String funcion=this.getClass().getName() +".deletePedidoSalidaLinea";
		Respuesta r = new Respuesta();
		
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;		
		String sql;
		int ret=0;
		
		try {			

			sql = "DELETE FROM PedidoSalidaLinea \n"
					+ " WHERE idPedidoSalida=? and idArticulo=?";
			st = conf.getConexion().getConexion().prepareStatement(sql);
		
			st.setLong(1,psl.getPedidoSalidaLineaPK().getIdPedidoSalida());
			st.setString(2,psl.getArticulo().getIdArticulo());
			ret = st.executeUpdate();
			st.close();
					
		} catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} finally {
			
			try {
				if(st!=null){st.close();}
				if(rs!=null){rs.close();}
				if(rs_key!=null){rs_key.close();}
			} catch (SQLException e) {}		
					
		}
		return r;
	}
	
	/**
	 * Returns null when the order does not exist or the query fails, so callers must check for
	 * null before reading state, centre or warehouse.
	 */
	public es.landezo.ittws.controllers.entities.custom.PedidoSalida getEstadoCentroAlmacenPedidoSalida(int idPedidoSalida) {
		es.landezo.ittws.controllers.entities.custom.PedidoSalida ps = null;
		
		String sql="Select estado, idCentro, idAlmacen from PedidoSalida where idPedidoSalida = "+idPedidoSalida;

		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {

			if(rs.next()) {			
				ps = new es.landezo.ittws.controllers.entities.custom.PedidoSalida(idPedidoSalida);
				ps.setIdCentro(rs.getInt("idCentro"));
				ps.setIdAlmacen(rs.getInt("idAlmacen"));
				ps.setEstado(rs.getShort("estado"));
			}
						
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} 
		return ps;
	}
	
	/**
	 * Looks for a shipment of the order whose estado is neither 1 nor 2. Returns -1 when none
	 * exists or the query fails; when several match, the first row returned is used.
	 */
	public int getIdExpedicionPedidoSalida(int idPedidoSalida) {
		int idExpedicion=-1;
		
		String sql=" Select idExpedicion from Expedicion where idPedidoSalida = "+idPedidoSalida+" and not estado in (1,2)";

		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {

			if(rs.next()) {			
				idExpedicion = rs.getInt("idExpedicion");
			}
						
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} 
		return idExpedicion;
	}
	
	/**
	 * True only when the first shipment row found for the order has a non-empty tracking value; no
	 * shipment, a null or empty tracking, or a query error all give false.
	 */
	public boolean getTrackingExpedicionPedidoSalida(int idPedidoSalida) {
		String tracking=null;
		
		String sql=" Select tracking  from Expedicion where idPedidoSalida = "+idPedidoSalida;

		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {

			if(rs.next()) {			
				tracking = rs.getString("tracking");
			}
						
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} 
		return (tracking!=null && !tracking.isEmpty());
	}
	
	/**
	 * Same filter as getIdExpedicionPedidoSalida, but returns the order id itself, so the result
	 * is either idPedidoSalida or -1.
	 */
	public int getIdPedidoSalidaEstado(int idPedidoSalida) {
		int idPedidoSalidaEncontrado=-1;
		
		String sql=" Select idPedidoSalida from Expedicion where idPedidoSalida = "+idPedidoSalida+" and not estado in (1,2)";

		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {

			if(rs.next()) {			
				idPedidoSalidaEncontrado = rs.getInt("idPedidoSalida");
			}
						
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} 
		return idPedidoSalidaEncontrado;
	}
	
	/**
	 * Returns idPedidoSalida when an ImpPedidoCliente row refers to the order, otherwise -1.
	 */
	public int getIdPedidoSalidaImpPedidoCliente(int idPedidoSalida) {
		
		int id=-1;
		
		String sql=" SELECT idPedidoSalida FROM ImpPedidoCliente WHERE idPedidoSalida = "+idPedidoSalida;

		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {

			if(rs.next()) {			
				id = rs.getInt("idPedidoSalida");
			}
						
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} 
		return id;
	}
	
	/**
	 * At most one element is ever added, however many shipments match, so the list is either empty
	 * or holds a single empty PedidoSalida; callers can only test it for emptiness.
	 */
	public List<PedidoSalida> getExpedicionesPedidoSalidaCerrar(int idPedidoSalida) {
		List<PedidoSalida> l=new ArrayList<>();
		
		String sql="SELECT * from Expedicion \n"
				+ " WHERE idPedidoSalida = "+ idPedidoSalida+ " \n" 
				+ " AND estado <> 1 \n" 
				+ " AND estado <> 2";

		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {

			if(rs.next()) {			
				l.add(new PedidoSalida());
			}
						
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} 
		return l;
	}
	
	/**
	 * Sets the order's expedicion flag to 0; an unknown id updates nothing and is not reported as
	 * an error.
	 */
	public Respuesta updatePedidoSalidaExpedicion(int idPedidoSalida) {
		
		String funcion=this.getClass().getName() +".updatePedidoSalidaExpedicion";
		Respuesta r = new Respuesta();
		
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;		
		String sql;

		sql = " UPDATE PedidoSalida \n"    
				+ " SET expedicion = 0 \n"
				+ " WHERE idPedidoSalida = "+idPedidoSalida;
		
		try {			

			st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
		
			st.executeUpdate();
					
		} catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} finally {
			
			try {
				if(st!=null){st.close();}
				if(rs!=null){rs.close();}
				if(rs_key!=null){rs_key.close();}
			} catch (SQLException e) {}		
					
		}
		return r;
	}
	
	/**
	 * Returns false only when the SQL fails. The amount is concatenated into the statement, so a
	 * null reembolso is written as the literal NULL.
	 */
	public boolean updateReembolso(PedidoSalida p) {
		
		boolean ok=false;
		try {
			try (Statement st = conf.getConexion().getConexion().createStatement();) {
	
				st.executeUpdate("UPDATE PedidoSalida \n"
						+ " SET envio_reembolso="+p.getEnvioReembolso()+" WHERE idPedidoSalida="+p.getIdPedidoSalida());
			}
			ok=true;
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return ok;
	}
	
}
