/*
 * Four-part composite key (idCentro, seriePedido, numeroPedido and idArticulo) embedded as the
 * identity of LineaReservaObsoleta. Being Serializable with value-based equals and hashCode lets
 * JPA compare and cache keys by their contents rather than by object identity. All four parts are
 * marked non-optional.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class LineaReservaObsoletaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    /**
     * The Java name seriePedido maps to column serie_pedido, and numeroPedido to numero_pedido;
     * JPQL uses the field names, while native SQL uses the column names.
     */
    @Basic(optional = false)
    @Column(name = "serie_pedido")
    private String seriePedido;
    @Basic(optional = false)
    @Column(name = "numero_pedido")
    private int numeroPedido;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    public LineaReservaObsoletaPK() {
    }

    public LineaReservaObsoletaPK(int idCentro, String seriePedido, int numeroPedido, String idArticulo) {
        this.idCentro = idCentro;
        this.seriePedido = seriePedido;
        this.numeroPedido = numeroPedido;
        this.idArticulo = idArticulo;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getSeriePedido() {
        return seriePedido;
    }

    public void setSeriePedido(String seriePedido) {
        this.seriePedido = seriePedido;
    }

    public int getNumeroPedido() {
        return numeroPedido;
    }

    public void setNumeroPedido(int numeroPedido) {
        this.numeroPedido = numeroPedido;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    @Override
    public int hashCode() {
        // Adds the four parts with wrapping int arithmetic; e.g. idCentro 3, numeroPedido 100 and
        // null Strings give 103, and idCentro 100 with numeroPedido 3 gives the same 103. That
        // collision is allowed because equals compares each part separately.
        int hash = 0;
        hash += idCentro;
        hash += (seriePedido != null ? seriePedido.hashCode() : 0);
        hash += numeroPedido;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof LineaReservaObsoletaPK)) {
            return false;
        }
        LineaReservaObsoletaPK other = (LineaReservaObsoletaPK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        // A null seriePedido only matches another null; idArticulo below follows the same rule.
        if ((this.seriePedido == null && other.seriePedido != null) || (this.seriePedido != null && !this.seriePedido.equals(other.seriePedido))) {
            return false;
        }
        if (this.numeroPedido != other.numeroPedido) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.LineaReservaObsoletaPK[ idCentro=" + idCentro + ", seriePedido=" + seriePedido + ", numeroPedido=" + numeroPedido + ", idArticulo=" + idArticulo + " ]";
    }
    
}
