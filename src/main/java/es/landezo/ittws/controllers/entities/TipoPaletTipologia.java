/*
 * Maps the TipoPaletTipologia table to a JPA entity. Each row has an integer id that the
 * application assigns, a required description, and a reverse one-to-many link to the
 * PaletTipologia rows that reference it. Only the id decides equals and hashCode, so instances
 * that are equal always share a hash. The findAll named query returns every row in no guaranteed
 * order.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "TipoPaletTipologia")
@NamedQueries({
    @NamedQuery(name = "TipoPaletTipologia.findAll", query = "SELECT t FROM TipoPaletTipologia t")})
public class TipoPaletTipologia implements Serializable {

    private static final long serialVersionUID = 1L;
    // No generation strategy is declared, so the caller must assign the id before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoPaletTipologia")
    private Integer idTipoPaletTipologia;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // PaletTipologia owns this link through its idTipoPaletTipologia field. No cascade is set, so
    // persist, merge and remove on this type are not passed on to the listed rows, and editing
    // this list alone writes no foreign key.
    @OneToMany(mappedBy = "idTipoPaletTipologia")
    private List<PaletTipologia> paletTipologiaList;

    public TipoPaletTipologia() {
    }

    public TipoPaletTipologia(Integer idTipoPaletTipologia) {
        this.idTipoPaletTipologia = idTipoPaletTipologia;
    }

    public TipoPaletTipologia(Integer idTipoPaletTipologia, String descripcion) {
        this.idTipoPaletTipologia = idTipoPaletTipologia;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoPaletTipologia() {
        return idTipoPaletTipologia;
    }

    public void setIdTipoPaletTipologia(Integer idTipoPaletTipologia) {
        this.idTipoPaletTipologia = idTipoPaletTipologia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<PaletTipologia> getPaletTipologiaList() {
        return paletTipologiaList;
    }

    public void setPaletTipologiaList(List<PaletTipologia> paletTipologiaList) {
        this.paletTipologiaList = paletTipologiaList;
    }

    @Override
    public int hashCode() {
        // A null id gives 0. Otherwise the result is the Integer's hash, so id 3 gives 3.
        int hash = 0;
        hash += (idTipoPaletTipologia != null ? idTipoPaletTipologia.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoPaletTipologia)) {
            return false;
        }
        TipoPaletTipologia other = (TipoPaletTipologia) object;
        // Two instances whose ids are both null pass this test and compare equal.
        if ((this.idTipoPaletTipologia == null && other.idTipoPaletTipologia != null) || (this.idTipoPaletTipologia != null && !this.idTipoPaletTipologia.equals(other.idTipoPaletTipologia))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed, so the related list is never read here.
        return "es.landezo.ittws.controllers.entities.TipoPaletTipologia[ idTipoPaletTipologia=" + idTipoPaletTipologia + " ]";
    }
    
}
