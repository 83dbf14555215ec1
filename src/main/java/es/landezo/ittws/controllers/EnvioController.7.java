package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLinea;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the logistic-unit (SSCC) listing of a shipment from its logistic containers, reading both
 * the regular lines table and the reception lines table.
 */
public class EnvioController {
    private final Configuracion conf;

    /**
     * Retorna las unidades logisticas (SSCC) de los contenedores logisticos de un envio
     * @param idEnvio identificador del envio
     * @return Lista de unidades logisticas de los contenedores logisticos del envio
     */
    public List<ContenedorLogisticoLinea> getSSCCEnvio(int idEnvio) {
        // Container lookup for the shipment; only the container ids from this list are used
        // afterwards. A null or empty result falls through to the else branch and yields an empty
        // list.
        ContenedorLogisticoController ctl = new ContenedorLogisticoController(conf);
        List<ContenedorLogistico> idsContenedoresLogisticos = ctl.getContenedoresLogisticosByEnvio(idEnvio);

        // The returned list is never null. It stays empty when there are no containers or when the
        // query fails before any row is read.
        List<ContenedorLogisticoLinea> l = new ArrayList<ContenedorLogisticoLinea>();
        String ids = "";

        if (idsContenedoresLogisticos != null && !idsContenedoresLogisticos.isEmpty()) {
            /*
             * Genero un marcador por cada identificador de contenedor logistico.
             */
            for (ContenedorLogistico contenedoresLogistico : idsContenedoresLogisticos) {
                // One placeholder per container, so the SQL text depends only on how many ids
                // there are, never on their values.
                ids += "?, ";
            }
            // Strips the trailing ", " and wraps the result in parentheses: with 3 containers "?,
            // ?, ?, " becomes "(?, ?, ?)". The non-empty check above is required, because an empty
            // string would make substring(0, -2) throw.
            ids = "(" + ids.substring(0, ids.length() - 2) + ")";

            // The same placeholder list is spliced into both WHERE clauses, so the statement has
            // twice as many parameters as containers. The first part reads
            // ContenedorLogisticoLineas and flags reexpedicion when a ContenedorLogisticoRecep row
            // exists for the container. The second part reads ContenedorLogisticoLineasRecep and
            // always sets reexpedicion to 1. UNION drops identical rows. The outer GROUP BY T.sscc
            // then keeps one row per SSCC, even when it appears in both parts with different
            // values. mercanciaPeligrosa is 1 if any joined article line for that SSCC is flagged
            // dangerous. nombreUsuario falls back to the username when name plus surname trims to
            // empty. nombreCliente prefers the centre name over the company name.
            String sql = " SELECT T.* \n" +
                    " FROM ( \n" +
                    "  SELECT if(CLR.idContenedorLogistico is not null, 1, 0) as reexpedicion, \n" +
                    "        CLL.idContenedorLogistico, CLL.sscc, CLL.fechaCreacion, CLL.idUsuarioCreacion,\n" +
                    "        CLL.idExpedicion, E.idPedidoSalida, concat_ws('',PS.serie, PS.numero) as serieNumero, \n" +
                    "        if(trim(concat_ws('', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws('', P.nombre, P.apellidos))) as nombreUsuario, \n" +
                    "        EC.codigoBarras, EC.tracking, ifnull(SPS.descripcion, '') as texto_agrupacion, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n" +
                    "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, PS.envio_reembolso, \n" +
                    "        if( E.numero_documento > 0, 1, 0) as expedicion_facturada, \n" +
                    "        if(ifnull(PS.observaciones,'') <> '', 1, 0) as pedido_con_obs, \n" +
                    "        PS.su_pedido, ifnull(PS.observaciones,'') as observaciones, T.idTercero \n" +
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
                    "\n WHERE CLL.idContenedorLogistico IN " + ids +
                    "\n GROUP BY CLL.sscc \n" +
                    " UNION \n" +
                    "  SELECT 1 as reexpedicion, \n" +
                    "        CLLR.idContenedorLogistico, CLLR.sscc, CLLR.fechaCreacion, CLLR.idUsuarioCreacion, \n" +
                    "        CLLR.idExpedicion, E.idPedidoSalida, concat_ws('',PS.serie, PS.numero) as serieNumero, \n" +
                    "        if(trim(concat_ws('', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws('', P.nombre, P.apellidos))) as nombreUsuario, \n" +
                    "        EC.codigoBarras, EC.tracking, ifnull(SPS.descripcion, '') as texto_agrupacion, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n" +
                    "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, PS.envio_reembolso, \n" +
                    "        if( E.numero_documento > 0, 1, 0) as expedicion_facturada, \n" +
                    "        if(ifnull(PS.observaciones,'') <> '', 1, 0) as pedido_con_obs, \n" +
                    "        PS.su_pedido, ifnull(PS.observaciones,'') as observaciones, T.idTercero \n" +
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
                    " WHERE CLLR.idContenedorLogistico IN " + ids +
                    "\n GROUP BY CLLR.sscc \n" +
                    "\n ) T \n" +
                    " GROUP BY T.sscc \n" +
                    " ORDER BY T.sscc ;";

            // Try-with-resources closes the statement. The connection obtained from the
            // configuration is not closed here.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Los identificadores se enlazan dos veces: una por cada parte del UNION
                int indice = 1;
                // Parameters are bound in placeholder order: the first pass fills the first IN
                // list, the second pass fills the UNION part. With 3 containers, indices 1..3 and
                // 4..6 get the same ids in the same order. Changing the number of WHERE clauses
                // requires changing the pass count.
                for (int parte = 0; parte < 2; parte++) {
                    for (ContenedorLogistico contenedoresLogistico : idsContenedoresLogisticos) {
                        // Ids are bound as strings via String.valueOf.
                        st.setString(indice++, String.valueOf(contenedoresLogistico.getIdContenedorLogistico()));
                    }
                }

                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogisticoLinea cll = new ContenedorLogisticoLinea();
                        cll.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        cll.setSscc(rs.getString("sscc"));
                        cll.setTracking(rs.getString("tracking"));
                        cll.setCodigoBarras(rs.getString("codigoBarras"));
                        // Because of the LEFT JOINs, idExpedicion, idPedidoSalida and idTercero
                        // may be SQL NULL. JDBC getInt and getLong return 0 in that case, so the
                        // objects are still built with id 0.
                        cll.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                        cll.getExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                        cll.getExpedicion().getIdPedidoSalida().setSerie(rs.getString("serieNumero"));
                        cll.getExpedicion().getIdPedidoSalida().setObservaciones(rs.getString("observaciones"));
                        cll.setUsuario(rs.getString("nombreUsuario"));
                        cll.setAgrupacion(rs.getString("texto_agrupacion"));
                        cll.setFechaEntrada(rs.getTimestamp("fechaCreacion"));
                        cll.setTercero(new Tercero(rs.getLong("idTercero")));
                        cll.getTercero().setRazonSocial(rs.getString("nombreCliente"));
                        cll.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                        // The envio_reembolso column is stored in unidad1.
                        cll.setUnidad1(rs.getBigDecimal("envio_reembolso"));
                        // The 0/1 columns are read as booleans.
                        cll.setReexpedicion(rs.getBoolean("reexpedicion"));
                        cll.setTieneObservaciones(rs.getBoolean("pedido_con_obs"));
                        l.add(cll);
                    }
                }
            } catch (SQLException e) {
                // The error is only printed. Rows already added before the failure are still
                // returned.
                System.out.println("getSSCCEnvio ->" + e.getMessage());
            }
        }
        else {
            // Reached when the container lookup returns null or an empty list. An empty list is
            // returned.
            System.out.println("getSSCCEnvio -> No se han especificado idsContenedoresLogisticos");
        }

        return l;
    }


    /**
     * Same query and mapping as the overload above. Here the caller supplies the containers
     * directly (custom entity type) instead of looking them up by shipment.
     */
    public List<ContenedorLogisticoLinea> getSSCCEnvio(List<es.landezo.ittws.controllers.entities.custom.ContenedorLogistico> idsContenedoresLogisticos) {
        List<ContenedorLogisticoLinea> l = new ArrayList<ContenedorLogisticoLinea>();
        String ids = "";

        // A null or empty list skips the query, which also keeps substring below from receiving a
        // negative index.
        if (idsContenedoresLogisticos != null && !idsContenedoresLogisticos.isEmpty()) {
            /*
             * Genero un marcador por cada identificador de contenedor logistico.
             */
            for (es.landezo.ittws.controllers.entities.custom.ContenedorLogistico contenedoresLogistico : idsContenedoresLogisticos) {
                ids += "?, ";
            }
            // "?, " repeated n times, minus the trailing two characters, in parentheses. With n =
            // 2 the result is "(?, ?)".
            ids = "(" + ids.substring(0, ids.length() - 2) + ")";

            // The IN list appears twice, once per UNION part, giving 2n parameters. The outer
            // GROUP BY T.sscc yields one row per SSCC across both tables, and reexpedicion is
            // always 1 for rows from the reception lines.
            String sql = " SELECT T.* \n" +
                    " FROM ( \n" +
                    "  SELECT if(CLR.idContenedorLogistico is not null, 1, 0) as reexpedicion, \n" +
                    "        CLL.idContenedorLogistico, CLL.sscc, CLL.fechaCreacion, CLL.idUsuarioCreacion,\n" +
                    "        CLL.idExpedicion, E.idPedidoSalida, concat_ws('',PS.serie, PS.numero) as serieNumero, \n" +
                    "        if(trim(concat_ws('', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws('', P.nombre, P.apellidos))) as nombreUsuario, \n" +
                    "        EC.codigoBarras, EC.tracking, ifnull(SPS.descripcion, '') as texto_agrupacion, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n" +
                    "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, PS.envio_reembolso, \n" +
                    "        if( E.numero_documento > 0, 1, 0) as expedicion_facturada, \n" +
                    "        if(ifnull(PS.observaciones,'') <> '', 1, 0) as pedido_con_obs, \n" +
                    "        PS.su_pedido, ifnull(PS.observaciones,'') as observaciones, T.idTercero \n" +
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
                    "\n WHERE CLL.idContenedorLogistico IN " + ids +
                    "\n GROUP BY CLL.sscc \n" +
                    " UNION \n" +
                    "  SELECT 1 as reexpedicion, \n" +
                    "        CLLR.idContenedorLogistico, CLLR.sscc, CLLR.fechaCreacion, CLLR.idUsuarioCreacion, \n" +
                    "        CLLR.idExpedicion, E.idPedidoSalida, concat_ws('',PS.serie, PS.numero) as serieNumero, \n" +
                    "        if(trim(concat_ws('', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws('', P.nombre, P.apellidos))) as nombreUsuario, \n" +
                    "        EC.codigoBarras, EC.tracking, ifnull(SPS.descripcion, '') as texto_agrupacion, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n" +
                    "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, PS.envio_reembolso, \n" +
                    "        if( E.numero_documento > 0, 1, 0) as expedicion_facturada, \n" +
                    "        if(ifnull(PS.observaciones,'') <> '', 1, 0) as pedido_con_obs, \n" +
                    "        PS.su_pedido, ifnull(PS.observaciones,'') as observaciones, T.idTercero \n" +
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
                    " WHERE CLLR.idContenedorLogistico IN " + ids +
                    "\n GROUP BY CLLR.sscc \n" +
                    "\n ) T \n" +
                    " GROUP BY T.sscc \n" +
                    " ORDER BY T.sscc ;";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Los identificadores se enlazan dos veces: una por cada parte del UNION
                int indice = 1;
                // Two passes bind the ids in the same order for each IN list. With n = 2, indices
                // 1-2 and 3-4. The pass count must match the number of places ids is spliced into.
                for (int parte = 0; parte < 2; parte++) {
                    for (es.landezo.ittws.controllers.entities.custom.ContenedorLogistico contenedoresLogistico : idsContenedoresLogisticos) {
                        st.setString(indice++, String.valueOf(contenedoresLogistico.getIdContenedorLogistico()));
                    }
                }

                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogisticoLinea cll = new ContenedorLogisticoLinea();
                        cll.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        cll.setSscc(rs.getString("sscc"));
                        cll.setTracking(rs.getString("tracking"));
                        cll.setCodigoBarras(rs.getString("codigoBarras"));
                        // Null ids from unmatched LEFT JOINs come back as 0 through getInt and
                        // getLong.
                        cll.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                        cll.getExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                        cll.getExpedicion().getIdPedidoSalida().setSerie(rs.getString("serieNumero"));
                        cll.getExpedicion().getIdPedidoSalida().setObservaciones(rs.getString("observaciones"));
                        cll.setUsuario(rs.getString("nombreUsuario"));
                        cll.setAgrupacion(rs.getString("texto_agrupacion"));
                        cll.setFechaEntrada(rs.getTimestamp("fechaCreacion"));
                        cll.setTercero(new Tercero(rs.getLong("idTercero")));
                        cll.getTercero().setRazonSocial(rs.getString("nombreCliente"));
                        cll.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                        cll.setUnidad1(rs.getBigDecimal("envio_reembolso"));
                        cll.setReexpedicion(rs.getBoolean("reexpedicion"));
                        cll.setTieneObservaciones(rs.getBoolean("pedido_con_obs"));
                        l.add(cll);
                    }
                }
            } catch (SQLException e) {
                // The failure is printed and a possibly partial list is returned; no exception
                // reaches the caller.
                System.out.println("getSSCCEnvio ->" + e.getMessage());
            }
        }
        else {
            System.out.println("getSSCCEnvio -> No se han especificado idsContenedoresLogisticos");
        }

        return l;
    }

}
