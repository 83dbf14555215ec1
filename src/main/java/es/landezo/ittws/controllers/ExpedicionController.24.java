package es.landezo.ittws.controllers;
import es.landezo.ittwscomun.Configuracion;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import lr.utiles.Fecha;

public class ExpedicionController {

    private final Configuracion conf;

    public List<String> getImprimirEtiquetaTiendaEnvioAMalaga(long idExpedicion, int idCentro, String suPedido, int idTipoImpresora, int nCopias, es.landezo.utiles.rest.Respuesta ret) {

        String funcion = "ExpedicionController.getImprimirEtiquetaTiendaEnvioAMalaga";
        ret.respuestaOK();

        int caracteresMaximosPorLinea = 40;
        String lineaGuiones = "----------------------------------------";
        String cadena = "";

        java.util.List<String> zplAux = new java.util.ArrayList<>();
        java.util.List<String> zpl = new java.util.ArrayList<>();

        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            if (idTipoImpresora == 2) {
                //Impresora tickes
                zplAux.add("");
                zplAux.add("");
                zplAux.add("");
                zplAux.add(es.landezo.ittws.controllers.entities.custom.CodigosEpson.INICIALIZAR_IMPRESORA);

                zplAux.add(lineaGuiones);
                zplAux.add("");

                String limitadorCampo = String.valueOf((char) 0x001d);
                String finTexto = String.valueOf((char) 0x003);
                String caracterNulo = String.valueOf((char) 0);
                String inicioTexto = String.valueOf((char) 0x002);

                // The barcode length byte counts the two code-set characters "{B" plus the data:
                // for "12345" it is "7". The value is written as decimal text, not as a raw byte.
                String su_pedido_2 = String.valueOf(suPedido.length() + 2);
                // A single ESC/POS-style command sequence: each field begins with the 0x1D group
                // separator, with its parameter bytes 0x03, 0x00 and 0x02 placed between the
                // commands, before the barcode data in code set B.
                zplAux.add(limitadorCampo + "hB" + limitadorCampo + "w" + finTexto + limitadorCampo + "f" + caracterNulo + limitadorCampo + "H" + inicioTexto + limitadorCampo + "kI" + su_pedido_2 + "{B" + suPedido);

                zplAux.add("");
                String su_pedido = "Pedido: " + suPedido;
                if (su_pedido.length() > caracteresMaximosPorLinea) {
                    // Text longer than 40 characters is cut to 39, not 40, so a cut line is one
                    // character shorter than a line that just fits.
                    su_pedido = su_pedido.substring(0, 39);
                }
                zplAux.add(es.landezo.ittws.controllers.entities.custom.CodigosEpson.INICIALIZAR_IMPRESORA + su_pedido);

                String tienda = "Tienda: " + idCentro;
                if (tienda.length() > caracteresMaximosPorLinea) {
                    tienda = tienda.substring(0, 39);
                }
                zplAux.add(tienda);

                zplAux.add("");
                zplAux.add("");

                String sql = "SELECT EL.idArticulo, A.descripcion, sum(EL.unidad1) as total \n"
                        + " FROM ExpedicionLinea EL \n"
                        + " \tLEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                        + " where EL.idExpedicion = " + idExpedicion + "\n GROUP BY 1 \n ORDER BY 2 ";
                st = this.conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                while (rs.next()) {
                    // The article is joined with LEFT JOIN, so descripcion may be null; calling
                    // length() on it then throws NullPointerException, which the SQLException
                    // handler does not catch.
                    String descripcion = rs.getString("descripcion");

                    // Descriptions leave 4 columns for the quantity; longer ones are cut to 35
                    // characters, which puts a single padding space before the total.
                    if (descripcion.length() > (caracteresMaximosPorLinea - 4)) {
                        descripcion = descripcion.substring(0, caracteresMaximosPorLinea - 5);
                    }

                    int i = 0;
                    // Spaces pad the description to 36 columns so the 4-wide total ends at column
                    // 40; a 20-character description gets 16 spaces.
                    int it = caracteresMaximosPorLinea - 4 - descripcion.length();
                    String linea = "";
                    if (it > 0) {
                        for (i = 0; i < it; i++) {
                            linea += " ";
                        }
                    }

                    String total = ComunController.rellenaSpc(String.valueOf(rs.getInt("total")), 4);
                    cadena = descripcion + linea + total;
                    zplAux.add(cadena);
                }
                zplAux.add("");
                zplAux.add("");
                zplAux.add("");
                zplAux.add(lineaGuiones);
                zplAux.add("");
                zplAux.add("");
                zplAux.add("");
                zplAux.add("");
                zplAux.add("");
                zplAux.add("");
            } else {
                //Impresora etiquetas
                zplAux.add("^XA");
                zplAux.add("^PW320");
                zplAux.add("^FB303,3,,C");
                zplAux.add("^FT5,104^A0N,35,35^FDTienda: " + idCentro + "^FS");
                zplAux.add("^BY2,3,48^FT40,130^BCN,90,N,N,N,A");
                // ">:" selects Code 128 subset B for the barcode data.
                zplAux.add("^FD>:" + suPedido + "^FS");
                zplAux.add("^FT90,168^A0N,40,40^FD" + suPedido + "^FS");
                zplAux.add("^PQ1,0,1,Y");
                zplAux.add("^XZ");
            }

            // With more than one copy the whole block is repeated nCopias times. With 0 or 1 copy
            // the single block is returned as is, so 0 still prints one copy.
            if (nCopias > 1) {
                for (int i = 1; i <= nCopias; i++) {
                    zpl.addAll(zplAux);
                }
            } else {
                zpl = zplAux;
            }

        } catch (SQLException e) {
            // On a SQL failure the partly built list is not returned; zpl stays empty unless it
            // was already filled before the failure.
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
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

        return zpl;
    }

