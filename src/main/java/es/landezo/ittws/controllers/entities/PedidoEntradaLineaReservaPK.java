/*
 * Embeddable four-part key for a reservation: entry-order id and article id, which also identify
 * the parent line, plus order series and order number. All four columns are mandatory, equals
 * checks every one of them, and hashCode sums their hashes, so each part takes part in identity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PedidoEntradaLineaReservaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idPedidoEntrada")
    private int idPedidoEntrada;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    /**
     * idPedidoEntrada and idArticulo above are the same columns the reservation's join to its line
     * reads, so changing them here changes which line the row belongs to.
     */
    @Basic(optional = false)
    @Column(name = "serie_pedido")
    private String seriePedido;
    @Basic(optional = false)
    @Column(name = "numero_pedido")
    private long numeroPedido;

    public PedidoEntradaLineaReservaPK() {
    }

    public PedidoEntradaLineaReservaPK(int idPedidoEntrada, String idArticulo, String seriePedido, long numeroPedido) {
        this.idPedidoEntrada = idPedidoEntrada;
        this.idArticulo = idArticulo;
        this.seriePedido = seriePedido;
        this.numeroPedido = numeroPedido;
    }

    public int getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(int idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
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
        // Sums all four parts; the long order number is cast to int, keeping only its low 32 bits,
        // so 4294967297 contributes 1, and keys that differ in numeroPedido only by a multiple of
        // 2^32 hash alike. Equals still separates them because it compares the full long.
        int hash = 0;
        hash += idPedidoEntrada;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (seriePedido != null ? seriePedido.hashCode() : 0);
        hash += (int) numeroPedido;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoEntradaLineaReservaPK)) {
            return false;
        }
        PedidoEntradaLineaReservaPK other = (PedidoEntradaLineaReservaPK) object;
        // Checks the primitive id first, then both Strings null-safely, then the full 64-bit order
        // number; any mismatch returns false at once.
        if (this.idPedidoEntrada != other.idPedidoEntrada) {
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
        return "es.landezo.ittws.controllers.entities.PedidoEntradaLineaReservaPK[ idPedidoEntrada=" + idPedidoEntrada + ", idArticulo=" + idArticulo + ", seriePedido=" + seriePedido + ", numeroPedido=" + numeroPedido + " ]";
    }
}
