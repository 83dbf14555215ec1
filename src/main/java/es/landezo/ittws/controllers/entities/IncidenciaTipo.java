/*
 * Maps one row of the IncidenciaTipo table to a JPA entity with a description and an
 * idIncidenciaTipologia value held as a plain int column. The provider fills it through the
 * no-argument constructor and the fields. Callers build one with the other constructors or the
 * setters. Instances are compared by id alone: equals and hashCode read nothing else.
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
@Table(name = "IncidenciaTipo")
@NamedQueries({
    // The findAll named query returns every row in no set order, since its JPQL has no ORDER BY.
    @NamedQuery(name = "IncidenciaTipo.findAll", query = "SELECT i FROM IncidenciaTipo i") })
public class IncidenciaTipo implements Serializable {
    private static final long serialVersionUID = 1L;

    // No generated-value strategy is declared, so the caller must set the id before the entity is
    // persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "idIncidenciaTipo")
    private Integer idIncidenciaTipo;

    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    // This is a plain int column rather than a mapped association, so no related entity is loaded,
    // and an instance where it was never set holds 0, not null.
    @Basic(optional = false)
    @Column(name = "idIncidenciaTipologia")
    private int idIncidenciaTipologia;

    public IncidenciaTipo() {
    }

    public IncidenciaTipo(final Integer idIncidenciaTipo) {
        this.idIncidenciaTipo = idIncidenciaTipo;
    }

    public IncidenciaTipo(final Integer idIncidenciaTipo, final String descripcion, final int idIncidenciaTipologia) {
        this.idIncidenciaTipo = idIncidenciaTipo;
        this.descripcion = descripcion;
        this.idIncidenciaTipologia = idIncidenciaTipologia;
    }

    public Integer getIdIncidenciaTipo() {
        return idIncidenciaTipo;
    }

    public void setIdIncidenciaTipo(final Integer idIncidenciaTipo) {
        this.idIncidenciaTipo = idIncidenciaTipo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(final String descripcion) {
        this.descripcion = descripcion;
    }

    public int getIdIncidenciaTipologia() {
        return idIncidenciaTipologia;
    }

    public void setIdIncidenciaTipologia(final int idIncidenciaTipologia) {
        this.idIncidenciaTipologia = idIncidenciaTipologia;
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash: id 7 gives 0 + 7 = 7, and a null id gives 0, so instances
        // that are equal under equals share a hash.
        int hash = 0;
        hash += (idIncidenciaTipo != null ? idIncidenciaTipo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IncidenciaTipo)) {
            return false;
        }
        final IncidenciaTipo other = (IncidenciaTipo) object;
        if ((this.idIncidenciaTipo == null && other.idIncidenciaTipo != null)
            || (this.idIncidenciaTipo != null && !this.idIncidenciaTipo.equals(other.idIncidenciaTipo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.IncidenciaTipo[ idIncidenciaTipo=" + idIncidenciaTipo + " ]";
    }

}
