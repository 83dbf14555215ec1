/*
 * JPA entity for a concept row in the FacturacionDepositoConcepto table. Each concept has a
 * generated integer key, a required name and an optional ERP reference, and it belongs to a
 * required subtype through the same two-column key that FacturacionDeposito uses. It also exposes
 * the extra charges that point back to it. The key alone drives equals and hashCode.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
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
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "FacturacionDepositoConcepto")
@XmlRootElement
@NamedQueries({
    // findByNombre is an exact match on the name, and findByIdFacturacionDepositoConcepto returns
    // at most one row because it filters on the key.
    @NamedQuery(name = "FacturacionDepositoConcepto.findAll", query = "SELECT f FROM FacturacionDepositoConcepto f"),
    @NamedQuery(name = "FacturacionDepositoConcepto.findByIdFacturacionDepositoConcepto", query = "SELECT f FROM FacturacionDepositoConcepto f WHERE f.idFacturacionDepositoConcepto = :idFacturacionDepositoConcepto"),
    @NamedQuery(name = "FacturacionDepositoConcepto.findByNombre", query = "SELECT f FROM FacturacionDepositoConcepto f WHERE f.nombre = :nombre")})
public class FacturacionDepositoConcepto implements Serializable {

    @Column(name = "referenciaERP")
    private String referenciaERP;
    // Both columns must match the key pair of a single FacturacionDepositoConceptoSubtipo row;
    // optional=false marks the subtype as required.
    @JoinColumns({
        @JoinColumn(name = "idFacturacionDepositoConceptoTipo", referencedColumnName = "idFacturacionDepositoConceptoTipo"),
        @JoinColumn(name = "idFacturacionDepositoConceptoSubtipo", referencedColumnName = "idFacturacionDepositoConceptoSubtipo")})
    @ManyToOne(optional = false)
    private FacturacionDepositoConceptoSubtipo facturacionDepositoConceptoSubtipo;
    private static final long serialVersionUID = 1L;
    @Id
    
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
   
    @Column(name = "idFacturacionDepositoConcepto")
    private Integer idFacturacionDepositoConcepto;
    @Basic(optional = false)
    @Column(name = "nombre")
   
    private String nombre;
    // Inverse side of FacturacionAdicionalDeposito.idFacturacionDepositoConcepto, with no cascade,
    // so saving or removing a concept does not touch its charges, and changing only this
    // collection writes nothing.
    @OneToMany(mappedBy = "idFacturacionDepositoConcepto")
   
    private Collection<FacturacionAdicionalDeposito> facturacionAdicionalDepositoCollection;

    public FacturacionDepositoConcepto() {
    }

    // Sets only the key and leaves nombre null, even though that column is non-optional.
    public FacturacionDepositoConcepto(Integer idFacturacionDepositoConcepto) {
        this.idFacturacionDepositoConcepto = idFacturacionDepositoConcepto;
    }

    public FacturacionDepositoConcepto(Integer idFacturacionDepositoConcepto, String nombre) {
        this.idFacturacionDepositoConcepto = idFacturacionDepositoConcepto;
        this.nombre = nombre;
    }

    public Integer getIdFacturacionDepositoConcepto() {
        return idFacturacionDepositoConcepto;
    }

    public void setIdFacturacionDepositoConcepto(Integer idFacturacionDepositoConcepto) {
        this.idFacturacionDepositoConcepto = idFacturacionDepositoConcepto;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    // Leaves the collection out of JAXB output, so marshalling a concept does not walk into its
    // charges, which refer back to this concept.
    @XmlTransient
    public Collection<FacturacionAdicionalDeposito> getFacturacionAdicionalDepositoCollection() {
        return facturacionAdicionalDepositoCollection;
    }

    public void setFacturacionAdicionalDepositoCollection(Collection<FacturacionAdicionalDeposito> facturacionAdicionalDepositoCollection) {
        this.facturacionAdicionalDepositoCollection = facturacionAdicionalDepositoCollection;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A concept with no key hashes to 0.
        hash += (idFacturacionDepositoConcepto != null ? idFacturacionDepositoConcepto.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FacturacionDepositoConcepto)) {
            return false;
        }
        FacturacionDepositoConcepto other = (FacturacionDepositoConcepto) object;
        // Keys 2 and 2 compare equal, keys 2 and 3 do not, and two concepts with null keys compare
        // equal.
        if ((this.idFacturacionDepositoConcepto == null && other.idFacturacionDepositoConcepto != null) || (this.idFacturacionDepositoConcepto != null && !this.idFacturacionDepositoConcepto.equals(other.idFacturacionDepositoConcepto))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, for example "...FacturacionDepositoConcepto[
        // idFacturacionDepositoConcepto=2 ]".
        return "es.landezo.ittws.controllers.entities.FacturacionDepositoConcepto[ idFacturacionDepositoConcepto=" + idFacturacionDepositoConcepto + " ]";
    }

    public String getReferenciaERP() {
        return referenciaERP;
    }

    public void setReferenciaERP(String referenciaERP) {
        this.referenciaERP = referenciaERP;
    }

    public FacturacionDepositoConceptoSubtipo getFacturacionDepositoConceptoSubtipo() {
        return facturacionDepositoConceptoSubtipo;
    }

    public void setFacturacionDepositoConceptoSubtipo(FacturacionDepositoConceptoSubtipo facturacionDepositoConceptoSubtipo) {
        this.facturacionDepositoConceptoSubtipo = facturacionDepositoConceptoSubtipo;
    }
    
}
