/*
 * Embeddable two-part key of ArticuloCentro, made of idArticulo and idCentro. equals and hashCode
 * are value-based over both parts, so JPA can identify rows by them.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloCentroPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;

    /**
     * No-argument constructor that JPA needs to create the key from a row.
     */
    public ArticuloCentroPK() {
    }

    public ArticuloCentroPK(String idArticulo, int idCentro) {
        this.idArticulo = idArticulo;
        this.idCentro = idCentro;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    @Override
    public int hashCode() {
        // Adds idArticulo's string hash to idCentro, with a null article counting as 0. For
        // example, a null article with idCentro 12 hashes to 12.
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += idCentro;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloCentroPK)) {
            return false;
        }
        ArticuloCentroPK other = (ArticuloCentroPK) object;
        // A null idArticulo equals only null; the int idCentro is compared directly afterwards.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if (this.idCentro != other.idCentro) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.ArticuloCentroPK[ idArticulo=" + idArticulo + ", idCentro=" + idCentro + " ]";
    }
    
}
