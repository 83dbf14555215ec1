/*
 * Maps each row of the ConfiguracionArticulo table as a JPA entity keyed by clave, idCentro,
 * idAlmacen and a text idArticulo, all held in ConfiguracionArticuloPK. Each row stores a required
 * text value valorCad and a number value valorNum. It links read-only to one Articulo and one
 * CentroAlmacen, and both links are resolved from columns that are also part of the key. Hashing
 * and equality depend only on that key.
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
@Table(name = "ConfiguracionArticulo")
@NamedQueries({
    @NamedQuery(name = "ConfiguracionArticulo.findAll", query = "SELECT c FROM ConfiguracionArticulo c")})
public class ConfiguracionArticulo implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ConfiguracionArticuloPK configuracionArticuloPK;
    @Basic(optional = false)
    @Column(name = "valorCad")
    private String valorCad;
    @Basic(optional = false)
    @Column(name = "valorNum")
    private int valorNum;
    // idArticulo is written from configuracionArticuloPK alone. setArticulo updates the loaded
    // link but not the stored column, so pointing at a different Articulo needs a matching key
    // change.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // The idCentro and idAlmacen pair joins to CentroAlmacen under the same read-only rule,
    // sharing those columns with the key.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private CentroAlmacen centroAlmacen;

    public ConfiguracionArticulo() {
    }

    public ConfiguracionArticulo(ConfiguracionArticuloPK configuracionArticuloPK) {
        this.configuracionArticuloPK = configuracionArticuloPK;
    }

    // Sets the key and both values but no links; articulo and centroAlmacen stay null until they
    // are set or loaded.
    public ConfiguracionArticulo(ConfiguracionArticuloPK configuracionArticuloPK, String valorCad, int valorNum) {
        this.configuracionArticuloPK = configuracionArticuloPK;
        this.valorCad = valorCad;
        this.valorNum = valorNum;
    }

    // Arguments go into the key in this order: clave, idCentro, idAlmacen, idArticulo. The two
    // ints sit next to each other, so swapping them still compiles and yields a different key.
    public ConfiguracionArticulo(String clave, int idCentro, int idAlmacen, String idArticulo) {
        this.configuracionArticuloPK = new ConfiguracionArticuloPK(clave, idCentro, idAlmacen, idArticulo);
    }

    public ConfiguracionArticuloPK getConfiguracionArticuloPK() {
        return configuracionArticuloPK;
    }

    public void setConfiguracionArticuloPK(ConfiguracionArticuloPK configuracionArticuloPK) {
        this.configuracionArticuloPK = configuracionArticuloPK;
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

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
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
        hash += (configuracionArticuloPK != null ? configuracionArticuloPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionArticulo)) {
            return false;
        }
        ConfiguracionArticulo other = (ConfiguracionArticulo) object;
        // Compares only keys, so two instances with equal keys but different valorCad or valorNum
        // count as equal.
        if ((this.configuracionArticuloPK == null && other.configuracionArticuloPK != null) || (this.configuracionArticuloPK != null && !this.configuracionArticuloPK.equals(other.configuracionArticuloPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionArticulo[ configuracionArticuloPK=" + configuracionArticuloPK + " ]";
    }
	
}
