/*
 * Composite key embedded in IncidenciaAdmisionCorreo, pairing the int incidence id with the correo
 * string and comparing both by value so the persistence context can match rows to instances.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class IncidenciaAdmisionCorreoPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idIncidenciaAdmision")
    private int idIncidenciaAdmision;
    @Basic(optional = false)
    @Column(name = "correo")
    private String correo;

    /**
     * No-argument constructor needed by JPA to instantiate the embeddable when reading rows.
     */
    public IncidenciaAdmisionCorreoPK() {
    }

    public IncidenciaAdmisionCorreoPK(int idIncidenciaAdmision, String correo) {
        this.idIncidenciaAdmision = idIncidenciaAdmision;
        this.correo = correo;
    }

    public int getIdIncidenciaAdmision() {
        return idIncidenciaAdmision;
    }

    public void setIdIncidenciaAdmision(int idIncidenciaAdmision) {
        this.idIncidenciaAdmision = idIncidenciaAdmision;
    }

    public String getCorreo() {
        return correo;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the id plus the string's hash, wrapping on int overflow; for example id 7
        // with a null correo hashes to 7.
        hash += idIncidenciaAdmision;
        hash += (correo != null ? correo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IncidenciaAdmisionCorreoPK)) {
            return false;
        }
        IncidenciaAdmisionCorreoPK other = (IncidenciaAdmisionCorreoPK) object;
        // The id is a primitive, so a key whose id was never set compares as 0.
        if (this.idIncidenciaAdmision != other.idIncidenciaAdmision) {
            return false;
        }
        // Two null correos match; otherwise String.equals applies, so the comparison is
        // case-sensitive.
        if ((this.correo == null && other.correo != null) || (this.correo != null && !this.correo.equals(other.correo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.IncidenciaAdmisionCorreoPK[ idIncidenciaAdmision=" + idIncidenciaAdmision + ", correo=" + correo + " ]";
    }
    
}
