/*
 * Embeddable three-part key for ArticuloLoteCentro: an article id, a lot code and a numeric center
 * id. equals compares all three and hashCode sums their hashes, so the same article and lot at two
 * centers are distinct keys.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloLoteCentroPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    /**
     * Primitive int, so a key made by the no-argument constructor has center 0 until set.
     */
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;

    public ArticuloLoteCentroPK() {
    }

    public ArticuloLoteCentroPK(String idArticulo, String lote, int idCentro) {
        this.idArticulo = idArticulo;
        this.lote = lote;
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

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    @Override
    public int hashCode() {
        // Sums the two string hashes (null as 0) and the center number itself. For example, "A"
        // (65), "1" (49) and center 3 give 117. The int sum wraps silently on overflow.
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        hash += idCentro;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloLoteCentroPK)) {
            return false;
        }
        ArticuloLoteCentroPK other = (ArticuloLoteCentroPK) object;
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.lote == null && other.lote != null) || (this.lote != null && !this.lote.equals(other.lote))) {
            return false;
        }
        // Center numbers compare with == because they are primitives; the string parts above use
        // String.equals, with two nulls counting as a match.
        if (this.idCentro != other.idCentro) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloLoteCentroPK[ idArticulo=" + idArticulo + ", lote=" + lote + ", idCentro=" + idCentro + " ]";
    }
    
}
