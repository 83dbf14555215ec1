/*
 * Embeddable two-part key of admission id and movement id, used by AdmisionMovimiento. It is
 * compared field by field and hashed as the sum of the two ids.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AdmisionMovimientoPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private int idAdmision;
    @Basic(optional = false)
    @Column(name = "idMovimiento")
    private int idMovimiento;

    /**
     * JPA needs this no-argument constructor to build the key from a row.
     */
    public AdmisionMovimientoPK() {
    }

    public AdmisionMovimientoPK(int idAdmision, int idMovimiento) {
        this.idAdmision = idAdmision;
        this.idMovimiento = idMovimiento;
    }

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public int getIdMovimiento() {
        return idMovimiento;
    }

    public void setIdMovimiento(int idMovimiento) {
        this.idMovimiento = idMovimiento;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Plain sum. (3, 5) and (5, 3) both hash to 8, and equals then tells them apart by
        // comparing each id in turn. Very large ids wrap around in int arithmetic.
        hash += idAdmision;
        hash += idMovimiento;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionMovimientoPK)) {
            return false;
        }
        AdmisionMovimientoPK other = (AdmisionMovimientoPK) object;
        // Two keys are equal only when both ids match. There is no null case because both parts
        // are primitives.
        if (this.idAdmision != other.idAdmision) {
            return false;
        }
        if (this.idMovimiento != other.idMovimiento) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionMovimientoPK[ idAdmision=" + idAdmision + ", idMovimiento=" + idMovimiento + " ]";
    }
    
}
