package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Configuracion;
import es.landezo.ittws.controllers.entities.EtiquetasFormatos;
import es.landezo.ittws.controllers.entities.PaletLinea;
import es.landezo.ittws.controllers.entities.PaletLineaPK;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.Etiqueta;
import es.landezo.ittws.controllers.entities.custom.Expedicion;
import es.landezo.ittws.controllers.entities.custom.ImpresionPackingListExpedicionCompleto;
import es.landezo.ittws.controllers.entities.custom.ParametrosBuscarListado;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.utiles.rest.CallREST;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

/**
 * Every member is static, so callers never create an instance. The methods share no state except
 * claveEncryptacion, and each database helper prepares its statements on the connection returned
 * by conf.getConexion().getConexion() for the Configuracion it receives.
 */
public class ComunController {

  
  /**
   * Prefix that getPassword puts in front of the licence serial. Being public, static and not
   * final, it is one value for the whole process, and any code that reassigns it changes every
   * password computed afterwards.
   */
  public static String   claveEncryptacion = "CLAVE_ENCRIPTACION_PLACEHOLDER";

  
  
  
// CREAR PETICION =============================================================

  public static Peticion crearPeticion(String usuario, String password, String metodo) {
    // Basic request with only user, password and method name set. The other overloads call this
    // one first, so a field set here reaches every request built by this class.
    Peticion p = new Peticion();
    p.setUsuario(usuario);
    p.setPassword(password);
    p.setMetodo(metodo);
    
    return p;
  }

  /**
   * Adds the tracking value on top of the three-argument request; a null tracking is handed to the
   * setter unchanged, like every other argument here.
   */
  public static Peticion crearPeticion(String usuario, String password, String metodo, String tracking) {
    Peticion p = crearPeticion(usuario, password, metodo);    
    p.setTracking(tracking);
    
    return p;
  }
  
  /**
   * Builds the request through the four-argument overload, so user, password, method and tracking
   * are set before the seven numbered parameters are copied onto it in order, each passed as
   * given, including null.
   */
  public static Peticion crearPeticion(String usuario, String password, String metodo, String tracking, String parametros, 
                                        String parametro1, String parametro2, String parametro3, String parametro4, 
                                        String parametro5, String parametro6, String parametro7) {
    Peticion p = crearPeticion(usuario, password, metodo, tracking);    
    p.setParametro1(parametro1);
    p.setParametro2(parametro2);
    p.setParametro3(parametro3);
    p.setParametro4(parametro4);
    p.setParametro5(parametro5);
    p.setParametro6(parametro6);
    p.setParametro7(parametro7);
    
    return p;
  }

  
// LLAMADA ITTWS ==============================================================
  
  public static Respuesta llamadaITTWS(Configuracion config, Peticion p) {
    // The class and method name prefix every error text, so a caller reading the Respuesta can
    // tell which helper produced the message.
    String    funcion = ComunController.class.getSimpleName() + ".llamadaITTWS";
    Respuesta r       = new Respuesta();

    // Both arguments are checked before any network call is made; on null the freshly created
    // Respuesta is returned carrying only the error.
    if (config == null) {
      r.respuestaError(funcion + ": Objeto configuración no iniciado");
      return r;
    }
    
    if (p == null) {
      r.respuestaError(funcion + ": Objeto petición no iniciado");
      return r;
    }

    // Prints the endpoint to standard output. The path is the configured base URL with 'post'
    // appended directly, so no separator is inserted between the two parts.
    System.out.println(config.getUrlServidorJava() + "post");
    
    try {
      // Sends the Peticion serialized to JSON by CallREST.objectToJson and casts the reply,
      // decoded as a Respuesta, back to this package's type. Any exception, such as a connection
      // or decoding failure, leaves r as the locally created object and records the message in it,
      // so the exception path always returns a non-null result.
      r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
      
    } catch (Exception ex) {
      r.respuestaError(funcion+": "+ex.getMessage());
    }

    
    return r;
  }

  
  
// MYSQL - obtener contraseña ========================================================================
 
 public static String getPassword(es.landezo.ittwscomun.Configuracion conf) {
   // Reads the serie column of the licencia row with id 1 and returns it prefixed with
   // claveEncryptacion. An empty string comes back both when the row is missing and when the query
   // fails, so a caller cannot tell those two cases apart from the result alone.
   String funcion = ComunController.class.getSimpleName()+".getPassword";
   String password = "";
   
   // The statement has no parameters; the row id is fixed in the SQL text itself.
   String sql = "" +
     "SELECT serie " +
     "FROM licencia " +
     "WHERE id = 1";
   
   // try-with-resources closes the ResultSet and then the statement on every path, including when
   // executeQuery or next throws an SQLException.
   try (
     PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
     ResultSet         rs = st.executeQuery();
   ) {
     // Obtiene la contraseña
     if (rs.next()) password = claveEncryptacion+rs.getString("serie");
   
   } catch (SQLException e) {
      // The message is printed and passed to conf.getMensaje with the method prefix; password
      // keeps its empty initial value, which is what the caller receives.
      System.out.println(e.getMessage());
      conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
   }
 
   return password;
 }
 
  
  
// MYSQL - obtener formato buscar listado =====================================================
// Busca el formato de buscar archivo de listado (impresión) en tabla FormatosTercero.


  public static ParametrosBuscarListado getBuscarFormatoTercero(es.landezo.ittwscomun.Configuracion conf, ParametrosBuscarListado parametros) {
    // Looks up one FormatosTercero row for the listing, centre, customer, optional customer
    // centre, article and print type held in parametros, and returns it as a new
    // ParametrosBuscarListado, or null when nothing matches or the query fails. Values are
    // concatenated into the SQL text, with only the article id passed through Cadenas.SQLQuoted.
    // getIdArticulo must not return null, because isEmpty is called on it.
    String funcion = ComunController.class.getSimpleName()+".getBuscarFormatoTercero";
    // valores devueltos
//    orden       : 0 --> calculado (articulo); 1 --> calculado (tercero); 2 --> predeterminado
    
    ParametrosBuscarListado f = null;
   
    // The orden column computed in the query ranks each match: 0 when the row names an article,
    // otherwise 1 when it names a customer centre, otherwise 2. With ORDER BY idCentro, orden and
    // LIMIT 1, the lowest idCentro is compared first, so a centre-0 row comes before a row of the
    // requested centre, and orden only breaks ties within one centre.
    try {
      // Busca el formato para el actual artículo ------------------------------------
      // Solo devuelve un registro, el de mayor prioridad
      String sql = 
        " SELECT formato, tipologia, logo, idPlantillaIntercambio, \n" +
        "           if( idArticulo <> '', 0, if(idTerceroCentro is not null, 1, 2)) as orden, \n" +   // prioridad
        "           texto1, texto2, texto3 \n" +
        " FROM FormatosTercero \n" +
        " WHERE idListado = "+ parametros.getIdListado() +" \n" +
        " AND   idCentro in(0, "+ parametros.getIdCentro() +") \n";
      
      // With a customer centre above zero, rows for either the customer or that centre qualify;
      // with zero or a negative value only rows for the customer do. Example: idTercero 5 and
      // idTerceroCentro 12 add the condition (idTercero = 5 or idTerceroCentro = 12).
      if (parametros.getIdTerceroCentro() > 0)
        sql += 
          " AND (idTercero = "+ parametros.getIdTercero() +" or idTerceroCentro = "+ parametros.getIdTerceroCentro() +")\n";
      else
          sql += 
            " AND idTercero = "+ parametros.getIdTercero() +"\n";

      
      // Art.
      if (parametros.getIdArticulo().isEmpty())
        sql += 
          " AND idArticulo = '' ";     // en el caso que el artículo venga vacío
      else
        sql += 
          " AND idArticulo = "+ Cadenas.SQLQuoted(parametros.getIdArticulo());

      // The article filter above is an exact match, so an article-specific call never returns a
      // generic row whose idArticulo is empty; getBuscarFormatoListado obtains that fallback by
      // clearing the article and calling again. The type filter then keeps only rows whose
      // tipologia equals getTipo, and LIMIT 1 leaves at most one row.
      sql += 
        " AND tipologia = " + parametros.getTipo() +
            "\n ORDER BY idCentro, orden \n" +
        " LIMIT 1 ";
               

      // The statement is prepared from the finished text and executed with no bound parameters.
      try (
        PreparedStatement st = conf.getConexion().getConexion().prepareStatement( sql);
        ResultSet         rs = st.executeQuery();
      ) {
        // Only the first, highest-ranked row is read. f stays null when the result is empty, and
        // that null is how the caller decides to move on to the next source of formats.
        if (rs.next()) {
          f = new ParametrosBuscarListado();
          f.setFormato(rs.getString("formato"));
          f.setTipo(rs.getInt("tipologia"));
          f.setLogo(rs.getString("logo"));
          // orden is copied so the caller can tell whether the match came from an article row, a
          // customer-centre row or a customer-only row.
          f.setOrden(rs.getInt("orden"));
          f.setTexto1(rs.getString("texto1"));
          f.setTexto2(rs.getString("texto2"));
          f.setTexto3(rs.getString("texto3"));
          f.setIdPlantillaIntercambio(rs.getInt("idPlantillaIntercambio"));
        }
      }

    } catch (SQLException e) {
      // On SQL failure the message is printed and sent to conf.getMensaje, and null is returned
      // exactly as for no match.
      System.out.println (e.getMessage());
      conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
    }

    return f;
  }

  
  
// Generar barras EAN-128 ====================================================================

public static String componerCogidoEAN128(String codigoArticulo, String lote, double cantidad, boolean legible) {
  // Builds the article GS1-128 text from AI 241 carrying codigoArticulo, AI 10 carrying the lot
  // only when it is not blank after trimming, and AI 37 carrying the quantity, in that order. With
  // legible true each part is bracketed for display by add_IA; otherwise get_IA writes the AI
  // digits followed by the normalised value and, where the AI length is variable and the value is
  // short, a GS terminator.
  String ean128="";
  
  // A null lot is treated as empty and a non-null one is trimmed, so a lot made only of spaces
  // leaves out the AI 10 part entirely.
  if (lote == null) lote= "";        else lote= lote.trim();
  // Whole quantities lose the trailing '.0' so they print without decimals: 12.0 becomes '12',
  // while 2.5 stays '2.5'. Double.toString writes a single decimal point, so replace only removes
  // that trailing '.0'.
  String cant= String.valueOf(cantidad);
  cant = cant.endsWith(".0") ?cant.replace(".0", ""): cant;

  // Example with code 'ABC', lot 'L1' and quantity 12.0: the readable form is
  // '(241)ABC(10)L1(37)12'.
  if (legible) {
    ean128 += add_IA("241", codigoArticulo, true);

    if (!lote.isEmpty()) ean128 += add_IA("10", lote, true);

    ean128 += add_IA("37", cant, true);

  } else {
    // Example for the same input: get_IA gives '241ABC', '10L1' and '3712', each followed by the
    // GS character because every value is shorter than its AI maximum. A fractional quantity is
    // truncated in this form, so 2.5 is encoded as '3702' plus GS while the readable form shows
    // '(37)2.5'.
    ean128 += get_IA("241", codigoArticulo, true, false);

    if (!lote.isEmpty()) ean128 += get_IA("10", lote, true, false);

    ean128 += get_IA("37", cant, true, false);
  }

  // An empty article code drops AI 241 from the encoded form, because get_IA prefixes the AI only
  // to a non-empty value, but the readable form still contains '(241)'.
  return ean128;
} // componerCogidoEAN128


/**
 * Formats one AI for a barcode string. With mostrar true it returns the readable '(AI)value' form;
 * with mostrar false it returns the AI digits and value as they go into the symbol. AIs outside
 * the three groups below give an empty string, and null arguments count as empty.
 */
public static String add_IA(String tipo_IA, String valor_IA, boolean mostrar) {
/*
*   EAN - 128
**/
  String
    limitadorCampo = String.valueOf((char) 29),   // charCode(29);
    codigo = "";
  char c;
  
  // Nulls are normalised first, so the later equals and replace calls never see null. For the
  // fixed-length AIs 00, 01, 02, 11, 15, 17 and 20 the value is used as given with no terminator
  // handling: AI 17 with '241231' gives '(17)241231' in readable form and '17241231' encoded.
  if (valor_IA == null) valor_IA = "";
  if (tipo_IA  == null) tipo_IA  = "";

  // Longitud fija ----------------------------------------------------------------
  if (
       tipo_IA.equals("00")  // SSCC
    || tipo_IA.equals("01") 
    || tipo_IA.equals("02")  
    || tipo_IA.equals("15") 
    || tipo_IA.equals("17")  // Fecha máxima de consumo
    || tipo_IA.equals("20") 
    || tipo_IA.equals("11")  // Fecha de fabricación
    
   )         
    if (mostrar) 
      codigo += "("+ tipo_IA +")"+ valor_IA;
    else 
      codigo += tipo_IA +""+ valor_IA;

  // Longitud variable ------------------------------------------------------------
  else if (
       tipo_IA.equals("10")  // nº lote
    || tipo_IA.equals("21")  // nº serie
    || tipo_IA.equals("30")  
    || tipo_IA.equals("37") 
    || tipo_IA.equals("91")  // código interno del cliente
    || tipo_IA.equals("98")  // GS1
    || tipo_IA.equals("400")
    || tipo_IA.equals("240") 
    || tipo_IA.equals("241") 
    )
    if (mostrar) {
      // The readable form strips GS characters that get_IA appended to short values, so a stored
      // lot of 'L1' plus GS is shown as '(10)L1'.
      valor_IA= valor_IA.replace(limitadorCampo, "");
      codigo += "("+ tipo_IA +")"+ valor_IA;
      
    } else {
      
      // In the encoded form of AIs 10, 21 and 400 the output is '>6' followed by the AI and the
      // value, for example '>610L1' plus GS for lot 'L1'; the other variable-length AIs are
      // written as AI plus value with no prefix.
      if (tipo_IA.equals("10") 
          || tipo_IA.equals("21")
          || tipo_IA.equals("400"))        
      {
        int posicionCampoLimitador= 0;

        // Busca el primer carácter que no sea dígito ni limitador de campo
        for (posicionCampoLimitador=0; posicionCampoLimitador<valor_IA.length(); posicionCampoLimitador++)    {
          c= valor_IA.charAt(posicionCampoLimitador);
          String cc = String.valueOf(c);
          boolean isDigit = Character.isDigit(c);
          
          // The scan stops at the first character that is neither a digit nor the GS separator;
          // for '12A' it stops at index 2.
          if (!cc.equals(limitadorCampo) && !isDigit) break;
        } 

        if (posicionCampoLimitador <= valor_IA.length())
          codigo += ">6"+ tipo_IA +""+ valor_IA;
        else
          codigo += tipo_IA +""+ valor_IA;

      } else
        codigo += tipo_IA +""+ valor_IA;
    }

  // cantidad variable en metros
  else if (tipo_IA.equals("31")) { // Longitud 6 + decimales
    // The readable AI 31 form puts the first character inside the bracket and the last six
    // characters after it: '1234567' gives '(311)234567'. A value shorter than six characters
    // makes substring throw StringIndexOutOfBoundsException, which is not caught in this method.
    if (mostrar) {
  		String left=  valor_IA.substring(0, 1);             // primer dígito
  		String right= valor_IA.substring(valor_IA.length()-6, valor_IA.length());    // 6 últimos dígitos
      codigo += "("+ tipo_IA + left +")"+ right;
      
    } else
      codigo += tipo_IA +""+ valor_IA;
  }

  return codigo;
}

/**
 * Normalizes one AI value for the encoded symbol. An unknown AI or an out-of-range length gives
 * "". With mostrar_IA, the AI number is written before the value.
 */
public static String get_IA( String tipo_IA, String valor_IA, boolean mostrar_IA, boolean longfija) {
/*
*   EAN - 128
*/
String 
  limitadorCampo = String.valueOf((char) 29),   // charCode(29)
  codigo = "",
  p;
float
  unidades_flo;
int
  unidades_int;

  // Null arguments are treated as empty, so an unknown or empty AI falls through every branch and
  // the method returns an empty string.
  if (tipo_IA  == null) tipo_IA  = "";
  if (valor_IA == null) valor_IA = "";

  // SSCC
  if  (tipo_IA.equals("00"))  { 
    // AI 00: shorter values are padded on the right with zeros to 18 characters, and longer ones
    // become empty. '12345' becomes '12345' followed by thirteen zeros; an empty value also takes
    // the padding branch and becomes eighteen zeros.
    codigo = valor_IA;
    
    if (codigo.length() < 18)
      for (int i=0, n=18-codigo.length(); i<n; i++) 
        codigo += "0";
    else if (codigo.length() > 18 || codigo.isEmpty())
      codigo = "";
    
  }
  
  // GTIN
  else if (tipo_IA.equals("01") 
    || tipo_IA.equals("02")  )  { 
    codigo = valor_IA;
    // A 13-digit GTIN gets a leading "0" to reach 14 characters. Any other length except 14
    // becomes empty.
    if      (codigo.length() == 13) codigo = "0" + codigo;
    else if (codigo.length() != 14) codigo = "";
    
  }

  // Nº de lote, nº de serie
  else if (tipo_IA.equals("10") 
    || tipo_IA.equals("21")  )  { 
    // Lot and serial: a non-empty value under 20 characters gets the GS terminator, exactly 20
    // characters are kept as they are, and a longer value becomes empty. An empty value stays
    // empty, so the AI is not written at all.
    codigo = valor_IA;
    if (codigo.length() > 0)
      if (codigo.length() < 20) codigo += limitadorCampo;
      else if (codigo.length() != 20) codigo = "";
    
  }

  // Fechas
  else if (tipo_IA.equals("15") 
    || tipo_IA.equals("17") 
    || tipo_IA.equals("11") )  { 
    // Dates are parsed by Fecha.convierteFechaEng, reformatted by Fecha.formateaFechaCortaEng, and
    // stripped of '/' or '-' separators. An empty value or '0' gives an empty result, and a
    // formatted date containing neither separator also leaves the result empty.
    codigo= "";
    
    String sFecha = valor_IA;
    if (!sFecha.isEmpty() && !sFecha.equals("0")) {
      Date fecha= lr.utiles.Fecha.convierteFechaEng(sFecha);
      sFecha = lr.utiles.Fecha.formateaFechaCortaEng(fecha);
      if ( sFecha.contains("/")) codigo = sFecha.replaceAll("/", "");
      if ( sFecha.contains("-")) codigo = sFecha.replaceAll("-", "");
    }
  }

  // Dos últimos dígitos del valor
  else if (tipo_IA.equals("20")) {
    // AI 20 keeps the last two digits of the integer value and drops a leading zero: '1234' gives
    // '34', '105' gives '5' and '7' gives '7'. A value that is not an integer, such as '1.5',
    // throws NumberFormatException, which callers like pasarIAs catch.
    unidades_int = Integer.parseInt(valor_IA);
    p = Integer.toString(unidades_int);
    int lastCharTwoIndex = Math.max(0, p.length() - 2);
    int lastTwoDigits = Integer.parseInt(p.substring(lastCharTwoIndex));
    codigo = String.valueOf(lastTwoDigits);
    if (codigo.length() > 2) codigo = "";
  }

  // Unidades variables
  else if (tipo_IA.equals("30") 
    || tipo_IA.equals("37") 
    || tipo_IA.equals("300") 
    || tipo_IA.equals("370") ) { 
    // A decimal value is truncated toward zero first, so '12.7' becomes '12'. Parsing as double
    // also accepts the exponent form Float.toString uses for large numbers, so '1.0E7' becomes
    // '10000000'. A value beyond the int range saturates in the cast to 2147483647, whose ten
    // digits the length rule below turns into an empty result.
    if ( valor_IA.contains(".")) {
      double p2 = Double.parseDouble(valor_IA);
      p2 = (int) p2;
      valor_IA = String.valueOf((int)p2);
    }
    
    // Text that is not a number throws NumberFormatException here, which propagates to the caller.
    unidades_int = Integer.parseInt(valor_IA);
    // Exactly eight digits are kept unchanged and nine or more become empty; shorter values are
    // adjusted below.
    codigo = String.valueOf(unidades_int);
    
    // Pongo el número de digitos
    if (codigo.length() < 8) {
      // en caso de ser impar el código, se añade un 0 delante
      if(codigo.length() % 2 != 0) {
        // Example: 123 becomes '0123'. For AI 300 or 370 a '0' is then appended, giving '01230',
        // which longfija pads to '00001230' and otherwise ends with GS.
        codigo = "0" + codigo;
      }
      
      if (codigo.length() < 8 && (tipo_IA.equals("300") 
              || tipo_IA.equals("370"))) {
        codigo = codigo + "0";
      }
      // With longfija the value is zero-padded in front to 8 characters; otherwise a value shorter
      // than 8 ends with GS. Values longer than 8 become empty.
      if (codigo.length() < 8 && longfija)
        for (int i=0, n=8-codigo.length(); i<n; i++) 
          codigo = "0" + codigo;    // relleno con tantos ceros delante como sea necesario
      else if (codigo.length() < 8)
        codigo += limitadorCampo;

    } else if (codigo.length() != 8) 
      codigo = "";
    
  }

  // Código (restringido) cliente o compras
  else if (tipo_IA.equals("240") 
    || tipo_IA.equals("241")     )  { 
    // AIs 240 and 241: a non-empty value under 30 characters gets GS, exactly 30 characters are
    // kept, and a longer one becomes empty; 'ABC' gives 'ABC' plus GS.
    codigo = valor_IA;
    if (codigo.length() > 0)
      if (codigo.length() < 30) codigo += limitadorCampo;
      else if (codigo.length() != 30) codigo = "";
    
  }

  else if (tipo_IA.equals("400")     )  { 
    // AI 400 follows the same 30-character rule as 240 and 241.
    codigo = valor_IA;
    if (codigo.length() > 0)
      if (codigo.length() < 30) codigo += limitadorCampo;
      else if (codigo.length() != 30) codigo = "";
    
  }

  // cantidad variable en metros
  else if (tipo_IA.equals("31")) { // Longitud 6 + decimales
    // AI 31 formats the value with six decimals in the default locale, records where the decimal
    // comma or point was, and removes it. For '2.5' in a point locale: '2.500000', separator index
    // 1, digits '2500000', and unidades_int becomes 7 - 1 + 1 = 7. Those seven digits are longer
    // than six, so they are returned as they are; a non-numeric value throws
    // NumberFormatException.
    unidades_flo = Float.parseFloat(valor_IA);
    codigo = String.format("%.6f", unidades_flo);
    unidades_int = codigo.indexOf(",");
    codigo = codigo.replace(",", "");
    if (unidades_int == -1) {
      unidades_int = codigo.indexOf(".");
      codigo = codigo.replace(".", "");
    }

    if (unidades_int != 0)
      unidades_int = codigo.length()-unidades_int+1;            // (len - p +1)

    if (codigo.length() <= 6){
      String s = "";
      for(int i=0; i<6-codigo.length(); i++) s+="0";
      codigo = codigo + "0" + String.valueOf(unidades_int) + s;
      
    } 
  }

  // The AI number is prepended only to a non-empty result, so a value rejected above produces no
  // AI at all. With mostrar_IA false the caller receives the bare value, which is how pasarIAs
  // stores it.
  if (!codigo.isEmpty() && mostrar_IA) codigo = tipo_IA + codigo;

  return codigo;
}




// FUNCIONES PARA LA IMPRESION DIRECTA - ZPL ======================================================


