/*
 * An embeddable three-column composite key used as the @EmbeddedId of AdmisionDocumentoArticulo.
 * It is the same article under the same document but different lote values that yields distinct
 * rows. Equality and hashing are by value over all three fields.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AdmisionDocumentoArticuloPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idAdmisionDocumento")
    private int idAdmisionDocumento;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    /**
     * The lot is part of the identity, so it is mandatory and non-optional.
     */
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;

    public AdmisionDocumentoArticuloPK() {
    }

    public AdmisionDocumentoArticuloPK(int idAdmisionDocumento, String idArticulo, String lote) {
        this.idAdmisionDocumento = idAdmisionDocumento;
        this.idArticulo = idArticulo;
        this.lote = lote;
    }

    public int getIdAdmisionDocumento() {
        return idAdmisionDocumento;
    }

    public void setIdAdmisionDocumento(int idAdmisionDocumento) {
        this.idAdmisionDocumento = idAdmisionDocumento;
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
     * The hash is the sum of the three parts. For example, 5, "A" (65) and "B" (66) give 136.
     * Swapping idArticulo and lote gives the same hash, but equals still tells the two keys apart.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idAdmisionDocumento;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        return hash;
    }

    /**
     * Fields are compared in order, returning false at the first mismatch. The string fields treat
     * two nulls as equal, so (5,"A",null) equals (5,"A",null) but not (5,"A","L1").
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionDocumentoArticuloPK)) {
            return false;
        }
        AdmisionDocumentoArticuloPK other = (AdmisionDocumentoArticuloPK) object;
        if (this.idAdmisionDocumento != other.idAdmisionDocumento) {
            return false;
        }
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
        // Lists all three key parts after the fully qualified class name. The owning entity's
        // toString embeds this text.
        return "es.landezo.ittws.controllers.entities.AdmisionDocumentoArticuloPK[ idAdmisionDocumento=" + idAdmisionDocumento + ", idArticulo=" + idArticulo + ", lote=" + lote + " ]";
    }
    
}
