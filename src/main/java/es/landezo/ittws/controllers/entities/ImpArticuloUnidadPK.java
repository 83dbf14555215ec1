/*
 * Embedded primary key of ImpArticuloUnidad that pairs idImpArticulo with unidad, so one
 * idImpArticulo value can have one row per distinct unidad. Its value-based equals and hashCode
 * let the persistence layer and hash-based collections match rows by these two strings.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ImpArticuloUnidadPK implements Serializable {
    /**
     * Both parts are non-optional in the mapping and must be filled before persisting.
     */
    @Basic(optional = false)
    @Column(name = "idImpArticulo")
    private String idImpArticulo;
    @Basic(optional = false)
    @Column(name = "unidad")
    private String unidad;

    /**
     * No-argument constructor that JPA requires for embeddables; both parts start null.
     */
    public ImpArticuloUnidadPK() {
    }

    public ImpArticuloUnidadPK(String idImpArticulo, String unidad) {
        this.idImpArticulo = idImpArticulo;
        this.unidad = unidad;
    }

    public String getIdImpArticulo() {
        return idImpArticulo;
    }

    public void setIdImpArticulo(String idImpArticulo) {
        this.idImpArticulo = idImpArticulo;
    }

    public String getUnidad() {
        return unidad;
    }

    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idImpArticulo != null ? idImpArticulo.hashCode() : 0);
        // Adds the two string hashes with null as 0; for example ("A","B") gives 65 + 66 = 131,
        // and so does ("B","A").
        hash += (unidad != null ? unidad.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpArticuloUnidadPK)) {
            return false;
        }
        ImpArticuloUnidadPK other = (ImpArticuloUnidadPK) object;
        if ((this.idImpArticulo == null && other.idImpArticulo != null) || (this.idImpArticulo != null && !this.idImpArticulo.equals(other.idImpArticulo))) {
            return false;
        }
        // String.equals is case-sensitive, so unidad values "x" and "X" make different keys.
        if ((this.unidad == null && other.unidad != null) || (this.unidad != null && !this.unidad.equals(other.unidad))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpArticuloUnidadPK[ idImpArticulo=" + idImpArticulo + ", unidad=" + unidad + " ]";
    }
    
}
