/*
 * Holds the two-column composite key (idTercero, idClasificacionTercero) as an embeddable value
 * that an owning entity can use as its embedded id. The two int fields are its only state. equals
 * compares both of them and hashCode adds them, so two keys with the same ids behave as one in
 * hashed collections and in the persistence context.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class RelTerceroClasificacionPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idTercero")
    private int idTercero;
    @Basic(optional = false)
    @Column(name = "idClasificacionTercero")
    private int idClasificacionTercero;

    /**
     * JPA needs a no-argument constructor to instantiate the key when loading rows. Both ids stay
     * 0 until they are set.
     */
    public RelTerceroClasificacionPK() {
    }

    public RelTerceroClasificacionPK(int idTercero, int idClasificacionTercero) {
        this.idTercero = idTercero;
        this.idClasificacionTercero = idClasificacionTercero;
    }

    public int getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(int idTercero) {
        this.idTercero = idTercero;
    }

    public int getIdClasificacionTercero() {
        return idClasificacionTercero;
    }

    public void setIdClasificacionTercero(int idClasificacionTercero) {
        this.idClasificacionTercero = idClasificacionTercero;
    }

    @Override
    public int hashCode() {
        // Adding the ids makes the hash symmetric: (1, 2) and (2, 1) both give 3, and equals still
        // tells them apart. A sum past Integer.MAX_VALUE wraps around silently.
        int hash = 0;
        hash += idTercero;
        hash += idClasificacionTercero;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RelTerceroClasificacionPK)) {
            return false;
        }
        RelTerceroClasificacionPK other = (RelTerceroClasificacionPK) object;
        // Primitive ints are compared directly, so two keys whose ids were never set, both at 0,
        // compare equal.
        if (this.idTercero != other.idTercero) {
            return false;
        }
        if (this.idClasificacionTercero != other.idClasificacionTercero) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RelTerceroClasificacionPK[ idTercero=" + idTercero + ", idClasificacionTercero=" + idClasificacionTercero + " ]";
    }
    
}
