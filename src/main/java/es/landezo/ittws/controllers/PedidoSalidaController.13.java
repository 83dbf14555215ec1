package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.PedidoSalidaClasificacion;
import es.landezo.ittws.controllers.entities.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.StockDisponibleCentro;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import lr.utiles.Cadenas;

/**
 * Data access and stock allocation for outgoing orders (PedidoSalida), backed by the connection in
 * conf.
 */
public class PedidoSalidaController {

    private final Configuracion conf;
    
    
    /**
     * Devuelve el número de pedidos de salida pendientes de un tercero
     * @param idTercero Tercero al que le buscamos los pedidos de salida pendientes
     * @return int
     */
    public int getTotalPedidosSalidaPendientes(long idTercero)
    {
        int totalPedidosSalidaPendientes = 0;
        
        String sql = "SELECT count(distinct(idPedidoSalida)) as totalPedidosSalidaPendientes\n"
                + "FROM PedidoSalida \n"
                + "WHERE estado = 0 and idTercero = " + idTercero;
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
                try (ResultSet rs = st.executeQuery()){
                    if (rs.next()){
                        totalPedidosSalidaPendientes = rs.getInt("totalPedidosSalidaPendientes");
                    }
                    
                }                
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return totalPedidosSalidaPendientes;
    }
    
