/*
 * Embeddable composite key for FabricacionPT rows, made of a fabrication id and a line number;
 * FabricacionMAPT's two-column foreign key refers to these two columns.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class FabricacionPTPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idFabricacion")
    private int idFabricacion;
    @Basic(optional = false)
    @Column(name = "linea")
    private int linea;

    /**
     * No-argument constructor for JPA; both fields start at 0.
     */
    public FabricacionPTPK() {
    }

    public FabricacionPTPK(int idFabricacion, int linea) {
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
        // The hash is idFabricacion + linea, e.g. (12, 1) gives 13; int overflow wraps silently,
        // and equal keys still hash alike.
        int hash = 0;
        hash += idFabricacion;
        hash += linea;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(object instanceof FabricacionPTPK)) {
            return false;
        }
        FabricacionPTPK other = (FabricacionPTPK) object;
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
        return "es.landezo.ittws.controllers.entities.FabricacionPTPK[ idFabricacion=" + idFabricacion + ", linea=" + linea + " ]";
    }
    
}
