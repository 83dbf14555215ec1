package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.PeticionesInternet;
import es.landezo.ittws.controllers.entities.PeticionesInternetPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Expedicion;
import es.landezo.ittws.controllers.entities.custom.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds the dashboard figures: today's internet requests for a set of articles, and the outgoing
 * orders with their line counts.
 */
public class CuadroMandosController {

    private final Configuracion conf;
    
    
    
    
    //--------------------------------------------------------------------------
    // peticiones a internet
    //--------------------------------------------------------------------------
    public List<PeticionesInternet> getPeticionesInternet(String articulos){
        // Returns today's unprocessed or in-progress requests for the given articles. On any SQL
        // error the message is printed and whatever rows were read so far are returned, possibly
        // an empty list.
        List<PeticionesInternet> peticiones = new ArrayList<>();        
        
        
        String sql = "";
        //creamos una tabla tmporal con el duplicado de PeticionesInternet
        String tablaPeticiones = "tmp_PeticionesInternet"  + new Date().getTime();        
        
        PreparedStatement sentencia = null;
        try{  
            
            
            //DUPLICADO TABLA PETICIONES INETNET            
            sql = "CREATE TEMPORARY TABLE IF NOT EXISTS " + tablaPeticiones +" LIKE PeticionesInternet";                    
            sentencia = conf.getConexion().getConexion().prepareStatement(sql);  
            sentencia.executeUpdate();
            
            // The copy is switched to MyISAM before filling it, so the join and filter below run
            // against the copy rather than the live table.
            sql = "ALTER TABLE " + tablaPeticiones +" ENGINE = MyISAM";            
            sentencia = conf.getConexion().getConexion().prepareStatement(sql);  
            sentencia.executeUpdate();
            
            // The copy must be filled before the select; the select reads only the copy.
            sql = "INSERT INTO "+ tablaPeticiones +" SELECT * FROM PeticionesInternet";            
            sentencia = conf.getConexion().getConexion().prepareStatement(sql);  
            sentencia.executeUpdate();
        
            
            // One placeholder is generated per parsed article, so the values are bound rather than
            // pasted into the SQL text.
            List<String> listaArticulos = valoresLista(articulos);
            StringBuilder marcadores = new StringBuilder("(");
            for (int i = 0; i < listaArticulos.size(); i++) {
                marcadores.append(i == 0 ? "?" : ",?");
            }
            // With no articles the list becomes "(NULL)", which keeps the SQL valid and matches no
            // row, giving an empty result.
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
            // Placeholder indexes are 1-based, so article i binds to position i + 1 in the same
            // order as the markers.
            for (int i = 0; i < listaArticulos.size(); i++) {
                sentencia.setString(i + 1, listaArticulos.get(i));
            }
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
            // The temporary table is dropped even when the query failed, so repeated calls do not
            // leave copies on the connection.
            try{
                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaPeticiones;                                                
                sentencia = conf.getConexion().getConexion().prepareStatement(sql);  
                sentencia.executeUpdate();
                sentencia.close();
            }catch (SQLException ex) {
                System.out.println("CuadroMandosController:getPeticionesInternet -> " + ex.getMessage());
            }
        }        
            
        return peticiones;
    }
    
