/*
 * Looks up the report settings for a listing id: the Jasper call route from Listado and the Jasper
 * file name from ListadoConfiguracion. Each method runs one query and keeps only the first row. It
 * returns null when no row matches or when an SQLException occurs, whose message is printed.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ListadoController {

	private final Configuracion conf;

	public ListadoController(Configuracion conf) {
		this.conf = conf;
	}

	/**
	 * When several Listado rows share the id, the first row the driver returns is used.
	 */
	public String getBuscarRutaListadoJasper(int idListado) {

		String ret = null;
		try {
			String sql = "select ruta_llamada_jasper \n" +
						 "from Listado \n" +
						 "where idListado = " + idListado;
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
				try (ResultSet rs = st.executeQuery()) {
					if (rs.next()) {
						ret = rs.getString("ruta_llamada_jasper");
					}
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}

		return ret;
	}

	public String getFicheroJasper(int idListado) {

		String ret = null;
		try {
			String sql = "select fichero_jasper \n" +
						 "from ListadoConfiguracion \n" +
						 "where idListado = " + idListado;
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
				try (ResultSet rs = st.executeQuery()) {
					if (rs.next()) {
						ret = rs.getString("fichero_jasper");
					}
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}

		return ret;
	}
}
