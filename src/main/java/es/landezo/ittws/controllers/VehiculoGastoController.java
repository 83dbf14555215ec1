/*
 * Reads and deletes rows of the VehiculoGasto table through the connection that a Configuracion
 * supplies, and hands saving over to VehiculoController. The read uses left joins to bring in the
 * vehicle, trip, concept group and the user's person, and turns each row into a VehiculoGasto
 * whose nested objects carry only the columns selected. SQL errors in the read are printed and the
 * rows gathered so far are returned. The save and delete methods catch every exception and report
 * it through a Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.Vehiculo;
import es.landezo.ittws.controllers.entities.VehiculoGasto;
import es.landezo.ittws.controllers.entities.VehiculoGastoConcepto;
import es.landezo.ittws.controllers.entities.VehiculoGastoGrupoConcepto;
import es.landezo.ittws.controllers.entities.VehiculoViaje;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VehiculoGastoController{

	/**
	 * Source of the database connection: every method fetches it afresh through
	 * conf.getConexion().getConexion() rather than keeping one.
	 */
	private Configuracion conf;
	public VehiculoGastoController(Configuracion conf) {
		this.conf=conf;
	}

	/**
	 * Returns every expense when idVehiculo is 0 or negative, otherwise only that vehicle's; for
	 * example, 5 appends " where v.idVehiculo =5". Because all joins are left joins, an expense
	 * with no matching trip, concept or user is still listed; getInt on those null columns gives 0
	 * and getString gives null.
	 */
	public List<VehiculoGasto> getVehiculoGasto(int idVehiculo){
		List<VehiculoGasto> lista = new ArrayList<>();
		VehiculoGasto vg;
		String sql = "Select vg.idVehiculoGasto, v.idVehiculo, v.descripcion, v.matricula, v.tipoVehiculo, \n" + 
					"	vv.idVehiculoViaje, vv.origen, vv.destino, p.nombre as \"Usuario\", vggc.nombre as \"nombreGasto\",\n" + 
					"	vggc.tipo , vg.fecha, vg.valor, vg.observaciones\n" + 
					" From VehiculoGasto vg\n" + 
					"	Left Join Vehiculo v on v.idVehiculo = vg.idVehiculo\n" + 
					"	Left join VehiculoViaje vv on vv.idVehiculoViaje = vg.idVehiculoViaje\n" + 
					"	Left join VehiculoGastoConcepto vgc on vgc.idVehiculoGastoConcepto = vg.idVehiculoGastoConcepto\n" + 
					"	Left join VehiculoGastoGrupoConcepto vggc on vggc.idVehiculoGastoGrupoConcepto = vgc.idVehiculoGastoGrupoConcepto\n" + 
					"	Left join Usuario u on u.idUsuario = vg.idUsuario\n" + 
					"	Left join Persona p on p.idPersona = u.idPersona \n";
		// The filter tests the joined vehicle's id, so an expense whose vehicle row is absent
		// appears in the full list but never in a filtered one.
		if(idVehiculo > 0) {
			sql += " where v.idVehiculo =" + idVehiculo;
		}
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
				ResultSet rs = st.executeQuery()){
			// Each row gets new nested objects; the Usuario carries only its Persona name, and the
			// concept only its group's nombre and tipo, since the user, concept and group ids are
			// not selected.
			while(rs.next()) {
				vg = new VehiculoGasto();
				vg.setIdVehiculoGasto(rs.getInt("idVehiculoGasto"));
				vg.setIdVehiculo(new Vehiculo());
				vg.getIdVehiculo().setIdVehiculo(rs.getInt("idVehiculo"));
				vg.getIdVehiculo().setDescripcion(rs.getString("descripcion"));
				vg.getIdVehiculo().setMatricula(rs.getString("matricula"));
				vg.getIdVehiculo().setTipoVehiculo(rs.getShort("tipoVehiculo"));
				vg.setIdVehiculoViaje(new VehiculoViaje());
				vg.getIdVehiculoViaje().setIdVehiculoViaje(rs.getInt("idVehiculoViaje"));
				vg.getIdVehiculoViaje().setOrigen(rs.getString("origen"));
				vg.getIdVehiculoViaje().setDestino(rs.getString("destino"));
				vg.setIdUsuario(new Usuario());
				vg.getIdUsuario().setIdPersona(new Persona());
				vg.getIdUsuario().getIdPersona().setNombre(rs.getString("Usuario"));
				vg.setIdVehiculoGastoConcepto(new VehiculoGastoConcepto());
				vg.getIdVehiculoGastoConcepto().setIdVehiculoGastoGrupoConcepto(new VehiculoGastoGrupoConcepto());
				vg.getIdVehiculoGastoConcepto().getIdVehiculoGastoGrupoConcepto().setNombre(rs.getString("nombreGasto"));
				vg.getIdVehiculoGastoConcepto().getIdVehiculoGastoGrupoConcepto().setTipo(rs.getInt("tipo"));
				vg.setFecha(rs.getDate("fecha"));
				vg.setValor(rs.getBigDecimal("valor"));
				vg.setObservaciones(rs.getString("observaciones"));
				lista.add(vg);
			}
		} catch (SQLException e) {
			System.out.println("getVehiculoGasto -> " + e.getMessage());
		}
		return lista;
	}
	
	/**
	 * A null argument becomes an error Respuesta; otherwise the result of
	 * VehiculoController.setVehiculoGastos is returned as it is. Any exception from that call
	 * becomes an error Respuesta whose message begins with the class name plus
	 * ".setVehiculoGasto".
	 */
	public Respuesta setVehiculoGasto(VehiculoGasto vgc) {
		String funcion = this.getClass().getName()+".setVehiculoGasto";
		Respuesta r = new Respuesta();

		// Variables para recuperar información de la consulta a BBDD
		ResultSet rs=null ,
   		    	  rs_key=null;

        // Variable que Permitirá ejecutar cualquier sentencia SQL
        PreparedStatement st=null;

        try {
            if(vgc == null) {
                throw new Exception("El objeto Vehiculo Gasto es nulo");
            }
            

          r = new VehiculoController(conf).setVehiculoGastos(vgc);
          
        }catch (SQLException e) {
        	r.respuestaError(funcion+": "+e.getMessage());	
        	System.out.println(funcion+": "+e.getMessage());
		}catch (Exception e) {
        	r.respuestaError(funcion+": "+e.getMessage());	
        	System.out.println(funcion+": "+e.getMessage());
		}finally {
            try {
                if (st!=null)st.close();
                if (rs!=null)rs.close();
                if (rs_key!=null)rs_key.close();
            } catch (SQLException e)   {}
        }

      return r;
	}
	
	/**
	 * Deletes by idVehiculoGasto alone. A null vgc throws inside the try and comes back as an
	 * error Respuesta. executeUpdate's row count is ignored, so an id with no matching row still
	 * returns the Respuesta as constructed.
	 */
	public Respuesta deleteVehiculoGasto(VehiculoGasto  vgc) {
		String funcion = this.getClass().getName()+".deleteVehiculoGasto";
		Respuesta r = new Respuesta();

		// Variables para recuperar información de la consulta a BBDD
		ResultSet rs=null ,
   		    	  rs_key=null;

        // Variable que Permitirá ejecutar cualquier sentencia SQL
        PreparedStatement st=null;

        try {
          st = conf.getConexion().getConexion().prepareStatement("DELETE FROM VehiculoGasto WHERE idVehiculoGasto = ?");
          st.setInt(1, vgc.getIdVehiculoGasto());
          st.executeUpdate();
        }catch (SQLException e) {
        	r.respuestaError(funcion+": "+e.getMessage());	
        	System.out.println(funcion+": "+e.getMessage());
		}catch (Exception e) {
        	r.respuestaError(funcion+": "+e.getMessage());	
        	System.out.println(funcion+": "+e.getMessage());
		}finally {
            // Close failures are swallowed so that they cannot replace the Respuesta already
            // built.
            try {
                if (st!=null)st.close();
                if (rs!=null)rs.close();
                if (rs_key!=null)rs_key.close();
            } catch (SQLException e)   {}
        }

      return r;
	}
}
