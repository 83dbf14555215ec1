/*
 * JPA entity for the FabricacionTipo table. Each row has a database-generated integer key and a
 * required description, and is linked to the Fabricacion rows that point back at it through their
 * idFabricacionTipo field. The key alone decides equality and the hash code, so instances compare
 * by database identity rather than by content.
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
@Table(name = "FabricacionTipo")
@NamedQueries({
    // Returns every row in no guaranteed order.
    @NamedQuery(name = "FabricacionTipo.findAll", query = "SELECT f FROM FabricacionTipo f")})
public class FabricacionTipo implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idFabricacionTipo")
    private Integer idFabricacionTipo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Inverse side of the relation: the foreign key is written from each Fabricacion's
    // idFabricacionTipo, so adding to this list alone does not link a row. Cascade ALL means
    // persisting, merging or removing a type also applies that operation to each Fabricacion in
    // the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idFabricacionTipo")
    private List<Fabricacion> fabricacionList;

    public FabricacionTipo() {
    }

    // Sets only the key and leaves descripcion null, even though that column is marked
    // non-optional.
    public FabricacionTipo(Integer idFabricacionTipo) {
        this.idFabricacionTipo = idFabricacionTipo;
    }

    public FabricacionTipo(Integer idFabricacionTipo, String descripcion) {
        this.idFabricacionTipo = idFabricacionTipo;
        this.descripcion = descripcion;
    }

    public Integer getIdFabricacionTipo() {
        return idFabricacionTipo;
    }

    public void setIdFabricacionTipo(Integer idFabricacionTipo) {
        this.idFabricacionTipo = idFabricacionTipo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<Fabricacion> getFabricacionList() {
        return fabricacionList;
    }

    public void setFabricacionList(List<Fabricacion> fabricacionList) {
        this.fabricacionList = fabricacionList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An unsaved instance with no key hashes to 0, so all such instances share one bucket.
        hash += (idFabricacionTipo != null ? idFabricacionTipo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FabricacionTipo)) {
            return false;
        }
        FabricacionTipo other = (FabricacionTipo) object;
        // With keys 5 and 5 this returns true, and with 5 and 6 it returns false; two instances
        // whose keys are both null count as equal.
        if ((this.idFabricacionTipo == null && other.idFabricacionTipo != null) || (this.idFabricacionTipo != null && !this.idFabricacionTipo.equals(other.idFabricacionTipo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, for example "...FabricacionTipo[ idFabricacionTipo=7 ]".
        return "es.landezo.ittws.controllers.entities.FabricacionTipo[ idFabricacionTipo=" + idFabricacionTipo + " ]";
    }
    
}
