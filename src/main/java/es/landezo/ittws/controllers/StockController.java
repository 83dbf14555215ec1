/*
 * Reads warehouse stock figures from the database over JDBC and maps them onto stock, reservation,
 * article, lot, location and pallet objects. Every query runs on the connection reached through
 * the shared Configuracion. Each querying method catches SQLException itself, logs it, and returns
 * whatever it has built so far, or null or an error Respuesta. The centre-wide queries split an
 * article's quantity into measures (stock, noColocados, pdteRecibir, pdteServir, caducado,
 * averiado, exceso), each computed by its own sub-query over ArticuloHueco or the order tables,
 * then sum them per article and reduce them to an available figure. The lot, location and pallet
 * loaders fill the lists of the parent objects passed to them, so a caller can drill down from
 * article to lot to location to pallet.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.StockDisponibleCentro;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Articulo;
import es.landezo.ittws.controllers.entities.custom.ArticuloStock;
import es.landezo.ittws.controllers.entities.custom.ArticuloStockCentroAlmacen;
import es.landezo.ittws.controllers.entities.custom.CentroAlmacenStock;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.Mensajes;
import es.landezo.ittws.controllers.entities.custom.ReservaPedido;
import es.landezo.ittws.controllers.entities.custom.Stock;
import es.landezo.ittws.controllers.parameters.consultaStock.PConsultaStockArticulo;
import es.landezo.ittws.controllers.parameters.consultaStock.PConsultaStockIN;
import es.landezo.ittws.controllers.parameters.consultaStock.PConsultaStockLote;
import es.landezo.ittws.controllers.parameters.consultaStock.PConsultaStockOUT;
import es.landezo.ittws.controllers.parameters.consultaStock.PConsultaStockPalet;
import es.landezo.ittws.controllers.parameters.consultaStock.PConsultaStockUbicacion;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

/**
 * Keeps no state besides conf, so separate calls share nothing but the connection and helpers they
 * obtain from it. esListaNumerica and rellenaStock are static, need no instance, and any other
 * class can use rellenaStock to map the same stock columns.
 */
public class StockController {

    /**
     * Supplies the JDBC connection for every statement. It also supplies the transaction,
     * temporary-table and statement-closing helpers used by the longer queries, so all methods of
     * one instance work on the same connection and transaction state.
     */
    private final Configuracion conf;

    public StockController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns the stock summary of one article, taken from the first row that the stockArticulo
     * procedure yields. It returns null when the procedure gives no row and also when the call
     * throws.
     */
    public Stock getStock(String idArticulo) {
        Stock stock = null;
        // try-with-resources closes the statement here and the result set below, even when reading
        // fails part way.
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("CALL stockArticulo(?);")) {
            st.setString(1, idArticulo);
            try(ResultSet rs = st.executeQuery()) {
                // Only the first row is mapped. The break discards any further rows the procedure
                // returns, so a procedure that returns several rows per article still yields one
                // Stock.
                while (rs.next()) {
                    stock = rellenaStock(rs, "");
                    break;
                }
            }
        }
        catch(SQLException e) {
            // The error is only printed to standard output, so the caller gets the same null as
            // for an article with no row.
            System.out.println(e.getMessage());
        }

