/*
 * Reads and updates warehouse sections (Seccion rows keyed by centre, warehouse, zone, aisle and
 * section) over the JDBC connection obtained from the Configuracion, and builds report structures
 * from outbound movements. Lookup methods run one query each and map rows either through
 * rellenaSeccion, which can also fill the aisle when its columns are in the row, or by reading a
 * few columns by hand. The aisle report fills a temporary table with grouped movements, aggregates
 * it per section and groups the rows into aisles, while getNivelesHuecosNiveles nests slots under
 * levels under sections with summed operation counts. SQL errors are printed rather than thrown,
 * so callers get null, a possibly partial list, zero, or a Respuesta marked as an error.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.HuecoPK;
import es.landezo.ittws.controllers.entities.Seccion;
import es.landezo.ittws.controllers.entities.SeccionPK;
import es.landezo.ittws.controllers.entities.custom.CalleCustom;
import es.landezo.ittws.controllers.entities.custom.HuecoCustom;
import es.landezo.ittws.controllers.entities.custom.NivelCustom;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.SeccionCustom;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class SeccionController{
	
	/**
	 * Column list for a Seccion table aliased sec, with each column renamed to "sec" glued to its
	 * name (secidCentro, secnombre…), so rellenaSeccion can read it with the prefix "sec"; other
	 * queries that embed it must use the alias sec for the section table.
	 */
	public static String SQL_SECCION="sec.idCentro as secidCentro,sec.idAlmacen as secidAlmacen,sec.idZona as secidZona,sec.idCalle as secidCalle,sec.idSeccion as secidSeccion,sec.numNiveles as secnumNiveles,"
			+ "sec.numHuecos as secnumHuecos,sec.numSubhuecos as secnumSubhuecos,sec.nombre as secnombre,sec.posicion as secposicion,"
			+ "sec.etiquetaAlternativa as secetiquetaAlternativa";
	/**
	 * Source of every connection used here and of cerrarST, used when the report method cleans up.
	 */
	private final Configuracion conf;
	
	public SeccionController(Configuracion conf) {
		this.conf=conf;
	}
	
	/**
	 * Returns the section with the given key and its aisle mapped, or null when no row matches or
	 * the query fails; zone, warehouse and centre columns are selected through the left joins but
	 * not mapped here.
	 */
	public Seccion getSeccion(Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle, Integer idSeccion){
		Seccion seccion = null;
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select \n" +
				SQL_SECCION+",\n"+CentroController.SQL_CENTRO+",\n"+CentroAlmacenController.SQL_CENTRO_ALMACEN+",\n"+ZonaController.SQL_ZONA+",\n"+CalleController.SQL_CALLE+" \n" +
				"from Seccion sec \n" +
				"left join Calle calle on calle.idCentro=sec.idCentro and calle.idAlmacen=sec.idAlmacen and calle.idZona=sec.idZona and calle.idCalle=sec.idCalle \n" +
				"left join Zona z on sec.idCentro=z.idCentro and sec.idAlmacen=z.idAlmacen and sec.idZona=z.idZona \n" +
				"left join CentroAlmacen ca on sec.idCentro=ca.idCentro and sec.idAlmacen=ca.idAlmacen \n" +
				"left join Centro ce on sec.idCentro=ce.idCentro \n" +
				"where sec.idCentro=? and sec.idAlmacen=? and sec.idZona=? and sec.idCalle=? and sec.idSeccion=? ");
	        ) {
	            // setInt takes an int, so a null Integer argument throws NullPointerException
	            // while unboxing, which the SQLException catch does not handle.
	            st.setInt(1, idCentro);
	            st.setInt(2, idAlmacen);
	            st.setInt(3, idZona);
	            st.setInt(4, idCalle);
	            st.setInt(5, idSeccion);
	            
	            try (ResultSet rs = st.executeQuery()) {
	                // The five columns form the full key, so at most the first row is read.
	                if(rs.next()) {
	                	// Prefix "sec" without a dot matches the aliases produced by SQL_SECCION,
	                	// e.g. secidCentro.
	                	seccion = rellenaSeccion(rs,"sec",true);
	                }
	            }
	        } catch (SQLException e) {
	        	System.out.println(e.getMessage());
	        }
		return seccion;
	}
	
	/**
	 * Lighter lookup without joins that fills only the key, nombre, posicion and pesoMaximo; the
	 * other fields keep whatever a new Seccion starts with.
	 */
	public Seccion getSeccion2(Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle, Integer idSeccion){
		Seccion seccion = null;
		// Arguments are written into the SQL text, so a null Integer becomes the word null and
		// "idCentro = null" matches no row, giving a null result instead of an exception.
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * \n" +
				 				   									"FROM Seccion \n" +
				 				   									"WHERE idCentro = " + idCentro + " \n" +
				 				   									"AND idAlmacen = " + idAlmacen + " \n" +
				 				   									"AND idZona = " + idZona + " \n" +
				 				   									"AND idCalle = " + idCalle + " \n" +
				 				   									"AND idSeccion = " + idSeccion + " \n");
	        ) {
	            try (ResultSet rs = st.executeQuery()) {
	                if(rs.next()) {
	                	seccion = new Seccion();
	                	seccion.setSeccionPK(new SeccionPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getInt("idZona"), rs.getInt("idCalle"), rs.getInt("idSeccion")));
	                	seccion.setNombre(rs.getString("nombre"));
	                	seccion.setPosicion(rs.getInt("posicion"));
	                	// JDBC getBigDecimal yields null for an SQL NULL, so pesoMaximo can be
	                	// null.
	                	seccion.setPesoMaximo(rs.getBigDecimal("pesoMaximo"));
	                }
	            }
	        } catch (SQLException e) {
	        	System.out.println(e.getMessage());
	        }
		return seccion;
	}
	
	/**
	 * Lists every section of one aisle, each row carrying its aisle, zone, warehouse and centre
	 * columns through left joins; with no ORDER BY the list order is whatever the database
	 * returns, and it is empty when nothing matches or the query fails.
	 */
	public List<Seccion> getSecciones(Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle){
		List<Seccion> l = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select sec.*, "+CalleController.SQL_CALLE+", "+ZonaController.SQL_ZONA+", "+CentroAlmacenController.SQL_CENTRO_ALMACEN+", "+CentroController.SQL_CENTRO+" from Seccion sec \n" +
							   									"left join Calle calle on calle.idCentro=sec.idCentro and calle.idAlmacen=sec.idAlmacen and calle.idZona=sec.idZona and calle.idCalle=sec.idCalle \n" +
							   									"left join Zona z on sec.idCentro=z.idCentro and sec.idAlmacen=z.idAlmacen and sec.idZona=z.idZona \n" +
							   									"left join CentroAlmacen ca on sec.idCentro=ca.idCentro and sec.idAlmacen=ca.idAlmacen \n" +
							   									"left join Centro ce on sec.idCentro=ce.idCentro \n" +
							   									"where sec.idCentro=? and sec.idAlmacen=? and sec.idZona=? and sec.idCalle=? ");
	        ) {
	            st.setInt(1, idCentro);
	            st.setInt(2, idAlmacen);
	            st.setInt(3, idZona);
	            st.setInt(4, idCalle);
	            
	            try (ResultSet rs = st.executeQuery()) {
	                while(rs.next()) {
	                	l.add(rellenaSeccion(rs,"sec.",true));
	                }
	            }
	        } catch (SQLException e) {
	        	System.out.println(e.getMessage());
	        }
		return l;
	}
	
	/**
	 * Range search over sections of one centre: the zone, aisle and section limits are inclusive
	 * through BETWEEN, e.g. zones 1 to 3 with aisles 5 to 5 keeps only aisle 5 of those zones;
	 * when a start exceeds its end no row matches and the list is empty.
	 */
	public List<Seccion> getSecciones(Integer idCentro, Integer idAlmacen, Integer idZonaIni, Integer idZonaFin, Integer idCalleIni, Integer idCalleFin, Integer idSeccionIni, Integer idSeccionFin){
		List<Seccion> l = new ArrayList<>();
		Seccion seccion = null;
		try {
			String sql = "SELECT * \n" +
	   					 "FROM Seccion \n" +
	   					 "WHERE idCentro = " + idCentro + " \n";
			
			/* Comprobacion de filtro por almacen */
			if (idAlmacen != -1) {
				sql += "AND idAlmacen = " + idAlmacen + " \n";
			}
			
			/* Filtrado por rangos obligatorios */
			sql += "AND idZona BETWEEN " + idZonaIni + " AND " + idZonaFin + "\n" +
				   "AND idCalle BETWEEN " + idCalleIni + " AND " + idCalleFin + "\n" +
				   "AND idSeccion BETWEEN " + idSeccionIni + " AND " + idSeccionFin + "\n";
			
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
				try (ResultSet rs = st.executeQuery()) {
					while(rs.next()) {
						// A new Seccion per row keeps list entries distinct even though the
						// variable is reused.
						seccion = new Seccion();
						seccion.setSeccionPK(new SeccionPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getInt("idZona"), rs.getInt("idCalle"), rs.getInt("idSeccion")));
						seccion.setNombre(rs.getString("nombre"));
						seccion.setPosicion(rs.getInt("posicion"));
						seccion.setPesoMaximo(rs.getBigDecimal("pesoMaximo"));
						l.add(seccion);
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}
	
	/**
	 * Returns only the id and name of each section of one aisle; the other key parts are copied
	 * from the arguments, since the WHERE clause already fixes them to those values.
	 */
	public List<Seccion> getSeccionesSimple(Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle){
		List<Seccion> l = new ArrayList<>();
		Seccion seccion = null;
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT idSeccion, nombre \n" +
																	"FROM Seccion \n" +
																	"WHERE idCentro = " + idCentro + " \n" +
																	"AND idAlmacen = " + idAlmacen + " \n" +
																	"AND idZona = " + idZona + "\n" +
																	"AND idCalle = " + idCalle + "\n")) {
		   	
			 try (ResultSet rs = st.executeQuery()) {
				 while(rs.next()) {
					 seccion = new Seccion();
					 seccion.setSeccionPK(new SeccionPK(idCentro, idAlmacen, idZona, idCalle, rs.getInt("idSeccion")));
					 seccion.setNombre(rs.getString("nombre"));
					 l.add(seccion);
				 }
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}
	
	/**
	 * Builds the aisle report of outbound activity per section for one zone between two dates, in
	 * three statements: create a temporary table, fill it with movements of the centre and
	 * warehouse grouped per day, slot and article, then sum those per section for the zone.
	 * Warehouse filtering happens only in the fill and zone filtering only in the final select.
	 */
	public List<CalleCustom> getSecciones (int idTipoMvto, int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String sscc, Date fechaInicio, Date fechaFin, BigDecimal porcentaje, int ranking) {
		List<CalleCustom> l = new ArrayList<>();
		String sql = "";
		// Suffixing the current time in milliseconds gives calls made at different milliseconds
		// different table names.
		String tablaTemporal = "tmp_cantidad_hueco_salida_" + new Date().getTime();
		// Declared outside the try so the finally block can release the last statement and reuse
		// the variable for the DROP.
		PreparedStatement st = null;
		try {
			/* Creación y rellenado de la tabla temporal */
			sql = "CREATE TEMPORARY TABLE " + tablaTemporal + " ( \n" +
				  "fecha date NOT NULL DEFAULT '1900-01-01',\n" +
				  "idCentro int(10) unsigned NOT NULL DEFAULT 0,\n" +
				  "idAlmacen int(10) unsigned NOT NULL DEFAULT 0,\n" +
				  "idZona int(10) unsigned NOT NULL DEFAULT 0,\n" +
				  "idCalle int(10) unsigned NOT NULL DEFAULT 0,\n" +
				  "idSeccion int(10) unsigned NOT NULL DEFAULT  0, \n" +
				  "idNivel int(10) unsigned NOT NULL DEFAULT  0,\n" +
				  "idHueco char(2) NOT NULL DEFAULT '',\n" +
				  "idsubHueco varchar(2)NOT NULL DEFAULT '',\n" +
				  "idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '',\n" +
				  "numMovimiento  int(10) unsigned NOT NULL DEFAULT 0,\n" +
				  "numExpedicion  int(10) unsigned NOT NULL DEFAULT 0,\n" +
				  "cantidad int(10) unsigned NOT NULL DEFAULT 0,\n" +
				  "peso decimal(15,4) NOT NULL DEFAULT '0.0000',\n" +
				  "volumen decimal(15,4) NOT NULL DEFAULT '0.0000',\n" +
				  "PRIMARY KEY (fecha,idCentro,idAlmacen,idZona,idCalle,idSeccion,idNivel,idHueco,idSubHueco,idArticulo) \n" +
				  ") ENGINE=MyISAM;"; 
	
			// The primary key covers day, slot and article, the same ten columns the fill query
			// groups by (GROUP BY 1 to 10), so each inserted row has a distinct key; a temporary
			// table is visible only to the session that created it, so the following statements
			// find it only while they run on that same connection.
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();
			
			// Each statement is closed before the variable is reassigned; the last one is left for
			// the finally block.
			st.close();
			// Keeps outbound movements (idTipoMvto 4) whose document meets the listed origin
			// conditions, with every slot component set and a destination SSCC, created within the
			// dates formatted by Fecha.formateaFechaEng. Per group it counts movements and
			// distinct expeditions and sums units, weight and volume, scaling the article's
			// per-unit values by the divisors in the query: 10 units with pesoBruto 2500 give
			// 10*2500/1000 = 25.
			sql = "INSERT INTO " + tablaTemporal + " (fecha,idCentro,idAlmacen,idZona,idCalle,idSeccion,idNivel,idHueco,idSubHueco,idArticulo,numMovimiento,numExpedicion,cantidad,peso,volumen) \n" +
				  "SELECT date(M.fecha_creacion) as fecha, \n" +
				  "org_idCentro,\n" +
				  "org_idAlmacen,\n" +
				  "org_idZona,\n" +
				  "org_idCalle,\n" +
				  "org_idSeccion,\n" +
				  "org_idNivel,\n" +
				  "org_idHueco,\n" +
				  "org_idSubhueco,\n" +
				  "M.idArticulo, \n" +
				  "count(M.idMovimiento),\n" +
				  "count(distinct(E.idExpedicion)), \n" +
				  "sum(M.unidad1), \n" +
				  "sum(M.unidad1 *A.pesoBruto/1000), \n" +
				  "sum(M.unidad1 * A.volumen/1000000) \n" +
				  "FROM DocumentoMovimiento D \n" +
				  "LEFT JOIN Expedicion E on E.idExpedicion = D.idExpedicion  \n" +
				  "LEFT JOIN Movimiento M on D.idDocumentoMovimiento = M.idDocumentoMovimiento \n" +
				  "LEFT JOIN Articulo  A on M.idArticulo = A.idArticulo \n" +
				  "LEFT JOIN OrdenReposicion O ON O.idOrdenReposicion = D.idOrdenReposicion \n" +
				  "WHERE \n" +
				  "( (D.idDocumentoMovimientoOrigen in (4,10) and D.idExpedicion > 0 ) or  \n" +
				  "(D.idDocumentoMovimientoOrigen = 16 and D.idOrdenReposicion > 0 and O.idTipoOrden = 100) ) and \n" +
				  "M.idTipoMvto = 4 and \n" +
				  "M.org_idCentro = " + idCentro + " and \n" +
				  "M.org_idAlmacen = "+ idAlmacen +" and \n" +
				  "M.org_idZona <> 0 and \n" +
				  "M.org_idCalle <> 0 and \n" +
				  "M.org_idSeccion <> 0 and \n" +
				  "M.org_idNivel <> 0 and \n" +
				  "M.org_idHueco <> '' and \n" +
				  "M.dest_sscc <> '' and \n" +
				  "M.fecha_creacion >= '"+ Fecha.formateaFechaEng(fechaInicio) +"' and \n" +
				  "M.fecha_creacion <= '"+ Fecha.formateaFechaEng(fechaFin) +"'\n" +
				  "GROUP BY 1,2,3,4,5,6,7,8,9,10;";
			
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();
			
			st.close();
			int totalOperaciones = 0;
			int numSeccion = 0;
			int totalExpediciones = 0;
			int totalCantidad = 0;
			int totalPeso = 0;
			int totalVolumen = 0;
			
			// Sums the per-day rows of each section in the requested zone and dates, taking aisle
			// and section names from left joins, so a name is null when no matching Calle or
			// Seccion row exists.
			sql = "SELECT  CALLE.nombre as nombreCalle, SECCION.nombre, T.idCalle, T.idSeccion,sum(numMovimiento) as Frecuencia,sum(numExpedicion)as FrecuenciaExpedicion,\n" +
				  "         sum(cantidad) as cantidad, sum(volumen) as volumen, sum(peso) as peso, \n" +
				  "         sum(T.numMovimiento) - ("+ totalOperaciones +" / "+ numSeccion +") - (( "+ totalOperaciones +" / "+ numSeccion +") * ( "+ porcentaje +" /100)) as desviacionmaxima,  \n" +
				  "         sum(T.numMovimiento) - ("+ totalOperaciones +" / "+ numSeccion +") + (( "+ totalOperaciones +" / "+ numSeccion +") * ( "+ porcentaje +" /100)) as desviacionminima,  \n" +
				  "         sum(T.numExpedicion) - ("+ totalExpediciones +" / "+ numSeccion +") - (( "+ totalExpediciones +" / "+ numSeccion +") * ( "+ porcentaje + " /100)) as desviacionexpmaxima,  \n" +
				  "         sum(T.numExpedicion) - ("+ totalExpediciones +" / "+ numSeccion +") + (( "+ totalExpediciones +" / "+ numSeccion +") * ( "+ porcentaje +" /100)) as desviacionexpminima,  \n" +
				  "         sum(T.cantidad)-( "+ totalCantidad +" / "+ numSeccion +" )- (( "+ totalCantidad +" / "+ numSeccion +") * ( "+ porcentaje +" /100)) as desviacionunidadmaxima, \n" +
				  "         sum(T.cantidad)-( "+ totalCantidad +" / "+ numSeccion + "  ) + (( "+ totalCantidad +" / "+ numSeccion +") * ( "+ porcentaje +" /100)) as desviacionunidadminima, \n" +
				  "         sum(T.peso)-( "+ totalPeso +" / "+ numSeccion +" )- (( "+ totalPeso +" / "+ numSeccion +") * ( "+ porcentaje +" /100)) as desviacionpesomaxima, \n" +
				  "         sum(T.peso)-( "+ totalPeso +" / "+ numSeccion +" ) + (( "+ totalPeso +" / "+ numSeccion +") * ( "+ porcentaje +" /100)) as desviacionpesominima, \n" +
				  "         sum(T.volumen)-( "+ totalVolumen +" / "+ numSeccion +" )- (( "+ totalVolumen +" / "+ numSeccion +") * ( "+ porcentaje +" /100)) as desviacionvolumenmaximo, \n" +
				  "         sum(T.volumen)-( "+ totalVolumen +" / "+ numSeccion +" ) + (( "+ totalVolumen +" / "+ numSeccion +") * ( "+ porcentaje +" /100)) as desviacionvolumenminimo \n";
			
			// ORDER BY idCalle below keeps rows of one aisle adjacent, which the grouping loop
			// depends on; centre and warehouse are already fixed by the fill and zone by the WHERE
			// clause.
			sql += "FROM " + tablaTemporal + " T \n";
			
			sql += "    LEFT JOIN Calle CALLE on CALLE.idCentro = T.idCentro and CALLE.idAlmacen = T.idAlmacen and CALLE.idZona = T.idZona and CALLE.idCalle = T.idCalle\n" +
				   "    LEFT JOIN Seccion SECCION on SECCION.idCentro = T.idCentro and SECCION.idAlmacen = T.idAlmacen and SECCION.idZona = T.idZona and SECCION.idCalle = T.idCalle and SECCION.idSeccion = T.idSeccion\n" +
				    "WHERE T.idZona = " + idZona + " and \n"+
				   "      T.fecha >= '" + Fecha.formateaFechaEng(fechaInicio) + "' and T.fecha <= '" + Fecha.formateaFechaEng(fechaFin) + "' \n" +
				   "GROUP BY T.idCentro,T.idAlmacen,T.idZona,T.idCalle,T.idSeccion\n" +
				   "ORDER BY  T.idCalle;";
			
			st = conf.getConexion().getConexion().prepareStatement(sql);
			// This result set is not in a try-with-resources block, so the inner finally closes
			// it.
			ResultSet rs = st.executeQuery();
			try  {            
				// Placeholder only; the first row replaces it in the else branch before any
				// section is collected.
				CalleCustom calle = new CalleCustom(new ArrayList<SeccionCustom>(), new ArrayList<SeccionCustom>());
				List<SeccionCustom> secciones = new ArrayList<>();
				while(rs.next()) {
					SeccionCustom seccion = new SeccionCustom();
					seccion.setIdSeccion(rs.getInt("idSeccion"));
					seccion.setIdCalle(rs.getInt("idCalle"));
					seccion.setNombre(rs.getString("nombre"));
					seccion.setOperaciones(rs.getInt("Frecuencia"));
					seccion.setExpediciones(rs.getInt("FrecuenciaExpedicion"));
					seccion.setCantidad(rs.getBigDecimal("cantidad"));
					seccion.setPeso(rs.getBigDecimal("peso"));
					seccion.setVolumen(rs.getBigDecimal("volumen"));
					
					// Consecutive rows with the same aisle are collected; when the aisle changes
					// the collected sections are split in two and the finished aisle is added.
					// Integer division puts the first size/2 into secciones1 and the rest into
					// secciones2: 5 sections give indexes 0 and 1 to the first list and 2 to 4 to
					// the second, and a single section goes entirely to secciones2.
					if(!secciones.isEmpty()) {
						if(secciones.get(secciones.size()-1).getIdCalle() == seccion.getIdCalle()) {
							secciones.add(seccion);
						}else {
							for(int i = 0; i < secciones.size(); i++) {
								if(i < secciones.size()/2) {
									calle.getSecciones1().add(secciones.get(i));
								}
								else {
									calle.getSecciones2().add(secciones.get(i));
								}
							}
							l.add(calle);
							secciones = new ArrayList<>();
							calle = new CalleCustom(new ArrayList<SeccionCustom>(), new ArrayList<SeccionCustom>());
							// The row that opens a new aisle supplies its id and name.
							calle.setIdCalle(seccion.getIdCalle());
							calle.setNombre(rs.getString("nombreCalle"));
							secciones.add(seccion);
						}
					}
					else {
						calle = new CalleCustom(new ArrayList<SeccionCustom>(), new ArrayList<SeccionCustom>());
						calle.setIdCalle(seccion.getIdCalle());
						calle.setNombre(rs.getString("nombreCalle"));
						secciones.add(seccion);
					}
					
				}
				// The last street is split and added after the last row.
				for(int i = 0; i < secciones.size(); i++) {
					(i < secciones.size()/2 ? calle.getSecciones1() : calle.getSecciones2()).add(secciones.get(i));
				}
				// Without rows no aisle was started, so nothing is added and the list stays empty.
				if(!secciones.isEmpty()) {
					l.add(calle);
				}
			} finally {
				if (rs != null) {
			       	rs.close();
				}
			}	
		} catch (SQLException e) {
			// On failure the aisles completed before the error are still returned.
			System.out.println(e.getMessage());
		} finally {
			/* Borrado de la tabla temporal */
			String deleteTable = "DROP TEMPORARY TABLE IF EXISTS " + tablaTemporal;
			// Runs whether or not the queries succeeded; IF EXISTS lets the DROP pass when
			// creation itself failed, and the last statement goes through conf.cerrarST before the
			// variable is reused.
			try {
				conf.cerrarST(st);
				st = conf.getConexion().getConexion().prepareStatement(deleteTable);
				st.executeUpdate();
				st.close();
			} catch (SQLException e) {
				System.out.println(e.getMessage());
			}
		} 
			
		return l;
	}
	
	/* Las operaciones de cada hueco son sus movimientos de salida, contados como en el informe de secciones; las de niveles y secciones suman las de sus huecos */
	public List<SeccionCustom> getNivelesHuecosNiveles(int idCentro,int idAlmacen, int idZona, int idCalle, int idSeccion){
		// Nests the slots of one zone into sections and levels, with -1 for idCalle or idSeccion
		// dropping that filter. The correlated subquery counts each slot's matching movements with
		// no date limit, and the ORDER BY makes rows of one section, and within it of one level,
		// consecutive, which the grouping below needs.
		List<SeccionCustom> l = new ArrayList<>();
		try {
			String sql = "SELECT *, (SELECT count(M.idMovimiento) FROM DocumentoMovimiento D \n" +
						 "	INNER JOIN Movimiento M on D.idDocumentoMovimiento = M.idDocumentoMovimiento \n" +
						 "	LEFT JOIN OrdenReposicion O ON O.idOrdenReposicion = D.idOrdenReposicion \n" +
						 "	WHERE ( (D.idDocumentoMovimientoOrigen in (4,10) and D.idExpedicion > 0 ) or (D.idDocumentoMovimientoOrigen = 16 and D.idOrdenReposicion > 0 and O.idTipoOrden = 100) ) \n" +
						 "	and M.idTipoMvto = 4 and M.dest_sscc <> '' and M.org_idCentro = H.idCentro and M.org_idAlmacen = H.idAlmacen and M.org_idZona = H.idZona and M.org_idCalle = H.idCalle \n" +
						 "	and M.org_idSeccion = H.idSeccion and M.org_idNivel = H.idNivel and M.org_idHueco = H.idHueco and M.org_idSubHueco = H.idSubHueco) as operaciones \n" +
	 				 	 "FROM Hueco H\n" +
	 				 	 "WHERE idCentro = " + idCentro + " AND idAlmacen = " + idAlmacen + 
	 				 	 " AND idZona = " + idZona + " \n";
			if (idCalle != -1) {
				sql +=	 "AND idCalle = " + idCalle + "\n";
			}
			if (idSeccion != -1) {
				sql +=   "AND idSeccion = " + idSeccion + "\n";
			}
			
			sql +=		 "ORDER BY idCalle, idSeccion, idNivel, idHueco, idSubHueco;";
			
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
				try (ResultSet rs = st.executeQuery()) {
					// The current section is filled in place; its idSeccion is compared with 0 to
					// tell whether it already holds rows that must be added before starting
					// another.
					SeccionCustom seccion = new SeccionCustom(new ArrayList<NivelCustom>());
					while(rs.next()) {
						HuecoCustom hueco = new HuecoCustom();
						hueco.setHuecoPK(new HuecoPK());
						hueco.getHuecoPK().setIdHueco(rs.getString("idHueco"));
						hueco.getHuecoPK().setIdSubhueco(rs.getString("idSubHueco"));
						hueco.setOperaciones(rs.getInt("operaciones"));
						
						// A change of idSeccion closes the current section; the aisle is not part
						// of this check.
						if(seccion.getIdSeccion() != rs.getInt("idSeccion")) {
							if(seccion.getIdSeccion() != 0) {
								l.add(seccion);
								seccion = new SeccionCustom(new ArrayList<NivelCustom>());
							}
							
							seccion.setIdSeccion(rs.getInt("idSeccion"));
						}
						
						if(seccion.getNiveles().isEmpty()) {
							seccion.getNiveles().add(new NivelCustom(rs.getInt("idNivel"), new ArrayList<HuecoCustom>()));
							seccion.getNiveles().get(seccion.getNiveles().size()-1).getHuecos().add(hueco);						
						}
						else {
							// A new level starts whenever idNivel differs from the last level
							// added to the current section.
							if(seccion.getNiveles().get(seccion.getNiveles().size()-1).getIdNivel() != rs.getInt("idNivel")) {
								seccion.getNiveles().add(new NivelCustom(rs.getInt("idNivel"), new ArrayList<HuecoCustom>()));
							}	
							
							seccion.getNiveles().get(seccion.getNiveles().size()-1).getHuecos().add(hueco);
						}
						// Counts roll up as rows arrive: slots with 3 and 4 operations on level 1
						// give the level 7, and the section adds every slot of every level.
						NivelCustom nivel = seccion.getNiveles().get(seccion.getNiveles().size()-1);
						nivel.setOperaciones(nivel.getOperaciones() + hueco.getOperaciones());
						seccion.setOperaciones(seccion.getOperaciones() + hueco.getOperaciones());
						
						// The final section has no following row to trigger its addition, so it is
						// added on the last row; with no rows the list stays empty.
						if(rs.isLast()) {
		            		l.add(seccion);
		            	}
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		
		return l;
	}
	
	/**
	 * Returns the highest number of joined document-movement rows counted for any single section
	 * of the zone within the dates. Grouping by aisle and section counts equal section ids in
	 * different aisles separately, and when nothing matches MAX yields NULL, which getInt reads as
	 * 0.
	 */
	public Integer getMovimientosMax(int idCentro, int idAlmacen, int idZona, Date fechaIni, Date fechaFin) {
		Integer movimientosMax = 0;
		try {
			String sql = "SELECT MAX(A.movimientos) as movimientosMax \n" +
						 "FROM (SELECT S.idSeccion, count(S.idSeccion) as movimientos\n" +
						 "FROM Seccion S\n" +
						 "inner JOIN Calle C ON C.idCalle = S.idCalle AND C.idCentro = S.idCentro AND C.idAlmacen = S.idAlmacen AND C.idZona = S.idZona\n" +
						 "inner JOIN DocumentoMovimiento DM ON DM.idCentro = C.idCentro AND DM.idAlmacen = C.idAlmacen AND DM.idZona = C.idZona AND DM.idCalle = C.idCalle AND DM.idSeccion = S.idSeccion\n" +
						 "LEFT JOIN Movimiento M on DM.idDocumentoMovimiento = M.idDocumentoMovimiento \n" +
						 "WHERE S.idCentro = ? and S.idAlmacen = ? and S.idZona = ?" + 
						 " and M.fecha_creacion >= ? and M.fecha_creacion <= ?\n" +
						 "GROUP BY S.idCalle, S.idSeccion\n" +
						 "ORDER BY S.idCalle) A;";
			
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
				st.setInt(1, idCentro);
				st.setInt(2, idAlmacen);
				st.setInt(3, idZona);
				// A null date throws NullPointerException at getTime, which is not caught here.
				st.setTimestamp(4, new java.sql.Timestamp(fechaIni.getTime()));
				st.setTimestamp(5, new java.sql.Timestamp(fechaFin.getTime()));
				try (ResultSet rs = st.executeQuery()) {
					// The aggregate query returns one row, so the loop keeps that single value.
					while(rs.next()) {
						movimientosMax = rs.getInt("movimientosMax");
					}
					
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		
		return movimientosMax;
	}	
	/**
	 * Overwrites nombre, posicion and pesoMaximo of the row with the section's key and leaves
	 * other columns untouched; a key matching no row updates nothing and is not reported. The
	 * returned Respuesta is marked as an error only when an exception occurs, including a
	 * NullPointerException from a missing key or a null posicion.
	 */
	public Respuesta updateSeccion(Seccion s){
		String funcion=this.getClass().getName()+".updateSeccion";
		Respuesta r = new Respuesta();
		PreparedStatement st=null;
		ResultSet rs=null;
		ResultSet rs_key=null;
		try{
			st = conf.getConexion().getConexion().prepareStatement("UPDATE Seccion \n" +
					   "SET nombre=?, posicion=?, pesoMaximo=? \n" +
					   "WHERE idCentro=? AND idAlmacen=? AND idZona=? AND idCalle=? AND idSeccion=?");
			st.setString(1, s.getNombre());
			st.setInt(2, s.getPosicion());
			st.setBigDecimal(3, s.getPesoMaximo());
            st.setInt(4, s.getSeccionPK().getIdCentro());
            st.setInt(5, s.getSeccionPK().getIdAlmacen());
            st.setInt(6, s.getSeccionPK().getIdZona());
            st.setInt(7, s.getSeccionPK().getIdCalle());
            st.setInt(8, s.getSeccionPK().getIdSeccion());
            
		    st.executeUpdate();
		    // The finally block closes it again; closing an already closed JDBC statement has no
		    // effect.
		    st.close();           
		}catch(java.sql.SQLException e){
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
		}
		catch(Exception e){
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
		}
		finally{
			try{
                if (st != null){st.close();}
                if (rs != null){rs.close();}
                if (rs_key != null){rs_key.close();}
            }
            catch (SQLException e){}
		}
		return r;
	}
	
	/**
	 * Maps one row into a Seccion by reading each column as prefix plus column name: "" suits
	 * SELECT * rows and "sec" suits SQL_SECCION aliases. If a column is missing, the SQLException
	 * is printed and the Seccion is returned with only the fields read before the failure.
	 */
	public static Seccion rellenaSeccion(ResultSet rs, String prefijo, boolean conCalle){
		Seccion seccion = new Seccion();
		try {
			SeccionPK pk = new SeccionPK();
			pk.setIdCentro(rs.getInt(prefijo+"idCentro"));
        	pk.setIdAlmacen(rs.getInt(prefijo+"idAlmacen"));
        	pk.setIdZona(rs.getInt(prefijo+"idZona"));
        	pk.setIdCalle(rs.getInt(prefijo+"idCalle"));
        	pk.setIdSeccion(rs.getInt(prefijo+"idSeccion"));
        	seccion.setSeccionPK(pk);
        	seccion.setNumNiveles(rs.getInt(prefijo+"numNiveles"));
        	seccion.setNumHuecos(rs.getInt(prefijo+"numHuecos"));
        	seccion.setNumSubhuecos(rs.getInt(prefijo+"numSubhuecos"));
        	seccion.setNombre(rs.getString(prefijo+"nombre"));
        	seccion.setPosicion(rs.getInt(prefijo+"posicion"));
        	seccion.setEtiquetaAlternativa(rs.getString(prefijo+"etiquetaAlternativa"));
        	// The calle columns are read with the fixed prefix "calle" of SQL_CALLE, whatever prefix
        	// was used for the section.
        	if(conCalle) seccion.setCalle(CalleController.rellenaCalle(rs,"calle"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
    	return seccion;
	}
	
	/**
	 * Loads a section by key, or null when absent, and attaches its slots by calling
	 * HuecoController.getHuecos with each range collapsed to this zone, aisle and section and
	 * levels 1 to 99. conCalle is false because SELECT * brings no aisle columns.
	 */
	public Seccion getCarro(int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion){
		 Seccion seccion = null;
	        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
	                "SELECT * from Seccion s where s.idCentro=? and s.idAlmacen=? and s.idZona=? and s.idCalle=? and s.idSeccion=?")) {

	            st.setInt(1, idCentro);
	            st.setInt(2, idAlmacen);
	            st.setInt(3, idZona);
	            st.setInt(4, idCalle);
	            st.setInt(5, idSeccion);
	            
	            try (ResultSet rs = st.executeQuery()) {
	                if(rs.next()) {
	                	seccion=rellenaSeccion(rs, "", false);
	                	HuecoController ctl= new HuecoController(conf);
	                	seccion.setHuecoList(ctl.getHuecos(idCentro,
                    			idAlmacen,
                    			idZona, 
                    			idZona,
                    			idCalle, 
                    			idCalle,
                    			idSeccion, 
                    			idSeccion,
                    			1,
                    			99,
                    			new ArrayList<>(),
                    			new ArrayList<>()
                    			
                    	));
	                }
	            }
	        } catch(SQLException e) {
	        	System.out.println(e.getMessage());
	        }
		return seccion;
	}
	
	/**
	 * Finds a section of the centre by its alternative label; if several rows share the label only
	 * the first returned is used, and its own key then drives the slot lookup, as in getCarro.
	 */
	public Seccion getCarroByEtiquetaAlternativa(int idCentro, String etiquetaAlternativa){
		 Seccion seccion = null;
	        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
	                "SELECT * from Seccion s where s.idCentro=? and s.etiquetaAlternativa=?")) {

	            st.setInt(1, idCentro);
	            st.setString(2, etiquetaAlternativa);
	            
	            try (ResultSet rs = st.executeQuery()) {
	                if(rs.next()) {
	                	seccion=rellenaSeccion(rs, "", false);
	                	HuecoController ctl= new HuecoController(conf);
	                	seccion.setHuecoList(ctl.getHuecos(idCentro,
                    			seccion.getSeccionPK().getIdAlmacen(),
                    			seccion.getSeccionPK().getIdZona(), 
                    			seccion.getSeccionPK().getIdZona(),
                    			seccion.getSeccionPK().getIdCalle(), 
                    			seccion.getSeccionPK().getIdCalle(),
                    			seccion.getSeccionPK().getIdSeccion(), 
                    			seccion.getSeccionPK().getIdSeccion(),
                    			1,
                    			99,
                    			new ArrayList<>(),
                    			new ArrayList<>()
                    			
                    	));
	                }
	            }
	        } catch(SQLException e) {
	        	System.out.println(e.getMessage());
	        }
		return seccion;
	}
}
