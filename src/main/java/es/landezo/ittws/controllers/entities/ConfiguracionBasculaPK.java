/*
 * An embeddable composite key of two ints, idCentro and numBascula, that ConfiguracionBascula uses
 * as its @EmbeddedId; equals and hashCode compare both parts by value, as JPA needs for identity
 * lookups.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ConfiguracionBasculaPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "numBascula")
    private int numBascula;

    /**
     * Needed by JPA; both parts start at 0.
     */
    public ConfiguracionBasculaPK() {
    }

    public ConfiguracionBasculaPK(int idCentro, int numBascula) {
        this.idCentro = idCentro;
        this.numBascula = numBascula;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getNumBascula() {
        return numBascula;
    }

    public void setNumBascula(int numBascula) {
        this.numBascula = numBascula;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Sums the two parts, so (1, 2) and (2, 1) both hash to 3 while equals still tells them
        // apart; int overflow simply wraps.
        hash += idCentro;
        hash += numBascula;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionBasculaPK)) {
            return false;
        }
        ConfiguracionBasculaPK other = (ConfiguracionBasculaPK) object;
        // Both parts must match; being primitives, a key from the no-argument constructor compares
        // as (0, 0).
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.numBascula != other.numBascula) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionBasculaPK[ idCentro=" + idCentro + ", numBascula=" + numBascula + " ]";
    }
    
}
