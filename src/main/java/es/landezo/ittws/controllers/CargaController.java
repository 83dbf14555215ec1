package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.Transporte;
import es.landezo.ittws.controllers.entities.custom.CargaCustom;
import es.landezo.ittws.controllers.entities.custom.Vehiculo;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

public class CargaController {

    private final Configuracion conf;

    public CargaController(Configuracion conf) {
        this.conf = conf;
    }

    public List<CargaCustom> getCargas(int idCentro, int idAlmacen, int idCarga, String serie, int numero, String suPedido, int idAgenciaTransporte, Date fechaIni, Date fechaFin, int facturado, int numeroDocumento, String serieDocumento) {
        List<CargaCustom> lisCarga = new ArrayList<>();

        String sqlParte1 = "";
        String sqlParte2 = "";
        String sql = "";
        String sqlAnexa = "";
        // Valores de los filtros de texto, en el orden de sus parametros en la consulta de pedidos
        List<String> parametros = new ArrayList<>();

        try {
            // A load id takes precedence. The order-based filters are skipped, though the date,
            // centre and other filters below still apply.
            if (idCarga > 0) {
                //No es necesario entrar en mas sqls, debe cargar el pedido y al ser clave principal se trae la carga completa(abajo el sql principal)
            } else {
                //Se generan 2 listas separadas, y se verificará si alguna tiene contenido para un nuevo sql
                //que unirá correctamente la búsqueda, de esta forma, aseguramos unión de los datos correctos
                //desde los dos campos informables por el usuario.
                if (serie == null) {
                    serie = "";
                }
                if (suPedido == null) {
                    suPedido = "";
                }
                if (serieDocumento == null) {
                    serieDocumento = "";
                }
                // The order filters run only when the user gave a series, number or customer
                // order. Otherwise no order-based restriction is added and sqlAnexa stays empty.
                if ((serie != null && !serie.isEmpty()) || numero != 0 || (suPedido != null && !suPedido.isEmpty())) {
                    if (!serie.isEmpty() || numero != 0) {
                        // Series and number narrow the same order. The customer order reference is
                        // searched separately and the two id sets are merged with UNION.
                        sqlParte1 = " SELECT idPedidoSalida FROM PedidoSalida  WHERE idCentro = " + idCentro + " ";
                        if (serie != null && !serie.isEmpty()) {
                            sqlParte1 = sqlParte1 + " and serie = ? ";
                            parametros.add(serie);
                        }
                        if (numero != 0) {
                            sqlParte1 = sqlParte1 + " and numero = " + numero + " ";
                        }
                        if (idAlmacen != -1) {
                            sqlParte1 = sqlParte1 + " and idAlmacen = " + idAlmacen + " \n";
                        }
                    }
                    if (!suPedido.isEmpty()) {
                        sqlParte2 = "SELECT idPedidoSalida FROM PedidoSalida WHERE su_pedido = ? and idCentro = " + idCentro + " ";
                        parametros.add(suPedido);
                        if (idAlmacen != -1) {
                            sqlParte2 = sqlParte2 + " and idAlmacen = " + idAlmacen + " \n";
                        }

                    }

                    if (!sqlParte1.isEmpty() && !sqlParte2.isEmpty()) {
                        sql = "SELECT group_concat(idPedidoSalida) as lista FROM (" + sqlParte1 + " UNION " + sqlParte2 + ") T ";
                    } else if (!sqlParte1.isEmpty()) {
                        sql = "SELECT group_concat(idPedidoSalida) as lista FROM (" + sqlParte1 + ") T ";
                    } else if (!sqlParte2.isEmpty()) {
                        sql = "SELECT group_concat(idPedidoSalida) as lista FROM (" + sqlParte2 + ") T ";
                    }

                    if (!sqlParte1.isEmpty() || !sqlParte2.isEmpty()) {
                        PreparedStatement statement = conf.getConexion().getConexion().prepareStatement(sql);
                        // Values are bound in the order their ? appears. The serie subquery comes
                        // before su_pedido in the UNION, and parametros was filled in that same
                        // order.
                        for (int i = 0; i < parametros.size(); i++) {
                            statement.setString(i + 1, parametros.get(i));
                        }
                        ResultSet rs = statement.executeQuery();

                        if (rs.next()) {
                            sqlParte1 = rs.getString("lista");
                        }

                        // group_concat yields NULL when no order matched. "(0)" keeps the IN list
                        // valid, so the following queries still run.
                        if (sqlParte1 == null || sqlParte1.isEmpty()) {
                            sqlParte1 = "(0)";
                        } else {
                            sqlParte1 = "(" + sqlParte1 + ")";
                        }
                        // The order ids are inlined as literals from the first query's result, so
                        // this statement has no placeholders and is run without binding.
                        sql = " SELECT group_concat(C.idCarga) as lista FROM ( select idCarga from CargaPedido WHERE idPedidoSalida in " + sqlParte1
                                + " union select idCarga from CargaAnexaPedido WHERE idPedidoSalida in " + sqlParte1 + " ) C ";

                        statement = conf.getConexion().getConexion().prepareStatement(sql);
                        rs = statement.executeQuery();

                        if (rs.next()) {
                            sqlParte1 = rs.getString("lista");
                        }

                        // Same as above, for load ids. The resulting IN list is appended to the
                        // main query through sqlAnexa, which limits it to loads linked, directly
                        // or as annex, to the matching orders.
                        if (sqlParte1 == null || sqlParte1.isEmpty()) {
                            sqlParte1 = "(0)";
                        } else {
                            sqlParte1 = "(" + sqlParte1 + ")";
                        }

                        sqlAnexa = sqlAnexa + " and C.idCarga in " + sqlParte1;
                        statement.close();
                        rs.close();
                    }
                }
            }

            boolean filtraSerieDocumento = serieDocumento != null && !serieDocumento.isEmpty();
            // One row per load. The filters are built in: warehouse -1 means every warehouse,
            // agency 0 means no agency filter, and facturado 1 keeps invoiced loads, 2 keeps
            // uninvoiced ones, anything else keeps all. facturado is 1 when the load is flagged,
            // or when none of its expeditions lacks a document number. An expedition with a null
            // or 0 document number makes it 0. The only ? placeholder here is the document series.
            sql = "select TMP.*,count(distinct CP.idPedidoSalida)+count(distinct CAP.idPedidoSalida) AS num_pedidos from ( SELECT C.idCarga, C.fecha, C.fechaEstado, concat_ws(\n"
                    + "'', P.nombre, P.apellidos) as usuario_expd, C.idTipoCarga,\n"
                    + "        C.fechaExpedicion,EC.descripcion as texto_estado, C.idEstadoCarga,\n"
                    + "        if(C.facturado = 1, 1, if(sum(if(ifnull(E.numero_documento,0) = 0, 1,0)) > 0, 0, 1)) as facturado, T.idAgenciaTransporte,\n"
                    + "        if(T.idAgenciaTransporte is null, cast(T.observaciones as char(100)), if(AT.nombre = '', AT.razon_social, AT.nombre)) as nombre_agencia,\n"
                    + "        C1.conductor_nombre, V.matricula, C.idCentro, C.idAlmacen, C.idTransporte,\n"
                    + "        AT.generaExcel,\n"
                    + "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa,\n"
                    + "        T.fechaEntrada, T.fechaSalida, AT.email,\n"
                    + "        if(C.idestadoCarga = 0, 1, 0) as Bloqueado,\n"
                    + "        if(C.idestadoCarga = 1, 1, 0) as PendienteServir,\n"
                    + "        if(C.idestadoCarga = 2, 1, 0) as EnProceso,\n"
                    + "        if(C.idestadoCarga = 3, 1, 0) as ExpTerminado,\n"
                    + "        if(C.idestadoCarga = 4, 1, 0) as Anulado,\n"
                    + "        TC.descripcion as text_TipoCarga\n"
                    + " FROM Carga C  \n"
                    + " LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte  \n"
                    + "LEFT JOIN AgenciaTransporte AT on T.idAgenciaTransporte = AT.idAgenciaTransporte \n"
                    + "LEFT JOIN TipoCarga TC ON TC.idTipoCarga= C.idTipoCarga\n"
                    + " LEFT JOIN Usuario U on U.idUsuario = C.idUsuario\n"
                    + " LEFT JOIN Persona P on P.idPersona = U.idPersona\n"
                    + " LEFT JOIN EstadoCarga EC ON EC.idEstadoCarga = C.idEstadoCarga\n"
                    + " LEFT JOIN Expedicion E ON E.idCarga = C.idCarga\n "
                    + " LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion\n"
                    + " LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                    + " LEFT JOIN Vehiculo V on T.idVehiculo = V.idVehiculo\n"
                    + " LEFT JOIN Conductor C1 on T.idConductor = C1.idConductor\n"
                    + " where C.idCentro = " + idCentro + "\n"
                    + (idAlmacen != -1 ? " and C.idAlmacen = " + idAlmacen + "\n" : "")
                    + " and C.fecha between '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' and '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "'\n"
                    + (idAgenciaTransporte != 0 ? " and ifnull(T.idAgenciaTransporte,0) = " + idAgenciaTransporte + "\n" : "")
                    + (idCarga > 0 ? " and C.idCarga=" + idCarga : "") + "\n"
                    + (filtraSerieDocumento ? " and ifnull(E.serie_documento,'') = ?\n" : "")
                    + (numeroDocumento > 0 ? " and ifnull(E.numero_documento,0) = " + numeroDocumento + "\n" : "")
                    + (facturado > 0 ? "and facturado=" + (facturado == 2 ? "0" : "1") + "\n" : "")
                    + sqlAnexa;

            // The inner query is grouped per load before it is joined to CargaPedido and
            // CargaAnexaPedido. Joining the order tables inside would multiply the expedition rows
            // and skew the sums there. num_pedidos adds the distinct orders from both link tables,
            // so a load with 2 direct and 1 annexed order gives 3.
            sql = sql + " group by C.idCarga) as TMP\n"
                    + " left join CargaPedido CP on TMP.idCarga = CP.idCarga\n"
                    + " left join CargaAnexaPedido CAP on TMP.idCarga = CAP.idCarga"
                    + " group by TMP.idCarga";

            sql += " ORDER BY TMP.idCarga \n";

            try (PreparedStatement statement = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Bind only when the series clause was added, or the statement would have no
                // parameter at index 1.
                if (filtraSerieDocumento) {
                    statement.setString(1, serieDocumento);
                }
                try (ResultSet rs = statement.executeQuery()) {
                    while (rs.next()) {
                        lisCarga.add(rellenaCargaCustom(rs, ""));
                    }
                }
            }

        } catch (SQLException sqlEx) {
            // SQL errors are only printed. The caller gets whatever rows were collected so far,
            // possibly an empty list, and cannot tell that from no matches.
            System.out.println(sqlEx.getMessage());
        }
        return lisCarga;
    }

