/*
 * Maps the single-column licencia_aplicaciones table: the aplicacion string is both the only data
 * and the primary key, so equality, hashing and toString all reduce to that string.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "licencia_aplicaciones")
@NamedQueries({@NamedQuery(name = "LicenciaAplicaciones.findAll", query = "SELECT l FROM LicenciaAplicaciones l")})
public class LicenciaAplicaciones implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key is not generated, so the caller supplies it, and two rows cannot share the same
    // aplicacion value.
    @Id
    @Basic(optional = false)
    @Column(name = "aplicacion")
    private String aplicacion;

    public LicenciaAplicaciones() {
    }

    public LicenciaAplicaciones(String aplicacion) {
        this.aplicacion = aplicacion;
    }

    public String getAplicacion() {
        return aplicacion;
    }

    public void setAplicacion(String aplicacion) {
        this.aplicacion = aplicacion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Uses String.hashCode, so equal names hash alike, and a null key hashes to 0.
        hash += (aplicacion != null ? aplicacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof LicenciaAplicaciones)) {
            return false;
        }
        LicenciaAplicaciones other = (LicenciaAplicaciones) object;
        // The comparison is case-sensitive, so "A" and "a" are different entities, while two null
        // keys compare equal.
        if ((this.aplicacion == null && other.aplicacion != null) || (this.aplicacion != null && !this.aplicacion.equals(other.aplicacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.LicenciaAplicaciones[ aplicacion=" + aplicacion + " ]";
    }
    
}
