/*
 * JPA entity for one detail row of a pickup configuration, keyed by an embedded composite key
 * built from the pickup configuration id, a centre and a warehouse. Its many-to-one link to the
 * parent ConfiguracionRobotRecogida is read-only over the idConfiguracionRobotRecogida column, so
 * the key is what stores the parent id. That id is generated by the database for the parent, so
 * the parent must be inserted before a detail key can be built. orden and centroNombre carry no
 * mapping annotations, so any column they map to comes from JPA's defaults.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ConfiguracionRobotRecogidaDetalle")
@NamedQueries({
    // Returns every detail row of every pickup configuration, unfiltered and unordered.
    @NamedQuery(name = "ConfiguracionRobotRecogidaDetalle.findAll", query = "SELECT c FROM ConfiguracionRobotRecogidaDetalle c")})
public class ConfiguracionRobotRecogidaDetalle implements Serializable {
    private static final long serialVersionUID = 1L;
    // Composite key; equals and hashCode below depend only on it.
    @EmbeddedId
    protected ConfiguracionRobotRecogidaDetallePK configuracionRobotRecogidaDetallePK;
    // insertable and updatable false: setting this association does not write the column, so a
    // detail moves to another parent only by changing the key. optional=false means a parent must
    // be present.
    @JoinColumn(name = "idConfiguracionRobotRecogida", referencedColumnName = "idConfiguracionRobotRecogida", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private ConfiguracionRobotRecogida configuracionRobotRecogida;

    // This detail's own order value, separate from the parent's orden, with no mapping annotation.
    private int orden;
    
    private String centroNombre;

    public ConfiguracionRobotRecogidaDetalle() {
    }

    public ConfiguracionRobotRecogidaDetalle(ConfiguracionRobotRecogidaDetallePK configuracionRobotRecogidaDetallePK) {
        this.configuracionRobotRecogidaDetallePK = configuracionRobotRecogidaDetallePK;
    }

    // Passes the three ids to the key in the order pickup configuration, centre, warehouse, e.g.
    // (10, 1, 4) gives a key for configuration 10, centre 1 and warehouse 4.
    public ConfiguracionRobotRecogidaDetalle(int idConfiguracionRobotRecogida, int idCentro, int idAlmacen) {
        this.configuracionRobotRecogidaDetallePK = new ConfiguracionRobotRecogidaDetallePK(idConfiguracionRobotRecogida, idCentro, idAlmacen);
    }

    public ConfiguracionRobotRecogidaDetallePK getConfiguracionRobotRecogidaDetallePK() {
        return configuracionRobotRecogidaDetallePK;
    }

    public void setConfiguracionRobotRecogidaDetallePK(ConfiguracionRobotRecogidaDetallePK configuracionRobotRecogidaDetallePK) {
        this.configuracionRobotRecogidaDetallePK = configuracionRobotRecogidaDetallePK;
    }

    public ConfiguracionRobotRecogida getConfiguracionRobotRecogida() {
        return configuracionRobotRecogida;
    }

    public void setConfiguracionRobotRecogida(ConfiguracionRobotRecogida configuracionRobotRecogida) {
        this.configuracionRobotRecogida = configuracionRobotRecogida;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hash, or 0 when no key is set.
        hash += (configuracionRobotRecogidaDetallePK != null ? configuracionRobotRecogidaDetallePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionRobotRecogidaDetalle)) {
            return false;
        }
        ConfiguracionRobotRecogidaDetalle other = (ConfiguracionRobotRecogidaDetalle) object;
        // Details are equal when both keys are null or the keys are equal, regardless of the
        // parent, orden or centroNombre.
        if ((this.configuracionRobotRecogidaDetallePK == null && other.configuracionRobotRecogidaDetallePK != null) || (this.configuracionRobotRecogidaDetallePK != null && !this.configuracionRobotRecogidaDetallePK.equals(other.configuracionRobotRecogidaDetallePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, so two details with equal keys print the same.
        return "es.landezo.ittws.controllers.entities.ConfiguracionRobotRecogidaDetalle[ configuracionRobotRecogidaDetallePK=" + configuracionRobotRecogidaDetallePK + " ]";
    }

    public String getCentroNombre() {
        return centroNombre;
    }

    public void setCentroNombre(String centroNombre) {
        this.centroNombre = centroNombre;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }
    
}
