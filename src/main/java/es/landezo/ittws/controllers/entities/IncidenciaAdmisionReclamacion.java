/*
 * Maps one row of the IncidenciaAdmisionReclamacion table to a JPA entity that holds an id, a
 * required description and the IncidenciaAdmisionLinea rows that point back to it. The id has no
 * generation strategy, so a caller must set it through a constructor or setter before persisting.
 * hashCode, equals and toString read only the id, so changing the description or the line list
 * never changes equality.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * The findAll named query selects every row with no ORDER BY, so rows come back in whatever order
 * the database returns them.
 */
@Entity
@Table(name = "IncidenciaAdmisionReclamacion")
@NamedQueries(@NamedQuery(name = "IncidenciaAdmisionReclamacion.findAll", query = "SELECT i FROM IncidenciaAdmisionReclamacion i"))
public class IncidenciaAdmisionReclamacion implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idIncidenciaAdmisionReclamacion")
    private Integer idIncidenciaAdmisionReclamacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    /**
     * This is the inverse side: the foreign key lives in the idIncidenciaAdmisionReclamacion
     * attribute of IncidenciaAdmisionLinea, so adding a line to this list alone does not link it.
     * Cascade ALL carries persist, merge and remove from this entity to the lines held in the
     * list.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idIncidenciaAdmisionReclamacion")
    private List<IncidenciaAdmisionLinea> incidenciaAdmisionLineaList;

    public IncidenciaAdmisionReclamacion() {
    }

    public IncidenciaAdmisionReclamacion(Integer idIncidenciaAdmisionReclamacion) {
        this.idIncidenciaAdmisionReclamacion = idIncidenciaAdmisionReclamacion;
    }

    public IncidenciaAdmisionReclamacion(Integer idIncidenciaAdmisionReclamacion, String descripcion) {
        this.idIncidenciaAdmisionReclamacion = idIncidenciaAdmisionReclamacion;
        this.descripcion = descripcion;
    }

    public Integer getIdIncidenciaAdmisionReclamacion() {
        return idIncidenciaAdmisionReclamacion;
    }

    public void setIdIncidenciaAdmisionReclamacion(Integer idIncidenciaAdmisionReclamacion) {
        this.idIncidenciaAdmisionReclamacion = idIncidenciaAdmisionReclamacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<IncidenciaAdmisionLinea> getIncidenciaAdmisionLineaList() {
        return incidenciaAdmisionLineaList;
    }

    public void setIncidenciaAdmisionLineaList(List<IncidenciaAdmisionLinea> incidenciaAdmisionLineaList) {
        this.incidenciaAdmisionLineaList = incidenciaAdmisionLineaList;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the value itself, so id 7 hashes to 7 and a null id hashes to 0,
        // which keeps it consistent with equals.
        int hash = 0;
        hash += (idIncidenciaAdmisionReclamacion != null ? idIncidenciaAdmisionReclamacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IncidenciaAdmisionReclamacion)) {
            return false;
        }
        IncidenciaAdmisionReclamacion other = (IncidenciaAdmisionReclamacion) object;
        // Returns false when exactly one id is null, or when both are set and differ. Two
        // instances whose ids are both null fall through and compare equal.
        if ((this.idIncidenciaAdmisionReclamacion == null && other.idIncidenciaAdmisionReclamacion != null) || (this.idIncidenciaAdmisionReclamacion != null && !this.idIncidenciaAdmisionReclamacion.equals(other.idIncidenciaAdmisionReclamacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.IncidenciaAdmisionReclamacion[ idIncidenciaAdmisionReclamacion=" + idIncidenciaAdmisionReclamacion + " ]";
    }
    
}
