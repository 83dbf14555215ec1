/*
 * Maps the IncidenciaAdmisionActividad table to a JPA entity keyed by an integer and tied to one
 * IncidenciaAdmision through a required many-to-one link. The class exposes no accessors, so the
 * persistence provider fills and reads both fields directly, since the @Id on a field selects
 * field access; equality and hashing depend on the key only.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "IncidenciaAdmisionActividad")
@NamedQueries({
    @NamedQuery(name = "IncidenciaAdmisionActividad.findAll", query = "SELECT i FROM IncidenciaAdmisionActividad i")})
public class IncidenciaAdmisionActividad implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idIncidenciaAdmisionActividad")
    private Integer idIncidenciaAdmisionActividad;
    // The join column idIncidenciaAdmision refers to the parent's key column, and optional = false
    // tells the provider that every row must have a parent.
    @JoinColumn(name = "idIncidenciaAdmision", referencedColumnName = "idIncidenciaAdmision")
    @ManyToOne(optional = false)
    private IncidenciaAdmision idIncidenciaAdmision;

    public IncidenciaAdmisionActividad() {
    }

    @Override
    public int hashCode() {
        return (idIncidenciaAdmisionActividad != null ? idIncidenciaAdmisionActividad.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof IncidenciaAdmisionActividad)) {
            return false;
        }
        IncidenciaAdmisionActividad other = (IncidenciaAdmisionActividad) object;
        // Comparison uses the key alone: two instances with null keys are equal, and the parent
        // link plays no part.
        return this.idIncidenciaAdmisionActividad == null ? other.idIncidenciaAdmisionActividad == null : this.idIncidenciaAdmisionActividad.equals(other.idIncidenciaAdmisionActividad);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.IncidenciaAdmisionActividad[ idIncidenciaAdmisionActividad=" + idIncidenciaAdmisionActividad + " ]";
    }

}
