/*
 * JPA entity for the WamasZona table, keyed by a caller-assigned Integer, with one required
 * description. It is the inverse side of three one-to-many relations whose children each hold an
 * idWamasZona field pointing back to it. Persisting, merging or removing a zone cascades to its
 * WamasAgrupacionZona and WamasAgrupacionZonaMarca rows but not to its Estacion rows. equals and
 * hashCode use idWamasZona alone.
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
@Table(name = "WamasZona")
@NamedQueries({
    // Loads every zone in database order.
    @NamedQuery(name = "WamasZona.findAll", query = "SELECT w FROM WamasZona w")})
public class WamasZona implements Serializable {
   
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idWamasZona")
    private Integer idWamasZona;
    // The column is named Descripcion with a capital D, unlike the field; the mapping follows the
    // @Column name.
    @Basic(optional = false)
    @Column(name = "Descripcion")
    private String descripcion;
    // There is no cascade here, so entity operations on a zone leave its Estacion rows alone, and
    // those rows keep their own idWamasZona link.
    @OneToMany(mappedBy = "idWamasZona")
    private List<Estacion> estacionList;
    // CascadeType.ALL makes these child rows follow the zone through persist, merge, remove,
    // refresh and detach.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idWamasZona")
    private List<WamasAgrupacionZona> wamasAgrupacionZonaList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idWamasZona")
    private List<WamasAgrupacionZonaMarca> wamasAgrupacionZonaMarcaList;

    public WamasZona() {
    }

    public WamasZona(Integer idWamasZona) {
        this.idWamasZona = idWamasZona;
    }

    // Sets both required columns; the three lists stay null until the provider loads them or they
    // are set.
    public WamasZona(Integer idWamasZona, String descripcion) {
        this.idWamasZona = idWamasZona;
        this.descripcion = descripcion;
    }

    public Integer getIdWamasZona() {
        return idWamasZona;
    }

    public void setIdWamasZona(Integer idWamasZona) {
        this.idWamasZona = idWamasZona;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<Estacion> getEstacionList() {
        return estacionList;
    }

    public void setEstacionList(List<Estacion> estacionList) {
        this.estacionList = estacionList;
    }

    public List<WamasAgrupacionZona> getWamasAgrupacionZonaList() {
        return wamasAgrupacionZonaList;
    }

    public void setWamasAgrupacionZonaList(List<WamasAgrupacionZona> wamasAgrupacionZonaList) {
        this.wamasAgrupacionZonaList = wamasAgrupacionZonaList;
    }

    public List<WamasAgrupacionZonaMarca> getWamasAgrupacionZonaMarcaList() {
        return wamasAgrupacionZonaMarcaList;
    }

    public void setWamasAgrupacionZonaMarcaList(List<WamasAgrupacionZonaMarca> wamasAgrupacionZonaMarcaList) {
        this.wamasAgrupacionZonaMarcaList = wamasAgrupacionZonaMarcaList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the key's hash, or 0 for a null key, so the key should not change while the
        // instance is in a hash-based collection.
        hash += (idWamasZona != null ? idWamasZona.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasZona)) {
            return false;
        }
        WamasZona other = (WamasZona) object;
        if ((this.idWamasZona == null && other.idWamasZona != null) || (this.idWamasZona != null && !this.idWamasZona.equals(other.idWamasZona))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, e.g. "...WamasZona[ idWamasZona=5 ]".
        return "es.landezo.ittws.controllers.entities.WamasZona[ idWamasZona=" + idWamasZona + " ]";
    }
    
}
