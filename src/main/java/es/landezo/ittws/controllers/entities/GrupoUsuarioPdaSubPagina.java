/*
 * Maps table GrupoUsuarioPdaSubPagina to a JPA entity with a required activado flag, keyed by four
 * ints held in an embedded GrupoUsuarioPdaSubPaginaPK. It follows the layout of
 * GrupoUsuarioPdaPagina and adds pagina and numero columns to that two-column key. Equality and
 * hashing are handed to the key object, so the flag plays no part in identity.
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
@Table(name = "GrupoUsuarioPdaSubPagina")
@NamedQueries({
    @NamedQuery(name = "GrupoUsuarioPdaSubPagina.findAll", query = "SELECT g FROM GrupoUsuarioPdaSubPagina g")})
public class GrupoUsuarioPdaSubPagina implements Serializable {
    private static final long serialVersionUID = 1L;
    // This is the composite key object; JPA reads all four key columns from it, so it needs to be
    // set before the entity is persisted.
    @EmbeddedId
    protected GrupoUsuarioPdaSubPaginaPK grupoUsuarioPdaSubPaginaPK;
    // Mapped to the lower-case column activado; it defaults to false when no constructor sets it.
    @Basic(optional = false)
    @Column(name = "activado")
    private boolean activado;

    public GrupoUsuarioPdaSubPagina() {
    }

    public GrupoUsuarioPdaSubPagina(GrupoUsuarioPdaSubPaginaPK grupoUsuarioPdaSubPaginaPK) {
        this.grupoUsuarioPdaSubPaginaPK = grupoUsuarioPdaSubPaginaPK;
    }

    public GrupoUsuarioPdaSubPagina(GrupoUsuarioPdaSubPaginaPK grupoUsuarioPdaSubPaginaPK, boolean activado) {
        this.grupoUsuarioPdaSubPaginaPK = grupoUsuarioPdaSubPaginaPK;
        this.activado = activado;
    }

    // Builds the key in the order idGrupoUsuario, idPdaPagina, pagina, numero, with activado left
    // false. For example (2, 5, 1, 4) sets those four columns in turn. All four parameters are
    // int, so swapped arguments still compile.
    public GrupoUsuarioPdaSubPagina(int idGrupoUsuario, int idPdaPagina, int pagina, int numero) {
        this.grupoUsuarioPdaSubPaginaPK = new GrupoUsuarioPdaSubPaginaPK(idGrupoUsuario, idPdaPagina, pagina, numero);
    }

    public GrupoUsuarioPdaSubPaginaPK getGrupoUsuarioPdaSubPaginaPK() {
        return grupoUsuarioPdaSubPaginaPK;
    }

    public void setGrupoUsuarioPdaSubPaginaPK(GrupoUsuarioPdaSubPaginaPK grupoUsuarioPdaSubPaginaPK) {
        this.grupoUsuarioPdaSubPaginaPK = grupoUsuarioPdaSubPaginaPK;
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
        // A null key hashes to 0; otherwise the hash is the key's field sum, for example 2+5+1+4 =
        // 12.
        hash += (grupoUsuarioPdaSubPaginaPK != null ? grupoUsuarioPdaSubPaginaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof GrupoUsuarioPdaSubPagina)) {
            return false;
        }
        GrupoUsuarioPdaSubPagina other = (GrupoUsuarioPdaSubPagina) object;
        // Equal when both keys are null, or when the keys match in all four fields.
        if ((this.grupoUsuarioPdaSubPaginaPK == null && other.grupoUsuarioPdaSubPaginaPK != null) || (this.grupoUsuarioPdaSubPaginaPK != null && !this.grupoUsuarioPdaSubPaginaPK.equals(other.grupoUsuarioPdaSubPaginaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.GrupoUsuarioPdaSubPagina[ grupoUsuarioPdaSubPaginaPK=" + grupoUsuarioPdaSubPaginaPK + " ]";
    }
    
}
