package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom;
import es.landezo.ittwsEntidades.wsAlmacen.Articulo;
import es.landezo.ittwsEntidades.wsAlmacen.ArticuloLoteCentro;
import es.landezo.ittwsEntidades.wsAlmacen.ConversionUnidad;
import es.landezo.ittwsEntidades.wsAlmacen.ExpedicionLinea;
import es.landezo.ittwsEntidades.wsAlmacen.Unidad;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.ittwscomun.entidades.TDatosUnidadesERP;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

/**
 * All database work goes through conf.getConexion().getConexion(), logging goes through
 * conf.getLog(), and the error and recount margins come from conf.getUsuario(). The class keeps no
 * other state, so calls on one instance share only that configuration and whatever connection it
 * returns.
 */
public class PesoVariableController {
    private final Configuracion conf;
    
    public PesoVariableController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
    *
    * Genera una tabla con los artículos para proceder a calcular los factores de conversión y el nuevo reparto
    *
    * @param idCentro
    * @param idAlmacen
    * @param listaIdPedidos 
    * @return 
    * 
    */
    public List<List<ArticuloCustom>> calcularFactoresConversionYReparto(int idCentro, int idAlmacen, String listaIdPedidos) {
        
        // Stays null unless the final queries return at least one row, so a caller gets null both
        // when there is nothing to allocate and when a SQLException aborts the run. Otherwise
        // index 0 holds per-article totals and index 1 holds per-line detail.
        List<List<ArticuloCustom>> items = null;
        List<ArticuloCustom> articulosAgrupados = new ArrayList<>();
        List<ArticuloCustom> articulosSinAgrupar = new ArrayList<>();
        
        String funcion = "PesoVariableController.calcularFactoresConversion";
        
        // Both table names end in the text returned by Fecha.FechaHoraActual(). Every later
        // statement and the drops in the finally block reuse these two strings, so they must not
        // be rebuilt in between.
        String nombreTablaPedidoSalida =  "tmp_pedido_salida"+ Fecha.FechaHoraActual(); 
        String nombreTablaStock = "tmp_stock"+ Fecha.FechaHoraActual(); 
        // temporal is fixed to true, so every DROP and CREATE below uses TEMPORARY. MySQL
        // temporary tables exist only in the session that created them, so every statement that
        // reads or writes them relies on conf.getConexion().getConexion() returning that same
        // session.
        boolean temporal = true;
        String temporary = "";
        if(temporal){
            temporary = "TEMPORARY";
        }
        
        // Declared outside the try so the finally block can reach them whether the run ends
        // normally or with a SQLException.
        PreparedStatement st=null, stUpdate=null, stTablaStock=null, stTablaPedidoSalida=null, stTablaPedidoSalida2 = null, stTablaPedidoSalida3 = null;
        ResultSet rs=null, rsTablaStock=null, rsTablaPedidoSalida=null, rsTablaPedidoSalida3 = null;
        String sql;
        // Numbered timestamps from 1.1 to 1.7, plus 1.4.1 to 1.4.4 for each article, are printed
        // to standard output to time each stage of the run.
        System.out.println("    1.1 ----> "+Fecha.formateaHoraLargaMilisegundos(new Date()));
        
        try {
            
            //borramos en caso de que exista la tabla
            sql = "DROP "+temporary+" TABLE IF EXISTS "+nombreTablaPedidoSalida;
            // Dropping first means a table left over under the same name does not make the
            // following CREATE fail.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            //creo la tabla temporal
            sql = "CREATE "+temporary+" TABLE "+nombreTablaPedidoSalida+" ( \n"+
                  "  idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '',\n"+
                  "  idPedidoSalida int(11) NOT NULL DEFAULT 0,\n"+
                  "  pendiente decimal(15,4) DEFAULT 0,\n"+
                  "  pedido decimal(15,4) DEFAULT 0,\n"+
                  "  servido decimal(15,4) DEFAULT 0,\n"+
                  "  kilos decimal(15,4) DEFAULT 0,\n"+
                  "  cajas decimal(15,4) DEFAULT 0,\n"+
                  "  prioridad int(11) NOT NULL DEFAULT 0,\n"+
                  "  fecha datetime NOT NULL DEFAULT '1900-01-01',\n"+
                  "  PRIMARY KEY (idPedidoSalida, idArticulo) \n"+
                  ") ENGINE=MyISAM DEFAULT CHARSET=latin1;";
            // The primary key allows one row per order and article. If an order had two pending
            // lines for the same article, the INSERT ... SELECT below would hit a duplicate key,
            // the SQLException would end the run and the method would return null. kilos and cajas
            // start at 0 and accumulate what the passes hand out.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            
            // Turns the caller's text into a parenthesised list of whole numbers before it is
            // pasted into the IN clause. An entry that is not a number raises a SQLException,
            // which the catch below turns into a null result.
            String listaIdPedidosNumerica = normalizarListaIdPedidos(listaIdPedidos);

            //insertamos en la tabla temporal las demás líneas con pendiente
            sql = "INSERT INTO "+nombreTablaPedidoSalida+" (idArticulo, idPedidoSalida, pendiente, pedido, servido, prioridad, fecha) \n"+
                  "SELECT PSL.idArticulo, PSL.idPedidoSalida, \n" +
                  "(IF(PSL.cantidadOriginal > 0, PSL.cantidadOriginal, PSL.unidad1) - PSL.serv_unidad1) as pendiente, \n"+
                  "IF(PSL.cantidadOriginal > 0, PSL.cantidadOriginal, PSL.unidad1) as pedido, PSL.serv_unidad1 as servido, \n"+
                  "PS.prioridad, PS.fecha\n"+
                  "FROM PedidoSalidaLinea PSL\n"+
                  "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida=PSL.idPedidoSalida\n"+
                  "WHERE PS.idPedidoSalida IN " + listaIdPedidosNumerica + "\n"+
                  "HAVING pendiente > 0 \n"+
                  "ORDER BY prioridad DESC, fecha";
            
            // The statement built above takes pedido as cantidadOriginal when that is positive and
            // unidad1 otherwise, and pendiente as pedido minus serv_unidad1; HAVING keeps only
            // lines with something left. Example: cantidadOriginal 0, unidad1 30 and serv_unidad1
            // 5 give pedido 30 and pendiente 25. The WHERE on PS.idPedidoSalida discards lines
            // without a matching PedidoSalida row. The ORDER BY fixes no order inside the table,
            // so every later query sorts again.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();     
            
            //borramos en caso de que exista la tabla
            sql = "DROP "+temporary+" TABLE IF EXISTS "+nombreTablaStock;
            // Same drop-before-create guard, for the stock table.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();            
            
            // One row per pallet (sscc) and article. The first loop below fills cajas and
            // factorConversion, and cajasRepartidas counts the boxes that the second and third
            // passes take from the pallet.
            sql = "CREATE "+temporary+" TABLE "+nombreTablaStock+" ( \n"+
                  "  sscc varchar(50) NOT NULL DEFAULT '',\n"+
                  "  idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '',\n"+
                  "  lotes int(11) NOT NULL DEFAULT 0,\n"+
                  "  stock decimal(15,4) DEFAULT 0,\n"+
                  "  fechaCaducidad datetime NOT NULL DEFAULT '9999-12-31',\n"+
                  "  cajas decimal(15,4) DEFAULT 0,\n"+
                  "  cajasRepartidas decimal(15,4) DEFAULT 0,\n" +
                  "  factorConversion decimal(15,4) DEFAULT 0,\n"+
                  "  lote varchar(30) NOT NULL DEFAULT '',\n"+
                  "  fechaUbicacion datetime NOT NULL DEFAULT '1900-01-01',\n"+
                  "  PRIMARY KEY (sscc, idArticulo) \n"+
                  ") ENGINE=MyISAM DEFAULT CHARSET=latin1;";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            // Groups the PaletLinea rows of articles with pesoVariable = 1 on the zone 0, slot
            // 'PP' pallets by pallet and article. lotes counts distinct lots, stock sums unidad1,
            // and fechaCaducidad keeps the earliest expiry, or 9999-12-31 when none is set. The
            // three sum(unidad1 * 0) columns start at zero and are updated later. lote is not
            // aggregated, so it names one lot of the group; it is used as the lot only when lotes
            // is 1.
            sql = "INSERT INTO "+nombreTablaStock+"\n"+
                  "SELECT P.sscc, PL.idArticulo, count(distinct PL.lote) as lotes, sum(PL.unidad1) as stock,\n"+
                  "ifnull(min(PL.fechaCaducidad),'9999-12-31')  as fechaCaducidad, \n"+
                  "sum(PL.unidad1 * 0) as cajas,\n"+
                  "sum(PL.unidad1 * 0) as cajasRepartidas,\n"+
                  "sum(PL.unidad1 * 0) as factorConvesion,\n"+
                  "ifnull(PL.lote, '') as lote,\n"+
                  "P.fecha_ubicacion as fechaUbicacion \n"+
                  "FROM Palet P\n"+
                  "    INNER JOIN PaletLinea PL ON PL.sscc = P.sscc\n"+
                  "    INNER JOIN Articulo A ON A.idArticulo = PL.idArticulo and A.pesoVariable = 1\n"+
                  "WHERE P.idCentro = "+idCentro+" and P.idAlmacen = "+idAlmacen+
                  " and P.idZona = 0 and P.idHueco = 'PP'\n" +
                  "GROUP BY 1,2\n" +
                  "HAVING stock > 0 \n" +
                  "ORDER BY fechaCaducidad, lote";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            System.out.println("    1.2 ----> "+Fecha.formateaHoraLargaMilisegundos(new Date()));
            
            // First stage: for every pallet and article, derive the kilos per box and the whole
            // number of boxes its stock represents.
            sql = "SELECT * \n"+
                  "FROM "+nombreTablaStock;            
            
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();  
            
            while(rs.next()) {
  
                String id_articulo = rs.getString("idArticulo");
                String sscc = rs.getString("sscc");
                
                // co receives the unit and conversion chosen by obtenerLoteUnificadoConversiones.
                // When that method returns early because the article has neither a box nor a
                // shrink unit, co keeps the values it was constructed with.
                ConversionUnidad co = new ConversionUnidad();
                List<es.landezo.ittwsEntidades.wsAlmacen.Lote> lotes = new ArrayList<>();        
                ExpedicionLinea linea = new ExpedicionLinea();

                Articulo art = new Articulo();
                art.setCodigo(id_articulo);
                linea.setArticulo(art);               

                // A pallet with several distinct lots is expanded into one Lote per PaletLinea
                // row, in expiry order, so the conversion is worked out lot by lot. With a single
                // distinct lot, even one spread over several rows, the grouped row is enough and
                // the whole stock becomes one Lote.
                if(rs.getInt("lotes") > 1){               
                    String sqlLotes = "select lote, unidad1 as cantidad \n"
                                    + "from PaletLinea \n"
                                    + "where sscc=? and idArticulo=? \n"
                                    + "order by fechaCaducidad";
                    try (PreparedStatement stLotes = conf.getConexion().getConexion().prepareStatement(sqlLotes)) {
                        stLotes.setString(1, sscc);
                        stLotes.setString(2, id_articulo);
                        try (ResultSet rsLotes = stLotes.executeQuery()) {
                            while (rsLotes.next()) {
                                es.landezo.ittwsEntidades.wsAlmacen.Lote lote = new es.landezo.ittwsEntidades.wsAlmacen.Lote();
                                lote.setCodigo(rsLotes.getString("lote"));
                                lote.setUnidad1(rsLotes.getDouble("cantidad"));
                                lotes.add(lote);
                            }
                        }
                    }
                }else{
                    es.landezo.ittwsEntidades.wsAlmacen.Lote lote = new es.landezo.ittwsEntidades.wsAlmacen.Lote();
                    lote.setCodigo(rs.getString("lote"));
                    lote.setUnidad1(rs.getDouble("stock"));
                    lotes.add(lote);
                }

                // The same Lote objects are handed to the conversion routine, which lowers their
                // unidad1 as it counts them.
                linea.getDetalle().addAll(lotes);  

                // The line starts with the whole pallet stock as both its units and its pending
                // amount. obtenerLoteUnificadoConversiones treats stock as the weight to convert
                // and may overwrite unid1 with conversion times unit count.
                Unidad unid = new Unidad();
                unid.setUnid1(rs.getDouble("stock"));
                unid.setUnid2(0);
                unid.setUnid3(0);
                linea.setUnidades(unid);
                linea.setUnidadesPendientes(rs.getDouble("stock"));
                obtenerLoteUnificadoConversiones(idCentro, linea, lotes, rs.getDouble("stock"), co);

                String sql3 = "update "+nombreTablaStock+"\n" +
                              "set cajas=?, factorConversion=? \n" +
                              "where sscc=? and idArticulo=?";
                stUpdate=conf.getConexion().getConexion().prepareStatement(sql3);
                // cajas is unid1 divided by the chosen conversion, rounded down to a whole number.
                // Example: with a box conversion of 12 and a recount margin of 20 percent, two
                // lots of 13 kg each count as one box each. That gives a conversion of 13.000,
                // unid1 26.000, cajas 2 and factorConversion 13.
                stUpdate.setDouble(1, Matematicas.redondeaBajo((linea.getUnidades().getUnid1()/co.getConversion()),0));
                stUpdate.setDouble(2, co.getConversion());
                stUpdate.setString(3, sscc);
                stUpdate.setString(4, id_articulo);
                stUpdate.executeUpdate();
            }
            
            System.out.println("    1.3 ----> "+Fecha.formateaHoraLargaMilisegundos(new Date()));
            
            //hacemos un reparto automático del stock
            
            sql = "SELECT distinct idArticulo \n"+
                  "FROM "+nombreTablaStock;
            // Second stage: allocate boxes article by article over every article that has stock on
            // these pallets. Articles with pending lines but no stock get nothing here.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();         
            
            // The error margin is a percentage of one box. Pass 3 compares the still-missing
            // weight, expressed as a percentage of the current box, against it.
            double margenError = conf.getUsuario().getERP_conversion_unidades_especial_MargenError(conf, idCentro);
            
            System.out.println("    1.4 ----> "+Fecha.formateaHoraLargaMilisegundos(new Date()));
            
            while(rs.next()) { //paso por todos los artículos existentes en la playa
                
                String id_articulo = rs.getString("idArticulo");
                
                // Per-article state shared by all three passes: cajas is the boxes left on the
                // current pallet, factor_conversion is its kilos per box and sscc is its key.
                // ultimoStock becomes true once the cursor stands on the last pallet, after which
                // no further pallet is fetched.
                double cajas = 0;
                boolean ultimoStock = false;
                double factor_conversion = 1;
                String sscc = "";
                
                // Selects the article's pallets that hold at least one box, earliest expiry first,
                // then by lot and factor. This cursor is opened once and advanced by every pass
                // whenever the current pallet runs out.
                String sqlTablaStock = "SELECT * \n"+
                                       "FROM "+nombreTablaStock+" \n" +
                                       "WHERE idArticulo=? \n" +
                                       "AND cajas > 0 \n" +
                                       "ORDER BY fechaCaducidad, lote, factorConversion";

                stTablaStock = conf.getConexion().getConexion().prepareStatement(sqlTablaStock);
                stTablaStock.setString(1, id_articulo);
                rsTablaStock = stTablaStock.executeQuery(); 
                
                
                // This is an if, not a loop: it positions the cursor on the first pallet, and the
                // passes below advance that same cursor. An article with no pallet holding a whole
                // box skips all passes.
                if(rsTablaStock.next()) {  //paso por todos los stocks del artículo (sscc) 
                    factor_conversion = rsTablaStock.getDouble("factorConversion");
                    sscc = rsTablaStock.getString("sscc");
                    cajas = rsTablaStock.getDouble("cajas");

                    // Pass 1 candidates are lines with servido = 0 that still lack weight, ordered
                    // by priority descending, then by date and order id.
                    String sqlTablaPedidoSalida = "SELECT * \n"+
                                                  "FROM "+nombreTablaPedidoSalida+" \n" +
                                                  "WHERE idArticulo=? \n" +
                                                  "AND servido = 0 and (pendiente - kilos) > 0 \n" +
                                                  "ORDER BY prioridad DESC, fecha, idPedidoSalida";

                    stTablaPedidoSalida = conf.getConexion().getConexion().prepareStatement(sqlTablaPedidoSalida);
                    stTablaPedidoSalida.setString(1, id_articulo);
                    rsTablaPedidoSalida = stTablaPedidoSalida.executeQuery();  
                    
                    System.out.println("        1.4.1 ----> "+Fecha.formateaHoraLargaMilisegundos(new Date()));
                    
                    // Pass 1 gives every candidate line exactly one box, however large the box is
                    // compared with the pending weight. So each unserved line receives something
                    // before any line gets a second box.
                    while(rsTablaPedidoSalida.next()) { //pasamos por todos los pedidos pendientes

                        // Refill step, repeated in every pass: when the current pallet is empty,
                        // the cursor moves to the next pallet unless the last one was already
                        // reached; if still no box is available, the pass stops. Example: pallet A
                        // with 1 box and pallet B with 2 boxes serve three lines as A, B, B.
                        if(cajas <= 0){

                            if(!ultimoStock && rsTablaStock.next()){
                                cajas = rsTablaStock.getDouble("cajas");
                                factor_conversion = rsTablaStock.getDouble("factorConversion");
                                sscc = rsTablaStock.getString("sscc");
                            }

                            if(rsTablaStock.isLast())
                                ultimoStock = true;

                            if(cajas <= 0)
                                break;
                        }

                        // The box is taken off the pallet count before the line is updated. Pass 1
                        // does not add to cajasRepartidas; only passes 2 and 3 do.
                        cajas--;  
                        
                        // Each box adds the current pallet's factor to the line's kilos and one to
                        // its cajas. The statement is prepared and closed per box.
                        String sqlReparto1 = "update "+nombreTablaPedidoSalida+"\n" +
                                             "set kilos = kilos + ?, cajas = cajas + 1 \n" +
                                             "where idArticulo=? and idPedidoSalida = ?";    
                        
                        try (PreparedStatement stReparto1 = conf.getConexion().getConexion().prepareStatement(sqlReparto1)) {
                            stReparto1.setDouble(1, factor_conversion);
                            stReparto1.setString(2, rsTablaPedidoSalida.getString("idArticulo"));                            
                            stReparto1.setDouble(3, rsTablaPedidoSalida.getInt("idPedidoSalida"));
                            stReparto1.executeUpdate();
                        }                      
                    }

                    System.out.println("        1.4.2 ----> "+Fecha.formateaHoraLargaMilisegundos(new Date()));

                    // When the last pallet is exhausted the remaining passes have nothing to hand
                    // out, so the article is finished.
                    if(cajas <= 0 && ultimoStock)
                        continue; 

                    //PASO 2
                    boolean reparto = true;
                    // Pass 2 repeats full sweeps over the article's lines that still lack weight,
                    // this time whatever servido says, until a sweep hands out no box. A line gets
                    // at most one box per sweep, and only if the whole box fits in what is
                    // missing, so boxes are spread one at a time in priority order. Example:
                    // pendiente 30, kilos 12.5 after pass 1 and factor 12.5: the first sweep adds
                    // a box (30 - 12.5 - 12.5 = 5), and the next finds -7.5 and adds none.
                    while(reparto){                        

                        // Reset at the start of each sweep and set again by any box handed out.
                        // The loop ends after the first sweep without allocations, which must come
                        // because every allocation uses up stock.
                        reparto = false;
                        
                        String sql5 = "SELECT * \n"+
                                     "FROM "+nombreTablaPedidoSalida+" \n" +
                                     "WHERE idArticulo=? \n" +
                                     " and (pendiente - kilos) > 0 \n" +
                                     "ORDER BY prioridad DESC, fecha, idPedidoSalida ";
                         
                         
                        // The query is re-run on each sweep, so it sees the kilos written by the
                        // previous one.
                        stTablaPedidoSalida2 = conf.getConexion().getConexion().prepareStatement(sql5);
                        stTablaPedidoSalida2.setString(1, id_articulo);
                        try (ResultSet rsTablaPedidoSalida2 = stTablaPedidoSalida2.executeQuery()) {
                            while(rsTablaPedidoSalida2.next()){

                                // Same refill rule as pass 1, so consecutive lines can be served
                                // from different pallets, each with its own factor.
                                if(cajas <= 0){

                                    if(!ultimoStock && rsTablaStock.next()){
                                        cajas = rsTablaStock.getDouble("cajas");
                                        factor_conversion = rsTablaStock.getDouble("factorConversion");
                                        sscc = rsTablaStock.getString("sscc");
                                    }

                                    if(rsTablaStock.isLast())
                                        ultimoStock = true;

                                    if(cajas <= 0)
                                        break;
                                }

                                // The fit test uses the factor of the pallet under the cursor. A
                                // line that cannot take this box is skipped in the sweep even if a
                                // later pallet has smaller boxes, because the cursor only moves
                                // when the current pallet is empty.
                                if(rsTablaPedidoSalida2.getDouble("pendiente") - rsTablaPedidoSalida2.getDouble("kilos") - factor_conversion >= 0){

                                    cajas--;       
                                    String sqlReparto2 = "update "+nombreTablaPedidoSalida+"\n" +
                                                         "set kilos = kilos + ?, cajas = cajas + 1 \n" +
                                                         "where idArticulo=? and idPedidoSalida=?";   
                                    
                                    PreparedStatement stReparto2 = conf.getConexion().getConexion().prepareStatement(sqlReparto2); 
                                    stReparto2.setDouble(1, factor_conversion);
                                    stReparto2.setString(2, rsTablaPedidoSalida2.getString("idArticulo"));
                                    stReparto2.setDouble(3, rsTablaPedidoSalida2.getLong("idPedidoSalida"));
                                    stReparto2.executeUpdate();
                                    stReparto2.close();
                                    reparto = true;                                    

                                    // Records on the current pallet that one more box has been
                                    // handed out.
                                    String sqlUpdateCajaRepartida = "update "+nombreTablaStock+"\n" +
                                                                    "set cajasRepartidas = cajasRepartidas + ? \n" +
                                                                    "where idArticulo=? and sscc=?";   

                                    stReparto2 = conf.getConexion().getConexion().prepareStatement(sqlUpdateCajaRepartida); 
                                    stReparto2.setDouble(1, 1);
                                    stReparto2.setString(2, id_articulo);
                                    stReparto2.setString(3, sscc);
                                    stReparto2.executeUpdate();                                
                                    stReparto2.close();
                                }
                            }
                        }
                    }

                    System.out.println("        1.4.3 ----> "+Fecha.formateaHoraLargaMilisegundos(new Date()));

                    // Same early exit as after pass 1.
                    if(cajas <= 0 && ultimoStock)
                        continue;                  

                    //PASO 3
                    reparto = true;
                    // Pass 3 repeats sweeps over unserved lines that still lack weight. It gives
                    // another box when the missing weight is at least margenError percent of that
                    // box, so a line may end slightly above its pendiente. Example: pendiente 30,
                    // kilos 25, factor 12.5 and margenError 30 give (30 - 25) * 100 / 12.5 = 40 >=
                    // 30, so the line reaches 37.5 kilos and drops out of the next sweep. With
                    // margenError 0, every line still short keeps receiving boxes until it is
                    // covered or the stock ends.
                    while(reparto){                        
                        reparto = false;
                        
                        //paso por todos ls pedidos pendientes
                        String sql5 = "SELECT * \n"+
                                       "FROM "+nombreTablaPedidoSalida+" \n" +
                                       "WHERE idArticulo=? \n" +
                                       "AND servido = 0 and (pendiente - kilos) > 0 \n" +
                                       "ORDER BY prioridad DESC, fecha, idPedidoSalida";  

                        // Re-running the query each sweep drops lines that reached their pendiente
                        // in the previous sweep.
                        stTablaPedidoSalida3 = conf.getConexion().getConexion().prepareStatement(sql5);
                        stTablaPedidoSalida3.setString(1, id_articulo);
                        rsTablaPedidoSalida3 = stTablaPedidoSalida3.executeQuery(); 

                        while(rsTablaPedidoSalida3.next()){

                            if(cajas <= 0){

                                if(!ultimoStock && rsTablaStock.next()){
                                    cajas = rsTablaStock.getDouble("cajas");
                                    factor_conversion = rsTablaStock.getDouble("factorConversion");
                                    sscc = rsTablaStock.getString("sscc");
                                }

                                if(rsTablaStock.isLast())
                                    ultimoStock = true;

                                if(cajas <= 0)
                                    break;
                            }

                            double porcentaje = ((rsTablaPedidoSalida3.getDouble("pendiente")-rsTablaPedidoSalida3.getDouble("kilos")) * 100) / factor_conversion;

                            if(porcentaje >= margenError){

                                cajas--;

                                String sqlReparto3 = "update "+nombreTablaPedidoSalida+"\n" +
                                                     "set kilos = kilos + ?, cajas = cajas + 1 \n" +
                                                     "where idArticulo=? and idPedidoSalida=?";    

                                PreparedStatement stReparto3 = conf.getConexion().getConexion().prepareStatement(sqlReparto3); 
                                stReparto3.setDouble(1, factor_conversion);
                                stReparto3.setString(2, rsTablaPedidoSalida3.getString("idArticulo"));
                                stReparto3.setDouble(3, rsTablaPedidoSalida3.getInt("idPedidoSalida"));
                                stReparto3.executeUpdate();        
                                stReparto3.close();
                                reparto = true;

                                    String sqlUpdateCajaRepartida = "update "+nombreTablaStock+"\n" +
                                                                    "set cajasRepartidas = cajasRepartidas + ? \n" +
                                                                    "where idArticulo=? and sscc=?";   

                                    stReparto3 = conf.getConexion().getConexion().prepareStatement(sqlUpdateCajaRepartida); 
                                    stReparto3.setDouble(1, 1);
                                    stReparto3.setString(2, id_articulo);
                                    stReparto3.setString(3, sscc);
                                    stReparto3.executeUpdate();   
                                    stReparto3.close();
                            }
                        }
                    }
                    System.out.println("        1.4.4 ----> "+Fecha.formateaHoraLargaMilisegundos(new Date()));
                }
            }
            
            System.out.println("    1.5 ----> "+Fecha.formateaHoraLargaMilisegundos(new Date()));  
            
            // Builds the per-article summary only from the pending-lines table, so articles
            // present only as stock are absent, and articles without stock get stock_kilos and
            // stock_cajas of 0. num_pedidos counts the article's lines, and idsPedidosSalida lists
            // their distinct order ids separated by commas.
            String sqlFinal = "select S.idArticulo, sum(S.pendiente) as pendiente, sum(S.pedido) as pedido, sum(S.kilos) as kilos, sum(S.cajas) as cajas, A.descripcion,\n"
                            + "count(S.idPedidoSalida) as num_pedidos, ifnull(T.stock_kilos,0) as stock_kilos, ifnull(T.stock_cajas, 0) as stock_cajas, group_concat(distinct S.idPedidoSalida) as idsPedidosSalida\n"
                            + "from "+nombreTablaPedidoSalida+" S\n"
                            + "left join Articulo A on A.idArticulo=S.idArticulo \n"
                            + "left join (select idArticulo, sum(stock) as stock_kilos, sum(cajas) as stock_cajas \n"
                            + "from "+nombreTablaStock+" \n"
                            + "group by 1) T on T.idArticulo = S.idArticulo\n"
                            + "\n"
                            + "group by 1\n"
                            + "order by S.prioridad desc, S.fecha, S.idPedidoSalida;";
            PreparedStatement stFinal = conf.getConexion().getConexion().prepareStatement(sqlFinal);
            ResultSet rsFinal = stFinal.executeQuery();
            // conversion is reset to 1 for each article, so an article with zero boxes uses 1
            // instead of the previous article's value.
            double conversion = 1.0;
            while(rsFinal.next()){
                conversion = 1.0;
                // Average kilos per box over all of the article's pallets, rounded to four
                // decimals. It turns pending and ordered weight into boxes, rounded down. Example:
                // 100 kg in 8 boxes gives 12.5, so a pendiente of 30 shows as 2 boxes.
                if (rsFinal.getDouble("stock_cajas") != 0)
                    conversion = Matematicas.redondea(rsFinal.getDouble("stock_kilos") / rsFinal.getDouble("stock_cajas"), 4);
                ArticuloCustom ac = new ArticuloCustom();
                ac.setIdArticulo(rsFinal.getString("idArticulo"));
                ac.setDescripcion(rsFinal.getString("descripcion"));
                ac.setTotalPendiente(rsFinal.getDouble("pendiente"));
                ac.setTotalPendienteCajas(Matematicas.redondeaBajo((rsFinal.getDouble("pendiente")/conversion),0));
                ac.setTotalPedido(rsFinal.getDouble("pedido"));
                ac.setTotalPedidoCajas(Matematicas.redondeaBajo((rsFinal.getDouble("pedido")/conversion),0));
                ac.setTotalKilos(rsFinal.getDouble("kilos"));
                ac.setTotalCajas(rsFinal.getDouble("cajas"));
                ac.setNumPedidos(rsFinal.getInt("num_pedidos"));
                ac.setTotalStock(rsFinal.getDouble("stock_kilos"));        
                ac.setTotalStockCajas(rsFinal.getDouble("stock_cajas"));        
                ac.setIdsPedidosSalida(rsFinal.getString("idsPedidosSalida"));
                articulosAgrupados.add(ac);
            }

            System.out.println("    1.6 ----> "+Fecha.formateaHoraLargaMilisegundos(new Date()));
            
            // Per-line detail: one entry per pending order line with the kilos and boxes the
            // passes assigned to it, ordered by priority, date and order id.
            sqlFinal = "select *\n"
                     + "from "+nombreTablaPedidoSalida+"\n"
                     + "order by prioridad desc, fecha, idPedidoSalida;";
            stFinal = conf.getConexion().getConexion().prepareStatement(sqlFinal);
            rsFinal = stFinal.executeQuery();
            while(rsFinal.next()){
                ArticuloCustom ac = new ArticuloCustom();
                ac.setIdArticulo(rsFinal.getString("idArticulo"));
                ac.setIdPedidoSalida(rsFinal.getInt("idPedidoSalida"));
                ac.setTotalPendiente(rsFinal.getDouble("pendiente"));       
                ac.setTotalPedido(rsFinal.getDouble("pedido"));     
                ac.setKilos(rsFinal.getDouble("kilos"));
                ac.setCajas(rsFinal.getDouble("cajas"));
                articulosSinAgrupar.add(ac);
            }
            
            rsFinal.close();
            stFinal.close();            

            System.out.println("    1.7 ----> "+Fecha.formateaHoraLargaMilisegundos(new Date()));
            
            // The outer list is created only when one of the two lists has entries, and it always
            // holds the grouped list first and the per-line list second.
            if(!articulosAgrupados.isEmpty() || !articulosSinAgrupar.isEmpty()){
                items = new ArrayList<>();
            
                //Para cada elemento del primer nivel:
                items.add(articulosAgrupados);
                items.add(articulosSinAgrupar);
            }
            
        } catch (SQLException e) {
            // On a SQLException the error is logged and items is returned. items is still null at
            // that point, because it is only set after the last query; the finally block runs
            // before that return.
            System.out.println(e.getMessage());
            conf.getLog().error(funcion+": SQLException -> "+e.getMessage());
            return items;
        }
        finally{
            // Cleanup runs on success and on failure: result sets and statements are closed, and
            // conf.dropTemporaryTable removes both work tables.
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ex) {
                    Logger.getLogger(PesoVariableController.class.getName()).log(Level.SEVERE, null, ex);
                    conf.getLog().error(funcion+": Error al cerrar el ResultSet SQLException -> "+ex.getMessage());
                }
            }
            
