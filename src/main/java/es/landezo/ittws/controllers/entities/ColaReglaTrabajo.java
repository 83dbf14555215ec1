/*
 * Maps one work entry that ties a queue rule to a ColaTrabajo: table ColaReglaTrabajo with a
 * database-generated idColaReglaTrabajo, two required references and child collections of lines
 * and users. Operations on an entry cascade to its lines and users, whose own colaReglaTrabajo
 * field holds the foreign key. Equality and hashing use only the generated id, so an entry built
 * with new has id null and hash 0 until the insert assigns the id.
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
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Entidad que representa la tabla de cola regla trabajo
 */
@Entity
@Table(name = "ColaReglaTrabajo")
@NamedQueries({
    // Returns every work entry with no filter and no guaranteed order.
    @NamedQuery(name = "ColaReglaTrabajo.findAll", query = "SELECT c FROM ColaReglaTrabajo c")
})
public class ColaReglaTrabajo implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY leaves the id to the database on insert; it stays null in memory until the insert
    // runs, which moves hashCode from 0 to the id's value, so an entry held in a HashSet before
    // saving may not be found afterwards.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idColaReglaTrabajo")
    private Integer idColaReglaTrabajo;
    // Owned by the colaReglaTrabajo field of ColaReglaTrabajoLinea; a line added only to this list
    // is not stored as linked unless it points back to this entry.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "colaReglaTrabajo")
    private List<ColaReglaTrabajoLinea> colaReglaTrabajoLineaList;
    // Same ownership rule as the line list: each ColaReglaTrabajoUsuario must point back through
    // colaReglaTrabajo.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "colaReglaTrabajo")
    private List<ColaReglaTrabajoUsuario> colaReglaTrabajoUsuarioList;
    // Required reference, marked optional=false, whose key is written to column idColaTrabajo.
    @JoinColumn(name = "idColaTrabajo", referencedColumnName = "idColaTrabajo")
    @ManyToOne(optional = false)
    private ColaTrabajo idColaTrabajo;
    // Required reference to the parent rule over its two key columns; unlike in ColaReglaDetalle
    // these columns are writable, since this table's key does not contain them, so this reference
    // alone stores idCola and idColaRegla.
    @JoinColumns({
        @JoinColumn(name = "idCola", referencedColumnName = "idCola"),
        @JoinColumn(name = "idColaRegla", referencedColumnName = "idColaRegla")})
    @ManyToOne(optional = false)
    private ColaRegla colaRegla;

    public ColaReglaTrabajo() {
    }

    // Wraps a known id; both references and both lists stay null.
    public ColaReglaTrabajo(Integer idColaReglaTrabajo) {
        this.idColaReglaTrabajo = idColaReglaTrabajo;
    }

    public Integer getIdColaReglaTrabajo() {
        return idColaReglaTrabajo;
    }

    public void setIdColaReglaTrabajo(Integer idColaReglaTrabajo) {
        this.idColaReglaTrabajo = idColaReglaTrabajo;
    }

    public List<ColaReglaTrabajoLinea> getColaReglaTrabajoLineaList() {
        return colaReglaTrabajoLineaList;
    }

    public void setColaReglaTrabajoLineaList(List<ColaReglaTrabajoLinea> colaReglaTrabajoLineaList) {
        this.colaReglaTrabajoLineaList = colaReglaTrabajoLineaList;
    }

    public List<ColaReglaTrabajoUsuario> getColaReglaTrabajoUsuarioList() {
        return colaReglaTrabajoUsuarioList;
    }

    public void setColaReglaTrabajoUsuarioList(List<ColaReglaTrabajoUsuario> colaReglaTrabajoUsuarioList) {
        this.colaReglaTrabajoUsuarioList = colaReglaTrabajoUsuarioList;
    }

    public ColaTrabajo getIdColaTrabajo() {
        return idColaTrabajo;
    }

    public void setIdColaTrabajo(ColaTrabajo idColaTrabajo) {
        this.idColaTrabajo = idColaTrabajo;
    }

    public ColaRegla getColaRegla() {
        return colaRegla;
    }

    public void setColaRegla(ColaRegla colaRegla) {
        this.colaRegla = colaRegla;
    }

    // An Integer hashes to its own value, so id 42 gives 42; a null id gives 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idColaReglaTrabajo != null ? idColaReglaTrabajo.hashCode() : 0);
        return hash;
    }

    // Matches by id alone: equal ids, or both null, count as the same entry; null or another type
    // gives false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaReglaTrabajo)) {
            return false;
        }
        ColaReglaTrabajo other = (ColaReglaTrabajo) object;
        if ((this.idColaReglaTrabajo == null && other.idColaReglaTrabajo != null) || (this.idColaReglaTrabajo != null && !this.idColaReglaTrabajo.equals(other.idColaReglaTrabajo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, which reads null before the insert.
        return "es.landezo.ittws.controllers.entities.ColaReglaTrabajo[ idColaReglaTrabajo=" + idColaReglaTrabajo + " ]";
    }
}
