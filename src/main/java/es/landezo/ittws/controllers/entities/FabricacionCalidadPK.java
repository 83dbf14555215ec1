/*
 * Embeddable composite key that pairs a fabrication id with a quality-question id, both mapped as
 * required int columns. Identity is by value only: equals compares both ints and hashCode adds
 * them, so a key rebuilt from the same two numbers matches an existing one in hash-based lookups.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class FabricacionCalidadPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idFabricacion")
    private int idFabricacion;
    @Basic(optional = false)
    @Column(name = "idCalidadPregunta")
    private int idCalidadPregunta;

    /**
     * No-argument constructor that JPA needs to create the embeddable; both ids start at 0.
     */
    public FabricacionCalidadPK() {
    }

    public FabricacionCalidadPK(int idFabricacion, int idCalidadPregunta) {
        this.idFabricacion = idFabricacion;
        this.idCalidadPregunta = idCalidadPregunta;
    }

    public int getIdFabricacion() {
        return idFabricacion;
    }

    public void setIdFabricacion(int idFabricacion) {
        this.idFabricacion = idFabricacion;
    }

    public int getIdCalidadPregunta() {
        return idCalidadPregunta;
    }

    public void setIdCalidadPregunta(int idCalidadPregunta) {
        this.idCalidadPregunta = idCalidadPregunta;
    }

    @Override
    public int hashCode() {
        // Sum of the two ids. Equal keys always hash alike, but swapped pairs such as (3, 7) and
        // (7, 3) both give 10, and equals then tells them apart; very large ids wrap on int
        // overflow without error.
        int hash = 0;
        hash += idFabricacion;
        hash += idCalidadPregunta;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof also fails for null, so equals(null) returns false without a separate check.
        if (!(object instanceof FabricacionCalidadPK)) {
            return false;
        }
        FabricacionCalidadPK other = (FabricacionCalidadPK) object;
        if (this.idFabricacion != other.idFabricacion) {
            return false;
        }
        if (this.idCalidadPregunta != other.idCalidadPregunta) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.FabricacionCalidadPK[ idFabricacion=" + idFabricacion + ", idCalidadPregunta=" + idCalidadPregunta + " ]";
    }
    
}
