package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.EtiquetaExpedicionLinea;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class ExpedicionController {

    private final Configuracion conf;



    public List<String> getEtiquetaExpedicionLinea(long idExpedicion, String idArticulo, String lote, String sscc, int bultos, String formato, String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta r) {

        String funcion = "ExpedicionController.getEtiquetaExpedicionLinea";
        List<String> etiqueta = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();

        List<EtiquetaExpedicionLinea> etiquetasExpedicionLinea = new ArrayList<>();

        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            String sql = "", tabla = "";

            // Only this client identifier reads from ExpedicionLineaPesada; every other client
            // uses ExpedicionLinea. Both tables must expose the columns the query selects and
            // groups by, and the match is case-sensitive. identificacionCliente must not be null.
            if (identificacionCliente.equals("LLINARES")) {
                tabla = "ExpedicionLineaPesada";
            } else {
                tabla = "ExpedicionLinea";
            }

            sql = "SELECT R.nombre as empresa_nombre, R.direccion as empresa_direccion, P.idTerceroCentro, \n"
                    + "   L.idArticulo, A.descripcion, L.lote, L.fechaCaducidad, sum(Round(L.unidad1,3)) as unidad1, \n"
                    + "   A.codigo_barras, E.idPedidoSalida, \n"
                    + "   concat_ws(' ', P.serie, P.numero) as pedido, P.fecha as fecha_pedido, \n"
                    + "   P.envio_destinatario, P.envio_personaContacto, P.envio_direccion, \n"
                    + "   P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, \n"
                    + "   P.envio_telefono, P.envio_observaciones, PA.nombre as envio_pais, \n"
                    + "   T.identificacion, T.razon_social, T.nombre_comercial, T.direccion, \n"
                    + "   T.poblacion, T.provincia, T.codigo_postal, T.telefono_1, T.pais, \n"
                    + "   if(ifnull(P.idTerceroCentro,0) = 0, '', TC.nombre) as centro_nombre, \n"
                    + "   if(ifnull(P.idTerceroCentro,0) = 0, '', TC.direccion) as centro_direccion, \n"
                    + "   if(ifnull(P.idTerceroCentro,0) = 0, '', TC.poblacion) as centro_poblacion, \n"
                    + "   if(ifnull(P.idTerceroCentro,0) = 0, '', TC.provincia) as centro_provincia, \n"
                    + "   if(ifnull(P.idTerceroCentro,0) = 0, '', TC.codigo_postal) as centro_codigo_postal, \n"
                    + "   if(ifnull(P.idTerceroCentro,0) = 0, '', TC.telefono_1) as centro_telefono_1, \n"
                    + "   if(ifnull(P.idTerceroCentro,0) = 0, '', TC.pais) as centro_pais, \n"
                    + "   TR.idConductor, ifnull(C.conductor_nombre, '') as conductor_nombre, \n"
                    + "   C.conductor_dni, \n"
                    + "   PL.observaciones as linea_observaciones \n"
                    + " FROM " + tabla + " L \n"
                    + "  LEFT JOIN Expedicion E on L.idExpedicion = E.idExpedicion \n"
                    + "  LEFT JOIN PedidoSalida P on E.idPedidoSalida = P.idPedidoSalida \n"
                    + "  LEFT JOIN PedidoSalidaLinea PL on E.idPedidoSalida = PL.idPedidoSalida and L.idArticulo = PL.idArticulo \n"
                    + "  LEFT JOIN EmpresaRemitente R on P.idEmpresaRemitente = R.idEmpresaRemitente \n"
                    + "  LEFT JOIN Articulo A on L.idArticulo = A.idArticulo \n"
                    + "  LEFT JOIN Tercero T on P.idTercero = T.idTercero \n"
                    + "  LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n"
                    + "  left join Pais PA on P.envio_idpais = PA.idPais \n"
                    + "  left join Carga CA on E.idCarga = CA.idCarga \n"
                    + "  left join Transporte TR on CA.idTransporte = TR.idTransporte \n"
                    + "  left join Conductor C on TR.idConductor = C.idConductor \n"
                    + " WHERE L.idExpedicion = " + idExpedicion;

            // An empty idArticulo means all articles of the expedition. When an article is given,
            // the lot is always filtered as well, so an empty lote matches only rows whose lot is
            // the empty string. idArticulo and sscc must not be null.
            if (idArticulo.isEmpty() == false) {

                sql += " and L.idArticulo = " + Cadenas.SQLQuoted(idArticulo) + "\n"
                        + " and L.lote = " + Cadenas.SQLQuoted(lote) + " \n";
            }

            if (sscc.isEmpty() == false) {

                sql += " and L.sscc = " + Cadenas.SQLQuoted(sscc) + "\n";
            }

            // Lines are summed per expedition, article, lot and SSCC; unidad1 is rounded to three
            // decimals per line before the sum, so 1.0004 + 1.0004 gives 2.000, not 2.001.
            sql += " GROUP BY L.idExpedicion, L.idArticulo, L.lote, L.sscc ";

            st = conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();

            // Only the first grouped row is used; if the filters match several article/lot/SSCC
            // groups, the remaining groups get no label. With no row at all the returned list
            // stays empty and no error is set on r.
            if (rs.next()) {

                // One entity is built per package from the same row, so every label carries
                // identical article data and only the package number and the weight text differ.
                // With bultos of zero or less nothing is printed.
                for (int i = 1; i <= bultos; i++) {

                    // appendEtiqueta reads the current row by column name, so the cursor must stay
                    // on this row while the loop runs; advancing rs inside the loop would mix data
                    // from different groups.
                    etiquetasExpedicionLinea.add(appendEtiqueta(rs, copias, i, bultos, r));
                }
            }

            // preparo las etiquetas
            if (etiquetasExpedicionLinea.isEmpty() == false) {

                for (EtiquetaExpedicionLinea linea : etiquetasExpedicionLinea) {

                    // The same map is reused for every label, so it is cleared first. Otherwise a
                    // key set for an earlier label could leak into the next one if a later version
                    // set keys conditionally.
                    lista.clear();

                    setearValoresEtiquetaExpedicionLinea(lista, linea);

                    // The copies count is passed to generaZPL here and is also stored in the map
                    // under "copias" by setearValoresEtiquetaExpedicionLinea.
                    etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", r));
                }
            }

        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            r.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
                System.out.println("funcion -> " + e.getMessage());
            }
        }

        return etiqueta;
    }

    public EtiquetaExpedicionLinea appendEtiqueta(ResultSet rs, int numCopias, int numBulto, int bultos, es.landezo.utiles.rest.Respuesta r) {

        String funcion = "ExpedicionController.appendEtiqueta";

        // 0x1D is the group separator character, used between variable-length fields in GS1 data.
        // A trailing one adds nothing, so it is stripped from the barcode strings further down.
        String delim = String.valueOf((char) 0x1D);

        EtiquetaExpedicionLinea p = new EtiquetaExpedicionLinea();

        try {

            p.setEmpresa_nombre(rs.getString("empresa_nombre"));
            p.setEmpresa_direccion(rs.getString("empresa_direccion"));

            p.setIdArticulo(rs.getString("idArticulo"));
            p.setDescripcion(rs.getString("descripcion"));
            p.setLote(rs.getString("lote"));
            p.setFechaCaducidad(rs.getString("fechaCaducidad"));
            p.setUnidad1(rs.getString("unidad1"));

            p.setIdentificacion(rs.getString("identificacion"));
            p.setRazon_social(rs.getString("razon_social"));
            p.setNombre_comercial(rs.getString("nombre_comercial"));
            p.setDireccion(rs.getString("direccion"));
            p.setPoblacion(rs.getString("poblacion"));
            p.setProvincia(rs.getString("provincia"));
            p.setCodigo_postal(rs.getString("codigo_postal"));
            p.setTelefono_1(rs.getString("telefono_1"));
            p.setPais(rs.getString("pais"));

            p.setCentro_nombre(rs.getString("centro_nombre"));
            p.setCentro_direccion(rs.getString("centro_direccion"));
            p.setCentro_poblacion(rs.getString("centro_poblacion"));
            p.setCentro_provincia(rs.getString("centro_provincia"));
            p.setCentro_codigo_postal(rs.getString("centro_codigo_postal"));
            p.setCentro_telefono_1(rs.getString("centro_telefono_1"));
            p.setCentro_pais(rs.getString("centro_pais"));

            p.setEnvio_destinatario(rs.getString("envio_destinatario"));
            p.setEnvio_personaContacto(rs.getString("envio_personaContacto"));
            p.setEnvio_direccion(rs.getString("envio_direccion"));
            p.setEnvio_poblacion(rs.getString("envio_poblacion"));
            p.setEnvio_provincia(rs.getString("envio_provincia"));
            p.setEnvio_codigo_postal(rs.getString("envio_codigo_postal"));
            p.setEnvio_telefono(rs.getString("envio_telefono"));
            p.setEnvio_observaciones(rs.getString("envio_observaciones"));
            p.setEnvio_pais(rs.getString("envio_pais"));

            // The shipping address comes from the order when envio_destinatario is filled.
            // Otherwise the client centre is used if the order names one, and failing that the
            // client's main address. Contact and remarks are cleared in both fallbacks. A null
            // envio_destinatario would throw here.
            if (p.getEnvio_destinatario().isEmpty() && rs.getInt("idTerceroCentro") > 0) {
                p.setEnvio_destinatario(rs.getString("centro_nombre"));
                p.setEnvio_personaContacto("");
                p.setEnvio_direccion(rs.getString("centro_direccion"));
                p.setEnvio_poblacion(rs.getString("centro_poblacion"));
                p.setEnvio_provincia(rs.getString("centro_provincia"));
                p.setEnvio_codigo_postal(rs.getString("centro_codigo_postal"));
                p.setEnvio_telefono(rs.getString("centro_telefono_1"));
                p.setEnvio_observaciones("");
                p.setEnvio_pais(rs.getString("centro_pais"));
            } else if (p.getEnvio_destinatario().isEmpty()) {
                p.setEnvio_destinatario(rs.getString("razon_social"));
                p.setEnvio_personaContacto("");
                p.setEnvio_direccion(rs.getString("direccion"));
                p.setEnvio_poblacion(rs.getString("poblacion"));
                p.setEnvio_provincia(rs.getString("provincia"));
                p.setEnvio_codigo_postal(rs.getString("codigo_postal"));
                p.setEnvio_telefono(rs.getString("telefono_1"));
                p.setEnvio_observaciones("");
                p.setEnvio_pais(rs.getString("pais"));
            }

            p.setPedido(rs.getString("pedido"));
            p.setFecha_pedido(Fecha.formateaFecha(rs.getDate("fecha_pedido")));
            // The first barcode joins application identifiers 01 (GTIN from the article barcode)
            // and 10 (lot). The barcode value uses false as the last argument and the
            // human-readable text uses true.
            p.setCodigoBarras1(
                    ComunController.add_IA("01", ComunController.get_IA("01", rs.getString("codigo_barras"), false, false), false)
                    + ComunController.add_IA("10", ComunController.get_IA("10", rs.getString("lote"), false, false), false));
            p.setTextoCodigoBarras1(
                    ComunController.add_IA("01", ComunController.get_IA("01", rs.getString("codigo_barras"), false, false), true)
                    + ComunController.add_IA("10", ComunController.get_IA("10", rs.getString("lote"), false, false), true));

            // Quantity is read with getInt, so the decimals of the rounded sum are dropped before
            // identifier 31 is built (12.750 becomes 12). The printed weight text uses the full
            // string from getUnidad1 instead.
            p.setCodigoBarras2(
                    ComunController.add_IA("31", ComunController.get_IA("31", String.valueOf(rs.getInt("unidad1")), false, false), false)
                    + ComunController.add_IA("15", ComunController.get_IA("15", rs.getString("fechaCaducidad"), false, false), false)
                    + ComunController.add_IA("400", ComunController.get_IA("400", rs.getString("idPedidoSalida"), false, false), false));
            p.setTextoCodigoBarras2(
                    ComunController.add_IA("31", ComunController.get_IA("31", String.valueOf(rs.getInt("unidad1")), false, false), true)
                    + ComunController.add_IA("15", ComunController.get_IA("15", rs.getString("fechaCaducidad"), false, false), true)
                    + ComunController.add_IA("400", ComunController.get_IA("400", rs.getString("idPedidoSalida"), false, false), true));

            p.setCopias(numCopias);

            // Only a single trailing separator is removed; separators between the joined
            // identifiers are kept.
            if (p.getCodigoBarras1().endsWith(delim)) {
                p.setCodigoBarras1(p.getCodigoBarras1().substring(0, p.getCodigoBarras1().length() - 1));
            }

            if (p.getCodigoBarras2().endsWith(delim)) {
                p.setCodigoBarras2(p.getCodigoBarras2().substring(0, p.getCodigoBarras2().length() - 1));
            }

            p.setNumBulto(String.valueOf(numBulto));
            p.setTextoBulto(numBulto + "/" + bultos);

            // The total weight is printed only on package 1, so a multi-package shipment states
            // its weight once, for example "Peso Total Pedido 12.750 Kg" on label 1/3 only.
            if (numBulto == 1) {
                p.setTextoPeso("Peso Total Pedido " + p.getUnidad1() + " Kg");
            } else {
                p.setTextoPeso("");
            }

            // The idConductor label field is filled from conductor_dni, not from the
            // TR.idConductor column.
            p.setIdConductor(rs.getString("conductor_dni"));
            p.setConductor_nombre(rs.getString("conductor_nombre"));
            p.setLinea_observaciones(rs.getString("linea_observaciones"));

        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            r.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }

        return p;
    }

    /**
     * The map keys are the placeholder names expected by the ZPL formats, including the
     * capitalised CodigoBarras1 and CodigoBarras2. Renaming a key breaks every format that uses
     * it.
     */
    private void setearValoresEtiquetaExpedicionLinea(Map<String, String> lista, EtiquetaExpedicionLinea p) {

        lista.put("empresa_nombre", p.getEmpresa_nombre());
        lista.put("empresa_direccion", p.getEmpresa_direccion());

        lista.put("idArticulo", p.getIdArticulo());
        lista.put("descripcion", p.getDescripcion());
        lista.put("lote", p.getLote());
        lista.put("fechaCaducidad", p.getFechaCaducidad());
        lista.put("unidad1", p.getUnidad1());

        lista.put("identificacion", p.getIdentificacion());
        lista.put("razon_social", p.getRazon_social());
        lista.put("nombre_comercial", p.getNombre_comercial());
        lista.put("direccion", p.getDireccion());
        lista.put("poblacion", p.getPoblacion());
        lista.put("provincia", p.getProvincia());
        lista.put("codigo_postal", p.getCodigo_postal());
        lista.put("telefono_1", p.getTelefono_1());
        lista.put("pais", p.getPais());

        lista.put("centro_nombre", p.getCentro_nombre());
        lista.put("centro_direccion", p.getCentro_direccion());
        lista.put("centro_poblacion", p.getCentro_poblacion());
        lista.put("centro_provincia", p.getCentro_provincia());
        lista.put("centro_codigo_postal", p.getCentro_codigo_postal());
        lista.put("centro_telefono_1", p.getCentro_telefono_1());
        lista.put("centro_pais", p.getCentro_pais());

        lista.put("envio_destinatario", p.getEnvio_destinatario());
        lista.put("envio_personaContacto", p.getEnvio_personaContacto());
        lista.put("envio_direccion", p.getEnvio_direccion());
        lista.put("envio_poblacion", p.getEnvio_poblacion());
        lista.put("envio_provincia", p.getEnvio_provincia());
        lista.put("envio_codigo_postal", p.getEnvio_codigo_postal());
        lista.put("envio_telefono", p.getEnvio_telefono());
        lista.put("envio_observaciones", p.getEnvio_observaciones());
        lista.put("envio_pais", p.getEnvio_pais());

        lista.put("pedido", p.getPedido());
        lista.put("fecha_pedido", p.getFecha_pedido());
        lista.put("CodigoBarras1", p.getCodigoBarras1());
        lista.put("textoCodigoBarras1", p.getTextoCodigoBarras1());
        lista.put("CodigoBarras2", p.getCodigoBarras2());
        lista.put("textoCodigoBarras2", p.getTextoCodigoBarras2());
        lista.put("numBulto", p.getNumBulto());
        lista.put("textoBulto", p.getTextoBulto());
        lista.put("textoPeso", p.getTextoPeso());

        lista.put("idConductor", p.getIdConductor());
        lista.put("conductor_nombre", p.getConductor_nombre());
        lista.put("linea_observaciones", p.getLinea_observaciones());

        lista.put("copias", String.valueOf(p.getCopias()));
    }

    /**
     * A positive idExpedicion prints SSCC labels from the expedition. Otherwise the labels come
     * from the logistic container idContenedorLogistico. Both paths print numBultos labels from
     * the first row only, and stop at the first label that fails to generate.
     */
    public List<String> getImprimirBultosSscc(long idExpedicion, String sscc, String idContenedorLogistico, int todos, int numBultos, String formato, String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta r) {

        String funcion = "ExpedicionController.getImprimirBultosSscc";

        List<String> etiqueta = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();

        ResultSet rs = null;

        try {

            if (idExpedicion > 0) {
                rs = ComunController.calcularDatosExpedicionSSCC(this.conf, idExpedicion, sscc, todos, r);
                if (r.correcto() && rs != null && rs.next()) {
                    for (int i = 1; i <= numBultos; i++) {
                        lista.clear();

                        lista.put("FechaImpresionEtiq", Fecha.fecha());
                        lista.put("envio", rs.getString("idExpedicion"));

                        // The "00" prefix is the SSCC application identifier for the barcode, and
                        // the text shown on the label wraps it in brackets.
                        lista.put("sscc", "00" + rs.getString("sscc"));
                        lista.put("sscc_mostrar", "(00)" + rs.getString("sscc"));
                        lista.put("bultosde", i + "/" + numBultos);
                        // trim() throws if these columns come back null, and the exception is not
                        // caught here.
                        lista.put("codigoCliente", rs.getString("cod_cliente").trim());

                        lista.put("nombreCliente", rs.getString("nombre_cliente").trim());
                        lista.put("envio_destinatario", rs.getString("envio_destinatario").trim());

                        lista.put("direccion", rs.getString("direccion"));
                        lista.put("poblacion", rs.getString("poblacion"));
                        lista.put("provincia", rs.getString("provincia"));
                        lista.put("codigo_postal", rs.getString("codigo_postal"));
                        lista.put("pedidoERP", rs.getString("pedidoERP"));
                        // When the ERP order number is empty, the series and number are used
                        // instead. This fallback exists only on the expedition path, and a null
                        // pedidoERP would throw.
                        if (rs.getString("pedidoERP").isEmpty()) {
                            lista.put("pedidoERP", rs.getString("SerieNumero"));
                        }
                        lista.put("tipoContenedor", rs.getString("descTE"));

                        etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", r));
                        if (r.inCorrecto()) {
                            break;
                        }
                    }
                }
            } else {
                rs = ComunController.calcularDatosContenedorLogistico(this.conf, idContenedorLogistico, identificacionCliente, r);
                if (r.correcto() && rs != null && rs.next()) {
                    for (int i = 1; i <= numBultos; i++) {
                        lista.clear();

                        lista.put("FechaImpresionEtiq", Fecha.fecha());
                        // A container with no expedition has no shipment number, so the field is
                        // left empty.
                        lista.put("envio", "");

                        lista.put("sscc", "00" + rs.getString("idContenedorLogistico"));
                        lista.put("sscc_mostrar", "(00)" + rs.getString("idContenedorLogistico"));
                        lista.put("bultosde", i + "/" + numBultos);
                        lista.put("codigoCliente", rs.getString("cod_cliente").trim());

                        lista.put("nombreCliente", rs.getString("nombreCliente").trim());
                        lista.put("envio_destinatario", rs.getString("envio_destinatario").trim());

                        lista.put("direccion", rs.getString("direccion"));
                        lista.put("poblacion", rs.getString("poblacion"));
                        lista.put("provincia", rs.getString("provincia"));
                        lista.put("codigo_postal", rs.getString("codigoPostal"));
                        lista.put("pedidoERP", rs.getString("pedidoERP"));
                        lista.put("tipoContenedor", rs.getString("descTCL"));

                        etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", r));
                        if (r.inCorrecto()) {
                            break;
                        }
                    }
                }
            }

        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            r.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        } finally {

            // Only the result set is closed here; the statement behind it is created in
            // ComunController.
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return etiqueta;
    }

}
