/*
 * Composite key pairing idRuta with idUsuario, for embedding in an entity as its identifier. The
 * two-argument constructor is the class's only way to set the parts, which the getters read back.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class RutaRepartidorPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idRuta")
    private int idRuta;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;

    public RutaRepartidorPK() {
    }

    public RutaRepartidorPK(int idRuta, int idUsuario) {
        this.idRuta = idRuta;
        this.idUsuario = idUsuario;
    }

    public int getIdRuta() {
        return idRuta;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Plain sum: route 3 with user 5 and route 5 with user 3 both hash to 8, and equals keeps
        // them apart.
        hash += idRuta;
        hash += idUsuario;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof RutaRepartidorPK)) {
            return false;
        }
        RutaRepartidorPK other = (RutaRepartidorPK) object;
        return this.idRuta == other.idRuta && this.idUsuario == other.idUsuario;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RutaRepartidorPK[ idRuta=" + idRuta + ", idUsuario=" + idUsuario + " ]";
    }
    
}
