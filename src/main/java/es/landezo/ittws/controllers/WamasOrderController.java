/*
 * Reads and updates warehouse container orders (WamasOrder rows and their lines) through JDBC on
 * the connection held by the shared Configuracion, and forwards picked-line reports and wave
 * launches to remote services. Queries either build entities directly from aliased columns or hand
 * each row to the static rellena helpers, which read columns by prefix. corrigeServidoWamasOrder
 * ties the pieces together: it reloads each stored container, sends only the missing picked
 * quantities through setLinea, fills a missing UT from an alternative location label, and then
 * sets the container state. The oleada methods load per-load summaries and the orders, containers
 * and expeditions of a load. SQL errors are caught and printed rather than thrown.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Carga;
import es.landezo.ittws.controllers.entities.DesgloseEntrada;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.PedidoEntrada;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.WamasOrder;
import es.landezo.ittws.controllers.entities.WamasOrderLinea;
import es.landezo.ittws.controllers.entities.WamasOrderLineaPK;
import es.landezo.ittws.controllers.entities.WamasOrderPK;
import es.landezo.ittws.controllers.entities.custom.EstadoOleada;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.WamasOrderEstado;
import es.landezo.ittwsEntidades.params.WamasSetLinea;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Holds no state besides the configuration, so each call opens its own statement on conf's
 * connection and closes it with try-with-resources before returning; instances are cheap, and
 * corrigeServidoWamasOrder even creates a second one on the same conf.
 */
public class WamasOrderController {

    /**
     * Column list for WamasOrder under alias wo, with each column renamed to carry a wo prefix
     * (order_id becomes woorder_id) so that rellenaWamasOrder(rs, "wo") can read it even when
     * joined with line columns of the same names. The trailing space lets a comma or FROM be
     * appended directly.
     */
    public static String SQL_WAMAS_ORDER = "wo.order_id as woorder_id, wo.sub_order_id as wosub_order_id, wo.order_idCentro as woorder_idCentro, wo.order_idAlmacen as woorder_idAlmacen, "
            + "wo.tu_type as wotu_type, wo.idOrdenReposicion as woidOrdenReposicion, wo.idExpedicion as woidExpedicion, wo.sscc as wosscc, wo.idCodigoUT as woidCodigoUT, "
            + "wo.fechaCreacion as wofechaCreacion, wo.idUsuarioCreacion as woidUsuarioCreacion, wo.idTipoEmbalaje as woidTipoEmbalaje, wo.descripcionEmbalaje as wodescripcionEmbalaje, "
            + "wo.volumenMax as wovolumenMax, wo.pesoMax as wopesoMax, wo.porcCompletarVolumen as woporcCompletarVolumen, wo.volumen as wovolumen, wo.VolumenUsado as woVolumenUsado, "
            + "wo.PesoUsado as woPesoUsado, wo.terminado as woterminado, wo.idCentro as woidCentro, wo.idAlmacen as woidAlmacen, wo.idZona as woidZona, wo.prioridadLanzamiento as woprioridadLanzamiento, "
            + "wo.lane_id as wolane_id,wo.estado as woestado, wo.weight_scanned as woweight_scanned, wo.finish_time as wofinish_time, wo.regalo as woregalo, wo.start_time as wostart_time, "
            + "wo.estadoManual as woestadoManual, wo.idUsuarioManual as woidUsuarioManual, wo.idAgrupacion as woidAgrupacion, wo.incompleto as woincompleto, "
            + "wo.verificacion as woverificacion ";
    /**
     * Matching list for WamasOrderLinea under alias wol, each column renamed with a wol prefix for
     * rellenaWamasOrderLinea(rs, "wol"). Adding or renaming a column here needs the same change in
     * the reader, because reading a label the result set lacks throws SQLException, which the
     * reader only prints.
     */
    public static String SQL_WAMAS_ORDER_LINEAS = "wol.order_id as wolorder_id, wol.sub_order_id as wolsub_order_id, wol.order_idCentro as wolorder_idCentro, "
            + "wol.order_idAlmacen as wolorder_idAlmacen, wol.idEstacion as wolidEstacion, wol.idArticulo as wolidArticulo, wol.unidad1 as wolunidad1, "
            + "wol.fechaCreacion as wolfechaCreacion, wol.idUsuarioCreacion as wolidUsuarioCreacion, wol.volumenArticulo as wolvolumenArticulo, "
            + "wol.pesoArticulo as wolpesoArticulo, wol.recogido as wolrecogido";
    /**
     * Source of the JDBC connection, reached through getConexion().getConexion(), and of the
     * current user's name, password, centre, warehouse and integration URL used by the REST calls.
     */
    private Configuracion conf;

