/*
 * Reads and writes the label variables stored per article (ArticuloEtiqueta) and per article lot
 * (ArticuloEtiquetaLote), and builds ZPL label text for several printing flows using the JDBC
 * connection reached through Configuracion. Each print method collects article data, a barcode and
 * stored label variables into one name-to-value map. Where a format asks for it, the method also
 * assembles a GS1-128 string from a list of application identifiers (AIs). It then passes the map
 * and a format file name to ComunController.generaZPL, which returns the label strings. SQL
 * failures are caught and reported through the caller's Respuesta rather than thrown, and the
 * method returns whatever list it holds at that point. The two static rellena methods map
 * result-set rows to entities, and the two column-list constants are built to be read back with
 * matching prefixes.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloEtiqueta;
import es.landezo.ittws.controllers.entities.ArticuloEtiquetaLote;
import es.landezo.ittws.controllers.entities.ArticuloEtiquetaLotePK;
import es.landezo.ittws.controllers.entities.ArticuloEtiquetaPK;
import es.landezo.ittws.controllers.entities.custom.ParametrosBuscarListado;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

/**
 * Controlador para la tabla ArticuloEtiqueta y para la tabla ArticuloEtiquetaLote
 *
 */
public class ArticuloEtiquetaController {
    
    /**
     * Column list that aliases each ArticuloEtiqueta column with an "ae" prefix, so a query that
     * joins this table as alias ae can be read with rellenaArticuloEtiqueta(rs, "ae"). For
     * example, ae.idArticulo comes back as aeidArticulo, which is exactly prefijo + "idArticulo".
     * It covers every column that rellenaArticuloEtiqueta reads.
     */
    public static String SQL_ARTICULO_ETIQUETA = " ae.idArticulo as aeidArticulo, ae.variable as aevariable, ae.valor as aevalor, ae.idPais as aeidPais, ae.fechaCreacion as aefechaCreacion, ae.idUsuarioCreacion as aeidUsuarioCreacion ";
    /**
     * Same scheme for ArticuloEtiquetaLote with the "ael" prefix and table alias ael. All eight
     * columns that rellenaArticuloEtiquetaLote reads are aliased here, so
     * rellenaArticuloEtiquetaLote(rs, "ael") works on a join that includes this fragment.
     */
    public static String SQL_ARTICULO_ETIQUETA_LOTE = " ael.idArticulo as aelidArticulo, ael.lote as aellote, ael.fechaCreacion as aelfechaCreacion, ael.idUsuario as aelidUsuario, ael.variable as aelvariable, ael.valor as aelvalor, ael.fechaModificacion as aelfechaModificacion, ael.idUsuarioModificacion as aelidUsuarioModificacion ";
            
    /**
     * Source of the connection for every instance query. The exception is
     * getImprimirEtiquetaProductoAGranel, whose own conf parameter shadows this field.
     */
    private final Configuracion conf;
    
    public ArticuloEtiquetaController(Configuracion conf){
        this.conf = conf;
    }   
    
