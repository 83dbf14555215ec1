/*
 * Embeddable composite key of idColaTrabajo and idUsuarioAsignado, embedded by ColaTrabajoUsuario.
 * Equality compares both ints, and the hash is their sum.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Serializable, value-based equals and hashCode, and a public no-arg constructor are what JPA
 * needs from an embedded id class.
 */
@Embeddable
public class ColaTrabajoUsuarioPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idColaTrabajo")
    private int idColaTrabajo;
    
    @Basic(optional = false)
    @Column(name = "idUsuarioAsignado")
    private int idUsuarioAsignado;

    public ColaTrabajoUsuarioPK() {
    }

    /**
     * The argument order is idColaTrabajo, then idUsuarioAsignado. Swapping them yields a
     * different key.
     */
    public ColaTrabajoUsuarioPK(int idColaTrabajo, int idUsuarioAsignado) {
        this.idColaTrabajo = idColaTrabajo;
        this.idUsuarioAsignado = idUsuarioAsignado;
    }

    public int getIdColaTrabajo() {
        return idColaTrabajo;
    }

    public void setIdColaTrabajo(int idColaTrabajo) {
        this.idColaTrabajo = idColaTrabajo;
    }

    public int getIdUsuarioAsignado() {
        return idUsuarioAsignado;
    }

    public void setIdUsuarioAsignado(int idUsuarioAsignado) {
        this.idUsuarioAsignado = idUsuarioAsignado;
    }

    /**
     * The hash is the sum of both fields. (10, 5) and (5, 10) both hash to 15 yet are not equal,
     * which is allowed because only equal keys must share a hash.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idColaTrabajo;
        hash += idUsuarioAsignado;
        return hash;
    }

    /**
     * Compares both fields in turn and returns false at the first mismatch. A null argument or
     * another type fails instanceof and gives false.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaTrabajoUsuarioPK)) {
            return false;
        }
        ColaTrabajoUsuarioPK other = (ColaTrabajoUsuarioPK) object;
        if (this.idColaTrabajo != other.idColaTrabajo) {
            return false;
        }
        if (this.idUsuarioAsignado != other.idUsuarioAsignado) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaTrabajoUsuarioPK[ idColaTrabajo=" + idColaTrabajo + ", idUsuarioAsignado=" + idUsuarioAsignado + " ]";
    }
    
}
