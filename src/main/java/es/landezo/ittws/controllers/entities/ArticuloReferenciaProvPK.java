/*
 * Embeddable composite key pairing an article id string with a long third-party id, used as the
 * identity of ArticuloReferenciaProv. Its value-based equals and hashCode make key objects with
 * the same pair interchangeable in hash-based collections and provider lookups.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloReferenciaProvPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "idTercero")
    private long idTercero;

    /**
     * The persistence provider needs this no-arg constructor. It leaves idArticulo null and
     * idTercero 0.
     */
    public ArticuloReferenciaProvPK() {
    }

    public ArticuloReferenciaProvPK(String idArticulo, long idTercero) {
        this.idArticulo = idArticulo;
        this.idTercero = idTercero;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        // The cast keeps only the low 32 bits of idTercero. For example, 4294967297 casts to 1 and
        // hashes like idTercero 1, but equals still tells them apart because it compares the full
        // long.
        hash += (int) idTercero;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloReferenciaProvPK)) {
            return false;
        }
        ArticuloReferenciaProvPK other = (ArticuloReferenciaProvPK) object;
        // A null idArticulo matches only a null idArticulo; otherwise the strings must be exactly
        // equal.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        // The full 64-bit ids are compared here, unlike the truncated value used in hashCode.
        if (this.idTercero != other.idTercero) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloReferenciaProvPK[ idArticulo=" + idArticulo + ", idTercero=" + idTercero + " ]";
    }
    
}
