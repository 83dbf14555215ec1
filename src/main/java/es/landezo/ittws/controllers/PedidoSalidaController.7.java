package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Carga;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.PedidoSalidaLineaPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoPedido;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

/**
 * Runs read-only queries for outgoing orders on the connection supplied by conf. Statements and
 * result sets are closed here, but the connection is not.
 */
public class PedidoSalidaController {

    private final Configuracion conf;

    /**
     * Devuelve los totales de artículos y líneas de los pedidos de salida que
     * cumplen los filtros indicados.
     *
     * @param ordenacion Ordenación de los pedidos de salida (0 por prioridad,
     * 1 por cliente, 2 por pedido).
     * @param filtro 0: Pendientes. 1: Parcialmente Servidos, 2: Servidos
     * @param idCarga Filtra por pedidos cargados.
     * @param agencias filtra por agencia.
     * @return artículos, artículos servidos, artículos pendientes, líneas,
     * líneas servidas y líneas pendientes.
     */
    public List<Double> getPedidosSalidaConsultaCantidades(int idCentro, int idAlmacen, int estado, Date fechaInicio, Date fechaFin,
            String serie, int numero, String suPedido, int idPedidoSalida, int idTipoPedido, Date fechaServidoInicio, Date fechaServidoFin,
            int ordenacion, int filtro, int idCarga, String agencias, int idAgrupacion, int idClasificacion,
            Articulo articulo, Tercero tercero, TerceroCentro terceroCentro,
            String nombre, String personaContacto, String email, String telefono, String cif) {

        List<Double> l = new ArrayList<>();
        List<Object> params = new ArrayList<>();
        double articulos = 0, articulosServidos = 0;
        double lineas = 0, lineasServidas = 0;

        // lineas_servidas counts the lines whose served units reach the ordered units. Partly
        // served lines are not counted as served. FechaServicioOrden replaces a missing service
        // date with a far future date, so orders without one sort last in priority order.
        String sql = " SELECT sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) as lineas_servidas, count(PSL.idArticulo) as lineas, \n"
                + " sum(PSL.unidad1) as TotalArticulo, sum(PSL.serv_unidad1) as TotalServido, ifnull(P.fechaServicio, '9999-01-01') as FechaServicioOrden \n"
                + " FROM PedidoSalida P \n"
                + " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n"
                + " LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n"
                + " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = P.idPedidoSalida \n"
                + " LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = P.idCentro and SPS.idSepararPedidoSalida = P.idSeparacion \n"
                + " LEFT JOIN TipoPedido TP ON TP.idTipoPedido = P.idTipoPedido \n"
                + " LEFT JOIN PedidoSalidaClasificacion PSC on PSC.idPedidoSalidaClasificacion = P.idPedidoSalidaClasificacion \n"
                + " LEFT JOIN ColaTrabajo CT on CT.idTrabajo = P.idPedidoSalida and CT.idTipoTrabajo = 2 \n"
                + " LEFT JOIN Cola CO on CO.idCola = CT.idCola \n"
                + " LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = P.idAgenciaTransporte \n"
                + " LEFT JOIN Centro CEP ON CEP.idCentro = P.idCentro \n"
                + " LEFT JOIN CentroAlmacen CAP ON CAP.idCentro = P.idCentro AND \n"
                + " CAP.idAlmacen = P.idAlmacen \n"
                + " WHERE 1 = 1 \n";

        if (idCentro != -1) {//Centro
            sql += " and P.idCentro = " + idCentro + " \n";
        }
        if (idAlmacen != -1) {//Almacen
            sql += " and P.idAlmacen = " + idAlmacen + " \n";
        }
        if (idPedidoSalida > 0) {
            sql += " and P.idPedidoSalida = " + idPedidoSalida + " \n";
        }
        if (estado == 0) {
            sql += " and P.estado = 0 \n";
        } else if (estado == 1) {
            sql += " and P.estado = 1 \n";
        }
        if (fechaInicio != null) {
            sql += " and P.fecha >= '" + Fecha.formateaFechaEng(fechaInicio) + "' \n";
        }
        if (fechaFin != null) {
            sql += " and P.fecha <= '" + Fecha.formateaFechaEng(fechaFin) + "' \n";
        }
        if (fechaServidoInicio != null) {
            sql += " and date(P.fechaServicio) >= '" + Fecha.formateaFechaEng(fechaServidoInicio) + "' \n";
        }
        if (fechaServidoFin != null) {
            sql += " and date(P.fechaServicio) <= '" + Fecha.formateaFechaEng(fechaServidoFin) + "' \n";
        }

        if (serie != null && !serie.isEmpty()) {
            sql += " and P.serie = ? \n";
            params.add(serie);
        }
        if (numero != 0) {
            sql += " and P.numero = " + numero + " \n";
        }
        if (suPedido != null && !suPedido.isEmpty()) {
            sql += " and P.su_pedido = ? \n";
            params.add(suPedido);
        }
        if (agencias != null && !agencias.isEmpty()) {
            // Called while the clause is appended so its values join params right after any
            // earlier "?" values. That keeps the positions used in setObject in line with the
            // markers.
            sql += " and P.idAgenciaTransporte in " + marcadoresIn(agencias, params) + " \n";
        }
        if (idTipoPedido != -1) {
            sql += " and P.idTipoPedido = " + idTipoPedido + " \n";
        }
        if (idAgrupacion != -1) {
            sql += " and SPS.idSepararPedidoSalida = " + idAgrupacion + " \n";
        }
        if (idClasificacion != -1) {
            sql += " and PSC.idPedidoSalidaClasificacion = " + idClasificacion + " \n";
        }

        if (tercero != null && tercero.getIdTercero() > 0) {
            sql += " and P.idTercero = " + tercero.getIdTercero() + " \n";
            if (terceroCentro != null && terceroCentro.getIdTerceroCentro() != null) {
                sql += " and P.idTerceroCentro = " + terceroCentro.getIdTerceroCentro() + " \n";
            }
        }
        if (articulo != null && articulo.getIdArticulo() != null) {
            sql += " and PSL.idArticulo = ? \n";
            params.add(articulo.getIdArticulo());
        }
        if (nombre != null && !nombre.isEmpty()) {
            sql += " and trim(P.envio_destinatario) = ? \n";
            params.add(nombre);
        }
        if (personaContacto != null && !personaContacto.isEmpty()) {
            sql += " and trim(P.envio_personaContacto) = ? \n";
            params.add(personaContacto);
        }
        if (email != null && !email.isEmpty()) {
            sql += " and trim(P.envio_email) = ? \n";
            params.add(email);
        }
        if (telefono != null && !telefono.isEmpty()) {
            sql += " and trim(P.envio_telefono) = ? \n";
            params.add(telefono);
        }
        if (cif != null && !cif.isEmpty()) {
            sql += " and trim(P.envio_dni) = ? \n";
            params.add(cif);
        }
        // Rows are per order, because the sums and counts are grouped by order. The filtro and
        // idCarga conditions below then test whole orders.
        sql += " GROUP BY P.idPedidoSalida \n";

        // filtro 0 keeps orders with no fully served line, even if some lines are partly served. 1
        // keeps orders with some, but not all, lines fully served. 2 keeps orders with every line
        // fully served. Any other value keeps all orders.
        switch (filtro) {
            case 0://Pendientes
                sql += " HAVING lineas_servidas = 0 \n";
                break;
            case 1://Parcialmente Servidos
                sql += " HAVING lineas_servidas < lineas and lineas_servidas > 0 \n";
                break;
            case 2://Servidos
                sql += " HAVING lineas_servidas >= lineas \n";
                break;
            default:
                break;
        }
        // Each ordering ends in idPedidoSalida so that orders with equal keys keep a stable order.
        // Any other value leaves the order unspecified. It has no effect on the totals.
        switch (ordenacion) {
            case 0://Ordeno por prioridad
                sql += " ORDER BY FechaServicioOrden, date(P.fecha), P.idPedidoSalida \n";
                break;
            case 1://Ordeno por cliente
                sql += " ORDER BY T.razon_social, date(P.fecha), P.idPedidoSalida \n";
                break;
            case 2://Ordeno por Pedido
                sql += " ORDER BY trim(concat_ws(' ', P.serie, P.numero)), date(P.fecha), P.idPedidoSalida \n";
                break;
            case 3://Ordeno por Fecha
                sql += " ORDER BY date(P.fecha), P.idPedidoSalida \n";
                break;
            case 4://Ordeno por id de pedido
                sql += " ORDER BY P.idPedidoSalida \n";
                break;
            default:
                break;
        }

        // With idCarga above 0, the per-order query built so far becomes a derived table. Each
        // order is then joined to its loads so it can be kept or dropped by load state. Any value
        // outside 1 to 4 wraps the query but adds no HAVING, so no order is dropped.
        if (idCarga > 0) {
            //Lo ejecutado hasta ahora lo lleno en el otro sql
            sql = " SELECT T.*, count(CP.idPedidoSalida) as cargas, \n"
                    + " sum(if(C.idEstadoCarga in (0,1,2) and (not ifnull(E.estado,0) in (1,2)), 1, 0)) as cargaActiva \n"
                    + " FROM (" + sql + ") T \n"
                    + " LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = T.idPedidoSalida \n"
                    + " LEFT JOIN Carga C ON C.idCarga = CP.idCarga \n"
                    + " LEFT JOIN Expedicion E ON E.idCarga = CP.idCarga and E.idPedidoSalida = CP.idPedidoSalida \n"
                    + " GROUP BY T.idPedidoSalida \n";
            // 1 keeps orders in no load. 2 keeps loaded orders with no active load. 3 keeps orders
            // with at least one active load. 4 keeps every loaded order.
            switch (idCarga) {
                case 1://Pedidos en bruto
                    sql += " HAVING cargas = 0 \n";
                    break;
                case 2://Pedidos cargados cerrados
                    sql += " HAVING cargas > 0 and cargaActiva = 0 \n";
                    break;
                case 3://Pedidos cargados pendientes de cerrar
                    sql += " HAVING cargas > 0 and cargaActiva > 0 \n";
                    break;
                case 4://Pedidos cargados
                    sql += " HAVING cargas > 0 \n";
                    break;
                default:
                    break;
            }
        }

        // Parameters are bound by position, so params must hold exactly one value per "?", in the
        // order the markers appear in sql.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                st.setObject(i + 1, params.get(i));
            }
            try (ResultSet rs = st.executeQuery()) {
                // Totals add up across all matching orders. Two orders of 10 and 5 units with 4
                // and 5 served give 15 articles and 9 served.
                while (rs.next()) {
                    articulos += rs.getDouble("TotalArticulo");
                    articulosServidos += rs.getDouble("TotalServido");
                    lineas += rs.getDouble("Lineas");
                    lineasServidas += rs.getDouble("lineas_servidas");
                }
                // The order is fixed: articles, served, pending, lines, served lines, pending
                // lines. Pending is a difference, so 15 ordered minus 9 served gives 6. If the
                // query fails, nothing is added and the list comes back empty.
                l.add(articulos);
                l.add(articulosServidos);
                l.add(articulos - articulosServidos);
                l.add(lineas);
                l.add(lineasServidas);
                l.add(lineas - lineasServidas);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Turns a comma list of agency ids into "(?, ?, ...)" and appends each value to params, in the
     * same order as the markers. It accepts the list with or without surrounding parentheses, and
     * each item quoted or not. For example, " ('4', 7 ,) " gives "(?, ?)" and adds "4" and "7".
     * Empty items are skipped.
     */
    private static String marcadoresIn(String lista, List<Object> params) {
        String valores = lista.trim();
        // Only one outer pair of parentheses is removed, and only when both ends are present.
        if (valores.startsWith("(") && valores.endsWith(")")) {
            valores = valores.substring(1, valores.length() - 1);
        }
        StringBuilder sb = new StringBuilder("(");
        for (String valor : valores.split(",")) {
            String v = valor.trim();
            // The length check keeps a lone "'" from being cut to a negative range.
            if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            if (v.isEmpty()) {
                continue;
            }
            // A length above 1 means a marker has already been written, so a separator is needed.
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append("?");
            params.add(v);
        }
        return sb.append(")").toString();
    }

    /**
     * Lists one row per expedition of the given order, with its load, state texts, billing data
     * and line count.
     */
    public List<Expedicion> getExpedicionPedidoSalida(int idPedidoSalida) {
        List<Expedicion> l = new ArrayList<>();
        String sql = " SELECT C.idCarga, C.fecha, EC.descripcion as texto_estado,E.idExpedicion,E.fecha_Cierre, \n"
                + " E.estado,E.fecha_creacion as fecha_expedicion,E.fecha_verificacion,E.fechaFacturacion,\n"
                + " E.idUsuarioFacturacion,concat_ws(' ', P.nombre, P.apellidos) as usuario_facturacion , \n"
                + " if(E.numero_documento <> 0 , trim(concat_ws(' ', E.serie_documento, E.numero_documento)), '') as num_documento, \n"
                + " (case ifnull(E.estado,-1) WHEN 1 THEN 'Cerrado' \n"
                + " WHEN 1 THEN 'Cerrado' \n"
                + " WHEN 0 THEN 'En proceso' \n"
                + " WHEN 2 THEN 'Anulado' \n"
                + " WHEN 4 THEN 'Pdte. Verificacin' \n"
                + " WHEN -1 THEN '' \n"
                + " ELSE 'En proceso' \n"
                + " end) as nombre_estado, count(EL.idExpedicion) as num_linea, \n"
                + " E.tracking, AT1.idAgenciaTransporte, AT1.nombre as AgenciaTransporteExpedicion, if(E.numero_documento > 0, 1, 0) as facturado, \n"
                + " ifnull(E.idCentro, C.idCentro) as idCentroExp, ifnull(E.idAlmacen, C.idAlmacen) as idAlmacenExp \n"
                + " FROM Expedicion E \n"
                + " LEFT JOIN Carga C on C.idCarga = E.idCarga \n"
                + " LEFT JOIN Usuario U on U.idUsuario = E.idUsuarioFacturacion \n"
                + " LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                + " LEFT JOIN EstadoCarga EC ON EC.idEstadoCarga = C.idEstadoCarga \n"
                + " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                + " LEFT JOIN AgenciaTransporte AT1 on AT1.idAgenciaTransporte = ifnull(E.idAgenciaTransporte, PS.idAgenciaTransporte) \n"
                + " LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion \n"
                + " WHERE E.idPedidoSalida = " + idPedidoSalida + " \n"
                + " GROUP BY E.idExpedicion ";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                Expedicion e = new Expedicion();
                e.setIdCarga(new Carga(rs.getInt("idCarga")));
                e.getIdCarga().setFecha(rs.getTimestamp("fecha"));
                e.setTextoEstadoTracking(rs.getString("texto_estado"));
                e.setIdExpedicion(rs.getInt("idExpedicion"));
                e.setEstadoTracking(rs.getString("nombre_estado"));
                e.setFechaCierre(rs.getTimestamp("fecha_Cierre"));
                e.setFechaCreacion(rs.getTimestamp("fecha_expedicion"));
                e.setDocumentoERP(rs.getString("num_documento"));
                e.setTracking(rs.getString("tracking"));
                e.setAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                e.getAgenciaTransporte().setRazonSocial(rs.getString("AgenciaTransporteExpedicion"));
                e.setFechaFacturacion(rs.getTimestamp("fechaFacturacion"));
                e.setUsuarioFacturacion(new Usuario(rs.getInt("idUsuarioFacturacion")));
                e.getUsuarioFacturacion().setUsername(rs.getString("usuario_facturacion"));
                e.setIdCentro(rs.getInt("idCentroExp"));
                e.setIdAlmacen(rs.getInt("idAlmacenExp"));
                // This receives the 0/1 billed flag computed in the query, not the document number
                // itself.
                e.setNumeroDocumento(rs.getInt("facturado"));
                // The bundle count is the number of expedition lines.
                e.setNumeroBultos(rs.getInt("num_linea"));
                l.add(e);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns only the orders in load idCarga that contain the article, one row per order.
     */
    public List<PedidoSalida> getPedidosEnUnArticulo(String idArticulo, int idCarga) {
        List<PedidoSalida> l = new ArrayList<>();

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT P.idPedidoSalida, P.fecha, trim(concat_ws('' '', P.serie, P.numero)) as serie_numero, P.fechaServicio, P.idtercero, P.idTerceroCentro, 0 as orden, \n"
                + "       P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, \n"
                + "       sum(L.unidad1 - serv_unidad1) as unidad1, sum(L.unidad2 - serv_unidad3) as unidad2, sum(L.unidad3 - serv_unidad3) as unidad3, \n"
                + "       T.razon_social, TC.nombre, count(L.idPedidoSalida) as numero_lineas, \n"
                + "       0 as seleccionado, 0000000000000.00 as importe, CP.idCarga, \n"
                + "       sum( (L.unidad1 - L.serv_unidad1) * A.PesoBruto) as PesoBruto, \n"
                + "       sum( (L.unidad1 - L.serv_unidad1) * A.PesoNeto) as PesoNeto, \n"
                + "       sum( (L.unidad1 - L.serv_unidad1) * A.Volumen) as Volumen, \n"
                + "       P.vendedor, P.repartidor, \n"
                + "       if(trim(concat_ws('' '', P1.nombre, P1.apellidos)) = '''', U1.username, trim(concat_ws('' '', P1.nombre, P1.apellidos))) as nombre_vendedor, \n"
                + "       if(trim(concat_ws('' '', P2.nombre, P2.apellidos)) = '''', U2.username, trim(concat_ws('' '', P2.nombre, P2.apellidos))) as nombre_repartidor, \n"
                + "       P.prioridad, P.cerradoERP \n"
                + "FROM PedidoSalida P \n"
                + "    LEFT JOIN PedidoSalidaLinea L ON L.idPedidoSalida = P.idPedidoSalida \n"
                + "    LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n"
                + "    LEFT JOIN TerceroCentro TC ON TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n"
                + "    LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n"
                + "    LEFT JOIN Usuario U1 ON U1.idUsuario = P.vendedor \n"
                + "    LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                + "    LEFT JOIN Usuario U2 ON U2.idUsuario = P.repartidor \n"
                + "    LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n"
                + "    LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = P.idPedidoSalida\n"
                + "WHERE A.idArticulo = ? AND CP.idCarga = " + idCarga + "\n"
                + "GROUP BY P.idPedidoSalida ")) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    PedidoSalida ps = new PedidoSalida();
                    ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                    ps.setFecha(rs.getDate("fecha"));
                    ps.setFechaServicio(rs.getDate("fechaServicio"));
                    ps.setIdTercero(new Tercero());
                    ps.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    ps.setIdTerceroCentro(new TerceroCentro());
                    ps.getIdTerceroCentro().setNombre(rs.getString("nombre"));
                    // The pending units of the article's lines, unidad1 minus served, are stored
                    // in the pedidoDeInternet field as a short.
                    ps.setPedidoDeInternet(rs.getShort("unidad1"));
                    l.add(ps);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Builds an order from the current row. prefijo is put before every column name so the same
     * mapping fits aliased joins, except for tipopeddescripcion, which is always read without it.
     * If any column read fails, the order comes back filled only up to that point.
     */
    public static PedidoSalida rellenaPedidoSalida(ResultSet rs, String prefijo) {

        PedidoSalida ps = new PedidoSalida();
        try {
            ps.setIdPedidoSalida(rs.getInt(prefijo + "idPedidoSalida"));
            ps.setSerie(rs.getString(prefijo + "serie"));
            ps.setNumero(rs.getLong(prefijo + "numero"));
            ps.setFecha(rs.getDate(prefijo + "fecha"));
            ps.setFechaServicio(rs.getDate(prefijo + "fechaServicio"));
            ps.setPedidoERP(rs.getString(prefijo + "pedidoERP"));
            ps.setFechaCreacion(rs.getTimestamp(prefijo + "fecha_creacion"));
            // This second read overwrites the earlier date value with the full timestamp of
            // fechaServicio.
            ps.setFechaServicio(rs.getTimestamp(prefijo + "fechaServicio"));
            ps.setObservaciones(rs.getString(prefijo + "observaciones"));
            ps.setVendedor(rs.getInt(prefijo + "vendedor"));
            ps.setEnvioDestinatario(rs.getString(prefijo + "envio_destinatario"));
            ps.setEnvioDireccion(rs.getString(prefijo + "envio_direccion"));
            ps.setEnvioCodigoPostal(rs.getString(prefijo + "envio_codigo_postal"));
            ps.setEnvioPoblacion(rs.getString(prefijo + "envio_poblacion"));
            ps.setEnvioProvincia(rs.getString(prefijo + "envio_provincia"));
            ps.setEnvioIdpais(new Pais(rs.getString(prefijo + "envio_idPais")));
            ps.setEnvioEmail(rs.getString(prefijo + "envio_email"));
            ps.setIdTipoPedido(new TipoPedido(rs.getInt(prefijo + "idTipoPedido")));
            ps.getIdTipoPedido().setDescripcion(rs.getString("tipopeddescripcion"));
            ps.setIdCentro(rs.getInt(prefijo + "idCentro"));
            ps.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            ps.setIdCentro(rs.getInt(prefijo + "idCentro"));
            ps.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            ps.setSuPedido(rs.getString(prefijo + "su_pedido"));
            ps.setIdTiendaWeb(rs.getInt(prefijo + "idTiendaWeb"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return ps;
    }

    /**
     * Builds an order line from the current row. Line columns use prefijo, but the article is
     * always read with prefix "a". observaciones and fecha_creacion are read without any prefix.
     * If a read fails, the line comes back partly filled.
     */
    public static PedidoSalidaLinea rellenaPedidoSalidaLinea(ResultSet rs, String prefijo) {
        PedidoSalidaLinea a = new PedidoSalidaLinea();

        try {
            PedidoSalidaLineaPK pk = new PedidoSalidaLineaPK(rs.getInt(prefijo + "idPedidoSalida"), rs.getString(prefijo + "idArticulo"));
            a.setPedidoSalidaLineaPK(pk);
            a.setArticulo(ArticuloController.rellenaArticulo(rs, "a"));
            a.setUnidad1(rs.getBigDecimal(prefijo + "unidad1"));
            a.setServUnidad1(rs.getBigDecimal(prefijo + "serv_unidad1"));
            a.setObservaciones(rs.getString("observaciones"));
            a.setFechaCreacion(rs.getDate("fecha_creacion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return a;
    }

}
