/*
 * Maps one row of the TipologiaCosteFabricacion table to a JPA entity whose key the database
 * generates on insert, holding a required description and the CosteFabricacion rows that point to
 * it. A named query loads every row. Cascade on the list makes saving or deleting this entity
 * carry over to the linked cost rows. Equality and hashing use only the key, which stays null
 * until the insert assigns it.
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
@Table(name = "TipologiaCosteFabricacion")
@NamedQueries({
    @NamedQuery(name = "TipologiaCosteFabricacion.findAll", query = "SELECT t FROM TipologiaCosteFabricacion t")})
public class TipologiaCosteFabricacion implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY means the database fills the key during the insert, so a new instance has a null
    // id, and a hash of 0, until it has been persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTipologiaCosteFabricacion")
    private Integer idTipologiaCosteFabricacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    
    // Inverse side: the idTipologiaCosteFabricacion field of CosteFabricacion holds the foreign
    // key, and CascadeType.ALL passes persist, merge and remove on to every listed cost row.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipologiaCosteFabricacion")
    private List<CosteFabricacion> costeFabricacionList;

    public TipologiaCosteFabricacion() {
    }

    // Supplying an id here is meant for referring to an existing row, since new rows receive their
    // key from the database.
    public TipologiaCosteFabricacion(Integer idTipologiaCosteFabricacion) {
        this.idTipologiaCosteFabricacion = idTipologiaCosteFabricacion;
    }

    // Sets both fields, but the id is still generated by the database when a new row is inserted.
    public TipologiaCosteFabricacion(Integer idTipologiaCosteFabricacion, String descripcion) {
        this.idTipologiaCosteFabricacion = idTipologiaCosteFabricacion;
        this.descripcion = descripcion;
    }

    public Integer getIdTipologiaCosteFabricacion() {
        return idTipologiaCosteFabricacion;
    }

    public void setIdTipologiaCosteFabricacion(Integer idTipologiaCosteFabricacion) {
        this.idTipologiaCosteFabricacion = idTipologiaCosteFabricacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // The one-to-many list is lazy by default, so reading it needs an open persistence context.
    public List<CosteFabricacion> getCosteFabricacionList() {
        return costeFabricacionList;
    }

    public void setCosteFabricacionList(List<CosteFabricacion> costeFabricacionList) {
        this.costeFabricacionList = costeFabricacionList;
    }

    @Override
    public int hashCode() {
        // Equals the id's value once assigned, for example 6 for id 6, and 0 while the id is null.
        int hash = 0;
        hash += (idTipologiaCosteFabricacion != null ? idTipologiaCosteFabricacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipologiaCosteFabricacion)) {
            return false;
        }
        TipologiaCosteFabricacion other = (TipologiaCosteFabricacion) object;
        if ((this.idTipologiaCosteFabricacion == null && other.idTipologiaCosteFabricacion != null) || (this.idTipologiaCosteFabricacion != null && !this.idTipologiaCosteFabricacion.equals(other.idTipologiaCosteFabricacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, so the lazy cost list is never loaded by this call.
        return "es.landezo.ittws.controllers.entities.TipologiaCosteFabricacion[ idTipologiaCosteFabricacion=" + idTipologiaCosteFabricacion + " ]";
    }
    
}
