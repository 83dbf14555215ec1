/*
 * Loads the whole DocumentoMovimientoOrigen catalogue ordered by id and maps each row through the
 * static rellenaDocumentoMovimientoOrigen, which other queries can reuse with a prefix. An
 * SQLException is printed and yields the rows gathered so far.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.DocumentoMovimientoOrigen;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DocumentoMovimientoOrigenController {
	
	/**
	 * Select fragment that aliases both columns with "dmo", so a query embedding it must join the
	 * table as dmo and map rows with prefijo "dmo".
	 */
	public static final String SQL_DOCUMENTO_MOVIMIENTO_ORIGEN = "dmo.idDocumentoMovimientoOrigen as dmoidDocumentoMovimientoOrigen, dmo.descripcion as dmodescripcion \n" ;
	
	private final Configuracion conf;

	public DocumentoMovimientoOrigenController(Configuracion conf) {
		super();
		this.conf = conf;
	}

	public List<DocumentoMovimientoOrigen> getDocumentosMovimientoOrigen() {
		List<DocumentoMovimientoOrigen> l = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
				"select * \n" + 
				"from DocumentoMovimientoOrigen \n" + 
				"order by idDocumentoMovimientoOrigen ")) {
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					l.add(rellenaDocumentoMovimientoOrigen(rs, ""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}
	
	 /**
	  * For example, prefijo "dmo" reads "dmoidDocumentoMovimientoOrigen", matching the fragment
	  * above. A missing column prints the error and returns the object filled so far.
	  */
	 public static DocumentoMovimientoOrigen rellenaDocumentoMovimientoOrigen(ResultSet rs, String prefijo) {
		DocumentoMovimientoOrigen a = new DocumentoMovimientoOrigen();

		try {
		a.setIdDocumentoMovimientoOrigen(rs.getInt(prefijo + "idDocumentoMovimientoOrigen"));
		a.setDescripcion(rs.getString(prefijo + "descripcion"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return a;
	}

}
