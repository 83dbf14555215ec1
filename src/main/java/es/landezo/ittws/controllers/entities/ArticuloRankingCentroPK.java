/*
 * Embeddable composite key pairing an article id string with an int centre id, used as the
 * identity of ArticuloRankingCentro. Its value-based equals and hashCode let the provider and
 * hash-based collections treat two key objects with the same pair as the same row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloRankingCentroPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;

    /**
     * The persistence provider needs this no-arg constructor. It leaves idArticulo null and
     * idCentro 0.
     */
    public ArticuloRankingCentroPK() {
    }

    public ArticuloRankingCentroPK(String idArticulo, int idCentro) {
        this.idArticulo = idArticulo;
        this.idCentro = idCentro;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        // Adds the centre id to the string hash, and any int overflow wraps silently. For example,
        // a null idArticulo with idCentro 5 hashes to 5.
        hash += idCentro;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloRankingCentroPK)) {
            return false;
        }
        ArticuloRankingCentroPK other = (ArticuloRankingCentroPK) object;
        // A null idArticulo matches only another null idArticulo; otherwise String.equals compares
        // the text exactly.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        // The centre ids must also match exactly; a difference in either field makes the keys
        // unequal.
        if (this.idCentro != other.idCentro) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloRankingCentroPK[ idArticulo=" + idArticulo + ", idCentro=" + idCentro + " ]";
    }
    
}
