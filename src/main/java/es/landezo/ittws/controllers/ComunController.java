package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Configuracion;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom;
import es.landezo.ittws.controllers.entities.custom.ImpresionPackingListExpedicionCompleto;
import es.landezo.ittws.controllers.entities.custom.ParametrosBuscarListado;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.utiles.rest.CallREST;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Map;

import lr.utiles.Cadenas;

public class ComunController {

  
  public static String   claveEncryptacion = "CLAVE_ENCRIPTACION_PLACEHOLDER";

  
  
  
// CREAR PETICION =============================================================

  public static Peticion crearPeticion(String usuario, String password, String metodo) {
    Peticion p = new Peticion();
    p.setUsuario(usuario);
    p.setPassword(password);
    p.setMetodo(metodo);
    
    return p;
  }

  public static Peticion crearPeticion(String usuario, String password, String metodo, String tracking) {
    Peticion p = crearPeticion(usuario, password, metodo);    
    p.setTracking(tracking);
    
    return p;
  }
  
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
    String    funcion = ComunController.class.getSimpleName() + ".llamadaITTWS";
    Respuesta r       = new Respuesta();

    if (config == null) {
      r.respuestaError(funcion + ": Objeto configuración no iniciado");
      return r;
    }
    
    if (p == null) {
      r.respuestaError(funcion + ": Objeto petición no iniciado");
      return r;
    }

    System.out.println(config.getUrlServidorJava() + "post");
    System.out.println(CallREST.objectToJson(p));
    
    try {
      // The request goes as JSON to the configured server URL with "post" appended, so that URL
      // must end with its own path separator. On any exception the Respuesta created above is kept
      // and marked with the message.
      r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
      
    } catch (Exception ex) {
      r.respuestaError(funcion+": "+ex.getMessage());
    }

    
    return r;
  }

  
  
// MYSQL - obtener contraseña ========================================================================
 
 public static String getPassword(es.landezo.ittwscomun.Configuracion conf) {
   String funcion = ComunController.class.getSimpleName()+".getPassword";
   String password = "";
   
   String sql = "" +
     "SELECT serie " +
     "FROM licencia " +
     "WHERE id = 1";
   
   // Only the first row of licencia with id 1 is read. With no row, or on an SQLException, the
   // method returns an empty string instead of failing.
   try (
     PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
     ResultSet         rs = st.executeQuery();
   ) {
     // Obtiene la contraseña
     if (rs.next()) password = claveEncryptacion+rs.getString("serie");
   
   } catch (SQLException e) {
      System.out.println(e.getMessage());
      conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
   }
 
   return password;
 }
 
  
  
// MYSQL - obtener formato buscar listado =====================================================
// Busca el formato de buscar archivo de listado (impresión) en tabla FormatosTercero.


  public static ParametrosBuscarListado getBuscarFormatoTercero(es.landezo.ittwscomun.Configuracion conf, ParametrosBuscarListado parametros) {
    String funcion = ComunController.class.getSimpleName()+".getBuscarFormatoTercero";
    // valores devueltos
//    orden       : 0 --> calculado (articulo); 1 --> calculado (tercero); 2 --> predeterminado
    
    ParametrosBuscarListado f = null;
   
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
      
      // With a tercero centre given, rows for either the tercero or that centre match; otherwise
      // only rows for the tercero match.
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

      // LIMIT 1 keeps only the highest-priority row under the ORDER BY above.
      sql += 
        " AND tipologia = " + parametros.getTipo() +
            "\n ORDER BY idCentro, orden \n" +
        " LIMIT 1 ";
               

      try (
        PreparedStatement st = conf.getConexion().getConexion().prepareStatement( sql);
        ResultSet         rs = st.executeQuery();
      ) {
        if (rs.next()) {
          f = new ParametrosBuscarListado();
          f.setFormato(rs.getString("formato"));
          f.setTipo(rs.getInt("tipologia"));
          f.setLogo(rs.getString("logo"));
          f.setOrden(rs.getInt("orden"));
          f.setTexto1(rs.getString("texto1"));
          f.setTexto2(rs.getString("texto2"));
          f.setTexto3(rs.getString("texto3"));
          f.setIdPlantillaIntercambio(rs.getInt("idPlantillaIntercambio"));
        }
      }

    } catch (SQLException e) {
      System.out.println (e.getMessage());
      conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
    }

    return f;
  }

  
  
// Generar barras EAN-128 ====================================================================

