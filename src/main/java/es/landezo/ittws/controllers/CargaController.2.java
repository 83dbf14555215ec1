package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.TipoCarga;
import es.landezo.ittws.controllers.entities.custom.CargaPedido;
import es.landezo.ittws.controllers.entities.custom.LineaPedido;
import es.landezo.ittws.controllers.entities.custom.PedidosIncluidosEnCarga;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CargaController {
    private final Configuracion conf;
    /**
     * Lists every order of the load, taking both direct orders (CargaPedido) and annexed ones
     * (CargaAnexaPedido). UNION removes rows that appear in both. On SQLException the message is
     * printed and the rows read so far are returned.
     */
    public List<PedidosIncluidosEnCarga> getPedidosIncluidosEnCarga (int idCarga) {
        List<PedidosIncluidosEnCarga> pedidosIncluidos = new ArrayList<>();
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
                "        concat_ws('', PE.nombre, PE.apellidos) as usuario_facturacion, \n" +
                "        E.fechaAnulacion, E.idUsuarioAnulacion,  ifnull(ED.devolucion, 0) as devolucion, P.noAutorizarEnvio,\n" +
                "        concat_ws('', PF1.nombre, PF1.apellidos) as usuario_anulacion, \n" +
                "        ifnull(SPS.descripcion, '''') as texto_agrupacion from ( \n" +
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
     * Returns the lines of one order with ordered and served unit-1 amounts and article data. The
     * LEFT JOIN keeps lines whose article is missing, with null article fields.
     */
    public List<LineaPedido> getLineasPedido (int idPedido) {
        List<LineaPedido> lineas = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT PSL.idArticulo, PSL.unidad1, PSL.serv_unidad1, A.referencia, A.descripcion, A.codigo_Barras, A.mercanciaPeligrosa \n" +
                "FROM PedidoSalidaLinea PSL \n" +
                "LEFT JOIN Articulo A on PSL.idArticulo = A.idArticulo \n" +
                "WHERE PSL.idPedidoSalida = " + idPedido)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    lineas.add(rellenaLineaPedido(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lineas;
    }
    /**
     * Reads every load type. On SQLException the message is printed and the list read so far is
     * returned.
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
     * Returns one summary row per order of the load with pending units, weight, volume and the
     * names of the seller and delivery person. Orders from CargaPedido get idCargaAnexa 0, so they
     * can be told apart from annexed ones.
     */
    public List<CargaPedido> getCargaPedidos (int idCarga) {
        List<CargaPedido> cargas = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT CP.idPedidoSalida, P.fecha, trim(concat_ws(' ', P.serie, P.numero)) as serie_numero, P.fechaServicio, P.idtercero, P.idTerceroCentro, CP.orden, \n" +
                        "       P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, \n" +
                        "       sum(L.unidad1 - serv_unidad1) as unidad1, sum(L.unidad2 - serv_unidad3) as unidad2, sum(L.unidad3 - serv_unidad3) as unidad3, \n" +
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
                    // Only the unit-1 pending total is stored as the ordered amount, cut to int.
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
                    // paletsExpedicion is a constant zero in the query, so this always sets 0
                    // palets.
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
     * Builds, per article, the quantity still pending across the given orders of the load, beside
     * the stock in one centre and warehouse. Three temporary tables hold the intermediate steps.
     * The idCarga argument is not used in the queries. On SQLException the message is printed and
     * the articles read so far are returned.
     */
    public List<LineaPedido> getFaltasArticulo (int idCarga, List<CargaPedido> pedidos, int idCentro, int idAlmacen) {
        List<LineaPedido> faltas = new ArrayList<>();
        String sql = "";
        String pedidosDeLaCarga = "(";
        // Temporary tables get a timestamp suffix and are dropped in the finally block
        String tablaPedido = "tmp_CargaPedido_" + (new Date().getTime());
        // The three names share the prefix logic but call getTime separately, so their suffixes
        // may differ by a millisecond.
        String tablaArticulosCarga = "tmp_ArticulosCarga_" + (new Date().getTime());
        String tablaArticulosExist = "tmp_ArticulosExist_" + (new Date().getTime());
        for (CargaPedido pedido : pedidos) {
            pedidosDeLaCarga += pedido.getNumPedido() + ",";
        }
        // The trailing comma is cut off before closing the list, so three orders with ids 12, 15
        // and 40 give "(12,15,40)". The caller must pass at least one order for the IN clause to
        // hold a value.
        pedidosDeLaCarga = pedidosDeLaCarga.substring(0, pedidosDeLaCarga.length()-1) + ")";
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            // The column lengths and the latin1_bin collation of idArticulo match across the three
            // tables, so the IN subquery and the final join compare ids byte for byte.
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
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            // Only lines with something still pending in some unit are kept, each unit as ordered
            // minus served. The INNER JOIN on Articulo also drops lines whose article is not in
            // Articulo.
            sql = "INSERT INTO " + tablaPedido + " \n" +
                    "SELECT L.idPedidoSalida, L.idArticulo, T.razon_social, TC.nombre," +
                    "A.referencia, A.descripcion, A.codigo_Barras, P.fecha, P.fechaServicio, \n" +
                    "(L.unidad1 - L.serv_unidad1) as serv_unidad1, (L.unidad2 - L.serv_unidad3) as serv_unidad2, (L.unidad3 - L.serv_unidad3) as serv_unidad3 \n" +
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
            sql = "CREATE TEMPORARY TABLE `" + tablaArticulosCarga + "` (\n" +
                    "  `idArticulo` varchar(20) CHARACTER SET latin1 COLLATE latin1_bin DEFAULT ''\n" +
                    ") ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            // DISTINCT leaves one row per article, so the stock subquery below checks each id
            // once.
            sql = "INSERT INTO " + tablaArticulosCarga + " \n" +
                    "SELECT distinct idArticulo FROM " + tablaPedido;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            sql = "CREATE TEMPORARY TABLE `" + tablaArticulosExist + "` (\n" +
                    "  `idArticulo` varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '',\n" +
                    "  `Exis_Unidad1` decimal(37,4) DEFAULT NULL,\n" +
                    "  `Exis_Unidad2` decimal(37,4) DEFAULT NULL,\n" +
                    "  `Exis_Unidad3` decimal(37,4) DEFAULT NULL\n" +
                    ") ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            // Stock is summed over every hueco of the given centre and warehouse, and only for
            // articles that appear in the load. Articles with no stock there get no row.
            sql = "INSERT INTO " + tablaArticulosExist + " \n" +
                    "SELECT idArticulo, sum(unidad1) as Exis_Unidad1, sum(unidad2) as Exis_Unidad2, sum(unidad3) as Exis_Unidad3 \n" +
                    "FROM ArticuloHueco \n" +
                    "WHERE idArticulo in (SELECT idArticulo FROM " + tablaArticulosCarga + ") \n" +
                    " and idCentro = " + idCentro + " and idAlmacen = " + idAlmacen + " \n" +
                    "GROUP BY idArticulo ORDER BY idArticulo;";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            // Pending amounts are summed per article across all orders of the load. Articles
            // missing from the stock table come back with zero stock through ifnull.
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
                // Only unit 1 is returned. The pending quantity goes into pedido and the available
                // stock into servido, both cut to int by getInt.
                linea.setPedido(rs.getInt("serv_unidad1"));
                linea.setServido(rs.getInt("exis_unidad1"));
                faltas.add(linea);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        } finally {
            // The result set is closed before the drops reuse the connection. A failure in any
            // drop stops the remaining drops, and the message is printed.
            try {
                if (rs != null) {
                    rs.close();
                }
                // The tables are dropped only when a statement was prepared. A CREATE that fails
                // while being prepared leaves st null, and nothing is dropped.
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
                    // Only the last statement is closed here. Those prepared earlier in the method
                    // are not closed in this block.
                    st.close();
                }
            } catch (SQLException ex) {
                System.out.println(ex.getMessage());
            }
        }
        return faltas;
    }
}
