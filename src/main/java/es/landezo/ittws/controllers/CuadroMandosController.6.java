package es.landezo.ittws.controllers;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the dashboard totals for one centre, optionally narrowed to one warehouse and to normal
 * or inverse picking orders.
 */
public class CuadroMandosController {

    private final Configuracion conf;


    /**
     * Returns up to six counts in a fixed order: articles with pending units, pending orders,
     * unsent shipments, shipments sent today, expeditions in states 0, 5 and 6, and expeditions in
     * state 4. A count is added only when its query returns a row. If any query throws, the list
     * stops at the counts already added, so callers reading by position must check the size.
     * idTipoPedido 1 keeps non-inverse orders and 2 keeps only inverse ones; any other value
     * applies no type filter. An idAlmacen of 0 or less means every warehouse.
     */
    public List<Integer> getTotales(int idTipoPedido, int idCentro, int idAlmacen){

        List<Integer> l = new ArrayList<Integer>();
        PreparedStatement st;
        ResultSet rs;
        String sql;
        String identificacion_cliente = conf.ConfiguracionValorString("Identificacion_Cliente");
        // This string and whereAlmacen are rebuilt before several queries, each time with the
        // alias and surrounding "and" that query needs. The order of reassignment matters. Where
        // idAlmacen is 0 or less, whereAlmacen stays empty throughout. For types other than 1 and
        // 2, whereTipoPedido also stays empty.
        String whereTipoPedido = "";
        String whereAlmacen2 = "";
        String whereAlmacen = "";


        // This first form is a HAVING on the grouped alias PickingInverso. An order with no active
        // load gets 0 through ifnull, so it is counted under type 1 and excluded under type 2.
        if ( idTipoPedido == 1 ){ // Excluir para que lo que salga sean todos menos los inversos
            whereTipoPedido = " HAVING PickingInverso <> 2 ";
        } else if ( idTipoPedido == 2 ) { // Incluir solo pedidos inversos
            whereTipoPedido = " HAVING PickingInverso = 2 ";
        }

        // The extra location restriction applies only to centre 90 when the configured client id
        // matches this value. It is checked without regard to case.
        if ( identificacion_cliente.equalsIgnoreCase("PRIMOR") && idCentro == 90 ) {
            whereAlmacen2 = " AH.idAlmacen in(6,8) and \n";
        }

        if ( idAlmacen > 0 ) {
            whereAlmacen = "PS.idAlmacen = " + idAlmacen + " and \n";
        }

        // Counts distinct articles that have at least one open-order line with unidad1 >
        // serv_unidad1, for example 10 ordered against 4 served. The outer LEFT JOINs add no rows
        // to the count because the result is grouped by TMP.idArticulo.
        sql = "SELECT count(*) as total FROM (" +
                        "SELECT A.descripcion\n" +
                        "FROM ( SELECT PS.idCentro, PSL.idArticulo, \n" +
                        "min(PS.fecha) as minFechaPedido \n" +
                        "FROM ( SELECT PS.idCentro, PS.idPedidoSalida, ifnull(C.idTipoCarga,0) as PickingInverso, PS.fecha \n" +
                        "FROM PedidoSalida PS \n" +
                        "LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = PS.idPedidoSalida \n" +
                        "LEFT JOIN Carga C ON C.idCarga = CP.idCarga and C.idEstadoCarga <> 3 and C.idEstadoCarga <> 4 \n" +
                        "WHERE PS.idCentro = " + idCentro + " and \n" +
                        whereAlmacen +
                        "PS.estado = 0 \n" +
                        "GROUP BY PS.idPedidoSalida \n" +
                        whereTipoPedido + 
                        " \n) PS \n" +
                        "INNER JOIN PedidoSalidaLinea PSL on PS.idPedidoSalida = PSL.idPedidoSalida and \n" +
                        "PSL.unidad1 > PSL.serv_unidad1 \n" +
                        "GROUP BY PSL.idArticulo \n" +
                        "HAVING PSL.idArticulo is not null \n" +
                        ") TMP \n" +
                        "LEFT JOIN Articulo A ON A.idArticulo = TMP.idArticulo \n" +
                        "LEFT JOIN ArticuloClasificacion AC ON AC.idArticuloClasificacion = A.idArticuloClasificacion \n" +
                        "LEFT JOIN ArticuloHueco AH ON AH.idCentro = " + idCentro + " and \n" +
                        whereAlmacen2 +
                        "(AH.idZona <> 0 or (AH.idZona = 0 and AH.idHueco in ('PP', 'SS'))) and \n" +
                        "AH.idArticulo = TMP.idArticulo \n" +
                        "LEFT JOIN CentroAlmacen CA ON CA.idCentro  = AH.idCentro and \n" +
                        "CA.idAlmacen = AH.idAlmacen \n" +
                        "LEFT JOIN Hueco H ON AH.idCentro = H.idCentro and \n" +
                        "AH.idAlmacen = H.idAlmacen and \n" +
                        "AH.idZona = H.idZona and \n" +
                        "AH.idCalle = H.idCalle and \n" +
                        "AH.idSeccion = H.idSeccion and \n" +
                        "AH.idNivel = H.idNivel and \n" +
                        "AH.idHueco = H.idHueco and \n" +
                        "AH.idSubHueco = H.idSubHueco \n" +
                        "LEFT JOIN Marca M on M.idMarca = A.idMarca \n" +
                        "LEFT JOIN  NivelClasificacion NC on NC.idNivelClasificacion = A.idNivelClasificacion \n" +
                        "LEFT JOIN ( SELECT PEL.idArticulo, \n" +
                        "sum(if((PEL.unidad1 - PEL.ent_unidad1) < 0, 0, PEL.unidad1 - PEL.ent_unidad1)) as previsto_recibir \n" +
                        "FROM PedidoEntrada PE \n" +
                        "LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada \n" +
                        "WHERE PE.estado = 0 and PE.idCentro =  " + idCentro + " \n" +
                        "GROUP BY PEL.idArticulo ) TMP_PDTE_REC ON TMP_PDTE_REC.idArticulo = TMP.idArticulo\n" +
                        "GROUP BY TMP.idArticulo ) P\n";

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                l.add(rs.getInt("total"));
            }

