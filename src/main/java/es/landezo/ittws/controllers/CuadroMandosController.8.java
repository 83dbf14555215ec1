package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.ExpedicionConsolidacion;
import es.landezo.ittws.controllers.entities.Transporte;
import es.landezo.ittws.controllers.entities.custom.CargaCustom;
import es.landezo.ittws.controllers.entities.custom.Comun;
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
import java.util.List;

public class CuadroMandosController {
    private final Configuracion conf;

    /**
     * No rows match when the id is unknown, and this still reports success. Only exceptions mark
     * the Respuesta as an error.
     */
    public Respuesta setPrioridadPedidoSalida(int idPedidoSalida, int prioridad) {
        String funcion = this.getClass().getName() + ".setPrioridadPedidoSalida";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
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
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }

        }

        return r;
    }
    
    /**
     * Returns null when the expedition does not exist or the query fails. The SQL error is only
     * printed.
     */
    public Expedicion getExpedicionEtiqueta(int idExpedicion) {
        Expedicion e = null;
        // One row per expedition. Enviado counts the container lines whose shipment has a non-zero
        // state. The caller stores this count as idEnvioEstado, so any value above 0 means at
        // least one container was sent.
        String sql = "SELECT E.idExpedicion, C.idCarga, ifnull(C.idTransporte,0) as idTransporte, T.fechaSalida, T.fechaEntrada, \n";
        // consolidado is 1 when a consolidation row exists and 0 otherwise. This flag, not
        // idConsolidacion, is what gets passed to the ExpedicionConsolidacion constructor.
        sql += "if(ECC.idExpedicion is null, 0 , 1) as consolidado, ECC.idConsolidacion, E.tracking, \n";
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
                    e.setIdTransporte(new Transporte(rs.getInt("idTransporte")));
                    e.getIdTransporte().setFechaSalida(rs.getTimestamp("fechaSalida"));
                    e.getIdTransporte().setFechaEntrada(rs.getTimestamp("fechaEntrada"));
                    e.setEnvio(new Envio());
                    e.getEnvio().setIdEnvioEstado(rs.getInt("Enviado"));
                    e.setExpedicionConsolidacion(new ExpedicionConsolidacion(rs.getInt("consolidado")));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return e;
    }
    
    /**
     * Returns only the first expedition matching this order and load, with its label taken from
     * PedidoInternetReserva. Returns null if there is no match.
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
                    e.setEtiquetaZpl(rs.getString("etiqueta"));
                }
            }
        } catch (SQLException ex) {
            System.out.println("getExpedicionCambiarPicking -> " + ex.getMessage());
        }
        
        return e;
    }
    
    /**
     * Returns the expedition only if it has at least one ExpedicionLinea. Otherwise it returns
     * null, so a non-null result means the expedition has lines.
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
     * Clears the tracking data and carrier on the expedition itself. fechaTracking is set to the
     * current time rather than cleared. Container rows are handled separately by
     * updateExpedicionContenedor.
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
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }

        return r;
    }
    
    /**
     * Resets the tracking, label and bulto numbering on every container of the expedition.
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
    
    public int getTotalLineasSalidasTodosCentros() {
        int total = 0;
        // Drops the previous copy first so that CREATE ... IF NOT EXISTS below rebuilds the table.
        // Without the drop, an old table would be kept and its stale rows counted.
        String sql = "DROP TEMPORARY TABLE IF EXISTS tmp_lineas";
        
        try {
            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            // Inner query: one row per open order (estado = 0) in active centres of type 0 with id
            // > 0, counting only the warehouse with idTipoAlmacen = 1. PickingInverso is the
            // idTipoCarga of a linked load whose state is neither 3 nor 4, or 0 if there is none.
            // After GROUP BY, an order with several loads keeps only one of those values.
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
            
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            sql = "SELECT count(*) as total FROM tmp_lineas";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            
            if (rs.next()) {
                total = rs.getInt("total");
            }
        } catch (SQLException e) {
            System.out.println("getTotalLineasSalidasTodosCentros -> " + e.getMessage());
        }
        
        return total;
    }
    
    /**
     * Pages rows from tmp_lineas, which exists only in the database session where
     * getTotalLineasSalidasTodosCentros ran. A different connection sees no table, so the query
     * fails and the list comes back empty.
     */
    public List<PedidoSalidaLinea> getLineasSalidaTodosCentros(int pagina) {
        List<PedidoSalidaLinea> l = new ArrayList<>();
        // pagina goes straight into LIMIT as the row offset, not a page number. For example, 60000
        // returns rows 60001 to 120000, so callers step it by 60000.
        String sql = "SELECT * FROM tmp_lineas \n"
                + "LIMIT " + pagina + ", 60000";
        
        try {
            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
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
        int total = 0;
        String sql = "DROP TEMPORARY TABLE IF EXISTS tmp_lineas_ent";
        
        try {
            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            // Each row is one (centre, article) pair. Its value is the sum of units still to
            // receive on open orders, with any negative remainder clamped to 0. For example,
            // ordered 10 with 4 received gives 6.
            sql = "CREATE TEMPORARY TABLE IF NOT EXISTS tmp_lineas_ent\n"
                    + "SELECT PE.idCentro, PEL.idArticulo, sum(if((PEL.unidad1 - PEL.ent_unidad1) < 0, 0, PEL.unidad1 - PEL.ent_unidad1)) as previsto_recibir, CE.nombre as nombreCentro\n"
                    + "FROM Centro CE\n"
                    + "INNER JOIN PedidoEntrada PE ON PE.idCentro = CE.idCentro and PE.estado = 0\n"
                    + "INNER JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada and PEL.unidad1 > PEL.ent_unidad1\n"
                    + "INNER JOIN (SELECT distinct idArticulo FROM tmp_lineas) TMP ON TMP.idArticulo = PEL.idArticulo\n"
                    + "WHERE CE.enBaja = 0 and CE.idTipoCentro = 0 and CE.idCentro > 0\n"
                    + "GROUP BY 1,2";
            
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            sql = "SELECT count(*) as total FROM tmp_lineas_ent";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            
            if (rs.next()) {
                total = rs.getInt("total");
            }
        } catch (SQLException e) {
            System.out.println("getTotalLineasEntradaTodosCentros -> " + e.getMessage());
        }
        
        return total;
    }
    
    public List<PedidoSalidaLinea> getLineasEntradaTodosCentros(int pagina) {
        List<PedidoSalidaLinea> l = new ArrayList<>();
        String sql = "SELECT * FROM tmp_lineas_ent \n"
                + "LIMIT " + pagina + ", 60000";
        
        try {
            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                PedidoSalidaLinea psl = new PedidoSalidaLinea();
                psl.setArticulo(new Articulo(rs.getString("idArticulo")));
                psl.setCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
                psl.setPrevistoRecibir(rs.getDouble("previsto_recibir"));
                
                l.add(psl);
            }
        } catch (SQLException e) {
            System.out.println("getLineasEntradaTodosCentros -> " + e.getMessage());
        }
        
        return l;
    }
    
    public int getTotalPedidosEmpaquetados(int idCentro) {
        int total = 0;
        // Counts distinct expeditions in open packings (estado = 0) at the centre. The LEFT JOINs
        // and ORDER BY do not change the count.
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
