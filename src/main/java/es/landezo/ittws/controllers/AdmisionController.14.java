package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittwsEntidades.exportacion.LineaExportacionSGA;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Clase que gestiona las admisiones en el SGA.
 * Se permite el reparto de cantidades rotas.
 */
public class AdmisionController {
    private final Configuracion conf;

    /**
     * Returns null when the admission belongs to an order with an imported supplier order
     * (ImpPedidoProveedor). Otherwise it returns the result of the distribution without import.
     */
    private List<LineaExportacionSGA> compruebaImportacion(Admision ad, es.landezo.ittwsEntidades.Respuesta ret) {
        boolean conImportacion = false;
        Statement st;
        try {
            st = conf.getConexion().getConexion().createStatement();
        } catch (SQLException ex) {
            System.err.println("AdmisionController.repartirAdmisionSinImportacion Error al crear el Statement");
            return null;
        }
        try {
            ResultSet rs = st.executeQuery("SELECT 1 FROM AdmisionDocumentoPedido ADAP\n"
                    + "INNER JOIN PedidoEntrada PE ON PE.idPedidoEntrada = ADAP.idPedidoEntrada\n"
                    + "INNER JOIN ImpPedidoProveedor IPP ON IPP.idPedidoEntrada = PE.idPedidoEntrada\n"
                    + "WHERE ADAP.idAdmision = " + ad.getIdAdmision() + "\n");
            // One row is enough to mark the admission as imported, so the query only selects a
            // constant.
            if (rs.next()) {
                conImportacion = true;
            }
            rs.close();
        } catch (SQLException ex) {
            Logger.getLogger(AdmisionController.class.getName()).log(Level.SEVERE, null, ex);
        }
        conf.cerrarST(st);
        // The null return tells repartirAdmision to go on and distribute over the imported order
        // lines.
        if (conImportacion) {
            return null;
        }
        return this.repartirAdmisionSinImportacion(ad, ret);
    }

    private es.landezo.ittwsEntidades.Respuesta iniciaAdmision(Admision ad) {
        /*
         * Al guardar la admisión se reparten las cantidades en pedido
         * ImpPedidoProveedorLinRecibido Si se edita la admisión hay que anular
         * el reparto anterior sino se duplican las cantidades en las lineas del
         * pedido
         */
        String funcion = "Integracion.iniciaAdmision";
        // Entering the same admission twice would count its units twice on the order lines. This
        // UPDATE first subtracts from each ImpPedidoProveedorLin what this admission had spread
        // onto it, using the per-line sums in ImpPedidoProveedorLinRecibido.
        String sql = " UPDATE (SELECT idImpPedidoProveedorLin, sum(unidades_recibidas) as recibido \n"
                + "                FROM ImpPedidoProveedorLinRecibido \n"
                + "                WHERE idAdmision = " + ad.getIdAdmision()
                + " GROUP BY idImpPedidoProveedorLin ) R\n"
                + "    INNER JOIN ImpPedidoProveedorLin L ON R.idImpPedidoProveedorLin = L.idImpPedidoProveedorLin\n"
                + "SET L.unidades_recibidas = L.unidades_recibidas - R.recibido ";
        es.landezo.ittwsEntidades.Respuesta ret = conf.getConexion().executeUpdate(sql, funcion, "Error al anular el reparto de lineas de la admision.");
        // The DELETE of the old distribution rows runs only when the UPDATE's Respuesta carries a
        // non-zero id. The returned Respuesta is always the one from the last statement executed.
        if (ret.getId() != 0) {
            sql = " DELETE FROM ImpPedidoProveedorLinRecibido \n WHERE idAdmision = " + ad.getIdAdmision();
            ret = conf.getConexion().executeUpdate(sql, funcion, "Error al anular el reparto de lineas de la admision.");
        }

        return ret;
    }

