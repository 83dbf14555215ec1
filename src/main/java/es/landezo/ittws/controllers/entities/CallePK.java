/*
 * Composite primary key embedded in Calle, holding the four int columns idCentro, idAlmacen,
 * idZona and idCalle. As primitives they default to 0. Both equals and hashCode compare all four
 * parts, which lets the key serve in hash-based collections and as the JPA identity of a Calle.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CallePK implements Serializable {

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
     * No-argument constructor that JPA uses to build the embeddable when loading rows; the fields
     * stay 0 until they are set.
     */
    public CallePK() {
    }

    public CallePK(int idCentro, int idAlmacen, int idZona, int idCalle) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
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
        // Plain sum of the four ids: (1,2,3,4) and (4,3,2,1) both hash to 10, so different keys
        // can share a bucket while equals still tells them apart. A very large sum wraps around
        // without error.
        hash += idCentro;
        hash += idAlmacen;
        hash += idZona;
        hash += idCalle;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CallePK)) {
            return false;
        }
        CallePK other = (CallePK) object;
        // Each part is a primitive compared with !=, and the first mismatch returns false.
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
        return "es.landezo.ittws.controllers.entities.CallePK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idZona=" + idZona + ", idCalle=" + idCalle + " ]";
    }
    
}
