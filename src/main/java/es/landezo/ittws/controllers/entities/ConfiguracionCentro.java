/*
 * A JPA entity for table ConfiguracionCentro with one row per pair of clave and idCentro, held in
 * the embedded ConfiguracionCentroPK. It stores a String in valorCad and an int in valorNum, plus
 * a read-only link to its Centro. Rows are listed through the ConfiguracionCentro.findAll named
 * query. equals and hashCode use only the key, so instances with the same clave and idCentro are
 * interchangeable in sets and maps.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ConfiguracionCentro")
@NamedQueries({
    @NamedQuery(name = "ConfiguracionCentro.findAll", query = "SELECT c FROM ConfiguracionCentro c")})
public class ConfiguracionCentro implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ConfiguracionCentroPK configuracionCentroPK;
    @Basic(optional = false)
    @Column(name = "valorCad")
    private String valorCad;
    // Primitive, so a row built without setting it persists 0 rather than null.
    @Basic(optional = false)
    @Column(name = "valorNum")
    private int valorNum;
    // idCentro is written through the key, so this join is read-only for that column; setting
    // centro alone does not change the stored idCentro.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Centro centro;

    public ConfiguracionCentro() {
    }

    public ConfiguracionCentro(ConfiguracionCentroPK configuracionCentroPK) {
        this.configuracionCentroPK = configuracionCentroPK;
    }

    // Sets both value columns; both are non-optional, so a null valorCad here is not caught until
    // the provider checks it.
    public ConfiguracionCentro(ConfiguracionCentroPK configuracionCentroPK, String valorCad, int valorNum) {
        this.configuracionCentroPK = configuracionCentroPK;
        this.valorCad = valorCad;
        this.valorNum = valorNum;
    }

    // The argument order is clave then idCentro, matching the ConfiguracionCentroPK constructor,
    // which is the reverse of the (idCentro, numBascula) order in ConfiguracionBascula.
    public ConfiguracionCentro(String clave, int idCentro) {
        this.configuracionCentroPK = new ConfiguracionCentroPK(clave, idCentro);
    }

    public ConfiguracionCentroPK getConfiguracionCentroPK() {
        return configuracionCentroPK;
    }

    public void setConfiguracionCentroPK(ConfiguracionCentroPK configuracionCentroPK) {
        this.configuracionCentroPK = configuracionCentroPK;
    }

    public String getValorCad() {
        return valorCad;
    }

    public void setValorCad(String valorCad) {
        this.valorCad = valorCad;
    }

    public int getValorNum() {
        return valorNum;
    }

    public void setValorNum(int valorNum) {
        this.valorNum = valorNum;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, consistent with equals treating two null keys as equal.
        int hash = 0;
        hash += (configuracionCentroPK != null ? configuracionCentroPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionCentro)) {
            return false;
        }
        ConfiguracionCentro other = (ConfiguracionCentro) object;
        if ((this.configuracionCentroPK == null && other.configuracionCentroPK != null) || (this.configuracionCentroPK != null && !this.configuracionCentroPK.equals(other.configuracionCentroPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionCentro[ configuracionCentroPK=" + configuracionCentroPK + " ]";
    }
    
}
