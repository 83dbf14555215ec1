/*
 * JPA entity for rows of the ColaTipo table, keyed by an integer id that the code sets itself,
 * since no generator is declared. Each row owns a collection of Cola entities, mapped by the
 * idColaTipo field on Cola, and every entity operation on a row cascades to those Cola entities.
 * Identity for equals and hashCode rests only on the id, so description and noutilizar never
 * affect it.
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
@Table(name = "ColaTipo")
@NamedQueries({
    // Named query that returns every row, looked up by the name ColaTipo.findAll.
    @NamedQuery(name = "ColaTipo.findAll", query = "SELECT c FROM ColaTipo c")})
public class ColaTipo  implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idColaTipo")
    private Integer idColaTipo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "noutilizar")
    private short noutilizar;
    // This is the inverse side, so the foreign key is written from each Cola's idColaTipo
    // reference, and adding to this list alone does not link a Cola in the database. Cascade ALL
    // also removes the listed Cola entities when this row is removed.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idColaTipo")
    private List<Cola> colaList;

    public ColaTipo() {
    }

    public ColaTipo(Integer idColaTipo) {
        this.idColaTipo = idColaTipo;
    }

    public ColaTipo(Integer idColaTipo, String descripcion, short noutilizar) {
        this.idColaTipo = idColaTipo;
        this.descripcion = descripcion;
        this.noutilizar = noutilizar;
    }

    public Integer getIdColaTipo() {
        return idColaTipo;
    }

    public void setIdColaTipo(Integer idColaTipo) {
        this.idColaTipo = idColaTipo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getNoutilizar() {
        return noutilizar;
    }

    public void setNoutilizar(short noutilizar) {
        this.noutilizar = noutilizar;
    }

    public List<Cola> getColaList() {
        return colaList;
    }

    public void setColaList(List<Cola> colaList) {
        this.colaList = colaList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0; otherwise the hash is the Integer value itself, so id 7 gives 7.
        hash += (idColaTipo != null ? idColaTipo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaTipo)) {
            return false;
        }
        ColaTipo other = (ColaTipo) object;
        // Two instances that both lack an id compare equal; otherwise the ids must be equal.
        if ((this.idColaTipo == null && other.idColaTipo != null) || (this.idColaTipo != null && !this.idColaTipo.equals(other.idColaTipo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaTipo[ idColaTipo=" + idColaTipo + " ]";
    }
    
}
