/*
 * Lists all TipoMvto rows, mapping each through the static rellenaTipoMvto. Its prefijo selects
 * between plain column names and the tmvto-prefixed aliases defined by SQL_TIPO_MVTO. A SQL error
 * is printed, and the rows read before it are returned.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoMvto;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoMvtoController {
    /**
     * Each alias is tmvto plus the column name, such as tmvtodescripcion, so rellenaTipoMvto(rs,
     * "tmvto") reads it. The trailing newline keeps a following FROM on its own line.
     */
    public static final String SQL_TIPO_MVTO
            = "tmvto.idTipoMvto as tmvtoidTipoMvto, tmvto.descripcion as tmvtodescripcion \n";
    private final Configuracion conf;

    public TipoMvtoController(Configuracion conf) {
        this.conf = conf;
    }

    public List<TipoMvto> getTiposMvto() {
        List<TipoMvto> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * \n"
                + "from TipoMvto ")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaTipoMvto(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    public static TipoMvto rellenaTipoMvto(ResultSet rs, String prefijo) {
        TipoMvto tipoMvto = new TipoMvto();
        try {
            tipoMvto.setIdTipoMvto(rs.getInt(prefijo + "idTipoMvto"));
            tipoMvto.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tipoMvto;
    }
}
