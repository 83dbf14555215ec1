/*
 * Embeddable composite key made of an int idGrupo and a String variable, used by
 * ArticuloEtiquetaGrupo, with equals and hashCode computed over both fields.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloEtiquetaGrupoPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idGrupo")
    private int idGrupo;
    @Basic(optional = false)
    @Column(name = "variable")
    private String variable;

    public ArticuloEtiquetaGrupoPK() {
    }

    public ArticuloEtiquetaGrupoPK(int idGrupo, String variable) {
        this.idGrupo = idGrupo;
        this.variable = variable;
    }

    public int getIdGrupo() {
        return idGrupo;
    }

    public void setIdGrupo(int idGrupo) {
        this.idGrupo = idGrupo;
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
        // Adds the group id to the variable's hash, with int addition wrapping on overflow rather
        // than failing; for example, idGrupo 3 with a null variable hashes to 3.
        hash += idGrupo;
        hash += (variable != null ? variable.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloEtiquetaGrupoPK)) {
            return false;
        }
        ArticuloEtiquetaGrupoPK other = (ArticuloEtiquetaGrupoPK) object;
        // The group ids are primitives and are compared by value with !=; variable is then
        // compared null-safely, and null on both sides counts as equal.
        if (this.idGrupo != other.idGrupo) {
            return false;
        }
        if ((this.variable == null && other.variable != null) || (this.variable != null && !this.variable.equals(other.variable))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloEtiquetaGrupoPK[ idGrupo=" + idGrupo + ", variable=" + variable + " ]";
    }

}
