/*
 * Maps one row of the ImpArticuloEtiqueta table: a text value stored under the pair of
 * idImpArticulo and variable held in ImpArticuloEtiquetaPK. The key is the row's whole identity,
 * so equals and hashCode delegate to it and ignore valor. valor is the only column outside the
 * key, and unlike the key fields it carries no non-optional marker.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ImpArticuloEtiqueta")
@NamedQueries({
    // Returns every row in the table, unfiltered.
    @NamedQuery(name = "ImpArticuloEtiqueta.findAll", query = "SELECT i FROM ImpArticuloEtiqueta i")})
public class ImpArticuloEtiqueta implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ImpArticuloEtiquetaPK impArticuloEtiquetaPK;
    // Mapped as a large object, so the text goes to a LOB column rather than a bounded string
    // column.
    @Lob
    @Column(name = "valor")
    private String valor;

    public ImpArticuloEtiqueta() {
    }

    public ImpArticuloEtiqueta(ImpArticuloEtiquetaPK impArticuloEtiquetaPK) {
        this.impArticuloEtiquetaPK = impArticuloEtiquetaPK;
    }

    // Builds the key from its two parts and leaves valor null until it is set.
    public ImpArticuloEtiqueta(String idImpArticulo, String variable) {
        this.impArticuloEtiquetaPK = new ImpArticuloEtiquetaPK(idImpArticulo, variable);
    }

    public ImpArticuloEtiquetaPK getImpArticuloEtiquetaPK() {
        return impArticuloEtiquetaPK;
    }

    public void setImpArticuloEtiquetaPK(ImpArticuloEtiquetaPK impArticuloEtiquetaPK) {
        this.impArticuloEtiquetaPK = impArticuloEtiquetaPK;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Only the key feeds the hash, so changing valor keeps an instance findable in a
        // hash-based collection. Changing the key after insertion leaves it in the wrong bucket.
        hash += (impArticuloEtiquetaPK != null ? impArticuloEtiquetaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpArticuloEtiqueta)) {
            return false;
        }
        ImpArticuloEtiqueta other = (ImpArticuloEtiqueta) object;
        if ((this.impArticuloEtiquetaPK == null && other.impArticuloEtiquetaPK != null) || (this.impArticuloEtiquetaPK != null && !this.impArticuloEtiquetaPK.equals(other.impArticuloEtiquetaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpArticuloEtiqueta[ impArticuloEtiquetaPK=" + impArticuloEtiquetaPK + " ]";
    }
    
}
