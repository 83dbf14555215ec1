/*
 * Maps the EstadoOrdenFabricacion table to an entity with a caller-assigned integer key, a
 * required description and the inverse list of OrdenFabricacion entities that refer to it.
 * Equality and hashing use only the key, and the findAll named query returns all rows unordered.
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

@Entity
@Table(name = "EstadoOrdenFabricacion")
@NamedQueries({
    @NamedQuery(name = "EstadoOrdenFabricacion.findAll", query = "SELECT e FROM EstadoOrdenFabricacion e")})
public class EstadoOrdenFabricacion implements Serializable {
    private static final long serialVersionUID = 1L;
    // Without a generator, the key has to be supplied before persisting, either by a constructor
    // or by setIdEstadoOrdenFabricacion.
    @Id
    @Basic(optional = false)
    @Column(name = "idEstadoOrdenFabricacion")
    private Integer idEstadoOrdenFabricacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // The foreign key is owned by the idEstadoOrdenFabricacion field of OrdenFabricacion, and that
    // field decides what is stored. Cascade ALL makes persist, merge and remove on this state
    // carry over to every OrdenFabricacion held in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEstadoOrdenFabricacion")
    private List<OrdenFabricacion> ordenFabricacionList;

    public EstadoOrdenFabricacion() {
    }

    // Sets only the key, so descripcion stays null and must be filled in before persisting,
    // because its column is mapped as non-optional.
    public EstadoOrdenFabricacion(Integer idEstadoOrdenFabricacion) {
        this.idEstadoOrdenFabricacion = idEstadoOrdenFabricacion;
    }

    public EstadoOrdenFabricacion(Integer idEstadoOrdenFabricacion, String descripcion) {
        this.idEstadoOrdenFabricacion = idEstadoOrdenFabricacion;
        this.descripcion = descripcion;
    }

    public Integer getIdEstadoOrdenFabricacion() {
        return idEstadoOrdenFabricacion;
    }

    public void setIdEstadoOrdenFabricacion(Integer idEstadoOrdenFabricacion) {
        this.idEstadoOrdenFabricacion = idEstadoOrdenFabricacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<OrdenFabricacion> getOrdenFabricacionList() {
        return ordenFabricacionList;
    }

    public void setOrdenFabricacionList(List<OrdenFabricacion> ordenFabricacionList) {
        this.ordenFabricacionList = ordenFabricacionList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEstadoOrdenFabricacion != null ? idEstadoOrdenFabricacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoOrdenFabricacion)) {
            return false;
        }
        // Reached only for an EstadoOrdenFabricacion or a subclass. Keys 5 and 5 compare equal
        // through Integer.equals, while key 5 against key 6, or against an unset key, makes the
        // second test true and returns false.
        EstadoOrdenFabricacion other = (EstadoOrdenFabricacion) object;
        if ((this.idEstadoOrdenFabricacion == null && other.idEstadoOrdenFabricacion != null) || (this.idEstadoOrdenFabricacion != null && !this.idEstadoOrdenFabricacion.equals(other.idEstadoOrdenFabricacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EstadoOrdenFabricacion[ idEstadoOrdenFabricacion=" + idEstadoOrdenFabricacion + " ]";
    }
    
}
