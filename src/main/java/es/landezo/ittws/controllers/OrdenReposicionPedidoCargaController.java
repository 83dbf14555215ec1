/*
 * Lists the outbound orders linked to one replenishment order, along with their order type,
 * customer and customer site. One query joins the link table to PedidoSalida and then to the
 * lookup tables. Each row becomes an OrdenReposicionPedidoCarga whose nested entities carry only
 * an id and a display field. On a SQL error the message is printed and the rows read so far are
 * returned.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoPedido;
import es.landezo.ittws.controllers.entities.custom.OrdenReposicionPedidoCarga;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OrdenReposicionPedidoCargaController {

    private final Configuracion conf;

    /**
     * Constructora de la clase
     *
     * @param conf Configuración de acceso al WS
     */
    public OrdenReposicionPedidoCargaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtiene los pedidos de una orden de reposición
     *
     * @param idOrdenReposicion Orden de reposición a buscar
     * @return Lista de orden reposición pedido carga
     */
    public List<OrdenReposicionPedidoCarga> getPedidosOrdenRecogida(int idOrdenReposicion) {
        List<OrdenReposicionPedidoCarga> l = new ArrayList<>();
        try {
            // PedidoSalida is joined with INNER JOIN, so links to a missing order are dropped. The
            // type, customer and site use LEFT JOIN, and the site must match both idTercero and
            // idTerceroCentro.
            String sql = "SELECT ORPC.idCarga, ORPC.idPedidoSalida, PS.fecha, PS.fechaServicio, \n"
                    + "if(PS.numero <> 0, concat_ws(' ', PS.serie, PS.numero), '') as serie_numero, PS.su_pedido, \n"
                    + "TP.descripcion as tipo_pedido, TP.idTipoPedido, \n"
                    + "T.razon_social as nombre_cliente,T.idTercero, TC.idTerceroCentro, \n"
                    + "TC.nombre as nombre_cliente_centro \n"
                    + "FROM OrdenReposicionPedidoCarga ORPC\n"
                    + "INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = ORPC.idPedidoSalida \n"
                    + "LEFT JOIN TipoPedido TP on TP.idTipoPedido = PS.idTipoPedido \n"
                    + "LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n"
                    + "LEFT JOIN TerceroCentro TC on TC.idTercero = PS.idTercero \n"
                    + "AND TC.idTerceroCentro = PS.idTerceroCentro \n"
                    + "WHERE ORPC.idOrdenReposicion = " + idOrdenReposicion;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    OrdenReposicionPedidoCarga orpc = new OrdenReposicionPedidoCarga();

                    orpc.setIdCarga(rs.getInt("idCarga"));
                    orpc.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                    orpc.getPedidoSalida().setFecha(rs.getDate("fecha"));
                    orpc.getPedidoSalida().setFechaServicio(rs.getDate("fechaServicio"));
                    // The serie field receives the combined series and number, for example serie
                    // 'A' with numero 15 gives "A 15". When numero is 0, it receives an empty
                    // string.
                    orpc.getPedidoSalida().setSerie(rs.getString("serie_numero"));
                    orpc.getPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                    // When a LEFT JOIN finds no row, getInt and getLong return 0, so the nested
                    // TipoPedido, Tercero or TerceroCentro is built with id 0 and a null text.
                    orpc.setTipoPedido(new TipoPedido(rs.getInt("idTipoPedido")));
                    orpc.getTipoPedido().setDescripcion(rs.getString("tipo_pedido"));
                    orpc.setTercero(new Tercero(rs.getLong("idTercero")));
                    orpc.getTercero().setRazonSocial(rs.getString("nombre_cliente"));
                    orpc.setTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                    orpc.getTerceroCentro().setNombre(rs.getString("nombre_cliente_centro"));

                    l.add(orpc);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

}