  public static void lineasPackingListZPL (ArticuloCustom ac, Map<String, String> lista, int lineasMax) {
    // The article goes on line 1 (written even when lineasMax is below 1), and the lines after it
    // up to lineasMax are blanked. Keys look like "1" + line + "_field", e.g. "12_cantidad" for
    // line 2.
    int linea = 1;

    
    // The quantity goes in twice, under _cantidad and _cantidadD2, both as the text of getEnviado;
    // description, second description, reference and article id follow. Example with lineasMax 3:
    // the 11_ keys hold the article, and the 12_ and 13_ keys are set to empty strings,
    // overwriting whatever the map held under them.
    lista.put("1"+linea+"_cantidad",            String.valueOf(ac.getEnviado()));
    lista.put("1"+linea+"_cantidadD2",          String.valueOf(ac.getEnviado()));
    lista.put("1"+linea+"_descripcion",         ac.getDescripcion());
    lista.put("1"+linea+"_descripcion2",        ac.getDescripcion2());
    lista.put("1"+linea+"_referencia",          ac.getReferencia());
    lista.put("1"+linea+"_idArticulo",          ac.getIdArticulo());
    linea++;

    if (linea <= lineasMax) {
      do {
        lista.put("1"+linea+"_cantidad",            "");
        lista.put("1"+linea+"_cantidadD2",          "");
        lista.put("1"+linea+"_descripcion",         "");
        lista.put("1"+linea+"_descripcion2",        "");
        lista.put("1"+linea+"_referencia",          "");
        lista.put("1"+linea+"_idArticulo",          "");
      } while (++linea <= lineasMax);
    }
  }







