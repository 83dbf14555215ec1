package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.custom.AdmisionExpedicionCustom;
import es.landezo.ittws.controllers.entities.custom.PedidoEntradaSalida;
import es.landezo.ittws.controllers.entities.custom.PedidoEntradaSalidaLinea;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwsEntidades.sga.Devolucion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import lr.utiles.Cadenas;

public class ExpedicionController {
    private final Configuracion conf ;
    
  
    /**
     * Rebuilds how the units shipped in an expedition are spread over the lines of the customer
     * order it came from. It deletes the previous spread, recomputes each order line's sent units
     * from what other expeditions left, then assigns this expedition's units line by line. A zero
     * id in the returned Respuesta is treated as failure.
     */
    public Respuesta repartirExpedicion(long idExpedicion) {
        String funcion = "repartirExpedicion";
        Respuesta ret = new Respuesta();
        ret.respuestaOK();


        Statement st = conf.getConexion().createStatement(funcion);
        Statement st1 = conf.getConexion().createStatement(funcion);
        Statement st2 = conf.getConexion().createStatement(funcion);
        Statement st3 = conf.getConexion().createStatement(funcion);
        // Four statements are needed because three result sets stay open at once (order header,
        // expedition lines, order lines). Under JDBC, running a new query on a Statement closes
        // its open ResultSet. The inserts and updates go through st so they never close any of the
        // three cursors.
        if ((st != null) && (st1 != null) && (st2 != null) && (st3 != null)) {
            //primero hay que Borrar TODO el reparto que haya para dicha exportación.
            String sql = "DELETE FROM ImpPedidoClienteLinServido WHERE idExpedicion = " + idExpedicion;
            // Deleting this expedition's rows first lets the method be run again for the same
            // expedition without counting its units twice.
            ret = conf.getConexion().executeUpdate(sql, "Integracion.RepartirExpedicion", "Error al iniciar el reparto de la mercancía para facturar") ;
            if (ret.getId() != 0) {                            
                //obtenemnos los datos de la expedición y el pedido original.
                sql = " SELECT E.idExpedicion, PC.idImpPedidoCliente, PC.tipo, PC.serie, PC.numero \n" +
                        "FROM Expedicion E\n" +
                        "    LEFT JOIN PedidoSalida P ON P.idPedidoSalida = E.idPedidoSalida\n" +
                        "    INNER JOIN ImpPedidoCliente PC ON PC.idPedidoSalida = P.idPedidoSalida\n" +
                        "WHERE E.idExpedicion = " + idExpedicion;
                
                try (ResultSet rs = st1.executeQuery(sql) ) {
                    // If the expedition has no linked customer order, nothing is spread and the
                    // result is OK. The earlier delete still stands.
                    if (rs.next()) {                    
                        //ahora reiniciamos los campos de pedido de cliente, unidades enviadas para actualizar el dato según el servido realmente.
                        sql = "UPDATE ImpPedidoClienteLin IPCL \n" +
                                "SET IPCL.unidades_enviadas = (SELECT ifnull(sum(S.unidades_enviadas),0) FROM ImpPedidoClienteLinServido S WHERE S.idImpPedidoClienteLin = IPCL.idImpPedidoClienteLin)\n" +
                                "WHERE IPCL.idImpPedidoCliente = " + rs.getLong("idImpPedidoCliente");
                        ret = conf.getConexion().executeUpdate(sql, "Integracion.RepartirExpedicion", "Error al calcular las unidades informadas al Navision.") ;
                        if (ret.getId() != 0) {
                            double unidades1;   
                            double unidades2;

                            // Units are summed per article and lot. Each group is spread
                            // separately over the order lines for that article.
                            sql = " SELECT idArticulo,sscc, lote,fechaCaducidad, sum(unidad1) as unidad1 \n" +
                                "FROM ExpedicionLinea \n" +
                                "WHERE idExpedicion = " + idExpedicion + " GROUP BY idArticulo, lote ";
            
                            try (ResultSet rs2 = st2.executeQuery(sql) ) {
                                while (rs2.next()) {
                                    double repartir = rs2.getDouble("unidad1");

                                    //ahora, recorremos las lineas del pedido, para ir sumando las facturas                                    
                                    sql = " SELECT L.idImpPedidoClienteLin, L.linea, "
                                            + "     if (L.unidades - L.unidades_devolucion_ERP <= 0, 0, L.unidades - L.unidades_devolucion_ERP) as unidades_pendientes, "
                                            + "    ifnull(sum(I.unidades_enviadas),0) as yaAsignado, \n" 
                                            + "    if ( if (L.unidades - L.unidades_devolucion_ERP  <= 0, 0, L.unidades - L.unidades_devolucion_ERP) - ifnull(sum(I.unidades_enviadas),0) > 0, 0, 1) as completo \n" 
                                            + " FROM ImpPedidoClienteLin L\n"
                                            + "   LEFT JOIN ImpPedidoClienteLinServido I ON I.idimpPedidoClienteLin = L.idimpPedidoClienteLin \n" 
                                            + " WHERE L.idImpPedidoCliente = " + rs.getLong("idImpPedidoCliente") + "   and L.articulo = " + Cadenas.SQLQuoted(rs2.getString("idArticulo")) + "\n"
                                            + " and L.unidades >= 0  GROUP BY L.idImpPedidoClienteLin \n" 
                                            + " ORDER BY completo, L.linea ";

                                    try ( ResultSet rsLinea = st3.executeQuery(sql) ) {
                                        while (rsLinea.next()) {
                                            // The remaining room on a line is clamped at 0, so an
                                            // over-served line takes nothing in the normal pass.
                                            double pendienteLinea = rsLinea.getDouble("unidades_pendientes") - rsLinea.getDouble("yaAsignado");
                                            if (pendienteLinea < 0) pendienteLinea = 0;

                                            double unidades_linea = 0;
                                            // Greedy fill: each line takes the smaller of its room
                                            // and what is left. For example, 10 units over lines
                                            // with room 4 and 3 gives 4 and 3, leaving 3.
                                            if (pendienteLinea <= repartir) {
                                                unidades_linea = pendienteLinea;
                                                repartir = repartir - unidades_linea;
                                            } else {
                                                //quiere decir que pendiente linea, es mayor, por lo que la línea completa la vamos a coger de la factura.
                                                unidades_linea = repartir;
                                                repartir = 0;
                                            }
                                            
                                            // Whatever is still left is pushed onto the last
                                            // candidate line, even past its pending amount, so
                                            // every expedition unit is recorded somewhere. In the
                                            // example above, the last line ends up with 3 + 3 = 6.
                                            if ((rsLinea.isLast()) && repartir > 0) {
                                                //si quedan mas unidades y es el ultimo registro, le sumamos a esa línea todas las unidades pendientes.
                                                unidades_linea = unidades_linea + repartir;
                                                repartir = 0;
                                            }

                                            // Only lines that actually receive units get a Servido
                                            // row and an update.
                                            if (unidades_linea > 0) {
                                                //ahora insertamos la línea del pedido con el servido
                                                unidades2 = 0.00;
                                                unidades1 = unidades_linea;
                                                sql = " INSERT INTO ImpPedidoClienteLinServido "
                                                        + " (idimpPedidoClienteLin, idExpedicion, idArticulo, lote, sscc, unidades_enviadas, unidades_1, unidades_2)"
                                                        + " VALUES  ("
                                                        + rsLinea.getLong("idImpPedidoClienteLin") + "," 
                                                        + idExpedicion + "," 
                                                        + Cadenas.SQLQuoted(rs2.getString("idArticulo")) + "," 
                                                        + Cadenas.SQLQuoted(rs2.getString("lote")) + "," 
                                                        + Cadenas.SQLQuoted(rs2.getString("sscc")) + "," 
                                                        + unidades_linea + "," 
                                                        + unidades1 + "," 
                                                        + unidades2 + ")";

                                                try {
                                                    st.executeUpdate(sql);
                                                } catch (SQLException ex) {
                                                    System.err.println("Integracion.RepartirExpedicion: Error al insertar el reparto de la linea en el Pedido Original. --> "+ ex.getMessage() + "\n" + sql);
                                                    ret.respuestaError("Error al insertar el reparto de la linea");
                                                    break;
                                                }

                                                //ahora actualizamos la linea del pedido sumando las unidades enviadas.
                                                sql = "UPDATE ImpPedidoClienteLin SET unidades_enviadas = unidades_enviadas + " + unidades_linea + " WHERE idImpPedidoClienteLin = " + rsLinea.getLong("idImpPedidoClienteLin");
                                                try {
                                                    st.executeUpdate(sql);
                                                } catch (SQLException ex) {
                                                    System.err.println("Integracion.RepartirExpedicion: Error al actualizar las unidades enviadas en el Pedido Original --> "+ ex.getMessage() + "\n" + sql);
                                                    ret.respuestaError("Error al actualizar las unidades enviadas");
                                                    break;
                                                }                                              
                                            }                                                                                        
                                            // Once the group is fully assigned, the remaining
                                            // order lines are not visited.
                                            if (repartir == 0) break;
                                        }
                                    } catch (SQLException ex) {
                                        System.err.println("Integracion.RepartirExpedicion: Error al leer las lineas del Pedido Original en ExportarExpedicion --> "+ ex.getMessage() + "\n" + sql);
                                        ret.respuestaError("Error al leer las lineas de la Expedicion");
                                        break;
                                    }                               
                                    // A failed insert, update or read only breaks the inner loop.
                                    // This check carries the failure out to stop processing the
                                    // other article and lot groups.
                                    if (ret.getId() == 0) break;
                                }
                            } catch (SQLException ex) {
                                System.err.println("Integracion.RepartirExpedicion: Error al leer las lineas de la Expedicion en ExportarExpedicion --> "+ ex.getMessage() + "\n" + sql);
                                ret.respuestaError("Error al leer las lineas de la Expedicion");
                            }
                        }
                    } else {
                        ret.respuestaOK();
                    }
                } catch (SQLException ex) {
                    System.err.println("Integracion.RepartirExpedicion: Error al leer los datos de la Expedicion");
                    ret.respuestaError("Error al leer los datos de la Expedicion");
                }
            }

            // FIN Recorremos todas las lineas de la expedicion;
            conf.getConexion().cerrarST(st);
            conf.getConexion().cerrarST(st1);
            conf.getConexion().cerrarST(st2);
            conf.getConexion().cerrarST(st3);
        } else {
            System.err.println("Integracion.RepartirExpedicion: Error al crear el Statement");
            ret.respuestaError("Error al crear el Statement");
        }
        return ret;
    }
    
