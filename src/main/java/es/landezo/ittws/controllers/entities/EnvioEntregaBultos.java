/*
 * Maps each row of the EnvioEntregaBultos table to an entity that holds nothing but a three-column
 * composite key, kept in an embedded EnvioEntregaBultosPK. equals and hashCode both delegate to
 * that key, so two instances compare equal exactly when their keys do, and the findAll query loads
 * every row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "EnvioEntregaBultos")
@NamedQueries({
    @NamedQuery(name = "EnvioEntregaBultos.findAll", query = "SELECT e FROM EnvioEntregaBultos e")})
public class EnvioEntregaBultos implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key's three fields supply the primary key columns, so a row is found only by all three
    // values together.
    @EmbeddedId
    protected EnvioEntregaBultosPK envioEntregaBultosPK;

    public EnvioEntregaBultos() {
    }

    public EnvioEntregaBultos(EnvioEntregaBultosPK envioEntregaBultosPK) {
        this.envioEntregaBultosPK = envioEntregaBultosPK;
    }

    // Builds the key from the three values, passed in the same order the key's constructor takes
    // them.
    public EnvioEntregaBultos(int idEnvioEntrega, String idBulto, int idExpedicion) {
        this.envioEntregaBultosPK = new EnvioEntregaBultosPK(idEnvioEntrega, idBulto, idExpedicion);
    }

    public EnvioEntregaBultosPK getEnvioEntregaBultosPK() {
        return envioEntregaBultosPK;
    }

    public void setEnvioEntregaBultosPK(EnvioEntregaBultosPK envioEntregaBultosPK) {
        this.envioEntregaBultosPK = envioEntregaBultosPK;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key contributes 0, so every instance without a key hashes to 0; two such
        // instances also compare equal in equals below.
        hash += (envioEntregaBultosPK != null ? envioEntregaBultosPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EnvioEntregaBultos)) {
            return false;
        }
        EnvioEntregaBultos other = (EnvioEntregaBultos) object;
        if ((this.envioEntregaBultosPK == null && other.envioEntregaBultosPK != null) || (this.envioEntregaBultosPK != null && !this.envioEntregaBultosPK.equals(other.envioEntregaBultosPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EnvioEntregaBultos[ envioEntregaBultosPK=" + envioEntregaBultosPK + " ]";
    }
    
}
