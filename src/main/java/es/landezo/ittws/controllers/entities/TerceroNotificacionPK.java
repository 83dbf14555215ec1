/*
 * Holds the two-int composite key for third-party notification rows. Equality needs both ids to
 * match, and the hash is their sum.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TerceroNotificacionPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idTercero")
    private int idTercero;
    @Basic(optional = false)
    @Column(name = "idTiposNotificacion")
    private int idTiposNotificacion;

    public TerceroNotificacionPK() {
    }

    public TerceroNotificacionPK(int idTercero, int idTiposNotificacion) {
        this.idTercero = idTercero;
        this.idTiposNotificacion = idTiposNotificacion;
    }

    public int getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(int idTercero) {
        this.idTercero = idTercero;
    }

    public int getIdTiposNotificacion() {
        return idTiposNotificacion;
    }

    public void setIdTiposNotificacion(int idTiposNotificacion) {
        this.idTiposNotificacion = idTiposNotificacion;
    }

    @Override
    public int hashCode() {
        // Sum of both ids: (1, 2) and (2, 1) both hash to 3 yet are unequal, which equals
        // resolves.
        int hash = 0;
        hash += idTercero;
        hash += idTiposNotificacion;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TerceroNotificacionPK)) {
            return false;
        }
        TerceroNotificacionPK other = (TerceroNotificacionPK) object;
        if (this.idTercero != other.idTercero) {
            return false;
        }
        if (this.idTiposNotificacion != other.idTiposNotificacion) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TerceroNotificacionPK[ idTercero=" + idTercero + ", idTiposNotificacion=" + idTiposNotificacion + " ]";
    }
    
}
