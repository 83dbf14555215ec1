package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Mensajes;
import es.landezo.ittws.controllers.entities.custom.ParametrosBuscarListado;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

    /**
     * Builds the data map for a GS1-128 carton label of one SSCC in an expedition. Returns an
     * empty successful Respuesta when the customer has a custom label format configured, and an
     * error when the SSCC is missing or holds more than one article.
     */
    public Respuesta getImprimirEtiquetaExpedicionCajaArticulo(String sscc, int idExpedicion, int copias, String identificacionCliente) {
        String funcion = "ExpedicionController.getImprimirEtiquetaExpedicionCajaArticulo";

        Respuesta ret = new Respuesta();
        ParametrosBuscarListado fl;
        String identificacion = "";
        String codigo_barras = "";
        double servido_caja = 0;
        List<String> formato = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();


        String cadFecha = "";
        String txtCadFecha = "";
        DateFormat formatter = new SimpleDateFormat("MM/yyyy");
        String pattern = "MM/yyyy";
        String cadLote = "";
        String txtCadLote = "";
        String cadDun14 = "";
        String txtCadDun14 = "";

        try {
            String sql = "SELECT PS.idTercero, PS.idTerceroCentro, E.idCentro \n"
                    + " FROM Expedicion E \n"
                    + "    INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                    + " WHERE E.idExpedicion = "+ idExpedicion;
            // The customer, customer centre and centre of the expedition's order select the label
            // format (listing 55, type 2). When no row matches, the lookup is skipped and the
            // default label is built.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {

                if (rs.next()) {
                    ParametrosBuscarListado parametros = new ParametrosBuscarListado();
                    parametros.setIdListado(55);
                    parametros.setTipo(2);
                    parametros.setIdCentro(rs.getInt("idCentro"));
                    parametros.setIdTercero(rs.getInt("idTercero"));
                    parametros.setIdTerceroCentro(rs.getInt("idTerceroCentro"));
                    fl = ComunController.getBuscarFormatoTercero(conf, parametros);
                    // A non-empty custom format ends the method here, before any label data is
                    // gathered, so the caller gets a correct response with no content.
                    if ((fl != null) && (fl.getFormato() != null) && !fl.getFormato().isEmpty()) {

                        return ret;
                    }
                }
            }
            
            // Zero or negative copies are treated as one, because the value is printed as the
            // quantity in AI (37).
            if(copias <= 0){
                copias = 1;
            }

            // Grouping only by SSCC collapses every line of the container into one row. The
            // distinct counts let multi-article containers be rejected, and "servido" is the total
            // units across those lines.
            sql = "SELECT EL.sscc, EL.idArticulo, EL.lote, count(distinct EL.idArticulo) as articulos, count(distinct EL.lote) as lotes, \n"
                            + "                              EL.fechaCaducidad, sum(EL.unidad1) as servido, A.descripcion, A.referencia, A.codigo_barras, \n"
                            + "                              APR.referencia as referenciaProv, ifnull(APR.descripcionProveedor, A.descripcion) as descripcionProveedor, \n"
                            + "                              PS.su_pedido, trim(concat_ws(' ', PS.serie, PS.numero)) as serieNumero, \n"
                            + "                              ifnull(T.identificacion, '') as identificacion \n"
                            + "                       FROM ExpedicionLinea EL \n"
                            + "                           LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                            + "                           LEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion \n"
                            + "                           LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                            + "                           LEFT JOIN ArticuloReferenciaProv APR ON APR.idArticulo = A.idArticulo and \n"
                            + "                                                                   APR.idTercero = PS.idTercero \n"
                            + "                           LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n"
                            + "                       WHERE EL.idExpedicion = "+ idExpedicion + " and EL.sscc = ? \n"
                            + "                       GROUP BY EL.sscc;";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, sscc);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        identificacion = rs.getString("identificacion");
                        codigo_barras = rs.getString("codigo_barras");
                        servido_caja = rs.getDouble("servido");

                        // A label carries a single article, DUN14 and quantity, so a mixed
                        // container gets an error instead of a label.
                        if (rs.getInt("articulos") > 1) {
                            System.out.println("El contenedor " + sscc + " de la expedición " + idExpedicion + " no es monoproducto");
                            ret.respuestaError("El contenedor " + sscc + " de la expedición " + idExpedicion + " no es monoproducto");
                            
                            return ret;
                        }
                        
                        lista.put("nCajas", String.valueOf(copias));
                        lista.put("suPedido", rs.getString("su_pedido"));
                        lista.put("serieNumero", rs.getString("serieNumero"));
                        lista.put("descripcion", rs.getString("descripcion"));
                        lista.put("idArticulo", rs.getString("idArticulo"));
                        lista.put("referencia", rs.getString("referencia"));
                        // Both forms of the same sum are kept. For example, 12.5 units gives
                        // "cantidad" from the truncated value and "cantidadDec" rounded to 2
                        // decimals.
                        lista.put("cantidad", String.valueOf(Matematicas.truncateSafely(rs.getFloat("servido"))));
                        lista.put("cantidadDec", String.valueOf(Matematicas.redondea(rs.getFloat("servido"), 2)));
                        lista.put("lote", rs.getString("lote"));
                        // The key is set to empty first, so the map always holds it even when
                        // there is no expiry date or the date fails to parse.
                        lista.put("fechaCaducidad", "");
                        lista.put("referenciaProv", rs.getString("referenciaProv"));
                        lista.put("descripcionProveedor", rs.getString("descripcionProveedor"));

                        if (rs.getDate("fechaCaducidad") != null) {
                            // AI (15) prefixes the expiry date in both the encoded and the
                            // human-readable strings. With no date both stay empty, so the AI is
                            // left out entirely.
                            cadFecha = "15" + Fecha.formateaFechaEng(rs.getDate("fechaCaducidad"));  
                            txtCadFecha = "(15)" + Fecha.formateaFechaEng(rs.getDate("fechaCaducidad"));
                            try {
                                // The date is parsed back with the MM/yyyy formatter, and only
                                // month and year go into "fechaCaducidad". A parse failure is
                                // logged, and the field stays empty while cadFecha is still used.
                                Date d = formatter.parse(Fecha.formateaFechaEng(rs.getDate("fechaCaducidad")));  
                                DateFormat df = new SimpleDateFormat(pattern);
                                lista.put("fechaCaducidad", df.format(d));
                            } catch (ParseException ex) {
                                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        else{
                            cadFecha = "";  
                            txtCadFecha = "";
                        }
                        
                        // AI (10) is added only for a non-empty lot. A null or blank lot produces
                        // no (10) segment in the second barcode.
                        if(rs.getString("lote") != null && !rs.getString("lote").isEmpty()){
                            cadLote = "10" + rs.getString("lote");
                            txtCadLote = "(10)" + rs.getString("lote");
                        }
                        else{
                            cadLote = "";
                            txtCadLote = "";
                        }

                        // The DUN14 keys default to empty so the emptiness check that follows
                        // never sees null when no code is found.
                        lista.put("TextoCodigoBarrasDun14", "");
                        lista.put("CodigoBarrasDun14", "");
                        lista.put("CodigoBarrasDun14_cantidad", "");
                        
                        // Only 14-character codes count as DUN14. If the article has several, the
                        // first row returned is used.
                        sql = "SELECT idCodBarras, cantidad "
                                + "FROM CodigoBarras "
                                + "where idArticulo = ? "
                                        + "and length(idCodBarras) = 14;";
                        try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sql)) {
                            st2.setString(1, lista.get("idArticulo"));
                            try (ResultSet rs2 = st2.executeQuery()) {
                                if (rs2.next()) {
                                    lista.put("TextoCodigoBarrasDun14", rs2.getString("idCodBarras"));
                                    lista.put("CodigoBarrasDun14", rs2.getString("idCodBarras"));
                                    lista.put("CodigoBarrasDun14_cantidad", String.valueOf(Matematicas.truncateSafely(rs2.getDouble("cantidad"))));
                                }
                                else if(identificacionCliente.equals("TRENDING")){
                                    lista.put("TextoCodigoBarrasDun14", codigo_barras);
                                    lista.put("CodigoBarrasDun14", codigo_barras);
                                    lista.put("CodigoBarrasDun14_cantidad", String.valueOf(Matematicas.truncateSafely(servido_caja)));
                                }
                            }
                        }
                        
                        // AI (01) is added only when a DUN14 was found, so Ean128_1 may start
                        // directly with (15) or (37).
                        if(!lista.get("CodigoBarrasDun14").isEmpty()){
                            cadDun14 = "01" + lista.get("CodigoBarrasDun14");
                            txtCadDun14 = "(01)" + lista.get("CodigoBarrasDun14");
                        }
                        else{
                            cadDun14 = "";
                            txtCadDun14 = "";
                        }
                        
                        // GS1-128: (01) DUN14, (15) caducidad, (37) cantidad / (00) SSCC, (10) lote
                        lista.put("Ean128_1", cadDun14 + cadFecha + "37" + copias);
                        lista.put("Ean128_txt_1", txtCadDun14 + txtCadFecha + "(37)" + copias);    
                        // The second barcode is always (00) plus the SSCC as received, followed by
                        // the lot when one is present.
                        lista.put("Ean128_2", "00" + sscc + cadLote);    
                        lista.put("Ean128_txt_2", "(00)" + sscc + txtCadLote);                  

                        if(identificacion.equals("430880784")){
                        }
                    }
                    else{
                        System.out.println("No encontrado el contenedor " + sscc + " en la expedición " + idExpedicion);
                        ret.respuestaError("No encontrado el contenedor " + sscc + " en la expedición " + idExpedicion);
                    }
                }
            }
        } catch (SQLException e) {
            // SQL errors come back as an error response prefixed with the method name, not as
            // thrown exceptions.
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }

        return ret;
    }
    

    /**
     * Stores the queue statistics for an expedition once: one row per expedition in
     * ExpedicionEstadistica and one per article in ExpedicionLineaEstadistica. Ids of zero or
     * below, and expeditions that already have statistics, return a correct response and do
     * nothing.
     */
    public Respuesta calcularEstadisticaExpedicion(long idExpedicion) {
        String funcion = getClass().getName() + ".calcularEstadisticaExpedicion";
        Respuesta ret = new Respuesta();

        PreparedStatement st = null;
        String sql = "";
        boolean calcular = false;
        
        if(idExpedicion <= 0 ){
            return ret;
        }
        
        try {
            // Selects the expedition only when it has no ExpedicionEstadistica row yet. Together
            // with the check on calcular, this keeps the statistics from being inserted twice.
            sql = " SELECT E.idExpedicion \n"
                    + " FROM Expedicion E \n"
                    + " LEFT JOIN ExpedicionEstadistica EE on EE.idExpedicion = E.idExpedicion \n"
                    + " WHERE E.idExpedicion = "+ idExpedicion +"\n"
                    + " AND   EE.idExpedicion is null ";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    calcular = true;
                }
            }
        } catch (SQLException e) {
            Mensajes.error(funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql);
            ret.respuestaError(funcion + ": Error consultando datos de la Expedición: " + e.getMessage());
        }
        
        if(ret.correcto() && calcular){
            // Only for this client is queue 12 split into sub-queues whose names come from
            // ColaRegla rules 1, 2 and 4.
            boolean FERRETERIALAPAZ = conf.ConfiguracionValorString("Identificacion_Cliente").equals("FERRETERIALAPAZ");
            String nombre_cola_A = "";
            String nombre_cola_BYC = "";
            String nombre_cola_E = "";
            String nombre_cola_12 = "";

            // Both inserts run in a single transaction, so a failure in either one rolls back
            // both.
            ret = conf.iniciarTransaccion(funcion, 1);
            if (ret.correcto()) {

                if(FERRETERIALAPAZ){
                    try {
                        sql = " SELECT ifnull(C.descripcion, '') as nombre_cola_12, \n"
                                + "    (SELECT ifnull(CR1.descripcion, '') FROM ColaRegla CR1 WHERE CR1.idCola = C.idCola and CR1.idColaRegla = 1) as nombre_cola_A, \n"
                                + "     (SELECT ifnull(CR2.descripcion, '') FROM ColaRegla CR2 WHERE CR2.idCola = C.idCola and CR2.idColaRegla = 2) as nombre_cola_BYC, \n"
                                + "     (SELECT ifnull(CR3.descripcion, '') FROM ColaRegla CR3 WHERE CR3.idCola = C.idCola and CR3.idColaRegla = 4) as nombre_cola_E \n"
                                + "  FROM Cola C \n"
                                + " WHERE C.idCola = 12 ";

                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        try (ResultSet rs = st.executeQuery()) {
                            if (rs.next()) {
                                nombre_cola_A = rs.getString("nombre_cola_A");
                                nombre_cola_BYC = rs.getString("nombre_cola_BYC");
                                nombre_cola_12 = rs.getString("nombre_cola_12");
                                nombre_cola_E = rs.getString("nombre_cola_E");
                            }
                        }
                    } catch (SQLException e) {
                        Mensajes.error(funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql);
                        ret.respuestaError(funcion + ": Error consultando datos de la Cola 12: " + e.getMessage());
                    }
                }

                // The names stay empty strings when queue 12 has no row, so the labels inserted
                // would then be empty.
                if (ret.correcto()) {
                    try {
                        sql = " INSERT INTO ExpedicionEstadistica( fecha_calculo, idExpedicion, idCola, descripcion ) \n"
                                + " SELECT now(), T.idExpedicion, T.idCola, T.nombre_cola \n"
                                + " FROM ( "+ sql_calcularEstadisticaExpedicion(idExpedicion, FERRETERIALAPAZ, nombre_cola_A, nombre_cola_BYC, nombre_cola_E, nombre_cola_12, 1) + ") T ";

                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        st.executeUpdate();
                    } catch (SQLException e) {
                        Mensajes.error(funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql);
                        ret.respuestaError(funcion + ": Error al calcular Cola de Expedición: " + e.getMessage());
                    }
                }

                if (ret.correcto()) {
                    try {
                        sql = " INSERT INTO ExpedicionLineaEstadistica( fecha_calculo, idExpedicion, idArticulo, idCola, descripcion ) \n"
                                + " SELECT now(), T.idExpedicion, T.idArticulo, T.idCola, T.nombre_cola \n"
                                + " FROM ( "+ sql_calcularEstadisticaExpedicion(idExpedicion, FERRETERIALAPAZ, nombre_cola_A, nombre_cola_BYC, nombre_cola_E, nombre_cola_12, 2) + ") T ";

                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        st.executeUpdate();
                    } catch (SQLException e) {
                        Mensajes.error(funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql);
                        ret.respuestaError(funcion + ": Error al calcular Cola de Expedición: " + e.getMessage());
                    }
                }

                // Commit or rollback depends on the accumulated Respuesta, so any failing step
                // above undoes the whole transaction.
                if (ret.inCorrecto()) {
                    conf.rollback(funcion);
                } else {
                    conf.commit(funcion);
                }

                conf.FinalizarTransaccion(funcion);
            }
        }
        // Only the last statement assigned to st is closed here; each reassignment above replaces
        // the previous reference.
        conf.cerrarST(st);

        return ret;
    }
    
    /**
     * Builds the grouped SELECT used by both inserts. Opcion 1 groups by expedition, opcion 2
     * groups by expedition and article and skips movements without an article.
     */
    private String sql_calcularEstadisticaExpedicion(long idExpedicion, boolean FERRETERIALAPAZ, String nombre_cola_A, String nombre_cola_BYC, String nombre_cola_E, String nombre_cola_12, int opcion){
        String sql = " SELECT   E.idExpedicion, ifnull(C.idCola,0) as idCola, \n";
        
        sql += (opcion == 2 ?  " M.idArticulo, \n" : "");
        
        if(FERRETERIALAPAZ){
            // For queue 12 the label follows the rule orders present. Any order 3 gives the BYC
            // name, otherwise any order 2 gives the A name, otherwise any order 1 gives the E
            // name, and anything else gives queue 12's own description. The names are quoted
            // before being embedded in the SQL.
            sql += "          if(MDA.idCola = 12, \n"
                + "                 if( sum(if(CR.orden = 3, 1, 0)) > 0, "+ Cadenas.SQLQuoted(nombre_cola_BYC) +", \n"
                + "                 if( if(sum(if(CR.orden = 3, 1, 0)) > 0, 1,0) = 0 and sum(if(CR.orden = 2, 1, 0)) > 0, "+ Cadenas.SQLQuoted(nombre_cola_A) +", \n"
                + "                 if( if(sum(if(CR.orden = 3, 1, 0)) > 0, 1,0) = 0 and if(sum(if(CR.orden = 2, 1, 0)) > 0, 1,0) = 0 and sum(if(CR.orden = 1, 1, 0)) > 0, "+ Cadenas.SQLQuoted(nombre_cola_E) +", \n"
                + "                 "+ Cadenas.SQLQuoted(nombre_cola_12) +" ) ) ), \n"
                + "             ifnull(C.descripcion, '')) as nombre_cola \n";
        }
        else{
            sql += "          ifnull(C.descripcion, '') as nombre_cola \n";
        }
                    
        // The LEFT JOINs keep an expedition with no movements. It still produces one row per
        // expedition with idCola 0 and an empty name.
        sql += " FROM Expedicion E \n"
            + " LEFT JOIN DocumentoMovimiento DM on DM.idExpedicion = E.idExpedicion \n"
            + " LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n"
            + " LEFT JOIN MovimientoDatosAdic MDA ON MDA.idMovimiento = M.idMovimiento \n"
            + " LEFT JOIN ColaRegla CR ON CR.idCola = MDA.idCola and CR.idColaRegla = MDA.idColaRegla \n"
            + " LEFT JOIN Cola C on C.idCola = MDA.idCola \n"
            + " WHERE E.idExpedicion = "+ idExpedicion +"\n"
            + (opcion == 2 ? " and M.idArticulo is not null \n" : "")
            + " GROUP BY " + (opcion == 1 ? " E.idExpedicion " : " E.idExpedicion, M.idArticulo ");
        
        return sql;
    }
    
}