    /**
     * Splits a comma-separated list into values, optionally wrapped in one pair of outer
     * parentheses. Values in single or double quotes keep commas and spaces; unquoted values drop
     * all whitespace. Empty items are skipped, so "(a, 'b c',,\"d\")" gives a, b c, d, and null or
     * blank input gives an empty list.
     */
    private static List<String> valoresLista(String lista) {
        List<String> valores = new ArrayList<>();
        String texto = lista == null ? "" : lista.trim();
        if (texto.startsWith("(") && texto.endsWith(")")) {
            texto = texto.substring(1, texto.length() - 1);
        }
        StringBuilder actual = new StringBuilder();
        boolean entreComillas = false, hayValor = false;
        char comilla = 0;
        for (int i = 0; i < texto.length(); i++) {
            char c = texto.charAt(i);
            if (entreComillas) {
                // Inside quotes a backslash copies the next character literally; a trailing
                // backslash at the very end is kept as an ordinary character.
                if (c == '\\' && i + 1 < texto.length()) {
                    actual.append(texto.charAt(++i));
                } else if (c == comilla) {
                    // A doubled quote character inside the same kind of quotes stands for one
                    // literal quote, so 'it''s' yields it's.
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
                entreComillas = true;
                comilla = c;
                hayValor = true;
            } else if (c == ',') {
                // Only items that had some content or quotes are added; consecutive commas or a
                // trailing comma add nothing.
                if (hayValor) {
                    valores.add(actual.toString());
                }
                actual.setLength(0);
                hayValor = false;
            } else if (!Character.isWhitespace(c)) {
                actual.append(c);
                hayValor = true;
            }
        }
        // The last item has no trailing comma, so it is flushed here.
        if (hayValor) {
            valores.add(actual.toString());
        }
        return valores;
    }
    
    
    
    
    
    
    
    
    
    
    //--------------------------------------------------------------------------
    //PEDIDOS DE SALIDA DEL CUADRO DE MANDOS
    //--------------------------------------------------------------------------
    public List<PedidoSalidaLinea> getPedidos(int idTipoPedido, int idCentro, int idAlmacen, boolean pendientes){                
        List<PedidoSalidaLinea> pedidosLinea = new ArrayList<>();
        
        String whereTipoPedido = "", whereAlmacen = "";
        if(idTipoPedido==1)
            whereTipoPedido = " and C.idTipoCarga <> 2 ";
        else if(idTipoPedido==2)
            whereTipoPedido = " and C.idTipoCarga = 2 ";
        
        if(idAlmacen>0)
            whereAlmacen = "C.idAlmacen = " + idAlmacen + " and \n";
        
        String sql = "";

        //esto sólo si salen pendientes de sep
        if(pendientes){
            // When pendientes is set, the whole union is wrapped as a derived table so the
            // situation filter below applies to both branches.
            sql = sql + "SELECT * FROM (";
        }
                
        
        // The parenthesis is opened only when the second branch of the union will be appended;
        // with type 2 the first branch stands alone.
        if(idTipoPedido!=2)
            sql = sql + "(";
        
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
        
        
        if(idTipoPedido!=2){                         
            // The second branch adds orders with no expedition yet (PS.expedicion = 0), always
            // reported as 'Pendientes' with picking type 1 and expedition 0. UNION also removes
            // rows that appear identically in both branches.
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
        
        
        // Sorts by the second column, the order date.
        sql = sql + "ORDER BY 2 \n";
        
        
        //EN EL CASO DE QUE SEA EL BOTON DE PENDIENTES DE SEPARAR FILTRAMOS LA CONSULTA TODA POR SITUACION
        if(pendientes){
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
                    psl.getPedidoSalida().setIdAgenciaTransporte(new AgenciaTransporte(resultado.getInt("idAgenciaTransporte")));
                    psl.getPedidoSalida().getIdAgenciaTransporte().setNombre(resultado.getString("NombreAgenciaTransporte"));
                    psl.setFormaPago(resultado.getString("FormaDePago"));
                    // The total line count is stored in unidad1 and the pending count in
                    // pendiente; callers read the counts from these fields.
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
     * Returns four sums over the orders of a centre: total lines, pending lines, orders in state 5
     * and orders in state 6, in that order. On SQL error the message is printed and the list is
     * empty.
     */
    public List<Double> getLineasPedidos(int idTipoPedido, int idCentro, int idAlmacen, int situacion){
        List<Double> resultados = new ArrayList<>();
        
        String whereTipoPedido = "", whereAlmacen = "", whereSituacion = "", whereEstado = " -1 as estado, ";        
        
        // situacion -1 keeps orders with no expedition, 5 keeps states 0, 5 and 6, 0 applies no
        // state filter, and any other value keeps that exact state.
        if(situacion!=0 && situacion!=-1 && situacion!=5)
            whereSituacion = " and E.estado = " + situacion + " \n";
        else if(situacion==-1)
            whereSituacion = " and E.estado is null \n";
        else if(situacion==5){
            whereSituacion = " and E.estado in (0,5,6) \n";
            // With situation 5 the second branch returns the real expedition state instead of -1.
            whereEstado = " E.estado, ";
        }             
        
        if(idTipoPedido==1)
            whereTipoPedido = " and C.idTipoCarga <> 2 \n";
        else if(idTipoPedido==2)
            whereTipoPedido = " and C.idTipoCarga = 2 \n";
        
        if(idAlmacen>0)
            whereAlmacen = "C.idAlmacen = " + idAlmacen + " and \n";
        
        String sql = "";
        // The parenthesis is opened only when the second branch of the union will be appended.
        if(idTipoPedido!=2)
            sql = sql + "(";
        
        // Each row is one order; lineasPdtes counts lines whose requested units exceed the served
        // units, so an order with 3 lines of which 1 is fully served gives lineas 3 and
        // lineasPdtes 2.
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
            
            
            
            
            // This branch filters the warehouse whenever idAlmacen is not -1, including 0, while
            // the first branch filters it only when it is greater than 0.
            if(idAlmacen!=-1)
                sql = sql + "PS.idAlmacen = " + idAlmacen + " and \n";
                                              
            
            sql = sql + "PS.expedicion = 0 and\n"
                    + "PS.estado = 0 \n";
            
            // With situation -1 no state filter is added to this branch, since its orders have no
            // expedition anyway.
            if(situacion!=0 && situacion!=-1 && situacion!=5)
                sql = sql + " and E.estado = " + situacion + " \n";
            else if(situacion==5)
                sql = sql + whereSituacion;
            
                    
                    
            sql = sql + "GROUP BY PS.idPedidoSalida \n"                
                    + ") \n";
        
        
        }
        
        
        
        
        sql = sql + "ORDER BY 2";
        
        
        try (PreparedStatement sentencia = conf.getConexion().getConexion().prepareStatement(sql)) {                            
            try(ResultSet resultado = sentencia.executeQuery()) {
                
                // The counters are summed across all rows from both branches, so an order returned
                // by both counts twice.
                double lineas = 0, lineasPendientes = 0, totalEnviados = 0, totalBajas = 0;
                while(resultado.next()){                    
                   //SOLO AÑADIMOS 1 POR CADA LINEA POR PEDIDO
                   lineas = lineas + resultado.getDouble("lineas");
                   lineasPendientes = lineasPendientes + resultado.getDouble("lineasPdtes");
                   totalEnviados = totalEnviados + resultado.getDouble("totalEnviado");
                   totalBajas = totalBajas + resultado.getDouble("totalBaja");                  
                }
                
                // The four values are always added in this order when the query succeeds, even if
                // there are no rows, in which case all are 0.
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

    
    
}
