/*
 * Reads transport agency types from TipoAgenciaTransporte through the connection held by the given
 * Configuracion, either one by id or all ordered by id. Each row is mapped by the static
 * rellenaTipoAgenciaTransporte. SQL errors are printed and swallowed rather than thrown.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoAgenciaTransporte;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoAgenciaTransporteController {

    private final Configuracion conf;

    public TipoAgenciaTransporteController(Configuracion conf) {
        this.conf = conf;
    }

    // Devuelve el tipo de agencia de transporte por el idTipoAgenciaTransporte
    public TipoAgenciaTransporte getTipoAgenciaTransporte(final int id) {
        TipoAgenciaTransporte tipoAgenciaTransporte = null;
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    " select tat.* "
                  + " from TipoAgenciaTransporte tat "
                  + " where tat.idTipoAgenciaTransporte = ? ")) {
                st.setInt(1, id);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        tipoAgenciaTransporte = rellenaTipoAgenciaTransporte(rs, "");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return tipoAgenciaTransporte;
    }

    // Devuelve los tipos de agencia transporte
    public List<TipoAgenciaTransporte> getTipoAgenciaTransporte() {
        List<TipoAgenciaTransporte> tiposAgenciaTransporte = new ArrayList<>();
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    " select tat.* "
                  + " from TipoAgenciaTransporte tat "
                  + " order by tat.idTipoAgenciaTransporte ")) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        tiposAgenciaTransporte.add(rellenaTipoAgenciaTransporte(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tiposAgenciaTransporte;
    }

    // Metodo que rellena un tipo de agencia de transporte
    public static TipoAgenciaTransporte rellenaTipoAgenciaTransporte(final ResultSet rs, final String prefijo) {
        final TipoAgenciaTransporte tipoAgenciaTransporte = new TipoAgenciaTransporte();
        try {
            tipoAgenciaTransporte.setIdTipoAgenciaTransporte(rs.getInt(prefijo + "idTipoAgenciaTransporte"));
            tipoAgenciaTransporte.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tipoAgenciaTransporte;
    }
}
