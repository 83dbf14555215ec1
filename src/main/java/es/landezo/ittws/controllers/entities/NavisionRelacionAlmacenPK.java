/*
 * Holds the three int columns idCentro, idAlmacen and idZona that together identify one
 * NavisionRelacionAlmacen row, embedded in that row's table. Equality compares all three, and the
 * hash is their sum.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class NavisionRelacionAlmacenPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;

    /**
     * JPA needs a no-argument constructor for embeddables; all three ids start at 0.
     */
    public NavisionRelacionAlmacenPK() {
    }

    public NavisionRelacionAlmacenPK(int idCentro, int idAlmacen, int idZona) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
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

    /**
     * Sums the ids with wrapping int arithmetic; (1, 2, 3) and (3, 2, 1) both give 6, which is
     * allowed because equals still tells them apart field by field.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idCentro;
        hash += idAlmacen;
        hash += idZona;
        return hash;
    }

    /**
     * Compares the ids in turn and returns false at the first difference; a null or other-typed
     * argument fails the instanceof test.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NavisionRelacionAlmacenPK)) {
            return false;
        }
        NavisionRelacionAlmacenPK other = (NavisionRelacionAlmacenPK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        if (this.idZona != other.idZona) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.NavisionRelacionAlmacenPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idZona=" + idZona + " ]";
    }
    
}
