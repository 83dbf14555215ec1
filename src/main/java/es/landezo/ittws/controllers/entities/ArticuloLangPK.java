/*
 * Embeddable composite key for ArticuloLang, made of an article id and a country id. equals
 * compares the two fields one by one and hashCode adds their hashes, so the key can serve as
 * entity identity and as a hash map key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloLangPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "idPais")
    private String idPais;

    /**
     * No-argument form used by the persistence provider; both ids stay null until set.
     */
    public ArticuloLangPK() {
    }

    public ArticuloLangPK(String idArticulo, String idPais) {
        this.idArticulo = idArticulo;
        this.idPais = idPais;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getIdPais() {
        return idPais;
    }

    public void setIdPais(String idPais) {
        this.idPais = idPais;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Adds the two string hashes, with null counting as 0. For example, idArticulo "A" (65)
        // and idPais "B" (66) give 131; the swapped pair also gives 131, but equals tells the two
        // apart.
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (idPais != null ? idPais.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloLangPK)) {
            return false;
        }
        ArticuloLangPK other = (ArticuloLangPK) object;
        // Each id must match by String.equals, and two nulls count as a match. The first mismatch
        // returns false before idPais is checked.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.idPais == null && other.idPais != null) || (this.idPais != null && !this.idPais.equals(other.idPais))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloLangPK[ idArticulo=" + idArticulo + ", idPais=" + idPais + " ]";
    }
    
}
