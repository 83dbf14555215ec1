/*
 * Composite key of three int columns, embedded by an owning entity as its identifier. JPA fills it
 * through the no-argument constructor and the setters, while code can build it in one step with
 * the three-argument constructor. Equality and hashing both read all three fields, so two keys
 * match only when every column matches.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ConfiguracionRobotRecogidaDetallePK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idConfiguracionRobotRecogida")
    private int idConfiguracionRobotRecogida;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;

    public ConfiguracionRobotRecogidaDetallePK() {
    }

    public ConfiguracionRobotRecogidaDetallePK(int idConfiguracionRobotRecogida, int idCentro, int idAlmacen) {
        this.idConfiguracionRobotRecogida = idConfiguracionRobotRecogida;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
    }

    public int getIdConfiguracionRobotRecogida() {
        return idConfiguracionRobotRecogida;
    }

    public void setIdConfiguracionRobotRecogida(int idConfiguracionRobotRecogida) {
        this.idConfiguracionRobotRecogida = idConfiguracionRobotRecogida;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    @Override
    public int hashCode() {
        // Adds the three ids, and int overflow wraps silently. Keys (1, 2, 3) and (3, 2, 1) both
        // hash to 6, and equals is what tells them apart.
        int hash = 0;
        hash += idConfiguracionRobotRecogida;
        hash += idCentro;
        hash += idAlmacen;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionRobotRecogidaDetallePK)) {
            return false;
        }
        ConfiguracionRobotRecogidaDetallePK other = (ConfiguracionRobotRecogidaDetallePK) object;
        // Primitive ints cannot be null, so an unset field compares as 0, and two keys made with
        // the no-argument constructor are equal.
        if (this.idConfiguracionRobotRecogida != other.idConfiguracionRobotRecogida) {
            return false;
        }
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The class name is a string literal, so this text stays the same if the class is moved or
        // renamed.
        return "es.landezo.ittws.controllers.entities.ConfiguracionRobotRecogidaDetallePK[ idConfiguracionRobotRecogida=" + idConfiguracionRobotRecogida + ", idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + " ]";
    }
    
}
