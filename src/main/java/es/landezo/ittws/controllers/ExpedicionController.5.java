package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.ExpedicionLinea;
import es.landezo.ittws.controllers.entities.ExpedicionLineaPK;
import es.landezo.ittws.controllers.entities.Seriados;
import es.landezo.ittws.controllers.entities.SeriadosPK;
import es.landezo.ittws.controllers.entities.custom.CargaCustom;
import es.landezo.ittws.controllers.entities.custom.LineaExpedicion;
import es.landezo.ittws.controllers.entities.custom.PedidoEntradaSalida;
import es.landezo.ittwscomun.Configuracion;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpedicionController {

    private final Configuracion conf;

    /**
     * Returns, per article of the expedition, the units still open for return: shipped unidad1
     * minus the sum already received on entry orders linked to this expedition. Example: 10
     * shipped, 3 and 2 received gives 5. Rows reaching 0 are dropped; null is kept.
     */
    public List<ExpedicionLinea> getLineasExpedicionDevolucion(Integer idExpedicion) {
        List<ExpedicionLinea> l = new ArrayList<>();
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
                    "select el.*, \n"
                    + " pe.idPedidoEntrada, a.descripcion, a.referencia, a.codigo_barras, el.unidad1-sum(ifnull(pel.unidad1,0)) as unidad1Devolucion \n"
                    + "from ExpedicionLinea el \n"
                    + "left join Expedicion e on e.idExpedicion=el.idExpedicion \n"
                    + "left join Articulo a on a.idArticulo=el.idArticulo \n"
                    + "left join PedidoEntrada pe on pe.idExpedicionRel=el.idExpedicion \n"
                    + "left join PedidoEntradaLinea pel on pel.idPedidoEntrada=pe.idPedidoEntrada and pel.idArticulo=el.idArticulo \n"
                    + "where el.idExpedicion=? \n"
                    + "GROUP BY el.idArticulo \n"
                    + "HAVING unidad1Devolucion > 0 or unidad1Devolucion is null"
            )) {
            st.setInt(1, idExpedicion);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ExpedicionLinea el = new ExpedicionLinea();
                    el.setArticulo(new Articulo(rs.getString("idArticulo")));
                    el.getArticulo().setDescripcion(rs.getString("descripcion"));
                    el.getArticulo().setReferencia(rs.getString("referencia"));
                    el.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                    el.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                    el.setExpedicionLineaPK(new ExpedicionLineaPK(rs.getInt("idExpedicion"), rs.getString("idArticulo"), rs.getString("lote"), rs.getString("sscc"), rs.getString("identificacion")));
                    el.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));
                    // The derived remaining quantity replaces the shipped one, so callers see only
                    // what can still be returned; it may be null when the HAVING clause let a null
                    // row through.
                    el.setUnidad1(rs.getBigDecimal("unidad1Devolucion"));
                    el.setUnidad2(BigDecimal.ZERO);
                    el.setUnidad3(BigDecimal.ZERO);
                    el.setTara1(rs.getBigDecimal("tara1"));
                    el.setTara2(rs.getBigDecimal("tara2"));
                    el.setTara1Unid(rs.getBigDecimal("tara1_unid"));
                    el.setTara2Unid(rs.getBigDecimal("tara2_unid"));
                    // getInt yields 0 when no entry order is linked, so 0 here means no related
                    // entry order.
                    el.setIdPedidoEntradaExpedicionRel(rs.getInt("idPedidoEntrada"));
                    l.add(el);
                }
            }
        } catch (SQLException e) {
            // SQL errors are printed and swallowed; the caller gets the rows read so far, possibly
            // an empty list, and cannot tell failure from no data.
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Builds one summary line per article of the expedition, with served units summed over all its
     * lines, plus the identifications and serial numbers of that article.
     */
    public List<LineaExpedicion> getLineasExpedicionCustom(int idExpedicion) {
        List<LineaExpedicion> l = new ArrayList<>();
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
                    "SELECT EL.idArticulo, EL.identificacion, PSL.unidad1, PSL.serv_unidad1, A.referencia, A.descripcion, A.codigo_barras, sum(EL.unidad1) as servido, \n"
                    + "A.mercanciaPeligrosa, EL.lote, EL.fechaCaducidad \n"
                    + " FROM ExpedicionLinea EL \n"
                    + " \tLEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion \n"
                    + " \tLEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = E.idPedidoSalida and PSL.idArticulo = EL.idArticulo \n"
                    + "     LEFT JOIN Articulo A on A.idArticulo = EL.idArticulo \n"
                    + " WHERE EL.idExpedicion = " + idExpedicion + "\n"
                    + " GROUP BY 1")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    LineaExpedicion le = rellenaLineaExpedicion(rs, "");
                    // Detail lookups run only for lines with a non-empty article id, since both
                    // queries filter by it; each costs one extra query per article.
                    if (le.getArticulo() != null && le.getArticulo().getIdArticulo() != null && !le.getArticulo().getIdArticulo().isEmpty()) {
                        le.setIdentificaciones(this.getIdentificacionesExpedicion(idExpedicion, le.getArticulo().getIdArticulo()));
                        le.getArticulo().setSeriadosCollection(this.getSeriadosArticuloExpedicion(idExpedicion, le.getArticulo().getIdArticulo()));
                    }
                    l.add(le);
                }
            }
        } catch (SQLException e) {
            System.out.println("getLineasExpedicionCustom -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Lists the identificacion of every expedition line of the article, one entry per line,
     * duplicates and nulls included.
     */
    private List<String> getIdentificacionesExpedicion(int idExpedicion, String idArticulo) {
        List<String> l = new ArrayList<>();
        String sql = "SELECT identificacion FROM ExpedicionLinea WHERE idExpedicion = " + idExpedicion + " AND idArticulo = ?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rs.getString("identificacion"));
                }
            }
        } catch (SQLException e) {
            System.out.println("getIdentificacionesExpedicion -> " + e.getMessage());
        }
        return l;
    }

    /*
     * For each row adds three flags (1/0): notify both, notify the third party, notify the recipient.
     */
    public List<Integer> getOpcionesCorreo(int idExpedicion) {
        List<Integer> l = new ArrayList<>();
        String sql = " SELECT if( (ifnull(T.notificarTercero,0) in(1,3)) and (trim(ifnull(T.emailNotificar, '')) <> ''), 1, 0) as mandarEmailTercero, \n"
                + "               if( (ifnull(TC.notificarTercero,0) in(2,3)) and (trim(ifnull(TC.emailNotificar, '')) <> ''), 1, 0) as mandarEmailDestinatario \n"
                + "               FROM Expedicion E \n"
                + "               LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                + "               LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
                + "               LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n"
                + "               WHERE E.idExpedicion =" + idExpedicion;
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // The first flag is the AND of the two others, so it is 1 only when both
                    // recipients qualify.
                    if (rs.getInt("mandarEmailTercero") == 1 && rs.getInt("mandarEmailDestinatario") == 1) {
                        l.add(1);
                    } else {
                        l.add(0);
                    }
                    if (rs.getInt("mandarEmailTercero") == 1) {
                        l.add(1);
                    } else {
                        l.add(0);
                    }
                    if (rs.getInt("mandarEmailDestinatario") == 1) {
                        l.add(1);
                    } else {
                        l.add(0);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println("getOpcionesCorreo -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Only idExpedicion, the article and the serial number are filled; other Seriados columns are
     * read but left unset.
     */
    public List<Seriados> getSeriadosArticuloExpedicion(int idExpedicion, String idArticulo) {
        List<Seriados> l = new ArrayList<>();
        String sql = "SELECT * FROM Seriados WHERE idExpedicion = " + idExpedicion + " AND idArticulo = ?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Seriados s = new Seriados();
                    s.setIdExpedicion(rs.getInt("idExpedicion"));
                    s.setArticulo(new Articulo(rs.getString("idArticulo")));
                    s.setSeriadosPK(new SeriadosPK(rs.getString("idArticulo"), rs.getString("seriado")));
                    l.add(s);
                }
            }
        } catch (SQLException e) {
            System.out.println("getSeriadosArticuloExpedicion -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Passing 0 as the expedition id selects every expedition of the order.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpedicionPedidoSalida(int idPedidoSalida) {
        return this.getExpedicionPedidoSalida(idPedidoSalida, 0);
    }

    /*
     * With idExpedicion 0 returns every expedition of the order; otherwise only that expedition.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpedicionPedidoSalida(int idPedidoSalida, int idExpedicion) {
        List<es.landezo.ittws.controllers.entities.custom.Expedicion> l = new ArrayList<>();
        String sql = "Select  E.idPedidoSalida,E.idExpedicion,E.estado, E.fecha_creacion as fecha_expedicion,\n"
                + "E.fecha_cierre, E.fecha_verificacion,  E.idCarga,  \n"
                + "if(PE.numero <> 0, concat_ws(' ', PE.serie, PE.numero), '') as serie_numero, \n"
                + "(case ifnull(E.estado,-1) WHEN 1 THEN 'Cerrado '\n"
                + "WHEN 1 THEN 'Cerrado '\n"
                + "WHEN 0 THEN 'En proceso'\n"
                + "WHEN 2 THEN 'Anulado'\n"
                + "WHEN 4 THEN 'Pdte. Verificacin'\n"
                + "WHEN -1 THEN '                  '\n"
                + "ELSE        'En proceso'\n"
                + "end) as nombre_estado, \n"
                + "if(E.numero_documento <> 0, 1, 0)  as facturado, \n"
                + "if(E.numero_documento <> 0 , trim(concat_ws(' ', E.serie_documento, E.numero_documento)), '') as num_documento, \n"
                + "E.fecha_cierre, E.fecha_verificacion,  E.idCarga,concat_ws(' ', P.nombre, P.apellidos) as usuario,\n"
                + "E.fechaFacturacion,E.idUsuarioFacturacion, \n"
                + "concat_ws(' ', PF.nombre, PF.apellidos) as usuario_facturacion, \n"
                + "E.fechaAnulacion,E.idUsuarioAnulacion, \n"
                + "concat_ws(' ', PF1.nombre, PF1.apellidos) as usuario_anulacion,E.tracking, \n"
                + "AT1.nombre as AgenciaTransporteExpedicion,E.idCentro,E.idAlmacen \n"
                + "FROM Expedicion E \n"
                + "LEFT JOIN PedidoSalida PE on PE.idPedidoSalida = E.idPedidoSalida \n"
                + "LEFT JOIN Usuario U on U.idUsuario = E.idUsuario \n"
                + "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                + "LEFT JOIN Usuario UF on UF.idUsuario = E.idUsuarioFacturacion \n"
                + "LEFT JOIN Persona PF on PF.idPersona = UF.idPersona \n"
                + "LEFT JOIN Usuario UF1 on UF1.idUsuario = E.idUsuarioAnulacion \n"
                + "LEFT JOIN Persona PF1 on PF1.idPersona = UF1.idPersona \n"
                + "LEFT JOIN AgenciaTransporte AT1 on AT1.idAgenciaTransporte = E.idAgenciaTransporte \n"
                + "WHERE 1=1 AND \n";

        // A non-zero expedition id takes precedence and idPedidoSalida is then ignored; the WHERE
        // 1=1 prefix lets exactly one condition be appended.
        if (idExpedicion != 0) {
            sql += "E.idExpedicion = " + idExpedicion + " \n";
        } else {
            sql += "E.idPedidoSalida = " + idPedidoSalida + " \n";
        }

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    es.landezo.ittws.controllers.entities.custom.Expedicion e = new es.landezo.ittws.controllers.entities.custom.Expedicion();
                    e.setIdExpedicion(rs.getInt("idExpedicion"));
                    // The load keeps only its id plus centre and warehouse; getInt gives 0 when
                    // idCarga is null.
                    e.setIdCarga(new CargaCustom(rs.getInt("idCarga")));
                    e.getIdCarga().setIdCentro(rs.getInt("idCentro"));
                    e.getIdCarga().setIdAlmacen(rs.getInt("idAlmacen"));
                    e.setFacturado(rs.getBoolean("facturado"));
                    e.setFechaCreacion(rs.getTimestamp("fecha_expedicion"));
                    e.setFechaCierre(rs.getTimestamp("fecha_cierre"));
                    e.setNumDocumento(rs.getString("num_documento"));
                    e.setNombreEstado(rs.getString("nombre_estado"));
                    e.setTracking(rs.getString("tracking"));
                    e.setNombreAgenciaTransporte(rs.getString("AgenciaTransporteExpedicion"));
                    e.setFechaFacturacion(rs.getTimestamp("fechaFacturacion"));
                    e.setNombreUsuarioAnulacion(rs.getString("usuario_anulacion"));
                    e.setFechaAnulacion(rs.getTimestamp("fechaAnulacion"));
                    e.setIdCentro(rs.getInt("idCentro"));
                    e.setIdAlmacen(rs.getInt("idAlmacen"));
                    // One extra query per expedition; pedidosGenerados is left untouched when none
                    // are found.
                    List<PedidoEntradaSalida> pes = this.getPedidosEntradaSalida(rs.getInt("idExpedicion"));
                    if (pes != null && !pes.isEmpty()) {
                        e.setPedidosGenerados(pes);
                    }
                    l.add(e);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Overload that fills the extra argument with -1 before estado; parameters keep the same order
     * otherwise.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpediciones(int idCentro, int idAlmacen,
            int idExpedion, String idArticulo, Date fechaIni, Date fechaFin,
            int idAgenciaTransporte, String serie, int numero,
            String serieDocumento, int numeroDocumento, String suPedido, long idTercero,
            int idTerceroCentro, int tipoPedido, int agrupacion, int facturado, int estado) {
        return getExpediciones(idCentro, idAlmacen, idExpedion, idArticulo, fechaIni, fechaFin,
                idAgenciaTransporte, serie, numero, serieDocumento, numeroDocumento, suPedido,
                idTercero, idTerceroCentro, tipoPedido, agrupacion, facturado, -1, estado);
    }

}
