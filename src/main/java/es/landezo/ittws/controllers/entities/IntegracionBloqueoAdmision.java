/*
 * Maps one row of the IntegracionBloqueoAdmision table to a JPA entity holding an admission id and
 * a start timestamp. The id is not generated, so callers assign it before persisting, through a
 * constructor or the setter. Equality and hashing use that id and ignore idAdmision and
 * fechaInicio, so two rows for the same admission with different ids stay distinct.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "IntegracionBloqueoAdmision")
@NamedQueries({
    @NamedQuery(name = "IntegracionBloqueoAdmision.findAll", query = "SELECT i FROM IntegracionBloqueoAdmision i") })
public class IntegracionBloqueoAdmision implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Basic(optional = false)
    @Column(name = "idIntegracionBloqueoAdmision")
    private Integer idIntegracionBloqueoAdmision;

    // This is a plain int column rather than a mapped association, so no related entity is loaded,
    // and an unset value reads as 0.
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private int idAdmision;

    // TIMESTAMP keeps both the date and the time of day; DATE would drop the time part.
    @Basic(optional = false)
    @Column(name = "fechaInicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicio;

    public IntegracionBloqueoAdmision() {
    }

    public IntegracionBloqueoAdmision(final Integer idIntegracionBloqueoAdmision) {
        this.idIntegracionBloqueoAdmision = idIntegracionBloqueoAdmision;
    }

    public IntegracionBloqueoAdmision(final Integer idIntegracionBloqueoAdmision, final int idAdmision, final Date fechaInicio) {
        this.idIntegracionBloqueoAdmision = idIntegracionBloqueoAdmision;
        this.idAdmision = idAdmision;
        this.fechaInicio = fechaInicio;
    }

    public Integer getIdIntegracionBloqueoAdmision() {
        return idIntegracionBloqueoAdmision;
    }

    public void setIdIntegracionBloqueoAdmision(final Integer idIntegracionBloqueoAdmision) {
        this.idIntegracionBloqueoAdmision = idIntegracionBloqueoAdmision;
    }

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(final int idAdmision) {
        this.idAdmision = idAdmision;
    }

    // Returns the stored Date object itself, so changing it through the returned reference changes
    // this entity's field.
    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(final Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the id's hash alone: id 42 gives 42, and null gives 0.
        hash += (idIntegracionBloqueoAdmision != null ? idIntegracionBloqueoAdmision.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IntegracionBloqueoAdmision)) {
            return false;
        }
        final IntegracionBloqueoAdmision other = (IntegracionBloqueoAdmision) object;
        if ((this.idIntegracionBloqueoAdmision == null && other.idIntegracionBloqueoAdmision != null)
            || (this.idIntegracionBloqueoAdmision != null && !this.idIntegracionBloqueoAdmision
                .equals(other.idIntegracionBloqueoAdmision))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the fully qualified class name and the id, for example
        // ...IntegracionBloqueoAdmision[ idIntegracionBloqueoAdmision=42 ]; a null id prints as
        // null.
        return "es.landezo.ittws.controllers.entities.IntegracionBloqueoAdmision[ idIntegracionBloqueoAdmision="
            + idIntegracionBloqueoAdmision + " ]";
    }

}
