/*
 * JPA entity for table WamasAgrupacionZona: a described group with a numLinea value, bound to
 * exactly one Tercero and one WamasZona and holding a set of Marca rows. The entity owns the Marca
 * link, so changes to marcaList are written as rows of the join table WamasAgrupacionZonaDetalle.
 * The database generates the id on insert, and equals and hashCode rely only on that id, so
 * identity before and after persisting differs. The fields idTercero and idWamasZona hold the
 * related entities themselves, not their numeric ids.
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
@Table(name = "WamasAgrupacionZona")
@NamedQueries({
    @NamedQuery(name = "WamasAgrupacionZona.findAll", query = "SELECT w FROM WamasAgrupacionZona w")})
public class WamasAgrupacionZona implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves the value to the database, so an instance created with the no-argument
    // constructor has a null id until it is inserted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idWamasAgrupacionZona")
    private Integer idWamasAgrupacionZona;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "numLinea")
    private int numLinea;
    // Owning side of the many-to-many: the join table pairs idWamasAgrupacionZona with idMarca,
    // and only this list decides which pairs are written.
    @JoinTable(name = "WamasAgrupacionZonaDetalle", joinColumns = {
        @JoinColumn(name = "idWamasAgrupacionZona", referencedColumnName = "idWamasAgrupacionZona")}, inverseJoinColumns = {
        @JoinColumn(name = "idMarca", referencedColumnName = "idMarca")})
    @ManyToMany
    private List<Marca> marcaList;
    // Holds a Tercero object whose key fills the idTercero column; optional=false means a row is
    // not valid without it.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne(optional = false)
    private Tercero idTercero;
    @JoinColumn(name = "idWamasZona", referencedColumnName = "idWamasZona")
    @ManyToOne(optional = false)
    private WamasZona idWamasZona;

    public WamasAgrupacionZona() {
    }

    // Sets only the id, leaving descripcion null, numLinea 0 and all relations null.
    public WamasAgrupacionZona(Integer idWamasAgrupacionZona) {
        this.idWamasAgrupacionZona = idWamasAgrupacionZona;
    }

    public WamasAgrupacionZona(Integer idWamasAgrupacionZona, String descripcion, int numLinea) {
        this.idWamasAgrupacionZona = idWamasAgrupacionZona;
        this.descripcion = descripcion;
        this.numLinea = numLinea;
    }

    public Integer getIdWamasAgrupacionZona() {
        return idWamasAgrupacionZona;
    }

    public void setIdWamasAgrupacionZona(Integer idWamasAgrupacionZona) {
        this.idWamasAgrupacionZona = idWamasAgrupacionZona;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getNumLinea() {
        return numLinea;
    }

    public void setNumLinea(int numLinea) {
        this.numLinea = numLinea;
    }

    public List<Marca> getMarcaList() {
        return marcaList;
    }

    public void setMarcaList(List<Marca> marcaList) {
        this.marcaList = marcaList;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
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
        // All unsaved instances hash to 0, and the hash changes once the generated id is assigned,
        // so a new instance placed in a HashSet before persisting can no longer be found there
        // afterwards.
        hash += (idWamasAgrupacionZona != null ? idWamasAgrupacionZona.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasAgrupacionZona)) {
            return false;
        }
        WamasAgrupacionZona other = (WamasAgrupacionZona) object;
        // Two instances that both have a null id compare equal, while a null-id instance never
        // equals one with an id.
        if ((this.idWamasAgrupacionZona == null && other.idWamasAgrupacionZona != null) || (this.idWamasAgrupacionZona != null && !this.idWamasAgrupacionZona.equals(other.idWamasAgrupacionZona))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasAgrupacionZona[ idWamasAgrupacionZona=" + idWamasAgrupacionZona + " ]";
    }
    
}
