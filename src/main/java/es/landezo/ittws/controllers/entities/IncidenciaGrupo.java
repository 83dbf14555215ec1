/*
 * Maps the IncidenciaGrupo table to a JPA entity with a caller-assigned id and an optional
 * description. There is no generation strategy, so the id must be set before persisting. Equality,
 * hashing and toString depend on the id alone.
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
@Table(name = "IncidenciaGrupo")
@NamedQueries(@NamedQuery(name = "IncidenciaGrupo.findAll", query = "SELECT i FROM IncidenciaGrupo i"))
public class IncidenciaGrupo implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idIncidenciaGrupo")
    private Integer idIncidenciaGrupo;
    /**
     * Unlike the descripcion fields of the other entities here, this column has no optional=false,
     * so null is an accepted value.
     */
    @Column(name = "descripcion")
    private String descripcion;

    public IncidenciaGrupo() {
    }

    /**
     * No constructor takes a description, so it can only be set through setDescripcion.
     */
    public IncidenciaGrupo(Integer idIncidenciaGrupo) {
        this.idIncidenciaGrupo = idIncidenciaGrupo;
    }

    public Integer getIdIncidenciaGrupo() {
        return idIncidenciaGrupo;
    }

    public void setIdIncidenciaGrupo(Integer idIncidenciaGrupo) {
        this.idIncidenciaGrupo = idIncidenciaGrupo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Id 4 hashes to 4, and a null id hashes to 0.
        hash += (idIncidenciaGrupo != null ? idIncidenciaGrupo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IncidenciaGrupo)) {
            return false;
        }
        IncidenciaGrupo other = (IncidenciaGrupo) object;
        // Instances with null ids on both sides pass this test and are equal.
        if ((this.idIncidenciaGrupo == null && other.idIncidenciaGrupo != null) || (this.idIncidenciaGrupo != null && !this.idIncidenciaGrupo.equals(other.idIncidenciaGrupo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.IncidenciaGrupo[ idIncidenciaGrupo=" + idIncidenciaGrupo + " ]";
    }
    
}
