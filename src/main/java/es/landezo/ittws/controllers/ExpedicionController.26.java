package es.landezo.ittws.controllers;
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

    /**
     * Builds the label data for one logistic container and renders it through generaZPL. Returns
     * an empty list when the container is not found or a query fails; the outcome is reported
     * through ret, which is set to OK first and only turned into an error on those paths.
     */
    public List<String> getImprimirEtiquetaContenedorLogistico(String idContenedorLogistico, String formatoSeleccionado, String identificacionCliente, String copias, es.landezo.utiles.rest.Respuesta ret) {
        final String funcion = "ExpedicionController.getImprimirEtiquetaContenedorLogistico";

        ret.respuestaOK();

        String observacionesPedidos = "";

        Map<String, String> lista = new HashMap<String, String>();
        List<String> etiqueta = new ArrayList<String>();

        PreparedStatement stAux = null;
        ResultSet rsAux = null;

        ResultSet rs = null;
        try {
            // Only the first row of this result is read. When ret comes back not correct, nothing
            // else is done and the empty label list is returned with ret left as the helper set
            // it.
            rs = ComunController.calcularDatosContenedorLogistico(conf, idContenedorLogistico, identificacionCliente, ret);
            if (ret.correcto()) {
                if ((rs != null) && rs.next()) {
                    // The container id gets a "00" prefix for the barcode value and "(00)" for the
                    // human-readable text, so an id of 123 becomes "00123" and "(00)123".
                    lista.put("codigoBarras", "00" + idContenedorLogistico);
                    lista.put("textoCodigoBarras", "(00)" + idContenedorLogistico);
                    lista.put("sscc", "00" + idContenedorLogistico);
                    lista.put("sscc_mostrar", "(00)" + idContenedorLogistico);
                    lista.put("nombreAgencia", rs.getString("nombreAgencia"));
                    lista.put("nombreCliente", rs.getString("nombreCliente"));
                    lista.put("kilosCobrar", rs.getString("kilosCobrar"));
                    lista.put("volumen", rs.getString("volumen"));
                    lista.put("pesoBruto", rs.getString("pesoBruto"));
                    // Height is read as a float and divided by 100, so a stored 250 prints as
                    // "2.5". A SQL NULL reads as 0 and prints "0.0".
                    lista.put("altura", String.valueOf(rs.getFloat("altura") / 100));
                    lista.put("numBultos", rs.getString("numBultos"));
                    lista.put("numExpediciones", rs.getString("numExpediciones"));
                    lista.put("copias", copias);
                    lista.put("fechaImpresion", Fecha.FechaHoraActual());
                    lista.put("direccion", rs.getString("direccion"));
                    lista.put("codigoPostal", rs.getString("codigoPostal"));
                    lista.put("poblacion", rs.getString("poblacion"));
                    lista.put("provincia", rs.getString("provincia"));
                    // The two dates are added only when present. Otherwise the key is absent, and
                    // fechaCL below may copy a null from it.
                    if (rs.getTimestamp("fechaCreacion") != null) {
                        lista.put("fechaCreacion", Fecha.formateaFechaHora(rs.getTimestamp("fechaCreacion")));
                    }
                    if (rs.getTimestamp("fechaCierre") != null) {
                        lista.put("fechaCierre", Fecha.formateaFechaHora(rs.getTimestamp("fechaCierre")));
                    }
                    lista.put("NombreUsuarioCreacion", rs.getString("NombreUsuarioCreacion"));
                    lista.put("idUsuarioCreacion", rs.getString("idUsuarioCreacion"));
                    lista.put("usernameCreacion", rs.getString("usernameCreacion"));
                    lista.put("NombreUsuarioCierre", rs.getString("NombreUsuarioCierre"));
                    lista.put("idUsuarioCierre", rs.getString("idUsuarioCierre"));
                    lista.put("usernameCierre", rs.getString("usernameCierre"));
                    lista.put("clienteNombre", rs.getString("clienteNombre"));
                    lista.put("centroNombre", rs.getString("centroNombre"));

                    // The "CL" fields show who last handled the container: the closing user when a
                    // closing name exists, or else the creating user and date.
                    if ((lista.get("NombreUsuarioCierre") == null) || lista.get("NombreUsuarioCierre").isEmpty()) {
                        lista.put("fechaCL", lista.get("fechaCreacion"));
                        lista.put("NombreUsuarioCl", lista.get("NombreUsuarioCreacion"));
                        lista.put("idUsuarioCl", lista.get("idUsuarioCreacion"));
                        lista.put("usernameCL", rs.getString("usernameCreacion"));
                    } else {
                        lista.put("fechaCL", lista.get("fechaCierre"));
                        lista.put("NombreUsuarioCl", lista.get("NombreUsuarioCierre"));
                        lista.put("idUsuarioCl", lista.get("idUsuarioCierre"));
                        lista.put("usernameCL", rs.getString("usernameCierre"));
                    }

                    // When the row has no own delivery recipient, the delivery block falls back to
                    // the customer name and address, with contact, phone and notes blank. A null
                    // envio_destinatario would throw here rather than take the fallback.
                    if (!rs.getString("envio_destinatario").isEmpty()) {
                        lista.put("envio_destinatario", rs.getString("envio_destinatario"));
                        lista.put("envio_personaContacto", rs.getString("envio_personaContacto"));
                        lista.put("envio_direccion", rs.getString("envio_direccion"));
                        lista.put("envio_poblacion", rs.getString("envio_poblacion"));
                        lista.put("envio_provincia", rs.getString("envio_provincia"));
                        lista.put("envio_codigo_postal", rs.getString("envio_codigo_postal"));
                        lista.put("envio_telefono", rs.getString("envio_telefono"));
                        lista.put("envio_observaciones", rs.getString("envio_observaciones"));
                    } else {
                        lista.put("envio_destinatario", lista.get("nombreCliente"));
                        lista.put("envio_personaContacto", "");
                        lista.put("envio_direccion", lista.get("direccion"));
                        lista.put("envio_poblacion", lista.get("poblacion"));
                        lista.put("envio_provincia", lista.get("provincia"));
                        lista.put("envio_codigo_postal", lista.get("codigoPostal"));
                        lista.put("envio_telefono", "");
                        lista.put("envio_observaciones", "");
                    }
                    // Zero or negative counts are printed as blank instead of "0".
                    if (rs.getInt("numeroBultos") > 0) {
                        lista.put("numeroBultos", rs.getString("numeroBultos"));
                    } else {
                        lista.put("numeroBultos", "");
                    }
                    if (rs.getInt("numeroPalets") > 0) {
                        lista.put("numeroPalets", rs.getString("numeroPalets"));
                    } else {
                        lista.put("numeroPalets", "");
                    }
                    if (rs.getInt("numeroMediosPalets") > 0) {
                        lista.put("numeroMediosPalets", rs.getString("numeroMediosPalets"));
                    } else {
                        lista.put("numeroMediosPalets", "");
                    }
                    lista.put("identifcliente", rs.getString("identifcliente"));
                    lista.put("cod_cliente", rs.getString("cod_cliente"));
                    lista.put("pedidoERP", rs.getString("pedidoERP"));
                    lista.put("listaPedidoERP", rs.getString("listaPedidoERP"));
                    lista.put("tipoContenedor", rs.getString("descTCL"));

                    int numBulto = 0;
                    int numeroBultos = 0;
                    // Finds the most recent active packing (estado = 1) that holds this container,
                    // taking the highest idEmpaquetadoActual, and lists every container in it
                    // ordered by numero. The container's 1-based position in that list gives "n /
                    // total".
                    String sqlAux = "SELECT EACL.idContenedorLogistico, EACL.numero \n"
                            + " FROM ( SELECT E.idEmpaquetadoActual \n"
                            + "        FROM EmpaquetadoActualCL E \n"
                            + "            INNER JOIN EmpaquetadoActual EA ON EA.idEmpaquetadoActual = E.idEmpaquetadoActual and EA.estado = 1 \n"
                            + "        WHERE idContenedorLogistico = " + Cadenas.SQLQuoted(idContenedorLogistico) + " \n"
                            + "        ORDER BY 1 DESC \n"
                            + "        LIMIT 1 \n"
                            + "        ) TMP\n"
                            + " LEFT JOIN EmpaquetadoActualCL EACL ON EACL.idEmpaquetadoActual = TMP.idEmpaquetadoActual \n"
                            + " ORDER BY EACL.numero, EACL.idContenedorLogistico;";

                    // stAux and rsAux are reused by the second query below without closing the
                    // first pair. Only the last pair is closed in finally.
                    stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                    rsAux = stAux.executeQuery();
                    // The count is of rows returned. Because of the LEFT JOIN, a single row can
                    // come back with null columns, and equals on a null id would then throw.
                    while (rsAux.next()) {
                        numeroBultos++;
                        if (rsAux.getString("idContenedorLogistico").equals(idContenedorLogistico)) {
                            numBulto = numeroBultos;
                        }
                    }
                    // When the container is in no active packing, the label shows "1 / 1" rather
                    // than "0 / 0". If the container is absent from a non-empty list, numBulto
                    // stays 0, for example "0 / 3".
                    if (numeroBultos == 0) {
                        numBulto = 1;
                        numeroBultos = 1;
                    }
                    lista.put("cl_numBulto", String.valueOf(numBulto));
                    lista.put("cl_numeroBultos", String.valueOf(numeroBultos));
                    lista.put("cl_numBultoDe", numBulto + " / " + numeroBultos);

                    lista.put("observaciones_pedidos", "");
                    // Collects the distinct, trimmed, non-blank order notes of every outbound
                    // order shipped in this container, joined with newlines. With no notes the key
                    // stays as the empty string set above.
                    sqlAux = "SELECT distinct trim(PS2.observaciones)  as observaciones_pedidos \n"
                            + " FROM ContenedorLogistico C2 \n"
                            + " INNER JOIN ContenedorLogisticoLineas CL2 on C2.idContenedorLogistico = CL2.idContenedorLogistico \n"
                            + " INNER JOIN Expedicion E2 ON E2.idExpedicion = CL2.idExpedicion \n"
                            + " INNER JOIN PedidoSalida PS2 ON PS2.idPedidoSalida = E2.idPedidoSalida \n"
                            + " WHERE C2.idContenedorLogistico = " + Cadenas.SQLQuoted(idContenedorLogistico)+ "\n"
                            + "and trim(ifnull(PS2.observaciones, '')) <> ''";

                    stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                    rsAux = stAux.executeQuery();
                    while (rsAux.next()) {
                        
                        if (!observacionesPedidos.isEmpty()) {
                            observacionesPedidos = observacionesPedidos + "\n";
                        }

                        observacionesPedidos = observacionesPedidos + rsAux.getString("observaciones_pedidos");
            
                    }

                    lista.put("observaciones_pedidos", observacionesPedidos);

                    // copies must parse as an int. A non-numeric value throws
                    // NumberFormatException, which the SQLException handler does not catch.
                    etiqueta = ComunController.generaZPL(formatoSeleccionado, lista, identificacionCliente, Integer.parseInt(copias), "", ret);
                } else {
                    ret.respuestaError("Contenedor logístico " + idContenedorLogistico + " no existe");
                }
            }
        } catch (SQLException e) {
            // On SQL failure, the message is written to stdout, to conf.getMensaje and to ret. Any
            // labels built so far are discarded, since the return is still the initial empty list.
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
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
     * Builds one ZPL label per SSCC row for a shipment and concatenates them. Each label carries
     * its "n/total" position among all distinct SSCCs of the shipment.
     */
    public List<String> getImprimirExpedicionSSCC(long idExpedicion, String sscc, int todos, String formato, String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta ret) {
        final String funcion = "ExpedicionController.getImprimirExpedicionSSCC";

        ret.respuestaOK();

        List<String> contenedores = new ArrayList<String>();

        Map<String, String> lista = new HashMap<String, String>();
        List<String> etiqueta = new ArrayList<String>();

        PreparedStatement st = null;
        PreparedStatement st2 = null;
        ResultSet rs = null;
        ResultSet rs2 = null;


        try {
            // The shipment's distinct SSCCs are listed in sorted order. A label's position is its
            // index in this list, which also supplies the total number of packages.
            String sql = "SELECT sscc \n"
                    + "FROM ExpedicionLinea \n"
                    + "WHERE idExpedicion = " + idExpedicion + "\n"
                    + "GROUP BY 1 \n"
                    + "ORDER BY 1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            while (rs.next()) {
                contenedores.add(rs.getString("sscc"));
            }

            // rs is reassigned here, so the first result set is never closed explicitly; only the
            // statement st is.
            rs = ComunController.calcularDatosExpedicionSSCC(conf, idExpedicion, sscc, todos, ret);
            if (ret.correcto()) {
                if (rs != null) {
                    // beforeFirst needs a scrollable result set. It rewinds in case the helper has
                    // already moved the cursor.
                    rs.beforeFirst();
                    while (rs.next()) {
                        // The map is cleared for each row so no key from a previous SSCC leaks
                        // into the next label. Keys set only conditionally, such as numBulto and
                        // estado_expedicion, would otherwise carry over.
                        lista.clear();
                        lista.put("sscc", "00" + rs.getString("sscc"));
                        lista.put("sscc_mostrar", "(00)" + rs.getString("sscc"));
                        lista.put("tipoContenedor", rs.getString("descTE"));
                        lista.put("envio", rs.getString("idExpedicion"));
                        lista.put("fechaEnvio", Fecha.formateaFecha(rs.getDate("fechaEnvio")));
                        lista.put("fechaEnvioHora", Fecha.formateaFechaHora(rs.getDate("fechaEnvio")));
                        lista.put("pedido", rs.getString("SerieNumero"));
                        // When the order number is 0, the internal outbound order id is shown
                        // instead of series and number.
                        if (rs.getInt("numero") == 0) {
                            lista.put("pedido", rs.getString("idPedidoSalida"));
                        }
                        lista.put("pedidoERP", rs.getString("pedidoERP"));
                        // An empty ERP order falls back to series and number. A null would throw
                        // here.
                        if (rs.getString("pedidoERP").isEmpty()) {
                            lista.put("pedidoERP", rs.getString("SerieNumero"));
                        }
                        lista.put("suPedido", rs.getString("su_pedido"));
                        if (!rs.getString("direccionFacturacionNombre").isEmpty()) {
                            lista.put("NombreFact", rs.getString("direccionFacturacionNombre").trim());
                        } else {
                            lista.put("NombreFact", rs.getString("nombre_cliente").trim());
                        }
                        lista.put("departamentoVta", rs.getString("departamentoVta"));
                        lista.put("codigoDelegacion", rs.getString("cod_centro"));
                        lista.put("Username", rs.getString("username"));
                        lista.put("fechaPedido", Fecha.formateaFecha(rs.getDate("fecha")));
                        lista.put("nombreCentroCliente", rs.getString("nombre_centro").trim());
                        lista.put("nombreCliente", rs.getString("nombre_cliente").trim());
                        lista.put("nombreComercial", rs.getString("nombre_comercial").trim());
                        lista.put("codigoCliente", rs.getString("cod_cliente").trim());
                        lista.put("codigoClienteCentro", rs.getString("coanfe_centro").trim());
                        lista.put("numArticulos", rs.getString("numArticulos"));
                        // The single display name prefers the centre name. If that is empty, it
                        // uses the trade name when the setting tercero_preferencia_nombre is 0 and
                        // a trade name exists. Otherwise it uses the customer name.
                        if (!rs.getString("nombre_centro").isEmpty()) {
                            lista.put("nombreClienteUnico", rs.getString("nombre_centro").trim());
                        } else if ((conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0)
                                && (!rs.getString("nombre_comercial").trim().isEmpty())) {
                            lista.put("nombreClienteUnico", rs.getString("nombre_comercial").trim());
                        } else {
                            lista.put("nombreClienteUnico", rs.getString("nombre_cliente").trim());
                        }
                        lista.put("copias", String.valueOf(copias));
                        lista.put("bultos", String.valueOf(contenedores.size()));
                        lista.put("observaciones", rs.getString("observaciones"));
                        lista.put("nombreAgenciaTransporte", rs.getString("nombreAgenciaTransporte"));
                        lista.put("coanfe_socio", rs.getString("coanfe_socio").trim());
                        lista.put("coanfe_centro", rs.getString("coanfe_centro").trim());
                        lista.put("coanfe_NombreRuta", "");
                        if (identificacionCliente.equals("COANFE")) {
                            lista.put("coanfe_NombreRuta", ComunController.nombreRuta(conf, rs.getInt("idTercero")));
                        }
                        lista.put("direccion", rs.getString("direccion"));
                        lista.put("poblacion", rs.getString("poblacion"));
                        lista.put("provincia", rs.getString("provincia"));
                        lista.put("codigo_postal", rs.getString("codigo_postal"));
                        lista.put("envio_destinatario", rs.getString("envio_destinatario").trim());
                        lista.put("envio_personaContacto", rs.getString("envio_personaContacto").trim());
                        lista.put("envio_direccion", rs.getString("envio_direccion").trim());
                        lista.put("envio_poblacion", rs.getString("envio_poblacion").trim());
                        lista.put("envio_provincia", rs.getString("envio_provincia").trim());
                        lista.put("envio_telefono", rs.getString("envio_telefono").trim());
                        // envio_codigo_postal is filled from the envio_provincia column.
                        lista.put("envio_codigo_postal", rs.getString("envio_provincia").trim());
                        lista.put("envio_observaciones", rs.getString("envio_observaciones").trim());
                        // Only a pallet type of "europeo", in any case, is marked "P". Any other
                        // type leaves it blank.
                        if (rs.getString("tipoPalet").toLowerCase().equals("europeo")) {
                            lista.put("tipoPalet", "P");
                        } else {
                            lista.put("tipoPalet", "");
                        }

                        // When the row's SSCC is not among the shipment's SSCCs, numBulto and
                        // bultoDe are left unset for this label.
                        for (int i = 0; i < contenedores.size(); i++) {
                            if (contenedores.get(i).equals(rs.getString("sscc"))) {
                                lista.put("numBulto", String.valueOf(i + 1));
                                lista.put("bultoDe", (i + 1) + "/" + contenedores.size());

                                break;
                            }
                        }
                        lista.put("ruta_idruta", rs.getString("idRuta"));
                        lista.put("ruta_nombre_ruta", rs.getString("nombre_ruta"));
                        lista.put("texto_contado", rs.getString("texto_contado"));
                        // Only states 0, 1, 2, 4, 5 and 6 get a text. Any other value, including
                        // 3, leaves estado_expedicion unset.
                        if (rs.getInt("estado") == 0) {
                            lista.put("estado_expedicion", "En Proceso");
                        }
                        if (rs.getInt("estado") == 1) {
                            lista.put("estado_expedicion", "Cerrado");
                        }
                        if (rs.getInt("estado") == 2) {
                            lista.put("estado_expedicion", "Anulado");
                        }
                        if (rs.getInt("estado") == 4) {
                            lista.put("estado_expedicion", "Pdte. Verificar");
                        }
                        if (rs.getInt("estado") == 5) {
                            lista.put("estado_expedicion", "Dar Salida");
                        }
                        if (rs.getInt("estado") == 6) {
                            lista.put("estado_expedicion", "Dar de Baja");
                        }
                        lista.put("etiqueta_alt", "");
                        // The alternate label text is printed only when this shipment is the
                        // preferred non-cancelled one carrying this SSCC at the same centre.
                        // Closed shipments sort last under ORDER BY, so an open one wins. Ties are
                        // broken by latest closing time, then by lowest id.
                        if (rs.getInt("idCentro_alt") > 0) {
                            String sql2 = "SELECT E.idExpedicion \n"
                                    + " FROM ExpedicionLinea EL \n"
                                    + " LEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion AND E.estado <> 2 \n"
                                    + " WHERE EL.sscc = " + Cadenas.SQLQuoted(rs.getString("sscc")) + " and E.idCentro = " + rs.getInt("idCentro") + "\n"
                                    + " ORDER BY if(E.estado = 1 , 1, 0), E.fecha_cierre desc, E.idExpedicion \n"
                                    + " LIMIT 1;";
                            // st2 and rs2 are replaced on every row that needs this check. Earlier
                            // instances are not closed, and only the last ones are closed in
                            // finally.
                            st2 = conf.getConexion().getConexion().prepareStatement(sql2);
                            rs2 = st2.executeQuery();
                            if (rs2.next()) {
                                if (rs.getInt("idExpedicion") == rs2.getInt("idExpedicion")) {
                                    lista.put("etiqueta_alt", rs.getString("etiqueta_alt"));
                                }
                            }
                        }
                        etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", ret));
                        // The first rendering error stops the loop. Labels already generated stay
                        // in the returned list alongside the error in ret.
                        if (ret.inCorrecto()) {
                            break;
                        }
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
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
                if (rs2 != null) {
                    rs2.close();
                }
                if (st2 != null) {
                    st2.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return etiqueta;
    }

}