    /**
     * Extrae el id del pedido numérico de una cadena que contenga letras y números.
     * @param pedido cadena que contiene número de pedido más caracteres locales
     * @return Id numérico del pedido
     */
    public static long getIdPedido(String pedido){
        if (pedido == null) pedido = "";
        while (!pedido.isEmpty() && !Character.isDigit(pedido.charAt(0))) {
            if (pedido.length() > 1) pedido = pedido.substring(1);
            else pedido = "";
        }
        return Cadenas.parseLong(pedido, 0L);
    }
    
    
    /**
     * Devuelve los pedido de salida
     * @param idCentro Centro del stock
     * @param idAlmacen Almacen del stock
     * @return lista Lista de PedidoSalida
     */
    public List<PedidoSalida> getPedidosSalidaPendienteServir(int idCentro, int idAlmacen, boolean mostrarCerrados, GregorianCalendar ini, GregorianCalendar fin, int idClasificacion){
        List<PedidoSalida> l = new ArrayList<>();
        
        try {
            
            // The inner query gives pi = 1 when the order has an internet reservation with an
            // expedition. Without one, pi is 1 only when the linked load, if it is not in state 2,
            // has idTipoCarga 2. reservado is 1 when the order sits in the work queue
            // (idTipoTrabajo 2) or has an expedition reservation. The queue priority overrides the
            // order's own priority when present.
            String sql = "SELECT ps.*,tipoped.descripcion as tipopeddescripcion,ifnull(pscl.descripcion,'') as clasificacionPedido, "
                    + "TT.pi as ttpi,TT.reservado as ttreservado,TT.prioridad as ttprioridad,TT.expediciones as ttexpediciones,"
                    + "PSL.idArticulo, PSL.unidad1, PSL.serv_unidad1,a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.referencia as areferencia,a.codigo_barras as acodigo_barras,\n"
                    + "ter.idTercero as teridTercero,ter.cod_cliente as tercod_cliente,ter.cod_proveedor as tercod_proveedor,ter.codigo_postal as tercodigo_postal,ter.direccion as terdireccion,ter.dni_cif as terdni_cif,ter.email_1 as teremail_1,ter.email_2 as teremail_2,ter.idTercero as teridTercero,ter.nombre_comercial as ternombre_comercial,ter.pais as terpais,ter.idPais as teridpais,ter.poblacion as terpoblacion,ter.provincia as terprovincia,ter.razon_social as terrazon_social,ter.telefono_1 as tertelefono_1,ter.telefono_2 as tertelefono_2,ter.identificacion as teridentificacion,ter.fax_1 as terfax_1,ter.fax_2 as terfax_2,ter.codigo_chep as tercodigo_chep, ter.solicitar_dir_facturacion as tersolicitar_dir_facturacion, ter.cerrar_pedido as tercerrar_pedido, ter.paletPreparado as terpaletPreparado, ter.observaciones as terobservaciones, ter.idTipoEmbalaje as teridTipoEmbalaje, ter.idAgenciaTransporte as teridAgenciaTransporte, ter.verificarPedidosSalida as terverificarPedidosSalida, ter.diasMinimoCaducidadEnvio as terdiasMinimoCaducidadEnvio, ter.codigo_ntra_identif as tercodigo_ntra_identif, ter.expedicion_dias_caducidad as terexpedicion_dias_caducidad, ter.NoPickingInverso as terNoPickingInverso, ter.estado as terestado,  ter.NoServirMasCantidad as terNoServirMasCantidad, ter.NoEmpaquetar as terNoEmpaquetar, ter.NoBloqueoVentas as terNoBloqueoVentas, ter.cerrar_pedido_entrada as tercerrar_pedido_entrada, ter.fechaCreacion as terfechaCreacion, ter.idUsuarioCreacion as teridUsuarioCreacion,  ter.fechaUltModif as terfechaUltModif, ter.idUsuarioUltModif as teridUsuarioUltModif,  ter.idUsuarioUltModif as teridUsuarioUltModif,ter.region as terregion,ter.supervisor as tersupervisor,ter.idTipoTercero as teridTipoTercero,ter.fechaInicioRecepcion as terfechaInicioRecepcion,ter.fechaFinRecepcion as terfechaFinRecepcion,ter.responsable as terresponsable,ter.cod_centro as tercod_centro,ter.prefijoDeposito as terprefijoDeposito,ter.pesoMedioArticulo as terpesoMedioArticulo,\n"
                    + " terc.idTerceroCentro as tercidTerceroCentro, terc.idTercero as tercidTercero, terc.centro as terccentro, terc.nombre as tercnombre, terc.direccion as tercdireccion, terc.poblacion as tercpoblacion, terc.provincia as tercprovincia, terc.codigo_postal as terccodigo_postal, terc.pais as tercpais, terc.telefono_1 as terctelefono_1, terc.telefono_2 as terctelefono_2, terc.fax_1 as tercfax_1, terc.fax_2 as tercfax_2, terc.email_1 as tercemail_1, terc.email_2 as tercemail_2, terc.codigo_chep as terccodigo_chep, terc.cerrar_pedido as terccerrar_pedido, terc.paletPreparado as tercpaletPreparado, terc.observaciones as tercobservaciones, terc.idTipoEmbalaje as tercidTipoEmbalaje, terc.idAgenciaTransporte as tercidAgenciaTransporte, terc.verificarPedidosSalida as tercverificarPedidosSalida, terc.expedicion_dias_caducidad as tercexpedicion_dias_caducidad, terc.idPais as tercidPais, terc.NoPickingInverso as tercNoPickingInverso, terc.NoServirMasCantidad as tercNoServirMasCantidad, terc.NoEmpaquetar as tercNoEmpaquetar, terc.cerrar_pedido_entrada as terccerrar_pedido_entrada, terc.fechaCreacion as tercfechaCreacion, terc.idUsuarioCreacion as tercidUsuarioCreacion, terc.fechaUltModif as tercfechaUltModif, terc.idUsuarioUltModif as tercidUsuarioUltModif,terc.fechaInicioRecepcion as tercfechaInicioRecepcion,terc.fechaFinRecepcion as tercfechaFinRecepcion,terc.responsable as tercresponsable\n"
                    + " FROM (\n"
                    + "select TE.*,count(distinct idExpedicion) as expediciones from\n"
                    + "    (\n"
                    + "SELECT TMP1.idPedidoSalida, TMP1.pi, if(TMP1.enCola = 1 or TMP1.piU = 1, 1 , 0) as reservado, TMP1.prioridad\n"
                    + "FROM (\n"
                    + "SELECT TMP.*, if(TMP.idExpedicion is null, if( ifnull(C.idTipoCarga,0) = 2, 1, 0), 1) as pi, if(TMP.idCola is null, 0, 1) as enCola, if(TMP.idExpedicion is null, 0, 1) as piU\n"
                    + "FROM (\n"
                    + "SELECT PS.idPedidoSalida, CT.idCola, PIR.idExpedicion, PS.idCentro, PS.idAlmacen, if(CT.prioridad is null, PS.prioridad, CT.prioridad) as prioridad\n"
                    + "FROM PedidoSalida PS\n"
                    + "    LEFT JOIN ColaTrabajo CT ON CT.idTipoTrabajo = 2 and CT.idTrabajo = PS.idPedidoSalida\n"
                    + "    LEFT JOIN PedidoInternetReserva PIR ON PIR.idPedidoSalida = PS.idPedidoSalida\n"
                    + "WHERE PS.idCentro = ? and\n"
                    + "      PS.idAlmacen = ? and\n"
                    + "      PS.estado = 0\n";
            if(idClasificacion!=-1){
                sql+= " and PS.idPedidoSalidaClasificacion = "+idClasificacion+" \n";
            }
            sql+= "      ) TMP\n"
                    + "    LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = TMP.idPedidoSalida\n"
                    + "    LEFT JOIN Carga C ON C.idCarga = CP.idCarga and C.idCentro = TMP.idCentro and C.idAlmacen = TMP.idAlmacen and C.idEstadoCarga <> 2\n"
                    + "GROUP BY TMP.idPedidoSalida\n"
                    + ") TMP1\n";
            
            if (mostrarCerrados){
                // Closed orders (estado 1, sending authorised, dated between ini and fin) are
                // appended with pi and reservado forced to 0. Because of that, repartirStock
                // treats them as non-reserved.
                sql += "UNION\n"
                        + "\n"
                        + "SELECT TMP1.idPedidoSalida, 0 as pi, 0 as reservado, TMP1.prioridad\n"
                        + "\n"
                        + "FROM (\n"
                        + "\n"
                        + "SELECT PS.idPedidoSalida, PS.prioridad as prioridad\n"
                        + "\n"
                        + "FROM PedidoSalida PS\n"
                        + "WHERE PS.idCentro = ? and\n"
                        + "\n"
                        + "      PS.idAlmacen = ? and\n"
                        + "\n"
                        + "      PS.estado = 1 and PS.noAutorizarEnvio = 0 and PS.fecha between ? and ?\n";
                 if(idClasificacion!=-1){
                    sql+= " and PS.idPedidoSalidaClasificacion = "+idClasificacion+" \n";
                }
                sql+=") TMP1\n";
                
            }
            sql+=") as TE LEFT JOIN Expedicion E on TE.idPedidoSalida=E.idPedidoSalida\n"
                    + "    GROUP BY TE.idPedidoSalida\n"
                    + ")  AS TT\n"
                    + "INNER JOIN PedidoSalida ps ON ps.idPedidoSalida=TT.idPedidoSalida\n"
                    + "INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = TT.idPedidoSalida and PSL.serv_unidad1=0 and PSL.unidad1 > 0\n"
                    + "INNER JOIN Articulo a ON PSL.idArticulo=a.idArticulo\n"
                    + "left join TipoPedido tipoped on ps.idTipoPedido=tipoped.idTipoPedido\n"
                    + "left join PedidoSalidaClasificacion pscl on pscl.idPedidoSalidaClasificacion=ps.idPedidoSalidaClasificacion\n"
                    + "left join Tercero ter on ps.idTercero=ter.idTercero\n"
                    + "left join TerceroCentro terc on ps.idTerceroCentro=terc.idTerceroCentro\n"
                    + "left join Usuario vend on ps.vendedor=vend.idUsuario\n";
            // The last sort key is idPedidoSalida, and each order's date and priority are the same
            // on all its rows. This keeps all rows of one order together, which the grouping loop
            // below depends on.
            sql+= "ORDER BY if(ps.fechaServicio is null, ps.fecha, ps.fechaServicio), TT.prioridad, ps.idPedidoSalida";
            System.out.println(sql);
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
                // Placeholders 1 and 2 belong to the pending-orders branch. Placeholders 3 to 6
                // exist only when the closed-orders UNION was appended, so they must be bound only
                // in that case and in this order.
                st.setInt(1, idCentro);
                st.setInt(2, idAlmacen);
                if (mostrarCerrados){
                    // With no dates given, the closed-order window runs from seven days before now
                    // until now.
                    if (ini == null){
                        ini = new GregorianCalendar();
                        ini.add(Calendar.DAY_OF_MONTH, -7);

                    }
                    if (fin == null) {
                        fin = new GregorianCalendar();

                    }
                    st.setInt(3, idCentro);
                    st.setInt(4, idAlmacen);
                    st.setTimestamp(5, new java.sql.Timestamp(ini.getTimeInMillis()));
                    st.setTimestamp(6, new java.sql.Timestamp(fin.getTimeInMillis()));
                    
                }
                
                
                try (ResultSet rs = st.executeQuery()){
                    int idPedidoSalida = 0;
                    PedidoSalida ps = null;
                    
                    while (rs.next()){
                        // A new PedidoSalida is built whenever the id changes from the previous
                        // row. Every later row with the same id only adds a line to it.
                        if (idPedidoSalida == 0 || idPedidoSalida != rs.getInt("idPedidoSalida")){
                            ps = rellenaPedidoSalida(rs, "");
                            ps.setEstado(rs.getShort("estado"));
                            ps.setIdPedidoSalidaClasificacion(new PedidoSalidaClasificacion());
                            ps.getIdPedidoSalidaClasificacion().setDescripcion(rs.getString("clasificacionPedido"));
                            ps.setPedidoDeInternet(rs.getShort("ttpi"));
                            ps.setReserva(rs.getShort("ttreservado"));
                            ps.setPrioridad(rs.getInt("ttprioridad"));
                            
                            ps.setPedidoSalidaLineaList(new ArrayList<>());
                            ps.setIdTercero(TerceroController.rellenaTercero(rs, "ter"));
                            ps.setIdTerceroCentro(TerceroCentroController.rellenaTerceroCentro(rs, "terc"));
                            ps.setExpedicion(rs.getInt("ttexpediciones"));
                            l.add(ps);
                        
                            
                            
                        }
                        
                        idPedidoSalida = rs.getInt("idPedidoSalida");
                        PedidoSalidaLinea psl = new PedidoSalidaLinea(idPedidoSalida, rs.getString("idArticulo"));
                        psl.setArticulo(ArticuloController.rellenaArticuloSimple(rs, "a"));
                        psl.setUnidad1(rs.getBigDecimal("unidad1"));
                        psl.setServUnidad1(rs.getBigDecimal("serv_unidad1"));
                        // ps is never null here, because the first row always takes the branch
                        // that creates it.
                        ps.getPedidoSalidaLineaList().add(psl);


                    }
                }
                
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
 
        }
        
        return l;

    }
    
