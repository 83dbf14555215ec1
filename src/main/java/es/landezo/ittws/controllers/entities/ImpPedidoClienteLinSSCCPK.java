/*
 * Embeddable two-column key made of an int line id and a String sscc, both declared non-optional.
 * equals compares both fields and hashCode adds them, so equal keys always hash alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ImpPedidoClienteLinSSCCPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idImpPedidoClienteLin")
    private int idImpPedidoClienteLin;
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;

    /**
     * JPA needs a no-argument constructor. It leaves the line id at 0 and sscc null.
     */
    public ImpPedidoClienteLinSSCCPK() {
    }

    public ImpPedidoClienteLinSSCCPK(int idImpPedidoClienteLin, String sscc) {
        this.idImpPedidoClienteLin = idImpPedidoClienteLin;
        this.sscc = sscc;
    }

    public int getIdImpPedidoClienteLin() {
        return idImpPedidoClienteLin;
    }

    public void setIdImpPedidoClienteLin(int idImpPedidoClienteLin) {
        this.idImpPedidoClienteLin = idImpPedidoClienteLin;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    @Override
    public int hashCode() {
        // The hash is a plain sum. For example, line id 4 with a null sscc gives 4, and the int
        // sum may wrap on overflow.
        int hash = 0;
        hash += idImpPedidoClienteLin;
        hash += (sscc != null ? sscc.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoClienteLinSSCCPK)) {
            return false;
        }
        ImpPedidoClienteLinSSCCPK other = (ImpPedidoClienteLinSSCCPK) object;
        if (this.idImpPedidoClienteLin != other.idImpPedidoClienteLin) {
            return false;
        }
        // Two null sscc values count as equal; a null and a non-null value do not.
        if ((this.sscc == null && other.sscc != null) || (this.sscc != null && !this.sscc.equals(other.sscc))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpPedidoClienteLinSSCCPK[ idImpPedidoClienteLin=" + idImpPedidoClienteLin + ", sscc=" + sscc + " ]";
    }
    
}
