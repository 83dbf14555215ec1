/*
 * Reads printing data from the database through the connection in the shared Configuracion: the
 * stored transport label of a logistics container and the service addresses kept in the
 * configuration row with id 1. Each method starts from an empty result and fills it only when a
 * row is found. SQL errors are printed, not thrown.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Impresion;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ImprimirController {
	private final Configuracion conf;

	public ImprimirController(Configuracion conf) {
		this.conf = conf;
	}

	/**
	 * Looks up the container's label and courier service through an inner join, so a container
	 * without a matching transport agency yields no row. The id stays 0 when nothing is found or
	 * the label is null or empty, and becomes 1 otherwise. A label ending in ".pdf" also sets the
	 * pdf flag; for example, "x.pdf" gives pdf true and id 1.
	 */
	public Impresion getImprimirEtiquetaTransporteCL(String idContenedorLogistico, String impresora) {
		Impresion imp = new Impresion(0, "", "");

		try {
			String sql = "SELECT CL.etiqueta_zpl, AG.mensajeria_servicio \n"
					+ "FROM ContenedorLogistico CL \n"
					+ "INNER JOIN AgenciaTransporte AG ON AG.idAgenciaTransporte = CL.idAgenciaTransporteTracking \n"
					+ "WHERE CL.idContenedorLogistico = ?;";

			PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
			st.setString(1, idContenedorLogistico);
			ResultSet rs = st.executeQuery();
			if (rs.next()) {
				imp.setEtiqueta(rs.getString("etiqueta_zpl"));
				imp.setMensajeriaServicio(rs.getString("mensajeria_servicio"));
			}
			rs.close();
			st.close();

			if (imp.getEtiqueta() != null && !imp.getEtiqueta().isEmpty()) {
				if (imp.getEtiqueta().endsWith(".pdf")) {
					imp.setPdf(true);
					imp.setId(1);

				} else {
					imp.setPdf(false);
					imp.setId(1);
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return imp;
	}

	/**
	 * Obtiene la dirección especificada en la tabla de configuración del sistema.
	 * 
	 * <pre>
	 * 1 -> mensajeria
	 * 2 -> servidorIntegracion
	 * 3 -> servidorImportacion
	 * 4 -> servidorIntegraciones
	 * 5 -> servidorDocumental
	 * 6 -> servidorImpresion
	 * </pre>
	 *
	 * @param urlTipo Dirección a obtener
	 * @return la dirección; si la tabla está vacía se devuelve vacío.
	 */
	public String configuracion(int urlTipo) {
		// Starts empty, so an unknown urlTipo or a missing configuration row returns an empty
		// string. A chosen column that is SQL NULL makes getString return null instead.
		String url = "";
		try {
			String sql = "SELECT url_mensajeria, url_servidor_integracion, url_servidor_importacion, url_servidor_integraciones, url_servidor_documental, url_servidor_java, url_servidor_impresion \n"
					+ "FROM Configuracion WHERE idConfiguracion = 1";

			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
					ResultSet rs = st.executeQuery();) {
				if (rs.next()) {
					switch (urlTipo) {
						case 1:
							url = rs.getString("url_mensajeria");
							break;
						case 2:
							url = rs.getString("url_servidor_integracion");
							break;
						case 3:
							url = rs.getString("url_servidor_importacion");
							break;
						case 4:
							url = rs.getString("url_servidor_integraciones");
							break;
						case 5:
							url = rs.getString("url_servidor_documental");
							break;
						case 6:
							url = rs.getString("url_servidor_impresion");
							break;

						default:
							break;
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return url;
	}
}
