/*
 * Composite primary key embedded in ExpedicionContenedor, pairing an integer expedicion id with an
 * sscc string mapped to the idExpedicion and sscc columns. Both parts feed equals and hashCode,
 * which is how JPA and hashed collections tell containers apart.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ExpedicionContenedorPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private int idExpedicion;
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;

    /**
     * No-argument constructor needed for JPA to build the key when reading rows.
     */
    public ExpedicionContenedorPK() {
    }

    public ExpedicionContenedorPK(int idExpedicion, String sscc) {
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
        // Sums the id and the sscc hash with plain int addition, which wraps on overflow; e.g.
        // idExpedicion 5 with a null sscc hashes to 5.
        int hash = 0;
        hash += idExpedicion;
        hash += (sscc != null ? sscc.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ExpedicionContenedorPK)) {
            return false;
        }
        ExpedicionContenedorPK other = (ExpedicionContenedorPK) object;
        if (this.idExpedicion != other.idExpedicion) {
            return false;
        }
        // A null sscc equals only another null sscc; otherwise String.equals decides, so case and
        // spacing must match exactly.
        if ((this.sscc == null && other.sscc != null) || (this.sscc != null && !this.sscc.equals(other.sscc))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ExpedicionContenedorPK[ idExpedicion=" + idExpedicion + ", sscc=" + sscc + " ]";
    }
}
