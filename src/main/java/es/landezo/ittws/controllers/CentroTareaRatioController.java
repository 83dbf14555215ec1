/*
 * Reads and writes rows of the CentroTareaRatio table, which pairs a centro and a tarea tipo with
 * target lines-per-hour values, over the JDBC connection held by the shared Configuracion. The
 * read methods print any SQLException and fall back to zero, false or the rows read so far. The
 * write methods record failures in the returned Respuesta instead of throwing.
 * getCentroTareaRatios builds each entity through the static rellenaCentroTareaRatio, which
 * expects the centro name and tarea description under fixed aliases.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroTareaRatio;
import es.landezo.ittws.controllers.entities.CentroTareaRatioPK;
import es.landezo.ittws.controllers.entities.TareaTipo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class CentroTareaRatioController {
    private final Configuracion conf;

    public CentroTareaRatioController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns lineasHoraObjetivo from the first matching row, or ZERO when no row matches or the
     * query fails; a SQL NULL in that column comes back as null. Both ids are unboxed by setInt,
     * so a null argument throws NullPointerException, which is not caught here.
     */
    public BigDecimal getRatio(Integer idCentro, Integer idTareaTipo) {
        BigDecimal ratio = BigDecimal.ZERO;

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT lineasHoraObjetivo \n" +
                "FROM CentroTareaRatio \n" +
                "WHERE idCentro=? AND idTareaTipo=?")) {

            st.setInt(1, idCentro);
            st.setInt(2, idTareaTipo);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    ratio = rs.getBigDecimal("lineasHoraObjetivo");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return ratio;
    }

    public List<CentroTareaRatio> getCentroTareaRatios(int idCentro) {
        List<CentroTareaRatio> l = new ArrayList<>();

        try {
            String sql = "SELECT CTR.*, C.nombre as nombreCentro, TT.descripcion as descripcionTareaTipo \n" +
                    "FROM CentroTareaRatio CTR \n" +
                    "LEFT JOIN Centro C ON C.idCentro = CTR.idCentro\n" +
                    "LEFT JOIN TareaTipo TT ON TT.idTareaTipo = CTR.idTareaTipo \n";

            // A value of -1 selects every centro; any other value filters on that centro and may
            // give an empty list. The LEFT JOINs keep ratio rows whose centro or tarea tipo has no
            // match, leaving nombreCentro or descripcionTareaTipo null.
            if (idCentro != -1) {
                sql += "WHERE CTR.idCentro = " + idCentro;
            }

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // An empty prefix makes rellenaCentroTareaRatio read the CTR.* columns by
                    // their plain names, which is how this query returns them.
                    l.add(rellenaCentroTareaRatio(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    public Respuesta setCentroTareaRatio(CentroTareaRatio ctr) {
        String funcion = this.getClass().getName() + ".setCentroTareaRatio";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null, rs_key = null;

        try {
            if (ctr == null) {
                throw new Exception("Objeto CentroTareaRatio es nulo.");
            }

            // Zero counts as an unset id. The NullPointerException thrown here, like any other
            // exception, lands in the generic catch and becomes an error in the Respuesta.
            if (ctr.getCentroTareaRatioPK().getIdCentro() == 0) {
                throw new NullPointerException("idCentro vacío");
            }

            if (ctr.getCentroTareaRatioPK().getIdTareaTipo() == 0) {
                throw new NullPointerException("idTareaTipo vacío");
            }

            // If the insert collides with an existing key, the two target values are overwritten
            // instead, so parameters 5 and 6 repeat 3 and 4. Example: saving centro 3, tipo 7 with
            // 40 and 50 twice leaves one row holding 40 and 50.
            st = conf.getConexion().getConexion().prepareStatement("insert into CentroTareaRatio(idCentro, idTareaTipo, lineasHoraObjetivo, lineasHoraObjetivoLimite) values(?,?,?,?) on duplicate key update lineasHoraObjetivo=? , lineasHoraObjetivoLimite=?", Statement.RETURN_GENERATED_KEYS);
            st.setInt(1, ctr.getCentroTareaRatioPK().getIdCentro());
            st.setInt(2, ctr.getCentroTareaRatioPK().getIdTareaTipo());
            st.setBigDecimal(3, ctr.getLineasHoraObjetivo());
            st.setBigDecimal(4, ctr.getLineasHoraObjetivoLimite());
            st.setBigDecimal(5, ctr.getLineasHoraObjetivo());
            st.setBigDecimal(6, ctr.getLineasHoraObjetivoLimite());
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

    public Respuesta deleteCentroTareaRatio(CentroTareaRatio ctr) {
        String funcion = this.getClass().getName() + ".deleteCentroTareaRatio";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            // A null ctr or key raises NullPointerException, which the generic catch reports.
            // Deleting a pair that has no row still succeeds, because the affected-row count is
            // not checked.
            st = conf.getConexion().getConexion().prepareStatement("delete from CentroTareaRatio where idCentro=? and idTareaTipo=?");
            st.setInt(1, ctr.getCentroTareaRatioPK().getIdCentro());
            st.setInt(2, ctr.getCentroTareaRatioPK().getIdTareaTipo());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la CentroTareaRatio seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la CentroTareaRatio seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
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
     * Returns true once the query gives at least one row. A query error also yields false, so
     * false does not prove the row is absent.
     */
    public boolean existeCentroTareaRatio(int idCentro, int idTareaTipo) {
        boolean existe = false;
        String sql = "SELECT 1 \n" +
                " FROM CentroTareaRatio \n" +
                " WHERE idCentro = " + idCentro + " and idTareaTipo = " + idTareaTipo;

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
            if (rs.next()) {
                existe = true;
            }
        } catch (SQLException e) {
            System.out.println("existeCentroTareaRatio -> " + e.getMessage());
        }

        return existe;
    }

    /**
     * The prefix applies only to the key columns and the two target columns. The Centro and
     * TareaTipo parts always read the unprefixed idCentro, idTareaTipo, nombreCentro and
     * descripcionTareaTipo. With prefix "r_", the key comes from r_idCentro but the Centro id
     * comes from idCentro, so the result set needs both names.
     */
    public static CentroTareaRatio rellenaCentroTareaRatio(ResultSet rs, String prefijo) {

        CentroTareaRatio ctr = new CentroTareaRatio();
        try {
            ctr.setCentroTareaRatioPK(new CentroTareaRatioPK(rs.getInt(prefijo + "idCentro"),
                    rs.getInt(prefijo + "idTareaTipo")));
            ctr.setLineasHoraObjetivo(rs.getBigDecimal(prefijo + "lineasHoraObjetivo"));

            ctr.setCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
            // Only the id and the description come from the row; the three flags are fixed at
            // false and the short at 0.
            ctr.setTareaTipo(new TareaTipo(rs.getInt("idTareaTipo"), rs.getString("descripcionTareaTipo"), false, false, false, (short) 0));
            ctr.setLineasHoraObjetivoLimite(rs.getBigDecimal(prefijo + "lineasHoraObjetivoLimite"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return ctr;
    }
}
