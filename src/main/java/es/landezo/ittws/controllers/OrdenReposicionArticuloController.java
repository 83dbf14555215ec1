/*
 * Lists the articles of a replenishment order (OrdenReposicionArticulo) and, on request, the stock
 * each one still has available. getOrdenReposicionPalets groups the order lines per article and,
 * unless told not to, replaces unidad1 with the result of calcularOrdenReposicionArticuloStock.
 * That result is the stock in eligible locations minus the quantity still to be placed by other
 * replenishment orders. getArticulosOrdenReposicion returns the lines ungrouped, with the
 * quantities as stored. Integer configuration values, read per centre and warehouse, shape the
 * stock query.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.OrdenReposicionArticulo;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OrdenReposicionArticuloController {

    private final Configuracion conf;

    public OrdenReposicionArticuloController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns one entry per article of the order. colocadoUnidad1 carries the summed pending
     * quantity (unidad1 - colocado_unidad1), not the placed amount. unidad1 is 0 when
     * noCalcularStock is true, and otherwise the available stock. With stockReservado false, the
     * stock calculation removes idOrdenReposicion from the caller's idsPedidos list.
     */
    public List<OrdenReposicionArticulo> getOrdenReposicionPalets(int idOrdenReposicion, int idCentro, int idAlmacen, boolean noCalcularStock, boolean stockReservado, List<Integer> idsPedidos) {

        List<OrdenReposicionArticulo> l = new ArrayList();

        try {

            // (O.unidad1 * 0) gives a zero stockDisponible column, which stays as unidad1 when
            // stock is not calculated. The query and its result set are opened together and closed
            // after the loop.
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("SELECT  O.unidad1,O.colocado_unidad1,O.idOrdenReposicion,O.idArticulo,(O.unidad1 * 0) as stockDisponible, \n"
                    + "sum(O.unidad1 - O.colocado_unidad1) as pendiente, \n"
                    + "A.referencia,A.descripcion,A.codigo_Barras   \n"
                    + "FROM OrdenReposicionArticulo O \n"
                    + "INNER JOIN Articulo A on A.idArticulo = O.idArticulo \n"
                    + "WHERE idOrdenReposicion = " + idOrdenReposicion + "\n"
                    + "GROUP by idArticulo"); ResultSet rs = st.executeQuery();) {

                while (rs.next()) {

                    OrdenReposicionArticulo ora = new OrdenReposicionArticulo();

                    ora.setArticulo(new Articulo(rs.getString("idArticulo")));
                    ora.getArticulo().setReferencia(rs.getString("referencia"));
                    ora.getArticulo().setDescripcion(rs.getString("descripcion"));
                    ora.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));

                    // Obtener el stock performance para cada artículo de la orden de reposicion
                    ora.setUnidad1(rs.getBigDecimal("stockDisponible"));
                    ora.setColocadoUnidad1(rs.getBigDecimal("pendiente"));

                    if (!noCalcularStock) {
                        // Each article row triggers its own stock calculation, with two further
                        // queries.
                        ora.setUnidad1(calcularOrdenReposicionArticuloStock(idCentro, idAlmacen, idOrdenReposicion, rs.getString("idArticulo"), stockReservado, idsPedidos));
                    } 
                    l.add(ora);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return l;
    }

    /**
     * Computes stock in eligible locations minus stock pending in orders. Only one of
     * stockEnOrdenes and stockSeleccionado is queried; the other stays 0. Example: 100 units in
     * locations and 30 pending in the selected orders give 70. The result can be negative, and on
     * SQLException it is 0.
     */
    private BigDecimal calcularOrdenReposicionArticuloStock(int idCentro, int idAlmacen, int idOrdenReposicion, String idArticulo, boolean stockReservado, List<Integer> idsPedidos) {
        double stockDisponible = 0;
        double stockEnHuecos = 0;
        double stockEnOrdenes = 0;
        double stockSeleccionado = 0;
        String tipoHueco = " = 1 ";
        // Each setting is read for this centre and warehouse and compared only with 1 below.
        int bloquear_huecos_con_incidencia = this.conf.ConfiguracionValorInteger("bloquear_huecos_con_incidencia", idCentro, idAlmacen);
        int expedicion_almacenes = this.conf.ConfiguracionValorInteger("expedicion_almacenes", idCentro, idAlmacen);
        int expedicion_picking = this.conf.ConfiguracionValorInteger("expedicion_picking", idCentro, idAlmacen);

        // When expedicion_picking is 1, location types 1 and 2 count; any other value counts only
        // type 2.
        if (expedicion_picking == 1) {
            tipoHueco = " in (1,2) ";
        } else {
            tipoHueco = " = 2 ";
        }

        PreparedStatement st = null;
        try {
            // Sums unidad1 of the article in this centre's locations that have state 0, the chosen
            // type and a zone other than 0. The LEFT JOIN matches only blocks whose noBloquear is
            // 0, and it affects the sum only when the incidencia filter is appended.
            String sql = "SELECT ifnull(sum(AH.unidad1),0) as stock \n"
                    + "FROM ArticuloHueco AH \n"
                    + "INNER JOIN Hueco H on H.idCentro = AH.idCentro and \n"
                    + "H.idAlmacen = AH.idAlmacen and \n"
                    + "H.idZona = AH.idZona and \n"
                    + "H.idCalle = AH.idCalle and \n"
                    + "H.idSeccion = AH.idSeccion and \n"
                    + "H.idNivel = AH.idNivel and \n"
                    + "H.idHueco = AH.idHueco and \n"
                    + "H.idSubHueco = AH.idSubHueco \n"
                    + "LEFT JOIN HuecoArticuloBloqueo HAB on HAB.idCentro = AH.idCentro and \n"
                    + "HAB.idAlmacen = AH.idAlmacen and \n"
                    + "HAB.idZona = AH.idZona and \n"
                    + "HAB.idCalle = AH.idCalle and \n"
                    + "HAB.idSeccion = AH.idSeccion and \n"
                    + "HAB.idNivel = AH.idNivel and \n"
                    + "HAB.idHueco = AH.idHueco and \n"
                    + "HAB.idSubHueco = AH.idSubHueco and \n"
                    + "HAB.idArticulo = AH.idArticulo and \n"
                    + "HAB.noBloquear = 0 \n"
                    + "INNER JOIN CentroAlmacen CA on CA.idCentro = H.idCentro and CA.idAlmacen = H.idAlmacen \n"
                    + "WHERE AH.idCentro = " + idCentro + "\n"
                    + "and H.tipoHueco " + tipoHueco + "\n"
                    + "and H.idEstadoHueco = 0 \n"
                    + "and AH.idArticulo =  ?\n"
                    + "and AH.idZona <> 0 ";

            // When expedicion_almacenes is 1, stock in every warehouse of the centre counts;
            // otherwise only idAlmacen counts.
            if (expedicion_almacenes != 1) {
                sql += "and AH.idAlmacen = " + idAlmacen + " ";
            }

            // HAB.idCentro is null only where the left join found no active block for this article
            // and location, so blocked locations drop out.
            if (bloquear_huecos_con_incidencia == 1) {
                sql += " and HAB.idCentro is null ";
            }

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, idArticulo);

            ResultSet rs = st.executeQuery();

            // The aggregate returns a single row, and ifnull makes it 0 when no location matches.
            while (rs.next()) {
                stockEnHuecos = rs.getDouble("stock");
            }

            // Reserved mode subtracts what every type-4 work in this centre's and warehouse's
            // queues still has to place for the article. The other mode subtracts only what the
            // selected orders still have pending.
            if (stockReservado) {

                // The WHERE test on O.idOrdenReposicion keeps only works whose order has a pending
                // line for this article, even though the join is a LEFT JOIN.
                sql = "SELECT ifnull(sum(O.unidad1 - O.colocado_unidad1),0) as StockEnOrdenes \n"
                        + "FROM ColaTrabajo CT \n"
                        + "LEFT JOIN Cola C ON CT.idCola = C.idCola \n"
                        + "LEFT JOIN OrdenReposicionArticulo O ON O.idOrdenReposicion = CT.idTrabajo and \n"
                        + "idArticulo = ? and \n"
                        + "O.colocado_unidad1 < O.unidad1 \n"
                        + "WHERE C.idCentro = " + idCentro + " and \n"
                        + "C.idAlmacen = " + idAlmacen + " and \n"
                        + "CT.idTipoTrabajo = 4 and \n"
                        + "O.idOrdenReposicion is not null";

                // The previous statement is closed before st is pointed at the new one, so the
                // finally block only has to close the last one.
                this.conf.cerrarST(st);
                st = this.conf.getConexion().getConexion().prepareStatement(sql);
                st.setString(1, idArticulo);

                rs = st.executeQuery();

                while (rs.next()) {
                    stockEnOrdenes = rs.getDouble("StockEnOrdenes");
                }

            } else {

                // Eliminar el pedido actual de los seleccionados, 
                // ya que forma parte de los seleccionados pero no hay que tenerlo en cuenta
                idsPedidos.remove(Integer.valueOf(idOrdenReposicion));
                // The list's toString is turned into an SQL IN list, for example [3, 7] becomes
                // (3, 7); an empty list becomes (NULL), which matches no order.
                String ids = idsPedidos.toString().replace("[]", "[NULL]").replace("[", "(").replace("]", ")");

                stockEnOrdenes = 0;
                sql = "SELECT ifnull(sum(unidad1 - colocado_unidad1),0) as StockSeleccionado \n"
                        + "FROM OrdenReposicionArticulo \n"
                        + "WHERE idArticulo = ? and idOrdenReposicion in " + ids + " and colocado_unidad1 < unidad1";

                this.conf.cerrarST(st);
                st = this.conf.getConexion().getConexion().prepareStatement(sql);
                st.setString(1, idArticulo);

                rs = st.executeQuery();

                while (rs.next()) {
                    stockSeleccionado = rs.getDouble("StockSeleccionado");
                }

            }

            // Example: 120 in locations minus 45 reserved in orders gives 75.
            stockDisponible = stockEnHuecos - stockEnOrdenes - stockSeleccionado;

            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            // Runs on both paths, including after an exception, for whichever statement st last
            // held.
            this.conf.cerrarST(st);
        }

        // new BigDecimal(double) keeps the exact binary value of the double, so a fractional sum
        // can come out with many digits.
        return new BigDecimal(stockDisponible);
    }
    
    /**
     * Returns every line of the order with its stored unidad1, colocado_unidad1 and tipo.
     * referencia shows idArticulo when idArticuloPredef is 0 or the article's reference is null or
     * empty; otherwise it shows A.referencia. Through the LEFT JOIN, a line whose article is
     * missing still appears, with null description and barcode and its idArticulo as referencia.
     */
    public List<OrdenReposicionArticulo> getArticulosOrdenReposicion(int idArticuloPredef, int idOrdenReposicion){
        List<OrdenReposicionArticulo> l;
        
        l = new ArrayList();
        
        String sql = " SELECT O.*, A.descripcion, if(" + idArticuloPredef +" = 0 or ifnull(A.referencia,'')='', O.idArticulo, A.referencia) as referencia, A.codigo_Barras \n" +
                     " FROM OrdenReposicionArticulo O \n" +
                     " LEFT JOIN Articulo A ON A.idArticulo = O.idArticulo \n" +
                     " WHERE O.idOrdenReposicion = " +  idOrdenReposicion;
        
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql); 
                             ResultSet rs = st.executeQuery();){
            
            while (rs.next()){
                OrdenReposicionArticulo oa = new OrdenReposicionArticulo();
                oa.setArticulo(new Articulo(rs.getString("idArticulo")));
                oa.getArticulo().setReferencia(rs.getString("referencia"));
                oa.getArticulo().setDescripcion(rs.getString("descripcion"));
                oa.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                oa.setUnidad1(rs.getBigDecimal("unidad1"));                
                oa.setColocadoUnidad1(rs.getBigDecimal("colocado_unidad1"));                
                oa.setTipo(rs.getShort("tipo"));
                
                l.add(oa);                
            }            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l;
    }
}
