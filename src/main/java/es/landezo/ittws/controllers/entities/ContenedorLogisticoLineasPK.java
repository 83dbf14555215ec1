/*
 * Composite key embedded in ContenedorLogisticoLineas, made of container id, shipment id and sscc,
 * all three non-optional columns. Its equals and hashCode give value semantics over all three
 * fields, and the owning entity delegates its own equality to them.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ContenedorLogisticoLineasPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idContenedorLogistico")
    private String idContenedorLogistico;
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private int idExpedicion;
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;

    public ContenedorLogisticoLineasPK() {
    }

    /**
     * Arguments are stored as given, with no null checks. Null parts are handled later by equals
     * and hashCode.
     */
    public ContenedorLogisticoLineasPK(String idContenedorLogistico, int idExpedicion, String sscc) {
        this.idContenedorLogistico = idContenedorLogistico;
        this.idExpedicion = idExpedicion;
        this.sscc = sscc;
    }

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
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
        // Sums the three parts, wrapping on int overflow. For example, container "A" (hash 65),
        // shipment 10 and a null sscc give 65 + 10 + 0 = 75. Different keys can produce the same
        // sum, and equals tells them apart.
        int hash = 0;
        hash += (idContenedorLogistico != null ? idContenedorLogistico.hashCode() : 0);
        hash += idExpedicion;
        hash += (sscc != null ? sscc.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ContenedorLogisticoLineasPK)) {
            return false;
        }
        ContenedorLogisticoLineasPK other = (ContenedorLogisticoLineasPK) object;
        // Strings compare case-sensitively through String.equals, and a null field matches only a
        // null field.
        if ((this.idContenedorLogistico == null && other.idContenedorLogistico != null) || (this.idContenedorLogistico != null && !this.idContenedorLogistico.equals(other.idContenedorLogistico))) {
            return false;
        }
        // This is a primitive comparison. The no-arg constructor leaves this field at 0.
        if (this.idExpedicion != other.idExpedicion) {
            return false;
        }
        // sscc gets the same null-aware, case-sensitive comparison as the container id.
        if ((this.sscc == null && other.sscc != null) || (this.sscc != null && !this.sscc.equals(other.sscc))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ContenedorLogisticoLineasPK[ idContenedorLogistico=" + idContenedorLogistico + ", idExpedicion=" + idExpedicion + ", sscc=" + sscc + " ]";
    }
    
}