            // From here on the type filter becomes an "and" condition on C.idTipoCarga. It must be
            // reassigned only after the first query has been built. Because C is outer-joined in
            // the later queries, rows with no load compare NULL and are dropped whenever a type is
            // chosen.
            if ( idTipoPedido == 1 ){
                whereTipoPedido = " and C.idTipoCarga <> 2 ";
            } else if ( idTipoPedido == 2 ) {
                whereTipoPedido = " and C.idTipoCarga = 2 ";
            }

            if ( idAlmacen > 0 ) {
                whereAlmacen = "C.idAlmacen = " + idAlmacen + " and \n";
            }

            // For type 2, only the load-based branch is built, because orders without a load
            // cannot be inverse. Otherwise that branch is UNIONed with orders that have expedicion
            // = 0. UNION removes an idPedidoSalida that appears in both branches, so it is counted
            // once.
            sql = "SELECT count(*) as total FROM ";

            // This opening parenthesis is closed at line 136 together with the UNION branch. Both
            // must stay under the same condition so the parentheses stay balanced.
            if (idTipoPedido != 2) {
                sql += "(";
            }

            sql +="(select p.* from(\n"+
                    "SELECT PS.idPedidoSalida \n" +
                    "FROM Carga C \n" +
                    "LEFT JOIN CargaPedido CP ON CP.idCarga = C.idCarga \n" +
                    "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = CP.idPedidoSalida  \n" +
                    "LEFT JOIN Expedicion E ON E.idCarga = C.idCarga and E.idPedidoSalida = PS.idPedidoSalida \n" +
                    "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
                    "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                    "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n" +
                    "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                    "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n" +
                    "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n" +
                    "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                    "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n" +
                    "WHERE \n" +
                    "C.idEstadoCarga <> 3 and C.idEstadoCarga <> 4 and  \n" +
                    "C.idCentro = " + idCentro + " and \n" +
                    whereAlmacen +
                    " \n" +
                    "PS.idPedidoSalida is not null and \n" +
                    "PS.estado = 0 and \n" +
                    "ifnull(E.estado,0) <> 2 \n" +
                    whereTipoPedido + " ) p \n"+
                    "GROUP BY p.idPedidoSalida \n";

