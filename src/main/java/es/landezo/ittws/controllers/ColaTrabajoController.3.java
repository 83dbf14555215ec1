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
 * Builds per-queue work lists for the verification (idTipoTrabajo = 2, outgoing orders) and
 * inventory (idTipoTrabajo = 6) screens, one ColaTrabajo per row.
 */
public class ColaTrabajoController {

    private final Configuracion conf;
 
    /**
     * Returns the order-picking jobs of queue idCola with line, quantity, box and shrink-wrap
     * totals, the linked expedition in estado 4 and its verification counts. On SQLException the
     * message is printed and the rows read so far are returned, possibly an empty list, never
     * null.
     */
    public List<ColaTrabajo> getColasTrabajoVerificacion(int idCola) {

        List<ColaTrabajo> l = new ArrayList<>();

        try {
            String sql = "";
            String leftJoinUnidadCajas = "";
            String leftJoinUnidadRetractiles = "";
            Integer unidad1 = null;
            Integer unidad2 = null;

            /**
             * Obtener la unidad para cajas
             */
            leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"
                    + "AU2.idUnidad = null \n";

            // Both joins start with "idUnidad = null", which never matches in SQL, so AU2/AU3
            // columns stay null and TotalCajas/TotalRetractiles fall back to 0 through ifnull
            // unless a unit id is found below.
            leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"
                    + "AU3.idUnidad = null \n";

            sql = Comun.getIdUnidad(2);
            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);

            // Comun.getIdUnidad(2) supplies the SQL text for unit 2; only the first row is read,
            // and if it returns no row unidad1 stays null and the cajas join keeps its "= null"
            // condition.
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                unidad1 = rs.getInt("idUnidad");
            }
            rs.close();
            st.close();

            // The unit id is concatenated into the join text, which is why the main query is built
            // as a string and then prepared with no parameters.
            if (unidad1 != null) {
                leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"
                        + "AU2.idUnidad = " + unidad1 + " \n";
            }

            /**
             * Obtener la unidad para retractiles
             */
            sql = Comun.getIdUnidad(5);
            // Same lookup as for cajas but for unit 5; the statement and result set are
            // reassigned, so the previous ones are closed above first.
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();
            if (rs.next()) {
                unidad2 = rs.getInt("idUnidad");
            }
            rs.close();
            st.close();

            if (unidad2 != null) {
                leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"
                        + "AU3.idUnidad = " + unidad2 + " \n";
            }
            
