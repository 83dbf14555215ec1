/*
 * Holds the two-column key used as the embedded id of TerceroCentroArticulo: an int TerceroCentro
 * id and a string Articulo id, both compared in equals and summed in hashCode.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TerceroCentroArticuloPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idTerceroCentro")
    private int idTerceroCentro;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    public TerceroCentroArticuloPK() {
    }

    public TerceroCentroArticuloPK(final int idTerceroCentro, final String idArticulo) {
        this.idTerceroCentro = idTerceroCentro;
        this.idArticulo = idArticulo;
    }

    public int getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(final int idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(final String idArticulo) {
        this.idArticulo = idArticulo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Adds the int directly to the string's hash, so distinct keys can share a hash: (3, "B")
        // gives 3 + 66 = 69, and so does (4, "A") with 4 + 65, while equals still tells them
        // apart.
        hash += idTerceroCentro;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TerceroCentroArticuloPK)) {
            return false;
        }
        final TerceroCentroArticuloPK other = (TerceroCentroArticuloPK) object;
        // Compares the int by value, then the string with equals, counting a null article id as
        // different from any non-null one.
        if (this.idTerceroCentro != other.idTerceroCentro) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TerceroCentroArticuloPK[ idTerceroCentro=" + idTerceroCentro + ", idArticulo=" + idArticulo + " ]";
    }
    
}
