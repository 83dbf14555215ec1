/*
 * Static helpers for a warehouse service. Most of them build SQL fragments as strings that callers
 * splice into larger queries: readable hueco location labels, ORDER BY column lists, sortable
 * route keys and LEFT JOIN clauses over Hueco and Calle. Matching Java-side methods format and
 * split location codes. Route-dependent builders read a route setting, either through
 * Configuracion or through the local configuracionValorInteger, to choose between the stored
 * etiqueta and order columns. Other methods run statements on the connection from
 * conf.getConexion().getConexion(): unit conversions per article, the last inserted id, and the
 * reposition work tables. Those tables must be created by createTemporaryOrdenReposicionCarga and
 * then filled by repartoOrdenReposicionCarga on the same connection. The public methods that run
 * statements catch SQLException themselves, so callers get default or partial results instead of
 * exceptions.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lr.utiles.Cadenas;

/**
 * Has no fields and every method is static, so results depend only on the arguments and, for the
 * SQL-running methods, on the connection reached through conf.
 */
public class Comun {
    
    /**
    * Sencillo método para convertir una cantidad de segundos (long) a formato hora (00:00:00)
    * @param longVal Segundos.
    * @return String que representa esos segundos en formato hora.
    */
   public static String sec_to_time (long longVal)
   {
         // Integer division gives the whole hours, and the remainder feeds the minutes and then
         // the seconds; 3725 gives 1 hour, 125 seconds left, 2 minutes and 5 seconds.
         int hours =  (int) longVal / 3600; 

         int remainder =(int) longVal - hours * 3600;
         int mins = remainder / 60; 

         remainder = remainder - mins * 60;
         int secs = remainder;  

         // Each part below 10 gets a leading zero and hours are not capped, so 3725 becomes
         // 01:02:05 and 360000 becomes 100:00:00.
         String resultado = "";
         if (hours < 10) resultado = "0"+hours+":";
         else resultado = hours +":";

         if (mins < 10) resultado = resultado + "0"+mins+":";
         else resultado = resultado + mins+":";
         if (secs < 10) resultado = resultado + "0"+secs;
         else resultado = resultado + String.valueOf(secs); 
         
         return (resultado);
    }

   /**
    * Sencillo método para convertir una cantidad de segundos (long) a formato hora (00h 00m 00s)
    * @param longVal Segundos.
    * @return String que representa esos segundos en formato hora.
    */
   public static String sec_to_time_HMS (long longVal)
   {
         // Same split as sec_to_time with only the separators changed, so 3725 becomes 01h 02m
         // 05s.
         int hours =  (int) longVal / 3600; 

         int remainder =(int) longVal - hours * 3600;
         int mins = remainder / 60; 

         remainder = remainder - mins * 60;
         int secs = remainder;  

         String resultado = "";
         if (hours < 10) resultado = "0"+hours+"h ";
         else resultado = hours +"h ";

         if (mins < 10) resultado = resultado + "0"+mins+"m ";
         else resultado = resultado + mins+"m ";

         if (secs < 10) resultado = resultado + "0"+secs+"s";
         else resultado = resultado + String.valueOf(secs) + "s"; 
         
         return (resultado);
    }
   
   
    /**
     * Returns SQL text, not a value. The query yields the lowest idUnidad with the given
     * idTipoUnidad, or no row when none matches, and the number is written straight into the text.
     */
    public static String getIdUnidad (int idTipoUnidad){
        return (" SELECT idUnidad \n"
                    + "FROM Unidad \n"
                    + " WHERE idTipoUnidad = "+idTipoUnidad+" \n"
                    + "ORDER BY 1 \n"
                    + "LIMIT 1" );
    }
    
    
    /**
     * Includes the centre in the label by default.
     */
    public static String huecoEditado (String tabla, String nombreCampo){
        return Comun.huecoEditado(tabla, nombreCampo, true);
    }
    
    /**
     * Keeps the outside label and appends no suffix to the column names.
     */
    public static String huecoEditado (String tabla, String nombreCampo, boolean incluirCentro){
        return Comun.huecoEditado(tabla, nombreCampo, incluirCentro, false, "");
    }
    
    /**
     * Builds a MySQL expression that renders a hueco row as a readable location. tabla is pasted
     * directly before each column name, so it must carry its own dot, as in H., or be empty.
     */
    private static String huecoEditado (String tabla, boolean incluirCentro, boolean ocultarExterior){
        String strExterior = "";
        String result = "";
        // When ocultarExterior is true, outside locations show empty text; this covers both
        // idCentro 0 and an empty idHueco in a zone-less location.
        if (ocultarExterior)  {
            strExterior = "";
        } else {
            strExterior = "Exterior";
        }
        // The outer if returns the outside text for idCentro 0, and the inner if handles idZona 0
        // before the full path is built.
        result =  " if("+tabla+"idCentro = 0, '"+strExterior+"', "
               + "if("+tabla+"idZona = 0, concat_ws('/', ";
           
        // The centre is optional in both branches. right(concat('0000', x), n) keeps the last n
        // characters, which pads each part to its width, so each value must fit that width.
        if (incluirCentro) {
            result = result + " right(concat('0000',"+tabla+"idCentro),4), ";
        }
        // A zone-less location joins only the almacen and a word for the special idHueco codes. An
        // unrecognised code gives an empty last part, and concat_ws still places a slash before
        // it.
        result = result + " right(concat('0000', "+tabla+"idAlmacen),2), \n"                           
                    +"   case "+tabla+"idHueco when 'MM' then 'Muelle' \n" 
                    +"    when 'PP' then 'Playa' \n" 
                    +"    when 'SS' then 'Suelo' \n" 
                    +"    when '' then '"+strExterior+"' \n" 
                    +"    else '' \n"  
                    +"   end ), \n"  
               +"  concat( concat_ws('/', ";
        if (incluirCentro) {
            result = result + " right(concat('0000',"+tabla+"idCentro),4), \n";
        }
        // Full path example with the centre included: centre 1, almacen 2, zona 3, calle 4,
        // seccion 5, nivel 6, hueco A and an empty subhueco render as 0001/02/03/004/05/06A. A
        // subhueco B adds /B.
        result = result 
                    +"   right(concat('0000',"+tabla+"idAlmacen),2), \n"
                    +"   right(concat('0000',"+tabla+"idZona),2), \n"                               
                    +"   right(concat('0000',"+tabla+"idCalle),3), \n" 
                    +"   right(concat('0000',"+tabla+"idSeccion),2) ), \n"                               
                    +"   '/', \n"                            
                    +" concat(right(concat('0000',"+tabla+"idNivel),2), "+tabla+"idHueco), \n" 
                    +" if("+tabla+"idSubhueco = '', '', concat('/',"+tabla+"idSubhueco)) ) ) ) ";
        return result;
    }
    /**
     * A non-empty cadenaFinal is appended to every location column name, so with tabla H. and
     * cadenaFinal EP the expression reads H.idCentroEP, H.idAlmacenEP and so on. An empty
     * nombreCampo leaves the expression without an alias.
     */
    public static String huecoEditado (String tabla, String nombreCampo, boolean incluirCentro, boolean ocultarExterior, String cadenaFinal){
  
        String result = Comun.huecoEditado(tabla, incluirCentro, ocultarExterior);
        
        // Plain replace is enough because no column name here contains another one; idSubhueco
        // does not contain idHueco, whose H is a capital. cadenaFinal and nombreCampo must not be
        // null, since isEmpty is called on both.
        if (!cadenaFinal.isEmpty()) {
            result = result.replace("idCentro", "idCentro"+cadenaFinal);
            result = result.replace("idAlmacen", "idAlmacen"+cadenaFinal);
            result = result.replace("idZona", "idZona"+cadenaFinal);
            result = result.replace("idCalle", "idCalle"+cadenaFinal);
            result = result.replace("idSeccion", "idSeccion"+cadenaFinal);
            result = result.replace("idNivel", "idNivel"+cadenaFinal);
            result = result.replace("idHueco", "idHueco"+cadenaFinal);
            result = result.replace("idSubhueco", "idSubhueco"+cadenaFinal);
        }
            
        if (!nombreCampo.isEmpty()) {
            result = result+" as "+nombreCampo;
        }
        
        return result;
    }
    
