/*
 * Maps one row of the AdmisionLineaDocumento table to a JPA entity. Each row is keyed by an
 * embedded AdmisionLineaDocumentoPK, which holds an admission id and an article id, and carries a
 * required decimal unidad1 and a required many-to-one link to its Admision. The key and the link
 * share the idAdmision column, and only the key writes it. Identity, hashing and printing all
 * depend on the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "AdmisionLineaDocumento")
@NamedQueries({
    // Named query that returns every row of the table, with no filter or ordering.
    @NamedQuery(name = "AdmisionLineaDocumento.findAll", query = "SELECT a FROM AdmisionLineaDocumento a")})
public class AdmisionLineaDocumento implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected AdmisionLineaDocumentoPK admisionLineaDocumentoPK;
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    // This join is read-only because idAdmision is already written through the embedded key.
    // Calling setAdmision alone therefore never changes the stored column.
    @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Admision admision;

    // JPA uses this no-argument constructor to create the rows it loads.
    public AdmisionLineaDocumento() {
    }

    public AdmisionLineaDocumento(AdmisionLineaDocumentoPK admisionLineaDocumentoPK) {
        this.admisionLineaDocumentoPK = admisionLineaDocumentoPK;
    }

    public AdmisionLineaDocumento(AdmisionLineaDocumentoPK admisionLineaDocumentoPK, BigDecimal unidad1) {
        this.admisionLineaDocumentoPK = admisionLineaDocumentoPK;
        this.unidad1 = unidad1;
    }

    // Builds the key from its two parts and leaves unidad1 and admision null until they are set.
    public AdmisionLineaDocumento(int idAdmision, String idArticulo) {
        this.admisionLineaDocumentoPK = new AdmisionLineaDocumentoPK(idAdmision, idArticulo);
    }

    public AdmisionLineaDocumentoPK getAdmisionLineaDocumentoPK() {
        return admisionLineaDocumentoPK;
    }

    public void setAdmisionLineaDocumentoPK(AdmisionLineaDocumentoPK admisionLineaDocumentoPK) {
        this.admisionLineaDocumentoPK = admisionLineaDocumentoPK;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public Admision getAdmision() {
        return admision;
    }

    public void setAdmision(Admision admision) {
        this.admision = admision;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key, so entities with equal keys hash alike. A null key hashes to 0.
        hash += (admisionLineaDocumentoPK != null ? admisionLineaDocumentoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionLineaDocumento)) {
            return false;
        }
        AdmisionLineaDocumento other = (AdmisionLineaDocumento) object;
        // Two instances whose keys are both null count as equal. When this key is set, the key's
        // equals decides, and it returns false if the other key is null.
        if ((this.admisionLineaDocumentoPK == null && other.admisionLineaDocumentoPK != null) || (this.admisionLineaDocumentoPK != null && !this.admisionLineaDocumentoPK.equals(other.admisionLineaDocumentoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionLineaDocumento[ admisionLineaDocumentoPK=" + admisionLineaDocumentoPK + " ]";
    }
    
}
