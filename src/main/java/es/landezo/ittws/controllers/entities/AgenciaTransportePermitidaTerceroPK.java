/*
 * Holds the two values identifying an AgenciaTransportePermitidaTercero row: a string id and a
 * tercero id. Equality compares both, and the hash is their sum.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AgenciaTransportePermitidaTerceroPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idAgenciaTransportePermitidaTercero")
    private String idAgenciaTransportePermitidaTercero;
    /**
     * Also the value stored in the owning row's idTercero column, since that entity's tercero join
     * is read-only.
     */
    @Basic(optional = false)
    @Column(name = "idTercero")
    private int idTercero;

    public AgenciaTransportePermitidaTerceroPK() {
    }

    /**
     * Stores both values as given; the string id may be null here though its column is marked not
     * optional.
     */
    public AgenciaTransportePermitidaTerceroPK(String idAgenciaTransportePermitidaTercero, int idTercero) {
        this.idAgenciaTransportePermitidaTercero = idAgenciaTransportePermitidaTercero;
        this.idTercero = idTercero;
    }

    public String getIdAgenciaTransportePermitidaTercero() {
        return idAgenciaTransportePermitidaTercero;
    }

    public void setIdAgenciaTransportePermitidaTercero(String idAgenciaTransportePermitidaTercero) {
        this.idAgenciaTransportePermitidaTercero = idAgenciaTransportePermitidaTercero;
    }

    public int getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(int idTercero) {
        this.idTercero = idTercero;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idAgenciaTransportePermitidaTercero != null ? idAgenciaTransportePermitidaTercero.hashCode() : 0);
        // Integer sum that wraps on overflow; for example a string id whose hash is 100 and
        // idTercero 7 give 107, and a null string id with idTercero 7 gives 7.
        hash += idTercero;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransportePermitidaTerceroPK)) {
            return false;
        }
        AgenciaTransportePermitidaTerceroPK other = (AgenciaTransportePermitidaTerceroPK) object;
        // String ids are matched case-sensitively by equals; null matches only null.
        if ((this.idAgenciaTransportePermitidaTercero == null && other.idAgenciaTransportePermitidaTercero != null) || (this.idAgenciaTransportePermitidaTercero != null && !this.idAgenciaTransportePermitidaTercero.equals(other.idAgenciaTransportePermitidaTercero))) {
            return false;
        }
        if (this.idTercero != other.idTercero) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaTransportePermitidaTerceroPK[ idAgenciaTransportePermitidaTercero=" + idAgenciaTransportePermitidaTercero + ", idTercero=" + idTercero + " ]";
    }
    
}
