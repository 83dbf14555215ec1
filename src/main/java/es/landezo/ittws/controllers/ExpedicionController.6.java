package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ExpedicionDatosAdic;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

public class ExpedicionController {

    private final Configuracion conf;

    /**
     * Builds and runs one SQL listing of expeditions for a centre. Zero or -1 in a numeric filter,
     * and null or empty in a text filter, leave that filter out. On SQLException the message is
     * printed and the list built so far is returned, so an empty list can also mean a failed
     * query.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpediciones(int idCentro, int idAlmacen, int idExpedion, String idArticulo, Date fechaIni, Date fechaFin, int idAgenciaTransporte, String serie, int numero, String serieDocumento, int numeroDocumento, String suPedido, long idTercero, int idTerceroCentro, int tipoPedido, int agrupacion, int facturado, int idExpedicionEstadoTracking, int estado) {
        List<es.landezo.ittws.controllers.entities.custom.Expedicion> l = new ArrayList<>();
        // Text values bound to the '?' placeholders, in the order they appear in the query
        List<String> parametros = new ArrayList<>();
        String sql = "";
        String col_tercero_nombre = "razon_social";


        // A setting of 0 switches the third-party name column to nombre_comercial; any other value
        // keeps razon_social. The column name is joined straight into the SQL, so it must stay one
        // of these two fixed names.
        if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
            col_tercero_nombre = "nombre_comercial";
        }

        sql = "SELECT  E.idPedidoSalida,E.idExpedicion,ifnull(PE.fechaServicio, PE.fecha) as fechaServicio,E.estado, E.fecha_creacion as fecha_expedicion, \n"
                + "E.fecha_cierre, E.fecha_verificacion,  E.idCarga,concat_ws(' ', P.nombre, P.apellidos) as usuario, ifnull(EDA.devolucion,0) as devolucion, PEE.idExpedicionRel as idExpedicionRel, \n"
                + " PE.numero <> 0, concat_ws('/', PE.serie, PE.numero) as serie_numero, PE.su_pedido, if(E.numero_documento <> 0, 1, 0)  as facturado, \n"
                + "(case ifnull(E.estado,-1) \n"
                + "WHEN 1 THEN 'Cerrado' \n"
                + "WHEN 0 THEN 'En proceso' \n"
                + "WHEN 2 THEN 'Anulado' \n"
                + "WHEN 4 THEN 'Pdte. Verificación' \n"
                + "WHEN 5 THEN 'Picking Inv. Dar Salida' \n"
                + "WHEN 6 THEN 'Picking Inv. Dar Baja' \n"
                + "WHEN -1 THEN ' '\n"
                + "ELSE 'En proceso' end) as nombre_estado, \n"
                + "0 as seleccionar,PE.estado, \n"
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
                + "PE.idTipoPedido,TP.descripcion as tipo_pedido,PE.estado as estado_pedido, \n"
                + "E.fechaFacturacion,E.idUsuarioFacturacion, \n"
                + "concat_ws(' ', PF.nombre, PF.apellidos) as usuario_facturacion, \n"
                + "E.fechaAnulacion,E.idUsuarioAnulacion, \n"
                + "concat_ws(' ', PF1.nombre, PF1.apellidos) as usuario_anulacion,PE.serie,PE.numero, \n"
                + "concat_ws(' ', PV.nombre, PV.apellidos) as usuario_verificacion, \n"
                + "E.textoErrorIntegracion, E.integracionError, PE.prioridad, T.cod_cliente, \n"
                + "ifnull(EDA.video, 0) as video, AT1.generaExcel, (CASE WHEN E.integracionError >= 1 THEN 1 ELSE 0 END) AS integracionErrorCheck, E.textoEstadoTracking, \n"
                + "ifnull(count(distinct PSL.idArticulo), 0) as lineas_pedido, \n"
                + "sum( ifnull( if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0), 0) ) as lineas_servidas, \n"
                + "ifnull( PCLA.descripcion, '') as clasificacion_pedido, \n"
                + "PE.envio_dni, PE.envio_email, PE.envio_idpais, PA.nombre as nombrePais,PE.envio_observaciones, PE.envio_telefono, PE.envio_codigo_postal, \n"
                + "PE.envio_provincia, PE.envio_poblacion, PE.envio_direccion, PE.envio_personaContacto, PE.envio_destinatario, count(S.seriado) as totalSeriados,PE.envio_reembolso, PE.envio_zonareparto, PE.envio_puntoRecogida, PE.envio_retorno, \n"
                + "PE.noAutorizarEnvio, PE.envio_destinatario, PE.envio_direccion, PE.envio_poblacion, PE.envio_provincia, PE.envio_codigo_postal, PE.envio_telefono, PE.envio_personaContacto \n"
                + "FROM Expedicion E \n"
                + "LEFT JOIN PedidoSalida PE on PE.idPedidoSalida = E.idPedidoSalida \n"
                + "LEFT JOIN PedidoEntrada PEE on PEE.idExpedicionRel = E.idExpedicion \n"
                + "LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = PE.idPedidoSalida \n"
                + "LEFT JOIN PedidoSalidaClasificacion PCLA on PCLA.idPedidoSalidaClasificacion = PE.idPedidoSalidaClasificacion \n";

        // The ExpedicionLinea join is only added when no single expedition is asked for. Its '?'
        // comes before any in the WHERE clause, so its value must be the first one added to
        // parametros.
        if (idExpedion == 0 && idArticulo != null && !idArticulo.isEmpty()) {
            sql += "LEFT JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion and \n"
                    + " EL.idArticulo = ? \n";
            parametros.add(idArticulo);
        }

        sql += " LEFT JOIN TipoPedido TP on TP.idTipoPedido = PE.idTipoPedido \n"
                + "LEFT JOIN ExpedicionDatosAdic EDA on EDA.idExpedicion = E.idExpedicion \n"
                + "LEFT JOIN Usuario U on U.idUsuario = E.idUsuario \n"
                + "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                + "LEFT JOIN Usuario UF on UF.idUsuario = E.idUsuarioFacturacion \n"
                + "LEFT JOIN Persona PF on PF.idPersona = UF.idPersona \n"
                + "LEFT JOIN Usuario UF1 on UF1.idUsuario = E.idUsuarioAnulacion \n"
                + "LEFT JOIN Persona PF1 on PF1.idPersona = UF1.idPersona \n"
                + "LEFT JOIN Usuario UV on UV.idUsuario = E.idUsuarioVerificacion \n"
                + "LEFT JOIN Persona PV on PV.idPersona = UV.idPersona \n"
                + "LEFT JOIN AgenciaTransporte AT1 on AT1.idAgenciaTransporte = E.idAgenciaTransporte \n"
                + "LEFT JOIN Tercero T on T.idTercero = PE.idTercero \n"
                + "LEFT JOIN TerceroCentro TC on TC.idTercero = PE.idTercero and TC.idTerceroCentro = PE.idTerceroCentro \n"
                + "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PE.idCentro and SPS.idSepararPedidoSalida = PE.idSeparacion \n"
                + "LEFT JOIN Centro C on C.idCentro = E.idCentro \n"
                + "LEFT JOIN CentroAlmacen CA on CA.idCentro = E.idCentro and CA.idAlmacen = E.idAlmacen \n"
                + "LEFT JOIN Seriados S on S.idExpedicion = E.idExpedicion \n"
                + "LEFT JOIN Pais PA on PA.idPais = PE.envio_idpais \n"
                + "WHERE E.idCentro = " + idCentro + "\n";

        // -1 means every warehouse of the centre.
        if (idAlmacen != -1) {
            sql += " and E.idAlmacen = " + idAlmacen + " \n";
        }

        // A specific expedition ignores the date range. Otherwise fechaIni and fechaFin are
        // formatted as the start and end of their days, and both must be non-null.
        if (idExpedion != 0) {
            sql += "and E.idExpedicion = " + idExpedion + " \n";
        } else {
            sql += " and E.fecha_creacion between '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' and  '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "' \n";
        }

        if (idAgenciaTransporte != 0) {
            sql += "and ifnull(AT1.idAgenciaTransporte,0) = " + idAgenciaTransporte + " \n";
        }
        // A number is only used together with a series; a number given without a series is
        // ignored. The same holds for serieDocumento and numeroDocumento below.
        if (serie != null && !serie.isEmpty() && numero != 0) {
            sql += "and PE.serie = ? and PE.numero = " + numero + " \n";
            parametros.add(serie);
        } else if (serie != null && !serie.isEmpty()) {
            sql += "and PE.serie = ? \n";
            parametros.add(serie);
        }
        if (serieDocumento != null && !serieDocumento.isEmpty() && numeroDocumento != 0) {
            sql += "and E.serie_documento = ? and E.numero_documento = " + numeroDocumento + " \n";
            parametros.add(serieDocumento);
        } else if (serieDocumento != null && !serieDocumento.isEmpty()) {
            sql += "and E.serie_documento = ? \n";
            parametros.add(serieDocumento);
        }

        if (suPedido != null && !suPedido.isEmpty()) {
            sql += "and PE.su_pedido = ? \n";
            parametros.add(suPedido);
        }

        if (idTercero != 0) {
            sql += "and PE.idTercero = " + idTercero + " \n";
        }

        if (idTerceroCentro != 0) {
            sql += "and PE.idTerceroCentro = " + idTerceroCentro + " \n";
        }

        // -1 means any order type, so 0 is a real type value here.
        if (tipoPedido != -1) {
            sql += "and PE.idTipoPedido = " + tipoPedido + " \n";
        }

        // A single value inside IN (...), so it matches like an equality test.
        if (agrupacion != 0) {
            sql += "and SPS.idSepararPedidoSalida in (" + agrupacion + ") \n";
        }

        // This filter refers to alias EL, which only exists when the join above was added. With
        // idExpedion non-zero and an article given, the query names an unknown alias and fails,
        // and the method returns an empty list.
        if (idArticulo != null && !idArticulo.isEmpty()) {
            sql += " and EL.idArticulo = ? \n";
            parametros.add(idArticulo);
        }

        if (idExpedicionEstadoTracking != -1) {
            sql += " and E.estadoTracking = '" + idExpedicionEstadoTracking + "' \n";
        }

        if (estado != -1) {
            sql += " and E.estado = '" + estado + "' \n";
        }

        // Grouping per expedition collapses the rows multiplied by the order-line and serial
        // joins. This is why lineas_pedido counts distinct articles and totalSeriados counts
        // serial rows. For example, 3 lines that are all served give lineas_servidas 3.
        sql += " GROUP BY E.idExpedicion \n";

        // The HAVING filters work on the grouped row. 1 keeps invoiced expeditions, 2 keeps those
        // not invoiced, and 3 keeps those neither closed (1) nor cancelled (2). Any other value
        // applies no filter.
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

        }

        sql += "ORDER BY E.idExpedicion";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            // JDBC indexes start at 1, so list position i binds to placeholder i + 1.
            for (int i = 0; i < parametros.size(); i++) {
                st.setString(i + 1, parametros.get(i));
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // The shared columns are mapped by rellenaExpedicionCustom with an empty
                    // prefix. The columns below are specific to this query and are set afterwards.
                    es.landezo.ittws.controllers.entities.custom.Expedicion e = rellenaExpedicionCustom(rs, "");

                    e.setLineasPedido(rs.getInt("lineas_pedido"));
                    e.setLineasServidas(rs.getInt("lineas_servidas"));
                    e.setClasificacionPedido(rs.getString("clasificacion_pedido"));

                    // A fresh ExpedicionDatosAdic is set for every row, holding only the return
                    // flag. With no EDA row, ifnull makes devolucion 0.
                    e.setExpedicionDatosAdic(new ExpedicionDatosAdic());
                    e.getExpedicionDatosAdic().setDevolucion(rs.getBoolean("devolucion"));

                    e.setIdExpedicionRelacionada(rs.getInt("idExpedicionRel"));
                    // The shipping fields are written into the order returned by
                    // getIdPedidoSalida(), so that object must not be null after
                    // rellenaExpedicionCustom. The same address values are also copied to the flat
                    // fields of the expedition.
                    e.getIdPedidoSalida().setEnvioDni(rs.getString("envio_dni"));
                    e.getIdPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
                    e.getIdPedidoSalida().setEnvioIdpais(new Pais(rs.getString("envio_idpais")));
                    e.getIdPedidoSalida().getEnvioIdpais().setNombre(rs.getString("nombrePais"));
                    e.getIdPedidoSalida().setEnvioObservaciones(rs.getString("envio_observaciones"));
                    e.getIdPedidoSalida().setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                    e.getIdPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
                    e.getIdPedidoSalida().setEnvioDireccion(rs.getString("envio_direccion"));
                    e.getIdPedidoSalida().setEnviopersonaContacto(rs.getString("envio_personaContacto"));
                    e.getIdPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                    e.getIdPedidoSalida().setEnvioPoblacion(rs.getString("envio_poblacion"));
                    e.getIdPedidoSalida().setEnvioProvincia(rs.getString("envio_provincia"));
                    e.getIdPedidoSalida().setEnvioReembolso(rs.getBigDecimal("envio_reembolso"));
                    e.getIdPedidoSalida().setEnvioZonaReparto(rs.getString("envio_zonareparto"));
                    e.getIdPedidoSalida().setEnvioRetorno(rs.getShort("envio_retorno"));
                    e.getIdPedidoSalida().setEnvioPuntoRecogida(rs.getString("envio_puntoRecogida"));
                    e.setTotalSeriados(rs.getInt("totalSeriados"));
                    e.setDestinatario(rs.getString("envio_destinatario"));
                    e.setDireccion(rs.getString("envio_direccion"));
                    e.setPoblacion(rs.getString("envio_poblacion"));
                    e.setProvincia(rs.getString("envio_provincia"));
                    e.setCodPostal(rs.getString("envio_codigo_postal"));
                    e.setTelefono(rs.getString("envio_telefono"));
                    e.setPersonaContacto(rs.getString("envio_personaContacto"));

                    // Any non-zero value counts as true. For example, devolucion 0 gives false and
                    // 1 gives true.
                    if (rs.getInt("devolucion") == 0) {
                        e.setDevolucion(false);
                    } else {
                        e.setDevolucion(true);
                    }

                    // A NULL noAutorizarEnvio reads as 0 through getInt, so an expedition without
                    // an order counts as authorised.
                    if (rs.getInt("noAutorizarEnvio") == 0) {
                        e.setNoAutorizado(false);
                    } else {
                        e.setNoAutorizado(true);
                    }

                    l.add(e);
                }
            }
        } catch (SQLException esql) {
            System.out.println(esql.getMessage());
        }
        return l;
    }

    /**
     * Same filters without the tracking-state argument, which is passed as -1, meaning no tracking
     * filter.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpedicionesArticuloSeriados(int idCentro, int idAlmacen, int idExpedion, String idArticulo, Date fechaIni, Date fechaFin, int idAgenciaTransporte, String serie, int numero, String serieDocumento, int numeroDocumento, String suPedido, long idTercero, int idTerceroCentro, int tipoPedido, int agrupacion, int facturado) {
        return getExpedicionesArticuloSeriados(idCentro, idAlmacen, idExpedion, idArticulo, fechaIni, fechaFin, idAgenciaTransporte, serie, numero, serieDocumento, numeroDocumento, suPedido, idTercero, idTerceroCentro, tipoPedido, agrupacion, facturado, -1);
    }
}
