package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.ArticuloPendiente;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.Expedicion;
import es.landezo.ittws.controllers.entities.custom.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CuadroMandosController {

    private final Configuracion conf;

    public CuadroMandosController(Configuracion conf) {
        this.conf = conf;
    }

     //Consulta para el cuadro de mandos de control de almacen 
     
        public List<ArticuloPendiente>  getArticulosPendientesCuadroMandos(int idTipoPedido, int idCentro, int idAlmacen){
           List<ArticuloPendiente> l = new ArrayList<>();
           String identificacion_cliente = conf.ConfiguracionValorString("Identificacion_Cliente");
                
                //control de tipo de pedido
                  String whereTipoPedido = "";
                  String whereAlmacen2 = "";
                  String whereAlmacen = "";
                  String whereCentro = "";
                  String whereCentro3 = "";
                  int primor = 0;
                  
                  // PickingInverso here is the raw idTipoCarga of the order's carga, or 0 when it
                  // has none, so tipo 1 keeps orders not on a type-2 carga and tipo 2 keeps only
                  // those. Any other value leaves the HAVING empty and returns both kinds.
                  if (idTipoPedido == 1)
                  {
                     whereTipoPedido = " HAVING PickingInverso <> 2 ";
                  }
                  else if (idTipoPedido == 2)
                  {
                        whereTipoPedido = " HAVING PickingInverso = 2 ";
                  }
                  
                  // conf.ConfiguracionValorString must return a non-null value here; a null value
                  // throws NullPointerException before any query runs.
                  if(identificacion_cliente.equalsIgnoreCase("PRIMOR")){
                      primor = 1;
                      // This filter is set for the PRIMOR client but is never concatenated into
                      // the SQL below, so it has no effect on the query.
                      whereAlmacen2 = " AH.idAlmacen in(6,8) and \n";
                  }
                 
                  // Ids are concatenated into the SQL text rather than bound; only positive values
                  // add a condition, and zero or negative means every almacen.
                  if(idAlmacen > 0){
                      whereAlmacen = "PS.idAlmacen = " + idAlmacen + " and \n";
                  }
                  
                  // The same centro filter goes into both the outgoing-order subquery and the
                  // incoming-order subquery, so previsto_recibir is limited to that centro;
                  // without a centro it sums pending entries from every centro.
                  if(idCentro > 0){
                      whereCentro = " PS.idCentro = " + idCentro + " and \n";
                     whereCentro3 = " and PE.idCentro =  " + idCentro + " \n";
                  }

        // The inner derived table groups open lines by article alone, so Pedido, Enviado and
        // faltan are totals for the article over all matching orders. idCentro, idAlmacen, fecha
        // and prioridad come from whichever grouped row the database picks, which only has a
        // single meaning when one centro and one almacen are given.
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
              
              // Failures are printed and swallowed, so the caller gets an empty or partly filled
              // list, never an exception.
              try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
              try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ArticuloPendiente ap = new ArticuloPendiente();
                        
                        ap.setArticulo(new Articulo(rs.getString("idArticulo")));
                        ap.getArticulo().setReferencia(rs.getString("referencia"));
                        ap.getArticulo().setDescripcion(rs.getString("descripcion"));
                        ap.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                        // The SQL alias is serienumero; reading it as serieNumero depends on the
                        // driver matching column labels without regard to case.
                        ap.setSerieNumero(rs.getString("serieNumero"));
                        ap.setPedido(rs.getDouble("Pedido"));
                        ap.setServido(rs.getDouble("Enviado"));
                        ap.setNecesario(rs.getDouble("faltan"));
                        ap.setFechaPedido(rs.getTimestamp("minFechaPedido"));
                        
                        // The stock column counts units in type-7 huecos or in zona 0, which this
                        // method stores as the picking-inverso stock.
                        ap.setStockPickingInverso(rs.getDouble("stock"));
                        ap.setFechaUltimaColocacionPlaya(rs.getTimestamp("fechaUltColocacion"));
                        ap.setStockAlmacen(rs.getDouble("stockAlmacen"));
                        ap.setFechaUltimaColocacionAlmacen(rs.getTimestamp("fechaUltColocacionAlma"));
                        ap.setClasificacion(rs.getString("descripcionArtClasif"));
                        ap.setStockAlmacenSueloPlaya(rs.getDouble("stockAlmacenSSPP"));
                        // previsto_recibir is 0 when the article has no pending incoming lines,
                        // because of the ifnull in the SQL.
                        ap.setPrevistoRecibir(rs.getDouble("previsto_recibir"));//Conexión con pedidos de entrada para coger los previstos recibir en cada articulo
                        ap.setIdCentro(rs.getInt("idCentro"));
                        ap.setIdAlmacen(rs.getInt("idAlmacen"));
                        
                        //DEVOLVER campos relacionados con el stock tienda de la marca.
                        ap.getArticulo().setIdMarca(new Marca());
                        ap.getArticulo().getIdMarca().setNombre(rs.getString("marcaNombre"));
                        // stockTienda is read twice, once as a short and once as a boolean, so the
                        // Marca keeps both forms; a null value gives 0 and false.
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
                 System.out.println(e.getMessage());
            }
            
            return l;
        }
        
        
         public List<PedidoSalidaLinea>  getPedidosArticulosPendientesCuadroMandos(int idTipoPedido, int idCentro, int idAlmacen, String idArticulo ){
           List<PedidoSalidaLinea> l = new ArrayList<>();
           // etiqueta is a column expression built from the PIR alias and read back later under
           // the name huecoeditado, so both names must stay in step with the PIR join and the
           // getString call.
           String etiqueta = Comun.huecoEditado("PIR.","huecoeditado");
           
           //control de tipo de pedido
                  String whereTipoPedido = "";
                  String whereAlmacen = "";
                  
                  // The PickingInverso used here is a 0/1 flag (1 when the active carga has
                  // idTipoCarga 2), so the codes are compared with 1, while the first method
                  // compares the raw idTipoCarga with 2. Tipo 1 excludes picking-inverso orders,
                  // tipo 2 keeps only them, and any other value applies no filter.
                  if (idTipoPedido == 1)
                  {
                     whereTipoPedido = " HAVING PickingInverso <> 1 ";
                  }
                  else if (idTipoPedido == 2)
                  {
                        whereTipoPedido = " HAVING PickingInverso = 1 ";
                  }
                  
                  // There is no guard on idCentro: it is always written into the WHERE clause, so
                  // 0 or a negative value matches no order instead of meaning every centro.
                  if(idAlmacen > 0){
                      whereAlmacen = "PS.idAlmacen = " + idAlmacen + " and \n";
                  }
                  
        // The inner query keeps only orders that still have an open line for the given article and
        // applies the picking-inverso filter; the outer query then re-joins the order and its
        // line, so every row returned is one order for that one article.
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
              
              // The only bound parameter is the article id, placeholder 1 in the inner query;
              // every other value is already in the SQL text.
              try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
              st.setString(1, idArticulo);
              try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        PedidoSalidaLinea psl = new PedidoSalidaLinea();
                        psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                        
                        psl.getPedidoSalida().setIdTercero(new Tercero(rs.getLong("idTercero")));
                        psl.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                        
                        psl.getPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                        psl.getPedidoSalida().setFecha(rs.getDate("fecha"));
                        // Quantities are read with getInt here, so fractional unit values are
                        // truncated.
                        psl.getPedidoSalida().setPedido(rs.getInt("Pedido"));
                        psl.getPedidoSalida().setServido(rs.getInt("serv_unidad1"));
                        psl.getPedidoSalida().setPrioridad(rs.getInt("prioridad"));
                        psl.getPedidoSalida().setSerie(rs.getString("serienumero"));
                        
                        psl.getPedidoSalida().setIdAgenciaTransporte(new AgenciaTransporte());
                        psl.getPedidoSalida().getIdAgenciaTransporte().setNombre(rs.getString("NombreAgenciaTransporte"));
                        
                        psl.getPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                        
                        //Expedicion
                        psl.getPedidoSalida().setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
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
                        
                        psl.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
                        
                        psl.setUbicacion(rs.getString("huecoeditado"));
                        
                        psl.setFormaPago(rs.getString("FormaDePago"));
                        
                        psl.setFechaColocacion(rs.getTimestamp("minFecha"));
                        
                        // The label is pickingInverso while the SQL alias is PickingInverso; this
                        // relies on case-insensitive lookup. The outer value comes from the
                        // expedicion's carga, not the carga used for filtering, so it is false
                        // when the order has no expedicion.
                        psl.setPickingInverso(rs.getBoolean("pickingInverso"));
                        
                        // unidad2 and servUnidad2 are reused to carry the order's distinct line
                        // count and its pending line count, so they do not hold quantities here.
                        psl.setUnidad2(rs.getBigDecimal("num_lineas"));
                        psl.setServUnidad2(rs.getBigDecimal("num_lineas_pendientes"));
                        
                        l.add(psl);
                    }
              }
            }
              catch (SQLException e){
                 // As in the first method, errors are only printed and the list gathered so far is
                 // returned.
                 System.out.println(e.getMessage());
            }
            
            return l;
        }
   
}
