/*
 * Maps table GrupoUsuarioPdaPagina, one row per idGrupoUsuario and idPdaPagina pair, to a JPA
 * entity with a single required activado flag. The pair is held in an embedded
 * GrupoUsuarioPdaPaginaPK, whose two ints map to those two columns. Equality and hashing are
 * delegated to that key object.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "GrupoUsuarioPdaPagina")
@NamedQueries({
    @NamedQuery(name = "GrupoUsuarioPdaPagina.findAll", query = "SELECT g FROM GrupoUsuarioPdaPagina g")})
public class GrupoUsuarioPdaPagina implements Serializable {
    private static final long serialVersionUID = 1L;
    // This is the embedded composite key; JPA takes both key columns from this object, so it has
    // to be set before the entity is persisted.
    @EmbeddedId
    protected GrupoUsuarioPdaPaginaPK grupoUsuarioPdaPaginaPK;
    // Mapped to column Activado with a capital A; a boolean field defaults to false in a new
    // instance.
    @Basic(optional = false)
    @Column(name = "Activado")
    private boolean activado;

    public GrupoUsuarioPdaPagina() {
    }

    public GrupoUsuarioPdaPagina(GrupoUsuarioPdaPaginaPK grupoUsuarioPdaPaginaPK) {
        this.grupoUsuarioPdaPaginaPK = grupoUsuarioPdaPaginaPK;
    }

    public GrupoUsuarioPdaPagina(GrupoUsuarioPdaPaginaPK grupoUsuarioPdaPaginaPK, boolean activado) {
        this.grupoUsuarioPdaPaginaPK = grupoUsuarioPdaPaginaPK;
        this.activado = activado;
    }

    // Builds the key from two ints, for example (3, 8) gives idGrupoUsuario=3 and idPdaPagina=8;
    // activado stays false.
    public GrupoUsuarioPdaPagina(int idGrupoUsuario, int idPdaPagina) {
        this.grupoUsuarioPdaPaginaPK = new GrupoUsuarioPdaPaginaPK(idGrupoUsuario, idPdaPagina);
    }

    public GrupoUsuarioPdaPaginaPK getGrupoUsuarioPdaPaginaPK() {
        return grupoUsuarioPdaPaginaPK;
    }

    public void setGrupoUsuarioPdaPaginaPK(GrupoUsuarioPdaPaginaPK grupoUsuarioPdaPaginaPK) {
        this.grupoUsuarioPdaPaginaPK = grupoUsuarioPdaPaginaPK;
    }

    public boolean getActivado() {
        return activado;
    }

    public void setActivado(boolean activado) {
        this.activado = activado;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hash, so a row with key (3, 8) hashes to 11 under the key's
        // summing rule, and a null key gives 0.
        hash += (grupoUsuarioPdaPaginaPK != null ? grupoUsuarioPdaPaginaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof GrupoUsuarioPdaPagina)) {
            return false;
        }
        GrupoUsuarioPdaPagina other = (GrupoUsuarioPdaPagina) object;
        // Compares keys with the key class's field-by-field equals. activado is not compared, so
        // key (3, 8) with true and key (3, 8) with false are equal.
        if ((this.grupoUsuarioPdaPaginaPK == null && other.grupoUsuarioPdaPaginaPK != null) || (this.grupoUsuarioPdaPaginaPK != null && !this.grupoUsuarioPdaPaginaPK.equals(other.grupoUsuarioPdaPaginaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.GrupoUsuarioPdaPagina[ grupoUsuarioPdaPaginaPK=" + grupoUsuarioPdaPaginaPK + " ]";
    }
    
}
