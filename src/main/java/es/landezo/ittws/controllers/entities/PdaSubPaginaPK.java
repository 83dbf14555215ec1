/*
 * Embeddable composite key of three required int columns that identifies a PdaSubPagina. Because
 * the parts are primitives, they default to 0 rather than null. A key made by the no-argument
 * constructor is therefore the triple (0, 0, 0), indistinguishable from a stored key with those
 * values.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PdaSubPaginaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idPdaPagina")
    private int idPdaPagina;
    @Basic(optional = false)
    @Column(name = "pagina")
    private int pagina;
    @Basic(optional = false)
    @Column(name = "numero")
    private int numero;

    public PdaSubPaginaPK() {
    }

    /**
     * The argument order matches PdaSubPagina's int constructor, which forwards its arguments
     * here.
     */
    public PdaSubPaginaPK(int idPdaPagina, int pagina, int numero) {
        this.idPdaPagina = idPdaPagina;
        this.pagina = pagina;
        this.numero = numero;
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
        // A plain sum with int wraparound: (1, 2, 3), (3, 2, 1) and (2, 2, 2) all hash to 6, and
        // equals then separates them.
        hash += idPdaPagina;
        hash += pagina;
        hash += numero;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PdaSubPaginaPK)) {
            return false;
        }
        PdaSubPaginaPK other = (PdaSubPaginaPK) object;
        // Compared with == because the parts are ints, and all three must match.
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
        return "es.landezo.ittws.controllers.entities.PdaSubPaginaPK[ idPdaPagina=" + idPdaPagina + ", pagina=" + pagina + ", numero=" + numero + " ]";
    }
    
}
