/*
 * Builds warehouse reports from movement documents with MySQL-style SQL run on the connection
 * supplied by Configuracion. One query lists the picked movements of a replenishment order, with
 * readable source and destination location labels. Two inventory methods copy counted movements
 * into per-call temporary tables, enrich or pivot them by count version, then run one filtered,
 * grouped query over them. A pallet method gathers an admission's SSCCs and splits them by how
 * many distinct articles each pallet holds. The helpers clausulaIn and valoresLista turn
 * comma-separated filter text into bound IN placeholders, and sqlFrom builds the FROM part that
 * joins the version tables.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.DocumentoMovimiento;
import es.landezo.ittws.controllers.entities.custom.InventarioExcel;
import es.landezo.ittws.controllers.entities.custom.Palet;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class DocumentoMovimientoController
{
	/**
	 * Source of the JDBC connection, the logger and the helpers that close statements and drop
	 * temporary tables; every method reaches the database only through it.
	 */
	private final Configuracion conf;
			
	public DocumentoMovimientoController( Configuracion conf )
	{
		// Only stores the reference; nothing is opened or checked until a method runs.
		this.conf = conf;
	}

	/**
	 * Obtiene los artículos recogidos de una orden de reposición
	 */
	public List<DocumentoMovimiento> getOrdenesRecogidasPorUsuario( int idOrdenReposicion )
	{
		// Rows are added in query order, so an empty list means either no matching movements or a
		// failed query, since failures are only printed.
		List<DocumentoMovimiento> l = new ArrayList<>();
				
		try
		{
			String sql;
			// Each location label is built in SQL: when the zone is 0 the hole code maps to a
			// fixed word ('' gives 'Exterior', unknown codes give ''); otherwise parts are
			// zero-padded, e.g. zone 3, street 12, section 4, level 1, hole 'A', empty sub-hole
			// gives "03/012/04/01A", and sub-hole 'B' appends "/B". Padding keeps only the
			// rightmost digits, so zone 123 shows as "23". The user name falls back to the numeric
			// idUsuario when both person name parts are empty or null. The final "is not null"
			// test drops documents that have no movement rows, despite the LEFT JOIN.
			sql = "SELECT M.idUsuario, M.fecha_creacion as fecha, M.idArticulo, A.referencia, A.descripcion, A.codigo_Barras, \n" + 
					"M.Lote, M.fechaCaducidad, M.unidad1, UN.texto as textoUnidad, \n" + 
					"M.org_sscc, M.dest_sscc, if( ifnull(P.nombre,'') = '' and ifnull(P.apellidos,'') = '', M.idUsuario, trim(concat_ws(' ', ifnull(P.nombre,''), ifnull(P.apellidos,'')))) as nombre_usuario, \n" +
					"if(H1.idZona = 0,  \n" + 
					"case H1.idHueco when 'MM' then 'Muelle' \n" + 
					"when 'PP' then 'Playa' \n" + 
					"when 'SS' then 'Suelo' \n" + 
					"when '' then 'Exterior' \n" + 
					"else '' \n" + 
					"end , \n" + 
					"concat( concat_ws('/', \n" + 
					"right(concat('0000',H1.idZona),2), \n" + 
					"right(concat('0000',H1.idCalle),3), \n" + 
					"right(concat('0000',H1.idSeccion),2) ), \n" + 
					"'/', \n" + 
					"concat(right(concat('0000',H1.idNivel),2), H1.idHueco), \n" + 
					"if(H1.idSubhueco = '', '', concat('/',H1.idSubHueco)) ) ) as etiqueta_org,\n" + 
					"if(H2.idZona = 0,  \n" + 
					"case H2.idHueco when 'MM' then 'Muelle' \n" + 
					"when 'PP' then 'Playa' \n" + 
					"when 'SS' then 'Suelo' \n" + 
					"when '' then 'Exterior' \n" + 
					"else '' \n" + 
					"end , \n" + 
					"concat( concat_ws('/', \n" + 
					"right(concat('0000',H2.idZona),2), \n" + 
					"right(concat('0000',H2.idCalle),3), \n" + 
					"right(concat('0000',H2.idSeccion),2) ), \n" + 
					"'/', \n" + 
					"concat(right(concat('0000',H2.idNivel),2), H2.idHueco), \n" + 
					"if(H2.idSubhueco = '', '', concat('/',H2.idSubHueco)) ) ) as etiqueta_dest\n" + 
					"FROM DocumentoMovimiento DM \n" + 
					"LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n" + 
					"LEFT JOIN Hueco H1 ON H1.idCentro   = M.org_idCentro and \n" + 
					"H1.idAlmacen  = M.org_idAlmacen and \n" + 
					"H1.idZona     = M.org_idZona and \n" + 
					"H1.idCalle    = M.org_idCalle and \n" + 
					"H1.idSeccion  = M.org_idSeccion and \n" + 
					"H1.idNivel    = M.org_idNivel and \n" + 
					"H1.idHueco    = M.org_idHueco and \n" + 
					"H1.idSubHueco = M.org_idSubHueco \n" + 
					"LEFT JOIN Hueco H2 ON H2.idCentro   = M.dest_idCentro and \n" + 
					"H2.idAlmacen  = M.dest_idAlmacen and \n" + 
					"H2.idZona     = M.dest_idZona and \n" + 
					"H2.idCalle    = M.dest_idCalle and \n" + 
					"H2.idSeccion  = M.dest_idSeccion and \n" + 
					"H2.idNivel    = M.dest_idNivel and \n" + 
					"H2.idHueco    = M.dest_idHueco and \n" + 
					"H2.idSubHueco = M.dest_idSubHueco \n" + 
					"LEFT JOIN Usuario U ON M.idUsuario = U.idUsuario \n" + 
					"LEFT JOIN Persona P ON P.idPersona = U.idPersona \n" + 
					"LEFT JOIN Articulo A ON A.idArticulo = M.idArticulo \n" + 
					"LEFT JOIN Unidad UN ON UN.idUnidad = A.idUnidad \n" + 
					"WHERE DM.idDocumentoMovimientoOrigen = 16 and \n" + 
					"DM.idOrdenReposicion = " + idOrdenReposicion + " and \n" + 
					"M.idDocumentoMovimiento is not null  \n" + 
					"Order by M.fecha_creacion";
						
			// Only the statement and its result set are closed by these try blocks; the connection
			// returned by conf stays open afterwards.
			try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement( sql ) )
			{
				try ( ResultSet rs = st.executeQuery() )
				{
					while( rs.next() )
					{
						DocumentoMovimiento dm = new DocumentoMovimiento();
						
						dm.setFecha( rs.getTimestamp( "fecha" ) );
						// Article fields come from a LEFT JOIN, so reference, description and
						// barcode may be null when the article row is missing.
						dm.setArticulo( new Articulo( rs.getString( "idArticulo" ) ) );
						dm.getArticulo().setReferencia( rs.getString( "referencia" ) );
						dm.getArticulo().setDescripcion( rs.getString( "descripcion" ) );
						dm.getArticulo().setCodigoBarras( rs.getString( "codigo_Barras" ) );
						dm.setTextoUnidad( rs.getString( "textoUnidad" ) );
						dm.setLote( rs.getString( "Lote" ) );
						dm.setFechaCaducidad( rs.getDate( "fechaCaducidad" ) );
						dm.setCantidad( rs.getInt( "unidad1" ) );
						// The Usuario keeps the numeric id, and its username is then overwritten
						// with the display name computed in SQL (full name, or the id as text).
						dm.setIdUsuario( new Usuario( rs.getInt( "idUsuario" ) ) );					
						dm.getIdUsuario().setUsername( rs.getString( "nombre_usuario" ) );
						// Origin and destination labels may be null when the movement's location
						// has no matching Hueco row.
						dm.setEtiquetaOrigen( rs.getString( "etiqueta_org" ) );
						dm.setSsccOrg( rs.getString( "org_sscc" ) );
						dm.setEtiquetaDestino( rs.getString( "etiqueta_dest" ) );
						dm.setSsccDest( rs.getString( "dest_sscc" ) );
						
						l.add( dm );
					}
				}
			}
		}
		catch( SQLException e )
		{
			// Only the message is printed; the caller gets whatever rows were read before the
			// failure and has no error flag to inspect.
			System.out.println( e.getMessage() );
		}
		
		return l;
	}
	
	/**
	 * Produces the inventory spreadsheet rows for one inventory: counted movements are copied into
	 * a temporary table pivoted by version, the chosen version's rows get start and end dates from
	 * the inventory lines, and then a filtered, grouped query is read into chunks of at most 50000
	 * rows. tipoListado 0 or 1 restricts to one version and uses lineas; other values keep all
	 * versions and use diferenciaConAnteriores. The filter strings are parsed by clausulaIn and
	 * bound as parameters; ret is set to OK first and switched to error on any SQLException.
	 */
	public List<List<InventarioExcel>> getExcelInventario(int idInventario, int tipoListado, int version, int lote,
			int lineas, int diferenciaConAnteriores, String filtroProveedor, String filtroMarca, String filtroFamilia,
			String filtroClasificacion,  Respuesta ret )
	{
		// Prefix for every printed and logged error of this method.
		String funcion = "DocumentoMovimientoController.getExcelInventario";
		
		// Marked OK up front; only the catch block below turns it into an error.
		ret.respuestaOK();
				
		// Outer list of chunks; l is the chunk currently being filled and is added to lista when
		// it reaches 50000 rows or when reading ends.
		List<List<InventarioExcel>> lista = new ArrayList<>();
		List<InventarioExcel> l = new ArrayList<>();
		
		// Both names get the current date-time suffix so the main table and its copy don't collide
		// with tables of another call made at a different moment.
		String nombreTabla = "ftmpInventario" + Fecha.FechaHoraActual();
		// The copy exists because MySQL cannot open the same temporary table twice in one
		// statement, and the date UPDATE needs the main table both as target and inside its
		// subquery.
		String nombreTablaCopia = "ftmpInventarioCopia" + Fecha.FechaHoraActual();
	
		// The flag is fixed to true here, so every DROP and CREATE below adds the TEMPORARY
		// keyword and the tables live only in this connection's session.
		boolean temporal = true;
		String temporary = "";
		if( temporal )
		{
			temporary = " TEMPORARY ";
		}
		
		PreparedStatement st = null;
		ResultSet rs = null;
		
		try
		{				
			
			// Dropping first lets the CREATE succeed even if a table with this name is still
			// present in the session.
			String sql = "DROP " + temporary + " TABLE IF EXISTS " + nombreTabla;
			st = conf.getConexion().getConexion().prepareStatement( sql );
			st.executeUpdate();
			
			// One row per movement (primary key idMovimiento), with separate v1, v2 and v3 columns
			// so that a row holds its own version's figures and zeros elsewhere. The index on
			// article plus full location serves the later joins and grouping. The total_salida and
			// total_entrada columns are not in the INSERT list below, so they keep their default
			// 0; fechaInicio and fechaFin stay null until the UPDATE.
			sql = "CREATE " + temporary + " TABLE " + nombreTabla + 
					" ( \n" +
					"             idMovimiento int(11) NOT NULL,\n" + 
					"             idArticulo varchar(20) NOT NULL DEFAULT ' ',\n" +
					"             lote varchar(20) NOT NULL DEFAULT ' ',\n" +
					"             fechaCaducidad datetime DEFAULT NULL,\n" +
					"             idCentro int(10) unsigned NOT NULL DEFAULT 0, \n" +
					 "             idAlmacen int(10) unsigned NOT NULL DEFAULT 0,\n" +
					"             idZona int(10) unsigned NOT NULL DEFAULT 0,\n" +
					"             idCalle int(10) unsigned NOT NULL DEFAULT 0,\n" +
					"             idSeccion int(10) unsigned NOT NULL DEFAULT 0,\n" +
					"             idNivel int(10) unsigned NOT NULL DEFAULT 0,\n" +
					"             idHueco char(2) NOT NULL DEFAULT '', \n" +
					"             idSubHueco varchar(2) NOT NULL DEFAULT '',\n" +
					"             version int(10) unsigned NOT NULL DEFAULT 0,\n" + 
					"             stock_inicial_v1 decimal(15,4) NOT NULL DEFAULT 0.0000,\n" + 
					"             stock_inicial_v2 decimal(15,4) NOT NULL DEFAULT 0.0000,\n" +
					"             stock_inicial_v3 decimal(15,4) NOT NULL DEFAULT 0.0000,\n" +
					"             diferencia_v1 decimal(15,4) NOT NULL DEFAULT 0.0000,\n" + 
					"             diferencia_v2 decimal(15,4) DEFAULT 0.0000, \n" + 
					"             diferencia_v3 decimal(15,4) DEFAULT 0.0000, \n" + 
					"             recuento_v1 decimal(15,4) NOT NULL DEFAULT 0.0000,\n" +
					"             recuento_v2 decimal(15,4) DEFAULT 0.0000, \n" +
					"             recuento_v3 decimal(15,4) DEFAULT 0.0000, \n" +
					"             idUsuario_v1 int(10) unsigned NOT NULL DEFAULT 0, \n" + 
					"             idUsuario_v2 int(10) unsigned DEFAULT 0, \n" +
					"             idUsuario_v3 int(10) unsigned DEFAULT 0, \n" +
					"             fechaInicio datetime DEFAULT NULL,\n" +
					"             fechaFin datetime DEFAULT NULL,\n" +
					"             idTipoHueco int(10) NOT NULL DEFAULT 0,\n" +
					"             total_salida_v1 decimal(15,4) DEFAULT 0.0000, \n" +
					"             total_salida_v2 decimal(15,4) DEFAULT 0.0000, \n" +
					"             total_salida_v3 decimal(15,4) DEFAULT 0.0000, \n" +
					"             total_entrada_v1 decimal(15,4) DEFAULT 0.0000, \n" +
					"             total_entrada_v2 decimal(15,4) DEFAULT 0.0000, \n" +
					"             total_entrada_v3 decimal(15,4) DEFAULT 0.0000, \n" +
			        "     PRIMARY KEY (idMovimiento), " + 
			        "    INDEX index1 (idArticulo,idCentro,idAlmacen,idZona,idCalle,idSeccion,idNivel,idHueco,idSubHueco) \n" +
			        "  )ENGINE=MyISAM DEFAULT CHARSET=latin1;";
			// Each statement is closed through conf before the variable is reused for the next
			// one; the finally block closes only the last.
			conf.cerrarST( st );
	
			st = conf.getConexion().getConexion().prepareStatement( sql );
			st.executeUpdate();			
			
			// Pivots each movement into the columns of its document's version, using the
			// movement's destination as the counted location. Example: version 2, recount 12,
			// unidad1 -3 gives stock_inicial_v2 15 (12 - (-3)), diferencia_v2 -3, recuento_v2 12,
			// and zeros in the v1 and v3 columns. Only versions 1 to 3, movement type 3 and origin
			// 18 are selected; IGNORE skips any row whose idMovimiento is already present.
			sql = "INSERT IGNORE INTO " + nombreTabla + 
					"\n (idMovimiento,idArticulo,lote,fechaCaducidad,idCentro,idAlmacen,idZona,idCalle, "
					+ "idSeccion,idNivel,idHueco,idSubhueco, version,\n"
					+ " stock_inicial_v1,diferencia_v1,recuento_v1,idUsuario_v1,\n"
					+ " stock_inicial_v2,diferencia_v2,recuento_v2,idUsuario_v2,\n"
					+ " stock_inicial_v3,diferencia_v3,recuento_v3,idUsuario_v3, idTipoHueco) \n " +
					"\n" + 
					" SELECT M.idMovimiento,M.idArticulo,M.lote,M.fechaCaducidad, M.dest_idCentro, M.dest_idAlmacen, M.dest_idzona, M.dest_idCalle, M.dest_idSeccion, M.dest_idNivel, M.dest_idHueco, M.dest_idSubHueco, DM.version,\n" + 
					" if(DM.version = 1, M.unidad1_recuento - M.unidad1, 0) as stock_inicial_v1, if(DM.version = 1,M.unidad1, 0) as diferencia_v1, if(DM.version = 1,M.unidad1_recuento, 0) as recuento_v1, if(DM.version = 1,M.idUsuario,0) as idUsuario_v1,\n" + 
					" if(DM.version = 2, M.unidad1_recuento - M.unidad1, 0) as stock_inicial_v2, if(DM.version = 2,M.unidad1, 0) as diferencia_v2, if(DM.version = 2,M.unidad1_recuento, 0) as recuento_v2, if(DM.version = 2,M.idUsuario,0) as idUsuario_v2,\n" + 
					" if(DM.version = 3, M.unidad1_recuento - M.unidad1, 0) as stock_inicial_v3, if(DM.version = 3,M.unidad1, 0) as diferencia_v3, if(DM.version = 3,M.unidad1_recuento, 0) as recuento_v3, if(DM.version = 3,M.idUsuario,0) as idUsuario_v3,\n" + 
					" H.tipoHueco\n" + 
					" FROM DocumentoMovimiento DM \n" + 
					"     INNER JOIN Movimiento M ON DM.idDocumentoMovimiento = M.idDocumentoMovimiento \n" + 
					"     LEFT JOIN Articulo A ON A.idArticulo = M.idArticulo \n" + 
					"     LEFT JOIN Hueco H ON H.idCentro = M.dest_idCentro AND \n" + 
					"                          H.idAlmacen = M.dest_idAlmacen AND \n" + 
					"                          H.idZona = M.dest_idZona AND \n" + 
					"                          H.idCalle = M.dest_idCalle AND \n" + 
					"                          H.idSeccion = M.dest_idSeccion AND \n" + 
					"                          H.idNivel = M.dest_idNivel AND \n" + 
					"                          H.idHueco = M.dest_idHueco AND \n" + 
					"                          H.idSubhueco = M.dest_idSubHueco \n" + 
					" WHERE DM.idInventario = " + idInventario + " AND \n" + 
					"       DM.version IN (1, 2, 3) AND \n" + 
					"       M.idTipoMvto = 3 AND \n" + 
					"       DM.idDocumentoMovimientoOrigen = 18";
			conf.cerrarST( st );
			st = conf.getConexion().getConexion().prepareStatement( sql );
			st.executeUpdate();			
						
			// The copy is rebuilt from the freshly filled main table so that the UPDATE below
			// reads a snapshot with the same rows.
			sql = "DROP " + temporary + " TABLE IF EXISTS " + nombreTablaCopia;
			conf.cerrarST( st );
			st = conf.getConexion().getConexion().prepareStatement( sql );
			st.executeUpdate();
			
			sql = "CREATE " + temporary + " TABLE " + nombreTablaCopia + " LIKE " + nombreTabla;
			conf.cerrarST( st );
			st = conf.getConexion().getConexion().prepareStatement( sql );
			st.executeUpdate();
			
			sql = "INSERT INTO " + nombreTablaCopia + " SELECT * FROM " + nombreTabla;
			conf.cerrarST( st );
			st = conf.getConexion().getConexion().prepareStatement( sql );
			st.executeUpdate();
			
			//UPDATE FECHAs
			sql = "UPDATE " + nombreTabla + " T1 \n" + 
			         "INNER JOIN (SELECT T2.idMovimiento, MIN(il.FechaInicio) as fechaInicio, MAX(il.FechaFin) as fechaFin \n" + 
			         "            FROM " + nombreTablaCopia + " T2 \n" + 
			         "            INNER JOIN InventarioDetalle ID ON ID.idInventario = " + idInventario + " AND \n" + 
			         "                                               ID.version = T2.version \n" + 
	                 "            INNER JOIN InventarioLinea il ON il.idInventario = " + idInventario + " AND \n" +
	                 "                                             il.version = T2.version and \n" +
	                 "                                             T2.idCentro = il.idCentro AND \n" +
					 "                                             T2.idAlmacen = il.idAlmacen AND \n" +
	                 "                                             T2.idZona = il.idZona AND \n" +
					 "                                             T2.idCalle = il.idCalle AND \n" +
	                 "                                             T2.idSeccion = il.idSeccion AND \n" +
	                 "                                             T2.idNivel = il.idNivel AND \n" +
	                 "                                             T2.idHueco = il.idHueco AND \n" +
	                 "                                             T2.idSubhueco = il.idSubHueco AND \n" +
	                 "                                             if(ID.idTipoInventario = 1, if(ifnull(il.idArticulo,'') = '', 1, 0), if(T2.idArticulo = il.idArticulo, 1, 0)) = 1 \n" +
			         "            WHERE T2.version = " + version + "\n" +
	                 "            GROUP BY 1) TR ON TR.idMovimiento = T1.idMovimiento \n" +
	                 "SET T1.fechaInicio = TR.fechaInicio, T1.fechaFin = TR.fechaFin";
			conf.cerrarST( st );
	                 				
			st = conf.getConexion().getConexion().prepareStatement( sql );
			st.executeUpdate();
			
			sql = "DROP " + temporary + " TABLE IF EXISTS " + nombreTablaCopia;
			conf.cerrarST( st );
			st = conf.getConexion().getConexion().prepareStatement( sql );
			st.executeUpdate();
			
			sql = "CREATE " + temporary + " TABLE " + nombreTablaCopia + " LIKE " + nombreTabla;
			conf.cerrarST( st );
			st = conf.getConexion().getConexion().prepareStatement( sql );
			st.executeUpdate();
			
			sql = "INSERT INTO " + nombreTablaCopia + " SELECT * FROM " + nombreTabla;
			conf.cerrarST( st );
			st = conf.getConexion().getConexion().prepareStatement( sql );
			st.executeUpdate();
			
			// Values for every "?" are collected in parametrosWhere in the same order the clauses
			// are appended, since they are bound by position.
			String sqlWhere = "";
			String sqlHaving = "";
			List<String> parametrosWhere = new ArrayList<>();
			
			// lote 1 keeps only rows with a lot, 2 only rows without one; any other value keeps
			// all. The "1=1" form lets every later clause start with AND.
			if( lote == 1 )
			{
				sqlWhere += " WHERE TMP.lote <> '' \n";
			}
			else if( lote == 2 ) 
			{
				sqlWhere += " WHERE TMP.lote = '' \n";
			}
			else
			{
				sqlWhere += " WHERE 1=1 ";
			}
			
			// Each non-empty filter adds an IN clause on an article column and appends its parsed
			// values to the parameter list.
			if( !filtroProveedor.isEmpty() )
			{
				sqlWhere += clausulaIn( "A.idTercero", filtroProveedor, parametrosWhere );
			}
			
			if( !filtroMarca.isEmpty() )
			{
				sqlWhere += clausulaIn( "A.idMarca", filtroMarca, parametrosWhere );
			}
			
			if( !filtroFamilia.isEmpty() )
			{
				sqlWhere += clausulaIn( "A.idFamilia", filtroFamilia, parametrosWhere );
			}
			
			if( !filtroClasificacion.isEmpty() )
			{
				sqlWhere += clausulaIn( "A.idArticuloClasificacion", filtroClasificacion, parametrosWhere );
			}
			
			// A version other than 1 or 2 is treated as 3 here.
			if( tipoListado == 0 || tipoListado == 1 )
			{
				if( version == 1 )
				{
					sqlWhere += " AND TMP.version = 1 \n";
				}
				else if( version == 2 )
				{
					sqlWhere += " AND TMP.version = 2 \n";
				}
				else {
					sqlWhere += " AND TMP.version = 3 \n";
				}
											
				// lineas 1 keeps rows with a difference in the chosen version or an earlier one,
				// lineas 2 rows with none; other values add nothing. Because of the pivot, a
				// version-2 row always has diferencia_v1 = 0, so for it "diferencia_v1 <> 0 or
				// diferencia_v2 <> 0" reduces to its own difference.
				if( lineas == 1 )
				{
					if( version == 1 )
					{
						sqlWhere += " AND diferencia_v1 <> 0 \n";
					}
					else if( version == 2 )
					{
						sqlWhere += " AND (diferencia_v1 <> 0 or diferencia_v2 <> 0) \n";
					}
					else 
					{
						sqlWhere += " AND (diferencia_v1 <> 0 or diferencia_v2 <> 0 or diferencia_v3 <> 0) \n";
					}
				}
				else if( lineas == 2 )
				{
					if( version == 1 )
					{
						sqlWhere += " AND diferencia_v1 = 0 \n";
					}
					else if( version == 2 )
					{
						sqlWhere += " AND diferencia_v1 = 0 AND diferencia_v2 = 0 \n";
					}
					else 
					{
						sqlWhere += " AND diferencia_v1 = 0 AND diferencia_v2 = 0 AND diferencia_v3 = 0 \n";
					}
				}					
			}
			else
			{
				// No version filter applies here, so rows of all versions are grouped together.
				// Value 1 keeps rows with any difference; value 2 with version 2 or 3 moves the
				// test to HAVING on group sums, so a group needs a non-zero total in every version
				// up to the chosen one, e.g. sums v1 -2 and v2 0 exclude it. Other values add no
				// difference filter.
				if( diferenciaConAnteriores == 1 )
				{					
					if( version == 1 )
					{
						sqlWhere += " AND diferencia_v1 <> 0 \n";
					}
					else if( version == 2 )
					{
						sqlWhere += " AND (diferencia_v1 <> 0 OR diferencia_v2 <> 0) \n";
					}
					else 
					{
						sqlWhere += " AND (diferencia_v1 <> 0 OR diferencia_v2 <> 0 OR diferencia_v3 <> 0) \n";
					}		
				}
				else if( diferenciaConAnteriores == 2 )
				{			
					if( version == 1 )
					{
						sqlWhere += " AND diferencia_v1 <> 0 \n";
					}
					else if( version == 2 )
					{
						sqlHaving = " HAVING sum(TMP.diferencia_v1) <> 0 AND sum(TMP.diferencia_v2) <> 0 \n";
					}
					else 
					{
						sqlHaving = " HAVING sum(TMP.diferencia_v1) <> 0 AND sum(TMP.diferencia_v2) <> 0 AND sum(TMP.diferencia_v3) <> 0 \n";
					}
				}				
			}
			
			// Groups by the first two select columns, article and location text, and also by lot
			// when only lotted rows are requested.
			String sqlGroupBy = "GROUP BY 1,2";
			
			if( lote == 1 ) 
			{
				sqlGroupBy += ",3";
			}
			
			// Per-version figures are summed over each group. The location text is concat_ws of
			// the raw parts, e.g. "1/1/3/12/4/1/A/" for an empty sub-hole, since empty strings
			// still get a separator. As grouping includes the location, huecosPicking (hole type
			// 1) and huecosAlmacenamiento (types 2 or 5) are each 0 or 1 per row. INNER JOINs drop
			// rows whose article, hole type or unit is missing.
			sql = "select TMP.idArticulo, concat_ws('/', TMP.idCentro, TMP.idAlmacen, TMP.idZona, TMP.idCalle, TMP.idSeccion, TMP.idNivel, TMP.idHueco, TMP.idSubHueco) as ubicacion, TMP.lote,\n" +
					"TMP.version, TMP.fechaCaducidad, TMP.fechaInicio, TMP.fechaFin, TMP.idTipoHueco, TMP.idCentro, TMP.idAlmacen, TMP.idZona, TMP.idCalle, TMP.idSeccion, TMP.idNivel, TMP.idHueco, TMP.idSubHueco,\n" +
					"sum(ifnull(TMP.stock_inicial_v1, 0)) as stock_inicial_v1, sum(ifnull(TMP.stock_inicial_v2, 0)) as stock_inicial_v2, sum(ifnull(TMP.stock_inicial_v3, 0)) as stock_inicial_v3,\n" +
					"sum(ifnull(TMP.diferencia_v1, 0)) as diferencia_v1, sum(ifnull(TMP.diferencia_v2, 0)) as diferencia_v2, sum(ifnull(TMP.diferencia_v3, 0)) as diferencia_v3,\n" +
					"sum(ifnull(TMP.recuento_v1, 0)) as recuento_v1, sum(ifnull(TMP.recuento_v2, 0)) as recuento_v2, sum(ifnull(TMP.recuento_v3, 0)) as recuento_v3,\n" +
					"sum(ifnull(TMP.total_salida_v1, 0)) as total_salida_v1, sum(ifnull(TMP.total_salida_v2, 0)) as total_salida_v2, sum(ifnull(TMP.total_salida_v3, 0)) as total_salida_v3,\n" +
					"sum(ifnull(TMP.total_entrada_v1, 0)) as total_entrada_v1, sum(ifnull(TMP.total_entrada_v2, 0)) as total_entrada_v2, sum(ifnull(TMP.total_entrada_v3, 0)) as total_entrada_v3,\n" +
					"A.referencia, A.descripcion, A.codigo_barras, A.idTercero, A.idMarca, A.idFamilia, A.idArticuloClasificacion, TH.descripcion as descripcion_tipo_hueco\n" + 
					",count(distinct((if(TH.idTipoHueco = 1, concat_ws('/', TMP.idCentro, TMP.idAlmacen, TMP.idZona, TMP.idCalle, TMP.idSeccion, TMP.idNivel, TMP.idHueco, TMP.idSubHueco), null)))) as huecosPicking \n" +  
					",count(distinct((if(TH.idTipoHueco in (2,5), concat_ws('/', TMP.idCentro, TMP.idAlmacen, TMP.idZona, TMP.idCalle, TMP.idSeccion, TMP.idNivel, TMP.idHueco, TMP.idSubHueco), null)))) as huecosAlmacenamiento\n" +
					",U.decimales\n" +
					"FROM " + nombreTabla + " TMP \n" + 
					"INNER JOIN Articulo A on A.idArticulo=TMP.idArticulo\n" + 
					"INNER JOIN TipoHueco TH on TH.idTipoHueco=TMP.idTipoHueco\n" + 
					"INNER JOIN Unidad U on U.idUnidad=A.idUnidad\n" +
					sqlWhere +
					sqlGroupBy +
					sqlHaving +
					"\nORDER BY A.descripcion;";
			conf.cerrarST( st );
			
			st = conf.getConexion().getConexion().prepareStatement( sql );
			// JDBC parameters are 1-based, hence i + 1.
			for( int i = 0; i < parametrosWhere.size(); i++ )
			{
				st.setString( i + 1, parametrosWhere.get( i ) );
			}
			rs = st.executeQuery();
						
			//InventarioLinea
			while( rs.next() )
			{
				
				// The size check runs before adding, so a full chunk holds exactly 50000 rows;
				// 120000 rows become chunks of 50000, 50000 and 20000.
				if( l.size() == 50000 )
				{
					lista.add( l );
					l = new ArrayList<>();
				}
			
				InventarioExcel inv = new InventarioExcel();
				inv.setIdArticulo( rs.getString( "idArticulo" ) );
				inv.setReferencia( rs.getString( "referencia" ) );
				inv.setDescripcion( rs.getString( "descripcion" ) );
				inv.setCodigoBarras( rs.getString( "codigo_barras" ) );
				inv.setLote( rs.getString( "lote" ) );
				inv.setFechaCaducidad( rs.getDate( "fechaCaducidad" ));
				inv.setDecimales(  rs.getInt( "decimales" ) );
				inv.setIdCentro( rs.getInt( "idCentro" ) );
				inv.setIdAlmacen( rs.getInt( "idAlmacen" ) );
				inv.setIdZona( rs.getInt( "idZona" ) );
				inv.setIdCalle( rs.getInt( "idCalle" ) );
				inv.setIdSeccion( rs.getInt( "idSeccion" ) );	
				inv.setIdNivel( rs.getInt( "idNivel" ) );
				inv.setIdHueco( rs.getString( "idHueco" ) );
				inv.setIdSubHueco( rs.getString( "idSubHueco" ) );
				inv.setVersion( rs.getInt( "version" ) );
				inv.setStockInicialV1( rs.getFloat( "stock_inicial_v1" ) );
				inv.setStockInicialV2( rs.getFloat( "stock_inicial_v2" ) );
				inv.setStockInicialV3( rs.getFloat( "stock_inicial_v3" ) );
				inv.setDiferenciaV1( rs.getFloat( "diferencia_v1" ) ); 
				inv.setDiferenciaV2( rs.getFloat( "diferencia_v2" ) );
				inv.setDiferenciaV3( rs.getFloat( "diferencia_v3" ) );
				inv.setRecuentoV1( rs.getFloat( "recuento_v1" ) );
				inv.setRecuentoV2( rs.getFloat( "recuento_v2" ) );
				inv.setRecuentoV3( rs.getFloat( "recuento_v3" ) );
				inv.setFechaInicio( rs.getDate( "fechaInicio" ) );
				inv.setFechaFin( rs.getDate( "fechaFin" ) );
				inv.setDescripcionTipoHueco( rs.getString("descripcion_tipo_hueco") );
				inv.setHuecosPicking( rs.getInt( "huecosPicking" ) );
				inv.setHuecosAlmacenamiento( rs.getInt( "huecosAlmacenamiento" ) );
				inv.setUbicacion( rs.getString( "ubicacion" ) );
				inv.setTotalEntradaV1( rs.getFloat( "total_entrada_v1" ) );
				inv.setTotalEntradaV2( rs.getFloat( "total_entrada_v2" ) );
				inv.setTotalEntradaV3( rs.getFloat( "total_entrada_v3" ) );
				inv.setTotalSalidaV1( rs.getFloat( "total_salida_v1" ));
				inv.setTotalSalidaV2( rs.getFloat( "total_salida_v2" ) );
				inv.setTotalSalidaV3( rs.getFloat( "total_salida_v3" ) );
				l.add( inv );
				

			}
			
			// With no rows at all the outer list stays empty rather than holding one empty chunk.
			if( !l.isEmpty() )
			{
				lista.add( l );
			}
									
		}
		catch( SQLException e )
		{
			// Returns the chunks completed so far; the chunk being filled when the error occurred
			// is not added. The finally block still runs.
			System.out.println( funcion + "SQLException-> " + e.getMessage() );
			conf.getLog().error( funcion + "SQLException-> " + e.getMessage() );
			ret.respuestaError( funcion + ": " + e.getMessage() );
			return lista;
		}
		finally
		{
			// Runs on success and on error: closes the result set, drops both temporary tables and
			// closes the last statement.
			if( rs != null )
			{
				try
				{
					rs.close();
				}
				catch( SQLException ex )
				{
					System.out.println( funcion + "SQLException: Error al cerrar el ResultSet SQLException -> " + ex.getMessage() );
					conf.getLog().error( funcion + "SQLException: Error al cerrar el ResultSet SQLException -> " + ex.getMessage() );
				}
			}
            conf.dropTemporaryTable(nombreTabla, funcion);
            conf.dropTemporaryTable(nombreTablaCopia, funcion);
            conf.cerrarST(st);
		}
	
		return lista;
	}
	
	/**
	 * Reads the inventory's stored version, builds one temporary table for version 1 and, when
	 * that version allows, further tables with suffixes V2 and V3, each keyed by article plus
	 * location. It then builds an article-level query grouped by article and lot and a
	 * location-level query, both with the FROM part from sqlFrom for version_mostrar and the same
	 * WHERE and HAVING text, and executes them with the same bound filter values. version_mostrar
	 * must not exceed the stored inventory version, or the needed table doesn't exist and the
	 * catch path sets the error.
	 */
	@Deprecated
	public List<List<InventarioExcel>> getExcelInventarioDelphi(int idInventario, int tipoListado, int version_mostrar, int lote, 
			int lineas, int diferenciaConAnteriores, String filtroProveedor, String filtroMarca, String filtroFamilia, String filtroClasificacion,  
			Respuesta ret )
	{
		String funcion = "DocumentoMovimientoController.getExcelInventarioDelphi";
		
		ret.respuestaOK();
				
		List<List<InventarioExcel>> lista = new ArrayList<>();
		List<InventarioExcel> l = new ArrayList<>();
		
		String nombreTabla = "ftmpInventario" + Fecha.FechaHoraActual();
	
		boolean temporal = true;
		String temporary = "";
		if( temporal )
		{
			temporary = " TEMPORARY ";
		}
		
		PreparedStatement st = null;
		ResultSet rs = null;
		
		String sqlInventarioLinea = "";
		String sqlInventarioUbicacion = "";
		String sqlHaving = "";
		String sqlWhere = "";
		List<String> parametrosWhere = new ArrayList<>();
		
		try
		{				
			// Stays 1 when the inventory row isn't found, so only the base table is built.
			int version = 1;
			sqlInventarioLinea = "SELECT version FROM Inventario WHERE idInventario=" + idInventario;
			
			st = conf.getConexion().getConexion().prepareStatement( sqlInventarioLinea );
			rs = st.executeQuery();
			
			if( rs.next() )
			{
				version = rs.getInt( "version" );
			}
			
			conf.dropTemporaryTable(nombreTabla, funcion);
			
			// The primary key is article plus location, without lot, so INSERT IGNORE keeps a
			// single movement per article and location and later ones are skipped.
			sqlInventarioLinea = "CREATE " + temporary + " table  " + nombreTabla + " ( \n" +
					"         idArticulo       varchar(20)  NOT NULL DEFAULT ' ',\n" +
					"         lote varchar(20)  NOT NULL DEFAULT ' ',\n" +
					"         fechaCaducidad datetime DEFAULT NULL,\n" +
					"         idInventario int(10) unsigned NOT NULL DEFAULT 0, \n" +
					"         version int(10) unsigned NOT NULL DEFAULT 0,\n" +
					 "         idCentro int(10) unsigned NOT NULL DEFAULT 0, \n" +
					 "         idAlmacen int(10) unsigned NOT NULL DEFAULT 0,\n" +
					 "         idZona int(10) unsigned NOT NULL DEFAULT 0,\n" +
					 "         idCalle int(10) unsigned NOT NULL DEFAULT 0,\n" +
					 "         idSeccion int(10) unsigned NOT NULL DEFAULT 0,\n" +
					 "         idNivel int(10) unsigned NOT NULL DEFAULT 0,\n" +
					 "         idHueco char(2) NOT NULL DEFAULT '', \n" +
					 "         idSubhueco varchar(2) NOT NULL DEFAULT '',\n" +
					 "         idTipoHueco int(10) NOT NULL DEFAULT 0, \n" +
					 "         diferencia decimal(15,4) NOT NULL DEFAULT 0.0000,\n" +
					 "         stock_inicial decimal(15,4) NOT NULL DEFAULT 0.0000,\n" +
					 "         recuento decimal(15,4) NOT NULL DEFAULT 0.0000,\n" +
					 "         idUsuario int(10) unsigned NOT NULL DEFAULT 0, \n" +
					 "         idTercero int(10) unsigned NOT NULL DEFAULT 0, \n" +
					 "         idFamilia varchar(20) NOT NULL DEFAULT 0, \n" +
					 "         idMarca varchar(20)  NOT NULL DEFAULT 0, \n" +
					 "         idArticuloClasificacion int(10) unsigned NOT NULL DEFAULT 0, \n" +
					 "\n" +
					 "         PRIMARY KEY (idArticulo,idCentro,idAlmacen,idZona,idCalle,idSeccion,idNivel,idHueco,idSubHueco)\n" +
					 ")ENGINE=MyISAM DEFAULT CHARSET=latin1 ;";
			conf.cerrarST( st );

			st = conf.getConexion().getConexion().prepareStatement( sqlInventarioLinea );
			st.executeUpdate();			
			
			conf.cerrarST( st );
			// Only version-1 movements go into the base table; diferencia takes unidad1 and
			// stock_inicial takes recount minus unidad1, e.g. recount 12 and unidad1 -3 give 15.
			sqlInventarioLinea = "INSERT IGNORE INTO " + nombreTabla + 
					"\n       (idArticulo,lote,fechaCaducidad,idInventario,version,idCentro,idAlmacen,idZona,idCalle, \n" + 
						"        idSeccion,idNivel,idHueco,idSubhueco,diferencia,stock_inicial,recuento,idUsuario,\n" + 
						"        idTercero,idFamilia,idMarca,idArticuloClasificacion \n" + 
						"        ,idTipoHueco) \n" +
					"       SELECT M.idArticulo,M.lote,M.fechaCaducidad, DM.idInventario, DM.version, \n" +
					"              M.dest_idCentro, M.dest_idAlmacen, M.dest_idzona, M.dest_idCalle, M.dest_idSeccion, M.dest_idNivel, M.dest_idHueco, M.dest_idSubHueco, \n" +
					"              M.unidad1, (M.unidad1_recuento - M.unidad1) as stockInicial, M.unidad1_recuento, M.idUsuario, \n" +
					"              A.idTercero, A.idFamilia, A.idMarca, A.idArticuloClasificacion \n" + 
					"              ,H.tipoHueco \n" + 
					"       FROM DocumentoMovimiento DM \n" + 
					"           INNER JOIN Movimiento M ON DM.idDocumentoMovimiento = M.idDocumentoMovimiento \n" + 
					"           LEFT JOIN Articulo A ON A.idArticulo = M.idArticulo  \n" + 
					"           LEFT JOIN Hueco H ON H.idCentro = M.dest_idCentro AND \n" + 
					"                                H.idAlmacen = M.dest_idAlmacen AND \n" + 
					"                                H.idZona = M.dest_idZona AND \n" + 
					"                                H.idCalle = M.dest_idCalle AND \n" + 
					"                                H.idSeccion = M.dest_idSeccion AND \n" + 
					"                                H.idNivel = M.dest_idNivel AND \n" + 
					"                                H.idHueco = M.dest_idHueco AND \n" + 
					"                                H.idSubhueco = M.dest_idSubHueco \n" + 
					"       WHERE M.idTipoMvto = 3 and \n" + 
					"             DM.idInventario = " + idInventario + " and \n" + 
					"             DM.version = 1 and \n" + 
					"             DM.idDocumentoMovimientoOrigen = 18 ;"; 
			
			st = conf.getConexion().getConexion().prepareStatement( sqlInventarioLinea );
			st.executeUpdate();				
			
			// The V2 table is only built for inventories at version 2 or later, and V3 only at
			// version 3 or later.
			if( version > 1 )
			{							
				conf.dropTemporaryTable(nombreTabla + "V2", funcion);
				conf.cerrarST( st );
				
				sqlInventarioLinea = "CREATE " + temporary + " table  " + nombreTabla + "V2 ( \n" +
						"             idArticulo  varchar(20)  NOT NULL DEFAULT ' ',\n" +
						"             lote varchar(20)  NOT NULL DEFAULT ' ',\n" +
						"             fechaCaducidad datetime DEFAULT NULL,\n" +
						"             idInventario int(10) unsigned NOT NULL DEFAULT 0, \n" +
						"             version int(10) unsigned NOT NULL DEFAULT 0,\n" +
						"             idCentro int(10) unsigned NOT NULL DEFAULT 0, \n" +
						"             idAlmacen int(10) unsigned NOT NULL DEFAULT 0,\n" +
						"             idZona int(10) unsigned NOT NULL DEFAULT 0,\n" +
						"             idCalle int(10) unsigned NOT NULL DEFAULT 0,\n" +
						"             idSeccion int(10) unsigned NOT NULL DEFAULT 0,\n" +
						"             idNivel int(10) unsigned NOT NULL DEFAULT 0,\n" +
						"             idHueco char(2) NOT NULL DEFAULT '', \n" +
						"             idSubhueco varchar(2) NOT NULL DEFAULT '',\n" +
						"         idTipoHueco int(10) NOT NULL DEFAULT 0, \n" +
						"             diferencia decimal(15,4) NOT NULL DEFAULT 0.0000,\n" +
						"             recuento decimal(15,4) NOT NULL DEFAULT 0.0000,\n" +
						"             idUsuario int(10) unsigned NOT NULL DEFAULT 0, \n" +
						"             idTercero int(10) unsigned NOT NULL DEFAULT 0, \n" +
						"             idFamilia varchar(20) NOT NULL DEFAULT 0, \n" +
						"             idMarca varchar(20)  NOT NULL DEFAULT 0, \n" +
						"             idArticuloClasificacion int(10) unsigned NOT NULL DEFAULT 0, \n" +
						"\n" +
						"   PRIMARY KEY (idArticulo,idCentro,idAlmacen,idZona,idCalle,idSeccion,idNivel,idHueco,idSubHueco)\n" +
						"  )ENGINE=MyISAM DEFAULT CHARSET=latin1 ;";
			
				st = conf.getConexion().getConexion().prepareStatement( sqlInventarioLinea );
				st.executeUpdate();			
				
				// Rows are selected with version = 2, while the version column is filled with the
				// inventory's stored version read earlier, not the literal 2.
				sqlInventarioLinea = "INSERT IGNORE INTO  " + nombreTabla + "V2\n" + 
						"      (idArticulo,lote,fechaCaducidad,idInventario,version,idCentro,idAlmacen,idZona,idCalle, \n" + 
						"      idSeccion,idNivel,idHueco,idSubhueco,diferencia,recuento,idUsuario,\n" + 
						"      idTercero,idFamilia,idMarca,idArticuloClasificacion \n" + 
						"      ,idTipoHueco) \n" + 
						"      SELECT  M.idArticulo,M.lote,fechaCaducidad," + idInventario + "," + version + ",dest_idCentro,dest_idAlmacen,dest_idzona,dest_idCalle,\n" + 
						"              dest_idSeccion, dest_idNivel,dest_idHueco,dest_idSubHueco,unidad1,unidad1_recuento,M.idUsuario, \n" + 
						"              idTercero,idFamilia,idMarca,idArticuloClasificacion \n" + 
						"              ,H.tipoHueco \n" + 
						"      FROM Movimiento M \n" + 
						"         LEFT JOIN  DocumentoMovimiento DM on DM.idDocumentoMovimiento = M.idDocumentoMovimiento \n" + 
						"         LEFT JOIN Articulo A on A.idArticulo = M.idArticulo \n" + 
						"         LEFT JOIN Hueco H ON H.idCentro = M.dest_idCentro AND \n" + 
						"                              H.idAlmacen = M.dest_idAlmacen AND \n" + 
						"                              H.idZona = M.dest_idZona AND \n" + 
						"                              H.idCalle = M.dest_idCalle AND \n" + 
						"                              H.idSeccion = M.dest_idSeccion AND \n" + 
						"                              H.idNivel = M.dest_idNivel AND \n" + 
						"                              H.idHueco = M.dest_idHueco AND \n" + 
						"                              H.idSubhueco = M.dest_idSubHueco \n" + 
						"      WHERE idtipomvto = 3 and idInventario = " + idInventario + " \n" + 
						"                           and version = 2 \n" + 
						"                           and idDocumentoMovimientoOrigen = 18; ";
				conf.cerrarST( st );
				
				st = conf.getConexion().getConexion().prepareStatement( sqlInventarioLinea );
				st.executeUpdate();					
			}
			
			if( version > 2 )
			{				
				conf.dropTemporaryTable(nombreTabla + "V3", funcion);
				conf.cerrarST( st );
				
				sqlInventarioLinea = "CREATE  " + temporary + "  table  " + nombreTabla + "V3 ( \n" +
						"             idArticulo       varchar(20)  NOT NULL DEFAULT ' ',\n" +
						"             lote varchar(20)  NOT NULL DEFAULT ' ',\n" +
						"             fechaCaducidad datetime DEFAULT NULL,\n" +
						"             idInventario int(10) unsigned NOT NULL DEFAULT 0, \n" +
						"             version int(10) unsigned NOT NULL DEFAULT 0,\n" +
						"             idCentro int(10) unsigned NOT NULL DEFAULT 0, \n" +
						"             idAlmacen int(10) unsigned NOT NULL DEFAULT 0,\n" +
						"             idZona int(10) unsigned NOT NULL DEFAULT 0,\n" +
						"             idCalle int(10) unsigned NOT NULL DEFAULT 0,\n" +
						"             idSeccion int(10) unsigned NOT NULL DEFAULT 0,\n" +
						"             idNivel int(10) unsigned NOT NULL DEFAULT 0,\n" +
						"             idHueco char(2) NOT NULL DEFAULT '', \n" +
						"             idSubhueco varchar(2) NOT NULL DEFAULT '',\n" +
						"         idTipoHueco int(10) NOT NULL DEFAULT 0, \n" +
						"             diferencia decimal(15,4) NOT NULL DEFAULT 0.0000,\n" +
						"             recuento decimal(15,4) NOT NULL DEFAULT 0.0000,\n" +
						"             idUsuario int(10) unsigned NOT NULL DEFAULT 0, \n" +
						"             idTercero int(10) unsigned NOT NULL DEFAULT 0, \n" +
						"             idFamilia varchar(20) NOT NULL DEFAULT 0, \n" +
						"             idMarca varchar(20)  NOT NULL DEFAULT 0, \n" +
						"             idArticuloClasificacion int(10) unsigned NOT NULL DEFAULT 0, \n" +
						"\n" +
						"   PRIMARY KEY (idArticulo,idCentro,idAlmacen,idZona,idCalle,idSeccion,idNivel,idHueco,idSubHueco)\n" +
						"  )ENGINE=MyISAM DEFAULT CHARSET=latin1 ;";
				
				st = conf.getConexion().getConexion().prepareStatement( sqlInventarioLinea );
				st.executeUpdate();			
				
				// Same load as for V2, restricted to version 3 movements.
				sqlInventarioLinea = "INSERT IGNORE INTO  " + nombreTabla + "V3 \n" + 
						"               (idArticulo,lote,fechaCaducidad,idInventario,version,idCentro,idAlmacen,idZona,idCalle, \n" + 
						"               idSeccion,idNivel,idHueco,idSubhueco,diferencia,recuento,idUsuario,\n" + 
						"               idTercero,idFamilia,idMarca,idArticuloClasificacion \n" + 
						"               ,idTipoHueco) \n" + 
						"               SELECT  M.idArticulo,M.lote,fechaCaducidad," + idInventario + "," + version + ",dest_idCentro,dest_idAlmacen,dest_idzona,dest_idCalle,\n" + 
						"                       dest_idSeccion, dest_idNivel,dest_idHueco,dest_idSubHueco,unidad1,unidad1_recuento,M.idUsuario, \n" + 
						"                       idTercero,idFamilia,idMarca,idArticuloClasificacion \n" + 
						"                       ,H.tipoHueco \n" + 
						"                FROM Movimiento M \n" + 
						"                 LEFT JOIN  DocumentoMovimiento DM on DM.idDocumentoMovimiento = M.idDocumentoMovimiento \n" + 
						"                 LEFT JOIN Articulo A on A.idArticulo = M.idArticulo \n" + 
						"                 LEFT JOIN Hueco H ON H.idCentro = M.dest_idCentro AND \n" + 
						"                                      H.idAlmacen = M.dest_idAlmacen AND \n" + 
						"                                      H.idZona = M.dest_idZona AND \n" + 
						"                                      H.idCalle = M.dest_idCalle AND \n" + 
						"                                      H.idSeccion = M.dest_idSeccion AND \n" + 
						"                                      H.idNivel = M.dest_idNivel AND \n" + 
						"                                      H.idHueco = M.dest_idHueco AND \n" + 
						"                                      H.idSubhueco = M.dest_idSubHueco \n" + 
						"                WHERE idtipomvto = 3 and idInventario = " + idInventario + " \n" + 
						"                      and version = 3 \n" + 
						"                      and idDocumentoMovimientoOrigen = 18;";
				conf.cerrarST( st );
			
				st = conf.getConexion().getConexion().prepareStatement( sqlInventarioLinea );
				st.executeUpdate();					
			}
			
			// The select list depends on version_mostrar; a value outside 1 to 3 adds no aggregate
			// columns here, while sqlFrom still builds the V3 FROM part for it.
			sqlInventarioLinea = "SELECT TMP.idInventario,TMP.version,A.idArticulo,A.idTercero,A.idArticuloClasificacion,A.idMarca,\n" + 
					"   A.idFamilia,TMP.Lote,TMP.fechaCaducidad,A.referencia as referencia,0 as seleccion,\n" + 
					"   A.descripcion as descripcion,A.codigo_barras, TH.descripcion as descripcion_tipo_hueco, \n";
			if( version_mostrar == 1 )
			{
				// porc_dif is the recount as a percentage of the stock minus 100: recount 12 and
				// difference -3 give stock 15 and 12 * 100 / 15 - 100 = -20; a zero stock gives 0.
				// porclin is the share of lines with a difference, e.g. 1 of 4 gives 25.
				sqlInventarioLinea += "        sum(TMP.stock_inicial)as stock_inicial,sum(TMP.diferencia) as diferencia_unidad, count(*) as num_ubicaciones, \n" + 
								"     sum(if(TMP.diferencia = 0, 0, 1)) as numDiferencia,sum(TMP.recuento) as recuento,\n" + 
								"     if(sum(if(TMP.diferencia = 0, 0, 1))=0,0,1) as articulosDiferencia,\n" + 
								"     count(distinct(TMP.idUsuario)) as numUsuario,sum(TMP.recuento)- sum(TMP.diferencia) as stock, \n" + 
								"     if(sum(TMP.recuento)- sum(TMP.diferencia) =  0,0, (sum(TMP.recuento) * 100 / (sum(TMP.recuento)- sum(TMP.diferencia))) - 100) as porc_dif, \n" + 
								"     if(count(*) = 0,0,sum(if(TMP.diferencia = 0, 0, 1))* 100/count(*)) as porclin, \n" + 
								"     count(distinct(concat(TMP.idCentro,' ',TMP.idAlmacen, ' ',TMP.idZona,\n" + 
								"     TMP.idCalle,' ', TMP.idSeccion,' ',TMP.idNivel,' ', \n" + 
								"     TMP.idHueco,' ',TMP.idSubHueco)))as numUbicaciones \n";
			}
			
			if( version_mostrar == 2 )
			{
				// Current figures come from V2, while stock_inicial and the Ant1 columns come from
				// the base table joined by location and article.
				sqlInventarioLinea += "sum(TMP.stock_inicial)as stock_inicial,sum(TMPV2.diferencia) as diferencia_unidad, count(*) as num_ubicaciones, \n" +
								    "     sum(if(TMPV2.diferencia = 0, 0, 1)) as numDiferencia,sum(TMPV2.recuento) as recuento,\n" +
								    "     if(sum(if(TMPV2.diferencia = 0, 0, 1))=0,0,1) as articulosDiferencia,\n" +
								    "     count(distinct(TMPV2.idUsuario)) as numUsuario,sum(TMPV2.recuento)- sum(TMPV2.diferencia) as stock, \n" +
								    "     if(sum(TMPV2.recuento)- sum(TMPV2.diferencia) =  0,0, (sum(TMPV2.recuento) * 100 / (sum(TMPV2.recuento)- sum(TMPV2.diferencia))) - 100) as porc_dif, \n" +
								    "     if(sum(TMP.recuento)- sum(TMP.diferencia) =  0,0, (sum(TMP.recuento) * 100 / (sum(TMP.recuento)- sum(TMP.diferencia))) - 100) as porc_dif_ant1, \n" +
								    "     if(count(*) = 0,0,sum(if(TMPV2.diferencia = 0, 0, 1))* 100/count(*)) as porclin, \n" +
								    "     sum(TMP.diferencia) as diferenciaAnt1,sum(TMP.recuento) as recuentoAnt1, \n" +
								    "     sum(TMP.recuento)- sum(TMP.diferencia) as stockAnt1 ";
			}
			
			if( version_mostrar == 3 )
			{
				sqlInventarioLinea += "sum(TMP.stock_inicial)as stock_inicial,sum(TMPV3.diferencia) as diferencia_unidad, count(*) as num_ubicaciones, \n" + 
				                    "    sum(if(TMPV3.diferencia = 0, 0, 1)) as numDiferencia,sum(TMPV3.recuento) as recuento,\n" + 
				                    "    if(sum(if(TMPV3.diferencia = 0, 0, 1))=0,0,1) as articulosDiferencia,\n" + 
				                    "    count(distinct(TMPV3.idUsuario)) as numUsuario,sum(TMPV3.recuento)- sum(TMPV3.diferencia) as stock, \n" + 
				                    "    if(sum(TMPV3.recuento)- sum(TMPV3.diferencia) =  0,0, (sum(TMPV3.recuento) * 100 / (sum(TMPV3.recuento)- sum(TMPV3.diferencia))) - 100) as porc_dif, \n" + 
				                    "    if(count(*) = 0,0,sum(if(TMPV3.diferencia = 0, 0, 1))* 100/count(*)) as porclin, \n" + 
				                    "    sum(TMP.diferencia) as diferenciaAnt1,sum(TMP.recuento) as recuentoAnt1,  \n" + 
				                    "    sum(TMP.recuento)- sum(TMP.diferencia) as stockAnt1,  \n" + 
				                    "    sum(TMPV2.diferencia) as diferenciaAnt2,sum(TMPV2.recuento) as recuentoAnt2,  \n" + 
				                    "    sum(TMPV2.recuento)- sum(TMPV2.diferencia) as stockAnt2 ";
			}			
			// Appends the FROM and joins matching version_mostrar, using the aliases TMP, TMPV2
			// and TMPV3 that the select list refers to.
			sqlInventarioLinea = sqlFrom(nombreTabla, version_mostrar, sqlInventarioLinea);
			
			sqlWhere += " WHERE 1=1 \n";
			
			if( !filtroMarca.isEmpty() )
			{
				sqlWhere += clausulaIn( "A.idMarca", filtroMarca, parametrosWhere );
			}
			
			if( !filtroFamilia.isEmpty() )
			{
				sqlWhere += clausulaIn( "A.idFamilia", filtroFamilia, parametrosWhere );
			}
			
			if( !filtroClasificacion.isEmpty() )
			{
				sqlWhere += clausulaIn( "A.idArticuloClasificacion", filtroClasificacion, parametrosWhere );
			}
			
			if( !filtroProveedor.isEmpty() )
			{
				sqlWhere += clausulaIn( "A.idTercero", filtroProveedor, parametrosWhere );
			}
			
			if( lote == 1 )
			{
				sqlWhere += " AND TMP.lote <> '' \n";
			}
			else if( lote == 2 ) 
			{
				sqlWhere += " AND TMP.lote = '' \n";
			}
						
			// HAVING refers to the select aliases; lineas 1 keeps groups with at least one
			// differing line and lineas 2 groups with none. The previous-difference tests apply
			// only when lineas is neither.
			if( lineas == 1 )
			{
				sqlHaving = " HAVING numdiferencia > 0 \n";
			}
			else if( lineas == 2 )
			{
				sqlHaving = " HAVING numdiferencia = 0 \n";
			}
			else
			{
				if( version_mostrar == 2 )
				{	
					if( diferenciaConAnteriores == 1 || diferenciaConAnteriores == 2 )
					{
						sqlHaving = " HAVING diferenciaant1 <> 0 \n";
					}
				}
				else if ( version_mostrar == 3 )
				{
					if( diferenciaConAnteriores == 1 )
					{
						sqlHaving = " HAVING (diferenciaant1 <> 0 or diferenciaant2 <> 0) \n";					
					}
					else if( diferenciaConAnteriores == 2 )
					{			
						sqlHaving = " HAVING diferenciaant1 <> 0 and diferenciaant2 <> 0 \n";
					}
						
				}
			}
			
			sqlInventarioLinea += sqlWhere;
			// Article-level rows: one per article and lot.
			sqlInventarioLinea += " GROUP BY A.idArticulo,TMP.Lote ";
			sqlInventarioLinea += sqlHaving;
			conf.cerrarST( st );
			
			st = conf.getConexion().getConexion().prepareStatement( sqlInventarioLinea );
			for( int i = 0; i < parametrosWhere.size(); i++ )
			{
				st.setString( i + 1, parametrosWhere.get( i ) );
			}
			rs = st.executeQuery();
			
			//UBICACIÓN
			sqlInventarioUbicacion += "SELECT TMP.idInventario,TMP.version,A.idArticulo,TMP.lote," + Comun.huecoEditado( "TMP.", "etiqueta", false ) + ", \n" + 
									"  A.idTercero, A.idFamilia,A.idArticuloClasificacion,A.idMarca,A.codigo_barras,\n" + 
									"  TMP.fechaCaducidad,0 as seleccion,\n" + 
									"  A.referencia,A.descripcion as descripcion,TMP.stock_inicial,";
						
			if( version_mostrar == 1 )
			{
				sqlInventarioUbicacion += "  TMP.diferencia, TMP.recuento as recuento,TMP.idUsuario, \n" + 
										"  if(TMP.diferencia = 0, 0, 1) as numDiferencia,TMP.idUsuario, \n" + 
										"  TMP.recuento - TMP.diferencia as stock, \n" + 
										"  if(TMP.recuento - TMP.diferencia =  0,0, (TMP.recuento * 100 / (TMP.recuento - TMP.diferencia)) - 100) as porc_dif, \n" + 
										"  TMP.idCentro,TMP.idAlmacen,TMP.idZona, TMP.idCalle,TMP.idSeccion,TMP.idNivel,TMP.idHueco,TMP.idSubHueco,\n" + 
										"  if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '',U.username , trim(concat_ws(' ', P.nombre, P.apellidos))) as usuarionombre \n";
			}
			
			if( version_mostrar == 2 )
			{
				sqlInventarioUbicacion += "  TMPV2.diferencia, TMPV2.recuento as recuento,TMPV2.idUsuario, \n" +
										"  if(TMPV2.diferencia = 0, 0, 1) as numDiferencia,TMPV2.idUsuario, \n" +
										"  TMPV2.recuento - TMPV2.diferencia as stock, \n" +
										"  if(TMPV2.recuento - TMPV2.diferencia =  0,0, (TMPV2.recuento * 100 / (TMPV2.recuento - TMPV2.diferencia)) - 100) as porc_dif, \n" +
										"  A.codigo_barras,TMPV2.idCentro,TMPV2.idAlmacen,TMPV2.idZona, TMPV2.idCalle,TMPV2.idSeccion,TMPV2.idNivel,TMPV2.idHueco,TMPV2.idSubHueco,\n" +
										"  if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '',U.username , trim(concat_ws(' ', P.nombre, P.apellidos))) as usuarionombre, \n" +
										"  TMP.diferencia as diferenciaant1,TMP.recuento as recuentoant1, \n" +
										"  TMP.recuento - TMP.diferencia as stockant1, \n" +
										"  if(TMP.recuento - TMP.diferencia =  0,0, (TMP.recuento * 100 / (TMP.recuento - TMP.diferencia)) - 100) as porc_dif_ant \n";
			}
			
			if( version_mostrar == 3 )
			{
				sqlInventarioUbicacion += "  TMPV3.diferencia, TMPV3.recuento as recuento,TMPV3.idUsuario, \n" +
						"  if(TMPV3.diferencia = 0, 0, 1) as numDiferencia,TMPV3.idUsuario, \n" +
						"  TMPV3.recuento - TMPV3.diferencia as stock, \n" +
						"  if(TMPV3.recuento - TMPV3.diferencia =  0,0, (TMPV3.recuento * 100 / (TMPV3.recuento - TMPV3.diferencia)) - 100) as porc_dif, \n" +
						"  A.codigo_barras,TMPV3.idCentro,TMPV3.idAlmacen,TMPV3.idZona, TMPV3.idCalle,TMPV3.idSeccion,TMPV3.idNivel,TMPV3.idHueco,TMPV3.idSubHueco,\n" +
						"  if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '',U.username , trim(concat_ws(' ', P.nombre, P.apellidos))) as usuarionombre, \n" +
						"  TMP.diferencia as diferenciaant1,TMP.recuento as recuentoant1, \n" +
						"  TMP.recuento - TMP.diferencia as stockant1, \n" +
						"  TMPV2.diferencia as diferenciaant2, TMPV2.recuento as recuentoant2,\n" +
						"  TMPV2.recuento - TMPV2.diferencia as stockant2, \n" +
						"  if(TMPV2.recuento - TMPV2.diferencia =  0,0, (TMPV2.recuento * 100 / (TMPV2.recuento - TMPV2.diferencia)) - 100) as porc_dif_ant \n";
			}
			
			sqlInventarioUbicacion = sqlFrom(nombreTabla, version_mostrar, sqlInventarioUbicacion);
				
			// The user name is joined from whichever version table provides the current figures.
			if( version_mostrar == 1 )
			{
				sqlInventarioUbicacion += "  LEFT JOIN Usuario U on U.idUsuario = TMP.idUsuario \n" + 
										  "  LEFT JOIN Persona P on P.idPersona = U.idPersona \n";
			}
			
			if( version_mostrar == 2 )
			{
				sqlInventarioUbicacion += "  LEFT JOIN Usuario U on U.idUsuario = TMPV2.idUsuario \n" + 
										  "  LEFT JOIN Persona P on P.idPersona = U.idPersona \n";
			}		
			
			if( version_mostrar == 3 )
			{
				sqlInventarioUbicacion += "  LEFT JOIN Usuario U on U.idUsuario = TMPV3.idUsuario \n" + 
										  "  LEFT JOIN Persona P on P.idPersona = U.idPersona \n";
			}		
			
			// The same WHERE and HAVING text is reused, so the filter values are bound again in
			// the same order.
			sqlInventarioUbicacion += sqlWhere;
			sqlInventarioUbicacion += sqlHaving;
			conf.cerrarST( st );
						
			st = conf.getConexion().getConexion().prepareStatement( sqlInventarioUbicacion );
			for( int i = 0; i < parametrosWhere.size(); i++ )
			{
				st.setString( i + 1, parametrosWhere.get( i ) );
			}
			rs = st.executeQuery();
			
			if( !l.isEmpty() )
			{
				lista.add( l );
			}
									
		}
		catch( SQLException e )
		{
			System.out.println( funcion + "SQLException-> " + e.getMessage() );
			conf.getLog().error( funcion + "SQLException-> " + e.getMessage() );
			ret.respuestaError( funcion + ": " + e.getMessage() );
			return lista;
		}
		finally
		{
			if( rs != null )
			{
				try
				{
					rs.close();
				}
				catch( SQLException ex )
				{
					System.out.println( funcion + "SQLException: Error al cerrar el ResultSet SQLException -> " + ex.getMessage() );
					conf.getLog().error( funcion + "SQLException: Error al cerrar el ResultSet SQLException -> " + ex.getMessage() );
				}
			}
            conf.dropTemporaryTable(nombreTabla, funcion);
            conf.dropTemporaryTable(nombreTabla + "V2", funcion);
            conf.dropTemporaryTable(nombreTabla + "V3", funcion);
            conf.cerrarST(st);
		}
	
		return lista;
	}
	
	/**
	 * Parses the filter text and returns an AND ... IN clause with one "?" per value, appending
	 * the values to parametros in that order. For "(3,'A,B',7)" the values are "3", "A,B" and "7"
	 * and the clause is " AND A.idMarca IN (?,?,?)". When parsing yields no values, as for "()",
	 * the clause becomes "IN (NULL)", which matches no row.
	 */
	private static String clausulaIn( String campo, String filtro, List<String> parametros )
	{
		List<String> valores = valoresLista( filtro );
		parametros.addAll( valores );
		return " AND " + campo + " IN (" + ( valores.isEmpty() ? "NULL" : String.join( ",", Collections.nCopies( valores.size(), "?" ) ) ) + ")\n";
	}
	
	/**
	 * Splits on commas outside quotes and drops unquoted whitespace; single or double quotes group
	 * text, a doubled quote or a backslash inside quotes gives a literal character. Example:
	 * "'O''Brien', x y" gives "O'Brien" and "xy". The last value is always added, so "1,2," yields
	 * "1", "2" and an empty string. An unclosed quote takes the rest of the text, commas included.
	 */
	private static List<String> valoresLista( String filtro )
	{
		List<String> valores = new ArrayList<>();
		String s = filtro.trim();
		// Outer parentheses are removed only when both are present.
		if( s.startsWith( "(" ) && s.endsWith( ")" ) )
		{
			s = s.substring( 1, s.length() - 1 ).trim();
		}
		if( s.isEmpty() )
		{
			return valores;
		}
		StringBuilder actual = new StringBuilder();
		// Zero means outside quotes; otherwise it holds the quote character that opened the
		// current value.
		char comilla = 0;
		for( int i = 0; i < s.length(); i++ )
		{
			char c = s.charAt( i );
			if( comilla != 0 )
			{
				// A backslash at the very end has no following character, so it falls through and
				// is kept as itself.
				if( c == '\\' && i + 1 < s.length() )
				{
					actual.append( s.charAt( ++i ) );
				}
				else if( c == comilla )
				{
					// Two quote characters in a row inside quotes stand for one literal quote; a
					// single one closes the quoted part.
					if( i + 1 < s.length() && s.charAt( i + 1 ) == comilla )
					{
						actual.append( s.charAt( ++i ) );
					}
					else
					{
						comilla = 0;
					}
				}
				else
				{
					actual.append( c );
				}
			}
			else if( c == '\'' || c == '"' )
			{
				comilla = c;
			}
			else if( c == ',' )
			{
				valores.add( actual.toString() );
				actual.setLength( 0 );
			}
			else if( !Character.isWhitespace( c ) )
			{
				actual.append( c );
			}
		}
		valores.add( actual.toString() );
		return valores;
	}
	
	/**
	 * Appends the FROM clause for the chosen version: version 1 reads only the base table; version
	 * 2 drives from V2 with the base table LEFT JOINed on location and article; any other value
	 * drives from V3 with V2 and the base table LEFT JOINed the same way. When an earlier round
	 * has no matching row, its columns are null, and SUM ignores them.
	 */
	public String sqlFrom( String nombreTabla, int version_mostrar, String sql )
	{
		 if( version_mostrar == 1 )
		 {
			  sql += " FROM " + nombreTabla + " TMP \n" + 
                  "  INNER JOIN Articulo A on A.idArticulo = TMP.idArticulo \n" + 
                  "  INNER JOIN TipoHueco TH on TH.idTipoHueco = TMP.idTipoHueco \n";
		 }
		 else if( version_mostrar == 2 )
		 {
               sql += "FROM " + nombreTabla + "V2 TMPV2 \n" + 
                  "  INNER JOIN Articulo A on A.idArticulo = TMPV2.idArticulo \n" + 
                  "  INNER JOIN TipoHueco TH on TH.idTipoHueco = TMPV2.idTipoHueco \n" + 
                  "  LEFT JOIN " + nombreTabla + " TMP on TMP.idCentro = TMPV2.idCentro AND \n" + 
                  "                                       TMP.idAlmacen = TMPV2.idAlmacen AND \n" + 
                  "                                       TMP.idZona = TMPV2.idZona AND \n" + 
                  "                                       TMP.idCalle = TMPV2.idCalle AND \n" + 
                  "                                       TMP.idSeccion = TMPV2.idSeccion AND \n" + 
                  "                                       TMP.idNivel = TMPV2.idNivel AND \n" + 
                  "                                       TMP.idHueco = TMPV2.idHueco AND  \n" + 
                  "                                       TMP.idSubhueco = TMPV2.idSubHueco AND \n" + 
                  "                                       TMP.idArticulo = TMPV2.idArticulo \n";
		 }
		 else
		 {
			  sql += "FROM " + nombreTabla + "V3 TMPV3 \n" + 
                  "  INNER JOIN Articulo A on A.idArticulo = TMPV3.idArticulo \n" + 
                  "  INNER JOIN TipoHueco TH on TH.idTipoHueco = TMPV3.idTipoHueco \n" + 
                  "  LEFT JOIN " + nombreTabla + "V2 TMPV2 on TMPV2.idCentro = TMPV3.idCentro AND \n" + 
                  
                  "                                           TMPV2.idAlmacen = TMPV3.idAlmacen AND \n" +           
                  "                                           TMPV2.idZona = TMPV3.idZona AND \n" + 
                  "                                           TMPV2.idCalle = TMPV3.idCalle AND \n" + 
                  "                                           TMPV2.idSeccion = TMPV3.idSeccion AND \n" + 
                  "                                           TMPV2.idNivel = TMPV3.idNivel AND \n" + 
                  "                                           TMPV2.idHueco = TMPV3.idHueco AND  \n" + 
                  "                                           TMPV2.idSubhueco = TMPV3.idSubHueco AND \n" + 
                  "                                           TMPV2.idArticulo = TMPV3.idArticulo \n" + 
                  "  LEFT JOIN " + nombreTabla + " TMP on TMP.idCentro = TMPV3.idCentro AND \n" + 
                  "                                       TMP.idAlmacen = TMPV3.idAlmacen AND \n" + 
                  "                                       TMP.idZona = TMPV3.idZona AND \n" + 
                  "                                       TMP.idCalle = TMPV3.idCalle AND \n" + 
                  "                                       TMP.idSeccion = TMPV3.idSeccion AND \n" + 
                  "                                       TMP.idNivel = TMPV3.idNivel AND \n" + 
                  "                                       TMP.idHueco = TMPV3.idHueco AND  \n" + 
                  "                                       TMP.idSubhueco = TMPV3.idSubHueco AND \n" + 
                  "                                       TMP.idArticulo = TMPV3.idArticulo \n";
		}
		return sql;
	}
	
	/**
	 * Collects the distinct destination SSCCs of the admission's documents with origin 6, in SSCC
	 * order. When monoproducto is non-empty, each pallet's distinct articles in PaletLinea are
	 * counted and exactly one puts it in the single-article list, while zero or several put it in
	 * the general list; with an empty monoproducto every pallet goes in the general list. When
	 * there is no pallet at all, r gets an error.
	 */
	public List<String> getEtiquetaPaletAdmision(int idAdmision, String formato, String monoproducto, String identificacionCliente, int copias, Respuesta r)	
	{
		String funcion = "DocumentoMovimientoController.getEtiquetaPaletAdmision";
		
		List<String> etiqueta = new ArrayList<>();
		
		HashMap<String, Object> lineasReport = new HashMap<>();
		
		List<Palet> tbPaletAdm = new ArrayList<>();
		List<Palet> tbPaletAdmMono = new ArrayList<>();
		
		
		try (final PreparedStatement st = conf.getConexion().getConexion().prepareStatement( "Select M.dest_sscc as sscc \n" + 
				" from DocumentoMovimiento D \n" + 
				" inner join Movimiento M on D.idDocumentoMovimiento = M.idDocumentoMovimiento \n" + 
				" where D.idAdmision = " + idAdmision  + " and D.idDocumentoMovimientoOrigen = 6 and M.dest_sscc is not null \n" + 
				" group by M.dest_sscc \n" + 
				" order by M.dest_sscc;" ))
		{

			try (ResultSet rs = st.executeQuery() )
			{
				// The first next() only tests for any row; beforeFirst rewinds so the loop starts
				// again at the first SSCC.
				if( rs.next() )
				{
					rs.beforeFirst();
					
					while (rs.next())
					{
						if (!monoproducto.isEmpty())
						{
							// A second statement per pallet counts its distinct articles; it is
							// opened and closed inside the loop.
							try (final PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement( " SELECT count(distinct idArticulo) as total \n" + 
									"FROM PaletLinea \n" + 
									"WHERE sscc = " + Cadenas.SQLQuoted( rs.getString( "sscc" ))))
							{
								try (final ResultSet rs2 = st2.executeQuery() )
								{
									if( rs2.next() && rs2.getInt( "total" ) == 1 )
									{
										Palet paletAdmMono = new Palet();
										paletAdmMono.setSscc( rs.getString( "sscc" ) );
										tbPaletAdmMono.add( paletAdmMono );
									}
									else
									{
										Palet paletAdm = new Palet();
										paletAdm.setSscc( rs.getString( "sscc" ) );
										tbPaletAdm.add( paletAdm );
									}
								}
							}
						}
						else
						{
							Palet paletAdm = new Palet();
							paletAdm.setSscc( rs.getString( "sscc" ) );
							tbPaletAdm.add( paletAdm );
						}	
		
					}
				}
				else
				{
					r.respuestaError( "No existen palets en la admisión" );

				}
			}
					
		} 
		catch (SQLException e)
		{
			// The error is printed, handed to conf.getMensaje and stored in r; the list is still
			// returned.
			System.out.println( funcion + ": ERROR SQLException -> " + e.getMessage() );
			conf.getMensaje( funcion + ": ERROR SQLException -> " + e.getMessage() );
			r.respuestaError( funcion + ": ERROR SQLException -> " + e.getMessage() );

		}
	
		return etiqueta;
	
	}
}
