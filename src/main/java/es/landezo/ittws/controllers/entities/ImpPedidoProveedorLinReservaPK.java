/*
 * Defines the composite key of ImpPedidoProveedorLinReserva: order line id, order series text and
 * order number, each mapped to a non-optional column. Value-based equals and hashCode over all
 * three fields let the provider and hash collections treat two key objects with the same values as
 * one row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave plural
 *
 */
@Embeddable
public class ImpPedidoProveedorLinReservaPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idImpPedidoProveedorLin")
    private int idImpPedidoProveedorLin;
    @Basic(optional = false)
    @Column(name = "serie_pedido")
    private String seriePedido;
    @Basic(optional = false)
    @Column(name = "numero_pedido")
    private long numeroPedido;

    /**
     * Needed by JPA; leaves the id and number at 0 and the series null until they are set.
     */
    public ImpPedidoProveedorLinReservaPK() {
    }

    public ImpPedidoProveedorLinReservaPK(int idImpPedidoProveedorLin, String seriePedido, long numeroPedido) {
        this.idImpPedidoProveedorLin = idImpPedidoProveedorLin;
        this.seriePedido = seriePedido;
        this.numeroPedido = numeroPedido;
    }

    public int getIdImpPedidoProveedorLin() {
        return idImpPedidoProveedorLin;
    }

    public void setIdImpPedidoProveedorLin(int idImpPedidoProveedorLin) {
        this.idImpPedidoProveedorLin = idImpPedidoProveedorLin;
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

    /**
     * The long order number is cast to int, keeping only its low 32 bits. For example, 4294967297L
     * contributes 1, the same as 1L, so such keys share a hash; equals compares the full long and
     * still separates them.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idImpPedidoProveedorLin;
        hash += (seriePedido != null ? seriePedido.hashCode() : 0);
        hash += (int) numeroPedido;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ImpPedidoProveedorLinReservaPK)) {
            return false;
        }
        ImpPedidoProveedorLinReservaPK other = (ImpPedidoProveedorLinReservaPK) object;
        if (this.idImpPedidoProveedorLin != other.idImpPedidoProveedorLin) {
            return false;
        }
        // Null-safe series check: two null series match, while null against non-null does not.
        if ((this.seriePedido == null && other.seriePedido != null) || (this.seriePedido != null && !this.seriePedido.equals(other.seriePedido))) {
            return false;
        }
        // Compared as full 64-bit values, unlike in the hash.
        if (this.numeroPedido != other.numeroPedido) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpPedidoProveedorLinReservaPK[ idImpPedidoProveedorLin=" + idImpPedidoProveedorLin + ", seriePedido=" + seriePedido + ", numeroPedido=" + numeroPedido + " ]";
    }
}