            /**
             * Obtener lista de trajabos
             */
            sql = "SELECT TMP1.*, ifnull(E.idCarga,0) as idCarga, ifnull(E.idExpedicion,0) as idExpedicion, 0 as seleccion, \n"
                    + " if(TMP1.numUsuariosAsignados > 0 and ifnull(E.idExpedicion,0) > 0, \n"
                    + " ( SELECT max(M.fecha_creacion) \n"
                    + " FROM DocumentoMovimiento DM \n"
                    + " INNER JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n"
                    + " WHERE DM.idExpedicion = E.idExpedicion and M.idUsuario = TMP1.idUsuarioAsignado1 \n"
                    + " ), null ) as fechaUltMov, \n"
                    + " now() as fechaActual,  if(UD.idUsuario is null, 0, 1) as enDispositivo, \n"
                    + " (SELECT sum( if(EC.fechaVerificacion is null, 1, 0) ) as lineas_no_verificado\n"
                    + "   FROM ExpedicionLinea EL\n"
                    + "   LEFT JOIN ExpedicionContenedor EC on EC.idExpedicion = EL.idExpedicion and \n"
                    + "   EC.sscc = EL.sscc \n"
                    + "   WHERE EL.idExpedicion = ifnull(E.idExpedicion,0) ) as lineas_no_verificado,\n"
                    + "   (SELECT sum( if(EC.fechaVerificacion is null, 0, 1) ) as lineas_verificado\n"
                    + "   FROM ExpedicionLinea EL\n"
                    + "   LEFT JOIN ExpedicionContenedor EC on EC.idExpedicion = EL.idExpedicion and\n"
                    + "   EC.sscc = EL.sscc\n"
                    + "   WHERE EL.idExpedicion = ifnull(E.idExpedicion,0) ) as lineas_verificado   \n"
                    + " FROM ( \n"
                    + " SELECT C.descripcion as nombrecola, CT.idCola, CT.idTrabajo, CT.idTipoTrabajo, \n"
                    + " CT.idColaTrabajo, CT.multiUsuario, 'Pedido Salida' as Descripcion, \n"
                    + " if(P.numero = 0, '', concat_ws('', P.serie, P.numero)) as serie_numero, \n"
                    + " P.fecha, if(P.idTipoPedido = 1, T.cod_proveedor, T.cod_cliente) as codigoERP, \n"
                    + " ifnull(P.fechaServicio, P.fecha) as fechaservicio,T.razon_social, TC.nombre as nombreTerceroCentro, CT.Prioridad,\n"
                    + " if(P.estado = 1, 1, 0) as cerrado, P.idCentro, P.idAlmacen, \n"
                    + " sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) as lineas_recibidas_servidas,\n"
                    + " count(PSL.idArticulo) as lineas, \n"
                    + " ifnull(P.fechaServicio, P.fecha) as FechaEntregaServicioOrden, \n"
                    + " sum(PSL.unidad1) as TotalArticulo, sum(PSL.serv_unidad1) as TotalRecibidoServido, \n"
                    + " sum(if(PSL.unidad1 > PSL.serv_unidad1, 0, 1)) as LineasProcesadas, \n"
                    + " ifnull((SELECT count(*) as numUsuariosAsignados FROM ColaTrabajoUsuario CTU"
                    + " WHERE CTU.idColaTrabajo = CT.idColaTrabajo), 0) as numUsuariosAsignados, \n"
                    + " ifnull((SELECT max(fechaAsignacion) as fecha FROM ColaTrabajoUsuario CTU WHERE "
                    + "CTU.idColaTrabajo = CT.idColaTrabajo), null) as fechaAsignado, \n"
                    + " ifnull((SELECT max(idUsuarioAsignado) as idUsuario FROM ColaTrabajoUsuario CTU WHERE"
                    + " CTU.idColaTrabajo = CT.idColaTrabajo), 0) as idUsuarioAsignado1, \n"
                    + " P.fecha as fecha_trabajo, P.pedidoERP, -1 as idColaRegla, -0 as idColaReglaTrabajo, \n"
                    + " ( count(PSL.idArticulo) - sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) ) as lineas_pendientes, \n"
                    + " ( sum(PSL.unidad1) -  sum(PSL.serv_unidad1) ) as articulos_pendientes,CT.fechaCreacion, \n"
                    + " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU2.conversion = 0, 0, if(AU2.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU2.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU2.conversion)) , 2 ) )), 0) as TotalCajas, \n"
                    + " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU3.conversion = 0, 0, if(AU3.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU3.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU3.conversion)) , 2 ) )), 0) as TotalRetractiles, \n"
                    + "( SELECT ifnull(fechaCreacion, '') \n"
                    + " FROM ColaTrabajoHist \n"
                    + " WHERE idTrabajo = CT.idTrabajo \n"
                    + " AND idTipoTrabajo = 2 \n"
                    + " AND hist_motivo = 'INSERT'\n"
                    + " ORDER BY id \n"
                    + " LIMIT 1 ) as Fecha_entra_ColaPS  \n"
                    + " FROM ColaTrabajo CT \n"
                    + " LEFT JOIN Cola C on CT.idCola = C.idCola \n"
                    + " LEFT JOIN PedidoSalida P on CT.idTrabajo = P.idPedidoSalida \n"
                    + " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n"
                    + " LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and \n"
                    + " TC.idTerceroCentro = P.idTerceroCentro \n"
                    + " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = P.idPedidoSalida \n"
                    +leftJoinUnidadCajas
                    +leftJoinUnidadRetractiles
                    + " WHERE CT.idTipoTrabajo = 2 and CT.idCola = "+idCola+" \n"
                    + " GROUP BY CT.idTrabajo \n"
                    + " ) TMP1 \n"
                    + " LEFT JOIN Expedicion E ON E.idPedidoSalida = TMP1.idTrabajo and \n"
                    + " E.estado = 4 \n"
                    + " LEFT JOIN UsuarioDispositivo UD ON UD.idUsuario = TMP1.idUsuarioAsignado1 \n"
                    + " GROUP BY TMP1.idTrabajo \n"
                    + " ORDER BY prioridad desc, FechaEntregaServicioOrden, TMP1.idColaTrabajo, TMP1.idTrabajo";
        
