/*
 * Composite key of three required string columns, idArticulo, lote and variable, that an owning
 * entity embeds as its identifier. JPA builds it through the no-arg constructor and setters, while
 * code can use the three-argument constructor. equals and hashCode compare all three values, so
 * two instances read from the same row match in the persistence context and in hash collections.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloEtiquetaLotePK implements Serializable {

    /**
     * Each key column is declared non-optional. Code can still leave a field null, and equals and
     * hashCode handle that case.
     */
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    @Basic(optional = false)
    @Column(name = "variable")
    private String variable;

    public ArticuloEtiquetaLotePK() {
    }

    public ArticuloEtiquetaLotePK(String idArticulo, String lote, String variable) {
        this.idArticulo = idArticulo;
        this.lote = lote;
        this.variable = variable;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getVariable() {
        return variable;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }

    @Override
    public int hashCode() {
        // Adds the three string hashes, with int overflow wrapping, and a null field adds 0. The
        // sum ignores field order, so keys with values swapped between fields get the same hash
        // while equals still tells them apart.
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        hash += (variable != null ? variable.hashCode() : 0);

        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloEtiquetaLotePK)) {
            return false;
        }
        ArticuloEtiquetaLotePK other = (ArticuloEtiquetaLotePK) object;
        // A field matches only when both sides are null or both hold equal strings. The first
        // mismatch returns false.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.lote == null && other.lote != null) || (this.lote != null && !this.lote.equals(other.lote))) {
            return false;
        }
        if ((this.variable == null && other.variable != null) || (this.variable != null && !this.variable.equals(other.variable))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloEtiquetaLotePK[ idArticulo=" + idArticulo + ", lote=" + lote + ", variable=" + variable + " ]";
    }
}
