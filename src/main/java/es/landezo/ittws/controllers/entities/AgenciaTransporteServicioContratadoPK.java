/*
 * Holds a two-part key built from two int ids, embedded into a JPA entity as its composite
 * identifier. Equality and hashing both rest on the pair, so the persistence provider can match
 * keys.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AgenciaTransporteServicioContratadoPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporte")
    private int idAgenciaTransporte;
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporteServicio")
    private int idAgenciaTransporteServicio;

    /**
     * JPA needs this no-argument constructor to build the key when it loads rows; both ids then
     * stay at 0 until set.
     */
    public AgenciaTransporteServicioContratadoPK() {
    }

    public AgenciaTransporteServicioContratadoPK(int idAgenciaTransporte, int idAgenciaTransporteServicio) {
        this.idAgenciaTransporte = idAgenciaTransporte;
        this.idAgenciaTransporteServicio = idAgenciaTransporteServicio;
    }

    public int getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(int idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public int getIdAgenciaTransporteServicio() {
        return idAgenciaTransporteServicio;
    }

    public void setIdAgenciaTransporteServicio(int idAgenciaTransporteServicio) {
        this.idAgenciaTransporteServicio = idAgenciaTransporteServicio;
    }

    /**
     * Adds the two ids, so swapped pairs collide: (1,2) and (2,1) both hash to 3, which equals
     * still tells apart.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idAgenciaTransporte;
        hash += idAgenciaTransporteServicio;
        return hash;
    }

    /**
     * Both ids must match. Since they are primitives, an unset key carries 0 for each, and two
     * such keys compare equal.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteServicioContratadoPK)) {
            return false;
        }
        AgenciaTransporteServicioContratadoPK other = (AgenciaTransporteServicioContratadoPK) object;
        if (this.idAgenciaTransporte != other.idAgenciaTransporte) {
            return false;
        }
        if (this.idAgenciaTransporteServicio != other.idAgenciaTransporteServicio) {
            return false;
        }
        return true;
    }

    /**
     * Prints the full class name with both ids.
     */
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteServicioContratadoPK[ idAgenciaTransporte=" + idAgenciaTransporte + ", idAgenciaTransporteServicio=" + idAgenciaTransporteServicio + " ]";
    }
    
}
