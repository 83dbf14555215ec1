package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Configuracion;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Matematicas;

public class ComunController {

    /**
     * Looks first under the formatos/ subfolder and then directly in path_zpl. The property value
     * is joined as-is, so it must end with a path separator. Returns "" when formato is null or
     * empty, or when neither file exists.
     */
    public static String buscarFicheroFormatoZPL(String formato){
        String path = "";

        if(formato!=null && !formato.isEmpty()){
            File f = new File(System.getProperty("path_zpl") + "formatos/" + formato);
            if(f.exists()) {
                path = System.getProperty("path_zpl") + "formatos/" + formato;
            }else{
                f = new File(System.getProperty("path_zpl") + formato);
                if(f.exists()) {
                    path = System.getProperty("path_zpl") + formato;
                }
            }
        }

        return path;
    }
    
    
    
    public static void generarEtiquetaZPL(List<String> zpl, List<String> etiqueta, Map<String,String> lista, es.landezo.utiles.rest.Respuesta ret ){

        String funcion = "ComunController.generarEtiquetaZPL";

        try{
            //// DE MOMENTO, POR AHORA, SOLO VAMOS A GENERAR 1 COPIA
            int copias = 1;
            
            // sustituirVariables reports failure through ret and not by throwing, so ret is
            // checked before the output is used.
            sustituirVariables(zpl, lista, copias, ret);

            // Input lists are cleared only on success. On failure zpl and lista keep their
            // contents, and nothing is appended to etiqueta.
            if (ret.correcto()) {
                etiqueta.addAll(zpl);
                zpl.clear();
                lista.clear();
            }

        } catch(Exception e) {
            // Exceptions are turned into an error on ret so callers see one failure path, whether
            // sustituirVariables reports an error or throws.
            ret.respuestaError(funcion + ": " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
            System.out.println(funcion + ": " + e.getMessage());
        }
    }
    
    
    
    public static int digitoControlEAN13(String codigo) {
        // F. Control EAN 13 
        // A: Sumar las posiciones impares.
        // B: Sumar las posiciones pares y multiplicar por 3.
        // C: Sumar los valores obtenidos en A y B. El dígito de control es lo que falta hasta la siguiente decena.
    
        
        int result = 0;
        // Only a 12-digit body is accepted. Any other length returns 0, which cannot be told apart
        // from a real check digit of 0.
        if (codigo.length() == 12){
            int suma = 0;
            // Index 0 gets weight 1 and index 1 gets weight 3, alternating after that. For
            // example, 400638133393 gives 4+0+3+1+3+9 = 20 and (0+6+8+3+3+3)*3 = 69, so the sum is
            // 89. The last digit is 9, giving 10 - 9 = 1.
            for(int i=0; i<=11;i++){
                if (i % 2 == 0){
                    String sNumero = String.valueOf(codigo.charAt(i));
                    // Characters that are not digits are skipped and add nothing to the sum.
                    if (Cadenas.esNumero(sNumero)) {
                        suma = suma + (Integer.valueOf(sNumero)); 
                    }
                } else {
                    String sNumero = String.valueOf(codigo.charAt(i));
                    if (Cadenas.esNumero(sNumero)) {
                        int s = Integer.parseInt(sNumero)*3; 
                        suma = suma + s; 
                    }
                }
            }
            
            String rSuma = String.valueOf(suma);
            String c = rSuma.substring(rSuma.length()-1, rSuma.length());
            
            // Only the last decimal digit of the sum matters. A sum ending in 0 gives 10, which
            // the next check turns into 0 so the result stays in 0..9.
            result = 10 - Integer.parseInt(c);
            if (result == 10){
                result = 0;
            }
            
        }
        
        return result;
    }
        
    public static String formatEan128(String codigo, es.landezo.utiles.rest.Respuesta ret) {
        // This text is the prefix of every error message this method writes to ret and to the log.
        String funcion = "ComunController.formatEan28";
        
        try{
            List<String> codigoBarras  = new ArrayList();
            
            if (codigo != null){
                if (codigo.isEmpty()){
                    // An empty code is returned unchanged and ret is not touched.
                    return codigo;
                }
                
                List<String> delimitado  = new ArrayList();
                  
                //Quitar el ultimo caracter si es el delimitativo FNC1
                String delim = String.valueOf( (char) 29 );
                // The trailing GS (ASCII 29) is stripped before splitting, so it does not count as
                // a separator for the split below.
                if (codigo.endsWith(delim)){
                    codigo = codigo.substring(0, codigo.length() - 1);
                }

                //Separar codigo por el delimitador FNC1 (ASCII 29)
                String[] delimitedText = codigo.split(delim);
                if (delimitedText.length > 0){
                    for (int i=0; i<delimitedText.length-1; i++) {
                        delimitado.add(delimitedText[i]);
                    }
                    
                     //Recorrer la lista delimitado (dividida por FNC1) en cada una de sus celdas
                    for (int d=0; d < delimitado.size()-1; d++) {
                        // Pairs are rebuilt for every segment, so the code set state below starts
                        // again as subset C for each segment.
                        List<String> par  = new ArrayList();
                        
                        //Obtener pares de caracteres del string
                        for (int p = 1; p < Matematicas.redondea((delimitado.get(d).length() / 2), 0); p++) {
                            par.add(delimitado.get(d).substring((((p * 2) - 1)), ((p * 2) - 1) + 2));
                        }
                        
                        //Obtener pares de caracteres numericos o no numericos
                        boolean codeB = false;
                        for (int p = 0; p < par.size()-1; p++) {
                            if (parNumerico(par, p)) {
                                //El par es numerico
                                if (codeB) {
                                    codeB = false;
                                    //>5 = cambio a codigo C
                                    codigoBarras.add(">5");
                                }
                                codigoBarras.add(par.get(p));
                            }else{
                                //El par no es numerico
                                if (!codeB) {
                                    codeB = true;
                                    //>6 = cambio a codigo B
                                    codigoBarras.add(">6");
                                }
                                codigoBarras.add(par.get(p));
                            }
                            
                            if (p == par.size()-1) {
                                if (codeB) {
                                    //El ultimo par pertenece a codeB, se debe volver a codeC
                                    codigoBarras.add(">5");
                                }
                            }
                        }
                        
                        if (d < delimitado.size() - 1) {
                            //>8 = caracter FNC1
                            codigoBarras.add(">8");
                        }
                        
                    } 
                }                
                
                //Si el ultimo elemento es >5 se debe quitar
                if (!codigoBarras.isEmpty()) {
                    if(codigoBarras.get(codigoBarras.size()-1).equals(">5"))
                        codigoBarras.remove(codigoBarras.size()-1);
                }
                
                //Crear el valor final para ser impreso
                codigo="";
                for (int i=0;i<codigoBarras.size()-1;i++){
                    codigo = codigo + codigoBarras.get(i);
                }
                
                return codigo;
            }

        }catch(Exception e) {
            System.out.println(funcion + ": " + e.getMessage());
            // On any exception the current value of codigo is returned, which may already have
            // lost a trailing GS character or been reset to "".
            ret.respuestaError(funcion + ": " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
            return codigo;
        }
        
        // A null input ends here and yields an empty string rather than null.
        codigo="";
        return codigo;
    }
    
    /**
     * Returns false for a null or empty list, and for a one-character element, so an odd leftover
     * character is always handled as non-numeric. ind must be a valid index when the list is not
     * empty.
     */
    public static boolean parNumerico(List<String> par, int ind){
        if (par == null || par.isEmpty()) {
            return false;
        }
        
        if (par.get(ind).length()==1)
            return false;

        return Cadenas.esNumero(par.get(ind));
    }
    

    /**
     * identificacionCliente must not be null: only SQLException is caught, so a null here
     * propagates to the caller. Returns null if the query fails. The statement is left open for
     * the returned ResultSet.
     */
    public static ResultSet calcularDatosContenedorLogistico(es.landezo.ittwscomun.Configuracion conf, String idContenedorLogistico, String identificacionCliente, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "ComunController.calcularDatosContenedorLogistico";
        PreparedStatement st = null;   
        ResultSet rs = null;     
        
        try {    
            String sql = "";   
            // The PRIMOR1 branch takes the address from TiendasPrimor when it is not blank and
            // otherwise from Tercero. Order and shipping columns come back as empty literals, so
            // both branches expose the same column names.
            if(identificacionCliente.equals("PRIMOR1")) {
                sql = "SELECT C.idContenedorLogistico, C.kilosCobrar, C.pesoBruto, C.volumen, C.fechaCreacion, C.fechaCierre, C.altura, \n" +
                    "        C.numeroBultos, C.numeroPalets, C.numeroMediosPalets, count(CL.idContenedorLogistico) as numBultos, count(distinct(CL.idExpedicion)) as numExpediciones, \n" +
                    "        if(A.nombre = '', A.razon_social, A.nombre) as nombreAgencia, \n" +
                    "        '' as envio_destinatario, '' as envio_personaContacto, '' as envio_direccion, '' as envio_poblacion, \n" +
                    "        '' as envio_provincia, '' as envio_codigo_postal, '' as envio_telefono, '' as envio_observaciones, \n" +
                    "        if(C.idTerceroCentro is null, T.razon_social, TC.nombre) as nombreCliente, \n" +
                    "        if(ifnull(TP.direccion,'') <> '', TP.direccion, T.direccion) as direccion,  -- // Es para Tiendalia. Direccion de la tienda\n" +
                    "        if(ifnull(TP.cp,'') <> '', TP.cp, T.codigo_postal) as codigoPostal, \n" +
                    "        if(ifnull(TP.poblacion,'') <> '', TP.poblacion, T.poblacion) as poblacion, \n" +
                    "        if(ifnull(TP.provincia,'') <> '', TP.provincia, T.provincia) as provincia, \n" +
                    "        T.razon_social as clienteNombre, TC.nombre as centroNombre, \n" +
                    "        if( trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, concat_ws(' ', P1.nombre, P1.apellidos) ) as NombreUsuarioCreacion, \n" +
                    "        if( trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, concat_ws(' ', P2.nombre, P2.apellidos) ) as NombreUsuarioCierre, \n" +
                    "        C.idUsuarioCierre, C.idUsuarioCreacion, \n" +
                    "        T.identificacion as identifcliente, T.cod_cliente, '' as pedidoERP, '' as listaPedidoERP,\n" +
                    "        U1.username as usernameCreacion, U2.username as usernameCierre, ifnull(TCL.descripcion,'') as descTCL \n" + 
                    " FROM ContenedorLogistico C \n" + 
                    "    LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = C.idTipoContenedorLogistico \n" +
                    "    LEFT JOIN AgenciaTransporte A on C.idAgenciaTransporte = A.idAgenciaTransporte \n" +
                    "    LEFT JOIN ContenedorLogisticoLineas CL on C.idContenedorLogistico = CL.idContenedorLogistico \n" +
                    "    LEFT JOIN Tercero T on C.idTercero = T.idTercero \n" +
                    "    LEFT JOIN TerceroCentro TC on C.idTerceroCentro = TC.idTerceroCentro \n" +
                    "    LEFT JOIN TiendasPrimor TP ON T.identificacion = TP.cod_cliente \n" +
                    "    LEFT JOIN Usuario U1 ON U1.idUsuario = C.idUsuarioCreacion \n" +
                    "    LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                    "    LEFT JOIN Usuario U2 ON U2.idUsuario = C.idUsuarioCierre \n" +
                    "    LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n" +
                    "  WHERE C.idContenedorLogistico = ?\n" +
                    " GROUP BY C.idContenedorLogistico";
            }else{
                // The inner query groups by container first, so the counts are not multiplied by
                // the outer joins. min(idExpedicion) picks a single expedition, and the PS
                // shipping fields come from that one order. listaPedidoERP leaves out blank order
                // numbers, is sorted, and is cut to 250 characters.
                sql = "SELECT TMP.idContenedorLogistico, TMP.kilosCobrar, TMP.pesoBruto, TMP.volumen,  TMP.fechaCreacion, TMP.fechaCierre, TMP.altura, \n" +
                    "        TMP.numeroBultos, TMP.numeroPalets, TMP.numeroMediosPalets, TMP.numBultos, TMP.numExpediciones, \n" +
                " \t   if(A1.nombre = '', A1.razon_social, A1.nombre) as nombreAgencia, \n" +
                    "        PS.envio_destinatario, PS.envio_personaContacto, PS.envio_direccion, PS.envio_poblacion, \n" +
                    "        PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, PS.envio_observaciones, \n" +
                    "        if(TMP.idTerceroCentro is null, T.razon_social, TC.nombre) as nombreCliente, \n" +
                    "        if(TMP.idTerceroCentro is null, T.direccion, TC.direccion) as direccion, \n" +
                    "        if(TMP.idTerceroCentro is null, T.codigo_postal, TC.codigo_postal) as codigoPostal, \n" +
                    "        if(TMP.idTerceroCentro is null, T.poblacion, TC.poblacion) as poblacion, \n" +
                    "        if(TMP.idTerceroCentro is null, T.provincia, TC.provincia) as provincia, \n" +
                    "        T.razon_social as clienteNombre, TC.nombre as centroNombre, \n" +
                    "        if( trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, concat_ws(' ', P1.nombre, P1.apellidos) ) as NombreUsuarioCreacion, \n" +
                    "        if( trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, concat_ws(' ', P2.nombre, P2.apellidos) ) as NombreUsuarioCierre, \n" +
                    "        TMP.idUsuarioCierre, TMP.idUsuarioCreacion, \n" +
                    "        T.identificacion as identifcliente, T.cod_cliente, PS.pedidoERP, TMP.listaPedidoERP, \n" +
                    "        U1.username as usernameCreacion, U2.username as usernameCierre, TMP.descTCL  \n" +
                    "        \n" +
                    " FROM ( SELECT C.*, count(CL.idContenedorLogistico) as numBultos, count(distinct(CL.idExpedicion)) as numExpediciones, \n" +
                    "               min(CL.idExpedicion) as idExpedicion, ifnull(TCL.descripcion, '') as descTCL,\n"+
                    "               left(group_concat(distinct if(PS.pedidoERP = '', null, PS.pedidoERP) ORDER BY PS.pedidoERP ASC SEPARATOR ','), 250) as listaPedidoERP\n" +
                    "        FROM ContenedorLogistico C \n" + 
                    "            LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = C.idTipoContenedorLogistico \n" +
                " \t        LEFT JOIN ContenedorLogisticoLineas CL on C.idContenedorLogistico = CL.idContenedorLogistico \n" +
                    "            LEFT JOIN Expedicion E ON E.idExpedicion = CL.idExpedicion \n" +
                    "            LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                    "        WHERE C.idContenedorLogistico = ? \n" +
                    "        GROUP BY C.idContenedorLogistico ) TMP \n" +
                    "        \n" +
                " \tLEFT JOIN AgenciaTransporte A1 on A1.idAgenciaTransporte = TMP.idAgenciaTransporte \n" +
                " \tLEFT JOIN AgenciaTransporte A2 on A2.idAgenciaTransporte = TMP.idAgenciaTransporteTracking \n" +
                " \tLEFT JOIN Tercero T on T.idTercero = TMP.idTercero \n" +
                " \tLEFT JOIN TerceroCentro TC on TC.idTerceroCentro = TMP.idTerceroCentro \n" +
                    "     LEFT JOIN Usuario U1 ON U1.idUsuario = TMP.idUsuarioCreacion \n" +
                    "     LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                    "     LEFT JOIN Usuario U2 ON U2.idUsuario = TMP.idUsuarioCierre \n" +
                    "     LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n" +
                "     LEFT JOIN Expedicion E ON E.idExpedicion = TMP.idExpedicion \n" +
                    "     LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida ";
            }
            st = conf.getConexion().getConexion().prepareStatement(sql);            
            st.setString(1, idContenedorLogistico);
            rs = st.executeQuery();
        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);           
        }
        
        return rs;
    }
    

    public static ResultSet calcularDatosExpedicionSSCC(es.landezo.ittwscomun.Configuracion conf, long idExpedicion, String sscc, int todos, es.landezo.utiles.rest.Respuesta ret){
        
        String funcion = "ComunController.calcularDatosExpedicionSSCC";
        PreparedStatement st = null;   
        ResultSet rs = null;  
        
        try {
            // idExpedicion is a long concatenated into the text, so it can only add digits and a
            // sign. The one bind parameter is the sscc used in HAVING.
            String sql = "SELECT E.idExpedicion, ifnull(E.fecha_cierre, E.fecha_creacion) as fechaEnvio, C.sscc, C.idUsuario, C.numArticulos, \n" +  
                    "       concat_ws(' ', PS.serie, PS.numero) as SerieNumero, PS.serie, PS.numero, PS.fecha, PS.pedidoERP, \n" + 
                    "       if(ifnull(AT1.razon_social,'') = '', ifnull(AT1.nombre,''), AT1.razon_social) as nombreAgenciaTransporte, \n" +                    
                    "       T.razon_social as nombre_cliente, ifnull(TC.nombre,'') as nombre_centro, T.cod_cliente,  \n" +
                    "       T.nombre_comercial, \n" +
                    "       PS.observaciones,  PS.idTercero, PS.idPedidoSalida, PS.su_pedido, PS.direccionFacturacionNombre,  \n" + 
                    "       right(ifnull(T.identificacion,''),4) as coanfe_socio, ifnull(TC.centro,'') as coanfe_centro, \n" +
                    "\n" +
                    "       if(TC.idTerceroCentro is null, T.direccion, TC.direccion) as direccion, \n" +
                    "       if(TC.idTerceroCentro is null, T.poblacion, TC.poblacion) as poblacion, \n" +
                    "       if(TC.idTerceroCentro is null, T.provincia, TC.provincia) as provincia, \n" +
                    "       if(TC.idTerceroCentro is null, T.codigo_postal, TC.codigo_postal) as codigo_postal, \n" +
                    "       ifnull(PS.departamentoVta,'') as departamentoVta, ifnull(T.cod_centro,'') as cod_centro, \n" +
                    "\n" +
                    "       ifnull(PS.envio_destinatario, '') as envio_destinatario, ifnull(PS.envio_personaContacto, '') as envio_personaContacto, ifnull(PS.envio_direccion, '') as envio_direccion, \n" +
                    "       ifnull(PS.envio_poblacion, '') as envio_poblacion, ifnull(PS.envio_provincia, '') as envio_provincia, ifnull(PS.envio_codigo_postal, '') as envio_codigo_postal, \n" +
                    "        ifnull(PS.envio_telefono, '') as envio_telefono, ifnull(PS.envio_observaciones, '') as envio_observaciones, \n" +
                    "       ifnull(IPC.tipoPalet, '') as tipoPalet, U.username, C.idUsuario, \n" +
                    "       R.idRuta, if(R.idRuta is null, '', R.descripcion) as nombre_ruta, \n" +
                    "       if( PS.contado <> 1, 'D', 'A') as texto_contado, E.estado, E.idCentro, \n" +                    
                    "       ifnull(P.idCentro_alt,0) as idCentro_alt, P.idAlmacen_alt, P.idZona_alt, P.idCalle_alt, P.idSeccion_alt, \n" +
                    "       P.idNivel_alt, P.idHueco_alt, P.idSubHueco_alt, ifnull(TE.descripcion,'') as descTE, \n" +
                    Comun.huecoEditado("P.", "etiqueta_alt", false, true, "_alt") + "\n" +
                    "FROM Expedicion E \n" +
                    "    INNER JOIN (SELECT sscc, idExpedicion, idUsuario, count(distinct idArticulo) as numArticulos \n" +
                    "                FROM ExpedicionLinea \n" +
                    "                WHERE idExpedicion = " + idExpedicion + "\n" +
                    "                GROUP BY 1,2) C ON C.idExpedicion = E.idExpedicion \n" +
                    "    INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +                    
                    "    LEFT JOIN Ruta R on R.idRuta = PS.idRuta \n" +
                
                    "    LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                    "    LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" + 
                    "    LEFT JOIN AgenciaTransporte AT1 ON AT1.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
                    "    LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                    "    LEFT JOIN Usuario U ON U.idUsuario = C.idUsuario \n" +
                    "    LEFT JOIN Palet P ON P.sscc = C.sscc \n" +
                    "    LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion and EC.sscc = P.sscc \n" +
                "    LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
                    "WHERE E.idExpedicion = " + idExpedicion + "\n" +
                    "GROUP BY sscc ";
            
                if(todos == 0){
                    sql += " HAVING sscc = ?";
                }

            // The statement is not closed here so the returned ResultSet stays usable. Closing it
            // is up to whoever holds the result.
            st = conf.getConexion().getConexion().prepareStatement(sql);            
            if(todos == 0){
                st.setString(1, sscc);
            }
            rs = st.executeQuery();
            
        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);           
        }       
        
        return rs;
    }

}
