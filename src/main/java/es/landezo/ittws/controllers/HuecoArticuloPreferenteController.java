/*
 * Reads, upserts and deletes the preferred location assigned to an article, with the location key
 * held in HuecoArticuloPreferentePK. Reads map each row through rellenaHuecoArticuloPreferente,
 * which builds the key, label, article, date and username from columns named with an optional
 * prefix. Writes return a Respuesta that records any caught exception's message instead of
 * throwing. All statements use the connection obtained from the shared Configuracion.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Hueco;
import es.landezo.ittws.controllers.entities.HuecoArticuloPreferente;
import es.landezo.ittws.controllers.entities.HuecoArticuloPreferentePK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class HuecoArticuloPreferenteController {

    private final Configuracion conf;
    /**
     * Column list with "hap" prefixes for use in other queries. Every column carries the prefix,
     * so rellenaHuecoArticuloPreferente can read it with prefijo "hap".
     */
    public static String SQL_HUECO_ARTICULO_PREFERENTE = " hap.idCentro as hapidCentro, hap.idAlmacen as hapidAlmacen, "
            + "hap.idZona as hapidZona, hap.idCalle as hapidCalle, hap.idSeccion as hapidSeccion, "
            + "hap.idNivel as hapidNivel, hap.idHueco as hapidHueco, hap.idSubhueco as hapidSubhueco, "
            + "hap.idArticulo as hapidArticulo, hap.fechaCreacion as hapfechaCreacion, hap.usuario as hapusuario ";    

    public HuecoArticuloPreferenteController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns every preferred location of one article in one centre, each mapped with an empty
     * prefix; SQL errors are printed and give a partial or empty list.
     */
    public List<HuecoArticuloPreferente> getHuecoArticuloPreferentesByCentro(int idCentro, String idArticulo) {
        List<HuecoArticuloPreferente> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion()
                .prepareStatement("SELECT H.*, etiquetaFormateada(H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubhueco) as etiqueta, U.username \n"
                        + "FROM HuecoArticuloPreferente H\n"
                        + "LEFT JOIN Usuario U ON U.idUsuario = H.usuario \n"
                        + "LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
                        + "WHERE H.idCentro = ? and H.idArticulo = ?")) {
            st.setInt(1, idCentro);
            st.setString(2, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // An empty prefix makes the mapper read plain column names such as idCentro
                    // and username from H.* and U.username.
                    l.add(rellenaHuecoArticuloPreferente(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Inserts a preferred location, or moves an existing one. The result carries an error only
     * when an exception was caught.
     */
    public Respuesta setHuecoArticuloPreferente(HuecoArticuloPreferente hap) {
        String funcion = getClass().getName() + ".setHuecoArticuloPreferente";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            // Checked before any SQL is prepared, so a null object, null article or empty article
            // id reaches the catch blocks as an error Respuesta.
            if (hap == null) {
                throw new Exception("Objeto HuecoArticuloPreferente es nulo.");
            }

            if (hap.getArticulo() == null) {
                throw new NullPointerException("Objeto Articulo es nulo");
            }
            if (hap.getArticulo().getIdArticulo() == null || hap.getArticulo().getIdArticulo().isEmpty()) {
                throw new NullPointerException("idArticulo es nulo o vacío");
            }

            // On a duplicate key only zone, aisle, section, level, location and sub-location are
            // overwritten. The stored creation date and user remain those of the first insert.
            String query = "insert into HuecoArticuloPreferente "
                    + "(idCentro,idAlmacen,idZona,idCalle,idSeccion,idNivel,"
                    + "idHueco,idSubhueco,idArticulo,fechaCreacion,usuario) "
                    + "values (?,?,?,?,?,?,?,?,?,?,?) "
                    + "on duplicate key update "
                    + "idZona=?, idCalle=?, idSeccion=?, idNivel=?, idHueco=?, idSubhueco=?";
            st = conf.getConexion().getConexion().prepareStatement(query, Statement.RETURN_GENERATED_KEYS);
            st.setInt(1, hap.getHuecoArticuloPreferentePK().getIdCentro());
            st.setInt(2, hap.getHuecoArticuloPreferentePK().getIdAlmacen());
            st.setInt(3, hap.getHuecoArticuloPreferentePK().getIdZona());
            st.setInt(4, hap.getHuecoArticuloPreferentePK().getIdCalle());
            st.setInt(5, hap.getHuecoArticuloPreferentePK().getIdSeccion());
            st.setInt(6, hap.getHuecoArticuloPreferentePK().getIdNivel());
            st.setString(7, hap.getHuecoArticuloPreferentePK().getIdHueco());
            st.setString(8, hap.getHuecoArticuloPreferentePK().getIdSubhueco());
            st.setString(9, hap.getArticulo().getIdArticulo());
            // A null fechaCreacion throws NullPointerException here, which the generic catch turns
            // into an error Respuesta. setDate sends only the date part.
            st.setDate(10, new Date(hap.getFechaCreacion().getTime()));
            st.setInt(11, hap.getUsuario());
            // Parameters 12–17 repeat the values of 3–8 for the "on duplicate key update"
            // assignments.
            st.setInt(12, hap.getHuecoArticuloPreferentePK().getIdZona());
            st.setInt(13, hap.getHuecoArticuloPreferentePK().getIdCalle());
            st.setInt(14, hap.getHuecoArticuloPreferentePK().getIdSeccion());
            st.setInt(15, hap.getHuecoArticuloPreferentePK().getIdNivel());
            st.setString(16, hap.getHuecoArticuloPreferentePK().getIdHueco());
            st.setString(17, hap.getHuecoArticuloPreferentePK().getIdSubhueco());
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
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * Deletes the row matching all nine key columns. A row that does not exist affects zero rows
     * and still returns no error.
     */
    public Respuesta deleteHuecoArticuloPreferente(HuecoArticuloPreferente hap) {
        String funcion = getClass().getName() + ".deleteHuecoArticuloPreferente";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        try {
            String query = "delete from HuecoArticuloPreferente where idCentro=? and idAlmacen=? and idZona=? and idCalle=? and idSeccion=? and idNivel=? and idHueco=? and idSubhueco=? and idArticulo=?";
            st = conf.getConexion().getConexion().prepareStatement(query);
            st.setInt(1, hap.getHuecoArticuloPreferentePK().getIdCentro());
            st.setInt(2, hap.getHuecoArticuloPreferentePK().getIdAlmacen());
            st.setInt(3, hap.getHuecoArticuloPreferentePK().getIdZona());
            st.setInt(4, hap.getHuecoArticuloPreferentePK().getIdCalle());
            st.setInt(5, hap.getHuecoArticuloPreferentePK().getIdSeccion());
            st.setInt(6, hap.getHuecoArticuloPreferentePK().getIdNivel());
            st.setString(7, hap.getHuecoArticuloPreferentePK().getIdHueco());
            st.setString(8, hap.getHuecoArticuloPreferentePK().getIdSubhueco());
            // The article id is taken from getArticulo(), not from the key object. A null hap or
            // article fails with NullPointerException, which becomes an error Respuesta.
            st.setString(9, hap.getArticulo().getIdArticulo());
            st.executeUpdate();
        } catch (SQLException ex) {
            r.respuestaError(funcion + ": No se ha borrado la HuecoArticuloPreferente seleccionada.\n" + ex.getMessage());
            System.out.println(funcion + ": No se ha borrado la HuecoArticuloPreferente seleccionada.\n" + ex.getMessage());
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
     * Maps the current row using prefijo before each column name, such as "hap" with
     * SQL_HUECO_ARTICULO_PREFERENTE or "" for H.* queries. The article id fills both the key and a
     * new Articulo.
     */
    public static HuecoArticuloPreferente rellenaHuecoArticuloPreferente(ResultSet rs, String prefijo) {
        HuecoArticuloPreferente a = new HuecoArticuloPreferente();
        try {
            HuecoArticuloPreferentePK hapPK = new HuecoArticuloPreferentePK();
            hapPK.setIdCentro(rs.getInt(prefijo + "idCentro"));
            hapPK.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            hapPK.setIdZona(rs.getInt(prefijo + "idZona"));
            hapPK.setIdCalle(rs.getInt(prefijo + "idCalle"));
            hapPK.setIdSeccion(rs.getInt(prefijo + "idSeccion"));
            hapPK.setIdNivel(rs.getInt(prefijo + "idNivel"));
            hapPK.setIdHueco(rs.getString(prefijo + "idHueco"));
            hapPK.setIdSubhueco(rs.getString(prefijo + "idSubhueco"));
            hapPK.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            a.setHuecoArticuloPreferentePK(hapPK);
            a.setHueco(new Hueco());
            // The label is read without the prefix, so a query must also return a plain "etiqueta"
            // column.
            a.getHueco().setEtiqueta(rs.getString("etiqueta"));
            Articulo articulo = new Articulo();
            articulo.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            a.setArticulo(articulo);
            a.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            a.setUsername(rs.getString(prefijo + "username"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return a;
    }
}
