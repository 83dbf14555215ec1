/*
 * Holds the composite key embedded as the identity of ReposicionUrgenteCalle, made of the five
 * mandatory int columns idCentro, idAlmacen, idUsuario, idZona and idCalle. An instance built with
 * the no-argument constructor holds zeros until its setters run. equals compares the fields one by
 * one and hashCode sums them, so equal keys always get equal hashes, as JPA identity handling and
 * hash-based collections require.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
@SuppressWarnings("PersistenceUnitPresent")
public class ReposicionUrgenteCallePK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;

    public ReposicionUrgenteCallePK() {
    }

    public ReposicionUrgenteCallePK(int idCentro, int idAlmacen, int idUsuario, int idZona, int idCalle) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idUsuario = idUsuario;
        this.idZona = idZona;
        this.idCalle = idCalle;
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

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the plain sum, which wraps on int overflow. For example, keys (1,2,3,4,5)
        // and (5,4,3,2,1) both hash to 15; that is allowed, because equals still tells them apart
        // field by field.
        hash += idCentro;
        hash += idAlmacen;
        hash += idUsuario;
        hash += idZona;
        hash += idCalle;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ReposicionUrgenteCallePK)) {
            return false;
        }
        ReposicionUrgenteCallePK other = (ReposicionUrgenteCallePK) object;
        // Fields are compared in declaration order and the first mismatch returns false. A null or
        // foreign-typed argument fails the instanceof check first.
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        if (this.idUsuario != other.idUsuario) {
            return false;
        }
        if (this.idZona != other.idZona) {
            return false;
        }
        if (this.idCalle != other.idCalle) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ReposicionUrgenteCallePK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idUsuario=" + idUsuario + ", idZona=" + idZona + ", idCalle=" + idCalle + " ]";
    }
    
}
