/*
 * Maps the ClasificacionTercero table, a single caller-assigned Integer id with a required
 * description. Rows can be read through three named queries. Through the XmlRootElement
 * annotation, JAXB can marshal an instance as a root XML element. Equality and hashing use only
 * the id.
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
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "ClasificacionTercero")
@XmlRootElement
@NamedQueries({
    // Besides fetching all rows, one query matches by exact id and one by exact description.
    // Callers must bind :idClasificacionTercero or :descripcion respectively.
    @NamedQuery(name = "ClasificacionTercero.findAll", query = "SELECT c FROM ClasificacionTercero c")
    , @NamedQuery(name = "ClasificacionTercero.findByIdClasificacionTercero", query = "SELECT c FROM ClasificacionTercero c WHERE c.idClasificacionTercero = :idClasificacionTercero")
    , @NamedQuery(name = "ClasificacionTercero.findByDescripcion", query = "SELECT c FROM ClasificacionTercero c WHERE c.descripcion = :descripcion")})
public class ClasificacionTercero implements Serializable {

    private static final long serialVersionUID = 1L;
    // No generation strategy is declared, so the id must be set before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idClasificacionTercero")
    private Integer idClasificacionTercero;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public ClasificacionTercero() {
    }

    public ClasificacionTercero(Integer idClasificacionTercero) {
        this.idClasificacionTercero = idClasificacionTercero;
    }

    // Fills both non-optional columns, enough for a complete insert.
    public ClasificacionTercero(Integer idClasificacionTercero, String descripcion) {
        this.idClasificacionTercero = idClasificacionTercero;
        this.descripcion = descripcion;
    }

    public Integer getIdClasificacionTercero() {
        return idClasificacionTercero;
    }

    public void setIdClasificacionTercero(Integer idClasificacionTercero) {
        this.idClasificacionTercero = idClasificacionTercero;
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
        // A null id hashes to 0; otherwise the Integer hash is its int value, so an id of 7 gives
        // 7.
        hash += (idClasificacionTercero != null ? idClasificacionTercero.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ClasificacionTercero)) {
            return false;
        }
        ClasificacionTercero other = (ClasificacionTercero) object;
        // Two instances with null ids compare equal; a null id never equals a set one, and set ids
        // must match exactly.
        if ((this.idClasificacionTercero == null && other.idClasificacionTercero != null) || (this.idClasificacionTercero != null && !this.idClasificacionTercero.equals(other.idClasificacionTercero))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ClasificacionTercero[ idClasificacionTercero=" + idClasificacionTercero + " ]";
    }
    
}
