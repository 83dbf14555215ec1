/*
 * Composite primary key embedded in OrdenReposicionArticulo, pairing an order id with an article
 * id. Both parts are required columns, and equals and hashCode combine them so that the key
 * identifies a line.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class OrdenReposicionArticuloPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idOrdenReposicion")
    private int idOrdenReposicion;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    public OrdenReposicionArticuloPK() {
    }

    public OrdenReposicionArticuloPK(int idOrdenReposicion, String idArticulo) {
        this.idOrdenReposicion = idOrdenReposicion;
        this.idArticulo = idArticulo;
    }

    public int getIdOrdenReposicion() {
        return idOrdenReposicion;
    }

    public void setIdOrdenReposicion(int idOrdenReposicion) {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Adds the order id and the article's String hash with int wraparound: id 5 with article
        // "A" gives 5 + 65 = 70.
        hash += idOrdenReposicion;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof OrdenReposicionArticuloPK)) {
            return false;
        }
        OrdenReposicionArticuloPK other = (OrdenReposicionArticuloPK) object;
        // The int ids are compared by value first, and the article ids are then compared
        // null-aware with String.equals.
        if (this.idOrdenReposicion != other.idOrdenReposicion) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.OrdenReposicionArticuloPK[ idOrdenReposicion=" + idOrdenReposicion + ", idArticulo=" + idArticulo + " ]";
    }
    
}
