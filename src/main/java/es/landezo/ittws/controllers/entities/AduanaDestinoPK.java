/*
 * Composite primary key made of a center id, a start and an end postal code and a country id,
 * embedded by a JPA entity so that the four columns together identify one row. Value equality over
 * all four fields lets the persistence layer match keys, and the setters let JPA fill the fields
 * when it loads a row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AduanaDestinoPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "cpIni")
    private String cpIni;
    @Basic(optional = false)
    @Column(name = "cpFin")
    private String cpFin;
    @Basic(optional = false)
    @Column(name = "idPais")
    private String idPais;

    /**
     * JPA needs a public no-argument constructor for an embeddable; the fields stay 0 or null
     * until they are set.
     */
    public AduanaDestinoPK() {
    }

    public AduanaDestinoPK(int idCentro, String cpIni, String cpFin, String idPais) {
        this.idCentro = idCentro;
        this.cpIni = cpIni;
        this.cpFin = cpFin;
        this.idPais = idPais;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getCpIni() {
        return cpIni;
    }

    public void setCpIni(String cpIni) {
        this.cpIni = cpIni;
    }

    public String getCpFin() {
        return cpFin;
    }

    public void setCpFin(String cpFin) {
        this.cpFin = cpFin;
    }

    public String getIdPais() {
        return idPais;
    }

    public void setIdPais(String idPais) {
        this.idPais = idPais;
    }

    /**
     * Adds the center id to each string's hash, with null counting as 0, so keys that are equal
     * always hash alike; int overflow simply wraps around.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idCentro;
        hash += (cpIni != null ? cpIni.hashCode() : 0);
        hash += (cpFin != null ? cpFin.hashCode() : 0);
        hash += (idPais != null ? idPais.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AduanaDestinoPK)) {
            return false;
        }
        // Each string is compared null-safely: two nulls match, a null and a non-null do not, and
        // otherwise String.equals decides, so case and spaces in postal codes count.
        AduanaDestinoPK other = (AduanaDestinoPK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if ((this.cpIni == null && other.cpIni != null) || (this.cpIni != null && !this.cpIni.equals(other.cpIni))) {
            return false;
        }
        if ((this.cpFin == null && other.cpFin != null) || (this.cpFin != null && !this.cpFin.equals(other.cpFin))) {
            return false;
        }
        if ((this.idPais == null && other.idPais != null) || (this.idPais != null && !this.idPais.equals(other.idPais))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AduanaDestinoPK[ idCentro=" + idCentro + ", cpIni=" + cpIni + ", cpFin=" + cpFin + ", idPais=" + idPais + " ]";
    }
    
}