    /**
     * Same result as the five-argument huecoEditado, but cadenaInicial is inserted before each
     * column name and after the tabla prefix, so H. with the prefix ori_ yields H.ori_idCentro.
     */
    public static String huecoEditadoCadenaInicial (String tabla, String nombreCampo, boolean incluirCentro, boolean ocultarExterior, String cadenaInicial){
  
        String result = Comun.huecoEditado(tabla, incluirCentro, ocultarExterior);
        
        if (!cadenaInicial.isEmpty()) {
            result = result.replace("idCentro", cadenaInicial+"idCentro");
            result = result.replace("idAlmacen", cadenaInicial+"idAlmacen");
            result = result.replace("idZona", cadenaInicial+"idZona");
            result = result.replace("idCalle", cadenaInicial+"idCalle");
            result = result.replace("idSeccion", cadenaInicial+"idSeccion");
            result = result.replace("idNivel", cadenaInicial+"idNivel");
            result = result.replace("idHueco", cadenaInicial+"idHueco");
            result = result.replace("idSubhueco", cadenaInicial+"idSubhueco");
        }
            
        if (!nombreCampo.isEmpty()) {
            result = result+" as "+nombreCampo;
        }
        
        return result;
    }
    
    /**
     * 
     * @param aliasHueco
     * @param aliasCalle
     * @param aliasZona
     * @param aliasCentroAlmacen
     * @param colocacion
     * @param descendente
     * @param ordenRuta
     * 0: por etiqueta
     * 1: por orden colocacion
     * 2: por orden manual
     * 
     * @return 
     */
     
    public static String HuecoOrdenSQL (String aliasHueco, String aliasCalle, 
                                        String aliasZona, String aliasCentroAlmacen,
                                        boolean colocacion, boolean descendente, int ordenRuta){
        // Returns only the column list, without ORDER BY, and the aliases must include their dot.
        // The leading if(idZona = 0, 1, 0) key puts zone-less locations after all others in
        // ascending order. Because descendente adds DESC to every key, including that one, they
        // come first instead.
        String desc = "";
        if (descendente) desc = " DESC ";
        
        // ordenRuta 1 sorts by the ordenColocacion columns of centre-almacen, zona, calle and
        // hueco, and 2 by their orden columns. In both cases the id columns break ties within each
        // level. Any other value, including 0 and -1, sorts by the hueco etiqueta alone.
        switch (ordenRuta){
            case 1:
                return " if("+aliasHueco+"idZona = 0, 1, 0) "+desc+", "+aliasHueco+"idCentro"+desc+", "
                        + aliasCentroAlmacen+"ordenColocacion"+desc+", "+aliasHueco+"idAlmacen"+desc+", "
                        + aliasZona+"ordenColocacion"+desc+", "+aliasHueco+"idZona"+desc+", "
                        + aliasCalle+"ordenColocacion"+desc+", "+aliasHueco+"idCalle"+desc+", "
                        + aliasHueco+"ordenColocacion"+desc+", "+aliasHueco+"idSeccion"+desc+", "+aliasHueco+"idNivel"+desc+", "+aliasHueco+"idHueco"+desc+", "
                        + aliasHueco+"idSubHueco "+desc;

            case 2:
                return " if("+aliasHueco+"idZona = 0, 1, 0) "+desc+", "+aliasHueco+"idCentro"+desc+", "
                        + aliasCentroAlmacen+"orden"+desc+", "+aliasHueco+"idAlmacen"+desc+", "
                        + aliasZona+"orden"+desc+", "+aliasHueco+"idZona"+desc+", "
                        + aliasCalle+"orden"+desc+", "+aliasHueco+"idCalle"+desc+", "
                        + aliasHueco+"orden"+desc+", "+aliasHueco+"idSeccion"+desc+", "+aliasHueco+"idNivel"+desc+", "+aliasHueco+"idHueco"+desc+", "
                        + aliasHueco+"idSubHueco "+desc;

            default:
                return " if("+aliasHueco+"idZona = 0, 1, 0) "+desc+", "+aliasHueco+"etiqueta "+desc;
        }       
    }
    
     /**
      * Reads ruta_colocacion when colocacion is true and ruta_recogida otherwise, for the given
      * centre and almacen. A positive value gives the id and orden column list and anything else
      * gives etiqueta. Unlike the alias-based overload, this one adds no zone-0 key and no DESC.
      */
     public static String HuecoOrdenSQL (Configuracion conf, String tablaHueco, String tablaCalle, boolean colocacion, int idCentro, int idAlmacen){
        String sql="";
        int ordenRuta;
        
        if (colocacion) {
            ordenRuta = conf.ConfiguracionValorInteger("ruta_colocacion", idCentro, idAlmacen);
        } else {
            ordenRuta = conf.ConfiguracionValorInteger("ruta_recogida", idCentro, idAlmacen);
        }
        // Only the calle and hueco orden columns take part here; centre, almacen and zona sort by
        // id.
        if (ordenRuta > 0) {
            sql = sql +" "+tablaHueco+"idCentro, \n" 
                      +tablaHueco+"idAlmacen, \n" 
                      +tablaHueco+"idZona, \n" 
                      +tablaCalle+"orden, \n" 
                      +tablaHueco+"idCalle, \n" 
                      +tablaHueco+"orden, \n" 
                      +tablaHueco+"idSeccion, \n"  
                      +tablaHueco+"idNivel, \n" 
                      +tablaHueco+"idHueco, \n" 
                      +tablaHueco+"idSubHueco ";
        } else {
             sql = sql +" "+tablaHueco+"etiqueta";
        }
        
        return sql;
    }
     
    /**
     * Passes an empty suffix, so the origin columns keep their plain names.
     */
    public static String leftJoinHueco (String AliasTablaOrig, String AliasTablaHueco){
        return Comun.leftJoinHueco(AliasTablaOrig, AliasTablaHueco, "");
    }
    
    /**
     * 
     * @param aliasTablaOrig
     * @param aliasTablaHueco
     * @param filtroOrigen - Un posible filtro para añador a los campos originales referentes a hueco. Ej: "EP"
     * @return 
     */
    public static String leftJoinHueco (String aliasTablaOrig, String aliasTablaHueco, String filtroOrigen){
        // The origin alias gets a dot appended when it contains none, so both P and P. work, while
        // aliasTablaHueco always gets a dot and must be a bare alias. filtroOrigen is trimmed and
        // appended to each origin column: with origin P and suffix EP the first condition reads
        // P.idCentroEP = H.idCentro.
        String resultado = "";
        if (!aliasTablaOrig.contains(".")) {
            aliasTablaOrig = aliasTablaOrig+".";
        }
        filtroOrigen = filtroOrigen.trim();
        // All eight location columns must match. Being a LEFT JOIN, origin rows without a matching
        // hueco are kept, with the hueco columns returned as NULL.
        resultado = " LEFT JOIN Hueco "+aliasTablaHueco+" ON "+aliasTablaOrig+"idCentro"+filtroOrigen+" = "+aliasTablaHueco+".idCentro and \n                                             "
                   +aliasTablaOrig+"idAlmacen"+filtroOrigen+" = "+aliasTablaHueco+".idAlmacen and \n                                             "
                   +aliasTablaOrig+"idZona"+filtroOrigen+" = "+aliasTablaHueco+".idZona and \n                                             "
                   +aliasTablaOrig+"idCalle"+filtroOrigen+" = "+aliasTablaHueco+".idCalle and \n                                             "
                   +aliasTablaOrig+"idSeccion"+filtroOrigen+" = "+aliasTablaHueco+".idSeccion and \n                                             "
                   +aliasTablaOrig+"idNivel"+filtroOrigen+" = "+aliasTablaHueco+".idNivel and \n                                             "
                   +aliasTablaOrig+"idHueco"+filtroOrigen+" = "+aliasTablaHueco+".idHueco and \n                                             "
                   +aliasTablaOrig+"idSubHueco"+filtroOrigen+" = "+aliasTablaHueco+".idSubHueco ";
        return resultado;
    }
   
    /**
     * Joins Calle on centro, almacen, zona and calle. The origin alias gets its dot added in the
     * same way, and aliasTablaCalle must be bare.
     */
    public static String leftJoinCalle (String aliasTablaOrig, String aliasTablaCalle){
        String resultado = "";
        if (!aliasTablaOrig.contains(".")) {
            aliasTablaOrig = aliasTablaOrig+".";
        }
        resultado = " LEFT JOIN Calle "+aliasTablaCalle+" ON "+aliasTablaOrig+"idCentro="+aliasTablaCalle+".idCentro and \n                                             "
                   +aliasTablaOrig+"idAlmacen="+aliasTablaCalle+".idAlmacen and \n                                             "
                   +aliasTablaOrig+"idZona="+aliasTablaCalle+".idZona and \n                                             "
                   +aliasTablaOrig+"idCalle="+aliasTablaCalle+".idCalle";
        return resultado;
    }
    
