/*
 * Reads and deletes rows of PedidoSalidaBloqueo over the JDBC connection taken from the
 * Configuracion given to the constructor. The read joins each block row to its PedidoSalida, and
 * optionally to the order's Tercero and TerceroCentro, then maps every row into a partly filled
 * PedidoSalida. The delete removes the block rows of one order and reports any failure through a
 * Respuesta. Neither method throws: database errors are printed to standard output.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PedidoSalidaBloqueoController {

    /**
     * Each method fetches its connection through conf when it runs, so this class keeps no
     * connection of its own.
     */
    private final Configuracion conf;

    public PedidoSalidaBloqueoController(Configuracion conf) {
        this.conf = conf;
    }

    public List<PedidoSalida> getPedidosSalidaBloqueoHuecos() {

        List<PedidoSalida> pedidos = new ArrayList<>();

        // Both joins to Tercero and TerceroCentro are LEFT, so an order with no third party or
        // centre still appears, with razon_social and nombre_centro read back as null. The centre
        // must match both idTercero and idTerceroCentro of the order. Rows come back oldest first
        // by the block row's fechaCreacion.
        String sql
                = " SELECT PSB.*,  \n"
                + "         concat_ws(' ', P.serie, P.numero) as serie_numero, P.fecha, P.fechaServicio, \n"
                + "         T.razon_social, TC.nombre as nombre_centro, \n" + Comun.huecoEditado("PSB.", "etiqueta", true, true, "") + " \n"
                + "         FROM PedidoSalidaBloqueo PSB \n"
                + "         INNER JOIN PedidoSalida P ON P.idPedidoSalida = PSB.idPedidoSalida \n"
                + "         LEFT JOIN Tercero T on T.idTercero = P.idTercero \n"
                + "         LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and \n"
                + "         TC.idTerceroCentro = P.idTerceroCentro \n"
                + "         ORDER BY PSB.fechaCreacion ";

        // On an SQLException the message is printed and the rows read so far are returned, so an
        // empty list can mean either no blocks or a failed query.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // One PedidoSalida is built per block row, so an order with several block rows
                    // appears several times. fechaCreacion comes from PSB.*, because no creation
                    // date is selected from PedidoSalida.
                    PedidoSalida ps = new PedidoSalida(rs.getInt("idPedidoSalida"));
                    // concat_ws joins with a space and skips nulls: serie "A" and numero 15 give
                    // "A 15".
                    ps.setSerie(rs.getString("serie_numero"));
                    ps.setFecha(rs.getDate("fecha"));
                    ps.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    ps.setFechaServicio(rs.getDate("fechaServicio"));
                    // The Tercero and TerceroCentro built here carry only their name fields; their
                    // ids stay unset.
                    ps.setIdTercero(new Tercero());
                    ps.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    ps.setIdTerceroCentro(new TerceroCentro());
                    ps.getIdTerceroCentro().setNombre(rs.getString("nombre_centro"));
                    ps.setEtiquetado(rs.getString("etiqueta"));

                    pedidos.add(ps);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return pedidos;
    }

    /**
     * Removes every block row for the order id. Zero matching rows is not an error, and the
     * Respuesta then carries no error. Any failure, including getting the connection, is recorded
     * with respuestaError and printed.
     */
    public Respuesta deletePedidosSalidaBloqueoHuecos(int idPedidoSalida) {
        String funcion = this.getClass().getName() + ".deletePedidosSalidaBloqueoHuecos";

        Respuesta r = new Respuesta();

        PreparedStatement st = null;

        String sql = "delete from PedidoSalidaBloqueo   where idPedidoSalida  = ? ";

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setInt(1, idPedidoSalida);
            st.executeUpdate();

        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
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

}
