/*
 * Reads loads (Carga), their direct and annexed orders, and the expedition, stock and transport
 * data around them, and turns the rows into list, screen and print objects: load searches and
 * state counts, order and line lists, shortages, load sheets, packing lists, a general report,
 * pick lists by location, tracking and per-article price listings, three-unit summaries and
 * labels. Each public method writes its SQL as text, runs it on the connection reached through
 * conf.getConexion().getConexion(), and maps columns by alias, partly through the static rellena
 * helpers at the end. Several reports first fill session temporary tables named with a millisecond
 * suffix, either directly or through Comun; they join those tables and then drop them in a finally
 * block through borrarTablaTemporal. Methods that take a Respuesta report failures on it, while
 * the others print the error and return whatever they had collected. Quantities shown in boxes,
 * units and kilos go through the same truncate-and-carry split.
 */
package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoCarga;
import es.landezo.ittws.controllers.entities.Transporte;
import es.landezo.ittws.controllers.entities.Unidad;
import es.landezo.ittws.controllers.entities.custom.ArticuloCarga;
import es.landezo.ittws.controllers.entities.custom.ArticuloCargaLineas;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom;
import es.landezo.ittws.controllers.entities.custom.ArticuloFaltas;
import es.landezo.ittws.controllers.entities.custom.ArticuloPedidoSalida;
import es.landezo.ittws.controllers.entities.custom.CabeceraCarga;
import es.landezo.ittws.controllers.entities.custom.CargaCustom;
import es.landezo.ittws.controllers.entities.custom.CargaPaletLineas;
import es.landezo.ittws.controllers.entities.custom.CargaPedido;
import es.landezo.ittws.controllers.entities.custom.CargaPesoVariableLineas;
import es.landezo.ittws.controllers.entities.custom.CargaTracking;
import es.landezo.ittws.controllers.entities.custom.CargaTrackingLineas;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.ConfiguracionCustom;
import es.landezo.ittws.controllers.entities.custom.EtiquetaCarga;
import es.landezo.ittws.controllers.entities.custom.ImpresionCarga;
import es.landezo.ittws.controllers.entities.custom.InformeGeneralCargas;
import es.landezo.ittws.controllers.entities.custom.InformeGeneralCargasLineas;
import es.landezo.ittws.controllers.entities.custom.LineaPedido;
import es.landezo.ittws.controllers.entities.custom.PedidosIncluidosEnCarga;
import es.landezo.ittws.controllers.entities.custom.RecogidaCargaLineas;
import es.landezo.ittws.controllers.entities.custom.RepartoPedidos;
import es.landezo.ittws.controllers.entities.custom.ResumenArticulos;
import es.landezo.ittws.controllers.entities.custom.TipoPalet;
import es.landezo.ittws.controllers.entities.custom.TotalizadoResumenCarga;
import es.landezo.ittws.controllers.entities.custom.Vehiculo;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import lr.utiles.Cadenas;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

/**
 * Holds no state besides the configuration. The reports that build temporary tables depend on
 * every conf.getConexion().getConexion() call inside one method reaching the same database
 * session, because a session temporary table is visible only on the connection that created it. If
 * that call handed out different connections, the later joins would not find the tables.
 */
public class CargaController {

    //// ATRIBUTOS
    /**
     * Indica la configuración que se usará para operar en el controlador, básicamente
     * los parámetros de conexión a la base de datos.
     */
    private final Configuracion conf;

