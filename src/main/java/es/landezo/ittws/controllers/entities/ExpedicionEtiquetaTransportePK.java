/*
 * Embeddable composite key that identifies an ExpedicionEtiquetaTransporte row by the pair
 * idExpedicion and sscc, with value-based equals and hashCode so keys built separately match in
 * the persistence context and in hash collections.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ExpedicionEtiquetaTransportePK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private int idExpedicion;
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;

    public ExpedicionEtiquetaTransportePK() {
    }

    /**
     * Both parts must match a stored row for lookups to find it; the no-arg constructor leaves
     * idExpedicion 0 and sscc null.
     */
    public ExpedicionEtiquetaTransportePK(int idExpedicion, String sscc) {
        this.idExpedicion = idExpedicion;
        this.sscc = sscc;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    @Override
    public int hashCode() {
        // Adds the numeric part to the sscc hash, wrapping on int overflow; for example (7, null)
        // hashes to 7.
        int hash = 0;
        hash += idExpedicion;
        hash += (sscc != null ? sscc.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ExpedicionEtiquetaTransportePK)) {
            return false;
        }
        ExpedicionEtiquetaTransportePK other = (ExpedicionEtiquetaTransportePK) object;
        // Compares the primitive id first, then sscc with String.equals, so any difference in case
        // or whitespace makes keys unequal.
        if (this.idExpedicion != other.idExpedicion) {
            return false;
        }
        if ((this.sscc == null && other.sscc != null) || (this.sscc != null && !this.sscc.equals(other.sscc))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ExpedicionEtiquetaTransportePK[ idExpedicion=" + idExpedicion + ", sscc=" + sscc + " ]";
    }
    
}
