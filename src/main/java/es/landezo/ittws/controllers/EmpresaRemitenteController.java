/*
 * Reads sender companies (EmpresaRemitente) and keeps their links to transport agencies in the
 * AgenciaTransporteEmpresaRemitente table. Every read turns rows into entities through
 * rellenaEmpresaRemitente. The two link methods report failures through a Respuesta instead. Each
 * query or update method asks the shared Configuracion for its connection and closes only its own
 * statement, never the connection.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EmpresaRemitente;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EmpresaRemitenteController {
	
	private final Configuracion conf;

	public EmpresaRemitenteController(Configuracion conf) {
		this.conf = conf;
	}

	/**
	 * Finds one company by id with a bound parameter. No match and a failed query both give null,
	 * because the error is only printed.
	 */
	public EmpresaRemitente getTipoAgenciaTransporte(int id) {
		EmpresaRemitente resultado = null;

		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement(
						" select er.*  from EmpresaRemitente er " 
								+ " where er.idEmpresaRemitente = ? ")) {
			st.setInt(1, id);
			try (ResultSet rs = st.executeQuery()) {
				if (rs.next()) {
					resultado = rellenaEmpresaRemitente(rs, "");
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return resultado;
	}

	/**
	 * Returns all companies ordered by cif, then nombre. If the query fails, the list holds
	 * whatever was read before the error, possibly nothing.
	 */
	public List<EmpresaRemitente> getEmpresaRemitente() {
		List<EmpresaRemitente> lista = new ArrayList<>();

		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement(
						" select er.*  from EmpresaRemitente er "
								+ " order by er.cif, er.nombre ")) {
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					lista.add(rellenaEmpresaRemitente(rs, ""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return lista;
	}

	/**
	 * Left joins Pais so the country name comes back as nombrePais, then stores it in zplFactura1,
	 * replacing the value read from that column. The id is concatenated into the SQL rather than
	 * bound. If several rows matched, the last one would be kept.
	 */
	public EmpresaRemitente getEmpresaRemitentePedidoSalida(int idEmpresaRemitente) {
		EmpresaRemitente er = null;

		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement(" select ER.*, PA.nombre as nombrePais \n"
						+ "from EmpresaRemitente ER \n"
						+ "left join Pais PA on ER.idPais = PA.idPais \n"
						+ "where idEmpresaRemitente = " + idEmpresaRemitente)) {
			
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					er = rellenaEmpresaRemitente(rs, ""); 
					er.setZplFactura1(rs.getString("nombrePais"));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return er;
	}
	
	/**
	 * Goes through the link table to list the companies of one agency, sorted like
	 * getEmpresaRemitente. An agency with no links gives an empty list.
	 */
	public List<EmpresaRemitente> getEmpresaRemitenteAgenciaTransporte(int idAgenciaTransporte) {
		List<EmpresaRemitente> lista = new ArrayList<>();

		try (PreparedStatement st = conf.getConexion().getConexion()
				.prepareStatement(
						" select ER.* \n"
								+ " from AgenciaTransporteEmpresaRemitente ATTE \n"
								+ " INNER JOIN EmpresaRemitente ER on ER.idEmpresaRemitente=ATTE.idEmpresaRemitente \n"
								+ " WHERE ATTE.idAgenciaTransporte=? order by ER.cif, ER.nombre ")) {
			st.setInt(1, idAgenciaTransporte);
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					lista.add(rellenaEmpresaRemitente(rs, ""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return lista;
	}
	
	/**
	 * Deletes agency–company links. The agency id is bound, while the company id is appended to
	 * the SQL. Errors come back in the Respuesta instead of being thrown.
	 */
	public Respuesta deleteEmpresaRemitenteAgenciaTransporte(
			int idAgenciaTransporte, int idEmpresaRemitente) {
		String funcion = this.getClass().getName() +
				".deleteEmpresaRemitenteAgenciaTransporte";
		Respuesta r = new Respuesta();

		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;

		String sql = "DELETE FROM AgenciaTransporteEmpresaRemitente"
				+ " WHERE idAgenciaTransporte=?";

		// A company id of 0 or below widens the delete to every link of the agency. For example,
		// (4, 0) removes all links of agency 4, while (4, 9) removes only that one pair.
		if (idEmpresaRemitente > 0) {
			sql += " and idEmpresaRemitente="
					+ idEmpresaRemitente;
		}

		try {
			st = conf.getConexion().getConexion()
					.prepareStatement(sql);
			st.setInt(1, idAgenciaTransporte);

			st.executeUpdate();
		} catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());

			System.out.println(funcion + ": " + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());

			System.out.println(funcion + ": " + e.getMessage());
		} finally {
			// Close errors are ignored so that they do not escape the method.
			try {
				if (st != null) st.close();
				if (rs != null) rs.close();
				if (rs_key != null) rs_key.close();
			} catch (SQLException e) {}
		}

		return r;
	}


	/**
	 * Adds one link with both ids bound. Any exception, including a row the database rejects, is
	 * written into the returned Respuesta through respuestaError instead of being thrown.
	 */
	public Respuesta insertEmpresaRemitenteAgenciaTransporte(
            int idAgenciaTransporte, int idEmpresaRemitente) {
		String funcion = this.getClass().getName() +
				".insertEmpresaRemitenteAgenciaTransporte";
		Respuesta r = new Respuesta();

		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;

		String sql = "INSERT INTO AgenciaTransporteEmpresaRemitente"
				+ " (idAgenciaTransporte,idEmpresaRemitente)"
				+ " VALUES (?,?)";

		try {
			st = conf.getConexion().getConexion()
					.prepareStatement(sql);
			st.setInt(1, idAgenciaTransporte);
			st.setInt(2, idEmpresaRemitente);
			st.executeUpdate();
		} catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());

			System.out.println(funcion + ": " + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());

			System.out.println(funcion + ": " + e.getMessage());
		} finally {
			try {
				if (st != null) st.close();
				if (rs != null) rs.close();
				if (rs_key != null) rs_key.close();
			} catch (SQLException e) {}
		}

		return r;
	}

	/**
	 * Maps the current row, so the cursor must already be on it. prefijo goes before every column
	 * name; all callers shown here pass an empty string. A failing column, such as one missing
	 * from the select, stops the mapping at that point, and the partly filled object is still
	 * returned. SQL NULL in the short flag columns reads as 0.
	 */
	public static EmpresaRemitente rellenaEmpresaRemitente(ResultSet rs, String prefijo) {
		EmpresaRemitente empresa = new EmpresaRemitente();

		try {
			empresa.setIdEmpresaRemitente(rs.getInt(prefijo + "idEmpresaRemitente"));
			empresa.setCif(rs.getString(prefijo + "cif"));
			empresa.setNombre(rs.getString(prefijo + "nombre"));
			empresa.setDireccion(rs.getString(prefijo + "direccion"));
			empresa.setMunicipio(rs.getString(prefijo + "Municipio"));
			empresa.setProvincia(rs.getString(prefijo + "provincia"));
			empresa.setCp(rs.getString(prefijo + "cp"));
			empresa.setIdPais(rs.getString(prefijo + "idPais"));
			empresa.setTelefono(rs.getString(prefijo + "telefono"));
			empresa.setEmail(rs.getString(prefijo + "email"));
			empresa.setIdentificacion(rs.getString(prefijo + "identificacion"));
			empresa.setNombreComercial(rs.getString(prefijo + "nombre_comercial"));
			empresa.setEmbalajeEspecial(rs.getShort(prefijo + "embalajeEspecial"));
			empresa.setCodEmpresa(rs.getString(prefijo + "codEmpresa"));
			empresa.setImprimirFactura(rs.getShort(prefijo + "imprimirFactura"));
			empresa.setImprimirAlbaran(rs.getShort(prefijo + "imprimirAlbaran"));
			empresa.setLogoFacturaZPL(rs.getString(prefijo + "logoFacturaZPL"));
			empresa.setZplFactura1(rs.getString(prefijo + "zplFactura1"));
			empresa.setZplFactura2(rs.getString(prefijo + "zplFactura2"));
		} catch (SQLException e) {
			System.out.println("rellenaEmpresaRemitente -> " + e.getMessage());
		}

		return empresa;
	}
}
