/*
 * Embeddable composite key for FabricacionMP rows, made of a fabrication id and a line number,
 * both required. Two keys are equal when both ints match.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class FabricacionMPPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idFabricacion")
    private int idFabricacion;
    @Basic(optional = false)
    @Column(name = "linea")
    private int linea;

    /**
     * No-argument constructor for JPA; both fields start at 0.
     */
    public FabricacionMPPK() {
    }

    public FabricacionMPPK(int idFabricacion, int linea) {
        this.idFabricacion = idFabricacion;
        this.linea = linea;
    }

    public int getIdFabricacion() {
        return idFabricacion;
    }

    public void setIdFabricacion(int idFabricacion) {
        this.idFabricacion = idFabricacion;
    }

    public int getLinea() {
        return linea;
    }

    public void setLinea(int linea) {
        this.linea = linea;
    }

    @Override
    public int hashCode() {
        // Sum of the fields, e.g. (7, 2) gives 9; keys that share a sum land in the same hash
        // bucket and are separated by equals.
        int hash = 0;
        hash += idFabricacion;
        hash += linea;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // A null argument fails the instanceof test and returns false.
        if (!(object instanceof FabricacionMPPK)) {
            return false;
        }
        FabricacionMPPK other = (FabricacionMPPK) object;
        if (this.idFabricacion != other.idFabricacion) {
            return false;
        }
        if (this.linea != other.linea) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.FabricacionMPPK[ idFabricacion=" + idFabricacion + ", linea=" + linea + " ]";
    }
    
}
