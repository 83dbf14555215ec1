/*
 * Maps the TipoFactorMAPT table to a persistent object keyed by an Integer id, with a required
 * description and two inverse one-to-many lists of manufacturing records that point back to it.
 * The foreign keys live in FabricacionMAPT and OrdenFabricacionMAPT through their idTipoFactorMAPT
 * fields. Every entity operation on this object cascades to both lists, and equality and hashing
 * use the id alone.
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
@Table(name = "TipoFactorMAPT")
@NamedQueries({
    @NamedQuery(name = "TipoFactorMAPT.findAll", query = "SELECT t FROM TipoFactorMAPT t")})
public class TipoFactorMAPT implements Serializable {

    private static final long serialVersionUID = 1L;
    // The id is never generated, so a constructor or the setter has to set it before the entity is
    // persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoFactorMAPT")
    private Integer idTipoFactorMAPT;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Because this side is inverse, adding an element to the list alone writes no link; the
    // element's own idTipoFactorMAPT must point here. CascadeType.ALL means removing this row also
    // removes every FabricacionMAPT in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoFactorMAPT")
    private List<FabricacionMAPT> fabricacionMAPTList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoFactorMAPT")
    private List<OrdenFabricacionMAPT> ordenFabricacionMAPTList;

    public TipoFactorMAPT() {
    }

    public TipoFactorMAPT(Integer idTipoFactorMAPT) {
        this.idTipoFactorMAPT = idTipoFactorMAPT;
    }

    public TipoFactorMAPT(Integer idTipoFactorMAPT, String descripcion) {
        this.idTipoFactorMAPT = idTipoFactorMAPT;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoFactorMAPT() {
        return idTipoFactorMAPT;
    }

    public void setIdTipoFactorMAPT(Integer idTipoFactorMAPT) {
        this.idTipoFactorMAPT = idTipoFactorMAPT;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<FabricacionMAPT> getFabricacionMAPTList() {
        return fabricacionMAPTList;
    }

    // Replacing the list only swaps the reference held here; it does not reassign the owning
    // idTipoFactorMAPT field on the elements.
    public void setFabricacionMAPTList(List<FabricacionMAPT> fabricacionMAPTList) {
        this.fabricacionMAPTList = fabricacionMAPTList;
    }

    public List<OrdenFabricacionMAPT> getOrdenFabricacionMAPTList() {
        return ordenFabricacionMAPTList;
    }

    public void setOrdenFabricacionMAPTList(List<OrdenFabricacionMAPT> ordenFabricacionMAPTList) {
        this.ordenFabricacionMAPTList = ordenFabricacionMAPTList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idTipoFactorMAPT != null ? idTipoFactorMAPT.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoFactorMAPT)) {
            return false;
        }
        TipoFactorMAPT other = (TipoFactorMAPT) object;
        // A null id matches only another null id; otherwise Integer.equals decides. A null or
        // non-TipoFactorMAPT argument has already been rejected by the instanceof check.
        if ((this.idTipoFactorMAPT == null && other.idTipoFactorMAPT != null) || (this.idTipoFactorMAPT != null && !this.idTipoFactorMAPT.equals(other.idTipoFactorMAPT))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoFactorMAPT[ idTipoFactorMAPT=" + idTipoFactorMAPT + " ]";
    }
    
}
