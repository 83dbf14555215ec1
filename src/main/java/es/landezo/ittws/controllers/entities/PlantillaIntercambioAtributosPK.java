/*
 * Composite key value for PlantillaIntercambioAtributos: the owning template entity id and the
 * attribute name. Equality and hashing use both parts, so the key works in hash-based collections
 * and as the JPA identity of its entity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PlantillaIntercambioAtributosPK implements Serializable {

    /**
     * A primitive int, so a key made by the no-argument constructor holds 0 here until it is set.
     */
    @Basic(optional = false)
    @Column(name = "idPlantillaIntercambioEntidad")
    private int idPlantillaIntercambioEntidad;
    @Basic(optional = false)
    @Column(name = "atributo")
    private String atributo;

    /**
     * Required by JPA for embeddable types; leaves the id at 0 and atributo null.
     */
    public PlantillaIntercambioAtributosPK() {
    }

    public PlantillaIntercambioAtributosPK(int idPlantillaIntercambioEntidad, String atributo) {
        this.idPlantillaIntercambioEntidad = idPlantillaIntercambioEntidad;
        this.atributo = atributo;
    }

    public int getIdPlantillaIntercambioEntidad() {
        return idPlantillaIntercambioEntidad;
    }

    public void setIdPlantillaIntercambioEntidad(int idPlantillaIntercambioEntidad) {
        this.idPlantillaIntercambioEntidad = idPlantillaIntercambioEntidad;
    }

    public String getAtributo() {
        return atributo;
    }

    public void setAtributo(String atributo) {
        this.atributo = atributo;
    }

    @Override
    public int hashCode() {
        // Sums the two parts with int wrap-around; for example, id 3 and atributo "a" give 3 + 97
        // = 100, and a null atributo adds nothing.
        int hash = 0;
        hash += idPlantillaIntercambioEntidad;
        hash += (atributo != null ? atributo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PlantillaIntercambioAtributosPK)) {
            return false;
        }
        PlantillaIntercambioAtributosPK other = (PlantillaIntercambioAtributosPK) object;
        if (this.idPlantillaIntercambioEntidad != other.idPlantillaIntercambioEntidad) {
            return false;
        }
        // Null-safe comparison of atributo: two null names are equal, and a null name never equals
        // a non-null one.
        if ((this.atributo == null && other.atributo != null) || (this.atributo != null && !this.atributo.equals(other.atributo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PlantillaIntercambioAtributosPK[ idPlantillaIntercambioEntidad=" + idPlantillaIntercambioEntidad + ", atributo=" + atributo + " ]";
    }
    
}
