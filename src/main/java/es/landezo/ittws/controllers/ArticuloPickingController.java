package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloPicking;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.custom.ArticuloPickingHist;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class ArticuloPickingController {
	
	/**
	 * These column aliases put "ap" in front of each column, so rows read with them go through
	 * rellenaArticuloPicking(rs, "ap").
	 */
	public  static String SQL_ARTICULO_PICKING=" ap.idArticulo as apidArticulo, ap.idCentro as apidCentro, ap.idAlmacen as apidAlmacen, ap.minimo as apminimo, ap.maximo as apmaximo, ap.modifManual as apmodifManual ";	
	
	private final Configuracion conf;
	
	public ArticuloPickingController(Configuracion conf){
		this.conf = conf;
	}

	/**
	 * Splits a textual list of ids into separate values so each can be bound to its own
	 * placeholder. Outer parentheses are optional and are dropped. Inside single or double quotes,
	 * a doubled quote stands for one quote and a backslash takes the next character as it is.
	 * Outside quotes, whitespace is dropped and commas separate values. For example, "('A1',
	 * 'B''2', C 3)" gives [A1, B'2, C3]. A blank input still gives one empty value, and a trailing
	 * comma adds an empty last value.
	 */
	private static List<String> valoresLista(String lista) {
		String s = lista.trim();
		if (s.startsWith("(") && s.endsWith(")")) {
			s = s.substring(1, s.length() - 1);
		}
		List<String> valores = new ArrayList<>();
		StringBuilder actual = new StringBuilder();
		boolean comillas = false;
		char tipo = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (comillas) {
				// The closing quote has to match the one that opened, so a double quote inside
				// single quotes is kept as text.
				if (c == tipo) {
					// Two quotes in a row stand for one literal quote. The index skips the second
					// one so it does not close the value.
					if (i + 1 < s.length() && s.charAt(i + 1) == tipo) {
						actual.append(c);
						i++;
					} else {
						comillas = false;
					}
				} else if (c == '\\' && i + 1 < s.length()) {
					actual.append(s.charAt(++i));
				} else {
					actual.append(c);
				}
			} else if (c == '\'' || c == '"') {
				comillas = true;
				tipo = c;
			} else if (c == ',') {
				valores.add(actual.toString());
				actual.setLength(0);
			} else if (!Character.isWhitespace(c)) {
				actual.append(c);
			}
		}
		// The last value has no comma after it and is added here, so the list never comes back
		// empty.
		valores.add(actual.toString());
		return valores;
	}

	/**
	 * Builds the IN list that matches valoresLista. For example, 3 gives "(?,?,?)". The count must
	 * equal the number of values bound later, or the statement fails when executed.
	 */
	private static String marcadores(int n) {
		return "(" + String.join(",", Collections.nCopies(n, "?")) + ")";
	}
	/**
	 * Obtiene todos los Centro Almacenes asociados a un Artículo
	 * @param idArticulo -> ID del Articulo
	 * @return lista de tipo <em>List({@link ArticuloPicking})</em>
	 */
	public List<ArticuloPicking> getCentrosArticulosPickings(String idArticulo) {
		List<ArticuloPicking> lista = new ArrayList<>();
		// The group by idCentro returns at most one row per centro for the article, whatever the
		// almacen.
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select C.nombre, AP.* from ArticuloPicking AP "
				+ "left join Centro C on C.idCentro = AP.idCentro "
				+ "where AP.idArticulo = ? group by idCentro")){
			st.setString(1, idArticulo);
			try(ResultSet rs = st.executeQuery()) {
				while(rs.next()){
					lista.add(rellenaArticuloPicking(rs,""));
				}
			}
		} catch (SQLException sqlEx){
			System.out.println(sqlEx.getMessage());
		}

		return lista;
	}
	/**
	 * Obtiene los ArticuloPicking de un Artículo en un Centro
	 * @param idArticulo -> ID del Articulo
	 * @param idCentro -> ID del Centro
	 * @return lista de tipo <em>List({@link ArticuloPicking})</em>
	 */
	public List<ArticuloPicking> getArticuloPickings(String idArticulo, int idCentro) {
		List<ArticuloPicking> lista = new ArrayList<>();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select ap.* from ArticuloPicking ap where idArticulo=? and idCentro=?")){
			st.setString(1, idArticulo);
			st.setInt(2, idCentro);
			try(ResultSet rs = st.executeQuery()) {
				while(rs.next()){
					lista.add(rellenaArticuloPicking(rs,""));
				}
			}
		} catch (SQLException sqlEx){
			System.out.println(sqlEx.getMessage());
		}

		return lista;
	}

	/**
	 * Obtiene todos los ArticuloPicking con su Artículo relacionado
	 * @param idCentro -ID del Centro
	 * @param idAlmacen -ID del Almacén
	 * @param idArticulo - ID del Artículo
	 * @param dias - Número de días. Si es positivo, indica que tiene que calcular los máximos previstos
	 * @param maximosPorDebajo - -> Indica si se deben seleccionar los artículos cuyo máximo está por debajo de la previsión de stock
	 * @return lista de tipo <em>List({@link ArticuloPicking})</em>
	 */
	public List<ArticuloPicking> getArticulosPicking(int idCentro, int idAlmacen, String idArticulo, int dias, boolean maximosPorDebajo) {
		List<ArticuloPicking> lista = new ArrayList<>();
		ArticuloPicking ap = new ArticuloPicking();
		String sql = "";
		if(idArticulo == null){
			idArticulo = "";
		}
		//Obtenemos el Ranking de algunas configuraciones
		int calculoRanking = 0;
		int rankingCentro = 0;
		// The ranking settings are looked up per almacen when one is given, and per centro
		// otherwise. A value of 1 chooses the alternative table or classification below.
		if(idAlmacen != -1){
			calculoRanking = conf.ConfiguracionValorInteger("articulo_ranking_ventas", idCentro, idAlmacen);
			rankingCentro = conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro, idAlmacen);
		}else {
			calculoRanking = conf.ConfiguracionValorInteger("articulo_ranking_ventas", idCentro);
			rankingCentro = conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro);
		}
		try {
			//se generan la sentencias
			//todos los articulos en el  picking
			sql = "SELECT AP.idArticulo, A.referencia, A.descripcion, A.codigo_barras, AP.idCentro, AP.idAlmacen, AP.Minimo, AP.Maximo, AP.modifManual, 1 AS tipo\n";
			//si tiene que realiar la prevision de stock
			if(dias > 0){
				// The forecast scales 30 days of units to the requested number of days and rounds
				// up. For example, 45 units over 10 days gives 45/30 * 10 = 15, and 40 units over
				// 7 days gives 9.33, which rounds up to 10. Because this column is only added when
				// dias > 0, it may only be read from the row under the same condition.
				sql += ",ceil(ARA.alm_unidades/30 * "+dias+") as previsionStock\n";
			}
			sql += "FROM ArticuloPicking AP \n" +
					"INNER JOIN Articulo A ON A.idArticulo = AP.idArticulo \n";
			if(dias > 0){
				// The ranking table is joined only when a forecast is requested, because
				// previsionStock and the 'A' classification filter both depend on it.
				if(rankingCentro == 1){
					sql += " INNER JOIN ArticuloRankingCentro ARA ON ARA.idArticulo = AP.idArticulo\n" +
							"AND ARA.idCentro  = "+idCentro+" \n";
				}else {
					sql += " LEFT JOIN ArticuloRankingAlmacen ARA ON ARA.idArticulo = AP.idArticulo \n" +
							"AND ARA.idCentro   = "+idCentro+" \n";
					if(idAlmacen != -1){
						sql += "AND ARA.idAlmacen  = "+idAlmacen+" \n";
					}
				}
				if(calculoRanking == 1){
					sql += "WHERE ARA.alm_clasificacion = 'A'\n";
				}else{
					sql += "WHERE ARA.vta_clasificacion = 'A'\n";
				}
			// The WHERE clause always starts in the branches above. Every later filter starts with
			// AND, so this part has to come after the WHERE and before the IN and HAVING parts.
			sql +="AND ARA.idCentro = "+idCentro+"\n";
				
				if(idAlmacen !=-1){
					sql += "AND ARA.idAlmacen = "+idAlmacen+"\n";
				}
				sql += "AND AP.idCentro = "+idCentro+" \n";
				if(idAlmacen !=-1){
					sql += " AND AP.idAlmacen = "+idAlmacen+"\n";
				}
			}else{
				sql += "WHERE AP.idCentro = "+idCentro+" \n";
				if(idAlmacen !=-1){
					sql += " AND AP.idAlmacen = "+idAlmacen+"\n";
				}
			}

			//Si se ha especificado un IdArticulo se añade a la condición
			List<String> valores = new ArrayList<>();
			// The IN list has to be the last WHERE condition, because HAVING follows it and the
			// bound parameters are only the article values, numbered from 1.
			if(!idArticulo.isEmpty()){
				valores = valoresLista(idArticulo);
				sql += "AND AP.idArticulo IN "+marcadores(valores.size())+" \n";
			}
			//si se ha solicitado los previstos por debajo
			if((dias> 0)&&maximosPorDebajo){
				// HAVING can refer to the previsionStock alias, which a WHERE condition cannot. It
				// keeps only the rows whose forecast is higher than the stored maximum.
				sql += "HAVING previsionStock > Maximo\n";
			}


			try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
				for (int i = 0; i < valores.size(); i++) {
					st.setString(i + 1, valores.get(i));
				}
				try(ResultSet rs=st.executeQuery()) {
					while (rs.next()) {
						// The base fields come from rellenaArticuloPicking, and the article
						// details are then added on the new Articulo. A new object is created for
						// each row.
						ap = rellenaArticuloPicking(rs,"");
						ap.getArticulo().setReferencia(rs.getString("referencia"));
						ap.getArticulo().setDescripcion(rs.getString("descripcion"));
						ap.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
						ap.getArticulo().setIdTipoPicking(rs.getInt("tipo"));
						//Si tiene que realizar la prevision de stock
						if(dias>0){
							ap.setPrevistoStock(rs.getInt("previsionStock"));
						}
						lista.add(ap);
					}
				}
			}
		} catch (SQLException sqlEx){
			System.out.println(sqlEx.getMessage());
		}
		
		return lista;
	}
	
	/**
	 * Obtiene todos los ArticuloAlmacenamiento con su Artículo relacionado
	 * @param idCentro -ID del Centro
	 * @param idAlmacen -ID del Almacén
	 * @param idArticulo - ID del Artículo
	 * @param dias - Número de días. Si es positivo, indica que tiene que calcular los máximos previstos
	 * @param maximosPorDebajo - -> Indica si se deben seleccionar los artículos cuyo máximo está por debajo de la previsión de stock
	 * @return lista de tipo <em>List({@link ArticuloPicking})</em>
	 */
	public List<ArticuloPicking> getArticulosAlmacenamiento(int idCentro, int idAlmacen, String idArticulo, int dias, boolean maximosPorDebajo) {
		List<ArticuloPicking> lista = new ArrayList<>();
		ArticuloPicking ap = new ArticuloPicking();
		String sql = "";
		if(idArticulo == null){
			idArticulo = "";
		}
		//Obtenemos el Ranking de algunas configuraciones
		int calculoRanking = 0;
		int rankingCentro = 0;
		if(idAlmacen != -1){
			calculoRanking = conf.ConfiguracionValorInteger("articulo_ranking_ventas", idCentro, idAlmacen);
			rankingCentro = conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro, idAlmacen);
		}else {
			calculoRanking = conf.ConfiguracionValorInteger("articulo_ranking_ventas", idCentro);
			rankingCentro = conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro);
		}
		try {
			//se generan la sentencias
			//todos los articulos en el almacenamiento
			sql = "SELECT AA.idArticulo, A.referencia, A.descripcion, A.codigo_barras, AA.idCentro, AA.idAlmacen, AA.Minimo, AA.Maximo, AA.modifManual, 1 AS tipo\n";
			//si tiene que realiar la prevision de stock
			if(dias > 0){
				sql += ",ceil(ARA.alm_unidades/30 * "+dias+") as previsionStock\n";
			}
			sql += "FROM ArticuloAlmacenamiento AA \n" +
					"INNER JOIN Articulo A ON A.idArticulo = AA.idArticulo\n";
			if(dias > 0){
				if(rankingCentro == 1){
					sql += " INNER JOIN ArticuloRankingCentro ARA ON ARA.idArticulo = AA.idArticulo\n" +
							"AND ARA.idCentro  = "+idCentro+" \n";
				}else {
					sql += " LEFT JOIN ArticuloRankingAlmacen ARA ON ARA.idArticulo = AA.idArticulo \n" +
							"AND ARA.idCentro   = "+idCentro+" \n";
					if(idAlmacen != -1){
						sql += "AND ARA.idAlmacen  = "+idAlmacen+" \n";
					}
				}
				if(calculoRanking == 1){
					sql += "WHERE ARA.alm_clasificacion = 'A'\n";
				}else{
					sql += "WHERE ARA.vta_clasificacion = 'A'\n";
				}
			sql +="AND ARA.idCentro = "+idCentro+"\n";
				
				if(idAlmacen !=-1){
					sql += "AND ARA.idAlmacen = "+idAlmacen+"\n";
				}
				sql += "AND AA.idCentro = "+idCentro+" \n";
				if(idAlmacen !=-1){
					sql += " AND AA.idAlmacen = "+idAlmacen+"\n";
				}
			}else{
				sql += "WHERE AA.idCentro = "+idCentro+" \n";
				if(idAlmacen !=-1){
					sql += " AND AA.idAlmacen = "+idAlmacen+"\n";
				}
			}

			//Si se ha especificado un IdArticulo se añade a la condición
			List<String> valores = new ArrayList<>();
			if(!idArticulo.isEmpty()){
				valores = valoresLista(idArticulo);
				sql += "AND AA.idArticulo IN "+marcadores(valores.size())+" \n";
			}
			//si se ha solicitado los previstos por debajo
			if((dias> 0)&&maximosPorDebajo){
				sql += "HAVING previsionStock > Maximo\n";
			}


			try(PreparedStatement st= conf.getConexion().getConexion().prepareStatement(sql)) {
				for (int i = 0; i < valores.size(); i++) {
					st.setString(i + 1, valores.get(i));
				}
				try(ResultSet rs=st.executeQuery()) {
					while (rs.next()) {
						ap = rellenaArticuloPicking(rs,"");
						ap.getArticulo().setReferencia(rs.getString("referencia"));
						ap.getArticulo().setDescripcion(rs.getString("descripcion"));
						ap.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
						ap.getArticulo().setIdTipoPicking(rs.getInt("tipo"));
						//Si tiene que realizar la prevision de stock
						if(dias>0){
							ap.setPrevistoStock(rs.getInt("previsionStock"));
						}
						lista.add(ap);
					}
				}
			}
		} catch (SQLException sqlEx){
			System.out.println(sqlEx.getMessage());
		}


		return lista;
	}

	/**
	 * Obtiene todos los ArticuloPicking y ArticuloAlmacenamiento con su Artículo relacionado
	 * @param idCentro -ID del Centro
	 * @param idAlmacen -ID del Almacén
	 * @param idArticulo - ID del Artículo
	 * @param dias - Número de días. Si es positivo, indica que tiene que calcular los máximos previstos
	 * @param maximosPorDebajo - -> Indica si se deben seleccionar los artículos cuyo máximo está por debajo de la previsión de stock
	 * @return lista de tipo <em>List({@link ArticuloPicking})</em>
	 */
	public List<ArticuloPicking> getArticulosPickingAlmacenamiento(int idCentro, int idAlmacen, String idArticulo, int dias, boolean maximosPorDebajo) {
		List<ArticuloPicking> lista = new ArrayList<>();
		ArticuloPicking ap = new ArticuloPicking();
		String sql = "";
		if(idArticulo == null){
			idArticulo = "";
		}
		//Obtenemos el Ranking de algunas configuraciones
		int calculoRanking = 0;
		int rankingCentro = 0;
		if(idAlmacen != -1){
			calculoRanking = conf.ConfiguracionValorInteger("articulo_ranking_ventas", idCentro, idAlmacen);
			rankingCentro = conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro, idAlmacen);
		}else {
			calculoRanking = conf.ConfiguracionValorInteger("articulo_ranking_ventas", idCentro);
			rankingCentro = conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro);
		}

		try {
			//se generan la sentencias

			//Si se va a realizar el calculo de la prevision de stock se preapara la consulta
			if(dias>0){
				//consulta previa
				sql = "SELECT TMP.*, ceil(ARA.alm_unidades/30 * "+dias+") as previsionStock FROM(\n";
			}
			//se selection todos loss articulos picking
			sql += "(SELECT AP.idArticulo, A.referencia, A.descripcion, A.codigo_barras, AP.idCentro, AP.idAlmacen, AP.Minimo, AP.Maximo, AP.modifManual, 1 AS tipo \n" +
					" FROM ArticuloPicking AP \n" +
					" INNER JOIN Articulo A ON A.idArticulo = AP.idArticulo \n" +
					" WHERE AP.idCentro = "+idCentro+" \n";
			if(idAlmacen !=-1){
				sql += " AND AP.idAlmacen = "+idAlmacen+"\n";
			}
			List<String> valores = new ArrayList<>();
			// The same IN list goes into both UNION branches, so each value is bound twice.
			if (!idArticulo.isEmpty()){
				valores = valoresLista(idArticulo);
				sql += "AND AP.idArticulo IN "+marcadores(valores.size())+"\n";
			}
			sql +=") UNION (\n" +
					" SELECT AA.idArticulo, A.referencia, A.descripcion, A.codigo_barras, AA.idCentro, AA.idAlmacen, AA.Minimo, AA.Maximo, AA.modifManual, 2 AS tipo \n" +
					" FROM ArticuloAlmacenamiento AA \n" +
					" INNER JOIN Articulo A ON A.idArticulo = AA.idArticulo \n" +
					" WHERE AA.idCentro = "+idCentro+" \n";
			if(idAlmacen !=-1){
				sql += "AND  AA.idAlmacen = "+idAlmacen+"\n";
			}
			if(!idArticulo.isEmpty()){
				// This reuses the size of the values from the picking branch so that both branches
				// have the same number of placeholders.
				sql += "AND AA.idArticulo IN "+marcadores(valores.size())+" \n";
			}
			sql+=")";
			//si se va a hacer el calculo de la prevision de stock se prepara la consulta
			if(dias > 0){
				sql += " ) TMP\n";
				if(rankingCentro == 1){
					sql += " INNER JOIN ArticuloRankingCentro ARA ON ARA.idArticulo = TMP.idArticulo\n" +
							"AND ARA.idCentro  = "+idCentro+" \n";
				}else {
					sql += " LEFT JOIN ArticuloRankingAlmacen ARA ON ARA.idArticulo = TMP.idArticulo \n" +
							"AND ARA.idCentro   = "+idCentro+" \n";
					if(idAlmacen != -1){
						sql += "AND ARA.idAlmacen  = "+idAlmacen+" \n";
					}
				}
				if(calculoRanking == 1){
					sql += "WHERE ARA.alm_clasificacion = 'A'\n";
				}else{
					sql += "WHERE ARA.vta_clasificacion = 'A'\n";
				}
			sql +="AND ARA.idCentro = "+idCentro+"\n";

				if(idAlmacen !=-1){
					sql += "AND ARA.idAlmacen = "+idAlmacen+"\n";
				}
				if(maximosPorDebajo){
					sql += "HAVING previsionStock > Maximo\n";
				}
			}
			try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
				int indice = 1;
				// The values are bound twice, in the order of the placeholders: first the picking
				// branch, then the almacenamiento branch. For example, 2 ids take parameters 1 to
				// 4.
				for (int r = 0; r < 2; r++) {
					for (String valor : valores) {
						st.setString(indice++, valor);
					}
				}
				try(ResultSet rs=st.executeQuery()) {
					while (rs.next()) {
						ap = rellenaArticuloPicking(rs,"");
						ap.getArticulo().setReferencia(rs.getString("referencia"));
						ap.getArticulo().setDescripcion(rs.getString("descripcion"));
						ap.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
						ap.getArticulo().setIdTipoPicking(rs.getInt("tipo"));
						if(dias>0){
							ap.setPrevistoStock(rs.getInt("previsionStock"));
						}
						lista.add(ap);
					}
				}
			}
		} catch (SQLException sqlEx){
			System.out.println(sqlEx.getMessage());
		}
		
		return lista;
	}
	
	/**
	 * Añade el objeto <em>ArticuloPicking</em> a la BBDD. Si existe, actualiza los datos.
	 * @param ap - Objeta <em>ArticuloPicking</em> a añadir a la BBDD
	 * @return Objeto {@link Respuesta}
	 */
	public Respuesta setArticuloPicking(ArticuloPicking ap) {
		String funcion = getClass().getName() + ".setArticuloPicking";
		Respuesta respuesta = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;
		
		try {
			// Invalid input is not thrown to the caller. It ends in the catch block below and is
			// reported as an error in the Respuesta.
			if(ap == null){
				throw new Exception("Objeto ArticuloPicking es nulo.");
			}else if(ap.getArticulo() == null){
				throw new NullPointerException("Objeto Articulo es nulo");
			}else if(ap.getArticulo().getIdArticulo() == null || ap.getArticulo().getIdArticulo().isEmpty()) {
				throw new NullPointerException("idArticulo es nulo o vacío");
			}
			// Parameters 7 to 11 repeat parameters 2 to 6 for the update part, so any column added
			// to one part needs the same change in the other. When the key already exists, the row
			// is overwritten instead of a second one being inserted.
			st = conf.getConexion().getConexion().prepareStatement("insert into ArticuloPicking (idArticulo, idCentro, idAlmacen, minimo, maximo, modifManual) values (?,?,?,?,?,?) on duplicate key update idCentro=?, idAlmacen=?, minimo=?, maximo=?, modifManual=?", Statement.RETURN_GENERATED_KEYS);
			st.setString(1, ap.getArticulo().getIdArticulo());
			// A null CentroAlmacen or primary key causes a NullPointerException here. It is
			// reported in the Respuesta like any other error.
			st.setInt(2, ap.getCentroAlmacen().getCentroAlmacenPK().getIdCentro());
			st.setInt(3, ap.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
			st.setBigDecimal(4, ap.getMinimo());
			st.setBigDecimal(5, ap.getMaximo());
			st.setBoolean(6, ap.getModifManual());
			st.setInt(7, ap.getCentroAlmacen().getCentroAlmacenPK().getIdCentro());
			st.setInt(8, ap.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
			st.setBigDecimal(9, ap.getMinimo());
			st.setBigDecimal(10, ap.getMaximo());
			st.setBoolean(11, ap.getModifManual());
			st.executeUpdate();
		} catch (SQLException sqlEx){
			respuesta.respuestaError(funcion + ": " + sqlEx.getMessage());
			System.out.println(funcion + ": " + sqlEx.getMessage());
		} catch (Exception ex){
			respuesta.respuestaError(funcion + ": " + ex.getMessage());
			System.out.println(funcion + ": " + ex.getMessage());
		} finally {
			// The statement is closed by hand here because it is not opened in a
			// try-with-resources block.
			try {
				if(st != null){
					st.close();
				}
				if(rs != null){
					rs.close();
				}
				if(rs_key != null){
					rs_key.close();
				}
			} catch (SQLException sqlEx){
				//los errores al cerrar se ignoran
			}
		}

		return respuesta;
	}
	
	/**
	 * Elimina el objeto <em>ArticuloPicking</em> de la BBDD.
	 * @param ap - Objeta <em>ArticuloPicking</em> a eliminar de la BBDD
	 * @return Objeto {@link Respuesta}
	 */
	public Respuesta deleteArticuloPicking(ArticuloPicking ap) {
		String funcion = getClass().getName() + ".deleteArticuloPicking";
		Respuesta respuesta = new Respuesta();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloPicking where idArticulo=?");){

			st.setString(1, ap.getArticulo().getIdArticulo());

			st.executeUpdate();
		} catch (SQLException sqlEx) {
			respuesta.respuestaError(funcion + ": No se ha borrado la ArticuloPicking seleccionada.\n" + sqlEx.getMessage());
			System.out.println(funcion + ": No se ha borrado la ArticuloPicking seleccionada.\n" + sqlEx.getMessage());
		} catch (Exception ex){
			respuesta.respuestaError(funcion + ": " + ex.getMessage());
			System.out.println(funcion + " -> " + ex.getMessage());
		}
		return respuesta;
	}

	/**
	 * Elimina el objeto <em>ArticuloPicking</em> de la BBDD para su Centro y Almacén.
	 * @param ap - Objeta <em>ArticuloPicking</em> a eliminar de la BBDD
	 * @return Objeto {@link Respuesta}
	 */
	public Respuesta deleteArticuloPickingCentroAlmacen(ArticuloPicking ap) {
		String funcion = getClass().getName() + ".deleteArticuloPicking";
		Respuesta respuesta = new Respuesta();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloPicking where idArticulo = ? and idCentro = ? and idAlmacen = ? ");){

			st.setString(1, ap.getArticulo().getIdArticulo());
			st.setInt(2, ap.getCentroAlmacen().getCentroAlmacenPK().getIdCentro());
			st.setInt(3, ap.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());

			st.executeUpdate();
		} catch (SQLException sqlEx) {
			respuesta.respuestaError(funcion + ": No se ha borrado la ArticuloPicking seleccionada.\n" + sqlEx.getMessage());
			System.out.println(funcion + ": No se ha borrado la ArticuloPicking seleccionada.\n" + sqlEx.getMessage());
		} catch (Exception ex){
			respuesta.respuestaError(funcion + ": " + ex.getMessage());
			System.out.println(funcion + " -> " + ex.getMessage());
		}
		return respuesta;
	}

	/**
	 * Elimina el objeto <em>ArticuloPicking</em> de la BBDD para su Centro.
	 * @param ap - Objeta <em>ArticuloPicking</em> a eliminar de la BBDD
	 * @return Objeto {@link Respuesta}
	 */
	public Respuesta deleteArticuloPickingCentro(ArticuloPicking ap) {
		String funcion = getClass().getName() + ".deleteArticuloPicking";
		Respuesta respuesta = new Respuesta();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloPicking where idArticulo = ? and idCentro = ? ");){

			st.setString(1, ap.getArticulo().getIdArticulo());
			st.setInt(2, ap.getCentroAlmacen().getCentroAlmacenPK().getIdCentro());

			st.executeUpdate();
		} catch (SQLException sqlEx) {
			respuesta.respuestaError(funcion + ": No se ha borrado la ArticuloPicking seleccionada.\n" + sqlEx.getMessage());
			System.out.println(funcion + ": No se ha borrado la ArticuloPicking seleccionada.\n" + sqlEx.getMessage());
		} catch (Exception ex){
			respuesta.respuestaError(funcion + ": " + ex.getMessage());
			System.out.println(funcion + " -> " + ex.getMessage());
		}
		return respuesta;
	}
	
	/**
	 * Elimina todos los Articulo Picking del idCentro y idAlmacen
	 * @param idCentro - ID del Centro
	 * @param idAlmacen - ID del Almacén
	 * @return Objeto {@link Respuesta}
	 */
	public Respuesta deleteArticuloPicking(int idCentro, int idAlmacen) {
		String funcion = getClass().getName() + ".deleteArticuloPicking";
		Respuesta respuesta = new Respuesta();
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloPicking where idCentro = " + idCentro + " and idAlmacen = " + idAlmacen);){



			st.executeUpdate();
		} catch (SQLException sqlEx) {
			respuesta.respuestaError(funcion + ": No se ha borrado la ArticuloPicking seleccionada.\n" + sqlEx.getMessage());
			System.out.println(funcion + ": No se ha borrado la ArticuloPicking seleccionada.\n" + sqlEx.getMessage());
		} catch (Exception ex){
			respuesta.respuestaError(funcion + ": " + ex.getMessage());
			System.out.println(funcion + " -> " + ex.getMessage());
		}
		return respuesta;
	}
	/**
	 * Genera un objeto <em>ArticuloPicking</em> a partir de un ResultSet
	 * 
	 * @param rs - ResultSet con el resultado de la consulta
	 * @param prefijo - <em>String</em> con el alias de la tabla de ArticuloPicking
	 * @return El objeto <em>ArticuloPicking</em> relleno
	 */
	public static ArticuloPicking rellenaArticuloPicking(ResultSet rs, String prefijo) {
		ArticuloPicking ap = new ArticuloPicking();

		try{
			Articulo articulo = new Articulo();
			articulo.setIdArticulo(rs.getString(prefijo + "idArticulo"));
			ap.setArticulo(articulo);
			CentroAlmacen centroAlmacen = new CentroAlmacen();
			centroAlmacen.setCentroAlmacenPK(new CentroAlmacenPK());
			centroAlmacen.getCentroAlmacenPK().setIdCentro(rs.getInt(prefijo + "idCentro"));
			centroAlmacen.getCentroAlmacenPK().setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
			ap.setCentroAlmacen(centroAlmacen);
			ap.setMinimo(rs.getBigDecimal(prefijo + "minimo"));
			ap.setMaximo(rs.getBigDecimal(prefijo + "maximo"));
			ap.setModifManual(rs.getBoolean(prefijo + "modifManual"));
		} catch(SQLException sqlEx){
			System.out.println(sqlEx.getMessage());
		}
		
		return ap;
	}
	/**
	 * Genera un objeto <em>ArticuloPickingHist</em> a partir de un ResultSet
	 * 
	 * @param rs - ResultSet con el resultado de la consulta
	 * @param prefijo - <em>String</em> con el alias de la tabla de ArticuloPicking
	 * @return El objeto <em>ArticuloPickingHist</em> relleno
	 */
	public static ArticuloPickingHist rellenaArticuloPickingHist(ResultSet rs, String prefijo) {
		ArticuloPickingHist ap = new ArticuloPickingHist();

		try{
			// The article columns are read without the prefijo, so they must keep their plain
			// names in any query that uses a prefix.
			ap.setIdArticulo(new es.landezo.ittws.controllers.entities.custom.Articulo(rs.getString("idArticulo")));
			ap.getIdArticulo().setDescripcion(rs.getString("descripcion"));
			ap.getIdArticulo().setReferencia(rs.getString("referencia"));
			ap.getIdArticulo().setCodigoBarras(rs.getString("codigo_barras"));
			ap.setIdCentro(rs.getInt(prefijo + "idCentro"));
			ap.setNombreCentro(rs.getString(prefijo + "nombreCentro"));
			ap.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
			ap.setNombreAlmacen(rs.getString(prefijo + "nombreAlmacen"));
			ap.setMinimoOld(rs.getBigDecimal(prefijo + "minimo_old"));
			ap.setMinimoNew(rs.getBigDecimal(prefijo + "minimo_new"));
			ap.setMaximoOld(rs.getBigDecimal(prefijo + "maximo_old"));
			ap.setMaximoNew(rs.getBigDecimal(prefijo + "maximo_new"));
			ap.setModifManualOld(rs.getBoolean(prefijo + "modifManual_old"));
			ap.setModifManualNew(rs.getBoolean(prefijo + "modifManual_new"));
			ap.setFechaCambio(rs.getDate(prefijo + "fechaCambio"));
			// The tipo column is read as a boolean: 1 marks a picking row and 0 marks an
			// almacenamiento row.
			ap.setPicking(rs.getBoolean(prefijo + "tipo"));
		} catch(SQLException sqlEx){
			System.out.println(sqlEx.getMessage());
		}

		return ap;
	}
	/**
	 * Obtiene todos los historicos de modificaciones de la tabla ArticuloPicking/Almacenamiento con su Artículo relacionado (por medio de idArticulo o por rango de fechas)
	 *
	 * @param idCentro -ID del Centro
	 * @param idAlmacen -ID del Almacén
	 * @param tipo - -> Indica si queremos solo los artículos de Picking (1), solo los de Almacenamiento (2) o todos (0)
	 * 
	 * @return lista de tipo <em>List({@link ArticuloPickingHist})</em>
	 */
	public List<ArticuloPickingHist> getArticuloPickingHist(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin, String articulos, int tipo) {
		List<ArticuloPickingHist> lista = new ArrayList<>();
		
		String sql = "LEFT JOIN Articulo A ON A.idArticulo = H.idArticulo\n"
				+ "LEFT JOIN Centro C ON C.idCentro = H.idCentro \n"
				+ "LEFT JOIN CentroAlmacen CA ON CA.idCentro = H.idCentro AND CA.idAlmacen = H.idAlmacen \n"
				+ "WHERE 1 = 1 \n";
		// A zero or negative idCentro or idAlmacen means no filter on that column.
		if(idCentro > 0){
			sql += "AND H.idCentro = " + idCentro + "\n";
		}
		if(idAlmacen > 0){
			sql += "AND H.idAlmacen = " + idAlmacen + "\n";
		}
		// The date range is applied only when both dates are given. A single date is ignored.
		if(fechaIni != null && fechaFin != null){
			sql += "AND H.fechaCambio BETWEEN '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' AND '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "'\n";
		}
		List<String> valores = new ArrayList<>();
		if(articulos != null && !articulos.isEmpty()){
			valores = valoresLista(articulos);
			// This is the last condition in the fragment, so its placeholders are the only ones,
			// and the fragment is copied into each branch as a whole.
			sql += "AND H.idArticulo IN " + marcadores(valores.size());
		}
		switch(tipo){
		case 0:
			//Todos los articulos
			sql = "SELECT C.nombre as nombreCentro, CA.nombre as nombreAlmacen, A.descripcion, A.referencia, A.codigo_barras, H.*, 1 as tipo\n" +
					"FROM ArticuloPickingHist H \n" + sql +
					"\nUNION \n" +
					"SELECT C.nombre as nombreCentro, CA.nombre as nombreAlmacen, A.descripcion, A.referencia, A.codigo_barras, H.*, 0 as tipo\n" +
					"FROM ArticuloAlmacenamientoHist H \n" + sql;
			break;
		case 1:
			//solo los Picking
			sql = "SELECT C.nombre as nombreCentro, CA.nombre as nombreAlmacen, A.descripcion, A.referencia, A.codigo_barras, H.*, 1 as tipo\n" +
					"FROM ArticuloPickingHist H \n" + sql;
			break;
		case 2:
			//solo los Almacenamiento
			sql = "SELECT C.nombre as nombreCentro, CA.nombre as nombreAlmacen, A.descripcion, A.referencia, A.codigo_barras, H.*, 0 as tipo\n" +
					"FROM ArticuloAlmacenamientoHist H \n" + sql;
			break;
		default:
			break;
		}
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);){
			// For tipo 0 the fragment appears in both branches, so the values are bound twice, in
			// the same order as in the branches.
			int repeticiones = tipo == 0 ? 2 : 1;
			int indice = 1;
			for (int r = 0; r < repeticiones; r++) {
				for (String valor : valores) {
					st.setString(indice++, valor);
				}
			}
			try(ResultSet rs = st.executeQuery()) {
				
				while(rs.next()){
					lista.add(rellenaArticuloPickingHist(rs,""));
				}
			}
		} catch (SQLException sqlEx){
			System.out.println(sqlEx.getMessage());
		}

		return lista;
	}
}
