/*
 * Lists every row of the TipoInventario table as TipoInventario objects, mapping each row inline
 * by column name through a connection taken from conf. A SQL error is printed, and the rows read
 * before it, possibly none, are returned; the connection is not closed here.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoInventario;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoInventarioController {

    private final Configuracion conf;

    public TipoInventarioController(Configuracion conf) {
        this.conf = conf;
    }

    public List<TipoInventario> getTiposInventario() {
        List<TipoInventario> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM TipoInventario")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    TipoInventario ti = new TipoInventario();
                    ti.setIdTipoInventario(rs.getInt("idTipoInventario"));
                    // JDBC matches column names case-insensitively, so Descripcion reads the same
                    // column as descripcion.
                    ti.setDescripcion(rs.getString("Descripcion"));
                    l.add(ti);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
}
