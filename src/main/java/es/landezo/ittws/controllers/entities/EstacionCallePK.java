/*
 * Embeddable five-part key for EstacionCalle, made of required int columns idEstacion, idCentro,
 * idAlmacen, idZona and idCalle. Equality needs all five to match, and the hash is their plain
 * sum.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class EstacionCallePK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idEstacion")
    private int idEstacion;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;

    /**
     * No-arg constructor for the provider; every field starts at 0.
     */
    public EstacionCallePK() {
    }

    /**
     * Parameter order matches field order; EstacionCalle's five-int constructor relies on it.
     */
    public EstacionCallePK(int idEstacion, int idCentro, int idAlmacen, int idZona, int idCalle) {
        this.idEstacion = idEstacion;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
    }

    public int getIdEstacion() {
        return idEstacion;
    }

    public void setIdEstacion(int idEstacion) {
        this.idEstacion = idEstacion;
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

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Plain sum: (1,2,3,4,5) and (5,4,3,2,1) both give 15, so such keys share a bucket and are
        // told apart only by equals. Overflow wraps silently.
        hash += idEstacion;
        hash += idCentro;
        hash += idAlmacen;
        hash += idZona;
        hash += idCalle;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EstacionCallePK)) {
            return false;
        }
        EstacionCallePK other = (EstacionCallePK) object;
        // Stops at the first differing field; check order has no effect on the result.
        if (this.idEstacion != other.idEstacion) {
            return false;
        }
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        if (this.idZona != other.idZona) {
            return false;
        }
        if (this.idCalle != other.idCalle) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists all five parts in field order.
        return "es.landezo.ittws.controllers.entities.EstacionCallePK[ idEstacion=" + idEstacion + ", idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idZona=" + idZona + ", idCalle=" + idCalle + " ]";
    }
    
}
