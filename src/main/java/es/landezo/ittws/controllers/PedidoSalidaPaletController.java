/*
 * Lists the pallets linked to an outbound order, each with a readable location label, creation
 * time and creator name built in SQL. One query runs on the connection from Configuracion and each
 * row maps straight to a PedidoSalidaPalet; an SQLException is printed and the rows read so far
 * are returned.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaPalet;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PedidoSalidaPaletController {

	private final Configuracion conf;
	
	public PedidoSalidaPaletController(Configuracion conf){
		this.conf = conf;
	}
	
	public List<PedidoSalidaPalet> getContenedoresDepositoPedidoSalida(int idPedidoSalida) {
		List<PedidoSalidaPalet> l = new ArrayList<>();
    	// The label is 'Exterior' when idCentro is 0. When idZona is 0 it is centro/almacen/hueco
    	// word (MM Muelle, PP Playa, SS Suelo). Otherwise it is a full path, each part padded by
    	// right(concat('0000',x),n), so centro 5, almacen 1, zona 3, calle 12, seccion 4, nivel 2,
    	// hueco A and no subhueco give 0005/01/03/012/04/02A. Rows sort by label, then by sscc.
    	try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
    			  "SELECT PSP.sscc, \n"
    			+ "if(P.idCentro = 0, 'Exterior',  \n"
    			+ "if(P.idZona = 0, concat_ws('/', \n"//poner ceros
    			+ "right(concat('0000',P.idCentro),4), \n"
    			+ "right(concat('0000',P.idAlmacen),2), \n"
    			+ "case P.idHueco when 'MM' then 'Muelle' \n"
    			+ "when 'PP' then 'Playa'\n"
    			+ "when 'SS' then 'Suelo'\n"
    			+ "when '' then 'Exterior' \n"
    			+ "else '' \n"
    			+ "end ), \n"
    			+ "concat( concat_ws('/', \n"
    			+ "right(concat('0000',P.idCentro),4),\n"
    			+ "right(concat('0000',P.idAlmacen),2), \n"
    			+ "right(concat('0000',P.idZona),2), \n"
	    		+ "right(concat('0000',P.idCalle),3), \n"
    			+ "right(concat('0000',P.idSeccion),2) ), \n"
    			+ "'/', \n"
    			+ "concat(right(concat('0000',P.idNivel),2), P.idHueco), \n"
    			+ "if(P.idSubhueco = '', '', concat('/',P.idSubHueco)) ) ) ) as etiqueta,\n"
    			+ "P.fecha_creacion, U1.idUsuario, \n"
    			+ "if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, "
    			+ "trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuario_Creacion \n"
    			+ "FROM PedidoSalidaPalet PSP \n"
    			+ "LEFT JOIN Palet P ON P.sscc = PSP.sscc \n"
    			+ "LEFT JOIN Usuario U1 ON U1.idUsuario = P.idUsuario \n"
				+ "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
    			+ "WHERE PSP.idPedidoSalida = " + idPedidoSalida +"\n"
    			+ "ORDER BY 2, 1"
    			
    			);
    		ResultSet rs = st.executeQuery()){    		
    		PedidoSalidaPalet psp;
    		while(rs.next()){
    			psp = new PedidoSalidaPalet();
    			// Only the id is set on the order, since that is all the query supplies.
    			psp.setPedidoSalida(new PedidoSalida(idPedidoSalida));
    			psp.setSscc(rs.getString("sscc"));
    			psp.setFechaCreacion(rs.getTimestamp("fecha_creacion"));
    			psp.setUbicacion(rs.getString("etiqueta"));
    			psp.setUsuarioCreacion(new Usuario(rs.getInt("idUsuario")));
    			// username receives the display name: the trimmed nombre and apellidos, or the
    			// account username when those are blank.
    			psp.getUsuarioCreacion().setUsername(rs.getString("nombreUsuario_Creacion"));
    			l.add(psp);
    		}
    	}catch(SQLException e){
    		System.out.println(e.getMessage());
    	}
    	return l;	
	}
}
