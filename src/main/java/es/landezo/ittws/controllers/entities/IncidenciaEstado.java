/*
 * Maps the IncidenciaEstado table to a JPA entity with a database-generated id and a required
 * description. The Java field and the column are both named idIncidenciaAdmisionEstado, so JPQL
 * and native SQL use that name even though the entity is called IncidenciaEstado. hashCode, equals
 * and toString read only that id.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "IncidenciaEstado")
@NamedQueries(@NamedQuery(name = "IncidenciaEstado.findAll", query = "SELECT i FROM IncidenciaEstado i"))
public class IncidenciaEstado implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * GenerationType.IDENTITY leaves key creation to the database column on insert, so the field
     * is null until the row is written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idIncidenciaAdmisionEstado")
    private Integer idIncidenciaAdmisionEstado;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public IncidenciaEstado() {
    }

    public IncidenciaEstado(Integer idIncidenciaAdmisionEstado) {
        this.idIncidenciaAdmisionEstado = idIncidenciaAdmisionEstado;
    }

    public IncidenciaEstado(Integer idIncidenciaAdmisionEstado, String descripcion) {
        this.idIncidenciaAdmisionEstado = idIncidenciaAdmisionEstado;
        this.descripcion = descripcion;
    }

    public Integer getIdIncidenciaAdmisionEstado() {
        return idIncidenciaAdmisionEstado;
    }

    public void setIdIncidenciaAdmisionEstado(Integer idIncidenciaAdmisionEstado) {
        this.idIncidenciaAdmisionEstado = idIncidenciaAdmisionEstado;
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
        // Id 3 hashes to 3 and null hashes to 0, so the hash changes once the database assigns the
        // key.
        hash += (idIncidenciaAdmisionEstado != null ? idIncidenciaAdmisionEstado.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IncidenciaEstado)) {
            return false;
        }
        IncidenciaEstado other = (IncidenciaEstado) object;
        // Returns false if only one id is null or if the two ids differ; a null id against a null
        // id is treated as equal.
        if ((this.idIncidenciaAdmisionEstado == null && other.idIncidenciaAdmisionEstado != null) || (this.idIncidenciaAdmisionEstado != null && !this.idIncidenciaAdmisionEstado.equals(other.idIncidenciaAdmisionEstado))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the fully qualified class name and the id only, so logging an instance never
        // reads descripcion.
        return "es.landezo.ittws.controllers.entities.IncidenciaEstado[ idIncidenciaAdmisionEstado=" + idIncidenciaAdmisionEstado + " ]";
    }
    
}