    /**
     * Funcion que reparte las cantidades de una admisión en las diferentes
     * lineas del pedido
     *
     * @param ad Objeto admisión con todos los datos
     * @param ret respuesta con el resultado del reparto
     * @return lineas repartidas, o null si hay error
     */
    public List<LineaExportacionSGA> repartirAdmision(Admision ad, es.landezo.ittwsEntidades.Respuesta ret) {
        List<LineaExportacionSGA> lineas = new ArrayList<>();
        // The response is reset to OK, so only errors from this call leave it incorrect.
        ret.respuestaOK();
        es.landezo.ittwsEntidades.Respuesta ret2 = iniciaAdmision(ad);
        if (ret2.inCorrecto()) {
            ret.actualizaRespuesta(ret2);
            return null;
        }
        // A non-null list means there was no import and the lines are already built. Null means it
        // continues with the imported order lines.
        List<LineaExportacionSGA> lineas2 = compruebaImportacion(ad, ret);
        if (ret.inCorrecto()) {
            return null;
        }
        if (lineas2 != null) {
            return lineas2;
        }
        //si hay importacion se reparte sobre las lineas del pedido importado.
        Statement st;
        Statement st1;
        Statement st2;
        try {
            st = conf.getConexion().getConexion().createStatement();
            st1 = conf.getConexion().getConexion().createStatement();
            st2 = conf.getConexion().getConexion().createStatement();
        } catch (SQLException ex) {
            conf.getLog().log("AdmisionController.RepartirAdmision Error al crear el Statement");
            ret.respuestaError("Error al crear el Statement");
            return null;
        }

        if (ret.correcto()) {

            // UNION ALL joins received article lines (with lot, received, broken and document
            // units) and invoiced-but-not-received lines. The latter have an empty lot, zero
            // received and broken units, and FacturadoNoRecibido equal to their document units.
            // The ORDER BY keeps the rows of each document, order, article and lot together.
            String sql = "SELECT T.*,ART.idArticuloDeposito, M.fechaCaducidad, if(T.fechaDocProveedor is null , '', date_format(T.fechaDocProveedor, '%Y/%m/%d') ) as fechaDocumentoProveedor, \n"
                    + "   if(A.fecha is null , '', date_format(A.fecha, '%Y/%m/%d') ) as fechaAdmision \n"
                    + "FROM (\n"
                    + "        (\n"
                    + "        SELECT ADAP.idArticulo, ADAP.lote, ADAP.recibido, ADAP.rotura, ADAP.documento, 0 as FacturadoNoRecibido,\n"
                    + "               AD.numero_documento as documentoProveedor, AD.fecha_documento as fechaDocProveedor, \n"
                    + "               PE.serie, PE.numero, PE.pedidoERP,PE.idTiendaWeb, IPP.tipo, ADAP.idAdmisionDocumento, ADAP.idPedidoEntrada, PE.estado as estadoPedido \n"
                    + "        FROM AdmisionDocumentoArticuloPedido ADAP\n"
                    + "            LEFT JOIN AdmisionDocumento AD on AD.idAdmision = ADAP.idAdmision and\n"
                    + "                                              AD.idAdmisionDocumento = ADAP.idAdmisionDocumento\n"
                    + "            LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = ADAP.idPedidoEntrada\n"
                    + "            LEFT JOIN ImpPedidoProveedor IPP ON IPP.idPedidoEntrada = PE.idPedidoEntrada\n"
                    + "        WHERE ADAP.idAdmision = " + ad.getIdAdmision() + "\n"
                    + "        )\n"
                    + "        UNION ALL\n"
                    + "        (\n"
                    + "        SELECT ADAR.idArticulo, '' as lote, 0 as recibido, 0 as rotura, ADAR.documento, ADAR.documento as FacturadoNoRecibido, \n"
                    + "               AD.numero_documento as documentoProveedor, AD.fecha_documento as fechaDocProveedor, \n"
                    + "               PE.serie, PE.numero, PE.pedidoERP,PE.idTiendaWeb, IPP.tipo, ADAR.idAdmisionDocumento, ADAR.idPedidoEntrada, PE.estado as estadoPedido\n"
                    + "        FROM AdmisionDocumentoArticuloNR ADAR\n"
                    + "            LEFT JOIN AdmisionDocumento AD on AD.idAdmision = ADAR.idAdmision and\n"
                    + "                                              AD.idAdmisionDocumento = ADAR.idAdmisionDocumento\n"
                    + "            LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = ADAR.idPedidoEntrada\n"
                    + "            LEFT JOIN ImpPedidoProveedor IPP ON IPP.idPedidoEntrada = PE.idPedidoEntrada\n"
                    + "        WHERE ADAR.idAdmision = " + ad.getIdAdmision() + "\n"
                    + "        )\n"
                    + "    ) T\n"
                    + "    LEFT JOIN ( SELECT M.idArticulo, M.lote, max(if(M.fechaCaducidad is null, '', date_format(fechaCaducidad, '%Y/%m/%d'))) as fechaCaducidad\n"
                    + "                FROM DocumentoMovimiento DM \n"
                    + "                    LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento and M.idTipoMvto = 2 \n"
                    + "                WHERE DM.idDocumentoMovimientoOrigen = 6 and DM.idAdmision = " + ad.getIdAdmision() + " \n"
                    + "                GROUP BY M.idArticulo, M.lote ) M ON M.idArticulo = T.idArticulo and M.lote = T.lote\n"
                    + "    INNER JOIN Admision A ON A.idAdmision = " + ad.getIdAdmision() + "\n"
                    + "    INNER JOIN Articulo ART ON T.idArticulo=ART.idArticulo\n"
                    + " ORDER BY T.idAdmisionDocumento, T.idPedidoEntrada, T.idArticulo, T.lote    ";
            try (ResultSet rs = st1.executeQuery(sql)) {
                while (rs.next()) {
                    // Pending units are clamped at 0, so a line already fully received takes
                    // nothing. Ordering by L.linea fills the earlier order lines first.
                    sql = " SELECT L.idImpPedidoProveedorLin, L.linea, L.unidades, \n"
                            + "    if (L.unidades - L.unidades_recibidas <= 0, 0, L.unidades - L.unidades_recibidas) as unidades_pendientes \n"
                            + " FROM ImpPedidoProveedor C \n"
                            + "     LEFT JOIN ImpPedidoProveedorLin L ON L.idImpPedidoProveedor = C.idImpPedidoProveedor \n"
                            + " WHERE C.idPedidoEntrada = " + rs.getInt("idPedidoEntrada") + "   and L.idImpPedidoProveedor is not null \n"
                            + "   and L.articulo = '" + String.valueOf(rs.getString("idArticulo")).replace("\\", "\\\\").replace("'", "''") + "' \n"
                            + " ORDER BY L.linea \n";
                    double repartir = rs.getDouble("recibido");
                    double repartirDoc = rs.getDouble("documento");
                    double rotura = rs.getDouble("rotura");
                    int factNoRecibido = 0;
                    // For a not-received row, both the received and document quantities are taken
                    // from FacturadoNoRecibido, no breakage is spread, and the line is flagged
                    // with factNoRecibido = 1.
                    if (rs.getDouble("FacturadoNoRecibido") != 0) {
                        repartir = rs.getDouble("FacturadoNoRecibido");
                        rotura = 0;
                        repartirDoc = rs.getDouble("FacturadoNoRecibido");
                        factNoRecibido = 1;
                    }
                    long idPrimeraLineaERP = 0;
                    long idPrimeraLineaSGA = 0;
                    double unidades_pedido = 0;
                    try (ResultSet rsLinea = st2.executeQuery(sql)) {
                        while (rsLinea.next()) {
                            double unidades_linea = 0;
                            double unidades_rotura = 0;
                            double unidades_documento = 0;

                            long idLineaERP = rsLinea.getLong("linea");
                            // The first order line is remembered so that any excess can be booked
                            // on it once all lines are used up.
                            if (idPrimeraLineaERP == 0) {
                                idPrimeraLineaERP = idLineaERP;
                                idPrimeraLineaSGA = rsLinea.getLong("idImpPedidoProveedorLin");
                                unidades_pedido = rsLinea.getDouble("unidades");
                            }
                            // Each quantity fills pending units line by line. For example, with
                            // pending 4 and 6 and 7 received, the first line gets 4 and the second
                            // gets 3.
                            if (repartir > 0) {
                                if (rsLinea.getDouble("unidades_pendientes") <= repartir) {
                                    unidades_linea = rsLinea.getDouble("unidades_pendientes");
                                    repartir -= unidades_linea;
                                } else {
                                    unidades_linea = repartir;
                                    repartir = 0;
                                }
                            }
                            // Breakage is spread against the same pending units independently. It
                            // is not reduced by what the received units already took on that line.
                            if (rotura > 0) {
                                if (rsLinea.getDouble("unidades_pendientes") <= rotura) {
                                    unidades_rotura = rsLinea.getDouble("unidades_pendientes");
                                    rotura -= unidades_rotura;
                                } else {
                                    unidades_rotura = rotura;
                                    rotura = 0;
                                }
                            }
                            if (repartirDoc > 0) {
                                if (rsLinea.getDouble("unidades_pendientes") <= repartirDoc) {
                                    unidades_documento = rsLinea.getDouble("unidades_pendientes");
                                    repartirDoc -= unidades_documento;
                                } else {
                                    unidades_documento = repartirDoc;
                                    repartirDoc = 0;
                                }
                            }
                            // A line is built for every order line visited, even when all three
                            // quantities for it are zero.
                            LineaExportacionSGA l = rellenaLineaAdmision(ad, rs.getLong("idAdmisionDocumento"),
                                    rs.getLong("idPedidoEntrada"), rs.getString("documentoProveedor"), rs.getString("fechaDocumentoProveedor"),
                                    rs.getString("serie"), rs.getLong("numero"), rs.getString("pedidoERP"), rs.getInt("idTiendaWeb"), rsLinea.getLong("idImpPedidoProveedorLin"), idLineaERP,
                                    rs.getString("idArticulo"), rs.getString("idArticuloDeposito"), rs.getString("lote"),
                                    rs.getString("fechaCaducidad"), rsLinea.getDouble("unidades"), unidades_linea,
                                    unidades_rotura, unidades_documento, factNoRecibido, ret);
                            if (ret.correcto() && l != null) {
                                lineas.add(l);
                            }
                            // The loop stops once received and document units are spread. Breakage
                            // that is still left over is not a reason to keep going.
                            if (repartir == 0 && repartirDoc == 0) {
                                break;
                            }
                        }
                    }
                    //si aun quedan unidades para repartir las apuntamos sobre la primera línea
                    if (repartir > 0 || repartirDoc > 0) {
                        LineaExportacionSGA l = rellenaLineaAdmision(ad, rs.getLong("idAdmisionDocumento"),
                                rs.getLong("idPedidoEntrada"), rs.getString("documentoProveedor"), rs.getString("fechaDocumentoProveedor"),
                                rs.getString("serie"), rs.getLong("numero"), rs.getString("pedidoERP"), rs.getInt("idTiendaWeb"), idPrimeraLineaSGA, idPrimeraLineaERP,
                                rs.getString("idArticulo"), rs.getString("idArticuloDeposito"), rs.getString("lote"),
                                rs.getString("fechaCaducidad"), unidades_pedido, repartir,
                                rotura, repartirDoc, factNoRecibido, ret);
                        if (ret.correcto() && l != null) {
                            // When the first line already has an entry for the same article and
                            // lot, the excess is added to it with sumaLinea instead of adding a
                            // second entry.
                            boolean encontrada = false;
                            for (LineaExportacionSGA linea : lineas) {
                                if (l.getLinea() == linea.getLinea()
                                        && l.getIdArticulo().equals(linea.getIdArticulo())
                                        && l.getLote().equals(linea.getLote())) {
                                    linea.sumaLinea(l);
                                    encontrada = true;
                                }
                            }
                            if (!encontrada) {
                                lineas.add(l);
                            }
                        }
                    }
                }
            } catch (SQLException ex) {
                // The logged SQL is whichever query was built last, which may be the per-line
                // query of the current row.
                conf.getLog().log("Error al leer las datos de la Admision en ExportarAdmision --> " + ex.getMessage() + "\n" + sql);
                ret.respuestaError("Error al leer los datos de la Admision");
            }
        }
        conf.cerrarST(st);
        conf.cerrarST(st1);
        conf.cerrarST(st2);
        // After a read error the lines collected so far are still returned, and ret marks the
        // error.
        return lineas;
    }

