/*
 * Holds the three-part composite key that ClasificacionAlmacen embeds, mapped to the idCentro,
 * idAlmacen and clasificacion columns of that table. Equality compares all three parts, while the
 * hash simply adds them, so distinct keys can share a hash.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ClasificacionAlmacenPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "clasificacion")
    private String clasificacion;

    /**
     * JPA needs this no-arg constructor to build the key when it loads rows.
     */
    public ClasificacionAlmacenPK() {
    }

    public ClasificacionAlmacenPK(int idCentro, int idAlmacen, String clasificacion) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.clasificacion = clasificacion;
    }

    public int getIdCentro() {
        return idCentro;
    }

    /**
     * Changing any part of a key already in use as an entity id or held in a hash set changes both
     * its hash and its equality.
     */
    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    /**
     * Adds the two ints and the string's hash, wrapping silently on int overflow; e.g. (1, 2, "A")
     * gives 1 + 2 + 65 = 68, and so does (2, 1, "A"), which equals then tells apart.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idCentro;
        hash += idAlmacen;
        hash += (clasificacion != null ? clasificacion.hashCode() : 0);
        return hash;
    }

    /**
     * Checks the two ints first and the string last; clasificacion is compared case-sensitively,
     * and two null strings count as a match.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ClasificacionAlmacenPK)) {
            return false;
        }
        ClasificacionAlmacenPK other = (ClasificacionAlmacenPK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        if ((this.clasificacion == null && other.clasificacion != null) || (this.clasificacion != null && !this.clasificacion.equals(other.clasificacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ClasificacionAlmacenPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", clasificacion=" + clasificacion + " ]";
    }
    
}
