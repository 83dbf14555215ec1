/*
 * Embeddable composite key of three int columns, idCola, idZona and idCalle, used as the embedded
 * id of ColaTrabajoUbicaciones. Equality compares all three values, and the hash is their sum.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * JPA expects an embedded id class to be Serializable and to give value-based equals and hashCode,
 * which the methods below provide.
 */
@Embeddable
public class ColaTrabajoUbicacionesPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idCola")
    private int idCola;
    
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;

    /**
     * The provider uses this constructor when loading keys. All three fields start at 0.
     */
    public ColaTrabajoUbicacionesPK() {
    }

    public ColaTrabajoUbicacionesPK(int idCola, int idZona, int idCalle) {
        this.idCola = idCola;
        this.idZona = idZona;
        this.idCalle = idCalle;
    }

    public int getIdCola() {
        return idCola;
    }

    public void setIdCola(int idCola) {
        this.idCola = idCola;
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

    /**
     * The hash is the sum of the three fields, so equal keys always share a hash. Different keys
     * can collide, for example (1, 2, 3) and (3, 2, 1) both give 6, which only costs extra equals
     * calls in hash tables. A large sum wraps around in int arithmetic without error.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idCola;
        hash += idZona;
        hash += idCalle;
        return hash;
    }

    /**
     * Compares the fields one by one and returns false at the first mismatch. Order matters, so
     * (1, 2, 3) does not equal (3, 2, 1). A null argument fails instanceof and gives false.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaTrabajoUbicacionesPK)) {
            return false;
        }
        ColaTrabajoUbicacionesPK other = (ColaTrabajoUbicacionesPK) object;
        if (this.idCola != other.idCola) {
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
        return "es.landezo.ittws.controllers.entities.ColaTrabajoUbicacionesPK[ idCola=" + idCola + ", idZona=" + idZona + ", idCalle=" + idCalle + " ]";
    }
    
}