    /**
     * 
     * @param aliasHueco
     * @param aliasCalle
     * @param aliasZona
     * @param aliasCentroAlmacen
     * @param nombreCampo
     * @param colocacion
     * @param ordenRuta
     * 0: por etiqueta
     * 1: por orden colocacion
     * 2: por orden manual
     * @return 
     */
    public static String etiquetaOrdenSQL (String aliasHueco, String aliasCalle, 
                                           String aliasZona, String aliasCentroAlmacen, 
                                           String nombreCampo, boolean colocacion, int ordenRuta){
        // A null or empty nombreCampo leaves the expression without an alias.
        String sqlAlias = "";
        if (nombreCampo != null && !nombreCampo.isEmpty()) sqlAlias = " as "+nombreCampo;
        // Builds one string whose order follows the route. Every part has a fixed width, so
        // comparing the strings sorts like comparing the numbers part by part. Zone-less locations
        // become 'zzzzzzzzzzzzzzz', which sorts after keys that start with digits.
        switch (ordenRuta){
            case 1:
                // Widths are 2 for the centre-almacen order, almacen, zona order and zona; 3 for
                // the calle order and calle; 7 for the hueco order; 2 for seccion and nivel. The
                // hueco code is padded with spaces to 2, and subhueco follows as is. Values 1, 2,
                // 1, 3, 5, 4, 12, 1, 2, A and an empty subhueco give 0102010300500400000120102A
                // followed by a space.
                return " if("+aliasHueco+"idZona = 0, 'zzzzzzzzzzzzzzz',  concat(right(concat('00', "+aliasCentroAlmacen+"ordenColocacion),2),\n"
                      + "\t\t\t\t right(concat('00', "+aliasHueco+"idAlmacen), 2),\n"
                      + "              right(concat('00', "+aliasZona+"ordenColocacion),2),\n"
                      + "              right(concat('00', "+aliasHueco+"idZona), 2),\n"
                      + "              right(concat('000', "+aliasCalle+"ordenColocacion),3),\n"
                      + "              right(concat('000', "+aliasHueco+"idCalle), 3),\n"
                      + "              right(concat('0000000', "+aliasHueco+"ordenColocacion), 7),\n"
                      + "              right(concat('00', "+aliasHueco+"idSeccion), 2),\n"
                      + "              right(concat('00', "+aliasHueco+"idNivel), 2),\n"
                      + "              left(concat("+aliasHueco+"idHueco, '  '), 2),\n"
                      + "              "+aliasHueco+"idSubHueco ) ) "+sqlAlias+" ";

            // Same layout as case 1, with the orden columns in place of ordenColocacion.
            case 2:
                return " if("+aliasHueco+"idZona = 0, 'zzzzzzzzzzzzzzz',  concat(right(concat('00', "+aliasCentroAlmacen+"orden),2),\n"
                      + "              right(concat('00', "+aliasHueco+"idAlmacen), 2),\n"
                      + "              right(concat('00', "+aliasZona+"orden),2),\n"
                      + "              right(concat('00', "+aliasHueco+"idZona), 2),\n"
                      + "              right(concat('000', "+aliasCalle+"orden),3),\n"
                      + "              right(concat('000', "+aliasHueco+"idCalle), 3),\n"
                      + "              right(concat('0000000', "+aliasHueco+"orden), 7),\n"
                      + "              right(concat('00', "+aliasHueco+"idSeccion), 2),\n"
                      + "              right(concat('00', "+aliasHueco+"idNivel), 2),\n"
                      + "              left(concat("+aliasHueco+"idHueco, '  '), 2),\n"
                      + "              "+aliasHueco+"idSubHueco ) ) "+sqlAlias+" ";

            // Any other ordenRuta uses the stored etiqueta and still sends zone-less rows to the
            // end.
            default:
                return " if("+aliasHueco+"idZona = 0, 'zzzzzzzzzzzzzzz', "+aliasHueco+"etiqueta ) "+sqlAlias+" ";
        }       
    }
    
    
    /**
     * 
     * @param conf
     * @param tablaHueco
     * @param tablaCalle
     * @param nombreCampo
     * @param colocacion
     * @param ordenRuta se recalcula según la configuración de ruta de colocación o de recogida
     * @param idCentro
     * @param idAlmacen
     * @return 
     */
    public static String etiquetaOrdenSQL (Configuracion conf, String tablaHueco, String tablaCalle,
                                           String nombreCampo, boolean colocacion, int ordenRuta,
                                           int idCentro, int idAlmacen){
        String resultado = "";
        
        // The route value is read through this class's configuracionValorInteger. A positive value
        // builds the fixed-width key; anything else, including the -1 returned on failure, uses
        // etiqueta.
        if (colocacion) {
            ordenRuta = configuracionValorInteger(conf, "ruta_colocacion", idCentro, idAlmacen);
        } else {
            ordenRuta = configuracionValorInteger(conf, "ruta_recogida", idCentro, idAlmacen);
        }
        if (ordenRuta > 0) {
            // This key starts at the almacen and uses orden columns only for calle and hueco, with
            // no zone-0 sentinel. Widths match the alias-based overload, so almacen 2, zona 3,
            // calle orden 5, calle 4, hueco orden 12, seccion 1, nivel 2 and hueco A give
            // 020300500400000120102A followed by a space.
            resultado = "concat(right(concat('00', "+tablaHueco+"idAlmacen), 2),\n"
                      + "right(concat('00', "+tablaHueco+"idZona), 2),\n"
                      + "right(concat('000', "+tablaCalle+"orden),3), \n"
                      + "right(concat('000', "+tablaHueco+"idCalle), 3),\n"
                      + "right(concat('0000000', "+tablaHueco+"orden), 7), \n"
                      + "right(concat('00', "+tablaHueco+"idSeccion), 2),\n"
                      + "right(concat('00', "+tablaHueco+"idNivel), 2),\n"
                      + "left(concat("+tablaHueco+"idHueco, '  '), 2),\n"
                      + ""+tablaHueco+"idSubHueco ) ";
        } else {
            resultado = " "+tablaHueco+"etiqueta ";
        }
        
        // The alias is added after either branch, and a null or empty nombreCampo adds none.
        if (nombreCampo != null && !nombreCampo.isEmpty()) resultado = resultado + " as " + nombreCampo + " ";
        
        return resultado;
    }
    
    /**
     * Joins the location parts with no separators, passing widths 2, 2, 3, 2 and 2 for almacen,
     * zona, calle, seccion and nivel, the same widths the SQL keys use. idHueco and idSubHueco are
     * appended unchanged.
     */
    public static String formateaHueco(int idAlmacen, int idZona, int idCalle, int idSeccion, 
                                        int idNivel, String idHueco, String idSubHueco){
        return Cadenas.tamanioFijoNumero(idAlmacen, 2) + 
               Cadenas.tamanioFijoNumero(idZona, 2) + 
               Cadenas.tamanioFijoNumero(idCalle, 3) + 
               Cadenas.tamanioFijoNumero(idSeccion, 2) + 
               Cadenas.tamanioFijoNumero(idNivel, 2) + 
               idHueco + 
               idSubHueco;
    }
    
    /**
     * Same parts and widths as formateaHueco, with slashes after almacen, zona, calle and seccion.
     * Nivel, hueco and subhueco run together with no slash between them.
     */
    public static String formateaHuecoConBarras(int idAlmacen, int idZona, int idCalle, int idSeccion, 
                                                int idNivel, String idHueco, String idSubHueco){
        return Cadenas.tamanioFijoNumero(idAlmacen, 2) + "/" +
               Cadenas.tamanioFijoNumero(idZona, 2) + "/" +
               Cadenas.tamanioFijoNumero(idCalle, 3) + "/" +
               Cadenas.tamanioFijoNumero(idSeccion, 2) + "/" +
               Cadenas.tamanioFijoNumero(idNivel, 2) + 
               idHueco + 
               idSubHueco;
    }
    
