/*
 * Holds the composite key (idTipoEmbalaje, idHuecoTipologia) embedded as the id of
 * RelTipoEmbalajeHuecoTipologia. The two int fields are its only state. equals compares both and
 * hashCode adds them, and the owning entity's equality and hashing delegate to these methods.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class RelTipoEmbalajeHuecoTipologiaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idTipoEmbalaje")
    private int idTipoEmbalaje;
    @Basic(optional = false)
    @Column(name = "idHuecoTipologia")
    private int idHuecoTipologia;

    /**
     * No-argument constructor used by JPA when loading. Both ids stay 0 until they are set.
     */
    public RelTipoEmbalajeHuecoTipologiaPK() {
    }

    public RelTipoEmbalajeHuecoTipologiaPK(int idTipoEmbalaje, int idHuecoTipologia) {
        this.idTipoEmbalaje = idTipoEmbalaje;
        this.idHuecoTipologia = idHuecoTipologia;
    }

    public int getIdTipoEmbalaje() {
        return idTipoEmbalaje;
    }

    public void setIdTipoEmbalaje(int idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public int getIdHuecoTipologia() {
        return idHuecoTipologia;
    }

    public void setIdHuecoTipologia(int idHuecoTipologia) {
        this.idHuecoTipologia = idHuecoTipologia;
    }

    @Override
    public int hashCode() {
        // A plain sum: (2, 9) and (9, 2) both hash to 11 while equals separates them. Sums past
        // Integer.MAX_VALUE wrap around.
        int hash = 0;
        hash += idTipoEmbalaje;
        hash += idHuecoTipologia;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RelTipoEmbalajeHuecoTipologiaPK)) {
            return false;
        }
        RelTipoEmbalajeHuecoTipologiaPK other = (RelTipoEmbalajeHuecoTipologiaPK) object;
        // Primitive comparison of each id in turn. The first mismatch returns false.
        if (this.idTipoEmbalaje != other.idTipoEmbalaje) {
            return false;
        }
        if (this.idHuecoTipologia != other.idHuecoTipologia) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RelTipoEmbalajeHuecoTipologiaPK[ idTipoEmbalaje=" + idTipoEmbalaje + ", idHuecoTipologia=" + idHuecoTipologia + " ]";
    }
    
}