            conf.cerrarST(st); 
            
            if (rsTablaPedidoSalida != null) {
                try {
                    rsTablaPedidoSalida.close();
                } catch (SQLException ex) {
                    Logger.getLogger(PesoVariableController.class.getName()).log(Level.SEVERE, null, ex);
                    conf.getLog().error(funcion+": Error al cerrar el ResultSet SQLException -> "+ex.getMessage());
                }
            }   
            if (rsTablaPedidoSalida3 != null) {
                try {
                    rsTablaPedidoSalida3.close();
                } catch (SQLException ex) {
                    Logger.getLogger(PesoVariableController.class.getName()).log(Level.SEVERE, null, ex);
                    conf.getLog().error(funcion+": Error al cerrar el ResultSet SQLException -> "+ex.getMessage());
                }
            }   
            if (rsTablaStock != null) {
                try {
                    rsTablaStock.close();
                } catch (SQLException ex) {
                    Logger.getLogger(PesoVariableController.class.getName()).log(Level.SEVERE, null, ex);
                    conf.getLog().error(funcion+": Error al cerrar el ResultSet SQLException -> "+ex.getMessage());
                }
            }
            conf.dropTemporaryTable(nombreTablaStock, funcion);
            conf.dropTemporaryTable(nombreTablaPedidoSalida, funcion);
            conf.cerrarST(st); 
            conf.cerrarST(stUpdate); 
            conf.cerrarST(stTablaPedidoSalida); 
            conf.cerrarST(stTablaPedidoSalida2); 
            conf.cerrarST(stTablaPedidoSalida3); 
            conf.cerrarST(stTablaStock); 
        }
        return items; //Si no hay Artículos devolverá NULL
    }
    
        /**
         * Counts how many whole boxes, and failing that shrink packs, the given lots represent for
         * the pending weight. It then fills co with the chosen ERP unit, a kilos-per-unit
         * conversion rounded down to three decimals and '/' as the operation, and sets the line's
         * unid1 and pending amount to conversion times unit count. A box pass uses each lot's
         * unidades1; then, while weight is still pending, a shrink pass uses unidades2. Each
         * Lote's unidad1 is lowered by the kilos counted. When nothing can be counted, co gets
         * idUnidad -1 and no conversion.
         */
        public void obtenerLoteUnificadoConversiones(int idCentro, ExpedicionLinea linea, List<es.landezo.ittwsEntidades.wsAlmacen.Lote> lotes, double pendiente, ConversionUnidad co){
        
        String idArticulo = linea.getArticulo().getCodigo();
        TDatosUnidadesERP datosUnid;
        // No ERP data (null after a failed query), or neither a box nor a shrink unit configured,
        // means the article is not handled here. The method returns and leaves linea and co
        // untouched.
        datosUnid = getDatosUnidadesERP(idArticulo);

        if(datosUnid == null || (datosUnid.getIdUnidadCaja() == 0 && datosUnid.getIdUnidadRet() == 0)) //Este artículo no está bajo el control de su stock especial
            return;

        boolean debug = false;

        if(debug)
        System.out.println("obtenerLoteUnificadoConversiones Pendiente->"+pendiente);

        // margenError is a percentage. margenDesechar is read as a percentage and turned into a
        // fraction of one unit. Both are clamped at 0. Example: a recount setting of 20 gives 0.2,
        // so a remainder of at least a fifth of a box counts as a box.
        double margenError = conf.getUsuario().getERP_conversion_unidades_especial_MargenError(conf, idCentro);            
        if(margenError < 0)
            margenError = 0;

        double margenDesechar = (conf.getUsuario().getERP_conversion_unidades_especial_MargenRecuento(conf, idCentro));   
        margenDesechar /= 100;

        if(margenDesechar < 0)
            margenDesechar = 0;

        if(debug)
            System.out.println("margenError = "+margenError+"  margenDesechar = "+margenDesechar+" pendiente = "+pendiente);

        List<es.landezo.ittwsEntidades.wsAlmacen.Lote> lotesServidosFinal = new ArrayList<>();

        List<ArticuloLoteCentro> lotesCentro = new ArrayList<>();
        // Kilos of lots too small to count as a unit are attached, with zero units, to at most one
        // lot across both passes; this flag records that it has happened.
        boolean arrastradoKilos = false;
        boolean addLista;
        // i = 0 counts boxes with unidades1, and i = 1 counts shrink packs with unidades2 on
        // whatever weight the box pass left in each lot. Both loops stop as soon as no weight
        // remains pending.
        for(int i = 0; i < 2; i++){   

            boolean retractiles = i==1;          

            for(es.landezo.ittwsEntidades.wsAlmacen.Lote l : lotes){

                // Lots already emptied, including those whose whole weight the box pass recorded,
                // are skipped.
                if(l.getUnidad1() <= 0){
                    if(debug)
                        System.out.println("Lote "+l.getCodigo()+" esta vacío, me lo salto. "+l.getUnidad1());
                    continue;
                }

                ArticuloLoteCentro alc;
                addLista = true;

                // The box pass loads the lot's conversions, with article defaults, through
                // getArticuloLoteCentro. The shrink pass reuses the object built for the same lot
                // code, so box and shrink results sit on one ArticuloLoteCentro and the lot is not
                // listed twice.
                if(i == 0){
                    alc = this.getArticuloLoteCentro(idCentro, idArticulo, l.getCodigo(), true);
                }else{            
                    alc = getArticuloLoteCentroLista(lotesCentro, l.getCodigo());
                    if(alc == null){
                        alc = getArticuloLoteCentro(idCentro, idArticulo, l.getCodigo(), true);
                    }else{
                        addLista = false;
                    }
                }

                if(alc != null){

                    double conversionUnidad;
                    // The shrink pass skips a shrink conversion equal to the box conversion, since
                    // it would only recount the same boxes. A non-positive conversion means the
                    // unit does not apply to this lot.
                    if(retractiles){
                        conversionUnidad = alc.getUnidades2();
                        if(alc.getUnidades2() == alc.getUnidades1() || conversionUnidad <= 0)
                            continue;
                    }else{
                        conversionUnidad = alc.getUnidades1();
                        if(conversionUnidad <= 0)
                            continue;               
                    }

                    if(debug){
                        System.out.println("--------------------------------------------");                        
                        System.out.println("LOTE "+l.getCodigo()+" ExisKilos:"+l.getUnidad1()+" Conv:"+conversionUnidad);
                        System.out.println("Pendiente->"+pendiente);
                    }

                    // Case where the pending weight covers the whole lot: the lot's full weight is
                    // converted into units.
                    if(pendiente >= l.getUnidad1()){
                        if(debug)System.out.println("pendiente > l.getUnidad1()   "+pendiente+" > "+l.getUnidad1());
                        //Si tengo mas o igual pendiente que existencias en el lote
                        double udsConversion = l.getUnidad1()/ conversionUnidad;
                        if(debug)System.out.println("Cajas udsConversion-->"+udsConversion );

                        // udsConversion is the lot weight in units and floor is its whole part.
                        // Example: 26 kg with a conversion of 12 gives 2.1667 and a floor of 2.
                        double floor = Math.floor(udsConversion);
                        if(debug)System.out.println("Floor = "+floor);

                        // Less than one unit in the lot: below margenDesechar the weight is
                        // dragged along without units, and otherwise it counts as one full unit.
                        // Example with margin 0.2 and conversion 12: 2 kg is 0.1667 and is
                        // dragged, while 5 kg is 0.4167 and counts as one box of 5 kg.
                        if(floor == 0){
                            if(debug)System.out.println("Entro por floor == 0  udsConversion = "+udsConversion+"  margenDesechar = "+margenDesechar  );
                            if(udsConversion < margenDesechar){ //Si las existencias en el lote son tan bajas que no las contemos
                                boolean arrastrar = true;
                                // In the box pass, a lot is not dragged when it reaches
                                // margenDesechar of a distinct positive shrink conversion, or
                                // holds at least one shrink pack. It gets 0 kilos and 0 boxes so
                                // the shrink pass can count it. Example: 2 kg with a shrink
                                // conversion of 4 gives 0.5, which is not under 0.2.
                                if(!retractiles && alc.getUnidades2() != alc.getUnidades1() && alc.getUnidades2() > 0){

                                    if(l.getUnidad1() < alc.getUnidades2()){                           
                                        double conver2 = l.getUnidad1()/alc.getUnidades2();
                                        if(conver2 >= margenDesechar) 
                                            arrastrar =  false;
                                    }else
                                        arrastrar =  false;  
                                }

                                // Only the first dragged lot keeps its kilos with zero units;
                                // later ones get no quantities set because the flag is already
                                // true.
                                if(arrastrar){
                                        if(!arrastradoKilos){
                                            if(debug)System.out.println("Guardo1: "+l.getUnidad1()+" : 0 "+ (retractiles?"Retractil":"Cajas"));
                                            this.setCantidadArticuloLoteCentro(alc, l.getUnidad1(), 0, retractiles);
                                            arrastradoKilos = true;
                                        }
                                }else{
                                    this.setCantidadArticuloLoteCentro(alc, 0, 0, retractiles);
                                }
                            }else{ //Contamos caja completa
                                if(debug)System.out.println("Guardo2: "+l.getUnidad1()+" : 1 "+ (retractiles?"Retractil":"Cajas"));
                                this.setCantidadArticuloLoteCentro(alc, l.getUnidad1(), 1, retractiles);
                            }
                        }else{ //Entro por floor != 0
                            if(debug)System.out.println("Entro por floor != 0");
                            // With at least one unit, the fractional part decides the rounding: at
                            // least margenDesechar rounds up, otherwise down, and the whole lot
                            // weight is recorded against that count. Example: 2.1667 with margin
                            // 0.2 stays at 2 boxes holding 26 kg, later giving 13 kg per box; 2.25
                            // would become 3.
                            if((udsConversion - floor) >= margenDesechar){ //Obtengo decimales de las unidades, si son superiores al Margen de desecho, promediamos por arriba.
                                udsConversion = floor + 1; //Promediamos por arriba
                            }else
                                udsConversion = floor;
                            if(debug)System.out.println("Guardo3: "+l.getUnidad1()+" : "+ (int)udsConversion +" "+ (retractiles?"Retractil":"Cajas"));
                            this.setCantidadArticuloLoteCentro(alc, l.getUnidad1(), (int)udsConversion, retractiles);
                        }

                        if(debug){
                            System.out.println("alc->Retractil: "+alc.getKilosEnRetractil()+" / "+alc.getRetractil()+" Cajas: "+alc.getKilosEnCajas()+" / "+alc.getCajas()  );
                            System.out.println("Nueva conversion->"+ (retractiles?"Retractil: "+alc.getKilosEnRetractil()/alc.getRetractil():"Cajas: "+alc.getKilosEnCajas()/alc.getCajas()));
                            System.out.println("PendienteAnt = "+pendiente);
                        }

                        //Controlamos que exista stock suficiente, si no -> error de existencias --> no asignar stock
                        if(alc.getRetractil() > 0 || alc.getCajas() > 0)
                            pendiente -= ( retractiles?(alc.getKilosEnRetractil()):(alc.getKilosEnCajas()) );

                        if(debug){
                            System.out.println("PendienteDes = "+pendiente);
                            System.out.println("l.getUnidad1Ant = "+l.getUnidad1());
                        }
                        // pendiente has just been lowered by the recorded kilos, but only when the
                        // lot has some box or shrink unit counted, so a dragged lot with zero
                        // units leaves it unchanged. Here the lot's own weight drops by the same
                        // kilos. A lot recorded in full is thereby emptied for the shrink pass,
                        // while one recorded with 0 kilos keeps its weight.
                        l.setUnidad1(l.getUnidad1() - (retractiles?(alc.getKilosEnRetractil()):(alc.getKilosEnCajas())) );

                        if(debug)System.out.println("l.getUnidad1Des = "+l.getUnidad1());

                    }else{ //Pendiente < Existencias totales
                        // Case where the lot holds more than is pending: only the pending weight
                        // is converted. Once any unit is counted, pendiente becomes 0 and both
                        // loops end.
                        if(debug)System.out.println("RESTOS----  pendiente = "+pendiente+"  StockLote = "+l.getUnidad1());
                        //Aqui tengo que comprobar si mando una o dos, o ninguna (Pendiente-1)volver a sacar las conversiones
                        double udsConversion = pendiente/conversionUnidad;
                        // Example: pendiente 30 with a conversion of 12 gives udsConversion 2.5,
                        // floor 2 and ceil 3.
                        double floor = Math.floor(udsConversion);
                        double ceil = Math.ceil(udsConversion);

                        if(debug)System.out.println("Cajas-->"+udsConversion+" Floor: "+floor+" Ceil: "+ceil+" ");

                        // An exact multiple records the pending weight as that many units; for
                        // example, 24 kg at 12 is 2 boxes of 24 kg.
                        if(udsConversion == floor)
                            setCantidadArticuloLoteCentro(alc, pendiente, (int)floor, retractiles);
                        else{

                            // Under one unit: if the shortfall to a full unit is within
                            // margenError percent, one whole unit is taken. Its kilos are capped
                            // to the pending weight when the lot is smaller than a unit. Example:
                            // margenError 10, pendiente 11 and conversion 12 give 0.9167 > 0.9, so
                            // one box of 12 kg is recorded.
                            if(udsConversion < 1){ //Hasta una caja me estoy comiendo el margen del error

                                if(udsConversion > (1 - (margenError/100)) ){ //Me como la caja del margen de error
                                    double nuevoskilos = conversionUnidad;
                                    if(nuevoskilos > l.getUnidad1()) //Si por comerme el margen de error, estoy por encima de la caja que tengo, tengo que poner el pendiente que tenia
                                        nuevoskilos = pendiente; // Entonces mando el pendiente que tenia, no una caja entera

                                    int unidades = 1;

                                    if(debug)System.out.println("MENOS DE UNA CAJA DEBAJO DEL MARGEN DE ERRROR -> Kilos = "+nuevoskilos +" Cajas = "+unidades);
                                    setCantidadArticuloLoteCentro(alc, nuevoskilos, unidades, retractiles);  

                                }else{ //La conversion no cabe en el margen del error, estamos por debajo de una caja no cuenta

                                    // Otherwise the pending weight is too small to count and
                                    // follows the drag rule used above. Here, though, a dragged
                                    // lot records one full conversion of kilos rather than the
                                    // pending weight.
                                    boolean arrastrar = true;
                                    if(!retractiles && alc.getUnidades2() !=  alc.getUnidades1() && alc.getUnidades2() > 0){

                                        if(l.getUnidad1() < alc.getUnidades2()){                           
                                            double conver2 = l.getUnidad1()/alc.getUnidades2();
                                            if(conver2 >= margenDesechar) 
                                                arrastrar =  false;
                                        }else
                                            arrastrar =  false;  
                                    }

                                    if(arrastrar){
                                        if(!arrastradoKilos){
                                            this.setCantidadArticuloLoteCentro(alc, conversionUnidad, 0, retractiles);
                                            arrastradoKilos = true;
                                        }
                                    }else{
                                        this.setCantidadArticuloLoteCentro(alc, 0, 0, retractiles);
                                    }
                                }

                            }else{ //Entiendo que mas de una caja

                                if(debug)
                                    System.out.println("La conversion "+udsConversion+" es >= 1 ");

                                // At least one unit: sending floor units is compared with sending
                                // ceil units. Example: pendiente 30 and conversion 12 give 24 kg
                                // for the floor and 36 kg for the ceil.
                                double nuevoskilos = (floor * conversionUnidad);
                                double nuevoskilosArriba = (ceil * conversionUnidad);

                                if(debug){
                                    System.out.println("Nuevos kilos "+nuevoskilos+ " cajas por debajo = "+floor);
                                    System.out.println("Nuevos kilos arriba "+nuevoskilosArriba+ "\u00a0 Cajas Arriba = "+ceil);
                                }

                                double diferenciaKilos = pendiente-(nuevoskilos);
                                // porcEnvioMasCantidad is the weight beyond the floor as a
                                // percentage of one unit, rounded to two decimals. Rounding up
                                // needs a lot holding at least the ceil kilos and a percentage
                                // strictly above margenError. Example: a difference of 6 kg at 12
                                // is 50 percent, so with margenError 10 a 40 kg lot sends 3 boxes
                                // of 36 kg, while a 35 kg lot sends 2 boxes of 24 kg.
                                double porcEnvioMasCantidad = Matematicas.redondea((100 * diferenciaKilos)/conversionUnidad,2);

                                if(debug)
                                    System.out.println("diferenciaKilos -> "+diferenciaKilos+ "\u00a0 porcEnvioMasCantidad = "+ porcEnvioMasCantidad+ "\u00a0 margenError = "+margenError);

                                //El error lo volamos para enviar de más o de menos
                                //Si coger mas no me come todo el lote
                                if((l.getUnidad1()-nuevoskilosArriba) >= 0  && porcEnvioMasCantidad > margenError){                                              
                                    //Si es superior al margen de error, enviamos de más
                                    if(debug)System.out.println("NUEVOS KILOS ARRIBA, ESTOY POR ENCIMA DEL MARGEN DE ERRROR COGEMOS DE MAS -> Kilos = "+nuevoskilosArriba+" Cajas = "+(int)ceil);
                                    this.setCantidadArticuloLoteCentro(alc, nuevoskilosArriba, (int)ceil, retractiles);
                                }else{
                                    if(debug)System.out.println("NUEVOS KILOS ABAJO, COGEMOS DE MENOS EN LA CONVERSON -> Kilos = "+nuevoskilos+" Cajas = "+ (int)floor);
                                    this.setCantidadArticuloLoteCentro(alc, nuevoskilos, (int)floor, retractiles);
                                }
                            }
                        }

                        if(debug)System.out.println("Nueva conversion->"+ (retractiles?"Retractil: "+alc.getKilosEnRetractil()/alc.getRetractil():"Cajas: "+alc.getKilosEnCajas()/alc.getCajas()));

                        // pendiente is cleared only when the lot got some unit. A dragged or zero
                        // result leaves it, so the next lot or the shrink pass is tried.
                        if(alc.getRetractil() > 0 || alc.getCajas() > 0)
                            pendiente = 0;
                        l.setUnidad1(l.getUnidad1() - (retractiles?(alc.getKilosEnRetractil()):(alc.getKilosEnCajas())) );

                    }

                    // Each lot enters the final lists once, on its first pass. Lots skipped
                    // because their conversion does not apply are never listed.
                    if(addLista){
                        lotesServidosFinal.add(l);
                        lotesCentro.add(alc);
                    }
                }

                if(pendiente <= 0)
                    break;
            }

            if(pendiente <= 0)
                break;
        }

        // Totals over the listed lots of kilos and units, for boxes and for shrink packs, read
        // from each lot's ArticuloLoteCentro by lot code.
        double kilosCajas = 0;
        double numCajas = 0;
        double kilosRetractil = 0;
        double numRetractiles = 0;

        for(es.landezo.ittwsEntidades.wsAlmacen.Lote l : lotesServidosFinal){
            ArticuloLoteCentro lc = getArticuloLoteCentroLista(lotesCentro, l.getCodigo());
            if(debug)System.out.println("Lote = "+lc.getLote()+" kilosCajas = "+lc.getKilosEnCajas()+" Cajas = "+lc.getCajas()+" kilosRetr.= "+lc.getKilosEnRetractil()+" Retr.= "+lc.getRetractil()  );
            kilosCajas += lc.getKilosEnCajas();
            numCajas += lc.getCajas();
            kilosRetractil += lc.getKilosEnRetractil();
            numRetractiles += lc.getRetractil();
        }

        kilosCajas = Matematicas.redondea(kilosCajas, 3);
        kilosRetractil = Matematicas.redondea(kilosRetractil, 3);

        // Kilos recorded with zero units, as the drag rule leaves them, count as one unit, so the
        // division below gives a conversion rather than dividing by zero. Example: a single
        // dragged 2 kg lot gives 1 box of 2 kg.
        if(kilosRetractil == 0 && kilosCajas > 0 && numCajas <= 0){
            numCajas = 1;
        }else if(kilosCajas == 0 && numCajas <= 0 && kilosRetractil > 0 && numRetractiles <= 0){
            numRetractiles = 1;
        }

        if(debug)System.out.println("kilosCajas = "+kilosCajas+" Cajas = "+numCajas);

         // Boxes take precedence over shrink packs. The conversion is recorded kilos per box
         // rounded down to three decimals, and unid1 is rebuilt as conversion times boxes so the
         // two agree. Example: 25 kg in 3 boxes gives 8.333 and unid1 24.999. unid2 is only a
         // marker, set to 1 when shrink packs were also counted.
         if(numCajas > 0  && kilosCajas > 0){

            linea.getUnidades().setUnid1(kilosCajas);
            if(numRetractiles > 0 && kilosRetractil > 0)
                linea.getUnidades().setUnid2(1);
            linea.setUnidadesPendientes(kilosCajas);

            // The box unit's id, name and type come from the getDatosUnidadesERP result checked at
            // the top of the method.
            co.setIdUnidad(datosUnid.getIdUnidadCaja());
            co.setNombreUnidad(datosUnid.getNombreUnidadCaja());
            co.setTipoUnidad(datosUnid.getIdTipoUnidadCaja());
            co.setConversion(Matematicas.redondeaBajo((kilosCajas / numCajas), 3));
            linea.getUnidades().setUnid1(Matematicas.redondea(co.getConversion() * numCajas, 3));
            linea.setUnidadesPendientes(linea.getUnidades().getUnid1());

            co.setOperacion("/");
        }else if(numRetractiles > 0 && kilosRetractil > 0){
            linea.getUnidades().setUnid1(kilosRetractil);      
            linea.setUnidadesPendientes(kilosRetractil);

            co.setIdUnidad(datosUnid.getIdUnidadRet());
            co.setNombreUnidad(datosUnid.getNombreUnidadRet());
            co.setTipoUnidad(datosUnid.getIdTipoUnidadRet());
            co.setConversion(Matematicas.redondeaBajo((kilosRetractil / numRetractiles), 3));
            linea.getUnidades().setUnid1(Matematicas.redondea(co.getConversion() * numRetractiles, 3));
            linea.setUnidadesPendientes(linea.getUnidades().getUnid1());

            co.setOperacion("/");
        }else{
            // No units at all: idUnidad -1 marks the missing conversion, and linea keeps the
            // values it came in with.
            co.setIdUnidad(-1);

            if(debug)System.out.println("NO HAY CONVERSIONES PARA EL ARTICULO "+idArticulo);
        }
    }    
        
   /** 
    * 
    * Recupera la conversión a partir de la tabla ArticuloLoteCentro
    * 
    * @param idCentro
    * @param idArticulo
    * @param lote
    * @param defectoArticulo
    * @return 
    *
    */

    public ArticuloLoteCentro getArticuloLoteCentro(int idCentro, String idArticulo, String lote, boolean defectoArticulo) {
        // This reads the lot's box, shrink-wrap and weight conversions for the article, lot and centre,
        // through the ERP unit references '1', '2' and '3'. With defectoArticulo set, it falls
        // back to the article's default conversions. It returns null when nothing is found or the
        // statement cannot be created.
        String funcion = "getArticuloLoteCentro";

        ArticuloLoteCentro alc = null;

        Statement st;
        try {
            st = conf.getConexion().getConexion().createStatement();
        } catch (SQLException ex) {
            conf.getLog().error(funcion + ": Error al crear el Statement");
            return alc;
        }
        // conv1, conv2 and conv3 express each of the three units in the article's own unit
        // (A.idUnidad). The unit that is the article's unit gets 0, as do all three when none of
        // them is. The others get the article unit's ALC quantity divided by their own. Example:
        // if the article's unit is the third one and the row holds unidades1 1 and unidades3 12.5,
        // conv1 is 12.5. A division by zero yields NULL in MySQL, and getDouble reads NULL as 0.
        String sql = " SELECT A.idUnidad, U1.idUnidad as unid1, U2.idUnidad as unid2, U3.idUnidad as unid3,\n" +
                "       U1.texto as nomb1, U2.texto as nomb2, U3.texto as nomb3, \n" +
                "       ALC.unidades1 as cajas, ALC.unidades2 as retractil, ALC.unidades3 as kilos, \n" +
                "       U1.idTipoUnidad as tipo1, U2.idTipoUnidad as tipo2, U3.idTipoUnidad as tipo3, \n" +
                "       if(U1.idUnidad = A.idUnidad, 0, case when U2.idUnidad = A.idUnidad then ALC.unidades2 / ALC.unidades1 when U3.idUnidad = A.idUnidad then ALC.unidades3  / ALC.unidades1 else 0 end ) as conv1,\n" +
                "       if(U2.idUnidad = A.idUnidad, 0, case when U1.idUnidad = A.idUnidad then ALC.unidades1 / ALC.unidades2 when U3.idUnidad = A.idUnidad then ALC.unidades3  / ALC.unidades2 else 0 end ) as conv2, \n" +
                "       if(U3.idUnidad = A.idUnidad, 0, case when U1.idUnidad = A.idUnidad then ALC.unidades1 / ALC.unidades3 when U2.idUnidad = A.idUnidad then ALC.unidades2  / ALC.unidades3 else 0 end) as conv3 \n" +
                " FROM ArticuloLoteCentro ALC\n" +
                "    LEFT JOIN Unidad U1 ON U1.referenciaERP = '1' \n" +
                "    LEFT JOIN Unidad U2 ON U2.referenciaERP = '2' \n" +
                "    LEFT JOIN Unidad U3 ON U3.referenciaERP = '3' \n" +
                "    INNER JOIN Articulo A ON A.idArticulo = ALC.idArticulo and A.pesoVariable = 1 \n" +
                " WHERE ALC.idArticulo = " + Cadenas.SQLQuoted(idArticulo) + "   and ALC.lote = " + Cadenas.SQLQuoted(lote) + " and ALC.idCentro = ?";
        try (PreparedStatement ps = st.getConnection().prepareStatement(sql)) {
            ps.setInt(1, idCentro);
            try (ResultSet rs = ps.executeQuery()) {
            // Only the first matching row is read.
            if (rs.next()) {
                alc = new ArticuloLoteCentro();
                alc.setIdArticulo(idArticulo);
                alc.setIdCentro(idCentro);
                alc.setLote(lote);
                alc.setUnidades1(rs.getDouble("conv1"));
                alc.setUnidades2(rs.getDouble("conv2"));
                alc.setUnidades3(rs.getDouble("conv3"));
                // When the row yields neither a box nor a shrink conversion and defectoArticulo is
                // set, both are replaced by the article's ArticuloUnidad conversions; conv3 is
                // kept as read.
                if (alc.getUnidades1() == 0 && alc.getUnidades2() == 0)
                    if (defectoArticulo) {
                        TDatosUnidadesERP datosUnid = getDatosUnidadesERP(idArticulo);
                        alc.setUnidades1(datosUnid.getConversionCaja());
                        alc.setUnidades2(datosUnid.getConversionRet());
                    }
                // The raw lot quantities are stored alongside the conversions: unidades3,
                // unidades1 and unidades2, under the aliases kilos, cajas and retractil.
                alc.setKilosLote(rs.getDouble("kilos"));
                alc.setCajasLote(rs.getDouble("cajas"));
                alc.setRetractilLote(rs.getDouble("retractil"));
            }
            }
        }
        catch (SQLException ex) {
            conf.getLog().error(funcion + ": Error al buscar las conversiones del aritculo/lote ->" + ex.getMessage() + "\nSQL -> " + sql);
        }
        // Also reached after a SQLException, since alc is then still null. The fallback is built
        // only when the article has a positive box conversion, and it takes its centre from
        // conf.getUsuario().getCentro() rather than from idCentro.
        if (alc == null && defectoArticulo) {
            // si no encuentro la conversión específica de lote del artículo, cojo conversiones por defecto del artículo
            TDatosUnidadesERP datosUnid = getDatosUnidadesERP(idArticulo);
            if (datosUnid != null && datosUnid.getConversionCaja() > 0) {
                alc = new ArticuloLoteCentro();
                alc.setIdArticulo(idArticulo);
                alc.setIdCentro(conf.getUsuario().getCentro());
                alc.setLote(lote);
                alc.setUnidades1(datosUnid.getConversionCaja());
                alc.setUnidades2(datosUnid.getConversionRet());
                alc.setUnidades3(0);
            }
        }

        // Closes the plain Statement used to reach the connection; try-with-resources has already
        // closed the prepared statement and the result set.
        conf.cerrarST(st);

        return alc;        
    }
    
    /**
     * Builds the lot's ArticuloLoteCentro from the Conversion already loaded on the Lote, without
     * querying, following the rules of getArticuloLoteCentro. Both conversions at zero means the
     * article's ArticuloUnidad conversions are used. No Conversion at all means a fallback is
     * built only when the article has a positive box conversion. The result carries no article or
     * centre id.
     */
    private ArticuloLoteCentro getArticuloLoteCentro(String idArticulo, Lote l){
        ArticuloLoteCentro alc = null;
        if(l.conv != null){ //Controlamos que exista conversión para el lote          
            alc = new ArticuloLoteCentro();
            alc.setLote(l.lote);
            alc.setUnidades1(l.conv.conv1);
            alc.setUnidades2(l.conv.conv2);
            alc.setUnidades3(l.conv.conv3);
            if (alc.getUnidades1() == 0 && alc.getUnidades2() == 0) {
                TDatosUnidadesERP datosUnid = getDatosUnidadesERP(idArticulo);
                alc.setUnidades1(datosUnid.getConversionCaja());
                alc.setUnidades2(datosUnid.getConversionRet());
            }
        }
        if(alc == null){ // si no encuentro la conversión específica de lote del artículo, la busco por defecto en el artículo  
            // cojo conversiones por defecto del artículo
            TDatosUnidadesERP datosUnid = getDatosUnidadesERP(idArticulo);
            if (datosUnid != null && datosUnid.getConversionCaja() > 0){
                alc = new ArticuloLoteCentro();
                alc.setLote(l.lote);
                alc.setUnidades1(datosUnid.getConversionCaja());
                alc.setUnidades2(datosUnid.getConversionRet());
                alc.setUnidades3(0);
            } 
        }
        
        return alc;
    }

    /**
     * Linear search by lot code that returns the first match or null, so with repeated lot codes
     * only the first ArticuloLoteCentro is ever found.
     */
    public ArticuloLoteCentro getArticuloLoteCentroLista(List<ArticuloLoteCentro> lotes, String codigo){
        for(ArticuloLoteCentro alc : lotes){
            if(alc.getLote().equals(codigo))
                return alc;
        }
        return null;
    }
    
    /**
     * Accepts ids separated by commas, optionally wrapped in one pair of parentheses and each
     * optionally in single quotes. Every id is parsed as a long and the list is returned as
     * "(id,id)". Example: " ('12', 7 ) " becomes "(12,7)". A null or empty input, an empty entry
     * between two commas, or any non-numeric entry raises a SQLException; a trailing comma is
     * dropped by split and passes.
     */
    private String normalizarListaIdPedidos(String listaIdPedidos) throws SQLException {
        String lista = listaIdPedidos == null ? "" : listaIdPedidos.trim();
        if (lista.startsWith("("))
            lista = lista.substring(1);
        if (lista.endsWith(")"))
            lista = lista.substring(0, lista.length() - 1);
        StringBuilder sb = new StringBuilder("(");
        for (String parte : lista.split(",")) {
            String valor = parte.trim();
            if (valor.length() >= 2 && valor.startsWith("'") && valor.endsWith("'"))
                valor = valor.substring(1, valor.length() - 1).trim();
            try {
                long id = Long.parseLong(valor);
                if (sb.length() > 1)
                    sb.append(",");
                sb.append(id);
            } catch (NumberFormatException e) {
                throw new SQLException("Lista de pedidos no válida: " + listaIdPedidos);
            }
        }
        return sb.append(")").toString();
    }
    
    /**
     * Overwrites, rather than adds to, either the shrink fields or the box fields of alc. A later
     * call for the same lot and kind replaces the earlier figures.
     */
    private void setCantidadArticuloLoteCentro(ArticuloLoteCentro alc, double kilos, int unidades, boolean retractil){
        if(retractil){
            alc.setKilosEnRetractil(kilos);
            alc.setRetractil(unidades);
        }else{
            alc.setKilosEnCajas(kilos);
            alc.setCajas(unidades);
        }
    }
    
    /**
     * Runs the allocation in memory. Order lines and stock are each read with one query,
     * per-article box counts are derived, and the three passes update LineaPendiente and
     * StockPlaya objects instead of table rows. Returns null at once for a null or empty order
     * list.
     */
    public List<List<ArticuloCustom>> calcularFactoresConversionYReparto2(int idCentro, int idAlmacen,  List<PedidoSalida> pedidos) {
        
        List<List<ArticuloCustom>> items = null;
        List<ArticuloCustom> articulosAgrupados = new ArrayList<>();
        List<ArticuloCustom> articulosSinAgrupar = new ArrayList<>();
        
        String funcion = "PesoVariableController.calcularFactoresConversion";
               
        if(pedidos == null || pedidos.isEmpty())
            return null;
        
        // Builds "(id,id,...)" directly from the orders' ids; with a non-empty list the trailing
        // comma is always removed.
        String listaIdPedidos = "(";               

        for(PedidoSalida ps : pedidos){
            listaIdPedidos += ps.getIdPedidoSalida()+",";
        }

        if(listaIdPedidos.endsWith(","))
            listaIdPedidos = listaIdPedidos.substring(0, listaIdPedidos.length()-1);

        listaIdPedidos += ")";
        
        // Set this to an article id to print allocation traces for that article at each pass and
        // in the summary.
        String idArticuloComprobar = "";
        
        // Both margins are read once per run and passed down. margenError stays a percentage of a
        // box while margenDesechar becomes a fraction, and negative values are clamped to 0.
        double margenError = conf.getUsuario().getERP_conversion_unidades_especial_MargenError(conf, idCentro);            
        if(margenError < 0)
            margenError = 0;

        double margenDesechar = (conf.getUsuario().getERP_conversion_unidades_especial_MargenRecuento(conf, idCentro));   
        margenDesechar /= 100;

        if(margenDesechar < 0)
            margenDesechar = 0;
        
        Statement st=null;
        
        // lineas holds every order line in priority order and stock holds one StockPlaya per run
        // of rows of the same article. articulos lists the articles with stock, and
        // articulosPedidos the ordered articles in first-seen order.
        List<LineaPendiente> lineas = new ArrayList<>();
        List<StockPlaya> stock = new ArrayList<>();
        List<String> articulos = new ArrayList<>();
        List<String> articulosPedidos  = new ArrayList<>();
        
        System.out.println("    1.1 ----> "+Fecha.formateaHoraLargaMilisegundos(new Date()));
        
        try {           
            
            //obtenemos las líneas de los pedidos
            String sql = "SELECT PSL.idArticulo,A.descripcion,A.referencia, PSL.idPedidoSalida, \n" +
                  "(IF(PSL.cantidadOriginal > 0, PSL.cantidadOriginal, PSL.unidad1) - PSL.serv_unidad1) as pendiente, \n"+
                  "IF(PSL.cantidadOriginal > 0, PSL.cantidadOriginal, PSL.unidad1) as pedido, PSL.serv_unidad1 as servido, \n"+
                  "PS.prioridad, PS.fecha\n"+
                  "FROM PedidoSalidaLinea PSL\n"+
                  "INNER JOIN Articulo A ON A.idArticulo=PSL.idArticulo\n"+
                  "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida=PSL.idPedidoSalida\n"+
                  "WHERE PS.idPedidoSalida IN " + listaIdPedidos + "\n"+
                  "ORDER BY prioridad DESC, fecha, idPedidoSalida"; 
            
            // The query built above keeps every line of the orders, fully served ones included, so
            // each pass filters on pendiente, kilos and servido itself. The inner join with
            // Articulo supplies description and reference and drops lines whose article has no
            // row.
            System.out.println(sql);
            
            st = conf.getConexion().getConexion().createStatement();
            try (ResultSet rsp = st.executeQuery(sql)) {
                while(rsp.next()){
                    // kilos and cajas start at 0 on each line and are changed only by the passes.
                    LineaPendiente lp = new LineaPendiente(rsp.getString("idArticulo"), rsp.getLong("idPedidoSalida"));
                    lp.descripcion = rsp.getString("descripcion");
                    lp.referencia = rsp.getString("referencia");
                    lp.pendiente = rsp.getDouble("pendiente");
                    lp.pedido = rsp.getDouble("pedido");
                    lp.servido = rsp.getDouble("servido");
                    lp.prioridad = rsp.getInt("prioridad");
                    lp.fecha = rsp.getString("fecha");

                    lineas.add(lp);
                    if(!articulosPedidos.contains(lp.idArticulo))
                        articulosPedidos.add(lp.idArticulo);
                }
            }
            
            // Returns one row per pallet line of every article on these pallets, without a
            // pesoVariable filter. When an ArticuloLoteCentro row matches article, lot and centre,
            // the lot's conversions are computed with the same formulas as in
            // getArticuloLoteCentro; otherwise idArticulolote is NULL. HAVING stock > 0 drops
            // empty lines, and rows come grouped by article, then ordered by expiry and lot.
            sql = "SELECT P.sscc, PL.idArticulo, PL.unidad1 as stock,\n" +
                  "ifnull(PL.fechaCaducidad,'9999-12-31')  as fechaCaducidad, \n" +
                  "ifnull(PL.lote, '') as lote,\n" +
                  "P.fecha_ubicacion as fechaUbicacion,ALC.idArticulo as idArticulolote,\n" +
                  "       if(U1.idUnidad = A.idUnidad, 0, case when U2.idUnidad = A.idUnidad then ALC.unidades2 / ALC.unidades1 when U3.idUnidad = A.idUnidad then ALC.unidades3  / ALC.unidades1 else 0 end ) as conv1,\n" +
                  "       if(U2.idUnidad = A.idUnidad, 0, case when U1.idUnidad = A.idUnidad then ALC.unidades1 / ALC.unidades2 when U3.idUnidad = A.idUnidad then ALC.unidades3  / ALC.unidades2 else 0 end ) as conv2, \n" +
                  "       if(U3.idUnidad = A.idUnidad, 0, case when U1.idUnidad = A.idUnidad then ALC.unidades1 / ALC.unidades3 when U2.idUnidad = A.idUnidad then ALC.unidades2  / ALC.unidades3 else 0 end) as conv3\n" +
                  "FROM Palet P\n" +
                  "    INNER JOIN PaletLinea PL ON PL.sscc = P.sscc\n" +
                  "    INNER JOIN Articulo A ON A.idArticulo = PL.idArticulo\n" +
                  " LEFT JOIN ArticuloLoteCentro ALC ON ALC.idArticulo=PL.idArticulo and ALC.lote=PL.lote and ALC.idCentro=P.idCentro\n" +
                  "    LEFT JOIN Unidad U1 ON U1.referenciaERP = '1' \n" +
                  "    LEFT JOIN Unidad U2 ON U2.referenciaERP = '2' \n" +
                  "    LEFT JOIN Unidad U3 ON U3.referenciaERP = '3' \n" +
                  "WHERE P.idCentro = "+idCentro+" and P.idAlmacen = "+idAlmacen+
                  " and P.idZona = 0 and P.idHueco = 'PP'\n" +
                  "HAVING stock > 0 \n" +
                  "ORDER BY PL.idArticulo,fechaCaducidad, lote";
            ResultSet rss = st.executeQuery(sql);
            
            String idArticulo = "";
            StockPlaya sp = null;
            TDatosUnidadesERP datosUnid = null;
            while(rss.next()){
                // A new StockPlaya starts only when the article changes. The consecutive rows of
                // one article, possibly from several pallets, collapse into one entry whose sscc
                // and fechaUbicacion come from its first row, and every row becomes a Lote of that
                // entry.
                if(idArticulo.isEmpty() || !idArticulo.equals(rss.getString("idArticulo"))){
                    sp = new StockPlaya();
                    sp.sscc = rss.getString("sscc");
                    sp.idArticulo = rss.getString("idArticulo");
                    sp.lotes = new ArrayList<>();
                    sp.fechaUbicacion = rss.getString("fechaUbicacion");
                    stock.add(sp);
                    if(!articulos.contains(sp.idArticulo))
                        articulos.add(sp.idArticulo);
                    idArticulo = rss.getString("idArticulo");
                    // The ERP data is fetched lazily: at most once per StockPlaya, and only when
                    // some lot lacks its own conversions.
                    datosUnid = null;
                }
                
                Lote l = new Lote();
                l.stock = rss.getDouble("stock");
                l.fechaCaducidad = rss.getString("fechaCaducidad");
                l.lote = rss.getString("lote");
                
                l.conv = new Conversion();
                
                //Conversiones específicas del lote, si existen
                if (rss.getString("idArticuloLote") != null) {
                    // Lot-specific conversions are used only when the LEFT JOIN found an
                    // ArticuloLoteCentro row; otherwise conv1 to conv3 stay at 0.
                    l.conv.conv1 = rss.getDouble("conv1");
                    l.conv.conv2 = rss.getDouble("conv2");
                    l.conv.conv3 = rss.getDouble("conv3");
                }
                
                //Sin conversión de lote se usan las del artículo
                if (l.conv.conv1 == 0 && l.conv.conv2 == 0) {
                    
                    // Any lot without a box or shrink conversion switches the whole StockPlaya to
                    // the article's fixed box conversion from ArticuloUnidad, and the flag is
                    // never cleared for that entry.
                    if(datosUnid == null)
                        datosUnid = getDatosUnidadesERP(idArticulo);
                    
                    l.conv.conv1 = datosUnid.getConversionCaja();
                    l.conv.conv2 = datosUnid.getConversionRet();
                    sp.conversionFija = true;      
                    sp.factorConversion = datosUnid.getConversionCaja();
                    
                }
                
                // Zero conversions are replaced by 1 so later divisions cannot divide by zero. A
                // zero box conversion also sets the entry's factor to 1, so each stock unit counts
                // as one box.
                if(l.conv.conv1 == 0) {
                    l.conv.conv1 = 1;
                    sp.factorConversion =1;
                }
                
                if(l.conv.conv2 == 0)
                    l.conv.conv2 = 1;
                
                if(l.conv.conv3 == 0)
                    l.conv.conv3 = 1;
               
                // Stock adds up over all lots of the entry.
                sp.stock += l.stock;
                sp.lotes.add(l);
            }
            
            rss.close();
            
            // Derives each entry's whole boxes. With lot-based conversions,
            // obtenerLoteUnificadoConversiones2 picks a conversion and cajas is unid1 divided by
            // it, rounded down. With a fixed conversion, cajas is the total stock divided by the
            // article factor, rounded down. Example: a fixed factor of 12.5 and 101 kg give 8
            // boxes.
            for(StockPlaya s : stock) {
                ConversionUnidad co = new ConversionUnidad();       
                ExpedicionLinea linea = new ExpedicionLinea();

                Articulo art = new Articulo();
                art.setCodigo(s.idArticulo);
                linea.setArticulo(art);
                
                Unidad unid = new Unidad();
                unid.setUnid1(s.stock);
                unid.setUnid2(0);
                unid.setUnid3(0);
                linea.setUnidades(unid);
                linea.setUnidadesPendientes(s.stock);
                
                //Sin conversión fija se calcula a partir de los lotes
                if(!s.conversionFija){
                    // This call lowers each Lote's stock as it counts units; the lot figures are
                    // not read again afterwards.
                    obtenerLoteUnificadoConversiones2(idCentro, linea, s.lotes, s.stock, co, margenError, margenDesechar);

                    s.cajas = Matematicas.redondeaBajo(linea.getUnidades().getUnid1()/co.getConversion(), 0);
                    s.factorConversion = co.getConversion();
                }else{
                    s.cajas = Matematicas.redondeaBajo(linea.getUnidades().getUnid1()/s.factorConversion, 0);
                }
            }
            
            // Remaining counters start at the totals and only the passes decrement them, so stock
            // and cajas keep the original figures for the summary.
            for(StockPlaya s : stock){
                s.stockRestante = s.stock;
                s.cajasRestante = s.cajas;
            }
            
            for(String id_articulo : articulos){ //Miro todos los artículos de la playa

                // Only this article's entries that still have a whole box take part.
                List<StockPlaya> stockArticulo = new ArrayList<>();

                for(StockPlaya s : stock){
                    if(s.idArticulo.equals(id_articulo) && s.cajasRestante > 0)
                        stockArticulo.add(s);
                }
                
                if(stockArticulo.isEmpty())
                    continue;
                
                //El primer paso es mandar primera caja de todos los pendientes

                boolean sinStock = true;

                // Pass 1: each line of the article that has something pending, servido 0 and kilos
                // below pendiente gets one box from the first entry with boxes left; kilos is
                // assigned rather than added since it is still 0. sinStock starts true and turns
                // false with the first box. So the loop stops only if the very first candidate
                // line finds no box; after that, lines that find none are passed over.
                for(LineaPendiente l : lineas){ //Recorro las lineas de pedido
                    if(l.pendiente == 0 || (!l.idArticulo.equals(id_articulo) || l.servido != 0 || !((l.pendiente - l.kilos )> 0)))
                        continue;

                    for(StockPlaya s : stockArticulo){ //Recorro e stock, paso el primero que encuentro
                        if(!(s.cajasRestante > 0))
                            continue;

                        l.kilos = s.factorConversion;
                        l.cajas = l.cajas + 1;
                        s.cajasRestante--; 
                        s.stockRestante -= s.factorConversion;
                        sinStock = false;
                        
                        if(id_articulo.equals(idArticuloComprobar)){
                            System.out.println("REPARTO 1");
                            System.out.println(s.stockRestante+" "+l.kilos);
                        }
                            
                        break;
                    }

                    if(sinStock)
                        break;
                }
                
                //El segundo paso es mandar el resto de las cajas que quedan en stock
  
                if(!sinStock){
                    boolean sinReparto = false;                
                    // Pass 2 sweeps the article's lines still below pendiente, whatever servido
                    // says. It hands out at most one box per line per sweep, and only when the
                    // whole box fits, and it repeats until a sweep hands out nothing. Example:
                    // pendiente 40, kilos 10 and factor 10: three sweeps add boxes, leaving 20, 10
                    // and 0 missing, and the fourth finds the line covered.
                    while(!sinReparto){
                        
                        sinReparto = true;

                        for(LineaPendiente l : lineas){
                            if(!l.idArticulo.equals(id_articulo) || !((l.pendiente - l.kilos )> 0))
                                continue;

                            for(StockPlaya s : stockArticulo){

                                if(!(s.cajasRestante > 0))
                                    continue;
                                    
                                // The first entry with boxes left is tried first. If its box does
                                // not fit, the article's later entries are still tried for this
                                // line.
                                if((l.pendiente - l.kilos - s.factorConversion) >= 0){

                                    l.kilos += s.factorConversion;
                                    l.cajas = l.cajas + 1;
                                    s.cajasRestante--;
                                    s.stockRestante -= s.factorConversion;
                                    sinStock = false;
                                    sinReparto = false;
                                    
                                    if(id_articulo.equals(idArticuloComprobar)){
                                        System.out.println("REPARTO 2");
                                        System.out.println(s.stockRestante+" "+l.kilos);
                                    }                                        
                                    
                                    break;
                                }
                            }

                            if(sinStock)
                                break;
                        }
                    }

                    if(sinStock)
                        continue;

                    //El tercer paso es mandar en función del margen de error

                    for(LineaPendiente l : lineas){
                        // Pass 3 is a single sweep. Each unserved line of the article still below
                        // pendiente gets at most one more box when the missing weight is at least
                        // margenError percent of the box. Example: pendiente 40, kilos 30, factor
                        // 12 and margenError 50 give (10 * 100) / 12 = 83.3 >= 50, so kilos
                        // becomes 42.
                        if(!(l.idArticulo.equals(id_articulo) && ((l.pendiente - l.kilos )> 0 && l.servido == 0)))
                            continue;

                        for(StockPlaya s : stockArticulo){
                            if(!(s.cajasRestante > 0))
                                continue;

                             double porcentaje = ((l.pendiente-l.kilos) *100) / s.factorConversion;
                             if(porcentaje >= margenError){
                                l.kilos += s.factorConversion;
                                l.cajas = l.cajas + 1;
                                s.cajasRestante--;
                                s.stockRestante -= s.factorConversion;
                                sinStock = false;
                                
                                if(id_articulo.equals(idArticuloComprobar)){
                                    System.out.println("REPARTO 3");
                                    System.out.println(s.stockRestante+" "+l.kilos);
                                }
                                break;
                            }
                        }

                        if(sinStock)
                            break;
                    }             
                }
            }
            
            // Per-article totals, in the order articles first appear among the priority-ordered
            // lines. Articles without stock still appear, with zero stock.
            for(String id_articulo : articulosPedidos){
                
                if(id_articulo.equals(idArticuloComprobar))
                    System.out.println("PENDIENTE");
                
                ArticuloCustom ac = null;
                
                for(LineaPendiente l : lineas){
                    if(l.idArticulo.equals(id_articulo)){
                        
                        if(ac==null){
                            ac = new ArticuloCustom();
                            ac.setIdArticulo(l.idArticulo);
                            ac.setDescripcion(l.descripcion);
                            ac.setReferencia(l.referencia);
                            ac.setIdsPedidosSalida("");
                        }else{
                            // Order ids are joined with commas, one per line, so an order with
                            // several lines of the article appears more than once.
                            ac.setIdsPedidosSalida(ac.getIdsPedidosSalida()+",");
                        }
                        
                        if(id_articulo.equals(idArticuloComprobar))
                            System.out.println(ac.getTotalKilos()+" "+l.kilos);
                        
                        // After every addition each running total is rounded to three decimals,
                        // and boxes to whole numbers.
                        ac.setTotalPendiente(Matematicas.redondea(ac.getTotalPendiente() + l.pendiente, 3));
                        ac.setTotalPedido(Matematicas.redondea(ac.getTotalPedido() + l.pedido, 3));
                        ac.setTotalKilos(Matematicas.redondea(ac.getTotalKilos() + l.kilos, 3));
                        ac.setTotalCajas(Matematicas.redondea(ac.getTotalCajas() + l.cajas,0));
                        ac.setNumPedidos(ac.getNumPedidos() + 1);
                        ac.setIdsPedidosSalida(ac.getIdsPedidosSalida() + l.idPedidoSalida);
                    }
                }
                
                if(ac != null){
                    // Stock totals use the original stock and cajas, not what remains after the
                    // passes.
                    double stockKilos = 0;
                    double stockCajas = 0;
                    for(StockPlaya s : stock){
                        if(s.idArticulo.equals(id_articulo)){
                            stockKilos += s.stock;
                            stockCajas += s.cajas;
                        }
                    }
                    
                    if(id_articulo.equals(idArticuloComprobar))
                        System.out.println("TOTAL Stock "+stockKilos+" Cajas "+stockCajas);
                    
                    ac.setTotalStock(Matematicas.redondeaBajo(stockKilos, 3));
                    ac.setTotalStockCajas(Matematicas.redondeaBajo(stockCajas, 0));
                    
                    // Average kilos per box over the article's stock, used to turn pending and
                    // ordered weight into whole boxes rounded down. With no boxes it stays 1, so
                    // the box figures equal the weights rounded down. Example: 101 kg in 8 boxes
                    // gives 12.625, so 40 pending shows as 3 boxes.
                    double conversion = 1;
                    if(stockCajas != 0)
                            conversion = stockKilos / stockCajas;
                    
                    ac.setTotalPendienteCajas(Matematicas.redondeaBajo((ac.getTotalPendiente()/conversion),0));
                    ac.setTotalPedidoCajas(Matematicas.redondeaBajo((ac.getTotalPedido()/conversion),0));
                    
                    articulosAgrupados.add(ac);
                }
            }
            
            // One detail entry per order line, including lines that received nothing or were
            // already served.
            for(LineaPendiente l : lineas){
                ArticuloCustom ac = new ArticuloCustom();
                ac.setIdArticulo(l.idArticulo);
                ac.setDescripcion(l.descripcion);
                ac.setReferencia(l.referencia);
                // The long order id is narrowed to int for ArticuloCustom.
                ac.setIdPedidoSalida(Long.valueOf(l.idPedidoSalida).intValue());
                ac.setTotalPendiente(Matematicas.redondea(l.pendiente,3));       
                ac.setTotalPedido(Matematicas.redondea(l.pedido,3));     
                ac.setKilos(Matematicas.redondea(l.kilos,3));
                ac.setCajas(Matematicas.redondea(l.cajas,3));
                articulosSinAgrupar.add(ac);
            }
            
            if(!articulosAgrupados.isEmpty() || !articulosSinAgrupar.isEmpty()){
                items = new ArrayList<>();
                
                //Para cada elemento del primer nivel:
                items.add(articulosAgrupados);
                items.add(articulosSinAgrupar);
            }
            
        } catch (SQLException e) {
            // Returns null after logging, since items is only assigned once all queries are done;
            // the finally block closes the shared Statement.
            System.out.println(e.getMessage());
            conf.getLog().error(funcion+": SQLException -> "+e.getMessage());
            return items;
        }
        finally{
            conf.cerrarST(st); 
        }                

        return items; //Si no hay Artículos devolverá NULL
    }
    
    /**
     * Counts boxes, then shrink packs, in the given in-memory lots for the pending weight, using
     * the rounding, drag and margin rules of obtenerLoteUnificadoConversiones. Conversions come
     * from each Lote's preloaded Conversion, and both margins arrive ready-made. On success it
     * sets only the conversion and the '/' operation on co, not the unit id, name or type, and it
     * rewrites the line's unid1 and pending amount. With nothing countable, co gets idUnidad -1.
     * Each Lote's stock is lowered by the kilos counted.
     */
    private void obtenerLoteUnificadoConversiones2(int idCentro, ExpedicionLinea linea, List<Lote> lotes, double pendiente, 
            ConversionUnidad co, double margenError, double margenDesechar){
        
        String idArticulo = linea.getArticulo().getCodigo();

        boolean debug = false;

        if(debug)
        System.out.println("obtenerLoteUnificadoConversiones Pendiente->"+pendiente);     

        if(debug)
            System.out.println("margenError = "+margenError+"  margenDesechar = "+margenDesechar+" pendiente = "+pendiente);

        List<Lote> lotesServidosFinal = new ArrayList<>();

        List<ArticuloLoteCentro> lotesCentro = new ArrayList<>();
        // Set once the first lot too small to count has had its kilos recorded without units;
        // further such lots record nothing.
        boolean arrastradoKilos = false;
        boolean addLista;
        for(int i = 0; i < 2; i++){   

            boolean retractiles = i==1;          

            for(Lote l : lotes){
                
                // Lots with no stock left, for instance those fully recorded in the box pass, are
                // skipped.
                if(l.stock <= 0){
                    if(debug)
                        System.out.println("Lote "+l.lote+" esta vacío, me lo salto. "+l.stock);
                    continue;
                }

                ArticuloLoteCentro alc = null;
                addLista = true;

                // The box pass builds the lot's conversions from its Conversion. The shrink pass
                // finds the object already built for that lot code and then does not list the lot
                // again.
                if(i == 0){
                    alc = this.getArticuloLoteCentro(idArticulo, l);
                }else{            
                    alc = getArticuloLoteCentroLista(lotesCentro, l.lote);
                    if(alc == null){
                        alc = getArticuloLoteCentro(idArticulo, l);
                    }else{
                        addLista = false;
                    }
                }

                if(alc != null){
                    
                    double conversionUnidad;
                    if(retractiles){
                        conversionUnidad = alc.getUnidades2();
                        if(alc.getUnidades2() == alc.getUnidades1() || conversionUnidad <= 0)
                            continue;
                    }else{
                        conversionUnidad = alc.getUnidades1();
                        if(conversionUnidad <= 0)
                            continue;               
                    }

                    if(debug){
                        System.out.println("--------------------------------------------");                        
                        System.out.println("LOTE "+l.lote+" ExisKilos:"+l.stock+" Conv:"+conversionUnidad);
                        System.out.println("Pendiente->"+pendiente);
                    }

                    // Whole lot pending. Example: a 30 kg lot at 8 per box with margin 0.2 is 3.75
                    // units; the fraction 0.75 rounds up, so the lot counts as 4 boxes of 30 kg.
                    if(pendiente >= l.stock){
                        if(debug)System.out.println("pendiente > l.getUnidad1()   "+pendiente+" > "+l.stock);
                        //Si tengo mas o igual pendiente que existencias en el lote
                        double udsConversion = l.stock/ conversionUnidad;
                        if(debug)System.out.println("Cajas udsConversion-->"+udsConversion );

                        double floor = Math.floor(udsConversion);
                        if(debug)System.out.println("Floor = "+floor);

                        if(floor == 0){
                            if(debug)System.out.println("Entro por floor == 0  udsConversion = "+udsConversion+"  margenDesechar = "+margenDesechar  );
                            if(udsConversion < margenDesechar){ //Si las existencias en el lote son tan bajas que no las contemos
                                boolean arrastrar = true;
                                if(!retractiles && alc.getUnidades2() != alc.getUnidades1() && alc.getUnidades2() > 0){

                                    if(l.stock < alc.getUnidades2()){                           
                                        double conver2 = l.stock/alc.getUnidades2();
                                        if(conver2 >= margenDesechar) 
                                            arrastrar =  false;
                                    }else
                                        arrastrar =  false;  
                                }

                                if(arrastrar){
                                        if(!arrastradoKilos){
                                            if(debug)System.out.println("Guardo1: "+l.stock+" : 0 "+ (retractiles?"Retractil":"Cajas"));
                                            this.setCantidadArticuloLoteCentro(alc, l.stock, 0, retractiles);
                                            arrastradoKilos = true;
                                        }
                                }else{
                                    this.setCantidadArticuloLoteCentro(alc, 0, 0, retractiles);
                                }
                            }else{ //Contamos caja completa
                                if(debug)System.out.println("Guardo2: "+l.stock+" : 1 "+ (retractiles?"Retractil":"Cajas"));
                                this.setCantidadArticuloLoteCentro(alc, l.stock, 1, retractiles);
                            }
                        }else{ //Entro por floor != 0
                            if(debug)System.out.println("Entro por floor != 0");
                            if((udsConversion - floor) >= margenDesechar){ //Obtengo decimales de las unidades, si son superiores al Margen de desecho, promediamos por arriba.
                                udsConversion = floor + 1; //Promediamos por arriba
                            }else
                                udsConversion = floor;
                            if(debug)System.out.println("Guardo3: "+l.stock+" : "+ (int)udsConversion +" "+ (retractiles?"Retractil":"Cajas"));
                            this.setCantidadArticuloLoteCentro(alc, l.stock, (int)udsConversion, retractiles);
                        }

                        if(debug){
                            System.out.println("alc->Retractil: "+alc.getKilosEnRetractil()+" / "+alc.getRetractil()+" Cajas: "+alc.getKilosEnCajas()+" / "+alc.getCajas()  );
                            System.out.println("Nueva conversion->"+ (retractiles?"Retractil: "+alc.getKilosEnRetractil()/alc.getRetractil():"Cajas: "+alc.getKilosEnCajas()/alc.getCajas()));
                            System.out.println("PendienteAnt = "+pendiente);
                        }

                        //Controlamos que exista stock suficiente, si no -> error de existencias --> no asignar stock
                        if(alc.getRetractil() > 0 || alc.getCajas() > 0)
                            pendiente -= ( retractiles?(alc.getKilosEnRetractil()):(alc.getKilosEnCajas()) );

                        if(debug){
                            System.out.println("PendienteDes = "+pendiente);
                            System.out.println("l.getUnidad1Ant = "+l.stock);
                        }
                        l.stock -= (retractiles?(alc.getKilosEnRetractil()):(alc.getKilosEnCajas())) ;

                        if(debug)System.out.println("l.getUnidad1Des = "+l.stock);

                    }else{ //Pendiente < Existencias totales
                        if(debug)System.out.println("RESTOS----  pendiente = "+pendiente+"  StockLote = "+l.stock);
                        //Aqui tengo que comprobar si mando una o dos, o ninguna (Pendiente-1)volver a sacar las conversiones
                        double udsConversion = pendiente/conversionUnidad;
                        double floor = Math.floor(udsConversion);
                        double ceil = Math.ceil(udsConversion);

                        if(debug)System.out.println("Cajas-->"+udsConversion+" Floor: "+floor+" Ceil: "+ceil+" ");

                        // Lot holds more than is pending. Example: pendiente 16 at 8 per box is
                        // exactly 2 boxes of 16 kg.
                        if(udsConversion == floor)
                            setCantidadArticuloLoteCentro(alc, pendiente, (int)floor, retractiles);
                        else{

                            // Example under one unit: margenError 5, pendiente 7.8 and conversion
                            // 8 give 0.975 > 0.95, so one box of 8 kg is taken, or of 7.8 kg if
                            // the lot weighs under 8.
                            if(udsConversion < 1){ //Hasta una caja me estoy comiendo el margen del error

                                if(udsConversion > (1 - (margenError/100)) ){ //Me como la caja del margen de error
                                    double nuevoskilos = conversionUnidad;
                                    if(nuevoskilos > l.stock) //Si por comerme el margen de error, estoy por encima de la caja que tengo, tengo que poner el pendiente que tenia
                                        nuevoskilos = pendiente; // Entonces mando el pendiente que tenia, no una caja entera

                                    int unidades = 1;

                                    if(debug)System.out.println("MENOS DE UNA CAJA DEBAJO DEL MARGEN DE ERRROR -> Kilos = "+nuevoskilos +" Cajas = "+unidades);
                                    setCantidadArticuloLoteCentro(alc, nuevoskilos, unidades, retractiles);  

                                }else{ //La conversion no cabe en el margen del error, estamos por debajo de una caja no cuenta

                                    boolean arrastrar = true;
                                    if(!retractiles && alc.getUnidades2() !=  alc.getUnidades1() && alc.getUnidades2() > 0){

                                        if(l.stock < alc.getUnidades2()){                           
                                            double conver2 = l.stock/alc.getUnidades2();
                                            if(conver2 >= margenDesechar) 
                                                arrastrar =  false;
                                        }else
                                            arrastrar =  false;  
                                    }

                                    if(arrastrar){
                                        if(!arrastradoKilos){
                                            this.setCantidadArticuloLoteCentro(alc, conversionUnidad, 0, retractiles);
                                            arrastradoKilos = true;
                                        }
                                    }else{
                                        this.setCantidadArticuloLoteCentro(alc, 0, 0, retractiles);
                                    }
                                }

                            }else{ //Entiendo que mas de una caja

                                if(debug)
                                    System.out.println("La conversion "+udsConversion+" es >= 1 ");

                                double nuevoskilos = (floor * conversionUnidad);
                                double nuevoskilosArriba = (ceil * conversionUnidad);

                                if(debug){
                                    System.out.println("Nuevos kilos "+nuevoskilos+ " cajas por debajo = "+floor);
                                    System.out.println("Nuevos kilos arriba "+nuevoskilosArriba+ "\u00a0 Cajas Arriba = "+ceil);
                                }

                                // Example: pendiente 20 at 8 per box gives floor 2 (16 kg) and
                                // ceil 3 (24 kg), and the 4 kg over the floor is 50 percent of a
                                // box. With margenError 10 and a lot of at least 24 kg, 3 boxes of
                                // 24 kg are sent; otherwise 2 boxes of 16 kg.
                                double diferenciaKilos = pendiente-(nuevoskilos);
                                double porcEnvioMasCantidad = Matematicas.redondea((100 * diferenciaKilos)/conversionUnidad,2);

                                if(debug)
                                    System.out.println("diferenciaKilos -> "+diferenciaKilos+ "\u00a0 porcEnvioMasCantidad = "+ porcEnvioMasCantidad+ "\u00a0 margenError = "+margenError);

                                //El error lo volamos para enviar de más o de menos
                                //Si coger mas no me come todo el lote
                                if((l.stock-nuevoskilosArriba) >= 0  && porcEnvioMasCantidad > margenError){                                              
                                    //Si es superior al margen de error, enviamos de más
                                    if(debug)System.out.println("NUEVOS KILOS ARRIBA, ESTOY POR ENCIMA DEL MARGEN DE ERRROR COGEMOS DE MAS -> Kilos = "+nuevoskilosArriba+" Cajas = "+(int)ceil);
                                    this.setCantidadArticuloLoteCentro(alc, nuevoskilosArriba, (int)ceil, retractiles);
                                }else{
                                    if(debug)System.out.println("NUEVOS KILOS ABAJO, COGEMOS DE MENOS EN LA CONVERSON -> Kilos = "+nuevoskilos+" Cajas = "+ (int)floor);
                                    this.setCantidadArticuloLoteCentro(alc, nuevoskilos, (int)floor, retractiles);
                                }
                            }
                        }

                        if(debug)System.out.println("Nueva conversion->"+ (retractiles?"Retractil: "+alc.getKilosEnRetractil()/alc.getRetractil():"Cajas: "+alc.getKilosEnCajas()/alc.getCajas()));

                        // Any counted unit ends the search for this weight.
                        if(alc.getRetractil() > 0 || alc.getCajas() > 0)
                            pendiente = 0;
                        l.stock -= (retractiles?(alc.getKilosEnRetractil()):(alc.getKilosEnCajas())) ;

                    }

                    if(addLista){
                        lotesServidosFinal.add(l);
                        lotesCentro.add(alc);
                    }
                }

                if(pendiente <= 0)
                    break;
            }

            if(pendiente <= 0)
                break;
        }

        double kilosCajas = 0;
        double numCajas = 0;
        double kilosRetractil = 0;
        double numRetractiles = 0;

        for(Lote l : lotesServidosFinal){
            ArticuloLoteCentro lc = getArticuloLoteCentroLista(lotesCentro, l.lote);
            if(debug)System.out.println("Lote = "+lc.getLote()+" kilosCajas = "+lc.getKilosEnCajas()+" Cajas = "+lc.getCajas()+" kilosRetr.= "+lc.getKilosEnRetractil()+" Retr.= "+lc.getRetractil()  );
            kilosCajas += lc.getKilosEnCajas();
            numCajas += lc.getCajas();
            kilosRetractil += lc.getKilosEnRetractil();
            numRetractiles += lc.getRetractil();
        }

        kilosCajas = Matematicas.redondea(kilosCajas, 3);
        kilosRetractil = Matematicas.redondea(kilosRetractil, 3);

        // Kilos recorded with zero units count as one unit so the average below is defined.
        if(kilosRetractil == 0 && kilosCajas > 0 && numCajas <= 0){
            numCajas = 1;
        }else if(kilosCajas == 0 && numCajas <= 0 && kilosRetractil > 0 && numRetractiles <= 0){
            numRetractiles = 1;
        }

        if(debug)System.out.println("kilosCajas = "+kilosCajas+" Cajas = "+numCajas);

         // The box conversion wins over the shrink conversion. The conversion is kilos per unit
         // rounded down to three decimals, and unid1 becomes conversion times units. Example: 30
         // kg in 4 boxes gives 7.5 and unid1 30.
         if(numCajas > 0  && kilosCajas > 0){

            linea.getUnidades().setUnid1(kilosCajas);
            if(numRetractiles > 0 && kilosRetractil > 0)
                linea.getUnidades().setUnid2(1);
            linea.setUnidadesPendientes(kilosCajas);

            co.setConversion(Matematicas.redondeaBajo((kilosCajas / numCajas), 3));
            linea.getUnidades().setUnid1(Matematicas.redondea(co.getConversion() * numCajas, 3));
            linea.setUnidadesPendientes(linea.getUnidades().getUnid1());

            co.setOperacion("/");
        }else if(numRetractiles > 0 && kilosRetractil > 0){
            linea.getUnidades().setUnid1(kilosRetractil);      
            linea.setUnidadesPendientes(kilosRetractil);

            co.setConversion(Matematicas.redondeaBajo((kilosRetractil / numRetractiles), 3));
            linea.getUnidades().setUnid1(Matematicas.redondea(co.getConversion() * numRetractiles, 3));
            linea.setUnidadesPendientes(linea.getUnidades().getUnid1());

            co.setOperacion("/");
        }else{
            // idUnidad -1 signals that no conversion was found; the caller still divides unid1 by
            // co.getConversion().
            co.setIdUnidad(-1);

            if(debug)System.out.println("NO HAY CONVERSIONES PARA EL ARTICULO "+idArticulo);
        }
    }
    
    /**
     * Working copy of one order line: pendiente, pedido and servido as read, with kilos and cajas
     * accumulated by the passes. Equality and hash use the article and order id only.
     */
    private class LineaPendiente {
        public String idArticulo;
        public String descripcion;
        public String referencia;
        public long idPedidoSalida;
        public double pendiente;
        public double pedido;
        public double servido;
        public double kilos;
        public double cajas;
        
        public int prioridad;

        public String fecha;
        
        public LineaPendiente(String idArticulo, long idPedidoSalida){
            this.idArticulo = idArticulo;
            this.idPedidoSalida = idPedidoSalida;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            hash = 31 * hash + Objects.hashCode(this.idArticulo);
            // Folds the 64-bit order id into 32 bits by XOR of its two halves, as Long.hashCode
            // does.
            hash = 31 * hash + (int) (this.idPedidoSalida ^ (this.idPedidoSalida >>> 32));
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final LineaPendiente other = (LineaPendiente) obj;
            if (this.idPedidoSalida != other.idPedidoSalida) {
                return false;
            }
            return Objects.equals(this.idArticulo, other.idArticulo);
        }
        
        
    }

    /**
     * Stock of one article gathered from consecutive query rows. stock and cajas are totals, and
     * stockRestante and cajasRestante are what the passes have not yet handed out.
     * factorConversion is the kilos per box, and conversionFija tells whether that factor came
     * from the article rather than from the lots. Equality uses sscc and article.
     */
    private class StockPlaya {
        public String sscc;
        public String idArticulo;
        public String fechaUbicacion;
        public double stock;
        public double stockRestante;
        public double cajas;
        public double cajasRestante;
        public double factorConversion;
        public boolean conversionFija;

        public List<Lote> lotes;
        
        @Override
        public int hashCode() {
            int hash = 3;
            hash = 97 * hash + Objects.hashCode(this.sscc);
            hash = 97 * hash + Objects.hashCode(this.idArticulo);
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final StockPlaya other = (StockPlaya) obj;
            if (!Objects.equals(this.sscc, other.sscc)) {
                return false;
            }
            return Objects.equals(this.idArticulo, other.idArticulo);
        }        
    }

    /**
     * One pallet line of a StockPlaya: its lot code, expiry, stock (lowered by the conversion
     * routine as units are counted) and conversions. Equality and hash use the lot code alone, so
     * two lines of the same lot compare equal.
     */
    private class Lote {
        public String lote;
        public String fechaCaducidad;
        public double stock;
        public double cajas;
        public double factorConversion;
        public Conversion conv;
        
        @Override
        public int hashCode() {
            int hash = 3;
            hash = 79 * hash + Objects.hashCode(this.lote);
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final Lote other = (Lote) obj;
            return Objects.equals(this.lote, other.lote);
        }
    }
    
    /**
     * Conversions of the first, second and third ERP unit into the article's unit. They come from
     * the stock query, or are replaced by article defaults or by 1.
     */
    private class Conversion{
        public double conv1;
        public double conv2;
        public double conv3;
    }
    
    /**
    * Devuelve los datos de las unidades de caja y retráctil del artículo
    * @param idArticulo
    * @return {@link TDatosUnidadesERP} rellena con los datos de las unidades que existen, o null si falla la consulta.
    */
    public TDatosUnidadesERP getDatosUnidadesERP(String idArticulo) {
        // For a null or empty article id an empty TDatosUnidadesERP is returned, not null; null
        // comes back only when a query throws.
        TDatosUnidadesERP ret = new TDatosUnidadesERP();

        String funcion = "Configuracion.getDatosUnidadesERP";

        if (idArticulo == null)
            idArticulo = "";
        if (idArticulo.isEmpty())
            return ret;
        Statement st = null;
        String sql = "";
        try {
            st = conf.getConexion().getConexion().createStatement();

            // LLeno los campos de conversión
            sql = " SELECT idUnidad, texto, idTipoUnidad, referenciaERP FROM Unidad WHERE referenciaERP in ('1','2') ";
            // Unit ids, types and names come from the Unidad rows whose referenciaERP is '1' (Caja
            // fields) or '2' (Ret fields). If several rows share a reference, the last one read
            // wins.
            ResultSet rs = st.executeQuery(sql);
            while (rs.next()) {
                if (rs.getString("referenciaERP").equalsIgnoreCase("1")) {
                    ret.setIdUnidadCaja(rs.getLong("idUnidad"));
                    ret.setIdTipoUnidadCaja(rs.getLong("idTipoUnidad"));
                    ret.setNombreUnidadCaja(rs.getString("texto"));
                }
                if (rs.getString("referenciaERP").equalsIgnoreCase("2")) {
                    ret.setIdUnidadRet(rs.getLong("idUnidad"));
                    ret.setIdTipoUnidadRet(rs.getLong("idTipoUnidad"));
                    ret.setNombreUnidadRet(rs.getString("texto"));
                }
            }

            // Each per-article conversion is looked up only when the matching unit id is positive.
            // Without an ArticuloUnidad row the conversion is left unset.
            if (ret.getIdUnidadCaja() > 0) {
                // Obtengo conversión de caja
                sql = " SELECT conversion FROM ArticuloUnidad "
                                + " WHERE idArticulo = " + Cadenas.SQLQuoted(idArticulo)
                                + " and idUnidad = " + ret.getIdUnidadCaja();
                rs = st.executeQuery(sql);
                if (rs.next()) {
                    ret.setConversionCaja(rs.getDouble("conversion"));
                }
            }
            if (ret.getIdUnidadRet() > 0) {
                // Obtengo conversión de retractiles
                sql = " SELECT conversion FROM ArticuloUnidad "
                                + " WHERE idArticulo = " + Cadenas.SQLQuoted(idArticulo)
                                + " and idUnidad = " + ret.getIdUnidadRet();
                rs = st.executeQuery(sql);
                if (rs.next()) {
                    ret.setConversionRet(rs.getDouble("conversion"));
                }
            }
            // Under JDBC rules, re-executing st closes its previous ResultSet, so closing the last
            // one and the statement releases all of them.
            rs.close();
            if (st != null)
                st.close();
            st.close();
        } catch (SQLException ex) {
            System.err.println(funcion + ": Error al buscar las unidades del ERP ->" + ex.getMessage() + "\nSQL -> "
                            + sql);
            // Any SQLException yields null; obtenerLoteUnificadoConversiones treats null as an
            // article it does not handle.
            ret = null;
        }
        return ret;
    }    
}
