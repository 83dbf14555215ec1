/*
 * Composite key of three integers, idCentro, idAlmacen and idUsuario, for embedding in an entity
 * as its identifier. Two keys are equal only when all three parts match.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ReposicionUrgenteUsuarioPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;

    /**
     * Empty constructor for the persistence provider, which sets the three parts itself.
     */
    public ReposicionUrgenteUsuarioPK() {
    }

    public ReposicionUrgenteUsuarioPK(int idCentro, int idAlmacen, int idUsuario) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idUsuario = idUsuario;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the plain sum, so (1, 2, 3) and (3, 2, 1) both give 6 and share a bucket
        // while equals still tells them apart; overflow only wraps around, which does no harm to a
        // hash.
        hash += idCentro;
        hash += idAlmacen;
        hash += idUsuario;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ReposicionUrgenteUsuarioPK)) {
            return false;
        }
        ReposicionUrgenteUsuarioPK other = (ReposicionUrgenteUsuarioPK) object;
        return this.idCentro == other.idCentro && this.idAlmacen == other.idAlmacen && this.idUsuario == other.idUsuario;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ReposicionUrgenteUsuarioPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idUsuario=" + idUsuario + " ]";
    }
    
}
