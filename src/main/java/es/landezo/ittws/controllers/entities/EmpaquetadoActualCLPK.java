/*
 * Composite key embedded in EmpaquetadoActualCL, made of an int idEmpaquetadoActual and a String
 * idContenedorLogistico. JPA requires the no-argument constructor, while EmpaquetadoActualCL
 * builds keys through the two-argument one. Both equals and hashCode cover both fields, which JPA
 * relies on to match embedded ids.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class EmpaquetadoActualCLPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idEmpaquetadoActual")
    private int idEmpaquetadoActual;
    @Basic(optional = false)
    @Column(name = "idContenedorLogistico")
    private String idContenedorLogistico;

    public EmpaquetadoActualCLPK() {
    }

    public EmpaquetadoActualCLPK(int idEmpaquetadoActual, String idContenedorLogistico) {
        this.idEmpaquetadoActual = idEmpaquetadoActual;
        this.idContenedorLogistico = idContenedorLogistico;
    }

    public int getIdEmpaquetadoActual() {
        return idEmpaquetadoActual;
    }

    public void setIdEmpaquetadoActual(int idEmpaquetadoActual) {
        this.idEmpaquetadoActual = idEmpaquetadoActual;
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
        hash += idEmpaquetadoActual;
        hash += (idContenedorLogistico != null ? idContenedorLogistico.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EmpaquetadoActualCLPK)) {
            return false;
        }
        EmpaquetadoActualCLPK other = (EmpaquetadoActualCLPK) object;
        if (this.idEmpaquetadoActual != other.idEmpaquetadoActual) {
            return false;
        }
        if ((this.idContenedorLogistico == null && other.idContenedorLogistico != null) || (this.idContenedorLogistico != null && !this.idContenedorLogistico.equals(other.idContenedorLogistico))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EmpaquetadoActualCLPK[ idEmpaquetadoActual=" + idEmpaquetadoActual + ", idContenedorLogistico=" + idContenedorLogistico + " ]";
    }

}
