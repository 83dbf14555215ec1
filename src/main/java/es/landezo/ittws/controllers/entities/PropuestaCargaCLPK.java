/*
 * Two-part embedded key for PropuestaCargaCL, pairing an int idEnvio with an idContenedorLogistico
 * string. PropuestaCargaCL builds it in its (int, String) constructor and delegates its equals and
 * hashCode here, so these two methods decide entity identity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PropuestaCargaCLPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idEnvio")
    private int idEnvio;
    @Basic(optional = false)
    @Column(name = "idContenedorLogistico")
    private String idContenedorLogistico;

    /**
     * Needed by JPA, which creates the key empty and then sets its fields.
     */
    public PropuestaCargaCLPK() {
    }

    public PropuestaCargaCLPK(int idEnvio, String idContenedorLogistico) {
        this.idEnvio = idEnvio;
        this.idContenedorLogistico = idContenedorLogistico;
    }

    public int getIdEnvio() {
        return idEnvio;
    }

    public void setIdEnvio(int idEnvio) {
        this.idEnvio = idEnvio;
    }

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Sum of idEnvio and the string's hash, wrapping on int overflow; a null
        // idContenedorLogistico adds 0, so (5, null) hashes to 5.
        hash += idEnvio;
        hash += (idContenedorLogistico != null ? idContenedorLogistico.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PropuestaCargaCLPK)) {
            return false;
        }
        PropuestaCargaCLPK other = (PropuestaCargaCLPK) object;
        if (this.idEnvio != other.idEnvio) {
            return false;
        }
        // Strings compare by content through String.equals, and a null idContenedorLogistico
        // equals only another null.
        if ((this.idContenedorLogistico == null && other.idContenedorLogistico != null) || (this.idContenedorLogistico != null && !this.idContenedorLogistico.equals(other.idContenedorLogistico))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PropuestaCargaCLPK[ idEnvio=" + idEnvio + ", idContenedorLogistico=" + idContenedorLogistico + " ]";
    }
    
}
