/*
 * Maps the TipoPaletAtributo table to a JPA entity. Each row has an integer id that the
 * application assigns, a required description, and a reverse one-to-many link to the PaletAtributo
 * rows that point at it. Only the id decides equals and hashCode, which keeps them consistent:
 * instances that are equal always share a hash. The findAll named query returns every row in no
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
@Table(name = "TipoPaletAtributo")
@NamedQueries({
    @NamedQuery(name = "TipoPaletAtributo.findAll", query = "SELECT t FROM TipoPaletAtributo t")})
public class TipoPaletAtributo implements Serializable {

    private static final long serialVersionUID = 1L;
    // No generation strategy is declared, so the id must be set by the caller before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoPaletAtributo")
    private Integer idTipoPaletAtributo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // PaletAtributo owns this link through its idTipoPaletAtributo field, so adding to this list
    // alone writes no foreign key. CascadeType.ALL passes persist, merge and remove on to the
    // listed attributes.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoPaletAtributo")
    private List<PaletAtributo> paletAtributoList;

    public TipoPaletAtributo() {
    }

    public TipoPaletAtributo(Integer idTipoPaletAtributo) {
        this.idTipoPaletAtributo = idTipoPaletAtributo;
    }

    public TipoPaletAtributo(Integer idTipoPaletAtributo, String descripcion) {
        this.idTipoPaletAtributo = idTipoPaletAtributo;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoPaletAtributo() {
        return idTipoPaletAtributo;
    }

    public void setIdTipoPaletAtributo(Integer idTipoPaletAtributo) {
        this.idTipoPaletAtributo = idTipoPaletAtributo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<PaletAtributo> getPaletAtributoList() {
        return paletAtributoList;
    }

    public void setPaletAtributoList(List<PaletAtributo> paletAtributoList) {
        this.paletAtributoList = paletAtributoList;
    }

    @Override
    public int hashCode() {
        // A null id gives 0. Otherwise the result is the Integer's hash, so id 12 gives 12.
        int hash = 0;
        hash += (idTipoPaletAtributo != null ? idTipoPaletAtributo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoPaletAtributo)) {
            return false;
        }
        TipoPaletAtributo other = (TipoPaletAtributo) object;
        // Two instances whose ids are both null pass this test and compare equal.
        if ((this.idTipoPaletAtributo == null && other.idTipoPaletAtributo != null) || (this.idTipoPaletAtributo != null && !this.idTipoPaletAtributo.equals(other.idTipoPaletAtributo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed, so the related list is never read here.
        return "es.landezo.ittws.controllers.entities.TipoPaletAtributo[ idTipoPaletAtributo=" + idTipoPaletAtributo + " ]";
    }
    
}