    /**
     * Splits a location without centre, in the slash layout huecoEditado renders when
     * incluirCentro is false, into seven strings: almacen, zona, calle, seccion, nivel, hueco and
     * subhueco. It cuts at fixed character positions rather than at the slashes, so the parts must
     * have widths 2, 2, 3 and 2, then nivel 2 directly followed by the hueco.
     */
    public static List<String> desgloseUbicacion(String ubicacion){
        if (ubicacion == null) ubicacion = "";
        List<String> desglose = new ArrayList<>();
        // A non-empty value shorter than 15 characters makes substring throw
        // StringIndexOutOfBoundsException.
        if (!ubicacion.isEmpty()){
            desglose.add(ubicacion.substring(0, 2)); // almacen
            desglose.add(ubicacion.substring(3, 5)); // zona
            desglose.add(ubicacion.substring(6, 9)); // calle
            desglose.add(ubicacion.substring(10, 12)); // seccion
            // A length over 17 means a subhueco follows the slash at position 17, so
            // 01/02/003/04/05AA/X gives nivel 05, hueco AA and subhueco X. Otherwise everything
            // after nivel is the hueco, so 01/02/003/04/05AA gives hueco AA and an empty subhueco.
            if (ubicacion.length() > 17) {
                desglose.add(ubicacion.substring(13, 15)); // nivel
                desglose.add(ubicacion.substring(15, 17)); // hueco
                desglose.add(ubicacion.substring(18, ubicacion.length())); // subhueco
            } else {
                desglose.add(ubicacion.substring(13, 15)); // nivel
                desglose.add(ubicacion.substring(15, ubicacion.length())); // hueco
                desglose.add(""); // subhueco
            }
            
        } else {
            // A null or empty location yields 0 for the numeric parts and empty hueco and
            // subhueco, so callers can always read seven entries.
            desglose.addAll(Arrays.asList("0","0","0","0","0","",""));
        }
        
        return desglose;
    }
    
