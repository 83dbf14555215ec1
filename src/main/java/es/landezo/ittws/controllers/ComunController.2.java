package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Configuracion;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import java.io.File;
import java.io.FileNotFoundException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;

public class ComunController {
    /**
     * Returns the id of the live scanned-documentation record for this document type and pair of
     * ids, creating the record first if none exists. Two matching rows return whichever comes
     * first. On any SQLException the error is reported through conf and null is returned.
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
            sql += " AND   idTipoDocumentacion = 7 \n";
            sql += " AND   anulado = 0 \n";
            sql += " AND   escaner = 1 ";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    // Only the first matching row is used.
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
                        
                        PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sql);
                        st2.executeUpdate();
                        
                        // last_insert_id() is read on the same connection as the insert, so it
                        // returns the id that insert generated. The same connection must be kept
                        // for both statements.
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
     * Pads with spaces.
     */
    public static String rellenaSpc(String cadena, int longCadena)
    {
        return rellenaSpc(cadena, longCadena, " ");  
    }
    
    /**
     * Left-pads cadena with caracter up to longCadena characters. For example, ("42", 5, "0")
     * gives "00042". A string that is already longer is returned unchanged. A null input starts as
     * the pad character itself and is then padded.
     */
    public static String rellenaSpc(String cadena, int longCadena, String caracter)
    { 
        if (cadena == null)
          cadena = caracter;

        // A pad string longer than one character is cut to its first character, so each step adds
        // exactly one character.
        if ((!caracter.equals(" ")) && (caracter.length() > 1)) {
          caracter = caracter.substring(0, 1);
        }

        int longitud = longCadena - cadena.length();
        if ( longitud >= 0 )  {
            for (; longitud != 0; longitud--) {
                cadena = caracter + cadena;
            }
        }
        return cadena; 
    }
    
    public static void cambiarCodigosESC(List<String> lista)
    {
	for (String s : lista) 
	{
            s = s.replaceAll("", String.valueOf((char)160));
            s = s.replaceAll("", String.valueOf((char)130));
            
            s = s.replaceAll("", String.valueOf((char)161));
            s = s.replaceAll("", String.valueOf((char)162));
            s = s.replaceAll("", String.valueOf((char)163));
            s = s.replaceAll("", String.valueOf((char)164));
            s = s.replaceAll("", String.valueOf((char)165));
            
            s = s.replaceAll("", String.valueOf((char)167));
            s = s.replaceAll("", String.valueOf((char)166));
	}
    } 
    
