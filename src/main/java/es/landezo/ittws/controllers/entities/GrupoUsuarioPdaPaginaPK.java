/*
 * Composite key embedded in GrupoUsuarioPdaPagina, holding two required int columns. Equality and
 * hashing use both fields, so two key objects built separately from the same pair match in JPA
 * lookups and in hash-based collections.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class GrupoUsuarioPdaPaginaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idGrupoUsuario")
    private int idGrupoUsuario;
    @Basic(optional = false)
    @Column(name = "idPdaPagina")
    private int idPdaPagina;

    /**
     * JPA builds the key with this no-argument constructor and then fills its fields; until then
     * both ints are 0.
     */
    public GrupoUsuarioPdaPaginaPK() {
    }

    public GrupoUsuarioPdaPaginaPK(int idGrupoUsuario, int idPdaPagina) {
        this.idGrupoUsuario = idGrupoUsuario;
        this.idPdaPagina = idPdaPagina;
    }

    public int getIdGrupoUsuario() {
        return idGrupoUsuario;
    }

    public void setIdGrupoUsuario(int idGrupoUsuario) {
        this.idGrupoUsuario = idGrupoUsuario;
    }

    public int getIdPdaPagina() {
        return idPdaPagina;
    }

    public void setIdPdaPagina(int idPdaPagina) {
        this.idPdaPagina = idPdaPagina;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the plain sum of both ids, so (3, 8) and (8, 3) both give 11 while equals
        // still tells them apart. The int addition wraps on overflow without error.
        hash += idGrupoUsuario;
        hash += idPdaPagina;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof GrupoUsuarioPdaPaginaPK)) {
            return false;
        }
        GrupoUsuarioPdaPaginaPK other = (GrupoUsuarioPdaPaginaPK) object;
        // Both fields must match for true; the order of the two checks does not change the result.
        if (this.idGrupoUsuario != other.idGrupoUsuario) {
            return false;
        }
        if (this.idPdaPagina != other.idPdaPagina) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.GrupoUsuarioPdaPaginaPK[ idGrupoUsuario=" + idGrupoUsuario + ", idPdaPagina=" + idPdaPagina + " ]";
    }
    
}
