/*
 * Embeddable three-part key for AdmisionSeriado: an int admission id and two strings, compared
 * null-safely and hashed as a sum.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AdmisionSeriadoPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private int idAdmision;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "seriado")
    private String seriado;

    public AdmisionSeriadoPK() {
    }
    
    public AdmisionSeriadoPK(int idAdmision, String idArticulo, String seriado) {
        
    	this.idAdmision = idAdmision;
        this.idArticulo = idArticulo;
        this.seriado = seriado;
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

    public String getSeriado() {
        return seriado;
    }

    public void setSeriado(String seriado) {
        this.seriado = seriado;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Adds the id and each string's hash with int wraparound, counting a null string as 0. For
        // example, id 4 with both strings null gives 4. Because addition ignores order, swapping
        // the idArticulo and seriado values gives the same hash, which equals still separates.
        hash += idAdmision;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (seriado != null ? seriado.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionSeriadoPK)) {
            return false;
        }
        AdmisionSeriadoPK other = (AdmisionSeriadoPK) object;
        if (this.idAdmision != other.idAdmision) {
            return false;
        }
        // A null on both sides counts as a match and a null on one side fails. Non-null strings
        // compare with String.equals, which is case-sensitive.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        // Same null-safe rule for seriado; all three parts must match for a true result.
        if ((this.seriado == null && other.seriado != null) || (this.seriado != null && !this.seriado.equals(other.seriado))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionSeriadoPK[ idAdmision=" + idAdmision + ", idArticulo=" + idArticulo + ", seriado=" + seriado + " ]";
    }
    
}