            if (idTipoPedido != 2) {
                sql += ") UNION \n"+
                        "( \n" +
                        "SELECT PS.idPedidoSalida \n" +
                        "FROM PedidoSalida PS \n" +
                        "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
                        "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                        "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n" +
                        "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                        "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n" +
                        "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n" +
                        "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                        "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n" +
                        "WHERE PS.idCentro = " + idCentro + " and \n";
                // In this branch the warehouse is taken from the order itself, not from the load.
                if ( idAlmacen > 0 ){
                    sql += "PS.idAlmacen = " + idAlmacen + " and \n";
                }
                sql += "PS.expedicion = 0 and \n" +
                        "PS.estado = 0 \n" +
                        "GROUP BY PS.idPedidoSalida \n" +
                        ") \n";
            }
            // The derived table needs an alias, or the outer count(*) will not parse.
            sql +=") T";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                l.add(rs.getInt("total"));
            }

            // For the matching client, an expedition also needs P.Enviado = 0. This means none of
            // its joined envio rows may have a nonzero state.
            String wherePrimor="";
            if (identificacion_cliente.equalsIgnoreCase("PRIMOR")) {
                wherePrimor = " and P.Enviado = 0 \n";
            }

            // From here the warehouse filter applies to CentroAlmacen. In the next two queries it
            // sits right after the centre condition, so it needs a trailing "and".
            if ( idAlmacen > 0 ) {
                whereAlmacen = " CA.idAlmacen = " + idAlmacen + " and \n";
            }

            // Counts closed, unarchived expeditions from the last month that are under send
            // control and whose transport has not left. The expedition must have at least one
            // joined row with no envio or with envio state 0.
            sql ="SELECT count(*) as total FROM ("+
                    "SELECT sum(if(ifnull(EV.idEnvioEstado,0) =0, 1, 0)) as noEnviado, \n"+
                    "sum(if(ifnull(EV.idEnvioEstado,0) =0, 0, 1)) as Enviado  \n"+
                    "FROM Centro CE \n"+
                    "                INNER JOIN CentroAlmacen CA ON CA.idCentro = CE.idCentro\n"+
                    "                INNER JOIN Expedicion E  ON E.idCentro = CA.idCentro and \n"+
                    "                                           E.idAlmacen = CA.idAlmacen and \n"+
                    "                                           E.archivado = 0 and \n" +
                    "                \t\t\t      E.estado = 1 and \n" +
                    "                \t\t\t      E.sinControlEnvio = 0 and E.fecha_cierre> date_sub(now(),interval 1 month)  \n" +
                    "                LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"+
                    "                LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = ifnull(E.idAgenciaTransporte, PS.idAgenciaTransporte) \n"+
                    "                LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                    "                LEFT JOIN Carga C ON C.idCarga = E.idCarga \n" +
                    "                LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte \n" +
                    "                LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion \n" +
                    "                LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and CLL.sscc = EC.sscc \n" +
                    "                LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                    "                LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio  \n" +
                    "                LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                    "                LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                    "WHERE CE.idCentro = "+idCentro+" and \n"+
                    whereAlmacen +
                    "T.fechaSalida is null \n"+
                    whereTipoPedido+
                    "GROUP BY E.idExpedicion) P \n WHERE P.noEnviado >= 1 \n "+wherePrimor;

            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                l.add(rs.getInt("total"));
            }



            // This is the default third case. An expedition under send control counts as sent
            // today when none of its joined rows has a null or 0 envio state and its latest envio
            // fechaSalida is today or later. The matching client instead needs at least one envio
            // in state 1.
            wherePrimor= " when (E.sinControlEnvio = 0 and ifnull(sum(if(ifnull(EV.idEnvioEstado,0) = 0, 1, 0)) ,1) = 0 ) then if(max(EV.fechaSalida) >= curdate(), 1, 0) \n";
            if (identificacion_cliente.equalsIgnoreCase("PRIMOR")) {
                wherePrimor = " when (E.sinControlEnvio = 0 and ifnull(sum(if(ifnull(EV.idEnvioEstado,0) = 1, 1, 0)) ,0) > 0 ) then if(max(EV.fechaSalida) >= curdate(), 1, 0)  \n";
            }

            // The CASE checks its branches in order: uncontrolled expeditions closed today come
            // first, then a transport leaving today or later, then the envio rule above. Only
            // expeditions whose result is 1 are counted.
            sql ="SELECT count(*) as total FROM ("+
                    "SELECT  \n"+
                    "case when (E.sinControlEnvio = 1 and date(E.fecha_cierre) >= curdate()) then 1 \n" +
                    "when (E.sinControlEnvio = 0 and T.fechaSalida is not null and T.fechaSalida >= curdate()) then 1 \n" +
                    wherePrimor +
                    " else 0 end as PedidoEnviado \n"+
                    "FROM Centro CE\n"+
                    "                INNER JOIN CentroAlmacen CA ON CA.idCentro = CE.idCentro\n"+
                    "                INNER JOIN Expedicion E ON E.idCentro = CA.idCentro and \n"+
                    "                                           E.idAlmacen = CA.idAlmacen and \n"+
                    "                                           E.archivado = 0 and \n" +
                    "                \t\t\t      E.estado = 1 and \n" +
                    "                \t\t\t      E.fecha_cierre>date_sub(now(),interval 1 month) \n" +
                    "                LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n"+
                    "                LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = ifnull(E.idAgenciaTransporte, PS.idAgenciaTransporte) \n"+
                    "                LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                    "                LEFT JOIN Carga C ON C.idCarga = E.idCarga \n" +
                    "                LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte\n" +
                    "                LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion \n" +
                    "                LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and CLL.sscc = EC.sscc \n" +
                    "                LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                    "                LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio \n" +
                    "                LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                    "                LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                    "WHERE E.idCentro = "+idCentro+" and \n"+
                    whereAlmacen +
                    "E.archivado = 0 and \n" +
                    "E.estado = 1 \n"+
                    whereTipoPedido+
                    "GROUP BY E.idExpedicion) P \n"+
                    "where P.PedidoEnviado = 1 ";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                l.add(rs.getInt("total"));
            }

            // The filter now applies to the load's warehouse. Load C is inner-joined here, so
            // expeditions without a load never count.
            if ( idAlmacen > 0 ) {
                whereAlmacen = " C.idAlmacen = " + idAlmacen + " and \n";
            }

            // Counts expeditions in states 0, 5 or 6 whose order is still open, with one row per
            // expedition. The join to the order lines does not change the count.
            sql ="SELECT count(*) as total FROM ("+
                    "SELECT TMP.idPedidoSalida, TMP.idExpedicion\n" +
                    "FROM ( \n" +
                    "SELECT PS.idPedidoSalida, E.idExpedicion\n" +
                    "FROM Expedicion E \n" +
                    "INNER JOIN Carga C ON C.idCarga = E.idCarga \n" +
                    "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
                    "LEFT JOIN PedidoInternetReserva PIR ON PIR.idExpedicion = E.idExpedicion \n" +
                    "LEFT JOIN ArticuloHueco AH on AH.idCentro = PIR.idCentro and \n" +
                    "AH.idAlmacen  = PIR.idAlmacen and \n" +
                    "AH.idZona     = PIR.idZona and \n" +
                    "AH.idCalle    = PIR.idCalle and \n" +
                    "AH.idSeccion  = PIR.idSeccion and \n" +
                    "AH.idNivel    = PIR.idNivel and \n" +
                    "AH.idHueco    = PIR.idHueco and \n" +
                    "AH.idSubHueco = PIR.idSubHueco \n" +
                    "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
                    "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                    "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                    "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n" +
                    "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n" +
                    "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                    "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n" +
                    "WHERE E.estado in (0,5,6) and \n" +
                    "C.idCentro = " + idCentro + " and \n" +
                    whereAlmacen +
                    "PS.estado = 0 \n" +
                    whereTipoPedido +
                    "GROUP BY E.idExpedicion ) TMP\n" +
                    "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = TMP.idPedidoSalida \n" +
                    "GROUP BY TMP.idExpedicion) T";


            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                l.add(rs.getInt("total"));
            }

            // Here the filter follows the centre condition, which has no trailing "and". It
            // therefore needs a leading "and" instead.
            if ( idAlmacen > 0 ) {
                whereAlmacen = " and C.idAlmacen = " + idAlmacen + " \n";
            }

            // Same count as above for expeditions in state 4. The join to TareaDetalle is limited
            // to idTareaDetalleTipo 2.
            sql ="SELECT count(*) as total FROM ("+
                    "SELECT TMP.idExpedicion, TMP.idPedidoSalida\n" +
                    "FROM ( \n" +
                    "SELECT E.idExpedicion, PS.idPedidoSalida\n" +
                    "FROM Expedicion E \n" +
                    "LEFT JOIN Carga C ON C.idCarga = E.idCarga \n" +
                    "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
                    "LEFT JOIN TareaDetalle TD ON TD.idExpedicion = E.idExpedicion and \n" +
                    "TD.idTareaDetalleTipo = 2 \n" +
                    "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
                    "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                    "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                    "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n" +
                    "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n" +
                    "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                    "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n" +
                    "WHERE E.estado = 4 and \n" +
                    "PS.estado = 0 and \n" +
                    "C.idCentro = " + idCentro + " \n" +
                    whereAlmacen +
                    whereTipoPedido +
                    "GROUP BY E.idExpedicion ) TMP\n" +
                    "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = TMP.idPedidoSalida \n" +
                    "GROUP BY TMP.idExpedicion ) T ";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                l.add(rs.getInt("total"));
            }
            // Only the last statement and result set are closed here. Earlier ones are replaced by
            // each reassignment.
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

}