            // The final SQL embeds idCola and both join clauses directly, so the prepared
            // statement takes no bind values.
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            
            rs = st.executeQuery();
            
            // Column names must match the aliases in the query text; the inner query groups by
            // CT.idTrabajo and the outer by TMP1.idTrabajo, so each job appears once even if
            // several expeditions or devices match.
            while (rs.next()) {
                ColaTrabajo ct = new ColaTrabajo();
                ct.setIdCola(new Cola(rs.getInt("idCola")));
                // The query aliases CT.Prioridad without a rename, so reading "prioridad" relies
                // on case-insensitive column labels.
                ct.setPrioridad(rs.getShort("prioridad"));
                ct.setSeleccion(rs.getInt("seleccion"));
                ct.setIdTrabajo(rs.getInt("idTrabajo"));
                ct.setSerieNumero(rs.getString("serie_numero"));
                ct.setFechaPedido(rs.getDate("fecha"));
                ct.setFechaServicio(rs.getDate("FechaEntregaServicioOrden"));
                ct.setNombreTercero(rs.getString("razon_social"));
                ct.setNombreTerceroCentro(rs.getString("nombreTerceroCentro"));
                ct.setLineas(rs.getInt("lineas"));
                ct.setLineasProcesadas(rs.getInt("LineasProcesadas"));
                ct.setLineasPendientes(rs.getInt("lineas_pendientes"));
                ct.setArticulos(rs.getInt("TotalArticulo"));
                ct.setArticulosProcesados(rs.getInt("TotalRecibidoServido"));
                ct.setArticulosPendientes(rs.getInt("articulos_pendientes"));
                ct.setMultiUsuario(rs.getShort("multiUsuario"));
                ct.setUsuarios(rs.getInt("numUsuariosAsignados"));
                // idExpedicion and idCarga are already turned to 0 by ifnull when no expedition in
                // estado 4 exists, so 0 here means "no expedition".
                ct.setIdExpedicion(rs.getInt("idExpedicion"));
                ct.setIdCarga(rs.getInt("idCarga"));
                ct.setPedidoERP(rs.getString("pedidoERP"));
                ct.setCodigoERP(rs.getString("codigoERP"));
                ct.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                ct.setIdColaTrabajo(rs.getInt("idColaTrabajo"));
                ct.setIdColaTrabajoRegla(rs.getInt("idColaReglaTrabajo"));
                // Totals are rounded per line to 2 decimals in SQL; for example 30 pending units
                // with conversion 12 and operation '/' give 2.50 boxes, and any other operation
                // multiplies instead.
                ct.setTotalCajas(rs.getBigDecimal("TotalCajas"));
                ct.setTotalRetractiles(rs.getBigDecimal("TotalRetractiles"));
                ct.setFechaEntraColaPS(rs.getTimestamp("Fecha_entra_ColaPS"));
                // The verification counts come from sum() subqueries, which are null when the
                // expedition has no lines; getInt turns that null into 0.
                ct.setLineasVerificadas(rs.getInt("lineas_verificado"));
                ct.setLineasPendientesVerificar(rs.getInt("lineas_no_verificado"));
                l.add(ct);
            }
            
