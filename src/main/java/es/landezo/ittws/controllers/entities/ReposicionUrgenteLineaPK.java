/*
 * Composite primary key of a centre number, a warehouse number and an article code, embedded by
 * JPA into an owning entity's identifier. All three columns are mandatory. equals compares the
 * three fields and hashCode sums them, so keys that compare equal always produce the same hash,
 * which JPA identity lookups and hash-based collections rely on.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ReposicionUrgenteLineaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    /**
     * JPA uses this no-argument constructor to create the key before it fills the fields. Until
     * then the ints are 0 and the article is null.
     */
    public ReposicionUrgenteLineaPK() {
    }

    public ReposicionUrgenteLineaPK(int idCentro, int idAlmacen, String idArticulo) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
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

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    @Override
    public int hashCode() {
        // Adds the two ints to the String hash of the article, counting a null article as 0, and
        // int overflow wraps silently. Example: centre 1, warehouse 2 and a null article give 3,
        // and so do centre 2 and warehouse 1, so equals settles such collisions.
        int hash = 0;
        hash += idCentro;
        hash += idAlmacen;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ReposicionUrgenteLineaPK)) {
            return false;
        }
        ReposicionUrgenteLineaPK other = (ReposicionUrgenteLineaPK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        // A null article equals only another null article. Otherwise String.equals decides, so
        // differences of case or spacing make the keys different.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ReposicionUrgenteLineaPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idArticulo=" + idArticulo + " ]";
    }
    
}
