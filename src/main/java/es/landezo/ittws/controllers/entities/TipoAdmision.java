/*
 * Maps the TipoAdmision lookup table: a caller-assigned id, a required description and the list of
 * Admision rows that point to this type. The list is the inverse side of the relation, owned by
 * the idTipoAdmision field of Admision. Equality rests on the id alone.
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
@Table(name = "TipoAdmision")
@NamedQueries({
    @NamedQuery(name = "TipoAdmision.findAll", query = "SELECT t FROM TipoAdmision t")})
public class TipoAdmision implements Serializable {
    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue, so the caller has to supply the id before persisting, for
    // instance through the one-argument or two-argument constructor.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoAdmision")
    private Integer idTipoAdmision;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Because mappedBy makes Admision the owner, adding to or removing from this list alone
    // changes no foreign key. CascadeType.ALL does carry persist, merge and remove on to the
    // listed Admision rows, so removing a type also removes its admissions.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoAdmision")
    private List<Admision> admisionList;

    public TipoAdmision() {
    }

    public TipoAdmision(Integer idTipoAdmision) {
        this.idTipoAdmision = idTipoAdmision;
    }

    public TipoAdmision(Integer idTipoAdmision, String descripcion) {
        this.idTipoAdmision = idTipoAdmision;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoAdmision() {
        return idTipoAdmision;
    }

    public void setIdTipoAdmision(Integer idTipoAdmision) {
        this.idTipoAdmision = idTipoAdmision;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // Returns the live list, which is null on a new instance until it is set or loaded.
    public List<Admision> getAdmisionList() {
        return admisionList;
    }

    public void setAdmisionList(List<Admision> admisionList) {
        this.admisionList = admisionList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idTipoAdmision != null ? idTipoAdmision.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoAdmision)) {
            return false;
        }
        TipoAdmision other = (TipoAdmision) object;
        if ((this.idTipoAdmision == null && other.idTipoAdmision != null) || (this.idTipoAdmision != null && !this.idTipoAdmision.equals(other.idTipoAdmision))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoAdmision[ idTipoAdmision=" + idTipoAdmision + " ]";
    }
    
}
