/*
 * Lists centre types from TipoCentro through the connection in the given Configuracion, mapping
 * each row with the static rellenaTipoCentro. Errors are printed and swallowed.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoCentro;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoCentroController{
    
    private Configuracion conf;

    public TipoCentroController(Configuracion conf) {
        this.conf = conf;
    }
    
    public List<TipoCentro> getTiposCentro(){
        List<TipoCentro> tiposCentro = new ArrayList<>();
        String sql="SELECT * FROM TipoCentro";
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        tiposCentro.add(rellenaTipoCentro(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println("getTiposCentro -> "+e.getMessage());
        }
        return tiposCentro;
    }
    
    /**
     * Reads descripcion before idTipoCentro, so if the descripcion column fails, the id is never
     * read and stays unset. prefijo lets it read columns aliased with a prefix, though
     * getTiposCentro passes an empty one.
     */
    public static TipoCentro rellenaTipoCentro(ResultSet rs, String prefijo){
        TipoCentro tipoCentro = new TipoCentro();
        try {
            tipoCentro.setDescripcion(rs.getString(prefijo + "descripcion"));
            tipoCentro.setIdTipoCentro(rs.getInt(prefijo + "idTipoCentro"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tipoCentro;
    }
}
