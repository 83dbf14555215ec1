/*
 * Embedded primary key of ImpArticuloEtiqueta that pairs idImpArticulo with variable. One
 * idImpArticulo value can therefore appear in many rows as long as variable differs, and
 * value-based equals and hashCode let rows be matched by these two strings.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ImpArticuloEtiquetaPK implements Serializable {
    /**
     * Both parts are non-optional in the mapping and must be set before persisting.
     */
    @Basic(optional = false)
    @Column(name = "idImpArticulo")
    private String idImpArticulo;
    @Basic(optional = false)
    @Column(name = "variable")
    private String variable;

    public ImpArticuloEtiquetaPK() {
    }

    public ImpArticuloEtiquetaPK(String idImpArticulo, String variable) {
        this.idImpArticulo = idImpArticulo;
        this.variable = variable;
    }

    public String getIdImpArticulo() {
        return idImpArticulo;
    }

    public void setIdImpArticulo(String idImpArticulo) {
        this.idImpArticulo = idImpArticulo;
    }

    public String getVariable() {
        return variable;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Sums the parts' hashes with null counted as 0; for example idImpArticulo "A" with a null
        // variable gives 65 + 0 = 65.
        hash += (idImpArticulo != null ? idImpArticulo.hashCode() : 0);
        hash += (variable != null ? variable.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpArticuloEtiquetaPK)) {
            return false;
        }
        ImpArticuloEtiquetaPK other = (ImpArticuloEtiquetaPK) object;
        // Each comparison is null-safe: two nulls match, null against a value does not, and
        // otherwise String.equals decides.
        if ((this.idImpArticulo == null && other.idImpArticulo != null) || (this.idImpArticulo != null && !this.idImpArticulo.equals(other.idImpArticulo))) {
            return false;
        }
        if ((this.variable == null && other.variable != null) || (this.variable != null && !this.variable.equals(other.variable))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // String concatenation prints an unset part as "null".
        return "es.landezo.ittws.controllers.entities.ImpArticuloEtiquetaPK[ idImpArticulo=" + idImpArticulo + ", variable=" + variable + " ]";
    }
    
}
