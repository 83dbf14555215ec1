package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.AdmisionColocacion;
import es.landezo.ittws.controllers.entities.custom.AdmisionDocumentos;
import es.landezo.ittws.controllers.entities.custom.AdmisionGestion;
import es.landezo.ittws.controllers.entities.custom.AdmisionLineas;
import es.landezo.ittws.controllers.entities.custom.AdmisionLineasDesglose;
import es.landezo.ittws.controllers.entities.custom.AdmisionLineasDesgloseDetalle;
import es.landezo.ittws.controllers.entities.custom.AdmisionPedidos;
import es.landezo.ittws.controllers.entities.custom.CabeceraAdmision;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.ImpresionAdmision;
import es.landezo.ittws.controllers.entities.custom.TotalizadoAdmision;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class AdmisionController {
    private final Configuracion conf;

    /**
     * Builds the printable report of one admission: header, one entry per article row of the
     * working data table, and the documents, orders, management numbers and totals. It works
     * through temporary tables named per call. Errors are reported through ret. Returns null on
     * bad input or a failed preparation step. After a SQL error it returns the partly filled
     * object.
     */
    public ImpresionAdmision getImpresionAdmision(int idAdmision, int identificadorArticulo, long idUsuario, int gestorDocumental, Respuesta ret) {
        String funcion = "AdmisionController.getImpresionAdmision";
        // ret starts as OK and is only switched to error below, so callers must check ret and not
        // just the return value.
        ret.respuestaOK();

        // Every list and sub-object is created up front, so the getters used below and by callers
        // never return null, even when no rows are found.
        ImpresionAdmision impresionAdmision = new ImpresionAdmision();
        impresionAdmision.setCabecera(new CabeceraAdmision());
        impresionAdmision.setLineas(new ArrayList<>());
        impresionAdmision.setDocumentos(new ArrayList<>());
        impresionAdmision.setPedidos(new ArrayList<>());
        impresionAdmision.setGestion(new ArrayList<>());
        impresionAdmision.setTotalizado(new TotalizadoAdmision());

        String nombreCentro = "", nombreAlmacen = "", identificacionTercero = "", razonSocial = "", textoEstado = "", fechaAdmisionFormateada = "";
        String idArticulo = "";
        boolean HayMovimientos = false, SoloUbicaciones = false, deposito = false;
        boolean primera_vez = true;
        boolean vez_primera = true;
        Date fechaIni = null, fechaFin = null, fechaAdmision = null;
        Date soloFechaAdmision = null;
        double pendiente = 0.0;
        double totalCajas= 0.0, totalCapas= 0.0, totalPalets = 0.0, totalPedido = 0.0, totalRecibido = 0.0, totalDiferencia = 0.0;
        double totalRecibidoDesglose = 0.0;
        int estado = 0, idTipoAdmision = -1, num_decimales = 0;
        int idCentro = 0;
        int idAlmacen = 0;

        // Guard clause. Zero and negative ids are rejected before any table is created, so nothing
        // needs to be dropped on this path.
        if (idAdmision <= 0) {
            ret.respuestaError(funcion + "Nº de Admisión debe ser mayor que cero");
            return null;
        }

        // The current time in milliseconds is appended to every working table name. Calls made in
        // different milliseconds therefore get separate tables. With temporary set to false the
        // bare names are shared by all calls.
        GregorianCalendar gc = new GregorianCalendar();
        String milis = "" + gc.getTimeInMillis();
        boolean temporary = true;
        if (!temporary)
            milis = "";
        String tabla_tbDatos = "tmp_tbDatos" + milis;
        String tabla_tbDetalle = "tmp_tbDetalle" + milis;
        String tabla_tbDestinos = "tmp_tbDestinos" + milis;
        String tabla_tbUbicacionDestino = "tmp_tbUbicacionDestino" + milis;
        String tabla_tbAdmisionSSCC = "tmp_tbUbicacionDestino" + milis;
        String tabla_tbAdmisionColocacion = "tmp_tbAdmisionColocacion" + milis;
        String tabla_tbAdmisionDocumentos = "tmp_tbAdmisionDocumentos" + milis;
        String tabla_tbAdmisionPedidos = "tmp_tbAdmisionPedidos" + milis;

        // Every return inside this try, including the early ones after a failed creation step,
        // still runs the finally block. That block drops the working tables.
        try {
            // The tables are created one after another. The first failure stops the sequence and
            // copies its message into ret.
            Respuesta ret2 = crearTablaTemporalAdmisionUbicaciones_tbDatos(tabla_tbDatos, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }
            ret2 = crearTablaTemporalAdmisionUbicaciones_tbDetalle(tabla_tbDetalle, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }
            ret2 = crearTablaTemporalAdmisionUbicaciones_tbDestinos(tabla_tbDestinos, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }
            ret2 = crearTablaTemporalAdmisionUbicaciones_tbUbicacionDestino(tabla_tbUbicacionDestino, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }
            ret2 = crearTablaTemporalAdmisionUbicaciones_tbContenedoresRecepcionados(tabla_tbAdmisionSSCC, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }
            ret2 = crearTablaTemporalAdmisionColocacion_tbAdmisionColocacion(tabla_tbAdmisionColocacion, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }
            ret2 = crearTablaTemporalAdmisionDocumentos_tbAdmisionDocumentos(tabla_tbAdmisionDocumentos, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }
            ret2 = crearTablaTemporalAdmisionPedidos_tbAdmisionPedidos(tabla_tbAdmisionPedidos, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }

            // ** PRIMERA CONSULTA: FECHAS INICIO Y FIN DE LA ADMISIÓN **
            String sql = "SELECT max(M.fecha_creacion) as fechaFin, min(M.fecha_creacion) as fechaIni \n";
            sql += " FROM DocumentoMovimiento DM \n";
            sql += " LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n";
            // Only movement documents whose origin is 6 count. fechaIni and fechaFin are the first
            // and last movement creation times for this admission. Both stay null when no such
            // rows exist, because min and max return NULL.
            sql += " WHERE DM.idDocumentoMovimientoOrigen = 6 \n";
            sql += " and   DM.idAdmision = " + idAdmision;
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs_aux3 = st.executeQuery();
            if (rs_aux3.next()) {
                fechaIni = rs_aux3.getTimestamp("fechaIni");
                fechaFin = rs_aux3.getTimestamp("fechaFin");
            }

            // ** SEGUNDA CONSULTA: GENERACIÓN DE CABECERA Y TIPO DE ADMISIÓN **
            sql = " SELECT A.idAdmision, A.fecha as fecha_admision, A.estado, C.idCentro, C.nombre as nombre_centro, CA.idAlmacen, " ;
            sql+= "   CA.nombre as nombre_almacen, T.identificacion, T.razon_social, EA.descripcion as texto_estado, A.idTipoAdmision \n";
            sql += " FROM Admision A \n";
            sql += " LEFT JOIN Tercero T ON T.idTercero = A.idTercero \n";
            sql += " LEFT JOIN Centro C on C.idCentro = A.idCentro \n";
            sql += " LEFT JOIN CentroAlmacen CA on CA.idCentro = C.idCentro and CA.idAlmacen = A.idAlmacen \n";
            sql += " LEFT JOIN EstadoAdmision EA ON EA.idEstadoAdmision = A.estado \n";
            sql += " WHERE A.idAdmision = "+idAdmision;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs_aux3 = st.executeQuery();
            if (rs_aux3.next()) {
                // The same column is read twice. soloFechaAdmision keeps only the date and is used
                // for the day difference against order delivery dates. fechaAdmision keeps the
                // time and is shown in the header.
                soloFechaAdmision = rs_aux3.getDate("fecha_admision");
                fechaAdmision = rs_aux3.getTimestamp("fecha_admision");
                fechaAdmisionFormateada = Fecha.formateaFechaHora(fechaAdmision);
                idCentro = rs_aux3.getInt("idCentro");
                nombreCentro = rs_aux3.getString("nombre_centro");
                idAlmacen = rs_aux3.getInt("idAlmacen");
                nombreAlmacen = rs_aux3.getString("nombre_almacen");
                identificacionTercero = rs_aux3.getString("identificacion");
                razonSocial = rs_aux3.getString("razon_social");
                textoEstado = rs_aux3.getString("texto_estado");
                estado = rs_aux3.getInt("estado");
                idTipoAdmision = rs_aux3.getInt("idTipoAdmision");
            }

            // Admission type 4 turns on the SSCC container listing for each article further down.
            if (idTipoAdmision == 4) {
                deposito = true;
            }

            // Fills the working tables (data, detail, destinations, placement) that the loops
            // below read. It must run after the tables exist and before any of them is queried.
            ret2 = calcularAdmisionUbicaciones(idAdmision, HayMovimientos, SoloUbicaciones, tabla_tbUbicacionDestino,
                    tabla_tbDatos, tabla_tbDetalle, tabla_tbDestinos, tabla_tbAdmisionColocacion);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }

            // ** CUARTA CONSULTA: GENERACIÓN DE DATA **
            String sql_tbDatos = "select * from " + tabla_tbDatos;
            st = conf.getConexion().getConexion().prepareStatement(sql_tbDatos);
            rs_aux3 = st.executeQuery();
            // One pass per article row in the data table. The header fields are rewritten on every
            // pass with the same values. With no rows, the header stays as created and all totals
            // stay zero.
            while (rs_aux3.next()) {
                impresionAdmision.getCabecera().setIdAdmision(idAdmision);
                impresionAdmision.getCabecera().setIdAdmisionFormateada(String.format("%,d", idAdmision));
                impresionAdmision.getCabecera().setFechaAdmision(fechaAdmision);
                impresionAdmision.getCabecera().setFechaAdmisionFormateada(fechaAdmisionFormateada);
                impresionAdmision.getCabecera().setIdCentro(idCentro);
                impresionAdmision.getCabecera().setNombreCentro(nombreCentro);
                impresionAdmision.getCabecera().setIdAlmacen(idAlmacen);
                impresionAdmision.getCabecera().setNombreAlmacen(nombreAlmacen);
                impresionAdmision.getCabecera().setIdentificacionTercero(identificacionTercero);
                impresionAdmision.getCabecera().setRazonSocial(razonSocial);

                String codBarras = "";
                // Barcode for the header. With gestorDocumental 0, ids shorter than 11 digits get
                // "EDC" plus zeros up to 11 digits. For example, 1234 becomes EDC00000001234. Ids
                // with 11 or more digits are used bare, without the prefix. With gestorDocumental
                // 1, the value comes from the document register. Any other value leaves the
                // barcode unset.
                if (vez_primera)  {
                    if (gestorDocumental == 0) {
                        if (String.valueOf(idAdmision).length() < 11) {
                            codBarras = "EDC";
                            for (int i = String.valueOf(idAdmision).length(); i < 11; i++)
                                codBarras += "0";
                        }
                        codBarras += idAdmision;
                        impresionAdmision.getCabecera().setCodigoBarras(codBarras);
                    } else if (gestorDocumental == 1){
                        codBarras = ComunController.getRegistroDocumentacion(conf, 1, idAdmision, 0, idUsuario).toString();
                        impresionAdmision.getCabecera().setCodigoBarras(codBarras);
                    }
                    primera_vez = false;
                }

                if (fechaIni == null) {
                    impresionAdmision.getCabecera().setFechaIni(null);
                } else {
                    impresionAdmision.getCabecera().setFechaIni(fechaIni);
                    impresionAdmision.getCabecera().setFechaIniFormateada(Fecha.formateaFechaHora(fechaIni));
                }
                if (fechaFin == null){
                    impresionAdmision.getCabecera().setFechaFin(null);
                } else  {
                    impresionAdmision.getCabecera().setFechaFin(fechaFin);
                    impresionAdmision.getCabecera().setFechaFinFormateada(Fecha.formateaFechaHora(fechaFin));
                }

                // The duration is computed in whole seconds, so milliseconds are dropped before
                // the subtraction.
                if ((fechaIni != null) && (fechaFin != null)) {
                    long fechaIniSegundos = fechaIni.getTime() / 1000;
                    long fechaFinSegundos = fechaFin.getTime() / 1000;
                    impresionAdmision.getCabecera().setDiferenciaMinutos(Comun.sec_to_time_HMS(fechaFinSegundos - fechaIniSegundos));
                }
                impresionAdmision.getCabecera().setTextoEstado(textoEstado);
                impresionAdmision.getCabecera().setEstado(estado);

                // ** QUINTA CONSULTA: RUTINA DE LLENADO DE CONTENIDO DE LINEAS **
                AdmisionLineas linea = new AdmisionLineas();
                linea.setLineasDesglose(new ArrayList<>());
                linea.setLineasColocacion(new ArrayList<>());
                linea.setLineasContenedoresRecepcionados(new ArrayList<>());
                linea.setIdArticulo(rs_aux3.getString("idArticulo"));
                num_decimales = rs_aux3.getInt("decimales");
                idArticulo = linea.getIdArticulo();
                // identificadorArticulo 0 prints the article id as the reference. Any other value
                // uses the reference column.
                if (identificadorArticulo == 0) {
                    linea.setReferencia(idArticulo);
                } else {
                    linea.setReferencia(rs_aux3.getString("referencia"));
                }
                linea.setDescripcion(rs_aux3.getString("descripcion"));
                linea.setCodigoBarras(rs_aux3.getString("codigoBarras"));

                linea.setUnidadesPedidas(rs_aux3.getDouble("pendiente"));
                // The number of decimals comes from the article row, so each line is formatted
                // with its own precision. With 2 decimals, 1234.5 prints as "1,234.50" in the
                // default locale.
                linea.setUnidadesPedidasRedondeada(String.format("%,." + num_decimales + "f", rs_aux3.getDouble("pendiente")));
                linea.setUnidadesColocadas(rs_aux3.getDouble("colocado"));
                linea.setUnidadesColocadasRedondeada(String.format("%,." + num_decimales + "f", rs_aux3.getDouble("colocado")));

                linea.setUnidadesRecibidas(rs_aux3.getDouble("recibido"));
                linea.setUnidadesRecibidasRedondeada(String.format("%,." + num_decimales + "f", rs_aux3.getDouble("recibido")));

                // Pending minus received is floored at zero, so over-receipt shows no difference.
                // For example, 10 pending and 12 received gives 0, not -2.
                linea.setDifUnidadesPedidasRecibidas( (rs_aux3.getDouble("pendiente") - rs_aux3.getDouble("recibido")) < 0 ? 0 : rs_aux3.getDouble("pendiente") - rs_aux3.getDouble("recibido"));
                linea.setDifUnidadesPedidasRecibidasRedondeada(String.format("%,." + num_decimales + "f", linea.getDifUnidadesPedidasRecibidas()));

                linea.setUnidadesDocumento(rs_aux3.getDouble("unidad1Albaran"));
                linea.setUnidadesDocumentoRedondeada(String.format("%,." + num_decimales + "f", rs_aux3.getDouble("unidad1Albaran")));

                // Conversión de las unidades recibidas a cajas, capas y palets
                String sqlConversiones =
                        "select A.idArticulo,\n" +
                        "                      ifnull(C.conversion, 0) as conversionCajas, ifnull(C.operacion, '') as operacionCajas,\n" +
                        "                      ifnull(CA.conversion, 0) as conversionCapas, ifnull(CA.operacion, '') as operacionCapas, \n" +
                        "                      ifnull(P.conversion, 0) as conversionPalets, ifnull(P.operacion, '') as operacionPalets \n" +
                        " from Articulo A\n" +
                        " LEFT JOIN ArticuloUnidad C on C.idArticulo=A.idArticulo and C.idUnidad=2 \n"+
                        " LEFT JOIN ArticuloUnidad CA on CA.idArticulo=A.idArticulo and CA.idUnidad=7 \n"+
                        " LEFT JOIN ArticuloUnidad P on P.idArticulo=A.idArticulo and P.idUnidad=1 \n"+
                        " where A.idArticulo=?;";
                try (PreparedStatement stConversiones = conf.getConexion().getConexion().prepareStatement(sqlConversiones)) {
                    stConversiones.setString(1, rs_aux3.getString("idArticulo"));
                    try (ResultSet rsConversiones = stConversiones.executeQuery()) {
                        if (rsConversiones.next()) {
                            // "*" multiplies the received units and "/" divides them. For example,
                            // 24 received with "/" and 12 gives 2 boxes. A zero divisor gives 0
                            // instead of infinity. Any other operation leaves the quantity and its
                            // rounded text unset.
                            if (rsConversiones.getString("operacionCajas") != null && rsConversiones.getString("operacionCajas").equals("*")) { // CAJAS
                                linea.setCantidadCajas(linea.getUnidadesRecibidas() * rsConversiones.getDouble("conversionCajas"));
                                linea.setCantidadCajasRedondeada(String.format("%,.0f", linea.getCantidadCajas()));
                            } else if (rsConversiones.getString("operacionCajas") != null && rsConversiones.getString("operacionCajas").equals("/")) {
                                if (rsConversiones.getDouble("conversionCajas") != 0.0) {
                                    linea.setCantidadCajas(linea.getUnidadesRecibidas() / rsConversiones.getDouble("conversionCajas"));
                                    linea.setCantidadCajasRedondeada(String.format("%,.0f", linea.getCantidadCajas()));
                                } else {
                                    linea.setCantidadCajas(0.0);
                                }
                            }
                            if (rsConversiones.getString("operacionCapas") != null && rsConversiones.getString("operacionCapas").equals("*")) { // capas
                                linea.setCantidadCapas(linea.getUnidadesRecibidas() * rsConversiones.getDouble("conversionCapas"));
                                linea.setCantidadCapasRedondeada(String.format("%,.0f", linea.getCantidadCapas()));
                            } else if (rsConversiones.getString("operacionCapas") != null && rsConversiones.getString("operacionCapas").equals("/")) {
                                if (rsConversiones.getDouble("conversionCapas") != 0.0) {
                                    linea.setCantidadCapas(linea.getUnidadesRecibidas() / rsConversiones.getDouble("conversionCapas"));
                                    linea.setCantidadCapasRedondeada(String.format("%,.0f", linea.getCantidadCapas()));
                                } else {
                                    linea.setCantidadCapas(0.0);
                                }
                            }
                            if (rsConversiones.getString("operacionPalets") != null && rsConversiones.getString("operacionPalets").equals("*")) { // palets
                                linea.setCantidadPalets(linea.getUnidadesRecibidas() * rsConversiones.getDouble("conversionPalets"));
                                linea.setCantidadPaletsRedondeado(String.format("%,.0f", linea.getCantidadPalets()));
                            } else if (rsConversiones.getString("operacionPalets") != null && rsConversiones.getString("operacionPalets").equals("/")) {
                                if (rsConversiones.getDouble("conversionPalets") != 0.0) {
                                    linea.setCantidadPalets(linea.getUnidadesRecibidas() / rsConversiones.getDouble("conversionPalets"));
                                    linea.setCantidadPaletsRedondeado(String.format("%,.0f", linea.getCantidadPalets()));
                                } else {
                                    linea.setCantidadPalets(0.0);
                                }
                            }
                        }
                    }
                }

                // Running totals are refreshed on every pass, so the object holds correct totals
                // whenever the loop stops. "%,.0f" rounds to whole numbers for display.
                totalCajas += linea.getCantidadCajas();
                impresionAdmision.getTotalizado().setTotalCajas(totalCajas);
                impresionAdmision.getTotalizado().setTotalCajasRedondeado(String.format("%,.0f", totalCajas));
                totalCapas += linea.getCantidadCapas();
                impresionAdmision.getTotalizado().setTotalCapas(totalCapas);
                impresionAdmision.getTotalizado().setTotalCapasRedondeado(String.format("%,.0f", totalCapas));
                totalPalets += linea.getCantidadPalets();
                impresionAdmision.getTotalizado().setTotalPalets(totalPalets);
                impresionAdmision.getTotalizado().setTotalPaletsRedondeado(String.format("%,.0f", totalPalets));
                totalPedido += linea.getUnidadesPedidas();
                impresionAdmision.getTotalizado().setTotalPedido(totalPedido);
                impresionAdmision.getTotalizado().setTotalPedidoRedondeado(String.format("%,.0f", totalPedido));
                totalRecibido += linea.getUnidadesRecibidas();
                impresionAdmision.getTotalizado().setTotalRecibido(totalRecibido);
                impresionAdmision.getTotalizado().setTotalRecibidoRedondeado(String.format("%,.0f", totalRecibido));
                // This running difference is replaced after the loop by total ordered minus total
                // received, floored at zero.
                totalDiferencia += (totalPedido - totalRecibido);
                if (totalDiferencia < 0)
                    totalDiferencia = 0.0;
                impresionAdmision.getTotalizado().setTotalDiferencia(totalDiferencia);
                impresionAdmision.getTotalizado().setTotalDiferenciaRedondeado(String.format("%,.0f", totalDiferencia));

                // *********** COLOCACION *******************
                if (deposito) {
                    sql = "SELECT PM.idArticulo, PM.dest_sscc, AP.referenciaExterna \n";
                    sql += " FROM ( SELECT M.idArticulo, M.dest_sscc, DM.idAdmision \n";
                    sql += "        FROM DocumentoMovimiento DM \n";
                    sql += "           LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n";
                    sql += "         WHERE DM.idDocumentoMovimientoOrigen = 6 and \n";
                    sql += "               DM.idAdmision = " + idAdmision + " and \n";
                    sql += "               M.idTipoMvto = 2 and M.dest_sscc <> '' and M.idArticulo=? \n";
                    sql += "        GROUP BY 1,2 ) PM \n";
                    sql += "   LEFT JOIN AdmisionPalet AP ON AP.idAdmision = PM.idAdmision and AP.sscc = PM.dest_sscc";
                    try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sql)) {
                        st2.setString(1, idArticulo);
                        try (ResultSet rs2 = st2.executeQuery()) {
                            while (rs2.next()) {
                                AdmisionColocacion acc = new AdmisionColocacion();
                                acc.setIdAdmision(idAdmision);
                                acc.setIdArticulo(idArticulo);
                                acc.setSscc(rs2.getString("dest_sscc"));
                                acc.setReferenciaExterna(rs2.getString("referenciaExterna"));

                                linea.getLineasContenedoresRecepcionados().add(acc);
                            }
                        }
                    }
                }

                // Status 3 reads the quantities stated on the documents for this article, both
                // received and not received. They replace the document units only when their sum
                // is above zero. Otherwise the value from the data table stays.
                if (estado == 3) {

                    double documento = 0;
                    sql = "SELECT sum(documento) as totalDocumento \n";
                    sql += "FROM AdmisionDocumentoArticulo \n";
                    sql += "WHERE idAdmision = " + idAdmision + " and idArticulo = ? \n";
                    sql += "GROUP BY idArticulo";
                    PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sql);
                    st2.setString(1, idArticulo);
                    ResultSet rs2 = st2.executeQuery();
                    if (rs2.next())
                        documento = rs2.getDouble("totalDocumento");

                    // MIRAR TAMBIEN LOS NO RECEPCIONADOS
                    sql = "SELECT sum(documento) as totalDocumento \n";
                    sql += "FROM AdmisionDocumentoArticuloNR \n";
                    sql += "WHERE idAdmision = " + idAdmision + " and idArticulo = ? \n";
                    sql += "GROUP BY idArticulo";
                    st2 = conf.getConexion().getConexion().prepareStatement(sql);
                    st2.setString(1, idArticulo);
                    rs2 = st2.executeQuery();
                    if (rs2.next())
                        documento += rs2.getDouble("totalDocumento");

                    // solo se sustituyen las unidades de documento si son mayores que cero
                    if (documento > 0) {
                        linea.setUnidadesDocumento(documento);
                        linea.setUnidadesDocumentoRedondeada(String.format("%,." + num_decimales + "f", documento));
                    }
                    rs2.close();
                    st2.close();
                }

                // With no barcode on the data row, the smallest 13-character code registered for
                // the article is used. If none exists, the barcode stays empty.
                if ((linea.getCodigoBarras() == null) || (linea.getCodigoBarras().isEmpty())) {
                    sql = "SELECT idArticulo, min(idCodBarras) as ean13 \n";
                    sql += "FROM CodigoBarras \n";
                    sql += "WHERE length(idCodBarras) = 13 and idArticulo = ? \n";
                    sql += "GROUP BY idArticulo";

                    try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sql)) {
                        st2.setString(1, idArticulo);
                        try (ResultSet rs2 = st2.executeQuery()) {
                            if (rs2.next()) {
                                linea.setCodigoBarras(rs2.getString("ean13"));
                            }
                        }
                    }
                }

                // Rutina de calculo de pendiente de recibir por pedido y articulo
                String sqlAdmisionLinea = "SELECT AL.idArticulo, sum(AL.unidad1) as recibido, AL.idPedidoEntrada, PE.serie, PE.numero, PE.fecha \n";
                sqlAdmisionLinea += "FROM AdmisionLinea AL \n";
                sqlAdmisionLinea += "LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = AL.idPedidoEntrada \n";
                sqlAdmisionLinea += "WHERE idAdmision = " + idAdmision + " and AL.idArticulo = ? \n";
                sqlAdmisionLinea += "GROUP BY AL.idArticulo, AL.idPedidoEntrada";
                try (PreparedStatement stAdmisionLinea = conf.getConexion().getConexion().prepareStatement(sqlAdmisionLinea)) {
                    stAdmisionLinea.setString(1, idArticulo);
                    try (ResultSet rsAdmisionLinea = stAdmisionLinea.executeQuery()) {
                        while (rsAdmisionLinea.next()) {
                            double recibido = rsAdmisionLinea.getDouble("recibido");
                            int idPedidoEntrada = rsAdmisionLinea.getInt("idPedidoEntrada");
                            String seriePedido = rsAdmisionLinea.getString("serie");
                            int numeroPedido = rsAdmisionLinea.getInt("numero");
                            Date fechaPedido = rsAdmisionLinea.getDate("fecha");

                            // Calculo pendiente en PedidoEntradaLinea
                            String sql3 = "SELECT if(PEL.unidad1 > PEL.ent_unidad1, PEL.unidad1 - PEL.ent_unidad1, 0) as pendiente \n";
                            sql3 += "FROM PedidoEntradaLinea PEL \n";
                            sql3 += "WHERE PEL.idPedidoEntrada = " + idPedidoEntrada + " \n";
                            sql3 += "and PEL.idArticulo = ?";
                            PreparedStatement st3 = conf.getConexion().getConexion().prepareStatement(sql3);
                            st3.setString(1, idArticulo);
                            ResultSet rs3 = st3.executeQuery();
                            if (rs3.next())
                                pendiente = rs3.getDouble("pendiente");
                            // Con estado 3 se suma lo recibido en esta admisión y en las posteriores
                            if (estado == 3) {
                                sql3 = "SELECT AL.idArticulo, sum(unidad1) as recibido \n";
                                sql3 += "FROM AdmisionLinea AL \n";
                                sql3 += "WHERE idAdmision >= " + idAdmision + " and idArticulo = ? and idPedidoEntrada = " + idPedidoEntrada + " \n";
                                sql3 += "GROUP BY AL.idArticulo ";
                                st3 = conf.getConexion().getConexion().prepareStatement(sql3);
                                st3.setString(1, idArticulo);
                                rs3 = st3.executeQuery();
                                if (rs3.next())
                                    pendiente += rs3.getDouble("recibido");
                            }

                            // Lot rows come from the whole admission for the article, without
                            // filtering by order. Every order in the outer loop therefore yields
                            // the same lot list.
                            sql3 = "SELECT AL.lote, AL.fechaCaducidad, sum(AL.unidad1) as unidad1 \n";
                            sql3 += "FROM AdmisionLinea AL \n";
                            sql3 += "WHERE idAdmision = " + idAdmision + " and AL.idArticulo = ?  \n";
                            sql3 += "GROUP BY AL.lote \n";
                            sql3 += "ORDER BY AL.lote";

                            st3 = conf.getConexion().getConexion().prepareStatement(sql3);
                            st3.setString(1, idArticulo);
                            rs3 = st3.executeQuery();

                            while (rs3.next()) {
                                // admisionDesglose
                                AdmisionLineasDesglose lineaAdmisionDesglose = new AdmisionLineasDesglose();
                                lineaAdmisionDesglose.setLineasDesgloseDetalle(new ArrayList<>());
                                lineaAdmisionDesglose.setIdAdmision(idAdmision);
                                lineaAdmisionDesglose.setIdArticulo(idArticulo);
                                lineaAdmisionDesglose.setIdPedidoEntrada(idPedidoEntrada);
                                lineaAdmisionDesglose.setSeriePedido(seriePedido);
                                lineaAdmisionDesglose.setNumeroPedido(numeroPedido);
                                lineaAdmisionDesglose.setFechaPedido(fechaPedido);
                                lineaAdmisionDesglose.setFechaPedidoFormateada(Fecha.formateaFecha(fechaPedido));
                                lineaAdmisionDesglose.setUnidadesPedidas(pendiente);
                                lineaAdmisionDesglose.setUnidadesPedidasRedondeada(String.format("%,." + num_decimales + "f", pendiente));
                                lineaAdmisionDesglose.setUnidadesRecibidas(recibido);
                                lineaAdmisionDesglose.setUnidadesRecibidasRedondeada(String.format("%,." + num_decimales + "f", recibido));

                                // A breakdown row is flagged for adding only when it has a lot and
                                // an expiry date. The expiry check runs second, so it alone
                                // decides the flag.
                                String lote = rs3.getString("lote");
                                if (lote.isEmpty()) {
                                    lineaAdmisionDesglose.setAniadirLinea(false);
                                }
                                else {
                                    lineaAdmisionDesglose.setAniadirLinea(true);
                                }
                                lineaAdmisionDesglose.setLote(lote);

                                Date fechaCaducidad = rs3.getDate("fechaCaducidad");
                                String s_fechaCaducidad = Fecha.formateaFecha(fechaCaducidad);
                                if (fechaCaducidad == null) {
                                    lineaAdmisionDesglose.setAniadirLinea(false);
                                }
                                else {
                                    lineaAdmisionDesglose.setAniadirLinea(true);
                                }
                                lineaAdmisionDesglose.setFechaCaducidad(fechaCaducidad);
                                lineaAdmisionDesglose.setFechaCaducidadFormateada(s_fechaCaducidad);

                                if (!rs3.getString("lote").isEmpty()) {
                                    lineaAdmisionDesglose.setUnidadesRecibidasLote(rs3.getDouble("unidad1"));
                                    lineaAdmisionDesglose.setUnidadesRecibidasLoteRedondeada(String.format("%,." + num_decimales + "f", rs3.getDouble("unidad1")));
                                }

                                // nombreUsuarioRevision
                                String sqlUsuarioRevision = "select concat(M.idUsuario, ' - ', if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) ) as nombreUsuarioRevision, M.idUsuario, U.idUsuario\n" ;
                                sqlUsuarioRevision += "from  DocumentoMovimiento DM\n";
                                sqlUsuarioRevision += "inner join Movimiento M on M.idDocumentoMovimiento = DM.idDocumentoMovimiento and\n";
                                sqlUsuarioRevision += "                           M.idTipoMvto = 2 \n";
                                sqlUsuarioRevision += "inner join Usuario U on U.idUsuario = M.idUsuario\n";
                                sqlUsuarioRevision += "LEFT JOIN Persona P ON P.idPersona = U.idPersona\n";
                                sqlUsuarioRevision += "where DM.idAdmision = " + idAdmision + "\n";
                                sqlUsuarioRevision += "group by M.idUsuario\n";
                                sqlUsuarioRevision += "order by M.idMovimiento;";

                                try (PreparedStatement stUsuarioRevision = conf.getConexion().getConexion().prepareStatement(sqlUsuarioRevision);
                                    ResultSet rsUsuarioRevision = stUsuarioRevision.executeQuery()) {
                                    if (rsUsuarioRevision.next())
                                        lineaAdmisionDesglose.setNombreUsuarioRevision(rsUsuarioRevision.getString("nombreUsuarioRevision"));
                                }

                                // admisionDesgloseDetalle
                                AdmisionLineasDesgloseDetalle detalleDesglose = new AdmisionLineasDesgloseDetalle();

                                // Obtener datos necesarios para la consulta de colocado del lote en el siguiente bloque
                                detalleDesglose.setIdAdmision(idAdmision);
                                detalleDesglose.setIdArticulo(idArticulo);
                                detalleDesglose.setIdPedidoEntrada(idPedidoEntrada);
                                detalleDesglose.setSeriePedido(seriePedido);
                                detalleDesglose.setNumeroPedido(numeroPedido);
                                detalleDesglose.setLote(lote);
                                detalleDesglose.setFechaCaducidad(fechaCaducidad);

                                // Si la fecha de caducidad es menor de un año desde la fecha de la admisión activamos el flag
                                if (impresionAdmision.getCabecera().getFechaAdmision() != null && detalleDesglose.getFechaCaducidad() != null) {
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(impresionAdmision.getCabecera().getFechaAdmision());
                                    cal.add(Calendar.DATE, 365); // Añadir 365 días a la fecha de admisión
                                    if (detalleDesglose.getFechaCaducidad().before(cal.getTime()) ) {
                                        detalleDesglose.setMenorDeUnAnio(true);
                                    }
                                    else {
                                        detalleDesglose.setMenorDeUnAnio(false);
                                    }
                                }
                                detalleDesglose.setFechaCaducidadFormateada(s_fechaCaducidad);

                                if (!rs3.getString("lote").isEmpty()) {
                                    detalleDesglose.setUnidadesRecibidasLote(rs3.getDouble("unidad1")); // Tambien son las recibidas...
                                    detalleDesglose.setUnidadesRecibidasLoteRedondeada(Cadenas.formateaNumeroES(rs3.getDouble("unidad1"), num_decimales));
                                    // Holds the units of the current lot only. It is used just
                                    // below as the amount added to the order's breakdown total.
                                    totalRecibidoDesglose = rs3.getDouble("unidad1");
                                    String sqlColocadosLote = "select * \n";
                                    sqlColocadosLote += "from "+ tabla_tbAdmisionColocacion+"\n";
                                    sqlColocadosLote += "where idAdmision = " + idAdmision + " and idArticulo=? \n";
                                    sqlColocadosLote += "and lote=?";

                                    try (PreparedStatement stExisteColocado = conf.getConexion().getConexion().prepareStatement(sqlColocadosLote)) {
                                        stExisteColocado.setString(1, idArticulo);
                                        stExisteColocado.setString(2, lote);
                                        try (ResultSet rsExisteColocado = stExisteColocado.executeQuery()) {
                                            if (rsExisteColocado.next()) {
                                                detalleDesglose.setUnidadesColocadasLote(rsExisteColocado.getFloat("unidades_colocadas"));
                                                detalleDesglose.setUnidadesColocadasLoteRedondeada(String.format("%,." + num_decimales + "f", rsExisteColocado.getDouble("unidades_colocadas")));
                                            }
                                        }
                                    }
                                } else {
                                    // Rows without a lot show fixed zero texts instead of
                                    // formatted quantities.
                                    detalleDesglose.setUnidadesRecibidasLoteRedondeada("0,00");
                                    detalleDesglose.setUnidadesColocadasLoteRedondeada("0,00");
                                }

                                // Listas condicionales, evitando repetidos
                                int index = linea.getLineasDesglose().indexOf(lineaAdmisionDesglose);

                                if (index == -1) {
                                    if (lineaAdmisionDesglose.isAniadirLinea()) {
                                        lineaAdmisionDesglose.setTotalRecibido(totalRecibidoDesglose);
                                        lineaAdmisionDesglose.setTotalRecibidoRedondeado(String.format("%,." + num_decimales + "f", totalRecibidoDesglose));
                                        lineaAdmisionDesglose.getLineasDesgloseDetalle().add(detalleDesglose);
                                    }
                                    linea.getLineasDesglose().add(lineaAdmisionDesglose);
                                } else {
                                    AdmisionLineasDesglose lineaDesglose = linea.getLineasDesglose().get(index);
                                    if (lineaAdmisionDesglose.isAniadirLinea()) {
                                        lineaDesglose.setTotalRecibido(lineaDesglose.getTotalRecibido() + totalRecibidoDesglose);
                                        lineaDesglose.setTotalRecibidoRedondeado(String.format("%,." + num_decimales + "f", lineaDesglose.getTotalRecibido()));
                                        lineaDesglose.getLineasDesgloseDetalle().add(detalleDesglose);
                                    }
                                }
                            }
                            rs3.close();
                            st3.close();
                        }
                    }
                }

                // Placement comes from the detail table per movement. Each movement is expanded
                // through its destinations.
                String sqlColocacion = "SELECT * \n";
                sqlColocacion+= "FROM "+ tabla_tbDetalle+" \n";
                sqlColocacion+= "WHERE idArticulo = ?";
                try (PreparedStatement stAdmisionLineaColocacion = conf.getConexion().getConexion().prepareStatement(sqlColocacion)) {
                    stAdmisionLineaColocacion.setString(1, idArticulo);
                    try (ResultSet rsAdmisionLineaColocacion = stAdmisionLineaColocacion.executeQuery()) {
                        while (rsAdmisionLineaColocacion.next()) {
                            long idMovimiento = rsAdmisionLineaColocacion.getLong("idMovimiento");
                            // tbDestinos
                            String sqlTbDestinos = "SELECT * \n";
                            sqlTbDestinos += "FROM "  + tabla_tbDestinos + " \n";
                            sqlTbDestinos += "WHERE idMovimiento = "+ idMovimiento;
                            try ( PreparedStatement stDestinos = conf.getConexion().getConexion().prepareStatement(sqlTbDestinos);
                                ResultSet rsDestinos = stDestinos.executeQuery()) {
                                while (rsDestinos.next()) {
                                    AdmisionColocacion tbAdmisionColocacion = new AdmisionColocacion();
                                    tbAdmisionColocacion.setIdAdmision(idAdmision);
                                    tbAdmisionColocacion.setIdArticulo(idArticulo);
                                    tbAdmisionColocacion.setLote(rsAdmisionLineaColocacion.getString("lote"));
                                    tbAdmisionColocacion.setDestino(rsDestinos.getString("destino"));
                                    tbAdmisionColocacion.setSscc(rsDestinos.getString("sscc"));
                                    tbAdmisionColocacion.setFechaCaducidad(rsAdmisionLineaColocacion.getDate("fechaCaducidad"));
                                    tbAdmisionColocacion.setFechaCaducidadFormateada(Fecha.formateaFecha(tbAdmisionColocacion.getFechaCaducidad()));

                                    // Placements equal under AdmisionColocacion's equality are
                                    // merged by summing their units, so every destination appears
                                    // once per line.
                                    int index = linea.getLineasColocacion().indexOf(tbAdmisionColocacion);

                                    if (index == -1) {
                                        tbAdmisionColocacion.setUnidadesColocadas(rsDestinos.getFloat("unidad1"));
                                        tbAdmisionColocacion.setUnidadesColocadasRedondeada(String.format("%,." + num_decimales + "f", tbAdmisionColocacion.getUnidadesColocadas()));
                                        linea.getLineasColocacion().add(tbAdmisionColocacion);
                                    } else {
                                        tbAdmisionColocacion = linea.getLineasColocacion().get(index);
                                        tbAdmisionColocacion.setUnidadesColocadas(tbAdmisionColocacion.getUnidadesColocadas() + rsDestinos.getFloat("unidad1"));
                                        tbAdmisionColocacion.setUnidadesColocadasRedondeada(String.format("%,." + num_decimales + "f", tbAdmisionColocacion.getUnidadesColocadas()));
                                    }
                                }
                            }
                        }
                        impresionAdmision.getLineas().add(linea);
                    }
                }
            }
            // Redondeo para el totalizado
            impresionAdmision.getTotalizado().setTotalDiferencia(impresionAdmision.getTotalizado().getTotalPedido() - impresionAdmision.getTotalizado().getTotalRecibido());
            if (impresionAdmision.getTotalizado().getTotalDiferencia() < 0) {
                impresionAdmision.getTotalizado().setTotalDiferencia(0.0);
            }
            impresionAdmision.getTotalizado().setTotalDiferenciaRedondeado(String.format("%,.0f", impresionAdmision.getTotalizado().getTotalDiferencia()));
            impresionAdmision.getCabecera().setTotalUnidadesRedondeado(String.format("%,.0f", totalRecibido));

            // tbDocumentos
            sql = "SELECT numero_documento, fecha_documento, serie_documento_entrada, numero_documento_entrada, tipo_documento_entrada \n";
            sql += "FROM AdmisionDocumento \n";
            sql += "WHERE idAdmision = " + idAdmision;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs_aux3 = st.executeQuery();
            while (rs_aux3.next()) {
                AdmisionDocumentos ad = new AdmisionDocumentos();

                ad.setIdAdmision(idAdmision);
                ad.setNumeroDocumento(rs_aux3.getString("numero_documento"));
                if (rs_aux3.getDate("fecha_documento") == null) {
                    ad.setFechaDocumento(null);
                } else {
                    ad.setFechaDocumento(rs_aux3.getDate("fecha_documento"));
                    ad.setFechaDocumentoFormateada(Fecha.formateaFecha(ad.getFechaDocumento()));
                }

                // A document with a management number keeps its own. Otherwise the first related
                // order with a non-zero number is used. If there is none, the series stays empty
                // and the number 0.
                if (rs_aux3.getInt("numero_documento_entrada") != 0) {
                    ad.setSerieGestion(rs_aux3.getString("serie_documento_entrada"));
                    ad.setNumeroGestion(rs_aux3.getInt("numero_documento_entrada"));
                } else {
                    ad.setSerieGestion("");
                    ad.setNumeroGestion(0);
                }

                // REVISAR SI ESTO PARA INFORMES...
                if (ad.getNumeroGestion() == 0) { // Obtengo los datos de los pedidos relacionados en la admision
                    String sql2 = "SELECT serie_documento, numero_documento FROM AdmisionPedidoEntrada WHERE idAdmision = " + idAdmision + " and numero_documento <> 0";
                    try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sql2);
                         ResultSet rs2 = st2.executeQuery();) {
                        if (rs2.next()) {
                            ad.setSerieGestion(rs2.getString("serie_documento"));
                            ad.setNumeroGestion(rs2.getInt("numero_documento"));
                        }
                    }
                }
                impresionAdmision.getDocumentos().add(ad);
            }

            // tbPedidos
            sql = "SELECT PE.serie, PE.numero, PE.idPedidoEntrada, PE.fecha, PE.fecha_Entrega as fecha_prevista_entrega \n";
            sql += "FROM AdmisionPedidoEntrada APE \n";
            sql += "LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = APE.idPedidoEntrada \n";
            sql += "WHERE APE.idAdmision = " + idAdmision;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs_aux3 = st.executeQuery();
            while (rs_aux3.next()) {
                AdmisionPedidos ad = new AdmisionPedidos();
                ad.setIdAdmision(idAdmision);
                ad.setIdPedidoEntrada(rs_aux3.getInt("idPedidoEntrada"));
                ad.setSeriePedido(rs_aux3.getString("serie"));
                ad.setNumeroPedido(rs_aux3.getInt("numero"));

                if (rs_aux3.getDate("fecha") == null) {
                    ad.setFechaPedido(null);
                } else {
                    ad.setFechaPedido(rs_aux3.getDate("fecha"));
                    ad.setFechaPedidoFormateada(Fecha.formateaFecha(ad.getFechaPedido()));
                }

                if (rs_aux3.getDate("fecha_prevista_entrega") == null) {
                    ad.setFechaPrevista(null);
                } else {
                    ad.setFechaPrevista(rs_aux3.getDate("fecha_prevista_entrega"));
                    ad.setFechaPrevistaFormateada(Fecha.formateaFecha(ad.getFechaPrevista()));
                }

                // Calculo fecha diferencia de dias si la fecha de admision != de la fecha de entrega del pedido...
                if (soloFechaAdmision != null && rs_aux3.getDate("fecha_prevista_entrega") != null) {
                    if (ad.getFechaPrevista().before(soloFechaAdmision)) {
                        // Date 1 occurs before Date 2
                        long diffInMillies = Math.abs(ad.getFechaPrevista().getTime() - soloFechaAdmision.getTime());
                        long daysBetween = TimeUnit.DAYS.convert(diffInMillies, TimeUnit.MILLISECONDS);
                        if (daysBetween == 1) {
                            ad.setDiferenciaDiasEntrega("1 DÍA MÁS ");
                        } else {
                            ad.setDiferenciaDiasEntrega(daysBetween + " DÍAS MÁS");
                        }
                    } else if (ad.getFechaPrevista().after(soloFechaAdmision)) {
                        // Date 1 occurs after Date 2
                        long diffInMillies = Math.abs(ad.getFechaPrevista().getTime() - soloFechaAdmision.getTime());
                        long daysBetween = TimeUnit.DAYS.convert(diffInMillies, TimeUnit.MILLISECONDS);
                        if (daysBetween == 1) {
                            ad.setDiferenciaDiasEntrega("1 DÍA MENOS ");
                        } else {
                            ad.setDiferenciaDiasEntrega(daysBetween + " DÍAS MENOS ");
                        }
                    }
                }
                impresionAdmision.getPedidos().add(ad);
            }
            // Datos para el cabecera
            if (impresionAdmision.getPedidos() != null && !impresionAdmision.getPedidos().isEmpty()) {
                // One order or several, the header takes the planned delivery date and the day gap
                // from the first order returned.
                if (impresionAdmision.getPedidos().size() == 1) {
                    impresionAdmision.getCabecera().setFechaPrevistaEntregaFormateada(impresionAdmision.getPedidos().get(0).getFechaPrevistaFormateada());
                    impresionAdmision.getCabecera().setDiferenciaEntrega(impresionAdmision.getPedidos().get(0).getDiferenciaDiasEntrega());
                } else {
                    // Si hay varios pedidos se toman los datos del primero
                    impresionAdmision.getCabecera().setFechaPrevistaEntregaFormateada(impresionAdmision.getPedidos().get(0).getFechaPrevistaFormateada());
                    impresionAdmision.getCabecera().setDiferenciaEntrega(impresionAdmision.getPedidos().get(0).getDiferenciaDiasEntrega());
                }
            }

            if (impresionAdmision.getPedidos() != null && !impresionAdmision.getPedidos().isEmpty()) {
                boolean primeraVez = true;
                String seriesNumeros = "";
                // The first entry puts a space between series and number. Later entries are joined
                // by commas with no space.
                for (AdmisionPedidos pedido : impresionAdmision.getPedidos()) {
                    if (primeraVez) {
                        primeraVez = false;
                        seriesNumeros = pedido.getSeriePedido() + " " + pedido.getNumeroPedido();
                    } else {
                        seriesNumeros += "," + pedido.getSeriePedido() + pedido.getNumeroPedido();
                    }
                }
                impresionAdmision.getCabecera().setListaPedidos(seriesNumeros);
            }

            // nombreUsuarioRevision
            sql = "select concat(M.idUsuario, ' - ', if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) ) as nombreUsuarioRevision, M.idUsuario, U.idUsuario\n" ;
            sql+= "from  DocumentoMovimiento DM\n";
            sql+= "inner join Movimiento M on M.idDocumentoMovimiento = DM.idDocumentoMovimiento and\n";
            sql+= "                           M.idTipoMvto = 2 \n";
            sql+= "inner join Usuario U on U.idUsuario = M.idUsuario\n";
            sql+= "LEFT JOIN Persona P ON P.idPersona = U.idPersona\n";
            sql+= "where DM.idAdmision = " + idAdmision + "\n";
            sql+= "group by M.idUsuario\n";
            sql+= "order by M.idMovimiento;";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs_aux3 = st.executeQuery();
            if (rs_aux3.next()) {
                impresionAdmision.getCabecera().setNombreUsuarioRevision(rs_aux3.getString("nombreUsuarioRevision"));
            }

            // tbGestión
            sql = "SELECT APE.serie_documento, APE.numero_documento \n";
            sql += "FROM AdmisionPedidoEntrada APE \n";
            sql += "WHERE APE.idAdmision = " + idAdmision + " and APE.numero_documento <> 0 \n";
            sql += "GROUP BY APE.serie_documento, APE.numero_documento";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs_aux3 = st.executeQuery();

            while (rs_aux3.next()) {
                AdmisionGestion ag = new AdmisionGestion();
                ag.setIdAdmision(idAdmision);
                ag.setSerie(rs_aux3.getString("serie_documento"));
                ag.setNumero(rs_aux3.getInt("numero_documento"));
                impresionAdmision.getGestion().add(ag);
            }
            rs_aux3.close();
            st.close();

            // Cabecera, número de líneas
            if (impresionAdmision.getLineas() != null) {
                impresionAdmision.getCabecera().setNumLineas(impresionAdmision.getLineas().size());
            }

        } catch (SQLException excepcionSql) {
            System.out.println(excepcionSql.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + excepcionSql.getMessage());
            ret.respuestaError(funcion + ": " + excepcionSql.getMessage());
            return impresionAdmision;
        } finally {
            borrarTablaTemporal(tabla_tbDatos, temporary);
            borrarTablaTemporal(tabla_tbDetalle, temporary);
            borrarTablaTemporal(tabla_tbDestinos, temporary);
            borrarTablaTemporal(tabla_tbUbicacionDestino, temporary);
            borrarTablaTemporal(tabla_tbAdmisionColocacion, temporary);
            borrarTablaTemporal(tabla_tbAdmisionDocumentos, temporary);
            borrarTablaTemporal(tabla_tbAdmisionPedidos, temporary);
        }
        return impresionAdmision;
    }

}
