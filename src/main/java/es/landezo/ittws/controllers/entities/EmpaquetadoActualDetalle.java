/*
 * Maps one row of EmpaquetadoActualDetalle as a JPA entity keyed by EmpaquetadoActualDetallePK,
 * which combines idEmpaquetadoActual, idExpedicion and an sscc String. The relation to
 * EmpaquetadoActual reuses the idEmpaquetadoActual key column in read-only form, so the key object
 * decides what is written. Equals and hashCode depend on the key alone, and the creation date and
 * user are required columns filled through the second constructor or the setters.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "EmpaquetadoActualDetalle")
@NamedQueries({
    // findAll returns every detail row, unfiltered and unordered.
    @NamedQuery(name = "EmpaquetadoActualDetalle.findAll", query = "SELECT e FROM EmpaquetadoActualDetalle e")})
public class EmpaquetadoActualDetalle implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected EmpaquetadoActualDetallePK empaquetadoActualDetallePK;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // Not insertable or updatable, so the stored idEmpaquetadoActual comes from the key; setting a
    // different EmpaquetadoActual here without changing the key leaves the row's column as it was.
    @JoinColumn(name = "idEmpaquetadoActual", referencedColumnName = "idEmpaquetadoActual", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private EmpaquetadoActual empaquetadoActual;
    // Carries no mapping annotation and is held apart from idExpedicion in the key; no constructor
    // fills it, so it stays null until setExpedicion is called.
    private Expedicion expedicion;

    public EmpaquetadoActualDetalle() {
    }

    public EmpaquetadoActualDetalle(EmpaquetadoActualDetallePK empaquetadoActualDetallePK) {
        this.empaquetadoActualDetallePK = empaquetadoActualDetallePK;
    }

    public EmpaquetadoActualDetalle(EmpaquetadoActualDetallePK empaquetadoActualDetallePK, Date fechaCreacion, int idUsuarioCreacion) {
        this.empaquetadoActualDetallePK = empaquetadoActualDetallePK;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    // Builds the key from its three parts; fechaCreacion stays null and idUsuarioCreacion 0 until
    // set, though both columns are declared non-optional.
    public EmpaquetadoActualDetalle(int idEmpaquetadoActual, int idExpedicion, String sscc) {
        this.empaquetadoActualDetallePK = new EmpaquetadoActualDetallePK(idEmpaquetadoActual, idExpedicion, sscc);
    }

    public EmpaquetadoActualDetallePK getEmpaquetadoActualDetallePK() {
        return empaquetadoActualDetallePK;
    }

    public void setEmpaquetadoActualDetallePK(EmpaquetadoActualDetallePK empaquetadoActualDetallePK) {
        this.empaquetadoActualDetallePK = empaquetadoActualDetallePK;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public EmpaquetadoActual getEmpaquetadoActual() {
        return empaquetadoActual;
    }

    public void setEmpaquetadoActual(EmpaquetadoActual empaquetadoActual) {
        this.empaquetadoActual = empaquetadoActual;
    }

    public Expedicion getExpedicion() {
        return expedicion;
    }

    public void setExpedicion(Expedicion expedicion) {
        this.expedicion = expedicion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (empaquetadoActualDetallePK != null ? empaquetadoActualDetallePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EmpaquetadoActualDetalle)) {
            return false;
        }
        EmpaquetadoActualDetalle other = (EmpaquetadoActualDetalle) object;
        if ((this.empaquetadoActualDetallePK == null && other.empaquetadoActualDetallePK != null) || (this.empaquetadoActualDetallePK != null && !this.empaquetadoActualDetallePK.equals(other.empaquetadoActualDetallePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EmpaquetadoActualDetalle[ empaquetadoActualDetallePK=" + empaquetadoActualDetallePK + " ]";
    }

}
