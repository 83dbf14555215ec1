/*
 * Embeddable composite key made of a centre id and a classification string, used by
 * ClasificacionCentro. Value equality over both parts lets the persistence context match rows by
 * key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ClasificacionCentroPK implements Serializable {
    /**
     * Both columns are non-optional, yet a key built with the no-arg constructor holds idCentro 0
     * and a null clasificacion until set.
     */
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "clasificacion")
    private String clasificacion;

    public ClasificacionCentroPK() {
    }

    public ClasificacionCentroPK(int idCentro, String clasificacion) {
        this.idCentro = idCentro;
        this.clasificacion = clasificacion;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Sums the int id and the string hash, wrapping on int overflow; for idCentro 3 and
        // clasificacion "A" the result is 3 + 65 = 68.
        hash += idCentro;
        hash += (clasificacion != null ? clasificacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ClasificacionCentroPK)) {
            return false;
        }
        ClasificacionCentroPK other = (ClasificacionCentroPK) object;
        // The id is compared first; the string is then compared with null counted equal only to
        // null.
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if ((this.clasificacion == null && other.clasificacion != null) || (this.clasificacion != null && !this.clasificacion.equals(other.clasificacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ClasificacionCentroPK[ idCentro=" + idCentro + ", clasificacion=" + clasificacion + " ]";
    }
    
}
