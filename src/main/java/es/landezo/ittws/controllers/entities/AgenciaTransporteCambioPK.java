/*
 * Three-column composite key of center id, warehouse id and transport agency id that serves as the
 * identity of AgenciaTransporteCambio. The agency id here is the value actually written to the
 * idAgenciaTransporte column, because the owning entity's relationship over that same column is
 * read-only.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AgenciaTransporteCambioPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporte")
    private int idAgenciaTransporte;

    /**
     * No-argument constructor for JPA; all ids default to 0.
     */
    public AgenciaTransporteCambioPK() {
    }

    public AgenciaTransporteCambioPK(int idCentro, int idAlmacen, int idAgenciaTransporte) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idAgenciaTransporte = idAgenciaTransporte;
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

    public int getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(int idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    @Override
    public int hashCode() {
        // Adds the three ids, so different keys can collide: (1, 2, 3) and (3, 2, 1) both give 6,
        // and equals, which compares each field, tells them apart. Overflow wraps.
        int hash = 0;
        hash += idCentro;
        hash += idAlmacen;
        hash += idAgenciaTransporte;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteCambioPK)) {
            return false;
        }
        // Fields are checked in declaration order and the first mismatch returns false, so all
        // three must match for a true result.
        AgenciaTransporteCambioPK other = (AgenciaTransporteCambioPK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        if (this.idAgenciaTransporte != other.idAgenciaTransporte) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteCambioPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idAgenciaTransporte=" + idAgenciaTransporte + " ]";
    }
    
}
