/*
 * JDBC data access for ArticuloDocumento rows. It reads one row, all rows or the rows of one
 * article, joining ArticuloDocumentoTipo in each read. It also upserts or deletes a row and looks
 * up the image file name of an article. Each read maps rows through rellenaArticuloDocumento.
 * Every method opens its statement on the connection reached through the shared Configuracion. The
 * read methods print SQL errors and return an empty or default result, while the write methods
 * report failures in a Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloDocumento;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ArticuloDocumentoController {
    
    /**
     * Each column is aliased with an "ad" prefix, so a query that embeds this list can be mapped
     * with rellenaArticuloDocumento(rs, "ad"); for example ad.version becomes adversion, which
     * equals "ad" + "version".
     */
    public static String SQL_FAMILIA = " ad.idArticuloDocumento as adidArticuloDocumento,ad.idArticuloDocumentoTipo as adidArticuloDocumentoTipo, ad.idArticulo as adidArticulo, ad.version as adversion, ad.nombreFichero as adnombreFichero, ad.extension as adextension, ad.observaciones as adobservaciones, ad.fechaCreacion as adfechaCreacion, ad.idUsuario as adidUsuario, ad.anulado as adanulado, ad.fechaAnulacion as adfechaAnulacion, ad.idUsuarioAnulacion as adidUsuarioAnulacion, ad.idArticuloDocumentoVersion as adidArticuloDocumentoVersion, ad.nombreFichero2 as adnombreFichero2, ad.extension2 as adextension2 ";
    private final Configuracion conf;
    
    public ArticuloDocumentoController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * When no row matches or the query fails, the result is a freshly built ArticuloDocumento
     * rather than null, so callers can tell the miss only from its default field values.
     */
    public ArticuloDocumento getArticuloDocumento(int id) {
        ArticuloDocumento l = new ArticuloDocumento();
        try {
            // ad.* keeps the bare column names, which is why the mapping below uses an empty
            // prefix; the left join still returns documents whose type row is absent.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select ad.*, "+ArticuloDocumentoTipoController.SQL_ARTICULO_DOCUMENTO_TIPO+" from ArticuloDocumento ad left join ArticuloDocumentoTipo adt on adt.idArticuloDocumentoTipo = ad.idArticuloDocumentoTipo where idArticuloDocumento=?")) {
                st.setInt(1, id);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        l = rellenaArticuloDocumento(rs, "");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Rows arrive in whatever order the database returns them; if an SQL error happens partway
     * through, the rows mapped before it remain in the returned list.
     */
    public List<ArticuloDocumento> getArticuloDocumentos() {
        List<ArticuloDocumento> l = new ArrayList<>();
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select ad.*, "+ArticuloDocumentoTipoController.SQL_ARTICULO_DOCUMENTO_TIPO+" from ArticuloDocumento ad left join ArticuloDocumentoTipo adt on adt.idArticuloDocumentoTipo = ad.idArticuloDocumentoTipo")) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        l.add(rellenaArticuloDocumento(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * The article key is bound as a string; an unknown key simply yields an empty list.
     */
    public List<ArticuloDocumento> getArticuloDocumentosByArticulo(String idArticulo) {
        List<ArticuloDocumento> l = new ArrayList<>();
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select ad.*, "+ArticuloDocumentoTipoController.SQL_ARTICULO_DOCUMENTO_TIPO+
                    " from ArticuloDocumento ad "
                    + "left join ArticuloDocumentoTipo adt on adt.idArticuloDocumentoTipo = ad.idArticuloDocumentoTipo "
                    + "where ad.idArticulo=?")) {
                st.setString(1, idArticulo);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        l.add(rellenaArticuloDocumento(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Inserts the row, or updates it when the key already exists, using MySQL's ON DUPLICATE KEY
     * UPDATE; fechaCreacion and idUsuario are absent from the update list, so an existing row
     * keeps its original values for them. On success the returned Respuesta is the untouched new
     * instance.
     */
    public Respuesta setArticuloDocumento(ArticuloDocumento ad) {
        String funcion = this.getClass().getName() + ".setArticuloDocumento";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        try {
            if (ad == null) {
                throw new Exception("Objeto ArticuloDocumento es nulo.");
            }
            
            // The key is written explicitly in column 1, so the caller must supply it.
            if (ad.getIdArticuloDocumento() == null) {
                throw new NullPointerException("idArticuloDocumento nulo o vacío");
            }
            
            st = conf.getConexion().getConexion().prepareStatement(
                "insert into ArticuloDocumento (idArticuloDocumento, idArticuloDocumentoTipo, idArticulo, version, nombreFichero, extension, observaciones, fechaCreacion, idUsuario, anulado, fechaAnulacion, idUsuarioAnulacion, idArticuloDocumentoVersion, nombreFichero2, extension2) "
                + "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) "
                + "on duplicate key update idArticuloDocumentoTipo=VALUES(idArticuloDocumentoTipo), idArticulo=VALUES(idArticulo), version=VALUES(version), nombreFichero=?, extension=VALUES(extension), observaciones=VALUES(observaciones), anulado=VALUES(anulado), fechaAnulacion=VALUES(fechaAnulacion), idUsuarioAnulacion=VALUES(idUsuarioAnulacion), idArticuloDocumentoVersion=VALUES(idArticuloDocumentoVersion), nombreFichero2=VALUES(nombreFichero2), extension2=VALUES(extension2)", Statement.RETURN_GENERATED_KEYS);
            st.setInt(1, ad.getIdArticuloDocumento());
            // The type and article objects must be non-null; a null one throws a
            // NullPointerException here, which the generic catch turns into an error Respuesta.
            st.setInt(2, ad.getIdArticuloDocumentoTipo().getIdArticuloDocumentoTipo());
            st.setString(3, ad.getIdArticulo().getIdArticulo());
            st.setInt(4, ad.getVersion());
            st.setString(5, ad.getNombreFichero());
            st.setString(6, ad.getExtension());
            st.setString(7, ad.getObservaciones());
            // The creation date is required; the cancellation date below may be null and is then
            // bound as SQL NULL.
            st.setDate(8, new java.sql.Date(ad.getFechaCreacion().getTime()));
            st.setInt(9, ad.getIdUsuario());
            st.setBoolean(10, ad.getAnulado());
            st.setDate(11, ad.getFechaAnulacion() == null ? null : new java.sql.Date(ad.getFechaAnulacion().getTime()));
            st.setInt(12, ad.getIdUsuarioAnulacion());
            st.setInt(13, ad.getIdArticuloDocumentoVersion());
            st.setString(14, ad.getNombreFichero2());
            st.setString(15, ad.getExtension2());
            // Parameter 16 is the nombreFichero=? placeholder in the update clause and gets the
            // same value as parameter 5.
            st.setString(16, ad.getNombreFichero());
            
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Close errors are ignored, so they never replace the Respuesta already built.
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException e) {
            }
        }
        
        return r;
    }
    
    /**
     * Deletes by key only; a key with no row affects zero rows and still returns a successful
     * Respuesta, while a null argument fails with a NullPointerException that reaches the generic
     * catch.
     */
    public Respuesta deleteArticuloDocumento(ArticuloDocumento ad) {
        String funcion = this.getClass().getName() + ".deleteArticuloDocumento";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloDocumento where idArticuloDocumento=?");
            st.setInt(1, ad.getIdArticuloDocumento());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la ArticuloDocumento seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la ArticuloDocumento seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        
        return r;
    }
    
    /**
     * Returns the file name of the article's type-1 document, or "" when there is none or the
     * query fails.
     */
    public String getImagen(String id)
    {
        String imagen = "";
        
        try {
            // In concat_ws the first argument is the separator, so nombreFichero is placed between
            // "" and extension; with "foto" and "jpg" the result is "fotojpg", with no dot added.
            // The condition AD.anulado = 0 sits in WHERE, so an article without a matching,
            // non-cancelled document returns no row at all.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "select concat_ws(AD.nombreFichero, \"\",AD.extension) as nombre_fichero \n" +
                    "from Articulo \tA\n" +
                    "LEFT JOIN ArticuloDocumento AD ON AD.idArticulo = A.idArticulo and AD.idArticuloDocumentoTipo = 1\n" +
                    "WHERE A.idArticulo = ?\n" +
                    "AND   AD.anulado = 0;")) {
                st.setString(1, id);
                try (ResultSet rs = st.executeQuery()) {
                    // When several documents qualify, only the first returned row is used.
                    if (rs.next()) {
                        imagen = rs.getString("nombre_fichero");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return imagen;
    }
    
    /**
     * prefijo is prepended to every ArticuloDocumento column, but the type is always read with the
     * fixed "adt" prefix, so each query passed here must include the type columns under that
     * prefix. SQL NULLs become 0 or false through getInt and getBoolean.
     */
    public static ArticuloDocumento rellenaArticuloDocumento(ResultSet rs, String prefijo) {
        ArticuloDocumento a = new ArticuloDocumento();
        
        try {
            a.setIdArticuloDocumento(rs.getInt(prefijo + "idArticuloDocumento"));
            a.setVersion(rs.getInt(prefijo + "version"));
            a.setNombreFichero(rs.getString(prefijo + "nombreFichero"));
            a.setExtension(rs.getString(prefijo + "extension"));
            a.setObservaciones(rs.getString(prefijo + "observaciones"));
            a.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            a.setIdUsuario(rs.getInt(prefijo + "idUsuario"));
            a.setAnulado(rs.getBoolean(prefijo + "anulado"));
            a.setFechaAnulacion(rs.getDate(prefijo + "fechaAnulacion"));
            a.setIdUsuarioAnulacion(rs.getInt(prefijo + "idUsuarioAnulacion"));
            a.setIdArticuloDocumentoVersion(rs.getInt(prefijo + "idArticuloDocumentoVersion"));
            a.setNombreFichero2(rs.getString(prefijo + "nombreFichero2"));
            a.setExtension2(rs.getString(prefijo + "extension2"));
            // Only the article key is filled in; no other Articulo data is loaded.
            a.setIdArticulo(new Articulo(rs.getString(prefijo + "idArticulo")));
            a.setIdArticuloDocumentoTipo(ArticuloDocumentoTipoController.rellenaArticuloDocumentoTipo(rs, "adt"));
        } catch (SQLException e) {
            // A failing column leaves the object partly filled, and it is still returned to the
            // caller.
            System.out.println(e.getMessage());
        }
        return a;
    }
    
    
}
