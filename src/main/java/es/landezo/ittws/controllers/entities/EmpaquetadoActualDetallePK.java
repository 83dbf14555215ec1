/*
 * Three-part composite key for EmpaquetadoActualDetalle: two int ids and an sscc String. Every
 * field takes part in both equals and hashCode, so two keys match only when all three agree.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class EmpaquetadoActualDetallePK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idEmpaquetadoActual")
    private int idEmpaquetadoActual;
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private int idExpedicion;
    /**
     * Compared with String.equals, so the exact characters matter.
     */
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;

    public EmpaquetadoActualDetallePK() {
    }

    /**
     * Used by the three-argument EmpaquetadoActualDetalle constructor; the sscc is stored as
     * given, with no trimming or checks.
     */
    public EmpaquetadoActualDetallePK(int idEmpaquetadoActual, int idExpedicion, String sscc) {
        this.idEmpaquetadoActual = idEmpaquetadoActual;
        this.idExpedicion = idExpedicion;
        this.sscc = sscc;
    }

    public int getIdEmpaquetadoActual() {
        return idEmpaquetadoActual;
    }

    public void setIdEmpaquetadoActual(int idEmpaquetadoActual) {
        this.idEmpaquetadoActual = idEmpaquetadoActual;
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
        hash += idEmpaquetadoActual;
        hash += idExpedicion;
        hash += (sscc != null ? sscc.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EmpaquetadoActualDetallePK)) {
            return false;
        }
        EmpaquetadoActualDetallePK other = (EmpaquetadoActualDetallePK) object;
        if (this.idEmpaquetadoActual != other.idEmpaquetadoActual) {
            return false;
        }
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
        return "es.landezo.ittws.controllers.entities.EmpaquetadoActualDetallePK[ idEmpaquetadoActual=" + idEmpaquetadoActual + ", idExpedicion=" + idExpedicion + ", sscc=" + sscc + " ]";
    }

}
