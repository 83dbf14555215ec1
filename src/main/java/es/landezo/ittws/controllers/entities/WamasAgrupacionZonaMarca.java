/*
 * JPA entity for table WamasAgrupacionZonaMarca: a described group tied to one WamasZona, linked
 * to many Marca rows and to many Tercero rows. It owns the Marca link through the join table
 * WamasAgrupacionZonaMarcaDetalle, while the Tercero link is owned by Tercero's
 * wamasAgrupacionZonaMarcaList, so only changes made there are stored. The database generates the
 * id, and equals and hashCode depend on it alone. Unlike WamasAgrupacionZona, it has no numLinea
 * and no single owning Tercero.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "WamasAgrupacionZonaMarca")
@NamedQueries({
    @NamedQuery(name = "WamasAgrupacionZonaMarca.findAll", query = "SELECT w FROM WamasAgrupacionZonaMarca w")})
public class WamasAgrupacionZonaMarca implements Serializable {
    private static final long serialVersionUID = 1L;
    // The id stays null until the database assigns it on insert, which affects equals and hashCode
    // below.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idWamasAgrupacionZonaMarca")
    private Integer idWamasAgrupacionZonaMarca;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Inverse side: under JPA rules, adding to or removing from terceroList alone writes nothing;
    // update the Tercero side as well to change the stored link.
    @ManyToMany(mappedBy = "wamasAgrupacionZonaMarcaList")
    private List<Tercero> terceroList;
    // Owning side: each Marca in this list becomes one pair of idWamasAgrupacionZonaMarca and
    // idMarca in the detail join table.
    @JoinTable(name = "WamasAgrupacionZonaMarcaDetalle", joinColumns = {
        @JoinColumn(name = "idWamasAgrupacionZonaMarca", referencedColumnName = "idWamasAgrupacionZonaMarca")}, inverseJoinColumns = {
        @JoinColumn(name = "idMarca", referencedColumnName = "idMarca")})
    @ManyToMany
    private List<Marca> marcaList;
    // Required zone; the field holds a WamasZona entity despite its id-style name.
    @JoinColumn(name = "idWamasZona", referencedColumnName = "idWamasZona")
    @ManyToOne(optional = false)
    private WamasZona idWamasZona;

    public WamasAgrupacionZonaMarca() {
    }

    // Only the id is set, so descripcion stays null and the lists and the zone are null until
    // assigned.
    public WamasAgrupacionZonaMarca(Integer idWamasAgrupacionZonaMarca) {
        this.idWamasAgrupacionZonaMarca = idWamasAgrupacionZonaMarca;
    }

    public WamasAgrupacionZonaMarca(Integer idWamasAgrupacionZonaMarca, String descripcion) {
        this.idWamasAgrupacionZonaMarca = idWamasAgrupacionZonaMarca;
        this.descripcion = descripcion;
    }

    public Integer getIdWamasAgrupacionZonaMarca() {
        return idWamasAgrupacionZonaMarca;
    }

    public void setIdWamasAgrupacionZonaMarca(Integer idWamasAgrupacionZonaMarca) {
        this.idWamasAgrupacionZonaMarca = idWamasAgrupacionZonaMarca;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<Tercero> getTerceroList() {
        return terceroList;
    }

    public void setTerceroList(List<Tercero> terceroList) {
        this.terceroList = terceroList;
    }

    public List<Marca> getMarcaList() {
        return marcaList;
    }

    public void setMarcaList(List<Marca> marcaList) {
        this.marcaList = marcaList;
    }

    public WamasZona getIdWamasZona() {
        return idWamasZona;
    }

    public void setIdWamasZona(WamasZona idWamasZona) {
        this.idWamasZona = idWamasZona;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id gives 0, so every unsaved instance shares one hash, which then changes after
        // the insert.
        hash += (idWamasAgrupacionZonaMarca != null ? idWamasAgrupacionZonaMarca.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasAgrupacionZonaMarca)) {
            return false;
        }
        WamasAgrupacionZonaMarca other = (WamasAgrupacionZonaMarca) object;
        // Null ids on both sides count as equal, and a null id never equals an assigned one.
        if ((this.idWamasAgrupacionZonaMarca == null && other.idWamasAgrupacionZonaMarca != null) || (this.idWamasAgrupacionZonaMarca != null && !this.idWamasAgrupacionZonaMarca.equals(other.idWamasAgrupacionZonaMarca))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasAgrupacionZonaMarca[ idWamasAgrupacionZonaMarca=" + idWamasAgrupacionZonaMarca + " ]";
    }
    
}
