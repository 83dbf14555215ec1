package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloLang;
import es.landezo.ittws.controllers.entities.ArticuloLangPK;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase que interactúa con la tabla <code>ArticuloLang</code> de la base de datos
 */
public class ArticuloLangController {

    /**
     * La variable <code>SQL_ARTICULO_LANG</code> contiene la lista de
     * columnas que se utiliza para realizar consultas a la tabla `ArticuloLang` de
     * la base de datos. Esta cadena contiene todos los campos de la tabla junto con el
     * <code>al</code> de la consulta.
     */
    public static String SQL_ARTICULO_LANG = " al.idArticulo as alidArticulo, al.idPais as alidPais, al.descripcion as aldescripcion, al.descripcion2 as aldescripcion2, al.etiqueta as aletiqueta, al.formato_etiqueta as alformato_etiqueta ";

    /**
     * Shared by every query of this controller; it is used to open a connection per statement, and
     * none is closed here.
     */
    private final Configuracion conf;

    /**
     * Constructor de la clase ArticuloLangController
     *
     * @param conf Objeto <code>Configuracion</code> que herdará la clase ArticuloLangController
     */
    public ArticuloLangController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Método que recupera un ArticuloLang buscando por su <code>idPais</code>
     *
     * @param idPais Código del pais por el cual se va a buscar
     * @return <b>ArticuloLang</b> si no sucede ningún error <br/> <b>ArticuloLang vacio</b> si da error
     */
    public ArticuloLang getArticuloLang(String idPais) {
        // Returned as is when no row matches or the query fails, so callers get an empty object
        // rather than null.
        ArticuloLang articuloLang = new ArticuloLang();

        // The filter is on the country only, so several articles can match and only the first row
        // returned is kept.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select al.* from ArticuloLang al where idPais=?")) {
            st.setString(1, idPais);
            try (ResultSet rs = st.executeQuery()) {
                // Uses if rather than while: any further rows for the same country are ignored.
                if (rs.next())
                    articuloLang = rellenaArticuloLang(rs, "");
            }
        } catch (SQLException e) {
            // Errors are only printed, and the caller cannot tell a failure from a missing row.
            System.out.println(e.getMessage());
        }
        return articuloLang;
    }

    /**
     * Método que recupera un una lista de ArticuloLang buscando por su <code>idArticulo</code>
     *
     * @param idArticulo Parametros por el que se quiere buscar
     * @return <b>List</b> de artículos lang si no ha ocurrido ningún error
     */
    public List<ArticuloLang> getArticuloLangs(String idArticulo) {
        // Stays empty when the article has no translations or the query fails.
        List<ArticuloLang> articuloLangs = new ArrayList<>();

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select al.* from ArticuloLang al where idArticulo=?")) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                // One entry per country row of the article.
                while (rs.next())
                    articuloLangs.add(rellenaArticuloLang(rs, ""));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return articuloLangs;
    }

    /**
     * Método que introduce en la base de datos un objeto <code>ArticuloLang</code>
     *
     * @param al Objeto  <code>ArticuloLang</code> que se registrará
     * @return <b>Objeto Respuesta</b> con los siguientes valores: <br/>
     * - <b>EXITO</b> si no ha ocurrido ningún fallo<br/>
     * - <b>ERROR</b> si algún fallo ha ocurrido. Dentro del objeto se incorpora el mensaje
     */
    public Respuesta setArticuloLang(ArticuloLang al) {
        // Prefix for every error message, so the log shows which controller method failed.
        String funcion = this.getClass().getName() + ".setArticuloLang";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            // These checks look at getArticulo(), while the values bound below come from
            // getArticuloLangPK(). Each failure is turned into an ERROR response by the catch
            // blocks.
            if (al == null)
                throw new Exception("Objeto ArticuloLang es nulo.");
            if (al.getArticulo() == null)
                throw new NullPointerException("Objeto Articulo es nulo");
            if (al.getArticulo().getIdArticulo() == null || al.getArticulo().getIdArticulo().isEmpty())
                throw new NullPointerException("idArticulo es nulo o vacío");

            // Insert or overwrite in a single statement. Parameters 7 to 11 repeat 2 to 6 for the
            // update clause, so both lists must keep the same order and count when a column is
            // added.
            st = conf.getConexion().getConexion().prepareStatement("insert into ArticuloLang (idArticulo, idPais, descripcion, descripcion2, etiqueta, formato_etiqueta) values (?,?,?,?,?,?) on duplicate key update idPais=?, descripcion=?, descripcion2=?, etiqueta=?, formato_etiqueta=?", Statement.RETURN_GENERATED_KEYS);
            // Key columns come from the composite key object, which must be non-null. Otherwise
            // the NullPointerException ends up in the generic catch below.
            st.setString(1, al.getArticuloLangPK().getIdArticulo());
            st.setString(2, al.getArticuloLangPK().getIdPais());
            st.setString(3, al.getDescripcion());
            st.setString(4, al.getDescripcion2());
            st.setBoolean(5, al.getEtiqueta());
            st.setString(6, al.getFormatoEtiqueta());
            st.setString(7, al.getArticuloLangPK().getIdPais());
            st.setString(8, al.getDescripcion());
            st.setString(9, al.getDescripcion2());
            st.setBoolean(10, al.getEtiqueta());
            st.setString(11, al.getFormatoEtiqueta());
            // The response keeps its default value unless one of the catch blocks marks it as an
            // error.
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());

        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                // Each resource is closed only if it was assigned before a failure.
                if (st != null)
                    st.close();
                if (rs != null)
                    rs.close();
                if (rs_key != null)
                    rs_key.close();
            } catch (SQLException e) {
                // El fallo al intentar cerrar el Statement será irrelevante.
            }
        }
        return r;
    }

    /**
     * Método que borra mediante su <code>idArticulo</code> e <code>idPais</code> el <code>ArticuloLang</code> de la base de datos
     *
     * @param al Parametros por el que se quiere borrar
     * @return <b>Objeto Respuesta</b> con los siguientes valores : <br/>
     * - <b>EXITO</b> si no ha ocurrido ningún fallo<br/>
     * - <b>ERROR</b> si algún fallo ha ocurrido. Dentro del objeto se incorpora el mensaje.
     */
    public Respuesta deleteArticuloLang(ArticuloLang al) {
        String funcion = this.getClass().getName() + ".deleteArticuloLang";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloLang where idArticulo=? and idPais=?");
            // A null argument or a null article raises a NullPointerException, which the generic
            // catch turns into an ERROR response.
            st.setString(1, al.getArticulo().getIdArticulo());
            st.setString(2, al.getArticuloLangPK().getIdPais());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la ArticuloLang seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la ArticuloLang seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null)
                    st.close();
            } catch (SQLException e) {
                // El fallo al intentar cerrar el Statement será irrelevante.
            }
        }
        return r;
    }

    /**
     * Método que pasa toda la información de un ResultSet a un <code>ArticuloLang</code>
     *
     * @param rs      ResultSet del que se quiere cargar la información
     * @param prefijo En el caso de tener consultas con valores parecidos para diferenciarlos se necesita el
     *                prefijo para previo <b>getString("prefijoAtributo") </b>
     * @return Objeto <code>ArticuloLang</code> relleno con la información del parametro <code>rs</code>
     */
    public static ArticuloLang rellenaArticuloLang(ResultSet rs, String prefijo) {
        // On a read error the partly filled object is still returned, so fields after the failing
        // column stay unset.
        ArticuloLang articuloLang = new ArticuloLang();

        try {

            Articulo articulo = new Articulo();
            // The column name is the prefix plus the field name. With prefix "al" this reads
            // "alidArticulo", which matches the aliases in SQL_ARTICULO_LANG.
            articulo.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            // The article and the country objects carry only their ids, not their other data.
            articuloLang.setArticulo(articulo);

            Pais pais = new Pais();
            pais.setIdPais(rs.getString(prefijo + "idPais"));
            articuloLang.setPais(pais);

            ArticuloLangPK alPK = new ArticuloLangPK();
            // The same two columns are read again to build the composite key, so key and relations
            // always agree.
            alPK.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            alPK.setIdPais(rs.getString(prefijo + "idPais"));
            articuloLang.setArticuloLangPK(alPK);

            articuloLang.setDescripcion(rs.getString(prefijo + "descripcion"));
            articuloLang.setDescripcion2(rs.getString(prefijo + "descripcion2"));
            // getBoolean returns false when the column is SQL NULL.
            articuloLang.setEtiqueta(rs.getBoolean(prefijo + "etiqueta"));
            articuloLang.setFormatoEtiqueta(rs.getString(prefijo + "formato_etiqueta"));

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return articuloLang;
    }
}