    /**
     * Builds the ZPL lines for one label format. It fills variables from listaVariables and may
     * split a paged variable across several labels. Page counters are written back into
     * listaVariables. Returns null when the format file cannot be found; otherwise returns the
     * lines read from the file, after variable substitution when ret reports no error.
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
        String                       ff                     = "";
        String                       formato2               = "";
        String                       ext                    = "";
        
        try {
        	// An empty result means no file exists for this format name.
        	formato1 = buscarFicheroFormatoZPL(formato);
            if ( formato1.isEmpty() ) {
                System.out.println(funcion + " -> Error: No existe el formato " + formato);
                ret.respuestaError(funcion + " -> Error: No existe el formato " + formato);
                return null;
            }
            
            // The page counters travel inside listaVariables as strings. The first call seeds both
            // NumeroPag and TotalPag to "1", and recursive calls read them back. A non-numeric
            // value throws NumberFormatException, which this method does not catch.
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
            
            // For this client identifier a second format named <base>_2.zpl is looked up, for
            // example "etiq.zpl" gives "etiq_2.zpl". The extension keeps its dot. A name without a
            // dot makes substring throw StringIndexOutOfBoundsException.
            if (identificacionCliente.equals("PRIMOR1")) 
            {
                ext  = formato.substring(formato.lastIndexOf('.'), formato.length());
                ff   = formato.replaceAll(ext, "");
                formato2 = buscarFicheroFormatoZPL(ff + "_2.zpl");
            }
                
            boolean combinado = false;

            etiqueta = new ArrayList<>();
                       
            // The whole format file is read into lines. Any ^XA marks the format as combined, and
            // ^FXsaltopagina= marks a page-break script. A missing file ends up in the
            // FileNotFoundException handler.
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
                
                // Zero or negative copy counts are treated as one copy.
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
            
            // Once a nested call has reported an error through ret, page processing and
            // substitution are skipped.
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
                
                String etiqueta_text = "";
                if ( !etiqueta.isEmpty() ) { 
                    for (String e : etiqueta)
                    {
                        etiqueta_text += e;
                    }
                }
                
                // The lines are joined with no separator, so these indexes point into the joined
                // text. The first ^FS anywhere in the text is taken as the end of the script.
                spIni    = etiqueta_text.indexOf("^FXsaltopagina=");
                if ( spIni >= 0 ) {
                    boolean existeSpFin = etiqueta_text.contains("^FS");
                    if ( existeSpFin ) {
                        spFin = etiqueta_text.indexOf("^FS");
                        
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

                        if ( !spParametros.isEmpty() && listaVariables.get(spParametros.get(0))==null ) {   
                            int spLongitud      = 0;
                            spTexto = "";
                            
                            if ( spParametros.size() > 1 ) 
                                spLongitud = Integer.parseInt(spParametros.get(1));

                            // Fragments start at the third parameter. Each one is
                            // "variable;prefix", and it is added only when that variable has a
                            // non-empty value.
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
                                
                                // A single fragment longer than a page is cut so that it fits.
                                if ( spTexto1.length() > spLongitud )
                                    spTexto1 = spTexto1.substring(0, spLongitud-1);

                                // This first pass only counts pages. Each time the next fragment
                                // would push the accumulated text past spLongitud, totalPag goes
                                // up by one. For example, with spLongitud 10 and two 6-character
                                // fragments, the second one overflows and adds a page.
                                if ( (spTexto.length() + spTexto1.length()) > spLongitud )
                                {
                                    if ( identificacionCliente.equals("PRIMOR1") && idPais.equals("PT") ) {
                                        spTexto += "\n" + " ----------------------------------";
                                    }
                                    totalPag++;
                                    spTexto = spTexto1;
                                } else {
                                    spTexto += spTexto1;
                                }
                            }
                            
                            spTexto = "";
                            
                            // The second pass builds the labels themselves. Whenever a page fills
                            // up, TotalPag is stored, the page variable is set to the text
                            // gathered so far, and one label is generated by recursion. NumeroPag
                            // is then advanced for the next page.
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
                                    
                                    listaVariables.put("TotalPag", totalPag.toString());
                                    listaVariables.remove(spParametros.get(0));
                                    listaVariables.put(spParametros.get(0), spTexto);

                                    // From the second page on, the _2 format is used if it was
                                    // found. Otherwise every page reuses the main format.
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
                            
                            // Text left over after the loop never overflowed a page, so it is
                            // printed as the final page.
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
                                // Zero or negative copy counts are treated as one copy here as
                                // well.
                                if ( copias <= 0 ) 
                                    copias = 1;

                                for ( int c = 1; c < copias-1; c++ ) {
                                    result += spEtiquetaText;
                                }
                            }
                        }
                    }
                }
                
                sustituirVariables(etiqueta, listaVariables, copias, ret);
            }

        } catch (FileNotFoundException ex) {
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, ex);
            ret.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        }
        
        // These lines are the result; the text built up in result is not part of the return value.
        return etiqueta;
    }

    /**
     * Replaces [name] placeholders in place in etiqueta, converts line breaks, and rewrites the
     * ^PQ copy count. Any exception is reported through ret, and etiqueta keeps whatever changes
     * were already made.
     */
    public static void sustituirVariables(List<String> etiqueta, Map listaVariables, int copias, es.landezo.utiles.rest.Respuesta ret) {
        String    funcion           = "ComunController.susituirVariables";

        try {
            int                 linea_copias       = -1;
            String              r                 = String.valueOf((char)10);
            String              n                 = String.valueOf((char)13);
            String              s, nombreVariable = "";
            String              valorVariable     = "";
            boolean             etiquetaUTF8      = false;
            
            // ^CI28 anywhere in the label switches it to UTF-8. In that case the
            // accented-character escaping below is skipped for every line.
            for (String t : etiqueta) 
            {
                if ( t.contains("^CI28") ) {
                    etiquetaUTF8 = true;
                    break;
                }
            }
            
            for ( int e=0; e <= etiqueta.size()-1; e++ )
            {  
                // Every key is tried on every line, and placeholders are written as [name]. A null
                // value leaves its placeholder as it is. Keys and values are cast to String, so
                // any other type throws ClassCastException; the catch below reports that through
                // ret.
                for (Object key : listaVariables.keySet())
                {
                    nombreVariable = (String) key;
                    valorVariable = (String) listaVariables.get(key);
                    if (valorVariable != null) {
                        s = etiqueta.get(e).replace("[" + nombreVariable + "]", valorVariable);
                        etiqueta.set(e, s);
                    }
                }
                // Line breaks inside substituted values become the ZPL "\&" sequence. LF is
                // checked first, so a CRLF pair turns into a single "\&" and the leftover CR is
                // dropped. A line with only CR gets "\&" for each CR instead.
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
                if ( !etiquetaUTF8 )
                    variableHexadecimalZPL(etiqueta.get(e));
                // If several lines start with ^PQ, the last one is the line that gets rewritten.
                if ( !etiqueta.get(e).isEmpty() && etiqueta.get(e).startsWith("^PQ") ) {
                    linea_copias = e;
                }
            }     

            // As in generaZPL, a copy count below 1 becomes 1 before it is written into ^PQ.
            if ( copias <= 0 ) 
                copias = 1;
                
            // Sustituimos el número de copias en la línea ^PQ.
            if ( linea_copias > -1 ) {
                s = etiqueta.get(linea_copias);
                // Only lines longer than 50 characters are cut, to characters 4 through 48 of the
                // old ^PQ line. Shorter lines are appended whole after the new prefix.
                if ( s.length() > 50 )
                    s = s.substring(4, 49);
                
                // The copy count goes into the ^PQ line as "^PQ" followed by the number and then
                // the kept tail of the old line. For example, copias 3 gives a line starting
                // "^PQ3".
                s = "^PQ" + String.valueOf(copias) + s;
                List<String> etiqueta_aux = new ArrayList<>();
                for ( int i=0; i < etiqueta.size(); i++ ) 
                {      
                    if ( i == linea_copias )
                        etiqueta_aux.add(s);
                    else {
                        etiqueta_aux.add(etiqueta.get(i));
                    }
                }
                
                // The list is refilled rather than replaced, so the caller's own list reference
                // sees the change.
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
     * contains ^FH_^FD is left untouched, so escapes are not applied twice.
     */
    public static void variableHexadecimalZPL(String texto) 
    { 
        if ( !texto.contains("^FH_^FD") ) 
        {
            String n = String.valueOf((char)13);
                         
            texto = texto.replaceAll("^FD", "^FH_^FD");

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

            // CR characters become the ZPL "\&" line-break sequence.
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
     }
    
}
