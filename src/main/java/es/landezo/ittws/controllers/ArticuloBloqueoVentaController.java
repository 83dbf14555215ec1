/*
 * Reads and writes sales blocks on article lots (rows of ArticuloBloqueoVenta keyed by centre,
 * article and lot) over the JDBC connection held by the Configuracion passed to the constructor.
 * The read methods build ArticuloBloqueoVenta objects, either through the static
 * rellenaArticuloBloqueoVenta mapper or, for the filtered search, from joined centre, article and
 * user columns. The write methods validate the key, run a single statement and report failure
 * through a Respuesta rather than by throwing. Every method catches SQLException itself and prints
 * its message, so callers get an empty object, an empty list, false or an error Respuesta instead
 * of an exception.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloBloqueoVenta;
import es.landezo.ittws.controllers.entities.ArticuloBloqueoVentaPK;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArticuloBloqueoVentaController {
    /**
     * Column list that aliases each block column with the prefix "abv", so a query embedding it
     * can be mapped with rellenaArticuloBloqueoVenta(rs, "abv").
     */
    public static String SQL_ARTICULO_BLOQUEO_VENTA = " abv.idCentro as abvidCentro,"
            +"abv.idArticulo as abvidArticulo, "
                + "abv.lote as abvlote, "
                + "abv.idUsuarioCreacion as abvidUsuarioCreacion, "
                + "abv.fechaCreacion as abvfechaCreacion ";
    
    /**
     * configuracion
     */
    private final Configuracion conf;
    
    /**
     * Constructor.<br>
     * Guarda la configuración.
     * 
     * @param conf Objeto de configuración.
     */
    public ArticuloBloqueoVentaController(Configuracion conf){
        this.conf = conf;
    }
    
    /**
     * Returns only the first row whose lot matches; with no match or on an SQL error it returns a
     * freshly constructed, unfilled ArticuloBloqueoVenta rather than null.
     */
    public ArticuloBloqueoVenta getArticuloBloqueoVenta(String lote){
        ArticuloBloqueoVenta articuloBloqueoVenta = new ArticuloBloqueoVenta();
        
        try {
            // Preparamos la consulta.
            try (PreparedStatement st = conf.getConexion().getConexion()
                    .prepareStatement("select abv.* from ArticuloBloqueoVenta abv where lote=?")) {
                st.setString(1, lote);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        // The empty prefix works because "select abv.*" returns the bare column
                        // names the mapper expects.
                        articuloBloqueoVenta = rellenaArticuloBloqueoVenta(rs, "");
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage()); 
        }
        return articuloBloqueoVenta;
    }

    /**
     * Collects every block of the article across all centres and lots; the list is empty when
     * nothing matches or the query fails.
     */
    public List<ArticuloBloqueoVenta> getArticuloBloqueoVentasByArticulo(String idArticulo){
        List<ArticuloBloqueoVenta> lista = new ArrayList<>();
        
        try {
            // Preparamos la consulta.
            try (PreparedStatement st = conf.getConexion().getConexion()
                    .prepareStatement("select abv.* from ArticuloBloqueoVenta abv where idArticulo=?")) {
                st.setString(1, idArticulo);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        lista.add(rellenaArticuloBloqueoVenta(rs, ""));
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage()); 
        }
        return lista;
    }
    
    /**
     * Consulta los artículos bloqueados para la venta de un centro.
     * 
     * @param idCentro ID del centro.
     * @param idArticulo ID del articulo.
     * @param referencia referencia.
     * @param codigoBarras Código EAN del artículo.
     * @param descripcion Descripcion.
     * 
     * @return Lista de artículos bloqueados para la venta que cumplen los filtros.
     */
    public List<ArticuloBloqueoVenta> getArticulosBloqueoVentaConsulta(int idCentro, 
                                               String idArticulo,
                                               String referencia,
                                               String codigoBarras,
                                               String descripcion){
        List<ArticuloBloqueoVenta> lista = new ArrayList<>();
        List<String> parametros = new ArrayList<>();
        
        
        // The centre id is an int and is concatenated into the text, while the optional text
        // filters below become "?" placeholders.
        String sql = "SELECT ABV.idCentro, C.nombre as nombre_centro, \n "
                /// Articulo
                + "ABV.idArticulo, A.referencia, A.descripcion as nombre_articulo, A.codigo_barras, \n "
                + "ABV.lote, \n "
                /// Usuario
                + "ABV.idUsuarioCreacion, \n "
                + "if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '',"
                + " U1.username, "
                + "trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuarioCreacion,"
                + " \n "
                + "ABV.fechaCreacion, 0 as seleccionar \n "
                
                + "FROM ArticuloBloqueoVenta ABV \n "
                
                + "INNER JOIN Centro C ON C.idCentro = ABV.idCentro\n "
                + "INNER JOIN Articulo A ON A.idArticulo = ABV.idArticulo \n "
                + "LEFT JOIN Usuario U1 ON U1.idUsuario = ABV.idUsuarioCreacion \n "
                + "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n "
                
                + "WHERE ABV.idCentro = " + idCentro + " \n";

        // Each filter is a case-insensitive substring match, e.g. idArticulo "AB12" becomes the
        // parameter "%ab12%" against lower(A.idArticulo); null or empty filters add no condition.
        if (idArticulo != null && !idArticulo.isEmpty()){
            sql += " AND lower(A.idArticulo) LIKE ? \n";
            parametros.add("%" + idArticulo.toLowerCase() + "%");
        }
        if (referencia != null && !referencia.isEmpty()){
            sql += " AND lower(A.referencia) LIKE ? \n";
            parametros.add("%" + referencia.toLowerCase() + "%");
        }
        // The description filter is appended before the barcode one, unlike the parameter order of
        // the method, but the SQL fragment and its value are always added together so placeholder
        // positions stay aligned.
        if (descripcion != null && !descripcion.isEmpty()){
            sql += " AND lower(A.descripcion) LIKE ? \n";
            parametros.add("%" + descripcion.toLowerCase() + "%");
        }
        if (codigoBarras != null && !codigoBarras.isEmpty()){
            sql += " AND lower(A.codigo_barras) LIKE ? \n";
            parametros.add("%" + codigoBarras.toLowerCase() + "%");
        }
        
        sql += " ORDER BY idCentro, idArticulo, lote";
        
        try {
            // Preparamos la consulta.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Asignamos los filtros en el orden en que se han añadido.
                for (int i = 0; i < parametros.size(); i++) {
                    // JDBC parameter indexes start at 1, so list entry i fills placeholder i + 1.
                    st.setString(i + 1, parametros.get(i));
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // Generamos el objeto.
                        ArticuloBloqueoVenta abv = new ArticuloBloqueoVenta(new ArticuloBloqueoVentaPK(rs.getInt("idCentro"), rs.getString("idArticulo"), rs.getString("lote")));
                        
                        abv.setCentro(new Centro(rs.getInt("idCentro"),rs.getString("nombre_centro")));
                        // getTimestamp keeps the time of day, whereas rellenaArticuloBloqueoVenta
                        // reads the same column with getDate.
                        abv.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                        abv.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
                        
                        abv.setArticulo(new Articulo(rs.getString("idArticulo")));
                        abv.getArticulo().setReferencia(rs.getString("referencia"));
                        abv.getArticulo().setDescripcion(rs.getString("nombre_articulo"));
                        abv.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                        abv.setNombreUsuarioCreacion(rs.getString("nombreUsuarioCreacion"));
                        
                        
                        lista.add(abv);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage()); 
        }
        return lista;
    }
    
    /**
     * Checks for a row with the exact key; an SQL error is printed and reported as false, the same
     * result as "not found".
     */
    public boolean existeArticuloBloqueoVenta(ArticuloBloqueoVenta abv){
        boolean existe = false;
        // The column list is irrelevant, so SELECT 1 is used and only the presence of a first row
        // is tested.
        String sql = "SELECT 1 \n"
                + " FROM ArticuloBloqueoVenta \n"
                + " WHERE idCentro = " + abv.getArticuloBloqueoVentaPK().getIdCentro() + " \n"
                + " AND   idArticulo = ? \n"
                + " AND   lote = ?";
                
        try {
            // Preparamos la consulta.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, abv.getArticuloBloqueoVentaPK().getIdArticulo());
                st.setString(2, abv.getArticuloBloqueoVentaPK().getLote());
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        existe = true;
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println("existeArticuloBloqueoVenta -> " + ex.getMessage());
        }
        
        return existe;
    }
    
    /**
     * Inserts a block stamped with the current time; any failure, including a validation
     * exception, becomes an error in the returned Respuesta, and r is otherwise returned as
     * constructed.
     */
    public Respuesta setArticuloBloqueoVenta(ArticuloBloqueoVenta abv){
        String funcion = this.getClass().getName() + ".setArticuloBloqueoVenta";
        
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        Respuesta r = new Respuesta();
        
        try {
            
            // The centre id is a primitive int and cannot be null, so only the object, its key and
            // the two string key parts are checked.
            if (abv == null){
                throw new Exception("Objeto ArticuloBloqueoVenta es nulo.");
            }
            if (abv.getArticuloBloqueoVentaPK() == null){
                throw new NullPointerException("Objeto ArticuloBloqueoVentaPK es nulo");
            }
            if (abv.getArticuloBloqueoVentaPK().getIdArticulo() == null){
                throw new NullPointerException("idArticulo es nulo");
            }
            if (abv.getArticuloBloqueoVentaPK().getLote() == null){
                throw new NullPointerException("lote es nulo");
            }
            
            // On a duplicate key MySQL only rewrites lote with the same value, so an existing
            // block keeps its original creator and creation date and the call still succeeds.
            st = conf.getConexion().getConexion().prepareStatement("insert into ArticuloBloqueoVenta (idCentro, idArticulo, lote, idUsuarioCreacion, fechaCreacion) values (?,?,?,?,?) on duplicate key update lote=?",
            Statement.RETURN_GENERATED_KEYS);
            st.setInt(1, abv.getArticuloBloqueoVentaPK().getIdCentro());
            st.setString(2, abv.getArticuloBloqueoVentaPK().getIdArticulo());
            st.setString(3, abv.getArticuloBloqueoVentaPK().getLote());
            st.setInt(4, abv.getIdUsuarioCreacion());
            // The creation date is taken from this JVM's clock at insert time, not from
            // abv.getFechaCreacion().
            st.setTimestamp(5, new Timestamp((new Date()).getTime()));
            st.setString(6, abv.getArticuloBloqueoVentaPK().getLote());
            st.executeUpdate();
        } catch(SQLException ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
            // Closing is done by hand in finally because the statement is created inside the try;
            // a close failure is swallowed so it cannot replace the Respuesta.
            try {
                if (st != null){
                    st.close();
                }
                if (rs != null){
                    rs.close();
                }
                
                if (rs_key != null){
                    rs_key.close();
                }
            } catch(SQLException ex){
            }
        }
        
        return r;
    }
    
    /**
     * Writes the block with REPLACE, which deletes any row with the same key and inserts the new
     * one, so creator and creation date come from abv rather than being preserved.
     */
    public Respuesta updateArticuloBloqueoVenta(ArticuloBloqueoVenta abv){
        String funcion = this.getClass().getName() + ".updateArticuloBloqueoVenta";
        
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        Respuesta r = new Respuesta();
        
        try {
            
            if (abv == null){
                throw new Exception("Objeto ArticuloBloqueoVenta es nulo.");
            }
            if (abv.getArticuloBloqueoVentaPK() == null){
                throw new NullPointerException("Objeto ArticuloBloqueoVentaPK es nulo");
            }
            if (abv.getArticuloBloqueoVentaPK().getIdArticulo() == null){
                throw new NullPointerException("idArticulo es nulo");
            }
            if (abv.getArticuloBloqueoVentaPK().getLote() == null){
                throw new NullPointerException("lote es nulo");
            }
            
            st = conf.getConexion().getConexion().prepareStatement("replace ArticuloBloqueoVenta (idCentro, idArticulo, lote, idUsuarioCreacion, fechaCreacion) values (?,?,?,?,?)",
            Statement.RETURN_GENERATED_KEYS);
            st.setInt(1, abv.getArticuloBloqueoVentaPK().getIdCentro());
            st.setString(2, abv.getArticuloBloqueoVentaPK().getIdArticulo());
            st.setString(3, abv.getArticuloBloqueoVentaPK().getLote());
            st.setInt(4, abv.getIdUsuarioCreacion());
            // A null creation date throws NullPointerException here, which the generic catch turns
            // into an error Respuesta; the value is bound as a java.sql.Date.
            st.setDate(5, new java.sql.Date(abv.getFechaCreacion().getTime()));
            st.executeUpdate();
        } catch(SQLException ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
            try {
                if (st != null){
                    st.close();
                }
                if (rs != null){
                    rs.close();
                }
                
                if (rs_key != null){
                    rs_key.close();
                }
            } catch(SQLException ex){
            }
        }
        
        return r;
    }
    
    /**
     * Deletes by article id alone, so every block of that article in every centre and lot is
     * removed; a null abv or key raises an exception that the generic catch reports.
     */
    public Respuesta deleteArticuloBloqueoVenta(ArticuloBloqueoVenta abv){
        String funcion = this.getClass().getName() + ".deleteArticuloBloqueoVenta";
        
        PreparedStatement st = null;
        Respuesta r = new Respuesta();
        
        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloBloqueoVenta where idArticulo=?");
            st.setString(1, abv.getArticuloBloqueoVentaPK().getIdArticulo());
            st.executeUpdate();
        } catch(SQLException ex) {
            r.respuestaError(funcion + ": No se ha borrabvo la ArticuloBloqueoVenta seleccionabva.\n" + ex.getMessage());
            System.out.println(funcion + ": No se ha borrabvo la ArticuloBloqueoVenta seleccionabva.\n" + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null){
                    st.close();
                }
            } catch(SQLException ex){
            }
        }
        
        return r;
    }

    /**
     * Deletes only the single block matching all three key parts; no matching row is not an error
     * and still returns r untouched.
     */
    public Respuesta deleteArticuloBloqueoVentaCentroLote(ArticuloBloqueoVenta abv){
        String funcion = this.getClass().getName() + ".deleteArticuloBloqueoVentaCentroLote";
        
        PreparedStatement st = null;
        Respuesta r = new Respuesta();
        
        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloBloqueoVenta where idArticulo=? AND idCentro=? AND lote=?");
            st.setString(1, abv.getArticuloBloqueoVentaPK().getIdArticulo());
            st.setInt(2, abv.getArticuloBloqueoVentaPK().getIdCentro());
            st.setString(3, abv.getArticuloBloqueoVentaPK().getLote());
            st.executeUpdate();
        } catch(SQLException ex) {
            r.respuestaError(funcion + ": No se ha borrado el ArticuloBloqueoVenta seleccionado.\n" + ex.getMessage());
            System.out.println(funcion + ": No se ha borrado el ArticuloBloqueoVenta seleccionado.\n" + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null){
                    st.close();
                }
            } catch(SQLException ex){
            }
        }
        
        return r;
    }
    
    
    /**
     * Rellena un objeto articuloBloqueoVenta con los datos contenidos en result set que recibe.
     * 
     * @param rs ResultSet con los datos que queremos transformar en objeto.
     * @param prefijo Prefijo de los nombres de columna.
     *
     * @return Devuelve el objeto generado.
     */
    public static ArticuloBloqueoVenta rellenaArticuloBloqueoVenta(ResultSet rs,
                                                     String prefijo){
        ArticuloBloqueoVenta articuloBloqueoVenta = new ArticuloBloqueoVenta();
        
        try {
            Articulo articulo = new Articulo();
            // The article id is read twice, once for the bare Articulo reference and once for the
            // key, and the centre id likewise for the key and the Centro.
            articulo.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            
            articuloBloqueoVenta.setArticulo(articulo);
            
            ArticuloBloqueoVentaPK abvPK = new ArticuloBloqueoVentaPK();
            abvPK.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            abvPK.setIdCentro(rs.getInt(prefijo + "idCentro"));
            abvPK.setLote(rs.getString(prefijo + "lote"));
            
            articuloBloqueoVenta.setArticuloBloqueoVentaPK(abvPK);
            
            Centro centro = new Centro();
            centro.setIdCentro(rs.getInt(prefijo + "idCentro"));
            
            articuloBloqueoVenta.setCentro(centro);
            
            // getDate reads only the date part of fechaCreacion; if any column is missing, the
            // SQLException is printed and the partly filled object is still returned.
            articuloBloqueoVenta.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            articuloBloqueoVenta.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage()); 
        }
        
        return articuloBloqueoVenta;
    }
}
