/*
 * JPA entity for the AdmisionDocumentoArticuloNR table, keyed by the two-column
 * AdmisionDocumentoArticuloNRPK (idAdmisionDocumento, idArticulo). It holds one mandatory decimal,
 * documento. It also has a mandatory many-to-one link to AdmisionDocumentoPedido through a
 * three-column join, one column of which overlaps the key. Equality and hashing delegate to the
 * key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "AdmisionDocumentoArticuloNR")
@NamedQueries({
    @NamedQuery(name = "AdmisionDocumentoArticuloNR.findAll", query = "SELECT a FROM AdmisionDocumentoArticuloNR a")})
public class AdmisionDocumentoArticuloNR implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key's idAdmisionDocumento column is shared with the composite join below, and this key
    // is what writes that column.
    @EmbeddedId
    protected AdmisionDocumentoArticuloNRPK admisionDocumentoArticuloNRPK;
    @Basic(optional = false)
    @Column(name = "documento")
    private BigDecimal documento;
    // This composite join matches all three columns of the AdmisionDocumentoPedido key.
    // idAdmisionDocumento is read-only here because the embedded key writes it. idPedidoEntrada
    // and idAdmision are written from the related pedido's key, so setting admisionDocumentoPedido
    // is what fills those two columns.
    @JoinColumns({
        @JoinColumn(name = "idAdmisionDocumento", referencedColumnName = "idAdmisionDocumento", insertable = false, updatable = false),
        @JoinColumn(name = "idPedidoEntrada", referencedColumnName = "idPedidoEntrada"),
        @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision")})
    @ManyToOne(optional = false)
    private AdmisionDocumentoPedido admisionDocumentoPedido;

    public AdmisionDocumentoArticuloNR() {
    }

    public AdmisionDocumentoArticuloNR(AdmisionDocumentoArticuloNRPK admisionDocumentoArticuloNRPK) {
        this.admisionDocumentoArticuloNRPK = admisionDocumentoArticuloNRPK;
    }

    // This constructor sets the key and the mandatory quantity. The non-optional
    // admisionDocumentoPedido link still has to be set before persisting.
    public AdmisionDocumentoArticuloNR(AdmisionDocumentoArticuloNRPK admisionDocumentoArticuloNRPK, BigDecimal documento) {
        this.admisionDocumentoArticuloNRPK = admisionDocumentoArticuloNRPK;
        this.documento = documento;
    }

    // This constructor builds the key from its two parts. It takes an int document id, unlike the
    // Long key on AdmisionDocumento.
    public AdmisionDocumentoArticuloNR(int idAdmisionDocumento, String idArticulo) {
        this.admisionDocumentoArticuloNRPK = new AdmisionDocumentoArticuloNRPK(idAdmisionDocumento, idArticulo);
    }

    public AdmisionDocumentoArticuloNRPK getAdmisionDocumentoArticuloNRPK() {
        return admisionDocumentoArticuloNRPK;
    }

    public void setAdmisionDocumentoArticuloNRPK(AdmisionDocumentoArticuloNRPK admisionDocumentoArticuloNRPK) {
        this.admisionDocumentoArticuloNRPK = admisionDocumentoArticuloNRPK;
    }

    public BigDecimal getDocumento() {
        return documento;
    }

    public void setDocumento(BigDecimal documento) {
        this.documento = documento;
    }

    public AdmisionDocumentoPedido getAdmisionDocumentoPedido() {
        return admisionDocumentoPedido;
    }

    public void setAdmisionDocumentoPedido(AdmisionDocumentoPedido admisionDocumentoPedido) {
        this.admisionDocumentoPedido = admisionDocumentoPedido;
    }

    // The hash is the key's hash, or 0 when no key is set.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (admisionDocumentoArticuloNRPK != null ? admisionDocumentoArticuloNRPK.hashCode() : 0);
        return hash;
    }

    // Equality follows the key's equals. Two instances without keys compare equal, and null or
    // another type gives false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionDocumentoArticuloNR)) {
            return false;
        }
        AdmisionDocumentoArticuloNR other = (AdmisionDocumentoArticuloNR) object;
        if ((this.admisionDocumentoArticuloNRPK == null && other.admisionDocumentoArticuloNRPK != null) || (this.admisionDocumentoArticuloNRPK != null && !this.admisionDocumentoArticuloNRPK.equals(other.admisionDocumentoArticuloNRPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionDocumentoArticuloNR[ admisionDocumentoArticuloNRPK=" + admisionDocumentoArticuloNRPK + " ]";
    }
    
}
