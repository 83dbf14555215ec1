/*
 * Embeddable composite key for fabrication cost rows, made of a fabrication id and a line number,
 * both required columns. Identity is by value over both ints.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class FabricacionCostesPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idFabricacion")
    private int idFabricacion;
    @Basic(optional = false)
    @Column(name = "linea")
    private int linea;

    /**
     * No-argument constructor for JPA; both fields start at 0.
     */
    public FabricacionCostesPK() {
    }

    public FabricacionCostesPK(int idFabricacion, int linea) {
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
        // Adds the two ints, e.g. (12, 3) hashes to 15, the same as (10, 5); equals then separates
        // such keys by comparing each field.
        int hash = 0;
        hash += idFabricacion;
        hash += linea;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof also returns false for null, so no separate null check is needed.
        if (!(object instanceof FabricacionCostesPK)) {
            return false;
        }
        FabricacionCostesPK other = (FabricacionCostesPK) object;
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
        return "es.landezo.ittws.controllers.entities.FabricacionCostesPK[ idFabricacion=" + idFabricacion + ", linea=" + linea + " ]";
    }
    
}
