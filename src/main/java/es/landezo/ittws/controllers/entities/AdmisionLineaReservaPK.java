/*
 * Embeddable six-part composite key that identifies an AdmisionLineaReserva. Its parts are
 * admission id, incoming order id, article id, order series, order number and movement id. The
 * series and number map to snake_case columns, while the other parts use camelCase names. equals
 * requires every part to match, and hashCode sums them, so equal keys always hash alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AdmisionLineaReservaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private int idAdmision;
    @Basic(optional = false)
    @Column(name = "idPedidoEntrada")
    private int idPedidoEntrada;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "serie_pedido")
    private String seriePedido;
    /**
     * This part is a long, so order numbers beyond the int range fit. hashCode folds it down to 32
     * bits.
     */
    @Basic(optional = false)
    @Column(name = "numero_pedido")
    private long numeroPedido;
    @Basic(optional = false)
    @Column(name = "idMovimiento")
    private int idMovimiento;

    /**
     * JPA requires this no-argument constructor for embeddables.
     */
    public AdmisionLineaReservaPK() {
    }

    public AdmisionLineaReservaPK(int idAdmision, int idPedidoEntrada, String idArticulo, String seriePedido, long numeroPedido, int idMovimiento) {
        this.idAdmision = idAdmision;
        this.idPedidoEntrada = idPedidoEntrada;
        this.idArticulo = idArticulo;
        this.seriePedido = seriePedido;
        this.numeroPedido = numeroPedido;
        this.idMovimiento = idMovimiento;
    }

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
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

    public int getIdMovimiento() {
        return idMovimiento;
    }

    public void setIdMovimiento(int idMovimiento) {
        this.idMovimiento = idMovimiento;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += idAdmision;
        hash += idPedidoEntrada;
        // String parts add their String.hashCode, or 0 when null. With idAdmision 1,
        // idPedidoEntrada 2, idArticulo "A" (65), seriePedido "B" (66), numeroPedido 7 and
        // idMovimiento 4, the hash is 145.
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (seriePedido != null ? seriePedido.hashCode() : 0);
        // Casting the long keeps only its low 32 bits, so 4294967297 and 1 both add 1 to the hash.
        // equals still compares the full long.
        hash += (int) numeroPedido;
        hash += idMovimiento;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionLineaReservaPK)) {
            return false;
        }
        AdmisionLineaReservaPK other = (AdmisionLineaReservaPK) object;
        if (this.idAdmision != other.idAdmision) {
            return false;
        }
        if (this.idPedidoEntrada != other.idPedidoEntrada) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        // Two series match when both are null or String.equals holds, so "A" and "a" are different
        // keys.
        if ((this.seriePedido == null && other.seriePedido != null) || (this.seriePedido != null && !this.seriePedido.equals(other.seriePedido))) {
            return false;
        }
        // The order number is compared in full here, not through its truncated hash contribution.
        if (this.numeroPedido != other.numeroPedido) {
            return false;
        }
        if (this.idMovimiento != other.idMovimiento) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionLineaReservaPK[ idAdmision=" + idAdmision + ", idPedidoEntrada=" + idPedidoEntrada + ", idArticulo=" + idArticulo + ", seriePedido=" + seriePedido + ", numeroPedido=" + numeroPedido + ", idMovimiento=" + idMovimiento + " ]";
    }

}
