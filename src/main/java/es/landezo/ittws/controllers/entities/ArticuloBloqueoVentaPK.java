/*
 * Embeddable composite key of ArticuloBloqueoVenta, combining idCentro, idArticulo and lote.
 * equals and hashCode cover all three parts, so JPA can match entity instances by key value. None
 * of the columns is optional.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloBloqueoVentaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;

    /**
     * No-argument constructor that JPA needs to create the key when it reads a row.
     */
    public ArticuloBloqueoVentaPK() {
    }

    public ArticuloBloqueoVentaPK(int idCentro, String idArticulo, String lote) {
        this.idCentro = idCentro;
        this.idArticulo = idArticulo;
        this.lote = lote;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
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
        // Sums idCentro and the two string hashes, with nulls counting as 0. For example, idCentro
        // 7 with both strings null gives 7; overflow wraps in int arithmetic.
        int hash = 0;
        hash += idCentro;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloBloqueoVentaPK)) {
            return false;
        }
        ArticuloBloqueoVentaPK other = (ArticuloBloqueoVentaPK) object;
        // Compares the int first; each string then matches only if both are null or String.equals
        // holds, so lote is case-sensitive.
        if (this.idCentro != other.idCentro) {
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
        return "es.landezo.ittws.controllers.entities.ArticuloBloqueoVentaPK[ idCentro=" + idCentro + ", idArticulo=" + idArticulo + ", lote=" + lote + " ]";
    }
    
}
