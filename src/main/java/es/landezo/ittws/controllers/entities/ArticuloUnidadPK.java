/*
 * Composite key that pairs an article identifier with an int unit number and is embedded into
 * ArticuloUnidad, where the same two columns serve as the join columns to the article and the
 * unit. Both fields take part in equality and hashing, so keys match by value.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloUnidadPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "idUnidad")
    private int idUnidad;

    public ArticuloUnidadPK() {
    }

    public ArticuloUnidadPK(String idArticulo, int idUnidad) {
        this.idArticulo = idArticulo;
        this.idUnidad = idUnidad;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getIdUnidad() {
        return idUnidad;
    }

    public void setIdUnidad(int idUnidad) {
        this.idUnidad = idUnidad;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        // Plain int sum, which wraps on overflow; ("A", 2) gives 65 + 2 = 67, and ("B", 1) gives
        // the same 67, which equals still separates.
        hash += idUnidad;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloUnidadPK)) {
            return false;
        }
        ArticuloUnidadPK other = (ArticuloUnidadPK) object;
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        // The unit numbers must match exactly once the article check has passed.
        if (this.idUnidad != other.idUnidad) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloUnidadPK[ idArticulo=" + idArticulo + ", idUnidad=" + idUnidad + " ]";
    }

}
