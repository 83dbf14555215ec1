/*
 * Lists the separation groups of a center, excluding any ids passed as a comma-separated string;
 * each excluded id is bound as its own statement parameter. Rows are mapped inline into the key
 * and the description, and SQL errors are only printed, leaving the list built so far.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.SepararPedidoSalida;
import es.landezo.ittws.controllers.entities.SepararPedidoSalidaPK;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SepararPedidosSalidaController {

    private final Configuracion conf;

    public SepararPedidosSalidaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtener las separaciones de pedidos de salida de un centro
     *
     * @param idCentro Centro
     * @param idSeleccionado Lista de ids separados por comas que se excluyen
     * del resultado
     * @return Separaciones de pedidos de salida del centro
     */
    public List<SepararPedidoSalida> getPedidosSalidasCentro(int idCentro, String idSeleccionado) {
        // Stays empty if the query fails before any row is read.
        List<SepararPedidoSalida> lista = new ArrayList<>();

        try {
            String sql = "select * from SepararPedidoSalida where idCentro = " + idCentro;
            String[] ids = null;
            
            // A null value, an empty string and the literal text "null" in any letter case all
            // mean that nothing is excluded and every separation of the center is returned.
            if (idSeleccionado != null &&
                !idSeleccionado.isEmpty() &&
                !idSeleccionado.equalsIgnoreCase("null")) {
                // Un parámetro por cada id excluido
                ids = idSeleccionado.split(",");
                // One placeholder per piece, for example "3, 5" gives "not in (?,?)". Java's split
                // drops trailing empty pieces, so "3,5," also gives two, but "3,,5" yields an
                // empty middle piece that still gets its own placeholder.
                sql += " and idSepararPedidoSalida not in (" + String.join(",", Collections.nCopies(ids.length, "?")) + ") ";
            }            
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                if (ids != null) {
                    // JDBC parameters are numbered from 1, in the same order as the pieces; each
                    // is trimmed and bound with `setString`.
                    for (int i = 0; i < ids.length; i++) {
                        st.setString(i + 1, ids[i].trim());
                    }
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        SepararPedidoSalida sps = new SepararPedidoSalida();
                        // The key is built in constructor order: center first, then separation id.
                        SepararPedidoSalidaPK spsPK = new SepararPedidoSalidaPK(
                                rs.getInt("idCentro"),
                                rs.getInt("idSepararPedidoSalida"));
                        sps.setSepararPedidoSalidaPK(spsPK);
                        sps.setDescripcion(rs.getString("descripcion"));
                        
                        lista.add(sps);
                    }
                }
            }
        } catch (SQLException ex) {
            // The error is only printed, so the caller cannot tell a failure from a center with no
            // remaining separations.
            System.out.println(ex.getMessage());
        }

        return lista;
    }
}
