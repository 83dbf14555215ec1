/*
 * Holds the two-column key used as the embedded id of TerceroArticulo, a long Tercero id and a
 * string Articulo id. Its equals and hashCode cover both fields, which the persistence provider
 * relies on to match entity identities.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TerceroArticuloPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idTercero")
    private long idTercero;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    public TerceroArticuloPK() {
    }

    public TerceroArticuloPK(final long idTercero, final String idArticulo) {
        this.idTercero = idTercero;
        this.idArticulo = idArticulo;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(final long idTercero) {
        this.idTercero = idTercero;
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
        // The cast keeps only the low 32 bits of the long; with idTercero 5 and idArticulo "A",
        // whose hash is 65, the result is 70.
        hash += (int) idTercero;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TerceroArticuloPK)) {
            return false;
        }
        final TerceroArticuloPK other = (TerceroArticuloPK) object;
        // Compares the long by value first, then the string with equals, treating a null article
        // id as different from any non-null one.
        if (this.idTercero != other.idTercero) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TerceroArticuloPK[ idTercero=" + idTercero + ", idArticulo=" + idArticulo + " ]";
    }
    
}
