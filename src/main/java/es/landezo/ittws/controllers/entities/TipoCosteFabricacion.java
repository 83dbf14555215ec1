/*
 * Maps the TipoCosteFabricacion table as a JPA entity with a database-generated Integer key and a
 * required description. It also holds a list of CosteFabricacion rows that follow it through every
 * entity-manager operation by cascade. equals and hashCode go by the key alone.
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
@Table(name = "TipoCosteFabricacion")
@NamedQueries({
    @NamedQuery(name = "TipoCosteFabricacion.findAll", query = "SELECT t FROM TipoCosteFabricacion t")
    })
public class TipoCosteFabricacion implements Serializable {
    
    private static final long serialVersionUID = 1L;
    // The database fills this in on insert; until then it is null, so hashCode returns 0 for every
    // unsaved instance.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTipoCosteFabricacion")
    private Integer idTipoCosteFabricacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // This is the inverse side, owned by the idTipoCosteFabricacion attribute of CosteFabricacion.
    // With CascadeType.ALL, removing this entity also removes each listed CosteFabricacion, and
    // persisting it persists new ones in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoCosteFabricacion")
    private List<CosteFabricacion> costeFabricacionList;

    public TipoCosteFabricacion() {
    }

    public TipoCosteFabricacion(Integer idTipoCosteFabricacion) {
        this.idTipoCosteFabricacion = idTipoCosteFabricacion;
    }

    // Sets the key directly alongside description, the non-optional column that must not be null
    // on insert.
    public TipoCosteFabricacion(Integer idTipoCosteFabricacion, String descripcion) {
        this.idTipoCosteFabricacion = idTipoCosteFabricacion;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoCosteFabricacion() {
        return idTipoCosteFabricacion;
    }

    public void setIdTipoCosteFabricacion(Integer idTipoCosteFabricacion) {
        this.idTipoCosteFabricacion = idTipoCosteFabricacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<CosteFabricacion> getCosteFabricacionList() {
        return costeFabricacionList;
    }

    public void setCosteFabricacionList(List<CosteFabricacion> costeFabricacionList) {
        this.costeFabricacionList = costeFabricacionList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idTipoCosteFabricacion != null ? idTipoCosteFabricacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoCosteFabricacion)) {
            return false;
        }
        TipoCosteFabricacion other = (TipoCosteFabricacion) object;
        // Worked cases: ids 2 and 2 are equal, 2 and 9 are not, null and 2 are not, and null and
        // null are.
        if ((this.idTipoCosteFabricacion == null && other.idTipoCosteFabricacion != null) || (this.idTipoCosteFabricacion != null && !this.idTipoCosteFabricacion.equals(other.idTipoCosteFabricacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoCosteFabricacion[ idTipoCosteFabricacion=" + idTipoCosteFabricacion + " ]";
    }

}
