/*
 * Reads, upserts and deletes HuecoArticuloReservado rows, each pairing a slot (keyed by centre,
 * almacen, zona, calle, seccion, nivel, hueco and subhueco) with an article. Both query methods
 * run the same joined SELECT, differing only in the WHERE clause, and map every row through the
 * static rellenaHuecoArticuloReservado, which other queries can also call with a column prefix.
 * The write methods bind values from the entity's HuecoArticuloReservadoPK and Articulo and report
 * failures through a Respuesta instead of throwing. Every method borrows the connection from the
 * shared Configuracion and closes only its own statements.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Hueco;
import es.landezo.ittws.controllers.entities.HuecoArticuloReservado;
import es.landezo.ittws.controllers.entities.HuecoArticuloReservadoPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class HuecoArticuloReservadoController {
    /**
     * Source of the JDBC connection, fetched per call through conf.getConexion().getConexion().
     */
    private final Configuracion conf;
    
    /**
     * Select-list fragment whose columns are aliased with a "har" prefix, so a joined query can
     * read them with rellenaHuecoArticuloReservado(rs, "har"). idHueco is also aliased without the
     * prefix.
     */
    public static String SQL_HUECO_ARTICULO_PREFERENTE = " har.idCentro as haridCentro, har.idAlmacen as haridAlmacen, har.idZona as haridZona, har.idCalle as haridCalle, har.idSeccion as haridSeccion, har.idNivel as haridNivel,"
            + " har.idHueco as idHueco, har.idHueco as haridHueco, har.idSubhueco as haridSubhueco, har.idArticulo as haridArticulo, har.fechaCreacion as harfechaCreacion, har.usuario as harusuario, har.etiquetado as haretiquetado ";
    
    public HuecoArticuloReservadoController(Configuracion conf) {
        this.conf = conf;
    }

    /**************************************************
     * getHuecoArticuloReservadosByCentro
     * 
     * @param idCentro
     * @param idArticulo
     *
     * @return List<HuecoArticuloReservado>
     *
     **************************************************/
		public List<HuecoArticuloReservado> getHuecoArticuloReservadosByCentro(int idCentro, String idArticulo) {
        // Returned even when the query fails, holding whatever rows were read before the
        // SQLException, so an empty list can mean either no matches or an error.
        List<HuecoArticuloReservado> resultado = new ArrayList<>();
        try {
            // nombreUsuario is the trimmed "nombre apellidos" of the linked Persona, falling back
            // to U.username when that is empty; concat_ws skips NULLs, so with no Persona row the
            // text is '' and username is used, while nombre 'X' with NULL apellidos gives 'X'. The
            // Hueco join matches all eight key columns, and capacidad is unidad1 of
            // HuecoTipologiaArticulo for this article within the slot's tipologia. Every join is
            // LEFT, so a reservation with no matching slot still appears, with those columns NULL.
            String sql = "SELECT H.*, if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreUsuario,\n" +
"cast(etiquetaAlternativaFormateada(0,H1.etiquetaAlternativa) as char) as ETAF, etiquetaFormateada(H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubhueco) as etiqueta,\n" +
"HT.descripcion as tipologia, HTA.unidad1 as capacidad\n" +
"FROM HuecoArticuloReservado H\n" +
"LEFT JOIN Hueco H1  ON H.idCentro =H1.idCentro and\n" +
"H.idAlmacen = H1.idAlmacen and\n" +
"H.idZona= H1.idZona and\n" +
"H.idCalle = H1.idCalle and\n" +
"H.idSeccion = H1.idSeccion and\n" +
"H.idNivel = H1.idNivel and\n" +
"H.idHueco = H1.idHueco and\n" +
"H.idSubHueco = H1.idSubHueco\n" +
"LEFT JOIN Usuario U on H.Usuario = U.idUsuario\n" +
"LEFT JOIN Persona P on P.idPersona = U.idPersona\n" +
"LEFT JOIN HuecoTipologia HT on HT.idHuecoTipologia = H1.idHuecoTipologia\n" +
"LEFT JOIN HuecoTipologiaArticulo HTA on HTA.idArticulo = H.idArticulo\n" +
"AND HTA.idHuecoTipologia = HT.idHuecoTipologia" +
"\nWHERE H.idCentro = ? and H.idArticulo = ?";
						// Try-with-resources closes the statement and result set; the connection
						// belongs to conf and is not closed here.
						try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
								st.setInt(1, idCentro);
								st.setString(2, idArticulo);
								try (ResultSet rs = st.executeQuery()) {
										while (rs.next()) {
												// An empty prefix makes the mapper read the
												// unaliased H.* columns plus the etiqueta column
												// computed above.
												resultado.add(rellenaHuecoArticuloReservado(rs, ""));
										}
								}
						}
        } catch (SQLException e) {
            System.err.println("HuecoArticuloReservadoController->getHuecoArticuloReservadosByCentro" + e.getMessage());
        }
        return resultado;
    }
    
    /**
     * Same query and mapping as the article overload, but it returns every reservation of the
     * centre created at or after desde.
     */
    public List<HuecoArticuloReservado> getHuecoArticuloReservadosByCentro(int idCentro, GregorianCalendar desde) {
        List<HuecoArticuloReservado> resultado = new ArrayList<>();
        try {
            String sql = "SELECT H.*, if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreUsuario,\n" +
"cast(etiquetaAlternativaFormateada(0,H1.etiquetaAlternativa) as char) as ETAF, etiquetaFormateada(H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubhueco) as etiqueta,\n" +
"HT.descripcion as tipologia, HTA.unidad1 as capacidad\n" +
"FROM HuecoArticuloReservado H\n" +
"LEFT JOIN Hueco H1  ON H.idCentro =H1.idCentro and\n" +
"H.idAlmacen = H1.idAlmacen and\n" +
"H.idZona= H1.idZona and\n" +
"H.idCalle = H1.idCalle and\n" +
"H.idSeccion = H1.idSeccion and\n" +
"H.idNivel = H1.idNivel and\n" +
"H.idHueco = H1.idHueco and\n" +
"H.idSubHueco = H1.idSubHueco\n" +
"LEFT JOIN Usuario U on H.Usuario = U.idUsuario\n" +
"LEFT JOIN Persona P on P.idPersona = U.idPersona\n" +
"LEFT JOIN HuecoTipologia HT on HT.idHuecoTipologia = H1.idHuecoTipologia\n" +
"LEFT JOIN HuecoTipologiaArticulo HTA on HTA.idArticulo = H.idArticulo\n" +
"AND HTA.idHuecoTipologia = HT.idHuecoTipologia" +
"\nWHERE H.idCentro = ? and H.fechaCreacion >= ?";
						try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
								st.setInt(1, idCentro);
								// The calendar's full instant, including time of day, is the lower
								// bound, so a calendar set to 10:30 excludes reservations created
								// earlier that same day.
								st.setTimestamp(2, new Timestamp(desde.getTimeInMillis()));
								try (ResultSet rs = st.executeQuery()) {
										while (rs.next()) {
												resultado.add(rellenaHuecoArticuloReservado(rs, ""));
										}
								}
						}
        } catch (SQLException e) {
            System.err.println("HuecoArticuloReservadoController->getHuecoArticuloReservadosByCentro" + e.getMessage());
        }
        return resultado;
    }
    

    /**
     * Inserts the reservation, or updates the existing row when the insert hits a duplicate key,
     * and returns a Respuesta that carries an error message when validation or the SQL fails.
     * Validation rejects a null entity, a null Articulo and an article code that is null or empty,
     * each before any statement is prepared.
     */
    public Respuesta setHuecoArticuloReservado(HuecoArticuloReservado har) {
        String funcion = getClass().getName() + ".setHuecoArticuloReservado";
        Respuesta respuesta = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            // These validation exceptions land in the generic catch below, so the caller sees them
            // only as error text in respuesta.
            if (har == null) {
                throw new Exception("Objeto HuecoArticuloReservado es nulo.");
            }
            if (har.getIdArticulo() == null) {
                throw new NullPointerException("Objeto Articulo es nulo");
            }
        if (har.getIdArticulo().getIdArticulo() == null
                || har.getIdArticulo().getIdArticulo().isEmpty()) {
            throw new NullPointerException("idArticulo es nulo o vacío");
        }
        // On a key clash, the article, location, usuario, etiquetado and fechaCreacion are overwritten.
        st = conf.getConexion().getConexion().prepareStatement("insert into HuecoArticuloReservado (idCentro,idAlmacen,idZona,idCalle,idSeccion,idNivel,idHueco,idSubhueco,idArticulo," +
                "fechaCreacion,usuario,etiquetado) values (?,?,?,?,?,?,?,?,?,?,?,?) " +
                "on duplicate key update idZona=values(idzona), idCalle=values(idcalle), idSeccion=values(idseccion), idNivel=values(idnivel), "
                        + "idHueco=values(idhueco), idSubhueco=values(idsubhueco), etiquetado=values(etiquetado),fechaCreacion=values(fechaCreacion), idArticulo=values(idArticulo), usuario=values(usuario)", Statement.RETURN_GENERATED_KEYS);
        // Values are bound in the order of the column list. idCentro and idAlmacen are absent from
        // the update clause, so an update never changes them.
        st.setInt(1, har.getHuecoArticuloReservadoPK().getIdCentro());
        st.setInt(2, har.getHuecoArticuloReservadoPK().getIdAlmacen());
        st.setInt(3, har.getHuecoArticuloReservadoPK().getIdZona());
        st.setInt(4, har.getHuecoArticuloReservadoPK().getIdCalle());
        st.setInt(5, har.getHuecoArticuloReservadoPK().getIdSeccion());
        st.setInt(6, har.getHuecoArticuloReservadoPK().getIdNivel());
        st.setString(7, har.getHuecoArticuloReservadoPK().getIdHueco());
        st.setString(8, har.getHuecoArticuloReservadoPK().getIdSubhueco());
        st.setString(9, har.getIdArticulo().getIdArticulo());
        // The creation time goes out as a timestamp. A null fechaCreacion, or a null key object, throws
        // a NullPointerException, which the generic catch reports.
        st.setTimestamp(10, new Timestamp(har.getFechaCreacion().getTime()));
        st.setInt(11, har.getUsuario());
        st.setString(12, har.getEtiquetado());
        // The update count is not checked, so both a fresh insert and an update leave respuesta
        // without an error.
        st.executeUpdate();
        } catch (SQLException e) {
            // The message is stored in respuesta and also printed to stdout; the generic branch
            // does the same.
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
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
        return respuesta;
    }
    
    /**
     * Deletes the row that matches the full slot key and the article code; a row for the same slot
     * with another article is left alone. A missing row is not an error: the update count is
     * ignored and respuesta comes back without one. A null har, key or Articulo raises a
     * NullPointerException, which the generic catch turns into an error message.
     */
    public Respuesta deleteHuecoArticuloReservado(HuecoArticuloReservado har) {
        String funcion = getClass().getName() + ".deleteHuecoArticuloReservado";
        Respuesta respuesta = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from HuecoArticuloReservado where idCentro=? and " + "idAlmacen=? and "
                    + "idZona=? and idCalle=? and idSeccion=? and idNivel=? and idHueco=? and idSubhueco=? and idArticulo=?");
            st.setInt(1, har.getHuecoArticuloReservadoPK().getIdCentro());
            st.setInt(2, har.getHuecoArticuloReservadoPK().getIdAlmacen());
            st.setInt(3, har.getHuecoArticuloReservadoPK().getIdZona());
            st.setInt(4, har.getHuecoArticuloReservadoPK().getIdCalle());
            st.setInt(5, har.getHuecoArticuloReservadoPK().getIdSeccion());
            st.setInt(6, har.getHuecoArticuloReservadoPK().getIdNivel());
            st.setString(7, har.getHuecoArticuloReservadoPK().getIdHueco());
            st.setString(8, har.getHuecoArticuloReservadoPK().getIdSubhueco());
            st.setString(9, har.getIdArticulo().getIdArticulo());
            st.executeUpdate();
        } catch (SQLException e) {
            // SQL failures get an explanatory message ahead of the driver's text, separated by a
            // newline.
            respuesta.respuestaError(funcion + ": No se ha borrado la HuecoArticuloReservado seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la HuecoArticuloReservado seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return respuesta;
    }

    /**
     * Maps the current row of rs into a new HuecoArticuloReservado, reading each column as prefijo
     * + name; for example, prefix "har" reads haridCentro, as aliased in
     * SQL_HUECO_ARTICULO_PREFERENTE. Only the key, article code, usuario, fechaCreacion and slot
     * label are filled, and the Articulo and Hueco are new objects holding just the code and the
     * etiqueta. On SQLException the message is printed and the partly filled object is still
     * returned, so fields after a missing column keep their defaults.
     */
    public static HuecoArticuloReservado rellenaHuecoArticuloReservado(ResultSet rs, String prefijo) {
        HuecoArticuloReservado huecoArticuloReservado = new HuecoArticuloReservado();
        try {
            HuecoArticuloReservadoPK harPK = new HuecoArticuloReservadoPK();
            harPK.setIdCentro(rs.getInt(prefijo + "idCentro"));
            harPK.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            harPK.setIdZona(rs.getInt(prefijo + "idZona"));
            harPK.setIdCalle(rs.getInt(prefijo + "idCalle"));
            harPK.setIdSeccion(rs.getInt(prefijo + "idSeccion"));
            harPK.setIdNivel(rs.getInt(prefijo + "idNivel"));
            harPK.setIdHueco(rs.getString(prefijo + "idHueco"));
            harPK.setIdSubhueco(rs.getString(prefijo + "idSubhueco"));
            huecoArticuloReservado.setHuecoArticuloReservadoPK(harPK);
            Articulo articulo = new Articulo();
            articulo.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            huecoArticuloReservado.setIdArticulo(articulo);
            huecoArticuloReservado.setUsuario(rs.getInt(prefijo + "usuario"));
            // Read with getDate, so the value is a java.sql.Date rather than the Timestamp that
            // setHuecoArticuloReservado writes.
            huecoArticuloReservado.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            huecoArticuloReservado.setHueco(new Hueco());
            // etiqueta is read without the prefix, so any query using this mapper must expose a
            // column named exactly etiqueta.
            huecoArticuloReservado.getHueco().setEtiqueta(rs.getString("etiqueta"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return huecoArticuloReservado;
    }
}
