/*
 * Loads every packaging type from ArticuloTipoEmbalaje as id and description pairs, preparing the
 * query on the connection held by the Configuracion given to the constructor. A SQL failure is
 * printed, and the list gathered so far, possibly empty, is returned.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloTipoEmbalaje;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArticuloTipoEmbalajeController {

    private Configuracion conf;

    public ArticuloTipoEmbalajeController(Configuracion conf) {
        this.conf = conf;
    }
    
    public List<ArticuloTipoEmbalaje> getArticuloTiposEmbalaje() {
        List<ArticuloTipoEmbalaje> l = new ArrayList<>();
        String sql
                = "SELECT * FROM ArticuloTipoEmbalaje";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(new ArticuloTipoEmbalaje((rs.getInt("idArticuloTipoEmbalaje")),rs.getString("descripcion")));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
}
