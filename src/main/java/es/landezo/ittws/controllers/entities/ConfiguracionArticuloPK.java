/*
 * Composite key of a ConfiguracionArticulo row, made of two strings, clave and idArticulo, and two
 * int ids, idCentro and idAlmacen, all compared by value field by field.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ConfiguracionArticuloPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "clave")
    private String clave;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    /**
     * Leaves both strings null and both ids at 0 for the persistence provider or the setters to
     * fill.
     */
    public ConfiguracionArticuloPK() {
    }

    public ConfiguracionArticuloPK(String clave, int idCentro, int idAlmacen, String idArticulo) {
        this.clave = clave;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idArticulo = idArticulo;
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

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    @Override
    public int hashCode() {
        // Sums the hashes of both strings, each 0 when null, with the two ids. With both strings
        // null and ids 3 and 4 the hash is 7, the same as for ids 4 and 3.
        int hash = 0;
        hash += (clave != null ? clave.hashCode() : 0);
        hash += idCentro;
        hash += idAlmacen;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionArticuloPK)) {
            return false;
        }
        ConfiguracionArticuloPK other = (ConfiguracionArticuloPK) object;
        // Checks run in field order and stop at the first mismatch; null matches only null, and
        // non-null strings compare by content.
        if ((this.clave == null && other.clave != null) || (this.clave != null && !this.clave.equals(other.clave))) {
            return false;
        }
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        // idArticulo gets the same null handling as clave, so a key built with a null idArticulo
        // equals only another key whose idArticulo is also null.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionArticuloPK[ clave=" + clave + ", idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idArticulo=" + idArticulo + " ]";
    }
	
}
