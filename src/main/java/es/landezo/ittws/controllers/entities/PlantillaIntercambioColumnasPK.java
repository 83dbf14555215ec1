/*
 * Composite key for PlantillaIntercambioColumnas, pairing a template id with an attribute name.
 * Both parts take part in equals and hashCode, which gives the entity a value-based identity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PlantillaIntercambioColumnasPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idPlantillaIntercambio")
    private int idPlantillaIntercambio;
    @Basic(optional = false)
    @Column(name = "atributo")
    private String atributo;

    /**
     * Needed by JPA to instantiate the embeddable; id stays 0 and atributo null.
     */
    public PlantillaIntercambioColumnasPK() {
    }

    public PlantillaIntercambioColumnasPK(int idPlantillaIntercambio, String atributo) {
        this.idPlantillaIntercambio = idPlantillaIntercambio;
        this.atributo = atributo;
    }

    public int getIdPlantillaIntercambio() {
        return idPlantillaIntercambio;
    }

    public void setIdPlantillaIntercambio(int idPlantillaIntercambio) {
        this.idPlantillaIntercambio = idPlantillaIntercambio;
    }

    public String getAtributo() {
        return atributo;
    }

    public void setAtributo(String atributo) {
        this.atributo = atributo;
    }

    @Override
    public int hashCode() {
        // Adds the id to the name's hash with int wrap-around; id 12 with a null name gives 12,
        // while id 2 with "a" gives 2 + 97 = 99.
        int hash = 0;
        hash += idPlantillaIntercambio;
        hash += (atributo != null ? atributo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PlantillaIntercambioColumnasPK)) {
            return false;
        }
        PlantillaIntercambioColumnasPK other = (PlantillaIntercambioColumnasPK) object;
        if (this.idPlantillaIntercambio != other.idPlantillaIntercambio) {
            return false;
        }
        // Null-safe name check: two null names match, and a null name never matches a set one.
        if ((this.atributo == null && other.atributo != null) || (this.atributo != null && !this.atributo.equals(other.atributo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PlantillaIntercambioColumnasPK[ idPlantillaIntercambio=" + idPlantillaIntercambio + ", atributo=" + atributo + " ]";
    }
    
}
