/*
 * Holds the composite key of RelacionCobol as an embeddable pair of int ids, idCentro and
 * idAlmacen. Equality compares both fields and the hash adds them, which gives the owning entity
 * value-based identity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class RelacionCobolPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;

    /**
     * No-argument constructor needed by JPA. Both ids stay 0 until they are set.
     */
    public RelacionCobolPK() {
    }

    public RelacionCobolPK(int idCentro, int idAlmacen) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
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
        // Adding the ids means centre 10 with warehouse 3 and centre 3 with warehouse 10 both hash
        // to 13. equals still distinguishes them.
        int hash = 0;
        hash += idCentro;
        hash += idAlmacen;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RelacionCobolPK)) {
            return false;
        }
        RelacionCobolPK other = (RelacionCobolPK) object;
        // Ints are compared directly, so unset keys at 0 and 0 compare equal.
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
        return "es.landezo.ittws.controllers.entities.RelacionCobolPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + " ]";
    }
    
}
