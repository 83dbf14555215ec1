/*
 * Holds the two-column composite key of HuecoTipologiaArticulo, embedded in that entity so both
 * values are stored in its own table row. Value equality over idArticulo and idHuecoTipologia lets
 * JPA and hash-based collections match entities by key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Embeddable class HuecoTipologiaArticuloPK
 */
@Embeddable
public class HuecoTipologiaArticuloPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "idHuecoTipologia")
    private int idHuecoTipologia;

    public HuecoTipologiaArticuloPK() {
    }

    public HuecoTipologiaArticuloPK(String idArticulo, int idHuecoTipologia) {
        this.idArticulo = idArticulo;
        this.idHuecoTipologia = idHuecoTipologia;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getIdHuecoTipologia() {
        return idHuecoTipologia;
    }

    public void setIdHuecoTipologia(int idHuecoTipologia) {
        this.idHuecoTipologia = idHuecoTipologia;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Sums the string hash and the int id, with int overflow wrapping; a null idArticulo with
        // idHuecoTipologia 7 gives 7, so different pairs can share a hash.
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += idHuecoTipologia;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HuecoTipologiaArticuloPK)) {
            return false;
        }
        HuecoTipologiaArticuloPK other = (HuecoTipologiaArticuloPK) object;
        // A null idArticulo matches only another null idArticulo; otherwise String.equals compares
        // them case-sensitively.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        // The int id is compared by value once idArticulo has matched.
        if (this.idHuecoTipologia != other.idHuecoTipologia) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.HuecoTipologiaArticuloPK[ idArticulo=" + idArticulo + ", idHuecoTipologia=" + idHuecoTipologia + " ]";
    }
    
}
