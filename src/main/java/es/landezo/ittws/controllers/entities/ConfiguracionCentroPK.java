/*
 * An embeddable composite key pairing a String clave with an int idCentro, used as
 * ConfiguracionCentro's @EmbeddedId; equals and hashCode compare both parts by value.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ConfiguracionCentroPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "clave")
    private String clave;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;

    public ConfiguracionCentroPK() {
    }

    public ConfiguracionCentroPK(String clave, int idCentro) {
        this.clave = clave;
        this.idCentro = idCentro;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Adds the String's hash to idCentro, with a null clave counting as 0; e.g. clave "a"
        // (hash 97) with idCentro 3 gives 100.
        hash += (clave != null ? clave.hashCode() : 0);
        hash += idCentro;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionCentroPK)) {
            return false;
        }
        ConfiguracionCentroPK other = (ConfiguracionCentroPK) object;
        // clave is compared case-sensitively with String.equals, and a null clave matches only
        // another null clave.
        if ((this.clave == null && other.clave != null) || (this.clave != null && !this.clave.equals(other.clave))) {
            return false;
        }
        // idCentro is compared as a primitive, so a key from the no-argument constructor is (null,
        // 0).
        if (this.idCentro != other.idCentro) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionCentroPK[ clave=" + clave + ", idCentro=" + idCentro + " ]";
    }
    
}
