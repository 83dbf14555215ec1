/*
 * Embeddable two-part key, made of an int idAgenciaTransporte and a long idTercero, that
 * identifies one AgenciaTransporteTercero row. Its equals and hashCode use both ids, so instances
 * built from the same pair are interchangeable as lookup keys.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AgenciaTransporteTerceroPK implements Serializable {
	@Basic(optional = false)
    @Column(name = "idAgenciaTransporte")
    private int idAgenciaTransporte;
    @Basic(optional = false)
    @Column(name = "idTercero")
    private long idTercero;

    public AgenciaTransporteTerceroPK() {
    }

    public AgenciaTransporteTerceroPK(int idAgenciaTransporte, long idTercero) {
        this.idAgenciaTransporte = idAgenciaTransporte;
        this.idTercero = idTercero;
    }

	/**
	 * @return the idAgenciaTransporte
	 */
	public int getIdAgenciaTransporte() {
		return idAgenciaTransporte;
	}

	/**
	 * @param idAgenciaTransporte the idAgenciaTransporte to set
	 */
	public void setIdAgenciaTransporte(int idAgenciaTransporte) {
		this.idAgenciaTransporte = idAgenciaTransporte;
	}

	public long getIdTercero() {
		return idTercero;
	}

	public void setIdTercero(long idTercero) {
		this.idTercero = idTercero;
	}

    /**
     * Sums the two ids after casting idTercero to int, so (3, 10) and (10, 3) both hash to 13.
     * Such collisions are resolved by equals, which compares each field separately.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idAgenciaTransporte;
        hash += (int)idTercero;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteTerceroPK)) {
            return false;
        }
        AgenciaTransporteTerceroPK other = (AgenciaTransporteTerceroPK) object;
        // Primitive fields cannot be null, so a key from the no-argument constructor compares as
        // (0, 0).
        if (this.idAgenciaTransporte != other.idAgenciaTransporte) {
            return false;
        }
        if (this.idTercero != other.idTercero) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteTerceroPK[ idAgenciaTransporte=" + idAgenciaTransporte + ", idTercero=" + idTercero + " ]";
    }
}
