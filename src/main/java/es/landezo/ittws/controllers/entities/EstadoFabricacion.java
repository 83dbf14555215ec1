/*
 * Maps the EstadoFabricacion table, a database-generated integer key and a required description,
 * as a JPA entity. It also exposes the Fabricacion rows whose idEstadoFabricacion attribute points
 * here. Persistence operations cascade from a status to every listed Fabricacion. Because the key
 * is assigned only on insert, a new instance has no id until the provider writes it. Equality and
 * hashing rest on that id alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "EstadoFabricacion")
@NamedQueries({
    @NamedQuery(name = "EstadoFabricacion.findAll", query = "SELECT e FROM EstadoFabricacion e")})
public class EstadoFabricacion implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY has the database pick the key when the row is inserted, so the id stays null until
    // the insert has run.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idEstadoFabricacion")
    private Integer idEstadoFabricacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // The Fabricacion side owns the foreign key through idEstadoFabricacion. CascadeType.ALL
    // applies persist, merge and remove to each listed Fabricacion along with this status.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEstadoFabricacion")
    private List<Fabricacion> fabricacionList;

    public EstadoFabricacion() {
    }

    // Sets the id by hand, which lets code build a reference to a row that already exists instead
    // of relying on the generator.
    public EstadoFabricacion(Integer idEstadoFabricacion) {
        this.idEstadoFabricacion = idEstadoFabricacion;
    }

    public EstadoFabricacion(Integer idEstadoFabricacion, String descripcion) {
        this.idEstadoFabricacion = idEstadoFabricacion;
        this.descripcion = descripcion;
    }

    public Integer getIdEstadoFabricacion() {
        return idEstadoFabricacion;
    }

    public void setIdEstadoFabricacion(Integer idEstadoFabricacion) {
        this.idEstadoFabricacion = idEstadoFabricacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // Returns the field's own list object, not a copy.
    public List<Fabricacion> getFabricacionList() {
        return fabricacionList;
    }

    public void setFabricacionList(List<Fabricacion> fabricacionList) {
        this.fabricacionList = fabricacionList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A new, unsaved instance hashes to 0. Once the database assigns id 9, the hash becomes 9,
        // so the hash changes when the instance is saved.
        hash += (idEstadoFabricacion != null ? idEstadoFabricacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoFabricacion)) {
            return false;
        }
        EstadoFabricacion other = (EstadoFabricacion) object;
        // Only idEstadoFabricacion is compared; the description and the Fabricacion list are not.
        if ((this.idEstadoFabricacion == null && other.idEstadoFabricacion != null) || (this.idEstadoFabricacion != null && !this.idEstadoFabricacion.equals(other.idEstadoFabricacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // For id 9 this prints "...EstadoFabricacion[ idEstadoFabricacion=9 ]", and for an unsaved
        // instance it prints "null" in place of the id.
        return "es.landezo.ittws.controllers.entities.EstadoFabricacion[ idEstadoFabricacion=" + idEstadoFabricacion + " ]";
    }
    
}
