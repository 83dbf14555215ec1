/*
 * Combines the idArticulo and seriado strings into the embeddable composite key of Seriados,
 * comparing and hashing both with null checks.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class SeriadosPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "seriado")
    private String seriado;

    /**
     * Used by JPA; both parts start null.
     */
    public SeriadosPK() {
    }

    public SeriadosPK(String idArticulo, String seriado) {
        this.idArticulo = idArticulo;
        this.seriado = seriado;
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
        // Each string adds its String.hashCode and a null one adds 0, so a key with both parts
        // null hashes to 0; the sum may wrap, which hashing tolerates.
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (seriado != null ? seriado.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof SeriadosPK)) {
            return false;
        }
        SeriadosPK other = (SeriadosPK) object;
        // Null-safe comparison: a null part matches only a null part, and non-null parts match by
        // String.equals, which is case-sensitive.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.seriado == null && other.seriado != null) || (this.seriado != null && !this.seriado.equals(other.seriado))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.SeriadosPK[ idArticulo=" + idArticulo + ", seriado=" + seriado + " ]";
    }
    
}