public static String componerCogidoEAN128(String codigoArticulo, String lote, double cantidad, boolean legible) {
  String ean128="";
  
  // A null lote counts as empty, and an empty lote leaves AI 10 out of the code.
  if (lote == null) lote= "";        else lote= lote.trim();
  String cant= String.valueOf(cantidad);
  // Removes a whole-number ".0", so 5.0 becomes "5" while 2.5 stays "2.5". This replaces every
  // ".0" in the text, not only the trailing one.
  cant = cant.endsWith(".0") ?cant.replace(".0", ""): cant;

  // legible builds the human-readable form, with each AI in parentheses. Otherwise it builds the
  // encoded form from get_IA. The order is always 241, then 10, then 37.
  if (legible) {
    ean128 += add_IA("241", codigoArticulo, true);

    if (!lote.isEmpty()) ean128 += add_IA("10", lote, true);

    ean128 += add_IA("37", cant, true);

  } else {
    ean128 += get_IA("241", codigoArticulo, true, false);

    if (!lote.isEmpty()) ean128 += get_IA("10", lote, true, false);

    ean128 += get_IA("37", cant, true, false);
  }

  return ean128;
} // componerCogidoEAN128


/**
 * Builds one AI segment. Fixed-length AIs are written as they are. Variable-length AIs have the GS
 * separator (char 29) removed in readable form. AI 31 puts its first digit in the label, e.g.
 * "1234567" becomes "(311)234567". Unknown AIs give "".
 */
public static String add_IA(String tipo_IA, String valor_IA, boolean mostrar) {
/*
*   EAN - 128
**/
  String
    limitadorCampo = String.valueOf((char) 29),   // charCode(29);
    codigo = "";
  char c;
  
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
      valor_IA= valor_IA.replace(limitadorCampo, "");
      codigo += "("+ tipo_IA +")"+ valor_IA;
      
    } else {
      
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
          
          if (!cc.equals(limitadorCampo) && !isDigit) break;
        } 

        // The index never goes past the length, so this test is always true, and AIs 10, 21 and
        // 400 always get the ">6" prefix in encoded form.
        if (posicionCampoLimitador <= valor_IA.length())
          codigo += ">6"+ tipo_IA +""+ valor_IA;
        else
          codigo += tipo_IA +""+ valor_IA;

      } else
        codigo += tipo_IA +""+ valor_IA;
    }

  // cantidad variable en metros
  else if (tipo_IA.equals("31")) { // Longitud 6 + decimales
    if (mostrar) {
  		String left=  valor_IA.substring(0, 1);             // primer dígito
  		// Needs at least 6 characters in valor_IA, otherwise substring throws.
  		String right= valor_IA.substring(valor_IA.length()-6, valor_IA.length());    // 6 últimos dígitos
      codigo += "("+ tipo_IA + left +")"+ right;
      
    } else
      codigo += tipo_IA +""+ valor_IA;
  }

  return codigo;
}

