/*
 * Two-column composite key that pairs an origin center id with a destination center id and serves
 * as the identity of AgenciaEntreCentros. Equality compares both ids, so direction matters.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AgenciaEntreCentrosPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentroOrigen")
    private int idCentroOrigen;
    @Basic(optional = false)
    @Column(name = "idCentroDestino")
    private int idCentroDestino;

    /**
     * Required by JPA; both ids start at 0.
     */
    public AgenciaEntreCentrosPK() {
    }

    public AgenciaEntreCentrosPK(int idCentroOrigen, int idCentroDestino) {
        this.idCentroOrigen = idCentroOrigen;
        this.idCentroDestino = idCentroDestino;
    }

    public int getIdCentroOrigen() {
        return idCentroOrigen;
    }

    public void setIdCentroOrigen(int idCentroOrigen) {
        this.idCentroOrigen = idCentroOrigen;
    }

    public int getIdCentroDestino() {
        return idCentroDestino;
    }

    public void setIdCentroDestino(int idCentroDestino) {
        this.idCentroDestino = idCentroDestino;
    }

    @Override
    public int hashCode() {
        // Adds the two ids, so a pair and its reverse hash alike: origin 3 with destination 7 and
        // origin 7 with destination 3 both give 10, and equals still tells them apart. Overflow
        // wraps silently.
        int hash = 0;
        hash += idCentroOrigen;
        hash += idCentroDestino;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaEntreCentrosPK)) {
            return false;
        }
        AgenciaEntreCentrosPK other = (AgenciaEntreCentrosPK) object;
        if (this.idCentroOrigen != other.idCentroOrigen) {
            return false;
        }
        if (this.idCentroDestino != other.idCentroDestino) {
            return false;
        }
        return true;
    }

    /**
     * The owning entity's toString nests this text inside its own.
     */
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaEntreCentrosPK[ idCentroOrigen=" + idCentroOrigen + ", idCentroDestino=" + idCentroDestino + " ]";
    }
    
}
