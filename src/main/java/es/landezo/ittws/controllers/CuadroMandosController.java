/*
 * Reads warehouse dashboard data from a MySQL database, turns each result row into entity or
 * custom view objects, and runs a few single-table updates for order priority and expedition
 * tracking. Each method builds its SQL from the centre, warehouse and picking-type arguments,
 * prepares it on conf.getConexion().getConexion(), and on SQLException prints the message and
 * returns what it has gathered, usually an empty list, a zero or null. In every method that takes
 * idTipoPedido, 1 drops orders whose load type is 2, 2 keeps only those, and any other value
 * applies no type filter. Some methods keep intermediate rows in MySQL temporary tables, which
 * exist only in the session that created them: getTotalLineasSalidasTodosCentros must run before
 * getLineasSalidaTodosCentros and getTotalLineasEntradaTodosCentros, and that one before
 * getLineasEntradaTodosCentros. A client identification value, read from configuration or passed
 * in, switches a few filters and one extra stock column.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.EmpaquetadoActual;
import es.landezo.ittws.controllers.entities.EmpaquetadoActualDetalle;
import es.landezo.ittws.controllers.entities.ExpedicionConsolidacion;
import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittws.controllers.entities.PeticionesInternet;
import es.landezo.ittws.controllers.entities.PeticionesInternetPK;
import es.landezo.ittws.controllers.entities.StockCentros;
import es.landezo.ittws.controllers.entities.StockCentrosPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.Transporte;
import es.landezo.ittws.controllers.entities.custom.ArticuloPendiente;
import es.landezo.ittws.controllers.entities.custom.CargaCustom;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.CuadroMandosExcel;
import es.landezo.ittws.controllers.entities.custom.Envio;
import es.landezo.ittws.controllers.entities.custom.Expedicion;
import es.landezo.ittws.controllers.entities.custom.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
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
 *
 * Builds the dashboard figures: today's internet requests for a set of articles, and the outgoing
 * orders with their line counts.
 *
 * Builds the dashboard totals for one centre, optionally narrowed to one warehouse and to normal
 * or inverse picking orders.
 */
public class CuadroMandosController {

    /**
     * Sole source of the JDBC connection and of configuration values; every statement is prepared
     * on conf.getConexion().getConexion(), so the temporary-table methods only see each other's
     * tables when these calls reach the same database session.
     */
    private final Configuracion conf;

    /**
     * Stores the configuration as given; nothing is validated or opened here, so a null conf fails
     * only when a method first reaches it.
     */
    public CuadroMandosController(Configuracion conf) {
        this.conf = conf;
    }

     //Consulta para el cuadro de mandos de control de almacen 
     
