/*
 * Holds the two string columns, idImpArticulo and idImpArticuloOrigen, that together form the
 * embedded primary key of ImpArticuloEscandallo. Its value-based equals and hashCode let the
 * persistence layer and hash-based collections match rows by key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ImpArticuloEscandalloPK implements Serializable {
    /**
     * Both key parts are marked non-optional, so the mapping expects them filled before the owning
     * entity is stored.
     */
    @Basic(optional = false)
    @Column(name = "idImpArticulo")
    private String idImpArticulo;
    @Basic(optional = false)
    @Column(name = "idImpArticuloOrigen")
    private String idImpArticuloOrigen;

    /**
     * No-argument constructor that JPA requires for embeddables; it leaves both parts null.
     */
    public ImpArticuloEscandalloPK() {
    }

    public ImpArticuloEscandalloPK(String idImpArticulo, String idImpArticuloOrigen) {
        this.idImpArticulo = idImpArticulo;
        this.idImpArticuloOrigen = idImpArticuloOrigen;
    }

    public String getIdImpArticulo() {
        return idImpArticulo;
    }

    public void setIdImpArticulo(String idImpArticulo) {
        this.idImpArticulo = idImpArticulo;
    }

    public String getIdImpArticuloOrigen() {
        return idImpArticuloOrigen;
    }

    public void setIdImpArticuloOrigen(String idImpArticuloOrigen) {
        this.idImpArticuloOrigen = idImpArticuloOrigen;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Sums the two string hashes, so order is lost: ("A","B") and ("B","A") both give 65 + 66
        // = 131, while equals still tells them apart because it compares each field with its
        // counterpart.
        hash += (idImpArticulo != null ? idImpArticulo.hashCode() : 0);
        hash += (idImpArticuloOrigen != null ? idImpArticuloOrigen.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpArticuloEscandalloPK)) {
            return false;
        }
        ImpArticuloEscandalloPK other = (ImpArticuloEscandalloPK) object;
        // Each field check treats two nulls as equal and null against non-null as different;
        // everything else goes to String.equals.
        if ((this.idImpArticulo == null && other.idImpArticulo != null) || (this.idImpArticulo != null && !this.idImpArticulo.equals(other.idImpArticulo))) {
            return false;
        }
        if ((this.idImpArticuloOrigen == null && other.idImpArticuloOrigen != null) || (this.idImpArticuloOrigen != null && !this.idImpArticuloOrigen.equals(other.idImpArticuloOrigen))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpArticuloEscandalloPK[ idImpArticulo=" + idImpArticulo + ", idImpArticuloOrigen=" + idImpArticuloOrigen + " ]";
    }
    
}
