/*
 * Composite key that pairs an article identifier with a third-party number, embedded into an
 * entity through JPA so that both columns together identify one row; equality and hashing use both
 * fields, so the persistence provider and hash-based collections match keys by value.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloTerceroCaducidadPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "idTercero")
    private long idTercero;

    public ArticuloTerceroCaducidadPK() {
    }

    public ArticuloTerceroCaducidadPK(String idArticulo, long idTercero) {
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
        // The cast keeps only the low 32 bits, so idArticulo "A" (hash 65) with idTercero 5 gives
        // 70, and idTercero 2^32 + 5 also gives 70.
        hash += (int) idTercero;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloTerceroCaducidadPK)) {
            return false;
        }
        // Two keys whose idArticulo are both null count as equal when idTercero matches.
        ArticuloTerceroCaducidadPK other = (ArticuloTerceroCaducidadPK) object;
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if (this.idTercero != other.idTercero) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloTerceroCaducidadPK[ idArticulo=" + idArticulo + ", idTercero=" + idTercero + " ]";
    }

}
