/*
 * JPA entity for table ImpPedidoClienteLinSSCC whose rows carry no columns beyond their key, made
 * of a line id and an sscc string. A read-only many-to-one to ImpPedidoClienteLin maps onto the
 * key's line-id column, so the stored value always comes from the key. Equality, hashing and
 * toString delegate to that key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ImpPedidoClienteLinSSCC")
@NamedQueries({
    // findAll returns every row with no filter or ordering.
    @NamedQuery(name = "ImpPedidoClienteLinSSCC.findAll", query = "SELECT i FROM ImpPedidoClienteLinSSCC i")})
public class ImpPedidoClienteLinSSCC implements Serializable {
    private static final long serialVersionUID = 1L;
    // The whole identity, and the only stored data, of this entity is this two-field key.
    @EmbeddedId
    protected ImpPedidoClienteLinSSCCPK impPedidoClienteLinSSCCPK;
    // This shares column idImpPedidoClienteLin with the key and is insertable=false,
    // updatable=false. Assigning a line here does not write the column; the key's line id must
    // match it.
    @JoinColumn(name = "idImpPedidoClienteLin", referencedColumnName = "idimpPedidoClienteLin", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private ImpPedidoClienteLin impPedidoClienteLin;

    public ImpPedidoClienteLinSSCC() {
    }

    public ImpPedidoClienteLinSSCC(ImpPedidoClienteLinSSCCPK impPedidoClienteLinSSCCPK) {
        this.impPedidoClienteLinSSCCPK = impPedidoClienteLinSSCCPK;
    }

    // Builds the key from its two parts. The ImpPedidoClienteLin relation stays null and is only
    // needed for navigation.
    public ImpPedidoClienteLinSSCC(int idImpPedidoClienteLin, String sscc) {
        this.impPedidoClienteLinSSCCPK = new ImpPedidoClienteLinSSCCPK(idImpPedidoClienteLin, sscc);
    }

    public ImpPedidoClienteLinSSCCPK getImpPedidoClienteLinSSCCPK() {
        return impPedidoClienteLinSSCCPK;
    }

    public void setImpPedidoClienteLinSSCCPK(ImpPedidoClienteLinSSCCPK impPedidoClienteLinSSCCPK) {
        this.impPedidoClienteLinSSCCPK = impPedidoClienteLinSSCCPK;
    }

    public ImpPedidoClienteLin getImpPedidoClienteLin() {
        return impPedidoClienteLin;
    }

    public void setImpPedidoClienteLin(ImpPedidoClienteLin impPedidoClienteLin) {
        this.impPedidoClienteLin = impPedidoClienteLin;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is delegated to the key, and a null key gives 0.
        hash += (impPedidoClienteLinSSCCPK != null ? impPedidoClienteLinSSCCPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoClienteLinSSCC)) {
            return false;
        }
        ImpPedidoClienteLinSSCC other = (ImpPedidoClienteLinSSCC) object;
        // Equality is decided by ImpPedidoClienteLinSSCCPK.equals. Two instances with null keys
        // count as equal.
        if ((this.impPedidoClienteLinSSCCPK == null && other.impPedidoClienteLinSSCCPK != null) || (this.impPedidoClienteLinSSCCPK != null && !this.impPedidoClienteLinSSCCPK.equals(other.impPedidoClienteLinSSCCPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpPedidoClienteLinSSCC[ impPedidoClienteLinSSCCPK=" + impPedidoClienteLinSSCCPK + " ]";
    }
    
}
