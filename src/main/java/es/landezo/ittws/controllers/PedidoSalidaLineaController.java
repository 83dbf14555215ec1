/*
 * Reads and writes outbound order lines and their related SSCC, detail and reservation rows
 * through the connection obtained from the shared Configuracion object, turning each result row
 * into an entity object. Numeric ids are concatenated into the SQL text, while string article ids
 * are bound as parameters in most queries. The two line readers call getPedidoSalidaLineaSSCC once
 * per line, so every line costs one extra query. The shortage methods compute each article's
 * pending quantity and compare it with stock, chosen by the centre/warehouse settings
 * expedicion_picking and expedicion_almacenes. Read errors are printed and give back whatever list
 * was built so far, while write errors are recorded in the returned Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import es.landezo.ittws.controllers.entities.PedidoSalidaLineaPK;
import es.landezo.ittws.controllers.entities.PedidoSalidaLineaReserva;
import es.landezo.ittws.controllers.entities.PedidoSalidaLineaReservaPK;
import es.landezo.ittws.controllers.entities.PedidoSalidaLineaSSCCPK;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLineaDetalleCustom;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLineaSSCC;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PedidoSalidaLineaController {
    /**
     * Every method uses this for its database connection and for per-centre or per-warehouse
     * setting lookups. It is set once in the constructor and never reassigned.
     */
    private final Configuracion conf;
    
    /**
     * The controller keeps the given configuration as it is, with no null check. A null here fails
     * only when a method first calls conf.
     */
    public PedidoSalidaLineaController(Configuracion c) {
        conf = c;
    }
    
    /**
     * With idCentro and idAlmacen both 0, calculoRanking stays -1 and no ranking join is added.
     * The classification text is then the ArticuloClasificacion description.
     */
    public List<PedidoSalidaLinea> getLineasPedidoSalida(int idPedidoSalida) {
        return this.getLineasPedidoSalida(idPedidoSalida, 0, 0);
    }
    
    /**
     * This runs two queries: a settings read first, then the line query that depends on its value.
     * Each line then fetches its SSCC list with a further query on the same connection.
     */
    public List<PedidoSalidaLinea> getLineasPedidoSalida(int idPedidoSalida,int idCentro, int idAlmacen) {
        PreparedStatement st = null;
        ResultSet rs;
        List<PedidoSalidaLinea> l = new ArrayList<>();
        // It stays 0 when the Configuracion query returns no row. The SQL then always uses
        // L.idArticulo as referenciainputacion.
        int identificadorArticuloPredef = 0;
        
        String sql = " SELECT identificadorArticuloPredef FROM Configuracion WHERE idConfiguracion = 1";
        
        // -1 means no ranking column. Any other value is put into the SQL, where 0 selects the
        // warehouse classification (alm_clasificacion) and every other value selects the sales one
        // (vta_clasificacion).
        int calculoRanking = -1;
        if(idCentro>0)
            calculoRanking = conf.ConfiguracionValorInteger("articulo_ranking_ventas", idCentro, idAlmacen);
        
        try {

            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            // If the query returns more than one row, the last row read wins.
            while (rs.next()) {
                identificadorArticuloPredef = rs.getInt("identificadorArticuloPredef");
            }
            // Both are closed here because st and rs are reassigned to the second query below.
            rs.close(); st.close();
            
            //obs = 0, no existen observaciones
            //obs = 1, existen observaciones
            sql = "SELECT L.*,A.idArticuloDeposito, A.descripcion, \n" +
                  "A.conversion1, A.conversion2, \n" +
                  "if(ifnull(observaciones,'')='', 0, 1) as obs, \n" +
                  "if("+identificadorArticuloPredef+" = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referenciainputacion, \n" +
                  "A.referencia as referencia, A.codigo_Barras, A.idArticuloClasificacion, \n";

            // The AR alias used here is joined below only when idCentro > 0, and that is also the
            // only case in which calculoRanking is set from the settings. For example,
            // calculoRanking 0 with AR.alm_clasificacion 'A' gives 'A', and calculoRanking 1 with
            // a null vta_clasificacion gives 'N'.
            if(calculoRanking!=-1){
                sql += " if("+calculoRanking+" = 0, if( ifnull(AR.alm_clasificacion, '') = '', 'N', AR.alm_clasificacion ), \n"+
                       "                 if( ifnull(AR.vta_clasificacion, '') = '', 'N', AR.vta_clasificacion ) ) as clasificacionArticulo, \n";                
            }
            else{
                // Without ranking, the classification is the ArticuloClasificacion description, or
                // '' when the article has no classification or no matching row.
                sql += "ifnull(AC.descripcion,'') as clasificacionArticulo, \n";
            }

            // bloqueo_venta is fixed to 0 in this reader. Weight and volume are unidad1 times the
            // article figure divided by 1000, rounded to 2 decimals: 12 units at pesoBruto 250
            // give 3.00. totalLineaDetalle counts the detail rows with the same order and article.
            sql += "0 as bloqueo_venta, \n"+
                   "Round( (L.unidad1 * A.pesoBruto)/1000 , 2) as peso_teorico_kilos, \n"+
                   "Round( (L.unidad1 * A.volumen)/1000 , 2) as volumen_teorico_litros,\n"+
                   "(\n"+
                   "SELECT count(*) as t FROM PedidoSalidaLineaDetalle where idPedidoSalida = L.idPedidoSalida and idArticulo =  L.idArticulo\n"+
                   ") as totalLineaDetalle \n"+
                   "FROM PedidoSalidaLinea L \n" +
                   "LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                   "LEFT JOIN ArticuloClasificacion AC on AC.idArticuloClasificacion = A.idArticuloClasificacion \n";

            // The setting articulo_ranking_centro = 1 ranks per centre. Any other value ranks per
            // centre and warehouse, so idAlmacen also has to match.
            if(idCentro>0){
                if(conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro, idAlmacen) == 1)
                {
                    sql += " LEFT JOIN ArticuloRankingCentro AR ON AR.idArticulo = A.idArticulo and \n"+
                    " AR.idCentro = "+idCentro+" \n";
                }
                else
                {
                    sql += " LEFT JOIN ArticuloRankingAlmacen AR ON AR.idArticulo = A.idArticulo and \n"+
                "                                     AR.idCentro   = "+idCentro+" and \n"+
                "                                     AR.idAlmacen  = "+idAlmacen+" \n";
                }
            }
            // The order id is an int that is concatenated into the text, while the other filters
            // come from the joins above.
            sql +=  "WHERE L.idPedidoSalida = " + idPedidoSalida;          
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                PedidoSalidaLinea psl = new PedidoSalidaLinea();
                // The line key is the order id and the article id as text. The same article id
                // also builds the Articulo below.
                psl.setPedidoSalidaLineaPK(new PedidoSalidaLineaPK(rs.getInt("idPedidoSalida"),
                        rs.getString("idArticulo")));
                psl.setArticulo(new Articulo(rs.getString("idArticulo")));
                psl.getArticulo().setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
                psl.getArticulo().setDescripcion(rs.getString("descripcion"));
                psl.getArticulo().setReferencia(rs.getString("referencia"));
                psl.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                // When ranking is active, clasificacionArticulo holds the ranking letter rather
                // than the AC description. The classification object then pairs the numeric id
                // with that letter.
                psl.getArticulo().setIdArticuloClasificacion(new ArticuloClasificacion(rs.getInt("idArticuloClasificacion"),
                                                             rs.getString("clasificacionArticulo")));
                // The presentation field takes the same classification text as the classification
                // object.
                psl.getArticulo().setPresentacion(rs.getString("clasificacionArticulo"));
                psl.setUnidad1(rs.getBigDecimal("unidad1"));
                psl.setServUnidad1(rs.getBigDecimal("serv_unidad1"));
                psl.setPrioritario(rs.getBoolean("prioritario"));
                // obs is 1 when observaciones is non-empty and 0 when it is null or ''.
                psl.setObs(rs.getShort("obs"));
                psl.setBloqueoVenta(rs.getShort("bloqueo_venta"));
                psl.setObservaciones(rs.getString("observaciones"));
                psl.setFechaCreacion(rs.getDate("fecha_creacion"));
                // This runs a nested query for every row while rs is still open on the same
                // connection. A line without assigned pallets gets an empty list.
                psl.setPedidoSalidaLineaSSCCList(this.getPedidoSalidaLineaSSCC(idPedidoSalida, 
                        rs.getString("idArticulo")));
                psl.setPesoTeorico(rs.getBigDecimal("peso_teorico_kilos"));
                psl.setVolumenTeorico(rs.getBigDecimal("volumen_teorico_litros"));
                // The flag is true only when at least one PedidoSalidaLineaDetalle row exists for
                // the same order and article.
                if(rs.getInt("totalLineaDetalle")>0)
                    psl.setDetalleLinea(true);
                else
                    psl.setDetalleLinea(false);

                l.add(psl);
            }
            rs.close(); st.close();
        } catch (SQLException e){
            // On an SQL error only the message is printed, and the caller receives the lines
            // mapped before the failure, possibly none.
            System.out.println(e.getMessage());
        } finally {
            // The statement held in st at that point is handed to conf.cerrarST, on both the
            // success path and the error path.
            conf.cerrarST(st);
        }
        return l;
    }
    
    
    /**
     * This lists the detail rows (lot, ordered and served units) of one article in one order. The
     * article id is bound as a parameter, and both statement and result set are closed by
     * try-with-resources.
     */
    public List<PedidoSalidaLineaDetalleCustom> getPedidoSalidaLineaDetalle(int idPedidoSalida, String idArticulo) {
        List<PedidoSalidaLineaDetalleCustom> l = new ArrayList<>();
        
        String sql = " select * from PedidoSalidaLineaDetalle \n"+
                       "where idPedidoSalida = " + idPedidoSalida+" and idArticulo = ? ";
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    PedidoSalidaLineaDetalleCustom psld = new PedidoSalidaLineaDetalleCustom();
                    psld.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                    psld.setIdArticulo(rs.getString("idArticulo"));
                    psld.setLote(rs.getString("lote"));
                    psld.setUnidad1(rs.getBigDecimal("unidad1"));
                    // The served quantity column serv_unidad1 goes into setServidadUnidad1.
                    psld.setServidadUnidad1(rs.getBigDecimal("serv_unidad1"));
                    psld.setFechaCreacion(rs.getTimestamp("fecha_creacion"));
                    psld.setImportado(rs.getBoolean("importado"));
                    l.add(psld);
                }
            }
        } catch (SQLException e) {
            // On error, the rows read so far are returned.
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    /**
     * This builds lines for copying an order. Unlike getLineasPedidoSalida, it works out a real
     * sales block for the given customer and centre, replaces null weight and volume with 0, and
     * always joins a ranking table. It does not return idArticuloDeposito, barcode or
     * classification id.
     */
    public List<PedidoSalidaLinea> getLineasPedidoSalidaCopiar(int idPedidoSalida, int idCentro, int idAlmacen, Long idTercero) {
        PreparedStatement st;
        ResultSet rs;
        List<PedidoSalidaLinea> l = new ArrayList<>();
        int identificadorArticuloPredef = 0;
        
        String sql = " SELECT identificadorArticuloPredef FROM Configuracion WHERE idConfiguracion = 1";
        
        // When idCentro <= 0 this stays -1. The SQL's if(-1 = 0, ...) then takes the
        // vta_clasificacion branch, and the ranking join below is still added with that idCentro.
        int calculoRanking = -1;
        if(idCentro>0)
            calculoRanking = conf.ConfiguracionValorInteger("articulo_ranking_ventas", idCentro, idAlmacen);
        
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                identificadorArticuloPredef = rs.getInt("identificadorArticuloPredef");
            }
            // These are closed before the variables are reused for the main query.
            rs.close(); st.close();
            //obs = 0, no existen observaciones
            //obs = 1, existen observaciones
            
            sql = "SELECT L.*, A.descripcion, \n" +
                  "A.conversion1, A.conversion2, \n" +
                  "if(ifnull(L.observaciones,'')='', 0, 1) as obs, \n" +
                  "if("+identificadorArticuloPredef+" = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referenciainputacion, \n" +
                  "A.referencia as referencia, \n" +
                  "if( (A.bloqueoVentas = 0 or (A.bloqueoVentas = 1 and T.NoBloqueoVentas = 1) ) \n" +
                    "and (ABV.idCentro is null  or (ABV.idCentro is not null and T.NoBloqueoVentas = 1) )  \n" +
                    "and ABVT.idCentro is null, 0, 1) as bloqueo_venta, cast(ifnull( Round( (L.unidad1 * A.pesoBruto)/1000 , 2), 0) as decimal(15,4)) as peso_teorico_kilos, \n" +
                  "cast(ifnull( Round( (L.unidad1 * A.volumen)/1000 , 2), 0) as decimal(15,4)) as volumen_teorico_litros, \n" +
                  "if("+calculoRanking+" = 0, if( ifnull(AR.alm_clasificacion, '') = '', 'N', AR.alm_clasificacion ), \n" +
                  "if( ifnull(AR.vta_clasificacion, '') = '', 'N', AR.vta_clasificacion ) ) as clasificacionArticulo, \n" +     
                  "if(L.unidad1 > 0 and L.unidad1 > L.serv_unidad1, 1, 0) as tmpLineaPdte \n" +
                  "FROM PedidoSalidaLinea L \n" +
                  "LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n"+
                  "LEFT JOIN Tercero T on T.idTercero = "+idTercero+" \n"+
                  "LEFT JOIN ArticuloBloqueoVenta ABV ON ABV.idCentro = "+idCentro+" and \n" +
                    "ABV.idArticulo = A.idArticulo and \n" + 
                    "ABV.lote = ''  \n"+
                  "LEFT JOIN ArticuloBloqueoVentaTercero ABVT ON ABVT.idCentro = "+idCentro+" and \n"+
                    "ABVT.idTercero = T.idTercero and \n" +
                    "ABVT.idArticulo = A.idArticulo ";


            // Unlike getLineasPedidoSalida, the ranking join is added whatever idCentro is,
            // because the select list above always references AR.
            if(conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro, idAlmacen) == 1)
            {
                sql += " LEFT JOIN ArticuloRankingCentro AR ON AR.idArticulo = A.idArticulo and \n"+
                        " AR.idCentro = "+idCentro+" \n";
            }
            else
            {
                sql += " LEFT JOIN ArticuloRankingAlmacen AR ON AR.idArticulo = A.idArticulo and \n"+
                "                                     AR.idCentro   = "+idCentro+" and \n"+
                "                                     AR.idAlmacen  = "+idAlmacen+" \n";
            }
            
            // idTercero is concatenated into the Tercero join. A null Long becomes the text null,
            // and the equality never matches, so every T column is null.
            sql +=  "WHERE L.idPedidoSalida = " + idPedidoSalida;
            
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
                     // bloqueo_venta is 0 only when three checks pass. The article is not blocked,
                     // or the customer has NoBloqueoVentas = 1. There is no centre block row with
                     // an empty lot, or the customer is exempt. There is no customer-specific
                     // block row. For example, A.bloqueoVentas = 1 with T.NoBloqueoVentas = 0
                     // gives 1.
                     while (rs.next()) {

                            PedidoSalidaLinea psl = new PedidoSalidaLinea();
                            psl.setPedidoSalidaLineaPK(new PedidoSalidaLineaPK(rs.getInt("idPedidoSalida"),
                                    rs.getString("idArticulo")));
                            psl.setArticulo(new Articulo(rs.getString("idArticulo")));
                            psl.getArticulo().setDescripcion(rs.getString("descripcion"));
                            psl.getArticulo().setReferencia(rs.getString("referencia"));
                            // The presentation field takes the ranking letter, or 'N' when no
                            // ranking row or value exists.
                            psl.getArticulo().setPresentacion(rs.getString("clasificacionArticulo"));
                            psl.setUnidad1(rs.getBigDecimal("unidad1"));
                            // The ordered quantity is kept but served is reset to zero, so the
                            // copied line starts with nothing served whatever the source line had.
                            psl.setServUnidad1(BigDecimal.ZERO);
                            psl.setPrioritario(rs.getBoolean("prioritario"));
                            psl.setObs(rs.getShort("obs"));
                            psl.setBloqueoVenta(rs.getShort("bloqueo_venta"));
                            psl.setObservaciones(rs.getString("observaciones"));
                            psl.setFechaCreacion(rs.getDate("fecha_creacion"));
                            // The SSCC list is read from the source order, so the copy carries the
                            // source order's pallet assignments.
                            psl.setPedidoSalidaLineaSSCCList(this.getPedidoSalidaLineaSSCC(idPedidoSalida, 
                                    rs.getString("idArticulo")));
                            psl.setPesoTeorico(rs.getBigDecimal("peso_teorico_kilos"));
                            psl.setVolumenTeorico(rs.getBigDecimal("volumen_teorico_litros"));

                            l.add(psl);
                        }           
            rs.close(); st.close();
        } catch (SQLException e){
            // On error the message is printed and the lines built so far are returned.
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * This lists the pallets assigned to one order line, with their warehouse, a location label,
     * external reference and the summed quantity of the article on each pallet. The inner joins
     * drop any assigned SSCC that has no Palet row, no matching Hueco location or no PaletLinea
     * for the article.
     */
    public List<PedidoSalidaLineaSSCC> getPedidoSalidaLineaSSCC(int idPedidoSalida, String idArticulo) {
        List<PedidoSalidaLineaSSCC> l = new ArrayList<>();
        
        // Comun.huecoEditado builds a select expression from P. columns. The row is later read by
        // the label etiqueta, so that expression has to produce that label.
        String huecoEditado = Comun.huecoEditado("P.", "etiqueta");
        
        // The SUM of PaletLinea units is grouped by SSCC. A pallet holding the article on two
        // lines reports one row with their total, and the rows come back in SSCC order.
        String sql = "SELECT PSL.idPedidoSalida, P.referenciaExterna, "+huecoEditado+", PSL.idArticulo, PSL.sscc, \n"+
                     "P.idAlmacen, ifnull(sum(PL.unidad1), 0) as cantidad \n"+
                     "FROM PedidoSalidaLineaSSCC PSL \n"+
                     "INNER JOIN Palet P on P.sscc = PSL.sscc \n"+
                     "INNER JOIN Hueco H on H.idCentro = P.idCentro and \n"+
                     "H.idAlmacen = P.idAlmacen and \n"+
                     "H.idZona = P.idZona and \n"+
                     "H.idCalle = P.idCalle and \n"+
                     "H.idSeccion = P.idSeccion and \n"+
                     "H.idNivel = P.idNivel and \n"+
                     "H.idHueco = P.idHueco and \n"+
                     "H.idSubhueco = P.idSubhueco \n"+
                     "INNER JOIN PaletLinea PL on PL.sscc = P.sscc and \n"+
                     "PL.idArticulo = PSL.idArticulo \n"+
                     "WHERE PSL.idPedidoSalida = "+idPedidoSalida+" and PL.idArticulo = ? \n"+
                     "GROUP BY PSL.sscc \n"+
                     "ORDER BY PSL.sscc";
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                   
                    
                    PedidoSalidaLineaSSCC pslSSCC = new PedidoSalidaLineaSSCC();
                    
                    pslSSCC.setIdAlmacen(rs.getInt("idAlmacen"));
                    pslSSCC.setUbicacion(rs.getString("etiqueta"));
                    // The summed quantity is read with getInt.
                    pslSSCC.setUnidad1(rs.getInt("cantidad"));
                    pslSSCC.setReferenciaExterna(rs.getString("referenciaExterna"));
                    
                    // The key is rebuilt from the method arguments plus the SSCC from the row. The
                    // article id therefore equals the bound parameter on every entry.
                    pslSSCC.setPedidoSalidaLineaSSCCPK(new PedidoSalidaLineaSSCCPK());
                    pslSSCC.getPedidoSalidaLineaSSCCPK().setSscc(rs.getString("sscc"));
                    pslSSCC.getPedidoSalidaLineaSSCCPK().setIdArticulo(idArticulo);
                    pslSSCC.getPedidoSalidaLineaSSCCPK().setIdPedidoSalida(idPedidoSalida);
                    
                    l.add(pslSSCC);
                }
            }
        } catch (SQLException e){
            // On error the SSCC rows read so far are returned.
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * This returns one line per article of the order that still has units pending, with its stock
     * breakdown. It also splits the pending quantity into what could be picked from available
     * stock and what is short.
     */
    public List<PedidoSalidaLinea> getFaltasPedidoSalida(int idPedidoSalida, int idCentro, int idAlmacen) {
        List<PedidoSalidaLinea> l = new ArrayList<>();
        PedidoSalidaLinea psl; 
        
        double stockDisponible;
               
        // expedicion_picking chooses which shelf stock counts as available, and
        // expedicion_almacenes = 1 adds stock from the centre's other warehouses. Both are read
        // once, before the query.
        int expedicion_picking = conf.ConfiguracionValorInteger("expedicion_picking", idCentro, idAlmacen); 
        int expedicion_almacenes = conf.ConfiguracionValorInteger("expedicion_almacenes", idCentro, idAlmacen);
        
        // One row per article with a positive pending quantity (unidad1 - serv_unidad1), holding
        // stock per shelf type in the order's own warehouse, stock in other warehouses and units
        // expected from open inbound orders. The WHERE keeps shelf rows with H.tipoHueco in (1,2,5)
        // and articles with no stock rows in the centre at all. 'MM' shelf
        // entries are kept out of the unplaced and other-warehouse figures. The SUMs group by
        // article only, so PSL.unidad1 and serv_unidad1 come from the per-article line.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT A.idArticulo, A.descripcion, A.referencia, A.codigo_barras, \n"
                    + "PSL.unidad1 as pedido, \n"
                    + "PSL.serv_unidad1 as servido, \n"
                    + "(PSL.unidad1 - PSL.serv_unidad1) as falta, \n"
                    + "ifnull(sum(if(AH.idAlmacen = PS.idAlmacen, if(H.idEstadoHueco = 0 and H.tipoHueco = 1 and AH.idZona <> 0, AH.unidad1, 0), 0)), 0) as stockPicking, \n"
                    + "ifnull(sum(if(AH.idAlmacen = PS.idAlmacen, if(H.idEstadoHueco = 0 and H.tipoHueco = 2 and AH.idZona <> 0, AH.unidad1, 0), 0)), 0) as stockAlmacenamiento, \n"
                    + "ifnull(sum(if(AH.idAlmacen = PS.idAlmacen, if(H.idEstadoHueco = 0 and H.tipoHueco = 5 and AH.idZona <> 0, AH.unidad1, 0), 0)), 0) as stockAlmaNoExpedicion, \n"
                    + "ifnull(sum(if(AH.idAlmacen = PS.idAlmacen, if(AH.idZona = 0, if(AH.idHueco <> 'MM', AH.unidad1, 0), 0), 0)), 0) as stock_noUbicado, \n"
                    + "ifnull(sum(if(AH.idAlmacen = PS.idAlmacen, 0, if(H.idEstadoHueco = 0 and H.tipoHueco in (1,2,5) and (AH.idZona <> 0 or (AH.idZona = 0 and AH.idHueco <> 'MM')), AH.unidad1, 0))),0) as otrosAlmacenes, \n"
                    + "cast(0 as decimal(15,4)) as faltas_stock, \n"
                    + "cast(0 as decimal(15,4)) as suceptible_recoger, \n"
                    + "0 as acumulado_suceptible_recoger, \n"
                    + "if( PSL.serv_unidad1 = 0,  1, 0) as no_servido, \n"
                    + "if( (PSL.serv_unidad1 > 0) and (PSL.serv_unidad1 < PSL.unidad1),  1, 0) as servido_parcial, \n"
                    + "cast(0 as decimal(15,4)) as con_faltas_totales_stock, \n"
                    + "ifnull(sum(if(H.idEstadoHueco = 1, AH.unidad1, 0)), 0) as stockBloqueado, \n"
                    + "ifnull(TMP_PDTE_REC.previsto_recibir, 0) as previsto_recibir \n"
                    + "FROM PedidoSalida PS \n"
                    + "INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n"
                    + "and PSL.unidad1 > 0 \n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n"
                    + "LEFT JOIN ArticuloHueco AH ON AH.idArticulo = A.idArticulo \n"
                    + "AND AH.idCentro = PS.idCentro  \n"
                    + "LEFT JOIN Hueco H ON H.idCentro = AH.idCentro \n"
                    + "AND H.idAlmacen = AH.idAlmacen \n"
                    + "AND H.idZona = AH.idZona \n"
                    + "AND H.idCalle = AH.idCalle \n"
                    + "AND H.idSeccion = AH.idSeccion \n"
                    + "AND H.idNivel = AH.idNivel \n"
                    + "AND H.idHueco = AH.idHueco \n"
                    + "AND H.idSubHueco = AH.idSubHueco \n"
                    + "LEFT JOIN ( SELECT PEL.idArticulo, \n"
                    + "sum(if((PEL.unidad1 - PEL.ent_unidad1) < 0, 0, PEL.unidad1 - PEL.ent_unidad1)) as previsto_recibir \n"
                    + "FROM PedidoEntrada PE \n"
                    + "LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada \n"
                    + "WHERE PE.estado = 0 and PE.idCentro = "+idCentro+"\n"
                    + "GROUP BY PEL.idArticulo ) TMP_PDTE_REC ON TMP_PDTE_REC.idArticulo = PSL.idArticulo \n"
                    + " WHERE PS.idPedidoSalida = "+idPedidoSalida+" and (H.tipoHueco in (1,2,5) or AH.idArticulo is null) \n"
                    + " GROUP BY A.idArticulo \n"
                    + " HAVING falta > 0");
             ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // This is reset for every row, so an expedicion_picking value other than 0, 1
                    // or 2 leaves it at 0, unless other warehouses are added.
                    stockDisponible = 0;
                    psl = new PedidoSalidaLinea();
                    psl.setArticulo(new Articulo(rs.getString("idArticulo")));
                    psl.getArticulo().setDescripcion(rs.getString("descripcion"));
                    psl.getArticulo().setReferencia(rs.getString("referencia"));
                    psl.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                    psl.setUnidad1(rs.getBigDecimal("pedido"));
                    psl.setServUnidad1(rs.getBigDecimal("servido"));
                    // falta is ordered minus served. The HAVING clause keeps only rows where it is
                    // positive.
                    psl.setFalta(rs.getDouble("falta"));
                    // The query returns 0 placeholders for suceptible_recoger and faltas_stock.
                    // The comparison below overwrites them as needed.
                    psl.setSuceptibleRecoger(rs.getDouble("suceptible_recoger"));
                    psl.setStockPicking(rs.getDouble("stockPicking"));
                    psl.setStockAlmacenamiento(rs.getDouble("stockAlmacenamiento"));
                    psl.setStockAlmaNoExpedicion(rs.getDouble("stockAlmaNoExpedicion"));
                    psl.setNoUbicado(rs.getDouble("stock_noUbicado"));
                    psl.setOtrosAlmacenes(rs.getDouble("otrosAlmacenes"));
                    psl.setFaltasStock(rs.getDouble("faltas_stock"));
                    psl.setStockBloqueado(rs.getDouble("stockBloqueado"));
                    psl.setPrevistoRecibir(rs.getDouble("previsto_recibir"));
                    psl.setNoServido(rs.getInt("no_servido"));
                    psl.setServidoParcial(rs.getInt("servido_parcial"));
                    
                    // Case 0 counts picking shelves only, 1 counts picking plus storage shelves,
                    // and 2 counts storage shelves only. stockAlmaNoExpedicion, unplaced stock and
                    // blocked stock are never counted as available.
                    switch(expedicion_picking){
                        //stockPicking
                        case 0: stockDisponible = rs.getDouble("stockPicking");
                        break;

                        //stockPicking + stockAlmacenamiento
                        case 1: stockDisponible = rs.getDouble("stockPicking") +
                                                  rs.getDouble("stockAlmacenamiento");
                        break;

                        //stockAlmacenamiento
                        case 2: stockDisponible = rs.getDouble("stockAlmacenamiento");
                            break;
                    }
                    
                    // Other-warehouse stock is added only when the setting is exactly 1.
                    if(expedicion_almacenes == 1)
                        stockDisponible = stockDisponible + rs.getDouble("otrosAlmacenes");

                    // Worked case: falta 10, picking 4, storage 3 and expedicion_picking 1 give
                    // available 7. Then faltasStock is 3 and suceptibleRecoger is 7. With
                    // available 12, suceptibleRecoger becomes 10 and faltasStock keeps the query's
                    // 0.
                    if(stockDisponible < rs.getDouble("falta")){
                        psl.setFaltasStock(rs.getDouble("falta") - stockDisponible);
                        psl.setSuceptibleRecoger(stockDisponible);
                    }
                    else
                        if(rs.getDouble("falta")>0)
                            psl.setSuceptibleRecoger(rs.getDouble("falta"));
                    
                    l.add(psl);
                }
        } catch (SQLException e){
            // On error, the lines built before the failure are returned.
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * This runs the same query and stock choice as getFaltasPedidoSalida, but returns four counts
     * instead of lines: unserved lines, partially served lines, lines with no available stock for
     * the full ordered quantity, and lines with something pickable. On an SQL error the list is
     * returned empty, so callers need to check its size.
     */
    public List<Double> getDatosFaltasPedidoSalida(int idPedidoSalida, int idCentro, int idAlmacen) {
        PedidoSalidaLinea psl; 
        
        double stockDisponible;
        double noServido;
        double servidoParcial;
        double stockTotal;
        double suceptibleRecoger;
               
        int expedicion_picking = conf.ConfiguracionValorInteger("expedicion_picking", idCentro, idAlmacen); 
        int expedicion_almacenes = conf.ConfiguracionValorInteger("expedicion_almacenes", idCentro, idAlmacen);
        
        List<Double> l = new ArrayList<>();
        
        try {
            // Same filtering as getFaltasPedidoSalida: articles whose stock rows in the centre are
            // all on other shelf types are not counted, articles with no stock rows there are. The
            // previsto_recibir join is computed but not read here.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT PSL.unidad1 as pedido, \n"
                    + "(PSL.unidad1 - PSL.serv_unidad1) as falta, \n"
                    + "ifnull(sum(if(AH.idAlmacen = PS.idAlmacen, if(H.idEstadoHueco = 0 and H.tipoHueco = 1 and AH.idZona <> 0, AH.unidad1, 0), 0)), 0) as stockPicking, \n"
                    + "ifnull(sum(if(AH.idAlmacen = PS.idAlmacen, if(H.idEstadoHueco = 0 and H.tipoHueco = 2 and AH.idZona <> 0, AH.unidad1, 0), 0)), 0) as stockAlmacenamiento, \n"
                    + "ifnull(sum(if(AH.idAlmacen = PS.idAlmacen, 0, if(H.idEstadoHueco = 0 and H.tipoHueco in (1,2,5) and (AH.idZona <> 0 or (AH.idZona = 0 and AH.idHueco <> 'MM')), AH.unidad1, 0))),0) as otrosAlmacenes, \n"
                    + "cast(0 as decimal(15,4)) as faltas_stock, \n"
                    + "if( PSL.serv_unidad1 = 0,  1, 0) as no_servido, \n"
                    + "if( (PSL.serv_unidad1 > 0) and (PSL.serv_unidad1 < PSL.unidad1),  1, 0) as servido_parcial \n"
                    + "FROM PedidoSalida PS \n"
                    + "INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n"
                    + "and PSL.unidad1 > 0 \n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n"
                    + "LEFT JOIN ArticuloHueco AH ON AH.idArticulo = A.idArticulo \n"
                    + "AND AH.idCentro = PS.idCentro  \n"
                    + "LEFT JOIN Hueco H ON H.idCentro = AH.idCentro \n"
                    + "AND H.idAlmacen = AH.idAlmacen \n"
                    + "AND H.idZona = AH.idZona \n"
                    + "AND H.idCalle = AH.idCalle \n"
                    + "AND H.idSeccion = AH.idSeccion \n"
                    + "AND H.idNivel = AH.idNivel \n"
                    + "AND H.idHueco = AH.idHueco \n"
                    + "AND H.idSubHueco = AH.idSubHueco \n"
                    + "LEFT JOIN ( SELECT PEL.idArticulo, \n"
                    + "sum(if((PEL.unidad1 - PEL.ent_unidad1) < 0, 0, PEL.unidad1 - PEL.ent_unidad1)) as previsto_recibir \n"
                    + "FROM PedidoEntrada PE \n"
                    + "LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada \n"
                    + "WHERE PE.estado = 0 and PE.idCentro = "+idCentro+"\n"
                    + "GROUP BY PEL.idArticulo ) TMP_PDTE_REC ON TMP_PDTE_REC.idArticulo = PSL.idArticulo \n"
                    + " WHERE PS.idPedidoSalida = "+idPedidoSalida+" and (H.tipoHueco in (1,2,5) or AH.idArticulo is null) \n"
                    + " GROUP BY A.idArticulo \n"
                    + " HAVING falta > 0");
                 ResultSet rs = st.executeQuery()) {
                // The counters start at zero, so an order with no pending lines yields four zeros.
                noServido = 0;
                servidoParcial = 0;
                stockTotal = 0;
                suceptibleRecoger=0;
                
                while (rs.next()) {
                    stockDisponible = 0;
                    // This object is only scratch space to reuse the same shortage assignment as
                    // getFaltasPedidoSalida. It is never added to the result.
                    psl = new PedidoSalidaLinea();
                    
                    psl.setFaltasStock(rs.getDouble("faltas_stock"));
                    // no_servido and servido_parcial are 0/1 flags from the query, so summing them
                    // counts lines.
                    noServido = noServido + rs.getDouble("no_servido");
                    servidoParcial = servidoParcial + rs.getDouble("servido_parcial");
                    
                    // The switch matches getFaltasPedidoSalida. Any other expedicion_picking value
                    // leaves available stock at 0 before other warehouses are added.
                    switch(expedicion_picking){
                        //stockPicking
                        case 0: stockDisponible = rs.getDouble("stockPicking");
                        break;

                        //stockPicking + stockAlmacenamiento
                        case 1: stockDisponible = rs.getDouble("stockPicking") +
                                                  rs.getDouble("stockAlmacenamiento");
                        break;

                        //stockAlmacenamiento
                        case 2: stockDisponible = rs.getDouble("stockAlmacenamiento");
                            break;
                    }
                    
                    if(expedicion_almacenes == 1)
                        stockDisponible = stockDisponible + rs.getDouble("otrosAlmacenes");

                    // The shortage is set only when available stock is below the pending quantity.
                    // Otherwise faltasStock keeps the query's 0.
                    if(stockDisponible < rs.getDouble("falta")){
                        psl.setFaltasStock(rs.getDouble("falta") - stockDisponible);
                        psl.setSuceptibleRecoger(stockDisponible);
                    }
                    else
                        if(rs.getDouble("falta")>0)
                            psl.setSuceptibleRecoger(rs.getDouble("falta"));
                    
                    // A line counts here when its shortage equals the whole ordered quantity.
                    // Example: ordered 5, served 0, available 0 gives shortage 5, which equals 5,
                    // so it counts. With 1 already served, the shortage is at most 4 and the line
                    // never counts.
                    if(psl.getFaltasStock() == rs.getBigDecimal("pedido").doubleValue())
                        stockTotal = stockTotal +1;
                    
                    // A line counts when any stock can be picked for it, which means available
                    // stock above zero and a positive pending quantity.
                    if(psl.getSuceptibleRecoger()>0)
                        suceptibleRecoger = suceptibleRecoger + 1;
                    
                }
            }
                
            // The order of the list is fixed: not served, partially served, total shortage,
            // pickable. Callers read the values by position.
            l.add(noServido);
            l.add(servidoParcial);
            l.add(stockTotal);
            l.add(suceptibleRecoger);
        } catch (SQLException e){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * This lists the reservation rows of one order line, each keyed by order series and number
     * together with the order id and article. It also returns the ERP order text and the reserved
     * units. The article id is bound as a parameter.
     */
    public List<PedidoSalidaLineaReserva> getArticulosReservaPedidoSalidaLinea(int idPedidoSalida, String idArticulo) {
        List<PedidoSalidaLineaReserva> l = new ArrayList<>();
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    "SELECT P.serie_pedido,P.numero_pedido,P.pedidoERP,P.unidades_reserva,\n"+
                    " 0 as unidades_recibidas \n"+
                    " FROM PedidoSalidaLineaReserva P \n"+ 
                    " WHERE P.idPedidoSalida = "+idPedidoSalida+" and P.idArticulo = ?")) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                   PedidoSalidaLineaReserva pslr = new PedidoSalidaLineaReserva();
                   PedidoSalidaLineaReservaPK pslrPK = new PedidoSalidaLineaReservaPK();
                           
                   pslrPK.setSeriePedido(rs.getString("serie_pedido"));
                   pslrPK.setIdArticulo(idArticulo);
                   pslrPK.setIdPedidoSalida(idPedidoSalida);
                   // The order number is read as a long into the key, and the article and order id
                   // come from the arguments rather than the row.
                   pslrPK.setNumeroPedido(rs.getLong("numero_pedido"));
                   pslr.setPedidoSalidaLineaReservaPK(pslrPK);
                   pslr.setPedidoERP(rs.getString("pedidoERP"));
                   pslr.setUnidadesReserva(rs.getBigDecimal("unidades_reserva"));
                   
                   l.add(pslr);
                }
            }
        } catch (SQLException e){
            // On error, the reservations read so far are returned.
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * This deletes every line of the order and then every SSCC assignment of that order, as two
     * separate statements. No commit or rollback is issued here, so if the second delete fails,
     * whether the first one persists depends on the connection's commit mode.
     */
    public Respuesta deletePedidosSalidaLinea(int idPedidoSalida) {
        String funcion = this.getClass().getName() + ".deletePedidosSalidaLinea";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        int ret = 0;
        try {
            st = conf.getConexion().getConexion().prepareStatement(
                    "DELETE FROM PedidoSalidaLinea WHERE idPedidoSalida = " + idPedidoSalida);

            // The affected-row count is not part of the result. Deleting an order with no lines
            // still succeeds with an untouched Respuesta.
            ret = st.executeUpdate();
            
            st.close();
            // The first statement is closed before st is reassigned. The finally block closes
            // only the last one.
            st = conf.getConexion().getConexion().prepareStatement(
                    "DELETE FROM PedidoSalidaLineaSSCC WHERE idPedidoSalida = " + idPedidoSalida);
            
            ret = st.executeUpdate();
            st.close();
        } 
        catch (SQLException e) {
            // Failures are recorded in the Respuesta with the qualified method name as prefix, and
            // are also printed.
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } 
        finally {
            try {
                // The statement is closed a second time on the success path. JDBC treats closing
                // an already closed statement as a no-op.
                if (st != null)
                    st.close();
                if (rs != null)
                    rs.close();
                if (rs_key != null)
                    rs_key.close();
            } catch (SQLException e) { }
        }    
        return r;
    } 
    
    /**
     * This inserts one line from the given object, filling gaps with defaults. A null ordered
     * quantity becomes 1, null secondary quantities and served quantities become 0, null
     * observations become SQL NULL, and a null creation date becomes the current time.
     */
    public Respuesta insertarPedidoSalidaLinea(PedidoSalidaLinea psl, int idUsuario) {
        String funcion = this.getClass().getName() + ".insertarPedidoSalidaLinea";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        int ret = 0;
        try {
            
            st = conf.getConexion().getConexion().prepareStatement(
                    "insert into PedidoSalidaLinea(idPedidoSalida,idArticulo,unidad1,unidad2,unidad3,serv_unidad1,serv_unidad2,serv_unidad3, \n" +
                    "observaciones,prioritario,modificado,idUsuarioModificado,fecha_creacion) \n" +
                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?)");
            
            // A missing order or order id is sent as NULL, and whether that row is accepted
            // depends on the table definition.
            if((psl.getPedidoSalida() == null || psl.getPedidoSalida().getIdPedidoSalida() == null))
                st.setNull(1, java.sql.Types.NULL);
            else
                st.setInt(1, psl.getPedidoSalida().getIdPedidoSalida());        
            if((psl.getArticulo() == null || psl.getArticulo().getIdArticulo() == null))
                st.setNull(2, java.sql.Types.NULL);
            else
                st.setString(2, psl.getArticulo().getIdArticulo());   
            // The default for a missing ordered quantity is 1, not 0, so a line built without
            // quantities orders one unit.
            if(psl.getUnidad1() != null)
                st.setBigDecimal(3, psl.getUnidad1());
            else
                st.setBigDecimal(3, BigDecimal.ONE);
            if(psl.getUnidad2() != null)
                st.setBigDecimal(4, psl.getUnidad2());
            else
                st.setBigDecimal(4, BigDecimal.ZERO);
            if(psl.getUnidad3() != null)
                st.setBigDecimal(5, psl.getUnidad3());
            else
                st.setBigDecimal(5, BigDecimal.ZERO);
            if(psl.getServUnidad1() != null)
                st.setBigDecimal(6, psl.getServUnidad1());
            else
                st.setBigDecimal(6, BigDecimal.ZERO);
            if(psl.getServUnidad2() != null)
                st.setBigDecimal(7, psl.getServUnidad2());
            else
                st.setBigDecimal(7, BigDecimal.ZERO);
            if(psl.getServUnidad3() != null)
                st.setBigDecimal(8, psl.getServUnidad3());
            else
                st.setBigDecimal(8, BigDecimal.ZERO);
            if(psl.getObservaciones() != null)
                st.setString(9, psl.getObservaciones());
            else
                st.setNull(9, java.sql.Types.NULL);
            
            // The prioritario flag is stored as 1 or 0.
            st.setShort(10, psl.getPrioritario()?(short)1:(short)0);
            st.setShort(11, psl.getModificado());
            // The user id fills idUsuarioModificado for every inserted line.
            st.setInt(12, idUsuario);
            // The creation date keeps its time part because it is converted through getTime into a
            // Timestamp.
            if(psl.getFechaCreacion() != null)
                st.setTimestamp(13, new Timestamp(psl.getFechaCreacion().getTime()));
            else
                st.setTimestamp(13, new Timestamp((new Date()).getTime()));
            
            ret = st.executeUpdate();
            st.close();
        } 
        catch (SQLException e) {
            // A failed insert, such as a duplicate key, is returned as an error Respuesta rather
            // than thrown.
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } 
        finally {
            try {
                if (st != null)
                    st.close();
                if (rs != null)
                    rs.close();
                if (rs_key != null)
                    rs_key.close();
            } catch (SQLException e) { }
        }    
        return r;
    }
    
    /**
     * This assigns one SSCC to an order line. Each key part is sent as NULL when the object, its
     * key or that field is missing, so a null argument still reaches the database and fails or
     * succeeds there.
     */
    public Respuesta insertarPedidoSalidaLineaSSCC(PedidoSalidaLineaSSCC pslSSCC) {
        String funcion = this.getClass().getName() + ".insertarPedidoSalidaLineaSSCC";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        int ret = 0;
        try {
            st = conf.getConexion().getConexion().prepareStatement(
                    "insert into PedidoSalidaLineaSSCC(idPedidoSalida,idArticulo,sscc) \n" +
                    "values(?,?,?)");
            
            // The order id is set with setInt from the key whenever the key exists.
            if((pslSSCC == null || pslSSCC.getPedidoSalidaLineaSSCCPK() == null))
                st.setNull(1, java.sql.Types.NULL);
            else
                st.setInt(1, pslSSCC.getPedidoSalidaLineaSSCCPK().getIdPedidoSalida());        
            if((pslSSCC != null && pslSSCC.getPedidoSalidaLineaSSCCPK() != null &&
                    pslSSCC.getPedidoSalidaLineaSSCCPK().getIdArticulo() != null))
                st.setString(2, pslSSCC.getPedidoSalidaLineaSSCCPK().getIdArticulo());   
            else
                st.setNull(2, java.sql.Types.NULL);
            if((pslSSCC != null && pslSSCC.getPedidoSalidaLineaSSCCPK() != null &&
                    pslSSCC.getPedidoSalidaLineaSSCCPK().getSscc() != null))
                st.setString(3, pslSSCC.getPedidoSalidaLineaSSCCPK().getSscc());
            else
                st.setNull(3, java.sql.Types.NULL);
            
            ret = st.executeUpdate();
            st.close();
        } 
        catch (SQLException e) {
            // Errors are recorded in the Respuesta with the method name prefix, and are also
            // printed.
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } 
        finally {
            try {
                if (st != null)
                    st.close();
                if (rs != null)
                    rs.close();
                if (rs_key != null)
                    rs_key.close();
            } catch (SQLException e) { }
        }    
        return r;
    }
    
    /**
     * True when at least one article of the order still has a pending quantity and either has stock
     * rows on shelf types 1, 2 or 5 in the centre or no stock rows there at all. It uses the same
     * filter as the shortage queries. On an SQL error it returns false.
     */
    public boolean comprobarFaltas(int idPedidoSalida, int idCentro) {
        // It stays false when the query returns no rows or fails.
        boolean exist = false;
        
        // The SQL repeats the shortage query's joins and filters, but it selects only a constant
        // and falta, because the HAVING clause on falta is all that decides the result.
        String sql = "SELECT 1 , (PSL.unidad1 - PSL.serv_unidad1) as falta\n"
                + "FROM PedidoSalida PS \n"
                + "INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n"
                + "and PSL.unidad1 > 0 \n"
                + "LEFT JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n"
                + "LEFT JOIN ArticuloHueco AH ON AH.idArticulo = A.idArticulo \n"
                + "AND AH.idCentro = PS.idCentro  \n"
                + "LEFT JOIN Hueco H ON H.idCentro = AH.idCentro \n"
                + "AND H.idAlmacen = AH.idAlmacen \n"
                + "AND H.idZona = AH.idZona \n"
                + "AND H.idCalle = AH.idCalle \n"
                + "AND H.idSeccion = AH.idSeccion \n"
                + "AND H.idNivel = AH.idNivel \n"
                + "AND H.idHueco = AH.idHueco \n"
                + "AND H.idSubHueco = AH.idSubHueco \n"
                + "LEFT JOIN ( SELECT PEL.idArticulo, \n"
                + "sum(if((PEL.unidad1 - PEL.ent_unidad1) < 0, 0, PEL.unidad1 - PEL.ent_unidad1)) as previsto_recibir \n"
                + "FROM PedidoEntrada PE \n"
                + "LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada \n"
                + "WHERE PE.estado = 0 and PE.idCentro = "+idCentro+"\n"
                + "GROUP BY PEL.idArticulo ) TMP_PDTE_REC ON TMP_PDTE_REC.idArticulo = PSL.idArticulo \n"
                + " WHERE PS.idPedidoSalida = "+idPedidoSalida+" and (H.tipoHueco in (1,2,5) or AH.idArticulo is null) \n"
                + " GROUP BY A.idArticulo \n"
                + " HAVING falta > 0";
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
                // A single row is enough to report a shortage, so the remaining rows are not read.
                if (rs.next()) {
                    exist = true;
                }
        } catch (SQLException e){
            // An SQL error is printed and reported as no shortage.
            System.out.println("comprobarFaltas -> "+e.getMessage());
        }
        return exist;
    }
}
