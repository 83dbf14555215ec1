/*
 * Holds the three int columns that together key RobotEstado. It is embeddable so the entity's
 * @EmbeddedId maps them in place. Equality compares all three values and the hash sums them, so
 * equal keys share a hash and the class can serve as JPA identity or as a map key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class RobotEstadoPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "numRobot")
    private int numRobot;
    @Basic(optional = false)
    @Column(name = "idDivision")
    private int idDivision;

    public RobotEstadoPK() {
    }

    public RobotEstadoPK(int idCentro, int numRobot, int idDivision) {
        this.idCentro = idCentro;
        this.numRobot = numRobot;
        this.idDivision = idDivision;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getNumRobot() {
        return numRobot;
    }

    public void setNumRobot(int numRobot) {
        this.numRobot = numRobot;
    }

    public int getIdDivision() {
        return idDivision;
    }

    public void setIdDivision(int idDivision) {
        this.idDivision = idDivision;
    }

    /**
     * Sums the three ids: (1, 2, 3) gives 6, and so does (3, 2, 1). equals still tells those two
     * keys apart, and equal keys always hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idCentro;
        hash += numRobot;
        hash += idDivision;
        return hash;
    }

    /**
     * Checks the ids one at a time and returns false at the first mismatch. Because all three are
     * primitive ints, two keys built with the no-argument constructor compare equal as 0, 0, 0.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RobotEstadoPK)) {
            return false;
        }
        RobotEstadoPK other = (RobotEstadoPK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.numRobot != other.numRobot) {
            return false;
        }
        if (this.idDivision != other.idDivision) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RobotEstadoPK[ idCentro=" + idCentro + ", numRobot=" + numRobot + ", idDivision=" + idDivision + " ]";
    }
    
}