/**
 * Normalizes one AI value for the encoded symbol. An unknown AI or an out-of-range length gives
 * "". With mostrar_IA, the AI number is appended after the value, not before it.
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

  if (tipo_IA  == null) tipo_IA  = "";
  if (valor_IA == null) valor_IA = "";

  // SSCC
  if  (tipo_IA.equals("00"))  { 
    codigo = valor_IA;
    
    // SSCC is right-padded with zeros to 18 characters. Longer values become empty.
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
    // A 13-digit GTIN gets a trailing "0" to reach 14 characters. Any other length except 14
    // becomes empty.
    if      (codigo.length() == 13) codigo += "0";
    else if (codigo.length() != 14) codigo = "";
    
  }

  // Nº de lote, nº de serie
  else if (tipo_IA.equals("10") 
    || tipo_IA.equals("21")  )  { 
    codigo = valor_IA;
    // A lot or serial number under 20 characters ends with GS so the next AI can follow it.
    // Exactly 20 is kept as it is, and longer values are dropped.
    if (codigo.length() > 0)
      if (codigo.length() < 20) codigo += limitadorCampo;
      else if (codigo.length() != 20) codigo = "";
    
  }

  // Fechas
  else if (tipo_IA.equals("15") 
    || tipo_IA.equals("17") 
    || tipo_IA.equals("11") )  { 
    codigo= "";
    
    String sFecha = valor_IA;
    if (!sFecha.isEmpty() && !sFecha.equals("0")) {
      // The date is parsed and reformatted, then its separators are stripped. The result depends
      // on the format that formateaFechaCortaEng returns.
      Date fecha= lr.utiles.Fecha.convierteFechaEng(sFecha);
      sFecha = lr.utiles.Fecha.formateaFechaCortaEng(fecha);
      if ( sFecha.contains("/")) codigo = sFecha.replaceAll("/", "");
      if ( sFecha.contains("-")) codigo = sFecha.replaceAll("-", "");
    }
  }

  // Dos últimos dígitos del valor
  else if (tipo_IA.equals("20")) {
    // Throws NumberFormatException when the value is not an integer. Only the last two digits are
    // kept, e.g. "1234" gives "34".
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
    // Decimals are truncated, e.g. "12.7" gives 12.
    if ( valor_IA.contains(".")) {
      double p2 = Double.parseDouble(valor_IA);
      p2 = (int) p2;
      valor_IA = String.valueOf((int)p2);
    }
    
    unidades_int = Integer.parseInt(valor_IA);
    codigo = String.valueOf(unidades_int);
    
    // Pongo el número de digitos
    if (codigo.length() < 8) {
      // en caso de ser impar el código, se añade un 0
      if(codigo.length() % 2 != 0) {
        codigo = codigo + "0";
      }
      
      if (codigo.length() < 8 && (tipo_IA.equals("300") 
              || tipo_IA.equals("370"))) {
        codigo = codigo + "0";
      }
      // With longfija the value is zero-padded to 8 characters; otherwise a value shorter than 8
      // ends with GS. Values longer than 8 become empty.
      if (codigo.length() < 8 && longfija)
        for (int i=0, n=8-codigo.length(); i<n; i++) 
          codigo += "0";            // relleno con tantos ceros como sea necesario
      else if (codigo.length() < 8)
        codigo += limitadorCampo;

    } else if (codigo.length() != 8) 
      codigo = "";
    
  }

  // Código (restringido) cliente o compras
  else if (tipo_IA.equals("240") 
    || tipo_IA.equals("241")     )  { 
    codigo = valor_IA;
    // Values under 30 characters end with GS, exactly 30 is kept, and longer values are dropped.
    if (codigo.length() > 0)
      if (codigo.length() < 30) codigo += limitadorCampo;
      else if (codigo.length() != 30) codigo = "";
    
  }

  else if (tipo_IA.equals("400")     )  { 
    codigo = valor_IA;
    if (codigo.length() > 0)
      if (codigo.length() < 30) codigo += limitadorCampo;
      else if (codigo.length() != 30) codigo = "";
    
  }

  // cantidad variable en metros
  else if (tipo_IA.equals("31")) { // Longitud 6 + decimales
    unidades_flo = Float.parseFloat(valor_IA);
    // String.format uses the default locale, so the decimal mark can be ',' or '.'. Both are tried
    // below to find its position. Example: 1.5 gives "1,500000" or "1.500000", and the value
    // becomes "1500000".
    codigo = String.format("%.6f", unidades_flo);
    unidades_int = codigo.indexOf(",");
    codigo = codigo.replace(",", "");
    if (unidades_int == 0) {
      unidades_int = codigo.indexOf(".");
      codigo = codigo.replace(".", "");
    }

    // Only values of 6 characters or fewer are padded. Since formatting always adds 6 decimals,
    // the code normally has 7 or more characters and is returned unpadded.
    if (unidades_int != 0)
      unidades_int = codigo.length()-unidades_int+1;            // (len - p +1)

    if (codigo.length() <= 6){
      String s = "";
      for(int i=0; i<6-codigo.length(); i++) s+="0";
      codigo = codigo + "0" + String.valueOf(unidades_int) + s;
      
    } 
  }

  if (!codigo.isEmpty() && mostrar_IA) codigo += tipo_IA;

  return codigo;
}




// FUNCIONES PARA LA IMPRESION DIRECTA - ZPL ======================================================


  public static void lineasPackingListZPL (ArticuloCustom ac, Map<String, String> lista, int lineasMax) {
    // The do-while writes the same article into every line from 1 to lineasMax, and always writes
    // line 1 even when lineasMax is below 1. Keys look like "1" + line + "_field", e.g.
    // "12_cantidad" for line 2.
    int linea = 1;

    
    do {
      lista.put("1"+linea+"_cantidad",            String.valueOf(ac.getEnviado()));
      lista.put("1"+linea+"_cantidadD2",          String.valueOf(ac.getEnviado()));
      lista.put("1"+linea+"_descripcion",         ac.getDescripcion());
      lista.put("1"+linea+"_descripcion2",        ac.getDescripcion2());
      lista.put("1"+linea+"_referencia",          ac.getReferencia());
      lista.put("1"+linea+"_idArticulo",          ac.getIdArticulo());
    } while (++linea <= lineasMax);

    // Because the first loop leaves linea above lineasMax, this blank-filling block is never
    // reached.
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
   * Fills the ZPL template fields for sender, billing and shipping. The combined "prov_pob_cp"
   * fields read values stored just above in the same map, so they must come after them. A null
   * part appears as "null" in the text. The article parameter is not used.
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
    lista.put("fact_prov_pob_cp",       lista.get("fact_codigo_postal")+" "+lista.get("fact_poblacion")+","+lista.get("fact_provincia"));
    lista.put("fact_pais",              iplec.getDireccionFacturacionPais());
    
    lista.put("env_cif_dni",            iplec.getEnvioDni());
    lista.put("env_nombre",             iplec.getEnvioDestinatario());
    lista.put("env_direccion",          iplec.getEnvioDireccion());
    lista.put("env_poblacion",          iplec.getEnvioPoblacion());
    lista.put("env_provincia",          iplec.getEnvioProvincia());
    lista.put("env_codigo_postal",      iplec.getEnvioCodigoPostal());
    lista.put("env_telefono",           iplec.getEnvioTelefono());
    lista.put("env_pais",               iplec.getNombrePais());
    lista.put("env_prov_pob_cp",        lista.get("env_codigo_postal")+" "+lista.get("env_poblacion")+","+lista.get("env_provincia"));
  }

  
  
  
  
}
