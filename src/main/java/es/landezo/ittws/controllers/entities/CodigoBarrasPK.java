/*
 * Composite key made of two strings, an article id and a barcode id, which JPA embeds as the
 * primary key of some entity. Setters and constructors fill the two columns, and equals and
 * hashCode compare both values with nulls allowed, so that the persistence context and hash-based
 * collections treat two keys with the same pair as the same row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * JPA needs an embeddable key to be Serializable and to have a public no-argument constructor,
 * which is why both are here.
 */
@Embeddable
public class CodigoBarrasPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "idCodBarras")
    private String idCodBarras;

    public CodigoBarrasPK() {
    }

    public CodigoBarrasPK(String idArticulo, String idCodBarras) {
        this.idArticulo = idArticulo;
        this.idCodBarras = idCodBarras;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getIdCodBarras() {
        return idCodBarras;
    }

    public void setIdCodBarras(String idCodBarras) {
        this.idCodBarras = idCodBarras;
    }

    @Override
    public int hashCode() {
        // Adds the two string hashes, with a null part counting as 0; when both fields are null
        // the hash is 0.
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (idCodBarras != null ? idCodBarras.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CodigoBarrasPK)) {
            return false;
        }
        CodigoBarrasPK other = (CodigoBarrasPK) object;
        // Null-safe check: a null field matches only a null field, and a non-null one uses
        // String.equals, so the comparison is case-sensitive.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.idCodBarras == null && other.idCodBarras != null) || (this.idCodBarras != null && !this.idCodBarras.equals(other.idCodBarras))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.CodigoBarrasPK[ idArticulo=" + idArticulo + ", idCodBarras=" + idCodBarras + " ]";
    }
    
}
