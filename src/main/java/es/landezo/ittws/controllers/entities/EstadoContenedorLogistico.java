/*
 * Maps the EstadoContenedorLogistico table, an integer key and a required description, as a JPA
 * entity. It also lists the ContenedorLogistico rows that reference each row through their
 * idEstadoContenedorLogistico attribute, which owns the link. Persistence operations cascade from
 * a status to the containers in its list. findAll reads every row, and equality, hashing and the
 * text form use only the key.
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
@Table(name = "EstadoContenedorLogistico")
@NamedQueries({
    @NamedQuery(name = "EstadoContenedorLogistico.findAll", query = "SELECT e FROM EstadoContenedorLogistico e")})
public class EstadoContenedorLogistico implements Serializable {
    private static final long serialVersionUID = 1L;
    // Assigned by the caller; no generator supplies it.
    @Id
    @Basic(optional = false)
    @Column(name = "idEstadoContenedorLogistico")
    private Integer idEstadoContenedorLogistico;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // The container side owns the foreign key. CascadeType.ALL means merging or removing this
    // status is applied to each ContenedorLogistico in the list, so removing a status that still
    // lists containers removes those containers as well.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEstadoContenedorLogistico")
    private List<ContenedorLogistico> contenedorLogisticoList;

    public EstadoContenedorLogistico() {
    }

    // Leaves descripcion and the container list null; only the key is set.
    public EstadoContenedorLogistico(Integer idEstadoContenedorLogistico) {
        this.idEstadoContenedorLogistico = idEstadoContenedorLogistico;
    }

    public EstadoContenedorLogistico(Integer idEstadoContenedorLogistico, String descripcion) {
        this.idEstadoContenedorLogistico = idEstadoContenedorLogistico;
        this.descripcion = descripcion;
    }

    public Integer getIdEstadoContenedorLogistico() {
        return idEstadoContenedorLogistico;
    }

    public void setIdEstadoContenedorLogistico(Integer idEstadoContenedorLogistico) {
        this.idEstadoContenedorLogistico = idEstadoContenedorLogistico;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // Gives the caller the stored list itself; it may be null on an instance built in code and
    // never filled.
    public List<ContenedorLogistico> getContenedorLogisticoList() {
        return contenedorLogisticoList;
    }

    // Swaps in a new list reference, which also becomes the set that cascaded operations reach.
    public void setContenedorLogisticoList(List<ContenedorLogistico> contenedorLogisticoList) {
        this.contenedorLogisticoList = contenedorLogisticoList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the key's value, for example 4 for id 4, and 0 with no key.
        hash += (idEstadoContenedorLogistico != null ? idEstadoContenedorLogistico.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoContenedorLogistico)) {
            return false;
        }
        EstadoContenedorLogistico other = (EstadoContenedorLogistico) object;
        // Equality depends only on idEstadoContenedorLogistico; descripcion and the container list
        // are ignored.
        if ((this.idEstadoContenedorLogistico == null && other.idEstadoContenedorLogistico != null) || (this.idEstadoContenedorLogistico != null && !this.idEstadoContenedorLogistico.equals(other.idEstadoContenedorLogistico))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The text holds only the key, for example "...EstadoContenedorLogistico[
        // idEstadoContenedorLogistico=4 ]", so no containers are read to build it.
        return "es.landezo.ittws.controllers.entities.EstadoContenedorLogistico[ idEstadoContenedorLogistico=" + idEstadoContenedorLogistico + " ]";
    }
    
}
