/*
 * Embeddable composite key of two string columns, idArticulo and idArticuloOrigen, used by
 * ArticuloEscandallo. Its equals and hashCode cover both fields, and the owning entity delegates
 * its own identity to them.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloEscandalloPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "idArticuloOrigen")
    private String idArticuloOrigen;

    /**
     * No-argument constructor needed by JPA to build the key when loading rows.
     */
    public ArticuloEscandalloPK() {
    }

    public ArticuloEscandalloPK(String idArticulo, String idArticuloOrigen) {
        this.idArticulo = idArticulo;
        this.idArticuloOrigen = idArticuloOrigen;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getIdArticuloOrigen() {
        return idArticuloOrigen;
    }

    public void setIdArticuloOrigen(String idArticuloOrigen) {
        this.idArticuloOrigen = idArticuloOrigen;
    }

    @Override
    public int hashCode() {
        // Adds the two hashes, so the order of the ids does not change the sum: ("A","B") and
        // ("B","A") get the same hash, though equals still tells them apart.
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (idArticuloOrigen != null ? idArticuloOrigen.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloEscandalloPK)) {
            return false;
        }
        ArticuloEscandalloPK other = (ArticuloEscandalloPK) object;
        // Each field is compared null-safely, and both must match; a field that is null on both
        // sides counts as matching.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.idArticuloOrigen == null && other.idArticuloOrigen != null) || (this.idArticuloOrigen != null && !this.idArticuloOrigen.equals(other.idArticuloOrigen))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloEscandalloPK[ idArticulo=" + idArticulo + ", idArticuloOrigen=" + idArticuloOrigen + " ]";
    }

}
