/*
 * Embeddable composite key made of an admission id and an article id, used as the identity of
 * AdmisionLineaDocumento. Both equality and hashing use both parts.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AdmisionLineaDocumentoPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private int idAdmision;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    /**
     * JPA needs this no-argument constructor to build the key when it loads a row.
     */
    public AdmisionLineaDocumentoPK() {
    }

    public AdmisionLineaDocumentoPK(int idAdmision, String idArticulo) {
        this.idAdmision = idAdmision;
        this.idArticulo = idArticulo;
    }

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Adds the id to the article's string hash. For example, idAdmision 10 and idArticulo "A"
        // (hash 65) give 75. The int sum wraps on overflow instead of failing.
        hash += idAdmision;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionLineaDocumentoPK)) {
            return false;
        }
        AdmisionLineaDocumentoPK other = (AdmisionLineaDocumentoPK) object;
        if (this.idAdmision != other.idAdmision) {
            return false;
        }
        // A null article id matches only another null. Otherwise String.equals compares the two,
        // so differences in case or whitespace make the keys unequal.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionLineaDocumentoPK[ idAdmision=" + idAdmision + ", idArticulo=" + idArticulo + " ]";
    }
    
}