    /**
     * Only stores the configuration and opens no connection here, so a bad or null configuration
     * shows up at the first query of whichever method is called.
     */
    public CargaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Lists the loads of a centre between two dates. The list can be narrowed by warehouse (-1
     * means any), agency (0 means any), load id, invoiced state and expedition document. Order
     * series, number and customer reference narrow it through a two-step lookup that turns
     * matching orders into a list of load ids. Returns one CargaCustom per load, ordered by id.
     * The list is empty when nothing matches or when a SQLException occurs; the exception is only
     * printed.
     */
    public List<CargaCustom> getCargas(int idCentro, int idAlmacen, int idCarga, String serie, int numero, String suPedido, int idAgenciaTransporte, Date fechaIni, Date fechaFin, int facturado, int numeroDocumento, String serieDocumento) {
        List<CargaCustom> lisCarga = new ArrayList<>();

        // sqlParte1 and sqlParte2 first hold the two order subqueries. sqlParte1 is later reused
        // to carry the id list returned by each lookup step. sqlAnexa collects the extra load
        // filter that is appended to the main query.
        String sqlParte1 = "";
        String sqlParte2 = "";
        String sql = "";
        String sqlAnexa = "";
        // Valores de los filtros de texto, en el orden de sus parametros en la consulta de pedidos
        List<String> parametros = new ArrayList<>();

        // The order lookup and the main query share this try, so a failure in the lookup skips the
        // main query and the caller receives an empty list.
        try {
            // A positive load id is matched directly in the main query below. All order-based
            // filters are skipped in that case, and serie, numero and suPedido are ignored.
            if (idCarga > 0) {
                //No es necesario entrar en mas sqls, debe cargar el pedido y al ser clave principal se trae la carga completa(abajo el sql principal)
            } else {
                //Se generan 2 listas separadas, y se verificará si alguna tiene contenido para un nuevo sql
                //que unirá correctamente la búsqueda, de esta forma, aseguramos unión de los datos correctos
                //desde los dos campos informables por el usuario.
                if (serie == null) {
                    // Null text filters become empty strings so the isEmpty checks below need no
                    // null guard. An empty string means the filter is off.
                    serie = "";
                }
                if (suPedido == null) {
                    suPedido = "";
                }
                if (serieDocumento == null) {
                    serieDocumento = "";
                }
                // The lookup runs only when a series, a number or a customer order reference is
                // given. numero 0 means no number filter.
                if ((serie != null && !serie.isEmpty()) || numero != 0 || (suPedido != null && !suPedido.isEmpty())) {
                    if (!serie.isEmpty() || numero != 0) {
                        // First subquery: orders of the centre matching series and/or number. The
                        // series is bound as a parameter and added to parametros before suPedido,
                        // which matches the order of the ? marks in the UNION built below, where
                        // this subquery comes first.
                        sqlParte1 = " SELECT idPedidoSalida FROM PedidoSalida  WHERE idCentro = " + idCentro + " ";
                        if (serie != null && !serie.isEmpty()) {
                            sqlParte1 = sqlParte1 + " and serie = ? ";
                            parametros.add(serie);
                        }
                        // Numbers and ids are written into the SQL text. Only the text filters go
                        // through ? marks, so parametros holds nothing but strings.
                        if (numero != 0) {
                            sqlParte1 = sqlParte1 + " and numero = " + numero + " ";
                        }
                        // idAlmacen -1 means every warehouse of the centre. Any other value,
                        // including 0, restricts the orders to that warehouse.
                        if (idAlmacen != -1) {
                            sqlParte1 = sqlParte1 + " and idAlmacen = " + idAlmacen + " \n";
                        }
                    }
                    if (!suPedido.isEmpty()) {
                        // Second subquery: orders of the centre whose su_pedido equals the
                        // customer reference. Its ? follows any series ? because this subquery is
                        // placed after sqlParte1 in the UNION.
                        sqlParte2 = "SELECT idPedidoSalida FROM PedidoSalida WHERE su_pedido = ? and idCentro = " + idCentro + " ";
                        parametros.add(suPedido);
                        if (idAlmacen != -1) {
                            sqlParte2 = sqlParte2 + " and idAlmacen = " + idAlmacen + " \n";
                        }

                    }

                    // Whichever subqueries were built are wrapped so the database returns all
                    // matching order ids as one comma-separated string in column lista. With both
                    // subqueries, UNION drops ids found by both. For example, orders 31 and 45
                    // give lista = '31,45'.
                    if (!sqlParte1.isEmpty() && !sqlParte2.isEmpty()) {
                        sql = "SELECT group_concat(idPedidoSalida) as lista FROM (" + sqlParte1 + " UNION " + sqlParte2 + ") T ";
                    } else if (!sqlParte1.isEmpty()) {
                        sql = "SELECT group_concat(idPedidoSalida) as lista FROM (" + sqlParte1 + ") T ";
                    } else if (!sqlParte2.isEmpty()) {
                        sql = "SELECT group_concat(idPedidoSalida) as lista FROM (" + sqlParte2 + ") T ";
                    }

                    if (!sqlParte1.isEmpty() || !sqlParte2.isEmpty()) {
                        // Binds the collected text filters by position, starting at 1. With only a
                        // series and a reference, serie goes to position 1 and suPedido to
                        // position 2.
                        PreparedStatement statement = conf.getConexion().getConexion().prepareStatement(sql);
                        for (int i = 0; i < parametros.size(); i++) {
                            statement.setString(i + 1, parametros.get(i));
                        }
                        ResultSet rs = statement.executeQuery();

                        // An aggregate without GROUP BY returns one row, so rs.next() succeeds
                        // even when nothing matched. In that case lista is NULL, which is handled
                        // next.
                        if (rs.next()) {
                            sqlParte1 = rs.getString("lista");
                        }

                        // The order ids become an SQL IN list: '31,45' turns into '(31,45)', and
                        // an empty or NULL result turns into '(0)'. The next query therefore stays
                        // valid, and the filter is kept rather than dropped.
                        if (sqlParte1 == null || sqlParte1.isEmpty()) {
                            sqlParte1 = "(0)";
                        } else {
                            sqlParte1 = "(" + sqlParte1 + ")";
                        }
                        // Second step: loads that hold any of those orders, either directly in
                        // CargaPedido or as annexed orders in CargaAnexaPedido, again collapsed
                        // into one comma-separated list.
                        sql = " SELECT group_concat(C.idCarga) as lista FROM ( select idCarga from CargaPedido WHERE idPedidoSalida in " + sqlParte1
                                + " union select idCarga from CargaAnexaPedido WHERE idPedidoSalida in " + sqlParte1 + " ) C ";

                        statement = conf.getConexion().getConexion().prepareStatement(sql);
                        rs = statement.executeQuery();

                        if (rs.next()) {
                            sqlParte1 = rs.getString("lista");
                        }

                        // Same conversion for the load ids. The resulting list is the only thing
                        // the whole lookup contributes to the main query.
                        if (sqlParte1 == null || sqlParte1.isEmpty()) {
                            sqlParte1 = "(0)";
                        } else {
                            sqlParte1 = "(" + sqlParte1 + ")";
                        }

                        // The load filter is appended after the other WHERE conditions of the main
                        // query, so it combines with them by AND.
                        sqlAnexa = sqlAnexa + " and C.idCarga in " + sqlParte1;
                        statement.close();
                        rs.close();
                    }
                }
            }

            // The document series is the only bound parameter of the main query. When present it
            // is parameter 1, since no other ? mark is written into that text.
            boolean filtraSerieDocumento = serieDocumento != null && !serieDocumento.isEmpty();
            // The inner query yields one row per load, joined to transport, agency, load type,
            // user, state, expeditions with their lines and articles, vehicle and driver.
            // facturado is 1 when the load flag is 1. Otherwise it is 0 if any joined expedition
            // row lacks a document number, and 1 if none does; a load with no expedition gives one
            // NULL row and therefore 0. mercanciaPeligrosa is 1 when any expedited article is
            // flagged. The date range uses the texts produced by Fecha.formateaFechaHoraInicioEng
            // and formateaFechaHoraFinEng.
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
                    + sqlAnexa;

            // The facturado filter works on the per-load value through HAVING: 2 keeps loads
            // computed as not invoiced, any other positive value keeps invoiced ones, and 0 or
            // below keeps all. It sits inside the derived table, before the joins that count
            // orders.
            sql = sql + " group by C.idCarga" + (facturado > 0 ? " having facturado=" + (facturado == 2 ? "0" : "1") : "") + ") as TMP\n"
                    + " left join CargaPedido CP on TMP.idCarga = CP.idCarga\n"
                    + " left join CargaAnexaPedido CAP on TMP.idCarga = CAP.idCarga"
                    + " group by TMP.idCarga";

            // Rows come back by ascending load id. num_pedidos adds the distinct orders found in
            // CargaPedido to the distinct orders found in CargaAnexaPedido for each load.
            sql += " ORDER BY TMP.idCarga \n";

            // Try-with-resources closes the statement and result set even when mapping fails. Rows
            // are mapped by rellenaCargaCustom with no column prefix.
            try (PreparedStatement statement = conf.getConexion().getConexion().prepareStatement(sql)) {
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
            // Errors are only printed. The caller gets whatever loads were added before the
            // failure, possibly none, and cannot tell an error from an empty result.
            System.out.println(sqlEx.getMessage());
        }
        return lisCarga;
    }

    /**
     * Returns the descriptions of the EstadoCarga table in the order the database delivers them,
     * since the query has no ORDER BY. On error the list is empty or partial.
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
     * Reads one load by id, restricted to the given centre and warehouse, together with its
     * customer, customer centre, transport, vehicle, trailer, agency, state, centre and warehouse
     * names. Returns a new CargaCustom on which no setter was called when no row matches or an
     * error occurs, so callers must inspect the fields to know whether the load was found.
     */
    public CargaCustom getCarga(int idCarga, int idCentro, int idAlmacen) {
        CargaCustom carga = new CargaCustom();

        try {
            // All three conditions must hold, so a load id that belongs to another centre or
            // warehouse gives the empty object. Vehicle and trailer plates come from two separate
            // joins on Vehiculo, one per transport field.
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
                // The loop assigns on every pass, so a later row would overwrite the values of an
                // earlier one.
                while (rs.next()) {
                    carga.setNumCarga(rs.getInt("idCarga"));
                    carga.setFecha(rs.getDate("fecha"));
                    carga.setIdCentro(rs.getInt("idCentro"));
                    carga.setIdAlmacen(rs.getInt("idAlmacen"));
                    carga.setFechaEstado(rs.getDate("fechaEstado"));
                    carga.setEstado(rs.getString("estado"));
                    carga.setPrioridad(rs.getInt("prioridad"));
                    // Nested objects are created for each row. When a LEFT JOIN finds nothing,
                    // getInt and getLong return 0 for the SQL NULL ids and getString returns null
                    // for the names.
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
            // An error is only printed, and the object is returned in whatever state it had
            // reached.
            System.out.println(sqlEx.getMessage());
        }

        return carga;
    }

    /**
     * Counts loads per state with filters similar to getCargas. Returns only the counts, one per
     * state group, without the state ids, so a caller must know which state each position belongs
     * to. A positive numCarga ignores every other filter and counts just that load.
     */
    public List<Integer> getTotalesCarga(int idCentro, int idAlmacen, int numCarga, String serie, int numero, String suPedido, int idAgenciaTransporte, Date fechaIni, Date fechaFin, int facturado, int numeroDocumento, String serieDocumento) {
        List<Integer> lisTotales = new ArrayList<>();

        String sql = "";
        // Valores de los filtros de texto, en el orden de sus parametros en la consulta
        List<String> parametros = new ArrayList<>();

        // Null text filters are turned into empty strings, which the checks below treat as filter
        // off.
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
            // With a positive load id the query only groups that load by its state, so the result
            // holds a single count of 1, or nothing when the id does not exist.
            if (numCarga > 0) {
                sql = "select idEstadoCarga,count(idEstadoCarga) as count\n"
                        + "from Carga\n"
                        + "where idCarga = " + numCarga + " \n"
                        + "group by idEstadoCarga ";
            } else {
                // Order filters are matched through the load's expeditions
                // (Expedicion.idPedidoSalida), so a load whose orders have no expedition cannot
                // pass a series, number or reference filter. Here the warehouse is always
                // filtered, unlike getCargas where -1 means any. facturado is computed over all
                // loads of one state together, so the HAVING below keeps or drops a whole state's
                // count.
                sql = "select C.idEstadoCarga,count(distinct C.idCarga) as count, if(C.facturado = 1, 1, if(sum(if(ifnull(E.numero_documento,0) = 0, 1,0)) > 0, 0, 1)) as facturado \n"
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
                // numero 0 or below adds no number filter.
                if (numero > 0) {
                    sql = sql + "and PS.numero = " + numero + " \n";
                }
                if (!suPedido.isEmpty()) {
                    sql = sql + "and PS.su_pedido = ? \n";
                    parametros.add(suPedido);
                }
                // Agency 0 or below adds no agency filter.
                if (idAgenciaTransporte > 0) {
                    sql = sql + "and AT.idAgenciaTransporte = " + idAgenciaTransporte + " \n";
                }
                // With both document series and number, both must match. With only the series, the
                // number is not checked. A document number without a series adds nothing here.
                if (!serieDocumento.isEmpty() && numeroDocumento != 0) {
                    sql = sql + " and ifnull(E.serie_documento,'') = ? and ifnull(E.numero_documento,0) = " + numeroDocumento + " \n";
                    parametros.add(serieDocumento);
                } else if (!serieDocumento.isEmpty()) {
                    sql = sql + "and ifnull(E.serie_documento,'') = ? \n";
                    parametros.add(serieDocumento);
                }
                sql = sql + "group by C.idEstadoCarga \n";
                // facturado 1 keeps state groups computed as invoiced, 2 keeps the others, and any
                // other value adds no HAVING.
                switch (facturado) {
                    case 1:
                        sql = sql + "HAVING facturado = 1 \n";
                        break;
                    case 2:
                        sql = sql + "HAVING facturado = 0 \n";
                        break;
                }
            }

            // Parameters are bound in the order their ? marks were appended: serie, then suPedido,
            // then serieDocumento, skipping any that are empty.
            try (PreparedStatement statement = conf.getConexion().getConexion().prepareStatement(sql)) {
                for (int i = 0; i < parametros.size(); i++) {
                    statement.setString(i + 1, parametros.get(i));
                }
                try (ResultSet rs = statement.executeQuery()) {
                    while (rs.next()) {
                        // Only the count column is read, one list entry per state group, in the
                        // order the database returns the rows.
                        lisTotales.add(rs.getInt("count"));
                    }
                }
            }

        } catch (SQLException sqlEx) {
            System.out.println(sqlEx.getMessage());
        }

        return lisTotales;
    }

    /**
     * Lists the orders of a load, direct and annexed. Each comes with its customer, its expedition
     * for that load if any, the invoice document, agency, grouping text, and the users who
     * invoiced or cancelled it. Each row becomes one PedidosIncluidosEnCarga, ordered by order id.
     */
    public List<PedidosIncluidosEnCarga> getPedidosIncluidosEnCarga (int idCarga) {
        List<PedidosIncluidosEnCarga> pedidosIncluidos = new ArrayList<>();
        // The expedition state becomes text here: 1 Cerrado, 0 En proceso, 2 Anulado, 4 to 6 their
        // own labels, no expedition (-1) an empty text, and any other value En proceso.
        // rellenaPedidosIncluidosEnCarga later relies on this text to mark finished orders. The
        // agency is the expedition's when set and the order's otherwise.
        String sql = " Select P.idPedidoSalida, P.cerradoERP, T.razon_social as nombre_cliente, ifnull(P.fechaServicio, P.fecha) as fechaServicio, \n" +
                "        TC.nombre as nombre_cliente_centro, \n" +
                "        if(P.numero <> 0, concat_ws(' ', P.serie, P.numero), '') as serie_numero, P.su_pedido, \n" +
                "        if(E.numero_documento <> 0, 1, 0)  as facturado,P.estado,P.serie,P.numero, \n" +
                "        E.idExpedicion, E.serie_documento, E.numero_documento, date(E.fecha_creacion) as fecha_expedicion, \n" +
                "        if(E.numero_documento <> 0 , trim(concat_ws(' ', E.serie_documento, E.numero_documento)), '') as num_documento, \n" +
                "        P.pedidoDeInternet, ifnull(E.estado,-1) as estado, CP.idcarga, E.estado as estado_expedicion, \n" +
                "        (case ifnull(E.estado,-1) WHEN 1 THEN 'Cerrado'\n" +
                "                                  WHEN 0 THEN 'En proceso'\n" +
                "                                  WHEN 2 THEN 'Anulado'\n" +
                "                                  WHEN 4 THEN 'Pdte. Verificación'\n" +
                "                                  WHEN 5 THEN 'Picking Inv. Dar Salida'\n" +
                "                                  WHEN 6 THEN 'Picking Inv. Dar Baja'\n" +
                "                                  WHEN -1 THEN ''\n" +
                "                                  ELSE 'En proceso' end) as texto_estado, \n" +
                "        E.tracking, AT1.razon_social as AgenciaTransporteExpedicion, \n" +
                "        ifnull(SPS.descripcion, '') as texto_agrupacion, E.fechaFacturacion,E.idUsuarioFacturacion, \n" +
                "        concat_ws(' ', PE.nombre, PE.apellidos) as usuario_facturacion, \n" +
                "        E.fechaAnulacion, E.idUsuarioAnulacion,  ifnull(ED.devolucion, 0) as devolucion, P.noAutorizarEnvio,\n" +
                "        concat_ws(' ', PF1.nombre, PF1.apellidos) as usuario_anulacion, \n" +
                "        ifnull(SPS.descripcion, '') as texto_agrupacion from ( \n" +
                "     select idPedidoSalida, idCarga from CargaPedido where idCarga = " + idCarga + "\n" +
                "     union \n" +
                "     select idPedidoSalida, idCarga from CargaAnexaPedido where idCarga = " + idCarga + " \n" +
                "      ) CP \n" +
                "     LEFT JOIN PedidoSalida P on P.idPedidoSalida = CP.idPedidoSalida \n" +
                "     LEFT JOIN Tercero T on T.idTercero = P.idTercero \n" +
                "     LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                "     LEFT JOIN Expedicion E on E.idCarga = CP.idCarga and E.idPedidoSalida = CP.idPedidoSalida \n" +
                "     LEFT JOIN AgenciaTransporte AT1 on AT1.idAgenciaTransporte = ifnull(E.idAgenciaTransporte, P.idAgenciaTransporte) \n" +
                "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = P.idCentro and SPS.idSepararPedidoSalida = P.idSeparacion \n" +
                "     LEFT JOIN ExpedicionDatosAdic ED on ED.idExpedicion = E.idExpedicion \n" +
                "     LEFT JOIN Usuario U on U.idUsuario = E.idUsuarioFacturacion \n" +
                "     LEFT JOIN Persona PE on PE.idPersona = U.idPersona \n" +
                "     LEFT JOIN Usuario UF1 on UF1.idUsuario = E.idUsuarioAnulacion \n" +
                "     LEFT JOIN Persona PF1 on PF1.idPersona = UF1.idPersona \n" +
                " ORDER BY 1";
        // Each row is mapped by rellenaPedidosIncluidosEnCarga without a prefix. On error the
        // message is printed and the list is returned as far as it got.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    pedidosIncluidos.add(rellenaPedidosIncluidosEnCarga(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return pedidosIncluidos;
    }

    /**
     * Returns the lines of one order with ordered and served quantity in the first unit, plus the
     * article's reference, description, barcode and dangerous-goods flag. Because of the LEFT
     * JOIN, a line whose article is missing still appears, with null article data.
     */
    public List<LineaPedido> getLineasPedido (int idPedido) {
        List<LineaPedido> lineas = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT PSL.idArticulo, PSL.unidad1, PSL.serv_unidad1, A.referencia, A.descripcion, A.codigo_Barras, A.mercanciaPeligrosa \n" +
                "FROM PedidoSalidaLinea PSL \n" +
                "LEFT JOIN Articulo A on PSL.idArticulo = A.idArticulo \n" +
                "WHERE PSL.idPedidoSalida = " + idPedido)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // Each row becomes a LineaPedido through rellenaLineaPedido with no column
                    // prefix.
                    lineas.add(rellenaLineaPedido(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lineas;
    }

    /**
     * Reads all load types. The SELECT * result is mapped by rellenaTipoCarga, which only needs
     * the idTipoCarga and descripcion columns.
     */
    public List<TipoCarga> getTipoCargas () {
        List<TipoCarga> tipos = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM TipoCarga")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    tipos.add(rellenaTipoCarga(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return tipos;
    }

    /**
     * Returns the orders of a load, direct and annexed, with their pending quantities and weights.
     * Each line contributes unidad minus served, and gross weight, net weight and volume are that
     * pending first-unit quantity times the article's per-unit values. For example, a line with 10
     * ordered, 4 served and PesoBruto 2.5 adds 15 to PesoBruto.
     */
    public List<CargaPedido> getCargaPedidos (int idCarga) {
        List<CargaPedido> cargas = new ArrayList<>();
        // Direct orders get a cast 0 as idCargaAnexa so both halves of the UNION have the same
        // columns. Rows are grouped by load sequence (orden) and order, and numero_lineas counts
        // the joined lines, which is 0 for an order without lines.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT CP.idPedidoSalida, P.fecha, trim(concat_ws(' ', P.serie, P.numero)) as serie_numero, P.fechaServicio, P.idtercero, P.idTerceroCentro, CP.orden, \n" +
                        "       P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, \n" +
                        "       sum(L.unidad1 - serv_unidad1) as unidad1, sum(L.unidad2 - serv_unidad2) as unidad2, sum(L.unidad3 - serv_unidad3) as unidad3, \n" +
                        "       T.razon_social, TC.nombre, count(L.idPedidoSalida) as numero_lineas, 0 as seleccionado, CP.importe, CP.idCarga, \n" +
                        "       sum( (L.unidad1 - L.serv_unidad1) * A.PesoBruto) as PesoBruto, \n" +
                        "       sum( (L.unidad1 - L.serv_unidad1) * A.PesoNeto) as PesoNeto, \n" +
                        "       sum( (L.unidad1 - L.serv_unidad1) * A.Volumen) as Volumen,\n" +
                        "       if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombre_vendedor, \n" +
                        "       if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombre_repartidor, \n" +
                        "       P.prioridad, CP.idCargaAnexa, P.cerradoERP, 00000000 as paletsExpedicion,C.nombre as nombreCentro, C.idCentro as idCentro\n" +
                        "from ( \n" +
                        "       select idCarga, idPedidoSalida, orden, importe, cast(0 as unsigned) as idCargaAnexa \n" +
                        "       from CargaPedido \n" +
                        "       where idCarga = " + idCarga + "\n" +
                        "       union \n" +
                        "       select idCarga, idPedidoSalida, orden, importe, idCargaAnexa \n" +
                        "       from CargaAnexaPedido \n" +
                        "       where idCarga = " + idCarga + "\n" +
                        "     ) CP \n" +
                        "    LEFT JOIN PedidoSalida P ON P.idPedidoSalida = CP.idPedidoSalida \n" +
                        "    LEFT JOIN PedidoSalidaLinea L ON L.idPedidoSalida = P.idPedidoSalida \n" +
                        "    LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                        "    LEFT JOIN TerceroCentro TC ON TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                        "    LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n" +
                        "    LEFT JOIN Usuario U1 ON U1.idUsuario = P.vendedor \n" +
                        "    LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                        "    LEFT JOIN Usuario U2 ON U2.idUsuario = P.repartidor \n" +
                        "    LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n" +
                        "    LEFT JOIN Centro C ON C.idCentro = P.idCentro \n" +
                        "GROUP BY orden, P.idPedidoSalida")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // Only part of the selected columns reach CargaPedido. The pending first-unit
                    // total is stored through setPedido, and paletsExpedicion is a literal 0 in
                    // the query, so numPalets is 0 here.
                    CargaPedido cp = new CargaPedido();
                    cp.setCentro(rs.getString("nombreCentro"));
                    cp.setIdCentro((rs.getInt("idCentro")));
                    cp.setCentro(rs.getString("nombreCentro"));
                    cp.setCliente(rs.getString("razon_social"));
                    cp.setCodigoPostal(rs.getString("envio_codigo_postal"));
                    cp.setDireccion(rs.getString("envio_direccion"));
                    cp.setFecha(rs.getDate("fecha"));
                    cp.setFechaServicio(rs.getDate("fechaServicio"));
                    cp.setNumLineas(rs.getInt("numero_lineas"));
                    cp.setNumPedido(rs.getInt("idPedidoSalida"));
                    cp.setOrden(rs.getInt("orden"));
                    cp.setPedido(rs.getInt("unidad1"));
                    cp.setPesoBruto(rs.getBigDecimal("PesoBruto"));
                    cp.setPesoNeto(rs.getBigDecimal("PesoNeto"));
                    cp.setPoblacion(rs.getString("envio_poblacion"));
                    cp.setPrioridad(rs.getInt("prioridad"));
                    cp.setProvincia(rs.getString("envio_provincia"));
                    cp.setRepartidor(rs.getString("nombre_repartidor"));
                    cp.setVendedor(rs.getString("nombre_vendedor"));
                    cp.setVolumen(rs.getBigDecimal("Volumen"));
                    cp.setSerieNumero(rs.getString("serie_numero"));
                    cp.setImporte(rs.getBigDecimal("importe"));
                    cp.setNumPalets(rs.getInt("paletsExpedicion"));
                    cargas.add(cp);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return cargas;
    }

    /**
     * Compares, per article, the quantity still pending on the given orders with the stock found
     * in ArticuloHueco for the centre and warehouse. It does this through three session temporary
     * tables filled step by step. The orders are selected by the getNumPedido of each entry in
     * pedidos. Each returned LineaPedido carries the pending first-unit total in pedido and the
     * stock total in servido, so a caller compares those two fields.
     */
    public List<LineaPedido> getFaltasArticulo (int idCarga, List<CargaPedido> pedidos, int idCentro, int idAlmacen) {
        List<LineaPedido> faltas = new ArrayList<>();
        String sql = "";
        String pedidosDeLaCarga = "(0,";
        // Temporary tables get a timestamp suffix and are dropped in the finally block
        String tablaPedido = "tmp_CargaPedido_" + (new Date().getTime());
        // Each name calls new Date() again, so the three suffixes can differ by a millisecond.
        // Every name is kept in its own variable, so this does not matter for the later
        // statements.
        String tablaArticulosCarga = "tmp_ArticulosCarga_" + (new Date().getTime());
        String tablaArticulosExist = "tmp_ArticulosExist_" + (new Date().getTime());
        // Builds the IN list from the order ids of the given entries. A repeated entry just
        // repeats an id in the list, which IN accepts.
        for (CargaPedido pedido : pedidos) {
            pedidosDeLaCarga += pedido.getNumPedido() + ",";
        }
        // The trailing comma is cut off before closing the list, so three orders with ids 12, 15
        // and 40 give "(0,12,15,40)", and no order gives "(0)", which matches none.
        pedidosDeLaCarga = pedidosDeLaCarga.substring(0, pedidosDeLaCarga.length()-1) + ")";
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            // Step 1: a MyISAM temporary table with one row per pending order line. Its idArticulo
            // column uses a binary latin1 collation, so article ids compare case-sensitively in
            // the joins below.
            sql = "CREATE TEMPORARY TABLE `" + tablaPedido + "` (\n" +
                    "  `idPedidoSalida` int(11) DEFAULT '0',\n" +
                    "  `idArticulo` varchar(20) CHARACTER SET latin1 COLLATE latin1_bin DEFAULT '',\n" +
                    "  `razon_social` varchar(250) DEFAULT '',\n" +
                    "  `nombre` varchar(250) DEFAULT '',\n" +
                    "  `referencia` varchar(50) NOT NULL DEFAULT '',\n" +
                    "  `descripcion` varchar(500) NOT NULL DEFAULT '',\n" +
                    "  `codigo_Barras` varchar(50) NOT NULL DEFAULT '',\n" +
                    "  `fecha` datetime NOT NULL DEFAULT '1990-01-01 00:00:00',\n" +
                    "  `fechaServicio` datetime DEFAULT NULL,\n" +
                    "  `serv_unidad1` decimal(16,4) DEFAULT NULL,\n" +
                    "  `serv_unidad2` decimal(16,4) DEFAULT NULL,\n" +
                    "  `serv_unidad3` decimal(16,4) DEFAULT NULL\n" +
                    ") ENGINE=MyISAM DEFAULT CHARSET=latin1";
            // Each step is prepared and executed in turn because every later statement reads the
            // tables created by the earlier ones.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            // Fills the table with lines of the listed orders that still have something pending in
            // any unit; the serv_unidad columns here hold ordered minus served. INNER JOIN
            // Articulo leaves out lines whose article row is missing. Example: unidad1 10 served
            // 10 but unidad2 3 served 1 is kept, with 0 and 2 pending.
            sql = "INSERT INTO " + tablaPedido + " \n" +
                    "SELECT L.idPedidoSalida, L.idArticulo, T.razon_social, TC.nombre," +
                    "A.referencia, A.descripcion, A.codigo_Barras, P.fecha, P.fechaServicio, \n" +
                    "(L.unidad1 - L.serv_unidad1) as serv_unidad1, (L.unidad2 - L.serv_unidad2) as serv_unidad2, (L.unidad3 - L.serv_unidad3) as serv_unidad3 \n" +
                    "FROM PedidoSalida P \n" +
                    " LEFT JOIN PedidoSalidaLinea L ON L.idPedidoSalida = P.idPedidoSalida \n" +
                    " LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                    " LEFT JOIN TerceroCentro TC ON TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                    " INNER JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                    "WHERE P.idPedidoSalida in " + pedidosDeLaCarga + "\n" +
                    "HAVING serv_unidad1 > 0 or serv_unidad2 > 0 or serv_unidad3 > 0 \n" +
                    "ORDER BY L.idArticulo, L.idPedidoSalida\n";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            // Step 2: the distinct articles of those lines, used as the filter for the stock
            // query.
            sql = "CREATE TEMPORARY TABLE `" + tablaArticulosCarga + "` (\n" +
                    "  `idArticulo` varchar(20) CHARACTER SET latin1 COLLATE latin1_bin DEFAULT ''\n" +
                    ") ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            sql = "INSERT INTO " + tablaArticulosCarga + " \n" +
                    "SELECT distinct idArticulo FROM " + tablaPedido;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            // Step 3: stock per article, summed over all locations of the given centre and
            // warehouse. Articles without any ArticuloHueco row get no row here.
            sql = "CREATE TEMPORARY TABLE `" + tablaArticulosExist + "` (\n" +
                    "  `idArticulo` varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '',\n" +
                    "  `Exis_Unidad1` decimal(37,4) DEFAULT NULL,\n" +
                    "  `Exis_Unidad2` decimal(37,4) DEFAULT NULL,\n" +
                    "  `Exis_Unidad3` decimal(37,4) DEFAULT NULL\n" +
                    ") ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            sql = "INSERT INTO " + tablaArticulosExist + " \n" +
                    "SELECT idArticulo, sum(unidad1) as Exis_Unidad1, sum(unidad2) as Exis_Unidad2, sum(unidad3) as Exis_Unidad3 \n" +
                    "FROM ArticuloHueco \n" +
                    "WHERE idArticulo in (SELECT idArticulo FROM " + tablaArticulosCarga + ") \n" +
                    " and idCentro = " + idCentro + " and idAlmacen = " + idAlmacen + " \n" +
                    "GROUP BY idArticulo ORDER BY idArticulo;";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            // Final query: one row per article with the pending totals and the stock, where a
            // missing stock row becomes 0.00 through ifnull. Rows are ordered by description, then
            // by id.
            sql = "SELECT P.idArticulo, P.referencia, P.descripcion, P.codigo_Barras, sum(P.serv_unidad1) as serv_unidad1, sum(P.serv_unidad2) as serv_unidad2, sum(P.serv_unidad3) as serv_unidad3, \n" +
                    " ifnull(EXIS.Exis_Unidad1, 0.00) as exis_unidad1, ifnull(EXIS.Exis_unidad2, 0.00) as exis_unidad2, ifnull(EXIS.Exis_Unidad3, 0.00) as exis_unidad3 \n" +
                    "FROM " + tablaPedido + " P \n" +
                    " LEFT JOIN ( SELECT * FROM " + tablaArticulosExist + " ) EXIS ON EXIS.idArticulo = P.idArticulo \n" +
                    "GROUP BY P.idArticulo \n" +
                    "ORDER BY P.descripcion, P.idArticulo ";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                LineaPedido linea = new LineaPedido();
                linea.setIdArticulo(rs.getString("idArticulo"));
                linea.setDescripcion(rs.getString("descripcion"));
                linea.setArticulo(new Articulo(rs.getString("idArticulo")));
                linea.getArticulo().setReferencia(rs.getString("referencia"));
                linea.getArticulo().setDescripcion(rs.getString("descripcion"));
                linea.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                // pedido gets the pending first-unit total and servido the stock in that unit. The
                // second and third units are computed in SQL but not copied into the line.
                linea.setPedido(rs.getInt("serv_unidad1"));
                linea.setServido(rs.getInt("exis_unidad1"));
                faltas.add(linea);
            }
        } catch (SQLException ex) {
            // On error the message is printed and the rows mapped so far are returned. The finally
            // block still drops the tables.
            System.out.println(ex.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                // st is still null only when preparing the first CREATE failed, and then no table
                // exists. Otherwise all three tables are dropped with IF EXISTS, so a table that
                // was never created causes no error.
                if (st != null) {
                    sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaPedido;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();
                    sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaArticulosCarga;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();
                    sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaArticulosExist;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();
                    st.close();
                }
            } catch (SQLException ex) {
                System.out.println(ex.getMessage());
            }
        }
        return faltas;
    }


    /**
     * Builds the data for a printed load sheet in one of several layouts chosen by the arguments.
     * When both ids are non-zero it shows a single order of the load. When only the load is given
     * it shows per-order lines (detallado 1 to 3) or per-article totals (detallado 0). With only
     * an order id, or neither, it adds nothing but the pallet types. ret is set OK first and
     * becomes an error on SQLException; cc is returned either way.
     */
    public  CargaCustom getImprimirCarga(
            int idCarga, 
            int idPedidoSalida, 
            int detallado,
            int identificadorArticulo,
            Respuesta ret)
    {
        String funcion = "CargaController.getImprimirCarga";
        ret.respuestaOK();
        // Lists are created empty up front, so callers can iterate them even when the queries
        // return nothing or fail.
        CargaCustom cc = new CargaCustom();
        cc.setTercero(new Tercero());
        cc.setArticulos(new ArrayList<>());
        cc.setArticulosPedidoSalida(new ArrayList<>());        
        cc.setNumCarga(idCarga);
        cc.setTiposPalet(new ArrayList<>());
        
        int num_pedidos = 0;
        try
        {
            String sql = "";            

            // Single-order mode: both ids are non-zero, the local count is 1, and the header
            // fields are read from the order's own rows.
            if (idCarga != 0 && idPedidoSalida != 0)
            {
                num_pedidos = 1;
                
                String serie_num = null;
                String su_pedido = null;
                String cliente = null;
                String nombre_agencia = null;
                String centro = null;
                String fecha_recogida = null;
                String obs_pedido = null;
                
                // TMP1 gives every line of the requested order within the load, with ordered,
                // served and pending quantities. TMP2 sums the imported customer-order lines
                // (ImpPedidoClienteLin) per order and article; these sums become tr_unidad1 to
                // tr_unidad3, or 0 without a match. referencia shows the article id when
                // identificadorArticulo is 0 or the reference is empty. For example, reference
                // 'AB-1' with identificadorArticulo 1 shows 'AB-1'.
                sql =   "SELECT TMP1.*, ifnull(TMP2.unidad1,0) as tr_unidad1, ifnull(TMP2.unidad2,0) as tr_unidad2, ifnull(TMP2.unidad3,0) as tr_unidad3 \n" +
                        " FROM ( \n" +
                        "\t   SELECT C.idCarga, P.idPedidoSalida, concat(P.serie,' ', P.numero) as serie_numero, P.su_pedido, T.razon_social, TC.nombre, \n" +
                        "\t\t\t  A.descripcion, L.idArticulo, L.unidad1, L.unidad2, L.unidad3, L.serv_unidad1, L.serv_unidad2, L.serv_unidad3, \n" +
                        "\t\t\t  if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referencia, \n" +
                        "\t\t\t  (L.unidad1 -  L.serv_unidad1) as pndte_unidad1, (L.unidad2 -  L.serv_unidad2) as pndte_unidad2, \n" +
                        "\t\t\t  (L.unidad3 -  L.serv_unidad3) as pndte_unidad3, L.observaciones as obs_lineas, P.observaciones as obs_pedido, \n" +
                        "\t\t\t  TR.fecha_recogida, AT.razon_social as nombre_agencia, U.texto as texto_unidad \n" +
                        "\t   FROM Carga C \n" +
                        "\t\t\t   LEFT JOIN Transporte TR on TR.idTransporte = C.idTransporte \n" +
                        "\t\t\t   LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = TR.idAgenciaTransporte \n" +
                        "\t\t\t   LEFT JOIN ( \n" +
                        "\t\t\t\t   select idCarga, idPedidoSalida from CargaPedido where idCarga = "+idCarga+" \n" +
                        "\t\t\t\t   union \n" +
                        "\t\t\t\t   select idCarga, idPedidoSalida from CargaAnexaPedido where idCarga = "+idCarga+" \n" +
                        "\t\t\t\t\t\t ) CP ON CP.idCarga = C.idCarga and CP.idPedidoSalida = "+idPedidoSalida+" \n" +
                        "\t\t\t   LEFT JOIN PedidoSalida P ON P.idPedidoSalida = CP.idPedidoSalida \n" +
                        "\t\t\t   LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                        "\t\t\t   LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                        "\t\t\t   LEFT JOIN PedidoSalidaLinea L on L.idPedidoSalida = P.idPedidoSalida \n" +
                        "\t\t\t   LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                        "\t\t\t   LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n" +
                        "\t   WHERE C.idCarga = "+idCarga+" \n" +
                        "\t ) TMP1 \n" +
                        "\t LEFT JOIN ( \n" +
                        "\t   SELECT CP.idPedidoSalida, IPCL.articulo, sum(IPCL.unidad1) as unidad1, sum(IPCL.unidad2) as unidad2, \n" +
                        "\t\t\t  sum(IPCL.unidad3) as unidad3 \n" +
                        "\t   FROM ( \n" +
                        "\t\t   select idPedidoSalida from CargaPedido where idCarga = "+idCarga+" \n" +
                        "\t\t   union \n" +
                        "\t\t   select idPedidoSalida from CargaAnexaPedido where idCarga = "+idCarga+" \n" +
                        "\t\t\t) CP \n" +
                        "\t\t   INNER JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = CP.idPedidoSalida \n" +
                        "\t\t   LEFT JOIN ImpPedidoClienteLin IPCL ON IPCL.idImpPedidoCliente = IPC.idImpPedidoCliente \n" +
                        "\t   WHERE IPCL.idImpPedidoCliente is not null \n" +
                        "\t   GROUP BY CP.idPedidoSalida, IPCL.articulo \n" +
                        "\t ) TMP2 ON TMP1.idPedidoSalida = TMP2.idPedidoSalida and \n" +
                        "\t\t\t   TMP1.idArticulo = TMP2.Articulo \n" +
                        " ORDER BY TMP1.idArticulo;";                
                
                // Statement and result set close automatically at the end of each block, even on
                // error.
                try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
                {
                    try (ResultSet rs = st.executeQuery())
                    {   
                        while (rs.next())
                        {
                            // The article's unidad1 to unidad3 carry the imported quantities (tr_
                            // columns), while servido and pendiente use the order line's first
                            // unit. Each value also gets a text version made by
                            // Cadenas.formateaNumeroES with 2 decimals.
                            ArticuloCustom articulo = new ArticuloCustom();
                            
                            articulo.setIdArticulo(rs.getString("idArticulo"));
                            articulo.setReferencia(rs.getString("referencia"));
                            articulo.setDescripcion(rs.getString("descripcion"));
                            articulo.setUnidad1(rs.getFloat("tr_unidad1"));
                            articulo.setUnidad1Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad1"), 2));
                            articulo.setUnidad2(rs.getFloat("tr_unidad2"));
                            articulo.setUnidad2Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad2"), 2));
                            articulo.setUnidad3(rs.getFloat("tr_unidad3"));
                            articulo.setUnidad3Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad3"), 2));
                            articulo.setServido(rs.getFloat("serv_unidad1"));
                            articulo.setServidoFormateado(Cadenas.formateaNumeroES(rs.getDouble("serv_unidad1"), 2));
                            articulo.setPendiente(rs.getFloat("pndte_unidad1"));
                            articulo.setPendienteFormateada(Cadenas.formateaNumeroES(rs.getDouble("pndte_unidad1"), 2));
                            articulo.setTextoUnidad(rs.getString("texto_unidad"));
                            articulo.setObservaciones(rs.getString("obs_lineas"));

                            // Order-level fields are copied on every row, so the header keeps the
                            // values of the last row. Within one order they repeat on each line.
                            serie_num = rs.getString("serie_numero");
                            su_pedido = rs.getString("su_pedido");
                            cliente = rs.getString("razon_social");
                            centro = rs.getString("nombre");
                            nombre_agencia = rs.getString("nombre_agencia");
                            Date fechaRecogida = rs.getDate("fecha_recogida");
                            fecha_recogida = Fecha.formateaFecha(fechaRecogida);
                            obs_pedido = rs.getString("obs_pedido");
                            
                            cc.getArticulos().add(articulo);
                        }

                        // Header fields are set even when no row came back, in which case they
                        // stay null. idPedidoSalida is taken from the argument, not from the
                        // query.
                        cc.setIdPedidoSalida(idPedidoSalida);
                        cc.setSerieNumero(serie_num);
                        cc.setSuPedido(su_pedido);
                        cc.getTercero().setRazonSocial(cliente);
                        cc.setAgenciaTransporte(nombre_agencia);
                        cc.setNombreCentro(centro);
                        cc.setFechaFormateada(fecha_recogida);
                        cc.setObservaciones(obs_pedido);
                    }
                }
            }
            else
            {
                // Load-only mode: the order count is read first, then the lines in the layout
                // chosen by detallado. A detallado outside 0 to 3 leaves only the count.
                if (idCarga != 0)
                {
                    // Counts distinct orders of the load. UNION removes an order listed in both
                    // CargaPedido and CargaAnexaPedido, so it is counted once.
                    sql =   "Select count(*) as total \n" +
                            "from ( \n" +
                            "\t select idPedidoSalida from CargaPedido where idCarga = "+idCarga+"\n" +
                            "\t union \n" +
                            "\t select idPedidoSalida from CargaAnexaPedido where idCarga = "+idCarga+"\n" +
                            ") CP";

                    try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
                    {
                        try (ResultSet rs = st.executeQuery())
                        {
                            if (rs.next())
                            {
                                num_pedidos = rs.getInt("total");
                                cc.setNumPedidos(num_pedidos);
                            }
                        }
                    }  
                    
                    // Detailed modes list one row per order line. detallado 3 keeps only orders
                    // with prioridad 97. detallado 1 sorts by article first, while 2 and 3 sort by
                    // the load's order sequence (orden) first.
                    if (detallado == 1 || detallado == 2 || detallado == 3)
                    {
                        sql =   "SELECT TMP1.*, ifnull(TMP2.unidad1,0) as tr_unidad1, ifnull(TMP2.unidad2,0) as tr_unidad2, ifnull(TMP2.unidad3,0) as tr_unidad3 \n" +
                                " FROM ( \n" +
                                "\t   SELECT C.idCarga, CP.orden, CP.idPedidoSalida, concat(P.serie,' ', P.numero) as serie_numero, \n" +
                                "\t\t\t  P.su_pedido, T.razon_social, TC.nombre, P.fecha as fechaPedido,  \n" +
                                "\t\t\t  A.descripcion, L.idArticulo, L.unidad1, L.serv_unidad1, \n" +
                                "\t\t\t  if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referencia, \n" +
                                "\t\t\t  (L.unidad1 -  L.serv_unidad1) as pndte_unidad1, L.observaciones as obs_lineas, P.observaciones as obs_pedido, \n" +
                                "\t\t\t  TR.fecha_recogida, AT.razon_social as nombre_agencia, U.texto as texto_unidad \n" +
                                "\t   FROM Carga C \n" +
                                "\t\t   LEFT JOIN Transporte TR on TR.idTransporte = C.idTransporte \n" +
                                "\t\t   LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = TR.idAgenciaTransporte \n" +
                                "\t\t   LEFT JOIN ( \n" +
                                "\t\t\t\t   select idCarga, idPedidoSalida, orden from CargaPedido where idCarga = "+idCarga+" \n" +
                                "\t\t\t\t   union \n" +
                                "\t\t\t\t   select idCarga, idPedidoSalida, orden from CargaAnexaPedido where idCarga = "+idCarga+" \n" +
                                "\t\t\t\t\t ) CP ON CP.idCarga = C.idCarga \n" +
                                "\t\t   LEFT JOIN PedidoSalida P ON P.idPedidoSalida = CP.idPedidoSalida \n" +
                                "\t\t   LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                                "\t\t   LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                                "\t\t   LEFT JOIN PedidoSalidaLinea L on L.idPedidoSalida = P.idPedidoSalida \n" +
                                "\t\t   LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                                "\t\t   LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n" +
                                "\t   WHERE C.idCarga = "+idCarga;

                        if (detallado == 3)
                        {
                            sql +=  " and P.prioridad = 97 ";
                        }

                        // The imported-quantity subquery is the same as in the single-order branch
                        // and joins on both order and article, so each order line gets the
                        // imported totals of its own order.
                        sql +=  ") TMP1 \n" +
                                "\t\t LEFT JOIN ( \n" +
                                "\t   SELECT CP.idPedidoSalida, IPCL.articulo, sum(IPCL.unidad1) as unidad1, sum(IPCL.unidad2) as unidad2, sum(IPCL.unidad3) as unidad3 \n" +
                                "\t   FROM ( \n" +
                                "\t\t   select idPedidoSalida from CargaPedido where idCarga = "+idCarga+" \n" +
                                "\t\t   union \n" +
                                "\t\t   select idPedidoSalida from CargaAnexaPedido where idCarga = "+idCarga+"\n" +
                                "\t\t\t) CP \n" +
                                "\t\t   INNER JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = CP.idPedidoSalida \n" +
                                "\t\t   LEFT JOIN ImpPedidoClienteLin IPCL ON IPCL.idImpPedidoCliente = IPC.idImpPedidoCliente \n" +
                                "\t   WHERE IPCL.idImpPedidoCliente is not null \n" +
                                "\t   GROUP BY CP.idPedidoSalida, IPCL.articulo \n" +
                                "\t ) TMP2 ON TMP1.idPedidoSalida = TMP2.idPedidoSalida and \n" +
                                "\tTMP1.idArticulo = TMP2.Articulo";
                        
                        // With detallado 1 the rows are sorted article-first; with 2 and 3 they
                        // follow the load's order sequence.
                        if (detallado == 1)
                            sql += " ORDER BY TMP1.idArticulo, TMP1.orden, TMP1.idPedidoSalida ";
                        else
                            sql += " ORDER BY TMP1.orden, TMP1.idPedidoSalida, TMP1.idArticulo ";

                        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
                        {
                            try (ResultSet rs = st.executeQuery())
                            {   
                                while (rs.next())
                                {
                                    ArticuloCustom articulo = new ArticuloCustom();
                                    articulo.setIdArticulo(rs.getString("idArticulo"));
                                    articulo.setReferencia(rs.getString("referencia"));
                                    articulo.setDescripcion(rs.getString("descripcion"));
                                    articulo.setUnidad1(rs.getFloat("tr_unidad1"));
                                    articulo.setUnidad1Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad1"), 2));
                                    articulo.setUnidad2(rs.getFloat("tr_unidad2"));
                                    articulo.setUnidad2Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad2"), 2));
                                    articulo.setUnidad3(rs.getFloat("tr_unidad3"));
                                    articulo.setUnidad3Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad3"), 2));
                                    articulo.setServido(rs.getFloat("serv_unidad1"));
                                    articulo.setServidoFormateado(Cadenas.formateaNumeroES(rs.getDouble("serv_unidad1"), 2));
                                    articulo.setPendiente(rs.getFloat("pndte_unidad1"));
                                    articulo.setPendienteFormateada(Cadenas.formateaNumeroES(rs.getDouble("pndte_unidad1"), 2));
                                    articulo.setTextoUnidad(rs.getString("texto_unidad"));
                                    articulo.setObservaciones(rs.getString("obs_lineas"));

                                    articulo.setSerieNumero(rs.getString("serie_numero"));
                                    articulo.setFechaPedido(rs.getDate("fechaPedido"));
                                    articulo.setFechaPedidoFormateada(Fecha.formateaFecha(articulo.getFechaPedido()));
                                    articulo.setRazonSocial(rs.getString("razon_social"));
                                    articulo.setIdPedidoSalida(rs.getInt("idPedidoSalida"));

                                    // The agency name is taken from the first row only; later rows
                                    // do not change it.
                                    if (cc.getAgenciaTransporte() == null)
                                    {
                                        cc.setAgenciaTransporte(rs.getString("nombre_agencia"));
                                    }

                                    // Rows are grouped under one ArticuloPedidoSalida per order.
                                    // indexOf finds an existing group through
                                    // ArticuloPedidoSalida.equals, so the grouping follows
                                    // whatever fields that equals compares. With rows sorted by
                                    // article (detallado 1), lines of one order arrive apart and
                                    // are still appended to the group that was found.
                                    ArticuloPedidoSalida aps = new ArticuloPedidoSalida();
                                    aps.setIdPedidoSalida(articulo.getIdPedidoSalida());
                                    aps.setSerieNumero(articulo.getSerieNumero());
                                    aps.setFechaPedidoFormateada(articulo.getFechaPedidoFormateada());
                                    aps.setRazonSocial(articulo.getRazonSocial());
                                    aps.setTextoUnidad(articulo.getTextoUnidad());
                                    
                                    int index = cc.getArticulosPedidoSalida().indexOf(aps);
                                    
                                    if (index == -1)
                                    {
                                        aps.setArticulos(new ArrayList<>());
                                        aps.getArticulos().add(articulo);
                                        cc.getArticulosPedidoSalida().add(aps);
                                    }
                                    else
                                    {
                                        ArticuloPedidoSalida art = cc.getArticulosPedidoSalida().get(index);                                        
                                        art.getArticulos().add(articulo);
                                    }
                                }
                            }
                        }
                    }
                    else if (detallado == 0)
                    {
                        // Summary mode: one row per article across all orders of the load, with
                        // summed ordered, served and pending quantities. Imported quantities are
                        // summed per article over the whole load. The INNER JOIN to the order list
                        // means a load with no orders yields no rows.
                        sql =   "SELECT TMP1.*, ifnull(TMP2.unidad1,0) as tr_unidad1, ifnull(TMP2.unidad2,0) as tr_unidad2, ifnull(TMP2.unidad3,0) as tr_unidad3 \n" +
                                "FROM ( \n" +
                                "       SELECT C.idCarga, A.descripcion, L.idArticulo, \n" +
                                "              if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referencia, \n" +
                                "              sum(L.unidad1) as unidad1, sum(L.unidad2) as unidad2, sum(L.unidad3) as unidad3, \n" +
                                "              sum(L.serv_unidad1) as serv_unidad1, sum(L.serv_unidad2) as serv_unidad2, sum(L.serv_unidad3) as serv_unidad3, \n" +
                                "              (sum(L.unidad1) -  sum(L.serv_unidad1)) as pndte_unidad1, (sum(L.unidad2) -  sum(L.serv_unidad2)) as pndte_unidad2, \n" +
                                "              (sum(L.unidad3) -  sum(L.serv_unidad3)) as pndte_unidad3, \n" +
                                "              TR.fecha_recogida, AT.razon_social as nombre_agencia, U.texto as texto_unidad \n" +
                                "       FROM Carga C \n" +
                                "           LEFT JOIN Transporte TR on TR.idTransporte = C.idTransporte \n" +
                                "           LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = TR.idAgenciaTransporte \n" +
                                "           INNER JOIN ( \n" +
                                "                   select idCarga, idPedidoSalida from CargaPedido where idCarga = "+idCarga+" \n" +
                                "                   union \n" +
                                "                   select idCarga, idPedidoSalida from CargaAnexaPedido where idCarga = "+idCarga+" \n" +
                                "                         ) CP ON CP.idCarga = C.idCarga \n" +
                                "           LEFT JOIN PedidoSalida P ON P.idPedidoSalida = CP.idPedidoSalida \n" +
                                "           LEFT JOIN PedidoSalidaLinea L on L.idPedidoSalida = P.idPedidoSalida \n" +
                                "           LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                                "           LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n" +
                                "       WHERE C.idCarga = "+idCarga+" \n" +
                                "       GROUP BY L.idArticulo \n" +
                                "     ) TMP1 \n" +
                                "     LEFT JOIN ( \n" +
                                "       SELECT IPCL.articulo, sum(IPCL.unidad1) as unidad1, sum(IPCL.unidad2) as unidad2, \n" +
                                "              sum(IPCL.unidad3) as unidad3 \n" +
                                "       FROM ( \n" +
                                "           select idPedidoSalida from CargaPedido where idCarga = "+idCarga+" \n" +
                                "           union \n" +
                                "           select idPedidoSalida from CargaAnexaPedido where idCarga = "+idCarga+" \n" +
                                "            ) CP \n" +
                                "           INNER JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = CP.idPedidoSalida \n" +
                                "           LEFT JOIN ImpPedidoClienteLin IPCL ON IPCL.idImpPedidoCliente = IPC.idImpPedidoCliente \n" +
                                "       WHERE IPCL.idImpPedidoCliente is not null \n" +
                                "       GROUP BY IPCL.articulo \n" +
                                "     ) TMP2 ON TMP1.idArticulo = TMP2.Articulo \n" +
                                " ORDER BY TMP1.idArticulo";
                        
                        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
                        {
                            try (ResultSet rs = st.executeQuery())
                            {   
                                while (rs.next())
                                {
                                    ArticuloCustom articulo = new ArticuloCustom();
                                    articulo.setIdArticulo(rs.getString("idArticulo"));
                                    articulo.setReferencia(rs.getString("referencia"));
                                    articulo.setDescripcion(rs.getString("descripcion"));
                                    
                                    // In this mode the pickup date and agency are stored on each
                                    // article, since no pickup date is set on cc.
                                    articulo.setFechaRecogida(rs.getDate("fecha_recogida"));
                                    articulo.setFechaRecogidaFormateada(Fecha.formateaFecha(articulo.getFechaRecogida()));
                                    articulo.setNombreAgencia(rs.getString("nombre_agencia"));
                                    
                                    if (cc.getAgenciaTransporte() == null)
                                    {
                                        cc.setAgenciaTransporte(rs.getString("nombre_agencia"));
                                    }
                                    
                                    articulo.setUnidad1(rs.getFloat("tr_unidad1"));
                                    articulo.setUnidad1Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad1"), 2));
                                    articulo.setUnidad2(rs.getFloat("tr_unidad2"));
                                    articulo.setUnidad2Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad2"), 2));
                                    articulo.setUnidad3(rs.getFloat("tr_unidad3"));
                                    articulo.setUnidad3Formateada(Cadenas.formateaNumeroES(rs.getDouble("tr_unidad3"), 2));
                                    articulo.setServido(rs.getFloat("serv_unidad1"));
                                    articulo.setServidoFormateado(Cadenas.formateaNumeroES(rs.getDouble("serv_unidad1"), 2));
                                    articulo.setPendiente(rs.getFloat("pndte_unidad1"));
                                    articulo.setPendienteFormateada(Cadenas.formateaNumeroES(rs.getDouble("pndte_unidad1"), 2));
                                    articulo.setTextoUnidad(rs.getString("texto_unidad"));
                                    
                                    // Articles go into the flat list; the per-order list stays
                                    // empty in this mode.
                                    cc.getArticulos().add(articulo);
                                }
                            }
                        }
                    }
                }
                
                else if (idPedidoSalida != 0)
                {
                    // With only an order id, no order data is read here; only the pallet types
                    // below are added.
                    num_pedidos = 1;
                }
            }            

            // Pallet types with estado 0, sorted by description, each with a cantidad of 0 taken
            // from the query.
            String sqlPalet =   "SELECT TP.descripcion, 0 as cantidad \n" +
                                " FROM TipoPalet TP \n" +
                                " WHERE  TP.estado = 0 \n" +
                                " ORDER BY TP.descripcion";

            // Runs after whichever branch was taken, so even with no load or order the result
            // carries the pallet types.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlPalet))
            {
                try (ResultSet rs = st.executeQuery())
                {
                    while (rs.next())
                    {
                        TipoPalet tp = new TipoPalet();

                        tp.setDescripcion(rs.getString("descripcion"));
                        tp.setCantidad(rs.getInt("cantidad"));                        

                        cc.getTiposPalet().add(tp);
                    }
                }
            }
        }
        catch (SQLException e)
        {
            // The error is printed, passed to conf.getMensaje and stored on ret. Whatever had
            // already been added to cc is still returned.
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        
        return cc;
    }

    /**
     * Builds the packing list of the variable-weight articles (pesoVariable 1) in the direct
     * orders of a load; CargaPedido only, annexed orders are not read. The first row builds a
     * header, and each order line becomes a CargaPesoVariableLineas. Later queries add to every
     * line the load's first and last movement dates, the erroneous and total order counts, the
     * imported quantities and the tares.
     */
    public ImpresionCarga getPackingListCargaPesoVariable(int idCarga, int identificadorArticulo, Respuesta ret) {
        String funcion = "CargaController.getPackingListCargaPesoVariable";

        ret.respuestaOK();
        // Locals hold the values computed after the main loop: load start and end dates, erroneous
        // and total order counts. primeraVez marks the first row, which builds the header.
        ImpresionCarga impresion = new ImpresionCarga();
        Date fechaInicioCarga = null;
        Date fechaFinCarga = null;
        int PedidosErroneos = 0;
        int num_pedidos = 0;
        boolean primeraVez = true;

        try {
            // Besides the line data, this query returns now() for both fechaInicioCarga and
            // fechaFinCarga, and literal zeros for PedidosErroneos, PedidosEnLaCarga, tara1 and
            // tara2. The header therefore gets the current date and zero counts, while the lines
            // get their dates, counts and tares from the later queries.
            String sql = "SELECT C.idCarga, C.fecha, P.idPedidoSalida, trim(concat(P.serie,' ', P.numero)) as serie_numero, CP.orden, P.su_pedido, \n" +
                    "T.razon_social, TC.nombre, \n" +
                    "A.descripcion, L.idArticulo, \n" +
                    "L.unidad1, L.unidad2, L.unidad3, \n" +
                    "L.serv_unidad1, L.serv_unidad2, L.serv_unidad3, \n" +
                    "if(" + identificadorArticulo + " = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referencia, \n" +
                    "(L.unidad1 -  L.serv_unidad1) as pndte_unidad1, (L.unidad2 -  L.serv_unidad2) as pndte_unidad2, \n" +
                    "(L.unidad3 -  L.serv_unidad3) as pndte_unidad3, L.observaciones as obs_lineas, P.observaciones as obs_pedido, \n" +
                    "TR.fecha_recogida, AT.razon_social as nombre_agencia, \n" +
                    "now() as fechaInicioCarga, now() as fechaFinCarga, \n" +
                    "000000000 as PedidosErroneos, \n" +
                    "000000000 as PedidosEnLaCarga, \n" +
                    "CO.conductor_dni, CO.conductor_nombre, P.fecha as fechaPedido, 0000000000.000 as tara1, 0000000000.000 as tara2 \n" +
                    "FROM Carga C \n" +
                    "LEFT JOIN Transporte TR on TR.idTransporte = C.idTransporte \n" +
                    "LEFT JOIN Conductor CO on CO.idConductor = TR.idConductor \n" +
                    "LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = TR.idAgenciaTransporte \n" +
                    "INNER JOIN ( select idCarga, idPedidoSalida, orden from CargaPedido where idCarga = " + idCarga + ") CP ON CP.idCarga = C.idCarga \n" +
                    "LEFT JOIN PedidoSalida P ON P.idPedidoSalida = CP.idPedidoSalida \n" +
                    "LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                    "LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                    "LEFT JOIN PedidoSalidaLinea L on L.idPedidoSalida = P.idPedidoSalida \n" +
                    "LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                    "WHERE C.idCarga = " + idCarga + " and A.pesoVariable = 1 \n" +
                    "ORDER BY CP.orden, CP.idPedidoSalida, L.idArticulo;";

            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();

            while (rs.next()) {
                if (primeraVez) {
                    //Primera Vez -> Rellenamos el objeto cabecera con los datos de la carga (son comunes a las distintas lineas/pedidos)
                    impresion.setCabecera(new CabeceraCarga());
                    impresion.setLineas(new ArrayList<>());

                    // Header values come from the first row only. They are load-level values and
                    // are the same on every row.
                    impresion.getCabecera().setIdCarga(rs.getInt("idCarga"));

                    impresion.getCabecera().setFecha(rs.getDate("fecha"));
                    if (impresion.getCabecera().getFecha() != null) {
                        impresion.getCabecera().setFechaFormateada(Fecha.formateaFecha(rs.getDate("fecha")));
                    }

                    impresion.getCabecera().setFechaInicioCarga(rs.getDate("fechaInicioCarga"));
                    if (impresion.getCabecera().getFechaInicioCarga() != null) {
                        impresion.getCabecera().setFechaInicioCargaFormateada(Fecha.formateaFecha(rs.getDate("fechaInicioCarga")));
                    }

                    impresion.getCabecera().setFechaFinCarga(rs.getDate("fechaFinCarga"));
                    if (impresion.getCabecera().getFechaFinCarga() != null) {
                        impresion.getCabecera().setFechaFinCargaFormateada(Fecha.formateaFecha(rs.getDate("fechaFinCarga")));
                    }

                    impresion.getCabecera().setPedidosErroneos(rs.getInt("PedidosErroneos"));
                    impresion.getCabecera().setPedidosEnLaCarga(rs.getInt("PedidosEnLaCarga"));
                    impresion.getCabecera().setConductorDni(rs.getString("conductor_dni"));
                    impresion.getCabecera().setConductorNombre(rs.getString("conductor_nombre"));

                    primeraVez = false;
                }

                //por cada pasada, rellena el objeto linea
                CargaPesoVariableLineas linea = new CargaPesoVariableLineas();

                linea.setSerieNumero(rs.getString("serie_numero"));

                linea.setFechaPedido(rs.getDate("fechaPedido"));
                if (linea.getFechaPedido() != null) {
                    linea.setFechaPedidoFormateada(Fecha.formateaFecha(rs.getDate("fechaPedido")));
                }
                linea.setRazonSocial(rs.getString("razon_social"));
                linea.setIdArticulo(rs.getString("idArticulo"));
                linea.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                linea.setDescripcion(rs.getString("descripcion"));
                // unidad1 to unidad3 start as the order line's three quantities. unidad2 and
                // unidad3 are overwritten later from the imported customer lines.
                linea.setUnidad1(rs.getDouble("unidad1"));
                linea.setUnidad1Redondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad1"), 2));
                linea.setUnidad2(rs.getDouble("unidad2"));
                linea.setUnidad2Redondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad2"), 2));
                linea.setUnidad3(rs.getDouble("unidad3"));
                linea.setUnidad3Redondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad3"), 2));
                linea.setServUnidad1(rs.getDouble("serv_unidad1"));
                linea.setServUnidad1Redondeada(Cadenas.formateaNumeroES(rs.getDouble("serv_unidad1"), 2));
                linea.setTara1(rs.getDouble("tara1"));
                linea.setTara1Redondeada(Cadenas.formateaNumeroES(rs.getDouble("tara1"), 2));
                linea.setTara2(rs.getDouble("tara2"));
                linea.setTara2Redondeada(Cadenas.formateaNumeroES(rs.getDouble("tara2"), 2));

                linea.setReferencia(rs.getString("referencia"));

                // Gross kilos are the served first-unit quantity plus both tares. The tares are
                // still 0 here, so KgBruto equals serv_unidad1 until it is recomputed once the
                // tares are read. For example, 12.5 served with tares 0.4 and 0.1 later gives 13.
                linea.setKgBruto(linea.getServUnidad1() + linea.getTara1() + linea.getTara2());
                linea.setKgBrutoRedondeado(Cadenas.formateaNumeroES(linea.getKgBruto(), 2));

                impresion.getLineas().add(linea);
            }

            //Averiguacion de la fecha de inicio de la carga y la final
            //Primera y ultima fecha_creacion de los movimientos de la carga
            sql = "SELECT min(M.fecha_creacion) as FechaInicio, max(M.fecha_creacion) as FechaFinal \n" +
                    "FROM (SELECT E.idExpedicion \n" +
                    "\t  FROM ( \n" +
                    "\t\t   select idCarga, idPedidoSalida from CargaPedido where idCarga = " + idCarga + "\n" +
                    "\t\t   ) CP \n" +
                    "\t\t   INNER JOIN Expedicion E ON E.idCarga = CP.idCarga and E.idPedidoSalida = CP.idPedidoSalida \n" +
                    "\t  ) E \n" +
                    "LEFT JOIN DocumentoMovimiento DM ON DM.idExpedicion = E.idExpedicion \n" +
                    "LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento;";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            // min and max without GROUP BY return one row, so both dates are null when the load
            // has no expeditions or movements, and the lines then get null dates.
            if (rs.next()) {
                fechaInicioCarga = rs.getDate("FechaInicio");
                fechaFinCarga = rs.getDate("FechaFinal");

            }

            //Averiguacion: pedidos erroneos en la carga.
            //compara unidad1 de cada linea del pedido con lo servido; fuera de un margen del 25% (o sin servir) hay incidencia
            sql = "SELECT count(distinct(I.idPedidoSalida)) as PedidosErroneos \n" +
                    "FROM (SELECT CP.idPedidoSalida, PSL.idArticulo, PSL.unidad1, sum(Round(ifnull(ELP.unidad1,EL.unidad1),3)) as servido, \n" +
                    "\t\t\t\tcase when EL.idArticulo is null then 1 \n" +
                    "\t\t\t\t\t when A.pesoVariable = 0 then 0 \n" +
                    "\t\t\t\t\t when ( Round(PSL.unidad1,3) - Round( PSL.unidad1 * 0.25,3) > sum(Round(ifnull(ELP.unidad1,EL.unidad1),3)) ) then 1 \n" +
                    "\t\t\t\t\t when ( Round(PSL.unidad1,3) + Round( PSL.unidad1 * 0.25,3) < sum(Round(ifnull(ELP.unidad1, EL.unidad1),3)) ) then 1 \n" +
                    "\t\t\t\t\t else 0 end as incidencia \n" +
                    "\t  FROM ( \n" +
                    "\t\t   select idCarga, idPedidoSalida from CargaPedido where idCarga = " + idCarga + " \n" +
                    "\t\t   ) CP \n" +
                    "\t\t\tLEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = CP.idPedidoSalida \n" +
                    "\t\t\tLEFT JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n" +
                    "\t\t\tLEFT JOIN Expedicion E ON E.idCarga = CP.idCarga and E.idPedidoSalida = CP.idPedidoSalida \n" +
                    "\t\t\tLEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion and \n" +
                    "\t\t\t\t\t\t\t\t\t\t\tEL.idArticulo = PSL.idArticulo and \n" +
                    "\t\t\t\t\t\t\t\t\t\t\tA.pesoVariable <> 1 \n" +
                    "\t\t\tLEFT JOIN ExpedicionLineaPesada ELP ON ELP.idExpedicion = E.idExpedicion and \n" +
                    "\t\t\t\t\t\t\t\t\t\t\t\t   ELP.idArticulo = PSL.idArticulo and \n" +
                    "\t\t\t\t\t\t\t\t\t\t\t\t   A.pesoVariable = 1 \n" +
                    "\t\tWHERE PSL.idPedidoSalida is not null \n" +
                    "\t\tGROUP BY CP.idPedidoSalida, PSL.idArticulo, PSL.unidad1 ) I \n" +
                    "where I.incidencia = 1;";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            // COUNT without GROUP BY returns one row, so PedidosErroneos is read as 0 when the
            // inner CASE flags no line.
            if (rs.next()) {
                PedidosErroneos = rs.getInt("PedidosErroneos");
            }

            //Numero de pedidos en la carga
            sql = "Select count(*) as total \n" +
                    "from ( \n" +
                    "     select idPedidoSalida from CargaPedido where idCarga = " + idCarga + " \n" +
                    "     ) CP ";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            // Counts the direct orders of the load; annexed orders in CargaAnexaPedido are not
            // included, as in the main query.
            if (rs.next()) {
                num_pedidos = rs.getInt("total");
            }

            //si no devuelve nada, inicializo la cabecera
            if (impresion.getCabecera() == null) {
                // Only when no variable-weight line was found does the header get the computed
                // order and error counts. Otherwise the header keeps the zeros copied from the
                // first row, and the counts are stored on each line.
                impresion.setCabecera(new CabeceraCarga());
                impresion.getCabecera().setPedidosEnLaCarga(num_pedidos);
                impresion.getCabecera().setPedidosErroneos(PedidosErroneos);
            }

            //completo cada linea: fecha inicio, fecha fin, pedidos, unidad2 y 3, tara

            if (impresion.getLineas() != null && !impresion.getLineas().isEmpty()) {
                for (CargaPesoVariableLineas linea : impresion.getLineas()) {
                    // Tare and served values start at 0 for each line, so a line without any
                    // expedition ends with zeros.
                    float tara_1 = 0;
                    float tara_2 = 0;
                    float unidad_1 = 0;

                    // Every line receives the same load dates and counts. A null date gives a null
                    // text instead of a call to Fecha.formateaFecha.
                    if (fechaInicioCarga == null) {
                        linea.setFechaInicioCarga(null);
                        linea.setFechaInicioCargaFormateada(null);
                    } else {
                        linea.setFechaInicioCarga(fechaInicioCarga);
                        linea.setFechaInicioCargaFormateada(Fecha.formateaFecha(fechaInicioCarga));
                    }

                    if (fechaFinCarga == null) {
                        linea.setFechaFinCarga(null);
                        linea.setFechaFinCargaFormateada(null);
                    } else {
                        linea.setFechaFinCarga(fechaFinCarga);
                        linea.setFechaFinCargaFormateada(Fecha.formateaFecha(fechaFinCarga));
                    }

                    linea.setPedidosErroneos(PedidosErroneos);
                    linea.setPedidosEnLaCarga(num_pedidos);

                    //Situo Unidad2 y 3
                    sql = "SELECT SUM(L.unidad1) as unidad1, SUM(L.unidad2) as unidad2 \n" +
                            "FROM PedidoSalida PS \n" +
                            "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                            "LEFT JOIN ImpPedidoClienteLin L ON L.idImpPedidoCliente = IPC.idImpPedidoCliente \n" +
                            "WHERE PS.idPedidoSalida = " + linea.getIdPedidoSalida() + " and L.articulo = ?";


                    // The article id is bound as a parameter and the order id is written into the
                    // text. The sums have no GROUP BY, so a row always comes back; without an
                    // imported line both are NULL and getFloat reads 0. The imported unidad1 lands
                    // in the line's unidad2, and the imported unidad2 in its unidad3.
                    st = this.conf.getConexion().getConexion().prepareStatement(sql);
                    st.setString(1, linea.getIdArticulo());
                    rs = st.executeQuery();

                    if (rs.next()) {
                        linea.setUnidad2(rs.getFloat("unidad1"));
                        linea.setUnidad2Redondeada(Cadenas.formateaNumeroES(linea.getUnidad2(), 2));
                        linea.setUnidad3(rs.getFloat("unidad2"));
                        linea.setUnidad3Redondeada(Cadenas.formateaNumeroES(linea.getUnidad3(), 2));
                    }

                    //recupero tara
                    sql = "SELECT EL.idArticulo, sum(EL.tara1 * tara1_unid) as tara1, sum(EL.tara2 * tara2_unid) as tara2, sum(EL.unidad1) as unidad1 \n" +
                            "FROM Expedicion E \n" +
                            "INNER JOIN ExpedicionLineaPesada EL ON EL.idExpedicion = E.idExpedicion and EL.idArticulo = ? \n" +
                            "WHERE E.idCarga = " + idCarga + " and E.idPedidoSalida = " + linea.getIdPedidoSalida() + " \n" +
                            "GROUP BY EL.idArticulo";
                    // Tares come from weighed expedition lines (ExpedicionLineaPesada) of this
                    // load and order: each tare times its unit count, summed, together with the
                    // weighed unidad1. Because of the GROUP BY, no row comes back when the article
                    // was not weighed, which sends the code to the fallback. Example: tara1 0.2
                    // with tara1_unid 3 gives 0.6.
                    st = this.conf.getConexion().getConexion().prepareStatement(sql);
                    st.setString(1, linea.getIdArticulo());
                    rs = st.executeQuery();

                    if (rs.next()) {
                        tara_1 = rs.getFloat("tara1");
                        tara_2 = rs.getFloat("tara2");
                        unidad_1 = rs.getFloat("unidad1");
                    } else {
                        //si no hay datos con la anterior query, hay que lanzar la segunda
                        String sql2 = "SELECT sum(EL.tara1 * tara1_unid) as tara1, sum(EL.tara2 * tara2_unid) as tara2, sum(EL.unidad1) as unidad1 \n" +
                                "FROM Expedicion E \n" +
                                "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion \n" +
                                "WHERE E.idCarga = " + idCarga + " and E.idPedidoSalida = " + linea.getIdPedidoSalida() + " and EL.idArticulo = ?";
                        try (PreparedStatement st2 = this.conf.getConexion().getConexion().prepareStatement(sql2)) {
                            st2.setString(1, linea.getIdArticulo());
                            try (ResultSet rs2 = st2.executeQuery()) {
                                if (rs2.next()) {
                                    tara_1 = rs2.getFloat("tara1");
                                    tara_2 = rs2.getFloat("tara2");
                                    unidad_1 = rs2.getFloat("unidad1");
                                }
                            }
                        }
                    }

                    // The served quantity is replaced by the weighed or expedited total, so the
                    // order line's serv_unidad1 no longer shows. KgBruto is recomputed from the
                    // new values.
                    linea.setTara1(tara_1);
                    linea.setTara1Redondeada(Cadenas.formateaNumeroES(tara_1, 2));
                    linea.setTara2(tara_2);
                    linea.setTara2Redondeada(Cadenas.formateaNumeroES(tara_2, 2));
                    linea.setServUnidad1(unidad_1);
                    linea.setServUnidad1Redondeada(Cadenas.formateaNumeroES(unidad_1, 2));

                    linea.setKgBruto(linea.getServUnidad1() + linea.getTara1() + linea.getTara2());
                    linea.setKgBrutoRedondeado(Cadenas.formateaNumeroES(linea.getKgBruto(), 2));
                }
            }

            rs.close();
            st.close();

        } catch (SQLException e) {
            // Any SQL error stops the remaining lines. The message is printed, passed to
            // conf.getMensaje and stored on ret, and the partly filled impresion is returned.
            System.out.println(e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }

        return impresion;
    }

	//// OPERACIONES
	// Builds the general report of the given loads: one line per load with its
	// orders, pallets, route and quantities in the three configured units, plus totals.
	public InformeGeneralCargas getInformeGeneral(String listaIdCarga, 
			int identificadorArticulo, 
			 Respuesta ret) {
		String funcion = "CargaController.getInformeGeneral";
		ret.respuestaOK();
		InformeGeneralCargas cc = new InformeGeneralCargas();
		cc.setLineas(new ArrayList<>());
		// listaIdCarga is concatenated into the SQL, so only digits, commas, spaces and parentheses are accepted
		if (listaIdCarga == null || !listaIdCarga.matches("[0-9,\\s()]*")) {
			ret.respuestaError(funcion + ": listaIdCarga no valida");
			return cc;
		}
		String sql = "";
		PreparedStatement st;
		ResultSet rs;
		InformeGeneralCargasLineas linea;
		// config receives the ids and texts of the three units named in the Configuracion table,
		// matched to Unidad by text. An unmatched name leaves its id at 0, because getInt reads
		// NULL as 0.
		ConfiguracionCustom config = new ConfiguracionCustom();
		// Running totals over all loads of the report. After the loop, every line gets the same
		// formatted grand totals.
		double totalUnidad1 = 0.0;
		double totalUnidad2 = 0.0;
		double totalUnidad3 = 0.0;
		try
		{
			sql = "select U1.idUnidad as idUnidad1, C.unidad1, \n" + 
					"U2.idUnidad as idUnidad2, C.unidad2, \n" + 
					"U3.idUnidad as idUnidad3, C.unidad3 \n" + 
					"from Configuracion C \n" + 
					"left join Unidad U1 on C.unidad1 = U1.texto \n" + 
					"left join Unidad U2 on C.unidad2 = U2.texto \n" + 
					"left join Unidad U3 on C.unidad3 = U3.texto;";	
			st = conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			// Only the first Configuracion row is read.
			if(rs.next()) {
				config.setIdUnidad1(rs.getInt("idUnidad1"));
				config.setUnidad1(rs.getString("unidad1"));
				config.setIdUnidad2(rs.getInt("idUnidad2"));
				config.setUnidad2(rs.getString("unidad2"));
				config.setIdUnidad3(rs.getInt("idUnidad3"));
				config.setUnidad3(rs.getString("unidad3"));
			}
			// One row per load in the list. numPedidos counts the joined order rows,
			// numPedidosPaletPreparado those with prioridad 97, and numPaletPreparado the distinct
			// non-zero numeroPalet values. The route comes from a Ruta whose identificacion equals
			// the delivery user's username: its group when idRutaGrupo is above 0, else the route,
			// else the user id and name, else an empty code with '*** Sin ruta ***'.
			sql = "select C.idCarga, date(C.fecha) as fecha, \n" + 
					"PS.repartidor, if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombre, \n" + 
					"T.matricula, \n" + 
					"count(CP.idPedidoSalida) as numPedidos, \n" + 
					"sum(if(PS.prioridad = 97, 1, 0)) as numPedidosPaletPreparado, \n" + 
					"PL.numPaletPreparado, \n" + 
					"\n" + 
					"case when R.idRutaGrupo > 0                     then RG.identificacion \n" + 
					"	 when R.idRutaGrupo = 0 and R.idRuta > 0    then R.identificacion \n" + 
					"	 when R.idRutaGrupo = 0 and U.idUsuario > 0 then cast(U.idUsuario as char(50)) \n" + 
					"	else                                            cast('' as char(50)) \n" + 
					"end as codigoRuta, \n" + 
					"\n" + 
					"case when R.idRutaGrupo > 0                     then RG.descripcion \n" + 
					"	 when R.idRutaGrupo = 0 and R.idRuta > 0    then R.descripcion \n" + 
					"	 when R.idRutaGrupo = 0 and U.idUsuario > 0 then concat_ws(' ', P.nombre, P.apellidos) \n" + 
					"	 else                                            '*** Sin ruta ***' \n" + 
					"end as descripcionRuta, \n" + 
					"\n" + 
					"UE.unidad1Emp, UE.unidad2Emp, UE.unidad3Emp \n" + 
					"from Carga C \n" + 
					"left join ( \n" + 
					" select idCarga, idPedidoSalida from CargaPedido where idCarga in " + listaIdCarga + "\n" + 
					" union \n" + 
					" select idCarga, idPedidoSalida from CargaAnexaPedido where idCarga in " + listaIdCarga + "\n" + 
					") CP on C.idCarga = CP.idCarga \n" + 
					"left join PedidoSalida PS on CP.idPedidoSalida = PS.idPedidoSalida \n" + 
					"left join Usuario U on PS.repartidor = U.idUsuario \n" + 
					"LEFT JOIN Persona P ON P.idPersona = U.idPersona \n" + 
					"left join Transporte T on C.idTransporte = T.idTransporte \n" + 
					"left join Ruta R on U.username = R.identificacion \n" + 
					"left join RutaGrupo RG on R.idRutaGrupo = RG.idRutaGrupo \n" + 
					"left join ( \n" + 
					"select CP.idCarga, count(distinct PS.numeroPalet) as numPaletPreparado \n" + 
					" from ( \n" + 
					"	 select idCarga, idPedidoSalida from CargaPedido where idCarga in " + listaIdCarga + "\n" + 
					"	 union \n" + 
					"	 select idCarga, idPedidoSalida from CargaAnexaPedido where idCarga in " + listaIdCarga + "\n" + 
					"	  ) CP \n" + 
					" left join PedidoSalida PS on CP.idPedidoSalida = PS.idPedidoSalida \n" + 
					" where PS.numeroPalet <> 0 \n" + 
					" group by CP.idCarga \n" + 
					") PL on C.idCarga = PL.idCarga \n" + 
					"left join ( \n" + 
					" select C.idCarga, \n" + 
					"	  sum( \n" + 
					"		case when A.idUnidad = " + config.getIdUnidad1() + "      then PL.unidad1 \n" + 
					"			 when C1.operacion = '*'           then round(PL.unidad1*C1.conversion,4) \n" + 
					"			 when ifnull(C1.conversion,0) <> 0   then round(PL.unidad1/C1.conversion,4) \n" + 
					"			 else 0 \n" + 
					"		end) as unidad1Emp, \n" + 
					"		sum( \n" + 
					"		case when A.idUnidad = " + config.getIdUnidad2() + "      then PL.unidad1 \n" + 
					"		when C2.operacion = '*'           then round(PL.unidad1*C2.conversion,4) \n" + 
					"		 when ifnull(C2.conversion,0) <> 0   then round(PL.unidad1/C2.conversion,4) \n" + 
					"		else 0 \n" + 
					"		end) as unidad2Emp, \n" + 
					"		sum( \n" + 
					"		case when A.idUnidad = " + config.getIdUnidad3() + "      then PL.unidad1 \n" + 
					"		when C3.operacion = '*'           then round(PL.unidad1*C3.conversion,4) \n" + 
					"		 when ifnull(C3.conversion,0) <> 0   then round(PL.unidad1/C3.conversion,4) \n" + 
					"		else 0 \n" + 
					"		end) as unidad3Emp \n" + 
					" from Carga C \n" + 
					" left join ( \n" + 
					"	 select idCarga, idPedidoSalida from CargaPedido where idCarga in " + listaIdCarga + "\n" + 
					"	 union \n" + 
					"	 select idCarga, idPedidoSalida from CargaAnexaPedido where idCarga in " + listaIdCarga + "\n" + 
					"		   ) CP on C.idCarga = CP.idCarga \n" + 
					" left join PedidoSalidaLinea PL on CP.idPedidoSalida = PL.idPedidoSalida \n" + 
					" left join Articulo A on PL.idArticulo = A.idArticulo \n" + 
					" left join ArticuloUnidad C1 on A.idArticulo = C1.idArticulo and C1.idUnidad = " + config.getIdUnidad1() + "\n" + 
					" left join ArticuloUnidad C2 on A.idArticulo = C2.idArticulo and C2.idUnidad = " + config.getIdUnidad2() + "\n" + 
					" left join ArticuloUnidad C3 on A.idArticulo = C3.idArticulo and C3.idUnidad = " + config.getIdUnidad3() + "\n" + 
					" where C.idCarga in " + listaIdCarga + "\n" + 
					" group by C.idCarga \n" + 
					" ) UE on C.idCarga = UE.idCarga \n" + 
					"where C.idCarga in " + listaIdCarga + "\n" + 			
					"group by C.idCarga \n" + 
					"order by fecha, idCarga";
			// UE converts the first-unit quantity of every order line into each configured unit.
			// The quantity is kept as is when the article's unit is that unit, multiplied by
			// ArticuloUnidad.conversion when operacion is '*', divided by it when it is non-zero
			// otherwise, and 0 in any other case, rounded to four decimals. Example: 24 of an
			// article with another unit, conversion 12 and operacion not '*', gives 2.
			st = conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			while(rs.next())
			{
				// One line per load, ordered by date and then load id. A load in the list that
				// does not exist simply has no row.
				linea = new InformeGeneralCargasLineas();
				linea.setIdCarga(rs.getInt("idCarga"));
				linea.setFecha(rs.getDate("fecha"));
				if(linea.getFecha() != null) {
					linea.setFechaFormateada(Fecha.formateaFecha(linea.getFecha()));
				}
				linea.setRepartidor(rs.getInt("repartidor"));
				linea.setNombre(rs.getString("nombre"));
				linea.setMatricula(rs.getString("matricula"));
				linea.setNumPedidos(rs.getInt("numPedidos"));
				linea.setNumPedidosPaletPreparado(rs.getInt("numPedidosPaletPreparado"));
				linea.setNumPaletPreparado(rs.getInt("numPaletPreparado"));
				linea.setCodigoRuta(rs.getString("codigoRuta"));
				linea.setDescripcionRuta(rs.getString("descripcionRuta"));
				linea.setUnidad1Emp(rs.getDouble("unidad1Emp"));
				linea.setUnidad1EmpRedondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad1Emp"), 2));
				linea.setUnidad2Emp(rs.getDouble("unidad2Emp"));
				linea.setUnidad2EmpRedondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad2Emp"), 2));
				linea.setUnidad3Emp(rs.getDouble("unidad3Emp"));
				linea.setUnidad3EmpRedondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad3Emp"), 2));
				// Each line carries the unit names read from Configuracion next to its converted
				// quantities.
				linea.setUnidad1(config.getUnidad1());
				linea.setUnidad2(config.getUnidad2());
				linea.setUnidad3(config.getUnidad3());
				// The totals add the unrounded converted quantities; only the texts are rounded to
				// 2 decimals.
				totalUnidad1 += linea.getUnidad1Emp();
				totalUnidad2 += linea.getUnidad2Emp();
				totalUnidad3 += linea.getUnidad3Emp();
				cc.getLineas().add(linea);
			}  
			// Each line receives the same grand totals as text.
			if(cc.getLineas().isEmpty() == false) {
				for(InformeGeneralCargasLineas i:cc.getLineas()) {
					i.setTotalUnidad1(Cadenas.formateaNumeroES(totalUnidad1, 2));
					i.setTotalUnidad2(Cadenas.formateaNumeroES(totalUnidad2, 2));
					i.setTotalUnidad3(Cadenas.formateaNumeroES(totalUnidad3, 2));
				}
			}
			rs.close();
			st.close();

		} catch (SQLException e) {
			System.out.println(e.getMessage());
			conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
			ret.respuestaError(funcion + ": " + e.getMessage());
		}
		return cc;
	}


    /**
     * Lists, per article, how much the orders of a load still lack once the planned picking
     * distribution of reposition orders is taken into account. It reads the unit ids first, then
     * the load header. Comun then creates and fills the distribution tables, and the shortage
     * query compares each article's pending quantity with what that distribution will pick. Each
     * shortage gets its first picking location, and for one client identification value also a
     * split into boxes, units and kilos.
     */
    public ImpresionCarga getFaltasRecogida(String idCarga, 
            int identificadorArticulo,
            String identificacionCliente,
            Respuesta ret) {
        
        String funcion = "CargaController.getFaltasRecogida";
        ret.respuestaOK();
        ImpresionCarga cc = new ImpresionCarga();
        cc.setLineas(new ArrayList<>());
        // Unit ids are looked up by idTipoUnidad: type 2 into idCajas, 4 into idUnid and 3 into
        // idKilos. A missing type leaves 0.
        int idCajas = 0,
            idUnid = 0,
            idKilos = 0;
        double cajas = 0, unid = 0, kilos = 0,
            cajasUnid = 0, cajasKilos = 0,
            unidKilos = 0;
        boolean primeraVez = true;
        
         // obtener un número único para los nombres de las tablas temporales
        GregorianCalendar gc = new GregorianCalendar();
        long milis = gc.getTimeInMillis();
         
        // All eleven table names share one millisecond suffix taken once, so the names passed to
        // Comun are exactly the ones dropped in finally.
        String nombre_tmpOrden = "tmp_Orden" + milis;
        String nombre_tmpOrdenPedido = "tmp_OrdenPedido" + milis;
        String nombre_tmpOrdenPedido2 = "tmp_OrdenPedido2" + milis;
        String nombre_tmpOrdenPedidoArticulo = "tmp_OrdenPedidoArticulo" + milis;
        String nombre_tmpOrdenPedidoArticulo2 = "tmp_OrdenPedidoArticulo2" + milis;
        String nombre_tmpOrdenPedidoHueco = "tmp_OrdenPedidoHueco" + milis;
        String nombre_tmpUnidadesPedidas = "tmp_UnidadesPedidas" + milis;
        String nombre_tmpCarga = "tmp_Carga" + milis;
        String nombre_tmpCarga2 = "tmp_Carga2" + milis;
        String nombre_tmpOrdenCarga = "tmp_OrdenCarga" + milis;
        String nombre_tmpOrdenCarga2 = "tmp_OrdenCarga2" + milis;
        // temporary is passed to Comun when creating the tables and to borrarTablaTemporal when
        // dropping them, which then uses DROP TEMPORARY TABLE.
        boolean temporary = true;
        
        try {
            //Obtener id de cajas, unidades y kilos
            String sql = "";
            sql = "select idUnidad from Unidad where idTipoUnidad = 2";
            PreparedStatement st2 = this.conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs2 = st2.executeQuery();
            
            if (rs2.next())
            {
                idCajas = rs2.getInt("idUnidad");
            }
            
            sql = "select idUnidad from Unidad where idTipoUnidad = 4";
            st2 = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs2 = st2.executeQuery();
            
            if (rs2.next())
            {
                idUnid = rs2.getInt("idUnidad");
            }
            
            sql = "select idUnidad from Unidad where idTipoUnidad = 3";
            st2 = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs2 = st2.executeQuery();
            
            if (rs2.next())
            {
                idKilos = rs2.getInt("idUnidad");
            }
            
            // Groups the load's direct orders. The customer and customer-centre names are returned
            // only when the load has exactly one order (count 1), and are empty strings otherwise.
            // Driver and plate come from the transport.
            sql = "SELECT C.idCarga, if(count(CP.idCarga) = 1, TE.razon_social, '') as nombreTercero, \n";
            sql += "    ifnull(if(count(CP.idCarga) = 1, TC.nombre, ''),'') as nombreCentro, \n";
            sql += "    C1.conductor_nombre, V.matricula, C.fecha, C.idCentro \n";
            sql += "FROM Carga C \n";
            sql += "LEFT JOIN CargaPedido CP ON CP.idCarga = C.idCarga \n";
            sql += "LEFT JOIN PedidoSalida PE ON PE.idPedidoSalida = CP.idPedidoSalida \n";
            sql += "LEFT JOIN Tercero TE ON TE.idTercero = PE.idTercero \n";
            sql += "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PE.idTerceroCentro \n";
            sql += "LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte \n";
            sql += "LEFT JOIN Vehiculo V on T.idVehiculo = V.idVehiculo \n";
            sql += "LEFT JOIN Conductor C1 on T.idConductor = C1.idConductor \n";
            sql += "WHERE C.idCarga = ?\n";
            sql += "GROUP BY C.idCarga;";
            st2 = this.conf.getConexion().getConexion().prepareStatement(sql);
            // idCarga arrives as text and is bound as a parameter; the database converts it when
            // comparing with the numeric id column.
            st2.setString(1, idCarga);
            rs2 = st2.executeQuery();
            
            if (rs2.next())
            {
                // The header exists only when the load was found. Without it, cabecera stays null
                // and the four names below fall back to ''.
                cc.setCabecera(new CabeceraCarga());
                cc.getCabecera().setIdCarga(rs2.getInt("idCarga"));
                cc.getCabecera().setNombreTercero(rs2.getString("nombreTercero"));
                // Null names become '' because they are later quoted into the shortage query as
                // literal columns.
                if(cc.getCabecera().getNombreTercero() == null) cc.getCabecera().setNombreTercero("");
                cc.getCabecera().setNombreCentro(rs2.getString("nombreCentro"));
                if(cc.getCabecera().getNombreCentro() == null) cc.getCabecera().setNombreCentro("");
                cc.getCabecera().setConductorNombre(rs2.getString("conductor_nombre"));
                if(cc.getCabecera().getConductorNombre() == null) cc.getCabecera().setConductorNombre("");
                cc.getCabecera().setMatricula(rs2.getString("matricula"));
                if(cc.getCabecera().getMatricula() == null) cc.getCabecera().setMatricula("");
                cc.getCabecera().setFecha(rs2.getDate("fecha"));
                if(cc.getCabecera().getFecha() != null)
                    cc.getCabecera().setFechaFormateada(Fecha.formateaFecha(rs2.getDate("fecha")));
                cc.getCabecera().setIdCentro(rs2.getInt("idCentro"));
            }
            
            /// en tabla temp. se almacena lo repartido
            Comun.createTemporaryOrdenReposicionCarga(conf, temporary, nombre_tmpOrden, 
                    nombre_tmpOrdenPedido, nombre_tmpOrdenPedido2, nombre_tmpOrdenPedidoArticulo, 
                    nombre_tmpOrdenPedidoArticulo2, nombre_tmpOrdenPedidoHueco, nombre_tmpUnidadesPedidas,
                    nombre_tmpCarga, nombre_tmpCarga2, nombre_tmpOrdenCarga, nombre_tmpOrdenCarga2,
                    ret);
            
            // Each Comun step reports through ret, so the next step runs only while ret is still
            // correct. A failure there leaves the error set and no shortage lines.
            if(ret.correcto())
            {
                //Realizar reparto
                Comun.repartoOrdenReposicionCarga(conf, null, idCarga, nombre_tmpOrdenPedido, 
                        nombre_tmpOrden, nombre_tmpUnidadesPedidas, nombre_tmpOrdenPedidoHueco, 
                        nombre_tmpOrdenPedidoArticulo, nombre_tmpCarga, nombre_tmpOrdenCarga, 
                        nombre_tmpOrdenPedido2, nombre_tmpOrdenPedidoArticulo2, 
                        nombre_tmpOrdenCarga2, nombre_tmpCarga2, ret);
                
                if(ret.correcto())
                {
                    // Header values are copied into locals, with '' when the header is missing, so
                    // the query below receives four text literals.
                    String nombre_tercero = "",
                        nombre_centro = "",
                        nombre_conductor = "",
                        matricula = "";
                    if(cc.getCabecera() != null && cc.getCabecera().getNombreTercero() != null)
                        nombre_tercero = cc.getCabecera().getNombreTercero();
                    if(cc.getCabecera() != null && cc.getCabecera().getNombreCentro() != null)
                        nombre_centro = cc.getCabecera().getNombreCentro();
                    if(cc.getCabecera() != null && cc.getCabecera().getConductorNombre() != null)
                        nombre_conductor = cc.getCabecera().getConductorNombre();
                    if(cc.getCabecera() != null && cc.getCabecera().getMatricula() != null)
                        matricula = cc.getCabecera().getMatricula();

                    // N sums, per article, the first-unit quantity of all order lines of the load,
                    // direct and annexed. It splits this into pendiente_palet for prioridad 97
                    // orders and pendiente_camion for the rest. R sums what the distribution in
                    // the temporary tables assigns to this load. faltas is the excess of N over R;
                    // for example, pendiente 20 and recoger 14 gives 6. HAVING keeps positive
                    // faltas only, and the location and split columns start at 0.
                    sql = "SELECT N.idArticulo, N.pendiente, N.pendiente_palet, N.pendiente_camion, "
                        + "ifnull(R.recoger,0) as recoger,\n        "
                        + "if( " + identificadorArticulo + "= 0 or ifnull(A.referencia,'')=''," 
                        + " N.idArticulo, A.referencia) as referencia, \n        "
                        + "if(N.pendiente > ifnull(R.recoger,0), N.pendiente - ifnull(R.recoger,0), 0) as faltas, A.descripcion, \n        " 
                        + "? as idCarga, " + Cadenas.SQLQuoted(nombre_tercero) + " as nombreTercero, " + Cadenas.SQLQuoted(nombre_centro) + " as nombreCentro, \n        " 
                        + Cadenas.SQLQuoted(nombre_conductor) + " as conductor_nombre, " + Cadenas.SQLQuoted(matricula) + " as matricula, N.fecha, \n        " 
                        + "00 as idCentro, 00 as idAlmacen, 00 as idZona, 00 as idCalle, 00 as idSeccion, \n        " 
                        + "00 as idNivel, ltrim(space(5)) as idHueco, 00 as idSubHueco, \n\n        "
                        + "cast(0 as decimal(15,4)) as faltasCajas, \n        cast(0 as decimal(15,4)) as faltasKilos, \n        cast(0 as decimal(15,4)) as faltasUnid \n\n"
                        + "FROM ( SELECT PSL.idArticulo, sum(PSL.unidad1) as pendiente, C.fecha, \n               sum(if(P.prioridad = 97,PSL.unidad1,0)) as pendiente_palet, \n               sum(if(P.prioridad <> 97,PSL.unidad1,0)) as pendiente_camion  \n        FROM Carga C \n"
                        + "        left join ( \n"
                        + "\t\t\tselect idCarga, idPedidoSalida from CargaPedido where idCarga = ? \n "
                        + "              union \n "
                        + "              select idCarga, idPedidoSalida from CargaAnexaPedido where idCarga = ? \n "
                        + "                  ) CP on CP.idCarga = C.idCarga \n "
                        + "          LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = CP.idPedidoSalida \n "
                        + "          LEFT JOIN PedidoSalida P on CP.idPedidoSalida = P.idPedidoSalida \n        "
                        + " WHERE C.idCarga = ? and PSL.idArticulo is not null \n         GROUP BY PSL.idArticulo ) N \n "
                        + "left join ( \n      "
                        + " select OPA.idArticulo, sum(OPA.unidad1) as recoger \n       "
                        + "from " + nombre_tmpCarga + " C \n       "
                        + "inner join " + nombre_tmpOrdenPedido + " OP on C.idCarga = OP.idCarga \n       "
                        + "inner join " + nombre_tmpOrdenPedidoArticulo + " OPA on OP.idOrdenReposicion = OPA.idOrdenReposicion and OP.idPedidoSalida = OPA.idPedidoSalida \n       "
                        + "where C.idCarga = ?\n       "
                        + "group by 1\n           ) R on N.idArticulo = R.idArticulo \n" 
                        + "LEFT JOIN Articulo A ON A.idArticulo = N.idArticulo \n"
                        + "HAVING faltas > 0;";

                    st2 = this.conf.getConexion().getConexion().prepareStatement(sql);
                    // idCarga en la selección, en las dos cargas unidas, en la carga y en la tabla temporal
                    st2.setString(1, idCarga);
                    st2.setString(2, idCarga);
                    st2.setString(3, idCarga);
                    st2.setString(4, idCarga);
                    st2.setString(5, idCarga);
                    rs2 = st2.executeQuery();

                    while (rs2.next())
                    {
                        // The list is created on the first row only, so getLineasRepartoPedidos
                        // stays null when there are no shortages. primeraVez still being true
                        // after the loop means none were found.
                        if(primeraVez)
                        {
                            cc.setLineasRepartoPedidos(new ArrayList<>());
                            primeraVez = false;
                        }

                        RepartoPedidos linea = new RepartoPedidos();
                        linea.setIdArticulo(rs2.getString("idArticulo"));
                        linea.setPendiente(rs2.getDouble("pendiente"));
                        linea.setPendienteRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("pendiente"), 2));
                        linea.setPendientePalet(rs2.getDouble("pendiente_palet"));
                        linea.setPendientePaletRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("pendiente_palet"), 2));
                        linea.setPendienteCamion(rs2.getDouble("pendiente_camion"));
                        linea.setPendienteCamionRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("pendiente_camion"), 2));
                        linea.setRecoger(rs2.getDouble("recoger"));
                        linea.setRecogerRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("recoger"), 2));
                        linea.setReferencia(rs2.getString("referencia"));
                        linea.setFaltas(rs2.getDouble("faltas"));
                        linea.setFaltasRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("faltas"), 2));
                        linea.setDescripcion(rs2.getString("descripcion"));
                        // idCarga is read back from the bound parameter that was selected as a
                        // column, so it is the requested load id as a number.
                        linea.setIdCarga(rs2.getInt("idCarga"));
                        linea.setNombreTercero(rs2.getString("nombreTercero"));
                        linea.setNombreCentro(rs2.getString("nombreCentro"));
                        linea.setConductorNombre(rs2.getString("conductor_nombre"));
                        linea.setMatricula(rs2.getString("matricula"));
                        linea.setFecha(rs2.getDate("fecha"));
                        if(linea.getFecha() != null)
                            linea.setFechaFormateada(Fecha.formateaFecha(linea.getFecha()));
                        linea.setIdCentro(rs2.getInt("idCentro"));
                        linea.setIdAlmacen(rs2.getInt("idAlmacen"));
                        linea.setIdZona(rs2.getInt("idZona"));
                        linea.setIdCalle(rs2.getInt("idCalle"));
                        linea.setIdSeccion(rs2.getInt("idSeccion"));
                        linea.setIdNivel(rs2.getInt("idNivel"));
                        linea.setIdHueco(rs2.getString("idHueco"));
                        linea.setIdSubHueco(rs2.getString("idSubHueco"));
                        linea.setFaltasCajas(rs2.getDouble("faltasCajas"));
                        linea.setFaltasCajasRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("faltasCajas"), 2));
                        linea.setFaltasKilos(rs2.getDouble("faltasKilos"));
                        linea.setFaltasKilosRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("faltasKilos"), 2));
                        linea.setFaltasUnid(rs2.getDouble("faltasUnid"));
                        linea.setFaltasUnidRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("faltasUnid"), 2));

                        cc.getLineasRepartoPedidos().add(linea);
                    }

                    // No shortage is reported as an error on ret, even though every query
                    // succeeded.
                    if(primeraVez) ret.respuestaError("No hay faltas en la carga");
                    else {
                        //Recorrer cc.getLineasRepartoPedidos() para añadir idHueco, idNivel,
                        //idSeccion, idCalle, idZona, idAlmacen e idCentro.

                        if(ret.correcto() && cc.getLineasRepartoPedidos() != null && !cc.getLineasRepartoPedidos().isEmpty() )
                        {
                            for(RepartoPedidos rp: cc.getLineasRepartoPedidos())
                            {
                                // For each shortage, the location shown is the first stock row of
                                // the article in the load's centre within a hueco of tipoHueco 2
                                // outside zone 0. Rows are ordered by expiry date, with undated
                                // stock last through '9999-01-01', then by placement date and lot.
                                // Without such a row, the location fields keep the zeros from the
                                // query.
                                sql = "SELECT AH.* \n"
                                    + "FROM ArticuloHueco AH \n"
                                    + "INNER JOIN Hueco H on AH.idCentro = H.idCentro and \n"
                                    + "                       AH.idAlmacen = H.idAlmacen and \n" 
                                    + "                       AH.idZona = H.idZona and \n" 
                                    + "                       AH.idCalle = H.idCalle and \n"
                                    + "                       AH.idSeccion = H.idSeccion and \n"
                                    + "                       AH.idNivel = H.idNivel and \n" 
                                    + "                       AH.idHueco = H.idHueco and \n" 
                                    + "                       AH.idSubhueco = H.idSubhueco and \n"
                                    + "                       H.tipoHueco in (2) and \n"
                                    + "                       H.idZona <> 0  \n";
                                sql += "LEFT JOIN Calle C ON  C.idCentro = H.idCentro and \n"
                                    + "                       C.idAlmacen = H.idAlmacen and \n" 
                                    + "                       C.idZona = H.idZona and \n"
                                    + "                       C.idCalle = H.idCalle \n";
                                sql += "WHERE AH.idCentro = " + cc.getCabecera().getIdCentro() + " \n"
                                    + "and   AH.idArticulo = ?\n"
                                    + "ORDER BY ifnull(fechaCaducidad, '9999-01-01'), fechaColocacion, lote \n"
                                    + "LIMIT 1;";

                                st2 = this.conf.getConexion().getConexion().prepareStatement(sql);
                                st2.setString(1, rp.getIdArticulo());
                                rs2 = st2.executeQuery();

                                if (rs2.next())
                                {
                                    rp.setIdCentro(rs2.getInt("idCentro"));
                                    rp.setIdAlmacen(rs2.getInt("idAlmacen"));
                                    rp.setIdZona(rs2.getInt("idZona"));
                                    rp.setIdCalle(rs2.getInt("idCalle"));
                                    rp.setIdSeccion(rs2.getInt("idSeccion"));
                                    rp.setIdNivel(rs2.getInt("idNivel"));
                                    rp.setIdHueco(rs2.getString("idHueco"));
                                    // A sub-location id with leading zeros is shown as its numeric
                                    // value: '05' becomes '5' and '00' becomes '0'. A single '0',
                                    // or an id not starting with 0, is kept as read.
                                    if(rs2.getString("idSubHueco").startsWith("0")
                                        && rs2.getString("idSubHueco").length() > 1)
                                    {
                                        Integer s = Integer.valueOf(rs2.getString("idSubHueco"));
                                        rp.setIdSubHueco(s.toString());
                                    }
                                    else
                                        rp.setIdSubHueco(rs2.getString("idSubHueco"));
                                }

                                // For one client identification value, the shortage is converted
                                // through a Comun conversion helper that returns a '#'-separated
                                // text read as boxes, kilos and units, in that order. For any
                                // other client, the split fields keep the zeros from the query.
                                if(identificacionCliente.equals("LLINARES"))
                                {
                                    //Llamar a conversionesLlinares() e introducir los resultados
                                    //en faltasCajas, faltasKilos y faltasUnid
                                    
                                    cajas = 0;
                                    unid = 0;
                                    kilos = 0;
                                    String res = "";
                                    res = Comun.conversionesLlinares(conf, rp.getIdArticulo(), rp.getFaltas(),
                                            cajas, kilos, unid, idCajas, idKilos, idUnid);

                                    //Hacer split
                                    if(res != null && !res.isEmpty() && res.split("#").length == 3)
                                    {
                                        // Only a three-part result is used. A null, empty or
                                        // differently shaped result leaves boxes, units and kilos
                                        // at 0.
                                        String[] s = res.split("#");
                                        cajas = Double.parseDouble(s[0]);
                                        kilos = Double.parseDouble(s[1]);
                                        unid = Double.parseDouble(s[2]);
                                    }
                                    
                                    // The split fields are cleared first. With no conversion
                                    // result, boxes and units stay 0 with null texts, and kilos is
                                    // set to 0 at the end.
                                    rp.setFaltasCajas(0.0);
                                    rp.setFaltasCajasRedondeado(null);
                                    rp.setFaltasKilos(0.0);
                                    rp.setFaltasKilosRedondeado(null);
                                    rp.setFaltasUnid(0.0);
                                    rp.setFaltasUnidRedondeado(null);
                                    
                                    //Número de unidades que hay en una caja = cajasUnid
                                    //Número de kilos que hay en una caja = cajasKilos
                                    //Número de kilos que hay en una unidad = unidKilos
                                    
                                    //Inicio conversión de cajas a unidades y kilos
                                    cajasUnid = 0;
                                    cajasKilos = 0;
                                    unidKilos = 0;
                                    
                                    // The ratios come from the converted totals. For example, 2.5
                                    // boxes, 30 units and 15 kilos give 12 units per box, 6 kilos
                                    // per box and 0.5 kilos per unit. A ratio stays 0 when its
                                    // divisor is 0, which also skips the later steps that use it.
                                    if(cajas != 0)
                                    {
                                        cajasUnid = unid / cajas;
                                        cajasKilos = kilos / cajas;
                                    }
                                    
                                    if(unid != 0)
                                        unidKilos = kilos / unid;

                                    //Reparto de las faltas entre cajas, unidades y kilos
                                    if(cajas != 0)
                                    {
                                        //Actualizar faltasCajas --> cajas truncando la parte decimal
                                        rp.setFaltasCajas(Matematicas.truncateSafely(cajas));
                                        rp.setFaltasCajasRedondeado(Cadenas.formateaNumeroES(rp.getFaltasCajas(), 2));

                                        // The fraction of a box left over is turned into units
                                        // when the box has a unit ratio, otherwise into kilos.
                                        // Continuing the example, 2 boxes are shown and the
                                        // remaining half box becomes 6 units.
                                        cajas = cajas - rp.getFaltasCajas();
                                        //Pasar el resto de cajas a unidades o kilos
                                        unid = 0;
                                        kilos = 0;

                                        if(cajasUnid != 0)
                                        {
                                            //Hay unidades
                                            unid = Matematicas.redondea(cajas * cajasUnid, 2);
                                        }
                                        else if(cajasKilos != 0)
                                        {
                                            //Hay peso
                                            kilos = Matematicas.redondea(cajas * cajasKilos, 2);
                                        }
                                    }
                                    
                                    // Whole units are shown and the fraction left over turns into
                                    // kilos. With 6 units nothing is left and kilos are 0. With
                                    // 6.4 units at 0.5 kilos per unit, 6 units are shown and 0.2
                                    // kilos.
                                    if(unid != 0)
                                    {
                                        //Actualizar faltasUnid --> unidades truncando la parte decimal
                                        rp.setFaltasUnid(Matematicas.truncateSafely(unid));
                                        rp.setFaltasUnidRedondeado(Cadenas.formateaNumeroES(rp.getFaltasUnid(), 2));
                                        
                                        unid = unid - rp.getFaltasUnid();

                                        //Pasar el resto de unidades a kilos
                                        kilos = 0;

                                        if(unidKilos != 0)
                                        {
                                            //Hay peso
                                            kilos = Matematicas.redondea(unid * unidKilos, 2);
                                        }
                                    }
                                    
                                    rp.setFaltasKilos(kilos);  //los kilos se introducen sin truncar
                                    rp.setFaltasKilosRedondeado(Cadenas.formateaNumeroES(rp.getFaltasKilos(), 2));
                                    
                                }
                            }
                        }
                    }
                }
                
            }
            
            rs2.close();
            st2.close();
            
        } catch (SQLException e) {
            // The error is printed, passed to conf.getMensaje and stored on ret. The finally block
            // still drops the temporary tables.
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        finally
        {
            /// Borrar las tablas temporales

            borrarTablaTemporal(nombre_tmpOrden, temporary);
            // Each drop runs in its own try inside borrarTablaTemporal, so a table that was never
            // created does not stop the others from being dropped.
            borrarTablaTemporal(nombre_tmpOrdenPedido, temporary);
            borrarTablaTemporal(nombre_tmpOrdenPedido2, temporary);
            borrarTablaTemporal(nombre_tmpOrdenPedidoArticulo, temporary);
            borrarTablaTemporal(nombre_tmpOrdenPedidoArticulo2, temporary);
            borrarTablaTemporal(nombre_tmpOrdenPedidoHueco, temporary);
            borrarTablaTemporal(nombre_tmpUnidadesPedidas, temporary);
            borrarTablaTemporal(nombre_tmpCarga, temporary);
            borrarTablaTemporal(nombre_tmpCarga2, temporary);
            borrarTablaTemporal(nombre_tmpOrdenCarga, temporary);
            borrarTablaTemporal(nombre_tmpOrdenCarga2, temporary);
        }
        
        return cc;
    }

	/**
	 * Only loads with a transport entry date and an agency, and also an exit date, produce a
	 * listing; otherwise ret gets a message and c keeps no header or lines. Closed expeditions
	 * (estado 1) with a non-empty tracking become lines. The header adds up bultos and peso, and
	 * totalPedidos ends as the number of distinct expeditions.
	 */
	public CargaTracking getImprimirCargaListadoTracking(int idCarga, int identificadorArticulo, String identificacionCliente, Respuesta ret) {
		/*
		Procedimiento que recupera una carga de transporte y sus lineas de expedición con sus datos de envío
		*/
		String funcion = "CargaController.getImprimirCargaListadoTracking";
		ret.respuestaOK();
		CargaTracking c = new CargaTracking();
		try {
			// Recupera datos de cabecera y si es o no Carga de Agencia de Transporte
			String sql = "SELECT C.idCarga, C.fecha, T.fechaEntrada, T.fechaSalida, \n" +
                "    V1.matricula, V2.matricula as remolque, \n" +
                "    ifnull(CO.conductor_dni, '') as conductor_dni, \n" +
                "    ifnull(CO.conductor_nombre, '') as conductor_nombre, \n" +
                "    ifnull(A.razon_social, '') as nombreAgenciaTransporte, \n" +
                "    ifnull(T.idAgenciaTransporte,0) as idAgenciaTransporte, \n" +
                "    A.mensajeria_codigoAgencia as codigoRemitente, \n" +
                "    E.nombre, E.direccion, E.municipio, E.provincia, E.cp, E.telefono \n" +
                "FROM Carga C \n" +
                " LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte \n" +
                " LEFT JOIN AgenciaTransporte A ON A.idAgenciaTransporte = T.idAgenciaTransporte \n" +
                " LEFT JOIN Vehiculo V1 ON V1.idVehiculo = T.idVehiculo \n" +
                " LEFT JOIN Vehiculo V2 ON V2.idVehiculo = T.idVehiculoRemolque \n" +
                " LEFT JOIN Conductor CO ON CO.idConductor = T.idConductor \n" +
                " LEFT JOIN EmpresaRemitente E ON E.idEmpresaRemitente = A.idEmpresaRemitente \n" +
                " WHERE C.idCarga = " + idCarga;
			try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
					ResultSet rs = st.executeQuery()) {
				// No row means the load does not exist, which is reported on ret.
				if (rs.next()) {
					// Comprueba si es una Carga de Agencia de Transporte
					if ( rs.getDate("fechaEntrada") != null && rs.getInt("idAgenciaTransporte") != 0 ) {
						// Comprueba que tenga Fecha de Salida
						if ( rs.getDate("fechaSalida") != null ) {
							// Crea lista de expediciones
							List<Integer> listaExpediciones = new ArrayList<Integer>();

							// The header and the line list are created only here, so a refused
							// load leaves c with neither.
							c.setCabecera(new CabeceraCarga());
							c.setLineas(new ArrayList<CargaTrackingLineas>());
							c.getCabecera().setNombreAgencia(rs.getString("nombreAgenciaTransporte"));
							c.getCabecera().setIdCarga(idCarga);
							// The exit date is read as a timestamp, so the formatted text from
							// Fecha.formateaFechaHora can include the time.
							c.getCabecera().setFechaSalida(rs.getTimestamp("fechaSalida"));
							c.getCabecera().setFechaSalidaFormateada(Fecha.formateaFechaHora(rs.getTimestamp("fechaSalida")));
							c.getCabecera().setConductorNombre(rs.getString("conductor_nombre"));
							c.getCabecera().setConductorDni(rs.getString("conductor_dni"));
							c.getCabecera().setMatricula(rs.getString("matricula"));
							c.getCabecera().setMatriculaRemolque(rs.getString("remolque"));
								
							// Pone los totales por defecto a cero (se calcularán posteriormente)
							c.getCabecera().setTotalPedidos(0);
							c.getCabecera().setTotalBultos(0);
							c.getCabecera().setTotalPeso(0);
							c.getCabecera().setTotalVolumen(0);

							// Datos de Remitente
							c.getCabecera().setRemitenteNombre((rs.getString("nombre") != null ? rs.getString("nombre").trim() : ""));
							c.getCabecera().setRemitenteDireccion((rs.getString("direccion") != null ? rs.getString("direccion").trim() : ""));
							c.getCabecera().setRemitentePoblacion((rs.getString("municipio") != null ? rs.getString("municipio").trim() : ""));
							c.getCabecera().setRemitenteProvincia((rs.getString("provincia") != null ? rs.getString("provincia").trim() : ""));
							c.getCabecera().setRemitenteCodigoPostal((rs.getString("cp") != null ? rs.getString("cp").trim() : ""));
							c.getCabecera().setRemitenteTelefono((rs.getString("telefono") != null ? rs.getString("telefono").trim() : ""));
							c.getCabecera().setRemitenteEmail("");
							c.getCabecera().setRemitenteCodigo((rs.getString("codigoRemitente") != null ? rs.getString("codigoRemitente").trim() : ""));

							// Obtiene la información de las líneas de la carga
							String sqlLineas = "";
							// For one client identification value, the tracking is the
							// expedition's own and each expedition is one line. For other clients,
							// each distinct container tracking of an expedition is a line, with
							// its container count as bultos and its summed final weight as peso.
							if ( identificacionCliente.equals("PRIMOR") ) {
								sqlLineas = "SELECT E.idExpedicion, E.tracking, PS.idPedidoSalida, PS.serie, PS.numero, PS.fecha, \n" +
                                    "    PS.envio_destinatario, PS.envio_direccion, PS.envio_poblacion, \n" +
                                    "    PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, PS.envio_observaciones, \n" +
                                    "    T.razon_social, PS.su_pedido, PS.envio_email, IPC.destinatario_reembolso \n" +
                                    "FROM Expedicion E \n" +
                                    " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                                    " LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                                    " LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = E.idPedidoSalida \n" +
                                    "WHERE E.idCarga = " + idCarga + " and E.estado = 1 and E.tracking <> ''";
							}
							else {
								sqlLineas = "SELECT E.idExpedicion, EC.tracking, PS.idPedidoSalida, PS.serie, PS.numero, PS.fecha, \n" +
                                    "        PS.envio_destinatario, PS.envio_direccion, PS.envio_poblacion, \n" +
                                    "        PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, PS.envio_observaciones, \n" +
                                    "        T.razon_social, PS.su_pedido, PS.envio_email, IPC.destinatario_reembolso, \n" +
                                    "        count(*) as bultos, sum(EC.pesofinal) as peso \n" +
                                    " FROM Expedicion E \n" +
                                    "     left join ExpedicionContenedor EC on E.idExpedicion = EC.idExpedicion \n" +
                                    "     LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                                    "     LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                                    "     LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = E.idPedidoSalida \n" +
                                    " WHERE E.idCarga = " + idCarga + " and E.estado = 1 and EC.tracking <> ''\n" +
                                    " group by E.idExpedicion, EC.tracking;";
							}
							// Bucle principal
							try (PreparedStatement st2 = this.conf.getConexion().getConexion().prepareStatement(sqlLineas);
									ResultSet rs2 = st2.executeQuery()) {
								// Each row becomes one tracking line, and the header totals grow
								// as the lines are read.
								while (rs2.next()) {
									CargaTrackingLineas linea = new CargaTrackingLineas();
									linea.setIdExpedicion(rs2.getInt("idExpedicion"));
									// Comprueba si exite o no serie y número
									if ( rs2.getLong("numero") > 0) {
										// Series and number are joined as 'series number', for
										// example 'A 125', only when the number is positive;
										// otherwise the text is empty.
										String n = rs2.getString("numero") != null ? rs2.getString("numero").trim() : "";
										String s = rs2.getString("serie") + " " + n;
										linea.setSerieNumero(s);
									}
									else {
										linea.setSerieNumero("");
									}
									linea.setSuPedido(rs2.getString("su_pedido"));
									linea.setTracking(rs2.getString("tracking"));
									linea.setVolumen(0); // No se calcula el Volumen
									linea.setReembolso(rs2.getDouble("destinatario_reembolso"));
									linea.setReembolsoRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("destinatario_reembolso"),2));
									// Freight is set to 'Pagados' on each line.
									linea.setPortes("Pagados");
									
									// Comprueba destinatario
									linea.setDestinatarioNombre((rs2.getString("envio_destinatario") != null ? rs2.getString("envio_destinatario").trim() : ""));
									if ( linea.getDestinatarioNombre().isEmpty() ) {
										linea.setDestinatarioNombre((rs2.getString("razon_social") != null ? rs2.getString("razon_social").trim() : ""));
									}

									linea.setDestinatarioDireccion((rs2.getString("envio_direccion") != null ? rs2.getString("envio_direccion").trim() : ""));
									linea.setDestinatarioPoblacion((rs2.getString("envio_poblacion") != null ? rs2.getString("envio_poblacion").trim() : ""));
									linea.setDestinatarioProvincia((rs2.getString("envio_provincia") != null ? rs2.getString("envio_provincia").trim() : ""));
									linea.setDestinatarioCodigoPostal((rs2.getString("envio_codigo_postal") != null ? rs2.getString("envio_codigo_postal").trim() : ""));
									linea.setDestinatarioTelefono((rs2.getString("envio_telefono") != null ? rs2.getString("envio_telefono").trim() : ""));
									// Para el cliente identificado recupera bultos y kilos de los contenedores de la Expedición, si no los toma de la query anterior
									if( identificacionCliente.equals("PRIMOR")) {
										// For that client, a separate query per line counts the
										// expedition's containers with an sscc as bultos and sums
										// their weight, rounded to one decimal, as kilos.
										String sql2 = "SELECT count(sscc) as bultos, round(sum(pesofinal),1) as kilos \n" +
										  	"FROM ExpedicionContenedor \n" + 
										  	"WHERE idExpedicion = " + rs2.getInt("idExpedicion");
										try (PreparedStatement st3 = this.conf.getConexion().getConexion().prepareStatement(sql2);
												ResultSet rs3 = st3.executeQuery()) {
											if( rs3.next()) {
												linea.setBultos(rs3.getInt("bultos"));
												linea.setPeso(rs3.getDouble("kilos"));
												linea.setPesoRedondeado(Cadenas.formateaNumeroES(rs3.getDouble("kilos"),2));
										  	}
                                       	}
									}
									else {
										// For other clients, bultos and peso come from the grouped
										// container rows of the main query.
										linea.setBultos(rs2.getInt("bultos"));
										linea.setPeso(rs2.getDouble("peso"));
										linea.setPesoRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("peso"),2));
									}

									// Si no hay bultos la carga es de 1 bulto
									if ( linea.getBultos() <= 0) {
										linea.setBultos(1);
									}

									// Si no existe peso debe ser de 1 kilo
									if ( linea.getPeso() <= 0) {
										// For a weight of 0 or less, the weight becomes 1 and its
										// text is set to '1' directly, not through
										// formateaNumeroES.
										linea.setPeso(1);
										linea.setPesoRedondeado("1");
									}

									// Registra las expediciones distintas
									if ( listaExpediciones.indexOf(rs2.getInt("idExpedicion")) == -1 ) {
										listaExpediciones.add(rs2.getInt("idExpedicion"));
									}
									
									// Pone los totales a pedidos, bultos y peso
									int totalPedidos = c.getCabecera().getTotalPedidos() + 1;
									// The running count goes up by one per line and is replaced
									// after the loop by the number of distinct expeditions. Two
									// container lines from one expedition bring it to 2, and it
									// ends as 1.
									c.getCabecera().setTotalPedidos(totalPedidos);
									int totalBultos = c.getCabecera().getTotalBultos() + linea.getBultos();
									c.getCabecera().setTotalBultos(totalBultos);
									double totalPeso = c.getCabecera().getTotalPeso() + linea.getPeso();
									c.getCabecera().setTotalPeso(totalPeso);
									c.getCabecera().setTotalPesoRedondeado(Cadenas.formateaNumeroES(totalPeso,2));
										
									c.getLineas().add(linea);
								}
								// Pone el total de Expediciones tras salir del bucle principal
								c.getCabecera().setTotalPedidos(listaExpediciones.size());

							}
						} else {
							// A transport load without an exit date is refused, with a message
							// asking for the exit to be registered first; c keeps no header.
							ret.respuestaError("Carga nº " + idCarga + " no tiene fecha de salida. Hay que dar salida a la carga antes de imprimir el listado definitivo");
						}
					}
					else {
						// A load without an entry date or agency is reported as not being a
						// transport load.
						ret.respuestaError("Carga nº " + idCarga + " no es una carga de transporte");
					}
				}
				else {
					ret.respuestaError("Carga nº " + idCarga + " no existe");
				}
			}
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
			this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
			ret.respuestaError(funcion + ": " + e.getMessage());
		}
		return c;
	}

	/**
	 * Drops one table by name, adding TEMPORARY when the flag is set so that only a session
	 * temporary table of that name is removed. IF EXISTS keeps a missing table silent, and any
	 * other error is only printed, which lets the cleanup calls in the finally blocks continue one
	 * after another.
	 */
	private void borrarTablaTemporal (String nombreTabla, boolean temporary) {
		try {

			String temporal = "";
			if ( temporary ) {
				temporal = " TEMPORARY ";
			}
			String sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
			PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
		}
	}

	/**
	 * Lists, for one load, the articles expedited for its direct orders with quantity, unit price
	 * and line total, under a header with the send date and agency. Annexed orders contribute
	 * nothing, since the article query starts from CargaPedido. ret is set OK first and becomes an
	 * error with the message on SQLException.
	 */
	public CargaTracking getImprimirCargaAduana(int idCarga, int identificadorArticulo, String identificacionCliente, Respuesta ret) {
		// obtiene la información relativa a la carga
		String funcion = "CargaController.getImprimirCargaAduana";
		ret.respuestaOK();
		CargaTracking c = new CargaTracking();
		try {
			// Recupera fecha de envío y agencia de transporte de la carga
			String sql = "SELECT ifnull(T.fechaSalida, ifnull(T.fechaEntrada, C.fechaCreacion)) as fechaEnvio,\n" +
					"        ifnull(T.idAgenciaTransporte,0) as idAgenciaTransporte \n" + 
					"FROM Carga C \n" +
					"LEFT JOIN Transporte T ON C.idTransporte = T.idTransporte \n" +
					"WHERE C.idCarga = " + idCarga;
			// The send date falls back from the transport's exit date to its entry date, and then
			// to the load's creation date.
			PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
			ResultSet rs = st.executeQuery();
			// When the load does not exist, no header or line list is created and c keeps nulls.
			if (rs.next()) {
				c.setCabecera(new CabeceraCarga());
				c.setLineas(new ArrayList<CargaTrackingLineas>());
				c.getCabecera().setFecha(rs.getDate("fechaEnvio"));
				c.getCabecera().setFechaFormateada(Fecha.formateaFecha(rs.getDate("fechaEnvio")));
				c.getCabecera().setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
				c.getCabecera().setIdCarga(idCarga);
				}

			// Busca artículos
			sql = "SELECT EL.idArticulo, ifnull(F.nombre,A.descripcion) as descripcion, sum(EL.unidad1) as unidades, \n" +
				"    Round(ifnull(TMP.precio_unitario, 0),2) as precio_unitario, \n" +
				"    ROUND(sum(EL.unidad1) * Round(ifnull(TMP.precio_unitario, 0),2),2) as TotalLinea \n" +
				"FROM CargaPedido CP \n" +
				" INNER JOIN Expedicion E ON E.idCarga = CP.idCarga and \n" +
				"                            E.idPedidoSalida = CP.idPedidoSalida \n" +
				" LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion \n" +
				" LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
				" LEFT JOIN Familia F ON F.idFamilia = A.idFamilia \n" +
				" LEFT JOIN (SELECT articulo, max(pvp) as precio_unitario \n" +
				"            FROM CargaPedido CP \n" +
				"                 LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = CP.idPedidoSalida \n" +
				"                 LEFT JOIN ImpPedidoClienteLin IPCL ON IPCL.idImpPedidoCliente = IPC.idImpPedidoCliente \n" +
				"            WHERE CP.idCarga = " + idCarga + " \n" +
				"            GROUP BY articulo ) TMP ON TMP.articulo = EL.idArticulo \n" +
				"WHERE CP.idCarga = " + idCarga + " \n" +
				"GROUP BY idArticulo \n" +
				"HAVING EL.idArticulo is not null \n" +
				"ORDER BY 1,2;";
			// Quantities are the expedited first-unit quantities per article. The price is the
			// highest pvp of that article among the load's imported customer lines, rounded to 2
			// decimals before multiplying, and 0 when there is none. Example: 7 units at pvp 1.234
			// give price 1.23 and TotalLinea 8.61. The family name replaces the article
			// description when present.
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			while (rs.next()){
				CargaTrackingLineas ctl = new CargaTrackingLineas();
				ctl.setIdArticulo(rs.getString("idArticulo"));
				ctl.setDescripcion(rs.getString("descripcion"));
				ctl.setUnidades(rs.getInt("unidades"));
				ctl.setPrecioUnitario(rs.getDouble("precio_unitario"));
				ctl.setPrecioUnitarioRedondeado(Cadenas.formateaNumeroES(rs.getDouble("precio_unitario"),2));
				ctl.setTotalLinea(rs.getDouble("TotalLinea"));
				ctl.setTotalLineaRedondeado(Cadenas.formateaNumeroES(rs.getDouble("TotalLinea"),2));
				c.getLineas().add(ctl);
			}
			rs.close();
			st.close();			
		}
		catch (SQLException e) {
			System.out.println(e.getMessage());
			this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
			ret.respuestaError(funcion + ": " + e.getMessage());
		}
		return c;
	}

    /**
     * Builds the pick list by location for tipo 0 to 7. Tipo 0 and 1 treat idCarga as a reposition
     * order id and 2 to 5 as a load id; other values use all loads of the centre and warehouse
     * created in the last 24 hours. Even tipos sort lines by article, odd ones by location label,
     * and 4 and 5 add a pallet section for prioridad 97 orders. After the distribution it adds
     * headers, picking lines grouped per reposition order, shortages, and box, unit and kilo
     * splits.
     */
    public ImpresionCarga getRecogidaPorUbicacion(int idCarga, int tipo,
            int idCentro, int idAlmacen, int identificadorArticulo, String identificacionCliente, Respuesta ret) {
        
        String funcion="CargaController.getRecogidaPorUbicacion";
        ret.respuestaOK();
        ImpresionCarga cc = new ImpresionCarga();
        int cantidad=0;
        // The centre and warehouse of the first order header (tbOrden) and of the load header
        // (tbCarga) feed the route-order configuration. They stay -1 when no such header row is
        // read.
        int idCentro_tbOrden = -1;
        int idCentro_tbCarga = -1;
        boolean entra_tbOrden=false;
        boolean entra_tbCarga=false;
        int idAlmacen_tbOrden = -1;
        int idAlmacen_tbCarga = -1;
        int idCajas=0;
        int idUnid=0;
        int idKilos=0;
        double cajasUnid=0;
        double cajasKilos=0;
        double unidKilos=0;
        double cajas=0;
        double unid=0;
        double kilos=0;
        // idOrdenReposicion keeps its value from one shortage to the next, starting at -1.
        int idOrdenReposicion = -1;
        boolean primeraVez=true;
        GregorianCalendar gc = new GregorianCalendar();
        long milis = gc.getTimeInMillis();
        String tmpOrden = "tmp_Orden"+milis;
        String tmpOrdenPedido = "tmp_OrdenPedido"+milis;
        String tmpOrdenPedido2 = "tmp_OrdenPedido2"+milis;
        String tmpOrdenPedidoArticulo = "tmp_OrdenPedidoArticulo"+milis;
        String tmpOrdenPedidoArticulo2 = "tmp_OrdenPedidoArticulo2"+milis;
        String tmpOrdenPedidoHueco = "tmp_OrdenPedidoHueco"+milis;
        String tmpUnidadesPedidas = "tmp_UnidadesPedidas"+milis;
        String tmpCarga = "tmp_Carga"+milis;
        String tmpCarga2 = "tmp_Carga2"+milis;
        String tmpOrdenCarga = "tmp_OrdenCarga"+milis;
        String tmpOrdenCarga2 = "tmp_OrdenCarga2"+milis;

        boolean temporary=true;

        try {
            // Unit ids are looked up by idTipoUnidad, as in getFaltasRecogida: 2 for boxes, 4 for
            // units and 3 for kilos, 0 when missing. They are passed to Comun.conversiones.
            String sql="select idUnidad from Unidad where idTipoUnidad = 2";
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs=st.executeQuery();
            if (rs.next())
                idCajas=rs.getInt("idUnidad");
            sql="select idUnidad from Unidad where idTipoUnidad = 4";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs=st.executeQuery();
            if (rs.next())
                idUnid=rs.getInt("idUnidad");
            sql = "select idUnidad from Unidad where idTipoUnidad = 3";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next())
                idKilos = rs.getInt("idUnidad");
            // Creates the eleven temporary tables. Everything after this depends on them and runs
            // only while ret stays correct.
            Comun.createTemporaryOrdenReposicionCarga(conf,temporary,tmpOrden,tmpOrdenPedido,tmpOrdenPedido2,
                tmpOrdenPedidoArticulo,tmpOrdenPedidoArticulo2,tmpOrdenPedidoHueco,tmpUnidadesPedidas,tmpCarga,tmpCarga2,
                    tmpOrdenCarga,tmpOrdenCarga2, ret);
            if (ret.correcto())
            {
                // The distribution receives idCarga in the second argument position for tipo 0 and
                // 1 and in the third for tipo 2 to 5. Other tipos pass the comma-separated list of
                // loads created in the last 24 hours in the third position.
                if (tipo==0 || tipo==1)
                    Comun.repartoOrdenReposicionCarga(conf,String.valueOf(idCarga),null,tmpOrdenPedido,tmpOrden,
                         tmpUnidadesPedidas,tmpOrdenPedidoHueco,tmpOrdenPedidoArticulo,tmpCarga,
                            tmpOrdenCarga,tmpOrdenPedido2,tmpOrdenPedidoArticulo2,tmpOrdenCarga2,tmpCarga2, ret);
                else if (tipo>=2 && tipo<=5)
                    Comun.repartoOrdenReposicionCarga(conf,null,String.valueOf(idCarga),tmpOrdenPedido,tmpOrden,
                         tmpUnidadesPedidas,tmpOrdenPedidoHueco,tmpOrdenPedidoArticulo,tmpCarga,
                            tmpOrdenCarga,tmpOrdenPedido2,tmpOrdenPedidoArticulo2,tmpOrdenCarga2,tmpCarga2, ret);
                else
                {
                    // group_concat returns one row, with NULL when no load qualifies, and that
                    // NULL is passed on as the list.
                    sql= "select GROUP_CONCAT(DISTINCT idCarga SEPARATOR ',') as lista \n" +
                            "from Carga \n" +
                            "where idCentro = "+idCentro+" and idAlmacen = "+idAlmacen+" and \n" +
                            "fechaCreacion >= date_add(now() , interval -24 hour)";
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    rs=st.executeQuery();
                    if (rs.next())
                        Comun.repartoOrdenReposicionCarga(conf,null,rs.getString("lista"),tmpOrdenPedido,tmpOrden,
                              tmpUnidadesPedidas,tmpOrdenPedidoHueco,tmpOrdenPedidoArticulo,tmpCarga,
                                tmpOrdenCarga,tmpOrdenPedido2,tmpOrdenPedidoArticulo2,tmpOrdenCarga2,tmpCarga2, ret);
                }
                // Stops here if the distribution reported an error; the finally block still drops
                // the tables.
                if (ret.correcto())
                {
                    if (tipo>=0 && tipo<=5)
                    {
                        // Headers of the reposition orders involved. For tipo 0 and 1 these are
                        // the orders in the order table whose id equals idCarga; for 2 to 5, the
                        // orders linked to the load. The customer-name columns start empty and are
                        // filled later when an order serves a single customer.
                        sql= "SELECT O.idOrdenReposicion, O.fechaCreacion, O.idCentro, O.idAlmacen, \n" +
                                "ifnull(C.nombre,'') as nombreCentro, ifnull(CA.nombre,'') as nombreAlmacen, \n" +
                                "O.idCalle, ifnull(CL.nombre,'') as nombreCalle, O.idZona, ifnull(Z.nombre,'') as nombreZona, \n" +
                                "O.idCarga, EOR.texto as estadoOrden, T.conductor_nombre, \n" + "ltrim(space(250)) as nombreTercero, ltrim(space(250)) as nombreComercial, \n" +
                                "ltrim(space(250)) as nombreCentroTercero \n";
                        if (tipo==0 || tipo==1)
                            sql=sql+" from "+tmpOrden+" TOR \n";
                        else
                            sql=sql+" from "+tmpOrdenCarga+" TOR \n";
                            // The joins are added whichever temporary table was chosen; only the
                            // FROM source and the WHERE column below differ.
                            sql = sql + "inner join OrdenReposicion O on TOR.idOrdenReposicion = O.idOrdenReposicion \n" +
                                "                    LEFT JOIN Centro C ON C.idCentro = O.idCentro \n" +
                                "                    LEFT JOIN CentroAlmacen CA ON CA.idCentro = O.idCentro and \n" +
                                "                                                  CA.idAlmacen = O.idAlmacen \n" +
                                "                    LEFT JOIN Zona Z ON Z.idCentro = O.idCentro and \n" +
                                "                                        Z.idAlmacen = O.idAlmacen and \n" +
                                "                                        Z.idZona = O.idZona \n" +
                                "                    LEFT JOIN Calle CL ON CL.idCentro = O.idCentro and \n" +
                                "                                          CL.idAlmacen = O.idAlmacen and \n" +
                                "                                          CL.idZona = O.idZona and \n" +
                                "                                          CL.idCalle = O.idCalle \n" +
                                "                    LEFT JOIN EstadoOrdenReposicion EOR ON EOR.idEstadoOrdenReposicion = O.idEstadoOrdenReposicion \n" +
                                "                    left join Carga CR on O.idCarga = CR.idCarga \n" +
                                "                    left join Transporte T on CR.idTransporte = T.idTransporte \n";
                                // For tipo 0 and 1 idCarga is compared with the reposition order
                                // id, and for the rest with the load id.
                                if (tipo==0 || tipo==1)
                                    sql=sql+" where TOR.idOrdenReposicion = "+idCarga+" \n";
                                else
                                    sql=sql+ " where TOR.idCarga = "+idCarga+"\n";
                                    sql=sql+ " order by O.idOrdenReposicion ";

                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        rs = st.executeQuery();
                        // The header list is created with the first row, so it stays null when no
                        // order matches.
                        while (rs.next()){
                            if (primeraVez)
                            {
                                cc.setLineasRecogidaCarga(new ArrayList<RecogidaCargaLineas>());
                                primeraVez=false;
                            }
                            RecogidaCargaLineas rcl = new RecogidaCargaLineas();
                            rcl.setIdOrdenReposicion(rs.getInt("idOrdenReposicion"));
                            rcl.setFechaCreacion(rs.getDate("fechaCreacion"));
                            if (rcl.getFechaCreacion()!=null)
                                rcl.setFechaCreacionFormateada(Fecha.formateaFecha(rcl.getFechaCreacion()));
                            rcl.setIdCentro(rs.getInt("idCentro"));
                            rcl.setIdAlmacen(rs.getInt("idAlmacen"));
                            rcl.setNombreCentro(rs.getString("nombreCentro"));
                            rcl.setNombreAlmacen(rs.getString("nombreAlmacen"));
                            rcl.setIdCalle(rs.getInt("idCalle"));
                            rcl.setNombreCalle(rs.getString("nombreCalle"));
                            rcl.setIdZona(rs.getInt("idZona"));
                            rcl.setNombreZona(rs.getString("nombreZona"));
                            rcl.setIdCarga(rs.getInt("idCarga"));
                            rcl.setEstadoOrden(rs.getString("estadoOrden"));
                            rcl.setConductorNombre(rs.getString("conductor_nombre"));
                            rcl.setNombreTercero(rs.getString("nombreTercero"));
                            rcl.setNombreComercial(rs.getString("nombreComercial"));
                            rcl.setNombreCentroTercero(rs.getString("nombreCentroTercero"));
                            // Only the first header row sets the centre and warehouse used for the
                            // route order of tipo 0 and 1.
                            if (!entra_tbOrden)
                            {
                                idCentro_tbOrden = rs.getInt("idCentro");
                                idAlmacen_tbOrden = rs.getInt("idAlmacen");
                                entra_tbOrden=true;
                            }
                            cc.getLineasRecogidaCarga().add(rcl);
                        }
                        // No header row means the requested order or load has no reposition
                        // orders, reported as 'Orden indicada no existe'. primeraVez is reset for
                        // the next list.
                        if (primeraVez)
                            ret.respuestaError("Orden indicada no existe");
                        primeraVez=true;
                    }
                    if (ret.correcto())
                    {
                        if (tipo>=2 && tipo<=5)
                        {
                            // Load header for tipo 2 to 5. The driver name comes from Conductor
                            // when the transport links one, and from the transport's own field
                            // otherwise. The customer columns start empty.
                            sql=
                                "select CR.idCarga, CR.fecha, CR.idCentro, CR.idAlmacen, \n" +
                                        "        T.matricula, \n" +
                                        "        if(CO.idConductor is null, T.conductor_nombre, CO.conductor_nombre) as conductor_nombre, \n" +
                                        "        ifnull(C.nombre,'') as nombreCentro, ifnull(CA.nombre,'') as nombreAlmacen, \n" +
                                        "        ltrim(space(250)) as nombreTercero, ltrim(space(250)) as nombreComercial, \n" +
                                        "        ltrim(space(250)) as nombreCentroTercero \n" +
                                        "from "+tmpCarga+" TC \n" +
                                        "inner join Carga CR on TC.idCarga = CR.idCarga \n" +
                                        "LEFT JOIN Centro C ON C.idCentro = CR.idCentro \n" +
                                        "LEFT JOIN CentroAlmacen CA ON CA.idCentro = CR.idCentro and \n" +
                                        "                              CA.idAlmacen = CR.idAlmacen \n" +
                                        "left join Transporte T on CR.idTransporte = T.idTransporte \n" +
                                        "left join Conductor CO on T.idConductor = CO.idConductor \n" +
                                        "where TC.idCarga = "+idCarga;

                            st = conf.getConexion().getConexion().prepareStatement(sql);
                            rs=st.executeQuery();
                            // The load header is created only when the load is in the load table.
                            // Its centre and warehouse are kept for the route-order lookup.
                            if (rs.next()){
                                cc.setCabecera(new CabeceraCarga());
                                cc.getCabecera().setIdCarga(rs.getInt("idCarga"));
                                cc.getCabecera().setFecha(rs.getDate("fecha"));
                                if (cc.getCabecera().getFecha()!=null)
                                    cc.getCabecera().setFechaFormateada(Fecha.formateaFecha(rs.getDate("fecha")));
                                cc.getCabecera().setIdCentro(rs.getInt("idCentro"));
                                cc.getCabecera().setIdAlmacen(rs.getInt("idAlmacen"));
                                cc.getCabecera().setMatricula(rs.getString("matricula"));
                                cc.getCabecera().setConductorNombre(rs.getString("conductor_nombre"));
                                cc.getCabecera().setNombreCentro(rs.getString("nombreCentro"));
                                cc.getCabecera().setNombreAlmacen(rs.getString("nombreAlmacen"));
                                cc.getCabecera().setNombreTercero(rs.getString("nombreTercero"));
                                cc.getCabecera().setNombreComercial(rs.getString("nombreComercial"));
                                cc.getCabecera().setNombreCentroTercero(rs.getString("nombreCentroTercero"));
                                if (!entra_tbCarga)
                                {
                                    idCentro_tbCarga = rs.getInt("idCentro");
                                    idAlmacen_tbCarga = rs.getInt("idAlmacen");
                                    entra_tbCarga=true;
                                }
                            }
                        }

                        // Reads the ruta_recogida setting for the given centre and warehouse;
                        // Comun.etiquetaOrdenSQL uses it to build the location labels.
                        int ordenRuta = Comun.configuracionValorInteger(conf,"ruta_recogida",idCentro,idAlmacen);
                        if (tipo==4 || tipo==5)
                        {
                            // One row per order line of prioridad 97 orders of the load, ordered
                            // by pallet number, position on the pallet, load sequence, order and
                            // location label. The location comes from the reposition order's hueco
                            // for that article when present, otherwise from the article's reserved
                            // hueco of tipoHueco 1 in the centre. The label is built on whichever
                            // source applies, and unidDescontar starts at the line's first-unit
                            // quantity.
                            sql=
                                "select CP.orden, CP.idPedidoSalida, PS.fecha as fechaPedido, \n" +
                                "        ltrim(concat_ws(' ', PS.serie, cast(PS.numero as char))) as pedido, \n" +
                                "        T.identificacion, T.razon_social, TC.centro, TC.nombre as nombre_centro, T.nombre_comercial, \n" +
                                "        PS.numeroPalet, PS.ordenPalet, PL.idArticulo, A.descripcion, \n" +
                                "        if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', A.idArticulo, A.referencia) as referencia, \n" +
                                "        PL.unidad1, PL.unidad2, PL.unidad3, PL.unidad1 as unidDescontar, \n" +
                                "        cast(0 as decimal(15,4)) as Cajas, \n" +
                                "        cast(0 as decimal(15,4)) as Kilos, \n" +
                                "        cast(0 as decimal(15,4)) as Unid, \n" +
                                "\n" +
                                "        if(ORH.idCentro is not null, ORH.idCentro, H.idCentro) as idCentro, \n" +
                                "        if(ORH.idAlmacen is not null, ORH.idAlmacen, H.idAlmacen) as idAlmacen, \n" +
                                "        if(ORH.idZona is not null, ORH.idZona, H.idZona) as idZona, \n" +
                                "        if(ORH.idCalle is not null, ORH.idCalle, H.idCalle) as idCalle, \n" +
                                "        if(ORH.idSeccion is not null, ORH.idSeccion, H.idSeccion) as idSeccion, \n" +
                                "        if(ORH.idNivel is not null, ORH.idNivel, H.idNivel) as idNivel, \n" +
                                "        if(ORH.idHueco is not null, ORH.idHueco, H.idHueco) as idHueco, \n" +
                                "        if(ORH.idSubHueco is not null, ORH.idSubHueco, H.idSubHueco) as idSubHueco, \n" +
                                "        if(ORH.idSubHueco is not null, \n" +
                                "        "+Comun.etiquetaOrdenSQL("ORH.","OC.","OZ.","OCA.","",false, ordenRuta)+"\n" +
                                "         , \n"+
                                "        "+Comun.etiquetaOrdenSQL("H.","C.","Z.","CA.","",false, ordenRuta)+"\n" +
                                "        ) as etiquetaOrden, \n" +
                                "       0 as faltas \n" +
                                "\n" +
                                "from "+tmpCarga+" TCR \n" +
                                "inner join CargaPedido CP on TCR.idCarga = CP.idCarga \n" +
                                "inner join PedidoSalida PS on CP.idPedidoSalida = PS.idPedidoSalida \n" +
                                "inner join PedidoSalidaLinea PL on PS.idPedidoSalida = PL.idPedidoSalida \n" +
                                "left join Articulo A on PL.idArticulo = A.idArticulo \n" +
                                "left join Tercero T on PS.idTercero = T.idTercero \n" +
                                "left join TerceroCentro TC on PS.idTerceroCentro = TC.idTerceroCentro \n" +
                                "\n" +
                                "left join "+tmpOrdenCarga+" TOR on TCR.idCarga = TOR.idCarga \n" +
                                "left join OrdenReposicion O on TOR.idOrdenReposicion = O.idOrdenReposicion \n" +
                                "LEFT JOIN OrdenReposicionHueco ORH ON ORH.idOrdenReposicion = O.idOrdenReposicion and \n" +
                                "                                      ORH.idArticulo = PL.idArticulo \n" +
                                "left join Calle OC ON OC.idCentro = ORH.idCentro and \n" +
                                "                      OC.idAlmacen = ORH.idAlmacen and \n" +
                                "                      OC.idZona = ORH.idZona and \n" +
                                "                      OC.idCalle = ORH.idCalle \n" +
                                "left join Zona OZ ON OZ.idCentro = ORH.idCentro and \n" +
                                "                      OZ.idAlmacen = ORH.idAlmacen and \n" +
                                "                      OZ.idZona = ORH.idZona \n" +
                                "left join CentroAlmacen OCA ON OCA.idCentro = ORH.idCentro and \n" +
                                "                      OCA.idAlmacen = ORH.idAlmacen \n" +
                                "\n" +
                                "left join HuecoArticuloReservado R on PL.idArticulo = R.idArticulo and \n" +
                                "                                      R.idCentro = "+idCentro+"\n" +
                                "left join Hueco H on R.idCentro = H.idCentro and \n" +
                                "                     R.idZona = H.idZona and \n" +
                                "                     R.idCalle = H.idCalle and \n" +
                                "                     R.idSeccion = H.idSeccion and \n" +
                                "                     R.idNivel = H.idNivel and \n" +
                                "                     R.idHueco = H.idHueco and \n" +
                                "                     R.idSubhueco = H.idSubhueco and \n" +
                                "                     H.tipoHueco = 1 \n" +
                                "left join Calle C ON C.idCentro = H.idCentro and \n" +
                                "                     C.idAlmacen = H.idAlmacen and \n" +
                                "                     C.idZona = H.idZona and \n" +
                                "                     C.idCalle = H.idCalle \n" +
                                "left join Zona Z ON Z.idCentro = H.idCentro and \n" +
                                "                      Z.idAlmacen = H.idAlmacen and \n" +
                                "                      Z.idZona = H.idZona \n" +
                                "left join CentroAlmacen CA ON OZ.idCentro = H.idCentro and \n" +
                                "                      CA.idAlmacen = H.idAlmacen \n" +
                                "where TCR.idCarga = "+idCarga+" and PS.prioridad = 97 \n"+
                                "group by PL.idPedidoSalida, PL.idArticulo \n" +
                                "order by PS.numeroPalet, PS.ordenPalet, CP.orden, PS.idPedidoSalida, etiquetaOrden";
                            st = conf.getConexion().getConexion().prepareStatement(sql);
                            rs=st.executeQuery();
                            // Pallet lines are collected only for tipo 4 and 5. The list stays
                            // null when no prioridad 97 line exists.
                            while (rs.next()){
                                if (primeraVez)
                                {
                                    cc.setLineasCargaPalets(new ArrayList<CargaPaletLineas>());
                                    primeraVez=false;
                                }
                                CargaPaletLineas cpl = new CargaPaletLineas();
                                cpl.setOrden(rs.getInt("orden"));
                                cpl.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                                cpl.setFechaPedido(rs.getDate("fechaPedido"));
                                if (cpl.getFechaPedido()!=null)
                                    cpl.setFechaPedidoFormateada(Fecha.formateaFecha(cpl.getFechaPedido()));
                                cpl.setPedido(rs.getString("pedido"));
                                cpl.setIdentificacion(rs.getString("identificacion"));
                                cpl.setRazonSocial(rs.getString("razon_social"));
                                cpl.setCentro(rs.getString("centro"));
                                cpl.setNombreCentro(rs.getString("nombre_centro"));
                                cpl.setNombreComercial(rs.getString("nombre_comercial"));
                                cpl.setNumeroPalet(rs.getInt("numeroPalet"));
                                cpl.setOrdenPalet(rs.getInt("ordenPalet"));
                                cpl.setIdArticulo(rs.getString("idArticulo"));
                                cpl.setDescripcion(rs.getString("descripcion"));
                                cpl.setReferencia(rs.getString("referencia"));
                                cpl.setUnidad1(rs.getDouble("unidad1"));
                                cpl.setUnidad1Redondeada(Cadenas.formateaNumeroES(cpl.getUnidad1(),2));
                                cpl.setUnidad2(rs.getDouble("unidad2"));
                                cpl.setUnidad2Redondeada(Cadenas.formateaNumeroES(cpl.getUnidad2(),2));
                                cpl.setUnidad3(rs.getDouble("unidad3"));
                                cpl.setUnidad3Redondeada(Cadenas.formateaNumeroES(cpl.getUnidad3(),2));
                                cpl.setUnidDescontar(rs.getDouble("unidDescontar"));
                                cpl.setUnidDescontarRedondeada(Cadenas.formateaNumeroES(cpl.getUnidDescontar(),2));
                                cpl.setCajas(rs.getDouble("Cajas"));
                                cpl.setCajasRedondeada(Cadenas.formateaNumeroES(cpl.getCajas(),2));
                                cpl.setKilos(rs.getDouble("Kilos"));
                                cpl.setKilosRedondeado(Cadenas.formateaNumeroES(cpl.getKilos(),2));
                                cpl.setUnid(rs.getDouble("Unid"));
                                cpl.setUnidRedondeada(Cadenas.formateaNumeroES(cpl.getUnid(),2));
                                cpl.setIdCentro(rs.getInt("idCentro"));
                                cpl.setIdAlmacen(rs.getInt("idAlmacen"));
                                cpl.setIdZona(rs.getInt("idZona"));
                                cpl.setIdCalle(rs.getInt("idCalle"));
                                cpl.setIdSeccion(rs.getInt("idSeccion"));
                                cpl.setIdNivel(rs.getInt("idNivel"));
                                cpl.setIdHueco(rs.getString("idHueco"));
                                cpl.setIdSubHueco(rs.getString("idSubHueco"));
                                cpl.setEtiquetaOrden(rs.getString("etiquetaOrden"));
                                cpl.setFaltas(rs.getInt("faltas"));
                                if (!entra_tbOrden && idCentro_tbOrden!=-1)
                                {
                                    idCentro_tbOrden = rs.getInt("idCentro");
                                    entra_tbOrden=true;
                                }
                                cc.getLineasCargaPalets().add(cpl);
                            }
                            primeraVez=true;
                        }
                        if (tipo>=0 && tipo<=5)
                        {
                            // For each reposition-order header, the customer names are filled only
                            // when its orders belong to exactly one customer and customer-centre
                            // pair. In load modes the printout header also receives the names, so
                            // with several headers the last single-customer one wins.
                            for (RecogidaCargaLineas cpl : cc.getLineasRecogidaCarga()) {
                                // Counts distinct customer and customer-centre pairs among the
                                // orders of this reposition order, with a null centre counted as
                                // 0.
                                sql=
                                    "select count(distinct concat_ws(' ',cast(PS.idTercero as char),cast(ifnull(PS.idTerceroCentro,0) as char))) as clientes \n" +
                                            "from " + tmpOrdenPedido + " TOP \n" +
                                            "left join PedidoSalida PS on TOP.idPedidoSalida = PS.idPedidoSalida \n" +
                                            "where TOP.idOrdenReposicion = " + cpl.getIdOrdenReposicion();
                                st = conf.getConexion().getConexion().prepareStatement(sql);
                                rs = st.executeQuery();
                                if (rs.next()) {
                                    if (rs.getInt("clientes") == 1) {
                                        String sqlClientes =
                                            "select T.razon_social as nombreTercero, T.nombre_comercial as nombreComercial, TC.nombre as nombreCentroTercero \n" +
                                                    "from " + tmpOrdenPedido + " TOP \n" +
                                                    "left join PedidoSalida PS on TOP.idPedidoSalida = PS.idPedidoSalida \n" +
                                                    "LEFT JOIN Tercero T ON PS.idTercero = T.idTercero \n" +
                                                    "LEFT JOIN TerceroCentro TC ON PS.idTerceroCentro = TC.idTerceroCentro \n" +
                                                    "where TOP.idOrdenReposicion = " + cpl.getIdOrdenReposicion();

                                        try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sqlClientes)) {
                                            try (ResultSet rs2 = st2.executeQuery()) {
                                                String nombre_tercero = "";
                                                String nombre_comercial = "";
                                                String nombre_centro_tercero = "";
                                                if (rs2.next()) {
                                                    nombre_tercero = rs2.getString("nombreTercero");
                                                    nombre_comercial = rs2.getString("nombreComercial");
                                                    nombre_centro_tercero = rs2.getString("nombreCentroTercero");
                                                    cpl.setNombreTercero(nombre_tercero);
                                                    cpl.setNombreComercial(nombre_comercial);
                                                    cpl.setNombreCentroTercero(nombre_centro_tercero);
                                                }
                                                if (tipo >= 2 && tipo <= 5) {
                                                    cc.getCabecera().setNombreTercero(nombre_tercero);
                                                    cc.getCabecera().setNombreComercial(nombre_comercial);
                                                    cc.getCabecera().setNombreCentroTercero(nombre_centro_tercero);
                                                }
                                            }
                                        }
                                    }
                                    // In order modes, a header without a load gets the load and
                                    // driver when all its orders belong to a single load in
                                    // OrdenReposicionPedidoCarga.
                                    if ((tipo == 0 || tipo == 1) && cpl.getIdCarga() == 0) {
                                        String sqlClientes =
                                            "select count(distinct idCarga) as n \n" +
                                                    "from OrdenReposicionPedidoCarga \n" +
                                                    "where idOrdenReposicion = " + cpl.getIdOrdenReposicion();
                                        try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sqlClientes)) {
                                            try (ResultSet rs2 = st2.executeQuery()) {
                                                if (rs2.next() && rs2.getInt("n") == 1) {
                                                    String sql3 =
                                                        "select O.idCarga, if(CO.idConductor is null, T.conductor_nombre, CO.conductor_nombre) as conductor_nombre \n" +
                                                                "from OrdenReposicionPedidoCarga O \n" +
                                                                "inner join Carga C on O.idCarga = C.idCarga \n" +
                                                                "left join Transporte T on C.idTransporte = T.idTransporte \n" +
                                                                "left join Conductor CO on T.idConductor = CO.idConductor \n" +
                                                                "where O.idOrdenReposicion = " + cpl.getIdOrdenReposicion();

                                                    try (PreparedStatement st3 = conf.getConexion().getConexion().prepareStatement(sql3)) {
                                                        try (ResultSet rs3 = st3.executeQuery()) {
                                                            if (rs3.next()) {
                                                                cpl.setIdCarga(rs3.getInt("idCarga"));
                                                                cpl.setConductorNombre(rs3.getString("conductor_nombre"));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Route-order settings for the two header sources. They are read with -1
                        // ids when the corresponding header was not found.
                        int ordenRuta_tbOrden = Comun.configuracionValorInteger(conf,"ruta_recogida",
                                idCentro_tbOrden,idAlmacen_tbOrden);
                        int ordenRuta_tbCarga = Comun.configuracionValorInteger(conf,"ruta_recogida",
                                idCentro_tbCarga,idAlmacen_tbCarga);
                        String sqlLineas = "";
                        // Picking lines per reposition order and article for tipo 0 to 5, or per
                        // article over all orders for the rest, through the TAR totals joined to
                        // the per-order totals of the second article table. pdteArt is recoger
                        // minus recogido. recogerUbic, recogidoUbic and pdteUbic come from the
                        // per-hueco table, with null counted as 0 in the difference. stockActual
                        // is the hueco's summed ArticuloHuecoStock.
                        if (tipo>=0 && tipo<=5)
                            sqlLineas ="select ORA.idOrdenReposicion, ORA.idArticulo, \n" +
                                    "ORA.recoger, ORA.recogido, (ORA.recoger - ORA.recogido) as pdteArt,\n";
                        else
                            sqlLineas ="select 0 as idOrdenReposicion, TAR.idArticulo,\n"+
                                    "TAR.recoger, TAR.recogido, (TAR.recoger - TAR.recogido) as pdteArt,\n";
                                    sqlLineas = sqlLineas +
                                "if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', A.idArticulo, A.referencia) as referencia, \n" +
                                "A.descripcion, U.texto as textoUnidad, \n" +
                                "AH.lote, \n" +
                                "sum(ORHT.unidad1) as recogerUbic, sum(ORHT.recogido1) as recogidoUbic, sum(ifnull(ORHT.unidad1,0)  - ifnull(ORHT.recogido1,0)) as pdteUbic, \n"+
                                "sum(AHS.unidad1) as stockActual, \n" +
                                "ORH.idCentro, ORH.idAlmacen, ORH.idZona, ORH.idCalle, ORH.idSeccion, ORH.idNivel, ORH.idHueco, ORH.idSubHueco,"+
                                Comun.huecoEditado("H.", "etiquetaUbicacion", false) + ",\n";
                        // The location label follows the route order for the centre and warehouse
                        // of the order header, of the load header, or of the arguments, depending
                        // on tipo.
                        if (tipo==0 || tipo==1)
                            sqlLineas += Comun.etiquetaOrdenSQL(conf,"H.","C.","etiquetaOrden",false,ordenRuta_tbOrden,idCentro_tbOrden,idAlmacen_tbOrden)+",";
                        else if (tipo>=2 && tipo<=5)
                            sqlLineas += Comun.etiquetaOrdenSQL(conf,"H.","C.","etiquetaOrden",false,ordenRuta_tbCarga,idCentro_tbCarga,idAlmacen_tbCarga)+",";
                        else
                            sqlLineas += Comun.etiquetaOrdenSQL(conf,"H.","C.","etiquetaOrden",false,ordenRuta,idCentro,idAlmacen)+",";
                        // The three split columns and faltas start at 0 in SQL and are filled in
                        // Java.
                        sqlLineas = sqlLineas+
                                "cast(0 as decimal(15,4)) as pdteUbicCajas, \n" +
                                "cast(0 as decimal(15,4)) as pdteUbicKilos, \n" +
                                "cast(0 as decimal(15,4)) as pdteUbicUnid, \n" +
                                "0 as faltas \n";
                        if (tipo==0 || tipo==1)
                            sqlLineas += "from ( \n" +
                                    "      select idOrdenReposicion, idArticulo, sum(unidad1) as recoger, sum(recogido1) as recogido \n" +
                                    "      from "+tmpOrdenPedidoArticulo+" \n" +
                                    "      where idOrdenReposicion = "+idCarga+"\n" +
                                    "      group by 1,2 \n" +
                                    "      ) ORA \n";
                        else if (tipo>=2 && tipo<=5)
                            sqlLineas += "from ( \n" +
                                    "      select OPA.idOrdenReposicion, OPA.idArticulo, sum(OPA.unidad1) as recoger, sum(OPA.recogido1) as recogido \n" +
                                    "      from "+tmpOrdenCarga+" OC \n" +
                                    "      inner join "+tmpOrdenPedido+" OP on OC.idOrdenReposicion = OP.idOrdenReposicion and OC.idCarga = OP.idCarga \n" +
                                    "      inner join "+tmpOrdenPedidoArticulo+" OPA on OP.idOrdenReposicion = OPA.idOrdenReposicion and OP.idPedidoSalida = OPA.idPedidoSalida \n" +
                                    "      where OC.idCarga = "+idCarga+"\n" +
                                    "      group by 1,2 \n" +
                                    "      ) ORA \n";
                        else
                            sqlLineas += "from ( \n" +
                                    "      select idArticulo, sum(unidad1) as recoger, sum(recogido1) as recogido \n" +
                                    "      from "+tmpOrdenPedidoArticulo+"\n" +
                                    "      group by 1 \n" +
                                    "      ) TAR \n "+
                                    "inner join ( \n" +
                                    "      select idArticulo, idOrdenReposicion, sum(unidad1) as recoger, sum(recogido1) as recogido \n" +
                                    "      from "+tmpOrdenPedidoArticulo2+" \n" +
                                    "      group by 1,2 \n" +
                                    "            ) ORA on TAR.idArticulo = ORA.idArticulo \n";

                        sqlLineas = sqlLineas +
                                "LEFT JOIN Articulo A ON A.idArticulo = ORA.idArticulo \n" +
                                "LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n";
                        // The per-hueco quantities follow the same source as the article rows. For
                        // tipo 0 and 1 that is the order's own hueco rows, for 2 to 5 the second
                        // copies of the load and order tables, and for the rest every row of the
                        // hueco table.
                        if (tipo==0 || tipo==1)
                            sqlLineas+= "left join ( \n" +
                                    "      select idOrdenReposicion, idArticulo, idOrdenReposicionHueco, \n" +
                                    "             sum(unidad1) as unidad1, sum(recogido1) as recogido1 \n" +
                                    "      from "+tmpOrdenPedidoHueco+" \n" +
                                    "      where idOrdenReposicion = "+idCarga+"\n" +
                                    "      group by 1,2,3 \n" +
                                    "           ) ORHT on ORA.idOrdenReposicion = ORHT.idOrdenReposicion and \n" +
                                    "                     ORA.idArticulo = ORHT.idArticulo \n";
                        else if (tipo>=2 && tipo<=5)
                            sqlLineas+= "left join ( \n" +
                                    "      select OPH.idOrdenReposicion, OPH.idArticulo, OPH.idOrdenReposicionHueco, \n" +
                                    "             sum(OPH.unidad1) as unidad1, sum(OPH.recogido1) as recogido1 \n" +
                                    "      from "+tmpOrdenCarga2+" OC \n" +
                                    "      inner join "+tmpOrdenPedido2+" OP on OC.idOrdenReposicion = OP.idOrdenReposicion and OC.idCarga = OP.idCarga \n" +
                                    "      inner join "+tmpOrdenPedidoHueco+" OPH on OP.idOrdenReposicion = OPH.idOrdenReposicion and OP.idPedidoSalida = OPH.idPedidoSalida \n" +
                                    "      where OC.idCarga = "+idCarga+"\n" +
                                    "      group by 1,2,3 \n" +
                                    "           ) ORHT on ORA.idOrdenReposicion = ORHT.idOrdenReposicion and \n" +
                                    "                     ORA.idArticulo = ORHT.idArticulo \n";
                        else
                            sqlLineas+= "left join ( \n" +
                                    "      select idOrdenReposicion, idArticulo, idOrdenReposicionHueco, \n" +
                                    "             sum(unidad1) as unidad1, sum(recogido1) as recogido1 \n" +
                                    "      from "+tmpOrdenPedidoHueco+" \n" +
                                    "      group by 1,2,3 \n" +
                                    "           ) ORHT on ORA.idOrdenReposicion = ORHT.idOrdenReposicion and \n" +
                                    "                     ORA.idArticulo = ORHT.idArticulo                   ";

                        sqlLineas= sqlLineas+
                                "LEFT JOIN OrdenReposicionHueco ORH ON ORHT.idOrdenReposicionHueco = ORH.idOrdenReposicionHueco \n" +
                                "LEFT JOIN ArticuloHuecoStock AHS ON AHS.idCentro = ORH.idcentro and \n" +
                                "                                    AHS.idAlmacen = ORH.idAlmacen and \n" +
                                "                                    AHS.idZona = ORH.idZona and \n" +
                                "                                    AHS.idCalle = ORH.idCalle and \n" +
                                "                                    AHS.idSeccion = ORH.idSeccion and \n" +
                                "                                    AHS.idNivel = ORH.idNivel and \n" +
                                "                                    AHS.idHueco = ORH.idHueco and \n" +
                                "                                    AHS.idSubHueco = ORH.idSubHueco and \n" +
                                "                                    AHS.idArticulo = ORH.idArticulo \n" +
                                "left join ( \n" +
                                "     select idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, idArticulo, lote \n" +
                                "     from ArticuloHueco \n" +
                                "     group by idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, idArticulo \n" +
                                "          ) AH on AH.idCentro = AHS.idcentro and \n" +
                                "                  AH.idAlmacen = AHS.idAlmacen and \n" +
                                "                  AH.idZona = AHS.idZona and \n" +
                                "                  AH.idCalle = AHS.idCalle and \n" +
                                "                  AH.idSeccion = AHS.idSeccion and \n" +
                                "                  AH.idNivel = AHS.idNivel and \n" +
                                "                  AH.idHueco = AHS.idHueco and \n" +
                                "                  AH.idSubHueco = AHS.idSubHueco and \n" +
                                "                  AH.idArticulo = AHS.idArticulo \n" +
                                "                 "+Comun.leftJoinHueco("ORH","H")+"\n" +
                                "                 "+Comun.leftJoinCalle("ORH","C")+"\n";
                        // Grouping includes etiquetaOrden, so an article appears once per location
                        // label within its reposition order.
                        if (tipo>=0 && tipo<=5)
                            sqlLineas= sqlLineas+
                                    " group by ORA.idOrdenReposicion, ORA.idArticulo, etiquetaOrden \n";
                        else
                            sqlLineas= sqlLineas+
                                    " group by TAR.idArticulo, etiquetaOrden \n";
                        // Sorting by tipo: 0, 2 and 4 by reposition order, then article; 1, 3 and
                        // 5 by reposition order, location label, then article; 6 by article; any
                        // other value by location label, then article. faltas is 0 for every row
                        // at this point.
                        if (tipo==0 || tipo==2 || tipo==4)
                            sqlLineas=sqlLineas+
                                    " order by ORA.idOrdenReposicion, ORA.idArticulo, faltas ";
                        else if (tipo==6)
                            sqlLineas=sqlLineas+
                                    " order by TAR.idArticulo, faltas ";
                        else if (tipo==1 || tipo==3 || tipo==5)
                            sqlLineas=sqlLineas+
                                    " order by ORA.idordenReposicion, etiquetaOrden, ORA.idArticulo, faltas ";
                        else
                            sqlLineas=sqlLineas+
                                    " order by etiquetaOrden, TAR.idArticulo, faltas ";


                        st = conf.getConexion().getConexion().prepareStatement(sqlLineas);
                        rs=st.executeQuery();
                        // contadorIndexOf pairs each new ArticuloCarga group, in order of
                        // creation, with the header at the same position in
                        // getLineasRecogidaCarga, whose formatted creation date it copies. Both
                        // lists are ordered by reposition order id for tipo 0 to 5, and the
                        // pairing depends on that.
                        int contadorIndexOf = 0;
                        while (rs.next()){
                            if (primeraVez)
                            {
                                cc.setArticulosCarga(new ArrayList<ArticuloCarga>());
                                primeraVez=false;
                            }
                            // A new ArticuloCarga is built for every row and looked up with
                            // indexOf, so rows are grouped according to ArticuloCarga.equals. Only
                            // idOrdenReposicion is set before the lookup.
                            ArticuloCarga ac = new ArticuloCarga();
                            ac.setIdOrdenReposicion(rs.getInt("idOrdenReposicion"));
                            ArticuloCargaLineas acl = new ArticuloCargaLineas();
                            acl.setIdArticulo(rs.getString("idArticulo"));
                            acl.setRecoger(rs.getDouble("recoger"));
                            acl.setRecogerRedondeado(Cadenas.formateaNumeroES(acl.getRecoger(),2));
                            acl.setRecogido(rs.getDouble("recogido"));
                            acl.setRecogidoRedondeado(Cadenas.formateaNumeroES(acl.getRecogido(),2));
                            acl.setPdteArt(rs.getDouble("pdteArt"));
                            acl.setPdteArtRedondeado(Cadenas.formateaNumeroES(acl.getPdteArt(),2));
                            acl.setReferencia(rs.getString("referencia"));
                            acl.setDescripcion(rs.getString("descripcion"));
                            acl.setTextoUnidad(rs.getString("textoUnidad"));
                            acl.setLote(rs.getString("lote"));
                            acl.setRecogerUbic(rs.getDouble("recogerUbic"));
                            acl.setRecogerUbicRedondeado(Cadenas.formateaNumeroES(acl.getRecogerUbic(),2));
                            acl.setRecogidoUbic(rs.getDouble("recogidoUbic"));
                            acl.setRecogidoUbicRedondeado(Cadenas.formateaNumeroES(acl.getRecogidoUbic(),2));
                            acl.setPdteUbic(rs.getDouble("pdteUbic"));
                            acl.setPdteUbicRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbic(),2));
                            acl.setStockActual(rs.getDouble("stockActual"));
                            acl.setStockActualRedondeado(Cadenas.formateaNumeroES(acl.getStockActual(),2));
                            acl.setIdCentro(rs.getInt("idCentro"));
                            acl.setIdAlmacen(rs.getInt("idAlmacen"));
                            acl.setIdZona(rs.getInt("idZona"));
                            acl.setIdCalle(rs.getInt("idCalle"));
                            acl.setIdSeccion(rs.getInt("idSeccion"));
                            acl.setIdNivel(rs.getInt("idNivel"));
                            acl.setIdHueco(rs.getString("idHueco"));
                            acl.setIdSubHueco(rs.getString("idSubHueco"));
                            acl.setPdteUbicCajas(rs.getDouble("pdteUbicCajas"));
                            acl.setPdteUbicCajasRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbicCajas(),2));
                            acl.setPdteUbicKilos(rs.getDouble("pdteUbicKilos"));
                            acl.setPdteUbicKilosRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbicKilos(),2));
                            acl.setPdteUbicUnid(rs.getDouble("pdteUbicUnid"));
                            acl.setPdteUbicUnidRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbicUnid(),2));
                            acl.setFaltas(rs.getInt("faltas"));
                            acl.setEtiquetaUbicacion(rs.getString("etiquetaUbicacion"));
                            acl.setEtiquetaOrden(rs.getString("etiquetaOrden"));
                            // For tipo 2 to 7, the pending quantity at the location becomes the
                            // full quantity to pick there, without subtracting what was already
                            // picked.
                            if (tipo>=2 && tipo<=7)
                            {
                                acl.setPdteUbic(acl.getRecogerUbic());
                                acl.setPdteUbicRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbic(),2));
                            }
                            int index=cc.getArticulosCarga().indexOf(ac);
                            if (index==-1)
                            {
                                ac.setArticulosCargaLineas(new ArrayList<>());
                                // The header date is copied only when order headers exist. Tipo 6
                                // and 7 build none, so their groups have no date.
                                if (cc.getLineasRecogidaCarga()!=null){
                                    ac.setFechaCreacionFormateada(cc.getLineasRecogidaCarga().get(contadorIndexOf).getFechaCreacionFormateada());
                                    contadorIndexOf++;
                                }
                                ac.getArticulosCargaLineas().add(acl);
                                cc.getArticulosCarga().add(ac);
                            }
                            else
                            {
                                ArticuloCarga art = cc.getArticulosCarga().get(index);
                                art.getArticulosCargaLineas().add(acl);
                            }
                        }
                        primeraVez=true;
                        // For tipo 4 and 5, each pallet line's quantity is taken off the pending
                        // quantities of the picking lines in list order until it is used up.
                        // Example: a pallet line of 10 against pending 4 and then 8 leaves 0 and
                        // 2, with nothing left to discount.
                        if (cc.getLineasCargaPalets()!=null && !cc.getLineasCargaPalets().isEmpty() &&
                          (tipo==4 || tipo==5))
                        {
                            for (CargaPaletLineas cpl : cc.getLineasCargaPalets())
                            {
                                String idArticulo = cpl.getIdArticulo();
                                if (cc.getArticulosCarga()!=null && !cc.getArticulosCarga().isEmpty() &&
                                        cpl.getIdArticulo().equals(idArticulo)){
                                    for (ArticuloCarga ac : cc.getArticulosCarga()) {
                                        if (ac.getArticulosCargaLineas()!=null && !ac.getArticulosCargaLineas().isEmpty()){
                                            for (ArticuloCargaLineas acl : ac.getArticulosCargaLineas()) {
                                                // When the pallet quantity exceeds the pending
                                                // amount, the picking line is cleared and the
                                                // remainder carries on. Otherwise the pending amount
                                                // is reduced and the pallet quantity is used up.
                                                if (cpl.getUnidDescontar()>0 && acl.getPdteUbic()>0 && cpl.getUnidDescontar()>acl.getPdteUbic())
                                                {
                                                    cpl.setUnidDescontar(cpl.getUnidDescontar()-acl.getPdteUbic());
                                                    cpl.setUnidDescontarRedondeada(Cadenas.formateaNumeroES(
                                                            cpl.getUnidDescontar(),2));
                                                    acl.setPdteUbic(0);
                                                    acl.setPdteUbicRedondeado(null);
                                                }
                                                else if (cpl.getUnidDescontar()>0 && acl.getPdteUbic()>0){
                                                    acl.setPdteUbic(acl.getPdteUbic()-cpl.getUnidDescontar());
                                                    acl.setPdteUbicRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbic(),2));
                                                    cpl.setUnidDescontar(0);
                                                    cpl.setUnidDescontarRedondeada(null);
                                                }
                                            }
                                        }
                                    }
                                }

                                // Each pallet line's full quantity is converted by
                                // Comun.conversiones into a '#'-separated text read as boxes,
                                // kilos and units. It is then split into whole boxes, whole units
                                // and remaining kilos, as in the other reports.
                                cajas=0;
                                unid=0;
                                kilos=0;
                                String res = Comun.conversiones(conf,cpl.getIdArticulo(),cpl.getUnidad1(),idCajas, idKilos, idUnid);
                                if (res!=null && !res.isEmpty() && res.split("#").length == 3)
                                {
                                    String []s = res.split("#");
                                    cajas=Double.parseDouble(s[0]);
                                    kilos=Double.parseDouble(s[1]);
                                    unid=Double.parseDouble(s[2]);
                                }
                                cpl.setCajas(0);
                                cpl.setKilos(0);
                                cpl.setUnid(0);
                                cajasUnid=0;
                                cajasKilos=0;
                                unidKilos=0;
                                if (cajas!=0){
                                    cajasUnid=unid/cajas;
                                    cajasKilos=kilos/cajas;
                                }
                               if (unid!=0){
                                    unidKilos=kilos/unid;
                                }
                               if (cajas!=0){
                                   cajasUnid=unid/cajas;
                                   cajasKilos=kilos/cajas;
                               }
                                if (unid!=0){
                                    unidKilos=kilos/unid;
                                }
                                // Example: 3.25 boxes with 8 units per box show 3 boxes and 2
                                // units. The units have no fraction left over, so kilos is 0.
                                if (cajas!=0)
                                {
                                    cpl.setCajas(Matematicas.truncateSafely(cajas));
                                    cpl.setCajasRedondeada(Cadenas.formateaNumeroES(cpl.getCajas(),2));
                                    cajas=cajas-cpl.getCajas();
                                    unid=0;
                                    kilos=0;
                                    if (cajasUnid!=0)
                                        unid=Matematicas.redondea(cajas*cajasUnid,2);
                                    else if (cajasKilos!=0)
                                        kilos=Matematicas.redondea(cajas*cajasKilos,2);
                                }
                                if (unid!=0)
                                {
                                    cpl.setUnid(Matematicas.truncateSafely(unid));
                                    cpl.setUnidRedondeada(Cadenas.formateaNumeroES(cpl.getUnid(),2));
                                    unid=unid-cpl.getUnid();
                                    kilos=0;
                                    if (unidKilos!=0)
                                        kilos=Matematicas.redondea(unid*unidKilos,2);
                                }
                                cpl.setKilos(kilos);
                                cpl.setKilosRedondeado(Cadenas.formateaNumeroES(cpl.getKilos(),2));
                            }
                        }
                        //Articulos faltantes
                        sql="SELECT N.idArticulo, N.pendiente, ifnull(R.recoger,0) as recoger,\n" +
                                "        if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', N.idArticulo, A.referencia) as referencia, \n" +
                                "        if(N.pendiente > ifnull(R.recoger,0), N.pendiente - ifnull(R.recoger,0), 0) as faltas, A.descripcion, \n" +
                                "        "+idCarga+" as idCarga, \n" +
                                "        \n" +
                                "        cast(0 as decimal(15,4)) as faltasCajas, \n" +
                                "        cast(0 as decimal(15,4)) as faltasKilos, \n" +
                                "        cast(0 as decimal(15,4)) as faltasUnid, \n" +
                                "\n" +
                                "        U.texto as textoUnidad \n" +
                                "FROM ( SELECT PSL.idArticulo,  sum(PSL.unidad1) as pendiente \n" +
                                "       FROM "+tmpCarga+" C \n" +
                                "       LEFT JOIN CargaPedido CP ON CP.idCarga = C.idCarga \n" +
                                "       LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = CP.idPedidoSalida \n" +
                                "       WHERE PSL.idArticulo is not null";
                        // Shortages per article. N sums the first-unit quantities of the direct
                        // orders of the loads in the load table; R sums what the distribution
                        // assigns to them, through the second load table. Tipo 2 to 5 restrict
                        // both to idCarga, while other tipos cover every load in the tables.
                        // faltas is N minus R when that is positive.
                        if (tipo>=2 && tipo<=5)
                            sql=sql+" and C.idCarga = "+idCarga+"\n";
                        sql=sql+"          GROUP BY PSL.idArticulo ) N \n" +
                                "            left join ( \n" +
                                "                      select OPA.idArticulo, sum(OPA.unidad1) as recoger \n" +
                                "                      from "+tmpCarga2+" C \n" +
                                "                      inner join "+tmpOrdenPedido+" OP on C.idCarga = OP.idCarga \n" +
                                "                      inner join "+tmpOrdenPedidoArticulo+" OPA on OP.idOrdenReposicion = OPA.idOrdenReposicion and OP.idPedidoSalida = OPA.idPedidoSalida";
                                   if (tipo>=2 && tipo<=5)
                                        sql=sql+" and C.idCarga = "+idCarga;
                                   sql=sql+
                                "            group by 1 \n" +
                                "\t\t\t) R on N.idArticulo = R.idArticulo \n" +
                                "\t\t LEFT JOIN Articulo A ON A.idArticulo = N.idArticulo \n" +
                                "\t\t LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n" +
                                "\t\t HAVING faltas > 0 ";

                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        rs=st.executeQuery();
                        // Shortages are collected into articulosFalta, which is created with the
                        // first row.
                        while (rs.next()){
                            if (primeraVez)
                            {
                                cc.setArticulosFalta(new ArrayList<ArticuloFaltas>());
                                primeraVez=false;
                            }
                            ArticuloFaltas af = new ArticuloFaltas();
                            af.setIdArticulo(rs.getString("idArticulo"));
                            af.setPendiente(rs.getDouble("pendiente"));
                            af.setPendienteRedondeado(Cadenas.formateaNumeroES(af.getPendiente(),2));
                            af.setRecoger(rs.getDouble("recoger"));
                            af.setRecogerRedondeado(Cadenas.formateaNumeroES(af.getRecoger(),2));
                            af.setReferencia(rs.getString("referencia"));
                            af.setFaltas(rs.getDouble("faltas"));
                            af.setFaltasRedondeado(Cadenas.formateaNumeroES(af.getFaltas(),2));
                            af.setDescripcion(rs.getString("descripcion"));
                            af.setIdCarga(rs.getInt("idCarga"));
                            af.setFaltasCajas(rs.getDouble("faltasCajas"));
                            af.setFaltasCajasRedondeado(Cadenas.formateaNumeroES(af.getFaltasCajas(),2));
                            af.setFaltasKilos(rs.getDouble("faltasKilos"));
                            af.setFaltasKilosRedondeado(Cadenas.formateaNumeroES(af.getFaltasKilos(),2));
                            af.setFaltasUnid(rs.getDouble("faltasUnid"));
                            af.setFaltasUnidRedondeado(Cadenas.formateaNumeroES(af.getFaltasUnid(),2));
                            af.setTextoUnidad(rs.getString("textoUnidad"));
                            cc.getArticulosFalta().add(af);
                        }
                        primeraVez=true;
                        // Each shortage is added to the picking lines with faltas 1 and pdteUbic
                        // equal to the missing quantity. It is placed at the first reserved hueco
                        // of tipoHueco 1 for the article in the centre, by location label, or
                        // without a location when none is reserved.
                        if (cc.getArticulosFalta()!=null && !cc.getArticulosFalta().isEmpty())
                        {
                            int id_centro=-1;
                            if (tipo==0 || tipo==1)
                                id_centro=idCentro_tbOrden;
                            else if (tipo>=2 && tipo<=5)
                                id_centro=idCentro_tbCarga;
                            else
                                id_centro=idCentro;
                            contadorIndexOf=0;
                            for (ArticuloFaltas af : cc.getArticulosFalta()) {
                                //Hueco equivalente
                                sql=
                                        "select  R.idArticulo, AH.lote, if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', A.idArticulo, A.referencia) as referencia, \n" +
                                        "A.descripcion, U.texto as textoUnidad, \n" +
                                        "AHS.unidad1 as stockActual, \n" +
                                        "R.idCentro, R.idAlmacen, R.idZona, R.idCalle, R.idSeccion, R.idNivel, R.idHueco, R.idSubHueco \n";
                                if (tipo==0 || tipo==1)
                                    sql= sql+ ","+Comun.etiquetaOrdenSQL(conf,"H.","H.","etiquetaOrden",false,ordenRuta,idCentro_tbOrden,idAlmacen_tbOrden) +"\n";
                                else if (tipo>=2 && tipo<=5)
                                    sql= sql+ ","+Comun.etiquetaOrdenSQL(conf,"H.","H.","etiquetaOrden",false,ordenRuta,idCentro_tbCarga,idAlmacen_tbCarga) +" \n";
                                else
                                    sql= sql+ ","+Comun.etiquetaOrdenSQL(conf,"H.","H.","etiquetaOrden",false,ordenRuta,idCentro,idAlmacen) +" \n";
                                sql= sql+ "from HuecoArticuloReservado R \n" +
                                "inner join Hueco H on \n" +
                                "               R.idCentro = H.idCentro and \n" +
                                "               R.idAlmacen = H.idAlmacen and \n" +
                                "               R.idZona = H.idZona and \n" +
                                "               R.idCalle = H.idCalle and \n" +
                                "               R.idSeccion = H.idSeccion and \n" +
                                "               R.idNivel = H.idNivel and \n" +
                                "               R.idHueco = H.idHueco and \n" +
                                "               R.idSubhueco = H.idSubhueco \n" +
                                "LEFT JOIN ArticuloHuecoStock AHS ON AHS.idCentro = H.idcentro and \n" +
                                "                              AHS.idAlmacen = H.idAlmacen and \n" +
                                "                              AHS.idZona = H.idZona and \n" +
                                "                              AHS.idCalle = H.idCalle and \n" +
                                "                              AHS.idSeccion = H.idSeccion and \n" +
                                "                              AHS.idNivel = H.idNivel and \n" +
                                "                              AHS.idHueco = H.idHueco and \n" +
                                "                              AHS.idSubHueco = H.idSubHueco and \n" +
                                "                              AHS.idArticulo = R.idArticulo \n" +
                                "LEFT JOIN ArticuloHueco AH on AH.idCentro = AHS.idcentro and \n" +
                                "                        AH.idAlmacen = AHS.idAlmacen and \n" +
                                "                        AH.idZona = AHS.idZona and \n" +
                                "                        AH.idCalle = AHS.idCalle and \n" +
                                "                        AH.idSeccion = AHS.idSeccion and \n" +
                                "                        AH.idNivel = AHS.idNivel and \n" +
                                "                        AH.idHueco = AHS.idHueco and \n" +
                                "                        AH.idSubHueco = AHS.idSubHueco and \n" +
                                "                        AH.idArticulo = AHS.idArticulo \n" +
                                "left join Articulo A on R.idArticulo = A.idArticulo \n" +
                                "LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n" +
                                "where R.idArticulo = "+Cadenas.SQLQuoted(af.getIdArticulo())+" and \n" +
                                "   R.idCentro = "+idCentro+" and \n" +
                                "   H.tipoHueco = 1 \n" +
                                "order by etiquetaOrden";
                                st = conf.getConexion().getConexion().prepareStatement(sql);
                                rs=st.executeQuery();
                                // The reposition order for the new line is chosen by scanning the
                                // groups. A group that has a line with the same article, or with
                                // the same centre, warehouse, zone and street, gives its own id;
                                // any other group gives the last group's id. The value kept is the
                                // one set by the last group that has lines.
                                if (rs.next()){
                                    if (cc.getArticulosCarga()!=null && !cc.getArticulosCarga().isEmpty())
                                    {
                                        for (int i=0;i<cc.getArticulosCarga().size();i++)
                                        {
                                            ArticuloCarga ac = cc.getArticulosCarga().get(i);
                                            if (ac.getArticulosCargaLineas()!=null && !ac.getArticulosCargaLineas().isEmpty())
                                            {
                                                boolean encontrado=false;
                                                for (ArticuloCargaLineas acl : ac.getArticulosCargaLineas()) {
                                                    if (acl.getIdArticulo().equals(af.getIdArticulo()) || (
                                                        acl.getIdCentro() == rs.getInt("idCentro") &&
                                                        acl.getIdAlmacen() == rs.getInt("idAlmacen") &&
                                                        acl.getIdZona() == rs.getInt("idZona") &&
                                                        acl.getIdCalle() == rs.getInt("idCalle")))
                                                    {
                                                        encontrado=true;
                                                        break;
                                                    }
                                                }
                                                if (encontrado)
                                                    idOrdenReposicion=ac.getIdOrdenReposicion();
                                                else
                                                    idOrdenReposicion=cc.getArticulosCarga().get(cc.getArticulosCarga().size()-1).getIdOrdenReposicion();
                                            }
                                        }

                                        // The new line carries the shortage as pdteUbic with
                                        // faltas 1, plus the lot and stock of the reserved hueco.
                                        // It joins a group through the same indexOf lookup used
                                        // for the picking lines.
                                        ArticuloCarga ac = new ArticuloCarga();
                                        ac.setIdOrdenReposicion(idOrdenReposicion);
                                        ArticuloCargaLineas nuevoAcLinea = new ArticuloCargaLineas();
                                        nuevoAcLinea.setIdArticulo(af.getIdArticulo());
                                        nuevoAcLinea.setLote(rs.getString("lote"));
                                        nuevoAcLinea.setReferencia(af.getReferencia());
                                        nuevoAcLinea.setDescripcion(af.getDescripcion());
                                        nuevoAcLinea.setTextoUnidad(af.getTextoUnidad());
                                        nuevoAcLinea.setStockActual(rs.getDouble("stockActual"));
                                        nuevoAcLinea.setStockActualRedondeado(Cadenas.formateaNumeroES(nuevoAcLinea.getStockActual(),2));
                                        nuevoAcLinea.setIdCentro(rs.getInt("idCentro"));
                                        nuevoAcLinea.setIdAlmacen(rs.getInt("idAlmacen"));
                                        nuevoAcLinea.setIdZona(rs.getInt("idZona"));
                                        nuevoAcLinea.setIdCalle(rs.getInt("idCalle"));
                                        nuevoAcLinea.setIdSeccion(rs.getInt("idSeccion"));
                                        nuevoAcLinea.setIdNivel(rs.getInt("idNivel"));
                                        nuevoAcLinea.setIdHueco(rs.getString("idHueco"));
                                        nuevoAcLinea.setIdSubHueco(rs.getString("idSubHueco"));
                                        nuevoAcLinea.setEtiquetaOrden(rs.getString("etiquetaOrden"));
                                        nuevoAcLinea.setPdteUbic(af.getFaltas());
                                        nuevoAcLinea.setPdteUbicRedondeado(Cadenas.formateaNumeroES(nuevoAcLinea.getPdteUbic(),2));
                                        nuevoAcLinea.setFaltas(1);
                                        int index=cc.getArticulosCarga().indexOf(ac);
                                        if (index==-1)
                                        {
                                            ac.setArticulosCargaLineas(new ArrayList<>());
                                            if (cc.getLineasRecogidaCarga()!=null){
                                                ac.setFechaCreacionFormateada(cc.getLineasRecogidaCarga().get(contadorIndexOf).getFechaCreacionFormateada());
                                                contadorIndexOf++;
                                            }
                                            ac.getArticulosCargaLineas().add(nuevoAcLinea);
                                            cc.getArticulosCarga().add(ac);
                                        }
                                        else
                                        {
                                            ArticuloCarga art = cc.getArticulosCarga().get(index);
                                            art.getArticulosCargaLineas().add(nuevoAcLinea);
                                        }
                                    }
                                }
                                else
                                {
                                    // Without a reserved hueco, the line uses the
                                    // idOrdenReposicion left by the previous shortage, or -1 for
                                    // the first one.
                                    ArticuloCarga ac = new ArticuloCarga();
                                    ac.setIdOrdenReposicion(idOrdenReposicion);
                                    ArticuloCargaLineas nuevoAcLinea = new ArticuloCargaLineas();
                                    nuevoAcLinea.setIdArticulo(af.getIdArticulo());
                                    nuevoAcLinea.setReferencia(af.getReferencia());
                                    nuevoAcLinea.setDescripcion(af.getDescripcion());
                                    nuevoAcLinea.setTextoUnidad(af.getTextoUnidad());
                                    nuevoAcLinea.setPdteUbic(af.getFaltas());
                                    nuevoAcLinea.setPdteUbicRedondeado(Cadenas.formateaNumeroES(nuevoAcLinea.getPdteUbic(),2));
                                    nuevoAcLinea.setFaltas(1);
                                    int index=cc.getArticulosCarga().indexOf(ac);
                                    if (index==-1)
                                    {
                                        ac.setArticulosCargaLineas(new ArrayList<>());
                                        if (cc.getLineasRecogidaCarga()!=null){
                                            ac.setFechaCreacionFormateada(cc.getLineasRecogidaCarga().get(contadorIndexOf).getFechaCreacionFormateada());
                                            contadorIndexOf++;
                                        }
                                        ac.getArticulosCargaLineas().add(nuevoAcLinea);
                                        cc.getArticulosCarga().add(ac);
                                    }
                                    else
                                    {
                                        ArticuloCarga art = cc.getArticulosCarga().get(index);
                                        art.getArticulosCargaLineas().add(nuevoAcLinea);
                                    }
                                }
                            }
                        }

                        // Each picking line, including the added shortages, gets its
                        // pending-at-location quantity split into boxes, units and kilos with the
                        // same truncate-and-carry steps. The fields are reset first, so a failed
                        // conversion leaves zero boxes and units with null texts.
                        if (cc.getArticulosCarga()!=null && !cc.getArticulosCarga().isEmpty())
                            for (ArticuloCarga ac : cc.getArticulosCarga()) {
                                if (ac.getArticulosCargaLineas()!=null && !ac.getArticulosCargaLineas().isEmpty()){
                                    for (ArticuloCargaLineas acl : ac.getArticulosCargaLineas()) {
                                        cajas=0;
                                        unid=0;
                                        kilos=0;
                                        String res = Comun.conversiones(conf,acl.getIdArticulo(),acl.getPdteUbic(),idCajas, idKilos, idUnid);
                                        if (res!=null && !res.isEmpty() && res.split("#").length == 3)
                                        {
                                            String []s = res.split("#");
                                            cajas=Double.parseDouble(s[0]);
                                            kilos=Double.parseDouble(s[1]);
                                            unid=Double.parseDouble(s[2]);
                                        }

                                        acl.setPdteUbicCajas(0);
                                        acl.setPdteUbicCajasRedondeado(null);
                                        acl.setPdteUbicKilos(0);
                                        acl.setPdteUbicKilosRedondeado(null);
                                        acl.setPdteUbicUnid(0);
                                        acl.setPdteUbicUnidRedondeado(null);
                                        cajasUnid=0;
                                        cajasKilos=0;
                                        unidKilos=0;
                                        if (cajas!=0){
                                            cajasUnid=unid/cajas;
                                            cajasKilos=kilos/cajas;
                                        }
                                        if (unid!=0){
                                            unidKilos=kilos/unid;
                                        }
                                        if (cajas!=0)
                                        {
                                            acl.setPdteUbicCajas(Matematicas.truncateSafely(cajas));
                                            acl.setPdteUbicCajasRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbicCajas(),2));
                                            cajas=cajas-acl.getPdteUbicCajas();
                                            unid=0;
                                            kilos=0;
                                            if (cajasUnid!=0)
                                                unid=Matematicas.redondea(cajas*cajasUnid,2);
                                            else if (cajasKilos!=0)
                                                kilos=Matematicas.redondea(cajas*cajasKilos,2);
                                        }
                                        if (unid!=0)
                                        {
                                            acl.setPdteUbicUnid(Matematicas.truncateSafely(unid));
                                            acl.setPdteUbicUnidRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbicUnid(),2));
                                            unid=unid-acl.getPdteUbicUnid();
                                            kilos=0;
                                            if (unidKilos!=0)
                                                kilos=Matematicas.redondea(unid*unidKilos,2);
                                        }
                                        acl.setPdteUbicKilos(kilos);
                                        acl.setPdteUbicKilosRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbicKilos(),2));
                                    }
                                }
                            }
                        // For tipo 6 and 7 the header holds only the names of the given centre and
                        // warehouse.
                        if (tipo==6 || tipo==7)
                        {
                            sql=
                                "select C.nombre as nombreCentro, A.nombre as nombreAlmacen \n" +
                                "from Centro C \n" +
                                "left join CentroAlmacen A on C.idCentro = A.idCentro and A.idAlmacen = "+idAlmacen+"\n" +
                                "where C.idCentro = "+idCentro;
                            st = conf.getConexion().getConexion().prepareStatement(sql);
                            rs=st.executeQuery();
                            if (rs.next()){
                                cc.setCabecera(new CabeceraCarga());
                                cc.getCabecera().setNombreCentro(rs.getString("nombreCentro"));
                                cc.getCabecera().setNombreAlmacen(rs.getString("nombreAlmacen"));
                            }
                          }
            //si solo hay un pedido se indica en la cabecera
                        sql="select count(distinct(idPedidoSalida)) as cantidad from "+tmpOrdenPedido;
                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        rs=st.executeQuery();
                        if (rs.next())
                            cantidad=rs.getInt("cantidad");
                     // With exactly one distinct order in the distribution, its 'series number'
                     // text goes into the header, which is created here if no earlier step made
                     // one.
                     if (cantidad==1){
                            sql=    "select P.serie, P.numero \n" +
                                    "from "+tmpOrdenPedido+" O \n" +
                                    "left join PedidoSalida P on O.idPedidoSalida = P.idPedidoSalida\n" +
                                    "group by P.serie, P.numero";
                            st = conf.getConexion().getConexion().prepareStatement(sql);
                            rs=st.executeQuery();
                            if (cc.getCabecera() == null)
                                cc.setCabecera(new CabeceraCarga());
                            if (rs.next())
                                cc.getCabecera().setPedido(rs.getString("serie")+" "+rs.getString("numero"));
                            else
                                cc.getCabecera().setPedido(null);
                     }
                    }
                }

            }
            rs.close();
            st.close();

        }
        catch (SQLException e){
            System.out.println(e.getMessage());
            conf.getMensaje(funcion+": ERROR SQLException -> "+e.getMessage());
            ret.respuestaError(funcion+": " +e.getMessage());
        }finally {
            // The tables are dropped in finally, so they go away after errors too.
            borrarTablaTemporal(tmpOrden,temporary);
            borrarTablaTemporal(tmpOrdenPedido,temporary);
            borrarTablaTemporal(tmpOrdenPedido2,temporary);
            borrarTablaTemporal(tmpOrdenPedidoArticulo,temporary);
            borrarTablaTemporal(tmpOrdenPedidoArticulo2,temporary);
            borrarTablaTemporal(tmpOrdenPedidoHueco,temporary);
            borrarTablaTemporal(tmpUnidadesPedidas,temporary);
            borrarTablaTemporal(tmpCarga,temporary);
            borrarTablaTemporal(tmpCarga2,temporary);
            borrarTablaTemporal(tmpOrdenCarga,temporary);
            borrarTablaTemporal(tmpOrdenCarga2,temporary);

        }
        return cc;
    }

    /**
     * Summarises the order lines of one load (idCarga above 0) or of a list of loads, in the first
     * three units of the Unidad table. Tipo 0 to 2 group per article, 3 to 5 and 7 per order and
     * article, and 6 per customer and article. Tipo 1 and 4 keep variable-weight articles and 2
     * and 5 the rest. Tipo 6 and 7 keep warehouse 50 orders or classification 1 and 2 articles,
     * using weighed quantities. The quantities are then re-split and totalled.
     */
    public ImpresionCarga getResumenCarga(int idCarga, String listaIdCarga, int tipo, int identificadorArticulo,
            String identificacionCliente, Respuesta ret) {
        final String funcion = "CargaController.getResumenCarga";
        PreparedStatement st;
        ResultSet rs;
        String sql;

        ret.respuestaOK();
        ImpresionCarga cc = new ImpresionCarga();
        cc.setTotalizado(new TotalizadoResumenCarga());

        boolean primeraVez = true;
        List<Unidad> unidades = new ArrayList<>();
        double cajas = 0, unid = 0, kilos = 0;
        double cajasUnid = 0, cajasKilos = 0, unidKilos = 0;
        double totalUnidad1 = 0, totalUnidad2 = 0, totalUnidad3 = 0;
        boolean temporary = true;
        // The temporary table name carries the current millisecond. temporary makes both the drop
        // and the create statements use TEMPORARY.
        String nombre_tabla = "tmpImpLinea" + new Date().getTime();
        String temp = "";
        if (temporary) {
            temp = "temporary";
        }
        try {
            // A list that normalizaListaIdCarga rejects is refused before any query, through this
            // method's own catch, so ret gets the 'Lista de cargas no válida' message. A positive
            // idCarga makes the list irrelevant.
            if ((idCarga <= 0) && (listaIdCarga != null) && (!listaIdCarga.isEmpty()) &&
                    (normalizaListaIdCarga(listaIdCarga) == null)) {
                throw new SQLException("Lista de cargas no válida");
            }

            // 0- Recuperar las unidades
            sql = "select * from Unidad order by idUnidad limit 3";
            // The first three units by id are used throughout, and the code reads positions 0 to
            // 2, so Unidad must have at least three rows. For one client identification value, a
            // unit whose text is not Cajas, Unid or Kilos is kept as an empty Unidad with a null
            // id, which later skips the conversion step.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                Unidad unidad = new Unidad();
                if(identificacionCliente.equals("LLINARES")) {
                    switch (rs.getString("texto")) {
                        case "Cajas":
                            unidad.setIdUnidad(rs.getInt("idUnidad"));
                            unidad.setTexto(rs.getString("texto"));
                            break;
                        case "Unid":
                            unidad.setIdUnidad(rs.getInt("idUnidad"));
                            unidad.setTexto(rs.getString("texto"));
                            break;
                        case "Kilos":
                            unidad.setIdUnidad(rs.getInt("idUnidad"));
                            unidad.setTexto(rs.getString("texto"));
                            break;
                        default:
                            break;
                    }
                }else{
                    unidad.setIdUnidad(rs.getInt("idUnidad"));
                    unidad.setTexto(rs.getString("texto"));
                }
                unidades.add(unidad);
            }

            // 1- Crear tabla temporal
            sql = "drop " + temp + " table if exists " + nombre_tabla;
            // Dropping first and then creating with IF NOT EXISTS means a table already holding
            // that name is replaced. The new table has (order, article) as its primary key.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "create " + temp + " table if not exists " + nombre_tabla +
                    " ( \n" +
                    "idPedidoSalida   int(11) not null default 0, \n" +
                    "articulo         varchar(20) not null default '', \n" +
                    "unidades         decimal(15,4) not null default 0, \n" +
                    "unidad1          decimal(15,4) not null default 0, \n" +
                    "unidad2          decimal(15,4) not null default 0, \n" +
                    "unidad3          decimal(15,4) not null default 0, \n" +
                    "primary key      (idPedidoSalida, articulo) \n" +
                    ") ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // 2- Recuperar las líneas salida las carga
            sql = "insert into " + nombre_tabla + " \n" +
                    "select P.idPedidoSalida, L.articulo, \n" +
                    "sum(L.unidades) as unidades, \n" +
                    "sum(case when " + Cadenas.SQLQuoted(unidades.get(0).getTexto()) + " = 'Cajas' then L.unidad1 \n" +
                    "         when " + Cadenas.SQLQuoted(unidades.get(0).getTexto()) + " = 'Unid' then L.unidad2 \n" +
                    "         when " + Cadenas.SQLQuoted(unidades.get(0).getTexto()) + " = 'Kilos' then L.unidad3 \n" +
                    "     else 0 end) as unidad1, \n" +
                    "sum(case when " + Cadenas.SQLQuoted(unidades.get(1).getTexto()) + " = 'Cajas' then L.unidad1 \n" +
                    "         when " + Cadenas.SQLQuoted(unidades.get(1).getTexto()) + " = 'Unid' then L.unidad2 \n" +
                    "         when " + Cadenas.SQLQuoted(unidades.get(1).getTexto()) + " = 'Kilos' then L.unidad3 \n" +
                    "     else 0 end) as unidad2, \n" +
                    "sum(case when " + Cadenas.SQLQuoted(unidades.get(2).getTexto()) + " = 'Cajas' then L.unidad1 \n" +
                    "         when " + Cadenas.SQLQuoted(unidades.get(2).getTexto()) + " = 'Unid' then L.unidad2 \n" +
                    "         when " + Cadenas.SQLQuoted(unidades.get(2).getTexto()) + " = 'Kilos' then L.unidad3 \n" +
                    "     else 0 end) as unidad3 \n" +
                    "from Carga C \n" +
                    "inner join ( \n" +
                    "     select idCarga, idPedidoSalida from CargaPedido " + whereCarga("", idCarga, listaIdCarga) +
                    "\n" +
                    "     union \n" +
                    "     select idCarga, idPedidoSalida from CargaAnexaPedido " +
                    whereCarga("", idCarga, listaIdCarga) +
                    "\n" +
                    "         ) P on C.idCarga = P.idCarga \n" +
                    "inner join ImpPedidoCliente I on P.idPedidoSalida = I.idPedidoSalida \n" +
                    "inner join ImpPedidoClienteLin L on I.idImpPedidoCliente = L.idimpPedidoCliente \n" +
                    "left join Articulo A on L.articulo = A.idArticulo \n" +
                    whereCarga("C", idCarga, listaIdCarga) +
                    "\n" +
                    "group by P.idPedidoSalida, L.articulo";
            // Each unit column takes the imported line column that matches its unit text: 'Cajas'
            // reads L.unidad1, 'Unid' L.unidad2 and 'Kilos' L.unidad3, and any other text gives 0.
            // So if the first unit is Kilos, column unidad1 of the table holds the summed
            // L.unidad3. Rows are per order and imported article, and the unit texts are quoted
            // into the SQL.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // 3- Terminar de recuperar los datos
            sql = "select C.idCarga, C.fecha, C.idCentro, C.idAlmacen, TR.matricula, \n" +
                    "if(CO.idConductor is null, TR.conductor_nombre, CO.conductor_nombre) as conductor_nombre, \n" +
                    "count(distinct(CP.idPedidoSalida)) as numPedidos, \n" +
                    "\n" +
                    "CP.idPedidoSalida, P.fecha as fechaPedido, \n" +
                    "ltrim(concat_ws(' ', P.serie, cast(P.numero as char))) as pedido, \n" +
                    "T.idTercero,T.identificacion, T.razon_social, TC.centro, TC.nombre as nombre_centro, T.nombre_comercial, \n" +
                    "P.prioridad, CP.orden,\n" +
                    "\n" +
                    "L.idArticulo, A.descripcion, L.observaciones as obsLinea, \n" +
                    "sum(if(IL.idPedidoSalida is null, if(" + unidades.get(0).getIdUnidad() + " = A.idUnidad, L.unidad1, 0), IL.unidad1)) as unidad1,\n" +
                    "sum(if(IL.idPedidoSalida is null, if(" + unidades.get(1).getIdUnidad() + " = A.idUnidad, L.unidad1, 0), IL.unidad2)) as unidad2,\n" +
                    "sum(if(IL.idPedidoSalida is null, if(" + unidades.get(2).getIdUnidad() + " = A.idUnidad, L.unidad1, 0), IL.unidad3)) as unidad3,\n" +
                    "if(P.idAlmacen = 50,'Artículos de cortes','Fresco') as tipo_articulo,\n" +
                    "cast(0 as unsigned) as idCalle,\n" +
                    "0 as seleccion,\n";
            // For tipo 6 and 7, unidades prefers the weighed expedition quantity (LP) and falls
            // back to the order line. Other tipos use the order line's first unit.
            if ((tipo == 6) || (tipo == 7)) {
                sql += "sum(ifnull(LP.unidad1,L.unidad1)) as unidades \n";
            } else {
                sql += "sum(L.unidad1) as unidades \n";
            }
            sql += "from Carga C " +
                    "inner join (" +
                    "         select idCarga, idPedidoSalida, orden from CargaPedido " + whereCarga("", idCarga, listaIdCarga) +
                    "\n" +
                    "         union \n" +
                    "         select idCarga, idPedidoSalida, orden from CargaAnexaPedido " +
                    whereCarga("", idCarga, listaIdCarga) +
                    "\n" +
                    "             ) CP on C.idCarga = CP.idCarga " +
                    "inner join PedidoSalida P on CP.idPedidoSalida = P.idPedidoSalida \n" +
                    "inner join PedidoSalidaLinea L on P.idPedidoSalida = L.idPedidoSalida \n" +
                    "left join " + nombre_tabla +
                    " IL on L.idPedidoSalida = IL.idPedidoSalida and L.idArticulo = IL.articulo \n" +
                    "left join Articulo A on L.idArticulo = A.idArticulo \n" +
                    "left join Tercero T on P.idTercero = T.idTercero \n" +
                    "left join TerceroCentro TC on P.idTerceroCentro = TC.idTerceroCentro \n" +
                    "left join Transporte TR on C.idTransporte = TR.idTransporte \n" +
                    "left join Conductor CO on TR.idConductor = CO.idConductor \n";
            // For tipo 6 and 7, LP sums weighed expedition quantities per order and article, over
            // the selected loads plus the idCargaAnexa loads recorded for them in
            // CargaAnexaPedido.
            if ((tipo == 6) || (tipo == 7)) {
                sql += " left join ( \n" +
                        "select E.idPedidoSalida, P.idArticulo, sum(P.unidad1) as unidad1 \n" +
                        "from ( \n" +
                        "     select idCarga from Carga " + whereCarga("", idCarga, listaIdCarga) + "\n" +
                        "     union \n" +
                        "     select idCargaAnexa as idCarga from CargaAnexaPedido " +
                        whereCarga("", idCarga, listaIdCarga) + " group by 1 \n" +
                        "     ) C \n" +
                        "inner join Expedicion E on C.idCarga = E.idCarga \n" +
                        "inner join ExpedicionLineaPesada P on E.idExpedicion = P.idExpedicion \n" +
                        "group by 1,2 \n" +
                        "     ) LP on L.idPedidoSalida = LP.idPedidoSalida and L.idArticulo = LP.idArticulo \n";
            }
            sql += whereCarga("C", idCarga, listaIdCarga);

            if ((tipo == 1) || (tipo == 4)) { // Con peso variable
                sql += " and A.pesoVariable = 1 \n";
            } else if ((tipo == 2) || (tipo == 5)) { // Sin peso variable
                sql += " and A.pesoVariable = 0 \n";
            }

            // Tipo 6 and 7 keep lines of warehouse 50 orders or of articles with classification 1
            // or 2. tipo_articulo in the select labels the warehouse 50 rows.
            if ((tipo == 6) || (tipo == 7)) {
                sql += " and ((P.idAlmacen = 50) or A.idArticuloClasificacion in (1, 2)) \n";
            }

            if ((tipo >= 0) && (tipo <= 2)) { // Resumen por artículo
                sql += " group by L.idArticulo \n order by C.idCarga, CP.orden, CP.idPedidoSalida, L.idArticulo ";
            } else if ((tipo >= 3) && (tipo <= 5)) { // Resumen por pedidos
                sql += " group by CP.idPedidoSalida, L.idArticulo \n" +
                        "order by C.idCarga, CP.orden, CP.idPedidoSalida, idCalle ";
            } else if (tipo == 6) { // Resumen por tercero
                sql += " group by T.idTercero, L.idArticulo ";
            } else if (tipo == 7) {
                sql += "group by CP.idPedidoSalida, L.idArticulo";
            }

            // Each of the three quantities uses the imported table when the line has an imported
            // row. Otherwise the order line's first-unit quantity counts only for the unit equal
            // to the article's own unit. Example: an article in unit 2 with 5 ordered and no
            // import gives 0, 5 and 0 when the units are 1, 2 and 3.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                ResumenArticulos ra = new ResumenArticulos();

                // The header, and the unit names on a ResumenArticulos, are set from the first row
                // only.
                if (primeraVez) {
                    cc.setCabecera(new CabeceraCarga());
                    cc.getCabecera().setTipo(tipo);
                    cc.setLineasResumen(new ArrayList<>());

                    cc.getCabecera().setIdCarga(rs.getInt("idCarga"));
                    cc.getCabecera().setFecha(rs.getDate("fecha"));
                    if (cc.getCabecera().getFecha() != null) {
                        cc.getCabecera().setFechaFormateada(Fecha.formateaFecha(cc.getCabecera().getFecha()));
                    }
                    cc.getCabecera().setMatricula((rs.getString("matricula") != null) ?
                            rs.getString("matricula").trim() : null);
                    cc.getCabecera().setConductorNombre((rs.getString("conductor_nombre") != null) ?
                            rs.getString("conductor_nombre").trim() : null);
                    cc.getCabecera().setNombreUnidad1(unidades.get(0).getTexto());
                    cc.getCabecera().setNombreUnidad2(unidades.get(1).getTexto());
                    cc.getCabecera().setNombreUnidad3(unidades.get(2).getTexto());

                    ra.setNombreUnidad1(unidades.get(0).getTexto());
                    ra.setNombreUnidad2(unidades.get(1).getTexto());
                    ra.setNombreUnidad3(unidades.get(2).getTexto());

                    primeraVez = false;
                }
                ra.setIdCarga(rs.getInt("idCarga"));
                ra.setFecha(rs.getDate("fecha"));
                if (ra.getFecha() != null) {
                    ra.setFechaFormateada(Fecha.formateaFecha(ra.getFecha()));
                }
                ra.setIdCentro(rs.getInt("idCentro"));
                ra.setIdAlmacen(rs.getInt("idAlmacen"));
                ra.setMatricula(rs.getString("matricula"));
                ra.setConductorNombre((rs.getString("conductor_nombre") != null) ?
                        rs.getString("conductor_nombre").trim() : null);
                ra.setNumPedidos(rs.getInt("numPedidos"));
                ra.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                ra.setFechaPedido(rs.getDate("fechaPedido"));
                if (ra.getFechaPedido() != null) {
                    ra.setFechaPedidoFormateada(Fecha.formateaFecha(ra.getFechaPedido()));
                }
                ra.setPedido(rs.getString("pedido"));
                ra.setIdTercero(rs.getLong("idTercero"));
                ra.setIdentificacion(rs.getString("identificacion"));
                ra.setRazonSocial(rs.getString("razon_social"));
                ra.setCentro(rs.getString("centro"));
                ra.setNombreCentro(rs.getString("nombre_centro"));
                ra.setNombreComercial(rs.getString("nombre_comercial"));
                ra.setPrioridad(rs.getInt("prioridad"));
                ra.setOrden(rs.getInt("orden"));
                ra.setIdArticulo(rs.getString("idArticulo"));
                ra.setDescripcion(rs.getString("descripcion"));
                ra.setObsLinea(rs.getString("obsLinea"));
                ra.setUnidad1(rs.getDouble("unidad1"));
                ra.setUnidad1Redondeada(Cadenas.formateaNumeroES(ra.getUnidad1(), 2));
                ra.setUnidad2(rs.getDouble("unidad2"));
                ra.setUnidad2Redondeada(Cadenas.formateaNumeroES(ra.getUnidad2(), 2));
                ra.setUnidad3(rs.getDouble("unidad3"));
                ra.setUnidad3Redondeada(Cadenas.formateaNumeroES(ra.getUnidad3(), 2));
                ra.setTipoArticulo(rs.getString("tipo_articulo"));
                ra.setIdCalle(rs.getInt("idCalle"));
                ra.setSeleccion(rs.getInt("seleccion"));
                // unidades is the quantity the conversion below splits. The unit columns read
                // above are replaced whenever that conversion runs.
                ra.setUnidades(rs.getDouble("unidades"));
                ra.setUnidadesRedondeada(Cadenas.formateaNumeroES(ra.getUnidades(), 2));

                cc.getLineasResumen().add(ra);
            }

            if ((cc.getLineasResumen() != null) && (!cc.getLineasResumen().isEmpty())) {
                for (ResumenArticulos ra : cc.getLineasResumen()) {
                    // Recuperar la calle del hueco en el que está reservado el artículo
                    if ((tipo >= 3) && (tipo <= 5)) {
                        // For per-order tipos, the street of the article's reserved hueco
                        // (tipoHueco 1) in the line's centre replaces the 0 from the query. With
                        // several reserved huecos, the first row returned is used.
                        sql = "select R.idCalle \n" +
                                "from HuecoArticuloReservado R \n" +
                                "inner join Hueco H on R.idCentro = H.idCentro and \n" +
                                "                     R.idAlmacen = H.idAlmacen and \n" +
                                "                     R.idZona = H.idZona and \n" +
                                "                     R.idCalle = H.idCalle and \n" +
                                "                     R.idSeccion = H.idSeccion and \n" +
                                "                     R.idNivel = H.idNivel and \n" +
                                "                     R.idHueco = H.idHueco and \n" +
                                "                     R.idSubhueco = H.idSubhueco \n" +
                                "where R.idArticulo = ? and \n" +
                                "     R.idCentro = " + ra.getIdCentro() + " and \n" +
                                "     H.tipoHueco = 1";
                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        st.setString(1, ra.getIdArticulo());
                        rs = st.executeQuery();
                        if (rs.next()) {
                            ra.setIdCalle(rs.getInt("idCalle"));
                        }
                    }

                    // Conversión de unidades
                    cajas = 0;
                    unid = 0;
                    kilos = 0;
                    // The conversion runs only when all three unit ids are known; otherwise the
                    // quantities from the query stay and nothing is added to the totals. The ids
                    // go in reverse, third, second, first, into the argument positions that
                    // getFaltasRecogida fills with the box, kilo and unit ids.
                    if ((unidades.size() == 3) && (unidades.get(0).getIdUnidad() != null) &&
                            (unidades.get(1).getIdUnidad() != null) && (unidades.get(2).getIdUnidad() != null)) {
                        String res = Comun.conversionesLlinares(conf, ra.getIdArticulo(), ra.getUnidades(),
                                cajas, kilos, unid, unidades.get(2).getIdUnidad(),
                                unidades.get(1).getIdUnidad(), unidades.get(0).getIdUnidad());
                        if ((res != null) && (!res.isEmpty()) && (res.split("#").length == 3)) {
                            String[] s = res.split("#");
                            cajas = Double.parseDouble(s[0]);
                            kilos = Double.parseDouble(s[1]);
                            unid = Double.parseDouble(s[2]);
                        }
                        // The results then overwrite the three quantities: unidad1 holds whole
                        // boxes, unidad2 whole units and unidad3 the remaining kilos.
                        ra.setUnidad1(0.0);
                        ra.setUnidad1Redondeada(null);
                        ra.setUnidad2(0.0);
                        ra.setUnidad2Redondeada(null);
                        ra.setUnidad3(0.0);
                        ra.setUnidad3Redondeada(null);

                        // Determinar las equivalencias entre unidades
                        cajasUnid = 0;
                        cajasKilos = 0;
                        unidKilos = 0;
                        if (cajas != 0) {
                            cajasUnid = unid / cajas;
                            cajasKilos = kilos / cajas;
                        }
                        if (unid != 0) {
                            unidKilos = kilos / unid;
                        }
                        // Example: the helper returns 4.5 boxes, 45 units and 9 kilos, giving 10
                        // units and 2 kilos per box and 0.2 kilos per unit. unidad1 becomes 4, the
                        // half box becomes 5 units, unidad2 is 5, and unidad3 is 0.
                        if (cajas != 0) {
                            ra.setUnidad1(Matematicas.truncateSafely(cajas));
                            ra.setUnidad1Redondeada(Cadenas.formateaNumeroES(ra.getUnidad1(), 2));
                            cajas -= ra.getUnidad1();
                            unid = 0;
                            kilos = 0;
                            if (cajasUnid != 0) {
                                unid = Matematicas.redondea(cajas * cajasUnid, 2);
                            } else if (cajasKilos != 0) {
                                kilos = Matematicas.redondea(cajas * cajasKilos, 2);
                            }
                        }
                        if (unid != 0) {
                            ra.setUnidad2(Matematicas.truncateSafely(unid));
                            ra.setUnidad2Redondeada(Cadenas.formateaNumeroES(ra.getUnidad2(), 2));
                            unid -= ra.getUnidad2();
                            kilos = 0;
                            if (unidKilos != 0) {
                                kilos = Matematicas.redondea(unid * unidKilos, 2);
                            }
                        }
                        ra.setUnidad3(kilos);
                        ra.setUnidad3Redondeada(Cadenas.formateaNumeroES(ra.getUnidad3(), 2));

                        // Totalizado
                        totalUnidad1 = totalUnidad1 + ra.getUnidad1();
                        totalUnidad2 = totalUnidad2 + ra.getUnidad2();
                        totalUnidad3 = totalUnidad3 + ra.getUnidad3();
                    }
                }

                // Totals are set only when there are lines; otherwise the totalizado object keeps
                // the state it was created with.
                cc.getTotalizado().setTotalUnidad1(totalUnidad1);
                cc.getTotalizado().setTotalUnidad1Redondeada(Cadenas.formateaNumeroES(totalUnidad1, 2));
                cc.getTotalizado().setTotalUnidad2(totalUnidad2);
                cc.getTotalizado().setTotalUnidad2Redondeada(Cadenas.formateaNumeroES(totalUnidad2, 2));
                cc.getTotalizado().setTotalUnidad3(totalUnidad3);
                cc.getTotalizado().setTotalUnidad3Redondeada(Cadenas.formateaNumeroES(totalUnidad3, 2));

            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
            // Returning inside catch still runs finally, so the temporary table is dropped after
            // errors too.
            return cc;
        } finally {
            borrarTablaTemporal(nombre_tabla, temporary);
        }

        return cc;
    }

    /**
     * Builds the WHERE clause shared by the summary queries. A positive idCarga gives an equality
     * on idCarga. Otherwise a non-empty list gives an IN over the normalised list, or 'in (null)',
     * which matches nothing, when the list cannot be normalised. With neither, it returns '' and
     * the query covers every load. Example: alias 'C', idCarga 0 and list '4, 9' give ' where
     * C.idCarga in (4,9)'.
     */
    private String whereCarga(String alias, int idCarga, String listaIdCarga) {
        String salida = "";

        if ((alias != null) && (!alias.isEmpty())) {
            alias += ".";
        }

        if (idCarga > 0) {
            salida = " where " + alias + "idCarga=" + idCarga;
        } else if ((listaIdCarga != null) && (!listaIdCarga.isEmpty())) {
            String lista = normalizaListaIdCarga(listaIdCarga);
            salida = " where " + alias + "idCarga in " + ((lista != null) ? lista : "(null)");
        }

        return salida;
    }

    /**
     * Turns a comma-separated list of load ids, with or without surrounding parentheses, into
     * '(a,b,...)' with each item parsed as a long. It returns null if any item is not a number. '
     * (12, 7,30) ' gives '(12,7,30)'. Because split keeps empty items (limit -1), '', '()', '12,'
     * and '12,,7' all return null.
     */
    private static String normalizaListaIdCarga(String listaIdCarga) {
        String s = listaIdCarga.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1);
        }
        StringBuilder sb = new StringBuilder("(");
        for (String parte : s.split(",", -1)) {
            long valor;
            try {
                valor = Long.parseLong(parte.trim());
            } catch (NumberFormatException e) {
                return null;
            }
            if (sb.length() > 1) {
                sb.append(",");
            }
            sb.append(valor);
        }
        return sb.append(")").toString();
    }

    /**
     * Produces label output for one load. It reads the load's agency name, fills a field map with
     * agency, load number, barcode and copies, and hands the map to ComunController.generaZPL with
     * the format and client identification. Returns an empty list when the load does not exist. r
     * is changed here only on SQLException, so otherwise it keeps its earlier state or whatever
     * generaZPL sets.
     */
    public List<String> getImprimirEtiquetaCarga(long idCarga, String formato, String identificacionCliente, int copias,
                                                 Respuesta r) {

        final String funcion = "CargaController.getImprimirEtiquetaCarga";
        List<String> etiqueta = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();
        EtiquetaCarga tbEtiquetasCarga = null;

        String idCargaFormateado = "";

        // Gestionamos el numero de carga para mostrar con 9 digitos
        int length = String.valueOf(idCarga).length();

        // Left-pads the id with zeros to nine digits: 1234 gives '000001234' and the barcode text
        // 'C000001234'. Ids of nine or more digits get no padding.
        for (int i = length; i < 9; i++)
            idCargaFormateado = idCargaFormateado + 0;

        idCargaFormateado = idCargaFormateado + idCarga;

        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    "SELECT C.idCarga, C.fecha, AT.razon_social \n" +
                            " FROM Carga C \n" +
                            "     LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte \n" +
                            "     LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = T.idAgenciaTransporte \n" +
                            " WHERE C.idCarga = " + idCarga)) {
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        tbEtiquetasCarga = new EtiquetaCarga();
                        tbEtiquetasCarga.setNombreAgencia(rs.getString("razon_social"));
                        // The load number is the id as read, without the padding used for the
                        // barcode.
                        tbEtiquetasCarga.setNumeroCarga(rs.getString("idCarga").trim());
                        tbEtiquetasCarga.setCodigoBarras("C" + idCargaFormateado);
                        tbEtiquetasCarga.setTextoCodigoBarras("C" + idCargaFormateado);
                    }
                }
            }

            if (tbEtiquetasCarga != null) {

                // Field names and values are handed to ComunController.generaZPL together with the
                // format. copies goes in both as a field and as an argument.
                lista.put("NombreAgencia", tbEtiquetasCarga.getNombreAgencia());
                lista.put("NumeroCarga", tbEtiquetasCarga.getNumeroCarga());
                lista.put("CodigoBarras", tbEtiquetasCarga.getCodigoBarras());
                lista.put("TextoCodigoBarras", tbEtiquetasCarga.getTextoCodigoBarras());
                lista.put("Copias", String.valueOf(copias));

                etiqueta = ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", r);
            }

        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            r.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }
        return etiqueta;
    }

    /**
     * Maps the current row into a TipoCarga, reading each column under prefijo plus the column
     * name, so the same mapper fits queries with prefixed aliases. Does not move the cursor. On
     * SQLException the error is printed and a partly filled object is returned.
     */
    public static TipoCarga rellenaTipoCarga(ResultSet rs, String prefijo) {
        TipoCarga tipoCarga = new TipoCarga();
        try {
            tipoCarga.setIdTipoCarga(rs.getInt(prefijo + "idTipoCarga"));
            tipoCarga.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tipoCarga;
    }

    /**
     * Maps one row of the getCargas query by that query's aliases (nombre_agencia, texto_estado,
     * num_pedidos, text_TipoCarga and others), so renaming an alias there requires the same change
     * here. Matricula and driver go into a new Transporte object.
     */
    public static CargaCustom rellenaCargaCustom(ResultSet rs, String prefijo) {
        CargaCustom cargaCustom = new CargaCustom();
        try {
            cargaCustom.setIdCentro(rs.getInt(prefijo + "idCentro"));
            cargaCustom.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            cargaCustom.setAgenciaTransporte(rs.getString(prefijo + "nombre_agencia"));
            cargaCustom.setEstado(rs.getString(prefijo + "texto_estado"));
            cargaCustom.setFecha(rs.getDate(prefijo + "fecha"));
            cargaCustom.setFechaEntrada(rs.getDate(prefijo + "fechaEntrada"));
            cargaCustom.setFechaSalida(rs.getDate(prefijo + "fechaSalida"));
            cargaCustom.setNumCarga(rs.getInt(prefijo + "idCarga"));
            cargaCustom.setNumPedidos(rs.getInt(prefijo + "num_pedidos"));
            cargaCustom.setTransporte(new Transporte());
            cargaCustom.getTransporte().setMatricula(rs.getString(prefijo + "matricula"));
            cargaCustom.getTransporte().setConductorNombre(rs.getString(prefijo + "conductor_nombre"));
            cargaCustom.setIdEstadoCarga(rs.getInt(prefijo + "idEstadoCarga"));

            // Any non-zero value counts as true; SQL NULL reads as 0 and so as false.
            if (rs.getShort(prefijo + "mercanciaPeligrosa") == 0)
                cargaCustom.setMercanciaPeligrosa(false);
            else
                cargaCustom.setMercanciaPeligrosa(true);

            if (rs.getShort(prefijo + "facturado") == 0)
                cargaCustom.setFacturado(false);
            else
                cargaCustom.setFacturado(true);

            cargaCustom.setTipoCargaDescripcion(rs.getString(prefijo + "text_TipoCarga"));

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return cargaCustom;
    }

    /**
     * Maps one row of getPedidosIncluidosEnCarga by its aliases. JDBC column labels are matched
     * case-insensitively, so idcarga reads the idcarga column of that query. noAutorizarEnvio and
     * devolucion become true for any non-zero value.
     */
    public static PedidosIncluidosEnCarga rellenaPedidosIncluidosEnCarga(ResultSet rs, String prefijo) {
        PedidosIncluidosEnCarga pedidosIncluidos = new PedidosIncluidosEnCarga();
        try {
            pedidosIncluidos.setAgenciaTransporte(rs.getString(prefijo + "AgenciaTransporteExpedicion"));
            pedidosIncluidos.setCarga(rs.getInt(prefijo + "idcarga"));
            pedidosIncluidos.setCliente(rs.getString(prefijo + "nombre_cliente"));
            pedidosIncluidos.setDocumento(rs.getString(prefijo + "num_documento"));
            pedidosIncluidos.setEstado(rs.getString(prefijo + "texto_estado"));
            pedidosIncluidos.setFechaAnulacion(rs.getDate(prefijo + "fechaAnulacion"));
            pedidosIncluidos.setFechaExpedicion(rs.getDate(prefijo + "fecha_expedicion"));
            pedidosIncluidos.setFechaFacturacion(rs.getDate(prefijo + "fechaFacturacion"));
            pedidosIncluidos.setFechaServicio(rs.getDate(prefijo + "fechaServicio"));
            pedidosIncluidos.setNombreCentroCliente(rs.getString(prefijo + "nombre_cliente_centro"));
            pedidosIncluidos.setNumExpedicion(rs.getInt(prefijo + "idExpedicion"));
            pedidosIncluidos.setNumPedido(rs.getInt(prefijo + "idPedidoSalida"));
            pedidosIncluidos.setSerieNumero(rs.getString(prefijo + "serie_numero"));
            pedidosIncluidos.setSuPedido(rs.getString(prefijo + "su_pedido"));
            pedidosIncluidos.setTracking(rs.getString(prefijo + "tracking"));
            pedidosIncluidos.setUsuarioAnulacion(rs.getString(prefijo + "usuario_anulacion"));
            pedidosIncluidos.setUsuarioFacturacion(rs.getString(prefijo + "usuario_facturacion"));
            pedidosIncluidos.setAgrupacion(rs.getString(prefijo + "texto_agrupacion"));

            if (rs.getInt(prefijo + "noAutorizarEnvio") == 0)
                pedidosIncluidos.setNoAutorizado(false);
            else
                pedidosIncluidos.setNoAutorizado(true);

            if (rs.getInt(prefijo + "devolucion") == 0)
                pedidosIncluidos.setDevolver(false);
            else
                pedidosIncluidos.setDevolver(true);

            // An order counts as finished when the CASE text contains 'Cerrado', which the query
            // produces only for expedition state 1. An order without an expedition has an empty
            // text and is not finished.
            if(rs.getString(prefijo + "texto_estado").contains("Cerrado"))
                pedidosIncluidos.setFinalizacion(true);
            else
                pedidosIncluidos.setFinalizacion(false);
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return pedidosIncluidos;
    }

    /**
     * Maps one row of getLineasPedido. The Articulo object is built from the same columns as the
     * line's own id, description and reference, and mercanciaPeligrosa is read as a boolean.
     */
    public static LineaPedido rellenaLineaPedido(ResultSet rs, String prefijo) {
        LineaPedido lineaPedido = new LineaPedido();
        try {
            lineaPedido.setDescripcion(rs.getString(prefijo + "descripcion"));
            lineaPedido.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            lineaPedido.setMercanciaPeligrosa(rs.getBoolean(prefijo + "mercanciaPeligrosa"));
            lineaPedido.setPedido(rs.getInt(prefijo + "unidad1"));
            lineaPedido.setServido(rs.getInt(prefijo + "serv_unidad1"));
            lineaPedido.setReferencia(rs.getString(prefijo + "referencia"));

            lineaPedido.setArticulo(new Articulo(rs.getString(prefijo + "idArticulo")));
            lineaPedido.getArticulo().setDescripcion(rs.getString(prefijo + "descripcion"));
            lineaPedido.getArticulo().setReferencia(rs.getString(prefijo + "referencia"));
            lineaPedido.getArticulo().setCodigoBarras(rs.getString(prefijo + "codigo_Barras"));

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return lineaPedido;
    }

}
