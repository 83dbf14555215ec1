/*
 * Composite primary key embedded in EnvioEntregaLog, made of idEnvio, idBulto and idExpedicion,
 * each mapped to a non-null column of the same name. Its idEnvio field is the one written to the
 * idEnvio column, because the entity's Envio link on that column only reads it. equals and
 * hashCode cover all three fields.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class EnvioEntregaLogPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idEnvio")
    private int idEnvio;
    @Basic(optional = false)
    @Column(name = "idBulto")
    private String idBulto;
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private int idExpedicion;

    public EnvioEntregaLogPK() {
    }

    public EnvioEntregaLogPK(int idEnvio, String idBulto, int idExpedicion) {
        this.idEnvio = idEnvio;
        this.idBulto = idBulto;
        this.idExpedicion = idExpedicion;
    }

    public int getIdEnvio() {
        return idEnvio;
    }

    public void setIdEnvio(int idEnvio) {
        this.idEnvio = idEnvio;
    }

    public String getIdBulto() {
        return idBulto;
    }

    public void setIdBulto(String idBulto) {
        this.idBulto = idBulto;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A plain sum of the parts, so (10, "B", 2) hashes to 10 + 66 + 2 = 78. Equal keys always
        // give equal sums, which is what hash-based lookups require.
        hash += idEnvio;
        hash += (idBulto != null ? idBulto.hashCode() : 0);
        hash += idExpedicion;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EnvioEntregaLogPK)) {
            return false;
        }
        EnvioEntregaLogPK other = (EnvioEntregaLogPK) object;
        if (this.idEnvio != other.idEnvio) {
            return false;
        }
        // idBulto is the only reference field, so it gets the null-aware comparison; two null
        // idBulto values count as equal.
        if ((this.idBulto == null && other.idBulto != null) || (this.idBulto != null && !this.idBulto.equals(other.idBulto))) {
            return false;
        }
        if (this.idExpedicion != other.idExpedicion) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EnvioEntregaLogPK[ idEnvio=" + idEnvio + ", idBulto=" + idBulto + ", idExpedicion=" + idExpedicion + " ]";
    }
    
}
