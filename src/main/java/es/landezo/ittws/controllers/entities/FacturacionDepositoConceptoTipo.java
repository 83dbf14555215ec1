/*
 * Maps the FacturacionDepositoConceptoTipo table as a JPA entity with a single Short id and a
 * required nombre. Each instance is the parent of the FacturacionDepositoConceptoSubtipo rows
 * whose composite key carries the same id. The subtype list is the inverse side of their
 * facturacionDepositoConceptoTipo relation. Equality and hashing use only the id.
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
@Table(name = "FacturacionDepositoConceptoTipo")
@NamedQueries({
    // Returns every tipo row; with no ordering clause, the result order is up to the database.
    @NamedQuery(name = "FacturacionDepositoConceptoTipo.findAll", query = "SELECT f FROM FacturacionDepositoConceptoTipo f")})
public class FacturacionDepositoConceptoTipo implements Serializable {

    private static final long serialVersionUID = 1L;
    // Wrapper type, so an unsaved instance can hold null here. No @GeneratedValue is declared, so
    // the caller must supply the id before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idFacturacionDepositoConceptoTipo")
    private Short idFacturacionDepositoConceptoTipo;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // The subtypes own the link, so appending here is not written by itself. With CascadeType.ALL,
    // removing a tipo through the entity manager also removes its subtypes and, through their own
    // cascades, their children.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "facturacionDepositoConceptoTipo")
    private List<FacturacionDepositoConceptoSubtipo> facturacionDepositoConceptoSubtipoList;

    public FacturacionDepositoConceptoTipo() {
    }

    public FacturacionDepositoConceptoTipo(Short idFacturacionDepositoConceptoTipo) {
        this.idFacturacionDepositoConceptoTipo = idFacturacionDepositoConceptoTipo;
    }

    public FacturacionDepositoConceptoTipo(Short idFacturacionDepositoConceptoTipo, String nombre) {
        this.idFacturacionDepositoConceptoTipo = idFacturacionDepositoConceptoTipo;
        this.nombre = nombre;
    }

    public Short getIdFacturacionDepositoConceptoTipo() {
        return idFacturacionDepositoConceptoTipo;
    }

    public void setIdFacturacionDepositoConceptoTipo(Short idFacturacionDepositoConceptoTipo) {
        this.idFacturacionDepositoConceptoTipo = idFacturacionDepositoConceptoTipo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public List<FacturacionDepositoConceptoSubtipo> getFacturacionDepositoConceptoSubtipoList() {
        return facturacionDepositoConceptoSubtipoList;
    }

    public void setFacturacionDepositoConceptoSubtipoList(List<FacturacionDepositoConceptoSubtipo> facturacionDepositoConceptoSubtipoList) {
        this.facturacionDepositoConceptoSubtipoList = facturacionDepositoConceptoSubtipoList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Short.hashCode returns the value itself, so id 5 hashes to 5 and a null id gives 0.
        hash += (idFacturacionDepositoConceptoTipo != null ? idFacturacionDepositoConceptoTipo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FacturacionDepositoConceptoTipo)) {
            return false;
        }
        FacturacionDepositoConceptoTipo other = (FacturacionDepositoConceptoTipo) object;
        // Two instances that both lack an id count as equal, because neither branch of this test
        // fires.
        if ((this.idFacturacionDepositoConceptoTipo == null && other.idFacturacionDepositoConceptoTipo != null) || (this.idFacturacionDepositoConceptoTipo != null && !this.idFacturacionDepositoConceptoTipo.equals(other.idFacturacionDepositoConceptoTipo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, not nombre or the subtype list.
        return "es.landezo.ittws.controllers.entities.FacturacionDepositoConceptoTipo[ idFacturacionDepositoConceptoTipo=" + idFacturacionDepositoConceptoTipo + " ]";
    }

}
