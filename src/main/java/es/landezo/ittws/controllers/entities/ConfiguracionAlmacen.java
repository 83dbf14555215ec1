/*
 * Maps each row of the ConfiguracionAlmacen table as a JPA entity keyed by a clave text plus the
 * idCentro and idAlmacen pair, all held in ConfiguracionAlmacenPK. Each row carries a text value
 * valorCad and a number value valorNum, both marked required. It also has a read-only many-to-one
 * link to CentroAlmacen, joined on the same two id columns as the key. Identity, hashing and
 * equality rest on the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ConfiguracionAlmacen")
@NamedQueries({
    // Returns every row of the table, with no filter on centro or almacen.
    @NamedQuery(name = "ConfiguracionAlmacen.findAll", query = "SELECT c FROM ConfiguracionAlmacen c")})
public class ConfiguracionAlmacen implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ConfiguracionAlmacenPK configuracionAlmacenPK;
    // The one- and three-argument constructors leave valorCad null and valorNum at 0, so callers
    // fill both through the setters.
    @Basic(optional = false)
    @Column(name = "valorCad")
    private String valorCad;
    @Basic(optional = false)
    @Column(name = "valorNum")
    private int valorNum;
    // Both join columns are also key columns, so they are stored from configuracionAlmacenPK only.
    // setCentroAlmacen does not move the row to another centro or almacen; the key has to be
    // changed to match.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private CentroAlmacen centroAlmacen;

    public ConfiguracionAlmacen() {
    }

    public ConfiguracionAlmacen(ConfiguracionAlmacenPK configuracionAlmacenPK) {
        this.configuracionAlmacenPK = configuracionAlmacenPK;
    }

    public ConfiguracionAlmacen(ConfiguracionAlmacenPK configuracionAlmacenPK, String valorCad, int valorNum) {
        this.configuracionAlmacenPK = configuracionAlmacenPK;
        this.valorCad = valorCad;
        this.valorNum = valorNum;
    }

    // Builds the key from its three parts in the same order as the ConfiguracionAlmacenPK
    // constructor: clave, then idCentro, then idAlmacen. The link to CentroAlmacen stays null
    // until it is set or loaded.
    public ConfiguracionAlmacen(String clave, int idCentro, int idAlmacen) {
        this.configuracionAlmacenPK = new ConfiguracionAlmacenPK(clave, idCentro, idAlmacen);
    }

    public ConfiguracionAlmacenPK getConfiguracionAlmacenPK() {
        return configuracionAlmacenPK;
    }

    public void setConfiguracionAlmacenPK(ConfiguracionAlmacenPK configuracionAlmacenPK) {
        this.configuracionAlmacenPK = configuracionAlmacenPK;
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

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (configuracionAlmacenPK != null ? configuracionAlmacenPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionAlmacen)) {
            return false;
        }
        ConfiguracionAlmacen other = (ConfiguracionAlmacen) object;
        if ((this.configuracionAlmacenPK == null && other.configuracionAlmacenPK != null) || (this.configuracionAlmacenPK != null && !this.configuracionAlmacenPK.equals(other.configuracionAlmacenPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionAlmacen[ configuracionAlmacenPK=" + configuracionAlmacenPK + " ]";
    }
	
}
