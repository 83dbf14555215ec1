/*
 * Embeddable composite key of two required string columns, idProvincia and idMunicipio. It has
 * getters but no setters, so values come from the two-argument constructor or from the persistence
 * provider.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MunicipioPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idProvincia")
    private String idProvincia;
    @Basic(optional = false)
    @Column(name = "idMunicipio")
    private String idMunicipio;

    public MunicipioPK() {
    }

    /**
     * Municipio's two-string constructor calls this with idProvincia first, then idMunicipio.
     */
    public MunicipioPK(String idProvincia, String idMunicipio) {
        this.idProvincia = idProvincia;
        this.idMunicipio = idMunicipio;
    }

    public String getIdProvincia() {
        return idProvincia;
    }

    public String getIdMunicipio() {
        return idMunicipio;
    }

    @Override
    public int hashCode() {
        // Adds the two string hashes, with int overflow wrapping; a null part adds 0, so a key
        // with only idProvincia set hashes like that string alone.
        int hash = 0;
        hash += (idProvincia != null ? idProvincia.hashCode() : 0);
        hash += (idMunicipio != null ? idMunicipio.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MunicipioPK)) {
            return false;
        }
        MunicipioPK other = (MunicipioPK) object;
        // Both parts must match by text, with null matching only null.
        return (this.idProvincia == null ? other.idProvincia == null : this.idProvincia.equals(other.idProvincia))
                && (this.idMunicipio == null ? other.idMunicipio == null : this.idMunicipio.equals(other.idMunicipio));
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.MunicipioPK[ idProvincia=" + idProvincia + ", idMunicipio=" + idMunicipio + " ]";
    }

}