    /**
     * Returns only numero, serie and pedidoERP of the most recently created order with this
     * su_pedido. Returns null when none matches or the query fails.
     */
    public PedidoSalida buscarPorSuPedido(String suPedido){
        PedidoSalida p = null;
        
        String sql = "SELECT  PS.numero, PS.serie, PS.pedidoERP\n" + 
                "FROM PedidoSalida PS\n" + 
                "WHERE PS.su_pedido = ? \n" + 
                "ORDER BY PS.fecha_creacion desc";
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
                st.setString(1, suPedido);
                try (ResultSet rs = st.executeQuery()){
                    if (rs.next()){
                        p = new PedidoSalida();
                        p.setNumero(rs.getLong("numero"));
                        p.setSerie(rs.getString("serie"));
                        p.setPedidoERP(rs.getString("pedidoERP"));
                    }
                }
                
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            
        }
        
        return p;
    }
    
    /**
     * Simulates handing out stock to the given orders without touching the caller's stock list.
     * The order of the list decides who gets stock first among non-reserved orders.
     */
    public void repartirStock(int idCentro, List<PedidoSalida> pedidos, List<StockDisponibleCentro> st){
        
        List<StockDisponibleCentro> stock = new ArrayList<>();
        
        // Works on copies, so the subtractions below never change the objects passed in st.
        for (StockDisponibleCentro sdc: st){
            StockDisponibleCentro s = new StockDisponibleCentro();
            s.setIdCentro(sdc.getIdCentro());
            s.setIdArticulo(sdc.getIdArticulo());
            s.setStock(sdc.getStock());
            stock.add(s);
            
        }
        
        // Reservas
        for (PedidoSalida ps : pedidos) {
            if (ps.getReserva() == 1){
                for (PedidoSalidaLinea psl : ps.getPedidoSalidaLineaList()) {
                    StockDisponibleCentro sdc = new StockDisponibleCentro();
                    sdc.setIdCentro(1);
                    sdc.setIdArticulo(psl.getArticulo().getIdArticulo());
                    
                    // Stock entries are looked up with indexOf, so matching depends on
                    // StockDisponibleCentro.equals for the centre and article set on the probe.
                    int indice = stock.indexOf(sdc);
                    if (indice >= 0) {
                        BigDecimal pdte = psl.getUnidad1().subtract(psl.getServUnidad1());
                        if (psl.getUnidad1().compareTo(BigDecimal.ZERO) > 0)  stock.get(indice).setStock(stock.get(indice).getStock().subtract(pdte));
                        // Stock is floored at zero after a reservation. For example, 5 in stock
                        // against 8 reserved leaves 0, not -3.
                        if (stock.get(indice).getStock().compareTo(BigDecimal.ZERO) < 0) stock.get(indice).setStock(BigDecimal.ZERO);
                        
                    }
                    
                }
            }
        }
            
        for (StockDisponibleCentro s: stock){
            System.out.println(s.getIdArticulo() + "-->" + s.getIdCentro() + "-_>" + s.getStock());

        }        
        
        
        // No reservas
        for (PedidoSalida ps : pedidos) {
            if (ps.getReserva() == 0) {
                int lineasServidas = 0;
                int lineasPendientes = 0;

                double unidadesTotales = 0;
                double unidadesServidas = 0;
                double unidadesPendientes = 0;

                for (PedidoSalidaLinea psl : ps.getPedidoSalidaLineaList()) {
                    StockDisponibleCentro sdc = new StockDisponibleCentro();
                    sdc.setIdCentro(idCentro);
                    sdc.setIdArticulo(psl.getArticulo().getIdArticulo());
                    // Reset first so a line with no matching stock entry reports 0 assignable
                    // units.
                    psl.setServUnidad3(BigDecimal.ZERO);
                    
                    int indice = stock.indexOf(sdc);
                    if (indice >= 0) {

                        BigDecimal pdte = psl.getUnidad1().subtract(psl.getServUnidad1());
                        if (psl.getUnidad1().compareTo(BigDecimal.ZERO)  > 0) {
                            // Each line gets at most what is left. With 6 in stock, a line pending
                            // 8 gets servUnidad3 = 6 and the stock drops to 0; the next line for
                            // that article gets 0.
                            if (pdte.compareTo(stock.get(indice).getStock()) > 0) pdte = stock.get(indice).getStock();
                            stock.get(indice).setStock(stock.get(indice).getStock().subtract(pdte));
                            psl.setServUnidad3(pdte);
                        }
                        
                    } 
                    
                    
                    unidadesTotales+=psl.getUnidad1().doubleValue();
                    if (psl.isLineaPendiente()){
                        unidadesPendientes += psl.getUnidad1().doubleValue() - psl.getServUnidad1().doubleValue();
                        lineasPendientes++;
                        
                    }

                    // A line counts as servable only when what was already served plus what is now
                    // assigned covers the ordered quantity. For example, 2 served + 3 assigned
                    // against 5 ordered counts; against 6 it does not.
                    if (psl.getServUnidad1().add(psl.getServUnidad3()).compareTo(psl.getUnidad1()) >= 0){
                        unidadesServidas += psl.getServUnidad1().add(psl.getServUnidad3()).doubleValue();
                        lineasServidas++;

                    }
                }

                // These totals are filled only for non-reserved orders. Reserved orders keep
                // whatever values they already had.
                ps.setUnidadesPendientes(unidadesPendientes);
                ps.setUnidadesPuedenServir(unidadesServidas);
                ps.setUnidadesTotales(unidadesTotales);

                ps.setLineasPendientes(lineasPendientes);
                ps.setLineasPuedenServir(lineasServidas);

            }
            
        }
        
    
    }
    
    
    /**
     * Envía al servidor la petición de ubicar la línea del pedido de salida en su etiqueta (picking inverso).
     * @param psl PedidoSalidaLinea a ubicar
     * @param tracking Tracking de la petición
     * @param usuario Usuario del servicio web
     * @param password Password del usuario del servicio web
     * @param config Configuración
     * @return Devuelve un objeto Respuesta con un código de respuesta
     */
    public Respuesta setUbicarPedidoSalidaPickingInverso(PedidoSalidaLinea psl, String tracking, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        Respuesta r = null;
        
        es.landezo.ittwsEntidades.rest.Peticion p = new es.landezo.ittwsEntidades.rest.Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("setUbicarPedidoSalidaPickingInverso");
        p.setParametro1(String.valueOf(psl.getPedidoSalida().getIdPedidoSalida()));
        p.setParametro2(psl.getEtiqueta());
        p.setTracking(tracking);
        
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        
        return r;
    }
    
    /**
     * Imprime una o varias listas de pedidos de salida en una impresora determinada
     * @param listaPedidos Cadena con la lista de pedidos
     * @param impresora Id de la impresora en la que lo queremos imprimir
     * @param copias número de copias del documento
     * @param usuario Usuario
     * @param password Contraseña
     * @param config Configuración
     * @return Devuelve un objeto Respuesta con un código de respuesta.
     */
    public Respuesta imprimirPedidosPickingInverso(String listaPedidos, int impresora, int copias, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        Respuesta r = null;
        
        es.landezo.ittwsEntidades.rest.Peticion p = new es.landezo.ittwsEntidades.rest.Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("imprimirPedidosPickingInverso");
        p.setParametro1(listaPedidos);
        p.setParametro2(String.valueOf(impresora));
        p.setParametro3(String.valueOf(copias));
        
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        
        return r;
    }
    
    /**
     * Devuelve los nombres de la clasificación ABC si posee
     * @param idPedidoSalida Id del pedido de salida
     * @return Lista de clasificaciones ABC del pedido
     */
    public List<String> getClasificacionABCPedidoSalida(int idPedidoSalida){
        List<String> l = new ArrayList();
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM PedidoSalidaFiltroABC WHERE idPedidoSalida=?")) {
                st.setInt(1, idPedidoSalida);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        l.add(rs.getString("clasificacion"));
                    }
                }
            }
        }
        catch (SQLException e) {
            System.out.println("getClasificacionABCPedidoSalida -> "+e.getMessage());
        }
        return l;
    }

}
