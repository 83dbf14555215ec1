/*
 * Maps ConfiguracionURL rows whose identity is an embedded key of four parts: tipo, urlServicio,
 * debug and idCentro. The entity has no other columns. Each named query filters on a single key
 * part, reached through the configuracionURLPK field path, and hashCode and equals defer to the
 * key object. @XmlRootElement lets JAXB marshal it as a root element.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "ConfiguracionURL")
@XmlRootElement
@NamedQueries({
    // The JPQL walks c.configuracionURLPK.<part>, so renaming that field or a key property breaks
    // these queries. Each :parameter name must match the name callers bind.
    @NamedQuery(name = "ConfiguracionURL.findAll", query = "SELECT c FROM ConfiguracionURL c"),
    @NamedQuery(name = "ConfiguracionURL.findByTipo", query = "SELECT c FROM ConfiguracionURL c WHERE c.configuracionURLPK.tipo = :tipo"),
    @NamedQuery(name = "ConfiguracionURL.findByUrlServicio", query = "SELECT c FROM ConfiguracionURL c WHERE c.configuracionURLPK.urlServicio = :urlServicio"),
    @NamedQuery(name = "ConfiguracionURL.findByDebug", query = "SELECT c FROM ConfiguracionURL c WHERE c.configuracionURLPK.debug = :debug"),
    @NamedQuery(name = "ConfiguracionURL.findByIdCentro", query = "SELECT c FROM ConfiguracionURL c WHERE c.configuracionURLPK.idCentro = :idCentro")})
public class ConfiguracionURL implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ConfiguracionURLPK configuracionURLPK;

    public ConfiguracionURL() {
    }

    public ConfiguracionURL(ConfiguracionURLPK configuracionURLPK) {
        this.configuracionURLPK = configuracionURLPK;
    }

    // Builds the key in place with arguments in the order tipo, urlServicio, debug, idCentro. tipo
    // and debug are both short, so swapping them still compiles.
    public ConfiguracionURL(short tipo, String urlServicio, short debug, int idCentro) {
        this.configuracionURLPK = new ConfiguracionURLPK(tipo, urlServicio, debug, idCentro);
    }

    public ConfiguracionURLPK getConfiguracionURLPK() {
        return configuracionURLPK;
    }

    public void setConfiguracionURLPK(ConfiguracionURLPK configuracionURLPK) {
        this.configuracionURLPK = configuracionURLPK;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (configuracionURLPK != null ? configuracionURLPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionURL)) {
            return false;
        }
        ConfiguracionURL other = (ConfiguracionURL) object;
        // Delegates to the key's equals, so two entities match only when all four key parts match,
        // and two entities without a key are equal.
        if ((this.configuracionURLPK == null && other.configuracionURLPK != null) || (this.configuracionURLPK != null && !this.configuracionURLPK.equals(other.configuracionURLPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionURL[ configuracionURLPK=" + configuracionURLPK + " ]";
    }
    
}
