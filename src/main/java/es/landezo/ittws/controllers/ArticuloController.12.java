package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.ittws.ArticuloBloqueoVenta;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwsEntidades.wsAlmacen.Proveedor;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import lr.utiles.Fecha;

public class ArticuloController {
	
	private final Configuracion conf;
	
	/**
	 * Returns true if the article has at least one ArticuloHueco row in any centre or warehouse,
	 * whatever the quantity. A SQL error is printed and returns false.
	 */
	public boolean tieneStockArticulo(String idArticulo){
		boolean tStock = false;
		
		String sql = 
				"SELECT 1 \n" +
				" FROM ArticuloHueco \n" +
				" WHERE idArticulo = ? \n" +
				" LIMIT 1";
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);){
			st.setString(1, idArticulo);
			try (ResultSet rs = st.executeQuery()){
				if (rs.next()) tStock = true;
			
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} 
		return tStock;
	}
	
	
	/**
	 * A null or empty idArticulo gives an error Respuesta without touching the database. An id
	 * that matches no row still returns a non-error Respuesta, because the update count is not
	 * checked.
	 */
	public Respuesta setControlLote(String idArticulo, short controlLote, short controlCaducidad) {
		
		final String funcion =this.getClass().getName()+".setControlLote";
		Respuesta r = new Respuesta();

		PreparedStatement st = null;
		try {

			if(idArticulo==null||idArticulo.isEmpty())
				throw new Exception("idArticulo nulo o vacío");

			st = conf.getConexion().getConexion().prepareStatement("UPDATE Articulo SET controlLotes=?, controlCaducidad=?  where idArticulo = ? ");
			st.setShort(1, controlLote);
			st.setShort(2, controlCaducidad);
			st.setString(3, idArticulo);
			st.executeUpdate();


		} catch (SQLException e){
			r.respuestaError(funcion+": No se ha modificado el control de lote y caducidad.\n"+e.getMessage());
			System.out.println(funcion+": No se ha modificado el control de lote y caducidad.\n"+e.getMessage());
		} catch (Exception e){
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
		} finally  {
			try {
				if(st!=null) st.close();
			} catch (SQLException e){ }
		}

		return r;

	}
	
	
	/**
	 * Builds the block or unblock record and sends it as a registrarBloqueoDesbloqueoArticulo
	 * request to the configured Java server's "post" endpoint. The server's Respuesta is returned
	 * as received.
	 */
	public Respuesta getRegistrarBloqueoDesbloqueArticulo(String programa,int tipoBloqueo, String observaciones, int idCentro, String idArticulo, String lote, boolean bloqueo, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
		Respuesta r = null;
		boolean timeout = false;
		boolean exepcion = false;
		int id = 0;
		String funcion = "registrarBloqueoDesbloqueoArticulo";

		ArticuloBloqueoVenta abv = new ArticuloBloqueoVenta();

		abv.setPrograma(programa);
		abv.setTipobloqueo(tipoBloqueo);
		abv.setObservaciones(observaciones);
		abv.setIdCentro(idCentro);
		abv.setIdArticulo(idArticulo);
		abv.setLote(lote);
		// The remote record stores the flag as 1 for block and 0 for unblock.
		if (bloqueo){
			abv.setBloqueo(1);
		}
		else{
			abv.setBloqueo(0);
		}

		String errores = "";
		timeout = false;
		String parametros = "";
		String parametro1 = CallREST.objectToJson(abv);
		String idTransaccion = "";
		id = 0;
		Peticion p = ComunController.crearPeticion(usuario,password, "registrarBloqueoDesbloqueoArticulo", idTransaccion, parametros, parametro1, "", "", "", "", "", "");
		r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());

		return r;
	}
	
	/**
	 * Same rules as setControlLote: an empty id is rejected, and zero matched rows is not reported
	 * as an error.
	 */
	public Respuesta updatePreventa(String idArticulo, boolean preventa) {
		
		final String funcion =this.getClass().getName()+".updatePreventa";
		Respuesta r = new Respuesta();

		PreparedStatement st = null;
		try {

			if(idArticulo==null||idArticulo.isEmpty())
				throw new Exception("idArticulo nulo o vacío");

			st = conf.getConexion().getConexion().prepareStatement("UPDATE Articulo SET preventa=?  where idArticulo = ? ");
			// The column stores preventa as 1 or 0.
			if (preventa == true){
				st.setShort(1, (short)1);
			}else{
				st.setShort(1, (short)0);
			}
			st.setString(2, idArticulo);
			st.executeUpdate();


		} catch (SQLException e){
			r.respuestaError(funcion+": No se ha modificado la preventa.\n"+e.getMessage());
			System.out.println(funcion+": No se ha modificado la preventa.\n"+e.getMessage());
		} catch (Exception e){
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
		} finally  {
			try {
				if(st!=null) st.close();
			} catch (SQLException e){ }
		}

		return r;

	}
	
	/**
	 * Lists articles in the given centre and warehouse that have positive stock but were not
	 * shipped in a closed expedition between fechaInicial and fechaFinal. For each one it gives
	 * the last exit and last entry dates. SQL errors are reported through ret, and the list
	 * gathered so far is returned.
	 */
	public List<es.landezo.ittws.controllers.entities.custom.Articulo> getArticulosSinMovimientoseEnExpedicion(int idCentro, int idAlmacen, Date fechaInicial, 
			Date fechaFinal, int tercero, es.landezo.utiles.rest.Respuesta ret){

		final String funcion = "ArticuloController.getArticulosSinMovimientoseEnExpedicion";
		List<es.landezo.ittws.controllers.entities.custom.Articulo> l = new ArrayList<es.landezo.ittws.controllers.entities.custom.Articulo>();

		/** TABLAS TEMPORALES */
		
		// siempre las creo temporales por si petan se borren automaticamente
		GregorianCalendar gc = new GregorianCalendar();
		// The millisecond suffix gives each call its own table names, so two runs on the same
		// connection within a session do not collide.
		String milis = gc.getTimeInMillis()+"";
		boolean temporary = true;
		// Without a suffix, the table names are fixed, so only one call per connection could hold
		// them at a time.
		if (temporary == false) milis = "";

		String sql = "";

		String tmp_art_vendidos = "tmp_art_vendidos"+milis;
		String tmp_art_stock = "tmp_art_stock"+milis;
		String tmp_art_stock_copia = "tmp_art_stock_copia"+milis;
		String tmp = "";

		// TEMPORARY tables belong to the connection and disappear if it closes, so an aborted run
		// leaves nothing behind.
		if (temporary){
			tmp = "TEMPORARY";

		}

		PreparedStatement st = null;


		try {

			sql = " CREATE "+tmp+" TABLE "+tmp_art_vendidos+" ( \n"+
					" idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n" +
					" PRIMARY KEY (idArticulo) \n"+
					" ) ENGINE=MYISAM DEFAULT CHARSET=latin1 \n";
			st = conf.getConexion().getConexion().prepareStatement(sql);

			st.executeUpdate();


			sql = " CREATE "+tmp+" TABLE "+tmp_art_stock+" ( \n"+
					" idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n"+
					" unidad1 FLOAT NOT NULL DEFAULT 0, \n"+
					" fecha_ult_salida datetime DEFAULT NULL, \n"+
					" fecha_ult_entrada datetime DEFAULT NULL, \n"+
					" PRIMARY KEY (idArticulo) \n"+
					" ) ENGINE=MYISAM DEFAULT CHARSET=latin1 \n";
			st = conf.getConexion().getConexion().prepareStatement(sql);

			st.executeUpdate();

			sql = " CREATE "+tmp+" TABLE "+tmp_art_stock_copia+" ( \n"+
					"     idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n"+
					"     unidad1 FLOAT NOT NULL DEFAULT 0, \n"+
					"     fecha_ult_salida datetime DEFAULT NULL, \n"+
					"     fecha_ult_entrada datetime DEFAULT NULL, \n"+
					" PRIMARY KEY (idArticulo) \n"+
					" ) ENGINE=MYISAM DEFAULT CHARSET=latin1 \n";
			st = conf.getConexion().getConexion().prepareStatement(sql);

			st.executeUpdate();

			// A null fechaInicial or fechaFinal throws NullPointerException. Only SQLException is
			// caught, so that exception leaves the method after the finally block runs.
			java.sql.Date inicial = new java.sql.Date(fechaInicial.getTime());
			java.sql.Date fin = new java.sql.Date(fechaFinal.getTime());

			/** SACO LOS ARTICULOS VENDIDOS EN LAS EXPEDICIONES*/
			sql = "INSERT "+tmp_art_vendidos+" (idArticulo) \n" +
					" SELECT EL.idArticulo \n" +
					" FROM Expedicion E \n" +
					" INNER JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion \n" +
					" INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
					" WHERE E.idCentro = "+ idCentro +" \n"+
					" AND   E.idAlmacen = "+idAlmacen+" \n"+
					" AND   E.estado = 1 \n" +
					" AND   E.fecha_cierre >=  '"+inicial+"' \n" +
					" AND   E.fecha_cierre <= '"+fin+"' \n";
			// A tercero of zero or below applies no third-party filter, so sales to every customer
			// count.
			if (tercero > 0) sql +=	" AND PS.idTercero in ("+tercero+") \n";
			sql +=	" GROUP BY EL.idArticulo";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();



			/** SACO EL STOCK ACTUAL EN EL CENTRO */
			sql = "INSERT INTO "+tmp_art_stock+" \n" +
					" SELECT idArticulo, sum(unidad1) as unidad1, null, null \n"+
					" FROM ArticuloHueco \n"+
					" WHERE idCentro = "+idCentro+" \n" +
					" AND   idAlmacen = "+idAlmacen+" \n"+
					" AND   unidad1 > 0 \n" +
					" GROUP BY idArticulo \n";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			// BORRO LOS ARTICULOS VENDIDOS DE LOS ARTICULOS A MOSTRAR
			sql = "DELETE ST \n" +
					" FROM "+tmp_art_stock+" ST \n" +
					" INNER JOIN "+tmp_art_vendidos+" V ON V.idArticulo = ST.idArticulo \n";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			// SACO LOS LOS ARTICULOS MOSTRADOS EN UNA TABLA COPIA
			sql = " INSERT INTO "+tmp_art_stock_copia+" \n" +
					" SELECT * FROM "+tmp_art_stock;
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			/** CALCULO LA ULTIMA FECHA DE SALIDA DE TODOS LOS ARTICULOS*/
			sql = " UPDATE "+tmp_art_stock+" TMPF \n" +
					" INNER JOIN ( \n" +
					"              SELECT TMP.idArticulo, max(E.fecha_cierre) as fecha_ult_salida \n" +
					"              FROM Expedicion E \n"+
					"              INNER JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion \n" +
					"              INNER JOIN "+tmp_art_stock_copia+" TMP ON TMP.idArticulo = EL.idArticulo \n" +
					"              WHERE E.idCentro = "+ idCentro +" \n"+
					"              AND   E.idAlmacen = "+idAlmacen+" \n"+
					"              AND   E.estado = 1 \n" +
					"              AND   E.fecha_cierre < '"+inicial+"' \n" +
					"              GROUP BY EL.idArticulo \n"+
					"            ) F ON F.idArticulo = TMPF.idArticulo \n" +
					" SET TMPF.fecha_ult_salida = F.fecha_ult_salida ";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			/** CALCULO LA ULTIMA FECHA DE ENTRADA DE TODOS LOS ARTICULOS */
			sql = " UPDATE "+tmp_art_stock+" TMPF \n" +
					" INNER JOIN ( \n" +
					" SELECT AL.idArticulo, max(A.fechaEstado) as fecha_ult_entrada \n" +
					" FROM Admision A \n" +
					" INNER JOIN AdmisionLinea AL on A.idAdmision = AL.idAdmision \n" +
					" INNER JOIN "+tmp_art_stock_copia+" TMP ON TMP.idArticulo = AL.idArticulo \n" +
					" WHERE A.idCentro = "+ idCentro +" \n"+
					" AND   A.idAlmacen = "+idAlmacen+" \n"+
					" AND   A.estado = 3 \n" +
					" AND   date(A.fecha) <= curdate() \n" +

					" GROUP BY AL.idArticulo \n"+
					" ) F ON F.idArticulo = TMPF.idArticulo \n" +
					" SET TMPF.fecha_ult_entrada = F.fecha_ult_entrada \n";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();


			/**
			 * ACTUALIZACION DE LAS VARIABLES QUE SE VA A MOSTRAR
			 */
			sql = " SELECT A.idArticulo, A.referencia, A.descripcion, A.codigo_barras, \n"+
					" case A.estado WHEN 0 THEN \"ACTIVO         \" \n" +
					"               WHEN 1 THEN \"BAJA            \" \n" +
					"               WHEN 2 THEN \"BAJA TRANSITORIA\" \n" +
					"               ELSE        \"                \" end as texto_estado, \n" +
					" A.idFamilia, F.nombre as familiaNombre, \n" +
					" M.idMarca, M.nombre as marcaNombre, \n"+
					" T.razon_social, TMP.unidad1 as stock, \n" +
					" date(TMP.fecha_ult_salida) as fecha_ult_salida, time(TMP.fecha_ult_salida) as hora_ult_salida, \n"+
					" date(TMP.fecha_ult_entrada) as fecha_ult_entrada, time(TMP.fecha_ult_entrada) as hora_ult_entrada \n" +
					" FROM "+tmp_art_stock+" TMP \n" +
					" INNER JOIN Articulo A on A.idArticulo = TMP.idArticulo \n" +
					" LEFT JOIN Familia F on F.idFamilia = A.idFamilia \n" +
					" LEFT JOIN Marca M on M.idMarca = A.idMarca \n" +
					" LEFT JOIN Tercero T on T.idTercero = A.idTercero \n" +
					" GROUP BY A.idArticulo \n" +	
					" ORDER BY A.descripcion ";

			st = conf.getConexion().getConexion().prepareStatement(sql);

			// Rows are grouped per article and ordered by description. Family, brand and supplier
			// are left joins, so missing ones come back as null names.
			ResultSet rs = st.executeQuery();

			while (rs.next()) {

				es.landezo.ittws.controllers.entities.custom.Articulo a = new es.landezo.ittws.controllers.entities.custom.Articulo();
				a.setIdArticulo(rs.getString("idArticulo"));
				// Stock is summed as FLOAT but read with getInt, so a fractional total is
				// truncated, e.g. 2.75 units becomes 2.
				a.setStock(rs.getInt("stock"));
				a.setDescripcion(rs.getString("descripcion"));
				a.setFechaUltimaSalida(rs.getTimestamp("fecha_ult_salida"));
				a.setFechaUltimaSalidaFormateada(Fecha.formateaFecha(a.getFechaUltimaSalida()));
				a.setHoraUltimaSalida(rs.getTimestamp("hora_ult_salida"));
				if (a.getHoraUltimaSalida() != null){
					// The query returns the date and time parts separately. The date comes back as
					// a timestamp at midnight, so the hour, minute and second are copied onto it
					// to rebuild the full moment.
					a.getFechaUltimaSalida().setHours(a.getHoraUltimaSalida().getHours());
					a.getFechaUltimaSalida().setMinutes(a.getHoraUltimaSalida().getMinutes());
					a.getFechaUltimaSalida().setSeconds(a.getHoraUltimaSalida().getSeconds());
					a.setHoraUltimaSalidaFormateada(Fecha.formateaHora(a.getHoraUltimaSalida()));
				}
				a.setFechaUltimaEntrada(rs.getTimestamp("fecha_ult_entrada"));
				a.setFechaUltimaEntradaFormateada(Fecha.formateaFecha(a.getFechaUltimaEntrada()));
				a.setHoraUltimaEntrada(rs.getTimestamp("hora_ult_entrada"));
				if (a.getHoraUltimaEntrada() != null){
					a.getFechaUltimaEntrada().setHours(a.getHoraUltimaEntrada().getHours());
					a.getFechaUltimaEntrada().setMinutes(a.getHoraUltimaEntrada().getMinutes());
					a.getFechaUltimaEntrada().setSeconds(a.getHoraUltimaEntrada().getSeconds());
					a.setHoraUltimaEntradaFormateada(Fecha.formateaHora(a.getHoraUltimaEntrada()));
				}
				a.setReferencia(rs.getString("referencia"));
				a.setCodigoBarras(rs.getString("codigo_barras"));
				a.setEstadoTexto(rs.getString("texto_estado"));
				a.setFamilia(rs.getString("familiaNombre"));
				a.setMarcaNombre(rs.getString("marcaNombre"));
				a.setProveedor(new Proveedor());
				a.getProveedor().setNombre(rs.getString("razon_social"));

				l.add(a);


			}

			rs.close();


		} catch (SQLException e) {
			e.printStackTrace();
			ret.respuestaError(funcion + ": " + "SQLException -> " + e.getMessage());
		} finally {
			try{
				// The DROPs reuse the last prepared statement, so they run only if at least one
				// statement was prepared. IF EXISTS lets them succeed when an error stopped the
				// method before every table was created.
				if(st!=null){
					sql = "DROP "+ tmp + " TABLE IF EXISTS " + tmp_art_vendidos;
					st.executeUpdate(sql);

					sql = "DROP "+ tmp + " TABLE IF EXISTS " + tmp_art_stock;
					st.executeUpdate(sql);

					sql = "DROP "+ tmp + " TABLE IF EXISTS " + tmp_art_stock_copia;
					st.executeUpdate(sql);

					st.close();
				}
			} catch(SQLException ex){
				System.out.println(ex.getMessage());
			}
		}

		return l;
	}//getArticulosSinMovimientoseEnExpedicion

}
