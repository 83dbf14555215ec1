/*
 * Composite key embedded in AdmisionDocumentoArticuloPedido, built from two long identifiers and
 * two strings that map to the columns of the same names. Equality compares all four parts, with
 * the strings compared null-safely. The hash is a plain sum of the parts, so the same values
 * always give the same hash, as lookups in persistence contexts and hash collections need.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * JPA composite keys must be Serializable and override equals and hashCode, which this class does.
 */
@Embeddable
public class AdmisionDocumentoArticuloPedidoPK implements Serializable {
    /**
     * Primitive longs default to 0, so a key made by the no-argument constructor stores 0 rather
     * than null.
     */
    @Basic(optional = false)
    @Column(name = "idAdmisionDocumento")
    private long idAdmisionDocumento;
    @Basic(optional = false)
    @Column(name = "idPedidoEntrada")
    private long idPedidoEntrada;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;

    /**
     * The provider uses this to create the key before filling fields from a row.
     */
    public AdmisionDocumentoArticuloPedidoPK() {
    }

    public AdmisionDocumentoArticuloPedidoPK(long idAdmisionDocumento, long idPedidoEntrada, String idArticulo, String lote) {
        this.idAdmisionDocumento = idAdmisionDocumento;
        this.idPedidoEntrada = idPedidoEntrada;
        this.idArticulo = idArticulo;
        this.lote = lote;
    }

    public long getIdAdmisionDocumento() {
        return idAdmisionDocumento;
    }

    public void setIdAdmisionDocumento(long idAdmisionDocumento) {
        this.idAdmisionDocumento = idAdmisionDocumento;
    }

    public long getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(long idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    /**
     * The longs are cast to int, which keeps their low 32 bits: 4294967297L adds 1. The sum can
     * overflow and wraps silently. For (12, 7, null, null) the hash is 19, the same as for (7, 12,
     * null, null), and equals still tells those apart.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (int) idAdmisionDocumento;
        hash += (int) idPedidoEntrada;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionDocumentoArticuloPedidoPK)) {
            return false;
        }
        AdmisionDocumentoArticuloPedidoPK other = (AdmisionDocumentoArticuloPedidoPK) object;
        // The primitive ids are compared first, so the string comparisons run only when both
        // numbers match.
        if (this.idAdmisionDocumento != other.idAdmisionDocumento) {
            return false;
        }
        if (this.idPedidoEntrada != other.idPedidoEntrada) {
            return false;
        }
        // Two null article ids count as equal, while null against a value does not; the lot check
        // below follows the same rule.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.lote == null && other.lote != null) || (this.lote != null && !this.lote.equals(other.lote))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionDocumentoArticuloPedidoPK[ idAdmisionDocumento=" + idAdmisionDocumento + ", idPedidoEntrada=" + idPedidoEntrada + ", idArticulo=" + idArticulo + ", lote=" + lote + " ]";
    }
    
}
