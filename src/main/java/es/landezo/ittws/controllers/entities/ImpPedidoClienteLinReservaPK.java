/*
 * Embeddable three-column key made of an int line id, a String series and a long number, all
 * declared non-optional. equals compares all three fields. hashCode adds them into one int, so it
 * stays consistent with equals.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ImpPedidoClienteLinReservaPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idImpPedidoClienteLin")
    private int idImpPedidoClienteLin;
    @Basic(optional = false)
    @Column(name = "serie_pedido")
    private String seriePedido;
    @Basic(optional = false)
    @Column(name = "numero_pedido")
    private long numeroPedido;

    /**
     * JPA needs a no-argument constructor. It leaves the fields at 0, null and 0.
     */
    public ImpPedidoClienteLinReservaPK() {
    }

    public ImpPedidoClienteLinReservaPK(int idImpPedidoClienteLin, String seriePedido, long numeroPedido) {
        this.idImpPedidoClienteLin = idImpPedidoClienteLin;
        this.seriePedido = seriePedido;
        this.numeroPedido = numeroPedido;
    }

    public int getIdImpPedidoClienteLin() {
        return idImpPedidoClienteLin;
    }

    public void setIdImpPedidoClienteLin(int idImpPedidoClienteLin) {
        this.idImpPedidoClienteLin = idImpPedidoClienteLin;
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
        int hash = 0;
        hash += idImpPedidoClienteLin;
        hash += (seriePedido != null ? seriePedido.hashCode() : 0);
        // The cast keeps only the low 32 bits of numeroPedido. For example, 4294967297L
        // contributes 1, the same as number 1, although equals still compares the full long.
        hash += (int) numeroPedido;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoClienteLinReservaPK)) {
            return false;
        }
        ImpPedidoClienteLinReservaPK other = (ImpPedidoClienteLinReservaPK) object;
        if (this.idImpPedidoClienteLin != other.idImpPedidoClienteLin) {
            return false;
        }
        // Two null series count as equal; a null and a non-null series do not.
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
        return "es.landezo.ittws.controllers.entities.ImpPedidoClienteLinReservaPK[ idImpPedidoClienteLin=" + idImpPedidoClienteLin + ", seriePedido=" + seriePedido + ", numeroPedido=" + numeroPedido + " ]";
    }
    
}
