/*
 * Maps the UsuarioDispositivo table as a JPA entity keyed by a user id, sharing that key with a
 * one-to-one link to Usuario. It exposes only a no-argument constructor and the identity methods,
 * so its private fields are filled by the persistence provider through field access.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "UsuarioDispositivo")
@NamedQueries({
    @NamedQuery(name = "UsuarioDispositivo.findAll", query = "SELECT u FROM UsuarioDispositivo u")})
public class UsuarioDispositivo implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private Integer idUsuario;
    // Reuses the idUsuario column read-only: insertable and updatable are false, so the written
    // value comes from the idUsuario field and this link is only loaded.
    @JoinColumn(name = "idUsuario", referencedColumnName = "idUsuario", insertable = false, updatable = false)
    @OneToOne(optional = false)
    private Usuario usuario;

    public UsuarioDispositivo() {
    }

    @Override
    public int hashCode() {
        return idUsuario != null ? idUsuario.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof UsuarioDispositivo)) {
            return false;
        }
        UsuarioDispositivo other = (UsuarioDispositivo) object;
        return this.idUsuario == null ? other.idUsuario == null : this.idUsuario.equals(other.idUsuario);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.UsuarioDispositivo[ idUsuario=" + idUsuario + " ]";
    }

}