    public List<String> getImprimirTicketPedido(long idPedidoSalida, int nCopias, es.landezo.utiles.rest.Respuesta ret) {

        String funcion = "ExpedicionController.getImprimirTicketPedido";
        ret.respuestaOK();

        int caracteresMaximosPorLinea = 40;
        String codBarras = "PS" + idPedidoSalida;
        double unidades = 0;
        int lineas = 0;
        String cadena = "";
        String codigo_barras, idArticulo, unidad1, nombreEmpresa, fecha, refInternet;
        String observaciones = "";
        String lineaGuiones = "----------------------------------------";

        List<String> ticketAux = new ArrayList<>();
        List<String> ticket = new ArrayList<>();

        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            String sql = "SELECT PS.idPedidoSalida, PS.serie, PS.numero, PS.fecha, PS.su_pedido, \n"
                    + "        PSL.idArticulo, PSL.unidad1, A.descripcion, PS.observaciones, A.codigo_barras \n"
                    + " FROM PedidoSalida PS \n"
                    + "    INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n"
                    + "    LEFT JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n"
                    + " WHERE PS.idPedidoSalida = " + idPedidoSalida;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                ticketAux.add("");
                ticketAux.add("");
                ticketAux.add("");
                ticketAux.add(es.landezo.ittws.controllers.entities.custom.CodigosEpson.INICIALIZAR_IMPRESORA);

                ticketAux.add(lineaGuiones);
                ticketAux.add("");

                String limitadorCampo = String.valueOf((char) 0x001d);
                String finTexto = String.valueOf((char) 0x003);
                String caracterNulo = String.valueOf((char) 0);
                String inicioTexto = String.valueOf((char) 0x002);

                String cod_barras = String.valueOf(codBarras.length() + 2);
                ticketAux.add(limitadorCampo + "hB" + limitadorCampo + "w" + finTexto + limitadorCampo + "f" + caracterNulo + limitadorCampo + "H" + inicioTexto + limitadorCampo + "kI" + cod_barras + "{B" + codBarras);

                ticketAux.add("");
                ticketAux.add(es.landezo.ittws.controllers.entities.custom.CodigosEpson.INICIALIZAR_IMPRESORA);
                ticketAux.add(es.landezo.ittws.controllers.entities.custom.CodigosEpson.PONER_EXPANDIDA_NEGRITA + "** TIENDA EJEMPLO **" + es.landezo.ittws.controllers.entities.custom.CodigosEpson.QUITAR_EXPANDIDA_NEGRITA);

                // A null serie here throws NullPointerException on trim.
                String serie = rs.getString("serie");
                nombreEmpresa = "Pedido: " + serie.trim() + " " + rs.getString("numero");
                if (nombreEmpresa.length() > caracteresMaximosPorLinea) {
                    nombreEmpresa = nombreEmpresa.substring(0, caracteresMaximosPorLinea - 1);
                }
                ticketAux.add(nombreEmpresa);

                refInternet = "Ref. Internet: " + rs.getString("su_pedido") + " " + rs.getString("numero");
                if (refInternet.length() > caracteresMaximosPorLinea) {
                    refInternet = refInternet.substring(0, caracteresMaximosPorLinea - 1);
                }
                ticketAux.add(refInternet);

                fecha = Fecha.formateaFecha(rs.getDate("fecha"));
                ticketAux.add("Fecha: " + fecha);

                ticketAux.add("");
            } else {
                // When the order is missing the error is flagged on ret, so no lines are read
                // below.
                this.conf.getMensaje(funcion + ": El pedido indicado no existe");
                ret.respuestaError(funcion + ": El pedido indicado no existe");
            }

