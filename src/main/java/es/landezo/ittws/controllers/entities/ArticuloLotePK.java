/*
 * Embeddable key for ArticuloLote, made of a string article id and a string lot code; equals
 * checks each part and hashCode adds their hashes.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloLotePK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;

    /**
     * No-argument form used by the persistence provider; both parts stay null until set.
     */
    public ArticuloLotePK() {
    }

    public ArticuloLotePK(String idArticulo, String lote) {
        this.idArticulo = idArticulo;
        this.lote = lote;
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

    @Override
    public int hashCode() {
        int hash = 0;
        // Null parts add 0. For example, idArticulo "A" (65) and lote "B" (66) give 131, the same
        // as "B" and "A", which equals still separates.
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloLotePK)) {
            return false;
        }
        ArticuloLotePK other = (ArticuloLotePK) object;
        // Each part must match by String.equals, and two nulls count as a match. The first
        // mismatch returns false without checking lote.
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
        // Used inside ArticuloLote.toString, so that output shows both key parts.
        return "es.landezo.ittws.controllers.entities.ArticuloLotePK[ idArticulo=" + idArticulo + ", lote=" + lote + " ]";
    }
    
}
