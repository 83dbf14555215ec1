/*
 * Embeddable two-int composite key made of centre and robot number. Its column names match the
 * idCentro and numRobot columns that the division and recogida entities reference on
 * ConfiguracionRobot. Equality needs both values to match, and the hash is their sum.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ConfiguracionRobotPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "numRobot")
    private int numRobot;

    public ConfiguracionRobotPK() {
    }

    public ConfiguracionRobotPK(int idCentro, int numRobot) {
        this.idCentro = idCentro;
        this.numRobot = numRobot;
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

    @Override
    public int hashCode() {
        int hash = 0;
        // Swapped values collide, e.g. (5, 1) and (1, 5) both hash to 6, but equals still tells
        // them apart.
        hash += idCentro;
        hash += numRobot;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionRobotPK)) {
            return false;
        }
        ConfiguracionRobotPK other = (ConfiguracionRobotPK) object;
        // Both parts must match; a key from the no-argument constructor is (0, 0).
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.numRobot != other.numRobot) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionRobotPK[ idCentro=" + idCentro + ", numRobot=" + numRobot + " ]";
    }
    
}
