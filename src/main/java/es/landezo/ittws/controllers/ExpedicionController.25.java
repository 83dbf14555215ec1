package es.landezo.ittws.controllers;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import lr.utiles.Fecha;

public class ExpedicionController {

    private final Configuracion conf;

    //<editor-fold defaultstate="collapsed" desc="expedicionPDF LINEAS y DATOS de EMPRESA, FACTURA y ENVIO en ZPL">
    /**
     * Mapper que combina los datos obtenidos con ResultSet y el map de datos
     * del packing list en formato ZPL
     *
     * @param rs
     * @param lista con datos de cabecera
     * @param maximoLineas
     * @param ret
     *
     */
    private void lineasPackingListZPL(ResultSet rs, Map<String, String> lista, int maximoLineas, es.landezo.utiles.rest.Respuesta ret) {

        final String FUNCION = "ExpedicionController.lineasPackingListZPL";
        int i = 1;
        try {

            // The loop body runs before any check, so the caller must already have the cursor on a
            // valid row; an empty or unpositioned ResultSet lands in the SQLException branch on
            // the first getFloat.
            do {
                // Quantity is written under two keys with the same float text, for example "3.0".
                // Any rounding or formatting difference between them is left to the template.
                lista.put("l" + i + "_cantidad", String.valueOf(rs.getFloat("enviado")));
                lista.put("l" + i + "_cantidadD2", String.valueOf(rs.getFloat("enviado")));
                lista.put("l" + i + "_descripcion", rs.getString("descripcion"));
                lista.put("l" + i + "_descripcion2", rs.getString("descripcion2"));
                lista.put("l" + i + "_referencia", rs.getString("referencia"));
                lista.put("l" + i + "_idArticulo", rs.getString("idArticulo"));

                // The return value of next() is ignored; the end of the data is detected only
                // through isLast() in the loop condition.
                rs.next();
                i++;

            } while (!rs.isLast() && i <= maximoLineas);

            // Every slot from i up to maximoLineas is filled with empty strings so the ZPL
            // template finds each lN_ key and prints a blank line instead of leaving a
            // placeholder. With maximoLineas = 10 and 4 rows copied, i is 5 here and slots l5 to
            // l10 are blanked.
            if (i <= maximoLineas) {

                do {

                    lista.put("l" + i + "_cantidad", "");
                    lista.put("l" + i + "_cantidadD2", "");
                    lista.put("l" + i + "_descripcion", "");
                    lista.put("l" + i + "_descripcion2", "");
                    lista.put("l" + i + "_referencia", "");
                    lista.put("l" + i + "_idArticulo", "");

                } while (++i <= maximoLineas);

            }

        } catch (SQLException e) {
            // On SQLException the map keeps whatever lines were already written and the remaining
            // slots are not blanked. The failure is reported only through ret and the
            // configuration message, and nothing is thrown to the caller.
            System.out.println(e.getMessage());
            conf.getMensaje(FUNCION + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(FUNCION + ": " + e.getMessage());

        }

    }

    /**
     * Mapper que combina los datos obtenidos con ResultSet y el map de datos
     * del packing list en formato ZPL
     *
     * @param rs
     * @param lista con datos de cabecera
     * @param ret
     *
     */
    private void datosPackingListZPL(ResultSet rs, Map<String, String> lista, es.landezo.utiles.rest.Respuesta ret) {

        final String FUNCION = "ExpedicionController.datosPackingListZPL";

        try {

            lista.put("emp_nombre", rs.getString("remitente_nombre"));
            lista.put("emp_direccion", rs.getString("remitente_direccion"));
            lista.put("emp_poblacion", rs.getString("remitente_poblacion"));
            lista.put("emp_provincia", rs.getString("remitente_provincia"));
            lista.put("emp_codigo_postal", rs.getString("remitente_codigo_postal"));
            lista.put("emp_cif", rs.getString("remitente_cif"));
            lista.put("emp_nombrePais", rs.getString("remitente_nombrePais"));

            // getString("serie") is called on a possibly null value, so a NULL serie column would
            // throw NullPointerException here rather than fall back to the number alone.
            if (!rs.getString("serie").isEmpty()) {
                // A non-empty series is joined to the number with a hyphen, so serie "A" and
                // numero 15 give "A-15". An empty series gives just "15".
                lista.put("fact_serienumero", rs.getString("serie") + "-" + rs.getInt("numero"));
            } else {
                lista.put("fact_serienumero", rs.getString("numero"));
            }
            lista.put("fact_fecha", Fecha.formateaFecha(rs.getDate("fecha")));
            lista.put("fact_su_pedido", rs.getString("su_pedido"));
            lista.put("fact_cif_dni", rs.getString("direccionFacturacionDni"));
            lista.put("fact_nombre", rs.getString("direccionFacturacionNombre"));
            lista.put("fact_direccion", rs.getString("direccionFacturacionDomicilio"));
            lista.put("fact_poblacion", rs.getString("direccionFacturacionPoblacion"));
            lista.put("fact_provincia", rs.getString("direccionFacturacionProvincia"));
            lista.put("fact_codigo_postal", rs.getString("direccionFacturacionCP"));
            lista.put("fact_telefono", rs.getString("direccionFacturacionTelefono"));
            // Built from keys written just above, so it must stay after them. Null parts show as
            // the text "null", for example "28001 null,Madrid".
            lista.put("fact_prov_pob_cp", lista.get("fact_codigo_postal") + " " + lista.get("fact_poblacion") + "," + lista.get("fact_provincia"));
            lista.put("fact_pais", rs.getString("direccionFacturacionPais"));

            lista.put("env_cif_dni", rs.getString("envio_dni"));
            lista.put("env_nombre", rs.getString("envio_destinatario"));
            lista.put("env_direccion", rs.getString("envio_direccion"));
            lista.put("env_poblacion", rs.getString("envio_poblacion"));
            lista.put("env_provincia", rs.getString("envio_provincia"));
            lista.put("env_codigo_postal", rs.getString("envio_codigo_postal"));
            lista.put("env_telefono", rs.getString("envio_telefono"));
            lista.put("env_pais", rs.getString("nombrePais"));
            // Same composition as for the billing address: postcode, space, town, comma, province.
            lista.put("env_prov_pob_cp", lista.get("env_codigo_postal") + " " + lista.get("env_poblacion") + "," + lista.get("env_provincia"));

        } catch (SQLException e) {
            // As with the lines, an error part way through leaves the header keys written so far
            // in the map and reports only through ret.
            System.out.println(e.getMessage());
            conf.getMensaje(FUNCION + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(FUNCION + ": " + e.getMessage());

        }

    }

    //</editor-fold>

    public boolean comprobarExpedicionEstadoTracking(int idExpedicion) {

        boolean exist = false;

        // The id is concatenated into the SQL; it is an int, so only digits and a sign can appear.
        // ORDER BY does not affect the existence check.
        String query = ""
                + "SELECT 1 \n"
                + " FROM ExpedicionEstadoTracking \n"
                + " WHERE idExpedicion = " + idExpedicion + "\n"
                + " ORDER BY fecha ";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarExpedicionEstadoTracking -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * True when the expedition has at least one line log row; the joins and GROUP BY do not change
     * whether a row comes back.
     */
    public boolean comprobarExpedicionLinea(int idExpedicion) {

        boolean exist = false;

        String query = ""
                + "SELECT 1 \n"
                + " FROM ExpedicionLineaLog L \n"
                + " \tLEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n"
                + "     LEFT JOIN Usuario U ON U.idUsuario = L.idUsuario \n"
                + "     LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
                + " WHERE L.idExpedicion = " + idExpedicion + "\n"
                + " GROUP BY L.idArticulo";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarExpedicionLinea -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * True when any pallet type row is recorded for the expedition. Errors give false.
     */
    public boolean comprobarExpedicionTipoPalet(int idExpedicion) {

        boolean exist = false;

        String query = ""
                + "SELECT 1 \n"
                + "FROM ExpedicionTipoPalet ETP \n"
                + "  LEFT JOIN TipoPalet TP on ETP.idTipoPalet = TP.idTipoPalet \n"
                + "   LEFT JOIN Usuario U on ETP.idUsuario = U.idUsuario \n"
                + "  LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                + "  WHERE idExpedicion = " + idExpedicion;

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarExpedicionTipoPalet -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * True when a document movement exists for the expedition whose origin is not 90; rows with
     * origin 90 are ignored.
     */
    public boolean comprobarUsuario(int idExpedicion) {

        boolean exist = false;

        String query = ""
                + "SELECT 1 \n"
                + "FROM  DocumentoMovimiento DM  \n"
                + "LEFT JOIN Usuario U on U.idUsuario = DM.idUsuario \n"
                + "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                + "WHERE  DM.idExpedicion = " + idExpedicion + " and DM.idDocumentoMovimientoOrigen <> 90";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarUsuario -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * True when some logistic container holding lines of this expedition has no envio assigned
     * (idEnvio is null).
     */
    public boolean comprobarContenedorLogisticoSinEnvio(int idExpedicion) {

        boolean exist = false;

        String query = ""
                + "SELECT 1 \n"
                + "\n"
                + " FROM ContenedorLogisticoLineas CLL \n"
                + " INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n"
                + " LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n"
                + " LEFT JOIN  AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n"
                + "\n"
                + " WHERE CLL.idExpedicion = " + idExpedicion + "\n"
                + " AND   CL.idEnvio is null \n"
                + "\n"
                + " GROUP BY CL.idContenedorLogistico \n"
                + " ORDER BY CL.idContenedorLogistico ";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarContenedorLogisticoSinEnvio -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * True when some expedition line SSCC has no matching container line, meaning the pallet has
     * not been placed in any logistic container.
     */
    public boolean comprobarContenedorLogisticoSinSSCC(int idExpedicion) {

        boolean exist = false;

        String query = ""
                + "SELECT 1 \n"
                + "FROM ExpedicionLinea EL \n"
                + "LEFT JOIN  ContenedorLogisticoLineas  CLL on  EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"
                + "LEFT JOIN  Palet P on P.sscc = EL.sscc \n"
                + "WHERE EL.idExpedicion = " + idExpedicion + " \n"
                + "AND   CLL.sscc is null \n"
                + "GROUP BY EL.sscc \n"
                + "ORDER BY EL.sscc";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarContenedorLogisticoSinSSCC -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * True when at least one container of the expedition is linked to an envio; the INNER JOIN to
     * Envio drops containers without one.
     */
    public boolean comprobarEnviosDeLaExpedicion(int idExpedicion) {

        boolean exist = false;

        // The trailing semicolon is sent as part of the statement text, so the driver must accept
        // it.
        String query = ""
                + "SELECT 1 \n"
                + "\n"
                + "FROM ContenedorLogisticoLineas CLL \n"
                + "INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n"
                + "INNER JOIN Envio E ON E.idEnvio = CL.idEnvio \n"
                + "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = E.idAgenciaTransporte \n"
                + "LEFT JOIN Vehiculo V ON V.idVehiculo = E.idVehiculo \n"
                + "LEFT JOIN Conductor CO ON CO.idConductor = E.idConductor \n"
                + "LEFT JOIN Muelle M ON M.idCentro = E.idCentro and M.idAlmacen = E.idAlmacen and M.idMuelle = E.idMuelle \n"
                + "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"
                + "LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                + "LEFT JOIN Usuario U ON U.idUsuario = E.idUsuarioEnvioDatos \n"
                + "LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
                + "\n"
                + "WHERE CLL.idExpedicion = " + idExpedicion + "\n"
                + "\n"
                + "GROUP BY E.idEnvio \n"
                + "ORDER BY E.idEnvio;";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarEnviosDeLaExpedicion -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * Takes a sales order id, not an expedition id. True when any pallet line is tied to that
     * order through serie_pedido and numero_pedido; the WHERE on PS turns the left join into a
     * required match.
     */
    public boolean comprobarReserva(int idPedidoSalida) {

        boolean exist = false;

        String query = ""
                + "SELECT 1 \n"
                + "FROM Palet P \n"
                + "            INNER JOIN  PaletLinea PL on P.sscc = PL.sscc\n"
                + "            LEFT JOIN Hueco H on H.idCentro = P.idCentro and \n"
                + "                                 H.idAlmacen = P.idAlmacen and\n"
                + "                                 H.idZona = P.idZona and \n"
                + "                                 H.idCalle = P.idCalle and\n"
                + "                                 H.idSeccion = P.idSeccion and \n"
                + "                                 H.idNivel = P.idNivel and\n"
                + "                                 H.idHueco = P.idHueco and\n"
                + "                                 H.idSubHueco = P.idSubHueco \n"
                + "            LEFT JOIN PedidoSalida PS on P.serie_pedido = PS.serie and P.numero_pedido = PS.numero \n"
                + "            LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = PS.idPedidoSalida and \n"
                + "                                               PSL.idArticulo = PL.idArticulo \n"
                + "            LEFT JOIN Articulo A on A.idArticulo = PL.idArticulo \n"
                + "WHERE PS.idPedidoSalida = " + idPedidoSalida + " \n"
                + "GROUP By P.sscc, PL.idArticulo ";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarReserva -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * True when the expedition has task details of any type other than 1. Errors give false.
     */
    public boolean comprobarTareasUsuarios(int idExpedicion) {
        boolean exist = false;

        String query = ""
                + "SELECT 1 \n"
                + " FROM TareaDetalle TD \n"
                + "    LEFT JOIN TareaDetalleTipo TDT on TD.idTareaDetalleTipo = TDT.idTareaDetalleTipo \n"
                + "    LEFT JOIN Usuario U on U.idUsuario = TD.idUsuario \n"
                + "    LEFT JOIN Persona P on P.idPersona = U.idPersona\n"
                + "    LEFT JOIN Articulo A ON A.idArticulo = TD.idArticulo \n"
                + " WHERE \n"
                + "     TD.idExpedicion = " + idExpedicion + " and TD.idTareaDetalleTipo <> 1 \n"
                + " ORDER BY fechacreacion  ";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarTareasUsuarios -> " + e.getMessage());
        }

        return exist;

    }

}
