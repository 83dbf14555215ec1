/*
 * Composite key made of idArticulo, idCentro and idAlmacen, which JPA embeds into an owning
 * entity. equals and hashCode both cover all three parts, so the persistence context and
 * hash-based collections treat two keys with the same triple as the same row. No field is
 * optional, so each column must hold a value when the owner is stored.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloAlmacenamientoPK  implements Serializable {
   
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
   
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;

    /**
     * No-argument constructor that JPA needs to create the embeddable before it fills the three
     * columns from a result row.
     */
    public ArticuloAlmacenamientoPK() {
    }

    public ArticuloAlmacenamientoPK(String idArticulo, int idCentro, int idAlmacen) {
        this.idArticulo = idArticulo;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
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

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    @Override
    public int hashCode() {
        // Adds the article string's hash to both integers, with a null idArticulo counting as 0.
        // For example, idArticulo null, idCentro 3 and idAlmacen 5 give 8; sums past the int range
        // wrap around.
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += idCentro;
        hash += idAlmacen;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloAlmacenamientoPK)) {
            return false;
        }
        ArticuloAlmacenamientoPK other = (ArticuloAlmacenamientoPK) object;
        // A null idArticulo matches only another null; otherwise String.equals decides, so the
        // match is exact and case-sensitive.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        // The two integer parts are compared directly and in turn; any difference ends the check
        // with false.
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloAlmacenamientoPK[ idArticulo=" + idArticulo + ", idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + " ]";
    }
    
}
