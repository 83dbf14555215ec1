/*
 * Holds the two key columns, CodigoUN and idArticulo, that MPCodigoUN embeds as its identity. It
 * also defines the value equality that the persistence layer and hash collections rely on.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MPCodigoUNPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "CodigoUN")
    private int codigoUN;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    /**
     * JPA needs this no-argument constructor to build the key when it loads rows.
     */
    public MPCodigoUNPK() {
    }

    public MPCodigoUNPK(int codigoUN, String idArticulo) {
        this.codigoUN = codigoUN;
        this.idArticulo = idArticulo;
    }

    public int getCodigoUN() {
        return codigoUN;
    }

    public void setCodigoUN(int codigoUN) {
        this.codigoUN = codigoUN;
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
        // The hash is codigoUN plus the article id's hash, and int overflow wraps around; for
        // example, codigoUN 3 and idArticulo "A" give 3 + 65 = 68.
        hash += codigoUN;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MPCodigoUNPK)) {
            return false;
        }
        MPCodigoUNPK other = (MPCodigoUNPK) object;
        // The int check runs first, so keys with differing codes return before any string
        // comparison.
        if (this.codigoUN != other.codigoUN) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.MPCodigoUNPK[ codigoUN=" + codigoUN + ", idArticulo=" + idArticulo + " ]";
    }
    
}
