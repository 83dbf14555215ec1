/*
 * Holds the three-column composite key embedded in ImpPedidoProveedorLinRecibido: order line id,
 * admission id and lot text, all mapped as non-optional columns. Equality and hashing cover all
 * three fields, so the provider and hash-based collections can match rows by value.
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
public class ImpPedidoProveedorLinRecibidoPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idImpPedidoProveedorLin")
    private int idImpPedidoProveedorLin;
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private int idAdmision;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;

    /**
     * JPA needs this no-argument constructor to build instances before filling the fields; it
     * leaves both ids at 0 and lote null.
     */
    public ImpPedidoProveedorLinRecibidoPK() {
    }

    public ImpPedidoProveedorLinRecibidoPK(int idImpPedidoProveedorLin, int idAdmision, String lote) {
        this.idImpPedidoProveedorLin = idImpPedidoProveedorLin;
        this.idAdmision = idAdmision;
        this.lote = lote;
    }

    public int getIdImpPedidoProveedorLin() {
        return idImpPedidoProveedorLin;
    }

    public void setIdImpPedidoProveedorLin(int idImpPedidoProveedorLin) {
        this.idImpPedidoProveedorLin = idImpPedidoProveedorLin;
    }

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    /**
     * Adds the two ids and the lot hash; the int sums wrap on overflow without error. Keys such as
     * (1, 2, "A") and (2, 1, "A") share a hash, but equals still tells them apart.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idImpPedidoProveedorLin;
        hash += idAdmision;
        hash += (lote != null ? lote.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ImpPedidoProveedorLinRecibidoPK)) {
            return false;
        }
        ImpPedidoProveedorLinRecibidoPK other = (ImpPedidoProveedorLinRecibidoPK) object;
        if (this.idImpPedidoProveedorLin != other.idImpPedidoProveedorLin) {
            return false;
        }
        if (this.idAdmision != other.idAdmision) {
            return false;
        }
        // Null-safe comparison: two null lots match, while a null lot and a non-null lot do not.
        if ((this.lote == null && other.lote != null) || (this.lote != null && !this.lote.equals(other.lote))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpPedidoProveedorLinRecibidoPK[ idImpPedidoProveedorLin=" + idImpPedidoProveedorLin + ", idAdmision=" + idAdmision + ", lote=" + lote + " ]";
    }
}
