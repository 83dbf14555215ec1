/*
 * Composite primary key for ImpArticuloCodBarras: an embeddable value of two non-null strings
 * mapped to the columns idImpArticulo and codigo_barras. It is Serializable and has a no-argument
 * constructor, both of which JPA requires of a key class. It defines equals and hashCode over both
 * fields so the provider can match entities by key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ImpArticuloCodBarrasPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idImpArticulo")
    private String idImpArticulo;
    @Basic(optional = false)
    @Column(name = "codigo_barras")
    private String codigoBarras;

    public ImpArticuloCodBarrasPK() {
    }

    public ImpArticuloCodBarrasPK(String idImpArticulo, String codigoBarras) {
        this.idImpArticulo = idImpArticulo;
        this.codigoBarras = codigoBarras;
    }

    public String getIdImpArticulo() {
        return idImpArticulo;
    }

    public void setIdImpArticulo(String idImpArticulo) {
        this.idImpArticulo = idImpArticulo;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    @Override
    public int hashCode() {
        // Sums the two string hashes, using 0 for a null part. Addition ignores order, so keys
        // ("A", "B") and ("B", "A") hash alike while equals still tells them apart; int overflow
        // simply wraps.
        int hash = 0;
        hash += (idImpArticulo != null ? idImpArticulo.hashCode() : 0);
        hash += (codigoBarras != null ? codigoBarras.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpArticuloCodBarrasPK)) {
            return false;
        }
        ImpArticuloCodBarrasPK other = (ImpArticuloCodBarrasPK) object;
        if ((this.idImpArticulo == null && other.idImpArticulo != null) || (this.idImpArticulo != null && !this.idImpArticulo.equals(other.idImpArticulo))) {
            return false;
        }
        if ((this.codigoBarras == null && other.codigoBarras != null) || (this.codigoBarras != null && !this.codigoBarras.equals(other.codigoBarras))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpArticuloCodBarrasPK[ idImpArticulo=" + idImpArticulo + ", codigoBarras=" + codigoBarras + " ]";
    }
    
}