    /**
     * Returns every state description in database order, or an empty list on error.
     */
    public List<String> getDescripcionesEstadoCarga() {
        List<String> lisDescripcionesEstadoCarga = new ArrayList<>();
        String sql = "SELECT descripcion FROM EstadoCarga";

        try {
            try (PreparedStatement statement = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = statement.executeQuery()) {
                while (rs.next()) {
                    lisDescripcionesEstadoCarga.add(rs.getString("descripcion"));
                }
            }

        } catch (SQLException sqlEx) {
            System.out.println(sqlEx.getMessage());
        }
        return lisDescripcionesEstadoCarga;
    }

    /**
     * Looks up one load by id, centre and warehouse, with its customer, transport, vehicle and
     * trailer. If no row matches, a blank CargaCustom is returned, never null.
     */
    public CargaCustom getCarga(int idCarga, int idCentro, int idAlmacen) {
        CargaCustom carga = new CargaCustom();

        try {
            try (PreparedStatement statement = conf.getConexion().getConexion().prepareStatement(
                    "SELECT C.idCarga, C.fecha, C.idCentro, C.idAlmacen, C.fechaEstado, EC.descripcion as estado, C.prioridad, C.idTercero, T.razon_social, \n"
                    + "C.idTerceroCentro, TC.nombre as nombreTerceroCentro, C.idMuelle, TR.idAgenciaTransporte, TR.fecha_recogida, TR.idVehiculo, TR.idVehiculoRemolque, \n"
                    + "TR.importe, TR.conductor_dni, TR.conductor_nombre, TR.tipo_dcmto_transportista, TR.fecha_albaran, TR.albaran_transportista, TR.fechaEntrada, \n"
                    + "TR.fechaSalida, TR.observaciones, AGT.razon_social as agenciaTransporte, V.matricula, V2.matricula as matriculaRemolque, \n"
                    + "TR.fechaEntrada, TR.fechaSalida, CT.nombre as nombreCentro, CA.nombre as nombreAlmacen\n"
                    + "FROM Carga C\n"
                    + "LEFT JOIN Tercero T ON T.idTercero = C.idTercero\n"
                    + "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = C.idTerceroCentro\n"
                    + "LEFT JOIN Transporte TR ON TR.idTransporte = C.idTransporte\n"
                    + "LEFT JOIN Vehiculo V ON V.idVehiculo = TR.idVehiculo\n"
                    + "LEFT JOIN Vehiculo V2 ON V2.idVehiculo = TR.idVehiculoRemolque\n"
                    + "LEFT JOIN VehiculoTipo VT ON VT.tipoVehiculo = V.tipoVehiculo\n"
                    + "LEFT JOIN EstadoCarga EC ON EC.idEstadoCarga = C.idEstadoCarga\n"
                    + "LEFT JOIN AgenciaTransporte AGT ON AGT.idAgenciaTransporte = TR.idAgenciaTransporte\n"
                    + "LEFT JOIN Centro CT ON CT.idCentro = C.idCentro\n"
                    + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = C.idCentro AND CA.idAlmacen = C.idAlmacen\n"
                    + "WHERE idCarga = " + idCarga + " AND C.idCentro = " + idCentro + " AND C.idAlmacen = " + idAlmacen
            ); ResultSet rs = statement.executeQuery()) {
                // If several rows came back, the fields of the last one would remain.
                while (rs.next()) {
                    carga.setNumCarga(rs.getInt("idCarga"));
                    carga.setFecha(rs.getDate("fecha"));
                    carga.setIdCentro(rs.getInt("idCentro"));
                    carga.setIdAlmacen(rs.getInt("idAlmacen"));
                    carga.setFechaEstado(rs.getDate("fechaEstado"));
                    carga.setEstado(rs.getString("estado"));
                    carga.setPrioridad(rs.getInt("prioridad"));
                    // Nested objects are always created, even when the LEFT JOIN found nothing.
                    // Then numeric ids read as 0 and texts as null.
                    carga.setTercero(new Tercero());
                    carga.getTercero().setIdTercero(rs.getLong("idTercero"));
                    carga.getTercero().setRazonSocial(rs.getString("razon_social"));
                    carga.setTerceroCentro(new TerceroCentro());
                    carga.getTerceroCentro().setIdTerceroCentro(rs.getInt("idTerceroCentro"));
                    carga.getTerceroCentro().setNombre(rs.getString("nombreTerceroCentro"));
                    carga.setIdMuelle(rs.getInt("idMuelle"));
                    carga.setTransporte(new Transporte());
                    carga.getTransporte().setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                    carga.getTransporte().setFechaRecogida(rs.getDate("fecha_recogida"));
                    carga.getTransporte().setConductorDni(rs.getString("conductor_dni"));
                    carga.getTransporte().setConductorNombre(rs.getString("conductor_nombre"));
                    carga.getTransporte().setTipoDcmtoTransportista(rs.getShort("tipo_dcmto_transportista"));
                    carga.getTransporte().setAlbaranTransportista(rs.getString("albaran_transportista"));
                    carga.getTransporte().setFechaAlbaran(rs.getDate("fecha_albaran"));
                    carga.getTransporte().setImporte(rs.getBigDecimal("importe"));
                    // fechaEntrada and fechaSalida come from the transport row and are set again
                    // further down with the same values.
                    carga.setFechaEntrada(rs.getDate("fechaEntrada"));
                    carga.setFechaSalida(rs.getDate("fechaSalida"));
                    carga.getTransporte().setObservaciones(rs.getString("observaciones"));
                    carga.setVehiculo(new Vehiculo());
                    carga.getVehiculo().setIdVehiculo(rs.getInt("idVehiculo"));
                    carga.getVehiculo().setMatricula(rs.getString("matricula"));
                    carga.setRemolque(new Vehiculo());
                    carga.getRemolque().setIdVehiculo(rs.getInt("idVehiculoRemolque"));
                    carga.getRemolque().setMatricula(rs.getString("matriculaRemolque"));
                    carga.setAgenciaTransporte(rs.getString("agenciaTransporte"));
                    carga.setFechaEntrada(rs.getDate("fechaEntrada"));
                    carga.setFechaSalida(rs.getDate("fechaSalida"));
                    carga.setNombreCentro(rs.getString("nombreCentro"));
                    carga.setNombreAlmacen(rs.getString("nombreAlmacen"));
                }
            }

        } catch (SQLException sqlEx) {
            // Errors are printed and the partially filled or blank load is returned.
            System.out.println(sqlEx.getMessage());
        }

        return carga;
    }

