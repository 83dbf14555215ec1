/*
 * Four-column composite key embedded in GrupoUsuarioPdaSubPagina, following the two-field pattern
 * of GrupoUsuarioPdaPaginaPK with pagina and numero added. All four fields are required primitive
 * ints. equals and hashCode are built from all four, so separately built keys with the same values
 * compare and hash alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class GrupoUsuarioPdaSubPaginaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idGrupoUsuario")
    private int idGrupoUsuario;
    @Basic(optional = false)
    @Column(name = "idPdaPagina")
    private int idPdaPagina;
    @Basic(optional = false)
    @Column(name = "pagina")
    private int pagina;
    @Basic(optional = false)
    @Column(name = "numero")
    private int numero;

    /**
     * JPA needs this no-argument constructor to build the key before filling its fields; all four
     * ints start at 0.
     */
    public GrupoUsuarioPdaSubPaginaPK() {
    }

    /**
     * The argument order matches the field order used by equals, hashCode and toString.
     */
    public GrupoUsuarioPdaSubPaginaPK(int idGrupoUsuario, int idPdaPagina, int pagina, int numero) {
        this.idGrupoUsuario = idGrupoUsuario;
        this.idPdaPagina = idPdaPagina;
        this.pagina = pagina;
        this.numero = numero;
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

    public int getPagina() {
        return pagina;
    }

    public void setPagina(int pagina) {
        this.pagina = pagina;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the sum of all four fields: (2, 5, 1, 4) gives 12, and so does a reordering
        // such as (4, 1, 5, 2), while equals still separates them. Large values wrap around on int
        // overflow.
        hash += idGrupoUsuario;
        hash += idPdaPagina;
        hash += pagina;
        hash += numero;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof GrupoUsuarioPdaSubPaginaPK)) {
            return false;
        }
        GrupoUsuarioPdaSubPaginaPK other = (GrupoUsuarioPdaSubPaginaPK) object;
        // Returns false at the first field that differs, checked in declaration order; the result
        // is true only if all four match.
        if (this.idGrupoUsuario != other.idGrupoUsuario) {
            return false;
        }
        if (this.idPdaPagina != other.idPdaPagina) {
            return false;
        }
        if (this.pagina != other.pagina) {
            return false;
        }
        if (this.numero != other.numero) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints all four fields with their names, for example idGrupoUsuario=2, idPdaPagina=5,
        // pagina=1, numero=4.
        return "es.landezo.ittws.controllers.entities.GrupoUsuarioPdaSubPaginaPK[ idGrupoUsuario=" + idGrupoUsuario + ", idPdaPagina=" + idPdaPagina + ", pagina=" + pagina + ", numero=" + numero + " ]";
    }
    
}
