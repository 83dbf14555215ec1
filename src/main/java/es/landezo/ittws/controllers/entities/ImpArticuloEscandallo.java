/*
 * Maps one row of the ImpArticuloEscandallo table, identified by the two-string key in
 * ImpArticuloEscandalloPK, and holds a decimal cantidad and a many-to-one link to ImpArticulo. The
 * idImpArticulo column is part of the key and is also the join column for that link. Only the key
 * writes that column, so the key has to be set and kept in step with impArticulo. Identity for
 * equals, hashCode and toString comes from the key alone, and the work is handed to the key class.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ImpArticuloEscandallo")
@NamedQueries({
    // Loads every row of the table with no filter or ordering.
    @NamedQuery(name = "ImpArticuloEscandallo.findAll", query = "SELECT i FROM ImpArticuloEscandallo i")})
public class ImpArticuloEscandallo implements Serializable {

    private static final long serialVersionUID = 1L;
    // Composite key whose idImpArticulo and idImpArticuloOrigen columns together identify the row.
    @EmbeddedId
    protected ImpArticuloEscandalloPK impArticuloEscandalloPK;
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    // Read-only on the join column: with insertable and updatable both false, assigning a
    // different ImpArticulo does not change the stored idImpArticulo, which is written only
    // through the key.
    @JoinColumn(name = "idImpArticulo", referencedColumnName = "idImpArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private ImpArticulo impArticulo;

    public ImpArticuloEscandallo() {
    }

    // Leaves cantidad null although its column is marked non-optional, so it must be set before
    // the row is persisted.
    public ImpArticuloEscandallo(ImpArticuloEscandalloPK impArticuloEscandalloPK) {
        this.impArticuloEscandalloPK = impArticuloEscandalloPK;
    }

    public ImpArticuloEscandallo(ImpArticuloEscandalloPK impArticuloEscandalloPK, BigDecimal cantidad) {
        this.impArticuloEscandalloPK = impArticuloEscandalloPK;
        this.cantidad = cantidad;
    }

    public ImpArticuloEscandallo(String idImpArticulo, String idImpArticuloOrigen) {
        this.impArticuloEscandalloPK = new ImpArticuloEscandalloPK(idImpArticulo, idImpArticuloOrigen);
    }

    public ImpArticuloEscandalloPK getImpArticuloEscandalloPK() {
        return impArticuloEscandalloPK;
    }

    public void setImpArticuloEscandalloPK(ImpArticuloEscandalloPK impArticuloEscandalloPK) {
        this.impArticuloEscandalloPK = impArticuloEscandalloPK;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public ImpArticulo getImpArticulo() {
        return impArticulo;
    }

    public void setImpArticulo(ImpArticulo impArticulo) {
        this.impArticulo = impArticulo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hands the work to the key, so two instances with equal keys hash alike whatever their
        // cantidad, and a null key gives 0.
        hash += (impArticuloEscandalloPK != null ? impArticuloEscandalloPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpArticuloEscandallo)) {
            return false;
        }
        ImpArticuloEscandallo other = (ImpArticuloEscandallo) object;
        if ((this.impArticuloEscandalloPK == null && other.impArticuloEscandalloPK != null) || (this.impArticuloEscandalloPK != null && !this.impArticuloEscandalloPK.equals(other.impArticuloEscandalloPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpArticuloEscandallo[ impArticuloEscandalloPK=" + impArticuloEscandalloPK + " ]";
    }
    
}
