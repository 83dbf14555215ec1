/*
 * Embeddable key for AdmisionTipoPalet made of two int ids, compared and hashed by value.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AdmisionTipoPaletPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private int idAdmision;
    
	@Basic(optional = false)
    @Column(name = "idTipoPalet")
    private int idTipoPalet;

    public AdmisionTipoPaletPK() {
    }

    public AdmisionTipoPaletPK(int idAdmision, int idTipoPalet) {
        this.idAdmision = idAdmision;
        this.idTipoPalet = idTipoPalet;
    }

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public int getIdTipoPalet() {
        return idTipoPalet;
    }

    public void setIdTipoPalet(int idTipoPalet) {
        this.idTipoPalet = idTipoPalet;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Plain int sum with wraparound: ids 2 and 9 give 11, as do 9 and 2. Distinct keys can
        // therefore share a hash, while equals, which checks each id in its own slot, keeps them
        // apart.
        hash += idAdmision;
        hash += idTipoPalet;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionTipoPaletPK)) {
            return false;
        }
        AdmisionTipoPaletPK other = (AdmisionTipoPaletPK) object;
        // Both ids are primitives, so a key built with the no-arg constructor holds 0 in each and
        // equals any other such key.
        if (this.idAdmision != other.idAdmision) {
            return false;
        }
        if (this.idTipoPalet != other.idTipoPalet) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionTipoPaletPK[ idAdmision=" + idAdmision + ", idTipoPalet=" + idTipoPalet + " ]";
    }
    
}
