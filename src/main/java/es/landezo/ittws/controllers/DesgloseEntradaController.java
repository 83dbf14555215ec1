/*
 * Reads and updates goods-receipt breakdowns (DesgloseEntrada headers and their
 * DesgloseEntradaLinea lines) over the JDBC connection held by the shared Configuracion, and sends
 * breakdowns to a remote import service over REST. Header queries join centre, warehouse, third
 * party, order and creating user; each row is built by rellenaDesgloseEntrada, and the joined
 * display names are then set on the nested objects it created. The line queries work in pairs: one
 * groups lines by parent SSCC and shows an empty parent as the label "Sin sscc padre", and the
 * per-parent query turns that label back into an empty string before filtering. Read methods print
 * SQL errors and return what they gathered (an empty or partial list, or null), while write
 * methods report errors in a Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.DesgloseEntrada;
import es.landezo.ittws.controllers.entities.DesgloseEntradaLinea;
import es.landezo.ittws.controllers.entities.DesgloseEntradaLineaPK;
import es.landezo.ittws.controllers.entities.PedidoEntrada;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DesgloseEntradaController {

    /**
     * Source of the database connection; every method asks it again through
     * getConexion().getConexion() instead of keeping a connection of its own.
     */
    private final Configuracion conf;

    public DesgloseEntradaController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Filters combine as follows: idPedidoEntrada=5 with desgloseLibre=true returns breakdowns of
     * order 5 whose admission is null or 0, and idAdmision is ignored; idPedidoEntrada=0,
     * idAdmision=7, desgloseLibre=false returns admission 7 of any order; with both ids at 0, or
     * with desgloseLibre=true and idPedidoEntrada=0, no filter is added and every breakdown is
     * returned.
     */
    public List<DesgloseEntrada> getDesgloseEntrada(int idPedidoEntrada, int idAdmision, boolean desgloseLibre) {
        List<DesgloseEntrada> l = new ArrayList<>();
        // The trailing "WHERE 1 = 1" lets each optional filter below be appended with a leading
        // AND whether or not an earlier filter was added.
        String sql = "SELECT DE.idDesgloseEntrada, DE.idPedidoEntrada, DE.idAdmision, \n" +
                     " DE.idCentro, DE.idAlmacen, \n" +
                     " concat(C.idCentro, '.', C.nombre) as nombre_centro, \n" +
                     " concat(CA.idAlmacen, '.', CA.nombre) as nombre_almacen, \n" +
                     " if(PE.numero = 0, '', concat_ws(' ', PE.serie, PE.numero)) as serie_numero, \n" +
                     " DE.documentoProveedor, DE.fechaDocumento, DE.idTercero, T.razon_social, \n" +
                     " DE.fechaCreacion, DE.idUsuarioCreacion, DE.fechaUltModificacion, \n" +
                     " if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username ,trim(concat_ws(' ', P.nombre, P.apellidos))) as usuario_creacion, \n" +
                     " DE.resumido, DE.manual \n" +
                     " FROM DesgloseEntrada DE \n" +
                     " LEFT JOIN Centro C on C.idCentro = DE.idCentro \n" +
                     " LEFT JOIN CentroAlmacen CA on CA.idCentro = DE.idCentro and \n" +
                     " CA.idAlmacen = DE.idAlmacen \n" +
                     " LEFT JOIN Tercero T on T.idTercero = DE.idTercero \n" +
                     " LEFT JOIN PedidoEntrada PE on PE.idPedidoEntrada = DE.idPedidoEntrada \n" +
                     " LEFT JOIN Usuario U on U.idUsuario = DE.idUsuarioCreacion \n" +
                     " LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
                     " WHERE 1 = 1";
        if(idPedidoEntrada > 0){
            sql += " AND DE.idPedidoEntrada = " + idPedidoEntrada + " \n";
            // The free-breakdown filter only applies inside the order branch, so it has no effect
            // unless an order id above 0 is given.
            if(desgloseLibre == true){
                // ifnull treats a NULL admission like 0, so both unlinked forms count as free
                // here.
                sql += "  AND ifnull(DE.idAdmision, 0) = 0 \n";
            }
        }
        // When desgloseLibre is true the admission id is deliberately not applied, since free
        // breakdowns are the ones without an admission.
        if(idAdmision > 0 && desgloseLibre == false) {
            sql += " AND DE.idAdmision = " + idAdmision + " \n";
        }
        // GROUP BY on the header key collapses the result to one row per breakdown even if a
        // joined table matched several rows, and ORDER BY keeps the list in id order.
        sql += " GROUP BY DE.idDesgloseEntrada\n"
            + " ORDER BY DE.idDesgloseEntrada";
        
        try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            
            while (rs.next()){
                // An empty prefix makes rellenaDesgloseEntrada read the plain column names
                // selected above.
                DesgloseEntrada de = rellenaDesgloseEntrada(rs, "");
                
                // nombre_centro is "id.name", e.g. centre 3 named "Norte" gives "3.Norte"; with no
                // matching centre the LEFT JOIN leaves it NULL and the name stays null.
                de.getCentroAlmacen().getCentro().setNombre(rs.getString("nombre_centro"));
                de.getCentroAlmacen().setNombre(rs.getString("nombre_almacen"));
                // serie_numero goes into the serie field: empty when the order number is 0,
                // otherwise series and number joined by a space, e.g. "A 125"; concat_ws skips a
                // NULL series and yields just "125".
                de.getIdPedidoEntrada().setSerie(rs.getString("serie_numero"));
                de.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                // The creator shown is the person's trimmed full name, or the login username when
                // that name is blank.
                de.setUsuarioCreacion(rs.getString("usuario_creacion"));
                
                l.add(de);
            }
            
        }catch (SQLException e){
            // On a SQL error the message is printed and the rows read so far are still returned.
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Returns one entry per distinct parent SSCC of the breakdown, used to list the groups that
     * getDesgloseEntradaLineaPadrePedidoEntrada then expands.
     */
    public List<DesgloseEntradaLinea> getDesgloseEntradaPadrePedidoEntrada(int idDesgloseEntrada){
        List<DesgloseEntradaLinea> l = new ArrayList<>();
        
        String sql = "SELECT idDesgloseEntrada, sscc_padre \n" +
                     "FROM DesgloseEntradaLinea \n" +
                     "WHERE idDesgloseEntrada = " + idDesgloseEntrada + " \n" +
                     "GROUP BY sscc_padre \n" +
                     "ORDER BY sscc_padre";
        
        try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            
            while (rs.next()) {                
                DesgloseEntradaLinea del = new DesgloseEntradaLinea();
                del.setDesgloseEntrada(new DesgloseEntrada(rs.getInt("idDesgloseEntrada")));
                // The grouped query has no sscc, article or lot columns, so the key is built with
                // empty strings for them.
                del.setDesgloseEntradaLineaPK(new DesgloseEntradaLineaPK(rs.getInt("idDesgloseEntrada"), "", "", ""));
                
                String ssccPadre = rs.getString("sscc_padre");
                // An empty parent is shown as "Sin sscc padre";
                // getDesgloseEntradaLineaPadrePedidoEntrada recognises that exact text and maps it
                // back to "".
                del.setSsccPadre(ssccPadre.equals("")?"Sin sscc padre":ssccPadre);
                
                l.add(del);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Returns the lines of one breakdown under one parent SSCC, ordered by article, with article
     * details from a LEFT JOIN.
     */
    public List<DesgloseEntradaLinea> getDesgloseEntradaLineaPadrePedidoEntrada(int idDesgloseEntrada, String ssccPadre){
        List<DesgloseEntradaLinea> l = new ArrayList<>();
        
        String condicionSSCCPadre = ssccPadre;
        // The label produced by getDesgloseEntradaPadrePedidoEntrada is turned back into the empty
        // string stored in sscc_padre, so the group without a parent matches its rows.
        if(condicionSSCCPadre.equals("Sin sscc padre")){
            condicionSSCCPadre = "";
        }
        
        String sql = "SELECT DEL.idDesgloseEntrada, DEL.sscc, DEL.idArticulo, A.descripcion, A.referencia, A.codigo_barras, \n" +
                     "DEL.lote, DEL.fechaCaducidad, DEL.cantidad, DEL.sscc_padre \n" +
                     "FROM DesgloseEntradaLinea DEL \n" +
                     "LEFT JOIN Articulo A on A.idArticulo = DEL.idArticulo \n" +
                     "WHERE DEL.idDesgloseEntrada = " + idDesgloseEntrada + " \n" +
                     "AND   DEL.sscc_padre = ?\n" +
                     "ORDER BY DEL.idArticulo";
        
        try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            // The parent SSCC is bound as a parameter, while the breakdown id is written into the
            // SQL text above.
            st.setString(1, condicionSSCCPadre);
            try (ResultSet rs = st.executeQuery()) {
            
                while (rs.next()) {                
                    DesgloseEntradaLinea del = new DesgloseEntradaLinea();  
                    del.setDesgloseEntrada(new DesgloseEntrada(rs.getInt("idDesgloseEntrada")));
                    // The line key is breakdown id, sscc, article and lot, read from the same row.
                    del.setDesgloseEntradaLineaPK(new DesgloseEntradaLineaPK(rs.getInt("idDesgloseEntrada"), 
                                                                             rs.getString("sscc"), 
                                                                             rs.getString("idArticulo"), 
                                                                             rs.getString("lote")));
                    del.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));                
                    del.setCantidad(rs.getBigDecimal("cantidad"));
                    del.setSsccPadre(rs.getString("sscc_padre"));
                    // The Articulo carries only the id from the line; description, reference and
                    // barcode come from the join and stay null when no article row matched.
                    del.setArticulo(new Articulo(rs.getString("idArticulo")));
                    del.getArticulo().setDescripcion(rs.getString("descripcion"));
                    del.getArticulo().setReferencia(rs.getString("referencia"));
                    del.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                    
                    l.add(del);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Deletes the header row with the breakdown's id; on success the Respuesta is returned as
     * constructed, and any failure is recorded through respuestaError prefixed with class and
     * method name and also printed.
     */
    public Respuesta deleteDesgloseEntrada(DesgloseEntrada de) {
        String funcion = this.getClass().getName() + ".deleteDesgloseEntrada";
        Respuesta r = new Respuesta();
        
        ResultSet rs = null;
        ResultSet rsKey = null;
        PreparedStatement st = null;
        
        try {                      
            // The id is taken from the passed object, so a null DesgloseEntrada raises an
            // exception that the general catch turns into an error response.
            String sql =  "DELETE FROM DesgloseEntrada WHERE idDesgloseEntrada = " + de.getIdDesgloseEntrada();
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();            
        } catch (SQLException e) {          
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try{
                if(rsKey != null) rsKey.close();
                if(st != null) st.close();
                if(rs != null) rs.close();
            } catch (SQLException e){}
        } 
                     
        return r;
    }
    
    /**
     * Loads one breakdown with the same joins and display fields as getDesgloseEntrada; returns
     * null when no row matches or when the query fails.
     */
    public DesgloseEntrada getDesgloseEntradaIdDesglose(int idDesgloseEntrada){
        DesgloseEntrada de = null;
        
        String sql = "SELECT DE.idDesgloseEntrada, DE.idPedidoEntrada, DE.idAdmision, \n" +
                     " DE.idCentro, DE.idAlmacen, \n" +
                     " concat(C.idCentro, '.', C.nombre) as nombre_centro, \n" +
                     " concat(CA.idAlmacen, '.', CA.nombre) as nombre_almacen, \n" +
                     " if(PE.numero = 0, '', concat_ws(' ', PE.serie, PE.numero)) as serie_numero, \n" +
                     " DE.documentoProveedor, DE.fechaDocumento, DE.idTercero, T.razon_social, \n" +
                     " DE.fechaCreacion, DE.idUsuarioCreacion, DE.fechaUltModificacion, \n" +
                     " if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username ,trim(concat_ws(' ', P.nombre, P.apellidos))) as usuario_creacion, \n" +
                     " DE.resumido, DE.manual \n" +
                     " FROM DesgloseEntrada DE \n" +
                     " LEFT JOIN Centro C on C.idCentro = DE.idCentro \n" +
                     " LEFT JOIN CentroAlmacen CA on CA.idCentro = DE.idCentro and \n" +
                     " CA.idAlmacen = DE.idAlmacen \n" +
                     " LEFT JOIN Tercero T on T.idTercero = DE.idTercero \n" +
                     " LEFT JOIN PedidoEntrada PE on PE.idPedidoEntrada = DE.idPedidoEntrada \n" +
                     " LEFT JOIN Usuario U on U.idUsuario = DE.idUsuarioCreacion \n" +
                     " LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
                     " WHERE DE.idDesgloseEntrada = " + idDesgloseEntrada;
        
        try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            
            // The id is the table key, so at most the first row is read.
            if(rs.next()){
                de = rellenaDesgloseEntrada(rs, "");
                
                de.getCentroAlmacen().getCentro().setNombre(rs.getString("nombre_centro"));
                de.getCentroAlmacen().setNombre(rs.getString("nombre_almacen"));
                de.getIdPedidoEntrada().setSerie(rs.getString("serie_numero"));
                de.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                de.setUsuarioCreacion(rs.getString("usuario_creacion"));
            }
            
        }catch (SQLException e){
            System.out.println(e.getMessage());
        }
        
        return de;
    }
    
    /**
     * Returns every line of the breakdown regardless of parent SSCC, ordered by article, built the
     * same way as the per-parent query.
     */
    public List<DesgloseEntradaLinea> getLineasDesgloseEntrada(int idDesgloseEntrada){
        List<DesgloseEntradaLinea> l = new ArrayList<>();
        
        String sql = "SELECT DEL.idDesgloseEntrada, DEL.sscc, DEL.idArticulo, A.descripcion, A.referencia, A.codigo_barras, \n" +
                     "DEL.lote, DEL.fechaCaducidad, DEL.cantidad, DEL.sscc_padre \n" +
                     "FROM DesgloseEntradaLinea DEL \n" +
                     "LEFT JOIN Articulo A on A.idArticulo = DEL.idArticulo \n" +
                     "WHERE DEL.idDesgloseEntrada = " + idDesgloseEntrada + " \n" +
                     "ORDER BY DEL.idArticulo";
        
        try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            
            while (rs.next()) {                
                DesgloseEntradaLinea del = new DesgloseEntradaLinea();  
                del.setDesgloseEntrada(new DesgloseEntrada(rs.getInt("idDesgloseEntrada")));
                del.setDesgloseEntradaLineaPK(new DesgloseEntradaLineaPK(rs.getInt("idDesgloseEntrada"), 
                                                                         rs.getString("sscc"), 
                                                                         rs.getString("idArticulo"), 
                                                                         rs.getString("lote")));
                del.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));                
                del.setCantidad(rs.getBigDecimal("cantidad"));
                del.setSsccPadre(rs.getString("sscc_padre"));
                del.setArticulo(new Articulo(rs.getString("idArticulo")));
                del.getArticulo().setDescripcion(rs.getString("descripcion"));
                del.getArticulo().setReferencia(rs.getString("referencia"));
                del.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                
                l.add(del);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l; 
        
    }

    /**
     * Serialises the breakdown to JSON and posts it to the import server with Basic authorization
     * built from usuario and password; the server's Respuesta is returned as is.
     */
    public es.landezo.ittwsEntidades.Respuesta setDesgloseEntrada(es.landezo.ittwsEntidades.importacion.DesgloseEntrada de,
            String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        
        String json = CallREST.objectToJson(de);
        es.landezo.ittwsEntidades.Respuesta r;
        // A null or empty import URL skips the network call and returns an error response instead.
        if(config.getUrlServidorImportacion() != null && !config.getUrlServidorImportacion().isEmpty()) {
            // The path is appended directly to the configured base, so the base must end with a
            // slash, e.g. a base ending in "/api/" gives ".../api/importar/desglose-entrada".
            r = (es.landezo.ittwsEntidades.Respuesta) CallREST.post(config.getUrlServidorImportacion() + "importar/desglose-entrada", 
                json, 
                es.landezo.ittwsEntidades.Respuesta.class, 
                CallREST.Authorization.BASIC, 
                CallREST.generateToken(usuario, password), 
                new es.landezo.utiles.rest.Respuesta());        
        } else {
            r = new es.landezo.ittwsEntidades.Respuesta();
            r.respuestaError("Servidor de importación no configurado");
        }
        return r;
    }
    
    /**
     * Lists the lines of all breakdowns of an order, flattened into the custom line type with sscc
     * and lot as plain fields; the INNER JOINs drop lines whose breakdown or article row is
     * missing.
     */
    public List<es.landezo.ittws.controllers.entities.custom.DesgloseEntradaLinea> getDesglosePedidoEntrada(int idPedidoEntrada) {
        List<es.landezo.ittws.controllers.entities.custom.DesgloseEntradaLinea> l = new ArrayList<>();
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
                "SELECT DEL.sscc, DEL.idArticulo, A.referencia, A.descripcion, A.codigo_Barras, \n" +
                "DEL.lote, DEL.fechaCaducidad, DEL.cantidad, DEL.sscc_padre \n" +
                "FROM DesgloseEntrada DE \n" +
                "INNER JOIN DesgloseEntradaLinea DEL on DEL.idDesgloseEntrada = DE.idDesgloseEntrada \n" +
                "INNER JOIN Articulo A on A.idArticulo = DEL.idArticulo \n" +
                "WHERE DE.idPedidoEntrada = " + idPedidoEntrada + " \n" +                
                "ORDER BY A.descripcion, DEL.lote, DEL.fechaCaducidad, DEL.cantidad "
            );
            ResultSet rs = st.executeQuery()) {
            
            while(rs.next()) {
                es.landezo.ittws.controllers.entities.custom.DesgloseEntradaLinea del = new es.landezo.ittws.controllers.entities.custom.DesgloseEntradaLinea();
                del.setSscc(rs.getString("sscc"));
                del.setArticulo(new Articulo(rs.getString("idArticulo")));
                del.getArticulo().setReferencia(rs.getString("referencia"));
                del.getArticulo().setDescripcion(rs.getString("descripcion"));
                del.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                del.setLote(rs.getString("lote"));
                del.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));
                // Quantity is read as a double here, so a NULL quantity becomes 0.0.
                del.setCantidad(rs.getDouble("cantidad"));
                del.setSsccPadre(rs.getString("sscc_padre"));
                
                l.add(del);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Lists supplier documents of an order's breakdowns that have no admission yet.
     */
    public List<es.landezo.ittws.controllers.entities.custom.DesgloseEntrada> getDocumentosDesgloseEntrada(int idPedidoEntrada){
        List<es.landezo.ittws.controllers.entities.custom.DesgloseEntrada> l = new ArrayList<>();
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
            "SELECT idDesgloseEntrada, documentoProveedor, fechaDocumento, manual\n"
            +"FROM DesgloseEntrada \n"
            +"WHERE idPedidoEntrada = "+idPedidoEntrada+" AND idAdmision IS NULL")) {
            ResultSet rs = st.executeQuery();
            while(rs.next()){
                es.landezo.ittws.controllers.entities.custom.DesgloseEntrada de = new es.landezo.ittws.controllers.entities.custom.DesgloseEntrada();
                de.setIdDesgloseEntrada(rs.getInt("idDesgloseEntrada"));
                de.setDocumentoProveedor(rs.getString("documentoProveedor"));
                de.setFechaDocumento(rs.getDate("fechaDocumento"));
                // manual is read as a boolean, so any nonzero stored value gives true.
                de.setManual(rs.getBoolean("manual"));
                l.add(de);
            }
            // The result set is opened outside the try-with-resources header and is closed
            // explicitly here.
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Links a breakdown to an admission and stamps the modification time, which takes it out of
     * the free-breakdown results of getDesgloseEntrada and getDocumentosDesgloseEntrada.
     */
    public Respuesta setAdmisionEnDesgloseEntrada(int idDesgloseEntrada, int idAdmision){
        String funcion = this.getClass().getName() + ".setAdmisionEnDesgloseEntrada";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            // Zero ids are rejected by throwing a plain Exception, which the second catch turns
            // into an error response with the message; negative ids pass this check.
            if(idDesgloseEntrada == 0){
                throw new Exception("No se ha especificado el idDesgloseEntrada.");
            }
            if(idAdmision == 0){
                throw new Exception("No se ha especificado el idAdmision.");
            }
            st = this.conf.getConexion().getConexion().prepareStatement(
                "update DesgloseEntrada set idAdmision=?, fechaUltModificacion=now() where idDesgloseEntrada=?"
            );
            st.setInt(1, idAdmision);
            st.setInt(2, idDesgloseEntrada);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try{
                if(st != null) {
                    st.close();
                }
            } catch (SQLException e){}
        }
        return r;
    }
    
    /**
     * Marks the breakdown as manual and records who changed it and when; no ids are checked, and
     * an id that matches no row still returns a response with no error.
     */
    public Respuesta setDesgloseEntradaManual(int idDesgloseEntrada, int idUsuario){
        String funcion = this.getClass().getName()+".setDesgloseEntradaManual";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = this.conf.getConexion().getConexion().prepareStatement(
                "update DesgloseEntrada set manual=1,idUsuarioCambioManual=?,fechaCambioManual=now() where idDesgloseEntrada=?"
            );
            st.setInt(1, idUsuario);
            st.setInt(2, idDesgloseEntrada);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try{
                if(st != null) {
                    st.close();
                }
            } catch (SQLException e){}
        }
        return r;
    }
    
    /**
     * Builds a DesgloseEntrada from the current row; the prefix is prepended to every column name
     * so the same code can read aliased columns of a joined query.
     */
    public static DesgloseEntrada rellenaDesgloseEntrada(ResultSet rs, String prefijo) {
        DesgloseEntrada de = new DesgloseEntrada();
        try {
            
            de.setIdDesgloseEntrada(rs.getInt(prefijo + "idDesgloseEntrada"));
            de.setIdPedidoEntrada(new PedidoEntrada(rs.getInt(prefijo + "idPedidoEntrada")));
            // getInt returns 0 for SQL NULL, so a breakdown without admission gets an Admision
            // with id 0 rather than a null reference, and callers can chain getters safely.
            de.setIdAdmision(new Admision(rs.getInt(prefijo + "idAdmision")));
            de.setCentroAlmacen(
                new CentroAlmacen(
                    new CentroAlmacenPK(
                        rs.getInt(prefijo + "idCentro"),
                        rs.getInt(prefijo + "idAlmacen")
                    )
                )
            );
            // The Centro is set separately from the composite key so callers can fill its name
            // through getCentroAlmacen().getCentro().
            de.getCentroAlmacen().setCentro(new Centro(rs.getInt(prefijo + "idCentro")));
            de.setDocumentoProveedor(rs.getString(prefijo + "documentoProveedor"));
            de.setFechaDocumento(rs.getDate(prefijo + "fechaDocumento"));
            // The third party id is read as a long, unlike the other ids.
            de.setIdTercero(new Tercero(rs.getLong(prefijo + "idTercero")));
            de.setFechaCreacion(rs.getTimestamp(prefijo + "fechaCreacion"));
            de.setFechaUltModificacion(rs.getTimestamp(prefijo + "fechaUltModificacion"));
            de.setResumido(rs.getShort(prefijo + "resumido"));
            de.setManual(rs.getShort(prefijo + "manual"));
            
        } catch (SQLException ex) {
            // A missing column or read error is printed to stderr and the partly filled object is
            // still returned, so fields after the failing read keep their defaults.
            System.err.println("rellenaDesgloseEntrada->" + ex.getMessage());
        }
        return de;
    }
        
}
