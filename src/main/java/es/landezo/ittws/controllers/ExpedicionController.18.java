package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Carga;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Envio;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

/**
 * Reads expedition totals and expedition detail for a date range and tracking state. Each query
 * joins two sources with a UNION. Rows with sinControlEnvio = 1 are dated by their own
 * fecha_cierre. Rows with sinControlEnvio = 0 are dated by the fechaSalida of the Envio they were
 * shipped in.
 */
public class ExpedicionController {

    private final Configuracion conf;    // Configuracion de la aplicacion

    /**
     * Counts expeditions per group for the given tracking state. State "6" groups by pickup
     * centre; every other state groups by messaging service. estadoTracking must not be null,
     * because it is compared with equals before any query runs. Dates are widened to whole days,
     * so fechaIni 2024-03-01 and fechaFin 2024-03-31 cover 00:00:00 on the 1st through 23:59:59 on
     * the 31st. The labels built here ('Sin Centro', 'Sin Mensajería', 'Ninguno') are the same
     * values getExpediciones expects back as filters.
     */
    public List<Expedicion> getTotalExpedicicionesMensajeriaServicioCentroRecogida(
            Date fechaIni, String estadoTracking, Date fechaFin) {

        List<Expedicion> expediciones = new ArrayList<>();
        // Inicializa la sentencia SQL
        String sentencia =
                " SELECT count(*) as totalExpediciones, TMP.mensajeria_servicio, TMP.descripcion, TMP.fecha_creacion FROM\n" +
                " (SELECT e.idExpedicion ," +
                " if(ag.mensajeria_servicio = '', 'Ninguno', ifnull(ag.mensajeria_servicio,'Sin Mensajería')) as mensajeria_servicio," +
                " ifnull(ms.descripcion, 'Sin Mensajería') as descripcion, e.fecha_creacion " +
                " FROM Expedicion e " +
                " LEFT JOIN AgenciaTransporte ag on e.idAgenciaTransporte=ag.idAgenciaTransporte " +
                " LEFT JOIN MensajeriaServicio ms on ms.idMensajeriaServicio = ag.mensajeria_servicio " +
                " WHERE (e.fecha_cierre between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" +
                Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estadoTracking = ?" +
                " and e.estado = 1 and e.sinControlEnvio = 1) \n" +
                " UNION\n" +
                " SELECT e.idExpedicion, if(ag.mensajeria_servicio = '', 'Ninguno', ifnull(ag.mensajeria_servicio,'Sin Mensajería')) as mensajeria_servicio, " +
                " ifnull(ms.descripcion, 'Sin Mensajería') as descripcion, e.fecha_creacion " +
                " FROM Envio ev\n" +
                " LEFT JOIN ContenedorLogistico cl ON cl.idEnvio = ev.idEnvio\n" +
                " LEFT JOIN ContenedorLogisticoLineas cll ON cll.idContenedorLogistico = cl.idContenedorLogistico\n" +
                " LEFT JOIN Expedicion e on e.idExpedicion = cll.idExpedicion\n" +
                " LEFT JOIN AgenciaTransporte ag on e.idAgenciaTransporte=ag.idAgenciaTransporte " +
                " LEFT JOIN MensajeriaServicio ms on ms.idMensajeriaServicio = ag.mensajeria_servicio " +
                " WHERE (ev.fechaSalida between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" +
                Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estadoTracking = ?" +
                " and e.estado = 1 and e.sinControlEnvio = 0)  \n" +
                " ) TMP\n" +
                "GROUP BY TMP.mensajeria_servicio \n";

        // This query replaces the one above, and it must keep exactly two placeholders, because
        // two parameters are always bound below. The INNER JOIN on PedidoSalida drops expeditions
        // that have no order. The Tercero join is skipped for an empty centre, so 'Sin Centro'
        // groups have a null razon_social.
        if (estadoTracking.equals("6")) {
            // Agrupado por centro de recogida
            sentencia =
                " SELECT count(*) as totalExpediciones, TMP.centroRecogida, TMP.razon_social, TMP.fecha_creacion FROM\n" +
                " (SELECT e.idExpedicion ," +
                " if(ps.centroRecogida = '', 'Sin Centro', ps.centroRecogida) as centroRecogida,t.razon_social, e.fecha_creacion " +
                " FROM Expedicion e " +
                " INNER JOIN PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida " +
                " LEFT JOIN Tercero t on t.cod_centro=ps.centroRecogida and ps.centroRecogida<>'' " +
                " WHERE (e.fecha_cierre between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" +
                Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estadoTracking = ?" +
                " and e.estado = 1 and e.sinControlEnvio = 1) \n" +
                " UNION\n" +
                "SELECT e.idExpedicion , if(ps.centroRecogida = '', 'Sin Centro', ps.centroRecogida) as centroRecogida," +
                "t.razon_social, e.fecha_creacion " +
                " FROM Envio ev\n" +
                " LEFT JOIN ContenedorLogistico cl ON cl.idEnvio = ev.idEnvio\n" +
                " LEFT JOIN ContenedorLogisticoLineas cll ON cll.idContenedorLogistico = cl.idContenedorLogistico\n" +
                " LEFT JOIN Expedicion e on e.idExpedicion = cll.idExpedicion\n" +
                " INNER JOIN PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida " +
                " LEFT JOIN Tercero t on t.cod_centro=ps.centroRecogida and ps.centroRecogida<>'' " +
                " WHERE (ev.fechaSalida between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" +
                Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estadoTracking = ?" +
                " and e.estado = 1 and e.sinControlEnvio = 0)  \n" +
                " ) TMP\n" +
                "GROUP BY TMP.centroRecogida \n";
        }


        // Both branches of the UNION filter on the same tracking state, so the value is bound
        // twice, at positions 1 and 2. Only the statement is closed here; the connection from conf
        // is left open.
        try (PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(sentencia)) {
            // El estado de tracking se usa en las dos partes de la UNION
            ps.setString(1, estadoTracking);
            ps.setString(2, estadoTracking);
            // Realiza la petición a la base de datos
            try (ResultSet rs = ps.executeQuery()) {
                // Obtiene los datos de la {@link ResultSet} y los guarda en la {@link List} de {@link Expedicion}
                while (rs.next()) {
                    Expedicion expedicion = new Expedicion();
                    // This field carries the expedition count for the group, not a package count.
                    // UNION removes duplicate rows, so an expedition reached through several
                    // container lines is counted once. fecha_creacion is not aggregated, so it
                    // comes from one of the grouped rows.
                    expedicion.setNumeroBultos(rs.getInt("totalExpediciones"));
                    expedicion.setFechaCreacion(rs.getTimestamp("fecha_creacion"));

                    // This must branch on the same condition as the query choice above. Only the
                    // columns of the chosen query exist in the result set.
                    if (estadoTracking.equals("6")) {
                        expedicion.setIdPedidoSalida(new PedidoSalida());
                        expedicion.getIdPedidoSalida().setCentroRecogida(rs.getString("centroRecogida"));
                        expedicion.getIdPedidoSalida().setIdTercero(new Tercero());
                        expedicion.getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));

                    } else {
                        expedicion.setAgenciaTransporte(new AgenciaTransporte());
                        expedicion.getAgenciaTransporte().setMensajeriaServicio(rs.getString("mensajeria_servicio"));
                        expedicion.getAgenciaTransporte().setMensajeriatipoServicio(rs.getString("descripcion"));
                    }
                    expediciones.add(expedicion);
                }
            }
        } catch (SQLException ex) {
            // On failure the error is only printed, and whatever rows were already read are
            // returned. An empty list can therefore mean either no data or an error.
            System.out.println("getTotalExpedicicionesMensajeriaServicio ->" +
                    ex.getMessage());
        }
        return expediciones;
    }

    /**
     * Lists the expeditions behind one group returned by
     * getTotalExpedicicionesMensajeriaServicioCentroRecogida. With state "6", centroRecogida is
     * used and must not be null. Otherwise mensajeriaServicio is used and must not be null. Each
     * filter takes either a literal value or one of the group labels.
     */
    public List<Expedicion> getExpediciones(Date fechaIni, String estadoTracking, String mensajeriaServicio,
                                            String centroRecogida, Date fechaFin) {
        List<Expedicion> expediciones = new ArrayList<>();
        // Valores de los parámetros de la sentencia, en orden de aparición
        List<String> parametros = new ArrayList<>();
        // Inicializa la sentencia SQL
        String sentencia =
                "SELECT TMP.* FROM \n" +
                        "(SELECT e.idExpedicion, e.idPedidoSalida, e.idCarga, e.fecha_creacion as fechaExpedicion, e.tracking, " +
                        " concat_ws('',ps.serie, ps.numero) as serieNumero, ps.serie, ps.numero, ps.su_pedido, ps.fecha_creacion as fechaPedido, ps.fechaServicio," +
                        " concat_ws('',e.serie_documento, e.numero_documento) as serieNumeroDocumento," +
                        " e.verificado, e.fecha_verificacion,  e.textoEstadoTracking, e.fechaEstadoTracking, e.idAgenciaTransporte, e.idCentro, e.idALmacen," +
                        " e.fecha_cierre, e.fechaFacturacion, e.fechaTracking, if(at.nombre = '', at.razon_social, at.nombre) as nombreAgencia," +
                        " ps.idTercero, t.razon_social, ps.envio_destinatario, ps.envio_direccion, ps.envio_poblacion, ps.envio_provincia, ps.envio_idPais, p.nombre as nombrePais, ps.pedidoERP, " +
                        " ifnull(ev.idEnvio, null) as idEnvio, ifnull(ev.fechaSalida, null) as fechaSalidaEnvio " +
                        " FROM Expedicion e" +
                        " LEFT JOIN AgenciaTransporte at on at.idAgenciaTransporte = e.idAgenciaTransporte " +
                        " LEFT JOIN PedidoSalida ps on ps.idPedidoSalida = e.idPedidoSalida " +
                        " LEFT JOIN Tercero t on t.idTercero = ps.idTercero " +
                        " LEFT JOIN Centro c on c.idCentro = e.idCentro " +
                        " LEFT JOIN CentroAlmacen ca on ca.idCentro = e.idCentro and ca.idAlmacen = e.idAlmacen " +
                        " LEFT JOIN Centro c2 on c2.idCentro = ps.idCentro " +
                        " LEFT JOIN CentroAlmacen ca2 on ca2.idCentro = ps.idCentro and ca2.idAlmacen = ps.idAlmacen " +
                        " LEFT JOIN TipoDocumento td on td.idTipoDocumento = e.tipo_documento " +
                        " LEFT JOIN Pais p on p.idPais = ps.envio_idPais " +
                        " LEFT JOIN ExpedicionContenedor ec ON ec.idExpedicion = e.idExpedicion\n" +
                        " LEFT JOIN ContenedorLogisticoLineas cll ON cll.idExpedicion = ec.idExpedicion and cll.sscc = ec.sscc\n" +
                        " LEFT JOIN ContenedorLogistico cl ON cl.idContenedorLogistico = cll.idContenedorLogistico\n" +
                        " LEFT JOIN Envio ev ON ev.idEnvio = cl.idEnvio\n" +
                        " WHERE (e.fecha_cierre between '" +
                        Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" +
                        Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estadoTracking = ?" +
                        " and e.estado = 1 and e.sinControlEnvio = 1 \n";
        // Parameters are appended in the same order as their '?' marks appear in the text. Any new
        // placeholder must be added to this list at the matching point.
        parametros.add(estadoTracking);
        if (estadoTracking.equals("6")) {
            // The label 'Sin Centro' stands for an empty centroRecogida, so it is matched as a
            // literal '' and no parameter is added.
            if (!centroRecogida.equals("Sin Centro")) {
                sentencia += " and ps.centroRecogida = ? ";
                parametros.add(centroRecogida);
            } else {
                sentencia += " and ps.centroRecogida = '' ";
            }
        } else {
            // 'Sin Mensajería' is the label for a null mensajeria_servicio, and 'Ninguno' is the
            // label for an empty one. Neither adds a parameter. Any other value is bound as is.
            if (mensajeriaServicio.equals("Sin Mensajería")) {
                sentencia += " and at.mensajeria_servicio is null ";
            } else {
                if (mensajeriaServicio.equals("Ninguno")) {
                    sentencia += " and at.mensajeria_servicio = '' ";
                } else {
                    sentencia += " and at.mensajeria_servicio = ? ";
                    parametros.add(mensajeriaServicio);
                }
            }
        }

        // The opening ") " closes the parenthesised WHERE of the first branch. The grouping by
        // idExpedicion collapses the extra rows produced by the container and shipment joins.
        sentencia += ") GROUP BY e.idExpedicion \nUNION \n " +
                "SELECT e.idExpedicion, e.idPedidoSalida, e.idCarga, e.fecha_creacion as fechaExpedicion, e.tracking, " +
                " concat_ws('',ps.serie, ps.numero) as serieNumero, ps.serie, ps.numero, ps.su_pedido, ps.fecha_creacion as fechaPedido, ps.fechaServicio," +
                " concat_ws('',e.serie_documento, e.numero_documento) as serieNumeroDocumento," +
                " e.verificado, e.fecha_verificacion,  e.textoEstadoTracking, e.fechaEstadoTracking, e.idAgenciaTransporte, e.idCentro, e.idALmacen," +
                " e.fecha_cierre, e.fechaFacturacion, e.fechaTracking, if(at.nombre = '', at.razon_social, at.nombre) as nombreAgencia," +
                " ps.idTercero, t.razon_social, ps.envio_destinatario, ps.envio_direccion, ps.envio_poblacion, ps.envio_provincia, ps.envio_idPais, p.nombre as nombrePais, ps.pedidoERP, " +
                " ifnull(ev.idEnvio, null) as idEnvio, ifnull(ev.fechaSalida, null) as fechaSalidaEnvio\n" +
                " FROM Envio ev\n" +
                " LEFT JOIN ContenedorLogistico cl ON cl.idEnvio = ev.idEnvio\n" +
                " LEFT JOIN ContenedorLogisticoLineas cll ON cll.idContenedorLogistico = cl.idContenedorLogistico\n" +
                " LEFT JOIN Expedicion e on e.idExpedicion = cll.idExpedicion\n" +
                " LEFT JOIN AgenciaTransporte at on at.idAgenciaTransporte = e.idAgenciaTransporte " +
                " LEFT JOIN PedidoSalida ps on ps.idPedidoSalida = e.idPedidoSalida " +
                " LEFT JOIN Tercero t on t.idTercero = ps.idTercero " +
                " LEFT JOIN Centro c on c.idCentro = e.idCentro " +
                " LEFT JOIN CentroAlmacen ca on ca.idCentro = e.idCentro and ca.idAlmacen = e.idAlmacen " +
                " LEFT JOIN Centro c2 on c2.idCentro = ps.idCentro " +
                " LEFT JOIN CentroAlmacen ca2 on ca2.idCentro = ps.idCentro and ca2.idAlmacen = ps.idAlmacen " +
                " LEFT JOIN TipoDocumento td on td.idTipoDocumento = e.tipo_documento " +
                " LEFT JOIN Pais p on p.idPais = ps.envio_idPais " +
                " WHERE (ev.fechaSalida between '" +
                Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" +
                Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estadoTracking = ?" +
                " and e.estado = 1 and e.sinControlEnvio = 0 \n";
        // The tracking state for the second branch comes after all parameters of the first branch.
        parametros.add(estadoTracking);
        // Repeats the first branch's filter so that both halves of the UNION select the same
        // group.
        if (estadoTracking.equals("6")) {
            if (!centroRecogida.equals("Sin Centro")) {
                sentencia += " and ps.centroRecogida = ? ";
                parametros.add(centroRecogida);
            } else {
                sentencia += " and ps.centroRecogida = '' ";
            }
        } else {
            if (mensajeriaServicio.equals("Sin Mensajería")) {
                sentencia += " and at.mensajeria_servicio is null ";
            } else {
                if (mensajeriaServicio.equals("Ninguno")) {
                    sentencia += " and at.mensajeria_servicio = '' ";
                } else {
                    sentencia += " and at.mensajeria_servicio = ? ";
                    parametros.add(mensajeriaServicio);
                }
            }
        }

        // This closes the second WHERE and then the TMP subquery. The outer grouping merges an
        // expedition that appears in both branches with different column values.
        sentencia +=  ") GROUP BY e.idExpedicion) TMP " +
                "\nGROUP BY TMP.idExpedicion \n";

        try (PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(sentencia)) {
            // JDBC parameter positions are 1-based.
            for (int i = 0; i < parametros.size(); i++) {
                ps.setString(i + 1, parametros.get(i));
            }
            // Realiza la petición a la base de datos
            try (ResultSet rs = ps.executeQuery()) {
                // Obtiene los datos de la {@link ResultSet} y los guarda en la {@link List} de {@link Expedicion}
                while (rs.next()) {
                    // Columns that may be null through the LEFT JOINs are read with getInt or
                    // getLong here. A missing agency, order, load, shipment or customer therefore
                    // shows up as id 0 rather than null.
                    Expedicion expedicion = new Expedicion(rs.getInt("idExpedicion"));
                    expedicion.setFechaCreacion(rs.getTimestamp("fechaExpedicion"));
                    expedicion.setTracking(rs.getString("tracking"));
                    expedicion.setSerieDocumento(rs.getString("serieNumeroDocumento"));
                    expedicion.setVerificado(rs.getShort("verificado"));
                    expedicion.setFechaVerificacion(rs.getTimestamp("fecha_verificacion"));
                    expedicion.setTextoEstadoTracking(rs.getString("textoEstadoTracking"));
                    expedicion.setFechaEstadoTracking(rs.getTimestamp("fechaEstadoTracking"));
                    expedicion.setFechaCierre(rs.getTimestamp("fecha_cierre"));
                    expedicion.setFechaFacturacion(rs.getTimestamp("fechaFacturacion"));

                    // Obtiene los datos de la {@link AgenciaTransporte} relacionada con la {@link Expedicion}
                    expedicion.setAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                    expedicion.getAgenciaTransporte().setNombre(rs.getString("nombreAgencia"));
                    // Obtiene los datos del {@link PedidoSalida} relacionado con la {@link Expedicion}
                    expedicion.setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                    expedicion.getIdPedidoSalida().setFechaCreacion(rs.getTimestamp("fechaPedido"));
                    expedicion.getIdPedidoSalida().setFechaServicio(rs.getDate("fechaServicio"));
                    expedicion.getIdPedidoSalida().setSerie(rs.getString("serie"));
                    expedicion.getIdPedidoSalida().setNumero(rs.getLong("numero"));
                    expedicion.getIdPedidoSalida().setIdTercero(new Tercero(rs.getLong("idTercero")));
                    expedicion.getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    expedicion.getIdPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                    expedicion.getIdPedidoSalida().setEnvioDireccion(rs.getString("envio_direccion"));
                    expedicion.getIdPedidoSalida().setEnvioPoblacion(rs.getString("envio_poblacion"));
                    expedicion.getIdPedidoSalida().setEnvioProvincia(rs.getString("envio_provincia"));
                    // An order without a destination country still gets a Pais object, built from
                    // a null id.
                    expedicion.getIdPedidoSalida().setEnvioIdpais(new Pais(rs.getString("envio_idPais")));
                    expedicion.getIdPedidoSalida().getEnvioIdpais().setNombre(rs.getString("nombrePais"));
                    expedicion.getIdPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                    expedicion.getIdPedidoSalida().setPedidoERP(rs.getString("pedidoERP"));
                    // Obtiene los datos de la {@link Carga} relacionada con la {@link Expedicion}
                    expedicion.setIdCarga(new Carga(rs.getInt("idCarga")));
                    // Obtiene los datos del envío relacionado con el contenedor logístico
                    expedicion.setIdEnvio(new es.landezo.ittws.controllers.entities.Envio(rs.getInt("idEnvio")));
                    // fechaSalidaEnvio is null when the expedition came from the first branch with
                    // no linked shipment.
                    expedicion.getIdEnvio().setFechaSalida(rs.getTimestamp("fechaSalidaEnvio"));

                    // Añade a la {@link List} el {@link Expedicion} obtenido
                    expediciones.add(expedicion);
                }
            }
        } catch (SQLException ex) {
            // As in the totals method, the error is only printed and the partial list is returned.
            System.out.println("getExpediciones ->" +
                    ex.getMessage());
        }
        return expediciones;
    }
}
