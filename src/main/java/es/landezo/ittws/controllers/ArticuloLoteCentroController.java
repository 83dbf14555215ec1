/*
 * Stores and reads rows of the ArticuloLoteCentro table, keyed by article, lot and centre, using a
 * connection taken from the shared Configuracion on each call. setArticuloLoteCentro inserts a row
 * or overwrites its mutable columns when the key already exists. updateArticuloLoteCentro changes
 * only expiry, units and last-modifier columns of an existing row. getArticuloLoteCentro reads a
 * subset of columns back. The write methods report SQL failures through the returned Respuesta
 * instead of throwing.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloLoteCentro;
import es.landezo.ittws.controllers.entities.ArticuloLoteCentroPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class ArticuloLoteCentroController {

    /**
     * Supplies the database connection used by every query in this class.
     */
    private final Configuracion conf;

    public ArticuloLoteCentroController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Upserts one lot-per-centre row; the returned Respuesta is only marked as an error when the
     * database call fails.
     */
    public Respuesta setArticuloLoteCentro(ArticuloLoteCentro articuloLoteCentro) {
        String funcion = this.getClass().getName() + ".setArticuloLoteCentro";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            // On a duplicate key, only the columns listed after "update" change, so fechaCreacion,
            // idUsuarioCreacion and fechaEntrada keep the values of the first insert, while
            // fechaUltModif is refreshed with now().
            st = conf.getConexion().getConexion().prepareStatement("insert into ArticuloLoteCentro (`idArticulo`,"
                    + "  `lote`,"
                    + "  `idCentro`,"
                    + "  `fechaCreacion`,"
                    + "  `idUsuarioCreacion`,"
                    + "  `idUsuarioUltModif`,"
                    + "  `fechaUltModif`,"
                    + "  `fechaEntrada`,"
                    + "  `tara1`,"
                    + "  `tara2`,"
                    + "  `fechaCaducidad`,"
                    + "  `fechaFabricacion`,"
                    + "  `unidades1`,"
                    + "  `unidades2`,"
                    + "  `unidades3`) values (?,?,?,now(),?,?,now(),?,?,?,?,?,?,?,?) on duplicate key update idUsuarioUltModif=values(idUsuarioUltModif),"
                    + "fechaUltModif=now(),"
                    + "tara1=values(tara1),"
                    + "tara2=values(tara2),"
                    + "fechaCaducidad=values(fechaCaducidad),"
                    + "fechaFabricacion=values(fechaFabricacion),"
                    + "unidades1=values(unidades1),"
                    + "unidades2=values(unidades2),"
                    + "unidades3=values(unidades3)");
            // Parameter order must follow the placeholders: key (1-3), users (4-5), entry date
            // (6), taras (7-8), dates (9-10), units (11-13); fechaCreacion and fechaUltModif take
            // no parameter because now() fills them.
            st.setString(1, articuloLoteCentro.getArticuloLoteCentroPK().getIdArticulo());
            st.setString(2, articuloLoteCentro.getArticuloLoteCentroPK().getLote());
            st.setInt(3, articuloLoteCentro.getArticuloLoteCentroPK().getIdCentro());
            st.setInt(4, articuloLoteCentro.getIdUsuarioCreacion());
            st.setInt(5, articuloLoteCentro.getIdUsuarioUltModif());
            // fechaEntrada must be set, because getTime() is called on it directly; it is written
            // as a Timestamp, so its time of day is kept.
            st.setTimestamp(6, new java.sql.Timestamp(articuloLoteCentro.getFechaEntrada().getTime()));
            // A missing tara is stored as 0 rather than NULL, for example a null tara1 becomes 0.
            st.setBigDecimal(7, articuloLoteCentro.getTara1() == null ? new BigDecimal(0) : articuloLoteCentro.getTara1());
            st.setBigDecimal(8, articuloLoteCentro.getTara2() == null ? new BigDecimal(0) : articuloLoteCentro.getTara2());

            // An absent expiry date is written as an explicit SQL NULL of type DATE.
            if (articuloLoteCentro.getFechaCaducidad() == null)
                st.setNull(9, Types.DATE);
            else
                st.setDate(9, new java.sql.Date(articuloLoteCentro.getFechaCaducidad().getTime()));

            if (articuloLoteCentro.getFechaFabricacion() == null)
                st.setNull(10, Types.DATE);
            else
                st.setDate(10, new java.sql.Date(articuloLoteCentro.getFechaFabricacion().getTime()));

            st.setBigDecimal(11, articuloLoteCentro.getUnidades1());
            st.setBigDecimal(12, articuloLoteCentro.getUnidades2());
            st.setBigDecimal(13, articuloLoteCentro.getUnidades3());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());

        } finally {
            // Closing the statement here releases it even when the insert failed.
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
     * Returns an empty ArticuloLoteCentro, with no key set, when no row matches or the query
     * fails, so callers can detect absence by a null key.
     */
    public ArticuloLoteCentro getArticuloLoteCentro(int idCentro, String idArticulo, String idLote) {
        ArticuloLoteCentro al = new ArticuloLoteCentro();
        String sql = "SELECT fechaEntrada, fechaCaducidad, unidades1, unidades2, unidades3 \n" +
                "FROM ArticuloLoteCentro \n" +
                "WHERE idArticulo = ? \n" +
                "AND lote = ? \n" +
                "AND idCentro = ?;";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            st.setString(2, idLote);
            st.setInt(3, idCentro);
            try (ResultSet rs = st.executeQuery()) {
                // At most one row is expected because the three arguments form the full key.
                if (rs.next()) {
                    // Only five columns are loaded; taras, fechaFabricacion and user fields stay
                    // unset on the returned object.
                    al.setFechaEntrada(rs.getDate("fechaEntrada"));
                    al.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                    al.setUnidades1(rs.getBigDecimal("unidades1"));
                    al.setUnidades2(rs.getBigDecimal("unidades2"));
                    al.setUnidades3(rs.getBigDecimal("unidades3"));
                    // The key is rebuilt from the arguments instead of being read from the result
                    // set.
                    al.setArticuloLoteCentroPK(new ArticuloLoteCentroPK(idArticulo, idLote, idCentro));
                }
            }
        } catch (SQLException e) {
            System.out.println("getArticuloLoteCentros -> " + e.getMessage());
        }
        return al;
    }

    /**
     * Updates an existing row in place; if no row matches the key, executeUpdate changes nothing
     * and the Respuesta is not marked as an error.
     */
    public Respuesta updateArticuloLoteCentro(ArticuloLoteCentro al) {
        String funcion = this.getClass().getName() + ".setArticuloLoteCentro";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("UPDATE ArticuloLoteCentro \n" +
                    "SET fechaCaducidad = ?, unidades1 = ?, unidades2 = ?, unidades3 = ?, idUsuarioUltModif = ?, fechaUltModif=now()\n" +
                    "WHERE idArticulo = ? AND lote = ? AND idCentro = ?");
            // A null expiry date clears the stored date rather than leaving it unchanged.
            if (al.getFechaCaducidad() == null)
                st.setNull(1, Types.DATE);
            else
                st.setDate(1, new java.sql.Date(al.getFechaCaducidad().getTime()));

            st.setBigDecimal(2, al.getUnidades1());
            st.setBigDecimal(3, al.getUnidades2());
            st.setBigDecimal(4, al.getUnidades3());
            st.setInt(5, al.getIdUsuarioUltModif());
            // The key values in the WHERE clause come from the object's ArticuloLoteCentroPK,
            // which must therefore be set.
            st.setString(6, al.getArticuloLoteCentroPK().getIdArticulo());
            st.setString(7, al.getArticuloLoteCentroPK().getLote());
            st.setInt(8, al.getArticuloLoteCentroPK().getIdCentro());
            st.executeUpdate();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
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
}
