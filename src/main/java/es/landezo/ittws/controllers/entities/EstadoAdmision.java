/*
 * Maps the EstadoAdmision table, an integer key paired with a required description, as a JPA
 * entity. A provider creates instances with the empty constructor, and findAll reads them all.
 * Code can also build a bare key-only instance or a complete one. Equality, hash and text form use
 * only the key.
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
@Table(name = "EstadoAdmision")
@NamedQueries({
    @NamedQuery(name = "EstadoAdmision.findAll", query = "SELECT e FROM EstadoAdmision e")})
public class EstadoAdmision implements Serializable {
    private static final long serialVersionUID = 1L;
    // Callers assign this key; with no generation strategy, persisting an instance whose id is
    // null has no key to store.
    @Id
    @Basic(optional = false)
    @Column(name = "idEstadoAdmision")
    private Integer idEstadoAdmision;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public EstadoAdmision() {
    }

    // Builds an instance that carries only the key and leaves descripcion null, which is enough
    // for key-based equality checks.
    public EstadoAdmision(Integer idEstadoAdmision) {
        this.idEstadoAdmision = idEstadoAdmision;
    }

    public EstadoAdmision(Integer idEstadoAdmision, String descripcion) {
        this.idEstadoAdmision = idEstadoAdmision;
        this.descripcion = descripcion;
    }

    public Integer getIdEstadoAdmision() {
        return idEstadoAdmision;
    }

    public void setIdEstadoAdmision(Integer idEstadoAdmision) {
        this.idEstadoAdmision = idEstadoAdmision;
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
        // An Integer hashes to its own value, so id 3 gives 3 and a null id gives 0.
        hash += (idEstadoAdmision != null ? idEstadoAdmision.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoAdmision)) {
            return false;
        }
        EstadoAdmision other = (EstadoAdmision) object;
        if ((this.idEstadoAdmision == null && other.idEstadoAdmision != null) || (this.idEstadoAdmision != null && !this.idEstadoAdmision.equals(other.idEstadoAdmision))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, for example "...EstadoAdmision[ idEstadoAdmision=3 ]".
        return "es.landezo.ittws.controllers.entities.EstadoAdmision[ idEstadoAdmision=" + idEstadoAdmision + " ]";
    }
    
}
