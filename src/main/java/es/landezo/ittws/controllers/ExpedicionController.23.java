package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.custom.AdmisionExpedicionCustom;
import es.landezo.ittws.controllers.entities.custom.CodigosEpson;
import es.landezo.ittws.controllers.entities.custom.PedidoEntradaSalidaLinea;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.ittwsEntidades.impresion.TFactura;
import es.landezo.ittwsEntidades.impresion.TFacturaBase;
import es.landezo.ittwsEntidades.impresion.TFacturaLinea;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import lr.utiles.Fecha;

public class ExpedicionController {

    private final Configuracion conf;

    /**
     * This returns the lines of one entry order with the units ordered, the units served and the
     * units pending. Lines are in article id order. The LEFT JOIN keeps lines whose article no
     * longer exists; their reference and description are null.
     */
    public List<PedidoEntradaSalidaLinea> getPedidoEntradaLineaAdmision(int id) {

        List<PedidoEntradaSalidaLinea> l = new ArrayList<>();

        String sql
                = "SELECT PEL.idArticulo, PEL.unidad1, A.referencia, A.descripcion, PEL.ent_unidad1 as servido, \n"
                + "                             if(PEL.unidad1 >  PEL.ent_unidad1 , PEL.unidad1 - PEL.ent_unidad1, 0) as pendiente \n"
                + "                      FROM PedidoEntradaLinea PEL \n"
                + "                          LEFT JOIN Articulo A ON A.idArticulo = PEL.idArticulo \n"
                + "                      WHERE PEL.idPedidoEntrada = " + id + " \n"
                + "                      ORDER BY PEL.idArticulo";

        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {

                        Articulo a = new Articulo();
                        PedidoEntradaSalidaLinea ps = new PedidoEntradaSalidaLinea();

                        a.setReferencia(rs.getString("referencia"));
                        a.setIdArticulo(rs.getString("idArticulo"));
                        a.setDescripcion(rs.getString("descripcion"));

                        ps.setUnidad1(rs.getBigDecimal("unidad1"));
                        ps.setServido(rs.getBigDecimal("servido"));
                        ps.setPendiente(rs.getBigDecimal("pendiente"));
                        ps.setArticulo(a);

                        l.add(ps);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println("getPedidoEntradaLineaAdmision ->" + ex.getMessage());
        }

        return l;
    }

    /**
     * This returns the admissions linked to an entry order, each with its state as display text.
     */
    public List<AdmisionExpedicionCustom> getAdmisionOrder(int idPedidoEntrada) {
        List<AdmisionExpedicionCustom> l = new ArrayList<>();

        String sql
                = "SELECT A.idAdmision as id, A.fecha,  \n"
                + "                         case A.estado \n"
                + "                           when 0 then 'Bloqueado' \n"
                + "                           when 1 then 'Creada' \n"
                + "                           when 2 and A.terminado = 1 then 'Finalizado PDA' \n"
                + "                           when 2 then 'En Proceso' \n"
                + "                           when 3 then 'Cerrada' \n"
                + "                           when 4 then 'Anulada' \n"
                + "                         end as txtEstado \n"
                + "                         FROM AdmisionPedidoEntrada PE \n"
                + "                           INNER JOIN Admision A on PE.idAdmision = A.idAdmision \n"
                + "                         WHERE PE.idPedidoEntrada = " + idPedidoEntrada + " ";

        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {

                        AdmisionExpedicionCustom a = new AdmisionExpedicionCustom();

                        a.setId(rs.getInt("id"));
                        a.setFecha(rs.getDate("fecha"));
                        a.setTextoEstado(rs.getString("txtEstado"));

                        l.add(a);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println("getAdmisionOrder ->" + ex.getMessage());
        }

        return l;
    }

