/*
 * Builds sales traceability for one article from closed shipments (estado = 1), joining each
 * shipment, its lines, the outgoing order, and the customer and its centre. getTrazabilidadVentas
 * lists one row per shipment and SSCC within a date range and appends a totals row.
 * getTrazabilidadVentasTotal computes similar totals in SQL with no date range. Both bind the
 * article as parameter 1 and an optional lot as parameter 2. rellenaTrazabilidad maps rows shaped
 * like the first query's select.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Trazabilidad;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrazabilidadController {
    private final Configuracion conf;

    public TrazabilidadController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * The date bounds are written into the SQL text through formateaFechaHoraInicioEng and
     * formateaFechaHoraFinEng, so only the article and the lot are bound with ? markers.
     */
    public List<Trazabilidad> getTrazabilidadVentas(String idArticulo, String lote, Date fechaIni, Date fechaFin) {
        List<Trazabilidad> l = new ArrayList<>();
        List<Integer> terceros = new ArrayList<>();
        List<Integer> pedidos = new ArrayList<>();
        BigDecimal unidades= BigDecimal.ZERO;
        
        // nombre takes the centre name when the LEFT JOIN finds a TerceroCentro and falls back to
        // the customer's razon_social otherwise.
        String sql = "SELECT EL.lote, E.idExpedicion, E.idCentro, E.idAlmacen, T.idTercero, PS.idPedidoSalida, ifnull(TC.nombre,T.razon_social) as nombre, T.nombre_comercial as nombreComercial, E.fecha_cierre as fecha, sum(EL.unidad1) AS unidades, EL.sscc\n" +
                    "FROM Expedicion E\n" +
                    "INNER JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion\n" +
                    "INNER JOIN PedidoSalida PS ON E.idPedidoSalida = PS.idPedidoSalida\n" +
                    "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero\n" +
                    "LEFT JOIN TerceroCentro TC ON TC.idTercero = PS.idTercero AND TC.idTerceroCentro=PS.idTerceroCentro\n" +
                    "WHERE E.estado = 1\n" +
                    "AND E.fecha_cierre BETWEEN '" + lr.utiles.Fecha.formateaFechaHoraInicioEng(fechaIni) + "' AND '" + lr.utiles.Fecha.formateaFechaHoraFinEng(fechaFin) + "'\n" +
                    "AND EL.idArticulo = ?\n";
        
        // A null or empty lot means no lot filter; the same flag decides both the extra clause and
        // the binding of parameter 2, keeping the SQL and its parameters in step.
        boolean filtraLote = lote != null && !lote.isEmpty();
        if(filtraLote)
            sql += "AND EL.lote = ?\n";
        
        // Grouping by shipment and SSCC yields one row per pair, with unidad1 summed over that
        // pair's lines.
        sql += "GROUP BY E.idExpedicion,EL.sscc;";
        
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
            st.setString(1, idArticulo);
            if(filtraLote)
                st.setString(2, lote);
            
            try(ResultSet rs = st.executeQuery();){
                while(rs.next()){
                    l.add(TrazabilidadController.rellenaTrazabilidad(rs, ""));
                    // terceros and pedidos keep distinct ids by a linear indexOf check; a customer
                    // the LEFT JOIN does not find reads as 0 and counts as one more distinct id.
                    // For example, customers 5, 5, 7 leave a size of 2.
                    if(terceros.indexOf(rs.getInt("idTercero")) == -1)
                        terceros.add(rs.getInt("idTercero"));
                    if(pedidos.indexOf(rs.getInt("idPedidoSalida")) == -1)
                        pedidos.add(rs.getInt("idPedidoSalida"));
                    unidades = unidades.add(rs.getBigDecimal("unidades"));
                }
                // Fila final de totales: terceros distintos, pedidos distintos y unidades acumuladas
                if(!l.isEmpty()){
                    // For example, rows with orders 10, 10, 11, customer 5 on each, and units 2,
                    // 3, 4 give idTercero 1, idExpedicion 2 and unidades 9; nothing is added when
                    // no row matched.
                    Trazabilidad total = new Trazabilidad();
                    total.setIdTercero(terceros.size());
                    total.setIdExpedicion(pedidos.size());
                    total.setUnidades(unidades);
                    l.add(total);
                }
            }
            
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Returns [totalTerceros, totalPedido, totalPedidos] in that order, across all dates; the unit
     * sum is read as an int.
     */
    public List<Integer> getTrazabilidadVentasTotal(String idArticulo, String lote) {
        List<Integer> l = new ArrayList<>();
        
        String sql = "SELECT count(distinct(T.idTercero)) as totalTerceros, sum(unidad1) as totalPedido, count(distinct(PS.idPedidoSalida)) as totalPedidos\n" +
                    "FROM Expedicion E\n" +
                    "INNER JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion\n" +
                    "INNER JOIN PedidoSalida PS ON E.idPedidoSalida = PS.idPedidoSalida\n" +
                    "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero\n" +
                    "LEFT JOIN TerceroCentro TC ON TC.idTercero = PS.idTercero AND TC.idTerceroCentro=PS.idTerceroCentro\n" +
                    "WHERE E.estado = 1\n" +
                    "AND EL.idArticulo = ?\n";
        
        boolean filtraLote = lote != null && !lote.isEmpty();
        if(filtraLote)
            sql += "AND EL.lote = ?\n";
        
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
            st.setString(1, idArticulo);
            if(filtraLote)
                st.setString(2, lote);
            
            try(ResultSet rs = st.executeQuery();){
                // An aggregate without GROUP BY returns one row even when nothing matches, with
                // counts of 0 and a NULL sum that getInt reads as 0, so the list is empty only
                // after an SQLException.
                if(rs.next()){
                    l.add(rs.getInt("totalTerceros"));
                    l.add(rs.getInt("totalPedido"));
                    l.add(rs.getInt("totalPedidos"));
                }
            }
            
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Expects the aliases of getTrazabilidadVentas' select. idPedidoSalida is not mapped here,
     * since it is used only for the distinct-order count, and fecha is read through getDate rather
     * than getTimestamp.
     */
    public static Trazabilidad rellenaTrazabilidad(ResultSet rs, String prefijo) {
        Trazabilidad trazabilidad = new Trazabilidad();
        
        try {
            trazabilidad.setNombre(rs.getString(prefijo + "nombre"));
            trazabilidad.setNombreComercial(rs.getString(prefijo + "nombreComercial"));
            trazabilidad.setIdExpedicion(rs.getInt(prefijo + "idExpedicion"));
            trazabilidad.setFecha(rs.getDate(prefijo + "fecha"));
            trazabilidad.setUnidades(rs.getBigDecimal(prefijo + "unidades"));
            trazabilidad.setSscc(rs.getString(prefijo + "sscc"));
            trazabilidad.setIdTercero(rs.getInt(prefijo + "idTercero"));
            trazabilidad.setIdCentro(rs.getInt(prefijo + "idCentro"));
            trazabilidad.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            trazabilidad.setLote(rs.getString(prefijo + "lote"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return trazabilidad;
    }
}