            // These closes run only when no exception is thrown; on error the statements stay
            // open.
            rs.close();
            st.close();

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Returns the inventory jobs of queue idCola with line, article and location counts and the
     * display names of the assigned and creating users; errors are handled the same as the
     * verification list.
     */
    public List<ColaTrabajo> getColasTrabajoInventario(int idCola) {

        List<ColaTrabajo> l = new ArrayList<>();

        try {
            String sql = "SELECT CT.prioridad,C.descripcion as nombrecola, CT.idCola, CT.idTrabajo, CT.idTipoTrabajo, \n"
                    + "CT.idColaTrabajo,  CT.multiUsuario, ' Inventario' as Descripcion, \n"
                    + "Date(I.fechaCreacion) as fecha, \n"
                    + "CT.idUsuarioAsignado, I.descripcion as descripcion_inventario,I.version,I.idCentro,I.idAlmacen, \n"
                    + "if( trim(concat_ws(' ', PE.nombre, PE.apellidos)) = '', U.username , trim(concat_ws(' ', PE.nombre, PE.apellidos))) as texto_usuario, \n"
                    + "if( trim(concat_ws(' ', PI.nombre, PI.apellidos)) = '', UI.username , trim(concat_ws(' ', PI.nombre, PI.apellidos))) as usuario_inventario, \n"
                    + "ifnull((SELECT count(*) as numUsuariosAsignados FROM ColaTrabajoUsuario CTU WHERE CTU.idColaTrabajo = CT.idColaTrabajo) , 0)  as numUsuariosAsignados, \n"
                    + "count(IL.idInventarioLinea) as lineas, \n"
                    + "sum(if(IL.fechaFin is null, 0, 1)) as LineasPendientes, \n"
                    + "count(IL.idInventarioLinea)- sum(if(IL.fechaFin is null, 0, 1)) as lineasProcesadas, \n"
                    + "count(distinct(idArticulo)) as numarticulo, \n"
                    + "count(distinct(concat(IL.idCentro,' ',IL.idAlmacen, ' ',IL.idZona,\n"
                    + "IL.idCalle,' ',IL.idSeccion,' ',IL.idNivel,' ', \n"
                    + "IL.idHueco,' ',IL.idSubHueco)))as numUbicaciones,\n"
                    + "sum(if(IL.fechaFin is null, 0, 1)) as LineasPendientes, \n"
                    + "count(IL.idInventarioLinea)- sum(if(IL.fechaFin is null, 0, 1)) as lineasProcesadas,CT.fechaCreacion \n"
                    + "FROM ColaTrabajo CT \n"
                    + "LEFT JOIN Cola C on CT.idCola = C.idCola \n"
                    + "LEFT JOIN Inventario I on CT.idTrabajo = I.idInventario \n"
                    + "LEFT JOIN InventarioLinea IL ON IL.idInventario = I.idInventario and IL.version = I.version \n"
                    + "LEFT JOIN Usuario U ON CT.idUsuarioAsignado = U.idUsuario \n"
                    + "LEFT JOIN Persona PE on PE.idPersona = U.idPersona \n"
                    + "LEFT JOIN Usuario UI ON I.idUsuarioCreacion = UI.idUsuario \n"
                    + "LEFT JOIN Persona PI on PI.idPersona = UI.idPersona \n"
                    + "WHERE CT.idTipoTrabajo = 6 and C.idCola = " + idCola + "  \n"
                    + "GROUP BY CT.idColaTrabajo \n"
                    + "ORDER BY CT.Prioridad desc, idTrabajo";
                           
            // try-with-resources closes the result set and statement even when reading a row
            // throws.
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql); 
                ResultSet rs = st.executeQuery()) {
                
                while (rs.next()) {

                    ColaTrabajo ct = new ColaTrabajo();
                    ct.setIdCola(new Cola(rs.getInt("idCola")));
                    ct.setPrioridad(rs.getShort("prioridad"));
                    ct.setIdTrabajo(rs.getInt("idTrabajo"));
                    // The user text falls back to the username when the person's name and surnames
                    // trim to empty.
                    ct.setTextoUsuario(rs.getString("texto_usuario"));
                    ct.setFecha(rs.getDate("fecha"));
                    ct.setUsuarioCreacion(rs.getString("usuario_inventario"));
                    ct.setDescripcionInventario(rs.getString("descripcion_inventario"));
                    ct.setVersion(rs.getInt("version"));
                    ct.setLineas(rs.getInt("lineas"));
                    // "lineasPendientes" and "numArticulo" differ in case from the aliases
                    // LineasPendientes and numarticulo and work only through case-insensitive
                    // label lookup; LineasPendientes is listed twice in the select with the same
                    // expression.
                    ct.setLineasPendientes(rs.getInt("lineasPendientes"));
                    ct.setLineasProcesadas(rs.getInt("lineasProcesadas"));
                    ct.setUsuarios(rs.getInt("numUsuariosAsignados"));
                    ct.setArticulos(rs.getInt("numArticulo"));
                    // numUbicaciones counts distinct center, warehouse, zone, aisle, section,
                    // level, slot and sub-slot combinations; idZona and idCalle are joined with no
                    // separator between them.
                    ct.setNumUbicacion(rs.getInt("numUbicaciones"));
                    ct.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    ct.setIdColaTrabajo(rs.getInt("idColaTrabajo"));
                    // "multiusuario" is read in lowercase while the select returns multiUsuario,
                    // again relying on case-insensitive labels.
                    ct.setMultiUsuario(rs.getShort("multiusuario"));

                    l.add(ct);
                }
            }

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }    
    
}
