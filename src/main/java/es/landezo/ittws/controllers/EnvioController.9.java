package es.landezo.ittws.controllers;

import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

/**
 * Queries about envíos, their logistic containers and their expediciones, built as SQL over the
 * connection supplied by the configuration.
 */
public class EnvioController {

    /**
     * Supplies the database connection and the client configuration values used by every query.
     */
    private final Configuracion conf;

    /**
     * Obtiene el número de reexpediciones de un envío
     * @param idEnvio Identificador del envío
     * @return Número de reexpediciones en el envío
     */

    public int getTotalReexpediciones(int idEnvio) {
        int reexpediciones = 0;
        String contenedoresLogisticos = "";
        PreparedStatement st = null;
        ResultSet rs = null;

        // Listado de los contenedores incluidos en el envío. Una vez obtenidos obtenemos las líneas que contiene cada uno de ellos
        String sql = "SELECT T.* \n " +
                "FROM ( \n " +
                "SELECT 0 as reexpedicion, CL.idContenedorLogistico \n " +
                "FROM ContenedorLogistico CL \n " +
                " LEFT JOIN Tercero T ON T.idTercero = CL.idTercero \n " +
                " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CL.idTerceroCentro \n " +
                " LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n " +
                " LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n " +
                " LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n " +
                " LEFT JOIN AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n " +
                " LEFT JOIN Expedicion E on E.idExpedicion = CLL.idExpedicion \n " +
                " LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n " +
                "WHERE CL.idEnvio = " + idEnvio + "\n " +
                "GROUP BY CL.idContenedorLogistico \n " +
                "UNION \n " +
                "  SELECT 1 as reexpedicion, CLR.idContenedorLogistico \n " +
                " FROM ContenedorLogisticoRecep CLR \n " +
                " LEFT JOIN Tercero T ON T.idTercero = CLR.idTercero \n " +
                " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CLR.idTerceroCentro \n " +
                " LEFT JOIN ContenedorLogisticoLineasRecep CLLR ON CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n " +
                " LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLLR.idExpedicion and EL.sscc = CLLR.sscc \n " +
                " LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n " +
                " LEFT JOIN  AgenciaTransporte AT on CLR.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n " +
                " LEFT JOIN Expedicion E on E.idExpedicion = CLLR.idExpedicion \n " +
                " LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n " +
                "WHERE CLR.idEnvio = " + idEnvio + "\n " +
                "GROUP BY CLR.idContenedorLogistico \n " +
                "\n ) T \n \n " +
                "GROUP BY T.idContenedorLogistico \n " +
                "ORDER BY T.idContenedorLogistico; ";

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            // The first branch of the union yields 0 per container and the reception branch yields
            // 1. The sum here is therefore the number of containers registered through reception.
            while (rs.next()) {
                // Suma las reexpediciones de cada contenedor y guarda su identificador
                reexpediciones = reexpediciones + rs.getInt("reexpedicion");
                contenedoresLogisticos += "'" + rs.getString("idContenedorLogistico") + "',";
            }


            // The second query runs only when the envío has containers and none came back flagged
            // from the reception table. If any container is a reexpedition, the count from the
            // first query is returned on its own and the per-SSCC count is skipped.
            if (!contenedoresLogisticos.isEmpty() && reexpediciones == 0) {
                // Drops the trailing comma and wraps the list, so "'7','9'," becomes "('7','9')".
                // The isEmpty check above means the IN list never reaches SQL empty.
                contenedoresLogisticos = "(" + contenedoresLogisticos.substring(0, contenedoresLogisticos.length() - 1) + ")";


                // Contabilizamos las líneas de los contenedores del envío que constan como reexpedidas
                sql = " SELECT T.* \n" +
                        " FROM ( \n" +
                        "  SELECT if(CLR.idContenedorLogistico is not null, 1, 0) as reexpedicion, \n" +
                        "        CLL.idContenedorLogistico, CLL.sscc \n" +
                        " FROM ContenedorLogisticoLineas CLL \n" +
                        "     LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n" +
                        "     LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                        "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                        "     LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion and \n" +
                        "                                          EC.sscc = CLL.sscc \n" +
                        "     LEFT JOIN Usuario U ON U.idUsuario = CLL.idUsuarioCreacion \n" +
                        "     LEFT JOIN Persona P ON P.idPersona = U.idPersona \n" +
                        "  LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                        "  LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                        "  LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n" +
                        "  LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
                        "    LEFT JOIN ContenedorLogisticoRecep CLR ON CLR.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                        "\n WHERE CLL.idContenedorLogistico IN " + contenedoresLogisticos + "\n " +
                        "GROUP BY CLL.sscc \n " +
                        "UNION \n" +
                        "  SELECT 1 as reexpedicion, \n" +
                        "        CLLR.idContenedorLogistico, CLLR.sscc \n" +
                        " FROM ContenedorLogisticoLineasRecep CLLR \n" +
                        "     LEFT JOIN Expedicion E ON E.idExpedicion = CLLR.idExpedicion \n" +
                        "     LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                        "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                        "     LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion and \n" +
                        "                                          EC.sscc = CLLR.sscc \n" +
                        "     LEFT JOIN Usuario U ON U.idUsuario = CLLR.idUsuarioCreacion \n" +
                        "     LEFT JOIN Persona P ON P.idPersona = U.idPersona \n" +
                        "  LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                        "  LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                        "  LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLLR.idExpedicion and EL.sscc = CLLR.sscc \n" +
                        "  LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
                        " WHERE CLLR.idContenedorLogistico IN " + contenedoresLogisticos + "\n " +
                        "GROUP BY CLLR.sscc \n" +
                        "\n ) T \n" +
                        " GROUP BY T.sscc \n" +
                        " ORDER BY T.sscc ";

                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();

                while (rs.next()) {
                    // Each SSCC row adds 1 if it comes from the reception lines, or if its
                    // container also exists in ContenedorLogisticoRecep. It adds 0 otherwise, so
                    // the total is the number of reexpedited SSCCs.
                    reexpediciones = reexpediciones + rs.getInt("reexpedicion");
                }
            }

            rs.close();
            st.close();

        } catch (SQLException e) {
            // SQL errors are only printed. The method still returns whatever count was reached
            // before the failure, which is 0 if the first query failed.
            System.out.println("getTotalReexpediciones ->" + e.getMessage());
        } finally {
            try {

                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }

            } catch (SQLException ex) {
                System.out.println("getTotalReexpediciones ->" + ex.getMessage());
            }
        }

        // Returns 0 both for an envío without containers and for a query that failed.
        return reexpediciones;
    }


    /**
     * Comprueba si alguna expedición del envío tiene solo parte de sus contenedores enviados
     * @param idEnvio Identificador del envío
     * @return true si alguna expedición tiene contenedores enviados y otros sin enviar, false en otro caso
     */
    public boolean checkEnvioStockEnviado(int idEnvio) {
        boolean result = false;
        boolean tpv = false;
        // Read once per call and applied to every expedition row in the loop below.
        boolean proinco = conf.ConfiguracionValorString("identificacion_cliente").equals("PROINCO");

        // Expediciones de los contenedores del envío con estado 1 o 4 y sin número de documento
        String sql = " SELECT EX.idExpedicion, EX.estado, EX.idPedidoSalida, EX.idCarga, PS.idTipoPedido, I.tipo, PS.pedidoERP \n" +
                " FROM Envio E \n" +
                " INNER JOIN ContenedorLogistico CL ON CL.idEnvio = E.idEnvio \n" +
                " INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                " INNER JOIN Expedicion EX ON EX.idExpedicion = CLL.idExpedicion \n" +
                " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = EX.idPedidoSalida \n" +
                " LEFT JOIN ImpPedidoCliente I ON I.idPedidoSalida = PS.idPedidoSalida \n" +
                " WHERE E.idEnvio = " + idEnvio + " \n" +
                " AND EX.estado in (1,4) \n" +
                " AND EX.numero_documento <= 0 \n" +
                " GROUP BY EX.idExpedicion \n" +
                "ORDER BY EX.idExpedicion;";

        try {
            // Both counters are reset for each expedition before its SSCCs are read.
            int contenedoresTotal;
            int contenedoresEnviados;

            // Statement and result set close automatically, including when the inner query throws.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs1 = st.executeQuery()) {
                while (rs1.next()) {

                    // Si es pedido de TPV no se comprueba su stock
                    if (proinco && rs1.getInt("tipo") == 4 || rs1.getInt("tipo") == 5) {
                        tpv = true;
                    }

                    // Comprobamos contenedores de la expedición introducidos en el envío
                    if (rs1.getInt("idTipoPedido") == 0 && !tpv) {
                        contenedoresTotal = 0;
                        contenedoresEnviados = 0;

                        // "enviado" is 1 only when the SSCC has a line in
                        // ContenedorLogisticoLineas for this expedition and that line's container
                        // belongs to this envío. SSCCs are taken from both ExpedicionContenedor
                        // and ExpedicionLinea so that neither source is missed. An SSCC with lines
                        // in several containers produces one row per line, and each of those rows
                        // is counted.
                        sql = " SELECT EC.sscc, if(CLL.sscc is null, 0, if(CL.idEnvio is null, 0, 1) ) as enviado \n" +
                                " FROM ( SELECT distinct sscc \n" +
                                " FROM ExpedicionContenedor \n" +
                                " WHERE idExpedicion = " + rs1.getInt("idExpedicion") + " \n" +
                                " UNION \n" +
                                " SELECT distinct sscc \n" +
                                " FROM ExpedicionLinea \n" +
                                " WHERE idExpedicion = " + rs1.getInt("idExpedicion") + " ) EC \n" +
                                " LEFT JOIN  ContenedorLogisticoLineas CLL ON CLL.idExpedicion = " + rs1.getInt("idExpedicion") + " and CLL.sscc = EC.sscc " +
                                " LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico and \n" +
                                " CL.idEnvio = " + idEnvio + ";";

                        // The inner statement is closed after each expedition, before the next
                        // outer row is read.
                        try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sql);
                             ResultSet rs2 = st2.executeQuery()) {
                            while (rs2.next()) {
                                contenedoresTotal++;

                                if (rs2.getInt("enviado") == 1) {
                                    contenedoresEnviados++;
                                }
                            }
                        }

                        // Flags only a partial shipment, where some SSCCs of the expedition are in
                        // the envío and others are not. Zero sent, or all sent, leaves the result
                        // unchanged. Once true, the result stays true for the remaining rows.
                        if (contenedoresTotal > 0 && contenedoresTotal != contenedoresEnviados) {
                            if (contenedoresEnviados > 0) {
                                result = true;
                            }
                        }
                    }
                }
            }

        } catch (SQLException e) {
            // Errors are printed and the method returns the result reached so far, which is false
            // if nothing was flagged.
            System.out.println("checkEnvioStockEnviado ->" + e.getMessage());
        }

        return result;
    }


    /**
     * Comprueba si un envío está pendiente de facturar alguna de sus expediciones
     * @param idEnvio Identificador del envío
     * @return true si hay pendiente alguna expedición, false en otro caso
     */
    public boolean checkEnvioSinFacturar(int idEnvio) {
        boolean result = false;

        // Expediciones con cargas incluidas en el envío aún no facturadas
        String sql = " SELECT count(distinct EX.idExpedicion) as no_facturadas \n" +
                " FROM Envio E \n" +
                " INNER JOIN ContenedorLogistico CL ON CL.IdEnvio = E.IdEnvio \n" +
                " INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                " INNER JOIN Expedicion EX ON EX.idExpedicion = CLL.idExpedicion \n" +
                " WHERE E.idEnvio = " + idEnvio + " \n" +
                " AND EX.estado in (1,4) \n" +
                " AND EX.numero_documento <= 0 ;";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
            // A COUNT without GROUP BY always returns exactly one row, so this check only guards
            // against an empty cursor.
            if (rs.next()) {
                // Any expedition in state 1 or 4 with numero_documento <= 0 counts as pending,
                // however many containers it has in the envío.
                if (rs.getInt("no_facturadas") > 0) {
                    result = true;
                }
            }
        } catch (SQLException e) {
            // On error the method reports the envío as fully invoiced (false).
            System.out.println("checkEnvioSinFacturar ->" + e.getMessage());
        }

        return result;
    }

    /**
     * Obtiene un listado de idsEnvio de una agencia de transporte en un rango de fechas de salida
     * @param fechaInicio Fecha de inicio del rango a incluir
     * @param fechaFin Fecha final del rango a incluir
     * @param idAgenciaTransporte Identificador de la agencia de transporte seleccionada
     * @return Listado de idsEnvio válidos
     */
    public List<Integer> getEnviosByAgenciaTransporteAndFecha(Date fechaInicio, Date fechaFin, int idAgenciaTransporte) {

        String funcion = "EnvioController.getEnviosByAgenciaTransporteAndFecha";
        List<Integer> idsEnvio = new ArrayList<>();

        // date() compares only the day, and both ends are inclusive. A fechaFin carrying a time
        // such as 10:00 still includes departures later that day. GROUP BY keeps each idEnvio once
        // in the returned list.
        String sql = "SELECT idEnvio\n" +
                " FROM Envio \n" +
                " WHERE date(fechaSalida) >= " + Cadenas.SQLQuoted(Fecha.formateaFechaEng(fechaInicio)) + " and date(fechaSalida) <= " + Cadenas.SQLQuoted(Fecha.formateaFechaEng(fechaFin)) + "\n" +
                " AND idAgenciaTransporte = " + idAgenciaTransporte + "\n" +
                " GROUP BY idEnvio \n" +
                " ORDER BY idEnvio ";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                idsEnvio.add(rs.getInt("idEnvio"));
            }
        } catch (SQLException e) {
            // A failing query yields an empty or partial list rather than an exception.
            System.out.println(funcion + " -> " + e.getMessage());
        }

        return idsEnvio;
    }


}
