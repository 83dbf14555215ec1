/*
 * Reads, upserts and deletes rows of MPCategoriaTransporte, each holding an integer id, a
 * description and a BigDecimal multiplier. Reads map every row through
 * rellenaMPCategoriaTransporte. Writes catch their exceptions and report them in a Respuesta
 * instead of throwing. SQL_MPCATEGORIATRANSPORTE is a select-list fragment that aliases each
 * column with an "mpct" prefix, so a joined query can call the same mapper with that prefix.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MPCategoriaTransporte;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class MPCategoriaTransporteController {

    // <editor-fold defaultstate="collapsed" desc="CONSULTAS">
    public static String SQL_MPCATEGORIATRANSPORTE
            = " mpct.idMPCategoriaTransporte as mpctidMPCategoriaTransporte, mpct.descripcion as mpctdescripcion"
            + ", mpct.multiplicador as mpctmultiplicador";
    // </editor-fold>

    private final Configuracion conf;

    public MPCategoriaTransporteController(Configuracion conf) {
        this.conf = conf;
    }

    public MPCategoriaTransporte getMPCategoriaTransporte(int id) {
        // Starts as an empty entity, so an unknown id or a SQL error returns an object with unset
        // fields rather than null.
        MPCategoriaTransporte mpct = new MPCategoriaTransporte();
        // <editor-fold defaultstate="collapsed" desc="Procesamiento">
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select mpct.* from MPCategoriaTransporte mpct where idMPCategoriaTransporte=?")) {
            st.setInt(1, id);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // Only the first row is used; the id is the primary key, so at most one row
                    // matches.
                    mpct = rellenaMPCategoriaTransporte(rs, "");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        // </editor-fold>
        return mpct;
    }

    /**
     * Returns every row with no ORDER BY, and an empty or partial list on error.
     */
    public List<MPCategoriaTransporte> getMPCategoriaTransportes() {
        List<MPCategoriaTransporte> lista = new ArrayList<>();
        // <editor-fold defaultstate="collapsed" desc="Procesamiento">
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select mpct.* from MPCategoriaTransporte mpct ");
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                lista.add(rellenaMPCategoriaTransporte(rs, ""));
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        // </editor-fold>
        return lista;
    }

    /**
     * Inserts the row, or, if the id already exists, updates its description and multiplier. The
     * caller must supply the id, because the insert sends it explicitly.
     */
    public Respuesta setMPCategoriaTransporte(MPCategoriaTransporte mpct) {
        String funcion = getClass().getName() + ".setMPCategoriaTransporte";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            // A null entity or null id throws here and is caught below, so nothing reaches the
            // database and the Respuesta carries the message.
            if (mpct == null) {
                throw new Exception("Objeto MPCategoriaTransporte es nulo.");
            }
            // <editor-fold defaultstate="collapsed" desc="Validaciones">
            // Primary Key(s)
            if (mpct.getIdMPCategoriaTransporte() == null) {
                throw new NullPointerException("idMPCategoriaTransporte nulo o vacío");
            }
            // </editor-fold>
            // <editor-fold defaultstate="collapsed" desc="Procesamiento">
            // <editor-fold defaultstate="collapsed" desc="Generar sentencia">
            st = conf.getConexion().getConexion().prepareStatement("insert into MPCategoriaTransporte"
                    + " (idMPCategoriaTransporte,descripcion,multiplicador)"
                    + " values"
                    + " (?,?,?)"
                    + " on duplicate key update"
                    + " descripcion=?, multiplicador=?",
                    Statement.RETURN_GENERATED_KEYS);
            // The id is unboxed safely because null was rejected above. Parameters 4 and 5 repeat
            // 2 and 3 for the update branch.
            st.setInt(1, mpct.getIdMPCategoriaTransporte());
            st.setString(2, mpct.getDescripcion());
            st.setBigDecimal(3, mpct.getMultiplicador());
            st.setString(4, mpct.getDescripcion());
            st.setBigDecimal(5, mpct.getMultiplicador());
            st.executeUpdate();
            // </editor-fold>
        } catch (SQLException ex) {
            // r receives respuestaError only on failure, with the method name put before the
            // message.
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
            // Close failures are ignored so they cannot replace the result already in r.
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
        // </editor-fold>
        return r;
    }

    /**
     * A null entity or null id causes a NullPointerException, which the generic catch turns into
     * an error Respuesta. An id with no row deletes nothing and reports no error.
     */
    public Respuesta deleteMPCategoriaTransporte(MPCategoriaTransporte mpct) {
        String funcion = getClass().getName() + ".deleteMPCategoriaTransporte";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from MPCategoriaTransporte where idMPCategoriaTransporte=?");
            st.setInt(1, mpct.getIdMPCategoriaTransporte());
            st.executeUpdate();
        } catch (SQLException ex) {
            r.respuestaError(funcion + ": No se ha borrado la MPCategoriaTransporte seleccionada.\n" + ex.getMessage());
            System.out.println(funcion + ": No se ha borrado la MPCategoriaTransporte seleccionada.\n" + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * getInt returns 0 for a SQL NULL id, while a NULL multiplier stays null. A missing column is
     * printed and the partly filled entity is returned.
     */
    public static MPCategoriaTransporte rellenaMPCategoriaTransporte(ResultSet rs, String prefijo) {

        MPCategoriaTransporte mpct = new MPCategoriaTransporte();

        try {

            mpct.setIdMPCategoriaTransporte(rs.getInt(prefijo + "idMPCategoriaTransporte"));
            mpct.setDescripcion(rs.getString(prefijo + "descripcion"));
            mpct.setMultiplicador(rs.getBigDecimal(prefijo + "multiplicador"));

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return mpct;

    }

}
