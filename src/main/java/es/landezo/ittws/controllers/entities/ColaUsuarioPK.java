/*
 * Composite key of a ColaUsuario row, made of two required int columns, idCola and idUsuario, and
 * compared by value so that instances built separately from the same two numbers identify the same
 * row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ColaUsuarioPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCola")
    private int idCola;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;

    /**
     * Leaves both ids at 0 until the persistence provider or the setters fill them.
     */
    public ColaUsuarioPK() {
    }

    public ColaUsuarioPK(int idCola, int idUsuario) {
        this.idCola = idCola;
        this.idUsuario = idUsuario;
    }

    public int getIdCola() {
        return idCola;
    }

    public void setIdCola(int idCola) {
        this.idCola = idCola;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Sums the two ids, so keys (1, 2) and (2, 1) both hash to 3 and are told apart only by
        // equals; very large ids wrap around on int overflow without error.
        hash += idCola;
        hash += idUsuario;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaUsuarioPK)) {
            return false;
        }
        ColaUsuarioPK other = (ColaUsuarioPK) object;
        if (this.idCola != other.idCola) {
            return false;
        }
        if (this.idUsuario != other.idUsuario) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaUsuarioPK[ idCola=" + idCola + ", idUsuario=" + idUsuario + " ]";
    }
	
}
