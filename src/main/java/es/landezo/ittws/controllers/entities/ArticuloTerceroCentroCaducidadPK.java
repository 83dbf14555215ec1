/*
 * Composite key that pairs an article identifier with a third-party centre number and is embedded
 * into ArticuloTerceroCentroCaducidad, where its two columns double as the join columns for the
 * article and centre links. Equality and hashing use both fields, so keys match by value.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloTerceroCentroCaducidadPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "idTerceroCentro")
    private int idTerceroCentro;

    public ArticuloTerceroCentroCaducidadPK() {
    }

    public ArticuloTerceroCentroCaducidadPK(String idArticulo, int idTerceroCentro) {
        this.idArticulo = idArticulo;
        this.idTerceroCentro = idTerceroCentro;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(int idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        // Plain int addition, which wraps on overflow; ("A", 3) gives 65 + 3 = 68 and ("B", 2)
        // also gives 68, a collision that equals still tells apart.
        hash += idTerceroCentro;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloTerceroCentroCaducidadPK)) {
            return false;
        }
        ArticuloTerceroCentroCaducidadPK other = (ArticuloTerceroCentroCaducidadPK) object;
        // Null article identifiers on both sides count as equal; a non-null one must match through
        // String.equals, which is case-sensitive.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if (this.idTerceroCentro != other.idTerceroCentro) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloTerceroCentroCaducidadPK[ idArticulo=" + idArticulo + ", idTerceroCentro=" + idTerceroCentro + " ]";
    }

}