    /**
     * Obtiene el ultimo id insertado
     * @param conf
     * @return 
     */
    public static String getUltimoId(Configuracion conf){
        // Runs MySQL last_insert_id(), whose value is kept per connection. It must therefore run
        // on the connection that did the insert, before another insert on it. Returns an empty
        // string when no row comes back or when an SQLException is printed.
        String id = "";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select last_insert_id() as id");
            ResultSet rs = st.executeQuery();
            if (rs.next()) id = rs.getString("id");
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println (e.getMessage());
        }
        return id;
    }

    /**
     * 
     * @param conf
     * @param idArticulo
     * @param unidades
     * @param convCajas
     * @param convKilos
     * @param convUnid
     * @param idCajas
     * @param idKilos
     * @param idUnid
     * @return 
     */
   public static String conversionesLlinares(Configuracion conf, String idArticulo, double unidades, double convCajas, double convKilos, double convUnid,  int idCajas, int idKilos, int idUnid){
       
    // convCajas, convKilos and convUnid are primitive parameters, so the caller's variables never
    // change and the returned cajas#kilos#unid string is the only output. When the article is not
    // found, the values passed in are returned unchanged.
    try{
        // Returns one row for the article: its base idUnidad plus, through three LEFT JOINs on
        // ArticuloUnidad, the factor and operator for the cajas, kilos and unidades ids. Under
        // JDBC, getDouble reads a missing joined row's NULL conversion as 0.
        String sql = "select A.idUnidad, \n" +
                     "       C.conversion as cajasConversion, C.operacion as cajasOperacion, \n" +
                     "       K.conversion as kilosConversion, K.operacion as kilosOperacion, \n" +
                     "       U.conversion as unidConversion, U.operacion as unidOperacion \n" +
                     "from Articulo A \n" +
                     "left join ArticuloUnidad C on A.idArticulo = C.idArticulo and C.idUnidad = "+idCajas+" \n" +
                     "left join ArticuloUnidad K on A.idArticulo = K.idArticulo and K.idUnidad = "+idKilos+" \n" +
                     "left join ArticuloUnidad U on A.idArticulo = U.idArticulo and U.idUnidad = "+idUnid+" \n" +
                     "where A.idArticulo = ?";

        PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
        // Only idArticulo is bound as a parameter; the unit ids are written into the text.
        st.setString(1, idArticulo);
        ResultSet rs = st.executeQuery();  
       
        if (rs.next()) {  // ¿Encontrado?

            // Inicializamos las unidades
            convCajas = convKilos = convUnid = 0;
            
            // The article's base unit decides which figure unidades holds. With base unit cajas
            // and unidades 3: operator * with factor 12 gives 36 unidades, and operator / with
            // factor 2 gives 1.5 kilos, returned as 3.0#1.5#36.0.
            if (rs.getInt("idUnidad") == idCajas) { 
               convCajas = unidades;

               // Conversion ud en función de las cajas
               if (rs.getDouble("unidConversion")>0){
                   if (rs.getString("unidOperacion").equals("*")) convUnid = convCajas * rs.getDouble("unidConversion");
                   else convUnid = convCajas / rs.getDouble("unidConversion");
               }

               // Conversion kilos en función de las cajas
               if (rs.getDouble("kilosConversion")>0){
                  if (rs.getString("kilosOperacion").equals("*")) convKilos = convCajas * rs.getDouble("kilosConversion");
                  else  convKilos = convCajas / rs.getDouble("kilosConversion");
               }


            } else if (rs.getInt("idUnidad") == idUnid) { // ¿Las cajas vienen informadas con las unidades?
               // With unidades as the base unit, cajas and kilos are derived from the units by the
               // same multiply-or-divide rule.
               convUnid = unidades;

               // Conversion cajas en función de las unidades
               if (rs.getDouble("cajasConversion")>0){
                  if (rs.getString("cajasOperacion").equals("*")) convCajas = convUnid * rs.getDouble("cajasConversion");
                  else  convCajas = convUnid / rs.getDouble("cajasConversion");
               }

               // Conversion kilos en función de las unidades
              if (rs.getDouble("kilosConversion")>0){
                 if (rs.getString("kilosOperacion").equals("*")) convKilos = convUnid * rs.getDouble("kilosConversion");
                 else  convKilos = convUnid / rs.getDouble("kilosConversion");
              }

            } else if (rs.getInt("idUnidad") == idKilos) { // ¿Los kilograsmo vienen informados con las unidades?
               // With kilos as the base unit, cajas and unidades are derived from the kilos by the
               // same rule.
               convKilos = unidades;

               // Conversion cajas en función de los kilos
               if (rs.getDouble("cajasConversion")>0){
                  if (rs.getString("cajasOperacion").equals("*")) convCajas = convKilos * rs.getDouble("cajasConversion");
                  else  convCajas = convKilos / rs.getDouble("cajasConversion");
               }

               // Conversion unidades en función de los kilos
               if (rs.getDouble("unidConversion")>0){
                  if (rs.getString("unidOperacion").equals("*")) convUnid = convKilos * rs.getDouble("unidConversion");
                  else  convUnid = convKilos / rs.getDouble("unidConversion");
               }                        
            }  
         } 
         rs.close();
         st.close();
     } catch (SQLException e){
       System.out.println(e.getMessage());
     }
     // Each double is written in Java's default text form, such as 3.0 or 1.5, and joined with #,
     // in the order cajas, kilos, unidades. If an SQLException occurs after some values were set,
     // those partial values are returned.
     return convCajas + "#" + convKilos + "#" + convUnid;
    } 
    
    
    /**
     * 
     * @param conf
     * @param idArticulo
     * @param unidades
     * @param idCajas
     * @param idKilos
     * @param idUnid
     * @return 
     */
   public static String conversiones(Configuracion conf, String idArticulo, double unidades, int idCajas, int idKilos, int idUnid){

  // Starting all three at 0 means a missing article, or an SQLException before the row is read,
  // yields 0.0#0.0#0.0.
  double convCajas = 0;
  double convKilos = 0;
  double convUnid = 0;
  String sql;
   
  try{
      // Same query as conversionesLlinares, except that idArticulo is written into the text
      // through Cadenas.SQLQuoted instead of being bound.
      sql = "select A.idUnidad, \n"+
            "C.conversion as cajasConversion, C.operacion as cajasOperacion, \n"+
            "K.conversion as kilosConversion, K.operacion as kilosOperacion, \n"+
            "U.conversion as unidConversion, U.operacion as unidOperacion \n"+
            "from Articulo A \n"+
            "left join ArticuloUnidad C on A.idArticulo = C.idArticulo and C.idUnidad = "+idCajas+"\n"+
            "left join ArticuloUnidad K on A.idArticulo = K.idArticulo and K.idUnidad = "+idKilos+"\n"+
            "left join ArticuloUnidad U on A.idArticulo = U.idArticulo and U.idUnidad = "+idUnid+"\n"+
            "where A.idArticulo = "+Cadenas.SQLQuoted(idArticulo);

     PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
     ResultSet rs = st.executeQuery();
     
     if (rs.next()) { 
         // <editor-fold defaultstate="collapsed" desc="CONVERSIONES">
             
             // Inicializamos las unidades
            convCajas = convKilos = convUnid = 0;
            
            // Conversion rules match conversionesLlinares. The base unit takes unidades, and each
            // other unit is derived only when its factor is positive.
            if (rs.getInt("idUnidad") == idCajas) { 
               convCajas = unidades;

               // Conversion ud en función de las cajas
               if (rs.getDouble("unidConversion")>0){
                   if (rs.getString("unidOperacion").equals("*")) convUnid = convCajas * rs.getDouble("unidConversion");
                   else convUnid = convCajas / rs.getDouble("unidConversion");
               }

               // Conversion kilos en función de las cajas
               if (rs.getDouble("kilosConversion")>0){
                  if (rs.getString("kilosOperacion").equals("*")) convKilos = convCajas * rs.getDouble("kilosConversion");
                  else  convKilos = convCajas / rs.getDouble("kilosConversion");
               }


            } else if (rs.getInt("idUnidad") == idUnid) { // ¿Las cajas vienen informadas con las unidades?
               convUnid = unidades;

               // Conversion cajas en función de las unidades
               if (rs.getDouble("cajasConversion")>0){
                  if (rs.getString("cajasOperacion").equals("*")) convCajas = convUnid * rs.getDouble("cajasConversion");
                  else  convCajas = convUnid / rs.getDouble("cajasConversion");
               }

               // Conversion kilos en función de las unidades
              if (rs.getDouble("kilosConversion")>0){
                 if (rs.getString("kilosOperacion").equals("*")) convKilos = convUnid * rs.getDouble("kilosConversion");
                 else  convKilos = convUnid / rs.getDouble("kilosConversion");
              }

            } else if (rs.getInt("idUnidad") == idKilos) { // ¿Los kilograsmo vienen informados con las unidades?
               convKilos = unidades;

               // Conversion cajas en función de los kilos
               if (rs.getDouble("cajasConversion")>0){
                  if (rs.getString("cajasOperacion").equals("*")) convCajas = convKilos * rs.getDouble("cajasConversion");
                  else  convCajas = convKilos / rs.getDouble("cajasConversion");
               }

               // Conversion unidades en función de los kilos
               if (rs.getDouble("unidConversion")>0){
                  if (rs.getString("unidOperacion").equals("*")) convUnid = convKilos * rs.getDouble("unidConversion");
                  else  convUnid = convKilos / rs.getDouble("unidConversion");
               }                        
            }
         // </editor-fold>
     }
     rs.close();
     st.close();
  }
  catch (SQLException e) {System.out.println (e.getMessage());} 
return convCajas + "#" + convKilos + "#" + convUnid;
    } 
       
    //<editor-fold defaultstate="collapsed" desc="reposicion: createTemporaryOrdenReposicionCarga">
   public static void createTemporaryOrdenReposicionCarga (Configuracion conf, boolean temporary,
                                                           String tmpOrden, String tmpOrdenPedido,
                                                           String tmpOrdenPedido2, String tmpOrdenPedidoArticulo,
                                                           String tmpOrdenPedidoArticulo2, String tmpOrdenPedidoHueco,
                                                           String tmpUnidadesPedidas, String tmpCarga,
                                                           String tmpCarga2, String tmpOrdenCarga,
                                                           String tmpOrdenCarga2, 
                                                           es.landezo.utiles.rest.Respuesta ret){
        // Creates the eleven work tables that repartoOrdenReposicionCarga fills, each named by the
        // caller. When temporary is true, every DROP and CREATE carries TEMPORARY, so in MySQL the
        // tables are visible only on this connection and disappear when it closes. The fill must
        // therefore run on the same connection.
        String funcion = "Comun.createTemporaryOrdenReposicionCarga";
        try {
            String sql;
            PreparedStatement st;
            String temporal = "";
            if (temporary) temporal = " TEMPORARY ";
            
            // TmpOrden
            sql = "DROP "+temporal+" TABLE IF EXISTS " + tmpOrden;
            // Each table is dropped before it is created, so a repeat call in the same session
            // starts from empty tables instead of failing on CREATE.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            st.close();

            // tmpOrden is keyed on idOrdenReposicion alone, which lets the insert ignore steps of
            // the fill skip orders already present.
            sql = "CREATE "+temporal+" TABLE " + tmpOrden + " ( \n"
               + "idOrdenReposicion int(11) NOT NULL DEFAULT 0, \n"
               + "PRIMARY KEY (idOrdenReposicion) \n"
               + ") ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // TmpOrdenPedido
            st.close();
            sql = "DROP "+temporal+" TABLE IF EXISTS " +  tmpOrdenPedido;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            st.close();

            // tmpOrdenPedido holds order, pedido and carga triples. Its primary key makes
            // rerunning the same insert ignore add only triples that are new.
            sql = "CREATE "+temporal+" TABLE " + tmpOrdenPedido + " ( \n"
               + "idOrdenReposicion int(11) NOT NULL DEFAULT 0, \n"
               + "idPedidoSalida int(11) NOT NULL DEFAULT 0, \n"
               + "idCarga int(11) NOT NULL DEFAULT 0, \n"
               + "PRIMARY KEY (idOrdenReposicion,idPedidoSalida,idCarga), \n"
               + "KEY key1 (idOrdenReposicion, idCarga) \n"
               + ")ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            // TmpOrdenPedido2
            st.close();
            sql = "DROP "+temporal+" TABLE IF EXISTS " +  tmpOrdenPedido2;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            st.close();

            // Each table ending in 2 repeats its counterpart's schema exactly, which the fill
            // relies on when it copies rows with select *.
            sql = "CREATE "+temporal+" TABLE " + tmpOrdenPedido2 + " ( \n"
               + "idOrdenReposicion int(11) NOT NULL DEFAULT 0, \n"
               + "idPedidoSalida int(11) NOT NULL DEFAULT 0, \n"
               + "idCarga int(11) NOT NULL DEFAULT 0, \n"
               + "PRIMARY KEY (idOrdenReposicion,idPedidoSalida,idCarga), \n"
               + "KEY key1 (idOrdenReposicion, idCarga) \n"
               + ")ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();         

            // tmpOrdenPedidoArticulo
            st.close();
            sql = "DROP "+temporal+" TABLE IF EXISTS " + tmpOrdenPedidoArticulo ;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            st.close();

            // unidad1 and recogido1 hold the per order, pedido and article totals that the fill
            // sums from tmpOrdenPedidoHueco.
            sql = "CREATE "+temporal+" TABLE " + tmpOrdenPedidoArticulo + " ( \n"
               + "idOrdenReposicion int(11) NOT NULL DEFAULT 0, \n"
               + "idPedidoSalida int(11) NOT NULL DEFAULT 0, \n"
               + "idArticulo varchar(20) NOT NULL DEFAULT '', \n"
               + "unidad1 decimal(15,4) NOT NULL DEFAULT '0.00', \n"
               + "recogido1 decimal(15,4) NOT NULL DEFAULT '0.00', \n"
               + "PRIMARY KEY (idOrdenReposicion,idPedidoSalida,idArticulo) \n"
               + ")ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();  
            
            // tmpOrdenPedidoArticulo2
            st.close();
            sql = "DROP "+temporal+" TABLE IF EXISTS " + tmpOrdenPedidoArticulo2 ;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            st.close();

            sql = "CREATE "+temporal+" TABLE " + tmpOrdenPedidoArticulo2 + " ( \n"
               + "idOrdenReposicion int(11) NOT NULL DEFAULT 0, \n"
               + "idPedidoSalida int(11) NOT NULL DEFAULT 0, \n"
               + "idArticulo varchar(20) NOT NULL DEFAULT '', \n"
               + "unidad1 decimal(15,4) NOT NULL DEFAULT '0.00', \n"
               + "recogido1 decimal(15,4) NOT NULL DEFAULT '0.00', \n"
               + "PRIMARY KEY (idOrdenReposicion,idPedidoSalida,idArticulo) \n"
               + ")ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();             

            // tmpOrdenPedidoHueco
            st.close();
            sql = "DROP "+temporal+" TABLE IF EXISTS " + tmpOrdenPedidoHueco ;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            st.close();

            // This table has only a plain index and no primary key, so several rows for the same
            // hueco, order, pedido and article can coexist, for example when a pedido has more
            // than one line for an article.
            sql = "CREATE "+temporal+" TABLE " + tmpOrdenPedidoHueco + " ( \n"
               + "idOrdenReposicionHueco int(11) NOT NULL DEFAULT 0, \n"
               + "idOrdenReposicion int(11) NOT NULL DEFAULT 0, \n"
               + "idPedidoSalida int(11) NOT NULL DEFAULT 0, \n"
               + "idArticulo varchar(20) NOT NULL DEFAULT '', \n"
               + "unidad1 decimal(15,4) NOT NULL DEFAULT '0.00', \n"
               + "recogido1 decimal(15,4) NOT NULL DEFAULT '0.00', \n"
               + "KEY indice (idOrdenReposicionHueco,idOrdenReposicion,idPedidoSalida,idArticulo) \n"
               + ")ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();              

            // tmpUnidadesPedidas
            st.close();
            sql = "DROP "+temporal+" TABLE IF EXISTS " + tmpUnidadesPedidas ;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            st.close();

            // Holds one total per carga and article; its primary key makes a repeated pair fail
            // the insert.
            sql = "CREATE "+temporal+" TABLE " + tmpUnidadesPedidas + " ( \n"
               + "idCarga int(11) NOT NULL DEFAULT 0, \n"
               + "idArticulo varchar(20) NOT NULL DEFAULT '', \n"
               + "unidad1 decimal(15,4) NOT NULL DEFAULT '0.00', \n"
               + "PRIMARY KEY (idCarga,idArticulo) \n"
               + ")ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();   

            // tmpCarga
            st.close();
            sql = "DROP "+temporal+" TABLE IF EXISTS " + tmpCarga ;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            st.close();

            // tmpCarga and tmpCarga2 each hold distinct carga ids.
            sql = "CREATE "+temporal+" TABLE " + tmpCarga + " ( \n"
               + "idCarga int(11) NOT NULL DEFAULT 0, \n"
               + "PRIMARY KEY (idCarga) \n"
               + ")ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);            
            st.executeUpdate();       

            // tmpCarga2
            st.close();
            sql = "DROP "+temporal+" TABLE IF EXISTS " + tmpCarga2 ;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            st.close();

            sql = "CREATE "+temporal+" TABLE " + tmpCarga2 + " ( \n"
               + "idCarga int(11) NOT NULL DEFAULT 0, \n"
               + "PRIMARY KEY (idCarga) \n"
               + ")ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);            
            st.executeUpdate();             
            
            // tmpOrdenCarga
            st.close();
            sql = "DROP "+temporal+" TABLE IF EXISTS " + tmpOrdenCarga ;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            st.close();

            // Keyed on the order and carga pair, with separate indexes on each column.
            sql = "CREATE "+temporal+" TABLE " + tmpOrdenCarga + " ( \n"
               + "idOrdenReposicion int(11) NOT NULL DEFAULT 0, \n"
               + "idCarga int(11) NOT NULL DEFAULT 0, \n"
               + "PRIMARY KEY (idOrdenReposicion,idCarga), \n"
               + "key orden (idOrdenReposicion), \n"
               + "key carga (idCarga) \n"
               + ")ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);  
            st.executeUpdate();   

            // tmpOrdenCarga2
            st.close();
            sql = "DROP "+temporal+" TABLE IF EXISTS " + tmpOrdenCarga2 ;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            st.close();

            sql = "CREATE "+temporal+" TABLE " + tmpOrdenCarga2 + " ( \n"
               + "idOrdenReposicion int(11) NOT NULL DEFAULT 0, \n"
               + "idCarga int(11) NOT NULL DEFAULT 0, \n"
               + "PRIMARY KEY (idOrdenReposicion,idCarga), \n"
               + "key orden (idOrdenReposicion), \n"
               + "key carga (idCarga) \n"
               + ")ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);  
            st.executeUpdate();   
            // Each statement is closed before st is reassigned. An SQLException stops the
            // sequence, so the tables after the failing one are not created.
            st.close();
            
        } catch (SQLException e) {
            // The error is printed, passed to conf.getMensaje and written to ret as an error
            // response, and the method then returns normally. Callers must check ret before
            // running the fill.
            System.out.println (e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion +": "+ e.getMessage());
        }    
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="repartoOrdenReposicionCarga">
   public static void repartoOrdenReposicionCarga (Configuracion conf, String listaIdOrdenReposicion, String listaIdCargas,
                                          String tmpOrdenPedido,
                                          String tmpOrden, String tmpUnidadesPedidas,
                                          String tmpOrdenPedidoHueco, String tmpOrdenPedidoArticulo, 
                                          String tmpCarga, String tmpOrdenCarga,
                                          String tmpOrdenPedido2,
                                          String tmpOrdenPedidoArticulo2, String tmpOrdenCarga2,
                                          String tmpCarga2,
                                          es.landezo.utiles.rest.Respuesta ret){
	    
        // Fills the tables made by createTemporaryOrdenReposicionCarga, which must exist on this
        // connection and be empty, as that method leaves them. It collects reposition orders with
        // idTipoOrden 100 and a state other than 4, links them to their pedidos and cargas, and
        // spreads each hueco's quantities across pedidos in proportion to what each pedido asked
        // for.
        String funcion = "Comun.repartoOrdenReposicionCarga";
        PreparedStatement stInsert = null;
        try {
            String sqlInsert, sqlObtenerPedidos;
            String sqlObtenerOrdenes;            
            
            // A non-null listaIdCargas is used even when it is empty, and the order list is then
            // ignored. When neither list applies, nothing is seeded and the later steps work on
            // whatever the tables already hold.
            if (listaIdCargas != null){
                List<Long> idsCargas = listaIds(listaIdCargas);
                // Seeds tmpOrden with each qualifying order linked to any of the given cargas. The
                // inner group by lists each carga once and the outer one each order once, so this
                // plain insert does not hit the primary key. marcadores supplies one ? per carga
                // id.
                sqlInsert = "insert into "+tmpOrden+"\n" +
                        "select O.idOrdenReposicion \n" +
                        "from ( \n" +
                        "     select idCarga from CargaPedido where idCarga in ("+marcadores(idsCargas.size(), "?")+") group by 1     ) C \n" +
                        "inner join OrdenReposicionPedidoCarga P on C.idCarga = P.idCarga \n" +
                        "inner join OrdenReposicion O on P.idOrdenReposicion = O.idOrdenReposicion \n" +
                        "where O.idTipoOrden = 100 and O.idEstadoOrdenReposicion <> 4 \n" +
                        "group by 1";
                stInsert = conf.getConexion().getConexion().prepareStatement(sqlInsert);
                for (int i = 0; i < idsCargas.size(); i++) {
                    stInsert.setLong(i + 1, idsCargas.get(i));
                }
                stInsert.executeUpdate();
                stInsert.close();

                // 1.- Obtenemos el idOrdenReposicion y los idPedidoSalida relacionados con las cargas pasadas por parámetro
                sqlObtenerPedidos = "insert ignore into " + tmpOrdenPedido + "\n"
                            + "select O.idOrdenReposicion, P.idPedidoSalida, P.idCarga \n"
                            +"from "+tmpOrden+" O \n"
                            +"inner join OrdenReposicionPedidoCarga P on O.idOrdenReposicion = P.idOrdenReposicion";
                // Step 1 uses insert ignore, so triples already in tmpOrdenPedido are skipped
                // rather than failing on the key.
                stInsert = conf.getConexion().getConexion().prepareStatement(sqlObtenerPedidos);
                stInsert.executeUpdate();
                stInsert.close();

                // 2.- Obtenemos los idOrdenReposicion relacionados con los idPedidoSalida/idCarga anteriores
                sqlObtenerOrdenes = "insert ignore into " + tmpOrden + "\n"
                            + "select PC.idOrdenReposicion \n"
                            +"from "+  tmpOrdenPedido +" P \n"
                            +"inner join OrdenReposicionPedidoCarga PC on P.idPedidoSalida = PC.idPedidoSalida and P.idCarga = PC.idCarga \n"
                            +"inner join OrdenReposicion O on PC.idOrdenReposicion = O.idOrdenReposicion \n"
                            +"where O.idTipoOrden = 100  and O.idEstadoOrdenReposicion <> 4 \n"
                            +"group by 1";
                // Step 2 adds other qualifying orders that share a pedido and carga pair with the
                // collected triples. Step 3 reruns the step 1 statement to bring in those orders'
                // triples. Each step runs once, giving one round of expansion.
                stInsert = conf.getConexion().getConexion().prepareStatement(sqlObtenerOrdenes);
                stInsert.executeUpdate();
                stInsert.close();            
                // 3.- volvemos a obtener los idPedidoSalida/idCarga relacionados con las ordenes de reposicion anteriores
                stInsert = conf.getConexion().getConexion().prepareStatement(sqlObtenerPedidos);
                stInsert.executeUpdate();
                stInsert.close();
                
            } else if (listaIdOrdenReposicion!= null && !listaIdOrdenReposicion.isEmpty()){
                
                // Ids come from listaIds, with one (?) row each. This is a plain insert into a
                // table keyed on idOrdenReposicion, so a repeated id raises an SQLException. The
                // given orders are not filtered by type or state, though the orders added in step
                // 2 are.
                List<Long> idsOrdenes = listaIds(listaIdOrdenReposicion);
                sqlInsert = "insert into "+tmpOrden+" values"+marcadores(idsOrdenes.size(), "(?)")+" \n";
                stInsert = conf.getConexion().getConexion().prepareStatement(sqlInsert);
                for (int i = 0; i < idsOrdenes.size(); i++) {
                    stInsert.setLong(i + 1, idsOrdenes.get(i));
                }
                stInsert.executeUpdate();
                stInsert.close();
                
		// 1.- Obtenemos el idOrdenReposicion y los idPedidoSalida relacionados con las ordenes de reposicion pasadas por parámetro
                sqlObtenerPedidos = "insert ignore into " + tmpOrdenPedido + "\n"
                            + "select O.idOrdenReposicion, P.idPedidoSalida, P.idCarga \n"
                            +"from "+tmpOrden+" O \n"
                            +"inner join OrdenReposicionPedidoCarga P on O.idOrdenReposicion = P.idOrdenReposicion";
                // Steps 1 to 3 repeat the carga branch, starting from the given orders.
                stInsert = conf.getConexion().getConexion().prepareStatement(sqlObtenerPedidos);
                stInsert.executeUpdate();
                stInsert.close();

                // 2.- Obtenemos los idOrdenReposicion relacionados con los idPedidoSalida/idCarga anteriores
                sqlObtenerOrdenes = "insert ignore into " + tmpOrden + "\n"
                            + "select PC.idOrdenReposicion \n"
                            +"from "+  tmpOrdenPedido +" P \n"
                            +"inner join OrdenReposicionPedidoCarga PC on P.idPedidoSalida = PC.idPedidoSalida and P.idCarga = PC.idCarga \n"
                            +"inner join OrdenReposicion O on PC.idOrdenReposicion = O.idOrdenReposicion \n"
                            +"where O.idTipoOrden = 100  and O.idEstadoOrdenReposicion <> 4 \n"
                            +"group by 1";
                stInsert = conf.getConexion().getConexion().prepareStatement(sqlObtenerOrdenes);
                stInsert.executeUpdate();
		
		// 3.- volvemos a obtener los idPedidoSalida/idCarga relacionados con las ordenes de reposicion anteriores 
                stInsert.close();
                stInsert = conf.getConexion().getConexion().prepareStatement(sqlObtenerPedidos);
                stInsert.executeUpdate();                
                
                stInsert.close();
            }
            
            // 3.- el resto
            sqlInsert  = "insert into "+tmpUnidadesPedidas+"\n";
            // Totals unidad1 per carga and article over the pedido lines. The inner group by
            // reduces tmpOrdenPedido to distinct carga and pedido pairs, so a pedido linked to two
            // orders is counted once.
            sqlInsert += "select P.idCarga, L.idArticulo, sum(unidad1) \n";
            sqlInsert += "from ( \n";
            sqlInsert += "     select idCarga, idPedidoSalida \n";
            sqlInsert += "     from "+tmpOrdenPedido+"\n";
            sqlInsert += "     group by 1, 2     ) P \n";
            sqlInsert += "inner join PedidoSalidaLinea L on P.idPedidoSalida = L.idPedidoSalida \n";
            sqlInsert += "group by 1, 2";                 
            stInsert = conf.getConexion().getConexion().prepareStatement(sqlInsert);
            stInsert.executeUpdate();

            stInsert.close();
            // Prorates each OrdenReposicionHueco quantity by the pedido line's share of the carga
            // total, SL.unidad1/UP.unidad1. If a carga asks for 10 of an article, one pedido line
            // asks for 4, and a hueco row has unidad1 5 and recogido1 3, that pedido gets 2 and
            // 1.2.
            sqlInsert  = "insert into "+tmpOrdenPedidoHueco+"\n";
            sqlInsert += "select ORH.idOrdenReposicionHueco, OP.idOrdenReposicion, OP.idPedidoSalida, SL.idArticulo, \n";
            sqlInsert += "SL.unidad1/UP.unidad1*ORH.unidad1 as unidad1, \n";
            sqlInsert += "SL.unidad1/UP.unidad1*ORH.recogido1 as recogido1 \n";
            sqlInsert += "from "+tmpOrdenPedido+" OP \n";
            sqlInsert += "inner join PedidoSalidaLinea SL on OP.idPedidoSalida = SL.idPedidoSalida \n";
            sqlInsert += "inner join OrdenReposicionHueco ORH on OP.idOrdenReposicion = ORH.idOrdenReposicion and SL.idArticulo = ORH.idArticulo \n";
            sqlInsert += "inner join "+tmpUnidadesPedidas+" UP on OP.idCarga = UP.idCarga and SL.idArticulo = UP.idArticulo "; 
            stInsert = conf.getConexion().getConexion().prepareStatement(sqlInsert);
            stInsert.executeUpdate();

            // 4.- incluimos los idOrdenReposicion en tmpOrdenPedidoArticulo
            stInsert.close();
            // Collapses the prorated hueco rows to one total per order, pedido and article, which
            // is the grain of tmpOrdenPedidoArticulo's primary key.
            sqlInsert = "insert into "+tmpOrdenPedidoArticulo+"\n" +
                        "select idOrdenReposicion, idPedidoSalida, idArticulo, sum(unidad1), sum(recogido1) \n" +
                        "from "+tmpOrdenPedidoHueco+"\n" +
                        "group by 1, 2, 3";
            stInsert = conf.getConexion().getConexion().prepareStatement(sqlInsert);
            stInsert.executeUpdate();
            
            stInsert.close();
            // tmpCarga gets the distinct cargas of the collected triples.
            sqlInsert = "insert into "+tmpCarga+" select idCarga from "+tmpOrdenPedido+" group by 1";
            stInsert = conf.getConexion().getConexion().prepareStatement(sqlInsert);
            stInsert.executeUpdate();
            
            stInsert.close();
            // tmpOrdenCarga gets the distinct order and carga pairs of the collected triples.
            sqlInsert = "insert into "+tmpOrdenCarga+" select idOrdenReposicion, idCarga from "+tmpOrdenPedido+" group by 1, 2";
            stInsert = conf.getConexion().getConexion().prepareStatement(sqlInsert);
            stInsert.executeUpdate();  
        
            // tmpOrdenPedido2
            stInsert.close();
            // The tables ending in 2 receive identical copies. MySQL cannot open the same
            // TEMPORARY table twice in one statement, so a query needing the data twice can read
            // the copy as the second reference.
            sqlInsert = "insert into "+tmpOrdenPedido2+" select * from "+tmpOrdenPedido;
            stInsert = conf.getConexion().getConexion().prepareStatement(sqlInsert);
            stInsert.executeUpdate();
            
            // tmpOrdenPedidoArticulo2
            stInsert.close();
            sqlInsert = "insert into "+tmpOrdenPedidoArticulo2+" select * from "+tmpOrdenPedidoArticulo;
            stInsert = conf.getConexion().getConexion().prepareStatement(sqlInsert);
            stInsert.executeUpdate();
            
            // tmpOrdenCarga2
            stInsert.close();
            sqlInsert = "insert into "+tmpOrdenCarga2+" select * from "+tmpOrdenCarga;
            stInsert = conf.getConexion().getConexion().prepareStatement(sqlInsert);
            stInsert.executeUpdate();   
            
            // tmpCarga2
            stInsert.close();
            sqlInsert = "insert into "+tmpCarga2+" select * from "+tmpCarga;
            stInsert = conf.getConexion().getConexion().prepareStatement(sqlInsert);
            stInsert.executeUpdate();              
             
            stInsert.close();
            
        } catch (SQLException e) {
            System.out.println (e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion +": "+ e.getMessage());
        } finally {
            // Under JDBC, closing an already closed statement has no effect, so this close matters
            // only when an exception left a statement open.
            cerrarST(stInsert);
        }
    }
    //</editor-fold>
    
    
    public static int configuracionValorInteger (Configuracion conf, String variable, Integer idCentro, Integer idAlmacen) {
        // Resolves a numeric setting across the almacen, centro, empresa and default levels, built
        // as one UNION, and reads the first row returned. Returns -1 when no row comes back, when
        // the setting's tipo_campo is not 0, 1 or 4, or after printing an SQLException.
        int ret = -1;
        try {
            // An idAlmacen of 0 drops the almacen select and an idCentro of 0 drops the centro
            // select. Each select that is kept ends in UNION so the next one attaches. Both ids
            // are Integer and are unboxed for these checks, and variable is written into the text
            // between quotes.
            String sql = (idAlmacen == 0?"":" SELECT if(CV.tipo_campo in (0,1,4) , CA.valorNum, -1) as valor, CV.clave \n"
                         +" FROM ConfiguracionValores CV \n"
                         +"     INNER JOIN ConfiguracionAlmacen CA ON CA.clave = CV.clave and \n"
                         +"                                           CA.idCentro = "+idCentro+" and \n"
                         +"                                           CA.idAlmacen = "+idAlmacen+" \n"
                         +" WHERE CV.clave = '"+variable+"' and CV.visibleEnAlmacen = 1\n"
                         +"UNION\n"); 
                               
                        
            sql += (idCentro == 0?"":" SELECT if(CV.tipo_campo in (0,1,4) , CA.valorNum, -1) as valor, CV.clave \n"
                         +" FROM ConfiguracionValores CV \n"
                         +"     INNER JOIN ConfiguracionCentro CA ON CA.clave = CV.clave and \n"
                         +"                                         CA.idCentro = "+idCentro+" \n"
                         +" WHERE CV.clave = '"+variable+"' and CV.visibleEnCentro = 1\n"
                         +"UNION\n"); 
            
            // The empresa select falls back to the default valorNum through ifnull when
            // ConfiguracionEmpresa has no row. The final select yields the default whenever the
            // key exists. UNION drops identical rows, so an equal value at several levels appears
            // once.
            sql += " SELECT if(CV.tipo_campo in (0,1,4) , ifnull(CO.valorNum, CV.valorNum), -1) as valor, CV.clave \n"
                    +" FROM ConfiguracionValores CV \n"
                    +"     LEFT JOIN ConfiguracionEmpresa CO ON CV.clave = CO.clave \n"
                    +" WHERE CV.clave = '"+variable+"' and CV.visibleEnEmpresa = 1 \n"
                    +"  UNION\n"
                    +" SELECT if(CV.tipo_campo in (0,1,4) , CV.valorNum, -1) as valor, CV.clave \n"
                    +"\tFROM ConfiguracionValores CV \n"
                    +"\tWHERE CV.clave = '"+variable+"' ";
           
            
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                ret = rs.getInt("valor");
            } 
            rs.close();
            st.close();
        } catch (SQLException ex) {
            ex.getMessage();
            System.out.println("Error en ConfiguracionValorInteger (2) --> "+ex);
        }
        return ret;
    }
    
    /**
     * Parses a comma-separated id list, tolerating parentheses and spaces, so (12, 7,) gives [12,
     * 7]. Empty pieces are skipped. A non-numeric piece becomes an SQLException, so the caller's
     * SQL error handling reports it.
     */
    private static List<Long> listaIds(String lista) throws SQLException {
        List<Long> ids = new ArrayList<>();
        for (String valor : lista.split(",")) {
            String id = valor.replace("(", "").replace(")", "").trim();
            if (id.isEmpty()) continue;
            try {
                ids.add(Long.valueOf(id));
            } catch (NumberFormatException e) {
                throw new SQLException("Identificador no válido: " + id);
            }
        }
        return ids;
    }
    
    /**
     * Returns cantidad copies of marcador joined by commas: 3 and ? give ?,?,?, and 2 and (?) give
     * (?),(?); a cantidad of 0 gives an empty string.
     */
    private static String marcadores(int cantidad, String marcador) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cantidad; i++) {
            if (i > 0) sb.append(",");
            sb.append(marcador);
        }
        return sb.toString();
    }
    
    /**
     * Null-tolerant close that swallows SQLException, for use in cleanup paths.
     */
    public static void cerrarST(Statement st){
        try {
            if (st != null)
                st.close();
        } catch (SQLException ex) {}
    }
    
    
    /**
     * Builds the temporary table tmp_Tabla_Maximo with one row per almacen of idCentro found in
     * CentroAlmacen, holding that almacen's hueco_cantidad_maxima_articulo setting, and returns
     * the table name for the caller to join. Being TEMPORARY, the table exists only on this
     * connection. Each stage reports its SQLException through Mensajes.error along with the
     * failing SQL, and the method carries on.
     */
    public static String calcularTablaMaximo(Configuracion conf, int idCentro){
        
        String funcion = "Comun.calcularTablaMaximo";
        String tmp_tabla_maximo = "tmp_Tabla_Maximo";
        String sql = "";
        PreparedStatement st = null, st2 = null;
        
            // Runs before the CREATE below, which fails when a table named tmp_Tabla_Maximo
            // already exists on this connection.
            conf.dropTable(tmp_tabla_maximo, funcion, true);
  
        try {
	sql =  " CREATE  TEMPORARY TABLE "+tmp_tabla_maximo+" ( \n";
	sql += "  idCentro int(10) unsigned NOT NULL DEFAULT 0, \n";
	sql += "  idAlmacen int(10) unsigned NOT NULL DEFAULT 0, \n";
	sql += "  maximo int(11) NOT NULL DEFAULT 0, \n";
	sql += "  KEY  Idx_tabla_Maximo_1(idCentro,idAlmacen) \n";
	sql += "  ) ENGINE=MyISAM DEFAULT CHARSET=latin1;";
	st = conf.getConexion().getConexion().prepareStatement(sql);
        st.executeUpdate();
	} catch (SQLException e){Mensajes.error(funcion + ": "+e.getMessage()+"\n SQL --> \n"+ sql);
        }


	try {        
        sql = " SELECT idCentro, idAlmacen \n";
        sql += " FROM CentroAlmacen \n";
        sql += " WHERE idCentro = "+idCentro;
        // Closes the CREATE statement before st is reused for the select.
        cerrarST(st);

        st = conf.getConexion().getConexion().prepareStatement(sql);         
        ResultSet rs = st.executeQuery();
        
        while (rs.next()) {
                // One insert per almacen. Each statement is closed once it has run.
                sql = " INSERT "+tmp_tabla_maximo+" (idCentro, idAlmacen, maximo) VALUES( "+idCentro+","+rs.getInt("idAlmacen")+","+
                           conf.ConfiguracionValorInteger("hueco_cantidad_maxima_articulo", idCentro, rs.getInt("idAlmacen"))+") ";
                
                // The maximum is read through conf.ConfiguracionValorInteger for the centre and
                // this almacen, and all three numbers are written into the INSERT text.
                st2= conf.getConexion().getConexion().prepareStatement(sql); 
                st2.executeUpdate();
                cerrarST(st2);
        }
        rs.close();
        
        } catch (SQLException e){Mensajes.error(funcion + ": "+e.getMessage()+"\n SQL --> \n"+ sql);
        }
        // Both closes tolerate null, so they run safely whether the loop ran, was skipped or
        // failed.
        cerrarST(st);
        cerrarST(st2);
        
        return tmp_tabla_maximo;
    }
   
}
