/*
 * Reads TipoMuelle rows, one by id or all of them, and maps each with the static
 * rellenaTipoMuelle. That mapper takes a column prefix, so queries using the SQL_TIPO_MUELLE
 * aliases can reuse it. Errors are printed rather than thrown, giving a blank object or a partial
 * list.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoMuelle;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoMuelleController {
    /**
     * Aliases each column with tm to match rellenaTipoMuelle(rs, "tm"); for example,
     * tm.descripcion becomes tmdescripcion.
     */
    public static String SQL_TIPO_MUELLE = "tm.idTipoMuelle as tmidTipoMuelle,tm.descripcion as tmdescripcion ";

    private final Configuracion conf;

    public TipoMuelleController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * id must be non-null, since setInt unboxes it. A missing row returns a blank TipoMuelle.
     */
    public TipoMuelle getTipoMuelle(Integer id) {
        TipoMuelle l = new TipoMuelle();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select tm.* from TipoMuelle tm where tm.idTipoMuelle=?")) {
            st.setInt(1, id);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // tm.* keeps the plain column names, so the prefix is empty.
                    l = rellenaTipoMuelle(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns all TipoMuelle rows in driver order, or an empty list if there are none or the query
     * fails before the first row.
     */
    public List<TipoMuelle> getEstadosMuelle() {
        List<TipoMuelle> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select tm.* from TipoMuelle tm")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaTipoMuelle(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    public static TipoMuelle rellenaTipoMuelle(ResultSet rs, String prefijo) {
        TipoMuelle tipoMuelle = new TipoMuelle();
        try {
            tipoMuelle.setIdTipoMuelle(rs.getInt(prefijo + "idTipoMuelle"));
            tipoMuelle.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tipoMuelle;
    }

}
