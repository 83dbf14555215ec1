/*
 * A JPA entity for the ConfiguracionValoresEnumerado table. Each row is identified by the embedded
 * composite key ConfiguracionValoresEnumeradoPK (clave plus valorNum) and carries a required
 * descripcion. Equality and hashing depend only on that key, so two instances with equal keys
 * compare equal whatever their descripcion holds.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ConfiguracionValoresEnumerado")
@NamedQueries({
    // The findAll query returns every row, with no filter and no ordering.
    @NamedQuery(name = "ConfiguracionValoresEnumerado.findAll", query = "SELECT c FROM ConfiguracionValoresEnumerado c")})
public class ConfiguracionValoresEnumerado implements Serializable {
    private static final long serialVersionUID = 1L;
    // The embedded id supplies the clave and valorNum columns through the key class rather than as
    // fields here.
    @EmbeddedId
    protected ConfiguracionValoresEnumeradoPK configuracionValoresEnumeradoPK;
    // With optional = false, the descripcion column is declared non-nullable for the persistence
    // provider.
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public ConfiguracionValoresEnumerado() {
    }

    public ConfiguracionValoresEnumerado(ConfiguracionValoresEnumeradoPK configuracionValoresEnumeradoPK) {
        this.configuracionValoresEnumeradoPK = configuracionValoresEnumeradoPK;
    }

    public ConfiguracionValoresEnumerado(ConfiguracionValoresEnumeradoPK configuracionValoresEnumeradoPK, String descripcion) {
        this.configuracionValoresEnumeradoPK = configuracionValoresEnumeradoPK;
        this.descripcion = descripcion;
    }

    // This constructor builds the key from its two parts and leaves descripcion null until
    // setDescripcion is called.
    public ConfiguracionValoresEnumerado(String clave, short valorNum) {
        this.configuracionValoresEnumeradoPK = new ConfiguracionValoresEnumeradoPK(clave, valorNum);
    }

    public ConfiguracionValoresEnumeradoPK getConfiguracionValoresEnumeradoPK() {
        return configuracionValoresEnumeradoPK;
    }

    public void setConfiguracionValoresEnumeradoPK(ConfiguracionValoresEnumeradoPK configuracionValoresEnumeradoPK) {
        this.configuracionValoresEnumeradoPK = configuracionValoresEnumeradoPK;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the key's hash, or 0 when the key is null, so all keyless instances share
        // one bucket.
        hash += (configuracionValoresEnumeradoPK != null ? configuracionValoresEnumeradoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionValoresEnumerado)) {
            return false;
        }
        ConfiguracionValoresEnumerado other = (ConfiguracionValoresEnumerado) object;
        // The key decides equality: two null keys match, and otherwise the key's own equals rules.
        // A non-null key compared with a null key gives false through the key's instanceof check.
        if ((this.configuracionValoresEnumeradoPK == null && other.configuracionValoresEnumeradoPK != null) || (this.configuracionValoresEnumeradoPK != null && !this.configuracionValoresEnumeradoPK.equals(other.configuracionValoresEnumeradoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionValoresEnumerado[ configuracionValoresEnumeradoPK=" + configuracionValoresEnumeradoPK + " ]";
    }
    
}
