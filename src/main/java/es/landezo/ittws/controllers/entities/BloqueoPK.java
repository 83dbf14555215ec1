/*
 * Embeddable composite key for Bloqueo, made of two required int columns, idBloqueo and id1.
 * equals matches only when both parts match. hashCode adds the two parts together.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class BloqueoPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idBloqueo")
    private int idBloqueo;
    @Basic(optional = false)
    @Column(name = "id1")
    private int id1;

    public BloqueoPK() {
    }

    public BloqueoPK(int idBloqueo, int id1) {
        this.idBloqueo = idBloqueo;
        this.id1 = id1;
    }

    public int getIdBloqueo() {
        return idBloqueo;
    }

    public void setIdBloqueo(int idBloqueo) {
        this.idBloqueo = idBloqueo;
    }

    public int getId1() {
        return id1;
    }

    public void setId1(int id1) {
        this.id1 = id1;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the plain sum, so (1, 2) and (2, 1) both hash to 3 yet are not equal; large
        // values wrap under int overflow.
        hash += idBloqueo;
        hash += id1;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof BloqueoPK)) {
            return false;
        }
        BloqueoPK other = (BloqueoPK) object;
        // Primitive int fields cannot be null, so equality is a direct comparison of both parts.
        if (this.idBloqueo != other.idBloqueo) {
            return false;
        }
        if (this.id1 != other.id1) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.BloqueoPK[ idBloqueo=" + idBloqueo + ", id1=" + id1 + " ]";
    }
    
}
