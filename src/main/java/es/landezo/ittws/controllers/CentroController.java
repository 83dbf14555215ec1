/*
 * Reads and writes centres in the Centro table over JDBC, using the connection reached through the
 * Configuracion given to the constructor. Each query method builds its SQL and binds parameters,
 * then maps rows through the static rellena* methods at the end of the class. Some callers then
 * fill in extra joined columns on the objects those mappers return. setCentro inserts or updates a
 * centre in a single statement, and eliminarCentro deletes a centre and its dependent rows after
 * two checks. SQL errors are printed and swallowed: readers return null or an empty or partial
 * list, and writers report the message in the returned Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.EmpresaRemitente;
import es.landezo.ittws.controllers.entities.GrupoCentro;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.TipoCentro;
import es.landezo.ittws.controllers.entities.custom.CentroNumHueco;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class CentroController {

	/**
	 * Source of every connection used here; methods close only their statements and result sets,
	 * so the connection itself stays with this object.
	 */
	private final Configuracion conf;

	public CentroController(Configuracion conf) {
		this.conf = conf;
	}
	/**
	 * Returns the centre with the given id, or null when no row matches or the query fails.
	 */
	public Centro getCentro(int idCentro) {
		Centro c = null;

		// The LEFT JOIN keeps centres that have no pickup agency; the if() uses the agency's
		// razon_social only when its nombre is an empty string, so a null nombre stays null.
		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
				"select C.*, if(AT.nombre = '', AT.razon_social, AT.nombre) as razon_social from Centro C \n "
				+ "LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = C.idAgenciaRecogidaTienda \n"
				+ " where C.idCentro=?"))
		{
			st.setInt(1, idCentro);
			
			try (ResultSet rs = st.executeQuery()) {
				if (rs.next()) {
					// An empty prefix means the mapper reads plain Centro column names, which is
					// what C.* returns.
					c = rellenaCentro(rs, "");
					// Relies on rellenaCentro having already created the agency object; this
					// overwrites its name data with the joined value.
					c.getIdAgenciaRecogidaTienda().setRazonSocial(rs.getString("razon_social"));
					c.setReinicioBoolean(rs.getBoolean("reinicio"));
					c.setBaja(rs.getBoolean("enBaja"));
					c.setEmpresa(rs.getString("Empresa"));
					c.setDestinatario(rs.getString("destinatario"));
					c.setPersonaContacto(rs.getString("personaContacto"));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return c;
	}
	/**
	 * Same lookup as getCentro but by exact name; the first matching row wins, and destinatario
	 * and personaContacto are not read here.
	 */
	public Centro getCentroByNombre(String name) {
		Centro c = null;

		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
				"select C.*, if(AT.nombre = '', AT.razon_social, AT.nombre) as razon_social from Centro C \n "
				+ "LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = C.idAgenciaRecogidaTienda \n"
				+ " where C.nombre=?"))
		{
			st.setString(1, name);
			
			try (ResultSet rs = st.executeQuery()) { 
				if (rs.next()) {
					c = rellenaCentro(rs, "");
					c.getIdAgenciaRecogidaTienda().setRazonSocial(rs.getString("razon_social"));
					c.setReinicioBoolean(rs.getBoolean("reinicio"));
					c.setBaja(rs.getBoolean("enBaja"));
					c.setEmpresa(rs.getString("Empresa"));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return c;
	}
	/**
	 * Column list that aliases every Centro column with a "ce" prefix, so another query can select
	 * it from Centro aliased as ce and map the row with rellenaCentro(rs, "ce").
	 */
	public static String SQL_CENTRO = " ce.idCentro as ceidCentro, " +
			" ce.nombre as cenombre, " +
			" ce.reinicio as cereinicio, " +
			" ce.idUsuarioCreacion as ceidUsuarioCreacion, " +
			" ce.fechaCreacion as cefechaCreacion, " +
			" ce.idUsuarioUltModif as ceidUsuarioUltModif, " +
			" ce.fechaUltModif as cefechaUltModif, " +
			" ce.idEmpresaRemitente as ceidEmpresaRemitente, " +
			" ce.direccion as cedireccion, " +
			" ce.cp as cecp, " +
			" ce.poblacion as cepoblacion, " +
			" ce.provincia as ceprovincia, " +
			" ce.idPais as ceidPais, " +
			" ce.telefono as cetelefono, " +
			" ce.email as ceemail, " +
			" ce.idTipoCentro as ceidTipoCentro," +
			" ce.idGrupoCentro as ceidGrupoCentro, ce.Empresa as ceEmpresa, ce.enBaja as ceenBaja, ce.idAgenciaRecogidaTienda as ceidAgenciaRecogidaTienda";

	/**
	 * Active centres only, with no extra centre for the user.
	 */
	public List<Centro> getCentros() {
		return getCentros(false);
	}

	public List<Centro> getCentros(boolean incluirEnBaja) {
		return getCentros(incluirEnBaja, -1);
	}

	/**
	 * Returns centres with idCentro above 0, ordered by name; incluirEnBaja also admits retired
	 * centres, and an idCentroUsuario of 0 or more adds that centre whatever its state.
	 */
	public List<Centro> getCentros(boolean incluirEnBaja, int idCentroUsuario) {
		List<Centro> l = new ArrayList<>();

		try {
			// Filtramos por los centros que no están en baja, por defecto no se muestra la vista
			// y por los centros en baja en caso de venir marcada la vista.
			// Y tambien por el caso en el que el usario logado tiene centro pueda ver su propio centro aunque
			// no tenga permisos de ver centros en baja.
			String sql = "select * from Centro where (idCentro > 0 ";
			if (!incluirEnBaja) {
				sql += " and enBaja = 0 ";
			}
			sql += ") ";
			if (idCentroUsuario > -1) {
				// Example: incluirEnBaja false and idCentroUsuario 12 give "where (idCentro > 0
				// and enBaja = 0 ) or idCentro = 12 order by nombre", so centre 12 is listed even
				// when retired.
				sql += " or idCentro = "+idCentroUsuario;
			}
			sql += " order by nombre";

			try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
					sql)) {

				try (ResultSet rs = st.executeQuery()) {
					while (rs.next()) {
						l.add(rellenaCentro(rs, ""));
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return l;
	}
	/**
	 * Active centres with idCentro above 0 in group 1, ordered by id rather than by name.
	 */
	public List<Centro> getCentrosActivosCanarias() {
		List<Centro> l = new ArrayList<>();

		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
				"select * from Centro \n" +
						"where idCentro > 0 and enBaja = 0 and idGrupoCentro = 1 \n order by idCentro asc"))
		{
			try (ResultSet rs = st.executeQuery()) { 
				while (rs.next()) {
					l.add(rellenaCentro(rs, ""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return l;
	}
	/**
	 * Lists every centre with idCentro above 0 and passes true to the mapper so it also reads the
	 * joined agenciaTransporteNombre column.
	 */
	public List<Centro> getCentrosConAgenciaNombre() {
		List<Centro> l = new ArrayList<>();

		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
				"select C.*, if(AT.nombre = '', AT.razon_social, AT.nombre) as agenciaTransporteNombre "
				+ "from Centro C LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = C.idAgenciaRecogidaTienda "
				+ "where C.idCentro > 0 order by C.nombre"))
		{
			try (ResultSet rs = st.executeQuery()) { 
				while (rs.next()) {
					l.add(rellenaCentro(rs, "", true));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return l;
	}


	/**
	 * One row per centre that owns at least one Hueco of tipoHueco 6; the group by collapses the
	 * join to distinct centres.
	 */
	public List<Centro> getCentrosPickingInverso() {
		List<Centro> l = new ArrayList<>();

		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
				"SELECT c.* FROM Hueco h inner join Centro c on h.idCentro=c.idCentro WHERE h.tipoHueco = 6 group by h.idCentro;"))
		{
			try (ResultSet rs = st.executeQuery()) { 
				while (rs.next()) {
					l.add(rellenaCentro(rs, ""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return l;
	}
	/**
	 * Adds the country name to each centre; a centre without a matching Pais gets a null name.
	 */
	public List<Centro> getCentrosPais() {
		List<Centro> l = new ArrayList<>();

		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
				"select c.*, p.nombre as nombrePais \n" +
						" from Centro c \n" +
						" LEFT JOIN Pais p on p.idPais = c.idPais \n" +
						" where c.idCentro > 0 \n" +
						" order by c.nombre"))
		{
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					Centro c = rellenaCentro(rs, "");
					c.getIdPais().setNombre(rs.getString("nombrePais"));
					l.add(c);
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return l;
	}

	/**
	 * Widest listing: each centre also gets its country name, agency name, centre type
	 * description, recipient and contact person from the LEFT JOINs, so missing related rows leave
	 * those fields null.
	 */
	public List<Centro> getCentrosPaisAgenciaRecogida() {
		List<Centro> l = new ArrayList<>();
		String sql =
				"select c.*, p.nombre as nombrePais, \n" +
						"if(at.nombre = '', at.razon_social, at.nombre) as razon_social, tc.descripcion as descripcionTipoCentro \n" +
						" from Centro c \n" +
						" LEFT JOIN AgenciaTransporte at on at.idAgenciaTransporte = c.idAgenciaRecogidaTienda \n" +
						" LEFT JOIN Pais p on p.idPais = c.idPais \n" +
						" LEFT JOIN TipoCentro tc on tc.idTipoCentro = c.idTipoCentro \n" +
						" where c.idCentro > 0 \n" +
						" order by c.nombre";

		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql))
		{
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					Centro c = rellenaCentro(rs, "");
					c.getIdPais().setNombre(rs.getString("nombrePais"));
					c.getIdAgenciaRecogidaTienda().setRazonSocial(rs.getString("razon_social"));
					c.getIdTipoCentro().setDescripcion(rs.getString("descripcionTipoCentro"));
					c.setDestinatario(rs.getString("destinatario"));
					c.setPersonaContacto(rs.getString("personaContacto"));
					l.add(c);
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return l;
	}
	/**
	 * Carga todos los centros con el número de huecos preferentes o reservados del artículo en cada uno.
	 * @param idArticulo artículo cuyos huecos se cuentan
	 * @param preferente true para huecos preferentes, false para huecos reservados
	 * @return lista de centros con su número de huecos
	 */
	public List<CentroNumHueco> getCentrosConHuecos(String idArticulo, boolean preferente) {
		List<CentroNumHueco> l = new ArrayList<>();


		try {
			// Only the table name differs between the two modes; the article condition sits in the
			// join so centres with no matching rows still appear.
			String leftJoin = "";
			if (preferente) {
				leftJoin = "left join HuecoArticuloPreferente HARP on C.idCentro = HARP.idCentro and HARP.idArticulo =";
			} else {
				leftJoin = "left join HuecoArticuloReservado HARP on C.idCentro = HARP.idCentro and HARP.idArticulo =";
			}
			try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
					"select C.idCentro, concat_ws(C.idCentro, C.nombre) as nombre,\n"
					+ "if(ifnull(HARP.idCentro, 0) = 0, 0, count(*)) as numhuecos\n"
					+ "from Centro C\n"
					+ leftJoin + "?\n"
					+"where C.idCentro <> 0\n"
					+ "group by C.idCentro "))
			{
				st.setString(1, idArticulo);
				try (ResultSet rs = st.executeQuery()) { 
					while (rs.next()) {
						l.add(rellenaCentroNumHueco(rs, ""));
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return l;
	}
	
	
	public List<Centro> getCentrosTiendas() {
		List<Centro> l = new ArrayList<>();

		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
				"SELECT c.* FROM Centro c WHERE c.idTipoCentro = 1"))
		{
			try (ResultSet rs = st.executeQuery()) { 
				while (rs.next()) {
					l.add(rellenaCentro(rs, ""));
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return l;
	}
	
	
	/**
	 * Returns store centres (idTipoCentro 1) whose users have a task of one of the given types
	 * starting between ini and fin; a null or empty type list returns an empty list without
	 * querying.
	 */
	public List<Centro> getCentrosTiendasConTareas(List<Integer> tipoTareas, GregorianCalendar ini, GregorianCalendar fin) {
		List<Centro> l = new ArrayList<>();

		if ((tipoTareas != null) && !tipoTareas.isEmpty()) {
			// Un parámetro por cada tipo de tarea de la lista
			String marcas = "";
			// One "?" per list entry. Example: three types give "?,?,?".
			for (Integer i : tipoTareas) {
				if (marcas.isEmpty()) {
					marcas += "?";
				} else {
					marcas += ",?";        
				}
			}


			try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
					"SELECT c.*\n"
					+ "FROM  Tarea t\n"
					+ "inner join Usuario u on t.idUsuario=u.idUsuario\n"
					+ "inner join Centro c on u.idCentro=c.idCentro and c.idTipoCentro=1\n"
					+ "WHERE t.FECHA_INICIO between ? and ? and t.idTareaTipo in(" + marcas + ")\n"
					+ "group by c.idCentro;"))
			{
				// Positions 1 and 2 are the date range, so the task types are bound from position
				// 3 on, in list order, matching the placeholders.
				st.setTimestamp(1, new Timestamp(ini.getTimeInMillis()));
				st.setTimestamp(2, new Timestamp(fin.getTimeInMillis()));
				int pos = 3;
				for (Integer i : tipoTareas) {
					st.setObject(pos++, i);
				}
				try (ResultSet rs = st.executeQuery()) {
					while (rs.next()) {
						l.add(rellenaCentro(rs, ""));
					}
				}
			} catch (SQLException e) {
				System.out.println(e.getMessage());
			}
		}
		return l;
	}
	
	
	
	/**
	 * True when a row with this id exists; false when none does or the query fails.
	 */
	public boolean comprobarExistenciaCentro(int idCentro) {
		boolean existe = false;
		String sql = "SELECT 1 FROM Centro WHERE idCentro = "+idCentro;

		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
				sql))
		{
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				existe = true;
			}
			rs.close();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return existe;
	}

	/**
	 * Inserts the centre or, when its idCentro already exists, updates it; the Respuesta carries
	 * the error text when anything fails.
	 */
	public Respuesta setCentro(Centro c) {
		String funcion = this.getClass().getName()+".setCentro";
		Respuesta r = new Respuesta();

		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;

		try {
			// These checks throw into the catch blocks below, so a null centre or a null or zero
			// idCentro ends as an error in the Respuesta rather than an exception to the caller.
			if (c == null) {
				throw new Exception("Objeto Centro es nulo.");
			}
			if ((c.getIdCentro() == null) || (c.getIdCentro() == 0)) {
				throw new NullPointerException("idCentro nulo o vacío");
			}

			StringBuilder sql = new StringBuilder();
			sql.append("insert into Centro (idCentro,nombre, reinicio, idUsuarioCreacion, ");
			sql.append("fechaCreacion, idUsuarioUltModif, fechaUltModif, idEmpresaRemitente, ");
			sql.append("direccion, cp, poblacion, provincia, idPais, telefono, email, idGrupoCentro, Empresa, enBaja, idTipoCentro, idAgenciaRecogidaTienda, destinatario, personaContacto) ");
			sql.append("values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");
			// The update part leaves idUsuarioCreacion and fechaCreacion untouched, so an existing
			// centre keeps its creation data.
			sql.append("on duplicate key update ");
			sql.append("nombre=values(nombre),reinicio=values(reinicio), idUsuarioUltModif=values(idUsuarioUltModif), ");
			sql.append("fechaUltModif=values(fechaUltModif), \n");
			sql.append("idEmpresaRemitente=values(idEmpresaRemitente), direccion=values(direccion),");
			sql.append("cp=values(cp),poblacion=values(poblacion), \n");
			sql.append("provincia=values(provincia),idPais=values(idPais),telefono=values(telefono),");
			sql.append("email=values(email), idGrupoCentro=values(idGrupoCentro), \n");
			sql.append("Empresa=values(Empresa), enBaja=values(enBaja), idTipoCentro=values(idTipoCentro), ");
			sql.append("idAgenciaRecogidaTienda=values(idAgenciaRecogidaTienda), destinatario=values(destinatario), personaContacto=values(personaContacto)");

			st = this.conf.getConexion().getConexion().prepareStatement(sql.toString(),Statement.RETURN_GENERATED_KEYS);

			if (c.getIdCentro() != null) {
				st.setInt(1,c.getIdCentro());
			} else {
				st.setNull(1,java.sql.Types.NULL);
			}
			// Null text fields are stored as empty strings rather than NULL.
			st.setString(2, (c.getNombre() != null) ? c.getNombre() : "");
			// The boolean flags are stored as 0 or 1.
			if (c.isReinicioBoolean()) {
				st.setShort(3, (short)1);
			} else {
				st.setShort(3, (short)0);
			}
			st.setInt(4, c.getIdUsuarioCreacion());
			// Both timestamps use the current time; on update only fechaUltModif takes it.
			st.setTimestamp(5, new java.sql.Timestamp(new java.util.Date().getTime()));
			st.setInt(6, c.getIdUsuarioUltModif());
			st.setTimestamp(7, new java.sql.Timestamp(new java.util.Date().getTime()));
			// A missing sender company, or an id of zero or below, is stored as NULL.
			if ((c.getIdEmpresaRemitente() != null) && (c.getIdEmpresaRemitente().getIdEmpresaRemitente() != null) && (c.getIdEmpresaRemitente().getIdEmpresaRemitente() > 0)) {
				st.setInt(8, c.getIdEmpresaRemitente().getIdEmpresaRemitente());
			} else {
				st.setNull(8,java.sql.Types.NULL);
			}
			st.setString(9, (c.getDireccion() != null) ? c.getDireccion() : "");
			st.setString(10, (c.getCp() != null) ? c.getCp() : "");
			st.setString(11, (c.getPoblacion() != null) ? c.getPoblacion() : "");
			st.setString(12, (c.getProvincia() != null) ? c.getProvincia() : "");
			if ((c.getIdPais() != null) && (c.getIdPais().getIdPais() != null)) {
				st.setString(13, c.getIdPais().getIdPais());
			} else {
				st.setNull(13,java.sql.Types.NULL);
			}
			st.setString(14, (c.getTelefono() != null) ? c.getTelefono() : "");
			st.setString(15, (c.getEmail() != null) ? c.getEmail() : "");
			if ((c.getIdGrupoCentro() != null) && (c.getIdGrupoCentro().getIdGrupoCentro() != null)) {
				st.setInt(16, c.getIdGrupoCentro().getIdGrupoCentro());
			} else {
				st.setNull(16,java.sql.Types.NULL);
			}
			st.setString(17, (c.getEmpresa() != null) ? c.getEmpresa() : "");

			if (c.isBaja()) {
				st.setShort(18, (short)1);
			} else {
				st.setShort(18, (short)0);
			}
			if ((c.getIdTipoCentro() != null) && (c.getIdTipoCentro().getIdTipoCentro() != null)) {
				st.setInt(19,c.getIdTipoCentro().getIdTipoCentro());
			} else {
				// Unlike the other references, a missing centre type is stored as 0 rather than
				// NULL.
				st.setInt(19,0);
			}
			if ((c.getIdAgenciaRecogidaTienda() != null) && (c.getIdAgenciaRecogidaTienda().getIdAgenciaTransporte() != null) && (c.getIdAgenciaRecogidaTienda().getIdAgenciaTransporte() > 0)) {
				st.setInt(20,c.getIdAgenciaRecogidaTienda().getIdAgenciaTransporte());
			} else {
				st.setNull(20, java.sql.Types.NULL);
			}
			// Recipient and contact person are trimmed before storing.
			st.setString(21, (c.getDestinatario() != null) ? c.getDestinatario().trim() : "");
			st.setString(22, (c.getPersonaContacto() != null) ? c.getPersonaContacto().trim() : "");
			st.executeUpdate();
		} catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} finally {
			try {if (st!=null) {st.close();}if (rs!=null) {rs.close();}if (rs_key!=null) {rs_key.close();}}
			catch (SQLException e) {}
		}



		return r;
	}

	/**
	 * Deletes a centre and the rows of its structure tables; the Respuesta holds the reason
	 * whenever nothing is deleted or a statement fails.
	 */
	public Respuesta eliminarCentro(int idCentro){
		String funcion = this.getClass().getName()+".eliminarCentro";
		Respuesta r = new Respuesta();

		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;
		boolean puedeBorrar = true;

		try {

			// Any palet with an sscc or any ArticuloHueco row for the centre blocks deletion; the
			// UNION only needs to return one row.
			String sql = "select idCentro from Palet where sscc is not null and idCentro = "+idCentro
					+" \nUNION \n"
					+"select idCentro from ArticuloHueco where idCentro > 0 and idCentro = "+idCentro;
			st = conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			if (rs.next()) {
				r.respuestaError("El centro tiene existencias de hueco y/o palets. No se puede borrar");
			} else {
				sql = "select count(distinct(idCentro)) as NumCentros from Centro";
				st = conf.getConexion().getConexion().prepareStatement(sql);
				rs = st.executeQuery();
				if (rs.next()){
					// Deletion is refused when Centro holds two or fewer distinct ids. Example:
					// with ids 3 and 7 only, deleting 7 is refused.
					if (rs.getInt("NumCentros")<=2){
						r.respuestaError("Al menos debe haber un centro. No se puede borrar");
						puedeBorrar = false;
					}
				}
				if (puedeBorrar){
					// Rows in the other tables that carry the centre's id go first, and the Centro
					// row goes last.
					st = conf.getConexion().getConexion().prepareStatement("delete from Hueco where idCentro is not null and idCentro = "+idCentro);
					st.executeUpdate();
					st = conf.getConexion().getConexion().prepareStatement("delete from Seccion where idCentro is not null and idCentro = "+idCentro);
					st.executeUpdate();
					st = conf.getConexion().getConexion().prepareStatement("delete from Calle where idCentro is not null and idCentro = "+idCentro);
					st.executeUpdate();
					st = conf.getConexion().getConexion().prepareStatement("delete from Zona where idCentro is not null and idCentro = "+idCentro);
					st.executeUpdate();
					st = conf.getConexion().getConexion().prepareStatement("delete from CentroAlmacen where idCentro is not null and idCentro = "+idCentro);
					st.executeUpdate();
					st = conf.getConexion().getConexion().prepareStatement("delete from Centro where idCentro is not null and idCentro = "+idCentro);
					st.executeUpdate();
				}
			}




		}catch (SQLException e) {
			r.respuestaError(e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} finally {
			try {if (st!=null) {st.close();}if (rs!=null) {rs.close();}if (rs_key!=null) {rs_key.close();}}
			catch (SQLException e) {};
		}
		return r;
	}

	/**
	 * Returns the centre's name, or null when it is missing or the query fails; with several rows
	 * the last one would win.
	 */
	public String getNombreCentro(int idCentro) {
		String nombre = null;
		try {
			String sql = "Select nombre from Centro where idCentro = "+idCentro;
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
				try (ResultSet rs = st.executeQuery()) {
					while (rs.next()) {
						nombre = rs.getString("nombre");
					}
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		return nombre;
	}
	public List<GrupoCentro> getGruposCentro() {
		List<GrupoCentro> l = new ArrayList<>();
		try {
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM GrupoCentro")) {
				try (ResultSet rs = st.executeQuery()) {
					while (rs.next()) {
						l.add(rellenaGrupoCentro(rs, ""));
					}
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		return l;
	}
	/**
	 * Finds the centre and warehouse of a record in the named table, matched by one or more ids;
	 * returns null when nothing matches or the table name is rejected.
	 */
	public CentroAlmacen getCentroAlmacen(List<String> listaIds, String nombreTabla, int idTipoEncuesta){

		String funcion = "CentroController.getCentroAlmacen";
		CentroAlmacen ca = null;
		String where = "";
		List<String> parametros = new ArrayList<>();
		String id = "";
		String limit = "";
		// With exactly one id no limit is added; otherwise the ids are joined with commas and
		// "limit 1" keeps only the first row. Example: ["5","7"] gives "5,7".
		if (listaIds != null && !listaIds.isEmpty() && listaIds.size() == 1){
			//LLega un único id
			id = listaIds.get(0);
		} else {
			//Si llega una lista de idExpediciones o idCargas o .... separadas por , o un unico id
			if (listaIds != null && !listaIds.isEmpty()){
				for (int i = 0; i < listaIds.size(); i++) {
					id = id.concat(listaIds.get(i)+",");
				}
				//te quita la coma final si la hay
				if (id.endsWith(",")){
					id = id.substring(0, id.length() - 1);
				}
			}
			limit = "limit 1";
		}


		//En función de la tabla en la que buscar idCentro e idAlmacen vamos a tener un where
		if (nombreTabla.equalsIgnoreCase("Expedicion")){
			where = "where idExpedicion in " + marcasIn(id, parametros);
		} else if (nombreTabla.equalsIgnoreCase("Carga")){
			where = "where idCarga in " + marcasIn(id, parametros);
		} else if (nombreTabla.equalsIgnoreCase("Admision")){
			where = "where idAdmision in " + marcasIn(id, parametros);
		} else if (nombreTabla.equalsIgnoreCase("ContenedorLogistico")){
			where = "where idContenedorLogistico in (?)";
			parametros.add(id.trim());
		} else if (nombreTabla.equalsIgnoreCase("Envio")){
			where = "where idEnvio in " + marcasIn(id, parametros);
		} else if (nombreTabla.equalsIgnoreCase("Fabricacion")){
			where = "where idFabricacion in " + marcasIn(id, parametros);
		} else if (nombreTabla.equalsIgnoreCase("OrdenFabricacion")){
			where = "where idOrdenFabricacion in " + marcasIn(id, parametros);
		} else if (nombreTabla.equalsIgnoreCase("Encuesta")){
			//Tenemos Admision(Recepción) o Expedicion(Preparación)
			if (idTipoEncuesta == 1){
				nombreTabla = "Admision";
				where = "where idAdmision in " + marcasIn(id, parametros);
			} else if (idTipoEncuesta == 2){
				nombreTabla = "Expedicion";
				where = "where idExpedicion in " + marcasIn(id, parametros);
			}
		}else if (nombreTabla.equalsIgnoreCase("Palet")){
			where = "where sscc in (?)";
			// The id is passed as one value without trimming.
			parametros.add(id);
		} else if (nombreTabla.equalsIgnoreCase("OrdenReposicion")){
			where = "where idOrdenReposicion in " + marcasIn(id, parametros);
		} else if (nombreTabla.equalsIgnoreCase("PedidoSalida")){
			where = "where idPedidoSalida in " + marcasIn(id, parametros);
		}

		// The table name is concatenated into the SQL, so only word characters are allowed before
		// building it.
		if (!nombreTabla.matches("\\w+")) {
			System.out.println(funcion + ": nombre de tabla no válido");
			return ca;
		}

		String sql = "select idCentro, idAlmacen \n"
				+ "from "+nombreTabla+" \n"
				+ ""+where+limit;
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
			// parametros was filled in placeholder order by marcasIn or the branches above, so
			// position i+1 matches entry i.
			for (int i = 0; i < parametros.size(); i++) {
				st.setString(i + 1, parametros.get(i));
			}
			try (ResultSet rs = st.executeQuery()) {
				if (rs.next()) {
					// JDBC getInt returns 0 for a NULL column, so missing ids become 0 in the key.
					ca = new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen")));
				}
			}
		} catch (SQLException ex) {
			System.out.println(funcion+ex.getMessage());
		}

		return ca;
	}

	/**
	 * Turns a comma-separated id string into a parenthesised placeholder list and appends each
	 * trimmed value to parametros. Example: "3, 4" gives "(?,?)" and adds "3" and "4"; an empty
	 * string still gives "(?)" with one empty value.
	 */
	private static String marcasIn(String ids, List<String> parametros) {
		StringBuilder marcas = new StringBuilder("(");
		for (String valor : ids.split(",")) {
			// A length above 1 means a "?" has already been written after the opening parenthesis,
			// so a separator is needed.
			if (marcas.length() > 1) {
				marcas.append(",");
			}
			marcas.append("?");
			parametros.add(valor.trim());
		}
		return marcas.append(")").toString();
	}

	// Rellenar POJOs
	public static Centro rellenaCentro(ResultSet rs, String prefijo) {
		return rellenaCentro(rs, prefijo, false);
	}
	/**
	 * Builds a Centro from the current row, reading each column as prefijo plus its name; a
	 * failing column read stops filling there and returns the object as filled so far.
	 */
	public static Centro rellenaCentro(ResultSet rs, String prefijo, boolean nombreAgencia) {
		Centro centro = new Centro();

		try {
			centro.setIdCentro(rs.getInt(prefijo + "idCentro"));
			centro.setNombre(rs.getString(prefijo + "nombre"));
			centro.setReinicio(rs.getShort(prefijo + "reinicio"));
			centro.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
			centro.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
			centro.setIdUsuarioUltModif(rs.getInt(prefijo + "idUsuarioUltModif"));
			centro.setFechaUltModif(rs.getDate(prefijo + "fechaUltModif"));
			centro.setDireccion(rs.getString(prefijo + "direccion"));
			centro.setCp(rs.getString(prefijo + "cp"));
			centro.setPoblacion(rs.getString(prefijo + "poblacion"));
			centro.setProvincia(rs.getString(prefijo + "provincia"));
			centro.setTelefono(rs.getString(prefijo + "telefono"));
			centro.setEmail(rs.getString(prefijo + "email"));
			// Related entities are created from their ids alone; because getInt gives 0 for NULL,
			// a missing reference becomes an object with id 0.
			centro.setIdEmpresaRemitente(new EmpresaRemitente(rs.getInt(prefijo + "idEmpresaRemitente")));
			// A null country code yields an empty Pais rather than null, so callers can set its
			// name without a null check.
			if (rs.getString(prefijo + "idPais") != null) {
				centro.setIdPais(new Pais(rs.getString(prefijo + "idPais")));
			} else {
				centro.setIdPais(new Pais());
			}
			centro.setIdGrupoCentro(new GrupoCentro(rs.getInt(prefijo+"idGrupoCentro")));
			centro.setIdTipoCentro(new TipoCentro(rs.getInt(prefijo+"idTipoCentro")));
			centro.setIdAgenciaRecogidaTienda(new AgenciaTransporte(rs.getInt(prefijo+"idAgenciaRecogidaTienda")));
			// The agency name column is read without the prefix, so it only works with queries
			// that select agenciaTransporteNombre, as getCentrosConAgenciaNombre does.
			if (nombreAgencia) {
				centro.setIdAgenciaRecogidaTienda(new AgenciaTransporte(rs.getInt(prefijo+"idAgenciaRecogidaTienda")));
				centro.getIdAgenciaRecogidaTienda().setNombre((rs.getString("agenciaTransporteNombre")));
			}

		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return centro;
	}
	/**
	 * Maps the idCentro, nombre and numhuecos columns produced by getCentrosConHuecos.
	 */
	public static CentroNumHueco rellenaCentroNumHueco(ResultSet rs, String prefijo) {
		CentroNumHueco centroNumHueco = new CentroNumHueco();

		try {
			centroNumHueco.setIdCentro(rs.getInt(prefijo + "idCentro"));
			centroNumHueco.setNombre(rs.getString(prefijo + "nombre"));
			centroNumHueco.setNumHuecos(rs.getInt(prefijo+"numhuecos"));

		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}

		return centroNumHueco;
	}
	/**
	 * Maps a GrupoCentro row; on a read error the object keeps whatever was set before it.
	 */
	public static GrupoCentro rellenaGrupoCentro(ResultSet rs, String prefijo) {
		GrupoCentro grupoCentro = new GrupoCentro();
		try {
			grupoCentro.setIdGrupoCentro(rs.getInt(prefijo + "idGrupoCentro"));
			grupoCentro.setDescripcion(rs.getString(prefijo + "descripcion"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return grupoCentro;
	}
}
