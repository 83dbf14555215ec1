/*
 * Maps the TipoOrdenFabricacion table to a JPA entity. Each row has an integer id that the
 * application assigns, a required description, and a reverse one-to-many link to its
 * OrdenFabricacion rows. Only the id decides equals and hashCode, so two instances loaded
 * separately for the same row compare equal. The findAll named query returns every row in no
 * guaranteed order.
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
@Table(name = "TipoOrdenFabricacion")
@NamedQueries({
    @NamedQuery(name = "TipoOrdenFabricacion.findAll", query = "SELECT t FROM TipoOrdenFabricacion t")})
public class TipoOrdenFabricacion implements Serializable {

    private static final long serialVersionUID = 1L;

    // No generation strategy is declared, so the caller must set the id before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoOrden")
    private Integer idTipoOrden;

    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    // OrdenFabricacion owns this link through its tipoOrdenFabricacion field, so editing only this
    // list changes no foreign key. CascadeType.ALL passes persist, merge and remove from this type
    // on to the listed orders.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "tipoOrdenFabricacion")
    private List<OrdenFabricacion> ordenFabricacionList;

    public TipoOrdenFabricacion() {
    }

    public TipoOrdenFabricacion(Integer idTipoOrden) {
        this.idTipoOrden = idTipoOrden;
    }

    public TipoOrdenFabricacion(Integer idTipoOrden, String descripcion) {
        this.idTipoOrden = idTipoOrden;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoOrden() {
        return idTipoOrden;
    }

    public void setIdTipoOrden(Integer idTipoOrden) {
        this.idTipoOrden = idTipoOrden;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<OrdenFabricacion> getOrdenFabricacionList() {
        return ordenFabricacionList;
    }

    public void setOrdenFabricacionList(List<OrdenFabricacion> ordenFabricacionList) {
        this.ordenFabricacionList = ordenFabricacionList;
    }

    @Override
    public int hashCode() {
        // A null id gives 0. Otherwise the result is the Integer's own hash, so id 7 gives 7.
        int hash = 0;
        hash += (idTipoOrden != null ? idTipoOrden.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoOrdenFabricacion)) {
            return false;
        }
        TipoOrdenFabricacion other = (TipoOrdenFabricacion) object;
        // Two instances whose ids are both null pass this test and compare equal.
        if ((this.idTipoOrden == null && other.idTipoOrden != null) || (this.idTipoOrden != null && !this.idTipoOrden.equals(other.idTipoOrden))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed, so this never reads the description or the related list.
        return "es.landezo.ittws.controllers.entities.TipoOrdenFabricacion[ idTipoOrden=" + idTipoOrden + " ]";
    }
    
}