        return stock;
    }

    /**
     * Returns one CentroAlmacenStock per row of the stockArticuloCentroAlmacen procedure, pairing
     * each idCentro/idAlmacen key with the stock figures of that same row. An article with no rows
     * gives an empty list. On an error the entries read before it stay in the list.
     */
    public List<CentroAlmacenStock> getStockDetalleCentroAlmacen(String idArticulo) {
        List<CentroAlmacenStock> lista = new ArrayList<>();
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("CALL stockArticuloCentroAlmacen(?);")) {
            st.setString(1, idArticulo);
            try(ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    CentroAlmacenStock cas = new CentroAlmacenStock();
                    cas.setIdCentro(rs.getInt("idCentro"));
                    cas.setIdAlmacen(rs.getInt("idAlmacen"));
                    // An empty prefix makes rellenaStock read the unprefixed stock columns of the
                    // row already positioned by rs.next().
                    cas.setStock(rellenaStock(rs, ""));
                    lista.add(cas);
                }
            }
        }
        catch(SQLException e) {
            System.out.println(e.getMessage());
        }

        return lista;
    }

    /**
     * Accepts a filter that is null or blank, which callers treat as "no filter", or a bracketed
     * list of integers that may carry a minus sign, because callers append such lists verbatim
     * after IN. matches() needs the whole string to fit, and spaces are allowed around brackets
     * and commas. For example "(1, -2,3)", " (7) " and "" pass, while "1,2" (no brackets), "(1,)"
     * (trailing comma) and "('a')" fail.
     */
    private static boolean esListaNumerica(String lista) {
        return lista == null || lista.trim().isEmpty() || lista.matches("\\s*\\(\\s*-?\\d+(\\s*,\\s*-?\\d+)*\\s*\\)\\s*");
    }

    /**
     * Maps the eleven stock and pending-unit columns of the current row onto a new Stock. prefijo
     * is prepended to every column name, so a query that aliases the same columns with a prefix
     * can reuse this mapping. With prefijo "x" the first read is "xstockUbicado". The caller must
     * already have moved the cursor onto a row.
     */
    public static Stock rellenaStock(ResultSet rs, String prefijo)
    {
        Stock stock = new Stock();
        try {
            // getFloat returns 0 for SQL NULL, so a missing figure reads as zero rather than
            // failing.
            stock.setStockUbicado(rs.getFloat(prefijo+"stockUbicado"));
            stock.setStockPlaya(rs.getFloat(prefijo+"stockPlaya"));
            stock.setStockSuelo(rs.getFloat(prefijo+"stockSuelo"));
            stock.setStockMuelle(rs.getFloat(prefijo+"stockMuelle"));
            stock.setUdsPdteServir(rs.getFloat(prefijo+"udsPdteServir"));
            stock.setUdsPdteServirCola(rs.getFloat(prefijo+"udsPdteServirCola"));
            stock.setUdsPdteRecibir(rs.getFloat(prefijo+"udsPdteRecibir"));
            stock.setUdsPdteRecibirAdmision(rs.getFloat(prefijo+"udsPdteRecibirAdmision"));
            stock.setUdsContadas(rs.getFloat(prefijo+"udsContadas"));
            stock.setUdsReservadas(rs.getFloat(prefijo+"udsReservadas"));
            stock.setUdsDevolucion(rs.getFloat(prefijo+"udsDevolucion"));
        }
        catch(SQLException e) {
            // A failing column read, such as a name that is not in the result set, stops the
            // mapping at that column. Fields already set keep their values and later ones keep the
            // Stock defaults. The partly filled object is still returned, not null.
            System.out.println(e.getMessage());
        }

        return stock;
    }
    
    /**
     * Lists, for one article, the units reserved on pallets for each outgoing order, keyed by
     * serie_pedido and numero_pedido. The list also carries the order's third party and
     * third-party centre when they are linked. Only pallets with idCentro > 0 and numero_pedido >
     * 0 count, and each order appears once because the query groups by series and number.
     */
    public List<ReservaPedido> getReservas(String idArticulo){
        List<ReservaPedido> lista=new ArrayList<>();
        // The Tercero columns come from TerceroController.SQL, and the TerceroCentro columns are
        // aliased with the "terc" prefix, so both helpers below can read from one row.
        // LineaReservaObsoleta is left-joined on the order and the article to supply a client code
        // and name as a fallback. Because the joins are all LEFT, pallets whose order has no
        // PedidoSalida row still appear.
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select p.serie_pedido,p.numero_pedido,\n" +
TerceroController.SQL + ",\n" +
" terc.idTerceroCentro as tercidTerceroCentro, terc.idTercero as tercidTercero, terc.centro as terccentro, terc.nombre as tercnombre, terc.direccion as tercdireccion, terc.poblacion as tercpoblacion, terc.provincia as tercprovincia, terc.codigo_postal as terccodigo_postal, terc.pais as tercpais, terc.telefono_1 as terctelefono_1, terc.telefono_2 as terctelefono_2, terc.fax_1 as tercfax_1, terc.fax_2 as tercfax_2, terc.email_1 as tercemail_1, terc.email_2 as tercemail_2, terc.codigo_chep as terccodigo_chep, terc.cerrar_pedido as terccerrar_pedido, terc.paletPreparado as tercpaletPreparado, terc.observaciones as tercobservaciones, terc.idTipoEmbalaje as tercidTipoEmbalaje, terc.idAgenciaTransporte as tercidAgenciaTransporte, terc.verificarPedidosSalida as tercverificarPedidosSalida, terc.expedicion_dias_caducidad as tercexpedicion_dias_caducidad, terc.idPais as tercidPais, terc.NoPickingInverso as tercNoPickingInverso, terc.NoServirMasCantidad as tercNoServirMasCantidad, terc.NoEmpaquetar as tercNoEmpaquetar, terc.cerrar_pedido_entrada as terccerrar_pedido_entrada, terc.fechaCreacion as tercfechaCreacion, terc.idUsuarioCreacion as tercidUsuarioCreacion, terc.fechaUltModif as tercfechaUltModif, terc.idUsuarioUltModif as tercidUsuarioUltModif,terc.fechaInicioRecepcion as tercfechaInicioRecepcion,terc.fechaFinRecepcion as tercfechaFinRecepcion,terc.responsable as tercresponsable,lro.no_cliente as lrono_cliente,lro.nombre_cliente as lronombre_cliente,\n" +
"ifnull(sum(pl.unidad1),0) as udsReservadas\n" +
"from `Palet` `p` \n" +
"inner join `PaletLinea` `pl` on `p`.`sscc` = `pl`.`sscc`\n" +
"left join PedidoSalida ps on ps.serie=p.serie_pedido and ps.numero=p.numero_pedido\n" +
"left join Tercero ter on ps.idTercero=ter.idTercero\n" +
"left join TerceroCentro terc on ps.idTerceroCentro=terc.idTerceroCentro\n"+
"left join LineaReservaObsoleta lro on p.serie_pedido=lro.serie_pedido and p.numero_pedido=lro.numero_pedido and pl.idArticulo=lro.idArticulo\n" +
"where p.idCentro>0 and p.numero_pedido>0 and pl.idArticulo=? "+
"group by p.serie_pedido,p.numero_pedido;")){
            // The article id is the only bound parameter. It filters PaletLinea, so only lines of
            // this article are summed.
            st.setString(1,idArticulo);
            try(ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    ReservaPedido rp = new ReservaPedido();
                    rp.setSerie(rs.getString("serie_pedido"));
                    rp.setNumero(rs.getInt("numero_pedido"));
                    // ifnull in the query turns a group whose unidad1 values are all NULL into 0,
                    // so getDouble never has to deal with a NULL sum.
                    rp.setCantidad(rs.getDouble("udsReservadas"));
                    // Each helper reads its own prefixed columns of the current row, so the
                    // prefixes passed here must match the aliases written in the query above.
                    rp.setTercero(TerceroController.rellenaTercero(rs, "ter"));
                    rp.setTerceroCentro(TerceroCentroController.rellenaTerceroCentro(rs, "terc"));
                    // When neither helper yields an object, a plain Tercero is attached instead,
                    // carrying the client code and name from LineaReservaObsoleta, so the
                    // reservation still shows a customer. Both values are null when no such line
                    // matched.
                    if(rp.getTercero()==null && rp.getTerceroCentro()== null){
                        rp.setTercero(new Tercero());
                        rp.getTercero().setCodCliente(rs.getString("lrono_cliente"));
                        rp.getTercero().setRazonSocial(rs.getString("lronombre_cliente"));
                    }
                    lista.add(rp);
                }
            }
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return lista;
    }

    public List<ArticuloStockCentroAlmacen> getStock(int idCentro, String idArticulo, String referencia, String descripcion, String loteSerie, String codigoBarras)
    {
        List<ArticuloStockCentroAlmacen> lista = new ArrayList<>();
        String sql = "";
        try(
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
        )
        {
            while (rs.next()) {
                
            }
        }
        catch(SQLException e) {
            System.out.println(e.getMessage());
        }

        return lista;
    }
    
     /**
      * Returns every article with its reference, preventa flag and total stock. The total is the
      * sum of its rows in StockDisponibleCentro and StockDisponiblePackCentro, and an article with
      * no rows in either gets 0.
      */
     public List<ArticuloStock> getStockDisponible()
    {
        List<ArticuloStock> lista = new ArrayList<>();
       
        // The left join keeps articles that have no stock rows, and ifnull makes their sum 0
        // instead of NULL. UNION without ALL removes rows that are identical in every column, so a
        // row present in both sources counts once in the sum.
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT a.idArticulo,a.referencia,a.preventa,sum(ifnull(st.stock,0)) as stock\n" +
"FROM Articulo a\n" +
"left join \n" +
" (select * FROM StockDisponibleCentro sdc\n" +
"\t\tUNION\n" +
"     select * FROM StockDisponiblePackCentro sdpc) as st\n" +
"on st.idArticulo=a.idArticulo\n" +
"group by a.idArticulo;");
            ResultSet rs = st.executeQuery();)
        {
            while (rs.next()){
                ArticuloStock as=new ArticuloStock();
                as.setIdArticulo(rs.getString("idArticulo"));
                as.setReferencia(rs.getString("referencia"));
                as.setStock(rs.getDouble("stock"));
                // preventa is set only when the column is exactly 1. Any other value leaves the
                // ArticuloStock default untouched.
                if(rs.getInt("preventa")==1){
                    as.setPreventa((short)1);
                }
                lista.add(as);
            }
        }
        catch(SQLException e) {
            System.out.println(e.getMessage());
        }

        return lista;
    }
     
    /**
     * Builds the stock query through temporary tables inside one transaction. tmp_articulo
     * receives the filtered articles, and each measure is summed into tmp_stock or a subquery and
     * then copied into its column of tmp_articulo. After that disponible1 is derived, optional
     * unit conversion is applied, and the rows are loaded into salida. Every step runs only while
     * salida's Respuesta is still correct, so the first failure skips all later steps and ends in
     * a rollback.
     */
    @Deprecated
    public PConsultaStockOUT getConsultaStock(PConsultaStockIN entrada )
    {
        // Name passed to the transaction and drop helpers and put in front of every logged error
        // message, so log lines can be traced back to this flow.
        String funcion = "StockController.getConsultaStock";
        int tipo = 1;
        String sql = "";
        // Always true here, so the tables are created as TEMPORARY and their names get the time
        // suffix added below.
        boolean temporal = true;
        // This one variable holds each prepared statement in turn. Only the statement held at the
        // end is passed to cerrarST, after the transaction is finished.
        PreparedStatement st = null;

        PConsultaStockOUT salida = new PConsultaStockOUT();

        // A null filter becomes a default PConsultaStockIN, so every getter used below can be
        // called on entrada without null checks.
        if ( entrada == null )
        {
            entrada = new PConsultaStockIN();
        }

        // The transaction has to start before any table work. If it fails, the whole block is
        // skipped and salida comes back with only the failed Respuesta and an empty list.
        salida.setRespuesta(conf.iniciarTransaccion(funcion, tipo ));
        if ( salida.getRespuesta().correcto() )
        {
            String tmp_articulo = "tmp_articulo";
            String tmp_stock = "tmp_stock";
            String tmp_art_sel = "tmp_art_sel";

            // Appending the current date-time from Fecha.FechaHoraActual gives the three table
            // names of this call a shared suffix.
            if ( temporal )
            {
                String fecha_actual = Fecha.FechaHoraActual();
                tmp_articulo += "_" + fecha_actual;
                tmp_stock += "_" + fecha_actual;
                tmp_art_sel += "_" + fecha_actual;
            }


            //Borra tablas temporales
            if ( salida.getRespuesta().correcto()) { salida.setRespuesta( conf.dropTable( tmp_articulo, funcion, temporal)); }
            // Any existing table with these names is dropped before the CREATE statements run.
            // Each drop's Respuesta replaces salida's, so a failing drop stops every remaining
            // step.
            if ( salida.getRespuesta().correcto()) { salida.setRespuesta( conf.dropTable( tmp_stock, funcion, temporal)); }
            if ( salida.getRespuesta().correcto()) { salida.setRespuesta( conf.dropTable( tmp_art_sel, funcion, temporal)); }


            //Filtros de lista numéricos
            if ( salida.getRespuesta().correcto() && !( esListaNumerica( entrada.getAlmacenes() ) && esListaNumerica( entrada.getTiposHueco() ) && esListaNumerica( entrada.getTerceroSecundario() ) && esListaNumerica( entrada.getTerceroDeposito() ) ) )
            {
                // almacenes, tiposHueco, terceroSecundario and terceroDeposito are appended
                // verbatim after IN further down, so each must pass esListaNumerica. A list that
                // fails ends the flow here, before any table is created, and the transaction is
                // rolled back.
                salida.getRespuesta().respuestaError( funcion + ": Filtro de lista no válido" );
            }

            //Crea tabla temporal tmp_articulo
            if ( salida.getRespuesta().correcto() )
            {
                try
                {
                    // idArticulo is the primary key with a binary collation, so the insert below
                    // must supply exactly one row per article. Every measure column defaults to 0,
                    // which is the value an article keeps when a measure's subquery has no row for
                    // it. factorConversion starts at 1 and unidad_convertido at 0 until the
                    // optional conversion step.
                    sql = ""+
                        " CREATE " + (temporal ? " TEMPORARY " : "") + " TABLE " + tmp_articulo + " ( \n " +
                        " idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n " +
                        " descripcion varchar(600) not null default '', \n " +
                        " referencia varchar(150) not null default '', \n " +
                        " codigo_barras varchar(150) not null default '', \n " +
                        " unidad1 FLOAT NOT NULL DEFAULT 0, \n " +
                        " recibido1 FLOAT NOT NULL DEFAULT 0, \n " +
                        " enviado1 FLOAT NOT NULL DEFAULT 0, \n " +
                        " caducado1 FLOAT NOT NULL DEFAULT 0,\n " +
                        " reservado1 FLOAT NOT NULL DEFAULT 0, \n " +
                        " averia1 FLOAT NOT NULL DEFAULT 0, \n " +
                        " exceso1 FLOAT NOT NULL DEFAULT 0, \n " +
                        " no_colocado1 FLOAT NOT NULL DEFAULT 0,\n " +
                        " disponible1 FLOAT NOT NULL DEFAULT 0, \n " +
                        " idUnidad INT(11) NOT NULL DEFAULT 0, \n " +
                        " texto_idUnidad VARCHAR(150) NOT NULL DEFAULT '', \n " +
                        " factorConversion DECIMAL(15, 4) NOT NULL DEFAULT 1, \n " +
                        " unidad_convertido DECIMAL(15,4) NOT NULL DEFAULT 0, \n " +
                        " controlCaducidad tinyint(4) NOT NULL DEFAULT 0, \n " +
                        " PRIMARY KEY (idArticulo)" +
                        " ) ENGINE=MyISAM DEFAULT CHARSET=latin1;";

                    // In every step an SQLException is logged with the full SQL through
                    // Mensajes.error and turned into an error Respuesta. That error Respuesta is
                    // what stops the following steps.
                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();
                }
                catch(SQLException e )
                {
                    Mensajes.error( funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql );
                    salida.getRespuesta().respuestaError( funcion + ": Error al crear tabla temporal: " + e.getMessage() );
                }
            }

            //Inserta articulos en tmp_articulo
            if ( salida.getRespuesta().correcto() )
            {
                try
                {
                    // Collects the values for the placeholders produced by marcadoresLista, in the
                    // order they appear in the SQL. They are bound as strings once the statement
                    // has been prepared.
                    List<String> parametros = new ArrayList<>();
                    // ifnull gives articles without a unit idUnidad 0 and the text 'Sin Unidad',
                    // so the NOT NULL columns of tmp_articulo accept them.
                    sql = ""+
                        " INSERT INTO " + tmp_articulo + " (idArticulo, descripcion, referencia, codigo_barras, idUnidad, texto_idUnidad, controlCaducidad) \n\n" +
                        " SELECT A.idArticulo, A.descripcion, A.referencia, A.codigo_barras, ifnull(A.idUnidad,0), ifnull(U.texto,'Sin Unidad'), A.controlCaducidad \n" +
                        " FROM Articulo A \n" +
                        " LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n";

                    //Código de barras
                    if ( entrada.getCodigoBarras() != null && !entrada.getCodigoBarras().isEmpty() )
                    {
                        // CodigoBarras is joined only when a barcode filter is given, because it
                        // can add one row per extra barcode. The final GROUP BY folds those rows
                        // back into one per article.
                        sql += " LEFT JOIN CodigoBarras CB ON CB.idArticulo = A.idArticulo \n";
                    }

                    // WHERE 1 = 1 lets every optional filter start with AND. Text filters go
                    // through Cadenas.filtroLike. estado filters only when it is neither 3 nor -1.
                    // controlLotes and controlCaducidad filter only when true, and controlSeries
                    // only for values 0 to 2, so for example -1 or 5 adds no series condition.
                    sql += " WHERE 1 = 1 \n";

                    if ( entrada.getIdArticulo() != null && !entrada.getIdArticulo().isEmpty() ) { sql += " AND A.idArticulo " + Cadenas.filtroLike(entrada.getIdArticulo(), 1 ) + " \n"; }
                    if ( entrada.getReferencia() != null && !entrada.getReferencia().isEmpty() )  { sql += " AND A.referencia " + Cadenas.filtroLike(entrada.getReferencia(), 1 ) + " \n"; }
                    if ( entrada.getDescripcion() != null && !entrada.getDescripcion().isEmpty() ) { sql += " AND A.descripcion " + Cadenas.filtroLike(entrada.getDescripcion(), 1 ) + " \n"; }
                    if ( entrada.getCodigoBarras() != null && !entrada.getCodigoBarras().isEmpty() ) { sql += " AND ( A.codigo_barras " + Cadenas.filtroLike(entrada.getCodigoBarras(), 1 ) + " or ifnull(CB.idCodBarras, '') " + Cadenas.filtroLike(entrada.getCodigoBarras(), 1) + " ) \n"; }

                    // The placeholder group returned by marcadoresLista is written after IN, while
                    // parametros receives the matching values that are bound later. A NULL family,
                    // brand or classification is compared as the empty string.
                    if ( entrada.getFamilias() != null && !entrada.getFamilias().isEmpty() ) { sql += " AND ifnull(A.idFamilia,'') IN  " + ColaTrabajoController.marcadoresLista(entrada.getFamilias(), parametros) + " \n"; }
                    if ( entrada.getMarcas() != null && !entrada.getMarcas().isEmpty() ) { sql += " AND ifnull(A.idMarca,'') IN  " + ColaTrabajoController.marcadoresLista(entrada.getMarcas(), parametros) + " \n"; }
                    if ( entrada.getClasificaciones() != null && !entrada.getClasificaciones().isEmpty() ) { sql += " AND ifnull(A.idClasificacion,'') IN  " + ColaTrabajoController.marcadoresLista(entrada.getClasificaciones(), parametros) + " \n"; }

                    //Estado
                    if ( entrada.getEstado() != 3 && entrada.getEstado() != -1 ) { sql += " AND A.estado = " + entrada.getEstado() + " \n"; }

                    //Tipo de control
                    if ( entrada.isControlLotes() ) { sql += " AND A.controlLotes = 1 \n"; }
                    if ( entrada.isControlCaducidad() ) { sql += "AND A.controlCaducidad = 1 \n"; }
                    if ( entrada.getControlSeries() >= 0 && entrada.getControlSeries() <= 2 ) { sql += " AND A.controlSeries = " + entrada.getControlSeries() + " \n"; }

                    //Propietario
                    if ( entrada.getTerceros() != null && !entrada.getTerceros().isEmpty() ) { sql += " AND ifnull(A.idTercero,0) IN  " + ColaTrabajoController.marcadoresLista(entrada.getTerceros(), parametros) + " \n"; }
		    
		    // Terceros secundarios y depósito
		    if(entrada.getTerceroSecundario()!=null && !entrada.getTerceroSecundario().trim().isEmpty()){
                        // These two lists passed the esListaNumerica check earlier and are
                        // appended as written. An article without a secondary or deposit third
                        // party is compared as 0.
                        sql+=" and ifnull(A.idTerceroSecundario,0) in "+entrada.getTerceroSecundario();
                    }
                    if(entrada.getTerceroDeposito()!=null && !entrada.getTerceroDeposito().trim().isEmpty()){
                        sql+=" and ifnull(A.idTerceroDeposito,0) in "+entrada.getTerceroDeposito();
                    }
                    
                    // Grouping by idArticulo gives one row per article, which the primary key of
                    // tmp_articulo requires when the barcode join has duplicated rows.
                    sql += " GROUP BY A.idArticulo ";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    // JDBC numbers placeholders from 1, and only marcadoresLista produces them in
                    // this statement. parametros therefore lines up with them as long as no other
                    // placeholder is added to the SQL.
                    for ( int i = 0; i < parametros.size(); i++ ) { st.setString( i + 1, parametros.get(i) ); }
                    st.executeUpdate();
                }
                catch (SQLException e)
                {
                    Mensajes.error( funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql );
                    salida.getRespuesta().respuestaError( funcion + ": Error al rellenar tabla temporal " + tmp_articulo + ": " + e.getMessage() );
                }
            }

            //Crea tmp_stock
            if ( salida.getRespuesta().correcto() )
            {
                // Stock step. unidad1 is summed per article over the centre's ArticuloHueco rows
                // into tmp_stock and then copied into tmp_articulo.unidad1. Articles with no rows
                // keep the default 0.
                try
                {
                    //Crea tabla temporal
                    sql = " CREATE " + (temporal ? " TEMPORARY " : "") + " TABLE " + tmp_stock + " ( \n" +
                        "     idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n" +
                        "     unidad1 FLOAT NOT NULL DEFAULT 0, \n" +
                        " PRIMARY KEY (idArticulo) \n" +
                        " ) ENGINE=MyISAM DEFAULT CHARSET=latin1";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();

                    // The inner join limits ArticuloHueco to articles already in tmp_articulo.
                    // Hueco is left-joined so that the tipoHueco filter can be applied. With a
                    // tiposHueco filter, rows without a matching Hueco drop out, because a NULL
                    // tipoHueco is never IN a list.
                    sql = " INSERT INTO " + tmp_stock + " \n SELECT AH.idArticulo, sum(AH.unidad1) as unidad1 \n FROM " + tmp_articulo + " TMP \n" +
                           " INNER JOIN ArticuloHueco AH ON AH.idArticulo = TMP.idArticulo \n" +
                           " LEFT JOIN Hueco H ON  H.idCentro = AH.idCentro and \n" +
                           "       \t\t\t      H.idAlmacen = AH.idAlmacen and \n" +
                           "                       H.idZona = AH.idZona and \n" +
                           "                       H.idCalle = AH.idCalle and \n" +
                           "\t\t\t\t\t      H.idSeccion = AH.idSeccion and \n" +
                           "\t\t\t\t\t      H.idNivel = AH.idNivel and \n" +
                           "\t\t\t\t\t      H.idHueco = AH.idHueco and \n" +
                           "\t\t\t\t\t      H.idSubhueco = AH.idSubhueco \n" +
                           " WHERE AH.idCentro = " + entrada.getIdCentro() + "\n";

                    if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
                    if ( entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() ) { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }
                    if ( entrada.getLote() != null && !entrada.getLote().isEmpty() ) { sql += " AND AH.lote " + Cadenas.filtroLike( entrada.getLote(), 1 ) + "\n"; }

                    // Grouping per article gives one row per article, which tmp_stock's primary
                    // key needs.
                    sql += "GROUP BY AH.idArticulo ";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();
                    // The stock INSERT is also printed to standard output.
                    System.out.println(sql);
                    // The join updates only articles that are present in tmp_stock, so the copy
                    // leaves all others at their default 0.
                    sql = " UPDATE " + tmp_articulo + " A \n" +
                           " INNER JOIN (SELECT idArticulo, unidad1 FROM " + tmp_stock + ") S ON A.idArticulo = S.idArticulo \n" +
                           " SET A.unidad1 = S.unidad1 ";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();

                }
                catch( SQLException e )
                {
                    Mensajes.error( funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql );
                    salida.getRespuesta().respuestaError( funcion + ": Error calculando existencias: " + e.getMessage() );
                }
            }

            //No Colocado
            if ( salida.getRespuesta().correcto() )
            {
                // noColocados step. tmp_stock is reused, so it has to be emptied first, or the new
                // sums would collide with the stock rows on the primary key.
                try
                {
                    sql = " DELETE FROM " + tmp_stock;
                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();

                    // A row counts as not placed when its Hueco has TipoHueco 6 or it lies in zone
                    // 0. With noColocadoConsideraDisponible set, only zone-0 rows whose idHueco is
                    // 'MM' qualify besides TipoHueco 6. For example, a zone-0 row in hueco 'A1'
                    // counts when the flag is false and is left out when it is true.
                    sql = " INSERT INTO " + tmp_stock + " \n" +
                           " SELECT AH.idArticulo, sum(AH.unidad1) as unidad1 \n" +
                           " FROM " + tmp_articulo + " TMP \n" +
                           " INNER JOIN ArticuloHueco AH on AH.idArticulo = TMP.idArticulo \n" +
                           " LEFT JOIN Hueco H ON  H.idCentro = AH.idCentro and \n" +
                           "                       H.idAlmacen = AH.idAlmacen and \n" +
                           "                       H.idZona = AH.idZona and \n" +
                           "                       H.idCalle = AH.idCalle and \n" +
                           "                       H.idSeccion = AH.idSeccion and \n" +
                           "                       H.idNivel = AH.idNivel and \n" +
                           "                       H.idHueco = AH.idHueco and \n" +
                           "                       H.idSubhueco = AH.idSubhueco\n" +
                           " WHERE AH.idCentro = " + entrada.getIdCentro() + " \n" +
                           " AND  ( H.TipoHueco = 6 or \n";
                                        // Both branches close the bracket opened after AND, so the
                                        // WHERE stays well formed whichever branch is taken.
                                        if ( entrada.isNoColocadoConsideraDisponible() )
                                        {
                                            sql += " (AH.idZona = 0 and AH.idHueco = 'MM')) \n";
                                        }
                                        else
                                        {
                                            sql += " AH.idZona = 0) \n";
                                        }

                    if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() )
                    {
                        sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n";
                    }

                    if ( entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() )
                    {
                        sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n";
                    }

                    if ( entrada.getLote() != null && !entrada.getLote().isEmpty() )
                    {
                        sql += " AND AH.lote " + Cadenas.filtroLike(entrada.getLote(), 1 ) + "\n";
                    }

                    sql += "GROUP BY AH.idArticulo ";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();

                    // Each total goes into no_colocado1. Articles missing from tmp_stock keep 0.
                    sql = "UPDATE " + tmp_articulo + " A \n" +
                          "INNER JOIN (SELECT idArticulo, unidad1 FROM " + tmp_stock + ") S ON A.idArticulo = S.idArticulo \n" +
                          "SET A.no_colocado1 = S.unidad1 ";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();
                }
                catch (SQLException e )
                {
                   Mensajes.error( funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql );
                   salida.getRespuesta().respuestaError( funcion + ": Error calculando no colocados: " + e.getMessage() );
                }
            }

            //Pendiente Recibir
            if ( salida.getRespuesta().correcto() )
            {
                // pdteRecibir step. It first creates tmp_art_sel, a plain list of the article ids
                // currently in tmp_articulo, which the caducado step reads later.
                try
                {
                    sql = " CREATE " + (temporal ? " TEMPORARY " : "") + " TABLE " + tmp_art_sel + "( \n" +
                                "     idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n" +
                                " PRIMARY KEY (idArticulo) \n" +
                                " ) ENGINE=MyISAM DEFAULT CHARSET=latin1";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();

                    // The copy exists because the caducado UPDATE targets tmp_articulo itself, and
                    // MySQL does not let a TEMPORARY table be opened twice in one statement. So
                    // the article list has to come from a separate table.
                    sql = " INSERT INTO " + tmp_art_sel + " (idArticulo) \n" +
                           "SELECT idArticulo FROM " + tmp_articulo;

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();

                    // For every open entry order (estado 0) of the centre, the units still to be
                    // received are added up per article. For each line this is unidad1 minus
                    // ent_unidad1, floored at 0, and the total goes into recibido1. For example,
                    // lines of 10/4 and 6/6 give 6, because the second line fails PEL.unidad1 >
                    // PEL.ent_unidad1 and is never joined.
                    sql = " UPDATE " + tmp_articulo + " A \n" +
                           " INNER JOIN (SELECT idArticulo, \n" +
                           "\t\t\t           sum(if((PEL.unidad1 - PEL.ent_unidad1)< 0,0,PEL.unidad1 - PEL.ent_unidad1)) as unidad1 \n" +
                           "\t\t\t    FROM PedidoEntrada PE \n";

                    // With previstoRecibirSoloAdmision, only orders linked to an Admision whose
                    // estado is neither 3 nor 4 count. Orders without any admission drop out as
                    // well, because their NULL estado fails both <> tests.
                    if ( entrada.isPrevistoRecibirSoloAdmision() )
                    {
                        sql += " INNER JOIN( SELECT PET.idPedidoEntrada \n" +
                               "\t\t\t FROM PedidoEntrada PET \n" +
                               "\t\t\t LEFT JOIN AdmisionPedidoEntrada APE on APE.idPedidoEntrada = PET.idPedidoEntrada \n" +
                               "          LEFT JOIN Admision A on A.idAdmision = APE.idAdmision \n" +
                               "\t\t\t WHERE A.estado <> 3 and A.estado <> 4 and PET.idCentro = " + entrada.getIdCentro() + " \n" +
                               "\t\t\t GROUP BY PET.idPedidoEntrada) T ON T.idPedidoEntrada = PE.idPedidoEntrada \n";
                    }
                    sql +=	" INNER JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada and PEL.unidad1 > PEL.ent_unidad1 \n" +
                            " WHERE PE.estado = 0 \n " +
                            " AND   PE.idCentro = " + entrada.getIdCentro() + "\n";

                    if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND PE.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }

                    // The subquery groups over every article of the centre. The inner join on
                    // tmp_articulo limits the update to the selected articles.
                    sql +=  " GROUP BY PEL.idArticulo ) TMP ON TMP.idArticulo = A.idArticulo \n" +
                            "SET A.recibido1 = TMP.unidad1 ";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();
                }
                catch( SQLException e )
                {
                    Mensajes.error( funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql );
                    salida.getRespuesta().respuestaError( funcion + ": Error calculando pendiente de servir: " + e.getMessage() );
                }
            }

            //Pendiente Servir
            if ( salida.getRespuesta().correcto() )
            {
                // pdteServir step. It follows the same pattern as pdteRecibir on the lines of open
                // PedidoSalida orders and writes unidad1 minus serv_unidad1, floored at 0, into
                // enviado1. That column is later subtracted from the available figure.
                try
                {
                    sql = "UPDATE " + tmp_articulo + " A \n" +
                          " INNER JOIN ( SELECT idArticulo, sum(if((PSL.unidad1 - PSL.serv_unidad1) < 0,0,PSL.unidad1 - PSL.serv_unidad1)) as unidad1 \n" +
                          "              FROM PedidoSalida PS \n" +
                          "\t\t\t     INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida and \n" +
                          "                                                  PSL.unidad1 > PSL.serv_unidad1 \n";

                    // With previstoServirSoloColaTrabajo, ColaTrabajo is left-joined on the order
                    // id, and the NOT(... is null) test below keeps only orders that have a
                    // work-queue row. The join and the test only work as a pair, so both are added
                    // under the same flag.
                    if ( entrada.isPrevistoServirSoloColaTrabajo() )
                    {
                        sql += " LEFT JOIN ColaTrabajo CT on CT.idTrabajo = PS.idPedidoSalida \n";
                    }
                    sql +=  " WHERE PS.estado = 0 \n " +
                            " AND   PS.idCentro = " + entrada.getIdCentro() + "\n";

                    if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND PS.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
                    if ( entrada.isPrevistoServirSoloColaTrabajo() )
                    {
                        sql += " AND NOT(CT.idTrabajo is null)";
                    }

                    sql +=  " GROUP BY PSL.idArticulo ) TMP ON TMP.idArticulo = A.idArticulo \n" +
                            " SET A.enviado1 = TMP.unidad1";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();
                }
                catch (SQLException e )
                {
                    Mensajes.error( funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql );
                    salida.getRespuesta().respuestaError( funcion + ": Error calculando pendiente de servir: " + e.getMessage() );
                }
            }

            //Caducado
            if ( salida.getRespuesta().correcto() )
            {
                // caducado step. Units whose expiry has been reached are summed per article,
                // reading the article list from tmp_art_sel. The limit date is fechaCaducidad
                // moved back diasCaducidad days when diasCaducidad > 0, and fechaCaducidad itself
                // otherwise. For example, a lot expiring in 30 days with diasCaducidad 45 counts
                // already. Rows with a NULL fechaCaducidad never count, and zone-0 'MM' rows,
                // TipoHueco 6 rows and rows without a Hueco are excluded.
                try
                {
                    sql = " UPDATE " + tmp_articulo + " A \n" +
                          " INNER JOIN ( SELECT AH.idArticulo, sum(AH.unidad1) as unidad1 \n" +
                          "              FROM " + tmp_art_sel + " TMP \n" +
                          "              INNER JOIN ArticuloHueco AH on AH.idArticulo = TMP.idArticulo \n" +
                          "              LEFT JOIN Hueco H ON H.idCentro = AH.idCentro and \n" +
                          "                                   H.idAlmacen = AH.idAlmacen and \n" +
                          "                                   H.idZona = AH.idZona and \n" +
                          "\t\t\t\t\t                  H.idCalle = AH.idCalle and \n" +
                          "                                   H.idSeccion = AH.idSeccion and \n" +
                          "                                   H.idNivel = AH.idNivel and \n" +
                          "                                   H.idHueco = AH.idHueco and \n" +
                          "                                   H.idSubhueco = AH.idSubhueco \n" +
                          "              LEFT JOIN Articulo A ON A.idArticulo = AH.idArticulo \n" +
                          "              WHERE AH.idCentro = " + entrada.getIdCentro() + " \n" +
                          "\t\t\t\t AND (AH.idZona > 0 or (AH.idZona = 0 and AH.idHueco <> 'MM')) \n" +
                          "              AND H.tipoHueco <> 6 \n" +
                          "              AND if(A.diasCaducidad > 0, \n" +
                          "\t\t\t\t\t\tdate_add(AH.fechaCaducidad, INTERVAL (A.diasCaducidad * -1) DAY), \n" +
                          "                          AH.fechaCaducidad) <= now() ";

                    if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
                    if ( entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() )  { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }

                    sql += " GROUP BY AH.idArticulo ) TMP ON TMP.idArticulo = A.idArticulo \n" +
                           " SET A.caducado1 = TMP.unidad1";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();
                }
                catch (SQLException e )
                {
                    Mensajes.error( funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql );
                    salida.getRespuesta().respuestaError( funcion + ": Error calculando caducados: " + e.getMessage() );
                }
            }

            //Averia
            if ( salida.getRespuesta().correcto() )
            {
                // Averia step. tmp_stock is emptied again, and the units in warehouses whose
                // CentroAlmacen.idTipoAlmacen is 4, 5 or 6 are summed. The inner join drops rows
                // whose centre and warehouse pair has no CentroAlmacen row.
                try
                {
                    sql = "DELETE FROM " + tmp_stock;
                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();

                    // The sum is aliased averia1, but INSERT ... SELECT fills tmp_stock by column
                    // position, so the value lands in unidad1, which the UPDATE below reads.
                    sql = "INSERT INTO " + tmp_stock + "\n" +
                          " SELECT AH.idArticulo, sum(AH.unidad1) as averia1 \n" +
                          " FROM " + tmp_articulo + " TMP \n" +
                          " INNER JOIN ArticuloHueco AH ON  AH.idArticulo = TMP.idArticulo \n" +
                          " INNER JOIN CentroAlmacen CA ON CA.idCentro = AH.idCentro AND \n" +
                          "\t\t\t\t\t\t\t       CA.idAlmacen = AH.idAlmacen \n" +
                          " LEFT JOIN Hueco H ON H.idCentro = AH.idCentro and \n" +
                          "\t\t\t\t         H.idAlmacen = AH.idAlmacen and \n" +
                          "                      H.idZona = AH.idZona and \n" +
                          "                      H.idCalle = AH.idCalle and \n" +
                          "                      H.idSeccion = AH.idSeccion and \n" +
                          "                      H.idNivel = AH.idNivel and \n" +
                          "\t\t\t\t         H.idHueco = AH.idHueco and \n" +
                          "                      H.idSubhueco = AH.idSubhueco \n" +
                          " WHERE AH.idCentro = " + entrada.getIdCentro() + " \n" +
                          " AND   CA.idTipoAlmacen in (4,5,6) ";

                    if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
                    if ( entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() ) { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }
                    if ( entrada.getLote() != null && !entrada.getLote().isEmpty() ) { sql += " AND AH.lote " + Cadenas.filtroLike( entrada.getLote(), 1 ) + "\n"; }

                    sql += " GROUP BY AH.idArticulo ";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();

                    // The totals go into averia1, and articles absent from tmp_stock keep 0.
                    sql = " UPDATE " + tmp_articulo + " A \n" +
                           " INNER JOIN (SELECT idArticulo, unidad1 FROM " + tmp_stock + ") S ON A.idArticulo = S.idArticulo \n" +
                           " SET A.averia1 = S.unidad1 ";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();
                }
                catch (SQLException e )
                {
                    Mensajes.error( funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql );
                    salida.getRespuesta().respuestaError( funcion + ": Error calculando Averías: " + e.getMessage() );
                }
            }

            //Exceso
            if ( salida.getRespuesta().correcto() )
            {
                // Exceso step. It is the same as the averia step but for warehouses with
                // idTipoAlmacen 7, and the result is copied into exceso1. tmp_stock is emptied
                // first for the same primary-key reason.
                try
                {
                    sql = "DELETE FROM " + tmp_stock;
                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();

                    sql = " INSERT INTO " + tmp_stock + "\n" +
                          " SELECT AH.idArticulo, \n" +
                          "        sum(AH.unidad1) as averia1 \n" +
                          " FROM " + tmp_articulo + " TMP \n" +
                          " INNER JOIN ArticuloHueco AH ON  AH.idArticulo = TMP.idArticulo \n" +
                          " INNER JOIN CentroAlmacen CA ON  CA.idCentro = AH.idCentro  \n" +
                          "\t\t\t\t\t\t\t AND CA.idAlmacen = AH.idAlmacen \n" +
                          " LEFT JOIN Hueco H ON H.idCentro = AH.idCentro and \n" +
                          "\t\t\t\t         H.idAlmacen = AH.idAlmacen and \n" +
                          "                      H.idZona = AH.idZona and \n" +
                          "                      H.idCalle = AH.idCalle and \n" +
                          "                      H.idSeccion = AH.idSeccion and \n" +
                          "                      H.idNivel = AH.idNivel and \n" +
                          "\t\t\t\t         H.idHueco = AH.idHueco and \n" +
                          "                      H.idSubhueco = AH.idSubhueco \n" +
                          " WHERE AH.idCentro = " + entrada.getIdCentro() + " \n" +
                          " AND CA.idTipoAlmacen = 7 ";

                    if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
                    if ( entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() ) { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }
                    if ( entrada.getLote() != null && !entrada.getLote().isEmpty() ) { sql += " AND AH.lote " + Cadenas.filtroLike(entrada.getLote(), 1) + "\n"; }

                    sql += " GROUP BY AH.idArticulo ";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();

                    sql = " UPDATE " + tmp_articulo + " A \n" +
                           " INNER JOIN (SELECT idArticulo, unidad1 FROM " + tmp_stock + ") S ON A.idArticulo = S.idArticulo \n" +
                           " SET A.exceso1 = S.unidad1 ";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();
                }
                catch (SQLException e )
                {
                    Mensajes.error( funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql );
                    salida.getRespuesta().respuestaError( funcion + ": Error calculando Exceso: " + e.getMessage() );
                }
            }

            //Calcula Stock Disponible
            if ( salida.getRespuesta().correcto() )
            {
                // disponible1 = unidad1 − enviado1 − caducado1 − reservado1 − averia1 − exceso1 −
                // no_colocado1. For example, 100 − 20 − 5 − 0 − 3 − 2 − 10 = 60. No step in this
                // method writes reservado1, so it keeps its default 0, and recibido1 is not
                // subtracted.
                try
                {
                    sql = " UPDATE " + tmp_articulo + " \n" +
                          " SET disponible1 = unidad1 - enviado1 - caducado1 - reservado1 - averia1 - exceso1 - no_colocado1 ";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();

                    // The floor runs as a second UPDATE, so a negative result of the subtraction
                    // becomes 0. For example, 10 − 20 = −10 is stored as 0.
                    sql = " UPDATE " + tmp_articulo + " \n" +
                          " SET disponible1 = if( disponible1 < 0, 0, disponible1) ";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();

                    // Articles with every listed measure at 0 are removed. recibido1 is part of
                    // the test, so an article whose only quantity is pending receipts stays in the
                    // result.
                    sql = " DELETE FROM " + tmp_articulo + " \n" +
                          " WHERE disponible1 = 0 \n" +
                          " and   unidad1 = 0 \n" +
                          " and   recibido1 = 0 \n" +
                          " and   enviado1 = 0 \n" +
                          " and   caducado1 = 0 \n" +
                          " and   averia1 = 0 \n" +
                          " and   exceso1 = 0 \n" +
                          " and   no_colocado1 = 0 ";

                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    st.executeUpdate();
                }
                catch (SQLException e )
                {
                    Mensajes.error( funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql );
                    salida.getRespuesta().respuestaError( funcion + ": Error calculando no colocados: " + e.getMessage() );
                }
            }

            //Calcula Conversión de Unidad
            if ( salida.getRespuesta().correcto() )
            {
                try
                {
                    // Conversion runs only when it is requested and a positive target unit is
                    // given. Otherwise factorConversion stays 1, unidad_convertido stays 0, and no
                    // article is removed here.
                    if ( entrada.isConversion() && entrada.getIdUnidad() > 0 )
                    {
                        // factorConversion is 1 when the article's base unit already is the target
                        // unit, AU.conversion when an ArticuloUnidad row exists, and 0 otherwise.
                        // unidad_convertido divides disponible1 by the conversion when operacion
                        // is '/' and multiplies otherwise, rounded to 4 decimals. For example, 48
                        // with conversion 12 gives 4.0 with '/' and 576 with '*'. A zero
                        // conversion gives 0 rather than a division by zero.
                        sql = " UPDATE " + tmp_articulo + " A \n" +
                              " LEFT JOIN ArticuloUnidad AU ON AU.idArticulo = A.idArticulo and AU.idUnidad = " + entrada.getIdUnidad() + " \n" +
                              " SET A.factorConversion = if(A.idUnidad = " + entrada.getIdUnidad() + ", 1, if(AU.idUnidad is null, 0, AU.conversion)), \n" +
                              "     A.unidad_convertido = ifnull(if(A.idUnidad = " + entrada.getIdUnidad() + ", A.disponible1, Round(if(AU.conversion = 0, 0, if(AU.operacion = '/', A.disponible1 / AU.conversion, A.disponible1 * AU.conversion )), 4) ),0) ";

                        st = conf.getConexion().getConexion().prepareStatement( sql );
                        st.executeUpdate();

                        sql = " DELETE FROM " + tmp_articulo + "\n";
                        // With condicionUnidad 0, articles whose converted amount is at most
                        // cantidadUnidad are deleted, so only those above it remain. Any other
                        // value deletes those at or above it. For example, with cantidad 10 and
                        // condicion 0, an article converted to 4 is removed and one converted to
                        // 15 stays.
                        if ( entrada.getCondicionUnidad() == 0 )
                        {
                            //En el caso que la conversion sea 0 no borra el articulo. Se queda sin conversion
                            sql +=  " WHERE not (unidad_convertido = 0 and factorConversion = 0) and unidad_convertido <= " + entrada.getCantidadUnidad() + "\n";
                        }
                        else
                        {
                            sql +=  " WHERE not (unidad_convertido = 0 and factorConversion = 0) and unidad_convertido >= " + entrada.getCantidadUnidad() + "\n";
                        }

                        st = conf.getConexion().getConexion().prepareStatement( sql );
                        st.executeUpdate();
                    }
                }
                catch (SQLException e )
                {
                    Mensajes.error( funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql );
                    salida.getRespuesta().respuestaError( funcion + ": Error calculando factor de conversión: " + e.getMessage() );
                }
            }

            //Carga Articulos
            if ( salida.getRespuesta().correcto() )
            {
                try
                {
                    // Rows are read in idArticulo order, and each becomes one
                    // PConsultaStockArticulo in salida's list, carrying every measure and the
                    // conversion columns.
                    sql = "SELECT * FROM " + tmp_articulo + " ORDER BY idArticulo ";
                    st = conf.getConexion().getConexion().prepareStatement( sql );
                    try (ResultSet rs = st.executeQuery()) {
                        while ( rs.next() )
                        {
                            PConsultaStockArticulo art = new PConsultaStockArticulo();

                            art.setIdArticulo( rs.getString( "idArticulo"));
                            art.setReferencia( rs.getString( "referencia"));
                            art.setDescripcion( rs.getString( "descripcion"));
                            art.setCodigo_barras( rs.getString( "codigo_barras"));
                            art.setUnidad1( rs.getDouble( "unidad1"));
                            art.setRecibido1( rs.getDouble( "recibido1"));
                            art.setEnviado1( rs.getDouble( "enviado1"));
                            art.setCaducado1( rs.getDouble( "caducado1"));
                            art.setReservado1( rs.getDouble( "reservado1"));
                            art.setAveria1( rs.getDouble( "averia1"));
                            art.setExceso1( rs.getDouble( "exceso1"));
                            art.setNo_colocado1( rs.getDouble( "no_colocado1"));
                            art.setDisponible1( rs.getDouble( "disponible1"));
                            art.setTexto_idUnidad( rs.getString( "texto_idUnidad"));
                            art.setFactor_Conversion( rs.getDouble( "factorConversion"));
                            art.setUnidad_convertido( rs.getDouble( "unidad_convertido"));

                            salida.getLista_Articulos().add( art );
                        }
                    }
                 }
                catch (SQLException e )
                {
                    Mensajes.error( funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql );
                    salida.getRespuesta().respuestaError( funcion + ": Error cargando artículos Consulta de Stock: " + e.getMessage() );
                }
            }

            //Borra tablas temporales
            if ( salida.getRespuesta().correcto()) { salida.setRespuesta( conf.dropTable( tmp_articulo, funcion, temporal)); }
            // These drops run only when every earlier step succeeded, and again a failing drop
            // turns the Respuesta into an error before the commit decision.
            if ( salida.getRespuesta().correcto()) { salida.setRespuesta( conf.dropTable( tmp_stock, funcion, temporal)); }
            if ( salida.getRespuesta().correcto()) { salida.setRespuesta( conf.dropTable( tmp_art_sel, funcion, temporal)); }

            // Set transacciones
            if ( salida.getRespuesta().inCorrecto() ) { conf.rollback( funcion ); } else { salida.setRespuesta( conf.commit( funcion ) ); }
            // After a failure the transaction is rolled back and the error Respuesta is kept.
            // Otherwise the commit's own Respuesta replaces it. FinalizarTransaccion runs in both
            // cases.
            conf.FinalizarTransaccion( funcion );
        }

        //Cierre Statement
        conf.cerrarST(st);

        // salida carries both the article list and the Respuesta, so callers must check the
        // Respuesta before relying on the list.
        return salida;
    }

    /**
     * Obtiene el stock de los artículos de un centro
     * @param idCentro Id del centro
     * @param entrada Parametros extra de la consulta
     * @return Lista con el stock de cada artículo
     */
    public List<ArticuloStockCentroAlmacen> getConsultaStock(int idCentro, PConsultaStockIN entrada ){
        // r only gates the steps and is never returned. An invalid list filter or an SQL error
        // therefore reaches the caller as an empty or partial list. The whole result comes from
        // one statement: a UNION of per-measure subqueries summed per article, joined to Articulo
        // and filtered by sqlArticulo.
        Respuesta r = Respuesta.ok();
        String funcion = "StockController.getConsultaStock";
        String sql = "";
        String sqlArticulo="";
        // Only the idArticulos filter adds placeholders, and sqlArticulo is appended at the very
        // end of sql. That is why these values can be bound in order from index 1 once the
        // statement is prepared.
        List<String> parametros = new ArrayList<>();

        PreparedStatement st = null;

        List<ArticuloStockCentroAlmacen> lista = new ArrayList<>();

        if ( entrada == null ){
            entrada = new PConsultaStockIN();
        }

        // This is the same list check used by the other query methods. When a list fails, no SQL
        // is built or run and the empty list is returned.
        if ( !( esListaNumerica( entrada.getAlmacenes() ) && esListaNumerica( entrada.getTiposHueco() ) && esListaNumerica( entrada.getTerceroSecundario() ) && esListaNumerica( entrada.getTerceroDeposito() ) ) )
        {
            r.respuestaError( funcion + ": Filtro de lista no válido" );
        }


        if ( r.correcto() )
        {
            //Código de barras
            if ( entrada.getCodigoBarras() != null && !entrada.getCodigoBarras().isEmpty() )
            {
                // The barcode join comes first because sqlArticulo is appended right after "INNER
                // JOIN Articulo as A". It must therefore start with any further joins and then
                // open the WHERE clause.
                sqlArticulo += " LEFT JOIN CodigoBarras CB ON CB.idArticulo = A.idArticulo \n";
            }

            sqlArticulo += " WHERE 1 = 1 \n";

            if ( entrada.getIdArticulo() != null && !entrada.getIdArticulo().isEmpty() ) { sqlArticulo += " AND A.idArticulo " + Cadenas.filtroLike(entrada.getIdArticulo(), 1 ) + " \n"; }
            // idArticulos is turned into a placeholder list, and its values go into parametros,
            // which is bound after preparation.
            if(entrada.getIdArticulos() != null && !entrada.getIdArticulos().isEmpty()){ sqlArticulo+=" AND A.idArticulo IN "+ColaTrabajoController.marcadoresLista(entrada.getIdArticulos(), parametros)+" \n"; }
            if ( entrada.getReferencia() != null && !entrada.getReferencia().isEmpty() )  { sqlArticulo += " AND A.referencia " + Cadenas.filtroLike(entrada.getReferencia(), 1 ) + " \n"; }
            if ( entrada.getDescripcion() != null && !entrada.getDescripcion().isEmpty() ) { sqlArticulo += " AND A.descripcion " + Cadenas.filtroLike(entrada.getDescripcion(), 1 ) + " \n"; }
            if ( entrada.getCodigoBarras() != null && !entrada.getCodigoBarras().isEmpty() ) { sqlArticulo += " AND ( A.codigo_barras " + Cadenas.filtroLike(entrada.getCodigoBarras(), 1 ) + " or ifnull(CB.idCodBarras, '') " + Cadenas.filtroLike(entrada.getCodigoBarras(), 1) + " ) \n"; }

            if ( entrada.getFamilias() != null && !entrada.getFamilias().isEmpty() ) { sqlArticulo += " AND ifnull(A.idFamilia,'') IN  " + entrada.getFamilias() + " \n"; }
            if ( entrada.getMarcas() != null && !entrada.getMarcas().isEmpty() ) { sqlArticulo += " AND ifnull(A.idMarca,'') IN  " + entrada.getMarcas()+ " \n"; }
            if ( entrada.getClasificaciones() != null && !entrada.getClasificaciones().isEmpty() ) { sqlArticulo += " AND ifnull(A.idClasificacion,'') IN  " + entrada.getClasificaciones() + " \n"; }

            //Estado
            if ( entrada.getEstado() != 3 && entrada.getEstado() != -1 ) { sqlArticulo += " AND A.estado = " + entrada.getEstado() + " \n"; }

            //Tipo de control
            if ( entrada.isControlLotes() ) { sqlArticulo += " AND A.controlLotes = 1 \n"; }
            if ( entrada.isControlCaducidad() ) { sqlArticulo += "AND A.controlCaducidad = 1 \n"; }
            if ( entrada.getControlSeries() >= 0 && entrada.getControlSeries() <= 2 ) { sqlArticulo += " AND A.controlSeries = " + entrada.getControlSeries() + " \n"; }

            //Propietario
            if ( entrada.getTerceros() != null && !entrada.getTerceros().isEmpty() ) { sqlArticulo += " AND ifnull(A.idTercero,0) IN  " + entrada.getTerceros() + " \n"; }
            // This filters on the summed stock from TT. With quitarArticulosSinStock, an article
            // whose stock total is 0 is dropped even if it has pending or not-placed units.
            if(entrada.isQuitarArticulosSinStock()){sqlArticulo+=" AND TT.stock > 0 \n"; }
            // Terceros secundarios y depósito
            if(entrada.getTerceroSecundario()!=null && !entrada.getTerceroSecundario().trim().isEmpty()){
                sqlArticulo+=" and ifnull(A.idTerceroSecundario,0) in "+entrada.getTerceroSecundario()+" \n";
            }
            if(entrada.getTerceroDeposito()!=null && !entrada.getTerceroDeposito().trim().isEmpty()){
                sqlArticulo+=" and ifnull(A.idTerceroDeposito,0) in "+entrada.getTerceroDeposito()+" \n";
            }
            // The GROUP BY folds the extra rows that the barcode join can add back into one row
            // per article.
            sqlArticulo += " GROUP BY A.idArticulo ";
        }

        if ( r.correcto() )
        {
            try
            {
                // Each UNION branch yields one row per article with a single measure filled and
                // the other measures set to 0. The outer query sums them per article. UNION
                // removes duplicate rows, but two branches can only produce identical rows when
                // both measures are 0, so the totals are not affected. The stock branch counts
                // every ArticuloHueco row of the centre, whatever the location type.
                sql="SELECT A.idArticulo,A.descripcion,A.referencia,A.codigo_barras,TT.stock,TT.noColocados,TT.pdteRecibir,TT.pdteServir,TT.caducado,TT.averiado,TT.exceso "+
                    "FROM (SELECT T.idArticulo,ifnull(sum(T.stock),0) as stock,ifnull(sum(T.noColocados),0) as noColocados,ifnull(sum(T.pdteRecibir),0) as pdteRecibir,ifnull(sum(T.pdteServir),0) as pdteServir,ifnull(sum(T.caducado),0) as caducado,ifnull(sum(T.averiado),0) as averiado,ifnull(sum(T.exceso),0) as exceso "+
                    "FROM ( SELECT AH.idArticulo, sum(AH.unidad1) as stock,0 as noColocados,0 as pdteRecibir,0 as pdteServir,0 as caducado,0 as averiado,0 as exceso\n" +
                    " FROM ArticuloHueco AH\n" +
                    " LEFT JOIN Hueco H ON  H.idCentro = AH.idCentro and \n" +
                    "       \t\t\t      H.idAlmacen = AH.idAlmacen and \n" +
                    "                       H.idZona = AH.idZona and \n" +
                    "                       H.idCalle = AH.idCalle and \n" +
                    "\t\t\t\t\t      H.idSeccion = AH.idSeccion and \n" +
                    "\t\t\t\t\t      H.idNivel = AH.idNivel and \n" +
                    "\t\t\t\t\t      H.idHueco = AH.idHueco and \n" +
                    "\t\t\t\t\t      H.idSubhueco = AH.idSubhueco \n" +
                    " WHERE AH.idCentro = " + idCentro + "\n";

                if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
                if ( entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() ) { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }
                if ( entrada.getLote() != null && !entrada.getLote().isEmpty() ) { sql += " AND AH.lote " + Cadenas.filtroLike(entrada.getLote(), 1 ) + "\n"; }

                // noColocados branch. It uses the same rule as the temporary-table variant:
                // TipoHueco 6 or zone 0, narrowed to zone-0 'MM' rows when
                // noColocadoConsideraDisponible is set.
                sql+="GROUP BY AH.idArticulo\n"+
                    "UNION "+
                    "SELECT AH.idArticulo,0 AS stock, sum(AH.unidad1) as noColocados,0 as pdteRecibir,0 as pdteServir,0 as caducado,0 as averiado,0 as exceso\n" +
                    " FROM ArticuloHueco AH\n" +
                    " LEFT JOIN Hueco H ON  H.idCentro = AH.idCentro and \n" +
                    "                       H.idAlmacen = AH.idAlmacen and \n" +
                    "                       H.idZona = AH.idZona and \n" +
                    "                       H.idCalle = AH.idCalle and \n" +
                    "                       H.idSeccion = AH.idSeccion and \n" +
                    "                       H.idNivel = AH.idNivel and \n" +
                    "                       H.idHueco = AH.idHueco and \n" +
                    "                       H.idSubhueco = AH.idSubhueco\n" +
                    " WHERE AH.idCentro = " + idCentro + " \n" +
                    " AND  ( H.TipoHueco = 6 or \n";
                if ( entrada.isNoColocadoConsideraDisponible() )
                {
                    sql += " (AH.idZona = 0 and AH.idHueco = 'MM')) \n";
                }
                else
                {
                    sql += " AH.idZona = 0) \n";
                }

                if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() )
                {
                    sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n";
                }
                if ( entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() )
                {
                    sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n";
                }
                if ( entrada.getLote() != null && !entrada.getLote().isEmpty() )
                {
                    sql += " AND AH.lote " + Cadenas.filtroLike(entrada.getLote(), 1 ) + "\n";
                }
                // pdteRecibir branch. It sums the remaining units on lines of open entry orders
                // (estado 0) of the centre, each line floored at 0.
                sql+="GROUP BY AH.idArticulo\n"+
                    "UNION\n"+
                    "SELECT PEL.idArticulo,\n"+
                    "0 AS stock, 0 as noColocados, sum(if((PEL.unidad1 - PEL.ent_unidad1)< 0,0,PEL.unidad1 - PEL.ent_unidad1)) as pdteRecibir,0 as pdteServir,0 as caducado,0 as averiado,0 as exceso\n"+
                    "FROM PedidoEntrada PE \n";
                // When previstoRecibirSoloAdmision is set, orders with no Admision row, or whose
                // Admision estado is 3 or 4, are left out, because the NULL or rejected estado
                // fails the <> tests.
                if ( entrada.isPrevistoRecibirSoloAdmision() )
                {
                    sql += " INNER JOIN( SELECT PET.idPedidoEntrada \n" +
                           "\t\t\t FROM PedidoEntrada PET \n" +
                           "\t\t\t LEFT JOIN AdmisionPedidoEntrada APE on APE.idPedidoEntrada = PET.idPedidoEntrada \n" +
                           "          LEFT JOIN Admision A on A.idAdmision = APE.idAdmision \n" +
                           "\t\t\t WHERE A.estado <> 3 and A.estado <> 4 and PET.idCentro = " + idCentro + " \n" +
                           "\t\t\t GROUP BY PET.idPedidoEntrada) T ON T.idPedidoEntrada = PE.idPedidoEntrada \n";
                }
                sql +=	" INNER JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada and PEL.unidad1 > PEL.ent_unidad1 \n" +
                    " WHERE PE.estado = 0 \n " +
                    " AND   PE.idCentro = " + idCentro + "\n";

                if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND PE.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }

                // pdteServir branch. It sums the remaining units on lines of open outgoing orders,
                // with the optional ColaTrabajo restriction added just below.
                sql+=" GROUP BY PEL.idArticulo\n"+
                    "UNION\n"+
                    "SELECT PSL.idArticulo,0 AS stock, 0 as noColocados,0 as pdteRecibir,sum(if((PSL.unidad1 - PSL.serv_unidad1) < 0,0,PSL.unidad1 - PSL.serv_unidad1)) as pdteServir,0 as caducado,0 as averiado,0 as exceso\n" +
                    "              FROM PedidoSalida PS \n" +
                    "\t\t\t     INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida and \n" +
                    "                                                  PSL.unidad1 > PSL.serv_unidad1\n";

                // The left join here and the NOT(CT.idTrabajo is null) test below must both be
                // added under the same flag. Together they keep only orders that have a work-queue
                // row.
                if ( entrada.isPrevistoServirSoloColaTrabajo() )
                {
                    sql += " LEFT JOIN ColaTrabajo CT on CT.idTrabajo = PS.idPedidoSalida \n";
                }
                sql +=  " WHERE PS.estado = 0 \n " +
                    " AND   PS.idCentro = " + idCentro + "\n";

                if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND PS.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
                if ( entrada.isPrevistoServirSoloColaTrabajo() )
                {
                    sql += " AND NOT(CT.idTrabajo is null)";
                }

                // caducado branch. The limit date is fechaCaducidad minus diasCaducidad when that
                // is positive, and it is compared with now(). Rows with a NULL expiry, rows
                // without a Hueco, TipoHueco 6 rows and zone-0 'MM' rows are not counted.
                sql+=" GROUP BY PSL.idArticulo\n"+
                    "UNION\n"+
                    "SELECT AH.idArticulo, 0 AS stock, 0 as noColocados,0 as pdteRecibir,0 as pdteServir,sum(AH.unidad1) as caducado,0 as averiado,0 as exceso\n" +
                    "              FROM ArticuloHueco AH" +
                    "              INNER JOIN Articulo A on AH.idArticulo=A.idArticulo\n" +
                    "              LEFT JOIN Hueco H ON H.idCentro = AH.idCentro and \n" +
                    "                                   H.idAlmacen = AH.idAlmacen and \n" +
                    "                                   H.idZona = AH.idZona and \n" +
                    "\t\t\t\t\t                  H.idCalle = AH.idCalle and \n" +
                    "                                   H.idSeccion = AH.idSeccion and \n" +
                    "                                   H.idNivel = AH.idNivel and \n" +
                    "                                   H.idHueco = AH.idHueco and \n" +
                    "                                   H.idSubhueco = AH.idSubhueco \n" +
                    "              WHERE AH.idCentro = " + idCentro + " \n" +
                    "\t\t\t\t AND (AH.idZona > 0 or (AH.idZona = 0 and AH.idHueco <> 'MM')) \n" +
                    "              AND H.tipoHueco <> 6 \n" +
                    "              AND if(A.diasCaducidad > 0, \n" +
                    "\t\t\t\t\t\tdate_add(AH.fechaCaducidad, INTERVAL (A.diasCaducidad * -1) DAY), \n" +
                    "                          AH.fechaCaducidad) <= now() ";

                if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
                if ( entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() )  { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }

                // averiado branch. It sums the units stored in warehouses whose
                // CentroAlmacen.idTipoAlmacen is 4, 5 or 6.
                sql+=" GROUP BY AH.idArticulo\n"+
                    "UNION\n"+
                    "SELECT AH.idArticulo, 0 AS stock, 0 as noColocados,0 as pdteRecibir,0 as pdteServir,0 as caducado,sum(AH.unidad1) as averiado,0 as exceso\n" +
                    " FROM ArticuloHueco AH\n" +
                    " INNER JOIN CentroAlmacen CA ON CA.idCentro = AH.idCentro AND CA.idAlmacen = AH.idAlmacen \n" +
                    " LEFT JOIN Hueco H ON H.idCentro = AH.idCentro and \n" +
                    "\t\t\tH.idAlmacen = AH.idAlmacen and \n" +
                    "                      H.idZona = AH.idZona and \n" +
                    "                      H.idCalle = AH.idCalle and \n" +
                    "                      H.idSeccion = AH.idSeccion and \n" +
                    "                      H.idNivel = AH.idNivel and \n" +
                    "\t\t\t\t         H.idHueco = AH.idHueco and \n" +
                    "                      H.idSubhueco = AH.idSubhueco \n" +
                    " WHERE AH.idCentro = " + idCentro + " \n" +
                    " AND   CA.idTipoAlmacen in (4,5,6) ";

                if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
                if ( entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() ) { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }
                if ( entrada.getLote() != null && !entrada.getLote().isEmpty() ) { sql += " AND AH.lote " + Cadenas.filtroLike( entrada.getLote(), 1 ) + "\n"; }


                // exceso branch. It sums the units stored in warehouses whose
                // CentroAlmacen.idTipoAlmacen is 7.
                sql+=" GROUP BY AH.idArticulo\n"+
                    "UNION\n"+
                    "SELECT AH.idArticulo, \n" +
                    "0 AS stock, 0 as noColocados,0 as pdteRecibir,0 as pdteServir,0 as caducado,0 as averiado,sum(AH.unidad1) as exceso\n"+
                    " FROM ArticuloHueco AH \n" +
                    " INNER JOIN CentroAlmacen CA ON  CA.idCentro = AH.idCentro  \n" +
                    "\t\t\t\t\t\t\t AND CA.idAlmacen = AH.idAlmacen \n" +
                    " LEFT JOIN Hueco H ON H.idCentro = AH.idCentro and \n" +
                    "\t\t\t\t         H.idAlmacen = AH.idAlmacen and \n" +
                    "                      H.idZona = AH.idZona and \n" +
                    "                      H.idCalle = AH.idCalle and \n" +
                    "                      H.idSeccion = AH.idSeccion and \n" +
                    "                      H.idNivel = AH.idNivel and \n" +
                    "\t\t\t\t         H.idHueco = AH.idHueco and \n" +
                    "                      H.idSubhueco = AH.idSubhueco \n" +
                    " WHERE AH.idCentro = " + idCentro + " \n" +
                    " AND CA.idTipoAlmacen = 7 ";

                if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
                if ( entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() ) { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }
                if ( entrada.getLote() != null && !entrada.getLote().isEmpty() ) { sql += " AND AH.lote " + Cadenas.filtroLike(entrada.getLote(), 1) + "\n"; }

                // This closes both derived tables. T holds the branch rows and TT the per-article
                // sums wrapped in ifnull(...,0), so every measure read below is non-null and the
                // BigDecimal arithmetic cannot meet null. The inner join to Articulo drops ids
                // that have no article and articles that appear in no branch.
                sql+=" GROUP BY AH.idArticulo) as T GROUP BY T.idArticulo) as TT  INNER JOIN Articulo as A on TT.idArticulo=A.idArticulo "+sqlArticulo;
                // The full statement is printed to standard output before it runs.
                System.out.println(sql);
                st = conf.getConexion().getConexion().prepareStatement( sql );
                // Indices start at 1, and parametros holds only the idArticulos values in the
                // order their placeholders appear.
                for ( int i = 0; i < parametros.size(); i++ ) { st.setString( i + 1, parametros.get(i) ); }
                try(ResultSet rs = st.executeQuery()) {
                    while ( rs.next() )
                    {
                        ArticuloStockCentroAlmacen ast= new ArticuloStockCentroAlmacen();
                        ast.setIdCentro(idCentro);
                        // idAlmacen is set to 0 because each row sums over every warehouse of the
                        // centre that passed the almacenes filter.
                        ast.setIdAlmacen(0);
                        ast.setArticulo(new Articulo());
                        ast.getArticulo().setIdArticulo(rs.getString("idArticulo"));
                        ast.getArticulo().setDescripcion(rs.getString("descripcion"));
                        ast.getArticulo().setReferencia(rs.getString("referencia"));
                        ast.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                        ast.setStock(rs.getBigDecimal("stock"));
                        ast.setNoColocado(rs.getBigDecimal("noColocados"));
                        ast.setPrevistoRecibir(rs.getBigDecimal("pdteRecibir"));
                        ast.setPrevistoServir(rs.getBigDecimal("pdteServir"));
                        ast.setAveriado(rs.getBigDecimal("averiado"));
                        ast.setCaducado(rs.getBigDecimal("caducado"));
                        ast.setExceso(rs.getBigDecimal("exceso"));
                        // Reserved units are not queried here and are fixed at 0 before the
                        // available figure is computed.
                        ast.setReservado(BigDecimal.ZERO);

                        // disponible = stock − pdteServir − caducado − reservado − averiado −
                        // exceso, and noColocados is not subtracted. For example, stock 100,
                        // pdteServir 30, caducado 10, averiado 5 and exceso 0 give 55. With
                        // pdteServir 120 the result would be −35, and the check below raises it to
                        // 0.
                        ast.setDisponible(ast.getStock().subtract(ast.getPrevistoServir()).subtract(ast.getCaducado()).subtract(ast.getReservado()).subtract(ast.getAveriado()).subtract(ast.getExceso()));
                        if(ast.getDisponible().compareTo(BigDecimal.ZERO)<0){
                            ast.setDisponible(BigDecimal.ZERO);
                        }
                        lista.add(ast);
                    }
                }
             }
            catch( SQLException e )
            {
                Mensajes.error( funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql );
                r.respuestaError( funcion + ": Error calculando existencias: " + e.getMessage() );
            }
        }

        // A log timestamp is printed when the method finishes, whether or not the query succeeded.
        System.out.println(Fecha.FechaHoraLogActual());

        // st is still null when the list check failed, and cerrarST receives it in either case.
        conf.cerrarST(st);

        return lista;
    }
    /**
     * Devuelve una lista con los lotes de un artículo
     * @param entrada: Lista de Parámetros introducidos
     * @param articulo: Objeto Artículo para el que se cargarán los lotes
     * @param ubicacion: Objeto Ubicación para el que se cargarán los lotes
     * @return Respuesta de la consulta
     */
    public Respuesta getConsultaStock_Cargar_Lista_Lotes(PConsultaStockIN entrada, PConsultaStockArticulo articulo, PConsultaStockUbicacion ubicacion)
    {
        String funcion = "StockController.getConsultaStock_Cargar_Lista_Lotes";
        String sql = "";

        Respuesta ret = new Respuesta();

        PreparedStatement st = null;

        // With a null entrada or articulo, the newly created Respuesta is returned unchanged and
        // nothing is loaded.
        if ( entrada == null ) { return ret; }
        if ( articulo == null ) { return ret; }

        // Only almacenes and tiposHueco are appended verbatim in this query, so only those two are
        // checked. A failing list returns an error Respuesta before any SQL runs.
        if ( !( esListaNumerica( entrada.getAlmacenes() ) && esListaNumerica( entrada.getTiposHueco() ) ) )
        {
            ret.respuestaError( funcion + ": Filtro de lista no válido" );
            return ret;
        }

        // opcion_dos is true when lots are not grouped and a location is given. In that case the
        // lots are added to that location's list. In every other case, including a null location,
        // they are added to the article's list.
        boolean opcion_dos = (!entrada.isAgrupadoLote() && ubicacion != null );

        // One row comes out per article, lote and fechaCaducidad, so the same lote with two expiry
        // dates appears twice. fechaAvisoCaducidad moves expiry back diasCaducado days and
        // fechaConsideraCaducado moves it back diasCaducidad days. bloqueo_venta is 1 when the
        // article blocks sales or an ArticuloBloqueoVenta row exists for this centre, article and
        // lote.
        try
        {
            //Se cargan los lotes del artículo
            sql =
                  " SELECT AH.idArticulo, AH.lote, sum(unidad1) as unidad1, AH.fechaCaducidad, \n" +
                  "     date_add(AH.fechaCaducidad, INTERVAL (A.diasCaducado * -1) DAY) as fechaAvisoCaducidad, \n" +
                  "    date_add(AH.fechaCaducidad, INTERVAL (A.diasCaducidad * -1) DAY) as fechaConsideraCaducado, \n" +
                  "    if( (A.bloqueoVentas = 1) or (ABV.idCentro is not null), 1, 0) as bloqueo_venta \n\n" +
                  " FROM ArticuloHueco AH \n" +
                  Comun.leftJoinHueco("AH", "H") + "\n" +
                  " LEFT JOIN Articulo A on A.idArticulo = AH.idArticulo \n\n" +
                  " LEFT JOIN ArticuloBloqueoVenta ABV on ABV.idCentro = AH.idCentro and \n" +
                  "                                       ABV.idArticulo = AH.idArticulo and \n" +
                  "                                       ABV.lote = AH.lote \n\n" +
                  " WHERE AH.idCentro = " + entrada.getIdCentro() + " \n" +
                  " AND   AH.idArticulo = " + Cadenas.SQLQuoted(articulo.getIdArticulo()) + "\n";

            // These list filters passed esListaNumerica above and are appended verbatim, while the
            // lote filter goes through Cadenas.filtroLike.
            if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ){ sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
            if ( entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() ) { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }
            if ( entrada.getLote() != null && !entrada.getLote().isEmpty() ) { sql += " AND AH.lote " + Cadenas.filtroLike(entrada.getLote(), 1) + "\n"; }

            //Selecciona la ubicación
            if ( ubicacion != null )
            {
                // A given location narrows the rows to that exact hueco, from centre down to
                // subhueco. The centre is compared again using the location's own value, so a
                // location from another centre returns no lots.
                sql +=  " AND AH.idCentro = " + ubicacion.getIdCentro() + "\n" +
                        " AND AH.idAlmacen = " + ubicacion.getIdAlmacen() + "\n" +
                        " AND AH.idZona = " + ubicacion.getIdZona() + "\n" +
                        " AND AH.idCalle = " + ubicacion.getIdCalle() + "\n" +
                        " AND AH.idSeccion = " + ubicacion.getIdSeccion() + "\n" +
                        " AND AH.idNivel = " + ubicacion.getIdNivel() + "\n" +
                        " AND AH.idHueco = " + Cadenas.SQLQuoted( ubicacion.getIdHueco() ) + "\n" +
                        " AND AH.idSubHueco = " +  Cadenas.SQLQuoted( ubicacion.getIdSubhueco() ) + "\n";
            }


            // Grouping includes fechaCaducidad, so sums stay separate for different expiry dates
            // of one lote.
            sql += " GROUP BY AH.idArticulo, AH.lote, AH.fechaCaducidad ";


            st = conf.getConexion().getConexion().prepareStatement( sql );
            try(ResultSet rs = st.executeQuery()) {
                while ( rs.next() )
                {
                    PConsultaStockLote lote = new PConsultaStockLote();

                    lote.setLote( rs.getString("lote"));
                    lote.setUnidad1( rs.getDouble( "unidad1"));
                    // Each date is formatted with Fecha only when the column is non-null and
                    // non-empty. Otherwise the lot gets "", so callers see an empty string, never
                    // null.
                    lote.setFechaCaducidad( ((rs.getString("fechaCaducidad") != null) && (!rs.getString("fechaCaducidad").isEmpty()) ? Fecha.formateaFecha( rs.getDate("fechaCaducidad") ) : ""));
                    lote.setFechaConsideraCaducado( ((rs.getString("fechaConsideraCaducado") != null) && (!rs.getString("fechaConsideraCaducado").isEmpty()) ? Fecha.formateaFecha( rs.getDate("fechaConsideraCaducado") ) : ""));
                    lote.setFechaAvisoCaducidad( ((rs.getString("fechaAvisoCaducidad") != null) && (!rs.getString("fechaAvisoCaducidad").isEmpty()) ? Fecha.formateaFecha( rs.getDate("fechaAvisoCaducidad") ) : ""));
                    lote.setBloqueo_venta( (rs.getInt("bloqueo_venta") == 1));

                    // The target list follows opcion_dos as computed before the query. The same
                    // location object that filtered the rows also receives them when lots are not
                    // grouped.
                    if ( opcion_dos ) { ubicacion.getLista_lotes().add(lote); }
                    else              { articulo.getLista_lotes().add(lote);  }
                }
            }
        }
        catch(SQLException e )
        {
            Mensajes.error( funcion  + ": " + e.getMessage() + "\n SQL --> \n" + sql );
            ret.respuestaError( funcion + ": Error cargando lotes del artículo: " + e.getMessage() );
        }

        //Cierre Statement
        conf.cerrarST(st);

        // ret stays as created unless a query error marked it. The loaded lots are returned
        // through the article or location objects, not through ret.
        return ret;
    }

    /**
     * Devuelve una lista con las ubicaciones de un lote
     * @param entrada: Lista de Parámetros introducidos
     * @param articulo: Objeto Artículo
     * @param lote: Objeto Lote o NULL - Todos los lotes
     * @return Respuesta de la consulta
     */
    public Respuesta getConsultaStock_Cargar_Lista_Ubicaciones(PConsultaStockIN entrada, PConsultaStockArticulo articulo, PConsultaStockLote lote)
    {
        String funcion = "StockController.getConsultaStock_Cargar_Lista_Ubicaciones";
        String sql = "";

        Respuesta ret = new Respuesta();

        PreparedStatement st = null;

        // With a null entrada or articulo, the newly created Respuesta is returned unchanged and
        // nothing is added to any list.
        if ( entrada == null ) { return ret; }
        if ( articulo == null ) { return ret; }

        // As in the lot loader, only the two lists appended verbatim are validated, and an invalid
        // one ends the method with an error Respuesta.
        if ( !( esListaNumerica( entrada.getAlmacenes() ) && esListaNumerica( entrada.getTiposHueco() ) ) )
        {
            ret.respuestaError( funcion + ": Filtro de lista no válido" );
            return ret;
        }

        // opcion_dos is true when lots are not grouped and no lot is given. The rows are then
        // summed per location across all lots. Otherwise each ArticuloHueco row is returned as it
        // is, one per lot at that location.
        boolean opcion_dos = (!entrada.isAgrupadoLote() && lote == null);

        // Capacidad is 0 for multi-article locations. Otherwise it comes from
        // HuecoArticuloStockMaximo when the table named by Comun.calcularTablaMaximo marks maximo
        // = 1 for the centre and warehouse, and from HuecoTipologiaArticulo when it does not, with
        // 0 when the row is missing. incidencia is 1 when a HuecoArticuloBloqueo row exists for
        // this location and article.
        try
        {
            //Se cargan todos las ubicaciones que tengan los lotes del artículo
            sql =
                  " SELECT " + Comun.huecoEditado("AH.", "etiqueta", false) + ", \n" +
                  "        AH.idCentro, AH.idAlmacen, AH.idZona, AH.idCalle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubHueco, \n" +
                  "        AH.idArticulo, AH.Lote, \n" +
                  ( !opcion_dos ? " AH.unidad1, \n"  : " sum(AH.unidad1) as unidad1, \n"  )+ //Detalle o agrupado por ubicación
                  "        AH.fechaColocacion, AH.fechaColocacionAnt, AH.fechaUltColocacion, TH.descripcion as textoTipoHueco, \n" +
                  "        if(HAB.idCentro is null, 0, 1) as incidencia, EH.descripcion as texto_EstadoHueco, \n" +
                  "        if(H.multiarticulo = 1, 0, if(TMP.maximo = 1, ifnull(HASM.unidad1,0), ifnull(HTA.unidad1,0))) as Capacidad, \n" +
                  "        H.reserva, H.idHuecoTipologia, H.prioritario, CA.nombre as nombreAlmacen, HT.descripcion as texto_huecoTipologia \n\n" +
                  " FROM ArticuloHueco AH \n" +
                  Comun.leftJoinHueco("AH", "H") + "\n" +
                  " LEFT JOIN TipoHueco TH ON TH.idTipoHueco = H.tipoHueco \n" +
                  " LEFT JOIN HuecoArticuloBloqueo HAB ON HAB.idCentro = AH.idCentro and \n" +
                  "                                       HAB.idAlmacen = AH.idAlmacen and \n" +
                  "     \t\t\t\t      HAB.idZona = AH.idZona and \n" +
                  "                                       HAB.idCalle = AH.idCalle and \n" +
                  "                                       HAB.idSeccion = AH.idSeccion and \n" +
                  "     \t\t\t\t      HAB.idNivel = AH.idNivel and \n" +
                  "                                       HAB.idHueco = AH.idHueco and \n" +
                  "                                       HAB.idSubhueco = AH.idSubhueco and " +
                  "                                       HAB.idArticulo = AH.idArticulo \n" +
                  " LEFT JOIN EstadoHueco EH ON EH.idEstadoHueco = H.idEstadoHueco \n" +
                  " LEFT JOIN HuecoTipologiaArticulo HTA ON HTA.idArticulo = AH.idArticulo and \n" +
                  "                                         HTA.idHuecoTipologia = H.idHuecoTipologia \n" +
                  " LEFT JOIN HuecoArticuloStockMaximo HASM ON HASM.idCentro = H.idCentro and \n" +
                  "                                            HASM.idAlmacen = H.idAlmacen and \n" +
                  "                                            HASM.idZona = H.idZona and \n" +
                  "                                            HASM.idCalle = H.idCalle and \n" +
                  "                                            HASM.idNivel = H.idNivel and \n" +
                  "                                            HASM.idSeccion = H.idSeccion and \n" +
                  "                                            HASM.idHueco = H.idHueco and \n" +
                  "                                            HASM.idSubHueco = H.idSubHueco and \n" +
                  "                                            HASM.idArticulo = AH.idArticulo \n" +
                  " LEFT JOIN " + Comun.calcularTablaMaximo(conf, entrada.getIdCentro() ) + " TMP on TMP.idCentro = AH.idCentro and \n" +
                  "                                                                                 TMP.idAlmacen = AH.idAlmacen \n" +
                  " LEFT JOIN CentroAlmacen CA on CA.idCentro = AH.idCentro and \n" +
                  "                               CA.idAlmacen = AH.idAlmacen \n" +
                  " LEFT JOIN HuecoTipologia HT on HT.idHuecoTipologia = H.idHuecoTipologia \n\n" +
                  " WHERE AH.idCentro = " + entrada.getIdCentro() + "\n" +
                  " AND   AH.idArticulo = " + Cadenas.SQLQuoted(articulo.getIdArticulo()) + "\n";

            // These list filters passed esListaNumerica above and are appended verbatim, while the
            // lote filter goes through Cadenas.filtroLike.
            if ( entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ){ sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
            if ( entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() ) { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }
            if ( entrada.getLote() != null && !entrada.getLote().isEmpty() ) { sql += " AND AH.lote " + Cadenas.filtroLike(entrada.getLote(), 1) + "\n"; }

            //Selecciona el lote
            if ( lote != null )
            {
                // A given lot limits the rows to that lote and its expiry date. An empty date
                // matches rows with a NULL fechaCaducidad, because an equality test against NULL
                // would never match. The date string is converted by Fecha.formateaFechaEng before
                // it is compared.
                sql +=  " AND AH.lote = " + Cadenas.SQLQuoted( lote.getLote() ) + "\n";

                if ( lote.getFechaCaducidad() != null && !lote.getFechaCaducidad().isEmpty() )
                {
                    sql += " AND AH.fechaCaducidad = '" + Fecha.formateaFechaEng( lote.getFechaCaducidad() ) + "' \n";
                }
                else
                {
                    sql += " AND AH.fechaCaducidad is null \n";
                }
            }

            // The GROUP BY is added only in opcion_dos, which matches the sum(AH.unidad1) chosen
            // in the select list for that case.
            if ( opcion_dos ) { sql +=  " GROUP BY AH.idCentro, AH.idAlmacen, AH.idZona, AH.idCalle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubHueco "; }

            // Ordering by the full location key, then article and lot, makes the lists come out in
            // location order.
            sql +=  " ORDER BY AH.idCentro, AH.idAlmacen, AH.idZona, AH.idCalle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubHueco, AH.idArticulo, AH.lote ";


            st = conf.getConexion().getConexion().prepareStatement( sql );
           
            try(ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    PConsultaStockUbicacion ubicacion = new PConsultaStockUbicacion();

                    ubicacion.setIdCentro(rs.getInt("idCentro"));
                    ubicacion.setIdAlmacen(rs.getInt("idAlmacen"));
                    ubicacion.setIdZona(rs.getInt("idZona"));
                    ubicacion.setIdCalle(rs.getInt("idCalle"));
                    ubicacion.setIdSeccion(rs.getInt("idSeccion"));
                    ubicacion.setIdNivel(rs.getInt("idNivel"));
                    ubicacion.setIdHueco(rs.getString("idHueco"));
                    ubicacion.setIdSubhueco(rs.getString("idSubhueco"));
                    ubicacion.setEtiqueta(rs.getString("etiqueta"));
                    ubicacion.setPrioritario(rs.getInt("prioritario") == 1);
                    ubicacion.setFechaColocacion(((rs.getString("fechaColocacion") != null) && (!rs.getString("fechaColocacion").isEmpty()) ? Fecha.formateaFechaHora(rs.getTimestamp("fechaColocacion")) : ""));
                    ubicacion.setFechaColocacionAnt(((rs.getString("fechaColocacionAnt") != null) && (!rs.getString("fechaColocacionAnt").isEmpty()) ? Fecha.formateaFechaHora(rs.getTimestamp("fechaColocacionAnt")) : ""));
                    ubicacion.setFechaUltColocacion(((rs.getString("fechaUltColocacion") != null) && (!rs.getString("fechaUltColocacion").isEmpty()) ? Fecha.formateaFechaHora(rs.getTimestamp("fechaUltColocacion")) : ""));
                    ubicacion.setTextoTipoHueco(rs.getString("textoTipoHueco"));
                    ubicacion.setTexto_EstadoHueco(rs.getString("texto_EstadoHueco"));
                    ubicacion.setIncidencia(rs.getInt("incidencia") == 1);
                    ubicacion.setNombreAlmacen(rs.getString("nombreAlmacen"));
                    ubicacion.setReserva(rs.getInt("reserva") == 1);
                    ubicacion.setHuecoTipologia(rs.getString("texto_huecoTipologia"));
                    ubicacion.setCapacidad(rs.getDouble("Capacidad"));
                    ubicacion.setUnidad1(rs.getDouble("unidad1"));

                    // The location is added to the lot's list when a lot was given, and to the
                    // article's list otherwise.
                    if (lote == null) { articulo.getLista_ubicaciones().add(ubicacion); }
                    else { lote.getLista_ubicaciones().add(ubicacion); }
                }
            }
        }
        catch(SQLException e )
        {
            Mensajes.error( funcion  + ": " + e.getMessage() + "\n SQL --> \n" + sql );
            ret.respuestaError( funcion + ": Error cargando Ubicaciones del artículo: " + e.getMessage() );
        }

        //Cierre Statement
        conf.cerrarST(st);

        return ret;
    }

    /**
     * Devuelve una lista con todos los palets de la ubicación
     * @param articulo: Objeto Artículo
     * @param lote: Objeto Lote
     * @param ubicacion: Objeto Ubicación
     * @return Respuesta de la consulta
     */
    public Respuesta getConsultaStock_Cargar_Lista_Palets(PConsultaStockArticulo articulo, PConsultaStockLote lote, PConsultaStockUbicacion ubicacion)
    {
        String funcion = "StockController.getConsultaStock_Cargar_Lista_Palets";
        String sql = "";

        Respuesta ret = new Respuesta();

        PreparedStatement st = null;

        // Article and location are required, and without them the fresh Respuesta is returned and
        // nothing is loaded. The lot is optional and only narrows the pallet lines.
        if ( articulo == null ) { return ret; }
        if ( ubicacion == null ) { return ret; }

        try
        {
            // Units are summed per pallet for this article at exactly this location. reserva is 1
            // when the pallet carries an order number above 0. The inner join leaves out pallets
            // that hold no line of this article.
            sql =
                  " SELECT P.sscc, sum(PL.unidad1) as unidad1, if(P.numero_pedido > 0,1,0) as reserva, P.referenciaExterna \n" +
                  " FROM Palet P \n" +
                  " INNER JOIN PaletLinea PL ON PL.sscc = P.sscc and \n" +
                  "                             PL.idArticulo = " + Cadenas.SQLQuoted(articulo.getIdArticulo()) + " \n\n" +
                  " WHERE P.idCentro = " + ubicacion.getIdCentro() + "\n" +
                  " AND   P.idAlmacen = " + ubicacion.getIdAlmacen() + "\n" +
                  " AND   P.idZona = " + ubicacion.getIdZona() + "\n" +
                  " AND   P.idCalle = " + ubicacion.getIdCalle() + "\n" +
                  " AND   P.idSeccion = " + ubicacion.getIdSeccion() + "\n" +
                  " AND   P.idNivel = " + ubicacion.getIdNivel() + "\n" +
                  " AND   P.idHueco = " + Cadenas.SQLQuoted(ubicacion.getIdHueco()) + "\n" +
                  " AND   P.idSubHueco = " + Cadenas.SQLQuoted(ubicacion.getIdSubhueco()) + "\n";

            //Selecciona el lote
            if ( lote != null )
            {
                // As in the location loader, an empty expiry date on the lot matches only pallet
                // lines with a NULL fechaCaducidad.
                sql +=  " AND PL.lote = " + Cadenas.SQLQuoted(lote.getLote()) + "\n";

                if ( lote.getFechaCaducidad() != null && !lote.getFechaCaducidad().isEmpty() )
                {
                    sql += " AND PL.fechaCaducidad = '" + Fecha.formateaFechaEng( lote.getFechaCaducidad() ) + "' \n";
                }
                else
                {
                    sql += " AND PL.fechaCaducidad is null \n";
                }
            }

            // Grouping by sscc gives one entry per pallet even when the pallet has several lines
            // of the article.
            sql += " GROUP BY P.sscc \n";
            sql +=  " ORDER BY P.sscc ";

            st = conf.getConexion().getConexion().prepareStatement( sql );
            try(ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    PConsultaStockPalet palet = new PConsultaStockPalet();

                    palet.setSscc(rs.getString("sscc"));
                    palet.setUnidad1(rs.getDouble("unidad1"));
                    palet.setReserva(rs.getInt("reserva") == 1);
                    palet.setReferenciaExterna(rs.getString("referenciaExterna"));

                    // Each pallet is added to the given location's list, so repeated calls with
                    // the same location keep appending.
                    ubicacion.getLista_palet().add(palet);
                }
            }
        }
        catch(SQLException e )
        {
            Mensajes.error( funcion  + ": " + e.getMessage() + "\n SQL --> \n" + sql );
            ret.respuestaError( funcion + ": Error cargando Palets de Ubicaciones del artículo: " + e.getMessage() );
        }

        //Cierre Statement
        conf.cerrarST(st);

        return ret;
    }
    
    /**
     * Returns, for the given article ids, the units available at one centre within the given
     * warehouses. The ids are staged in a temporary table and joined to ArticuloHueco, and only
     * articles with at least one qualifying row appear in the result. Each entry carries the
     * stock_no_caducado figure.
     */
    public List<StockDisponibleCentro> getStockDisponible(int idCentro,List<Integer> idAlmacenes,List<String> ids){
        List<StockDisponibleCentro> lista= new ArrayList<>();
        String sql="";
        PreparedStatement st = null;
        PreparedStatement st2=null;
        // The millisecond timestamp from Fecha.hoy() keeps the temporary table names of separate
        // calls apart.
        String nombreTabla="tmp_articulos_stock_"+Fecha.hoy().getTimeInMillis();
        
        try{
            // idArticulo is the primary key, so ids must be distinct. A repeated id makes the
            // batch insert throw, and the method then returns the list still empty.
            st2 = conf.getConexion().getConexion().prepareStatement("CREATE TEMPORARY TABLE "+nombreTabla+"\n" +
"(`idArticulo` varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '',\n" +
"  PRIMARY KEY (`idArticulo`))");
            st2.executeUpdate();
            conf.cerrarST(st2);
            st2 = conf.getConexion().getConexion().prepareStatement("INSERT INTO "+nombreTabla+" VALUES(?)");
            int n=0;
            for(String id:ids){
                st2.setString(1, id);
                st2.addBatch();
                n++;
                // Rows are sent in batches of 5000. With 12000 ids, batches go out at 5000 and
                // 10000 and the last 2000 are sent after the loop. With exactly 10000 nothing is
                // left over, and an empty list sends nothing.
                if(n%5000==0){
                    st2.executeBatch();
                }
            }
            // This sends the final partial batch, the ids added since the last multiple of 5000.
            if(n%5000!=0){
                st2.executeBatch();
            }
            
            // This builds a comma list such as "1,2,5" from the warehouse ids, which is placed
            // inside IN ( ) in the query.
            String idAlm="";
            for(Integer id:idAlmacenes){
                if(!idAlm.isEmpty()){
                    idAlm+=",";
                }
                idAlm+=id;
            }
            
            // Only rows in zones above 0 count, in locations of tipoHueco 1, 2 or 5 with
            // idEstadoHueco 0, in warehouses with idTipoAlmacen 1, 2 or 3, and not both tipoHueco
            // 1 and reserva 1. The LEFT JOIN with noBloquear = 0 in its ON clause, followed by
            // HAB.idCentro is null, excludes locations that have such a blocking row.
            sql ="SELECT tmp.idArticulo,ifnull(sum(AH.unidad1),0) as stock,\n" +
"       ifnull(sum( if( A.controlCaducidad = 1,\n" +
"              if( if( A.diasCaducidad > 0, date_add(AH.fechaCaducidad, INTERVAL (A.diasCaducidad * -1) DAY), AH.fechaCaducidad) <= now(), AH.unidad1, 0),\n" +
"              0)), 0) as stock_caducado,\n" +
"       ifnull(sum( if( A.controlCaducidad = 1,\n" +
"              if( if( A.diasCaducidad > 0, date_add(AH.fechaCaducidad, INTERVAL (A.diasCaducidad * -1) DAY), AH.fechaCaducidad) <= now(), 0, AH.unidad1),\n" +
"              AH.unidad1)), 0) as stock_no_caducado\n" +
"FROM\n"
                    + nombreTabla+" as tmp\n" +
"INNER JOIN ArticuloHueco AH ON tmp.idArticulo=AH.idArticulo\n" +
"INNER JOIN Hueco H on H.idCentro = AH.idCentro and\n" +
"                       H.idAlmacen = AH.idAlmacen and\n" +
"                       H.idZona = AH.idZona and\n" +
"                       H.idCalle = AH.idCalle and\n" +
"                       H.idSeccion = AH.idSeccion and\n" +
"                       H.idNivel = AH.idNivel and\n" +
"                       H.idHueco = AH.idHueco and\n" +
"                       H.idSubHueco = AH.idSubHueco\n" +
"LEFT JOIN HuecoArticuloBloqueo HAB on HAB.idCentro = AH.idCentro and\n" +
"                                       HAB.idAlmacen = AH.idAlmacen and\n" +
"                                       HAB.idZona = AH.idZona and\n" +
"                                       HAB.idCalle = AH.idCalle and\n" +
"                                       HAB.idSeccion = AH.idSeccion and\n" +
"                                       HAB.idNivel = AH.idNivel and\n" +
"                                       HAB.idHueco = AH.idHueco and\n" +
"                                       HAB.idSubHueco = AH.idSubHueco and\n" +
"                                       HAB.idArticulo = AH.idArticulo and\n" +
"                                       HAB.noBloquear = 0\n" +
"INNER JOIN CentroAlmacen CA on CA.idCentro = H.idCentro and\n" +
"                                CA.idAlmacen = H.idAlmacen\n" +
"INNER JOIN Articulo A on A.idArticulo = AH.idArticulo\n" +
"WHERE AH.idCentro = ?\n" +
"and  not (H.tipoHueco = 1 and H.reserva = 1)\n" +
"and   CA.idTipoAlmacen in (1,2,3)\n" +
"and   H.idEstadoHueco = 0 \n" +
"and   AH.idAlmacen IN ("+idAlm+")\n" +
"and   H.tipoHueco in (1,2,5)\n" +
"and HAB.idCentro is null\n" +
"and   AH.idZona > 0 group by tmp.idArticulo";
            st=conf.getConexion().getConexion().prepareStatement(sql);
            // The centre id is the only placeholder in the query, because the warehouse list is
            // written into the text.
            st.setInt(1, idCentro);
            try(ResultSet rs=st.executeQuery()){
                while(rs.next()){
                    StockDisponibleCentro sdc=new StockDisponibleCentro();
                    sdc.setIdCentro(idCentro);
                    sdc.setIdArticulo(rs.getString("idArticulo"));
                    // Only stock_no_caducado is stored as the entry's stock.
                    sdc.setStock(rs.getBigDecimal("stock_no_caducado"));
                    lista.add(sdc);
                }
            }
            // The staging table is dropped once the results have been read.
            st2=conf.getConexion().getConexion().prepareStatement("DROP TEMPORARY TABLE "+nombreTabla);
            st2.executeUpdate();
        }catch(SQLException e){
            // The error is printed with its vendor code and logged with the SQL, and the list is
            // returned with the entries read before the failure.
            System.err.println(e.getMessage()+"-->"+e.getErrorCode());
            Mensajes.error(e.getMessage()+"\n SQL --> \n" + sql );
        }
        conf.cerrarST(st);
        conf.cerrarST(st2);
        return lista;
    }
    
    /**
     * Devuelve la consulta de Stock extendida a palet para la generación del documento de excel
     * @param idCentro Id del centro
     * @param entrada Datos necesarios para calcular el stock
     * @return Lista de palets con todos los datos
     */
    public List<PConsultaStockPalet> getStockExcel(int idCentro, PConsultaStockIN entrada)
    {
        // Returns one row per article, lot, location label and pallet, each carrying the figures
        // of the location, the lot and the article for a spreadsheet export. A location with no
        // pallet of that article and lot still appears, with sscc "".
        List<PConsultaStockPalet> lista = new ArrayList<>();

        // A null entrada skips this check and produces an unfiltered query. An invalid list
        // returns the empty list before the maximum table is prepared.
        if ( entrada != null && !( esListaNumerica( entrada.getAlmacenes() ) && esListaNumerica( entrada.getTiposHueco() ) ) ) { return lista; }

        // The name returned here is joined as TMPMaximo below and dropped as a temporary table in
        // the finally block.
        String tablaMaximo = Comun.calcularTablaMaximo(conf, idCentro );

        // This builds the same article filter as getConsultaStock, without the idArticulos,
        // secondary and deposit third-party filters. Every condition checks entrada for null
        // first.
        String sqlArticulo = "";
        //Código de barras
        if ( entrada != null && entrada.getCodigoBarras() != null && !entrada.getCodigoBarras().isEmpty() )
        {
            sqlArticulo += " LEFT JOIN CodigoBarras CB ON CB.idArticulo = A.idArticulo \n";
        }

        sqlArticulo += " WHERE 1 = 1 \n";

        if ( entrada != null && entrada.getIdArticulo() != null && !entrada.getIdArticulo().isEmpty() ) { sqlArticulo += " AND A.idArticulo " + Cadenas.filtroLike(entrada.getIdArticulo(), 1 ) + " \n"; }
        if (entrada != null &&  entrada.getReferencia() != null && !entrada.getReferencia().isEmpty() )  { sqlArticulo += " AND A.referencia " + Cadenas.filtroLike(entrada.getReferencia(), 1 ) + " \n"; }
        if (entrada != null &&  entrada.getDescripcion() != null && !entrada.getDescripcion().isEmpty() ) { sqlArticulo += " AND A.descripcion " + Cadenas.filtroLike(entrada.getDescripcion(), 1 ) + " \n"; }
        if (entrada != null &&  entrada.getCodigoBarras() != null && !entrada.getCodigoBarras().isEmpty() ) { sqlArticulo += " AND ( A.codigo_barras " + Cadenas.filtroLike(entrada.getCodigoBarras(), 1 ) + " or ifnull(CB.idCodBarras, '') " + Cadenas.filtroLike(entrada.getCodigoBarras(), 1) + " ) \n"; }

        if (entrada != null &&  entrada.getFamilias() != null && !entrada.getFamilias().isEmpty() ) { sqlArticulo += " AND ifnull(A.idFamilia,'') IN  " + entrada.getFamilias() + " \n"; }
        if (entrada != null &&  entrada.getMarcas() != null && !entrada.getMarcas().isEmpty() ) { sqlArticulo += " AND ifnull(A.idMarca,'') IN  " + entrada.getMarcas()+ " \n"; }
        if (entrada != null &&  entrada.getClasificaciones() != null && !entrada.getClasificaciones().isEmpty() ) { sqlArticulo += " AND ifnull(A.idClasificacion,'') IN  " + entrada.getClasificaciones() + " \n"; }

        //Estado
        if (entrada != null && entrada.getEstado() != 3 && entrada.getEstado() != -1 ) { sqlArticulo += " AND A.estado = " + entrada.getEstado() + " \n"; }

        //Tipo de control
        if (entrada != null && entrada.isControlLotes() ) { sqlArticulo += " AND A.controlLotes = 1 \n"; }
        if (entrada != null && entrada.isControlCaducidad() ) { sqlArticulo += "AND A.controlCaducidad = 1 \n"; }
        if ( entrada != null &&entrada.getControlSeries() >= 0 && entrada.getControlSeries() <= 2 ) { sqlArticulo += " AND A.controlSeries = " + entrada.getControlSeries() + " \n"; }

        //Propietario
        if (entrada != null &&  entrada.getTerceros() != null && !entrada.getTerceros().isEmpty() ) { sqlArticulo += " AND ifnull(A.idTercero,0) IN  " + entrada.getTerceros() + " \n"; }
        // The filter is on the summed stock of TT, so articles whose stock total is 0 are dropped
        // even if other measures are non-zero.
        if (entrada != null && entrada.isQuitarArticulosSinStock() ){sqlArticulo+=" AND TT.stock > 0 \n"; }
        sqlArticulo += " GROUP BY A.idArticulo ";

        // The query is layered from the inside out. The per-measure UNION is summed into TT,
        // joined to Articulo as TMP, expanded per lot as TMPLote, and expanded per location label
        // as TMPUbic. It is finally joined to a per-pallet, per-article, per-lot summary of Palet,
        // so each outer layer keeps the columns of the ones inside it.
        String sql =
            //Unimos datos por ubicación
            "SELECT TMPUbic.*, ifnull(P.sscc,'') as sscc, P.reserva, ifnull(P.referenciaExterna,'') as referenciaExterna, sum(P.totalPalet) as totalPalet \n" +
            " FROM (SELECT TMPLote.*, "+Comun.huecoEditado("AH.", "etiqueta", false)+" , sum(AH.unidad1) as stockUbicacion,\n" +
            " H.idCentro, AH.idAlmacen, AH.idZona, AH.idCalle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubHueco,\n" +
            " AH.fechaColocacion, AH.fechaColocacionAnt, AH.fechaUltColocacion, TH.descripcion as textoTipoHueco,\n" +
            " if(HAB.idCentro is null, 0, 1) as incidencia, EH.descripcion as texto_EstadoHueco,\n" +
            " if(H.multiarticulo = 1, 0, if(TMPMaximo.maximo = 1, ifnull(HASM.unidad1,0), ifnull(HTA.unidad1,0))) as Capacidad, \n" +
            " H.reserva, H.idHuecoTipologia, H.prioritario, CA.nombre as nombreAlmacen, HT.descripcion as texto_huecoTipologia \n" +
            " FROM (SELECT TMP.*, AH.lote, AH.fechaCaducidad, sum(AH.unidad1) as stockLote, date_add(AH.fechaCaducidad, INTERVAL (TMP.diasCaducado * -1) DAY) as fechaAvisoCaducidad, \n" +
            " date_add(AH.fechaCaducidad, INTERVAL (TMP.diasCaducidad * -1) DAY) as fechaConsideraCaducado,\n" +
            " if( (TMP.bloqueoVentas = 1) or (ABV.idCentro is not null), 1, 0) as bloqueo_venta\n" +
            " FROM (SELECT A.idArticulo,A.descripcion,A.referencia,A.codigo_barras, A.diasCaducado, A.diasCaducidad, A.bloqueoVentas,TT.stock,TT.noColocados,TT.pdteRecibir,TT.pdteServir,TT.caducado,TT.averiado,TT.exceso \n" +
            " FROM (SELECT T.idArticulo,ifnull(sum(T.stock),0) as stock,ifnull(sum(T.noColocados),0) as noColocados,ifnull(sum(T.pdteRecibir),0) as pdteRecibir,ifnull(sum(T.pdteServir),0) as pdteServir,ifnull(sum(T.caducado),0) as caducado,ifnull(sum(T.averiado),0) as averiado,ifnull(sum(T.exceso),0) as exceso \n" +
            "FROM (SELECT AH.idArticulo, sum(AH.unidad1) as stock,0 as noColocados,0 as pdteRecibir,0 as pdteServir,0 as caducado,0 as averiado,0 as exceso\n" +
            " FROM ArticuloHueco AH\n" +
            " LEFT JOIN Hueco H ON  H.idCentro = AH.idCentro and \n" +
            "       \t\t  H.idAlmacen = AH.idAlmacen and \n" +
            "                       H.idZona = AH.idZona and \n" +
            "                       H.idCalle = AH.idCalle and \n" +
            "                       H.idSeccion = AH.idSeccion and \n" +
            "                       H.idNivel = AH.idNivel and \n" +
            "                       H.idHueco = AH.idHueco and \n" +
            "                       H.idSubhueco = AH.idSubhueco \n" +
            " WHERE AH.idCentro = " + idCentro + " \n";

        if (entrada != null && entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
        if (entrada != null && entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() ) { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }
        if (entrada != null &&  entrada.getLote() != null && !entrada.getLote().isEmpty() ) { sql += " AND AH.lote " + Cadenas.filtroLike(entrada.getLote(), 1 ) + "\n"; }

        sql +=  " GROUP BY AH.idArticulo\n" +
                "UNION \n" +
                " SELECT AH.idArticulo,0 AS stock, sum(AH.unidad1) as noColocados,0 as pdteRecibir,0 as pdteServir,0 as caducado,0 as averiado,0 as exceso\n" +
                " FROM ArticuloHueco AH \n" +
                " LEFT JOIN Hueco H ON  H.idCentro = AH.idCentro and \n" +
                "                       H.idAlmacen = AH.idAlmacen and \n" +
                "                       H.idZona = AH.idZona and \n" +
                "                       H.idCalle = AH.idCalle and \n" +
                "                       H.idSeccion = AH.idSeccion and \n" +
                "                       H.idNivel = AH.idNivel and \n" +
                "                       H.idHueco = AH.idHueco and \n" +
                "                       H.idSubhueco = AH.idSubhueco\n" +
                " WHERE AH.idCentro = " + idCentro + " \n" +
                " AND  ( H.TipoHueco = 6 or \n";

        // With a null entrada the else branch applies, so zone-0 rows count as not placed
        // regardless of idHueco.
        if ( entrada != null && entrada.isNoColocadoConsideraDisponible() ) { sql += " (AH.idZona = 0 and AH.idHueco = 'MM')) \n"; }
        else { sql += " AH.idZona = 0) \n"; }

        if (entrada != null && entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
        if (entrada != null && entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() ) { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }
        if (entrada != null &&  entrada.getLote() != null && !entrada.getLote().isEmpty() ) { sql += " AND AH.lote " + Cadenas.filtroLike(entrada.getLote(), 1 ) + "\n"; }

        sql +=  " GROUP BY AH.idArticulo\n" +
                "UNION\n" +
                " SELECT PEL.idArticulo,\n" +
                " 0 AS stock, 0 as noColocados, sum(if((PEL.unidad1 - PEL.ent_unidad1)< 0,0,PEL.unidad1 - PEL.ent_unidad1)) as pdteRecibir,0 as pdteServir,0 as caducado,0 as averiado,0 as exceso\n" +
                " FROM PedidoEntrada PE \n";

        // The admission subquery is aliased TInner here, because T is already the name of the
        // enclosing UNION table.
        if (entrada != null && entrada.isPrevistoRecibirSoloAdmision() )
        {
            sql +=  " INNER JOIN( SELECT PET.idPedidoEntrada \n" +
                    "\t\t\t FROM PedidoEntrada PET \n" +
                    "\t\t\t LEFT JOIN AdmisionPedidoEntrada APE on APE.idPedidoEntrada = PET.idPedidoEntrada \n" +
                    "          LEFT JOIN Admision A on A.idAdmision = APE.idAdmision \n" +
                    "\t\t\t WHERE A.estado <> 3 and A.estado <> 4 and PET.idCentro = " + idCentro + " \n" +
                    "\t\t\t GROUP BY PET.idPedidoEntrada) TInner ON TInner.idPedidoEntrada = PE.idPedidoEntrada \n";
        }

        sql +=	" INNER JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada and PEL.unidad1 > PEL.ent_unidad1 \n" +
                " WHERE PE.estado = 0 \n" +
                " AND   PE.idCentro = " + idCentro + " \n";

        if ( entrada != null && entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND PE.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }

        sql +=  " GROUP BY PEL.idArticulo\n" +
                "UNION\n" +
                " SELECT PSL.idArticulo,0 AS stock, 0 as noColocados,0 as pdteRecibir,sum(if((PSL.unidad1 - PSL.serv_unidad1) < 0,0,PSL.unidad1 - PSL.serv_unidad1)) as pdteServir,0 as caducado,0 as averiado,0 as exceso\n" +
                " FROM PedidoSalida PS \n" +
                " INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida and \n" +
                "                                     PSL.unidad1 > PSL.serv_unidad1\n";

        if ( entrada != null && entrada.isPrevistoServirSoloColaTrabajo() )
        {
            sql += " LEFT JOIN ColaTrabajo CT on CT.idTrabajo = PS.idPedidoSalida \n";
        }

        sql +=  " WHERE PS.estado = 0 \n" +
                " AND   PS.idCentro = " + idCentro + " \n";

        if ( entrada != null && entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND PS.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }

        if ( entrada != null && entrada.isPrevistoServirSoloColaTrabajo() ) { sql += " AND NOT(CT.idTrabajo is null)"; }

        sql +=  " GROUP BY PSL.idArticulo\n" +
                "UNION\n" +
                " SELECT AH.idArticulo, 0 AS stock, 0 as noColocados,0 as pdteRecibir,0 as pdteServir,sum(AH.unidad1) as caducado,0 as averiado,0 as exceso\n" +
                " FROM ArticuloHueco AH \n" +
                " INNER JOIN Articulo A on AH.idArticulo=A.idArticulo\n" +
                " LEFT JOIN Hueco H ON H.idCentro = AH.idCentro and \n" +
                "                      H.idAlmacen = AH.idAlmacen and \n" +
                "                      H.idZona = AH.idZona and \n" +
                "\t\t\t H.idCalle = AH.idCalle and \n" +
                "                      H.idSeccion = AH.idSeccion and \n" +
                "                      H.idNivel = AH.idNivel and \n" +
                "                      H.idHueco = AH.idHueco and \n" +
                "                      H.idSubhueco = AH.idSubhueco \n" +
                " WHERE AH.idCentro = " + idCentro + " \n" +
                " AND (AH.idZona > 0 or (AH.idZona = 0 and AH.idHueco <> 'MM')) \n" +
                " AND H.tipoHueco <> 6 \n" +
                " AND if(A.diasCaducidad > 0, \n" +
                " date_add(AH.fechaCaducidad, INTERVAL (A.diasCaducidad * -1) DAY), \n" +
                " AH.fechaCaducidad) <= now() \n";

        if (entrada != null && entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
        if (entrada != null && entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() )  { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }

        sql +=  " GROUP BY AH.idArticulo\n" +
                "UNION\n" +
                " SELECT AH.idArticulo, 0 AS stock, 0 as noColocados,0 as pdteRecibir,0 as pdteServir,0 as caducado,sum(AH.unidad1) as averiado,0 as exceso\n" +
                " FROM ArticuloHueco AH\n" +
                " INNER JOIN CentroAlmacen CA ON CA.idCentro = AH.idCentro AND CA.idAlmacen = AH.idAlmacen \n" +
                " LEFT JOIN Hueco H ON H.idCentro = AH.idCentro and \n" +
                "\t\t\t H.idAlmacen = AH.idAlmacen and \n" +
                "                      H.idZona = AH.idZona and \n" +
                "                      H.idCalle = AH.idCalle and \n" +
                "                      H.idSeccion = AH.idSeccion and \n" +
                "                      H.idNivel = AH.idNivel and \n" +
                "\t\t\t H.idHueco = AH.idHueco and \n" +
                "                      H.idSubhueco = AH.idSubhueco \n" +
                " WHERE AH.idCentro = " + idCentro + " \n" +
                " AND   CA.idTipoAlmacen in (4,5,6) \n";

        if ( entrada != null && entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
        if ( entrada != null && entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() ) { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }
        if ( entrada != null && entrada.getLote() != null && !entrada.getLote().isEmpty() ) { sql += " AND AH.lote " + Cadenas.filtroLike( entrada.getLote(), 1 ) + "\n"; }


        sql +=  " GROUP BY AH.idArticulo\n" +
                "UNION\n" +
                " SELECT AH.idArticulo, \n" +
                " 0 AS stock, 0 as noColocados,0 as pdteRecibir,0 as pdteServir,0 as caducado,0 as averiado,sum(AH.unidad1) as exceso\n"+
                " FROM ArticuloHueco AH \n" +
                " INNER JOIN CentroAlmacen CA ON CA.idCentro = AH.idCentro  \n" +
                "                            AND CA.idAlmacen = AH.idAlmacen \n" +
                " LEFT JOIN Hueco H ON H.idCentro = AH.idCentro and \n" +
                "\t\t\t H.idAlmacen = AH.idAlmacen and \n" +
                "                      H.idZona = AH.idZona and \n" +
                "                      H.idCalle = AH.idCalle and \n" +
                "                      H.idSeccion = AH.idSeccion and \n" +
                "                      H.idNivel = AH.idNivel and \n" +
                "\t\t\t H.idHueco = AH.idHueco and \n" +
                "                      H.idSubhueco = AH.idSubhueco \n" +
                " WHERE AH.idCentro = " + idCentro + " \n" +
                " AND CA.idTipoAlmacen = 7 \n";

        if ( entrada != null && entrada.getAlmacenes() != null && !entrada.getAlmacenes().isEmpty() ) { sql += " AND AH.idAlmacen IN " + entrada.getAlmacenes() + "\n"; }
        if ( entrada != null && entrada.getTiposHueco() != null && !entrada.getTiposHueco().isEmpty() ) { sql += " AND H.tipoHueco IN " + entrada.getTiposHueco() + "\n"; }
        if ( entrada != null && entrada.getLote() != null && !entrada.getLote().isEmpty() ) { sql += " AND AH.lote " + Cadenas.filtroLike(entrada.getLote(), 1) + "\n"; }

        // This closes T and TT, filters the articles with sqlArticulo, and builds TMPLote with sum
        // per lote and the bloqueo_venta flag from Articulo.bloqueoVentas or ArticuloBloqueoVenta.
        // TMPUbic then adds per-location data, with Capacidad computed as in the location loader.
        // The final LEFT JOIN to the pallet summary keeps locations without pallets, and ifnull
        // turns their sscc and referenciaExterna into "".
        sql +=  " GROUP BY AH.idArticulo) as T \n" +
                "GROUP BY T.idArticulo) as TT \n" +
                " INNER JOIN Articulo as A on TT.idArticulo=A.idArticulo \n " +
                sqlArticulo +
                " ) TMP\n" +
                " INNER JOIN ArticuloHueco AH on AH.idArticulo = TMP.idArticulo and AH.idCentro = " + idCentro + " \n" +
                " LEFT JOIN ArticuloBloqueoVenta ABV on ABV.idCentro = AH.idCentro and \n" +
                "                                       ABV.idArticulo = AH.idArticulo and\n" +
                "                                       ABV.lote = AH.lote\n" +
                " GROUP BY AH.idArticulo, AH.lote) TMPLote\n" +
                " INNER JOIN ArticuloHueco AH on AH.idArticulo = TMPLote.idArticulo and AH.lote = TMPLote.lote and AH.idCentro = " + idCentro + " \n" +
                Comun.leftJoinHueco("AH", "H") + "\n" +
                " LEFT JOIN TipoHueco TH ON TH.idTipoHueco = H.tipoHueco\n" +
                " LEFT JOIN HuecoArticuloBloqueo HAB ON HAB.idCentro = AH.idCentro and \n" +
                "                                       HAB.idAlmacen = AH.idAlmacen and \n" +
                "                                       HAB.idZona = AH.idZona and \n" +
                "                                       HAB.idCalle = AH.idCalle and \n" +
                "                                       HAB.idSeccion = AH.idSeccion and \n" +
                "                                       HAB.idNivel = AH.idNivel and \n" +
                "                                       HAB.idHueco = AH.idHueco and \n" +
                "                                       HAB.idSubhueco = AH.idSubhueco and \n" +
                "                                       HAB.idArticulo = AH.idArticulo\n" +
                " LEFT JOIN HuecoTipologiaArticulo HTA ON HTA.idArticulo = AH.idArticulo and \n" +
                "                                         HTA.idHuecoTipologia = H.idHuecoTipologia \n" +
                " LEFT JOIN EstadoHueco EH ON EH.idEstadoHueco = H.idEstadoHueco\n" +
                " LEFT JOIN HuecoArticuloStockMaximo HASM ON HASM.idCentro = H.idCentro and \n" +
                "                                            HASM.idAlmacen = H.idAlmacen and \n" +
                "                                            HASM.idZona = H.idZona and \n" +
                "                                            HASM.idCalle = H.idCalle and \n" +
                "                                            HASM.idNivel = H.idNivel and \n" +
                "                                            HASM.idSeccion = H.idSeccion and \n" +
                "                                            HASM.idHueco = H.idHueco and \n" +
                "                                            HASM.idSubHueco = H.idSubHueco and \n" +
                "                                            HASM.idArticulo = AH.idArticulo\n" +
                " LEFT JOIN " + tablaMaximo + " TMPMaximo on TMPMaximo.idCentro = AH.idCentro and \n" +
                "                                                                          TMPMaximo.idAlmacen = AH.idAlmacen \n" +
                " LEFT JOIN CentroAlmacen CA on CA.idCentro = AH.idCentro and \n" +
                "                               CA.idAlmacen = AH.idAlmacen\n" +
                " LEFT JOIN HuecoTipologia HT on HT.idHuecoTipologia = H.idHuecoTipologia\n" +
                " GROUP BY AH.idArticulo, AH.lote, H.etiqueta) TMPUbic\n" +
                "   INNER JOIN ArticuloHueco AH on AH.idArticulo = TMPUbic.idArticulo \n" +
                "\t\t\t\t\t\t\t and AH.lote = TMPUbic.lote \n" +
                "                             and AH.idCentro = " + idCentro + " \n" +
                "                             and AH.idAlmacen = TMPUbic.idAlmacen\n" +
                "                             and AH.idZona = TMPUbic.idZona\n" +
                "\t\t\t\t\t\t\t and AH.idCalle = TMPUbic.idCalle \n" +
                "                             and AH.idSeccion = TMPUbic.idSeccion \n" +
                "                             and AH.idNivel = TMPUbic.idNivel \n" +
                "                             and AH.idHueco = TMPUbic.idHueco \n" +
                "                             and AH.idSubhueco = TMPUbic.idSubhueco \n" +
                " LEFT JOIN (SELECT ifnull(P.sscc,'') as sscc, if(P.numero_pedido > 0,1,0) as reserva, ifnull(P.referenciaExterna,'') as referenciaExterna, sum(PL.unidad1) as totalPalet, PL.idArticulo, PL.lote,\n" +
                " P.idCentro, P.idAlmacen, P.idZona, P.idCalle, P.idSeccion, P.idNivel, P.idHueco, P.idSubhueco\n" +
                " FROM Palet P \n" +
                " INNER JOIN PaletLinea PL on PL.sscc = P.sscc\n" +
                " WHERE P.idCentro = " + idCentro + " \n" +
                " GROUP BY P.sscc, PL.idArticulo, PL.lote) P ON \n" +
                "                      P.idCentro = AH.idCentro and \n" +
                "\t\t\t P.idAlmacen = AH.idAlmacen and \n" +
                "                      P.idZona = AH.idZona and \n" +
                "                      P.idCalle = AH.idCalle and \n" +
                "                      P.idSeccion = AH.idSeccion and \n" +
                "                      P.idNivel = AH.idNivel and \n" +
                "                      P.idHueco = AH.idHueco and \n" +
                "                      P.idSubhueco = AH.idSubhueco and P.idArticulo = AH.idArticulo and P.lote = AH.lote \n" +
                " GROUP BY TMPUbic.idArticulo, TMPUbic.lote, TMPUbic.etiqueta, P.sscc";

        try
        {
            // Each result row becomes one PConsultaStockPalet nesting a new location, lot and
            // article object. Objects are not shared between rows, so the same article appears
            // once per row.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement( sql );

            ResultSet rs = st.executeQuery();
            while (rs.next())
            {
                PConsultaStockPalet palet = new PConsultaStockPalet();

                palet.setSscc( rs.getString( "sscc"));
                palet.setReserva( rs.getBoolean("reserva"));
                palet.setReferenciaExterna( rs.getString( "referenciaExterna"));
                palet.setUnidad1( rs.getDouble( "totalPalet"));

                //Ubicaciones
                palet.setUbicacion( new PConsultaStockUbicacion());
                palet.getUbicacion().setCapacidad( rs.getDouble( "capacidad"));
                palet.getUbicacion().setEtiqueta( rs.getString( "etiqueta"));
                palet.getUbicacion().setUnidad1( rs.getDouble( "stockUbicacion"));

                palet.getUbicacion().setIdCentro( rs.getInt( "idCentro"));
                palet.getUbicacion().setIdAlmacen( rs.getInt( "idAlmacen"));
                palet.getUbicacion().setIdZona( rs.getInt( "idZona"));
                palet.getUbicacion().setIdCalle( rs.getInt( "idCalle"));
                palet.getUbicacion().setIdSeccion( rs.getInt( "idSeccion"));
                palet.getUbicacion().setIdNivel( rs.getInt( "idNivel"));
                palet.getUbicacion().setIdHueco( rs.getString( "idHueco"));
                palet.getUbicacion().setIdSubhueco( rs.getString( "idSubHueco"));

                palet.getUbicacion().setFechaColocacion( ( rs.getString("fechaColocacion") != null && !rs.getString("fechaColocacion").isEmpty() ? Fecha.formateaFechaHora( rs.getTimestamp("fechaColocacion") ) : ""));
                palet.getUbicacion().setFechaColocacionAnt( ( rs.getString("fechaColocacionAnt") != null && !rs.getString("fechaColocacionAnt").isEmpty() ? Fecha.formateaFechaHora( rs.getTimestamp("fechaColocacionAnt") ) : ""));
                palet.getUbicacion().setFechaUltColocacion( ( rs.getString("fechaUltColocacion") != null && !rs.getString("fechaUltColocacion").isEmpty() ? Fecha.formateaFechaHora( rs.getTimestamp("fechaUltColocacion") ) : ""));

                palet.getUbicacion().setTextoTipoHueco( rs.getString("textoTipoHueco"));
                palet.getUbicacion().setIncidencia( rs.getBoolean("incidencia"));
                palet.getUbicacion().setTexto_EstadoHueco( rs.getString("texto_EstadoHueco"));

                palet.getUbicacion().setReserva( rs.getBoolean("reserva"));
                palet.getUbicacion().setPrioritario( rs.getBoolean("prioritario"));
                palet.getUbicacion().setNombreAlmacen( rs.getString("nombreAlmacen"));
                palet.getUbicacion().setHuecoTipologia( rs.getString("texto_huecoTipologia"));

                //Lotes
                palet.getUbicacion().setLote( new PConsultaStockLote());
                palet.getUbicacion().getLote().setLote( rs.getString( "lote"));
                // The lot's dates are passed as the raw strings the driver returns, not
                // reformatted through Fecha as in the lot and location loaders.
                palet.getUbicacion().getLote().setFechaCaducidad( rs.getString( "fechaCaducidad"));
                palet.getUbicacion().getLote().setUnidad1( rs.getDouble( "stockLote"));

                palet.getUbicacion().getLote().setFechaAvisoCaducidad(rs.getString( "fechaAvisoCaducidad"));
                palet.getUbicacion().getLote().setFechaConsideraCaducado(rs.getString( "fechaConsideraCaducado"));
                palet.getUbicacion().getLote().setBloqueo_venta(rs.getBoolean( "bloqueo_venta"));

                //Articulo
                palet.getUbicacion().getLote().setArticulo( new PConsultaStockArticulo());
                palet.getUbicacion().getLote().getArticulo().setIdArticulo( rs.getString( "idArticulo"));
                palet.getUbicacion().getLote().getArticulo().setDescripcion( rs.getString( "descripcion"));
                palet.getUbicacion().getLote().getArticulo().setReferencia( rs.getString( "referencia"));
                palet.getUbicacion().getLote().getArticulo().setCodigo_barras( rs.getString( "codigo_barras"));
                palet.getUbicacion().getLote().getArticulo().setDiasCaducado( rs.getInt( "diasCaducado"));
                palet.getUbicacion().getLote().getArticulo().setDiasCaducidad( rs.getInt( "diasCaducidad"));
                palet.getUbicacion().getLote().getArticulo().setBloqueoVentas(rs.getBoolean( "bloqueoVentas"));
                palet.getUbicacion().getLote().getArticulo().setUnidad1( rs.getDouble( "stock") );
                palet.getUbicacion().getLote().getArticulo().setNo_colocado1( rs.getDouble( "noColocados"));
                palet.getUbicacion().getLote().getArticulo().setPdteRecibir( rs.getDouble( "pdteRecibir"));
                palet.getUbicacion().getLote().getArticulo().setPdteServir( rs.getDouble( "pdteServir"));
                palet.getUbicacion().getLote().getArticulo().setCaducado1( rs.getDouble( "caducado"));
                palet.getUbicacion().getLote().getArticulo().setAveria1( rs.getDouble( "averiado"));
                palet.getUbicacion().getLote().getArticulo().setExceso1( rs.getDouble( "exceso"));

                lista.add(palet);
            }
        }
        catch(SQLException e )
        {
            // On an error the rows mapped so far are returned, and the message is only printed.
            System.out.println("getStockExcel -> " + e.getMessage());
        }
        finally
        {
            try
            {
                // This runs after success or failure, dropping the maximum table prepared at the
                // start. IF EXISTS keeps it from failing when the table is already gone.
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement("DROP TEMPORARY TABLE IF EXISTS " + tablaMaximo);
                st.executeUpdate();
            }
            catch(SQLException e)
            {
                System.out.println("getStockExcel -> " + e.getMessage());
            }
        }

        // A partially built list is returned when the query failed part way.
        return lista;
    }
    
    /**
     * Returns the StockDisponibleCentroAlmacen rows for the given centre and warehouse pairs, or
     * every row when almacenes is null. On an SQLException it returns null instead of a list, so
     * callers must tell null (failure) apart from an empty list (no rows).
     */
    public List<ArticuloStockCentroAlmacen> getStockDisponible(List<CentroAlmacen> almacenes){
        List<ArticuloStockCentroAlmacen> lista= new ArrayList<>();
        try{ 
            String sql="";
            if(almacenes!=null){
                // The pairs are joined with OR into one WHERE clause. For example, (1,2) and (1,5)
                // give "where (idCentro=1 and idAlmacen=2) or (idCentro=1 and idAlmacen=5)".
                sql="where "+almacenes.stream().map((v) -> "(idCentro="+v.getCentroAlmacenPK().getIdCentro()+" and idAlmacen="+v.getCentroAlmacenPK().getIdAlmacen()+")").collect(Collectors.joining(" or "));
            }
            // The query needs no placeholders, because the centre and warehouse ids are written
            // into the text as numbers.
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * from StockDisponibleCentroAlmacen "+sql)){
                try(ResultSet rs = st.executeQuery()){
                    while (rs.next()){
                        ArticuloStockCentroAlmacen as=new ArticuloStockCentroAlmacen();
                        as.setIdArticulo(rs.getString("idArticulo"));
                        as.setIdCentro(rs.getInt("idCentro"));
                        as.setIdAlmacen(rs.getInt("idAlmacen"));
                        as.setStock(rs.getBigDecimal("stock"));
                        lista.add(as);
                    }
                }
            }
        }
        catch(SQLException e) {
            System.out.println(e.getMessage());
            // Rows read before the error are discarded, and null signals the failure.
            lista=null;
        }
        return lista;
    }
}
