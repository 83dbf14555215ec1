/*
 * Persists per-article unit records in the ArticuloUnidad table, each holding a conversion factor
 * and operation, the dimensions, volume and weight, and creation, modification and verification
 * data. Reads join the unit and user tables and map rows through the static rellenaArticuloUnidad.
 * Writes are an upsert and a delete that return a Respuesta holding any error, and all SQL runs on
 * the connection from the Configuracion passed to the constructor. comprobarVerificacion takes a
 * separate path, sending a REST request to a remote Java server instead of querying the database.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloUnidad;
import es.landezo.ittws.controllers.entities.ArticuloUnidadPK;
import es.landezo.ittws.controllers.entities.Unidad;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ArticuloUnidadController {

    /**
     * Select-list fragment that aliases each ArticuloUnidad column as "au" plus its name, matching
     * rellenaArticuloUnidad's prefix scheme, so rows selected with it can be mapped by passing
     * "au" as prefijo; the table must be aliased "au" in the FROM clause.
     */
    public static String SQL_ARTICULO_UNIDAD
            = " au.idArticulo as auidArticulo,"
            + " au.idUnidad as auidUnidad,"
            + " au.conversion as auconversion,"
            + " au.operacion as auoperacion,"
            + " au.largo as aulargo,"
            + " au.alto as aualto,"
            + " au.ancho as auancho,"
            + " au.volumen as auvolumen,"
            + " au.peso as aupeso,"
            + " au.fechaCreacion as aufechaCreacion,"
            + " au.idUsuarioCreacion as auidUsuarioCreacion,"
            + " au.fechaUltModif as aufechaUltModif,"
            + " au.idUsuarioUltModif as auidUsuarioUltModif ";

    private final Configuracion conf;

    public ArticuloUnidadController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns all unit rows of one article, with the unit text and the last modifier's username
     * taken from left joins, so a row with no matching unit or user is still returned with those
     * columns null. Rows are mapped with an empty prefix, and on a SQL error the message is
     * printed and the rows read so far are returned.
     */
    public List<ArticuloUnidad> getArticulosUnidadByArticulo(String idArticulo) {
        List<ArticuloUnidad> l = new ArrayList<>();
        String sql = 
            "select AU.*, us.username as nombreUsuarioUltMod,U.texto \n"+
            "from ArticuloUnidad AU \n"+
            "left join Unidad U on AU.idUnidad = U.idUnidad \n"+
            "left join Usuario us on us.idUsuario = AU.idUsuarioUltModif \n"+
            "where AU.idArticulo =?";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaArticuloUnidad(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;

    }

    /**
     * Upserts the unit record, stamping idUsuario as both creator and last modifier. On a
     * duplicate key the update list leaves out fechaCreacion and idUsuarioCreacion, so an existing
     * row keeps its original creation data, while fechaUltModif takes the fresh now() and the
     * other values are overwritten.
     */
    public Respuesta setArticuloUnidad(ArticuloUnidad au, int idUsuario) {
        String funcion = this.getClass().getName() + ".setArticuloUnidad";
        Respuesta r = new Respuesta();
        String sql = null;
        PreparedStatement st = null;
        ResultSet rs = null, rs_key = null;
        try {
            if (au == null) {
                throw new Exception("Objeto ArticuloUnidad es nulo.");
            }
            // A null ArticuloUnidadPK makes this line throw a NullPointerException, which the
            // general catch turns into an error Respuesta in the same way as the explicit checks.
            if (au.getArticuloUnidadPK().getIdArticulo() == null || au.getArticuloUnidadPK().getIdArticulo().isEmpty()) {
                throw new NullPointerException("idArticulo nulo o vacío");
            } else {
                sql = 
                    "insert into ArticuloUnidad " 
                    + "("
                    + "idArticulo,"
                    + "idUnidad,"
                    + "conversion,"
                    + "operacion,"
                    + "largo,"
                    + "alto,"
                    + "ancho,"
                    + "volumen,"
                    + "peso,"
                    + "fechaCreacion,"
                    + "idUsuarioCreacion,"
                    + "fechaUltModif,"
                    + "idUsuarioUltModif,"
                    + "fechaUltimaVerificacion"
                    + ") "
                    + "values "
                    + "("
                    + "?,"    // idArticulo
                    + "?,"    // idUnidad    
                    + "?,"    // Conversion
                    + "?,"    // Operacion
                    + "?,"    // Largo
                    + "?,"    // Alto
                    + "?,"    // Ancho
                    + "?,"    // Volumen
                    + "?,"    // Peso
                    + "now(),"   // fechaCreacion
                    + "?,"    // idUsuarioCreacion
                    + "now(),"   // fechaUltModif
                    + "?,"    // idUsuarioUltModif
                    + "?"     // fechaUltimaVerificacion
                    + ") "
                    + "on duplicate key update "
                    + "idUnidad=values(idUnidad),"
                    + "conversion=values(conversion),"
                    + "operacion=values(operacion),"
                    + "largo=values(largo),"
                    + "alto=values(alto),"
                    + "ancho=values(ancho),"
                    + "volumen=values(volumen),"
                    + "peso=values(peso),"
                    + "fechaUltModif=values(fechaUltModif),"
                    + "idUsuarioUltModif=values(idUsuarioUltModif),"
                    + "fechaUltimaVerificacion=values(fechaUltimaVerificacion)";
                st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
                st.setString(1, au.getArticuloUnidadPK().getIdArticulo());
                st.setInt(2, au.getArticuloUnidadPK().getIdUnidad());
                st.setBigDecimal(3, au.getConversion());
                st.setString(4, au.getOperacion());
                st.setBigDecimal(5, au.getLargo());
                st.setBigDecimal(6, au.getAlto());
                st.setBigDecimal(7, au.getAncho());
                st.setBigDecimal(8, au.getVolumen());
                st.setBigDecimal(9, au.getPeso());
                // Indexes 10 and 11 follow the placeholders rather than the column list, because
                // fechaCreacion and fechaUltModif are filled by now() and take no parameter.
                st.setInt(10, idUsuario);
                st.setInt(11, idUsuario);
                // A missing verification date is bound as SQL NULL; otherwise the date's
                // millisecond value is wrapped in java.sql.Date and sent through setDate as an SQL
                // DATE.
                if (au.getFechaUltimaVerificacion() != null) {
                    st.setDate(12, new Date(au.getFechaUltimaVerificacion().getTime()));
                } else {
                    st.setNull(12, java.sql.Types.NULL);
                }
                st.executeUpdate();

            }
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
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Deletes by article id and unit id with no prior validation: a null entity or key raises a
     * NullPointerException that the general catch reports, and a pair with no row deletes nothing
     * yet still yields a Respuesta without error.
     */
    public Respuesta deleteArticuloUnidad(ArticuloUnidad au) {
        String funcion = this.getClass().getName() + ".deleteArticuloUnidad";
        Respuesta r = new Respuesta();
        String sql = null;
        PreparedStatement st = null;
        try {
            sql = "delete from ArticuloUnidad where idArticulo=? and idUnidad=?";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, au.getArticuloUnidadPK().getIdArticulo());
            st.setInt(2, au.getArticuloUnidadPK().getIdUnidad());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la ArticuloUnidad seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la ArticuloUnidad seleccionada.\n" + e.getMessage());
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
     * Maps one row into an ArticuloUnidad whose key and nested Unidad both take the idUnidad
     * column, so the Unidad carries only its id. Key, measure and audit columns use the prefix,
     * for example "au" reads "auconversion". The last-modifier name, verification, synchronisation
     * and error columns are read by fixed name, so the row must contain them. If any read throws,
     * the message is printed and the partly filled object is returned.
     */
    public static ArticuloUnidad rellenaArticuloUnidad(ResultSet rs, String prefijo) {
        ArticuloUnidad au = new ArticuloUnidad();
        try {
            ArticuloUnidadPK articuloUnidadPK = new ArticuloUnidadPK();
            articuloUnidadPK.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            articuloUnidadPK.setIdUnidad(rs.getInt(prefijo + "idUnidad"));
            au.setArticuloUnidadPK(articuloUnidadPK);
            // unidad
            Unidad unidad = new Unidad();
            unidad.setIdUnidad(rs.getInt(prefijo + "idUnidad"));
            au.setUnidad(unidad);
            au.setConversion(rs.getBigDecimal(prefijo + "conversion"));
            au.setOperacion(rs.getString(prefijo + "operacion"));
            au.setLargo(rs.getBigDecimal(prefijo + "largo"));
            au.setAlto(rs.getBigDecimal(prefijo + "alto"));
            au.setAncho(rs.getBigDecimal(prefijo + "ancho"));
            au.setVolumen(rs.getBigDecimal(prefijo + "volumen"));
            au.setPeso(rs.getBigDecimal(prefijo + "peso"));
            au.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            au.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
            au.setFechaUltModif(rs.getDate(prefijo + "fechaUltModif"));
            au.setIdUsuarioUltModif(rs.getInt(prefijo + "idUsuarioUltModif"));
            au.setNombreUsuarioUltimaVerificacion(rs.getString("nombreUsuarioUltMod"));
            au.setFechaUltimaVerificacion(rs.getDate("fechaUltimaVerificacion"));
            au.setFechaUltimaSincronizacion(rs.getTimestamp("fechaUltimaSincronizacion"));
            au.setSincronizado(rs.getBoolean("sincronizado"));
            au.setErrorSincronizacion(rs.getString("errorSincronizado"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return au;
    }

    /**
     * Asks a remote service to check the verification of one article. A Peticion carrying the
     * credentials, an empty parametros string, the article id as parametro1 and the method name
     * "articuloComprobarVerificacion" is serialised to JSON and posted, and the reply is cast to
     * Respuesta. The parameter config is the entity Configuracion, not the connection-holding one
     * kept in the field.
     */
    public Respuesta comprobarVerificacion(
            String idArticulo,
            String usuario,
            String password,
            es.landezo.ittws.controllers.entities.Configuracion config
    ) {
        Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setParametros("");
        p.setParametro1(idArticulo);
        p.setMetodo("articuloComprobarVerificacion");
        // "post" is appended to the server URL with no separator, so the configured URL must
        // already end where the endpoint path begins.
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        return r;
    }

}
