package es.landezo.ittws.controllers;

import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

public class ExpedicionController {

    private final Configuracion conf;

    public List<String> getWamasEtiquetaTransporte(String idCodigoUT, String sscc, String formato, String identificacionCliente, int copias,
            es.landezo.utiles.rest.Respuesta r) {
        String funcion = "ExpedicionController.getWamasEtiquetaTransporte";
        List<String> etiqueta = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();
        try {
            long idExpedicion = buscarExpedicionPalet(sscc, r);
            // When the pallet lookup has already marked the response as failed, nothing more is
            // done and the empty list is returned. A zero id on an otherwise correct response
            // means the container was not found.
            if (r.correcto()) {
                if (idExpedicion > 0) {
                    // The SSCC is bound as a parameter inside the WamasOrder join condition. A
                    // pallet without a matching order still yields the expedition row, with zero
                    // weight and ids and an empty grouping text.
                    String sql = "SELECT E.idExpedicion, \n"
                            + "        if(TC.nombre is null, ifnull(T.razon_social,' '), TC.nombre) as nombreCliente, \n"
                            + "        ifnull(SPS.descripcion, '') as nombreZona, \n"
                            + "        ifnull(WO.weight_scanned,0) as weight_scanned, \n"
                            + "        PS.serie, PS.numero, PS.idPedidoSalida, ifnull(WO.order_id,0) as order_id, ifnull(WO.sub_order_id,0) as sub_order_id, \n"
                            + "        ifnull(PS.observaciones, '') as observaciones, ifnull(AA.descripcion,'') as texto_AgrupacionArt \n"
                            + " FROM Expedicion E \n"
                            + "     INNER JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n"
                            + "     LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n"
                            + "     LEFT JOIN TerceroCentro TC on TC.idTerceroCentro = PS.idTerceroCentro \n"
                            + "     LEFT JOIN WamasOrder WO on WO.idOrdenReposicion = 0 and WO.idExpedicion = E.idExpedicion and WO.sscc = ? \n"
                            + "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n"
                            + "     LEFT JOIN AgrupacionArticulos AA ON AA.idAgrupacionArticulos = WO.idAgrupacion \n"
                            + " WHERE E.idExpedicion = " + idExpedicion;
                    try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                        st.setString(1, sscc);
                        try ( ResultSet rs = st.executeQuery()) {
                            // Only the first row is used. If no row comes back, the method returns
                            // an empty list and leaves the response untouched.
                            if (rs.next()) {
                                lista.put("FECHA", Fecha.fecha());
                                lista.put("NOMBRECLIENTE", rs.getString("nombreCliente"));
                                lista.put("SSCC", sscc);
                                // At four characters or fewer, the whole SSCC goes into SSCC2 and
                                // SSCC1 is left empty, which keeps both substring calls in range.
                                if (sscc.length() > 4) {
                                    lista.put("SSCC1", sscc.substring(0, sscc.length() - 4));
                                    // SSCC2 takes only the last three characters, so the character
                                    // at length-4 lands in neither half. For a 20-character SSCC,
                                    // SSCC1 holds characters 0..15 and SSCC2 holds 17..19,
                                    // skipping index 16.
                                    lista.put("SSCC2", sscc.substring(sscc.length() - 3, sscc.length()));
                                } else {
                                    lista.put("SSCC1", "");
                                    lista.put("SSCC2", sscc);
                                }
                                lista.put("NOMBREZONA", rs.getString("NombreZona"));
                                lista.put("CODIGOUT", idCodigoUT);
                                // A weight of zero or less, including the zero substituted when
                                // there is no order, prints as an empty field rather than "0.0".
                                if (rs.getFloat("weight_scanned") > 0) {
                                    lista.put("PESO", String.valueOf(rs.getFloat("weight_scanned")));
                                } else {
                                    lista.put("PESO", "");
                                }
                                String cadena = "";
                                // Without a series the order text is "numero(idPedidoSalida)", and
                                // with one it is "serie/numero(idPedidoSalida)". For example,
                                // series "A", number "12" and id 345 give "A/12(345)".
                                if (rs.getString("serie").trim().isEmpty()) {
                                    cadena = rs.getString("numero") + "(" + rs.getString("idPedidoSalida") + ")";
                                } else {
                                    cadena = rs.getString("serie") + "/" + rs.getString("numero") + "(" + rs.getString("idPedidoSalida") + ")";
                                }
                                lista.put("DATOSPEDIDO", cadena.trim());

                                // Observations are cut to their first 80 characters. The isEmpty
                                // check adds nothing beyond the length test.
                                if (!rs.getString("observaciones").isEmpty() && rs.getString("observaciones").length() > 80) {
                                    lista.put("OBSERVACIONES", rs.getString("observaciones").substring(0, 80));
                                } else {
                                    lista.put("OBSERVACIONES", rs.getString("observaciones"));
                                }
                                lista.put("AGRUPACIONART", rs.getString("texto_AgrupacionArt"));
                                etiqueta = ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", r);
                            }
                        }
                    }
                } else {
                    r.respuestaError("Contenedor no encontrado");
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            r.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }
        return etiqueta;
    }

    /**
     * Returns 0 when the SSCC is empty or no expedition matches. A SQL error is recorded in the
     * response and also returns 0.
     */
    public long buscarExpedicionPalet(String sscc, es.landezo.utiles.rest.Respuesta r) {
        String funcion = "ExpedicionController.getWamasEtiquetaTransporte";
        long idExpedicion = 0;
        String sql;

        try {
            if (!sscc.isEmpty()) {
                // An SSCC written as a parenthesised list is split into several values, and each
                // value gets its own "?" placeholder. The binding loops below depend on the
                // placeholder count matching the list size.
                List<String> valoresSscc = valoresSscc(sscc);
                String marcadores = "(" + String.join(",", Collections.nCopies(valoresSscc.size(), "?")) + ")";

                //Intento1 Analizo si existe una expediciuón en estados 0,4,5,6
                sql = "SELECT E.idExpedicion \n"
                        + "FROM ExpedicionLinea EL \n"
                        + "INNER JOIN Expedicion E on EL.idExpedicion = E.idExpedicion \n"
                        + "WHERE EL.sscc in " + marcadores + "\n"
                        + " and E.estado in (0,4,5,6) \n"
                        + " ORDER BY 1 \n"
                        + " LIMIT 1;";
                try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                    for (int i = 0; i < valoresSscc.size(); i++) {
                        st.setString(i + 1, valoresSscc.get(i));
                    }
                    try ( ResultSet rs = st.executeQuery()) {
                        if (rs.next()) {
                            // Expeditions in states 0, 4, 5 or 6 win first, with the lowest id
                            // chosen. Closed expeditions (state 1) are consulted only when none of
                            // those match.
                            idExpedicion = rs.getLong("idExpedicion");
                        } else {
                            //Intento2 Analizo si existe una expediciuón en estado 1 y la más reciente
                            sql = "SELECT E.idExpedicion  \n"
                                    + " FROM ExpedicionLinea EL \n"
                                    + " INNER JOIN Expedicion E on EL.idExpedicion = E.idExpedicion \n"
                                    + " WHERE EL.sscc in " + marcadores + " \n"
                                    + "   and E.estado in (1) \n"
                                    + " ORDER BY E.fecha_cierre DESC \n"
                                    + " LIMIT 1;";
                            try ( PreparedStatement stCerrada = conf.getConexion().getConexion().prepareStatement(sql)) {
                                for (int i = 0; i < valoresSscc.size(); i++) {
                                    stCerrada.setString(i + 1, valoresSscc.get(i));
                                }
                                try ( ResultSet rsCerrada = stCerrada.executeQuery()) {
                                    if (rsCerrada.next()) {
                                        idExpedicion = rsCerrada.getLong("idExpedicion");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            r.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }
        return idExpedicion;
    }

    /**
     * Accepts either a single bare value or a list such as "('A','B, C',D)". Outside quotes,
     * whitespace is dropped and commas split the values. Inside quotes, text is kept as written,
     * and a doubled quote stands for one literal quote. So "('A','B, C',D)" gives [A, "B, C", D].
     */
    private static List<String> valoresSscc(String sscc) {
        List<String> valores = new ArrayList<>();
        if (!sscc.startsWith("(")) {
            valores.add(sscc);
            return valores;
        }
        // The closing parenthesis is optional. Without it, the rest of the string is taken as the
        // content.
        String contenido = sscc.substring(1, sscc.endsWith(")") ? sscc.length() - 1 : sscc.length());
        StringBuilder valor = new StringBuilder();
        boolean entreComillas = false;
        for (int i = 0; i < contenido.length(); i++) {
            char c = contenido.charAt(i);
            if (c == '\'') {
                if (entreComillas && i + 1 < contenido.length() && contenido.charAt(i + 1) == '\'') {
                    valor.append(c);
                    i++;
                } else {
                    entreComillas = !entreComillas;
                }
            } else if (c == ',' && !entreComillas) {
                valores.add(valor.toString());
                valor.setLength(0);
            } else if (entreComillas || !Character.isWhitespace(c)) {
                valor.append(c);
            }
        }
        // The last value is always added, so "()" produces a single empty value, and a trailing
        // comma produces an empty value at the end.
        valores.add(valor.toString());
        return valores;
    }

    public List<Long> getIdsExpedicionByIdCarga(int idCarga) {
        List<Long> idsExpedicion = new ArrayList<>();
        try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select idExpedicion from Expedicion where idCarga = " + idCarga)) {
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    long id = rs.getLong("idExpedicion");
                    idsExpedicion.add(id);
                }
            }
        } catch (SQLException e) {
            // On a SQL error, the ids read so far are returned and the failure is only printed.
            System.out.println(e.getMessage());
        }
        return idsExpedicion;
    }

    public List<String> getImprimirEtiquetaExpedicionCajaArticulo(String sscc, int idExpedicion, int copias, String identificacionCliente, int identificadorArticulo, String impresora, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "ExpedicionController.getImprimirEtiquetaExpedicionCajaArticulo";
        String identificacion = "";
        String codigo_barras = "";
        double servido_caja = 0.0;
        List<String> etiqueta = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();

        String cadFecha = "";
        String txtCadFecha = "";
        //Formato de fecha opcional a utilizar
        DateFormat formatter = new SimpleDateFormat("MM/yyyy");
        String pattern = "MM/yyyy";
        String cadLote = "";
        String txtCadLote = "";
        String cadDun14 = "";
        String txtCadDun14 = "";
        String formato = "";
        PreparedStatement st = null;
        PreparedStatement stDun14 = null;
        ResultSet rs = null;
        ResultSet rsDun14 = null;
        try {
            // A copy count of zero or less is treated as one copy. This value feeds the (37) field
            // and nCajas.
            if (copias <= 0) {
                copias = 1;
            }
            String sql = "";
            if (ret.correcto()) {
                sql = "SELECT EL.sscc, EL.idArticulo, EL.lote, count(distinct EL.idArticulo) as articulos, count(distinct EL.lote) as lotes, \n"
                        + "   EL.fechaCaducidad, sum(EL.unidad1) as servido, A.descripcion, A.referencia, A.codigo_barras, \n"
                        + "   ifnull(APR.referencia, '') as referenciaProv, ifnull(APR.descripcionProveedor, A.descripcion) as descripcionProveedor, \n"
                        + "   PS.su_pedido, trim(concat_ws(' ', PS.serie, PS.numero)) as serieNumero, \n"
                        + "   ifnull(T.identificacion, '') as identificacion \n"
                        + " FROM ExpedicionLinea EL \n"
                        + "   LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                        + "   LEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion \n"
                        + "   LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                        + "   LEFT JOIN ArticuloReferenciaProv APR ON APR.idArticulo = A.idArticulo and \n"
                        + "                                    APR.idTercero = PS.idTercero \n"
                        + "   LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n"
                        + " WHERE EL.idExpedicion = " + idExpedicion + " and EL.sscc = ? \n"
                        + " GROUP BY EL.sscc;";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.setString(1, sscc);
                rs = st.executeQuery();
                if (rs.next()) {
                    identificacion = rs.getString("identificacion");
                    codigo_barras = rs.getString("codigo_barras");
                    servido_caja = rs.getDouble("servido");
                    // A container holding more than one article is reported as an error, and no
                    // label is generated for it.
                    if (rs.getInt("articulos") > 1) {
                        System.out.println("El contenedor " + sscc + " de la expedición " + idExpedicion + " no es monoproducto");
                        ret.respuestaError("El contenedor " + sscc + " de la expedición " + idExpedicion + " no es monoproducto");
                    }
                    if (ret.correcto()) {
                        lista.put("nCajas", String.valueOf(copias));
                        lista.put("suPedido", rs.getString("su_pedido"));
                        lista.put("serieNumero", rs.getString("serieNumero"));
                        lista.put("descripcion", rs.getString("descripcion"));
                        lista.put("idArticulo", rs.getString("idArticulo"));
                        lista.put("referencia", rs.getString("referencia"));
                        lista.put("cantidad", String.valueOf(Matematicas.truncateSafely(rs.getFloat("servido"))));
                        lista.put("cantidadDec", String.valueOf(Matematicas.redondea(rs.getFloat("servido"), 2)));
                        lista.put("lote", rs.getString("lote"));
                        lista.put("fechaCaducidad", "");
                        lista.put("referenciaProv", rs.getString("referenciaProv"));
                        lista.put("descripcionProveedor", rs.getString("descripcionProveedor"));

                        // Each GS1 piece is built twice: once raw with its application identifier
                        // for the barcode, and once with the identifier in parentheses for the
                        // readable text. The prefixes are 15 for expiry, 10 for lot, 01 for DUN14,
                        // 37 for count and 00 for SSCC.
                        if (rs.getDate("fechaCaducidad") != null) {
                            cadFecha = "15" + Fecha.formateaFechaEng(rs.getDate("fechaCaducidad"));
                            txtCadFecha = "(15)" + Fecha.formateaFechaEng(rs.getDate("fechaCaducidad"));
                            try {
                                // The English-format date is parsed with the MM/yyyy pattern. On a
                                // parse failure, fechaCaducidad stays empty, but the (15) field is
                                // still filled.
                                Date d = formatter.parse(Fecha.formateaFechaEng(rs.getDate("fechaCaducidad")));
                                DateFormat df = new SimpleDateFormat(pattern);
                                lista.put("fechaCaducidad", df.format(d));
                            } catch (ParseException ex) {
                                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } else {
                            cadFecha = "";
                            txtCadFecha = "";
                        }

                        if (rs.getString("lote") != null && !rs.getString("lote").isEmpty()) {
                            cadLote = "10" + rs.getString("lote");
                            txtCadLote = "(10)" + rs.getString("lote");
                        } else {
                            cadLote = "";
                            txtCadLote = "";
                        }
                        //Miro si existe un código de barras de 14 dígitos (DUN14) para el artículo
                        lista.put("TextoCodigoBarrasDun14", "");
                        lista.put("CodigoBarrasDun14", "");
                        lista.put("CodigoBarrasDun14_cantidad", "");
                        String sql2 = "SELECT idCodBarras, cantidad FROM CodigoBarras where idArticulo = ? and length(idCodBarras) = 14;";
                        stDun14 = conf.getConexion().getConexion().prepareStatement(sql2);
                        stDun14.setString(1, lista.get("idArticulo"));
                        rsDun14 = stDun14.executeQuery();
                        // Only the first 14-character barcode found is used. When there is none,
                        // the TRENDING client falls back to the article barcode and the served
                        // quantity.
                        if (rsDun14.next()) {
                            lista.put("TextoCodigoBarrasDun14", rsDun14.getString("idCodBarras"));
                            lista.put("CodigoBarrasDun14", rsDun14.getString("idCodBarras"));
                            lista.put("CodigoBarrasDun14_cantidad", String.valueOf(Matematicas.truncateSafely(rsDun14.getDouble("cantidad"))));
                        } else {
                            if (identificacionCliente.equals("TRENDING")) {
                                lista.put("TextoCodigoBarrasDun14", codigo_barras);
                                lista.put("CodigoBarrasDun14", codigo_barras);
                                lista.put("CodigoBarrasDun14_cantidad", String.valueOf(Matematicas.truncateSafely(servido_caja)));
                            }
                        }
                        if (!lista.get("CodigoBarrasDun14").isEmpty()) {
                            cadDun14 = "01" + lista.get("CodigoBarrasDun14");
                            txtCadDun14 = "(01)" + lista.get("CodigoBarrasDun14");
                        } else {
                            cadDun14 = "";
                            txtCadDun14 = "";
                        }

                        //Creo EAN128 1
                        lista.put("Ean128_1", cadDun14 + cadFecha + "37" + copias);
                        lista.put("Ean128_txt_1", txtCadDun14 + txtCadFecha + "(37)" + copias);

                        //Creo EAN128 2
                        lista.put("Ean128_2", "00" + sscc + cadLote);
                        lista.put("Ean128_txt_2", "(00)" + sscc + txtCadLote);

                        // This client prints the per-box labels first and then exactly one summary
                        // label. The second print runs only if the first succeeded.
                        if (identificacion.equals("430880784")) {//Este cliente: primero las etiquetas por caja y después una segunda etiqueta
                            formato = "EtiquetaExpedicionCajaArticulo.zpl";
                            etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "ES", ret));
                            if (ret.correcto()) {
                                if (!etiqueta.isEmpty()) {
                                    ComunController.imprimirZPL(etiqueta, impresora, ret);
                                }
                                if (ret.correcto()) {
                                    formato = "EtiquetaExpedicionCajaArticulo2.zpl";
                                    // The list is cleared so that only the second label is
                                    // returned, not the box labels that were already printed.
                                    etiqueta.clear();
                                    // The returned list holds just the last batch generated.
                                    etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, 1, "ES", ret));
                                    if (ret.correcto()) {
                                        if (!etiqueta.isEmpty()) {
                                            ComunController.imprimirZPL(etiqueta, impresora, ret);
                                        }
                                    }
                                }
                            }
                        } else {
                            formato = "EtiquetaExpedicionCajaArticulo3.zpl";
                            etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "ES", ret));
                            if (ret.correcto() && !etiqueta.isEmpty()) {
                                ComunController.imprimirZPL(etiqueta, impresora, ret);
                            }
                        }
                    }
                } else {
                    System.out.println("No encontrado el contenedor " + sscc + " en la expedición " + idExpedicion);
                    ret.respuestaError("No encontrado el contenedor " + sscc + " en la expedición " + idExpedicion);
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rsDun14 != null) {
                    rsDun14.close();
                }
                if (stDun14 != null) {
                    stDun14.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return etiqueta;
    }

}
