/*
 * Composite primary key embedded in ColaReglaTrabajoUsuario, made of two non-optional int columns,
 * idColaReglaTrabajo and idUsuarioAsignado. Both fields take part in equals and hashCode, so the
 * persistence context can match rows by value; an embedded id must be Serializable.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ColaReglaTrabajoUsuarioPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idColaReglaTrabajo")
    private int idColaReglaTrabajo;
    @Basic(optional = false)
    @Column(name = "idUsuarioAsignado")
    private int idUsuarioAsignado;

    public ColaReglaTrabajoUsuarioPK() {
    }

    public ColaReglaTrabajoUsuarioPK(int idColaReglaTrabajo, int idUsuarioAsignado) {
        this.idColaReglaTrabajo = idColaReglaTrabajo;
        this.idUsuarioAsignado = idUsuarioAsignado;
    }

    public int getIdColaReglaTrabajo() {
        return idColaReglaTrabajo;
    }

    public void setIdColaReglaTrabajo(int idColaReglaTrabajo) {
        this.idColaReglaTrabajo = idColaReglaTrabajo;
    }

    public int getIdUsuarioAsignado() {
        return idUsuarioAsignado;
    }

    public void setIdUsuarioAsignado(int idUsuarioAsignado) {
        this.idUsuarioAsignado = idUsuarioAsignado;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is a plain sum of both ids: (3, 5) and (5, 3) both hash to 8, and equals then
        // tells them apart field by field.
        hash += idColaReglaTrabajo;
        hash += idUsuarioAsignado;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaReglaTrabajoUsuarioPK)) {
            return false;
        }
        ColaReglaTrabajoUsuarioPK other = (ColaReglaTrabajoUsuarioPK) object;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this.idColaReglaTrabajo != other.idColaReglaTrabajo) {
            return false;
        }
        if (this.idUsuarioAsignado != other.idUsuarioAsignado) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaReglaTrabajoUsuarioPK[ idColaReglaTrabajo=" + idColaReglaTrabajo + ", idUsuarioAsignado=" + idUsuarioAsignado + " ]";
    }
    
}
