/*
 * Composite key value for a row identified by an idEnvio, an idExpedicion and an sscc string,
 * which JPA embeds in an owning entity. All three fields map to non-optional columns, and equals
 * and hashCode compare all three, so keys behave as values in sets, maps and the persistence
 * context.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PropuestaCargaBultoPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idEnvio")
    private int idEnvio;
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private int idExpedicion;
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;

    /**
     * No-argument constructor JPA uses to create the key empty before filling its fields.
     */
    public PropuestaCargaBultoPK() {
    }

    public PropuestaCargaBultoPK(int idEnvio, int idExpedicion, String sscc) {
        this.idEnvio = idEnvio;
        this.idExpedicion = idExpedicion;
        this.sscc = sscc;
    }

    public int getIdEnvio() {
        return idEnvio;
    }

    public void setIdEnvio(int idEnvio) {
        this.idEnvio = idEnvio;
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
        int hash = 0;
        hash += idEnvio;
        hash += idExpedicion;
        hash += (sscc != null ? sscc.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PropuestaCargaBultoPK)) {
            return false;
        }
        PropuestaCargaBultoPK other = (PropuestaCargaBultoPK) object;
        if (this.idEnvio != other.idEnvio) {
            return false;
        }
        if (this.idExpedicion != other.idExpedicion) {
            return false;
        }
        // A null sscc matches only another null sscc; non-null values compare by String content.
        if ((this.sscc == null && other.sscc != null) || (this.sscc != null && !this.sscc.equals(other.sscc))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PropuestaCargaBultoPK[ idEnvio=" + idEnvio + ", idExpedicion=" + idExpedicion + ", sscc=" + sscc + " ]";
    }
    
}
