package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Cola;
import es.landezo.ittws.controllers.entities.custom.ColaTrabajo;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the work-queue view of outgoing orders (idTipoTrabajo 2) for one queue. Each ColaTrabajo
 * row carries line and unit progress, box and shrink-wrap totals, assigned users and the linked
 * shipment.
 */
public class ColaTrabajoController {
    private final Configuracion conf;

    /**
     * Returns the queue's orders sorted by priority. When dividirPedido is 0, idColaRegla is not
     * used and every row gets idColaRegla -1 and idColaReglaTrabajo 0. Otherwise only the work and
     * lines tied to that rule are counted. On a SQLException the message is printed and the list
     * built so far is returned, which may be empty.
     */
    public List<ColaTrabajo> getColasTrabajo(int idColaRegla, int idCola, int dividirPedido) {
        List<ColaTrabajo> l = new ArrayList<>();

        try {
            // razon_social is the default. A tercero_preferencia_nombre value of 0 switches the
            // name column to nombre_comercial.
            String col_tercero_nombre = "razon_social";
            String sql = "";

            /**
             * Dependiendo de la configuracion de preferencia del tercero en
             * nombre comercial del o razon social, cambiaremos la columna de
             * tercero nombre en la query.
             */
            if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
                col_tercero_nombre = "nombre_comercial";
            }

            /**
             *
             * Los join se crean para realizar la conversión de cajas y
             * retractiles al emparejar la columna de unidad 2 del artículo
             * (cajas) y unidad 5 (retractiles) para los pedidos.
             */
            Integer unidad1 = null;
            Integer unidad2 = null;

            // The join compares idUnidad with null, and that comparison is never true in SQL. So
            // until a unit id is found, AU2 and AU3 match no rows, their columns stay null, and
            // the ifnull around the sums turns the box and shrink-wrap totals into 0.
            String leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"
              + "AU2.idUnidad = null \n";

            String leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"
              + "AU3.idUnidad = null \n";

            // Per line, the pending quantity (unidad1 - serv_unidad1) is converted with the
            // article's unit. For example, 10 ordered, 4 served, operacion '/' and conversion 6
            // gives 6 / 6 = 1.00 boxes. Any other operacion multiplies instead. A conversion of 0
            // gives 0, and so does a line served beyond what was ordered. The result is rounded to
            // 2 decimals per line before summing.
            String campoCajasSum = " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU2.conversion = 0, 0, if(AU2.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU2.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU2.conversion)) , 2 ) )), 0) as TotalCajas";
            String campoRetractilesSum = " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU3.conversion = 0, 0, if(AU3.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU3.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU3.conversion)) , 2 ) )), 0) as TotalRetractiles";

            String identificacionCliente = conf.ConfiguracionValorString("Identificacion_Cliente");
            String orderBy = "";

            // Any non-empty value must end with a comma, because it is spliced into the ORDER BY
            // between "prioridad desc," and FechaEntregaServicioOrden. Other client
            // identifications add no extra sort key.
            if (identificacionCliente.equals("MPAPEL") || identificacionCliente.equals("MPAPELI")) {
                orderBy = "fechaCreacion,";
            } else if (identificacionCliente.equals("FERRETERIALAPAZ")){
                // The alias replaces a null activation date with 9999-12-31, so work that has not
                // been activated sorts after all activated work.
                orderBy = "fechaActivacion_orden,";
            }

            // Only the first row of the result is read. If no row comes back, unidad1 stays null
            // and the box join keeps its no-match default.
            sql = Comun.getIdUnidad(2);

            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();

            if (rs.next()) {
                unidad1 = rs.getInt("idUnidad");
            }

            // The id comes from an int column, so it can be concatenated into the SQL as a number.
            if(unidad1 != null){
              leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"
              + "AU2.idUnidad = " + unidad1 + " \n";
            }

            // Same lookup for unit 5. The same statement and result-set variables are reused, and
            // the earlier ones are not closed before being replaced.
            sql = Comun.getIdUnidad(5);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            if (rs.next()) {
                unidad2 = rs.getInt("idUnidad");
            }


            if(unidad2 != null){
              leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"
              + "AU3.idUnidad = " + unidad2 + " \n";
            }

            // Two variants of the query. Without splitting, every PedidoSalidaLinea of the order
            // counts. With splitting, the INNER JOIN on ColaReglaTrabajo drops work not assigned
            // to idColaRegla. Order lines are also restricted to the articles listed in
            // ColaReglaTrabajoLinea, and assigned users come from ColaReglaTrabajoUsuario instead
            // of ColaTrabajoUsuario.
            if (dividirPedido == 0) {
                /**
                 * Este prepared viene sin idColaRegla.
                 */

                sql = "SELECT TMP1.*, ifnull(E.idCarga,0) as idCarga, ifnull(E.idExpedicion,0) as idExpedicion, 0 as seleccion, \n"
                  + " if(TMP1.numUsuariosAsignados > 0 and ifnull(E.idExpedicion,0) > 0, \n"
                  + " ( SELECT max(M.fecha_creacion) \n"
                  + " FROM DocumentoMovimiento DM \n"
                  + " INNER JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n"
                  + " WHERE DM.idExpedicion = E.idExpedicion \n"
                  + " ), null ) as fechaUltMov, \n"
                  + " now() as fechaActual,  if(TMP1.numUsuariosAsignados > 0 and TMP1.UsuariosEnDispositivos > 0, 1, 0) as enDispositivo, \n"
                  + " cast(TMP1.idTrabajo as char) as idTrabajo_texto \n"
                  + " FROM ( SELECT TMP2.*, max(CTU.fechaAsignacion) as fechaAsignado, ifnull(count(CTU.idUsuarioAsignado),0) as numUsuariosAsignados, \n"
                  + " max(idUsuarioAsignado) as idUsuarioAsignado1, sum(if(UD.idUsuario is null, 0, 1)) as UsuariosEnDispositivos \n"
                  + " FROM ( SELECT C.descripcion as nombrecola, CT.idCola, CT.idTrabajo, CT.idTipoTrabajo, \n"
                  + " CT.idColaTrabajo, CT.multiUsuario, 'Pedido Salida' as Descripcion, \n"
                  + " if(P.numero = 0, '', concat_ws(' ', P.serie, P.numero)) as serie_numero, \n"
                  + " P.fecha, if(P.idTipoPedido = 1, T.cod_proveedor, T.cod_cliente) as codigoERP, \n"
                  + " ifnull(P.fechaServicio, P.fecha) as fechaservicio, T." + col_tercero_nombre + " as nombreTercero, TC.nombre as nombreTerceroCentro, CT.Prioridad,\n"
                  + " if(P.estado = 1, 1, 0) as cerrado, P.idCentro, P.idAlmacen, \n"
                  + " sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) as lineas_recibidas_servidas,\n"
                  + " count(PSL.idArticulo) as lineas, \n"
                  + " ifnull(P.fechaServicio, P.fecha) as FechaEntregaServicioOrden, \n"
                  + " sum(PSL.unidad1) as TotalArticulo, sum(PSL.serv_unidad1) as TotalRecibidoServido, \n"
                  + " sum(if(PSL.unidad1 > PSL.serv_unidad1, 0, 1)) as LineasProcesadas,\n"
                  + " P.fecha as fecha_trabajo, P.pedidoERP, -1 as idColaRegla, -0 as idColaReglaTrabajo, \n"
                  + " ( count(PSL.idArticulo) - sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) ) as lineas_pendientes, \n"
                  + " ( sum(PSL.unidad1) -  sum(PSL.serv_unidad1) ) as articulos_pendientes,CT.fechaCreacion, \n"
                  + campoCajasSum + ", \n"
                  + campoRetractilesSum + ", \n"
                  + " CT.pausa, CT.fechaActivacion, ifnull( CT.fechaActivacion, '9999-12-31') as fechaActivacion_orden, ifnull(AT.nombre,'') as nombre_agencia, P.su_pedido, P.observaciones \n"
                  + " FROM ColaTrabajo CT \n"
                  + " LEFT JOIN Cola C on CT.idCola = C.idCola \n"
                  + " LEFT JOIN PedidoSalida P on CT.idTrabajo = P.idPedidoSalida \n"
                  + " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n"
                  + " LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and \n"
                  + "                               TC.idTerceroCentro = P.idTerceroCentro \n"
                  + " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = P.idPedidoSalida \n"
                    + leftJoinUnidadCajas
                    + leftJoinUnidadRetractiles
                  + " LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = P.idAgenciaTransporte \n "
                  + " WHERE CT.idTipoTrabajo = 2 and CT.idCola = " + idCola + " \n"
                  + " GROUP BY CT.idTrabajo ) TMP2 \n"
                  + " LEFT JOIN ColaTrabajoUsuario CTU ON CTU.idColaTrabajo = TMP2.idColaTrabajo \n"
                  + " LEFT JOIN UsuarioDispositivo UD ON UD.idUsuario = CTU.idUsuarioAsignado \n"
                  + " GROUP BY TMP2.idTrabajo \n"
                  + " ) TMP1 \n"
                  + " LEFT JOIN Expedicion E ON E.idPedidoSalida = TMP1.idTrabajo and \n"
                  + "                           not (E.estado in (1,2)) \n"
                  + " GROUP BY TMP1.idTrabajo \n"
                  + " ORDER BY prioridad desc,"+orderBy+"FechaEntregaServicioOrden, TMP1.idColaTrabajo, TMP1.idTrabajo";
            } else {
                // Here lineas counts CRTL rows, not order lines. lineas_pendientes subtracts
                // LineasProcesadas, which treats a line as done when serv_unidad1 >= unidad1. A
                // rule article with no matching order line still counts in lineas. For it, the if
                // yields 1 because comparisons with null are not true.
                sql = "SELECT TMP1.*, ifnull(E.idCarga,0) as idCarga, ifnull(E.idExpedicion,0) as idExpedicion, 0 as seleccion, \n"
                  + " if(TMP1.numUsuariosAsignados > 0 and ifnull(E.idExpedicion,0) > 0, \n"
                  + "( SELECT max(M.fecha_creacion) \n"
                  + " FROM DocumentoMovimiento DM \n"
                  + " INNER JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n"
                  + " WHERE DM.idExpedicion = E.idExpedicion \n"
                  + " ), null ) as fechaUltMov, \n"
                  + " now() as fechaActual, if(TMP1.numUsuariosAsignados > 0 and TMP1.UsuariosEnDispositivos > 0, 1, 0) as enDispositivo, \n"
                  + " cast(TMP1.idTrabajo as char) as idTrabajo_texto \n"
                  + " FROM ( SELECT TMP2.*, max(CTU.fechaAsignacion) as fechaAsignado, ifnull(count(CTU.idUsuarioAsignado),0) as numUsuariosAsignados, \n"
                  + " max(idUsuarioAsignado) as idUsuarioAsignado1, sum(if(UD.idUsuario is null, 0, 1)) as UsuariosEnDispositivos \n"
                  + " FROM ( SELECT C.descripcion as nombrecola, CT.idCola, CT.idTrabajo, CT.idTipoTrabajo, \n"
                  + " CT.idColaTrabajo, CT.multiUsuario, 'Pedido Salida' as Descripcion, \n"
                  + " if(P.numero = 0, '', concat_ws(' ', P.serie, P.numero)) as serie_numero, \n"
                  + " P.fecha as fecha, if(P.idTipoPedido = 1, T.cod_proveedor, T.cod_cliente) as codigoERP, \n"
                  + " ifnull(P.fechaServicio, P.fecha) as fechaservicio, T." + col_tercero_nombre + " as nombreTercero, TC.nombre as nombreTerceroCentro,  CT.Prioridad,\n"
                  + " if(P.estado = 1, 1, 0) as cerrado, P.idCentro, P.idAlmacen, \n"
                  + " sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) as lineas_recibidas_servidas,\n"
                  + " count(CRTL.idArticulo) as lineas, \n"
                  + " ifnull(P.fechaServicio, P.fecha) as FechaEntregaServicioOrden, \n"
                  + " sum(PSL.unidad1) as TotalArticulo, sum(PSL.serv_unidad1) as TotalRecibidoServido, \n"
                  + " sum(if(PSL.unidad1 > PSL.serv_unidad1, 0, 1)) as LineasProcesadas, \n"
                  + " P.fecha as fecha_trabajo, P.pedidoERP, CRT.idColaRegla, CRT.idColaReglaTrabajo, \n"
                  + " ( count(CRTL.idArticulo) - sum(if(PSL.unidad1 > PSL.serv_unidad1, 0, 1)) ) as lineas_pendientes, \n"
                  + " ( sum(PSL.unidad1) -  sum(PSL.serv_unidad1) ) as articulos_pendientes,CT.fechaCreacion, \n"
                  + campoCajasSum + ", \n"
                  + campoRetractilesSum + ", \n"
                  + " CRT.pausa, CRT.fechaActivacion, ifnull( CRT.fechaActivacion, '9999-12-31') as fechaActivacion_orden, ifnull(AT.nombre,'') as nombre_agencia, P.su_pedido, P.observaciones  \n"
                  + " FROM ColaTrabajo CT \n"
                  + " INNER JOIN ColaReglaTrabajo CRT on CRT.idColaTrabajo = CT.idColaTrabajo and CRT.idColaRegla = " + idColaRegla + " \n"
                  + " LEFT JOIN Cola C on CT.idCola = C.idCola \n"
                  + " LEFT JOIN PedidoSalida P on CT.idTrabajo = P.idPedidoSalida \n"
                  + " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n"
                  + " LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and \n"
                  + " TC.idTerceroCentro = P.idTerceroCentro \n"
                  + " LEFT JOIN ColaReglaTrabajoLinea CRTL ON CRTL.idColaReglaTrabajo = CRT.idColaReglaTrabajo \n"
                  + " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = P.idPedidoSalida and PSL.idArticulo = CRTL.idArticulo \n"
                    + leftJoinUnidadCajas
                    + leftJoinUnidadRetractiles
                  + " LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = P.idAgenciaTransporte \n"
                  + " WHERE CT.idTipoTrabajo = 2 and CT.idCola = " + idCola + " \n"
                  + " GROUP BY CT.idTrabajo ) TMP2 \n"
                  + " LEFT JOIN ColaReglaTrabajoUsuario CTU ON CTU.idColaReglaTrabajo = TMP2.idColaReglaTrabajo  \n"
                  + " LEFT JOIN UsuarioDispositivo UD ON UD.idUsuario = CTU.idUsuarioAsignado \n"
                  + " GROUP BY TMP2.idTrabajo \n"
                  + " ) TMP1 \n"
                  + " LEFT JOIN Expedicion E ON E.idPedidoSalida = TMP1.idTrabajo and \n"
                  + "                           not (E.estado in (1,2)) \n"
                  + " GROUP BY TMP1.idTrabajo \n"
                  + " ORDER BY prioridad desc,"+orderBy+"FechaEntregaServicioOrden, TMP1.idColaTrabajo, TMP1.idTrabajo";
            }

            // In both variants the outer levels group by idTrabajo. Each order appears once even
            // when it has several users or shipments. fechaUltMov is only filled when some user is
            // assigned and a shipment not in estado 1 or 2 exists.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            // Column labels read here must match the aliases in both SQL variants. A label missing
            // from either variant would throw and end the loop with a partial list.
            while (rs.next()) {
                ColaTrabajo ct = new ColaTrabajo();

                ct.setPrioridad(rs.getShort("prioridad"));
                ct.setSeleccion(rs.getInt("seleccion"));
                ct.setIdTrabajo(rs.getInt("idTrabajo"));
                ct.setSerieNumero(rs.getString("serie_numero"));
                ct.setFechaPedido(rs.getDate("fecha"));
                ct.setFechaServicio(rs.getDate("FechaEntregaServicioOrden"));
                ct.setNombreTercero(rs.getString("nombreTercero"));
                ct.setNombreTerceroCentro(rs.getString("nombreTerceroCentro"));
                ct.setLineas(rs.getInt("lineas"));
                ct.setLineasProcesadas(rs.getInt("LineasProcesadas"));
                ct.setLineasPendientes(rs.getInt("lineas_pendientes"));
                ct.setArticulos(rs.getInt("TotalArticulo"));
                ct.setArticulosProcesados(rs.getInt("TotalRecibidoServido"));
                ct.setArticulosPendientes(rs.getInt("articulos_pendientes"));
                ct.setMultiUsuario(rs.getShort("multiUsuario"));
                ct.setUsuarios(rs.getInt("numUsuariosAsignados"));
                ct.setIdExpedicion(rs.getInt("idExpedicion"));
                ct.setIdCarga(rs.getInt("idCarga"));
                ct.setPedidoERP(rs.getString("pedidoERP"));
                ct.setCodigoERP(rs.getString("codigoERP"));
                ct.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                ct.setIdColaTrabajo(rs.getInt("idColaTrabajo"));
                // In the non-split variant this is always 0, and idColaRegla below is always -1.
                ct.setIdColaTrabajoRegla(rs.getInt("idColaReglaTrabajo"));
                ct.setTotalCajas(rs.getBigDecimal("TotalCajas"));
                ct.setTotalRetractiles(rs.getBigDecimal("TotalRetractiles"));
                // pausa and fechaActivacion come from ColaTrabajo in the non-split variant and
                // from ColaReglaTrabajo in the split one.
                ct.setPausa(rs.getBoolean("pausa"));
                ct.setFechaActivacion(rs.getTimestamp("fechaActivacion"));
                ct.setIdTipoTrabajo(rs.getInt("idTipoTrabajo"));
                ct.setIdCola(new Cola(rs.getInt("idCola")));
                ct.setIdColaRegla(rs.getInt("idColaRegla"));
                // This is 1 only when at least one assigned user has a row in UsuarioDispositivo.
                ct.setEnDispositivo(rs.getBoolean("enDispositivo"));
                ct.setFechaUltMov(rs.getTimestamp("fechaUltMov"));
                ct.setFechaAsignado(rs.getTimestamp("fechaAsignado"));
                ct.setFechaActual(rs.getTimestamp("fechaActual"));
                ct.setNombreAgenciaTransporte(rs.getString("nombre_agencia"));
                ct.setSuPedido(rs.getString("su_pedido"));
                ct.setObservaciones(rs.getString("observaciones"));

                l.add(ct);
            }

            // These are only reached when no exception occurs.
            rs.close();
            st.close();

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }
}
