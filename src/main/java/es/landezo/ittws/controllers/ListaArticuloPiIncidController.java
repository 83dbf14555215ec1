/*
 * Loads the incidence rows recorded for one outgoing order and turns each row into a
 * ListaArticuloPiIncid object. Each result holds nested centre, warehouse, article, user and
 * person objects. A single query joins the incidence table with its related tables over the
 * connection held by the shared Configuracion. An SQLException ends the read: the message is
 * printed and the caller gets the rows gathered so far, so it cannot tell a failure from an order
 * with no incidences.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.ListaArticuloPiIncid;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ListaArticuloPiIncidController {

	private final Configuracion conf;

	public ListaArticuloPiIncidController(Configuracion conf) {
		this.conf = conf;
	}

	/**
	 * The returned list is never null and follows the query's ORDER BY 1, which is ascending
	 * idListaArticuloPiIncid; an order with no incidences gives an empty list.
	 */
	public List<ListaArticuloPiIncid> getIncidenciasTiendaPedidoSalida(int idPedidoSalida) {
		List<ListaArticuloPiIncid> l = new ArrayList<>();

		try {
			
			// All joins are LEFT JOINs, so an incidence row with no matching user, article, centre
			// or warehouse is still returned, with nulls in the joined columns. nombreUsuario
			// falls back to the username when name and surname join to an empty string. The int id
			// is written straight into the SQL text, so no parameters are bound.
			try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT I.idListaArticuloPiIncid, I.idArticulo, I.fechaCreacion, \n" +
"I.pedido, I.recogido, I.sincronizado, I.fechaSincro, I.idCentro, I.idAlmacen, I.idUsuario, P.idPersona, \n" +
"A.referencia, A.descripcion, A.codigo_Barras, concat(I.idCentro, '.', C.nombre) as nombreCentro, \n" +
"concat(I.idAlmacen, '.', CA.nombre) as nombreAlmacen, U.username, \n" +
"if(concat_ws(' ', P.nombre, P.apellidos) = '', U.username, concat_ws(' ', P.nombre, P.apellidos)) as nombreUsuario \n" +
"FROM ListaArticuloPiIncid I \n" +
"LEFT JOIN Usuario U ON U.idUsuario = I.idUsuario \n" +
"LEFT JOIN Persona P ON P.idPersona = U.idPersona \n" +
"LEFT JOIN Articulo A ON A.idArticulo = I.idArticulo \n" +
"LEFT JOIN Centro C ON C.idCentro = I.idCentro \n" +
"LEFT JOIN CentroAlmacen CA ON CA.idCentro = I.idCentro and CA.idAlmacen = I.idAlmacen \n" +
"WHERE I.idPedidoSalida = " + idPedidoSalida + " \n" +
"ORDER BY 1 ")) {
				try(ResultSet rs = st.executeQuery()) {
					while (rs.next()) {
						ListaArticuloPiIncid lapi = new ListaArticuloPiIncid();
						
						lapi.setIdListaArticuloPiIncid(rs.getInt("idListaArticuloPiIncid"));
						lapi.setFechaCreacion(rs.getTimestamp("fechaCreacion"));

						// nombreCentro is the id and the name joined by a dot, so centre 3 gives
						// "3.<nombre>"; MySQL concat yields null when no Centro row matches.
						lapi.setCentro(new Centro(rs.getInt("idCentro")));
						lapi.getCentro().setNombre(rs.getString("nombreCentro"));
						
						// The warehouse is keyed by the centre and warehouse pair, matching the
						// two-column join on CentroAlmacen.
						lapi.setAlmacen(new CentroAlmacen(rs.getInt("idCentro"), rs.getInt("idAlmacen")));
						lapi.getAlmacen().setNombre(rs.getString("nombreAlmacen"));
						
						lapi.setArticulo(new Articulo(rs.getString("idArticulo")));
						lapi.getArticulo().setReferencia(rs.getString("referencia"));
						lapi.getArticulo().setDescripcion(rs.getString("descripcion"));
						lapi.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
						
						// getDouble returns 0 for SQL NULL, so a missing quantity reads as zero.
						lapi.setPedido(rs.getDouble("pedido"));
						lapi.setRecogido(rs.getDouble("recogido"));
						lapi.setFechaSincronizacion(rs.getTimestamp("fechaSincro"));
						
						lapi.setUsuario(new Usuario(rs.getInt("idUsuario")));
						lapi.getUsuario().setUsername(rs.getString("username"));

						// idPersona reads as 0 when the user has no Persona row. The name stored
						// here is nombreUsuario, so it may be the username fallback rather than a
						// person's name.
						lapi.getUsuario().setIdPersona(new Persona(rs.getInt("idPersona")));
						lapi.getUsuario().getIdPersona().setNombre(rs.getString("nombreUsuario"));
						
						l.add(lapi);
					}
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}

		return l;
	}
}
