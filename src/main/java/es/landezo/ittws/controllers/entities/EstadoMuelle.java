/*
 * Maps each row of the EstadoMuelle table to an entity keyed by a caller-assigned integer, with a
 * required description and the inverse side of its one-to-many link to Muelle. Equality and
 * hashing rest on the key alone, and the findAll named query reads every row in no set order.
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
@Table(name = "EstadoMuelle")
@NamedQueries({
    @NamedQuery(name = "EstadoMuelle.findAll", query = "SELECT e FROM EstadoMuelle e")})
public class EstadoMuelle implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generator is declared, so the key must be set through a constructor or setIdEstadoMuelle
    // before the entity is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "idEstadoMuelle")
    private Integer idEstadoMuelle;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Inverse side: the foreign key is written from the idEstadoMuelle field of Muelle, so adding
    // to this list alone changes no row. With cascade ALL, persisting, merging or removing this
    // entity does the same to the Muelle entities in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEstadoMuelle")
    private List<Muelle> muelleList;

    public EstadoMuelle() {
    }

    public EstadoMuelle(Integer idEstadoMuelle) {
        this.idEstadoMuelle = idEstadoMuelle;
    }

    public EstadoMuelle(Integer idEstadoMuelle, String descripcion) {
        this.idEstadoMuelle = idEstadoMuelle;
        this.descripcion = descripcion;
    }

    public Integer getIdEstadoMuelle() {
        return idEstadoMuelle;
    }

    public void setIdEstadoMuelle(Integer idEstadoMuelle) {
        this.idEstadoMuelle = idEstadoMuelle;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<Muelle> getMuelleList() {
        return muelleList;
    }

    public void setMuelleList(List<Muelle> muelleList) {
        this.muelleList = muelleList;
    }

    // The hash is the key's int value, so key 4 gives 4 and an unset key gives 0. This matches
    // equals, which also compares only the key.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEstadoMuelle != null ? idEstadoMuelle.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoMuelle)) {
            return false;
        }
        EstadoMuelle other = (EstadoMuelle) object;
        if ((this.idEstadoMuelle == null && other.idEstadoMuelle != null) || (this.idEstadoMuelle != null && !this.idEstadoMuelle.equals(other.idEstadoMuelle))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EstadoMuelle[ idEstadoMuelle=" + idEstadoMuelle + " ]";
    }
    
}
