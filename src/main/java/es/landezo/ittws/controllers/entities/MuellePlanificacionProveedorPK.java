/*
 * Composite key embedded in MuellePlanificacionProveedor, made of a planning id and a supplier id
 * mapped to the same-named columns. equals and hashCode compare both values, so the persistence
 * context matches two key objects that hold the same pair.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MuellePlanificacionProveedorPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idMuellePlanificacion")
    private int idMuellePlanificacion;
    @Basic(optional = false)
    @Column(name = "idTercero")
    private long idTercero;

    public MuellePlanificacionProveedorPK() {
    }

    public MuellePlanificacionProveedorPK(int idMuellePlanificacion, long idTercero) {
        this.idMuellePlanificacion = idMuellePlanificacion;
        this.idTercero = idTercero;
    }

    public int getIdMuellePlanificacion() {
        return idMuellePlanificacion;
    }

    public void setIdMuellePlanificacion(int idMuellePlanificacion) {
        this.idMuellePlanificacion = idMuellePlanificacion;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += idMuellePlanificacion;
        // The long is cast to int, keeping its low 32 bits, and then added. For example (5, 7) and
        // (7, 5) both hash to 12, which is allowed because equals still tells them apart.
        hash += (int) idTercero;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MuellePlanificacionProveedorPK)) {
            return false;
        }
        MuellePlanificacionProveedorPK other = (MuellePlanificacionProveedorPK) object;
        // Both parts are compared as primitives, so there is no null case; any difference in
        // either part makes the keys unequal.
        if (this.idMuellePlanificacion != other.idMuellePlanificacion) {
            return false;
        }
        if (this.idTercero != other.idTercero) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.MuellePlanificacionProveedorPK[ idMuellePlanificacion=" + idMuellePlanificacion + ", idTercero=" + idTercero + " ]";
    }
    
}