    /**
     * Returns one count per load state, in the database's row order, with no state id attached. So
     * the caller must not rely on positions matching particular states.
     */
    public List<Integer> getTotalesCarga(int idCentro, int idAlmacen, int numCarga, String serie, int numero, String suPedido, int idAgenciaTransporte, Date fechaIni, Date fechaFin, int facturado, int numeroDocumento, String serieDocumento) {
        List<Integer> lisTotales = new ArrayList<>();

        String sql = "";
        // Valores de los filtros de texto, en el orden de sus parametros en la consulta
        List<String> parametros = new ArrayList<>();

        if (serie == null) {
            serie = "";
        }
        if (suPedido == null) {
            suPedido = "";
        }
        if (serieDocumento == null) {
            serieDocumento = "";
        }

        try {
            // With a load number, only that load is counted, and every other filter is ignored.
            if (numCarga > 0) {
                sql = "select idEstadoCarga,count(idEstadoCarga) as count\n"
                        + "from Carga\n"
                        + "where idCarga = " + numCarga + " \n"
                        + "group by idEstadoCarga ";
            } else {
                // Both bounds are formatted with the start-of-day helper and compared against
                // date(C.fecha). Unlike getCargas, the warehouse is always filtered here, so -1
                // does not mean all warehouses.
                sql = "select C.idEstadoCarga,count(C.idEstadoCarga) as count, if(C.facturado = 1, 1, if(sum(if(ifnull(E.numero_documento,0) = 0, 1,0)) > 0, 0, 1)) as facturado \n"
                        + " from Carga C \n"
                        + " LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte \n"
                        + " LEFT JOIN AgenciaTransporte AT on T.idAgenciaTransporte = AT.idAgenciaTransporte \n"
                        + " LEFT JOIN Expedicion E ON E.idCarga = C.idCarga \n"
                        + " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                        + " where C.idCentro = " + idCentro + " and C.idAlmacen= " + idAlmacen + " and date(C.fecha) between '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' and '" + Fecha.formateaFechaHoraInicioEng(fechaFin) + "' \n";
                if (!serie.isEmpty()) {
                    sql = sql + "and PS.serie = ? \n";
                    parametros.add(serie);
                }
                if (numero > 0) {
                    sql = sql + "and PS.numero = " + numero + " \n";
                }
                if (!suPedido.isEmpty()) {
                    sql = sql + "and PS.su_pedido = ? \n";
                    parametros.add(suPedido);
                }
                if (idAgenciaTransporte > 0) {
                    sql = sql + "and AT.idAgenciaTransporte = " + idAgenciaTransporte + " \n";
                }
                // Either branch adds exactly one placeholder for the document series. The document
                // number is inlined and only applies together with a series.
                if (!serieDocumento.isEmpty() && numeroDocumento != 0) {
                    sql = sql + " and ifnull(E.serie_documento,'') = ? and ifnull(E.numero_documento,0) = " + numeroDocumento + " \n";
                    parametros.add(serieDocumento);
                } else if (!serieDocumento.isEmpty()) {
                    sql = sql + "and ifnull(E.serie_documento,'') = ? \n";
                    parametros.add(serieDocumento);
                }
                sql = sql + "group by C.idEstadoCarga \n";
                // The HAVING runs on the facturado aggregate per state group: 1 keeps invoiced
                // groups, 2 keeps uninvoiced ones, other values apply no filter.
                switch (facturado) {
                    case 1:
                        sql = sql + "HAVING facturado = 1 \n";
                        break;
                    case 2:
                        sql = sql + "HAVING facturado = 0 \n";
                        break;
                }
            }

            // parametros holds serie, suPedido and serieDocumento in the order their ? were
            // appended. It is empty in the load-number case.
            try (PreparedStatement statement = conf.getConexion().getConexion().prepareStatement(sql)) {
                for (int i = 0; i < parametros.size(); i++) {
                    statement.setString(i + 1, parametros.get(i));
                }
                try (ResultSet rs = statement.executeQuery()) {
                    while (rs.next()) {
                        lisTotales.add(rs.getInt("count"));
                    }
                }
            }

        } catch (SQLException sqlEx) {
            // On error the list built so far is returned.
            System.out.println(sqlEx.getMessage());
        }

        return lisTotales;
    }

}
