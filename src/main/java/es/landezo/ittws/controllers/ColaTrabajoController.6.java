package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.Cola;
import es.landezo.ittws.controllers.entities.ColaTipo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.TrabajosAsignadosUsuarioColas;
import es.landezo.ittwsEntidades.ControlColas.BorrarColaTrabajo;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads queues, queue jobs and the outgoing orders behind them; SQL errors are printed and the
 * method returns what it has so far.
 */
public class ColaTrabajoController {
    private final Configuracion conf;

    /**
     * Returns the open jobs (no fechaFinTRabajo) assigned to the user; the list is empty, never
     * null, when there are none or the query fails.
     */
    public List<TrabajosAsignadosUsuarioColas> getTrabajosUsuario(int idUsuario) {
        List<TrabajosAsignadosUsuarioColas> l = new ArrayList<>();
        try {
            String sql = "SELECT CT.idCola, C.descripcion as nombrecola, C.idColaTipo, C.dividirPedido, C.multiusuario, \n"
                    + " CTU.fechaAsignacion, CT.idColaTRabajo, \n"
                    + " CT.idTrabajo, CT.idTipoTrabajo, ifnull(min(E.idCarga),0) as idCarga \n"
                    + " FROM ColaTrabajoUsuario CTU \n"
                    + " INNER JOIN ColaTrabajo CT on CTU.idColaTrabajo = CT.idColaTrabajo \n"
                    + " LEFT JOIN Cola C on CT.idCola = C.idCola \n"
                    + " LEFT JOIN Expedicion E ON E.idPedidoSalida = CT.idTrabajo and \n"
                    + " CT.idTipoTrabajo = 2 and \n"
                    + " not (E.estado in (1,2)) \n"
                    + " WHERE fechaFinTRabajo is null \n"
                    + " and CTU.idUsuarioAsignado = " + idUsuario + " \n"
                    + " GROUP BY CT.idTrabajo";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        TrabajosAsignadosUsuarioColas ctu = new TrabajosAsignadosUsuarioColas();
                        ctu.setNombreCola(rs.getString("nombrecola"));
                        ctu.setFechaAsignacion(rs.getTimestamp("fechaAsignacion"));
                        ctu.setIdTrabajo(rs.getInt("idTrabajo"));
                        // idCarga is 0 when the job is not an outgoing order (idTipoTrabajo other
                        // than 2) or no shipment outside states 1 and 2 matches, because of
                        // ifnull(min(...),0).
                        ctu.setIdCarga(rs.getInt("idCarga"));
                        ctu.setIdCola(rs.getInt("idCola"));
                        ctu.setIdColaTrabajo(rs.getInt("idColaTrabajo"));
                        ctu.setIdTipoTrabajo(rs.getInt("idTipoTrabajo"));
                        ctu.setDividirPedido(rs.getInt("dividirPedido"));
                        ctu.setMultiusuario(rs.getInt("multiusuario"));
                        ctu.setIdUsuarioAsignado(idUsuario);
                        l.add(ctu);
                    }
                }
            }
            // Runs only after the first query has filled the list, and issues one extra query per
            // job; an SQL error here still returns the list, with the order totals unset.
            getPedidosSalidaTrabajosUsuario(l);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    // Fills each assigned job with the totals of its outgoing order
    private void getPedidosSalidaTrabajosUsuario(List<TrabajosAsignadosUsuarioColas> l) {
        try {
            String sql = "SELECT 'Pedido Salida' as DescripcionTrabajo, P.idPedidoSalida as idTrabajo, \n"
                    + " if(P.numero = 0, '', concat_ws(' ', P.serie, P.numero)) as serie_numero, \n"
                    + " Date(P.fecha) as fecha, null as fechaPedidoEntrada, P.fechaServicio as fechaentregaservicio, T.razon_social, P.Prioridad, \n"
                    + " if(P.estado = 1, 1, 0) as cerrado, P.idCentro, P.idAlmacen, \n"
                    + " P.estado, \n"
                    + " sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) as lineas_recibidas_servidas, count(PSL.idArticulo) as lineas, \n"
                    + " ifnull(P.fechaServicio, '9999-01-01') as FechaEntregaServicioOrden, \n"
                    + " sum(PSL.unidad1) as TotalArticulo, sum(PSL.serv_unidad1) as TotalRecibidoServido, \n"
                    + " sum(PSL.Unidad1 * pesoBruto) as TotalPesoBruto, sum(PSL.Unidad1 * A.Volumen) as TotalVolumen, \n"
                    + " sum(if (PSL.unidad1 > PSL.serv_unidad1, 1, 0)) as lineasPdtes \n"
                    + " FROM PedidoSalida P \n"
                    + " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n"
                    + " LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n"
                    + " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = P.idPedidoSalida \n"
                    + " LEFT JOIN Articulo A ON PSL.idArticulo = A.idArticulo \n"
                    + " WHERE P.idPedidoSalida = ? \n"
                    + " GROUP BY P.idPedidoSalida";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                for (TrabajosAsignadosUsuarioColas cauc : l) {
                    // The statement is prepared once and reused, so the parameter is reset for
                    // every job before executing.
                    st.setInt(1, cauc.getIdTrabajo());
                    ResultSet rs = st.executeQuery();
                    // No row means no order with that id; the job keeps its default totals.
                    if (rs.next()) {
                        cauc.setDescripcionTrabajo(rs.getString("DescripcionTrabajo"));
                        cauc.setSerieNumero(rs.getString("serie_numero"));
                        cauc.setFecha(rs.getDate("fecha"));
                        cauc.setFechaServicio(rs.getTimestamp("fechaentregaservicio"));
                        cauc.setLineas(rs.getInt("lineas"));
                        cauc.setLineasPendientes(rs.getInt("lineasPdtes"));
                        cauc.setCantidad(rs.getInt("TotalArticulo"));
                        cauc.setTotalProcesado(rs.getInt("TotalRecibidoServido"));
                        // Volume and weight are summed as decimals but read with getInt, so
                        // fractional parts are lost, e.g. 2.75 becomes 2.
                        cauc.setTotalVolumen(rs.getInt("TotalVolumen"));
                        cauc.setTotalPeso(rs.getInt("TotalPesoBruto"));
                    }
                    // Closed by hand inside the loop; the try-with-resources above covers only the
                    // statement.
                    rs.close();
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Does not touch the database: wraps the request as a "BorrarTrabajoCola" call and posts it as
     * JSON to the configured Java server's "post" endpoint.
     */
    public Respuesta borrarTrabajoCola(BorrarColaTrabajo trabajo, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta r = null;

        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("BorrarTrabajoCola");
        // The job is serialized twice: once as the parameter string and again inside the whole
        // request.
        p.setParametros(CallREST.objectToJson(trabajo));

        // The result is whatever CallREST.post returns, cast to the custom Respuesta.
        r = (Respuesta) CallREST.post(
                config.getUrlServidorJava() + "post", CallREST.objectToJson(p),
                es.landezo.ittws.controllers.entities.custom.Respuesta.class,
                new es.landezo.utiles.rest.Respuesta()
        );

        return r;
    }

    /**
     * Lists the other queues of the same centre and type that a job can move to, leaving out the
     * current queue.
     */
    public List<Cola> getColasCambiarCola(int idCentro, int idColaTipo, int idCola, int idAlmacen) {
        List<Cola> l = new ArrayList<>();
        try {
            String sql = "SELECT  C.idCola, C.descripcion \n"
                    + " FROM Cola C \n"
                    + " WHERE C.idCentro = " + idCentro + " and \n"
                    + " C.idColaTipo = " + idColaTipo + " and \n"
                    + " C.idCola <> " + idCola;
            // -1 means any warehouse; any other value limits the result to that warehouse.
            if (idAlmacen != -1) {
                sql += " and C.idAlmacen = " + idAlmacen;
            }
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        Cola c = new Cola();
                        c.setIdCola(rs.getInt("idCola"));
                        c.setDescripcion(rs.getString("descripcion"));
                        l.add(c);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Lists the queues of one centre and type; idAlmacen -1 means all warehouses.
     */
    public List<Cola> getColas(int idCentro, int idAlmacen, int idColaTipo) {
        List<Cola> l = new ArrayList<>();
        try {
            // The joins add group and route descriptions, but only the Cola columns are copied
            // into each result.
            String sql = "SELECT C.*, S.descripcion as descGrupo, \n"
                    + " ifnull(R.descripcion,'') as descRuta \n"
                    + " FROM Cola C \n"
                    + " LEFT JOIN SepararPedidoSalida S ON S.idCentro = C.idCentro and \n"
                    + " S.idSepararPedidoSalida = C.idSepararPedidoSalida \n"
                    + " LEFT JOIN Ruta R ON R.idRuta = C.idRuta \n"
                    + " WHERE C.idCentro = " + idCentro + " and C.idColaTipo = " + idColaTipo;
            if (idAlmacen != -1) {
                sql += " and C.idAlmacen = " + idAlmacen;
            }
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        Cola c = new Cola();
                        c.setIdCola(rs.getInt("idCola"));
                        c.setDescripcion(rs.getString("descripcion"));
                        c.setPrioridad(rs.getShort("prioridad"));
                        c.setAutomatica(rs.getBoolean("automatica"));
                        c.setPrioridadAuto(rs.getInt("prioridadAuto"));
                        c.setMultiusuario(rs.getBoolean("multiusuario"));
                        c.setDividirPedido(rs.getBoolean("dividirPedido"));
                        c.setUrgente(rs.getBoolean("urgente"));
                        c.setCircuitoCarretilla(rs.getBoolean("circuitoCarretilla"));
                        c.setPrioridadTrabajo(rs.getInt("prioridad_trabajo"));
                        l.add(c);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Returns null when no queue has that id or the query fails.
     */
    public Cola getCola(int idCola) {
        Cola c = null;
        try {
            String sql = "SELECT C.* FROM Cola C  WHERE C.idCola = " + idCola;
            // Statement and result set are not in try-with-resources here, unlike the other
            // queries, and stay open after return.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            // idCola selects at most one queue, so the loop body normally runs once; with more
            // rows the last one wins.
            while (rs.next()) {
                c = new Cola();
                c.setIdCola(rs.getInt("idCola"));
                // Type and centre/warehouse are built as bare key objects holding only ids, not
                // loaded records.
                ColaTipo ct = new ColaTipo(rs.getInt("idColaTipo"));
                c.setIdColaTipo(ct);
                CentroAlmacen ca = new CentroAlmacen();
                ca.setCentroAlmacenPK(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen")));
                c.setCentroAlmacen(ca);
                c.setDescripcion(rs.getString("descripcion"));
                c.setPrioridad(rs.getShort("prioridad"));
                c.setAlertaPda(rs.getBoolean("alertaPda"));
                c.setAutomatica(rs.getBoolean("automatica"));
                c.setDividirPedido(rs.getBoolean("dividirPedido"));
                c.setMultiusuario(rs.getBoolean("multiusuario"));
                c.setAgruparPedidosTercero(rs.getBoolean("agrupar_pedidos_tercero"));
                c.setLineasInicial(rs.getInt("lineasInicial"));
                c.setLineasFinal(rs.getInt("lineasFinal"));
                c.setPesoInicial(rs.getBigDecimal("pesoInicial"));
                c.setPesoFinal(rs.getBigDecimal("pesoFinal"));
                c.setVolumenInicial(rs.getBigDecimal("volumenInicial"));
                c.setVolumenFinal(rs.getBigDecimal("volumenFinal"));
                c.setPrioridadAuto(rs.getInt("prioridadAuto"));
                c.setUrgente(rs.getBoolean("urgente"));
                c.setIdTipoPicking(rs.getInt("idTipoPicking"));
                c.setIdRuta(rs.getInt("idRuta"));
                c.setIdSepararPedidoSalida(rs.getInt("idSepararPedidoSalida"));
                // Nullable id columns come back as 0 through getInt and getShort, so 0 and "no
                // value" look the same to callers.
                c.setIdPedidoSalidaClasificacion(rs.getShort("idPedidoSalidaClasificacion"));
                c.setIdTipoEmbalaje(rs.getInt("idTipoEmbalaje"));
                c.setIdColaIncompleto(rs.getInt("idColaIncompleto"));
                c.setIdColaTipoDivision(rs.getInt("idColaTipoDivision"));
                c.setMaximoUsuario(rs.getInt("maximoUsuario"));
                c.setCualquierUbicacion(rs.getShort("cualquierUbicacion"));
                c.setIdTipoOrden(rs.getShort("idTipoOrden"));
                c.setCircuitoCarretilla(rs.getBoolean("circuitoCarretilla"));
                c.setPrioridadTrabajo(rs.getInt("prioridad_trabajo"));
                c.setAutoasignarUsuarioPedidoCola(rs.getBoolean("autoasignar_usuario_pedido_cola"));
                c.setPrioridadLanzado(rs.getBoolean("prioridadLanzado"));
                c.setAsignarHuecoSalida(rs.getShort("asignarHuecoSalida"));
                c.setNumPedidosSalida(rs.getInt("numPedidosSalida"));
                c.setControlUbicacionSalida(rs.getInt("controlUbicacionSalida"));
                c.setMoverAutoSalida(rs.getShort("moverAutoSalida"));
                c.setPreguntarOperador(rs.getShort("preguntarOperador"));
                c.setDivisionSinStock(rs.getShort("divisionSinStock"));
                c.setQuitarAutoSalida(rs.getShort("quitarAutoSalida"));
                c.setDivisionSatisfacerStock(rs.getShort("divisionSatisfacerStock"));
                c.setConfirmarSalida(rs.getShort("confirmarSalida"));
                c.setIdColaClasificacion(rs.getInt("idColaClasificacion"));
                c.setIdColaServir(rs.getInt("idColaServir"));
                c.setMantenerUsuarioColaIncompleta(rs.getShort("mantener_usuario_cola_incompleta"));
                c.setMultiusuarioNuevoTrabajo(rs.getShort("multiusuario_nuevo_trabajo"));
                c.setIdColaDestinoPorNoDivision(rs.getInt("idColaDestinoPorNoDivision"));
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return c;
    }
}
