/*
 * Embeddable four-part key for PedidoSalidaLineaReserva. It combines the line's idPedidoSalida and
 * idArticulo with seriePedido and numeroPedido. Equality requires all four parts to match, and the
 * hash adds up all four, so the key can serve as the entity's identity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PedidoSalidaLineaReservaPK implements Serializable {
    /**
     * idPedidoSalida and idArticulo use the same column names as PedidoSalidaLineaPK, which lets
     * the reservation's join columns reuse them.
     */
    @Basic(optional = false)
    @Column(name = "idPedidoSalida")
    private int idPedidoSalida;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "serie_pedido")
    private String seriePedido;
    @Basic(optional = false)
    @Column(name = "numero_pedido")
    private long numeroPedido;

    public PedidoSalidaLineaReservaPK() {
    }

    public PedidoSalidaLineaReservaPK(int idPedidoSalida, String idArticulo, String seriePedido, long numeroPedido) {
        this.idPedidoSalida = idPedidoSalida;
        this.idArticulo = idArticulo;
        this.seriePedido = seriePedido;
        this.numeroPedido = numeroPedido;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getSeriePedido() {
        return seriePedido;
    }

    public void setSeriePedido(String seriePedido) {
        this.seriePedido = seriePedido;
    }

    public long getNumeroPedido() {
        return numeroPedido;
    }

    public void setNumeroPedido(long numeroPedido) {
        this.numeroPedido = numeroPedido;
    }

    @Override
    public int hashCode() {
        // Sums the four parts. For example, (5, "A", "B", 10) gives 5 + 65 + 66 + 10 = 146.
        int hash = 0;
        hash += idPedidoSalida;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (seriePedido != null ? seriePedido.hashCode() : 0);
        // The cast keeps only the low 32 bits, so numeroPedido 4294967297 adds 1, the same as
        // numeroPedido 1. Those keys share a hash, but equals still tells them apart.
        hash += (int) numeroPedido;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoSalidaLineaReservaPK)) {
            return false;
        }
        PedidoSalidaLineaReservaPK other = (PedidoSalidaLineaReservaPK) object;
        // Each part must match. Numbers are compared with !=, and strings with String.equals,
        // where null matches only null.
        if (this.idPedidoSalida != other.idPedidoSalida) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.seriePedido == null && other.seriePedido != null) || (this.seriePedido != null && !this.seriePedido.equals(other.seriePedido))) {
            return false;
        }
        if (this.numeroPedido != other.numeroPedido) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PedidoSalidaLineaReservaPK[ idPedidoSalida=" + idPedidoSalida + ", idArticulo=" + idArticulo + ", seriePedido=" + seriePedido + ", numeroPedido=" + numeroPedido + " ]";
    }

}
