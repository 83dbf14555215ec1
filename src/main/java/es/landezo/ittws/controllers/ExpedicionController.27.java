package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.EtiquetaHueco;
import es.landezo.ittws.controllers.entities.custom.ExpedicionContenedor;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import lr.utiles.Fecha;

public class ExpedicionController {
    private final Configuracion conf;

    /**
     * Devuelve una etiqueta por cada sscc de la lista de contenedores de la expedición.
     */
    public List<String> getImprimirExpedicionNuevoSSCC(long idExpedicion, List<String> contenedores, String formato, String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "ExpedicionController.getImprimirExpedicionNuevoSSCC";
        ret.respuestaOK();
        Map<String, String> lista = new HashMap<>();
        String sql;
        ResultSet rs;
        PreparedStatement st;

        List<String> etiqueta = new ArrayList<>();
        rs = null;
        st = null;
        try {
            sql = "SELECT E.idExpedicion, E.idCentro, E.idAlmacen,ifnull(E.fecha_cierre, E.fecha_creacion) as fechaEnvio, PS.idTerceroCentro, PS.idTercero, \n"
                    + "       concat_ws(' ', PS.serie, PS.numero) as SerieNumero, PS.serie, PS.numero, PS.fecha, PS.pedidoERP, \n"
                    + "       if(ifnull(AT1.razon_social,'') = '', ifnull(AT1.nombre,''), AT1.razon_social) as nombreAgenciaTransporte, \n"
                    + "       T.razon_social as nombre_cliente, ifnull(TC.nombre,'') as nombre_centro, T.cod_cliente, PS.envio_destinatario, \n"
                    + "       ifnull(PS.observaciones, '') as observaciones, ifnull(PS.envio_observaciones, '') as envio_observaciones, \n"
                    + "       right(ifnull(T.identificacion,''),4) as coanfe_socio, ifnull(TC.centro,'') as coanfe_centro \n"
                    + "FROM Expedicion E \n"
                    + "    INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                    + "    LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
                    + "    LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n"
                    + "    LEFT JOIN AgenciaTransporte AT1 ON AT1.idAgenciaTransporte = PS.idAgenciaTransporte \n"
                    + "WHERE E.idExpedicion = " + idExpedicion;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {

                // One label per container is produced, all from the same expedition row. lista is
                // cleared and refilled each time, so no keys carry over between containers.
                for (int i = 0; i < contenedores.size(); i++) {
                    lista.clear();
                    lista.put("envio", rs.getString("idExpedicion"));
                    lista.put("fechaEnvio", Fecha.formateaFecha(rs.getDate("fechaEnvio")));
                    lista.put("pedido", rs.getString("SerieNumero"));
                    lista.put("pedidoERP", rs.getString("pedidoERP"));

                    // An empty ERP order number falls back to the series-number text. The query
                    // does not wrap pedidoERP in ifnull, so a NULL value would throw here.
                    if (rs.getString("pedidoERP").isEmpty()) {
                        lista.put("pedidoERP", rs.getString("SerieNumero"));
                    }
                    lista.put("fechaPedido", Fecha.formateaFecha(rs.getDate("fecha")));
                    lista.put("nombreCentroCliente", rs.getString("nombre_centro").trim());
                    lista.put("nombreCliente", rs.getString("nombre_cliente").trim());
                    lista.put("envio_destinatario", rs.getString("envio_destinatario").trim());
                    lista.put("codigoCliente", rs.getString("cod_cliente").trim());
                    lista.put("numArticulos", "");
                    lista.put("copias", "");
                    lista.put("bultos", "");
                    lista.put("envio_observaciones", rs.getString("envio_observaciones").trim());
                    lista.put("observaciones", rs.getString("observaciones").trim());
                    lista.put("nombreAgenciaTransporte", rs.getString("nombreAgenciaTransporte"));

                    lista.put("coanfe_socio", rs.getString("coanfe_socio").trim());
                    lista.put("coanfe_centro", rs.getString("coanfe_centro").trim());
                    lista.put("coanfe_NombreRuta", "");
                    // The route name is looked up only for this client, because it costs a
                    // separate call per container. Other clients get an empty value.
                    if (identificacionCliente.equals("COANFE")) {
                        lista.put("coanfe_NombreRuta", ComunController.nombreRuta(conf, rs.getInt("idTercero")));
                    }

                    // "00" is prefixed as the SSCC application identifier: the bare form is for
                    // the barcode and the parenthesised form is for the human-readable text. For
                    // example, container "3841234567890123456" gives "003841234567890123456".
                    lista.put("sscc", "00" + contenedores.get(i));
                    lista.put("sscc_mostrar", "(00)" + contenedores.get(i));
                    // Each container's ZPL lines are appended in container order. An empty
                    // container list returns an empty list, and ret stays OK.
                    etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", ret));
                }

            } else {
                // When the expedition is not found, ret carries the error and the returned list is
                // empty.
                ret.respuestaError("Expedición indicada no existe");
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());

        } finally {
            try {
                if (rs != null) {
                    rs.close();

                }
                if (st != null) {
                    st.close();
                }

            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return etiqueta;
    }

    public List<String> getImprimirEtiquetaPickingInverso(long idExpedicion, int opcion, String formatoEtiqueta, String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "ExpedicionController.getImprimirEtiquetaPickingInverso";
        ret.respuestaOK();
        List<String> etiqueta = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();
        String sqlAux;
        ResultSet rsAux;
        PreparedStatement stAux = null;
        EtiquetaHueco eh = new EtiquetaHueco();

        rsAux = null;
        stAux = null;

        try {
            // idExpedicion is a long, so concatenating it into the SQL yields only digits. The
            // subquery returns '' when the expedition has no pallets with a location date.
            sqlAux = "SELECT PIR.idPedidoSalida, PIR.idExpedicion, PIR.idCentro, PIR.idAlmacen, PIR.idZona, PIR.idCalle, PIR.idSeccion, PIR.idNivel, PIR.idHueco, PIR.idSubHueco, \n"
                    + "             H.etiqueta, H.etiquetaAlternativa, H.digitoControlVoz,  H.idHuecoPosicion, PIR.sscc as ssccPrimero,  \n"
                    + "             T.razon_social, T.identificacion, \n"
                    + "             trim(concat_ws(' ', PS.serie, PS.numero)) as serieNumero, date_format(PS.fecha, '%d/%m/%Y') as fechaPedido, \n"
                    + "             ifnull( ( SELECT EL.sscc \n"
                    + "                         FROM ExpedicionLinea EL \n"
                    + "                         INNER JOIN Palet P ON P.sscc = EL.sscc \n"
                    + "                         WHERE EL.idExpedicion = " + idExpedicion + "\n"
                    + "                         ORDER BY P.fecha_ubicacion DESC limit 1), '') as SSCC \n"
                    + "FROM PedidoInternetReserva PIR \n"
                    + "   LEFT JOIN Hueco H ON H.idCentro   = PIR.idCentro and \n"
                    + "                        H.idAlmacen  = PIR.idAlmacen and \n"
                    + "                        H.idZona     = PIR.idZona and \n"
                    + "                        H.idCalle    = PIR.idCalle and \n"
                    + "                        H.idSeccion  = PIR.idSeccion and \n"
                    + "                        H.idNivel    = PIR.idNivel and \n"
                    + "                        H.idHueco    = PIR.idHueco and \n"
                    + "                        H.idSubHueco = PIR.idSubHueco \n"
                    + "   LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = PIR.idPedidoSalida \n"
                    + "   LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
                    + "WHERE PIR.idexpedicion = " + idExpedicion;
            stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
            rsAux = stAux.executeQuery();
            // Only the first reservation row is used. Additional rows for the same expedition are
            // ignored.
            if (rsAux.next()) {
                //Obtenemos todos los datos...
                eh.setCodigoBarras1("U" + rsAux.getString("etiqueta"));
                eh.setTextoCodigoBarras1_1(rsAux.getString("etiqueta"));
                // Characters 9 to 12 (substring(9, 13)) form the second text line; shorter labels
                // leave it unset, so the ZPL field gets whatever the getter returns by default.
                if (rsAux.getString("etiqueta").length() > 12) {
                    eh.setTextoCodigoBarras1_2(rsAux.getString("etiqueta").substring(9, 13));
                }

                // Only when the label is longer than 14 are characters 13 and 14 appended after a
                // slash. With a label of exactly 13 or 14 characters, only the first block is
                // shown.
                if (rsAux.getString("etiqueta").length() > 14) { //si tienen mas de 14, se añaden las posiciones 13 y 14
                    eh.setTextoCodigoBarras1_2(eh.getTextoCodigoBarras1_2() + "/" + rsAux.getString("etiqueta").substring(13, 15));
                }

                //Código de barras 2 Asigna la etiquetaAlternativa
                if (!rsAux.getString("etiquetaAlternativa").isEmpty()) {
                    eh.setCodigoBarras2(rsAux.getString("etiquetaAlternativa"));
                }

                //Para MPAPEL y MPAPELI la etiquetaAlternativa se separa con guiones de dos en dos desde el final
                if ((conf.ConfiguracionValorString(identificacionCliente).equals("MPAPEL")
                        || conf.ConfiguracionValorString(identificacionCliente).equals("MPAPELI"))
                        && !rsAux.getString("etiquetaAlternativa").isEmpty()) {

                    String copiaalt = rsAux.getString("etiquetaAlternativa");
                    String alternativa = "";
                    // This groups from the right in pairs but stops while more than three
                    // characters remain, so the leftmost group keeps two or three characters. For
                    // example, "1234567" becomes "123-45-67", and "12345" becomes "123-45".
                    while (copiaalt.length() > 3) {
                        alternativa = "-" + copiaalt.substring(copiaalt.length() - 2) + alternativa;
                        copiaalt = copiaalt.substring(0, copiaalt.length() - 2);
                    }

                    alternativa = copiaalt + alternativa;
                    eh.setCodigoBarras2(alternativa);

                }

                eh.setCopias(copias);
                eh.setTextoEtiqueta(rsAux.getInt("idAlmacen") + "/" + rsAux.getInt("idZona") + "/" + rsAux.getInt("idCalle") + "/" + rsAux.getInt("idSeccion") + "/" + rsAux.getInt("idNivel") + "/" + rsAux.getString("idHueco"));
                // The subhueco is concatenated with no separator here, unlike NivelHuecoSub and
                // NivelHuecoSub_2, which put a slash before it.
                if (!rsAux.getString("idSubHueco").isEmpty()) {  //Si no nos viene nada en el subhueco no le ponemos un /
                    eh.setTextoEtiqueta(eh.getTextoEtiqueta() + rsAux.getString("idSubHueco"));
                }

                eh.setAlmacenZona(rsAux.getInt("idAlmacen") + "/" + rsAux.getInt("idZona"));
                eh.setCalleSeccion(rsAux.getInt("idCalle") + "/" + rsAux.getInt("idSeccion"));
                // This field starts with a slash so it can follow CalleSeccion on the label. The
                // _2 variant below has no leading slash.
                eh.setNivelHuecoSub("/" + rsAux.getInt("idNivel") + "/" + rsAux.getString("idHueco"));
                if (!rsAux.getString("idSubHueco").isEmpty()) {  //Si no nos viene nada en el subhueco no le ponemos un /
                    eh.setNivelHuecoSub(eh.getNivelHuecoSub() + "/" + rsAux.getString("idSubHueco"));
                }

                eh.setNivelHueco(rsAux.getInt("idNivel") + rsAux.getString("idHueco"));

                eh.setAlmacenZona_2(rsAux.getInt("idAlmacen") + "/" + rsAux.getInt("idZona"));
                eh.setCalleSeccion_2(rsAux.getInt("idCalle") + "/" + rsAux.getInt("idSeccion"));
                eh.setNivelHuecoSub_2(rsAux.getInt("idNivel") + "/" + rsAux.getString("idHueco"));
                if (!rsAux.getString("idSubHueco").isEmpty()) {  //Si no nos viene nada en el subhueco no le ponemos un /
                    eh.setNivelHuecoSub_2(eh.getNivelHuecoSub_2() + "/" + rsAux.getString("idSubHueco"));
                }

                // The voice code is filled only for a positive control digit. Zero or SQL NULL
                // (read as 0 by getInt) leaves it unset, while the numeric field always carries
                // the value.
                eh.setDigitoControlVoz(rsAux.getInt("digitoControlVoz"));
                if (rsAux.getInt("digitoControlVoz") > 0) {
                    eh.setCodVoz(rsAux.getString("digitoControlVoz"));
                }

                eh.setIdHuecoPosicion(rsAux.getInt("idHuecoPosicion"));
                eh.setAlmacen(rsAux.getString("idAlmacen"));
                eh.setZona(rsAux.getString("idZona"));
                eh.setCalle(rsAux.getString("idCalle"));
                eh.setSeccion(rsAux.getString("idSeccion"));
                eh.setNivel(rsAux.getString("idNivel"));
                eh.setHueco(rsAux.getString("idHueco"));
                eh.setSubHueco(rsAux.getString("idSubHueco"));
                eh.setCodigoTercero(rsAux.getString("identificacion"));
                eh.setNombreTercero(rsAux.getString("razon_social"));
                eh.setSerieNumeroPedido(rsAux.getString("serieNumero"));
                eh.setFechaPedido(rsAux.getString("fechaPedido"));
                // With opcion 1, the latest-located pallet of the expedition is preferred; the
                // reservation's own sscc is the fallback when the subquery returned the empty
                // string.
                if (opcion == 1) { //Si nos indica con el 1, tenemos que imprimirlo con el SSCC
                    eh.setSscc(rsAux.getString("SSCC").trim());
                    if (eh.getSscc().isEmpty()) {
                        eh.setSscc(rsAux.getString("ssccPrimero"));
                    }
                }
            } else {
                ret.respuestaError("Expedición indicada no ubicada en un hueco de picking inverso");
            }

            // ret was set OK on entry and is cleared only when no reservation row was found, so
            // labels are generated only for a found location.
            if (ret.correcto()) {
                //Pasamos los datos que hemos extraido a la etiqueta a imprimir
                setearValoresEtiquetaHueco(lista, eh, ret);
                lista.put("FechaImpresionEtiq", Fecha.fecha());
                etiqueta = ComunController.generaZPL(formatoEtiqueta, lista, identificacionCliente, copias, "", ret);
                // The position rules are applied to the generated list in place, keyed on
                // idHuecoPosicion.
                if (etiqueta != null) {  //Si ha generado la etiqueta, aplicamos las condiciones según el idHuecoPosicion
                    ComunController.condicionesZpl(etiqueta, "idHuecoPosicion", String.valueOf(eh.getIdHuecoPosicion()), ret);
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());

        } finally {
            try {
                if (rsAux != null) {
                    rsAux.close();
                }
                if (stAux != null) {
                    stAux.close();
                }

            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return etiqueta;
    }

    /**
     * This copies every label field into the template map under the placeholder names used by the
     * ZPL format. Any exception is reported through ret rather than thrown, so the caller sees it
     * via ret.correcto().
     */
    private void setearValoresEtiquetaHueco(Map<String, String> lista, EtiquetaHueco eh, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "ExpedicionController.setearValoresEtiquetaHueco";
        try {
            lista.put("CodigoBarras1", eh.getCodigoBarras1());
            lista.put("TextoCodigoBarras1_1", eh.getTextoCodigoBarras1_1());
            lista.put("TextoCodigoBarras1_2", eh.getTextoCodigoBarras1_2());
            lista.put("CodigoBarras2", eh.getCodigoBarras2());
            lista.put("copias", String.valueOf(eh.getCopias()));
            lista.put("TextoEtiqueta", eh.getTextoEtiqueta());
            lista.put("AlmacenZona", eh.getAlmacenZona());
            lista.put("CalleSeccion", eh.getCalleSeccion());
            lista.put("NivelHuecoSub", eh.getNivelHuecoSub());
            lista.put("NivelHueco", eh.getNivelHueco());
            lista.put("AlmacenZona_2", eh.getAlmacenZona_2());
            lista.put("CalleSeccion_2", eh.getCalleSeccion_2());
            lista.put("NivelHuecoSub_2", eh.getNivelHuecoSub_2());
            lista.put("digitoControlVoz", String.valueOf(eh.getDigitoControlVoz()));
            lista.put("idHuecoPosicion", String.valueOf(eh.getIdHuecoPosicion()));
            lista.put("Almacen", eh.getAlmacen());
            lista.put("Zona", eh.getZona());
            lista.put("Calle", eh.getCalle());
            lista.put("Seccion", eh.getSeccion());
            lista.put("Nivel", eh.getNivel());
            lista.put("Hueco", eh.getHueco());
            lista.put("SubHueco", eh.getSubHueco());
            lista.put("CodigoTercero", eh.getCodigoTercero());
            lista.put("NombreTercero", eh.getNombreTercero());
            lista.put("SerieNumeroPedido", eh.getSerieNumeroPedido());
            lista.put("FechaPedido", eh.getFechaPedido());
            lista.put("SSCC", eh.getSscc());
        } catch (Exception ex) {
            System.out.println(funcion + ": Exception --> " + ex.getMessage());
            ret.respuestaError(funcion + ": Exception --> " + ex.getMessage());
            Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * This updates the measurements of one container, identified by expedition and SSCC. Null
     * measurements are stored as zero. If no row matches, the call still returns OK, because the
     * update count is not checked.
     */
    public Respuesta setVolumetria(ExpedicionContenedor ec, int id) {
        String sql;
        String funcion = this.getClass().getName() + ".setVolumetria";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        sql = "UPDATE ExpedicionContenedor SET largo = ?, alto = ?, ancho = ?, pesofinal = ?, volumen = ? \n"
                + "WHERE idExpedicion = ? and sscc = ?";
        try {
            // Checking for null before preparing means no statement is opened for a null input.
            // The finally block still runs, with nothing to close.
            if (ec == null) {
                r.respuestaError("Objeto ExpedicionContenedor es nulo.");
                return r;
            }

            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            st.setBigDecimal(1, ec.getLargo() != null ? ec.getLargo() : BigDecimal.ZERO);
            st.setBigDecimal(2, ec.getAlto() != null ? ec.getAlto() : BigDecimal.ZERO);
            st.setBigDecimal(3, ec.getAncho() != null ? ec.getAncho() : BigDecimal.ZERO);
            st.setBigDecimal(4, ec.getPeso() != null ? ec.getPeso() : BigDecimal.ZERO);
            st.setBigDecimal(5, ec.getVolumen() != null ? ec.getVolumen() : BigDecimal.ZERO);
            st.setInt(6,id);
            st.setString(7, ec.getSscc());
            st.executeUpdate();
           
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Compone la cadena del código EAN128 con los IA 241, 10 (si hay lote) y 37,
     * en forma legible o no según el parámetro legible.
     */
    public String componerCodigoEAN128(String codigoArticulo, String lote, double cantidad, boolean legible, es.landezo.utiles.rest.Respuesta ret) {
        String ean128 = "", funcion = "ExpedicionController.componerCodigoEAN128";
        if(lote==null) lote="";
        lote=lote.trim();

        try {
            // add_IA builds the readable form, while get_IA with its last flag false builds the
            // encoded form. The identifier order 241, 10, 37 is the same in both forms.
            if (legible) {
                ean128 += ComunController.add_IA("241", codigoArticulo, true);
                if (!lote.isEmpty()) {
                    ean128 += ComunController.add_IA("10", lote, true);
                }
                ean128 += ComunController.add_IA("37", String.valueOf(cantidad), true);
            } else {
                ean128 += ComunController.get_IA("241", codigoArticulo, true, false);
                if (!lote.isEmpty()) {
                    ean128 += ComunController.get_IA("10", lote, true, false);
                }
                ean128 += ComunController.get_IA("37", String.valueOf(cantidad), true, false);
            }
        } catch (Exception e) {
            System.out.println(funcion + ": ERROR SQLException ->" + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }
        return ean128;
    }
}
