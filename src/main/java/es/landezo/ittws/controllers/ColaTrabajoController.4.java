package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Cola;
import es.landezo.ittws.controllers.entities.EmpaquetadoActual;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.custom.ColaTrabajo;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ColaTrabajoController {

    private final Configuracion conf;

    // Devolvemos las colas de trabajo de un idCola con idTipoTrabajo 8 o 9 (empaquetado)
    public List<ColaTrabajo> getColasTrabajoEmpaquetado(int idCola) {
        // Every failure below is caught and only printed, so callers get an empty or partial list
        // and cannot tell it apart from a queue with no work.
        List<ColaTrabajo> l = new ArrayList<>();
        String col_tercero_nombre = "razon_social";
        // Only a configured value of 0 switches to nombre_comercial; any other value, including an
        // unset one, keeps razon_social.
        if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
            col_tercero_nombre = "nombre_comercial";
        }
        try {

            /*
                Tabla derivada de palets ubicados en huecos de tipo 9 con su Expedición asignada (0 si no tiene).
                Se toma la primera ordenando por estado, fecha de cierre descendente e idExpedicion
            */
            String tablaPalet = "(SELECT T.sscc, T.idCentro, T.idAlmacen, T.idZona, T.idCalle, \n"
                    + " T.idSeccion, T.idNivel, T.idHueco, T.idSubHueco, T.fecha_ubicacion_alt, \n "
                    + "ifnull( ( SELECT E.idExpedicion \n"
                    + " FROM ExpedicionLinea EL \n"
                    + " LEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion AND E.estado <> 2 \n"
                    + " WHERE EL.sscc = T.sscc and E.idCentro = T.idCentro \n"
                    + " ORDER BY if(E.estado = 1 , 1, 0), E.fecha_cierre desc, E.idExpedicion \n"
                    + " LIMIT 1 ) ,0) as idExpedicion \n"
                    + " FROM ( SELECT P.sscc, H.idCentro, H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, \n"
                    + " H.idSubHueco, P.fecha_ubicacion_alt \n"
                    + " FROM Hueco H \n"
                    + " INNER JOIN Palet P ON P.idCentro_alt = H.idCentro AND \n"
                    + "\t\t\t      P.idAlmacen_alt = H.idAlmacen AND \n"
                    + "\t\t\t      P.idZona_alt = H.idZona AND \n"
                    + "\t\t\t      P.idCalle_alt = H.idCalle AND \n"
                    + "\t\t\t      P.idSeccion_alt = H.idSeccion AND \n"
                    + "\t\t\t      P.idNivel_alt = H.idNivel AND \n"
                    + "\t\t\t      P.idHueco_alt = H.idHueco AND \n"
                    + "\t\t\t      P.idSubHueco_alt = H.idSubHueco \n"
                    + " WHERE H.tipoHueco = 9  \n"
                    + " ) T \n"
                    + " GROUP BY 1)";

            // When the customer has an open EmpaquetadoActual (estado 0), the four totals are
            // counted from its detail rows; otherwise they come from TMP, the totals of estado 1
            // expeditions whose pallets sit in type 9 slots. Every row is grouped by
            // idColaTrabajo, so the extra rows from the detail joins collapse into one row per
            // work item, and the counts use distinct to avoid being inflated by them.
            String sql = "SELECT CT.idColaTrabajo, CT.prioridad, CT.multiUsuario, CT.fechaCreacion,  \n"
                    + " CT.idTipoTrabajo, CT.idTrabajo, CT.idCola,  \n ifnull(TC.nombre,'') as nombreTerceroCentro, "
                    + "T." + col_tercero_nombre + " as nombreTercero, \n ifnull(TC.idTerceroCentro,0) as idTerceroCentro, T.idTercero, T.cod_cliente, TC.centro AS cod_centro, \n"
                    + " EA.idEmpaquetadoActual, if(EA.idEmpaquetadoActual is null, 0, 1) as empaquetado, \n ifnull((SELECT count(*) as numUsuariosAsignados FROM ColaTrabajoUsuario CTU WHERE CTU.idColaTrabajo = CT.idColaTrabajo) ,"
                    + " 0)  as numUsuariosAsignados, \n "
                    + "cast(CT.idTrabajo as char) as idTrabajo_texto, \n"
                    + " if( ifnull(EA.idEmpaquetadoActual, 0) > 0, ifnull(count( distinct E.idPedidoSalida), 0) , TMP.num_pedidos ) as num_pedidos, \n "
                    + "if( ifnull(EA.idEmpaquetadoActual, 0) > 0, ifnull(count( distinct EAD.idExpedicion), 0), TMP.num_expediciones ) as num_expediciones, \n "
                    + "if( ifnull(EA.idEmpaquetadoActual, 0) > 0, ifnull(count( distinct EAD.idExpedicion, EAD.sscc), 0), TMP.num_bultos ) as num_bultos, \n "
                    + "if( ifnull(EA.idEmpaquetadoActual, 0) > 0, ifnull(count( distinct EAD.idExpedicion, EL.idArticulo), 0), TMP.num_lineas ) as num_lineas, C.idCentro \n"
                    + " FROM ColaTrabajo CT \n"
                    + " INNER JOIN Cola C ON C.idCola = CT.idCola \n"
                    + " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = if(CT.idTipoTrabajo = 9, CT.idTrabajo, -1) \n"
                    + " LEFT JOIN Tercero T ON T.idTercero = if(CT.idTipoTrabajo = 9, TC.idTercero, CT.idTrabajo) \n"
                    + " LEFT JOIN EmpaquetadoActual EA ON EA.idCentro = C.idCentro and \n"
                    + "                                   EA.idTercero = T.idTercero and \n"
                    + "                                   EA.idTerceroCentro = ifnull(TC.idTerceroCentro,0) and \n"
                    + "                                   EA.estado = 0 \n"
                    + " LEFT JOIN EmpaquetadoActualDetalle EAD ON EAD.idEmpaquetadoActual = EA.idEmpaquetadoActual \n"
                    + " LEFT JOIN Expedicion E on E.idExpedicion = EAD.idExpedicion \n"
                    + " LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion \n"
                    //Sentencia para generar una tabla derivada con los totales de expediciones en estado 1 por Tercero y TerceroCentro para todos los centros
                    + " LEFT JOIN (SELECT PS2.idTercero, ifnull(PS2.idTerceroCentro, -1) as idTerceroCentro, \n"
                    + "                   ifnull(count( distinct PS2.idPedidoSalida), 0) as num_pedidos, \n"
                    + "                   ifnull(count( distinct E2.idExpedicion), 0) as num_expediciones, \n"
                    + "                   ifnull(count( distinct EL2.idExpedicion, EL2.sscc), 0) as num_bultos, \n"
                    + "                   ifnull(count( distinct EL2.idExpedicion, EL2.idArticulo), 0) as num_lineas \n"
                    + "            FROM " + tablaPalet + " P4 \n"
                    + "            INNER JOIN Expedicion E2 ON E2.idExpedicion = P4.idExpedicion and \n"
                    + "                                        E2.estado = 1 and \n"
                    + "                                        E2.numero_documento > 0 and \n"
                    + "                                        E2.autorizado <> 2 \n"
                    + "            INNER JOIN ExpedicionLinea EL2 on EL2.idExpedicion = E2.idExpedicion \n"
                    + "            INNER JOIN PedidoSalida PS2 ON PS2.idPedidoSalida = E2.idPedidoSalida \n"
                    + "            GROUP BY 1, 2 ) as TMP ON TMP.idTercero = T.idTercero and \n"
                    + "                                      TMP.idTerceroCentro = ifnull(TC.idTerceroCentro, -1) \n"
                    + " WHERE C.idCola = " + idCola + " and CT.idTipoTrabajo in (8, 9) \n"
                    + " GROUP BY CT.idColaTrabajo \n"
                    + " ORDER BY CT.Prioridad desc, idColaTrabajo ";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ColaTrabajo ct = new ColaTrabajo();
                    ct.setIdColaTrabajo(rs.getInt("idColaTrabajo"));
                    ct.setPrioridad(rs.getShort("prioridad"));
                    ct.setMultiUsuario(rs.getShort("multiusuario"));
                    ct.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    ct.setIdTipoTrabajo(rs.getInt("idTipoTrabajo"));
                    ct.setIdTrabajo(rs.getInt("idTrabajo"));
                    ct.setIdCola(new Cola(rs.getInt("idCola")));
                    ct.setNombreTerceroCentro(rs.getString("nombreTerceroCentro"));
                    ct.setNombreTercero(rs.getString("nombreTercero"));
                    ct.setIdTercero(new Tercero(rs.getLong("idTercero")));
                    ct.getIdTercero().setCodCliente(rs.getString("cod_cliente"));
                    // A row without a centre arrives as idTerceroCentro 0 because of the ifnull in
                    // the query, and cod_centro is then null.
                    ct.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                    ct.getIdTerceroCentro().setCentro(rs.getString("cod_centro"));
                    ct.setEmpaquetadoActual(new EmpaquetadoActual(rs.getInt("idEmpaquetadoActual")));
                    // The estado set here is the 0/1 "empaquetado" flag, meaning an open packing
                    // exists, and not the stored estado of EmpaquetadoActual.
                    ct.getEmpaquetadoActual().setEstado(rs.getShort("empaquetado"));
                    ct.setNumUsuariosAsignados(rs.getInt("numUsuariosAsignados"));
                    ct.setIdTrabajoTexto(rs.getString("idTrabajo_texto"));
                    ct.setLineas(rs.getInt("num_lineas"));
                    ct.setNumBultos(rs.getInt("num_bultos"));
                    ct.setNumExpediciones(rs.getInt("num_expediciones"));
                    ct.setNumPedidos(rs.getInt("num_pedidos"));
                    ct.setIdCentro(rs.getInt("idCentro"));
                    l.add(ct);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getColasTrabajoEmpaquetado -> " + ex.getMessage());
        }

        return l;
    }

    // Devolvemos las colas de trabajo de un idCola en caso de que el idCola sea de tipo idTipoTrabajo = 4 (Recogida de pedido o mercancía (ordenReposición))
    public List<ColaTrabajo> getColasOrdenRecogida(int idCola) {
        List<ColaTrabajo> l = new ArrayList<>();

        try {
            // The result is grouped by the order, so each row sums its OrdenReposicionHueco lines.
            // A line counts as processed only when recogido1 equals unidad1 exactly, so
            // over-picked lines stay pending. For example, with 3 lines of which 1 matches,
            // lineasProcesadas is 1 and lineasPendientes is 2.
            String sql = "SELECT C.descripcion as nombrecola, CT.idCola, CT.idTrabajo, \n"
                    + "CT.idTipoTrabajo, CT.idColaTrabajo, CT.multiUsuario,  \n"
                    + "if(O.idTipoOrden = 100 or O.idTipoOrden = 101, 'Recogida de Mercancia', 'Recogida de Pedidos') as Descripcion, '' as serie_numero, \n"
                    + "Date(O.fechaCreacion) as fecha, null as FechaPedidoEntrada, \n"
                    + "null as fechaentregaservicio, '' as razon_social, CT.Prioridad, \n"
                    + "0 as cerrado, O.idCentro, O.idAlmacen, \n"
                    + "sum(if(ORH.unidad1 = ORH.recogido1, 1, 0)) as lineasProcesadas, \n"
                    + "count(ORH.idOrdenReposicionHueco) as lineas,\n"
                    + "count(distinct(idArticulo)) as numArticulo,\n"
                    + "count(ORH.idOrdenReposicionHueco)-sum(if(ORH.unidad1 = ORH.recogido1, 1, 0)) as lineasPendientes,\n"
                    + "sum(ORH.unidad1)-sum(ORH.recogido1) as totalArticulosPendientes,\n"
                    + "sum(ORH.unidad1) as TotalArticulo, sum(ORH.recogido1) as TotalRecibidoServido, \n"
                    + "CT.idUsuarioAsignado, if( trim(concat_ws(' ', PE.nombre, PE.apellidos)) = '', username ,\n"
                    + "trim(concat_ws(' ', PE.nombre, PE.apellidos))) as texto_usuario, \n"
                    + "ifnull((SELECT count(*) as numUsuariosAsignados FROM ColaTrabajoUsuario CTU WHERE CTU.idColaTrabajo = CT.idColaTrabajo) , 0)  as numUsuariosAsignados, O.fechaCreacion as fecha_trabajo,\n"
                    + "CT.fechaCreacion, \n"
                    + "O.idCarga, \n"
                    + "ifnull(C1.conductor_nombre, '') as conductor_nombre, \n"
                    + "ifnull(TE.razon_social, '') as nombre_Tercero, \n"
                    + "ifnull(TC.nombre, '') as nombre_TerceroCentro \n"
                    + "FROM ColaTrabajo CT \n"
                    + "LEFT JOIN Cola C on CT.idCola = C.idCola \n"
                    + "LEFT JOIN OrdenReposicion O on CT.idTrabajo = O.idOrdenReposicion \n"
                    + "LEFT JOIN OrdenReposicionHueco ORH on ORH.idOrdenReposicion = O.idOrdenReposicion \n"
                    + "LEFT JOIN Carga CA ON CA.idCarga = O.idCarga \n"
                    + "LEFT JOIN Transporte T ON T.idTransporte = CA.idTransporte \n"
                    + "LEFT JOIN Conductor C1 on C1.idConductor = T.idConductor \n"
                    + "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = O.idPedidoSalida \n"
                    + "LEFT JOIN Tercero TE ON TE.idTercero = PS.idTercero \n"
                    + "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n"
                    + "LEFT JOIN Usuario U ON CT.idUsuarioAsignado = U.idUsuario \n"
                    + "LEFT JOIN Persona PE on PE.idPersona = U.idPersona \n"
                    + "WHERE CT.idTipoTrabajo = 4 and CT.idCola = " + idCola + "\n"
                    + "GROUP BY O.idOrdenReposicion\n"
                    + "ORDER BY prioridad desc";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ColaTrabajo ct = new ColaTrabajo();
                    ct.setIdCola(new Cola(rs.getInt("idCola")));
                    ct.setPrioridad(rs.getShort("prioridad"));
                    ct.setIdTrabajo(rs.getInt("idTrabajo"));
                    ct.setSerieNumero(rs.getString("serie_numero"));
                    ct.setFecha(rs.getDate("fecha"));
                    ct.setLineas(rs.getInt("lineas"));
                    ct.setLineasProcesadas(rs.getInt("lineasProcesadas"));
                    ct.setArticulos(rs.getInt("TotalArticulo"));
                    ct.setLineasPendientes(rs.getInt("lineasPendientes"));
                    ct.setNumArticulo(rs.getInt("numArticulo"));

                    ct.setArticulosPendientes(rs.getInt("totalArticulosPendientes"));
                    // The getter's lookup by "totalRecibidoServido" matches the alias
                    // TotalRecibidoServido because JDBC column labels are case-insensitive.
                    ct.setArticulosProcesados(rs.getInt("totalRecibidoServido"));
                    ct.setMultiUsuario(rs.getShort("multiUsuario"));
                    ct.setUsuarios(rs.getInt("numUsuariosAsignados"));
                    ct.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    ct.setIdColaTrabajo(rs.getInt("idColaTrabajo"));
                    ct.setIdCarga(rs.getInt("idCarga"));
                    ct.setNombreTercero(rs.getString("nombre_Tercero"));
                    ct.setNombreTerceroCentro(rs.getString("nombre_TerceroCentro"));
                    ct.setNombreConductor(rs.getString("conductor_nombre"));

                    l.add(ct);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

    public List<ColaTrabajo> getArticulosColaTrabajo(int idColaTrabajo, int idCola, int idColaRegla) {
        List<ColaTrabajo> l = new ArrayList<>();
        // Pending units are unidad1 - serv_unidad1, converted to boxes by the article's unit
        // factor and rounded to 2 decimals. Over-served lines and a factor of 0 both give 0. For
        // example, with 12 pending and '/' 6, the result is 2.00; with '*' 0.5, the result is
        // 6.00.
        String campo_cajas = " ifnull(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU2.conversion = 0, 0, if(AU2.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU2.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU2.conversion)) , 2) ), 0) as TotalCajas ";
        String campo_retractiles = " ifnull(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU3.conversion = 0, 0, if(AU3.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU3.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU3.conversion)) , 2) ), 0) as TotalRetractiles ";

        Integer idCaja = null;
        Integer idRetractil = null;
        ResultSet rs;
        PreparedStatement st;
        try {
            String sql;
            // The "= null" default never matches in SQL, so AU2 and AU3 stay null and the totals
            // fall to 0 through ifnull when the unit id is not found.
            String leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"
                    + "AU2.idUnidad = null \n";

            String leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"
                    + "AU3.idUnidad = null \n";

            // obtenemos el idUnidad de Caja 2
            sql = Comun.getIdUnidad(2);
            //leemos información de Unidad
            st = conf.getConexion().getConexion().prepareStatement(sql);
            // These statements are closed by hand, not by try-with-resources. If executeQuery or
            // next throws, they are left open until the connection closes them.
            rs = st.executeQuery();
            if (rs.next()) {
                idCaja = rs.getInt("idUnidad");
            }
            rs.close();
            st.close();
            if (idCaja != null) {
                leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"
                        + "AU2.idUnidad = " + idCaja + " \n";
            }
            // obtenemos el idUnidad de Retractiles 5
            sql = Comun.getIdUnidad(5);
            //leemos información de Unidad
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                idRetractil = rs.getInt("idUnidad");
            }
            rs.close();
            st.close();
            if (idRetractil != null) {
                leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"
                        + "AU3.idUnidad = " + idRetractil + " \n";
            }

            sql = "SELECT  A.idArticulo,A.referencia,A.descripcion, PSL.unidad1, PSL.serv_unidad1,  \n"
                    + campo_cajas + ", \n"
                    + campo_retractiles + " \n"
                    + " FROM ColaTrabajo CT \n"
                    + " LEFT JOIN  ColaReglaTrabajo CRT on CT.idColaTrabajo = CRT.idColaTrabajo  \n"
                    + " LEFT JOIN ColaReglaTrabajoLinea CRTL on CRT.idColaReglaTrabajo = CRTL.idColaReglaTrabajo \n"
                    + " LEFT JOIN Articulo A on A.idArticulo = CRTL.idArticulo \n"
                    + " LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = CT.idTrabajo and \n"
                    + " PSL.idArticulo = CRTL.idarticulo \n"
                    + leftJoinUnidadCajas
                    + leftJoinUnidadRetractiles
                    + " WHERE CRT.idColaTrabajo = " + idColaTrabajo + " and CRT.idCola = " + idCola + " and CRT.idColaRegla = " + idColaRegla;

            // The filter on CRT in WHERE turns its LEFT JOIN into an inner one, so only work items
            // that have this rule appear.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                ColaTrabajo ct = new ColaTrabajo();
                // idArticulo is read as text while the other ids in this class are read as
                // numbers.
                ct.setIdArticulo(rs.getString("idArticulo"));
                ct.setReferenciaArticulo(rs.getString("referencia"));
                ct.setDescripcionArticulo(rs.getString("descripcion"));
                // The ordered and served units are read as int, so any fractional quantity is
                // truncated here, while the box totals keep 2 decimals.
                ct.setPedido(rs.getInt("unidad1"));
                ct.setServido(rs.getInt("serv_unidad1"));
                ct.setTotalCajas(rs.getBigDecimal("TotalCajas"));
                ct.setTotalRetractiles(rs.getBigDecimal("TotalRetractiles"));
                l.add(ct);
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

}
