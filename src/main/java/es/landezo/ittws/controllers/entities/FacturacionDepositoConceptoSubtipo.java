/*
 * Maps a row of the FacturacionDepositoConceptoSubtipo table as a JPA entity identified by a
 * two-part embedded key, FacturacionDepositoConceptoSubtipoPK. The tipo part of that key is also
 * the foreign key to FacturacionDepositoConceptoTipo, so the parent link is read from the key
 * columns rather than written through the relation. Rows in FacturacionDeposito,
 * FacturacionDepositoTercero and FacturacionDepositoConcepto point back here through their own
 * mappings, and persistence operations on this entity cascade to them. equals and hashCode depend
 * only on the key, so set the key before putting an instance into a hash-based collection.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "FacturacionDepositoConceptoSubtipo")
@NamedQueries({
    // findAll selects every subtype row with no filter and no ORDER BY, so the result order is up
    // to the database.
    @NamedQuery(name = "FacturacionDepositoConceptoSubtipo.findAll", query = "SELECT f FROM FacturacionDepositoConceptoSubtipo f")})
public class FacturacionDepositoConceptoSubtipo implements Serializable {

    // Inverse side: FacturacionDeposito owns the link through its
    // facturacionDepositoConceptoSubtipo field, so adding to this list alone writes nothing.
    // CascadeType.ALL still carries persist, merge, remove and refresh down to whatever the list
    // holds.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "facturacionDepositoConceptoSubtipo")
    private List<FacturacionDeposito> facturacionDepositoList;
    // Same inverse, cascading arrangement for the per-tercero rows. Those rows live in the same
    // table that terceroList below uses as its join table.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "facturacionDepositoConceptoSubtipo")
    private List<FacturacionDepositoTercero> facturacionDepositoTerceroList;
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected FacturacionDepositoConceptoSubtipoPK facturacionDepositoConceptoSubtipoPK;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // Treats the FacturacionDepositoTercero table as a join table from this subtype's two key
    // columns to idTercero, so each row there links one Tercero to this subtype. This side owns
    // the many-to-many and declares no cascade.
    @JoinTable(name = "FacturacionDepositoTercero", joinColumns = {
        @JoinColumn(name = "idFacturacionDepositoConceptoTipo", referencedColumnName = "idFacturacionDepositoConceptoTipo")
        ,
        @JoinColumn(name = "idFacturacionDepositoConceptoSubtipo", referencedColumnName = "idFacturacionDepositoConceptoSubtipo")}, inverseJoinColumns = {
        @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")})
    @ManyToMany
    private List<Tercero> terceroList;
    // The tipo id column is already written through the embedded key, so this mapping is neither
    // insertable nor updatable. Pointing it at another tipo changes nothing in the database unless
    // the key's tipo id is changed to match.
    @JoinColumn(name = "idFacturacionDepositoConceptoTipo", referencedColumnName = "idFacturacionDepositoConceptoTipo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private FacturacionDepositoConceptoTipo facturacionDepositoConceptoTipo;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "facturacionDepositoConceptoSubtipo")
    private List<FacturacionDepositoConcepto> facturacionDepositoConceptoList;
    // Nullable wrapper, unlike the required nombre.
    @Column(name = "tipo")
    private Short tipo;

    public FacturacionDepositoConceptoSubtipo() {
    }

    public FacturacionDepositoConceptoSubtipo(FacturacionDepositoConceptoSubtipoPK facturacionDepositoConceptoSubtipoPK) {
        this.facturacionDepositoConceptoSubtipoPK = facturacionDepositoConceptoSubtipoPK;
    }

    public FacturacionDepositoConceptoSubtipo(FacturacionDepositoConceptoSubtipoPK facturacionDepositoConceptoSubtipoPK, String nombre) {
        this.facturacionDepositoConceptoSubtipoPK = facturacionDepositoConceptoSubtipoPK;
        this.nombre = nombre;
    }

    // Convenience constructor that builds the composite key from its parts, tipo first and subtipo
    // second. It leaves nombre unset even though that column is required.
    public FacturacionDepositoConceptoSubtipo(short idFacturacionDepositoConceptoTipo, short idFacturacionDepositoConceptoSubtipo) {
        this.facturacionDepositoConceptoSubtipoPK = new FacturacionDepositoConceptoSubtipoPK(idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo);
    }

    public FacturacionDepositoConceptoSubtipoPK getFacturacionDepositoConceptoSubtipoPK() {
        return facturacionDepositoConceptoSubtipoPK;
    }

    public void setFacturacionDepositoConceptoSubtipoPK(FacturacionDepositoConceptoSubtipoPK facturacionDepositoConceptoSubtipoPK) {
        this.facturacionDepositoConceptoSubtipoPK = facturacionDepositoConceptoSubtipoPK;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public List<Tercero> getTerceroList() {
        return terceroList;
    }

    public void setTerceroList(List<Tercero> terceroList) {
        this.terceroList = terceroList;
    }

    public FacturacionDepositoConceptoTipo getFacturacionDepositoConceptoTipo() {
        return facturacionDepositoConceptoTipo;
    }

    public void setFacturacionDepositoConceptoTipo(FacturacionDepositoConceptoTipo facturacionDepositoConceptoTipo) {
        this.facturacionDepositoConceptoTipo = facturacionDepositoConceptoTipo;
    }

    public List<FacturacionDepositoConcepto> getFacturacionDepositoConceptoList() {
        return facturacionDepositoConceptoList;
    }

    public void setFacturacionDepositoConceptoList(List<FacturacionDepositoConcepto> facturacionDepositoConceptoList) {
        this.facturacionDepositoConceptoList = facturacionDepositoConceptoList;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public List<FacturacionDeposito> getFacturacionDepositoList() {
        return facturacionDepositoList;
    }

    public void setFacturacionDepositoList(List<FacturacionDeposito> facturacionDepositoList) {
        this.facturacionDepositoList = facturacionDepositoList;
    }

    // Delegates entirely to the key and gives 0 when the key is null, which keeps it consistent
    // with equals, since equals also looks only at the key.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (facturacionDepositoConceptoSubtipoPK != null ? facturacionDepositoConceptoSubtipoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FacturacionDepositoConceptoSubtipo)) {
            return false;
        }
        // When both keys are null, neither branch of the test fires and the instances count as
        // equal. Otherwise key equality decides, and relations and nombre are ignored.
        FacturacionDepositoConceptoSubtipo other = (FacturacionDepositoConceptoSubtipo) object;
        if ((this.facturacionDepositoConceptoSubtipoPK == null && other.facturacionDepositoConceptoSubtipoPK != null) || (this.facturacionDepositoConceptoSubtipoPK != null && !this.facturacionDepositoConceptoSubtipoPK.equals(other.facturacionDepositoConceptoSubtipoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, whose own toString lists both ids, so no lazy collection is touched
        // when logging.
        return "es.landezo.ittws.controllers.entities.FacturacionDepositoConceptoSubtipo[ facturacionDepositoConceptoSubtipoPK=" + facturacionDepositoConceptoSubtipoPK + " ]";
    }

    public List<FacturacionDepositoTercero> getFacturacionDepositoTerceroList() {
        return facturacionDepositoTerceroList;
    }

    public void setFacturacionDepositoTerceroList(List<FacturacionDepositoTercero> facturacionDepositoTerceroList) {
        this.facturacionDepositoTerceroList = facturacionDepositoTerceroList;
    }

}
