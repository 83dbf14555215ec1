/*
 * Embeddable composite key made of two required int columns, idEscandallo and idAgenciaTransporte.
 * Equality compares both values, and the hash is their sum.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class EscandalloPK implements Serializable {
    /**
     * Primitive int, so an unset key part reads as 0 rather than null.
     */
    @Basic(optional = false)
    @Column(name = "idEscandallo")
    private int idEscandallo;
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporte")
    private int idAgenciaTransporte;

    public EscandalloPK() {
    }

    public EscandalloPK(int idEscandallo, int idAgenciaTransporte) {
        this.idEscandallo = idEscandallo;
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public int getIdEscandallo() {
        return idEscandallo;
    }

    public void setIdEscandallo(int idEscandallo) {
        this.idEscandallo = idEscandallo;
    }

    public int getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(int idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Summing means swapped values collide: (1,2) and (2,1) both hash to 3, and equals still
        // tells them apart. Large values wrap on int overflow.
        hash += idEscandallo;
        hash += idAgenciaTransporte;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EscandalloPK)) {
            return false;
        }
        EscandalloPK other = (EscandalloPK) object;
        // Both parts must match; a difference in either one makes the keys unequal.
        if (this.idEscandallo != other.idEscandallo) {
            return false;
        }
        if (this.idAgenciaTransporte != other.idAgenciaTransporte) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EscandalloPK[ idEscandallo=" + idEscandallo + ", idAgenciaTransporte=" + idAgenciaTransporte + " ]";
    }
    
}
