package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.custom.EstadoEnvioExpedicionesExcel;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class ExpedicionController {
    private final Configuracion conf;

    /**
     * Builds the rows for the expedition status export from two sources joined by UNION: closed
     * expeditions without shipment control, by close date, and expeditions in shipments that left
     * in the range. estadoTracking must not be null, and neither may mensajeriaServicio or
     * centroRecogida when their branch reads them. Any SQL error is only printed, and whatever was
     * read so far is returned, possibly an empty list.
     */
    public List<EstadoEnvioExpedicionesExcel> getExpedicionesExcel(Date fechaIni, String estadoTracking, String mensajeriaServicio, String centroRecogida, Date fechaFin)
    {
        List<EstadoEnvioExpedicionesExcel> l = new ArrayList<>();
        // Values for the "?" placeholders, in the order they appear in the SQL. Each UNION half
        // adds its own copy of the filters, so a filter used in both halves appends its value
        // twice.
        List<String> params = new ArrayList<>();
        // Expediciones sin control de envío cerradas en el rango, más las de envíos que salieron en el rango
        String sql = "SELECT TMP.* FROM \n" +
                "(SELECT e.idExpedicion, e.idPedidoSalida, e.idCarga, e.fecha_creacion as fechaExpedicion, e.tracking, \n" +
                " concat_ws('',ps.serie, ps.numero) as serieNumero, ps.su_pedido, ps.fecha_creacion as fechaPedido, ps.fechaServicio, \n" +
                " concat_ws('',e.serie_documento, e.numero_documento) as serieNumeroDocumento, e.estadoTracking, " +
                "e.textoEstadoTracking as textoEstadoTracking, \n" +
                " e.verificado, e.fecha_verificacion, " +
                " tee.descripcion as textoEstado, e.fechaEstadoTracking, \n" +
                " e.fecha_cierre, e.fechaFacturacion, e.fechaTracking, if(at.nombre = '', at.razon_social, at.nombre) as nombreAgencia, \n" +
                " t.razon_social, ps.envio_destinatario, ps.envio_direccion, ps.envio_poblacion, ps.envio_provincia, p.nombre as nombrePais, ps.pedidoERP, \n" +
                " ifnull(ev.idEnvio, null) as idEnvio, ifnull(ev.fechaSalida, null) as fechaSalidaEnvio \n" +
                " FROM Expedicion e \n" +
                " LEFT JOIN AgenciaTransporte at on at.idAgenciaTransporte = e.idAgenciaTransporte \n" +
                " LEFT JOIN PedidoSalida ps on ps.idPedidoSalida = e.idPedidoSalida \n" +
                " LEFT JOIN Tercero t on t.idTercero = ps.idTercero \n" +
                " LEFT JOIN Pais p on p.idPais = ps.envio_idPais \n" +
                " LEFT JOIN ContenedorLogisticoLineas cll ON cll.idExpedicion = e.idExpedicion \n" +
                " LEFT JOIN ContenedorLogistico cl ON cl.idContenedorLogistico = cll.idContenedorLogistico\n" +
                " LEFT JOIN Envio ev ON ev.idEnvio = cl.idEnvio\n" +
                " LEFT JOIN TipoEstadoExpedicion tee on tee.idTipoEstadoExpedicion = CAST(e.estadoTracking AS SIGNED) \n" +
                " WHERE (e.fecha_cierre between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estado = 1 and e.sinControlEnvio = 1 ";
        // A given tracking state filters on exact text. With none, rows with an empty state are
        // left out.
        if (!estadoTracking.isEmpty()) {
            sql += " and e.estadoTracking = ? \n";
            params.add(estadoTracking);
        }
        else
            sql += " and not e.estadoTracking in ('') \n";
        // For state "6" the filter is on pickup centre and the courier service filter is ignored.
        // "Sin Centro" matches orders with an empty centre.
        if (!estadoTracking.isEmpty() && estadoTracking.equals("6"))
            if (!centroRecogida.equals("Sin Centro")) {
                sql += " and ps.centroRecogida = ? ";
                params.add(centroRecogida);
            }
            else
                sql += " and ps.centroRecogida = '' ";
        else if (!mensajeriaServicio.isEmpty())
        {
            // "Sin Mensajería" matches a NULL service and "Ninguno" an empty one. Any other text
            // is matched as given.
            if (mensajeriaServicio.equals("Sin Mensajería"))
                sql += " and at.mensajeria_servicio is null ";
            else if (mensajeriaServicio.equals("Ninguno"))
                sql += " and at.mensajeria_servicio = '' ";
            else {
                sql += " and at.mensajeria_servicio = ? ";
                params.add(mensajeriaServicio);
            }
        }
        // The first half is closed by GROUP BY so an expedition in several container lines gives
        // one row.
        sql += ") GROUP BY e.idExpedicion \n" +
                "UNION \n " +
                "SELECT e.idExpedicion, e.idPedidoSalida, e.idCarga, e.fecha_creacion as fechaExpedicion, e.tracking, \n" +
                " concat_ws('',ps.serie, ps.numero) as serieNumero, ps.su_pedido, ps.fecha_creacion as fechaPedido, ps.fechaServicio, \n" +
                " concat_ws('',e.serie_documento, e.numero_documento) as serieNumeroDocumento, e.estadoTracking, " +
                " e.textoEstadoTracking as textoEstadoTracking,\n" +
                " e.verificado, e.fecha_verificacion, " +
                " tee.descripcion as textoEstado, e.fechaEstadoTracking, \n" +
                " e.fecha_cierre, e.fechaFacturacion, e.fechaTracking, if(at.nombre = '', at.razon_social, at.nombre) as nombreAgencia, \n" +
                " t.razon_social, ps.envio_destinatario, ps.envio_direccion, ps.envio_poblacion, ps.envio_provincia, p.nombre as nombrePais, ps.pedidoERP, \n" +
                " ifnull(ev.idEnvio, null) as idEnvio, ifnull(ev.fechaSalida, null) as fechaSalidaEnvio \n" +
                " FROM Envio ev\n" +
                " LEFT JOIN ContenedorLogistico cl ON cl.idEnvio = ev.idEnvio\n" +
                " LEFT JOIN ContenedorLogisticoLineas cll ON cll.idContenedorLogistico = cl.idContenedorLogistico\n" +
                " LEFT JOIN Expedicion e on e.idExpedicion = cll.idExpedicion\n" +
                " LEFT JOIN TipoEstadoExpedicion tee on tee.idTipoEstadoExpedicion = CAST(e.estadoTracking AS SIGNED) \n" +
                " LEFT JOIN AgenciaTransporte at on at.idAgenciaTransporte = e.idAgenciaTransporte \n" +
                " LEFT JOIN PedidoSalida ps on ps.idPedidoSalida = e.idPedidoSalida \n" +
                " LEFT JOIN Tercero t on t.idTercero = ps.idTercero \n" +
                " LEFT JOIN Centro c on c.idCentro = e.idCentro \n" +
                " LEFT JOIN CentroAlmacen ca on ca.idCentro = e.idCentro and ca.idAlmacen = e.idAlmacen \n" +
                " LEFT JOIN Centro c2 on c2.idCentro = ps.idCentro \n" +
                " LEFT JOIN CentroAlmacen ca2 on ca2.idCentro = ps.idCentro and ca2.idAlmacen = ps.idAlmacen \n" +
                " LEFT JOIN TipoDocumento td on td.idTipoDocumento = e.tipo_documento \n" +
                " LEFT JOIN Pais p on p.idPais = ps.envio_idPais \n" +
                " WHERE (ev.fechaSalida between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estado = 1 and e.sinControlEnvio = 0 \n";
        // Must repeat the first half's filters in the same order so that params lines up with the
        // placeholders.
        if (!estadoTracking.isEmpty()) {
            sql += " and e.estadoTracking = ? \n";
            params.add(estadoTracking);
        }
        else
            sql += " and not e.estadoTracking in ('') \n";
        if (!estadoTracking.isEmpty() && estadoTracking.equals("6"))
            if (!centroRecogida.equals("Sin Centro")) {
                sql += " and ps.centroRecogida = ? ";
                params.add(centroRecogida);
            }
            else
                sql += " and ps.centroRecogida = '' ";
        else if (!mensajeriaServicio.isEmpty())
        {
            if (mensajeriaServicio.equals("Sin Mensajería"))
                sql += " and at.mensajeria_servicio is null ";
            else if (mensajeriaServicio.equals("Ninguno"))
                sql += " and at.mensajeria_servicio = '' ";
            else {
                sql += " and at.mensajeria_servicio = ? ";
                params.add(mensajeriaServicio);
            }
        }
        // The outer GROUP BY keeps one row per expedition when both halves return it with
        // differing columns. The cast sorts states numerically, so "10" comes after "9".
        sql += ") GROUP BY e.idExpedicion) TMP \n" +
                " GROUP BY TMP.idExpedicion \n" +
                " ORDER BY CAST(TMP.estadoTracking AS SIGNED)";

        // Placeholders are bound by position starting at 1, in the order they were collected.
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++)
                st.setString(i + 1, params.get(i));
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    EstadoEnvioExpedicionesExcel e = new EstadoEnvioExpedicionesExcel();
                    e.setIdExpedicion(rs.getInt("idExpedicion"));
                    e.setFechaExpedicion(rs.getTimestamp("fechaExpedicion"));
                    e.setTracking(rs.getString("tracking"));
                    e.setSerieNumeroDocumento(rs.getString("serieNumeroDocumento"));
                    e.setVerificado(rs.getShort("verificado"));
                    e.setFechaVerificacion(rs.getTimestamp("fecha_verificacion"));
                    // The state field gets the description from TipoEstadoExpedicion, not the raw
                    // code.
                    e.setEstadoTracking(rs.getString("textoEstado"));
                    e.setTextoEstadoTracking(rs.getString("textoEstadoTracking"));
                    e.setFechaEstadoTracking(rs.getTimestamp("fechaEstadoTracking"));
                    e.setFechaCierre(rs.getTimestamp("fecha_cierre"));
                    e.setFechaFacturacion(rs.getTimestamp("fechaFacturacion"));
                    e.setNombreAgenciaTransporte(rs.getString("nombreAgencia"));
                    e.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                    e.setFechaPedido(rs.getTimestamp("fechaPedido"));
                    e.setFechaServicio(rs.getDate("fechaServicio"));
                    e.setSerieNumeroPedido(rs.getString("serieNumero"));
                    e.setRazonSocialTercero(rs.getString("razon_social"));
                    e.setEnvioDestinatario(rs.getString("envio_destinatario"));
                    e.setEnvioDireccion(rs.getString("envio_direccion"));
                    e.setEnvioPoblacion(rs.getString("envio_poblacion"));
                    e.setEnvioProvincia(rs.getString("envio_provincia"));
                    e.setEnvioPais(rs.getString("nombrePais"));
                    e.setSuPedido(rs.getString("su_pedido"));
                    e.setIdCarga(rs.getInt("idCarga"));
                    e.setPedidoERP(rs.getString("pedidoERP"));
                    // A NULL idEnvio is read as 0 by JDBC getInt, so 0 means no shipment.
                    e.setIdEnvio(rs.getInt("idEnvio"));
                    e.setFechaSalidaEnvio(rs.getTimestamp("fechaSalidaEnvio"));
                    l.add(e);
                }
            }
        }
        catch (SQLException ex)
        {
            System.out.println("getExpedicionesExcel ->" + ex.getMessage());
        }
        return l;
    }

    /**
     * Returns the identifications of the lines for this expedition and article, joined with ", ".
     * Returns "" when there are none or on SQL error. NULL values become "", so an empty entry can
     * still appear between commas.
     */
    public String getSeriados(int idExpedicion, String idArticulo)
    {
        String res = "";
        String sql;
        try {
            sql = "SELECT ifnull(trim(identificacion), '')  as identificacion \n"+
                   " FROM ExpedicionLinea \n" +
                   " WHERE idExpedicion = " + idExpedicion + "\n" +
                   " AND   idArticulo = " + Cadenas.SQLQuoted(idArticulo);
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // The separator goes only between items, never before the first.
                        if (!res.isEmpty())
                            res += ", ";
                        res += rs.getString("identificacion");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return res;
    }

    /**
     * Same lookup as getSeriados but as a list. NULL identifications are kept as null elements,
     * and errors give the list read so far.
     */
    public List<String> getListSeriados(int idExpedicion, String idArticulo)
    {
        List<String> res = new ArrayList<>();
        String sql = "SELECT identificacion from ExpedicionLinea where idExpedicion=" + idExpedicion + " and idArticulo=?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    res.add(rs.getString("identificacion"));
                }
            }
        }
        catch (SQLException e)
        {
            System.out.println(e.getMessage());
        }
        return res;
    }

    /**
     * Fills tc with the customer, centre and warehouse of the expedition's order and picks a
     * listing id. The inner join means an expedition without an order is reported as not found.
     * Errors are returned in the Respuesta, not thrown, and tc may then be partly filled.
     */
    public Respuesta getTerceroCentro(int idExpedicion, es.landezo.ittws.controllers.entities.custom.TerceroCentro tc)
    {
        Respuesta ret = new Respuesta();
        String funcion = "ExpedicionController.getTerceroCentro";
        String sql;
        try {
            // A missing customer or customer centre comes back as 0. Order type 4 marks a deposit
            // order.
            sql = "SELECT ifnull(PS.idTercero, 0) as idTercero, ifnull(PS.idTerceroCentro, 0) as idTerceroCentro, E.idCentro, E.idAlmacen, \n" +
                   "          if(PS.idTipoPedido = 4, 1, 0) as pedido_deposito \n" +
                   "FROM Expedicion E \n" +
                   "INNER JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
                   "WHERE E.idExpedicion = ?";
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setInt(1, idExpedicion);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        tc.setIdTercero(rs.getInt("idTercero"));
                        tc.setIdTerceroCentro(rs.getInt("idTerceroCentro"));
                        tc.setPedidoDeposito(rs.getInt("pedido_deposito") == 1);
                        tc.setIdCentro(rs.getInt("idCentro"));
                        tc.setIdAlmacen(rs.getInt("idAlmacen"));
                        // The listing id depends on two flags: deposit order and
                        // tc.isVerificacion(). Each of the four combinations maps to a fixed id.
                        if (tc.getPedidoDeposito()) {
                            if (tc.isVerificacion())
                                tc.setIdListado(66);
                            else
                                tc.setIdListado(54);
                        } else {
                            if (tc.isVerificacion())
                                tc.setIdListado(11);
                            else
                                tc.setIdListado(3);
                        }
                    } else
                        ret.respuestaError("Expedición no encontrada");
                }
            }
        } catch (SQLException e) {
               System.out.println(e.getMessage());
               ret.respuestaError(funcion + ": " + e.getMessage());
         }
        return ret;
    }

}
