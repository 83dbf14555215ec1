package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.CuadroMandosExcel;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

/**
 * Builds the control-panel data for pending outgoing order lines. It works through MySQL temporary
 * tables on the connection obtained from conf.
 */
public class CuadroMandosController {

    /**
     * Source of the database connection used for every step of the query.
     */
    private final Configuracion conf;

    /**
     * Obtiene las lineas de pedidos de salida pendientes entre dos fechas, con sus stocks por almacen,
     * usando tablas temporales que se eliminan al terminar.
     *
     * @param idTipoPedido 1 sin picking inverso, 2 solo picking inverso, otro valor todos
     * @param idCentro centro a filtrar, -1 para todos
     * @param idAlmacen almacen a filtrar, -1 para todos
     * @param pagina
     * @param identificacionCliente
     * @param fechaInicio
     * @param fechaFin
     * @return una lista con la lista de lineas, o vacia si no hay lineas
     */
    public List<List<CuadroMandosExcel>> getTodosPedidosArticulosPendientesCuadroMandos(int idTipoPedido, int idCentro, int idAlmacen, int pagina, String identificacionCliente, Date fechaInicio, Date fechaFin) {
        List<List<CuadroMandosExcel>> lista = new ArrayList<>();
        List<CuadroMandosExcel> l = new ArrayList<>();
        String stockTrending = "0 as pendienteTrending";
        // Temporary tables are visible only to the session that creates them. The millisecond
        // suffix adds a per-call name on top of that. All three names are taken before any table
        // exists so the finally block can drop them by name.
        String tablaArticulos = "tmp_articulos_" + new java.util.Date().getTime();         
        String tablaStockTrending = "tmp_stock_trending_" + new java.util.Date().getTime();       
        String tablaPeticiones ="tmp_PeticionesInternet_" + new java.util.Date().getTime();      
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            // The later INSERT ... SELECT has no column list, so columns are filled by position.
            // The column order here must match the SELECT list below one for one, huecoeditado
            // included; reordering either side silently shifts values into the wrong columns.
            String sql = "CREATE TEMPORARY TABLE `" + tablaArticulos +"` (\n"
                    + "  `idPedidoSalida` int(11) NOT NULL DEFAULT '0',\n"
                    + "  `idArticulo` varchar(20) NOT NULL DEFAULT '',\n"
                    + "  `Pedido` decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "  `serv_unidad1` decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "  `necesidad` decimal(16,4) NOT NULL DEFAULT '0.0000',\n"
                    + "  `fecha` datetime DEFAULT '1990-01-01 00:00:00',\n"
                    + "  `envio_destinatario` varchar(250) DEFAULT '',\n"
                    + "  `serienumero` varchar(32) DEFAULT NULL,\n"
                    + "  `su_pedido` varchar(50) DEFAULT '',\n"
                    + "  `idTipoCarga` int(11) DEFAULT '1',\n"
                    + "  `estado` tinyint(3) DEFAULT '0',\n"
                    + "  `NombreAgenciaTransporte` varchar(250) DEFAULT NULL,\n"
                    + "  `FormaDePago` varchar(250) DEFAULT '',\n"
                    + "  `PickingInverso` int(1) NOT NULL DEFAULT '0',\n"
                    + "  `prioridad` int(11) DEFAULT '0',\n"
                    + "  `minFecha` datetime DEFAULT NULL,\n"
                    + "  `idExpedicion` int(11) DEFAULT '0',\n"
                    + "  `situacion` varchar(11) CHARACTER SET utf8mb4 NOT NULL DEFAULT '',\n"
                    + "  `huecoeditado` varchar(25) DEFAULT NULL,\n"
                    + "  `fecha_creacion` datetime DEFAULT '1990-01-01 00:00:00',\n"
                    + "  `idTercero` int(11) DEFAULT '0',\n"
                    + "  `razon_social` varchar(250) DEFAULT '',\n"
                    + "  `idCentro` int(10) unsigned,\n"
                    + "  `idAlmacen` int(10) unsigned DEFAULT NULL,\n"
                    + "  `nombre_centro` varchar(211) DEFAULT NULL,\n"
                    + "  `nombre_almacen` varchar(56) DEFAULT NULL,\n"
                    + "  `envio_direccion` varchar(250) DEFAULT '',\n"
                    + "  `envio_poblacion` varchar(50) DEFAULT '',\n"
                    + "  `envio_provincia` varchar(50) DEFAULT '',\n"
                    + "  `envio_codigo_postal` varchar(50) DEFAULT '',\n"
                    + "  `envio_telefono` varchar(50) DEFAULT '',\n"
                    + "  `envio_email` varchar(250) DEFAULT '',\n"
                    + "  `num_lineas` bigint(21) NOT NULL DEFAULT '0',\n"
                    + "  `num_lineas_pendientes` decimal(23,0) DEFAULT NULL,\n"
                    + "  `ImporteTotal` decimal(15,2) DEFAULT '0.00' \n"
                    + ") ENGINE=MyISAM DEFAULT CHARSET=latin1;";            
            // Runs on the same connection as every later step, which the temporary tables require,
            // since they exist only in that session.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            // This expression fills the huecoeditado column and is spliced in at that position of
            // the SELECT.
            String etiqueta = Comun.huecoEditado("PIR.", "huecoeditado");
            String whereTipoPedido = "";
            String whereAlmacen = "";
            String whereCentro = "";
            // Value 1 keeps only orders without inverse picking, value 2 only those with it, and
            // any other value applies no filter. PickingInverso here comes from the first
            // subquery, where it is 1 only when a load of type 2 that is not in state 3 or 4 is
            // linked through CargaPedido.
            if (idTipoPedido == 1) {
                whereTipoPedido = " HAVING PickingInverso <> 1 ";
            } else {
                if (idTipoPedido == 2) {
                    whereTipoPedido = " HAVING PickingInverso = 1 ";
                }
            }
            // -1 disables the filter. Any other value is written into the SQL text as a plain
            // integer.
            if (idAlmacen != -1) {
                whereAlmacen = " and PS.idAlmacen = " + idAlmacen + " \n";
            }
            // Same convention as the warehouse filter: -1 means every centre.
            if (idCentro != -1) {
                whereCentro = " and PS.idCentro = " + idCentro + " \n";
            }
            
            // The inner subquery chooses the candidate (order, article) pairs. Those are open
            // orders (PS.estado = 0) in the date range that have at least one line with unidad1 >
            // serv_unidad1. The outer joins to Expedicion, PedidoInternetReserva and ArticuloHueco
            // can return several rows per pair, so GROUP BY idPedidoSalida, idArticulo collapses
            // them and minFecha keeps the earliest placement date. The range covers whole days:
            // with fechaInicio equal to fechaFin, it spans that day from 00:00:00 to 23:59:59.
            // situacion falls back to 'Pendiente' when there is no matching expedition, because a
            // null estado becomes -1.
            sql = "INSERT INTO " + tablaArticulos +" \n" 
                    + "SELECT PSL.idPedidoSalida, PSL.idArticulo, PSL.unidad1 as Pedido, PSL.serv_unidad1 as serv_unidad1, \n"
                    + "(PSL.unidad1 - PSL.serv_unidad1) as necesidad, PS.fecha, PS.envio_destinatario, \n"
                    + "concat(PS.serie, ' ' , PS.numero)  as serienumero, PS.su_pedido, C.idTipoCarga, E.estado, \n"
                    + "if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, IPC.FormaDePago, \n"
                    + "if(C.idTipoCarga = 2, 1, 0) as PickingInverso, PS.prioridad, min(AH.fechaColocacion) as minFecha, \n"
                    + "E.idExpedicion, (case ifnull(E.estado, -1) WHEN 0 THEN 'Preparación' \n"
                    + "WHEN 1 THEN 'Cerrado' \n"
                    + "WHEN 2 THEN 'Anulado'\n"
                    + "WHEN 4 THEN 'Terminado'\n"
                    + "WHEN 5 THEN 'Preparación'\n"
                    + "WHEN 6 THEN 'Preparación'\n"
                    + "ELSE 'Pendiente' end) as situacion, \n"
                    + etiqueta + ", \n"
                    + "PS.fecha_creacion, TER.idTercero, TER.razon_social, CE.idCentro, PS.idAlmacen, concat_ws('.', CE.idCentro, CE.nombre) as nombre_centro, concat_ws('.', CA.idAlmacen, CA.nombre) as nombre_almacen, \n"
                    + "PS.envio_direccion, PS.envio_poblacion, PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, PS.envio_email,\n" 
                                + "(SELECT count(distinct PSL.idArticulo) as num_lineas\n" 
                                + "                                    FROM PedidoSalida P \n" 
                                + "                                    LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = P.idPedidoSalida \n" 
                                + "                                    INNER JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = P.idPedidoSalida \n" 
                                + "                                    WHERE P.idPedidoSalida = PS.idPedidoSalida \n" 
                                + "                                    GROUP BY P.idPedidoSalida) as num_lineas, \n"
                                + "                    (SELECT sum( if( PSL.unidad1 > PSL.serv_unidad1, 1 , 0)) as num_lineas_pendientes \n" 
                                + "                                    FROM PedidoSalida P \n" 
                                + "                                    LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = P.idPedidoSalida \n" 
                                + "                                    INNER JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = P.idPedidoSalida \n" 
                                + "                                    WHERE P.idPedidoSalida = PS.idPedidoSalida \n" 
                                + "                                    GROUP BY P.idPedidoSalida) as num_lineas_pendientes, IPC.ImporteTotal \n" 
                                
                    + "FROM ( "
                    + "SELECT PS.idPedidoSalida, PSL.idArticulo, if(ifnull(C.idTipoCarga,0) = 2, 1, 0) as PickingInverso \n" 
                    + "FROM PedidoSalida PS \n"
                    + "INNER JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = PS.idPedidoSalida and \n"
                    + "PSL.unidad1 > PSL.serv_unidad1 \n"
                    + "LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = PS.idPedidoSalida \n"
                    + "LEFT JOIN Carga C ON C.idCarga = CP.idCarga and not C.idEstadoCarga in (3,4) \n"
                    + "WHERE PS.estado = 0 and PS.fecha >= '" + lr.utiles.Fecha.formateaFechaEng(fechaInicio) + " 00:00:00' and PS.fecha <= '" + lr.utiles.Fecha.formateaFechaEng(fechaFin) + " 23:59:59' \n" + whereCentro + whereAlmacen + whereTipoPedido + " \n"
                    +") TMP \n"
                    + "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = TMP.idPedidoSalida \n"
                    + "INNER JOIN PedidoSalidaLinea PSL on PS.idPedidoSalida = PSL.idPedidoSalida and PSL.idArticulo = TMP.idArticulo and PSL.unidad1 > PSL.serv_unidad1 \n"
                    + "LEFT JOIN Expedicion E ON E.idPedidoSalida = PS.idPedidoSalida and not E.estado in (1,2) \n"
                    + "LEFT JOIN Carga C ON C.idCarga = E.idCarga \n"
                    + "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n"
                    + "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n"
                    + "LEFT JOIN PedidoInternetReserva PIR ON PIR.idPedidoSalida = TMP.idPedidoSalida \n"
		    + "LEFT JOIN ArticuloHueco AH on AH.idCentro   = PIR.idCentro and \n" 
		    + "AH.idAlmacen  = PIR.idAlmacen and \n" 
		    + "AH.idZona     = PIR.idZona and \n" 
		    + "AH.idCalle    = PIR.idCalle and \n" 
		    + "AH.idSeccion  = PIR.idSeccion and \n" 
		    + "AH.idNivel    = PIR.idNivel and \n" 
		    + "AH.idHueco    = PIR.idHueco and \n" 
		    + "AH.idSubHueco = PIR.idSubHueco \n"
                    + "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n"
                    + "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n"
                    + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = PS.idCentro and CA.idAlmacen = PS.idAlmacen \n"
                    + "GROUP BY PSL.idPedidoSalida, PSL.idArticulo \n"
                    + "HAVING PSL.idArticulo is not null \n"
                    + "ORDER BY PS.idCentro, PS.idAlmacen, PSL.idArticulo, PS.fecha \n";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
                // identificacionCliente must not be null. Only this value creates the
                // pending-receipts table. For every other value, pendienteTrending stays the
                // constant 0 set above.
                if (identificacionCliente.equals("PRIMOR")) {
                    sql="CREATE TEMPORARY TABLE `" + tablaStockTrending +"` (\n" +
                        "`idArticulo` varchar(20) NOT NULL DEFAULT '',\n" +
                        "`idCentro` int(10) unsigned,\n" +
                        "`pendiente` decimal(16,4) NOT NULL DEFAULT '0.0000',\n" +
                       "PRIMARY KEY (idArticulo, idCentro) \n" +
                        ") ENGINE=MyISAM DEFAULT CHARSET=latin1";
		     st = conf.getConexion().getConexion().prepareStatement(sql);
		    st.executeUpdate();
			// Columns are again filled by position: idArticulo, idCentro, pendiente. Only open
			// receipt lines that still have units to receive are added up.
			sql="INSERT INTO " + tablaStockTrending +" \n" +
			    "SELECT PEL.idArticulo, PE.idCentro, ifnull(sum(PEL.unidad1 - PEL.ent_unidad1), 0) as pendiente \n" +
				"FROM PedidoEntrada PE \n" +
				" INNER JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada \n" +
				" WHERE PE.estado = 0 \n" +
				" AND   PE.idTercero = 757005 \n" +
				" AND   (PEL.unidad1 - PEL.ent_unidad1) > 0\n" +
				" GROUP BY PEL.idArticulo";
		    st = conf.getConexion().getConexion().prepareStatement(sql);
		    st.executeUpdate();
		    // This correlated subquery refers to alias t of the final query, so it is valid only
		    // inside that SELECT. It yields 0 for articles with no pending receipt.
		    stockTrending = "ifnull((SELECT pendiente from " + tablaStockTrending +
				    " tst where tst.idArticulo = t.idArticulo and tst.idCentro = t.idCentro),0) as pendienteTrending";		  
		} 
		    
		// The final query joins this session-local MyISAM copy of PeticionesInternet rather than
		// the live table. LIKE copies only the structure, and the INSERT below fills it with every
		// row.
		sql="CREATE TEMPORARY TABLE IF NOT EXISTS " + tablaPeticiones +" LIKE PeticionesInternet";		  
		st = conf.getConexion().getConexion().prepareStatement(sql);
		st.executeUpdate();
		
		sql="ALTER TABLE " +tablaPeticiones + " ENGINE = MyISAM";		  
		st = conf.getConexion().getConexion().prepareStatement(sql);
		st.executeUpdate();
		  
		sql="INSERT INTO " + tablaPeticiones + " SELECT * FROM PeticionesInternet";		  
		st = conf.getConexion().getConexion().prepareStatement(sql);
		st.executeUpdate();
		
		// Each stockNNN column adds up StockCentros rows for one fixed centre and store code.
		// ifnull turns "no stock row" into 0 instead of null. stock50 adds up units in the listed
		// warehouses of centre 90, outside zone 0 and only for the listed hole types. The
		// PeticionesInternet join keeps only today's requests from other centres. Each matching
		// request adds one more output row for the same order line, which is why the grouping and
		// ordering include PI.idCentro and PI.fecha.
		sql= "SELECT t.*,ifnull(sum(sc601.stock),0) as stock601,ifnull(sum(sc602.stock),0) as stock602,\n" +
"ifnull(sum(sc603.stock),0) as stock603,ifnull(sum(sc70.stock),0) as stock70,\n" +
"ifnull(sum(sc651.stock),0) as stock651,ifnull(sum(sc652.stock),0) as stock652,\n" +
"ifnull(sum(sc653.stock),0) as stock653,ifnull(sum(sc60P.stock),0) as stock60P,\n" +
"ifnull(sum(sc65P.stock),0) as stock65P, ifnull((SELECT sum(ifnull(AH.unidad1,0)) as total \n" +
"FROM ArticuloHueco AH \n" +
"LEFT JOIN Hueco H ON AH.idCentro= H.idCentro and \n" +
"AH.idAlmacen=H.idAlmacen and \n" +
"AH.idZona=H.idZona and \n" +
"AH.idCalle=H.idCalle and \n" +
"AH.idSeccion=H.idSeccion and \n" +
"AH.idNivel=H.idNivel and \n" +
"AH.idHueco=H.idHueco and \n" +
"AH.idSubHueco=H.idSubHueco \n" +
" WHERE AH.idArticulo = t.idArticulo and \n" +
" AH.idCentro = 90 and \n" +
" AH.idAlmacen in(7,8,9) and \n" +
" AH.idZona <> 0 and \n" +
" H.tipoHueco in (1,2,5,7) \n" +
" GROUP BY AH.idArticulo\n" +
" ORDER BY AH.idArticulo),0) as stock50, " + stockTrending + ", \n" +
" PI.idCentro as centroPeticiones, PI.fecha as fechaPeticiones, PI.unidades, PI.procesado, \n" +
" CT.fechaCreacion as fechaColaTrabajo, PIR.fechaCreacion as fechaPickingInverso, \n" +
" (SELECT max(fechaReincio) as fechaReinicio FROM PedidoSalidaReinicio where idPedidoSalida = t.idPedidoSalida) as fechaReinicio, ifnull(t.estado,-1) as estadoCorrecto \n" +
"FROM "+ tablaArticulos +" t\n" +
"LEFT JOIN StockCentros sc601  on sc601.idArticulo = t.idArticulo and sc601.centro = 10090 and sc601.almacen='60-1'\n" +
"LEFT JOIN StockCentros sc602 on sc602.idArticulo = t.idArticulo and sc602.centro = 10090 and sc602.almacen='60-2'\n" +
"LEFT JOIN StockCentros sc603 on sc603.idArticulo = t.idArticulo and sc603.centro = 10090 and sc603.almacen='60-3'\n" +
"LEFT JOIN StockCentros sc70 on sc70.idArticulo = t.idArticulo and sc70.centro = 10090 and sc70.almacen='70'\n" +
"LEFT JOIN StockCentros sc651 on sc651.idArticulo = t.idArticulo and sc651.centro = 10090 and sc651.almacen='65-1'\n" +
"LEFT JOIN StockCentros sc652 on sc652.idArticulo = t.idArticulo and sc652.centro = 10090 and sc652.almacen='65-2'\n" +
"LEFT JOIN StockCentros sc653 on sc653.idArticulo = t.idArticulo and sc653.centro = 10090 and sc653.almacen='65-3'\n" +
"LEFT JOIN StockCentros sc60P on sc60P.idArticulo = t.idArticulo and sc60P.centro = 10090 and sc60P.almacen='60-P'\n" +
"LEFT JOIN StockCentros sc65P on sc65P.idArticulo = t.idArticulo and sc65P.centro = 10090 and sc65P.almacen='65-P'\n" +
"LEFT JOIN " + tablaPeticiones + " PI on PI.idArticulo = t.idArticulo and PI.idCentro <> 10090 and PI.procesado in (0,1) and date(PI.fechaCreacion) = curdate() \n" +
"LEFT JOIN ColaTrabajo CT on CT.idTrabajo = t.idPedidoSalida and CT.idTipoTrabajo = 2\n" +
"LEFT JOIN PedidoInternetReserva PIR on PIR.idPedidoSalida = t.idPedidoSalida \n" +
"group by t.idPedidoSalida,t.idArticulo, PI.idCentro, PI.fecha \n"+
		 "ORDER BY t.idCentro, t.idAlmacen, t.idArticulo, t.fecha, PI.idCentro, PI.fecha \n";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                // One CuadroMandosExcel per result row, so an order line can appear several times,
                // once per matching request. Under JDBC, getInt and getFloat return 0 for SQL
                // null, for example when there is no request or no expedition. getInt truncates
                // the decimal quantities toward zero, so 2.7500 becomes 2.
                while (rs.next()) {
                    CuadroMandosExcel psl = new CuadroMandosExcel();
                    psl.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                    psl.setIdTercero(rs.getLong("idTercero"));
                    psl.setRazonSocial(rs.getString("razon_social"));
                    psl.setEnvioDestinatario(rs.getString("envio_destinatario"));
                    psl.setFecha(rs.getDate("fecha"));
                    psl.setPedido(rs.getInt("Pedido"));
                    psl.setServido(rs.getInt("serv_unidad1"));
                    psl.setPrioridad(rs.getInt("prioridad"));
                    psl.setSerieNumero(rs.getString("serienumero"));
                    psl.setNombreAgenciaTransporte(rs.getString("NombreAgenciaTransporte"));
                    psl.setSuPedido(rs.getString("su_pedido"));
                    psl.setIdExpedicion(rs.getInt("idExpedicion"));
                    psl.setSituacion(rs.getString("situacion"));
                    psl.setEnvioDireccion(rs.getString("envio_direccion"));
                    psl.setEnvioPoblacion(rs.getString("envio_poblacion"));
                    psl.setEnvioProvincia(rs.getString("envio_provincia"));
                    psl.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                    psl.setEnvioTelefono(rs.getString("envio_telefono"));
                    psl.setEnvioEmail(rs.getString("envio_email"));
                    psl.setImporteTotal(rs.getBigDecimal("ImporteTotal"));
                    psl.setIdArticulo(rs.getString("idArticulo"));
                    psl.setFechaCreacion(rs.getTimestamp("fecha_creacion"));
                    psl.setNecesidad(rs.getInt("necesidad"));
                    psl.setIdCentro(rs.getInt("idCentro"));
                    psl.setNombreCentro(rs.getString("nombre_centro"));
                    psl.setIdAlmacen(rs.getInt("idAlmacen"));
                    psl.setNombreAlmacen(rs.getString("nombre_almacen"));
                    psl.setUbicacion(rs.getString("huecoeditado"));
                    psl.setFormaPago(rs.getString("FormaDePago"));
                    psl.setFechaColocacion(rs.getTimestamp("minFecha"));
                    // The column label is matched without regard to case, which resolves it to the
                    // PickingInverso column.
                    psl.setPickingInverso(rs.getBoolean("pickingInverso"));
                    psl.setNumLineas(rs.getBigDecimal("num_lineas"));
                    psl.setNumLineasPendientes(rs.getBigDecimal("num_lineas_pendientes"));
                    
                    psl.setStock601(rs.getBigDecimal("stock601"));
                    psl.setStock602(rs.getBigDecimal("stock602"));
                    psl.setStock603(rs.getBigDecimal("stock603"));
                    psl.setStock70(rs.getBigDecimal("stock70"));
                    psl.setStock651(rs.getBigDecimal("stock651"));
                    psl.setStock652(rs.getBigDecimal("stock652"));
                    psl.setStock653(rs.getBigDecimal("stock653"));
                    psl.setStock60P(rs.getBigDecimal("stock60P"));
                    psl.setStock65P(rs.getBigDecimal("stock65P"));                    
                    psl.setStock50(rs.getBigDecimal("stock50"));
                    psl.setStockTrendingImport(rs.getBigDecimal("pendienteTrending"));
                    
                    psl.setCentroPeticionesInternet(rs.getInt("centroPeticiones"));
                    psl.setFechaPeticionesInternet(rs.getDate("fechaPeticiones"));
                    psl.setUnidadesPeticionesInternet(rs.getFloat("unidades"));
                    psl.setEstadoPeticionesInternet(rs.getInt("procesado"));
                    
                    psl.setFechaCreacionColaTrabajo(rs.getTimestamp("fechaColaTrabajo"));
                    psl.setFechaCreacionPickingInverso(rs.getTimestamp("fechaPickingInverso"));
                    psl.setFechaReinicio(rs.getTimestamp("fechaReinicio"));                    
                    // estadoCorrecto is the expedition state with null replaced by -1, so "no
                    // expedition" stays different from state 0.
                    psl.setEstado(rs.getInt("estadoCorrecto"));
                    l.add(psl);
                }         
                // The outer list holds at most one inner list. It stays empty when no rows match
                // or when any step fails.
                if(!l.isEmpty()) {
                    lista.add(l);
                }
        } catch (SQLException e) {
            // SQL errors are only logged, and the caller receives the empty list. Lines read
            // before the failure are discarded, because l is not added on this path.
            System.out.println("CuadroMandosController:getTodosPedidosArticulosPendientesCuadroMandos -> " + e.getMessage());
        } finally {
            // Cleanup goes through the last statement created. If not even the first statement was
            // prepared, nothing is dropped here. IF EXISTS allows for tablaStockTrending, which
            // exists only for one client value, and for tables never reached after an earlier
            // failure. MySQL also discards temporary tables when the session ends.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    // The result set is closed above before these updates, because executing
                    // another statement on the same Statement object would close it anyway.
                    st.executeUpdate("DROP TEMPORARY TABLE IF EXISTS " + tablaArticulos);
                    st.executeUpdate("DROP TEMPORARY TABLE IF EXISTS " + tablaStockTrending);
                    st.executeUpdate("DROP TEMPORARY TABLE IF EXISTS " + tablaPeticiones);
                    st.close();
                }
            } catch (SQLException ex) {
                System.out.println("CuadroMandosController:getTodosPedidosArticulosPendientesCuadroMandos -> " + ex.getMessage());
            }
        }
        return lista;    
    }

}
