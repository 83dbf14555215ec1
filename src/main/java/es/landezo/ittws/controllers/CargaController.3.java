package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom;
import es.landezo.ittws.controllers.entities.custom.ArticuloPedidoSalida;
import es.landezo.ittws.controllers.entities.custom.CargaCustom;
import es.landezo.ittws.controllers.entities.custom.TipoPalet;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

/**
 * Builds the data for printing a load (Carga) and the orders assigned to it. It reads those orders
 * from both CargaPedido and CargaAnexaPedido.
 */
public class CargaController
{
    private final Configuracion conf;
    
    /**
     * The id pair picks the mode. With both ids set, one order of the load is printed. With only
     * idCarga set, the whole load is printed, with detallado choosing the layout. With only
     * idPedidoSalida set, nothing is queried but the pallet types. The result is always returned,
     * even after an SQL error, so read ret before trusting it.
     */
    public  CargaCustom getImprimirCarga(
            int idCarga, 
            int idPedidoSalida, 
            int detallado,
            int identificadorArticulo,
            Respuesta ret)
    {
        String funcion = "CargaController.getImprimirCarga";
        // The response starts as OK and only the SQLException handler below turns it into an
        // error. An empty result is still OK.
        ret.respuestaOK();
        // The lists and the Tercero are created up front so callers never meet a null list. This
        // holds even when no query runs or a query fails halfway.
        CargaCustom cc = new CargaCustom();
        cc.setTercero(new Tercero());
        cc.setArticulos(new ArrayList<>());
        cc.setArticulosPedidoSalida(new ArrayList<>());        
        cc.setNumCarga(idCarga);
        cc.setTiposPalet(new ArrayList<>());
        
        // Only ever set, never read back here; the count reaches the result through setNumPedidos.
        int num_pedidos = 0;
        try
        {
            String sql = "";            

            // Single-order mode. Rows are order lines of idPedidoSalida, but only while that order
            // belongs to this load.
            if (idCarga != 0 && idPedidoSalida != 0)
            {
                num_pedidos = 1;
                
                String serie_num = null;
                String su_pedido = null;
                String cliente = null;
                String nombre_agencia = null;
                String centro = null;
                String fecha_recogida = null;
                String obs_pedido = null;
                
                // The CP join also matches on idPedidoSalida. An order that is not in the load
                // still yields one row for the Carga, with every order column null. A Carga id
                // that does not exist yields no rows at all. The UNION of both assignment tables
                // drops duplicates, so an order listed in both is joined once. When
                // identificadorArticulo is 0, or the article has an empty or null referencia, the
                // printed reference falls back to idArticulo. TMP2 sums the imported client-order
                // lines per order and article. The outer ifnull makes tr_unidad* 0 where nothing
                // was imported.
                sql =   "SELECT TMP1.*, ifnull(TMP2.unidad1,0) as tr_unidad1, ifnull(TMP2.unidad2,0) as tr_unidad2, ifnull(TMP2.unidad3,0) as tr_unidad3 \n" +
                        " FROM ( \n" +
                        "\t   SELECT C.idCarga, P.idPedidoSalida, concat(P.serie,' ', P.numero) as serie_numero, P.su_pedido, T.razon_social, TC.nombre, \n" +
                        "\t\t\t  A.descripcion, L.idArticulo, L.unidad1, L.unidad2, L.unidad3, L.serv_unidad1, L.serv_unidad2, L.serv_unidad3, \n" +
                        "\t\t\t  if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referencia, \n" +
                        "\t\t\t  (L.unidad1 -  L.serv_unidad1) as pndte_unidad1, (L.unidad2 -  L.serv_unidad2) as pndte_unidad2, \n" +
                        "\t\t\t  (L.unidad3 -  L.serv_unidad3) as pndte_unidad3, L.observaciones as obs_lineas, P.observaciones as obs_pedido, \n" +
                        "\t\t\t  TR.fecha_recogida, AT.razon_social as nombre_agencia, U.texto as texto_unidad \n" +
                        "\t   FROM Carga C \n" +
                        "\t\t\t   LEFT JOIN Transporte TR on TR.idTransporte = C.idTransporte \n" +
                        "\t\t\t   LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = TR.idAgenciaTransporte \n" +
                        "\t\t\t   LEFT JOIN ( \n" +
                        "\t\t\t\t   select idCarga, idPedidoSalida from CargaPedido where idCarga = "+idCarga+" \n" +
                        "\t\t\t\t   union \n" +
                        "\t\t\t\t   select idCarga, idPedidoSalida from CargaAnexaPedido where idCarga = "+idCarga+" \n" +
                        "\t\t\t\t\t\t ) CP ON CP.idCarga = C.idCarga and CP.idPedidoSalida = "+idPedidoSalida+" \n" +
                        "\t\t\t   LEFT JOIN PedidoSalida P ON P.idPedidoSalida = CP.idPedidoSalida \n" +
                        "\t\t\t   LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                        "\t\t\t   LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                        "\t\t\t   LEFT JOIN PedidoSalidaLinea L on L.idPedidoSalida = P.idPedidoSalida \n" +
                        "\t\t\t   LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                        "\t\t\t   LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n" +
                        "\t   WHERE C.idCarga = "+idCarga+" \n" +
                        "\t ) TMP1 \n" +
                        "\t LEFT JOIN ( \n" +
                        "\t   SELECT CP.idPedidoSalida, IPCL.articulo, sum(IPCL.unidad1) as unidad1, sum(IPCL.unidad2) as unidad2, \n" +
                        "\t\t\t  sum(IPCL.unidad3) as unidad3 \n" +
                        "\t   FROM ( \n" +
                        "\t\t   select idPedidoSalida from CargaPedido where idCarga = "+idCarga+" \n" +
                        "\t\t   union \n" +
                        "\t\t   select idPedidoSalida from CargaAnexaPedido where idCarga = "+idCarga+" \n" +
                        "\t\t\t) CP \n" +
                        "\t\t   INNER JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = CP.idPedidoSalida \n" +
                        "\t\t   LEFT JOIN ImpPedidoClienteLin IPCL ON IPCL.idImpPedidoCliente = IPC.idImpPedidoCliente \n" +
                        "\t   WHERE IPCL.idImpPedidoCliente is not null \n" +
                        "\t   GROUP BY CP.idPedidoSalida, IPCL.articulo \n" +
                        "\t ) TMP2 ON TMP1.idPedidoSalida = TMP2.idPedidoSalida and \n" +
                        "\t\t\t   TMP1.idArticulo = TMP2.Articulo \n" +
                        " ORDER BY TMP1.idArticulo;";                
                
                try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
                {
                    try (ResultSet rs = st.executeQuery())
                    {   
                        while (rs.next())
                        {
                            ArticuloCustom articulo = new ArticuloCustom();
                            
                            articulo.setIdArticulo(rs.getString("idArticulo"));
                            articulo.setReferencia(rs.getString("referencia"));
                            articulo.setDescripcion(rs.getString("descripcion"));
                            // unidad1..3 carry the imported totals (tr_unidad*), not the
                            // order-line quantities. Servido and pendiente come only from unit 1.
                            // For example, a line of 10 with 4 served gives pendiente 6.
                            articulo.setUnidad1(rs.getFloat("tr_unidad1"));
                            articulo.setUnidad1Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad1"), 2));
                            articulo.setUnidad2(rs.getFloat("tr_unidad2"));
                            articulo.setUnidad2Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad2"), 2));
                            articulo.setUnidad3(rs.getFloat("tr_unidad3"));
                            articulo.setUnidad3Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad3"), 2));
                            articulo.setServido(rs.getFloat("serv_unidad1"));
                            articulo.setServidoFormateado(Cadenas.formateaNumeroES(rs.getDouble("serv_unidad1"), 2));
                            articulo.setPendiente(rs.getFloat("pndte_unidad1"));
                            articulo.setPendienteFormateada(Cadenas.formateaNumeroES(rs.getDouble("pndte_unidad1"), 2));
                            articulo.setTextoUnidad(rs.getString("texto_unidad"));
                            articulo.setObservaciones(rs.getString("obs_lineas"));

                            // These header values are overwritten on every row, so the last row
                            // wins. All rows belong to the same order and load, so they agree.
                            serie_num = rs.getString("serie_numero");
                            su_pedido = rs.getString("su_pedido");
                            cliente = rs.getString("razon_social");
                            centro = rs.getString("nombre");
                            nombre_agencia = rs.getString("nombre_agencia");
                            Date fechaRecogida = rs.getDate("fecha_recogida");
                            fecha_recogida = Fecha.formateaFecha(fechaRecogida);
                            obs_pedido = rs.getString("obs_pedido");
                            
                            cc.getArticulos().add(articulo);
                        }

                        // Set even when the loop read no rows. In that case every header field
                        // stays null apart from the order id.
                        cc.setIdPedidoSalida(idPedidoSalida);
                        cc.setSerieNumero(serie_num);
                        cc.setSuPedido(su_pedido);
                        cc.getTercero().setRazonSocial(cliente);
                        cc.setAgenciaTransporte(nombre_agencia);
                        cc.setNombreCentro(centro);
                        cc.setFechaFormateada(fecha_recogida);
                        cc.setObservaciones(obs_pedido);
                    }
                }
            }
            else
            {
                // Whole-load mode. The order count is always computed first, whatever detallado
                // is.
                if (idCarga != 0)
                {
                    // UNION removes duplicates, so an order present in both CargaPedido and
                    // CargaAnexaPedido counts once.
                    sql =   "Select count(*) as total \n" +
                            "from ( \n" +
                            "\t select idPedidoSalida from CargaPedido where idCarga = "+idCarga+"\n" +
                            "\t union \n" +
                            "\t select idPedidoSalida from CargaAnexaPedido where idCarga = "+idCarga+"\n" +
                            ") CP";

                    try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
                    {
                        try (ResultSet rs = st.executeQuery())
                        {
                            // count(*) always returns one row, so num_pedidos is 0 only when the
                            // load has no orders.
                            if (rs.next())
                            {
                                num_pedidos = rs.getInt("total");
                                cc.setNumPedidos(num_pedidos);
                            }
                        }
                    }  
                    
                    // Detailed layouts. 1 sorts by article first. 2 and 3 sort by load position
                    // (orden) first. 3 also filters the orders.
                    if (detallado == 1 || detallado == 2 || detallado == 3)
                    {
                        // Here the UNION also compares orden. An order in both tables with
                        // different orden values therefore appears twice, and its lines are read
                        // twice.
                        sql =   "SELECT TMP1.*, ifnull(TMP2.unidad1,0) as tr_unidad1, ifnull(TMP2.unidad2,0) as tr_unidad2, ifnull(TMP2.unidad3,0) as tr_unidad3 \n" +
                                " FROM ( \n" +
                                "\t   SELECT C.idCarga, CP.orden, CP.idPedidoSalida, concat(P.serie,' ', P.numero) as serie_numero, \n" +
                                "\t\t\t  P.su_pedido, T.razon_social, TC.nombre, P.fecha as fechaPedido,  \n" +
                                "\t\t\t  A.descripcion, L.idArticulo, L.unidad1, L.serv_unidad1, \n" +
                                "\t\t\t  if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referencia, \n" +
                                "\t\t\t  (L.unidad1 -  L.serv_unidad1) as pndte_unidad1, L.observaciones as obs_lineas, P.observaciones as obs_pedido, \n" +
                                "\t\t\t  TR.fecha_recogida, AT.razon_social as nombre_agencia, U.texto as texto_unidad \n" +
                                "\t   FROM Carga C \n" +
                                "\t\t   LEFT JOIN Transporte TR on TR.idTransporte = C.idTransporte \n" +
                                "\t\t   LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = TR.idAgenciaTransporte \n" +
                                "\t\t   LEFT JOIN ( \n" +
                                "\t\t\t\t   select idCarga, idPedidoSalida, orden from CargaPedido where idCarga = "+idCarga+" \n" +
                                "\t\t\t\t   union \n" +
                                "\t\t\t\t   select idCarga, idPedidoSalida, orden from CargaAnexaPedido where idCarga = "+idCarga+" \n" +
                                "\t\t\t\t\t ) CP ON CP.idCarga = C.idCarga \n" +
                                "\t\t   LEFT JOIN PedidoSalida P ON P.idPedidoSalida = CP.idPedidoSalida \n" +
                                "\t\t   LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                                "\t\t   LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                                "\t\t   LEFT JOIN PedidoSalidaLinea L on L.idPedidoSalida = P.idPedidoSalida \n" +
                                "\t\t   LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                                "\t\t   LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n" +
                                "\t   WHERE C.idCarga = "+idCarga;

                        // This condition sits in the WHERE of TMP1. It drops rows whose order does
                        // not match, and also the lone row of a load with no orders.
                        if (detallado == 3)
                        {
                            sql +=  " and P.prioridad = 97 ";
                        }

                        sql +=  ") TMP1 \n" +
                                "\t\t LEFT JOIN ( \n" +
                                "\t   SELECT CP.idPedidoSalida, IPCL.articulo, sum(IPCL.unidad1) as unidad1, sum(IPCL.unidad2) as unidad2, sum(IPCL.unidad3) as unidad3 \n" +
                                "\t   FROM ( \n" +
                                "\t\t   select idPedidoSalida from CargaPedido where idCarga = "+idCarga+" \n" +
                                "\t\t   union \n" +
                                "\t\t   select idPedidoSalida from CargaAnexaPedido where idCarga = "+idCarga+"\n" +
                                "\t\t\t) CP \n" +
                                "\t\t   INNER JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = CP.idPedidoSalida \n" +
                                "\t\t   LEFT JOIN ImpPedidoClienteLin IPCL ON IPCL.idImpPedidoCliente = IPC.idImpPedidoCliente \n" +
                                "\t   WHERE IPCL.idImpPedidoCliente is not null \n" +
                                "\t   GROUP BY CP.idPedidoSalida, IPCL.articulo \n" +
                                "\t ) TMP2 ON TMP1.idPedidoSalida = TMP2.idPedidoSalida and \n" +
                                "\tTMP1.idArticulo = TMP2.Articulo";
                        
                        // Grouping below keeps first-appearance order. This ORDER BY therefore
                        // decides both the order of the groups and the order of the articles
                        // inside each group.
                        if (detallado == 1)
                            sql += " ORDER BY TMP1.idArticulo, TMP1.orden, TMP1.idPedidoSalida ";
                        else
                            sql += " ORDER BY TMP1.orden, TMP1.idPedidoSalida, TMP1.idArticulo ";

                        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
                        {
                            try (ResultSet rs = st.executeQuery())
                            {   
                                while (rs.next())
                                {
                                    ArticuloCustom articulo = new ArticuloCustom();
                                    articulo.setIdArticulo(rs.getString("idArticulo"));
                                    articulo.setReferencia(rs.getString("referencia"));
                                    articulo.setDescripcion(rs.getString("descripcion"));
                                    // As in single-order mode, the unidad fields are the imported
                                    // totals per order and article, and 0 when none were imported.
                                    articulo.setUnidad1(rs.getFloat("tr_unidad1"));
                                    articulo.setUnidad1Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad1"), 2));
                                    articulo.setUnidad2(rs.getFloat("tr_unidad2"));
                                    articulo.setUnidad2Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad2"), 2));
                                    articulo.setUnidad3(rs.getFloat("tr_unidad3"));
                                    articulo.setUnidad3Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad3"), 2));
                                    articulo.setServido(rs.getFloat("serv_unidad1"));
                                    articulo.setServidoFormateado(Cadenas.formateaNumeroES(rs.getDouble("serv_unidad1"), 2));
                                    articulo.setPendiente(rs.getFloat("pndte_unidad1"));
                                    articulo.setPendienteFormateada(Cadenas.formateaNumeroES(rs.getDouble("pndte_unidad1"), 2));
                                    articulo.setTextoUnidad(rs.getString("texto_unidad"));
                                    articulo.setObservaciones(rs.getString("obs_lineas"));

                                    articulo.setSerieNumero(rs.getString("serie_numero"));
                                    articulo.setFechaPedido(rs.getDate("fechaPedido"));
                                    articulo.setFechaPedidoFormateada(Fecha.formateaFecha(articulo.getFechaPedido()));
                                    articulo.setRazonSocial(rs.getString("razon_social"));
                                    articulo.setIdPedidoSalida(rs.getInt("idPedidoSalida"));

                                    // Every row comes from the same load, so the first row's
                                    // agency stands for all of them. A null agency on the first
                                    // row is retried on the next.
                                    if (cc.getAgenciaTransporte() == null)
                                    {
                                        cc.setAgenciaTransporte(rs.getString("nombre_agencia"));
                                    }

                                    // This key object carries no articles yet. It is only used to
                                    // look up an existing group.
                                    ArticuloPedidoSalida aps = new ArticuloPedidoSalida();
                                    aps.setIdPedidoSalida(articulo.getIdPedidoSalida());
                                    aps.setSerieNumero(articulo.getSerieNumero());
                                    aps.setFechaPedidoFormateada(articulo.getFechaPedidoFormateada());
                                    aps.setRazonSocial(articulo.getRazonSocial());
                                    aps.setTextoUnidad(articulo.getTextoUnidad());
                                    
                                    // The lookup uses ArticuloPedidoSalida.equals. Which fields
                                    // make two groups the same is decided there, not here.
                                    int index = cc.getArticulosPedidoSalida().indexOf(aps);
                                    
                                    // A new group starts with the current line. Later matching
                                    // rows are appended to the stored instance, not to this key
                                    // object.
                                    if (index == -1)
                                    {
                                        aps.setArticulos(new ArrayList<>());
                                        aps.getArticulos().add(articulo);
                                        cc.getArticulosPedidoSalida().add(aps);
                                    }
                                    else
                                    {
                                        ArticuloPedidoSalida art = cc.getArticulosPedidoSalida().get(index);                                        
                                        art.getArticulos().add(articulo);
                                    }
                                }
                            }
                        }
                    }
                    else if (detallado == 0)
                    {
                        // The INNER JOIN on CP means a load with no orders returns no rows, unlike
                        // the LEFT JOIN used in the detailed layouts. Quantities, served and
                        // pending amounts are summed over all orders. For example, 5 and 7 units
                        // ordered with 2 served give pendiente 10. Columns outside the aggregates,
                        // such as descripcion and fecha_recogida, come from the grouped rows.
                        // Lines with no article collapse into one row. TMP2 is grouped by article
                        // only, so imported totals are load-wide too.
                        sql =   "SELECT TMP1.*, ifnull(TMP2.unidad1,0) as tr_unidad1, ifnull(TMP2.unidad2,0) as tr_unidad2, ifnull(TMP2.unidad3,0) as tr_unidad3 \n" +
                                "FROM ( \n" +
                                "       SELECT C.idCarga, A.descripcion, L.idArticulo, \n" +
                                "              if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referencia, \n" +
                                "              sum(L.unidad1) as unidad1, sum(L.unidad2) as unidad2, sum(L.unidad3) as unidad3, \n" +
                                "              sum(L.serv_unidad1) as serv_unidad1, sum(L.serv_unidad2) as serv_unidad2, sum(L.serv_unidad3) as serv_unidad3, \n" +
                                "              (sum(L.unidad1) -  sum(L.serv_unidad1)) as pndte_unidad1, (sum(L.unidad2) -  sum(L.serv_unidad2)) as pndte_unidad2, \n" +
                                "              (sum(L.unidad3) -  sum(L.serv_unidad3)) as pndte_unidad3, \n" +
                                "              TR.fecha_recogida, AT.razon_social as nombre_agencia, U.texto as texto_unidad \n" +
                                "       FROM Carga C \n" +
                                "           LEFT JOIN Transporte TR on TR.idTransporte = C.idTransporte \n" +
                                "           LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = TR.idAgenciaTransporte \n" +
                                "           INNER JOIN ( \n" +
                                "                   select idCarga, idPedidoSalida from CargaPedido where idCarga = "+idCarga+" \n" +
                                "                   union \n" +
                                "                   select idCarga, idPedidoSalida from CargaAnexaPedido where idCarga = "+idCarga+" \n" +
                                "                         ) CP ON CP.idCarga = C.idCarga \n" +
                                "           LEFT JOIN PedidoSalida P ON P.idPedidoSalida = CP.idPedidoSalida \n" +
                                "           LEFT JOIN PedidoSalidaLinea L on L.idPedidoSalida = P.idPedidoSalida \n" +
                                "           LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                                "           LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n" +
                                "       WHERE C.idCarga = "+idCarga+" \n" +
                                "       GROUP BY L.idArticulo \n" +
                                "     ) TMP1 \n" +
                                "     LEFT JOIN ( \n" +
                                "       SELECT IPCL.articulo, sum(IPCL.unidad1) as unidad1, sum(IPCL.unidad2) as unidad2, \n" +
                                "              sum(IPCL.unidad3) as unidad3 \n" +
                                "       FROM ( \n" +
                                "           select idPedidoSalida from CargaPedido where idCarga = "+idCarga+" \n" +
                                "           union \n" +
                                "           select idPedidoSalida from CargaAnexaPedido where idCarga = "+idCarga+" \n" +
                                "            ) CP \n" +
                                "           INNER JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = CP.idPedidoSalida \n" +
                                "           LEFT JOIN ImpPedidoClienteLin IPCL ON IPCL.idImpPedidoCliente = IPC.idImpPedidoCliente \n" +
                                "       WHERE IPCL.idImpPedidoCliente is not null \n" +
                                "       GROUP BY IPCL.articulo \n" +
                                "     ) TMP2 ON TMP1.idArticulo = TMP2.Articulo \n" +
                                " ORDER BY TMP1.idArticulo";
                        
                        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
                        {
                            try (ResultSet rs = st.executeQuery())
                            {   
                                while (rs.next())
                                {
                                    ArticuloCustom articulo = new ArticuloCustom();
                                    articulo.setIdArticulo(rs.getString("idArticulo"));
                                    articulo.setReferencia(rs.getString("referencia"));
                                    articulo.setDescripcion(rs.getString("descripcion"));
                                    
                                    // In this layout the pickup date and agency are copied onto
                                    // every article. The detailed layouts do not do this.
                                    articulo.setFechaRecogida(rs.getDate("fecha_recogida"));
                                    articulo.setFechaRecogidaFormateada(Fecha.formateaFecha(articulo.getFechaRecogida()));
                                    articulo.setNombreAgencia(rs.getString("nombre_agencia"));
                                    
                                    // All rows share the load's transport, so the first non-null
                                    // agency is kept.
                                    if (cc.getAgenciaTransporte() == null)
                                    {
                                        cc.setAgenciaTransporte(rs.getString("nombre_agencia"));
                                    }
                                    
                                    articulo.setUnidad1(rs.getFloat("tr_unidad1"));
                                    articulo.setUnidad1Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad1"), 2));
                                    articulo.setUnidad2(rs.getFloat("tr_unidad2"));
                                    articulo.setUnidad2Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad2"), 2));
                                    articulo.setUnidad3(rs.getFloat("tr_unidad3"));
                                    articulo.setUnidad3Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad3"), 2));
                                    articulo.setServido(rs.getFloat("serv_unidad1"));
                                    articulo.setServidoFormateado(Cadenas.formateaNumeroES(rs.getDouble("serv_unidad1"), 2));
                                    articulo.setPendiente(rs.getFloat("pndte_unidad1"));
                                    articulo.setPendienteFormateada(Cadenas.formateaNumeroES(rs.getDouble("pndte_unidad1"), 2));
                                    articulo.setTextoUnidad(rs.getString("texto_unidad"));
                                    
                                    cc.getArticulos().add(articulo);
                                }
                            }
                        }
                    }
                }
                
                else if (idPedidoSalida != 0)
                {
                    num_pedidos = 1;
                }
            }            

            // Active pallet types are always listed, in every mode. Cantidad is a constant 0,
            // leaving a blank count per type on the printout.
            String sqlPalet =   "SELECT TP.descripcion, 0 as cantidad \n" +
                                " FROM TipoPalet TP \n" +
                                " WHERE  TP.estado = 0 \n" +
                                " ORDER BY TP.descripcion";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlPalet))
            {
                try (ResultSet rs = st.executeQuery())
                {
                    while (rs.next())
                    {
                        TipoPalet tp = new TipoPalet();

                        tp.setDescripcion(rs.getString("descripcion"));
                        tp.setCantidad(rs.getInt("cantidad"));                        

                        cc.getTiposPalet().add(tp);
                    }
                }
            }
        }
        catch (SQLException e)
        {
            System.out.println(e.getMessage());
            // The message is both printed to standard output and passed to the configuration's
            // message handler. The caller receives it through ret as well.
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        
        return cc;
    }  

    }