    /**
     * Forwards the return to the Java server as a JSON Peticion posted to the configured base URL
     * plus "post". The Devolucion is serialized to JSON inside the request's parameters.
     */
    public Respuesta devolucionExpedicion(String usuario, String password, Devolucion devolucion, es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setParametros(CallREST.objectToJson(devolucion));
        p.setMetodo("devolucionExpedicion");
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        
        return r;
    }
    
    /**
     * Asks the Java server to print the collection transport for an input order. The order id goes
     * as a string in parametro1, and parametros is left empty.
     */
    public Respuesta imprimirTransporteRecogida(String usuario, String password, long idPedidoEntrada, es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setParametros("");
        p.setParametro1(String.valueOf(idPedidoEntrada));
        p.setMetodo("imprimirTransporteRecogida");
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        
        return r;        
    }
    
    /**
     * Returns 0 when the expedition does not exist or the query fails. Callers cannot tell these
     * two cases apart.
     */
    public int buscarIdPedidoSalidaEnBaseExpedicion(int idExpedicion) {
        int id = 0;
        
        String sql = "SELECT idPedidoSalida FROM Expedicion WHERE idExpedicion = " + idExpedicion;
 
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {

            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    id = rs.getInt("idPedidoSalida");                    
                }
            }
        } catch (SQLException ex) {
            System.out.println("getExpediciones ->" + ex.getMessage());
        }
        
        return id;
    }
    
    public List<PedidoEntradaSalida> getPedidosEntradaSalida(int idExpedicionRel) {
        List<PedidoEntradaSalida> l = new ArrayList<>();
        // Lists the input orders tied to this expedition, plus the output orders those input
        // orders reference through idPedidoSalidaRel. tipoPedidoNum is 0 for input and 1 for
        // output. ORDER BY 2,1 puts all input orders first, each group sorted by id. serieNumero
        // is empty when the number is 0 or less.
        String sql = "( SELECT PE.idPedidoEntrada as idPedido, 0 as tipoPedidoNum, 'Entrada' as tipoPedido, if(PE.numero > 0 , concat_ws(' ', PE.serie, PE.numero), '') as serieNumero,  \n" +
                    "                            PE.fecha, PE.idCentro, PE.idAlmacen, PE.pedidoERP, \n" +
                    "                            concat(PE.idCentro, '. ', C.nombre) as nombreCentro, concat(PE.idAlmacen, '. ', CA.nombre) as nombreAlmacen, \n" +
                    "                            if(PE.estado = 0, 'Pendiente', 'Cerrado') as estadoPedido, PE.estado, TP.Descripcion as txt_TipoPedido, \n" +
                    "                            PE.idTipoPedido, PE.observaciones \n" +
                    "                     FROM PedidoEntrada PE \n" +
                    "                      LEFT JOIN Centro C ON C.idCentro = PE.idCentro \n" +
                    "                      LEFT JOIN CentroAlmacen CA ON CA.idCentro = PE.idCentro and CA.idAlmacen = PE.idAlmacen \n" +
                    "                      LEFT JOIN TipoPedido TP ON TP.idTipoPedido = PE.idTipoPedido \n" +
                    "                     WHERE PE.idExpedicionRel =" + idExpedicionRel + "\n" +
                    "                   ) \n" +
                    "                   UNION \n" +
                    "                   ( SELECT PS.idPedidoSalida as idPedido, 1 as tipoPedidoNum, 'Salida' as tipoPedido, if(PS.numero > 0, concat_ws(' ', PS.serie, PS.numero), '') as serieNumero,  \n" +
                    "                            PS.fecha, PS.idCentro, PS.idAlmacen, PS.pedidoERP, \n" +
                    "                            concat(PS.idCentro, '. ', C.nombre) as nombreCentro, concat(PS.idAlmacen, '. ', CA.nombre) as nombreAlmacen, \n" +
                    "                            if(PS.estado = 0, 'Pendiente', 'Cerrado') as estadoPedido, PS.estado, TP.Descripcion as txt_TipoPedido, \n" +
                    "                            PS.idTipoPedido, PS.observaciones \n" +
                    "                     FROM ( SELECT PE.idPedidoSalidaRel \n" +
                    "                            FROM PedidoEntrada PE \n" +
                    "                            WHERE PE.idExpedicionRel =" + idExpedicionRel + "\n" +
                    "                              and PE.idPedidoSalidaRel is not null ) T \n" +
                    "                       INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = T.idPedidoSalidaRel \n" +
                    "                       LEFT JOIN Centro C ON C.idCentro = PS.idCentro \n" +
                    "                       LEFT JOIN CentroAlmacen CA ON CA.idCentro = PS.idCentro and CA.idAlmacen = PS.idAlmacen \n" +
                    "                       LEFT JOIN TipoPedido TP ON TP.idTipoPedido = PS.idTipoPedido \n" +
                    "                   ) \n" +
                    "                   ORDER BY 2,1 ";


        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {

            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    PedidoEntradaSalida p = new PedidoEntradaSalida();
                    p.setId(rs.getInt("idPedido"));
                    p.setTipoPedido(rs.getString("tipoPedido"));
                    p.setSerieNumero(rs.getString("serieNumero"));
                    p.setFecha(rs.getDate("fecha"));
                    p.setIdCentro(rs.getInt("idCentro"));
                    p.setIdAlmacen(rs.getInt("idAlmacen"));
                    p.setPedidoERP(rs.getString("pedidoERP"));
                    p.setNombreCentro(rs.getString("nombreCentro"));
                    p.setNombreAlmacen(rs.getString("nombreAlmacen"));
                    p.setEstadoPedido(rs.getString("estadoPedido"));
                    // estado is read as a boolean, so 0 maps to false, matching the 'Pendiente'
                    // text built in SQL.
                    p.setEstado(rs.getBoolean("estado"));
                    p.setTxtTipoPedido(rs.getString("txt_TipoPedido"));
                    p.setIdTipoPedido(rs.getInt("idTipoPedido"));
                    p.setTipoPedidoNum(rs.getInt("tipoPedidoNum"));
                    p.setObservaciones(rs.getString("observaciones"));
                    p.setIdExpedicion(idExpedicionRel);
                    
                    //buscamos si tiene admisiones y expediciones, para luego cargar el listado.
                    List<AdmisionExpedicionCustom> aec = new ArrayList<>();
                    // Input orders load their admissions and output orders load their expeditions,
                    // chosen by the tipoPedidoNum built in the query.
                    if (rs.getInt("tipoPedidoNum") == 0) {
                        aec = getAdmisionOrder(rs.getInt("idPedido"));
                    } else {
                        aec = getExpedicionOrder(rs.getInt("idPedido"));
                    }        
                    
                    p.setListaAdmisionesExpediciones(aec);                    
                    
                    List<PedidoEntradaSalidaLinea> pesl = getPedidoEntradaLineaAdmision(rs.getInt("idPedido"));
                    // The line list is only set when there are lines, so an order without them
                    // keeps the entity's default value.
                    if ( pesl != null &&  !pesl.isEmpty()  )  {
                        p.setListaLineasPedido(pesl);
                    }
                    
                    
                    l.add(p);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getPedidosEntradaSalida ->" + ex.getMessage());
        }
        return l;        
    }
    
    /**
     * Lists the lines of an output order with served units. pendiente is never negative: when
     * served meets or exceeds ordered, it is 0.
     */
    public List<PedidoEntradaSalidaLinea> getPedidoSalidaLineExpedicion(int idPedido) {
        List<PedidoEntradaSalidaLinea> l = new ArrayList<>();
        
        String sql = "SELECT PSL.idArticulo, PSL.unidad1, A.referencia, A.descripcion, PSL.serv_unidad1 as servido, \n" +
                        "                             if(PSL.unidad1 >  PSL.serv_unidad1 , PSL.unidad1 - PSL.serv_unidad1, 0) as pendiente \n" +
                        "                      FROM PedidoSalidaLinea PSL \n" +
                        "                          LEFT JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n" +
                        "                      WHERE PSL.idPedidoSalida = " + idPedido + "\n" +
                        "                      ORDER BY PSL.idArticulo ";
        
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {

            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Articulo a = new Articulo();
                    PedidoEntradaSalidaLinea ps = new PedidoEntradaSalidaLinea();
                    a.setReferencia(rs.getString("referencia"));
                    a.setIdArticulo(rs.getString("idArticulo"));
                    a.setDescripcion(rs.getString("descripcion"));
                    
                    ps.setUnidad1(rs.getBigDecimal("unidad1"));
                    ps.setUnidad1(rs.getBigDecimal("servido"));
                    ps.setPendiente(rs.getBigDecimal("pendiente"));
                    ps.setArticulo(a);
                    
                    l.add(ps);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getPedidoSalidaLineExpedicion ->" + ex.getMessage());
        }           
        
        
        
        return l;
    }
    
    public List<AdmisionExpedicionCustom> getExpedicionOrder(int idPedidoSalida) {
        List<AdmisionExpedicionCustom> l = new ArrayList<>();
        
        // Maps the expedition state codes 0 to 4 to text. Any other code leaves txtEstado NULL.
        String sql = "SELECT E.idExpedicion as id, E.fecha_creacion as fecha,  \n" 
                + "                         case E.estado \n"
                + "                           when 0 then 'Bloqueado' \n"
                + "                           when 1 then 'Creada' \n"
                + "                           when 2 then 'En Proceso' \n"
                + "                           when 3 then 'Cerrada' \n"
                + "                           when 4 then 'Anulada' \n"
                + "                         end as txtEstado \n"
                + "                         FROM Expedicion E \n"
                + "                         WHERE E.idPedidoSalida = " + idPedidoSalida + " ";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {                    
                    AdmisionExpedicionCustom admision = new  AdmisionExpedicionCustom();
                    admision.setId(rs.getInt("id"));
                    admision.setFecha(rs.getDate("fecha"));
                    admision.setTextoEstado(rs.getString("txtEstado"));
                    l.add(admision);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getExpedicionOrder ->" + ex.getMessage());
        }          
        
        
        
        return l;
    }    



}
