/*
 * Embeddable composite key of three int ids (centre, zone, tariff) that identifies an
 * AgenciaTransporteZonaTarifa row. Value equality on all three fields lets the persistence context
 * and hash-based collections match entities by key alone. The fields are primitive, so a key made
 * with the no-argument constructor holds 0 in every part until its setters are called.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AgenciaTransporteZonaTarifaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporteZona")
    private int idAgenciaTransporteZona;
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporteTarifa")
    private int idAgenciaTransporteTarifa;

    public AgenciaTransporteZonaTarifaPK() {
    }

    /**
     * Parameter order is centre, zone, tariff, and the entity's three-int constructor passes them
     * in the same order.
     */
    public AgenciaTransporteZonaTarifaPK(int idCentro, int idAgenciaTransporteZona, int idAgenciaTransporteTarifa) {
        this.idCentro = idCentro;
        this.idAgenciaTransporteZona = idAgenciaTransporteZona;
        this.idAgenciaTransporteTarifa = idAgenciaTransporteTarifa;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAgenciaTransporteZona() {
        return idAgenciaTransporteZona;
    }

    public void setIdAgenciaTransporteZona(int idAgenciaTransporteZona) {
        this.idAgenciaTransporteZona = idAgenciaTransporteZona;
    }

    public int getIdAgenciaTransporteTarifa() {
        return idAgenciaTransporteTarifa;
    }

    public void setIdAgenciaTransporteTarifa(int idAgenciaTransporteTarifa) {
        this.idAgenciaTransporteTarifa = idAgenciaTransporteTarifa;
    }

    @Override
    public int hashCode() {
        // The hash is the plain sum of the three ids, so keys with the same total collide: (1, 2,
        // 3) and (3, 2, 1) both give 6, and equals still tells them apart. Sums beyond the int
        // range wrap around, following Java's int arithmetic.
        int hash = 0;
        hash += idCentro;
        hash += idAgenciaTransporteZona;
        hash += idAgenciaTransporteTarifa;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteZonaTarifaPK)) {
            return false;
        }
        AgenciaTransporteZonaTarifaPK other = (AgenciaTransporteZonaTarifaPK) object;
        // Every one of the three ids must match; the first difference found returns false.
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAgenciaTransporteZona != other.idAgenciaTransporteZona) {
            return false;
        }
        if (this.idAgenciaTransporteTarifa != other.idAgenciaTransporteTarifa) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteZonaTarifaPK[ idCentro=" + idCentro + ", idAgenciaTransporteZona=" + idAgenciaTransporteZona + ", idAgenciaTransporteTarifa=" + idAgenciaTransporteTarifa + " ]";
    }
    
}
