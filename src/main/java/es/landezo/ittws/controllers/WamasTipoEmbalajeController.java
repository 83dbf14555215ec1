/*
 * Manages per-third-party station overrides for packaging types, stored in the WamasTipoEmbalaje
 * and WamasTipoEmbalajeTercero tables, and builds label print data from a packaging type's counter
 * columns. Each database method takes its connection from the shared Configuracion, prepares a
 * statement and closes it. Failures are reported either by printing the message and returning an
 * empty or partial result, or by marking a Respuesta as an error. The list query merges base
 * stations with override stations, and setWamasTipoEmbalaje writes them back. It treats three zero
 * stations as "no override", which is also how the list query reports a missing override row.
 * Label generation walks a counter through a wrapping range and hands each value to
 * ComunController.generaZPL.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.WamasTipoEmbalajeTercero;
import es.landezo.ittws.controllers.entities.WamasTipoEmbalajeTerceroPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.WamasTipoEmbalaje;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WamasTipoEmbalajeController {

	/**
	 * Supplies the connection for every query. Statements are closed after use, but the connection
	 * itself is never closed by this class.
	 */
	private final Configuracion conf;
	
	public WamasTipoEmbalajeController(Configuracion conf){
		this.conf = conf;
	}
	
	/**
	 * Lista WamasTipoEmbalaje por idCentro e idAlmacen
	 * Lee y configura los campos correspondientes al tercero si existieran
	 * 
	 * @param idCentro 
	 * @param idAlmacen 
	 * @param idTercero
	 * @return 
	 */
	public List<WamasTipoEmbalaje> getWamasTipoEmbalajeList(long idTercero,
															int idCentro, 
															int idAlmacen){
		
		
		final String funcion = this.getClass().getName()+".getWamasTipoEmbalajeList";
		
		//Para devolver el resultado de la función
		List<WamasTipoEmbalaje> result;
		
		result = new ArrayList();
		
		// The LEFT JOIN keeps every packaging type of the centre and warehouse even when the third
		// party has no override row. In that case idTercero falls back to the requested value and
		// the override stations come back as 0 with empty descriptions.
		String sql = "SELECT W.idWamasTipoEmbalaje, W.idCentro, W.idAlmacen, W.descripcion, \n" +
		"        W.idEstacion1 as estacion1, ifnull(E1.descripcion, '') as descripcion1,\n" +
		"        W.idEstacion2 as estacion2, ifnull(E2.descripcion, '') as descripcion2,\n" +
		"        W.idEstacion3 as estacion3, ifnull(E3.descripcion, '') as descripcion3,"+
		"        if(WT.idTercero is null, "+idTercero+", WT.idTercero) as idTercero, \n" +
		"        ifnull(WT.idEstacion1,0) as idEstacion1, ifnull(NE1.descripcion, '') as nueva_descripcion1, \n" +
		"        ifnull(WT.idEstacion2,0) as idEstacion2, ifnull(NE2.descripcion, '') as nueva_descripcion2, \n" +
		"        ifnull(WT.idEstacion3,0) as idEstacion3, ifnull(NE3.descripcion, '') as nueva_descripcion3 \n" +
		" FROM WamasTipoEmbalaje W \n" + 
		"     LEFT JOIN WamasTipoEmbalajeTercero WT ON WT.idWamasTipoEmbalaje = W.idWamasTipoEmbalaje and \n" +
		"                                              WT.idTercero = " + idTercero + " and \n" +
		"                                              WT.idCentro = W.idCentro and \n" +
		"                                              WT.idAlmacen = W.idAlmacen \n" +
		"     LEFT JOIN Estacion E1 ON E1.idEstacion = W.idEstacion1 \n" +
		"     LEFT JOIN Estacion E2 ON E2.idEstacion = W.idEstacion2 \n" +
		"     LEFT JOIN Estacion E3 ON E3.idEstacion = W.idEstacion3 \n" +
		"     LEFT JOIN Estacion NE1 ON NE1.idEstacion = WT.idEstacion1 \n" +
		"     LEFT JOIN Estacion NE2 ON NE2.idEstacion = WT.idEstacion2 \n" +
		"     LEFT JOIN Estacion NE3 ON NE3.idEstacion = WT.idEstacion3 \n" +	
		" WHERE W.idCentro = " + idCentro + 
		" and W.idAlmacen = " + idAlmacen + "\n" +
		" ORDER BY 1;";
					
		// Errors are only printed, so the caller receives the rows read before the failure,
		// possibly none. An empty list therefore does not tell "no rows" apart from a database
		// error.
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
			//Ejecuta la sentencia paramétrica
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()){
					WamasTipoEmbalaje wte = new WamasTipoEmbalaje();
					// Base stations are read through the aliases estacion1 to estacion3, while the
					// aliases idEstacion1 to idEstacion3 hold the override stations. Swapping them
					// would mix base and third-party values.
					wte.setIdWamasTipoEmbalaje(rs.getLong("idWamasTipoEmbalaje"));
					wte.setIdCentro(rs.getInt("idCentro"));
					wte.setIdAlmacen(rs.getInt("idAlmacen"));
					wte.setDescripcion(rs.getString("descripcion"));
					wte.setIdEstacion1(rs.getInt("estacion1"));
					wte.setDescripcion1(rs.getString("descripcion1"));
					wte.setIdEstacion2(rs.getInt("estacion2"));
					wte.setDescripcion2(rs.getString("descripcion2"));
					wte.setIdEstacion3(rs.getInt("estacion3"));
					wte.setDescripcion3(rs.getString("descripcion3"));
					
					// These are the override columns. The stations are 0 whenever no
					// WamasTipoEmbalajeTercero row matched.
					wte.setIdTercero(rs.getInt("idTercero"));
					wte.setNuevaEstacion1(rs.getInt("idEstacion1"));	
					wte.setNuevaDescripcion1(rs.getString("nueva_descripcion1"));						
					wte.setNuevaEstacion2(rs.getInt("idEstacion2"));	
					wte.setNuevaDescripcion2(rs.getString("nueva_descripcion2"));							
					wte.setNuevaEstacion3(rs.getInt("idEstacion3"));
					wte.setNuevaDescripcion3(rs.getString("nueva_descripcion3"));						

					result.add(wte);
				}
			}
			
		} catch (SQLException e) {
			System.out.println(funcion + ": " + e.getMessage());
		}
					
		return result;
	}
	
	/**
	 * Obtiene un registro WamasTipoEmbalajeTercero desde la clave primaria idWamasTipoEmbalaje, idTercero, idCentro, idAlmacen
	 * @param idWamasTipoEmbalaje 
	 * @param idTercero 
	 * @param idCentro 
	 * @param idAlmacen 
	 * @return  
	 */
	public WamasTipoEmbalajeTercero getWamasTipoEmbalajeTercero(long idWamasTipoEmbalaje,
																long idTercero, 
																int idCentro, 
																int idAlmacen){
		
		final String funcion = this.getClass().getName()+".getWamasTipoEmbalajeTercero";
		
		//Para devolver el resultado de la función
		WamasTipoEmbalajeTercero wte = null;
	
		
		//Ejecuta la sentencia paramétrica
		String sql = "select * \n" +	
					 "from WamasTipoEmbalajeTercero \n" +
					 "where idWamasTipoEmbalaje=? and idTercero=? and idCentro=? and idAlmacen=?";
		
		// This is a lookup on all four key values. Only the first matching row is mapped, and null
		// is returned when no row exists or the query fails.
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
			st.setLong(1, idWamasTipoEmbalaje);
			st.setLong(2, idTercero);
			st.setInt(3, idCentro);
			st.setInt(4, idAlmacen);

			try (ResultSet rs = st.executeQuery()) {
				if (rs.next()){
					// An empty prefix means the columns are read under their table names.
					wte = rellenaWamasTipoEmbalajeTercero(rs, "");
				}
			}
			
		} catch (SQLException e) {
			System.out.println(funcion + ": " + e.getMessage());
		}
				
		return wte;
	}

	/**
	 * Inserta o actualiza los datos de wamas tipo embalaje
	 * @param wte 
	 * @return 
	 */
	public Respuesta setWamasTipoEmbalaje(WamasTipoEmbalaje wte){
		
		final String funcion = this.getClass().getName()+".setWamasTipoEmbalaje";
		
		//Para devolver el resultado de la función
		Respuesta r = new Respuesta();
		
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;

		
		try{

			//Comprueba que todos los campos sean rellenado
			if (wte == null){
				throw new Exception("Objeto WamasTipoEmbalaje es nulo.");
			}
			
			// Both this NullPointerException and the null-object Exception land in the generic
			// catch below. The caller therefore gets an error Respuesta rather than an exception,
			// and no SQL runs.
			if (wte.getIdWamasTipoEmbalaje() == null){
				throw new NullPointerException("idWamasTipoEmbalaje nulo");
			}else if ((wte.getNuevaEstacion1() == 0) && (wte.getNuevaEstacion2() == 0) && (wte.getNuevaEstacion3() == 0)){
			
				// All three new stations at 0 means "no override", the same value the list query
				// gives for a missing row. So the override row is deleted instead of being stored
				// with zeros.
				st = conf.getConexion().getConexion().prepareStatement(
							 "delete from WamasTipoEmbalajeTercero \n"+
							 "where idWamasTipoEmbalaje=? and idTercero=? and idCentro=? and idAlmacen=? ");	
				st.setLong(1, wte.getIdWamasTipoEmbalaje());
				st.setLong(2, wte.getIdTercero());
				st.setInt(3, wte.getIdCentro());
				st.setInt(4, wte.getIdAlmacen());
			
				st.executeUpdate();
			}else{
				// If the insert hits an existing key, MySQL's ON DUPLICATE KEY UPDATE changes only
				// the three stations. Parameters 8 to 10 repeat 3 to 5 for that clause, so both
				// sets must be kept in step.
				st = conf.getConexion().getConexion().prepareStatement(
							"insert into WamasTipoEmbalajeTercero \n"+
							"(idWamasTipoEmbalaje,idTercero,idEstacion1,idEstacion2,idEstacion3,idCentro,idAlmacen) "+
							"values (?,?,?,?,?,?,?) "+
							"on duplicate key update idEstacion1=?, idEstacion2=?, idEstacion3=?");		
					
				// Parameter order follows the column list: packaging type and third party at 1 and
				// 2, stations at 3 to 5, centre and warehouse at 6 and 7.
				st.setLong(1, wte.getIdWamasTipoEmbalaje());
				st.setLong(2, wte.getIdTercero());
				st.setInt(3, wte.getNuevaEstacion1());
				st.setInt(4, wte.getNuevaEstacion2());
				st.setInt(5, wte.getNuevaEstacion3());				
				st.setInt(6, wte.getIdCentro());				
				st.setInt(7, wte.getIdAlmacen());		
				st.setInt(8, wte.getNuevaEstacion1());
				st.setInt(9, wte.getNuevaEstacion2());
				st.setInt(10, wte.getNuevaEstacion3());	
				
				st.executeUpdate();
			}
		}catch(SQLException e){
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
			
		}catch(Exception e){
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
			
		}finally{
			
				// Close errors are swallowed so they never replace the result already held in r.
				try {
					//Cierra los objetos
					if(st!=null)
						st.close();
                    if(rs!=null)
                    	rs.close();
                    if(rs_key!=null)
                    	rs_key.close();
				} catch (SQLException ex) {
				}
		}	
			
		//Devuelve el resultado de la función
		return r;
		
	}
	
	
	/**
	 * Elimina un registro 
	 * @param wte 
	 * @return 
	 */
	public Respuesta deleteWamasTipoEmbalaje(WamasTipoEmbalaje wte){
		
		final String funcion = this.getClass().getName()+".deleteWamasTipoEmbalaje";
		
		//Para devolver el resultado de la función
		Respuesta r = new Respuesta();
		
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;

		
		try{

			//Comprueba que todos los campos sean rellenado
			if (wte == null){
				throw new Exception("Objeto WamasTipoEmbalaje es nulo.");
			}
			
			if (wte.getIdWamasTipoEmbalaje() == null){
				throw new NullPointerException("idWamasTipoEmbalaje nulo");
			}else{
			
				// Only the third-party override row is removed; the base WamasTipoEmbalaje row is
				// untouched. The update count is ignored, so deleting a row that does not exist
				// still returns success.
				st = conf.getConexion().getConexion().prepareStatement(
							 "delete from WamasTipoEmbalajeTercero \n"+
							 "where idWamasTipoEmbalaje=? and idTercero=? and idCentro=? and idAlmacen=? ");	
				st.setLong(1, wte.getIdWamasTipoEmbalaje());
				st.setLong(2, wte.getIdTercero());
				st.setInt(3, wte.getIdCentro());
				st.setInt(4, wte.getIdAlmacen());
			
				st.executeUpdate();
			
			}
			
		}catch(SQLException e){
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
			
		}catch(Exception e){
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
			
		}finally{
			
				try {
					//Cierra los objetos
					if(st!=null)
						st.close();
                    if(rs!=null)
                    	rs.close();
                    if(rs_key!=null)
                    	rs_key.close();
				} catch (SQLException ex) {
				}
		}	
			
		//Devuelve el resultado de la función
		return r;
		
	}
	
	/**
	 * Obtiene el listado de estaciones que son del tipo indicado en la cadena idTipoEstacion
	 * @param idTipoEstacion 
	 * @param idCentro 
	 * @param idAlmacen 
	 * @return  
	 */
	public List<WamasTipoEmbalaje> getWamasTipoEstacionEspecificos(String idTipoEstacion, int idCentro, int idAlmacen){
		
		
		final String funcion = this.getClass().getName()+".getWamasTipoEstacionEspecificos";
		
		//Para devolver el resultado de la función
		List<WamasTipoEmbalaje> result;
		
		result = new ArrayList();
		
		
		// For example, "('A','B')" yields [A, B] and the placeholders "(?,?)". A null or empty
		// string yields "(NULL)", and IN (NULL) matches no row, so the result is then empty.
		List<String> tiposEstacion = valoresLista(idTipoEstacion);
		StringBuilder marcadores = new StringBuilder("(");
		if (tiposEstacion.isEmpty()){
			marcadores.append("NULL");
		}
		for (int i = 0; i < tiposEstacion.size(); i++){
			if (i > 0){
				marcadores.append(",");
			}
			marcadores.append("?");
		}
		marcadores.append(")");
		
		// Stations are joined on the centre and warehouse of the packaging types there. GROUP BY 1
		// collapses the repeat that each station gets once per packaging type in that warehouse.
		String sql = "select E.idEstacion, E.descripcion\n" +
					 "FROM WamasTipoEmbalaje WTE \n" +
					 "LEFT JOIN Estacion E ON WTE.idCentro = E.idCentro AND \n" +
					 "                        WTE.idAlmacen = E.idAlmacen \n" +
					"WHERE E.idTipoEstacion in " + marcadores + " \n" +
					"AND WTE.idCentro=? and WTE.idAlmacen=? \n" +
					"GROUP BY 1";
					
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
			// Binding follows placeholder order: type values first, then centre and warehouse.
			// With two types, for example, idCentro goes to index 3 and idAlmacen to index 4.
			int indice = 1;
			for (String tipo : tiposEstacion){
				st.setString(indice++, tipo);
			}
			st.setInt(indice++, idCentro);
			st.setInt(indice, idAlmacen);
			
			//Ejecuta la sentencia paramétrica
			try (ResultSet rs = st.executeQuery()) {
				
				while (rs.next()){
					WamasTipoEmbalaje wte = new WamasTipoEmbalaje();

					// The station id is carried in nuevaEstacion1 and its description in
					// descripcion. The other fields keep their defaults.
					wte.setNuevaEstacion1(rs.getInt("idEstacion"));
					wte.setDescripcion(rs.getString("descripcion"));
					
					result.add(wte);
				}
			}
			
		} catch (SQLException e) {
			System.out.println(funcion + ": " + e.getMessage());
		}
					
		return result;
	}
	
	
	public List<String> getImprimirEtiquetaEmbalajeWamas(int idCentro, 
												  int idAlmacen,
												  int idWamasTipoEmbalaje,
												  List<String> contenedores,
												  String id,
												  String nombreFormato,
												  int copias,
												  String identificacionCliente,
												  es.landezo.utiles.rest.Respuesta ret){
        String funcion="WamasTipoEmbalajeController.getImprimirEtiquetaEmbalajeWamas";
        
        // ret starts as OK. It becomes an error if the capacity check fails, on an SQLException,
        // or inside generaZPL, which receives the same object.
        ret.respuestaOK();
        
        // The id suffix picks which counter columns are read. For example, id "2" reads
        // contadorInicio2, contadorFinal2 and ultimoImpreso2. A suffix that names no existing
        // column makes getInt throw SQLException.
        String campoInicio = "contadorInicio" + id;
        String campoFin = "contadorFinal" + id;
        String campoUltimo = "ultimoImpreso" + id;
        int numEmbalajes = contenedores.size();
    	int campo_fin=0, campo_inicio=0, ultimo_impreso=0;
    	Map<String, String> lista= new HashMap<>();
    	List<String> etiqueta = new ArrayList<>();
    	
    	PreparedStatement st=null;
    	ResultSet rs=null;
        
    	try{

    		String sql = "SELECT * \n" +
						 " FROM WamasTipoEmbalaje \n" +
				 		 " WHERE idWamasTipoEmbalaje = " + idWamasTipoEmbalaje + " and \n" +
				 		 "       idCentro = " + idCentro + " and \n" +
				 		 "       idAlmacen = " + idAlmacen;
    		st = conf.getConexion().getConexion().prepareStatement(sql);
    		rs = st.executeQuery();

			// When no row matches, all three counters stay 0, the capacity check is skipped, and
			// labels are still built with those zero counters.
			if (rs.next()){
				campo_fin = rs.getInt(campoFin);
				campo_inicio = rs.getInt(campoInicio);
				ultimo_impreso = rs.getInt(campoUltimo);
				
				// For example, inicio 100 and fin 110 allow up to 10 labels. Eleven containers set
				// the error, and then no label is generated.
				if (numEmbalajes > campo_fin-campo_inicio){
					ret.respuestaError("Nº de etiquetas superior al de embalajes");
				}
			}
			
			if (ret.correcto()){
				
				// A last-printed value of 0 means nothing has been printed yet. The increment
				// below then gives the first label campo_inicio, for example 100.
				if (ultimo_impreso == 0){
					ultimo_impreso = campo_inicio-1;
				}
				
				// The counter advances once per container, even for packaging types other than 1
				// and 2, which build no label.
				for (String sscc: contenedores){

					ultimo_impreso = ultimo_impreso + 1;
					// The counter wraps within the range. For example, with range 100 to 110 and
					// last value 110, the next label gets 100.
					if (ultimo_impreso > campo_fin){
						ultimo_impreso = campo_inicio;
					}

					//Inicializa el mapa con los datos
					lista.clear();
					// The map is reused for each container, so clearing it drops the previous
					// container's sscc values.
					lista.put("contador",String.valueOf(ultimo_impreso));

					//Solo se generan etiquetas para los tipos de embalaje 1 y 2
					if ((idWamasTipoEmbalaje == 1) ||
						(idWamasTipoEmbalaje == 2)){
						// This is the GS1 application identifier 00 for an SSCC: the raw form
						// feeds the barcode field and the bracketed form feeds the printed text
						// field.
						lista.put("sscc", "00"+sscc);
						lista.put("texto_sscc", "(00)"+sscc);

						// Each container's ZPL lines are appended, so the result holds labels in
						// container order. The format name, copies and client identification are
						// passed through unchanged.
						etiqueta.addAll(ComunController.generaZPL(nombreFormato, lista, identificacionCliente, copias, "", ret));
					}

				}
			}
        
		} catch (SQLException e) {
			System.out.println(e.getMessage());
			// The SQL error is printed, sent to the configuration's message channel and stored in
			// ret. Any labels built before the failure are still returned.
			conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
			ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
		} finally {
			try {
				
				if(rs!=null)
					rs.close();
                if(st!=null)
                   st.close();
                
			} catch (SQLException ex) {
				Logger.getLogger(WamasTipoEmbalajeController.class.getName()).log(Level.SEVERE, null, ex);
			}
        }
    	
    	return etiqueta;

	}

	
	/**
	 * Parses a comma-separated list that may be wrapped in parentheses, with items optionally in
	 * single or double quotes. For example, " ('A', \"B\", ,C) " gives [A, B, C]. Empty items are
	 * dropped, and null gives an empty list.
	 */
	private static List<String> valoresLista(String lista){
		List<String> valores = new ArrayList<>();
		if (lista == null){
			return valores;
		}
		String s = lista.trim();
		if (s.startsWith("(") && s.endsWith(")")){
			s = s.substring(1, s.length() - 1);
		}
		for (String v : s.split(",")){
			v = v.trim();
			// The length check keeps a lone quote character from reaching substring(1, 0), which
			// would throw.
			if (v.length() >= 2 && ((v.startsWith("'") && v.endsWith("'")) || (v.startsWith("\"") && v.endsWith("\"")))){
				v = v.substring(1, v.length() - 1);
			}
			if (!v.isEmpty()){
				valores.add(v);
			}
		}
		return valores;
	}
	
	/**
	 * Función que rellena un WamasTipoEmbalajeTercero a partir de un ResultSet
	 * @param rs 
	 * @param prefijo 
	 * @return  
	 */
	public static WamasTipoEmbalajeTercero rellenaWamasTipoEmbalajeTercero(ResultSet rs, String prefijo){
		
		//Contenedor del resultado de la función
		WamasTipoEmbalajeTercero tercero = new WamasTipoEmbalajeTercero();
		
		// The prefix lets the mapper read prefixed column aliases from a joined query.
		// idWamasTipoEmbalaje is read without the prefix, so such a query must still expose that
		// column unprefixed.
		try {
		
			WamasTipoEmbalajeTerceroPK pk = new WamasTipoEmbalajeTerceroPK();
			pk.setIdTercero(rs.getLong(prefijo+"idTercero"));
			pk.setIdWamasTipoEmbalaje(rs.getInt("idWamasTipoEmbalaje"));
			pk.setIdCentro(rs.getInt(prefijo+"idCentro"));
			pk.setIdAlmacen(rs.getInt(prefijo+"idAlmacen"));
			
			tercero.setWamasTipoEmbalajeTerceroPK(pk);
			
			tercero.setIdEstacion1(rs.getInt(prefijo+"idEstacion1"));
			tercero.setIdEstacion2(rs.getInt(prefijo+"idEstacion2"));
			tercero.setIdEstacion3(rs.getInt(prefijo+"idEstacion3"));
						
		} catch (SQLException e) {
			// On SQLException the partly filled object is returned, not null, so callers cannot
			// detect the failure from the return value.
			System.out.println(e.getMessage());
		}
		
		//Devuelve el objeto
		return tercero;
	}
}
