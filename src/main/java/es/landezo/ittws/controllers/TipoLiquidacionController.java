/*
 * Loads TipoLiquidacion rows, either one by id or the whole table, and maps them with the static
 * rellenaTipoLiquidacion. Its prefijo argument lets the same mapper read plain column names or
 * tl-aliased ones. SQL errors are printed and yield a blank object or the rows read so far.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoLiquidacion;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoLiquidacionController {
    /**
     * Select-list fragment whose aliases match rellenaTipoLiquidacion(rs, "tl"); for example,
     * tl.dias is exposed as tldias.
     */
    public static final String SQL_TIPO_LIQUIDACION
            = "tl.idTipoLiquidacion as tlidTipoLiquidacion, tl.nombre as tlnombre,tl.dias as tldias ";

    private final Configuracion conf;

    public TipoLiquidacionController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * idTipoLiquidacion must be non-null, because unboxing null for setInt throws a
     * NullPointerException, which is not caught here.
     */
    public TipoLiquidacion getTipoLiquidacion(Integer idTipoLiquidacion) {
        TipoLiquidacion l = new TipoLiquidacion();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select \n"
                + "tl.idTipoLiquidacion as tlidTipoLiquidacion, tl.nombre as tlnombre,tl.dias as tldias  \n"
                + "from TipoLiquidacion tl \n"
                + "where tl.idTipoLiquidacion=?")) {
            st.setInt(1, idTipoLiquidacion);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // The query aliases its columns with tl, so prefix "tl" plus "nombre" reads
                    // tlnombre.
                    l = rellenaTipoLiquidacion(rs, "tl");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    public List<TipoLiquidacion> getTiposLiquidacion() {
        List<TipoLiquidacion> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from TipoLiquidacion")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // select * returns unaliased column names, hence the empty prefix.
                    l.add(rellenaTipoLiquidacion(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    public static TipoLiquidacion rellenaTipoLiquidacion(ResultSet rs, String prefijo) {
        TipoLiquidacion tl = new TipoLiquidacion();
        try {
            // The id is read as a short. JDBC getters return 0 for SQL NULL in both the id and
            // dias.
            tl.setIdTipoLiquidacion(rs.getShort(prefijo + "idTipoLiquidacion"));
            tl.setNombre(rs.getString(prefijo + "nombre"));
            tl.setDias(rs.getInt(prefijo + "dias"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tl;
    }
}
