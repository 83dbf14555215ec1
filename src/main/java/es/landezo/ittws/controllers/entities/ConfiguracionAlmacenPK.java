/*
 * Composite key of a ConfiguracionAlmacen row, made of a clave string and two int ids and compared
 * field by field, so that two keys built from equal parts identify the same row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ConfiguracionAlmacenPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "clave")
    private String clave;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;

    /**
     * Leaves clave null and both ids at 0 until the persistence provider or the setters fill them.
     */
    public ConfiguracionAlmacenPK() {
    }

    public ConfiguracionAlmacenPK(String clave, int idCentro, int idAlmacen) {
        this.clave = clave;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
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

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Adds the hash of the clave string to both ids, and a null clave adds 0. For example, a
        // key with a null clave and ids 3 and 4 hashes to 7.
        hash += (clave != null ? clave.hashCode() : 0);
        hash += idCentro;
        hash += idAlmacen;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionAlmacenPK)) {
            return false;
        }
        ConfiguracionAlmacenPK other = (ConfiguracionAlmacenPK) object;
        // A null clave on both sides counts as a match, while null against a non-null string does
        // not. Non-null strings compare by content with String.equals, so case matters.
        if ((this.clave == null && other.clave != null) || (this.clave != null && !this.clave.equals(other.clave))) {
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
        return "es.landezo.ittws.controllers.entities.ConfiguracionAlmacenPK[ clave=" + clave + ", idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + " ]";
    }
	
}
