/*
 * Reads, inserts, deletes and checks rows of the ArticuloBloqueoVentaTercero table, where each row
 * is identified by a centre id, a third-party id and an article id. Every method prepares its
 * statement on the connection reached through conf.getConexion().getConexion(). The list query
 * also joins Articulo, Usuario and Persona to fill in the article's reference and description and
 * a display name for the user who created the row; the other methods touch only the block table.
 * Write methods report failure by returning a Respuesta marked with respuestaError instead of
 * throwing. The read methods print the SQL error and fall back to an empty list or false.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.ArticuloBloqueoVentaTercero;
import es.landezo.ittws.controllers.entities.custom.ArticuloBloqueoVentaTerceroPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ArticuloBloqueoVentaTerceroController {

    /**
     * Supplies the connection for every statement, and is handed to iniciaVariableUsuario before
     * each insert.
     */
    private final Configuracion conf;

    public ArticuloBloqueoVentaTerceroController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtiene los bloqueos de venta que tiene un tercero en un centro
     * @param idCentro idCentro a filtrar
     * @param idTercero idTercero del filtro
     * @return lista con los bloqueosVenta de articulos.
     */
    public List<ArticuloBloqueoVentaTercero> getArticuloBloqueoVentaTercero(int idCentro, int idTercero) {
        // Comes back empty both when no row matches and when the query throws, because the
        // SQLException is only printed.
        List<ArticuloBloqueoVentaTercero> l = new ArrayList<>();


        // nombreUsuario uses the trimmed "nombre apellidos" text, and falls back to the username
        // when that text is empty. For example, nombre 'Ana' with NULL apellidos gives 'Ana',
        // because concat_ws skips NULLs; when both are NULL the result is '', so username is used.
        // The LEFT JOINs keep blocks whose article or user row is missing, with those columns
        // returned as NULL.
        String sql = "SELECT B.*, A.referencia, A.descripcion, \n" +
                "                            if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuario \n" +
                "                     FROM ArticuloBloqueoVentaTercero B \n" +
                "                      LEFT JOIN Articulo A ON A.idArticulo = B.idArticulo \n" +
                "                      LEFT JOIN Usuario U1 ON U1.idUsuario = B.idUsuarioCreacion \n" +
                "                      LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                "                     WHERE B.idCentro = " + idCentro + " and B.idTercero = " + idTercero + "";

        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);

            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                ArticuloBloqueoVentaTercero abvt = new ArticuloBloqueoVentaTercero();
                ArticuloBloqueoVentaTerceroPK apk = new ArticuloBloqueoVentaTerceroPK();

                // Only the id of the Centro and of the Tercero is filled from the row; no other
                // field of these objects is loaded.
                apk.setIdCentro(new Centro(rs.getInt("idCentro")));
                apk.setIdTercero(new Tercero(rs.getInt("idTercero")));

                Articulo a = new Articulo();
                // The article id is read as text; referencia and descripcion come from the joined
                // Articulo and are null when no Articulo row matched.
                a.setIdArticulo(rs.getString("idArticulo"));
                a.setReferencia(rs.getString("referencia"));
                a.setDescripcion(rs.getString("descripcion"));
                apk.setIdArticulo(a);
                abvt.setArticuloBloqueoVentaTerceroPK(apk);
                // getInt returns 0 when idUsuarioCreacion is SQL NULL.
                abvt.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
                abvt.setNombreUsuarioCreacion(rs.getString("nombreUsuario"));
                abvt.setFechaCreacion(rs.getTimestamp("fechaCreacion"));

                l.add(abvt);
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Inserts the block, stamping fechaCreacion with the database's now(). When the insert
     * collides with an existing key, ON DUPLICATE KEY UPDATE instead overwrites idUsuarioCreacion
     * and resets fechaCreacion to now(). A null object, null key or null article is rejected with
     * an error Respuesta before any SQL runs.
     */
    public Respuesta setArticuloBloqueoVentaTercero(ArticuloBloqueoVentaTercero abvt) {
        String funcion = getClass().getName() + ".setArticuloBloqueoVentaTercero";

        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            if (abvt == null) {
                throw new Exception("Objeto ArticuloBloqueoVentaTercero es nulo.");
            }

            if (abvt.getArticuloBloqueoVentaTerceroPK() == null ) {
                throw new Exception("el ArticuloBloqueoVentaTerceroPK es nulo");
            }

            if (abvt.getArticuloBloqueoVentaTerceroPK().getIdArticulo() == null ) {
                throw new Exception("el Articulo no puede ser nulo");
            }

            // Called with the creating user's id before the statement is prepared and executed.
            conf.getConexion().iniciaVariableUsuario(conf, abvt.getIdUsuarioCreacion());

            st = conf.getConexion().getConexion().prepareStatement("insert into ArticuloBloqueoVentaTercero " +
                    " (idCentro, " +
                    "                idTercero, " +
                    "            idArticulo, " +
                    "              idUsuarioCreacion, " +
                    "          fechaCreacion) " +
                    "values   (?, " +
                    "                        ?, " +
                    "                         ?, " +
                    "                         ?, " +
                    "                         now())  " +
                    "on duplicate key update " +
                    "idUsuarioCreacion = values(idUsuarioCreacion), " +
                    " fechaCreacion = now() ", Statement.RETURN_GENERATED_KEYS);

            // Each key parameter is bound only when its value is present. The third-party id is
            // bound only when it is greater than 0, and the article id only when its trimmed text
            // is non-empty. If one is skipped (for example idTercero 0 leaves parameter 2 unset),
            // executeUpdate fails with an SQLException, which is returned as an error Respuesta.
            if (abvt.getArticuloBloqueoVentaTerceroPK() != null && abvt.getArticuloBloqueoVentaTerceroPK().getIdCentro() != null) {
                st.setInt(1, abvt.getArticuloBloqueoVentaTerceroPK().getIdCentro().getIdCentro());
            }
            if (abvt.getArticuloBloqueoVentaTerceroPK() != null && abvt.getArticuloBloqueoVentaTerceroPK().getIdTercero() != null && abvt.getArticuloBloqueoVentaTerceroPK().getIdTercero().getIdTercero() > 0) {
                st.setLong(2, abvt.getArticuloBloqueoVentaTerceroPK().getIdTercero().getIdTercero());
            }
            // A null article id string throws a NullPointerException at trim(); the generic
            // Exception handler catches it and turns it into an error Respuesta.
            if (abvt.getArticuloBloqueoVentaTerceroPK() != null && abvt.getArticuloBloqueoVentaTerceroPK().getIdArticulo() != null && !abvt.getArticuloBloqueoVentaTerceroPK().getIdArticulo().getIdArticulo().trim().isEmpty()) {
                st.setString(3, abvt.getArticuloBloqueoVentaTerceroPK().getIdArticulo().getIdArticulo());
            }

            // The user id is always bound. The same value is reused by the duplicate-key branch
            // through values(idUsuarioCreacion).
            st.setInt(4, abvt.getIdUsuarioCreacion());
            st.executeUpdate();

        } catch (SQLException e) {
            // Both handlers record the message prefixed with the class and method name. For
            // example, a null article gives
            // "es.landezo.ittws.controllers.ArticuloBloqueoVentaTerceroController.setArticuloBloqueoVentaTercero:
            // el Articulo no puede ser nulo".
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Closing the statement always runs, whether or not the insert failed, and any error
            // raised while closing is ignored.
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
     * Deletes the row matching all three key parts. Only the object and its key are checked for
     * null. A null article, third party or centre inside the key throws a NullPointerException
     * while binding, which is returned as an error Respuesta. A key with no matching row deletes
     * nothing and still returns a Respuesta with no error, since the affected-row count is not
     * checked.
     */
    public Respuesta deleteArticuloBloqueoVentaTercero(ArticuloBloqueoVentaTercero abvt) {
        String funcion = getClass().getName() + ".deleteArticuloBloqueoVentaTercero";

        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            if (abvt == null) {
                throw new Exception("Objeto ArticuloBloqueoVentaTercero es nulo.");
            }

            if (abvt.getArticuloBloqueoVentaTerceroPK() == null ) {
                throw new Exception("Objeto getArticuloBloqueoVentaTerceroPK es nulo.");
            }

            // All three columns must match, so a centre or third-party id alone never removes
            // several blocks at once.
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ArticuloBloqueoVentaTercero \n" +
                    "                      WHERE idArticulo = ? \n" +
                    "                        AND idTercero = ?  \n" +
                    "                        and idCentro = ? ");

            st.setString(1, abvt.getArticuloBloqueoVentaTerceroPK().getIdArticulo().getIdArticulo());
            st.setLong(2, abvt.getArticuloBloqueoVentaTerceroPK().getIdTercero().getIdTercero());
            st.setInt(3, abvt.getArticuloBloqueoVentaTerceroPK().getIdCentro().getIdCentro());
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
            } catch (SQLException e) {

            }
        }
        return r;
    }

    /**
     * Returns true when at least one row has the given centre, article and third party. It returns
     * false when no row matches or the query throws an SQLException. A null object or key part
     * raises a NullPointerException, which is not caught here and reaches the caller.
     */
    public boolean comprobarArticuloBloqueoVentaTercero(ArticuloBloqueoVentaTercero abvt) {
        boolean r = false;

        String sql = " SELECT * \n" +
                "               FROM ArticuloBloqueoVentaTercero \n" +
                "               WHERE idCentro = ? \n"+
        "and idArticulo = ? \n"+
        "and idTercero = ? ";

        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            // setObject lets the driver choose the SQL type from the Java value passed for the
            // centre and third-party ids.
            st.setObject(1, abvt.getArticuloBloqueoVentaTerceroPK().getIdCentro().getIdCentro());
            st.setString(2, abvt.getArticuloBloqueoVentaTerceroPK().getIdArticulo().getIdArticulo());
            st.setObject(3, abvt.getArticuloBloqueoVentaTerceroPK().getIdTercero().getIdTercero());

            ResultSet rs = st.executeQuery();
            // Only the first row is looked at; its columns are not read, since only the row's
            // existence decides the result.
            if (rs.next()) {
                r = true;
            } else {
                r = false;
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return r;
    }


}
