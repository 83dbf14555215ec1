/*
 * Holds the three values that together identify one EnvioEntregaBultos row, and is embedded into
 * that entity as its primary key. Each field maps to a non-null column of the same name. equals
 * and hashCode compare all three fields, so the persistence provider can match rows by key and the
 * key can be used in hash-based collections.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class EnvioEntregaBultosPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idEnvioEntrega")
    private int idEnvioEntrega;
    @Basic(optional = false)
    @Column(name = "idBulto")
    private String idBulto;
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private int idExpedicion;

    /**
     * JPA needs this no-argument constructor to instantiate the embeddable before it fills the
     * fields.
     */
    public EnvioEntregaBultosPK() {
    }

    public EnvioEntregaBultosPK(int idEnvioEntrega, String idBulto, int idExpedicion) {
        this.idEnvioEntrega = idEnvioEntrega;
        this.idBulto = idBulto;
        this.idExpedicion = idExpedicion;
    }

    public int getIdEnvioEntrega() {
        return idEnvioEntrega;
    }

    public void setIdEnvioEntrega(int idEnvioEntrega) {
        this.idEnvioEntrega = idEnvioEntrega;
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
        // Sums the three parts, so (3, "A", 7) hashes to 3 + 65 + 7 = 75. The ints are added
        // without weighting, so (7, "A", 3) gives the same value, and equals then tells the two
        // apart; large ids wrap around under int arithmetic.
        hash += idEnvioEntrega;
        hash += (idBulto != null ? idBulto.hashCode() : 0);
        hash += idExpedicion;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EnvioEntregaBultosPK)) {
            return false;
        }
        EnvioEntregaBultosPK other = (EnvioEntregaBultosPK) object;
        if (this.idEnvioEntrega != other.idEnvioEntrega) {
            return false;
        }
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
        return "es.landezo.ittws.controllers.entities.EnvioEntregaBultosPK[ idEnvioEntrega=" + idEnvioEntrega + ", idBulto=" + idBulto + ", idExpedicion=" + idExpedicion + " ]";
    }
    
}
