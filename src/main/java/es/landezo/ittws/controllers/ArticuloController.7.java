package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArticuloController {
	private final Configuracion conf;
	
	/**
	 * Returns true only when at least one row was changed. A SQLException is printed and reported
	 * as false, the same as zero rows.
	 */
	public boolean updateArticulo(String query) {
		int ret=0;
		try(PreparedStatement st=this.conf.getConexion().getConexion().prepareStatement(query)) {
			ret=st.executeUpdate();
		}catch (SQLException e) {
			System.out.println(e.getMessage());
			
		}
		return ret>0;
	}
	
	/**
	 * Builds an optional WHERE clause from the non-empty filters, joined with "and". With every
	 * filter null or empty, all articles are returned. A SQLException is only printed, so the
	 * caller gets an empty or partial list rather than an error.
	 */
	public List<Articulo> getArticulos(String idArticulo, String referencia, Integer idProveedor, String descripcion, String codBarras){
		List<Articulo> l= new ArrayList<>();
		// The first filter that applies writes "where" and every later one writes " and", so this
		// string being empty is what tells whether a clause has started.
		String sql="";
		// Valores de los filtros, en el orden de sus '?' en la consulta
		List<Object> params = new ArrayList<>();
		 
		try{
			if(idArticulo!= null && !idArticulo.isEmpty()) {
				sql+="where a.idArticulo=?";
				params.add(idArticulo);
			}
			if(referencia!= null && !referencia.isEmpty()) {
				if(sql.isEmpty()) {
					sql+="where a.referencia=?";
				}else {
					sql+=" and a.referencia=?";
				}
				params.add(referencia);
			}
			if(idProveedor!=null) {
				if(sql.isEmpty()) {
					sql+="where a.idTercero=?";
				}else {
					sql+=" and a.idTercero=?";
				}
				params.add(idProveedor);
			}
			if(descripcion!= null && !descripcion.isEmpty()) {
				if(sql.isEmpty()) {
					sql+="where a.descripcion like ?";
				}else {
					sql+=" and a.descripcion like ?";
				}
				// The description is wrapped in % on both sides, so "tor" matches any description
				// containing it.
				params.add("%"+descripcion+"%");
			}
			if(codBarras!= null && !codBarras.isEmpty()) {
				if(sql.isEmpty()) {
					sql+="where a.codigo_barras like ?";
				}else {
					sql+=" and a.codigo_barras like ?";
				}
				params.add(codBarras);
			}
			try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
					"select \n" 
					+ SQL_CONSULTA_ARTICULO
					+"\nfrom Articulo a \n"
					+ "left join Familia f ON a.idFamilia=f.idFamilia \n"
					+ "left join Marca m on a.idMarca=m.idMarca \n"
					+ "left join Tercero ter on ter.idTercero=a.idTercero \n"
					+ "left join Tercero terd on terd.idTercero=a.idTerceroDeposito \n"
					+ "left join Tercero ters on ters.idTercero=a.idTerceroSecundario \n"
					+ "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase "
					+ "left join Unidad un on un.idUnidad=a.idUnidad "
					+ "left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion "
					+ "left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion "
					+ "left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo "
					+ sql)) {
				// JDBC parameters are 1-based, and params was filled in the same order as the '?'
				// marks were appended.
				for (int i = 0; i < params.size(); i++) {
					st.setObject(i + 1, params.get(i));
				}
				try (ResultSet rs = st.executeQuery()) {
					while (rs.next()) {
						// Rows are mapped with prefix "a", so the selected columns must carry
						// labels such as "aidArticulo"; the secondary and deposit third parties
						// are read from the "ters" and "terd" joins.
						Articulo a = rellenaArticulo(rs,"a");
						a.setIdTerceroSecundario(TerceroController.rellenaTercero(rs, "ters"));
						a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs,"terd"));
						l.add(a);
					}
				}
			}
		}catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}
	

	// Para comprobar si existe un artículo con un idNivelClasificacion determinado
	public boolean articuloConNivelClasificacion(int idNivelClasificacion) {
	    boolean articuloConIdAsignado = false;

	    // La consulta SQL
	    try (PreparedStatement st = this.conf.getConexion().getConexion()
	            .prepareStatement("SELECT 1 FROM Articulo WHERE idNivelClasificacion =  ? LIMIT 1")) {

	        st.setInt(1, idNivelClasificacion);
	        try (ResultSet rs = st.executeQuery()) {
	            if (rs.next()) {
	                // Si hay al menos un resultado, significa que hay un artículo con el idNivelClasificacion indicado
	                articuloConIdAsignado = true;
	            }
	        }
	    } catch (SQLException e) {
	        // Manejo de error si ocurre algún problema con la conexión o ejecución
	        System.out.println(e.getMessage());
	    }

	    // Also false when the query failed, so an error reads the same as "no article".
	    return articuloConIdAsignado;
	}
	

	/***
	 * @param a articulo a borrar.
	 * @return r objeto Respuesta que tiene info de la ejecución.
	 */
	public Respuesta deleteArticulo(Articulo a) {
		String funcion=this.getClass().getName() + ".deleteArticulo";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		try {
			// Validation failures are thrown as plain Exception so the second catch turns them
			// into the Respuesta message.
			if(a==null) throw new Exception("Objeto Articulo es nulo.");
			
			if(a.getIdArticulo()==null || a.getIdArticulo().equals("")) throw new Exception("idArticulo nulo o vacío");
			
			String sql = "delete from Articulo  where idArticulo = ? ";
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.setString(1,a.getIdArticulo());
			st.executeUpdate();
		}catch(SQLException e) {
			String mensaje=funcion+": No se ha borrado el Articulo seleccionado.\n"+e.getMessage();
			r.respuestaError(mensaje);
			System.out.println(mensaje);
		}catch(Exception e){
			String mensaje=funcion+": "+e.getMessage();
			r.respuestaError(mensaje);
			System.out.println(mensaje);
		}finally {
			try {
				// The statement is not in try-with-resources, so it is closed here on every path;
				// st stays null when validation failed before prepareStatement.
				if(st!=null) st.close();
			} catch (SQLException e) {
				//No hacer nada.
			}
		}
		return r;
	}
	
	/**
	 * Same checks, statement and error handling as deleteArticulo, for the custom Articulo type;
	 * only idArticulo is read from it.
	 */
	public Respuesta deleteArticuloCustom(es.landezo.ittws.controllers.entities.custom.Articulo a) {
		String funcion=this.getClass().getName() + ".deleteArticulo";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		try {
			if(a==null) throw new Exception("Objeto Articulo es nulo.");
			
			if(a.getIdArticulo()==null || a.getIdArticulo().equals("")) throw new Exception("idArticulo nulo o vacío");
			
			String sql = "delete from Articulo  where idArticulo = ? ";
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.setString(1,a.getIdArticulo());
			st.executeUpdate();
		}catch(SQLException e) {
			String mensaje=funcion+": No se ha borrado el Articulo seleccionado.\n"+e.getMessage();
			r.respuestaError(mensaje);
			System.out.println(mensaje);
		}catch(Exception e){
			String mensaje=funcion+": "+e.getMessage();
			r.respuestaError(mensaje);
			System.out.println(mensaje);
		}finally {
			try {
				if(st!=null) st.close();
			} catch (SQLException e) {
				//No hacer nada.
			}
		}
		return r;
	}
	
	
	
	/**
	 * Reads each column by the label prefijo + name, so prefijo "a" reads "aidArticulo". Family,
	 * brand and third party always use the fixed prefixes "f", "m" and "ter", whatever prefijo is.
	 * On a SQLException the fields set so far are kept and the object is still returned.
	 */
	public static Articulo rellenaArticulo(ResultSet rs, String prefijo) {
		Articulo a=new Articulo();
		
		try {
			a.setIdArticulo(rs.getString(prefijo+"idArticulo"));
			a.setDescripcion(rs.getString(prefijo+"descripcion"));
			a.setIdFamilia(FamiliaController.rellenaFamilia(rs,"f"));
			a.setIdMarca(MarcaController.rellenaMarca(rs,"m"));
			a.setReferencia(rs.getString(prefijo+"referencia"));
			a.setCodigoBarras(rs.getString(prefijo+"codigo_barras"));
			a.setAlto(rs.getBigDecimal(prefijo+"alto"));
			a.setAncho(rs.getBigDecimal(prefijo+"ancho"));
			a.setLargo(rs.getBigDecimal(prefijo+"largo"));
			a.setVolumen(rs.getBigDecimal(prefijo+"volumen"));
			// getShort gives 0 for a SQL NULL, so a missing value reads the same as 0.
			a.setControlSeries(rs.getShort(prefijo+"controlSeries"));
			a.setSeriadoExpresionRegular(rs.getString(prefijo+"seriado_expresion_regular"));
			a.setIdTercero(TerceroController.rellenaTercero(rs,"ter"));
			a.setValoracion(rs.getBigDecimal(prefijo+"valoracion"));
		} catch (SQLException e) {
			System.out.println("rellenaArticulo -> "+e.getMessage());
		}
		
		return a;
	}
	
	/**
	 * Fills only id, description, reference and barcode, with no joined entities needed in the
	 * result set.
	 */
	public static Articulo rellenaArticuloSimple(ResultSet rs, String prefijo) {
		Articulo a=new Articulo();
		
		try {
			a.setIdArticulo(rs.getString(prefijo+"idArticulo"));
			a.setDescripcion(rs.getString(prefijo+"descripcion"));
			a.setReferencia(rs.getString(prefijo+"referencia"));
			a.setCodigoBarras(rs.getString(prefijo+"codigo_barras"));
		} catch (SQLException e) {
			System.out.println("rellenaArticulo -> "+e.getMessage());
		}
		
		return a;
	}
	
	/**
	 * Same label rule as rellenaArticulo, also relying on the fixed "f" and "m" joins.
	 */
	public static Articulo rellenaArticuloConsulta(ResultSet rs, String prefijo) {
		Articulo a=new Articulo();
		
		try {
			a.setIdArticulo(rs.getString(prefijo+"idArticulo"));
			a.setDescripcion(rs.getString(prefijo+"descripcion"));
			a.setIdFamilia(FamiliaController.rellenaFamilia(rs,"f"));
			a.setIdMarca(MarcaController.rellenaMarca(rs,"m"));
			a.setReferencia(rs.getString(prefijo+"referencia"));
			a.setCodigoBarras(rs.getString(prefijo+"codigo_barras"));
			// getBoolean gives false for a SQL NULL, as do the other boolean flags below.
			a.setControlLotes(rs.getBoolean(prefijo+"controlLotes"));
			a.setControlCaducidad(rs.getBoolean(prefijo+"controlCaducidad"));
			a.setControlSeries(rs.getShort(prefijo+"controlSeries"));
			a.setEstado(rs.getShort(prefijo+"estado"));
			a.setBloqueoVentas(rs.getBoolean(prefijo+"bloqueoVentas"));
			a.setBloqueoCompras(rs.getBoolean(prefijo+"bloqueoCompras"));
			a.setPackArticulo(rs.getShort(prefijo+"packArticulo"));
			a.setFechaUltimaVerificacion(rs.getDate(prefijo+"fechaUltimaVerificacion"));
			a.setPendienteVerificar(rs.getBoolean(prefijo+"pendienteVerificar"));
			a.setPesoBruto(rs.getBigDecimal(prefijo+"pesoBruto"));
			a.setVolumen(rs.getBigDecimal(prefijo+"volumen"));
		} catch (SQLException e) {
			System.out.println("rellenaArticulo -> "+e.getMessage());
		}
		
		return a;
	}
}
