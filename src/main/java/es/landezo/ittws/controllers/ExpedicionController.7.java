package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Seriados;
import es.landezo.ittws.controllers.entities.SeriadosPK;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

/**
 * Reads shipment data for the web service, using the shared Configuracion for both settings and
 * the database connection.
 */
public class ExpedicionController {

    private final Configuracion conf;

    /*
     * Builds the filtered query for shipment lines per article and identification,
     * and reads each row into a custom Expedicion with order, article and serial data.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpedicionesArticuloSeriados(int idCentro, int idAlmacen, int idExpedion, String idArticulo, Date fechaIni, Date fechaFin, int idAgenciaTransporte, String serie, int numero, String serieDocumento, int numeroDocumento, String suPedido, long idTercero, int idTerceroCentro, int tipoPedido, int agrupacion, int facturado, int idExpedicionEstadoTracking) {
        List<es.landezo.ittws.controllers.entities.custom.Expedicion> l = new ArrayList<>();
        List<String> parametros = new ArrayList<>();
        String sql = "";
        // The customer name column depends on a setting. A value of 0 uses nombre_comercial, and
        // anything else uses razon_social. The chosen name is concatenated into the SQL as an
        // identifier, not bound.
        String col_tercero_nombre = "razon_social";
        if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
            col_tercero_nombre = "nombre_comercial";
        }
        // Every table is LEFT JOINed, so an expedition with no lines, order or agency still
        // appears, with nulls in those columns.
        sql = "SELECT  E.idPedidoSalida,E.idExpedicion,ifnull(PS.fechaServicio, PS.fecha) as fechaServicio,E.estado, E.fecha_creacion as fecha_expedicion, \n"
                + "E.fecha_cierre, E.fecha_verificacion,  E.idCarga,concat_ws(' ', P.nombre, P.apellidos) as usuario, \n"
                + " PS.numero <> 0, concat_ws('', PS.serie, PS.numero), '' as serie_numero, PS.su_pedido, if(E.numero_documento <> 0, 1, 0)  as facturado, \n"
                + "(case ifnull(E.estado,-1) \n"
                + "WHEN 1 THEN 'Cerrado' \n"
                + "WHEN 0 THEN 'En proceso' \n"
                + "WHEN 2 THEN 'Anulado' \n"
                + "WHEN 4 THEN 'Pdte. Verificación' \n"
                + "WHEN 5 THEN 'Picking Inv. Dar Salida' \n"
                + "WHEN 6 THEN 'Picking Inv. Dar Baja' \n"
                + "WHEN -1 THEN ' '\n"
                + "ELSE 'En proceso' end) as nombre_estado, \n"
                + "0 as seleccionar, PS.estado, \n"
                + "if( (E.estado = 1) and (E.numero_documento = 0), 1, 0 ) as no_facturado, \n"
                + "E.serie_documento, E.numero_documento, E.idCentro,E.idAlmacen, concat_ws('-', E.idCentro, C.nombre) as nombreCentro, concat_ws('-', E.idAlmacen, CA.nombre) as nombreAlmacen, \n"
                + "if(E.numero_documento <> 0 , trim(concat_ws(' ', E.serie_documento, E.numero_documento)), '') as num_documento, \n"
                + "E.tracking, AT1.idAgenciaTransporte as idAgenciaTransporte, AT1.nombre as AgenciaTransporteExpedicion, \n"
                + "T." + col_tercero_nombre + " as nombreTercero, \n"
                + "TC.nombre as nombre_cliente_centro, \n"
                + "ifnull(SPS.descripcion, 'Por Defecto') as texto_agrupacion, \n"
                + "if(not E.estado in (1,2,4), 1, 0) as Proceso, \n"
                + "if(E.estado = 1, 1, 0) as Cerrada, \n"
                + "if(E.estado = 2, 1, 0) as Anulada, \n"
                + "if(E.estado = 4 or E.estado = 5 or E.estado = 6, 1, 0) as Pendiente, \n"
                + "PS.idTipoPedido,TP.descripcion as tipo_pedido,PS.estado as estado_pedido, \n"
                + "E.fechaFacturacion,E.idUsuarioFacturacion, \n"
                + "concat_ws(' ', PF.nombre, PF.apellidos) as usuario_facturacion, \n"
                + "E.fechaAnulacion,E.idUsuarioAnulacion, \n"
                + "concat_ws(' ', PF1.nombre, PF1.apellidos) as usuario_anulacion,PS.serie,PS.numero, EL.lote, EL.fechaCaducidad, \n"
                + "concat_ws(' ', PV.nombre, PV.apellidos) as usuario_verificacion, \n"
                + "E.textoErrorIntegracion, E.integracionError, PS.prioridad, T.cod_cliente, \n"
                + "ifnull(EDA.video, 0) as video, AT1.generaExcel, (CASE WHEN E.integracionError >= 1 THEN 1 ELSE 0 END) AS integracionErrorCheck,  \n"
                + "EL.idArticulo, EL.identificacion, PSL.unidad1, PSL.serv_unidad1, A.referencia, A.descripcion, A.codigo_barras, sum(EL.unidad1) as servido, A.mercanciaPeligrosa, S.seriado, E.textoEstadoTracking, \n"
                + "PS.envio_dni, PS.envio_email, PS.envio_idpais, PA.nombre as nombrePais,PS.envio_observaciones, PS.envio_telefono, PS.envio_codigo_postal, \n"
                + "PS.envio_provincia, PS.envio_poblacion, PS.envio_direccion, PS.envio_personaContacto, PS.envio_destinatario, PS.envio_reembolso, PS.envio_zonareparto, PS.envio_puntoRecogida, PS.envio_retorno \n"
                + "FROM Expedicion E \n"
                + "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n"
                + " LEFT JOIN TipoPedido TP on TP.idTipoPedido = PS.idTipoPedido \n"
                + "LEFT JOIN Usuario U on U.idUsuario = E.idUsuario \n"
                + "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                + "LEFT JOIN Usuario UF on UF.idUsuario = E.idUsuarioFacturacion \n"
                + "LEFT JOIN Persona PF on PF.idPersona = UF.idPersona \n"
                + "LEFT JOIN Usuario UF1 on UF1.idUsuario = E.idUsuarioAnulacion \n"
                + "LEFT JOIN Persona PF1 on PF1.idPersona = UF1.idPersona \n"
                + "LEFT JOIN Usuario UV on UV.idUsuario = E.idUsuarioVerificacion \n"
                + "LEFT JOIN Persona PV on PV.idPersona = UV.idPersona \n"
                + "LEFT JOIN AgenciaTransporte AT1 on AT1.idAgenciaTransporte = E.idAgenciaTransporte \n"
                + "LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n"
                + "LEFT JOIN TerceroCentro TC on TC.idTercero = PS.idTercero and TC.idTerceroCentro = PS.idTerceroCentro \n"
                + "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n"
                + "LEFT JOIN ExpedicionDatosAdic EDA ON EDA.idExpedicion = E.idExpedicion  \n"
                + "LEFT JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion\n"
                + "LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = E.idPedidoSalida and PSL.idArticulo = EL.idArticulo\n"
                + "LEFT JOIN Articulo A on A.idArticulo = EL.idArticulo\n"
                + "LEFT JOIN Seriados S on S.idExpedicion = E.idExpedicion and S.idArticulo = EL.idArticulo \n"
                + "LEFT JOIN Centro C on C.idCentro = E.idCentro \n"
                + "LEFT JOIN CentroAlmacen CA on CA.idCentro = E.idCentro and CA.idAlmacen = E.idAlmacen \n"
                + "LEFT JOIN Pais PA on PA.idPais = PS.envio_idpais \n"
                + "WHERE E.idCentro = " + idCentro + "\n";
        // A value of -1 means every warehouse of the centre. Any other value, including 0, is used
        // as a filter.
        if (idAlmacen != -1) {
            sql += " and E.idAlmacen = " + idAlmacen + " \n";
        }
        // A non-zero expedition id selects that single expedition, and the date range is then
        // ignored. With 0, rows are limited to creation dates from the start of fechaIni to the
        // end of fechaFin, so both dates must be supplied.
        if (idExpedion != 0) {
            sql += "and E.idExpedicion = " + idExpedion + " \n";
        } else {
            sql += " and E.fecha_creacion between '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' and  '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "' \n";
        }
        // ifnull maps expeditions with no agency to 0. The filter is only added for non-zero ids,
        // though, so such expeditions are excluded whenever an agency is requested.
        if (idAgenciaTransporte != 0) {
            sql += "and ifnull(AT1.idAgenciaTransporte,0) = " + idAgenciaTransporte + " \n";
        }
        // The order number only filters when a serie is also given. A serie with numero 0 filters
        // by serie alone, and numero without a serie is ignored.
        if (serie != null && !serie.isEmpty() && numero != 0) {
            sql += "and PS.serie = ? and PS.numero = " + numero + " \n";
            parametros.add(serie);
        } else if (serie != null && !serie.isEmpty()) {
            sql += "and PS.serie = ? \n";
            parametros.add(serie);
        }
        // The same rule applies to the invoice document: numeroDocumento needs serieDocumento, and
        // 0 means any number.
        if (serieDocumento != null && !serieDocumento.isEmpty() && numeroDocumento != 0) {
            sql += "and E.serie_documento = ? and E.numero_documento = " + numeroDocumento + " \n";
            parametros.add(serieDocumento);
        } else if (serieDocumento != null && !serieDocumento.isEmpty()) {
            sql += "and E.serie_documento = ? \n";
            parametros.add(serieDocumento);
        }
        if (suPedido != null && !suPedido.isEmpty()) {
            sql += "and PS.su_pedido = ? \n";
            parametros.add(suPedido);
        }
        if (idTercero != 0) {
            sql += "and PS.idTercero = " + idTercero + " \n";
        }
        if (idTerceroCentro != 0) {
            sql += "and PS.idTerceroCentro = " + idTerceroCentro + " \n";
        }
        // A value of -1 disables the order-type filter, so 0 is treated as a real type id.
        if (tipoPedido != -1) {
            sql += "and PS.idTipoPedido = " + tipoPedido + " \n";
        }
        // Only a single separation id is placed in the IN list. A value of 0 means no grouping
        // filter, and it also keeps rows whose order has no separation.
        if (agrupacion != 0) {
            sql += "and SPS.idSepararPedidoSalida in (" + agrupacion + ") \n";
        }
        if (idArticulo != null && !idArticulo.isEmpty()) {
            sql += " and EL.idArticulo = ? \n";
            parametros.add(idArticulo);
        }
        // A value of -1 disables this filter. Otherwise the tracking state is compared as a quoted
        // literal.
        if (idExpedicionEstadoTracking != -1) {
            sql += " and E.estadoTracking = '" + idExpedicionEstadoTracking + "' \n";
        }
        // Each row is one expedition, article and identification combination, so `servido` is the
        // sum of EL.unidad1 over the shipment lines of that combination. Changing this grouping
        // changes both the row count and that sum.
        sql += "GROUP BY E.idExpedicion, EL.idArticulo, EL.identificacion \n";
        // The filter uses HAVING because `facturado` is a select alias. A value of 1 keeps
        // invoiced rows (numero_documento <> 0), 2 keeps non-invoiced rows, and 3 drops closed (1)
        // and cancelled (2) expeditions. Any other value applies no filter.
        switch (facturado) {
            case 1:
                sql += "HAVING facturado = 1 \n";
                break;
            case 2:
                sql += "HAVING facturado = 0 \n";
                break;
            case 3:
                sql += "HAVING not E.estado in (1,2) \n";
                break;
            default:
                break;
        }
        // The ordering matches the grouping, so lines of the same expedition come out together,
        // sorted by article and identification.
        sql += "ORDER BY E.idExpedicion, EL.idArticulo, EL.identificacion";
        // Each '?' is bound in the order its value was appended to parametros. A new string filter
        // must add its SQL text and its parameter together, at the same point in the chain.
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            for (int i = 0; i < parametros.size(); i++) {
                st.setString(i + 1, parametros.get(i));
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // Columns common to all expedition queries are filled by
                    // rellenaExpedicionCustom. The per-line, shipping-address and article fields
                    // are set below.
                    es.landezo.ittws.controllers.entities.custom.Expedicion expedicion = rellenaExpedicionCustom(rs, "");
                    expedicion.setLote(rs.getString("lote"));
                    expedicion.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                    // `unidad1` and `serv_unidad1` come from the order line for this article, and
                    // the summed `servido` is stored as pendiente.
                    expedicion.getIdPedidoSalida().setPedido(rs.getInt("unidad1"));
                    expedicion.getIdPedidoSalida().setServido(rs.getInt("serv_unidad1"));
                    expedicion.getIdPedidoSalida().setPendiente(rs.getInt("servido"));
                    expedicion.getIdPedidoSalida().setEnvioDni(rs.getString("envio_dni"));
                    expedicion.getIdPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
                    // A Pais is always created, even when envio_idpais is null because the order
                    // has no country.
                    expedicion.getIdPedidoSalida().setEnvioIdpais(new Pais(rs.getString("envio_idpais")));
                    expedicion.getIdPedidoSalida().getEnvioIdpais().setNombre(rs.getString("nombrePais"));
                    expedicion.getIdPedidoSalida().setEnvioObservaciones(rs.getString("envio_observaciones"));
                    expedicion.getIdPedidoSalida().setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                    expedicion.getIdPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
                    expedicion.getIdPedidoSalida().setEnvioDireccion(rs.getString("envio_direccion"));
                    expedicion.getIdPedidoSalida().setEnviopersonaContacto(rs.getString("envio_personaContacto"));
                    expedicion.getIdPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                    expedicion.getIdPedidoSalida().setEnvioPoblacion(rs.getString("envio_poblacion"));
                    expedicion.getIdPedidoSalida().setEnvioProvincia(rs.getString("envio_provincia"));
                    expedicion.getIdPedidoSalida().setEnvioReembolso(rs.getBigDecimal("envio_reembolso"));
                    expedicion.getIdPedidoSalida().setEnvioZonaReparto(rs.getString("envio_zonareparto"));
                    expedicion.getIdPedidoSalida().setEnvioRetorno(rs.getShort("envio_retorno"));
                    expedicion.getIdPedidoSalida().setEnvioPuntoRecogida(rs.getString("envio_puntoRecogida"));
                    expedicion.setArticulo(new Articulo(rs.getString("idArticulo")));
                    expedicion.getArticulo().setDescripcion(rs.getString("descripcion"));
                    expedicion.getArticulo().setReferencia(rs.getString("referencia"));
                    expedicion.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                    expedicion.getArticulo().setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                    // The serial key pairs the article with its `seriado` value. When no Seriados
                    // row joins, `seriado` is null, but the object is still built.
                    expedicion.setSeriado(new Seriados(new SeriadosPK(rs.getString("idArticulo"), rs.getString("seriado"))));
                    expedicion.setIdentificacion(rs.getString("identificacion"));
                    l.add(expedicion);
                }
            }
        } catch (SQLException ex) {
            // On an SQL error, only the message is printed. The caller receives the rows read so
            // far, or an empty list, and cannot tell that from a normal result.
            System.out.println(ex.getMessage());
        }
        return l;
    }

}