    /**
     * Obtenemos las variables de la etiqueta de un artículo
     * @param idArticulo id del artículo
     * @return lista con las variables
     */
    public List<ArticuloEtiqueta> getArticuloEtiquetas(String idArticulo){
        List<ArticuloEtiqueta> l = new ArrayList<>();
        // The query selects ae.* without aliases, so rows are mapped with an empty prefix. On an
        // SQL error the message is only printed and the rows collected so far are returned,
        // possibly none. A caller therefore sees the same empty list for a failure as for an
        // article with no variables.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select ae.* from ArticuloEtiqueta ae where idArticulo=?")) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    l.add(rellenaArticuloEtiqueta(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Obtiene la etiqueta de un lote concreto para un artículo
     * @param idArticulo id del artículo
     * @return lista con las variables de la etiqueta por lote
     */
    public List<ArticuloEtiquetaLote> getArticuloEtiquetasLote(String idArticulo){
        List<ArticuloEtiquetaLote> l = new ArrayList<>();
       // Rows are ordered by lote, so the variables of one lot come out next to each other.
       // Mapping and error handling are the same as in getArticuloEtiquetas: empty prefix, message
       // printed, partial or empty list returned.
       try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM ArticuloEtiquetaLote WHERE idArticulo = ? ORDER BY lote")) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    l.add(rellenaArticuloEtiquetaLote(rs, ""));
                }
            }
        } catch (SQLException e){
            System.out.println(e.getMessage());
        }
        return l;    
    }

    /**
     * Crea o actualiza una variable para la etiqueta de un artículo
     * @param ae objeto con las variables de la etiqueta
     * @return objeto respuesta
     */
    public Respuesta setArticuloEtiqueta(ArticuloEtiqueta ae){
        // Prefix for every error message: the runtime class name plus the method name, followed by
        // ": " and the exception text.
        String funcion = this.getClass().getName() + ".setArticuloEtiqueta";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try{
            // The checks run in order: the entity itself, then its Articulo, then a non-null,
            // non-empty idArticulo. Each failure throws, so the catch blocks below turn it into an
            // error Respuesta before any SQL is prepared.
            if(ae==null){ 
                throw new Exception("Objeto ArticuloEtiqueta es nulo.");
            }
            else if(ae.getArticulo()==null){
                throw new NullPointerException("Objeto Articulo es nulo");
            }
            else if(ae.getArticulo().getIdArticulo()==null || ae.getArticulo().getIdArticulo().isEmpty()){
                throw new NullPointerException("idArticulo es nulo o vacío");
            }
            else{
                // Upsert written as insert … on duplicate key update. The stored idArticulo comes
                // from the attached Articulo, while variable and idPais come from the PK object;
                // the idArticulo inside ArticuloEtiquetaPK is not used. Parameters 5 to 7 repeat
                // values 2 to 4 for the update branch. A null PK raises NullPointerException,
                // which the generic catch reports.
                st = conf.getConexion().getConexion().prepareStatement("insert into ArticuloEtiqueta (idArticulo,variable,valor,idPais) values (?,?,?,?) on duplicate key update variable=?, valor=?, idPais=?", Statement.RETURN_GENERATED_KEYS);
                st.setString(1, ae.getArticulo().getIdArticulo());
                st.setString(2, ae.getArticuloEtiquetaPK().getVariable());
                st.setString(3, ae.getValor());
                st.setString(4, ae.getArticuloEtiquetaPK().getIdPais());
                st.setString(5, ae.getArticuloEtiquetaPK().getVariable());
                st.setString(6, ae.getValor());
                st.setString(7, ae.getArticuloEtiquetaPK().getIdPais());
                st.executeUpdate();
            }
        }catch (SQLException e){    
            // Both catches build the same message. The second one also receives the validation
            // exceptions thrown above.
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage()); 
        }catch (Exception e){    
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage()); 
        }finally{
          try{
              if (st != null)      st.close();
              if (rs != null)      rs.close();
              if (rs_key != null)  rs_key.close();
          }catch(SQLException e){;}
        }   
        // Only failures call respuestaError; on success the Respuesta is returned in the state its
        // constructor left it.
        return r;             
    }
    
    /**
     * Elimina la variables de la etiqueta de un artículo
     * @param ae objeto con la variables de la etiqueta
     * @return objeto respuesta
     */
    public Respuesta deleteArticuloEtiqueta(ArticuloEtiqueta ae){
        String funcion = this.getClass().getName() + ".deleteArticuloEtiqueta";
        Respuesta r=new Respuesta();
        PreparedStatement st = null;
        try{
            // No null checks are made here. A null ae, Articulo or PK raises NullPointerException,
            // which the generic catch turns into an error Respuesta. A delete that matches no row
            // still succeeds, because the count returned by executeUpdate is not examined.
            st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloEtiqueta where idArticulo=? and variable=? and idPais=?");
            st.setString(1,ae.getArticulo().getIdArticulo());
            st.setString(2,ae.getArticuloEtiquetaPK().getVariable());
            st.setString(3,ae.getArticuloEtiquetaPK().getIdPais());
            st.executeUpdate();
        }catch (SQLException e){
            // SQL failures get a fixed explanatory sentence, a newline, then the driver message.
            r.respuestaError(funcion + ": No se ha borrado la ArticuloEtiqueta seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la ArticuloEtiqueta seleccionada.\n" + e.getMessage());  
        }catch (Exception e){      
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());      
        }finally{
          try{
              if (st !=null)      st.close();  
          }catch(SQLException e){;}
        }
        return r;
    }
    
    // FUNCIONES ASOCIADAS AL PROCESO DE IMPRESIÓN DE ETIQUETAS

    /**
     * Imprime una etiqueta de un artículo para un lote concreto basado en el modelo de un cliente concreto
     *
     * @param idArticulo id del artículo
     * @param lote lote
     * @param peso peso del artículo
     * @param fechaCaducidad
     * @param fechaCongelacion
     * @param codigoBarras
     * @param descripcion
     * @param precio
     * @param formatoSel
     * @param identificacionCliente
     * @param ret objeto respuesta
     * @return lista con los String resultantes de los formatos
     */
    public List<String> getImprimirEtiquetaArticuloLoteCobol(String idArticulo
                                                            ,String lote
                                                            ,String peso
                                                            ,String fechaCaducidad
                                                            ,String fechaCongelacion
                                                            ,String codigoBarras
                                                            ,String descripcion
                                                            ,String precio
                                                            ,String formatoSel
                                                            ,String identificacionCliente
                                                            ,es.landezo.utiles.rest.Respuesta ret){
        /*parámetros*/
        String funcion = "ArticuloEtiquetaController.getImprimirEtiquetaArticuloLoteCobol";
        // The Respuesta is set to OK first. Every later stage decides whether to continue through
        // ret.correcto(), so any error it finds must come from this call.
        ret.respuestaOK();
        /*variables de salida*/
        List<String> etiquetaZpl = new ArrayList();
        /*variables intermedias*/
        Map<String, String> lista = new HashMap<>();
        // nombre stays empty when the article row is missing. loteAnt will hold the lot whose
        // stored variables feed the label, which can differ from the lote argument being printed.
        String nombre = ""
              ,formato = ""
              ,loteAnt = ""
              ,pesoNeto = "";
        // The first two characters of idArticulo, parsed as an integer, choose the label family
        // below; for example "25013" gives 25, which lies in 21..32. An id shorter than two
        // characters throws StringIndexOutOfBoundsException, and a non-numeric prefix throws
        // NumberFormatException. Only SQLException is caught, so either of these leaves the
        // method.
        int codigo = Integer.parseInt(idArticulo.substring(0, 2));
        
        // sql
        PreparedStatement stAux = null, stAux2 = null;
        ResultSet rsAux = null, rsAux2 = null;
        String sqlAux;
        
        try{

            // obtenemos el formato, el nombre del artículo y posiblemente el código de barras
            sqlAux = "select formato_etiqueta, codigo_barras, descripcion from Articulo where idArticulo = " + Cadenas.SQLQuoted(idArticulo);
            stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
            rsAux = stAux.executeQuery();
            if(rsAux.next()){
                codigoBarras = rsAux.getString("codigo_barras");
                nombre = rsAux.getString("descripcion");
            }
            
            // FORMATO
            if(formatoSel.equals("1")){
                formato = "etiqueta_articulo_normativa2_R.zpl";
            }else{
                formato = "etiqueta_articulo_normativa2.zpl";
            }

            // Both bounds are inclusive, so prefixes 21 and 32 select normativa3.
            if(codigo >= 21 && codigo <= 32) {
                if(formatoSel.equals("1")){
                    formato = "etiqueta_articulo_normativa3_R.zpl";
                }else{
                    formato = "etiqueta_articulo_normativa3.zpl";
                }
            }
            
            // CODIGO DE BARRAS
            if(codigoBarras.isEmpty()){
                // Fallback barcode from CodigoBarras. Only codes of 13 or 14 characters qualify;
                // they are ordered by code text, then length, and LIMIT 1 keeps the first. With no
                // match codigoBarras stays empty, and AI 01 later falls back to 241 plus the
                // article id.
                sqlAux = "SELECT idCodBarras \n"
                    + " FROM CodigoBarras \n"
                    + " WHERE idArticulo = " + Cadenas.SQLQuoted(idArticulo) + " and ( length(idCodBarras) = 13 or length(idCodBarras) = 14 ) \n"
                    + " ORDER BY idCodBarras, length(idCodBarras) \n"
                    + " LIMIT 1;";
                // The previous statement goes to conf.cerrarST before stAux is reassigned, so the
                // finally block only has to deal with the last one.
                conf.cerrarST(stAux);
                stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                rsAux = stAux.executeQuery();
                if(rsAux.next())
                    codigoBarras = rsAux.getString("idCodBarras");
            }

            // si el código de barras es de 14 pasamos a 13
            if(codigoBarras.length() == 14){
                // EAN-14 to EAN-13: characters 2 to 13 are kept, which drops the leading digit and
                // the old check digit, and a new EAN-13 check digit is appended. For example,
                // 18412345678902 keeps 841234567890 and then gets its computed check digit.
                String c = codigoBarras.substring(1,13);
                codigoBarras = c + ComunController.digitoControlEAN13(c);
            }
            
            // nombre and idArticulo go in first, so a stored lot variable with the same key
            // overwrites them in the loop below.
            lista.put("nombre", nombre);
            lista.put("idArticulo", idArticulo);
            
            // OBTENCIÓN DEL ESTÁNDAR EN CASO DE QUE EL CLIENTE SELECCIONE FORMATO ESTÁNDAR
            sqlAux = " SELECT lote \n"
                + "FROM ArticuloEtiquetaLote \n"
                + "WHERE idArticulo = " + Cadenas.SQLQuoted(idArticulo) + " and lote = ''\n"
                + "ORDER BY fechaCreacion DESC \n"
                + "LIMIT 1;";
            conf.cerrarST(stAux);
            stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
            rsAux = stAux.executeQuery();
            if(!rsAux.next()){
                // With no standard row, the most recently created lot of the article is used
                // instead. With no rows at all, ret is set to error, and the later steps are
                // skipped because they check ret.correcto().
                String sqlAux2 = "SELECT lote \n"
                + "FROM ArticuloEtiquetaLote \n"
                + "WHERE idArticulo = " + Cadenas.SQLQuoted(idArticulo) + "\n"
                + "ORDER BY fechaCreacion DESC \n"
                + "LIMIT 1";

                stAux2 = conf.getConexion().getConexion().prepareStatement(sqlAux2);
                rsAux2 = stAux2.executeQuery();

                if(rsAux2.next()){
                    loteAnt = rsAux2.getString("lote");
                }
                else{
                    ret.respuestaError("No hay definido datos para la etiqueta");
                }
            }else{
                // The standard definition exists, so its empty lote value is what the variable
                // query below filters on.
                loteAnt = rsAux.getString("lote");
            }
            
            
            if(ret.correcto()){
                // All variables of the chosen source lot. The lote argument is used only for AI 10
                // and the LOTE field, not for this lookup.
                sqlAux = "select variable, valor \n"
                    + "from ArticuloEtiquetaLote \n"
                    + "where idArticulo = " + Cadenas.SQLQuoted(idArticulo) + " and lote = " + Cadenas.SQLQuoted(loteAnt);
                conf.cerrarST(stAux);
                stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                rsAux = stAux.executeQuery();

                // next() confirms there is at least one variable, then beforeFirst rewinds so the
                // while loop reads every row from the first. This requires a result set that
                // allows moving backwards.
                if(rsAux.next()){
                    String ean128Variable = ""
                         ,ean128 = ""
                         ,ean128Mostrar = "";
                    List<String> ia = new ArrayList();

                    rsAux.beforeFirst();
                    while(rsAux.next()){
                        String variable = rsAux.getString("variable");//Para coger las variables
                             // A variable whose name starts with "ean128:" names the map key that
                             // will receive the encoded GS1-128 string. The AI list after the
                             // colon is split only when the whole name is longer than 50
                             // characters. For example, "ean128:01,17,10" has 15 characters, so it
                             // sets ean128Variable but adds no AIs.
                             if(variable.length() > 7 && (variable.substring(0, 7)).equals("ean128:")){
                                 ean128Variable = rsAux.getString("variable");
                                if( rsAux.getString("variable").length() > 50){
                                    String [] array = (rsAux.getString("variable").substring(7,rsAux.getString("variable").length())).split(",");
                                    for(int i=0;i<array.length;i++){ia.add(array[i]);}
                                }
                            }else{
                                // A stored ean128_mostrar is skipped because the readable text is
                                // rebuilt below. Every other variable is copied into the map,
                                // replacing nombre or idArticulo if it uses those names.
                                if(!variable.equals("ean128_mostrar")){
                                    lista.put(rsAux.getString("variable"), rsAux.getString("valor"));
                                } 
                             }
                    }

                    // parche para un cliente concreto: serie de IA fija
                    if(identificacionCliente.equals("LLINARES")){
                        // For one client identifier the target key and AI list are fixed. These
                        // AIs are appended after any already split from the stored variable, so an
                        // AI can appear twice and is then encoded twice.
                        ean128Variable = "ean128:01,37,31,17,10";
                        ia.add("01");
                        ia.add("37");
                        ia.add("31");
                        ia.add("17");
                        ia.add("10");
                    }

                    // ASCII 29, the group separator, closes the variable-length article id field
                    // when AI 241 is used in place of a GTIN.
                    String ss = String.valueOf((char) 29);

                    // AIs are processed in list order. Each one appends its encoded field to
                    // ean128 and its bracketed readable form to ean128Mostrar. An AI other than
                    // 01, 10, 17, 31 or 37, or one whose source value is missing, adds nothing.
                    // Expiry comes from the stored fecha_caducidad or FECHA_CADUCIDAD variables,
                    // not from the fechaCaducidad argument.
                    for(String s : ia) {
                        if(s.equals("01") && !codigoBarras.isEmpty()){
                            ean128 += ComunController.get_IA("01", codigoBarras, true, false);
                            ean128Mostrar += ComunController.add_IA("01", ComunController.get_IA("01", codigoBarras, false, false), true);
                        }else if(s.equals("01") && codigoBarras.isEmpty()){
                            // Without a GTIN, the article id goes under AI 241 followed by the
                            // separator. The printed text shows "(241)" followed by the id.
                            ean128 += "241" + idArticulo + ss;
                            ean128Mostrar += "(241)" + idArticulo;
                        }else if(s.equals("17") && lista.get("fecha_caducidad") != null){
                            ean128 += ComunController.get_IA("17", lista.get("fecha_caducidad"), true, false);
                            ean128Mostrar += ComunController.add_IA("17", ComunController.get_IA("17", lista.get("fecha_caducidad"), false, false), true);
                        }else if(s.equals("17") && lista.get("FECHA_CADUCIDAD") != null){
                            ean128 += ComunController.get_IA("17", lista.get("FECHA_CADUCIDAD"), true, false);
                            ean128Mostrar += ComunController.add_IA("17", ComunController.get_IA("17", lista.get("FECHA_CADUCIDAD"), false, false), true);
                        }else if(s.equals("10")){
                            ean128 += ComunController.get_IA("10", lote, true, false);
                            ean128Mostrar += ComunController.add_IA("10", ComunController.get_IA("10", lote, false, false), true);
                        }else if(s.equals("31") && lista.get("peso_neto") != null){
                            // AI 31 takes the stored peso_neto variable, not the peso argument.
                            pesoNeto = lista.get("peso_neto");
                            pesoNeto = pesoNeto.replace("\\.",",");
                            ean128 += ComunController.get_IA("31", pesoNeto, true, false);
                            ean128Mostrar += ComunController.add_IA("31", ComunController.get_IA("31", pesoNeto, false, false), true);
                        }else if(s.equals("37")){
                            // AI 37 defaults to a count of 1 when no cajas variable is stored.
                            if(lista.get("cajas") != null){
                                ean128 += ComunController.get_IA("37", lista.get("cajas"), true, false);
                                ean128Mostrar += ComunController.add_IA("37", ComunController.get_IA("37", lista.get("cajas"), false, false), true);
                            }else{
                                ean128 += ComunController.get_IA("37", "1", true, false);
                                ean128Mostrar += ComunController.add_IA("37", ComunController.get_IA("37", "1", false, false), true);
                            }
                        }
                    }
                    // formatEan128 may put ret into error. In that case no fields are added and no
                    // label is generated, so the method returns an empty list.
                    ean128 = ComunController.formatEan128(ean128, ret);
                    if(ret.correcto()){
                        // Both keys are written only when a target key was found or forced. A lot
                        // without an ean128: variable, for any other client, therefore gets no
                        // GS1-128 field.
                        if(!ean128Variable.isEmpty()){
                            lista.put(ean128Variable, ean128);
                            lista.put("ean128_mostrar", ean128Mostrar);
                        }

                        // The call arguments are written after the stored variables, so they
                        // override any stored variable with the same key. These keys use capitals
                        // and spaces, such as "FECHA CADUCIDAD", and are separate from the
                        // lowercase stored keys that feed the AIs.
                        lista.put("FECHA CADUCIDAD", fechaCaducidad);
                        lista.put("FECHA CONGELACION", fechaCongelacion);
                        lista.put("LOTE", lote);
                        lista.put("PESO NETO", peso); //PESO NETO
                        lista.put("CODIGOBARRASPESO", codigoBarras);
                        lista.put("PRECIO", precio);

                        // A non-empty descripcion argument replaces the article description under
                        // nombre. The label is then generated with a fixed single copy.
                        if(!descripcion.isEmpty()){
                            lista.put("nombre", descripcion);
                        }

                        // etiqueta con el contenido de todas las variables
                        etiquetaZpl = ComunController.generaZPL(formato, lista, identificacionCliente, 1, "", ret);
                    }
                }else{
                    // A source lot was found earlier but its variable query returned no rows; this
                    // is reported as a missing article or lot.
                    ret.respuestaError("Artículo/Lote indicado no existe");
                }
            }
        }catch(SQLException e){
            // Only SQLException is caught. It is printed, passed to conf.getMensaje and stored in
            // ret, and the list held at that moment, normally still empty, is returned.
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());        
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }finally{
            // The finally block closes whatever result sets and statements the four variables hold
            // last. A close failure is only logged.
            try {
                if (rsAux != null)      rsAux.close();
                if (rsAux2 != null)     rsAux2.close();
                if (stAux != null)      stAux.close();
                if (stAux2 != null)     stAux2.close();
            } catch (SQLException ex) {
                Logger.getLogger(ArticuloEtiquetaController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // fin, devolver lista generada y respuesta
        return etiquetaZpl;

    }
    

    /**
     * Builds the additional article label, with the given number of copies. The format comes from
     * the article's formato_etiqueta_adicional, then a fixed default for one client, then the
     * nombreFormato argument. When the article row is not returned, the result is an empty list
     * with ret still OK.
     */
    public List<String> getImprimirEtiquetaArticuloAdicional(String idArticulo, 
                                                            String identificacionCliente,
                                                            int copias,
                                                            String nombreFormato,
                                                            es.landezo.utiles.rest.Respuesta ret){
        /*parámetros*/
        String funcion = "ArticuloEtiquetaController.getImprimirEtiquetaArticuloAdicional";
        // Reset so that only errors from this call, such as those set inside generaZPL, reach the
        // caller.
        ret.respuestaOK();
        /*variables de salida*/
        List<String> etiqueta = new ArrayList<>();
        /*variables intermedias*/
        Map <String, String> lista = new HashMap<>();
        String result = "";

        // sql
        PreparedStatement stAux = null, stAux2 = null;
        ResultSet rsAux = null, rsAux2 = null;
        String sqlAux;
        
        try{
            
            // copias is embedded as a literal column and only this article id is read. For every
            // client identifier except one, the article must also have etiqueta = 1; otherwise no
            // row comes back and the loop body never runs.
            sqlAux = "select A.idArticulo, A.formato_etiqueta_adicional, " + copias + " as copias, A.descripcion, A.codigo_barras, A.referencia \n"
                    + " from Articulo A \n"
                    + " where A.idArticulo = " + Cadenas.SQLQuoted(idArticulo);
            if(!identificacionCliente.equals("PROINCO")){
                sqlAux += " and A.etiqueta = 1 ";
            }
            
            stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
            rsAux = stAux.executeQuery();

            // lista is shared across rows, so a value from an earlier row stays unless
            // overwritten. Both barcode keys get the same article code.
            while(rsAux.next()){
                // preparar lista con los datos para sustituir
                lista.put("descripcion", rsAux.getString("descripcion"));
                lista.put("idArticulo", rsAux.getString("idArticulo"));
                lista.put("referencia", rsAux.getString("referencia"));
                lista.put("TextoCodigoBarras", rsAux.getString("codigo_barras"));
                lista.put("CodigoBarras", rsAux.getString("codigo_barras"));

                // obtener las variables extra de la tabla ArticuloEtiqueta
                String sqlAux2 = "select variable, valor from ArticuloEtiqueta where idArticulo = " + Cadenas.SQLQuoted(idArticulo) + " and idPais = '' ";
                // Country-neutral variables, those with an empty idPais, are added after the
                // article fields. A variable named descripcion or CodigoBarras therefore overrides
                // the article's own value.
                stAux2 = conf.getConexion().getConexion().prepareStatement(sqlAux2);
                rsAux2 = stAux2.executeQuery();

                // agregar al lista las variables extra
                while(rsAux2.next()){
                    lista.put(rsAux2.getString("variable"), rsAux2.getString("valor"));
                }
                
                // formato en función de los datos extraídos
                String formato = rsAux.getString("formato_etiqueta_adicional");
                // Format precedence is article column, then the one client's fixed default, then
                // the argument. For example, an empty article format for any other client with
                // nombreFormato "x.zpl" gives "x.zpl".
                if(formato.isEmpty() && identificacionCliente.equals("PROINCO")){
                    formato = "etiquetaarticulo100x40Precio.zpl";
                }
                if(formato.isEmpty()){
                    formato = nombreFormato;
                }
                
                if(formato.isEmpty()){
                    // An article without any format gets a line in result and no label. ret is not
                    // put into error for this case.
                    if(!result.isEmpty()){
                        result += "\n";
                    }
                    result += "Sin formato adicional el artículo " + rsAux.getString("idArticulo");
                }
                
                // Labels are appended, so several returned rows accumulate into one list, each
                // generated with copias copies.
                if( !formato.isEmpty() && !lista.isEmpty()){
                    // etiqueta con el contenido de todas las variables
                    etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", ret));
                }
            }
        } catch (SQLException e) {
            // Same SQL error handling as the other print methods: printed, sent to
            // conf.getMensaje, stored in ret, and the partial list returned.
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());        
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }finally{
            try {
                if (rsAux != null)      rsAux.close();
                if (rsAux2 != null)     rsAux2.close();
                if (stAux != null)      stAux.close();
                if (stAux2 != null)     stAux2.close();
            } catch (SQLException ex) {
                Logger.getLogger(ArticuloEtiquetaController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        // fin, devolver lista generada y respuesta
        return etiqueta;

    }
    

    /**
     * Builds a product label with two paths. A quantity other than 0 or 1 is encoded as a GS1-128
     * weight or count; 0 or 1 gives a unit label, optionally one batch per lot or serial. The conf
     * parameter shadows the field, so every query here runs on the caller's configuration.
     */
    public List<String> getImprimirEtiquetaProductoAGranel(Configuracion conf
                                                          ,String idArticulo
                                                          ,double cantidad
                                                          ,String modelo
                                                          ,String nombreImpresora
                                                          ,int copias
                                                          ,String codigoBarrasExt
                                                          ,String listaLoteSeriado
                                                          ,String identificacionCliente
                                                          ,int idListado
                                                          ,int idCentro
                                                          ,int idAlmacen
                                                          ,es.landezo.utiles.rest.Respuesta ret){
        
        /*parámetros*/
        String funcion = "ArticuloEtiquetaController.getImprimirEtiquetaProductoAGranel";
        // A null external barcode becomes empty so the later isEmpty checks cannot fail. ret is
        // not reset here, so an error already in ret skips bulk label generation at the correcto()
        // check below.
        if(codigoBarrasExt==null) codigoBarrasExt="";
        /*variables de salida*/
        String formatoEtiqueta = "";
        List<String> etiqueta = new ArrayList();
        /*variables intermedias*/
        Map<String, String> lista = new HashMap();
        String codBarras = ""
             ,txtCodBarras = ""
             ,txtCantidad = ""
             ,txtDec = ""
             ,txtEnt = "";
        // controlSeries and controlLotes come from the article row. cantidadBarras is the unit
        // count tied to the chosen barcode and is printed as CantidadCodigoBarras.
        int cantidadBarras = 0
           ,conversionPaq = 0
           ,controlSeries = 0
           ,controlLotes = 0;
        // ASCII 29, used after the variable-length AI 241 field and in the lot/serial strings.
        char delim = (char) 29;//ASCII CHAR PARA EL EAN
        
        // sql
        String sql;
        PreparedStatement st = null, st2 = null, st3 = null;
        ResultSet rs = null, rs2 = null, rs3 = null;
        
        try{

            // preparar las query para obtener el id EAN128, código de barras y KG
            sql = "SELECT idArticulo, referencia, descripcion, codigo_barras, controlSeries, ControlLotes \n"
                    + "FROM Articulo\n"
                    + "WHERE idArticulo = ?";
            // Only the article id is bound as a parameter. When no row exists, ret is set to error
            // at the end and an empty list is returned.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, idArticulo);
            rs = st.executeQuery();
            if(rs.next()){
                controlSeries = rs.getInt("controlSeries");
                controlLotes = rs.getInt("controlLotes");

                lista.put("idArticulo", rs.getString("idArticulo"));
                lista.put("referencia", rs.getString("referencia"));
                lista.put("descripcion", rs.getString("descripcion"));

                // código de barras del artículo
                codBarras = rs.getString("codigo_barras");

                // cantidad other than 0 and 1 takes the bulk path; 0 and 1 take the unit path in
                // the else branch. For example, 2.5 goes to bulk and 1 goes to unit.
                String sql2 = "";
                
                // si es el caso de etiquetas a granel
                if(cantidad != 0 && cantidad != 1){
                    // formato etiqueta
                    sql2 = "select codigo, descripcion, modelo, impresora, num_etiquetas, \n"
                            + "mostrar_ias_1, mostrar_ias_2, mostrar_ias_3, mostrar_ias_4, mostrar_ias_5, \n"
                            + "producto_ias_1, producto_ias_2, producto_ias_3, producto_ias_4, producto_ias_5, \n"
                            + "(case when impresora = 0 then 'Láser' else 'Etiquetas' end) as tipo_impresora, \n"
                            + "longfija \n"
                            + "from etiquetas_formatos \n"
                            + "where codigo = ?";

                    // The format file name is the modelo column of the etiquetas_formatos row
                    // whose codigo equals the modelo argument.
                    st2 = conf.getConexion().getConexion().prepareStatement(sql2);
                    st2.setString(1, modelo);
                    rs2 = st2.executeQuery();
                    if(rs2.next()){
                        formatoEtiqueta = rs2.getString("modelo");
                    }

                    // si se sigue sin obtener la etiqueta, cogemos la genérica
                    if(formatoEtiqueta.isEmpty()){
                        // Generic fallback that applies only on the bulk path.
                        formatoEtiqueta = "EtiquetaArticulo.zpl";
                    }

                    // código de barras del artículo
                        if(codBarras.length() == 13){
                            // GTIN-14 normalisation: a 13-character code gets a leading zero, so
                            // 8412345678905 becomes 08412345678905. Any length other than 14 after
                            // that is discarded, so only a 14-character value reaches AI 01.
                            codBarras = "0" + codBarras;
                        }

                        if(codBarras.length() != 14){
                            codBarras = "";
                        }

                        // Default of one unit per barcode unless a CodigoBarras row gives a
                        // different cantidad.
                        cantidadBarras = 1;

                        // búsqueda del código de barras de la tabla CodigoBarras
                        if(codBarras.isEmpty()){
                            // With no usable article barcode, the first 13- or 14-character code
                            // of the article is taken together with its cantidad, then normalised
                            // the same way.
                            sql2 = "SELECT idCodBarras, cantidad  \n"
                                    + "FROM CodigoBarras \n"
                                    + "WHERE idArticulo = ? and ( length(idCodBarras) = 13 or length(idCodBarras) = 14 ) \n"
                                    + "ORDER BY idCodBarras \n"
                                    + "LIMIT 1;";
                            conf.cerrarST(st2);
                            st2 = conf.getConexion().getConexion().prepareStatement(sql2);
                            st2.setString(1, idArticulo);
                            rs2 = st2.executeQuery();
                            if(rs2.next()){
                                codBarras = rs2.getString("idCodBarras");
                                cantidadBarras = rs2.getInt("cantidad");

                                if(codBarras.length() == 13){
                                    codBarras = "0" + codBarras;
                                }

                                if(codBarras.length() != 14){
                                    codBarras = "";
                                }
                            }
                        }
                        else{
                            // The article barcode is kept; only its unit count is looked up, using
                            // the normalised 14-character value.
                            sql2 = "SELECT idCodBarras, cantidad \n"
                                    + "FROM CodigoBarras \n"
                                    + "WHERE idArticulo = ? and idCodBarras = ? \n"
                                    + "LIMIT 1;";
                            conf.cerrarST(st2);
                            st2 = conf.getConexion().getConexion().prepareStatement(sql2);
                            st2.setString(1, idArticulo);
                            st2.setString(2, codBarras);
                            rs2 = st2.executeQuery();

                            if(rs2.next()){
                                cantidadBarras = rs2.getInt("cantidad");
                            }
                        }

                        // buscamos los códigos de barras de la caja
                        if(identificacionCliente.equals("MPAPEL") || identificacionCliente.equals("MPAPELI")){
                            // For two client identifiers, the conversion read for idUnidad 3 is
                            // matched against CodigoBarras.cantidad. A matching row replaces both
                            // the barcode and the unit count, even when a code was already chosen.
                            sql2 = "SELECT conversion FROM ArticuloUnidad WHERE idArticulo = ? and idUnidad = 3 ";
                            conf.cerrarST(st2);
                            st2 = conf.getConexion().getConexion().prepareStatement(sql2);
                            st2.setString(1, idArticulo);
                            rs2 = st2.executeQuery();

                            if(rs2.next()){
                                conversionPaq = rs2.getInt("conversion");

                                // CALCULAMOS EL CODIGO DE BARRAS EN FUNCIÓN DEL IDARTICULO + CANTIDAD IDENTICA AL PAQ DE ARTICULOUNIDAD
                                String sql3 = "SELECT idCodBarras, cantidad FROM CodigoBarras where idArticulo = ? and cantidad = ?";
                                st3 = conf.getConexion().getConexion().prepareStatement(sql3);
                                st3.setString(1, idArticulo);
                                st3.setInt(2, conversionPaq);
                                rs3 = st3.executeQuery();

                                if(rs3.next()){
                                    codBarras = rs3.getString("idCodBarras");
                                    cantidadBarras = rs3.getInt("cantidad");

                                    if(codBarras.length() == 13){
                                        codBarras = "0" + codBarras;
                                    }

                                    // A matched code that cannot be normalised to 14 characters is
                                    // dropped and the count reset to one, so the 241 fallback is
                                    // used.
                                    if(codBarras.length() != 14){
                                        codBarras = "";
                                        cantidadBarras = 1;
                                    }
                                }
                            }
                        }

                    // With a GTIN, codBarras becomes the AI 01 field and txtCodBarras its printed
                    // form. Otherwise AI 241 carries the article id, closed by the separator
                    // because its length varies.
                    if(!codBarras.isEmpty()){
                        txtCodBarras = "(01)" + codBarras;
                        codBarras = "01" + codBarras;
                    }
                    else{// si no tenemos código de barras para EAN13 generamos uno EAN128
                        codBarras = "241" + idArticulo + delim;
                        txtCodBarras = "(241)" + idArticulo;
                    }

                    // formateamos el peso
                    txtCantidad = Cadenas.FormateaNumero(cantidad, 3);
                    String[] ss = txtCantidad.split("\\.");

                    if(ss.length > 1){
                        txtDec = ss[0];
                        txtEnt = ss[1];
                    }

                    // When the part before the dot is "000", AI 30 carries the part after the dot
                    // and Cantidad is set.
                    if(txtDec.equals("000")){
                        txtCantidad = "30" + txtEnt;
                        txtCodBarras += "(30)" + txtEnt;

                        lista.put("Cantidad", String.valueOf(cantidad));
                    }
                    else{
                        // Otherwise the third character of the part before the dot picks the
                        // weight AI; a part shorter than three characters makes it '1'. For '0',
                        // AI 3102 is built from characters 5 to 8 of the part after plus the first
                        // two of the part before. For example, a part before of "500" and after of
                        // "00001234" give 3102123450. The part after must then have at least eight
                        // characters.
                        char index = '1';
                        if(!txtDec.isEmpty() && txtDec.length()>2){
                            index = txtDec.charAt(2);
                        }

                        if(index == '0'){
                            String s1 = txtEnt.substring(4, 8);
                            String s2 = txtDec.substring(0, 2);

                            txtCantidad = "3102" + s1 + s2;
                            txtCodBarras += "(3102)" + s1 + s2;

                            lista.put("Cantidad", String.valueOf(cantidad));
                        } else if(txtEnt.length() > 8){
                            String s1 = txtEnt.substring(5, 8);

                            txtCantidad = "3103" + s1 + txtDec;
                            txtCodBarras += "(3103)" + s1 + txtDec;

                            lista.put("Cantidad", String.valueOf(cantidad));
                        }
                    }

                    // The barcode field and the quantity field are joined and passed to
                    // formatEan128, which may set ret to error. Everything after runs only if it
                    // did not.
                    lista.put("CodigoBarras", ComunController.formatEan128(codBarras + txtCantidad, ret));

                    if(ret.correcto()){
                        lista.put("TextoCodigoBarras", txtCodBarras);

                        // A zero or negative unit count from the table is printed as 1.
                        if(cantidadBarras <= 0){
                            cantidadBarras = 1;
                        }

                        lista.put("CantidadCodigoBarras", String.valueOf(cantidadBarras));

                        // obtenemos las variables extra de la etiqueta del artículo
                        sql2 = "select variable, valor from ArticuloEtiqueta where idArticulo = ? and idPais = '';";
                        conf.cerrarST(st2);
                        st2 = conf.getConexion().getConexion().prepareStatement(sql2);
                        st2.setString(1, idArticulo);
                        rs2 = st2.executeQuery();

                        // añadimos las variables que aún no estén en la lista
                        while(rs2.next()){
                            // Stored variables fill only keys not yet present, so computed barcode
                            // and quantity values cannot be overridden from ArticuloEtiqueta.
                            if(!lista.containsKey(rs2.getString("variable"))){
                                lista.put(rs2.getString("variable"), rs2.getString("valor"));
                            }
                        }

                        // añadimos fecha de impresión
                        lista.put("FechaImpresionEtiq", Fecha.fecha());

                        etiqueta = new ArrayList();

                        // etiqueta con el contenido de todas las variables
                        etiqueta.addAll(ComunController.generaZPL(formatoEtiqueta, lista, identificacionCliente, copias, "", ret));
                    }
                }// si es el caso de etiquetas de artículos unitarios
                else{

                    // On the unit path, the format comes from etiquetas_formatos when modelo is
                    // given, otherwise from the listing filter lookup below. No generic default
                    // applies here, so the format stays empty if both fail.
                    if(!modelo.isEmpty()){
                        // formato etiqueta
                        sql2 = "select codigo, descripcion, modelo, impresora, num_etiquetas, \n"
                                + "mostrar_ias_1, mostrar_ias_2, mostrar_ias_3, mostrar_ias_4, mostrar_ias_5, \n"
                                + "producto_ias_1, producto_ias_2, producto_ias_3, producto_ias_4, producto_ias_5, \n"
                                + "(case when impresora = 0 then 'Láser' else 'Etiquetas' end) as tipo_impresora, \n"
                                + "longfija \n"
                                + "from etiquetas_formatos\n"
                                + "where codigo = ?";

                        st2 = conf.getConexion().getConexion().prepareStatement(sql2);
                        st2.setString(1, modelo);
                        rs2 = st2.executeQuery();

                        if(rs2.next()){
                            formatoEtiqueta = rs2.getString("modelo");
                        }
                    }

                    // si aún así no se ha obtenido nada...
                    if(formatoEtiqueta.isEmpty()){
                        // Filter lookup of tipo 2 using the caller's listing id, centre and
                        // warehouse. A null result leaves the format empty.
                        ParametrosBuscarListado parametros = new ParametrosBuscarListado();
                        parametros.setIdListado(idListado);
                        parametros.setTipo(2); //filtro
                        parametros.setIdCentro(idCentro);
                        parametros.setIdAlmacen(idAlmacen);

                        ParametrosBuscarListado fl = ComunController.getBuscarFormatoListado(conf, parametros);
                        if(fl!=null){
                            formatoEtiqueta = fl.getFormato();
                        }
                    }

                    // An external barcode always wins. Otherwise an article barcode shorter than
                    // 13 characters is discarded. No 14-character normalisation happens on this
                    // path.
                    if(!codigoBarrasExt.isEmpty()){
                        codBarras = codigoBarrasExt;
                    }else{
                        if(codBarras.length() < 13){
                            codBarras = "";
                        }
                    }

                    cantidadBarras = 1;

                    // búsqueda del código de barras de la tabla CodigoBarras
                    if(codBarras.isEmpty()){
                        // Same first-match fallback as elsewhere: 13 or 14 characters, ordered by
                        // code then length, taking the unit count as well.
                        sql2 = "SELECT idCodBarras, cantidad \n"
                                + "FROM CodigoBarras \n"
                                + "WHERE idArticulo = ? and ( length(idCodBarras) = 13 or length(idCodBarras) = 14 ) \n"
                                + "ORDER BY idCodBarras, length(idCodBarras) \n"
                                + "LIMIT 1;";
                        conf.cerrarST(st2);
                        st2 = conf.getConexion().getConexion().prepareStatement(sql2);
                        st2.setString(1, idArticulo);
                        rs2 = st2.executeQuery();

                        if(rs2.next()){
                            codBarras = rs2.getString("idCodBarras");
                            cantidadBarras = rs2.getInt("cantidad");
                        }
                    }
                    else{
                        sql2 = "SELECT idCodBarras, cantidad\n"
                                + "FROM CodigoBarras \n"
                                + "WHERE idArticulo = ? and idCodBarras = ? \n"
                                + "LIMIT 1;";
                        conf.cerrarST(st2);
                        st2 = conf.getConexion().getConexion().prepareStatement(sql2);
                        st2.setString(1, idArticulo);
                        st2.setString(2, codBarras);
                        rs2 = st2.executeQuery();

                        if(rs2.next()){
                            cantidadBarras = rs2.getInt("cantidad");
                        }
                    }

                    // buscamos los códigos de barras de la caja
                    if(codigoBarrasExt.isEmpty() && (identificacionCliente.equals("MPAPEL") || identificacionCliente.equals("MPAPELI"))){
                        // The pack-size override applies only without an external barcode and for
                        // the same two client identifiers. Unlike the bulk path, the found code is
                        // used at whatever length it has.
                        sql2 = "SELECT conversion FROM ArticuloUnidad WHERE idArticulo = ? and idUnidad = 3 ";
                        conf.cerrarST(st2);
                        st2 = conf.getConexion().getConexion().prepareStatement(sql2);
                        st2.setString(1, idArticulo);
                        rs2 = st2.executeQuery();

                        if(rs2.next()){
                            conversionPaq = rs2.getInt("conversion");

                            // CALCULAMOS EL CODIGO DE BARRAS EN FUNCIÓN DEL IDARTICULO + CANTIDAD IDENTICA AL PAQ DE ARTICULOUNIDAD
                            String sql3 = "SELECT idCodBarras, cantidad FROM CodigoBarras where idArticulo = ? and cantidad = ?";
                            st3 = conf.getConexion().getConexion().prepareStatement(sql3);
                            st3.setString(1, idArticulo);
                            st3.setInt(2, conversionPaq);
                            rs3 = st3.executeQuery();

                            if(rs3.next()){
                                codBarras = rs3.getString("idCodBarras");
                                cantidadBarras = rs3.getInt("cantidad");
                            }
                        }
                    }

                    // sin código de barras se usa el idArticulo
                    if(codBarras.isEmpty()){
                        // Last resort: the article id itself becomes the barcode data.
                        codBarras = idArticulo;
                    }
                    
                    // For one client, when the format file can be located, the article id replaces
                    // any barcode found above.
                    if(identificacionCliente.equals("PRIMOR") && !ComunController.buscarFicheroFormatoZPL(formatoEtiqueta).isEmpty()){
                        // con fichero de formato existente se usa el idArticulo como código de barras
                        codBarras = idArticulo;
                    }
                    
                    // Printed text equals the barcode data here, because no AI prefix is added on
                    // the unit path.
                    txtCodBarras = codBarras;

                    lista.put("CodigoBarras", codBarras);
                    lista.put("TextoCodigoBarras", txtCodBarras);
                    lista.put("idArticulo", idArticulo);
                    lista.put("TextoidArticulo", idArticulo);
                    lista.put("CantidadCodigoBarras", String.valueOf(cantidadBarras));
                    // lote, numSerie and LoteNumSerie start empty, so a format that uses them
                    // prints blanks when no lot or serial list applies.
                    lista.put("lote", "");
                    lista.put("numSerie", "");
                    lista.put("LoteNumSerie", "");

                    // añadimos fecha de impresión
                    lista.put("FechaImpresionEtiq", Fecha.fecha());

                    // cargar datos de la tabla de variables extra del artículo
                    sql2 = "select variable, valor from ArticuloEtiqueta where idArticulo = ? and idPais = ''";
                    conf.cerrarST(st2);
                    st2 = conf.getConexion().getConexion().prepareStatement(sql2);
                    st2.setString(1, idArticulo);
                    rs2 = st2.executeQuery();

                    // añadimos las variables que aún no estén en la lista
                    while(rs2.next()){
                        if(!lista.containsKey(rs2.getString("variable"))){
                            lista.put(rs2.getString("variable"), rs2.getString("valor"));
                        }
                    }

                    // listadelote = lote, numserie = numserie
                    if(!listaLoteSeriado.isEmpty() && (controlLotes != 0 || controlSeries != 0)){
                        // Taken when listaLoteSeriado is non-empty and the article controls lots
                        // or series. Each comma-separated entry gets its own generaZPL call with
                        // copias copies. controlSeries equal to 1 encodes the entry as a serial
                        // under AI 21; any other value encodes it as a lot under AI 10. For
                        // example, "L1,L2" with controlLotes 1 gives two batches, the first
                        // printed as (241)id(10)L1.
                        etiqueta = new ArrayList();

                        String[] listaLote = listaLoteSeriado.split(",");

                        for (int i=0; i< listaLote.length; i++){
                            // The per-entry keys are reset at the top of each iteration because
                            // the same map is reused across entries.
                            lista.put("EAN128_LoteSerie", "");
                            lista.put("Texto_EAN128_LoteSerie", "");
                            lista.put("LoteNumSerie", listaLote[i]);

                            if(controlSeries == 1){
                                lista.put("EAN128_LoteSerie", "241" + idArticulo + delim + "21" + listaLote[i]);
                                lista.put("Texto_EAN128_LoteSerie", "(241)" + idArticulo + "(21)" + listaLote[i]);
                                lista.put("numSerie", listaLote[i]);
                                lista.put("lote", "");
                            }
                            else{
                                lista.put("EAN128_LoteSerie", "241" + idArticulo + delim + "10" + listaLote[i]);
                                lista.put("Texto_EAN128_LoteSerie", "(241)" + idArticulo + "(10)" + listaLote[i]);
                                lista.put("numSerie", "");
                                lista.put("lote", listaLote[i]);
                            }

                            etiqueta.addAll(ComunController.generaZPL(formatoEtiqueta, lista, identificacionCliente, copias, "", ret));
                        }
                    }
                    else{// si no hay artículo con manejo de lote, sin serie ó por cantidad en la tabla recepción
                        // A single batch when no list is given or the article controls neither
                        // lots nor series.
                        etiqueta = new ArrayList();
                        etiqueta.addAll(ComunController.generaZPL(formatoEtiqueta, lista, identificacionCliente, copias, "", ret));
                    }
                }
            }else{
                // The article id is included in the message to show which lookup failed.
                ret.respuestaError("Artículo indicado no existe (" + idArticulo + ")");
            }
        } catch (SQLException e) {
            // Same SQL error path as the other print methods, except that the console line carries
            // only the driver message.
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }finally{
            try {
                if (rs != null)         rs.close();
                if (st != null)         st.close();
                if (rs2 != null)        rs2.close();
                if (st2 != null)        st2.close();
                if (rs3 != null)        rs3.close();
                if (st3 != null)        st3.close();
            } catch (SQLException ex) {
                Logger.getLogger(ArticuloEtiquetaController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // fin, devolver lista generada y respuesta
        return etiqueta;

    }
    

    /**
     * Builds the standard article label, optionally for a lot. The format is chosen in this order:
     * the formato argument, the article's formato_etiqueta, listing 79 when a lot is given, then
     * listing 77. When no format is found or its file cannot be located, ret gets an error and
     * null is returned instead of a list, so callers must check for null.
     */
    public List<String> getImprimirEtiquetaArticuloEstandar(String idArticulo
                                                           ,String lote
                                                           ,String fechaCaducidad
                                                           ,double cantidad
                                                           ,int idCentro
                                                           ,int idAlmacen
                                                           ,String formato
                                                           ,String identificacionCliente
                                                           ,int copias
                                                           ,es.landezo.utiles.rest.Respuesta ret){
        
        /*parámetros*/
        String funcion = "ArticuloEtiquetaController.getImprimirEtiquetaArticuloEstandar";
        // Reset so the correcto() checks below only see errors from this call.
        ret.respuestaOK();
        /*variables intermedias*/
        String referencia = ""
              ,codigo_barras = ""
              ,descripcion = "";
        /*variables de salida*/
        List<String> etiquetaZpl = new ArrayList();
        /*otras variables*/
        Map <String, String> lista = new HashMap();

        // sql
        String sqlAux;
        PreparedStatement stAux = null;
        ResultSet rsAux = null;
        
        try{
            
            sqlAux = "select descripcion, formato_etiqueta, codigo_barras, referencia \n"
                    + " from Articulo \n"
                    + " where idArticulo = " + Cadenas.SQLQuoted(idArticulo);

            stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
            rsAux = stAux.executeQuery();
            if(rsAux.next()){
                referencia= rsAux.getString("referencia");
                // The article's format is used only when the argument is empty.
                if(formato.isEmpty())   formato = rsAux.getString("formato_etiqueta");
                codigo_barras = rsAux.getString("codigo_barras");
                // solo se admite un código de barras numérico
                if( !codigo_barras.isEmpty()){
                    // Codes that fail Cadenas.esNumero are cleared, so the CodigoBarras fallback
                    // below gets a chance.
                    if(!Cadenas.esNumero(codigo_barras)) codigo_barras = "";
                }
                descripcion = rsAux.getString("descripcion");
            }

            if(formato.isEmpty()){
                // buscar en filtros estandar (79 – etiqueta estándar artículo lote, 77 – etiqueta estándar artículo)
                ParametrosBuscarListado parametros = new ParametrosBuscarListado();
                parametros.setTipo(2); //filtro
                parametros.setIdCentro(idCentro);
                parametros.setIdAlmacen(idAlmacen);
                parametros.setIdTercero(-1);
                parametros.setIdTerceroCentro(-1);

                // si está recibiendo lote será esta etiqueta
                if(!lote.isEmpty()){
                    // With a lot, listing 79 is tried first; when it yields nothing, the block
                    // below tries 77 with the same parameters. Without a lot, only 77 is tried.
                    parametros.setIdListado(79);

                    ParametrosBuscarListado fl = ComunController.getBuscarFormatoListado(conf, parametros);
                    if(fl != null){
                        formato = fl.getFormato();
                    }
                }
                // si sigue sin obtener, cogerá la de artículo
                if(formato.isEmpty()){
                    parametros.setIdListado(77);

                    ParametrosBuscarListado fl = ComunController.getBuscarFormatoListado(conf, parametros);
                    if(fl != null){
                        formato = fl.getFormato();
                    }
                }
            }

            // Both failure branches set ret to error and replace the list with null.
            if(formato.isEmpty()){
                ret.respuestaError("Formato de etiqueta de artículo no definido");
                etiquetaZpl = null;
            }
            else if(ComunController.buscarFicheroFormatoZPL(formato).isEmpty()){
                ret.respuestaError("El formato no existe: " + formato);
                etiquetaZpl = null;
            }
            else{

                // si el código de barras está vacío
                if(codigo_barras.isEmpty()){
                    // búsqueda del código de barras de la tabla CodigoBarras
                    sqlAux = "SELECT idCodBarras \n"
                            + " FROM CodigoBarras \n"
                            + " WHERE idArticulo = " + Cadenas.SQLQuoted(idArticulo) + " and ( length(idCodBarras) = 13 or length(idCodBarras) = 14 ) \n"
                            + " ORDER BY idCodBarras, length(idCodBarras) \n"
                            + " LIMIT 1";
                    conf.cerrarST(stAux);
                    stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                    rsAux = stAux.executeQuery();

                    if(rsAux.next()){
                        codigo_barras = rsAux.getString("idCodBarras");
                    }
                }

                // si es de 14 lo pasamos a 13
                if(codigo_barras.length() == 14){
                    // Same EAN-14 to EAN-13 conversion as in the other methods: drop the first
                    // digit and the old check digit, then append a recomputed one.
                    codigo_barras = codigo_barras.substring(1,13) + ComunController.digitoControlEAN13(codigo_barras.substring(1,13));
                }

                // preparar a previa a la lectura del formato y generación de etiqueta
                lista.put("referencia", referencia);
                // These lowercase keys are the names a standard format can reference. lote is
                // stored even when empty, so AI 10 still gets a field.
                lista.put("idArticulo", idArticulo);
                lista.put("codigo_barras", codigo_barras);
                lista.put("descripcion", descripcion);
                
                lista.put("lote", lote);
                
                //Indicar fecha de caducidad a nulo, si es vacio o si no es una fecha valida...
                if(Fecha.fechaValidaEng(fechaCaducidad)){
                    // fecha_caducidad is stored only when Fecha.fechaValidaEng accepts the value.
                    // An empty or rejected date leaves the key absent, so AI 17 is skipped and a
                    // matching placeholder is later filled with an empty string.
                    lista.put("fecha_caducidad", fechaCaducidad);
                }else if(!fechaCaducidad.isEmpty()){
                    if(Fecha.fechaValidaEng(fechaCaducidad)) 
                        lista.put("fecha_caducidad", fechaCaducidad);
                }
                
                // String.valueOf(double) always includes a decimal part, so a cantidad of 5 is
                // stored as "5.0".
                lista.put("cantidad", String.valueOf(cantidad));
                
                // generar la etiqueta con las variables a parsear que hay en el formato
                List<String> campos = ComunController.camposFormato(formato, ret);
                
                // Collects every AI named by any ean128: placeholder in the format. If several
                // such placeholders exist, all their AIs are combined, but only the last
                // placeholder receives the encoded string.
                List<String> ia = new ArrayList();
                // variables
                String ean128_variable = ""
                     ,ean128 = ""
                     ,ean128_mostrar = "";
                // ASCII 29, closing the variable-length AI 241 field.
                char delim = (char) 29;//ASCII CHAR PARA EL EAN

                // proceso para obtener y generar datos a partir de las variables parseadas
                if(ret.correcto()){

                    // formateo de datos antes de parsear
                    for(int i=0; i<campos.size(); i++){
                        // si la variable empieza por "ean128:" se introduce en la lista a procesar
                        if(campos.get(i).length() > 7 && (campos.get(i).substring(0, 7)).equals("ean128:")){
                            // For example, a placeholder "ean128:01,17,10" adds "01", "17" and
                            // "10" to ia, in that order.
                            ean128_variable = campos.get(i);

                            for(String s : campos.get(i).substring(7).split(",")){ ia.add(s); }
                        }
                    }

                    // generamos las posibles codificaciones EAN128
                    for(int i=0; i<ia.size(); i++){
                        // AI 01 uses get_IA on the barcode. When that returns an empty string, the
                        // article id is encoded under AI 241 instead.
                        if(ia.get(i).equals("01") && lista.get("codigo_barras") != null){
                            String cadena = ComunController.get_IA("01", lista.get("codigo_barras"), true, false);
                            if(!cadena.isEmpty()){
                                ean128 += cadena;
                                ean128_mostrar += ComunController.add_IA("01", ComunController.get_IA("01", lista.get("codigo_barras"), false, false), true);
                            }else if(lista.get("idArticulo") != null){
                                ean128 += "241" + lista.get("idArticulo") + delim;
                                ean128_mostrar += "(241)" + lista.get("idArticulo");
                            }
                        }else if(ia.get(i).equals("01") && lista.get("codigo_barras") == null && lista.get("idArticulo") != null){
                            ean128 += "241" + lista.get("idArticulo") + delim;
                            ean128_mostrar += "(241)" + lista.get("idArticulo");
                        }else if(ia.get(i).equals("17") && lista.get("fecha_caducidad") != null){
                            ean128 += ComunController.get_IA("17", lista.get("fecha_caducidad"), true, false);
                            ean128_mostrar += ComunController.add_IA("17", ComunController.get_IA("17", lista.get("fecha_caducidad"), false, false), true);
                        }else if(ia.get(i).equals("10") && lista.get("lote") != null){
                            ean128 += ComunController.get_IA("10", lista.get("lote"), true, false);
                            ean128_mostrar += ComunController.add_IA("10", ComunController.get_IA("10", lista.get("lote"), false, false), true);
                        }else if(ia.get(i).equals("30") && lista.get("cantidad") != null){
                            // AI 30 encodes cantidad. Its printed form wraps the raw cantidad text
                            // with add_IA's last argument false, unlike the other AIs.
                            ean128 += ComunController.get_IA("30", lista.get("cantidad"), true, false);
                            ean128_mostrar += ComunController.add_IA("30", lista.get("cantidad"), false);
                        }else if(ia.get(i).equals("31") && lista.get("peso_neto") != null){
                            ean128 += ComunController.get_IA("31", lista.get("peso_neto"), true, false);
                            ean128_mostrar += ComunController.add_IA("31", ComunController.get_IA("31", lista.get("peso_neto"), false, false), true);
                        }else if(ia.get(i).equals("37") && lista.get("cajas") != null){
                            ean128 += ComunController.get_IA("37", lista.get("cajas"), true, false);
                            ean128_mostrar += ComunController.add_IA("37", ComunController.get_IA("37", lista.get("cajas"), false, false), true);
                        }
                    }

                    // Formatear ean128
                    ean128 = ComunController.formatEan128(ean128, ret);

                    // generar datos a partir de las variables parseadas
                    if(!ean128_variable.isEmpty()){
                        // Both keys are written only when the format contains an ean128:
                        // placeholder.
                        lista.put(ean128_variable, ean128);
                        lista.put("ean128_mostrar", ean128_mostrar);
                    }

                    // en el caso que no se compruebe que se encuentran todas las variables del formato en la lista
                    for(int i=0; i<campos.size(); i++){
                        //Si no viene el campo se completa con vacio
                        if(lista.get(campos.get(i)) == null){
                            // Any placeholder still missing is set to an empty string, so each
                            // field named in the format has a value when generaZPL substitutes it.
                            lista.put(campos.get(i), "");
                        }
                    }

                    // etiqueta parseada
                    etiquetaZpl = ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", ret);
                }
            }
        }catch(SQLException e){
            // SQL errors are printed, sent to conf.getMensaje and stored in ret. The list returned
            // is whatever it held at that point: empty, or null if a format check had already
            // failed.
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());        
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }finally{
            try {
                if (rsAux != null)      rsAux.close();
                if (stAux != null)      stAux.close();
            } catch (SQLException ex) {
                Logger.getLogger(ArticuloEtiquetaController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // fin, devolver lista generada
        return etiquetaZpl;

    }
    

    /**
     * Builds a lot label from the variables stored for exactly this lote. When
     * idOrdenFabricacionPTPesadas is positive, it adds weighing data from that production line.
     * For one client identifier, the format name is assembled from centre, model and article
     * classification.
     */
    public List<String> getImprimirEtiquetaArticuloLote(String idArticulo
                                                       ,String lote
                                                       ,int idCentro
                                                       ,int idOrdenFabricacionPTPesadas
                                                       ,int modeloFormato
                                                       ,double pesoArticulo
                                                       ,String identificacionCliente
                                                       ,int copias
                                                       ,es.landezo.utiles.rest.Respuesta ret){
        
        /*parámetros*/
        String funcion = "ArticuloEtiquetaController.getImprimirEtiquetaArticuloLote";
        // Reset so that a missing format or lot, or an EAN error, found by this call is what the
        // correcto() checks see.
        ret.respuestaOK();
        // variables de salida
        List<String> etiqueta = new ArrayList();
        // variables intermedias
        Map <String, String> lista = new HashMap();
       // sql
        PreparedStatement stAux = null;
        ResultSet rsAux = null;
        // tercero de la orden de fabricación asociada a la pesada
        int idTerceroOrdenFabricacion = -1;
        // variables parseo cadena EAN-128
        List<String> ia = new ArrayList();
        // variables para el formato
        String ean128_variable = ""
             ,ean128 = ""
             ,ean128_mostrar = ""
             ,formato = ""
             ,codigoBarras = ""
             ,ean13 = ""
             ,nombre = ""
             ,referencia = ""
             ,codigoBarrasTercero = ""
             ,codigoBarrasPeso = ""
             ,peso_neto = "";
        boolean pesoVariable = false;
        // Holds the net weight rounded to three decimals and scaled by 1000 for the weight
        // barcode.
        float pesoNeto = 0;
        int idArticuloClasificacion = 0;
        
        try {
            
            // SI PROCEDE, SE BUSCA EL TERCERO DE LA ORDEN DE FABRICACIÓN PARA SACAR SU CODIGOBARRAS DEL ARTÍCULO
            String sqlAux = "";
            // The order's third party is looked up only for a positive weighing id; otherwise
            // idTerceroOrdenFabricacion stays -1.
            if(idOrdenFabricacionPTPesadas > 0){
                sqlAux = "SELECT O.idTercero \n"
                       + "FROM OrdenFabricacionPTPesadas P \n"
                       + "INNER JOIN OrdenFabricacionPT PT ON PT.idOrdenFabricacionPT = P.idOrdenFabricacionPT \n"
                       + "INNER JOIN OrdenFabricacion O on O.idOrdenFabricacion = PT.idOrdenFabricacion \n"
                       + "WHERE P.idOrdenFabricacionPTPesadas = " + idOrdenFabricacionPTPesadas;

                stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                rsAux = stAux.executeQuery();
                if(rsAux.next()){
                    idTerceroOrdenFabricacion = rsAux.getInt("idTercero");
                }
            }

            // datos del artículo y, si existe, su referencia para el tercero
            sqlAux = "SELECT A.formato_etiqueta, A.codigo_barras, A.pesoVariable, ifnull(A.idArticuloClasificacion, 0) as idArticuloClasificacion,\n"
                    + "        ifnull(APR.descripcionProveedor, A.descripcion) as descripcion , \n"
                    + "        ifnull(APR.referencia, A.referencia) as referencia, \n"
                    + "        ifnull(APR.codigobarras, '') as codigobarras_tercero \n"
                    + " FROM Articulo A \n"
                    + " LEFT JOIN ArticuloReferenciaProv APR ON APR.idArticulo = A.idArticulo and \n"
                    + "                                         APR.idTercero = " + idTerceroOrdenFabricacion + " \n"
                    + "  where A.idArticulo = " + Cadenas.SQLQuoted(idArticulo);

            // The left join keeps the article row even without a matching provider reference.
            // ifnull then falls back to the article's own description and reference, and
            // codigobarras_tercero becomes an empty string.
            conf.cerrarST(stAux);
            stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
            rsAux = stAux.executeQuery();

            if(rsAux.next()){
                // ean13 keeps the article barcode exactly as stored. codigoBarras may later be
                // replaced by the CodigoBarras fallback or shortened from 14 to 13 characters.
                formato = rsAux.getString("formato_etiqueta");
                codigoBarras = rsAux.getString("codigo_barras");
                ean13 = rsAux.getString("codigo_barras");
                nombre = rsAux.getString("descripcion");
                pesoVariable = (rsAux.getInt("pesoVariable") == 1);
                referencia = rsAux.getString("referencia");
                codigoBarrasTercero = rsAux.getString("codigobarras_tercero");
                idArticuloClasificacion = rsAux.getInt("idArticuloClasificacion");
            }
            
            // For one client the stored format is ignored and a name is assembled. The base name
            // is chosen first, with a separate variant for centre 2.
            if(identificacionCliente.equals("LLINARES")){
                formato = "etiqueta_articulo_normativa";

                if(idCentro == 2){
                    formato = "etiqueta_articulo_normativa_malaga";
                }
                
                // Models 2 and 3 use the supermercado format whatever the classification. Models 0
                // and 1 switch to the fresco variant only for classifications 1 and 2.
                if(modeloFormato == 2 || modeloFormato == 3){
                    formato = "etiqueta_supermercado";
                }
                else if((modeloFormato == 0 || modeloFormato ==1) && ( idArticuloClasificacion==1 || idArticuloClasificacion==2)){
                    formato = "etiqueta_articulo_normativa_fresco";

                    if(idCentro==2){
                        formato = "etiqueta_articulo_normativa_malaga_fresco";
                    }
                }

                // orientación del formato: horizontal o vertical
                if(modeloFormato == 0 || modeloFormato == 2){
                    // Models 0 and 2 get the horizontal suffix and 1 and 3 the vertical one; any
                    // other model gets no orientation suffix.
                    formato += "_horizontal";
                }
                else if(modeloFormato == 1 || modeloFormato == 3){
                    formato += "_vertical";
                }

                // For example, centre 2, model 1 and classification 2 give
                // etiqueta_articulo_normativa_malaga_fresco_vertical.zpl, while model 5 at centre
                // 1 gives etiqueta_articulo_normativa.zpl.
                formato += ".zpl";
            }

            // For other clients this is the article's formato_etiqueta. When it is empty,
            // including when the article was not found, ret is set to error and nothing else runs.
            if(formato.isEmpty()){
                ret.respuestaError("Formato de etiqueta nodefinido para el artículo " + idArticulo);
            }

            if(ret.correcto()){
               
                // CODIGO DE BARRAS
                if(codigoBarras.isEmpty())
                {
                    // búsqueda del código de barras de la tabla CodigoBarras
                    sqlAux = "SELECT idCodBarras \n"
                            + " FROM CodigoBarras \n"
                            + " WHERE idArticulo = " + Cadenas.SQLQuoted(idArticulo) + " and ( length(idCodBarras) = 13 or length(idCodBarras) = 14 ) \n"
                            + " ORDER BY idCodBarras, length(idCodBarras) \n"
                            + " LIMIT 1;";
                    conf.cerrarST(stAux);
                    stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                    rsAux = stAux.executeQuery();

                    if(rsAux.next())
                        codigoBarras = rsAux.getString("idCodBarras");
                }
                // For example, 18412345678902 becomes 841234567890 followed by its recomputed
                // check digit.
                if(codigoBarras.length() == 14){ // EAN14: se pasa a EAN13
                     codigoBarras = codigoBarras.substring(1,13) + ComunController.digitoControlEAN13(codigoBarras.substring(1,13)); 
                } 
                // referencia is always stored; nombre, idArticulo and ean13 only for one client.
                // Lot variables read next can overwrite any of them.
                lista.put("referencia", referencia);
                if(identificacionCliente.equals("LLINARES")){
                    lista.put("nombre", nombre);
                    lista.put("idArticulo", idArticulo);
                    lista.put("ean13", ean13);
                }

                // Unlike getImprimirEtiquetaArticuloLoteCobol, only the variables of exactly this
                // lote are used, with no fallback to a standard or newest lot.
                sqlAux = "select variable, valor\n"
                        + " from ArticuloEtiquetaLote \n"
                        + " where idArticulo = " + Cadenas.SQLQuoted(idArticulo) + " and lote = " + Cadenas.SQLQuoted(lote);

                conf.cerrarST(stAux);
                stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                rsAux = stAux.executeQuery();

                if(rsAux.next()){

                    // The same check-then-rewind pattern as in the other lot method: next()
                    // confirms a row exists, then beforeFirst rewinds so the loop reads every
                    // variable.
                    rsAux.beforeFirst();
                    while(rsAux.next()){
                        // buscar la variable cadena EAN-128
                        if(rsAux.getString("variable").length() > 7 && (rsAux.getString("variable").substring(0, 7)).equals("ean128:")){
                             // Here the stored ean128: variable only names the target key. Its AI
                             // list is not split, so AIs come only from the fixed client list
                             // further down.
                             ean128_variable = rsAux.getString("variable");
                        }else{
                            if(!rsAux.getString("variable").equals("ean128_mostrar")){
                                lista.put(rsAux.getString("variable"), rsAux.getString("valor"));
                            } 
                         }
                    }
                    
                    // Completo datos con formato con IDOrdenFabricacionPT
                    if(idOrdenFabricacionPTPesadas > 0){
                        // hay que comprobar los datos
                        sqlAux = "SELECT P.peso_bruto, P.peso_neto, F.plu, P.peso_escurrido \n"
                                + "FROM OrdenFabricacionPTPesadas P \n"
                                + "INNER JOIN OrdenFabricacionPT F ON F.idOrdenFabricacionPT = P.idOrdenFabricacionPT \n"
                                + "WHERE P.idOrdenFabricacionPTPesadas = " + idOrdenFabricacionPTPesadas;

                        // Weighing figures and the product line's plu for the given weighing id.
                        conf.cerrarST(stAux);
                        stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                        rsAux = stAux.executeQuery();

                        if(rsAux.next()){
                            // Values already stored for the lot take priority; the weighing only
                            // fills keys that are missing.
                            if(identificacionCliente.equals("LLINARES")){
                                // descripcion dejar NOMBRE_ARTICULO
                                if(lista.get("NOMBRE_ARTICULO") == null){
                                    lista.put("NOMBRE_ARTICULO", idArticulo + " " + nombre);
                                }
                                // peso neto kg
                                    if(lista.get("PESO NETO") == null){
                                        lista.put("PESO NETO", String.valueOf(rsAux.getFloat("peso_neto")));
                                    }
                                
                                if(lista.get("PESO ESCURRIDO") == null){
                                    lista.put("PESO ESCURRIDO", String.valueOf(rsAux.getFloat("peso_escurrido")));
                                }
                                // IMPORTE is PESO NETO times PRECIO TERCERO, rounded to 2
                                // decimals; for example 1.5 and 4.2 give 6.3. Both values must
                                // parse as floats, or the NumberFormatException leaves the method.
                                // Without PRECIO TERCERO the key is stored empty.
                                if(lista.get("PRECIO TERCERO") != null){
                                    // importe = peso neto * precio tercero
                                    float pNeto = Float.parseFloat(lista.get("PESO NETO"));
                                    float pTercero = Float.parseFloat(lista.get("PRECIO TERCERO"));
                                    
                                    lista.put("IMPORTE", String.valueOf(Matematicas.redondea(pNeto*pTercero, 2)));
                                }
                                else{
                                    lista.put("IMPORTE", "");
                                }
                            }
                            // en formato supermercado se usa el código de barras del tercero si está informado,
                            // si no, se calcula a partir del plu y el peso neto
                            if(formato.contains("supermercado") && !codigoBarrasTercero.isEmpty()){
                                // The third-party code is used only when the format name contains
                                // "supermercado"; otherwise the plu-based code below is built.
                                lista.put("CODIGOBARRASPESO", codigoBarrasTercero);
                            }
                            else if(!rsAux.getString("plu").isEmpty() && lista.get("PESO NETO") != null){
                                // The weight barcode starts with "23" followed by the plu.
                                codigoBarrasPeso = "23" + rsAux.getString("plu");
                                    
                                // The net weight is rounded to three decimals and scaled by 1000,
                                // then rounded to a whole number on the next line; 1.25 gives
                                // 1250.
                                pesoNeto = (Matematicas.redondea(Float.parseFloat(lista.get("PESO NETO")), 3) * 1000);
                                String pesoTxt = String.valueOf(Math.round(pesoNeto));
                                // Left zero padding makes the prefix, plu and weight exactly 12
                                // characters. For example, plu 1234 and weight 1250 give 231234
                                // plus 001250, which is 231234001250; the check digit then makes
                                // 13. If the prefix and plu already fill the space, no padding is
                                // added.
                                while(codigoBarrasPeso.length() + pesoTxt.length() < 12){
                                    pesoTxt = "0" + pesoTxt;
                                }
                                codigoBarrasPeso += pesoTxt;
                                codigoBarrasPeso += ComunController.digitoControlEAN13(codigoBarrasPeso);
                                lista.put("CODIGOBARRASPESO", codigoBarrasPeso);
                            }
                            
                            // formateos
                            if(lista.get("PESO NETO") != null && Float.parseFloat(lista.get("PESO NETO")) != 0){
                                // Non-zero weights are re-rounded to three decimals for display. A
                                // zero value is left as it was stored.
                                lista.put("PESO NETO", String.valueOf(Matematicas.redondea(Float.parseFloat(lista.get("PESO NETO")), 3)));
                            }
                            if(lista.get("PESO ESCURRIDO") != null && Float.parseFloat(lista.get("PESO ESCURRIDO")) != 0){
                                lista.put("PESO ESCURRIDO", String.valueOf(Matematicas.redondea(Float.parseFloat(lista.get("PESO ESCURRIDO")), 3)));
                            }
                        }
                    }

                    // serie de IA fija para un cliente concreto
                    if(identificacionCliente.equals("LLINARES")){
                        // A fixed target key and AI list for one client; for every other client ia
                        // stays empty and no GS1-128 field is encoded.
                        ean128_variable = "ean128:01,37,31,17,10";
                        ia.add("01");
                        ia.add("37");
                        ia.add("31");
                        ia.add("17");
                        ia.add("10");
                    }

                    // Creación de la cadena ean-128
                    String ss = String.valueOf((char) 29);
                    
                    // el peso del artículo recibido tiene prioridad
                    if(pesoArticulo > 0){
                        // A positive pesoArticulo replaces PESO NETO only after IMPORTE and the
                        // weight barcode were computed from the earlier value. It affects the
                        // printed field and AI 31 when no peso_neto variable exists.
                        lista.put("PESO NETO", String.valueOf(pesoArticulo));
                    }

                    // Same AI assembly as the Cobol variant, with two differences: AI 17 falls
                    // back to the "FECHA CADUCIDAD" key with a space, and AI 31 prefers a
                    // non-empty peso_neto over PESO NETO.
                    for(String s : ia) {
                        if(s.equals("01") && !codigoBarras.isEmpty()){
                            ean128 += ComunController.get_IA("01", codigoBarras, true, false);
                            ean128_mostrar += ComunController.add_IA("01", ComunController.get_IA("01", codigoBarras, false, false), true);
                        }else if(s.equals("01") && codigoBarras.isEmpty()){
                            ean128 += "241" + idArticulo + ss;
                            ean128_mostrar += "(241)" + idArticulo;
                        }else if(s.equals("17") && lista.get("fecha_caducidad") != null){
                            ean128 += ComunController.get_IA("17", lista.get("fecha_caducidad"), true, false);
                            ean128_mostrar += ComunController.add_IA("17", ComunController.get_IA("17", lista.get("fecha_caducidad"), false, false), true);
                        }else if(s.equals("17") && lista.get("FECHA CADUCIDAD") != null){
                            ean128 += ComunController.get_IA("17", lista.get("FECHA CADUCIDAD"), true, false);
                            ean128_mostrar += ComunController.add_IA("17", ComunController.get_IA("17", lista.get("FECHA CADUCIDAD"), false, false), true);
                        }else if(s.equals("10")){
                            ean128 += ComunController.get_IA("10", lote, true, false);
                            ean128_mostrar += ComunController.add_IA("10", ComunController.get_IA("10", lote, false, false), true);
                        }else if(s.equals("31") && lista.get("peso_neto") != null && !lista.get("peso_neto").isEmpty()){
                            peso_neto = lista.get("peso_neto");
                            peso_neto = peso_neto.replace("\\.",",");
                            ean128 += ComunController.get_IA("31", peso_neto, true, false);
                            ean128_mostrar += ComunController.add_IA("31", ComunController.get_IA("31", peso_neto, false, false), true);
                        }else if(s.equals("31") && lista.get("PESO NETO") != null){
                            peso_neto = lista.get("PESO NETO");
                            peso_neto = peso_neto.replace("\\.",",");
                            ean128 += ComunController.get_IA("31", peso_neto, true, false);
                            ean128_mostrar += ComunController.add_IA("31", ComunController.get_IA("31", peso_neto, false, false), true);
                        }else if(s.equals("37")){
                            if(lista.get("cajas") != null){
                                ean128 += ComunController.get_IA("37", lista.get("cajas"), true, false);
                                ean128_mostrar += ComunController.add_IA("37", ComunController.get_IA("37", lista.get("cajas"), false, false), true);
                            }else{
                                // caja 1 como predefinido
                                ean128 += ComunController.get_IA("37", "1", true, false);
                                ean128_mostrar += ComunController.add_IA("37", ComunController.get_IA("37", "1", false, false), true);
                            }
                        }
                    }

                    // formateo de la cadena ean-128
                    ean128 = ComunController.formatEan128(ean128, ret);

                    // Fields are added and the label generated only if formatEan128 left ret
                    // correct.
                    if(ret.correcto()){
                        if(!ean128_variable.isEmpty()){
                            lista.put(ean128_variable, ean128);
                            lista.put("ean128_mostrar", ean128_mostrar);
                        }

                        // etiqueta parseada
                        System.out.println(funcion + ": FORMATO --> " + formato);
                        etiqueta = ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", ret);
                    }
                }else{
                    // The lote has no stored variables for this article.
                    ret.respuestaError("Artículo/Lote indicado no existe");
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());        
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }finally{
            try {
                // Only the last result set and statement remain open, because earlier ones were
                // handed to conf.cerrarST before each reassignment.
                if (rsAux != null)      rsAux.close();
                if (stAux != null)      stAux.close();
            } catch (SQLException ex) {
                Logger.getLogger(ArticuloEtiquetaController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // fin, devolver lista generada
        return etiqueta;

    }
    
    //Static Funs
    /**
     * Crea objeto ArticuloEtiqueta con los datos del ResultSet
     * @param rs resultset
     * @param prefijo prefijo para los nombres de las columnas del resultset
     * @return objeto ArticuloEtiqueta
     */
    public static ArticuloEtiqueta rellenaArticuloEtiqueta(ResultSet rs, String prefijo){
        // Each column is read as prefijo plus the base name. With "" the plain table columns are
        // read; with "ae" the aliases from SQL_ARTICULO_ETIQUETA. On SQLException the message is
        // printed and the partly filled object is returned, possibly without a PK.
        ArticuloEtiqueta articuloEtiqueta = new ArticuloEtiqueta();
        try{
            ArticuloEtiquetaPK aePK = new ArticuloEtiquetaPK();
            // The article id lives only in the PK; no Articulo object is attached, unlike
            // rellenaArticuloEtiquetaLote.
            aePK.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            aePK.setVariable(rs.getString(prefijo + "variable"));
            aePK.setIdPais(rs.getString(prefijo + "idPais"));
            articuloEtiqueta.setArticuloEtiquetaPK(aePK);
            articuloEtiqueta.setValor(rs.getString(prefijo + "valor"));
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return articuloEtiqueta;
    }
    
    /**
     * Crear objeto ArticuloEtiquetaLote con los datos del Resultset
     * @param rs resultset
     * @param prefijo prefijo para los nombres de las columnas del resultset
     * @return objeto ArticuloEtiquetaLote
     */
    public static ArticuloEtiquetaLote rellenaArticuloEtiquetaLote(ResultSet rs, String prefijo){
        // Same prefix rule as rellenaArticuloEtiqueta, to be used with "" or with "ael" and
        // SQL_ARTICULO_ETIQUETA_LOTE. A read failure leaves the remaining fields unset.
        ArticuloEtiquetaLote articuloEtiquetaLote = new ArticuloEtiquetaLote();
        try{
            ArticuloEtiquetaLotePK articuloEtiquetaLotePK = new ArticuloEtiquetaLotePK();
            articuloEtiquetaLotePK.setIdArticulo(rs.getString(prefijo+"idArticulo"));
            articuloEtiquetaLotePK.setLote(rs.getString(prefijo+"lote"));
            articuloEtiquetaLotePK.setVariable(rs.getString(prefijo+"variable"));
            articuloEtiquetaLote.setArticuloEtiquetaLotePK(articuloEtiquetaLotePK);
            // A new Articulo holding only the id is attached, so getArticulo().getIdArticulo()
            // works without loading the article.
            Articulo articulo = new Articulo();
            articulo.setIdArticulo(rs.getString(prefijo+"idArticulo"));
            articuloEtiquetaLote.setArticulo(articulo);
            // getDate returns a java.sql.Date, and getInt returns 0 for an SQL NULL user id.
            articuloEtiquetaLote.setFechaCreacion(rs.getDate(prefijo+"fechaCreacion"));
            articuloEtiquetaLote.setFechaModificacion(rs.getDate(prefijo+"fechaModificacion"));
            articuloEtiquetaLote.setIdUsuario(rs.getInt(prefijo+"idUsuario"));
            articuloEtiquetaLote.setIdUsuarioModificacion(rs.getInt(prefijo+"idUsuarioModificacion"));
            articuloEtiquetaLote.setValor(rs.getString(prefijo+"valor"));
        }catch(SQLException e){
            System.out.println(e.getMessage());
            
        }
        return articuloEtiquetaLote;
    }


}