  /**
   * Copies the sender, billing and shipping data of iplec into the map under the emp_, fact_ and
   * env_ keys that the ZPL format refers to, overwriting any entries already present under those
   * keys.
   */
  public static void datosPickingListZPL(ImpresionPackingListExpedicionCompleto iplec, ArticuloCustom ac, Map<String, String> lista) {
    lista.put("emp_nombre",             iplec.getRemitenteNombre());
    lista.put("emp_direccion",          iplec.getRemitenteDireccion());
    lista.put("emp_poblacion",          iplec.getRemitentePoblacion());
    lista.put("emp_provincia",          iplec.getRemitenteProvincia());
    lista.put("emp_codigo_postal",      iplec.getRemitenteCP());
    lista.put("emp_cif",                iplec.getRemitenteCif());
    lista.put("emp_nombrePais",         iplec.getRemitentePais());
    
    lista.put("fact_serienumero",       iplec.getSerieNumero());
    lista.put("fact_fecha",             iplec.getFechaPedidoFormateada());
    lista.put("fact_su_pedido",         iplec.getSuPedido());
    lista.put("fact_cif_dni",           iplec.getDireccionFacturacionDni());
    lista.put("fact_nombre",            iplec.getDireccionFacturacionNombre());
    lista.put("fact_direccion",         iplec.getDireccionFacturacionDomicilio());
    lista.put("fact_poblacion",         iplec.getDireccionFacturacionPoblacion());
    lista.put("fact_provincia",         iplec.getDireccionFacturacionProvincia());
    lista.put("fact_codigo_postal",     iplec.getDireccionFacturacionCP());
    lista.put("fact_telefono",          iplec.getDireccionFacturacionTlf());
    // The combined postcode, town and province line is read back from the map, so it has to come
    // after the three puts it uses: '28001', 'Town' and 'Province' give '28001 Town,Province'. A
    // null part is concatenated as the text 'null'.
    lista.put("fact_prov_pob_cp",       lista.get("fact_codigo_postal")+" "+lista.get("fact_poblacion")+","+lista.get("fact_provincia"));
    lista.put("fact_pais",              iplec.getDireccionFacturacionPais());
    
    lista.put("env_cif_dni",            iplec.getEnvioDni());
    lista.put("env_nombre",             iplec.getEnvioDestinatario());
    lista.put("env_direccion",          iplec.getEnvioDireccion());
    lista.put("env_poblacion",          iplec.getEnvioPoblacion());
    lista.put("env_provincia",          iplec.getEnvioProvincia());
    lista.put("env_codigo_postal",      iplec.getEnvioCodigoPostal());
    lista.put("env_telefono",           iplec.getEnvioTelefono());
    // The shipping country comes from getNombrePais rather than from one of the Envio-prefixed
    // getters used above.
    lista.put("env_pais",               iplec.getNombrePais());
    // Built the same way as the billing line, from the env_ entries written just above it.
    lista.put("env_prov_pob_cp",        lista.get("env_codigo_postal")+" "+lista.get("env_poblacion")+","+lista.get("env_provincia"));
  }
    /**
     * Returns the id of the scanned-documentation record, with idTipoDocumentacion 7, not annulled
     * and escaner 1, for one document type and id pair, creating the record when none exists. The
     * ids are concatenated into the SQL. Null comes back when the SQL fails or when no id can be
     * read after the insert, and errors go to conf.getMensaje.
     */
    public static Integer getRegistroDocumentacion(es.landezo.ittwscomun.Configuracion conf, int idTipodocumento, int id1, int id2, long idUsuario)
    {
        String        funcion         = "ComunController.getRegistroDocumentacion";
        String        sql             = "";
        Integer                idDoc   = null; 
          
        try
        { 
            sql  = " SELECT idDocumentacion \n";
            sql += " FROM Documentacion \n"; 
            sql += " WHERE idTipoDocumento = " + idTipodocumento + "\n"; 
            sql += " AND   id1 = " + id1 + "\n"; 
            sql += " AND   id2 = " + id2 + "\n"; 
            // These three fixed conditions must match the values the insert below writes, so a
            // record created by this method is found again by the next call for the same document.
            sql += " AND   idTipoDocumentacion = 7 \n";
            sql += " AND   anulado = 0 \n";
            sql += " AND   escaner = 1 ";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    // An existing record wins; when several match, the first row returned is used,
                    // since the query has no ORDER BY.
                    if (rs.next())
                    {
                        idDoc = rs.getInt("idDocumentacion");
                    }
                    else
                    {
                        // Creamos el registro de documentación.
                        sql  = " INSERT INTO Documentacion " 
                                + " (idTipoDocumentacion, "
                                + "         idTipoDocumento, " 
                                + "           id1, " 
                                + "               id2, " 
                                + "  descripcion, " 
                                + "                 fechaCreacion,"     
                                + "              idUsuario, "     
                                + "         idUsuarioUltModif," 
                                + "   fechaUltModif," 
                                + "                anulado, " 
                                + "                   escaner) values " 
                                + " (7," 
                                + idTipodocumento + "," 
                                + id1 + ", " 
                                + id2 + ", " 
                                + Cadenas.SQLQuoted("Documentación escaneada.")  + "," 
                                + " now(), " 
                                + idUsuario + ", " 
                                + idUsuario + ", " 
                                + " now(), " 
                                + " 0, " 
                                + " 1) "; 
                        
                        // The new row gets the description 'Documentación escaneada.', creation
                        // and last-modification stamps from the database's now(), and idUsuario as
                        // both creator and last modifier.
                        PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sql);
                        st2.executeUpdate();
                        
                        // In MySQL, last_insert_id() reports the id generated by the last insert
                        // on the same connection, so this read yields the new record's id only
                        // when conf hands back the connection that ran the insert.
                        st2 = conf.getConexion().getConexion().prepareStatement("select last_insert_id() as id");
                        ResultSet rs2 = st2.executeQuery();
                        if ( rs2.next() )
                        {
                            idDoc = rs2.getInt("id");
                        }
                        rs2.close();
                        st2.close(); 
                    } 
                }
            }
        } catch( SQLException e) { 
            System.out.println(e.getMessage());  
            conf.getMensaje(funcion + ":" + " ERROR SQLException -> " + e.getMessage());
        }
        return idDoc;
    } 
    
    /**
     * Pads on the left with spaces to longCadena characters; see the three-argument form for the
     * rules on null and long input.
     */
    public static String rellenaSpc(String cadena, int longCadena)
    {
        return rellenaSpc(cadena, longCadena, " ");  
    }
    
    /**
     * Left-pads cadena with caracter until it has longCadena characters; a string already that
     * long or longer is returned unchanged. Example: ('7', 3, '0') gives '007'. A null cadena
     * starts as one pad character, so (null, 3, '0') gives '000'.
     */
    public static String rellenaSpc(String cadena, int longCadena, String caracter)
    { 
        if (cadena == null)
          cadena = caracter;

        // Any pad longer than one character is cut to its first character, so each loop step adds
        // exactly one character and the final length is exactly longCadena.
        if ((!caracter.equals(" ")) && (caracter.length() > 1)) {
          caracter = caracter.substring(0, 1);
        }

        int longitud = longCadena - cadena.length();
        // A negative difference means cadena is already longer than requested; the guard keeps the
        // loop, which counts down until it reaches exactly zero, from starting in that case.
        if ( longitud >= 0 )  {
            for (; longitud != 0; longitud--) {
                cadena = caracter + cadena;
            }
        }
        return cadena; 
    }
    
    /**
     * Rewrites every string of the list in place, replacing the listed lowercase accented vowels,
     * ñ, Ñ and the two ordinal indicators with single characters of fixed codes; other characters,
     * uppercase accented vowels included, are left as they are. The pattern characters have no
     * regex meaning, so replaceAll acts as a plain replacement.
     */
    public static void cambiarCodigosESC(List<String> lista)
    {
	for (int i = 0; i < lista.size(); i++) 
	{
            String s = lista.get(i);
            s = s.replaceAll("á", String.valueOf((char)160));
            s = s.replaceAll("é", String.valueOf((char)130));
            
            s = s.replaceAll("í", String.valueOf((char)161));
            s = s.replaceAll("ó", String.valueOf((char)162));
            s = s.replaceAll("ú", String.valueOf((char)163));
            s = s.replaceAll("ñ", String.valueOf((char)164));
            s = s.replaceAll("Ñ", String.valueOf((char)165));
            
            s = s.replaceAll("º", String.valueOf((char)167));
            s = s.replaceAll("ª", String.valueOf((char)166));
            // set keeps the same list object, so the caller's reference sees the change; the list
            // passed in must support set.
            lista.set(i, s);
	}
    } 
    
    /**
     * Builds the ZPL lines for one label format. It fills variables from listaVariables and may
     * split a paged variable across several labels. Page counters are written back into
     * listaVariables. Returns an empty list, with the error in ret, when the format file cannot be
     * found; otherwise returns the lines read from the file, after variable substitution when ret
     * reports no error.
     */
    public static List<String> generaZPL(String formato, Map listaVariables, String identificacionCliente, int copias, String idPais, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "ComunController.generaZPL";
        
        String result = "";
       
        List<String>                 etiqueta               = new ArrayList<>();
        List<String>                 variable;
        String[]                     delimiter;
        
        String                       formato1               = "";
        boolean                      saltoPagina            = false;
        int                          spIni                  = 0;
        int                          spFin                  = 0;
        List<String>                 spEtiqueta;
        List<String>                 spParametros;
        String                       spParametros_text;
        String                       spTexto                   = "";
        String                       spTexto1                  = "";
        String                       spTexto2                  = "";
        Integer                      numeroPag              = 0;
        Integer                      totalPag               = 0;
        String                       formatoBase            = "";
        String                       formato2               = "";
        String                       ext                    = "";
        
        try {
        	// An empty path from buscarFicheroFormatoZPL means neither candidate file exists. The
        	// error goes into ret and the empty list is returned before any page counters are
        	// written to the map.
        	formato1 = buscarFicheroFormatoZPL(formato);
            if ( formato1.isEmpty() ) {
                System.out.println(funcion + " -> Error: No existe el formato " + formato);
                ret.respuestaError(funcion + " -> Error: No existe el formato " + formato);
                return etiqueta;
            }
            
            // Page counters live in the caller's map as strings. A first call with no NumeroPag
            // starts them at 1 of 1 and stores them; later calls, including the recursive ones
            // below, parse the stored values. A non-numeric value throws NumberFormatException,
            // which this method does not catch.
            if ( listaVariables.get("NumeroPag") == null ) {
                numeroPag = 1;
                totalPag  = 1;
                listaVariables.put("TotalPag", totalPag.toString());
                listaVariables.put("NumeroPag", numeroPag.toString());
            } else  {
                String n_pag     = (String) listaVariables.get("NumeroPag");
                String total_pag = (String) listaVariables.get("TotalPag");
               
                numeroPag = Integer.valueOf(n_pag);
                totalPag  = Integer.valueOf(total_pag);
            }
            
            // For one fixed client identification a second format is looked up for pages after the
            // first: 'PL_7x2.zpl' gives extension '.zpl', base 'PL_7x2' and second file
            // 'PL_7x2_2.zpl'. formato2 stays empty when that file does not exist, and a format
            // name without a dot makes substring throw.
            if (identificacionCliente.equals("PRIMOR1")) 
            {
                ext  = formato.substring(formato.lastIndexOf('.'), formato.length());
                formatoBase = formato.replaceAll(ext, "");
                formato2 = buscarFicheroFormatoZPL(formatoBase + "_2.zpl");
            }
                
            boolean combinado = false;

            etiqueta = new ArrayList<>();
                       
            // The file is read here to detect a combined format, meaning any line that contains
            // ^XA, and a page-break script line marked by ^FXsaltopagina=.
            File file = new File(formato1);
            Scanner scanner = new Scanner(file);
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                etiqueta.add(line);
                
                if ( line.contains("^XA") ) {
                    combinado = true;
                }
                
                if ( line.contains("^FXsaltopagina=") ) 
                    saltoPagina = true;
            }
            
            // Si es formato combinado recorremos las diferentes etiquetas del formato.
            if ( combinado ) 
            {
                List<String> formatoCombinado = new ArrayList<>();
                for ( int i = 0; i < etiqueta.size()-1; i++ )
                {
                    variable = new ArrayList<>();
                    delimiter = etiqueta.get(i).split("=");
                    if ( delimiter.length == 2 && !variable.isEmpty() && listaVariables.get(variable.get(0)) != null ) {
                        String s = (String) listaVariables.get(variable.get(0));
                        if ( !s.isEmpty() ) {
                            formatoCombinado.add(s);
                        }
                    }
                }
                
                // Zero or negative copies count as one.
                if ( copias <= 0 ) 
                    copias = 1;
                
                for ( int c = 1; c <= copias; c++ ) 
                {
                    for ( int f = 0; f < formatoCombinado.size()-1; f++ ) 
                    {
                        result += generaZPL(formatoCombinado.get(f), listaVariables, identificacionCliente, 1, idPais, ret);
                    }
                }
                
            }
            
            // Everything from here runs only while ret reports no error. The format is read again
            // from disk, so etiqueta restarts from the file lines exactly as stored, before any
            // substitution.
            if ( ret.correcto() ) 
            {
                // Procesamos script de salto de página.
                saltoPagina = false; 
        
                etiqueta = new ArrayList<>();
                file = new File(formato1);
                scanner = new Scanner(file);
                while (scanner.hasNextLine()) 
                {
                    String line = scanner.nextLine();
                    etiqueta.add(line);
            
                    if ( line.contains("^FXsaltopagina=") ) 
                        saltoPagina = true;
                }
                
                // The lines are joined so the page-break script can be searched for across the
                // whole format as one text.
                String etiqueta_text = "";
                if ( !etiqueta.isEmpty() ) { 
                    for (String e : etiqueta)
                    {
                        etiqueta_text += e;
                    }
                }
                
                // The lines are joined with no separator, so these indexes point into the joined
                // text. The first ^FS after the script's start is taken as the end of the script.
                spIni    = etiqueta_text.indexOf("^FXsaltopagina=");
                if ( spIni >= 0 ) {
                    // Without a ^FS after the script start, the script is ignored and the label is
                    // handled as a plain format.
                    boolean existeSpFin = etiqueta_text.indexOf("^FS", spIni) >= 0;
                    if ( existeSpFin ) {
                        spFin = etiqueta_text.indexOf("^FS", spIni);
                        
                        spEtiqueta         = new ArrayList();
                        spParametros       = new ArrayList();
                        spParametros_text  = "";

                        if ( !spParametros.isEmpty() ) { 
                            for (String s : spParametros)
                            {
                                spParametros_text += s;
                            }
                        }

                        etiqueta_text.substring(spIni + 14, spIni + 14 + (spFin - (spIni + 14)));

                        spParametros_text.replaceAll("[#]", " ");

                        // Paging runs only when the script's target variable is not yet set in the
                        // map. The recursive calls below put that variable before calling, so each
                        // of them prints a single page instead of splitting again.
                        if ( !spParametros.isEmpty() && listaVariables.get(spParametros.get(0))==null ) {   
                            int spLongitud      = 0;
                            spTexto = "";
                            
                            // The second parameter is the page text length; with only one
                            // parameter it stays 0.
                            if ( spParametros.size() > 1 ) 
                                spLongitud = Integer.parseInt(spParametros.get(1));

                            // First pass, which only counts pages. Each piece from the third
                            // parameter up to but not including the last has the form
                            // 'variable;prefix'; pieces are appended while the total fits in
                            // spLongitud, and an overflow increments totalPag and starts a new
                            // page with that piece.
                            for ( int c = 2; c < spParametros.size()-1; c++ ) {
                                spTexto = "";                                    
                                variable = new ArrayList<>();
                                delimiter = spParametros.get(c).split(";");
                                if ( delimiter != null && delimiter.length > 0 && listaVariables.get(delimiter[0]) != null ) {
                                    String s = (String) listaVariables.get(delimiter[0]);
                                    if ( !s.isEmpty() ) {
                                        if ( delimiter.length > 1 )
                                            spTexto1 += delimiter[1];
                                        spTexto1 += listaVariables.get(Integer.valueOf(delimiter[0]));
                                    }
                                }
                                
                                // A piece longer than a page is cut to spLongitud - 1 characters:
                                // with spLongitud 10, a 15-character piece keeps its first 9.
                                if ( spTexto1.length() > spLongitud )
                                    spTexto1 = spTexto1.substring(0, spLongitud-1);

                                if ( (spTexto.length() + spTexto1.length()) > spLongitud )
                                {
                                    // For one fixed client identification and country 'PT', a
                                    // dashed separator line is added at the end of each page.
                                    if ( identificacionCliente.equals("PRIMOR1") && idPais.equals("PT") ) {
                                        spTexto += "\n" + " ----------------------------------";
                                    }
                                    totalPag++;
                                    spTexto = spTexto1;
                                } else {
                                    spTexto += spTexto1;
                                }
                            }
                            
                            // Second pass: the text is rebuilt piece by piece, and each time a
                            // page is full it is put into the target variable and rendered by a
                            // recursive call. formato2 is used after the first page when it
                            // exists, and NumeroPag then advances in the map.
                            spTexto = "";
                            
                            for ( int c = 2; c < spParametros.size()-1; c++ ) 
                            {
                                spTexto1 = "";                                    
                                variable = new ArrayList<>();
                                delimiter = spParametros.get(c).split(";");
                                
                                if ( delimiter != null && delimiter.length > 0 && listaVariables.get(delimiter[0]) != null ) {
                                    String s = (String) listaVariables.get(delimiter[0]);
                                    if ( !s.isEmpty() ) {
                                        if ( delimiter.length > 1 )
                                            spTexto1 += delimiter[1];
                                        spTexto1 += listaVariables.get(Integer.valueOf(delimiter[0]));
                                    }
                                }
                                
                                if ( spTexto1.length() > spLongitud )
                                    spTexto1 = spTexto1.substring(0, spLongitud-1);
                                
                                if ( (spTexto.length() + spTexto1.length()) > spLongitud ) 
                                {
                                    if ( identificacionCliente.equals("PRIMOR1") && idPais.equals("PT") ) {
                                        spTexto += "\n" + " ----------------------------------";
                                    }
                                    
                                    // TotalPag from the first pass is written before each page is
                                    // rendered, so every page sees the final total.
                                    listaVariables.put("TotalPag", totalPag.toString());
                                    listaVariables.remove(spParametros.get(0));
                                    listaVariables.put(spParametros.get(0), spTexto);

                                    if ( numeroPag > 1 && !formato2.isEmpty() ) {
                                        result += generaZPL(formato2, listaVariables, identificacionCliente, 1, idPais, ret);
                                    } else {
                                        result += generaZPL(formato1, listaVariables, identificacionCliente, 1, idPais, ret);
                                    }
                                                                            
                                    spTexto = spTexto1;
                                    numeroPag++;
                                    listaVariables.put("NumeroPag", numeroPag.toString());
                                } else {
                                    spTexto += spTexto1;
                                }
                            }    
                            
                            // Text left over after the loop becomes the last page and is rendered
                            // the same way.
                            if ( !spTexto.isEmpty() ) 
                            {
                                if ( identificacionCliente.equals("PRIMOR1") && idPais.equals("PT") ) {
                                    spTexto += "\n" + " ----------------------------------";
                                }
                                listaVariables.remove(spParametros.get(0));
                                listaVariables.put(spParametros.get(0), spTexto);

                                if ( numeroPag > 1 && !formato2.isEmpty() ) {
                                    result += generaZPL(formato2, listaVariables, identificacionCliente, 1, idPais, ret);
                                } else {
                                    result += generaZPL(formato1, listaVariables, identificacionCliente, 1, idPais, ret);
                                }
                            }
                        }
                        
                        if ( ret.correcto() ) 
                        {                            
                            String spEtiquetaText = "";
                            for (String ss : spEtiqueta)
                            {
                               spEtiquetaText += ss;
                            }
                            if ( !spEtiquetaText.isEmpty() ) 
                            {
                                // Zero or negative copies count as one here as well.
                                if ( copias <= 0 ) 
                                    copias = 1;

                                for ( int c = 1; c < copias-1; c++ ) {
                                    result += spEtiquetaText;
                                }
                            }
                        }
                    }
                }
                
                // The file lines are substituted in place with the map's values and the copy count
                // is written into the ^PQ line; these substituted lines are what the method
                // returns.
                sustituirVariables(etiqueta, listaVariables, copias, ret);
            }

        } catch (FileNotFoundException ex) {
            // Only a missing file reaches this catch; any other exception propagates to the
            // caller.
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, ex);
            ret.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        }
        
        return etiqueta;
    }

    /**
     * Fills a label in place. Every '[name]' occurrence is replaced by the map's value for that
     * name, line breaks inside lines become the ZPL '\&' sequence, characters are escaped unless
     * the label declares UTF-8 with ^CI28, and the ^PQ line receives the copy count. Any
     * exception, such as a non-String key or value, is caught and recorded in ret, leaving the
     * lines partly processed.
     */
    public static void sustituirVariables(List<String> etiqueta, Map listaVariables, int copias, es.landezo.utiles.rest.Respuesta ret) {
        String    funcion           = "ComunController.susituirVariables";

        try {
            // -1 means no ^PQ line was seen; when it stays -1 the copy count is written nowhere.
            int                 linea_copias       = -1;
            // r holds the line feed character (10) and n the carriage return (13).
            String              r                 = String.valueOf((char)10);
            String              n                 = String.valueOf((char)13);
            String              s, nombreVariable = "";
            String              valorVariable     = "";
            boolean             etiquetaUTF8      = false;
            
            // A single ^CI28 command anywhere in the label marks all of it as UTF-8, which turns
            // off the hex escaping below for every line.
            for (String t : etiqueta) 
            {
                if ( t.contains("^CI28") ) {
                    etiquetaUTF8 = true;
                    break;
                }
            }
            
            for ( int e=0; e <= etiqueta.size()-1; e++ )
            {  
                // Every map entry is tried on every line, and a null value leaves its placeholder
                // untouched. Replacements follow the map's iteration order, so a value that itself
                // contains another '[name]' is expanded only if that key comes later in the
                // iteration.
                for (Object key : listaVariables.keySet())
                {
                    nombreVariable = (String) key;
                    valorVariable = (String) listaVariables.get(key);
                    if (valorVariable != null) {
                        s = etiqueta.get(e).replace("[" + nombreVariable + "]", valorVariable);
                        etiqueta.set(e, s);
                    }
                }
                // A line containing a line feed gets each LF turned into '\&' and every CR
                // dropped, so a CR LF pair yields one '\&'; a line with only CRs gets each CR
                // turned into '\&'. Example: 'A' CR LF 'B' becomes 'A\&B'.
                if ( etiqueta.get(e).contains(r) ) {
                    s = etiqueta.get(e).replace(r, "\\&");
                    etiqueta.set(e, s);

                    s = etiqueta.get(e).replace(n, "");
                    etiqueta.set(e, s);
                } else if ( etiqueta.get(e).contains(n) ) {
                    s = etiqueta.get(e).replace(n, "\\&");
                    etiqueta.set(e, s);

                    s = etiqueta.get(e).replace(r, "");
                    etiqueta.set(e, s);
                }
                // Escaping runs per line after substitution, so substituted values are escaped
                // too; see variableHexadecimalZPL for the rules.
                if ( !etiquetaUTF8 )
                    etiqueta.set(e, variableHexadecimalZPL(etiqueta.get(e)));
                // If several lines start with ^PQ, the last one is the line that receives the copy
                // count.
                if ( !etiqueta.get(e).isEmpty() && etiqueta.get(e).startsWith("^PQ") ) {
                    linea_copias = e;
                }
            }     

            // Zero or negative copies count as one.
            if ( copias <= 0 ) 
                copias = 1;
                
            // Sustituimos el número de copias en la línea ^PQ.
            if ( linea_copias > -1 ) {
                // The old count is dropped and the rest of the line kept.
                s = etiqueta.get(linea_copias).replaceFirst("^\\^PQ\\d*", "");
                
                // The copy count goes into the ^PQ line as "^PQ" followed by the number and then
                // the kept tail of the old line. For example, copias 3 on "^PQ1,0,1,Y" gives
                // "^PQ3,0,1,Y".
                s = "^PQ" + String.valueOf(copias) + s;
                // The list is rebuilt and copied back into the same object, so the caller's
                // reference ends up holding the updated ^PQ line.
                List<String> etiqueta_aux = new ArrayList<>();
                for ( int i=0; i < etiqueta.size(); i++ ) 
                {      
                    if ( i == linea_copias )
                        etiqueta_aux.add(s);
                    else {
                        etiqueta_aux.add(etiqueta.get(i));
                    }
                }
                
                etiqueta.clear();
                etiqueta.addAll(etiqueta_aux);
            }
        } catch (Exception e) {
            ret.respuestaError(funcion + ": " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
            System.out.println(funcion + ": " + e.getMessage());
        } 
    }
    
    /**
     * Maps each listed accented character to an underscore-prefixed hex escape. Text that already
     * contains ^FH_^FD is left untouched, so escapes are not applied twice. Returns the text.
     */
    public static String variableHexadecimalZPL(String texto) 
    { 
        if ( !texto.contains("^FH_^FD") ) 
        {
            String n = String.valueOf((char)13);
                         
            // Under ^FH_ an underscore starts a hex escape, so those of the field data (after each
            // ^FD up to the next ^) are escaped first; commands keep theirs.
            texto = java.util.regex.Pattern.compile("\\^FD[^^]*").matcher(texto).replaceAll(m -> java.util.regex.Matcher.quoteReplacement(m.group().replace("_", "_5F")));
            // Example: '^FDA_B^FS' first becomes '^FDA_5FB^FS' and then '^FH_^FDA_5FB^FS', so the
            // printer reads the original underscore back. Every ^FD on the line gets the ^FH_
            // prefix, and the underscore added by that prefix is not itself escaped.
            texto = texto.replace("^FD", "^FH_^FD");

            // From here each listed accented letter, ordinal indicator, cedilla letter,
            // circumflex, tilde, grave, diaeresis or euro character is replaced by a fixed
            // underscore escape. The replacements apply to the whole line, commands included, and
            // characters not listed pass through unchanged.
            texto = texto.replaceAll("á", "_A0");
            texto = texto.replaceAll("é", "_82");
            texto = texto.replaceAll("í", "_A1");
            texto = texto.replaceAll("ó", "_A2");
            texto = texto.replaceAll("ú", "_A3");

            texto = texto.replaceAll("Á", "_B5");
            texto = texto.replaceAll("É", "_90");
            texto = texto.replaceAll("Í", "_D6");
            texto = texto.replaceAll("Ó", "_E0");
            texto = texto.replaceAll("Ú", "_E9");

            texto = texto.replaceAll("ñ", "_A4");
            texto = texto.replaceAll("Ñ", "_A5");

            texto = texto.replaceAll("º", "_A7");
            texto = texto.replaceAll("ª", "_A6");

            texto = texto.replaceAll("€", "_15");

            texto = texto.replaceAll(n, "\\&");

            texto = texto.replaceAll("Ç", "_80");
            texto = texto.replaceAll("ç", "_87");
            texto = texto.replaceAll("â", "_83");
            texto = texto.replaceAll("ê", "_88");
            texto = texto.replaceAll("î", "_8C");
            texto = texto.replaceAll("ô", "_93");
            texto = texto.replaceAll("û", "_96");
            texto = texto.replaceAll("Â", "_B6");
            texto = texto.replaceAll("Ê", "_D2");
            texto = texto.replaceAll("Î", "_D7");
            texto = texto.replaceAll("Ô", "_E2");
            texto = texto.replaceAll("Û", "_EA");
            texto = texto.replaceAll("ã", "_C6");
            texto = texto.replaceAll("Ã", "_C7");
            texto = texto.replaceAll("õ", "_E4");
            texto = texto.replaceAll("Õ", "_E5");
            texto = texto.replaceAll("à", "_85");
            texto = texto.replaceAll("è", "_8A");
            texto = texto.replaceAll("ì", "_8D");
            texto = texto.replaceAll("ò", "_95");
            texto = texto.replaceAll("ù", "_97");
            texto = texto.replaceAll("À", "_B7");
            texto = texto.replaceAll("È", "_D4");
            texto = texto.replaceAll("Ì", "_DE");
            texto = texto.replaceAll("Ò", "_E3");
            texto = texto.replaceAll("Ù", "_EB");
            texto = texto.replaceAll("ü", "_81");
            texto = texto.replaceAll("Ü", "_9A");
        }
        return texto;
     }

    /**
     * Returns the full path of a format file, trying path_zpl + 'formatos/' + name first and
     * path_zpl + name second, or an empty string when the name is null or empty or neither file
     * exists. The property value is used as a prefix with no separator added, so it has to end
     * with one; an unset property is concatenated as the text 'null'.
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
    
    
    
    /**
     * Substitutes the map into the format lines zpl with one copy and, when that succeeds, appends
     * the lines to etiqueta and clears both zpl and lista so the caller can fill them again for
     * the next label. On failure both inputs keep their contents and ret holds the error.
     */
    public static void generarEtiquetaZPL(List<String> zpl, List<String> etiqueta, Map<String,String> lista, es.landezo.utiles.rest.Respuesta ret ){

        String funcion = "ComunController.generarEtiquetaZPL";

        try{
            //// DE MOMENTO, POR AHORA, SOLO VAMOS A GENERAR 1 COPIA
            int copias = 1;
            
            sustituirVariables(zpl, lista, copias, ret);

            if (ret.correcto()) {
                etiqueta.addAll(zpl);
                zpl.clear();
                lista.clear();
            }

        } catch(Exception e) {
            ret.respuestaError(funcion + ": " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
            System.out.println(funcion + ": " + e.getMessage());
        }
    }
    
    
    
    /**
     * EAN-13 check digit for a 12-character code; any other length gives 0, and a character that
     * Cadenas.esNumero rejects adds nothing to the sum. Example '400638133393': even positions
     * counted from 0 sum to 20, odd positions sum to 23, times 3 is 69, total 89, last digit 9, so
     * the check digit is 10 - 9 = 1.
     */
    public static int digitoControlEAN13(String codigo) {
        // F. Control EAN 13 
        // A: Sumar las posiciones impares.
        // B: Sumar las posiciones pares y multiplicar por 3.
        // C: Sumar los valores obtenidos en A y B. El dígito de control es lo que falta hasta la siguiente decena.
    
        
        int result = 0;
        if (codigo.length() == 12){
            int suma = 0;
            for(int i=0; i<=11;i++){
                if (i % 2 == 0){
                    String sNumero = String.valueOf(codigo.charAt(i));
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
            // Only the last digit of the sum matters; a sum ending in 0 gives 10, which is then
            // mapped to 0.
            String c = rSuma.substring(rSuma.length()-1, rSuma.length());
            
            result = 10 - Integer.parseInt(c);
            if (result == 10){
                result = 0;
            }
            
        }
        
        return result;
    }
        
    /**
     * Turns a GS-separated AI string into ZPL Code 128 data: digits are kept in pairs, non-numeric
     * pairs are wrapped in '>6' and '>5' subset switches, and each GS between fields becomes '>8'.
     * Example: '10L1' GS '3712' gives '10>6L1>5>83712'. Null gives an empty string, empty input is
     * returned as is, and an exception records the error in ret and returns codigo in whatever
     * state it had reached.
     */
    public static String formatEan128(String codigo, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "ComunController.formatEan28";
        
        try{
            List<String> codigoBarras  = new ArrayList();
            
            if (codigo != null){
                if (codigo.isEmpty()){
                    return codigo;
                }
                
                List<String> delimitado  = new ArrayList();
                  
                //Quitar el ultimo caracter si es el delimitativo FNC1
                String delim = String.valueOf( (char) 29 );
                // A single GS at the very end is dropped before splitting, since only separators
                // between fields are turned into '>8'.
                if (codigo.endsWith(delim)){
                    codigo = codigo.substring(0, codigo.length() - 1);
                }

                //Separar codigo por el delimitador FNC1 (ASCII 29)
                String[] delimitedText = codigo.split(delim);
                if (delimitedText.length > 0){
                    for (int i=0; i<delimitedText.length; i++) {
                        delimitado.add(delimitedText[i]);
                    }
                    
                     //Recorrer la lista delimitado (dividida por FNC1) en cada una de sus celdas
                    for (int d=0; d < delimitado.size(); d++) {
                        List<String> par  = new ArrayList();
                        
                        //Obtener pares de caracteres del string (un último carácter suelto va solo)
                        for (int p = 0; p < delimitado.get(d).length(); p += 2) {
                            par.add(delimitado.get(d).substring(p, Math.min(p + 2, delimitado.get(d).length())));
                        }
                        
                        //Obtener pares de caracteres numericos o no numericos
                        boolean codeB = false;
                        // Example for the field '10L1': pair '10' is numeric and written as it is;
                        // pair 'L1' is not, so '>6' is written before it; and since it is the last
                        // pair while subset B is active, '>5' follows.
                        for (int p = 0; p < par.size(); p++) {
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
                        
                        // '>8' is added only between fields, so n fields produce n - 1 separators.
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
                for (int i=0;i<codigoBarras.size();i++){
                    codigo = codigo + codigoBarras.get(i);
                }
                
                return codigo;
            }

        }catch(Exception e) {
            System.out.println(funcion + ": " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
            return codigo;
        }
        
        // Reached only for a null input.
        codigo="";
        return codigo;
    }
    
    /**
     * True only for a two-character entry that Cadenas.esNumero accepts. A null or empty list and
     * a single leftover character give false, so the odd last digit of a field is always written
     * in subset B.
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
     * Runs one of two queries that summarise a logistics container: its stored figures, the counts
     * of lines and distinct expeditions, the carrier name, the customer or customer-centre name
     * and address, and the creating and closing users. The ResultSet is returned open and not yet
     * advanced, so the caller must call next() and close it together with its statement, reachable
     * through getStatement(). Null is returned when the query fails.
     */
    public static ResultSet calcularDatosContenedorLogistico(es.landezo.ittwscomun.Configuracion conf, String idContenedorLogistico, String identificacionCliente, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "ComunController.calcularDatosContenedorLogistico";
        PreparedStatement st = null;   
        ResultSet rs = null;     
        
        try {    
            String sql = "";   
            // For one fixed client identification, each address field is taken from the joined TP
            // table when that field is non-empty, and the shipping and ERP order columns are
            // returned empty. Other clients read shipping data from the order of the container's
            // lowest expedition id.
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
                // The inner query groups the container lines into one row, keeping the counts, the
                // lowest expedition id and up to 250 characters of distinct non-empty ERP order
                // numbers joined with commas; the outer joins resolve names for that single row.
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
            // Only the container id is bound; every other value is fixed in the SQL text.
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
            // idExpedicion is concatenated into both the subquery and the outer WHERE; the
            // subquery counts distinct articles per SSCC of the expedition.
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
            
                // HAVING filters after GROUP BY, so it compares the grouped sscc. The placeholder
                // exists only in this case, which is why the bind below tests the same condition.
                if(todos == 0){
                    sql += " HAVING sscc = ?";
                }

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

    /**
     * Returns the description of a route linked to the customer with dia = 1, or an empty string
     * when none exists or the query fails; with several matches the first row returned is used.
     * The finally block closes the result and the statement on every path.
     */
    public static String nombreRuta(es.landezo.ittwscomun.Configuracion conf, int idTercero){
        String funcion = "ComunController.nombreRuta";
        String result = "";

        PreparedStatement st = null;
        ResultSet rs = null;
        
        try {           
            String sql = "SELECT R.descripcion \n" +
                         " FROM RutaTercero RT \n" +
                         " INNER JOIN Ruta R ON R.idRuta = RT.idRuta \n" +
                         " WHERE idTercero = " + idTercero + " and dia = 1 ";
    
            st = conf.getConexion().getConexion().prepareStatement(sql);
            
            rs = st.executeQuery();
            
            if (rs.next()) {
                result = rs.getString("descripcion");
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());

            conf.getMensaje(funcion + ": ERROR SQLException -> "  + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
        }finally{
            try {
                
                if (rs != null) rs.close();
                if (st != null) st.close();
                
            } catch (SQLException ex) {
                Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        return result;
    }

    /**
     * Sends rendered label lines to an output chosen by printer name, compared without regard to
     * case. 'impresionfichero' writes all lines joined without separators through ficheroAddTexto
     * to impresionfichero.txt under the path_fichero_zpl property; a second test name goes through
     * deleteFileUpload; any other name writes the lines to a new UTF-8 file in /tmp.
     */
    public static void imprimirZPL(List<String> etiquetas, String nombreImpresora, es.landezo.utiles.rest.Respuesta ret){
        String funcion = "ComunController.imprimirZPL";

        // ret starts as OK, so only the failures handled below turn it into an error.
        ret.respuestaOK();

        String path_fichero_zpl = System.getProperty("path_fichero_zpl");

        String fichero = "";

        if (nombreImpresora.toLowerCase().equals("impresionfichero")) {// Usa este fichero para algunas pruebas, no envía nada a impresora
            
                // The lines are concatenated with no separator between them.
                fichero = path_fichero_zpl + "impresionfichero.txt";
                File f = new File(fichero);

                String etiquetas_string = "";

                for (String s : etiquetas) 
                    etiquetas_string += s;

                // A false result from ficheroAddTexto replaces whatever ret holds with a generic
                // message.
                if (!ComunController.ficheroAddTexto(fichero, etiquetas_string, ret)) { 
                    ret.respuestaError("Error al grabar fichero");
                }
        }
        else if(nombreImpresora.toLowerCase().equals("pruebaarchivolr")) {
                fichero = path_fichero_zpl + "etiqueta.txt";

                File f = new File(fichero);
                try {
                    ComunController.deleteFileUpload(f,fichero,".zpl");
                    for (String s : etiquetas) 
                        fichero += s;

                    f = new File(fichero);
                }catch (Exception e) {
                    Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);

                    System.out.println(funcion + ": " + e.getMessage());
                    ret.respuestaError(funcion + ": ERROR Exception -> "  + e.getMessage());
                }
            } else {
                // Dejo el fichero en temporal
                String formato = "imprimir";
                // The file name is 'imprimir' plus the text from Fecha.FechaHoraActual plus
                // '.zpl', so two calls that get the same timestamp text write to the same file.
                String nombreFichero = "/tmp/" + formato + Fecha.FechaHoraActual() + ".zpl";                        
                Path path = Paths.get(nombreFichero);

                // Each line is followed by CR LF, so this file keeps the format's line structure,
                // unlike the joined text of the first branch.
                try (BufferedWriter writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                    for (String s : etiquetas) 
                        writer.write(s + "\r\n");                      
                    
                    writer.close();
                }catch (IOException e) {
                    Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
                }
            }
    }

    /**
     * Writes texto to the file path in UTF-8 and returns true when no IOException occurred. An
     * empty path sets an error in ret and returns false; an IOException is logged and gives false
     * without touching ret; any other exception sets the error in ret.
     */
    public static boolean ficheroAddTexto(String fichero, String texto, es.landezo.utiles.rest.Respuesta ret){
        String funcion = "ComunController.ficheroAddTexto";

        boolean result = false;
        String mensajeError = "";

        try{
            if (fichero.isEmpty()){
                ret.respuestaError("No ha indicado fichero donde grabar el texto");
                return false;
            }
            Path path = Paths.get(fichero);

            try (BufferedWriter writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                File f = new File(fichero);
                if (f.exists())
                    writer.append(texto);
                else
                    writer.write(texto);
                
                writer.close();
            }catch (IOException e) {
                Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
                mensajeError = e.getMessage();
            }
            
            // An empty error message after the write counts as success.
            if (mensajeError.isEmpty())
                result = true;


        } catch(Exception e){
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);

            System.out.println(funcion + ": ERROR Exception -> "  + e.getMessage());
            ret.respuestaError(funcion + ": ERROR Exception -> "  + e.getMessage());
        }
        return result;
    }

    // Borra el fichero recibido si existe
    public static void deleteFileUpload(File uploadedFile, String fichero, String ext){
        // The path is the File's own text, a '/', the given name and the extension: File 'dir',
        // name 'a' and '.zpl' give 'dir/a.zpl'. Missing files and non-empty directories are
        // reported on standard error, and every IOException is handled here, so callers never see
        // a failure.
        String ruta = uploadedFile.toString();

        try {
            Path path = Paths.get(ruta + "/" + fichero + ext);
            Files.delete(path);
        } catch (NoSuchFileException x) {
            System.err.format("%s: no such" + " file or directory%n", ruta);
        } catch (DirectoryNotEmptyException x) {
            System.err.format("%s not empty%n", ruta);
        } catch (IOException x) {
            System.err.println(x);        
        }
    }

    /**
     * Resolves the print format for a listing from most to least specific: the customer's own
     * formats, then the customer group's, then the general ListadoConfiguracion rows. A listing id
     * of zero or less, or a type other than 0, 1 or 2, returns null at once. parametros is
     * modified: its article id is cleared when the article-specific lookups find nothing.
     */
    public static ParametrosBuscarListado getBuscarFormatoListado(es.landezo.ittwscomun.Configuracion conf, ParametrosBuscarListado parametros){
        String funcion = "FormatoController.getBuscarFormatoListado";
            
        ParametrosBuscarListado f = null;
        
        try {
            
            if (parametros.getIdListado() <= 0) return null;

            if (parametros.getTipo() != 0 && 
                parametros.getTipo() != 1 &&
                parametros.getTipo() != 2) 
                return null;

            // Customer formats are tried first for the article, then, if nothing or an empty
            // format came back and an article was given, again for the generic entry with the
            // article cleared.
            if (parametros.getIdTercero() > 0){
                f = getBuscarFormatoTercero(conf, parametros);

                if ((f == null || f.getFormato().isEmpty()) && !parametros.getIdArticulo().isEmpty()){
                    parametros.setIdArticulo("");
                    f = getBuscarFormatoTercero(conf, parametros);
                }
            }

            // Only a null result moves on to the group lookup; a customer row with an empty format
            // that survives the retry is returned as it is.
            if (f == null) {

                if (parametros.getIdTercero() > 0){
                    f = getBuscarFormatoGrupoTercero(conf, parametros);

                    if ((f == null || f.getFormato().isEmpty()) && !parametros.getIdArticulo().isEmpty()){
                        parametros.setIdArticulo("");
                        f = getBuscarFormatoGrupoTercero(conf, parametros);
                    }
                }

                // Last resort: in ListadoConfiguracion the union tags rows for the centre and
                // warehouse with 0, for the centre alone with 1, and the general row with 2, and
                // ORDER BY orden with LIMIT 1 keeps the most specific. Example: centre 3 and
                // warehouse 2 prefer the row for 3/2, then 3/0, then 0/0.
                if (f == null) {
                    String sql  = "select T.* \n" +
                                  "from ( \n";
                    
                              sql += "(SELECT *, 0 as orden \n" +
                                     "         FROM ListadoConfiguracion \n" +
                                     "         WHERE idListado = " + parametros.getIdListado() + " \n" +
                                     "         AND   idCentro = " + parametros.getIdCentro() + " \n" +
                                     "         AND   idAlmacen = " + parametros.getIdAlmacen() + " ) \n" +
                                     "\n         UNION \n" +
                                     "(SELECT *, 1 as orden \n" +
                                     "         FROM ListadoConfiguracion \n" +
                                     "         WHERE idListado = " + parametros.getIdListado() + " \n" +
                                     "         AND   idCentro = " + parametros.getIdCentro() + " \n" +
                                     "         AND   idAlmacen = 0 ) \n" +
                                     "\n         UNION \n" +
                                     "(SELECT *, 2 as orden \n" +
                                     "         FROM ListadoConfiguracion \n" +
                                     "         WHERE idListado = " + parametros.getIdListado() + " \n" +
                                     "         AND   idCentro = 0 \n" +
                                     "         AND   idAlmacen = 0 ) \n" +
                                     "     ) T \n" +
                                     " ORDER BY T.orden \n" +
                                     " LIMIT 1 ";
                          
                    try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                        try (ResultSet rs = st.executeQuery()) {
                            if (rs.next()) {  
                                f = new ParametrosBuscarListado();

                                // The type selects the columns: 0 reads the rpt file and logo, 1
                                // the jasper file, its logo and the gestor_documental flag, and 2
                                // the zpl file with no logo.
                                switch(parametros.getTipo()){
                                    case 0:
                                        f.setFormato(rs.getString("fichero_rpt"));
                                        f.setLogo(rs.getString("logo_rpt"));
                                        break;
                                    case 1:
                                        f.setFormato(rs.getString("fichero_jasper"));
                                        f.setLogo(rs.getString("logo_jasper"));
                                        f.setGestorDocumental(rs.getInt("gestor_documental"));
                                        break;
                                    default:
                                        f.setFormato(rs.getString("fichero_zpl"));
                                        break;
                                }
                                f.setIdPlantillaIntercambio(rs.getInt("idPlantillaIntercambio"));
                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> "  + e.getMessage());
        }
        return f;
    }

    /**
     * Looks up the format of the customer's group. Only the lowest idGrupoTercero the customer
     * belongs to is considered, and rows must match the listing, centre 0 or the given centre, the
     * exact article id (an empty one included) and the type, with centre-0 rows sorting first.
     * Returns null for a customer id of zero or less, for no match or on SQL error.
     */
    public static ParametrosBuscarListado getBuscarFormatoGrupoTercero(es.landezo.ittwscomun.Configuracion conf, ParametrosBuscarListado parametros){
        String funcion = "FormatoController.getBuscarFormatoGrupoTercero";
            
        ParametrosBuscarListado f = null;
        
        try {
            if (parametros.getIdTercero() <= 0) return null;

            String sql = "SELECT FGT.idCentro, FGT.formato, FGT.logo, FGT.idPlantillaIntercambio, \n" +
                         "        if( idArticulo <> '', 0, 1) as orden \n" +            
                         "\n FROM ( SELECT idGrupoTercero \n" +
                         "        FROM GrupoTerceroTercero \n" +
                         "        WHERE idTercero = " + parametros.getIdTercero() +
                         "\n        ORDER BY idGrupoTercero \n" +
                         "        LIMIT 1 ) as GT \n" +
                         "\n INNER JOIN FormatosGrupoTercero FGT on FGT.idListado = " + parametros.getIdListado() + " and \n" +
                         "                                        FGT.idCentro in(0, " + parametros.getIdCentro() + ") and \n" +
                         "                                        FGT.idGrupoTercero = GT.idGrupoTercero and \n" +
                         "                                        FGT.idArticulo = " + Cadenas.SQLQuoted(parametros.getIdArticulo()) + " and \n" +
                         "                                        FGT.tipologia = " + parametros.getTipo() + " \n" +
                         "\n ORDER BY FGT.idCentro, orden \n LIMIT 1 ;";

            // All values are concatenated into the SQL text; only the article id is quoted through
            // Cadenas.SQLQuoted.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        f = new ParametrosBuscarListado();
                        // idCentro is copied so the caller can see whether a centre-specific or a
                        // centre-0 row was chosen.
                        f.setIdCentro(rs.getInt("idCentro"));
                        f.setFormato(rs.getString("formato"));
                        f.setLogo(rs.getString("logo"));
                        f.setIdPlantillaIntercambio(rs.getInt("idPlantillaIntercambio"));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> "  + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> "  + e.getMessage());
        }
        return f;
    }

    /**
     * Lists placeholder names found in a format file, at most one per line: for each line whose
     * first '[' comes before its first ']', the text between them is collected. A missing file
     * gives an empty list with no error; a read failure sets ret.
     */
    public static List<String> camposFormato(String formato, es.landezo.utiles.rest.Respuesta ret){
        String funcion = "ComunController.camposFormato";

        int ini_var = 0;
        int fin_var = 0;        
        String archivoFormato = "";
        List<String> etiqueta = new ArrayList<>();        
        List<String> aux = new ArrayList<>();
        List<String> result = new ArrayList<>();

        archivoFormato = ComunController.buscarFicheroFormatoZPL(formato);

        if (!archivoFormato.isEmpty()){
            // try-with-resources closes the reader whether reading ends normally or with an
            // IOException.
            try(BufferedReader br = new BufferedReader(new FileReader(archivoFormato))) {
                    String line;
                    while((line = br.readLine()) != null){
                        etiqueta.add(line);
                    }
                
                    if (!etiqueta.isEmpty()) {
                        for (String s : etiqueta) {

                            String elemento = "";

                            if (s.contains("[") && s.contains("]")) {
                                if (s.indexOf("[") > s.indexOf("]")) {
                                    ini_var = s.indexOf("]");
                                    elemento = s.substring(ini_var, ini_var + s.length() - ini_var);
                                } else if (s.indexOf("[") < s.indexOf("]")) {
                                    // The scan starts on the '[' itself and moves ini_var to the
                                    // first character that Cadenas.esNumero rejects; the name is
                                    // taken from the character after that position up to the ']'.
                                    ini_var = s.indexOf("[");
                                    fin_var = s.indexOf("]");
                                    if (ini_var < fin_var){
                                        for (int i = ini_var; i <= fin_var; i++){
                                            if (!Cadenas.esNumero(String.valueOf(s.charAt(i)))){
                                                ini_var = i;
                                                break;
                                            }
                                        }
                                        result.add(s.substring(ini_var + 1, fin_var));
                                    }
                                }
                            } else {
                                elemento = "";
                            }

                            aux.add(elemento);
                        }                         
                    } 
                }catch(IOException ex){
                    System.out.println(funcion + ": IOException -> " + ex.getMessage());
                    Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, ex);
                    ret.respuestaError(funcion + ": IOException -> " + ex.getMessage());
                }
        }
    
        return result;
    }

    /**
     * Resolves conditional blocks in place. A block '^FX@name=value,whenEqual,otherwise^FS' for
     * the given variable is replaced by whenEqual when value equals valor, and by otherwise when a
     * third part exists; blocks for other variables are left untouched. Example: '^FX@t=1,Y,N^FS'
     * becomes 'Y' with valor '1' and 'N' with valor '2'. Exceptions are recorded in ret.
     */
    public static void condicionesZpl(List<String> etiqueta, String variable, String valor, es.landezo.utiles.rest.Respuesta ret){
        String funcion = "ComunController.condicionesZpl";
        
        try{
            String condicion = "";
            String cond = "";
            String resultado = "";
            int ini;

            for (int l = 0; l < etiqueta.size(); l++) {
                String s = etiqueta.get(l);
                // Each line is scanned from its start. Each match moves the search point past the
                // current ^FS, and a missing ^FX or ^FS ends the scan of the line.
                ini = 0;
                while (ini > -1) {
                    ini = s.indexOf("^FX", ini);

                    if (ini > -1) {
                        int fin = s.indexOf("^FS", ini);

                        if (fin > -1 ) {
                            // fin moves from the '^' of ^FS to its 'S', so the substring takes the
                            // whole block including ^FS. For 'A^FX@t=1,Y,N^FSB', ini is 1, ^FS
                            // starts at 12, fin becomes 14 and the block spans characters 1 to 14.
                            fin = fin + 2;
                            condicion = s.substring(ini, ini + (fin - ini + 1));
                            cond = condicion;
                            cond = cond.replace("^FX", "");
                            cond = cond.replace("^FS", "");

                            if (cond.contains("@" + variable + "=")) {
                                cond = cond.replaceAll("@" + variable + "=", "");

                                String ss[] = cond.split(",");
                                
                                // A block with fewer than two comma-separated parts is left in the
                                // line unchanged.
                                if (ss.length >= 2) {
                                    if (ss[0].equals(valor))
                                      resultado = ss[1];
                                    else
                                        if (ss.length == 3)
                                        resultado = ss[2];

                                    // replace swaps every identical copy of the block on the line,
                                    // not only the one just found.
                                    s = s.replace(condicion, resultado);
                                    // fin is shifted by the length change so the search resumes
                                    // right after the replacement: in the example the line becomes
                                    // 'AYB', fin goes from 14 to 1 and the next search starts at
                                    // 2.
                                    fin = fin - (condicion.length() - resultado.length());
                                }
                            }

                            ini = fin + 1;
                        } else
                            ini = -1;
                    }
                }
                etiqueta.set(l, s);
            }
        }catch(Exception ex){
            System.out.println(funcion + ": IOException -> " + ex.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, ex);
            ret.respuestaError(funcion + ": IOException -> " + ex.getMessage());
        }
    }

    /**
     * Loads the pallets and pallet lines of an expedition, an SSCC or a list of SSCCs
     * and fills and renders the label data for the given label format.
     */
    public static List<String>imprimirPalet(es.landezo.ittwscomun.Configuracion conf, long idExpedicion, String sscc, String modelo, List<String> listaSscc, String identificacionCliente, int identificadorArticulo, String impresora, int botonImpresora, int copias, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "ComunController.imprimirPalet";
        Map<String, String>  lista = new HashMap<>();
        List<String> etiqueta = new ArrayList<>();
        List<String> etiquetas = new ArrayList<>();
        List<String> archivos = new ArrayList<>();
        List<String> tiposImpresora = new ArrayList<>();
        List<Expedicion> tbPalet = new ArrayList<>();
        List<PaletLinea> tbPaletLinea = new ArrayList<>();
        List<PaletLinea> tbPaletLineaFilter = new ArrayList<>();
        List<Etiqueta> tbEtiquetas = new ArrayList<> ();
        List<Etiqueta> tbEtiqArtPalets = new ArrayList<> ();
        List<Etiqueta> tbEtiqArtPaletsFilter = new ArrayList<> ();
        String urlServidorJava = "";
        String unidadArt = "";
        float unidades = 0;
        float cajas = 0;
        float litros = 0;
        float kilos = 0;
        int idArticuloTipoUnidad = 0;
        EtiquetasFormatos tbModelo = null;
        boolean monoProductoMultilote = false;
        String pedido = "";
        String r_serie = "";
        int r_numero = 0;
        float cantidad = 0;
        // CR separates the entries inside the reservation article lists built further down.
        String saltoLinea = String.valueOf((char)13);
        int columna = 0;
        int registros = 0;
        int maxRegistros = 0;
        String idPais = "";
        PreparedStatement stAux = null; 
        PreparedStatement st = null; 
        PreparedStatement stAux2 = null; 
        PreparedStatement stCb = null; 
        PreparedStatement stConv = null; 
        PreparedStatement stAux3 = null; 
        PreparedStatement stAux4 = null; 
        PreparedStatement stAux5 = null; 
        ResultSet rsAux = null;
        ResultSet rs = null;
        ResultSet rsAux2 = null;
        ResultSet rsCb = null;
        ResultSet rsConv = null;
        ResultSet rsAux3 = null;
        ResultSet rsAux4 = null;
        ResultSet rsAux5 = null;
        // The call is rejected with null only when expedition, SSCC and format are all missing;
        // sscc and modelo must not be null, since trim and isEmpty are called on them.
        if (idExpedicion == 0 && sscc.trim().isEmpty() && modelo.isEmpty()) {
            if (idExpedicion != 0 && !sscc.trim().isEmpty()) {
                ret.respuestaError("No especificado el formato");
                return null;
            }
            ret.respuestaError("No especificado SSCC o expedición");
            return null;
        }
        try {
            // The Java server URL from the first Configuracion row is kept for the reservation
            // branch further down.
            String sql = "select url_servidor_java from Configuracion";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if(rs.next()){
                urlServidorJava = rs.getString("url_servidor_java");
            }
            
            
            // An empty format code falls back to 'PL_7x2'.
            if (modelo.isEmpty()) {
                modelo = "PL_7x2";
            }
            // The format row decides the printer kind, the labels per pallet, the AI lists of the
            // five barcode slots, whether each slot is built from the pallet label (producto_ias_N
            // equal to 0), and longfija. A missing row sets an error and returns null, and the
            // finally block still closes what was opened.
            String sqlAux = "select codigo, descripcion, modelo, impresora, num_etiquetas, \n mostrar_ias_1, mostrar_ias_2, mostrar_ias_3, mostrar_ias_4, mostrar_ias_5, \n producto_ias_1, producto_ias_2, producto_ias_3, producto_ias_4, producto_ias_5, \n (case when impresora = 0 then 'Laser' else 'Etiquetas' end) as tipo_impresora, \n longfija \n from etiquetas_formatos \n where codigo = ?";
            stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
            stAux.setString(1, modelo);
            rsAux = stAux.executeQuery();
            if (!rsAux.next()) {
                ret.respuestaError("No existe el formato " + modelo);
                return null;
            }
            tbModelo = new EtiquetasFormatos();
            tbModelo.setCodigo(rsAux.getString("codigo"));
            tbModelo.setDescripcion(rsAux.getString("descripcion"));
            tbModelo.setModelo(rsAux.getString("modelo"));
            tbModelo.setImpresora(rsAux.getShort("impresora"));
            tbModelo.setNumEtiquetas(rsAux.getShort("num_etiquetas"));
            tbModelo.setMostrarIAs1(rsAux.getString("mostrar_ias_1"));
            tbModelo.setMostrarIAs2(rsAux.getString("mostrar_ias_2"));
            tbModelo.setMostrarIAs3(rsAux.getString("mostrar_ias_3"));
            tbModelo.setMostrarIAs4(rsAux.getString("mostrar_ias_4"));
            tbModelo.setMostrarIAs5(rsAux.getString("mostrar_ias_5"));
            tbModelo.setProductoIAs1(rsAux.getShort("producto_ias_1"));
            tbModelo.setProductoIAs2(rsAux.getShort("producto_ias_2"));
            tbModelo.setProductoIAs3(rsAux.getShort("producto_ias_3"));
            tbModelo.setProductoIAs4(rsAux.getShort("producto_ias_4"));
            tbModelo.setProductoIAs5(rsAux.getShort("producto_ias_5"));
            tbModelo.setLongfija(rsAux.getShort("longfija"));
            
            
            etiquetas.add(tbModelo.getCodigo());
            archivos.add(tbModelo.getModelo());
            tiposImpresora.add(String.valueOf(tbModelo.getImpresora()));

            // Copies are multiplied by the labels per pallet when that is positive: 2 copies with
            // num_etiquetas 3 print 6.
            if (tbModelo.getNumEtiquetas() > 0) {
                copias *= tbModelo.getNumEtiquetas();
            }
            // With an SSCC list, each SSCC found becomes one pallet. Without an expedition the
            // data come from Palet and PaletLinea, so the pallet is type 1 and later gets
            // admission and location data; with an expedition they come from ExpedicionLinea and
            // only the pallet's SSCC is set.
            if (listaSscc != null && !listaSscc.isEmpty()) {
                tbPalet = new ArrayList<>();
                tbPaletLinea = new ArrayList<>();
                for (String contenedor : listaSscc) {
                    if (idExpedicion == 0) {
                        sqlAux = " select sscc, fecha_creacion, 1 as tipoPalet, idCentro, depositoAduanero \n" +
                                    "from Palet \n" +
                                    "where sscc = ?";

                        // prepararCerrando closes the statement used before, and with it the
                        // previous result set, before each new query; the same variables are
                        // reused for every query in this method.
                        stAux = prepararCerrando(conf, stAux, sqlAux);
                        stAux.setString(1, contenedor);
                        rsAux = stAux.executeQuery();
                        // An SSCC missing from Palet is skipped, so it produces neither a pallet
                        // nor lines.
                        if(rsAux.next()) {
                            Expedicion e = new Expedicion();
                            e.setSscc(rsAux.getString("sscc"));
                            e.setFechaCreacion(rsAux.getDate("fecha_creacion"));
                            e.setTipoPalet(rsAux.getInt("tipoPalet"));
                            e.setIdCentro(rsAux.getInt("idCentro"));
                            e.setDepositoAduanero(rsAux.getInt("depositoAduanero"));
                            tbPalet.add(e);
                            String sqlAux2 = "select PL.sscc, PL.idArticulo, PL.lote, PL.fechaCaducidad, \n" +
                                        "       PL.unidad1, PL.unidad2, PL.unidad3 \n" +
                                        "from PaletLinea PL \n" +
                                        "left join Articulo A on A.idArticulo = PL.idArticulo \n" +
                                        "where PL.sscc = ?";
                            stAux2 = prepararCerrando(conf, stAux2, sqlAux2);
                            stAux2.setString(1, contenedor);
                            rsAux2 = stAux2.executeQuery();
                            while (rsAux2.next()) {
                                PaletLinea palet_linea = new PaletLinea();
                                palet_linea.setPaletLineaPK(new PaletLineaPK(rsAux2.getString("sscc"),rsAux2.getString("idArticulo"),rsAux2.getString("lote")));
                                palet_linea.setArticulo(new Articulo(rsAux2.getString("idArticulo")));
                                if (rsAux2.getDate("fechaCaducidad")!= null) {
                                    palet_linea.setFechaCaducidad(rsAux2.getDate("fechaCaducidad"));
                                }
                                palet_linea.setUnidad1(rsAux2.getBigDecimal("unidad1"));
                                palet_linea.setUnidad2(rsAux2.getBigDecimal("unidad2"));
                                palet_linea.setUnidad3(rsAux2.getBigDecimal("unidad3"));
                                tbPaletLinea.add(palet_linea);
                            }
                        }  
                    } else {
                        String sqlAux2 = "select EL.sscc, EL.idArticulo, EL.lote, EL.fechaCaducidad, \n" +
                                    "        EL.unidad1, EL.unidad2, EL.unidad3 \n" +
                                    " from ExpedicionLinea EL \n" +
                                    " left join Articulo A on A.idArticulo = EL.idArticulo \n" +
                                    " where EL.idExpedicion = " + idExpedicion + "\n" +
                                    " and   EL.sscc = ?";
                        stAux2 = prepararCerrando(conf, stAux2, sqlAux2);
                        stAux2.setString(1, contenedor);
                        rsAux2 = stAux2.executeQuery();
                        // An SSCC with no lines in that expedition produces no pallet.
                        if (rsAux2.next()) {
                            Expedicion e = new Expedicion();
                            e.setSscc(rsAux2.getString("sscc"));
                            tbPalet.add(e);
                            // beforeFirst rewinds so the loop also reads the row that was consumed
                            // to create the pallet.
                            rsAux2.beforeFirst();
                            while (rsAux2.next()) {
                                PaletLinea palet_linea = new PaletLinea();
                                palet_linea.setPaletLineaPK(new PaletLineaPK(rsAux2.getString("sscc"),rsAux2.getString("idArticulo"), rsAux2.getString("lote")));
                                palet_linea.setArticulo(new Articulo(rsAux2.getString("idArticulo")));
                                if (rsAux2.getDate("fechaCaducidad")!= null) {
                                    palet_linea.setFechaCaducidad(rsAux2.getDate("fechaCaducidad"));
                                }
                                palet_linea.setUnidad1(rsAux2.getBigDecimal("unidad1"));
                                palet_linea.setUnidad2(rsAux2.getBigDecimal("unidad2"));
                                palet_linea.setUnidad3(rsAux2.getBigDecimal("unidad3"));
                                tbPaletLinea.add(palet_linea);
                            }
                        }
                    }
                }			
            } else {
                // An idExpedicion of -1 asks for the expedition to be found from the SSCC: first
                // any expedition whose estado is not 1 or 2, otherwise the one in estado 1 or 2
                // with the latest fecha_cierre. When neither exists it stays -1, and the queries
                // below filter on that value.
                if (idExpedicion == -1) {
                    sqlAux = "select E.idExpedicion \n" +
                                " from ExpedicionLinea L \n" +
                                " inner join Expedicion E on L.idExpedicion = E.idExpedicion \n" +
                                " where L.sscc = ? and E.estado not in (1,2);";
                    stAux = prepararCerrando(conf, stAux, sqlAux);
                    stAux.setString(1, sscc);
                    rsAux = stAux.executeQuery();
                    if (!rsAux.next()) {
                        String sqlAux2 = "select E.fecha_cierre, E.idExpedicion \n" +
                                            "from ExpedicionLinea L \n" +
                                            "inner join Expedicion E on L.idExpedicion = E.idExpedicion \n" +
                                            "where L.sscc = ? and E.estado in (1,2) \n" +
                                            "order by E.fecha_cierre desc, E.idExpedicion \n" +
                                            "limit 1";
                        stAux2 = prepararCerrando(conf, stAux2, sqlAux2);
                        stAux2.setString(1, sscc);
                        rsAux2 = stAux2.executeQuery();
                        if (rsAux2.next()) {
                            idExpedicion = rsAux2.getLong("idExpedicion");
                        }
                    } else {
                        idExpedicion = rsAux.getLong("idExpedicion");
                    }
                }
                // Pallet headers: idExpedicion 0 reads one pallet from Palet as type 1; otherwise
                // ExpedicionLinea gives every SSCC of the expedition when sscc is empty, or only
                // the given SSCC, as type 0 with the customs-deposit flag at 0.
                if (idExpedicion == 0) {
                    sqlAux = "select sscc, fecha_creacion, 1 as tipoPalet, idCentro, depositoAduanero \n" +
                                                " from Palet \n" +
                                                " where sscc = ?";

                } else if (sscc.isEmpty()) {
                    sqlAux = "select L.sscc, E.fecha_creacion, 0 as tipoPalet, E.idCentro, 0 as depositoAduanero \n" +
                                " from ExpedicionLinea L \n" +
                                " left join Expedicion E on L.idExpedicion = E.idExpedicion \n" +
                                " where L.idExpedicion = " + idExpedicion + "\n" +
                                " group by L.sscc;";
                } else {
                    sqlAux = "select L.sscc, E.fecha_creacion, 0 as tipoPalet, E.idCentro, 0 as depositoAduanero \n" +
                                " from ExpedicionLinea L \n" +
                                " left join Expedicion E on L.idExpedicion = E.idExpedicion \n" +
                                " where L.idExpedicion = " + idExpedicion + " and L.sscc = ?\n" +
                                " group by L.sscc ";
                }
                stAux = prepararCerrando(conf, stAux, sqlAux);
                // The SSCC placeholder exists exactly in the queries for idExpedicion 0 or a given
                // SSCC, so the bind tests the same condition.
                if (idExpedicion == 0 || !sscc.isEmpty()) {
                    stAux.setString(1, sscc);
                }
                rsAux = stAux.executeQuery();
                while (rsAux.next()) {
                    Expedicion e = new Expedicion();
                    e.setSscc(rsAux.getString("sscc"));
                    e.setFechaCreacion(rsAux.getDate("fecha_creacion"));
                    e.setTipoPalet(rsAux.getInt("tipoPalet"));
                    e.setIdCentro(rsAux.getInt("idCentro"));
                    e.setDepositoAduanero(rsAux.getInt("depositoAduanero"));
                    tbPalet.add(e);
                }

                // Pallet lines follow the same three cases as the headers, so each header found
                // above has its lines read here.
                if (idExpedicion == 0) {
                    sqlAux = " select PL.sscc, PL.idArticulo, PL.lote, PL.fechaCaducidad, \n" +
                                "        PL.unidad1, PL.unidad2, PL.unidad3 \n" +
                                " from PaletLinea PL \n" +
                                " left join Articulo A on A.idArticulo = PL.idArticulo \n" +
                                " where PL.sscc = ?";
                } else if (sscc.isEmpty()) {
                    sqlAux = "SELECT P.sscc, P.idArticulo, P.lote, P.fechaCaducidad, \n" +
                                "      P.unidad1, P.unidad2, P.unidad3 \n" +
                                " FROM ExpedicionLinea P \n" +
                                " left join Articulo A on A.idArticulo = P.idArticulo \n" +
                                " WHERE P.sscc in (SELECT sscc FROM ExpedicionLinea WHERE idExpedicion = " + idExpedicion + " and sscc <> '' GROUP BY sscc)";
                } else {
                    sqlAux = "SELECT P.sscc, P.idArticulo, P.lote, P.fechaCaducidad, \n" +
                                "      P.unidad1, P.unidad2, P.unidad3 \n" +
                                " FROM ExpedicionLinea P \n" +
                                " left join Articulo A on A.idArticulo = P.idArticulo \n" +
                                " WHERE P.sscc = ? and P.idExpedicion = " + idExpedicion;

                }
                stAux = prepararCerrando(conf, stAux, sqlAux);
                if (idExpedicion == 0 || !sscc.isEmpty()) {
                    stAux.setString(1, sscc);
                }
                rsAux = stAux.executeQuery();
                while (rsAux.next()) {
                    PaletLinea paletLinea = new PaletLinea();
                    paletLinea.setPaletLineaPK(new PaletLineaPK(rsAux.getString("sscc"), rsAux.getString("idArticulo"), rsAux.getString("lote")));
                    paletLinea.setArticulo(new Articulo(rsAux.getString("idArticulo")));
                    // Unlike the SSCC-list branch, the expiry date is set here even when it is
                    // null.
                    paletLinea.setFechaCaducidad(rsAux.getDate("fechaCaducidad"));
                    paletLinea.setUnidad1(rsAux.getBigDecimal("unidad1"));
                    paletLinea.setUnidad2(rsAux.getBigDecimal("unidad2"));
                    paletLinea.setUnidad3(rsAux.getBigDecimal("unidad3"));
                    tbPaletLinea.add(paletLinea);
                }
            }
            if(!tbPalet.isEmpty())
            {
                // contador numbers the pallets from 1 in query order and fills bundle and pallet
                // number, while the total is the number of pallets loaded.
                int contador = 1;
                for (Expedicion palet : tbPalet) {
                   Etiqueta tbEtiqueta = new Etiqueta();
                   tbEtiqueta.setLineaFab("");
                   tbEtiqueta.setModelo(modelo);
                   tbEtiqueta.setCopias(copias);
                   tbEtiqueta.setImpresora(tbModelo.getImpresora());
                   tbEtiqueta.setNombreImpresora(impresora);
                   tbEtiqueta.setNumBulto(contador);
                   tbEtiqueta.setTotalBultos(tbPalet.size());
                   tbEtiqueta.setSituacion(palet.getSscc());
                   tbEtiqueta.setPaletNumero(contador);
                   tbEtiqueta.setFechaCreacionPalet(palet.getFechaCreacion());
                   tbEtiqueta.setFechaCreacionPaletFormateada(Fecha.formateaFecha(palet.getFechaCreacion()));
                   
                   // For this client identification, the pallet creation date is replaced by the
                   // admission date of the latest type-2 movement into the SSCC. The comparison
                   // ignores case. The query binds the current pallet's SSCC.
                   if (identificacionCliente.toUpperCase().equals("IROSALES")) {
                       sqlAux = "select date(A.Fecha) as fecha \n"
                            + " from Movimiento M \n"
                            + " inner join DocumentoMovimiento D on M.idDocumentoMovimiento = D.idDocumentoMovimiento \n"
                            + " inner join Admision A on D.idAdmision = A.idAdmision \n"
                            + " where M.dest_sscc = ? and M.idTipoMvto = 2 and \n"
                            + "       D.idDocumentoMovimientoOrigen = 6 and D.idAdmision <> 0 \n"
                            + " order by M.fecha_creacion desc \n"
                            + " limit 1";
                        stAux = prepararCerrando(conf, stAux, sqlAux);
                        stAux.setString(1, palet.getSscc());
                        rsAux = stAux.executeQuery();
                       if (rsAux.next()) {
                           tbEtiqueta.setFechaCreacionPalet(rsAux.getDate("fecha"));
                           tbEtiqueta.setFechaCreacionPaletFormateada(Fecha.formateaFecha(rsAux.getDate("fecha")));
                       }
                   }
                   // Only pallets read from Palet, type 1, get admission and location data.
                   if(palet.getTipoPalet() == 1) {
                       //****************** ADMISIÓN DE PALET
                       if (palet.getDepositoAduanero() != 0) {
                           // The latest admission of this SSCC at the pallet's centre, dated no
                           // later than now, supplies the admission id and date and the entry
                           // order's ERP number and dvd value.
                           sqlAux = "SELECT N.*, AD.numero_documento, AD.fecha_documento, PE.pedidoERP, ifnull(PE.dvd,'') as dvd \n" +
                               "FROM (SELECT AP.idAdmision, AP.sscc, A.fecha \n" +
                               "    FROM AdmisionPalet AP \n" +
                               "        INNER JOIN Admision A ON A.idAdmision = AP.idAdmision and \n" +
                               "                                A.idCentro = " + palet.getIdCentro() + " and \n" +
                               "                                A.fecha <= now() \n" +
                               "    WHERE AP.sscc = ? \n" +
                               "    ORDER BY AP.idAdmision DESC \n" +
                               "    LIMIT 1) N \n" +
                               "LEFT JOIN AdmisionPedidoEntrada APE ON APE.idAdmision = N.idAdmision \n" +
                               "LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = APE.idPedidoEntrada \n" +
                               "LEFT JOIN AdmisionDocumento AD ON AD.idAdmision = N.idAdmision;";
                            stAux = prepararCerrando(conf, stAux, sqlAux);
                            stAux.setString(1, palet.getSscc());
                            rsAux = stAux.executeQuery();
                           if (rsAux.next()) {
                               tbEtiqueta.setIdAdmision(rsAux.getString("idAdmision"));
                               tbEtiqueta.setFechaAdmision(rsAux.getDate("fecha"));
                               tbEtiqueta.setFechaAdmisionFormateada(Fecha.formateaFecha(rsAux.getDate("fecha")));
                               tbEtiqueta.setPedidoEntradaDvd(rsAux.getString("dvd"));
                               tbEtiqueta.setPedidoEntradaPedidoERP(rsAux.getString("pedidoERP"));
                           }
                       }
                       
                       //****************** HUECO UBICADO
                       sqlAux = "SELECT P.idCentro, P.idAlmacen, P.idZona, P.idCalle, P.idSeccion, P.idNivel, P.idHueco, P.idSubHueco, \n" +
                                "      P.fecha_ubicacion, P.idUsuarioUbicacion, \n" +
                                "      P.idCentro_alt, P.idAlmacen_alt, P.idZona_alt, P.idCalle_alt, P.idSeccion_alt, P.idNivel_alt, P.idHueco_alt, P.idSubHueco_alt, \n" +
                                "      P.fecha_ubicacion_alt, P.idUsuarioUbicacion_alt, H1.etiqueta as etiqueta1, H2.etiqueta as etiqueta2 \n" +
                                "FROM Palet P \n" +
                                Comun.leftJoinHueco("P.", "H1") + "\n" +
                                Comun.leftJoinHueco("P.", "H2", "_alt") + "\n" +
                                "WHERE P.sscc = ?";
                        stAux = prepararCerrando(conf, stAux, sqlAux);
                        stAux.setString(1, palet.getSscc());
                        rsAux = stAux.executeQuery();
                       if (rsAux.next()) {
                           // An alternative location, idCentro_alt above zero, takes precedence
                           // over the main one. The barcode is 'U' plus the location label, and
                           // the text fields join ids with '/', so warehouse 1 and zone 2 give
                           // '1/2/'. NivelHuecoSub concatenates the level number with the slot
                           // text, so level 3 and slot '05' give '305'.
                           if (rsAux.getInt("idCentro_alt")> 0) {
                               tbEtiqueta.setCbUbicacion("U" + rsAux.getString("etiqueta2"));
                               tbEtiqueta.setAlmacenZona(rsAux.getInt("idAlmacen_alt") + "/" + rsAux.getInt("idZona_alt") + "/");
                               tbEtiqueta.setCalleSeccion(rsAux.getInt("idCalle_alt") + "/" + rsAux.getInt("idSeccion_alt") + "/");
                               tbEtiqueta.setCalleSeccion1(rsAux.getInt("idCalle_alt") + "/" + rsAux.getInt("idSeccion_alt") + "/");
                               tbEtiqueta.setNivelHuecoSub(rsAux.getInt("idNivel_alt") + rsAux.getString("idHueco_alt"));
                               tbEtiqueta.setHueco(rsAux.getString("idHueco_alt"));
                           } else if (rsAux.getInt("idCentro")>0) {
                               tbEtiqueta.setCbUbicacion("U" + rsAux.getString("etiqueta1"));
                               tbEtiqueta.setAlmacenZona(rsAux.getInt("idAlmacen") + "/" + rsAux.getInt("idZona") + "/");
                               tbEtiqueta.setCalleSeccion(rsAux.getInt("idCalle") + "/" + rsAux.getInt("idSeccion") + "/");
                               tbEtiqueta.setCalleSeccion1(rsAux.getInt("idCalle") + "/" + rsAux.getInt("idSeccion") + "/");
                               tbEtiqueta.setNivelHuecoSub(rsAux.getInt("idNivel") + rsAux.getString("idHueco"));
                               tbEtiqueta.setHueco(rsAux.getString("idHueco"));
                           }
                       } 
                   }
                   
                   contador++;
                   //Líneas del Palet
                   tbEtiqArtPalets.clear();
                   // The per-pallet totals restart at zero for each pallet.
                   unidades = 0;
                   cajas = 0;
                   litros = 0;
                   kilos = 0;
                   
                   
                   //Filtrar las etiquetas por sscc
                   if (!tbEtiqArtPalets.isEmpty()) {
                        for (Etiqueta pl : tbEtiqArtPalets) {
                            if (pl.getSituacion().equals(tbEtiqueta.getSituacion())) {
                                tbEtiqArtPaletsFilter.add(pl);
                            }
                        }
                    }
                    // Only the lines whose SSCC equals this pallet's are kept for it.
                    tbPaletLineaFilter.clear();
                    if (!tbPaletLinea.isEmpty()) {
                        for (PaletLinea pl : tbPaletLinea) {
                            if (pl.getPaletLineaPK().getSscc().equals(palet.getSscc())) {
                                tbPaletLineaFilter.add(pl);
                            }
                        }
                    }
                   if (!tbPaletLineaFilter.isEmpty())
                   {
                       for (PaletLinea paletFilter : tbPaletLineaFilter) {
                           // Configuracion is joined without a condition, so each of its rows
                           // pairs with the article and only the first result row is read;
                           // unidad_precio picks the configured unit name by A.unidadPrecio 1, 2
                           // or otherwise 3.
                           sqlAux = "select A.referencia, A.descripcion, A.descripcion2, A.codigo_barras, \n" +
                                    "      A.idFamilia, F.nombre as nombre_familia, A.presentacion, \n" +
                                    "      if(A.unidadPrecio = 1, C.unidad1, if(A.unidadPrecio = 2, C.unidad2, C.unidad3)) as unidad_precio, \n" +
                                    "      A.conversion1, A.conversion2 \n" +
                                    " from Articulo A \n" +
                                    " inner join Configuracion C \n" +
                                    " left join Familia F on A.idFamilia = F.idFamilia \n" +
                                    " where A.idArticulo = ?";
                           stAux = prepararCerrando(conf, stAux, sqlAux);
                           stAux.setString(1, paletFilter.getPaletLineaPK().getIdArticulo());
                           rsAux = stAux.executeQuery();
                           // An article missing from Articulo produces no article label for this
                           // line, so its quantities stay out of the pallet totals.
                           if (rsAux.next()) {
                               Etiqueta tbEtiqArtPalet = new Etiqueta();
                               tbEtiqArtPalet.setLineaFab(tbEtiqueta.getLineaFab());
                               tbEtiqArtPalet.setSituacion(tbEtiqueta.getSituacion());
                               tbEtiqArtPalet.setPaletNumero(tbEtiqueta.getPaletNumero());
                               tbEtiqArtPalet.setNumBulto(tbEtiqueta.getNumBulto());
                               tbEtiqArtPalet.setTotalBultos(tbEtiqueta.getTotalBultos());
                               tbEtiqArtPalet.setIdArticulo(paletFilter.getArticulo().getIdArticulo());
                               // With identificadorArticulo 1 the article reference is used as
                               // code when it is not empty; otherwise the article id is.
                               if (identificadorArticulo == 1 && !rsAux.getString("referencia").isEmpty()) {
                                   tbEtiqArtPalet.setCodigo(rsAux.getString("referencia"));
                               } else {
                                   tbEtiqArtPalet.setCodigo(paletFilter.getArticulo().getIdArticulo());
                               }
                               tbEtiqArtPalet.setNombre(rsAux.getString("descripcion"));
                               tbEtiqArtPalet.setNombreAbrev(rsAux.getString("descripcion2"));
                               // Barcode choice, stopping at the first found: a 14-character code
                               // of unit type 1, then of unit type 2, then the article's own
                               // 14-character codigo_barras or any 14-character code; then a
                               // 13-character code from the article or from CodigoBarras; then the
                               // article's codigo_barras of any length; finally the article id
                               // zero-padded to 13 characters, or empty.
                               if (tbEtiqArtPalet.getCodigoBarras().isEmpty()) {

                                   String sqlCb = "SELECT CB.idCodBarras \n" +
                                                "FROM CodigoBarras CB \n" +
                                                "INNER JOIN Unidad U ON U.idUnidad = CB.idUnidad \n" +
                                                "WHERE CB.idArticulo = ? \n" +
                                                "AND   U.idTipoUnidad = 1 \n" +
                                                "AND   length(idCodBarras) = 14 \n" +
                                                "ORDER BY CB.idCodBarras \n" +
                                                "LIMIT 1";
                                    stCb = prepararCerrando(conf, stCb, sqlCb);
                                   stCb.setString(1, paletFilter.getArticulo().getIdArticulo());
                                   rsCb = stCb.executeQuery();
                                   if (rsCb.next())
                                       tbEtiqArtPalet.setCodigoBarras(rsCb.getString("idCodBarras"));

                                   if (tbEtiqArtPalet.getCodigoBarras().isEmpty()) {
                                        sqlCb = "SELECT CB.idCodBarras \n" +
                                                "FROM CodigoBarras CB \n" +
                                                "INNER JOIN Unidad U ON U.idUnidad = CB.idUnidad \n" +
                                                "WHERE CB.idArticulo = ? \n" +
                                                "AND   U.idTipoUnidad = 2 \n" +
                                                "AND   length(idCodBarras) = 14 \n" +
                                                "ORDER BY CB.idCodBarras \n" +
                                                "LIMIT 1";
                                        stCb = prepararCerrando(conf, stCb, sqlCb);
                                       stCb.setString(1, paletFilter.getArticulo().getIdArticulo());
                                       rsCb = stCb.executeQuery();
                                       if (rsCb.next()) {
                                           tbEtiqArtPalet.setCodigoBarras(rsCb.getString("idCodBarras"));
                                       }
                                   }
                                   if (tbEtiqArtPalet.getCodigoBarras().isEmpty()) {
                                       if (rsAux.getString("codigo_barras").length() == 14) {
                                           tbEtiqArtPalet.setCodigoBarras(rsAux.getString("codigo_barras"));
                                       } else {
                                            sqlCb = "select idCodBarras from CodigoBarras \n" +
                                                        "where idArticulo = ? \n" +
                                                        "and length(idCodBarras) = 14 ";
                                           stCb = prepararCerrando(conf, stCb, sqlCb);
                                           stCb.setString(1, paletFilter.getArticulo().getIdArticulo());
                                           rsCb = stCb.executeQuery();
                                           if (rsCb.next()) {
                                               tbEtiqArtPalet.setCodigoBarras(rsCb.getString("idCodBarras"));
                                           }
                                       }
                                   }

                               }
                               if (tbEtiqArtPalet.getCodigoBarras().isEmpty()) {
                                   if (rsAux.getString("codigo_barras").length() == 13) {
                                       tbEtiqArtPalet.setCodigoBarras(rsAux.getString("codigo_barras"));
                                   } else {
                                       String sqlCb = "select idCodBarras from CodigoBarras \n" +
                                                    "where idArticulo = ? \n" +
                                                    "and length(idCodBarras) = 13" ;                                       
                                       stCb = prepararCerrando(conf, stCb, sqlCb);
                                       stCb.setString(1, paletFilter.getArticulo().getIdArticulo());
                                       rsCb = stCb.executeQuery();
                                       if (rsCb.next()) {
                                           tbEtiqArtPalet.setCodigoBarras(rsCb.getString("idCodBarras"));
                                       }
                                   }
                               }
                               if (tbEtiqArtPalet.getCodigoBarras().isEmpty()) {
                                   if (!rsAux.getString("codigo_barras").isEmpty()) {
                                       tbEtiqArtPalet.setCodigoBarras(rsAux.getString("codigo_barras"));
                                   } else if (!paletFilter.getArticulo().getIdArticulo().isEmpty()) {
                                       String cod = "";
                                       // For example, id "123" gives ceros = 10, which yields
                                       // "0000000000123". An id of 13 characters or more gives ceros
                                       // of zero or less, so the id is used unchanged.
                                       int ceros = 13 - paletFilter.getArticulo().getIdArticulo().length();
                                       for (int j = 0; j < ceros; j++) {
                                           cod += "0";
                                       }
                                       tbEtiqArtPalet.setCodigoBarras(cod + paletFilter.getArticulo().getIdArticulo());
                                   } else {
                                       tbEtiqArtPalet.setCodigoBarras("");
                                   }
                               }
                               // The shown barcode is the same text as the encoded one.
                               tbEtiqArtPalet.setCodBarrasMostrar(tbEtiqArtPalet.getCodigoBarras());
                               tbEtiqArtPalet.setFamilia(rsAux.getString("idFamilia"));
                               tbEtiqArtPalet.setDenominacionFamilia(rsAux.getString("nombre_familia"));
                               tbEtiqArtPalet.setMetodoProduccion(rsAux.getString("presentacion"));
                               tbEtiqArtPalet.setTipoUnidad(rsAux.getString("unidad_precio"));
                               tbEtiqArtPalet.setLote(paletFilter.getPaletLineaPK().getLote());
                               // The lot creation date is taken from the pallet's creation date,
                               // while the expiry date comes from the pallet line.
                               tbEtiqArtPalet.setFechaCreacionLote(palet.getFechaCreacion());
                               tbEtiqArtPalet.setFechaCreacionLoteFormateada(Fecha.formateaFecha(palet.getFechaCreacion()));
                               tbEtiqArtPalet.setFechaCaducidad(paletFilter.getFechaCaducidad());
                               tbEtiqArtPalet.setFechaCaducidadFormateada(Fecha.formateaFecha(paletFilter.getFechaCaducidad()));
                               tbEtiqArtPalet.setFechaCaducidad2(paletFilter.getFechaCaducidad());
                               tbEtiqArtPalet.setUnidadPaletLinea(paletFilter.getUnidad1().floatValue());
                               
                               
                               //Unidades
                                if (identificacionCliente.equals("COREYSA")) {
                                    // For one fixed client identification, quantities are
                                    // converted by unit name. The article's own unit, read from
                                    // Unidad.texto, receives unidad1 directly; the others among
                                    // Unids, Cajas, Kilos and Litros are computed from
                                    // ArticuloUnidad rows whose unit text is in the list built
                                    // below.
                                    String sqlConv = "select U.texto \n" +
                                                    "from Articulo A \n" +
                                                    "left join Unidad U on A.idUnidad = U.idUnidad \n" +
                                                    "where A.idArticulo = ?";
                                   stConv = prepararCerrando(conf, stConv, sqlConv);
                                   stConv.setString(1, paletFilter.getArticulo().getIdArticulo());
                                    rsConv = stConv.executeQuery();
                                    if (rsConv.next()) {
                                        unidadArt = rsConv.getString("texto");
                                    }

                                   String sqlTexto = "";
                                    sqlConv = "select C.conversion, C.operacion, UC.texto \n" +
                                            " from Articulo A \n" +
                                            " inner join ArticuloUnidad C on A.idArticulo = C.idArticulo \n" +
                                            " left join Unidad UC on C.idUnidad = UC.idUnidad \n" +
                                            " where A.idArticulo = ? \n" ;

                                   // The quantity goes directly into the field that matches the
                                   // article's own unit. Every other field starts at 0, and its
                                   // unit name is added to the UC.texto filter.
                                   if (unidadArt.toLowerCase().equals("unids")) {
                                       tbEtiqArtPalet.setUnidades(paletFilter.getUnidad1().floatValue());
                                   } else {
                                       tbEtiqArtPalet.setUnidades(0);
                                       sqlTexto += "," + Cadenas.SQLQuoted("Unids");
                                   }
                                   if (unidadArt.toLowerCase().equals("cajas")) {
                                       tbEtiqArtPalet.setCajas(paletFilter.getUnidad1().floatValue());
                                   } else {
                                       tbEtiqArtPalet.setCajas(0);
                                       sqlTexto += "," + Cadenas.SQLQuoted("Cajas");
                                   }
                                   if (unidadArt.toLowerCase().equals("kilos")) {
                                       tbEtiqArtPalet.setKilos(paletFilter.getUnidad1().floatValue());
                                   } else {
                                       tbEtiqArtPalet.setKilos(0);
                                       sqlTexto += "," + Cadenas.SQLQuoted("Kilos");
                                   }
                                   if (unidadArt.toLowerCase().equals("litros")) {
                                       tbEtiqArtPalet.setLitros(paletFilter.getUnidad1().floatValue());
                                   } else {
                                       tbEtiqArtPalet.setLitros(0);
                                       sqlTexto += "," + Cadenas.SQLQuoted("Litros");
                                   }

                                   // At least three names are always in the list, so substring(1),
                                   // which drops the leading comma, never gets an empty string. An
                                   // article measured in 'Cajas' gives the three quoted names
                                   // Unids, Kilos and Litros.
                                   sqlConv += " and UC.texto in (" + sqlTexto.substring(1) + ")";
                                   stConv = prepararCerrando(conf, stConv, sqlConv);
                                   stConv.setString(1, paletFilter.getArticulo().getIdArticulo());
                                    rsConv = stConv.executeQuery();
                                    // Each conversion row fills the field of its own unit.
                                    while (rsConv.next()) {
                                        String unidadConv = rsConv.getString("texto").toLowerCase();
                                        if (unidadConv.equals("unids")) {
                                            // '*' multiplies unidad1 by the conversion, and
                                            // anything else divides by it, skipped when the
                                            // conversion is 0 so the field keeps its 0; the result
                                            // goes through Matematicas.redondea with 2. Example:
                                            // 10 with '*' and 12 gives 120; with division and 4 it
                                            // gives 2.5.
                                            if (rsConv.getString("operacion").equals("*")) {
                                                tbEtiqArtPalet.setUnidades(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"),2));
                                            } else {
                                               if (rsConv.getFloat("conversion") != 0) {
                                                   tbEtiqArtPalet.setUnidades(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"),2));
                                               }
                                            }
                                        }
                                        if (unidadConv.equals("cajas")) {
                                            if (rsConv.getString("operacion").equals("*")) {
                                               tbEtiqArtPalet.setCajas(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"),2));
                                            } else {
                                                if (rsConv.getFloat("conversion") != 0) {
                                                    tbEtiqArtPalet.setCajas(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"),2));
                                                }
                                            }
                                        }
                                        if (unidadConv.equals("kilos")) {
                                            if (rsConv.getString("operacion").equals("*")) {
                                                tbEtiqArtPalet.setKilos(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"),2));
                                            } else {
                                               if (rsConv.getFloat("conversion") != 0) {
                                                   tbEtiqArtPalet.setKilos(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"),2));
                                               }
                                            }
                                        }
                                        if (unidadConv.equals("litros")) {
                                            if (rsConv.getString("operacion").equals("*")) {
                                               tbEtiqArtPalet.setLitros(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"),2));
                                            } else {
                                                if (rsConv.getFloat("conversion") != 0) {
                                                   tbEtiqArtPalet.setLitros(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"),2));
                                                }
                                            }
                                        }
                                    }
                                } else {
                                   // Other clients convert by unit type id. The article's own type
                                   // is read from its Unidad; then type 4 fills unidades, 2 cajas,
                                   // 3 kilos and 6 litros. The own type receives unidad1 directly,
                                   // and each other type is computed from the ArticuloUnidad row
                                   // of that type, or set to 0 when there is none.
                                   String sqlConv = "SELECT U.idTipoUnidad \n" +
                                           "FROM Articulo A \n" +
                                           "LEFT JOIN Unidad U on A.idUnidad = U.idUnidad \n" +
                                           "WHERE A.idArticulo = ?";
                                   stConv = prepararCerrando(conf, stConv, sqlConv);
                                   stConv.setString(1, paletFilter.getArticulo().getIdArticulo());
                                   rsConv = stConv.executeQuery();
                                   if (rsConv.next()) {
                                       idArticuloTipoUnidad = rsConv.getInt("idTipoUnidad");
                                   }

                                   int p_idTipoUnidad = 0;
                                  // El tipo de unidad se pasa como parámetro en cada consulta
                                  sqlConv = "SELECT C.conversion, C.operacion, UC.decimales \n" +
                                          "FROM Articulo A \n" +
                                          "INNER join ArticuloUnidad C on A.idArticulo = C.idArticulo \n" +
                                          "INNER join Unidad UC on C.idUnidad = UC.idUnidad and UC.idTipoUnidad = ? \n" +
                                          "WHERE A.idArticulo = ?";
                                  
                                  
                                   if (idArticuloTipoUnidad == 4) {
                                       tbEtiqArtPalet.setUnidades(paletFilter.getUnidad1().floatValue());
                                   } else {
                                       p_idTipoUnidad = 4;
                                       stConv = prepararCerrando(conf, stConv, sqlConv);
                                       stConv.setInt(1, p_idTipoUnidad);
                                       stConv.setString(2, paletFilter.getArticulo().getIdArticulo());
                                       rsConv = stConv.executeQuery();
                                       if (rsConv.next()) {
                                           // The same multiply-or-divide rule applies, passed
                                           // through Matematicas.redondea with the target unit's
                                           // decimales; with division by a zero conversion the
                                           // field is not set.
                                           if (rsConv.getString("operacion").equals("*")) {
                                            tbEtiqArtPalet.setUnidades(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"), rsConv.getInt("decimales")));
                                           } else {
                                               if (rsConv.getFloat("conversion") != 0) {
                                                   tbEtiqArtPalet.setUnidades(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"), rsConv.getInt("decimales")));
                                               }
                                           }
                                       } else {
                                           tbEtiqArtPalet.setUnidades(0);
                                       }
                                   }

                                   if (idArticuloTipoUnidad == 2) {
                                       tbEtiqArtPalet.setCajas(paletFilter.getUnidad1().floatValue());
                                   } else {
                                       p_idTipoUnidad = 2;
                                       stConv = prepararCerrando(conf, stConv, sqlConv);
                                       stConv.setInt(1, p_idTipoUnidad);
                                       stConv.setString(2, paletFilter.getArticulo().getIdArticulo());
                                       rsConv = stConv.executeQuery();
                                       if (rsConv.next()) {
                                           if (rsConv.getString("operacion").equals("*")) {
                                            tbEtiqArtPalet.setCajas(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"),rsConv.getInt("decimales")));
                                           } else {
                                               if (rsConv.getFloat("conversion") != 0) {
                                                   tbEtiqArtPalet.setCajas(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"),rsConv.getInt("decimales")));
                                               }
                                           }
                                       } else {
                                           tbEtiqArtPalet.setCajas(0);
                                       }
                                   }

                                   if (idArticuloTipoUnidad == 3) {
                                       tbEtiqArtPalet.setKilos(paletFilter.getUnidad1().floatValue());	
                                   } else {
                                       p_idTipoUnidad = 3;
                                       stConv = prepararCerrando(conf, stConv, sqlConv);
                                       stConv.setInt(1, p_idTipoUnidad);
                                       stConv.setString(2, paletFilter.getArticulo().getIdArticulo());
                                       rsConv = stConv.executeQuery();
                                       if (rsConv.next()) {
                                           if (rsConv.getString("operacion").equals("*")) {
                                            tbEtiqArtPalet.setKilos(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"), rsConv.getInt("decimales")));
                                           } else {
                                               if (rsConv.getFloat("conversion") != 0) {
                                                   tbEtiqArtPalet.setKilos(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"), rsConv.getInt("decimales")));
                                               }
                                           }
                                       } else {
                                           tbEtiqArtPalet.setKilos(0);
                                       }
                                   }

                                   if (idArticuloTipoUnidad == 6) {
                                       tbEtiqArtPalet.setLitros(paletFilter.getUnidad1().floatValue());
                                   } else {
                                       p_idTipoUnidad = 6;
                                       stConv = prepararCerrando(conf, stConv, sqlConv);
                                       stConv.setInt(1, p_idTipoUnidad);
                                       stConv.setString(2, paletFilter.getArticulo().getIdArticulo());
                                       rsConv = stConv.executeQuery();
                                       if (rsConv.next()) {
                                           if (rsConv.getString("operacion").equals("*")) {
                                            tbEtiqArtPalet.setLitros(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"), rsConv.getInt("decimales") ));
                                           } else {
                                               if (rsConv.getFloat("conversion") != 0) {
                                                   tbEtiqArtPalet.setLitros(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"), rsConv.getInt("decimales")));
                                               }
                                           }
                                       } else {
                                           tbEtiqArtPalet.setLitros(0);
                                       }
                                   }
                               }
                               		
                               // The pallet totals add up the converted values of every article
                               // label of the pallet.
                               unidades += tbEtiqArtPalet.getUnidades();
                               cajas += tbEtiqArtPalet.getCajas();
                               kilos += tbEtiqArtPalet.getKilos();
                               litros += tbEtiqArtPalet.getLitros();

                               tbEtiqArtPalet.setUnidadesCaja(0);
                               // Units per box are units divided by boxes through
                               // Matematicas.redondea with 3, so 120 units in 10 boxes give 12;
                               // the value stays 0 when there are no boxes.
                               if (tbEtiqArtPalet.getCajas()!=0) {
                                  tbEtiqArtPalet.setUnidadesCaja(Matematicas.redondea(tbEtiqArtPalet.getUnidades() / tbEtiqArtPalet.getCajas(),3));
                               }
								
                               // All weight fields take the kilos, and the gram fields are 1000
                               // times them: 2.5 kilos give 2500 grams.
                               tbEtiqArtPalet.setKilosOrigen(tbEtiqArtPalet.getKilos());										
                               tbEtiqArtPalet.setPeso(tbEtiqArtPalet.getKilos());
                               tbEtiqArtPalet.setPesoUtil(tbEtiqArtPalet.getPeso());
                               tbEtiqArtPalet.setPesoCorregido(tbEtiqArtPalet.getPeso());
								
                               tbEtiqArtPalet.setGramos(tbEtiqArtPalet.getPeso() * 1000);										
                               tbEtiqArtPalet.setGramosUtil(tbEtiqArtPalet.getPesoUtil() * 1000);
                               tbEtiqArtPalet.setGramosCorregido(tbEtiqArtPalet.getPesoCorregido() * 1000);

                               // IA fields are cleared first because pasarIAs writes only the AIs
                               // whose source value is present. On an AI error the loop stops, and
                               // since ret stays in error, no pallet label is added from then on.
                               borrarIAs(tbEtiqArtPalet);
                               pasarIAs(tbEtiqArtPalet, identificacionCliente, tbModelo.getLongfija(), ret);
                               if (ret.inCorrecto())
                                   break;


                               tbEtiqArtPalets.add(tbEtiqArtPalet);
                           }
                       } 
                   }
                   // The five barcode slots start empty because construirEAN and setearEan append
                   // to them.
                   if (ret.correcto()) {
                       for (int num_ean = 1; num_ean <= 5; num_ean++) {
                           if (num_ean == 1) {
                               tbEtiqueta.setEan1(""); 
                               tbEtiqueta.setEan1Mostrar(""); 
                           } else if (num_ean == 2) {
                               tbEtiqueta.setEan2(""); 
                               tbEtiqueta.setEan2Mostrar(""); 
                           } else if (num_ean == 3) {
                               tbEtiqueta.setEan3(""); 
                               tbEtiqueta.setEan3Mostrar(""); 
                           } else if (num_ean == 4) {
                               tbEtiqueta.setEan4(""); 
                               tbEtiqueta.setEan4Mostrar(""); 
                           } else {
                               tbEtiqueta.setEan5(""); 
                               tbEtiqueta.setEan5Mostrar(""); 
                           }
                       }

                       //***************************
                       //****** PALET MULTI LOTE ***
                       //***************************
                       monoProductoMultilote = mismoArticuloVariosLotes(conf, palet.getSscc(), ret);
                       if (ret.correcto()) {
                           // With a single article label, or one article in several lots, the
                           // pallet's first article label supplies the pallet label's fields. In
                           // the multi-lot case the lot reads "VARIOS".
                           if (tbEtiqArtPalets.size() == 1 || monoProductoMultilote) {
                               Etiqueta eArtPalet = tbEtiqArtPalets.get(0);
                               sustituirCamposEtiqueta(eArtPalet, tbEtiqueta);
                               if (monoProductoMultilote) {
                                   tbEtiqueta.setLote("VARIOS");
                               }
                           }
                           // Pallet totals are set after the copy, so they replace the first
                           // article's quantities.
                           tbEtiqueta.setUnidades(unidades);
                           tbEtiqueta.setCajas(cajas);
                           tbEtiqueta.setLitros(litros);
                           tbEtiqueta.setKilos(kilos);

                           // Order data for the pallet: delivery fields prefer the order's
                           // explicit shipping value, then the customer centre, then the customer,
                           // while destination fields ignore the shipping values. With an
                           // expedition the lines are limited to it; rows are grouped per
                           // expedition, and the one closed most recently, then with the highest
                           // id, is read.
                           sqlAux = "select E.idExpedicion, E.fecha_creacion, T.cod_cliente, T.razon_social, \n" +
                                    "        concat_ws(' ', P.serie, cast(P.numero as char)) as pedido, P.fecha, P.su_pedido, \n" +
                                    "\n" +
                                    "# Datos entrega\n" +
                                    "        (case when P.envio_destinatario <> ''        then P.envio_destinatario \n" +
                                    "              when P.idTerceroCentro is not null     then TC.nombre \n" +
                                    "              else                                   T.razon_social    end) as entrega_nombre, \n" +
                                    "\n" +
                                    "        (case when P.envio_direccion <> ''           then P.envio_direccion \n" +
                                    "              when P.idTerceroCentro is not null     then TC.direccion \n" +
                                    "              else                                   T.direccion       end) as entrega_direccion, \n" +
                                    "\n" +
                                    "        (case when P.envio_poblacion <> ''           then P.envio_poblacion \n" +
                                    "              when P.idTerceroCentro is not null     then TC.poblacion \n" +
                                    "              else                                   T.poblacion       end) as entrega_poblacion, \n" +
                                    "\n" +
                                    "        (case when P.envio_provincia <> ''           then P.envio_provincia \n" +
                                    "              when P.idTerceroCentro is not null     then TC.provincia \n" +
                                    "              else                                   T.provincia       end) as entrega_provincia, \n" +
                                    "\n" +
                                    "        (case when P.envio_codigo_postal <> ''       then P.envio_codigo_postal \n" +
                                    "              when P.idTerceroCentro is not null     then TC.codigo_postal \n" +
                                    "              else                                   T.codigo_postal  end) as entrega_codigo_postal, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.pais \n" +
                                    "              else                                   T.pais            end) as entrega_pais, \n" +
                                    "\n" +
                                    "        (case when P.envio_telefono <> ''            then P.envio_telefono \n" +
                                    "              when P.idTerceroCentro is not null     then TC.telefono_1 \n" +
                                    "              else                                   T.telefono_1      end) as entrega_telefono, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.fax_1 \n" +
                                    "              else                                   T.fax_1           end) as entrega_fax, \n" +
                                    "\n" +
                                    "# Datos destino\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.nombre \n" +
                                    "              else                                   T.razon_social    end) as destino_nombre, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.direccion \n" + 
                                    "              else                                   T.direccion       end) as destino_direccion, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.poblacion \n" +
                                    "              else                                   T.poblacion       end) as destino_poblacion, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.provincia \n" +
                                    "              else                                   T.provincia       end) as destino_provincia, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.codigo_postal \n" +
                                    "              else                                   T.codigo_postal  end) as destino_codigo_postal, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.pais \n" +
                                    "              else                                   T.pais            end) as destino_pais, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.telefono_1 \n" +
                                    "              else                                   T.telefono_1      end) as destino_telefono, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.fax_1 \n" +
                                    "              else                                   T.fax_1           end) as destino_fax, \n" +
                                    "\n" +
                                    "#Centro, almacén\n" +
                                    "        P.idCentro, C.nombre as nombre_centro, P.idAlmacen, A.nombre as nombre_almacen, \n" +
                                    "        P.departamentoVta, E.serie_documento, E.numero_documento, ifnull(TC.centro, '') as centroCliente \n" +
                                    "\n" +
                                    " from ExpedicionLinea L \n" +
                                    " left join Expedicion E on L.idExpedicion = E.idExpedicion \n" +
                                    " left join PedidoSalida P on E.idPedidoSalida = P.idPedidoSalida "; 
                                    
                               sqlAux += "\n left join Tercero T on P.idTercero = T.idTercero \n" +
                                                    " left join TerceroCentro TC on P.idTerceroCentro = TC.idTerceroCentro \n" +
                                                    " left join Centro C on P.idCentro = C.idCentro \n" +
                                                    " left join CentroAlmacen A on P.idCentro = A.idCentro and P.idAlmacen = A.idAlmacen \n" +
                                                    "\n" +
                                                    " where L.sscc = ?";
                               if (idExpedicion != 0) {
                                   sqlAux += " and L.idExpedicion = " + idExpedicion + "\n";
                               }
                               sqlAux += " group by L.idExpedicion \n" +
                                        " order by E.fecha_cierre DESC, L.idExpedicion DESC ";
                               stAux = prepararCerrando(conf, stAux, sqlAux);
                               stAux.setString(1, palet.getSscc());
                               rsAux = stAux.executeQuery();
                               if (rsAux.next()) {
                                   tbEtiqueta.setTercero(rsAux.getString("cod_cliente"));
                                   tbEtiqueta.setNombreTercero(rsAux.getString("razon_social"));
                                   tbEtiqueta.setPedido(rsAux.getString("pedido"));
                                   tbEtiqueta.setNumRecepcion(rsAux.getString("su_pedido"));
                                   tbEtiqueta.setDocumento(rsAux.getString("idExpedicion"));
                                   // fecha_creacion is stored as the string JDBC returns for the
                                   // column, without Fecha formatting.
                                   tbEtiqueta.setFechaDocumento(rsAux.getString("fecha_creacion"));
                                   tbEtiqueta.setTextoDocumento("Albarán");				
                                   tbEtiqueta.setEntregaNombre(rsAux.getString("entrega_nombre"));
                                   tbEtiqueta.setEntregaDireccion(rsAux.getString("entrega_direccion"));
                                   tbEtiqueta.setEntregaPoblacion(rsAux.getString("entrega_poblacion"));
                                   tbEtiqueta.setEntregaProvincia(rsAux.getString("entrega_provincia"));
                                   tbEtiqueta.setEntregaCodPostal(rsAux.getString("entrega_codigo_postal"));
                                   tbEtiqueta.setEntregaPais(rsAux.getString("entrega_pais"));
                                   tbEtiqueta.setEntregaTelefono(rsAux.getString("entrega_telefono"));
                                   tbEtiqueta.setEntregaFax(rsAux.getString("entrega_fax"));
                                   tbEtiqueta.setDestinoNombre(rsAux.getString("destino_nombre"));
                                   tbEtiqueta.setDestinoDireccion(rsAux.getString("destino_direccion"));
                                   tbEtiqueta.setDestinoPoblacion(rsAux.getString("destino_poblacion"));
                                   tbEtiqueta.setDestinoProvincia(rsAux.getString("destino_provincia"));
                                   tbEtiqueta.setDestinoCodPostal(rsAux.getString("destino_codigo_postal"));
                                   tbEtiqueta.setDestinoPais(rsAux.getString("destino_pais"));
                                   tbEtiqueta.setDestinoTelefono(rsAux.getString("destino_telefono"));
                                   tbEtiqueta.setDestinoFax(rsAux.getString("destino_fax"));
                                   tbEtiqueta.setCentro(rsAux.getInt("idCentro"));
                                   tbEtiqueta.setNombreCentro(rsAux.getString("nombre_centro"));
                                   tbEtiqueta.setAlmacen(rsAux.getInt("idAlmacen"));
                                   tbEtiqueta.setNombreAlmacen(rsAux.getString("nombre_almacen"));
                                   tbEtiqueta.setDepartamento(rsAux.getString("departamentoVta"));
                                   tbEtiqueta.setCentroCliente(rsAux.getString("centroCliente"));
                                   tbEtiqueta.setSerieDocumento(rsAux.getString("serie_documento"));
                                   tbEtiqueta.setNumeroDocumento(rsAux.getString("numero_documento"));
                               }

                               String cadenaDigitoControlVoz = "";
                               String cadenaSscc3 = "";
                               // The last four characters of the SSCC give digitoControlVoz as a
                               // number, and their first three give sscc3: an SSCC ending in
                               // '1234' gives 1234 and '123'. With four or fewer characters, or a
                               // non-numeric tail, parseInt throws NumberFormatException, which
                               // this method does not catch.
                               if (tbEtiqueta.getSituacion().length() > 4) {
                                   cadenaDigitoControlVoz = tbEtiqueta.getSituacion().substring(tbEtiqueta.getSituacion().length() - 4, tbEtiqueta.getSituacion().length());
                                   cadenaSscc3 = new String(cadenaDigitoControlVoz);
                                   cadenaSscc3 = cadenaSscc3.substring(0, 3);
                               }
                               tbEtiqueta.setDigitoControlVoz(Integer.parseInt(cadenaDigitoControlVoz));
                               tbEtiqueta.setSscc3(cadenaSscc3);

                               //Reserva
                               if ((idExpedicion < 0) && identificacionCliente.equals("PROINCO") ) {
                                   // Reservation data for a negative expedition id and one fixed
                                   // client identification: a pallet linked to an order,
                                   // numero_pedido above zero, takes the latest reservation line
                                   // with a customer number for that order.
                                   sqlAux = "SELECT serie_pedido, numero_pedido FROM Palet WHERE sscc = ?";
                                   stAux = prepararCerrando(conf, stAux, sqlAux);
                                   stAux.setString(1, palet.getSscc());
                                   rsAux = stAux.executeQuery();
                                   if(rsAux.next() && rsAux.getInt("numero_pedido") > 0) {
                                       pedido = rsAux.getString("serie_pedido") + "-" + rsAux.getInt("numero_pedido");

                                       r_serie = rsAux.getString("serie_pedido");
                                       r_numero = rsAux.getInt("numero_pedido");

                                       // ORDER BY 1 DESC takes the row with the highest value in
                                       // the table's first column.
                                       String sqlAux2 = "SELECT * FROM ImpPedidoProveedorLinReserva \n" +
                                                        "WHERE serie_pedido = ? and numero_pedido = " + r_numero + " and numeroCliente <> ''\n" +
                                                        "ORDER BY 1 DESC \n" +
                                                        "LIMIT 1";

                                       stAux2 = prepararCerrando(conf, stAux2, sqlAux2);
                                       stAux2.setString(1, r_serie);
                                       rsAux2 = stAux2.executeQuery();

                                       if(rsAux2.next()) {
                                           if(!rsAux2.getString("numeroCliente").isEmpty()) {
                                               tbEtiqueta.setReserva(1);
                                               tbEtiqueta.setReservaPedido(pedido);
                                               tbEtiqueta.setReservaCliente(rsAux2.getString("numeroCliente"));
                                               tbEtiqueta.setReservaNombreCliente(rsAux2.getString("nombreCliente"));
                                               tbEtiqueta.setReservaDireccion(rsAux2.getString("direccion"));
                                               tbEtiqueta.setReservaPoblacion(rsAux2.getString("poblacion"));
                                               tbEtiqueta.setReservaProvincia(rsAux2.getString("provincia"));
                                               tbEtiqueta.setReservaFechaEnvio(rsAux2.getString("fechaEnvio"));
                                               tbEtiqueta.setReservaFechaPedido(rsAux2.getString("fechaPedido"));
                                               tbEtiqueta.setReservaCodigoPostal(rsAux2.getString("codigoPostal"));

                                               // The bundle count is the number of pallets of the
                                               // order; a count of 0 sets reservaBulto to '1'
                                               // instead.
                                               String sqlAux3 = "SELECT count(*) as total FROM Palet where serie_pedido = " +
                                                                "? and numero_pedido = " + r_numero;
                                               stAux3 = prepararCerrando(conf, stAux3, sqlAux3);
                                               stAux3.setString(1, r_serie);
                                               rsAux3 = stAux3.executeQuery();

                                               if(rsAux3.next()) {
                                                   if(rsAux3.getInt("total") == 0) {
                                                       tbEtiqueta.setReservaBulto("1");
                                                   } else {
                                                       tbEtiqueta.setReservaBultos(rsAux3.getString("total"));
                                                   }
                                               }

                                           } else if (!urlServidorJava.isEmpty()) {
                                               PedidoSalidaController psController = new PedidoSalidaController(conf);
                                               Configuracion config = new Configuracion();
                                               config.setUrlServidorJava(urlServidorJava);

                                               String sqlAux3 = "SELECT count(*) as total FROM Palet where serie_pedido = " +
                                                                 "? and numero_pedido = " + r_numero;

                                               stAux3 = prepararCerrando(conf, stAux3, sqlAux3);
                                               stAux3.setString(1, r_serie);
                                               rsAux3 = stAux3.executeQuery();

                                               if(rsAux3.next()){
                                                   if(rsAux3.getInt("total") == 0) {
                                                       tbEtiqueta.setReservaBulto("1");
                                                   } else {
                                                       tbEtiqueta.setReservaBultos(rsAux3.getString("total"));
                                                   }
                                               }
                                           } else {
                                               ret.respuestaError("Url Servidor Java no configurado");
                                           }

                                           if(tbEtiqueta.getReserva() == 1){
                                               tbEtiqueta.setListaArticulos1("");
                                               tbEtiqueta.setListaArticulos2("");
                                               tbEtiqueta.setListaArticulos3("");
                                               tbEtiqueta.setListaArticulos4("");
                                               tbEtiqueta.setListaArticulos5("");
                                               // The pallet's articles are listed as
                                               // '(quantity)article' lines in up to five columns of
                                               // eight, 40 entries in all. The ninth entry starts
                                               // column 2, and entries after the fortieth are
                                               // dropped. A float quantity prints as, for example,
                                               // '(12.0)'.
                                               columna = 1;
                                               registros = 0;
                                               maxRegistros = 8;

                                               String sqlAux3 = "SELECT idArticulo, sum(unidad1) as cantidad \n" +
                                                                           "FROM PaletLinea \n" +
                                                                           "WHERE sscc = ? \n" +
                                                                           "GROUP BY idArticulo \n" +
                                                                           "ORDER BY idArticulo";
                                               stAux3 = prepararCerrando(conf, stAux3, sqlAux3);
                                               stAux3.setString(1, palet.getSscc());
                                               rsAux3 = stAux3.executeQuery();
                                               while (rsAux3.next()) {
                                                   if (registros >= maxRegistros) {
                                                       columna += 1;
                                                       registros = 0;
                                                       if (columna > 5)
                                                           break;
                                                   }
                                                   cantidad = rsAux3.getFloat("cantidad");
                                                   if (String.valueOf(cantidad).endsWith(",00")) {
                                                       String c = String.valueOf(cantidad);
                                                       String ss = c.substring(c.length()-3,c.length());
                                                       cantidad = Float.parseFloat(ss);
                                                   }
                                                   if (columna == 1)
                                                       tbEtiqueta.setListaArticulos1(tbEtiqueta.getListaArticulos1() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                                   else if (columna == 2)
                                                       tbEtiqueta.setListaArticulos2(tbEtiqueta.getListaArticulos2() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                                   else if (columna == 3)
                                                       tbEtiqueta.setListaArticulos3(tbEtiqueta.getListaArticulos3() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                                   else if (columna == 4)
                                                       tbEtiqueta.setListaArticulos4(tbEtiqueta.getListaArticulos4() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                                   else
                                                       tbEtiqueta.setListaArticulos5(tbEtiqueta.getListaArticulos5() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                                   registros++;
                                               }
                                           }							
                                       }
                                   }
                               }  else if (idExpedicion <= 0){
                                        
                                    // For other clients, or any client with idExpedicion of 0 or
                                    // less, the pallet's order is looked up in PedidoSalida by
                                    // series and number, and only pallets with an order number
                                    // above zero get reservation data.
                                    String sqlAux2 = "SELECT serie_pedido, numero_pedido FROM Palet WHERE sscc = ?";
                                   stAux2 = prepararCerrando(conf, stAux2, sqlAux2);
                                   stAux2.setString(1, palet.getSscc());
                                    rsAux2 = stAux2.executeQuery();
                                    if(rsAux2.next() && rsAux2.getInt("numero_pedido") > 0) {
                                       pedido = rsAux2.getString("serie_pedido") + "-" + rsAux2.getInt("numero_pedido");

                                       r_serie = rsAux2.getString("serie_pedido");
                                       r_numero = rsAux2.getInt("numero_pedido");

                                       String sqlAux3 = "SELECT PS.idPedidoSalida, PS.idTipoPedido, PS.fecha, PS.idTercero, PS.idTerceroCentro, PS.fechaServicio, \n" +
                                                                    "        TC.nombre as nombreTerceroCentro, T.razon_social, T.nombre_comercial, T.cod_proveedor, T.cod_cliente, \n" +
                                                                    "        ifnull(PS.envio_destinatario,'') as envio_destinatario, PS.su_pedido, PS.pedidoERP,  \n" +
                                                                    "        if(trim(ifnull(PS.envio_destinatario,'')) <> '', PS.envio_direccion, if(PS.idTerceroCentro is not null, TC.direccion, T.direccion)) as direccion, \n" +
                                                                    "        if(trim(ifnull(PS.envio_destinatario,'')) <> '', PS.envio_poblacion, if(PS.idTerceroCentro is not null, TC.poblacion, T.poblacion)) as poblacion, \n" +
                                                                    "        if(trim(ifnull(PS.envio_destinatario,'')) <> '', PS.envio_provincia, if(PS.idTerceroCentro is not null, TC.provincia, T.provincia)) as provincia, \n" +
                                                                    "        if(trim(ifnull(PS.envio_destinatario,'')) <> '', PS.envio_codigo_postal, if(PS.idTerceroCentro is not null, TC.codigo_postal, T.codigo_postal)) as codigo_postal, \n" +
                                                                    "        ifnull(PS.observaciones, '') as observaciones, ifnull(PS.envio_observaciones, '') as envio_observaciones \n" +
                                                                    " FROM PedidoSalida PS \n" +
                                                                    "     LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                                                                    "     LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                                                                    " WHERE PS.serie = ? and PS.numero = " + r_numero + "\n" +
                                                                    " ORDER BY 1 DESC \n" +
                                                                    " LIMIT 1 ";
                                       stAux3 = prepararCerrando(conf, stAux3, sqlAux3);
                                       stAux3.setString(1, r_serie);
                                       rsAux3 = stAux3.executeQuery();
                                       // When several orders share series and number, the one with
                                       // the highest idPedidoSalida is read.
                                       if (rsAux3.next()) {
                                           tbEtiqueta.setReserva(1);
                                           tbEtiqueta.setReservaPedido(pedido);
                                           // idTipoPedido 1 takes the code from cod_proveedor and
                                           // any other value from cod_cliente. The name is the
                                           // customer centre's when there is one, else the company
                                           // name, and a non-empty shipping recipient overrides
                                           // both.
                                           if (rsAux3.getInt("idTipoPedido") != 1) {
                                               tbEtiqueta.setReservaCliente(rsAux3.getString("cod_cliente"));
                                           } else {
                                               tbEtiqueta.setReservaCliente(rsAux3.getString("cod_proveedor"));
                                           }
                                           if (rsAux3.getInt("idTerceroCentro") > 0) {
                                               tbEtiqueta.setReservaNombreCliente(rsAux3.getString("nombreTerceroCentro"));
                                           } else {
                                               tbEtiqueta.setReservaNombreCliente(rsAux3.getString("razon_social"));
                                           }
                                           if (!rsAux3.getString("envio_destinatario").isEmpty()) {
                                               tbEtiqueta.setReservaNombreCliente(rsAux3.getString("envio_destinatario"));
                                           }
                                           tbEtiqueta.setReservaDireccion(rsAux3.getString("direccion"));
                                           tbEtiqueta.setReservaPoblacion(rsAux3.getString("poblacion"));
                                           tbEtiqueta.setReservaProvincia(rsAux3.getString("provincia"));
                                           tbEtiqueta.setReservaCodigoPostal(rsAux3.getString("codigo_postal"));
                                           // The send date is the service date when set, otherwise
                                           // the order date.
                                           if(rsAux3.getDate("fechaServicio") != null) {
                                               tbEtiqueta.setReservaFechaEnvio(Fecha.formateaFecha(rsAux3.getDate("fechaServicio")));
                                           } else {
                                               tbEtiqueta.setReservaFechaEnvio(Fecha.formateaFecha(rsAux3.getDate("fecha")));
                                           }
                                           tbEtiqueta.setReservaFechaPedido(Fecha.formateaFecha(rsAux3.getDate("fecha")));
                                           tbEtiqueta.setReservaSuPedido(rsAux3.getString("su_pedido"));
                                           tbEtiqueta.setReservaPedidoERP(rsAux3.getString("pedidoERP"));

                                           tbEtiqueta.setReservaObservaciones(rsAux3.getString("observaciones"));
                                           tbEtiqueta.setReservaEnvioObs(rsAux3.getString("envio_observaciones"));
                                           
                                           // reservaBultos counts the distinct SSCCs of the order
                                           // at the pallet's centre that have lines.
                                           String sqlAux4 = "SELECT count(distinct P.sscc) as total \n" +
                                                                        "FROM Palet P \n" +
                                                                        "INNER JOIN PaletLinea PL ON PL.sscc = P.sscc \n" +
                                                                        "WHERE P.serie_pedido = ? and P.numero_pedido = " + r_numero + " \n" +
                                                                        "and P.idCentro = " + palet.getIdCentro();
                                           stAux4 = prepararCerrando(conf, stAux4, sqlAux4);
                                           stAux4.setString(1, r_serie);
                                           rsAux4 = stAux4.executeQuery();
                                           if (rsAux4.next()) {
                                               tbEtiqueta.setReservaBultos(String.valueOf(rsAux4.getInt("total")));
                                           }

                                           // reservaBulto is this pallet's 1-based position among
                                           // those SSCCs in sorted order: for A, B and C, pallet B
                                           // gives '2'. If the pallet is not among them, the
                                           // result is the number of rows.
                                           sqlAux4 = "SELECT P.sscc \n" +
                                                                        " FROM Palet P \n" +
                                                                        "     INNER JOIN PaletLinea PL ON PL.sscc = P.sscc \n" +
                                                                        " WHERE P.serie_pedido = ? and P.numero_pedido = " + r_numero + " \n" +
                                                                        "   and P.idCentro = " + palet.getIdCentro() + " \n" +
                                                                        " GROUP BY sscc \n" +
                                                                        " ORDER BY 1 ;";
                                           stAux4 = prepararCerrando(conf, stAux4, sqlAux4);
                                           stAux4.setString(1, r_serie);
                                           rsAux4 = stAux4.executeQuery();
                                           int i = 0;
                                           while (rsAux4.next()) {
                                               i++;
                                               if (rsAux4.getString("sscc").equals(palet.getSscc()))
                                                   break;
                                           }
                                           tbEtiqueta.setReservaBulto(String.valueOf(i));
                                       }
                                       if(tbEtiqueta.getReserva() == 1){
                                           tbEtiqueta.setListaArticulos1("");
                                           tbEtiqueta.setListaArticulos2("");
                                           tbEtiqueta.setListaArticulos3("");
                                           tbEtiqueta.setListaArticulos4("");
                                           tbEtiqueta.setListaArticulos5("");
                                           // Same five-column, eight-per-column article list as in
                                           // the branch above.
                                           columna = 1;
                                           registros = 0;
                                           maxRegistros = 8;

                                           sqlAux3 = " SELECT idArticulo, sum(unidad1) as cantidad \n" +
                                                                "FROM PaletLinea \n" +
                                                                "WHERE sscc = ? \n" +
                                                                "GROUP BY idArticulo \n" +
                                                                "ORDER BY idArticulo";
                                           stAux3 = prepararCerrando(conf, stAux3, sqlAux3);
                                           stAux3.setString(1, palet.getSscc());
                                           rsAux3 = stAux3.executeQuery();
                                           while (rsAux3.next()) {
                                               if (registros >= maxRegistros) {
                                                   columna += 1;
                                                   registros = 0;
                                                   if (columna > 5)
                                                       break;
                                               }
                                               cantidad = rsAux3.getFloat("cantidad");
                                               if (String.valueOf(cantidad).endsWith(".00")) {
                                                   String c = String.valueOf(cantidad);
                                                   String cc = c.substring(c.length() - 3,c.length());
                                                   cantidad = Float.parseFloat(cc);
                                               }
                                               if (columna == 1)
                                                   tbEtiqueta.setListaArticulos1(tbEtiqueta.getListaArticulos1() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                               else if (columna == 2)
                                                   tbEtiqueta.setListaArticulos2(tbEtiqueta.getListaArticulos2() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                               else if (columna == 3)
                                                   tbEtiqueta.setListaArticulos3(tbEtiqueta.getListaArticulos3() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                               else if (columna == 4)
                                                   tbEtiqueta.setListaArticulos4(tbEtiqueta.getListaArticulos4() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                               else
                                                   tbEtiqueta.setListaArticulos5(tbEtiqueta.getListaArticulos5() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                               registros++;
                                           }
                                       }
                                   }
                               }

                               // The pallet label's own IAs are recomputed from its final fields,
                               // after the copy from the article and the totals, so the quantity
                               // AIs carry the pallet totals.
                               borrarIAs(tbEtiqueta);
                               pasarIAs(tbEtiqueta, identificacionCliente, tbModelo.getLongfija(), ret);

                               // Only slots whose producto_ias value is 0 are built here;
                               // construirEAN is not called for the others.
                               for (int num_ean = 1; num_ean <= 5; num_ean++) 
                               {
                                   if (num_ean == 1) {
                                       if (tbModelo.getProductoIAs1() == 0) {
                                           construirEAN(tbEtiqueta, 1, tbModelo, ret);
                                       }
                                   } else if (num_ean == 2) {
                                       if (tbModelo.getProductoIAs2() == 0) {
                                           construirEAN(tbEtiqueta, 2, tbModelo, ret);
                                       }
                                   } else if (num_ean == 3) {
                                       if (tbModelo.getProductoIAs3() == 0) {
                                           construirEAN(tbEtiqueta, 3, tbModelo, ret);
                                       }
                                   } else if (num_ean == 4) {
                                       if (tbModelo.getProductoIAs4() == 0) {
                                           construirEAN(tbEtiqueta, 4, tbModelo, ret);
                                       }
                                   } else {
                                       if (tbModelo.getProductoIAs5() == 0) {
                                           construirEAN(tbEtiqueta, 5, tbModelo, ret);
                                       }
                                   }
                               }

                               // The label is added only when ret reported no error at both checks
                               // above.
                               tbEtiquetas.add(tbEtiqueta);
                       }
                   }    
                }
            }
            
            // The destination country, centre first and then customer, is looked up only for a
            // positive expedition id and passed to generaZPL for its page-split separators;
            // otherwise it stays empty.
            if (idExpedicion > 0) {
                String sqlAux5 = "SELECT ifnull(ifnull(TC.idPais, T.idPais), '') as idPais \n" +
                                            "FROM Expedicion E \n" +
                                            "INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                                            "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                                            "LEFT JOIN TerceroCentro TC ON TC.idTercero = PS.idTercero and \n" +
                                            "                              TC.idTerceroCentro = PS.idTerceroCentro \n" +
                                            "WHERE idExpedicion = " + idExpedicion;
                stAux5 = conf.getConexion().getConexion().prepareStatement(sqlAux5);
                rsAux5 = stAux5.executeQuery();
                if (rsAux5.next()) {
                    idPais = rsAux5.getString("idPais");
                }
            }
            // The field map is built and rendered only for label printers, meaning impresora is not
            // 0. Zero quantities are blanked so they do not print.
            if (tbModelo.getImpresora() != 0) {
                lista = new HashMap<>();
                etiqueta = new ArrayList<>();
                int i = 0;
                for (Etiqueta etiq : tbEtiquetas) {
                    i++;
                    lista.clear();
                    setearMapCamposEtiqueta(lista, etiq);
                    
                    // String.valueOf of a float 0 is '0.0', which is the text these checks compare
                    // against.
                    if (lista.get("unidades").equals("0.0")) {
                        lista.put("unidades", "");
                    }
                    if (lista.get("cajas").equals("0.0")) {
                        lista.put("cajas", "");
                    }
                    if (lista.get("litros").equals("0.0")) {
                        lista.put("litros", "");
                    }
                    if (lista.get("kilos").equals("0.0")) {
                        lista.put("kilos", "");
                    }
                    // Each pallet label is rendered with the full copy count, and its lines are
                    // appended in pallet order.
                    etiqueta.addAll(generaZPL(tbModelo.getModelo(), lista, identificacionCliente, copias, idPais, ret));
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            try {
                // Every statement and result set is closed on all paths, including the early
                // returns above; a failure while closing is also recorded in ret.
                if (rsAux != null) rsAux.close();
                if (stAux != null) stAux.close();
                if (rs != null) rs.close();
                if (st != null) st.close();
                if (rsAux2 != null) rsAux2.close();
                if (stAux2 != null) stAux2.close();
                if (rsCb != null) rsCb.close();
                if (stCb != null) stCb.close();
                if (rsConv != null) rsConv.close();
                if (stConv != null) stConv.close();
                if (rsAux3 != null) rsAux3.close();
                if (stAux3 != null) stAux3.close();
                if (rsAux4 != null) rsAux4.close();
                if (stAux4 != null) stAux4.close();
                if (rsAux5 != null) rsAux5.close();
                if (stAux5 != null) stAux5.close();
            } catch (SQLException ex) {
                Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, ex);
                ret.respuestaError(funcion + ": " + ex.getMessage());
                System.out.println(funcion + ": " + ex.getMessage());
            }
        }
        // The etiqueta list is returned. It holds the rendered labels when the format is for a
        // label printer.
        return etiqueta;
    }
    
    /**
     * Closes the previous statement, and with it its result set, before preparing the next one.
     */
    private static PreparedStatement prepararCerrando(es.landezo.ittwscomun.Configuracion conf, PreparedStatement anterior, String sql) throws SQLException {
        if (anterior != null) anterior.close();
        // The returned statement replaces the caller's variable, so the finally block of
        // imprimirPalet closes only the last statement held in each variable.
        return conf.getConexion().getConexion().prepareStatement(sql);
    }

    /**
     * Resets the fourteen AI fields to empty strings. Callers run it before pasarIAs, which writes
     * an AI only when its source value is present, so no AI from an earlier computation stays on
     * the label.
     */
    public static void borrarIAs(Etiqueta tbEtiqArtPalet) {
        
        tbEtiqArtPalet.setIa00("");
        tbEtiqArtPalet.setIa01("");
        tbEtiqArtPalet.setIa02("");
        tbEtiqArtPalet.setIa10("");
        tbEtiqArtPalet.setIa15("");
        tbEtiqArtPalet.setIa17("");
        tbEtiqArtPalet.setIa20("");
        tbEtiqArtPalet.setIa21("");
        tbEtiqArtPalet.setIa30("");
        tbEtiqArtPalet.setIa31("");
        tbEtiqArtPalet.setIa37("");
        tbEtiqArtPalet.setIa91("");
        tbEtiqArtPalet.setIa98("");
        tbEtiqArtPalet.setIa241("");        
    }
    
    /**
     * Fills the AI fields of a label from its own fields through get_IA, without the AI prefix: 00
     * from situacion, 01 and 02 from the barcode, 10 from the lot, 15 and 17 from the formatted
     * expiry date, 20 from the variant, 21 from the serial number, 30 from units, 31 from weight,
     * 37 from boxes and 241 from the article id. A NumberFormatException is recorded in ret, and
     * AIs set before it keep their values.
     */
    public static void pasarIAs(Etiqueta tbEtiqArtPalet, String identificacionCliente, short longFija, es.landezo.utiles.rest.Respuesta ret) {
        
        String funcion = "ComunController.pasarIAs";
        int cadena = 0;
        
        try {
            // Trending
            if (identificacionCliente.equals("TRENDING")) {
                
                // For one fixed client identification, AI 91 is '80' plus the first character of
                // centroCliente read as a number, so '3A' gives '803', and AI 98 is '00' plus the
                // reception number and the document number when both exist. A non-digit first
                // character throws NumberFormatException.
                if ((tbEtiqArtPalet.getCentroCliente() != null) && !tbEtiqArtPalet.getCentroCliente().isEmpty()) {
                    cadena = Integer.parseInt(tbEtiqArtPalet.getCentroCliente().substring(0,1));
                    tbEtiqArtPalet.setIa91("80" + cadena);
                }
                if ((tbEtiqArtPalet.getNumRecepcion() != null) && !tbEtiqArtPalet.getNumRecepcion().isEmpty() && (tbEtiqArtPalet.getNumeroDocumento() != null)) {
                    if ((tbEtiqArtPalet.getCentroCliente() != null) && !tbEtiqArtPalet.getCentroCliente().isEmpty())
                        cadena = Integer.parseInt(tbEtiqArtPalet.getCentroCliente().substring(0,1));
                    tbEtiqArtPalet.setIa98("00" + tbEtiqArtPalet.getNumRecepcion() + tbEtiqArtPalet.getNumeroDocumento());
                }
            }
            
            // IA00
            if (!tbEtiqArtPalet.getSituacion().isEmpty()) {
                tbEtiqArtPalet.setIa00(get_IA("00",tbEtiqArtPalet.getSituacion(),false,false));
            }

            // IA01 / IA02
            if (!tbEtiqArtPalet.getCodigoBarras().isEmpty()) {
                tbEtiqArtPalet.setIa01(get_IA("01",tbEtiqArtPalet.getCodigoBarras(),false,false));
                tbEtiqArtPalet.setIa02(get_IA("02",tbEtiqArtPalet.getCodigoBarras(),false,false));
            }

            // IA10
            if (!tbEtiqArtPalet.getLote().isEmpty()) {
                tbEtiqArtPalet.setIa10(get_IA("10", tbEtiqArtPalet.getLote(), false, false));
            }

            // IA15 / IA17
            if (!tbEtiqArtPalet.getFechaCaducidadFormateada().isEmpty()) {
                tbEtiqArtPalet.setIa15(get_IA("15",tbEtiqArtPalet.getFechaCaducidadFormateada(), false, false));
                tbEtiqArtPalet.setIa17(get_IA("17",tbEtiqArtPalet.getFechaCaducidadFormateada(), false, false));
            }

            // IA20
            tbEtiqArtPalet.setIa20(get_IA("20",String.valueOf(tbEtiqArtPalet.getVariante()),false,false));

            // IA21
            if (!tbEtiqArtPalet.getNumeroSerie().isEmpty()) {
                tbEtiqArtPalet.setIa21(get_IA("21",tbEtiqArtPalet.getNumeroSerie(),false,false));
            }

            // IA30
            if (tbEtiqArtPalet.getUnidades() != 0) {
                // Only AI 30 and AI 37 use the format's longfija flag, and only when it equals 1.
                // Units 120 give '120.0', then '0120', then '0120' plus GS without longfija or
                // '00000120' with it.
                tbEtiqArtPalet.setIa30(get_IA("30",String.valueOf(tbEtiqArtPalet.getUnidades()),false,(longFija == 1)));
            }

            // IA31
            if (tbEtiqArtPalet.getPeso() != 0) {
                // The weight follows the AI 31 rule of get_IA, so 2.5 kilos become '2500000' under
                // a decimal-point locale.
                tbEtiqArtPalet.setIa31(get_IA("31",String.valueOf(tbEtiqArtPalet.getPeso()),false,false));
            }

            // IA37
            if (tbEtiqArtPalet.getCajas() != 0) {
                tbEtiqArtPalet.setIa37(get_IA("37",String.valueOf(tbEtiqArtPalet.getCajas()),false,(longFija == 1)));
            }

            // IA241
            if (!tbEtiqArtPalet.getIdArticulo().isEmpty()) {
                tbEtiqArtPalet.setIa241(get_IA("241",tbEtiqArtPalet.getIdArticulo(),false,false));
            }
            
        } catch (NumberFormatException e) {
            ret.respuestaError(funcion + ": " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
            System.out.println(funcion + ": " + e.getMessage());
        }
        
    }
    
    /**
     * True when the pallet's lines hold exactly one distinct article in more than one distinct
     * lot. A pallet with no lines, several articles or a single lot gives false, as does an SQL
     * error, which is also written to ret; null lots are not counted by count(distinct).
     */
    public static boolean mismoArticuloVariosLotes(es.landezo.ittwscomun.Configuracion conf, String sscc, es.landezo.utiles.rest.Respuesta ret) {
        
        String funcion = "ComunController.mismoArticuloVariosLotes";
        boolean res = false;
        PreparedStatement st = null;
        ResultSet rs = null;
        String sql = "";
        
        try {
            sql = "select "
          + "count(distinct PL.idArticulo) as num_articulos, \n"
          + "        count(distinct PL.lote) as num_lotes \n"
          + "from Palet P \n"
          + "inner join PaletLinea PL on PL.sscc = P.sscc \n"
          + "where P.sscc = ?";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, sscc);
            rs = st.executeQuery();

            if (rs.next()) {
                if ((rs.getInt("num_articulos") == 1) && (rs.getInt("num_lotes") > 1)) {
                    res = true;
                }
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
        
        } finally {
           try {
               if (rs != null) {
                   rs.close();
               }
               if (st != null) {
                   st.close();
               }
           } catch (SQLException ex) {
               Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, ex);
           }
        }
        return res;
    }
    
    /**
     * Copies every listed field from origen to destino, including the IA and EAN fields. Any field
     * not listed here is left unchanged on destino, so the pallet label keeps its own copies,
     * creation date, format, printer, location and admission fields.
     */
    private static void sustituirCamposEtiqueta(Etiqueta origen, Etiqueta destino) {

        destino.setCajas(origen.getCajas());
        destino.setCentroCliente(origen.getCentroCliente());
        destino.setCodBarrasMostrar(origen.getCodBarrasMostrar());
        destino.setCodigo(origen.getCodigo());
        destino.setCodigoBarras(origen.getCodigoBarras());
        destino.setDenominacionFamilia(origen.getDenominacionFamilia());
        destino.setEan1(origen.getEan1());
        destino.setEan2(origen.getEan2());
        destino.setEan3(origen.getEan3());
        destino.setEan4(origen.getEan4());
        destino.setEan5(origen.getEan5());
        destino.setEan1Mostrar(origen.getEan1Mostrar());
        destino.setEan2Mostrar(origen.getEan2Mostrar());
        destino.setEan3Mostrar(origen.getEan3Mostrar());
        destino.setEan4Mostrar(origen.getEan4Mostrar());
        destino.setEan5Mostrar(origen.getEan5Mostrar());
        destino.setFamilia(origen.getFamilia());
        destino.setFechaCaducidad(origen.getFechaCaducidad());
        destino.setFechaCaducidad2(origen.getFechaCaducidad2());
        destino.setFechaCaducidadFormateada(origen.getFechaCaducidadFormateada());
        destino.setFechaCreacionLote(origen.getFechaCreacionLote());
        destino.setFechaCreacionLoteFormateada(origen.getFechaCreacionLoteFormateada());
        destino.setGramos(origen.getGramos());
        destino.setGramosCorregido(origen.getGramosCorregido());
        destino.setGramosUtil(origen.getGramosUtil());
        destino.setIa00(origen.getIa00());
        destino.setIa01(origen.getIa01());
        destino.setIa02(origen.getIa02());
        destino.setIa10(origen.getIa10());
        destino.setIa15(origen.getIa15());
        destino.setIa17(origen.getIa17());
        destino.setIa20(origen.getIa20());
        destino.setIa21(origen.getIa21());
        destino.setIa241(origen.getIa241());
        destino.setIa30(origen.getIa30());
        destino.setIa31(origen.getIa31());
        destino.setIa37(origen.getIa37());
        destino.setIa91(origen.getIa91());
        destino.setIa98(origen.getIa98());
        destino.setIdArticulo(origen.getIdArticulo());
        destino.setKilos(origen.getKilos());
        destino.setKilosOrigen(origen.getKilosOrigen());
        destino.setLineaFab(origen.getLineaFab());
        destino.setLitros(origen.getLitros());
        destino.setLote(origen.getLote());
        destino.setMetodoProduccion(origen.getMetodoProduccion());
        destino.setNombre(origen.getNombre());
        destino.setNombreAbrev(origen.getNombreAbrev());
        destino.setNumBulto(origen.getNumBulto());
        destino.setNumRecepcion(origen.getNumRecepcion());
        destino.setNumeroDocumento(origen.getNumeroDocumento());
        destino.setNumeroSerie(origen.getNumeroSerie());
        destino.setPaletNumero(origen.getPaletNumero());
        destino.setPeso(origen.getPeso());
        destino.setPesoCorregido(origen.getPesoCorregido());
        destino.setPesoUtil(origen.getPesoUtil());
        destino.setSituacion(origen.getSituacion());
        destino.setTipoUnidad(origen.getTipoUnidad());
        destino.setTotalBultos(origen.getTotalBultos());
        destino.setUnidadPaletLinea(origen.getUnidadPaletLinea());
        destino.setUnidades(origen.getUnidades());
        destino.setUnidadesCaja(origen.getUnidadesCaja());
        destino.setVariante(origen.getVariante());
    }
    
    /**
     * Builds barcode slot num_ean of the label from the format's list for that slot. 'EAN 13' and
     * 'DUN 14' take the start of the barcode plus a computed check digit. Any other text is a
     * comma-separated list of AIs appended through setearEan, after which the encoded slot is
     * converted by formatEan128 and the shown slot keeps the readable '(AI)value' text. The slot
     * fields must start non-null because setearEan appends to them.
     */
    public static void construirEAN(Etiqueta tbEtiqueta, int num_ean, EtiquetasFormatos tbModelo, es.landezo.utiles.rest.Respuesta ret) {
        
        String funcion = "ComunController.construirEAN";
        String mostrar_IAs = "";
        String ia = "";
        int pos_ia = -1;
       
        try {
            // IAs a mostrar según el número de EAN
            if (num_ean == 1) {
                mostrar_IAs = tbModelo.getMostrarIAs1();
            } else if (num_ean == 2) {
                mostrar_IAs = tbModelo.getMostrarIAs2();
            } else if (num_ean == 3) {
                mostrar_IAs = tbModelo.getMostrarIAs3();
            } else if (num_ean == 4) {
                mostrar_IAs = tbModelo.getMostrarIAs4();
            } else {
                mostrar_IAs = tbModelo.getMostrarIAs5();
            }

            if (mostrar_IAs.equals("EAN 13") || mostrar_IAs.equals("DUN 14")) {

                // EAN 13
                if (mostrar_IAs.equals("EAN 13")) {
                    // Uses the first 12 characters of the barcode plus the digit from
                    // digitoControlEAN13. Ean stores the 12 characters, and EanMostrar stores them
                    // with the digit appended. A barcode shorter than 12 characters throws
                    // StringIndexOutOfBoundsException, which the catch below does not handle.
                    String s = tbEtiqueta.getCodigoBarras().substring(0, 12);
                    String ss = s + digitoControlEAN13(tbEtiqueta.getCodigoBarras().substring(0, 12));

                    if (num_ean == 1) {
                        tbEtiqueta.setEan1(s);
                        tbEtiqueta.setEan1Mostrar(ss);
                    } else if (num_ean == 2) {
                        tbEtiqueta.setEan2(s);
                        tbEtiqueta.setEan2Mostrar(ss);
                    } else if (num_ean == 3) {
                        tbEtiqueta.setEan3(s);
                        tbEtiqueta.setEan3Mostrar(ss);
                    } else if (num_ean == 4) {
                        tbEtiqueta.setEan4(s);
                        tbEtiqueta.setEan4Mostrar(ss);
                    } else {
                        tbEtiqueta.setEan5(s);
                        tbEtiqueta.setEan5Mostrar(ss);
                    }

                } // DUN 14
                else if (mostrar_IAs.equals("DUN 14")) {

                    // The same steps as above, but with the first 13 characters and
                    // digitoControlDUN14. Barcodes shorter than 13 characters throw.
                    String s = tbEtiqueta.getCodigoBarras().substring(0, 13);
                    String ss = s + digitoControlDUN14(tbEtiqueta.getCodigoBarras().substring(0, 13));

                    if (num_ean == 1) {
                        tbEtiqueta.setEan1(s);
                        tbEtiqueta.setEan1Mostrar(ss);
                    } else if (num_ean == 2) {
                        tbEtiqueta.setEan2(s);
                        tbEtiqueta.setEan2Mostrar(ss);
                    } else if (num_ean == 3) {
                        tbEtiqueta.setEan3(s);
                        tbEtiqueta.setEan3Mostrar(ss);
                    } else if (num_ean == 4) {
                        tbEtiqueta.setEan4(s);
                        tbEtiqueta.setEan4Mostrar(ss);
                    } else {
                        tbEtiqueta.setEan5(s);
                        tbEtiqueta.setEan5Mostrar(ss);
                    }
                }
            } else {
            
                // Guardar IAs
                while(!(mostrar_IAs.isEmpty()))
                {
                    // Coger IA de la cadena
                    pos_ia = mostrar_IAs.indexOf(",");
                    // Example list '00,10': the first piece is '00', and the rest, '10', is
                    // trimmed and read on the next pass. Without a comma the remaining text is
                    // used as the AI as it is.
                    if (pos_ia == -1)
                    {
                       ia = mostrar_IAs;
                       mostrar_IAs = "";
                    } else {
                       ia = mostrar_IAs.substring(0, pos_ia).trim();
                       mostrar_IAs = mostrar_IAs.substring(pos_ia + 1).trim();
                    }

                    setearEan(tbEtiqueta, ia, num_ean);
                }

                // Convertir EN EAN128
                if (num_ean == 1) { 
                    // Only the encoded value is converted; the Mostrar value stays in readable
                    // form.
                    tbEtiqueta.setEan1(formatEan128(tbEtiqueta.getEan1(), ret));
                } else if (num_ean == 2) {
                    tbEtiqueta.setEan2(formatEan128(tbEtiqueta.getEan2(), ret));
                } else if (num_ean == 3) {
                    tbEtiqueta.setEan3(formatEan128(tbEtiqueta.getEan3(), ret));
                } else if (num_ean == 4) {
                    tbEtiqueta.setEan4(formatEan128(tbEtiqueta.getEan4(), ret));
                } else {
                    tbEtiqueta.setEan5(formatEan128(tbEtiqueta.getEan5(), ret));
                }

            }                                            
        
        } catch (NumberFormatException e) {
            // A non-digit character given to digitoControlDUN14 ends up here and sets the error in
            // ret.
            ret.respuestaError(funcion + ": NumberFormatException -> " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
            System.out.println(funcion + ": NumberFormatException -> " + e.getMessage());
        }
    }

	/*
	 * Appends the value of the given application identifier to the EAN fields of the
	 * Etiqueta, choosing the EAN slot by num_ean (any number other than 1-4 means slot 5).
	 */
	private static void setearEan(Etiqueta tbEtiqueta, String ia, int num_ean){
			
		// Each branch appends the encoded form to Ean and the readable form to EanMostrar, only
		// when that AI's field is non-null and non-empty. An AI not listed here, such as 11 or
		// 400, adds nothing.
		if(ia.equals("00")){
			
			if(tbEtiqueta.getIa00() != null && !tbEtiqueta.getIa00().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa00(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa00(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa00(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa00(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa00(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa00(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa00(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa00(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa00(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa00(), true ));
				}
			}
		}else if(ia.equals("01")){
			
			if(tbEtiqueta.getIa01() != null && !tbEtiqueta.getIa01().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa01(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa01(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa01(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa01(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa01(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa01(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa01(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa01(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa01(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa01(), true ));
				}
			}
		}else if(ia.equals("02")){
			
			if(tbEtiqueta.getIa02() != null && !tbEtiqueta.getIa02().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa02(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa02(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa02(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa02(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa02(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa02(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa02(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa02(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa02(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa02(), true ));
				}
			}
		}else if(ia.equals("10")){
			
			// For a lot stored as 'L1' plus GS, Ean receives '>610L1' plus GS and EanMostrar
			// receives '(10)L1'.
			if(tbEtiqueta.getIa10() != null && !tbEtiqueta.getIa10().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa10(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa10(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa10(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa10(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa10(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa10(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa10(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa10(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa10(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa10(), true ));
				}
			}
		}else if(ia.equals("15")){
			
			if(tbEtiqueta.getIa15() != null && !tbEtiqueta.getIa15().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa15(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa15(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa15(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa15(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa15(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa15(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa15(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa15(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa15(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa15(), true ));
				}
			}
		}else if(ia.equals("17")){
			
			if(tbEtiqueta.getIa17() != null && !tbEtiqueta.getIa17().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa17(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa17(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa17(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa17(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa17(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa17(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa17(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa17(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa17(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa17(), true ));
				}
			}
				
		}else if(ia.equals("20")){
			
			// AI 20 is in add_IA's fixed-length group, so it is written with no GS and no prefix.
			if(tbEtiqueta.getIa20() != null && !tbEtiqueta.getIa20().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa20(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa20(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa20(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa20(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa20(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa20(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa20(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa20(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa20(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa20(), true ));
				}
			}
		}else if(ia.equals("21")){
			
			if(tbEtiqueta.getIa21() != null && !tbEtiqueta.getIa21().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa21(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa21(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa21(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa21(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa21(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa21(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa21(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa21(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa21(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa21(), true ));
				}
			}
		}else if(ia.equals("30")){
			
			if(tbEtiqueta.getIa30() != null && !tbEtiqueta.getIa30().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa30(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa30(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa30(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa30(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa30(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa30(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa30(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa30(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa30(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa30(), true ));
				}
			}
				
		}else if(ia.equals("31")){
			
			// Ia31 from get_IA has at least seven digits, so add_IA's readable form always finds
			// the six trailing characters it needs.
			if(tbEtiqueta.getIa31() != null && !tbEtiqueta.getIa31().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa31(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa31(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa31(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa31(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa31(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa31(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa31(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa31(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa31(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa31(), true ));
				}
			}
				
		}else if(ia.equals("37")){
			
			if(tbEtiqueta.getIa37() != null && !tbEtiqueta.getIa37().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa37(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa37(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa37(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa37(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa37(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa37(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa37(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa37(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa37(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa37(), true ));
				}
			}
				
		}else if(ia.equals("91")){
			
			if(tbEtiqueta.getIa91() != null && !tbEtiqueta.getIa91().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa91(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa91(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa91(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa91(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa91(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa91(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa91(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa91(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa91(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa91(), true ));
				}
			}
				
		}else if(ia.equals("98")){
			
			if(tbEtiqueta.getIa98() != null && !tbEtiqueta.getIa98().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa98(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa98(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa98(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa98(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa98(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa98(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa98(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa98(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa98(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa98(), true ));
				}
			}
				
		}else if(ia.equals("241")){
			
			if(tbEtiqueta.getIa241() != null && !tbEtiqueta.getIa241().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa241(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa241(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa241(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa241(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa241(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa241(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa241(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa241(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa241(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa241(), true ));
				}
			}
		}
	}

    /**
     * Computes the DUN-14 check digit of a 13-digit code. Digits in odd
     * positions are weighted by 3. Any other length yields 0.
     */
    public static int digitoControlDUN14(String codigo) {
        int resultado = 0;

        if (codigo.length() == 13) {
            int suma = 0;
            String valor;
            for (int i = 1; i <= 13; i++) {
                if (i % 2 != 0) {
                    valor = codigo.substring(i - 1, i);
                    suma += 3 * Integer.parseInt(valor);
                } else {
                    valor = codigo.substring(i - 1, i);
                    suma += Integer.valueOf(valor);
                }
            }
            // Example '1400638133393': odd positions 1, 0, 6, 8, 3, 3, 3 sum to 24, times 3 is 72;
            // even positions 4, 0, 3, 1, 3, 9 sum to 20; the total is 92, so the digit is 10 - 2 =
            // 8. A non-digit character throws NumberFormatException.
            resultado = 10 - suma % 10;

            if (resultado == 10) {
                resultado = 0;
            }
        }
        return resultado;
    }

    /**
     * Copies the label fields into the placeholder map under the names the format files use
     * between brackets. Numbers go in as String.valueOf text, so a float 0 is '0.0'; string fields
     * are put as they are, and a null value leaves its '[name]' untouched in sustituirVariables.
     */
    private static void setearMapCamposEtiqueta(Map<String, String> lista, Etiqueta tbEtiqueta) {
        lista.put("ia_00", tbEtiqueta.getIa00());
        lista.put("ia_01", tbEtiqueta.getIa01());
        lista.put("ia_02", tbEtiqueta.getIa02());
        lista.put("ia_10", tbEtiqueta.getIa10());
        lista.put("ia_15", tbEtiqueta.getIa15());
        lista.put("ia_17", tbEtiqueta.getIa17());
        lista.put("ia_20", tbEtiqueta.getIa20());
        lista.put("ia_241", tbEtiqueta.getIa241());
        lista.put("ia_30", tbEtiqueta.getIa30());
        lista.put("ia_31", tbEtiqueta.getIa31());
        lista.put("ia_37", tbEtiqueta.getIa37());
        lista.put("ia_91", tbEtiqueta.getIa91());
        lista.put("ia_98", tbEtiqueta.getIa98());

        lista.put("EAN_1", tbEtiqueta.getEan1());
        lista.put("EAN_2", tbEtiqueta.getEan2());
        lista.put("EAN_3", tbEtiqueta.getEan3());
        lista.put("EAN_4", tbEtiqueta.getEan4());
        lista.put("EAN_5", tbEtiqueta.getEan5());

        lista.put("EAN_1_mostrar", tbEtiqueta.getEan1Mostrar());
        lista.put("EAN_2_mostrar", tbEtiqueta.getEan2Mostrar());
        lista.put("EAN_3_mostrar", tbEtiqueta.getEan3Mostrar());
        lista.put("EAN_4_mostrar", tbEtiqueta.getEan4Mostrar());
        lista.put("EAN_5_mostrar", tbEtiqueta.getEan5Mostrar());

        lista.put("LineaFab", tbEtiqueta.getLineaFab());
        lista.put("modelo", tbEtiqueta.getModelo());


        lista.put("copias", String.valueOf(tbEtiqueta.getCopias()));
        lista.put("nombre_impresora", tbEtiqueta.getNombreImpresora());
        lista.put("num_bulto", String.valueOf(tbEtiqueta.getNumBulto()));
        lista.put("total_bultos", String.valueOf(tbEtiqueta.getTotalBultos()));
        lista.put("situacion", tbEtiqueta.getSituacion());
        lista.put("palet_numero", String.valueOf(tbEtiqueta.getPaletNumero()));
        // A missing date becomes an empty string, so its placeholder is cleared instead of left in
        // the label.
        if (tbEtiqueta.getFechaCreacionPalet() != null) {
            lista.put("fechaCreacionPalet", Fecha.formateaFecha(tbEtiqueta.getFechaCreacionPalet()));
        } else {
            lista.put("fechaCreacionPalet", "");
        }
        lista.put("idAdmision", tbEtiqueta.getIdAdmision());


        if (tbEtiqueta.getFechaAdmision() != null) {
            lista.put("admision_fecha", Fecha.formateaFecha(tbEtiqueta.getFechaAdmision()));
        } else {
            lista.put("admision_fecha", "");
        }
        lista.put("pedidoentrada_dvd", tbEtiqueta.getPedidoEntradaDvd());
        lista.put("pedidoentrada_pedidoERP", tbEtiqueta.getPedidoEntradaPedidoERP());
        lista.put("cb_ubicacion", tbEtiqueta.getCbUbicacion());
        lista.put("AlmacenZona", tbEtiqueta.getAlmacenZona());
        lista.put("CalleSeccion", tbEtiqueta.getCalleSeccion());
        lista.put("CalleSeccion1", tbEtiqueta.getCalleSeccion1());
        lista.put("NivelHuecoSub", tbEtiqueta.getNivelHuecoSub());
        lista.put("Hueco", tbEtiqueta.getHueco());
        lista.put("unidades", String.valueOf(tbEtiqueta.getUnidades()));
        lista.put("cajas", String.valueOf(tbEtiqueta.getCajas()));
        lista.put("litros", String.valueOf(tbEtiqueta.getLitros()));
        lista.put("kilos", String.valueOf(tbEtiqueta.getKilos()));
        lista.put("lote", tbEtiqueta.getLote());
        lista.put("tercero", tbEtiqueta.getTercero());
        lista.put("nombre_tercero", tbEtiqueta.getNombreTercero());
        lista.put("pedido", tbEtiqueta.getPedido());
        lista.put("num_recepcion", tbEtiqueta.getNumRecepcion());
        lista.put("documento", tbEtiqueta.getDocumento());
        lista.put("fecha_documento", tbEtiqueta.getFechaDocumento());
        lista.put("texto_documento", tbEtiqueta.getTextoDocumento());

        lista.put("entrega_nombre", tbEtiqueta.getEntregaNombre());
        lista.put("entrega_direccion", tbEtiqueta.getEntregaDireccion());
        lista.put("entrega_poblacion", tbEtiqueta.getEntregaPoblacion());
        lista.put("entrega_provincia", tbEtiqueta.getEntregaProvincia());
        lista.put("entrega_CodPostal", tbEtiqueta.getEntregaCodPostal());
        lista.put("entrega_pais", tbEtiqueta.getEntregaPais());
        lista.put("entrega_telefono", tbEtiqueta.getEntregaTelefono());
        lista.put("entrega_fax", tbEtiqueta.getEntregaFax());

        lista.put("destino_nombre", tbEtiqueta.getDestinoNombre());
        lista.put("destino_direccion", tbEtiqueta.getDestinoDireccion());
        lista.put("destino_poblacion", tbEtiqueta.getDestinoPoblacion());
        lista.put("destino_provincia", tbEtiqueta.getDestinoProvincia());
        lista.put("destino_CodPostal", tbEtiqueta.getDestinoCodPostal());
        lista.put("destino_pais", tbEtiqueta.getDestinoPais());
        lista.put("destino_telefono", tbEtiqueta.getDestinoTelefono());
        lista.put("destino_fax", tbEtiqueta.getDestinoFax());

        lista.put("centro", String.valueOf(tbEtiqueta.getCentro()));
        lista.put("nombre_centro", tbEtiqueta.getNombreCentro());
        lista.put("almacen", String.valueOf(tbEtiqueta.getAlmacen()));
        lista.put("nombre_almacen", tbEtiqueta.getNombreAlmacen());

        lista.put("departamento", tbEtiqueta.getDepartamento());
        lista.put("centroCliente", tbEtiqueta.getCentroCliente());
        lista.put("serie_documento", tbEtiqueta.getSerieDocumento());
        lista.put("numero_documento", tbEtiqueta.getNumeroDocumento());
        lista.put("digitoControlVoz", String.valueOf(tbEtiqueta.getDigitoControlVoz()));
        lista.put("sscc3", tbEtiqueta.getSscc3());

        lista.put("reserva", String.valueOf(tbEtiqueta.getReserva()));
        lista.put("reserva_pedido", tbEtiqueta.getReservaPedido());
        lista.put("reserva_cliente", tbEtiqueta.getReservaCliente());
        lista.put("reserva_nombre_cliente", tbEtiqueta.getReservaNombreCliente());
        lista.put("reserva_direccion", tbEtiqueta.getReservaDireccion());
        lista.put("reserva_poblacion", tbEtiqueta.getReservaPoblacion());
        lista.put("reserva_provincia", tbEtiqueta.getReservaProvincia());
        lista.put("reserva_fecha_envio", tbEtiqueta.getReservaFechaEnvio());
        lista.put("reserva_fecha_pedido", tbEtiqueta.getReservaFechaPedido());
        lista.put("reserva_codigo_postal", tbEtiqueta.getReservaCodigoPostal());
        lista.put("reserva_bulto", tbEtiqueta.getReservaBulto());
        lista.put("reserva_su_pedido", tbEtiqueta.getReservaSuPedido());
        lista.put("reserva_pedidoERP", tbEtiqueta.getReservaPedidoERP());
        lista.put("reserva_observaciones", tbEtiqueta.getReservaObservaciones());
        lista.put("reserva_envio_obs", tbEtiqueta.getReservaEnvioObs());
        lista.put("reserva_bultos", tbEtiqueta.getReservaBultos());

        lista.put("lista_articulos_1", tbEtiqueta.getListaArticulos1());
        lista.put("lista_articulos_2", tbEtiqueta.getListaArticulos2());
        lista.put("lista_articulos_3", tbEtiqueta.getListaArticulos3());
        lista.put("lista_articulos_4", tbEtiqueta.getListaArticulos4());
        lista.put("lista_articulos_5", tbEtiqueta.getListaArticulos5());
    }

  
  
  
  
}