        public List<ArticuloPendiente>  getArticulosPendientesCuadroMandos(int idTipoPedido, int idCentro, int idAlmacen){
           // Returns one ArticuloPendiente per article still owed on open outgoing orders (estado
           // 0), with ordered, sent and missing units, the order numbers, stock split by location
           // kind and units expected from open incoming orders; rows are sorted by centre,
           // warehouse and article, and an SQLException leaves the list with whatever rows were
           // read before it.
           List<ArticuloPendiente> l = new ArrayList<>();
           String identificacion_cliente = conf.ConfiguracionValorString("Identificacion_Cliente");
                
                //control de tipo de pedido
                  String whereTipoPedido = "";
                  String whereAlmacen2 = "";
                  String whereAlmacen = "";
                  String whereCentro = "";
                  String whereCentro3 = "";
                  int primor = 0;
                  
                  // PickingInverso in the innermost query is the raw load type,
                  // ifnull(C.idTipoCarga,0), so the tests compare with 2: an order with no
                  // CargaPedido row, or whose load is in state 3 or 4, gets 0, stays for type 1
                  // and is dropped for type 2. Any other idTipoPedido leaves whereTipoPedido empty
                  // and keeps every order.
                  if (idTipoPedido == 1)
                  {
                     whereTipoPedido = " HAVING PickingInverso <> 2 ";
                  }
                  else if (idTipoPedido == 2)
                  {
                        whereTipoPedido = " HAVING PickingInverso = 2 ";
                  }
                  
                  if(identificacion_cliente.equalsIgnoreCase("PRIMOR")){
                      primor = 1;
                      whereAlmacen2 = " AH.idAlmacen in(6,8) and \n";
                  }
                 
                  // The fragment ends in 'and' because it is spliced into the WHERE right before
                  // PS.estado = 0; a zero or negative idAlmacen adds nothing and keeps every
                  // warehouse.
                  if(idAlmacen > 0){
                      whereAlmacen = "PS.idAlmacen = " + idAlmacen + " and \n";
                  }
                  
                  // A positive idCentro narrows both the outgoing orders and the pending-receipt
                  // subquery; whereCentro3 starts with 'and' instead because it follows PE.estado
                  // = 0 there. With idCentro 0 or less, previsto_recibir adds up open incoming
                  // lines of every centre.
                  if(idCentro > 0){
                      whereCentro = " PS.idCentro = " + idCentro + " and \n";
                     whereCentro3 = " and PE.idCentro =  " + idCentro + " \n";
                  }

        // Three nested levels: the innermost picks open orders with their active load type, TMP
        // sums per article the lines whose unidad1 still exceeds serv_unidad1, and the outer level
        // joins article data, located stock in ArticuloHueco for TMP's centre and warehouse, and
        // the pending-receipt subquery. The stock columns are conditional sums over those location
        // rows: 10 units in a zone-3 hole of type 1 plus 4 units in zone 0 hole 'PP' of a type-1
        // warehouse give stockAlmacen 10 and stock 4.
        String sql = "SELECT TMP.*, A.descripcion, A.codigo_barras, M.nombre as marcaNombre, M.stockTienda, NC.descripcion as nombreClasificacion, \n"
                    + "                                            case A.estado WHEN 0 THEN 'ACTIVO' \n"
                    + "                                                          WHEN 1 THEN 'BAJA' \n"
                    + "                                                          WHEN 2 THEN 'BAJA TRANSITORIA' \n"
                    + "                                                          ELSE        '' end as texto_estado, \n"
                    + "sum(if(ifnull(H.TipoHueco,-1) in (1,2,5) and ifnull(AH.idZona,0) > 0 and CA.idTipoAlmacen in (1,2,3), AH.unidad1, 0)) as stockAlmacen, \n"
                    + "sum(if(ifnull(H.TipoHueco,-1) in (1,2,5) and ifnull(AH.idZona,0) = 0 and CA.idTipoAlmacen in (1,2,3) and ifnull(AH.idHueco,'') in ('SS','PP'), AH.unidad1, 0)) as stockAlmacenSSPP, \n"
                    + "cast(max(if(ifnull(H.TipoHueco,-1) in (1,2,5) and ifnull(AH.idZona,0) <> 0 and CA.idTipoAlmacen in (1,2,3), AH.fechaUltColocacion, null)) as datetime) as fechaUltColocacionAlma, \n"
                    + "sum(if(ifnull(H.TipoHueco,-1) = 7 or (ifnull(AH.idZona,-1) = 0) "
                    + ((idCentro > 0 && idAlmacen > 0) ? "" : " and CA.idTipoAlmacen in (1,2,3) ") //Con un centro y un almacen concretos no se filtra por el tipo de almacen.
                                +", AH.unidad1, 0))  as stock, \n"
                    + "sum(if(ifnull(H.TipoHueco,-1) = 7  "
                            +((idCentro > 0 && idAlmacen > 0) ? "" : " and CA.idTipoAlmacen in (1,2,3) ") 
                            +" and AH.idHueco = 'PP', AH.unidad1, 0)) \n + sum(if(ifnull(AH.idZona,-1) = 0 and AH.idHueco = 'PP', AH.unidad1, 0)) as stockPlaya, \n"
                      + "sum(if(ifnull(H.TipoHueco,-1) = 7 "
                            +((idCentro > 0 && idAlmacen > 0) ? "" : " and CA.idTipoAlmacen in (1,2,3) ") 
                    +" and AH.idHueco = 'SS', AH.unidad1, 0)) \n + sum(if(ifnull(H.TipoHueco,-1) in (1,2,5) and ifnull(AH.idZona,-1) = 0 and AH.idHueco = 'SS', AH.unidad1, 0)) as stockSuelo, \n"
                      + "sum(if(ifnull(H.TipoHueco,-1) = 7 "
                            +((idCentro > 0 && idAlmacen > 0) ? "" : " and CA.idTipoAlmacen in (1,2,3) ")
                    +" and AH.idHueco = 'MM', AH.unidad1, 0)) \n + sum(if(ifnull(H.TipoHueco,-1) in (1,2,5) and ifnull(AH.idZona,-1) = 0 and AH.idHueco = 'MM', AH.unidad1, 0)) as stockMuelle, \n"
                    + "max(if( ifnull(H.TipoHueco,-1) = 7 or ifnull(AH.idZona,-1) = 0, AH.fechaUltColocacion, null) )  as fechaUltColocacion, \n"
                    + "A.referencia as referencia, ifnull(AC.descripcion, '') as descripcionArtClasif, if(TMP.prioridad >= 50, TMP.prioridad, 0) as ordenPrioridad, \n"
                    + "ifnull(TMP_PDTE_REC.previsto_recibir, 0) as previsto_recibir \n"
                    + "FROM ( SELECT PS.idCentro, PS.idAlmacen, PSL.idArticulo, sum(PSL.unidad1) as Pedido, PS.fecha, PS.prioridad, \n"
                        + "       sum(PSL.serv_unidad1) As Enviado, \n"
                        + "       sum(PSL.unidad1) - sum(PSL.serv_unidad1) as faltan, \n"
                        + "       min(PS.fecha) as minFechaPedido, \n"
                        + "       GROUP_CONCAT( concat(PS.serie, ' ', PS.numero) ) as serienumero, \n" 
                        + "       GROUP_CONCAT(PS.su_pedido) as pedidoInternet \n" 
                        + "       FROM ( SELECT PS.idCentro, PS.idAlmacen, PS.idPedidoSalida, ifnull(C.idTipoCarga,0) as PickingInverso, PS.serie, PS.numero, PS.su_pedido, PS.fecha, PS.prioridad \n"
                            + "              FROM PedidoSalida PS \n"
                            + "              LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = PS.idPedidoSalida \n"
                            + "              LEFT JOIN Carga C ON C.idCarga = CP.idCarga and C.idEstadoCarga <> 3 and C.idEstadoCarga <> 4 \n"
                            + "              WHERE \n" 
                            + whereCentro 
                            + whereAlmacen
                               + "              PS.estado = 0 \n" 
                            + "              GROUP BY PS.idPedidoSalida \n" 
                           + whereTipoPedido + " \n" 
                      + "             ) PS \n" 
                        + "     INNER JOIN PedidoSalidaLinea PSL on PS.idPedidoSalida = PSL.idPedidoSalida and \n" 
                        + "     PSL.unidad1 > PSL.serv_unidad1 \n"
                        +"     GROUP BY PSL.idArticulo \n"
                        + "     HAVING PSL.idArticulo is not null \n" 
                      + "     ) TMP \n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = TMP.idArticulo \n"
                    + "LEFT JOIN ArticuloClasificacion AC ON AC.idArticuloClasificacion = A.idArticuloClasificacion \n"
                    + "LEFT JOIN ArticuloHueco AH ON \n"
                      + "          AH.idCentro = TMP.idCentro and AH.idAlmacen = TMP.idAlmacen and \n"
                      +   "          (AH.idZona <> 0 or (AH.idZona = 0 and AH.idHueco in ('PP', 'SS', 'MM'))) and \n"
                     + "          AH.idArticulo = TMP.idArticulo \n"
                    + "LEFT JOIN CentroAlmacen CA ON CA.idCentro  = AH.idCentro and \n"
                                                    + "                              CA.idAlmacen = AH.idAlmacen \n"
                    + "LEFT JOIN Hueco H ON AH.idCentro = H.idCentro and \n"
                                           + "                     AH.idAlmacen = H.idAlmacen and \n"
                                           + "                     AH.idZona = H.idZona and \n" 
                                           + "                     AH.idCalle = H.idCalle and \n"
                                           + "                     AH.idSeccion = H.idSeccion and \n"
                                           + "                     AH.idNivel = H.idNivel and \n"
                                           + "                     AH.idHueco = H.idHueco and \n"
                                           + "                     AH.idSubHueco = H.idSubHueco \n"
                    + "LEFT JOIN Marca M on M.idMarca = A.idMarca \n"
                    + "LEFT JOIN  NivelClasificacion NC on NC.idNivelClasificacion = A.idNivelClasificacion \n"
                    + "LEFT JOIN ( SELECT PEL.idArticulo, \n"
                                    + "            sum(if((PEL.unidad1 - PEL.ent_unidad1) < 0, 0, PEL.unidad1 - PEL.ent_unidad1)) as previsto_recibir \n"
                                    + "            FROM PedidoEntrada PE \n"
                                    + "            LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada \n"
                                    + "            WHERE PE.estado = 0 \n"
                                    + whereCentro3 
                                    + "            GROUP BY PEL.idArticulo ) TMP_PDTE_REC ON TMP_PDTE_REC.idArticulo = TMP.idArticulo\n"
                    +" GROUP BY TMP.idArticulo \n"
                    + " ORDER BY TMP.idCentro, TMP.idAlmacen, TMP.idArticulo, ordenPrioridad desc, TMP.fecha, TMP.prioridad";
              
              // Only the statement and result set are closed by these try blocks; the connection
              // comes from conf and is left open for the next call.
              try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
              try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ArticuloPendiente ap = new ArticuloPendiente();
                        
                        // An article with no Articulo row still yields an entry carrying its id,
                        // with description, reference and barcode null from the LEFT JOIN.
                        ap.setArticulo(new Articulo(rs.getString("idArticulo")));
                        ap.getArticulo().setReferencia(rs.getString("referencia"));
                        ap.getArticulo().setDescripcion(rs.getString("descripcion"));
                        ap.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                        // serienumero is a comma-separated GROUP_CONCAT of 'serie numero' over
                        // every pending order of the article, so one string can list several
                        // orders; MySQL cuts it at its group_concat_max_len setting.
                        ap.setSerieNumero(rs.getString("serieNumero"));
                        ap.setPedido(rs.getDouble("Pedido"));
                        ap.setServido(rs.getDouble("Enviado"));
                        // Pedido, Enviado and faltan are sums over the article's still-short lines
                        // only, since fully served lines were dropped by the join condition; each
                        // such line has unidad1 above serv_unidad1, so faltan is positive for
                        // every returned article.
                        ap.setNecesario(rs.getDouble("faltan"));
                        // minFechaPedido is the oldest order date among the article's pending
                        // orders.
                        ap.setFechaPedido(rs.getTimestamp("minFechaPedido"));
                        
                        // stock counts units in holes of type 7 or in zone 0; the restriction to
                        // warehouses of type 1 to 3 is dropped only when both idCentro and
                        // idAlmacen are positive, so the same article can show more stock with
                        // both filters set.
                        ap.setStockPickingInverso(rs.getDouble("stock"));
                        ap.setFechaUltimaColocacionPlaya(rs.getTimestamp("fechaUltColocacion"));
                        ap.setStockAlmacen(rs.getDouble("stockAlmacen"));
                        ap.setFechaUltimaColocacionAlmacen(rs.getTimestamp("fechaUltColocacionAlma"));
                        ap.setClasificacion(rs.getString("descripcionArtClasif"));
                        ap.setStockAlmacenSueloPlaya(rs.getDouble("stockAlmacenSSPP"));
                        // Each open incoming line adds its missing units but never less than zero:
                        // 10 ordered with 12 received adds 0, 10 ordered with 4 received adds 6;
                        // an article with no open incoming line reads 0 through the ifnull.
                        ap.setPrevistoRecibir(rs.getDouble("previsto_recibir"));//Conexión con pedidos de entrada para coger los previstos recibir en cada articulo
                        ap.setIdCentro(rs.getInt("idCentro"));
                        ap.setIdAlmacen(rs.getInt("idAlmacen"));
                        
                        //DEVOLVER campos relacionados con el stock tienda de la marca.
                        ap.getArticulo().setIdMarca(new Marca());
                        ap.getArticulo().getIdMarca().setNombre(rs.getString("marcaNombre"));
                        // stockTienda is read twice from the same column, as a short and as a
                        // boolean; under JDBC a stored 0 reads as false and 1 as true.
                        ap.getArticulo().getIdMarca().setStockTienda(rs.getShort("stockTienda"));
                        ap.getArticulo().getIdMarca().setStockTiendaBoolean(rs.getBoolean("stockTienda"));
                        ap.setTextoEstadoArticulo(rs.getString("texto_estado"));
                        ap.setNombreClasificacion(rs.getString("nombreClasificacion"));
                        
                        ap.setStockPlaya(rs.getDouble("stockPlaya"));
                        ap.setStockSuelo(rs.getDouble("stockSuelo"));
                        ap.setStockMuelle(rs.getDouble("stockMuelle"));
                        
                        l.add(ap);
                    }
              }
            }
              catch (SQLException e){
                 // The failure is only printed, so callers cannot tell a failed query from a
                 // centre with nothing pending.
                 System.out.println(e.getMessage());
            }
            
            return l;
        }
        
        
         /**
          * For one article, lists the open orders of centre idCentro that still owe units of it,
          * one row per order, with customer, carrier, payment method, expedition state text,
          * reserved location and the earliest fechaColocacion of the reserved locations;
          * idArticulo is the only bound parameter, the other filters are written into the text.
          */
         public List<PedidoSalidaLinea>  getPedidosArticulosPendientesCuadroMandos(int idTipoPedido, int idCentro, int idAlmacen, String idArticulo ){
           List<PedidoSalidaLinea> l = new ArrayList<>();
           // The name huecoeditado passed here is the same one read back from the result set for
           // the location text, so the two must change together.
           String etiqueta = Comun.huecoEditado("PIR.","huecoeditado");
           
           //control de tipo de pedido
                  String whereTipoPedido = "";
                  String whereAlmacen = "";
                  
                  // Unlike getArticulosPendientesCuadroMandos, PickingInverso here is already a
                  // 0/1 flag set to 1 when the load type is 2, so type 1 keeps flag 0 and type 2
                  // keeps flag 1; an order with no active load counts as 0.
                  if (idTipoPedido == 1)
                  {
                     whereTipoPedido = " HAVING PickingInverso <> 1 ";
                  }
                  else if (idTipoPedido == 2)
                  {
                        whereTipoPedido = " HAVING PickingInverso = 1 ";
                  }
                  
                  // Only the warehouse is optional; the centre is always written in, so an
                  // idCentro of 0 or below matches only orders stored with that exact value.
                  if(idAlmacen > 0){
                      whereAlmacen = "PS.idAlmacen = " + idAlmacen + " and \n";
                  }
                  
        // TMP finds the open orders that still owe the article, with their flag; the outer level
        // re-joins the order and that same article line and groups by order and article, so each
        // order appears once. Expeditions in states 1 and 2 are kept out by the join condition,
        // and an order with no other expedition gets the text 'Pendiente'.
        String sql = "SELECT PSL.idPedidoSalida, PSL.idArticulo, PSL.unidad1 as Pedido, "
                   + "PSL.serv_unidad1 As serv_unidad1, \n"
                   + "(PSL.unidad1 - PSL.serv_unidad1) as necesidad, PS.fecha, PS.envio_destinatario, \n"
                   + "concat(PS.serie, ' ' , PS.numero)  as serienumero, PS.su_pedido, C.idTipoCarga, E.estado, \n"
                    + "if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, IPC.FormaDePago, \n"
                   + "if(C.idTipoCarga = 2, 1, 0) as PickingInverso, PS.prioridad, "
                    + "min(AH.fechaColocacion) as minFecha, \n"
                    + "E.idExpedicion, (case ifnull(E.estado, -1) WHEN 0 THEN 'Preparación' \n"
                    + "WHEN 1 THEN 'Cerrado' \n"
                    + "WHEN 2 THEN 'Anulado'\n"
                    + "WHEN 4 THEN 'Terminado'\n"
                    + "WHEN 5 THEN 'Preparación'\n"
                    + "WHEN 6 THEN 'Preparación'\n"
                    + "ELSE 'Pendiente' end) as situacion, \n"
                   + etiqueta + ", \n"
                   + "PS.fecha_creacion, TER.idTercero, TER.razon_social, CE.idCentro, PS.idAlmacen, concat_ws('.', CE.idCentro, CE.nombre) as nombre_centro, \n"
                   + "PS.envio_direccion, PS.envio_poblacion, PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, PS.envio_email,\n"
                   + "count(distinct PSL.idArticulo) as num_lineas, \n"
                   + "sum( if( PSL.unidad1 > PSL.serv_unidad1, 1 , 0)) as num_lineas_pendientes \n"
                   + "FROM ( SELECT PS.idPedidoSalida, PSL.idArticulo, if(ifnull(C.idTipoCarga,0) = 2, 1, 0) as PickingInverso \n"
                     + "FROM PedidoSalida PS \n"
                     + "INNER JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = PS.idPedidoSalida and \n"
                        + "PSL.idArticulo = ? and \n"
                      + "PSL.unidad1 > PSL.serv_unidad1 \n"
                      + "LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = PS.idPedidoSalida \n"
                      + "LEFT JOIN Carga C ON C.idCarga = CP.idCarga and not C.idEstadoCarga in (3,4) \n"
                      + "WHERE PS.idCentro = " + idCentro + " and \n"
                        +  whereAlmacen + "PS.estado = 0 \n"
                      + "GROUP BY PS.idPedidoSalida \n"
                      + whereTipoPedido + " \n"
                    + ") TMP \n"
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
                + "GROUP BY PSL.idPedidoSalida, PSL.idArticulo \n"
                + "HAVING PSL.idArticulo is not null \n"
                 + "ORDER BY PS.fecha";
              
              try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
              // Parameter 1 is the only ?, inside TMP's join on PedidoSalidaLinea; everything else
              // is already fixed in the text.
              st.setString(1, idArticulo);
              try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        PedidoSalidaLinea psl = new PedidoSalidaLinea();
                        // PedidoSalida, Expedicion and PedidoSalidaLinea here are the view classes
                        // imported from entities.custom, not the classes of the same name in
                        // entities.
                        psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                        
                        psl.getPedidoSalida().setIdTercero(new Tercero(rs.getLong("idTercero")));
                        psl.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                        
                        psl.getPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                        psl.getPedidoSalida().setFecha(rs.getDate("fecha"));
                        // Ordered and served units go onto the order object through setPedido and
                        // setServido; the per-line shortfall is stored separately with
                        // setNoServido.
                        psl.getPedidoSalida().setPedido(rs.getInt("Pedido"));
                        psl.getPedidoSalida().setServido(rs.getInt("serv_unidad1"));
                        psl.getPedidoSalida().setPrioridad(rs.getInt("prioridad"));
                        psl.getPedidoSalida().setSerie(rs.getString("serienumero"));
                        
                        psl.getPedidoSalida().setIdAgenciaTransporte(new AgenciaTransporte());
                        psl.getPedidoSalida().getIdAgenciaTransporte().setNombre(rs.getString("NombreAgenciaTransporte"));
                        
                        psl.getPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                        
                        //Expedicion
                        psl.getPedidoSalida().setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                        // When no open expedition joined, idExpedicion is SQL NULL and getInt
                        // yields 0, so such orders carry an Expedicion with id 0 and the text
                        // 'Pendiente'.
                        psl.getPedidoSalida().getIdExpedicion().setEstadoTexto(rs.getString("situacion"));
                        psl.getPedidoSalida().setEnvioDireccion(rs.getString("envio_direccion"));
                        psl.getPedidoSalida().setEnvioPoblacion(rs.getString("envio_poblacion"));
                        psl.getPedidoSalida().setEnvioProvincia(rs.getString("envio_provincia"));
                        psl.getPedidoSalida().setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                        psl.getPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
                        psl.getPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
                        psl.setFechaCreacion(rs.getTimestamp("fecha_creacion"));
                        //fin expedicion
                        
                        
                        psl.setNoServido(rs.getInt("necesidad"));
                        
                        psl.setCentro(new Centro(rs.getInt("idCentro")));
                        psl.getCentro().setNombre(rs.getString("nombre_centro"));
                        
                        // CentroAlmacen gets only its key from the row; its name and other fields
                        // stay unset.
                        psl.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
                        
                        psl.setUbicacion(rs.getString("huecoeditado"));
                        
                        psl.setFormaPago(rs.getString("FormaDePago"));
                        
                        psl.setFechaColocacion(rs.getTimestamp("minFecha"));
                        
                        // The label 'pickingInverso' finds the PickingInverso alias because JDBC
                        // matches column labels without regard to case.
                        psl.setPickingInverso(rs.getBoolean("pickingInverso"));
                        
                        // The order's total and still-short line counts are carried in unidad2 and
                        // servUnidad2, so those two fields hold line counts in this list, not
                        // units.
                        psl.setUnidad2(rs.getBigDecimal("num_lineas"));
                        psl.setServUnidad2(rs.getBigDecimal("num_lineas_pendientes"));
                        
                        l.add(psl);
                    }
              }
            }
              catch (SQLException e){
                 // Same reporting as above; if the failure comes while rows are being read, the
                 // returned list holds the rows mapped before it.
                 System.out.println(e.getMessage());
            }
            
            return l;
        }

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
        // lista is the returned wrapper: it holds at most one inner list, added only when rows
        // were read, so a query with no rows and a failure both give an empty outer list.
        List<List<CuadroMandosExcel>> lista = new ArrayList<>();
        List<CuadroMandosExcel> l = new ArrayList<>();
        String stockTrending = "0 as pendienteTrending";
        // Each of the three names takes the current time in milliseconds from its own call, so the
        // suffixes can differ; a fresh name per call keeps a later run in the same session from
        // meeting tables an earlier run left behind.
        String tablaArticulos = "tmp_articulos_" + new java.util.Date().getTime();         
        String tablaStockTrending = "tmp_stock_trending_" + new java.util.Date().getTime();       
        String tablaPeticiones ="tmp_PeticionesInternet_" + new java.util.Date().getTime();      
        // Declared outside the try so the finally block can reach them; st is reassigned at each
        // step and the previous statement is closed before the next prepare.
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            // The INSERT below has no column list, so this table's columns must match its SELECT
            // position by position, ending with ImporteTotal; adding a selected column means
            // adding one here in the same place.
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
            st = conf.getConexion().getConexion().prepareStatement(sql);
            // If the CREATE fails, every later step is skipped and control goes to the catch; the
            // finally block still runs its drops because st is already set.
            st.executeUpdate();
            
            String etiqueta = Comun.huecoEditado("PIR.", "huecoeditado");
            String whereTipoPedido = "";
            String whereAlmacen = "";
            String whereCentro = "";
            // Same 0/1 PickingInverso flag as in getPedidosArticulosPendientesCuadroMandos: type 1
            // keeps orders without an active load of type 2, type 2 keeps only those.
            if (idTipoPedido == 1) {
                whereTipoPedido = " HAVING PickingInverso <> 1 ";
            } else {
                if (idTipoPedido == 2) {
                    whereTipoPedido = " HAVING PickingInverso = 1 ";
                }
            }
            // Here -1 is the value meaning all for both filters; 0 is a real filter value in this
            // method, unlike the methods that test for a positive id.
            if (idAlmacen != -1) {
                whereAlmacen = " and PS.idAlmacen = " + idAlmacen + " \n";
            }
            if (idCentro != -1) {
                whereCentro = " and PS.idCentro = " + idCentro + " \n";
            }
            
            // The date window runs from fechaInicio at 00:00:00 to fechaFin at 23:59:59, both days
            // included, so passing the same date twice covers that whole day; the type filter
            // arrives as a HAVING on TMP's PickingInverso alias. num_lineas and
            // num_lineas_pendientes come from correlated subqueries over the whole order, so an
            // order of 5 articles with 2 still owed shows 5 and 2 on each of its rows.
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
            // Closes the CREATE statement before st is reassigned to the INSERT.
            st.close();
            st = conf.getConexion().getConexion().prepareStatement(sql);
            // Fills the table with one row per pending order-and-article pair in the date window;
            // every later step only reads it.
            st.executeUpdate();
                st.close();
                // The trending table and its column exist only for one client identification
                // value; the comparison is case-sensitive, and identificacionCliente must not be
                // null because equals is called on it.
                if (identificacionCliente.equals("PRIMOR")) {
                    // Keyed by article and centre, so the INSERT below stores one pending total
                    // per pair.
                    sql="CREATE TEMPORARY TABLE `" + tablaStockTrending +"` (\n" +
                        "`idArticulo` varchar(20) NOT NULL DEFAULT '',\n" +
                        "`idCentro` int(10) unsigned,\n" +
                        "`pendiente` decimal(16,4) NOT NULL DEFAULT '0.0000',\n" +
                       "PRIMARY KEY (idArticulo, idCentro) \n" +
                        ") ENGINE=MyISAM DEFAULT CHARSET=latin1";
		     st = conf.getConexion().getConexion().prepareStatement(sql);
		    st.executeUpdate();
			// Sums still-missing units of open incoming lines from the one third party whose
			// idTercero is written into the text; only lines with units still missing are taken,
			// so every stored pendiente is positive.
			sql="INSERT INTO " + tablaStockTrending +" \n" +
			    "SELECT PEL.idArticulo, PE.idCentro, ifnull(sum(PEL.unidad1 - PEL.ent_unidad1), 0) as pendiente \n" +
				"FROM PedidoEntrada PE \n" +
				" INNER JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada \n" +
				" WHERE PE.estado = 0 \n" +
				" AND   PE.idTercero = 757005 \n" +
				" AND   (PEL.unidad1 - PEL.ent_unidad1) > 0\n" +
				" GROUP BY PEL.idArticulo, PE.idCentro";
		    st.close();
		    st = conf.getConexion().getConexion().prepareStatement(sql);
		    st.executeUpdate();
		    st.close();
		    // Swaps the constant '0 as pendienteTrending' for a correlated lookup in the new
		    // table, falling back to 0 when the article has no pending total in the row's centre;
		    // either way the final query yields a pendienteTrending column for the mapping below.
		    stockTrending = "ifnull((SELECT pendiente from " + tablaStockTrending +
				    " tst where tst.idArticulo = t.idArticulo and tst.idCentro = t.idCentro),0) as pendienteTrending";		  
		} 
		    
		// Copies PeticionesInternet into a session temporary table: LIKE copies the structure, the
		// ALTER switches the copy to MyISAM and the INSERT copies every row; the final SELECT
		// joins this copy, so these three steps must run before it.
		sql="CREATE TEMPORARY TABLE IF NOT EXISTS " + tablaPeticiones +" LIKE PeticionesInternet";		  
		st = conf.getConexion().getConexion().prepareStatement(sql);
		st.executeUpdate();
		
		st.close();
		sql="ALTER TABLE " +tablaPeticiones + " ENGINE = MyISAM";		  
		st = conf.getConexion().getConexion().prepareStatement(sql);
		st.executeUpdate();
		  
		st.close();
		sql="INSERT INTO " + tablaPeticiones + " SELECT * FROM PeticionesInternet";		  
		st = conf.getConexion().getConexion().prepareStatement(sql);
		st.executeUpdate();
		
		st.close();
		// One row per order line and per distinct internet request of today from another centre:
		// the GROUP BY includes PI.idCentro and PI.fecha, so a line with requests from three
		// centres today returns three rows, and a line with none returns one row with null request
		// fields. stock601 to stock65P sum StockCentros rows of one fixed centre under fixed
		// warehouse codes, stock50 sums located units of other fixed warehouses, each falling back
		// to 0 through ifnull.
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
                // Columns are copied as read; a NULL numeric column comes back as 0 from getInt,
                // getLong and getFloat, while getBigDecimal, getDate and getTimestamp return null.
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
                    // ImporteTotal is null when the order has no ImpPedidoCliente row.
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
                    // pendienteTrending is 0 for every row unless the trending table was built for
                    // the client value above.
                    psl.setStockTrendingImport(rs.getBigDecimal("pendienteTrending"));
                    
                    // For a line with no request today, centroPeticiones and unidades read 0 and
                    // fechaPeticiones is null.
                    psl.setCentroPeticionesInternet(rs.getInt("centroPeticiones"));
                    psl.setFechaPeticionesInternet(rs.getDate("fechaPeticiones"));
                    psl.setUnidadesPeticionesInternet(rs.getFloat("unidades"));
                    psl.setEstadoPeticionesInternet(rs.getInt("procesado"));
                    
                    psl.setFechaCreacionColaTrabajo(rs.getTimestamp("fechaColaTrabajo"));
                    psl.setFechaCreacionPickingInverso(rs.getTimestamp("fechaPickingInverso"));
                    psl.setFechaReinicio(rs.getTimestamp("fechaReinicio"));                    
                    // estadoCorrecto is the expedition state, or -1 when the line has no open
                    // expedition, since the table's estado column takes the NULL from the outer
                    // join.
                    psl.setEstado(rs.getInt("estadoCorrecto"));
                    l.add(psl);
                }         
                if(!l.isEmpty()) {
                    lista.add(l);
                }
        } catch (SQLException e) {
            // After a failure the finally block still tries the drops, and the method returns an
            // empty outer list because the inner list is only added after the loop ends.
            System.out.println("CuadroMandosController:getTodosPedidosArticulosPendientesCuadroMandos -> " + e.getMessage());
        } finally {
            // Cleanup runs on the same connection as every step. If not even the first statement was
            // prepared, nothing is dropped here. IF EXISTS allows for tablaStockTrending, which
            // exists only for one client value, and for tables never reached after an earlier
            // failure. MySQL also discards temporary tables when the session ends.
            try {
                // The final query's result set and statement are still open at this point; the
                // result set is closed first.
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    // A PreparedStatement takes no SQL text; the drops use a plain Statement.
                    try (java.sql.Statement stDrop = conf.getConexion().getConexion().createStatement()) {
                        stDrop.executeUpdate("DROP TEMPORARY TABLE IF EXISTS " + tablaArticulos);
                        stDrop.executeUpdate("DROP TEMPORARY TABLE IF EXISTS " + tablaStockTrending);
                        stDrop.executeUpdate("DROP TEMPORARY TABLE IF EXISTS " + tablaPeticiones);
                    }
                    st.close();
                }
            } catch (SQLException ex) {
                // A failed drop is only printed and does not change the returned list.
                System.out.println("CuadroMandosController:getTodosPedidosArticulosPendientesCuadroMandos -> " + ex.getMessage());
            }
        }
        return lista;    
    }
    
    
    
    
    //--------------------------------------------------------------------------
    // peticiones a internet
    //--------------------------------------------------------------------------
    public List<PeticionesInternet> getPeticionesInternet(String articulos){
        // Returns today's internet requests, with processed state 0 or 1 and from centres other
        // than the fixed one, for the articles named in articulos, with each article's
        // description, ordered by request date and centre; the rows are read from a temporary copy
        // of PeticionesInternet that the finally block drops.
        List<PeticionesInternet> peticiones = new ArrayList<>();        
        
        
        String sql = "";
        //creamos una tabla tmporal con el duplicado de PeticionesInternet
        String tablaPeticiones = "tmp_PeticionesInternet"  + new Date().getTime();        
        
        // One variable serves every step: each statement is closed before the next prepare, and
        // the finally block closes the last one.
        PreparedStatement sentencia = null;
        try{  
            
            
            //DUPLICADO TABLA PETICIONES INETNET            
            sql = "CREATE TEMPORARY TABLE IF NOT EXISTS " + tablaPeticiones +" LIKE PeticionesInternet";                    
            sentencia = conf.getConexion().getConexion().prepareStatement(sql);  
            sentencia.executeUpdate();
            
            sentencia.close();
            sql = "ALTER TABLE " + tablaPeticiones +" ENGINE = MyISAM";            
            sentencia = conf.getConexion().getConexion().prepareStatement(sql);  
            sentencia.executeUpdate();
            
            sentencia.close();
            sql = "INSERT INTO "+ tablaPeticiones +" SELECT * FROM PeticionesInternet";            
            sentencia = conf.getConexion().getConexion().prepareStatement(sql);  
            sentencia.executeUpdate();
        
            
            sentencia.close();
            // articulos is split by valoresLista and each value gets its own ? marker: ('A1',
            // 'B2') becomes the values A1 and B2 and the marker text (?,?). With no values the
            // text is (NULL), because MySQL rejects an empty IN list and IN (NULL) matches no row,
            // so the query still runs and returns nothing.
            List<String> listaArticulos = valoresLista(articulos);
            StringBuilder marcadores = new StringBuilder("(");
            for (int i = 0; i < listaArticulos.size(); i++) {
                marcadores.append(i == 0 ? "?" : ",?");
            }
            if (listaArticulos.isEmpty()) {
                marcadores.append("NULL");
            }
            marcadores.append(")");
            
            sql = "SELECT PI.fecha, PI.idCentro, PI.unidades, PI.idArticulo, PI.procesado, A.descripcion \n"
                    + " FROM " + tablaPeticiones + " PI \n"
                    + "LEFT JOIN Articulo A on A.idArticulo = PI.idArticulo \n"
                    + " WHERE PI.idArticulo in " + marcadores + " and PI.idCentro <> 10090 and PI.procesado in (0,1) and date(PI.fechaCreacion) = curdate()\n"
                    + " ORDER BY PI.fecha, PI.idCentro";            
            
            sentencia = conf.getConexion().getConexion().prepareStatement(sql);            
            // Markers are bound from 1 in the order valoresLista found the values.
            for (int i = 0; i < listaArticulos.size(); i++) {
                sentencia.setString(i + 1, listaArticulos.get(i));
            }
            // Rows come from the copy, so requests written to PeticionesInternet after the copy
            // was taken are not seen by this call.
            try(ResultSet resultado = sentencia.executeQuery()){                
                
                while (resultado.next()) {
                    PeticionesInternet peticion = new PeticionesInternet();                    
                    
                    peticion.setProcesado(resultado.getInt("procesado"));
                    peticion.setUnidades(resultado.getFloat("unidades"));
                    peticion.setPeticionesInternetPK(new PeticionesInternetPK());
                    peticion.getPeticionesInternetPK().setFecha(resultado.getDate("fecha"));
                    peticion.getPeticionesInternetPK().setIdArticulo(resultado.getString("idArticulo"));
                    peticion.getPeticionesInternetPK().setIdCentro(resultado.getInt("idCentro"));
                    peticion.setDescripcionArticulo(resultado.getString("descripcion"));
                    peticiones.add(peticion);
                }
                 
            } 
            
            
        }catch(SQLException ex){
            System.out.println("CuadroMandosController:getPeticionesInternet -> " + ex.getMessage());
        } finally{
            // Cleanup always attempts the drop: IF EXISTS keeps it from failing when the CREATE
            // never ran, and the old statement is closed first because the variable is reused for
            // the DROP.
            try{
                if (sentencia != null) {
                    sentencia.close();
                }
                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaPeticiones;                                                
                sentencia = conf.getConexion().getConexion().prepareStatement(sql);  
                sentencia.executeUpdate();
                sentencia.close();
            }catch (SQLException ex) {
                System.out.println("CuadroMandosController:getPeticionesInternet -> " + ex.getMessage());
            }
        }        
            
        // On failure the list holds the rows mapped before it, usually none.
        return peticiones;
    }
    
    /**
     * Splits a value list such as ('A', "B", 'O''N') into plain strings, here A, B and O'N; null
     * or blank input gives an empty list. Commas outside quotes separate values, and an empty slot
     * between two commas is skipped, while a quoted empty string '' still counts as a value.
     */
    private static List<String> valoresLista(String lista) {
        List<String> valores = new ArrayList<>();
        // Outer parentheses are removed only when the trimmed text both starts with ( and ends
        // with ); a lone ( stays and becomes part of the first value.
        String texto = lista == null ? "" : lista.trim();
        if (texto.startsWith("(") && texto.endsWith(")")) {
            texto = texto.substring(1, texto.length() - 1);
        }
        StringBuilder actual = new StringBuilder();
        // entreComillas marks being inside a quote, comilla holds the character that opened it,
        // and hayValor records that the current slot has content, so empty slots are not emitted.
        boolean entreComillas = false, hayValor = false;
        char comilla = 0;
        for (int i = 0; i < texto.length(); i++) {
            char c = texto.charAt(i);
            if (entreComillas) {
                // Inside quotes a backslash adds the next character literally, so 'a\'b' gives
                // a'b; a backslash as the last character has nothing after it and is kept as
                // itself.
                if (c == '\\' && i + 1 < texto.length()) {
                    actual.append(texto.charAt(++i));
                } else if (c == comilla) {
                    // A doubled quote character inside quotes is one literal quote, so 'O''N'
                    // gives O'N; a single one closes the quoted part, and characters after it in
                    // the same slot are still appended.
                    if (i + 1 < texto.length() && texto.charAt(i + 1) == comilla) {
                        actual.append(c);
                        i++;
                    } else {
                        entreComillas = false;
                    }
                } else {
                    actual.append(c);
                }
            } else if (c == '\'' || c == '"') {
                // Either quote character can open a quoted part but only the same one closes it,
                // so "it's" keeps its apostrophe; opening a quote also marks the slot as having a
                // value.
                entreComillas = true;
                comilla = c;
                hayValor = true;
            } else if (c == ',') {
                // A comma ends the slot: its text is emitted only when the slot had content, then
                // the buffer and flag are reset for the next one.
                if (hayValor) {
                    valores.add(actual.toString());
                }
                actual.setLength(0);
                hayValor = false;
            } else if (!Character.isWhitespace(c)) {
                // Outside quotes whitespace is dropped anywhere, not just at the ends, so A B
                // gives AB.
                actual.append(c);
                hayValor = true;
            }
        }
        // Emits the last slot, which has no trailing comma; an unterminated quote keeps everything
        // up to the end of the text as that value.
        if (hayValor) {
            valores.add(actual.toString());
        }
        return valores;
    }
    
    
    
    
    
    
    
    
    
    
    //--------------------------------------------------------------------------
    //PEDIDOS DE SALIDA DEL CUADRO DE MANDOS
    //--------------------------------------------------------------------------
    public List<PedidoSalidaLinea> getPedidos(int idTipoPedido, int idCentro, int idAlmacen, boolean pendientes){                
        // Lists orders of centre idCentro with their line counts: the first SELECT takes open
        // orders attached to loads not in state 3 or 4 whose expedition is not in state 2, one row
        // per order; unless idTipoPedido is 2, a UNION adds open orders with PS.expedicion = 0
        // read straight from PedidoSalida, marked 'Pendientes' with load type 1.
        List<PedidoSalidaLinea> pedidosLinea = new ArrayList<>();
        
        String whereTipoPedido = "", whereAlmacen = "";
        // The type filters test C.idTipoCarga, so they act only on the load branch; the
        // PedidoSalida branch has no load and is left out entirely for type 2.
        if(idTipoPedido==1)
            whereTipoPedido = " and C.idTipoCarga <> 2 ";
        else if(idTipoPedido==2)
            whereTipoPedido = " and C.idTipoCarga = 2 ";
        
        // In the load branch the warehouse filter is on the load's idAlmacen; the second branch
        // filters PS.idAlmacen instead.
        if(idAlmacen>0)
            whereAlmacen = "C.idAlmacen = " + idAlmacen + " and \n";
        
        String sql = "";

        //esto sólo si salen pendientes de sep
        if(pendientes){
            // With pendientes the whole statement becomes a derived table T, closed at the end and
            // filtered to situacion 'Pendientes'.
            sql = sql + "SELECT * FROM (";
        }
                
        
        // This opening parenthesis is closed by the ') UNION' text added only when idTipoPedido is
        // not 2, so the two conditions must stay the same.
        if(idTipoPedido!=2)
            sql = sql + "(";
        
        // Both branches must list the same columns in the same order, ending with lineasPdtes and
        // lineas, because UNION matches columns by position. serienumero is serie alone when
        // numero is 0 and 'serie numero' otherwise, so A and 15 give 'A 15'. The text 'Pendientes'
        // is what the pendientes filter matches, so it must stay identical in both branches.
        sql = sql + 
                "select p.*, sum(if(p.unidad1 > p.serv_unidad1, 1,0)) as lineasPdtes, count(p.idArticulo) as lineas from(\n"
                + "SELECT PS.idPedidoSalida, PS.fecha, PS.fechaServicio, PS.envio_destinatario, PS.envio_telefono, PS.envio_email, PS.su_pedido, \n"
                + "concat(PS.serie, if(PS.numero = 0, '', concat(' ', PS.Numero)) ) as serienumero, E.estado, \n"
                + "(case ifnull(E.estado,-1) WHEN 0 THEN 'Preparaci\u00f3n'\nWHEN 1 THEN 'Cerrado' "
                + "\nWHEN 2 THEN 'Anulado'\nWHEN 4 THEN 'Verificaci\u00f3n'\nWHEN 5 THEN 'Preparaci\u00f3n'\nWHEN 6 THEN 'Preparaci\u00f3n' "
                + "\nELSE 'Pendientes' end) as situacion, AT.idAgenciaTransporte, \n"
                + "if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, IPC.FormaDePago, \n"
                + "C.idTipoCarga, PSL.unidad1, PSL.serv_unidad1, PSL.idArticulo, \n"
                + "ifnull(SPS.descripcion, '') as texto_agrupacion, PS.prioridad, \n"
                + "if(C.idTipoCarga = 2, 1, 0) as PickingInverso, \n"
                + "ifnull(PSC.descripcion,'') as Texto_Clasificacion, \n"
                + "ifnull(TE.descripcion,'') as texto_idTipoEmbalaje,  PS.idCentro, PS.idAlmacen, \n"
                + "PS.fecha_creacion, TER.idTercero, TER.razon_social, concat_ws('.', CE.idCentro, CE.nombre) as nombre_centro, E.idExpedicion \n"
                + "FROM Carga C \n"
                + "LEFT JOIN CargaPedido CP ON CP.idCarga = C.idCarga \n"
                + "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = CP.idPedidoSalida  \n"
                + "LEFT JOIN Expedicion E ON E.idCarga = C.idCarga and E.idPedidoSalida = PS.idPedidoSalida \n"
                + "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n"
                + "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n"
                + "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n"
                + "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n"
                + "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n"
                + "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n"
                + "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n"
                + "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n"
                + "WHERE \n"
                + "C.idEstadoCarga <> 3 and C.idEstadoCarga <> 4 and  \n"
                + "C.idCentro = " + idCentro + " and \n"
                + whereAlmacen
                + " \n"
                + "PS.idPedidoSalida is not null and \n"                
                + "PS.estado = 0 and \n"
                + "ifnull(E.estado,0) <> 2 \n"
                + whereTipoPedido
                + " ) p \n"
                + "GROUP BY p.idPedidoSalida \n";
        
        
        // The second branch reads orders with PS.expedicion = 0 without any load, so it emits
        // constant -1 for estado, 0 for idExpedicion and PickingInverso, and 1 for idTipoCarga.
        if(idTipoPedido!=2){                         
            sql = sql + ") UNION \n"
                + "( \n"
                + "SELECT PS.idPedidoSalida, PS.fecha, PS.fechaServicio, PS.envio_destinatario, PS.envio_telefono, PS.envio_email, PS.su_pedido, \n"
                + "concat(PS.serie, if(PS.numero = 0, '', concat(' ', PS.Numero)) ) as serienumero, -1 as estado, \n"
                + "'Pendientes' as situacion, AT.idAgenciaTransporte, \n"
                + "if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, IPC.FormaDePago, 1 as idTipoCarga, PSL.unidad1, PSL.serv_unidad1, PSL.idArticulo,\n"
                + "ifnull(SPS.descripcion, '') as texto_agrupacion, PS.prioridad, \n"                               
                + "0 as PickingInverso, \n"
                + "ifnull(PSC.descripcion,'') as Texto_Clasificacion, \n"
                + "ifnull(TE.descripcion,'') as texto_idTipoEmbalaje,  PS.idCentro, PS.idAlmacen, \n"
                + "PS.fecha_creacion, TER.idTercero, TER.razon_social, concat_ws('.', CE.idCentro, CE.nombre) as nombre_centro, 0 as idExpedicion, \n"
                + "sum(if(PSL.unidad1 > PSL.serv_unidad1, 1,0)) as lineasPdtes, count(PSL.idArticulo) as lineas\n"
                + "FROM PedidoSalida PS \n"                
                + "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n"
                + "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n"
                + "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n"
                + "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n"
                + "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n"
                + "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n"
                + "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n"
                + "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n"
                + "WHERE PS.idCentro = "+idCentro+" and \n";
        
        
        
        
        
        if(idAlmacen>0)
                sql = sql + "PS.idAlmacen = " + idAlmacen + " and \n";
                    
        
        sql = sql + "PS.expedicion = 0 and \n"
                + "PS.estado = 0 \n"
                + "GROUP BY PS.idPedidoSalida \n"                
                + ") \n";
        }
        
        
        // ORDER BY 2 sorts on the second column, fecha; reordering the select lists changes the
        // sort key.
        sql = sql + "ORDER BY 2 \n";
        
        
        //EN EL CASO DE QUE SEA EL BOTON DE PENDIENTES DE SEPARAR FILTRAMOS LA CONSULTA TODA POR SITUACION
        if(pendientes){
            // T keeps only rows whose situacion is 'Pendientes': in the load branch, orders with
            // no matching expedition or one in a state the CASE does not list, plus every row of
            // the second branch.
            sql = sql + ") T where T.situacion like 'Pendientes'";
        }
        
        
        
        try (PreparedStatement sentencia = conf.getConexion().getConexion().prepareStatement(sql)) {                                                            
            try(ResultSet resultado = sentencia.executeQuery()){   
                
                
                while(resultado.next()){
                    PedidoSalidaLinea psl = new PedidoSalidaLinea();
                    psl.setPedidoSalida(new PedidoSalida(resultado.getInt("idPedidoSalida")));                    
                    psl.getPedidoSalida().setSerie(resultado.getString("serienumero"));
                    psl.getPedidoSalida().setFecha(resultado.getDate("fecha"));
                    psl.getPedidoSalida().setFechaServicio(resultado.getDate("fechaServicio"));                    
                    psl.getPedidoSalida().setEnvioDestinatario(resultado.getString("envio_destinatario"));
                    psl.getPedidoSalida().setEnvioTelefono(resultado.getString("envio_telefono"));
                    psl.getPedidoSalida().setEnvioEmail(resultado.getString("envio_email"));
                    psl.getPedidoSalida().setSuPedido(resultado.getString("su_pedido"));
                    psl.getPedidoSalida().setIdExpedicion(new Expedicion(resultado.getInt("idExpedicion")));
                    psl.getPedidoSalida().getIdExpedicion().setEstadoTexto(resultado.getString("situacion"));
                    // idAgenciaTransporte is 0 when the order has no carrier, since getInt turns
                    // NULL into 0.
                    psl.getPedidoSalida().setIdAgenciaTransporte(new AgenciaTransporte(resultado.getInt("idAgenciaTransporte")));
                    psl.getPedidoSalida().getIdAgenciaTransporte().setNombre(resultado.getString("NombreAgenciaTransporte"));
                    psl.setFormaPago(resultado.getString("FormaDePago"));
                    // lineas counts the order's lines and lineasPdtes those whose unidad1 is still
                    // above serv_unidad1; an order of 4 lines with one fully served gives 4 and 3,
                    // stored in unidad1 and pendiente.
                    psl.setUnidad1(resultado.getBigDecimal("lineas"));
                    psl.setPendiente(resultado.getBigDecimal("lineasPdtes"));  
                    psl.getPedidoSalida().setTextoAgrupacion(resultado.getString("texto_agrupacion"));  
                    psl.getPedidoSalida().setPrioridad(resultado.getInt("prioridad"));
                    psl.setPickingInverso(resultado.getBoolean("PickingInverso"));
                    psl.getPedidoSalida().setClasificacion(resultado.getString("Texto_Clasificacion"));
                    psl.getPedidoSalida().setTextoTipoEmbalaje(resultado.getString("texto_idTipoEmbalaje"));
                    psl.setCentro(new Centro(resultado.getInt("idCentro")));                    
                    psl.getCentro().setNombre(resultado.getString("nombre_centro"));
                    psl.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(resultado.getInt("idCentro"), resultado.getInt("idAlmacen"))));                    
                    psl.getPedidoSalida().setFechaCreacion(resultado.getTimestamp("fecha_creacion"));                    
                    psl.getPedidoSalida().setIdTercero(new Tercero(resultado.getLong("idTercero")));
                    psl.getPedidoSalida().getIdTercero().setRazonSocial(resultado.getString("razon_social"));                    
                    pedidosLinea.add(psl);                                                      
                }
            }
        } catch(SQLException sqlEx){
            System.out.println(sqlEx.getMessage());
        }  

      
        
        return pedidosLinea;
    }
    
    
    /**
     * Adds up, over orders picked like getPedidos and further narrowed by situacion, the line
     * count, the still-short line count and the counts of lines in expeditions of state 5 and 6,
     * returning them in that order as four doubles; on SQLException the list is empty, so callers
     * must check its size before reading the four positions.
     */
    public List<Double> getLineasPedidos(int idTipoPedido, int idCentro, int idAlmacen, int situacion){
        List<Double> resultados = new ArrayList<>();
        
        String whereTipoPedido = "", whereAlmacen = "", whereSituacion = "", whereEstado = " -1 as estado, ";        
        
        // situacion picks the expedition filter: 0 adds none, -1 keeps orders without a matching
        // expedition, 5 keeps states 0, 5 and 6 and also makes the second branch report the real
        // E.estado, and any other value keeps that exact state.
        if(situacion!=0 && situacion!=-1 && situacion!=5)
            whereSituacion = " and E.estado = " + situacion + " \n";
        else if(situacion==-1)
            whereSituacion = " and E.estado is null \n";
        else if(situacion==5){
            whereSituacion = " and E.estado in (0,5,6) \n";
            whereEstado = " E.estado, ";
        }             
        
        if(idTipoPedido==1)
            whereTipoPedido = " and C.idTipoCarga <> 2 \n";
        else if(idTipoPedido==2)
            whereTipoPedido = " and C.idTipoCarga = 2 \n";
        
        if(idAlmacen>0)
            whereAlmacen = "C.idAlmacen = " + idAlmacen + " and \n";
        
        String sql = "";
        // Opens the parenthesis matched by ') UNION' when the second branch follows.
        if(idTipoPedido!=2)
            sql = sql + "(";
        
        // MarcaEnviado and MarcaBaja flag each line of an expedition in state 5 or 6, so their
        // sums count such lines per order: an order of 3 lines in a state-5 expedition gives
        // totalEnviado 3. The second branch lists the same eleven columns in the same order
        // because UNION matches by position.
        sql = sql + "select p.*, sum(if(p.unidad1 > p.serv_unidad1, 1,0)) as lineasPdtes, count(p.idArticulo) as lineas, sum(p.MarcaEnviado) as totalEnviado, sum(p.MarcaBaja) as totalBaja \n"
                + "from (SELECT PS.idPedidoSalida,\n"
                + "PSL.unidad1, PSL.serv_unidad1, PSL.idArticulo, E.estado, if (E.estado = 5, 1, 0) as MarcaEnviado, if (E.estado = 6, 1, 0) as MarcaBaja \n"
                + "FROM Carga C \n"
                + "LEFT JOIN CargaPedido CP ON CP.idCarga = C.idCarga \n"
                + "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = CP.idPedidoSalida  \n"
                + "LEFT JOIN Expedicion E ON E.idCarga = C.idCarga and E.idPedidoSalida = PS.idPedidoSalida \n"
                + "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida  \n"
                + "WHERE \n"
                + "C.idEstadoCarga <> 3 and C.idEstadoCarga <> 4 and \n"               
                + "C.idCentro = " + idCentro + " and \n"
                + whereAlmacen
                + "PS.idPedidoSalida is not null and \n"
                + "PS.estado = 0 and \n"
                + "ifnull(E.estado,0) <> 2 \n"
                + whereTipoPedido
                + whereSituacion
                + " ) p \n"
                + "GROUP BY p.idPedidoSalida \n";
        
        
        if(idTipoPedido!=2){
        
            // Unlike getPedidos, this branch still joins CargaPedido, Carga and Expedicion, so the
            // situacion filter can reach orders with expedicion = 0.
            sql = sql + ") UNION \n"
                + "( \n"
                + "SELECT PS.idPedidoSalida, PSL.unidad1, PSL.serv_unidad1, PSL.idArticulo, "+ whereEstado + " if (E.estado = 5, 1, 0) as MarcaEnviado, if (E.estado = 6, 1, 0) as MarcaBaja, \n"
                + "sum(if(PSL.unidad1 > PSL.serv_unidad1, 1,0)) as lineasPdtes, count(PSL.idArticulo) as lineas, if (E.estado = 5, 1, 0) as totalEnviado, if (E.estado = 6, 1, 0) as totalBaja \n"
                + "FROM PedidoSalida PS \n";
        
            
            sql = sql + "LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = PS.idPedidoSalida  \n"
                    + "LEFT JOIN Carga C ON C.idCarga = CP.idCarga \n"
                    + "LEFT JOIN Expedicion E ON E.idCarga = C.idCarga and E.idPedidoSalida = PS.idPedidoSalida \n";
        
            sql = sql + "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n"
                    + "WHERE PS.idCentro = "+idCentro+" and \n";
            
            
            
            
            // As in the first branch, the warehouse is filtered only when idAlmacen is greater
            // than 0.
            if(idAlmacen>0)
                sql = sql + "PS.idAlmacen = " + idAlmacen + " and \n";
                                              
            
            sql = sql + "PS.expedicion = 0 and\n"
                    + "PS.estado = 0 \n";
            
            // This branch repeats the exact-state and state-5 filters; for -1 no condition is
            // added here.
            if(situacion!=0 && situacion!=-1 && situacion!=5)
                sql = sql + " and E.estado = " + situacion + " \n";
            else if(situacion==5)
                sql = sql + whereSituacion;
            
                    
                    
            sql = sql + "GROUP BY PS.idPedidoSalida \n"                
                    + ") \n";
        
        
        }
        
        
        
        
        // ORDER BY 2 sorts on unidad1; the totals are summed afterwards, so the order does not
        // affect them.
        sql = sql + "ORDER BY 2";
        
        
        try (PreparedStatement sentencia = conf.getConexion().getConexion().prepareStatement(sql)) {                            
            try(ResultSet resultado = sentencia.executeQuery()) {
                
                // Sums run over every returned row, one per order: rows with lineas 3 and 2 and
                // lineasPdtes 1 and 2 give totals 5 and 3.
                double lineas = 0, lineasPendientes = 0, totalEnviados = 0, totalBajas = 0;
                while(resultado.next()){                    
                   //SOLO AÑADIMOS 1 POR CADA LINEA POR PEDIDO
                   lineas = lineas + resultado.getDouble("lineas");
                   lineasPendientes = lineasPendientes + resultado.getDouble("lineasPdtes");
                   totalEnviados = totalEnviados + resultado.getDouble("totalEnviado");
                   totalBajas = totalBajas + resultado.getDouble("totalBaja");                  
                }
                
                // The four totals are added only after the loop, so a failure while reading leaves
                // the list empty rather than partial.
                resultados.add(lineas);                
                resultados.add(lineasPendientes);
                resultados.add(totalEnviados);
                resultados.add(totalBajas);
                
            }
        } catch(SQLException sqlEx){
            System.out.println(sqlEx.getMessage());
        }
        
        return resultados;
    }
	
	/**
	 * Lists the lines of one order with article data; situacion 4 takes the sent units from
	 * expedition lines, any other value takes them from serv_unidad1 and also adds pending units,
	 * classification, centre and warehouse.
	 */
	public List<PedidoSalidaLinea> getDetallePedidos(int idPedidoSalida, final int situacion) {
		List<PedidoSalidaLinea> l = new ArrayList<>();
		String sql = "";
		// For situacion 4, enviado sums unidad1 of the order's expedition lines per article over
		// expeditions not in state 2, with 0 for articles never put in one.
		if (situacion == 4) {
			sql = "SELECT PSL.idPedidoSalida, A.descripcion, PSL.Unidad1 as Pedido, ifnull(TE.Enviado,0) as enviado, \n" +
					"A.idArticulo, A.referencia, A.codigo_barras, TE.idExpedicion \n" +
					"FROM PedidoSalidaLinea PSL \n" +
					"LEFT JOIN ( SELECT EL.idExpedicion, E.idPedidoSalida, idArticulo, sum(unidad1) as Enviado \n" +
					"FROM ExpedicionLinea EL \n" +
					"INNER JOIN Expedicion E on E.idExpedicion = EL.idExpedicion \n" +
					"WHERE E.idPedidoSalida = " + idPedidoSalida + " and E.estado <> 2 \n" +
					"GROUP BY idArticulo) as TE on PSL.idPedidoSalida = TE.idPedidoSalida and PSL.idArticulo = TE.idArticulo \n" +
					"LEFT JOIN Articulo A on PSL.idArticulo = A.idArticulo \n" +
					"WHERE PSL.idPedidoSalida = " + idPedidoSalida;
		} else {
			// Otherwise Pendiente is what remains to serve, never below zero: 10 ordered and 7
			// served give 3, 10 ordered and 12 served give 0. TE keeps the order's expeditions in
			// states 0, 5 or 6, and the GROUP BY folds the rows it adds back to one per article.
			sql = "SELECT PSL.idPedidoSalida, A.descripcion, PSL.Unidad1 as Pedido, PSL.serv_unidad1 as enviado, \n" +
					"PSL.idArticulo, A.referencia, A.codigo_barras, TE.idExpedicion, AC.idArticuloClasificacion, AC.descripcion as descClasificacion, PS.idCentro, PS.idAlmacen,\n" +
					"0 as sinStock, " +
					"if(PSL.unidad1 > PSL.serv_unidad1, PSL.unidad1 - PSL.serv_unidad1, 0) as Pendiente \n" +
					"from PedidoSalidaLinea PSL \n" +
					"left join PedidoSalida PS ON PS.idPedidoSalida = PSL.idPedidoSalida \n" +
					"left join ( SELECT E.idExpedicion, E.idPedidoSalida \n" +
					"FROM Expedicion E \n" +
					" WHERE E.idPedidoSalida = " + idPedidoSalida + " and E.estado in (0,5,6) ) TE on PSL.idPedidoSalida = TE.idPedidoSalida \n" +
					"left join Articulo A on PSL.idArticulo = A.idArticulo \n" +
					"LEFT JOIN ArticuloClasificacion AC ON AC.idArticuloClasificacion = A.idArticuloClasificacion\n" +
					"WHERE PSL.idPedidoSalida = " + idPedidoSalida + " \n" +
					"GROUP BY PSL.idPedidoSalida, PSL.idArticulo";
		}
		// Statement and result set are opened in the try header and closed in reverse order when
		// the loop ends or throws.
		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
			while (rs.next()) {
				PedidoSalidaLinea psl = new PedidoSalidaLinea();
				psl.setArticulo(new Articulo(rs.getString("idArticulo")));
				psl.getArticulo().setReferencia(rs.getString("referencia"));
				psl.getArticulo().setDescripcion(rs.getString("descripcion"));
				psl.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
				psl.setUnidad1(rs.getBigDecimal("Pedido"));
				psl.setServUnidad1(rs.getBigDecimal("enviado"));
				psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
				psl.getPedidoSalida().setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
				// Only the second query selects Pendiente, centre, warehouse and classification;
				// reading them for situacion 4 would throw an SQLException for an unknown column.
				if (situacion != 4) {
					psl.setPendiente(rs.getBigDecimal("Pendiente"));
					psl.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
					psl.setClasificacion(new ArticuloClasificacion(rs.getInt("idArticuloClasificacion"),rs.getString("descClasificacion")));
				}
				l.add(psl);
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Lists expeditions of centre idCentro closed in the last month (state 1, not archived, under
	 * shipment control) whose load's transport has no departure date and that still have a
	 * container without a shipment state; for one client value it keeps only those where no
	 * container has a shipment state.
	 */
	public List<PedidoSalidaLinea> getPedidosCerrados(int idTipoPedido, int idCentro, int idAlmacen) {
		List<PedidoSalidaLinea> l = new ArrayList<>();
		final String identificacion_cliente = this.conf.ConfiguracionValorString("Identificacion_Cliente");
		String wherePrimor = "", whereTipoPedido = "", whereAlmacen = "";

		if (idTipoPedido == 1) {
			whereTipoPedido = " and C.idTipoCarga <> 2 \n";
		} else if (idTipoPedido == 2) {
			whereTipoPedido = " and C.idTipoCarga = 2 \n";
		}

		if (identificacion_cliente.equalsIgnoreCase("PRIMOR")) {
			wherePrimor = " and P.Enviado = 0 \n";
		}

		// -1 is the value meaning all warehouses here; 0 filters on warehouse 0.
		if (idAlmacen != -1) {
			whereAlmacen = " CA.idAlmacen = " + idAlmacen + " and \n";
		}

		// Each container row counts as noEnviado when its Envio is missing or in state 0 and as
		// Enviado otherwise: three rows, two with a shipment in state 2 and one without, give 1
		// and 2, so the expedition is listed except for the client value that requires Enviado 0.
		// The carrier is the expedition's own when set, else the order's. ORDER BY 7 sorts on P's
		// seventh column, su_pedido.
		final String sql = "SELECT P.* FROM (SELECT E.idExpedicion, PS.idPedidoSalida, PS.fecha, PS.envio_destinatario, PS.envio_telefono, PS.envio_email, \n" +
				"PS.su_pedido, E.fecha_cierre as minFecha, E.estado, \n" +
				"concat(PS.serie, if(PS.numero = 0, '', concat(' ', PS.Numero)) ) as serienumero, E.tracking, AT.idAgenciaTransporte, \n" +
				"if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, IPC.FormaDePago, \n" +
				"E.idCarga, ifnull(SPS.descripcion, '') as texto_agrupacion, \n" +
				"if(C.idTipoCarga = 2, 1, 0) as PickingInverso, \n" +
				"sum(if(ifnull(EV.idEnvioEstado,0) =0, 1, 0)) as noEnviado, \n" +
				"sum(if(ifnull(EV.idEnvioEstado,0) =0, 0, 1)) as Enviado, E.textoEstadoTracking, \n" +
				"PS.fecha_creacion, TER.idTercero, TER.razon_social, concat_ws('.', CE.idCentro, CE.nombre) as nombre_centro, PS.idCentro, PS.idAlmacen \n" +
				"FROM Centro CE \n" +
				"INNER JOIN CentroAlmacen CA ON CA.idCentro = CE.idCentro\n" +
				"INNER JOIN Expedicion E  ON E.idCentro = CA.idCentro and \n" +
				"                           E.idAlmacen = CA.idAlmacen and \n" +
				"                           E.archivado = 0 and \n" +
				"\t\t\t      E.estado = 1 and \n" +
				"\t\t\t      E.sinControlEnvio = 0 and E.fecha_cierre> date_sub(now(),interval 1 month)\n" +
				"LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
				"LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = ifnull(E.idAgenciaTransporte, PS.idAgenciaTransporte) \n" +
				"LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
				"LEFT JOIN Carga C ON C.idCarga = E.idCarga \n" +
				"LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte \n" +
				"LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion \n" +
				"LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and CLL.sscc = EC.sscc \n" +
				"LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
				"LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio  \n" +
				"LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
				"LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
				"WHERE CE.idCentro = " + idCentro + " and \n" + whereAlmacen + "T.fechaSalida is null \n" + whereTipoPedido +
				"GROUP BY E.idExpedicion) P \n" +
				"WHERE P.noEnviado >= 1 \n " + wherePrimor + " ORDER BY 7 ";
		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
			while (rs.next()) {
				PedidoSalidaLinea psl = new PedidoSalidaLinea();
				psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
				psl.getPedidoSalida().setSerie(rs.getString("serienumero"));
				psl.getPedidoSalida().setFecha(rs.getTimestamp("fecha"));
				psl.getPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
				psl.getPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
				psl.getPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
				psl.getPedidoSalida().setSuPedido(rs.getString("su_pedido"));
				psl.getPedidoSalida().setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
				// minFecha holds the expedition's fecha_cierre in this query.
				psl.getPedidoSalida().getIdExpedicion().setFechaCierre(rs.getTimestamp("minFecha"));
				psl.getPedidoSalida().getIdExpedicion().setTracking(rs.getString("tracking"));
				psl.getPedidoSalida().setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
				psl.getPedidoSalida().getIdAgenciaTransporte().setNombre(rs.getString("NombreAgenciaTransporte"));
				psl.setFormaPago(rs.getString("FormaDePago"));
				// The two counts go into pendiente and unidad1, so in this list those fields hold
				// container-row counts, not units.
				psl.setPendiente(rs.getBigDecimal("noEnviado"));
				psl.setUnidad1(rs.getBigDecimal("Enviado"));
				psl.getPedidoSalida().setTextoAgrupacion(rs.getString("texto_agrupacion"));
				psl.getPedidoSalida().getIdExpedicion().setTextoEstadoTracking(rs.getString("textoEstadoTracking"));
				psl.setPickingInverso(rs.getBoolean("PickingInverso"));
				psl.setCentro(new Centro(rs.getInt("idCentro")));
				psl.getCentro().setNombre(rs.getString("nombre_centro"));
				psl.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
				psl.getPedidoSalida().setFechaCreacion(rs.getTimestamp("fecha_creacion"));
				psl.getPedidoSalida().setIdTercero(new Tercero(rs.getLong("idTercero")));
				psl.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
				l.add(psl);
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

	/**
	 * Lists one order's lines with units sent per article, summed over lines of the order's
	 * expeditions not in state 2, and 0 for articles never sent; the query is the same as the
	 * situacion 4 branch of getDetallePedidos.
	 */
	public List<PedidoSalidaLinea> getDetallePedidosCerrados(final int idPedidoSalida) {
		final List<PedidoSalidaLinea> l = new ArrayList<>();
		final String sql = "select PSL.idPedidoSalida, A.descripcion, PSL.Unidad1 as Pedido, ifnull(TE.Enviado,0) as Enviado, \n" +
				"A.idArticulo, A.referencia, A.codigo_barras, TE.idExpedicion \n" +
				"from PedidoSalidaLinea PSL \n" +
				"left join (select EL.idExpedicion, E.idPedidoSalida, idArticulo, sum(unidad1) as Enviado \n" +
				"from ExpedicionLinea EL inner join Expedicion E on E.idExpedicion = EL.idExpedicion \n" +
				"where E.idPedidoSalida = " + idPedidoSalida + " and E.estado <> 2 \n" +
				"group by idArticulo) as TE on PSL.idPedidoSalida = TE.idPedidoSalida and PSL.idArticulo = TE.idArticulo \n" +
				"left join Articulo A on PSL.idArticulo = A.idArticulo \n" +
				"where PSL.idPedidoSalida = " + idPedidoSalida;
		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
			while (rs.next()) {
				PedidoSalidaLinea psl = new PedidoSalidaLinea();
				// idArticulo is read from Articulo, so a line whose article has no Articulo row
				// gets an Articulo with a null id.
				psl.setArticulo(new Articulo(rs.getString("idArticulo")));
				psl.getArticulo().setDescripcion(rs.getString("descripcion"));
				psl.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
				psl.getArticulo().setReferencia(rs.getString("referencia"));
				psl.setUnidad1(rs.getBigDecimal("Pedido"));
				psl.setServUnidad1(rs.getBigDecimal("Enviado"));
				psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
				psl.getPedidoSalida().setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
				l.add(psl);
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}

    /**
     * Lists expeditions of centre idCentro, closed in the last month and not archived, that count
     * as sent today or later, ordered by the date of the rule that matched.
     */
    public List<PedidoSalidaLinea> getPedidosEnviados(int idTipoPedido, int idCentro,  int idAlmacen) {
        List<PedidoSalidaLinea> pedidos = new ArrayList<>();

        String whereAlmacen = "";
        String whereTipoPedido = "";
        // Default third rule: an expedition under shipment control counts as sent when none of its
        // container rows lacks a shipment state and the latest Envio departure is today or later;
        // rows in states 3 and 4 with a departure today give 1, while one row with no Envio gives
        // 0.
        String wherePrimor = " when (E.sinControlEnvio = 0 and ifnull(sum(if(ifnull(EV.idEnvioEstado,0) = 0, 1, 0)) ,1) = 0 ) then if(max(EV.fechaSalida) >= curdate(), 1, 0) \n";

        String identificacion_cliente = conf.ConfiguracionValorString("Identificacion_Cliente");

        if (idTipoPedido == 1)
            whereTipoPedido = " and C.idTipoCarga <> 2 \n";
        else if (idTipoPedido == 2)
            whereTipoPedido = " and C.idTipoCarga = 2 \n";


        // Para este cliente basta con que algún envío esté en estado 1 para considerar el pedido enviado
        if (identificacion_cliente.equalsIgnoreCase("PRIMOR"))
            wherePrimor = " when (E.sinControlEnvio = 0 and ifnull(sum(if(ifnull(EV.idEnvioEstado,0) = 1, 1, 0)) ,0) > 0 ) then if(max(EV.fechaSalida) >= curdate(), 1, 0)  \n";


        // Only a positive idAlmacen filters here; the fragment ends in 'and' because it sits
        // between the centre test and E.archivado.
        if (idAlmacen > 0)
            whereAlmacen = " CA.idAlmacen = " + idAlmacen + " and \n";

        // PedidoEnviado takes the first matching rule: expeditions without shipment control count
        // from their closing date, those with control from the transport departure date, otherwise
        // from the Envio rule above. fechaSalida reports the date of the matching rule, null when
        // none matches, and idEnvio is filled only when the expedition has exactly one distinct
        // shipment, else 0.
        String sql = "SELECT P.* FROM (SELECT E.idExpedicion, PS.idPedidoSalida, PS.fecha, PS.envio_destinatario, PS.envio_telefono, PS.envio_email, PS.su_pedido, \n" +
                "E.fecha_cierre as minFecha,  E.sinControlEnvio, \n" +
                "concat(PS.serie, if(PS.numero = 0, '', concat(' ', PS.Numero)) ) as serienumero, E.tracking, AT.idAgenciaTransporte, \n" +
                "if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, IPC.FormaDePago, \n" +
                "ifnull(SPS.descripcion, '') as texto_agrupacion, \n" +
                "case when (E.sinControlEnvio = 1 and date(E.fecha_cierre) >= curdate()) then 1 \n" +
                "when (E.sinControlEnvio = 0 and T.fechaSalida is not null and T.fechaSalida >= curdate()) then 1 \n" +
                wherePrimor +
                " else 0 end as PedidoEnviado, \n" +
                "case when (E.sinControlEnvio = 1 and date(E.fecha_cierre) >= curdate()) then E.fecha_Cierre \n" +
                "when (E.sinControlEnvio = 0 and T.fechaSalida is not null and T.fechaSalida >= curdate()) then T.fechaSalida \n" +
                "when (E.sinControlEnvio = 0 and ifnull(sum(if(ifnull(EV.idEnvioEstado,0) = 0, 1, 0) ) ,1) = 0 ) then if(max(EV.fechaSalida) >= curdate(), max(EV.fechaSalida), null) \n" +
                "else null end as fechaSalida, \n" +
                "if(count(distinct EV.idEnvio) = 1, EV.idEnvio, 0) as idEnvio, \n" +
                "if(C.idTipoCarga = 2, 1, 0) as PickingInverso, \n" +
                "PS.fecha_creacion, TER.idTercero, TER.razon_social, concat_ws('.', CE.idCentro, CE.nombre) as nombre_centro, PS.idCentro, PS.idAlmacen \n" +
                "FROM Centro CE\n" +
                "INNER JOIN CentroAlmacen CA ON CA.idCentro = CE.idCentro\n" +
                "INNER JOIN Expedicion E ON E.idCentro = CA.idCentro and \n" +
                "                           E.idAlmacen = CA.idAlmacen and \n" +
                "                           E.archivado = 0 and \n" +
                "\t\t\t      E.estado = 1 and \n" +
                "\t\t\t      E.fecha_cierre> date_sub(now(),interval 1 month) \n" +
                "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n" +
                "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = ifnull(E.idAgenciaTransporte, PS.idAgenciaTransporte) \n" +
                "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                "LEFT JOIN Carga C ON C.idCarga = E.idCarga \n" +
                "LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte\n" +
                "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion \n" +
                "LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and CLL.sscc = EC.sscc \n" +
                "LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                "LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio \n" +
                "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                "WHERE CE.idCentro = " + idCentro + " and \n" + whereAlmacen +
                "E.archivado = 0 and \n" +
                "E.estado = 1 \n" +
                whereTipoPedido +
                "GROUP BY E.idExpedicion) P \n" +
                "WHERE P.PedidoEnviado = 1 \n" +
                "ORDER BY P.fechaSalida";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){

            try (ResultSet rs = st.executeQuery()) {

                while(rs.next()) {

                    PedidoSalidaLinea psl = new PedidoSalidaLinea();
                    psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                    psl.getPedidoSalida().setSerie(rs.getString("serienumero"));
                    psl.getPedidoSalida().setFecha(rs.getTimestamp("fecha"));
                    psl.getPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                    psl.getPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
                    psl.getPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
                    psl.getPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                    psl.getPedidoSalida().setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                    psl.getPedidoSalida().getIdExpedicion().setFechaCierre(rs.getTimestamp("minFecha"));
                    psl.getPedidoSalida().getIdExpedicion().setTracking(rs.getString("tracking"));
                    psl.getPedidoSalida().setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                    psl.getPedidoSalida().getIdAgenciaTransporte().setNombre(rs.getString("NombreAgenciaTransporte"));
                    psl.setFormaPago(rs.getString("FormaDePago"));
                    // An Envio with id 0 is still created when the expedition has several
                    // shipments or none; its fechaSalida is the date chosen by the query.
                    psl.setEnvio(new Envio(rs.getInt("idEnvio")));
                    psl.getEnvio().setFechaSalida(rs.getTimestamp("fechaSalida"));
                    psl.getPedidoSalida().setTextoAgrupacion(rs.getString("texto_agrupacion"));
                    psl.setPickingInverso(rs.getBoolean("PickingInverso"));
                    psl.setCentro(new Centro(rs.getInt("idCentro")));
                    psl.getCentro().setNombre(rs.getString("nombre_centro"));
                    psl.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
                    psl.getPedidoSalida().setFechaCreacion(rs.getTimestamp("fecha_creacion"));
                    psl.getPedidoSalida().setIdTercero(new Tercero(rs.getLong("idTercero")));
                    psl.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    psl.getPedidoSalida().getIdExpedicion().setSinControlEnvio(rs.getBoolean("sinControlEnvio"));

                    pedidos.add(psl);
                }

            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return pedidos;
    }

    /**
     * Lists the expeditions of packing sessions in state 0 for centre idCentro, one row per
     * expedition, with order, customer and carrier data.
     */
    public List<EmpaquetadoActualDetalle> getPedidosEmpaquetados(int idCentro) {
        List<EmpaquetadoActualDetalle> pedidos = new ArrayList<>();

        String col_tercero_nombre = "razon_social";
        // Setting tercero_preferencia_nombre to 0 puts nombre_comercial in nombreTercero, any
        // other value uses razon_social; the chosen column name is written into the SQL text.
        if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
            col_tercero_nombre = "nombre_comercial";
        }
        // serienumero is empty when numero is 0 and 'serie numero' otherwise, so B and 7 give 'B
        // 7'; fechaservicio falls back to fecha when the order has no service date.
        String sql = "SELECT EA.idEmpaquetadoActual, EAD.idExpedicion, P.idPedidoSalida, P.su_pedido, \n" +
                "   if(P.numero = 0, '', concat_ws(' ', P.serie, P.numero)) as serienumero, \n" +
                "   P.fecha, ifnull(P.fechaServicio, P.fecha) as fechaservicio, \n" +
                "   T." + col_tercero_nombre + " as nombreTercero, TC.nombre as nombreTerceroCentro, \n" +
                "   P.idTercero, P.idTerceroCentro, P.envio_destinatario, T.razon_social , P.envio_telefono, P.envio_email, \n" +
                "   if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, EA.idCentro \n" +
                "   FROM EmpaquetadoActual EA \n" +
                "   INNER JOIN EmpaquetadoActualDetalle EAD ON EAD.idEmpaquetadoActual = EA.idEmpaquetadoActual \n" +
                "   INNER JOIN Expedicion E on E.idExpedicion = EAD.idExpedicion \n" +
                "   INNER JOIN PedidoSalida P on P.idPedidoSalida = E.idPedidoSalida \n" +
                "   LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = P.idAgenciaTransporte \n" +
                "   LEFT JOIN Tercero T on T.idTercero = P.idTercero \n" +
                "   LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and \n" +
                "   TC.idTerceroCentro = P.idTerceroCentro\n" +
                "   WHERE EA.idCentro = ? \n" +
                "   AND   EA.estado = 0\n" +
                "   GROUP BY EAD.idExpedicion \n" +
                "   ORDER BY EA.idEmpaquetadoActual, EAD.idExpedicion";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
            st.setInt(1, idCentro);
            try (ResultSet rs = st.executeQuery()) {
                while(rs.next()) {
                    EmpaquetadoActualDetalle ea = new EmpaquetadoActualDetalle();
                    ea.setEmpaquetadoActual(new EmpaquetadoActual(rs.getInt("idEmpaquetadoActual")));
                    ea.getEmpaquetadoActual().setIdCentro(rs.getInt("idCentro"));
                    // The entity Expedicion and PedidoSalida are written with full package names
                    // because the simple names imported at the top refer to the custom classes.
                    ea.setExpedicion(new es.landezo.ittws.controllers.entities.Expedicion(rs.getInt("idExpedicion")));
                    ea.getExpedicion().setIdPedidoSalida(new es.landezo.ittws.controllers.entities.PedidoSalida(rs.getInt("idPedidoSalida")));
                    ea.getExpedicion().getIdPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                    ea.getExpedicion().getIdPedidoSalida().setSerie(rs.getString("serienumero"));
                    ea.getExpedicion().getIdPedidoSalida().setFecha(rs.getDate("fecha"));
                    ea.getExpedicion().getIdPedidoSalida().setFechaServicio(rs.getDate("fechaservicio"));
                    ea.getExpedicion().getIdPedidoSalida().setIdTercero(new Tercero());
                    ea.getExpedicion().getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    // nombreTercero goes to NombreComercial even when the setting chose
                    // razon_social, while razon_social is always stored separately.
                    ea.getExpedicion().getIdPedidoSalida().getIdTercero().setNombreComercial(rs.getString("nombreTercero"));
                    ea.getExpedicion().getIdPedidoSalida().setIdTerceroCentro(new TerceroCentro());
                    ea.getExpedicion().getIdPedidoSalida().getIdTerceroCentro().setNombre(rs.getString("nombreTerceroCentro"));
                    // Tercero and TerceroCentro are created empty and their ids set afterwards; a
                    // NULL idTercero or idTerceroCentro becomes 0.
                    ea.getExpedicion().getIdPedidoSalida().getIdTercero().setIdTercero(rs.getLong("idTercero"));
                    ea.getExpedicion().getIdPedidoSalida().getIdTerceroCentro().setIdTerceroCentro(rs.getInt("idTerceroCentro"));
                    ea.getExpedicion().getIdPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                    ea.getExpedicion().getIdPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
                    ea.getExpedicion().getIdPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
                    ea.getExpedicion().getIdPedidoSalida().setIdAgenciaTransporte(new AgenciaTransporte());
                    ea.getExpedicion().getIdPedidoSalida().getIdAgenciaTransporte().setNombre(rs.getString("NombreAgenciaTransporte"));
                    pedidos.add(ea);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return pedidos;

    }


    /**
     * Runs six counting queries and returns their results in order: pending articles, dashboard
     * orders, closed expeditions not yet sent, expeditions sent today, expeditions in preparation
     * and expeditions in verification. A failure stops the sequence, so the list can hold fewer
     * than six numbers.
     */
    public List<Integer> getTotales(int idTipoPedido, int idCentro, int idAlmacen){

        List<Integer> l = new ArrayList<Integer>();
        PreparedStatement st = null;
        ResultSet rs = null;
        String sql;
        String identificacion_cliente = conf.ConfiguracionValorString("Identificacion_Cliente");
        String whereTipoPedido = "";
        String whereAlmacen2 = "";
        String whereAlmacen = "";


        if ( idTipoPedido == 1 ){ // Excluir para que lo que salga sean todos menos los inversos
            whereTipoPedido = " HAVING PickingInverso <> 2 ";
        } else if ( idTipoPedido == 2 ) { // Incluir solo pedidos inversos
            whereTipoPedido = " HAVING PickingInverso = 2 ";
        }

        // For one client value and centre 90 only, the location join is narrowed to two fixed
        // warehouses.
        if ( identificacion_cliente.equalsIgnoreCase("PRIMOR") && idCentro == 90 ) {
            whereAlmacen2 = " AH.idAlmacen in(6,8) and \n";
        }

        // This first form filters PS.idAlmacen; later stages reassign whereAlmacen and
        // whereTipoPedido to the forms their queries need, but only when idAlmacen is positive or
        // idTipoPedido is 1 or 2, so otherwise both stay empty for every stage.
        if ( idAlmacen > 0 ) {
            whereAlmacen = "PS.idAlmacen = " + idAlmacen + " and \n";
        }

        // Counts distinct articles still owed: the outer GROUP BY TMP.idArticulo folds the
        // location and receipt joins back to one row per article, so those joins do not change the
        // count.
        sql = "SELECT count(*) as total FROM (" +
                        "SELECT A.descripcion\n" +
                        "FROM ( SELECT PS.idCentro, PSL.idArticulo, \n" +
                        "min(PS.fecha) as minFechaPedido \n" +
                        "FROM ( SELECT PS.idCentro, PS.idPedidoSalida, ifnull(C.idTipoCarga,0) as PickingInverso, PS.fecha \n" +
                        "FROM PedidoSalida PS \n" +
                        "LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = PS.idPedidoSalida \n" +
                        "LEFT JOIN Carga C ON C.idCarga = CP.idCarga and C.idEstadoCarga <> 3 and C.idEstadoCarga <> 4 \n" +
                        "WHERE PS.idCentro = " + idCentro + " and \n" +
                        whereAlmacen +
                        "PS.estado = 0 \n" +
                        "GROUP BY PS.idPedidoSalida \n" +
                        whereTipoPedido + 
                        " \n) PS \n" +
                        "INNER JOIN PedidoSalidaLinea PSL on PS.idPedidoSalida = PSL.idPedidoSalida and \n" +
                        "PSL.unidad1 > PSL.serv_unidad1 \n" +
                        "GROUP BY PSL.idArticulo \n" +
                        "HAVING PSL.idArticulo is not null \n" +
                        ") TMP \n" +
                        "LEFT JOIN Articulo A ON A.idArticulo = TMP.idArticulo \n" +
                        "LEFT JOIN ArticuloClasificacion AC ON AC.idArticuloClasificacion = A.idArticuloClasificacion \n" +
                        "LEFT JOIN ArticuloHueco AH ON AH.idCentro = " + idCentro + " and \n" +
                        whereAlmacen2 +
                        "(AH.idZona <> 0 or (AH.idZona = 0 and AH.idHueco in ('PP', 'SS'))) and \n" +
                        "AH.idArticulo = TMP.idArticulo \n" +
                        "LEFT JOIN CentroAlmacen CA ON CA.idCentro  = AH.idCentro and \n" +
                        "CA.idAlmacen = AH.idAlmacen \n" +
                        "LEFT JOIN Hueco H ON AH.idCentro = H.idCentro and \n" +
                        "AH.idAlmacen = H.idAlmacen and \n" +
                        "AH.idZona = H.idZona and \n" +
                        "AH.idCalle = H.idCalle and \n" +
                        "AH.idSeccion = H.idSeccion and \n" +
                        "AH.idNivel = H.idNivel and \n" +
                        "AH.idHueco = H.idHueco and \n" +
                        "AH.idSubHueco = H.idSubHueco \n" +
                        "LEFT JOIN Marca M on M.idMarca = A.idMarca \n" +
                        "LEFT JOIN  NivelClasificacion NC on NC.idNivelClasificacion = A.idNivelClasificacion \n" +
                        "LEFT JOIN ( SELECT PEL.idArticulo, \n" +
                        "sum(if((PEL.unidad1 - PEL.ent_unidad1) < 0, 0, PEL.unidad1 - PEL.ent_unidad1)) as previsto_recibir \n" +
                        "FROM PedidoEntrada PE \n" +
                        "LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada \n" +
                        "WHERE PE.estado = 0 and PE.idCentro =  " + idCentro + " \n" +
                        "GROUP BY PEL.idArticulo ) TMP_PDTE_REC ON TMP_PDTE_REC.idArticulo = TMP.idArticulo\n" +
                        "GROUP BY TMP.idArticulo ) P\n";

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            // count(*) without GROUP BY yields one row, so each stage adds exactly one number
            // unless it throws.
            if (rs.next()) {
                l.add(rs.getInt("total"));
            }

            // Switches to the load-type test used by the order queries; from here on
            // whereTipoPedido is a plain 'and' condition.
            if ( idTipoPedido == 1 ){
                whereTipoPedido = " and C.idTipoCarga <> 2 ";
            } else if ( idTipoPedido == 2 ) {
                whereTipoPedido = " and C.idTipoCarga = 2 ";
            }

            if ( idAlmacen > 0 ) {
                // From this stage the warehouse test is on the load's idAlmacen, as in getPedidos.
                whereAlmacen = "C.idAlmacen = " + idAlmacen + " and \n";
            }

            // Counts the union of load orders and expedicion = 0 orders; only idPedidoSalida is
            // selected, so UNION drops duplicates and an order found by both branches counts once.
            sql = "SELECT count(*) as total FROM ";

            // The '(' opened here is matched by ') UNION' when the second branch follows, and the
            // final ') T' closes the derived table in both cases.
            if (idTipoPedido != 2) {
                sql += "(";
            }

            sql +="(select p.* from(\n"+
                    "SELECT PS.idPedidoSalida \n" +
                    "FROM Carga C \n" +
                    "LEFT JOIN CargaPedido CP ON CP.idCarga = C.idCarga \n" +
                    "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = CP.idPedidoSalida  \n" +
                    "LEFT JOIN Expedicion E ON E.idCarga = C.idCarga and E.idPedidoSalida = PS.idPedidoSalida \n" +
                    "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
                    "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                    "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n" +
                    "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                    "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n" +
                    "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n" +
                    "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                    "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n" +
                    "WHERE \n" +
                    "C.idEstadoCarga <> 3 and C.idEstadoCarga <> 4 and  \n" +
                    "C.idCentro = " + idCentro + " and \n" +
                    whereAlmacen +
                    " \n" +
                    "PS.idPedidoSalida is not null and \n" +
                    "PS.estado = 0 and \n" +
                    "ifnull(E.estado,0) <> 2 \n" +
                    whereTipoPedido + " ) p \n"+
                    "GROUP BY p.idPedidoSalida \n";

            if (idTipoPedido != 2) {
                sql += ") UNION \n"+
                        "( \n" +
                        "SELECT PS.idPedidoSalida \n" +
                        "FROM PedidoSalida PS \n" +
                        "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
                        "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                        "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n" +
                        "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                        "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n" +
                        "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n" +
                        "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                        "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n" +
                        "WHERE PS.idCentro = " + idCentro + " and \n";
                if ( idAlmacen > 0 ){
                    sql += "PS.idAlmacen = " + idAlmacen + " and \n";
                }
                sql += "PS.expedicion = 0 and \n" +
                        "PS.estado = 0 \n" +
                        "GROUP BY PS.idPedidoSalida \n" +
                        ") \n";
            }
            sql +=") T";
            // Each stage closes the previous result set and statement before preparing its own.
            rs.close();
            st.close();

            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                l.add(rs.getInt("total"));
            }

            String wherePrimor="";
            if (identificacion_cliente.equalsIgnoreCase("PRIMOR")) {
                wherePrimor = " and P.Enviado = 0 \n";
            }

            if ( idAlmacen > 0 ) {
                // The closed and sent stages test the CentroAlmacen warehouse instead.
                whereAlmacen = " CA.idAlmacen = " + idAlmacen + " and \n";
            }

            // Counts with the same joins and conditions as getPedidosCerrados, including Enviado =
            // 0 for the client value, but only a positive idAlmacen filters here, whereas
            // getPedidosCerrados filters on anything but -1.
            sql ="SELECT count(*) as total FROM ("+
                    "SELECT sum(if(ifnull(EV.idEnvioEstado,0) =0, 1, 0)) as noEnviado, \n"+
                    "sum(if(ifnull(EV.idEnvioEstado,0) =0, 0, 1)) as Enviado  \n"+
                    "FROM Centro CE \n"+
                    "                INNER JOIN CentroAlmacen CA ON CA.idCentro = CE.idCentro\n"+
                    "                INNER JOIN Expedicion E  ON E.idCentro = CA.idCentro and \n"+
                    "                                           E.idAlmacen = CA.idAlmacen and \n"+
                    "                                           E.archivado = 0 and \n" +
                    "                \t\t\t      E.estado = 1 and \n" +
                    "                \t\t\t      E.sinControlEnvio = 0 and E.fecha_cierre> date_sub(now(),interval 1 month)  \n" +
                    "                LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"+
                    "                LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = ifnull(E.idAgenciaTransporte, PS.idAgenciaTransporte) \n"+
                    "                LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                    "                LEFT JOIN Carga C ON C.idCarga = E.idCarga \n" +
                    "                LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte \n" +
                    "                LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion \n" +
                    "                LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and CLL.sscc = EC.sscc \n" +
                    "                LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                    "                LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio  \n" +
                    "                LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                    "                LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                    "WHERE CE.idCentro = "+idCentro+" and \n"+
                    whereAlmacen +
                    "T.fechaSalida is null \n"+
                    whereTipoPedido+
                    "GROUP BY E.idExpedicion) P \n WHERE P.noEnviado >= 1 \n "+wherePrimor;
            rs.close();
            st.close();

            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                l.add(rs.getInt("total"));
            }



            // Rebuilds the sent-rule fragment exactly as getPedidosEnviados does, default or
            // client variant.
            wherePrimor= " when (E.sinControlEnvio = 0 and ifnull(sum(if(ifnull(EV.idEnvioEstado,0) = 0, 1, 0)) ,1) = 0 ) then if(max(EV.fechaSalida) >= curdate(), 1, 0) \n";
            if (identificacion_cliente.equalsIgnoreCase("PRIMOR")) {
                wherePrimor = " when (E.sinControlEnvio = 0 and ifnull(sum(if(ifnull(EV.idEnvioEstado,0) = 1, 1, 0)) ,0) > 0 ) then if(max(EV.fechaSalida) >= curdate(), 1, 0)  \n";
            }

            // Counts the expeditions getPedidosEnviados lists; this copy tests E.idCentro where
            // the list method tests CE.idCentro, which the join chain makes equal.
            sql ="SELECT count(*) as total FROM ("+
                    "SELECT  \n"+
                    "case when (E.sinControlEnvio = 1 and date(E.fecha_cierre) >= curdate()) then 1 \n" +
                    "when (E.sinControlEnvio = 0 and T.fechaSalida is not null and T.fechaSalida >= curdate()) then 1 \n" +
                    wherePrimor +
                    " else 0 end as PedidoEnviado \n"+
                    "FROM Centro CE\n"+
                    "                INNER JOIN CentroAlmacen CA ON CA.idCentro = CE.idCentro\n"+
                    "                INNER JOIN Expedicion E ON E.idCentro = CA.idCentro and \n"+
                    "                                           E.idAlmacen = CA.idAlmacen and \n"+
                    "                                           E.archivado = 0 and \n" +
                    "                \t\t\t      E.estado = 1 and \n" +
                    "                \t\t\t      E.fecha_cierre>date_sub(now(),interval 1 month) \n" +
                    "                LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n"+
                    "                LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = ifnull(E.idAgenciaTransporte, PS.idAgenciaTransporte) \n"+
                    "                LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                    "                LEFT JOIN Carga C ON C.idCarga = E.idCarga \n" +
                    "                LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte\n" +
                    "                LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion \n" +
                    "                LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and CLL.sscc = EC.sscc \n" +
                    "                LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                    "                LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio \n" +
                    "                LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                    "                LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                    "WHERE E.idCentro = "+idCentro+" and \n"+
                    whereAlmacen +
                    "E.archivado = 0 and \n" +
                    "E.estado = 1 \n"+
                    whereTipoPedido+
                    "GROUP BY E.idExpedicion) P \n"+
                    "where P.PedidoEnviado = 1 ";
            rs.close();
            st.close();

            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                l.add(rs.getInt("total"));
            }

            if ( idAlmacen > 0 ) {
                // The preparation and verification stages go back to the load's warehouse.
                whereAlmacen = " C.idAlmacen = " + idAlmacen + " and \n";
            }

            // Counts expeditions in states 0, 5 or 6 as getPedidosPreparacion lists them; the
            // outer GROUP BY TMP.idExpedicion keeps one row per expedition despite the join to
            // every order line.
            sql ="SELECT count(*) as total FROM ("+
                    "SELECT TMP.idPedidoSalida, TMP.idExpedicion\n" +
                    "FROM ( \n" +
                    "SELECT PS.idPedidoSalida, E.idExpedicion\n" +
                    "FROM Expedicion E \n" +
                    "INNER JOIN Carga C ON C.idCarga = E.idCarga \n" +
                    "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
                    "LEFT JOIN PedidoInternetReserva PIR ON PIR.idExpedicion = E.idExpedicion \n" +
                    "LEFT JOIN ArticuloHueco AH on AH.idCentro = PIR.idCentro and \n" +
                    "AH.idAlmacen  = PIR.idAlmacen and \n" +
                    "AH.idZona     = PIR.idZona and \n" +
                    "AH.idCalle    = PIR.idCalle and \n" +
                    "AH.idSeccion  = PIR.idSeccion and \n" +
                    "AH.idNivel    = PIR.idNivel and \n" +
                    "AH.idHueco    = PIR.idHueco and \n" +
                    "AH.idSubHueco = PIR.idSubHueco \n" +
                    "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
                    "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                    "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                    "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n" +
                    "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n" +
                    "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                    "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n" +
                    "WHERE E.estado in (0,5,6) and \n" +
                    "C.idCentro = " + idCentro + " and \n" +
                    whereAlmacen +
                    "PS.estado = 0 \n" +
                    whereTipoPedido +
                    "GROUP BY E.idExpedicion ) TMP\n" +
                    "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = TMP.idPedidoSalida \n" +
                    "GROUP BY TMP.idExpedicion) T";
            rs.close();
            st.close();


            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                l.add(rs.getInt("total"));
            }

            if ( idAlmacen > 0 ) {
                // Here the fragment starts with 'and' because it follows the centre test, which
                // has no trailing 'and' in this query.
                whereAlmacen = " and C.idAlmacen = " + idAlmacen + " \n";
            }

            // Counts expeditions in state 4 as getPedidosVerificacion lists them, joining loads
            // with a LEFT JOIN as that method does.
            sql ="SELECT count(*) as total FROM ("+
                    "SELECT TMP.idExpedicion, TMP.idPedidoSalida\n" +
                    "FROM ( \n" +
                    "SELECT E.idExpedicion, PS.idPedidoSalida\n" +
                    "FROM Expedicion E \n" +
                    "LEFT JOIN Carga C ON C.idCarga = E.idCarga \n" +
                    "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
                    "LEFT JOIN TareaDetalle TD ON TD.idExpedicion = E.idExpedicion and \n" +
                    "TD.idTareaDetalleTipo = 2 \n" +
                    "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
                    "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                    "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                    "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n" +
                    "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n" +
                    "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                    "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n" +
                    "WHERE E.estado = 4 and \n" +
                    "PS.estado = 0 and \n" +
                    "C.idCentro = " + idCentro + " \n" +
                    whereAlmacen +
                    whereTipoPedido +
                    "GROUP BY E.idExpedicion ) TMP\n" +
                    "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = TMP.idPedidoSalida \n" +
                    "GROUP BY TMP.idExpedicion ) T ";
            rs.close();
            st.close();

            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                l.add(rs.getInt("total"));
            }
            // Each earlier statement and result set is closed before the next is prepared; the
            // last pair is closed here.
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            conf.cerrarST(st);
        }
        return l;
    }
    
    /**
     * Lists expeditions in states 0, 5 or 6 of loads in centre idCentro for open orders, one row
     * per expedition, with the order's line counts, its reserved location and reservation date,
     * and the number of container rows.
     */
    public List<PedidoSalidaLinea> getPedidosPreparacion(int idTipoPedido, int idCentro, int idAlmacen){
        List<PedidoSalidaLinea> l = new ArrayList<>();
        PedidoSalidaLinea psl;
        String sql;
        String whereTipoPedido = "";
        String whereAlmacen = "";
        String huecoEditado = Comun.huecoEditado("PIR.", "huecoeditado");

        if (idTipoPedido == 1){
            whereTipoPedido = " and C.idTipoCarga <> 2 \n";
        }else if (idTipoPedido == 2){
            whereTipoPedido = " and C.idTipoCarga = 2 \n";
        }

        if (idAlmacen > 0){
            whereAlmacen = "C.idAlmacen = " + idAlmacen + " and \n";
        }

        // The inner query builds one row per expedition; the outer join to PedidoSalidaLinea then
        // counts every line of the expedition's order, so two expeditions of one order both show
        // the order's full counts: 3 lines with one served give lineas 3 and lineasPdtes 2.
        // minFecha is null when the reserved location is in zone 0, else the earliest placement
        // date.
        sql = "SELECT TMP.*, sum(if(PSL.unidad1 > PSL.serv_unidad1, 1,0)) as lineasPdtes, count(PSL.idArticulo) as lineas, 0 as estadoPedidoStock \n" +
                "FROM ( \n" +
                "SELECT E.idExpedicion, E.idCarga, PS.idPedidoSalida, PS.fecha, PS.fechaServicio,PS.envio_destinatario, PS.envio_telefono,PS.envio_email, PS.su_pedido, 0 as seleccionado, \n" +
                "if(AH.idZona = 0, null, min(AH.fechaColocacion)) as minFecha, \n" +
                "E.estado, concat(PS.serie, if(PS.numero = 0, '', concat(' ', PS.Numero)) ) as serienumero, \n" +
                "if (E.estado = 5, 1, 0) as MarcaEnviado, if (E.estado = 6, 1, 0) as MarcaBaja, if (E.estado = 0, 1, 0) as MarcaPrep, \n" +
                "AT.idAgenciaTransporte, if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, IPC.FormaDePago, \n" +
                "ifnull(SPS.descripcion, '') as texto_agrupacion, \n" +
                "if(C.idTipoCarga = 2, 1, 0) as PickingInverso, PIR.fechaCreacion as fechaReservaPI, \n" +
                "ifnull(PSC.descripcion,'') as Texto_Clasificacion, \n" +
                "ifnull(TE.descripcion,'') as texto_idTipoEmbalaje, \n" +
                "PS.prioridad, " + huecoEditado + ", \n" +
                "PS.fecha_creacion, TER.idTercero, TER.razon_social, PS.idCentro, PS.idAlmacen, concat_ws('.', CE.idCentro, CE.nombre) as nombre_centro, \n" +
                " ifnull( count(EC.sscc), 0) as numbultos \n"+
                "FROM Expedicion E \n" +
                "INNER JOIN Carga C ON C.idCarga = E.idCarga \n" +
                "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
                "LEFT JOIN PedidoInternetReserva PIR ON PIR.idExpedicion = E.idExpedicion \n" +
                "LEFT JOIN ArticuloHueco AH on AH.idCentro = PIR.idCentro and \n" +
				"AH.idAlmacen  = PIR.idAlmacen and \n" +
				"AH.idZona     = PIR.idZona and \n" +
				"AH.idCalle    = PIR.idCalle and \n" +
				"AH.idSeccion  = PIR.idSeccion and \n" +
                "AH.idNivel    = PIR.idNivel and \n" +
                "AH.idHueco    = PIR.idHueco and \n" +
				"AH.idSubHueco = PIR.idSubHueco \n" +
                "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
                "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" + 
                "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" + 
                "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n" +
                "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n" + 
                "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n" +
                " LEFT JOIN ExpedicionContenedor EC on EC.idExpedicion = E.idExpedicion \n" +
                "WHERE E.estado in (0,5,6) and \n" +
                "C.idCentro = " + idCentro + " and \n" +
                whereAlmacen +
                "PS.estado = 0 \n" +
                whereTipoPedido +
                "GROUP BY E.idExpedicion ) TMP\n" +
                "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = TMP.idPedidoSalida \n" +
                "GROUP BY TMP.idExpedicion \n" +
                "ORDER BY TMP.Fecha";

        try{
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
                while(rs.next()){
                    psl = new PedidoSalidaLinea();
                    psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                    psl.getPedidoSalida().setSerie(rs.getString("serienumero"));
                    psl.getPedidoSalida().setFecha(rs.getDate("fecha"));
                    psl.getPedidoSalida().setFechaServicio(rs.getDate("fechaServicio"));
                    psl.getPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                    psl.getPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
                    psl.getPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
                    psl.getPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                    psl.getPedidoSalida().setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                    psl.getPedidoSalida().getIdExpedicion().setIdCarga(new CargaCustom(rs.getInt("idCarga")));
                    psl.setUbicacion(rs.getString("huecoeditado"));
                    psl.setFechaUbicacion(rs.getTimestamp("fechaReservaPI"));
                    psl.setFechaColocacion(rs.getTimestamp("minFecha"));
                    psl.getPedidoSalida().setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                    psl.getPedidoSalida().getIdAgenciaTransporte().setNombre(rs.getString("NombreAgenciaTransporte"));
                    psl.setFormaPago(rs.getString("FormaDePago")); 
                    psl.setUnidad1(rs.getBigDecimal("lineas"));
                    psl.setPendiente(rs.getBigDecimal("lineasPdtes"));
                    psl.getPedidoSalida().setTextoAgrupacion(rs.getString("texto_agrupacion"));
                    psl.getPedidoSalida().setPrioridad(rs.getInt("prioridad"));
                    psl.setPickingInverso(rs.getBoolean("PickingInverso"));
                    psl.getPedidoSalida().setClasificacion(rs.getString("Texto_Clasificacion"));
                    psl.getPedidoSalida().setTextoTipoEmbalaje(rs.getString("texto_idTipoEmbalaje"));
                    psl.setCentro(new Centro(rs.getInt("idCentro")));
                    psl.getCentro().setNombre(rs.getString("nombre_centro"));
                    psl.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
                    psl.getPedidoSalida().setFechaCreacion(rs.getTimestamp("fecha_creacion"));
                    psl.getPedidoSalida().setIdTercero(new Tercero(rs.getLong("idTercero")));
                    psl.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    // The order's estado field receives the expedition state here, not the order's
                    // own estado, which the query limits to 0.
                    psl.getPedidoSalida().setEstado(rs.getShort("estado"));
                    // MarcaEnviado and MarcaBaja are true for expeditions in state 5 and 6
                    // respectively.
                    psl.setMarcaEnviado(rs.getBoolean("MarcaEnviado"));
                    psl.setMarcaBaja(rs.getBoolean("MarcaBaja"));
                    psl.setNumBultos(rs.getInt("numbultos"));
                    l.add(psl);
                }
            }
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Lists expeditions in state 4 for open orders of centre idCentro, one row per expedition,
     * with the order's line counts and the number of container rows.
     */
    public List<PedidoSalidaLinea> getPedidosVerificacion(int idTipoPedido, int idCentro, int idAlmacen){
        List<PedidoSalidaLinea> l = new ArrayList<>();
        PedidoSalidaLinea psl;
        String sql;
        String whereTipoPedido = "";
        String whereAlmacen = "";

        if (idTipoPedido == 1){
            whereTipoPedido = " and C.idTipoCarga <> 2 \n";
        }else if (idTipoPedido == 2){
            whereTipoPedido = " and C.idTipoCarga = 2 \n";
        }

        if (idAlmacen > 0){
            whereAlmacen = "C.idAlmacen = " + idAlmacen + " and \n";
        }

        // minFecha here is the latest fecha_fin among the expedition's task details of type 2,
        // null when it has none; the line counts come from the outer join over every line of the
        // order.
        sql = "SELECT TMP.*, sum(if(PSL.unidad1 > PSL.serv_unidad1, 1,0)) as lineasPdtes, count(PSL.idArticulo) as lineas \n" +
                "FROM ( \n" +
                "SELECT E.idExpedicion, PS.idPedidoSalida, PS.fecha, PS.fechaServicio,PS.envio_destinatario, PS.envio_telefono, PS.envio_email, PS.su_pedido, max(TD.fecha_fin) as minFecha, \n" +
                "E.estado, concat(PS.serie, if(PS.numero = 0, '', concat(' ', PS.Numero)) ) as serienumero, \n" +
                "if (E.estado = 5, 1, 0) as MarcaEnviado, if (E.estado = 6, 1, 0) as MarcaBaja, if (E.estado = 0, 1, 0) as MarcaPrep, \n" +
                "AT.idAgenciaTransporte, if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, IPC.FormaDePago, \n" +
                "ifnull(SPS.descripcion, '') as texto_agrupacion, \n" +
                "if(C.idTipoCarga = 2, 1, 0) as PickingInverso, \n" +
                "ifnull(PSC.descripcion,'') as Texto_Clasificacion, \n" +
                "ifnull(TE.descripcion,'') as texto_idTipoEmbalaje, \n" +
                "PS.fecha_creacion, TER.idTercero, TER.razon_social, PS.idCentro, PS.idAlmacen, concat_ws('.', CE.idCentro, CE.nombre) as nombre_centro, \n" +
                "ifnull( count(EC.sscc), 0) as numbultos \n"+
                " FROM Expedicion E \n" +
                "LEFT JOIN Carga C ON C.idCarga = E.idCarga \n" +
                "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
                "LEFT JOIN TareaDetalle TD ON TD.idExpedicion = E.idExpedicion and \n" +
                "TD.idTareaDetalleTipo = 2 \n" +
                "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
                "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" + 
                "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" + 
                "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n" +
                "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n" + 
                "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n" +
                " LEFT JOIN ExpedicionContenedor EC on EC.idExpedicion = E.idExpedicion \n" +
                "WHERE E.estado = 4 and \n" +
                "PS.estado = 0 and \n" +
                whereAlmacen +
                "C.idCentro = " + idCentro + " \n" +
                whereTipoPedido +
                "GROUP BY E.idExpedicion ) TMP \n" +
                "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = TMP.idPedidoSalida \n" +
                "GROUP BY TMP.idExpedicion \n" +
                "ORDER BY TMP.Fecha";

        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery()) {

            while(rs.next()){
                psl = new PedidoSalidaLinea();
                psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                psl.getPedidoSalida().setSerie(rs.getString("serienumero"));
                psl.getPedidoSalida().setFecha(rs.getDate("fecha"));
                psl.getPedidoSalida().setFechaServicio(rs.getDate("fechaServicio"));
                psl.getPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                psl.getPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
                psl.getPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
                psl.getPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                psl.getPedidoSalida().setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                psl.setFechaColocacion(rs.getTimestamp("minFecha"));
                psl.getPedidoSalida().setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                psl.getPedidoSalida().getIdAgenciaTransporte().setNombre(rs.getString("NombreAgenciaTransporte"));
                psl.setFormaPago(rs.getString("FormaDePago")); 
                psl.setUnidad1(rs.getBigDecimal("lineas"));
                psl.setPendiente(rs.getBigDecimal("lineasPdtes"));
                psl.getPedidoSalida().setTextoAgrupacion(rs.getString("texto_agrupacion"));
                psl.setPickingInverso(rs.getBoolean("PickingInverso"));
                psl.getPedidoSalida().setClasificacion(rs.getString("Texto_Clasificacion"));
                psl.getPedidoSalida().setTextoTipoEmbalaje(rs.getString("texto_idTipoEmbalaje"));
                psl.setCentro(new Centro(rs.getInt("idCentro")));
                psl.getCentro().setNombre(rs.getString("nombre_centro"));
                psl.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
                psl.getPedidoSalida().setFechaCreacion(rs.getTimestamp("fecha_creacion"));
                psl.getPedidoSalida().setIdTercero(new Tercero(rs.getLong("idTercero")));
                psl.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                psl.setNumBultos(rs.getInt("numbultos"));
                l.add(psl);
            }
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns per-article stock totals for one code: the codes in the switch pick one warehouse of
     * StockCentros under the fixed centre, 50 switches to summed located units in ArticuloHueco,
     * and any other code keeps every warehouse of that centre.
     */
    public List<StockCentros> getTotalCentroArticuloPrimor(int centro) {
        List<StockCentros> l = new ArrayList<>();
        StockCentros sc;
        String sql;
        String whereAlmacen = "";
        // Unlisted codes leave whereAlmacen empty, so a code such as 64 totals all warehouses of
        // the fixed centre for each article.
        switch (centro) {
            case 61:
                whereAlmacen = " and almacen = '60-1' \n";
                break;
            case 62:
                whereAlmacen = " and almacen = '60-2' \n";
                break;
            case 63:
                whereAlmacen = " and almacen = '60-3' \n";
                break;
            case 70:
                whereAlmacen = " and almacen = '70' \n";
                break;
            case 651:
                whereAlmacen = " and almacen = '65-1' \n";
                break;
            case 652:
                whereAlmacen = " and almacen = '65-2' \n";
                break;
            case 653:
                whereAlmacen = " and almacen = '65-3' \n";
                break;
            case 654:
                whereAlmacen = " and almacen = '60-P' \n";
                break;
            case 655:
                whereAlmacen = " and almacen = '65-P' \n";
                break;
        }
        // centro is selected but not read; each total is keyed by idArticulo.
        sql = "SELECT centro, sum(stock) as total, idArticulo \n" +
        "  FROM StockCentros \n" +
        "  WHERE centro = 10090 " +
        whereAlmacen +
        "  GROUP BY centro, idArticulo \n" +
        "  ORDER BY 1";

        // For 50 the StockCentros query is replaced entirely by a sum of located units in fixed
        // warehouses of centre 90, outside zone 0, in hole types 1, 2, 5 and 7.
        if (centro == 50) {
            sql = "SELECT AH.idArticulo, sum(AH.unidad1) as total \n" +
                " FROM ArticuloHueco AH \n" +
                " LEFT JOIN Hueco H ON AH.idCentro = H.idCentro and \n" +
                "                      AH.idAlmacen = H.idAlmacen and \n" +
                "                      AH.idZona = H.idZona and \n" +
                "                      AH.idCalle = H.idCalle and \n" +
                "                      AH.idSeccion = H.idSeccion and \n" +
                "                      AH.idNivel = H.idNivel and \n" +
                "                      AH.idHueco = H.idHueco and \n" +
                "                      AH.idSubHueco = H.idSubHueco \n" +
                " WHERE \n" +
                " AH.idCentro = 90 and \n" +
                " AH.idAlmacen in(7,8,9) and \n" +
                " AH.idZona <> 0 and \n" +
                " H.tipoHueco in (1,2,5,7) \n" +
                " GROUP BY 1 \n" +
                " ORDER BY 1 ";
        }

        try{
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {

                while(rs.next()){
                    sc = new StockCentros();
                    sc.setStock(rs.getBigDecimal("total"));
                    sc.setStockCentrosPK(new StockCentrosPK());
                    // The key's centro is the code passed in, not the row's centre, so callers get
                    // back the code they asked for.
                    sc.getStockCentrosPK().setCentro(centro);
                    sc.getStockCentrosPK().setIdArticulo(rs.getString("idArticulo"));
                    l.add(sc);
                }
            }
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns each article with stock in the fixed StockCentros warehouses or located stock in the
     * fixed ArticuloHueco warehouses, StockCentros articles first, without repeats.
     */
    public List<String> getArticulosDistintosStockCentros() {
        List<String> l = new ArrayList<>();
        PreparedStatement st;
        ResultSet rs;
        String sql;

        sql = "SELECT distinct idArticulo\n" +
        "FROM StockCentros\n" +
        "where centro = 10090 and almacen in ('60-1','60-2','60-3','70','60-1','65-1','65-2','65-3','60-P','65-P')";

        try{
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            while(rs.next()){
                l.add(rs.getString("idArticulo"));
            }
            rs.close();
            st.close();

            sql = "SELECT distinct AH.idArticulo\n" +
            "FROM ArticuloHueco AH \n" +
            "LEFT JOIN Hueco H ON AH.idCentro = H.idCentro and \n" +
            "AH.idAlmacen = H.idAlmacen and \n" +
            "AH.idZona = H.idZona and \n" +
            " AH.idCalle = H.idCalle and\n" +
            "AH.idSeccion = H.idSeccion and \n" +
            "AH.idNivel = H.idNivel and \n" +
            "AH.idHueco = H.idHueco and \n" +
            "AH.idSubHueco = H.idSubHueco \n" +
            "WHERE \n" +
            "AH.idCentro = 90 and \n" +
            "AH.idAlmacen in(7,8,9) and \n" +
            "AH.idZona <> 0 and \n" +
            "H.tipoHueco in (1,2,5,7) ";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            while(rs.next()){
                // Articles already returned by the first query are skipped with List.contains,
                // which scans the list for each row.
                if (!l.contains(rs.getString("idArticulo"))){
                    l.add(rs.getString("idArticulo"));
                }
            }
            rs.close();
            st.close();
        }catch(SQLException e){
            // A failure in the second query still returns the articles gathered from the first.
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Sets the priority of one order and reports failures in the Respuesta; an id that matches no
     * row changes nothing and is not reported as an error.
     */
    public Respuesta setPrioridadPedidoSalida(int idPedidoSalida, int prioridad) {
        String funcion = this.getClass().getName() + ".setPrioridadPedidoSalida";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            // Both values are bound as parameters; prioridad is stored as given, with no range
            // check.
            st = this.conf.getConexion().getConexion().prepareStatement("UPDATE PedidoSalida SET prioridad = ? WHERE idPedidoSalida = ?");
            st.setInt(1, prioridad);
            st.setInt(2, idPedidoSalida);
            st.executeUpdate();
            st.close();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha modificado la prioridad del pedido seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha modificado la prioridad del pedido seleccionado.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                // st was already closed inside the try on success; closing a closed statement has
                // no effect under JDBC.
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }

        }

        return r;
    }
    
    /**
     * Returns the expedition with its load, transport dates, tracking code and a consolidation
     * flag, or null when the id matches nothing or the query fails.
     */
    public Expedicion getExpedicionEtiqueta(int idExpedicion) {
        Expedicion e = null;
        String sql = "SELECT E.idExpedicion, C.idCarga, ifnull(C.idTransporte,0) as idTransporte, T.fechaSalida, T.fechaEntrada, \n";
        sql += "if(ECC.idExpedicion is null, 0 , 1) as consolidado, ECC.idConsolidacion, E.tracking, \n";
        // Enviado counts the expedition's container rows whose shipment has a non-zero state, 0
        // when it has none.
        sql += "ifnull(sum(if(ifnull(EV.idEnvioEstado,0) =0, 0, 1)),0) as Enviado \n";
        sql += "FROM Expedicion E \n";
        sql += "LEFT JOIN ExpedicionConsolidacion ECC ON ECC.idExpedicion = E.idExpedicion \n";
        sql += "LEFT JOIN Carga C ON C.idCarga = E.idCarga \n";
        sql += "LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte \n";
        sql += "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion \n";
        sql += "LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and CLL.sscc = EC.sscc \n";
        sql += "LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n";
        sql += "LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio  \n";
        sql += "WHERE E.idExpedicion = " + idExpedicion + " \n";
        sql += "GROUP BY E.idExpedicion";
        
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)){
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()){
                    e = new Expedicion(rs.getInt("idExpedicion"));
                    e.setIdCarga(new CargaCustom(rs.getInt("idCarga")));
                    e.setTracking(rs.getString("tracking"));
                    // idTransporte is 0 when the load has no transport, and both dates are then
                    // null.
                    e.setIdTransporte(new Transporte(rs.getInt("idTransporte")));
                    e.getIdTransporte().setFechaSalida(rs.getTimestamp("fechaSalida"));
                    e.getIdTransporte().setFechaEntrada(rs.getTimestamp("fechaEntrada"));
                    e.setEnvio(new Envio());
                    // The count is stored in idEnvioEstado, so that field holds a number of
                    // container rows here, not a state code.
                    e.getEnvio().setIdEnvioEstado(rs.getInt("Enviado"));
                    // ExpedicionConsolidacion receives the 0/1 flag saying whether a consolidation
                    // row exists, not idConsolidacion.
                    e.setExpedicionConsolidacion(new ExpedicionConsolidacion(rs.getInt("consolidado")));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return e;
    }
    
    /**
     * Finds the expedition of one order within one load and its reserved location label; with
     * several matching rows only the first is returned, and null when none matches or the query
     * fails.
     */
    public Expedicion getExpedicionCambiarPicking(int idPedidoSalida, int idCarga) {
        Expedicion e = null;
        
        String huecoEditado = Comun.huecoEditado("PIR.","etiqueta", false); 
        
        String sql = ""
                + " SELECT E.idExpedicion, " + huecoEditado 
                + " \n FROM Expedicion E"
                + " \n LEFT JOIN PedidoInternetReserva PIR ON PIR.idExpedicion = E.idExpedicion"
                + " \n WHERE E.idPedidoSalida = " + idPedidoSalida + " and E.idCarga = " + idCarga;
        
        
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)){
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()){
                    e = new Expedicion(rs.getInt("idExpedicion"));
                    // The expression from Comun.huecoEditado is read under the name etiqueta and
                    // stored through setEtiquetaZpl.
                    e.setEtiquetaZpl(rs.getString("etiqueta"));
                }
            }
        } catch (SQLException ex) {
            System.out.println("getExpedicionCambiarPicking -> " + ex.getMessage());
        }
        
        return e;
    }
    
    /**
     * Returns the expedition only when it has at least one ExpedicionLinea; LIMIT 1 stops at the
     * first line, and an expedition without lines gives null, as does a failure.
     */
    public Expedicion getExpedicionCambiarPicking(int idExpedicion) {
        Expedicion e = null;
        
        String sql = ""
                + " SELECT E.idExpedicion"
                + " \n FROM Expedicion E"
                + " \n INNER JOIN ExpedicionLinea L ON L.idExpedicion = E.idExpedicion"
                + " \n WHERE E.idExpedicion = " + idExpedicion
                + " \n LIMIT 1 "; 
        
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)){
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()){
                    e = new Expedicion(rs.getInt("idExpedicion"));
                }
            }
        } catch (SQLException ex) {
            System.out.println("getExpedicionCambiarPicking -> " + ex.getMessage());
        }
        
        return e;
    }
    
    /**
     * Clears the tracking data of one expedition: tracking, label and transport identification
     * become empty, the carrier becomes 0, the annulment flag and its date are reset, and
     * fechaTracking becomes the current time.
     */
    public Respuesta updateExpedicion(int idExpedicion) {
        String funcion = this.getClass().getName() + ".updateExpedicion";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try {
            st = this.conf.getConexion().getConexion().prepareStatement("UPDATE Expedicion SET tracking = '', \n"
                    + "fechaTracking = now(), \n"
                    + "etiqueta_zpl = '', \n"
                    + "fecha_actualizacion_tracking = null, \n"
                    + "idAgenciaTransporte = 0, \n"
                    + "trackingAnulado = 0, \n"
                    + "fechaTrackingAnulado = null, \n"
                    + "identificacionTransporte = '' \n"
                    + "WHERE idExpedicion = " + idExpedicion);
            
            st.executeUpdate();
            st.close();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha actualizado la expedición.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha actualizado la expedición.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                // st was already closed inside the try on success; the second close has no effect
                // under JDBC.
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }

        return r;
    }
    
    /**
     * Applies the matching reset to every container of the expedition: tracking, label, barcode
     * and package code are emptied, the package number becomes 0 and the annulment fields are
     * reset.
     */
    public Respuesta updateExpedicionContenedor(int idExpedicion) {
        String funcion = this.getClass().getName() + ".updateExpedicionContenedor";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try {
            st = this.conf.getConexion().getConexion().prepareStatement("UPDATE ExpedicionContenedor SET tracking = '', \n"
                    + "etiqueta_zpl = '', bultoNumero = 0, codigoBarras = '', \n"
                    + "trackingAnulado = 0, \n"
                    + "fechaTrackingAnulado = null, codigoBulto = '' \n"
                    + "WHERE idExpedicion = " + idExpedicion);
            
            st.executeUpdate();
            st.close();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha actualizado la expedición contenedor.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha actualizado la expedición contenedor.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }

        return r;
    }
    
    /**
     * Rebuilds the session table tmp_lineas, one row per still-short line of open orders in
     * centres with enBaja 0, idTipoCentro 0 and a positive id, in warehouses of type 1, and
     * returns its row count, or 0 on failure. getLineasSalidaTodosCentros and
     * getTotalLineasEntradaTodosCentros read this table, so they need this call first on the same
     * session.
     */
    public int getTotalLineasSalidasTodosCentros() {
        int total = 0;
        // Dropping first lets each call rebuild the table with current data; the CREATE ... IF NOT
        // EXISTS that follows therefore always creates it.
        String sql = "DROP TEMPORARY TABLE IF EXISTS tmp_lineas";
        
        try {
            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            // USE INDEX (indice1) tells MySQL to consider only that index of PedidoSalida. The
            // inner GROUP BY keeps one row per order, so an order linked to several loads still
            // adds its lines once; PickingInverso is the raw load type, 0 when no active load.
            sql = "CREATE TEMPORARY TABLE IF NOT EXISTS tmp_lineas \n"
                    + "SELECT PS.*, PSL.idArticulo, A.referencia, A.descripcion, A.codigo_barras, PSL.unidad1, PSL.serv_unidad1, (PSL.unidad1 - PSL.serv_unidad1) as pendiente \n"
                    + "FROM ( SELECT PS.idPedidoSalida, ifnull(C.idTipoCarga,0) as PickingInverso, PS.serie, PS.numero, PS.su_pedido, PS.fecha , PS.idCentro, PS.idAlmacen, CE.nombre as nombreCentro, CA.nombre as nombreAlmacen \n"
                    + "FROM Centro CE \n"
                    + "INNER JOIN CentroAlmacen CA ON CA.idCentro = CE.idCentro and CA.idTipoAlmacen = 1 \n"
                    + "INNER JOIN PedidoSalida PS USE INDEX (indice1) ON PS.estado = 0 \n"
                    + "and PS.idCentro = CE.idCentro \n"
                    + "and PS.idAlmacen = CA.idAlmacen \n"
                    + "LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = PS.idPedidoSalida \n"
                    + "LEFT JOIN Carga C ON C.idCarga = CP.idCarga and C.idEstadoCarga <> 3 and C.idEstadoCarga <> 4 \n"
                    + "WHERE CE.enBaja = 0 and CE.idTipoCentro = 0 and CE.idCentro > 0 \n"
                    + "GROUP BY PS.idPedidoSalida ) PS \n"
                    + "INNER JOIN PedidoSalidaLinea PSL on PS.idPedidoSalida = PSL.idPedidoSalida and \n"
                    + "PSL.unidad1 > PSL.serv_unidad1 \n"
                    + "LEFT JOIN Articulo A on A.idArticulo = PSL.idArticulo";
            st.close();
            
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            st.close();
            // The count is read from the filled table, which stays in the session for the paging
            // calls.
            sql = "SELECT count(*) as total FROM tmp_lineas";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            
            if (rs.next()) {
                total = rs.getInt("total");
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println("getTotalLineasSalidasTodosCentros -> " + e.getMessage());
        }
        
        return total;
    }
    
    /**
     * Reads one page of tmp_lineas; pagina is a row offset, not a page number, so 0 gives the
     * first 60000 rows and 60000 the next ones. Without a prior getTotalLineasSalidasTodosCentros
     * in the session the table is missing and the list comes back empty.
     */
    public List<PedidoSalidaLinea> getLineasSalidaTodosCentros(int pagina) {
        List<PedidoSalidaLinea> l = new ArrayList<>();
        String sql = "SELECT * FROM tmp_lineas \n"
                + "LIMIT " + pagina + ", 60000";
        
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                PedidoSalidaLinea psl = new PedidoSalidaLinea();
                psl.setArticulo(new Articulo(rs.getString("idArticulo")));
                psl.getArticulo().setReferencia(rs.getString("referencia"));
                psl.getArticulo().setDescripcion(rs.getString("descripcion"));
                psl.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                psl.getPedidoSalida().setSerie(rs.getString("serie"));
                psl.getPedidoSalida().setNumero(rs.getLong("numero"));
                psl.getPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                psl.getPedidoSalida().setFecha(rs.getDate("fecha"));
                psl.setPickingInverso(rs.getBoolean("PickingInverso"));
                // The centre and warehouse names are the ones captured when tmp_lineas was filled.
                psl.setCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
                psl.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
                psl.getCentroAlmacen().setNombre(rs.getString("nombreAlmacen"));
                psl.setUnidad1(rs.getBigDecimal("unidad1"));
                psl.setServUnidad1(rs.getBigDecimal("serv_unidad1"));
                psl.setPendiente(rs.getBigDecimal("pendiente"));

                l.add(psl);
            }
        } catch (SQLException e) {
            System.out.println("getLineasSalidaTodosCentros -> " + e.getMessage());
        }
        
        return l;
    }
    
    // Builds on the session's tmp_lineas table filled by getTotalLineasSalidasTodosCentros
    public int getTotalLineasEntradaTodosCentros() {
        // Rebuilds tmp_lineas_ent with, per centre and article, the units still expected on open
        // incoming lines, limited to articles present in tmp_lineas; if that table does not exist
        // the CREATE fails, the error is printed and 0 is returned.
        int total = 0;
        String sql = "DROP TEMPORARY TABLE IF EXISTS tmp_lineas_ent";
        
        try {
            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            // GROUP BY 1,2 groups on idCentro and idArticulo; each incoming line adds its missing
            // units clamped at zero, as in getArticulosPendientesCuadroMandos.
            sql = "CREATE TEMPORARY TABLE IF NOT EXISTS tmp_lineas_ent\n"
                    + "SELECT PE.idCentro, PEL.idArticulo, sum(if((PEL.unidad1 - PEL.ent_unidad1) < 0, 0, PEL.unidad1 - PEL.ent_unidad1)) as previsto_recibir, CE.nombre as nombreCentro\n"
                    + "FROM Centro CE\n"
                    + "INNER JOIN PedidoEntrada PE ON PE.idCentro = CE.idCentro and PE.estado = 0\n"
                    + "INNER JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada and PEL.unidad1 > PEL.ent_unidad1\n"
                    + "INNER JOIN (SELECT distinct idArticulo FROM tmp_lineas) TMP ON TMP.idArticulo = PEL.idArticulo\n"
                    + "WHERE CE.enBaja = 0 and CE.idTipoCentro = 0 and CE.idCentro > 0\n"
                    + "GROUP BY 1,2";
            st.close();
            
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            st.close();
            sql = "SELECT count(*) as total FROM tmp_lineas_ent";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            
            if (rs.next()) {
                total = rs.getInt("total");
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println("getTotalLineasEntradaTodosCentros -> " + e.getMessage());
        }
        
        return total;
    }
    
    /**
     * Pages tmp_lineas_ent the same way: pagina is a row offset and each call returns up to 60000
     * rows.
     */
    public List<PedidoSalidaLinea> getLineasEntradaTodosCentros(int pagina) {
        List<PedidoSalidaLinea> l = new ArrayList<>();
        String sql = "SELECT * FROM tmp_lineas_ent \n"
                + "LIMIT " + pagina + ", 60000";
        
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                PedidoSalidaLinea psl = new PedidoSalidaLinea();
                psl.setArticulo(new Articulo(rs.getString("idArticulo")));
                psl.setCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
                // Only the article id, centre and expected units are filled; the other fields of
                // each PedidoSalidaLinea stay at their defaults.
                psl.setPrevistoRecibir(rs.getDouble("previsto_recibir"));
                
                l.add(psl);
            }
        } catch (SQLException e) {
            System.out.println("getLineasEntradaTodosCentros -> " + e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Counts the expeditions getPedidosEmpaquetados lists for the same centre, with the same
     * joins, conditions and grouping; 0 is also the result on failure.
     */
    public int getTotalPedidosEmpaquetados(int idCentro) {
        int total = 0;
        String sql = "SELECT count(*) as total FROM (SELECT EAD.idExpedicion\n" +
                "FROM EmpaquetadoActual EA \n" +
                "INNER JOIN EmpaquetadoActualDetalle EAD ON EAD.idEmpaquetadoActual = EA.idEmpaquetadoActual \n" +
                "INNER JOIN Expedicion E on E.idExpedicion = EAD.idExpedicion \n" +
                "INNER JOIN PedidoSalida P on P.idPedidoSalida = E.idPedidoSalida \n" +
                "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = P.idAgenciaTransporte \n" +
                "LEFT JOIN Tercero T on T.idTercero = P.idTercero \n" +
                "LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and \n" +
                "TC.idTerceroCentro = P.idTerceroCentro\n" +
                "WHERE EA.idCentro =  ? \n" +
                "AND   EA.estado = 0\n" +
                "GROUP BY EAD.idExpedicion \n" +
                "ORDER BY EA.idEmpaquetadoActual, EAD.idExpedicion) TMP";
        
        try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, idCentro);
            try(ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    total = rs.getInt("total");
                }
            }
        } catch(SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return total;
    }
   
}
