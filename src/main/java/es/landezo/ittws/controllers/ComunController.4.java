package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Configuracion;
import es.landezo.ittws.controllers.entities.custom.ParametrosBuscarListado;
import es.landezo.ittws.controllers.entities.custom.Respuesta;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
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
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class ComunController {

    /**
     * Returns the description of the first route linked to the client for dia = 1. Returns "" when
     * there is no route or when the query fails.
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

            // The SQL error goes through conf.getMensaje and the log, and the method still returns
            // the empty default.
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

    public static void imprimirZPL(List<String> etiquetas, String nombreImpresora, es.landezo.utiles.rest.Respuesta ret){
        String funcion = "ComunController.imprimirZPL";

        // The response starts as OK. Only the failing branches below overwrite it with an error.
        ret.respuestaOK();

        String path_fichero_zpl = System.getProperty("path_fichero_zpl");

        String fichero = "";

        // Printer names are compared case-insensitively. Files go to the directory in the
        // path_fichero_zpl system property, which is used as a plain string prefix, so it needs
        // its own trailing separator.
        if (nombreImpresora.toLowerCase().equals("impresionfichero")) {// Usa este fichero para algunas pruebas, no envía nada a impresora
            
                fichero = path_fichero_zpl + "impresionfichero.txt";
                File f = new File(fichero);

                String etiquetas_string = "";

                // Labels are joined with no separator in this branch, unlike the temp-file branch,
                // which ends each one with CRLF.
                for (String s : etiquetas) 
                    etiquetas_string += s;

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
                // The timestamp in the name keeps repeated prints from reusing one file. A write
                // error is only logged, and the response stays OK.
                String nombreFichero = "/tmp/" + formato + Fecha.FechaHoraActual() + ".zpl";                        
                Path path = Paths.get(nombreFichero);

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
     * Returns true only when the write completes without an IOException. An empty path sets an
     * error in ret, but an IOException leaves ret untouched and just returns false.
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

            // Files.newBufferedWriter with default options creates the file or truncates it, so by
            // the time f.exists() runs the file always exists. Any previous content is replaced
            // either way.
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

    public static ParametrosBuscarListado getBuscarFormatoListado(es.landezo.ittwscomun.Configuracion conf, ParametrosBuscarListado parametros){
        String funcion = "FormatoController.getBuscarFormatoListado";
            
        // Lookup order: the client's own format, then the first client group's format, then the
        // general listing setup. Each later stage runs only while the result is still null.
        ParametrosBuscarListado f = null;
        
        try {
            
            // Returns null before any query when the listing id is not positive or the type is
            // outside 0..2. A null result means both "not found" and "invalid input".
            if (parametros.getIdListado() <= 0) return null;

            if (parametros.getTipo() != 0 && 
                parametros.getTipo() != 1 &&
                parametros.getTipo() != 2) 
                return null;

            // The client stages run only for a positive client id; otherwise the search goes
            // straight to the general setup.
            if (parametros.getIdTercero() > 0){
                f = getBuscarFormatoTercero(conf, parametros);

                // Retries the client lookup without the article when nothing matched, or when the
                // match has an empty format. This clears idArticulo on the caller's parametros
                // object, so the caller sees the change. An empty-format match with no article to
                // clear is returned as is, and it stops the later stages.
                if ((f == null || f.getFormato().isEmpty()) && !parametros.getIdArticulo().isEmpty()){
                    parametros.setIdArticulo("");
                    f = getBuscarFormatoTercero(conf, parametros);
                }
            }

            if (f == null) {

                if (parametros.getIdTercero() > 0){
                    f = getBuscarFormatoGrupoTercero(conf, parametros);

                    // Same article-less retry as above, but at group level. The article is only
                    // cleared if the client stage did not already clear it.
                    if ((f == null || f.getFormato().isEmpty()) && !parametros.getIdArticulo().isEmpty()){
                        parametros.setIdArticulo("");
                        f = getBuscarFormatoGrupoTercero(conf, parametros);
                    }
                }

                if (f == null) {
                    // The three branches rank the matches as follows: the exact centre and
                    // warehouse gets orden 0, the centre with warehouse 0 gets 1, and centre 0
                    // with warehouse 0 gets 2. ORDER BY with LIMIT 1 keeps the most specific row
                    // that exists.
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

                                // The type picks the column set: 0 reads the rpt columns, 1 reads
                                // the jasper columns plus gestor_documental, and anything else (2)
                                // reads only the zpl file with no logo.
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

    public static ParametrosBuscarListado getBuscarFormatoGrupoTercero(es.landezo.ittwscomun.Configuracion conf, ParametrosBuscarListado parametros){
        String funcion = "FormatoController.getBuscarFormatoGrupoTercero";
            
        ParametrosBuscarListado f = null;
        
        try {
            // Needs a positive client id; returns null otherwise.
            if (parametros.getIdTercero() <= 0) return null;

            // Only the client's lowest-numbered group is considered, because of the inner ORDER BY
            // with LIMIT 1. The outer ordering puts FGT.idCentro 0 ahead of the requested centre
            // when both exist.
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

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        f = new ParametrosBuscarListado();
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

    public static List<String> camposFormato(String formato, es.landezo.utiles.rest.Respuesta ret){
        String funcion = "ComunController.camposFormato";

        int ini_var = 0;
        int fin_var = 0;        
        String archivoFormato = "";
        List<String> etiqueta = new ArrayList<>();        
        List<String> aux = new ArrayList<>();
        List<String> result = new ArrayList<>();

        // An empty path from the ZPL format lookup leaves the result empty without setting any
        // error in ret.
        archivoFormato = ComunController.buscarFicheroFormatoZPL(formato);

        if (!archivoFormato.isEmpty()){
            try(BufferedReader br = new BufferedReader(new FileReader(archivoFormato))) {
                    String line;
                    while((line = br.readLine()) != null){
                        etiqueta.add(line);
                    }
                
                    if (!etiqueta.isEmpty()) {
                        for (String s : etiqueta) {

                            String elemento = "";

                            // Only the first '[' and the first ']' of each line are looked at, so
                            // a line yields at most one field name. If ']' comes before '[', the
                            // line adds nothing to result.
                            if (s.contains("[") && s.contains("]")) {
                                if (s.indexOf("[") > s.indexOf("]")) {
                                    ini_var = s.indexOf("]");
                                    elemento = s.substring(ini_var, ini_var + s.length() - ini_var);
                                } else if (s.indexOf("[") < s.indexOf("]")) {
                                    ini_var = s.indexOf("[");
                                    fin_var = s.indexOf("]");
                                    if (ini_var < fin_var){
                                        // Scans from '[' for the first non-digit character. The
                                        // '[' itself is not a digit, so the start stays at '['.
                                        // For example, "^FD[nombre]^FS" yields "nombre".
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

                            // aux collects a per-line element, but it does not affect the returned
                            // list.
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

    public static void condicionesZpl(List<String> etiqueta, String variable, String valor, es.landezo.utiles.rest.Respuesta ret){
        String funcion = "ComunController.condicionesZpl";
        
        try{
            String condicion = "";
            String cond = "";
            String resultado = "";
            int ini = 1;

            for (String s : etiqueta) {
                // ini starts at 1 so that the first search runs. Each match moves the search point
                // past the current ^FS, and a missing ^FS ends the scan by setting ini to 0.
                while (ini > 0) {
                    ini = s.indexOf("^FX");

                    if (ini > -1) {
                        int fin = s.indexOf("^FS");

                        if (fin > -1 ) {
                            // Adds 2 so that fin points at the 'S' of "^FS", making the substring
                            // include the whole closing tag.
                            fin = fin + 2;
                            condicion = s.substring(ini, ini + (fin - ini + 1));
                            cond = condicion;
                            cond = cond.replaceAll("^FX", "");
                            cond = cond.replaceAll("^FS", "");

                            if (cond.contains("@" + variable + "=")) {
                                cond = cond.replaceAll("@" + variable + "=", "");

                                // The condition body is "value,resultIfEqual[,resultOtherwise]".
                                // With only two parts and no match, resultado keeps its previous
                                // value.
                                String ss[] = cond.split(",");
                                
                                if (ss.length >= 2) {
                                    if (ss[0].equals(valor))
                                      resultado = ss[1];
                                    else
                                        if (ss.length == 3)
                                        resultado = ss[2];

                                    s = s.replaceAll(condicion, resultado);
                                    // Shifts fin by the length difference so the next search
                                    // starts after the replacement text.
                                    fin = fin - (condicion.length() - resultado.length());
                                }
                            }

                            ini = fin + 1;
                        } else
                            ini = 0;
                    }
                }
            }
        }catch(Exception ex){
            System.out.println(funcion + ": IOException -> " + ex.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, ex);
            ret.respuestaError(funcion + ": IOException -> " + ex.getMessage());
        }
    }

}
