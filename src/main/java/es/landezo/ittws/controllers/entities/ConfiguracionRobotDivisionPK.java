/*
 * Embeddable composite key of three int columns (centre, robot number, division) used as the
 * embedded id of ConfiguracionRobotDivision. Two keys are equal exactly when all three values
 * match, and the hash is the plain sum of the three. The no-argument constructor leaves every part
 * at 0, so it must be filled through the setters before use.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ConfiguracionRobotDivisionPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "numRobot")
    private int numRobot;
    @Basic(optional = false)
    @Column(name = "idDivision")
    private int idDivision;

    public ConfiguracionRobotDivisionPK() {
    }

    public ConfiguracionRobotDivisionPK(int idCentro, int numRobot, int idDivision) {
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

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the sum of the parts, so keys with the same sum collide, e.g. (1, 2, 3) and
        // (3, 2, 1) both give 6 while not being equal. Sums past the int range wrap around under
        // Java arithmetic, which is still consistent with equals.
        hash += idCentro;
        hash += numRobot;
        hash += idDivision;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionRobotDivisionPK)) {
            return false;
        }
        ConfiguracionRobotDivisionPK other = (ConfiguracionRobotDivisionPK) object;
        // Compares the parts in turn and returns false at the first difference; because the fields
        // are primitives, no null check is needed.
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
        return "es.landezo.ittws.controllers.entities.ConfiguracionRobotDivisionPK[ idCentro=" + idCentro + ", numRobot=" + numRobot + ", idDivision=" + idDivision + " ]";
    }
    
}