    /**
     * This builds the store pickup ticket as a list of printer lines. The first part is the
     * simplified invoice for the customer; after the paper cut comes the signed receipt kept by
     * the shop. The invoice figures come from f. The sender data and order data come from the
     * database for idExpedicion. ret reports success or failure.
     */
    public List<String> getImprimirTicketRecogidaTienda(long idExpedicion, TFactura f,
            es.landezo.utiles.rest.Respuesta ret) {

        String funcion = "ExpedicionController.getImprimirTicketRecogidaTienda";
        String cadena = "";
        String cadenaFinal;
        String su_pedido;
        String id_expedicion_format;
        String fecha;
        String fechaCierre;
        Date fechaEng;
        String fin;
        String nombreEmpresa;
        String direccionEmpresa;
        String provinciaEmpresa;
        String cpPoblacion;
        String nif;
        String limitadorCampo;
        String desplazaAfuera;
        String suPedido;
        String descripcion;
        String unid;
        String precio;
        String importe;
        String unidades;
        // The response starts as OK. It becomes an error only when a SQLException is caught below.
        // A ticket that is empty or half built can therefore come back with an OK response if no
        // row matches.
        ret.respuestaOK();

        // A cada linea del ticket añadir esta longitud como máximo para evitar cortes en las líneas.
        int caracteresMaximosPorLinea = 40;

        //***** PREPARACIÓN DE LÍNEAS QUE SE REPETIRÁN
        String lineaGuiones = "----------------------------------------";
        double importeDtoPromo1 = 0;

        //***** FIN PREPARACIÓN DE LÍNEAS QUE SE REPETIRÁN
        List<String> ticket = new ArrayList<>();

        // The statement and result set are declared outside the try so the finally block can close
        // them even if the query throws. They are closed in the try as well, and the finally
        // closes them again.
        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            String sql
                    = "SELECT PS.su_pedido, PS.fecha, PS.idEmpresaRemitente, \n" +
                    "        ER.cif as remitente_cif, ER.cp as remitente_codigo_postal, ER.nombre as remitente_nombre, \n" +
                    "        ER.direccion as remitente_direccion, ER.provincia as remitente_provincia, ER.municipio as remitente_poblacion, \n" +
                    "        ER.telefono as remitente_telefono, E.serie_documento, E.numero_documento, E.fecha_cierre \n" +
                    " FROM Expedicion E \n" +
                    "     INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                    "     LEFT JOIN EmpresaRemitente ER ON ER.idEmpresaRemitente = PS.idEmpresaRemitente \n" +
                    " WHERE E.idExpedicion = " + idExpedicion;

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            // Only the first row is used, because idExpedicion selects a single expedition. If
            // there is no row, the returned ticket list is empty.
            if (rs.next()) {

                //Nombre Empresa
                nombreEmpresa = rs.getString("remitente_nombre");
                // Text longer than 40 characters is cut to 39, leaving the last column blank. A
                // 45-character name prints as its first 39 characters. Text of exactly 40
                // characters is kept whole. The same rule is applied to every free-text field on
                // the ticket.
                if (nombreEmpresa.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    nombreEmpresa = nombreEmpresa.substring(0, ((caracteresMaximosPorLinea - 1)));
                }

                //Dirección Empresa
                direccionEmpresa = rs.getString("remitente_direccion");
                if (direccionEmpresa.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    direccionEmpresa = direccionEmpresa.substring(0, ((caracteresMaximosPorLinea - 1)));
                }

                //NIF Empresa
                nif = "NIF: " + rs.getString("remitente_cif");
                if (nif.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    nif = nif.substring(0, ((caracteresMaximosPorLinea - 1)));
                }

                //cp y Poblacion
                cpPoblacion = rs.getString("remitente_codigo_postal") + " " + rs.getString("remitente_poblacion");
                if (cpPoblacion.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    cpPoblacion = cpPoblacion.substring(0, ((caracteresMaximosPorLinea - 1)));
                }

                //Provincia
                provinciaEmpresa = rs.getString("remitente_provincia");
                if (provinciaEmpresa.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    provinciaEmpresa = provinciaEmpresa.substring(0, ((caracteresMaximosPorLinea - 1)));
                }

                // The printer is initialised before anything is printed, so settings left over
                // from an earlier job do not affect the heading.
                ticket.add(CodigosEpson.INICIALIZAR_IMPRESORA);
                ticket.add(CodigosEpson.PONER_EXPANDIDA_NEGRITA + " ** NORVELA ** " + CodigosEpson.QUITAR_EXPANDIDA_NEGRITA);
                ticket.add(nombreEmpresa);
                ticket.add(direccionEmpresa);
                ticket.add(nif);
                ticket.add(cpPoblacion);
                ticket.add(provinciaEmpresa);

                // A non-empty series means the number is printed as series-number followed by the
                // date. The date is reformatted only when it parses as an English-order date;
                // otherwise the original text is kept. Without a series, the number and the raw
                // date are joined with a space.
                if (!f.getSerie().isEmpty()) {

                    fecha = f.getFecha();
                    if (Fecha.fechaValidaEng(fecha)) {
                        fechaEng = Fecha.convierteFechaEng(fecha);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(fechaEng);
                        fecha = Fecha.formateaFecha(cal.getTime());
                    }

                    // No separator is inserted between the number and the date in this branch,
                    // unlike the else branch below.
                    cadena = f.getSerie() + "-" + f.getNumero() + fecha;
                } else {
                    cadena = f.getNumero() + " " + f.getFecha();
                }
                cadena = "Operacion: " + cadena;
                if (cadena.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    cadena = cadena.substring(0, ((caracteresMaximosPorLinea - 1)));
                }

                ticket.add(cadena);
                // The customer order line is added only when su_pedido is not empty. The shop
                // receipt further down always prints "Pedido: " with the same value.
                if (!rs.getString("su_pedido").isEmpty()) {
                    suPedido = "Pedido: " + rs.getString("su_pedido") + " de fecha " + Fecha.formateaFecha(rs.getDate("fecha"));
                    ticket.add(suPedido);
                }

                ticket.add(ComunController.rellenaSpc("*I. INCLUIDO*", caracteresMaximosPorLinea));

                ticket.add(lineaGuiones);
                ticket.add("          FACTURA SIMPLIFICADA");
                ticket.add(lineaGuiones);
                // The header is shorter than 40 characters, so the truncation below does not
                // change it.
                String unidPrecio = "UND          PRECIO          IMPORTE";
                if (unidPrecio.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    unidPrecio = unidPrecio.substring(0, ((caracteresMaximosPorLinea) - 1));
                }
                ticket.add(unidPrecio);
                ticket.add(lineaGuiones);

                if (f.getLineas() != null && !f.getLineas().isEmpty()) {

                    for (TFacturaLinea linea : f.getLineas()) {
                        // Lines with a non-zero regalo value are not printed one by one. Their
                        // amounts are added to importeDtoPromo1 and shown later as a single
                        // "Descuento Promocional 1" line. For example, two gift lines of 3.5 and
                        // 1.5 give one line of 5.0.
                        if (linea.getRegalo() != 0) {
                            importeDtoPromo1 += linea.getImporte();
                        } else {
                            descripcion = linea.getTexto();                            
                            if (descripcion.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                                // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                                descripcion = descripcion.substring(0, ((caracteresMaximosPorLinea - 1)));
                            }
                            ticket.add(descripcion);

                            unid = String.valueOf(linea.getUnidades().getUnidad1()); //hasta 3 unidades máx 999
                            if (unid.length() > 3) {
                                // Numbers above three digits go through this branch and padding is
                                // skipped. Numbers of one or two digits are zero-filled to three,
                                // so 7 becomes "007" and 42 becomes "042". That keeps the price
                                // and amount columns starting at the same position on every line.
                                unid = unid.substring((unid.length() - 3), unid.length() - 1);
                            } else if (unid.length() == 1) {
                                unid = "00" + unid;
                            } else if (unid.length() == 2) {
                                unid = "0" + unid;
                            }
                            precio = String.valueOf(linea.getPrecio());
                            // The price and amount are each fitted to 18 characters. Together with
                            // the three-digit units this makes 39 characters, one under the
                            // 40-character line limit.
                            precio = ComunController.rellenaSpc(precio, 18);
                            importe = String.valueOf(linea.getImporte());
                            importe = ComunController.rellenaSpc(importe, 18);

                            cadenaFinal = unid + precio + importe;
                            if (cadenaFinal.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                                // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                                cadenaFinal = cadenaFinal.substring(0, ((caracteresMaximosPorLinea - 1)));
                            }
                            ticket.add(cadenaFinal);
                        }
                    }
                }

                if (importeDtoPromo1 != 0) {
                    descripcion = "Descuento Promocional 1";
                    if (descripcion.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                        // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                        descripcion = descripcion.substring(0, ((caracteresMaximosPorLinea - 1)));
                    }
                    ticket.add(descripcion);

                    // Discount lines leave the units and price columns blank with the same 3 + 18
                    // widths, so the amount lines up under IMPORTE.
                    unidades = ComunController.rellenaSpc("", 3);
                    precio = ComunController.rellenaSpc("", 18);
                    importe = String.valueOf(importeDtoPromo1);
                    importe = ComunController.rellenaSpc(importe, 18);

                    cadenaFinal = unidades + precio + importe;
                    if (cadenaFinal.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                        // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                        cadenaFinal = cadenaFinal.substring(0, ((caracteresMaximosPorLinea - 1)));
                    }
                    ticket.add(cadenaFinal);
                }
                // The total discount is negated before printing, so a stored 5.5 appears as -5.5.
                // The line is printed only when the result is not zero.
                double suma = (f.getTotalDescuentos()) * -1;
                if (suma != 0) {
                    descripcion = "Descuento Promocional 2";
                    if (descripcion.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                        // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                        descripcion = descripcion.substring(0, ((caracteresMaximosPorLinea - 1)));
                    }
                    ticket.add(descripcion);

                    unidades = ComunController.rellenaSpc("", 3);
                    precio = ComunController.rellenaSpc("", 18);
                    // This repeats the negation from suma instead of reusing it. Both must stay in
                    // step so the amount printed matches the test that decided to print it.
                    importe = String.valueOf((f.getTotalDescuentos()) * -1);
                    importe = ComunController.rellenaSpc(importe, 18);

                    cadenaFinal = unidades + precio + importe;
                    if (cadenaFinal.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                        // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                        cadenaFinal = cadenaFinal.substring(0, ((caracteresMaximosPorLinea - 1)));
                    }
                    ticket.add(cadenaFinal);
                }

                ticket.add(lineaGuiones);
                // The total is fitted to 11 characters inside expanded bold. The expanded mode
                // stops just before the closing code.
                ticket.add("             TOTAL" + CodigosEpson.PONER_EXPANDIDA_NEGRITA + ComunController.rellenaSpc(String.valueOf(f.getTotalFactura()), 11) + CodigosEpson.QUITAR_EXPANDIDA_NEGRITA);

                ticket.add(" ");

                ticket.add(lineaGuiones);

                ticket.add("Detalle Tipo Impuesto:");
                ticket.add("");
                ticket.add("     BASES     %IVA CUOTA");
                ticket.add("     --------- ---- ----------");

                if (f.getBases() != null && !f.getBases().isEmpty()) {

                    TFacturaBase base;

                    for (int i = 0; i < f.getBases().size(); i++) {
                        base = f.getBases().get(i);
                        // Each tax base is printed as base, rate and tax amount, fitted to widths
                        // of 9, 4 and 9. These widths match the dashes in the header printed
                        // above.
                        ticket.add("     " + ComunController.rellenaSpc(String.valueOf(base.getBase()), 9) + " " + ComunController.rellenaSpc(String.valueOf(base.getIva()), 4) + " " + ComunController.rellenaSpc(String.valueOf(base.getImporteIva()), 9));
                    }
                }
                ticket.add(lineaGuiones);

                ticket.add("");
                ticket.add("");

                ticket.add("** GRACIAS POR SU VISITA **");
                ticket.add("");
                ticket.add("");
                ticket.add("DISPONE DE 14 DIAS NATURALES DESDE LA");
                ticket.add("RECEPCION DEL PEDIDO PARA REALIZAR");
                ticket.add("CUALQUIER CAMBIO O DEVOLUCION, DEBIENDO");
                ticket.add("CUMPLIMENTAR A ESE FIN EL FORMULARIO DE");
                ticket.add("DESISTIMIENTO QUE PUEDE DESCARGAR DE LA");
                ticket.add("WEB DE NORVELA, Y SIENDO IMPRESCINDIBLE");
                ticket.add("PRESENTAR EL ALBARAN/TICKET DE COMPRA.");
                ticket.add("");
                ticket.add("EL CAMBIO O DEVOLUCION SE PUEDE");
                ticket.add("REALIZAR EN CUALQUIERA DE NUESTROS");
                ticket.add("ESTABLECIMIENTOS, O POR CORREO/");
                ticket.add("MENSAJERIA, SIENDO EN ESTE CASO LOS");
                ticket.add("GASTOS DE ENVIO POR CUENTA DEL CLIENTE.");
                ticket.add("LOS ARTICULOS DEBERAN PRESENTARSE EN SU");
                ticket.add("ENVASE ORIGINAL, SIN USAR Y EN PERFECTO");
                ticket.add("ESTADO.");
                ticket.add("");
                ticket.add("PARA INFORMACION ADICIONAL CONSULTE LA");
                ticket.add("POLITICA DE DEVOLUCIONES EN");
                ticket.add("WWW.NORVELA.EXAMPLE");

                // The blank lines give paper feed before the cut, so the last printed text clears
                // the cutter.
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");

                ticket.add(lineaGuiones);
                // This cuts the paper after the customer copy and resets the printer before the
                // shop copy. The next line repeats the initialisation.
                ticket.add(CodigosEpson.CORTE_PAPEL + CodigosEpson.INICIALIZAR_IMPRESORA + CodigosEpson.PONER_EXPANDIDA_NEGRITA + "EJEMPLAR PARA TIENDA" + CodigosEpson.QUITAR_EXPANDIDA_NEGRITA);

                //********** RECIBO DE RECOGIDA EN TIENDA
                ticket.add(CodigosEpson.INICIALIZAR_IMPRESORA);
                limitadorCampo = String.valueOf((char) 29);
                desplazaAfuera = String.valueOf((char) 14);

                id_expedicion_format = String.valueOf(idExpedicion);

                // Rellena con ceros a la izquierda hasta 9 dígitos
                if (id_expedicion_format.length() < 9) {

                    // This is the count of zeros still needed to reach nine digits. For example,
                    // expedition 4521 has 4 digits, so fin is "5" and the value becomes
                    // "000004521". Ids of nine or more digits are left unchanged.
                    fin = String.valueOf(9 - id_expedicion_format.length());

                    for (int i = 0; i < Integer.valueOf(fin); i++) {

                        id_expedicion_format = "0" + id_expedicion_format;

                    }

                }

                // Código de barras con el identificador de la expedición
                ticket.add(limitadorCampo + "hB" + limitadorCampo + "wH" + limitadorCampo + "f0" + limitadorCampo + "H2" + limitadorCampo + "kI" + desplazaAfuera + "{BTRK" + id_expedicion_format);

                su_pedido = "Pedido: " + rs.getString("su_pedido");
                if (su_pedido.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    su_pedido = su_pedido.substring(0, ((caracteresMaximosPorLinea - 1)));
                }

                // The printer is reset after the barcode command so later text is printed in the
                // normal mode.
                ticket.add(CodigosEpson.INICIALIZAR_IMPRESORA + su_pedido);
                fechaCierre = "";
                // The close date may be null. In that case the "Fecha Ticket" label is printed
                // with an empty value.
                if (rs.getDate("fecha_cierre") != null) {
                    fechaCierre = Fecha.formateaFecha(rs.getDate("fecha_cierre"));
                }
                ticket.add("Fecha Ticket: " + fechaCierre);
                // When the client has a name, only the name is printed. Otherwise the trade name
                // and the tax id are printed on two lines. With no client at all, a blank line
                // keeps the layout the same.
                if (f.getCliente() != null) {
                    if (!f.getCliente().getNombre().isEmpty()) {
                        ticket.add(f.getCliente().getNombre());
                    } else {
                        ticket.add(f.getCliente().getNombre_comercial());
                        ticket.add(f.getCliente().getCif_dni());
                    }
                } else {
                    ticket.add("");
                }

                ticket.add("");
                ticket.add("FECHA:");
                ticket.add("");
                ticket.add("HORA:");
                ticket.add("");
                ticket.add(lineaGuiones);
                ticket.add("FIRMA");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add(lineaGuiones);

                // These are extra blank lines before the final cut, so the signature area is not
                // cut off.
                ticket.add("");
                ticket.add("");

                ticket.add("");
                ticket.add("");
                ticket.add(CodigosEpson.CORTE_PAPEL);

            }
            rs.close();
            st.close();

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

}
