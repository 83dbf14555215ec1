/*
 * Builds a set of MySQL temporary tables that describe pending outbound orders, their open lines,
 * the stock lots available for them and per-article stock totals, then reads those tables back as
 * report rows and summary figures. createTablasTemporales must run first. The other public methods
 * only query the tmp_infnec* tables it leaves behind, and MySQL temporary tables are visible only
 * to the session that created them. The build filters orders by route, grouping, seller, customer,
 * customer centre, driver, date and classification. It then hands each article's stock to order
 * lines in priority order, recording reparto and estadoLinea, which the list, detail and grouping
 * methods later count and total.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.custom.SepararPedidoSalida;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class SituacionPedidoController {
    
    private final Configuracion conf;
    
    public SituacionPedidoController(Configuracion conf){            
        this.conf = conf;        
    }
    
    /**
     * Turns a comma-separated list such as " ('A', 5) " into a placeholder group and appends the
     * bare values to parametros in the order they appear. Trace: trim, drop the outer parentheses
     * to get "'A', 5", split to "'A'" and "5", strip the quotes, then return "(?,?)" with
     * parametros gaining "A" and "5". Splitting ignores quotes, so a value cannot itself contain a
     * comma. Callers must splice the returned text into the SQL in the same order they call this
     * method.
     */
    private static String clausulaIn(String lista, List<String> parametros){
        String s = lista.trim();
        if(s.startsWith("(") && s.endsWith(")")){
            s = s.substring(1, s.length() - 1);
        }
        StringBuilder marcadores = new StringBuilder("(");
        int n = 0;
        // Without this check an empty or "()" list would split into a single empty string and bind
        // one empty parameter.
        if(!s.trim().isEmpty()){
            for(String v : s.split(",")){
                v = v.trim();
                // Quotes are removed only when the same quote character opens and closes the
                // value. A lone "'" or a value like 'A" is bound exactly as written.
                if(v.length() >= 2 && ((v.startsWith("'") && v.endsWith("'"))
                        || (v.startsWith("\"") && v.endsWith("\"")))){
                    v = v.substring(1, v.length() - 1);
                }
                parametros.add(v);
                marcadores.append(n++ == 0 ? "?" : ",?");
            }
        }
        // MySQL rejects "IN ()", so an empty list becomes "(NULL)". That keeps the syntax valid
        // and matches no row, because a comparison with NULL is never true.
        if(n == 0){
            marcadores.append("NULL");
        }
        return marcadores.append(")").toString();
    }
    
    /**
     * JDBC positions are 1-based, so element i goes to placeholder i + 1. Every value is bound as
     * a string, and MySQL converts it when compared with an integer column such as idRuta or
     * vendedor.
     */
    private static void asignarParametros(PreparedStatement st, List<String> parametros) throws SQLException{
        for(int i = 0; i < parametros.size(); i++){
            st.setString(i + 1, parametros.get(i));
        }
    }
    
    /**
     * Runs a fixed sequence of drop, create and fill steps. Orders go into tmp_infnec_Pedidos,
     * their open lines into tmp_infnecLineasPedido, expiry-valid lots into tmp_infnec_Lotes and
     * per-article stock into tmp_infnecArticulos. Stock is then allocated to lines lot by lot, and
     * pending line counts are written back to the orders. Each table is dropped before it is
     * created, so a second call on the same session rebuilds everything. A SQLException is only
     * printed, so any later steps are skipped and callers query whatever tables were already
     * built.
     */
    public void createTablasTemporales(String rutas, int idCentro, int idAlmacen, String agrupaciones, String vendedores,
                                       String terceros, String centrosTercero, String repartidores, int tipoFecha,
                                       Date fechaInicio,Date fechaFin, String clasificaciones, boolean noRepartirCaducidad ){
        String sql;
        PreparedStatement st = null;
        PreparedStatement stLotes = null;
        ResultSet rs;
        // Holds a SQL fragment that is spliced directly after "H.tipoHueco". It decides which hole
        // types count as stockExpedicion, and which hole types feed tmp_infnec_Lotes and therefore
        // the allocation.
        String tipoHueco = " = 1 ";
        //VALORES DE CONFIGURACIN DE LA EMPRESA
        int ranking = conf.ConfiguracionValorInteger("articulo_ranking_ventas", idCentro, idAlmacen);
        int rankingCentro = conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro, idAlmacen);
        int expedicionPicking = conf.ConfiguracionValorInteger("expedicion_picking", idCentro, idAlmacen);
        // When this value is 0, ArticuloHueco and Palet rows are limited to idAlmacen. With any
        // other value, stock from every warehouse of the centre is counted.
        int expedicionAlmacenes = conf.ConfiguracionValorInteger("expedicion_almacenes", idCentro, idAlmacen);
        
        // A setting of 1 widens the filter to types 1 and 2, and a setting of 2 narrows it to type
        // 2. Any other value keeps the default " = 1 ".
        if(expedicionPicking == 1){
            tipoHueco = " in (1,2) ";
        }else{
            if(expedicionPicking == 2){
                tipoHueco = " = 2 ";
            }
        }
        
        // TABLA CON TODAS LAS RUTAS DE TERCERO Y CENTRO TERCERO QUE SE VAN A TENER EN CUENTA
        sql = "DROP TEMPORARY TABLE IF EXISTS tmp_infnec_PedidosTerceroRuta";
        try{
            // Each statement is closed before st is reassigned. The finally block passes only the
            // last one to conf.cerrarST.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate(); 

            st.close();
            // Holds the (customer, customer centre, weekday, route) rows that the order query
            // joins on when routes are filtered.
            sql = "CREATE TEMPORARY TABLE tmp_infnec_PedidosTerceroRuta ("
                + "\n idTercero int(11) NOT NULL DEFAULT 0, "
                + "\n idTerceroCentro int(11) NOT NULL DEFAULT 0, "
                + "\n dia int(11) NOT NULL DEFAULT 0, "
                + "\n idRuta int(11) NOT NULL DEFAULT 0, "
                + "\n PRIMARY KEY (idTercero,idTerceroCentro,dia,idRuta) "
                + "\n ) ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            st.close();
            List<String> parametros = new ArrayList<>();
            sql = "INSERT INTO tmp_infnec_PedidosTerceroRuta "
                + "\n SELECT  idTercero,idTerceroCentro,dia,idRuta FROM RutaTercero \n";
            // With no routes given, the table is filled only with route-0 rows. The join that
            // reads this table is added only when rutas is non-empty, so in that case those rows
            // are never used.
            if((rutas != null) && (!rutas.isEmpty())){
                sql += " WHERE idRuta in " + clausulaIn(rutas, parametros);
            }else{
                sql += " WHERE idRuta = 0";
            }
            st = conf.getConexion().getConexion().prepareStatement(sql);
            asignarParametros(st, parametros);
            st.executeUpdate();    
            
            st.close();
            // SE VOLCAN LOS PEDIDOS AL TEMPORAL QUE LUEGO SE TRABAJARA
            sql = "DROP TEMPORARY TABLE IF EXISTS tmp_infnec_Pedidos";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            st.close();
            // One row per order, keyed by idPedidoSalida. unidad1, the weights and numero_lineas
            // hold totals over the order's open lines. lineasPdtes starts at 0 and is filled at
            // the end of the build, and seleccionado and the unidadImp columns start at 0.
            sql = "CREATE TEMPORARY TABLE tmp_infnec_Pedidos ( \n"
                + " idPedidoSalida int(11) NOT NULL DEFAULT 0, \n"
                + " fecha date NOT NULL DEFAULT '1900-01-01', \n"
                + " serie_numero varchar(20) NOT NULL DEFAULT '', \n"
                + " fechaServicio date NOT NULL DEFAULT '1900-01-01', \n"
                + " idtercero int(10) NOT NULL DEFAULT 0, \n"
                + " idTerceroCentro int(10), \n"
                + " envio_direccion varchar(250) NOT NULL DEFAULT '', \n"
                + " envio_poblacion varchar(50) NOT NULL DEFAULT '', \n"
                + " envio_provincia varchar(50) NOT NULL DEFAULT '', \n"
                + " envio_codigo_postal varchar(50) NOT NULL DEFAULT '', \n"
                + " unidad1 decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " texto_agrupacion varchar(150) NOT NULL DEFAULT 0, \n"
                + " idSeparacion int(11) NOT NULL DEFAULT 0, \n"
                + " razon_social varchar(250) NOT NULL DEFAULT '', \n"
                + " nombre varchar(250), \n"
                + " numero_lineas integer, \n"
                + " PesoBruto decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " PesoNeto decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " Volumen decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " nombre_vendedor varchar(250), \n"
                + " nombre_repartidor varchar(250), \n"
                + " prioridad int(11) NOT NULL DEFAULT 0, \n"
                + " seleccionado int(11) NOT NULL DEFAULT 0, \n"
                + " lineasPdtes int(11) NOT NULL DEFAULT 0, \n"
                + " unidadImp1 int(11) NOT NULL DEFAULT 0, \n"
                + " unidadImp2 int(11) NOT NULL DEFAULT 0, \n"
                + " unidadImp3 int(11) NOT NULL DEFAULT 0, \n"
                + " PRIMARY KEY (idPedidoSalida), \n"
                + " KEY indice2 (idSeparacion) \n"
                + " ) ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            st.close();
            // The inner query yields one row per order line with its pending units (unidad1 -
            // serv_unidad1) and the weight and volume of those units. The outer query groups by
            // order, summing units, weights and volume and counting lines. Seller and driver names
            // fall back to the username when the person's first and last names join to an empty
            // string. For example, a line with unidad1 10, serv_unidad1 4 and PesoBruto 2
            // contributes 6 units and 12 of gross weight.
            sql = "INSERT INTO tmp_infnec_Pedidos\n"
                + " SELECT T.idPedidoSalida, T.fecha, T.serie_numero, \n"
                + " T.fechaServicio, T.idtercero, T.idTerceroCentro, \n"
                + " T.envio_direccion, T.envio_poblacion, T.envio_provincia, T.envio_codigo_postal, \n"
                + " sum(T.unidad1) as unidad1, "
                + " T.texto_agrupacion, T.idSeparacion, \n"
                + " T.razon_social, T.nombre, count(T.idPedidoSalida_Lin) as numero_lineas, \n"
                + " sum(T.PesoBruto) as PesoBruto, \n"
                + " sum(T.PesoNeto) as PesoNeto, \n"
                + " sum(T.Volumen) as Volumen, \n"
                + " T.nombre_vendedor, \n"
                + " T.nombre_repartidor, \n"
                + " T.prioridad, 0 as seleccionado, 0000000000 as lineasPdtes, \n"
                + " 0 as unidadImp1, 0 as unidadImp2, 0 as unidadImp3 \n"
                + " FROM ( \n"
                + " SELECT P.idPedidoSalida, P.fecha, trim(concat_ws(' ', P.serie, P.numero)) as serie_numero, \n"
                + " ifnull(P.fechaServicio,P.fecha) as fechaServicio, P.idtercero, P.idTerceroCentro, \n"
                + " P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, \n"
                + " (L.unidad1 - serv_unidad1) as unidad1, "
                + " ifnull(SPS.descripcion, '') as texto_agrupacion, P.idSeparacion, \n"
                + " T.razon_social, TC.nombre, L.idPedidoSalida as idPedidoSalida_Lin, \n"
                + " ( (L.unidad1 - L.serv_unidad1) * A.PesoBruto) as PesoBruto, \n"
                + " ( (L.unidad1 - L.serv_unidad1) * A.PesoNeto) as PesoNeto, \n"
                + " ( (L.unidad1 - L.serv_unidad1) * A.Volumen) as Volumen, \n"
                + " if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '',"
                + " U1.username,trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombre_vendedor, \n"
                + " if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '',"
                + " U2.username,trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombre_repartidor, \n"
                + " P.prioridad, \n"
                + " ifnull(if(" + ranking + " = 0, AR.alm_clasificacion,"
                + " AR.vta_clasificacion), 'N') as clasificacion \n"
                + " FROM PedidoSalida P \n"
                + " LEFT JOIN PedidoSalidaLinea L ON L.idPedidoSalida = P.idPedidoSalida \n"
                + " LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = P.idCentro"
                + " and SPS.idSepararPedidoSalida = P.idSeparacion \n"
                + " LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n"
                + " LEFT JOIN TerceroCentro TC ON TC.idTercero = P.idTercero and"
                + " TC.idTerceroCentro = P.idTerceroCentro \n"
                + " LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n"
                + " LEFT JOIN Usuario U1 ON U1.idUsuario = P.vendedor \n"
                + " LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                + " LEFT JOIN Usuario U2 ON U2.idUsuario = P.repartidor \n"
                + " LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n";
            // Matches the customer-centre route for the weekday the order was created. dayofweek
            // returns 1 for Sunday through 7 for Saturday, and subtracting 1 maps Sunday to 0,
            // which is then turned into 7. So Sunday (1 → 0 → 7) becomes 7 and Wednesday (4 → 3)
            // becomes 3, giving Monday 1 through Sunday 7.
            if((rutas != null) && (!rutas.isEmpty())){
                sql += "LEFT JOIN tmp_infnec_PedidosTerceroRuta TE on TE.idTercero = P.idTercero and \n"
                        + " TE.idTerceroCentro = ifnull(P.idTerceroCentro,0) and \n"
                        + " TE.dia = if((dayofweek(P.fecha_creacion)-1) = 0,"
                        + " 7,(dayofweek(P.fecha_creacion)-1)) \n";
            }
            // The AR alias feeds the clasificacion column used by the optional classification
            // filter. Whichever ranking table is joined, an article without a row gets
            // classification 'N'.
            if(rankingCentro == 1){
               sql += "LEFT JOIN ArticuloRankingCentro AR ON AR.idArticulo = A.idArticulo and \n"
                        + " AR.idCentro = " + idCentro + " \n";
            }else{
               sql += "LEFT JOIN ArticuloRankingAlmacen AR ON AR.idArticulo = A.idArticulo and \n"
                        + " AR.idCentro = " + idCentro + " and \n"
                        + " AR.idAlmacen = " + idAlmacen + "\n";
            }
            // A fresh list is needed because the previous statement's values are already bound.
            // Values are added here in the same order as their placeholder groups are appended to
            // the SQL text.
            parametros = new ArrayList<>();
            sql += "WHERE P.estado = 0 \n"
                + " and P.idCentro = " + idCentro + "\n"
                + " and P.idAlmacen = " + idAlmacen + "\n";
            // Each optional filter is added only for a non-null, non-empty list. Its values go
            // into parametros right after those of the filters before it.
            if((agrupaciones != null) && (!agrupaciones.isEmpty())){
                sql += " and P.idSeparacion in " + clausulaIn(agrupaciones, parametros) + " \n";
            }
            if((vendedores != null) && (!vendedores.isEmpty())){
                sql += " and P.vendedor in " + clausulaIn(vendedores, parametros) + " \n";
            }
            if((terceros != null) && (!terceros.isEmpty())){
                sql += " and P.idTercero in " + clausulaIn(terceros, parametros) + " \n";
            }

            if((centrosTercero != null) && (!centrosTercero.isEmpty())){
                sql += " and P.idTerceroCentro in " + clausulaIn(centrosTercero, parametros) + " \n";
            }
            if((repartidores != null) && (!repartidores.isEmpty())){
                sql += " and P.repartidor in " + clausulaIn(repartidores, parametros) + " \n";
            }
            // The route list is expanded twice, so its values are added to parametros twice, one
            // set per placeholder group. An order qualifies either through its own idRuta or
            // through a route assigned to its customer centre for its creation weekday.
            if((rutas != null) && (!rutas.isEmpty())){
                sql += " and ((P.idRuta in " + clausulaIn(rutas, parametros) + " ) or (TE.idRuta in "
                    + clausulaIn(rutas, parametros) + ")) \n";
            }
            // A tipoFecha of 0 compares P.fecha. Any other value compares the service date,
            // falling back to the order date when it is null. The bounds cover whole days from
            // 00:00:00 to 23:59:59, so both ends are inclusive, and a null bound is simply left
            // out.
            if(tipoFecha == 0){
                // Filtro por fecha del pedido; en otro caso, por fecha de servicio
                if(fechaInicio != null){
                    sql += "and P.fecha >= '" + Fecha.formateaFechaEng(fechaInicio) 
                    + " 00:00:00' \n";
                }
                if(fechaFin != null){
                    sql += "and P.fecha <= '" + Fecha.formateaFechaEng(fechaFin)
                    + " 23:59:59' \n";
                }                    
            }else{
                if(fechaInicio != null){
                    sql += " and ifnull(P.fechaServicio, P.fecha) >= '" + Fecha.formateaFechaEng(fechaInicio)
                    + " 00:00:00' \n";
                }
                if(fechaFin != null){
                    sql += " and ifnull(P.fechaServicio, P.fecha) <= '" + Fecha.formateaFechaEng(fechaFin)
                    + " 23:59:59' \n";
                }
            }
            // This HAVING belongs to the inner query, which has no GROUP BY. MySQL then uses it as
            // a row filter that can reference select aliases. Lines with zero pending units are
            // dropped before grouping, and so is the NULL-unit row produced by an order with no
            // lines at all.
            sql += " HAVING (unidad1 <> 0) ";
            // This is added last to parametros because its placeholders come after every WHERE
            // filter in the text. clasificacion is the per-line alias, so an order keeps only the
            // lines whose article matches.
            if((clasificaciones != null) && (!clasificaciones.isEmpty())){
                sql += " and clasificacion in " + clausulaIn(clasificaciones, parametros) + " \n";
            }                    
            // Grouping by order collapses the surviving lines. The non-aggregated order columns
            // are the same on every line of an order.
            sql += ") T \n"
                + "GROUP BY T.idPedidoSalida \n"
                + "ORDER BY 1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            asignarParametros(st, parametros);
            st.executeUpdate();

            st.close();
            // This step drops and rebuilds the line table, which feeds tmp_infnec_Lotes,
            // tmp_infnecArticulos and the allocation loop.
            sql = "DROP TEMPORARY TABLE IF EXISTS tmp_infnecLineasPedido";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            st.close();
            // necesidad is the pending quantity to serve. reparto is the amount allocated so far
            // and estadoLinea starts at 0; the allocation loop later sets it to 1 for a fully
            // covered line or 2 for any other processed line. The primary key is (order, article).
            sql = "CREATE TEMPORARY TABLE tmp_infnecLineasPedido ( \n"
                + " idPedidoSalida int(11) NOT NULL DEFAULT 0, \n"
                + " idArticulo varchar(20) NOT NULL DEFAULT '', \n"
                + " referencia varchar(50) NOT NULL DEFAULT '', \n"
                + " descripcion varchar(500) NOT NULL DEFAULT '', \n"
                + " necesidad decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " prioritario int(11) NOT NULL DEFAULT 0, \n"
                + " reparto decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " estadoLinea int(11) NOT NULL DEFAULT 0, \n"
                + " diasMinimoCaducidadEnvio int(11) NOT NULL DEFAULT 0, \n"
                + " clasificacion char(2) NOT NULL DEFAULT '', \n"
                + " ranking int(10) unsigned NOT NULL DEFAULT '0', \n"
                + " PRIMARY KEY (idPedidoSalida, idArticulo), \n"
                + " KEY indice2 (idArticulo) \n"
                + " ) ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();                
            st.close();
            // Lines are taken only for orders already in tmp_infnec_Pedidos. For articles with
            // expiry control, the minimum shelf days come from the first positive value among the
            // customer-centre rule, the customer rule, the customer default and the article's own
            // days, and are stored negated. For example, with no customer-centre rule and a
            // customer rule of 10, the value is -10. Articles without expiry control get 0, and
            // articles without a ranking row get ranking 999999999.
            sql = "INSERT INTO tmp_infnecLineasPedido\n"
                + " SELECT  PSL.idPedidoSalida, PSL.idArticulo, A.referencia, A.descripcion, \n"
                + " (PSL.unidad1 - PSL.serv_unidad1) as necesidad, \n"
                + " PSL.prioritario, (0 * PSL.unidad1) as reparto, 0 as estadoLinea, \n"
                + " if( A.controlCaducidad = 0 , 0, \n"
                + " if( ATCC.diasMinimoCaducidadEnvio > 0,"
                + " -1 * ABS(ATCC.diasMinimoCaducidadEnvio), \n"
                + " if( ATC.diasMinimoCaducidadEnvio > 0, "
                + "-1 * ABS(ATC.diasMinimoCaducidadEnvio), \n"
                + " if( TE.diasMinimoCaducidadEnvio > 0,"
                + " -1 * ABS(TE.diasMinimoCaducidadEnvio), \n"
                + " if( A.diasCaducidad > 0,"
                + " -1 * ABS(A.diasCaducidad), 0))))) as diasMinimoCaducidadEnvio, \n"
                + " ifnull(if(" + ranking +" = 0, AR.alm_clasificacion,"
                + " AR.vta_clasificacion), 'N') as clasificacion, \n"
                + " ifnull(if(" + ranking +" = 0, AR.alm_ranking,"
                + " AR.vta_ranking),999999999) as ranking \n"
                + " FROM tmp_infnec_Pedidos T \n"
                + " INNER JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = T.idPedidoSalida \n"
                + " LEFT JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n"
                + " LEFT JOIN Tercero TE on TE.idTercero = T.idTercero \n"
                + " LEFT JOIN ArticuloTerceroCaducidad ATC on ATC.idArticulo = PSL.idArticulo"
                + " and ATC.idTercero = T.idTercero \n"
                + " LEFT JOIN ArticuloTerceroCentroCaducidad ATCC on ATCC.idArticulo = PSL.idArticulo"
                + " and ATCC.idTerceroCentro = T.idTerceroCentro \n";
            // Uses the same ranking-table choice as the order query, so each line's classification
            // matches the one used to filter orders.
            if(rankingCentro == 1){
               sql += "LEFT JOIN ArticuloRankingCentro AR ON AR.idArticulo = A.idArticulo and \n"
                        + " AR.idCentro = " + idCentro + " \n";
            }else{
               sql += "LEFT JOIN ArticuloRankingAlmacen AR ON AR.idArticulo = A.idArticulo and \n"
                        + " AR.idCentro = " + idCentro + " and \n"
                        + " AR.idAlmacen = " + idAlmacen + " \n";
            }
            parametros = new ArrayList<>();
            // Only lines with a positive pending quantity are kept. With no GROUP BY, the HAVING
            // acts as a row filter on the clasificacion alias, and its placeholders are the only
            // ones in this statement.
            sql += " WHERE PSL.unidad1 > PSL.serv_unidad1 \n";
            if((clasificaciones != null) && (!clasificaciones.isEmpty())){
                sql += " HAVING clasificacion in " + clausulaIn(clasificaciones, parametros);
            }
            st = conf.getConexion().getConexion().prepareStatement(sql);
            asignarParametros(st, parametros);
            st.executeUpdate();

            st.close();
            sql = "DROP TEMPORARY TABLE IF EXISTS tmp_infnec_Lotes";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            st.close();
            // Holds one row per article and lot with its expiry date and the quantity held in the
            // hole types chosen by tipoHueco.
            sql = "CREATE TEMPORARY TABLE tmp_infnec_Lotes ( \n"
                + " idArticulo varchar(20) NOT NULL DEFAULT '', \n"
                + " lote varchar(30) NOT NULL DEFAULT '', \n"
                + " fechaCaducidad  datetime default NULL, \n"
                + " cantidad decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " PRIMARY KEY (idArticulo, lote) \n"
                + " ) ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            st.close();
            // T1 lists each article that still has need, together with the smallest (most
            // negative) shelf-days value among its lines; for example, lines with -5 and -15 give
            // -15. A negative minimum is clamped to 0 days, so the date test keeps lots that
            // expire after today, and lots without an expiry date count as 9999-01-01.
            // ArticuloHueco rows whose hole is not of type 1, 2 or 5 find no Hueco row and add 0
            // to cantidad.
            sql = "INSERT INTO tmp_infnec_Lotes\n"
                + " SELECT T1.idArticulo, AH.lote, AH.fechaCaducidad, \n"
                + " sum(if(H.tipoHueco " + tipoHueco + ", AH.unidad1, 0)) as cantidad \n"
                + " FROM ( SELECT idArticulo, min(diasMinimoCaducidadEnvio) as diasMinimo \n"
                + " FROM tmp_infnecLineasPedido \n"
                + " WHERE necesidad > 0 \n"
                + " GROUP BY idArticulo ) T1 \n"
                + " LEFT JOIN ArticuloHueco AH ON AH.idArticulo = T1.idArticulo and \n"
                + " AH.idCentro = " + idCentro;
            // This repeats the warehouse restriction used for every stock figure, so lots and
            // stock totals cover the same warehouses.
            if(expedicionAlmacenes == 0){
                sql += " and AH.idAlmacen = " + idAlmacen + " \n";
            } 
            // Rows in zone 0 are excluded from lot stock. The WHERE on AH.unidad1 also removes
            // articles that have no positive ArticuloHueco row at all.
            sql += " and AH.idZona <> 0 \n"
                + " LEFT JOIN Hueco H ON H.idCentro   = AH.idCentro and \n"
                + " H.idAlmacen = AH.idAlmacen and \n"
                + " H.idZona = AH.idZona and \n"
                + " H.idCalle = AH.idCalle and \n"
                + " H.idSeccion = AH.idSeccion and \n"
                + " H.idNivel = AH.idNivel and \n"
                + " H.idHueco = AH.idHueco and \n"
                + " H.idSubHueco = AH.idSubHueco and \n"
                + " H.tipoHueco in (1,2,5) \n"
                + " WHERE ifnull(AH.unidad1,0) > 0 and \n"
                + " ifnull(AH.fechaCaducidad, '9999-01-01') > curdate() and \n"
                + " ifnull(AH.fechaCaducidad, '9999-01-01') > date_add(curdate(),"
                + " interval if(T1.diasMinimo < 0, 0, T1.diasMinimo) day ) \n"
                + " GROUP BY T1.idArticulo, AH.lote";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            st.close();
            sql = " DROP TEMPORARY TABLE IF EXISTS tmp_infnecArticulos";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            st.close();
            // One row per article with its total need, stock split by hole type and the
            // shortfalls. faltasExpedicion is indexed, and stockPlaya is filled by a later UPDATE.
            sql = "CREATE TEMPORARY TABLE tmp_infnecArticulos ( \n"
                + " idArticulo varchar(20) NOT NULL DEFAULT '', \n"
                + " referencia varchar(50) NOT NULL DEFAULT '', \n"
                + " descripcion varchar(500) NOT NULL DEFAULT '', \n"
                + " necesidad decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " stockPicking decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " stockAlmacenamiento decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " stockNoExpedicion  decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                + " stockExpedicion decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " stock decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " faltasExpedicion decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " faltasDeStock decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " stockPlaya decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " clasificacion char(2) NOT NULL DEFAULT '', \n"
                + " ranking int(10) unsigned NOT NULL DEFAULT '0', \n"
                + " PRIMARY KEY (idArticulo), \n"
                + " KEY indice1 (faltasExpedicion) \n"
                + " ) ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();                
            
            st.close();
            // Shortfalls are computed from the summed stock. For example, with necesidad 50,
            // stockExpedicion 30 and stock 80, faltasExpedicion is 20 and faltasDeStock is 0. An
            // article with no qualifying hole rows sums to NULL; faltasDeStock is turned into the
            // full need by ifnull, and stock into 0. necesidad is the sum over every open line of
            // the article across all selected orders.
            sql = "INSERT INTO tmp_infnecArticulos\n"
                + " SELECT T1.idArticulo, T1.referencia, T1.descripcion, T1.necesidad, \n"
                + " sum(if(H.tipoHueco = 1, AH.unidad1, 0)) as stockPicking, \n"
                + " sum(if(H.tipoHueco = 2 , AH.unidad1, 0)) as stockAlmacenamiento, \n"
                + " sum(if(H.tipoHueco = 5, AH.unidad1,0)) as stockNoExpedicion, \n"
                + " sum(if(H.tipoHueco "+ tipoHueco +", AH.unidad1, 0)) as stockExpedicion, \n"
                + " ifnull(sum(if(H.tipoHueco in (1,2,5), AH.unidad1, 0)),0) as stock, \n"
                + " if( sum(if(H.tipoHueco "+ tipoHueco +", AH.unidad1, 0)) >= T1.necesidad, 0, \n"
                + " T1.necesidad - sum(if(H.tipoHueco "+ tipoHueco +", AH.unidad1, 0)) ) as faltasExpedicion, \n"
                + " ifnull(if( sum(if(H.tipoHueco in (1,2,5), AH.unidad1, 0)) "
                + " >= T1.necesidad, 0, T1.necesidad - "
                + " sum(if(H.tipoHueco in (1,2,5), AH.unidad1, 0))),0) as faltasDeStock, \n"
                + " 0.0000 as stockPlaya, T1.clasificacion, T1.ranking \n"
                + " FROM ( SELECT idArticulo, referencia, descripcion,"
                + " sum(necesidad) as necesidad, clasificacion, ranking \n"
                + " FROM tmp_infnecLineasPedido \n"
                + " GROUP BY idArticulo ) T1 \n"
                + " LEFT JOIN ArticuloHueco AH ON AH.idArticulo = T1.idArticulo and \n"
                + " AH.idCentro = " + idCentro + " \n";
            if(expedicionAlmacenes == 0){
                sql += " and AH.idAlmacen = " + idAlmacen + " \n";
            }
            sql += " and AH.idZona <> 0 \n"
                + " LEFT JOIN Hueco H ON H.idCentro = AH.idCentro and \n"
                + " H.idAlmacen = AH.idAlmacen and \n"
                + " H.idZona = AH.idZona and \n"
                + " H.idCalle = AH.idCalle and \n"
                + " H.idSeccion = AH.idSeccion and \n"
                + " H.idNivel = AH.idNivel and \n"
                + " H.idHueco = AH.idHueco and \n"
                + " H.idSubHueco = AH.idSubHueco and \n"
                + " H.tipoHueco in (1,2,5) \n"
                + " GROUP BY T1.idArticulo";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            st.close();
            // MySQL cannot open the same temporary table twice in one statement. The stockPlaya
            // UPDATE therefore reads article ids from this copy instead of from
            // tmp_infnecArticulos itself.
            sql = "DROP TEMPORARY TABLE IF EXISTS tmp_infnecArticulos_copia";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            st.close();
            sql = "CREATE TEMPORARY TABLE tmp_infnecArticulos_copia ( \n"
                + " idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n"
                + " PRIMARY KEY (idArticulo) \n"
                + " ) ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            st.close();
            sql = " INSERT INTO tmp_infnecArticulos_copia \n"
                + " SELECT idArticulo FROM tmp_infnecArticulos ";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            st.close();
            // stockPlaya sums the positive palet-line units of palets with an empty serie, numero
            // 0, zone 0 and hole 'PP' in the centre. Because of the INNER JOIN, articles with no
            // such palets keep the 0.0000 they were inserted with.
            sql = "UPDATE tmp_infnecArticulos A \n"
                + " INNER JOIN ( SELECT PL.idArticulo, ifnull(sum(PL.unidad1), 0) as stockPlaya \n"
                + " FROM tmp_infnecArticulos_copia TIA \n"
                + " INNER JOIN PaletLinea PL on PL.idArticulo = TIA.idArticulo and \n"
                + " PL.unidad1 > 0 \n"
                + " INNER JOIN Palet P on P.sscc = PL.sscc and \n"
                + " P.serie = '' and P.numero = 0 \n"
                + " WHERE P.idCentro = " + idCentro + " \n";
            if(expedicionAlmacenes == 0){
                sql += " AND P.idAlmacen = " + idAlmacen + " \n";
            }
            sql += " AND P.idZona = 0 \n"
                + " AND P.idHueco = 'PP' \n"
                + " GROUP BY PL.idArticulo) TMP ON TMP.idArticulo = A.idArticulo \n"
                + " SET A.stockPlaya = TMP.stockPlaya";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();                

            st.close();
            sql = "DROP TEMPORARY TABLE IF EXISTS tmp_infnecLineasPedido_copia";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            st.close();
            // A working copy of the line table. The allocation UPDATE reads lines from here while
            // writing tmp_infnecLineasPedido, for the same reason that temporary tables cannot be
            // opened twice in one statement.
            sql = "CREATE TEMPORARY TABLE tmp_infnecLineasPedido_copia ( \n"
                + " idPedidoSalida int(11) NOT NULL DEFAULT 0, \n"
                + " idArticulo varchar(20) NOT NULL DEFAULT '', \n"
                + " necesidad decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " reparto decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                + " estadoLinea int(11) NOT NULL DEFAULT 0, \n"
                + " diasMinimoCaducidadEnvio int(11) NOT NULL DEFAULT 0, \n"
                + " PRIMARY KEY (idPedidoSalida, idArticulo), \n"
                + " KEY indice2 (idArticulo) \n"
                + " ) ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();                

            st.close();
            // The copy starts with reparto 0 and estadoLinea 0, matching the line table before any
            // allocation.
            sql = "INSERT INTO tmp_infnecLineasPedido_copia\n"
                + "(idPedidoSalida, idArticulo, necesidad, estadoLinea, diasMinimoCaducidadEnvio, reparto) \n"
                + "SELECT \n"
                + "idPedidoSalida, idArticulo, necesidad, estadoLinea, diasMinimoCaducidadEnvio, reparto \n"
                + "FROM tmp_infnecLineasPedido";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();                

            st.close();
            // Se meten las cantidades reales las lineas para servir los pedidos
            String idArticuloAnt = "";
            String idArticulo;
            Date fechaCaducidad;
            Float stockExpedicion;
            String fechaCaducidadStr;
            String sqlLineas;

            // When noRepartirCaducidad is set, all lots of an article are merged into one row with
            // expiry 9999-12-31, so each article is allocated once from its whole quantity.
            // Otherwise there is one row per article and expiry date, ordered by quantity
            // descending, then expiry descending, then article, and lines receive stock in that
            // row order.
            if(noRepartirCaducidad){
                sql = "SELECT idArticulo, cast('9999-12-31' as DATETIME) as fechaCaducidad, sum(cantidad) as cantidad \n"
                    + " FROM tmp_infnec_Lotes\n"
                    + " GROUP BY 1 \n"
                    + " HAVING cantidad > 0 \n"
                    + " ORDER BY 1 ";
            }else{
                sql = "SELECT idArticulo, ifnull(fechaCaducidad, cast('9999-12-31' as DATETIME)) as fechaCaducidad, sum(cantidad) as cantidad \n"
                    + " FROM tmp_infnec_Lotes\n"
                    + " GROUP BY 1, 2 \n"
                    + " HAVING cantidad > 0 \n"
                    + " ORDER BY 3 desc, 2 desc, 1";
            }
            // stLotes keeps the lot cursor open while st is reused for the per-lot statements, and
            // it is closed separately in the finally block.
            stLotes = conf.getConexion().getConexion().prepareStatement(sql);
            rs = stLotes.executeQuery();

            while(rs.next()){
                // Rows whose article equals idArticuloAnt are ignored. Only an article that was
                // found to have no open line stops later rows from being processed.
                if(!idArticuloAnt.equals(rs.getString("idArticulo"))){
                    idArticulo = rs.getString("idArticulo");

                    // Looks for any line of the article that is not fully covered, meaning
                    // estadoLinea is not 1. If one exists, this lot's quantity is allocated; if
                    // not, the article is recorded in idArticuloAnt.
                    sql = "SELECT idArticulo FROM tmp_infnecLineasPedido \n"
                        + " WHERE idArticulo = ? \n"
                        + " AND estadoLinea <> 1 \n"
                        + " LIMIT 1";
                    PreparedStatement stArticulo = conf.getConexion().getConexion().prepareStatement(sql);
                    stArticulo.setString(1, idArticulo);
                    ResultSet rs2 = stArticulo.executeQuery();

                    // Try-with-resources on already declared variables closes stArticulo and rs2
                    // at the end of the block, even when a statement inside it fails.
                    try (stArticulo; rs2) {
                        if(rs2.next()){
                            // Quantity and expiry come from the current lot row of the outer
                            // cursor, not from the lookup just run.
                            stockExpedicion = rs.getFloat("cantidad");
                            fechaCaducidad = rs.getDate("fechaCaducidad");

                            fechaCaducidadStr = "";
                            if(fechaCaducidad != null){
                                fechaCaducidadStr = Fecha.formateaFechaEng(fechaCaducidad); 
                            }

                            // Seeds the session variable @stock with the lot quantity. Java prints
                            // a Float with a dot, for example 12.5, and very large values in
                            // exponent form such as 1.0E7, which MySQL also reads as a number.
                            st = conf.getConexion().getConexion().prepareStatement("SET @stock = " + String.valueOf(stockExpedicion).replace(",","."));
                            st.executeUpdate();

                            st.close();
                            // The derived table walks the article's open lines in order of
                            // priority, service-or-order date, order date and order id, giving
                            // each line as much of @stock as it still lacks. Trace with @stock 30:
                            // line A (need 20) gets reparto 20 with estado 1, leaving 10; line B
                            // (need 15) gets 10 with estado 2, leaving 0; line C (need 5) gets 0
                            // with estado 2. A later lot of 8 skips A and tops B up to 15 with
                            // estado 1, leaving 3. Lines are considered only while now() is before
                            // the expiry date moved back by their negative shelf days.
                            sqlLineas = "UPDATE tmp_infnecLineasPedido TMP_1 \n"
                                + "INNER JOIN ( SELECT L.idPedidoSalida, L.idArticulo, \n"
                                + " if(@stock > (L.necesidad - L.reparto), L.necesidad, L.reparto + @stock) as reparto, \n"
                                + " if( if(@stock > (L.necesidad - L.reparto), L.necesidad, L.reparto + @stock) = L.necesidad, 1, 2) as new_estado_linea, \n"
                                + " @stock := @stock - if(@stock > (L.necesidad - L.reparto), (L.necesidad - L.reparto), @stock) as stock_despues \n"
                                + " FROM tmp_infnecLineasPedido_copia L \n"
                                + " INNER JOIN tmp_infnec_Pedidos P ON P.idPedidoSalida = L.idPedidoSalida \n"
                                + " WHERE L.idArticulo = ? \n"
                                + " AND   L.estadoLinea <> 1 \n"
                                + " AND   now() < DATE_ADD( '" + fechaCaducidadStr + "', INTERVAL L.diasMinimoCaducidadEnvio DAY) \n"
                                + " ORDER BY P.prioridad, ifnull(P.fechaServicio, P.fecha), P.fecha, P.idPedidoSalida \n"
                                + " ) as TMP_2 on TMP_2.idPedidoSalida = TMP_1.idPedidoSalida and \n"
                                + " TMP_2.idArticulo = TMP_1.idArticulo \n"
                                + " SET TMP_1.reparto = TMP_2.reparto, \n"
                                + " TMP_1.estadoLinea = TMP_2.new_estado_linea";

                            st = conf.getConexion().getConexion().prepareStatement(sqlLineas);
                            st.setString(1, idArticulo);
                            st.executeUpdate();

                            st.close();
                            // Copies the new reparto and estadoLinea back into the working copy.
                            // Without this, the next lot of the same article would start again
                            // from the old values and hand out stock a second time.
                            sqlLineas = "UPDATE tmp_infnecLineasPedido_copia TMP_1 \n"
                                + " INNER JOIN tmp_infnecLineasPedido TMP_2 on TMP_2.idPedidoSalida = TMP_1.idPedidoSalida and \n"
                                + " TMP_2.idArticulo = TMP_1.idArticulo \n"
                                + " SET TMP_1.reparto = TMP_2.reparto, \n"
                                + " TMP_1.estadoLinea = TMP_2.estadoLinea \n"
                                + " WHERE TMP_1.idArticulo = ? ";
                            st = conf.getConexion().getConexion().prepareStatement(sqlLineas);
                            st.setString(1, idArticulo);
                            st.executeUpdate();
                            st.close();
                        }else{
                            // This is the only place idArticuloAnt changes, so skipping happens
                            // only after a lookup has found no open line left for the article.
                            idArticuloAnt = rs.getString("idArticulo");
                        }
                    }
                }
            }

            // Counts, for each order, the lines still short after allocation; in the trace above,
            // lines B and C with reparto below need would give 2 if they belonged to the same
            // order. Orders that have no rows in the line table keep 0.
            sql = "UPDATE tmp_infnec_Pedidos P \n"
                + " INNER JOIN ( SELECT sum(if(necesidad > reparto, 1, 0)) as lineasPdtes, idPedidoSalida \n"
                + " FROM tmp_infnecLineasPedido \n "
                + "GROUP BY idPedidoSalida \n"
                + " ) T ON T.idPedidoSalida = P.idPedidoSalida \n"
                + " SET P.lineasPdtes = T.lineasPdtes";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();     
            
            // The lot cursor is closed only here, after the last statement has run successfully.
            rs.close();
            st.close();
        } catch(SQLException e){
            System.out.println("Método -> SituacionPedidoController: createTablasTemporales");
            e.printStackTrace();
        } finally {
            // Runs on both success and failure, passing the last per-step statement and the lot
            // statement to conf.cerrarST.
            conf.cerrarST(st);
            conf.cerrarST(stLotes);
        }
    }
    
    /**
     * Returns one PedidoSalidaLinea per order in tmp_infnec_Pedidos, in the same priority order
     * the allocation used. On a SQLException the rows read so far are returned.
     */
    public List<PedidoSalidaLinea> getPedidosSituacionPedido(){
        List<PedidoSalidaLinea> l = new ArrayList<>();        
        String sql;
        PreparedStatement st;
        ResultSet rs;
        
        // An order is complete when none of its lines has an estadoLinea other than 1. An order
        // with no lines in tmp_infnecLineasPedido produces a NULL comparison, which if() turns
        // into 0, so it sums to 0 and counts as complete.
        sql = "SELECT P.*, if(sum(if(L.estadoLinea <> 1, 1, 0)) = 0, 0 , 1) as pedidoNoServirCompleto, \n"
            + " if(sum(if(L.estadoLinea <> 1, 1, 0)) = 0, 1 , 0) as pedidoCompleto \n"
            + " FROM tmp_infnec_Pedidos P \n"
            + " LEFT JOIN tmp_infnecLineasPedido L ON L.idPedidoSalida = P.idPedidoSalida \n"
            + " GROUP BY P.idPedidoSalida \n"
            + " ORDER BY prioridad, ifnull(fechaServicio, fecha), fecha, idPedidoSalida";
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            try (st) {
                rs = st.executeQuery();
                try (rs) {
                    while(rs.next()){
                        PedidoSalidaLinea psl = new PedidoSalidaLinea();
                        // The entity fields carry report values. serie_numero goes to serie and
                        // nombre_repartidor to refCliente, while the Articulo holds the order's
                        // total gross weight and volume.
                        psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                        psl.getPedidoSalida().setFecha(rs.getDate("fecha"));
                        psl.getPedidoSalida().setFechaServicio(rs.getDate("fechaServicio"));
                        psl.getPedidoSalida().setSerie(rs.getString("serie_numero"));
                        psl.getPedidoSalida().setIdTercero(new Tercero(rs.getLong("idtercero")));
                        psl.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                        psl.getPedidoSalida().setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                        psl.getPedidoSalida().getIdTerceroCentro().setNombre(rs.getString("nombre"));
                        psl.getPedidoSalida().setEnvioPoblacion(rs.getString("envio_poblacion"));
                        psl.getPedidoSalida().setEnvioDireccion(rs.getString("envio_direccion"));
                        psl.getPedidoSalida().setEnvioProvincia(rs.getString("envio_provincia"));
                        psl.getPedidoSalida().setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                        psl.getPedidoSalida().setRefCliente(rs.getString("nombre_repartidor"));
                        // numero_lineas is read into unidad1, lineasPdtes into unidad3 and the
                        // pending units into unidad2. Any consumer must read those fields with
                        // this mapping in mind.
                        psl.setUnidad1(rs.getBigDecimal("numero_lineas"));
                        psl.setUnidad3(rs.getBigDecimal("lineasPdtes"));
                        psl.setUnidad2(rs.getBigDecimal("unidad1"));                
                        psl.setObservaciones(rs.getString("texto_agrupacion"));
                        psl.setArticulo(new Articulo());
                        psl.getArticulo().setPesoBruto(rs.getBigDecimal("PesoBruto"));
                        psl.getArticulo().setVolumen(rs.getBigDecimal("Volumen"));
                        l.add(psl);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println("Método -> SituacionPedidoController: getPedidosSituacionPedido");
            e.printStackTrace();
        }
        return l;
    }
    
    /**
     * Returns seven figures in a fixed order: orders, lines, orders not fully served, orders fully
     * served, the percentage fully served, total gross weight and total volume. The list is filled
     * only after the loop, so a SQLException during the query yields an empty list.
     */
    public List<Double> getPedidosSituacionPedidoDetalle(){
        List<Double> l = new ArrayList<>();        
        String sql;
        PreparedStatement st;
        ResultSet rs;
        double pedidos = 0;
        double lineas = 0;
        double sinStock = 0;
        double conStock = 0;
        double pesoBruto = 0;
        double volumen = 0;
        // Same query as getPedidosSituacionPedido, so the totals always describe the same set of
        // orders that the list shows.
        sql = "SELECT P.*, if(sum(if(L.estadoLinea <> 1, 1, 0)) = 0, 0 , 1) as pedidoNoServirCompleto, \n"
            + " if(sum(if(L.estadoLinea <> 1, 1, 0)) = 0, 1 , 0) as pedidoCompleto \n"
            + " FROM tmp_infnec_Pedidos P \n"
            + " LEFT JOIN tmp_infnecLineasPedido L ON L.idPedidoSalida = P.idPedidoSalida \n"
            + " GROUP BY P.idPedidoSalida \n"
            + " ORDER BY prioridad, ifnull(fechaServicio, fecha), fecha, idPedidoSalida";
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            try (st) {
                rs = st.executeQuery();
                try (rs) {
                    while(rs.next()){
                        pedidos++;
                        lineas = lineas + rs.getDouble("numero_lineas");
                        sinStock = sinStock + rs.getDouble("pedidoNoServirCompleto");
                        conStock = conStock + rs.getDouble("pedidoCompleto");
                        pesoBruto = pesoBruto + rs.getDouble("PesoBruto");
                        volumen = volumen + rs.getDouble("Volumen");
                    }
                    l.add(pedidos);
                    l.add(lineas);
                    l.add(sinStock);
                    l.add(conStock);
                    // The percentage is taken over all orders. For example, 3 complete orders out
                    // of 4 gives 75.0, and 0 orders gives 0 instead of dividing by zero.
                    l.add((pedidos > 0 ? conStock * 100 / pedidos : 0));
                    l.add(pesoBruto);
                    l.add(volumen);
                }
            }
        } catch (SQLException e) {
            System.out.println("Método -> SituacionPedidoController: getPedidosSituacionPedidoDetalle");
            e.printStackTrace();
        }
        return l;
    }
    
    /**
     * Returns one row per open order line with its allocation, shortfall and the article's stock
     * in hole types 1, 2 and 5. Because the line table has one row per order and article, grouping
     * by article and order keeps each line as a single row while summing its stock rows. On a
     * SQLException the rows read so far are returned.
     */
    public List<PedidoSalidaLinea> getLineasSituacionPedidos(int idCentro, int idAlmacen){
        List<PedidoSalidaLinea> l = new ArrayList<>();        
        String sql;
        PreparedStatement st;
        ResultSet rs;   
        int expedicionAlmacenes = conf.ConfiguracionValorInteger("expedicion_almacenes", idCentro, idAlmacen);
        // PesoTotal divides the weight of the needed quantity by 1000 and rounds to two decimals;
        // for example, necesidad 12 with pesoBruto 250 gives 3.00. faltasDeStock is the part of
        // the need not allocated, so a line with need 15 and reparto 10 shows 5.
        sql = "SELECT L.*, P.fecha, P.serie_numero, P.fechaServicio, P.razon_social, P.nombre, \n"
            + " A.referencia, A.descripcion, P.texto_agrupacion, P.prioridad, \n"
            + " if(L.estadoLinea = 1, 1, 0) as servir, \n"
            + " if(L.estadoLinea <> 1, 1, 0) as noServir, \n"
            + " Round( (L.necesidad * A.pesoBruto / 1000), 2) as PesoTotal, \n"
            + " Round( (L.necesidad * A.volumen) ,2) as VolumenTotal, \n"
            + " if(L.necesidad > L.reparto, L.necesidad - L.reparto, 0) as faltasDeStock, \n"
            + " ifnull(sum(if(H.tipoHueco in (1,2,5), AH.unidad1, 0)),0) as stockAlmacen \n"
            + " FROM tmp_infnecLineasPedido L \n"
            + " LEFT JOIN tmp_infnec_Pedidos P ON P.idPedidoSalida = L.idPedidoSalida \n"
            + " LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n"
            + " LEFT JOIN TipoPicking TP ON TP.idTipoPicking = A.idTipoPicking \n"
            + " LEFT JOIN ArticuloHueco AH ON AH.idArticulo = L.idArticulo and \n"
            + " AH.idCentro = " + idCentro + " \n";
        if(expedicionAlmacenes == 0){
            sql += "and AH.idAlmacen = " + idAlmacen + " \n";
        }        
        sql += " and AH.idZona <> 0 \n"
            + " LEFT JOIN Hueco H ON H.idCentro   = AH.idCentro and \n"
            + " H.idAlmacen  = AH.idAlmacen and \n"
            + " H.idZona     = AH.idZona and \n"
            + " H.idCalle    = AH.idCalle and \n"
            + " H.idSeccion  = AH.idSeccion and \n"
            + " H.idNivel    = AH.idNivel and \n"
            + " H.idHueco    = AH.idHueco and \n"
            + " H.idSubHueco = AH.idSubHueco and \n"
            + " H.tipoHueco in (1,2,5) \n"
            + " GROUP BY L.idArticulo, L.idPedidoSalida\n"
            + " ORDER BY P.prioridad, P.fechaServicio, L.idPedidoSalida, L.idArticulo";                
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            try (st) {
                rs = st.executeQuery();
                try (rs) {
                    while(rs.next()){
                        PedidoSalidaLinea psl = new PedidoSalidaLinea();
                        psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                        psl.getPedidoSalida().setFecha(rs.getDate("fecha"));
                        psl.getPedidoSalida().setFechaServicio(rs.getDate("fechaServicio"));
                        psl.getPedidoSalida().setSerie(rs.getString("serie_numero"));
                        psl.getPedidoSalida().setIdTercero(new Tercero());
                        psl.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                        psl.getPedidoSalida().setIdTerceroCentro(new TerceroCentro());
                        psl.setObservaciones(rs.getString("texto_agrupacion"));
                        // Tercero and TerceroCentro are created empty here, and only the
                        // customer's razon social is set on them.
                        psl.setArticulo(new Articulo(rs.getString("idArticulo")));
                        psl.getArticulo().setReferencia(rs.getString("referencia"));
                        psl.getArticulo().setDescripcion(rs.getString("descripcion"));
                        // necesidad goes to unidad2, reparto to servUnidad1, the summed stock to
                        // unidad1, the shortfall to unidad3 and the classification to the
                        // article's descripcion2.
                        psl.setUnidad2(rs.getBigDecimal("necesidad"));
                        psl.getArticulo().setPesoBruto(rs.getBigDecimal("PesoTotal"));
                        psl.getArticulo().setVolumen(rs.getBigDecimal("VolumenTotal"));
                        psl.getArticulo().setDescripcion2(rs.getString("clasificacion"));
                        psl.setServUnidad1(rs.getBigDecimal("reparto"));
                        psl.setUnidad1(rs.getBigDecimal("stockAlmacen"));
                        psl.setUnidad3(rs.getBigDecimal("faltasDeStock"));
                        l.add(psl);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println("Método -> SituacionPedidoController: getLineasSituacionPedidos");
            e.printStackTrace();
        }
        return l;
    }
    
    /**
     * Returns six figures in order: lines, lines not fully served, fully served lines, the
     * percentage served, total weight and total volume. The counts use the same grouping as
     * getLineasSituacionPedidos. A line with estadoLinea 2 counts as not served even when it
     * received part of its need.
     */
    public List<Double> getLineasSituacionPedidosDetalle(int idCentro, int idAlmacen){
        List<Double> l = new ArrayList<>(); 
        String sql;
        PreparedStatement st;
        ResultSet rs;   
        double lineas = 0;
        double sinStock = 0;
        double conStock = 0;
        double pesoBruto = 0;
        double volumen = 0;
        int expedicionAlmacenes = conf.ConfiguracionValorInteger("expedicion_almacenes", idCentro, idAlmacen);
       
        // The ArticuloHueco and Hueco joins only multiply rows that the GROUP BY then collapses.
        // Each line is counted once, and its PesoTotal and VolumenTotal come from its own need.
        sql = "SELECT L.*, \n"
            + " if(L.estadoLinea = 1, 1, 0) as servir, \n"
            + " if(L.estadoLinea <> 1, 1, 0) as noServir, \n"
            + " Round( (L.necesidad * A.pesoBruto / 1000), 2) as PesoTotal, \n"
            + " Round( (L.necesidad * A.volumen) ,2) as VolumenTotal \n"
            + " FROM tmp_infnecLineasPedido L \n"
            + " LEFT JOIN tmp_infnec_Pedidos P ON P.idPedidoSalida = L.idPedidoSalida \n"
            + " LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n"
            + " LEFT JOIN TipoPicking TP ON TP.idTipoPicking = A.idTipoPicking \n"
            + " LEFT JOIN ArticuloHueco AH ON AH.idArticulo = L.idArticulo and \n"
            + " AH.idCentro = " + idCentro + " \n";
        if(expedicionAlmacenes == 0){
            sql += "and AH.idAlmacen = " + idAlmacen + " \n";
        }        
        sql += " and AH.idZona <> 0 \n"
            + " LEFT JOIN Hueco H ON H.idCentro   = AH.idCentro and \n"
            + " H.idAlmacen  = AH.idAlmacen and \n"
            + " H.idZona     = AH.idZona and \n"
            + " H.idCalle    = AH.idCalle and \n"
            + " H.idSeccion  = AH.idSeccion and \n"
            + " H.idNivel    = AH.idNivel and \n"
            + " H.idHueco    = AH.idHueco and \n"
            + " H.idSubHueco = AH.idSubHueco and \n"
            + " H.tipoHueco in (1,2,5) \n"
            + " GROUP BY L.idArticulo, L.idPedidoSalida\n"
            + " ORDER BY P.prioridad, P.fechaServicio, L.idPedidoSalida, L.idArticulo";                
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            try (st) {
                rs = st.executeQuery();
                try (rs) {
                    while(rs.next()){
                        lineas = lineas + 1;
                        sinStock = sinStock + rs.getDouble("noServir");
                        conStock = conStock + rs.getDouble("servir");
                        pesoBruto = pesoBruto + rs.getDouble("PesoTotal");
                        volumen = volumen + rs.getDouble("VolumenTotal");
                    }
                    l.add(lineas);
                    l.add(sinStock);
                    l.add(conStock);
                    // For example, 8 served lines out of 10 gives 80.0, and with no lines the
                    // percentage is 0.
                    l.add((lineas > 0 ? conStock * 100 / lineas : 0));
                    l.add(pesoBruto);
                    l.add(volumen);
                }
            }
        } catch (SQLException e) {
            System.out.println("Método -> SituacionPedidoController: getLineasSituacionPedidosDetalle");
            e.printStackTrace();
        }
        return l;
    } 
    
    /**
     * Returns one custom Articulo per row of tmp_infnecArticulos, ordered by article id.
     * stock_almacenes adds up the article's stock in the same centre but in other warehouses,
     * counting only warehouse types 1, 2 and 3 and hole types 1, 2 and 5, and excluding the zone 0
     * 'MM' hole.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Articulo> getArticulosSituacionPedido(
                                                                                                int idCentro, 
                                                                                                int idAlmacen){
        List<es.landezo.ittws.controllers.entities.custom.Articulo> l = new ArrayList<>();        
        String sql;
        PreparedStatement st;
        ResultSet rs;        
        
        // AServir, PesoTotal and VolumenTotal use the servable quantity, necesidad -
        // faltasDeStock. For example, a need of 50 with a stock shortfall of 20 gives 30. An
        // article is flagged SinStock when either shortfall is non-zero.
        sql = "SELECT A.*, if(A.faltasExpedicion <> 0 or A.faltasDeStock <> 0, 1, 0) as SinStock, \n"
            + " if(A.faltasExpedicion <> 0 or A.faltasDeStock <> 0, 0, 1) as ConStock, \n"
            + " (A.necesidad - A.faltasDeStock) as AServir, ifnull(P.stock_Almacenes,0) as stock_almacenes, \n"
            + " Round( ((A.necesidad - A.faltasDeStock) * A1.pesoBruto / 1000), 2) as PesoTotal, \n"
            + " Round( ((A.necesidad - A.faltasDeStock) * A1.volumen) ,2) as VolumenTotal, \n"
            + " TP.descripcion as descripcionTipoPicking, AP.minimo as PickingMinimo, AP.maximo as PickingMaximo \n"
            + " FROM tmp_infnecArticulos A \n"
            + " LEFT JOIN Articulo A1 ON A1.idArticulo = A.idArticulo \n"
            + " LEFT JOIN TipoPicking TP ON TP.idTipoPicking = A1.idTipoPicking \n"
            + " LEFT JOIN ArticuloPicking AP ON AP.idArticulo = A.idArticulo and \n"
            + " AP.idCentro = " + idCentro + " and \n"
            + " AP.idAlmacen = " + idAlmacen + " \n"            
            + " LEFT JOIN (  SELECT AH.idArticulo,ifnull(sum(unidad1),0) as stock_almacenes  \n"
            + " FROM ArticuloHueco AH  \n"
            + " LEFT JOIN Hueco H on H.idCentro = AH.idCentro and \n"
            + " H.idAlmacen = AH.idAlmacen and \n"
            + " H.idZona = AH.idZona and \n"
            + " H.idCalle = AH.idCalle and \n "
            + "H.idSeccion = AH.idSeccion and \n"
            + " H.idNivel = AH.idNivel and \n"
            + " H.idHueco = AH.idHueco and \n"
            + " H.idSubHueco  = AH.idSubhueco \n"
            + " INNER JOIN CentroAlmacen CA on H.idCentro = CA.idCentro and \n"
            + " H.idAlmacen = CA.idAlmacen and \n"
            + " CA.idtipoAlmacen in (1,2,3) \n"
            + " WHERE AH.idCentro = " + idCentro + " and AH.idAlmacen <> " + idAlmacen + "\n"
            + " and H.tipoHueco in (1,2,5) and not (AH.idZona = 0 and AH.idHueco = 'MM') \n"
            + " GROUP BY AH.idArticulo \n"
            + " ) P on P.idArticulo = A.idArticulo \n"
            + " ORDER BY idArticulo";
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            try (st) {
                rs = st.executeQuery();
                while(rs.next()){
                    es.landezo.ittws.controllers.entities.custom.Articulo articulo = 
                        new es.landezo.ittws.controllers.entities.custom.Articulo();
                    articulo.setIdArticulo(rs.getString("idArticulo"));
                    articulo.setReferencia(rs.getString("referencia"));
                    articulo.setDescripcion(rs.getString("descripcion"));
                    // Decimal columns are read with getInt, and a NULL value such as a missing
                    // picking minimum or maximum reads as 0 under JDBC. faltasExpedicion is read
                    // into faltasPicking, and PesoTotal into pesoNeto.
                    articulo.setNecesidad(rs.getInt("necesidad"));
                    articulo.setStockPicking(rs.getInt("stockPicking"));
                    articulo.setStockAlmacenamiento(rs.getInt("stockAlmacenamiento"));
                    articulo.setStockAlmacenamientoNoExp(rs.getInt("stockNoExpedicion"));
                    articulo.setStockPlaya(rs.getInt("stockPlaya"));
                    articulo.setStock(rs.getInt("stock"));
                    articulo.setFaltasPicking(rs.getInt("faltasExpedicion"));
                    articulo.setFaltasStock(rs.getInt("faltasDeStock"));
                    articulo.setStockOtrosAlmacenes(rs.getInt("stock_almacenes"));
                    articulo.setPesoNeto(rs.getBigDecimal("PesoTotal"));
                    articulo.setVolumen(rs.getBigDecimal("VolumenTotal"));
                    articulo.setDescripcionAmpliada(rs.getString("descripcionTipoPicking"));
                    articulo.setTxtClasificacion(rs.getString("clasificacion"));
                    articulo.setRanking(rs.getString("ranking"));
                    articulo.setPickingMinimo(rs.getInt("PickingMinimo"));
                    articulo.setPickingMaximo(rs.getInt("PickingMaximo"));
                    l.add(articulo);
                }
                rs.close();
            }
        } catch (SQLException e) {
            System.out.println("Método -> SituacionPedidoController: getArticulosSituacionPedido");
            e.printStackTrace();
        }
        return l;
    }
    
    /**
     * Returns six figures for the article view in order: articles, articles short, articles
     * covered, the percentage covered, total weight and total volume. The row set matches
     * getArticulosSituacionPedido, so the counts agree with that list.
     */
    public List<Double> getArticulosSituacionPedidoDetalle(
                                                                                                int idCentro, 
                                                                                                int idAlmacen){
        List<Double> l = new ArrayList<>();        
        String sql;
        PreparedStatement st;
        ResultSet rs;    
        double articulos = 0;
        double sinStock = 0;
        double conStock = 0;
        double pesoBruto = 0;
        double volumen = 0;
        sql = "SELECT A.*, if(A.faltasExpedicion <> 0 or A.faltasDeStock <> 0, 1, 0) as SinStock, \n"
            + " if(A.faltasExpedicion <> 0 or A.faltasDeStock <> 0, 0, 1) as ConStock, \n"
            + " Round( ((A.necesidad - A.faltasDeStock) * A1.pesoBruto / 1000), 2) as PesoTotal, \n"
            + " Round( ((A.necesidad - A.faltasDeStock) * A1.volumen) ,2) as VolumenTotal \n"
            + " FROM tmp_infnecArticulos A \n"
            + " LEFT JOIN Articulo A1 ON A1.idArticulo = A.idArticulo \n"
            + " LEFT JOIN TipoPicking TP ON TP.idTipoPicking = A1.idTipoPicking \n"
            + " LEFT JOIN ArticuloPicking AP ON AP.idArticulo = A.idArticulo and \n"
            + " AP.idCentro = " + idCentro + " and \n"
            + " AP.idAlmacen = " + idAlmacen + " \n"            
            + " LEFT JOIN (  SELECT AH.idArticulo,ifnull(sum(unidad1),0) as stock_almacenes  \n"
            + " FROM ArticuloHueco AH  \n"
            + " LEFT JOIN Hueco H on H.idCentro = AH.idCentro and \n"
            + " H.idAlmacen = AH.idAlmacen and \n"
            + " H.idZona = AH.idZona and \n"
            + " H.idCalle = AH.idCalle and \n "
            + "H.idSeccion = AH.idSeccion and \n"
            + " H.idNivel = AH.idNivel and \n"
            + " H.idHueco = AH.idHueco and \n"
            + " H.idSubHueco  = AH.idSubhueco \n"
            + " INNER JOIN CentroAlmacen CA on H.idCentro = CA.idCentro and \n"
            + " H.idAlmacen = CA.idAlmacen and \n"
            + " CA.idtipoAlmacen in (1,2,3) \n"
            + " WHERE AH.idCentro = " + idCentro + " and AH.idAlmacen <> " + idAlmacen + "\n"
            + " and H.tipoHueco in (1,2,5) and not (AH.idZona = 0 and AH.idHueco = 'MM') \n"
            + " GROUP BY AH.idArticulo \n"
            + " ) P on P.idArticulo = A.idArticulo \n"
            + " ORDER BY idArticulo";
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            try (st) {
                rs = st.executeQuery();
                while(rs.next()){
                    articulos = articulos + 1;
                    sinStock = sinStock + rs.getDouble("SinStock");
                    conStock = conStock + rs.getDouble("ConStock");
                    pesoBruto = pesoBruto + rs.getDouble("PesoTotal");
                    volumen = volumen + rs.getDouble("VolumenTotal");
                }
                l.add(articulos);
                l.add(sinStock);
                l.add(conStock);
                // For example, 6 covered articles out of 8 gives 75.0, and with no articles the
                // percentage is 0.
                l.add((articulos > 0 ? conStock * 100 / articulos : 0));
                l.add(pesoBruto);
                l.add(volumen);
                rs.close();
            }
        } catch (SQLException e) {
            System.out.println("Método -> SituacionPedidoController: getArticulosSituacionPedidoDetalle");
            e.printStackTrace();
        }
        return l;
    }
    
    /**
     * Fills the order, article and line totals of sps for the single grouping whose id is in sps's
     * key, and returns the same object. Each block is set only when its query returns a row. A
     * SQLException stops the remaining blocks, leaving them with the values sps already had.
     */
    public SepararPedidoSalida getCantidadesAgrupacion(SepararPedidoSalida sps, int idCentro, int idAlmacen){
        PreparedStatement st;
        ResultSet rs;
        String sql;        
        // Uses the same completeness rule as getPedidosSituacionPedido, restricted to orders whose
        // idSeparacion matches. An aggregate with no GROUP BY always returns one row, so an empty
        // grouping gives a count of 0 and NULL sums, which getFloat reads as 0.
        sql = "SELECT count(T.idPedidoSalida) as pedidos, sum(T.pesoBruto) as TotalPesoBruto, \n"
            + " sum(T.Volumen) as TotalVolumen, sum(T.pedidoNoServirCompleto) as TotalSinStock, \n"
            + " sum(T.pedidoCompleto) as TotalConStock, sum(T.lineasPdtes) as TotalLineas \n"
            + " FROM \n"
            + " ( SELECT P.*, if(sum(if(L.estadoLinea <> 1, 1, 0)) = 0, 0 , 1) as pedidoNoServirCompleto, \n"
            + " if(sum(if(L.estadoLinea <> 1, 1, 0)) = 0, 1 , 0) as pedidoCompleto \n"
            + " FROM tmp_infnec_Pedidos P \n"
            + " LEFT JOIN tmp_infnecLineasPedido L ON L.idPedidoSalida = P.idPedidoSalida \n"
            + " WHERE P.idSeparacion = " + sps.getSepararPedidoSalidaPK().getIdSepararPedidoSalida() + " \n"
            + " GROUP BY P.idPedidoSalida ) T";
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if(rs.next()){
                sps.setPedidos(rs.getInt("pedidos"));
                sps.setPedidosSinStock(rs.getInt("TotalSinStock"));
                sps.setPedidosStock(rs.getInt("TotalConStock"));
                sps.setPesoBrutoPedidos(rs.getFloat("TotalPesoBruto"));
                sps.setVolumenPedidos(rs.getFloat("TotalVolumen"));
                // Guards against division by zero. For example, 3 complete orders out of 4 gives
                // 75, and a grouping with no orders gives 0.
                if(sps.getPedidos() != 0){
                    sps.setPorcentajeStockPedidos((float)(sps.getPedidosStock() *100 / sps.getPedidos()));                            
                }else{
                    sps.setPorcentajeStockPedidos(0.0F);                            
                }
            }
            // Takes the distinct articles on lines of this grouping's orders and reads their flags
            // from tmp_infnecArticulos. Those shortfalls are computed from the need across all
            // selected orders, so an article can count as short here even if this grouping alone
            // could be served.
            sql = "SELECT count(T.idArticulo) as articulos, sum(T.SinStock) as TotalSinStock, sum(T.ConStock) as TotalConStock, \n"
                + " sum(T.PesoTotal) as TotalPeso, sum(T.VolumenTotal) as TotalVolumen \n"
                + " FROM ( \n"
                + " SELECT A.*, if(A.faltasExpedicion <> 0 or A.faltasDeStock <> 0, 1, 0) as SinStock, \n"
                + " if(A.faltasExpedicion <> 0 or A.faltasDeStock <> 0, 0, 1) as ConStock, \n"
                + " (A.necesidad - A.faltasDeStock) as AServir, \n"
                + " Round( ((A.necesidad - A.faltasDeStock) * A1.pesoBruto / 1000), 2) as PesoTotal, \n"
                + " Round( ((A.necesidad - A.faltasDeStock) * A1.volumen) ,2) as VolumenTotal, \n"
                + " TP.descripcion as descripcionTipoPicking, AP.minimo as PickingMinimo, AP.maximo as PickingMaximo \n"
                + " FROM ( SELECT idArticulo \n"
                + " FROM tmp_infnec_Pedidos I \n"
                + " INNER JOIN tmp_infnecLineasPedido L ON L.idPedidoSalida = I.idPedidoSalida \n"
                + " WHERE I.idSeparacion = " + sps.getSepararPedidoSalidaPK().getIdSepararPedidoSalida() + "\n"
                + " GROUP BY L.idArticulo \n"
                + " ) AP1 \n"
                + " LEFT JOIN tmp_infnecArticulos A ON A.idArticulo = AP1.idArticulo \n"
                + " LEFT JOIN Articulo A1 ON A1.idArticulo = A.idArticulo \n"
                + " LEFT JOIN TipoPicking TP ON TP.idTipoPicking = A1.idTipoPicking \n"
                + " LEFT JOIN ArticuloPicking AP ON AP.idArticulo = A.idArticulo and \n"
                + " AP.idCentro = " + idCentro + " and \n"
                + " AP.idAlmacen = " + idAlmacen + "\n"
                + "GROUP BY A.idArticulo ) T";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if(rs.next()){
                sps.setArticulos(rs.getInt("articulos"));
                sps.setArticulosSinStock(rs.getInt("TotalSinStock"));
                sps.setArticulosStock(rs.getInt("TotalConStock"));
                sps.setPesoBrutoArticulos(rs.getFloat("TotalPeso"));
                sps.setVolumenArticulos(rs.getFloat("TotalVolumen"));
                if(sps.getArticulos() != 0){
                    sps.setPorcentajeStockArticulos((float)(sps.getArticulosStock() *100 / sps.getArticulos()));                            
                }else{
                    sps.setPorcentajeStockArticulos(0.0F);                            
                }
            }
            // Counts the lines of this grouping's orders. servir and noServir split them by
            // whether estadoLinea is 1, and weights use the full need of each line.
            sql = "SELECT count(T.idPedidoSalida) as lineas, sum(T.servir) as TotServir, sum(T.noServir) as TotalNoServir, \n"
                + " sum(T.PesoTotal) as TotalPeso, sum(VolumenTotal) as TotalVolumen \n"
                + " FROM ( \n"
                + " SELECT L.*, P.fecha, P.serie_numero, P.fechaServicio, P.razon_social, P.nombre, \n"
                + " if(L.estadoLinea = 1, 1, 0) as servir, \n"
                + " if(L.estadoLinea <> 1, 1, 0) as noServir, \n"
                + " Round( (L.necesidad * A.pesoBruto / 1000), 2) as PesoTotal, \n"
                + " Round( (L.necesidad * A.volumen) ,2) as VolumenTotal \n"
                + " FROM tmp_infnecLineasPedido L \n"
                + " INNER JOIN tmp_infnec_Pedidos P ON P.idPedidoSalida = L.idPedidoSalida and P.idSeparacion = "
                + sps.getSepararPedidoSalidaPK().getIdSepararPedidoSalida() + "\n"
                + " LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n"
                + " LEFT JOIN TipoPicking TP ON TP.idTipoPicking = A.idTipoPicking \n"
                + " ) T ";                
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if(rs.next()){
                sps.setLineas(rs.getInt("lineas"));
                sps.setLineasSinStock(rs.getInt("TotalNoServir"));
                sps.setLineasStock(rs.getInt("TotServir"));
                sps.setPesoBrutoLineas(rs.getFloat("TotalPeso"));
                sps.setVolumenLineas(rs.getFloat("TotalVolumen"));
                if(sps.getLineas() != 0){
                    sps.setPorcentajeStockLineas((float)(sps.getLineasStock() *100 / sps.getLineas()));                             
                }else{
                    sps.setPorcentajeStockLineas(0.0F);                             
                }
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println("Método -> SituacionPedidoController: getCantidadesAgrupacion");
            e.printStackTrace();
        }
        // sps is changed in place and also returned to the caller.
        return sps;
    }
    
}
