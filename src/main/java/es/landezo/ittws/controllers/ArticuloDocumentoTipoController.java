/*
 * Reads and writes rows of the ArticuloDocumentoTipo table over the JDBC connection taken from the
 * Configuracion given to the constructor, mapping each row to an ArticuloDocumentoTipo through
 * rellenaArticuloDocumentoTipo. The two lookups print SQL errors and return an empty object or
 * list instead of throwing. Insert, update and delete report every failure through the Respuesta
 * they return. Boolean fields are written as 1 or 0 and read back with getBoolean. Each method
 * prepares and closes its own statement, but the connection itself is left open.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloDocumentoTipo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ArticuloDocumentoTipoController {

    /**
     * Column list with each column aliased as "adt" plus its name, for splicing into a select that
     * joins this table. Rows read with it are mapped by passing prefix "adt" to
     * rellenaArticuloDocumentoTipo, e.g. "adt" + "descripcion" gives the alias "adtdescripcion".
     */
    public static  String SQL_ARTICULO_DOCUMENTO_TIPO = " adt.idArticuloDocumentoTipo as adtidArticuloDocumentoTipo, adt.descripcion as adtdescripcion, adt.extensionesPermitidas as adtextensionesPermitidas, adt.imagen as adtimagen, adt.imagenes as adtimagenes, adt.imagenAlto as adtimagenAlto, adt.imagenAncho as adtimagenAncho, adt.Imagen2Alto as adtImagen2Alto, adt.Imagen2Ancho as adtImagen2Ancho, adt.guardarVersion as adtguardarVersion, adt.mostrarEnGrid as adtmostrarEnGrid, adt.unico as adtunico ";

    /**
     * Supplies the connection for every query; the connection is shared and is not closed anywhere
     * in this class.
     */
    private final Configuracion conf;

    public ArticuloDocumentoTipoController(Configuracion conf) {
        this.conf = conf;
    }
    /**
     * Returns the type with the given id, or a new empty ArticuloDocumentoTipo when no row matches
     * or the query fails, so callers get a non-null object either way.
     */
    public ArticuloDocumentoTipo getArticuloDocumentoTipo(int idArticuloDocumentoTipo) {
        ArticuloDocumentoTipo l = new ArticuloDocumentoTipo();
        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select adt.* from ArticuloDocumentoTipo adt where adt.idArticuloDocumentoTipo=?")){
                st.setInt(1, idArticuloDocumentoTipo);
                try(ResultSet rs = st.executeQuery()){
                    // Only the first row is mapped; the break ends the loop even if more rows came
                    // back.
                    while (rs.next()) {
                        l = rellenaArticuloDocumentoTipo(rs,"");
                        break;
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Maps every row of the table in the order the database returns them; if an SQLException
     * occurs partway, the rows already added stay in the returned list.
     */
    public List<ArticuloDocumentoTipo> getArticuloDocumentoTipos() {
        List<ArticuloDocumentoTipo> l = new ArrayList<>();
        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select adt.* from ArticuloDocumentoTipo adt ")) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        l.add(rellenaArticuloDocumentoTipo(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    /**
     * Inserts a new row using the id the caller supplies, since the id is not generated here. A
     * null object or a null id throws inside the try and is caught by the generic branch, so every
     * failure ends up in the returned Respuesta through respuestaError rather than propagating.
     */
    public Respuesta insertArticuloDocumentoTipo(ArticuloDocumentoTipo adt) {
        String funcion = this.getClass().getName() + ".insertArticuloDocumentoTipo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            if (adt==null){
                throw new Exception("Objeto ArticuloDocumentoTipo es nulo.");
            }
            if (adt.getIdArticuloDocumentoTipo()==null){
                throw new NullPointerException("idArticuloDocumentoTipo nulo o vacío");
            }

            String query = "insert into ArticuloDocumentoTipo (idArticuloDocumentoTipo,descripcion,extensionesPermitidas,imagen,imagenes,imagenAlto,imagenAncho,imagen2Alto,imagen2Ancho,guardarVersion,mostrarEnGrid,unico) values(?,?,?,?,?,?,?,?,?,?,?,?)";
            st = conf.getConexion().getConexion().prepareStatement(query, Statement.RETURN_GENERATED_KEYS);
            // Parameter order must match the column list in the query: the id first, then the
            // remaining fields, with each boolean written as 1 for true and 0 for false.
            st.setInt(1, adt.getIdArticuloDocumentoTipo());
            st.setString(2, adt.getDescripcion());
            st.setString(3, adt.getExtensionesPermitidas());
            st.setInt(4, (adt.getImagen()) ? 1 : 0);
            st.setInt(5, adt.getImagenes());
            st.setInt(6, adt.getImagenAlto());
            st.setInt(7, adt.getImagenAncho());
            st.setInt(8, adt.getImagen2Alto());
            st.setInt(9, adt.getImagen2Ancho());
            st.setInt(10, (adt.getGuardarVersion()) ? 1 : 0);
            st.setInt(11, (adt.getMostrarEnGrid()) ? 1 : 0);
            st.setInt(12, (adt.getUnico()) ? 1 : 0);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Closing failures are ignored so they cannot replace the outcome already recorded in
            // r.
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
            } catch (SQLException ignored) {
            }
        }
        return r;
    }
    /**
     * Overwrites every non-key column of the row whose id matches adt's. The affected-row count is
     * not read, so an id with no row still returns without calling respuestaError.
     */
    public Respuesta updateArticuloDocumentoTipo(ArticuloDocumentoTipo adt) {
        String funcion = this.getClass().getName() + ".updateArticuloDocumentoTipo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            if (adt==null){
                throw new Exception("Objeto ArticuloDocumentoTipo es nulo.");
            }
            if (adt.getIdArticuloDocumentoTipo()==null){
                throw new NullPointerException("idArticuloDocumentoTipo nulo ó vacío");
            }
            String query = "update ArticuloDocumentoTipo set descripcion=?,extensionesPermitidas=?,imagen=?,imagenes=?,imagenAlto=?,imagenAncho=?,imagen2Alto=?,imagen2Ancho=?,guardarVersion=?,mostrarEnGrid=?,unico=? where idArticuloDocumentoTipo=?";
            st = conf.getConexion().getConexion().prepareStatement(query);
            st.setString(1, adt.getDescripcion());
            st.setString(2, adt.getExtensionesPermitidas());
            st.setInt(3, (adt.getImagen()) ? 1 : 0);
            st.setInt(4, adt.getImagenes());
            st.setInt(5, adt.getImagenAlto());
            st.setInt(6, adt.getImagenAncho());
            st.setInt(7, adt.getImagen2Alto());
            st.setInt(8, adt.getImagen2Ancho());
            st.setInt(9, (adt.getGuardarVersion()) ? 1 : 0);
            st.setInt(10, (adt.getMostrarEnGrid()) ? 1 : 0);
            st.setInt(11, (adt.getUnico()) ? 1 : 0);
            // The id is bound last because it fills the WHERE placeholder, which comes after the
            // eleven SET values.
            st.setInt(12, adt.getIdArticuloDocumentoTipo());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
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
            } catch (SQLException ignored) {
            }
        }
        return r;
    }
    /**
     * Deletes by id only. There is no explicit null check, so a null adt or a null id raises an
     * exception that the generic branch reports through respuestaError.
     */
    public Respuesta deleteArticuloDocumentoTipo(ArticuloDocumentoTipo adt) {
        String funcion = this.getClass().getName() + ".deleteArticuloDocumentoTipo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            String query = "delete from ArticuloDocumentoTipo where idArticuloDocumentoTipo=?";
            st = conf.getConexion().getConexion().prepareStatement(query);
            st.setInt(1, adt.getIdArticuloDocumentoTipo());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la ArticuloDocumentoTipo seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la ArticuloDocumentoTipo seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> "+ e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ignored) {
            }
        }
        return r;
    }


    /**
     * Builds an entity from the current row without moving the cursor. prefijo is prepended to
     * each column label, so callers reading a plain "select adt.*" pass an empty string. An
     * SQLException stops the mapping and returns the object with only the fields set so far.
     */
    public static ArticuloDocumentoTipo rellenaArticuloDocumentoTipo(ResultSet rs, String prefijo) {
        ArticuloDocumentoTipo a = new ArticuloDocumentoTipo();
        try {
            a.setIdArticuloDocumentoTipo(rs.getInt(prefijo + "idArticuloDocumentoTipo"));
            a.setDescripcion(rs.getString(prefijo + "descripcion"));
            a.setExtensionesPermitidas(rs.getString(prefijo + "extensionesPermitidas"));
            // getBoolean turns the 1 or 0 written by insert and update back into true or false.
            a.setImagen(rs.getBoolean(prefijo + "imagen"));
            a.setImagenes(rs.getInt(prefijo + "imagenes"));
            a.setImagenAlto(rs.getInt(prefijo + "imagenAlto"));
            a.setImagenAncho(rs.getInt(prefijo + "imagenAncho"));
            a.setImagen2Alto(rs.getInt(prefijo + "imagen2Alto"));
            a.setImagen2Ancho(rs.getInt(prefijo + "imagen2Ancho"));
            a.setGuardarVersion(rs.getBoolean(prefijo + "guardarVersion"));
            a.setMostrarEnGrid(rs.getBoolean(prefijo + "mostrarEnGrid"));
            a.setUnico(rs.getBoolean(prefijo + "unico"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return a;
    }
}
