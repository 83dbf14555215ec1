/*
 * Composite key embedded in AdmisionDocumentoArticuloReloteo, made of an int admission id and
 * three strings for article, lot and purchase lot. Equality compares all four parts, with the
 * strings null-safe. The hash is the sum of the id and the string hashes, so equal keys always
 * hash alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Implementing Serializable and overriding equals and hashCode are JPA requirements for an
 * embedded key.
 */
@Embeddable
public class AdmisionDocumentoArticuloReloteoPK implements Serializable {
    /**
     * Being a primitive int, an unset admission id is 0, never null.
     */
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private int idAdmision;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    @Basic(optional = false)
    @Column(name = "loteCompra")
    private String loteCompra;

    /**
     * A key built this way has idAdmision 0 and null strings until the provider or setters fill
     * it.
     */
    public AdmisionDocumentoArticuloReloteoPK() {
    }

    public AdmisionDocumentoArticuloReloteoPK(int idAdmision, String idArticulo, String lote, String loteCompra) {
        this.idAdmision = idAdmision;
        this.idArticulo = idArticulo;
        this.lote = lote;
        this.loteCompra = loteCompra;
    }

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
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

    public String getLoteCompra() {
        return loteCompra;
    }

    public void setLoteCompra(String loteCompra) {
        this.loteCompra = loteCompra;
    }

    /**
     * Addition is order-blind: swapping the lote and loteCompra values gives the same hash, and
     * equals still separates them. For idAdmision 5 with all strings null the hash is 5. Overflow
     * wraps silently.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idAdmision;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        hash += (loteCompra != null ? loteCompra.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionDocumentoArticuloReloteoPK)) {
            return false;
        }
        AdmisionDocumentoArticuloReloteoPK other = (AdmisionDocumentoArticuloReloteoPK) object;
        // The numeric part is checked first, before any string comparison.
        if (this.idAdmision != other.idAdmision) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.lote == null && other.lote != null) || (this.lote != null && !this.lote.equals(other.lote))) {
            return false;
        }
        // The purchase lot is compared with the same null-safe rule as the other strings: both
        // null match, and one null does not.
        if ((this.loteCompra == null && other.loteCompra != null) || (this.loteCompra != null && !this.loteCompra.equals(other.loteCompra))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionDocumentoArticuloReloteoPK[ idAdmision=" + idAdmision + ", idArticulo=" + idArticulo + ", lote=" + lote + ", loteCompra=" + loteCompra + " ]";
    }
    
}