            if (ret.correcto()) {
                // The ticket header consumes the first row, so the cursor is rewound to list every
                // line, including the first. This requires a scrollable result set.
                rs.beforeFirst();
                while (rs.next()) {
                    // Observations are taken from the first row that has a non-empty value; later
                    // rows never overwrite them.
                    if (observaciones == null || observaciones.isEmpty()) {
                        observaciones = rs.getString("observaciones");
                    }

                    codigo_barras = "EAN:" + ComunController.rellenaSpc(rs.getString("codigo_barras"), 14);
                    idArticulo = " COD:" + ComunController.rellenaSpc(rs.getString("idArticulo"), 8);

                    // rellenaSpc pads to width 3, but a float such as 12.0 already has 4
                    // characters; lines longer than 40 are cut to 39.
                    unidad1 = " CT: " + ComunController.rellenaSpc(String.valueOf(rs.getFloat("unidad1")), 3);
                    if (unidad1.length() > caracteresMaximosPorLinea) {
                        unidad1 = unidad1.substring(0, caracteresMaximosPorLinea - 1);
                    }

                    cadena = codigo_barras + idArticulo + unidad1;
                    ticketAux.add(cadena);

                    ticketAux.add(rs.getString("descripcion"));

                    ticketAux.add("");

                    lineas++;
                    // Units are summed as a double, so "Total Unidades" prints a fractional form
                    // such as 5.0.
                    unidades += rs.getDouble("unidad1");
                }
            }

            ticketAux.add("");
            // When the order does not exist these totals are still appended as 0 and the ticket is
            // still returned, with ret carrying the error.
            ticketAux.add("Total Lineas: " + lineas);
            ticketAux.add("Total Unidades: " + unidades);

            ticketAux.add("");
            ticketAux.add("");

            //Analizar las observaciones
            if (observaciones == null || observaciones.isEmpty()) {
                ticketAux.add("");
                ticketAux.add("");
                ticketAux.add("");
                ticketAux.add(lineaGuiones);
            } else {
                ticketAux.add("");
                ticketAux.add(lineaGuiones);
                ticketAux.add("");
                ticketAux.add(observaciones);
                ticketAux.add("");
                ticketAux.add(lineaGuiones);

            }

            ticketAux.add("");
            ticketAux.add("");
            ticketAux.add("");
            ticketAux.add("");
            ticketAux.add("");
            ticketAux.add("");
            // The paper cut comes last, so each repeated copy is cut on its own.
            ticketAux.add(es.landezo.ittws.controllers.entities.custom.CodigosEpson.CORTE_PAPEL);

            if (nCopias > 1) {
                for (int i = 1; i <= nCopias; i++) {
                    ticket.addAll(ticketAux);
                }
            } else {
                ticket = ticketAux;
            }

        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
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

