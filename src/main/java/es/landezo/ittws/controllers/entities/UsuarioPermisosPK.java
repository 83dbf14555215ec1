/*
 * Composite key of a user id and a campo name, embeddable in an entity mapping. Equality needs
 * both parts to match and the hash combines them.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class UsuarioPermisosPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "campo")
    private String campo;

    public UsuarioPermisosPK() {
    }

    public UsuarioPermisosPK(int idUsuario, String campo) {
        this.idUsuario = idUsuario;
        this.campo = campo;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    @Override
    public int hashCode() {
        // Adds the id to the string hash, treating a null campo as 0; for idUsuario 5 and campo
        // null the result is 5, and the sum wraps on int overflow.
        return idUsuario + (campo != null ? campo.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof UsuarioPermisosPK)) {
            return false;
        }
        UsuarioPermisosPK other = (UsuarioPermisosPK) object;
        // Compares the int ids with == and the campo strings by value, two nulls counting as
        // equal.
        return this.idUsuario == other.idUsuario
                && (this.campo == null ? other.campo == null : this.campo.equals(other.campo));
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.UsuarioPermisosPK[ idUsuario=" + idUsuario + ", campo=" + campo + " ]";
    }

}