    /**
     * conf is kept by reference, so every later call reads its connection and user at the time of
     * the call.
     */
    public WamasOrderController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Looks up the container history for an SSCC and/or UT code inside one centre and warehouse,
     * newest order and sub-order first, capped at 200 rows. The LEFT JOINs keep containers with no
     * expedition, order, third party, user or station; for those the text columns fall back to
     * empty strings and the ids read as 0 through getInt.
     */
    public List<WamasOrder> getHistoricoUT(int idCentro, int idAlmacen, String sscc, String ut) {
        List<WamasOrder> l = new ArrayList<>();
        List<String> parametros = new ArrayList<>();
        // idCentro and idAlmacen are ints written into the text, while the two filter strings are
        // bound as parameters. The condition group opens with 1=0 so each optional filter can be
        // joined with OR: with both arguments blank it stays (1=0) and no row comes back, and with
        // only sscc X it becomes (1=0 or WO.sscc = ?) bound to X.
        String sql = "SELECT WO.*, if(E.idExpedicion is null, '', concat(PS.serie, ' ', PS.numero)) as serieNumero, PS.idPedidoSalida, \n "
                + "ifnull(T.razon_social,'') as nombreTercero, U.username, concat(P.nombre, ' ', P.apellidos) as nombreUsuario, \n "
                + "ifnull(ET.codEstacion,'') as codEstacionSalida, \n "
                + "case WO.estado WHEN 0 THEN 'En Espera' \n"
                + "                WHEN 1 THEN 'En Proceso'\n"
                + "                WHEN 2 THEN 'Terminada'\n"
                + "                WHEN 3 THEN 'Caja vacía'\n"
                + "                WHEN 4 THEN 'Caja Inducida'\n"
                + "                WHEN 5 THEN 'Caja Picking Inverso' \n"
                + "                ELSE        'Caja Abortada' end as textoEstado, \n "
                + "ifnull(SPS.descripcion,'') as textoAgrupacion, PS.fecha as fechaPedido\n "
                + "FROM WamasOrder WO \n "
                + "LEFT JOIN Estacion ET ON ET.idEstacion = WO.lane_id \n "
                + "LEFT JOIN Expedicion E ON E.idExpedicion = WO.idExpedicion \n "
                + "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n "
                + "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n "
                + "LEFT JOIN Usuario U ON U.idUsuario = WO.idUsuarioCreacion \n "
                + "LEFT JOIN Persona P ON P.idPersona = U.idPersona \n "
                + "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n "
                + "WHERE (WO.order_idCentro = " + idCentro + " and WO.order_idAlmacen = " + idAlmacen
                + ") and (1=0 \n";
        // Null, empty or whitespace-only filters are skipped; parametros grows in the same order
        // as the placeholders are appended, which the binding loop below relies on.
        if (sscc != null && !sscc.trim().isEmpty()) {
            sql += " or WO.sscc = ? \n";
            parametros.add(sscc);
        }
        if (ut != null && !ut.trim().isEmpty()) {
            sql += " or WO.idCodigoUt = ? \n";
            parametros.add(ut);
        }
        // Closes the OR group opened by 1=0 before ordering and limiting.
        sql += ") ORDER BY order_id desc, sub_order_id desc  LIMIT 200";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            // JDBC parameters are 1-based, hence i + 1; with both filters present the SSCC binds
            // to 1 and the UT to 2.
            for (int i = 0; i < parametros.size(); i++) {
                st.setString(i + 1, parametros.get(i));
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    WamasOrder wo = new WamasOrder();
                    wo.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    // The key takes centre and warehouse from the arguments rather than the row,
                    // which gives the same values because the WHERE clause restricts to them.
                    wo.setWamasOrderPK(new WamasOrderPK(idCentro, idAlmacen, rs.getInt("order_id"), rs.getShort("sub_order_id")));
                    wo.setSscc(rs.getString("sscc"));
                    wo.setIdCodigoUT(rs.getString("idCodigoUt"));
                    // textoEstado comes from the CASE in the query: codes 0 to 5 get their own
                    // labels, and any other code, a NULL estado included, falls to the ELSE label.
                    wo.setTextoEstado(rs.getString("textoEstado"));
                    wo.setStartTime(rs.getTimestamp("start_time"));
                    wo.setFinishTime(rs.getTimestamp("finish_time"));
                    wo.setCodEstacion(rs.getString("codEstacionSalida"));
                    // Builds an expedition, order and third-party chain only to carry display
                    // fields; idExpedicion and idPedidoSalida read as 0 when the joins found
                    // nothing, and serie receives the combined serie and numero text.
                    wo.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                    wo.getExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                    wo.getExpedicion().getIdPedidoSalida().setSerie(rs.getString("serieNumero"));
                    wo.getExpedicion().getIdPedidoSalida().setFecha(rs.getTimestamp("fechaPedido"));
                    wo.getExpedicion().getIdPedidoSalida().setIdTercero(new Tercero());
                    wo.getExpedicion().getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
                    wo.getExpedicion().getIdPedidoSalida().setTextoAgrupacion(rs.getString("textoAgrupacion"));
                    // Only the username and the full name, stored in nombre as nombre plus
                    // apellidos, are filled for the creating user.
                    wo.setUsuarioCreacion(new Usuario());
                    wo.getUsuarioCreacion().setUsername(rs.getString("username"));
                    wo.getUsuarioCreacion().setIdPersona(new Persona());
                    wo.getUsuarioCreacion().getIdPersona().setNombre(rs.getString("nombreUsuario"));
                    l.add(wo);
                }
            }
        } catch (SQLException e) {
            // On SQL failure the rows read so far are returned.
            System.out.println("getHistoricoUT -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Returns the containers of load idCarga, each with one line per article carrying quantity,
     * description and barcodes. The query yields one row per container and article thanks to the
     * GROUP BY, ordered by container key, and the loop folds consecutive rows of the same
     * container into one WamasOrder.
     */
    public List<WamasOrder> getPedidosCarga(long idCarga) {
        List<WamasOrder> l = new ArrayList<>();
        // Only expeditions matching both the order and the load of a CargaPedido row are followed,
        // and the inner joins drop containers without lines or with unknown articles. The LEFT
        // JOIN to CodigoBarras with group_concat(distinct ...) gathers the extra barcodes into one
        // comma-separated string, and ifnull turns the no-barcode case into an empty string.
        String sql = "select wo.order_idCentro,wo.order_idAlmacen,wo.order_id,wo.sub_order_id,wo.sscc,wo.idCodigoUT,wo.idExpedicion,wo.tu_type,wo.idTipoEmbalaje,wol.idArticulo,wol.unidad1,a.descripcion,a.codigo_barras,ifnull(group_concat(distinct cb.idcodBarras),'') as codigosBarras from CargaPedido cp \n"
                + "inner join Expedicion e on cp.idPedidoSalida=e.idPedidoSalida and cp.idCarga=e.idCarga\n"
                + "inner join WamasOrder wo on e.idExpedicion=wo.idExpedicion\n"
                + "inner join WamasOrderLinea wol on wo.order_id=wol.order_id and wo.sub_order_id=wol.sub_order_id and wo.order_idCentro=wol.order_idCentro and wo.order_idAlmacen=wol.order_idAlmacen\n"
                + "inner join Articulo a on wol.idArticulo=a.idArticulo\n"
                + "left join CodigoBarras cb on cb.idArticulo=a.idArticulo\n"
                + "where cp.idCarga=?\n"
                + "group by wo.order_idCentro,wo.order_idalmacen,wo.order_id,wo.sub_order_id,wol.idArticulo\n"
                + "order by wo.order_idCentro,wo.order_idalmacen,wo.order_id,wo.sub_order_id;";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setLong(1, idCarga);
            try (ResultSet rs = st.executeQuery()) {
                WamasOrder wo = null;
                while (rs.next()) {
                    // rows come ordered by order; a new WamasOrder starts when the order key changes
                    if (wo == null || wo.getWamasOrderPK().getOrderId() != rs.getInt("order_id") || wo.getWamasOrderPK().getSubOrderId() != rs.getInt("sub_order_id")) {
                        wo = new WamasOrder();
                        wo.setWamasOrderPK(new WamasOrderPK(rs.getInt("order_idCentro"), rs.getInt("order_idAlmacen"), rs.getInt("order_id"), rs.getShort("sub_order_id")));
                        wo.setSscc(rs.getString("sscc"));
                        wo.setIdCodigoUT(rs.getString("idCodigoUt"));
                        wo.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                        wo.setTuType(rs.getShort("tu_type"));
                        wo.setIdTipoEmbalaje(rs.getInt("idTipoEmbalaje"));
                        // A fresh list is needed because the following rows of the same container
                        // append their lines to it.
                        wo.setWamasOrderLineaList(new ArrayList<>());
                        l.add(wo);
                    }
                    WamasOrderLinea wol = new WamasOrderLinea();
                    // Only idArticulo is set on the line key.
                    wol.setWamasOrderLineaPK(new WamasOrderLineaPK());
                    wol.getWamasOrderLineaPK().setIdArticulo(rs.getString("idArticulo"));
                    wol.setUnidad1(rs.getBigDecimal("unidad1"));
                    // The article's main barcode comes first, followed by the extra codes: main A
                    // with extras B,C gives A,B,C, and with no extras the main code stays alone.
                    wol.setCodigoBarras(rs.getString("codigo_barras"));
                    if (!rs.getString("codigosBarras").isEmpty()) {
                        wol.setCodigoBarras(wol.getCodigoBarras() + "," + rs.getString("codigosBarras"));
                    }
                    wol.setDescripcion(rs.getString("descripcion"));
                    wo.getWamasOrderLineaList().add(wol);
                }
            }
        } catch (SQLException e) {
            System.out.println("getPedidosCarga -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Reports a picked quantity for one article of container pk to the remote ITTWS service,
     * filling a WamasSetLinea with the key, article, origin location, quantity and verification
     * flag while lot, expiry date and origin SSCC stay empty and station and option stay 0. The
     * remote configuration is reloaded through ConfiguracionController on every call before
     * delegating to the two-argument overload.
     */
    public Respuesta setLinea(String idTransaccion, WamasOrderPK pk, String idArticulo, String ubicacionOrigen, double cantidad, int verificar) {
        ConfiguracionController ctl = new ConfiguracionController(this.conf);
        es.landezo.ittws.controllers.entities.Configuracion config = ctl.getConfiguracion();
        WamasSetLinea linea = new WamasSetLinea();
        linea.setIdArticulo(idArticulo);
        linea.setFechaCaducidad("");
        linea.setIdEstacion(0);
        linea.setIdTransaccion(idTransaccion);
        linea.setLote("");
        linea.setOpcion(0);
        linea.setOrder_id(pk.getOrderId());
        linea.setSub_order_id(pk.getSubOrderId());
        linea.setOrder_idCentro(pk.getOrderIdCentro());
        linea.setOrder_idAlmacen(pk.getOrderIdAlmacen());
        linea.setSsccOrigen("");
        linea.setUbicacionOrigen(ubicacionOrigen);
        linea.setUnidad1(cantidad);
        linea.setVerificar(verificar);
        return setLinea(config, linea);
    }

    /**
     * Serializes the line to JSON inside a Peticion of type WamasSetLinea carrying the current
     * user's name and password, and returns whatever Respuesta ComunController.llamadaITTWS gives
     * back; corrigeServidoWamasOrder only looks at its correcto() result.
     */
    public Respuesta setLinea(es.landezo.ittws.controllers.entities.Configuracion config, WamasSetLinea linea) {
        Peticion p = ComunController.crearPeticion(this.conf.getUsuario().getUsuario(), this.conf.getUsuario().getPassword(), "WamasSetLinea");
        p.setParametros(CallREST.objectToJson(linea));
        return ComunController.llamadaITTWS(config, p);
    }

    /**
     * Writes the UT code of one container identified by its four-part key. Failures are only
     * printed and the method returns nothing, so a failed update and a key that matches no row
     * both pass without any signal to the caller.
     */
    public void setUT(WamasOrderPK pk, String ut) {
        String sql = "update WamasOrder set idCodigoUT=?\n"
                + "where order_idCentro=? and order_idAlmacen=? and order_id=? and sub_order_id=?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, ut);
            st.setInt(2, pk.getOrderIdCentro());
            st.setInt(3, pk.getOrderIdAlmacen());
            st.setLong(4, pk.getOrderId());
            st.setLong(5, pk.getSubOrderId());
            st.executeUpdate();
        } catch (SQLException e) {
            System.out.println("setUT -> " + e.getMessage());
        }
    }

    /**
     * Finds the external container stored on the location whose alternative label is
     * ubicacionAlternativa, within the current user's centre and warehouse rather than the
     * container key's, saves it as the container's UT through setUT and returns it. Returns an
     * empty string when no location matches; with several matches only the first row is used, and
     * the query sets no order among them.
     */
    public String asignaUTDesdeUbicacionAlternativa(WamasOrderPK pk, String ubicacionAlternativa) {
        String idCodigoUT = "";
        // Hueco and HuecoContenedorExterno are matched on all eight location columns, from
        // idCentro down to idSubhueco.
        String sql = "select hce.contenedor from Hueco h\n"
                + "inner join HuecoContenedorExterno hce on\n"
                + "h.idCentro=hce.idCentro and\n"
                + "h.idAlmacen=hce.idAlmacen and\n"
                + "h.idZona=hce.idZona and\n"
                + "h.idCalle=hce.idCalle and\n"
                + "h.idSeccion=hce.idSeccion and\n"
                + "h.idNivel=hce.idNivel and\n"
                + "h.idHueco=hce.idHueco and \n"
                + "h.idSubhueco=hce.idSubhueco \n"
                + "where h.idCentro=? and h.idAlmacen=? and h.etiquetaAlternativa=?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, this.conf.getUsuario().getCentro());
            st.setInt(2, this.conf.getUsuario().getAlmacen());
            st.setString(3, ubicacionAlternativa);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // The code is returned even if the update inside setUT fails, since setUT
                    // reports nothing back.
                    idCodigoUT = rs.getString("contenedor");
                    setUT(pk, rs.getString("contenedor"));
                }
            }
        } catch (SQLException e) {
            System.out.println("asignaUTDesdeUbicacionAlternativa -> " + e.getMessage());
        }
        return idCodigoUT;
    }

    /**
     * Reconciles picked quantities reported in l with what is stored. Each container with a UT
     * whose lines the server all accepted is then marked as state 82 and its external container
     * entry removed. Returns false if any container ended without a UT or had a line rejected, but
     * the remaining containers are still processed.
     */
    public boolean corrigeServidoWamasOrder(List<WamasOrder> l, String ubicacionOrigen) {
        // ok only ever changes from true to false, so one failed container makes the whole result
        // false while the loop still processes the rest.
        boolean ok = true;
        // Used to remove the external container entry of each container that ends finished.
        HuecoContenedorExternoController ctl = new HuecoContenedorExternoController(this.conf);
        WamasOrderController ctlw = new WamasOrderController(this.conf);
        for (WamasOrder wo : l) {
            // wo carries the reported picked quantities and wo2 the stored state reloaded by the
            // same key; the comparison below works on their two line lists.
            WamasOrder wo2 = getWamasOrder(wo.getWamasOrderPK());
            // Reset for each container, so a rejected line blocks finishing only its own
            // container.
            boolean lineasOk = true;
            for (WamasOrderLinea wol : wo.getWamasOrderLineaList()) {
                // List.indexOf relies on WamasOrderLinea.equals to find the stored counterpart of
                // a reported line; -1 means the stored container has no matching line.
                int indice = wo2.getWamasOrderLineaList().indexOf(wol);
                if (indice >= 0) {
                    // Only an increase is sent: reported recogido 5 against stored 3 sends 2,
                    // while 3 against 5, or equal values, sends nothing, so this path never lowers
                    // a stored quantity.
                    if (wol.getRecogido().compareTo(wo2.getWamasOrderLineaList().get(indice).getRecogido()) > 0) {
                        // Combining with &= keeps lineasOk false for the rest of the container
                        // once any line is rejected; the transaction id is always empty and
                        // verificar always 1 here.
                        lineasOk &= setLinea("", wo.getWamasOrderPK(), wol.getWamasOrderLineaPK().getIdArticulo(), ubicacionOrigen, wol.getRecogido().subtract(wo2.getWamasOrderLineaList().get(indice).getRecogido()).doubleValue(), 1).correcto();
                    }
                } else {
                    // A line missing from storage is sent with its full reported quantity, so 4
                    // picked sends 4.
                    lineasOk &= setLinea("", wo.getWamasOrderPK(), wol.getWamasOrderLineaPK().getIdArticulo(), ubicacionOrigen, wol.getRecogido().doubleValue(), 1).correcto();
                }
            }
            // When the stored container has no UT, the reported container's UT code is used as an
            // alternative location label to look one up; the result, possibly an empty string,
            // replaces wo2's UT for the check below.
            if (wo2.getIdCodigoUT() == null || wo2.getIdCodigoUT().isEmpty()) {
                wo2.setIdCodigoUT(ctlw.asignaUTDesdeUbicacionAlternativa(wo2.getWamasOrderPK(), wo.getIdCodigoUT()));
            }
            if (lineasOk && wo2.getIdCodigoUT() != null && !wo2.getIdCodigoUT().isEmpty()) {
                // The state is set before the external container entry is deleted. Both steps
                // happen only when a UT is known and the server accepted every line.
                setEstadoWamasOrder(wo.getWamasOrderPK(), WamasOrderEstado.FINALIZADO_REPARTO);
                // The entry is looked up by the container code inside the order's own centre and
                // warehouse.
                ctl.deleteHuecoContenedorExternoByContenedor(wo2.getWamasOrderPK().getOrderIdCentro(), wo2.getWamasOrderPK().getOrderIdAlmacen(), wo2.getIdCodigoUT(), 0);
            } else {
                // A missing UT or a rejected line leaves the stored state as it was and makes the
                // overall result false.
                ok = false;
            }
        }
        return ok;
    }

    /**
     * Loads one container and all its lines with a single LEFT JOIN query, so a container without
     * lines still comes back with an empty list. Returns null when no container has the key.
     */
    public WamasOrder getWamasOrder(WamasOrderPK pk) {

        WamasOrder wo = null;
        // The aliased column lists are what let the wo and wol prefixes below reach separate
        // columns although both tables share names such as order_id.
        String sql = "select " + SQL_WAMAS_ORDER + ", " + SQL_WAMAS_ORDER_LINEAS + " FROM WamasOrder wo\n"
                + "left join WamasOrderLinea wol on wo.order_idcentro=wol.order_idCentro and\n"
                + "wo.order_idalmacen=wol.order_idalmacen\n"
                + "and wo.order_id=wol.order_id\n"
                + "and wo.sub_order_id=wol.sub_order_id\n"
                + "where wo.order_idCentro=? and wo.order_idalmacen=? and wo.order_id=? and wo.sub_order_id=?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, pk.getOrderIdCentro());
            st.setInt(2, pk.getOrderIdAlmacen());
            st.setLong(3, pk.getOrderId());
            st.setLong(4, pk.getSubOrderId());
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // The header is filled from the first row only, while every row, the first
                    // included, also carries one line.
                    if (wo == null) {
                        wo = rellenaWamasOrder(rs, "wo");
                    }
                    if (wo != null) {
                        // For a container without lines the single row has NULL line columns, so
                        // order_id reads as 0 and rellenaWamasOrderLinea returns null, which is
                        // skipped here.
                        WamasOrderLinea wol = rellenaWamasOrderLinea(rs, "wol");
                        if (wol != null) {
                            wo.getWamasOrderLineaList().add(wol);
                        }
                    }
                }
            }
        } catch (SQLException e) {
            // On failure the container built so far, or null, is returned and the query text is
            // printed.
            System.out.println("getWamasOrder -> " + e.getMessage());
            System.out.println(sql);
        }
        return wo;
    }

    /**
     * Builds a WamasOrder from the current row, reading each column as prefix plus column name:
     * prefix wo matches the aliases of SQL_WAMAS_ORDER, while an empty prefix matches the plain
     * names of WO.*. Numeric SQL NULLs read as 0 and boolean ones as false. The cursor is not
     * moved, so the caller must have positioned rs on a row.
     */
    public static WamasOrder rellenaWamasOrder(ResultSet rs, String prefijo) {
        WamasOrder wo = new WamasOrder();
        try {
            wo.setWamasOrderPK(new WamasOrderPK());
            wo.getWamasOrderPK().setOrderId(rs.getInt(prefijo + "order_id"));
            wo.getWamasOrderPK().setSubOrderId(rs.getShort(prefijo + "sub_order_id"));
            wo.getWamasOrderPK().setOrderIdCentro(rs.getInt(prefijo + "order_idCentro"));
            wo.getWamasOrderPK().setOrderIdAlmacen(rs.getInt(prefijo + "order_idAlmacen"));

            wo.setTuType(rs.getShort(prefijo + "tu_type"));
            wo.setIdOrdenReposicion(rs.getInt(prefijo + "idOrdenReposicion"));
            wo.setIdExpedicion(rs.getInt(prefijo + "idExpedicion"));
            wo.setSscc(rs.getString(prefijo + "sscc"));
            wo.setIdCodigoUT(rs.getString(prefijo + "idCodigoUT"));
            wo.setFechaCreacion(rs.getTimestamp(prefijo + "fechaCreacion"));
            wo.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
            wo.setIdTipoEmbalaje(rs.getInt(prefijo + "idTipoEmbalaje"));
            wo.setDescripcionEmbalaje(rs.getString(prefijo + "descripcionEmbalaje"));
            wo.setVolumenMax(rs.getBigDecimal(prefijo + "volumenMax"));
            wo.setPesoMax(rs.getBigDecimal(prefijo + "pesoMax"));
            wo.setPorcCompletarVolumen(rs.getBigDecimal(prefijo + "porcCompletarVolumen"));
            wo.setVolumen(rs.getBigDecimal(prefijo + "volumen"));
            wo.setVolumenUsado(rs.getBigDecimal(prefijo + "VolumenUsado"));
            wo.setPesoUsado(rs.getBigDecimal(prefijo + "PesoUsado"));
            wo.setTerminado(rs.getShort(prefijo + "terminado"));
            wo.setIdCentro(rs.getInt(prefijo + "idCentro"));
            wo.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            wo.setIdZona(rs.getInt(prefijo + "idZona"));
            wo.setPrioridadLanzamiento(rs.getShort(prefijo + "prioridadLanzamiento"));
            wo.setLaneId(rs.getShort(prefijo + "lane_id"));
            wo.setEstado(rs.getShort(prefijo + "estado"));
            wo.setWeightScanned(rs.getBigDecimal(prefijo + "weight_scanned"));
            wo.setFinishTime(rs.getTimestamp(prefijo + "finish_time"));
            wo.setRegalo(rs.getShort(prefijo + "regalo"));
            wo.setStartTime(rs.getTimestamp(prefijo + "start_time"));
            wo.setEstadoManual(rs.getShort(prefijo + "estadoManual"));
            wo.setIdUsuarioManual(rs.getInt(prefijo + "idUsuarioManual"));
            wo.setIdAgrupacion(rs.getInt(prefijo + "idAgrupacion"));
            wo.setIncompleto(rs.getBoolean(prefijo + "incompleto"));
            wo.setVerificacion(rs.getBoolean(prefijo + "verificacion"));

            // The empty line list is assigned last; if any read above throws, the message is
            // printed and the object is returned with the fields read up to that point and without
            // a list set here.
            wo.setWamasOrderLineaList(new ArrayList<>());
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return wo;
    }

    /**
     * Builds a line from the current row with the same prefix scheme. An order_id reading 0 is
     * taken as no line, which is what the NULL columns of an unmatched LEFT JOIN give, and null is
     * returned, so callers must check for it. If a later read throws, the partly filled line is
     * returned after printing the message.
     */
    public static WamasOrderLinea rellenaWamasOrderLinea(ResultSet rs, String prefijo) {
        WamasOrderLinea wol = new WamasOrderLinea();
        try {
            wol.setWamasOrderLineaPK(new WamasOrderLineaPK());
            wol.getWamasOrderLineaPK().setOrderId(rs.getInt(prefijo + "order_id"));
            if (wol.getWamasOrderLineaPK().getOrderId() == 0) {
                return null;
            }
            wol.getWamasOrderLineaPK().setSubOrderId(rs.getShort(prefijo + "sub_order_id"));
            wol.getWamasOrderLineaPK().setOrderIdCentro(rs.getInt(prefijo + "order_idCentro"));
            wol.getWamasOrderLineaPK().setOrderIdAlmacen(rs.getInt(prefijo + "order_idAlmacen"));
            wol.getWamasOrderLineaPK().setIdEstacion(rs.getInt(prefijo + "idEstacion"));
            wol.getWamasOrderLineaPK().setIdArticulo(rs.getString(prefijo + "idArticulo"));
            wol.setUnidad1(rs.getBigDecimal(prefijo + "unidad1"));
            wol.setFechaCreacion(rs.getTimestamp(prefijo + "fechaCreacion"));
            wol.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
            wol.setVolumenArticulo(rs.getBigDecimal(prefijo + "volumenArticulo"));
            wol.setPesoArticulo(rs.getBigDecimal(prefijo + "pesoArticulo"));
            wol.setRecogido(rs.getBigDecimal(prefijo + "recogido"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return wol;
    }

    /**
     * Summarises each load of type 4 in one centre and warehouse whose fecha lies between inicio
     * and fin, both bounds included as BETWEEN does, and whose estadoOleada equals estado, giving
     * one EstadoOleada per load.
     */
    public List<EstadoOleada> getEstadoOleadas(int idCentro, int idAlmacen, GregorianCalendar inicio, GregorianCalendar fin, int estado) {
        List<EstadoOleada> l = new ArrayList<>();
        // The many LEFT JOINs multiply the rows of a load across orders, containers, inbound lines
        // and pickups, so every figure is a count(distinct ...) to undo that duplication.
        // Conditional counts put NULL for rows that do not qualify, which count ignores: finished
        // containers are those with estado 82, keyed as order-sub such as 7-1, received packages
        // are lines whose parent SSCC has a Palet row, and pickup expeditions count only when
        // their estado is 1.
        String sql = "SELECT C.idCarga,C.fecha,C.fechaCreacion,\n"
                + "count(distinct CP.idPedidoSalida) as pedidos,\n"
                + "count(distinct WO.order_id,WO.sub_order_id) as contenedoresPedidos,\n"
                + "count(distinct if(WO.estado=82,concat(WO.order_id,'-',WO.sub_order_id),null)) as contenedoresPedidosFinalizados,\n"
                + "count(distinct PE.idPedidoEntrada) as pedidosEntrada,\n"
                + "count(distinct DE.idDesgloseEntrada) as pedidosEntradaEnviados,\n"
                + "count(distinct DEL.sscc_padre) as ssccEnviados,\n"
                + "count(distinct DEL.sscc) as bultosEnviados,\n"
                + "count(distinct P.sscc) as ssccRecepcionados,\n"
                + "count(distinct if(P.sscc is null, null, concat(DEL.sscc,P.sscc))) as bultosRecepcionados,\n"
                + "count(distinct PSR.idPedidosalida) as pedidosRecogida,\n"
                + " count(distinct EREC.idExpedicion) as expedicionesRecogidaTerminadas,\n"
                + " count(distinct EC.sscc) as expedicionesRecogidaContenedores,\n"
                + "C.estadoOleada\n"
                + "FROM Carga C\n"
                + "    LEFT JOIN CargaPedido CP ON CP.idCarga = C.idCarga\n"
                + "    LEFT JOIN Expedicion E ON E.idCarga = C.idCarga and E.idPedidoSalida = CP.idPedidoSalida\n"
                + "    LEFT JOIN WamasOrder WO ON WO.idExpedicion = E.idExpedicion\n"
                + "    LEFT JOIN PedidoEntrada PE ON PE.idCarga=C.idCarga\n"
                + "    LEFT JOIN DesgloseEntrada DE ON PE.idPedidoEntrada=DE.idPedidoEntrada\n"
                + "    LEFT JOIN DesgloseEntradaLinea DEL ON DE.idDesgloseEntrada=DEL.idDesgloseEntrada\n"
                + "    LEFT JOIN Palet P ON P.sscc=DEL.sscc_padre\n"
                + "    LEFT JOIN PedidoSalidaRecogida PSR ON PSR.idCarga=C.idCarga\n"
                + "    left join Expedicion EREC ON PSR.idPedidoSalida=EREC.idPedidoSalida and EREC.estado=1\n"
                + "    left join ExpedicionContenedor EC ON EREC.idExpedicion=EC.idExpedicion\n"
                + "WHERE C.idCentro = ? and C.idAlmacen = ? and C.idTipoCarga = 4 and C.fecha between ? and ? and C.estadoOleada = ? group by C.idCarga;";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, idCentro);
            st.setInt(2, idAlmacen);
            // The calendars are converted through their epoch milliseconds, so both bounds keep
            // their full time of day.
            st.setTimestamp(3, new Timestamp(inicio.getTimeInMillis()));
            st.setTimestamp(4, new Timestamp(fin.getTimeInMillis()));
            st.setInt(5, estado);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    EstadoOleada eo = new EstadoOleada();
                    eo.setCarga(new Carga());
                    eo.getCarga().setIdCarga(rs.getInt("idCarga"));
                    eo.getCarga().setFecha(rs.getTimestamp("fecha"));
                    eo.getCarga().setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    eo.getCarga().setEstadoOleada(rs.getInt("estadoOleada"));
                    eo.setPedidos(rs.getInt("pedidos"));
                    eo.setContenedoresPedidos(rs.getInt("contenedoresPedidos"));
                    eo.setContenedoresPedidosFinalizados(rs.getInt("contenedoresPedidosFinalizados"));
                    eo.setPedidosEntrada(rs.getInt("pedidosEntrada"));
                    eo.setPedidosEntradaEnviados(rs.getInt("pedidosEntradaEnviados"));
                    eo.setSsccEnviados(rs.getInt("ssccEnviados"));
                    eo.setBultosEnviados(rs.getInt("bultosEnviados"));
                    eo.setSsccRecepcionados(rs.getInt("ssccRecepcionados"));
                    eo.setBultosRecepcionados(rs.getInt("bultosRecepcionados"));
                    eo.setPedidosRecogida(rs.getInt("pedidosRecogida"));
                    eo.setExpedicionesRecogidaTerminadas(rs.getInt("expedicionesRecogidaTerminadas"));
                    eo.setExpedicionesRecogidaContenedores(rs.getInt("expedicionesRecogidaContenedores"));
                    l.add(eo);
                }
            }
        } catch (SQLException e) {
            System.out.println("getEstadoOleadas -> " + e.getMessage());
            System.out.println(sql);
        }
        return l;
    }

    /**
     * Asks the integration service to launch load idCarga of centre idCentro on robot 1 by POSTing
     * an empty body to its robot/carga-oleada endpoint, with the user and password sent as encoded
     * query parameters.
     */
    public es.landezo.utiles.rest.Respuesta lanzaOleada(int idCentro, int idCarga) {
        es.landezo.utiles.rest.Respuesta r = new es.landezo.utiles.rest.Respuesta();
        // The printed URL shows asterisks instead of the password and the user unencoded; only the
        // posted URL carries the real, encoded values.
        System.out.println(conf.getUsuario().getURLServicioIntegracion()+"robot/carga-oleada?usuario=" + conf.getUsuario().getUsuario() + "&password=****" + "&numeroRobot=1&idCarga=" + idCarga + "&idCentro=" + idCentro);
        // r is passed to CallREST.post together with the expected reply class and then checked:
        // the parsed reply rr is returned only when r reports a correct response, otherwise r
        // itself is returned so the caller sees the outcome of the call.
        es.landezo.utiles.rest.Respuesta rr = (es.landezo.utiles.rest.Respuesta) CallREST.post(conf.getUsuario().getURLServicioIntegracion()+"robot/carga-oleada?usuario=" + LlamadasIttws.codificarParametro(conf.getUsuario().getUsuario()) + "&password=" + LlamadasIttws.codificarParametro(conf.getUsuario().getPassword()) + "&numeroRobot=1&idCarga=" + idCarga + "&idCentro=" + idCentro, "", es.landezo.utiles.rest.Respuesta.class, r);
        if (r.respuestaCorrecta()) {
            return rr;
        } else {
            return r;
        }
        
    }

    /**
     * Returns the stored estado of one container, or 0 when no row matches or the query fails, so
     * callers cannot tell those cases from a real state 0.
     */
    public int getEstadoWamasOrder(WamasOrderPK pk) {
        int estado = 0;
        String sql = "select estado from WamasOrder\n"
                + "where order_idCentro=? and order_idAlmacen=? and order_id=? and sub_order_id=?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, pk.getOrderIdCentro());
            st.setInt(2, pk.getOrderIdAlmacen());
            st.setLong(3, pk.getOrderId());
            st.setLong(4, pk.getSubOrderId());
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    estado = rs.getInt("estado");
                }
            }
        } catch (SQLException e) {
            System.out.println("setEstadoWamasOrder -> " + e.getMessage());
        }
        return estado;
    }

    /**
     * Sets the state column of one container. Returns false only when the statement throws; an
     * update that matches no row still returns true, since the affected row count is not checked.
     */
    public boolean setEstadoWamasOrder(WamasOrderPK pk, int estado) {
        String sql = "update WamasOrder set estado=?\n"
                + "where order_idCentro=? and order_idAlmacen=? and order_id=? and sub_order_id=?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, estado);
            st.setInt(2, pk.getOrderIdCentro());
            st.setInt(3, pk.getOrderIdAlmacen());
            st.setLong(4, pk.getOrderId());
            st.setLong(5, pk.getSubOrderId());
            st.executeUpdate();
        } catch (SQLException e) {
            System.out.println("setEstadoWamasOrder -> " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Outbound orders of a load.
     */
    public List<PedidoSalida> getPedidosSalidaByOleada(int idCarga) {
        List<PedidoSalida> l = new ArrayList<>();
        // PS.* is read with an empty prefix by PedidoSalidaController.rellenaPedidoSalida, and
        // tipopeddescripcion is supplied as NULL because no type table is joined. The inner joins
        // give an empty list for a load without CargaPedido rows.
        String sql = "SELECT PS.*, null as tipopeddescripcion\n"
                + "FROM Carga C\n"
                + "    JOIN CargaPedido CP ON CP.idCarga = C.idCarga\n"
                + "    JOIN PedidoSalida PS ON PS.idPedidoSalida=CP.idPedidoSalida\n"
                + "WHERE C.idCarga=?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, idCarga);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(PedidoSalidaController.rellenaPedidoSalida(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println("getPedidosSalidaByOleada -> " + e.getMessage());
            System.out.println(sql);
        }
        return l;
    }

    /**
     * Containers of a load, read with prefix "" from WO.*.
     */
    public List<WamasOrder> getWamasOrdersByOleada(int idCarga) {
        List<WamasOrder> l = new ArrayList<>();
        // A container is reached only through an expedition that belongs both to the load and to
        // one of its orders, the same path getEstadoOleadas counts as contenedoresPedidos.
        String sql = "SELECT WO.*\n"
                + "FROM Carga C\n"
                + "    JOIN CargaPedido CP ON CP.idCarga = C.idCarga\n"
                + "    JOIN Expedicion E ON E.idCarga = C.idCarga and E.idPedidoSalida = CP.idPedidoSalida\n"
                + "    JOIN WamasOrder WO ON WO.idExpedicion = E.idExpedicion\n"
                + "WHERE C.idCarga=?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, idCarga);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaWamasOrder(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println("getWamasOrdersByOleada -> " + e.getMessage());
            System.out.println(sql);
        }
        return l;
    }

    /**
     * Inbound orders linked to the load. A load without any yields none.
     */
    public List<PedidoEntrada> getPedidosEntradaByOleada(int idCarga) {
        List<PedidoEntrada> l = new ArrayList<>();
        // TerceroController.SQL is appended to select the columns of the ter join; because that
        // join is a LEFT JOIN, an inbound order without a third party is still returned.
        String sql = "SELECT PE.*, " + TerceroController.SQL + "\n"
                + "FROM Carga C\n"
                + "    JOIN PedidoEntrada PE ON PE.idCarga=C.idCarga\n"
                + "    LEFT JOIN Tercero ter ON ter.idTercero=PE.idTercero\n"
                + "WHERE C.idCarga=?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, idCarga);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(PedidoEntradaController.rellenaPedidoEntrada(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println("getPedidosEntradaByOleada -> " + e.getMessage());
            System.out.println(sql);
        }
        return l;
    }

    /**
     * Breakdowns of the load's inbound orders.
     */
    public List<DesgloseEntrada> getPedidosEntradaEnviadosByOleada(int idCarga) {
        List<DesgloseEntrada> l = new ArrayList<>();
        // An inbound order yields one row per breakdown and none when it has no breakdown, and
        // each row is read by DesgloseEntradaController.rellenaDesgloseEntrada with an empty
        // prefix.
        String sql = "SELECT DE.*\n"
                + "FROM Carga C\n"
                + "    JOIN PedidoEntrada PE ON PE.idCarga=C.idCarga\n"
                + "    JOIN DesgloseEntrada DE ON PE.idPedidoEntrada=DE.idPedidoEntrada\n"
                + "WHERE C.idCarga=?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, idCarga);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(DesgloseEntradaController.rellenaDesgloseEntrada(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println("getPedidosEntradaEnviadosByOleada -> " + e.getMessage());
            System.out.println(sql);
        }
        return l;
    }
    
    /**
     * Returns the outbound orders registered as pickups of load idCarga through
     * PedidoSalidaRecogida, read the same way as in getPedidosSalidaByOleada.
     */
    public List<PedidoSalida> getPedidosRecogidaByOleada(int idCarga) {

        List<PedidoSalida> l = new ArrayList<>();
        // The first JOIN line ends without a newline; the leading spaces of the next line are what
        // keep the two JOIN clauses apart.
        String sql = "SELECT PS.*, null as tipopeddescripcion\n"
                + "FROM Carga C\n"
                + "    JOIN PedidoSalidaRecogida PSR ON PSR.idCarga=C.idCarga"
                + "    JOIN PedidoSalida PS on PSR.idPedidoSalida=PS.idPedidoSalida\n"
                + "WHERE C.idCarga=?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, idCarga);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(PedidoSalidaController.rellenaPedidoSalida(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println("getPedidosRecogidaByOleada -> " + e.getMessage());
            System.out.println(sql);
        }
        return l;
    }
    
    /**
     * Expeditions of the pickup orders of the load.
     */
    public List<Expedicion> getExpedicionesRecogidaByOleada(int idCarga) {

        List<Expedicion> l = new ArrayList<>();
        // Unlike getEstadoOleadas, which counts only expeditions with estado 1, this returns every
        // expedition of the load's pickup orders, and the expedition itself is not required to
        // carry this load's idCarga.
        String sql = "SELECT E.*\n"
                + "FROM Carga C\n"
                + "    JOIN PedidoSalidaRecogida PSR ON PSR.idCarga=C.idCarga\n"
                + "    join Expedicion E ON PSR.idPedidoSalida=E.idPedidoSalida\n"
                + "WHERE C.idCarga=?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, idCarga);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(ExpedicionController.rellenaExpedicion(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println("getExpedicionesRecogidaByOleada -> " + e.getMessage());
            System.out.println(sql);
        }
        return l;
    }

    
}
