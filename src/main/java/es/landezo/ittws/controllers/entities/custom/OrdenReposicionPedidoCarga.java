/*
 * Links a carga number to an OrdenReposicion and to the order data around it: the PedidoSalida,
 * its TipoPedido, and a Tercero with a TerceroCentro. Every field moves unchanged through a getter
 * and setter pair. Nothing checks that the five references belong together.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.OrdenReposicion;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoPedido;

public class OrdenReposicionPedidoCarga {
    /**
     * Primitive, so an unset carga reads as 0 rather than null.
     */
    private int idCarga;
    private OrdenReposicion ordenReposicion;
    private PedidoSalida pedidoSalida;
    private TipoPedido tipoPedido;
    private Tercero tercero;
    private TerceroCentro terceroCentro;

    /**
     * Leaves all five references null; callers fill them in through the setters.
     */
    public OrdenReposicionPedidoCarga() {
    }

    public int getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(int idCarga) {
        this.idCarga = idCarga;
    }

    public OrdenReposicion getOrdenReposicion() {
        return ordenReposicion;
    }

    /**
     * Stores the reference given, without copying it.
     */
    public void setOrdenReposicion(OrdenReposicion ordenReposicion) {
        this.ordenReposicion = ordenReposicion;
    }

    public PedidoSalida getPedidoSalida() {
        return pedidoSalida;
    }

    public void setPedidoSalida(PedidoSalida pedidoSalida) {
        this.pedidoSalida = pedidoSalida;
    }

    public TipoPedido getTipoPedido() {
        return tipoPedido;
    }

    public void setTipoPedido(TipoPedido tipoPedido) {
        this.tipoPedido = tipoPedido;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    public TerceroCentro getTerceroCentro() {
        return terceroCentro;
    }

    public void setTerceroCentro(TerceroCentro terceroCentro) {
        this.terceroCentro = terceroCentro;
    }
}
