/*
 * Reads the restart records of an outbound order: who restarted it, when, and the origin and
 * destination centre and warehouse. One query joins the names in, and every row becomes a
 * PedidoSalidaReinicio with nested Usuario, Persona, Centro and CentroAlmacen objects carrying ids
 * and labels. An SQLException is printed and the rows read so far are returned.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaReinicio;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PedidoSalidaReinicioController {

	private final Configuracion conf;
	
	public PedidoSalidaReinicioController(Configuracion conf){
		this.conf = conf;
	}
	
	public List<PedidoSalidaReinicio> getPedidoSalidaReinicio(int idPedidoSalida){
		List<PedidoSalidaReinicio> l = new ArrayList<>();
		
		// There is no ORDER BY, so rows come in whatever order the database returns. Warehouses
		// are joined on centre and almacen together, so an almacen id is matched only within its
		// own centre.
		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
				"SELECT R.idPedidoSalidaReinicio, R.fechaReincio as fecha,  U.username, U.idUsuario, P.idPersona, \n"
				+ "trim(concat_ws(' ',  P.nombre, P.apellidos))  as nombreUsuario, R.idCentroOrigen, R.idAlmacenOrigen, R.idCentroDestino, R.idAlmacenDestino, \n"
				+ "concat(R.idCentroOrigen, '. ', C1.nombre) as nombreCentroOrigen, \n"
				+ "concat(R.idAlmacenOrigen, '. ', CA1.nombre) as nombreAlmacenOrigen, \n"
				+ "concat(R.idCentroDestino, '. ', C2.nombre) as nombreCentroDestino, \n"
				+ "concat(R.idAlmacenDestino, '. ', CA2.nombre) as nombreAlmacenDestino \n"
				+ "FROM PedidoSalidaReinicio R \n"
				+ "LEFT JOIN Centro C1 ON C1.idCentro = R.idCentroOrigen \n"
				+ "LEFT JOIN CentroAlmacen CA1 ON CA1.idCentro = R.idCentroOrigen and CA1.idAlmacen = R.idAlmacenOrigen \n"
				+ "LEFT JOIN Centro C2 ON C2.idCentro = R.idCentroDestino \n"
				+ "LEFT JOIN CentroAlmacen CA2 ON CA2.idCentro = R.idCentroDestino and CA2.idAlmacen = R.idAlmacenDestino \n"
				+ "LEFT JOIN Usuario U ON U.idUsuario = R.idUsuario \n"
				+ "LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
				+ "WHERE R.idPedidoSalida = " + idPedidoSalida);
			ResultSet rs = st.executeQuery()){
			PedidoSalidaReinicio psr;
			while(rs.next()){
				psr = new PedidoSalidaReinicio();
				
				psr.setIdPedidoSalidaReinicio(rs.getInt("idPedidoSalidaReinicio"));
				psr.setFechaReinicio(rs.getTimestamp("fecha"));
				// The joins are LEFT JOINs, so a missing user or person id reads as 0 through
				// getInt.
				psr.setUsuario(new Usuario(rs.getInt("idUsuario")));
				psr.getUsuario().setUsername(rs.getString("username"));
				psr.getUsuario().setIdPersona(new Persona(rs.getInt("idPersona")));
				// The Persona nombre holds the trimmed nombre plus apellidos, not the first name
				// alone.
				psr.getUsuario().getIdPersona().setNombre(rs.getString("nombreUsuario"));
				psr.setIdCentroOrigen(new Centro(rs.getInt("idCentroOrigen")));
				// Labels come from SQL as 'id. name', so centro 3 named Norte gives '3. Norte'.
				psr.getIdCentroOrigen().setNombre(rs.getString("nombreCentroOrigen"));
				// CentroAlmacen also takes the centre id, to match the two-column join.
				psr.setIdAlmacenOrigen(new CentroAlmacen(rs.getInt("idCentroOrigen"), rs.getInt("idAlmacenOrigen")));
				psr.getIdAlmacenOrigen().setNombre(rs.getString("nombreAlmacenOrigen"));
				psr.setIdCentroDestino(new Centro(rs.getInt("idCentroDestino")));
				psr.getIdCentroDestino().setNombre(rs.getString("nombreCentroDestino"));
				psr.setIdAlmacenDestino(new CentroAlmacen(rs.getInt("idCentroDestino"), rs.getInt("idAlmacenDestino")));
				psr.getIdAlmacenDestino().setNombre(rs.getString("nombreAlmacenDestino"));
				
				l.add(psr);
			}
			
		}catch(SQLException e){
			System.out.println(e.getMessage());
		}
		
		return l;
	}
}