    /**
     * Reparte las cantidades de una admisión sin lineas de pedido importadas:
     * cada articulo y lote se apunta en una sola linea, sumando las que se
     * repiten.
     */
    public List<LineaExportacionSGA> repartirAdmisionSinImportacion(Admision ad, es.landezo.ittwsEntidades.Respuesta ret) {
        List<LineaExportacionSGA> lineas = new ArrayList<>();
        // The response is reset to OK, so the caller's check only sees errors raised here.
        ret.respuestaOK();

        Statement st1;

        try {
            st1 = conf.getConexion().getConexion().createStatement();

        } catch (SQLException ex) {
            conf.getLog().log("Integracion.RepartirAdmision Error al crear el Statement");
            ret.respuestaError("Error al crear el Statement");
            return null;
        }

        if (ret.correcto()) {

            // Same admission query as the imported case, without the ImpPedidoProveedor join and
            // the tipo column.
            String sql = "SELECT T.*,ART.idArticuloDeposito, M.fechaCaducidad, if(T.fechaDocProveedor is null , '', date_format(T.fechaDocProveedor, '%Y/%m/%d') ) as fechaDocumentoProveedor, \n"
                    + "   if(A.fecha is null , '', date_format(A.fecha, '%Y/%m/%d') ) as fechaAdmision \n"
                    + "FROM (\n"
                    + "        (\n"
                    + "        SELECT ADAP.idArticulo, ADAP.lote, ADAP.recibido, ADAP.rotura, ADAP.documento, 0 as FacturadoNoRecibido,\n"
                    + "               AD.numero_documento as documentoProveedor, AD.fecha_documento as fechaDocProveedor, \n"
                    + "               PE.serie, PE.numero, PE.pedidoERP,PE.idTiendaWeb, ADAP.idAdmisionDocumento, ADAP.idPedidoEntrada, PE.estado as estadoPedido \n"
                    + "        FROM AdmisionDocumentoArticuloPedido ADAP\n"
                    + "            LEFT JOIN AdmisionDocumento AD on AD.idAdmision = ADAP.idAdmision and\n"
                    + "                                              AD.idAdmisionDocumento = ADAP.idAdmisionDocumento\n"
                    + "            LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = ADAP.idPedidoEntrada\n"
                    + "        WHERE ADAP.idAdmision = " + ad.getIdAdmision() + "\n"
                    + "        )\n"
                    + "        UNION ALL\n"
                    + "        (\n"
                    + "        SELECT ADAR.idArticulo, '' as lote, 0 as recibido, 0 as rotura, ADAR.documento, ADAR.documento as FacturadoNoRecibido, \n"
                    + "               AD.numero_documento as documentoProveedor, AD.fecha_documento as fechaDocProveedor, \n"
                    + "               PE.serie, PE.numero, PE.pedidoERP,PE.idTiendaWeb, ADAR.idAdmisionDocumento, ADAR.idPedidoEntrada, PE.estado as estadoPedido\n"
                    + "        FROM AdmisionDocumentoArticuloNR ADAR\n"
                    + "            LEFT JOIN AdmisionDocumento AD on AD.idAdmision = ADAR.idAdmision and\n"
                    + "                                              AD.idAdmisionDocumento = ADAR.idAdmisionDocumento\n"
                    + "            LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = ADAR.idPedidoEntrada\n"
                    + "        WHERE ADAR.idAdmision = " + ad.getIdAdmision() + "\n"
                    + "        )\n"
                    + "    ) T\n"
                    + "    LEFT JOIN ( SELECT M.idArticulo, M.lote, max(if(M.fechaCaducidad is null, '', date_format(fechaCaducidad, '%Y/%m/%d'))) as fechaCaducidad\n"
                    + "                FROM DocumentoMovimiento DM \n"
                    + "                    LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento and M.idTipoMvto = 2 \n"
                    + "                WHERE DM.idDocumentoMovimientoOrigen = 6 and DM.idAdmision = " + ad.getIdAdmision() + " \n"
                    + "                GROUP BY M.idArticulo, M.lote ) M ON M.idArticulo = T.idArticulo and M.lote = T.lote\n"
                    + "    INNER JOIN Admision A ON A.idAdmision = " + ad.getIdAdmision() + "\n"
                    + "    INNER JOIN Articulo ART ON T.idArticulo=ART.idArticulo\n"
                    + " ORDER BY T.idAdmisionDocumento, T.idPedidoEntrada, T.idArticulo, T.lote    ";
            System.out.println(sql);
            try (ResultSet rs = st1.executeQuery(sql)) {
                while (rs.next()) {
                    double repartir = rs.getDouble("recibido");
                    double repartirDoc = rs.getDouble("documento");
                    double rotura = rs.getDouble("rotura");
                    int factNoRecibido = 0;
                    // Not-received rows use their invoiced units as both the received and the
                    // document quantity, with no breakage.
                    if (rs.getDouble("FacturadoNoRecibido") != 0) {
                        repartir = rs.getDouble("FacturadoNoRecibido");
                        rotura = 0;
                        repartirDoc = rs.getDouble("FacturadoNoRecibido");
                        factNoRecibido = 1;
                    }
                    long idPrimeraLineaERP = 0;
                    long idPrimeraLineaSGA = 0;
                    double unidades_pedido = 0;
                    // Rows with nothing received and nothing documented produce no line, even if
                    // they carry breakage.
                    if (repartir > 0 || repartirDoc > 0) {
                        LineaExportacionSGA l = rellenaLineaAdmision(ad, rs.getLong("idAdmisionDocumento"),
                                rs.getLong("idPedidoEntrada"), rs.getString("documentoProveedor"), rs.getString("fechaDocumentoProveedor"),
                                rs.getString("serie"), rs.getLong("numero"), rs.getString("pedidoERP"), rs.getInt("idTiendaWeb"), idPrimeraLineaSGA, idPrimeraLineaERP,
                                rs.getString("idArticulo"), rs.getString("idArticuloDeposito"), rs.getString("lote"),
                                rs.getString("fechaCaducidad"), unidades_pedido, repartir,
                                rotura, repartirDoc, factNoRecibido, ret);
                        if (ret.correcto() && l != null) {
                            // Rows with the same line, article and lot are summed into one entry,
                            // so repeated article and lot pairs within the admission collapse into
                            // one line.
                            boolean encontrada = false;
                            for (LineaExportacionSGA linea : lineas) {
                                if (l.getLinea() == linea.getLinea()
                                        && l.getIdArticulo().equals(linea.getIdArticulo())
                                        && l.getLote().equals(linea.getLote())) {
                                    linea.sumaLinea(l);
                                    encontrada = true;
                                }
                            }
                            if (!encontrada) {
                                lineas.add(l);
                            }
                        }
                    }
                }
            } catch (SQLException ex) {
                conf.getLog().log("Error al leer las datos de la Admision en ExportarAdmision --> " + ex.getMessage() + "\n" + sql);
                ret.respuestaError("Error al leer los datos de la Admision");
            }
        }

        conf.cerrarST(st1);

        // On a read error the partial list is returned, and ret holds the error.
        return lineas;
    }
}
