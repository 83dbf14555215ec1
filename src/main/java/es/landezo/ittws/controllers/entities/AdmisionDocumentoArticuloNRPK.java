/*
 * An embeddable two-column composite key used as the @EmbeddedId of AdmisionDocumentoArticuloNR.
 * Its equals and hashCode compare by value over both fields, which is what the owning entity's
 * identity rests on.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AdmisionDocumentoArticuloNRPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idAdmisionDocumento")
    private int idAdmisionDocumento;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    public AdmisionDocumentoArticuloNRPK() {
    }

    public AdmisionDocumentoArticuloNRPK(int idAdmisionDocumento, String idArticulo) {
        this.idAdmisionDocumento = idAdmisionDocumento;
        this.idArticulo = idArticulo;
    }

    public int getIdAdmisionDocumento() {
        return idAdmisionDocumento;
    }

    public void setIdAdmisionDocumento(int idAdmisionDocumento) {
        this.idAdmisionDocumento = idAdmisionDocumento;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    /**
     * The hash is the plain sum of the int and the string's hash. For example, 5 with "A" (hash
     * 65) gives 70. The sum may wrap on overflow, which still gives a consistent value.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idAdmisionDocumento;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    /**
     * The int is checked first, then idArticulo, with two nulls counting as equal. For example,
     * (5,"A") equals (5,"A") but not (5,null) or (6,"A").
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionDocumentoArticuloNRPK)) {
            return false;
        }
        AdmisionDocumentoArticuloNRPK other = (AdmisionDocumentoArticuloNRPK) object;
        if (this.idAdmisionDocumento != other.idAdmisionDocumento) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionDocumentoArticuloNRPK[ idAdmisionDocumento=" + idAdmisionDocumento + ", idArticulo=" + idArticulo + " ]";
    }
    
}
