/*
 * Composite primary key embedded in ColaReglaUsuario, made of three non-optional int columns:
 * idCola, idColaRegla and idUsuario. The first two also serve as the foreign key to ColaRegla
 * through the entity's join columns. Value equality over all three fields lets JPA match rows in
 * the persistence context.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ColaReglaUsuarioPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCola")
    private int idCola;
    @Basic(optional = false)
    @Column(name = "idColaRegla")
    private int idColaRegla;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;

    public ColaReglaUsuarioPK() {
    }

    public ColaReglaUsuarioPK(int idCola, int idColaRegla, int idUsuario) {
        this.idCola = idCola;
        this.idColaRegla = idColaRegla;
        this.idUsuario = idUsuario;
    }

    public int getIdCola() {
        return idCola;
    }

    public void setIdCola(int idCola) {
        this.idCola = idCola;
    }

    public int getIdColaRegla() {
        return idColaRegla;
    }

    public void setIdColaRegla(int idColaRegla) {
        this.idColaRegla = idColaRegla;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    @Override
    public int hashCode() {
        // The hash is the sum of the three ids, so (1, 2, 3), (3, 2, 1) and (2, 2, 2) all hash to
        // 6; equals separates them.
        int hash = 0;
        hash += idCola;
        hash += idColaRegla;
        hash += idUsuario;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaReglaUsuarioPK)) {
            return false;
        }
        ColaReglaUsuarioPK other = (ColaReglaUsuarioPK) object;
        // The ids are checked in declaration order, and any mismatch returns false at once.
        if (this.idCola != other.idCola) {
            return false;
        }
        if (this.idColaRegla != other.idColaRegla) {
            return false;
        }
        if (this.idUsuario != other.idUsuario) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaReglaUsuarioPK[ idCola=" + idCola + ", idColaRegla=" + idColaRegla + ", idUsuario=" + idUsuario + " ]";
    }
    
}
