/*
 * Maps one row of ImpArticuloReferenciaProv: a referencia string stored under a three-part key of
 * idImpArticulo, codigo and a short tipo, held in ImpArticuloReferenciaProvPK. equals, hashCode
 * and toString go through the key only. Two instances with the same key but different referencia
 * are therefore equal and hash alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ImpArticuloReferenciaProv")
@NamedQueries({
    // Loads all rows of the table without filtering.
    @NamedQuery(name = "ImpArticuloReferenciaProv.findAll", query = "SELECT i FROM ImpArticuloReferenciaProv i")})
public class ImpArticuloReferenciaProv implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ImpArticuloReferenciaProvPK impArticuloReferenciaProvPK;
    // Non-optional column; the key-only constructors leave it null, so it must be assigned before
    // persisting.
    @Basic(optional = false)
    @Column(name = "referencia")
    private String referencia;

    public ImpArticuloReferenciaProv() {
    }

    public ImpArticuloReferenciaProv(ImpArticuloReferenciaProvPK impArticuloReferenciaProvPK) {
        this.impArticuloReferenciaProvPK = impArticuloReferenciaProvPK;
    }

    public ImpArticuloReferenciaProv(ImpArticuloReferenciaProvPK impArticuloReferenciaProvPK, String referencia) {
        this.impArticuloReferenciaProvPK = impArticuloReferenciaProvPK;
        this.referencia = referencia;
    }

    // tipo is a primitive short, so unlike the two string parts it cannot be null; it is passed to
    // the key unchanged.
    public ImpArticuloReferenciaProv(String idImpArticulo, String codigo, short tipo) {
        this.impArticuloReferenciaProvPK = new ImpArticuloReferenciaProvPK(idImpArticulo, codigo, tipo);
    }

    public ImpArticuloReferenciaProvPK getImpArticuloReferenciaProvPK() {
        return impArticuloReferenciaProvPK;
    }

    public void setImpArticuloReferenciaProvPK(ImpArticuloReferenciaProvPK impArticuloReferenciaProvPK) {
        this.impArticuloReferenciaProvPK = impArticuloReferenciaProvPK;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (impArticuloReferenciaProvPK != null ? impArticuloReferenciaProvPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpArticuloReferenciaProv)) {
            return false;
        }
        ImpArticuloReferenciaProv other = (ImpArticuloReferenciaProv) object;
        // Equal only when both keys are null or the keys compare equal field by field.
        if ((this.impArticuloReferenciaProvPK == null && other.impArticuloReferenciaProvPK != null) || (this.impArticuloReferenciaProvPK != null && !this.impArticuloReferenciaProvPK.equals(other.impArticuloReferenciaProvPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key is printed, so referencia never shows up in this output.
        return "es.landezo.ittws.controllers.entities.ImpArticuloReferenciaProv[ impArticuloReferenciaProvPK=" + impArticuloReferenciaProvPK + " ]";
    }
    
}