        return ticket;
    }

    public java.util.List<String> getImprimirPackingListZPL(long idExpedicion, String nombreFormato, es.landezo.utiles.rest.Respuesta ret) {

        String funcion = "ExpedicionController.getImprimirPackingListZPL";
        ret.respuestaOK();

        int caracteresMaximosPorLinea = 40;

        String lineaGuiones = "----------------------------------------";
        // 29 is the number of article lines that fit on one packing-list page.
        int lineasPorZpl = 29;

        Map<String, String> lista = new HashMap<>();
        java.util.List<String> zpl = new java.util.ArrayList<>(), etiqueta = new java.util.ArrayList<>();

        int lineasFactura = 0, paginas = 0, pagina = 0;
        boolean finalizado = false;

        PreparedStatement stAux = null, stAux2 = null;
        ResultSet rsAux = null, rsAux2 = null;
        try {
            String sqlAux2 = "SELECT PS.su_pedido, PS.fecha, PS.idEmpresaRemitente,  E.estado, PS.idPedidoSalida,  \n"
                    + "       ER.cif as remitente_cif, ER.cp as remitente_codigo_postal, ER.nombre as remitente_nombre, \n"
                    + "       ER.direccion as remitente_direccion, ER.provincia as remitente_provincia, ER.municipio as remitente_poblacion, \n"
                    + "       ER.telefono as remitente_telefono, P1.nombre as remitente_nombrePais, \n"
                    + "       PS.envio_destinatario, PS.envio_personaContacto, PS.envio_direccion, PS.envio_poblacion, \n"
                    + "       PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, PS.envio_observaciones, \n"
                    + "       PS.envio_dni, P.nombre as nombrePais, PS.envio_email, PS.envio_idPais, \n"
                    + "       PS.serie, PS.numero, PS.pedidoERP, E.idCentro, \n"
                    + "       if( (ifnull(AT.recogidaTienda,0) = 1) or (PS.centroRecogida <> ''), 1, 0) as recogidaTienda, \n"
                    + "       PS.direccionFacturacionNombre, PS.direccionFacturacionDomicilio, PS.direccionFacturacionPoblacion, \n"
                    + "       PS.direccionFacturacionProvincia, PS.direccionFacturacionCP, PS.direccionFacturacionDni, \n"
                    + "       PS.direccionFacturacionTelefono, PS.direccionFacturacionPais \n"
                    + "FROM Expedicion E \n"
                    + "    INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                    + "    LEFT JOIN EmpresaRemitente ER ON ER.idEmpresaRemitente = PS.idEmpresaRemitente \n"
                    + "    LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = ifnull(E.idAgenciaTransporte,PS.idAgenciaTransporte) \n"
                    + "    LEFT JOIN Pais P ON P.idPais = PS.envio_idPais \n"
                    + "    LEFT JOIN Pais P1 ON P1.idPais = ER.idPais \n"
                    + "WHERE E.idExpedicion = " + idExpedicion;
            stAux2 = this.conf.getConexion().getConexion().prepareStatement(sqlAux2);
            rsAux2 = stAux2.executeQuery();
            if (rsAux2.next()) {
                // Only estado 1 may be printed; any other state flags the response as an error,
                // but the line query and loop below still run, and they stop at the first
                // ret.correcto() check.
                if (rsAux2.getInt("estado") != 1) {
                    this.conf.getMensaje(funcion + ": Expedicion no cerrada. No se puede imprimir packing list");
                    ret.respuestaError(funcion + ": Expedicion no cerrada. No se puede imprimir packing list");
                }
            } else {
                this.conf.getMensaje(funcion + ": Expedicion nº " + idExpedicion + " no existe");
                ret.respuestaError(funcion + ": Expedicion nº " + idExpedicion + " no existe");
            }

            String sqlAux = "SELECT EL.idArticulo, EL.lote, sum(EL.unidad1) as enviado, EL.fechaCaducidad, \n"
                    + "        A.descripcion, A.referencia, A.descripcion2 \n"
                    + " FROM ExpedicionLinea EL \n"
                    + "     LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                    + " WHERE EL.idExpedicion = " + idExpedicion + " \n"
                    + " GROUP BY 1, 2 \n"
                    + " ORDER BY 1, 2";
            stAux = this.conf.getConexion().getConexion().prepareStatement(sqlAux);
            rsAux = stAux.executeQuery();
            // This first pass only counts the grouped rows; the values read into locals are not
            // used.
            while (rsAux.next()) {

                String idArticulo = rsAux.getString("idArticulo"); //cod_articulo
                String lote = rsAux.getString("lote"); // cod_lote
                String cantidad = rsAux.getDouble("enviado") + ""; // unidades enviadas
                java.sql.Date caducidad = rsAux.getDate("fechaCaducidad"); // Fecha_CA
                String articulo = rsAux.getString("descripcion"); // Desc_articulo
                String refInternacional = rsAux.getString("referencia"); // REF_INTERNACIONAL
                String especificaciones = rsAux.getString("descripcion2"); // Especificaciones

                lineasFactura++;
            }

            // Calculo el numero de ZPL que voy a imprimir
            double pp = Math.ceil((double) lineasFactura / lineasPorZpl);
            paginas = (int) pp;

            // An expedition with no lines still counts as one page, although the page loop below
            // then prints nothing.
            if (paginas < 1) {
                paginas = 1;
            }

            pagina = 1;
            // The pagination loop replays the grouped lines with a second pass over the same
            // result set, so the result set must be scrollable; a forward-only one makes
            // beforeFirst throw SQLException and no labels are produced.
            rsAux.beforeFirst();

            while (rsAux.next()) {

                this.lineasPackingListZPL(rsAux, lista, lineasPorZpl, ret);
                if (!ret.correcto()) {
                    break;
                }
                // rsAux2 stays on the single header row read before the loop, so every page gets
                // the same sender, recipient and order data.
                this.datosPackingListZPL(rsAux2, lista, ret);
                if (!ret.correcto()) {
                    break;
                }

                // Page numbers come from the first pass: 30 grouped lines at 29 per page give
                // ceil(30/29) = 2, so the pages read "1/2", "2/2". A new page is started for every
                // row here, so the row count and the page count only match when
                // lineasPackingListZPL consumes up to 29 rows per call.
                lista.put("pagina", pagina + "/" + paginas);
                // The format file is re-read into a cleared zpl on every page, so each page starts
                // from the untouched template; etiqueta is never cleared and accumulates all
                // pages.
                zpl.clear();

                // The format file is read line by line into zpl. A missing file flags an error,
                // but generarEtiquetaZPL still runs with the empty template.
                String formato1 = ComunController.buscarFicheroFormatoZPL(nombreFormato);
                try {
                    BufferedReader br = new BufferedReader(new FileReader(formato1));
                    try {
                        StringBuilder sb = new StringBuilder();
                        String line = br.readLine();
                        while (line != null) {
                            sb.append(line);
                            sb.append(System.lineSeparator());
                            zpl.add(line);
                            line = br.readLine();
                        }
                        // line is always null when the read loop ends, so this check never adds
                        // anything.
                        if (line != null) {
                            zpl.add(line);
                        }
                    } catch (IOException ex) {
                        Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
                    } finally {
                        try {
                            br.close();
                        } catch (IOException ex) {
                            Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                } catch (FileNotFoundException e) {
                    // A missing format file is logged under the SQLException label, although it is
                    // a file error.
                    System.out.println(e.getMessage());
                    this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
                    ret.respuestaError(funcion + ": " + e.getMessage());
                }

                ComunController.generarEtiquetaZPL(zpl, etiqueta, lista, ret);

                pagina++;
            }

        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        } finally {
            try {
                if (rsAux != null) {
                    rsAux.close();
                }
                if (stAux != null) {
                    stAux.close();
                }
                if (rsAux2 != null) {
                    rsAux2.close();
                }
                if (stAux2 != null) {
                    stAux2.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // Only the accumulated labels are returned; the response status is carried in ret.
        return etiqueta;
    }

}
